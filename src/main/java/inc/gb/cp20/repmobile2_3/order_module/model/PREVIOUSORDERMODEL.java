/*
 * Gson-mapped order record with transaction id and date, SKU code, quantity, PCODE and territory
 * code, all as text defaulting to "". Values are kept exactly as the JSON gives them, so
 * ORDERQUANTITY must be parsed by the caller before use.
 */
package inc.gb.cp20.repmobile2_3.order_module.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PREVIOUSORDERMODEL {

    @SerializedName("TXNID")
    @Expose
    String TXNID = "";
    @SerializedName("TXNDATE")
    @Expose
    String TXNDATE = "";
    @SerializedName("SKUCODE")
    @Expose
    String SKUCODE = "";
    @SerializedName("ORDERQUANTITY")
    @Expose
    String ORDERQUANTITY = "";



    @SerializedName("PCODE")
    @Expose
    String PCODE="";
    /**
     * The Java field is TERRITORYCODE but the JSON key is TERRITORY_CODE; renaming the annotation
     * breaks the mapping.
     */
    @SerializedName("TERRITORY_CODE")
    @Expose
    String TERRITORYCODE="";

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


    public String getPCODE() {
        return this.PCODE;
    }

    public void setPCODE(String value) {
        this.PCODE = value;
    }


    public String getTERRITORYCODE() {
        return this.TERRITORYCODE;
    }

    public void setTERRITORYCODE(String value) {
        this.TERRITORYCODE = value;
    }


}
