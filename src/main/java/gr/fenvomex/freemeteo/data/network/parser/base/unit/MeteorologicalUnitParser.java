/*
 * Gson fills one measured quantity from JSON: a HasValue flag, a numeric Value, a preformatted
 * string and a unit label.
 */
package gr.fenvomex.freemeteo.data.network.parser.base.unit;

import com.google.gson.annotations.SerializedName;

/**
 * Meteorological unit parser
 */
public class MeteorologicalUnitParser {
    @SerializedName("HasValue")
    private boolean hasValue;
    /**
     * An absent Value reads as 0.0, so hasValue() is what separates a real zero from missing data.
     */
    @SerializedName("Value")
    private double value;
    @SerializedName("FormattedValue")
    private String formattedValue;
    @SerializedName("Unit")
    private String unit;

    public boolean hasValue() {
        return hasValue;
    }

    public double getValue() {
        return value;
    }

    public String getFormattedValue() {
        return formattedValue;
    }

    public String getUnit() {
        return unit;
    }
}
