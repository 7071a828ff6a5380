package gr.fenvomex.freemeteo.data.network.parser.map.filter;

import com.google.gson.annotations.SerializedName;

import gr.fenvomex.freemeteo.data.network.parser.base.mapFilters.filters.FilterParser;
import gr.fenvomex.freemeteo.data.network.parser.base.mapFilters.regions.RegionParser;

import java.util.List;

public class MeteorologicalFilterResponseParser {

    @SerializedName("Regions")
    private List<RegionParser> regionList;
    @SerializedName("Filters")
    private List<FilterParser> filterList;

    public List<RegionParser> getRegionList() {
        return regionList;
    }

    /**
     * Stores the given reference as it is, so later changes to that list show through
     * getRegionList.
     */
    public void setRegionList(List<RegionParser> regionList) {
        this.regionList = regionList;
    }

    public List<FilterParser> getFilterList() {
        return filterList;
    }

    public void setFilterList(List<FilterParser> filterList) {
        this.filterList = filterList;
    }


}
