/*
 * Represents one day inside a monthly history list. It holds a date object with its formatted
 * text, a condition code and description, a flag saying whether a daily history exists for that
 * day, and an ArchivedDay with the day's summary measurements.
 */
package gr.fenvomex.freemeteo.domain.entity.history.monthly.data;

import gr.fenvomex.freemeteo.domain.entity.base.date.ForecastDate;
import gr.fenvomex.freemeteo.domain.entity.history.monthly.data.archivedDay.ArchivedDay;

/**
 * The supports-daily flag defaults to false, so a day is marked as having no daily view until
 * setSupportsDaily(true) is called.
 */
public class HistoryMonthlyData {

    /**
     * The object containing weather data of the day.
     */
    private ArchivedDay archivedDay;

    /**
     * The condition icon code.
     */
    private String conditionCode;

    /**
     * The date.
     */
    private ForecastDate date;

    /**
     * The weather condition description.
     */
    private String description;

    /**
     * The formatted date string.
     */
    private String formattedDate;

    /**
     * True if daily history is supported for this day otherwise false.
     */
    private boolean isSupportsDaily;

    public ArchivedDay getArchivedDay() {
        return archivedDay;
    }

    public void setArchivedDay(ArchivedDay archivedDay) {
        this.archivedDay = archivedDay;
    }

    public String getConditionCode() {
        return conditionCode;
    }

    public void setConditionCode(String conditionCode) {
        this.conditionCode = conditionCode;
    }

    /**
     * date and formattedDate are set independently, and nothing keeps the text in step with the
     * object.
     */
    public ForecastDate getDate() {
        return date;
    }

    public void setDate(ForecastDate date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    public void setFormattedDate(String formattedDate) {
        this.formattedDate = formattedDate;
    }

    /**
     * The accessor pair is isSupportsDaily and setSupportsDaily, so JavaBeans-style tools see a
     * property named supportsDaily despite the field name.
     */
    public boolean isSupportsDaily() {
        return isSupportsDaily;
    }

    public void setSupportsDaily(boolean supportsDaily) {
        isSupportsDaily = supportsDaily;
    }
}
