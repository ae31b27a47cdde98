package inc.gb.cp20.repmobile2_3.Models;

/**
 * City code and name pair. Both start as "", so an unset field reads as empty rather than null.
 */
public class NCALocationResponsePOJO {

    private String CITYCODE = "";
    private String CITYNAME = "";


    /**
     * @return The CITYCODE
     */
    public String getCITYCODE() {
        return CITYCODE;
    }

    /**
     * @param CITYCODE The CITYCODE
     */
    public void setCITYCODE(String CITYCODE) {
        this.CITYCODE = CITYCODE;
    }

    /**
     * @return The CITYNAME
     */
    public String getCITYNAME() {
        return CITYNAME;
    }

    /**
     * @param CITYNAME The CITYNAME
     */
    public void setCITYNAME(String CITYNAME) {
        this.CITYNAME = CITYNAME;
    }
}
