/*
 * Wraps a SettingsRepository and adds defaults and derived checks on top of its raw reads and
 * writes. Missing units fall back to metric, units toggle between the two stored strings, and a
 * language change is reported only once a code has been stored. Most other methods pass straight
 * through to the repository.
 */
package gr.fenvomex.freemeteo.settings;

import gr.fenvomex.freemeteo.domain.entity.forecastLocation.LastSeenLocation;

/**
 * Proxy class for handling the shared preference settings
 */

public class SettingsProxy {

    /**
     * The value saved when the metric units are used.
     */
    public static final String SETTINGS_UNITS_METRIC = "Metric";

    /**
     * The value saved when the imperial units are used.
     */
    public static final String SETTINGS_UNITS_IMPERIAL = "Imperial";

    /**
     * Settings repository instance
     */
    private SettingsRepository sharedPreferencesSettings;

    public SettingsProxy(SettingsRepository sharedPreferencesSettings) {
        this.sharedPreferencesSettings = sharedPreferencesSettings;
    }

    /**
     * A null or empty stored value is read as SETTINGS_UNITS_METRIC, but that default is not
     * written back, so the stored setting stays empty until something saves it.
     */
    public String getUnits() {
        String units = sharedPreferencesSettings.getUnits();
        if (unitsNotSaved(units))
            units = SETTINGS_UNITS_METRIC;
        return units;
    }

    public boolean hadAvailableConnectivity() {
        return sharedPreferencesSettings.hadAvailableConnectivity();
    }

    public void setAvailableConnectivityStatus(boolean status) {
        sharedPreferencesSettings.setAvailableConnectivity(status);
    }

    /**
     * The comparison is a case-sensitive equals. Any stored string other than the two constants
     * matches neither branch and is left unchanged. Since empty storage reads as metric, the first
     * toggle saves imperial.
     */
    public void toggleUnits() {
        String units = getUnits();
        if (units.equals(SETTINGS_UNITS_METRIC)) {
            setUnitsImperial();
        } else if (units.equals(SETTINGS_UNITS_IMPERIAL)) {
            setUnitsMetric();
        }
    }

    private boolean unitsNotSaved(String units) {
        return units == null || units.isEmpty();
    }

    /**
     * These package-private writers store one of the two constants and are what toggleUnits calls.
     */
    void setUnitsMetric() {
        sharedPreferencesSettings.saveUnits(SETTINGS_UNITS_METRIC);
    }

    void setUnitsImperial() {
        sharedPreferencesSettings.saveUnits(SETTINGS_UNITS_IMPERIAL);
    }

    public boolean unitsAreMetric() {
        String units = getUnits();
        return units.equals(SETTINGS_UNITS_METRIC);
    }

    public long getLanguageCode() {
        return sharedPreferencesSettings.getLanguageCode();
    }

    public void saveLanguageCode(long languageCode) {
        sharedPreferencesSettings.saveLanguageCode(languageCode);
    }

    /**
     * True only when a code was stored before and differs from the argument. -1 is what the
     * SharedPreferences repository returns when no code is saved. With nothing stored, an argument
     * of 5 gives false; with 3 stored, an argument of 5 gives true.
     */
    public boolean hasChangedLanguageCode(long languageCode) {
        long oldLanguageCode = getLanguageCode();
        return oldLanguageCode != languageCode && oldLanguageCode != -1;
    }

    public LastSeenLocation loadLastSeenLocation() {
        return sharedPreferencesSettings.loadLastSeenLocation();
    }

    public void saveLastSeenLocation(LastSeenLocation lastSeenCityHolder) {
        sharedPreferencesSettings.saveLastSeenLocation(lastSeenCityHolder);
    }
}
