/*
 * Checks both ways SplashActivity moves on. With both location permissions granted and a GPS fix
 * near Athens, it starts HomeActivity carrying a view model of the nearest place. When the
 * permission request is denied, it starts SearchLocationActivity. settle() alternates idling the
 * main looper with real sleeps.
 */
package gr.fenvomex.freemeteo.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import gr.fenvomex.freemeteo.activity.home.HomeActivity;
import gr.fenvomex.freemeteo.activity.search.SearchLocationActivity;
import gr.fenvomex.freemeteo.model.location.ForecastLocationViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aFixWithoutPlayServicesLeadsHomeWithTheNearestPlace() throws Exception {
        // The permissions and the simulated fix are set before the activity is built, so its first
        // location read can see them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // A point in central Athens, expected to resolve to the place named "Athens".
        fix.setLatitude(37.97);
        fix.setLongitude(23.72);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        ForecastLocationViewModel place = next.getParcelableExtra("extra_forecast_location_view_model");
        assertEquals("Athens", place.getName());
    }

    @Test
    public void aRefusedPermissionLeadsToSearch() throws Exception {
        // No permissions are granted here, so the activity asks for them.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();

        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The test answers the last request itself, denying both entries; the array holds two
        // results, one per expected permission.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        settle();

        assertEquals(SearchLocationActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** The Play Services client answers from its own thread: let it and the main looper run. */
    private static void settle() throws InterruptedException {
        // Ten rounds of idling and a 50 ms sleep, about 0.5 s of real time; it never fails on its
        // own, so a slow answer shows up as a failed assertion afterwards.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
