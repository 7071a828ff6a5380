package gr.fenvomex.freemeteo.data.network.parser.satellite.filters.regionsPerType;

import com.google.gson.annotations.SerializedName;

import gr.fenvomex.freemeteo.data.network.parser.base.mapFilters.regions.RegionParser;

import java.util.List;

/**
 * Gson target linking one type ID to the regions listed for it.
 */
public class RegionsPerTypeParser {

    /**
     * Read as a string even though it is an ID, so it should be compared with equals.
     */
    @SerializedName("TypeID")
    private String typeID;

    @SerializedName("Regions")
    private List<RegionParser> regions;


    public String getTypeID() {
        return typeID;
    }

    public List<RegionParser> getRegions() {
        return regions;
    }

}
