package gr.fenvomex.freemeteo.data.network.parser.longTerm.prediction.wind.unit;

import com.google.gson.annotations.SerializedName;

import gr.fenvomex.freemeteo.data.network.parser.base.unit.MeteorologicalUnitParser;

public class PredictedMeteorologicalUnitParser {

    @SerializedName("MinimumValue")
    private MeteorologicalUnitParser minimumValue;

    /**
     * An absent year reads as 0, not null, and the same holds for maximumYear.
     */
    @SerializedName("MinimumYear")
    private int minimumYear;

    @SerializedName("MaximumValue")
    private MeteorologicalUnitParser maximumValue;

    @SerializedName("MaximumYear")
    private int maximumYear;

    public MeteorologicalUnitParser getMinimumValue() {
        return minimumValue;
    }

    public MeteorologicalUnitParser getMaximumValue() {
        return maximumValue;
    }

    public int getMinimumYear() {
        return minimumYear;
    }

    public int getMaximumYear() {
        return maximumYear;
    }

}
