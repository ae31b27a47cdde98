/*
 * Holds the rep code and client ID sent under the REPCODE and CLIENTID keys of an inventory
 * request; both are null until set.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InventoryRequestObjectPojo {

@SerializedName("REPCODE")
@Expose
private String rEPCODE;
@SerializedName("CLIENTID")
@Expose
private String cLIENTID;

public String getREPCODE() {
return rEPCODE;
}

public void setREPCODE(String rEPCODE) {
this.rEPCODE = rEPCODE;
}

public String getCLIENTID() {
return cLIENTID;
}

public void setCLIENTID(String cLIENTID) {
this.cLIENTID = cLIENTID;
}

}
