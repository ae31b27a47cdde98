/*
 * Holds one graph record as Gson reads it from or writes it to JSON. It has six String fields,
 * each bound by @SerializedName to a key of the same upper-case name. Each is marked @Expose, so
 * it is still included when Gson is built with excludeFieldsWithoutExposeAnnotation. The getters
 * and setters pass values through with no parsing or checks, so a key missing from the JSON leaves
 * its field null.
 */
package inc.gb.cp20.repmobile2_3.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TBGRAPHDATA {

	@SerializedName("GRAPHNAME")
	@Expose
	private String GRAPHNAME;
	@SerializedName("GRAPHTYPE")
	@Expose
	private String GRAPHTYPE;
	@SerializedName("XVALUES")
	@Expose
	private String XVALUES;
	/**
	 * XVALUES, YVALUES and DATAVALUES are kept as single strings; nothing in this class splits
	 * them into points.
	 */
	@SerializedName("YVALUES")
	@Expose
	private String YVALUES;
	@SerializedName("DATAVALUES")
	@Expose
	private String DATAVALUES;

	@SerializedName("DISPLAY")
	@Expose
	private String DISPLAY;

	public String getGRAPHNAME() {
		return GRAPHNAME;
	}

	public void setGRAPHNAME(String GRAPHNAME) {
		this.GRAPHNAME = GRAPHNAME;
	}

	public String getGRAPHTYPE() {
		return GRAPHTYPE;
	}

	public void setGRAPHTYPE(String GRAPHTYPE) {
		this.GRAPHTYPE = GRAPHTYPE;
	}

	public String getXVALUES() {
		return XVALUES;
	}

	public void setXVALUES(String XVALUES) {
		this.XVALUES = XVALUES;
	}

	public String getYVALUES() {
		return YVALUES;
	}

	public void setYVALUES(String YVALUES) {
		this.YVALUES = YVALUES;
	}

	public String getDATAVALUES() {
		return DATAVALUES;
	}

	public void setDATAVALUES(String DATAVALUES) {
		this.DATAVALUES = DATAVALUES;
	}

	public String getDISPLAY() {
		return DISPLAY;
	}

	public void setDISPLAY(String DISPLAY) {
		this.DISPLAY = DISPLAY;
	}

}
