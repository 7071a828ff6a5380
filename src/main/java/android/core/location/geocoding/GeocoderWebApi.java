package android.core.location.geocoding;

import android.location.Address;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A web API fallback for the android geocoding services.
 *
 */
public class GeocoderWebApi {
    private static final String TAG = GeocoderWebApi.class.getSimpleName();

    /**
     * {ADDRESS} is replaced with the URL-encoded location name.
     */
    private static final String URL_GEOCODE = "https://maps.google.com/maps/api/geocode/json?address={ADDRESS}" +
                                              "&ka&sensor=false";

    /**
     * Positional arguments: %1$f latitude, %2$f longitude, %3$s language. %f prints six decimals.
     */
    private static final String URL_REVERSE_GEOCODE = "https://maps.googleapis.com/maps/api/geocode/json?latlng=%1$f,%2$f" +
                                                      "&sensor=true&language=%3$s";

    private GeocoderWebApi() {
    }

    /**
     * The JVM system property geocoding.api.url, when set, replaces the address before the '?'
     * (for example a local stand-in service); the query stays as built.
     */
    private static String apiUrl(String url) {
        String base = System.getProperty("geocoding.api.url");
        return base == null ? url : base + url.substring(url.indexOf('?'));
    }

    /**
     * Returning geocoded address from location name from a web API (using a URL).
     * 
     * @param locationName   name of location to be geocoded.
     * @param maxResults     number of results to be retrieved.
     * @return   a {@link List} object containing an {@link Address}.
     */
    public static List<Address> getLocationFromString(String locationName, int maxResults) {
        // Never returns null. On failure the caller gets an empty or partly filled list.
        List<Address> addressResult = new ArrayList<Address>();
        HttpURLConnection loadedUrl = null;
        InputStream urlInputStream = null;

        try {
            // URLEncoder turns spaces into '+' and commas into %2C, so "San Juan, Puerto Rico"
            // becomes "San+Juan%2C+Puerto+Rico".
            URL url = new URL(apiUrl(URL_GEOCODE.replace("{ADDRESS}", URLEncoder.encode(locationName, "UTF-8"))));
            StringBuilder jsonStringBuilder = new StringBuilder();
            loadedUrl = (HttpURLConnection) url.openConnection();
            urlInputStream = loadedUrl.getInputStream();

            // With no charset argument, the reader decodes with the platform default charset.
            InputStreamReader inputStreamReader = new InputStreamReader(urlInputStream);
            int data = inputStreamReader.read();
            while (data != -1) {
                jsonStringBuilder.append((char)data);
                data = inputStreamReader.read();
            }

            JSONObject jsonObject = new JSONObject(jsonStringBuilder.toString());
            // No "status" check here. A missing "results" key throws, and the catch returns the
            // list as it stands.
            JSONArray jsonResults = (JSONArray) jsonObject.get("results");

            // Caps the count, e.g. 5 results with maxResults 2 gives 2. A maxResults of 0 or less
            // gives an empty list.
            for (int i = 0; i < Math.min(jsonResults.length(), maxResults); i++) {
                JSONObject jsonResultItem = jsonResults.getJSONObject(i);
                // Forward geocoding takes each address's coordinates from the result's own
                // geometry.
                double lng = jsonResultItem.getJSONObject("geometry").getJSONObject("location").getDouble("lng");
                double lat = jsonResultItem.getJSONObject("geometry").getJSONObject("location").getDouble("lat");

                Address currentAddress = new Address(Locale.getDefault());
                currentAddress.setLongitude(lng);
                currentAddress.setLatitude(lat);

                parseAddress(currentAddress, jsonResultItem);

                addressResult.add(currentAddress);
            }
        } catch (Exception e) {
            // Any exception ends parsing. Addresses added before the failure are still returned.
            Log.e(TAG, e.getLocalizedMessage(), e);
        } finally {
            release(urlInputStream, loadedUrl);
        }
        return addressResult;
    }

    /**
     * Returning geocoded information from latitude and longitude.
     *
     * @param latitude      current latitude.
     * @param longitude     current longitude.
     * @param maxResults    number of results to be retrieved.
     * @return a {@link List} object containing the results.
     */
    public static List<Address> getStringFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> addressResult = new ArrayList<Address>();
        HttpURLConnection urlConnection = null;
        InputStream urlInputStream = null;

