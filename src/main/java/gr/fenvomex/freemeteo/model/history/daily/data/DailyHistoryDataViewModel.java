/*
 * Builds the display values for one row of daily weather history and carries them across a parcel.
 * The copy constructor starts from defaults, a dash for each missing measurement and empty text or
 * zero icons elsewhere, then fills in whatever the history data supplies. Weather and wind icons
 * come from the icon mappers, and every measurement goes through one helper that falls back to the
 * dash. The parcel writer and the parcel constructor list the thirteen fields in the same order.
 */
package gr.fenvomex.freemeteo.model.history.daily.data;

import android.core.common.utils.common.string.StringUtils;
import android.os.Parcel;
import android.os.Parcelable;

import gr.fenvomex.freemeteo.domain.entity.base.unit.MeteorologicalMeasurement;
import gr.fenvomex.freemeteo.domain.entity.history.daily.data.HistoryDailyData;
import gr.fenvomex.freemeteo.domain.entity.hourly.WeatherCondition;
import gr.fenvomex.freemeteo.domain.entity.wind.WindDirectionCondition;
import gr.fenvomex.freemeteo.model.weather.WeatherIconMapper;
import gr.fenvomex.freemeteo.model.wind.WindDirectionMapper;

public class DailyHistoryDataViewModel implements Parcelable {

    // Placeholder shown for missing measurements
    private static final String EMPTY = "-";

    private String hour;

    /**
     * Int returned by the weather icon mapper; it stays 0 when the row has no weather data.
     */
    private int weatherConditionIcon;
    private String temperature;

    private int windDirectionIcon;
    private String windSpeed;
    private String windDescription;
    private String gustSpeed;

    private String description;

    private String humidity;

    private String pressure;

    private String relativeTemperature;

    private String dewPoint;

    /**
     * Set only from the wind data: true when that data reports calm or variable wind, and left
     * false when there is no wind data.
     */
    private boolean showWindDescription;

    /**
     * Measurements start as the dash, while hour, descriptions and icons are blank or 0, so a row
     * built from null input shows placeholders throughout.
     */
    public DailyHistoryDataViewModel() {
        this.hour = "";
        this.weatherConditionIcon = 0;
        this.temperature = EMPTY;
        this.windDirectionIcon = 0;
        this.windSpeed = EMPTY;
        this.windDescription = "";
        this.gustSpeed = EMPTY;
        this.description = "";
        this.humidity = EMPTY;
        this.pressure = EMPTY;
        this.relativeTemperature = EMPTY;
        this.dewPoint = EMPTY;
        this.showWindDescription = false;
    }

    /**
     * Each field is overwritten only when the source has a usable value, so absent parts keep the
     * defaults from the no-argument constructor.
     */
    public DailyHistoryDataViewModel(HistoryDailyData historyDailyData) {
        this();
        if (historyDailyData != null) {

            if (!StringUtils.isEmptyOrNull(historyDailyData.getLocalTime())) {
                this.hour = historyDailyData.getLocalTime();
            }

            if (!StringUtils.isEmptyOrNull(historyDailyData.getDescription())) {
                this.description = historyDailyData.getDescription();
            }

            // Icons and every measurement depend on weather data; without it only the hour and the
            // description can be set.
            if (historyDailyData.getWeatherData() != null) {
                // The condition value goes through String.valueOf and is combined with the fog
                // flag from the weather data and the night flag from the row, so the icon lookup
                // sees both the fog state and the night state.
                this.weatherConditionIcon = WeatherIconMapper.getIcon(
                        new WeatherCondition(
                                String.valueOf(historyDailyData.getWeatherData().getConditions()),
                                historyDailyData.getWeatherData().isFog(),
                                historyDailyData.isNight()
                        ));

                this.temperature = DailyHistoryDataViewModel.getMeteorologicalMeasurement(historyDailyData.getWeatherData().getTemperature());

                if (historyDailyData.getWeatherData().getWind() != null) {

                    if (!StringUtils.isEmptyOrNull(historyDailyData.getWeatherData().getWind().getWorldDirection())) {
                        // The direction is lowercased before the lookup; a null or empty direction
                        // leaves the icon at 0.
                        this.windDirectionIcon =
                                WindDirectionMapper.getIcon(
                                        new WindDirectionCondition(0,
                                                historyDailyData.getWeatherData().getWind().getWorldDirection().toLowerCase()));
                    }

                    // Wind speed, description and gust are set only when a wind object exists;
                    // otherwise speed and gust keep the dash and the description stays empty.
                    this.windSpeed = DailyHistoryDataViewModel.getMeteorologicalMeasurement(historyDailyData.getWeatherData().getWind().getSpeed());

                    if (!StringUtils.isEmptyOrNull(historyDailyData.getWeatherData().getWind().getDescription())) {
                        this.windDescription = historyDailyData.getWeatherData().getWind().getDescription();
                    }

                    this.gustSpeed = DailyHistoryDataViewModel.getMeteorologicalMeasurement(historyDailyData.getWeatherData().getWind().getGustSpeed());
                    // True if either the calm flag or the variable flag is set, for example calm
                    // wind with no variable flag still gives true.
                    this.showWindDescription = historyDailyData.getWeatherData().getWind().isCalm() || historyDailyData.getWeatherData().getWind().isVariable();
                }

                this.humidity = DailyHistoryDataViewModel.getMeteorologicalMeasurement(historyDailyData.getWeatherData().getHumidity());

                this.pressure = DailyHistoryDataViewModel.getMeteorologicalMeasurement(historyDailyData.getWeatherData().getPressure());

                this.relativeTemperature = DailyHistoryDataViewModel.getMeteorologicalMeasurement(historyDailyData.getWeatherData().getRelativeTemperature());

                this.dewPoint = DailyHistoryDataViewModel.getMeteorologicalMeasurement(historyDailyData.getWeatherData().getDewPoint());

            }
        }
    }

