/*
 * Callback that delivers a weather condition code once the background is ready.
 */
package gr.fenvomex.freemeteo.common.callbacks.background;

public interface OnBackgroundConditionReadyListener {
    void onBackgroundConditionReady(int weatherCondition);
}
