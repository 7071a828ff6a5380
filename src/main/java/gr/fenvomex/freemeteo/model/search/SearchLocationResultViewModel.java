/*
 * Mutable bean for one location search hit. It holds the raw name, county and country, a
 * preformatted label, the offset pair countySpanStart and countySpanEnd, a point id, and a
 * savedSearch flag. Nothing here derives formattedName or the offsets from the other fields, so
 * whoever fills the bean sets them consistently.
 */
package gr.fenvomex.freemeteo.model.search;

public class SearchLocationResultViewModel {
    private String country;
    private String county;
    private String name;
    private String formattedName;
    /**
     * The offsets are stored exactly as given, and nothing checks that start is not greater than
     * end or that either fits within formattedName.
     */
    private int countySpanStart;
    private int countySpanEnd;
    /**
     * When never set, pointId stays 0 and savedSearch stays false.
     */
    private long pointId;
    private boolean savedSearch;

    public String getFormattedName() {
        return formattedName;
    }

    public void setFormattedName(String formattedName) {
        this.formattedName = formattedName;
    }

    public int getCountySpanStart() {
        return countySpanStart;
    }

    public int getCountySpanEnd() {
        return countySpanEnd;
    }

    public void setCountySpanStart(int countySpanStart) {
        this.countySpanStart = countySpanStart;
    }

    public void setCountySpanEnd(int countySpanEnd) {
        this.countySpanEnd = countySpanEnd;
    }

    public long getPointId() {
        return pointId;
    }

    public void setPointId(long pointId) {
        this.pointId = pointId;
    }

    public boolean isSavedSearch() {
        return savedSearch;
    }

    public void setSavedSearch(boolean savedSearch) {
        this.savedSearch = savedSearch;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
