package gr.fenvomex.freemeteo.domain.entity.base.satellite;

/**
 * A picture (map or satellite frame) with the date text it was taken.
 */
public class SatelliteImage {

    private String date;
    /**
     * The picture URL.
     */
    private String image;

    public SatelliteImage() {}

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
