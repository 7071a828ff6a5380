/*
 * Drives the hourly-forecast screen through its view. It asks the view to show ads by fixed unit
 * identifiers. It loads a location's hourly forecasts from the repository on an IO thread and
 * delivers results and errors back on the Android main thread. Each load shows the view's loading
 * indicator first and hides it in both the success and error paths. getHourlyForecasts must run
 * before refreshHourlyForecasts, since only it records the location that refreshes reuse.
 */
package gr.fenvomex.freemeteo.model.mvp.presenter.hourly;

import gr.fenvomex.freemeteo.common.error.Errors;
import gr.fenvomex.freemeteo.data.repository.ForecastRepository;
import gr.fenvomex.freemeteo.domain.entity.hourly.DailyForecast;
import gr.fenvomex.freemeteo.model.mvp.view.hourly.DailyForecastView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DailyForecastPresenter {
    private final static String DAILY_FORECASTS_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private final static String DAILY_FORECASTS_AD_VIEW_ID = "ca-app-pub-0000000000000000/1111111111";

    private final DailyForecastView dailyForecastView;
    private final ForecastRepository forecastRepository;
    /**
     * Set only by getHourlyForecasts; a refresh before that call requests location 0.
     */
    private long locationId;

    public DailyForecastPresenter(DailyForecastView dailyForecastView, ForecastRepository forecastRepository) {
        this.dailyForecastView = dailyForecastView;
        this.forecastRepository = forecastRepository;
    }

    public void init() {
        dailyForecastView.showInterstitialAd(DAILY_FORECASTS_AD_UNIT_ID);
    }

    public void showStickyAd() {
        dailyForecastView.showStickyAd(DAILY_FORECASTS_AD_VIEW_ID);
    }

    public void getHourlyForecasts(long locationId, String dayId, Long date, final int selectedDayPosition) {
        this.locationId = locationId;

        // Shown before subscribing so the indicator covers the whole request; both callbacks below
        // hide it.
        dailyForecastView.showHourlyForecastsLoading();
        forecastRepository.getHourlyForecast(locationId, dayId, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DailyForecast>>() {
                    @Override
                    public void accept(List<DailyForecast> dailyForecasts) throws Exception {
                        // An empty result leaves the current content untouched; only the loading
                        // indicator is hidden.
                        if (!dailyForecasts.isEmpty()) {
                            // The first load always scrolls smoothly to the selected day.
                            dailyForecastView.showHourlyForecasts(dailyForecasts, selectedDayPosition, true);
                        }
                        dailyForecastView.hideHourlyForecastsLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only network errors produce a message; any other failure just hides the
                        // indicator.
                        showError(throwable);
                        dailyForecastView.hideHourlyForecastsLoading();
                    }
                });
    }

    private void showError(Throwable throwable) {
        if (Errors.isNetworkError(throwable)) {
            dailyForecastView.showNoInternetConnection();
        }
    }

    public void refreshHourlyForecasts(String dayId, Long date, final int selectedPosition, final boolean smoothScroll) {
        dailyForecastView.showHourlyForecastsLoading();
        // Reuses the location stored by the last getHourlyForecasts call, so only the day and date
        // vary between refreshes.
        forecastRepository.getHourlyForecast(locationId, dayId, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DailyForecast>>() {
                    @Override
                    public void accept(List<DailyForecast> dailyForecasts) throws Exception {
                        dailyForecastView.hideHourlyForecastsLoading();
                        if (!dailyForecasts.isEmpty()) {
                            dailyForecastView.showHourlyForecasts(dailyForecasts, selectedPosition, smoothScroll);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dailyForecastView.hideHourlyForecastsLoading();
                        // Unlike the first load, every refresh failure is reported as a missing
                        // connection, whatever the throwable.
                        dailyForecastView.showNoInternetConnection();
                    }
                });
    }

    public void showToolbarSubtitle(String subtitle) {
        dailyForecastView.showToolbarSubtitle(subtitle);
    }
}
