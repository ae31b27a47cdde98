/*
 * Groups the values that each written row of one save repeats, as plain get/set pairs that are set
 * once and then read for every row.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.models;

/**
 * Values shared by every row written in one save of the report: draft flag ("1" saved, "2"
 * submitted), save time, position, and whether a TXNCOUNT row goes with each table.
 */
public class CommonDataSave {
    /**
     * String fields default to an empty string, so an unset value reads as empty text rather than
     * null.
     */
    private String DraftValue = "";
    private String DateTime = "";
    private String Lattitude = "";
    private String Longitude = "";
    /**
     * An int rather than a boolean; it starts at 0 and the setter stores any value unchecked, so
     * its readers decide which values count as enabled.
     */
    private int TxnCountFlagEnable = 0;

    public String getDraftValue() {
        return DraftValue;
    }

    public void setDraftValue(String draftValue) {
        DraftValue = draftValue;
    }

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public String getLattitude() {
        return Lattitude;
    }

    public void setLattitude(String lattitude) {
        Lattitude = lattitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public int getTxnCountFlagEnable() {
        return TxnCountFlagEnable;
    }

    public void setTxnCountFlagEnable(int txnCountFlagEnable) {
        TxnCountFlagEnable = txnCountFlagEnable;
    }
}
