/*
 * Callback for a day chosen by timestamp in seconds, with a scroll flag.
 */
package gr.fenvomex.freemeteo.common.callbacks.history.monthly;

public interface OnDaySelectedListener {
    void onDaySelected(long timestampInSeconds, boolean shouldScroll);
}
