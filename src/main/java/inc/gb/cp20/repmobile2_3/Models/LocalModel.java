/*
 * Keeps one shared, in-memory plan list: plan rows from DatabaseOpenHelper are grouped by plan
 * date into VerticalParent headers, and each header holds the rows of its date as children.
 * setLHSList or callDB rebuilds the list, either on the calling thread or on an AsyncTask, through
 * groupByCategoryType. That method calls getVerticalParent to copy each date's header row into its
 * parent and take it out of the children. setFlag later edits rows in place by PCODE, so any
 * screen holding the same list sees the change. Every caller reaches listStateName,
 * currentFragmentIndex and detailedBrands through the single instance from getInstance.
 */
package inc.gb.cp20.repmobile2_3.Models;

import android.content.Context;
import android.os.AsyncTask;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.VerticalParent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class LocalModel {
    private Context context;
    /**
     * The single shared instance. It is created on the first getInstance call and never reset
     * here.
     */
    static LocalModel localModel;
    private ArrayList<VerticalParent> listStateName = new ArrayList<>();
    /**
     * Starts at 8 and changes only through setCurrentFragmentIndex.
     */
    int currentFragmentIndex = 8;
    private ArrayList<TBBRAND> detailedBrands = new ArrayList<>();

    private LocalModel(Context context) {
        this.context = context;
    }

    /**
     * Creates the instance lazily with the first Context passed. Later calls return the same
     * instance and ignore their argument, so the first caller's Context serves every database
     * read.
     */
    public static LocalModel getInstance(Context context) {
        if (localModel == null)
            localModel = new LocalModel(context);
        return localModel;
    }

    public ArrayList<VerticalParent> getListStateName() {
        return listStateName;
    }

    public void setListStateName(ArrayList<VerticalParent> listStateName) {
        this.listStateName = listStateName;
    }

    public int getCurrentFragmentIndex() {
        return currentFragmentIndex;
    }

    public void setCurrentFragmentIndex(int currentFragmentIndex) {
        this.currentFragmentIndex = currentFragmentIndex;
    }

    /**
     * Runs callDB off the main thread, so the grouped list is rebuilt after execute() returns.
     */
    private class GetList extends AsyncTask<String, Void, Void> {
        String query = "";

        public GetList(String query) {
            this.query = query;
        }

        @Override
        protected Void doInBackground(String... arg0) {
            callDB(this.query);

            return null;
        }
    }

    /**
     * Param 0 for rep_done 1 for det_done 2 for rep_draft 3 for playlist_flag
     */
    public void setFlag(String pCode, int param, String flag, String planDate) {
        // Scans the child rows of every parent and updates each row whose PCODE equals pCode, so a
        // party planned on several dates is changed under all of them. For params 0 and 2, flag
        // must be a numeric string, because Integer.parseInt throws NumberFormatException
        // otherwise.
        for (int i = 0; i < listStateName.size(); i++) {
            List<TBPLAN> dm = listStateName.get(i).getChildItemList();
            for (int j = 0; j < dm.size(); j++) {
                TBPLAN array = dm.get(j);
                if (array.getPCODE().equals(pCode)) {
                    switch (param) {
                        case 0:
                            array.setREP_DONE(flag);
                            // With flag "1", case 0 clears the draft mark and case 2 clears the
                            // done mark, so setting one of them to 1 unsets the other.
                            if (Integer.parseInt(flag) == 1) {
                                array.setREP_DRAFT("0");
                            }
                            break;
                        case 1:
                            array.setDET_DONE(flag);
                            // Setting DET_DONE resets RDET_DONE to "0", whatever the flag is.
                            array.setRDET_DONE("0");
                            break;
                        case 2:
                            if (Integer.parseInt(flag) == 1)
                                array.setREP_DONE("0");
                            array.setREP_DRAFT(flag);
                            break;
                        case 3:
                            array.setPLAYLIST_FLG(flag);
                            break;
                        default:
                            break;
                    }
                    // An empty planDate leaves the date alone. Any other value overwrites the
                    // row's PLANDATE, but the row stays under its current parent until the list is
                    // regrouped.
                    if (!planDate.equals(""))
                        array.setPLANDATE(planDate);
                }
            }
        }
    }

    public void groupByCategoryType(List<TBPLAN> tbplans) {
        // The old list is cleared in place rather than replaced, so anyone holding the reference
        // sees the rebuilt groups.
        if (tbplans != null && listStateName != null) {
            listStateName.clear();
        }
        Map<String, List<TBPLAN>> stringListMap = new TreeMap<>();
        List<TBPLAN> temp = null;
        VerticalParent parent;

        DatabaseOpenHelper dbInstance = DatabaseOpenHelper.getDataBaseInstance(context);
        // Two setup flags, read by their codes, decide further down which date, if any, forces a
        // group's allowDate to true.
        boolean isDeviceBased = dbInstance.getSetUpFlagFromDB("190005");

        boolean isConfigDetail = dbInstance.getSetUpFlagFromDB("500053");

        String CVRDate = dbInstance.getCVRDate();

        // The detailing check runs only when the database returns a non-empty CVR date.
        if (CVRDate != null && !CVRDate.equals("") && CVRDate.length() > 0)
            Utility.checkDeviceBasedDetailing(context, CVRDate);

        String deviceDateSharedPref = Utility.getDeviceDateSharedPref(context);

        // Both dates are changed from slashes to dashes (a/b/c becomes a-b-c), so the equals
        // checks against PLANDATE below compare dash-separated forms.
        if (CVRDate != null)
            CVRDate = CVRDate.replaceAll("/", "-");
        deviceDateSharedPref = deviceDateSharedPref.replaceAll("/", "-");

        for (TBPLAN dcr : tbplans) {
            temp = stringListMap.get(dcr.getPLANDATE());
            String pLandate = dcr.getPLANDATE();
            // Set only for the first entry of a date, so one parent is created per date
            String newDate = "";
            // A date's list is stored in the map only when its first row has an empty PCODE, and
            // later rows of that date then join it. If the first row has a PCODE, the list is not
            // stored, so each such row finds no list and starts a new group.
            if (temp == null) {
                newDate = dcr.getPLANDATE();
                temp = new ArrayList<>();
                if (dcr.getPCODE().equals(""))
                    stringListMap.put(dcr.getPLANDATE(), temp);
            }

            // Rows with SKIP_FLAG "1" are left out of the children. They can still open a new
            // group when they are the first row seen for a date.
            if (!dcr.getSKIP_FLAG().equals("1")) {
                temp.add(dcr);
            }
            // True only for a row that just created a new list, so this branch builds exactly one
            // parent per new list.
            if (pLandate.equals(newDate)) {
                parent = new VerticalParent();
                parent.setPLANDATE(dcr.getPLANDATE());
                parent.setDT_HEADER(dcr.getDT_HEADER());

                // In device-based mode, only the group whose date equals the stored device date is
                // unlocked. Otherwise, when the config-detail flag is on, the group matching the
                // CVR date is unlocked, and every remaining group takes the row's own allowDate.
                // For example, in device-based mode with device date d, group d gets true and
                // every other group keeps its row value.
                if (isDeviceBased && deviceDateSharedPref != null && !deviceDateSharedPref.equalsIgnoreCase("")
                        && deviceDateSharedPref.equals(pLandate)) {
                    parent.setAllowDate(true);
                } else if (!isDeviceBased && isConfigDetail && CVRDate != null && !CVRDate.equalsIgnoreCase("")
                        && CVRDate.equals(pLandate)) {
                    parent.setAllowDate(true);
                } else
                    parent.setAllowDate(dcr.isAllowDate());


                parent.setWhiteLock(dcr.isWhiteLock());
                //Setting the dcr list
                parent.setChildItemList(temp);
                //setting masters to parent list
                getVerticalParent(parent, temp);
                // temp is the same list object as the parent's children, so rows of this date
                // added on later iterations still show up as children.
                listStateName.add(parent);
            }
        }
    }

    /**
     * With isAsync true, the method returns before the list is rebuilt, so callers must not expect
     * listStateName to be filled yet. With false, the database reads and the grouping run on the
     * calling thread.
     */
    public void setLHSList(String query, boolean isAsync) {
        if (isAsync)
            new GetList(query).execute();
        else
            callDB(query);
    }

    /**
     * Finds rows with an empty PCODE, copies their header values (date, lines, flags, codes,
     * header text) onto the parent, and removes them from dcrs. Because dcrs is the parent's child
     * list, those rows stop being children. REP_DRAFT receives the row's REP_DONE value and FIELD7
     * receives its PATCHNAME.
     */
    public void getVerticalParent(VerticalParent parent, List<TBPLAN> dcrs) {
        for (int dcrIndex = 0; dcrIndex < dcrs.size(); dcrIndex++) {
            TBPLAN dc = dcrs.get(dcrIndex);
            if (dc.getPCODE().equals("")) {
                parent.setPLANDATE(dcrs.get(dcrIndex).getPLANDATE());
                parent.setBU(dcrs.get(dcrIndex).getBU());
                parent.setLINE1(dcrs.get(dcrIndex).getLINE1());
                parent.setLINE2(dcrs.get(dcrIndex).getLINE2());
                parent.setLINE3(dcrs.get(dcrIndex).getLINE3());
                parent.setLINE4(dcrs.get(dcrIndex).getLINE4());
                parent.setLINE5(dcrs.get(dcrIndex).getLINE5());
                parent.setPCODE(dcrs.get(dcrIndex).getPCODE());
                parent.setPTYPE(dcrs.get(dcrIndex).getPTYPE());
                parent.setSPCLCODE(dcrs.get(dcrIndex).getSPCLCODE());
                parent.setLOCATION(dcrs.get(dcrIndex).getLOCATION());
                parent.setDAY_FLAG(dcrs.get(dcrIndex).getDAY_FLAG());
                parent.setDAY_NAME(dcrs.get(dcrIndex).getDAY_NAME());
                parent.setTERRITORYCODE(dcrs.get(dcrIndex).getTERRITORYCODE());
                parent.setSEARCH_TAG(dcrs.get(dcrIndex).getSEARCH_TAG());
                parent.setDET_DONE(dcrs.get(dcrIndex).getDET_DONE());
                parent.setREP_DONE(dcrs.get(dcrIndex).getREP_DONE());
                parent.setREP_DRAFT(dcrs.get(dcrIndex).getREP_DONE());
                parent.setUL_UP_FLAG(dcrs.get(dcrIndex).getUL_UP_FLAG());
                parent.setCOLOR_CODE(dcrs.get(dcrIndex).getCOLOR_CODE());
                parent.setSKIP_FLAG(dcrs.get(dcrIndex).getSKIP_FLAG());
                parent.setPATCHCODE(dcrs.get(dcrIndex).getPATCHCODE());
                parent.setADD_TO_MASTER(dcrs.get(dcrIndex).getADD_TO_MASTER());
                parent.setCAT(dcrs.get(dcrIndex).getCAT());
                parent.setPLAYLIST_FLG(dcrs.get(dcrIndex).getPLAYLIST_FLG());
                parent.setFIELD7(dcrs.get(dcrIndex).getPATCHNAME());
                parent.setFIELD8(dcrs.get(dcrIndex).getFIELD8());
                parent.setFIELD9(dcrs.get(dcrIndex).getFIELD9());
                parent.setFIELD10(dcrs.get(dcrIndex).getFIELD10());
                parent.setKEY_COL(dcrs.get(dcrIndex).getKEY_COL());
                parent.setOPRTN(dcrs.get(dcrIndex).getOPRTN());
                parent.setMENU_FLAG(dcrs.get(dcrIndex).getMENU_FLAG());
                parent.setPATCHCODE(dcrs.get(dcrIndex).getPATCHCODE());
                parent.setPHOTO_PATH(dcrs.get(dcrIndex).getPHOTO_PATH());
                parent.setREPORTING_ALLOWED(dcrs.get(dcrIndex).getREPORTING_ALLOWED());
                parent.setDT_HEADER(dcrs.get(dcrIndex).getDT_HEADER());

                dcrs.remove(dcrIndex);
            }
        }

    }

    private void callDB(String query) {
        // Reloads all plan rows and regroups them. The setter then passes the same list back, so
        // listStateName keeps its reference.
        groupByCategoryType(DatabaseOpenHelper.getDataBaseInstance(context).getPlanData());
        setListStateName(listStateName);
    }

    public ArrayList<TBBRAND> getDetailedBrands() {
        return detailedBrands;
    }

    public void setDetailedBrands(ArrayList<TBBRAND> detailedBrands) {
        this.detailedBrands = detailedBrands;
    }
}
