/*
 * Holds one day of the weekly forecast as Gson reads it from a JSON object. Each field is filled
 * from the key named in its SerializedName annotation, and the getters return what was read.
 * Temperatures, precipitation, wind, date and sun times are held in their own parser types. There
 * are no setters, so the values come only from deserialization.
 */
package gr.fenvomex.freemeteo.data.network.parser.home.weekly;

import com.google.gson.annotations.SerializedName;

import gr.fenvomex.freemeteo.data.network.parser.base.date.DateParser;
import gr.fenvomex.freemeteo.data.network.parser.base.solarInfo.SolarInfoParser;
import gr.fenvomex.freemeteo.data.network.parser.base.unit.MeteorologicalUnitParser;
import gr.fenvomex.freemeteo.data.network.parser.base.wind.WindParser;

public class WeeklyParser {

    /**
     * The annotation string is the JSON key, not the field name. Renaming the field does no harm,
     * but changing the string breaks the mapping.
     */
    @SerializedName("DayOffset")
    private int dayOffset;

    @SerializedName("DayName")
    private String dayName;

    @SerializedName("MaxTemperature")
    private MeteorologicalUnitParser maxTemperature;

    @SerializedName("MinTemperature")
    private MeteorologicalUnitParser minTemperature;

    @SerializedName("MaxWind")
    private WindParser maxWind;

    @SerializedName("Date")
    private DateParser date;

    @SerializedName("Description")
    private String description;

    @SerializedName("SolarInfo")
    private SolarInfoParser solarInfo;

    @SerializedName("MaxWindDescription")
    private String maxWindDescription;

    @SerializedName("Precipitation")
    private MeteorologicalUnitParser precipitation;

    @SerializedName("LongDescription")
    private String longDescription;

    /**
     * Primitive int and boolean fields fall back to 0 and false when their key is absent from the
     * JSON. A missing value therefore cannot be told apart from a real zero or false.
     */
    @SerializedName("Condition")
    private int condition;

    @SerializedName("IsNight")
    private boolean isNight;

    public int getDayOffset() {
        return dayOffset;
    }

    public String getDayName() {
        return dayName;
    }

    public MeteorologicalUnitParser getMaxTemperature() {
        return maxTemperature;
    }

    public MeteorologicalUnitParser getMinTemperature() {
        return minTemperature;
    }

    public WindParser getMaxWind() {
        return maxWind;
    }

    public DateParser getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public SolarInfoParser getSolarInfo() {
        return solarInfo;
    }

    public String getMaxWindDescription() {
        return maxWindDescription;
    }

    public MeteorologicalUnitParser getPrecipitation() {
        return precipitation;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public int getCondition() {
        return condition;
    }

    public boolean isNight() {
        return isNight;
    }
}
