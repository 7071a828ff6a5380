/*
 * Holds one map filter as Gson reads it from the Code, DisplayName and ID keys. An absent key
 * leaves its string null or the id at 0.
 */
package gr.fenvomex.freemeteo.data.network.parser.base.mapFilters.filters;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for one meteorological map filter (map kind).
 */
public class FilterParser {

    @SerializedName("Code")
    private String code;
    @SerializedName("DisplayName")
    private String displayName;
    @SerializedName("ID")
    private long id;

    public String getCode() {
        return code;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getId() {
        return id;
    }
}
