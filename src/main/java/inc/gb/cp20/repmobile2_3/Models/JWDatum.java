/*
 * Holds one record of four strings mapped to the TXNID, REPCODE, ROLE and USERNAME JSON keys; the
 * Java fields start with a lower-case letter, while the getters and setters keep the upper-case
 * names.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JWDatum {

@SerializedName("TXNID")
@Expose
private String tXNID;
@SerializedName("REPCODE")
@Expose
private String rEPCODE;
@SerializedName("ROLE")
@Expose
private String rOLE;
@SerializedName("USERNAME")
@Expose
private String uSERNAME;

public String getUSERNAME() {
return uSERNAME;
}

public void setUSERNAME(String uSERNAME) {
this.uSERNAME = uSERNAME;
}

public String getROLE() {
return rOLE;
}

public void setROLE(String rOLE) {
this.rOLE = rOLE;
}

public String getREPCODE() {
return rEPCODE;
}

public void setREPCODE(String rEPCODE) {
this.rEPCODE = rEPCODE;
}

public String getTXNID() {
return tXNID;
}

public void setTXNID(String tXNID) {
this.tXNID = tXNID;
}

}
