/*
 * One forecast hour as Gson reads it. It holds the date, temperature, relative temperature,
 * humidity, pressure, precipitation and wind, a condition descriptor, a text description and a
 * flag marking the hour as not available. There are no setters, so every value comes from the
 * JSON. A nested field stays null when its key is missing.
 */
package gr.fenvomex.freemeteo.data.network.parser.hourly;

import com.google.gson.annotations.SerializedName;

import gr.fenvomex.freemeteo.data.network.parser.base.date.DateParser;
import gr.fenvomex.freemeteo.data.network.parser.base.icons.WeatherConditionParser;
import gr.fenvomex.freemeteo.data.network.parser.base.unit.MeteorologicalUnitParser;
import gr.fenvomex.freemeteo.data.network.parser.base.wind.WindParser;

public class HourParser {

    @SerializedName("Date")
    private DateParser date;

    @SerializedName("Temperature")
    private MeteorologicalUnitParser temperature;

    @SerializedName("Description")
    private String description;

    @SerializedName("Humidity")
    private MeteorologicalUnitParser humidity;

    @SerializedName("Wind")
    private WindParser wind;

    /**
     * The JSON key "Icon" is read into a WeatherConditionParser, so the field and getter names
     * differ from the key.
     */
    @SerializedName("Icon")
    private WeatherConditionParser weatherConditionParser;

    @SerializedName("RelativeTemperature")
    private MeteorologicalUnitParser relativeTemperature;

    /**
     * Defaults to false when the key is absent, so an hour counts as available unless the JSON
     * says otherwise.
     */
    @SerializedName("NotAvailable")
    private boolean notAvailable;

    /**
     * The key "Percipitation" must match the JSON exactly. The field and getter keep the same
     * spelling.
     */
    @SerializedName("Percipitation")
    private MeteorologicalUnitParser percipitation;

    @SerializedName("Pressure")
    private MeteorologicalUnitParser pressure;

    public MeteorologicalUnitParser getHumidity() {
        return humidity;
    }

    public MeteorologicalUnitParser getPercipitation() {
        return percipitation;
    }

    public MeteorologicalUnitParser getPressure() {
        return pressure;
    }

    public MeteorologicalUnitParser getTemperature() {
        return temperature;
    }

    public DateParser getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public WindParser getWind() {
        return wind;
    }

    public WeatherConditionParser getWeatherConditionParser() {
        return weatherConditionParser;
    }

    public MeteorologicalUnitParser getRelativeTemperature() {
        return relativeTemperature;
    }

    public boolean isNotAvailable() {
        return notAvailable;
    }
}
