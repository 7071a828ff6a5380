/*
 * Receives the period fields Gson reads from JSON. The int fields read 0 when their key is absent,
 * so 0 cannot be told apart from a missing month, week or year.
 */
package gr.fenvomex.freemeteo.data.network.parser.longTerm.period;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the period a long-term response covers.
 */
public class PeriodParser {

    @SerializedName("Display")
    private String display;
    @SerializedName("Month")
    private int month;
    @SerializedName("Week")
    private int week;
    @SerializedName("Year")
    private int year;

    public String getDisplay() {
        return display;
    }

    public int getMonth() {
        return month;
    }

    public int getWeek() {
        return week;
    }

    public int getYear() {
        return year;
    }
}
