/*
 * Gson binding for one history date entry: each private field takes the JSON key named in its
 * @SerializedName, and the getters and setters pass values through unchanged. The keys mix cases
 * (txndate, INTIME, Planned, Patchname), and Gson matches them exactly. The annotation strings,
 * not the Java names, must therefore follow the payload. A key missing from the JSON leaves its
 * field null.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.short_history_pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistoryDatesResponse {
    public String getTxndate() {
        return txndate;
    }

    public void setTxndate(String txndate) {
        this.txndate = txndate;
    }

    /**
     * Lowercase key, unlike the upper or mixed case keys around it; changing its case would stop
     * it binding.
     */
    @Expose
    @SerializedName("txndate")
    private String txndate;
    @SerializedName("INTIME")
    @Expose
    private String INTIME;
    @SerializedName("OUTTIME")
    @Expose
    private String OUTTIME;
    @SerializedName("SESSION_NAME")
    @Expose
    private String SESSION_NAME;

    @SerializedName("TXNID")
    @Expose
    private String TXNID;
    /**
     * Planned arrives as a String, so any yes or no test on it is a text comparison.
     */
    @SerializedName("Planned")
    @Expose
    private String Planned;

    public String getTXNID() {
        return TXNID;
    }

    public void setTXNID(String TXNID) {
        this.TXNID = TXNID;
    }

    public String getPlanned() {
        return Planned;
    }

    public void setPlanned(String planned) {
        Planned = planned;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    @SerializedName("Location")
    @Expose
    private String Location;
    @SerializedName("Patchname")
    @Expose
    private String Patchname;

    public String getPatchname() {
        return Patchname;
    }

    public void setPatchname(String patchname) {
        Patchname = patchname;
    }

    public String getINTIME() {
        return INTIME;
    }

    public void setINTIME(String INTIME) {
        this.INTIME = INTIME;
    }

    public String getOUTTIME() {
        return OUTTIME;
    }

    public void setOUTTIME(String OUTTIME) {
        this.OUTTIME = OUTTIME;
    }

    public String getSESSION_NAME() {
        return SESSION_NAME;
    }

    public void setSESSION_NAME(String SESSION_NAME) {
        this.SESSION_NAME = SESSION_NAME;
    }

}
