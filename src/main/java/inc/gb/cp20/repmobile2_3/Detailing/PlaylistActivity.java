/*
 * Shows one customer's custom playlist of content pages in a two-column grid and starts a
 * rehearsal or detailing session from it. onCreate reads the plan record from the intent and loads
 * the rows for the customer, creating them from TBDPS on first use. It then binds the rows to an
 * adapter and registers a receiver that reloads them when a "playlist_saving_card_updation"
 * broadcast arrives. The receiver sets isDataUpdated, and leaving through the back button or the
 * Back key then sends "action_refresh_rhs_lhs". Rehearse goes straight to LightContainer unless
 * the screen was opened with fromDate. In that case detailingMenu first checks the plan date and
 * report status against the dates read by checkConfigOrNot.
 */
package inc.gb.cp20.repmobile2_3.Detailing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.databinding.ActivityPlaylistBinding;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.GridSpacingItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

public class PlaylistActivity extends AppCompatActivity {
    private ActivityPlaylistBinding binding;
    DatabaseOpenHelper databaseOpenHelper;
    /**
     * These are placed in the SQL filters and in the rehearse bundle; only TERRITORYCODE is given
     * a value in this class, taken from the plan.
     */
    String BU = "",TASKFORCE = "",REPGEOCODE = "",TERRITORYCODE = "";
    /**
     * getIntentData fills these from the plan; with no plan extra they stay empty strings.
     */
    private String pCode = "",category_code="",category_name="",pType="",ulFlag="",pname="",planDate="",specialityName="";
    private String cvrDate;
    /**
     * Chooses what Rehearse does: true runs the detailingMenu checks, false opens the rehearsal
     * directly.
     */
    boolean isFromDate=false;
    TBPLAN tbplan;
    /**
     * One map per playlist row, keyed by the column aliases of the query in getDataForPlaylist;
     * each call to that method replaces the whole list.
     */
    ArrayList<HashMap<String, String>> origialRecyclerDataHashMap;
    /**
     * Broadcast receiver declaration
     * */
    private BroadcastReceiver updatePlaylistReceiver;

    /** XXX :--->> Auth Check Variables  */
    String instaneceId="",Repcode="",RoleCode="",geoCode="",terrotryCode="",geoLevel="",Version="",ClientID="";
    /**
     * Both flags are read once in onCreate and used only when detailingMenu chooses which date to
     * compare against.
     */
    boolean isDeviceDateDetailingFlag =false;
    /**
     * Set by the update receiver; it decides whether leaving the screen sends the refresh
     * broadcast.
     */
    boolean isSequncetial=false,isDataUpdated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the label texts below are set and before initData uses the
        // views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_playlist);

        binding.customPlaylistTitle.setText(Utility.getMultiliguialText(this, getResources().getString(R.string.playlist_title)));
        binding.edit.setText(" "+Utility.getMultiliguialText(this,getResources().getString(R.string.edit)));
        binding.rehearse.setText(Utility.getMultiliguialText(this,getResources().getString(R.string.rehearse)));

        databaseOpenHelper = DatabaseOpenHelper.getDataBaseInstance(this);

        // Order matters: initData's query filters on pCode and the category fields, which
        // getIntentData sets, and the receiver uses the binding and list that initData sets up.
        getIntentData(getIntent());
        initData();
        registerPlaylistUpdateBroadcast();

