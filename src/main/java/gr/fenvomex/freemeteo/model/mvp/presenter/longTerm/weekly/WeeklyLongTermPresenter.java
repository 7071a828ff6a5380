package gr.fenvomex.freemeteo.model.mvp.presenter.longTerm.weekly;

import android.core.logging.console.TapLogger;

import gr.fenvomex.freemeteo.data.repository.ForecastRepository;
import gr.fenvomex.freemeteo.domain.entity.longTerm.LongTerm;
import gr.fenvomex.freemeteo.domain.entity.neighbouringArea.NeighbouringArea;
import gr.fenvomex.freemeteo.model.longTerm.LongTermViewModel;
import gr.fenvomex.freemeteo.model.mvp.view.longTerm.weekly.WeeklyLongTermView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;

/**
 * Presenter for Weekly Forecasts
 */
public class WeeklyLongTermPresenter {

    // ========== Members ==============================================================================================================

    private ForecastRepository              forecastRepository;                         // Repository for data

    /**
     * Identifies the location sent to the repository. It is changed by onNeighbouringAreaSelected.
     */
    private long                            pointId;                                    // Point identifier
    private String                          metric;                                     // Metric
    private long                            languageCode;                               // Language Code of forecast

    /**
     * month and week are both null until a response with a period arrives. Afterwards they hold
     * that period's month (1..12) and week (1..4).
     */
    private Integer                         month;                                      // Month data
    private Integer                         week;                                       // Week data

    /**
     * The last response. It is null before any fetch and after a fetch that yields no view model.
     */
    private LongTerm                        longTerm;                                   // Weekly forecast data

    /**
     * All display calls go to this view on the main thread.
     */
    private WeeklyLongTermView weeklyLongTermView;                                // View to push data

    // ========== Constructors =========================================================================================================

    /**
     * Constructor
     * @param weeklyLongTermView    view to present
     * @param forecastRepository    forecastRepository
     * @param pointId               point identifier
     * @param metric                metric system in use
     */
    public WeeklyLongTermPresenter(WeeklyLongTermView weeklyLongTermView,
                                                     ForecastRepository forecastRepository,
                                                     long pointId, String metric, long languageCode) {

        // Construct
        this(weeklyLongTermView, forecastRepository, pointId, 1, 1, metric, languageCode);

        // Set month & week to null (means we are using current)
        week = null;
        // Both month and week are cleared, so the first request passes nulls, meaning the current
        // period.
        month = null;

    }

    /**
     * Constructor
     * @param weeklyLongTermView      view to present
     * @param forecastRepository    forecastRepository
     * @param pointId               point identifier
     * @param month                 month identifier
     * @param week                  week identifier
     * @param metric                metric system in use
     */
    public WeeklyLongTermPresenter(WeeklyLongTermView weeklyLongTermView,
                                                     ForecastRepository forecastRepository,
                                                     long pointId, int month, Integer week,
                                                     String metric, long languageCode) {

        // The view and repository are stored as given and used by every fetch.
        this.weeklyLongTermView = weeklyLongTermView;
        this.forecastRepository = forecastRepository;

        // Set initial data
        this.month = month;
        // week is stored without checking its range. Only setSelectedWeek validates.
        this.week = week;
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
        weeklyLongTermView.showStickyAd("YOUR_AD_UNIT_ID");
    }

    // ========== 1st Data Fetching Call Point ==========================================================================================

    /**
     * Get the Long Term Weekly Forecast for current month & week
     */
    public void getLongTermPredictionsForCurrentWeek() {
        // Uses the Integer overload, so null month and week reach the repository unchanged.
        getLongTermPredictions(pointId, languageCode, metric, month, week);
    }

    /**
     * Get the Long Term Weekly Forecast for next week
     */
    public void getLongTermPredictionsForNextWeek() {

        // Set next week
        nextWeek();

        // Get Predictions for next week
        getLongTermPredictions(pointId, languageCode, metric, month, week);

    }

