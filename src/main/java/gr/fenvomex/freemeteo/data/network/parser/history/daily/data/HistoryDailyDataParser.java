/*
 * Gson maps one row of daily history: local date and time strings, a description, a night flag and
 * a nested HistoryDailyWeatherDataParser that holds the row's weather data.
 */
package gr.fenvomex.freemeteo.data.network.parser.history.daily.data;

import com.google.gson.annotations.SerializedName;

import gr.fenvomex.freemeteo.data.network.parser.history.daily.data.weather.HistoryDailyWeatherDataParser;

/**
 * Daily history data parser
 */
public class HistoryDailyDataParser {
    /**
     * All four date and time fields stay raw strings; they are not parsed or converted between
     * time zones here.
     */
    @SerializedName("LocalDateHour")
    private String localDateHour;
    @SerializedName("LocalDateUpdated")
    private String localDateUpdated;
    @SerializedName("LocalDateMinute")
    private String localDateMinute;
    @SerializedName("LocalTime")
    private String localTime;
    @SerializedName("Description")
    private String description;
    /**
     * This is null when WeatherData is absent, so callers that reach into it need a null check.
     */
    @SerializedName("WeatherData")
    private HistoryDailyWeatherDataParser weatherData;
    /**
     * A primitive boolean, so a row without IsNight reads as false.
     */
    @SerializedName("IsNight")
    private boolean isNight;

    public String getDescription() {
        return description;
    }

    public boolean isNight() {
        return isNight;
    }

    public String getLocalDateHour() {
        return localDateHour;
    }

    public String getLocalDateMinute() {
        return localDateMinute;
    }

    public String getLocalDateUpdated() {
        return localDateUpdated;
    }

    public String getLocalTime() {
        return localTime;
    }

    public HistoryDailyWeatherDataParser getWeatherData() {
        return weatherData;
    }

}
