/*
 * Callback receiving the NeighbouringArea chosen wherever a selection is reported.
 */
package gr.fenvomex.freemeteo.common.utils.location;

import gr.fenvomex.freemeteo.domain.entity.neighbouringArea.NeighbouringArea;

public interface NeighbouringAreaSelectedListener {
    void onNeighbouringAreaSelected(NeighbouringArea area);
}
