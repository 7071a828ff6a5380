/*
 * Immutable sort choice for location results: a property name, a direction, and a noSorting flag.
 * Nothing here ties the flag to the other two fields.
 */
package gr.fenvomex.freemeteo.model.sorting;

public class LocationSorting {
    private final String property;
    private final boolean ascending;
    private final boolean noSorting;

    public LocationSorting(String property, boolean ascending, boolean noSorting) {
        this.property = property;
        this.ascending = ascending;
        this.noSorting = noSorting;
    }

    public String getProperty() {
        return property;
    }

    public boolean isAscending() {
        return ascending;
    }

    public boolean isNoSorting() {
        return noSorting;
    }
}
