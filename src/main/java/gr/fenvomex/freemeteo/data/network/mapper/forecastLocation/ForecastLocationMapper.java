/*
 * Maps forecast locations from two response shapes into ForecastLocation objects: the regular
 * location parser, singly or as a list, and the points of a change-language response. The list and
 * change-language overloads loop over their elements and hand each one to the matching single-item
 * overload. Every method returns null for null input.
 */
package gr.fenvomex.freemeteo.data.network.mapper.forecastLocation;

import gr.fenvomex.freemeteo.data.network.parser.changeLanguage.ChangeLanguageParser;
import gr.fenvomex.freemeteo.data.network.parser.changeLanguage.ChangeLanguagePointsParser;
import gr.fenvomex.freemeteo.data.network.parser.forecastLocation.ForecastLocationParser;
import gr.fenvomex.freemeteo.domain.entity.forecastLocation.ForecastLocation;

import java.util.ArrayList;
import java.util.List;

public class ForecastLocationMapper {

    public static ForecastLocation transform(ForecastLocationParser locationParser){
        ForecastLocation forecastLocation=null;

        if(locationParser!=null){
            forecastLocation=new ForecastLocation();
            forecastLocation.setCounty(locationParser.getCounty());
            forecastLocation.setCountry(locationParser.getCountry());
            forecastLocation.setPointId(locationParser.getPointId());
            // Only this path sets the point type. Locations built from change-language points keep
            // whatever default ForecastLocation has for it.
            forecastLocation.setPointType(locationParser.getPointType());
            forecastLocation.setName(locationParser.getName());
        }

        return forecastLocation;
    }

    public static List<ForecastLocation> transform(List<ForecastLocationParser> locationParsers){

        List<ForecastLocation> locations=null;

        // A null list gives null. Null elements become null entries, so the output keeps the
        // input's size and order.
        if(locationParsers!=null) {
            locations = new ArrayList<>();
            for (ForecastLocationParser favoriteLocationParser : locationParsers) {
                locations.add(transform(favoriteLocationParser));
            }
        }

        return locations;
    }

    public static List<ForecastLocation> transform(ChangeLanguageParser changeLanguageParser){
        List<ForecastLocation> locations=null;

        // The parser, its results and the points must all be non-null to get a list. If any level
        // is missing, the result is null, not an empty list.
        if(changeLanguageParser!=null){
            if(changeLanguageParser.getResults()!=null){
                if(changeLanguageParser.getResults().getPoints()!=null) {
                    locations=new ArrayList<>();
                    for (ChangeLanguagePointsParser pointsParser : changeLanguageParser.getResults().getPoints()) {
                        locations.add(transform(pointsParser));
                    }
                }
            }
        }

        return locations;
    }

    public static ForecastLocation transform(ChangeLanguagePointsParser changeLanguagePointsParser){
        ForecastLocation forecastLocation=null;

        if(changeLanguagePointsParser!=null){

            forecastLocation=new ForecastLocation();

            forecastLocation.setCounty(changeLanguagePointsParser.getCounty());
            forecastLocation.setCountry(changeLanguagePointsParser.getCountry());
            // The point id comes from getiD on this parser type, not from getPointId.
            forecastLocation.setPointId(changeLanguagePointsParser.getiD());
            forecastLocation.setName(changeLanguagePointsParser.getName());
        }

        return forecastLocation;
    }
}
