package inc.gb.cp20.repmobile2_3.Models;

/**
 * Holds OUT, MESSAGE and TXNID as given to the constructor. There is no no-argument constructor,
 * so every instance starts with all three values, and the setters may replace them later.
 */
public class OutputPOJO {

    private String OUT;
    private String MESSAGE;
    private String TXNID;


    public OutputPOJO(String OUT, String MESSAGE, String TXNID) {
        this.OUT = OUT;
        this.MESSAGE = MESSAGE;
        this.TXNID = TXNID;
    }

    /**
     * @return The OUT
     */
    public String getOUT() {
        return OUT;
    }

    /**
     * @param OUT The OUT
     */
    public void setOUT(String OUT) {
        this.OUT = OUT;
    }

    /**
     * @return The MESSAGE
     */
    public String getMESSAGE() {
        return MESSAGE;
    }

    /**
     * @param MESSAGE The MESSAGE
     */
    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    /**
     * @return The TXNID
     */
    public String getTXNID() {
        return TXNID;
    }

    /**
     * @param TXNID The TXNID
     */
    public void setTXNID(String TXNID) {
        this.TXNID = TXNID;
    }
}
