package gr.fenvomex.freemeteo.domain.entity.history.point;

/**
 * The location block of a history response.
 */
public class HistoryPoint {

    private String name;
    private String latitude;
    /**
     * Spelled as the parser spells it.
     */
    private String longtitude;
    /**
     * In milliseconds, unlike the other times of the history responses, which are in seconds.
     */
    private long utcOffset;

    public HistoryPoint() {}

    public void setName(String name) {
        this.name = name;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongtitude(String longtitude) {
        this.longtitude = longtitude;
    }

    public long getUtcOffset() {
        return utcOffset;
    }

    public void setUtcOffset(long utcOffset) {
        this.utcOffset = utcOffset;
    }
}
