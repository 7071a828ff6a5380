/*
 * Pairs two ForecastDate values, one for sunrise and one for sunset. They are stored by reference,
 * with no check that either is set or that they are in order.
 */
package gr.fenvomex.freemeteo.domain.entity.base.solarInfo;

import gr.fenvomex.freemeteo.domain.entity.base.date.ForecastDate;

public class SolarInfoDate {
    private ForecastDate sunrise;
    private ForecastDate sunset;

    public void setSunrise(ForecastDate sunrise) {
        this.sunrise = sunrise;
    }

    public void setSunset(ForecastDate sunset) {
        this.sunset = sunset;
    }

    public ForecastDate getSunrise() {
        return sunrise;
    }

    public ForecastDate getSunset() {
        return sunset;
    }
}
