/*
 * Backs the home location search. It shows saved locations alone, capped at five, or a name search
 * merged with them, plus paged and sortable analytical searches. Every result set passes through
 * transform, which records each ForecastLocation in forecastLocations by point id, so
 * onSearchResultSelected can later resolve a tapped point id back to its entity. getSavedResults
 * and searchLocationsByName clear that map first, while paged and sorted searches add to it.
 * sortedProperty and sortingAscending are shared: a sorting call updates them, and pagination
 * reuses them.
 */
package gr.fenvomex.freemeteo.model.mvp.presenter.search;

import android.core.common.utils.common.string.StringUtils;
import android.core.logging.console.TapLogger;

import androidx.collection.LongSparseArray;

import gr.fenvomex.freemeteo.common.error.Errors;
import gr.fenvomex.freemeteo.data.repository.ForecastRepository;
import gr.fenvomex.freemeteo.domain.entity.forecastLocation.ForecastLocation;
import gr.fenvomex.freemeteo.domain.entity.search.SearchResults;
import gr.fenvomex.freemeteo.mapper.ForecastLocationSearchViewModelMapper;
import gr.fenvomex.freemeteo.model.mvp.view.search.HomeSearchLocationView;
import gr.fenvomex.freemeteo.model.search.SearchLocationResultViewModel;
import gr.fenvomex.freemeteo.model.search.SearchResultViewModel;
import gr.fenvomex.freemeteo.model.sorting.LocationSorting;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchLocationPresenter {

    private final ForecastRepository forecastRepository;
    private final HomeSearchLocationView homeSearchLocationView;
    private ForecastLocationSearchViewModelMapper searchViewModelMapper;
    /**
     * Filled inside transform, which runs upstream of observeOn and so may run off the main
     * thread. Clears, puts and lookups therefore all lock on this presenter.
     */
    private LongSparseArray<ForecastLocation> forecastLocations; //for point id keys, forecast location values
    /**
     * Limit applied to the saved locations in getSavedSearchResults.
     */
    private static final int MAX_SAVED_RESULTS_TO_SHOW = 5;

    public HomeSearchLocationPresenter(HomeSearchLocationView homeSearchLocationView,
                                       ForecastRepository forecastRepository,
                                       ForecastLocationSearchViewModelMapper searchViewModelMapper) {
        this.homeSearchLocationView = homeSearchLocationView;
        this.forecastRepository = forecastRepository;
        this.searchViewModelMapper = searchViewModelMapper;
        forecastLocations = new LongSparseArray<>();
    }

    /**
     * Requests the sticky ad for the search screen.
     */
    public void init() {
        homeSearchLocationView.showStickyAdView("YOUR_LOCATION_SEARCH_STICKY_AD_UNIT_ID");
    }

    /**
     * Clears the point-id map and turns off paging, then shows the capped saved results and passes
     * the language code back to the view. Errors are only logged.
     */
    public void getSavedResults(final Long languageCode, final boolean shouldReloadPreferences) {
        synchronized (this) { forecastLocations.clear(); }
        homeSearchLocationView.disableSearchResultsPaging();
        transformToViewModels(getSavedSearchResults(languageCode, shouldReloadPreferences))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchResultViewModel>() {
                    @Override
                    public void accept(SearchResultViewModel viewModel) throws Exception {
                        homeSearchLocationView.showSearchResults(viewModel);
                        homeSearchLocationView.updateLanguageCode(languageCode);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        TapLogger.e(throwable.getMessage());
                    }
                });
    }

    public SearchLocationResultViewModel transform(ForecastLocation model) {
        return searchViewModelMapper.transform(model);
    }

    /**
     * zip pairs the first emission of the name search with that of the saved results. If either
     * source fails the whole result fails, and if either completes without emitting nothing is
     * shown.
     */
    public void searchLocationsByName(final String locationName, Long languageCode, boolean shouldReloadPreferences) {
        synchronized (this) { forecastLocations.clear(); }
        homeSearchLocationView.disableSearchResultsPaging();
        homeSearchLocationView.showSearchLocationsLoading();

        final Observable<SearchResults> searchLocationObservable = searchLocationByName(locationName, languageCode);
        final Observable<SearchResults> savedSearchLocationObservable = getSavedSearchResults(languageCode, shouldReloadPreferences);
        transformToViewModels(Observable.zip(searchLocationObservable, savedSearchLocationObservable, new BiFunction<SearchResults, SearchResults, SearchResults>() {
            @Override
            public SearchResults apply(SearchResults searchResults, SearchResults savedSearchResults) throws Exception {
                // The name-search results are updated with the saved ones via update, and that
                // same object is passed on to be transformed.
                searchResults.update(savedSearchResults);
                return searchResults;
            }
        })).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchResultViewModel>() {
                    @Override
                    public void accept(SearchResultViewModel searchResults) throws Exception {
                        homeSearchLocationView.hideSearchLocationsLoading();
                        homeSearchLocationView.showSearchResults(searchResults);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        homeSearchLocationView.hideSearchLocationsLoading();
                        // Non-network errors only remove the loading indicator and show no
                        // message.
                        if (Errors.isNetworkError(throwable)) {
                            homeSearchLocationView.showNoInternetConnection();
                        }
                    }
                });
    }

    /**
     * Cuts the saved list to its first MAX_SAVED_RESULTS_TO_SHOW entries. Example: 8 saved gives
     * subList(0, 5), and 3 saved keeps all 3. The repository must emit a non-null location list
     * here, unlike transform, which checks for null.
     */
    Observable<SearchResults> getSavedSearchResults(Long languageCode, boolean shouldReloadPreferences) {
        return forecastRepository.getSavedSearchResults(languageCode, true, shouldReloadPreferences)
                .map(new Function<SearchResults, SearchResults>() {
                    @Override
                    public SearchResults apply(SearchResults searchResults) throws Exception {
                        List<ForecastLocation> savedLocations = searchResults.getForecastLocationList()
                                .subList(0, searchResults.getForecastLocationList().size() <= MAX_SAVED_RESULTS_TO_SHOW ?
                                        searchResults.getForecastLocationList().size() :
                                        MAX_SAVED_RESULTS_TO_SHOW);
                        // A new SearchResults is built from the received one and given the
                        // shortened list, so the other values come from the received results.
                        SearchResults newSearchResults = new SearchResults(searchResults);
                        newSearchResults.setForecastLocationList(savedLocations);
                        return newSearchResults;
                    }
                });
    }

    private Observable<SearchResults> searchLocationByName(String locationName, Long languageCode) {
        return forecastRepository.searchLocationsByName(locationName, languageCode);
    }

    /**
     * Page number, sort property and direction are passed through unchanged to the repository.
     */
    private Observable<SearchResults> searchLocationByNameWithSorting(String locationName, Long languageCode, int pageNumber, String propertySorting, Boolean ascending) {
        return forecastRepository.searchLocationsByName(locationName, languageCode, pageNumber, propertySorting, ascending);
    }

    private Observable<SearchResultViewModel> transformToViewModels(Observable<SearchResults> observable) {
        return observable.map(new Function<SearchResults, SearchResultViewModel>() {
            @Override
            public SearchResultViewModel apply(SearchResults results) throws Exception {
                return transform(results);
            }
        });
    }

    /**
     * Null results give an empty view model with no item list set. Otherwise each location is
     * recorded in the point-id map and then mapped. A null location list still yields an empty
     * item list, and total page and count are copied either way.
     */
    public SearchResultViewModel transform(SearchResults searchResults) {
        SearchResultViewModel viewModel = new SearchResultViewModel();
        if (searchResults != null) {
            List<SearchLocationResultViewModel> searchLocationResults = new ArrayList<>();

            if (searchResults.getForecastLocationList() != null) {
                for (ForecastLocation forecastLocation : searchResults.getForecastLocationList()) {
                    addForecastLocationInMap(forecastLocation);
                    SearchLocationResultViewModel item = transform(forecastLocation);
                    searchLocationResults.add(item);
                }
            }
            viewModel.setSearchLocationResultViewModelList(searchLocationResults);
            viewModel.setTotalPage(searchResults.getTotalPage());
            viewModel.setCount(searchResults.getCount());
        }
        return viewModel;
    }

    /**
     * Null locations are skipped. A repeated point id replaces the earlier entry, as put does in
     * LongSparseArray.
     */
    synchronized void addForecastLocationInMap(ForecastLocation forecastLocation) {
        if (forecastLocation != null) {
            forecastLocations.put(forecastLocation.getPointId(), forecastLocation);
        }
    }

    /**
     * A point id not recorded by the latest transforms does nothing.
     */
    public synchronized void onSearchResultSelected(long pointId, Long languageCode) {
        if (forecastLocations != null) {
            ForecastLocation forecastLocation = forecastLocations.get(pointId);
            if (forecastLocation != null) {
                saveForecastLocation(forecastLocation, languageCode);
            }
        }
    }

    /**
     * Saves the location, then saves it as a search result. The view is notified with the point id
     * only after both succeed. Because flatMap follows observeOn, the second repository call is
     * started on the main thread.
     */
    void saveForecastLocation(final ForecastLocation forecastLocation, final long languageCode) {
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
                        homeSearchLocationView.onSearchResultSelected(forecastLocation.getPointId());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        TapLogger.e(throwable.getMessage());
                    }
                });
    }

    /**
     * Sort state starts with no property and descending.
     */
    private String sortedProperty;
    private Boolean sortingAscending = false;

    /**
     * Empty rather than null; both count as unsorted for LocationSorting. isSortingAscending also
     * treats the next sort as a new property unless it is empty too.
     */
    public void resetLocationSorting() {
        sortedProperty = "";
    }

    /**
     * Reuses the stored sort state. Page 1 enables paging and replaces the results, with a
     * LocationSorting flagged unsorted when no property is stored. Later pages are appended.
     */
    public void searchLocationsByNameWithPagination(final String locationName, Long languageCode, final int page) {
        homeSearchLocationView.showSearchLocationsLoading();
        transformToViewModels(searchLocationByNameWithSorting(locationName, languageCode, page, sortedProperty, sortingAscending))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchResultViewModel>() {
                    @Override
                    public void accept(SearchResultViewModel searchResults) throws Exception {
                        homeSearchLocationView.hideSearchLocationsLoading();
                        if (page == 1) {
                            homeSearchLocationView.enableSearchResultsPaging();
                            homeSearchLocationView.showAnalyticalSearchResults(locationName, searchResults,
                                    new LocationSorting(sortedProperty, sortingAscending, StringUtils.isEmptyOrNull(sortedProperty)));
                        } else {
                            homeSearchLocationView.addToAnalyticalSearchResults(locationName, searchResults);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        homeSearchLocationView.hideSearchLocationsLoading();
                        if (Errors.isNetworkError(throwable)) {
                            homeSearchLocationView.showNoInternetConnection();
                        }
                    }
                });
    }

    public void searchLocationsByNameWithSorting(final String locationName, Long languageCode, final int page, final String propertySorting) {
        homeSearchLocationView.showSearchLocationsLoading();
        // isSortingAscending runs while the request is built, so the stored state is already
        // updated when the success callback builds LocationSorting from sortingAscending.
        transformToViewModels(searchLocationByNameWithSorting(locationName, languageCode, page, propertySorting, isSortingAscending(propertySorting)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchResultViewModel>() {
                    @Override
                    public void accept(SearchResultViewModel searchResults) throws Exception {
                        homeSearchLocationView.hideSearchLocationsLoading();
                        homeSearchLocationView.showAnalyticalSearchResults(locationName, searchResults,
                                new LocationSorting(propertySorting, sortingAscending, StringUtils.isEmptyOrNull(propertySorting)));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        TapLogger.e(throwable, throwable.getMessage());
                        homeSearchLocationView.hideSearchLocationsLoading();
                        if (Errors.isNetworkError(throwable)) {
                            homeSearchLocationView.showNoInternetConnection();
                        }
                    }
                });
    }

    /**
     * Toggles the direction: ascending only when the same property was last sorted descending.
     * Example: the first "name" sort gives false, the next "name" gives true, and the third gives
     * false again. Switching to any other property gives false. The property and result are both
     * stored as the new state.
     */
    boolean isSortingAscending(String propertySorting) {
        Boolean locationSortingAscending = sortedProperty != null
                && sortedProperty.equals(propertySorting)
                && sortingAscending != null
                && !sortingAscending;
        setSortedProperty(propertySorting);
        setSortingAscending(locationSortingAscending);
        return locationSortingAscending;
    }

    void setSortedProperty(String sortedProperty) {
        this.sortedProperty = sortedProperty;
    }

    private void setSortingAscending(Boolean sortingAscending) {
        this.sortingAscending = sortingAscending;
    }
}
