/*
 * Carries one stock-order line as flat text fields that Gson writes to or reads from JSON, each
 * under a key spelled exactly as its field name. All values stay strings, including quantities,
 * amounts, coordinates and flags, so any arithmetic or parsing is left to the code that fills or
 * reads the object. Callers outside this package cannot use new on it, so instances come from Gson
 * or from code inside the package, and are then filled and read through the public accessors.
 */
package inc.gb.cp20.repmobile2_3.order_module.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * By default Gson leaves null fields out when writing, so a field drops out of the JSON only if a
 * setter was given null; otherwise unset fields are sent as empty strings.
 */
public class TXNSTOCKORDER {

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
    @SerializedName("ORDERQUANTITY")
    private String ORDERQUANTITY = "";
    @Expose
    @SerializedName("STOCKQUANTITY")
    private String STOCKQUANTITY = "";
    @Expose
    @SerializedName("SKUCODE")
    private String SKUCODE = "";
    @Expose
    @SerializedName("EMAIL")
    private String EMAIL = "";
    @Expose
    @SerializedName("ADD_TO_MASTER")
    private String ADD_TO_MASTER = "";
    /**
     * Price and amount fields hold whatever text the caller sets; nothing here keeps SKUAMOUNT,
     * BRANDAMOUNT and TOTALAMOUNT consistent with the quantity and price.
     */
    @Expose
    @SerializedName("SKUPRICE")
    private String SKUPRICE = "";
    @Expose
    @SerializedName("SKUAMOUNT")
    private String SKUAMOUNT = "";
    @Expose
    @SerializedName("BRANDAMOUNT")
    private String BRANDAMOUNT = "";
    @Expose
    @SerializedName("TOTALAMOUNT")
    private String TOTALAMOUNT = "";
    @Expose
    @SerializedName("SCHEMEID")
    private String SCHEMEID = "";
    @Expose
    @SerializedName("SCHEMETYPE")
    private String SCHEMETYPE = "";
    @Expose
    @SerializedName("ORDERREASONID")
    private String ORDERREASONID = "";
    @Expose
    @SerializedName("ORDERREASONTEXT")
    private String ORDERREASONTEXT = "";
    @Expose
    @SerializedName("STOCKREASONID")
    private String STOCKREASONID = "";
    @Expose
    @SerializedName("STOCKREASONTEXT")
    private String STOCKREASONTEXT = "";
    @Expose
    @SerializedName("DISCOUNTPER")
    private String DISCOUNTPER = "";
    @Expose
    @SerializedName("DISCOUNTAMT")
    private String DISCOUNTAMT = "";
    /**
     * Unlike the boolean free flag in TBSCHEME, this flag is text, so copying between the two
     * needs an explicit conversion such as String.valueOf or Boolean.parseBoolean.
     */
    @Expose
    @SerializedName("ISFREEFLAG")
    private String ISFREEFLAG = "";
    @Expose
    @SerializedName("FREEQTY")
    private String FREEQTY = "";
    @Expose
    @SerializedName("CUST_TYPE")
    private String CUST_TYPE = "";
    @Expose
    @SerializedName("CUST_CODE")
    private String CUST_CODE = "";
    @Expose
    @SerializedName("SYNCFLAG")
    private String SYNCFLAG = "";
    @Expose
    @SerializedName("DATETIME")
    private String DATETIME = "";
    /**
     * Coordinates are kept as text, so the JSON carries exactly the digits the caller formatted,
     * with no rounding added here.
     */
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
    @SerializedName("KEY_COL")
    private String KEY_COL = "";
    @Expose
    @SerializedName("OPRTN")
    private String OPRTN = "";


