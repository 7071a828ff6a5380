/*
 * Describes one day of the weekly outlook: its offset and name, the high and low temperature, the
 * strongest wind with a text label, precipitation, short and long texts, solar info, a date, an
 * int condition and a night flag. It carries the same per-day fields as DailyForecast, minus the
 * hour list and formatted date and plus the night flag. The two classes share no code, so a change
 * to one is not reflected in the other. Values are only stored and returned.
 */
package gr.fenvomex.freemeteo.domain.entity.home.weekly.item;

import gr.fenvomex.freemeteo.domain.entity.base.date.ForecastDate;
import gr.fenvomex.freemeteo.domain.entity.base.solarInfo.SolarInfoDate;
import gr.fenvomex.freemeteo.domain.entity.base.unit.MeteorologicalMeasurement;
import gr.fenvomex.freemeteo.domain.entity.base.wind.WindMeasurement;

public class WeeklyForecastItem {

    /**
     * A plain int code with no range check here; it stays 0 until setCondition runs.
     */
    private int condition;

    private String dayName;
    /**
     * dayOffset and dayName are set independently, and nothing ties a given offset to a given
     * name.
     */
    private int dayOffset;
    private MeteorologicalMeasurement maxTemperature;
    private MeteorologicalMeasurement minTemperature;
    /**
     * The wind is kept as a WindMeasurement object, while its wording sits in maxWindDescription;
     * the two are filled separately and nothing checks that they match.
     */
    private WindMeasurement maxWind;
    private String maxWindDescription;
    private MeteorologicalMeasurement precipitation;
    private String description;
    private String longDescription;
    private SolarInfoDate solarInfo;
    private ForecastDate date;
    /**
     * False by default; isNight and setNight are the only accessors for it.
     */
    private boolean isNight;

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

    public boolean isNight() {
        return isNight;
    }

    public void setNight(boolean night) {
        isNight = night;
    }
}
