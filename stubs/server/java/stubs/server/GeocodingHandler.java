/*
 * Part of the small stand-in server (see WeatherServer): the geocoding web service that
 * android.core's GeocoderWebApi falls back to, which can't be had here. It answers forward
 * (?address=NAME) and reverse (?latlng=LAT,LNG) requests from the stand-in's places, with the JSON
 * fields GeocoderWebApi reads. Point the app at it with the JVM system property geocoding.api.url
 * (http://127.0.0.1:PORT/maps/api/geocode/json).
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

final class GeocodingHandler implements HttpHandler {

    static final String PATH = "/maps/api/geocode/json";

    private final WeatherServer.Data data;

    GeocodingHandler(WeatherServer.Data data) {
        this.data = data;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String address = param(exchange, "address");
        String latlng = param(exchange, "latlng");
        StringBuilder results = new StringBuilder();
        if (address != null) {
            // A name matches every place whose name contains it.
            String name = address.trim().toLowerCase(Locale.ROOT);
            for (WeatherServer.Place place : data.places) {
                if (!name.isEmpty() && place.name.toLowerCase(Locale.ROOT).contains(name)) {
                    append(results, place);
                }
            }
        } else if (latlng != null) {
            // A position gets the nearest place.
            String[] parts = latlng.split(",");
            double lat = Double.parseDouble(parts[0]), lon = Double.parseDouble(parts[1]);
            WeatherServer.Place nearest = null;
            for (WeatherServer.Place place : data.places) {
                if (nearest == null || distance(place, lat, lon) < distance(nearest, lat, lon)) {
                    nearest = place;
                }
            }
            append(results, nearest);
        }
        // When neither address nor latlng is given, this answers ZERO_RESULTS with an empty list,
        // unlike the public geocoding service, which answers INVALID_REQUEST. A key parameter is
        // never read here, while the public service denies requests that carry no key.
        String body = "{\"status\":\"" + (results.length() > 0 ? "OK" : "ZERO_RESULTS")
                + "\",\"results\":[" + results + "]}";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String param(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static double distance(WeatherServer.Place place, double lat, double lon) {
        return (place.lat - lat) * (place.lat - lat) + (place.lon - lon) * (place.lon - lon);
    }

    private void append(StringBuilder results, WeatherServer.Place place) {
        String country = place.country;
        for (WeatherServer.Country c : data.countries) {
            if (c.code.equals(place.country)) {
                country = c.name;
            }
        }
        if (results.length() > 0) {
            results.append(',');
        }
        // Each result here lacks the place_id and the top-level types that the public geocoding
        // service puts in every result.
        results.append(String.format(Locale.ROOT,
                "{\"formatted_address\":\"%1$s, %2$s, %3$s\",\"geometry\":{\"location\":{\"lat\":%5$s,\"lng\":%6$s}},"
                        + "\"address_components\":["
                        + "{\"long_name\":\"%1$s\",\"short_name\":\"%1$s\",\"types\":[\"locality\",\"political\"]},"
                        + "{\"long_name\":\"%2$s\",\"short_name\":\"%2$s\",\"types\":[\"administrative_area_level_1\",\"political\"]},"
                        + "{\"long_name\":\"%3$s\",\"short_name\":\"%4$s\",\"types\":[\"country\",\"political\"]}]}",
                place.name, place.county, country, place.country, place.lat, place.lon));
    }
}
