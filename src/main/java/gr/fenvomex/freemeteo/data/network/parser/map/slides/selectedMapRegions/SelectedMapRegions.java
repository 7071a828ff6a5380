package gr.fenvomex.freemeteo.data.network.parser.map.slides.selectedMapRegions;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the region a meteorological map response was drawn for.
 */
public class SelectedMapRegions {

    /**
     * Boxed, so a missing id stays null.
     */
    @SerializedName("ID")
    private Long id;

    public Long getId() {
        return id;
    }
}
