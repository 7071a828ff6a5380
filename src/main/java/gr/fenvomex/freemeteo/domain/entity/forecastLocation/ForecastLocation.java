package gr.fenvomex.freemeteo.domain.entity.forecastLocation;

/**
 * A forecast point as the app keeps it: the server point id and type, its name, county and
 * country, and whether it was stored as a search result.
 */
public class ForecastLocation {

    private long pointId;
    /**
     * Point type 1 is not a real location (see SplashPresenter); 0 when the response had none.
     */
    private long pointType;
    private String name;
    private String county;
    private String country;
    private boolean savedSearchResult;

    public ForecastLocation() {}

    public long getPointId() {
        return pointId;
    }

    public void setPointId(long pointId) {
        this.pointId = pointId;
    }

    public long getPointType() {
        return pointType;
    }

    public void setPointType(long pointType) {
        this.pointType = pointType;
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

    public boolean isSavedSearchResult() {
        return savedSearchResult;
    }

    public void setSavedSearchResult(boolean savedSearchResult) {
        this.savedSearchResult = savedSearchResult;
    }
}
