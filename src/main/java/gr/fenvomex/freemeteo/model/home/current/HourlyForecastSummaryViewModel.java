package gr.fenvomex.freemeteo.model.home.current;

import gr.fenvomex.freemeteo.model.wind.WindViewModel;

/**
 * One hour of the current page's hourly strip. Fields stay null (or 0 for the icon) until set;
 * the wind model is left null when the hour has no wind speed.
 */
public class HourlyForecastSummaryViewModel {

    private String hour;
    private int icon;
    private String temperature;
    private WindViewModel windSpeedViewModel;

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public WindViewModel getWindSpeedViewModel() {
        return windSpeedViewModel;
    }

    public void setWindSpeedViewModel(WindViewModel windSpeedViewModel) {
        this.windSpeedViewModel = windSpeedViewModel;
    }
}
