/*
 * One chart point read by Gson: a day label string and an integer temperature. The temperature
 * reads as 0 when its key is absent.
 */
package gr.fenvomex.freemeteo.data.network.parser.home.weekly.chart.values;

import com.google.gson.annotations.SerializedName;

public class Values {

    @SerializedName("Day")
    private String day;

    @SerializedName("Temperature")
    private int temperature;

    public int getTemperature() {
        return temperature;
    }

    public String getDay() {
        return day;
    }
}
