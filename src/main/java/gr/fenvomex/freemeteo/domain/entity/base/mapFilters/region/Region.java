package gr.fenvomex.freemeteo.domain.entity.base.mapFilters.region;

/**
 * A map or satellite region. Maps send the code to the server, satellites the id.
 */
public class Region {

    private String code;
    private String name;
    private long id;
    private boolean isDefault;
    private boolean selected;
    private String sortName;

    public Region() {}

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

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    /**
     * The dialogs list these objects directly, so the display name is what they show.
     */
    @Override
    public String toString() {
        return name;
    }
}
