/*
 * Top level of a monthly history response, filled by Gson from JSON keys: the month and year, a
 * list of per-day HistoryMonthlyDataParser entries, DateRangeParser ranges, the station point and
 * two latest image descriptors. The numeric fields are boxed Long, so a missing key shows up as
 * null rather than 0. The getters hand back the stored objects and lists directly.
 */
package gr.fenvomex.freemeteo.data.network.parser.history.monthly;

import com.google.gson.annotations.SerializedName;

import gr.fenvomex.freemeteo.data.network.parser.base.image.SatelliteImageParser;
import gr.fenvomex.freemeteo.data.network.parser.history.monthly.data.HistoryMonthlyDataParser;
import gr.fenvomex.freemeteo.data.network.parser.history.point.HistoryPointParser;
import gr.fenvomex.freemeteo.data.network.parser.history.ranges.DateRangeParser;

import java.util.List;

public class MonthlyHistoryResponseParser {

    @SerializedName("MenuTitle")
    private String menuTitle;
    @SerializedName("LowerDateLimit")
    private Long lowerDateLimit;
    @SerializedName("Month")
    private Long month;
    @SerializedName("Year")
    private Long year;
    @SerializedName("Data")
    private List<HistoryMonthlyDataParser> data;
    @SerializedName("Ranges")
    private List<DateRangeParser> ranges;
    @SerializedName("Point")
    private HistoryPointParser point;
    /**
     * Gson matches the annotation string exactly against the JSON keys, so this field is filled
     * only from the key spelled as written there, and editing that string changes which key is
     * read.
     */
    @SerializedName("LatestSateliteImage")
    private SatelliteImageParser latestSatelliteImage;
    @SerializedName("LatestMapImage")
    private SatelliteImageParser latestMapImage;
    @SerializedName("UpdatedDate")
    private String updatedDate;
    @SerializedName("CurrentDate")
    private Long currentDate;

    public Long getCurrentDate() {
        return currentDate;
    }

    /**
     * Returns the list Gson built, not a copy, so a caller's changes are seen by every later
     * reader, and it is null when the response had no Data key.
     */
    public List<HistoryMonthlyDataParser> getData() {
        return data;
    }

    public SatelliteImageParser getLatestMapImage() {
        return latestMapImage;
    }

    public SatelliteImageParser getLatestSatelliteImage() {
        return latestSatelliteImage;
    }

    public Long getLowerDateLimit() {
        return lowerDateLimit;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public Long getMonth() {
        return month;
    }

    public HistoryPointParser getPoint() {
        return point;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public Long getYear() {
        return year;
    }

    public List<DateRangeParser> getRanges() {
        return ranges;
    }
}
