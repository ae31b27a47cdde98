/*
 * Models the JSON reply of a service call as a status code, a status description and a ResultSet
 * body, mapped by Gson through @SerializedName keys. The body, ResultSetReference, carries the
 * client and rep codes plus three lists: payload messages, Followup entries and Input rows typed
 * as InventoryResultSet. Every field is a plain holder with a getter and setter, and no method
 * computes or checks anything, so callers must treat each field and each list as possibly null.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import inc.gb.cp20.repmobile2_3.appStartupScreen.ResultSet;

public class GetReferencedDataResponse {
    @SerializedName("StatusDescription")
    @Expose
    private String statusDescription;
    /**
     * Stays null when the reply has no ResultSet key, so the result of getResultSet() must be
     * null-checked before the body is read.
     */
    @SerializedName("ResultSet")
    @Expose
    private ResultSetReference resultSet = null;

    /**
     * Boxed Integer rather than int, so a missing StatusCode reads back as null, and unboxing it
     * into an int comparison without a check throws NullPointerException.
     */
    @SerializedName("StatusCode")
    @Expose
    private Integer statusCode;

    public String getStatusDescription() {
        return statusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    public ResultSetReference getResultSet() {
        return resultSet;
    }

    public void setResultSet(ResultSetReference resultSet) {
        this.resultSet = resultSet;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * One entry of the Followup list; all six values are kept as strings exactly as sent, with no
     * parsing or validation here.
     */
    public static class FollowUp {
        @SerializedName("TYPE")
        @Expose
        private String TYPE;
        @SerializedName("KEY_ID")
        @Expose
        private String KEY_ID;
        @SerializedName("BOTTOM_DIS")
        @Expose
        private String BOTTOM_DIS;
        @SerializedName("TOP_DIS")
        @Expose
        private String TOP_DIS;
        @SerializedName("URL")
        @Expose
        private String URL;
        @SerializedName("COLOUR")
        @Expose
        private String COLOUR;

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }

        public String getKEY_ID() {
            return KEY_ID;
        }

        public void setKEY_ID(String KEY_ID) {
            this.KEY_ID = KEY_ID;
        }

        public String getBOTTOM_DIS() {
            return BOTTOM_DIS;
        }

        public void setBOTTOM_DIS(String BOTTOM_DIS) {
            this.BOTTOM_DIS = BOTTOM_DIS;
        }

        public String getTOP_DIS() {
            return TOP_DIS;
        }

        public void setTOP_DIS(String TOP_DIS) {
            this.TOP_DIS = TOP_DIS;
        }

        public String getURL() {
            return URL;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }

        public String getCOLOUR() {
            return COLOUR;
        }

        public void setCOLOUR(String COLOUR) {
            this.COLOUR = COLOUR;
        }

    }

    public static class ResultSetReference {
        @SerializedName("ClientID")
        @Expose
        private String ClientID;
        @SerializedName("Repcode")
        @Expose
        private String Repcode;
        /**
         * The JSON key payload is read into a field called messages, so the Java name and the wire
         * key differ; each element uses the ResultSet class from the appStartupScreen package, not
         * the nested ResultSet of InventoryResponseObjectPojo.
         */
        @SerializedName("payload")
        @Expose
        private List<ResultSet> messages = null;

        /**
         * The JSON key msg lands in updateMessageStatus, so renaming the field is harmless but
         * changing the annotation changes which key is read.
         */
        @SerializedName("msg")
        @Expose
        private String updateMessageStatus;

        /**
         * Shares its name with the FollowUp class; Java keeps type and variable names apart, so
         * List<FollowUp> still means the nested class. Being public, it can be replaced directly
         * as well as through setFollowUp.
         */
        @SerializedName("Followup")
        @Expose
        public List<FollowUp> FollowUp;

        @SerializedName("Input")
        @Expose
        public List<InventoryResultSet> Input;

        public List<FollowUp> getFollowUp() {
            return FollowUp;
        }

        public void setFollowUp(List<FollowUp> followUp) {
            this.FollowUp = followUp;
        }

        public List<InventoryResultSet> getInput() {
            return Input;
        }

        public void setInput(List<InventoryResultSet> input) {
            this.Input = input;
        }

        public String getUpdateMessageStatus() {
            return updateMessageStatus;
        }

        public void setUpdateMessageStatus(String updateMessageStatus) {
            this.updateMessageStatus = updateMessageStatus;
        }

        public List<ResultSet> getMessages() {
            return messages;
        }

        public void setMessages(List<ResultSet> messages) {
            this.messages = messages;
        }

        public String getClientID() {
            return ClientID;
        }

        public void setClientID(String clientID) {
            this.ClientID = clientID;
        }

        public String getRepcode() {
            return Repcode;
        }

        public void setRepcode(String repcode) {
            this.Repcode = repcode;
        }

    }

}
