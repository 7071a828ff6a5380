/*
 * Callback contract through which the location manager reports connection problems, new fixes,
 * disabled location services, timeouts and denied permissions to its caller.
 */
package android.core.location.location.callbacks;

import android.location.Location;

import com.google.android.gms.common.ConnectionResult;

public interface ExternalLocationChangesListener {

    void onConnectionFailed(ConnectionResult connectionResult);

    void onConnectionSuspended(int code);

    void onLocationChanged(Location location);

    void onLocationServicesDisabled();

    void onLocationFailed();

    void onLocationPermissionsDenied();

}
