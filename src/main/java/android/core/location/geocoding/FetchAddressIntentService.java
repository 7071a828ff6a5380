/*
 * Resolves addresses on a background thread and replies to a ResultReceiver supplied in the
 * intent. onHandleIntent reads a Location or, when none is given, a location name, and asks the
 * platform Geocoder for up to maxResults addresses. If the intent allows it and the geocoder
 * returned nothing, it retries through GeocoderWebApi. The outcome goes back through
 * deliverResultToReceiver, either as FAILURE_RESULT with an error message or as SUCCESS_RESULT
 * with an address list; the receiver field is shared by both methods and is set anew for each
 * intent.
 */
package android.core.location.geocoding;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FetchAddressIntentService extends IntentService
{
	private static final String TAG = FetchAddressIntentService.class.getSimpleName();	
	protected ResultReceiver receiver;
	
	public FetchAddressIntentService()
	{
		super(TAG);
	}

	/**
	 * Geocodes the location or location name from the intent and sends the results to the receiver.
	 * @see android.app.IntentService#onHandleIntent(Intent)
	 */
	@Override
	protected void onHandleIntent(Intent intent) 
	{
		Geocoder geocoder = new Geocoder(this, Locale.getDefault());
		
		if(intent != null)
		{
		    Location location = intent.getParcelableExtra(GeocodingConstants.EXTRA_GEOCODING_LOCATION);
		    String locationName = intent.getStringExtra(GeocodingConstants.EXTRA_GEOCODING_LOCATION_NAME);
			// Without this extra, one address is requested.
			int maxResults = intent.getIntExtra(GeocodingConstants.EXTRA_GEOCODING_MAX_RESULTS, 1);
			// Kept in the field so deliverResultToReceiver can reach it; each handled intent
			// overwrites the previous value.
			receiver = intent.getParcelableExtra(GeocodingConstants.EXTRA_GEOCODING_RESULT_RECEIVER);
			boolean retryFromWebApi = intent.getBooleanExtra(GeocodingConstants.EXTRA_WEB_API_RETRY_ON_NO_RESULTS, false);
			
			Bundle bundle = new Bundle();
			List<Address> addresses = null;
			String errorMessage = "";
			
			try
			{
			    // A location wins over a name when both are present; with neither, addresses stays
			    // null and the result is a "no address found" failure.
			    if(location != null)
			    {
			        addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(),  maxResults);
			        
			        // The web retry runs only after the platform call returned normally; if that
			        // call threw, control jumps to a catch and no retry happens.
			        if(retryFromWebApi && (addresses == null || addresses.isEmpty()))
			            addresses = GeocoderWebApi.getStringFromLocation(location.getLatitude(), location.getLongitude(),  maxResults);
			    }
			    else if(!TextUtils.isEmpty(locationName))
			    {
			        addresses = geocoder.getFromLocationName(locationName, maxResults);
			        
			        if(retryFromWebApi && (addresses == null || addresses.isEmpty()))
			            addresses = GeocoderWebApi.getLocationFromString(locationName, maxResults);
                }
			}
			catch (IOException e) 
			{
				errorMessage = "service not available";
			}
			catch(IllegalArgumentException e)
			{
			    if(location != null)
			        Log.e(TAG, "invalid lat lng. Latitude = " + location.getLatitude() +
			              ", Longitude = " + location.getLongitude(), e);
				errorMessage = "invalid lat lng";
			}

			if (addresses  == null || addresses.size() == 0) 
			{
				// A message set by a catch is kept. Only a lookup that returned nothing without
				// throwing gets "no address found", and that includes a failed web retry, since
				// GeocoderWebApi logs its own errors and returns an empty list.
				if(TextUtils.isEmpty(errorMessage))
					errorMessage = "no address found";
				
				bundle.putString(GeocodingConstants.EXTRA_GEOCODING_ERROR_MESSAGE, errorMessage);
				deliverResultToReceiver(GeocodingConstants.FAILURE_RESULT, bundle);
			}
			else 
			{
				// putParcelableArrayList requires an ArrayList; the geocoder may return another list.
				bundle.putParcelableArrayList(GeocodingConstants.EXTRA_GEOCODING_ADDRESSES, new ArrayList<Address>(addresses));
				deliverResultToReceiver(GeocodingConstants.SUCCESS_RESULT, bundle);
			}
		}
	}
	
	/**
	 * Sends the results to the ResultReceiver.
	 * @param resultCode int.
	 * @param bundle {@link android.os.Bundle}.
	 */
	private void deliverResultToReceiver(int resultCode, Bundle bundle)
	{
		receiver.send(resultCode, bundle);
	}
}
