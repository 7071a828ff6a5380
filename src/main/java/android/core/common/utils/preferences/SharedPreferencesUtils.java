package android.core.common.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.tapvolution.common.R;

/**
 * Class for storing application settings in the default shared preferences.
 *
 */
public class SharedPreferencesUtils 
{
    /**
     * Get the GCM registration id.
     * @param context a object of type {@link android.content.Context}.
     * @return a {@link String} object.
     */
    public static String getGcmRegistrationId(Context context)
    {
        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The key is read from a string resource, so renaming or translating that resource changes
        // the key and orphans the stored value. Returns "" when nothing has been saved yet.
        return defaultPrefs.getString(context.getResources().getString(R.string.gcm_registration_id),"");
    }
    
    /**
     * Save the GCM registration id.
     * @param context a object of type {@link android.content.Context}.
     * @param registrationId a {@link String} object to save.
     */
    public static void setGcmRegistrationId(Context context, String registrationId)
    {
        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // a get right after this sees the new id.
        defaultPrefs.edit()
        .putString(context.getResources().getString(R.string.gcm_registration_id), registrationId).apply();
    }
    
    /**
     * Get initialization application info.
     * @param context a object of type {@link android.content.Context}.
     * @return true if was initialized, otherwise false.
     */
    public static boolean isInitiliazeApplication(Context context)
    {
        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false, so a fresh install reads as not initialized.
        return defaultPrefs.getBoolean(context.getResources().getString(R.string.init_state),false);
    }
    
    /**
     * Set the initialization's status of application.
     * @param context a object of type {@link android.content.Context}.
     * @param initState initialization's state.
     */
    public static void setInitiliazeApplication(Context context, boolean initState)
    {
        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        defaultPrefs.edit()
        .putBoolean(context.getResources().getString(R.string.init_state), initState).apply();
    }
    
    /**
     * Set enable push notifications.
     * @param context a object of type {@link android.content.Context}.
     * @param isNotificationsEnabled true if push notifications are enabled.
     */
    public static void enablePushNotifications(Context context, boolean isNotificationsEnabled) {
        // Uses the same resource key that arePushNotificationsEnabled reads. Both methods must
        // keep using it together.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putBoolean(context.getString(R.string.notifications_enabled), isNotificationsEnabled).apply();
    }
    
    /**
     * Get the state of push notifications.
     * @param context a object of type {@link android.content.Context}.
     * @return true if are enabled, otherwise push notifications are disabled
     */
    public static boolean arePushNotificationsEnabled(Context context) {
        // Defaults to true: notifications count as enabled until they are explicitly switched off.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.notifications_enabled), true);
    }
}
