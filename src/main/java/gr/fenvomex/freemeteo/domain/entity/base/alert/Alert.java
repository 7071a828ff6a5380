/*
 * Acts as a mutable holder for one alert: warning and description texts, a minimum and maximum
 * date kept as strings, integer condition and alert codes, and a night flag. Values are stored
 * exactly as given, with no parsing, ranges or cross-field checks.
 */
package gr.fenvomex.freemeteo.domain.entity.base.alert;

public class Alert {
    private String warningText;

    /**
     * minDate and maxDate are kept as raw strings; nothing here parses them or checks that minDate
     * comes before maxDate.
     */
    private String minDate;

    private String weatherDateDescription;

    private String maxDate;

    /**
     * condition and alert are plain integers whose meanings are not defined in this class, and
     * both default to 0 when never set.
     */
    private int condition;

    private String weatherAlertDescription;

    private boolean isNight;

    private int alert;

    public String getWarningText() {
        return warningText;
    }

    public void setWarningText(String warningText) {
        this.warningText = warningText;
    }

    public String getWeatherAlertDescription() { return weatherAlertDescription; }

    public void setWeatherAlertDescription(String weatherAlertDescription) { this.weatherAlertDescription = weatherAlertDescription; }

    public String getWeatherDateDescription() { return weatherDateDescription; }

    public void setWeatherDateDescription(String weatherDateDescription) { this.weatherDateDescription = weatherDateDescription; }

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

    /**
     * The setter is named setNight but writes the isNight field, which isNight() returns.
     */
    public void setNight(boolean night) {
        isNight = night;
    }

    public boolean isNight() {
        return isNight;
    }
}
