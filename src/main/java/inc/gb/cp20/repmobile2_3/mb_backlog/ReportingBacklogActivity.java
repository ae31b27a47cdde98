/*
 * Shows the reporting backlog as an expandable list grouped by plan date. The rows come from
 * TBPLAN: entries dated before the call-reporting date that are neither reported nor skipped, and
 * entries on that date where detailing is done or a draft is saved but no report exists. onCreate
 * reads setup flags and the CVR date, then calls defaultLayoutNew, which queries TBPLAN, groups
 * the rows in groupByCategoryType and drops empty groups. The groups are bound to
 * BacklogExpandableListAdapter. onStart and later onResume calls rebuild the groups so that work
 * done in launched screens shows up. A search field filters the adapter, and row callbacks open
 * the customer profile, the menu dialog or the skip/reschedule screen.
 */
package inc.gb.cp20.repmobile2_3.mb_backlog;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.LocalModel;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.interfaces.SkipRescheduleDialogInterface;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.CustomerMainScreen;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.activities.SkipRescheduleActivity;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.listeners.ExpandableListBurgerInterface;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.listeners.ExpandableListInterface;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.VerticalParent;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.TBDMENUDialogActivity;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Acts as its own listener for filter, list, burger and skip/reschedule callbacks. The
 * date-header, burger, child-skip and zoom callbacks have empty bodies, so those actions do
 * nothing on this screen.
 */
public class ReportingBacklogActivity extends AppCompatActivity implements SkipRescheduleDialogInterface, filterInterface, ExpandableListInterface, ExpandableListBurgerInterface {


    String whereQuery = "";
    TextView BacklogTV;
    EditText Searchtext;
    String[][] pdatat;
    DatabaseOpenHelper dbHandler;
    BacklogExpandableListAdapter backlogExpandableListAdapter;
    Typeface font;
    private Typeface ioniconsFont;
    private ExpandableListView expListView;
    private RelativeLayout searchButtonLayout;

    /**
     * Holds the date groups on display. groupByCategoryType clears and refills this same instance,
     * and the adapter is constructed with it.
     */
    private ArrayList<VerticalParent> listStateName = new ArrayList<VerticalParent>();
    private ArrayList<VerticalParent> originalLista = new ArrayList<VerticalParent>();
    private int draftCount = 0;
    String cvrDate;

    /**
     * Set from setup flag 176394. When true, PLANDATE is limited to the sequence dates instead of
     * the dates from Utility.getAllowDates.
     */
    boolean isSequncetial = false;
    String[] seqeuntial;
    /**
     * Stays false until the first onResume, so the rebuild in onResume is skipped on launch, when
     * onCreate has already built the list.
     */
    boolean isFirstTime = false;
    /**
     * Replaced in onCreate by the intent extra of the same key before the adapter is built. If the
     * extra is absent, the adapter receives null.
     */
    HashMap<String, HashMap<String, String>> tbBacklogmHashmap = new HashMap<>();

