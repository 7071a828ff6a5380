/*
 * Holds one weather-condition record that Gson fills from JSON, mapping the keys Conditions,
 * Night, Sunset, Sunrise and Fog onto fields with plain getters and setters. No field is checked
 * or derived: a key missing from the JSON leaves its string null and its boolean false.
 */
package gr.fenvomex.freemeteo.data.network.parser.base.icons;

import com.google.gson.annotations.SerializedName;

/**
 * Weather condition parser
 */
public class WeatherConditionParser {
    @SerializedName("Conditions")
    private String conditionCode;
    @SerializedName("Night")
    private boolean night;
    /**
     * Sunset and Sunrise stay raw strings here, unlike the DateParser values that SolarInfoParser
     * reads for the same keys.
     */
    @SerializedName("Sunset")
    private String sunset;
    @SerializedName("Sunrise")
    private String sunrise;
    @SerializedName("Fog")
    private boolean fog;

    public boolean isFog() {
        return fog;
    }

    public void setFog(boolean fog) {
        this.fog = fog;
    }

    public String getConditionCode() {
        return conditionCode;
    }

    public void setConditionCode(String conditionCode) {
        this.conditionCode = conditionCode;
    }

    public boolean isNight() {
        return night;
    }

    public void setNight(boolean night) {
        this.night = night;
    }

    public String getSunset() {
        return sunset;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public String getSunrise() {
        return sunrise;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

}
