package gr.fenvomex.freemeteo.data.network.parser.longTerm.display.coordinates;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the coordinates of a long-term location.
 */
public class CoordinatesParser {

    @SerializedName("Latitude")
    private double latitude;
    @SerializedName("Longitude")
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
