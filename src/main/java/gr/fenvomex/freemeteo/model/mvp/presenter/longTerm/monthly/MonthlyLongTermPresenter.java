package gr.fenvomex.freemeteo.model.mvp.presenter.longTerm.monthly;

import gr.fenvomex.freemeteo.common.date.DateUtils;
import android.core.logging.console.TapLogger;

import gr.fenvomex.freemeteo.data.repository.ForecastRepository;
import gr.fenvomex.freemeteo.domain.entity.longTerm.LongTerm;
import gr.fenvomex.freemeteo.domain.entity.neighbouringArea.NeighbouringArea;
import gr.fenvomex.freemeteo.model.longTerm.LongTermViewModel;
import gr.fenvomex.freemeteo.model.mvp.view.longTerm.monthly.MonthlyLongTermView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;

/**
 * Presenter for Seasonal Forecasts
 */
public class MonthlyLongTermPresenter {

    // ========== Constants ============================================================================================================

    private static final String DATE_NEXT_PREVIOUS_FORMAT = "MMMM yyyy";               // next month format

    // ========== Members ==============================================================================================================

    private ForecastRepository          forecastRepository;                             // Repository for data

    /**
     * Identifies the location sent to the repository. It is replaced when a neighbouring area is
     * selected, so later fetches use the new point.
     */
    private long                        pointId;                                        // Point identifier
    private String                      metric;                                         // Metric
    private long                        languageCode;                                   // Language Code of forecast

    /**
     * Null means no month has been chosen yet and the request asks for the default. Once a
     * response with a period arrives, it holds that period's month (1..12).
     */
    private Integer                     month;                                          // month data

    /**
     * The last response. It is set to null when a fetch yields no view model. The title and
     * navigation helpers read it.
     */
    private LongTerm                    longTerm;                                       // data

    private MonthlyLongTermView         monthlyLongTermView;                            // View to push data


    // ========== Constructors =========================================================================================================

    /**
     * Constructor
     * @param monthlyLongTermView       view to present
     * @param forecastRepository        forecastRepository
     * @param pointId                   point identifier
     * @param metric                    metric system in use
     * @param languageCode              language code
     */
    public MonthlyLongTermPresenter(MonthlyLongTermView monthlyLongTermView,
                                    ForecastRepository forecastRepository,
                                    long pointId, String metric,
                                    long languageCode) {

        // The month is filled in here only to satisfy the int parameter. It is reset to null on
        // the next line, so the first request carries a null month.
        this(monthlyLongTermView, forecastRepository, pointId, 1, metric, languageCode);
        month = null;

    }

    /**
     * Constructor
     * @param monthlyLongTermView   view to present
     * @param forecastRepository    forecastRepository
     * @param pointId               point identifier
     * @param month                 month identifier
     * @param metric                metric system in use
     */
    public MonthlyLongTermPresenter(MonthlyLongTermView monthlyLongTermView,
                                    ForecastRepository forecastRepository,
                                    long pointId, int month, String metric,
                                    long languageCode) {

        this.monthlyLongTermView = monthlyLongTermView;
        this.forecastRepository = forecastRepository;

        // Set initial data
        this.month = month;
        this.pointId = pointId;
        this.metric = metric;
        this.languageCode = languageCode;

    }

    // ========== Life Cycle ===========================================================================================================

    /**
     * Initialize
     */
    public void init() {
        // The ad unit id is passed to the view exactly as written.
        monthlyLongTermView.showStickyAd("YOUR_AD_UNIT_ID");
    }

    // ========== 1st Data Fetching Call Point ==========================================================================================

    /**
     * Get the Long Term Monthly Forecast for current month
     */
    public void getLongTermPredictionsForCurrentMonth() {
        // Uses the Integer overload, so a null month (the default constructor) reaches the
        // repository unchanged.
        getLongTermPredictions(pointId, languageCode, metric, month);
    }

