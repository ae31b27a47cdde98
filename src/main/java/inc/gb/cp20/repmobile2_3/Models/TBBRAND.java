/*
 * Holds one brand row and the per-call working state that screens attach to it. Gson maps the
 * @Expose fields by their serialized names. FBSEQ, the competitor list, the quantities, the page
 * list, the flags and sequence carry no @Expose, so a Gson that excludes fields without @Expose
 * leaves them at their defaults. The static comparator sort orders brands by parsing the string
 * sequence as an int, so every brand being sorted needs a numeric sequence set first.
 * getCompetitorBrandList replaces a null list with an empty one.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

public class TBBRAND implements Serializable {

    /**
     * BU and TASKFORCE start as "", while COL0 to COL16, KEY_COL and OPRTN start as null.
     */
    @Expose
    @SerializedName("BU")
    private String BU = "";
    @Expose
    @SerializedName("TASKFORCE")
    private String TASKFORCE = "";
    @Expose
    @SerializedName("COL0")
    private String COL0;
    @Expose
    @SerializedName("COL1")
    private String COL1;
    @Expose
    @SerializedName("COL2")
    private String COL2;
    @Expose
    @SerializedName("COL3")
    private String COL3;
    @Expose
    @SerializedName("COL4")
    private String COL4;
    @Expose
    @SerializedName("COL5")
    private String COL5;
    @Expose
    @SerializedName("COL6")
    private String COL6;
    @Expose
    @SerializedName("COL7")
    private String COL7;
    @Expose
    @SerializedName("COL8")
    private String COL8;
    @Expose
    @SerializedName("COL9")
    private String COL9;
    @Expose
    @SerializedName("COL10")
    private String COL10;
    @Expose
    @SerializedName("COL11")
    private String COL11;
    @Expose
    @SerializedName("COL12")
    private String COL12;
    @Expose
    @SerializedName("COL13")
    private String COL13;
    @Expose
    @SerializedName("COL14")
    private String COL14;
    @Expose
    @SerializedName("COL15")
    private String COL15;
    @Expose
    @SerializedName("COL16")
    private String COL16;

    private String FBSEQ;

    @Expose
    @SerializedName("KEY_COL")
    private String KEY_COL;
    @Expose
    @SerializedName("OPRTN")
    private String OPRTN;
    /**
     * Starts empty, but setCompetitorBrandList can store null. The getter then replaces null with
     * a fresh empty list, so callers of the getter never see null.
     */
    private ArrayList<RCPACompetitorModel> competitorBrandList = new ArrayList<>();
    private boolean checked = false;
    private String pType = "";
    /**
     * The four quantity fields are all text and start as "", not "0", so parsing them before they
     * are set fails.
     */
    private String ownBrandQuantity = "";
    private String tempownBrandQuantity = "";
    private String otherRemaingQty = "";
    private String previouswnBrandQuantity = "";
    /**
     * Unlike the competitor list, this getter has no null guard. After setPageListForBrand(null)
     * the getter returns null.
     */
    private ArrayList<TXNMDETAILPAGE> pageListForBrand = new ArrayList<>();
    private boolean isAutoPopulate = false;
    /**
     * A count kept as text, starting at "0" so it parses as zero before any update.
     */
    private String seeDoctorCount = "0";
    /**
     * Parses both sequence strings to int and compares them numerically, so "9" sorts before "10",
     * whereas a plain string compare would put "10" first. A null or non-numeric sequence makes
     * Integer.parseInt throw NumberFormatException, which ends the sort.
     */
    public static Comparator<TBBRAND> sort = new Comparator<TBBRAND>() {
        @Override
        public int compare(TBBRAND tbbrand, TBBRAND tbbrand1) {
            return Integer.valueOf(Integer.parseInt(tbbrand.getSequence())).compareTo(Integer.parseInt(tbbrand1.getSequence()));
        }
    };
    /**
     * Starts true. Only the getter and setter touch it in this class.
     */
    private boolean textchangeListener = true;
    /**
     * A string holding a number for the comparator. It starts null, so sort fails for any brand
     * whose sequence was never set.
     */
    private String sequence;
    private boolean isDetailed = false;
    /**
     * Despite the is-prefix, this is a String starting at "", not a boolean.
     */
    private String isseeDoctorScreen = "";


    public String getBU() {
        return BU;
    }

    public void setBU(String BU) {
        this.BU = BU;
    }

    public String getTASKFORCE() {
        return TASKFORCE;
    }

    public void setTASKFORCE(String TASKFORCE) {
        this.TASKFORCE = TASKFORCE;
    }

    public String getCOL16() {
        return COL16;
    }

    public void setCOL16(String COL16) {
        this.COL16 = COL16;
    }

    public String getFBSEQ() {
        return FBSEQ;
    }

    public void setFBSEQ(String FBSEQ) {
        this.FBSEQ = FBSEQ;
    }

    public String getIsseeDoctorScreen() {
        return isseeDoctorScreen;
    }

    public void setIsseeDoctorScreen(String isseeDoctorScreen) {
        this.isseeDoctorScreen = isseeDoctorScreen;
    }

    public String getTempownBrandQuantity() {
        return tempownBrandQuantity;
    }

    public void setTempownBrandQuantity(String tempownBrandQuantity) {
        this.tempownBrandQuantity = tempownBrandQuantity;
    }

    public String getCOL0() {
        return COL0;
    }

    public void setCOL0(String COL0) {
        this.COL0 = COL0;
    }

    public String getCOL1() {
        return COL1;
    }

    public void setCOL1(String COL1) {
        this.COL1 = COL1;
    }

    public String getCOL2() {
        return COL2;
    }

    public void setCOL2(String COL2) {
        this.COL2 = COL2;
    }

    public String getCOL3() {
        return COL3;
    }

    public void setCOL3(String COL3) {
        this.COL3 = COL3;
    }

    public String getCOL4() {
        return COL4;
    }

    public void setCOL4(String COL4) {
        this.COL4 = COL4;
    }

    public String getCOL5() {
        return COL5;
    }

    public void setCOL5(String COL5) {
        this.COL5 = COL5;
    }

    public String getCOL6() {
        return COL6;
    }

    public void setCOL6(String COL6) {
        this.COL6 = COL6;
    }

    public String getCOL7() {
        return COL7;
    }

    public void setCOL7(String COL7) {
        this.COL7 = COL7;
    }

    public String getCOL8() {
        return COL8;
    }

    public void setCOL8(String COL8) {
        this.COL8 = COL8;
    }

    public String getCOL9() {
        return COL9;
    }

    public void setCOL9(String COL9) {
        this.COL9 = COL9;
    }

    public String getCOL10() {
        return COL10;
    }

    public void setCOL10(String COL10) {
        this.COL10 = COL10;
    }

    public String getCOL11() {
        return COL11;
    }

    public void setCOL11(String COL11) {
        this.COL11 = COL11;
    }

    public String getCOL12() {
        return COL12;
    }

    public void setCOL12(String COL12) {
        this.COL12 = COL12;
    }

    public String getCOL13() {
        return COL13;
    }

    public void setCOL13(String COL13) {
        this.COL13 = COL13;
    }

    public String getCOL14() {
        return COL14;
    }

    public void setCOL14(String COL14) {
        this.COL14 = COL14;
    }

    public String getCOL15() {
        return COL15;
    }

    public void setCOL15(String COL15) {
        this.COL15 = COL15;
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

    /**
     * The lazy re-creation means the returned list can be added to without a null check, and
     * changes to it stay on this brand.
     */
    public ArrayList<RCPACompetitorModel> getCompetitorBrandList() {
        if (competitorBrandList == null) {
            competitorBrandList = new ArrayList<>();
        }
        return competitorBrandList;
    }

    public void setCompetitorBrandList(ArrayList<RCPACompetitorModel> competitorBrandList) {
        this.competitorBrandList = competitorBrandList;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getpType() {
        return pType;
    }

    public void setpType(String pType) {
        this.pType = pType;
    }

    public String getOwnBrandQuantity() {
        return ownBrandQuantity;
    }

    public void setOwnBrandQuantity(String ownBrandQuantity) {
        this.ownBrandQuantity = ownBrandQuantity;
    }

    public ArrayList<TXNMDETAILPAGE> getPageListForBrand() {
        return pageListForBrand;
    }

    public void setPageListForBrand(ArrayList<TXNMDETAILPAGE> pageListForBrand) {
        this.pageListForBrand = pageListForBrand;
    }

    public boolean isAutoPopulate() {
        return isAutoPopulate;
    }

    public void setAutoPopulate(boolean autoPopulate) {
        isAutoPopulate = autoPopulate;
    }

    public String getSeeDoctorCount() {
        return seeDoctorCount;
    }

    public void setSeeDoctorCount(String seeDoctorCount) {
        this.seeDoctorCount = seeDoctorCount;
    }

    public boolean isDetailed() {
        return isDetailed;
    }

    public void setDetailed(boolean detailed) {
        isDetailed = detailed;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getOtherRemaingQty() {
        return otherRemaingQty;
    }

    public void setOtherRemaingQty(String otherRemaingQty) {
        this.otherRemaingQty = otherRemaingQty;
    }

    public String getPreviouswnBrandQuantity() {
        return previouswnBrandQuantity;
    }

    public void setPreviouswnBrandQuantity(String previouswnBrandQuantity) {
        this.previouswnBrandQuantity = previouswnBrandQuantity;
    }

    public boolean isTextchangeListener() {
        return textchangeListener;
    }

    public void setTextchangeListener(boolean textchangeListener) {
        this.textchangeListener = textchangeListener;
    }
}
