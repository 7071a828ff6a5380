/*
 * Requests the coarse and fine location permissions from an Activity and reports the outcome to a
 * listener. requestLocationPermission stores the listener and opens the system prompt. The
 * activity must then pass its permission result's request code to onRequestPermissionResult, which
 * checks both grants again rather than reading the prompt's result arrays.
 */
package gr.fenvomex.freemeteo.location;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class ActivityLocationPermissionModule implements LocationPermissionModule{

    /**
     * Any other request code passed to onRequestPermissionResult is ignored.
     */
    public static final int LOCATION_PERMISSION_CODE = 1;

    private static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    private Activity context;
    private PermissionListener permissionListener;

    public ActivityLocationPermissionModule(Activity context) {

        this.context = context;
    }

    @Override
    public boolean locationPermissionIsGranted() {
        // Both permissions must be granted, so a coarse-only grant returns false.
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestLocationPermission(PermissionListener permissionListener) {
        this.permissionListener = permissionListener;
        ActivityCompat.requestPermissions(context, LOCATION_PERMISSIONS, LOCATION_PERMISSION_CODE);
    }

    @Override
    public void onRequestPermissionResult(int requestCode) {

        // If requestLocationPermission was never called there is no listener, and results are
        // dropped.
        if (permissionListener == null)
            return;

        switch (requestCode)
        {
            case LOCATION_PERMISSION_CODE:

                if (locationPermissionIsGranted())
                    permissionListener.onGranted();
                else
                    permissionListener.onDenied();

                break;
        }
    }
}
