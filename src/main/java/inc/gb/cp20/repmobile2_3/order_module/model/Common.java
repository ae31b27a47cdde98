/*
 * Holds a flat set of text values that ORDERINSERTMODEL refers to through its common field, each
 * with a plain getter and setter and no validation, conversion or cross-field logic. Every field
 * starts as an empty string, so a getter returns "" rather than null until a setter stores
 * something else, including null. Rows given the same instance see each other's changes to it.
 */
package inc.gb.cp20.repmobile2_3.order_module.model;

public class Common {
  /**
   * Fields are package-private, so classes in this package can read or write them directly and
   * skip the accessors.
   */
  String TXNID = "";
  String TXNDATE = "";
  String ENTRYNO = "";
  String CUST_TYPE = "";
  String CUST_CODE = "";
  String EMAIL = "";
  String SUPPLIERPCODE = "";
  String ADD_TO_MASTER = "";
  String SYNCFLAG = "";
  String DATETIME = "";
  /**
   * LAT and LNG are kept as text; nothing here parses them or checks a range, so callers must
   * convert before doing arithmetic.
   */
  String LAT = "";
  String LNG = "";
  String DRAFT = "";
  String KEY_COL = "";
  String OPRTN = "";
  String BU = "";
  String REPGEOCODE = "";
  String TASKFORCE = "";

  public String getTXNID() {
    return this.TXNID;
  }

  public void setTXNID(String value) {
    this.TXNID = value;
  }

  public String getTXNDATE() {
    return this.TXNDATE;
  }

  public void setTXNDATE(String value) {
    this.TXNDATE = value;
  }

  public String getENTRYNO() {
    return this.ENTRYNO;
  }

  public void setENTRYNO(String value) {
    this.ENTRYNO = value;
  }

  public String getCUST_TYPE() {
    return this.CUST_TYPE;
  }

  public void setCUST_TYPE(String value) {
    this.CUST_TYPE = value;
  }

  public String getCUST_CODE() {
    return this.CUST_CODE;
  }

  public void setCUST_CODE(String value) {
    this.CUST_CODE = value;
  }

  public String getEMAIL() {
    return this.EMAIL;
  }

  public void setEMAIL(String value) {
    this.EMAIL = value;
  }

  public String getSUPPLIERPCODE() {
    return this.SUPPLIERPCODE;
  }

  public void setSUPPLIERPCODE(String value) {
    this.SUPPLIERPCODE = value;
  }

  public String getADD_TO_MASTER() {
    return this.ADD_TO_MASTER;
  }

  public void setADD_TO_MASTER(String value) {
    this.ADD_TO_MASTER = value;
  }

  public String getSYNCFLAG() {
    return this.SYNCFLAG;
  }

  public void setSYNCFLAG(String value) {
    this.SYNCFLAG = value;
  }

  public String getDATETIME() {
    return this.DATETIME;
  }

  public void setDATETIME(String value) {
    this.DATETIME = value;
  }

  public String getLAT() {
    return this.LAT;
  }

  public void setLAT(String value) {
    this.LAT = value;
  }

  public String getLNG() {
    return this.LNG;
  }

  public void setLNG(String value) {
    this.LNG = value;
  }

  public String getDRAFT() {
    return this.DRAFT;
  }

  public void setDRAFT(String value) {
    this.DRAFT = value;
  }

  public String getKEY_COL() {
    return this.KEY_COL;
  }

  public void setKEY_COL(String value) {
    this.KEY_COL = value;
  }

  public String getOPRTN() {
    return this.OPRTN;
  }

  public void setOPRTN(String value) {
    this.OPRTN = value;
  }

  public String getBU() {
    return this.BU;
  }

  public void setBU(String value) {
    this.BU = value;
  }

  public String getREPGEOCODE() {
    return this.REPGEOCODE;
  }

  public void setREPGEOCODE(String value) {
    this.REPGEOCODE = value;
  }

  public String getTASKFORCE() {
    return this.TASKFORCE;
  }

  public void setTASKFORCE(String value) {
    this.TASKFORCE = value;
  }
}
