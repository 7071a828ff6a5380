package gr.fenvomex.freemeteo.data.network.parser.base.mapFilters.regions;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for one map or satellite region.
 */
public class RegionParser {

    @SerializedName("Code")
    private String code;
    @SerializedName("Name")
    private String name;
    /**
     * Primitive long, so a missing "ID" reads as 0.
     */
    @SerializedName("ID")
    private long id;
    /**
     * False when the key is absent.
     */
    @SerializedName("IsDefault")
    private boolean isDefault;
    @SerializedName("IsSelected")
    private boolean isSelected;
    @SerializedName("SortName")
    private String sortName;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public String getSortName() {
        return sortName;
    }
}
