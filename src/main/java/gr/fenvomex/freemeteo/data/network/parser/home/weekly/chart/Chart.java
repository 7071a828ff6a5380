/*
 * Describes a chart read by Gson. It holds a name, a units string and a list of Values points,
 * each a day label with a whole-number temperature. The list is null when "Values" is absent.
 */
package gr.fenvomex.freemeteo.data.network.parser.home.weekly.chart;

import com.google.gson.annotations.SerializedName;

import gr.fenvomex.freemeteo.data.network.parser.home.weekly.chart.values.Values;

import java.util.List;

public class Chart {

    @SerializedName("Name")
    private String name;

    @SerializedName("Units")
    private String units;

    @SerializedName("Values")
    private List<Values> values;

    public String getName() {
        return name;
    }

    public String getUnits() {
        return units;
    }

    public List<Values> getValues() {
        return values;
    }
}
