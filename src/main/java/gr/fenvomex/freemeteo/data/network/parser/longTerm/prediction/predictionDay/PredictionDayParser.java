package gr.fenvomex.freemeteo.data.network.parser.longTerm.prediction.predictionDay;

import com.google.gson.annotations.SerializedName;

import gr.fenvomex.freemeteo.data.network.parser.base.unit.MeteorologicalUnitParser;

public class PredictionDayParser {

    /**
     * Like the other int fields, this is left at 0 when its key is absent.
     */
    @SerializedName("Day")
    private int day;

    @SerializedName("Condition")
    private int condition;

    @SerializedName("CloudCondition")
    private int cloudCondition;

    @SerializedName("Description")
    private String description;

    @SerializedName("AdjustedMaximumTemperature")
    private MeteorologicalUnitParser adjustedMaximumTemperature;

    @SerializedName("AdjustedMinimumTemperature")
    private MeteorologicalUnitParser adjustedMinimumTemperature;

    /**
     * Boxed so that an absent or null ForecastDay stays null instead of becoming 0, unlike the int
     * fields above.
     */
    @SerializedName("ForecastDay")
    private Long forecastDay;

    public int getDay() {
        return day;
    }

    public int getCondition() {
        return condition;
    }

    public int getCloudCondition() {
        return cloudCondition;
    }

    public String getDescription() {
        return description;
    }

    public MeteorologicalUnitParser getAdjustedMaximumTemperature() {
        return adjustedMaximumTemperature;
    }

    public MeteorologicalUnitParser getAdjustedMinimumTemperature() {
        return adjustedMinimumTemperature;
    }

    public Long getForecastDay() {
        return forecastDay;
    }
}
