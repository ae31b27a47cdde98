package inc.gb.cp20.repmobile2_3.sample_sync;

import inc.gb.cp20.repmobile2_3.DoctorFeedback.TXNDRFBK;
import inc.gb.cp20.repmobile2_3.Models.TXNACTPOINT;
import inc.gb.cp20.repmobile2_3.Models.TXNADDCHEM;
import inc.gb.cp20.repmobile2_3.Models.TXNADDDOC;
import inc.gb.cp20.repmobile2_3.Models.TXNADDSTK;
import inc.gb.cp20.repmobile2_3.Models.TXNBRNDPOSITION;
import inc.gb.cp20.repmobile2_3.Models.TXNCAMP;
import inc.gb.cp20.repmobile2_3.Models.TXNCAMPDTL;
import inc.gb.cp20.repmobile2_3.Models.TXNCONSENT;
import inc.gb.cp20.repmobile2_3.Models.TXNCUSTOBSVTN;
import inc.gb.cp20.repmobile2_3.Models.TXNCUSTOMER;
import inc.gb.cp20.repmobile2_3.Models.TXNCUSTVALIDATE;
import inc.gb.cp20.repmobile2_3.Models.TXNFEEDBCK;
import inc.gb.cp20.repmobile2_3.Models.TXNINPUTS;
import inc.gb.cp20.repmobile2_3.Models.TXNJW;
import inc.gb.cp20.repmobile2_3.Models.TXNLOG;
import inc.gb.cp20.repmobile2_3.Models.TXNMDETAIL;
import inc.gb.cp20.repmobile2_3.Models.TXNMDETAILPAGE;
import inc.gb.cp20.repmobile2_3.Models.TXNORDER;
import inc.gb.cp20.repmobile2_3.Models.TXNOTHER;
import inc.gb.cp20.repmobile2_3.Models.TXNRCPA;
import inc.gb.cp20.repmobile2_3.Models.TXNRCPADTL;
import inc.gb.cp20.repmobile2_3.Models.TXNSAMPLE;
import inc.gb.cp20.repmobile2_3.Models.TXNSGP;
import inc.gb.cp20.repmobile2_3.Models.TXNUSRPROF;
import inc.gb.cp20.repmobile2_3.Models.TXNVISIT;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.TXNREPFBK;

import java.util.ArrayList;

/**
 * Holds one transaction's records, keyed by TXNID, as one list per record kind. Each field is
 * named exactly after its element type. In expression context the simple name therefore resolves
 * to the field, not the class, so static members of those classes need the fully qualified name
 * here.
 */
public class ReportingDataDO {
	/**
	 * Has no default, so it stays null until setTXNID is called.
	 */
	String TXNID;
	/**
	 * Every list starts empty rather than null, so a getter returns null only after a setter was
	 * given null.
	 */
	ArrayList<TXNVISIT> TXNVISIT = new ArrayList<TXNVISIT>();
	ArrayList<TXNJW> TXNJW = new ArrayList<TXNJW>();
	ArrayList<TXNMDETAIL> TXNMDETAIL = new ArrayList<TXNMDETAIL>();
	ArrayList<TXNMDETAILPAGE> TXNMDETAILPAGE = new ArrayList<TXNMDETAILPAGE>();

	ArrayList<TXNSAMPLE> TXNSAMPLE = new ArrayList<TXNSAMPLE>();
	ArrayList<TXNINPUTS> TXNINPUTS = new ArrayList<TXNINPUTS>();
	ArrayList<TXNORDER> TXNORDER = new ArrayList<TXNORDER>();
	ArrayList<TXNFEEDBCK> TXNFEEDBCK = new ArrayList<TXNFEEDBCK>();

	ArrayList<TXNACTPOINT> TXNACTPOINT = new ArrayList<TXNACTPOINT>();
	ArrayList<TXNRCPA> TXNRCPA = new ArrayList<TXNRCPA>();
	ArrayList<TXNRCPADTL> TXNRCPADTL = new ArrayList<TXNRCPADTL>();
	ArrayList<TXNCUSTOMER> TXNCUSTOMER = new ArrayList<TXNCUSTOMER>();
	ArrayList<TXNOTHER> TXNOTHER = new ArrayList<TXNOTHER>();

	ArrayList<TXNCAMP> TXNCAMP = new ArrayList<TXNCAMP>();
	ArrayList<TXNCAMPDTL> TXNCAMPDTL = new ArrayList<TXNCAMPDTL>();

