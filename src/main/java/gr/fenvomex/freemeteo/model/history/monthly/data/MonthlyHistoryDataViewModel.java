/*
 * Turns one day of monthly history into display strings and an icon id, and lets the result pass
 * between Android components as a Parcelable. From any non-null entry, the constructor fills the
 * description, the daily-support flag and the icon. It fills the date texts, the millisecond
 * timestamp and the ten measurements only when an archived day is attached. Each measurement goes
 * through a helper that substitutes a dash for absent values. writeToParcel and the Parcel
 * constructor move all sixteen fields in one fixed order.
 */
package gr.fenvomex.freemeteo.model.history.monthly.data;

import android.core.common.utils.common.string.StringUtils;
import android.os.Parcel;
import android.os.Parcelable;

import gr.fenvomex.freemeteo.common.date.DateUtils;
import gr.fenvomex.freemeteo.domain.entity.base.unit.MeteorologicalMeasurement;
import gr.fenvomex.freemeteo.domain.entity.history.monthly.data.HistoryMonthlyData;
import gr.fenvomex.freemeteo.domain.entity.history.monthly.data.archivedDay.ArchivedDay;
import gr.fenvomex.freemeteo.domain.entity.hourly.WeatherCondition;
import gr.fenvomex.freemeteo.model.weather.WeatherIconMapper;

public class MonthlyHistoryDataViewModel implements Parcelable {

    /**
     * Pattern strings passed to DateUtils.formatSecondsTimestamp: the first builds the
     * day-and-month title, the second the weekday label.
     */
    private static final String FORMATTED_DATE_TITLE = "dd MMMM";
    private static final String FORMATTED_WEEK_DAY_TITLE = "E";

    /**
     * Text fields start empty, so a model built without data shows blanks rather than null.
     * Measurement fields filled from an archived day hold "-" for absent values instead.
     */
    private String date = "";
    private String weekDayName = "";
    private String precipitation = "";
    private String meanWindSpeed = "";
    private String meanTemperature = "";
    private String meanSeaLevelPressure = "";
    private String meanDewPoint = "";
    private String maxWindSpeed = "";
    private String maxWindGust = "";
    private String maxTemperature = "";
    private String minTemperature = "";
    private String snowDepth = "";
    /**
     * Zero is kept when no entry is given; otherwise the value comes from WeatherIconMapper.
     */
    private int weatherConditionIcon = 0;
    private String description = "";
    /**
     * Milliseconds since the epoch. -1 means no date was read, which happens with a null entry,
     * with no archived day, or with a null date.
     */
    private long dayTimestamp = -1L;
    private boolean isSupportDaily = false;

    public MonthlyHistoryDataViewModel() {
    }

    public MonthlyHistoryDataViewModel(final HistoryMonthlyData historyMonthlyData) {
        this();
        if (historyMonthlyData != null) {
            this.isSupportDaily = historyMonthlyData.isSupportsDaily();
            this.description = historyMonthlyData.getDescription();
            // The condition code is turned into text with String.valueOf and wrapped in a
            // WeatherCondition with both flags false before the icon lookup.
            this.weatherConditionIcon = WeatherIconMapper.getIcon(new WeatherCondition(String.valueOf(historyMonthlyData.getConditionCode()),
                    false, false));

            // The date is read only inside this branch, so an entry with a date but no archived
            // day keeps the empty date texts and the -1 timestamp.
            if (historyMonthlyData.getArchivedDay() != null) {
                if (historyMonthlyData.getDate() != null) {
                    this.date = getDate(historyMonthlyData.getDate().getUtcUnixTimestamp());
                    this.weekDayName = getWeekDay(historyMonthlyData.getDate().getUtcUnixTimestamp());
                    // The source timestamp is in seconds, the same unit the two formatting calls
                    // above take; multiplying by 1000 gives milliseconds, e.g. 86400 becomes
                    // 86400000.
                    this.dayTimestamp = historyMonthlyData.getDate().getUtcUnixTimestamp() * 1000;
                }

                final ArchivedDay archivedDay = historyMonthlyData.getArchivedDay();
                this.precipitation = getMeteorologicalMeasurement(archivedDay.getPrecipitation());
                this.meanWindSpeed = getMeteorologicalMeasurement(archivedDay.getMeanWindSpeed());
                this.meanTemperature = getMeteorologicalMeasurement(archivedDay.getMeanTemperature());
                this.meanSeaLevelPressure = getMeteorologicalMeasurement(archivedDay.getMeanSeaLevelPressure());
                this.meanDewPoint = getMeteorologicalMeasurement(archivedDay.getMeanDewPoint());
                this.maxWindSpeed = getMeteorologicalMeasurement(archivedDay.getMaxWindSpeed());
                this.maxWindGust = getMeteorologicalMeasurement(archivedDay.getMaxWindGust());
                this.maxTemperature = getMeteorologicalMeasurement(archivedDay.getMaxTemperature());
                this.minTemperature = getMeteorologicalMeasurement(archivedDay.getMinTemperature());
                this.snowDepth = getMeteorologicalMeasurement(archivedDay.getSnowDepth());
            }
        }
    }

