/*
 * Contract for a favourite-locations list. The screen shows either the stored locations or an
 * empty state, toggles loading, sets the toolbar title and a sticky ad, and opens home for a
 * chosen location code.
 */
package gr.fenvomex.freemeteo.model.mvp.view.favoriteLocations;

import gr.fenvomex.freemeteo.domain.entity.forecastLocation.ForecastLocation;

import java.util.List;

public interface FavoriteLocationsView
{
	void showFavoriteLocationsToolbarTitle();

	/**
	 * The language code arrives as a long.
	 */
	void updateLanguageCode(long currentLanguageCode);

	void showHome(long locationCode);

	void showFavoriteLocations(List<ForecastLocation> favoriteLocationsFromDb);
	void showNoFavoriteLocations();

	void showFavoriteLocationsLoading();
	void hideFavoriteLocationsLoading();

	void showStickyAd(String stickyAdUrlCode);

	void updateFavorites();
}
