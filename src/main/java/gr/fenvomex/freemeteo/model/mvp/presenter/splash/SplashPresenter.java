/*
 * Decides where the splash screen goes next: a location resolved from coordinates leads either
 * home or to location search, and a disabled location service leads to search. Repository calls
 * are subscribed on an IO thread and view calls happen on the main thread. It also reads app
 * settings to pass the rating flag to the view, using false when that load fails.
 */
package gr.fenvomex.freemeteo.model.mvp.presenter.splash;

import gr.fenvomex.freemeteo.data.repository.ForecastRepository;
import gr.fenvomex.freemeteo.domain.entity.appSettings.AppSettings;
import gr.fenvomex.freemeteo.domain.entity.forecastLocation.ForecastLocation;
import gr.fenvomex.freemeteo.model.location.ForecastLocationViewModel;
import gr.fenvomex.freemeteo.model.mvp.view.splash.SplashView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class SplashPresenter {

    private SplashView splashView;
    private ForecastRepository forecastRepository;

    // avoid show search location view twice
    private boolean showSearchLocation;

    public SplashPresenter(final SplashView splashView, ForecastRepository forecastRepository) {
        this.splashView = splashView;
        this.forecastRepository = forecastRepository;
        this.showSearchLocation = true;
    }

    /**
     * Resolves the coordinates to a location and routes on its point type: any type other than 1
     * opens home with the model, and type 1 opens search. A failed lookup also opens search. This
     * path does not read or clear showSearchLocation.
     */
    public void onLocationEnabled(double latitude, double longitude, Long languageCode, boolean forceUpdate, boolean isSavedLocation) {
        this.transform(forecastRepository.getForecastLocationByCoordinates(latitude, longitude, languageCode, forceUpdate, isSavedLocation))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (model.getPointType() != 1L) {
                        splashView.showHome(model);
                    } else {
                        splashView.showSearchLocation();
                    }
                }, throwable -> splashView.showSearchLocation());

    }

    /**
     * Wraps each emitted location in a view model built from six of its fields; flatMap returning
     * a single just value acts as a one-to-one map.
     */
    private Observable<ForecastLocationViewModel> transform(Observable<ForecastLocation> forecastLocationObservable) {
        return forecastLocationObservable.
                flatMap(new Function<ForecastLocation, ObservableSource<ForecastLocationViewModel>>() {
                    @Override
                    public ObservableSource<ForecastLocationViewModel> apply(ForecastLocation forecastLocation) throws Exception {
                        return Observable.just(new ForecastLocationViewModel(forecastLocation.getCounty(), forecastLocation.getPointId(), forecastLocation.getCountry(), forecastLocation.getPointType(), forecastLocation.getName(), forecastLocation.isSavedSearchResult()));
                    }
                });
    }

    public void onLocationDisabled() {
        // The flag starts true, is cleared on first use and is never set back, so only the first
        // disabled report in this presenter's lifetime opens search.
        if (showSearchLocation) {
            showSearchLocation = false;
            splashView.showSearchLocation();
        }
    }

    /**
     * Failure sets the rating flag to false, so the view gets a value whether the settings load
     * succeeds or fails.
     */
    public void setAppRatingFlag() {
        forecastRepository.getAppSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AppSettings>() {
                    @Override
                    public void accept(AppSettings appSettings) throws Exception {
                        splashView.setRatingAppFlag(appSettings.isRatingEnabled());
                        Timber.d("SplashActivity > AppSettings > Success > RatingEnabled flag is %s", appSettings.isRatingEnabled());
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.d("SplashActivity > AppSettings > Throwable > RatingEnabled flag is FALSE");
                        splashView.setRatingAppFlag(false);
                    }
                });
    }

}
