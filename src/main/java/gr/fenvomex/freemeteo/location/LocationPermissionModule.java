/*
 * The contract for checking and requesting location permission; results passed to
 * onRequestPermissionResult reach the listener given with the request.
 */
package gr.fenvomex.freemeteo.location;

public interface LocationPermissionModule {

    boolean locationPermissionIsGranted();

    void requestLocationPermission(PermissionListener permissionListener);

    void onRequestPermissionResult(int requestCode);

    interface PermissionListener {
        void onGranted();
        void onDenied();
    }
}
