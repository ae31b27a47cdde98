/*
 * Models an inventory reply: reason phrase, status code, status description and a ResultSet body
 * whose Input list holds InventoryResultSet rows. The nested body has getters only, so its values
 * come from deserialization or from code in the same package.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InventoryResponseObjectPojo {

    @SerializedName("ReasonPhrase")
    @Expose
    private String reasonPhrase;
    /**
     * Boxed Integer, so an absent StatusCode reads as null rather than zero.
     */
    @SerializedName("StatusCode")
    @Expose
    private Integer statusCode;
    @SerializedName("StatusDescription")
    @Expose
    private String statusDescription;
    @SerializedName("ResultSet")
    @Expose
    private ResultSet resultSet = null;

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    public ResultSet getResultSet() {
        return resultSet;
    }

    public void setResultSet(ResultSet resultSet) {
        this.resultSet = resultSet;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    public void setReasonPhrase(String reasonPhrase) {
        this.reasonPhrase = reasonPhrase;
    }

    /**
     * A non-static inner class, so creating one in code needs an enclosing
     * InventoryResponseObjectPojo instance; Input is public while ClientId and Repcode are
     * package-private.
     */
    public class ResultSet {
        @SerializedName("ClientID")
        @Expose
        String ClientId;

        @SerializedName("Repcode")
        @Expose
        String Repcode;

        @SerializedName("Input")
        @Expose
        public List<InventoryResultSet> Input;

        public List<InventoryResultSet> getInput() {
            return Input;
        }

        public String getClientId() {
            return ClientId;
        }

        public String getRepcode() {
            return Repcode;
        }
    }
}
