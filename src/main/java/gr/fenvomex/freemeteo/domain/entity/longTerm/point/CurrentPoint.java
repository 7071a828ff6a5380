/*
 * Three strings set one by one, each null until its setter runs; the name is the one field with a
 * getter.
 */
package gr.fenvomex.freemeteo.domain.entity.longTerm.point;

/**
 * The location of a long-term response.
 */
public class CurrentPoint {

    private String name;
    private String county;
    private String country;

    public CurrentPoint() {}

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