	ArrayList<TXNCONSENT> TXNCONSENT = new ArrayList<TXNCONSENT>();
	ArrayList<TXNDRFBK> TXNDRFBK = new ArrayList<TXNDRFBK>();
	ArrayList<TXNUSRPROF> TXNUSRPROF = new ArrayList<TXNUSRPROF>();
	ArrayList<TXNLOG> TXNLOG = new ArrayList<TXNLOG>();
	ArrayList<TXNADDDOC> TXNADDDOC = new ArrayList<TXNADDDOC>();
	ArrayList<TXNADDCHEM> TXNADDCHEM = new ArrayList<TXNADDCHEM>();
	ArrayList<TXNADDSTK> TXNADDSTK = new ArrayList<TXNADDSTK>();
	ArrayList<TXNREPFBK> TXNREPFBK = new ArrayList<TXNREPFBK>();
	ArrayList<TXNCUSTOBSVTN> TXNCUSTOBSVTN = new ArrayList<TXNCUSTOBSVTN>();
	ArrayList<TXNCUSTVALIDATE> TXNCUSTVALIDATE = new ArrayList<TXNCUSTVALIDATE>();
    /**
     * Same element type as TXNACTPOINT but a separate list. Adding to or replacing one never
     * changes the other.
     */
    ArrayList<TXNACTPOINT> ACTPOINT = new ArrayList<TXNACTPOINT>();
	ArrayList<TXNBRNDPOSITION> TXNBRNDPOSITION = new ArrayList<TXNBRNDPOSITION>();
	ArrayList<TXNSGP> TXNSGP = new ArrayList<TXNSGP>();

	  /**
	   * @return the tXNSGP
	   */
	  public ArrayList<TXNSGP> getTXNSGP() {
	    // Returns the stored list itself, not a copy, so callers that add or remove items change
	    // this object's contents.
	    return TXNSGP;
	  }

	  /**
	   * @param tXNSGP the tXNSGP to set
	   */
	  public void setTXNSGP(ArrayList<TXNSGP> tXNSGP) {
	    // Stores the caller's list reference without copying or null-checking. Later changes the
	    // caller makes to that list show up here, and passing null replaces the empty default with
	    // null.
	    TXNSGP = tXNSGP;
	  }

	/**
	 * @return the tXNBRNDPOSITION
	 */
	public ArrayList<TXNBRNDPOSITION> getTXNBRNDPOSITION() {
		return TXNBRNDPOSITION;
	}

	/**
	 * @param tXNBRNDPOSITION
	 *          the tXNBRNDPOSITION to set
	 */
	public void setTXNBRNDPOSITION(ArrayList<TXNBRNDPOSITION> tXNBRNDPOSITION) {
		TXNBRNDPOSITION = tXNBRNDPOSITION;
	}

	/**
	 * @return the tXNID
	 */
	public String getTXNID() {
		// Null unless set, since the field has no initializer.
		return TXNID;
	}

	/**
	 * @param tXNID
	 *          the tXNID to set
	 */
	public void setTXNID(String tXNID) {
		TXNID = tXNID;
	}

	/**
	 * @return the tXNVISIT
	 */
	public ArrayList<TXNVISIT> getTXNVISIT() {
		return TXNVISIT;
	}

	/**
	 * @param tXNVISIT
	 *          the tXNVISIT to set
	 */
	public void setTXNVISIT(ArrayList<TXNVISIT> tXNVISIT) {
		TXNVISIT = tXNVISIT;
	}

	/**
	 * @return the tXNSAMPLE
	 */
	public ArrayList<TXNSAMPLE> getTXNSAMPLE() {
		return TXNSAMPLE;
	}

	/**
	 * @param tXNSAMPLE
	 *          the tXNSAMPLE to set
	 */
	public void setTXNSAMPLE(ArrayList<TXNSAMPLE> tXNSAMPLE) {
		TXNSAMPLE = tXNSAMPLE;
	}

	/**
	 * @return the tXNINPUTS
	 */
	public ArrayList<TXNINPUTS> getTXNINPUTS() {
		return TXNINPUTS;
	}

	/**
	 * @param tXNINPUTS
	 *          the tXNINPUTS to set
	 */
	public void setTXNINPUTS(ArrayList<TXNINPUTS> tXNINPUTS) {
		TXNINPUTS = tXNINPUTS;
	}

	/**
	 * @return the tXNORDER
	 */
	public ArrayList<TXNORDER> getTXNORDER() {
		return TXNORDER;
	}

	/**
	 * @param tXNORDER
	 *          the tXNORDER to set
	 */
	public void setTXNORDER(ArrayList<TXNORDER> tXNORDER) {
		TXNORDER = tXNORDER;
	}

	/**
	 * @return the tXNJW
	 */
	public ArrayList<TXNJW> getTXNJW() {
		return TXNJW;
	}

	/**
	 * @param tXNJW
	 *          the tXNJW to set
	 */
	public void setTXNJW(ArrayList<TXNJW> tXNJW) {
		TXNJW = tXNJW;
	}

