/*
 * Home screen contract: it switches the toolbar title between current, weekly and hourly forecasts
 * and shows a background by int id. It also opens the current or weekly forecast, favourites or
 * search.
 */
package gr.fenvomex.freemeteo.model.mvp.view.home;

public interface HomeView
{
	void setToolbarTitleToCurrentForecast();
	void setToolbarTitleToWeeklyForecast();
	void setToolbarTitleToHourlyForecast();

	void showBackgroundCondition(int backgroundId);

	void showFavoriteLocations();

	void showCurrentForecast();
	void showWeeklyForecast();

	void showHomeSearchLocation();
}
