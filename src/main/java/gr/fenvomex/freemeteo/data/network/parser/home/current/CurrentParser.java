/*
 * Current conditions at a reporting station, as Gson reads them from the Current object of the
 * home response. It holds the station code and distance, measured values as
 * MeteorologicalUnitParser objects, wind, observation and update dates as DateParser objects, and
 * descriptive texts. The getters return fields unchanged, and with no setters the values come only
 * from deserialization.
 */
package gr.fenvomex.freemeteo.data.network.parser.home.current;

import com.google.gson.annotations.SerializedName;

import gr.fenvomex.freemeteo.data.network.parser.base.date.DateParser;
import gr.fenvomex.freemeteo.data.network.parser.base.unit.MeteorologicalUnitParser;
import gr.fenvomex.freemeteo.data.network.parser.base.wind.WindParser;

public class CurrentParser {

    @SerializedName("Visibility")
    private String visibility;
    @SerializedName("StationCode")
    private String stationCode;
    /**
     * distance is a primitive long, so a missing Distance key reads as 0.
     */
    @SerializedName("Distance")
    private long distance;
    @SerializedName("Temperature")
    private MeteorologicalUnitParser temperature;
    @SerializedName("Pressure")
    private MeteorologicalUnitParser pressure;
    @SerializedName("Humidity")
    private MeteorologicalUnitParser humidity;
    /**
     * Gson binds this field to the IsNight key through the annotation, and the isNight() getter
     * returns false when that key is absent.
     */
    @SerializedName("IsNight")
    private boolean isNight;
    @SerializedName("Date")
    private DateParser date;
    @SerializedName("Wind")
    private WindParser wind;
    @SerializedName("UpdatedDate")
    private DateParser updatedDate;
    @SerializedName("ConditionCode")
    private String conditionCode;
    @SerializedName("Description")
    private String description;
    /**
     * The Java name phenomena differs from the JSON key Phenomenons, and only the annotation
     * string decides which key is read.
     */
    @SerializedName("Phenomenons")
    private String phenomena;
    @SerializedName("CloudDescription")
    private String cloudDescription;
    @SerializedName("Remarks")
    private String remarks;
    /**
     * The latest report is kept as raw text and is not parsed into any structured form here.
     */
    @SerializedName("LatestReport")
    private String latestReport;
    /**
     * backgroundCode is a primitive int, so an absent key reads 0, and a fractional value or one
     * outside the int range makes Gson throw.
     */
    @SerializedName("BackgroundCode")
    private int backgroundCode;

    public String getVisibility() {
        return visibility;
    }

    public String getStationCode() {
        return stationCode;
    }

    public long getDistance() {
        return distance;
    }

    public MeteorologicalUnitParser getTemperature() {
        return temperature;
    }

    public MeteorologicalUnitParser getPressure() {
        return pressure;
    }

    public MeteorologicalUnitParser getHumidity() {
        return humidity;
    }

    public DateParser getDate() {
        return date;
    }

    public WindParser getWind() {
        return wind;
    }

    public String getDescription() {
        return description;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getCloudDescription() {
        return cloudDescription;
    }

    public String getPhenomena() {
        return phenomena;
    }

    public String getConditionCode() {
        return conditionCode;
    }

    public DateParser getUpdatedDate() {
        return updatedDate;
    }

    public String getLatestReport() {
        return latestReport;
    }

    public boolean isNight() {
        return isNight;
    }

    public int getBackgroundCode() {
        return backgroundCode;
    }
}
