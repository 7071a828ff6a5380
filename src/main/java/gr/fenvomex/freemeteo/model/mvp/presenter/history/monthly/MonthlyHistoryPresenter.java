/*
 * Presents one month of weather history for a point and lets the user step or jump between months.
 * Each load asks the repository on an IO thread, handles the result on the main thread, pushes
 * titles, data, images and button states to the view, and then always loads neighbouring areas,
 * which ends with showData. The shared state is the year/month cursor, the last loaded
 * MonthlyHistory and upperTimeStampInMillis, which marks that the cursor was set from a response.
 * The first load must go through getMonthlyHistoryForCurrentMonth, because next, previous and
 * selected month do nothing until a response has set the cursor. Month limits are checked on
 * first-of-month UTC timestamps shifted by the point's UTC offset.
 */
package gr.fenvomex.freemeteo.model.mvp.presenter.history.monthly;

import android.core.logging.console.TapLogger;

import gr.fenvomex.freemeteo.common.date.DateUtils;
import gr.fenvomex.freemeteo.data.repository.ForecastRepository;
import gr.fenvomex.freemeteo.domain.entity.history.monthly.MonthlyHistory;
import gr.fenvomex.freemeteo.domain.entity.history.ranges.DateRange;
import gr.fenvomex.freemeteo.domain.entity.neighbouringArea.NeighbouringArea;
import gr.fenvomex.freemeteo.model.history.monthly.MonthlyHistoryViewModel;
import gr.fenvomex.freemeteo.model.mvp.view.history.monthly.MonthlyHistoryView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import timber.log.Timber;

public class MonthlyHistoryPresenter {

    /**
     * Pattern passed to DateUtils.formatSecondsTimestamp for the month heading shown above the
     * data.
     */
    private static final String FORMATTED_DATE_TITLE = "MMMM yyyy";
    private MonthlyHistoryView monthlyHistoryView;

    private ForecastRepository forecastRepository;
    /**
     * The last successful response; the error path sets it back to null, and most helpers read it.
     */
    private MonthlyHistory monthlyHistory;

    private long pointId;
    private long languageCode;
    private String metric;

    /**
     * Cursor month is 1-based (1..12); both values stay -1 until the first response supplies them.
     */
    private long year;
    private long month;
    private Long currentTimeStampInMillis;
    /**
     * Non-null only after setUpperDateLimitIfNotSet has copied month and year from a response; the
     * shown code never clears it again.
     */
    private Long upperTimeStampInMillis;

    public MonthlyHistoryPresenter(final MonthlyHistoryView monthlyHistoryView, final long pointId
            , final String metric, final long languageCode, final ForecastRepository forecastRepository) {
        this.monthlyHistoryView = monthlyHistoryView;

        // -1 is sent as-is to the repository on the first load, and the month and year in the
        // response then become the cursor.
        year = -1;
        month = -1;

        this.pointId = pointId;
        this.metric = metric;
        this.languageCode = languageCode;
        this.forecastRepository = forecastRepository;

        // Left null so that navigation, getMonthTitle and the button checks stay inert until the
        // first usable response.
        currentTimeStampInMillis = null;
        upperTimeStampInMillis = null;
    }

    public void init() {
        monthlyHistoryView.showStickyAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    }

    public void setCurrentTimeStamp(long currentTimeStampInMillis) {
        this.currentTimeStampInMillis = currentTimeStampInMillis;
    }

    /**
     * Also serves as the initial load, since the cursor is still -1/-1 then.
     */
    public void getMonthlyHistoryForCurrentMonth() {
        getMonthlyHistory(pointId, year, month, metric, languageCode);
    }

    public void getMonthlyHistoryForNextMonth() {
        // Without a response-derived cursor, stepping from -1 would give meaningless months.
        if(!hasUpperTimeInMillisSet()) {
            return;
        }

        // The cursor moves before the request. Whether moving is allowed is shown to the user only
        // through enableNextMonth after each load.
        nextMonth();

        getMonthlyHistory(pointId, year, month, metric, languageCode);
    }

    public void getMonthlyHistoryForPreviousMonth() {
        if(!hasUpperTimeInMillisSet()) {
            return;
        }

        previousMonth();

        getMonthlyHistory(pointId, year, month, metric, languageCode);
    }

