/*
 * ActiveAndroid model for one row of forecastLocationsTable, where each annotated field is a
 * column named by the public COLUMN_ constants, which other code can reuse in queries. Rows are
 * made either with the no-argument constructor and setters, or through the nested Builder, which
 * gathers values and passes them to the private all-fields constructor. Persistence comes from the
 * Model superclass.
 */
package gr.fenvomex.freemeteo.data.database.table;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "forecastLocationsTable")
public class ForecastLocationTable extends Model {

    public static final String COLUMN_COUNTY = "county";
    public static final String COLUMN_POINT_ID = "pointId";
    public static final String COLUMN_COUNTRY = "country";
    public static final String COLUMN_POINT_TYPE = "pointType";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_NAME_FAVORITE = "isFavorite";
    public static final String COLUMN_IS_SEARCH_RESULT = "isSearchResult";
    public static final String COLUMN_TIMESTAMP = "timestamp";

    @Column(name = COLUMN_COUNTY)
    private String county;
    @Column(name = COLUMN_POINT_ID)
    private long pointId;
    @Column(name = COLUMN_COUNTRY)
    private String country;
    @Column(name = COLUMN_POINT_TYPE)
    private long pointType;
    @Column(name = COLUMN_NAME)
    private String name;
    @Column(name = COLUMN_NAME_FAVORITE)
    private boolean isFavorite;
    /**
     * The mapper carries this flag over as the domain object's saved-search-result value.
     */
    @Column(name = COLUMN_IS_SEARCH_RESULT)
    private boolean isSearchResult;
    /**
     * No getter exposes timestamp; it is set through setTimestamp or the Builder and is written
     * with the row.
     */
    @Column(name = COLUMN_TIMESTAMP)
    private long timestamp;


    // Make sure to have a default constructor for every Model
    public ForecastLocationTable() {
        // ActiveAndroid instantiates the model reflectively through this constructor when loading
        // rows, then fills the annotated fields from the columns.
        super();
    }

    /**
     * Only Builder.build calls this. It takes three Strings, three longs and two booleans, so
     * swapping same-typed arguments there would still compile, and the two parameter orders must
     * be kept matched.
     */
    private ForecastLocationTable(String county,
                                  long pointId,
                                  String country,
                                  long pointType,
                                  String name,
                                  boolean isFavorite,
                                  boolean isSearchResult,
                                  long timestamp) {
        super();
        this.county = county;
        this.pointId = pointId;
        this.country = country;
        this.pointType = pointType;
        this.name = name;
        this.isFavorite = isFavorite;
        this.isSearchResult = isSearchResult;
        this.timestamp = timestamp;
    }

    public String getCounty() {
        return county;
    }

    public long getPointId() {
        return pointId;
    }

    public String getCountry() {
        return country;
    }

    public long getPointType() {
        return pointType;
    }

    public String getName() {
        return name;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public boolean isSearchResult() {
        return isSearchResult;
    }

    public void setSearchResult(boolean isSearchResult) {
        this.isSearchResult = isSearchResult;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setPointId(long pointId) {
        this.pointId = pointId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPointType(long pointType) {
        this.pointType = pointType;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Unset Builder fields keep Java defaults, so new Builder().pointId(5).build() yields a row
     * with null county, country and name, pointType 0, both flags false and timestamp 0.
     */
    @SuppressWarnings("unused")
    public static class Builder {
        private String county;
        private long pointId;
        private String country;
        private long pointType;
        private String name;
        private boolean favorite;
        private boolean isSearchResult;
        private long timestamp;

        public Builder() {

        }

        public Builder county(String county) {
            this.county = county;
            return this;
        }

        public Builder pointId(long pointId) {
            this.pointId = pointId;
            return this;
        }

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        public Builder pointType(long pointType) {
            this.pointType = pointType;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder favorite(boolean favorite) {
            this.favorite = favorite;
            return this;
        }

        public Builder searchResult(boolean isSearchResult) {
            this.isSearchResult = isSearchResult;
            return this;
        }

        public Builder timestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        /**
         * build only constructs a new object, and each call yields a separate instance. Nothing
         * reaches the database until the Model is saved.
         */
        public ForecastLocationTable build() {
            return new ForecastLocationTable(
                    county,
                    pointId,
                    country,
                    pointType,
                    name,
                    favorite,
                    isSearchResult,
                    timestamp);
        }
    }
}
