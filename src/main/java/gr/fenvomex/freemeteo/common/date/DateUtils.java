/*
 * Formats Unix timestamps in seconds with a given pattern, in the default time zone or in UTC.
 */
package gr.fenvomex.freemeteo.common.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtils {
    private static final int SECONDS_TO_MILLIS = 1000;

    public static String formatSecondsTimestamp(final long timestamp, final String format) {
        // Multiplying seconds by 1000 in long arithmetic gives milliseconds, so 60 becomes 60000.
        // A fresh formatter per call avoids sharing SimpleDateFormat state.
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(timestamp * SECONDS_TO_MILLIS));
    }

    public static String formatUTCSecondsTimestamp(final long timestamp, final String format) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        return simpleDateFormat.format(new Date(timestamp * SECONDS_TO_MILLIS));
    }
}