    /**
     * Checked against the ranges of the last loaded history. If setSelectedMonth then rejects the
     * input, the request still goes out and reloads the unchanged cursor month.
     */
    public void getMonthlyHistoryForSelectedMonth(long year, final long month) {
        if(!hasUpperTimeInMillisSet()) {
            return;
        }

        if (checkIfDateHasData(month, year)) {
            setSelectedMonth(year, month);

            getMonthlyHistory(pointId, this.year, this.month, metric, languageCode);
        } else {
            // No range covers the month, so the cursor stays and no request is made.
            monthlyHistoryView.showNoDataAvailableForSelectedDate();
        }
    }

    public void hasDataPreviousMonth() {

    }

    public void onNeighbouringAreaSelected(final NeighbouringArea selectedArea) {
        // Update PointId ...
        if (selectedArea != null) {
            // The cursor month is kept. Only the point changes, and the neighbouring areas are
            // then fetched for the new point.
            pointId = selectedArea.getId();
            getMonthlyHistoryForCurrentMonth();
        }
    }

    /* Private */

    private boolean checkIfDateHasData(final long month, final long year) {
        // Returns false while no history or ranges are loaded, for example after a failed request.
        if (monthlyHistory != null && monthlyHistory.getRanges() != null) {

            // Takes a UTC calendar at the requested year and month, shifts it by the point offset,
            // truncates it to the first of the month at 00:00 UTC and converts it to seconds. For
            // example, March 2020 gives 1583020800.
            final long checkDateInSeconds = getTimeStampInMillisForMonthAndYear(getTimestampInMillisForMonthAndYearWithOffset(month, year) + getUTCOffsetInMillisSeconds()) / 1000;

            for (final DateRange dateRange : monthlyHistory.getRanges()) {
                // Both ends are inclusive. Each range bound is shifted by the offset in seconds
                // and passed through getModifierDate before the comparison.
                if ((checkDateInSeconds >= dateRange.getModifierDate(dateRange.getFrom() + getUTCOffsetInSeconds())
                        && checkDateInSeconds <= dateRange.getModifierDate(dateRange.getTo() + getUTCOffsetInSeconds()))) {
                    return true;
                }

                // Logged only for ranges that did not match.
                Timber.d("Original date:        " + String.valueOf(checkDateInSeconds));
                Timber.d("Date from:            " + String.valueOf(dateRange.getFrom() + getUTCOffsetInSeconds()));
                Timber.d("Date modifier from:   " + dateRange.getModifierDate(dateRange.getFrom() + getUTCOffsetInSeconds()));
                Timber.d("Date to:              " + String.valueOf(dateRange.getTo() + getUTCOffsetInSeconds()));
                Timber.d("Date modifier to:     " + dateRange.getModifierDate(dateRange.getTo() + getUTCOffsetInSeconds()));
            }
        }

        return false;
    }

    /**
     * The point's utcOffset is held in milliseconds, hence /1000. The method reads monthlyHistory
     * without a null check, so callers need a loaded history; without a point the offset is 0.
     */
    private long getUTCOffsetInSeconds() {
        if (monthlyHistory.getPoint() != null) {
            return monthlyHistory.getPoint().getUtcOffset() / 1000;
        }

        return 0;
    }

    /**
     * Same offset, kept in milliseconds, for the millisecond-based month comparisons.
     */
    private long getUTCOffsetInMillisSeconds() {
        if (monthlyHistory.getPoint() != null) {
            return monthlyHistory.getPoint().getUtcOffset();
        }

        return 0;
    }

    private boolean hasUpperTimeInMillisSet() {
        return upperTimeStampInMillis != null;
    }

    /**
     * Wraps over the year end: 12/2020 becomes 1/2021.
     */
    private void nextMonth() {
        month++;

        if(month > 12) {
            month = 1;

            year++;
        }
    }

    /**
     * Wraps back: 1/2021 becomes 12/2020.
     */
    private void previousMonth() {
        month--;

        if(month <= 0) {
            month = 12;

            year--;
        }
    }

    private void setSelectedMonth(final long year, final long month) {
        // Rejected input is only logged, and the cursor keeps its old value.
        if (!isValidMonth(year, month)) {
            TapLogger.d("MonthlyHistoryPresenter -> setSelectedMonth -> Invalid input ("
                    + month + ", " + year + "). Do nothing");
            return;
        }

        this.year = year;
        this.month = month;
    }

