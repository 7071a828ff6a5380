/*
 * Static helpers for the app. They truncate calendars or millisecond instants to the start of a
 * day, build GMT time zone ids and current dates from a millisecond offset, and check whether the
 * screen is on. They also collect the ids of every placed weather widget across the five provider
 * sizes, and read the primary locale of a configuration. No state is shared between the helpers.
 */
package gr.fenvomex.freemeteo.common.utils;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gr.fenvomex.freemeteo.common.date.DateUtils;
import gr.fenvomex.freemeteo.receiver.WeatherWidgetProvider1x1;
import gr.fenvomex.freemeteo.receiver.WeatherWidgetProvider2x2;
import gr.fenvomex.freemeteo.receiver.WeatherWidgetProvider3x2;
import gr.fenvomex.freemeteo.receiver.WeatherWidgetProvider4x1;
import gr.fenvomex.freemeteo.receiver.WeatherWidgetProvider4x3;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * App utility methods
 */

public class FreeMeteoAppUtils {

    private FreeMeteoAppUtils() {
        // no-op
    }

    /**
     * Works on a copy in the input's own time zone, so the caller's calendar is not changed. Null
     * input gives null.
     */
    public static Calendar removeHoursMinutesAndSeconds(Calendar inCalendar) {
        if (inCalendar == null) {
            return null;
        }
        Calendar lCalendar = Calendar.getInstance(inCalendar.getTimeZone());
        lCalendar.setTimeInMillis(inCalendar.getTimeInMillis());

        lCalendar.set(Calendar.HOUR_OF_DAY, 0);
        lCalendar.set(Calendar.MINUTE, 0);
        lCalendar.set(Calendar.SECOND, 0);
        lCalendar.set(Calendar.MILLISECOND, 0);

        return lCalendar;
    }

    /**
     * The day is cut in UTC, not in the input's zone. For example, 01:00 on 5 March in UTC+3 is
     * 22:00 UTC on 4 March, so the result is midnight UTC on 4 March.
     */
    public static Calendar removeHoursMinutesAndSecondsWithUTCTimezone(Calendar inCalendar) {
        if (inCalendar == null) {
            return null;
        }
        Calendar lCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        lCalendar.setTimeInMillis(inCalendar.getTimeInMillis());

        lCalendar.set(Calendar.HOUR_OF_DAY, 0);
        lCalendar.set(Calendar.MINUTE, 0);
        lCalendar.set(Calendar.SECOND, 0);
        lCalendar.set(Calendar.MILLISECOND, 0);

        return lCalendar;
    }

    @NonNull
    public static long removeHoursMinutesAndSeconds(final long inDate, final TimeZone inTimeZone) {

        // The instant is first read in the given zone, so midnight is the local midnight of that
        // zone.
        final Calendar lCalendar = Calendar.getInstance(inTimeZone);

        lCalendar.setTimeInMillis(inDate);

        final Calendar lDateCalendar = removeHoursMinutesAndSeconds(lCalendar);

        return lDateCalendar.getTimeInMillis();
    }

    @NonNull
    public static String getDebugTimeStamp(final long inDate) {
        // DateUtils expects seconds, hence the division by 1000.
        return DateUtils.formatSecondsTimestamp(inDate / 1000, "dd/MM/yyyy hh:mm:ss");
    }

    public static boolean isScreenOn(@Nullable final Context context) {

        if (context == null) {
            return false;
        }

        final PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        // On KitKat and below the older isScreenOn call is used; newer versions ask isInteractive
        // instead.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            return powerManager.isScreenOn();
        }
        else {
            return powerManager.isInteractive();
        }
    }

    /**
     * The offset is in milliseconds. For example, 10800000 gives 180 minutes and "GMT+03:00", and
     * -19800000 gives 330 minutes and "GMT-05:30". Zero gives "GMT+00:00".
     */
    public static String getTimeZoneIdFromOffset(long offset) {

        long m = Math.abs(offset) / 60000;
        StringBuilder builder = new StringBuilder()
                .append("GMT")
                .append(offset >= 0 ? "+" : "-")
                .append(String.format(Locale.getDefault(), "%02d", m / 60))
                .append(":")
                .append(String.format(Locale.getDefault(),"%02d", m % 60));

        return builder.toString();
    }

    public static String getCurrentDateFromOffset(long offset, String format) {

        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

        // Adding the offset to the current UTC instant and then formatting in UTC gives the
        // wall-clock date and time at that offset.
        calendar.setTimeInMillis(System.currentTimeMillis() + offset);


        return DateUtils.formatUTCSecondsTimestamp(calendar.getTimeInMillis() / 1000, format);
    }

    public static int[] getActiveWidgetIds(final Context context) {

        List<Integer> widgetIds = new ArrayList<>();

        // A null context skips every lookup and yields an empty array.
        if (context != null) {

            final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());

            // Ids from all five widget provider classes are appended in this order into one list.
            widgetIds.addAll(toList(appWidgetManager.getAppWidgetIds(new ComponentName(context.getApplicationContext(), WeatherWidgetProvider1x1.class))));
            widgetIds.addAll(toList(appWidgetManager.getAppWidgetIds(new ComponentName(context.getApplicationContext(), WeatherWidgetProvider2x2.class))));
            widgetIds.addAll(toList(appWidgetManager.getAppWidgetIds(new ComponentName(context.getApplicationContext(), WeatherWidgetProvider3x2.class))));
            widgetIds.addAll(toList(appWidgetManager.getAppWidgetIds(new ComponentName(context.getApplicationContext(), WeatherWidgetProvider4x1.class))));
            widgetIds.addAll(toList(appWidgetManager.getAppWidgetIds(new ComponentName(context.getApplicationContext(), WeatherWidgetProvider4x3.class))));
        }

        return toArray(widgetIds);
    }

    private static int[] toArray(List<Integer> src) {
        // Null or empty input both give a new zero-length array.
        if (src == null || src.isEmpty()) {
            return new int[0];
        }
        int[] dst = new int[src.size()];
        for (int i = 0; i < src.size(); i++) {
            // Each Integer is unboxed into the primitive array.
            dst[i] = src.get(i);
        }
        return dst;
    }

    private static List<Integer> toList(int[] src) {
        if (src == null) {
            return null;
        }
        // Each primitive id is boxed so it can be added to the list.
        List<Integer> dst = new ArrayList<>();

        for (int anInt : src) {
            dst.add(anInt);
        }

        return dst;
    }

    public static Locale getLocaleForConfiguration(Configuration configuration) {
        Locale locale = null;
        // From Android N the configuration holds a list of locales, and only the first one is
        // taken. Older versions read the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }
        return locale;
    }
}