    /**
     * Get the Long Term Monthly Forecast for Next Month
     */
    public void getLongTermPredictionsForNextMonth() {

        // Set next month
        month = nextMonth(month);

        // Get Predictions for next month
        getLongTermPredictions(pointId, languageCode, metric, month);

    }

    /**
     * Get the Long Term Monthly Forecast for Previous Month
     */
    public void getLongTermPredictionsForPreviousMonth() {

        // Set previous month
        month = previousMonth(month);

        // Get Predictions for previous month
        getLongTermPredictions(pointId, languageCode, metric, month);

    }

    /**
     * Get the Long Term Monthly Forecast for a Selected Month
     * @param selectedMonth     the selected month
     */
    public void getLongTermPredictionsForSelectedMonth(int selectedMonth) {

        // Set selected month
        setSelectedMonth(selectedMonth);

        // Get Predictions for selected month
        getLongTermPredictions(pointId, languageCode, metric, month);

    }

    // Check for current month

    /**
     * Detect current month
     * @return          current month
     */
    private int getCurrentMonth() {

        // Calendar
        Calendar calendar = Calendar.getInstance();

        // Get current month
        int currentMonth = calendar.get(Calendar.MONTH) + 1;

        // Check if we should proceed to the next month
        return shouldProceedToNextMonth(calendar) ? nextMonth(currentMonth) : currentMonth;

    }

    /**
     * Detect if we should proceed to next month
     * @param calendar  calendar
     * @return          true if we should proceed
     */
    private boolean shouldProceedToNextMonth(Calendar calendar) {

        // Check initial data
        if (calendar == null)
            return false;

        // Calculate number of days that left for the end of current month
        int remainingDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - calendar.get(Calendar.DAY_OF_MONTH);

        // Should proceed to next month
        return remainingDays <= 7;

    }

    // ========== 2nd Data Fetching Call Point =========================================================================================

    /**
     * Get the Long Term Monthly Forecast for current month
     */
    public void getLongTermPredictionsForCurrentMonth(Consumer<LongTermViewModel> onSuccess, Consumer<? super Throwable> onError) {

        // Get Predictions for current month
        getLongTermPredictions(pointId, languageCode, metric, month, onSuccess, onError);

    }

    /**
     * Get the Long Term Monthly Forecast for Next Month
     */
    public void getLongTermPredictionsForNextMonth(Consumer<LongTermViewModel> onSuccess, Consumer<? super Throwable> onError) {

        // Set next month
        month = nextMonth(month);

        // Get Predictions for next month
        getLongTermPredictions(pointId, languageCode, metric, month, onSuccess, onError);

    }

    /**
     * Get the Long Term Monthly Forecast for Previous Month
     */
    public void getLongTermPredictionsForPreviousMonth(Consumer<LongTermViewModel> onSuccess, Consumer<? super Throwable> onError) {

        // Set previous month
        month = previousMonth(month);

        // Get Predictions for previous month
        getLongTermPredictions(pointId, languageCode, metric, month, onSuccess, onError);

    }

    /**
     * Get the Long Term Monthly Forecast for a Selected Month
     * @param selectedMonth     the selected month
     */
    public void getLongTermPredictionsForSelectedMonth(int selectedMonth, Consumer<LongTermViewModel> onSuccess,
                                                       Consumer<? super Throwable> onError) {

        // Set selected month
        setSelectedMonth(selectedMonth);

        // Get Predictions for selected month
        getLongTermPredictions(pointId, languageCode, metric, month, onSuccess, onError);

    }

    // ========== Month Helper =========================================================================================================

    /**
     * Set selected month (if valid)
     * @param selectedMonth     the selected month
     */
    private void setSelectedMonth(int selectedMonth) {

        // Validate selected month
        if (!isValidMonth(selectedMonth)) {
            // An invalid selection leaves month unchanged. The caller still fetches, so it reloads
            // the month already held.
            TapLogger.d("MonthlyLongTermPresenter -> setSelectedMonth -> Invalid input ("
                    + selectedMonth + "). Do nothing");
            // Returning here keeps month within 1..12 whenever it was already valid.
            return;
        }

        // Set selected month
        this.month = selectedMonth;

    }

