/*
 * Adapts the Retrofit service FreeMeteoAPI to the APIClient interface. createApi builds one
 * Retrofit instance, with OkHttp for transport, Gson for JSON bodies and the RxJava 2 call
 * adapter, and wraps the generated service. Each request method forwards its arguments to the
 * matching service call, which yields an Observable of a Gson parser object. It then attaches a
 * map step that hands that parser to a mapper, which builds the domain entity. Several methods
 * choose between two service overloads by which optional arguments are set. The client keeps no
 * state beyond the service reference, and nothing is sent until a caller subscribes.
 */
package gr.fenvomex.freemeteo.data.network.base;

import gr.fenvomex.freemeteo.data.network.mapper.appSettings.AppSettingsMapper;
import gr.fenvomex.freemeteo.data.network.mapper.contact.ContactFormMapper;
import gr.fenvomex.freemeteo.data.network.mapper.forecastLocation.ForecastLocationMapper;
import gr.fenvomex.freemeteo.data.network.mapper.forecastLocation.SearchForecastLocationResultsMapper;
import gr.fenvomex.freemeteo.data.network.mapper.history.daily.DailyHistoryMapper;
import gr.fenvomex.freemeteo.data.network.mapper.history.monthly.MonthlyHistoryMapper;
import gr.fenvomex.freemeteo.data.network.mapper.home.current.CurrentForecastMapper;
import gr.fenvomex.freemeteo.data.network.mapper.home.weekly.WeeklyForecastResponseMapper;
import gr.fenvomex.freemeteo.data.network.mapper.hourly.HourlyForecastMapper;
import gr.fenvomex.freemeteo.data.network.mapper.longTerm.LongTermMapper;
import gr.fenvomex.freemeteo.data.network.mapper.map.filters.MeteorologicalFilterMapper;
import gr.fenvomex.freemeteo.data.network.mapper.map.slides.MeteorologicalMapSlideMapper;
import gr.fenvomex.freemeteo.data.network.mapper.neighbouringArea.NeighbouringAreaMapper;
import gr.fenvomex.freemeteo.data.network.mapper.satellite.filters.SatelliteFilterMapper;
import gr.fenvomex.freemeteo.data.network.mapper.satellite.slides.SatelliteMapSlidesMapper;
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
import io.reactivex.functions.Function;

import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * APIClient over Retrofit: each call goes to FreeMeteoAPI and its parser is mapped to the domain
 * entity. Where a mapper gives null for a part missing from the response (hourly days, points by
 * id, neighbouring areas), Rx's map turns that into an error through the Observable.
 */
public class FreemeteoAPIClient implements APIClient {

    /**
     * JVM system property that, when set, replaces the base URL given to createApi (for example
     * the stand-in server on this machine). It must end with "/" like BASE_URL.
     */
    public static final String API_URL_PROPERTY = "freemeteo.api.url";

    /**
     * The "sort" query text for ascending and descending search results.
     */
    static final String SORT_ASCENDING = "asc";
    static final String SORT_DESCENDING = "desc";

    /**
     * Set once by the constructor and used by every request method.
     */
    private final FreeMeteoAPI api;

    /**
     * Private, so instances come only from createApi, which passes in a fully configured service.
     */
    private FreemeteoAPIClient(FreeMeteoAPI api) {
        this.api = api;
    }

    /**
     * When the system property is present it wins outright; for example, with freemeteo.api.url
     * set, the baseUrl argument is ignored. Retrofit's Builder rejects a base URL that does not
     * end in "/", so build() throws in that case. Each call makes a new OkHttpClient, so clients
     * created separately share no connection pool or cache.
     */
    public static APIClient createApi(String baseUrl) {
        // Gson turns each JSON body into the parser type the service method declares. The RxJava 2
        // adapter lets those methods return Observable instead of Call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(API_URL_PROPERTY, baseUrl))
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return new FreemeteoAPIClient(retrofit.create(FreeMeteoAPI.class));
    }

    @Override
    public Observable<AppSettings> getAppSettings() {
        // With the plain RxJava2CallAdapterFactory.create(), the HTTP call runs on the subscribing
        // thread, so callers must choose a scheduler. A non-2xx status reaches the subscriber as
        // an HttpException, and the mapper is never called.
        return api.getAppSettings().map(new Function<AppSettingsResponseParser, AppSettings>() {
            @Override
            public AppSettings apply(AppSettingsResponseParser parser) {
                return AppSettingsMapper.transform(parser);
            }
        });
    }

    @Override
    public Observable<ForecastLocation> getForecastLocationByCoordinates(double latitude, double longitude, Long language) {
        // Latitude and longitude go out exactly as given; no range check is done here.
        return api.getForecastLocationByCoordinates(latitude, longitude, language).map(new Function<ForecastLocationParser, ForecastLocation>() {
            @Override
            public ForecastLocation apply(ForecastLocationParser parser) {
                return ForecastLocationMapper.transform(parser);
            }
        });
    }

