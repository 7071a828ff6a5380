/*
 * Provider for the 3x2 widget. It names its own class as its component and shows both the date and
 * the time fields.
 */
package gr.fenvomex.freemeteo.receiver;

public class WeatherWidgetProvider3x2 extends WeatherWidgetProvider {
    @Override
    public Class<?> getComponentNameClass() {
        return WeatherWidgetProvider3x2.class;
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