    /**
     * Get current month
     * @return          current month
     */
    public int getMonth() {
        // Reads the field that checkMonthInitialized keeps in line with the last response's
        // period.
        return month;
    }

    /**
     * Get next month text
     * @return          rendered next month
     */
    public String getNextMonthTitle() {

        // Calendar
        Calendar calendar = Calendar.getInstance();

        // Get year & month
        int _year = longTerm.getPeriod().getYear();
        // Works from the period the server returned, not from the month field, so the title
        // matches the data on screen.
        int _month = nextMonth(longTerm.getPeriod().getMonth());

        // Set year and month
        _year = _month == 1 ? _year + 1 : _year;
        // Calendar months are zero-based, so month 1..12 maps to 0..11. Next after December is
        // January, with the year already raised above.
        calendar.set(Calendar.MONTH, _month - 1);
        calendar.set(Calendar.YEAR, _year);
        // Day 1 keeps set() from rolling over. For example, on the 31st, setting February would
        // otherwise land in March.
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        // Render next month
        return DateUtils.formatSecondsTimestamp(calendar.getTimeInMillis() / 1000, DATE_NEXT_PREVIOUS_FORMAT);

    }

    /**
     * Get previous month text
     * @return          rendered previous month
     */
    public String getPreviousMonthTitle() {

        // Calendar
        Calendar calendar = Calendar.getInstance();

        // Get year & month
        int _year = longTerm.getPeriod().getYear();
        // Like the next title, this steps back from the returned period. January goes to December
        // of the previous year.
        int _month = previousMonth(longTerm.getPeriod().getMonth());

        // Set year and month
        _year = _month == 12 ? _year - 1 : _year;
        // Zero-based Calendar month. Setting day 1 below keeps a short month from overflowing into
        // the one after it.
        calendar.set(Calendar.MONTH, _month - 1);
        calendar.set(Calendar.YEAR, _year);
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        // Render previous month
        return DateUtils.formatSecondsTimestamp(calendar.getTimeInMillis() / 1000, DATE_NEXT_PREVIOUS_FORMAT);

    }

    /**
     * Get view model to show in picker
     * @return          view model
     */
    public LongTermViewModel getCurrentDateForPicker() {

        // Validate data
        if (!isInitialized())
            return null;

        // Only built when a period is present, so the picker gets a fully initialized model or
        // null.
        return new LongTermViewModel(longTerm);

    }

    /**
     * Get current date in seasonal data
     * @return          current date
     */
    public Long getCurrentDate() {
        // Null until a response arrives, and again after a fetch returns no data.
        return longTerm != null ? longTerm.getCurrentDate() : null;
    }

    /**
     * May return null before the first response or after an empty one.
     */
    public LongTerm getLongTerm() {
        return longTerm;
    }

    /**
     * Check if there is next month
     * @return          true if there is next month
     */
    public boolean hasNextMonth() {

        // Check initial data
        if (!isInitialized())
            return false;
        // Already covered by isInitialized. Kept so each check stands on its own.
        if (longTerm == null || longTerm.getPeriod() == null)
            return false;

        // Get year & month
        int _year = longTerm.getPeriod().getYear();
        int _month = nextMonth(longTerm.getPeriod().getMonth());

        // Stepping from December to January moves into the next year. For example, 2024/12 gives
        // 2025/1.
        _year = _month == 1 ? _year + 1 : _year;

        // fvm and fvy mark the first month the data covers. The range allowed is that month plus
        // the 11 months after it.
        int fvm = longTerm.getFirstValidMonth();
        int fvy = longTerm.getFirstValidYear();

        // Months are counted on one scale as year*12 + month. With a first valid month of 2024/3,
        // the bound is 24288+3+12 = 24303. 2025/2 gives 24302, so it is allowed; 2025/3 gives
        // 24303, so it is not. This allows 12 months in total.
        return (fvy * 12) + fvm + 12 > (_year * 12) + _month;

    }

