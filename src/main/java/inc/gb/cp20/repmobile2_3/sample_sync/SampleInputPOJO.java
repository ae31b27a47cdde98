package inc.gb.cp20.repmobile2_3.sample_sync;

import java.util.ArrayList;

/**
 * Wraps a batch of ReportingDataDO entries with the client, rep and batch identifiers they belong
 * to.
 */
public class SampleInputPOJO {

	String CLIENTID;
	String REPCODE;
	String BATCHNO;
	/**
	 * Unlike the lists inside ReportingDataDO, this has no initializer and is null after the
	 * no-arg constructor.
	 */
	ArrayList<ReportingDataDO> DATA;

	public SampleInputPOJO() {
	}

	/**
	 *@param cLIENTID
	 *@param rEPCODE
	 *@param bATCHNO
	 *@param dATAObj
	 */
	public SampleInputPOJO(String cLIENTID, String rEPCODE, String bATCHNO,
			ArrayList<ReportingDataDO> dATAObj) {
		super();
		CLIENTID = cLIENTID;
		REPCODE = rEPCODE;
		BATCHNO = bATCHNO;
		// Keeps the given list reference; later changes to that list are visible through getDATA.
		DATA = dATAObj;
	}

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
	 * @return the dATA
	 */
	public ArrayList<ReportingDataDO> getDATA() {
		return DATA;
	}

	/**
	 * @param dATA
	 *          the dATA to set
	 */
	public void setDATA(ArrayList<ReportingDataDO> dATA) {
		DATA = dATA;
	}

}
