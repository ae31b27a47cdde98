/*
 * Mutable bean for one route entry: a town and a mode of travel with their ids and names, a
 * reason, deletion state and delete remark, pcode, sequence and tempSeq, a transaction date, a
 * territory code and a unique id. Every String field starts non-null, so getters return non-null
 * values until a setter is given null. Accessors only read and write fields, with nothing
 * validated or derived.
 */
package inc.gb.cp20.repmobile2_3.mb_hotlink_references.model;

public class RouteModel {
    String townName = "", modeOfTravelName = "";
    String townId = "", modeOfTravelId = "", reasonName="", reasonId="", isDeleted = "0";
    boolean isInitialReportingLocation = false;
    String pcode = "", sequence = "", txnDate = "", tempSeq = "";

    /**
     * These codes are the same strings PatchType returns from getValue: DEFAULT "0", MTP "1" and
     * INITIAL "2".
     */
    String initialOrPlanTown = "0"; // 0 : Default, 2: Initial Location, 1: Plan Town In Planning Section
    boolean addCustomer = false;
    String deleteRemark = "", deleteRemarkCode = "",customerUpdated = "0";
    /**
     * Starts at "0" rather than empty, so a territory that was never set reads as "0".
     */
    String TERRITORY_CODE = "0";
    private String isNCATOWN = "";
    private String uniqueId = "";

    public RouteModel() {
    }


    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getModeOfTravelName() {
        return modeOfTravelName;
    }

    public void setModeOfTravelName(String modeOfTravelName) {
        this.modeOfTravelName = modeOfTravelName;
    }

    public String getCustomerUpdated() {
        return customerUpdated;
    }

    public void setCustomerUpdated(String customerUpdated) {
        this.customerUpdated = customerUpdated;
    }

    public String getTERRITORY_CODE() {
        return TERRITORY_CODE;
    }

    public void setTERRITORY_CODE(String TERRITORY_CODE) {
        this.TERRITORY_CODE = TERRITORY_CODE;
    }


    public String getTownId() {
        return townId;
    }

    public void setTownId(String townId) {
        this.townId = townId;
    }

    public String getModeOfTravelId() {
        return modeOfTravelId;
    }

    public void setModeOfTravelId(String modeOfTravelId) {
        this.modeOfTravelId = modeOfTravelId;
    }

    public String getReasonName() {
        return reasonName;
    }

    public void setReasonName(String reasonName) {
        this.reasonName = reasonName;
    }

    public String getReasonId() {
        return reasonId;
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    /**
     * Despite the is prefix, this returns the String flag, not a boolean; getIsDeleted returns the
     * same field.
     */
    public String isDeleted() {
        return this.isDeleted;
    }

    /**
     * Writes the same field as setIsDeleted, so whichever setter runs last wins.
     */
    public void setDeleted(String deleted) {
        this.isDeleted = deleted;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getTxnDate() {
        return txnDate;
    }

    public void setTxnDate(String txnDate) {
        this.txnDate = txnDate;
    }

    public String getTempSeq() {
        return tempSeq;
    }

    public void setTempSeq(String tempSeq) {
        this.tempSeq = tempSeq;
    }

    public String getInitialOrPlanTown() {
        return initialOrPlanTown;
    }

    /**
     * Accepts any string; nothing limits the value to the three codes listed on the field.
     */
    public void setInitialOrPlanTown(String initialOrPlanTown) {
        this.initialOrPlanTown = initialOrPlanTown;
    }

    public String getIsDeleted() {
        return this.isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public boolean isAddCustomer() {
        return addCustomer;
    }

    public void setAddCustomer(boolean addCustomer) {
        this.addCustomer = addCustomer;
    }


    public String getDeleteRemark() {
        return deleteRemark;
    }

    public void setDeleteRemark(String deleteRemark) {
        this.deleteRemark = deleteRemark;
    }

    public String getDeleteRemarkCode() {
        return deleteRemarkCode;
    }

    public void setDeleteRemarkCode(String deleteRemarkCode) {
        this.deleteRemarkCode = deleteRemarkCode;
    }

    /**
     * The setter's name differs in case from getIsNCATOWN, but both use the isNCATOWN field.
     */
    public void setIsNCATown(String isNcaTown){
        this.isNCATOWN = isNcaTown;
    }

    public String getIsNCATOWN(){
        return this.isNCATOWN;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }


}
