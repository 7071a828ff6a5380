/*
 * Gson maps the JSON keys Date and Path onto two read-only strings, and a missing key leaves its
 * field null.
 */
package gr.fenvomex.freemeteo.data.network.parser.base.image;

import com.google.gson.annotations.SerializedName;

/**
 * Satellite image parser
 */
public class SatelliteImageParser {
    @SerializedName("Date")
    private String date;
    @SerializedName("Path")
    private String image;

    public String getDate() {
        return date;
    }

    public String getImage() {
        return image;
    }
}
