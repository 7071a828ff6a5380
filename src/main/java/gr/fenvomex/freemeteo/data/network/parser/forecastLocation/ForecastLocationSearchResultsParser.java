/*
 * Gson fills search results from two arrays: Points into ForecastLocationSearchResultsPoint
 * entries and Countries into CountryParser entries. Either list is null, not empty, when its key
 * is missing.
 */
package gr.fenvomex.freemeteo.data.network.parser.forecastLocation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Forecast location search results parser
 */
public class ForecastLocationSearchResultsParser {
    @SerializedName("Points")
    private List<ForecastLocationSearchResultsPoint> locationParserResults;
    @SerializedName("Countries")
    private List<CountryParser> countryParsers;

    public List<ForecastLocationSearchResultsPoint> getLocationParserResults() {
        return locationParserResults;
    }

    public List<CountryParser> getCountryParsers() {
        return countryParsers;
    }
}
