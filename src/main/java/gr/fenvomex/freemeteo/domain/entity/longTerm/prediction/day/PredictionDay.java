/*
 * Holds one day of a long-term prediction: integer day, condition and cloud codes, a text
 * description, adjusted maximum and minimum temperature measurements and an optional forecast day.
 * Each field is set and read on its own with no validation.
 */
package gr.fenvomex.freemeteo.domain.entity.longTerm.prediction.day;

import gr.fenvomex.freemeteo.domain.entity.base.unit.MeteorologicalMeasurement;

public class PredictionDay {

    /**
     * Primitive int, so an unset day reads as 0, unlike forecastDay, which reads as null.
     */
    private int day;
    private int condition;
    private int cloudCondition;
    private String description;
    /**
     * Null until set, and nothing here checks that the maximum is at least the minimum.
     */
    private MeteorologicalMeasurement adjustedMaximumTemperature;
    private MeteorologicalMeasurement adjustedMinimumTemperature;
    /**
     * Boxed Long, so absence can be told apart from zero.
     */
    private Long forecastDay;

    public PredictionDay() {}

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public int getCloudCondition() {
        return cloudCondition;
    }

    public void setCloudCondition(int cloudCondition) {
        this.cloudCondition = cloudCondition;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public MeteorologicalMeasurement getAdjustedMaximumTemperature() {
        return adjustedMaximumTemperature;
    }

    public void setAdjustedMaximumTemperature(MeteorologicalMeasurement adjustedMaximumTemperature) {
        this.adjustedMaximumTemperature = adjustedMaximumTemperature;
    }

    public MeteorologicalMeasurement getAdjustedMinimumTemperature() {
        return adjustedMinimumTemperature;
    }

    public void setAdjustedMinimumTemperature(MeteorologicalMeasurement adjustedMinimumTemperature) {
        this.adjustedMinimumTemperature = adjustedMinimumTemperature;
    }

    /**
     * May return null, and unboxing that result into a long throws NullPointerException.
     */
    public Long getForecastDay() {
        return forecastDay;
    }

    public void setForecastDay(Long forecastDay) {
        this.forecastDay = forecastDay;
    }

}
