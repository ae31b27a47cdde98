/*
 * Holds a generic row of thirty-seven positional string columns, COL0 through COL36, each with a
 * getter and setter and no other logic. Columns are identified only by their index, so what each
 * one means is decided by the code that fills and reads it. Every column defaults to an empty
 * string, so unset columns read as "" rather than null.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class TXN102 {

    /**
     * The number in each name is the column's position counted from zero, so a caller mapping
     * values by position puts the fifth value in COL4.
     */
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
    private String COL21 = "";
    private String COL22 = "";
    private String COL23 = "";
    private String COL24 = "";
    private String COL25 = "";
    private String COL26 = "";
    private String COL27 = "";
    private String COL28 = "";
    private String COL29 = "";
    private String COL30 = "";
    private String COL31 = "";
    private String COL32 = "";
    private String COL33 = "";
    private String COL34 = "";
    private String COL35 = "";
    /**
     * COL36 is the last column. A value at index 37 or beyond has no field here and would need a
     * new field with its own getter and setter.
     */
    private String COL36 = "";

    /**
     * No other constructor is declared, so every instance starts with all columns empty and is
     * filled one setter at a time.
     */
    public TXN102() {
    }

    /**
     * Getters return the stored reference as is. A column given null through its setter returns
     * null here, so the empty-string default holds only until such a call.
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

    public String getCOL22() {
        return COL22;
    }

    public void setCOL22(String COL22) {
        this.COL22 = COL22;
    }

    public String getCOL23() {
        return COL23;
    }

    public void setCOL23(String COL23) {
        this.COL23 = COL23;
    }

    public String getCOL24() {
        return COL24;
    }

    public void setCOL24(String COL24) {
        this.COL24 = COL24;
    }

    public String getCOL25() {
        return COL25;
    }

    public void setCOL25(String COL25) {
        this.COL25 = COL25;
    }

    public String getCOL26() {
        return COL26;
    }

    public void setCOL26(String COL26) {
        this.COL26 = COL26;
    }

    public String getCOL27() {
        return COL27;
    }

    public void setCOL27(String COL27) {
        this.COL27 = COL27;
    }

    public String getCOL28() {
        return COL28;
    }

    public void setCOL28(String COL28) {
        this.COL28 = COL28;
    }

    public String getCOL29() {
        return COL29;
    }

    public void setCOL29(String COL29) {
        this.COL29 = COL29;
    }

    public String getCOL30() {
        return COL30;
    }

    public void setCOL30(String COL30) {
        this.COL30 = COL30;
    }

    public String getCOL31() {
        return COL31;
    }

    public void setCOL31(String COL31) {
        this.COL31 = COL31;
    }

    public String getCOL32() {
        return COL32;
    }

    public void setCOL32(String COL32) {
        this.COL32 = COL32;
    }

    public String getCOL33() {
        return COL33;
    }

    public void setCOL33(String COL33) {
        this.COL33 = COL33;
    }

    public String getCOL34() {
        return COL34;
    }

    public void setCOL34(String COL34) {
        this.COL34 = COL34;
    }

    public String getCOL35() {
        return COL35;
    }

    public void setCOL35(String COL35) {
        this.COL35 = COL35;
    }

    public String getCOL36() {
        return COL36;
    }

    public void setCOL36(String COL36) {
        this.COL36 = COL36;
    }
}
