/*
 * Wraps a GoogleApiClient and the fused location API behind LocationApi; this object acts as the
 * client's connection callbacks, its failure listener and its location listener. connect stores a
 * listener, registers this object with the client and starts connecting, and the client's
 * callbacks are passed on to that listener. requestLocationUpdate stores an update listener but
 * subscribes to fused updates only when the client is connected and both location permissions are
 * granted. A call made before the connection completes therefore only stores the listener.
 * disconnect clears the connection listener, unregisters, removes updates and disconnects, while
 * destroy clears only the update listener.
 */
package gr.fenvomex.freemeteo.location;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

public class GoogleServicesLocationApi implements LocationApi, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    private ConnectionListener connectionListener;
    private LocationUpdateListener locationUpdateListener;

    public GoogleServicesLocationApi(GoogleApiClient googleApiClient, LocationRequest locationRequest) {
        this.googleApiClient = googleApiClient;
        this.locationRequest = locationRequest;
    }

    @Override
    public void connect(ConnectionListener connectionListener) {
        // Stored before connecting so that callbacks fired during the connection reach the new
        // listener; a later connect replaces it.
        this.connectionListener = connectionListener;
        // Each registration is guarded, so calling connect again does not register this object a
        // second time.
        registerConnectionCallbacksIfUnregistered();
        registerConnectionFailedListenerIfUnregistered();
        // Skipped when the client is already connected, so no new connection attempt starts.
        connectGoogleApiClientIfDisconnected();
    }

    private void connectGoogleApiClientIfDisconnected() {
        if (!googleApiClient.isConnected())
            googleApiClient.connect();
    }

    private void registerConnectionFailedListenerIfUnregistered() {
        if (!googleApiClient.isConnectionFailedListenerRegistered(this))
            googleApiClient.registerConnectionFailedListener(this);
    }

    private void registerConnectionCallbacksIfUnregistered() {
        if (!googleApiClient.isConnectionCallbacksRegistered(this))
            googleApiClient.registerConnectionCallbacks(this);
    }

    @Override
    public void disconnect() {
        // Cleared first so that callbacks raised while disconnecting are not passed on.
        connectionListener = null;
        unregisterConnectionCallbacksIfRegistered();
        unregisterConnectionFailedListenerIfRegistered();
        // Removal is guarded by the same connection and permission checks as the request, and it
        // runs before the client is disconnected.
        removeLocationUpdatesIfConnected();
        googleApiClient.disconnect();
    }

    @Override
    public void destroy() {
        // Only the update listener is dropped and the client is left as it is, so fused fixes that
        // still arrive are discarded in onLocationChanged.
        locationUpdateListener = null;
    }

    private void removeLocationUpdatesIfConnected() {
        if (googleApiClient.isConnected() &&
                ActivityCompat.checkSelfPermission(googleApiClient.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(googleApiClient.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
    }

    private void unregisterConnectionFailedListenerIfRegistered() {
        if (googleApiClient.isConnectionFailedListenerRegistered(this))
            googleApiClient.unregisterConnectionFailedListener(this);
    }

    private void unregisterConnectionCallbacksIfRegistered() {
        if (googleApiClient.isConnectionCallbacksRegistered(this))
            googleApiClient.unregisterConnectionCallbacks(this);
    }

    @Override
    public void requestLocationUpdate(LocationUpdateListener locationUpdateListener) {
        this.locationUpdateListener = locationUpdateListener;
        // If the client is not connected or either permission is missing, nothing is requested and
        // no error is reported, but the listener is still kept.
        if (googleApiClient.isConnected() &&
                ActivityCompat.checkSelfPermission(googleApiClient.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(googleApiClient.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
    }

    @Override
    public void onConnected(Bundle bundle) {
        if (connectionListener != null)
            connectionListener.onConnected();
    }

    @Override
    public void onConnectionSuspended(int i) {
        if (connectionListener != null)
            connectionListener.onSuspended();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        if (connectionListener != null)
            connectionListener.onFailed();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Null after destroy, in which case the fix is dropped.
        if (locationUpdateListener != null)
            locationUpdateListener.onLocationChanged(location);
    }
}
