/*
 * Serves the network-backed side of the forecast repository contract. Each read method passes its
 * arguments to the injected APIClient and returns that client's Observable unchanged. The methods
 * that save, favourite or list saved locations instead return an Observable that fails with one
 * shared UnsupportedOperationException. No state is kept beyond the client reference, so the
 * cache-control flags some methods accept have no effect here. The only local work is joining a
 * list of ids into a comma-separated string before the points-by-id request.
 */
package gr.fenvomex.freemeteo.data.repository;

import gr.fenvomex.freemeteo.data.network.base.APIClient;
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

import java.util.List;

public class CloudForecastRepository implements ForecastRepository {
    /**
     * One exception instance, without a message, is reused by every unsupported method;
     * Observable.error delivers it through onError when a caller subscribes rather than throwing
     * it from the call.
     */
    private static final UnsupportedOperationException unsupported = new UnsupportedOperationException();

    /**
     * Handles all remote calls; it is set once in the constructor and never null-checked, so it
     * must be non-null before any method here is called.
     */
    private APIClient apiClient;

    public CloudForecastRepository(APIClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public Observable<CurrentForecast> getCurrentForecast(long pointId, String appId, Long firebaseId) {
        return apiClient.getCurrentForecast(pointId, appId, firebaseId);
    }

    @Override
    public Observable<WeeklyForecast> getWeeklyForecast(long pointId, String appId, Long firebaseId) {
        return apiClient.getWeeklyForecast(pointId, appId, firebaseId);
    }

    @Override
    public Observable<List<DailyForecast>> getHourlyForecast(long pointNumID, String appId, Long firebaseID) {
        return apiClient.getHourlyForecast(pointNumID, appId, firebaseID);
    }

    @Override
    public Observable<MeteorologicalMap> getMeteorologicalMapSlides(String mapId, long geoBaseId, Long firebaseId, String tag) {
        return apiClient.getSlides(mapId, geoBaseId, firebaseId, tag);
    }

    @Override
    public Observable<LiveSatelliteMap> getLiveSatelliteMap(String type, long id, Long start, Long end, Long timestamp) {
        return apiClient.getSatelliteMap(type, id, start, end, timestamp);
    }

    @Override
    public Observable<List<ForecastLocation>> getFavoriteLocations(long firebaseId, boolean ignoreCache) {
        // Fails on subscription instead of emitting an empty list, so a caller cannot mistake this
        // source for one that simply has no favourites.
        return Observable.error(unsupported);
    }

    @Override
    public Observable<ForecastLocation> getForecastLocationByCoordinates(double latitude, double longitude, Long firebaseId, boolean ignoreCache, boolean ignoreCacheResult) {
        // Both cache flags are dropped; only the coordinates and firebaseId reach the client.
        return apiClient.getForecastLocationByCoordinates(latitude, longitude, firebaseId);
    }

    @Override
    public Observable<ForecastLocation> getLastSavedForecastLocation() {
        return Observable.error(unsupported);
    }

    /**
     * Each of the three search overloads forwards to the client overload with the same arguments;
     * no defaults for pageNo, tag or isPressure are filled in here.
     */
    @Override
    public Observable<SearchResults> searchLocationsByName(String name, Long firebaseId) {
        return apiClient.searchLocationsByName(name, firebaseId);
    }

    @Override
    public Observable<SearchResults> searchLocationsByName(String term, Long firebaseId, int pageNo) {
        return apiClient.searchLocationsByName(term, firebaseId, pageNo);
    }

    @Override
    public Observable<SearchResults> searchLocationsByName(String term, Long firebaseId, int pageNo, String tag, Boolean isPressure) {
        return apiClient.searchLocationsByName(term, firebaseId, pageNo, tag, isPressure);
    }

    @Override
    public Observable<List<NeighbouringArea>> getNeighbouringAreas(long pointId, Long firebaseId, boolean ignoreCacheInternal, boolean ignoreCacheExternal) {
        // The internal and external cache flags are not passed on; every call goes to the client
        // with just the point and firebaseId.
        return apiClient.getNeighbouringAreas(pointId, firebaseId);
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
        return Observable.error(unsupported);
    }

    @Override
    public Observable<Boolean> unFavoriteForecastLocation(ForecastLocation place, Long firebaseId) {
        return Observable.error(unsupported);
    }

    @Override
    public Observable<Boolean> isForecastLocationFavorite(long pointId, Long firebaseId) {
        return Observable.error(unsupported);
    }

    @Override
    public Observable<Boolean> saveForecastLocationSearchResult(ForecastLocation place, Long firebaseId) {
        return Observable.error(unsupported);
    }

    @Override
    public Observable<SearchResults> getSavedSearchResults(Long firebaseId, boolean ignoreCacheInternal, boolean ignoreCacheInternalExternal) {
        return Observable.error(unsupported);
    }

    @Override
    public Observable<MeteorologicalMapFilters> getMeteorologicalMapFilter(long locationID, Long firebaseID) {
        return apiClient.getMeteorologicalFilters(locationID, firebaseID);
    }

    @Override
    public Observable<SatelliteFilters> getSatelliteFilter(long type, Long id, Long firebaseID) {
        return apiClient.getSatelliteFilters(type, id, firebaseID);
    }

    @Override
    public Observable<List<ForecastLocation>> getPointsByID(Long firebaseId, List<Long> id) {
        // The client takes the ids as one string, so the list is joined first: [3, 7, 12] becomes
        // "3,7,12", and a null list sends an empty string.
        return apiClient.getPointsById(firebaseId, transformToCommaSeparated(id));
    }

    @Override
    public Observable<List<ForecastLocation>> getAllSavedForecastLocations(boolean ignoreCache) {
        return Observable.error(unsupported);
    }

    @Override
    public Observable<List<ForecastLocation>> updateAllSavedForecastLocations(List<ForecastLocation> fForecastLocationList) {
        return Observable.error(unsupported);
    }

    @Override
    public Observable<ContactFormResult> submitContactForm(String clientInfo, String message, Long firebaseKey) {
        return apiClient.submitContactForm(clientInfo, message, firebaseKey);
    }

    /**
     * Row count and start day index are nullable and forwarded as given, as is the month offset in
     * the monthly call below.
     */
    @Override
    public Observable<LongTerm> getLongTermWeekly(long locationId, Long firebaseId, String appId, Integer noOfRow, Integer startDayIndex) {
        return apiClient.getLongTermWeekly(locationId, firebaseId, appId, noOfRow, startDayIndex);
    }

    @Override
    public Observable<LongTerm> getLongTermMonthly(long locationId, Long firebaseId, String appId, Integer monthOffset) {
        return apiClient.getLongTermMonthly(locationId, firebaseId, appId, monthOffset);
    }

    @Override
    public Observable<AppSettings> getAppSettings() {
        return apiClient.getAppSettings();
    }

    /**
     * Joins ids with commas and no spaces. Null and empty lists both give "", and a single id 5
     * gives "5".
     */
    private String transformToCommaSeparated(List<Long> id) {
        StringBuilder builder = new StringBuilder();
        if (id == null) {
            return builder.toString();
        }

        for (int i = 0; i < id.size(); i++) {
            builder.append(id.get(i));
            // Skips the separator after the final element: for a list of size 3, commas follow
            // indices 0 and 1 only.
            if (i < (id.size() - 1)) {
                builder.append(",");
            }
        }

        return builder.toString();
    }

    @Override
    public Observable<DailyHistory> getDailyHistory(long pointId, String appId, String date, long firebaseID) {
        return apiClient.getDailyHistory(pointId, appId, date, firebaseID);
    }

    @Override
    public Observable<MonthlyHistory> getMonthlyHistory(long pointId, long year, long month, String appId, long firebaseID) {
        return apiClient.getMonthlyHistory(pointId, year, month, appId, firebaseID);
    }
}
