/*
 * A From/To pair of boxed numbers from the Ranges list of a monthly history response, where either
 * end is null when its key is absent.
 */
package gr.fenvomex.freemeteo.data.network.parser.history.ranges;

import com.google.gson.annotations.SerializedName;

public class DateRangeParser {

    @SerializedName("From")
    private Double from;
    @SerializedName("To")
    private Double to;

    public Double getFrom() {
        return from;
    }

    public Double getTo() {
        return to;
    }
}
