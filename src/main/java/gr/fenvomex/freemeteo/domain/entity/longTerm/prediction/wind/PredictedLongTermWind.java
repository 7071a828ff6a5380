/*
 * Describes predicted long-term wind as an average unit, a maximum gust measurement and a list of
 * direction strings, each held as given with no checks.
 */
package gr.fenvomex.freemeteo.domain.entity.longTerm.prediction.wind;

import gr.fenvomex.freemeteo.domain.entity.base.unit.MeteorologicalMeasurement;
import gr.fenvomex.freemeteo.domain.entity.longTerm.prediction.wind.unit.PredictedMeteorologicalUnit;

import java.util.List;

public class PredictedLongTermWind {

    private PredictedMeteorologicalUnit average;
    /**
     * Uses MeteorologicalMeasurement rather than the predicted unit type used for the average.
     */
    private MeteorologicalMeasurement maximumGust;
    /**
     * Null until set, unlike the day list in LongTermPrediction, which is created empty; the
     * getter returns the stored list itself.
     */
    private List<String> directions;

    public PredictedLongTermWind() {}

    public PredictedMeteorologicalUnit getAverage() {
        return average;
    }

    public void setAverage(PredictedMeteorologicalUnit average) {
        this.average = average;
    }

    public MeteorologicalMeasurement getMaximumGust() {
        return maximumGust;
    }

    public void setMaximumGust(MeteorologicalMeasurement maximumGust) {
        this.maximumGust = maximumGust;
    }

    public List<String> getDirections() {
        return directions;
    }

    public void setDirections(List<String> directions) {
        this.directions = directions;
    }
}
