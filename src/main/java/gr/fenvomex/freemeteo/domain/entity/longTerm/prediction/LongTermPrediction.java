/*
 * Groups one long-term prediction: a list of per-day entries plus description, temperature and
 * wind summaries and a record count. The no-argument constructor prepares only the day list, so
 * every other reference field starts null and the count starts at 0. Callers fill the object
 * through setters in any order, since no method reads another field.
 */
package gr.fenvomex.freemeteo.domain.entity.longTerm.prediction;

import gr.fenvomex.freemeteo.domain.entity.longTerm.prediction.day.PredictionDay;
import gr.fenvomex.freemeteo.domain.entity.longTerm.prediction.description.LongTermDescription;
import gr.fenvomex.freemeteo.domain.entity.longTerm.prediction.temperature.PredictedLongTermTemperature;
import gr.fenvomex.freemeteo.domain.entity.longTerm.prediction.wind.PredictedLongTermWind;

import java.util.ArrayList;
import java.util.List;

public class LongTermPrediction {

    private List<PredictionDay> days;
    private LongTermDescription description;
    private PredictedLongTermTemperature predictedLongTermTemperature;
    private PredictedLongTermWind predictedLongTermWind;
    /**
     * Set on its own; nothing in this class keeps it equal to days.size(). For example, three days
     * may be added while it still reads 0.
     */
    private long recordCount;

    /**
     * Only the day list is created here, so getDays() on a fresh object returns an empty list
     * rather than null.
     */
    public LongTermPrediction() {
        this.days = new ArrayList<>();
    }

    public LongTermDescription getDescription() {
        return description;
    }

    public void setDescription(LongTermDescription description) {
        this.description = description;
    }

    public PredictedLongTermTemperature getPredictedLongTermTemperature() {
        return predictedLongTermTemperature;
    }

    public void setPredictedLongTermTemperature(PredictedLongTermTemperature predictedLongTermTemperature) {
        this.predictedLongTermTemperature = predictedLongTermTemperature;
    }

    public PredictedLongTermWind getPredictedLongTermWind() {
        return predictedLongTermWind;
    }

    public void setPredictedLongTermWind(PredictedLongTermWind predictedLongTermWind) {
        this.predictedLongTermWind = predictedLongTermWind;
    }

    /**
     * Returns the live list, so adding to it changes this object directly.
     */
    public List<PredictionDay> getDays() {
        return days;
    }

    /**
     * Replaces the list reference outright, and a null argument is stored too, after which
     * getDays() returns null.
     */
    public void setDays(List<PredictionDay> days) {
        this.days = days;
    }

    public long getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(long recordCount) {
        this.recordCount = recordCount;
    }
}
