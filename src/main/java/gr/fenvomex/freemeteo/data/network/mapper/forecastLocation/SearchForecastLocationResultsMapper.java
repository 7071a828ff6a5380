/*
 * Turns a parsed location-search response into SearchResults. The count and total pages are
 * copied, and the nested result points are mapped into ForecastLocation objects. The response
 * overload calls the list overload, which calls the single-point overload for each element.
 */
package gr.fenvomex.freemeteo.data.network.mapper.forecastLocation;

import gr.fenvomex.freemeteo.data.network.parser.forecastLocation.ForecastLocationSearchResultsPoint;
import gr.fenvomex.freemeteo.data.network.parser.forecastLocation.SearchLocationsResultResponseParser;
import gr.fenvomex.freemeteo.domain.entity.forecastLocation.ForecastLocation;
import gr.fenvomex.freemeteo.domain.entity.search.SearchResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchForecastLocationResultsMapper {

    public static ForecastLocation transform(ForecastLocationSearchResultsPoint forecastLocationSearchResultsPoint){

        ForecastLocation forecastLocation=null;

        // Point type is not copied here, and a null point maps to null.
        if(forecastLocationSearchResultsPoint!=null){
            forecastLocation=new ForecastLocation();
            forecastLocation.setCounty(forecastLocationSearchResultsPoint.getCounty());
            forecastLocation.setCountry(forecastLocationSearchResultsPoint.getCountry());
            forecastLocation.setPointId(forecastLocationSearchResultsPoint.getPointId());
            forecastLocation.setName(forecastLocationSearchResultsPoint.getName());
        }

        return forecastLocation;
    }

    public static List<ForecastLocation> transform(List<ForecastLocationSearchResultsPoint> forecastLocationSearchResultsPointList){

        List<ForecastLocation> forecastLocationList=null;

        // A null list returns null, and null elements stay in place as null entries.
        if(forecastLocationSearchResultsPointList!=null){
            forecastLocationList=new ArrayList<>();
            for(ForecastLocationSearchResultsPoint forecastLocationSearchResultsPoint:forecastLocationSearchResultsPointList){
                forecastLocationList.add(transform(forecastLocationSearchResultsPoint));
            }
        }

        return forecastLocationList;
    }

    public static SearchResults transform(SearchLocationsResultResponseParser searchLocationsResultResponseParser){

        // SearchResults is always created, so a null response gives an object with the default
        // count, page total and list.
        SearchResults searchResults=new SearchResults();

        if(searchLocationsResultResponseParser!=null){
            searchResults.setCount(searchLocationsResultResponseParser.getCount());
            searchResults.setTotalPage(searchLocationsResultResponseParser.getTotalPages());

            // When the nested results object is missing, an empty list is set. If that object
            // exists but holds a null point list, the list overload returns null and null is set
            // instead.
            if(searchLocationsResultResponseParser.getForecastLocationResults()!=null){
                searchResults.setForecastLocationList(transform(searchLocationsResultResponseParser.getForecastLocationResults().getLocationParserResults()));
            }else{
                searchResults.setForecastLocationList(Collections.emptyList());
            }
        }

        return searchResults;
    }
}
