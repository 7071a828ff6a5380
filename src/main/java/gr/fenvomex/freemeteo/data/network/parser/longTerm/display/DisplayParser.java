/*
 * Holds one display block of a long-term forecast response: a condition code, solar info and
 * coordinates. Gson fills the private fields by reflection from the JSON keys named in each
 * annotation, and the getters only return them.
 */
package gr.fenvomex.freemeteo.data.network.parser.longTerm.display;

import com.google.gson.annotations.SerializedName;

import gr.fenvomex.freemeteo.data.network.parser.base.solarInfo.SolarInfoParser;
import gr.fenvomex.freemeteo.data.network.parser.longTerm.display.coordinates.CoordinatesParser;

public class DisplayParser {

    /**
     * If the key is absent this int stays 0, so a 0 here cannot be told apart from a missing
     * condition.
     */
    @SerializedName("WeatherCondition")
    private int weatherCondition;

    @SerializedName("SolarInfo")
    private SolarInfoParser solarInfo;

    @SerializedName("Coordinates")
    private CoordinatesParser coordinates;

    public int getWeatherCondition() {
        return weatherCondition;
    }

    public SolarInfoParser getSolarInfo() {
        return solarInfo;
    }

    public CoordinatesParser getCoordinates() {
        return coordinates;
    }

}
