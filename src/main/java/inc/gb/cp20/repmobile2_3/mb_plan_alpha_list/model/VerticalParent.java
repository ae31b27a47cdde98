/*
 * Holds one parent row of a grouped list: thirty-six String attributes read and written through
 * plain accessors, four boolean flags, and a list of TBPLAN children. The accessors do no
 * validation, conversion or copying, so each getter returns exactly what the last setter or direct
 * field write stored. Nothing links the flags to the child list; changing isExpanded, isAllowDate
 * or isWhiteLock never touches mChildItemList. Default Java serialization covers every field here,
 * the child list included, because none is marked transient.
 */
package inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model;

import inc.gb.cp20.repmobile2_3.Models.TBPLAN;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping fields changes it and stops older serialized instances from being read back.
 */
public class VerticalParent implements Serializable{

    /**
     * All thirty-six values are Strings, flags and dates included, and each starts as null;
     * compare them with equals or a null-safe check rather than ==, since values set from
     * different sources need not be the same object.
     */
    private String PLAYLIST_FLG,
            ADD_TO_MASTER,
            CAT,
            FIELD10,
            FIELD7,
            FIELD8,
            FIELD9,
            BU,
            PCODE,
            LOCATION,
            LINE1,
            LINE2,
            LINE3,
            LINE4,
            LINE5,
            PLANDATE,
            DAY_FLAG,
            DAY_NAME,
            PTYPE,
            SPCLCODE,
            TERRITORYCODE,
            SEARCH_TAG,
            DET_DONE,
            REP_DONE,
            REP_DRAFT,
            UL_UP_FLAG,
            KEY_COL,
            OPRTN,
            COLOR_CODE,
            SKIP_FLAG,
            MENU_FLAG,
            PHOTO_PATH,
            REPORTING_ALLOWED,
            PATCHCODE,
            DT_HEADER,
            TIME;
    /**
     * Starts false, and being private it changes only through setExpanded.
     */
    private boolean isExpanded = false;

    /**
     * Public and also wrapped by isAllowDate()/setAllowDate, so code may write it directly; both
     * paths see the same value because the accessors add no logic. Starts false.
     */
    public boolean isAllowDate = false;
    /**
     * Keeps the exact list reference passed to setChildItemList and is null until then; the getter
     * returns that same object, so edits through either side appear in the other.
     */
    private List<TBPLAN> mChildItemList;
    /**
     * Set by setInitiallyExpanded; writing it leaves isExpanded untouched, so the two can
     * disagree.
     */
    private boolean mInitiallyExpanded;

    /**
     * Unlike the other flags this one starts true, so a new object reports isWhiteLock() as true
     * until setWhiteLock(false) or a direct field write.
     */
    public boolean isWhiteLock = true;

    public boolean isWhiteLock() {
        return isWhiteLock;
    }

    public void setWhiteLock(boolean whiteLock) {
        isWhiteLock = whiteLock;
    }


    /**
     * Every accessor pair from here to getTIME reads or writes one String field with no trimming
     * or defaulting; for example, getPCODE() returns null when setPCODE was never called.
     */
    public String getPLAYLIST_FLG() {
        return PLAYLIST_FLG;
    }

    public void setPLAYLIST_FLG(String PLAYLIST_FLG) {
        this.PLAYLIST_FLG = PLAYLIST_FLG;
    }

    public String getADD_TO_MASTER() {
        return ADD_TO_MASTER;
    }

    public void setADD_TO_MASTER(String ADD_TO_MASTER) {
        this.ADD_TO_MASTER = ADD_TO_MASTER;
    }

    public String getCAT() {
        return CAT;
    }

    public void setCAT(String CAT) {
        this.CAT = CAT;
    }

    public String getFIELD10() {
        return FIELD10;
    }

    public void setFIELD10(String FIELD10) {
        this.FIELD10 = FIELD10;
    }

    public String getFIELD7() {
        return FIELD7;
    }

    public void setFIELD7(String FIELD7) {
        this.FIELD7 = FIELD7;
    }

    public String getFIELD8() {
        return FIELD8;
    }

    public void setFIELD8(String FIELD8) {
        this.FIELD8 = FIELD8;
    }

    public String getFIELD9() {
        return FIELD9;
    }

    public void setFIELD9(String FIELD9) {
        this.FIELD9 = FIELD9;
    }

    public String getBU() {
        return BU;
    }

    public void setBU(String BU) {
        this.BU = BU;
    }

    public String getPCODE() {
        return PCODE;
    }

    public void setPCODE(String PCODE) {
        this.PCODE = PCODE;
    }

    public String getLOCATION() {
        return LOCATION;
    }

    public void setLOCATION(String LOCATION) {
        this.LOCATION = LOCATION;
    }

    public String getLINE1() {
        return LINE1;
    }

    public void setLINE1(String LINE1) {
        this.LINE1 = LINE1;
    }

    public String getLINE2() {
        return LINE2;
    }

    public void setLINE2(String LINE2) {
        this.LINE2 = LINE2;
    }

    public String getLINE3() {
        return LINE3;
    }

