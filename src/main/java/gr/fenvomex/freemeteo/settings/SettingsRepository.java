/*
 * Declares storage for app settings: the unit string, language code, connectivity flag and last
 * seen location, each as a read and write pair that SettingsProxy calls.
 */
package gr.fenvomex.freemeteo.settings;

import gr.fenvomex.freemeteo.domain.entity.forecastLocation.LastSeenLocation;

/**
 * Repository for handling the shared preference settings
 */
public interface SettingsRepository {
    public String getUnits();

    public void saveUnits(String units);

    public long getLanguageCode();

    public void saveLanguageCode(long language);

    public boolean hadAvailableConnectivity();

    public void setAvailableConnectivity(boolean status);

    public void saveLastSeenLocation(LastSeenLocation lastSeenLocation);

    public LastSeenLocation loadLastSeenLocation();
}
