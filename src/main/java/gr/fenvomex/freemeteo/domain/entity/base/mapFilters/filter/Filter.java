package gr.fenvomex.freemeteo.domain.entity.base.mapFilters.filter;

/**
 * One kind of meteorological map; the code goes to the server, the name is shown.
 */
public class Filter {

    private String code;
    private String name;
    private long id;

    public Filter() {}

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The dialogs list these objects directly, so the display name is what they show.
     */
    @Override
    public String toString() {
        return name;
    }
}
