/*
 * Starts the WeatherServer on a free port for each test and reads its answers over plain HTTP with
 * Gson. The checks show that answers depend on the request: search pages and sort order, and
 * forecasts and history that differ by place, units and date. They also check that a repeated
 * request gets the same answer, that image frames are served by the server itself, and that an
 * unknown id gets an error.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The stand-in service answers from the request: searches page and sort, forecasts and history
 * differ by place and units, frames are real PNGs, and a wrong id is an error.
 */
public class WeatherServerTest {

    private WeatherServer server;

    @Before
    public void setUp() {
        // Port 0 lets the system pick a free port, and baseUrl reports the address actually bound.
        server = WeatherServer.start(0);
    }

    @After
    public void tearDown() {
        // Each test starts its own server, so each must stop it.
        server.stop();
    }

    @Test
    public void searchPagesAndSortsTheMatchingPlaces() throws IOException {
        JsonObject first = get("Search/?query=s&la=1&page=1&property=name&sort=false").getAsJsonObject();
        JsonObject second = get("Search/?query=S&la=1&page=2&property=name&sort=desc").getAsJsonObject();

        // 17 places match s, ten on page one and seven on page two, so TotalPages is 2.
        assertEquals(17, first.get("Count").getAsInt());
        assertEquals(2, first.get("TotalPages").getAsInt());
        JsonArray points = first.getAsJsonObject("Results").getAsJsonArray("Points");
        assertEquals(10, points.size());
        // Seville leads the page whose sort value is neither asc nor desc.
        assertEquals("Seville", points.get(0).getAsJsonObject().get("Name").getAsString());
        // Nea Smyrni ends the descending page two and starts the ascending page one, so the two
        // orders reverse each other at that end.
        assertEquals("Nea Smyrni", last(second.getAsJsonObject("Results").getAsJsonArray("Points")).get("Name").getAsString());
        JsonObject ascending = get("Search/?query=s&la=1&page=1&property=name&sort=asc").getAsJsonObject();
        assertEquals("Nea Smyrni", ascending.getAsJsonObject("Results").getAsJsonArray("Points").get(0).getAsJsonObject().get("Name").getAsString());
    }

    @Test
    public void forecastIsComputedForThePlaceAndUnits() throws IOException {
        JsonObject athens = get("SevenDaysForecast/1001?units=Metric&la=1").getAsJsonObject();
        JsonObject edinburgh = get("SevenDaysForecast/5003?units=Metric&la=1").getAsJsonObject();
        JsonObject athensImperial = get("SevenDaysForecast/1001?units=Imperial&la=1").getAsJsonObject();

        assertEquals("Athens", athens.get("Name").getAsString());
        assertEquals(7, athens.getAsJsonArray("forecast").size());
        // Two places in the same units give different chart values, so the forecast is not one
        // fixed payload.
        assertNotEquals(chart(athens), chart(edinburgh));
        double celsius = maxTemperature(athens).get("Value").getAsDouble();
        JsonObject fahrenheit = maxTemperature(athensImperial);
        // The Imperial maximum must equal the Metric one converted by F = C × 1.8 + 32, within 0.2
        // to allow for rounding; for example, 20 °C gives 68 °F.
        assertEquals(celsius * 1.8 + 32, fahrenheit.get("Value").getAsDouble(), 0.2);
        assertTrue(fahrenheit.get("FormattedValue").getAsString().endsWith("°F"));
    }

    @Test
    public void dailyHistoryIsComputedForThePlaceAndDate() throws IOException {
        JsonObject athens = get("PointDailyArchive/1001?date=2024-01-15&units=Metric&la=1").getAsJsonObject();
        JsonObject rome = get("PointDailyArchive/3001?date=2024-01-15&units=Metric&la=1").getAsJsonObject();

        // SelectedDate is midnight at the start of the requested date in the Europe/Athens zone,
        // in epoch seconds.
        assertEquals(LocalDate.of(2024, 1, 15).atStartOfDay(ZoneId.of("Europe/Athens")).toEpochSecond(), athens.get("SelectedDate").getAsLong());
        // UtcOffset is in milliseconds: 2 × 3600 × 1000 = 7,200,000 for two hours.
        assertEquals(2 * 3600 * 1000L, athens.getAsJsonObject("Point").get("UtcOffset").getAsLong());
        assertEquals(24, athens.getAsJsonArray("Data").size());
        // Asking again for the same place and date returns identical data, while another place
        // differs.
        assertEquals(athens.get("Data"), get("PointDailyArchive/1001?date=2024-01-15&units=Metric&la=1").getAsJsonObject().get("Data"));
        assertNotEquals(athens.get("Data"), rome.get("Data"));
    }

    @Test
    public void mapFramesAreImagesOfThisServer() throws IOException {
        JsonObject map = get("meteomap?type=wind&pointId=1001&la=1&region=EU").getAsJsonObject();
        // Index 3 is the fourth frame; its path must point at this server.
        String path = map.getAsJsonArray("Files").get(3).getAsJsonObject().get("Path").getAsString();

        assertTrue(path.startsWith(server.baseUrl()));
        try (InputStream in = new URL(path).openStream()) {
            // ImageIO decodes the bytes, so the frame is a real image; its width is 240 px.
            assertEquals(240, ImageIO.read(in).getWidth());
        }
    }

    @Test
    public void wrongIdAnswersAnError() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "CurrentWeather/42?la=1").openConnection();
        // An unknown id on CurrentWeather answers HTTP 404, while the satellite call answers a
        // normal body with an Error object carrying code 101.
        assertEquals(404, connection.getResponseCode());
        JsonObject satellite = get("satellite/Infrared?pointId=42&la=1&regionID=10").getAsJsonObject();
        assertEquals(101, satellite.getAsJsonObject("Error").get("Code").getAsInt());
    }

    private JsonElement get(String path) throws IOException {
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            // Reads the whole body as UTF-8 and returns the parsed element, object or array, for
            // the caller to cast.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static JsonObject last(JsonArray array) {
        return array.get(array.size() - 1).getAsJsonObject();
    }

    private static JsonElement chart(JsonObject weekly) {
        return weekly.getAsJsonObject("ChartDetails").get("Values");
    }

    private static JsonObject maxTemperature(JsonObject weekly) {
        return weekly.getAsJsonArray("forecast").get(0).getAsJsonObject().getAsJsonObject("MaxTemperature");
    }
}
