/*
 * Describes a forecast location (name, county, country, two long identifiers) and whether it came
 * from a saved search, and carries it across Android Parcels. Values enter only through the
 * six-argument constructor or the Parcel constructor, since there are no setters. writeToParcel
 * and ForecastLocationViewModel(Parcel) must keep the same field order, because the Parcel carries
 * values without names.
 */
package gr.fenvomex.freemeteo.model.location;

import android.os.Parcel;
import android.os.Parcelable;

public class ForecastLocationViewModel implements Parcelable {

    private String county;

    /**
     * Written with writeLong and read with readLong; reading it with a narrower type would shift
     * every later field.
     */
    private long pointId;

    private String country;

    private long pointType;

    private String name;

    private boolean isSavedSearchResult;

    public String getCounty() {
        return county;
    }

    public long getPointId() {
        return pointId;
    }

    public String getCountry() {
        return country;
    }

    public long getPointType() {
        return pointType;
    }

    public String getName() {
        return name;
    }

    public boolean isSavedSearchResult() {
        return isSavedSearchResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(county);
        dest.writeLong(pointId);
        dest.writeString(country);
        dest.writeLong(pointType);
        dest.writeString(name);
        // The boolean travels as one byte, 1 or 0, and is restored as true for any non-zero byte.
        dest.writeByte(isSavedSearchResult ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves all Strings null, both ids 0 and the flag false.
     */
    public ForecastLocationViewModel() {
    }

    public ForecastLocationViewModel(String county, long pointId, String country, long pointType, String name, boolean isSavedSearchResult) {
        this.county = county;
        this.pointId = pointId;
        this.country = country;
        this.pointType = pointType;
        this.name = name;
        this.isSavedSearchResult = isSavedSearchResult;
    }

    protected ForecastLocationViewModel(Parcel in) {
        this.county = in.readString();
        this.pointId = in.readLong();
        this.country = in.readString();
        this.pointType = in.readLong();
        this.name = in.readString();
        this.isSavedSearchResult = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ForecastLocationViewModel> CREATOR = new Parcelable.Creator<ForecastLocationViewModel>() {
        @Override
        public ForecastLocationViewModel createFromParcel(Parcel source) {
            return new ForecastLocationViewModel(source);
        }

        @Override
        public ForecastLocationViewModel[] newArray(int size) {
            return new ForecastLocationViewModel[size];
        }
    };
}
