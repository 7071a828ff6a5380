/*
 * Drives the location search screen: it loads search results, saved results and favourites from
 * the repository on an IO thread and hands view models to the view on the main thread. Every
 * result set that passes through getSearchResults is cached by point id in a shared sparse array.
 * onSearchResultSelected looks the chosen row up in that cache, so a row can only be acted on
 * after a search or saved-results load has emitted it. Selecting a row saves the location, records
 * it as a search result and then opens home.
 */
package gr.fenvomex.freemeteo.model.mvp.presenter.search;

import android.core.logging.console.TapLogger;

import androidx.collection.LongSparseArray;

import gr.fenvomex.freemeteo.data.repository.ForecastRepository;
import gr.fenvomex.freemeteo.domain.entity.forecastLocation.ForecastLocation;
import gr.fenvomex.freemeteo.domain.entity.search.SearchResults;
import gr.fenvomex.freemeteo.mapper.ForecastLocationSearchViewModelMapper;
import gr.fenvomex.freemeteo.model.mvp.view.search.SearchLocationsView;
import gr.fenvomex.freemeteo.model.search.SearchLocationResultViewModel;
import gr.fenvomex.freemeteo.model.search.SearchResultViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchLocationsPresenter {

    private final SearchLocationsView searchLocationsView;
    private final ForecastRepository forecastRepository;
    private ForecastLocationSearchViewModelMapper searchResultsMapper;
    /**
     * Maps point id to the full location. getSearchResults fills it from the stream's worker
     * thread and onSearchResultSelected reads it on the caller's thread, so every access locks on
     * the array itself. Entries are never removed, and a later result with the same point id
     * replaces the earlier one.
     */
    private LongSparseArray<ForecastLocation> forecastLocationSparseArray;

    public SearchLocationsPresenter(SearchLocationsView searchLocationsView,
            ForecastRepository forecastRepository,
            ForecastLocationSearchViewModelMapper searchResultsMapper) {
        this.searchLocationsView = searchLocationsView;
        this.forecastRepository = forecastRepository;
        this.searchResultsMapper = searchResultsMapper;
        forecastLocationSparseArray = new LongSparseArray<>();
    }

    /**
     * Shows the loading indicator, then pairs the name search with the saved results for the same
     * language and merges them into one model. Zip needs one emission from each source before it
     * emits, so the view is updated only when both have answered; if either fails, the error
     * handler runs instead. The language code reaches the view only after a successful result.
     */
    public void searchLocationByName(final String searchText, final Long languageCode, boolean forceUpdate) {
        searchLocationsView.showSearchLocationsLoading();
        getSearchResults(Observable.zip(
                forecastRepository.searchLocationsByName(searchText, languageCode),
                forecastRepository.getSavedSearchResults(languageCode, true, forceUpdate),
                new BiFunction<SearchResults, SearchResults, SearchResults>() {
                    @Override
                    public SearchResults apply(SearchResults allSearchResults, SearchResults savedSearchResults) throws Exception {
                        // update changes the name-search results in place with the saved ones, and
                        // that same object is returned as the merged value.
                        allSearchResults.update(savedSearchResults);
                        return allSearchResults;
                    }
                })).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchResultViewModel>() {
                    @Override
                    public void accept(SearchResultViewModel searchLocationResultViewModels) throws Exception {
                        // The indicator is hidden on a result, on an error and on completion, so
                        // it is cleared however the stream ends.
                        searchLocationsView.hideSearchLocationsLoading();
                        searchLocationsView.showSearchLocationResults(searchLocationResultViewModels);
                        searchLocationsView.updateLanguageCode(languageCode);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        searchLocationsView.hideSearchLocationsLoading();
                        TapLogger.e(throwable, throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        searchLocationsView.hideSearchLocationsLoading();
                    }
                });
    }

    /**
     * Loads only the saved search results and shows them through the same caching and mapping path
     * as a name search. It never calls showSearchLocationsLoading itself, only hides the
     * indicator. Unlike searchLocationByName it has no completion handler.
     */
    public void setSavedLocations(final Long languageCode, boolean forceUpdate) {
        getSearchResults(forecastRepository.getSavedSearchResults(languageCode, true, forceUpdate))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SearchResultViewModel>() {
            @Override
            public void accept(SearchResultViewModel searchResultViewModel) throws Exception {
                searchLocationsView.hideSearchLocationsLoading();
                searchLocationsView.showSearchLocationResults(searchResultViewModel);
                searchLocationsView.updateLanguageCode(languageCode);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                searchLocationsView.hideSearchLocationsLoading();
                TapLogger.e(throwable, throwable.getMessage());
            }
        });
    }

    /**
     * Maps a single location to a result row with the same mapper that getSearchResults uses for
     * whole result sets.
     */
    SearchLocationResultViewModel transform(ForecastLocation forecastLocation) {
        return searchResultsMapper.transform(forecastLocation);
    }

    /**
     * Picks the view state from the list size: zero entries shows the empty state, anything else
     * shows the list. An error is logged and also shows the empty state, but the language code is
     * passed on only after a successful load.
     */
    public void onFavoritesLocations(final long languageCode, boolean forceUpdate) {
        forecastRepository.getFavoriteLocations(languageCode, forceUpdate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ForecastLocation>>() {
                    @Override
                    public void accept(List<ForecastLocation> forecastLocationList) throws Exception {
                        if (forecastLocationList.size() == 0) {
                            searchLocationsView.emptyFavoritesLocation();
                        } else {
                            searchLocationsView.showFavoritesLocation(forecastLocationList);
                        }
                        searchLocationsView.updateLanguageCode(languageCode);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        TapLogger.e(throwable, throwable.getMessage());
                        searchLocationsView.emptyFavoritesLocation();
                    }
                });
    }

    /**
     * Resolves the selected row back to its full location through the cache, keyed by the row's
     * point id. If no cached entry exists for that id, nothing is saved and no navigation happens.
     */
    public void onSearchResultSelected(SearchLocationResultViewModel searchLocationResultViewModel, final Long languageCode) {
        final ForecastLocation forecastLocation;
        synchronized (forecastLocationSparseArray) {
            forecastLocation = forecastLocationSparseArray.get(searchLocationResultViewModel.getPointId());
        }

        if (forecastLocation != null) {
            // The location is saved first, and then recorded as a search result. Home opens once
            // the second save emits, whatever its Boolean value. A failure is logged.
            forecastRepository.saveForecastLocation(forecastLocation, languageCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                            return forecastRepository.saveForecastLocationSearchResult(forecastLocation, languageCode);
                        }
                    })
                    .subscribe(new Consumer<Boolean>() {

                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            searchLocationsView.showHome(forecastLocation.getPointId());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            TapLogger.e(throwable, throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * Saves a favourite directly, without going through the cache, and opens home only when the
     * save emits true. A false result does nothing visible, an error is only logged, and a null
     * location is ignored.
     */
    public void onFavoriteLocationSelected(final ForecastLocation forecastLocation, final Long languageCode) {
        if (forecastLocation != null) {
            forecastRepository.saveForecastLocation(forecastLocation, languageCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {

                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                searchLocationsView.showHome(forecastLocation.getPointId());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            TapLogger.e(throwable, throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * Shared step for both result loaders. It runs before observeOn moves to the main thread,
     * fills the point-id cache from the raw results and then maps them to the view model. A null
     * location list skips caching but still goes to the mapper.
     */
    private Observable<SearchResultViewModel> getSearchResults(Observable<SearchResults> searchResultsObservable) {
        return searchResultsObservable.map(new Function<SearchResults, SearchResultViewModel>() {
            @Override
            public SearchResultViewModel apply(SearchResults searchResults) throws Exception {
                if (searchResults.getForecastLocationList() != null) {
                    synchronized (forecastLocationSparseArray) {
                        for (ForecastLocation forecastLocation : searchResults.getForecastLocationList()) {
                            forecastLocationSparseArray.put(forecastLocation.getPointId(), forecastLocation);
                        }
                    }
                }
                return searchResultsMapper.transform(searchResults);
            }
        });
    }

}
