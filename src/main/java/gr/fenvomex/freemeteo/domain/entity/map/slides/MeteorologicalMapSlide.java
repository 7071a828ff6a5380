/*
 * Holds one map slide: three date strings and an image string, each stored and returned unchanged.
 */
package gr.fenvomex.freemeteo.domain.entity.map.slides;

public class MeteorologicalMapSlide {

    /**
     * The three date forms are set independently, and nothing derives shortDate or mobileDate from
     * date.
     */
    private String date;
    private String mobileDate;
    private String shortDate;
    /**
     * Stored as any string the caller supplies, with no check on its content.
     */
    private String image;

    public MeteorologicalMapSlide() {}

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMobileDate() {
        return mobileDate;
    }

    public void setMobileDate(String mobileDate) {
        this.mobileDate = mobileDate;
    }

    public String getShortDate() {
        return shortDate;
    }

    public void setShortDate(String shortDate) {
        this.shortDate = shortDate;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
