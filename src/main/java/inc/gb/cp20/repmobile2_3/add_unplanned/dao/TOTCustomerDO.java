/*
 * A plain holder for one customer type and its met count, with empty strings as defaults.
 */
package inc.gb.cp20.repmobile2_3.add_unplanned.dao;

/**
 * One customer type of the "customers met" page and how many of that type were met.
 */
public class TOTCustomerDO {
    private String typeCode = "";
    private String typeName = "";
    /**
     * The count is kept as text starting at "0", so an untouched type reads as zero and callers
     * must parse it.
     */
    private String typeCount = "0";

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeCount() {
        return typeCount;
    }

    public void setTypeCount(String typeCount) {
        this.typeCount = typeCount;
    }
}
