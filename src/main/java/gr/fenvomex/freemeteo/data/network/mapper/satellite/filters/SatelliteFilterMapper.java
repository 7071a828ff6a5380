/*
 * Turns the parsed satellite filter response into domain SatelliteFilters: the image types, the
 * main region list and, for each type, its extra regions. The private transformRegion copies the
 * regions for both the main list and every per-type list, so both paths fill Region objects the
 * same way. The public transform never returns null and leaves the object empty when the response
 * is null.
 */
package gr.fenvomex.freemeteo.data.network.mapper.satellite.filters;

import gr.fenvomex.freemeteo.data.network.parser.base.mapFilters.regions.RegionParser;
import gr.fenvomex.freemeteo.data.network.parser.base.mapFilters.type.TypeParser;
import gr.fenvomex.freemeteo.data.network.parser.satellite.filters.SatelliteFiltersParser;
import gr.fenvomex.freemeteo.data.network.parser.satellite.filters.regionsPerType.RegionsPerTypeParser;
import gr.fenvomex.freemeteo.domain.entity.base.mapFilters.region.Region;
import gr.fenvomex.freemeteo.domain.entity.base.mapFilters.type.Type;
import gr.fenvomex.freemeteo.domain.entity.satellite.filters.SatelliteFilters;
import gr.fenvomex.freemeteo.domain.entity.satellite.filters.regionsPerType.RegionsPerType;

import java.util.ArrayList;
import java.util.List;

public class SatelliteFilterMapper {
    public static SatelliteFilters transform(SatelliteFiltersParser satelliteFiltersParser) {
        SatelliteFilters satelliteFilters = new SatelliteFilters();

        if (satelliteFiltersParser != null) {
            // A null type list leaves the types unset; only the name and id are copied for each
            // type.
            if (satelliteFiltersParser.getTypes() != null) {
                List<Type> typesList = new ArrayList<>();

                for (TypeParser parser : satelliteFiltersParser.getTypes()) {
                    Type type = new Type();
                    type.setName(parser.getName());
                    type.setId(parser.getId());

                    typesList.add(type);
                }
                satelliteFilters.setTypesList(typesList);
            }
            // Unlike the types, this setter is called even when the region list is absent, so in
            // that case the regions are set to null.
            satelliteFilters.setRegionList(transformRegion(satelliteFiltersParser.getRegionList()));

            if(satelliteFiltersParser.getExtraRegionsPerType() != null) {
                List<RegionsPerType> regionsPerTypeList = new ArrayList<>();
                for(RegionsPerTypeParser regionsPerTypeParser : satelliteFiltersParser.getExtraRegionsPerType()) {
                    RegionsPerType regionsPerType = new RegionsPerType();

                    // Each entry keeps its type id paired with its own regions; if an entry's
                    // regions list is null, it stays null here as well.
                    regionsPerType.setTypeId(regionsPerTypeParser.getTypeID());
                    regionsPerType.setRegions(transformRegion(regionsPerTypeParser.getRegions()));
                    regionsPerTypeList.add(regionsPerType);
                }
                satelliteFilters.setExtraRegionsPerType(regionsPerTypeList);
            }
        }
        return satelliteFilters;
    }

    private static List<Region> transformRegion(List<RegionParser> regionParserList) {
        // Starts as null so that a null input list is returned as null rather than as an empty
        // list.
        List<Region> regionList = null;

        if(regionParserList != null) {
            regionList = new ArrayList<>();
            for (RegionParser parser : regionParserList) {
                Region region = new Region();
                region.setCode(parser.getCode());
                region.setName(parser.getName());
                region.setId(parser.getId());
                region.setDefault(parser.isDefault());
                region.setSelected(parser.isSelected());
                region.setSortName(parser.getSortName());

                regionList.add(region);
            }
        }
        return regionList;
    }
}
