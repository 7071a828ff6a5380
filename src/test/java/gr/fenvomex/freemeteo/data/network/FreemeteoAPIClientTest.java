/*
 * Points a real FreemeteoAPIClient at a local MockWebServer and checks each API call twice. The
 * recorded request shows that the path and query are built as expected, with optional arguments
 * left out when null or empty. A scripted JSON reply shows that one field of the mapped result
 * comes through. Replies are queued before the calls and served in order, and every call is
 * completed with blockingFirst before the next, so the requests taken afterwards line up one to
 * one with the calls in source order.
 */
package gr.fenvomex.freemeteo.data.network;

import gr.fenvomex.freemeteo.data.network.base.APIClient;
import gr.fenvomex.freemeteo.data.network.base.DefinitionsAPI;
import gr.fenvomex.freemeteo.data.network.base.FreemeteoAPIClient;
import gr.fenvomex.freemeteo.data.repository.CloudForecastRepository;
import gr.fenvomex.freemeteo.domain.entity.forecastLocation.ForecastLocation;
import gr.fenvomex.freemeteo.domain.entity.history.ranges.DateRange;
import gr.fenvomex.freemeteo.domain.entity.satellite.slides.LiveSatelliteMap;

import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The API client against a local MockWebServer, reached through the freemeteo.api.url property:
 * what each call sends, and one mapped result per job.
 */
public class FreemeteoAPIClientTest {

    /**
     * Passed as the last id argument of every call; the contact test reads it back as the la query
     * parameter, value 2.
     */
    private static final Long LA = 2L;

    private MockWebServer server;
    private APIClient client;

    @Before
    public void setUp() throws Exception {
        // MockWebServer logs each request at INFO; raising the level to WARNING keeps the test
        // output quiet.
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        server = new MockWebServer();
        server.start();
        // The property is set before createApi so the client is built against the mock server's
        // path instead of BASE_URL; tearDown clears it so later tests do not inherit a closed
        // port.
        System.setProperty(FreemeteoAPIClient.API_URL_PROPERTY, server.url("/Services/mobile-app/").toString());
        client = FreemeteoAPIClient.createApi(DefinitionsAPI.BASE_URL);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(FreemeteoAPIClient.API_URL_PROPERTY);
        server.shutdown();
    }