        // The setup keys are passed as given; the flags are only needed at click time, so reading
        // them after initData is enough.
        isDeviceDateDetailingFlag = databaseOpenHelper.getSetUpFlagFromDB("190005");
        isSequncetial = databaseOpenHelper.getSetUpFlagFromDB("176394");

    }
    private void getIntentData(Intent intents) {
        if (intents != null) {
            Bundle bundle = intents.getExtras();
            // Objects.equals checks whether the serialized extra is the empty string, so an
            // empty-string extra is skipped like a missing one.
            if (bundle != null && bundle.getSerializable("tbplanPOJO") != null && !Objects.equals(bundle.getSerializable("tbplanPOJO"), "")) {
                tbplan = (TBPLAN) bundle.getSerializable("tbplanPOJO");
                isFromDate=bundle.getBoolean("fromDate");
                pCode = tbplan.getPCODE();
                category_code = tbplan.getSPCLCODE();
                category_name = tbplan.getCAT();
                pType = tbplan.getPTYPE();
                ulFlag = tbplan.getUL_UP_FLAG();
                // Only the text before the first '#' is kept: "Dr A#X" gives "Dr A", and a value
                // without '#' is kept whole.
                pname = tbplan.getLINE1().split("#")[0];
                planDate = tbplan.getPLANDATE();
                TERRITORYCODE = tbplan.getTERRITORYCODE();
                specialityName = tbplan.getLINE2()!=null ? tbplan.getLINE2() : "";
            }
        }
    }

    private void initData() {
        // The rows must be loaded before the adapter is built, because the adapter receives this
        // list; loading also makes Rehearse visible when rows exist.
        getDataForPlaylist();

        int span = 2;
        int spacingBetweenViews = 30;
        boolean includeEdge = false;
        // Two columns with vertical scrolling; the same span of 2 is given to the spacing
        // decoration so the gaps line up with the columns.
        final GridLayoutManager manager = new GridLayoutManager(this, span, LinearLayoutManager.VERTICAL, false);
        binding.customPlaylistRecycler.setLayoutManager(manager);
        binding.customPlaylistRecycler.setHasFixedSize(true);
        binding.customPlaylistRecycler.setItemAnimator(new DefaultItemAnimator());
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(span, spacingBetweenViews, includeEdge);
        binding.customPlaylistRecycler.addItemDecoration(itemDecoration);
        // The flags are positional; the copy built by the update receiver differs only in passing
        // true as the first boolean.
        PlaylistAdapterForCoustmer detailingMenuAdpt = new PlaylistAdapterForCoustmer(
                this, origialRecyclerDataHashMap,0,false,false,true,false);
        binding.customPlaylistRecycler.setAdapter(detailingMenuAdpt);

        binding.docNameHeaderText.setText(pname);
        // Shows the row count in brackets, for example "Custom Playlist (5)", and 0 when the query
        // returned null or no rows.
        if(origialRecyclerDataHashMap!=null && origialRecyclerDataHashMap.size()>0){
            binding.customPlaylistPagecount.setText(Utility.getMultiliguialText(PlaylistActivity.this,"Custom Playlist")+" ("+origialRecyclerDataHashMap.size()+")");
        }else{
            binding.customPlaylistPagecount.setText(Utility.getMultiliguialText(PlaylistActivity.this,"Custom Playlist")+" ("+"0"+")");
        }

        binding.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PlaylistActivity.this,EditPlaylistActivity.class);
                intent.putExtra("tbplanPOJO", tbplan);
                startActivity(intent);
            }
        });
        binding.rehearse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isFromDate){
                    detailingMenu();
                }else{
                    startRehearse();
                }
            }
        });

        /**
         * On Back button cliCK
         * */
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refresh broadcast is sent only if an update broadcast arrived while this
                // screen was open.
                if(isDataUpdated){
                    Utility.sendUpdateListBroadCast("action_refresh_rhs_lhs",PlaylistActivity.this,null);// UPDATE LIST FROM HERE ON BACK PRESS CLICK
                }
                finish();
            }
        });
    }

    public void getDataForPlaylist() {

        // genericSelect returns a table, and [0][0] is the single count cell, compared as the text
        // "0".
        String PLAYLISTITEMCOUNT = databaseOpenHelper.genericSelect("Select count(1) from TBDPS2 where BU ="+ sqlString(BU) +" AND TASKFORCE = "+ sqlString(TASKFORCE) +" AND col10 = "+ sqlString(pCode),1)[0][0];
        // Seeding happens only when the customer has no rows, so rows that already exist,
        // including edited ones, are never copied again or duplicated.
        if(PLAYLISTITEMCOUNT.equals("0")){
            SimpleDateFormat destSdf = new SimpleDateFormat("dd-MM-yyyy");
            String currentDate = destSdf.format(new Date());

          String INSTANCEID=  Utility.getSharedPref(PlaylistActivity.this,"INSTANCEID","");

            // Copies every TBDPS row with the plan's category code and name into TBDPS2 for this
            // customer: COL10 gets the customer code, COL11 and COL17 get '0', COL12 gets A.COL11
            // and DEFAULTLIST gets '1'. CONTENTNAME comes from the matching TBDPG page or '' when
            // none matches, and TXNDATE is today in dd-MM-yyyy.
            databaseOpenHelper.ExecuteQuery( " insert into TBDPS2 (COL0, COL1, COL2, COL3, COL4, COL5, COL6, COL7, COL8, COL9, COL10, COL11 , COL12 , COL14 , COL15 ,COL17,BU,TASKFORCE,REPGEOCODE,VERSION,INSTANCEID,DEFAULTLIST,TERRITORYCODE,CONTENTNAME,TXNDATE) " +
                " select A.COL0, A.COL1, A.COL2, A.COL3, A.COL4, A.COL5, A.COL6, A.COL7, A.COL8, A.COL9, "+ sqlString(pCode) +", '0', "+
                " A.COL11,A.COL14,A.COL15,'0',A.BU,A.TASKFORCE,"+ sqlString(REPGEOCODE) +",A.VERSION,"+sqlString(INSTANCEID)+",'1',"+ sqlString(TERRITORYCODE) +",ifnull((SELECT COL2 FROM TBDPG WHERE  COL0 = A.COL5 AND COL20 = A.BU  AND COL21 = A.TASKFORCE),''),"+ sqlString(currentDate) +
                " from TBDPS A WHERE COL3 = "+ sqlString(category_code) +" and COL9 = "+ sqlString(category_name) +" and BU = "+ sqlString(BU) +" and TASKFORCE = "+ sqlString(TASKFORCE) +" ");
}

        // Joins each of the customer's TBDPS2 rows to its TBDPG page by page id, BU and TASKFORCE.
        // Only pages with COL7 '1' and COL8 'P' are kept, and ref counts matching TBDRG rows. The
        // CAST sorts col2 as a number, so "10" comes after "2", and isCardSelected is always '0'
        // when loaded.
        String query = "select "+
            " a.COL5 as TBDPS2_COL5 , a.COL2 as TBDPS2_COL2 , b.COL1 as TBDPG_COL1, b.COL2 as TBDPG_COL2,  b.COL3 as TBDPG_COL3, b.COL5 as TBDPG_COL5, "+
            " b.COL16 as TBDPG_COL16, a.COL11 as TBDPS2_COL11, (select count(1) from TBDRG r where r.COL17 = a.BU AND r.COL18 = a.TASKFORCE AND r.col0 = b.col0 ) ref , "+
              " b.COL13 as TBDPG_COL13 ,b.COL19 as TBDPG_COL19 ,b.COL4 as TBDPG_COL4 ,b.COL18 as TBDPG_COL18 ,b.col11 as TBDPG_COL11,b.COL15 as TBDPG_COL15,'0' isCardSelected from TBDPS2 a ,  TBDPG b "+
            " where a.BU = "+ sqlString(BU) +" AND a.TASKFORCE = "+ sqlString(TASKFORCE) +" AND b.COL20 = a.BU AND b.COL21 = a.TASKFORCE AND a.col5 = b.col0 and a.COL10 = "+ sqlString(pCode) +" and b.COL7 = '1' and b.COL8 = 'P' order by "+
            " CAST (a.col2 AS INTEGER) ASC ";


    origialRecyclerDataHashMap = databaseOpenHelper.getQueryResultInArrayList(query);
        // Rehearse is only ever made visible here, never hidden.
        if (origialRecyclerDataHashMap != null && origialRecyclerDataHashMap.size() > 0) {
            binding.rehearse.setVisibility(View.VISIBLE);
        }
    }
    private static String sqlString(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }
    private void registerPlaylistUpdateBroadcast() {
        try {
            // Only broadcasts with this exact action reach the receiver, and onReceive checks the
            // action again before doing anything.
            IntentFilter filter = new IntentFilter("playlist_saving_card_updation");
            updatePlaylistReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals("playlist_saving_card_updation")) {
                        try {
                            isDataUpdated = true;
                            // The list is reloaded first and then a new adapter is built over it,
                            // because the old adapter still holds the previous list.
                            getDataForPlaylist();
                            PlaylistAdapterForCoustmer detailingMenuAdpt = new PlaylistAdapterForCoustmer(
                                    PlaylistActivity.this, origialRecyclerDataHashMap,0,true,false,true,false);
                            binding.customPlaylistRecycler.setAdapter(detailingMenuAdpt);

                            if(origialRecyclerDataHashMap!=null && origialRecyclerDataHashMap.size()>0){
                                binding.customPlaylistPagecount.setText(Utility.getMultiliguialText(PlaylistActivity.this,"Custom Playlist")+" ("+origialRecyclerDataHashMap.size()+")");
                            }else{
                                binding.customPlaylistPagecount.setText(Utility.getMultiliguialText(PlaylistActivity.this,"Custom Playlist")+" ("+"0"+")");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            // Registration goes through Utility and is undone in onDestroy; a failure here is only
            // printed, and the screen works without live updates.
            Utility.registerReciever(this, filter, updatePlaylistReceiver);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        Utility.unRegisterReciever(this, updatePlaylistReceiver);
        super.onDestroy();
    }
    /**
     * Passes the customer, category, plan date and scope fields to LightContainer;
     * thumbnail_category, index and fromRehearse are fixed strings passed as given.
     */
    private void startRehearse() {
        Intent intent = new Intent(PlaylistActivity.this, LightContainer.class);
        Bundle bundle = new Bundle();
        bundle.putString("customer_id", pCode);
        bundle.putString("customer_name", pname);
        bundle.putString("category_code", category_code);
        bundle.putString("category_name", category_name);
        bundle.putString("thumbnail_category", "B");
        bundle.putString("index", "3");
        bundle.putString("planDate", planDate);
        bundle.putString("BU", BU);
        bundle.putString("TASKFORCE", TASKFORCE);
        bundle.putString("REPGEOCODE", REPGEOCODE);
        bundle.putString("TERRITORYCODE", TERRITORYCODE);
        bundle.putString("fromRehearse","true");
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * checkConfigOrNot must run first because it sets cvrDate, which is then converted and parsed
     * into date1; date2 is the plan date, split on '-'. The branches run their checks in order and
     * show a warning at the first one that fails. checkDateNew returning 1 gives the future-date
     * message and -1 the back-date message, so only a plan date matching the reference date can
     * reach startRehearse.
     */
    public void detailingMenu() {
        checkConfigOrNot();
        cvrDate = Utility.dateconverter(cvrDate, "yyyy-mm-dd", "dd/mm/yyyy");
        cvrDate = Utility.dateconverter(cvrDate, "dd/MM/yyyy", "yyyy-MM-dd");
        Date date1 = Utility.getDateFromString(cvrDate, "/");
        Date date2 = Utility.getDateFromString(tbplan.getPLANDATE(), "-");
        if(isDeviceDateDetailingFlag){
            // Called with the CVR date before the device-date preference is read; that stored
            // device date, not the CVR date, is then compared with the plan date.
            Utility.checkDeviceBasedDetailing(PlaylistActivity.this,cvrDate);
            String cvrDeviceDate=Utility.getDeviceDateSharedPref(PlaylistActivity.this);
            Date date3 = Utility.getDateFromString(cvrDeviceDate, "/");
            if (Utility.checkDateNew(date2, date3) == 1) {
                Utility.showSweetAlert(PlaylistActivity.this, Utility.getMultiliguialText(PlaylistActivity.this,"Detailing for future date is not allowed"), SweetAlertDialog.WARNING_TYPE);
            } else if (Utility.checkDateNew(date2, date3) == -1) {
                Utility.showSweetAlert(PlaylistActivity.this, Utility.getMultiliguialText(PlaylistActivity.this,"Detailing for back date is not allowed"), SweetAlertDialog.WARNING_TYPE);
            } else if (!databaseOpenHelper.checkIfAddForSelectedDate(tbplan.getPLANDATE(), "LINE1",tbplan.getDAY_FLAG(),true)) {
                Utility.showSweetAlert(PlaylistActivity.this,Utility.getMultiliguialText(PlaylistActivity.this, getResources().getString(R.string.calls_not_allowed)), SweetAlertDialog.WARNING_TYPE);
            }else if(tbplan != null && tbplan.getREP_DRAFT().equals("1") || tbplan.getREP_DONE().equals("1")) {
                Utility.showSweetAlert(PlaylistActivity.this, Utility.getMultiliguialText(PlaylistActivity.this,"Detailing not allowed for reported customer"), SweetAlertDialog.WARNING_TYPE);
            }else if(tbplan!=null) {
                startRehearse();
            }
        }else{
            if(isSequncetial){
                // The CVR date in dd/MM/yyyy form; a plan date equal to it passes this branch's
                // allowed-dates check even when isValidDateSelected rejects it.
                String currentDate = Utility.dateconverter(cvrDate,"dd-MM-yyyy","dd/MM/yyyy");
                if (Utility.checkDateNew(date2, date1) == 1) {
                    Utility.showSweetAlert(PlaylistActivity.this, Utility.getMultiliguialText(PlaylistActivity.this,"Detailing for future date is not allowed"), SweetAlertDialog.WARNING_TYPE);
                } else if (Utility.checkDateNew(date2, date1) == -1) {
                    Utility.showSweetAlert(PlaylistActivity.this, Utility.getMultiliguialText(PlaylistActivity.this,"Detailing for back date is not allowed"), SweetAlertDialog.WARNING_TYPE);
                } else if (tbplan !=null && !Utility.isValidDateSelected(PlaylistActivity.this, tbplan.getPLANDATE()) && !tbplan.getPLANDATE().equalsIgnoreCase(currentDate)) {
                    Utility.showSweetAlert(PlaylistActivity.this, Utility.getMultiliguialText(PlaylistActivity.this, getResources().getString(R.string.allow_dates_detailing)), SweetAlertDialog.WARNING_TYPE);
                }  else if (!databaseOpenHelper.checkIfAddForSelectedDate(tbplan.getPLANDATE(), "LINE1",tbplan.getDAY_FLAG(),true)) {
                    Utility.showSweetAlert(PlaylistActivity.this, Utility.getMultiliguialText(PlaylistActivity.this, getResources().getString(R.string.calls_not_allowed)), SweetAlertDialog.WARNING_TYPE);
                }else if(tbplan != null && tbplan.getREP_DRAFT().equals("1") || tbplan.getREP_DONE().equals("1")) {
                    Utility.showSweetAlert(PlaylistActivity.this, Utility.getMultiliguialText(PlaylistActivity.this,"Detailing not allowed for reported customer"), SweetAlertDialog.WARNING_TYPE);
                }else if(tbplan!=null) {
                    startRehearse();
                }
            }else{
                if (Utility.checkDateNew(date2, date1) == 1) {
                    Utility.showSweetAlert(PlaylistActivity.this, Utility.getMultiliguialText(PlaylistActivity.this,"Detailing for future date is not allowed"), SweetAlertDialog.WARNING_TYPE);
                } else if (Utility.checkDateNew(date2, date1) == -1) {
                    Utility.showSweetAlert(PlaylistActivity.this, Utility.getMultiliguialText(PlaylistActivity.this,"Detailing for back date is not allowed"), SweetAlertDialog.WARNING_TYPE);
                } else if (tbplan != null && !Utility.isValidDateSelected(PlaylistActivity.this, tbplan.getPLANDATE())) {
                    Utility.showSweetAlert(PlaylistActivity.this, Utility.getMultiliguialText(PlaylistActivity.this, getResources().getString(R.string.allow_dates_detailing)), SweetAlertDialog.WARNING_TYPE);
                } else if (!databaseOpenHelper.checkIfAddForSelectedDate(tbplan.getPLANDATE(), "LINE1",tbplan.getDAY_FLAG(),true)) {
                    Utility.showSweetAlert(PlaylistActivity.this, Utility.getMultiliguialText(PlaylistActivity.this, getResources().getString(R.string.calls_not_allowed)), SweetAlertDialog.WARNING_TYPE);
                } else if(tbplan != null && tbplan.getREP_DRAFT().equals("1") || tbplan.getREP_DONE().equals("1")) {
                    Utility.showSweetAlert(PlaylistActivity.this, Utility.getMultiliguialText(PlaylistActivity.this,"Detailing not allowed for reported customer"), SweetAlertDialog.WARNING_TYPE);
                }else if(tbplan!=null) {
                    startRehearse();
                }
            }
        }
    }  private void checkConfigOrNot() {
        // Reads the first TBUPW and TBCVR rows, whose packed columns are split on '^' into
        // positional fields; any missing field throws, and the catch keeps the values assigned so
        // far. The CVR field at index 5 becomes cvrDate, the only value detailingMenu uses.
        try {
            String tbupw[][] = databaseOpenHelper.genericSelect("*", DatabaseOpenHelper.TBUPW, "", "", "", 6);
            if (tbupw != null) {
                String tblogVal[] = tbupw[0][3].split("\\^");
                instaneceId = tblogVal[4];
                Repcode = tblogVal[3];
                RoleCode = tblogVal[6];
                Version = tbupw[0][1];
                ClientID = tbupw[0][4];
            }
            String[][] tbCVR = databaseOpenHelper.genericSelect("*", DatabaseOpenHelper.TBCVR, "", "", "", 4);
            if (tbCVR != null) {
                String tbCVRColVal[] = tbCVR[0][2].split("\\^");
                cvrDate = tbCVRColVal[5];
                geoCode = tbCVRColVal[11];
                terrotryCode = tbCVRColVal[11];
                // Index 32 exists only when there are at least 33 fields; with fewer, geoLevel
                // keeps its old value.
                if(tbCVRColVal.length>32){
                    geoLevel = tbCVRColVal[32];
                }
            }
        } catch (Exception exce) {
            exce.printStackTrace();
        }

    }
    @Override
    public void onBackPressed() {
        // Same rule as the on-screen back button: send the refresh only when an update was
        // received, then finish through the default back handling.
        if(isDataUpdated){
            Utility.sendUpdateListBroadCast("action_refresh_rhs_lhs",PlaylistActivity.this,null);// UPDATE LIST FROM HERE ON BACK PRESS CLICK
        }
        super.onBackPressed();
    }
}
