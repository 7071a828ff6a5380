/*
 * Checks and changes device location settings on behalf of an Activity. isLocationEnabled asks the
 * platform location service directly and counts location as on when either the GPS or the network
 * provider is enabled. requestEnableLocation has Play Services check the settings that the held
 * LocationRequest needs, then turns the outcome into a listener call or into a system dialog shown
 * from the activity. requestLocationUpdate passes the work to the shared GPS/network lookup in
 * LocationProvider. The activity, client and request are fixed at construction, and all three
 * methods use them.
 */
package gr.fenvomex.freemeteo.location;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

public class ActivityGpsNetworkLocationProvider implements LocationProvider {

    /**
     * When the settings dialog is shown, the user's choice comes back through the activity's
     * onActivityResult under this code, not through the LocationEnabledListener.
     */
    public final static int REQUEST_CODE_LOCATION_SETTINGS = 10001;

    /**
     * Used only to launch the resolution dialog; the other calls reach the system through the
     * client's context.
     */
    private Activity activity;
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;

    public ActivityGpsNetworkLocationProvider(Activity activity,
                                               GoogleApiClient googleApiClient,
                                               LocationRequest locationRequest)
    {
        this.activity = activity;
        this.googleApiClient = googleApiClient;
        this.locationRequest = locationRequest;
    }

    @Override
    public boolean isLocationEnabled(){
        android.location.LocationManager manager =
                (android.location.LocationManager) googleApiClient.getContext().getSystemService( Context.LOCATION_SERVICE );
        // Either provider is enough, so a device with only network location on still returns true.
        boolean gpsIsEnabled = manager.isProviderEnabled( android.location.LocationManager.GPS_PROVIDER );
        boolean networkIsEnabled = manager.isProviderEnabled( android.location.LocationManager.NETWORK_PROVIDER );
        return gpsIsEnabled || networkIsEnabled;
    }

    @Override
    public void requestEnableLocation(final LocationEnabledListener listener) {
        // The check runs against the held request, so that request's priority decides which
        // settings must be on.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        // The check is asynchronous: this method returns at once, and the listener is called later
        // from the result callback.
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());

        // Settings already on report enabled, RESOLUTION_REQUIRED asks the user, and settings
        // that can't be changed report disabled.
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();

                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        listener.onLocationEnabled();
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        listener.onLocationDisabled();
                        break;
                    // A SendIntentException reports disabled, since the dialog cannot be shown.
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Ask to turn on GPS automatically
                            status.startResolutionForResult(activity, REQUEST_CODE_LOCATION_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            // The dialog cannot be shown, so report disabled.
                            e.printStackTrace();
                            listener.onLocationDisabled();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void requestLocationUpdate(LocationApi.LocationUpdateListener listener) {
        // The shared lookup calls the listener at once with a cached fix, or later with a single
        // fresh one.
        LocationProvider.requestGpsNetworkLocation(googleApiClient.getContext(), listener);
    }
}
