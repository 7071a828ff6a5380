package gr.fenvomex.freemeteo.domain.entity.map.filter;

import gr.fenvomex.freemeteo.domain.entity.base.mapFilters.filter.Filter;
import gr.fenvomex.freemeteo.domain.entity.base.mapFilters.region.Region;
import java.util.List;

/**
 * Filters (map kinds) and regions offered for meteorological maps; a list stays null when the
 * response had none.
 */
public class MeteorologicalMapFilters {

    private List<Filter> filterList;
    private List<Region> regionList;

    public MeteorologicalMapFilters() {}

    public List<Filter> getFilterList() {
        return filterList;
    }

    public void setFilterList(List<Filter> filterList) {
        this.filterList = filterList;
    }

    public List<Region> getRegionList() {
        return regionList;
    }

    public void setRegionList(List<Region> regionList) {
        this.regionList = regionList;
    }
}
