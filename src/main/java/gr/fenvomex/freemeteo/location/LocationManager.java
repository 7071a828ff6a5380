/*
 * Coordinates permission, location settings and the location connection to start and stop location
 * updates. startLocationUpdates picks one path from the current state. With permission granted and
 * location on, it reconnects the LocationApi and requests updates once connected. With permission
 * but location off, it connects and asks the provider to enable location, requesting updates if
 * that succeeds. Without permission it asks the permission module. Results reach the caller only
 * through the listeners given to the Builder; destroy clears them, so later callbacks find null
 * fields.
 */
package gr.fenvomex.freemeteo.location;

public class LocationManager {

    /**
     * Both must be set on the Builder: build checks nothing, and start and stop call them without
     * null checks.
     */
    private final LocationPermissionModule locationPermissionModule;
    private final LocationApi locationApi;

    // listeners
    private LocationApi.ConnectionListener connectionListener;
    private LocationApi.LocationUpdateListener locationUpdateListener;
    /**
     * Optional. When it is null, isLocationEnabled is false, so a start with permission granted
     * takes the enable path, which then only reports the connection.
     */
    private LocationProvider locationProvider;
    private LocationProvider.LocationEnabledListener locationEnabledListener;
    private LocationPermissionModule.PermissionListener permissionListener;

    private LocationManager(LocationPermissionModule locationPermissionModule,
                            LocationApi locationApi,
                            LocationApi.ConnectionListener connectionListener,
                            LocationApi.LocationUpdateListener locationUpdateListener,
                            LocationProvider locationProvider,
                            LocationProvider.LocationEnabledListener locationEnabledListener,
                            LocationPermissionModule.PermissionListener permissionListener) {
        this.locationPermissionModule = locationPermissionModule;
        this.locationApi = locationApi;
        this.connectionListener = connectionListener;
        this.locationUpdateListener = locationUpdateListener;
        this.locationProvider = locationProvider;
        this.locationEnabledListener = locationEnabledListener;
        this.permissionListener = permissionListener;
    }

    public void startLocationUpdates(){

        // Granted and enabled connects; granted and disabled asks for location to be enabled;
        // every case without permission, whether location is on or off, requests permission.
        if(locationGrantedAndEnabled())
            connectWithLocationApi();
        else if(locationGrantedAndDisabled())
            requestEnableLocation();
        else
            requestLocationPermission();
    }

    public void stopLocationUpdates(){
        disconnectFromLocationApi();
    }

    public void destroy() {
        // Only the manager's own fields are cleared here; the LocationApi stays connected until
        // stopLocationUpdates disconnects it.
        connectionListener = null;
        locationUpdateListener = null;
        locationProvider = null;
        permissionListener = null;
        locationEnabledListener = null;

        if (locationApi != null)
            locationApi.destroy();
    }
 
    private void connectWithLocationApi(){
        // Disconnecting first means the following connect starts from a disconnected client and
        // raises a fresh connection callback, even if an earlier start left it connected.
        locationApi.disconnect();
        locationApi.connect(new LocationApi.ConnectionListener() {
            @Override
            public void onConnected() {
                // Updates are requested only once the connection is up, since
                // GoogleServicesLocationApi skips the request on a disconnected client.
                locationApi.requestLocationUpdate(locationUpdateListener);
                if (connectionListener != null)
                    connectionListener.onConnected();
            }

            @Override
            public void onSuspended() {
                if (connectionListener != null)
                    connectionListener.onSuspended();
            }

            @Override
            public void onFailed() {
                // Without Play Services the client can't connect: the provider's GPS or network
                // fix stands in for the fused one. It may arrive at once, so the connection is
                // reported first.
                if (locationProvider != null && locationProvider.isLocationEnabled()) {
                    if (connectionListener != null)
                        connectionListener.onConnected();
                    locationProvider.requestLocationUpdate(locationUpdateListener);
                } else if (connectionListener != null)
                    connectionListener.onFailed();
            }
        });
    }

    private void disconnectFromLocationApi(){
        locationApi.disconnect();
    }

    private void requestLocationPermission(){
        // The caller's permission listener receives the result; a grant does not by itself call
        // startLocationUpdates again.
        locationPermissionModule.requestLocationPermission(permissionListener);
    }

