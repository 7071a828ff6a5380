/*
 * Opens one of five forecast or history screens for the last saved forecast location. Every
 * handler runs the same chain: ForecastRepository reads the location on an io thread, the result
 * comes back on the main thread, and the matching view method receives its point id and name. Each
 * subscription is registered with addDisposable, and a failed lookup is dropped, so the tap does
 * nothing.
 */
package gr.fenvomex.freemeteo.model.mvp.presenter.recommendedCategories;

import gr.fenvomex.freemeteo.data.repository.ForecastRepository;
import gr.fenvomex.freemeteo.domain.entity.forecastLocation.ForecastLocation;
import gr.fenvomex.freemeteo.model.mvp.presenter.base.BasePresenter;
import gr.fenvomex.freemeteo.model.mvp.view.recommendedCategories.RecommendedCategoriesView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RecommendedCategoriesPresenter extends BasePresenter {

    /**
     * Final and never cleared here, unlike the map presenter's view; callbacks reach it whenever a
     * lookup succeeds before BasePresenter cancels the subscription.
     */
    private final RecommendedCategoriesView recommendedCategoriesView;
    /**
     * Only getLastSavedForecastLocation is used, once per handler call, so each tap reads the
     * saved location afresh.
     */
    private final ForecastRepository forecastRepository;

    public RecommendedCategoriesPresenter(RecommendedCategoriesView recommendedCategoriesView,
                                          ForecastRepository forecastRepository) {

        this.recommendedCategoriesView = recommendedCategoriesView;
        this.forecastRepository = forecastRepository;
    }

    /**
     * Opens the meteogram for the saved location; point id and name go to the view exactly as the
     * repository returns them.
     */
    public void onMeteogramSelected() {
        // subscribeOn moves the repository read off the caller's thread, and observeOn returns to
        // the main thread because the callback touches the view.
        addDisposable(forecastRepository.getLastSavedForecastLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ForecastLocation>() {
                    @Override
                    public void accept(ForecastLocation forecastLocation) throws Exception {
                        recommendedCategoriesView.showMeteogram(forecastLocation.getPointId(), forecastLocation.getName());
                    }
                }, new Consumer<Throwable>() {
                    // Passing an error consumer keeps a failed lookup away from RxJava's global
                    // error handler; the failure is simply dropped here.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // DO NOT HANDLE EXCEPTION
                    }
                }));
    }

    /**
     * Opens the monthly long-term forecast for the saved location, with the same threading and
     * silent failure as onMeteogramSelected.
     */
    public void onMonthlyLongTermSelected() {
        addDisposable(forecastRepository.getLastSavedForecastLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ForecastLocation>() {
                    @Override
                    public void accept(ForecastLocation forecastLocation) throws Exception {
                        recommendedCategoriesView.showMonthlyLongTerm(forecastLocation.getPointId(), forecastLocation.getName());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // DO NOT HANDLE EXCEPTION
                    }
                }));
    }

    /**
     * Like the two handlers above, this subscription is passed to addDisposable.
     * BasePresenter therefore can cancel it, so the callback does not reach the view after
     * the presenter is done.
     */
    public void onWeeklyLongTermSelected() {
        // Same chain as onMonthlyLongTermSelected; only the view method differs, and it opens the
        // weekly long-term forecast.
        addDisposable(forecastRepository.getLastSavedForecastLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ForecastLocation>() {
                    @Override
                    public void accept(ForecastLocation forecastLocation) throws Exception {
                        recommendedCategoriesView.showWeeklyLongTerm(forecastLocation.getPointId(), forecastLocation.getName());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // DO NOT HANDLE EXCEPTION
                    }
                }));
    }

    /**
     * Registered with addDisposable, so it can be cancelled by BasePresenter. If the lookup
     * fails, the error is dropped and nothing opens.
     */
    public void onDailyHistorySelected() {
        // Opens the daily history for the saved point id and name.
        addDisposable(forecastRepository.getLastSavedForecastLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ForecastLocation>() {
                    @Override
                    public void accept(ForecastLocation forecastLocation) throws Exception {
                        recommendedCategoriesView.showDailyHistory(forecastLocation.getPointId(), forecastLocation.getName());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // DO NOT HANDLE EXCEPTION
                    }
                }));
    }

    /**
     * Registered with addDisposable, so it can be cancelled by BasePresenter. If the lookup
     * fails, the error is dropped and nothing opens.
     */
    public void onMonthlyHistorySelected() {
        // Opens the monthly history for the saved point id and name.
        addDisposable(forecastRepository.getLastSavedForecastLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ForecastLocation>() {
                    @Override
                    public void accept(ForecastLocation forecastLocation) throws Exception {
                        recommendedCategoriesView.showMonthlyHistory(forecastLocation.getPointId(), forecastLocation.getName());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // DO NOT HANDLE EXCEPTION
                    }
                }));
    }
}
