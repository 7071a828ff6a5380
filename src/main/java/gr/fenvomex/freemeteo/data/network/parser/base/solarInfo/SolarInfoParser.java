/*
 * Gson reads the Sunrise and Sunset keys into nested DateParser values that are exposed read-only;
 * a missing key makes the matching getter return null.
 */
package gr.fenvomex.freemeteo.data.network.parser.base.solarInfo;

import com.google.gson.annotations.SerializedName;

import gr.fenvomex.freemeteo.data.network.parser.base.date.DateParser;

/**
 * Solar info parser
 */
public class SolarInfoParser {
    @SerializedName("Sunrise")
    private DateParser sunriseDate;
    @SerializedName("Sunset")
    private DateParser sunsetDate;

    public DateParser getSunriseDate() {
        return sunriseDate;
    }

    public DateParser getSunsetDate() {
        return sunsetDate;
    }
}
