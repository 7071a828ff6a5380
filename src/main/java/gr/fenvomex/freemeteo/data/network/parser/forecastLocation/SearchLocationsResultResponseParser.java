/*
 * Gson maps a paged location-search reply: the Query string, the paging numbers PageSize,
 * PageIndex, Count and TotalPages, and a Results object that holds points and countries.
 */
package gr.fenvomex.freemeteo.data.network.parser.forecastLocation;

import com.google.gson.annotations.SerializedName;

/**
 * Search locations result response parser
 */

public class SearchLocationsResultResponseParser {
    @SerializedName("Query")
    private String query;
    /**
     * The paging values are primitive longs, so any missing key reads as 0, and no relation
     * between them is enforced here.
     */
    @SerializedName("PageSize")
    private long pageSize;
    @SerializedName("PageIndex")
    private long pageIndex;
    @SerializedName("Count")
    private long count;
    @SerializedName("TotalPages")
    private long totalPages;
    /**
     * This nested ForecastLocationSearchResultsParser is null when Results is absent.
     */
    @SerializedName("Results")
    private ForecastLocationSearchResultsParser forecastLocationResults;

    public String getQuery() {
        return query;
    }

    public long getPageSize() {
        return pageSize;
    }

    public long getPageIndex() {
        return pageIndex;
    }

    public long getTotalPages() {
        return totalPages;
    }

    public long getCount() {
        return count;
    }

    public ForecastLocationSearchResultsParser getForecastLocationResults() {
        return forecastLocationResults;
    }
}
