/*
 * Holds three lists side by side with getters and setters; each list is stored as given, so a
 * caller that changes a returned list changes the one held here, and each stays null until set.
 */
package gr.fenvomex.freemeteo.domain.entity.satellite.filters;

import gr.fenvomex.freemeteo.domain.entity.base.mapFilters.region.Region;
import gr.fenvomex.freemeteo.domain.entity.base.mapFilters.type.Type;
import gr.fenvomex.freemeteo.domain.entity.satellite.filters.regionsPerType.RegionsPerType;
import java.util.List;

/**
 * Satellite picture types, the regions for all types and the extra regions listed per type.
 */
public class SatelliteFilters {

    private List<Type> typesList;
    private List<Region> regionList;
    /**
     * Each entry is matched to a type through its typeId, and its regions add to regionList rather
     * than replace it.
     */
    private List<RegionsPerType> extraRegionsPerType;

    public SatelliteFilters() {}

    public List<Type> getTypesList() {
        return typesList;
    }

    public void setTypesList(List<Type> typesList) {
        this.typesList = typesList;
    }

    public List<Region> getRegionList() {
        return regionList;
    }

    public void setRegionList(List<Region> regionList) {
        this.regionList = regionList;
    }

    public List<RegionsPerType> getExtraRegionsPerType() {
        return extraRegionsPerType;
    }

    public void setExtraRegionsPerType(List<RegionsPerType> extraRegionsPerType) {
        this.extraRegionsPerType = extraRegionsPerType;
    }
}