	/**
	 * @return the tXNCAMP
	 */
	public ArrayList<TXNCAMP> getTXNCAMP() {
		return TXNCAMP;
	}

	/**
	 * @param tXNCAMP
	 *          the tXNCAMP to set
	 */
	public void setTXNCAMP(ArrayList<TXNCAMP> tXNCAMP) {
		TXNCAMP = tXNCAMP;
	}

	/**
	 * @return the tXNCAMPDTL
	 */
	public ArrayList<TXNCAMPDTL> getTXNCAMPDTL() {
		return TXNCAMPDTL;
	}

	/**
	 * @param tXNCAMPDTL
	 *          the tXNCAMPDTL to set
	 */
	public void setTXNCAMPDTL(ArrayList<TXNCAMPDTL> tXNCAMPDTL) {
		TXNCAMPDTL = tXNCAMPDTL;
	}

	/**
	 * @return the tXNMDETAIL
	 */
	public ArrayList<TXNMDETAIL> getTXNMDETAIL() {
		return TXNMDETAIL;
	}

	/**
	 * @param tXNMDETAIL
	 *          the tXNMDETAIL to set
	 */
	public void setTXNMDETAIL(ArrayList<TXNMDETAIL> tXNMDETAIL) {
		TXNMDETAIL = tXNMDETAIL;
	}

	/**
	 * @return the tXNMDETAILPAGE
	 */
	public ArrayList<TXNMDETAILPAGE> getTXNMDETAILPAGE() {
		return TXNMDETAILPAGE;
	}

	/**
	 * @param tXNMDETAILPAGE
	 *          the tXNMDETAILPAGE to set
	 */
	public void setTXNMDETAILPAGE(ArrayList<TXNMDETAILPAGE> tXNMDETAILPAGE) {
		TXNMDETAILPAGE = tXNMDETAILPAGE;
	}

	/**
	 * @return the tXNFEEDBCK
	 */
	public ArrayList<TXNFEEDBCK> getTXNFEEDBCK() {
		return TXNFEEDBCK;
	}

	/**
	 * @param tXNFEEDBCK
	 *          the tXNFEEDBCK to set
	 */
	public void setTXNFEEDBCK(ArrayList<TXNFEEDBCK> tXNFEEDBCK) {
		TXNFEEDBCK = tXNFEEDBCK;
	}

	/**
	 * @return the tXNACTPOINT
	 */
	public ArrayList<TXNACTPOINT> getTXNACTPOINT() {
		return TXNACTPOINT;
	}

	/**
	 * @param tXNACTPOINT
	 *          the tXNACTPOINT to set
	 */
	public void setTXNACTPOINT(ArrayList<TXNACTPOINT> tXNACTPOINT) {
		TXNACTPOINT = tXNACTPOINT;
	}

	/**
	 * @return the tXNRCPA
	 */
	public ArrayList<TXNRCPA> getTXNRCPA() {
		return TXNRCPA;
	}

	/**
	 * @param tXNRCPA
	 *          the tXNRCPA to set
	 */
	public void setTXNRCPA(ArrayList<TXNRCPA> tXNRCPA) {
		TXNRCPA = tXNRCPA;
	}

	/**
	 * @return the tXNRCPADTL
	 */
	public ArrayList<TXNRCPADTL> getTXNRCPADTL() {
		return TXNRCPADTL;
	}

	/**
	 * @param tXNRCPADTL
	 *          the tXNRCPADTL to set
	 */
	public void setTXNRCPADTL(ArrayList<TXNRCPADTL> tXNRCPADTL) {
		TXNRCPADTL = tXNRCPADTL;
	}

	/**
	 * @return the tXNCUSTOMER
	 */
	public ArrayList<TXNCUSTOMER> getTXNCUSTOMER() {
		return TXNCUSTOMER;
	}

	/**
	 * @param tXNCUSTOMER
	 *          the tXNCUSTOMER to set
	 */
	public void setTXNCUSTOMER(ArrayList<TXNCUSTOMER> tXNCUSTOMER) {
		TXNCUSTOMER = tXNCUSTOMER;
	}

	/**
	 * @return the tXNOTHER
	 */
	public ArrayList<TXNOTHER> getTXNOTHER() {
		return TXNOTHER;
	}

	/**
	 * @param tXNOTHER
	 *          the tXNOTHER to set
	 */
	public void setTXNOTHER(ArrayList<TXNOTHER> tXNOTHER) {
		TXNOTHER = tXNOTHER;
	}

	/**
	 * @return the tXNCONSENT
	 */
	public ArrayList<TXNCONSENT> getTXNCONSENT() {
		return TXNCONSENT;
	}

