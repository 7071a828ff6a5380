/*
 * A small stand-in for the weather web service behind data/network/base/FreeMeteoAPI.java, which
 * can't be had here. It serves every FreeMeteoAPI endpoint over HTTP on 127.0.0.1, under
 * /Services/mobile-app/, and computes each answer from the request: places come from
 * stubs/server/places.json (read from the working directory, the project root), weather values
 * from Weather. The JSON names are those the app's parsers read. Map and satellite frames are
 * small one-colour PNGs served by this server too.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static stubs.server.Weather.obj;

/**
 * Serves only the loopback address and answers each request from places.json and Weather. It calls
 * no upstream service and keeps no state besides the data read at start.
 */
public class WeatherServer {

    static final String BASE_PATH = "/Services/mobile-app/";
    /**
     * Search results per page. HomeSearchLocationActivity asks for the next page only once its list
     * (a header row and the results) holds at least 10 rows, so a page holds 10.
     */
    static final int PAGE_SIZE = 10;
    static final int FRAMES = 8;

    // ---- data file (stubs/server/places.json) ---------------------------------------------------

    static class Country { long id; String code; String name; }

    static class Place {
        long id; String name; String county; String country; double lat; double lon; String tz;
        transient ZoneId zone;
    }

    /** A map or satellite area (Region), a map type or a satellite type; countries where it applies. */
    static class Area { long id; String code; String name; List<String> countries; }

    static class Data {
        List<Country> countries; List<Place> places; List<Area> regions; List<Area> mapTypes; List<Area> satelliteTypes;
    }

