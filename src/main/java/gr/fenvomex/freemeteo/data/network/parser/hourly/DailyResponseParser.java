/*
 * Top-level Gson target for the hourly forecast response. It pairs a location name with the
 * DailyParser days under "forecast", and both fields have setters for building an instance by
 * hand.
 */
package gr.fenvomex.freemeteo.data.network.parser.hourly;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DailyResponseParser {

    @SerializedName("Name")
    private String name;

    @SerializedName("forecast")
    private List<DailyParser> dailyParserList;

    public List<DailyParser> getDailyParserList() {
        return dailyParserList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDailyParserList(List<DailyParser> dailyParserList) {
        this.dailyParserList = dailyParserList;
    }
}
