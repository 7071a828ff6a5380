/*
 * Holds one weather observation from a daily history response, as Gson fills it from JSON, with
 * each field bound to its @SerializedName key and read back through a plain getter. Temperature,
 * pressure, humidity, dew point and relative temperature arrive as nested MeteorologicalUnitParser
 * objects, and wind arrives as a WindParser. Visibility, station code, update date, remarks and
 * the other texts stay raw strings with no parsing or conversion.
 */
package gr.fenvomex.freemeteo.data.network.parser.history.daily.data.weather;

import com.google.gson.annotations.SerializedName;

import gr.fenvomex.freemeteo.data.network.parser.base.unit.MeteorologicalUnitParser;
import gr.fenvomex.freemeteo.data.network.parser.base.wind.WindParser;

public class HistoryDailyWeatherDataParser {

    @SerializedName("Temperature")
    private MeteorologicalUnitParser temperature;
    @SerializedName("Pressure")
    private MeteorologicalUnitParser pressure;
    @SerializedName("StationCode")
    private String stationCode;
    @SerializedName("DateUpdated")
    private String dateUpdated;
    /**
     * Because fog is a primitive boolean, it reads false both when the JSON says false and when
     * the key is missing, so callers cannot tell these apart.
     */
    @SerializedName("Fog")
    private boolean fog;
    /**
     * conditions is a primitive long, so an absent key yields 0, and a non-numeric or fractional
     * value makes Gson throw, which fails the whole response.
     */
    @SerializedName("Conditions")
    private long conditions;
    @SerializedName("Wind")
    private WindParser wind;
    @SerializedName("Humidity")
    private MeteorologicalUnitParser humidity;
    @SerializedName("DewPoint")
    private MeteorologicalUnitParser dewPoint;
    /**
     * The visibility text is kept exactly as sent, and nothing here turns it into a number or
     * unit, so any such handling falls to the caller.
     */
    @SerializedName("Visibility")
    private String visibility;
    @SerializedName("RelativeTemperature")
    private MeteorologicalUnitParser relativeTemperature;
    @SerializedName("CloudDescription")
    private String cloudDescription;
    @SerializedName("Remarks")
    private String remarks;
    @SerializedName("Phenomenons")
    private String phenomenons;
    @SerializedName("Metar")
    private String metar;

    /**
     * Every getter that returns an object type returns null when its key was absent from the JSON,
     * so each such value needs a null check before it is dereferenced.
     */
    public MeteorologicalUnitParser getTemperature() {
        return temperature;
    }

    public MeteorologicalUnitParser getPressure() {
        return pressure;
    }

    public String getStationCode() {
        return stationCode;
    }

    public String getDateUpdated() {
        return dateUpdated;
    }

    public boolean isFog() {
        return fog;
    }

    public long getConditions() {
        return conditions;
    }

    public WindParser getWind() {
        return wind;
    }

    public MeteorologicalUnitParser getHumidity() {
        return humidity;
    }

    public MeteorologicalUnitParser getDewPoint() {
        return dewPoint;
    }

    public String getVisibility() {
        return visibility;
    }

    public MeteorologicalUnitParser getRelativeTemperature() {
        return relativeTemperature;
    }

    public String getCloudDescription() {
        return cloudDescription;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getPhenomenons() {
        return phenomenons;
    }

    public String getMetar() {
        return metar;
    }
}
