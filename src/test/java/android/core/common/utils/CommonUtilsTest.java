/*
 * Exercises four helper areas under Robolectric with a plain Application: hashing, the location
 * permission check, preference storage and URL parsing. Each test stands alone. The hash and URL
 * tests need no context. The permission and preference tests use the Robolectric application,
 * whose shadow grants and denies permissions and backs the shared preferences.
 */
package android.core.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.core.common.utils.hash.HashUtils;
import android.core.common.utils.permissions.Permission;
import android.core.common.utils.preferences.SharedPreferencesUtils;
import android.core.common.utils.url.scheme.URLScheme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonUtilsTest {

    @Test
    public void hashesKnownText() {
        HashUtils hash = HashUtils.getInstance();
        // The MD5 and MD4 digests are compared as uppercase hex and SHA-256 as lowercase hex, so
        // the methods format their output differently and a change of case breaks these asserts.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", hash.hashDependsOnMD5Algorithm("abc"));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                hash.hashDependsOnSHA256Algorithm("abc"));
        assertEquals("A448017AAF21D8525FC10AE87AA6729D", hash.hashDependsOnMD4Algorithm("abc"));
    }

    @Test
    public void locationPermissionGrantedAndDenied() {
        Application app = RuntimeEnvironment.getApplication();
        // With fine location alone the check is false, adding coarse makes it true, and revoking
        // fine makes it false again, so the check needs both permissions and not just one.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertFalse(Permission.checkLocationServicesPermission(app));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertTrue(Permission.checkLocationServicesPermission(app));
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertFalse(Permission.checkLocationServicesPermission(app));
    }

    @Test
    public void preferencesKeepValues() {
        Application app = RuntimeEnvironment.getApplication();
        // Read before any write, so an unset push preference counts as enabled.
        assertTrue(SharedPreferencesUtils.arePushNotificationsEnabled(app));
        SharedPreferencesUtils.enablePushNotifications(app, false);
        SharedPreferencesUtils.setGcmRegistrationId(app, "id-1");
        assertFalse(SharedPreferencesUtils.arePushNotificationsEnabled(app));
        assertEquals("id-1", SharedPreferencesUtils.getGcmRegistrationId(app));
    }

    @Test
    public void urlSchemeSplitsAndValidates() throws Exception {
        // The URL is split into parts: the port comes from the authority as the int 8080, the path
        // "/a/b" excludes the query, and the query "x=1" excludes the leading '?'.
        URLScheme url = new URLScheme("http://example.org:8080/a/b?x=1");
        assertTrue(url.isValid());
        assertEquals(8080, url.getPort());
        assertEquals("/a/b", url.getPath());
        assertEquals("x=1", url.getQuery());
        // A scheme followed by a relative part with no "//" authority must be reported invalid.
        assertFalse(new URLScheme("file:relative").isValid());
    }
}
