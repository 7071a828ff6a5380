package gr.fenvomex.freemeteo.domain.entity.history.ranges;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * A span of time for which the history service has data. Both bounds are Unix timestamps in
 * seconds; the service sends them as numbers with a fraction, which is dropped.
 */
public class DateRange {

    private long from;
    private long to;

    public DateRange() {}

    public long getFrom() {
        return from;
    }

    public void setFrom(double from) {
        this.from = (long) from;
    }

    public long getTo() {
        return to;
    }

    public void setTo(double to) {
        this.to = (long) to;
    }

    /**
     * Truncates a timestamp in seconds to the first day of its month at 00:00 UTC, in seconds, so
     * that a whole month can be compared with the range bounds.
     */
    public long getModifierDate(long timestampInSeconds) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(timestampInSeconds * 1000L);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis() / 1000L;
    }
}
