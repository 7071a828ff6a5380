/*
 * Drives a daily weather-history screen: it keeps the day being shown as a seconds timestamp,
 * fetches that day's history for a point through ForecastRepository on an IO thread and pushes the
 * result to DailyHistoryView on the Android main thread. The first response that has ranges seeds
 * the current day and the latest navigable day from the selected date and the last range, both
 * shifted by the point's UTC offset. Until that seed exists, most date getters return null, an
 * empty string or 0. Day navigation shifts the stored day by 86400 seconds and reloads, and range
 * and limit checks decide which navigation buttons the view enables. Every load, successful or
 * not, ends with a neighbouring-areas fetch that calls showData.
 */
package gr.fenvomex.freemeteo.model.mvp.presenter.history.daily;

import gr.fenvomex.freemeteo.common.date.DateUtils;
import gr.fenvomex.freemeteo.common.utils.FreeMeteoAppUtils;
import gr.fenvomex.freemeteo.data.repository.ForecastRepository;
import gr.fenvomex.freemeteo.domain.entity.history.daily.DailyHistory;
import gr.fenvomex.freemeteo.domain.entity.history.ranges.DateRange;
import gr.fenvomex.freemeteo.domain.entity.neighbouringArea.NeighbouringArea;
import gr.fenvomex.freemeteo.model.history.daily.DailyHistoryViewModel;
import gr.fenvomex.freemeteo.model.mvp.view.history.daily.DailyHistoryView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TimeZone;

public class DailyHistoryPresenter {

    private final static String FORMATTED_DATE = "yyyy-MM-dd";
    private final static String FORMATTED_DATE_TITLE = "EEEE, dd MMMM yyyy";
    /**
     * Seconds in one day (24 × 60 × 60), used to step the current day and to probe whether the
     * neighbouring day is within limits.
     */
    private final static long DAY_DURATION_IN_SECONDS = 86400;

    private long pointId;
    private String metric;
    private long languageCode;

    private ForecastRepository forecastRepository;

    private DailyHistoryView dailyHistoryView;

    private DailyHistory dailyHistory;

    /**
     * Day on screen as offset-shifted seconds since epoch; null until the first load or
     * setCurrentTimeStampMillis. The first-load block sets it just before upperTimeStampInSeconds,
     * so the upper-guarded arithmetic on it never unboxes null.
     */
    private Long currentTimeStampInSeconds;
    /**
     * Latest navigable day in seconds, from the end of the last range plus the offset. It stays
     * null until a response with at least one range arrives, and doubles as the initial-load flag
     * read by hasUpperTimeInSeconds.
     */
    private Long upperTimeStampInSeconds;

    public DailyHistoryPresenter(DailyHistoryView dailyHistoryView, long pointId, String metric, long languageCode, ForecastRepository forecastRepository) {
        this.forecastRepository = forecastRepository;
        this.dailyHistoryView = dailyHistoryView;

        this.currentTimeStampInSeconds = null;
        this.upperTimeStampInSeconds = null;

        this.pointId = pointId;
        this.metric = metric;
        this.languageCode = languageCode;
    }

    public void init() {
        this.dailyHistoryView.showStickyAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    }

    public void setCurrentTimeStampMillis(long currentTimeStampInMillis) {
        // Integer division drops sub-second parts, e.g. 1500 ms becomes 1 s. getDateFormatted
        // ignores this value until the upper limit is set, and the load that sets that limit
        // overwrites it.
        this.currentTimeStampInSeconds = currentTimeStampInMillis / 1000;
    }

    public void getDailyHistoryForCurrentDay() {
        // Before the first load with ranges this date is null and is passed on to the repository
        // as null.
        String date = getDateFormatted();
        getDailyHistory(pointId, date, metric, languageCode);
    }

    public void getDailyHistoryForNextDay() {
        // nextDay moves the stored day even past the upper limit; the limit is only reflected in
        // the enableNextDay flag sent to the view.
        nextDay();
        String date = getDateFormatted();
        getDailyHistory(pointId, date, metric, languageCode);
    }

