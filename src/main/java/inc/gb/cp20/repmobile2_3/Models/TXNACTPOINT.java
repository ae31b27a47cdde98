/*
 * Holds one record of twenty-nine string values with getters and setters and no other logic.
 * Twenty-six fields carry @Expose with a @SerializedName matching the field name. prevSTATUS,
 * categoryName and deptEmail carry no annotations, so a Gson instance that excludes unannotated
 * fields leaves those three out of JSON, while Java serialization keeps all twenty-nine. Every
 * field starts as an empty string. Instances come either from the empty constructor plus setters,
 * or from a sixteen-argument constructor that fills a subset.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TXNACTPOINT implements Serializable {

    @Expose
    @SerializedName("TXNID")
    private String TXNID = "";
    @Expose
    @SerializedName("ENTRYNO")
    private String ENTRYNO = "";
    @Expose
    @SerializedName("BRANDCODE")
    private String BRANDCODE = "";
    @Expose
    @SerializedName("BRANDNAME")
    private String BRANDNAME = "";
    @Expose
    @SerializedName("CATEGORY")
    private String CATEGORY = "";
    @Expose
    @SerializedName("ASSIGN_ROLE")
    private String ASSIGN_ROLE = "";
    @Expose
    @SerializedName("ASSIGN_CODE")
    private String ASSIGN_CODE = "";
    @Expose
    @SerializedName("DESCRIPTION")
    private String DESCRIPTION = "";
    @Expose
    @SerializedName("SEL_DATE")
    private String SEL_DATE = "";
    @Expose
    @SerializedName("STATUS")
    private String STATUS = "";
    /**
     * This field is not exposed to Gson and setSTATUS does not touch it, so it keeps whatever
     * setPrevSTATUS last stored. Holding a copy here lets a caller compare it with STATUS later.
     */
    private String prevSTATUS = "";
    @Expose
    @SerializedName("SYNCFLAG")
    private String SYNCFLAG = "";
    @Expose
    @SerializedName("DATETIME")
    private String DATETIME = "";
    @Expose
    @SerializedName("LAT")
    private String LAT = "";
    @Expose
    @SerializedName("LNG")
    private String LNG = "";
    @Expose
    @SerializedName("DRAFT")
    private String DRAFT = "";
    @Expose
    @SerializedName("PCODE")
    private String PCODE = "";
    @Expose
    @SerializedName("KEY_COL")
    private String KEY_COL = "";
    @Expose
    @SerializedName("OPRTN")
    private String OPRTN = "";
    @Expose
    @SerializedName("SKUCODE")
    private String SKUCODE = "";
    @Expose
    @SerializedName("NEW_FLAG")
    private String NEW_FLAG = "";
    @Expose
    @SerializedName("REPLY_TEXT")
    private String REPLY_TEXT = "";
    @Expose
    @SerializedName("TXN_SOURCE")
    private String TXN_SOURCE = "";

    @Expose
    @SerializedName("TXNDATE")
    private String TXNDATE = "";

    @Expose
    @SerializedName("REPLY_DATE")
    private String REPLY_DATE = "";

    private String categoryName = "";

    @Expose
    @SerializedName("EMAIL")
    private String EMAIL = "";

    /**
     * Like categoryName, this field is unannotated and separate from EMAIL, and setEMAIL leaves it
     * unchanged.
     */
    private String deptEmail = "";

    @Expose
    @SerializedName("REMARKS")
    private String REMARKS = "";

    /**
     * Leaves every field at its empty-string default. Gson uses a no-argument constructor like
     * this one when it builds instances from JSON.
     */
    public TXNACTPOINT() {

    }


    /**
     * PCODE is the third argument here, although the field is declared much later, between DRAFT
     * and KEY_COL. With sixteen String parameters, a misplaced argument still compiles. The
     * thirteen fields not listed, including KEY_COL, OPRTN, REMARKS and the three unannotated
     * ones, keep their empty-string defaults.
     */
    public TXNACTPOINT(String TXNID, String ENTRYNO, String PCODE, String BRANDCODE, String BRANDNAME, String CATEGORY,
                       String ASSIGN_ROLE, String ASSIGN_CODE, String DESCRIPTION, String SEL_DATE,
                       String STATUS, String SYNCFLAG,String DATETIME,String LAT,String LNG,String DRAFT) {
        this.TXNID = TXNID;
        this.ENTRYNO = ENTRYNO;
        this.PCODE = PCODE;
        this.BRANDCODE = BRANDCODE;
        this.BRANDNAME = BRANDNAME;
        this.CATEGORY = CATEGORY;
        this.ASSIGN_ROLE = ASSIGN_ROLE;
        this.ASSIGN_CODE = ASSIGN_CODE;
        this.DESCRIPTION = DESCRIPTION;
        this.SEL_DATE = SEL_DATE;
        this.STATUS = STATUS;
        this.SYNCFLAG = SYNCFLAG;
        this.DATETIME = DATETIME;
        this.LAT = LAT;
        this.LNG = LNG;
        this.DRAFT = DRAFT;

    }
    public String getREMARKS() {
        return REMARKS;
    }

    public void setREMARKS(String REMARKS) {
        this.REMARKS = REMARKS;
    }

    public String getTXNID() {
        return TXNID;
    }

    public void setTXNID(String TXNID) {
        this.TXNID = TXNID;
    }

    public String getENTRYNO() {
        return ENTRYNO;
    }

    public void setENTRYNO(String ENTRYNO) {
        this.ENTRYNO = ENTRYNO;
    }

    public String getBRANDCODE() {
        return BRANDCODE;
    }

    public void setBRANDCODE(String BRANDCODE) {
        this.BRANDCODE = BRANDCODE;
    }

    public String getBRANDNAME() {
        return BRANDNAME;
    }

    public void setBRANDNAME(String BRANDNAME) {
        this.BRANDNAME = BRANDNAME;
    }

    public String getCATEGORY() {
        return CATEGORY;
    }

    public void setCATEGORY(String CATEGORY) {
        this.CATEGORY = CATEGORY;
    }

    public String getASSIGN_ROLE() {
        return ASSIGN_ROLE;
    }

    public void setASSIGN_ROLE(String ASSIGN_ROLE) {
        this.ASSIGN_ROLE = ASSIGN_ROLE;
    }

    public String getASSIGN_CODE() {
        return ASSIGN_CODE;
    }

    public void setASSIGN_CODE(String ASSIGN_CODE) {
        this.ASSIGN_CODE = ASSIGN_CODE;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public String getSEL_DATE() {
        return SEL_DATE;
    }

    public void setSEL_DATE(String SEL_DATE) {
        this.SEL_DATE = SEL_DATE;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getSYNCFLAG() {
        return SYNCFLAG;
    }

    public void setSYNCFLAG(String SYNCFLAG) {
        this.SYNCFLAG = SYNCFLAG;
    }

    public String getDATETIME() {
        return DATETIME;
    }

    public void setDATETIME(String DATETIME) {
        this.DATETIME = DATETIME;
    }

    public String getLAT() {
        return LAT;
    }

    public void setLAT(String LAT) {
        this.LAT = LAT;
    }

    public String getLNG() {
        return LNG;
    }

    public void setLNG(String LNG) {
        this.LNG = LNG;
    }

    public String getDRAFT() {
        return DRAFT;
    }

    public void setDRAFT(String DRAFT) {
        this.DRAFT = DRAFT;
    }

    public String getPCODE() {
        return PCODE;
    }

    public void setPCODE(String PCODE) {
        this.PCODE = PCODE;
    }

    /**
     * Returns the value stored by setPrevSTATUS, or "" if it was never called. It does not follow
     * later changes made through setSTATUS.
     */
    public String getPrevSTATUS() {
        return prevSTATUS;
    }

    public void setPrevSTATUS(String prevSTATUS) {
        this.prevSTATUS = prevSTATUS;
    }

    public String getKEY_COL() {
        return KEY_COL;
    }

    public void setKEY_COL(String KEY_COL) {
        this.KEY_COL = KEY_COL;
    }

    public String getOPRTN() {
        return OPRTN;
    }

    public void setOPRTN(String OPRTN) {
        this.OPRTN = OPRTN;
    }

    public String getSKUCODE() {
        return SKUCODE;
    }

    public void setSKUCODE(String SKUCODE) {
        this.SKUCODE = SKUCODE;
    }

    public String getNEW_FLAG() {
        return NEW_FLAG;
    }

    public void setNEW_FLAG(String NEW_FLAG) {
        this.NEW_FLAG = NEW_FLAG;
    }

    public String getREPLY_TEXT() {
        return REPLY_TEXT;
    }

    public void setREPLY_TEXT(String REPLY_TEXT) {
        this.REPLY_TEXT = REPLY_TEXT;
    }

    public String getTXN_SOURCE() {
        return TXN_SOURCE;
    }

    public void setTXN_SOURCE(String TXN_SOURCE) {
        this.TXN_SOURCE = TXN_SOURCE;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getTXNDATE() {
        return TXNDATE;
    }

    public void setTXNDATE(String TXNDATE) {
        this.TXNDATE = TXNDATE;
    }

    public String getREPLY_DATE() {
        return REPLY_DATE;
    }

    public void setREPLY_DATE(String REPLY_DATE) {
        this.REPLY_DATE = REPLY_DATE;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getDeptEmail() {
        return deptEmail;
    }

    public void setDeptEmail(String deptEmail) {
        this.deptEmail = deptEmail;
    }
}
