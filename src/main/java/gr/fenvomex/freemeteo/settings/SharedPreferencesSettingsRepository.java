package gr.fenvomex.freemeteo.settings;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import gr.fenvomex.freemeteo.domain.entity.forecastLocation.LastSeenLocation;

/**
 * Repository for handling the shared preference settings using {@link android.content.SharedPreferences}
 */
public class SharedPreferencesSettingsRepository implements SettingsRepository {
    /**
     * The key used when saving the setting of units being used (metric/imperial).
     */
    private static final String KEY_SETTINGS_UNITS = "key_settings_units";

    /**
     * The key used when saving the setting of language code being used.
     */
    private static final String KEY_SETTINGS_LANGUAGE_CODE = "key_settings_language_code";

    /**
     * The key used when saving the last seen location.
     */
    private static final String KEY_SETTINGS_LAST_SEEN_LOCATION = "key_settings_last_seen_location";

    /**
     * The key used when saving whether connectivity was available.
     */
    private static final String KEY_SETTINGS_CONNECTIVITY = "key_settings_connectivity";

    /**
     * Application shared preferences instance
     */
    private SharedPreferences sharedPreferences;

    public SharedPreferencesSettingsRepository(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public String getUnits() {
        // The empty default is what SettingsProxy.unitsNotSaved detects as "not saved".
        return sharedPreferences.getString(KEY_SETTINGS_UNITS, "");
    }

    @Override
    public void saveUnits(String units) {
        // apply() writes asynchronously, but later reads from the same SharedPreferences instance
        // see the new value at once.
        sharedPreferences.edit().putString(KEY_SETTINGS_UNITS, units).apply();
    }

    @Override
    public long getLanguageCode() {
        // -1 is the "never saved" sentinel that SettingsProxy.hasChangedLanguageCode relies on.
        return sharedPreferences.getLong(KEY_SETTINGS_LANGUAGE_CODE, -1);
    }

    @Override
    public void saveLanguageCode(long languageCode) {
        sharedPreferences.edit().putLong(KEY_SETTINGS_LANGUAGE_CODE, languageCode).apply();
    }

    @Override
    public boolean hadAvailableConnectivity() {
        // With no stored value, connectivity is assumed to have been available.
        return sharedPreferences.getBoolean(KEY_SETTINGS_CONNECTIVITY, true);
    }

    @Override
    public void setAvailableConnectivity(boolean status) {
        sharedPreferences.edit().putBoolean(KEY_SETTINGS_CONNECTIVITY, status).apply();
    }

    /**
     * Returns null when nothing is stored or the stored JSON cannot be parsed into
     * LastSeenLocation.
     */
    @Override
    public LastSeenLocation loadLastSeenLocation() {
        LastSeenLocation lastSeenLocation;
        try {
            // A null string here makes Gson return null rather than throw.
            String json = sharedPreferences.getString(KEY_SETTINGS_LAST_SEEN_LOCATION, null);
            lastSeenLocation = new Gson().fromJson(json, LastSeenLocation.class);
        } catch (Exception e) {
            lastSeenLocation = null;
        }

        return lastSeenLocation;
    }

    @Override
    public void saveLastSeenLocation(LastSeenLocation lastSeenLocation) {
        // Any serialization failure is swallowed, and the previously stored location stays in
        // place.
        try {
            String saveSearchInputStatsJSON = new Gson().toJson(lastSeenLocation, LastSeenLocation.class);
            sharedPreferences.edit().putString(KEY_SETTINGS_LAST_SEEN_LOCATION, saveSearchInputStatsJSON).apply();
        } catch (Exception ignored) {
        }
    }
}