    public String getHour() {
        return hour;
    }

    public int getWeatherConditionIcon() {
        return weatherConditionIcon;
    }

    public String getTemperature() {
        return temperature;
    }

    public int getWindDirectionIcon() {
        return windDirectionIcon;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public String getWindDescription() {
        return windDescription;
    }

    public String getGustSpeed() {
        return gustSpeed;
    }

    public String getDescription() {
        return description;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getPressure() {
        return pressure;
    }

    public String getRelativeTemperature() {
        return relativeTemperature;
    }

    public String getDewPoint() {
        return dewPoint;
    }

    public boolean isShowWindDescription() {
        return showWindDescription;
    }

    /**
     * Returns the formatted value of the measurement, or the dash when the measurement is null or
     * its formatted value is null or empty; no other part of the measurement is read here.
     */
    private static String getMeteorologicalMeasurement(MeteorologicalMeasurement meteorologicalMeasurement) {
        return meteorologicalMeasurement == null || StringUtils.isEmptyOrNull(meteorologicalMeasurement.getFormattedValue()) ? EMPTY : meteorologicalMeasurement.getFormattedValue();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order must stay identical to the parcel constructor, since a parcel holds no
        // field names and a mismatch would shift every later value.
        dest.writeString(this.hour);
        dest.writeInt(this.weatherConditionIcon);
        dest.writeString(this.temperature);
        dest.writeInt(this.windDirectionIcon);
        dest.writeString(this.windSpeed);
        dest.writeString(this.windDescription);
        dest.writeString(this.gustSpeed);
        dest.writeString(this.description);
        dest.writeString(this.humidity);
        dest.writeString(this.pressure);
        dest.writeString(this.relativeTemperature);
        dest.writeString(this.dewPoint);
        // The boolean is stored as byte 1 or 0 and read back as true for any non-zero byte.
        dest.writeByte(this.showWindDescription ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them and does not call the
     * default constructor, so every field has to be assigned here.
     */
    protected DailyHistoryDataViewModel(Parcel in) {
        this.hour = in.readString();
        this.weatherConditionIcon = in.readInt();
        this.temperature = in.readString();
        this.windDirectionIcon = in.readInt();
        this.windSpeed = in.readString();
        this.windDescription = in.readString();
        this.gustSpeed = in.readString();
        this.description = in.readString();
        this.humidity = in.readString();
        this.pressure = in.readString();
        this.relativeTemperature = in.readString();
        this.dewPoint = in.readString();
        this.showWindDescription = in.readByte() != 0;
    }

    public static final Parcelable.Creator<DailyHistoryDataViewModel> CREATOR = new Parcelable.Creator<DailyHistoryDataViewModel>() {
        @Override
        public DailyHistoryDataViewModel createFromParcel(Parcel source) {
            return new DailyHistoryDataViewModel(source);
        }

        @Override
        public DailyHistoryDataViewModel[] newArray(int size) {
            return new DailyHistoryDataViewModel[size];
        }
    };
}
