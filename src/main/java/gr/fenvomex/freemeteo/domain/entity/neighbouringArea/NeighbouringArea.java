/*
 * Plain holder of a point id and three strings, filled by setters and read by getters; the id
 * stays 0 and the strings null until set.
 */
package gr.fenvomex.freemeteo.domain.entity.neighbouringArea;

/**
 * A point near the selected location, offered as a quick switch.
 */
public class NeighbouringArea {

    /**
     * A long, so point ids beyond the int range keep their value.
     */
    private long id;
    private String name;
    private String county;
    private String country;

    public NeighbouringArea() {}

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

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
