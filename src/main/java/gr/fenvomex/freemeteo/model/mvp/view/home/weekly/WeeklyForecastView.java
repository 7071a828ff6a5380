/*
 * Contract for the weekly-forecast screen. It shows a list of WeeklyForecastViewModel entries, a
 * temperature chart, warnings, map and satellite images, ads, neighbouring areas and favourite
 * state. Loading is driven by boolean-carrying calls, plus a separate error state.
 */
package gr.fenvomex.freemeteo.model.mvp.view.home.weekly;

import com.github.mikephil.charting.data.Entry;

import gr.fenvomex.freemeteo.domain.entity.base.unit.MeteorologicalMeasurement;
import gr.fenvomex.freemeteo.domain.entity.neighbouringArea.NeighbouringArea;
import gr.fenvomex.freemeteo.model.home.weekly.WeeklyForecastViewModel;

import java.util.List;

public interface WeeklyForecastView
{
	void showLocationName(String locationName);

	/**
	 * Same shape as the current-forecast warning call, but here the second int is named
	 * extraordinaryWeatherTitleId rather than severity.
	 */
	void showExtraordinaryWeatherPhenomena(int extraordinaryWeatherTypeId, int extraordinaryWeatherTitleId, int iconId, String title, String text, String from, String to);
	void hideExtraordinaryWeatherPhenomena();

	void showWeeklyForecast(List<WeeklyForecastViewModel> weeklyForecastViewModels);

	/**
	 * Both loading calls take a boolean; the hide call's flag is named for a refresh of the weekly
	 * forecast.
	 */
	void showWeeklyForecastLoading(boolean isLoading);
	void hideWeeklyForecastLoading(boolean isRefreshWeeklyForecast);
	void showLoadingErrorWeeklyForecast();

	void showLastUpdateDate(String lastUpdated);

	void showSatelliteImage(String satelliteImageUrl);
	void hideSatelliteImage();

	void showMapImage(String mapImageUrl);
	void hideMapImage();

	void showTopAd(String adUrl);

	/**
	 * The parameter is named stickyAreas but holds NeighbouringArea items.
	 */
	void showNeighbouringAreas(List<NeighbouringArea> stickyAreas);
	void hideNeighbouringAreas();

	void showLocationIsFavorite();
	void showLocationNotFavorite();
	void onFavoriteChanged();

	void showNoInternetConnection();
	void hideNoInternetConnection();

	void showSatelliteMap(long locationCode, String locationName);
	void showMeteorologicalMap(long locationCode, String locationName);
	void showMeteogram(long locationCode, String locationName);

	/**
	 * The chart points use the charting library's Entry type and are passed next to a list of
	 * MeteorologicalMeasurement temperatures.
	 */
	void showTemperatureChart(List<Entry> entries, List<MeteorologicalMeasurement> temperatureMeasurements);
}
