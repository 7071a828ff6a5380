/*
 * Holds one weather alert as Gson deserializes it, with each field bound to the capitalised JSON
 * key named in its SerializedName annotation. Keys missing from the JSON leave the Java defaults:
 * 0 for alert and condition, false for the night flag and null for the strings.
 */
package gr.fenvomex.freemeteo.data.network.parser.base.alert;

import com.google.gson.annotations.SerializedName;

public class WeatherAlert {
    /**
     * Kept as a raw int; nothing in this class gives meaning to its values.
     */
    @SerializedName("Alert")
    private int alert;

    /**
     * The bounds of the alert period stay as strings; no date parsing happens in this class.
     */
    @SerializedName("MinDate")
    private String minDate;

    @SerializedName("MaxDate")
    private String maxDate;

    @SerializedName("Condition")
    private int condition;

    /**
     * This flag has a getter but no setter, so it is filled only through deserialization.
     */
    @SerializedName("IsNight")
    private boolean isNight;

    @SerializedName("WarningText")
    private String warningText;

    @SerializedName("WeatherAlertDescription")
    private String weatherAlertDescription;

    @SerializedName("WeatherDateDescription")
    private String weatherDateDescription;

    public String getWarningText() {
        return warningText;
    }

    public void setWarningText(String warningText) {
        this.warningText = warningText;
    }

    public String getWeatherAlertDescription() {
        return weatherAlertDescription;
    }

    public void setWeatherAlertDescription(String weatherAlertDescription) {
        this.weatherAlertDescription = weatherAlertDescription;
    }

    public String getWeatherDateDescription() {
        return weatherDateDescription;
    }

    public void setWeatherDateDescription(String weatherDateDescription) {
        this.weatherDateDescription = weatherDateDescription;
    }

    public int getAlert() {
        return alert;
    }

    public void setAlert(int alert) {
        this.alert = alert;
    }

    public String getMinDate() {
        return minDate;
    }

    public void setMinDate(String minDate) {
        this.minDate = minDate;
    }

    public String getMaxDate() {
        return maxDate;
    }

    public void setMaxDate(String maxDate) {
        this.maxDate = maxDate;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public boolean isNight() {
        return isNight;
    }
}
