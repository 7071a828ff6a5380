package gr.fenvomex.freemeteo.data.network.parser.neighboringArea;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for one neighbouring point; the response is a bare array of these.
 */
public class NeighbouringAreaParser {

    @SerializedName("ID")
    private long id;
    @SerializedName("Name")
    private String name;
    @SerializedName("County")
    private String county;
    @SerializedName("Country")
    private String country;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCounty() {
        return county;
    }

    public String getCountry() {
        return country;
    }
}
