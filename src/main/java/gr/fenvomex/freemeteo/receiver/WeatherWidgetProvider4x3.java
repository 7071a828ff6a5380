/*
 * Provider for the 4x3 widget. It names its own class as its component and shows both the date and
 * the time fields.
 */
package gr.fenvomex.freemeteo.receiver;

public class WeatherWidgetProvider4x3 extends WeatherWidgetProvider {
    @Override
    public Class<?> getComponentNameClass() {
        return WeatherWidgetProvider4x3.class;
    }

    @Override
    public boolean showsDateField() {
        return true;
    }

    @Override
    public boolean showsTimeField() {
        return true;
    }
}
