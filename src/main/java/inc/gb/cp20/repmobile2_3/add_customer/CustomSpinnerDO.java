/*
 * A plain holder for one selectable entry, with a getter and setter per field and no logic of its
 * own; the checked and currentObj flags carry list state between the screen and its data.
 */
package inc.gb.cp20.repmobile2_3.add_customer;

/**
 * An entry of the add/edit customer spinners and multi-select lists: id, name, short and shown
 * name, whether it is ticked and whether it is the entry being edited.
 */
public class CustomSpinnerDO {

    private String id;
    private String name;
    /**
     * shortName and displayName start as empty strings, while id and name start as null, so only
     * the latter two need null checks.
     */
    private String shortName = "";
    private String displayName = "";
    /**
     * Both flags start false until a caller sets them.
     */
    private boolean checked;
    private boolean currentObj;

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

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isCurrentObj() {
        return currentObj;
    }

    public void setCurrentObj(boolean currentObj) {
        this.currentObj = currentObj;
    }
}
