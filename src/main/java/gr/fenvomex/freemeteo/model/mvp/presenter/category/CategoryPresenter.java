/*
 * Routes category-menu choices to the view: toggling and showing units, looking up the device
 * location, and opening screens for the last saved location. Every repository call does its work
 * on the io scheduler and delivers results on the Android main thread, so view methods are called
 * only there. For location lookup, onCurrentLocationSelected asks the view to connect the location
 * manager, and both result paths of the coordinate lookup disconnect it again. A second
 * onLocationChanged overload takes a point id directly and forwards it unless it equals
 * INVALID_LOCATION_ID.
 */
package gr.fenvomex.freemeteo.model.mvp.presenter.category;

import android.core.logging.console.TapLogger;

import gr.fenvomex.freemeteo.data.repository.ForecastRepository;
import gr.fenvomex.freemeteo.domain.entity.forecastLocation.ForecastLocation;
import gr.fenvomex.freemeteo.model.mvp.presenter.base.BasePresenter;
import gr.fenvomex.freemeteo.model.mvp.view.category.CategoryView;
import gr.fenvomex.freemeteo.settings.SettingsProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the category menu. Each map, forecast or history entry first loads the last saved
 * location, then opens that screen for its point id and name. Each request is registered with
 * addDisposable, so onDestroy cancels those still running.
 */
public class CategoryPresenter extends BasePresenter {

    private CategoryView categoryView;
    private SettingsProxy settingsProxy;
    private ForecastRepository forecastRepository;

    /**
     * Point id 0 is the value that onLocationChanged(long) drops instead of forwarding.
     */
    public static final long INVALID_LOCATION_ID = 0L;

    public CategoryPresenter(CategoryView categoryView, SettingsProxy settingsProxy, ForecastRepository forecastRepository) {
        this.categoryView = categoryView;
        this.settingsProxy = settingsProxy;
        this.forecastRepository = forecastRepository;
    }

    public void toggleUnits() {
        // Settings are flipped before the view is told, so the view sees the new units when it
        // reacts.
        settingsProxy.toggleUnits();
        categoryView.onUnitsChanged();
    }

    public void init() {
        // Shows the unit system currently stored in settings; neither branch changes the setting.
        if (settingsProxy.unitsAreMetric()) {
            categoryView.showMetric();
        } else {
            categoryView.showImperial();
        }
    }

    public void onLocationChanged(double latitude, double longitude, Long languageId, boolean updateMetrics, boolean forceRefresh) {
        // The loading indicator is hidden on both the success path and the error path, so each
        // show here is matched by one hide.
        categoryView.showLocationLoading();
        addDisposable(forecastRepository.getForecastLocationByCoordinates(latitude, longitude, languageId, updateMetrics, forceRefresh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ForecastLocation>() {
                    @Override
                    public void accept(ForecastLocation forecastLocation) throws Exception {
                        // A point type of -1 sends the user to search instead. Any other value
                        // switches the view to the returned point id.
                        if (forecastLocation.getPointType() != -1) {
                            categoryView.onLocationChanged(forecastLocation.getPointId());
                        } else {
                            categoryView.onShowSearch();
                        }
                        // Runs after either branch, so the indicator and the location manager are
                        // released whatever the lookup returned.
                        categoryView.hideLocationLoading();
                        categoryView.disconnectLocationManager();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the view gets neither a location nor search; only loading is
                        // hidden and the location manager disconnected.
                        categoryView.hideLocationLoading();
                        categoryView.disconnectLocationManager();
                    }
                }));
    }

    public void onCurrentLocationSelected() {
        // Only connects the location manager; this method fetches no coordinates itself.
        categoryView.connectLocationManager();
    }

    public void onSatelliteMapSelected() {
        // Reads the stored location on each selection rather than keeping a copy, so the map opens
        // for whatever location was saved last.
        addDisposable(forecastRepository.getLastSavedForecastLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ForecastLocation>() {
                    @Override
                    public void accept(ForecastLocation forecastLocation) throws Exception {
                        categoryView.showSatelliteMap(forecastLocation.getPointId(), forecastLocation.getName());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed lookup is only logged at debug level, and no screen opens.
                        TapLogger.d(throwable, throwable.toString());
                    }
                }));
    }

    public void onShowHome() {
        categoryView.showHome();
    }

    public void onMeteorologicalMapSelected() {
        // Same flow as the satellite map: load the last saved location, open the map for its point
        // id and name, and only log failures.
        addDisposable(forecastRepository.getLastSavedForecastLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ForecastLocation>() {
                    @Override
                    public void accept(ForecastLocation forecastLocation) throws Exception {
                        categoryView.showMeteorologicalMap(forecastLocation.getPointId(), forecastLocation.getName());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        TapLogger.d(throwable, throwable.toString());
                    }
                }));

    }

    public void onMeteogramSelected() {
        // Unlike the two map entries, errors here are not logged, so a failed lookup simply leaves
        // the menu as it is.
        addDisposable(forecastRepository.getLastSavedForecastLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ForecastLocation>() {
                    @Override
                    public void accept(ForecastLocation forecastLocation) throws Exception {
                        categoryView.showMeteogram(forecastLocation.getPointId(), forecastLocation.getName());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // empty
                    }
                }));
    }

    public void onHourlyForecastSelected() {
        // Opens the hourly forecast for the last saved point, and does nothing visible on error.
        addDisposable(forecastRepository.getLastSavedForecastLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ForecastLocation>() {
                    @Override
                    public void accept(ForecastLocation forecastLocation) throws Exception {
                        categoryView.showHourlyForecast(forecastLocation.getPointId(), forecastLocation.getName());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // empty
                    }
                }));
    }

    public void onDailyHistorySelected() {
        // Opens daily history for the last saved point, and ignores errors the same way.
        addDisposable(forecastRepository.getLastSavedForecastLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ForecastLocation>() {
                    @Override
                    public void accept(ForecastLocation forecastLocation) throws Exception {
                        categoryView.showDailyHistory(forecastLocation.getPointId(), forecastLocation.getName());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // empty
                    }
                }));
    }

    public void onMonthlyHistorySelected() {
        // Opens monthly history for the last saved point, and ignores errors.
        addDisposable(forecastRepository.getLastSavedForecastLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ForecastLocation>() {
                    @Override
                    public void accept(ForecastLocation forecastLocation) throws Exception {
                        categoryView.showMonthlyHistory(forecastLocation.getPointId(), forecastLocation.getName());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // empty
                    }
                }));
    }

    public void onMonthlyLongTermSelected() {
        // Opens the monthly long-term forecast for the last saved point, and ignores errors.
        addDisposable(forecastRepository.getLastSavedForecastLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ForecastLocation>() {
                    @Override
                    public void accept(ForecastLocation forecastLocation) throws Exception {
                        categoryView.showMonthlyLongTerm(forecastLocation.getPointId(), forecastLocation.getName());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // empty
                    }
                }));
    }

    public void onWeeklyLongTermSelected() {
        // Opens the weekly long-term forecast for the last saved point, and ignores errors.
        addDisposable(forecastRepository.getLastSavedForecastLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ForecastLocation>() {
                    @Override
                    public void accept(ForecastLocation forecastLocation) throws Exception {
                        categoryView.showWeeklyLongTerm(forecastLocation.getPointId(), forecastLocation.getName());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // empty
                    }
                }));
    }

    public void onLocationChanged(long pointId) {
        // Filters out id 0 so the view is never switched to it. For example, 0 is dropped and 42
        // is forwarded.
        if (pointId != INVALID_LOCATION_ID) {
            categoryView.onLocationChanged(pointId);
        }
    }
}
