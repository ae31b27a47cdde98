/*
 * Groups a customer profile as three lists, of BASIC, PERSONAL and BUSINESS blocks, which Gson
 * reads from the JSON arrays under those keys. Each list starts empty, so a missing key gives an
 * empty list rather than null. Getters return the live list, so adding to it changes this object.
 * Setters replace the list reference, and setting null makes the matching getter return null.
 */
package inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Example implements Serializable {

    @SerializedName("BASIC")
    @Expose
    private ArrayList<BASIC> BASIC = new ArrayList<>();
    @SerializedName("PERSONAL")
    @Expose
    private ArrayList<PERSONAL> PERSONAL = new ArrayList<>();

    @SerializedName("BUSINESS")
    @Expose
    private ArrayList<BUSINESS> BUSINESS = new ArrayList<>();


    public ArrayList<BASIC> getBASIC() {
        return BASIC;
    }

    public void setBASIC(ArrayList<BASIC> BASIC) {
        this.BASIC = BASIC;
    }

    public ArrayList<PERSONAL> getPERSONAL() {
        return PERSONAL;
    }

    public void setPERSONAL(ArrayList<PERSONAL> PERSONAL) {
        this.PERSONAL = PERSONAL;
    }

    public ArrayList<BUSINESS> getBUSINESS() {
        return BUSINESS;
    }

    public void setBUSINESS(ArrayList<BUSINESS> BUSINESS) {
        this.BUSINESS = BUSINESS;
    }
}
