/*
 * Lets the user edit the custom page playlist for one customer, identified by the plan record
 * passed in the intent, and save it to the local database. On start, `initialPlaylistData` seeds
 * table TBDPS2 from the category defaults in TBDPS if the customer has no rows there yet. It then
 * loads the rows shown in a two-column grid, and `getSpecialityCodeData` fills a speciality
 * spinner whose selection swaps the grid contents. A flag shared by the resequence and check
 * buttons means the first press opens the resequence dialog and later presses ask for
 * confirmation. Confirming runs `saveFinalPlaylistData`, which rewrites TBDPS2, flags TBPARTY and
 * TBPLAN, and snapshots the rows into TBDPS3.
 */
package inc.gb.cp20.repmobile2_3.Detailing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.CustomSpinnerModel;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.databinding.ActivityEditPlaylistBinding;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.GridSpacingItemDecoration;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;

/**
 * Receives `onPlayIconClick` callbacks from the grid adapter through `PlaylistDeleteInterface`,
 * keeping its own list in step with the adapter's list.
 */
public class EditPlaylistActivity extends AppCompatActivity implements PlaylistDeleteInterface {

    private ActivityEditPlaylistBinding binding;

    /**
     * Rows shown in the grid. Each map is keyed by the query's column aliases, such as TBDPS2_COL5
     * (the content code), TBDPG_COL2 and isCardSelected. The list is replaced, not merged,
     * whenever a new source is loaded.
     */
    ArrayList<HashMap<String, String>> origialRecyclerDataHashMap;
    PlaylistAdapterForCoustmer playlistAdapterForCoustmer;
    DatabaseOpenHelper databaseOpenHelper;
    /**
     * Spinner entries. Index 0 is a placeholder with an empty code, so a spinner position maps
     * straight onto a list index.
     */
    ArrayList<CustomSpinnerModel> specilityList;
    AlertDialog nonSequenceAlertDialog, requenceAlertDialog;
    String BU = "", TASKFORCE = "", REPGEOCODE = "", TERRITORYCODE = "";
    private String pCode = "";
    private String category_code = "";
    private String category_name = "";
    String pType = "";
    String ulFlag = "";
    String pname = "";
    String planDate = "";
    String specialityName = "";
    TBPLAN tbplan;
    String oldContentId = "", playlistID = "";
    /**
     * False until the resequence dialog has been shown once. While it is false, the resequence and
     * check buttons open that dialog; once true, they open the save confirmation. A new speciality
     * selection sets it back to false.
     */
    private boolean isFirstClick = false;

