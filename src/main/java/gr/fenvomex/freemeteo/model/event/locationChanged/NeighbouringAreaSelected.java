/*
 * Event object carrying the selected neighbouring area; it only wraps the given area, without any
 * null check, and returns it through a getter.
 */
package gr.fenvomex.freemeteo.model.event.locationChanged;

import gr.fenvomex.freemeteo.domain.entity.neighbouringArea.NeighbouringArea;

public class NeighbouringAreaSelected{

    private NeighbouringArea neighbouringArea;

    public NeighbouringAreaSelected(NeighbouringArea neighbouringArea){
        this.neighbouringArea = neighbouringArea;
    }

    public NeighbouringArea getNeighbouringArea(){
        return neighbouringArea;
    }
}
