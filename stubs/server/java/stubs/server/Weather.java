/*
 * Part of a small stand-in for the weather web service behind FreeMeteoAPI, which can't be had
 * here (see WeatherServer). This class computes the weather of one place in one unit system and
 * writes it in the JSON blocks the app's parsers read (Unit, Wind, Date, Hour, Day, ...).
 */
package stubs.server;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Values come from the place's latitude, the day of the year and the hour, with a variation
 * seeded by the place id, so the same place and time always give the same weather.
 */
final class Weather {

    /**
     * All weather values in this file are computed from a formula rather than observed, so they
     * match no real station's readings. The same place and instant always give the same numbers,
     * which makes answers repeatable between requests.
     */
    static final String[] DIRECTIONS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};
    static final DateTimeFormatter HOUR_MINUTE = DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH);
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm", Locale.ENGLISH);
    static final DateTimeFormatter LONG_DATE = DateTimeFormatter.ofPattern("EEEE d MMMM yyyy", Locale.ENGLISH);

    final WeatherServer.Place place;
    final boolean metric;

    Weather(WeatherServer.Place place, boolean metric) {
        this.place = place;
        this.metric = metric;
    }

    /** The weather at one instant. */
    static final class Sample {
        ZonedDateTime time;
        double tempC, humidity, pressure, windKmh, gustKmh, precipMm, cloud;
        int direction, condition;
        boolean night, fog;
    }

    /** One day's summary, from its 24 hourly samples. */
    static final class Day {
        LocalDate date;
        double maxC = -99, minC = 99, meanC, precipMm, maxWindKmh, maxGustKmh, meanWindKmh, humidity, pressure;
        Sample windiest, midday;
    }

    // ---- computed values -----------------------------------------------------------------------

    /** A number in [-1, 1] that depends only on the seed and k (a splitmix64 step). */
    static double noise(long seed, long k) {
        long z = seed * 0x9E3779B97F4A7C15L + k * 0xBF58476D1CE4E5B9L + 0x94D049BB133111EBL;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        z ^= z >>> 31;
        return (z >>> 11) * 0x1.0p-53 * 2 - 1;
    }

    /**
     * Each sample comes from latitude, the day of the year, the hour and noise seeded by the place
     * id. No measured data enters at any point.
     */
    Sample at(ZonedDateTime t) {
        long id = place.id;
        long day = t.toLocalDate().toEpochDay();
        long hourIndex = day * 24 + t.getHour();
        double hour = t.getHour() + t.getMinute() / 60.0;
        double lat = Math.abs(place.lat);
        double season = -Math.cos(2 * Math.PI * (t.getDayOfYear() - 15) / 365.25) * Math.signum(place.lat);
        double daily = -Math.cos(2 * Math.PI * (hour - 3) / 24);

        Sample s = new Sample();
        s.time = t;
        s.tempC = 34 - 0.45 * lat + 0.18 * lat * season + 4 * daily + 3 * noise(id, day) + 0.6 * noise(id + 1, hourIndex);
        s.cloud = clamp((noise(id + 2, day) + 1) / 2 + 0.15 * noise(id + 3, hourIndex), 0, 1);
        s.precipMm = s.cloud > 0.75 ? round((s.cloud - 0.75) * 8, 1) : 0;
        s.windKmh = Math.max(0, 6 + 7 * (noise(id + 4, day) + 1) + 3 * noise(id + 5, hourIndex) + 20 * Math.max(0, s.cloud - 0.8));
        s.gustKmh = s.windKmh * 1.4 + 4;
        s.direction = Math.floorMod(Math.round(180 * (noise(id + 6, day) + 1) + 25 * noise(id + 7, hourIndex)), 360);
        s.humidity = clamp(50 + 30 * s.cloud - 10 * daily + 5 * noise(id + 8, hourIndex), 15, 100);
        s.pressure = 1013 + 9 * noise(id + 9, day) - 6 * (s.cloud - 0.5);
        double[] sun = sun(t.toLocalDate());
        s.night = hour < sun[0] || hour > sun[1];
        s.fog = s.humidity >= 90 && s.precipMm == 0;
        s.condition = s.precipMm > 0 && s.tempC <= 1 ? 26 : condition(s.cloud);
        return s;
    }

    Day day(LocalDate date) {
        Day d = new Day();
        d.date = date;
        for (int h = 0; h < 24; h++) {
            Sample s = at(date.atTime(h, 0).atZone(place.zone));
            d.maxC = Math.max(d.maxC, s.tempC);
            d.minC = Math.min(d.minC, s.tempC);
            d.meanC += s.tempC / 24;
            d.precipMm += s.precipMm;
            d.meanWindKmh += s.windKmh / 24;
            d.humidity += s.humidity / 24;
            d.pressure += s.pressure / 24;
            d.maxGustKmh = Math.max(d.maxGustKmh, s.gustKmh);
            if (d.windiest == null || s.windKmh > d.windiest.windKmh) {
                d.windiest = s;
            }
            if (h == 13) {
                d.midday = s;
            }
        }
        d.maxWindKmh = d.windiest.windKmh;
        return d;
    }

    /** Sunrise and sunset of a day, as hours of the local clock. */
    double[] sun(LocalDate date) {
        double declination = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + date.getDayOfYear()) / 365);
        double cosH = clamp(-Math.tan(Math.toRadians(place.lat)) * Math.tan(declination), -1, 1);
        double halfDay = Math.toDegrees(Math.acos(cosH)) / 15;
        double offsetHours = date.atTime(12, 0).atZone(place.zone).getOffset().getTotalSeconds() / 3600.0;
        double noon = 12 + offsetHours - place.lon / 15;
        return new double[]{noon - halfDay, noon + halfDay};
    }

    static int condition(double cloud) {
        return cloud < 0.2 ? 1 : cloud < 0.4 ? 2 : cloud < 0.6 ? 3 : cloud < 0.75 ? 4 : cloud < 0.85 ? 7 : cloud < 0.95 ? 10 : 28;
    }

    static String describe(int condition) {
        switch (condition) {
            case 1: return "Clear";
            case 2: return "Mostly clear";
            case 3: return "Partly cloudy";
            case 4: return "Cloudy";
            case 7: return "Light rain";
            case 10: return "Rain";
            case 26: return "Snow";
            default: return "Thunderstorms";
        }
    }

    /** 0 none, 1 yellow, 2 red. */
    static int alertLevel(Day d) {
        return d.maxGustKmh >= 75 || d.maxC >= 38 ? 2 : d.maxGustKmh >= 50 || d.maxC >= 35 || d.midday.condition == 28 ? 1 : 0;
    }

    static int beaufort(double kmh) {
        return (int) Math.min(12, Math.round(Math.pow(kmh / 3.6 / 0.836, 2.0 / 3)));
    }

    static String direction(int degrees) {
        return DIRECTIONS[(int) Math.round(degrees / 22.5) % 16];
    }

    static double clamp(double v, double min, double max) {
        return Math.max(min, Math.min(max, v));
    }

    static double round(double v, int decimals) {
        double f = Math.pow(10, decimals);
        double r = Math.round(v * f) / f;
        return r == 0 ? 0 : r;
    }

    // ---- JSON blocks ---------------------------------------------------------------------------

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The Unit block: Value in the unit asked, FormattedValue is the rounded value followed by the unit. */
    static Map<String, Object> unit(double value, int decimals, String separator, String unit) {
        double v = round(value, Math.max(1, decimals));
        String formatted = String.format(Locale.ROOT, "%." + decimals + "f", round(v, decimals));
        return obj("HasValue", true, "Value", v,
                "FormattedValue", formatted + separator + unit, "Unit", unit);
    }

    Map<String, Object> temperature(double celsius) {
        return metric ? unit(celsius, 0, "", "°C") : unit(celsius * 1.8 + 32, 0, "", "°F");
    }

    Map<String, Object> speed(double kmh) {
        return metric ? unit(kmh, 0, " ", "km/h") : unit(kmh * 0.621371, 0, " ", "mph");
    }

    Map<String, Object> pressure(double hPa) {
        return metric ? unit(hPa, 0, " ", "hPa") : unit(hPa * 0.02953, 2, " ", "inHg");
    }

    Map<String, Object> precipitation(double mm) {
        return metric ? unit(mm, 1, " ", "mm") : unit(mm / 25.4, 2, " ", "in");
    }

    static Map<String, Object> percent(double value) {
        return unit(value, 0, "", "%");
    }

    String visibility(Sample s) {
        double km = s.fog ? 0.8 : s.precipMm > 0 ? 5 : 10;
        double v = round(metric ? km : km * 0.621371, 1);
        return String.format(Locale.ROOT, v == Math.rint(v) ? "%.0f" : "%.1f", v) + (metric ? " km" : " mi");
    }

    static double dewPoint(Sample s) {
        return s.tempC - (100 - s.humidity) / 5;
    }

    static double feelsLike(Sample s) {
        return s.tempC - 0.1 * s.windKmh + (s.tempC > 25 && s.humidity > 60 ? (s.humidity - 60) * 0.1 : 0);
    }

    Map<String, Object> wind(Sample s) {
        String worldDirection = direction(s.direction);
        // IsVariable is always false here, so a variable wind is never reported whatever the
        // sample holds.
        return obj("Direction", s.direction, "Description", worldDirection + " " + beaufort(s.windKmh) + " Bft",
                // lower case: the app looks its arrow icons up by "nne" etc. as sent
                "WorldDirection", worldDirection.toLowerCase(Locale.ROOT), "IsCalm", s.windKmh < 2, "IsVariable", false,
                "WindWarning", s.gustKmh >= 75 ? 2 : s.gustKmh >= 50 ? 1 : 0,
                "Speed", speed(s.windKmh), "GustSpeed", speed(s.gustKmh));
    }

    /** The Date block: UtcOffset in seconds, UtcUnixTimestamp in seconds. */
    static Map<String, Object> date(ZonedDateTime t) {
        return obj("TimeZone", t.getZone().getId(), "Utc", t.toInstant().toString(),
                "Local", t.toLocalDateTime().toString(), "UtcOffset", t.getOffset().getTotalSeconds(),
                "LocalTime", t.format(HOUR_MINUTE), "UtcUnixTimestamp", t.toEpochSecond());
    }

    ZonedDateTime clock(LocalDate date, double hours) {
        return date.atStartOfDay(place.zone).plusMinutes(Math.round(hours * 60));
    }

    Map<String, Object> solar(LocalDate date) {
        double[] sun = sun(date);
        return obj("Sunrise", date(clock(date, sun[0])), "Sunset", date(clock(date, sun[1])));
    }

    /** The Hour block of HourlyWeather and of Forecast's hourly lists. */
    Map<String, Object> hour(ZonedDateTime t) {
        Sample s = at(t);
        double[] sun = sun(t.toLocalDate());
        return obj("Date", date(t), "Temperature", temperature(s.tempC), "Description", describe(s.condition),
                "Humidity", percent(s.humidity), "Wind", wind(s),
                "Icon", obj("Conditions", String.valueOf(s.condition), "Night", s.night,
                        "Sunset", clock(t.toLocalDate(), sun[1]).format(HOUR_MINUTE),
                        "Sunrise", clock(t.toLocalDate(), sun[0]).format(HOUR_MINUTE), "Fog", s.fog),
                "RelativeTemperature", temperature(feelsLike(s)), "NotAvailable", false,
                "Percipitation", precipitation(s.precipMm), "Pressure", pressure(s.pressure));
    }

    /** The Day block of Forecast and SevenDaysForecast, with hourly entries every step hours (0 for none). */
    Map<String, Object> day(LocalDate date, int offset, ZonedDateTime now, int step) {
        Day d = day(date);
        String dayName = offset == 0 ? "Today" : offset == 1 ? "Tomorrow"
                : date.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.ENGLISH);
        Map<String, Object> json = obj("DayOffset", offset, "DayName", dayName,
                "FormattedDate", date.format(DateTimeFormatter.ofPattern("EEE d MMM", Locale.ENGLISH)),
                "MaxTemperature", temperature(d.maxC), "MinTemperature", temperature(d.minC), "MaxWind", wind(d.windiest),
                "Date", date(date.atTime(12, 0).atZone(place.zone)), "Description", describe(d.midday.condition),
                "SolarInfo", solar(date), "MaxWindDescription", describe(d.windiest),
                "Precipitation", precipitation(d.precipMm), "LongDescription", longDescription(d),
                "Condition", d.midday.condition, "IsNight", false);
        if (step > 0) {
            List<Object> hourly = new ArrayList<>();
            for (int h = 0; h < 24; h += step) {
                ZonedDateTime t = date.atTime(h, 0).atZone(place.zone);
                if (!t.isBefore(now.truncatedTo(ChronoUnit.HOURS).minusHours(step - 1))) {
                    hourly.add(hour(t));
                }
            }
            json.put("hourly", hourly);
        }
        return json;
    }

    String describe(Sample wind) {
        return String.format(Locale.ROOT, "%s winds, %d Bft", direction(wind.direction), beaufort(wind.windKmh));
    }

    String longDescription(Day d) {
        Map<String, Object> max = temperature(d.maxC);
        Map<String, Object> min = temperature(d.minC);
        return String.format(Locale.ROOT, "%s. Temperature from %s to %s, %s.", describe(d.midday.condition),
                min.get("FormattedValue"), max.get("FormattedValue"), describe(d.windiest));
    }

    /** The WeatherAlert block of a day, or null when the day has none. */
    Map<String, Object> alert(Day d) {
        int level = alertLevel(d);
        if (level == 0) {
            return null;
        }
        String reason = d.maxGustKmh >= 50 ? "Strong winds, gusts up to " + speed(d.maxGustKmh).get("FormattedValue")
                : d.maxC >= 35 ? "High temperatures up to " + temperature(d.maxC).get("FormattedValue") : "Thunderstorms";
        return obj("Alert", level, "MinDate", d.date.atStartOfDay().format(DATE_TIME),
                "MaxDate", d.date.atTime(23, 59).format(DATE_TIME), "Condition", d.midday.condition, "IsNight", false,
                "WarningText", level == 2 ? "Red warning" : "Yellow warning", "WeatherAlertDescription", reason,
                "WeatherDateDescription", "Valid on " + d.date.format(LONG_DATE));
    }

    /**
     * The station code is built from the first letter of the country code and up to three letters
     * of the place name, not from a real station identifier. For a place named "St. Ives" in a
     * country coded "GB" it gives "GSTI". The METAR line reuses the same code.
     */
    String station() {
        String letters = place.name.replaceAll("[^A-Za-z]", "").toUpperCase(Locale.ROOT);
        return place.country.charAt(0) + letters.substring(0, Math.min(3, letters.length()));
    }

    String cloudDescription(Sample s) {
        int oktas = (int) Math.round(s.cloud * 8);
        return oktas == 0 ? "No clouds" : oktas + "/8 clouds at " + (1500 + 500 * (8 - oktas)) + " ft";
    }

    static String phenomena(Sample s) {
        return s.condition == 28 ? "Thunderstorm" : s.condition == 26 ? "Snow" : s.precipMm > 0 ? "Rain" : s.fog ? "Mist" : "";
    }

    /**
     * The report has the shape of a METAR line, but every figure in it comes from the computed
     * sample. The cloud layer height is always 030, and no remarks or trend groups are added.
     */
    String metar(Sample s) {
        ZonedDateTime utc = s.time.withZoneSameInstant(java.time.ZoneOffset.UTC);
        int oktas = (int) Math.round(s.cloud * 8);
        String clouds = oktas == 0 ? "SKC" : (oktas <= 2 ? "FEW" : oktas <= 4 ? "SCT" : oktas <= 7 ? "BKN" : "OVC") + "030";
        return String.format(Locale.ROOT, "%s %02d%02d%02dZ %03d%02dKT %s %s %s/%s Q%04d", station(),
                utc.getDayOfMonth(), utc.getHour(), utc.getMinute(), Math.round(s.direction / 10.0) * 10 % 360,
                Math.round(s.windKmh / 1.852), s.fog ? "0800" : s.precipMm > 0 ? "5000" : "9999", clouds,
                metarDegrees(s.tempC), metarDegrees(dewPoint(s)), Math.round(s.pressure));
    }

    static String metarDegrees(double c) {
        long r = Math.round(c);
        return (r < 0 ? "M" : "") + String.format(Locale.ROOT, "%02d", Math.abs(r));
    }

    /** The history Point block: UtcOffset in milliseconds, as the history presenters read it. */
    Map<String, Object> historyPoint(LocalDate date) {
        long offsetMillis = date.atStartOfDay(place.zone).getOffset().getTotalSeconds() * 1000L;
        return obj("Name", place.name, "UtcOffset", offsetMillis,
                "Latitude", String.valueOf(place.lat), "Longtitude", String.valueOf(place.lon));
    }

    static String updated(Instant now) {
        return "Updated " + DATE_TIME.format(now.atZone(java.time.ZoneOffset.UTC)) + " UTC";
    }
}
