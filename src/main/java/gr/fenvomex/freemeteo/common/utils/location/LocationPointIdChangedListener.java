/*
 * Callback reporting that a location is loading and its resulting point id.
 */
package gr.fenvomex.freemeteo.common.utils.location;

public interface LocationPointIdChangedListener {
    void onLocationChanged(long pointId);

    void onLocationLoading();
}
