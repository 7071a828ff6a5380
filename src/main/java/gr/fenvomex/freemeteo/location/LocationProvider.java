package gr.fenvomex.freemeteo.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

/**
 * Reports whether device location is on, can ask the user to turn it on, and gives the GPS or
 * network fix when Play Services can't connect.
 */
public interface LocationProvider {

    boolean isLocationEnabled();

    void requestEnableLocation(LocationEnabledListener listener);

    void requestLocationUpdate(LocationApi.LocationUpdateListener listener);

    /**
     * The platform's last known GPS (else network) fix, or the next one when there is none yet.
     * Called only once the location permission is granted.
     */
    @SuppressLint("MissingPermission")
    static void requestGpsNetworkLocation(Context context, LocationApi.LocationUpdateListener listener) {
        android.location.LocationManager manager =
                (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
                ? android.location.LocationManager.GPS_PROVIDER : android.location.LocationManager.NETWORK_PROVIDER;
        Location location = manager.getLastKnownLocation(provider);
        if (location != null)
            listener.onLocationChanged(location);
        else
            manager.requestSingleUpdate(provider, listener::onLocationChanged, Looper.getMainLooper());
    }

    interface LocationEnabledListener {
        void onLocationEnabled();
        void onLocationDisabled();
    }
}
