/*
 * Holds a row of twenty-two positional string columns, COL0 through COL21, each with a getter and
 * setter and no other logic. It uses the same column names as the first twenty-two columns of
 * TXN102 but is a separate type, so moving data between the two takes a copy per column. Every
 * column defaults to an empty string, so unfilled columns read back as "" instead of null.
 */
package inc.gb.cp20.repmobile2_3.Models;

/**
 * There are no annotations, so Gson with default settings maps each field to a JSON key of the
 * same name, COL0 to COL21. A Gson built to exclude unannotated fields would write none of them.
 */
public class TXN102_POJO {

    private String COL0 = "";
    private String COL1 = "";
    private String COL2 = "";
    private String COL3 = "";
    private String COL4 = "";
    private String COL5 = "";
    private String COL6 = "";
    private String COL7 = "";
    private String COL8 = "";
    private String COL9 = "";
    private String COL10 = "";
    private String COL11 = "";
    private String COL12 = "";
    private String COL13 = "";
    private String COL14 = "";
    private String COL15 = "";
    private String COL16 = "";
    private String COL17 = "";
    private String COL18 = "";
    private String COL19 = "";
    private String COL20 = "";
    /**
     * COL21 is the last column, so index 22 onward has no field here, unlike TXN102, which
     * continues up to COL36.
     */
    private String COL21 = "";

    /**
     * This is the only constructor, so columns are set individually afterwards through the
     * setters.
     */
    public TXN102_POJO() {
    }

    /**
     * Returns the stored value unchanged. Passing null to a setter replaces the empty default, so
     * a getter can return null after that.
     */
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

    public String getCOL16() {
        return COL16;
    }

    public void setCOL16(String COL16) {
        this.COL16 = COL16;
    }

    public String getCOL17() {
        return COL17;
    }

    public void setCOL17(String COL17) {
        this.COL17 = COL17;
    }

    public String getCOL18() {
        return COL18;
    }

    public void setCOL18(String COL18) {
        this.COL18 = COL18;
    }

    public String getCOL19() {
        return COL19;
    }

    public void setCOL19(String COL19) {
        this.COL19 = COL19;
    }

    public String getCOL20() {
        return COL20;
    }

    public void setCOL20(String COL20) {
        this.COL20 = COL20;
    }

    public String getCOL21() {
        return COL21;
    }

    public void setCOL21(String COL21) {
        this.COL21 = COL21;
    }
}
