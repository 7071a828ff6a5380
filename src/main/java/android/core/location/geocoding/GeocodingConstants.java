/*
 * Holds the result codes and intent-extra keys shared by TapVolutionGeocoder, which packs the
 * intents, and FetchAddressIntentService, which reads them and replies.
 */
package android.core.location.geocoding;

/**
 * This class contain all constants possible to have during the geolocation process.
 * */
public final class GeocodingConstants{

	/**
	 * Result codes passed to ResultReceiver.send: 0 when at least one address was found, and 1
	 * otherwise, with the reason stored under EXTRA_GEOCODING_ERROR_MESSAGE.
	 */
	public static final int SUCCESS_RESULT = 0;
	public static final int FAILURE_RESULT = 1;

	public static final String EXTRA_GEOCODING_ADDRESSES 					= "extra_geocoding_addresses";
	public static final String EXTRA_GEOCODING_RESULT_RECEIVER 				= "extra_geocoding_result_receiver";
	public static final String EXTRA_GEOCODING_ERROR_MESSAGE 				= "extra_geocoding_error_message";
	public static final String EXTRA_WEB_API_RETRY_ON_NO_RESULTS            = "extra_web_api_retry_on_no_results";

	// Reverse geocode
	static final String EXTRA_GEOCODING_LOCATION 							= "extra_geocoding_location";

	// Forward geocode
	public static final String EXTRA_GEOCODING_LOWER_LEFT_LAT_LON 	        = "extra_geocoding_lower_left_lat_lon";
	public static final String EXTRA_GEOCODING_UPPER_RIGHT_LAT_LON          = "extra_geocoding_upper_right_lat";
	/**
	 * Package-private, so only classes in this package can build or read this extra and the
	 * max-results one.
	 */
	static final String EXTRA_GEOCODING_LOCATION_NAME                       = "extra_geocoding_location_name";

	static final String EXTRA_GEOCODING_MAX_RESULTS                         = "extra_geocoding_max_results";
}
