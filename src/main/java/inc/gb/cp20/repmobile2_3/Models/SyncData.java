package inc.gb.cp20.repmobile2_3.Models;

import java.util.List;

/**
 * The three lists start null, not empty, so callers must null-check them before iterating. The
 * fields are public, so the setters are optional. Field names double as keys for any
 * reflection-based serializer.
 */
public class SyncData {

    public List<ContentData> CONTENT;
    public List<PartyData> PARTY;
    public String TXNID;
    public List<TXNGEOSIGN> SIGN;

    /**
     *
     * @return
     * The CONTENT
     */
    public List<ContentData> getCONTENT() {
        return CONTENT;
    }

    /**
     *
     * @param CONTENT
     * The CONTENT
     */
    public void setCONTENT(List<ContentData> CONTENT) {
        this.CONTENT = CONTENT;
    }

    /**
     *
     * @return
     * The PARTY
     */
    public List<PartyData> getPARTY() {
        return PARTY;
    }

    /**
     *
     * @param PARTY
     * The PARTY
     */
    public void setPARTY(List<PartyData> PARTY) {
        this.PARTY = PARTY;
    }

    /**
     *
     * @return
     * The TXNID
     */
    public String getTXNID() {
        return TXNID;
    }

    /**
     *
     * @param TXNID
     * The TXNID
     */
    public void setTXNID(String TXNID) {
        this.TXNID = TXNID;
    }

    /**
     *
     * @return
     * The SIGN
     */
    public List<TXNGEOSIGN> getSIGN() {
        return SIGN;
    }

    /**
     *
     * @param SIGN
     * The SIGN
     */
    public void setSIGN(List<TXNGEOSIGN> SIGN) {
        this.SIGN = SIGN;
    }

}