    boolean isResponsiveReporting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reporting_backlog);

        font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        ioniconsFont = Typeface.createFromAsset(getAssets(), "ionicons.ttf");
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        LocalModel localModel = LocalModel.getInstance(this);
        localModel.setCurrentFragmentIndex(13);
        isSequncetial = dbHandler.getSetUpFlagFromDB("176394");
        if (isSequncetial) {
            seqeuntial = Utility.getSeqenceDate(this);
        }

        // Must run before defaultLayoutNew because it sets cvrDate, which the backlog query
        // compares against.
        initviewsAndData();
        getSetUpFlagForResponsiveReporting();
        defaultLayoutNew();
        // Read before setAdapter because the adapter constructor takes this map.
        tbBacklogmHashmap = (HashMap<String, HashMap<String, String>>) getIntent().getSerializableExtra("tbBacklogmHashmap");
        setAdapter();

    }

    /**
     * Function to get the Setup flag for Responsive Reporting
     */
    public void getSetUpFlagForResponsiveReporting() {
        try {
            // With no row, isResponsiveReporting keeps false. A value of "0", "N" or "n" disables
            // it and any other value enables it. Query errors are printed and ignored.
            String[][] prms = dbHandler.genericSelect("Select PRMVALUE from TBSETUP where PRMCODE='1315'", 1);
            if (prms != null) {
                if (prms[0][0].equals("0") || prms[0][0].equalsIgnoreCase("N")) {
                    isResponsiveReporting = false;
                } else {
                    isResponsiveReporting = true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initviewsAndData() {

        TextView backButton = (TextView) findViewById(R.id.back_button);
        Button SearchButton = (Button) findViewById(R.id.reporting_backlog_search);
        Button SearchClear = (Button) findViewById(R.id.reporting_backlog_search_clear);
        Searchtext = (EditText) findViewById(R.id.reporting_backlog_searchtext);
        BacklogTV = ((TextView) findViewById(R.id.reporting_backlog_text));
        expListView = (ExpandableListView) findViewById(R.id.lvExp_reporting_backlog);
        searchButtonLayout = (RelativeLayout) findViewById(R.id.reporting_backlog_search_layout);
        TextView backlogText = ((TextView) findViewById(R.id.reporting_backlog_text));
        // cvrDate is taken raw from TBCVR and then passed through Utility.dateconverter;
        // defaultLayoutNew converts it again if the result contains a slash.
        cvrDate = getCVRDate();
        getDraftCount();
        cvrDate = Utility.dateconverter(cvrDate, "yyyy-mm-dd", "dd/mm/yyyy");


        backlogText.setText(Utility.getMultiliguialText(this, "Backlog"));
        Searchtext.setHint(Utility.getMultiliguialText(this, "Search") + "...");
        Utility.addinputFilter(this, Searchtext, 0);

        backButton.setTypeface(ioniconsFont);
        SearchButton.setTypeface(ioniconsFont);
        SearchClear.setTypeface(ioniconsFont);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the search field is open, back only closes search mode. Clearing the text
                // also fires the watcher, which resets the filter. Otherwise back leaves the
                // screen.
                if (Searchtext.getVisibility() == View.VISIBLE) {
                    Utility.hideSoftInput(ReportingBacklogActivity.this);

                    BacklogTV.setVisibility(View.VISIBLE);
                    Searchtext.setVisibility(View.GONE);
                    SearchButton.setVisibility(View.VISIBLE);
                    searchButtonLayout.setVisibility(View.VISIBLE);
                    SearchClear.setVisibility(View.GONE);
                    Searchtext.setText("");
                } else {
                    Utility.hideKeyBoardIfNotNeeded(ReportingBacklogActivity.this);
                    finish();
                }
            }
        });

        SearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BacklogTV.setVisibility(View.GONE);
                Searchtext.setVisibility(View.VISIBLE);
                SearchButton.setVisibility(View.GONE);
                searchButtonLayout.setVisibility(View.GONE);
                ViewUtils.setEditTextLineColor(Searchtext, Color.WHITE);
                Utility.showSoftKeyboardIfNeeded(ReportingBacklogActivity.this, Searchtext);
            }
        });

        Searchtext.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length checks below use the untrimmed text, while the filter gets the
                // trimmed text. For example, " ab" has length 3 and filters by "ab".
                String searchText = s.toString().trim();
                {
                    if (s.length() == 0) {
                        SearchClear.setVisibility(View.GONE);
                        if (Searchtext.getVisibility() == View.VISIBLE) {
                            searchButtonLayout.setVisibility(View.GONE);
                        }
                    } else if (s.length() > 0) {
                        SearchClear.setVisibility(View.VISIBLE);
                        searchButtonLayout.setVisibility(View.VISIBLE);
                        // Filtering starts only from three characters
                        if (s.length() < 3) {
                            // For example, "ab" passes an empty term to filterData, so no search
                            // term applies until a third character is typed.
                            searchText = "";
                        }
                    }
                }
                // Runs on every change, including the programmatic setText("") from the back and
                // clear buttons.
                backlogExpandableListAdapter.filterData(searchText);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-expands all groups after each change so that filtered results appear opened.
                expandAll();
            }
        });

        SearchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On a non-empty field the first press only empties it; a press on an empty field
                // leaves search mode.
                if (Searchtext.getText().toString().equalsIgnoreCase("")) {
                    BacklogTV.setVisibility(View.VISIBLE);
                    Searchtext.setVisibility(View.GONE);
                    SearchButton.setVisibility(View.VISIBLE);
                    SearchClear.setVisibility(View.GONE);
                    Utility.hideKeyBoardIfNotNeeded(ReportingBacklogActivity.this);
                } else {
                    Searchtext.setText("");
                }
            }
        });
    }

    /**
     * Function to get the draft count value from setup 1147
     */
    private void getDraftCount() {
        // A missing row gives 0. Integer.parseInt is unguarded, so the setup 1147 value must be
        // numeric.
        String[][] cnt = dbHandler.genericSelect("Select PRMVALUE FROM TBSETUP where PRMCODE='1147'", 1);
        if (cnt != null) {
            draftCount = Integer.parseInt(cnt[0][0]);
        } else {
            draftCount = 0;
        }
    }


    private void setAdapter() {
        // Binds listStateName and the backlog map, then opens every group, since the list starts
        // collapsed.
        backlogExpandableListAdapter = new BacklogExpandableListAdapter(this, listStateName, tbBacklogmHashmap);
        expListView.setAdapter(backlogExpandableListAdapter);
        expandAll();

    }


    public void expandAll() {
        // Expands each group the adapter currently reports, so it must be called after the adapter
        // is set.
        for (int i = 0; i < backlogExpandableListAdapter.getGroupCount(); i++) {
            expListView.expandGroup(i);
        }
    }

    @Override
    public ArrayList<VerticalParent> defaultLayoutNew() {

        // pdatat and whereQuery are cleared on each call; only where and query feed the TBPLAN
        // read.
        pdatat = null;
        String where = "";
        whereQuery = "";
        String allowDates = "";
        String query = "";

        if (cvrDate.contains("/")) {
            cvrDate = Utility.dateconverter(cvrDate, "yyyy-mm-dd", "dd/mm/yyyy");
        }
        allowDates = Utility.getAllowDates(this);
        // In sequential mode the clause is built only if the first sequence entry exists.
        // Otherwise an empty allowed-dates string leaves PLANDATE unrestricted.
        if (isSequncetial) {
            if (seqeuntial != null && seqeuntial[0] != null) {
                String seqeuntialDate = Utility.getAllowdatesForSequential(seqeuntial);
                where = " and PLANDATE in (" + seqeuntialDate + ") ";
            }
        } else {
            if (!allowDates.equals("")) {
                where = " and PLANDATE in (" + allowDates + ") ";
            }
        }


        if (isSequncetial) {

            // where is either empty or the full " and PLANDATE in (...)" clause, so a length over
            // six means a sequence filter exists. Without one the query is skipped and
            // listStateName keeps its previous groups.
            if (where != null && where.length() > 6) {

                // To get all missed activity data from TBPLAN
                query = " (date(PLAN_DATE) < date('" + cvrDate + "') " + where + "  AND  (REP_DONE='0' OR (PCODE='' AND REP_DONE='')) and (SKIP_FLAG='0' OR (PCODE='' AND SKIP_FLAG='')) AND PTYPE != 'L' " +
                        "AND PLANDATE !='12-12-2150') OR (date(substr(PLANDATE, 7, 4) || '-' || substr(PLANDATE, 4, 2) || '-' || substr(PLANDATE, 1, 2) ) = date('" + cvrDate + "') " + where + " " +
                        " AND  ((REP_DONE='0' AND (DET_DONE='1' OR REP_DRAFT='1')) OR (PCODE='' AND REP_DONE!='1')) and (SKIP_FLAG='0' OR (PCODE='' AND SKIP_FLAG='')) AND PTYPE != 'L' AND PLANDATE !='12-12-2150') ";

                // The first OR branch takes rows dated before cvrDate with REP_DONE and SKIP_FLAG
                // '0'. The second takes rows on cvrDate with REP_DONE '0' and either DET_DONE or
                // REP_DRAFT '1'. Rows with empty PCODE pass with blank flags, while PTYPE 'L' and
                // one fixed PLANDATE value are excluded. Rows are ordered newest date first, then
                // by PATCHNAME and SEARCH_TAG.
                List<TBPLAN> pdata = dbHandler.getPlanData("*", DatabaseOpenHelper.TBPlan, query, "", "", " date(PLAN_DATE) DESC,PATCHNAME ,SEARCH_TAG ");
                groupByCategoryType(pdata);

                // Receives the same list, so the instance held by the adapter does not change.
                setListStateName(listStateName);
                // Removes groups with no children. i advances only when nothing is removed,
                // because a removal shifts the next group into index i.
                int i = 0;
                while (i < listStateName.size()) {
                    if (listStateName.get(i).getChildItemList().size() == 0) {
                        listStateName.remove(listStateName.get(i));
                    } else {
                        i++;
                    }
                }

            }
        } else {
            // To get all missed activity data from TBPLAN
            query = " (date(PLAN_DATE) < date('" + cvrDate + "') " + where + "  AND  (REP_DONE='0' OR (PCODE='' AND REP_DONE='')) and (SKIP_FLAG='0' OR (PCODE='' AND SKIP_FLAG='')) AND PTYPE != 'L' " +
                    "AND PLANDATE !='12-12-2150') OR (date(substr(PLANDATE, 7, 4) || '-' || substr(PLANDATE, 4, 2) || '-' || substr(PLANDATE, 1, 2) ) = date('" + cvrDate + "') " + where + " " +
                    " AND  ((REP_DONE='0' AND (DET_DONE='1' OR REP_DRAFT='1')) OR (PCODE='' AND REP_DONE!='1')) and (SKIP_FLAG='0' OR (PCODE='' AND SKIP_FLAG='')) AND PTYPE != 'L' AND PLANDATE !='12-12-2150') ";

            // Same query and pruning as the sequential branch, but it always runs; with an empty
            // where it covers all plan dates.
            List<TBPLAN> pdata = dbHandler.getPlanData("*", DatabaseOpenHelper.TBPlan, query, "", "", " date(PLAN_DATE) DESC,PATCHNAME ,SEARCH_TAG ");
            groupByCategoryType(pdata);

            setListStateName(listStateName);
            int i = 0;
            while (i < listStateName.size()) {
                if (listStateName.get(i).getChildItemList().size() == 0) {
                    listStateName.remove(listStateName.get(i));
                } else {
                    i++;
                }
            }

        }
        return listStateName;

    }


    public ArrayList<VerticalParent> getListStateName() {
        return listStateName;
    }

    public void setListStateName(ArrayList<VerticalParent> listStateName) {
        this.listStateName = listStateName;
    }

    /**
     * Builds a quoted, comma-separated SQL list of the CVR allowed dates, leaving out today_date.
     */
    public String getAllowDates(String today_date) {
        String allowDates = "";
        try {
            String[][] cvrdata = DatabaseOpenHelper.getDataBaseInstance(this).genericSelect("*", DatabaseOpenHelper.TBCVR, "", "", "", 4);
            if (cvrdata != null) {
                // The dates are the third '^'-separated field of column 2 in the first TBCVR row,
                // stored as a comma-separated list.
                String temp = cvrdata[0][2].split("\\^")[2];
                if (temp != null) {
                    String[] datesstrarray = temp.split(",");
                    if (datesstrarray != null) {
                        String tempdate = "";
                        boolean flag = false;
                        // Each date other than today_date is quoted. flag adds a comma before the
                        // next entry only after a quoted date, so "a,b" with today "b" builds
                        // "'a'," with a trailing comma.
                        for (int i = 0; i < datesstrarray.length; i++) {
                            if (flag)
                                tempdate = tempdate + ",";

                            if (!today_date.equals(datesstrarray[i])) {
                                tempdate = tempdate + "'" + datesstrarray[i] + "'";
                                flag = true;
                            } else {
                                flag = false;
                            }
                        }

                        // Deletes the last comma. In the example above this removes the trailing
                        // separator and gives "'a'".
                        if (tempdate.contains(",")) {
                            StringBuilder builder = new StringBuilder(tempdate);
                            builder.deleteCharAt(tempdate.lastIndexOf(","));
                            allowDates = builder.toString();
                        } else
                            allowDates = tempdate;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as fewer than three '^' fields, returns an empty string, because
            // allowDates is assigned only at the end.
            e.printStackTrace();
        }
        return allowDates;
    }


    /**
     * Runs a raw SELECT of reqstr from tableName, with an optional WHERE, and collects the
     * PLANDATE column of each row.
     */
    private List<String> getDateList(String reqstr, String tableName, String whereStr) {
        List<String> dateList = new ArrayList<String>();
        SQLiteDatabase db = dbHandler.getWritableDatabase();

        Cursor cursor = null;
        try {
            String selectQuery = "SELECT " + reqstr + " FROM " + tableName;

            if (!whereStr.equals(""))
                selectQuery += " WHERE " + whereStr;
            cursor = db.rawQuery(selectQuery, new String[]{});

            while (cursor.moveToNext()) {
                // reqstr must include PLANDATE. Otherwise getColumnIndex returns -1, the read
                // throws, and the catch returns the dates gathered so far.
                dateList.add(cursor.getString(cursor.getColumnIndex("PLANDATE")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed in finally, so it is released on both normal and failing reads.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return dateList;
    }


    /**
     * Returns the sixth '^'-separated field of column 2 in the first TBCVR row, or an empty string
     * if the table is empty or parsing fails.
     */
    private String getCVRDate() {
        String cvrdate = "";
        try {
            String[][] cvrdata = dbHandler.genericSelect("*", DatabaseOpenHelper.TBCVR, "", "", "", 4);
            if (cvrdata != null) {
                cvrdate = cvrdata[0][2].split("\\^")[5];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cvrdate;
    }

    /**
     * Turns the ordered plan rows into VerticalParent groups, one per run of rows sharing a
     * PLANDATE, and appends them to listStateName.
     */
    public void groupByCategoryType(List<TBPLAN> dataTobeDisplayed) {
        if (dataTobeDisplayed != null && listStateName != null) {
            listStateName.clear();
        }

        // Keyed by PLANDATE. It only tracks which dates already have an open group; listStateName
        // keeps the query order.
        Map<String, List<TBPLAN>> dayWiseData = new TreeMap<>();
        List<TBPLAN> modifiedList = null;
        VerticalParent dayInfo = null;
        for (TBPLAN single : dataTobeDisplayed) {
            String date = single.getPLANDATE();
            modifiedList = dayWiseData.get(date);
            String tempDay = "";
            // A date seen for the first time sets tempDay, so a new group is created below. The
            // list is stored in the map only when that first row has an empty PCODE, so later rows
            // of the date join it. A first row with a PCODE gets an unstored list, and the next
            // row of that date starts another group.
            if (modifiedList == null) {
                tempDay = single.getPLANDATE();
                modifiedList = new ArrayList<TBPLAN>();
                if (single.getPCODE().equals("")) {
                    dayWiseData.put(single.getPLANDATE(), modifiedList);
                }
            }
            // Rows with SKIP_FLAG "1" are left out of the children, though such a row can still
            // open a group.
            if (!single.getSKIP_FLAG().equals("1")) {
                modifiedList.add(single);
            }

            if (date.equals(tempDay)) {
                dayInfo = new VerticalParent();
                dayInfo.setPLANDATE(single.getPLANDATE());
                dayInfo.setDT_HEADER(single.getDT_HEADER());

                dayInfo.setChildItemList(modifiedList);
                dayInfo.setAllowDate(single.isAllowDate());
                // Moves the header row's fields from the child list into the group, so the group
                // has a header and no header child.
                getVerticalParent(dayInfo, modifiedList);
                listStateName.add(dayInfo);
            }
        }
    }

    /**
     * Copies the fields of rows with an empty PCODE into the group and removes those rows from the
     * list. FIELD7 receives the row's PATCHNAME.
     */
    public void getVerticalParent(VerticalParent verticalparent, List<TBPLAN> list) {

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPCODE().equals("")) {
                verticalparent.setPLANDATE(list.get(i).getPLANDATE());
                verticalparent.setBU(list.get(i).getBU());
                verticalparent.setLINE1(list.get(i).getLINE1());
                verticalparent.setLINE2(list.get(i).getLINE2());
                verticalparent.setLINE3(list.get(i).getLINE3());
                verticalparent.setLINE4(list.get(i).getLINE4());
                verticalparent.setLINE5(list.get(i).getLINE5());
                verticalparent.setPCODE(list.get(i).getPCODE());
                verticalparent.setPTYPE(list.get(i).getPTYPE());
                verticalparent.setSPCLCODE(list.get(i).getSPCLCODE());
                verticalparent.setLOCATION(list.get(i).getLOCATION());
                verticalparent.setDAY_FLAG(list.get(i).getDAY_FLAG());
                verticalparent.setDAY_NAME(list.get(i).getDAY_NAME());
                verticalparent.setTERRITORYCODE(list.get(i).getTERRITORYCODE());
                verticalparent.setSEARCH_TAG(list.get(i).getSEARCH_TAG());
                verticalparent.setDET_DONE(list.get(i).getDET_DONE());
                verticalparent.setREP_DONE(list.get(i).getREP_DONE());
                verticalparent.setREP_DRAFT(list.get(i).getREP_DONE());
                verticalparent.setUL_UP_FLAG(list.get(i).getUL_UP_FLAG());
                verticalparent.setCOLOR_CODE(list.get(i).getCOLOR_CODE());
                verticalparent.setSKIP_FLAG(list.get(i).getSKIP_FLAG());
                verticalparent.setPATCHCODE(list.get(i).getPATCHCODE());
                verticalparent.setADD_TO_MASTER(list.get(i).getADD_TO_MASTER());
                verticalparent.setCAT(list.get(i).getCAT());
                verticalparent.setPLAYLIST_FLG(list.get(i).getPLAYLIST_FLG());
                verticalparent.setFIELD7(list.get(i).getPATCHNAME());
                verticalparent.setFIELD8(list.get(i).getFIELD8());
                verticalparent.setFIELD9(list.get(i).getFIELD9());
                verticalparent.setFIELD10(list.get(i).getFIELD10());
                verticalparent.setKEY_COL(list.get(i).getKEY_COL());
                verticalparent.setOPRTN(list.get(i).getOPRTN());
                verticalparent.setMENU_FLAG(list.get(i).getMENU_FLAG());
                verticalparent.setPATCHCODE(list.get(i).getPATCHCODE());
                verticalparent.setPHOTO_PATH(list.get(i).getPHOTO_PATH());
                verticalparent.setREPORTING_ALLOWED(list.get(i).getREPORTING_ALLOWED());
                verticalparent.setDT_HEADER(list.get(i).getDT_HEADER());
                list.remove(i);
            }
        }
    }

    @Override
    public void onSwipeMenuClicked(TBPLAN tbplan, String strFlag) {
        // Opens SkipRescheduleActivity only when the Utility check passes and the plan date is
        // valid. Otherwise flag "0" shows the skip warning and "1" shows the reschedule warning;
        // any other flag shows nothing.
        if (Utility.checkToShowSkipRescheduleDialog(this, tbplan, strFlag)) {
            if (Utility.isValidDateSelected(this, tbplan.getPLANDATE())) {
                Intent i = new Intent(this, SkipRescheduleActivity.class);
                i.putExtra("tbplan", tbplan);
                i.putExtra("flag", strFlag);
                startActivity(i);
            } else if (strFlag.equals("0")) {
                Utility.showSweetAlert(this, Utility.getMultiliguialText(this, getResources().getString(R.string.allow_dates_message_skip)), SweetAlertDialog.WARNING_TYPE);
            } else if (strFlag.equals("1")) {
                Utility.showSweetAlert(this, Utility.getMultiliguialText(this, getResources().getString(R.string.allow_dates_message_reschedule)), SweetAlertDialog.WARNING_TYPE);
            }
        }
    }

    @Override
    public void onProfileClicked(View view, TBPLAN tbplan) {
        // PTYPE "T" and "L" rows have no customer profile to open, so the click is ignored.
        if (!tbplan.getPTYPE().equals("T") && !tbplan.getPTYPE().equals("L")) {
            callCustomerFromDate(tbplan);
        }
    }

    @Override
    public void onListClick(TBPLAN tbplan, String dtHeader) {
        callTBDMENUDialogFromBacklog(tbplan, dtHeader);
    }

    @Override
    protected void onStart() {
        // When the orange flag is set, reported data is put into save mode before the list is
        // rebuilt from the database.
        if (Utility.isROrangeFlag(ReportingBacklogActivity.this)) {
            Utility.setReportedDataIntoSaveMode(ReportingBacklogActivity.this);
        }
        // Rebuilds on every start so that items reported or skipped in launched screens drop out.
        // After onCreate the adapter exists, so the else branch refreshes it.
        defaultLayoutNew();
        if (backlogExpandableListAdapter == null) {
            setAdapter();
        } else {
            backlogExpandableListAdapter.refreshList(listStateName);
        }
        super.onStart();
    }

    /**
     * This function is used to navigate to Customer main screen
     */
    private void callCustomerFromDate(TBPLAN tbplan) {
        String pcode = tbplan.getPCODE();
        String spcCode = tbplan.getSPCLCODE();
        String category_name = tbplan.getCAT();
        String patchName = tbplan.getLINE1();
        String ptype = tbplan.getPTYPE();
        String ul_flg = tbplan.getUL_UP_FLAG();
        String plandate = tbplan.getPLANDATE();
        // Only the part of LINE1 before the first '#' is passed as the customer name.
        patchName = patchName.split("#")[0];
        Intent intent = new Intent(this, CustomerMainScreen.class);
        intent.putExtra("pcode", pcode);
        intent.putExtra("category_code", spcCode);
        intent.putExtra("category_name", category_name);
        intent.putExtra("ptype", ptype);
        intent.putExtra("ul_flag", ul_flg);
        intent.putExtra("pname", patchName);
        intent.putExtra("planDate", plandate);
        intent.putExtra("tabToOpen", CustomerMainScreen.PROFILE_TAB);
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onStart has already rebuilt and refreshed the list before this runs. Later resumes also
        // reload the sequence dates and replace the adapter with a new one.
        if (isFirstTime) {
            if (isSequncetial) {
                seqeuntial = Utility.getSeqenceDate(this);
            }
            defaultLayoutNew();
            setAdapter();
        }


        // Arms the rebuild for every later resume.
        if (!isFirstTime) {
            isFirstTime = true;
        }

    }

    private void callTBDMENUDialogFromBacklog(TBPLAN tbplan, String dtHeader) {
        Intent intent = new Intent(this, TBDMENUDialogActivity.class);
        String pname = "";
        String patchName = tbplan.getLINE1();
        // As in the profile path, the name sent is the LINE1 text before the first '#'.
        pname = patchName.split("#")[0];
        intent.putExtra("pcode", tbplan.getPCODE());
        intent.putExtra("ptype", tbplan.getPTYPE());
        intent.putExtra("planDate", tbplan.getPLANDATE());
        intent.putExtra("pname", pname);
        intent.putExtra("category_name", tbplan.getCAT());
        intent.putExtra("UL_UP_FLAG", tbplan.getUL_UP_FLAG());
        intent.putExtra("isFromMapReport", "");
        intent.putExtra("tbplan", tbplan);
        intent.putExtra("isFromDateOrAlpha", "fromBacklog");
        intent.putExtra("DT_Header", dtHeader);

        // A null LINE2 is sent as an empty speciality name, so the receiver always gets a string.
        if (tbplan.getLINE2() == null) {
            intent.putExtra("specialityName", "");
        } else {
            intent.putExtra("specialityName", tbplan.getLINE2());
        }
        startActivity(intent);
    }

    /**
     * The date-header, burger, child-skip and zoom callbacks below are required by the listener
     * interfaces but have empty bodies.
     */
    @Override
    public void onDateHeaderClicked(View view, VerticalParent verticalParent) {

    }

    @Override
    public void onDateBrugerListClick(View view, VerticalParent verticalParent) {

    }

    @Override
    public void onItemBrugerClickforListChild(View view, TBPLAN tbplan) {

    }

    @Override
    public void onSkipMenuforListChild(View view, TBPLAN setprmModel, String assignMentID) {

    }

    @Override
    public void getZoomTime(String custCode, String mapType) {

    }
}
