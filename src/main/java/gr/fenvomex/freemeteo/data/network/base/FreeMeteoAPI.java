/*
 * Describes the HTTP endpoints of the mobile-app service for Retrofit, which builds an
 * implementation at runtime and turns each method call into a request relative to BASE_URL. Every
 * path and parameter name comes from DefinitionsAPI, so renaming a constant there changes what
 * goes over the wire. Responses are converted into parser classes and wrapped in RxJava 2
 * Observables, which need a matching call adapter on the Retrofit instance. Several endpoints
 * appear as overloads that differ only in which query parameters they send.
 */
package gr.fenvomex.freemeteo.data.network.base;

import gr.fenvomex.freemeteo.data.network.parser.appSettings.AppSettingsResponseParser;
import gr.fenvomex.freemeteo.data.network.parser.changeLanguage.ChangeLanguageParser;
import gr.fenvomex.freemeteo.data.network.parser.contact.ContactFormParser;
import gr.fenvomex.freemeteo.data.network.parser.forecastLocation.ForecastLocationParser;
import gr.fenvomex.freemeteo.data.network.parser.forecastLocation.SearchLocationsResultResponseParser;
import gr.fenvomex.freemeteo.data.network.parser.history.daily.DailyHistoryResponseParser;
import gr.fenvomex.freemeteo.data.network.parser.history.monthly.MonthlyHistoryResponseParser;
import gr.fenvomex.freemeteo.data.network.parser.home.current.CurrentResponseParser;
import gr.fenvomex.freemeteo.data.network.parser.home.weekly.WeeklyResponseParser;
import gr.fenvomex.freemeteo.data.network.parser.hourly.DailyResponseParser;
import gr.fenvomex.freemeteo.data.network.parser.longTerm.LongTermResponseParser;
import gr.fenvomex.freemeteo.data.network.parser.map.filter.MeteorologicalFilterResponseParser;
import gr.fenvomex.freemeteo.data.network.parser.map.slides.MeteorologicalMapResponseParser;
import gr.fenvomex.freemeteo.data.network.parser.neighboringArea.NeighbouringAreaParser;
import gr.fenvomex.freemeteo.data.network.parser.satellite.filters.SatelliteFiltersParser;
import gr.fenvomex.freemeteo.data.network.parser.satellite.slides.SatelliteMapResponseParser;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import static gr.fenvomex.freemeteo.data.network.base.DefinitionsAPI.*;

/**
 * Package-private, so only code in this package can obtain or call it.
 */
interface FreeMeteoAPI {

    @GET(APP_SETTINGS)
    Observable<AppSettingsResponseParser> getAppSettings();

    @GET(FORECAST_LOCATION_BY_COORDINATES)
    Observable<ForecastLocationParser> getForecastLocationByCoordinates(@Query(LATITUDE) double latitude, @Query(LONGITUDE) double longitude, @Query(LANGUAGE) Long language);

    @GET(FORECAST_LOCATIONS_BY_NAME)
    Observable<SearchLocationsResultResponseParser> searchLocationsByName(@Query(LOCATION_QUERY_NAME) String locationName, @Query(LANGUAGE) Long language);

    /**
     * All three search overloads hit the same Search/ path. page is a primitive int, so it is
     * always sent, while only the five-argument form adds property and sort.
     */
    @GET(FORECAST_LOCATIONS_BY_NAME)
    Observable<SearchLocationsResultResponseParser> searchLocationsByName(@Query(LOCATION_QUERY_NAME) String locationName, @Query(LANGUAGE) Long language, @Query(SEARCH_LOCATION_PAGE) int page);

    @GET(FORECAST_LOCATIONS_BY_NAME)
    Observable<SearchLocationsResultResponseParser> searchLocationsByName(@Query(LOCATION_QUERY_NAME) String locationName, @Query(LANGUAGE) Long language, @Query(SEARCH_LOCATION_PAGE) int page,
                                                                          @Query(SEARCH_LOCATION_PROPERTY) String property, @Query(SEARCH_LOCATION_SORTING) String sorting);

    /**
     * locationId fills {locationId} in CurrentWeather/{locationId}, so 42 yields CurrentWeather/42
     * plus units and la. The overload below sends only the path, with no units or language.
     */
    @GET(CURRENT_FORECAST)
    Observable<CurrentResponseParser> getCurrentForecast(@Path(LOCATION_ID) long locationId, @Query(UNITS) String units, @Query(LANGUAGE) Long language);

    @GET(CURRENT_FORECAST)
    Observable<CurrentResponseParser> getCurrentForecast(@Path(LOCATION_ID) long locationId);

    @GET(HOURLY_FORECAST)
    Observable<DailyResponseParser> getHourlyForecast(@Path(LOCATION_ID) long locationId, @Query(UNITS) String units, @Query(LANGUAGE) Long language);

    @GET(WEEKLY_FORECAST)
    Observable<WeeklyResponseParser> getWeeklyForecast(@Path(LOCATION_ID) long locationId, @Query(UNITS) String units, @Query(LANGUAGE) Long language);