    private BroadcastReceiver updatePlaylistReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must be set first because every label, listener and adapter below reaches views
        // through it.
        binding = DataBindingUtil.setContentView(EditPlaylistActivity.this, R.layout.activity_edit_playlist);
        binding.editPlaylistTitle.setText(Utility.getMultiliguialText(this, "EDIT"));
        binding.addPlaylistButtom.setText(Utility.getMultiliguialText(this, getResources().getString(R.string.add)));
        binding.resequenceButton.setText(Utility.getMultiliguialText(this, getResources().getString(R.string.resequence)));
        // The helper is taken before `initData` because every query there goes through it.
        databaseOpenHelper = DatabaseOpenHelper.getDataBaseInstance(this);
        // The intent is read before `initData` so that `pCode` and the category fields used in its
        // queries are already filled.
        getIntentData(getIntent());
        initData();
        // Registered last, after the adapter exists, because the receiver calls into
        // `playlistAdapterForCoustmer`.
        registerPlaylistUpdateBroadcast();
    }

    private void getIntentData(Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();
            // Reads the plan only when the extra is present. The fields then keep their
            // empty-string defaults if it is absent.
            if (bundle != null && bundle.getSerializable("tbplanPOJO") != null) {
                Serializable ctPersonObj = bundle.getSerializable("tbplanPOJO");
                if (!Objects.equals(ctPersonObj, "")) {
                    tbplan = (TBPLAN) bundle.getSerializable("tbplanPOJO");
                    pCode = tbplan.getPCODE();
                    category_code = tbplan.getSPCLCODE();
                    category_name = tbplan.getCAT();
                    pType = tbplan.getPTYPE();
                    ulFlag = tbplan.getUL_UP_FLAG();
                    // Keeps only the text before the first '#'. For example, "Dr A#North" gives
                    // "Dr A". A LINE1 without '#' is kept whole.
                    pname = tbplan.getLINE1().split("#")[0];
                    planDate = tbplan.getPLANDATE();
                    TERRITORYCODE = tbplan.getTERRITORYCODE();
                    // A null LINE2 becomes an empty string, so later string use needs no null
                    // check.
                    specialityName = tbplan.getLINE2() != null ? tbplan.getLINE2() : "";
                }
            }
        }

    }

    private void initData() {
        // These two loads must run before the adapters below are built, since they fill
        // `origialRecyclerDataHashMap` and `specilityList`.
        initialPlaylistData();
        getSpecialityCodeData();
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        binding.customPlaylistRecycler.setLayoutManager(mLayoutManager);
        binding.customPlaylistRecycler.setHasFixedSize(true);
        binding.customPlaylistRecycler.setItemAnimator(new DefaultItemAnimator());

        int spanCount = 2;
        int spacing = 30;
        boolean includeEdge = false;
        // Two columns with 30 px between cells and no outer edge spacing. `spanCount` must match
        // the layout manager's span count of 2.
        binding.customPlaylistRecycler.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));

        // The same constructor flags are used again when a speciality is chosen.
        // `reSequenceDialog` rebuilds the adapter with the second and third flags set to true.
        playlistAdapterForCoustmer = new PlaylistAdapterForCoustmer(this, origialRecyclerDataHashMap, 0, false, false, false, true);
        binding.customPlaylistRecycler.setAdapter(playlistAdapterForCoustmer);

        Resources res = getResources();
        CustomPlaylistSpinnerAdapter customSpinnerAdapter = new CustomPlaylistSpinnerAdapter(this, R.layout.layout_for_spinner, specilityList, res);
        binding.specialitySpinner.setAdapter(customSpinnerAdapter);


        binding.docNameHeaderText.setText(pname);

        // The header shows the row count, for example "Custom Playlist (5)". A null or empty list
        // shows (0).
        if (origialRecyclerDataHashMap != null && origialRecyclerDataHashMap.size() > 0) {
            binding.customPlaylistPagecount.setText(Utility.getMultiliguialText(this, "Custom Playlist") + " (" + origialRecyclerDataHashMap.size() + ")");
        } else {
            binding.customPlaylistPagecount.setText(Utility.getMultiliguialText(this, "Custom Playlist") + " (0)");
        }
        binding.addPlaylistButtom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addPlaylistActivityIntent = new Intent(EditPlaylistActivity.this, AddPlaylistActivity.class);
                // Hands the plan and the current rows to `AddPlaylistActivity`. Its result comes
                // back through the "playlist_card_updation" broadcast handled in
                // `registerPlaylistUpdateBroadcast`.
                addPlaylistActivityIntent.putExtra("tbplanPOJO", tbplan);
                addPlaylistActivityIntent.putExtra("brandList", origialRecyclerDataHashMap);
                startActivity(addPlaylistActivityIntent);
            }
        });

        binding.resequenceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFirstClick) {
                    showNonSequenceDialog();
                } else {
                    // The flag is set before the dialog opens. A second press then goes to
                    // `showNonSequenceDialog` even if the resequence dialog's OK was never tapped.
                    isFirstClick = true;
                    reSequenceDialog();
                }
            }
        });

        binding.checkPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same two-step behaviour as the resequence button. Here the flag is set just
                // after the dialog is shown.
                if (!isFirstClick) {
                    reSequenceDialog();
                    isFirstClick = true;
                } else if (isFirstClick) {
                    showNonSequenceDialog();
                }
            }
        });

        binding.cancelPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for confirmation before leaving. The back button below finishes with no
                // prompt.
                showAlertForExit();
            }
        });

        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.specialitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 is the "SELECT SPECIALITY" placeholder, so picking it leaves the grid
                // unchanged.
                if (position != 0) {
                    // Loads the pages of the chosen speciality, plus the customer's own category
                    // pages whose TBDPS COL13 is '1'. Only TBDPG rows with COL7 '1' and COL8 'P'
                    // are included, sorted case-insensitively by COL11 then COL2. Each row starts
                    // with isCardSelected '0', and "ref" counts matching TBDRG rows.
                    String custompQuery = "select a.COL5 as TBDPS2_COL5, a.COL2 as TBDPS2_COL2, b.COL1 as TBDPG_COL1, b.COL2 as TBDPG_COL2, b.COL3 as TBDPG_COL3, b.COL5 as TBDPG_COL5, b.COL16 as TBDPG_COL16, a.COL11 as TBDPS2_COL11, " +
                            "(select count(1) from TBDRG r where r.COL17 = a.BU AND r.COL18 = a.TASKFORCE AND r.col0 = b.col0 ) ref , b.COL13 as TBDPG_COL13, b.COL19 as TBDPG_COL19, b.COL4 as TBDPG_COL4, b.COL18 as TBDPG_COL18 " +
                            ", b.col11 as TBDPG_COL11,b.COL15 as TBDPG_COL15,'0' isCardSelected " +
                            "from TBDPS a , TBDPG b where a.BU = '" + escapeSql(BU) + "' AND a.TASKFORCE = '" + escapeSql(TASKFORCE) + "' AND b.COL20 = a.BU AND b.COL21 = a.TASKFORCE AND\n" +
                            "a.col5 = b.col0  and b.COL7 = '1' and b.COL8 = 'P' and (( a.COL3 = '" + escapeSql(specilityList.get(position).getSpinnerCode()) + "') \n" +
                            "or  (a.COL3 = '" + escapeSql(category_code) + "' and a.COL13 = '1')) ORDER BY lower(b.COL11),lower(b.COL2) ASC";

                    ArrayList<HashMap<String, String>> customPlaylistDataList = databaseOpenHelper.getQueryResultInArrayList(custompQuery);
                    // An empty result keeps the current rows and adapter, so choosing a speciality
                    // with no pages does not blank the grid.
                    if (customPlaylistDataList != null && customPlaylistDataList.size() > 0) {
                        origialRecyclerDataHashMap.clear();
                        origialRecyclerDataHashMap = customPlaylistDataList;
                        playlistAdapterForCoustmer = new PlaylistAdapterForCoustmer(EditPlaylistActivity.this, origialRecyclerDataHashMap, 0, false, false, false, true);
                        binding.customPlaylistRecycler.setAdapter(playlistAdapterForCoustmer);
                        // A new page set resets the two-step flow, so the next check press opens
                        // the resequence dialog again, and the icon returns to its unselected
                        // image.
                        isFirstClick = false;
                        binding.checkPlaylist.setImageResource(R.drawable.circle_check);
                    }

                    // The header is refreshed even when the query returned nothing, so it always
                    // matches whatever list is still in place.
                    if (origialRecyclerDataHashMap != null && origialRecyclerDataHashMap.size() > 0) {
                        binding.customPlaylistPagecount.setText(Utility.getMultiliguialText(EditPlaylistActivity.this, "Custom Playlist") + " (" + origialRecyclerDataHashMap.size() + ")");
                    } else {
                        binding.customPlaylistPagecount.setText(Utility.getMultiliguialText(EditPlaylistActivity.this, "Custom Playlist") + " (0)");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    public void initialPlaylistData() {
        // Counts the customer's existing TBDPS2 rows. `genericSelect` returns a table of strings,
        // and [0][0] is the count as text, e.g. "0".
        String exist_playlist = "Select count(1) from TBDPS2 where BU ='" + escapeSql(BU) + "' AND TASKFORCE = '" + escapeSql(TASKFORCE) + "' AND col10 = '" + escapeSql(pCode) + "'";
        String exist_playlist_data = databaseOpenHelper.genericSelect(exist_playlist, 1)[0][0];

        // Seeding happens only once per customer. Once any TBDPS2 row exists for `pCode`, later
        // opens load the saved list instead.
        if (exist_playlist_data.equals("0")) {

            String systemDate = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
            String instanceId = Utility.getSharedPref(this, "INSTANCEID", "");
            // Copies the default TBDPS rows for this category code and name into TBDPS2 under the
            // customer's code (COL10). It sets COL11 and COL17 to '0' and DEFAULTLIST to '1'.
            // CONTENTNAME is the TBDPG COL2 of the same content, or '' when there is none, and
            // TXNDATE is today as dd-MM-yyyy.
            String addPlaylistEntry = " insert into TBDPS2 (COL0, COL1, COL2, COL3, COL4, COL5, COL6, COL7, COL8, COL9, COL10, COL11 , COL12 , COL14 , COL15 ,COL17,BU,TASKFORCE,REPGEOCODE,VERSION,INSTANCEID,DEFAULTLIST,TERRITORYCODE,CONTENTNAME,TXNDATE) " +
                    " select A.COL0, A.COL1, A.COL2, A.COL3, A.COL4, A.COL5, A.COL6, A.COL7, A.COL8, A.COL9, '" + escapeSql(pCode) + "', '0', A.COL11,A.COL14,A.COL15,'0',A.BU,A.TASKFORCE,'" + escapeSql(REPGEOCODE) + "',A.VERSION,'" + escapeSql(instanceId) + "','1','" + escapeSql(TERRITORYCODE) + "'," +
                    "ifnull((SELECT COL2 FROM TBDPG WHERE  COL0 = A.COL5 AND COL20 = A.BU  AND COL21 = A.TASKFORCE),'')," +
                    "'" + systemDate + "' from TBDPS A WHERE COL3 = '" + escapeSql(category_code) + "' and COL9 = '" + escapeSql(category_name) + "' " +
                    "and BU = '" + escapeSql(BU) + "' and TASKFORCE = '" + escapeSql(TASKFORCE) + "'";

            databaseOpenHelper.ExecuteQuery(addPlaylistEntry);
        }
        // Loads the customer's playlist joined with page details, ordered by COL2 read as an
        // integer. Position "10" therefore sorts after "9", not after "1".
        String custompQuery = "select a.COL5 as TBDPS2_COL5 , a.COL2 as TBDPS2_COL2 , b.COL1 as TBDPG_COL1, b.COL2 as TBDPG_COL2, " +
                " b.COL3 as TBDPG_COL3, b.COL5 as TBDPG_COL5, b.COL16 as TBDPG_COL16, a.COL11 as TBDPS2_COL11, " +
                "(select count(1) from TBDRG r where r.COL17 = a.BU AND r.COL18 = a.TASKFORCE AND r.col0 = b.col0 ) ref , b.COL13 as TBDPG_COL13 ," +
                "b.COL19 as TBDPG_COL19 ,b.COL4 as TBDPG_COL4 ,b.COL18 as TBDPG_COL18 ,b.col11 as TBDPG_COL11" +
                ",b.COL15 as TBDPG_COL15,'0' isCardSelected from TBDPS2 a , TBDPG b  where a.BU = '" + escapeSql(BU) + "' AND a.TASKFORCE = '" + escapeSql(TASKFORCE) + "' AND b.COL20 = a.BU AND b.COL21 = a.TASKFORCE AND " +
                "a.col5 = b.col0 and a.COL10 = '" + escapeSql(pCode) + "' and b.COL7 = '1' and b.COL8 = 'P' " +
                "order by  CAST (a.col2 AS INTEGER) ASC ";
        origialRecyclerDataHashMap = databaseOpenHelper.getQueryResultInArrayList(custompQuery);

        // `playlistID` comes from COL12 of the first stored row. If there are no rows it keeps its
        // previous value, which is "" on a fresh start.
        ArrayList<HashMap<String, String>> existPlaylistList = databaseOpenHelper.getQueryResultInArrayListwhereClause("TBDPS2", "BU = '" + escapeSql(BU) + "' AND TASKFORCE = '" + escapeSql(TASKFORCE) + "' AND COL10 = '" + escapeSql(pCode) + "'");

        if (existPlaylistList.size() > 0) {
            playlistID = existPlaylistList.get(0).get("COL12");
        }

        try {

            // Builds the default content order as one comma-joined string of TBDPS COL5 values
            // from a subquery sorted by numeric COL2, e.g. "C1,C2,C3". `saveFinalPlaylistData`
            // compares the saved order against it. `ifnull` turns an empty category into ''.
            String content_code = "Select ifnull(group_concat(COL5),'') as CONTENTCODE FROM (select COL5 from TBDPS A  where A.COL3 = '" + escapeSql(category_code) + "' and A.COL9 = '" + escapeSql(category_name) + "' " +
                    "and  A.BU = '" + escapeSql(BU) + "' AND A.TASKFORCE = '" + escapeSql(TASKFORCE) + "' " +
                    "order by  CAST (A.COL2 AS INTEGER) ASC)";

            JSONArray oldContent_jsonArray = databaseOpenHelper.getQueryResultForInJsonArrayUsingQuery(content_code);

            if (oldContent_jsonArray != null && oldContent_jsonArray.length() > 0) {
                oldContentId = oldContent_jsonArray.getJSONObject(0).getString("CONTENTCODE");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getSpecialityCodeData() {

        // Lists each distinct speciality code (COL3) and name (COL4) from TBDPS rows with COL12 =
        // 1 that are linked to an active TBDPG page. Rows whose COL3 equals `pCode` are excluded.
        String specialityCodeQuery = "select distinct a.COL3, a.COL4 from TBDPS a,TBDPG b where a.BU = '" + escapeSql(BU) + "' AND a.TASKFORCE = '" + escapeSql(TASKFORCE) + "' " +
                "AND b.COL20 = a.BU AND b.COL21 = a.TASKFORCE AND a.col12 = 1 and a.col3 !='" + escapeSql(pCode) + "'  and a.col5 = b.col0  and b.COL7 = '1' ORDER BY lower(b.COL11),lower(b.COL2) ASC ";


        ArrayList<HashMap<String, String>> specialityData = databaseOpenHelper.getQueryResultInArrayList(specialityCodeQuery);

        specilityList = new ArrayList<>();
        // The placeholder goes in first so that spinner position 0 never maps to a real
        // speciality. The spinner listener depends on this.
        CustomSpinnerModel model = new CustomSpinnerModel();
        model.setSpinnerCode("");
        model.setSpinnerText(Utility.getMultiliguialText(EditPlaylistActivity.this, "SELECT SPECIALITY"));
        specilityList.add(model);
        if (specialityData != null && specialityData.size() > 0) {
            for (int i = 0; i < specialityData.size(); i++) {
                CustomSpinnerModel model1 = new CustomSpinnerModel();
                model1.setSpinnerCode(specialityData.get(i).get("COL3"));
                model1.setSpinnerText(specialityData.get(i).get("COL4"));
                specilityList.add(model1);
            }
        }

    }


    /**
     * Doubles each single quote so a value can sit inside a quoted SQL literal, e.g. O'Neil
     * becomes O''Neil. A null value becomes the text "null".
     */
    private static String escapeSql(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    private void saveFinalPlaylistData() {
        // Takes the rows the adapter reports as selected, in the adapter's order. That order
        // becomes the saved sequence.
        ArrayList finalPlaylistList = playlistAdapterForCoustmer.getSelectedPLayListData();
        if (finalPlaylistList != null && finalPlaylistList.size() > 0) {
            String instanceId = Utility.getSharedPref(this, "INSTANCEID", "");
            String systemDate = new SimpleDateFormat("dd-MM-yyyy").format(new Date());

            ArrayList<HashMap<String, String>> datalist = databaseOpenHelper.getQueryResultInArrayListwhereClause("TBDPS2", "BU = '" + escapeSql(BU) + "' AND TASKFORCE = '" + escapeSql(TASKFORCE) + "' AND COL10 = '" + escapeSql(pCode) + "' ");
            int versionNumber = 0;

            // The new version is one more than the VERSION of the first stored row, e.g. 3 becomes
            // 4. It is 0 when the customer has no rows. A non-numeric VERSION would make
            // `parseInt` throw.
            if (datalist != null && datalist.size() > 0) {
                versionNumber = Integer.parseInt(datalist.get(0).get("VERSION")) + 1;
            }

            // The customer's whole playlist is deleted and then re-inserted from the selection, so
            // rows that are no longer selected disappear.
            String deleteCustomPlaylist = "delete from TBDPS2 where BU = '" + escapeSql(BU) + "' AND TASKFORCE = '" + escapeSql(TASKFORCE) + "' AND COL10 = '" + escapeSql(pCode) + "'";
            databaseOpenHelper.ExecuteQuery(deleteCustomPlaylist);

            String valuesList = "";
            String contentDetList = "";

            // Builds one VALUES tuple per selected row, with COL2 as its 1-based position, COL5 as
            // the content code and COL12 as the existing `playlistID`. COL14 takes TBDPG_COL15,
            // COL15 takes TBDPG_COL11, and DEFAULTLIST starts at '0'. The same pass builds the
            // comma list of content codes.
            for (int i = 0; i < finalPlaylistList.size(); i++) {
                contentDetList += ((HashMap) finalPlaylistList.get(i)).get("TBDPS2_COL5") + ",";
                valuesList += " (0, '', '" + (i + 1) + "', '', '" + escapeSql(((HashMap) finalPlaylistList.get(i)).get("TBDPG_COL2")) + "', '" + escapeSql(((HashMap) finalPlaylistList.get(i)).get("TBDPS2_COL5")) + "', '0', '', '', '', '" + escapeSql(pCode) + "', '0' , '" + escapeSql(playlistID) + "' , '" + escapeSql(((HashMap) finalPlaylistList.get(i)).get("TBDPG_COL15")) + "' , '" + escapeSql(((HashMap) finalPlaylistList.get(i)).get("TBDPG_COL11")) + "' , '', '','" + escapeSql(BU) + "','" + escapeSql(TASKFORCE) + "','" + escapeSql(REPGEOCODE) + "','" + versionNumber + "','" + escapeSql(instanceId) + "','0','" + escapeSql(TERRITORYCODE) + "',ifnull((SELECT COL2 FROM TBDPG WHERE  COL0 = '" + escapeSql(((HashMap) finalPlaylistList.get(i)).get("TBDPS2_COL5")) + "' AND COL20 = '" + escapeSql(BU) + "'  AND COL21 = '" + escapeSql(TASKFORCE) + "'),''),'" + systemDate + "'),";
            }

            // Removes the trailing comma from both strings. The list is known to be non-empty
            // here. For example, codes C1 and C2 give "C1,C2".
            valuesList = valuesList.substring(0, valuesList.length() - 1);
            contentDetList = contentDetList.substring(0, contentDetList.length() - 1);

            String insertValues = "insert into TBDPS2 (COL0, COL1, COL2, COL3, COL4, COL5, COL6, COL7, COL8, COL9, COL10, COL11 , COL12 , COL14 , COL15 , COL16, COL17,BU,TASKFORCE,REPGEOCODE,VERSION,INSTANCEID,DEFAULTLIST,TERRITORYCODE,CONTENTNAME,TXNDATE) Values " + valuesList;
            databaseOpenHelper.ExecuteQuery(insertValues);

            // If the saved codes match the category's default order exactly, ignoring case, every
            // row is marked back as the default list.
            if (oldContentId.equalsIgnoreCase(contentDetList)) {
                String updateContentId = "update  TBDPS2  set DEFAULTLIST = '1' where BU = '" + escapeSql(BU) + "' AND TASKFORCE = '" + escapeSql(TASKFORCE) + "' AND COL10 = '" + escapeSql(pCode) + "' ";
                databaseOpenHelper.ExecuteQuery(updateContentId);
            }

            // Sets COL11 = '1' on each saved row whose content is not in the customer category's
            // TBDPS defaults, marking pages that came from elsewhere.
            String updatecardselected = "update  TBDPS2  set COL11 = '1' where BU = '" + escapeSql(BU) + "' AND TASKFORCE = '" + escapeSql(TASKFORCE) + "' AND COL10 = '" + escapeSql(pCode) + "' and not exists (Select 1 from TBDPS a where a.BU = TBDPS2.BU and a.TASKFORCE = TBDPS2.TASKFORCE AND  a.COL5 = TBDPS2.COL5 and a.COL3 = '" + escapeSql(category_code) + "' )";
            databaseOpenHelper.ExecuteQuery(updatecardselected);


            // Marks the customer record and the plan row for this plan date as having a playlist.
            String updateplaylist_flag = "update  TBPARTY  set COL15 = '1' where BU = '" + escapeSql(BU) + "' AND TASKFORCE = '" + escapeSql(TASKFORCE) + "' AND COL0 = '" + escapeSql(pCode) + "'";
            databaseOpenHelper.ExecuteQuery(updateplaylist_flag);

            String updateplaylistFlg = "update  TBPLAN  set PLAYLIST_FLG = '1' where BU = '" + escapeSql(BU) + "' AND TASKFORCE = '" + escapeSql(TASKFORCE) + "' AND PCODE  = '" + escapeSql(pCode) + "' AND PLANDATE='" + escapeSql(planDate) + "'";
            databaseOpenHelper.ExecuteQuery(updateplaylistFlg);

            Date currentTextDate = new Date();
            SimpleDateFormat sdfddMMMyyyy = new SimpleDateFormat("dd/MM/yyyy");
            String finalDate = sdfddMMMyyyy.format(currentTextDate);
            String uniqueNo = Utility.getUniqueNo();

            // Snapshots the saved rows into TBDPS3. Every row gets the same unique number in COL15
            // and today in COL13 as dd/MM/yyyy (TXNDATE uses dd-MM-yyyy). BRANDCODE and BRANDNAME
            // come from TBDPS2 COL14 and COL15.
            String ctnSessionQuery = "insert into TBDPS3 (COL0,COL1,COL2,COL3,COL4,COL5,COL6,COL7,COL8,COL9,COL10,COL11,COL12,COL13,COL14,COL15,COL16,COL17,BU,TASKFORCE,TERRITORYCODE,INSTANCEID,VERSION,DEFAULTLIST,CONTENTNAME,TXNDATE,BRANDCODE,BRANDNAME) select A.COL0,A.COL1,A.COL2,A.COL3,A.COL4,A.COL5,A.COL6,A.COL7,A.COL8,A.COL9,A.COL10,A.COL11,A.COL12,'" + finalDate + "',A.COL14,'" + escapeSql(uniqueNo) + "',A.COL16,A.COL17,A.BU,A.TASKFORCE,A.TERRITORYCODE,A.INSTANCEID,A.VERSION,A.DEFAULTLIST,CONTENTNAME,TXNDATE,A.COL14,A.COL15 from TBDPS2 A WHERE COL10 = '" + escapeSql(pCode) + "' AND BU = '" + escapeSql(BU) + "' AND TASKFORCE = '" + escapeSql(TASKFORCE) + "' ";
            databaseOpenHelper.ExecuteQuery(ctnSessionQuery);

            SyncData();
        } else {
            // With nothing selected, nothing is deleted or written.
            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please select at least one page"), SweetAlertDialog.WARNING_TYPE);
        }

    }


    private void SyncData() {

        // Shows the success message only. The dialog cannot be cancelled, so the confirm button is
        // the single way on.
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText(Utility.getMultiliguialText(this, "Data Saved Successfully")).setConfirmText(Utility.getMultiliguialText(this, "Ok")).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                pDialog.dismiss();
                // The "playlist_saving_card_updation" broadcast tells any registered screen that
                // the playlist changed.
                Intent intent = new Intent("playlist_saving_card_updation");
                intent.setAction("playlist_saving_card_updation");
                sendBroadcast(intent);

                // Finishing waits 500 ms after the broadcast is sent.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 500);
            }
        }).show();
        pDialog.setCancelable(false);
    }

    private void registerPlaylistUpdateBroadcast() {
        try {
            // Listens for "playlist_card_updation", which carries the full replacement row list
            // under the "updatedPlaylist" extra.
            IntentFilter intentFilter = new IntentFilter("playlist_card_updation");
            updatePlaylistReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals("playlist_card_updation")) {
                        try {

                            ArrayList updatedPlaylist = (ArrayList) intent.getExtras().getSerializable("updatedPlaylist");
                            // A missing or empty list is ignored, so the current rows remain.
                            if (updatedPlaylist != null && updatedPlaylist.size() > 0) {
                                // The old list is cleared before the reference moves to the new
                                // list. Anything else still holding the old list sees it empty.
                                origialRecyclerDataHashMap.clear();
                                origialRecyclerDataHashMap = updatedPlaylist;
                                // Call the adapter and refresh the brand page list
                                playlistAdapterForCoustmer.refreshBrandPageList(origialRecyclerDataHashMap);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            // Registration errors are caught and printed, so the screen still opens without the
            // receiver.
            Utility.registerReciever(this, intentFilter, updatePlaylistReceiver);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in `onCreate`, so the receiver does not outlive the
        // activity.
        Utility.unRegisterReciever(EditPlaylistActivity.this, updatePlaylistReceiver);
        super.onDestroy();
    }

    /**
     * Final save confirmation. Yes saves through `saveFinalPlaylistData`, and No only closes the
     * dialog.
     */
    private void showNonSequenceDialog() {
        AlertDialog.Builder etvDelDialogBuilder = new AlertDialog.Builder(this);
        View etvDeleteReasonView = LayoutInflater.from(this).inflate(R.layout.nonsequence_popup_layout, null);

        etvDelDialogBuilder.setView(etvDeleteReasonView);
        TextView yesbutton, nobutton;
        yesbutton = etvDeleteReasonView.findViewById(R.id.nonsequence_yes_button);
        nobutton = etvDeleteReasonView.findViewById(R.id.nonsequence_no_button);

        TextView nonsequence_text = etvDeleteReasonView.findViewById(R.id.nonsequence_text);
        nonsequence_text.setText(Utility.getMultiliguialText(EditPlaylistActivity.this, getResources().getString(R.string.nonsequence_alert_text)));
        nobutton.setText(Utility.getMultiliguialText(EditPlaylistActivity.this, "NO"));
        yesbutton.setText(Utility.getMultiliguialText(EditPlaylistActivity.this, "YES"));


        yesbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener reads the `nonSequenceAlertDialog` field. The field is assigned
                // before `show`, so it is set by the time any button can be tapped.
                nonSequenceAlertDialog.dismiss();
                saveFinalPlaylistData();
            }
        });

        nobutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nonSequenceAlertDialog.dismiss();
            }
        });

        nonSequenceAlertDialog = etvDelDialogBuilder.create();
        nonSequenceAlertDialog.show();
        // Not cancellable, so the dialog closes only through Yes or No.
        nonSequenceAlertDialog.setCancelable(false);
    }


    /**
     * Explains resequencing. Its single OK button switches the grid into the adapter mode used for
     * choosing the order.
     */
    private void reSequenceDialog() {
        AlertDialog.Builder etvDelDialogBuilder = new AlertDialog.Builder(this);
        View etvDeleteReasonView = LayoutInflater.from(this).inflate(R.layout.resequence_popup_layout, null);

        etvDelDialogBuilder.setView(etvDeleteReasonView);
        TextView allowbutton;
        allowbutton = etvDeleteReasonView.findViewById(R.id.allow_resequence_btn);

        TextView resquence_text = etvDeleteReasonView.findViewById(R.id.resequence_text);
        resquence_text.setText(Utility.getMultiliguialText(EditPlaylistActivity.this, getResources().getString(R.string.resequence_alert_text)));

        allowbutton.setText(Utility.getMultiliguialText(EditPlaylistActivity.this, "OK"));

        allowbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The blue check icon marks that the grid is now in resequence mode.
                binding.checkPlaylist.setImageResource(R.drawable.circle_check_blue);
                // Clears every row's selection so that the order is built from scratch by the taps
                // that follow.
                for (int i = 0; i < origialRecyclerDataHashMap.size(); i++) {
                    origialRecyclerDataHashMap.get(i).put("isCardSelected", "0");
                }

                playlistAdapterForCoustmer = new PlaylistAdapterForCoustmer(EditPlaylistActivity.this, origialRecyclerDataHashMap, 0, true, true, false, true);
                binding.customPlaylistRecycler.setAdapter(playlistAdapterForCoustmer);
                requenceAlertDialog.dismiss();
            }
        });

        requenceAlertDialog = etvDelDialogBuilder.create();
        requenceAlertDialog.show();
        // Not cancellable, so OK is the only way to close it and enter resequence mode.
        requenceAlertDialog.setCancelable(false);
    }


    /**
     * The labels are swapped from the dialog's usual roles. "Yes" is the cancel button and leaves
     * without saving, while "No" is the confirm button and only closes the prompt.
     */
    private void showAlertForExit() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(Utility.getMultiliguialText(this, "Do you want to exit without saving data?"))
                .setCancelText(Utility.getMultiliguialText(this, "Yes"))
                .setConfirmText(Utility.getMultiliguialText(this, "No"))
                .showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                        finish();
                    }
                }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                    }
                }).show();
    }


    @Override
    public void onPlayIconClick(boolean isDeleted) {
        ArrayList arrayListPlaylist = playlistAdapterForCoustmer.getRecyclerDataHashMap();
        // A null list from the adapter leaves both the rows and the header unchanged.
        if (arrayListPlaylist != null) {
            origialRecyclerDataHashMap = arrayListPlaylist;
            if (origialRecyclerDataHashMap != null && origialRecyclerDataHashMap.size() > 0) {
                binding.customPlaylistPagecount.setText(Utility.getMultiliguialText(this, "Custom Playlist") + " (" + origialRecyclerDataHashMap.size() + ")");
            } else {
                binding.customPlaylistPagecount.setText(Utility.getMultiliguialText(this, "Custom Playlist") + " (0)");
            }
        }
    }
}
