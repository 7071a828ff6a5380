/*
 * Wraps a GoogleApiClient for fused location and forwards its connection and location callbacks to
 * one ExternalLocationChangesListener. The constructor can arm a timeout that reports
 * onLocationFailed unless a fix arrives first; the timer starts at construction, not at connect().
 * connect() builds or reuses the client and registers this object for callbacks. When the client
 * connects, onConnected checks permissions, runs the settings check once, reports disabled
 * providers, caches the last known fix and requests updates. Each onLocationChanged caches the
 * fix, cancels the timeout and forwards it; disconnect() stops updates and callbacks, and
 * destroy() only drops references.
 */
package android.core.location.location.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.core.location.location.callbacks.ExternalLocationChangesListener;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

/**
 * Manages the user's location.
 * precondition: the activity passed as context should implement
 * onActivityResult(requestCode, resultCode, data) to receive the result of
 * {@link Status#startResolutionForResult(Activity, int)} with request code
 * {@link #REQUEST_LOCATION_SETTINGS}.
 */
@SuppressWarnings("WeakerAccess")
public class LocationManager implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Constant used in the location settings dialog box
     * See {@link #displayLocationSettingsRequest()}
     */
    public static final int REQUEST_LOCATION_SETTINGS = 1001;
    /**
     * Milliseconds between requested updates: 10000 ms is one update about every 10 s.
     */
    private static final long DEFAULT_LOCATION_UPDATE_INTERVAL = 10000;
    /**
     * Fastest accepted rate: updates produced for other requesters may arrive here as often as
     * every 5000 ms.
     */
    private static final long DEFAULT_LOCATION_UPDATE_FAST_INTERVAL = 5000;
    /**
     * Distance in meters: a move shorter than 15 m produces no update.
     */
    private static final float DEFAULT_LOCATION_UPDATE_SMALLEST_DISPLACEMENT = 15;
    private static final String TAG = "LocationManager";
    /**
     * Class-wide template with high accuracy priority, built once from the constants above.
     */
    private static final LocationRequest DEFAULT_LOCATION_REQUEST = new LocationRequest().
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).
            setInterval(DEFAULT_LOCATION_UPDATE_INTERVAL).
            setFastestInterval(DEFAULT_LOCATION_UPDATE_FAST_INTERVAL).
            setSmallestDisplacement(DEFAULT_LOCATION_UPDATE_SMALLEST_DISPLACEMENT);

    /**
     * Set by the first permission check, so onLocationPermissionsDenied fires at most once per
     * instance.
     */
    private boolean locationPermissionRequested = false;
    /**
     * Lets the settings check run only on the first onConnected, even after later reconnects.
     */
    private boolean locationSettingRequested = false;
    /**
     * Callback to call when our current location changed
     */
    private ExternalLocationChangesListener mExternalLocationChangesListener;
    /**
     * Created on the constructing thread, so that thread needs a Looper; mExpiredRunnable runs on
     * it.
     */
    private Handler handler;

    /**
     * Runnable to execute when no location arrived in time
     */
    private final Runnable mExpiredRunnable = new Runnable() {
        @Override
        public void run() {
            //signal has expired
            if(mExternalLocationChangesListener != null) {
                // Runs once, maxTimeInterval ms after construction, unless onLocationChanged
                // removed it first; nothing re-arms it, and after destroy() the null listener
                // keeps it silent.
                mExternalLocationChangesListener.onLocationFailed();
            }

        }
    };

    /**
     * Must be an Activity when the settings resolution dialog is needed, because that path casts
     * it.
     */
    private Context mContext;
    /**
     * Holds the fix from getLastLocation at connection, then each update; it may be null when no
     * fix is known yet.
     */
    private Location mLastLocation;
    /**
     * Built lazily by connect() and reused across reconnects until destroy() drops it.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Used both for the settings check and for the update request; replaced by setLocationRequest.
     */
    private LocationRequest mLocationRequest;

    /**
     * @param context context from caller
     */
    public LocationManager(Context context, long maxTimeInterval, ExternalLocationChangesListener externalLocationChangesListener) {
        // The listener set here is replaced by the one passed to connect(), so the constructor's
        // listener only hears what happens before connect().
        mContext = context;
        setExternalLocationChangesListener(externalLocationChangesListener);
        // A copy of the shared default, so setExpirationDuration below changes this instance only.
        mLocationRequest = new LocationRequest.Builder(DEFAULT_LOCATION_REQUEST).build();
        handler = new Handler();
        // Example: maxTimeInterval 30000 gives the request a 30 s expiration and calls
        // onLocationFailed 30 s after construction if no fix came; zero or a negative value arms
        // neither.
        if (maxTimeInterval > 0) {
            mLocationRequest.setExpirationDuration(maxTimeInterval);
            handler.postDelayed(mExpiredRunnable, maxTimeInterval);
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Without both permissions nothing else runs on this connection; the first check already
        // reported the denial.
        if(checkLocationServicesPermission(mContext)){
            // The settings check is asynchronous, so its result arrives after the steps below have
            // run.
            displayLocationSettingsRequest();
            notifyLocationServiceIsDisabledIfNeeded();
            //get last location
            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            // Its own permission check passes silently here, since the flag was set by the check
            // above.
            updateLocationRequest();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, " connection suspended with code " + String.valueOf(i));
        if (mExternalLocationChangesListener != null) {
            mExternalLocationChangesListener.onConnectionSuspended(i);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d(TAG, connectionResult.toString());
        if (mExternalLocationChangesListener != null) {
            mExternalLocationChangesListener.onConnectionFailed(connectionResult);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        mLastLocation = location;
        //remove the expired callback
        handler.removeCallbacks(mExpiredRunnable);
        if (mExternalLocationChangesListener != null) {
            mExternalLocationChangesListener.onLocationChanged(mLastLocation);
        }
    }

    public void connect(ExternalLocationChangesListener externalLocationChangesListener) {
        // Callbacks are registered on every connect, including when an existing client is reused
        // after disconnect() unregistered them. The listener is set first, so every callback of
        // this connection reaches it.
        setExternalLocationChangesListener(externalLocationChangesListener);
        updateGoogleApiIfNeeded();
        // Connecting is asynchronous; the outcome arrives through onConnected or
        // onConnectionFailed.
        mGoogleApiClient.connect();
    }

    public void disconnect() {
        // Only a connected client is torn down; a client still connecting keeps its callbacks and
        // updates registration.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            // Updates are removed first because removeLocationUpdates requires a connected client.
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            mGoogleApiClient.unregisterConnectionCallbacks(this);
            mGoogleApiClient.unregisterConnectionFailedListener(this);
            mGoogleApiClient.disconnect();
        }
    }

    @SuppressWarnings("unused")
    public void destroy() {
        // Only clears references: it neither disconnects the client nor removes the pending
        // timeout.
        mGoogleApiClient = null;
        mExternalLocationChangesListener = null;
        mContext = null;
        mLastLocation = null;
    }

    public void setExternalLocationChangesListener(ExternalLocationChangesListener externalLocationChangesListener) {
        mExternalLocationChangesListener = externalLocationChangesListener;
    }

    /**
     * Reports only when both the GPS and network providers are off, as isLocationEnabled decides.
     */
    private void notifyLocationServiceIsDisabledIfNeeded() {
        if (!isLocationEnabled(mContext)) {
            if (mExternalLocationChangesListener != null) {
                mExternalLocationChangesListener.onLocationServicesDisabled();
            }
        }
    }

    private void updateGoogleApiIfNeeded() {
        if (mGoogleApiClient == null) {
            // Only the LocationServices API is added; callbacks are registered below so a reused
            // client gets them too.
            mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                    .addApi(LocationServices.API)
                    .build();
        }
        mGoogleApiClient.registerConnectionCallbacks(this);
        mGoogleApiClient.registerConnectionFailedListener(this);
    }

    public void updateLocationRequest() {
        // Does nothing if called before connect() has created the client, for example through
        // setLocationRequest; onConnected requests the updates later.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            // Checked again so a permission revoked after connection skips the request instead of
            // calling into the API.
            if(checkLocationServicesPermission(mContext)) {
                // A second call with the same listener replaces the earlier request, so
                // setLocationRequest changes the running updates in place.
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
            }
        }
    }

    public boolean isConnected() {
        return mGoogleApiClient != null && mGoogleApiClient.isConnected();
    }

    public Location getLastLocation() {
        return mLastLocation;
    }

    public void setLocationRequest(LocationRequest locationRequest) {
        // Example: passing a request with a 1000 ms interval while connected switches updates at
        // once; before connection it is only stored for onConnected. The constructor's expiration
        // belonged to the old request and is not carried over, though the handler timeout still
        // runs.
        mLocationRequest = locationRequest;
        updateLocationRequest();
    }

    /**
     * Returns whether both location permissions are granted; the listener is told
     * about missing permissions only on the first check.
     */
    private boolean checkLocationServicesPermission(Context context) {

        // Fine and coarse must both be granted; either one missing counts as denied.
        boolean locationServicesPermissionGranted =
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED;


        // Example: a first call without permission reports onLocationPermissionsDenied and returns
        // false; every later call returns false silently.
        if (!locationServicesPermissionGranted && !locationPermissionRequested) {
            if (mExternalLocationChangesListener != null) {
                mExternalLocationChangesListener.onLocationPermissionsDenied();
            }
        }
        // Set whether or not permission was granted, so a first check that passed also suppresses
        // later denial reports.
        locationPermissionRequested = true;

        return locationServicesPermissionGranted;
    }

    /**
     * The results of the dialog are handled in {@link Activity#onActivityResult(int, int, android.content.Intent)}
     */
    private void displayLocationSettingsRequest() {
        // Built from mLocationRequest so the settings check covers that request's priority.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);
        if (!locationSettingRequested) {
            // Set before the asynchronous call, so no later connection starts a second check.
            locationSettingRequested = true;
            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
                    final Status status = locationSettingsResult.getStatus();
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            Log.i(TAG, "All location settings are satisfied.");
                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to " +
                                    "upgrade location settings ");
                            try {
                                // Needs mContext to be an Activity; a failure to launch the dialog
                                // is only logged.
                                status.startResolutionForResult((Activity) mContext, REQUEST_LOCATION_SETTINGS);
                            } catch (IntentSender.SendIntentException e) {
                                Log.i(TAG, "PendingIntent unable to execute request.");
                            }
                            break;
                        // Neither this case nor the resolution case tells the listener; only
                        // notifyLocationServiceIsDisabledIfNeeded reports disabled services.
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            Log.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog " +
                                    "not created.");
                            break;
                    }
                }
            });
        }
    }

    /**
     * This can be used to check for location services enable or not.
     */
    private static boolean isLocationEnabled(Context context) {
        android.location.LocationManager locationManager =
                (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsProviderEnabled = false;
        boolean isNetworkProviderEnabled = false;

        // Each provider is queried in its own try, so an error on one still lets the other count.
        try {
            isGpsProviderEnabled = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }

        try {
            isNetworkProviderEnabled = locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }

        // Example: GPS off and network on gives true; only both off gives false.
        return isGpsProviderEnabled || isNetworkProviderEnabled;
    }
}
