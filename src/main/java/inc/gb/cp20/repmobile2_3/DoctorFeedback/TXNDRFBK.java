/*
 * Holds one doctor-feedback answer. The adapter uses the no-argument constructor and sets only the
 * question code and rating, and the activity then builds full copies with the six-argument
 * constructor, adding the shared transaction id, pcode, a key_col string and the operation flag
 * "N". The resulting list goes to insertDrFeedback.
 */
package inc.gb.cp20.repmobile2_3.DoctorFeedback;

public class TXNDRFBK {
    String txnId;
    String pcode;
    String question_CODE;
    String rating;
    String key_col;
    String oprtn;
    /**
     * Defaults to an empty string instead of null; the activity sets "2" on every record it saves.
     */
    String DRAFT = "";

    public TXNDRFBK() {
    }

    /**
     * Leaves DRAFT at its empty default, so callers that need a different value must call setDRAFT
     * afterwards.
     */
    public TXNDRFBK(String txnId, String pcode, String question_CODE, String rating, String key_col, String oprtn) {
        this.txnId = txnId;
        this.pcode = pcode;
        this.question_CODE = question_CODE;
        this.rating = rating;
        this.key_col = key_col;
        this.oprtn = oprtn;
    }

    public String getQuestion_CODE() {
        return question_CODE;
    }

    public void setQuestion_CODE(String question_CODE) {
        this.question_CODE = question_CODE;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public String getKey_col() {
        return key_col;
    }

    public void setKey_col(String key_col) {
        this.key_col = key_col;
    }

    public String getOprtn() {
        return oprtn;
    }

    public void setOprtn(String oprtn) {
        this.oprtn = oprtn;
    }

    public String getDRAFT() {
        return DRAFT;
    }

    public void setDRAFT(String DRAFT) {
        this.DRAFT = DRAFT;
    }
}
