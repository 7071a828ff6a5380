/*
 * Screen contract for choosing a location: favourites or an empty favourites state, search results
 * with a loading indicator, and a way to open home for a point id.
 */
package gr.fenvomex.freemeteo.model.mvp.view.search;

import gr.fenvomex.freemeteo.domain.entity.forecastLocation.ForecastLocation;
import gr.fenvomex.freemeteo.model.search.SearchResultViewModel;

import java.util.List;

public interface SearchLocationsView {

    void showHome(long pointId);

    void showFavoritesLocation(List<ForecastLocation> favoritesLocation);

    void emptyFavoritesLocation();

    void showSearchLocationResults(SearchResultViewModel searchLocationResult);

    void showSearchLocationsLoading();

    void hideSearchLocationsLoading();

    /**
     * The parameter is a primitive long here, unlike the boxed Long in HomeSearchLocationView, so
     * null cannot be passed.
     */
    void updateLanguageCode(long languageCode);
}
