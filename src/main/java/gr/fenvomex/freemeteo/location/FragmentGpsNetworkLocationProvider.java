package gr.fenvomex.freemeteo.location;

import android.content.IntentSender;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

/**
 * Location provider bound to a Fragment: the system dialog that asks the user to turn location on
 * is started from the fragment, so its answer comes back to the fragment's onActivityResult. Whether
 * location is on, and the GPS/network fix, come from the Google API client provider.
 */
public class FragmentGpsNetworkLocationProvider extends GooleApiClientLocationProvider {

    /**
     * Request code of the settings dialog; the fragment's onActivityResult checks for it.
     */
    public final static int REQUEST_CODE_LOCATION_SETTINGS = 10001;

    private Fragment fragment;
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;

    public FragmentGpsNetworkLocationProvider(Fragment fragment,
                                              GoogleApiClient googleApiClient,
                                              LocationRequest locationRequest)
    {
        super(googleApiClient);
        this.fragment = fragment;
        this.googleApiClient = googleApiClient;
        this.locationRequest = locationRequest;
    }

    @Override
    public void requestEnableLocation(final LocationEnabledListener listener) {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();

                // Settings already on report enabled, RESOLUTION_REQUIRED asks the user, and
                // settings that can't be changed report disabled.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        listener.onLocationEnabled();
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        listener.onLocationDisabled();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Only a fragment still attached can start the dialog.
                        if (fragment.isAdded() && status.hasResolution()) {
                            try {
                                fragment.startIntentSenderForResult(status.getResolution().getIntentSender(),
                                        REQUEST_CODE_LOCATION_SETTINGS, null, 0, 0, 0, null);
                            } catch (IntentSender.SendIntentException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }
        });
    }
}
