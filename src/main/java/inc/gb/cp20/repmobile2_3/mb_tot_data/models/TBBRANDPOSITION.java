/*
 * Serializable holder for one brand's code, name and tag code, carrying a list of TBBRNDPOSMAP
 * entries. The list starts empty, so getTbbrndposmapArrayList returns a non-null list until a
 * setter replaces it. The setter keeps the caller's list object itself, so changes made through
 * either reference are seen by both.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.models;

import java.io.Serializable;
import java.util.ArrayList;

public class TBBRANDPOSITION implements Serializable {

    String BRANDCODE;
    String BRANDNAME;
    String TAGCODE;
    /**
     * Count stored as text and starting at "0"; callers that need a number must parse it.
     */
    String TAG_COUNT="0";
    ArrayList<TBBRNDPOSMAP> tbbrndposmapArrayList=new ArrayList<>();

    public TBBRANDPOSITION() {
    }
    /**
     * Flag stored as text, starting at "0" until setSelected changes it.
     */
    private String Selected="0";



    public String getTAGCODE() {
        return TAGCODE;
    }

    public void setTAGCODE(String TAGCODE) {
        this.TAGCODE = TAGCODE;
    }

    public String getSelected() {
        return Selected;
    }

    public void setSelected(String selected) {
        Selected = selected;
    }

    public ArrayList<TBBRNDPOSMAP> getTbbrndposmapArrayList() {
        return tbbrndposmapArrayList;
    }

    public void setTbbrndposmapArrayList(ArrayList<TBBRNDPOSMAP> tbbrndposmapArrayList) {
        this.tbbrndposmapArrayList = tbbrndposmapArrayList;
    }

    public String getBRANDCODE() {
        return BRANDCODE;
    }

    public void setBRANDCODE(String BRANDCODE) {
        this.BRANDCODE = BRANDCODE;
    }

    public String getBRANDNAME() {
        return BRANDNAME;
    }

    public void setBRANDNAME(String BRANDNAME) {
        this.BRANDNAME = BRANDNAME;
    }


    public String getTAG_COUNT() {
        return TAG_COUNT;
    }

    public void setTAG_COUNT(String TAG_COUNT) {
        this.TAG_COUNT = TAG_COUNT;
    }
}
