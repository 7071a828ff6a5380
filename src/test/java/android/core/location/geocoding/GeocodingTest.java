/*
 * Tests geocoding two ways. GeocoderWebApi is called directly against a local WeatherServer whose
 * address reaches it through the "geocoding.api.url" system property. FetchAddressIntentService is
 * started by TapVolutionGeocoder, and its result comes back through a ResultReceiver into
 * resultCode and resultData. The platform Geocoder is replaced by the PlatformGeocoder shadow, and
 * its static answer decides whether the platform finds anything. The @After method clears the
 * property, stops the server and resets answer, so no test sees another's state.
 */
package android.core.location.geocoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.os.ResultReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import stubs.server.WeatherServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = GeocodingTest.PlatformGeocoder.class)
public class GeocodingTest {

    /** Android's Geocoder answering one address per position when {@link #answer} is set. */
    @Implements(Geocoder.class)
    public static class PlatformGeocoder {
        /**
         * Static because Robolectric creates the shadow instances itself; while it is null,
         * getFromLocation returns an empty list, as for a position the platform cannot resolve.
         */
        static Address answer;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // maxResults is ignored: at most one address is ever returned.
            return answer == null ? Collections.<Address>emptyList() : Collections.singletonList(answer);
        }
    }

    private WeatherServer server;
    /**
     * Holds -1 until onReceiveResult stores the code the service sent.
     */
    private int resultCode = -1;
    private Bundle resultData;

    @Before
    public void startStandIn() throws Exception {
        // The server must be running before the property is built, since the property is derived
        // from its base URL.
        server = WeatherServer.start(0);
        // The geocode JSON path replaces the "/Services/mobile-app/" segment of the server's base
        // URL, so the web API calls reach this same server.
        System.setProperty("geocoding.api.url",
                server.baseUrl().replace("/Services/mobile-app/", "/maps/api/geocode/json"));
    }

    @After
    public void stopStandIn() {
        System.clearProperty("geocoding.api.url");
        server.stop();
        PlatformGeocoder.answer = null;
    }

    @Test
    public void webApiGeocodesNameAndPosition() {
        // Up to 3 results are requested, but the server answers with exactly one address for this
        // name, carrying its latitude and country code.
        List<Address> byName = GeocoderWebApi.getLocationFromString("Thessaloniki", 3);
        assertEquals(1, byName.size());
        assertEquals(40.64, byName.get(0).getLatitude(), 1e-9);
        assertEquals("GR", byName.get(0).getCountryCode());

        // Reverse lookup: the address returned for the position keeps the queried latitude, 37.97,
        // and names the locality.
        List<Address> byPosition = GeocoderWebApi.getStringFromLocation(37.97, 23.72, 1);
        assertEquals("Athens", byPosition.get(0).getLocality());
        assertEquals(37.97, byPosition.get(0).getLatitude(), 1e-9);
    }

    @Test
    public void serviceAnswersPositionFromPlatformGeocoder() {
        PlatformGeocoder.answer = new Address(Locale.getDefault());
        PlatformGeocoder.answer.setLocality("Patras");

        // With fallback off and a platform answer set, the service's addresses come only from
        // PlatformGeocoder.
        runService(location(38.25, 21.73), false);
        assertEquals(GeocodingConstants.SUCCESS_RESULT, resultCode);
        ArrayList<Address> found = resultData.getParcelableArrayList(GeocodingConstants.EXTRA_GEOCODING_ADDRESSES);
        assertEquals("Patras", found.get(0).getLocality());
    }

    @Test
    public void serviceFallsBackToWebApiOrFails() {
        // answer is null here, so the platform finds nothing and, with fallback on, "London" can
        // only come from the web API.
        runService(location(51.5, -0.12), true);
        assertEquals(GeocodingConstants.SUCCESS_RESULT, resultCode);
        ArrayList<Address> found = resultData.getParcelableArrayList(GeocodingConstants.EXTRA_GEOCODING_ADDRESSES);
        assertEquals("London", found.get(0).getLocality());

        // The same position with fallback off has no source left, so the service reports failure
        // with its error message in the bundle.
        runService(location(51.5, -0.12), false);
        assertEquals(GeocodingConstants.FAILURE_RESULT, resultCode);
        assertEquals("no address found", resultData.getString(GeocodingConstants.EXTRA_GEOCODING_ERROR_MESSAGE));
    }

    private void runService(Location location, boolean webFallback) {
        Application app = RuntimeEnvironment.getApplication();
        // With a null handler the result is delivered in-process on the sending thread, so both
        // fields are set by the time handleIntent returns, and the asserts after runService rely
        // on that.
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int code, Bundle data) {
                resultCode = code;
                resultData = data;
            }
        };
        // This call only starts the service. Robolectric records the intent without running it, so
        // the test takes the recorded intent and calls handleIntent on a service it builds itself.
        TapVolutionGeocoder.getAddressFromLocation(app, location, receiver, 1, webFallback);
        Intent started = shadowOf(app).getNextStartedService();
        // Fails early if the started intent targets any other component.
        assertTrue(started.getComponent().getClassName().endsWith("FetchAddressIntentService"));
        Robolectric.buildIntentService(FetchAddressIntentService.class, started).create().handleIntent();
    }

    private static Location location(double lat, double lng) {
        Location location = new Location("test");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }
}
