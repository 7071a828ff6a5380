/*
 * Acts as an in-memory ForecastRepository that caches only one forecast location and one list of
 * neighbouring areas, along with a single language code. Every other operation returns an
 * Observable that fails with a shared UnsupportedOperationException. The language-aware reads emit
 * the cached value only when it exists and the requested language equals the stored one; otherwise
 * they complete empty instead of failing. Both save methods overwrite the same language field, so
 * saving one kind of data under a new language makes the other kind read as changed until it is
 * saved again. getLastSavedForecastLocation ignores language entirely.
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

import java.util.List;

public class MemoryForecastRepository implements ForecastRepository {

    /**
     * One exception instance is shared by every unsupported method, so each failing Observable
     * emits this same object.
     */
    private Exception unsupportedOperation = new UnsupportedOperationException();
    /**
     * The single cached location, or null when nothing has been saved or the last save passed
     * null.
     */
    private ForecastLocation savedForecastLocation;
    /**
     * The cached list is kept as the reference the caller passed in, so later changes to that list
     * show through on reads.
     */
    private List<NeighbouringArea> neighboringAreas;
    /**
     * Holds the language of the most recent save of either kind. It is null until the first save,
     * and null is compared like any other value by languageChanged.
     */
    private Long languageCode;

    @Override
    public Observable<CurrentForecast> getCurrentForecast(long locationId, String dateFormat, Long languageCode) {
        // Subscribers get onError at once with the shared exception; the other unsupported methods
        // follow the same pattern.
        return Observable.error(unsupportedOperation);
    }

    @Override
    public Observable<WeeklyForecast> getWeeklyForecast(long locationId, String dateFormat, Long languageCode) {
        return Observable.error(unsupportedOperation);
    }

    @Override
    public Observable<List<DailyForecast>> getHourlyForecast(long locationId, String dateFormat, Long languageCode) {
        return Observable.error(unsupportedOperation);
    }

    @Override
    public Observable<MeteorologicalMap> getMeteorologicalMapSlides(String mapType, long locationId, Long languageCode, String dateFormat) {
        return Observable.error(unsupportedOperation);
    }

    @Override
    public Observable<LiveSatelliteMap> getLiveSatelliteMap(String satelliteType, long locationId, Long languageCode, Long width, Long height) {
        return Observable.error(unsupportedOperation);
    }

    @Override
    public Observable<List<ForecastLocation>> getFavoriteLocations(long userId, boolean withForecast) {
        return Observable.error(unsupportedOperation);
    }

    @Override
    public Observable<ForecastLocation> getForecastLocationByCoordinates(double latitude, double longitude, Long languageCode, boolean withForecast, boolean withHistory) {
        // Coordinates and the forecast and history flags are ignored, so any coordinates return
        // the cached location. For example, after saving under language 1, a request with language
        // 1 emits the location, while language 2 or null completes with no item.
        return savedForecastLocation != null && !languageChanged(languageCode)
                ? Observable.just(savedForecastLocation) : Observable.empty();
    }

    @Override
    public Observable<SearchResults> searchLocationsByName(String searchTherm, Long languageCode) {
        return Observable.error(unsupportedOperation);
    }

    @Override
    public Observable<SearchResults> searchLocationsByName(String searchTherm, Long languageCode, int zoomLevel) {
        return Observable.error(unsupportedOperation);
    }

    @Override
    public Observable<SearchResults> searchLocationsByName(String searchTherm, Long languageCode, int zoomLevel, String mode, Boolean includeLocationDetails) {
        return Observable.error(unsupportedOperation);
    }

    @Override
    public Observable<ForecastLocation> getLastSavedForecastLocation() {
        // No language check is made here, so a location saved under any language is emitted as
        // long as it is not null.
        return savedForecastLocation != null
                ? Observable.just(savedForecastLocation) : Observable.empty();
    }

    @Override
    public Observable<List<NeighbouringArea>> getNeighbouringAreas(long locationId, Long languageCode, boolean withForecast, boolean withHistory) {
        // locationId and the flags are not compared, so the one cached list is returned for any
        // location whose request language matches the stored one.
        return neighboringAreas != null && !languageChanged(languageCode)
                ? Observable.just(neighboringAreas) : Observable.empty();
    }

    @Override
    public Observable<SatelliteFilters> getSatelliteFilter(long locationId, Long languageCode, Long width) {
        return Observable.error(unsupportedOperation);
    }

    @Override
    public Observable<Boolean> saveForecastLocation(ForecastLocation forecastLocation, Long languageCode) {
        // The language is recorded before the null check, so even a null save changes which
        // language later reads accept.
        this.languageCode = languageCode;
        savedForecastLocation = forecastLocation;
        // Emits false when forecastLocation is null; in that case the cache has just been cleared,
        // and later reads complete empty.
        return Observable.just(savedForecastLocation != null);
    }

    @Override
    public Observable<Boolean> saveNeighbouringAreas(long location, List<NeighbouringArea> list, Long languageCode) {
        this.languageCode = languageCode;

        // A null list leaves any previously cached list in place and emits false; the location
        // argument is not stored.
        if (list != null) {
            neighboringAreas = list;
            return Observable.just(true);
        }
        return Observable.just(false);
    }

    @Override
    public Observable<Boolean> favoriteForecastLocation(ForecastLocation location, Long userId) {
        return Observable.error(unsupportedOperation);
    }

    @Override
    public Observable<Boolean> isForecastLocationFavorite(long location, Long userId) {
        return Observable.error(unsupportedOperation);
    }

    @Override
    public Observable<Boolean> unFavoriteForecastLocation(ForecastLocation location, Long userId) {
        return Observable.error(unsupportedOperation);
    }

    @Override
    public Observable<Boolean> saveForecastLocationSearchResult(ForecastLocation location, Long userId) {
        return Observable.error(unsupportedOperation);
    }

    @Override
    public Observable<SearchResults> getSavedSearchResults(Long userId, boolean overwriteCache, boolean withForecast) {
        return Observable.error(unsupportedOperation);
    }

    @Override
    public Observable<List<ForecastLocation>> getPointsByID(Long languageCode, List<Long> locationIdsList) {
        return Observable.error(unsupportedOperation);
    }

    @Override
    public Observable<List<ForecastLocation>> getAllSavedForecastLocations(boolean includeDetails) {
        return Observable.error(unsupportedOperation);
    }

    @Override
    public Observable<List<ForecastLocation>> updateAllSavedForecastLocations(List<ForecastLocation> locations) {
        return Observable.error(unsupportedOperation);
    }

    @Override
    public Observable<ContactFormResult> submitContactForm(String topic, String message, Long userId) {
        return Observable.error(unsupportedOperation);
    }

    @Override
    public Observable<LongTerm> getLongTermWeekly(long locationId, Long languageCode, String dateFormat, Integer start, Integer end) {
        return Observable.error(unsupportedOperation);
    }

    @Override
    public Observable<LongTerm> getLongTermMonthly(long locationId, Long languageCode, String dateFormat, Integer month) {
        return Observable.error(unsupportedOperation);
    }

    @Override
    public Observable<AppSettings> getAppSettings() {
        return Observable.error(unsupportedOperation);
    }

    @Override
    public Observable<MeteorologicalMapFilters> getMeteorologicalMapFilter(long locationId, Long languageCode) {
        return Observable.error(unsupportedOperation);
    }

    @Override
    public Observable<DailyHistory> getDailyHistory(long locationId, String dateFormat, String month, long languageCode) {
        return Observable.error(unsupportedOperation);
    }

    @Override
    public Observable<MonthlyHistory> getMonthlyHistory(long locationId, long startDate, long endDate, String dateFormat, long languageCode) {
        return Observable.error(unsupportedOperation);
    }

    /**
     * Compares the requested language with the stored one in a null-safe way. With null and null
     * it returns false, with null against 2 it returns true, and with 1 against 1 it returns
     * false, because equals compares the Long values rather than the references.
     */
    private boolean languageChanged(Long languageCode) {
        return languageCode == null
                ? this.languageCode != null
                : !languageCode.equals(this.languageCode);
    }
}
