package gr.fenvomex.freemeteo.data.network.parser.longTerm.point;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the point name, county and country; any of the three is null when its key is
 * absent.
 */
public class CurrentPointParser {

    @SerializedName("Name")
    private String name;

    @SerializedName("County")
    private String county;

    @SerializedName("Country")
    private String country;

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
