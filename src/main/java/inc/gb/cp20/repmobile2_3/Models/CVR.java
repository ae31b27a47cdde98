/*
 * Wraps the list under key TBCVR; it starts empty, so a missing key yields no entries, and the
 * getter returns the live list.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CVR {

    @SerializedName("TBCVR")
    @Expose
    private List<TBCVR> TBCVR = new ArrayList<TBCVR>();

    public List<TBCVR> getTBCVR() {
        return TBCVR;
    }

    public void setTBCVR(List<TBCVR> TBCVR) {
        this.TBCVR = TBCVR;
    }

}