    /**
     * Get the Long Term Weekly Forecast for previous week
     */
    public void getLongTermPredictionsForPreviousWeek() {

        // Set previous week
        previousWeek();

        // Get Predictions for previous week
        getLongTermPredictions(pointId, languageCode, metric, month, week);

    }

    /**
     * Get the Long Term Weekly Forecast for a Selected Week
     * @param selectedMonth     the selected month
     * @param selectedWeek      the selected week
     */
    public void getLongTermPredictionsForSelectedWeek(int selectedMonth, int selectedWeek) {

        // Set selected week
        setSelectedWeek(selectedMonth, selectedWeek);

        // Get Predictions for selected week
        getLongTermPredictions(pointId, languageCode, metric, month, week);

    }

    // ========== 2nd Data Fetching Call Point ==========================================================================================

    /**
     * Get the Long Term Weekly Forecast for current month & week
     */
    public void getLongTermPredictionsForCurrentWeek(Consumer<LongTermViewModel> onSuccess, Consumer<? super Throwable> onError) {

        // Get Predictions for current week
        getLongTermPredictions(pointId, languageCode, metric, month, week, onSuccess, onError);

    }

    /**
     * Get the Long Term Weekly Forecast for next week
     */
    public void getLongTermPredictionsForNextWeek(Consumer<LongTermViewModel> onSuccess, Consumer<? super Throwable> onError) {

        // Set next week
        nextWeek();

        // Get Predictions for next week
        getLongTermPredictions(pointId, languageCode, metric, month, week, onSuccess, onError);

    }

    /**
     * Get the Long Term Weekly Forecast for previous week
     */
    public void getLongTermPredictionsForPreviousWeek(Consumer<LongTermViewModel> onSuccess, Consumer<? super Throwable> onError) {

        // Set previous week
        previousWeek();

        // Get Predictions for previous week
        getLongTermPredictions(pointId, languageCode, metric, month, week, onSuccess, onError);

    }

    /**
     * Get the Long Term Weekly Forecast for a Selected Week
     * @param selectedMonth     the selected month
     * @param selectedWeek      the selected week
     */
    public void getLongTermPredictionsForSelectedWeek(int selectedMonth, int selectedWeek, Consumer<LongTermViewModel> onSuccess,
                                                      Consumer<? super Throwable> onError) {

        // Set selected week
        setSelectedWeek(selectedMonth, selectedWeek);

        // Get Predictions for selected week
        getLongTermPredictions(pointId, languageCode, metric, month, week, onSuccess, onError);

    }

    // ========== Month & Week Helper ==================================================================================================

    /**
     * Set selected week (if valid)
     * @param selectedMonth     the selected month
     * @param selectedWeek      the selected week
     */
    private void setSelectedWeek(int selectedMonth, int selectedWeek) {

        // Validate selected week & month
        if (isValidMonth(selectedMonth) && isValidWeek(selectedWeek)) {

            // Set selected week & month
            this.month = selectedMonth;
            // Month and week are set only together. An invalid pair leaves both unchanged, and the
            // fetch reloads the current week.
            this.week = selectedWeek;

        } else {

            // The logged value is the month only, even when the week is the invalid part.
            TapLogger.d("MonthlyLongTermPresenter -> setSelectedMonth -> Invalid input ("
                    + selectedMonth + "). Do nothing");

        }

    }

    // ========== Get Predictions ======================================================================================================

