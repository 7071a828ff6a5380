/*
 * Holds one hour's forecast as strings, plus two int icon values and an availability flag, and
 * carries them across Android Parcels. Values are filled through the setters. writeToParcel writes
 * every field in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order, so the two must be changed together. The no-argument constructor leaves
 * every String null, both ints 0 and the flag false.
 */
package gr.fenvomex.freemeteo.model.hourly;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class that represents the hourly prognosis
 */
public class HourViewModel implements Parcelable {

    private String hour;
    /**
     * Kept as an int and parcelled with writeInt/readInt, unlike the neighbouring String fields;
     * swapping these calls for string ones would shift every later field.
     */
    private int weatherConditionIcon;
    private String temperature;
    private int windDirectionIcon;
    private String windSpeed;
    private String description;
    private String humidity;
    private String pressure;
    private String precipitation;
    private String relativeTemperature;
    /**
     * Parcelled as a single byte, 1 for true and 0 for false; on reading, any non-zero byte
     * restores true.
     */
    private boolean isAvailable;

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public int getWeatherConditionIcon() {
        return weatherConditionIcon;
    }

    public void setWeatherConditionIcon(int weatherConditionIcon) {
        this.weatherConditionIcon = weatherConditionIcon;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public int getWindDirectionIcon() {
        return windDirectionIcon;
    }

    public void setWindDirectionIcon(int windDirectionIcon) {
        this.windDirectionIcon = windDirectionIcon;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getPressure() {
        return pressure;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public String getPrecipitation() {
        return precipitation;
    }

    public void setPrecipitation(String precipitation) {
        this.precipitation = precipitation;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, the only special content Parcelable
        // flags here.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the Parcel layout: each write here is matched by a read at the same
        // position in HourViewModel(Parcel), since a Parcel holds values without names. Inserting,
        // removing or reordering on one side only shifts every later field; for example, an extra
        // string written before windSpeed would make windSpeed read back the description.
        dest.writeString(this.hour);
        dest.writeInt(this.weatherConditionIcon);
        dest.writeString(this.temperature);
        dest.writeInt(this.windDirectionIcon);
        dest.writeString(this.windSpeed);
        dest.writeString(this.description);
        dest.writeString(this.humidity);
        dest.writeString(this.pressure);
        // relativeTemperature and isAvailable are written last, after precipitation, and the
        // Parcel constructor reads them back in that order.
        dest.writeString(this.precipitation);
        dest.writeString(this.relativeTemperature);
        dest.writeByte(this.isAvailable ? (byte) 1 : (byte) 0);
    }

    public HourViewModel() {
    }

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel, reading fields strictly in
     * write order, so it only gives correct values for a Parcel written with this exact layout.
     */
    protected HourViewModel(Parcel in) {
        this.hour = in.readString();
        this.weatherConditionIcon = in.readInt();
        this.temperature = in.readString();
        this.windDirectionIcon = in.readInt();
        this.windSpeed = in.readString();
        this.description = in.readString();
        this.humidity = in.readString();
        this.pressure = in.readString();
        this.precipitation = in.readString();
        this.relativeTemperature = in.readString();
        this.isAvailable = in.readByte() != 0;
    }

    /**
     * Android looks up this static field, which must be named CREATOR, to rebuild instances and
     * typed arrays when unparcelling.
     */
    public static final Parcelable.Creator<HourViewModel> CREATOR = new Parcelable.Creator<HourViewModel>() {
        @Override
        public HourViewModel createFromParcel(Parcel source) {
            return new HourViewModel(source);
        }

        @Override
        public HourViewModel[] newArray(int size) {
            // Returns an array of nulls of the requested size; its elements are filled in
            // separately.
            return new HourViewModel[size];
        }
    };

    public String getRelativeTemperature() {
        return relativeTemperature;
    }

    public void setRelativeTemperature(String relativeTemperature) {
        this.relativeTemperature = relativeTemperature;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }
}
