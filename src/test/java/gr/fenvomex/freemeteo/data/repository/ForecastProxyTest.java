/*
 * Drives ForecastRepository as FreemeteoApplication assembles it: a ForecastProxy over memory,
 * database and cloud layers. Favourites and recent searches are written through one proxy and read
 * back either through it or through a newly built proxy, which shows what survives in the database
 * alone. The settings test does the same with SharedPreferences.
 */
package gr.fenvomex.freemeteo.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.domain.entity.forecastLocation.ForecastLocation;
import gr.fenvomex.freemeteo.settings.SettingsProxy;
import gr.fenvomex.freemeteo.settings.SharedPreferencesSettingsRepository;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Favourites, recent places and settings, through the layers FreemeteoApplication builds. */
@RunWith(RobolectricTestRunner.class)
public class ForecastProxyTest {
    private static final long LANGUAGE = 1;

    /**
     * Builds a location with just a point id and a name, the only fields the tests compare.
     */
    private static ForecastLocation place(long id, String name) {
        ForecastLocation location = new ForecastLocation();
        location.setPointId(id);
        location.setName(name);
        return location;
    }

    /**
     * Reduces results to names so that ordered lists compare with one assertEquals.
     */
    private static List<String> names(List<ForecastLocation> locations) {
        List<String> names = new ArrayList<>();
        for (ForecastLocation location : locations) names.add(location.getName());
        return names;
    }

    @Test
    public void favouritesAreSavedReadBackAndRemoved() {
        ForecastRepository proxy = FreemeteoApplication.injectForecastRepository();
        proxy.favoriteForecastLocation(place(1001, "Athens"), LANGUAGE).blockingFirst();
        proxy.favoriteForecastLocation(place(1002, "Piraeus"), LANGUAGE).blockingFirst();

        assertEquals(2, proxy.getFavoriteLocations(LANGUAGE, false).blockingFirst().size());
        assertTrue(proxy.isForecastLocationFavorite(1001, LANGUAGE).blockingFirst());

        // Only the point id and name are given for the removal, which is confirmed both by the
        // list and by the isForecastLocationFavorite flag.
        proxy.unFavoriteForecastLocation(place(1001, "Athens"), LANGUAGE).blockingFirst();
        assertEquals(List.of("Piraeus"), names(proxy.getFavoriteLocations(LANGUAGE, false).blockingFirst()));
        assertFalse(proxy.isForecastLocationFavorite(1001, LANGUAGE).blockingFirst());
    }

    @Test
    public void recentSearchesComeNewestFirstAfterARestart() throws InterruptedException {
        ForecastRepository proxy = FreemeteoApplication.injectForecastRepository();
        proxy.saveForecastLocationSearchResult(place(1001, "Athens"), LANGUAGE).blockingFirst();
        // Rows are ordered by their save time in milliseconds; two saves in one millisecond tie.
        Thread.sleep(2);
        proxy.saveForecastLocationSearchResult(place(1003, "Patras"), LANGUAGE).blockingFirst();

        // a new set of repositories, as the next start of the app builds them
        ForecastRepository restarted = new ForecastProxy(new MemoryForecastRepository(), new DatabaseForecastRepository(),
                new CloudForecastRepository(null));
        // The fresh memory layer holds nothing the first proxy stored, so this newest-first list
        // must come from the rows the database layer saved.
        assertEquals(List.of("Patras", "Athens"),
                names(restarted.getSavedSearchResults(LANGUAGE, true, false).blockingFirst().getForecastLocationList()));
    }

    @Test
    public void theOldestRecentSearchMakesRoomForTheEleventh() throws InterruptedException {
        ForecastRepository proxy = FreemeteoApplication.injectForecastRepository();
        // Searching the first place again, in between, makes the second one the oldest.
        for (long id : new long[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 1, 10, 11}) {
            proxy.saveForecastLocationSearchResult(place(id, "Place " + id), LANGUAGE).blockingFirst();
            Thread.sleep(2);
        }

        // Twelve saves of eleven distinct ids leave ten rows. Newest first, the order is 11, 10,
        // 1, 9 down to 3, so Place 2, the oldest, is the one dropped. Had the repeat of 1 added a
        // second row, the count or the order checked below would differ.
        List<String> recent = names(proxy.getSavedSearchResults(LANGUAGE, true, false).blockingFirst().getForecastLocationList());
        assertEquals(10, recent.size());
        assertEquals(List.of("Place 11", "Place 10", "Place 1"), recent.subList(0, 3));
        assertFalse(recent.contains("Place 2"));
    }

    @Test
    public void aRefreshRenamesFavouritesFromTheServiceAndKeepsTheEchoedRows() {
        ForecastRepository proxy = FreemeteoApplication.injectForecastRepository();
        proxy.favoriteForecastLocation(place(1001, "old name"), LANGUAGE).blockingFirst();

        // With refresh true, the stored favourite is reloaded by its point id, and "old name"
        // gives way to the name Athens that comes back.
        List<ForecastLocation> refreshed = proxy.getFavoriteLocations(LANGUAGE, true).blockingFirst();
        assertEquals(List.of("Athens"), names(refreshed));
    }

    @Test
    public void aUnitsChangeIsReadBackAfterARestart() {
        SettingsProxy settings = FreemeteoApplication.injectSettingsProxy();
        assertEquals("Metric", settings.getUnits());
        // Switches Metric to Imperial; a second SettingsProxy over the default SharedPreferences
        // reads Imperial, so the change was written there and not only held in memory.
        settings.toggleUnits();

        SettingsProxy restarted = new SettingsProxy(new SharedPreferencesSettingsRepository(
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())));
        assertEquals("Imperial", restarted.getUnits());
    }
}
