/*
 * Converts the network-layer meteorological filter response into the domain
 * MeteorologicalMapFilters by copying each filter and region into fresh domain objects. The single
 * static transform handles the filter list and then the region list separately, so either can be
 * absent without affecting the other.
 */
package gr.fenvomex.freemeteo.data.network.mapper.map.filters;

import gr.fenvomex.freemeteo.data.network.parser.base.mapFilters.filters.FilterParser;
import gr.fenvomex.freemeteo.data.network.parser.base.mapFilters.regions.RegionParser;
import gr.fenvomex.freemeteo.data.network.parser.map.filter.MeteorologicalFilterResponseParser;
import gr.fenvomex.freemeteo.domain.entity.base.mapFilters.filter.Filter;
import gr.fenvomex.freemeteo.domain.entity.base.mapFilters.region.Region;
import gr.fenvomex.freemeteo.domain.entity.map.filter.MeteorologicalMapFilters;

import java.util.ArrayList;
import java.util.List;

public class MeteorologicalFilterMapper {
    /**
     * Never returns null: a null response yields a MeteorologicalMapFilters on which no setter has
     * been called.
     */
    public static MeteorologicalMapFilters transform(MeteorologicalFilterResponseParser meteorologicalFilterResponseParser) {
        MeteorologicalMapFilters meteorologicalMapFilters = new MeteorologicalMapFilters();

        if (meteorologicalFilterResponseParser != null) {
            // A null filter list leaves the filter list unset, whereas an empty one sets an empty
            // list.
            if (meteorologicalFilterResponseParser.getFilterList() != null) {
                List<Filter> filterList = new ArrayList<>();
                for (FilterParser parser : meteorologicalFilterResponseParser.getFilterList()) {
                    Filter filter = new Filter();
                    filter.setCode(parser.getCode());
                    // The domain name comes from the parser's display name, not from a plain name
                    // field.
                    filter.setName(parser.getDisplayName());
                    filter.setId(parser.getId());

                    filterList.add(filter);
                }
                meteorologicalMapFilters.setFilterList(filterList);
            }

            if (meteorologicalFilterResponseParser.getRegionList() != null) {
                List<Region> regionList = new ArrayList<>();
                for (RegionParser parser : meteorologicalFilterResponseParser.getRegionList()) {
                    Region region = new Region();
                    region.setCode(parser.getCode());
                    region.setName(parser.getName());
                    region.setId(parser.getId());
                    // Regions get the same six fields as in the satellite filter mapper's region
                    // copying, so keep the two in step when a region field is added.
                    region.setDefault(parser.isDefault());
                    region.setSelected(parser.isSelected());
                    region.setSortName(parser.getSortName());

                    regionList.add(region);
                }
                meteorologicalMapFilters.setRegionList(regionList);
            }
        }
        return meteorologicalMapFilters;
    }
}