    /**
     * Permission results arrive at the Activity, so the request code is passed through unchanged
     * and the module decides whether it matches.
     */
    public void onRequestPermissionResult(int requestCode){
        if (locationPermissionModule != null)
            locationPermissionModule.onRequestPermissionResult(requestCode);
    }

    /**
     * Unlike connectWithLocationApi, this path connects without disconnecting first. The
     * provider's settings request waits for the connection, because that check uses the connected
     * client.
     */
    private void requestEnableLocation(){
        locationApi.connect(new LocationApi.ConnectionListener() {
            @Override
            public void onConnected() {
                if (connectionListener != null)
                    connectionListener.onConnected();
                if (locationProvider != null)
                    locationProvider.requestEnableLocation(
                            new LocationProvider.LocationEnabledListener() {
                                @Override
                                public void onLocationEnabled() {
                                    // locationEnabledListener may be null after destroy(), so it
                                    // is checked before use.
                                    if (locationEnabledListener != null)
                                        locationEnabledListener.onLocationEnabled();
                                    // The API is connected at this point, so the update request
                                    // goes through on the still-open connection.
                                    locationApi.requestLocationUpdate(locationUpdateListener);
                                }

                                @Override
                                public void onLocationDisabled() {
                                    if (locationEnabledListener != null)
                                        locationEnabledListener.onLocationDisabled();
                                }
                            }
                    );
            }

            @Override
            public void onSuspended() {
                if (connectionListener != null)
                    connectionListener.onSuspended();
            }

            @Override
            public void onFailed() {
                // Unlike connectWithLocationApi, a failure here has no provider fallback.
                if (connectionListener != null)
                    connectionListener.onFailed();
            }
        });
    }

    private boolean locationGrantedAndEnabled() {
        return isLocationGranted() && isLocationEnabled();
    }

    private boolean locationGrantedAndDisabled() {
        return isLocationGranted() && !isLocationEnabled();
    }

    private boolean locationDeniedAndEnabled() {
        return !isLocationGranted() && isLocationEnabled();
    }

    /**
     * The module is asked each time rather than cached, so a grant made in system settings is seen
     * on the next start.
     */
    private boolean isLocationGranted(){
        return locationPermissionModule.locationPermissionIsGranted();
    }

    public boolean isLocationEnabled() {
        // Returns false when no provider is set.
        if (locationProvider != null)
            return locationProvider.isLocationEnabled();

        return false;
    }

    /**
     * Every setter is optional at build time; nothing is validated and unset fields stay null.
     */
    public static class Builder {

        private LocationPermissionModule locationPermissionModule;
        private LocationApi locationApi;
        private LocationApi.ConnectionListener connectionListener;
        private LocationApi.LocationUpdateListener locationUpdateListener;
        private LocationProvider locationProvider;
        private LocationProvider.LocationEnabledListener locationEnabledListener;
        private LocationPermissionModule.PermissionListener permissionListener;

        public Builder permissionModule(LocationPermissionModule permissionModule)
        {
            this.locationPermissionModule = permissionModule;
            return this;
        }

        public Builder api(LocationApi api)
        {
            this.locationApi = api;
            return this;
        }

        public Builder connectionListener(LocationApi.ConnectionListener connectionListener)
        {
            this.connectionListener = connectionListener;
            return this;
        }

        public Builder locationUpdateListener(LocationApi.LocationUpdateListener locationUpdateListener)
        {
            this.locationUpdateListener = locationUpdateListener;
            return this;
        }

        public Builder locationProvider(LocationProvider locationProvider) {
            this.locationProvider = locationProvider;
            return this;
        }

        public Builder locationEnabledListener(LocationProvider.LocationEnabledListener locationEnabledListener) {
            this.locationEnabledListener = locationEnabledListener;
            return this;
        }

        public Builder permissionListener(LocationPermissionModule.PermissionListener permissionListener) {
            this.permissionListener = permissionListener;
            return this;
        }

        public LocationManager build()
        {
            return new LocationManager(
                    locationPermissionModule,
                    locationApi,
                    connectionListener,
                    locationUpdateListener,
                    locationProvider,
                    locationEnabledListener,
                    permissionListener);
        }
    }
}
