/*
 * Holds one day of the hourly forecast as Gson reads it. It has the daily summary fields of the
 * weekly entry, plus a formatted date string and the list of hour-by-hour HourParser entries under
 * the "hourly" key. Units, wind, date and sun times are held in shared parser types. Only
 * formattedDate has a setter, so it is the one field a caller can replace after parsing.
 */
package gr.fenvomex.freemeteo.data.network.parser.hourly;

import com.google.gson.annotations.SerializedName;

import gr.fenvomex.freemeteo.data.network.parser.base.date.DateParser;
import gr.fenvomex.freemeteo.data.network.parser.base.solarInfo.SolarInfoParser;
import gr.fenvomex.freemeteo.data.network.parser.base.unit.MeteorologicalUnitParser;
import gr.fenvomex.freemeteo.data.network.parser.base.wind.WindParser;

import java.util.List;

public class DailyParser {

    /**
     * A missing int key leaves 0, so a day with no "DayOffset" looks the same as a day with offset
     * 0.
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

    /**
     * Can be overwritten through setFormattedDate after parsing. Every other field keeps the value
     * Gson read.
     */
    @SerializedName("FormattedDate")
    private String formattedDate;

    @SerializedName("SolarInfo")
    private SolarInfoParser solarInfo;

    @SerializedName("MaxWindDescription")
    private String maxWindDescription;

    @SerializedName("Precipitation")
    private MeteorologicalUnitParser precipitation;

    @SerializedName("LongDescription")
    private String longDescription;

    @SerializedName("Condition")
    private int condition;

    /**
     * The key is lowercase. The list is null when the key is absent, and the getter returns the
     * list itself, not a copy.
     */
    @SerializedName("hourly")
    private List<HourParser> hourly;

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

    public List<HourParser> getHourly() {
        return hourly;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    public void setFormattedDate(String formattedDate) {
        this.formattedDate = formattedDate;
    }
}
