/*
 * Contract for a weather widget's setup screen. It covers a progress indicator, a no-connection
 * state and either an empty state or a list of forecast locations. Separate controls show or hide
 * the time and date fields and set whether each is shown. It also selects the widget background
 * and the unit system.
 */
package gr.fenvomex.freemeteo.model.mvp.view.configuration;

import gr.fenvomex.freemeteo.model.mvp.presenter.weather.widget.configuration.WidgetConfigurationForecastLocationViewModel;

import java.util.List;

public interface WeatherWidgetConfigurationView
{
	void showProgress();

	void hideProgress();

	void showNoConnectionAvailable();

	/**
	 * The error message is passed in as a plain string.
	 */
	void sendAnalyticsSomethingWrong(final String errorMessage);

	void showEmptyForecastLocations();

	void showWidgetConfigurationForecastLocations(List<WidgetConfigurationForecastLocationViewModel> widgetConfigurationForecastLocationViewModels);

	void showTimeField();

	void hideTimeField();

	void shouldShowTime(boolean isChecked);

	void showDateField();

	void hideDateField();

	void shouldShowDate(boolean isChecked);

	/**
	 * The background is either an icon, which takes no argument, or a colour given by an int id
	 * through selectShowBackgroundColor.
	 */
	void selectShowBackgroundIcon();

	void selectShowBackgroundColor(int backgroundColorId);

	void showMetric();

	void showImperial();
}
