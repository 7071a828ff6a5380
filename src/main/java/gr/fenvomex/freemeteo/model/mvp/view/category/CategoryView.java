/*
 * Screen contract for a location-based menu: it receives location and unit changes, switches
 * between imperial and metric display, toggles a location-loading indicator and connects or
 * disconnects a location manager. Its navigation methods each take a numeric location code and a
 * display name.
 */
package gr.fenvomex.freemeteo.model.mvp.view.category;

public interface CategoryView
{
	void onLocationChanged(long locationCode);
	/**
	 * Carries no value, unlike onLocationChanged, so the call itself does not pass the new units.
	 */
	void onUnitsChanged();

	void showImperial();
	void showMetric();

	void showLocationLoading();
	void hideLocationLoading();

	void connectLocationManager();
	void disconnectLocationManager();

	void showHome();
	void onShowSearch();

	/**
	 * The first parameter is named locationId here, while the other navigation methods below call
	 * it locationCode; both are long.
	 */
	void showMeteogram(long locationId, String locationName);

	void showWeeklyLongTerm(long locationCode, String locationName);
	void showMonthlyLongTerm(long locationCode, String locationName);

	void showSatelliteMap(long locationCode, String locationName);
	void showMeteorologicalMap(long locationCode, String locationName);
	void showHourlyForecast(long locationCode, String locationName);
	void showMonthlyHistory(long locationCode, String locationName);
	void showDailyHistory(long locationCode, String locationName);
}