    /**
     * Gson can still call this package-private no-argument constructor by reflection, and because
     * it runs, the empty-string initializers apply: a key absent from the JSON leaves that field
     * as "" instead of null.
     */
    TXNSTOCKORDER() {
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

    public String getORDERQUANTITY() {
        return ORDERQUANTITY;
    }

    /**
     * The value is stored as given with no check, so a caller that needs a number must parse it:
     * "5" gives 5 through Integer.parseInt, but the default "" makes parseInt throw
     * NumberFormatException.
     */
    public void setORDERQUANTITY(String ORDERQUANTITY) {
        this.ORDERQUANTITY = ORDERQUANTITY;
    }

    public String getSTOCKQUANTITY() {
        return STOCKQUANTITY;
    }

    public void setSTOCKQUANTITY(String STOCKQUANTITY) {
        this.STOCKQUANTITY = STOCKQUANTITY;
    }

    public String getCUST_TYPE() {
        return CUST_TYPE;
    }

    public void setCUST_TYPE(String CUST_TYPE) {
        this.CUST_TYPE = CUST_TYPE;
    }

    public String getCUST_CODE() {
        return CUST_CODE;
    }

    public void setCUST_CODE(String CUST_CODE) {
        this.CUST_CODE = CUST_CODE;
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

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getADD_TO_MASTER() {
        return ADD_TO_MASTER;
    }

    public void setADD_TO_MASTER(String ADD_TO_MASTER) {
        this.ADD_TO_MASTER = ADD_TO_MASTER;
    }

    public String getSKUPRICE() {
        return SKUPRICE;
    }

    public void setSKUPRICE(String SKUPRICE) {
        this.SKUPRICE = SKUPRICE;
    }

    public String getSKUAMOUNT() {
        return SKUAMOUNT;
    }

    public void setSKUAMOUNT(String SKUAMOUNT) {
        this.SKUAMOUNT = SKUAMOUNT;
    }

    public String getBRANDAMOUNT() {
        return BRANDAMOUNT;
    }

    public void setBRANDAMOUNT(String BRANDAMOUNT) {
        this.BRANDAMOUNT = BRANDAMOUNT;
    }

    public String getTOTALAMOUNT() {
        return TOTALAMOUNT;
    }

    public void setTOTALAMOUNT(String TOTALAMOUNT) {
        this.TOTALAMOUNT = TOTALAMOUNT;
    }

    public String getSCHEMEID() {
        return SCHEMEID;
    }

    public void setSCHEMEID(String SCHEMEID) {
        this.SCHEMEID = SCHEMEID;
    }

    public String getSCHEMETYPE() {
        return SCHEMETYPE;
    }

    public void setSCHEMETYPE(String SCHEMETYPE) {
        this.SCHEMETYPE = SCHEMETYPE;
    }

    public String getORDERREASONID() {
        return ORDERREASONID;
    }

    public void setORDERREASONID(String ORDERREASONID) {
        this.ORDERREASONID = ORDERREASONID;
    }

    public String getORDERREASONTEXT() {
        return ORDERREASONTEXT;
    }

    public void setORDERREASONTEXT(String ORDERREASONTEXT) {
        this.ORDERREASONTEXT = ORDERREASONTEXT;
    }

    public String getSTOCKREASONID() {
        return STOCKREASONID;
    }

    public void setSTOCKREASONID(String STOCKREASONID) {
        this.STOCKREASONID = STOCKREASONID;
    }

    public String getSTOCKREASONTEXT() {
        return STOCKREASONTEXT;
    }

    public void setSTOCKREASONTEXT(String STOCKREASONTEXT) {
        this.STOCKREASONTEXT = STOCKREASONTEXT;
    }

    public String getDISCOUNTPER() {
        return DISCOUNTPER;
    }

    public void setDISCOUNTPER(String DISCOUNTPER) {
        this.DISCOUNTPER = DISCOUNTPER;
    }

    public String getDISCOUNTAMT() {
        return DISCOUNTAMT;
    }

    public void setDISCOUNTAMT(String DISCOUNTAMT) {
        this.DISCOUNTAMT = DISCOUNTAMT;
    }

    public String getISFREEFLAG() {
        return ISFREEFLAG;
    }

    public void setISFREEFLAG(String ISFREEFLAG) {
        this.ISFREEFLAG = ISFREEFLAG;
    }

    public String getFREEQTY() {
        return FREEQTY;
    }

    /**
     * FREEQTY is stored unparsed, like ORDERQUANTITY; nothing here derives it from the scheme
     * fields or ties it to ISFREEFLAG.
     */
    public void setFREEQTY(String FREEQTY) {
        this.FREEQTY = FREEQTY;
    }
}
