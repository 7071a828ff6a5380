/*
 * Holds a month of archived weather history for a point. It keeps the selected month and year,
 * today's date, the earliest allowed date, one HistoryMonthlyData entry per listed day, two latest
 * images, a menu title, an update text and the navigation date ranges. It mirrors DailyHistory,
 * but replaces the selected day with separate month and year numbers. Fields are only stored and
 * returned; no method validates or derives anything.
 */
package gr.fenvomex.freemeteo.domain.entity.history.monthly;

import gr.fenvomex.freemeteo.domain.entity.base.satellite.SatelliteImage;
import gr.fenvomex.freemeteo.domain.entity.history.monthly.data.HistoryMonthlyData;
import gr.fenvomex.freemeteo.domain.entity.history.point.HistoryPoint;
import gr.fenvomex.freemeteo.domain.entity.history.ranges.DateRange;

import java.util.List;

/**
 * All fields are references, so each getter returns null until the matching setter is called.
 */
public class MonthlyHistory {

    /**
     * The current day.
     */
    private Long currentDate;

    /**
     * Weather data collection.
     */
    private List<HistoryMonthlyData> data;

    /**
     * The most recent satellite image of maps.
     */
    private SatelliteImage latestMapImage;

    /**
     * The most recent satellite image.
     */
    private SatelliteImage latestSatelliteImage;

    /**
     * Minimum accepted date.
     */
    private Long lowerDateLimit;

    /**
     * The menu title.
     */
    private String menuTitle;

    /**
     * The selected month.
     */
    private Long month;

    /**
     * Point for retrieving history data.
     */
    private HistoryPoint point;

    /**
     * The updated date.
     */
    private String updatedDate;

    /**
     * The selected year.
     */
    private Long year;

    /**
     * The navigation range list for user to access archived data.
     */
    private List<DateRange> ranges;

    public Long getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(Long currentDate) {
        this.currentDate = currentDate;
    }

    /**
     * Returns the stored list itself, so changes made by a caller are seen by every later reader
     * of this object; nothing checks that its entries fall within month and year.
     */
    public List<HistoryMonthlyData> getData() {
        return data;
    }

    public void setData(List<HistoryMonthlyData> data) {
        this.data = data;
    }

    public SatelliteImage getLatestMapImage() {
        return latestMapImage;
    }

    public void setLatestMapImage(SatelliteImage latestMapImage) {
        this.latestMapImage = latestMapImage;
    }

    public SatelliteImage getLatestSatelliteImage() {
        return latestSatelliteImage;
    }

    public void setLatestSatelliteImage(SatelliteImage latestSatelliteImage) {
        this.latestSatelliteImage = latestSatelliteImage;
    }

    public Long getLowerDateLimit() {
        return lowerDateLimit;
    }

    public void setLowerDateLimit(Long lowerDateLimit) {
        this.lowerDateLimit = lowerDateLimit;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }

    /**
     * Any Long is accepted, including null; this class does not fix how months are numbered.
     */
    public Long getMonth() {
        return month;
    }

    public void setMonth(Long month) {
        this.month = month;
    }

    public HistoryPoint getPoint() {
        return point;
    }

    public void setPoint(HistoryPoint point) {
        this.point = point;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public Long getYear() {
        return year;
    }

    /**
     * As with setMonth, the year is stored unchecked, and nothing compares month and year against
     * lowerDateLimit or currentDate.
     */
    public void setYear(Long year) {
        this.year = year;
    }

    public List<DateRange> getRanges() {
        return ranges;
    }

    /**
     * The list is kept by reference and may be null or empty.
     */
    public void setRanges(List<DateRange> ranges) {
        this.ranges = ranges;
    }
}
