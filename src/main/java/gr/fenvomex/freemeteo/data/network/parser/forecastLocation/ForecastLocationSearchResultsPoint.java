package gr.fenvomex.freemeteo.data.network.parser.forecastLocation;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for one point of a search result page; the keys mirror ChangeLanguagePointsParser,
 * since both sit under Results.Points.
 */
public class ForecastLocationSearchResultsPoint {

    @SerializedName("ID")
    private long pointId;
    @SerializedName("Name")
    private String name;
    @SerializedName("County")
    private String county;
    @SerializedName("Country")
    private String country;

    public long getPointId() {
        return pointId;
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
