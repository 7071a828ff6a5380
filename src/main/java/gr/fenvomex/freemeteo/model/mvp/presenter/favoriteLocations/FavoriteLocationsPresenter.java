/*
 * Drives the favorite-locations screen: init sets the title and sticky ad, then loads the list.
 * Loading shows an indicator and fetches favorites on the io scheduler. On the main thread it then
 * shows either the list or an empty state, and passes the language id to the view. Selecting a
 * favorite saves it as the current location and opens home only when the save reports true.
 * Removing a favorite reloads the whole list, but only when the repository reports the deletion
 * succeeded.
 */
package gr.fenvomex.freemeteo.model.mvp.presenter.favoriteLocations;

import gr.fenvomex.freemeteo.data.repository.ForecastRepository;
import gr.fenvomex.freemeteo.domain.entity.forecastLocation.ForecastLocation;
import gr.fenvomex.freemeteo.model.mvp.view.favoriteLocations.FavoriteLocationsView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FavoriteLocationsPresenter {

    private final FavoriteLocationsView favoriteLocationsView;
    private final ForecastRepository forecastRepository;

    public FavoriteLocationsPresenter(FavoriteLocationsView favoriteLocationsView, ForecastRepository forecastRepository) {
        this.favoriteLocationsView = favoriteLocationsView;
        this.forecastRepository = forecastRepository;
    }

    public void init(long languageId, boolean updateMetrics) {
        favoriteLocationsView.showFavoriteLocationsToolbarTitle();
        favoriteLocationsView.showStickyAd("ca-app-pub-0000000000000000/0000000000");
        getFavoriteLocations(languageId, updateMetrics);
    }

    /**
     * The parameters are final because the anonymous consumer reads languageId after this method
     * has returned.
     */
    private void getFavoriteLocations(final long languageId, final boolean updateMetrics) {
        favoriteLocationsView.showFavoriteLocationsLoading();
        forecastRepository.getFavoriteLocations(languageId, updateMetrics)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ForecastLocation>>() {
                    @Override
                    public void accept(List<ForecastLocation> forecastLocationList) throws Exception {
                        // Hidden before either outcome, so the indicator does not stay up once a
                        // list arrives.
                        favoriteLocationsView.hideFavoriteLocationsLoading();

                        // An empty list gets a dedicated empty state instead of an empty list
                        // view.
                        if (!forecastLocationList.isEmpty()) {
                            favoriteLocationsView.showFavoriteLocations(forecastLocationList);
                        } else {
                            favoriteLocationsView.showNoFavoriteLocations();
                        }
                        // Runs for both empty and non-empty lists, but not on error.
                        favoriteLocationsView.updateLanguageCode(languageId);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error only the indicator is hidden; whatever list or empty state was
                        // on screen stays.
                        favoriteLocationsView.hideFavoriteLocationsLoading();
                    }
                });
    }

    public void onFavoriteLocationSelected(final ForecastLocation forecastLocation, Long languageId) {
        // A null selection is ignored entirely, with no save and no navigation.
        if (forecastLocation != null) {
            forecastRepository.saveForecastLocation(forecastLocation, languageId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean saved) throws Exception {
                            if (saved) {
                                // Home opens with the selected location's point id, and only when
                                // the repository returns true.
                                favoriteLocationsView.showHome(forecastLocation.getPointId());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Home is not opened when the save fails.
                        }
                    });
        }
    }

    public void onUnFavoriteLocation(final ForecastLocation forecastLocation, final Long languageId, final boolean updateMetrics) {
        favoriteLocationsView.showFavoriteLocationsLoading();
        // No subscribeOn or observeOn is applied here, so both consumers, and the view calls
        // inside them, run on whatever thread the repository's stream emits on.
        forecastRepository.unFavoriteForecastLocation(forecastLocation, languageId)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean deleted) throws Exception {
                        // The indicator is hidden first; getFavoriteLocations then shows it again
                        // while the refreshed list loads.
                        favoriteLocationsView.hideFavoriteLocationsLoading();

                        if (deleted) {
                            // Reloads with the same language and metrics flags that were passed
                            // for the removal.
                            getFavoriteLocations(languageId, updateMetrics);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        favoriteLocationsView.hideFavoriteLocationsLoading();
                    }
                });
    }
}