    public void getDailyHistoryForPreviousDay() {
        previousDay();
        String date = getDateFormatted();
        getDailyHistory(pointId, date, metric, languageCode);
    }

    public void getDailyHistoryFromSelectedDay(long selectedTimeStampInSeconds) {
        // Shows the given day, in seconds, without updating currentTimeStampInSeconds, so later
        // next or previous steps start from the previously stored day.
        String date = getDateFormattedFromGivenTimestamp(selectedTimeStampInSeconds);
        getDailyHistory(pointId, date, metric, languageCode);
    }

    /**
     * Tells whether a millisecond timestamp falls inside any range of the last loaded history;
     * false when nothing is loaded or there are no ranges.
     */
    private boolean checkIfDateHasData(long timeStampInMillis) {

        if (dailyHistory == null || dailyHistory.getRanges() == null) {
            return false;
        }

        for (DateRange dateRange : dailyHistory.getRanges()) {
            // Range bounds are seconds; they become milliseconds and the point's offset is added
            // as milliseconds. E.g. from = 1,000 s with an offset of 7,200,000 gives 8,200,000 ms.
            long fromInMillis = dateRange.getFrom() * 1000 + getUTCOffsetInMillis();
            long toInMillis = dateRange.getTo() * 1000 + getUTCOffsetInMillis();

            // The lower check compares the raw timestamp against the helper-reduced start, while
            // the upper check reduces both sides before comparing.
            if (timeStampInMillis >= FreeMeteoAppUtils.removeHoursMinutesAndSeconds(fromInMillis, TimeZone.getTimeZone("UTC"))
                    && FreeMeteoAppUtils.removeHoursMinutesAndSeconds(timeStampInMillis, TimeZone.getTimeZone("UTC")) <= FreeMeteoAppUtils.removeHoursMinutesAndSeconds(toInMillis, TimeZone.getTimeZone("UTC"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dereferences dailyHistory without a check; checkIfDateHasData, its caller, has already made
     * sure it is non-null.
     */
    private long getUTCOffsetInMillis() {
        if (dailyHistory.getPoint() != null) {
            return dailyHistory.getPoint().getUtcOffset();
        }

        return 0;
    }

    public void getDailyHistoryForSelectedDay(long selectedDateMilliseconds) {
        // Takes milliseconds, unlike getDailyHistoryFromSelectedDay, which takes seconds. A date
        // outside every range only triggers the no-data message and leaves the stored day
        // unchanged.
        if (checkIfDateHasData(selectedDateMilliseconds)) {
            setDay(selectedDateMilliseconds);
            getDailyHistory(pointId, getDateFormatted(), metric, languageCode);
        } else {
            this.dailyHistoryView.showNoDataAvailableForSelectedDate();
        }
    }

    public String getDayTitle() {
        if (!hasUpperTimeInSeconds()) {
            return "";
        }

        return DateUtils.formatUTCSecondsTimestamp(this.currentTimeStampInSeconds, FORMATTED_DATE_TITLE);
    }

    public void onNeighbouringAreaSelected(NeighbouringArea neighbouringArea) {
        if(neighbouringArea != null) {
            // Only the point changes; the stored day and upper limit stay, so the new point is
            // loaded for the same date.
            this.pointId = neighbouringArea.getId();
            getDailyHistoryForCurrentDay();
        }
    }

    private void nextDay() {
        if (!hasUpperTimeInSeconds()) {
            return;
        }

        this.currentTimeStampInSeconds += DAY_DURATION_IN_SECONDS;
    }

    private void previousDay() {
        if (!hasUpperTimeInSeconds()) {
            return;
        }

        this.currentTimeStampInSeconds -= DAY_DURATION_IN_SECONDS;
    }

    private boolean hasNextDay() {
        if (!hasUpperTimeInSeconds()) {
            return false;
        }

        // Probes the following day. E.g. when the current and upper values fall on the same day,
        // current + 86400 lands one day later and the result is false.
        long currentTimeStampAndDurationInMillis = (this.currentTimeStampInSeconds + DAY_DURATION_IN_SECONDS) * 1000;
        long upperTimeStampInMillis = upperTimeStampInSeconds * 1000;

        return FreeMeteoAppUtils.removeHoursMinutesAndSeconds(currentTimeStampAndDurationInMillis, TimeZone.getTimeZone("UTC")) <= FreeMeteoAppUtils.removeHoursMinutesAndSeconds(upperTimeStampInMillis, TimeZone.getTimeZone("UTC"));
    }

    private boolean hasPreviousDay() {
        if (!hasUpperTimeInSeconds()) {
            return false;
        }

        long currentTimeStampAndDurationInMillis = (this.currentTimeStampInSeconds - DAY_DURATION_IN_SECONDS) * 1000;
        // The offset-applied lower limit is null if the history, its current date or its lower
        // limit is missing, and going back is then disabled.
        Long lowerTimeStampInMillis = getLowerDateLimitWithOffsetApplied();
        if (lowerTimeStampInMillis == null) {
            return false;
        }

        return FreeMeteoAppUtils.removeHoursMinutesAndSeconds(currentTimeStampAndDurationInMillis, TimeZone.getTimeZone("UTC")) >= FreeMeteoAppUtils.removeHoursMinutesAndSeconds(lowerTimeStampInMillis, TimeZone.getTimeZone("UTC"));
    }

    private void setDay(long timeStampInMillis) {
        this.currentTimeStampInSeconds = timeStampInMillis / 1000;
    }

    private void getDailyHistory (long pointId, String date, String metric, long languageCode) {
        // The loading state is only replaced once getNeighbouringAreas later calls showData.
        this.dailyHistoryView.showLoading();

        forecastRepository.getDailyHistory(pointId, date, metric, languageCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DailyHistory>() {
                    @Override
                    public void accept(final DailyHistory dailyHistory) throws Exception {
                        // Stored first so that hasNextDay, hasPreviousDay and later
                        // checkIfDateHasData calls see this response.
                        DailyHistoryPresenter.this.dailyHistory = dailyHistory;

                        // First load: take the selected day and the last available day, shifted by the point's UTC offset
                        if (dailyHistory != null && !hasUpperTimeInSeconds()) {
                            // The offset is divided by 1000 before it is added to a seconds value.
                            // While no upper limit exists, each response re-seeds the current day,
                            // so responses without ranges keep resetting it.
                            currentTimeStampInSeconds = dailyHistory.getSelectedDate();
                            if(dailyHistory.getPoint() != null) {
                                currentTimeStampInSeconds += dailyHistory.getPoint().getUtcOffset() / 1000;
                            }

                            // The last range's end is taken as the latest day that can be
                            // navigated to. This assumes ranges are in order and is skipped when there are none.
                            if (dailyHistory.getRanges() != null && !dailyHistory.getRanges().isEmpty()) {
                                upperTimeStampInSeconds = dailyHistory.getRanges().get(dailyHistory.getRanges().size() - 1).getTo();
                                if(dailyHistory.getPoint() != null) {
                                    upperTimeStampInSeconds += dailyHistory.getPoint().getUtcOffset() / 1000;
                                }
                            }
                        }

                        final DailyHistoryViewModel viewModel = new DailyHistoryViewModel(dailyHistory);

                        // Both branches send the same title, update date, images and navigation
                        // flags; they differ only in showing the empty state versus the data list.
                        if (viewModel.getData() == null || viewModel.getData().isEmpty()) {
                            dailyHistoryView.showEmptyDailyHistory();

                            dailyHistoryView.updateToolbarTitle();
                            dailyHistoryView.setDayTitle(getDayTitle());

                            dailyHistoryView.showLastUpdateDate(viewModel.getUpdatedDate());

                            dailyHistoryView.showSatelliteImage(viewModel.getSatelliteImage());
                            dailyHistoryView.showMapImage(viewModel.getMapImage());

                            dailyHistoryView.enableNextDay(hasNextDay());
                            dailyHistoryView.enablePreviousDay(hasPreviousDay());

                        } else {
                            dailyHistoryView.setDailyHistoryData(viewModel.getData());

                            dailyHistoryView.updateToolbarTitle();
                            dailyHistoryView.setDayTitle(getDayTitle());

                            dailyHistoryView.showLastUpdateDate(viewModel.getUpdatedDate());

                            dailyHistoryView.showSatelliteImage(viewModel.getSatelliteImage());
                            dailyHistoryView.showMapImage(viewModel.getMapImage());

                            dailyHistoryView.enableNextDay(hasNextDay());
                            dailyHistoryView.enablePreviousDay(hasPreviousDay());
                        }

                        // Chained after the history so the neighbouring list uses the current
                        // pointId and the view is revealed only afterwards.
                        getNeighbouringAreas();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Clearing the history makes checkIfDateHasData return false and the lower
                        // limits null, but the stored day and upper limit are kept. The
                        // neighbouring fetch still runs, so showData is reached.
                        dailyHistory = null;

                        dailyHistoryView.showEmptyDailyHistory();

                        getNeighbouringAreas();
                    }
                });
    }

    private void getNeighbouringAreas() {
        forecastRepository.getNeighbouringAreas(pointId, languageCode, false, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<NeighbouringArea>>() {
                    @Override
                    public void accept(List<NeighbouringArea> neighbouringAreas) throws Exception {
                        // An empty list hides the section, as the error path also does, and both
                        // paths end with showData.
                        if (!neighbouringAreas.isEmpty()) {
                            dailyHistoryView.showNeighbouringAreas(neighbouringAreas);
                        } else {
                            dailyHistoryView.hideNeighbouringAreas();
                        }

                        dailyHistoryView.showData();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dailyHistoryView.hideNeighbouringAreas();

                        dailyHistoryView.showData();
                    }
                });
    }

    private boolean hasUpperTimeInSeconds() {
        return upperTimeStampInSeconds != null;
    }

    public String getDateFormatted() {
        if (!hasUpperTimeInSeconds()) {
            return null;
        }

        // Uses the yyyy-MM-dd pattern, the form passed to the repository as the requested date.
        return DateUtils.formatUTCSecondsTimestamp(getCurrentDateInSeconds(), FORMATTED_DATE);
    }

    public String getDateFormattedFromGivenTimestamp(long timestamp) {
        return DateUtils.formatUTCSecondsTimestamp(timestamp, FORMATTED_DATE);
    }

    public Long getLowerDateLimit () {
        if (dailyHistory == null || dailyHistory.getLowerDateLimit() == null) {
            return null;
        }

        // Converts seconds to milliseconds without the offset, unlike
        // getLowerDateLimitWithOffsetApplied.
        return dailyHistory.getLowerDateLimit() * 1000;
    }

    public Long getLowerDateLimitWithOffsetApplied() {
        // Also requires the current date to be present, even though only the lower limit goes into
        // the result.
        if(dailyHistory == null || dailyHistory.getCurrentDate() == null || dailyHistory.getLowerDateLimit() == null) {
            return null;
        }

        long lowerDateLimitInMillis = dailyHistory.getLowerDateLimit() * 1000;
        if(dailyHistory.getPoint() != null) {
            lowerDateLimitInMillis += dailyHistory.getPoint().getUtcOffset();
        }

        return lowerDateLimitInMillis;
    }

    public Long getMaxDateLimitWithOffsetApplied() {
        if(dailyHistory == null || dailyHistory.getCurrentDate() == null) {
            // Falls back to the stored day in milliseconds, which is 0 before the first seeded
            // load.
            return getCurrentDateInMillis();
        }

        long currentDateInMillis = dailyHistory.getCurrentDate() * 1000;
        if(dailyHistory.getPoint() != null) {
            currentDateInMillis += dailyHistory.getPoint().getUtcOffset();
        }

        return currentDateInMillis;
    }

    public long getCurrentDateInMillis() {
        if (!hasUpperTimeInSeconds()) {
            return 0;
        }
        // currentTimeStampInSeconds is non-null here because it is set before the upper limit in
        // the first-load block.
        return currentTimeStampInSeconds * 1000;
    }

    public long getCurrentDateInSeconds() {
        if (!hasUpperTimeInSeconds()) {
            return 0;
        }
        return currentTimeStampInSeconds;
    }

}
