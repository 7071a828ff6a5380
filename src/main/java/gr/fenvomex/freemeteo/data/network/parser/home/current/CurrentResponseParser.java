/*
 * Root of the home-screen response, which Gson fills with the location name, an optional weather
 * alert, the current conditions, the hourly list, two latest image descriptors and a set of time
 * values. Unlike the other response classes it has setters, so after parsing a caller can replace
 * any part, such as the hourly list, and later readers see the replacement. No field is linked to
 * another, so setting utcOffset does not adjust either timestamp.
 */
package gr.fenvomex.freemeteo.data.network.parser.home.current;

import com.google.gson.annotations.SerializedName;

import gr.fenvomex.freemeteo.data.network.parser.base.alert.WeatherAlert;
import gr.fenvomex.freemeteo.data.network.parser.base.image.SatelliteImageParser;
import gr.fenvomex.freemeteo.data.network.parser.hourly.HourParser;

import java.util.List;

public class CurrentResponseParser {

    /**
     * weatherAlert is null when the response has no WeatherAlert key, so readers must check it
     * before use.
     */
    @SerializedName("WeatherAlert")
    private WeatherAlert weatherAlert;
    /**
     * The Java name is updateDate while the JSON key is UpdatedDate, and the getter and setter
     * follow the Java name.
     */
    @SerializedName("UpdatedDate")
    private String updateDate;
    @SerializedName("Name")
    private String name;
    @SerializedName("Current")
    private CurrentParser currentForecast;
    @SerializedName("LatestMapImage")
    private SatelliteImageParser latestMapImage;
    @SerializedName("LatestSateliteImage")
    private SatelliteImageParser latestSatelliteImage;
    @SerializedName("HourlyWeather")
    private List<HourParser> hourly;
    /**
     * The three time values are primitive longs, each 0 when its key is missing, and nothing here
     * converts their units or checks them against each other.
     */
    @SerializedName("UtcOffset")
    private long utcOffset;
    @SerializedName("UtcTimeStamp")
    private long utcTimeStamp;
    @SerializedName("LocalTimeStamp")
    private long localTimeStamp;
    /**
     * localDate is kept as raw text next to the numeric localTimeStamp, and neither is derived
     * from the other.
     */
    @SerializedName("LocalDate")
    private String localDate;


    public String getName() {
        return name;
    }

    public CurrentParser getCurrentForecast() {
        return currentForecast;
    }

    public SatelliteImageParser getLatestSatelliteImage() {
        return latestSatelliteImage;
    }

    public SatelliteImageParser getLatestMapImage() {
        return latestMapImage;
    }

    public List<HourParser> getHourly() {
        return hourly;
    }

    /**
     * Stores the given list reference as is, without copying, so later changes to that list show
     * through getHourly, and passing null leaves the hourly data null.
     */
    public void setHourly(List<HourParser> hourly) {
        this.hourly = hourly;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public WeatherAlert getWeatherAlert() {
        return weatherAlert;
    }

    public void setWeatherAlert(WeatherAlert weatherAlert) {
        this.weatherAlert = weatherAlert;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCurrentForecast(CurrentParser currentForecast) {
        this.currentForecast = currentForecast;
    }

    public void setLatestMapImage(SatelliteImageParser latestMapImage) {
        this.latestMapImage = latestMapImage;
    }

    public void setLatestSatelliteImage(SatelliteImageParser latestSatelliteImage) {
        this.latestSatelliteImage = latestSatelliteImage;
    }

    public String getLocalDate() {
        return localDate;
    }

    public void setLocalDate(String localDate) {
        this.localDate = localDate;
    }

    public long getLocalTimeStamp() {
        return localTimeStamp;
    }

    public void setLocalTimeStamp(long localTimeStamp) {
        this.localTimeStamp = localTimeStamp;
    }

    public long getUtcTimeStamp() {
        return utcTimeStamp;
    }

    public void setUtcTimeStamp(long utcTimeStamp) {
        this.utcTimeStamp = utcTimeStamp;
    }

    public long getUtcOffset() {
        return utcOffset;
    }

    public void setUtcOffset(long utcOffset) {
        this.utcOffset = utcOffset;
    }
}
