/*
 * Gson maps a daily weather-history reply into a single root object. It holds the place as a
 * HistoryPointParser, DateRangeParser ranges, several dates, HistoryDailyDataParser rows, two
 * SatelliteImageParser images, an update string and a menu title. Each nested object is filled by
 * its own class, so data goes from this root through each row to its weather data. Only getters
 * exist, so deserialization alone fills the object.
 */
package gr.fenvomex.freemeteo.data.network.parser.history.daily;

import com.google.gson.annotations.SerializedName;

import gr.fenvomex.freemeteo.data.network.parser.base.image.SatelliteImageParser;
import gr.fenvomex.freemeteo.data.network.parser.history.daily.data.HistoryDailyDataParser;
import gr.fenvomex.freemeteo.data.network.parser.history.point.HistoryPointParser;
import gr.fenvomex.freemeteo.data.network.parser.history.ranges.DateRangeParser;

import java.util.List;

/**
 * Daily history response parser
 */
public class DailyHistoryResponseParser {
    @SerializedName("Point")
    private HistoryPointParser point;
    @SerializedName("Ranges")
    private List<DateRangeParser> ranges;
    /**
     * SelectedDate, LowerDateLimit and CurrentDate are boxed Long values, so each stays null when
     * its key is missing and must be checked before unboxing.
     */
    @SerializedName("SelectedDate")
    private Long selectedDate;
    @SerializedName("Data")
    private List<HistoryDailyDataParser> data;

    @SerializedName("LatestMapImage")
    private SatelliteImageParser latestMapImage;
    /**
     * Gson matches names literally, so this reads only the key spelled LatestSateliteImage.
     */
    @SerializedName("LatestSateliteImage")
    private SatelliteImageParser latestSatelliteImage;
    @SerializedName("UpdatedDate")
    private String updatedDate;
    @SerializedName("LowerDateLimit")
    private Long lowerDateLimit;
    @SerializedName("CurrentDate")
    private Long currentDate;
    @SerializedName("MenuTitle")
    private String menuTitle;

    public Long getSelectedDate() {
        return selectedDate;
    }

    public Long getCurrentDate() {
        return currentDate;
    }

    public List<HistoryDailyDataParser> getData() {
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

    public HistoryPointParser getPoint() {
        return point;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public List<DateRangeParser> getRanges() {
        return ranges;
    }
}
