/*
 * Month-based counterpart of the daily history contract, with month titles and previous/next month
 * navigation. It keeps the same loading, empty, no-data, image and neighbouring-area calls.
 */
package gr.fenvomex.freemeteo.model.mvp.view.history.monthly;

import gr.fenvomex.freemeteo.domain.entity.neighbouringArea.NeighbouringArea;
import gr.fenvomex.freemeteo.model.history.monthly.data.MonthlyHistoryDataViewModel;

import java.util.List;

public interface MonthlyHistoryView
{
	void showStickyAd(String adUrl);

	void showData();

	/**
	 * Keeps the daily name even though it belongs to the monthly screen.
	 */
	void showEmptyDailyHistory();

	void showLoading();

	void showLastUpdateDate(String lastUpdate);

	void setMonthTitle(String monthTitle);

	void enablePreviousMonth(boolean canGoToPrevious);
	void enableNextMonth(boolean canGoToNext);

	void updateToolbarTitle();

	void showMapImage(String url);

	void showSatelliteImage(String url);

	/**
	 * The parameter is named dailyHistoryDataViewModels, but its element type is
	 * MonthlyHistoryDataViewModel.
	 */
	void setMonthlyHistoryData(List<MonthlyHistoryDataViewModel> dailyHistoryDataViewModels);

	void showNeighbouringAreas(List<NeighbouringArea> neighbouringAreas);
	void hideNeighbouringAreas();

	void showNoDataAvailableForSelectedDate();
}
