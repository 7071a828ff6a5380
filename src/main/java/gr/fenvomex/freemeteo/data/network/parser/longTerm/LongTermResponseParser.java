/*
 * Top-level Gson target for the long-term forecast response. It holds a period, the current date
 * and point, a prediction and display settings, and map and satellite images. It also holds the
 * records and menu title texts, an update time, and the first valid year, month and week. Each
 * nested object is held in its own parser type. With no setters, all values come from
 * deserialization.
 */
package gr.fenvomex.freemeteo.data.network.parser.longTerm;

import com.google.gson.annotations.SerializedName;

import gr.fenvomex.freemeteo.data.network.parser.base.image.SatelliteImageParser;
import gr.fenvomex.freemeteo.data.network.parser.longTerm.display.DisplayParser;
import gr.fenvomex.freemeteo.data.network.parser.longTerm.period.PeriodParser;
import gr.fenvomex.freemeteo.data.network.parser.longTerm.point.CurrentPointParser;
import gr.fenvomex.freemeteo.data.network.parser.longTerm.prediction.LongTermPredictionParser;

public class LongTermResponseParser {

    @SerializedName("Period")
    private PeriodParser period;

    /**
     * This is a boxed Long, so an absent "CurrentDate" stays null rather than 0. Unboxing it
     * without a null check throws NullPointerException.
     */
    @SerializedName("CurrentDate")
    private Long currentDate;

    @SerializedName("CurrentPoint")
    private CurrentPointParser currentPoint;

    @SerializedName("Prediction")
    private LongTermPredictionParser prediction;

    @SerializedName("Display")
    private DisplayParser display;

    @SerializedName("LatestMapImage")
    private SatelliteImageParser latestMapImage;

    /**
     * Uses the same key spelling as the weekly response. It must match the JSON exactly.
     */
    @SerializedName("LatestSateliteImage")
    private SatelliteImageParser latestSatelliteImage;

    @SerializedName("RecordsDescription")
    private String recordsDescription;

    @SerializedName("MenuTitle")
    private String menuTitle;

    /**
     * These ints default to 0 when their keys are absent, so callers then see year, month or week
     * 0.
     */
    @SerializedName("FirstValidYear")
    private int firstValidYear;

    @SerializedName("FirstValidMonth")
    private int firstValidMonth;

    @SerializedName("FirstValidWeek")
    private int firstValidWeek;

    /**
     * Like the ints above, this reads as false when its key is missing.
     */
    @SerializedName("FirstValidWeekOnNextMonth")
    private boolean firstValidWeekOnNextMonth;

    @SerializedName("UpdatedDate")
    private String updatedDate;

    public Long getCurrentDate() {
        return currentDate;
    }

    public CurrentPointParser getCurrentPoint() {
        return currentPoint;
    }

    public DisplayParser getDisplay() {
        return display;
    }

    public SatelliteImageParser getLatestMapImage() {
        return latestMapImage;
    }

    public SatelliteImageParser getLatestSatelliteImage() {
        return latestSatelliteImage;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public PeriodParser getPeriod() {
        return period;
    }

    public LongTermPredictionParser getPrediction() {
        return prediction;
    }

    public String getRecordsDescription() {
        return recordsDescription;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public int getFirstValidYear() {
        return firstValidYear;
    }

    public int getFirstValidMonth() {
        return firstValidMonth;
    }

    public int getFirstValidWeek() {
        return firstValidWeek;
    }

    public boolean isFirstValidWeekOnNextMonth() {
        return firstValidWeekOnNextMonth;
    }
}