	/**
	 * @param tXNCONSENT
	 *          the tXNCONSENT to set
	 */
	public void setTXNCONSENT(ArrayList<TXNCONSENT> tXNCONSENT) {
		TXNCONSENT = tXNCONSENT;
	}

	/**
	 * @return the tXNDRFBK
	 */
	public ArrayList<TXNDRFBK> getTXNDRFBK() {
		return TXNDRFBK;
	}

	/**
	 * @param tXNDRFBK
	 *          the tXNDRFBK to set
	 */
	public void setTXNDRFBK(ArrayList<TXNDRFBK> tXNDRFBK) {
		TXNDRFBK = tXNDRFBK;
	}

	/**
	 * @return the TXNUSRPROF
	 */
	public ArrayList<TXNUSRPROF> getTXNUSRPROF() {
		return TXNUSRPROF;
	}

	/**
	 * @param tXNUSRPROF
	 *          the TXNUSRPROF to set
	 */
	public void setTXNUSRPROF(ArrayList<TXNUSRPROF> tXNUSRPROF) {
		// The "this." is optional here because the parameter differs from the field in case.
		this.TXNUSRPROF = tXNUSRPROF;
	}

	/**
	 * @return the TXNLOG
	 */
	public ArrayList<TXNLOG> getTXNLOG() {
		return TXNLOG;
	}

	/**
	 * @param tXNLOG
	 *          the tXNLOG to set
	 */
	public void setTXNLOG(ArrayList<TXNLOG> tXNLOG) {
		TXNLOG = tXNLOG;
	}

	/**
	 * @return the tXNADDDOC
	 */
	public ArrayList<TXNADDDOC> getTXNADDDOC() {
		return TXNADDDOC;
	}

	/**
	 * @param tXNADDDOC
	 *          the tXNADDDOC to set
	 */
	public void setTXNADDDOC(ArrayList<TXNADDDOC> tXNADDDOC) {
		TXNADDDOC = tXNADDDOC;
	}

	/**
	 * @return the tXNADDCHEM
	 */
	public ArrayList<TXNADDCHEM> getTXNADDCHEM() {
		return TXNADDCHEM;
	}

	/**
	 * @param tXNADDCHEM
	 *          the tXNADDCHEM to set
	 */
	public void setTXNADDCHEM(ArrayList<TXNADDCHEM> tXNADDCHEM) {
		TXNADDCHEM = tXNADDCHEM;
	}

	/**
	 * @return the tXNADDSTK
	 */
	public ArrayList<TXNADDSTK> getTXNADDSTK() {
		return TXNADDSTK;
	}

	/**
	 * @param tXNADDSTK
	 *          the tXNADDSTK to set
	 */
	public void setTXNADDSTK(ArrayList<TXNADDSTK> tXNADDSTK) {
		TXNADDSTK = tXNADDSTK;
	}

	/**
	 * @return the tXNREPFBK
	 */
	public ArrayList<TXNREPFBK> getTXNREPFBK() {
		return TXNREPFBK;
	}

	/**
	 * @param tXNREPFBK
	 *          the tXNREPFBK to set
	 */
	public void setTXNREPFBK(ArrayList<TXNREPFBK> tXNREPFBK) {
		TXNREPFBK = tXNREPFBK;
	}

	/**
	 * @return the TXNCUSTOBSVTN
	 */
	public ArrayList<TXNCUSTOBSVTN> getTXNCUSTOBSVTN() {
		return TXNCUSTOBSVTN;
	}

	/**
	 * @param tXNCUSTOBSVTN
	 *          the TXNCUSTOBSVTN to set
	 */
	public void setTXNCUSTOBSVTN(ArrayList<TXNCUSTOBSVTN> tXNCUSTOBSVTN) {
		TXNCUSTOBSVTN = tXNCUSTOBSVTN;
	}

	/**
	 * @return the TXNCUSTVALIDATE
	 */
	public ArrayList<TXNCUSTVALIDATE> getTXNCUSTVALIDATE() {
		return TXNCUSTVALIDATE;
	}

	/**
	 * @param tXNCUSTVALIDATE
	 *          the TXNCUSTVALIDATE to set
	 */
	public void setTXNCUSTVALIDATE(ArrayList<TXNCUSTVALIDATE> tXNCUSTVALIDATE) {
		TXNCUSTVALIDATE = tXNCUSTVALIDATE;
	}

	/**
	 * Accessor for the second TXNACTPOINT-typed list, independent of getTXNACTPOINT.
	 */
	public ArrayList<TXNACTPOINT> getACTPOINT() {
		return ACTPOINT;
	}

	public void setACTPOINT(ArrayList<TXNACTPOINT> ACTPOINT) {
		// "this." is required because the parameter has the same name as the field. Without it the
		// parameter would be assigned to itself and the field would keep its old list.
		this.ACTPOINT = ACTPOINT;
	}
}
