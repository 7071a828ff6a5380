/*
 * Wraps one long-term prediction day as a parcelable view model that holds a day value, a drawable
 * resource for its weather icon, a description and an availability flag. The PredictionDay
 * constructor fills these fields from the domain entity, turning its numeric condition into a
 * string so WeatherIconMapper can pick the icon. A null entity leaves the defaults. writeToParcel
 * and the Parcel constructor handle the four fields in one fixed order, and CREATOR lets Android
 * rebuild instances from a Parcel.
 */
package gr.fenvomex.freemeteo.model.longTerm.day;

import android.os.Parcel;
import android.os.Parcelable;

import gr.fenvomex.freemeteo.domain.entity.hourly.WeatherCondition;
import gr.fenvomex.freemeteo.domain.entity.longTerm.prediction.day.PredictionDay;
import gr.fenvomex.freemeteo.model.weather.WeatherIconMapper;

public class PredictionDayViewModel implements Parcelable {

    private int dayName;
    private int weatherIconRes;
    private String description;
    private boolean isDayAvailable;

    /**
     * The defaults mark an empty day: no icon (0), an empty description, and a day that is not
     * available.
     */
    public PredictionDayViewModel() {
        description = "";
        dayName = 0;
        weatherIconRes = 0;
        isDayAvailable = false;
    }

    public PredictionDayViewModel(PredictionDay predictionDay) {
        // Runs the default constructor first, so a null entity still yields an object with usable
        // defaults.
        this();

        if (predictionDay == null) {
            return;
        }

        this.dayName = predictionDay.getDay();
        this.description = predictionDay.getDescription();
        // The condition code is passed as a string with both flags false; for example, condition 3
        // becomes "3".
        this.weatherIconRes = WeatherIconMapper.getIcon(new WeatherCondition(String.valueOf(predictionDay.getCondition()), false, false));
        this.isDayAvailable = predictionDay.getForecastDay() == null;
    }

    public int getDayName() {
        return dayName;
    }

    public int getWeatherIconRes() {
        return weatherIconRes;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Resource ids are positive, so the 0 set by the default constructor reads as no icon.
     */
    public boolean hasWeatherIconRes() {
        return weatherIconRes > 0;
    }

    public boolean isDayAvailable() {
        return isDayAvailable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.dayName);
        dest.writeInt(this.weatherIconRes);
        dest.writeString(this.description);
        // The flag is written as a single byte, 1 or 0.
        dest.writeByte(this.isDayAvailable ? (byte) 1 : (byte) 0);
    }

    /**
     * Must read in exactly the order writeToParcel writes: int, int, string, byte. Any byte other
     * than 0 reads back as true.
     */
    protected PredictionDayViewModel(Parcel in) {
        this.dayName = in.readInt();
        this.weatherIconRes = in.readInt();
        this.description = in.readString();
        this.isDayAvailable = in.readByte() != 0;
    }

    public static final Creator<PredictionDayViewModel> CREATOR = new Creator<PredictionDayViewModel>() {
        public PredictionDayViewModel createFromParcel(Parcel source) {
            return new PredictionDayViewModel(source);
        }

        public PredictionDayViewModel[] newArray(int size) {
            return new PredictionDayViewModel[size];
        }
    };
}
