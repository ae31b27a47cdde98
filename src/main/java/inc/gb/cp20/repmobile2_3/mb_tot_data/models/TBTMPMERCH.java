/*
 * Plain holder for SHELFID, SKUCODE, QTY, TXNID, PCODE, TXNDATE and ENTRYNO, all kept as strings.
 * It carries the same six fields as TXNMERCH plus ENTRYNO, and it is not Serializable.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.models;

public class TBTMPMERCH {

    String SHELFID;
    String SKUCODE;
    String QTY;
    String TXNID;
    String PCODE;
    String TXNDATE;
    String ENTRYNO;

    public String getENTRYNO() {
        return ENTRYNO;
    }

    public void setENTRYNO(String ENTRYNO) {
        this.ENTRYNO = ENTRYNO;
    }

    /**
     * Argument order is SHELFID, SKUCODE, QTY, TXNID, PCODE, TXNDATE, ENTRYNO; since all are
     * Strings, a swap compiles unnoticed.
     */
    public TBTMPMERCH(String SHELFID, String SKUCODE, String QTY, String TXNID, String PCODE, String TXNDATE,String ENTRYNO) {
        this.SHELFID = SHELFID;
        this.SKUCODE = SKUCODE;
        this.QTY = QTY;
        this.TXNID = TXNID;
        this.PCODE = PCODE;
        this.TXNDATE = TXNDATE;
        this.ENTRYNO=ENTRYNO;
    }

    /**
     * Leaves every field null; callers fill them through the setters.
     */
    public TBTMPMERCH() {



    }
    public String getSHELFID() {
        return SHELFID;
    }

    public void setSHELFID(String SHELFID) {
        this.SHELFID = SHELFID;
    }

    public String getSKUCODE() {
        return SKUCODE;
    }

    public void setSKUCODE(String SKUCODE) {
        this.SKUCODE = SKUCODE;
    }

    public String getQTY() {
        return QTY;
    }

    public void setQTY(String QTY) {
        this.QTY = QTY;
    }

    public String getTXNID() {
        return TXNID;
    }

    public void setTXNID(String TXNID) {
        this.TXNID = TXNID;
    }

    public String getPCODE() {
        return PCODE;
    }

    public void setPCODE(String PCODE) {
        this.PCODE = PCODE;
    }

    public String getTXNDATE() {
        return TXNDATE;
    }

    public void setTXNDATE(String TXNDATE) {
        this.TXNDATE = TXNDATE;
    }
}
