/*
 * Plain holder pairing a brand name and code with a tag name, code and count, plus a total tag
 * count. Every value, counts included, is a String with a plain getter and setter and no checks,
 * so callers must parse counts themselves, and any field never set reads as null.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models;

public class BrandPositioningClass {
    String Brandname;
    String TAGNAME;
    String TAGCOUNT;
    String TotalTagCount;
    String TAGCODE;
    String BRANDCODE;

    public String getBRANDCODE() {
        return BRANDCODE;
    }

    public void setBRANDCODE(String bRANDCODE) {
        this.BRANDCODE = bRANDCODE;
    }

    public String getBrandname() {
        return Brandname;
    }

    public void setBrandname(String brandname) {
        this.Brandname = brandname;
    }

    public String getTAGCODE() {
        return TAGCODE;
    }

    public void setTAGCODE(String tAGCODE) {
        this.TAGCODE = tAGCODE;
    }

    public String getTAGCOUNT() {
        return TAGCOUNT;
    }

    public void setTAGCOUNT(String tAGCOUNT) {
        this.TAGCOUNT = tAGCOUNT;
    }

    public String getTAGNAME() {
        return TAGNAME;
    }

    public void setTAGNAME(String tAGNAME) {
        this.TAGNAME = tAGNAME;
    }

    public String getTotalTagCount() {
        return TotalTagCount;
    }

    public void setTotalTagCount(String totalTagCount) {
        this.TotalTagCount = totalTagCount;
    }

}
