/*
 * Flattens a LongTerm domain object into strings, lists and flags for a long-term forecast, and
 * lets the result travel in an Android Parcel. The LongTerm constructor first runs the default
 * constructor to set fallbacks, then overwrites each field only when the matching nested source
 * value is non-null and, for most strings, non-empty. A partial LongTerm therefore still yields a
 * usable object. Wind direction strings are mapped through WindDirectionMapper, and each
 * prediction day is wrapped in a PredictionDayViewModel. writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package gr.fenvomex.freemeteo.model.longTerm;

import android.core.common.utils.common.string.StringUtils;
import android.os.Parcel;
import android.os.Parcelable;

import gr.fenvomex.freemeteo.domain.entity.longTerm.LongTerm;
import gr.fenvomex.freemeteo.domain.entity.longTerm.prediction.day.PredictionDay;
import gr.fenvomex.freemeteo.domain.entity.wind.WindDirectionCondition;
import gr.fenvomex.freemeteo.model.longTerm.day.PredictionDayViewModel;
import gr.fenvomex.freemeteo.model.wind.WindDirectionMapper;

import java.util.ArrayList;
import java.util.List;

public class LongTermViewModel implements Parcelable {

    private String location;
    private String longTermTitle;
    private String weatherDescription;
    private String temperatureDescription;
    private String minTemperature;
    private String maxTemperature;
    private String nightTemperature;
    private String dayTemperature;
    private String windDescription;
    private String minWindValue;
    private String maxWindValue;
    /**
     * Parallel to windDirectionDegrees: both receive one entry per source direction in the same
     * loop, so index i in each list refers to the same direction.
     */
    private List<Integer> windDirectionIconRes;
    private List<String> windDirectionDegrees;
    private String footerDescription;
    private String lastUpdated;
    /**
     * satelliteImage and mapImage get no default and stay null unless the source has an image
     * entry; getImage() is stored without an empty check.
     */
    private String satelliteImage;
    private String mapImage;
    private List<PredictionDayViewModel> days;
    private boolean showMaxGust;
    /**
     * Also not defaulted: null when no maximum gust exists, and copied without the empty-string
     * check used for the other wind values.
     */
    private String maxGustWindValue;
    /**
     * The four firstValid fields are copied from the source unchanged, and stay 0/false by default
     * or for a null source.
     */
    private int firstValidYear;
    private int firstValidMonth;
    private int firstValidWeek;
    private boolean firstValidWeekOnNextMonth;

    /**
     * Sets the fallbacks used whenever the source lacks a value. Numeric readings default to the
     * string "0" rather than "", text defaults to "", and lists start as new empty ArrayLists so
     * the LongTerm constructor can add to them.
     */
    public LongTermViewModel() {
        this.location = "";
        this.longTermTitle = "";
        this.weatherDescription = "";
        this.temperatureDescription = "";
        this.minTemperature = "0";
        this.maxTemperature = "0";
        this.nightTemperature = "0";
        this.dayTemperature = "0";
        this.windDescription = "";
        this.minWindValue = "0";
        this.maxWindValue = "0";
        this.windDirectionIconRes = new ArrayList<>();
        this.windDirectionDegrees = new ArrayList<>();
        this.footerDescription = "";
        this.lastUpdated = "";
        this.days = new ArrayList<>();
        this.showMaxGust = false;

        firstValidYear = 0;
        firstValidMonth = 0;
        firstValidWeek = 0;
        firstValidWeekOnNextMonth = false;
    }

    public LongTermViewModel(LongTerm longTerm) {
        // Runs the default constructor first, so every field left untouched below keeps its
        // fallback, including when longTerm is null.
        this();

        if (longTerm == null) {
            return;
        }

        // Leaves location as "" when the current point is missing or its name is null or empty.
        if (longTerm.getCurrentPoint() != null) {
            if (!StringUtils.isEmptyOrNull(longTerm.getCurrentPoint().getName())) {
                this.location = longTerm.getCurrentPoint().getName();
            }
        }

        if (longTerm.getPeriod() != null && !StringUtils.isEmptyOrNull(longTerm.getPeriod().getDisplay())) {
            this.longTermTitle = longTerm.getPeriod().getDisplay();
        }

        if (longTerm.getLatestSatelliteImage() != null) {
            this.satelliteImage = longTerm.getLatestSatelliteImage().getImage();
        }

        if (longTerm.getLatestMapImage() != null) {
            this.mapImage = longTerm.getLatestMapImage().getImage();
        }

        if (longTerm.getPrediction() != null) {
            // Unlike the other text fields, footerDescription is copied with no empty check, so it
            // can become null here; without a prediction it stays "".
            this.footerDescription = longTerm.getRecordsDescription();

            if (longTerm.getPrediction().getDescription() != null) {
                if (!StringUtils.isEmptyOrNull(longTerm.getPrediction().getDescription().getDescription())) {
                    this.weatherDescription = longTerm.getPrediction().getDescription().getDescription();
                }
                if (!StringUtils.isEmptyOrNull(longTerm.getPrediction().getDescription().getTemperature())) {
                    this.temperatureDescription = longTerm.getPrediction().getDescription().getTemperature();
                }
                if (!StringUtils.isEmptyOrNull(longTerm.getPrediction().getDescription().getWind())) {
                    this.windDescription = longTerm.getPrediction().getDescription().getWind();
                }
            }

            // The absolute minimum and maximum fill minTemperature and maxTemperature, while the
            // average minimum and maximum fill nightTemperature and dayTemperature; each field
            // falls back to "0" on its own.
            if (longTerm.getPrediction().getPredictedLongTermTemperature() != null) {
                if (longTerm.getPrediction().getPredictedLongTermTemperature().getAbsolute() != null) {
                    if (longTerm.getPrediction().getPredictedLongTermTemperature().getAbsolute().getMinimumValue() != null && !StringUtils.isEmptyOrNull(longTerm.getPrediction().getPredictedLongTermTemperature().getAbsolute().getMinimumValue().getFormattedValue())) {
                        this.minTemperature = longTerm.getPrediction().getPredictedLongTermTemperature().getAbsolute().getMinimumValue().getFormattedValue();
                    }
                    if (longTerm.getPrediction().getPredictedLongTermTemperature().getAbsolute().getMaximumValue() != null && !StringUtils.isEmptyOrNull(longTerm.getPrediction().getPredictedLongTermTemperature().getAbsolute().getMaximumValue().getFormattedValue())) {
                        this.maxTemperature = longTerm.getPrediction().getPredictedLongTermTemperature().getAbsolute().getMaximumValue().getFormattedValue();
                    }
                }

                if (longTerm.getPrediction().getPredictedLongTermTemperature().getAverage() != null) {
                    if (longTerm.getPrediction().getPredictedLongTermTemperature().getAverage().getMinimumValue() != null && !StringUtils.isEmptyOrNull(longTerm.getPrediction().getPredictedLongTermTemperature().getAverage().getMinimumValue().getFormattedValue())) {
                        this.nightTemperature = longTerm.getPrediction().getPredictedLongTermTemperature().getAverage().getMinimumValue().getFormattedValue();
                    }
                    if (longTerm.getPrediction().getPredictedLongTermTemperature().getAverage().getMaximumValue() != null && !StringUtils.isEmptyOrNull(longTerm.getPrediction().getPredictedLongTermTemperature().getAverage().getMaximumValue().getFormattedValue())) {
                        this.dayTemperature = longTerm.getPrediction().getPredictedLongTermTemperature().getAverage().getMaximumValue().getFormattedValue();
                    }
                }
            }

            if (longTerm.getPrediction().getPredictedLongTermWind() != null) {
                if (longTerm.getPrediction().getPredictedLongTermWind().getMaximumGust() != null) {
                    this.maxGustWindValue = longTerm.getPrediction().getPredictedLongTermWind().getMaximumGust().getFormattedValue();
                }

                if (longTerm.getPrediction().getPredictedLongTermWind().getAverage() != null) {
                    if (longTerm.getPrediction().getPredictedLongTermWind().getAverage().getMinimumValue() != null && !StringUtils.isEmptyOrNull(longTerm.getPrediction().getPredictedLongTermWind().getAverage().getMinimumValue().getFormattedValue())) {
                        this.minWindValue = longTerm.getPrediction().getPredictedLongTermWind().getAverage().getMinimumValue().getFormattedValue();
                    }
                    if (longTerm.getPrediction().getPredictedLongTermWind().getAverage().getMaximumValue() != null && !StringUtils.isEmptyOrNull(longTerm.getPrediction().getPredictedLongTermWind().getAverage().getMaximumValue().getFormattedValue())) {
                        this.maxWindValue = longTerm.getPrediction().getPredictedLongTermWind().getAverage().getMaximumValue().getFormattedValue();
                    }
                }

                // Each direction string feeds two mappers: getIcon receives a
                // WindDirectionCondition built from 0 and the direction, and getDegrees receives
                // the raw string. For example, three source directions give three icons and three
                // degree strings.
                if(longTerm.getPrediction().getPredictedLongTermWind().getDirections() != null) {
                    for (String windDirection : longTerm.getPrediction().getPredictedLongTermWind().getDirections()) {
                        windDirectionIconRes.add((WindDirectionMapper.getIcon(new WindDirectionCondition(0, windDirection))));
                        windDirectionDegrees.add((WindDirectionMapper.getDegrees(windDirection)));
                    }
                }

                // Compares numeric getValue() results, not the formatted strings. True only when a
                // gust exists, the average maximum exists, and the gust strictly exceeds it: gust
                // 45 against an average maximum of 30 gives true, equal values give false, and a
                // missing average gives false.
                this.showMaxGust = longTerm.getPrediction().getPredictedLongTermWind().getMaximumGust() != null &&
                        longTerm.getPrediction().getPredictedLongTermWind().getAverage() != null &&
                        longTerm.getPrediction().getPredictedLongTermWind().getAverage().getMaximumValue() != null &&
                        longTerm.getPrediction().getPredictedLongTermWind().getMaximumGust().getValue() > longTerm.getPrediction().getPredictedLongTermWind().getAverage().getMaximumValue().getValue();
            }

            // Keeps the source order, one PredictionDayViewModel per PredictionDay; the list stays
            // empty when there is no prediction or no days.
            if (longTerm.getPrediction().getDays() != null) {
                for (PredictionDay day : longTerm.getPrediction().getDays()) {
                    days.add(new PredictionDayViewModel(day));
                }
            }
        }

        if (!StringUtils.isEmptyOrNull(longTerm.getUpdatedDate())) {
            this.lastUpdated = longTerm.getUpdatedDate();
        }

        // Copied for any non-null source, whether or not a prediction was present.
        firstValidYear = longTerm.getFirstValidYear();
        firstValidMonth = longTerm.getFirstValidMonth();
        firstValidWeek = longTerm.getFirstValidWeek();
        firstValidWeekOnNextMonth = longTerm.isFirstValidWeekOnNextMonth();
    }

    public String getLocation() {
        return location;
    }

    public String getLongTermTitle() {
        return longTermTitle;
    }

    public String getWeatherDescription() {
        return weatherDescription;
    }

    public String getTemperatureDescription() {
        return temperatureDescription;
    }

    public String getMinTemperature() {
        return minTemperature;
    }

    public String getMaxTemperature() {
        return maxTemperature;
    }

    public String getNightTemperature() {
        return nightTemperature;
    }

    public String getDayTemperature() {
        return dayTemperature;
    }

    public String getWindDescription() {
        return windDescription;
    }

    public String getMinWindValue() {
        return minWindValue;
    }

    public String getMaxWindValue() {
        return maxWindValue;
    }

    public String getMaxGustWindValue() {
        return maxGustWindValue;
    }

    /**
     * Returns the internal list itself, so adding to the result changes this object;
     * getWindDirectionDegrees and getDays behave the same way.
     */
    public List<Integer> getWindDirectionIconRes() {
        return windDirectionIconRes;
    }

    public List<String> getWindDirectionDegrees() {
        return windDirectionDegrees;
    }

    public String getFooterDescription() {
        return footerDescription;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public String getSatelliteImage() {
        return satelliteImage;
    }

    public String getMapImage() {
        return mapImage;
    }

    public List<PredictionDayViewModel> getDays() {
        return days;
    }

    public boolean isShowMaxGust() {
        return showMaxGust;
    }

    public int getFirstValidYear() {
        return firstValidYear;
    }

    public int getFirstValidMonth() {
        return firstValidMonth;
    }

    public int getFirstValidWeek() {
        return firstValidWeek;
    }

    public boolean isFirstValidWeekOnNextMonth() {
        return firstValidWeekOnNextMonth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.location);
        dest.writeString(this.longTermTitle);
        dest.writeString(this.weatherDescription);
        dest.writeString(this.temperatureDescription);
        dest.writeString(this.minTemperature);
        dest.writeString(this.maxTemperature);
        dest.writeString(this.nightTemperature);
        dest.writeString(this.dayTemperature);
        dest.writeString(this.windDescription);
        dest.writeString(this.minWindValue);
        dest.writeString(this.maxWindValue);
        dest.writeString(this.maxGustWindValue);
        // The three list writers pair with their readers: writeList with readList, writeStringList
        // with createStringArrayList, and writeTypedList with createTypedArrayList using
        // PredictionDayViewModel.CREATOR.
        dest.writeList(this.windDirectionIconRes);
        dest.writeStringList(this.windDirectionDegrees);
        dest.writeString(this.footerDescription);
        dest.writeString(this.lastUpdated);
        dest.writeString(this.satelliteImage);
        dest.writeString(this.mapImage);
        dest.writeTypedList(this.days);
        dest.writeByte(this.showMaxGust ? (byte) 1 : (byte) 0);
        dest.writeInt(this.firstValidYear);
        dest.writeInt(this.firstValidMonth);
        dest.writeInt(this.firstValidWeek);
        dest.writeByte(this.firstValidWeekOnNextMonth ? (byte) 1 : (byte) 0);
    }

    /**
     * Does not call this(), so every field comes only from the Parcel; strings written as null are
     * read back as null rather than replaced by the defaults.
     */
    protected LongTermViewModel(Parcel in) {
        this.location = in.readString();
        this.longTermTitle = in.readString();
        this.weatherDescription = in.readString();
        this.temperatureDescription = in.readString();
        this.minTemperature = in.readString();
        this.maxTemperature = in.readString();
        this.nightTemperature = in.readString();
        this.dayTemperature = in.readString();
        this.windDescription = in.readString();
        this.minWindValue = in.readString();
        this.maxWindValue = in.readString();
        this.maxGustWindValue = in.readString();
        // readList appends into a list it is given rather than creating one, so an empty list is
        // made first.
        this.windDirectionIconRes = new ArrayList<Integer>();
        in.readList(this.windDirectionIconRes, Integer.class.getClassLoader());
        this.windDirectionDegrees = in.createStringArrayList();
        this.footerDescription = in.readString();
        this.lastUpdated = in.readString();
        this.satelliteImage = in.readString();
        this.mapImage = in.readString();
        // Rebuilds each day through PredictionDayViewModel.CREATOR, so that class's own Parcel
        // layout must match what writeTypedList wrote.
        this.days = in.createTypedArrayList(PredictionDayViewModel.CREATOR);
        this.showMaxGust = in.readByte() != 0;
        this.firstValidYear = in.readInt();
        this.firstValidMonth = in.readInt();
        this.firstValidWeek = in.readInt();
        this.firstValidWeekOnNextMonth = in.readByte() != 0;
    }

    /**
     * Android resolves this CREATOR field by name to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<LongTermViewModel> CREATOR = new Parcelable.Creator<LongTermViewModel>() {
        @Override
        public LongTermViewModel createFromParcel(Parcel source) {
            return new LongTermViewModel(source);
        }

        @Override
        public LongTermViewModel[] newArray(int size) {
            return new LongTermViewModel[size];
        }
    };
}
