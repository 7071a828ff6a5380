/*
 * Routes forecast and location requests across three ForecastRepository instances. The cloud
 * instance serves forecasts, maps, search, settings and history. The database instance serves
 * favourites, saved search results and saved locations. The memory instance holds the current
 * location and its neighbouring areas. Coordinate and neighbour lookups try memory first and call
 * the cloud only when memory completes empty, writing cloud results back into memory when they are
 * to be kept as the current location. Forced reads of favourites and saved search results first
 * re-fetch every saved point from the cloud, write the results to the database, then read from the
 * database.
 */
package gr.fenvomex.freemeteo.data.repository;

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
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public class ForecastProxy implements ForecastRepository {

    /**
     * Read first in the coordinate and neighbour lookups, and written after a cloud fetch when
     * saveAsCurrentLocation is true.
     */
    private final ForecastRepository memoryForecastRepository;
    /**
     * Backs favourites, saved search results and the saved-location list that the forced refresh
     * rewrites.
     */
    private final ForecastRepository databaseForecastRepository;
    /**
     * Source for forecasts, maps, search, history and settings, and the fallback when the
     * memory-first lookups find nothing.
     */
    private final ForecastRepository cloudForecastRepository;

    /**
     * All three parameters share one type, so swapping them still compiles but sends calls to the
     * wrong store; none is checked for null.
     */
    public ForecastProxy(ForecastRepository memoryForecastRepository, ForecastRepository databaseForecastRepository, ForecastRepository cloudForecastRepository) {
        this.memoryForecastRepository = memoryForecastRepository;
        this.databaseForecastRepository = databaseForecastRepository;
        this.cloudForecastRepository = cloudForecastRepository;
    }

    /**
     * Forecast data is delegated to the cloud instance only; neither memory nor the database is
     * consulted.
     */
    @Override
    public Observable<CurrentForecast> getCurrentForecast(long pointId, String units, Long languageCode) {
        return cloudForecastRepository.getCurrentForecast(pointId, units, languageCode);
    }

    @Override
    public Observable<WeeklyForecast> getWeeklyForecast(long pointId, String units, Long languageCode) {
        return cloudForecastRepository.getWeeklyForecast(pointId, units, languageCode);
    }

    @Override
    public Observable<List<DailyForecast>> getHourlyForecast(long pointId, String units, Long languageCode) {
        return cloudForecastRepository.getHourlyForecast(pointId, units, languageCode);
    }

    @Override
    public Observable<MeteorologicalMap> getMeteorologicalMapSlides(String mapType, long pointId, Long languageCode, String region) {
        return cloudForecastRepository.getMeteorologicalMapSlides(mapType, pointId, languageCode, region);
    }

    @Override
    public Observable<LiveSatelliteMap> getLiveSatelliteMap(String layer, long pointId, Long languageCode, Long width, Long height) {
        return cloudForecastRepository.getLiveSatelliteMap(layer, pointId, languageCode, width, height);
    }

    /**
     * With forceUpdate false this is a plain database read. With true, the refresh chain runs
     * first and the database is read once per list the refresh emits. A refresh error ends the
     * stream with that error, and no database read happens.
     */
    @Override
    public Observable<List<ForecastLocation>> getFavoriteLocations(final long languageCode, boolean forceUpdate) {
        if (forceUpdate) {
            return updateCachedResults(languageCode)
                    .flatMap(new Function<List<ForecastLocation>, ObservableSource<? extends List<ForecastLocation>>>() {
                        @Override
                        public ObservableSource<? extends List<ForecastLocation>> apply(List<ForecastLocation> forecastLocations) throws Exception {
                            // The refreshed list is discarded and results are re-read from the
                            // database, with false passed for the flag so the forwarded call is a
                            // plain read.
                            return databaseForecastRepository.getFavoriteLocations(languageCode, false);
                        }
                    });
        } else {
            return databaseForecastRepository.getFavoriteLocations(languageCode, false);
        }
    }

    @Override
    public Observable<ForecastLocation> getForecastLocationByCoordinates(final double latitude, final double longitude, final Long languageCode, final boolean saveAsCurrentLocation, boolean forceUpdate) {
        // If forceUpdate is true, go straight to the cloud and skip the memory step
        Observable<ForecastLocation> cloudObservable = getForecastLocationByCoordinatesFromCloud(latitude, longitude, languageCode, saveAsCurrentLocation, forceUpdate);

        // The cloud observable is built before the branch, but its defer wrapper means the cloud
        // repository is not called until something subscribes. Without forceUpdate, concat
        // subscribes to the cloud only after memory completes, and firstOrError takes the first
        // item and disposes the rest, so a memory hit never reaches the cloud. If both sources
        // complete empty, the result is a NoSuchElementException error. A memory error ends the
        // stream without trying the cloud.
        if (forceUpdate) {
            return cloudObservable;
        } else {
            // Check memory first, and fall back to the cloud if not found
            return Observable.concat(
                    getForecastLocationByCoordinatesFromMemory(latitude, longitude, languageCode, saveAsCurrentLocation, false),
                    cloudObservable
            ).firstOrError().toObservable();
        }
    }

    /**
     * Stores into the memory instance, the same store getLastSavedForecastLocation reads; saved
     * and favourite locations go to the database through separate methods.
     */
    @Override
    public Observable<Boolean> saveForecastLocation(ForecastLocation forecastLocation, Long languageCode) {
        return memoryForecastRepository.saveForecastLocation(forecastLocation, languageCode);
    }

    @Override
    public Observable<SearchResults> searchLocationsByName(String searchTerm, Long languageCode) {
        return cloudForecastRepository.searchLocationsByName(searchTerm, languageCode);
    }

    @Override
    public Observable<SearchResults> searchLocationsByName(String searchTerm, Long languageCode, int limit) {
        return cloudForecastRepository.searchLocationsByName(searchTerm, languageCode, limit);
    }

    /**
     * The limit, allowed ids and flag are forwarded unchanged, with no local filtering.
     */
    @Override
    public Observable<SearchResults> searchLocationsByName(String searchTerm, Long languageCode, int limit, String allowedIds, Boolean onlyPuproItems) {
        return cloudForecastRepository.searchLocationsByName(searchTerm, languageCode, limit, allowedIds, onlyPuproItems);
    }

    @Override
    public Observable<ForecastLocation> getLastSavedForecastLocation() {
        return memoryForecastRepository.getLastSavedForecastLocation();
    }

    /**
     * Follows the same memory-then-cloud order as the coordinate lookup. The memory read passes
     * false for forceUpdate, the cloud branch is deferred, a memory hit skips the cloud, and two
     * empty sources produce a NoSuchElementException.
     */
    @Override
    public Observable<List<NeighbouringArea>> getNeighbouringAreas(final long locationId, final Long languageCode, boolean saveAsCurrentLocation, boolean forceUpdate) {
        Observable<List<NeighbouringArea>> cloudObservable = getNeighbouringAreasFromCloud(locationId, languageCode, saveAsCurrentLocation, forceUpdate);

        if (forceUpdate) {
            return cloudObservable;
        } else {
            return Observable.concat(
                    getNeighbouringAreasFromMemory(locationId, languageCode, saveAsCurrentLocation, false),
                    cloudObservable
            ).firstOrError().toObservable();
        }
    }

    /**
     * Emits UnsupportedOperationException on subscription; neighbouring areas are stored only
     * through the memory instance's save inside the cloud fetch helper.
     */
    @Override
    public Observable<Boolean> saveNeighbouringAreas(long locationId, List<NeighbouringArea> neighbouringAreas, Long languageCode) {
        return Observable.error(new UnsupportedOperationException());
    }

    /**
     * Favourite state lives in the database instance; adding, checking and removing all delegate
     * there.
     */
    @Override
    public Observable<Boolean> favoriteForecastLocation(ForecastLocation forecastLocation, Long languageCode) {
        return databaseForecastRepository.favoriteForecastLocation(forecastLocation, languageCode);
    }

    @Override
    public Observable<Boolean> isForecastLocationFavorite(long forecastLocationId, Long languageCode) {
        return databaseForecastRepository.isForecastLocationFavorite(forecastLocationId, languageCode);
    }

    @Override
    public Observable<Boolean> unFavoriteForecastLocation(ForecastLocation forecastLocation, Long languageCode) {
        return databaseForecastRepository.unFavoriteForecastLocation(forecastLocation, languageCode);
    }

    @Override
    public Observable<Boolean> saveForecastLocationSearchResult(ForecastLocation forecastLocation, Long languageCode) {
        return databaseForecastRepository.saveForecastLocationSearchResult(forecastLocation, languageCode);
    }

    /**
     * Mirrors getFavoriteLocations. A forced call refreshes every saved location from the cloud,
     * then reads search results from the database with newFirst forwarded and false as the refresh
     * flag. Refresh errors propagate.
     */
    @Override
    public Observable<SearchResults> getSavedSearchResults(final Long languageCode, final boolean newFirst, boolean forceUpdate) {
        if (forceUpdate) {
            return updateCachedResults(languageCode)
                    .flatMap(new Function<List<ForecastLocation>, ObservableSource<? extends SearchResults>>() {
                        @Override
                        public ObservableSource<? extends SearchResults> apply(List<ForecastLocation> forecastLocations) throws Exception {
                            return databaseForecastRepository.getSavedSearchResults(languageCode, newFirst, false);
                        }
                    });
        } else {
            return databaseForecastRepository.getSavedSearchResults(languageCode, newFirst, false);
        }
    }

    @Override
    public Observable<MeteorologicalMapFilters> getMeteorologicalMapFilter(long pointId, Long languageId) {
        return cloudForecastRepository.getMeteorologicalMapFilter(pointId, languageId);
    }

    @Override
    public Observable<SatelliteFilters> getSatelliteFilter(long pointId, Long languageId, Long mode) {
        return cloudForecastRepository.getSatelliteFilter(pointId, languageId, mode);
    }

    /**
     * Unlike the refresh chain, this forwards the id list unchanged, even when it is empty.
     */
    @Override
    public Observable<List<ForecastLocation>> getPointsByID(Long languageId, List<Long> pointIds) {
        return cloudForecastRepository.getPointsByID(languageId, pointIds);
    }

    @Override
    public Observable<List<ForecastLocation>> getAllSavedForecastLocations(boolean newFirst) {
        return databaseForecastRepository.getAllSavedForecastLocations(newFirst);
    }

    @Override
    public Observable<List<ForecastLocation>> updateAllSavedForecastLocations(List<ForecastLocation> forecastLocations) {
        return databaseForecastRepository.updateAllSavedForecastLocations(forecastLocations);
    }

    @Override
    public Observable<ContactFormResult> submitContactForm(String message, String email, Long languageId) {
        return cloudForecastRepository.submitContactForm(message, email, languageId);
    }

    /**
     * Long-term forecasts, app settings and history all use the same cloud-only pass-through.
     */
    @Override public Observable<LongTerm> getLongTermWeekly(long pointId, Long languageId, String units, Integer weekId, Integer maxResults){
        return cloudForecastRepository.getLongTermWeekly(pointId, languageId, units, weekId, maxResults);
    }

    @Override public Observable<LongTerm> getLongTermMonthly(long pointId, Long languageId, String units, Integer year){
        return cloudForecastRepository.getLongTermMonthly(pointId, languageId, units, year);
    }

    @Override
    public Observable<AppSettings> getAppSettings() {
        return cloudForecastRepository.getAppSettings();
    }

    /**
     * Refreshes the locations saved in the database with fresh data from the cloud
     */
    private Observable<List<ForecastLocation>> updateCachedResults(final long languageCode) {
        // Example: three saved locations with point ids 10, 20 and 30 give the id list [10, 20,
        // 30], one cloud getPointsByID request, and a database update with whatever list comes
        // back; the update's result is what is emitted. With no saved locations, the chain emits
        // one empty list and makes no cloud request or database write.
        return databaseForecastRepository.getAllSavedForecastLocations(true)
                .flatMap(new Function<List<ForecastLocation>, ObservableSource<List<Long>>>() {
                    @Override
                    public ObservableSource<List<Long>> apply(List<ForecastLocation> forecastLocations) throws Exception {
                        List<Long> pointIds = new ArrayList<>();
                        // A null list from the database is treated as having no saved locations
                        // rather than causing a failure.
                        if (forecastLocations != null) {
                            for (ForecastLocation forecastLocation : forecastLocations) {
                                pointIds.add(forecastLocation.getPointId());
                            }
                        }
                        return Observable.just(pointIds);
                    }
                })
                .flatMap(new Function<List<Long>, ObservableSource<List<ForecastLocation>>>() {
                             @Override
                             public ObservableSource<List<ForecastLocation>> apply(List<Long> pointIds) throws Exception {
                                 // Skips the network when there is nothing to refresh.
                                 if (pointIds != null && !pointIds.isEmpty()) {
                                     return cloudForecastRepository.getPointsByID(languageCode, pointIds);
                                 } else {
                                     return Observable.just(Collections.<ForecastLocation>emptyList());
                                 }
                             }
                         }
                )
                .flatMap(new Function<List<ForecastLocation>, ObservableSource<List<ForecastLocation>>>() {
                             @Override
                             public ObservableSource<List<ForecastLocation>> apply(List<ForecastLocation> forecastLocations) throws Exception {
                                 // An empty or null cloud reply emits an empty list and leaves the
                                 // database unwritten.
                                 if (forecastLocations != null && !forecastLocations.isEmpty()) {
                                     return databaseForecastRepository.updateAllSavedForecastLocations(forecastLocations);
                                 } else {
                                     return Observable.just(Collections.<ForecastLocation>emptyList());
                                 }
                             }
                         }
                );
    }

    /**
     * History lookups go straight to the cloud.
     */
    @Override public Observable<DailyHistory> getDailyHistory(long pointId, String units, String placemark, long language){
        return cloudForecastRepository.getDailyHistory(pointId, units, placemark, language);
    }

    @Override
    public Observable<MonthlyHistory> getMonthlyHistory(long pointId, long year, long month, String units, long language){
        return cloudForecastRepository.getMonthlyHistory(pointId, year, month, units, language);
    }

    /**
     * defer delays the cloud call until subscription, which lets the memory-first concat avoid the
     * cloud on a hit; the captured arguments are final so the anonymous classes can use them.
     */
    private Observable<ForecastLocation> getForecastLocationByCoordinatesFromCloud(final double latitude, final double longitude, final Long languageCode, final boolean saveAsCurrentLocation, final boolean forceUpdate) {
        return Observable.defer(new Callable<ObservableSource<? extends ForecastLocation>>() {
            @Override
            public ObservableSource<? extends ForecastLocation> call() throws Exception {
                return cloudForecastRepository.getForecastLocationByCoordinates(latitude, longitude, languageCode, saveAsCurrentLocation, forceUpdate)
                        .flatMap(new Function<ForecastLocation, ObservableSource<ForecastLocation>>() {
                            @Override
                            public ObservableSource<ForecastLocation> apply(final ForecastLocation forecastLocation) throws Exception {
                                // The cloud result is written to memory only when
                                // saveAsCurrentLocation is true; otherwise it is emitted as
                                // fetched.
                                if (saveAsCurrentLocation) {
                                    return memoryForecastRepository.saveForecastLocation(forecastLocation, languageCode)
                                            .flatMap(new Function<Boolean, ObservableSource<ForecastLocation>>() {
                                                @Override
                                                public ObservableSource<ForecastLocation> apply(Boolean isSaved) throws Exception {
                                                    // After a successful save, the value is re-read from
                                                    // memory with saveAsCurrentLocation true, so the
                                                    // caller receives memory's copy. If the save reports
                                                    // false, the cloud object is emitted directly. If
                                                    // the memory read emits nothing, this path emits
                                                    // nothing either.
                                                    return isSaved ? getForecastLocationByCoordinatesFromMemory(latitude, longitude, languageCode, true, forceUpdate) : Observable.just(forecastLocation);
                                                }
                                            });
                                } else {
                                    return Observable.just(forecastLocation);
                                }
                            }
                        });
            }
        });
    }

    /**
     * One memory call shared by the first step of the concat and the post-save read-back.
     */
    private Observable<ForecastLocation> getForecastLocationByCoordinatesFromMemory(double latitude, double longitude, Long languageCode, boolean saveAsCurrentLocation, boolean forceUpdate) {
        return memoryForecastRepository.getForecastLocationByCoordinates(latitude, longitude, languageCode, saveAsCurrentLocation, forceUpdate);
    }

    private Observable<List<NeighbouringArea>> getNeighbouringAreasFromMemory(long locationId, Long languageCode, boolean saveAsCurrentLocation, boolean forceUpdate) {
        return memoryForecastRepository.getNeighbouringAreas(locationId, languageCode, saveAsCurrentLocation, forceUpdate);
    }

    /**
     * Same fetch-then-optionally-store shape as the coordinate cloud helper, keyed by locationId.
     * On a successful memory save the list is re-read from memory; otherwise the cloud list is
     * emitted.
     */
    private Observable<List<NeighbouringArea>> getNeighbouringAreasFromCloud(final long locationId, final Long languageCode, final boolean saveAsCurrentLocation, final boolean forceUpdate) {
        return Observable.defer(new Callable<ObservableSource<? extends List<NeighbouringArea>>>() {
            @Override
            public ObservableSource<? extends List<NeighbouringArea>> call() throws Exception {
                return cloudForecastRepository.getNeighbouringAreas(locationId, languageCode, saveAsCurrentLocation, forceUpdate)
                        .flatMap(new Function<List<NeighbouringArea>, ObservableSource<List<NeighbouringArea>>>() {
                            @Override
                            public ObservableSource<List<NeighbouringArea>> apply(final List<NeighbouringArea> neighbouringAreas) throws Exception {
                                if (saveAsCurrentLocation) {
                                    return memoryForecastRepository.saveNeighbouringAreas(locationId, neighbouringAreas, languageCode)
                                            .flatMap(new Function<Boolean, ObservableSource<List<NeighbouringArea>>>() {
                                                @Override
                                                public ObservableSource<List<NeighbouringArea>> apply(Boolean isSaved) throws Exception {
                                                    return isSaved ? getNeighbouringAreasFromMemory(locationId, languageCode, true, forceUpdate) : Observable.just(neighbouringAreas);
                                                }
                                            });
                                } else {
                                    return Observable.just(neighbouringAreas);
                                }
                            }
                        });
            }
        });
    }

}
