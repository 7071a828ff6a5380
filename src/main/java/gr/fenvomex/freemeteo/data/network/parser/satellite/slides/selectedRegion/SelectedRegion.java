package gr.fenvomex.freemeteo.data.network.parser.satellite.slides.selectedRegion;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the region a satellite response was drawn for.
 */
public class SelectedRegion {

    /**
     * Boxed, so a missing id stays null.
     */
    @SerializedName("ID")
    private Long selectedRegionId;

    public Long getSelectedRegionId() {
        return selectedRegionId;
    }
}
