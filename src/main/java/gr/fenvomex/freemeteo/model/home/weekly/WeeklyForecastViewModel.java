/*
 * Holds the display data for one day of the weekly forecast as a mutable bean. No constructor sets
 * anything, so every field starts at its Java default (null, 0 or false) until a caller fills it
 * through the setters. The span fields are plain integers kept next to the text they are named
 * after. Nothing here checks them against that text's length or against each other.
 */
package gr.fenvomex.freemeteo.model.home.weekly;

import gr.fenvomex.freemeteo.model.wind.WindViewModel;

public class WeeklyForecastViewModel {

    private String dayName;

    private boolean dayNameHasSpans;

    private String description;

    private String longDescription;

    /**
     * Like the temperature span pair, these default to 0 and change only through their setters.
     */
    private int monthStartSpan;

    private int monthEndSpan;

    private int weatherConditionIcon;

    private String maxMinTemperature;

    /**
     * Start and end are stored independently; nothing here requires start to be at most end.
     */
    private int minTemperatureSpanStart;

    private int minTemperatureSpanEnd;

    /**
     * Held by reference, so later changes to that WindViewModel object are visible through this
     * one.
     */
    private WindViewModel windViewModel;

    private String precipitation;

    private boolean forceCollpase;

    public String getDayName() {
        return dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    /**
     * Returns the same field as isDayNameHasSpans; the two accessors are interchangeable.
     */
    public boolean dayNameHasSpans() {
        return dayNameHasSpans;
    }

    public void setDayNameHasSpans(boolean dayNameHasSpans) {
        this.dayNameHasSpans = dayNameHasSpans;
    }

    /**
     * Returns the same value as getMonthStartSpan, just as monthEndSpan matches getMonthEndSpan.
     */
    public int monthStartSpan() {
        return monthStartSpan;
    }

    public void setMonthStartSpan(int monthStartSpan) {
        this.monthStartSpan = monthStartSpan;
    }

    public int monthEndSpan() {
        return monthEndSpan;
    }

    public void setMonthEndSpan(int monthEndSpan) {
        this.monthEndSpan = monthEndSpan;
    }

    public int getWeatherConditionIcon() {
        return weatherConditionIcon;
    }

    public void setWeatherConditionIcon(int weatherConditionIcon) {
        this.weatherConditionIcon = weatherConditionIcon;
    }

    public String getMaxMinTemperature() {
        return maxMinTemperature;
    }

    public void setMaxMinTemperature(String maxMinTemperature) {
        this.maxMinTemperature = maxMinTemperature;
    }

    public int getMinTemperatureSpanStart() {
        return minTemperatureSpanStart;
    }

    public void setMinTemperatureSpanStart(int minTemperatureSpanStart) {
        this.minTemperatureSpanStart = minTemperatureSpanStart;
    }

    public int getMinTemperatureSpanEnd() {
        return minTemperatureSpanEnd;
    }

    public void setMinTemperatureSpanEnd(int minTemperatureSpanEnd) {
        this.minTemperatureSpanEnd = minTemperatureSpanEnd;
    }

    public WindViewModel getWindViewModel() {
        return windViewModel;
    }

    public void setWindViewModel(WindViewModel windViewModel) {
        this.windViewModel = windViewModel;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrecipitation() {
        return precipitation;
    }

    public void setPrecipitation(String precipitation) {
        this.precipitation = precipitation;
    }

    public boolean isDayNameHasSpans() {
        return dayNameHasSpans;
    }

    public int getMonthStartSpan() {
        return monthStartSpan;
    }

    public int getMonthEndSpan() {
        return monthEndSpan;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public boolean isForceCollpase() {
        return forceCollpase;
    }

    public void setForceCollpase(boolean forceCollpase) {
        this.forceCollpase = forceCollpase;
    }
}
