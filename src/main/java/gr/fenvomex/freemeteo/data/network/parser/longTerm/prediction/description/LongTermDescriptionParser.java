/*
 * Receives the three text parts of a long-term prediction summary through Gson. Each getter
 * returns null when its key is absent from the response.
 */
package gr.fenvomex.freemeteo.data.network.parser.longTerm.prediction.description;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the text summary of a long-term prediction.
 */
public class LongTermDescriptionParser {

    @SerializedName("Description")
    private String description;
    @SerializedName("Temperature")
    private String temperature;
    @SerializedName("Wind")
    private String wind;

    public String getDescription() {
        return description;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWind() {
        return wind;
    }
}
