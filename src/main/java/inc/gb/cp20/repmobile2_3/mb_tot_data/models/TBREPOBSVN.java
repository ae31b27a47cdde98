/*
 * Record with paramcode, paramname, psname, parentcode, KEY_COL and OPRTN strings for Gson, plus
 * an ischecked flag. Each string field carries @Expose and a @SerializedName equal to its Java
 * name. A Gson built with excludeFieldsWithoutExposeAnnotation therefore reads and writes those
 * six and skips ischecked, while a default Gson includes ischecked too.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TBREPOBSVN {
    /**
     * The serialized name matches the field name, so renaming the Java field leaves the JSON key
     * unchanged.
     */
    @Expose
    @SerializedName("paramcode")
    private String paramcode;
    @Expose
    @SerializedName("paramname")
    private String paramname;
    @Expose
    @SerializedName("psname")
    private String psname;
    @Expose
    @SerializedName("parentcode")
    private String parentcode;
    @Expose
    @SerializedName("KEY_COL")
    private String KEY_COL;
    @Expose
    @SerializedName("OPRTN")
    private String OPRTN;
    /**
     * Unlike in TBBRNDPOSMAP, this Boolean has no default, so it is null after the no-argument
     * constructor; unboxing it then throws NullPointerException.
     */
    Boolean ischecked;

    public TBREPOBSVN(String paramcode, String paramname, String psname, String parentcode, String KEY_COL, String OPRTN, Boolean ischecked) {
        this.paramcode = paramcode;
        this.paramname = paramname;
        this.psname = psname;
        this.parentcode = parentcode;
        this.KEY_COL = KEY_COL;
        this.OPRTN = OPRTN;
        this.ischecked=ischecked;
    }

    public TBREPOBSVN() {
    }

    public String getParamcode() {
        return paramcode;
    }

    public void setParamcode(String paramcode) {
        this.paramcode = paramcode;
    }

    public String getParamname() {
        return paramname;
    }

    public void setParamname(String paramname) {
        this.paramname = paramname;
    }

    public String getPsname() {
        return psname;
    }

    public void setPsname(String psname) {
        this.psname = psname;
    }

    public String getParentcode() {
        return parentcode;
    }

    public void setParentcode(String parentcode) {
        this.parentcode = parentcode;
    }

    public String getKEY_COL() {
        return KEY_COL;
    }

    public void setKEY_COL(String KEY_COL) {
        this.KEY_COL = KEY_COL;
    }

    public String getOPRTN() {
        return OPRTN;
    }

    public void setOPRTN(String OPRTN) {
        this.OPRTN = OPRTN;
    }

    public Boolean getIschecked() {
        return ischecked;
    }

    public void setIschecked(Boolean ischecked) {
        this.ischecked = ischecked;
    }
}
