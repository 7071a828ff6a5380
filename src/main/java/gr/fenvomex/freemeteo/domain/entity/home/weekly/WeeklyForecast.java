/*
 * Groups a week-long outlook for one location: chart series, per-day items, map and satellite
 * images, an alert, the location name and an update string. All of these are plain fields behind
 * accessors, and no logic runs here. Callers fill an instance through the setters and read it
 * back, and any reference that was never set reads as null.
 */
package gr.fenvomex.freemeteo.domain.entity.home.weekly;

import gr.fenvomex.freemeteo.domain.entity.base.alert.Alert;
import gr.fenvomex.freemeteo.domain.entity.base.satellite.SatelliteImage;
import gr.fenvomex.freemeteo.domain.entity.home.weekly.chart.ChartValues;
import gr.fenvomex.freemeteo.domain.entity.home.weekly.item.WeeklyForecastItem;

import java.util.List;

public class WeeklyForecast {

    private List<ChartValues> chartValues;

    /**
     * A single field behind two accessor pairs. setWeeklyForecastList/getWeeklyForecastList and
     * setHourForecastList/getHourForecastList both read and write this same list, so whichever
     * setter ran last decides what both getters return.
     */
    private List<WeeklyForecastItem> hourForecastList;
    private String locationName;
    private String updateDate;
    private Alert weatherAlert;
    public void setWeeklyForecastList(List<WeeklyForecastItem> hourForecastList) {
        this.hourForecastList = hourForecastList;
    }

    public List<WeeklyForecastItem> getWeeklyForecastList() {
        return hourForecastList;
    }

    private SatelliteImage mapImage;
    private SatelliteImage satelliteImage;

    public SatelliteImage getMapImage() {
        return mapImage;
    }

    public SatelliteImage getSatelliteImage() {
        return satelliteImage;
    }

    public void setMapImage(SatelliteImage mapImage) {
        this.mapImage = mapImage;
    }

    public void setSatelliteImage(SatelliteImage satelliteImage) {
        this.satelliteImage = satelliteImage;
    }




    public List<ChartValues> getChartValues() {
        return chartValues;
    }

    /**
     * Keeps the given list reference without copying it, so later edits to the caller's list
     * appear here.
     */
    public void setChartValues(List<ChartValues> chartValues) {
        this.chartValues = chartValues;
    }

    public List<WeeklyForecastItem> getHourForecastList() {
        return hourForecastList;
    }

    public void setHourForecastList(List<WeeklyForecastItem> hourForecastList) {
        this.hourForecastList = hourForecastList;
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

    public Alert getWeatherAlert() {
        return weatherAlert;
    }

    public void setWeatherAlert(Alert weatherAlert) {
        this.weatherAlert = weatherAlert;
    }
}