    /**
     * Get the Long Term Predictions
     * @param pointId           Point identifier
     * @param metric            metric system in use
     * @param month             month number
     */
    private void getLongTermPredictions(long pointId, long languageCode, String metric, Integer month, Integer week) {

        // Show loading
        weeklyLongTermView.showLoading();

        // Get Predictions
        Observable<LongTermViewModel> weeklyLongTermObservable = getLongTermPredictionsObservable(pointId, languageCode,
                                                                    metric, month, week);

        // Subscriber
        weeklyLongTermObservable.subscribe(new Consumer<LongTermViewModel>() {
            // Runs on the main thread. Both branches continue to the neighbouring areas, so
            // showData always follows.
            @Override
            public void accept(LongTermViewModel weeklyLongTermViewModel) throws Exception {

                // Check for valid data
                if (weeklyLongTermViewModel == null) {

                    // null data
                    updateLongTerm(null);

                    // display error
                    weeklyLongTermView.showErrorFetchingPredictions();

                } else {

                    // display data
                    weeklyLongTermView.showPredictions(weeklyLongTermViewModel);

                }

                // check for neighbouring areas
                getNeighbouringAreas();

            }
        }, new Consumer<Throwable>() {
            // The previous longTerm is kept on failure. The error is shown, and loading still
            // completes through the neighbouring areas.
            @Override
            public void accept(Throwable throwable) throws Exception {

                // display error
                weeklyLongTermView.showErrorFetchingPredictions();

                // check for neighbouring areas
                getNeighbouringAreas();

            }
        });

    }

    /**
     * Get the Long Term Predictions
     * @param   pointId           Point identifier
     * @param   metric            metric system in use
     * @param   month             month number
     */
    private void getLongTermPredictions(long pointId, long languageCode, String metric, Integer month, Integer week,
                                        Consumer<LongTermViewModel> onSuccess, Consumer<? super Throwable> onError) {

        // A null onSuccess uses the view-driven path. Otherwise the caller's consumers receive the
        // result, and the view is not updated.
        if (onSuccess != null)
            getLongTermPredictionsObservable(pointId, languageCode, metric, month, week)
                    .subscribe(onSuccess, onError);
        else
            getLongTermPredictions(pointId, languageCode, metric, month, week);

    }