    @Override
    public Observable<SearchResults> searchLocationsByName(String locationName, Long language) {
        // All three search overloads share SEARCH_RESULTS, so paged, sorted and plain searches all
        // produce the same SearchResults shape.
        return api.searchLocationsByName(locationName, language).map(SEARCH_RESULTS);
    }

    @Override
    public Observable<SearchResults> searchLocationsByName(String locationName, Long language, int page) {
        // The page number is passed through unchecked; any limits on it are up to the service.
        return api.searchLocationsByName(locationName, language, page).map(SEARCH_RESULTS);
    }

    /**
     * A null sort flag leaves the "sort" query out, so the service keeps its own order.
     */
    @Override
    public Observable<SearchResults> searchLocationsByName(String locationName, Long language, int page, String property, Boolean sort) {
        // Maps the three-state flag to query text: Boolean.TRUE gives "asc", Boolean.FALSE gives
        // "desc", and null gives null. The property argument is still sent when sorting is null.
        String sorting = sort == null ? null : (sort ? SORT_ASCENDING : SORT_DESCENDING);
        return api.searchLocationsByName(locationName, language, page, property, sorting).map(SEARCH_RESULTS);
    }

    /**
     * One stateless Function instance, reused by every search call instead of a new anonymous
     * class per call. It is declared below its users, but static fields are initialised when the
     * class loads, before createApi can build an instance.
     */
    private static final Function<SearchLocationsResultResponseParser, SearchResults> SEARCH_RESULTS =
            new Function<SearchLocationsResultResponseParser, SearchResults>() {
                @Override
                public SearchResults apply(SearchLocationsResultResponseParser parser) {
                    return SearchForecastLocationResultsMapper.transform(parser);
                }
            };

    @Override
    public Observable<CurrentForecast> getCurrentForecast(long locationId, String units, Long language) {
        return api.getCurrentForecast(locationId, units, language).map(new Function<CurrentResponseParser, CurrentForecast>() {
            @Override
            public CurrentForecast apply(CurrentResponseParser parser) {
                // Unlike the other mappers here, CurrentForecastMapper is used through an
                // instance, so a new one is created for each emitted response.
                return new CurrentForecastMapper().transform(parser);
            }
        });
    }

    @Override
    public Observable<List<DailyForecast>> getHourlyForecast(long locationId, String units, Long language) {
        return api.getHourlyForecast(locationId, units, language).map(new Function<DailyResponseParser, List<DailyForecast>>() {
            @Override
            public List<DailyForecast> apply(DailyResponseParser parser) {
                // Only the parser's daily list is handed to the mapper; the other contents of
                // DailyResponseParser are not used by this method.
                return HourlyForecastMapper.transform(parser.getDailyParserList());
            }
        });
    }

    @Override
    public Observable<WeeklyForecast> getWeeklyForecast(long locationId, String units, Long language) {
        return api.getWeeklyForecast(locationId, units, language).map(new Function<WeeklyResponseParser, WeeklyForecast>() {
            @Override
            public WeeklyForecast apply(WeeklyResponseParser parser) {
                return WeeklyForecastResponseMapper.transform(parser);
            }
        });
    }

    /**
     * Without both month and week the request leaves them out, so the service picks the period.
     */
    @Override
    public Observable<LongTerm> getLongTermWeekly(long pointId, Long language, String units, Integer month, Integer week) {
        // Both values are needed together: for example, month = 3 with week = null still takes the
        // shorter call and sends neither. Every weekly request passes true as the last argument.
        Observable<LongTermResponseParser> response = month == null || week == null
                ? api.getLongTermWeekly(pointId, language, units, true)
                : api.getLongTermWeekly(pointId, language, units, month, week, true);
        return response.map(LONG_TERM);
    }

    @Override
    public Observable<LongTerm> getLongTermMonthly(long pointId, Long language, String units, Integer month) {
        // Only month decides the overload here. Monthly requests always pass false where weekly
        // ones pass true.
        Observable<LongTermResponseParser> response = month == null
                ? api.getLongTermMonthly(pointId, language, units, false)
                : api.getLongTermMonthly(pointId, language, units, month, false);
        return response.map(LONG_TERM);
    }

    /**
     * Shared by the weekly and monthly calls, so both kinds of response become LongTerm through
     * the same mapper.
     */
    private static final Function<LongTermResponseParser, LongTerm> LONG_TERM =
            new Function<LongTermResponseParser, LongTerm>() {
                @Override
                public LongTerm apply(LongTermResponseParser parser) {
                    return LongTermMapper.transform(parser);
                }
            };

    /**
     * Before the first load the presenter has no date yet: then the service picks the day.
     */
    @Override
    public Observable<DailyHistory> getDailyHistory(long pointId, String date, String units, long lang) {
        // Null and "" both count as no date. For example, date = "" takes the three-argument call
        // rather than sending an empty date value.
        Observable<DailyHistoryResponseParser> response = date == null || date.isEmpty()
                ? api.getDailyHistory(pointId, units, lang)
                : api.getDailyHistory(pointId, date, units, lang);
        return response.map(new Function<DailyHistoryResponseParser, DailyHistory>() {
            @Override
            public DailyHistory apply(DailyHistoryResponseParser parser) {
                return DailyHistoryMapper.transform(parser);
            }
        });
    }

