/*
 * Tests LocationManager's expiry timer and how it reports to an ExternalLocationChangesListener,
 * whose callbacks record into received, failure and expired. The constructor is given 1000 as the
 * timeout. Idling the main looper for two seconds then fires onLocationFailed once, unless a
 * location arrived first. connect is tested separately, since Play Services are absent under
 * Robolectric.
 */
package android.core.location.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.core.location.location.callbacks.ExternalLocationChangesListener;
import android.core.location.location.location.LocationManager;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationManagerTest {

    private Location received;
    private ConnectionResult failure;
    /**
     * Counts onLocationFailed calls, so a test can tell zero firings from one.
     */
    private int expired;

    private final ExternalLocationChangesListener listener = new ExternalLocationChangesListener() {
        @Override public void onConnectionFailed(ConnectionResult connectionResult) { failure = connectionResult; }
        @Override public void onConnectionSuspended(int code) { }
        @Override public void onLocationChanged(Location location) { received = location; }
        @Override public void onLocationServicesDisabled() { }
        @Override public void onLocationFailed() { expired++; }
        @Override public void onLocationPermissionsDenied() { }
    };

    @Test
    public void handsOnFixAndStopsExpiryTimer() {
        LocationManager manager = new LocationManager(RuntimeEnvironment.getApplication(), 1000, listener);
        Location fix = new Location("fused");
        fix.setLatitude(37.98);
        // The fix is fed straight into onLocationChanged; it must cancel the pending expiry, which
        // the count of 0 after two idle seconds checks.
        manager.onLocationChanged(fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertSame(fix, received);
        // The manager keeps the very object it was given, not a copy.
        assertSame(fix, manager.getLastLocation());
        assertEquals(0, expired);
    }

    @Test
    public void reportsExpiryWithoutFix() {
        // The manager is not kept, but the timer it posted to the main looper still runs when the
        // looper is idled.
        new LocationManager(RuntimeEnvironment.getApplication(), 1000, listener);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, expired);
    }

    @Test
    public void connectWithoutPlayServicesReportsFailure() throws InterruptedException {
        // Built with a timeout of 0 and no listener; the listener is given to connect instead.
        LocationManager manager = new LocationManager(RuntimeEnvironment.getApplication(), 0, null);
        manager.connect(listener);
        // The client checks for Play Services off the main thread, then posts the failure.
        for (int i = 0; i < 100 && failure == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(failure);
    }
}