    private boolean isValidMonth(final long year, final long month) {
        // The lower bound is checked by year only, against the UTC year of the lower limit. The
        // upper bound uses the inclusive hasNextMonth, so the last month with data can be
        // selected.
        return hasUpperTimeInMillisSet()
                && month > 0
                && month <= 12
                && year >= getMinimumYear()
                && hasNextMonth(year, month);
    }

    private long getMinimumYear() {
        // 0 when the limit is unknown, which lets any positive year pass.
        if (monthlyHistory == null) {
            return 0;
        }

        if (monthlyHistory.getLowerDateLimit() == null) {
            return 0;
        }

        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        // lowerDateLimit is in seconds and Calendar wants milliseconds.
        calendar.setTimeInMillis(monthlyHistory.getLowerDateLimit() * 1000L);

        return calendar.get(Calendar.YEAR);
    }

    private void getMonthlyHistory(long pointId, long year, long month, String metric, long languageCode) {
        // Both outcomes below end in getNeighbouringAreas, whose callbacks always call showData,
        // so every showLoading is followed by showData.
        monthlyHistoryView.showLoading();

        forecastRepository.getMonthlyHistory(pointId, year, month, metric, languageCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MonthlyHistory>() {
                    @Override
                    public void accept(MonthlyHistory monthlyHistory) throws Exception {

                        // Must be stored first, because the limit, title and button helpers called
                        // next all read the field.
                        MonthlyHistoryPresenter.this.monthlyHistory = monthlyHistory;

                        // Must come before getMonthTitle and the button checks, which return "" or
                        // false while no limit is set.
                        setUpperDateLimitIfNotSet();

                        MonthlyHistoryViewModel monthlyHistoryViewModel = new MonthlyHistoryViewModel(monthlyHistory);

                        // The two branches differ only in their first call: data is passed to the
                        // view, or the empty state is shown. Titles, images and buttons are
                        // refreshed the same way in both.
                        if (monthlyHistoryViewModel.getData() != null && !monthlyHistoryViewModel.getData().isEmpty()) {
                            monthlyHistoryView.setMonthlyHistoryData(monthlyHistoryViewModel.getData());

                            monthlyHistoryView.updateToolbarTitle();
                            monthlyHistoryView.setMonthTitle(getMonthTitle());
                            monthlyHistoryView.showLastUpdateDate(getLastUpdated());
                            monthlyHistoryView.showSatelliteImage(monthlyHistoryViewModel.getSatelliteImage());
                            monthlyHistoryView.showMapImage(monthlyHistoryViewModel.getMapImage());
                            // Uses a strict comparison, so the next button turns off on the month
                            // where the last range ends.
                            monthlyHistoryView.enableNextMonth(hasNextMonthButton());
                            monthlyHistoryView.enablePreviousMonth(hasPreviousMonth());

                        } else {
                            monthlyHistoryView.showEmptyDailyHistory();
                            monthlyHistoryView.updateToolbarTitle();
                            monthlyHistoryView.setMonthTitle(getMonthTitle());
                            monthlyHistoryView.showLastUpdateDate(getLastUpdated());
                            monthlyHistoryView.showSatelliteImage(monthlyHistoryViewModel.getSatelliteImage());
                            monthlyHistoryView.showMapImage(monthlyHistoryViewModel.getMapImage());
                            monthlyHistoryView.enableNextMonth(hasNextMonthButton());
                            monthlyHistoryView.enablePreviousMonth(hasPreviousMonth());
                        }

                        getNeighbouringAreas();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Clearing the history makes checkIfDateHasData reject selections and the
                        // title fall back to no offset. The cursor and the upper limit are kept.
                        MonthlyHistoryPresenter.this.monthlyHistory = null;

                        monthlyHistoryView.showEmptyDailyHistory();

                        getNeighbouringAreas();
                    }
                });
    }

    private void setUpperDateLimitIfNotSet() {
        // Runs only once, on the first usable response. Later responses never move the cursor on
        // their own.
        if(!hasUpperTimeInMillisSet()) {
            if(monthlyHistory != null && monthlyHistory.getMonth() != null && monthlyHistory.getYear() != null) {
                currentTimeStampInMillis = getTimeStampInMillisForMonthAndYear(monthlyHistory.getMonth(), monthlyHistory.getYear());
                upperTimeStampInMillis = currentTimeStampInMillis;

                // For example, a first request with (-1, -1) that returns month 5 and year 2021
                // sets the cursor to 5/2021.
                year = monthlyHistory.getYear();
                month = monthlyHistory.getMonth();
            }
        }
    }

