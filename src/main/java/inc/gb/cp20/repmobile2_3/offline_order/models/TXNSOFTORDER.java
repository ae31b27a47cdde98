/*
 * Holds one order entry as Gson-mapped string fields, from transaction and SKU details to
 * customer, location and sync flags. Every field starts as an empty string. A freshly built entry
 * therefore serializes each key with "" rather than omitting it, and getters return null only
 * after a setter was given null. Each field carries @Expose, so it is still written and read when
 * Gson is built to skip unexposed fields.
 */
package inc.gb.cp20.repmobile2_3.offline_order.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TXNSOFTORDER
{

	@SerializedName("TXNID")
	@Expose
	private String TXNID = "";
	@SerializedName("TXNDATE")
	@Expose
	private String TXNDATE = "";
	@SerializedName("ENTRYNO")
	@Expose
	private String ENTRYNO = "";
	@SerializedName("BRNDCODE")
	@Expose
	private String BRANDCODE = "";
	@SerializedName("QUANTITY")
	@Expose
	private String QUANTITY = "";
	@SerializedName("SKUCODE")
	@Expose
	private String SKUCODE = "";
	@SerializedName("EMAIL")
	@Expose
	private String EMAIL = "";
	@SerializedName("ADD_TO_MASTER")
	@Expose
	private String ADD_TO_MASTER = "";
	@SerializedName("SKURATE")
	@Expose
	private String SKURATE = "";
	@SerializedName("AMOUNT")
	@Expose
	private String AMOUNT = "";
	@SerializedName("CUST_TYPE")
	@Expose
	private String CUST_TYPE = "";
	@SerializedName("CUST_CODE")
	@Expose
	private String CUST_CODE = "";
	@SerializedName("SYNCFLAG")
	@Expose
	private String SYNCFLAG = "";
	@SerializedName("DATETIME")
	@Expose
	private String DATETIME = "";
	/**
	 * Coordinates are strings, so their precision is whatever the setter was given; no numeric
	 * conversion happens here.
	 */
	@SerializedName("LAT")
	@Expose
	private String LAT = "";
	@SerializedName("LNG")
	@Expose
	private String LNG = "";
	@SerializedName("DRAFT")
	@Expose
	private String DRAFT = "";
	@SerializedName("KEY_COL")
	@Expose
	private String KEY_COL = "";
	@SerializedName("OPRTN")
	@Expose
	private String OPRTN = "";
	@SerializedName("UNLISTED_NAME")
	@Expose
	private String UNLISTED_NAME= "";
	@SerializedName("BU")
	@Expose
	private String BU= "";
	@SerializedName("GEOCODE")
	@Expose
	private String GEOCODE= "";
	@SerializedName("PCODE")
	@Expose
	private String PCODE= "";

	public String getTXNID() {
		return TXNID;
	}

	/**
	 * Setters store the value as given, null included, with no trimming or validation.
	 */
	public void setTXNID(String TXNID) {
		this.TXNID = TXNID;
	}

	public String getENTRYNO() {
		return ENTRYNO;
	}

	public void setENTRYNO(String ENTRYNO) {
		this.ENTRYNO = ENTRYNO;
	}


	public String getBRANDCODE()
	{
		return BRANDCODE;
	}

	public void setBRANDCODE( String BRANDCODE )
	{
		this.BRANDCODE = BRANDCODE;
	}

	public String getQUANTITY() {
		return QUANTITY;
	}

	public void setQUANTITY(String QUANTITY) {
		this.QUANTITY = QUANTITY;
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

	public String getSKURATE() {
		return SKURATE;
	}

	public void setSKURATE(String SKURATE) {
		this.SKURATE = SKURATE;
	}

	public String getAMOUNT() {
		return AMOUNT;
	}

	public void setAMOUNT(String AMOUNT) {
		this.AMOUNT = AMOUNT;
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

	public String getTXNDATE()
	{
		return TXNDATE;
	}

	public void setTXNDATE( String TXNDATE )
	{
		this.TXNDATE = TXNDATE;
	}

	public String getUNLISTED_NAME()
	{
		return UNLISTED_NAME;
	}

	public void setUNLISTED_NAME( String UNLISTED_NAME )
	{
		this.UNLISTED_NAME = UNLISTED_NAME;
	}

	public String getBU()
	{
		return BU;
	}

	public void setBU( String BU )
	{
		this.BU = BU;
	}

	public String getGEOCODE()
	{
		return GEOCODE;
	}

	public void setGEOCODE( String GEOCODE )
	{
		this.GEOCODE = GEOCODE;
	}
}
