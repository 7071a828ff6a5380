package gr.fenvomex.freemeteo.data.network.parser.longTerm.prediction.wind;

import com.google.gson.annotations.SerializedName;

import gr.fenvomex.freemeteo.data.network.parser.base.unit.MeteorologicalUnitParser;
import gr.fenvomex.freemeteo.data.network.parser.longTerm.prediction.wind.unit.PredictedMeteorologicalUnitParser;

import java.util.List;

public class PredictedLongTermWindParser {

    @SerializedName("Average")
    private PredictedMeteorologicalUnitParser average;

    @SerializedName("MaximumGust")
    private MeteorologicalUnitParser maximumGust;

    /**
     * Kept as raw strings that nothing here parses or checks. The list is null when the key is
     * absent.
     */
    @SerializedName("Directions")
    private List<String> directions;

    public PredictedMeteorologicalUnitParser getAverage() {
        return average;
    }

    public MeteorologicalUnitParser getMaximumGust() {
        return maximumGust;
    }

    public List<String> getDirections() {
        return directions;
    }

}
