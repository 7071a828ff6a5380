/*
 * Immutable pair of a map coordinate and an int resource id that can be written to a Parcel and
 * rebuilt from one; the one-argument constructor stores RES_ID_EMPTY (-1), which hasIcon tests
 * against.
 */
package android.core.location.route.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public class PointOfInterest implements Parcelable {
    private final LatLng mLatLang;
    private final int mResId;
    public static final int RES_ID_EMPTY = -1;

    public PointOfInterest(LatLng latLng, int resId) {
        mLatLang = latLng;
        mResId = resId;
    }

    public PointOfInterest(LatLng latLng) {
        this(latLng, RES_ID_EMPTY);
    }

    public LatLng getLatLang() {
        return mLatLang;
    }

    public int getResId() {
        return mResId;
    }

    public boolean hasIcon(){
        return mResId != RES_ID_EMPTY;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor: the coordinate first, then the int.
        dest.writeParcelable(this.mLatLang, flags);
        dest.writeInt(this.mResId);
    }

    protected PointOfInterest(Parcel in) {
        // Reads in the order writeToParcel wrote; LatLng's class loader is needed to rebuild the
        // nested Parcelable.
        this.mLatLang = in.readParcelable(LatLng.class.getClassLoader());
        this.mResId = in.readInt();
    }

    public static final Parcelable.Creator<PointOfInterest> CREATOR = new Parcelable.Creator<PointOfInterest>() {
        @Override
        public PointOfInterest createFromParcel(Parcel source) {
            return new PointOfInterest(source);
        }

        @Override
        public PointOfInterest[] newArray(int size) {
            return new PointOfInterest[size];
        }
    };
}
