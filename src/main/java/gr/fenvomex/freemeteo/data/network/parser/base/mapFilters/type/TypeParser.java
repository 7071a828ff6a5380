package gr.fenvomex.freemeteo.data.network.parser.base.mapFilters.type;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for one satellite picture type.
 */
public class TypeParser {

    /**
     * Read as a string: the id is a name such as "VisibleHD" that goes into the request path.
     */
    @SerializedName("ID")
    private String id;
    @SerializedName("Name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
