package gr.fenvomex.freemeteo.data.network.parser.satellite.slides;

import com.google.gson.annotations.SerializedName;

import gr.fenvomex.freemeteo.data.network.parser.base.error.ErrorParser;
import gr.fenvomex.freemeteo.data.network.parser.base.image.SatelliteImageParser;
import gr.fenvomex.freemeteo.data.network.parser.satellite.slides.selectedRegion.SelectedRegion;

import java.util.List;

public class SatelliteMapResponseParser {

    /**
     * Left at 0 when UrlID is absent.
     */
    @SerializedName("UrlID")
    private long urlId;

    @SerializedName("Name")
    private String locationName;

    @SerializedName("UpdatedDate")
    private String updateDate;

    @SerializedName("Copyright")
    private String copyright;

    /**
     * Reads as false when the key is absent.
     */
    @SerializedName("ApproximateDate")
    private boolean approximateDate;

    @SerializedName("Files")
    private List<SatelliteImageParser> slides;

    @SerializedName("SelectedRegion")
    private SelectedRegion selectedRegion;

    @SerializedName("SelectedExtraRegionPerType")
    private SelectedRegion selectedExtraRegionPerType;

    /**
     * Null unless the response has an Error key. Nothing here clears the other fields when it is
     * set.
     */
    @SerializedName("Error")
    private ErrorParser error;

    public long getUrlId() {
        return urlId;
    }

    public String getCopyright() {
        return copyright;
    }

    /**
     * Returns the same field as isApproximateDate, so either name can be used.
     */
    public boolean getApproximateDate() {
        return approximateDate;
    }

    public List<SatelliteImageParser> getSlides() {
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

    public void setUrlId(long urlId) {
        this.urlId = urlId;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public boolean isApproximateDate() {
        return approximateDate;
    }

    public void setApproximateDate(boolean approximateDate) {
        this.approximateDate = approximateDate;
    }

    public void setSlides(List<SatelliteImageParser> slides) {
        this.slides = slides;
    }
    /**
     * Only Gson assigns this field, because unlike the other fields it has no setter.
     */
    public ErrorParser getError() {
        return error;
    }

    public SelectedRegion getSelectedRegion() {
        return selectedRegion;
    }

    public void setSelectedRegion(SelectedRegion selectedRegion) {
        this.selectedRegion = selectedRegion;
    }

    public SelectedRegion getSelectedExtraRegionPerType() {
        return selectedExtraRegionPerType;
    }

    public void setSelectedExtraRegionPerType(SelectedRegion selectedExtraRegionPerType) {
        this.selectedExtraRegionPerType = selectedExtraRegionPerType;
    }

}
