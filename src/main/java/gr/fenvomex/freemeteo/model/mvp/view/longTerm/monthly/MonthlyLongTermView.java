/*
 * Contract for a monthly long-term prediction screen. One LongTermViewModel holds all predictions;
 * a failed fetch has its own error call, and neighbouring areas are shown or hidden.
 */
package gr.fenvomex.freemeteo.model.mvp.view.longTerm.monthly;

import gr.fenvomex.freemeteo.domain.entity.neighbouringArea.NeighbouringArea;
import gr.fenvomex.freemeteo.model.longTerm.LongTermViewModel;

import java.util.List;

public interface MonthlyLongTermView
{
	void showStickyAd(String adUrl);

	void showData();

	void showLoading();

	void showPredictions(LongTermViewModel predictions);

	void showErrorFetchingPredictions();

	void showNeighbouringAreas(List<NeighbouringArea> neighbouringAreas);
	void hideNeighbouringAreas();
}
