package gr.fenvomex.freemeteo.domain.entity.base.mapFilters.type;

/**
 * A satellite picture type; the id goes to the server (in the path), the name is shown.
 */
public class Type {

    private String id;
    private String name;

    public Type() {}

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The dialogs list these objects directly, so the display name is what they show.
     */
    @Override
    public String toString() {
        return name;
    }
}