    /**
     * weeklyMode is sent as the text true or false. In these two overloads month is either a
     * primitive int that is always sent or left out altogether.
     */
    @GET(LONG_TERM_FORECAST)
    Observable<LongTermResponseParser> getLongTermMonthly(@Path(POINT_ID) long pointId, @Query(LANGUAGE) Long language,
                                                          @Query(UNITS) String units, @Query(MONTH) int month,
                                                          @Query(WEEKLY_MODE) boolean weeklyMode);

    @GET(LONG_TERM_FORECAST)
    Observable<LongTermResponseParser> getLongTermMonthly(@Path(POINT_ID) long pointId, @Query(LANGUAGE) Long language,
                                                          @Query(UNITS) String units, @Query(WEEKLY_MODE) boolean weeklyMode);

    /**
     * month here is a boxed Integer, so a null month is left out of the query, while week, a
     * primitive int, is always sent.
     */
    @GET(LONG_TERM_FORECAST)
    Observable<LongTermResponseParser> getLongTermWeekly(@Path(POINT_ID) long pointId, @Query(LANGUAGE) Long language,
                                                         @Query(UNITS) String units, @Query(MONTH) Integer month,
                                                         @Query(WEEK) int week, @Query(WEEKLY_MODE) boolean weeklyMode);

    @GET(LONG_TERM_FORECAST)
    Observable<LongTermResponseParser> getLongTermWeekly(@Path(POINT_ID) long pointId, @Query(LANGUAGE) Long language,
                                                         @Query(UNITS) String units, @Query(WEEKLY_MODE) boolean weeklyMode);

    /**
     * date is passed through exactly as given; the overload below requests the same archive path
     * without a date.
     */
    @GET(DAILY_HISTORY)
    Observable<DailyHistoryResponseParser> getDailyHistory(@Path(POINT_ID) long pointId, @Query(DATE) String date, @Query(UNITS) String units,
                                                           @Query(LANGUAGE) long lang);

    @GET(DAILY_HISTORY)
    Observable<DailyHistoryResponseParser> getDailyHistory(@Path(POINT_ID) long pointId, @Query(UNITS) String units,
                                                           @Query(LANGUAGE) long lang);

    @GET(MONTHLY_HISTORY)
    Observable<MonthlyHistoryResponseParser> getMonthlyHistory(@Path(POINT_ID) long pointId, @Query(YEAR) long year,
                                                               @Query(MONTH) long month, @Query(UNITS) String units,
                                                               @Query(LANGUAGE) long lang);

    @GET(MONTHLY_HISTORY)
    Observable<MonthlyHistoryResponseParser> getMonthlyHistory(@Path(POINT_ID) long pointId, @Query(UNITS) String units,
                                                               @Query(LANGUAGE) long lang);

    /**
     * Unlike most point endpoints, pointId travels as a query parameter here, not in the path.
     */
    @GET(METEO_MAP)
    Observable<MeteorologicalMapResponseParser> getMeteorologicalMap(@Query(MAP_TYPE) String type, @Query(POINT_ID) long pointId, @Query(LANGUAGE) Long language, @Query(REGION) String region);

    @GET(SATELLITE_MAP)
    Observable<SatelliteMapResponseParser> getSatelliteMap(@Path(MAP_TYPE) String type, @Query(POINT_ID) long pointId, @Query(LANGUAGE) Long language, @Query(REGION_ID) Long regionId);

    /**
     * Same path as getSatelliteMap, but selects by countryId instead of regionID.
     */
    @GET(SATELLITE_MAP)
    Observable<SatelliteMapResponseParser> getSatelliteMapByCountryId(@Path(MAP_TYPE) String type, @Query(POINT_ID) long pointId, @Query(LANGUAGE) Long language, @Query(COUNTRY_ID) Long countryId);

    @GET(METEO_MAP_FILTERS)
    Observable<MeteorologicalFilterResponseParser> getMeteorologicalFilters(@Query(POINT_ID) long pointId, @Query(LANGUAGE) Long language);

    /**
     * The response body is read as a JSON array and converted element by element into the list.
     */
    @GET(NEIGHBORING_AREAS)
    Observable<List<NeighbouringAreaParser>> getNeighboringAreas(@Path(POINT_ID) long pointId, @Query(LANGUAGE) Long language);

    @GET(SATELLITE_MAP_FILTERS)
    Observable<SatelliteFiltersParser> getSatelliteFilters(@Query(POINT_ID) long pointId, @Query(LANGUAGE) Long language, @Query(REGION_ID) Long regionId);

    /**
     * All requested ids travel in one pointIDs query value, so the caller must join them into a
     * single string first.
     */
    @GET(POINTS_BY_ID)
    Observable<ChangeLanguageParser> getPointsById(@Query(LANGUAGE) Long language, @Query(POINT_IDS) String pointIds);

    @FormUrlEncoded
    @POST(CONTACT_FORM)
    Observable<ContactFormParser> submitContactForm(@Field(NAME) String name,
                                                       @Field(COMMENTS) String comments,
                                                       @Query(LANGUAGE) Long language);
}
