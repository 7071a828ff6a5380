/*
 * Pairs two PredictedMeteorologicalUnit values, average and absolute, for a long-term temperature;
 * the unit type comes from the wind package.
 */
package gr.fenvomex.freemeteo.domain.entity.longTerm.prediction.temperature;

import gr.fenvomex.freemeteo.domain.entity.longTerm.prediction.wind.unit.PredictedMeteorologicalUnit;

public class PredictedLongTermTemperature {

    /**
     * Both fields are null until their setters run, and no default object is created.
     */
    private PredictedMeteorologicalUnit average;
    private PredictedMeteorologicalUnit absolute;

    public PredictedLongTermTemperature() {}

    public PredictedMeteorologicalUnit getAverage() {
        return average;
    }

    public void setAverage(PredictedMeteorologicalUnit average) {
        this.average = average;
    }

    public PredictedMeteorologicalUnit getAbsolute() {
        return absolute;
    }

    public void setAbsolute(PredictedMeteorologicalUnit absolute) {
        this.absolute = absolute;
    }
}
