/*
 * Holds one day of archived weather history for a point as a mutable container. It keeps the
 * chosen day, today and the earliest allowed day as numbers, plus a list of per-reading entries,
 * two latest images, a menu title, an update text and the date ranges offered for navigation.
 * Nothing here computes or checks values: each field is read and written only through its own
 * getter and setter, so whoever fills the object is responsible for keeping the fields consistent
 * with each other.
 */
package gr.fenvomex.freemeteo.domain.entity.history.daily;

import gr.fenvomex.freemeteo.domain.entity.base.satellite.SatelliteImage;
import gr.fenvomex.freemeteo.domain.entity.history.daily.data.HistoryDailyData;
import gr.fenvomex.freemeteo.domain.entity.history.point.HistoryPoint;
import gr.fenvomex.freemeteo.domain.entity.history.ranges.DateRange;

import java.util.List;

/**
 * Every field is an object reference, so each getter returns null until its setter has been
 * called.
 */
public class DailyHistory {

    /**
     * Selected day.
     */
    private Long selectedDate;

    /**
     * The current day.
     */
    private Long currentDate;

    /**
     * Weather data collection.
     */
    private List<HistoryDailyData> data;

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
     * Point for retrieving history data.
     */
    private HistoryPoint point;

    /**
     * The updated date.
     */
    private String updatedDate;

    /**
     * The navigation range list for user to access archived data.
     */
    private List<DateRange> ranges;

    /**
     * Returns the chosen day as it was set; nothing compares it with lowerDateLimit or
     * currentDate, so a caller that needs it inside that window must check it.
     */
    public Long getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(Long selectedDate) {
        this.selectedDate = selectedDate;
    }

    public Long getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(Long currentDate) {
        this.currentDate = currentDate;
    }

    public List<HistoryDailyData> getData() {
        return data;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes made through the caller's
     * reference, or through the list returned by getData, show up here too.
     */
    public void setData(List<HistoryDailyData> data) {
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

    public HistoryPoint getPoint() {
        return point;
    }

    public void setPoint(HistoryPoint point) {
        this.point = point;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    /**
     * The update time is kept as text, while currentDate and selectedDate are numbers, and no
     * conversion between them happens here.
     */
    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public List<DateRange> getRanges() {
        return ranges;
    }

    /**
     * As with setData, the list is stored by reference and may be null or empty; no order is
     * imposed on the ranges.
     */
    public void setRanges(List<DateRange> ranges) {
        this.ranges = ranges;
    }
}
