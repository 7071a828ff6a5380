/*
 * Contract for a multi-day hourly forecast screen. It covers interstitial and sticky ads, initial
 * and refresh loading indicators, a toolbar subtitle and a no-connection state.
 */
package gr.fenvomex.freemeteo.model.mvp.view.hourly;

import gr.fenvomex.freemeteo.domain.entity.hourly.DailyForecast;

import java.util.List;

public interface DailyForecastView
{
	void showInterstitialAd(String adUrl);
	void showStickyAd(String adUrl);

	void showHourlyForecastsLoading();
	void hideHourlyForecastsLoading();

	void showRefreshHourlyForecastsLoading();
	void hideRefreshHourlyForecastLoading();

	void showToolbarSubtitle(String subtitle);

	void showNoInternetConnection();

	/**
	 * Along with the day list, the call passes the selected day's position and a flag telling
	 * whether the hourly forecasts are cleared.
	 */
	void showHourlyForecasts(List<DailyForecast> hourlyForecasts, final int selectedDayPosition, boolean shouldClearHourlyForecasts);
}