        try {
            // Locale.ENGLISH keeps '.' as the decimal separator, so 18.4655 prints as "18.465500"
            // and not "18,465500". The language slot receives the default locale's language code.
            String address = String.format(Locale.ENGLISH, URL_REVERSE_GEOCODE, latitude, longitude,
                              Locale.getDefault().getLanguage());
            urlConnection = (HttpURLConnection) new URL(apiUrl(address)).openConnection();
            StringBuilder jsonStringBuilder = new StringBuilder();

            urlInputStream = urlConnection.getInputStream();
            InputStreamReader inputStreamReader = new InputStreamReader(urlInputStream);
            int data = inputStreamReader.read();
            while (data != -1) {
                jsonStringBuilder.append((char)data);
                data = inputStreamReader.read();
            }

            JSONObject jsonObject = new JSONObject(jsonStringBuilder.toString());

            // Only status "OK" is parsed. Any other status returns an empty list.
            if ("OK".equalsIgnoreCase(jsonObject.getString("status"))) {
                JSONArray results = jsonObject.getJSONArray("results");
                for (int i = 0; i < Math.min(results.length(), maxResults); i++) {
                    JSONObject result = results.getJSONObject(i);
                    Address currentAddress = new Address(Locale.getDefault());
                    // Reverse results are all stamped with the queried coordinates, not each
                    // result's geometry.
                    currentAddress.setLongitude(longitude);
                    currentAddress.setLatitude(latitude);

                    parseAddress(currentAddress, result);

                    addressResult.add(currentAddress);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
        } finally {
            release(urlInputStream, urlConnection);
        }
        return addressResult;
    }

    private static void release(InputStream in, HttpURLConnection connection) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                Log.e(TAG, e.getLocalizedMessage(), e);
            }
        }
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * Parse the Google's JSON information about an {@link Address} object, and set the {@link Address} elements.
     *
     * @param address    {@link Address} object to be set.
     * @param result     JSON object to be parsed.
     */
    private static void parseAddress(Address address, JSONObject result) {
        // Null input leaves the address unchanged without logging.
        if (address == null || result == null) {
            return;
        }    
        
        try {
            // If formatted_address is missing, the exception skips component parsing for this
            // result, but the address is still added by the caller.
            address.setAddressLine(0, result.getString("formatted_address"));
            JSONArray address_components = result.getJSONArray("address_components");
            parseAddressComponents( address, address_components);
            
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage(), e);  
        }
    }

    /**
     * Parse the address components from Google's {@link Address}.
     * @param address    {@link Address} object which contain the components.
     * @param addressComponents    components to be parsed.
     * @throws Exception information of {@link Exception}.
     */
    private static void parseAddressComponents(Address address, JSONArray addressComponents) throws Exception {

        if (address == null || addressComponents == null || addressComponents.length() == 0) {
            return;
        }

        for (int i = 0; i < addressComponents.length(); i++) {

            JSONObject item = addressComponents.getJSONObject(i);
            // A missing long_name or short_name throws, which stops all remaining components.
            // Fields already set are kept.
            String longName = item.getString("long_name");
            String shortName = item.getString("short_name");
            JSONArray types = item.getJSONArray("types");
            if (types == null) {
                continue;
            }

            // The break means each component fills at most one field, chosen by its first
            // recognized type. A later component with the same type overwrites an earlier one.
            for (int j = 0; j < types.length(); j++) {
                String type = types.getString(j);
                if (TextUtils.equals("route", type)) {
                    // Add thoroughfare (street name)
                    address.setThoroughfare(longName);
                    break;
                } else if (TextUtils.equals("street_number", type)) {
                    // Add Sub Thoroughfare (street number)
                    address.setSubThoroughfare(longName);
                    break;
                } else if (TextUtils.equals("country", type)) {
                    // Add Country Name
                    address.setCountryName(longName);
                    address.setCountryCode(shortName);
                    break;
                } else if (TextUtils.equals("postal_code", type)) {
                    // Add Postal Code
                    address.setPostalCode(longName);
                    break;
                } else if (TextUtils.equals("locality", type)) {
                    // Add Locality
                    address.setLocality(longName);
                    break;
                } else if (TextUtils.equals("administrative_area_level_1", type)) {
                    // Add Admin area (state)
                    address.setAdminArea(shortName);
                    break;
                }
            }
        }
    }

}
