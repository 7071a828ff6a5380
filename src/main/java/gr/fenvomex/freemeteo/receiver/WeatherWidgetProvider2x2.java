/*
 * Provider for the 2x2 widget. It names its own class as its component and shows the time field
 * but not the date field.
 */
package gr.fenvomex.freemeteo.receiver;

public class WeatherWidgetProvider2x2 extends WeatherWidgetProvider {
    @Override
    public Class<?> getComponentNameClass() {
        return WeatherWidgetProvider2x2.class;
    }

    @Override
    public boolean showsDateField() {
        return false;
    }

    @Override
    public boolean showsTimeField() {
        return true;
    }
}
