/*
 * Screen contract a presenter drives for the meteorological map. It lists filters and regions,
 * shows the map for a filter id, plays slide frames behind a progress indicator, and shows the
 * last update date, neighbouring areas, a bottom ad and an empty state. It can also open a
 * meteogram for a point. Most parts have both a show and a hide call, so the presenter switches
 * each part on and off itself.
 */
package gr.fenvomex.freemeteo.model.mvp.view.map;

import gr.fenvomex.freemeteo.domain.entity.base.mapFilters.filter.Filter;
import gr.fenvomex.freemeteo.domain.entity.base.mapFilters.region.Region;
import gr.fenvomex.freemeteo.domain.entity.neighbouringArea.NeighbouringArea;
import gr.fenvomex.freemeteo.model.frame.MapFrameImageModel;

import java.util.List;

public interface MeteorologicalMapView {

    void showMeteogram(long pointId, String pointName);

    void showMeteorologicalFilters(List<Filter> filters);

    void hideMeteorologicalFilters();

    void showDefaultFilter(String defaultFilter);

    void showMeteorologicalMap(Long filterId);

    void hideMeteorologicalMap();

    void hideMeteorologicalRegions();

    void showMeteorologicalRegions(List<Region> regions);

    void showEmptyView();

    void hideEmptyView();

    void showToolbarSubtitle(String pointName);

    void showSlidesProgress();

    void hideSlidesProgress();

    /**
     * Every frame arrives in one list in a single call, not one frame per call.
     */
    void showSlideImage(List<MapFrameImageModel> slideImages);

    void showLastUpdateDate(String lastUpdateDate);

    void showNeighbouringAreas(List<NeighbouringArea> neighbouringAreaList);

    void hideNeighbouringAreas();

    void hideMeteorologicalSlides();

    void showBottomAd(String bottomAdUrl);
}