    /**
     * Check if there is pevious month
     * @return         true if there is previous month
     */
    public boolean hasPreviousMonth() {

        // Check initial data
        if (!isInitialized())
            return false;
        // Navigation needs a period. Without one, both directions report false.
        if (longTerm == null || longTerm.getPeriod() == null)
            return false;

        // Get year & month
        int _year = longTerm.getPeriod().getYear();
        // Stepping back from January gives December, and the year drops on the next line.
        int _month = previousMonth(longTerm.getPeriod().getMonth());

        // Set year and month
        _year = _month == 12 ? _year - 1 : _year;

        // Check for first valid month
        int fvm = longTerm.getFirstValidMonth();
        // The earliest month that may be shown. Stepping back is allowed down to and including it.
        int fvy = longTerm.getFirstValidYear();

        // Uses the same year*12 + month scale as hasNextMonth. With a first valid month of 2024/3,
        // a previous month of 2024/3 (24291 >= 24291) is allowed and 2024/2 is not.
        return (_year * 12) + _month >= (fvy * 12) + fvm;

    }

    // ========== Get Predictions ======================================================================================================

    /**
     * Get the Long Term Predictions
     * @param pointId           Point identifier
     * @param metric            metric system in use
     * @param month             month number
     */
    private void getLongTermPredictions(long pointId, long languageCode, String metric, Integer month,
                                        Consumer<LongTermViewModel> onSuccess,
                                        Consumer<? super Throwable> onError) {

        // A null onSuccess falls back to the view-driven path, with its loading and error
        // handling. Otherwise the caller's consumers receive the result directly, and the view is
        // not touched.
        if (onSuccess != null)
             getLongTermPredictionsObservable(pointId, languageCode, metric, month)
                    .subscribe(onSuccess, onError);
        else
            getLongTermPredictions(pointId, languageCode, metric, month);

    }