    private void getNeighbouringAreas() {
        forecastRepository.getNeighbouringAreas(pointId, languageCode, false, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<NeighbouringArea>>() {
                    @Override
                    public void accept(List<NeighbouringArea> neighbouringAreas) throws Exception {
                        // The list is used without a null check. An empty list hides the section
                        // rather than showing nothing.
                        if (!neighbouringAreas.isEmpty()) {
                            monthlyHistoryView.showNeighbouringAreas(neighbouringAreas);
                        } else {
                            monthlyHistoryView.hideNeighbouringAreas();
                        }

                        monthlyHistoryView.showData();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        monthlyHistoryView.hideNeighbouringAreas();

                        monthlyHistoryView.showData();
                    }
                });
    }

    /* Public ... */

    public String getMonthTitle() {
        // No title until the cursor has been set from a response.
        if(!hasUpperTimeInMillisSet()) {
            return "";
        }

        // Uses the device time zone, keeping the current time of day; only the year, month and day
        // are replaced.
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.YEAR, (int) year);
        // Calendar.MONTH is zero-based, hence month - 1.
        calendar.set(Calendar.MONTH, (int) month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        long monthInMillis = calendar.getTimeInMillis();

        if(monthlyHistory != null && monthlyHistory.getPoint() != null) {
            // Shifted by the point offset so the formatted month matches the point's local time.
            monthInMillis += monthlyHistory.getPoint().getUtcOffset();
        }

        long monthInSeconds = monthInMillis / 1000L;

        return DateUtils.formatSecondsTimestamp(monthInSeconds, FORMATTED_DATE_TITLE);
    }

    public Long getLowerDateLimit() {
        // Converts seconds to milliseconds. hasPreviousMonth unboxes this value, so it depends on
        // a loaded history with a lower limit.
        if (monthlyHistory != null && monthlyHistory.getLowerDateLimit() != null) {
            return monthlyHistory.getLowerDateLimit() * 1000L;
        }

        return null;
    }

    public Long getCurrentDate() {
        // Same seconds-to-milliseconds conversion for the current date; null when unknown.
        if (monthlyHistory != null && monthlyHistory.getCurrentDate() != null) {
            return monthlyHistory.getCurrentDate() * 1000L;
        }

        return null;
    }

    /**
     * Returns -1 until the first response has set the cursor.
     */
    public long getYear() {
        return year;
    }

    public long getMonth() {
        return month;
    }

    private String getLastUpdated() {
        // Never returns null, so the view always receives a string.
        if(monthlyHistory == null) {
            return "";
        }

        if(monthlyHistory.getUpdatedDate() == null) {
            return "";
        }

        return monthlyHistory.getUpdatedDate();
    }

    private boolean hasNextMonth() {
        return hasNextMonth(year, month);
    }

    private boolean hasNextMonthButton() {
        // Button variant: strict check against the end of the last range.
        return hasNextMonthButton(year, month);
    }

    private boolean hasPreviousMonth() {
        // Checks whether the month before the current one is not earlier than the lower date limit
        return hasPreviousMonth(getPreviousYear((int) month, (int) year), getPreviousMonth((int) month));
    }

    private boolean hasPreviousMonth(final long year, final long month) {
        TapLogger.d("Previous Date (millis) : " + String.valueOf(getTimeStampInMillisForMonthAndYear(getTimestampInMillisForMonthAndYearWithOffset(month, year) + getUTCOffsetInMillisSeconds())));
        TapLogger.d("OffsetTime (millis)    : " + String.valueOf(getTimeStampInMillisForMonthAndYear(getLowerDateLimit() + getUTCOffsetInMillisSeconds())));

        // Both the cursor side and the limit side are shifted by the offset. If the limit falls
        // in January 2015, a cursor of February 2015 checks January (equal starts, true), and a
        // cursor of January 2015 checks December 2014 (false).
        return (getTimeStampInMillisForMonthAndYear(getTimestampInMillisForMonthAndYearWithOffset(month, year) + getUTCOffsetInMillisSeconds()) >= getTimeStampInMillisForMonthAndYear(getLowerDateLimit() + getUTCOffsetInMillisSeconds()));
    }

