/*
 * Provider for the 4x1 widget. It names its own class as its component and shows neither the date
 * nor the time field.
 */
package gr.fenvomex.freemeteo.receiver;

public class WeatherWidgetProvider4x1 extends WeatherWidgetProvider {
    @Override
    public Class<?> getComponentNameClass() {
        return WeatherWidgetProvider4x1.class;
    }

    @Override
    public boolean showsDateField() {
        return false;
    }

    @Override
    public boolean showsTimeField() {
        return false;
    }
}