    /**
     * Get the Long Term Monthly Predictions
     * @param pointId           Point identifier
     * @param metric            Metric system in use
     */
    private Observable<LongTermViewModel> getLongTermPredictionsObservable(long pointId, long languageCode,
                                                                           String metric, Integer month) {

        // subscribeOn(io) runs the repository call off the main thread, and this map runs on the
        // main thread. The stored longTerm and month are replaced before any subscriber sees the result.
        return forecastRepository.getLongTermMonthly(pointId, languageCode, metric, month)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<LongTerm, LongTermViewModel>() {
                    // Stores the response first, so month follows the server's period. Later
                    // next/previous steps start from what was returned, not from what was asked
                    // for.
                    @Override
                    public LongTermViewModel apply(LongTerm longTerm) throws Exception {

                        // update long term data
                        updateLongTerm(longTerm);

                        // Set month
                        checkMonthInitialized();

                        // Check for valid data
                        if (longTerm == null)
                            return null;

                        // The view model wraps the same LongTerm now held by the presenter.
                        return new LongTermViewModel(longTerm);

                    }
                });

    }

    /**
     * Get the Long Term Monthly Predictions
     * @param pointId           Point identifier
     * @param metric            Metric system in use
     */
    private void getLongTermPredictions(long pointId, long languageCode, String metric, Integer month) {

        // Show loading
        monthlyLongTermView.showLoading();

        // Get Predictions
        Observable<LongTermViewModel> monthlyLongTermObservable = getLongTermPredictionsObservable(pointId, languageCode,
                                                                    metric, month);

        // Subscriber
        monthlyLongTermObservable.subscribe(new Consumer<LongTermViewModel>() {
            // Runs on the main thread because of observeOn. Either branch ends by loading
            // neighbouring areas, so showData is always reached.
            @Override
            public void accept(LongTermViewModel monthlyLongTermViewModel) throws Exception {

                // Check for valid data
                if (monthlyLongTermViewModel == null) {

                    // null data
                    updateLongTerm(null);

                    // display error
                    monthlyLongTermView.showErrorFetchingPredictions();

                } else {

                    // display data
                    monthlyLongTermView.showPredictions(monthlyLongTermViewModel);

                }

                // check for neighbouring areas
                getNeighbouringAreas();

            }
        }, new Consumer<Throwable>() {
            // On failure the previous longTerm is kept. The error is shown, and the neighbouring
            // areas are still requested so the screen leaves its loading state.
            @Override
            public void accept(Throwable throwable) throws Exception {

                // display error
                monthlyLongTermView.showErrorFetchingPredictions();

                // check for neighbouring areas
                getNeighbouringAreas();

            }
        });

    }

    // ========== Neighbouring Areas ===================================================================================================

    /**
     * Get Neighbouring Areas
     */
    private void getNeighbouringAreas() {

        // Get Neighbouring Areas
        forecastRepository.getNeighbouringAreas(pointId, languageCode, false, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<NeighbouringArea>>() {
                    // Both outcomes end with showData, so the content is revealed whether or not
                    // areas were found.
                    @Override
                    public void accept(List<NeighbouringArea> neighbouringAreas) throws Exception {

                        // An empty list hides the section instead of showing an empty one.
                        if (!neighbouringAreas.isEmpty())   // show neighbouring areas if exist
                            monthlyLongTermView.showNeighbouringAreas(neighbouringAreas);
                        else                                // hide neighbouring areas
                            monthlyLongTermView.hideNeighbouringAreas();

                        // Show data
                        monthlyLongTermView.showData();

                    }
                }, new Consumer<Throwable>() {
                    // A failed lookup only hides the section. The forecast that is already
                    // displayed stays.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // hide neighbouring areas
                        monthlyLongTermView.hideNeighbouringAreas();

                        // Show data
                        monthlyLongTermView.showData();

                    }
                });

    }

    // ========== Neighbouring Areas Callbacks =========================================================================================

    /**
     * Neighbouring area selected
     * @param neighbouringArea      Neighbouring area selected
     */
    public void onNeighbouringAreaSelected(NeighbouringArea neighbouringArea) {

        // Check for existing neighbouring area
        if (neighbouringArea != null) {

            // update point id
            pointId = neighbouringArea.getId();

            // Load current data for new point id
            getLongTermPredictionsForCurrentMonth();

        }

    }

    // ========== Helpers ==============================================================================================================

    /**
     * Set the given long term
     * @param longTerm      seasonal data
     */
    private void updateLongTerm(LongTerm longTerm) {
        // Replacing the data also realigns month with the new period. Passing null clears the data
        // but leaves month as it was.
        this.longTerm = longTerm;
        checkMonthInitialized();
    }

    /**
     * Copies the month only when a period exists. Otherwise month keeps its last value, which may
     * be null.
     */
    private void checkMonthInitialized() {
        if (longTerm != null && longTerm.getPeriod() != null) {
            month = this.longTerm.getPeriod().getMonth();
        }
    }

    /**
     * Check if long term data are ready
     * @return      true if long term data are ready
     */
    private boolean isInitialized() {
        // Data counts as ready only with a period, because every navigation and title helper reads
        // the period.
        return longTerm != null && longTerm.getPeriod() != null;
    }

    /**
     * Accepts calendar months 1..12 only.
     */
    private boolean isValidMonth(int month) {
        return month > 0 && month <= 12;
    }

    /**
     * Wraps 12 to 1. The year is handled by callers.
     */
    private int nextMonth(int month) {
        return month + 1 <= 12 ? month + 1 : 1;
    }

    /**
     * Wraps 1 to 12. Callers lower the year when this happens.
     */
    private int previousMonth(int month) {
        return month - 1 < 1 ? 12 : month - 1;
    }

}
