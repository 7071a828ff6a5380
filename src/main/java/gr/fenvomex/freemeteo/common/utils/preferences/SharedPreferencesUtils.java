/*
 * Reads and writes app settings in the default SharedPreferences, taking each key name from a
 * string resource. When a key is absent, the getters fall back to fixed defaults: an empty string
 * for the units id, false for each flag, -1 for the widget last update time and 0 for the
 * review-info time. The units id and the three flags are saved with apply, which returns before
 * the write reaches disk. Both time setters use commit, which writes synchronously.
 */
package gr.fenvomex.freemeteo.common.utils.preferences;

import android.content.Context;
import android.preference.PreferenceManager;

import gr.fenvomex.freemeteo.R;

public class SharedPreferencesUtils {

    public static String getSystemUnitsId(Context context) {
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getString(context.getResources().getString(R.string.preferences_system_units_id), "");
    }

    public static void setSystemUnitsId(Context context, String id) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(context.getResources().getString(R.string.preferences_system_units_id), id)
                .apply();
    }

    public static boolean isAppUpdated(Context context) {
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getBoolean(context.getResources().getString(R.string.preferences_app_updated), false);
    }

    public static void setAppUpdated(Context context, boolean updated) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(context.getResources().getString(R.string.preferences_app_updated), updated)
                .apply();
    }

    public static boolean isShowSavedLocation(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getResources().getString(R.string.preferences_saved_location), false);
    }

    /**
     * Writes the same key that isShowSavedLocation reads.
     */
    public static void setEnabledSavedLocationd(Context context, boolean showSavedLocation) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(context.getResources().getString(R.string.preferences_saved_location), showSavedLocation)
                .apply();
    }

    /**
     * Static synchronized methods all lock on the class object, so the four time accessors never
     * run at the same time as each other. The apply-based methods are not covered by that lock.
     */
    public static synchronized void setLastUpdateTime(Context context, long timeleft) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong(context.getResources().getString(R.string.preferences_widget_alarm_last_update), timeleft)
                .commit();
    }

    public static synchronized long getLastUpdateTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getLong(context.getResources().getString(R.string.preferences_widget_alarm_last_update), -1);
    }

    /**
     * The result is boxed although the stored value is a primitive long, and it is never null
     * because getLong falls back to 0.
     */
    public static synchronized Long getLastTimeShowReviewInfo(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getLong(context.getResources().getString(R.string.preferences_last_time_review_info_show), 0);
    }

    /**
     * time is unboxed when passed to putLong, so a null argument throws NullPointerException
     * before anything is written.
     */
    public static synchronized void setLastTimeShowReviewInfo(Context context, Long time) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong(context.getResources().getString(R.string.preferences_last_time_review_info_show), time)
                .commit();
    }

    /**
     * Rating stays disabled until setRatingEnabled stores true.
     */
    public static boolean isRatingEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getResources().getString(R.string.preferences_rating_enabled), false);
    }

    public static void setRatingEnabled(Context context, boolean ratingEnabled) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(context.getResources().getString(R.string.preferences_rating_enabled), ratingEnabled)
                .apply();
    }

}
