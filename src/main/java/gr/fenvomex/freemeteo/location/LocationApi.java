/*
 * A connection-based location source: a caller connects with a ConnectionListener, requests
 * updates once connected, and later disconnects, while destroy releases the update listener.
 */
package gr.fenvomex.freemeteo.location;

import android.location.Location;

public interface LocationApi {

    void connect(ConnectionListener connectionListener);

    void disconnect();

    void destroy();

    void requestLocationUpdate(LocationUpdateListener locationUpdateListener);

    interface ConnectionListener {
        void onConnected();
        void onSuspended();
        void onFailed();
    }

    interface LocationUpdateListener {
        void onLocationChanged(Location location);
    }
}
