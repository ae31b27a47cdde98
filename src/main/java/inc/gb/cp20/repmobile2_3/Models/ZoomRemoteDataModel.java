/*
 * Plain data holder pairing client, rep, business unit and geography codes with a list of meeting
 * rows. Each row is a nested DATA object with start and end time, transaction id and date, a PCODE
 * and the meeting number. The constructor and the setters store the caller's list itself, so later
 * changes to that list show through this object.
 */
package inc.gb.cp20.repmobile2_3.Models;

import java.util.List;

public class ZoomRemoteDataModel {

    private String CLIENTID;
    private String REPCODE;
    private String BU;
    private String GEOCODE;
    private String GEOLEVEL;
    /**
     * Public as well as having a getter and setter, so code can read or replace the list directly;
     * the field shares its name with the nested class.
     */
    public List<DATA> DATA;

    public ZoomRemoteDataModel(String CLIENTID, String REPCODE, String BU, String GEOCODE, String GEOLEVEL, List<DATA> DATA) {
        this.CLIENTID = CLIENTID;
        this.REPCODE = REPCODE;
        this.BU = BU;
        this.GEOCODE = GEOCODE;
        this.GEOLEVEL = GEOLEVEL;
        this.DATA = DATA;
    }

    public String getCLIENTID() {
        return CLIENTID;
    }

    public void setCLIENTID(String CLIENTID) {
        this.CLIENTID = CLIENTID;
    }

    public String getREPCODE() {
        return REPCODE;
    }

    public void setREPCODE(String REPCODE) {
        this.REPCODE = REPCODE;
    }

    public String getBU() {
        return BU;
    }

    public void setBU(String BU) {
        this.BU = BU;
    }

    public String getGEOCODE() {
        return GEOCODE;
    }

    public void setGEOCODE(String GEOCODE) {
        this.GEOCODE = GEOCODE;
    }

    public String getGEOLEVEL() {
        return GEOLEVEL;
    }

    public void setGEOLEVEL(String GEOLEVEL) {
        this.GEOLEVEL = GEOLEVEL;
    }

    /**
     * The type is written as ZoomRemoteDataModel.DATA because the bare name DATA would be
     * ambiguous next to the field of the same name.
     */
    public List<ZoomRemoteDataModel.DATA> getDATA() {
        return DATA;
    }

    public void setDATA(List<ZoomRemoteDataModel.DATA> DATA) {
        this.DATA = DATA;
    }

    /**
     * Static, so rows can be created without an enclosing ZoomRemoteDataModel instance.
     */
    public static class DATA {

        private String START_TIME;
        private String END_TIME;
        private String TXNID;
        private String PCODE;
        private String TXNDATE;
        private String MEETINGNO;

        /**
         * Stores each value exactly as given; no parsing or checking of the time or date strings
         * is done.
         */
        public DATA(String START_TIME, String END_TIME, String TXNID, String PCODE, String TXNDATE, String MEETINGNO) {
            this.START_TIME = START_TIME;
            this.END_TIME = END_TIME;
            this.TXNID = TXNID;
            this.PCODE = PCODE;
            this.TXNDATE = TXNDATE;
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

        public String getMEETINGNO() {
            return MEETINGNO;
        }

        public void setMEETINGNO(String MEETINGNO) {
            this.MEETINGNO = MEETINGNO;
        }
    }
}
