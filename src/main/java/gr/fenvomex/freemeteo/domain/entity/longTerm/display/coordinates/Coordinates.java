/*
 * Plain holder of two doubles filled through its setters; each stays 0.0 until its setter is
 * called.
 */
package gr.fenvomex.freemeteo.domain.entity.longTerm.display.coordinates;

/**
 * Latitude and longitude of a long-term location.
 */
public class Coordinates {

    private double latitude;
    private double longitude;

    public Coordinates() {}

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
