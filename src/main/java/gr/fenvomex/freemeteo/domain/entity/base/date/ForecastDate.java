/*
 * Holds one point in time as several parallel representations: time-zone name, UTC and local
 * strings, a separate local time string, a numeric UTC offset and a UTC Unix timestamp. Nothing
 * checks that these fields agree with each other. The nested Builder collects values through
 * chained calls and build() copies them into a new instance through the setters.
 */
package gr.fenvomex.freemeteo.domain.entity.base.date;

/**
 * A value object to represent the current forecast date in a user friendly format
 * and in UTC date string format.
 */
public class ForecastDate {
    private String timeZone;
    private String utc;
    private String local;
    /**
     * The offset is stored as given; its unit is not fixed or converted anywhere in this class.
     */
    private long utcOffset;
    private String localTime;
    private long utcUnixTimestamp;

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getUtc() {
        return utc;
    }

    public void setUtc(String utc) {
        this.utc = utc;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public long getUtcOffset() {
        return utcOffset;
    }

    public void setUtcOffset(long utcOffset) {
        this.utcOffset = utcOffset;
    }
    
    public long getUtcUnixTimestamp() {
        return utcUnixTimestamp;
    }

    public void setUtcUnixTimestamp(long utcUnixTimestamp) {
        this.utcUnixTimestamp = utcUnixTimestamp;
    }

    public String getLocalTime() {
        return localTime;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    /**
     * Mirrors every field of ForecastDate. Any value that is never set stays null for strings or 0
     * for numbers in the built object.
     */
    public static class Builder {
        private String timeZone;
        private String utc;
        private String local;
        private long utcOffset;
        private long utcUnixTimestamp;
        private String localTime;

        public Builder timeZone(String timeZone) {
            this.timeZone = timeZone;
            return this;
        }

        public Builder utc(String utc) {
            this.utc = utc;
            return this;
        }

        public Builder local(String local) {
            this.local = local;
            return this;
        }

        public Builder utcOffset(long utcOffset) {
            this.utcOffset = utcOffset;
            return this;
        }

        public Builder localTime(String localTime) {
            this.localTime = localTime;
            return this;
        }

        /**
         * The method is spelled utcUnitTimestamp but fills utcUnixTimestamp, so callers must use
         * this name.
         */
        public Builder utcUnitTimestamp(long utcUnitTimestamp) {
            this.utcUnixTimestamp = utcUnitTimestamp;
            return this;
        }

        /**
         * Every call creates a fresh ForecastDate from the builder's current values. The builder
         * can therefore be reused, and successive builds share the same String references.
         */
        public ForecastDate build() {
            ForecastDate forecastDate = new ForecastDate();
            forecastDate.setTimeZone(timeZone);
            forecastDate.setUtc(utc);
            forecastDate.setLocal(local);
            forecastDate.setLocalTime(localTime);
            forecastDate.setUtcOffset(utcOffset);
            forecastDate.setUtcUnixTimestamp(utcUnixTimestamp);
            return forecastDate;
        }
    }

}