    /**
     * EMPTY_YEAR or EMPTY_MONTH sends the request without year and month, so the service picks
     * the period.
     */
    @Override
    public Observable<MonthlyHistory> getMonthlyHistory(long pointId, long year, long month, String units, long lang) {
        // Either sentinel alone is enough. A real year with month equal to EMPTY_MONTH still sends
        // neither year nor month.
        Observable<MonthlyHistoryResponseParser> response = year == DefinitionsAPI.EMPTY_YEAR || month == DefinitionsAPI.EMPTY_MONTH
                ? api.getMonthlyHistory(pointId, units, lang)
                : api.getMonthlyHistory(pointId, year, month, units, lang);
        return response.map(new Function<MonthlyHistoryResponseParser, MonthlyHistory>() {
            @Override
            public MonthlyHistory apply(MonthlyHistoryResponseParser parser) {
                return MonthlyHistoryMapper.transform(parser);
            }
        });
    }

    /**
     * pointIds arrives already joined with commas (CloudForecastRepository does it) and goes out
     * as the one "pointIDs" value.
     */
    @Override
    public Observable<List<ForecastLocation>> getPointsById(Long language, String pointIds) {
        // The response arrives as ChangeLanguageParser. ForecastLocationMapper's overload for that
        // type returns a list, unlike the single ForecastLocation from the coordinates lookup.
        return api.getPointsById(language, pointIds).map(new Function<ChangeLanguageParser, List<ForecastLocation>>() {
            @Override
            public List<ForecastLocation> apply(ChangeLanguageParser parser) {
                return ForecastLocationMapper.transform(parser);
            }
        });
    }

    @Override
    public Observable<ContactFormResult> submitContactForm(String name, String comments, Long language) {
        // Name and comments are sent as given, with no checks in this method.
        return api.submitContactForm(name, comments, language).map(new Function<ContactFormParser, ContactFormResult>() {
            @Override
            public ContactFormResult apply(ContactFormParser parser) {
                return ContactFormMapper.transform(parser);
            }
        });
    }

    @Override
    public Observable<MeteorologicalMap> getSlides(String type, long pointId, Long language, String region) {
        // The service method used is getMeteorologicalMap. The region goes out as text, while the
        // satellite calls take a numeric region id.
        return api.getMeteorologicalMap(type, pointId, language, region).map(new Function<MeteorologicalMapResponseParser, MeteorologicalMap>() {
            @Override
            public MeteorologicalMap apply(MeteorologicalMapResponseParser parser) {
                return MeteorologicalMapSlideMapper.transform(parser);
            }
        });
    }

    /**
     * A country id is set only once a country was picked for the type, and then it wins over the
     * region id.
     */
    @Override
    public Observable<LiveSatelliteMap> getSatelliteMap(String type, long pointId, Long language, Long regionId, Long countryId) {
        // When countryId is non-null, regionId is not sent at all. For example, regionId = 5 with
        // countryId = 12 calls the country variant with 12 only.
        Observable<SatelliteMapResponseParser> response = countryId != null
                ? api.getSatelliteMapByCountryId(type, pointId, language, countryId)
                : api.getSatelliteMap(type, pointId, language, regionId);
        return response.map(new Function<SatelliteMapResponseParser, LiveSatelliteMap>() {
            @Override
            public LiveSatelliteMap apply(SatelliteMapResponseParser parser) {
                return SatelliteMapSlidesMapper.transform(parser);
            }
        });
    }

    @Override
    public Observable<MeteorologicalMapFilters> getMeteorologicalFilters(long pointId, Long language) {
        // Takes only the point and language; no region goes into the meteorological filter
        // request.
        return api.getMeteorologicalFilters(pointId, language).map(new Function<MeteorologicalFilterResponseParser, MeteorologicalMapFilters>() {
            @Override
            public MeteorologicalMapFilters apply(MeteorologicalFilterResponseParser parser) {
                return MeteorologicalFilterMapper.transform(parser);
            }
        });
    }

    @Override
    public Observable<SatelliteFilters> getSatelliteFilters(long pointId, Long language, Long regionId) {
        // regionId is forwarded even when null; satellite filters have no country variant here.
        return api.getSatelliteFilters(pointId, language, regionId).map(new Function<SatelliteFiltersParser, SatelliteFilters>() {
            @Override
            public SatelliteFilters apply(SatelliteFiltersParser parser) {
                return SatelliteFilterMapper.transform(parser);
            }
        });
    }

    @Override
    public Observable<List<NeighbouringArea>> getNeighbouringAreas(long pointId, Long language) {
        // The body is a bare JSON array, so Gson fills the parser list directly. The whole list
        // goes to the mapper in one call.
        return api.getNeighboringAreas(pointId, language).map(new Function<List<NeighbouringAreaParser>, List<NeighbouringArea>>() {
            @Override
            public List<NeighbouringArea> apply(List<NeighbouringAreaParser> parsers) {
                return NeighbouringAreaMapper.transform(parsers);
            }
        });
    }
}
