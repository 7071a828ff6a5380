/*
 * Start-up screen contract: it either opens location search or opens home with a location, and it
 * sets the app rating flag.
 */
package gr.fenvomex.freemeteo.model.mvp.view.splash;

import gr.fenvomex.freemeteo.model.location.ForecastLocationViewModel;

public interface SplashView {
    void showSearchLocation();

    void showHome(ForecastLocationViewModel forecastLocationViewModel);

    void setRatingAppFlag(boolean ratingAppFlag);
}
