/*
 * Top-level Gson target for the weekly forecast response. It holds a location name and an update
 * time, the list of per-day WeeklyParser entries, the map and satellite image descriptors, a chart
 * and a weather alert. Unlike the per-day type, it has a setter for every field, so callers can
 * build or change an instance without deserializing one.
 */
package gr.fenvomex.freemeteo.data.network.parser.home.weekly;

import com.google.gson.annotations.SerializedName;

import gr.fenvomex.freemeteo.data.network.parser.base.alert.WeatherAlert;
import gr.fenvomex.freemeteo.data.network.parser.base.image.SatelliteImageParser;
import gr.fenvomex.freemeteo.data.network.parser.home.weekly.chart.Chart;

import java.util.List;

public class WeeklyResponseParser {

    @SerializedName("Name")
    private String locationName;

    @SerializedName("UpdatedDate")
    private String updateDate;

    /**
     * The key is the lowercase "forecast", unlike the capitalised keys around it. The list is null
     * when the key is absent. The getter returns the field itself, so changes made through it
     * affect this object.
     */
    @SerializedName("forecast")
    private List<WeeklyParser> weeklyParserList;

    @SerializedName("LatestMapImage")
    private SatelliteImageParser latestMapImage;

    /**
     * The key "LatestSateliteImage" must stay exactly as written, or the JSON value will no longer
     * map to this field.
     */
    @SerializedName("LatestSateliteImage")
    private SatelliteImageParser latestSatelliteImage;

    @SerializedName("ChartDetails")
    private Chart chart;

    @SerializedName("WeatherAlert")
    private WeatherAlert weatherAlert;

    public List<WeeklyParser> getWeeklyParserList() {
        return weeklyParserList;
    }

    public SatelliteImageParser getLatestMapImage() {
        return latestMapImage;
    }

    public SatelliteImageParser getLatestSatelliteImage() {
        return latestSatelliteImage;
    }

    public Chart getChart() {
        return chart;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setWeeklyParserList(List<WeeklyParser> weeklyParserList) {
        this.weeklyParserList = weeklyParserList;
    }

    public void setLatestMapImage(SatelliteImageParser latestMapImage) {
        this.latestMapImage = latestMapImage;
    }

    public void setLatestSatelliteImage(SatelliteImageParser latestSatelliteImage) {
        this.latestSatelliteImage = latestSatelliteImage;
    }

    public void setChart(Chart chart) {
        this.chart = chart;
    }

    public WeatherAlert getWeatherAlert() {
        return weatherAlert;
    }

    public void setWeatherAlert(WeatherAlert weatherAlert) {
        this.weatherAlert = weatherAlert;
    }
}
