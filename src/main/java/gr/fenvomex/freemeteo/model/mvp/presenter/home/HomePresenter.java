/*
 * Drives the home screen's view. It keeps the id of the location being shown and a background icon
 * value. It switches the view between the current forecast, the weekly title, the favorites screen
 * and the search screen. When given a chosen location, it first stores it through the repository,
 * with the save running on the RxJava io scheduler and its result handled on the Android main
 * thread.
 */
package gr.fenvomex.freemeteo.model.mvp.presenter.home;

import gr.fenvomex.freemeteo.data.repository.ForecastRepository;
import gr.fenvomex.freemeteo.domain.entity.forecastLocation.ForecastLocation;
import gr.fenvomex.freemeteo.model.location.ForecastLocationViewModel;
import gr.fenvomex.freemeteo.model.mvp.view.home.HomeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class HomePresenter {

    private HomeView homeView;
    private ForecastRepository forecastRepository;
    private long pointLocationId;
    private int backgroundIcon;

    public HomePresenter(HomeView homeView, ForecastRepository forecastRepository) {
        this.homeView = homeView;
        this.forecastRepository = forecastRepository;
    }

    /**
     * Used when the location is already known: the id is stored and the current forecast shown at
     * once, with no repository call.
     */
    public void init(long pointLocationId) {
        this.pointLocationId = pointLocationId;
        homeView.showCurrentForecast();
        homeView.setToolbarTitleToCurrentForecast();
    }

    /**
     * A null view model returns at once, leaving the id and the view unchanged. Otherwise the id
     * is stored before the save starts, so getPointLocationId returns the new id while the save is
     * pending or after it fails.
     */
    public void init(final ForecastLocationViewModel forecastLocationViewModel, final Long languageCode) {
        if (forecastLocationViewModel == null)
            return;

        pointLocationId = forecastLocationViewModel.getPointId();

        // Only five identifying fields are copied into the entity handed to the repository.
        ForecastLocation forecastLocation = new ForecastLocation();
        forecastLocation.setPointId(forecastLocationViewModel.getPointId());
        forecastLocation.setPointType(forecastLocationViewModel.getPointType());
        forecastLocation.setName(forecastLocationViewModel.getName());
        forecastLocation.setCounty(forecastLocationViewModel.getCounty());
        forecastLocation.setCountry(forecastLocationViewModel.getCountry());
        // The view switches to the current forecast only after the save emits, whatever the
        // emitted Boolean; on error the view stays as it was.
        forecastRepository.saveForecastLocation(forecastLocation, languageCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        homeView.showCurrentForecast();
                        homeView.setToolbarTitleToCurrentForecast();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Position 0 means the current forecast title and 1 the weekly forecast title; any other
     * position leaves the title unchanged.
     */
    public void setToolbarTitleByPosition(int position) {
        switch (position) {
            case 0:
                homeView.setToolbarTitleToCurrentForecast();
                break;
            case 1:
                homeView.setToolbarTitleToWeeklyForecast();
                break;
        }

    }

    public void onShowFavoriteLocations() {
        homeView.showFavoriteLocations();
    }

    public long getPointLocationId() {
        return pointLocationId;
    }

    /**
     * Only stored here and handed back by getBackgroundIcon.
     */
    public void setBackgroundIcon(int backgroundIcon) {
        this.backgroundIcon = backgroundIcon;
    }

    public void setPointLocationId(long pointLocationId) {
        this.pointLocationId = pointLocationId;
    }

    public int getBackgroundIcon() {
        return backgroundIcon;
    }

    public void onShowHomeSearchLocation() {
        homeView.showHomeSearchLocation();
    }
}
