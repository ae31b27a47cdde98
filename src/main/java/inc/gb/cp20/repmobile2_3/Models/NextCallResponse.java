/*
 * Gson model for a next-call service reply. The top level carries a status code, a description and
 * a reason phrase. A ResultSet holds the NCList entries, the NCJWList and NCCList lists, an
 * OutCode and a message. Each field binds to the JSON key named in its @SerializedName, and any
 * key missing from the reply leaves its field null.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NextCallResponse {

    @SerializedName("ResultSet")
    @Expose
    private ResultSet resultSet;
    @SerializedName("ReasonPhrase")
    @Expose
    private String reasonPhrase;
    /**
     * A boxed Integer, so a missing StatusCode gives null. Compare with equals or check for null
     * first, because unboxing null to int throws NullPointerException.
     */
    @SerializedName("StatusCode")
    @Expose
    private Integer statusCode;
    @SerializedName("StatusDescription")
    @Expose
    private String statusDescription;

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
     * Non-static inner class: creating one in code needs an enclosing response, written as
     * response.new ResultSet().
     */
    public class ResultSet {

        @SerializedName("NCList")
        @Expose
        private List<NCLIST> nCList = null;
        @SerializedName("NCJWList")
        @Expose
        private List<TBJWUSER> nCJWList = null;
        @SerializedName("NCCList")
        @Expose
        private List<TBACC> nCCList = null;
        /**
         * OutCode is also a boxed Integer and is null when the key is absent.
         */
        @SerializedName("OutCode")
        @Expose
        private Integer outCode;
        @SerializedName("Msg")
        @Expose
        private String msg;

        public List<NCLIST> getNCList() {
            return nCList;
        }

        public void setNCList(List<NCLIST> nCList) {
            this.nCList = nCList;
        }

        public List<TBJWUSER> getNCJWList() {
            return nCJWList;
        }

        public void setNCJWList(List<TBJWUSER> nCJWList) {
            this.nCJWList = nCJWList;
        }

        public List<TBACC> getNCCList() {
            return nCCList;
        }

        public void setNCCList(List<TBACC> nCCList) {
            this.nCCList = nCCList;
        }

        public Integer getOutCode() {
            return outCode;
        }

        public void setOutCode(Integer outCode) {
            this.outCode = outCode;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

    }


    /**
     * One NCList row. The fields use lower-case Java names, the JSON keys are upper case, and the
     * accessors use upper-case names such as getPCODE. When tracing a value, go by the annotation
     * key, not the field name. Like ResultSet, it is an inner class tied to an enclosing response.
     */
    public class NCLIST {

        @SerializedName("PCODE")
        @Expose
        private String pcode;
        @SerializedName("ENTRYNO")
        @Expose
        private String entryNo;
        @SerializedName("PLANDATE")
        @Expose
        private String plandate;
        @SerializedName("TIME")
        @Expose
        private String time;
        @SerializedName("ACTION")
        @Expose
        private String action;
        @SerializedName("REASON")
        @Expose
        private String reason;
        @SerializedName("CALL_OBJECTIVE")
        @Expose
        private String callObjective;
        @SerializedName("REMARKS")
        @Expose
        private String remark;
        /**
         * REASONTITLE and ACTIONTITLE arrive as keys separate from REASON and ACTION. Neither
         * value is derived from the other here.
         */
        @SerializedName("REASONTITLE")
        @Expose
        private String reasonTitle;
        @SerializedName("ACTIONTITLE")
        @Expose
        private String actionTitle;

        /**
         * ENTRYNO is read from its own key and is the only field here without a counterpart in
         * NextCallModel.Maindata.
         */
        public String getENTRYNO() {
            return entryNo;
        }

        public void setENTRYNO(String entryNo) {
            this.entryNo = entryNo;
        }

        public String getPCODE() {
            return pcode;
        }

        public void setPCODE(String pcode) {
            this.pcode = pcode;
        }

        public String getPLANDATE() {
            return plandate;
        }

        public void setPLANDATE(String plandate) {
            this.plandate = plandate;
        }

        public String getACTION() {
            return action;
        }

        public void setACTION(String action) {
            this.action = action;
        }

        public String getACTIONTITLE() {
            return actionTitle;
        }

        public void setACTIONTITLE(String actionTitle) {
            this.actionTitle = actionTitle;
        }

        public String getTIME() {
            return time;
        }

        public void setTIME(String time) {
            this.time = time;
        }


        public String getREASON() {
            return reason;
        }

        public void setREASON(String reason) {
            this.reason = reason;
        }

        public String getREASONTITLE() {
            return reasonTitle;
        }

        public void setREASONTITLE(String reasonTitle) {
            this.reasonTitle = reasonTitle;
        }

        public String getCALLOBJECTIVE() {
            return callObjective;
        }

        public void setCALLOBJECTIVE(String callObjective) {
            this.callObjective = callObjective;
        }

        public String getREMARKS() {
            return remark;
        }

        public void setREMARKS(String remark) {
            this.remark = remark;
        }

    }


}
