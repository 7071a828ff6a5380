package android.core.location.geocoding;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.support.v4.os.ResultReceiver;

/**
 * This methods provide a greater geocoding services availability using (a web api, for devices which do not support
 * android geocoding services) for retrieve address information to {@link Location} object.
 */
public final class TapVolutionGeocoder {

    /**
     * To get address from lat/long.
     *
     * @param context             current context.
     * @param location            location object having lat/long values.
     * @param handler             receiver of the result bundle.
     * @param maxResults          maximum number of addresses to be retrieved.
     * @param fallbackToWebServices set to true if need to fallback to web request in case of no
     *                              results.
     */
    public static void getAddressFromLocation(Context context, Location location, ResultReceiver handler,
                                              int maxResults, boolean fallbackToWebServices) {
        // Returns at once. The result arrives later through handler: SUCCESS_RESULT with
        // EXTRA_GEOCODING_ADDRESSES, or FAILURE_RESULT with EXTRA_GEOCODING_ERROR_MESSAGE. The
        // service must be declared in the manifest, and handler must not be null.
        Intent geocodingIntent = new Intent(context, FetchAddressIntentService.class);
        // A null location makes the service look for a name instead. None is set here, so the
        // result is a failure with "no address found".
        geocodingIntent.putExtra(GeocodingConstants.EXTRA_GEOCODING_LOCATION, location);
        geocodingIntent.putExtra(GeocodingConstants.EXTRA_GEOCODING_RESULT_RECEIVER, handler);
        geocodingIntent.putExtra(GeocodingConstants.EXTRA_GEOCODING_MAX_RESULTS, maxResults);
        geocodingIntent.putExtra(GeocodingConstants.EXTRA_WEB_API_RETRY_ON_NO_RESULTS, fallbackToWebServices);
        // From Android 8 on, startService from the background can throw IllegalStateException.
        context.startService(geocodingIntent);
    }

    /**
     * To get the address from place name (e.g. San Juan, Puerto Rico).
     *
     * @param context             current context.
     * @param locationName        name of the location to be geocoded.
     * @param handler             receiver of the result bundle.
     * @param maxResults          maximum number of addresses to be retrieved.
     * @param fallbackToWebServices set to true if need to fallback to web request in case of no
     *                              results.
     * */
    public static void getAddressFromLocationName(Context context, String locationName, ResultReceiver handler,
                                                  int maxResults, boolean fallbackToWebServices) {
        Intent geocodingIntent = new Intent(context, FetchAddressIntentService.class);
        // Only the name is set, so the service takes the name path. A null or empty name yields
        // FAILURE_RESULT.
        geocodingIntent.putExtra(GeocodingConstants.EXTRA_GEOCODING_LOCATION_NAME, locationName);
        geocodingIntent.putExtra(GeocodingConstants.EXTRA_GEOCODING_RESULT_RECEIVER, handler);
        geocodingIntent.putExtra(GeocodingConstants.EXTRA_GEOCODING_MAX_RESULTS, maxResults);
        geocodingIntent.putExtra(GeocodingConstants.EXTRA_WEB_API_RETRY_ON_NO_RESULTS, fallbackToWebServices);
        context.startService(geocodingIntent);
    }
}
