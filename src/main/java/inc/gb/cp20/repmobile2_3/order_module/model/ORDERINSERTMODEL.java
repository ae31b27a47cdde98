/*
 * Carries one order line as text: codes, quantities, prices, scheme and reason identifiers and
 * free-quantity figures, plus a link to a Common object with values shared across lines. Nothing
 * converts or checks the strings, so a quantity such as "12" stays text and any arithmetic happens
 * in the caller. No setter touches any field but its own.
 */
package inc.gb.cp20.repmobile2_3.order_module.model;

public class ORDERINSERTMODEL {

  /**
   * Every string field defaults to "", so a row built without setters reads back empty strings,
   * never null.
   */
  String BRANDCODE = "";
  String SKUCODE = "";
  String ORDERQUANTITY = "";
  String STOCKQUANTITY = "";
  String SKUPRICE = "";
  String TOTALAMOUNT = "";
  String SCHEMEID = "";
  String SCHEMETYPE = "";
  String ORDERREASONID = "";
  String ORDERREASONTEXT = "";
  String STOCKREASONID = "";
  String STOCKREASONTEXT = "";
  String DISCOUNTPER = "";
  String DISCOUNTAMT = "";
  String ISFREEFLAG = "";
  String FREEQTY = "";
  String SLABQTY = "";
  String ISFOCUS = "";

  public String getBRANDCODE() {
    return BRANDCODE;
  }

  public void setBRANDCODE(String value) {
    this.BRANDCODE = value;
  }

  public String getSKUCODE() {
    return this.SKUCODE;
  }

  public void setSKUCODE(String value) {
    this.SKUCODE = value;
  }

  public String getORDERQUANTITY() {
    return this.ORDERQUANTITY;
  }

  public void setORDERQUANTITY(String value) {
    this.ORDERQUANTITY = value;
  }

  public String getSTOCKQUANTITY() {
    return this.STOCKQUANTITY;
  }

  public void setSTOCKQUANTITY(String value) {
    this.STOCKQUANTITY = value;
  }

  public String getSKUPRICE() {
    return this.SKUPRICE;
  }

  public void setSKUPRICE(String value) {
    this.SKUPRICE = value;
  }

  public String getTOTALAMOUNT() {
    return this.TOTALAMOUNT;
  }

  public void setTOTALAMOUNT(String value) {
    this.TOTALAMOUNT = value;
  }

  public String getSCHEMEID() {
    return this.SCHEMEID;
  }

  public void setSCHEMEID(String value) {
    this.SCHEMEID = value;
  }

  public String getSCHEMETYPE() {
    return this.SCHEMETYPE;
  }

  public void setSCHEMETYPE(String value) {
    this.SCHEMETYPE = value;
  }

  public String getORDERREASONID() {
    return this.ORDERREASONID;
  }

  public void setORDERREASONID(String value) {
    this.ORDERREASONID = value;
  }

  public String getORDERREASONTEXT() {
    return this.ORDERREASONTEXT;
  }

  public void setORDERREASONTEXT(String value) {
    this.ORDERREASONTEXT = value;
  }

  public String getSTOCKREASONID() {
    return this.STOCKREASONID;
  }

  public void setSTOCKREASONID(String value) {
    this.STOCKREASONID = value;
  }

  public String getSTOCKREASONTEXT() {
    return this.STOCKREASONTEXT;
  }

  public void setSTOCKREASONTEXT(String value) {
    this.STOCKREASONTEXT = value;
  }

  public String getDISCOUNTPER() {
    return this.DISCOUNTPER;
  }

  public void setDISCOUNTPER(String value) {
    this.DISCOUNTPER = value;
  }

  public String getDISCOUNTAMT() {
    return this.DISCOUNTAMT;
  }

  public void setDISCOUNTAMT(String value) {
    this.DISCOUNTAMT = value;
  }

  public String getISFREEFLAG() {
    return this.ISFREEFLAG;
  }

  public void setISFREEFLAG(String value) {
    this.ISFREEFLAG = value;
  }

  public String getFREEQTY() {
    return this.FREEQTY;
  }

  public void setFREEQTY(String value) {
    this.FREEQTY = value;
  }

  /**
   * Unlike the strings, common has no initializer and is null until setCommon is called, so
   * calling getCommon().getTXNID() on a fresh row throws NullPointerException. setCommon stores
   * the given reference, so rows handed the same Common share it.
   */
  Common common;

  public Common getCommon() {
    return this.common;
  }

  public void setCommon(Common value) {
    this.common = value;
  }

  public String getSLABQTY() {
    return SLABQTY;
  }

  /**
   * The parameter shadows the field, which is why the assignment needs this; without it the
   * parameter would be assigned to itself and SLABQTY would stay unchanged.
   */
  public void setSLABQTY(String SLABQTY) {
    this.SLABQTY = SLABQTY;
  }

  public String getISFOCUS() {
    return ISFOCUS;
  }

  public void setISFOCUS(String ISFOCUS) {
    this.ISFOCUS = ISFOCUS;
  }
}
