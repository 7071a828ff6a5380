package gr.fenvomex.freemeteo.data.network.parser.satellite.filters;

import com.google.gson.annotations.SerializedName;

import gr.fenvomex.freemeteo.data.network.parser.base.mapFilters.regions.RegionParser;
import gr.fenvomex.freemeteo.data.network.parser.base.mapFilters.type.TypeParser;
import gr.fenvomex.freemeteo.data.network.parser.satellite.filters.regionsPerType.RegionsPerTypeParser;

import java.util.List;

public class SatelliteFiltersParser {

    @SerializedName("Types")
    private List<TypeParser> types;

    @SerializedName("Regions")
    private List<RegionParser> regionList;

    /**
     * Nothing here checks that each entry's type id matches an element of types.
     */
    @SerializedName("ExtraRegionsPerType")
    private List<RegionsPerTypeParser> extraRegionsPerType;

    public List<RegionParser> getRegionList() {
        return regionList;
    }

    public List<TypeParser> getTypes() {
        return types;
    }

    public List<RegionsPerTypeParser> getExtraRegionsPerType() {
        return extraRegionsPerType;
    }
}
