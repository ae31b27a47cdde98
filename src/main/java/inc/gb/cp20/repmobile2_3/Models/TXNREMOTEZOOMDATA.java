/*
 * Groups six text values into one object built in a single constructor call, with a getter and
 * setter for each.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class TXNREMOTEZOOMDATA {
    /**
     * Fields are package-private, so other classes in this package can read or change them
     * directly without going through the setters.
     */
    String START_TIME;
    String END_TIME;
    String TXNID;
    String PCODE;
    String TXNDATE;
    String MEETINGNO;

    /**
     * There is no no-argument constructor, so every creation must pass all six values; all are
     * Strings, so swapped arguments, such as END_TIME before START_TIME, compile without complaint
     * and are stored as given.
     */
    public TXNREMOTEZOOMDATA(String START_TIME, String END_TIME, String TXNID, String PCODE, String TXNDATE,String MEETINGNO) {
        this.START_TIME = START_TIME;
        this.END_TIME = END_TIME;
        this.TXNID = TXNID;
        this.PCODE = PCODE;
        this.TXNDATE = TXNDATE;
        this.MEETINGNO = MEETINGNO;
    }

    public String getMEETINGNO() {
        return MEETINGNO;
    }

    public void setMEETINGNO(String MEETINGNO) {
        this.MEETINGNO = MEETINGNO;
    }

    public String getSTART_TIME() {
        return START_TIME;
    }

    public void setSTART_TIME(String START_TIME) {
        this.START_TIME = START_TIME;
    }

    public String getEND_TIME() {
        return END_TIME;
    }

    public void setEND_TIME(String END_TIME) {
        this.END_TIME = END_TIME;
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
