/*
 * Contract for one day's hourly view: a list of HourViewModel items plus the day's name.
 */
package gr.fenvomex.freemeteo.model.mvp.view.hourly;

import gr.fenvomex.freemeteo.model.hourly.HourViewModel;

import java.util.List;

public interface HourlyForecastView
{
	void showHours(List<HourViewModel> hourViewModels);
	void showDayName(String dayName);
}
