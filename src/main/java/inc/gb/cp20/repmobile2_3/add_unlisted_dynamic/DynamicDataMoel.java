/*
 * Holds the settings of one dynamic form field: its type, placeholder text, mandatory flag, target
 * table and column, and the spinner's selected text, selected id and option list. Each value has a
 * plain getter and setter, and the constructor sets all of them at once.
 */
package inc.gb.cp20.repmobile2_3.add_unlisted_dynamic;

import java.util.ArrayList;

/**
 * Because it extends an ArrayList of its own type, an instance can also hold a list of other field
 * models besides its own values.
 */
public class DynamicDataMoel extends ArrayList<DynamicDataMoel> {
    private String id,placeType,placeHolder,mandatory, spinnerSelectedText, db_insert_tableName, db_insert_columnName, spinnerSelectedId;
    /**
     * Raw, untyped list, so callers must cast each element to the type they expect.
     */
    private ArrayList spinnerData;

    public String getId() {
        return id;
    }

    /**
     * Most parameters are Strings, so swapping two of them still compiles; keep the order: id,
     * type, placeholder, mandatory, selected text, table, column, selected id, options.
     */
    public DynamicDataMoel(String id, String placeType, String placeHolder, String mandatory, String spinnerSelectedText, String db_insert_tableName, String db_insert_columnName, String spinnerSelectedId, ArrayList spinnerData) {
        this.id = id;
        this.placeType = placeType;
        this.placeHolder = placeHolder;
        this.mandatory = mandatory;
        this.spinnerSelectedText = spinnerSelectedText;
        this.db_insert_tableName = db_insert_tableName;
        this.db_insert_columnName = db_insert_columnName;
        this.spinnerSelectedId = spinnerSelectedId;
        this.spinnerData = spinnerData;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlaceType() {
        return placeType;
    }

    public void setPlaceType(String placeType) {
        this.placeType = placeType;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public void setPlaceHolder(String placeHolder) {
        this.placeHolder = placeHolder;
    }

    public String getMandatory() {
        return mandatory;
    }

    public void setMandatory(String mandatory) {
        this.mandatory = mandatory;
    }

    public String getDb_insert_tableName() {
        return db_insert_tableName;
    }

    public void setDb_insert_tableName(String db_insert_tableName) {
        this.db_insert_tableName = db_insert_tableName;
    }

    public String getDb_insert_columnName() {
        return db_insert_columnName;
    }

    public void setDb_insert_columnName(String db_insert_columnName) {
        this.db_insert_columnName = db_insert_columnName;
    }

    public ArrayList getSpinnerData() {
        return spinnerData;
    }

    public void setSpinnerData(ArrayList spinnerData) {
        this.spinnerData = spinnerData;
    }

    public String getSpinnerSelectedText() {
        return spinnerSelectedText;
    }

    public void setSpinnerSelectedText(String spinnerSelectedText) {
        this.spinnerSelectedText = spinnerSelectedText;
    }

    public String getSpinnerSelectedId() {
        return spinnerSelectedId;
    }

    public void setSpinnerSelectedId(String spinnerSelectedId) {
        this.spinnerSelectedId = spinnerSelectedId;
    }

}
