/*
 * Checks location permissions from any Context, with no way to show a permission prompt. Only the
 * check does work, and it needs both coarse and fine location. The request and result methods do
 * nothing, so a listener passed in is never called.
 */
package gr.fenvomex.freemeteo.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class ContextPermissionModule implements LocationPermissionModule {

    private Context context;

    public ContextPermissionModule(Context context) {
        this.context = context;
    }

    @Override
    public boolean locationPermissionIsGranted() {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestLocationPermission(PermissionListener permissionListener) {
        // not needed
    }

    @Override
    public void onRequestPermissionResult(int requestCode) {
        // not needed
    }
}
