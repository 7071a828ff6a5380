/*
 * Collects forecast locations from a search together with the page total and result count. The
 * no-argument constructor starts with an empty list and zero counters; the copy constructor builds
 * on it, and update() merges further results into this object.
 */
package gr.fenvomex.freemeteo.domain.entity.search;

import gr.fenvomex.freemeteo.domain.entity.forecastLocation.ForecastLocation;

import java.util.ArrayList;
import java.util.List;

public class SearchResults {

    private List<ForecastLocation> forecastLocationList;
    private long totalPage;
    private long count;

    /**
     * Creates a modifiable empty list, so update() can append to it right away.
     */
    public SearchResults() {
        this.forecastLocationList = new ArrayList<>();
        this.totalPage = 0;
        this.count = 0;
    }

    /**
     * A null argument leaves every field at its Java default, with the list null and both counters
     * 0.
     */
    public SearchResults(List<ForecastLocation> forecastLocationList) {
        if (forecastLocationList != null) {
            this.forecastLocationList = forecastLocationList;
            // Count is still 0 at this point, so it becomes the list size; a list of 12 locations
            // gives a count of 12, while totalPage stays 0.
            if (this.count == 0) {
                this.count = forecastLocationList.size();
            }
        }
    }

    /**
     * Calls this() first, so a null source still yields an empty list and zero counters.
     */
    public SearchResults(SearchResults searchResults) {
        this();
        if (searchResults == null) {
            return;
        }
        this.totalPage = searchResults.totalPage;
        this.count = searchResults.count;
        // Shares the source list rather than copying it, so a later update() on either object
        // appends to the same list.
        this.forecastLocationList = searchResults.forecastLocationList;
    }

    /**
     * Appends the argument's locations; a null argument or a null list in the argument throws
     * NullPointerException.
     */
    public void update(SearchResults searchResults) {
        this.forecastLocationList.addAll(searchResults.forecastLocationList);
        // Takes the argument's totals only while this object's totalPage is 0. For example, with
        // this object at 0 pages and an argument of 5 pages and 48 results, it takes 5 and 48, and
        // later merges keep those values.
        if (this.totalPage == 0) {
            this.totalPage = searchResults.totalPage;
            this.count = searchResults.count;
        }
    }

    public long getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(long totalPage) {
        this.totalPage = totalPage;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public List<ForecastLocation> getForecastLocationList() {
        return forecastLocationList;
    }

    public void setForecastLocationList(List<ForecastLocation> forecastLocationList) {
        this.forecastLocationList = forecastLocationList;
    }

}
