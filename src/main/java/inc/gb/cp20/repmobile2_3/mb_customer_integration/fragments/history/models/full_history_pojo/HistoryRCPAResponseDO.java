/*
 * Serializable record pairing a competitor line (brand name and code, competitor code and name,
 * quantity) with an own-brand line (name, code, quantity) and a pcode. All nine values are
 * Strings, quantities included, with plain accessors and no checks, so any sums or comparisons
 * must parse them first.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the field set changes the computed one and blocks
 * reading older serialized instances.
 */
public class HistoryRCPAResponseDO implements Serializable {
    String brandName;
    String competitor_code;
    String brandcode;
    /**
     * Quantity and Competitor_name start with capitals, unlike the other fields; their accessors
     * are getQuantity and getCompetitor_name.
     */
    String Quantity;
    String Competitor_name;
    String ownbrandName;
    String ownBrandquantity;
    String ownBrandCode;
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

    /**
     * The parameter is spelled differently, but it writes Competitor_name, the field that
     * getCompetitor_name returns.
     */
    public void setCompetitor_name(String compitetor_name) {
        this.Competitor_name = compitetor_name;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        this.Quantity = quantity;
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
