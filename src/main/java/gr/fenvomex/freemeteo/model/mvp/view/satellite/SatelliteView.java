/*
 * Screen contract for the satellite map. The presenter sends satellite types, regions either as a
 * flat list or grouped per type, slide frames and the last update date. It then asks the view to
 * show the map for a type id and region id pair. Other calls control loading, an empty state,
 * neighbouring areas, a bottom ad and a country picker, and one opens a meteogram for a point.
 */
package gr.fenvomex.freemeteo.model.mvp.view.satellite;

import gr.fenvomex.freemeteo.domain.entity.base.mapFilters.region.Region;
import gr.fenvomex.freemeteo.domain.entity.base.mapFilters.type.Type;
import gr.fenvomex.freemeteo.domain.entity.neighbouringArea.NeighbouringArea;
import gr.fenvomex.freemeteo.domain.entity.satellite.filters.regionsPerType.RegionsPerType;
import gr.fenvomex.freemeteo.model.frame.MapFrameImageModel;

import java.util.List;

public interface SatelliteView {
    void showSatelliteTypes(String pointName, List<Type> satelliteTypes, boolean isDefaultType);

    void showToolbarSubtitle(String pointName);

    /**
     * Both ids are boxed Long, so the parameter types permit null.
     */
    void showSatelliteMap(Long typeId, Long regionId);

    void hideSatelliteTypes();

    void hideSatelliteRegions();

    void hideSatelliteMap();

    void showNeighbouringAreas(List<NeighbouringArea> neighbouringAreaList);

    void hideNeighbouringAreas();

    void showSatelliteMapLoading();

    void hideSatelliteMapLoading();

    void showBottomAd(String bottomAdUrl);

    void showMeteogram(long pointId, String pointName);

    void showSatelliteRegions(List<Region> regions);

    void showLastUpdateDate(String lastUpdate);

    void loadSatelliteSlides(List<MapFrameImageModel> satelliteSlides);

    /**
     * An alternative to showSatelliteRegions that groups the regions per satellite type.
     */
    void showSatelliteRegionsPerType(List<RegionsPerType> regionsPerType);

    void showEmptyView();

    void hideEmptyView();

    void showCountryPicker();

    void onSatelliteMapRetryWithDefaults();
}
