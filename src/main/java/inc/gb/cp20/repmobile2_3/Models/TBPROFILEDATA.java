/*
 * Holds one TBPROFILEDATA row as seven Gson-mapped strings (TXNID, FILE_PATH, FILE_NAME, PCODE,
 * DATA_TYPE, STATUS, MODDATE), each under a JSON key equal to its field name. Objects come either
 * from Gson or from the seven-argument constructor. The getters and setters then read and replace
 * single fields.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TBPROFILEDATA {
    @SerializedName("TXNID")
    @Expose
    private String TXNID;
    @SerializedName("FILE_PATH")
    @Expose
    private String FILE_PATH;
    @SerializedName("FILE_NAME")
    @Expose
    private String FILE_NAME;
    @SerializedName("PCODE")
    @Expose
    private String PCODE;
    @SerializedName("DATA_TYPE")
    @Expose
    private String DATA_TYPE;
    @SerializedName("STATUS")
    @Expose
    private String STATUS;
    @SerializedName("MODDATE")
    @Expose
    private String MODDATE;

    /**
     * Leaves every field null. Gson uses this constructor when deserialising, so any key missing
     * from the JSON stays null.
     */
    public TBPROFILEDATA() {
    }

    /**
     * Arguments are assigned by position in field order. All seven are Strings, so swapping two
     * arguments still compiles and stores the values in the wrong fields. super() only runs
     * Object's constructor.
     */
    public TBPROFILEDATA(String txnId, String filePath, String fileName, String pcode, String dataType, String status, String modDate) {
        super();
        this.TXNID = txnId;
        this.FILE_PATH = filePath;
        this.FILE_NAME = fileName;
        this.PCODE = pcode;
        this.DATA_TYPE = dataType;
        this.STATUS = status;
        this.MODDATE = modDate;
    }

    public String getTXNID() {
        return TXNID;
    }

    public void setTXNID(String TXNID) {
        this.TXNID = TXNID;
    }

    public String getFILE_PATH() {
        return FILE_PATH;
    }

    public void setFILE_PATH(String FILE_PATH) {
        this.FILE_PATH = FILE_PATH;
    }

    public String getFILE_NAME() {
        return FILE_NAME;
    }

    public void setFILE_NAME(String FILE_NAME) {
        this.FILE_NAME = FILE_NAME;
    }

    public String getPCODE() {
        return PCODE;
    }

    public void setPCODE(String PCODE) {
        this.PCODE = PCODE;
    }

    public String getDATA_TYPE() {
        return DATA_TYPE;
    }

    public void setDATA_TYPE(String DATA_TYPE) {
        this.DATA_TYPE = DATA_TYPE;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getMODDATE() {
        return MODDATE;
    }

    public void setMODDATE(String MODDATE) {
        this.MODDATE = MODDATE;
    }


}