    /** An answer other than 200: HTTP status, error code and message, sent as {"Error":{...}}. */
    static class Failure extends RuntimeException {
        final int status;
        final long code;
        Failure(int status, long code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Data data;
    private final HttpServer server;
    private final ExecutorService executor;

    private WeatherServer(int port) throws IOException {
        // The place list is fixed once, at start, from a file under the working directory. No
        // place can be added or changed while the server runs, and a missing or unreadable file
        // makes start() throw UncheckedIOException.
        data = gson.fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/places.json")), StandardCharsets.UTF_8), Data.class);
        for (Place p : data.places) {
            p.zone = ZoneId.of(p.tz);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "weather-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.createContext(GeocodingHandler.PATH, new GeocodingHandler(data));
        server.start();
    }

    /** Starts the service on 127.0.0.1 and the given port (0 takes a free one). */
    public static WeatherServer start(int port) {
        try {
            return new WeatherServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The base URL the app's relative paths resolve against, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        WeatherServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    // ---- HTTP ---------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            String path = exchange.getRequestURI().getRawPath();
            if (!path.startsWith(BASE_PATH)) {
                throw new Failure(404, 404, "Not found: " + path);
            }
            String[] segments = path.substring(BASE_PATH.length()).split("/");
            for (int i = 0; i < segments.length; i++) {
                segments[i] = URLDecoder.decode(segments[i], StandardCharsets.UTF_8);
            }
            Map<String, List<String>> query = parse(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).forEach(query::put);
            }
            Object answer = route(segments, new Request(query), exchange.getRequestMethod());
            if (answer instanceof byte[]) {
                body = (byte[]) answer;
                type = "image/png";
            } else {
                body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Failure e) {
            status = e.status;
            body = gson.toJson(error(e)).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            body = gson.toJson(error(new Failure(500, 500, String.valueOf(e)))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, List<String>> parse(String raw) {
        Map<String, List<String>> map = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }
        return map;
    }

    static Map<String, Object> error(Failure e) {
        return obj("Error", obj("Code", e.code, "Message", e.getMessage()));
    }

    /** Query and form values, checked as they are read. */
    static class Request {
        final Map<String, List<String>> values;

        Request(Map<String, List<String>> values) {
            this.values = values;
            number("la");
        }

        String text(String name) {
            List<String> list = values.get(name);
            return list == null || list.isEmpty() ? null : list.get(0);
        }

        /** The value as a number, or null when absent or empty; a 400 when it is not a number. */
        Long number(String name) {
            String text = text(name);
            try {
                return text == null || text.isEmpty() ? null : Long.valueOf(text.trim());
            } catch (NumberFormatException e) {
                throw new Failure(400, 400, name + " is not a number: " + text);
            }
        }

        double decimal(String name) {
            try {
                return Double.parseDouble(text(name));
            } catch (NullPointerException | NumberFormatException e) {
                throw new Failure(400, 400, name + " must be a number");
            }
        }

        boolean metric() {
            String units = text("units");
            if (units == null || units.equalsIgnoreCase("Metric")) {
                return true;
            }
            if (units.equalsIgnoreCase("Imperial")) {
                return false;
            }
            throw new Failure(400, 400, "units must be Metric or Imperial: " + units);
        }
    }

    private Object route(String[] path, Request q, String method) {
        String endpoint = path[0].toLowerCase(Locale.ROOT);
        String arg = path.length > 1 ? path[1] : null;
        if (endpoint.equals("contact")) {
            if (!method.equals("POST")) {
                throw new Failure(405, 405, "Contact takes a POST");
            }
            return contact(q);
        }
        switch (endpoint) {
            // App settings are a fixed answer: rating is always enabled, whatever the request
            // holds.
            case "appsettings": return obj("RatingEnabled", true);
            case "pointbycoordinates": return pointByCoordinates(q);
            case "search": return search(q);
            case "pointsbyid": return pointsById(q);
            case "currentweather": return current(place(arg), q);
            case "forecast": return forecast(place(arg), q);
            case "sevendaysforecast": return sevenDays(place(arg), q);
            case "longtermweatherv2": return longTerm(place(arg), q);
            case "pointdailyarchive": return dailyArchive(place(arg), q);
            case "pointmonthlyarchive": return monthlyArchive(place(arg), q);
            case "neighbouringpoints": return neighbours(place(arg));
            case "meteomapfilters": return mapFilters(place(q.text("pointId")));
            case "meteomap": return meteomap(place(q.text("pointId")), q);
            case "satellitefilter": return satelliteFilter(place(q.text("pointId")), q);
            case "satellite": return satellite(arg, q);
            case "frames":
                if (path.length != 5) {
                    throw new Failure(404, 404, "No frame " + String.join("/", path));
                }
                return frame(path[1], path[2], path[3], path[4]);
            default: throw new Failure(404, 404, "No endpoint " + String.join("/", path));
        }
    }

    // ---- places -------------------------------------------------------------------------------

    Place place(String id) {
        for (Place p : data.places) {
            if (String.valueOf(p.id).equals(id == null ? null : id.trim())) {
                return p;
            }
        }
        throw new Failure(404, 404, "No point with id " + id);
    }

    Country country(String code) {
        return data.countries.stream().filter(c -> c.code.equals(code)).findFirst().orElseThrow();
    }

    /** The first area listing the country after the first one (the widest), or the first one. */
    static Area areaOf(List<Area> areas, String countryCode) {
        return areas.stream().skip(1).filter(a -> a.countries.contains(countryCode)).findFirst().orElse(areas.get(0));
    }

    static double distance(Place p, double lat, double lon) {
        double dLat = Math.toRadians(lat - p.lat);
        double dLon = Math.toRadians(lon - p.lon);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(p.lat)) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    Map<String, Object> point(Place p) {
        Country c = country(p.country);
        return obj("ID", p.id, "Name", p.name, "County", p.county, "Country", c.name, "CountryCode", c.code);
    }

    Map<String, Object> pointByCoordinates(Request q) {
        double lat = q.decimal("lat");
        double lon = q.decimal("lon");
        // Coordinates always resolve to the nearest listed place, however far away it is. A
        // coordinate lookup therefore never answers "not found" here, as long as places.json lists
        // at least one place.
        Place p = data.places.stream().min(Comparator.comparingDouble(x -> distance(x, lat, lon))).orElseThrow();
        return obj("PointType", 2, "PointID", p.id, "Name", p.name, "County", p.county, "Country", country(p.country).name);
    }

    /** A name matches when it or one of its words starts with the query. */
    static boolean matches(String name, String query) {
        String n = name.toLowerCase(Locale.ROOT);
        return n.startsWith(query) || n.contains(" " + query);
    }

    Map<String, Object> search(Request q) {
        String raw = q.text("query");
        if (raw == null) {
            throw new Failure(400, 400, "query is missing");
        }
        String query = raw.trim().toLowerCase(Locale.ROOT);
        // Search looks only at the names listed in places.json, so a query matches nothing outside
        // that file.
        List<Place> found = data.places.stream().filter(p -> !query.isEmpty() && matches(p.name, query)).collect(Collectors.toList());
        String property = q.text("property");
        if (property != null && !property.isEmpty()) {
            Comparator<Place> byName = Comparator.comparing(p -> p.name);
            Comparator<Place> order;
            switch (property) {
                case "name": order = byName; break;
                case "county": order = Comparator.<Place, String>comparing(p -> p.county).thenComparing(byName); break;
                case "country": order = Comparator.<Place, String>comparing(p -> country(p.country).name).thenComparing(byName); break;
                default: throw new Failure(400, 400, "property must be name, county or country: " + property);
            }
            String sort = q.text("sort") == null ? "asc" : q.text("sort").toLowerCase(Locale.ROOT);
            if (!List.of("asc", "desc", "true", "false").contains(sort)) {
                throw new Failure(400, 400, "sort must be asc, desc, true or false: " + sort);
            }
            found.sort(sort.equals("asc") || sort.equals("true") ? order : order.reversed());
        }
        Long pageValue = q.number("page");
        int page = pageValue == null ? 1 : pageValue.intValue();
        if (page < 1) {
            throw new Failure(400, 400, "page starts at 1");
        }
        int from = Math.min(found.size(), (page - 1) * PAGE_SIZE);
        List<Object> points = found.subList(from, Math.min(found.size(), from + PAGE_SIZE)).stream().map(this::point).collect(Collectors.toList());
        List<Object> countries = data.countries.stream().filter(c -> !query.isEmpty() && matches(c.name, query))
                .map(c -> obj("ID", c.id, "Name", c.name, "LocalizedName", c.name)).collect(Collectors.toList());
        return obj("Query", raw, "PageSize", PAGE_SIZE, "PageIndex", page, "Count", found.size(),
                "TotalPages", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE, "Results", obj("Points", points, "Countries", countries));
    }

    /** Every requested id comes back (the app deletes saved places left out); an unknown id is a 404. */
    Map<String, Object> pointsById(Request q) {
        List<Object> points = new ArrayList<>();
        for (String value : q.values.getOrDefault("pointIDs", List.of())) {
            for (String id : value.split(",")) {
                if (!id.isBlank()) {
                    points.add(point(place(id)));
                }
            }
        }
        return obj("Results", obj("Points", points));
    }

    List<Object> neighbours(Place p) {
        return data.places.stream().filter(x -> x != p).sorted(Comparator.comparingDouble(x -> distance(x, p.lat, p.lon))).limit(5)
                .map(x -> obj("ID", x.id, "Name", x.name, "County", x.county, "Country", country(x.country).name))
                .collect(Collectors.toList());
    }

    // ---- forecasts ----------------------------------------------------------------------------

    static ZonedDateTime now(Place p) {
        return ZonedDateTime.now(p.zone).truncatedTo(ChronoUnit.MINUTES);
    }

    Map<String, Object> images(Place p, Map<String, Object> json) {
        Area region = areaOf(data.regions, p.country);
        json.put("LatestMapImage", obj("Date", now(p).format(Weather.DATE_TIME),
                "Path", framePath("map", data.mapTypes.get(0).code, region.code, 0)));
        json.put("LatestSateliteImage", obj("Date", now(p).format(Weather.DATE_TIME),
                "Path", framePath("satellite", data.satelliteTypes.get(0).code, region.code, FRAMES - 1)));
        return json;
    }

    Map<String, Object> current(Place p, Request q) {
        Weather w = new Weather(p, q.metric());
        ZonedDateTime now = now(p);
        ZonedDateTime observed = now.truncatedTo(ChronoUnit.HOURS).plusMinutes(now.getMinute() < 30 ? 0 : 30);
        Weather.Sample s = w.at(observed);
        List<Object> hourly = new ArrayList<>();
        for (int h = 1; h <= 12; h++) {
            hourly.add(w.hour(now.truncatedTo(ChronoUnit.HOURS).plusHours(h)));
        }
        // Distance, StationCode and LatestReport are invented from the place id and name, and
        // Remarks is always empty. For example, place id 23 is given a Distance of 3 + 23 % 15 =
        // 11.
        Map<String, Object> currentJson = obj("Visibility", w.visibility(s), "StationCode", w.station(),
                "Distance", 3 + p.id % 15, "Temperature", w.temperature(s.tempC), "Pressure", w.pressure(s.pressure),
                "Humidity", Weather.percent(s.humidity), "IsNight", s.night, "Date", Weather.date(observed), "Wind", w.wind(s),
                "UpdatedDate", Weather.date(observed), "ConditionCode", String.valueOf(s.condition),
                "Description", Weather.describe(s.condition), "Phenomenons", Weather.phenomena(s),
                "CloudDescription", w.cloudDescription(s), "Remarks", "", "LatestReport", w.metar(s), "BackgroundCode", s.condition);
        return images(p, obj("Name", p.name, "UpdatedDate", Weather.updated(now.toInstant()),
                "LocalDate", now.format(Weather.LONG_DATE), "UtcOffset", now.getOffset().getTotalSeconds(),
                "UtcTimeStamp", now.toEpochSecond(), "LocalTimeStamp", now.toEpochSecond() + now.getOffset().getTotalSeconds(),
                "WeatherAlert", w.alert(w.day(now.toLocalDate())), "HourlyWeather", hourly, "Current", currentJson));
    }

    /** Five days: hourly entries for today and tomorrow, every three hours after. */
    Map<String, Object> forecast(Place p, Request q) {
        Weather w = new Weather(p, q.metric());
        ZonedDateTime now = now(p);
        List<Object> days = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            days.add(w.day(now.toLocalDate().plusDays(i), i, now, i < 2 ? 1 : 3));
        }
        return obj("Name", p.name, "forecast", days);
    }

    Map<String, Object> sevenDays(Place p, Request q) {
        Weather w = new Weather(p, q.metric());
        ZonedDateTime now = now(p);
        List<Object> days = new ArrayList<>();
        List<Object> chart = new ArrayList<>();
        Map<String, Object> alert = null;
        for (int i = 0; i < 7; i++) {
            LocalDate date = now.toLocalDate().plusDays(i);
            Weather.Day d = w.day(date);
            days.add(w.day(date, i, now, 0));
            chart.add(obj("Day", date.format(DateTimeFormatter.ofPattern("EEE d", Locale.ENGLISH)),
                    "Temperature", (int) Math.round((Double) w.temperature(d.maxC).get("Value"))));
            alert = alert != null ? alert : w.alert(d);
        }
        return images(p, obj("Name", p.name, "UpdatedDate", Weather.updated(now.toInstant()), "forecast", days,
                "ChartDetails", obj("Name", "Temperature", "Units", w.metric ? "°C" : "°F", "Values", chart), "WeatherAlert", alert));
    }

    /** The month (and in weekly mode the week, 1 to 4) asked, within the twelve months from now. */
    Map<String, Object> longTerm(Place p, Request q) {
        Weather w = new Weather(p, q.metric());
        boolean weekly = "true".equalsIgnoreCase(q.text("weeklyMode"));
        LocalDate today = now(p).toLocalDate();
        int currentWeek = Math.min(4, (today.getDayOfMonth() - 1) / 7 + 1);
        Long monthValue = q.number("month");
        Long weekValue = q.number("week");
        int month = monthValue == null ? today.getMonthValue() : monthValue.intValue();
        int week = weekValue != null ? weekValue.intValue() : monthValue == null ? currentWeek : 1;
        if (month < 1 || month > 12 || (weekly && (week < 1 || week > 4))) {
            throw new Failure(400, 400, "month must be 1 to 12 and week 1 to 4");
        }
        YearMonth ym = YearMonth.of(month >= today.getMonthValue() ? today.getYear() : today.getYear() + 1, month);
        LocalDate from = weekly ? ym.atDay((week - 1) * 7 + 1) : ym.atDay(1);
        LocalDate to = weekly && week < 4 ? from.plusDays(6) : ym.atEndOfMonth();
        String monthName = ym.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " " + ym.getYear();

        List<Object> days = new ArrayList<>();
        List<Weather.Day> summaries = new ArrayList<>();
        Map<Integer, Integer> conditions = new HashMap<>();
        Map<String, Integer> directions = new HashMap<>();
        for (LocalDate date = from; !date.isAfter(to); date = date.plusDays(1)) {
            Weather.Day d = w.day(date);
            summaries.add(d);
            conditions.merge(d.midday.condition, 1, Integer::sum);
            directions.merge(Weather.direction(d.windiest.direction), 1, Integer::sum);
            days.add(obj("Day", date.getDayOfMonth(), "Condition", d.midday.condition,
                    "CloudCondition", (int) Math.round(d.midday.cloud * 8), "Description", Weather.describe(d.midday.condition),
                    "AdjustedMaximumTemperature", w.temperature(d.maxC), "AdjustedMinimumTemperature", w.temperature(d.minC)));
        }
        double lowest = summaries.stream().mapToDouble(d -> d.minC).min().orElse(0);
        double highest = summaries.stream().mapToDouble(d -> d.maxC).max().orElse(0);
        double windLow = summaries.stream().mapToDouble(d -> d.meanWindKmh).min().orElse(0);
        double windHigh = summaries.stream().mapToDouble(d -> d.meanWindKmh).max().orElse(0);
        double gust = summaries.stream().mapToDouble(d -> d.maxGustKmh).max().orElse(0);
        // The record years are made up from the place id. The absolute extremes are 6 °C below the
        // period's lowest and 5 °C above its highest computed temperature. The maximum gust is 10
        // km/h above the highest computed gust. None of these comes from an archive.
        int firstYear = 1991 + (int) (p.id % 7);
        int condition = conditions.entrySet().stream().max(Map.Entry.comparingByValue()).orElseThrow().getKey();
        List<String> windDirections = directions.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                .limit(2).map(Map.Entry::getKey).collect(Collectors.toList());

        Map<String, Object> prediction = obj(
                "Description", obj("Description", Weather.describe(condition) + " on most days in " + monthName,
                        "Temperature", "Temperatures from " + w.temperature(lowest).get("FormattedValue") + " to " + w.temperature(highest).get("FormattedValue"),
                        "Wind", "Mostly " + windDirections.get(0) + " winds"),
                "Temperature", obj(
                        "Absolute", obj("MinimumValue", w.temperature(lowest - 6), "MinimumYear", firstYear + 3,
                                "MaximumValue", w.temperature(highest + 5), "MaximumYear", firstYear + 21),
                        "Average", obj("MinimumValue", w.temperature(summaries.stream().mapToDouble(d -> d.minC).average().orElse(0)), "MinimumYear", firstYear,
                                "MaximumValue", w.temperature(summaries.stream().mapToDouble(d -> d.maxC).average().orElse(0)), "MaximumYear", firstYear)),
                "Wind", obj("Average", obj("MinimumValue", w.speed(windLow), "MinimumYear", firstYear + 5,
                                "MaximumValue", w.speed(windHigh), "MaximumYear", firstYear + 12),
                        "MaximumGust", w.speed(gust + 10), "Directions", windDirections),
                "Days", days, "RecordCount", today.getYear() - firstYear);
        return images(p, obj(
                "Period", obj("Display", weekly ? from.getDayOfMonth() + " - " + to.getDayOfMonth() + " " + monthName : monthName,
                        "Month", month, "Week", weekly ? week : 0, "Year", ym.getYear()),
                "CurrentDate", now(p).toEpochSecond(),
                "CurrentPoint", obj("Name", p.name, "County", p.county, "Country", country(p.country).name),
                "Prediction", prediction,
                "Display", obj("WeatherCondition", condition, "SolarInfo", w.solar(from), "Coordinates", obj("Latitude", p.lat, "Longitude", p.lon)),
                "RecordsDescription", "Based on the records of " + firstYear + " - " + (today.getYear() - 1), "MenuTitle", weekly ? "Weekly long term" : "Monthly long term",
                "FirstValidYear", today.getYear(), "FirstValidMonth", today.getMonthValue(), "FirstValidWeek", currentWeek,
                "FirstValidWeekOnNextMonth", false, "UpdatedDate", Weather.updated(Instant.now())));
    }

    // ---- history ------------------------------------------------------------------------------

    /** Records start on 1 January of a year that depends on the place. */
    static LocalDate firstRecord(Place p) {
        // The first archived day is invented from the place id: 2000 plus id mod 10, so place id
        // 23 has records from 1 January 2003.
        return LocalDate.of(2000 + (int) (p.id % 10), 1, 1);
    }

    Map<String, Object> history(Place p, Weather w, LocalDate shown, Map<String, Object> json) {
        ZonedDateTime now = now(p);
        long lower = firstRecord(p).atStartOfDay(p.zone).toEpochSecond();
        json.put("Point", w.historyPoint(shown));
        json.put("Ranges", List.of(obj("From", lower, "To", now.toEpochSecond())));
        json.put("LowerDateLimit", lower);
        json.put("CurrentDate", now.toEpochSecond());
        json.put("UpdatedDate", Weather.updated(now.toInstant()));
        return images(p, json);
    }

    /** Observations at :50 of each hour of the day asked (today when none), up to now. */
    Map<String, Object> dailyArchive(Place p, Request q) {
        Weather w = new Weather(p, q.metric());
        ZonedDateTime now = now(p);
        String text = q.text("date");
        LocalDate day;
        try {
            day = text == null || text.isEmpty() ? now.toLocalDate() : LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            throw new Failure(400, 400, "date must be yyyy-MM-dd: " + text);
        }
        List<Object> observations = new ArrayList<>();
        for (int h = 0; h < 24 && !day.isBefore(firstRecord(p)); h++) {
            ZonedDateTime t = day.atTime(h, 50).atZone(p.zone);
            if (t.isAfter(now)) {
                break;
            }
            Weather.Sample s = w.at(t);
            observations.add(obj("LocalDateHour", t.format(DateTimeFormatter.ofPattern("HH")),
                    "LocalDateUpdated", t.format(Weather.DATE_TIME), "LocalDateMinute", "50", "LocalTime", t.format(Weather.HOUR_MINUTE),
                    "Description", Weather.describe(s.condition), "IsNight", s.night,
                    "WeatherData", obj("Temperature", w.temperature(s.tempC), "Pressure", w.pressure(s.pressure),
                            "StationCode", w.station(), "DateUpdated", t.format(Weather.DATE_TIME), "Fog", s.fog,
                            "Conditions", s.condition, "Wind", w.wind(s), "Humidity", Weather.percent(s.humidity),
                            "DewPoint", w.temperature(Weather.dewPoint(s)), "Visibility", w.visibility(s),
                            "RelativeTemperature", w.temperature(Weather.feelsLike(s)), "CloudDescription", w.cloudDescription(s),
                            "Remarks", "", "Phenomenons", Weather.phenomena(s), "Metar", w.metar(s))));
        }
        return history(p, w, day, obj("SelectedDate", day.atStartOfDay(p.zone).toEpochSecond(),
                "Data", observations, "MenuTitle", "Daily history"));
    }

    /** One archived day per day of the month asked (this month when none), up to today. */
    Map<String, Object> monthlyArchive(Place p, Request q) {
        Weather w = new Weather(p, q.metric());
        LocalDate today = now(p).toLocalDate();
        Long year = q.number("year");
        Long month = q.number("month");
        if (month != null && (month < 1 || month > 12)) {
            throw new Failure(400, 400, "month must be 1 to 12");
        }
        YearMonth ym = year == null || month == null ? YearMonth.from(today) : YearMonth.of(year.intValue(), month.intValue());
        List<Object> days = new ArrayList<>();
        for (LocalDate date = ym.atDay(1); !date.isAfter(ym.atEndOfMonth()) && !date.isAfter(today); date = date.plusDays(1)) {
            if (date.isBefore(firstRecord(p))) {
                continue;
            }
            Weather.Day d = w.day(date);
            Weather.Sample s = d.midday;
            // Hail and Tornado are always false and SnowDepth is always zero here. MeanDewPoint
            // and the fog case of MeanVisibility come from the midday sample alone, not from the
            // day's hours.
            days.add(obj("ArchivedDay", obj("Date", date.toString(), "Fog", s.fog, "Hail", false, "Icon", s.condition,
                            "MaxTemperature", w.temperature(d.maxC), "MaxWindGust", w.speed(d.maxGustKmh), "MaxWindSpeed", w.speed(d.maxWindKmh),
                            "MeanDewPoint", w.temperature(Weather.dewPoint(s)), "MeanSeaLevelPressure", w.pressure(d.pressure),
                            "MeanStationPressure", Weather.round(d.pressure - 2, 1), "MeanTemperature", w.temperature(d.meanC),
                            "MeanVisibility", s.fog ? 0.8 : d.precipMm > 0 ? 5.0 : 10.0, "MeanWindSpeed", w.speed(d.meanWindKmh),
                            "MinTemperature", w.temperature(d.minC), "Precipitation", w.precipitation(d.precipMm),
                            "Rain", d.precipMm > 0 && s.condition != 26, "Snow", s.condition == 26, "SnowDepth", w.precipitation(0),
                            "Thunder", s.condition == 28, "Tornado", false),
                    "ConditionCode", String.valueOf(s.condition), "Date", Weather.date(date.atTime(12, 0).atZone(p.zone)),
                    "Description", Weather.describe(s.condition),
                    "FormattedDate", date.format(DateTimeFormatter.ofPattern("EEE d", Locale.ENGLISH)), "SupportsDaily", true));
        }
        return history(p, w, ym.atDay(1), obj("MenuTitle", "Monthly history", "Month", ym.getMonthValue(),
                "Year", ym.getYear(), "Data", days));
    }

    // ---- maps and satellite -------------------------------------------------------------------

    String framePath(String kind, String type, String area, int index) {
        return baseUrl() + "frames/" + kind + "/" + type + "/" + area + "/" + index + ".png";
    }

    static Map<String, Object> region(Area a, long defaultId, Long selectedId) {
        return obj("Code", a.code, "Name", a.name, "ID", a.id, "IsDefault", a.id == defaultId,
                "IsSelected", selectedId != null && a.id == selectedId, "SortName", a.name);
    }

    Area find(List<Area> areas, String codeOrId, String what) {
        return areas.stream().filter(a -> a.code.equals(codeOrId) || String.valueOf(a.id).equals(codeOrId)).findFirst()
                .orElseThrow(() -> new Failure(404, 404, "No " + what + " " + codeOrId));
    }

    Map<String, Object> mapFilters(Place p) {
        long defaultId = areaOf(data.regions, p.country).id;
        return obj("Regions", data.regions.stream().map(a -> region(a, defaultId, defaultId)).collect(Collectors.toList()),
                "Filters", data.mapTypes.stream().map(t -> obj("Code", t.code, "DisplayName", t.name, "ID", t.id)).collect(Collectors.toList()));
    }

    /** Eight forecast frames, three hours apart, of the type and region asked (the place's region when none). */
    Map<String, Object> meteomap(Place p, Request q) {
        Area type = q.text("type") == null ? data.mapTypes.get(0) : find(data.mapTypes, q.text("type"), "map type");
        String code = q.text("region");
        Area region = code == null || code.isEmpty() ? areaOf(data.regions, p.country) : find(data.regions, code, "region");
        ZonedDateTime start = now(p).truncatedTo(ChronoUnit.HOURS);
        start = start.minusHours(start.getHour() % 3);
        List<Object> files = new ArrayList<>();
        for (int i = 0; i < FRAMES; i++) {
            ZonedDateTime t = start.plusHours(3L * i);
            files.add(obj("Date", t.format(Weather.DATE_TIME), "MobileDate", t.format(DateTimeFormatter.ofPattern("EEE HH:mm", Locale.ENGLISH)),
                    "shortdate", t.format(Weather.HOUR_MINUTE), "Path", framePath("map", type.code, region.code, i)));
        }
        return obj("Name", p.name, "UpdatedDate", Weather.updated(Instant.now()), "Files", files,
                "SelectedRegion", obj("ID", region.id), "SelectedExtraRegionPerType", obj("ID", region.id));
    }

    Map<String, Object> satelliteFilter(Place p, Request q) {
        long defaultId = areaOf(data.regions, p.country).id;
        Long selected = q.number("regionID") == null ? defaultId : find(data.regions, q.text("regionID"), "region").id;
        List<Object> perType = new ArrayList<>();
        for (Area type : data.satelliteTypes) {
            if (type.countries != null) {
                perType.add(obj("TypeID", type.code, "Regions", type.countries.stream().map(this::country)
                        .map(c -> obj("Code", c.code, "Name", c.name, "ID", c.id, "IsDefault", c.code.equals(p.country),
                                "IsSelected", c.code.equals(p.country), "SortName", c.name)).collect(Collectors.toList())));
            }
        }
        return obj("Types", data.satelliteTypes.stream().map(t -> obj("ID", t.code, "Name", t.name)).collect(Collectors.toList()),
                "Regions", data.regions.stream().map(a -> region(a, defaultId, selected)).collect(Collectors.toList()),
                "ExtraRegionsPerType", perType);
    }

    /**
     * Eight frames, fifteen minutes apart, up to now. Errors come as an "Error" object, which the
     * satellite parser reads: 101 unknown point, 102 unknown type, 103 unknown region, 108 a type
     * that needs a country it covers (VisibleHD) asked without one.
     */
    Map<String, Object> satellite(String typeCode, Request q) {
        Place p;
        try {
            p = place(q.text("pointId"));
        } catch (Failure e) {
            return error(new Failure(200, 101, e.getMessage()));
        }
        Area type = data.satelliteTypes.stream().filter(t -> t.code.equals(typeCode)).findFirst().orElse(null);
        if (type == null) {
            return error(new Failure(200, 102, "No satellite type " + typeCode));
        }
        Long countryId = q.number("countryId");
        Long regionId = q.number("regionID");
        Country country = data.countries.stream().filter(c -> countryId != null && c.id == countryId).findFirst().orElse(null);
        Area region;
        if (regionId != null) {
            region = data.regions.stream().filter(a -> a.id == regionId).findFirst().orElse(null);
            if (region == null) {
                return error(new Failure(200, 103, "No region " + regionId));
            }
        } else {
            region = areaOf(data.regions, country != null ? country.code : p.country);
        }
        if (type.countries != null && (country == null || !type.countries.contains(country.code))) {
            return error(new Failure(200, 108, type.name + " needs one of its countries"));
        }
        String area = type.countries != null ? country.code : region.code;
        ZonedDateTime now = now(p);
        ZonedDateTime start = now.truncatedTo(ChronoUnit.HOURS).plusMinutes(now.getMinute() / 15 * 15L).minusMinutes(15L * (FRAMES - 1));
        List<Object> files = new ArrayList<>();
        for (int i = 0; i < FRAMES; i++) {
            files.add(obj("Date", start.plusMinutes(15L * i).format(Weather.HOUR_MINUTE), "Path", framePath("satellite", type.code, area, i)));
        }
        return obj("UrlID", type.id, "Name", p.name, "UpdatedDate", Weather.updated(Instant.now()),
                "Copyright", "Stand-in imagery", "ApproximateDate", false, "Files", files,
                "SelectedRegion", obj("ID", region.id), "SelectedExtraRegionPerType", type.countries != null ? obj("ID", country.id) : null);
    }

    /** frames/{map|satellite}/{type}/{area}/{index}.png: one colour from the type, the area and the frame. */
    byte[] frame(String kind, String typeCode, String area, String file) {
        List<Area> types = kind.equals("map") ? data.mapTypes : kind.equals("satellite") ? data.satelliteTypes : List.of();
        int typeIndex = types.indexOf(types.stream().filter(t -> t.code.equals(typeCode)).findFirst().orElse(null));
        boolean knownArea = data.regions.stream().anyMatch(a -> a.code.equals(area)) || data.countries.stream().anyMatch(c -> c.code.equals(area));
        int index = file.matches("[0-9]\\.png") ? file.charAt(0) - '0' : -1;
        if (typeIndex < 0 || !knownArea || index < 0 || index >= FRAMES) {
            throw new Failure(404, 404, "No frame " + kind + "/" + typeCode + "/" + area + "/" + file);
        }
        // Each frame is a flat 240 by 180 image of one colour, with no map or satellite content.
        // Only the hue, taken from kind, type and area, and the brightness, which rises by 0.08
        // per frame index, differ between frames.
        float hue = ((kind.equals("map") ? 0 : 180) + typeIndex * 47 + Math.floorMod(area.hashCode(), 5) * 11) % 360 / 360f;
        return png(240, 180, hsv(hue, 0.65f, 0.35f + 0.08f * index));
    }

    static int hsv(float h, float s, float v) {
        int sector = (int) (h * 6) % 6;
        float f = h * 6 - (int) (h * 6);
        float p = v * (1 - s), q = v * (1 - f * s), t = v * (1 - (1 - f) * s);
        float[][] rgb = {{v, t, p}, {q, v, p}, {p, v, t}, {p, q, v}, {t, p, v}, {v, p, q}};
        float[] c = rgb[sector];
        return Math.round(c[0] * 255) << 16 | Math.round(c[1] * 255) << 8 | Math.round(c[2] * 255);
    }

    /** A PNG of one colour: 8-bit RGB, no filter, deflated with java.util.zip. */
    static byte[] png(int width, int height, int rgb) {
        try {
            byte[] row = new byte[1 + width * 3];
            for (int x = 0; x < width; x++) {
                row[1 + 3 * x] = (byte) (rgb >> 16);
                row[2 + 3 * x] = (byte) (rgb >> 8);
                row[3 + 3 * x] = (byte) rgb;
            }
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < height; y++) {
                    deflater.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            writeInt(header, width);
            writeInt(header, height);
            header.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        writeInt(out, data.length);
        out.write(name);
        out.write(data);
        writeInt(out, crc.getValue());
    }

    static void writeInt(ByteArrayOutputStream out, long v) {
        out.write((int) (v >> 24));
        out.write((int) (v >> 16));
        out.write((int) (v >> 8));
        out.write((int) v);
    }

    // ---- contact ------------------------------------------------------------------------------

    /** Success for a filled form, otherwise Success false with one message per empty field. */
    static Map<String, Object> contact(Request q) {
        // The form is checked only for a non-blank Name and Comments. Nothing from it is stored or
        // sent anywhere, so a successful answer delivers no message.
        List<String> errors = new ArrayList<>();
        if (q.text("Name") == null || q.text("Name").isBlank()) {
            errors.add("Name is required");
        }
        if (q.text("Comments") == null || q.text("Comments").isBlank()) {
            errors.add("Comments are required");
        }
        return obj("Success", errors.isEmpty(), "Errors", errors);
    }
}
