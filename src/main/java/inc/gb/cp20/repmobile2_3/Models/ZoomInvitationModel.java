/*
 * Plain data holder for a Zoom meeting invitation: subject, recipient, times, join link, password
 * and meeting number, plus client and rep codes and optional date and name fields. Both
 * constructors fill the fields, and getters and setters read or replace them afterwards.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class ZoomInvitationModel {
    String SUBJECT;
    String TO_EMAIL;
    String START_TIME;
    String END_TIME;
    String ZOOM_URL;
    String ZOOM_PWD;
    String MEETING_ID;
    String CLIENTID;
    String REPCODE;
    String DATE;
    String DOCTOR_NAME;
    String REP_NAME;

    /**
     * Takes CLIENTID and REPCODE as the last two arguments, after REP_NAME, so callers must pass
     * them in that order rather than in field order.
     */
    public ZoomInvitationModel(String SUBJECT, String TO_EMAIL, String START_TIME, String END_TIME,
                               String ZOOM_URL, String ZOOM_PWD, String MEETING_ID, String DATE,
                               String DOCTOR_NAME, String REP_NAME, String CLIENTID, String REPCODE) {
        this.SUBJECT = SUBJECT;
        this.TO_EMAIL = TO_EMAIL;
        this.START_TIME = START_TIME;
        this.END_TIME = END_TIME;
        this.ZOOM_URL = ZOOM_URL;
        this.ZOOM_PWD = ZOOM_PWD;
        this.MEETING_ID = MEETING_ID;
        this.DATE = DATE;
        this.DOCTOR_NAME = DOCTOR_NAME;
        this.REP_NAME = REP_NAME;
        this.CLIENTID = CLIENTID;
        this.REPCODE = REPCODE;
    }

    /**
     * Leaves DATE, DOCTOR_NAME and REP_NAME null; set them afterwards if a later reader needs
     * them.
     */
    public ZoomInvitationModel(String SUBJECT, String TO_EMAIL, String START_TIME, String END_TIME,
                               String ZOOM_URL, String ZOOM_PWD, String MEETING_ID,String CLIENTID, String REPCODE) {
        this.SUBJECT = SUBJECT;
        this.TO_EMAIL = TO_EMAIL;
        this.START_TIME = START_TIME;
        this.END_TIME = END_TIME;
        this.ZOOM_URL = ZOOM_URL;
        this.ZOOM_PWD = ZOOM_PWD;
        this.MEETING_ID = MEETING_ID;
        // CLIENTID and REPCODE have no getter or setter, so other classes can reach them only
        // through package-level field access.
        this.CLIENTID = CLIENTID;
        this.REPCODE = REPCODE;
    }

    public String getSUBJECT() {
        return SUBJECT;
    }

    public void setSUBJECT(String SUBJECT) {
        this.SUBJECT = SUBJECT;
    }

    public String getTO_EMAIL() {
        return TO_EMAIL;
    }

    public void setTO_EMAIL(String TO_EMAIL) {
        this.TO_EMAIL = TO_EMAIL;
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

    public String getZOOM_URL() {
        return ZOOM_URL;
    }

    public void setZOOM_URL(String ZOOM_URL) {
        this.ZOOM_URL = ZOOM_URL;
    }

    public String getZOOM_PWD() {
        return ZOOM_PWD;
    }

    public void setZOOM_PWD(String ZOOM_PWD) {
        this.ZOOM_PWD = ZOOM_PWD;
    }

    public String getMEETING_ID() {
        return MEETING_ID;
    }

    public void setMEETING_ID(String MEETING_ID) {
        this.MEETING_ID = MEETING_ID;
    }

    public String getDATE() {
        return DATE;
    }

    public void setDATE(String DATE) {
        this.DATE = DATE;
    }

    public String getDOCTOR_NAME() {
        return DOCTOR_NAME;
    }

    public void setDOCTOR_NAME(String DOCTOR_NAME) {
        this.DOCTOR_NAME = DOCTOR_NAME;
    }

    public String getREP_NAME() {
        return REP_NAME;
    }

    public void setREP_NAME(String REP_NAME) {
        this.REP_NAME = REP_NAME;
    }
}
