/*
 * Carries one timestamp in several forms, read by Gson from the JSON keys in the annotations: a
 * UTC text form, a local form, a time zone, an offset, a local time and a Unix timestamp.
 */
package gr.fenvomex.freemeteo.data.network.parser.base.date;

import com.google.gson.annotations.SerializedName;

public class DateParser {
    @SerializedName("TimeZone")
    private String timeZone;

    @SerializedName("Utc")
    private String utc;

    @SerializedName("Local")
    private String local;

    /**
     * Numeric fields missing from the JSON stay 0.
     */
    @SerializedName("UtcOffset")
    private long utcOffset;

    @SerializedName("LocalTime")
    private String localTime;

    @SerializedName("UtcUnixTimestamp")
    private long utcUnixTimestamp;

    public String getTimeZone() {
        return timeZone;
    }

    public String getUtc() {
        return utc;
    }

    public String getLocal() {
        return local;
    }

    public long getUtcOffset() {
        return utcOffset;
    }

    public long getUtcUnixTimestamp() {
        return utcUnixTimestamp;
    }

    public String getLocalTime() {
        return localTime;
    }

    /**
     * This is the only setter, so localTime is the only field callers can replace after parsing.
     */
    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }
}
