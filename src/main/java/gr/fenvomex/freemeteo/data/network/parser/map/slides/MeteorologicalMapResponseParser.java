package gr.fenvomex.freemeteo.data.network.parser.map.slides;

import com.google.gson.annotations.SerializedName;

import gr.fenvomex.freemeteo.data.network.parser.base.slider.SlideParser;
import gr.fenvomex.freemeteo.data.network.parser.map.slides.selectedMapRegions.SelectedMapRegions;

import java.util.List;

public class MeteorologicalMapResponseParser {

    @SerializedName("Name")
    private String locationName;

    /**
     * Kept as the raw JSON text, with no date format applied here.
     */
    @SerializedName("UpdatedDate")
    private String updateDate;

    /**
     * Null when the Files key is absent.
     */
    @SerializedName("Files")
    private List<SlideParser> slides;

    @SerializedName("SelectedRegion")
    private SelectedMapRegions selectedRegion;

    /**
     * Same type as selectedRegion but read from its own key, so each one may be null on its own.
     */
    @SerializedName("SelectedExtraRegionPerType")
    private SelectedMapRegions selectedExtraRegionPerType;

    public List<SlideParser> getSlides() {
        return slides;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setSlides(List<SlideParser> slides) {
        this.slides = slides;
    }

    public SelectedMapRegions getSelectedRegion() {
        return selectedRegion;
    }

    public void setSelectedRegion(SelectedMapRegions selectedRegion) {
        this.selectedRegion = selectedRegion;
    }

    public SelectedMapRegions getSelectedExtraRegionPerType() {
        return selectedExtraRegionPerType;
    }

    public void setSelectedExtraRegionPerType(SelectedMapRegions selectedExtraRegionPerType) {
        this.selectedExtraRegionPerType = selectedExtraRegionPerType;
    }
}
