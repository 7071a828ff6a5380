/*
 * Keeps locally stored forecast locations as ActiveAndroid ForecastLocationTable rows and answers
 * the repository contract from them; every network-only method returns an Observable that fails
 * with an UnsupportedOperationException. Rows are looked up by pointId and carry two flags,
 * favourite and search result, plus a timestamp that orders the list queries. The unfavourite and
 * trimming paths delete a row once neither flag is left. Reads map rows to ForecastLocation
 * through ForecastLocationTableMapper, and writes either update the row found by pointId or build
 * a new one. All queries and saves run on the calling thread when a method is called, not on
 * subscription; the Observable only carries the outcome.
 */
package gr.fenvomex.freemeteo.data.repository;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import gr.fenvomex.freemeteo.data.database.mapper.ForecastLocationTableMapper;
import gr.fenvomex.freemeteo.data.database.table.ForecastLocationTable;
import gr.fenvomex.freemeteo.domain.entity.appSettings.AppSettings;
import gr.fenvomex.freemeteo.domain.entity.contact.ContactFormResult;
import gr.fenvomex.freemeteo.domain.entity.forecastLocation.ForecastLocation;
import gr.fenvomex.freemeteo.domain.entity.history.daily.DailyHistory;
import gr.fenvomex.freemeteo.domain.entity.history.monthly.MonthlyHistory;
import gr.fenvomex.freemeteo.domain.entity.home.current.CurrentForecast;
import gr.fenvomex.freemeteo.domain.entity.home.weekly.WeeklyForecast;
import gr.fenvomex.freemeteo.domain.entity.hourly.DailyForecast;
import gr.fenvomex.freemeteo.domain.entity.longTerm.LongTerm;
import gr.fenvomex.freemeteo.domain.entity.map.filter.MeteorologicalMapFilters;
import gr.fenvomex.freemeteo.domain.entity.map.slides.MeteorologicalMap;
import gr.fenvomex.freemeteo.domain.entity.neighbouringArea.NeighbouringArea;
import gr.fenvomex.freemeteo.domain.entity.satellite.filters.SatelliteFilters;
import gr.fenvomex.freemeteo.domain.entity.satellite.slides.LiveSatelliteMap;
import gr.fenvomex.freemeteo.domain.entity.search.SearchResults;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class DatabaseForecastRepository implements ForecastRepository {
    /**
     * Bound against the boolean flag columns in where clauses, so only rows with that flag set
     * match.
     */
    private static final String TRUE = "1";

    /**
     * Appended to a column name to form a placeholder condition such as "pointId = ?", with the
     * value bound as a separate argument.
     */
    private static final String IS = " = ?";

    private static final String ASCENDING = " ASC";
    private static final String DESCENDING = " DESC";

    /**
     * Cap on rows flagged as search results; saveForecastLocationSearchResult trims the oldest
     * ones before adding another.
     */
    private static final int MAX_SEARCH_RESULTS_SAVED = 10;

    /**
     * Shared by every unsupported method and delivered through onError on subscription, not thrown
     * from the call.
     */
    private UnsupportedOperationException unsupported = new UnsupportedOperationException("Database repository does not support this operation");

    @Override
    public Observable<CurrentForecast> getCurrentForecast(long pointId, String appId, Long firebaseId) {
        return Observable.error(unsupported);
    }

    @Override
    public Observable<WeeklyForecast> getWeeklyForecast(long pointId, String appId, Long firebaseId) {
        return Observable.error(unsupported);
    }

    @Override
    public Observable<List<DailyForecast>> getHourlyForecast(long pointNumID, String appId, Long firebaseID) {
        return Observable.error(unsupported);
    }

    @Override
    public Observable<MeteorologicalMap> getMeteorologicalMapSlides(String mapId, long geoBaseId, Long firebaseId, String tag) {
        return Observable.error(unsupported);
    }

    @Override
    public Observable<LiveSatelliteMap> getLiveSatelliteMap(String type, long id, Long start, Long end, Long timestamp) {
        return Observable.error(unsupported);
    }

    @Override
    public Observable<List<ForecastLocation>> getFavoriteLocations(long firebaseId, boolean ignoreCache) {
        // Newest first by timestamp. Favouriting an existing row leaves its timestamp alone, so
        // re-favouriting does not move it up this list.
        List<ForecastLocationTable> locations = new Select().from(ForecastLocationTable.class)
                .where("isFavorite" + IS, TRUE)
                .orderBy("timestamp" + DESCENDING).execute();

        // A null query result becomes an empty list, so a subscriber gets exactly one list on
        // either branch.
        if (locations != null) {
            return transformForecastLocationTables(locations);
        }

        return Observable.just(new ArrayList<>());
    }

    @Override
    public Observable<ForecastLocation> getForecastLocationByCoordinates(double latitude, double longitude, Long firebaseId, boolean ignoreCache, boolean ignoreCacheResult) {
        return Observable.error(unsupported);
    }

    @Override
    public Observable<SearchResults> searchLocationsByName(String name, Long firebaseId) {
        return Observable.error(unsupported);
    }

    @Override
    public Observable<SearchResults> searchLocationsByName(String term, Long firebaseId, int pageNo) {
        return Observable.error(unsupported);
    }

    @Override
    public Observable<SearchResults> searchLocationsByName(String term, Long firebaseId, int pageNo, String tag, Boolean isPressure) {
        return Observable.error(unsupported);
    }

    @Override
    public Observable<ForecastLocation> getLastSavedForecastLocation() {
        return Observable.error(unsupported);
    }

    @Override
    public Observable<List<NeighbouringArea>> getNeighbouringAreas(long pointId, Long firebaseId, boolean ignoreCacheInternal, boolean ignoreCacheExternal) {
        return Observable.error(unsupported);
    }

    @Override
    public Observable<Boolean> saveForecastLocation(ForecastLocation place, Long firebaseId) {
        return Observable.error(unsupported);
    }

    @Override
    public Observable<Boolean> saveNeighbouringAreas(long pointId, List<NeighbouringArea> areas, Long firebaseId) {
        return Observable.error(unsupported);
    }

    @Override
    public Observable<Boolean> favoriteForecastLocation(ForecastLocation place, Long firebaseId) {
        ForecastLocationTable location = null;

        // A null place emits false and writes nothing.
        if (place != null) {
            location = getForecastLocationTableByPointId(place.getPointId());

            // An existing row keeps its search-result flag, timestamp and other fields and only
            // gains the favourite flag; otherwise a new row is built from the place with favourite
            // set and the current time.
            if (forecastLocationExistsInDatabase(location)) {
                location.setFavorite(true);
            } else {
                ForecastLocationTable.Builder builder = buildFromForecastLocation(place);
                location = buildFavoriteForecastLocationTable(builder);
            }

            location.save();

            return Observable.just(true);
        }
        return Observable.just(false);
    }

    @Override
    public Observable<Boolean> isForecastLocationFavorite(long pointId, Long firebaseId) {
        // The lookup runs now, at call time; a missing row counts as not favourite.
        return Observable.just(forecastLocationIsFavorite(pointId));
    }

    @Override
    public Observable<Boolean> unFavoriteForecastLocation(ForecastLocation place, Long firebaseId) {
        ForecastLocationTable location = null;

        if (place != null) {
            location = getForecastLocationTableByPointId(place.getPointId());

            // Only a stored row can be unfavourited; a null place or an unknown pointId emits
            // false. On success the row is deleted unless it is also a search result, in which
            // case it is saved with the flag cleared.
            if (forecastLocationExistsInDatabase(location)) {
                unfavoriteForecastLocation(location);

                return Observable.just(true);
            }
        }

        return Observable.just(false);
    }

    @Override
    public Observable<Boolean> saveForecastLocationSearchResult(ForecastLocation place, Long firebaseId) {
        ForecastLocationTable location = null;

        if (place != null) {
            // Trimming reads the stored search results oldest first and runs before the lookup, so
            // if the place itself was trimmed and deleted, the lookup below finds nothing and a
            // new row is built.
            deleteOlderSearchResultsIfNeeded(getSearchResults(false));

            location = getForecastLocationTableByPointId(place.getPointId());

            // An existing row is flagged and its timestamp refreshed, which moves it to the newest
            // end of the search-result order; its favourite flag is left as it was.
            if (forecastLocationExistsInDatabase(location)) {
                location.setSearchResult(true);
                location.setTimestamp(System.currentTimeMillis());
            } else {
                ForecastLocationTable.Builder builder = buildFromForecastLocation(place);
                location = buildSearchResultForecastLocationTable(builder);
            }

            location.save();
            return Observable.just(true);
        }
        return Observable.just(false);
    }

    @Override
    public Observable<SearchResults> getSavedSearchResults(Long firebaseId, boolean ignoreCacheInternal, boolean ignoreCacheInternalExternal) {
        // ignoreCacheInternal chooses the order: true gives newest first, false oldest first;
        // firebaseId and the other flag are not read.
        List<ForecastLocationTable> tables = getSearchResults(ignoreCacheInternal);

        if (tables != null) {
            // The mapped list is wrapped in one SearchResults; a null query yields an empty
            // SearchResults instead.
            return transformForecastLocationTables(tables).flatMap(new Function<List<ForecastLocation>, ObservableSource<SearchResults>>() {
                @Override
                public ObservableSource<SearchResults> apply(List<ForecastLocation> forecastLocations) throws Exception {
                    SearchResults searchResults = new SearchResults(forecastLocations);
                    return Observable.just(searchResults);
                }
            });
        }

        return Observable.just(new SearchResults());
    }

    @Override
    public Observable<List<ForecastLocation>> getPointsByID(Long firebaseId, List<Long> id) {
        return Observable.error(unsupported);
    }

    @Override
    public Observable<MeteorologicalMapFilters> getMeteorologicalMapFilter(long locationID, Long firebaseID) {
        return Observable.error(unsupported);
    }

    @Override
    public Observable<SatelliteFilters> getSatelliteFilter(long type, Long id, Long firebaseID) {
        return Observable.error(unsupported);
    }

    @Override
    public Observable<List<ForecastLocation>> getAllSavedForecastLocations(boolean ignoreCache) {
        // Covers all rows regardless of flags, with the same ordering rule as saved search
        // results: ignoreCache true lists newest first, false oldest first.
        List<ForecastLocationTable> locations = new Select().from(ForecastLocationTable.class)
                .orderBy("timestamp" + (ignoreCache ? DESCENDING : ASCENDING)).execute();
        if (locations != null) {
            return transformForecastLocationTables(locations);
        }

        return Observable.just(new ArrayList<>());
    }

    @Override
    public Observable<List<ForecastLocation>> updateAllSavedForecastLocations(List<ForecastLocation> fForecastLocationList) {
        // A null list is treated as "keep nothing": every row is deleted, outside any transaction,
        // and an empty list is emitted.
        if (fForecastLocationList == null) {
            new Delete().from(ForecastLocationTable.class).execute();
            return Observable.just(new ArrayList<>());
        }

        try {
            // Pruning and upserts share one transaction. endTransaction in the finally block
            // commits only if setTransactionSuccessful was reached, so an exception midway leaves
            // the table as it was.
            ActiveAndroid.beginTransaction();
            List<ForecastLocationTable> forecastLocations = getAllForecasts();

            // Rows whose pointId is absent from the new list are removed first; for example,
            // stored ids 1, 2 and 3 against a list of 2, 3 and 4 delete row 1.
            for (ForecastLocationTable table : forecastLocations) {
                if (!exists(table.getPointId(), fForecastLocationList)) {
                    table.delete();
                }
            }

            for (ForecastLocation forecast : fForecastLocationList) {
                ForecastLocationTable forecastLocationTable = getForecastLocationTableByPointId(forecast.getPointId());

                // Matching rows get only country, county and name refreshed, keeping flags, point
                // type and timestamp. Continuing the example, rows 2 and 3 are updated and row 4
                // is built new with the current time.
                if (forecastLocationTable != null) {
                    forecastLocationTable.setCountry(forecast.getCountry());
                    forecastLocationTable.setCounty(forecast.getCounty());
                    forecastLocationTable.setName(forecast.getName());
                } else {
                    forecastLocationTable = buildFromForecastLocation(forecast).build();
                }

                forecastLocationTable.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }

        // Emits the input list itself, not rows read back from the table.
        return Observable.just(fForecastLocationList);
    }

    @Override
    public Observable<ContactFormResult> submitContactForm(String clientInfo, String message, Long firebaseKey) {
        return Observable.error(unsupported);
    }

    @Override
    public Observable<LongTerm> getLongTermWeekly(long locationId, Long firebaseId, String appId, Integer noOfRow, Integer startDayIndex) {
        return Observable.error(unsupported);
    }

    @Override
    public Observable<LongTerm> getLongTermMonthly(long locationId, Long firebaseId, String appId, Integer monthOffset) {
        return Observable.error(unsupported);
    }

    @Override
    public Observable<AppSettings> getAppSettings() {
        return Observable.error(unsupported);
    }

    @Override
    public Observable<DailyHistory> getDailyHistory(long pointId, String appId, String date, long firebaseID) {
        return Observable.error(unsupported);
    }

    @Override
    public Observable<MonthlyHistory> getMonthlyHistory(long pointId, long year, long month, String appId, long firebaseID) {
        return Observable.error(unsupported);
    }

    /**
     * Linear scan per call, so pruning costs stored rows times list length; a null or empty list
     * reports false.
     */
    private boolean exists(long pointId, List<ForecastLocation> fForecastLocationList) {
        if (fForecastLocationList != null && !fForecastLocationList.isEmpty()) {
            for (ForecastLocation forecastLocation : fForecastLocationList) {
                if (forecastLocation.getPointId() == pointId) {
                    return true;
                }
            }
        }

        return false;
    }

    private ForecastLocationTable getForecastLocationTableByPointId(long pointId) {
        // executeSingle gives one row, or null when no row has this pointId; callers treat null as
        // not stored.
        return (ForecastLocationTable) new Select().from(ForecastLocationTable.class)
                .where("pointId" + IS, pointId).executeSingle();
    }

    private List<ForecastLocationTable> getAllForecasts() {
        return new Select().from(ForecastLocationTable.class).execute();
    }

    /**
     * Removing the favourite flag: a row that is still a search result survives with the flag
     * cleared, otherwise it is deleted.
     */
    private void unfavoriteForecastLocation(ForecastLocationTable location) {
        location.setFavorite(false);
        if (shouldDeleteFromDatabase(location)) {
            location.delete();
        } else {
            location.save();
        }
    }

    /**
     * Copies the identifying and display fields and stamps the current time. The favourite and
     * search-result callers add their flag before building, while updateAllSavedForecastLocations
     * builds without either.
     */
    private ForecastLocationTable.Builder buildFromForecastLocation(ForecastLocation place) {
        return new ForecastLocationTable.Builder()
                .county(place.getCounty())
                .country(place.getCountry())
                .pointId(place.getPointId())
                .pointType(place.getPointType())
                .name(place.getName())
                .timestamp(System.currentTimeMillis());
    }

    private ForecastLocationTable buildFavoriteForecastLocationTable(ForecastLocationTable.Builder builder) {
        return builder.favorite(true).build();
    }

    private ForecastLocationTable buildSearchResultForecastLocationTable(ForecastLocationTable.Builder builder) {
        // Sets the timestamp again, replacing the one from buildFromForecastLocation with the time
        // of this call.
        return builder.searchResult(true).timestamp(System.currentTimeMillis()).build();
    }

    private List<ForecastLocationTable> getSearchResults() {
        return new Select().from(ForecastLocationTable.class)
                .where("isSearchResult" + IS, TRUE).execute();
    }

    private List<ForecastLocationTable> getSearchResults(boolean ignoreCache) {
        return new Select().from(ForecastLocationTable.class)
                .where("isSearchResult" + IS, TRUE)
                .orderBy("timestamp" + (ignoreCache ? DESCENDING : ASCENDING)).execute();
    }

    private boolean forecastLocationIsFavorite(long pointId) {
        ForecastLocationTable forecastLocationTable = getForecastLocationTableByPointId(pointId);

        return forecastLocationTable != null && forecastLocationTable.isFavorite();
    }

    /**
     * A row is kept while it is a favourite or a search result; a null row is never reported for
     * deletion.
     */
    private boolean shouldDeleteFromDatabase(ForecastLocationTable location) {
        return location != null && !location.isFavorite() && !location.isSearchResult();
    }

    private Observable<List<ForecastLocation>> transformForecastLocationTables(List<ForecastLocationTable> locations) {
        // Each row maps through the mapper to one ForecastLocation. Every inner Observable emits
        // synchronously, so the collected list keeps the query order, and an empty input gives one
        // empty list.
        return Observable.fromIterable(locations).flatMap(new Function<ForecastLocationTable, ObservableSource<ForecastLocation>>() {
            @Override
            public ObservableSource<ForecastLocation> apply(ForecastLocationTable forecastLocationTable) throws Exception {
                ForecastLocation forecastLocation = ForecastLocationTableMapper.transformToForecastLocation(forecastLocationTable);

                return Observable.just(forecastLocation);
            }
        }).toList().toObservable();
    }

    // Makes room for a new search result so that at most MAX_SEARCH_RESULTS_SAVED are kept
    private void deleteOlderSearchResultsIfNeeded(List<ForecastLocationTable> results) {
        if (shouldDeleteOlderSearchResults(results)) {
            // Rows arrive oldest first, so indices 0 through lastIndexToBeDeleted are the oldest.
            // With 10 stored, index 0 alone is cleared and 9 remain for the new one; with 12
            // stored, indices 0 to 2 are cleared.
            int lastIndexToBeDeleted = results.size() - MAX_SEARCH_RESULTS_SAVED;

            for (int i = 0; i <= lastIndexToBeDeleted; i++) {
                ForecastLocationTable location = results.get(i);

                // Only the search-result flag is dropped; a row that is also a favourite is saved
                // and stays.
                location.setSearchResult(false);

                if (shouldDeleteFromDatabase(location)) {
                    location.delete();
                } else {
                    location.save();
                }
            }
        }
    }

    private boolean shouldDeleteOlderSearchResults(List<ForecastLocationTable> results) {
        // Trimming starts at 10 rather than above it because a new result is about to be added; a
        // null list trims nothing.
        return results != null && results.size() >= MAX_SEARCH_RESULTS_SAVED;
    }

    private boolean forecastLocationExistsInDatabase(ForecastLocationTable forecastLocationTable) {
        return forecastLocationTable != null;
    }
}