    /**
     * Get the Long Term Weekly Predictions
     * @param pointId           Point identifier
     * @param metric            Metric system in use
     */
    private Observable<LongTermViewModel> getLongTermPredictionsObservable(long pointId, long languageCode,
                                                                           String metric, Integer month, Integer week) {

        // Get Predictions
        Observable<LongTerm> longTermObservable = forecastRepository.getLongTermWeekly(pointId, languageCode,
                                                                                            metric, month, week);
        // The repository call runs on the io scheduler and the map on the main thread. The stored
        // longTerm, month and week are replaced before subscribers are notified.
        return longTermObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Function<LongTerm, LongTermViewModel>() {

            // Storing the response first makes week navigation step from the period the server
            // returned.
            @Override
            public LongTermViewModel apply(LongTerm longTerm) throws Exception {

                // update long term data
                updateLongTerm(longTerm);

                // Set month
                checkMonthInitialized();

                // Check for valid data
                if (longTerm == null)
                    return null;

                // Wraps the same LongTerm the presenter now holds.
                return new LongTermViewModel(longTerm);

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
                    // Either outcome ends with showData, so the content appears whether or not
                    // areas exist.
                    @Override
                    public void accept(List<NeighbouringArea> neighbouringAreas) throws Exception {

                        // An empty list hides the section instead of showing it empty.
                        if (!neighbouringAreas.isEmpty())   // show neighbouring areas if exist
                            weeklyLongTermView.showNeighbouringAreas(neighbouringAreas);
                        else                                // hide neighbouring areas
                            weeklyLongTermView.hideNeighbouringAreas();

                        // Show data
                        weeklyLongTermView.showData();

                    }
                }, new Consumer<Throwable>() {
                    // A failed lookup only hides the section. The forecast on screen stays.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // hide neighbouring areas
                        weeklyLongTermView.hideNeighbouringAreas();

                        // Show data
                        weeklyLongTermView.showData();

                    }
                });

    }

    // ========== Helpers ==============================================================================================================

    /**
     * Detect current month
     * @return          current month
     */
    private int getCurrentMonth() {

        // Calendar
        Calendar calendar = Calendar.getInstance();

        // Get the month after the current one
        int currentMonth = nextMonth(calendar.get(Calendar.MONTH) + 1);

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

    /**
     * Get view model to show in picker
     * @return          view model
     */
    public LongTermViewModel getCurrentDateForPicker() {

        // Validate data
        if (!isInitialized())
            return null;

        // Only returned when a period exists; otherwise null.
        return new LongTermViewModel(longTerm);

    }

    /**
     * Get current month
     * @return              current month
     */
    public int getMonth() {
        // Reflects the month of the last response's period once one has arrived.
        return month;
    }

    /**
     * Get current week
     * @return              current week
     */
    public int getWeek() {
        // Reflects the week of the last response's period once one has arrived.
        return week;
    }

    /**
     * Null before the first response or after an empty one.
     */
    public LongTerm getLongTerm() {
        return longTerm;
    }

    /**
     * Moves the stored pair back one step. Week 1 of March becomes week 4 of February.
     */
    private void previousWeek() {

        // Call previousWeek
        int[] weekAndMonth = previousWeek(week, month);

        // Set week and month
        week = weekAndMonth[0];
        // Month changes only when the week wraps past 1.
        month = weekAndMonth[1];

    }

    /**
     * Moves the stored pair forward one step. Week 4 of March becomes week 1 of April.
     */
    private void nextWeek() {

        // Call nextWeek
        int[] weekAndMonth = nextWeek(week, month);

        // Set week and month
        week = weekAndMonth[0];
        // Month changes only when the week wraps past 4.
        month = weekAndMonth[1];

    }

    // ========== Number helpers =======================================================================================================

    /**
     * Calculates next week and month based on current
     * @param currentWeek       current week
     * @param currentMonth      current month
     * @return                  [newWeek, newMonth]
     */
    private int[] nextWeek(int currentWeek, int currentMonth) {

        // init new week
        int newWeek = currentWeek + 1;
        // Every month is treated as exactly 4 weeks, matching isValidWeek.
        int newMonth = currentMonth;

        // Check number of weeks
        if (newWeek > 4) {
            // After week 4 comes week 1 of the next month. December wraps to January, and the year
            // is not tracked here.
            newWeek = 1;
            newMonth = nextMonth(currentMonth);
        }

        // Returned in the order [week, month].
        return new int[]{newWeek, newMonth};

    }

    /**
     * Calculates previous week and month based on current
     * @param currentWeek       current week
     * @param currentMonth      current month
     * @return                  [newWeek, newMonth]
     */
    private int[] previousWeek(int currentWeek, int currentMonth) {

        // init new week
        int newWeek = currentWeek - 1;
        // Uses the same 4-weeks-per-month model as nextWeek.
        int newMonth = currentMonth;

        // Check number of weeks
        if (newWeek < 1) {
            // Before week 1 comes week 4 of the previous month. January wraps to December.
            newWeek = 4;
            newMonth = previousMonth(currentMonth);
        }

        // Returned in the order [week, month].
        return new int[]{newWeek, newMonth};

    }

    // ========== Validation ===========================================================================================================

    /**
     * Check if there is next week
     * @return          true if there is next week
     */
    public boolean hasNextWeek() {

        // Check initial data
        if (!isInitialized())
            return false;
        // Also requires a current date, so no navigation is offered until the response carries
        // one.
        if (longTerm == null || longTerm.getPeriod() == null || longTerm.getCurrentDate() == null)
            return false;

        // Get year
        int _year = longTerm.getPeriod().getYear();

        // Get next week and month
        int _month = longTerm.getPeriod().getMonth();
        // Steps from the returned period's week and month, not from the stored fields.
        int[] nextWeekAndMonth = nextWeek(longTerm.getPeriod().getWeek(), _month);

        // Split
        int _week = nextWeekAndMonth[0];
        // The year is adjusted next, only when the month wrapped from December to January.
        _month = nextWeekAndMonth[1];

        // Check if we need to go to next year
        _year = _month == 1 && longTerm.getPeriod().getMonth() == 12 ? _year + 1 : _year;

        // Calculate first valid days
        int fvm = longTerm.getFirstValidMonth();
        // Only the first valid month and year bound the forward range. The first valid week is not
        // used here.
        int fvy = longTerm.getFirstValidYear();

        // Weeks are counted on one scale as year*48 + month*4 + week. With a first valid month of
        // 2024/3, the bound is 97152+12+49 = 97213. 2025/2 week 4 gives 97212, so it is allowed;
        // 2025/3 week 1 gives 97213, so it is not.
        return (fvy * 48) + (fvm * 4) + 48 + 1 > (_year * 48) + (_month * 4) + _week;

    }

    /**
     * Check if there is previous week
     * @return          true if there is previous week
     */
    public boolean hasPreviousWeek() {

        // Check initial data
        if (!isInitialized())
            return false;
        // Requires a period and a current date, the same as hasNextWeek.
        if (longTerm == null || longTerm.getPeriod() == null || longTerm.getCurrentDate() == null)
            return false;

        // Get year
        int _year = longTerm.getPeriod().getYear();

        // Get previous week and month
        int _month = longTerm.getPeriod().getMonth();
        // Steps back from the returned period. Week 1 of January becomes week 4 of December.
        int[] nextWeekAndMonth = previousWeek(longTerm.getPeriod().getWeek(), _month);

        // Split
        int _week = nextWeekAndMonth[0];
        // The year drops on the next line only when the month wrapped from January to December.
        _month = nextWeekAndMonth[1];

        // Check if we need to go to previous year
        _year = _month == 12 && longTerm.getPeriod().getMonth() == 1 ? _year - 1 : _year;

        // Calculate first valid days
        int fvw = longTerm.getFirstValidWeek();
        // The backward bound includes the first valid week, so it is exact to the week.
        int fvm = longTerm.getFirstValidMonth();
        // The year of the earliest week that may be shown.
        int fvy = longTerm.getFirstValidYear();

        // Uses the same 48-per-year scale. With a first valid week of 2024/3 week 2 (97166),
        // 2024/3 week 2 is allowed and week 1 (97165) is not.
        return (_year * 48) + (_month * 4) + _week >= (fvy * 48) + (fvm * 4) + fvw;

    }

    /**
     * A null area is ignored. Otherwise later requests use the new point, with the same month and
     * week.
     */
    public void onNeighbouringAreaSelected(NeighbouringArea neighbouringArea) {

        // Check for existing neighbouring area
        if (neighbouringArea != null) {

            // update point id
            pointId = neighbouringArea.getId();

            // Load current data for new point id
            getLongTermPredictionsForCurrentWeek();

        }

    }

    /**
     * Set the given long term
     * @param longTerm      weekly data
     */
    private void updateLongTerm(LongTerm longTerm) {
        // Replacing the data also realigns month and week with the new period. Null leaves them
        // unchanged.
        this.longTerm = longTerm;
        checkMonthInitialized();
    }

    /**
     * Copies month and week only when a period exists. Otherwise both keep their last values,
     * which may be null.
     */
    private void checkMonthInitialized() {
        if (longTerm != null && longTerm.getPeriod() != null) {
            month = this.longTerm.getPeriod().getMonth();
            week = this.longTerm.getPeriod().getWeek();
        }
    }

    /**
     * Check if long term data are ready
     * @return          true if long term data are ready
     */
    private boolean isInitialized() {
        // Ready means a period is present. The week checks additionally require a current date.
        return longTerm != null && longTerm.getPeriod() != null;
    }

    /**
     * Accepts months 1..12 only.
     */
    private boolean isValidMonth(int month) {
        return month > 0 && month <= 12;
    }

    /**
     * Accepts weeks 1..4 only, the fixed size of a month here.
     */
    private boolean isValidWeek(int week) {
        return week > 0 && week <= 4;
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