    private boolean hasNextMonthButton(final long year, final long month) {
        if (!hasUpperTimeInMillisSet()) {
            return false;
        }

        final Calendar currentDateChecker = Calendar.getInstance();
        currentDateChecker.setTimeZone(TimeZone.getTimeZone("UTC"));

        // The end of the last entry in ranges, in seconds, serves as the latest month with data.
        // This needs a non-empty range list.
        currentDateChecker.setTimeInMillis(monthlyHistory.getRanges().get(monthlyHistory.getRanges().size() - 1).getTo() * 1000L);

        TapLogger.d("CurrentTime (millis) : " + String.valueOf(getTimeStampInMillisForMonthAndYear(getTimestampInMillisForMonthAndYearWithOffset(month, year) + getUTCOffsetInMillisSeconds())));
        TapLogger.d("OffsetTime (millis)  : " + String.valueOf(getTimeStampInMillisForMonthAndYear(currentDateChecker.getTimeInMillis() + getUTCOffsetInMillisSeconds())));

        // For example, if the last range ends in June 2021, May gives true and June gives false.
        return getTimeStampInMillisForMonthAndYear(getTimestampInMillisForMonthAndYearWithOffset(month, year) + getUTCOffsetInMillisSeconds())
                < getTimeStampInMillisForMonthAndYear(currentDateChecker.getTimeInMillis() + getUTCOffsetInMillisSeconds());
    }

    private boolean hasNextMonth(final long year, final long month) {
        if(!hasUpperTimeInMillisSet()) {
            return false;
        }

        Calendar currentDateChecker = Calendar.getInstance();
        currentDateChecker.setTimeZone(TimeZone.getTimeZone("UTC"));

        // Same upper bound as the button check, but the comparison below is inclusive.
        currentDateChecker.setTimeInMillis(monthlyHistory.getRanges().get(monthlyHistory.getRanges().size() - 1).getTo() * 1000L);

        TapLogger.d("CurrentTime (millis) : " + String.valueOf(getTimeStampInMillisForMonthAndYear(getTimestampInMillisForMonthAndYearWithOffset(month, year) + getUTCOffsetInMillisSeconds())));
        TapLogger.d("OffsetTime (millis)  : " + String.valueOf(getTimeStampInMillisForMonthAndYear(currentDateChecker.getTimeInMillis() + getUTCOffsetInMillisSeconds())));

        // With the same June 2021 end, June gives true here, so selecting the last month with data
        // is allowed.
        return (getTimeStampInMillisForMonthAndYear(getTimestampInMillisForMonthAndYearWithOffset(month, year) + getUTCOffsetInMillisSeconds()))
                <= (getTimeStampInMillisForMonthAndYear(currentDateChecker.getTimeInMillis() + getUTCOffsetInMillisSeconds()));
    }

    /**
     * Truncates to the first day at 00:00 UTC. For example, 1583107200000 (2 March 2020 UTC)
     * becomes 1583020800000.
     */
    private long getTimeStampInMillisForMonthAndYear(long timestampInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(timestampInMillis);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    /**
     * The year and month are replaced and the day from now is capped to the target month's
     * length; the time comes from now. Callers truncate the result through
     * getTimeStampInMillisForMonthAndYear(long).
     */
    private long getTimestampInMillisForMonthAndYearWithOffset(long month, long year) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, (int) year);
        calendar.set(Calendar.MONTH, (int) month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));

        return calendar.getTimeInMillis();
    }

    /**
     * Unlike the other helpers it uses the device time zone, so the start of the month is local
     * midnight.
     */
    private long getTimeStampInMillisForMonthAndYear(long month, long year) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, (int) year);
        calendar.set(Calendar.MONTH, (int) month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    /**
     * Paired with getPreviousYear, which lowers the year only when the month wraps. For example, 1
     * becomes 12, while 5 becomes 4 in the same year.
     */
    private int getPreviousMonth(int currentMonth) {
        currentMonth--;
        if (currentMonth <= 0) {
            currentMonth = 12;
        }

        return currentMonth;
    }

    private int getPreviousYear(int currentMonth, int currentYear) {
        if (currentMonth - 1 <= 0) {
            currentYear--;
        }

        return currentYear;
    }

}
