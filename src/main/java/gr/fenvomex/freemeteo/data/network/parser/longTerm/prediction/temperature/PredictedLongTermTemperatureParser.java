package gr.fenvomex.freemeteo.data.network.parser.longTerm.prediction.temperature;

import com.google.gson.annotations.SerializedName;

import gr.fenvomex.freemeteo.data.network.parser.longTerm.prediction.wind.unit.PredictedMeteorologicalUnitParser;

/**
 * Gson target holding absolute and average temperature extremes, each with its own minimum and
 * maximum.
 */
public class PredictedLongTermTemperatureParser {

    @SerializedName("Absolute")
    private PredictedMeteorologicalUnitParser absolute;

    @SerializedName("Average")
    private PredictedMeteorologicalUnitParser average;

    public PredictedMeteorologicalUnitParser getAverage() {
        return average;
    }

    public PredictedMeteorologicalUnitParser getAbsolute() {
        return absolute;
    }

}
