/*
 * Callback that asks the listener to show the home screen.
 */
package gr.fenvomex.freemeteo.common.callbacks.home;

public interface OnHomeCategorySelectedListener {
    void onShowHome();
}
