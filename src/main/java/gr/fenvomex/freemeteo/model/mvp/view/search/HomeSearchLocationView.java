/*
 * Screen contract for the home location search. The presenter reports connectivity, loading and
 * paging state, and passes result lists, either plainly or as analytical results tied to a query.
 */
package gr.fenvomex.freemeteo.model.mvp.view.search;

import gr.fenvomex.freemeteo.model.search.SearchResultViewModel;
import gr.fenvomex.freemeteo.model.sorting.LocationSorting;

public interface HomeSearchLocationView {
    void showNoInternetConnection();

    void hideNoInternetConnection();

    void showSearchResults(SearchResultViewModel results);

    void showSearchLocationsLoading();

    void hideSearchLocationsLoading();

    void enableSearchResultsPaging();

    void disableSearchResultsPaging();

    void onSearchResultSelected(long pointId);

    void updateLanguageCode(Long languageCode);

    void showStickyAdView(String url);

    /**
     * Only this call carries a LocationSorting; addToAnalyticalSearchResults passes the query and
     * results alone.
     */
    void showAnalyticalSearchResults(String searchQuery, SearchResultViewModel searchResults,
                                     LocationSorting locationSorting);

    void addToAnalyticalSearchResults(String searchQuery, SearchResultViewModel searchResults);
}
