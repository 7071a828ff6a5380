/*
 * Holds a snapshot of the present conditions for one place as a mutable bean. It covers
 * measurements, wind, text descriptions, images, an alert, time values and a list of hourly
 * entries, each reached through its own accessors. No method computes or checks anything: whatever
 * builds an instance fills the fields through the setters in any order. Unset reference fields
 * stay null, numeric fields stay 0 and the night flag stays false. Objects and the list passed in
 * are kept by reference, so later changes made by the caller show through here.
 */
package gr.fenvomex.freemeteo.domain.entity.home.current;

import gr.fenvomex.freemeteo.domain.entity.base.alert.Alert;
import gr.fenvomex.freemeteo.domain.entity.base.date.ForecastDate;
import gr.fenvomex.freemeteo.domain.entity.base.satellite.SatelliteImage;
import gr.fenvomex.freemeteo.domain.entity.base.unit.MeteorologicalMeasurement;
import gr.fenvomex.freemeteo.domain.entity.base.wind.WindMeasurement;
import gr.fenvomex.freemeteo.domain.entity.hourly.HourForecast;

import java.util.List;

public class CurrentForecast {

    /**
     * Sits ahead of the field declarations, which Java allows; it returns the temperature field
     * declared below, the same one setTemperature writes.
     */
    public MeteorologicalMeasurement getTemperature() {
        return temperature;
    }

    private String visibility;

    private long distance;
    private MeteorologicalMeasurement temperature;
    private MeteorologicalMeasurement pressure;
    private MeteorologicalMeasurement humidity;
    /**
     * date and updatedDate are two separate ForecastDate values, and setting one leaves the other
     * untouched.
     */
    private ForecastDate date;
    private WindMeasurement wind;
    private String description;
    private String remarks;
    private String cloudDescription;
    private String phenomena;
    private String conditionCode;
    private ForecastDate updatedDate;
    private String latestReport;
    private String name;
    private SatelliteImage satelliteImage;
    /**
     * Reads false until setNight is called; its accessors are named isNight/setNight, so the field
     * is never read or written by a name of its own.
     */
    private boolean isNight;
    private SatelliteImage mapImage;
    /**
     * The setter stores the caller's list reference as is, with no copy and no null or empty
     * check, so a list that was never set reads back as null.
     */
    private List<HourForecast> hourForecastList;
    /**
     * A String field whose name is close to the ForecastDate field updatedDate; setUpdateDate and
     * setUpdatedDate fill different fields, and nothing keeps the two in step.
     */
    private String updateDate;
    private Alert weatherAlert;
    private String localDate;
    /**
     * localTimeStamp, utcTimeStamp and utcOffset are each set on their own; nothing here derives
     * one from the other two or checks that they agree.
     */
    private long localTimeStamp;
    private long utcTimeStamp;
    private long utcOffset;

    private String stationCode;
    /**
     * An int code kept apart from the String conditionCode; it stays 0 until
     * setBackgroundConditionCode runs.
     */
    private  int backgroundConditionCode;

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }


    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public String getStationCode() {
        return stationCode;
    }


    /**
     * The stored value is a long, widened to double on return, so a distance set as 12 is read
     * back as 12.0.
     */
    public double getDistance() {
        return distance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }


    public void setTemperature(MeteorologicalMeasurement temperature) {
        this.temperature = temperature;
    }

    public MeteorologicalMeasurement getPressure() {
        return pressure;
    }

    public void setPressure(MeteorologicalMeasurement pressure) {
        this.pressure = pressure;
    }

    public MeteorologicalMeasurement getHumidity() {
        return humidity;
    }

    public void setHumidity(MeteorologicalMeasurement humidity) {
        this.humidity = humidity;
    }


    public ForecastDate getDate() {
        return date;
    }

    public void setDate(ForecastDate date) {
        this.date = date;
    }

    public WindMeasurement getWind() {
        return wind;
    }

    public void setWind(WindMeasurement wind) {
        this.wind = wind;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCloudDescription() {
        return cloudDescription;
    }

    public void setCloudDescription(String cloudDescription) {
        this.cloudDescription = cloudDescription;
    }

    public String getPhenomena() {
        return phenomena;
    }

    public void setPhenomena(String phenomena) {
        this.phenomena = phenomena;
    }

    public String getConditionCode() {
        return conditionCode;
    }

    public void setConditionCode(String conditionCode) {
        this.conditionCode = conditionCode;
    }


    public ForecastDate getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(ForecastDate updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getLatestReport() {
        return latestReport;
    }

    public void setLatestReport(String latestReport) {
        this.latestReport = latestReport;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public SatelliteImage getSatelliteImage() {
        return satelliteImage;
    }

    public void setSatelliteImage(SatelliteImage satelliteImage) {
        this.satelliteImage = satelliteImage;
    }

    public boolean isNight() {
        return isNight;
    }

    public SatelliteImage getMapImage() {
        return mapImage;
    }

    public int getBackgroundConditionCode() {
        return backgroundConditionCode;
    }

    public void setBackgroundConditionCode(int backgroundConditionCode) {
        this.backgroundConditionCode = backgroundConditionCode;
    }

    public void setMapImage(SatelliteImage mapImage) {
        this.mapImage = mapImage;
    }

    /**
     * Writes the isNight field; until this is called, isNight() returns false.
     */
    public void setNight(boolean night) {
        isNight = night;
    }

    public List<HourForecast> getHourForecastList() {
        return hourForecastList;
    }

    public void setHourForecastList(List<HourForecast> hourForecastList) {
        this.hourForecastList = hourForecastList;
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
