package gr.fenvomex.freemeteo.data.network.parser.appSettings;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the app settings response.
 */
public class AppSettingsResponseParser {

    /**
     * False when the key is absent.
     */
    @SerializedName("RatingEnabled")
    private boolean ratingEnabled;

    public boolean isRatingEnabled() {
        return ratingEnabled;
    }
}
