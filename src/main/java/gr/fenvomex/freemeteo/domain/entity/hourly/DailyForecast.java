/*
 * Holds one day of the hourly view: the day offset and name, the temperature range, the strongest
 * wind and its label, precipitation, texts and solar info. It also keeps a date plus a
 * preformatted date string, an int condition and that day's hourly entries. The class only stores
 * and returns values. The hour list is the link to HourForecast, so reading a day's hours goes
 * through getHourForecasts, which returns whatever list reference was last passed in.
 */
package gr.fenvomex.freemeteo.domain.entity.hourly;

import gr.fenvomex.freemeteo.domain.entity.base.date.ForecastDate;
import gr.fenvomex.freemeteo.domain.entity.base.solarInfo.SolarInfoDate;
import gr.fenvomex.freemeteo.domain.entity.base.unit.MeteorologicalMeasurement;
import gr.fenvomex.freemeteo.domain.entity.base.wind.WindMeasurement;

import java.util.List;

public class DailyForecast {

    /**
     * A plain int with no bound check; it is 0 if never set.
     */
    private int dayOffset;
    private String dayName;
    private MeteorologicalMeasurement maxTemperature;
    private MeteorologicalMeasurement minTemperature;
    private WindMeasurement maxWind;
    private String maxWindDescription;
    private MeteorologicalMeasurement precipitation;
    private String description;
    private String longDescription;
    private SolarInfoDate solarInfo;
    private ForecastDate date;
    /**
     * A separate String that is not derived from date, so the two can disagree if they are set
     * from different sources.
     */
    private String formattedDate;
    /**
     * An int code with no range check; it is 0 until setCondition runs.
     */
    private int condition;
    /**
     * Read by getHourForecasts but written by setHourForecastList, so the accessor names differ
     * while the field is the same. The setter keeps the given reference, and until it is called
     * the getter returns null rather than an empty list.
     */
    private List<HourForecast> hourForecastList;

    public int getDayOffset() {
        return dayOffset;
    }

    public String getDayName() {
        return dayName;
    }

    public void setDayOffset(int dayOffset) {
        this.dayOffset = dayOffset;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public MeteorologicalMeasurement getMaxTemperature() {
        return maxTemperature;
    }

    public void setMaxTemperature(MeteorologicalMeasurement maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public MeteorologicalMeasurement getMinTemperature() {
        return minTemperature;
    }

    public void setMinTemperature(MeteorologicalMeasurement minTemperature) {
        this.minTemperature = minTemperature;
    }

    public WindMeasurement getMaxWind() {
        return maxWind;
    }

    public void setMaxWind(WindMeasurement maxWind) {
        this.maxWind = maxWind;
    }

    public ForecastDate getDate() {
        return date;
    }

    public void setDate(ForecastDate date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public SolarInfoDate getSolarInfo() {
        return solarInfo;
    }

    public void setSolarInfo(SolarInfoDate solarInfo) {
        this.solarInfo = solarInfo;
    }

    public String getMaxWindDescription() {
        return maxWindDescription;
    }

    public void setMaxWindDescription(String maxWindDescription) {
        this.maxWindDescription = maxWindDescription;
    }

    public MeteorologicalMeasurement getPrecipitation() {
        return precipitation;
    }

    public void setPrecipitation(MeteorologicalMeasurement precipitation) {
        this.precipitation = precipitation;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public List<HourForecast> getHourForecasts() {
        return hourForecastList;
    }

    public void setHourForecastList(List<HourForecast> hourForecastList) {
        this.hourForecastList = hourForecastList;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    public void setFormattedDate(String formattedDate) {
        this.formattedDate = formattedDate;
    }
}
