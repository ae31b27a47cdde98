/*
 * Mutable Serializable record for one row: an int id, linked_pcode, linked_ptype and linked_name
 * strings, spcl_code and spcl_name, a string ulflag, own_Brand text with a tempown_Brand copy,
 * three booleans and a list of RCPACompetitorModel entries. The string fields start as "" except
 * ulflag, which starts as "0". The competitor list is created lazily by its getter, so reads
 * through getCompititorList never yield null.
 */
package inc.gb.cp20.repmobile2_3.Models;

import java.io.Serializable;
import java.util.ArrayList;

public class RCPADataModel implements Serializable {
    private int id = 0;
    private String linked_pcode = "";
    private String linked_ptype = "";
    private String linked_name = "";
    private String spcl_code = "";
    private String spcl_name = "";
    /**
     * ulflag is a String that defaults to "0" rather than "". A freshly built row therefore reads
     * "0" until setUlflag changes it.
     */
    private String ulflag = "0";
    private String own_Brand = "";
    /**
     * isAutopopulate and expand have no initializer, so like remove they start false.
     */
    private boolean isAutopopulate;
    private boolean remove = false;
    private boolean expand;
    private String tempown_Brand = "";
    /**
     * This stays null until getCompititorList or setCompititorList runs. Read it only through the
     * getter, which guards against null.
     */
    private ArrayList<RCPACompetitorModel> compititorList;

    public String getTempown_Brand() {
        return tempown_Brand;
    }

    public void setTempown_Brand(String tempown_Brand) {
        this.tempown_Brand = tempown_Brand;
    }

    public boolean isAutopopulate() {
        return isAutopopulate;
    }

    public void setAutopopulate(boolean autopopulate) {
        isAutopopulate = autopopulate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLinked_pcode() {
        return linked_pcode;
    }

    public void setLinked_pcode(String linked_pcode) {
        this.linked_pcode = linked_pcode;
    }

    public String getLinked_ptype() {
        return linked_ptype;
    }

    public void setLinked_ptype(String linked_ptype) {
        this.linked_ptype = linked_ptype;
    }

    public String getLinked_name() {
        return linked_name;
    }

    public void setLinked_name(String linked_name) {
        this.linked_name = linked_name;
    }

    public String getSpcl_code() {
        return spcl_code;
    }

    public void setSpcl_code(String spcl_code) {
        this.spcl_code = spcl_code;
    }

    public String getSpcl_name() {
        return spcl_name;
    }

    public void setSpcl_name(String spcl_name) {
        this.spcl_name = spcl_name;
    }

    public String getUlflag() {
        return ulflag;
    }

    public void setUlflag(String ulflag) {
        this.ulflag = ulflag;
    }

    public String getOwn_Brand() {
        return own_Brand;
    }

    public void setOwn_Brand(String own_Brand) {
        this.own_Brand = own_Brand;
    }

    /**
     * On the first call with a null field, this creates an empty list and stores it. Later calls
     * return that same list, so items a caller adds to the returned list stay in this object.
     */
    public ArrayList<RCPACompetitorModel> getCompititorList() {
        if (compititorList == null) {
            compititorList = new ArrayList<>();
        }
        return compititorList;
    }

    public void setCompititorList(ArrayList<RCPACompetitorModel> compititorList) {
        // Stores the caller's list reference without copying it, so later changes to that list
        // show through this object. Passing null is accepted, because the next getCompititorList
        // call replaces it with a new empty list.
        this.compititorList = compititorList;
    }

    public boolean isRemove() {
        return remove;
    }

    public void setRemove(boolean remove) {
        this.remove = remove;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
