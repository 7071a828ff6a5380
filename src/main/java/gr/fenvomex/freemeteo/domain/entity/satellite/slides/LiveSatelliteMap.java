package gr.fenvomex.freemeteo.domain.entity.satellite.slides;

import gr.fenvomex.freemeteo.domain.entity.base.satellite.SatelliteImage;

import java.util.List;

public class LiveSatelliteMap {

    /**
     * Primitive long, so it reads 0 until set.
     */
    private long urlId;
    private String copyright;
    /**
     * Defaults to false, so dates are treated as exact unless a caller sets this flag.
     */
    private boolean approximateDate;
    private List<SatelliteImage> slides;
    private String locationName;
    private String lastUpdate;
    /**
     * The field is named isError, while its accessors are isError() and setError(), which gives
     * the bean property the name error.
     */
    private boolean isError;
    /**
     * Defaults to 0, and nothing ties it to isError, so a set code does not turn on the flag.
     */
    private long errorCode;
    private String errorMessage;
    /**
     * Boxed, so null marks no selected region, as in MeteorologicalMap.
     */
    private Long selectedRegionId;
    private Long selectedExtraRegionId;

    public LiveSatelliteMap() {}

    public void setUrlId(long urlId) {
        this.urlId = urlId;
    }

    public long getUrlId() {
        return urlId;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setApproximateDate(boolean approximateDate) {
        this.approximateDate = approximateDate;
    }

    public boolean isApproximateDate() {
        return approximateDate;
    }

    public void setSlides(List<SatelliteImage> slides) {
        this.slides = slides;
    }

    public List<SatelliteImage> getSlides() {
        return slides;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public boolean isError() {
        return isError;
    }

    /**
     * Assigns the field directly, with no change to the error code or message.
     */
    public void setError(boolean error) {
        isError = error;
    }

    public long getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(long errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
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
