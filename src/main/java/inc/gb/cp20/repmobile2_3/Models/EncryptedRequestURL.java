/*
 * Wraps two strings under the JSON keys Key and dataObj, whose case must match exactly as written.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EncryptedRequestURL {

    /**
     * Neither field has a default, so both stay null until set.
     */
    @SerializedName("Key")
    @Expose
    private String key;
    @SerializedName("dataObj")
    @Expose
    private String dataObj;

    public String getDataObj() {
        return dataObj;
    }

    public void setDataObj(String dataObj) {
        this.dataObj = dataObj;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

}
