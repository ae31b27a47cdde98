/*
 * Gson-mapped object with four text fields under the JSON keys CLIENTID, BU, REPCODE and GEOCODE;
 * @Expose keeps them included when Gson is built to serialize only exposed fields. Each defaults
 * to "", so an unset field is written as an empty string, not left out.
 */
package inc.gb.cp20.repmobile2_3.order_module.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderUpdateRequest {
    @SerializedName("CLIENTID")
    @Expose
 String CLIENTID="";

    @SerializedName("BU")
    @Expose
 String BU="";

    @SerializedName("REPCODE")
    @Expose
 String REPCODE="";

    @SerializedName("GEOCODE")
    @Expose
 String GEOCODE="";



    	public String getCLIENTID(){
		return this.CLIENTID;
	}
	public void setCLIENTID(String value){
		this.CLIENTID=value;
	}
        
    	public String getBU(){
		return this.BU;
	}
	public void setBU(String value){
		this.BU=value;
	}
        
    	public String getREPCODE(){
		return this.REPCODE;
	}
	public void setREPCODE(String value){
		this.REPCODE=value;
	}
        
    	public String getGEOCODE(){
		return this.GEOCODE;
	}
	public void setGEOCODE(String value){
		this.GEOCODE=value;
	}
        
}
