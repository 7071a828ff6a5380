/*
 * Carries the measured weather of a single daily-history reading. Temperatures, pressure,
 * humidity, dew point and wind are measurement objects; alongside them sit a numeric conditions
 * code, a fog flag and several free-text fields such as visibility, cloud description, remarks,
 * phenomena and the raw METAR report. It is a plain holder with one getter and setter per field,
 * and nothing derives one value from another, so for example the fog flag and the visibility text
 * can disagree. Instances are reached through HistoryDailyData.getWeatherData.
 */
package gr.fenvomex.freemeteo.domain.entity.history.daily.data.weather;

import gr.fenvomex.freemeteo.domain.entity.base.unit.MeteorologicalMeasurement;
import gr.fenvomex.freemeteo.domain.entity.base.wind.WindMeasurement;

/**
 * The two primitive fields start at false and 0; every other field starts at null.
 */
public class HistoryDailyWeatherData {


    /**
     * The weather conditions code.
     */
    private long conditions;

    /**
     * The cloud description.
     */
    private String cloudDescription;

    /**
     * The date updated.
     */
    private String dateUpdated;

    /**
     * The dew point degrees.
     */
    private MeteorologicalMeasurement dewPoint;

    /**
     * Set true if fog is present.
     */
    private boolean fog;

    /**
     * The humidity percentage.
     */
    private MeteorologicalMeasurement humidity;

    /**
     * The metar report of METeorological Aerodrome.
     */
    private String metar;

    /**
     * The phenomenons string.
     */
    private String phenomenons;

    /**
     * The pressure measured.
     */
    private MeteorologicalMeasurement pressure;

    /**
     * The relative temperature.
     */
    private MeteorologicalMeasurement relativeTemperature;

    /**
     * The remarks.
     */
    private String remarks;

    /**
     * The station code.
     */
    private String stationCode;

    /**
     * The temperature measured.
     */
    private MeteorologicalMeasurement temperature;

    /**
     * The visibility.
     */
    private String visibility;

    /**
     * The wind data.
     */
    private WindMeasurement wind;

    public MeteorologicalMeasurement getTemperature() {
        return temperature;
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

    public String getStationCode() {
        return stationCode;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public String getDateUpdated() {
        return dateUpdated;
    }

    public void setDateUpdated(String dateUpdated) {
        this.dateUpdated = dateUpdated;
    }

    /**
     * Returns false both when fog was reported absent and when setFog was never called.
     */
    public boolean isFog() {
        return fog;
    }

    public void setFog(boolean fog) {
        this.fog = fog;
    }

    /**
     * conditions is a primitive long, so an object whose code was never set reports 0 and cannot
     * be told apart from one explicitly set to 0.
     */
    public long getConditions() {
        return conditions;
    }

    public void setConditions(long conditions) {
        this.conditions = conditions;
    }

    public WindMeasurement getWind() {
        return wind;
    }

    public void setWind(WindMeasurement wind) {
        this.wind = wind;
    }

    public MeteorologicalMeasurement getHumidity() {
        return humidity;
    }

    public void setHumidity(MeteorologicalMeasurement humidity) {
        this.humidity = humidity;
    }

    public MeteorologicalMeasurement getDewPoint() {
        return dewPoint;
    }

    public void setDewPoint(MeteorologicalMeasurement dewPoint) {
        this.dewPoint = dewPoint;
    }

    /**
     * Visibility is kept as text here, while ArchivedDay keeps its mean visibility as a Double, so
     * the two are not directly comparable.
     */
    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    /**
     * relativeTemperature is a separate measurement from temperature, and nothing here relates one
     * to the other.
     */
    public MeteorologicalMeasurement getRelativeTemperature() {
        return relativeTemperature;
    }

    public void setRelativeTemperature(MeteorologicalMeasurement relativeTemperature) {
        this.relativeTemperature = relativeTemperature;
    }

    public String getCloudDescription() {
        return cloudDescription;
    }

    public void setCloudDescription(String cloudDescription) {
        this.cloudDescription = cloudDescription;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPhenomenons() {
        return phenomenons;
    }

    public void setPhenomenons(String phenomenons) {
        this.phenomenons = phenomenons;
    }

    /**
     * Returns the report string exactly as stored; this class neither parses it nor fills the
     * other fields from it.
     */
    public String getMetar() {
        return metar;
    }

    public void setMetar(String metar) {
        this.metar = metar;
    }
}
