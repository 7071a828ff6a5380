/*
 * Holds the data for a long-term display: an integer weather condition, a solar info object and a
 * coordinates object, each stored and returned through plain accessors with no checks or
 * conversion.
 */
package gr.fenvomex.freemeteo.domain.entity.longTerm.display;

import gr.fenvomex.freemeteo.domain.entity.base.solarInfo.SolarInfoDate;
import gr.fenvomex.freemeteo.domain.entity.longTerm.display.coordinates.Coordinates;

public class Display {

    /**
     * Primitive int, so it reads 0 until set; this class puts no range on the number.
     */
    private int weatherCondition;
    /**
     * Stays null until setSolarInfo is called, and the getter hands back the stored reference as
     * is.
     */
    private SolarInfoDate solarInfo;
    private Coordinates coordinates;

    public Display() {}

    public int getWeatherCondition() {
        return weatherCondition;
    }

    public void setWeatherCondition(int weatherCondition) {
        this.weatherCondition = weatherCondition;
    }

    public SolarInfoDate getSolarInfo() {
        return solarInfo;
    }

    public void setSolarInfo(SolarInfoDate solarInfo) {
        this.solarInfo = solarInfo;
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(Coordinates coordinates) {
        this.coordinates = coordinates;
    }
}
