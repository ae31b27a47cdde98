/*
 * The first three fields have getters only and are filled when the answer is parsed. STATUS alone
 * has a setter, so it is the only value the device changes on a row.
 */
package inc.gb.cp20.repmobile2_3.Models;

/**
 * One row of the content list: ENTRYNO is the TBDPG entry, PATH the zip URL, FILE_SIZE its size
 * in KB. STATUS is set on the device to show the download progress of the row.
 */
public class IRCSFResponsePOJO {

    private String ENTRYNO;
    private String PATH;
    /**
     * A string, so the caller must parse it before adding or comparing sizes. A missing value
     * stays null.
     */
    private String FILE_SIZE;
    private String STATUS;

    public String getENTRYNO() {
        return ENTRYNO;
    }

    public String getPATH() {
        return PATH;
    }

    public String getFILE_SIZE() {
        return FILE_SIZE;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }
}
