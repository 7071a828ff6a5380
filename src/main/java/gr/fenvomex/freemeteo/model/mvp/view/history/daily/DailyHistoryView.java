/*
 * Contract for a one-day weather history screen. It covers a loading state, data, an empty state
 * and a separate no-data-for-selected-date state. It also sets the day title, enables
 * previous/next navigation by boolean, and shows map and satellite images, history rows and
 * neighbouring areas.
 */
package gr.fenvomex.freemeteo.model.mvp.view.history.daily;

import gr.fenvomex.freemeteo.domain.entity.neighbouringArea.NeighbouringArea;
import gr.fenvomex.freemeteo.model.history.daily.data.DailyHistoryDataViewModel;

import java.util.List;

public interface DailyHistoryView
{
	void showStickyAd(String adUrl);

	void showData();

	void showEmptyDailyHistory();

	void showLoading();
	void showLastUpdateDate(String lastUpdate);

	void setDayTitle(String dayTitle);

	/**
	 * Each navigation arrow gets its own boolean, so the two ends of the range can be enabled or
	 * disabled separately.
	 */
	void enablePreviousDay(boolean canGoToPrevious);
	void enableNextDay(boolean canGoToNext);

	void updateToolbarTitle();
	void showNoDataAvailableForSelectedDate();

	void showMapImage(String url);

	void showSatelliteImage(String url);

	void setDailyHistoryData(List<DailyHistoryDataViewModel> dailyHistoryDataViewModels);

	void showNeighbouringAreas(List<NeighbouringArea> neighbouringAreas);
	void hideNeighbouringAreas();
}
