/*
 * Provides LocationProvider behaviour from the client's context alone, with no Activity.
 * isLocationEnabled is true when GPS or network location is on, and requestLocationUpdate uses the
 * shared GPS/network lookup. requestEnableLocation does nothing, so its listener is never called,
 * and a manager that relies on it gets no enabled or disabled result.
 */
package gr.fenvomex.freemeteo.location;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;

public class GooleApiClientLocationProvider implements LocationProvider {

    private GoogleApiClient googleApiClient;

    public GooleApiClientLocationProvider(GoogleApiClient googleApiClient) {
        this.googleApiClient = googleApiClient;
    }

    @Override
    public boolean isLocationEnabled(){
        android.location.LocationManager manager =
                (android.location.LocationManager) googleApiClient.getContext().getSystemService( Context.LOCATION_SERVICE );
        boolean gpsIsEnabled = manager.isProviderEnabled( android.location.LocationManager.GPS_PROVIDER );
        boolean networkIsEnabled = manager.isProviderEnabled( android.location.LocationManager.NETWORK_PROVIDER );
        return gpsIsEnabled || networkIsEnabled;
    }

    @Override
    public void requestEnableLocation(LocationEnabledListener listener) {
        // not needed
    }

    @Override
    public void requestLocationUpdate(LocationApi.LocationUpdateListener listener) {
        LocationProvider.requestGpsNetworkLocation(googleApiClient.getContext(), listener);
    }
}
