/*
 * Wraps a single value read from the DATA key as text; if the key is absent it stays null.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllowDatesRes {
    @SerializedName("DATA")
    @Expose
    private String DATA;

    public String getDATA() {
        return DATA;
    }

    public void setDATA(String DATA) {
        this.DATA = DATA;
    }


}
