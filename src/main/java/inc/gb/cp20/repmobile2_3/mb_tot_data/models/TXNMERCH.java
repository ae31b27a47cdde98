/*
 * Plain holder for SHELFID, SKUCODE, QTY, TXNID, PCODE and TXNDATE strings. It has no constructor
 * beyond Java's implicit no-argument one, so every field starts null until set. QTY stays text,
 * unlike TBMERCH, which also keeps a parsed long copy.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.models;

public class TXNMERCH {
    String SHELFID;
    String SKUCODE;
    String QTY;
    String TXNID;
    String PCODE;
    String TXNDATE;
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

    public String getTXNDATE(String TXNDATE) {
        return this.TXNDATE;
    }

    public void setTXNDATE(String TXNDATE) {
        this.TXNDATE = TXNDATE;
    }
}
