package inc.gb.cp20.repmobile2_3.sample_sync;

/**
 * Carries the identifiers of a batch together with OUT and MSG strings. There is no explicit
 * constructor, so every field is null until its setter runs.
 */
public class SampleOutputPOJO {

	String CLIENTID;
	String REPCODE;
	String BATCHNO;
	/**
	 * Free-form string; this class puts no limit on its values.
	 */
	String OUT;
	String MSG;

	/**
	 * @return the cLIENTID
	 */
	public String getCLIENTID() {
		return CLIENTID;
	}

	/**
	 * @param cLIENTID
	 *          the cLIENTID to set
	 */
	public void setCLIENTID(String cLIENTID) {
		CLIENTID = cLIENTID;
	}

	/**
	 * @return the rEPCODE
	 */
	public String getREPCODE() {
		return REPCODE;
	}

	/**
	 * @param rEPCODE
	 *          the rEPCODE to set
	 */
	public void setREPCODE(String rEPCODE) {
		REPCODE = rEPCODE;
	}

	/**
	 * @return the bATCHNO
	 */
	public String getBATCHNO() {
		return BATCHNO;
	}

	/**
	 * @param bATCHNO
	 *          the bATCHNO to set
	 */
	public void setBATCHNO(String bATCHNO) {
		BATCHNO = bATCHNO;
	}

	/**
	 * @return the oUT
	 */
	public String getOUT() {
		return OUT;
	}

	/**
	 * @param oUT
	 *          the oUT to set
	 */
	public void setOUT(String oUT) {
		OUT = oUT;
	}

	/**
	 * @return the mSG
	 */
	public String getMSG() {
		return MSG;
	}

	/**
	 * @param mSG
	 *          the mSG to set
	 */
	public void setMSG(String mSG) {
		MSG = mSG;
	}

}
