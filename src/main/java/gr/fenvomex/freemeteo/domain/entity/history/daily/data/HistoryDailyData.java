/*
 * Describes one reading within a day's history: a text condition, a night flag that picks the icon
 * variant, local time pieces kept as preformatted strings, and a nested object carrying the
 * measured values. It only stores what it is given and does no formatting or parsing itself.
 */
package gr.fenvomex.freemeteo.domain.entity.history.daily.data;

import gr.fenvomex.freemeteo.domain.entity.history.daily.data.weather.HistoryDailyWeatherData;

/**
 * The night flag starts as false, while the strings and weatherData start as null until set.
 */
public class HistoryDailyData {

    /**
     * The current weather condition.
     */
    private String description;

    /**
     * True if a night icon must be shown otherwise it returns false.
     */
    private boolean isNight;

    /**
     * The current hour.
     */
    private String localDateHour;

    /**
     * The minute in format string.
     */
    private String localDateMinute;

    /**
     * The locale formatted updated date.
     */
    private String localDateUpdated;

    /**
     * The current time.
     */
    private String localTime;

    /**
     * The weather data.
     */
    private HistoryDailyWeatherData weatherData;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The field is named isNight, but the accessor pair is isNight and setNight, so
     * JavaBeans-style tools see a property called night.
     */
    public boolean isNight() {
        return isNight;
    }

    public void setNight(boolean night) {
        isNight = night;
    }

    /**
     * Hour and minute are stored as separate strings, with no check that they agree with localTime
     * or localDateUpdated.
     */
    public String getLocalDateHour() {
        return localDateHour;
    }

    public void setLocalDateHour(String localDateHour) {
        this.localDateHour = localDateHour;
    }

    public String getLocalDateMinute() {
        return localDateMinute;
    }

    public void setLocalDateMinute(String localDateMinute) {
        this.localDateMinute = localDateMinute;
    }

    public String getLocalDateUpdated() {
        return localDateUpdated;
    }

    public void setLocalDateUpdated(String localDateUpdated) {
        this.localDateUpdated = localDateUpdated;
    }

    public String getLocalTime() {
        return localTime;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public HistoryDailyWeatherData getWeatherData() {
        return weatherData;
    }

    public void setWeatherData(HistoryDailyWeatherData weatherData) {
        this.weatherData = weatherData;
    }
}
