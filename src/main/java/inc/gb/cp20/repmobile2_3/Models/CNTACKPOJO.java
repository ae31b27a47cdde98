/*
 * Holds three identifiers set together by the constructor; without annotations, Gson would use the
 * field names as JSON keys.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class CNTACKPOJO {

	private String CLIENTID;	
	private String REPCODE;
	private String ENTRYNO ;
	
	


	public String getCLIENTID() {
		return CLIENTID;
	}

	public void setCLIENTID(String cLIENTID) {
		CLIENTID = cLIENTID;
	}

	public String getREPCODE() {
		return REPCODE;
	}

	public void setREPCODE(String rEPCODE) {
		REPCODE = rEPCODE;
	}

	


	public String getENTRYNO() {
		return ENTRYNO;
	}




	public void setENTRYNO(String eNTRYNO) {
		ENTRYNO = eNTRYNO;
	}




	/**
	 * The only declared constructor; it takes all three values and supplies no defaults.
	 */
	public CNTACKPOJO(String cLIENTID, String rEPCODE, String eNTRYNO) {
		super();
		CLIENTID = cLIENTID;
		REPCODE = rEPCODE;
		ENTRYNO = eNTRYNO;
		
	}
}
