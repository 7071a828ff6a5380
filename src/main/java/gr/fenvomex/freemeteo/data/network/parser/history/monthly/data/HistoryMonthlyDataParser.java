/*
 * One day's entry in the monthly history list, holding a display date string, a structured
 * DateParser date, a condition code and description, and an ArchivedDayParser with that day's
 * recorded measurements.
 */
package gr.fenvomex.freemeteo.data.network.parser.history.monthly.data;

import com.google.gson.annotations.SerializedName;

import gr.fenvomex.freemeteo.data.network.parser.base.date.DateParser;
import gr.fenvomex.freemeteo.data.network.parser.history.monthly.data.archivedDay.ArchivedDayParser;

public class HistoryMonthlyDataParser {

    @SerializedName("ArchivedDay")
    private ArchivedDayParser archivedDay;
    @SerializedName("ConditionCode")
    private String conditionCode;
    @SerializedName("Date")
    private DateParser date;
    @SerializedName("Description")
    private String description;
    @SerializedName("FormattedDate")
    private String formattedDate;
    /**
     * Because supportsDaily is primitive, a missing SupportsDaily key reads as false, the same as
     * an explicit false.
     */
    @SerializedName("SupportsDaily")
    private boolean supportsDaily;

    public ArchivedDayParser getArchivedDay() {
        return archivedDay;
    }

    public String getConditionCode() {
        return conditionCode;
    }

    public DateParser getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    public boolean isSupportsDaily() {
        return supportsDaily;
    }
}
