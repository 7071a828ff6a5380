/*
 * Builds a screen-ready snapshot of a monthly weather history. The constructor copies the date
 * limits and the update text from a MonthlyHistory. It takes the image strings from the latest
 * satellite and map image objects when they are present. It wraps each daily entry in a
 * MonthlyHistoryDataViewModel, keeping source order. All state is set once at construction, and
 * only getters follow.
 */
package gr.fenvomex.freemeteo.model.history.monthly;

import gr.fenvomex.freemeteo.domain.entity.history.monthly.MonthlyHistory;
import gr.fenvomex.freemeteo.domain.entity.history.monthly.data.HistoryMonthlyData;
import gr.fenvomex.freemeteo.model.history.monthly.data.MonthlyHistoryDataViewModel;

import java.util.ArrayList;
import java.util.List;

public class MonthlyHistoryViewModel {

    /**
     * The two timestamps are boxed Longs that stay null when no source is given, so an absent
     * value is distinct from zero.
     */
    private Long lowerDateLimit = null;

    private Long currentDate = null;

    private String updatedDate = "";

    private String satelliteImage = "";

    private String mapImage = "";

    private List<MonthlyHistoryDataViewModel> data = new ArrayList<>();

    public MonthlyHistoryViewModel() {
    }

    /**
     * A null source leaves every field at its default: null timestamps, empty strings and an empty
     * list. A missing image object or data list leaves only that field at its default.
     */
    public MonthlyHistoryViewModel(final MonthlyHistory monthlyHistory) {
        this();
        if (monthlyHistory != null) {
            this.lowerDateLimit = monthlyHistory.getLowerDateLimit();
            this.currentDate = monthlyHistory.getCurrentDate();
            this.updatedDate = monthlyHistory.getUpdatedDate();

            if (monthlyHistory.getLatestSatelliteImage() != null) {
                this.satelliteImage = monthlyHistory.getLatestSatelliteImage().getImage();
            }

            if (monthlyHistory.getLatestMapImage() != null) {
                this.mapImage = monthlyHistory.getLatestMapImage().getImage();
            }

            if (monthlyHistory.getData() != null) {
                // Entries are converted one by one in iteration order, so the list order here
                // matches the source order.
                for (HistoryMonthlyData singleDayData : monthlyHistory.getData()) {
                    this.data.add(new MonthlyHistoryDataViewModel(singleDayData));
                }
            }
        }
    }

    public Long getLowerDateLimit() {
        return lowerDateLimit;
    }

    public Long getCurrentDate() {
        return currentDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public String getSatelliteImage() {
        return satelliteImage;
    }

    public String getMapImage() {
        return mapImage;
    }

    /**
     * Returns the internal list itself, not a copy, so any change a caller makes shows up in this
     * object.
     */
    public List<MonthlyHistoryDataViewModel> getData() {
        return data;
    }

}
