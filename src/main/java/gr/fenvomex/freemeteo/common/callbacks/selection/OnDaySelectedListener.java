/*
 * Callback for a day chosen by list position, with its long date header text.
 */
package gr.fenvomex.freemeteo.common.callbacks.selection;

public interface OnDaySelectedListener {
    void onDaySelectedAt(int position, String currentLongDateHeader);
}
