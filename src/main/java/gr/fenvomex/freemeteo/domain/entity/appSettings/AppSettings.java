/*
 * Holds a single boolean flag about rating, which is false until set and is read and written
 * through plain accessors.
 */
package gr.fenvomex.freemeteo.domain.entity.appSettings;

public class AppSettings {
    private boolean ratingEnabled;

    public boolean isRatingEnabled() {
        return ratingEnabled;
    }

    public void setRatingEnabled(boolean ratingEnabled) {
        this.ratingEnabled = ratingEnabled;
    }
}
