/*
 * Gson fills a country's numeric ID, its Name and its LocalizedName from the matching JSON keys.
 */
package gr.fenvomex.freemeteo.data.network.parser.forecastLocation;

import com.google.gson.annotations.SerializedName;

/**
 * Country parser
 */
public class CountryParser {
    @SerializedName("ID")
    private long id;
    @SerializedName("Name")
    private String name;
    @SerializedName("LocalizedName")
    private String localizedName;
}
