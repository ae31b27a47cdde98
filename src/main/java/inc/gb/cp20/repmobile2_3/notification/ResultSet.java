/*
 * Holds one record parsed by Gson from a JSON object, with a getter and setter per field and no
 * other logic. Each String field is filled from the key named in its @SerializedName annotation.
 * Keys are matched case-sensitively, so a key that is absent or spelled differently in the payload
 * leaves its field null. Gson reads a JSON number or boolean into these String fields as its text.
 * Every field carries both @Expose and @SerializedName, so the same fields are mapped whether or
 * not Gson is built to exclude unannotated fields.
 */
package inc.gb.cp20.repmobile2_3.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultSet {

    /**
     * Filled from the "PCode" key; the accessors getPCode and setPCode use an upper-case P while
     * the field itself starts lower-case.
     */
    @SerializedName("PCode")
    @Expose
    private String pCode;
    @SerializedName("ReqDate")
    @Expose
    private String reqDate;

    @SerializedName("CrdDate")
    @Expose
    private String crdDate;
    @SerializedName("RepName")
    @Expose
    private String repName;
    @SerializedName("Location")
    @Expose
    private String location;
    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("Details")
    @Expose
    private String details;
    @SerializedName("TxnEntryNo")
    @Expose
    private String txnEntryNo;

    public String getCrdDate() {
        return crdDate;
    }

    public void setCrdDate(String crdDate) {
        this.crdDate = crdDate;
    }

    public String getRepName() {
        return repName;
    }

    public void setRepName(String repName) {
        this.repName = repName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getTxnEntryNo() {
        return txnEntryNo;
    }

    public void setTxnEntryNo(String txnEntryNo) {
        this.txnEntryNo = txnEntryNo;
    }

    /**
     * Returns null until Gson or setPCode assigns a value, since the field has no default.
     */
    public String getPCode() {
        return pCode;
    }

    public void setPCode(String pCode) {
        this.pCode = pCode;
    }

    public String getReqDate() {
        return reqDate;
    }

    public void setReqDate(String reqDate) {
        this.reqDate = reqDate;
    }

    /**
     * This second group of fields is declared after the first group's accessors; declaration order
     * has no effect on how Gson maps them.
     */
    @Expose
    @SerializedName("FromUser")
    private String fromUser;
    @Expose
    @SerializedName("FromUserName")
    private String fromUserName;
    @Expose
    @SerializedName("Reason")
    private String reason;
    @Expose
    @SerializedName("Flag")
    private String flag;
    @Expose
    @SerializedName("TxnType")
    private String txnType;
    @Expose
    @SerializedName("TrCode")
    private String trCode;
    /**
     * Mapped from "PSName"; the accessor pair getPSName/setPSName follows the key rather than the
     * field's lower-case p.
     */
    @Expose
    @SerializedName("PSName")
    private String pSName;
    @Expose
    @SerializedName("ReqType")
    private String reqType;
    /**
     * The key is "Repcode" with a lower-case c, so a payload sending "RepCode" would not fill this
     * field.
     */
    @Expose
    @SerializedName("Repcode")
    private String repcode;
    @Expose
    @SerializedName("Bu")
    private String bu;
    /**
     * Underscored keys such as "Territory_Code", "Bu_Name", "Approval_Value" and "Approval_Level"
     * reach their camel-case fields only through these annotations; renaming the field keeps the
     * mapping, but changing the annotation string breaks it.
     */
    @Expose
    @SerializedName("Territory_Code")
    private String territoryCode;
    @Expose
    @SerializedName("Bu_Name")
    private String buName;
    /**
     * Kept as a String even when the payload sends a number, so any arithmetic on it needs an
     * explicit parse by the caller.
     */
    @Expose
    @SerializedName("Approval_Value")
    private String approvalValue;
    @Expose
    @SerializedName("Approval_Level")
    private String approvalLevel;
    @Expose
    @SerializedName("DocType")
    private String docType;
    @Expose
    @SerializedName("MenuCode")
    private String menuCode;

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getTxnType() {
        return txnType;
    }

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }

    public String getTrCode() {
        return trCode;
    }

    public void setTrCode(String trCode) {
        this.trCode = trCode;
    }

    public String getPSName() {
        return pSName;
    }

    public void setPSName(String pSName) {
        this.pSName = pSName;
    }

    public String getReqType() {
        return reqType;
    }

    public void setReqType(String reqType) {
        this.reqType = reqType;
    }

    public String getRepcode() {
        return repcode;
    }

    public void setRepcode(String repcode) {
        this.repcode = repcode;
    }

    public String getBu() {
        return bu;
    }

    public void setBu(String bu) {
        this.bu = bu;
    }

    public String getTerritoryCode() {
        return territoryCode;
    }

    public void setTerritoryCode(String territoryCode) {
        this.territoryCode = territoryCode;
    }

    public String getBuName() {
        return buName;
    }

    public void setBuName(String buName) {
        this.buName = buName;
    }

    public String getApprovalValue() {
        return approvalValue;
    }

    public void setApprovalValue(String approvalValue) {
        this.approvalValue = approvalValue;
    }

    public String getApprovalLevel() {
        return approvalLevel;
    }

    public void setApprovalLevel(String approvalLevel) {
        this.approvalLevel = approvalLevel;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }
}