    public String getDate() {
        return date;
    }

    public String getWeekDayName() {
        return weekDayName;
    }

    public String getPrecipitation() {
        return precipitation;
    }

    public String getMeanWindSpeed() {
        return meanWindSpeed;
    }

    public String getMeanTemperature() {
        return meanTemperature;
    }

    public String getMeanSeaLevelPressure() {
        return meanSeaLevelPressure;
    }

    public String getMeanDewPoint() {
        return meanDewPoint;
    }

    public String getMaxWindSpeed() {
        return maxWindSpeed;
    }

    public String getMaxWindGust() {
        return maxWindGust;
    }

    public String getMaxTemperature() {
        return maxTemperature;
    }

    public String getMinTemperature() {
        return minTemperature;
    }

    public String getSnowDepth() {
        return snowDepth;
    }

    public int getWeatherConditionIcon() {
        return weatherConditionIcon;
    }

    public String getDescription() {
        return description;
    }

    public long getDayTimestamp() {
        return dayTimestamp;
    }

    /**
     * Returns "-" when the measurement is null or when StringUtils.isEmptyOrNull flags its
     * formatted value. Otherwise it returns the formatted value unchanged; no unit conversion
     * happens here.
     */
    private static String getMeteorologicalMeasurement(final MeteorologicalMeasurement meteorologicalMeasurement) {
        if (meteorologicalMeasurement == null || StringUtils.isEmptyOrNull(meteorologicalMeasurement.getFormattedValue())) {
            return "-";
        }
        return meteorologicalMeasurement.getFormattedValue();
    }

    private static String getDate(final long measurementDateTimestamp) {
        return DateUtils.formatSecondsTimestamp(measurementDateTimestamp, FORMATTED_DATE_TITLE);
    }

    private static String getWeekDay(final long measurementDateTimestamp) {
        return DateUtils.formatSecondsTimestamp(measurementDateTimestamp, FORMATTED_WEEK_DAY_TITLE);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeString(this.weekDayName);
        dest.writeString(this.precipitation);
        dest.writeString(this.meanWindSpeed);
        dest.writeString(this.meanTemperature);
        dest.writeString(this.meanSeaLevelPressure);
        dest.writeString(this.meanDewPoint);
        dest.writeString(this.maxWindSpeed);
        dest.writeString(this.maxWindGust);
        dest.writeString(this.maxTemperature);
        dest.writeString(this.minTemperature);
        dest.writeString(this.snowDepth);
        dest.writeInt(this.weatherConditionIcon);
        dest.writeString(this.description);
        dest.writeLong(this.dayTimestamp);
        // The boolean travels as a byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isSupportDaily ? (byte) 1 : (byte) 0);
    }

    /**
     * Assigns every field straight from the parcel, so the empty-string defaults are replaced by
     * whatever was written.
     */
    protected MonthlyHistoryDataViewModel(Parcel in) {
        this.date = in.readString();
        this.weekDayName = in.readString();
        this.precipitation = in.readString();
        this.meanWindSpeed = in.readString();
        this.meanTemperature = in.readString();
        this.meanSeaLevelPressure = in.readString();
        this.meanDewPoint = in.readString();
        this.maxWindSpeed = in.readString();
        this.maxWindGust = in.readString();
        this.maxTemperature = in.readString();
        this.minTemperature = in.readString();
        this.snowDepth = in.readString();
        this.weatherConditionIcon = in.readInt();
        this.description = in.readString();
        this.dayTimestamp = in.readLong();
        this.isSupportDaily = in.readByte() != 0;
    }

    /**
     * Android reads this static field to rebuild instances from a Parcel; createFromParcel goes
     * through the protected constructor above.
     */
    public static final Creator<MonthlyHistoryDataViewModel> CREATOR = new Creator<MonthlyHistoryDataViewModel>() {
        @Override
        public MonthlyHistoryDataViewModel createFromParcel(Parcel source) {
            return new MonthlyHistoryDataViewModel(source);
        }

        @Override
        public MonthlyHistoryDataViewModel[] newArray(int size) {
            return new MonthlyHistoryDataViewModel[size];
        }
    };

    public boolean isSupportDaily() {
        return isSupportDaily;
    }

    /**
     * The only setter, so this flag is the one field this class lets change after construction.
     */
    public void setSupportDaily(boolean supportDaily) {
        isSupportDaily = supportDaily;
    }
}
