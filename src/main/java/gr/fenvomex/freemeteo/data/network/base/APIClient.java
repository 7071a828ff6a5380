/*
 * Declares the data-source contract the app uses for settings, location search, forecasts,
 * history, maps and contact, with each call returning an RxJava Observable of a domain entity. The
 * Retrofit interface FreeMeteoAPI in this package covers the same requests but returns parser
 * types, and some single methods here line up with several overloads there. Code linking the two
 * has to convert each parser result into the entity declared here.
 */
package gr.fenvomex.freemeteo.data.network.base;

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

public interface APIClient {

    Observable<AppSettings> getAppSettings();

    Observable<ForecastLocation> getForecastLocationByCoordinates(double latitude, double longitude, Long language);

    Observable<SearchResults> searchLocationsByName(String locationName, Long language);

    /**
     * page is a primitive int, so this overload always carries a page number.
     */
    Observable<SearchResults> searchLocationsByName(String locationName, Long language, int page);

    /**
     * sort is a Boolean here, while the Retrofit search overload takes its sort value as a String.
     */
    Observable<SearchResults> searchLocationsByName(String locationName, Long language, int page, String property, Boolean sort);

    Observable<CurrentForecast> getCurrentForecast(long locationId, String units, Long language);

    Observable<List<DailyForecast>> getHourlyForecast(long locationId, String units, Long language);

    Observable<WeeklyForecast> getWeeklyForecast(long locationId, String units, Long language);

    /**
     * month and week are boxed Integers, so callers may pass null; the Retrofit interface has one
     * getLongTermWeekly overload that sends month and week and one that omits both.
     */
    Observable<LongTerm> getLongTermWeekly(long pointId, Long language, String units,
                                           Integer month, Integer week);

    Observable<LongTerm> getLongTermMonthly(long pointId, Long language, String units,
                                            Integer month);

    /**
     * date is a plain String whose format is not checked at this level; lang is a primitive long,
     * unlike the nullable Long language that most other calls take.
     */
    Observable<DailyHistory> getDailyHistory(long pointId, String date, String units,
                                             long lang);

    Observable<MonthlyHistory> getMonthlyHistory(long pointId, long year, long month, String units,
                                                 long lang);

    Observable<List<ForecastLocation>> getPointsById(Long language, String pointIds);

    Observable<ContactFormResult> submitContactForm(String name, String comments, Long language);

    Observable<MeteorologicalMap> getSlides(String type, long pointId, Long language, String region);

    /**
     * Takes both regionId and countryId, whereas the Retrofit interface splits satellite maps into
     * a regionID call and a countryId call on the same path.
     */
    Observable<LiveSatelliteMap> getSatelliteMap(String type, long pointId, Long language, Long regionId, Long countryId);

    Observable<MeteorologicalMapFilters> getMeteorologicalFilters(long pointId, Long language);

    Observable<SatelliteFilters> getSatelliteFilters(long pointId, Long language, Long regionId);

    Observable<List<NeighbouringArea>> getNeighbouringAreas(long pointId, Long language);
}
