/*
 * Holds a meteorological map made of slides for one location, with the last-update text and the
 * selected region identifiers. The slides are kept in the order the caller supplies, and every
 * field is null until set.
 */
package gr.fenvomex.freemeteo.domain.entity.map.slides;

import java.util.List;

public class MeteorologicalMap {

    private String locationName;
    /**
     * Stored as given with no copy, so later changes to the caller's list show here.
     */
    private List<MeteorologicalMapSlide> slides;
    /**
     * Kept as text and never parsed, so its format is whatever the caller supplies.
     */
    private String lastUpdate;
    /**
     * Boxed Long, so null means no region has been selected, while 0 is a real value.
     */
    private Long selectedRegionId;
    private Long selectedExtraRegionId;

    public MeteorologicalMap() {}

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public List<MeteorologicalMapSlide> getSlides() {
        return slides;
    }

    public void setSlides(List<MeteorologicalMapSlide> slides) {
        this.slides = slides;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public Long getSelectedRegionId() {
        return selectedRegionId;
    }

    public void setSelectedRegionId(Long selectedRegionId) {
        this.selectedRegionId = selectedRegionId;
    }

    public Long getSelectedExtraRegionId() {
        return selectedExtraRegionId;
    }

    public void setSelectedExtraRegionId(Long selectedExtraRegionId) {
        this.selectedExtraRegionId = selectedExtraRegionId;
    }
}
