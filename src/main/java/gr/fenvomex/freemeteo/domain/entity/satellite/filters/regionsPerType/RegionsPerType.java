package gr.fenvomex.freemeteo.domain.entity.satellite.filters.regionsPerType;

import gr.fenvomex.freemeteo.domain.entity.base.mapFilters.region.Region;
import java.util.List;

/**
 * The regions (countries) that one satellite type offers besides the common regions.
 */
public class RegionsPerType {

    /**
     * Compared with equals against the selected type id.
     */
    private String typeId;
    private List<Region> regions;

    public RegionsPerType() {}

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public List<Region> getRegions() {
        return regions;
    }

    public void setRegions(List<Region> regions) {
        this.regions = regions;
    }
}
