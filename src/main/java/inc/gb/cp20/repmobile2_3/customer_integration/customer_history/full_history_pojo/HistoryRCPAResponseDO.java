/*
 * Serializable record for one RCPA line, holding competitor and own-brand codes, names and
 * quantities plus a pcode, all as strings. Serializable lets it travel inside an Intent or Bundle.
 */
package inc.gb.cp20.repmobile2_3.customer_integration.customer_history.full_history_pojo;

import java.io.Serializable;

public class HistoryRCPAResponseDO implements Serializable {

    /**
     * All nine fields are package-private strings that start as null, so any getter can return
     * null until its setter runs.
     */
    String competitor_code;
     String brandName;
     String brandcode;
     String Competitor_name;
     /**
      * Quantities are kept as text, so callers parse them before doing arithmetic. A missing or
      * non-numeric value stays text here.
      */
     String Quantity;
     String ownBrandCode;
     String ownBrandquantity;
     String ownbrandName;
     String pcode;

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public String getOwnbrandName() {
        return ownbrandName;
    }

    public void setOwnbrandName(String ownbrandName) {
        this.ownbrandName = ownbrandName;
    }

    public String getOwnBrandquantity() {
        return ownBrandquantity;
    }

    public void setOwnBrandquantity(String ownBrandquantity) {
        this.ownBrandquantity = ownBrandquantity;
    }

    public String getOwnBrandCode() {
        return ownBrandCode;
    }

    public void setOwnBrandCode(String ownBrandCode) {
        this.ownBrandCode = ownBrandCode;
    }

    public String getCompetitor_name() {
        return Competitor_name;
    }

    public void setCompetitor_name(String competitor_name) {
        // The field name starts with an uppercase letter and the parameter with a lowercase one,
        // so the assignment needs no "this." qualifier. setQuantity works the same way.
        Competitor_name = competitor_name;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }




    public String getCompetitor_code() {
        return competitor_code;
    }

    public void setCompetitor_code(String competitor_code) {
        this.competitor_code = competitor_code;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandcode() {
        return brandcode;
    }

    public void setBrandcode(String brandcode) {
        this.brandcode = brandcode;
    }
}
