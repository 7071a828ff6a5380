/*
 * No-argument callback signalling that the measurement units setting has changed.
 */
package gr.fenvomex.freemeteo.common.utils.unitsChangedListener;

public interface UnitsChangedListener {
    void onUnitsChanged();
}
