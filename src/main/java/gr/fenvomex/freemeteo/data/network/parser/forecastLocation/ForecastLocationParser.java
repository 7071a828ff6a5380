/*
 * Gson maps one forecast location from JSON: the numeric PointType and PointID, plus Name, County
 * and Country strings, all read-only.
 */
package gr.fenvomex.freemeteo.data.network.parser.forecastLocation;

import com.google.gson.annotations.SerializedName;

/**
 * Forecast location parser
 */
public class ForecastLocationParser {
    /**
     * These are primitive longs, so an absent PointType or PointID reads as 0 rather than null.
     */
    @SerializedName("PointType")
    private long pointType;
    @SerializedName("PointID")
    private long pointId;
    @SerializedName("Name")
    private String name;
    @SerializedName("County")
    private String county;
    @SerializedName("Country")
    private String country;

    public String getCounty() {
        return county;
    }

    public String getCountry() {
        return country;
    }

    public long getPointId() {
        return pointId;
    }

    public long getPointType() {
        return pointType;
    }

    public String getName() {
        return name;
    }
}