    public void setLINE3(String LINE3) {
        this.LINE3 = LINE3;
    }

    public String getLINE4() {
        return LINE4;
    }

    public void setLINE4(String LINE4) {
        this.LINE4 = LINE4;
    }

    public String getLINE5() {
        return LINE5;
    }

    public void setLINE5(String LINE5) {
        this.LINE5 = LINE5;
    }

    /**
     * Kept as raw text; parsing into a date or comparing dates is left to callers, and string
     * order only matches date order if every value uses the same fixed-width format.
     */
    public String getPLANDATE() {
        return PLANDATE;
    }

    public void setPLANDATE(String PLANDATE) {
        this.PLANDATE = PLANDATE;
    }

    public String getDAY_FLAG() {
        return DAY_FLAG;
    }

    public void setDAY_FLAG(String DAY_FLAG) {
        this.DAY_FLAG = DAY_FLAG;
    }

    public String getDAY_NAME() {
        return DAY_NAME;
    }

    public void setDAY_NAME(String DAY_NAME) {
        this.DAY_NAME = DAY_NAME;
    }

    public String getPTYPE() {
        return PTYPE;
    }

    public void setPTYPE(String PTYPE) {
        this.PTYPE = PTYPE;
    }

    public String getSPCLCODE() {
        return SPCLCODE;
    }

    public void setSPCLCODE(String SPCLCODE) {
        this.SPCLCODE = SPCLCODE;
    }

    public String getTERRITORYCODE() {
        return TERRITORYCODE;
    }

    public void setTERRITORYCODE(String TERRITORYCODE) {
        this.TERRITORYCODE = TERRITORYCODE;
    }

    public String getSEARCH_TAG() {
        return SEARCH_TAG;
    }

    public void setSEARCH_TAG(String SEARCH_TAG) {
        this.SEARCH_TAG = SEARCH_TAG;
    }

    public String getDET_DONE() {
        return DET_DONE;
    }

    public void setDET_DONE(String DET_DONE) {
        this.DET_DONE = DET_DONE;
    }

    public String getREP_DONE() {
        return REP_DONE;
    }

    public void setREP_DONE(String REP_DONE) {
        this.REP_DONE = REP_DONE;
    }

    public String getREP_DRAFT() {
        return REP_DRAFT;
    }

    public void setREP_DRAFT(String REP_DRAFT) {
        this.REP_DRAFT = REP_DRAFT;
    }

    public String getUL_UP_FLAG() {
        return UL_UP_FLAG;
    }

    public void setUL_UP_FLAG(String UL_UP_FLAG) {
        this.UL_UP_FLAG = UL_UP_FLAG;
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

    public String getCOLOR_CODE() {
        return COLOR_CODE;
    }

    public void setCOLOR_CODE(String COLOR_CODE) {
        this.COLOR_CODE = COLOR_CODE;
    }

    public String getSKIP_FLAG() {
        return SKIP_FLAG;
    }

    public void setSKIP_FLAG(String SKIP_FLAG) {
        this.SKIP_FLAG = SKIP_FLAG;
    }

    public String getMENU_FLAG() {
        return MENU_FLAG;
    }

    public void setMENU_FLAG(String MENU_FLAG) {
        this.MENU_FLAG = MENU_FLAG;
    }

    public String getPHOTO_PATH() {
        return PHOTO_PATH;
    }

    public void setPHOTO_PATH(String PHOTO_PATH) {
        this.PHOTO_PATH = PHOTO_PATH;
    }

    public String getREPORTING_ALLOWED() {
        return REPORTING_ALLOWED;
    }

    public void setREPORTING_ALLOWED(String REPORTING_ALLOWED) {
        this.REPORTING_ALLOWED = REPORTING_ALLOWED;
    }

    public String getPATCHCODE() {
        return PATCHCODE;
    }

    public void setPATCHCODE(String PATCHCODE) {
        this.PATCHCODE = PATCHCODE;
    }

    public String getDT_HEADER() {
        return DT_HEADER;
    }

    public void setDT_HEADER(String DT_HEADER) {
        this.DT_HEADER = DT_HEADER;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    /**
     * Returns the stored list itself, or null when no list was set, so guard before iterating or
     * calling size().
     */
    public List<TBPLAN> getChildItemList() {
        return mChildItemList;
    }

    /**
     * Passing null clears the children; the list is not copied, so later changes by the caller
     * still show through getChildItemList.
     */
    public void setChildItemList(List<TBPLAN> childItemList) {
        mChildItemList = childItemList;
    }

    /**
     * Only stores the value; it does not expand the row, which stays governed by setExpanded.
     */
    public void setInitiallyExpanded(boolean initiallyExpanded) {
        mInitiallyExpanded = initiallyExpanded;
    }
    /**
     * Reads the same public field that other code may assign directly.
     */
    public boolean isAllowDate() {
        return isAllowDate;
    }

    public void setAllowDate(boolean allowDate) {
        isAllowDate = allowDate;
    }
    public boolean isExpanded() {
        return isExpanded;
    }

    /**
     * Changes only this object's flag; the child list and mInitiallyExpanded stay as they were.
     */
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

}
