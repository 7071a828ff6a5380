/*
 * Holds the base URLs, endpoint paths, and the query, path and form parameter names used by the
 * Retrofit interface in this package. Every value is a compile-time constant String, which is what
 * allows it to appear inside annotations such as @GET and @Query.
 */
package gr.fenvomex.freemeteo.data.network.base;

public class DefinitionsAPI {

    public static final String BASE_METEO = "https://app.forecast-host.example/mobile/meteogram.aspx?";
    /**
     * Ends with a slash, which Retrofit requires of a base URL, and relative endpoint paths such
     * as Search/ resolve against it.
     */
    public static final String BASE_URL = "https://app.forecast-host.example/Services/mobile-app/";
    public static final String BASE_TERMS = "https://terms.forecast-host.example/mobile/";

// URL request names

    static final String SEARCH_LOCATION_PROPERTY = "property";
    /**
     * These names have package-private access, so only classes in this package see them, while the
     * sorting values below are public.
     */
    static final String SEARCH_LOCATION_SORTING = "sort";
    static final String SEARCH_LOCATION_PAGE = "page";

    public static final String SORTING_COUNTRY = "country";
    public static final String SORTING_COUNTY = "county";
    public static final String SORTING_NAME = "name";

    /**
     * -1 lies outside every real month and year, so it cannot be mistaken for one.
     */
    public static final int EMPTY_MONTH = -1;
    public static final int EMPTY_YEAR = -1;

    static final String MAP_TYPE = "type";
    static final String REGION = "region";
    static final String REGION_ID = "regionID";
    static final String DATE = "date";
    static final String UNITS = "units";

    static final String LOCATION_QUERY_NAME = "query";
    static final String LATITUDE = "lat";
    static final String LONGITUDE = "lon";
    static final String LANGUAGE = "la";

    static final String LOCATION_ID = "locationId";
    static final String POINT_ID = "pointId";
    static final String POINT_IDS = "pointIDs";

    static final String METEO_MAP = "meteomap";
    static final String METEO_MAP_FILTERS = "MeteoMapFilters/";

    static final String NEIGHBORING_AREAS = "NeighbouringPoints/{" + POINT_ID + "}";

    static final String SATELLITE_MAP_FILTERS = "SatelliteFilter/";
    static final String SATELLITE_MAP = "satellite/{" + MAP_TYPE + "}";

    static final String HOURLY_FORECAST = "Forecast/{" + LOCATION_ID + "}";
    static final String WEEKLY_FORECAST = "SevenDaysForecast/{" + LOCATION_ID + "}";
    static final String LONG_TERM_FORECAST = "LongtermWeatherV2/{" + POINT_ID + "}";
    static final String DAILY_HISTORY = "PointDailyArchive/{" + POINT_ID + "}";
    static final String MONTHLY_HISTORY = "PointMonthlyArchive/{" + POINT_ID + "}";
    static final String POINTS_BY_ID = "PointsByID";

    static final String CONTACT_FORM = "Contact";

    static final String YEAR = "year";
    static final String MONTH = "month";
    static final String WEEK = "week";

    static final String WEEKLY_MODE = "weeklyMode";
    static final String FORECAST_LOCATION_BY_COORDINATES = "PointByCoordinates/";
    static final String FORECAST_LOCATIONS_BY_NAME = "Search/";
    static final String CURRENT_FORECAST = "CurrentWeather/{" + LOCATION_ID + "}";
    static final String APP_SETTINGS = "AppSettings";

    static final String NAME = "Name";
    static final String EMAIL = "Email";
    static final String COMMENTS = "Comments";
    static final String COUNTRY_ID = "countryId";

}
