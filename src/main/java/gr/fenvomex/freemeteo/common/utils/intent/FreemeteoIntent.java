package gr.fenvomex.freemeteo.common.utils.intent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.core.common.utils.common.app.AppUtils;
import android.core.logging.console.TapLogger;
import android.net.Uri;
import android.os.Build;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.activity.home.HomeActivity;
import gr.fenvomex.freemeteo.activity.hourly.DailyForecastActivity;
import gr.fenvomex.freemeteo.activity.meteogram.MeteogramActivity;
import gr.fenvomex.freemeteo.activity.search.HomeSearchLocationActivity;

/**
 * Static helpers that build and start the app's intents; the extra keys here must match what each
 * target activity reads.
 */
public class FreemeteoIntent {

    /**
     * Open freemeteo site
     *
     * @param context Context
     */
    public static void openSite(Context context) {
        // No ActivityNotFoundException handling here, unlike openPlayStore, so a device without a
        // browser throws to the caller.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.freemeteo_site))));
    }

    /**
     * Open meteogram activity to show meteograms for the location id and location name provided
     *
     * @param context      Context
     * @param locationId   long - location id to show the meteograms
     * @param locationName String - location name to show the meteograms
     */
    public static void openMeteogram(Context context, long locationId, String locationName) {
        Intent intent = new Intent(context, MeteogramActivity.class);
        intent.putExtra("extra_forecast_location_name", locationName);
        // The id is put as a long, so the receiver must read it with getLongExtra.
        intent.putExtra("extra_forecast_location_id", locationId);
        context.startActivity(intent);
    }

    /**
     * Open play store
     */
    public static void openPlayStore(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getResources().getString(R.string.freemeteo_play_store_app))));
        } catch (ActivityNotFoundException anfe) {
            // Swallowed so a missing store or browser only logs instead of crashing.
            TapLogger.e(anfe, anfe.getMessage());
        }
    }

    /**
     * Starts the home activity with the location id provided by the calling activity.
     * Checks before calling if network is available. If context is null or network is not availabe,
     * does nothing.
     *
     * @param context          Context - calling context
     * @param forecastLocation long - forecast location id
     * @return boolean -  true/false if started HomeActivity or not
     */
    public static boolean goToHome(Context context, long forecastLocation) {
        // Returns false without starting anything when offline, letting the caller show its own
        // message.
        if (context != null && AppUtils.isNetworkAvailable(context)) {
            Intent intent;
            intent = new Intent(context, HomeActivity.class);
            intent.putExtra("extra_forecast_location_id", forecastLocation);
            context.startActivity(intent);
            return true;
        } else {
            TapLogger.d("FreemeteoIntent -> goToHome -> null context or no network available. Do nothing");
            return false;
        }
    }

    public static boolean goToHomeSearchLocation(Activity activity, String searchLocationQuery, int requestCode) {
        if (activity != null && AppUtils.isNetworkAvailable(activity)) {
            Intent i;
            i = new Intent(activity, HomeSearchLocationActivity.class);
            i.putExtra("extra_search_location_query", searchLocationQuery);

            // -1 means no result is wanted; any other value starts for result so the caller gets
            // onActivityResult with this code.
            if (requestCode != -1) {
                activity.startActivityForResult(i, requestCode);
            } else {
                activity.startActivity(i);
            }

            return true;
        } else {
            TapLogger.d("FreemeteoIntent -> goToHomeSearchLocation -> null context or no network available. Do nothing");
            return false;
        }
    }

    public static boolean goToDailyForecast(Activity activity, long forecastLocationId, String locationName, int daySelected, boolean fromWeekly) {
        if (activity != null && AppUtils.isNetworkAvailable(activity)) {
            Intent intent;
            intent = new Intent(activity, DailyForecastActivity.class);
            intent.putExtra("extra_forecast_location_id", forecastLocationId);
            intent.putExtra("extra_forecast_location_name", locationName);
            // Day index is passed through unchecked; its range is defined by
            // DailyForecastActivity.
            intent.putExtra("extra_day_selected", daySelected);
            intent.putExtra("extra_from_weekly", fromWeekly);
            activity.startActivity(intent);
            return true;
        } else {
            TapLogger.d("FreemeteoIntent -> goToDailyForecast -> null context or no network available. Do nothing");
            return false;
        }
    }

    /**
     * Adds FLAG_ACTIVITY_CLEAR_TOP only on API 23 and above; older versions get the flags back
     * unchanged.
     */
    public static int getFlags(int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return  flags | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        }

        return flags;
    }
}
