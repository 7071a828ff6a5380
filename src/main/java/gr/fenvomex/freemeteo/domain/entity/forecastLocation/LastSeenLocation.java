package gr.fenvomex.freemeteo.domain.entity.forecastLocation;

/**
 * The last location shown on the current forecast; kept as Gson JSON in shared preferences, so it
 * needs plain fields and the no-argument constructor.
 */
public class LastSeenLocation {

    private long id;
    private String name;

    public LastSeenLocation() {}

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
