/*
 * Pairs two MeteorologicalMeasurement objects with two int years, all filled by setters; the
 * setters store the measurement references they are given, so later changes to those objects show
 * through the getters.
 */
package gr.fenvomex.freemeteo.domain.entity.longTerm.prediction.wind.unit;

import gr.fenvomex.freemeteo.domain.entity.base.unit.MeteorologicalMeasurement;

/**
 * The lowest and highest recorded value of a long-term measurement, each with its year.
 */
public class PredictedMeteorologicalUnit {

    private MeteorologicalMeasurement minimumValue;
    private MeteorologicalMeasurement maximumValue;
    /**
     * The years stay 0 until set, and nothing here checks that the minimum year or value lies
     * below the maximum.
     */
    private int minimumYear;
    private int maximumYear;

    public PredictedMeteorologicalUnit() {}

    public MeteorologicalMeasurement getMinimumValue() {
        return minimumValue;
    }

    public void setMinimumValue(MeteorologicalMeasurement minimumValue) {
        this.minimumValue = minimumValue;
    }

    public MeteorologicalMeasurement getMaximumValue() {
        return maximumValue;
    }

    public void setMaximumValue(MeteorologicalMeasurement maximumValue) {
        this.maximumValue = maximumValue;
    }

    public void setMinimumYear(int minimumYear) {
        this.minimumYear = minimumYear;
    }

    public void setMaximumYear(int maximumYear) {
        this.maximumYear = maximumYear;
    }
}
