/*
 * Contract for the current-forecast screen. Four separate loading indicators are toggled
 * independently: basic description, detailed description, refresh and neighbouring areas. Most
 * readings come in show-with-string and hide pairs, so an absent value is hidden rather than
 * passed as empty text. The screen also covers favourite state and navigation to hourly, map,
 * satellite and meteogram views.
 */
package gr.fenvomex.freemeteo.model.mvp.view.home.current;

import gr.fenvomex.freemeteo.domain.entity.neighbouringArea.NeighbouringArea;
import gr.fenvomex.freemeteo.model.home.current.HourlyForecastSummaryViewModel;
import gr.fenvomex.freemeteo.model.wind.WindViewModel;

import java.util.List;

public interface CurrentForecastView
{
	void showCurrentForecastBasicDescriptionLoading();
	void hideCurrentForecastBasicDescriptionLoading();

	void showCurrentForecastDetailedDescriptionLoading();
	void hideCurrentForecastDetailedDescriptionLoading();

	void showCurrentForecastRefreshLoading();
	void hideCurrentForecastRefreshLoading();

	void showNeighbouringAreasLoading();
	void hideNeighbouringAreasLoading();

	void showBottomAd(String adUrl);
	void showTopAd(String adUrl);

	void showNoInternetConnection();
	void hideNoInternetConnection();

	/**
	 * Value and unit are set by separate calls, each taking a string.
	 */
	void showTemperatureValue(String temperatureValue);
	void showTemperatureUnit(String temperatureUnit);

	void showStationName(String stationName);

	void showLatestReport(String latestReport);
	void hideLatestReport();

	void showLocalTime(String localTime);

	void showCloudDescription(String cloudDescription);
	void hideCloudDescription();

	void showDescription(String description);

	void showLastUpdateDate(String lastUpdated);

	/**
	 * Type, severity and icon arrive as ints; title, text and the from/to range arrive as strings.
	 */
	void showExtraordinaryWeatherPhenomena(int type, int severity, int icon, String title, String text, String from, String to);
	void hideExtraordinaryWeatherPhenomena();

	void showHourlyForecastSummary(List<HourlyForecastSummaryViewModel> hourlyForecastSummary);
	void hideHourlyForecastSummary();

	void showCurrentForecastDetailedDescriptionContainer();

	void showHumidity(String humidity);
	void hideHumidity();

	void showPressure(String pressure);
	void hidePressure();

	void hidePhenomenonText();
	void showPhenomenonText(String phenomenonText);

	void hideRemarks();
	void showRemarks(String remarks);

	void showVisibility(String visibility);
	void hideVisibility();

	/**
	 * Wind takes a WindViewModel rather than a preformatted string like the other readings.
	 */
	void showWindSpeed(WindViewModel wind);
	void hideWindSpeed();

	/**
	 * Has no matching show method in this contract.
	 */
	void hideDetailsFooter();

	void showBackgroundCondition(int condition);

	/**
	 * Favourite state is set by two separate calls rather than a boolean; onFavoriteChanged below
	 * is a third, argument-free call.
	 */
	void showLocationNotFavorite();
	void showLocationIsFavorite();

	void showHourly(long locationCode, String locationName);
	void showMeteorologicalMap(long locationCode, String locationName);
	void showSatelliteMap(long locationCode, String locationName);
	/**
	 * Names the parameter locationId while its siblings use locationCode; all are long.
	 */
	void showMeteogram(long locationId, String locationName);

	void showSatelliteImage(String satelliteImageUrl);
	void hideSatelliteImage();

	void showMapImage(String mapImageUrl);
	void hideMapImage();

	void showNeighbouringAreas(List<NeighbouringArea> neighbouringAreas);
	void hideNeighbouringAreas();

	void onFavoriteChanged();
}
