/*
 * Location of the station behind a history response: a name, its UTC offset, and coordinates kept
 * as strings.
 */
package gr.fenvomex.freemeteo.data.network.parser.history.point;

import com.google.gson.annotations.SerializedName;

public class HistoryPointParser {

    @SerializedName("Name")
    private String name;
    /**
     * utcOffset is a primitive long, so a missing key gives 0, which cannot be told apart from a
     * real zero offset.
     */
    @SerializedName("UtcOffset")
    private long utcOffset;
    @SerializedName("Latitude")
    private String latitude;
    /**
     * This field is read only from the JSON key spelled exactly as in the annotation.
     */
    @SerializedName("Longtitude")
    private String longtitude;

    public String getName() {
        return name;
    }

    public long getUtcOffset() {
        return utcOffset;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongtitude() {
        return longtitude;
    }
}