    /**
     * Queues one JSON response; each request the client makes consumes the next one in queue
     * order.
     */
    private void reply(String json) {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(json));
    }

    /**
     * takeRequest blocks until a request has arrived, then returns the oldest one not yet taken,
     * so consecutive calls walk the requests in the order they were sent.
     */
    private HttpUrl sent() throws InterruptedException {
        return server.takeRequest().getRequestUrl();
    }

    @Test
    public void sortFlagIsSentAsAscOrDescAndLeftOutWhenNull() throws Exception {
        String page = "{\"Count\":1,\"TotalPages\":1,\"Results\":{\"Points\":[{\"ID\":7,\"Name\":\"Athens\",\"County\":\"Attica\",\"Country\":\"Greece\"}]}}";
        // Three calls need three replies; only the first result is inspected.
        reply(page);
        reply(page);
        reply(page);

        ForecastLocation first = client.searchLocationsByName("ath", LA, 2, DefinitionsAPI.SORTING_COUNTY, true)
                .blockingFirst().getForecastLocationList().get(0);
        client.searchLocationsByName("ath", LA, 2, DefinitionsAPI.SORTING_COUNTY, false).blockingFirst();
        client.searchLocationsByName("ath", LA, 2, DefinitionsAPI.SORTING_NAME, null).blockingFirst();

        // The first call passed true and the second false: true goes out as sort=asc, false as
        // sort=desc.
        HttpUrl ascending = sent();
        assertEquals("/Services/mobile-app/Search/", ascending.encodedPath());
        assertEquals("ath", ascending.queryParameter("query"));
        assertEquals("2", ascending.queryParameter("page"));
        assertEquals("county", ascending.queryParameter("property"));
        assertEquals("asc", ascending.queryParameter("sort"));
        assertEquals("desc", sent().queryParameter("sort"));
        HttpUrl unsorted = sent();
        assertEquals("name", unsorted.queryParameter("property"));
        // A null flag leaves the sort parameter out entirely rather than sending an empty value.
        assertFalse(unsorted.queryParameterNames().contains("sort"));
        assertEquals(7L, first.getPointId());
        assertEquals("Attica", first.getCounty());
    }

    @Test
    public void pointIdsGoOutJoinedAsOneValue() throws Exception {
        reply("{\"Results\":{\"Points\":[{\"ID\":12,\"Name\":\"A\",\"County\":\"a\",\"Country\":\"GR\"},{\"ID\":34,\"Name\":\"B\"}]}}");

        // This goes through CloudForecastRepository, which takes a list of ids, so the joining
        // into one string is checked end to end.
        List<ForecastLocation> points = new CloudForecastRepository(client).getPointsByID(LA, Arrays.asList(12L, 34L)).blockingFirst();

        HttpUrl url = sent();
        assertEquals("/Services/mobile-app/PointsByID", url.encodedPath());
        // The ids 12 and 34 arrive as the single value 12,34, not as two pointIDs parameters.
        assertEquals(Arrays.asList("12,34"), url.queryParameterValues("pointIDs"));
        assertEquals(2, points.size());
        assertEquals(34L, points.get(1).getPointId());
        assertEquals("GR", points.get(0).getCountry());
    }

    @Test
    public void pointsByIdWithoutPointsIsAnError() {
        reply("{\"Results\":{}}");

        // materialize turns the error into a Notification item, so blockingFirst returns it
        // instead of throwing and the test can assert on it.
        assertTrue(client.getPointsById(LA, "12").materialize().blockingFirst().isOnError());
    }

    @Test
    public void satelliteCallUsesCountryIdWhenGivenElseRegionId() throws Exception {
        reply("{\"Files\":[{\"Date\":\"12:00\",\"Path\":\"http://x/1.png\"}],\"SelectedRegion\":{\"ID\":5}}");
        // The second reply carries only an Error object; the mapped result reports it through
        // isError and getErrorCode rather than failing the stream.
        reply("{\"Error\":{\"Code\":108,\"Message\":\"pick a country\"}}");

        LiveSatelliteMap byRegion = client.getSatelliteMap("Visible", 1L, LA, 5L, null).blockingFirst();
        LiveSatelliteMap byCountry = client.getSatelliteMap("VisibleHD", 1L, LA, 5L, 30L).blockingFirst();

        HttpUrl region = sent();
        assertEquals("/Services/mobile-app/satellite/Visible", region.encodedPath());
        assertEquals("5", region.queryParameter("regionID"));
        assertNull(region.queryParameter("countryId"));
        HttpUrl country = sent();
        assertEquals("/Services/mobile-app/satellite/VisibleHD", country.encodedPath());
        assertEquals("30", country.queryParameter("countryId"));
        // The region id 5 was passed on this call too, yet it is dropped once a country id is
        // given.
        assertNull(country.queryParameter("regionID"));
        assertEquals(Long.valueOf(5), byRegion.getSelectedRegionId());
        assertEquals("http://x/1.png", byRegion.getSlides().get(0).getImage());
        assertTrue(byCountry.isError());
        assertEquals(108, byCountry.getErrorCode());
    }

    @Test
    public void leftOutPeriodGoesThroughTheOverloadWithoutIt() throws Exception {
        String longTerm = "{\"Period\":{\"Display\":\"March 2024\",\"Month\":3,\"Week\":2,\"Year\":2024}}";
        // Eight replies for the eight calls below, in the same order: four long-term, two daily
        // history and two monthly history.
        reply(longTerm);
        reply(longTerm);
        reply(longTerm);
        reply(longTerm);
        reply("{\"Point\":{\"UtcOffset\":7200000},\"Ranges\":[{\"From\":100.0,\"To\":200.0}]}");
        reply("{\"Point\":{\"UtcOffset\":7200000},\"Ranges\":[{\"From\":100.0,\"To\":200.0}]}");
        reply("{\"Month\":3,\"Year\":2024,\"Ranges\":[{\"From\":1709251200,\"To\":1711929599}]}");
        reply("{\"Month\":3,\"Year\":2024}");

        // A null month and week, or a null month for the monthly form, leave those parameters out,
        // as the weeklyDefault and monthlyDefault requests below show.
        assertEquals("March 2024", client.getLongTermWeekly(9L, LA, "Metric", null, null).blockingFirst().getPeriod().getDisplay());
        assertEquals(2, client.getLongTermWeekly(9L, LA, "Metric", 3, 2).blockingFirst().getPeriod().getWeek());
        client.getLongTermMonthly(9L, LA, "Metric", null).blockingFirst();
        client.getLongTermMonthly(9L, LA, "Metric", 3).blockingFirst();
        assertEquals(7200000L, client.getDailyHistory(9L, null, "Metric", 2L).blockingFirst().getPoint().getUtcOffset());
        assertEquals(200L, client.getDailyHistory(9L, "2024-03-01", "Metric", 2L).blockingFirst().getRanges().get(0).getTo());
        DateRange march = client.getMonthlyHistory(9L, 2024, 3, "Metric", 2L).blockingFirst().getRanges().get(0);
        assertEquals(1711929599L, march.getTo());
        // getModifierDate, given the range's To value, returns the range's From value here,
        // 1709251200 from the reply.
        assertEquals(1709251200L, march.getModifierDate(march.getTo()));
        // EMPTY_YEAR and EMPTY_MONTH make the client leave both parameters out, while units is
        // still sent.
        client.getMonthlyHistory(9L, DefinitionsAPI.EMPTY_YEAR, DefinitionsAPI.EMPTY_MONTH, "Metric", 2L).blockingFirst();

        HttpUrl weeklyDefault = sent();
        assertEquals("/Services/mobile-app/LongtermWeatherV2/9", weeklyDefault.encodedPath());
        // weeklyMode is true for getLongTermWeekly and false for getLongTermMonthly, on the same
        // path.
        assertEquals("true", weeklyDefault.queryParameter("weeklyMode"));
        assertNull(weeklyDefault.queryParameter("month"));
        assertNull(weeklyDefault.queryParameter("week"));
        HttpUrl weekly = sent();
        assertEquals("3", weekly.queryParameter("month"));
        assertEquals("2", weekly.queryParameter("week"));
        HttpUrl monthlyDefault = sent();
        assertEquals("false", monthlyDefault.queryParameter("weeklyMode"));
        assertNull(monthlyDefault.queryParameter("month"));
        assertEquals("3", sent().queryParameter("month"));
        // The first daily history call passed a null date, so no date parameter is sent; the
        // second passes its date through unchanged.
        assertNull(sent().queryParameter("date"));
        assertEquals("2024-03-01", sent().queryParameter("date"));
        HttpUrl month = sent();
        assertEquals("/Services/mobile-app/PointMonthlyArchive/9", month.encodedPath());
        assertEquals("2024", month.queryParameter("year"));
        assertEquals("3", month.queryParameter("month"));
        HttpUrl noMonth = sent();
        assertNull(noMonth.queryParameter("year"));
        assertNull(noMonth.queryParameter("month"));
        assertEquals("Metric", noMonth.queryParameter("units"));
    }

    @Test
    public void eachJobMapsItsResponse() throws Exception {
        // Ten replies for the ten calls below, one job each, in call order.
        reply("{\"RatingEnabled\":true}");
        reply("{\"PointType\":2,\"PointID\":123,\"Name\":\"Athens\",\"County\":\"Attica\",\"Country\":\"Greece\"}");
        reply("{\"Name\":\"Athens\",\"Current\":{\"Temperature\":{\"HasValue\":true,\"Value\":21.5,\"FormattedValue\":\"21\",\"Unit\":\"C\"}}}");
        reply("{\"Name\":\"Athens\",\"forecast\":[{\"DayName\":\"Mon\",\"hourly\":[{\"NotAvailable\":false}]}]}");
        reply("{\"Name\":\"Athens\",\"forecast\":[],\"ChartDetails\":{\"Values\":[{\"Day\":\"Mon\",\"Temperature\":21}]}}");
        reply("{\"Regions\":[{\"Code\":\"GR\",\"Name\":\"Greece\",\"ID\":5,\"IsDefault\":true,\"IsSelected\":true,\"SortName\":\"Greece\"}],"
                + "\"Filters\":[{\"Code\":\"temp\",\"DisplayName\":\"Temperature\",\"ID\":1}]}");
        reply("{\"Files\":[{\"MobileDate\":\"14:00\",\"Path\":\"http://x/m.png\"}],\"SelectedRegion\":{\"ID\":5}}");
        reply("{\"Types\":[{\"ID\":\"VisibleHD\",\"Name\":\"Visible HD\"}],\"ExtraRegionsPerType\":[{\"TypeID\":\"VisibleHD\",\"Regions\":[{\"ID\":30,\"Name\":\"Italy\"}]}]}");
        // A bare JSON array at top level; getNeighbouringAreas maps it straight to a list.
        reply("[{\"ID\":124,\"Name\":\"Piraeus\",\"County\":\"Attica\",\"Country\":\"Greece\"}]");
        // Success false with an Errors list: submitContactForm still emits a result that carries
        // the errors.
        reply("{\"Success\":false,\"Errors\":[\"Name is required\"]}");

        assertTrue(client.getAppSettings().blockingFirst().isRatingEnabled());
        assertEquals(2L, client.getForecastLocationByCoordinates(37.9, 23.7, LA).blockingFirst().getPointType());
        assertEquals("21", client.getCurrentForecast(123L, "Metric", LA).blockingFirst().getTemperature().getFormattedValue());
        assertEquals("Mon", client.getHourlyForecast(123L, "Metric", LA).blockingFirst().get(0).getDayName());
        assertEquals(21, client.getWeeklyForecast(123L, "Metric", LA).blockingFirst().getChartValues().get(0).getValue());
        // A filter's toString gives its DisplayName, not its Code.
        assertEquals("Temperature", client.getMeteorologicalFilters(123L, LA).blockingFirst().getFilterList().get(0).toString());
        assertEquals(Long.valueOf(5), client.getSlides("temp", 123L, LA, "GR").blockingFirst().getSelectedRegionId());
        assertEquals(30L, client.getSatelliteFilters(123L, LA, 5L).blockingFirst().getExtraRegionsPerType().get(0).getRegions().get(0).getId());
        assertEquals("Piraeus", client.getNeighbouringAreas(123L, LA).blockingFirst().get(0).getName());
        assertEquals(Arrays.asList("Name is required"), client.submitContactForm("", "hello", LA).blockingFirst().getErrors());

        assertEquals("/Services/mobile-app/AppSettings", sent().encodedPath());
        HttpUrl coordinates = sent();
        assertEquals("37.9", coordinates.queryParameter("lat"));
        assertEquals("23.7", coordinates.queryParameter("lon"));
        assertEquals("/Services/mobile-app/CurrentWeather/123", sent().encodedPath());
        assertEquals("/Services/mobile-app/Forecast/123", sent().encodedPath());
        assertEquals("/Services/mobile-app/SevenDaysForecast/123", sent().encodedPath());
        // Unlike the forecast calls, the point id is not appended to the MeteoMapFilters path.
        assertEquals("/Services/mobile-app/MeteoMapFilters/", sent().encodedPath());
        HttpUrl map = sent();
        assertEquals("temp", map.queryParameter("type"));
        assertEquals("GR", map.queryParameter("region"));
        // The satellite-filters request carries its third argument, 5, as regionID.
        assertEquals("5", sent().queryParameter("regionID"));
        assertEquals("/Services/mobile-app/NeighbouringPoints/123", sent().encodedPath());
        // The contact form is sent as a POST; takeRequest is used directly because the method and
        // body are needed, not just the URL.
        RecordedRequest contact = server.takeRequest();
        assertEquals("POST", contact.getMethod());
        assertEquals("2", contact.getRequestUrl().queryParameter("la"));
        // The body is form-encoded with Name before Comments, and the empty name is still sent, as
        // an empty value.
        assertEquals("Name=&Comments=hello", contact.getBody().readUtf8());
    }

    @Test
    public void hourlyResponseWithoutDaysIsAnError() {
        // A reply with no forecast array makes the hourly call fail rather than emit an empty
        // list.
        reply("{\"Name\":\"Athens\"}");

        assertTrue(client.getHourlyForecast(123L, "Metric", LA).materialize().blockingFirst().isOnError());
    }
}
