/*
 * Immutable value for one hourly column of a widget forecast, holding a preformatted hour label,
 * an int icon reference and a preformatted temperature string, all fixed at construction.
 */
package gr.fenvomex.freemeteo.widget;

public class HourlyWidgetForecastViewModel {

    private final String hour;
    private final int hourlyWeatherIcon;
    private final String temperature;

    public HourlyWidgetForecastViewModel(String hour, int hourlyWeatherIcon, String temperature) {
        this.hour = hour;
        this.hourlyWeatherIcon = hourlyWeatherIcon;
        this.temperature = temperature;
    }

    public String getHour() {
        return hour;
    }

    public int getHourlyWeatherIcon() {
        return hourlyWeatherIcon;
    }

    public String getTemperature() {
        return temperature;
    }

}
