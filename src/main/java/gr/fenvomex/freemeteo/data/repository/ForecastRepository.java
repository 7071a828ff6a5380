/*
 * Declares the asynchronous data operations for forecasts, maps, satellite imagery, location
 * search, saved and favourite locations, neighbouring areas, the contact form, long-term
 * forecasts, settings and history, each returning an RxJava Observable. ForecastProxy both
 * implements this interface and holds three instances of it, for memory, database and cloud,
 * routing each call to one or more of them, so the proxy can stand in wherever a single repository
 * is expected.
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

public interface ForecastRepository {

    Observable<CurrentForecast> getCurrentForecast(long pointId, String unitConfig, Long language);

    Observable<WeeklyForecast> getWeeklyForecast(long pointId, String unitConfig, Long langauge);

    Observable<List<DailyForecast>> getHourlyForecast(long pointId, String unitConfig, Long language);

    Observable<MeteorologicalMap> getMeteorologicalMapSlides(String mapType, long pointId, Long language, String satMode);

    Observable<LiveSatelliteMap> getLiveSatelliteMap(String baseLayer, long pointId, Long language, Long limit, Long filters);

    /**
     * ForecastProxy passes false in the second position when calling the database instance, and in
     * its own implementation uses that position to decide whether to refresh first.
     */
    Observable<List<ForecastLocation>> getFavoriteLocations(long language, boolean newFirst);
    /**
     * ForecastProxy puts its saveAsCurrentLocation value fourth and its forceUpdate value fifth,
     * and calls this on both the memory and cloud instances.
     */
    Observable<ForecastLocation> getForecastLocationByCoordinates(double latitude, double longitude, Long language, boolean newLocation, boolean saveAsLastQueriedLocation);
    Observable<Boolean> saveForecastLocation(ForecastLocation forecastLocation, Long language);
    Observable<SearchResults> searchLocationsByName(String name, Long language);
    Observable<SearchResults> searchLocationsByName(String name, Long language, int mode);
    Observable<SearchResults> searchLocationsByName(String name, Long language, int mode, String filters, Boolean sorting);
    Observable<ForecastLocation> getLastSavedForecastLocation();
    Observable<List<NeighbouringArea>> getNeighbouringAreas(long pointId, Long language, boolean newLocation, boolean needsNewAPIVersion);
    /**
     * ForecastProxy calls this only on the memory instance, after a cloud fetch; its own
     * implementation returns an error.
     */
    Observable<Boolean> saveNeighbouringAreas(long pointId, List<NeighbouringArea> neighbouringAreas, Long language);

    Observable<Boolean> favoriteForecastLocation(ForecastLocation forecastLocation, Long language);
    Observable<Boolean> isForecastLocationFavorite(long pointId, Long language);
    Observable<Boolean> unFavoriteForecastLocation(ForecastLocation forecastLocation, Long language);
    Observable<Boolean> saveForecastLocationSearchResult(ForecastLocation forecastLocation, Long language);
    Observable<SearchResults> getSavedSearchResults(Long language, boolean newFirst, boolean forceUpdate);
    /**
     * The proxy's refresh reads all saved locations with true here, then writes the cloud results
     * back through updateAllSavedForecastLocations.
     */
    Observable<List<ForecastLocation>> getAllSavedForecastLocations(boolean newFirst);
    Observable<List<ForecastLocation>> updateAllSavedForecastLocations(List<ForecastLocation> locations);

    Observable<MeteorologicalMapFilters> getMeteorologicalMapFilter(long language, Long pointId);
    Observable<SatelliteFilters> getSatelliteFilter(long language, Long pointId, Long mode);
    /**
     * Within the proxy's refresh, this is called only with a non-empty id list.
     */
    Observable<List<ForecastLocation>> getPointsByID(Long language, List<Long> pointIds);

    Observable<ContactFormResult> submitContactForm(String message, String email, Long language);

    Observable<LongTerm> getLongTermWeekly(long pointId, Long langauge, String unitConfig, Integer year, Integer week);
    Observable<LongTerm> getLongTermMonthly(long pointId, Long langauge, String unitConfig, Integer year);

    Observable<AppSettings> getAppSettings();

    /**
     * ForecastProxy passes its pointId, units, placemark and language in this order.
     */
    Observable<DailyHistory> getDailyHistory(long pointId, String unitConfig, String year, long month);
    Observable<MonthlyHistory> getMonthlyHistory(long pointId, long year, long month, String unitConfig, long language);
}
