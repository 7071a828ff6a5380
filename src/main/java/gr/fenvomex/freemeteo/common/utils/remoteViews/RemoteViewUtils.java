/*
 * Sets a widget TextClock's time zone by having RemoteViews call the view's setTimeZone method by
 * name.
 */
package gr.fenvomex.freemeteo.common.utils.remoteViews;

import android.widget.RemoteViews;

public class RemoteViewUtils {

    private RemoteViewUtils() {
        //do nothing
    }

    public static void setTextClockTimeZone(RemoteViews remoteViews, int id, String timeZoneId) {
        remoteViews.setString(id, "setTimeZone", timeZoneId);
    }
}
