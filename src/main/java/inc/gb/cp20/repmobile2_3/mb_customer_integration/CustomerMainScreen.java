/*
 * Shows one customer's screen as a pager holding the fragment for the tab the caller asked for.
 * onCreate reads the caller's extras, loads rep and coverage values from the TBUPW and TBCVR
 * tables, sets the toolbar title, loads the ordered activity rows for this module and customer
 * type, then builds the pager from them and marks the plan row as seen. The submit and cancel
 * buttons forward to the profile fragment. Results from screens started elsewhere are routed by
 * request code to the matching fragment. Going back returns the re-read plan row to the caller.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration;

import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.action_point.FragmentCustActionPoint;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.campaign.FragmentCustCampaign;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.campaign.FragmentCustCampaignTag;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.focus_brands.FragmentCustFocusBrands;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.FragmentCustHistory;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.mb_profile.Mb_FragmentCustEditProfile;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.mb_profile.UpdateUI_EditProfile;
import inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.ViewPagerAdapter;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerMainScreen extends AppCompatActivity implements UpdateUI_EditProfile {

    /**
     * Defaults to "D", but setIntentData overwrites it with "" when extras exist without "ptype";
     * it is one of the two TBACTIVITY filters.
     */
    private String pType = "D";
    /**
     * Filled by setIntentData (customer and plan values) and checkConfigOrNot (rep, client and
     * instance values), then passed into the fragment constructors.
     */
    private String pCode = "", ulFlag = "", pname = "", planDate = "", category_code = "", category_name = "", repCode = "", clientId = "", instaneceId;
    private String businessUnit = "", geoCode = "", cvrDate;
    private String version;
    /**
     * Fixed module id that selects the TBACTIVITY rows for this screen.
     */
    private String moduleID = "6";
    /**
     * Rows from fillActivityListFromDB in SEQ order; they decide which fragment is built, and the
     * profile fragment also receives the whole list.
     */
    private ArrayList<TBACTIVITY> activityList;
    public Typeface robotoMedium, robotoBold, fontAwesomeTypeFace;
    private ViewPagerAdapter viewPagerAdapter;
    private ViewPager viewPager;
    private SmartTabLayout tabLayout;
    TextView buttonsave, buttoncancle;
    private LinearLayout bottomContainer;

    /**
     * setupViewPager assigns only the field whose tab matches tabToOpen; the others stay null for
     * the life of the activity.
     */
    private FragmentCustHistory fragmentCustHistory;
    private FragmentCustActionPoint fragmentCustActionPoint;
    private FragmentCustFocusBrands fragmentCustFocusBrands;
    private FragmentCustCampaignTag fragmentCustCampaignTag;
    private Mb_FragmentCustEditProfile fragmentCustEditProfile;
    private FragmentCustCampaign fragmentCustCampaign;
    /**
     * Static, so every instance shares it; each onCreate replaces it with the current timestamp.
     */
    public static String transactionID;
    private TBPLAN tbplan = null;
    private DatabaseOpenHelper dbHandler;
    private String roleCode;
    public String tabToOpen;
    /**
     * Values callers put in the "tabToOpen" extra; setupViewPager compares against them.
     */
    public static String PROFILE_TAB="profileTab", HISTORY_TAB="historyTab", ACTION_POINT_TAB="actionPointTab";
    public static String CAMPAIGN_TAB="campaignTab", CAMPAIGN_TAG_TAB="campaignTagTab", FOCUS_BRAND_TAB="focusBrandTab";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: dbHandler (initComponent) must exist before checkConfigOrNot and
        // fillActivityListFromDB, pType and ulFlag (setIntentData) feed the activity query, and
        // initViews must find viewPager and tabLayout before initViewpager. An exception stops the
        // remaining steps and is only printed.
        try {
            setContentView(R.layout.activity_customer_main_screen_mb);
            setIntentData(getIntent());
            initComponent();
            checkConfigOrNot();
            initToolbar();
            initViews();
            fillActivityListFromDB();
            initViewpager();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setIntentData(Intent intent) {
        if (intent != null) {
            Bundle b = intent.getExtras();
            if (b != null) {
                pCode = b.getString("pcode", "");
                category_code = b.getString("category_code", "");
                category_name = b.getString("category_name", "");
                pType = b.getString("ptype", "");
                ulFlag = b.getString("ul_flag", "");
                pname = b.getString("pname", "");
                planDate = b.getString("planDate", "");
                // Null when the caller passed no plan; onBackPressed then sets no result.
                tbplan = (TBPLAN) b.getSerializable("TBPLANMAP");
                // Callers that name no tab (the map, the customer list's row menu) get the profile.
                tabToOpen=b.getString("tabToOpen", PROFILE_TAB);
            }
        }
    }

    private void checkConfigOrNot() {
        String[][] data;
        try {
            // Only the first row is read; its column 3 is a caret-separated record whose fixed
            // positions supply repCode, businessUnit, instaneceId and roleCode. Each table has its
            // own try, so a failure here still lets the TBCVR read run, and fields not reached
            // keep their defaults.
            data = dbHandler.genericSelect("*", DatabaseOpenHelper.TBUPW, "", "", "", 6);
            if (data != null) {
                // The caret is escaped because split takes a regex, where a bare ^ is an anchor.
                String[] subArr = data[0][3].split("\\^");
                repCode = subArr[3];
                clientId = data[0][4];
                businessUnit = subArr[9];
                instaneceId = subArr[4];
                roleCode = subArr[6];
                version = data[0][1];

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            data = dbHandler.genericSelect("*", DatabaseOpenHelper.TBCVR, "", "", "", 4);
            if (data != null) {
                // Same pattern for the coverage table: column 2 of the first row, split on carets,
                // gives geoCode and cvrDate.
                String[] subArr = data[0][2].split("\\^");
                geoCode = subArr[11];
                cvrDate = subArr[5];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initToolbar() {
        Toolbar myToolbar = findViewById(R.id.toolbar);
        if (myToolbar != null) {
            setSupportActionBar(myToolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            // The title is the part of pname before the first '#', e.g. "ABC#12" gives "ABC"; an
            // empty pname gives an empty title.
            actionBar.setTitle(pname.split("#")[0]);
            // The up arrow ends enabled; its press reaches onOptionsItemSelected as
            // android.R.id.home.
            actionBar.setDisplayHomeAsUpEnabled(true);
            myToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        }
    }

    private void initViews() {
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        buttonsave = (TextView) findViewById(R.id.button_done);
        buttoncancle = (TextView) findViewById(R.id.button_cancel);
        bottomContainer = (LinearLayout) findViewById(R.id.bottomLayout);
        // The tab strip stays hidden because the pager only carries the fragment for the requested
        // tab.
        tabLayout.setVisibility(View.GONE);
        buttonsave.setText(Utility.getMultiliguialText(this, "SUBMIT"));
        buttoncancle.setText(Utility.getMultiliguialText(this, "CANCEL"));

        // Both buttons forward to the profile fragment, which setupViewPager creates only when
        // tabToOpen is PROFILE_TAB.
        buttoncancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragmentCustEditProfile.callCancleButton();
            }
        });
        buttonsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragmentCustEditProfile.saveButtonClick();
            }
        });
    }

    private void initComponent() {
        // A 17-digit timestamp down to milliseconds, e.g. year, month, day, hour, minute, second,
        // then three millisecond digits.
        transactionID = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
        activityList = new ArrayList<>();
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        robotoMedium = Typeface.createFromAsset(getAssets(), "roboto_medium.ttf");
        robotoBold = Typeface.createFromAsset(getAssets(), "roboto_bold.ttf");
        fontAwesomeTypeFace = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
    }

    private void initViewpager() {
        if (viewPager != null) {
            setupViewPager(viewPager);
            tabLayout.setViewPager(viewPager);
        }
        // Runs even when viewPager is missing, so opening the screen always tries to flag the plan
        // row.
        updateProfileSeen();
    }

    /*** method will update isProfileSeen flag in TBPLAN.*/
    private void updateProfileSeen() {
        try {
            // Sets FIELD6 to '1' on plan rows for this customer and plan date. sqlEscapeString
            // wraps each value in quotes and doubles inner quotes, e.g. O'Neil becomes 'O''Neil'.
            // With an empty planDate only rows whose PLANDATE is empty match.
            String query = "UPDATE TBPLAN SET FIELD6='1' WHERE PCODE=" + DatabaseUtils.sqlEscapeString(pCode) + " AND PLANDATE=" + DatabaseUtils.sqlEscapeString(planDate) + ";";
            dbHandler.ExecuteQuery(query);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //Add the fragment for the requested tab from the activity list
    private void setupViewPager(ViewPager viewPager) {
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Codes 120, 122, 107, 116 (campaigns), 118 (focus brands) and 125 (campaign tags) create
        // a fragment, each only when tabToOpen names its tab. Other listed codes add nothing.
        // matches() reads the tab name as a regex, and since the constants hold no
        // metacharacters this acts as plain equality.
        for (int i = 0; i < activityList.size(); i++) {
            TBACTIVITY activityMaster = activityList.get(i);
            if (activityMaster.getACTCODE().equals("119")) {
            } else if (activityMaster.getACTCODE().equals("120") && (tabToOpen.matches(PROFILE_TAB))) {
                // The profile fragment is the only one given the rep code, client id and full
                // activity list.
                fragmentCustEditProfile = new Mb_FragmentCustEditProfile(CustomerMainScreen.this, activityMaster, false, pCode, repCode, clientId, pType, ulFlag, activityList);
                viewPagerAdapter.addFragment(CustomerMainScreen.this, fragmentCustEditProfile, activityMaster.getACTNAME());
            } else if (activityMaster.getACTCODE().equals("121")) {
            } else if (activityMaster.getACTCODE().equals("122") && (tabToOpen.matches(HISTORY_TAB))) {
                fragmentCustHistory = new FragmentCustHistory(CustomerMainScreen.this, activityMaster, false, pCode, pType, ulFlag);
                viewPagerAdapter.addFragment(CustomerMainScreen.this, fragmentCustHistory, activityMaster.getACTNAME());
            } else if (activityMaster.getACTCODE().equals("123")) {
            } else if (activityMaster.getACTCODE().equals("107") && (tabToOpen.matches(ACTION_POINT_TAB))) {
                fragmentCustActionPoint = new FragmentCustActionPoint(CustomerMainScreen.this, activityMaster, false, pCode, pType, ulFlag);
                viewPagerAdapter.addFragment(CustomerMainScreen.this, fragmentCustActionPoint, activityMaster.getACTNAME());
            } else if (activityMaster.getACTCODE().equals("118") && (tabToOpen.matches(FOCUS_BRAND_TAB))) {
                fragmentCustFocusBrands = new FragmentCustFocusBrands(CustomerMainScreen.this, activityMaster, false, pCode);
                viewPagerAdapter.addFragment(CustomerMainScreen.this, fragmentCustFocusBrands, activityMaster.getACTNAME());
            } else if (activityMaster.getACTCODE().equals("125") && (tabToOpen.matches(CAMPAIGN_TAG_TAB))) {
                fragmentCustCampaignTag = new FragmentCustCampaignTag(CustomerMainScreen.this, pCode, repCode, clientId);
                viewPagerAdapter.addFragment(CustomerMainScreen.this, fragmentCustCampaignTag, activityMaster.getACTNAME());
            } else if (activityMaster.getACTCODE().equals("116") && (tabToOpen.matches(CAMPAIGN_TAB))) {
                fragmentCustCampaign = new FragmentCustCampaign(CustomerMainScreen.this, activityMaster, false, pCode);
                viewPagerAdapter.addFragment(CustomerMainScreen.this, fragmentCustCampaign, activityMaster.getACTNAME());
            }
        }
        // The adapter is attached after the loop; if no row matched tabToOpen, the pager has no
        // pages.
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Re-initialises the history layout for position 0 and needs fragmentCustHistory to have been
     * built.
     */
    private void setfragmentscust(int position) {
        if (position == 0) {
            fragmentCustHistory.initializeHistoryLayout();
        }
    }

    public void fillActivityListFromDB() {
        Cursor cursor;
        if (activityList != null) {
            activityList.clear();
        }

        // SEQ ordering sets the order in which rows are checked in setupViewPager.
        String query = "SELECT * FROM TBACTIVITY WHERE MODULEID=" + DatabaseUtils.sqlEscapeString(moduleID) + " AND PTYPE=" + DatabaseUtils.sqlEscapeString(pType) + " ORDER BY SEQ";
        // For ulFlag "2" the type gets a "U" suffix, e.g. pType "D" queries PTYPE 'DU'.
        if (ulFlag.equalsIgnoreCase("2")) {
            query = "SELECT * FROM TBACTIVITY WHERE MODULEID=" + DatabaseUtils.sqlEscapeString(moduleID) + " AND PTYPE=" + DatabaseUtils.sqlEscapeString(pType + "U") + " ORDER BY SEQ";
        }
        cursor = dbHandler.getCusrsor(query);
        // The count check guarantees moveToFirst lands on a row, so the do-while reads at least
        // one record.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                TBACTIVITY tbactivity = new TBACTIVITY();
                tbactivity.setPTYPE(cursor.getString(cursor.getColumnIndex("PTYPE")));
                tbactivity.setACTCODE(cursor.getString(cursor.getColumnIndex("ACTCODE")));
                tbactivity.setACTNAME(cursor.getString(cursor.getColumnIndex("ACTNAME")));
                tbactivity.setMODULEID(cursor.getString(cursor.getColumnIndex("MODULEID")));
                tbactivity.setSEQ(cursor.getString(cursor.getColumnIndex("SEQ")));
                tbactivity.setPHOTO_FLG(cursor.getString(cursor.getColumnIndex("PHOTO_FLG")));
                tbactivity.setSIGNATURE_FLG(cursor.getString(cursor.getColumnIndex("SIGNATURE_FLG")));
                // With ulFlag "2" activity 120 is dropped, so the profile fragment and its button
                // handlers' target are never created in that mode.
                if (!ulFlag.equals("2") || !tbactivity.getACTCODE().equals("120")) {
                    activityList.add(tbactivity);
                }
            } while (cursor.moveToNext());
        }
        // The cursor is closed here whether or not it had rows.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Request codes map to fragments: 1004 focus brands, 1003 campaign, 1001 and 1002
            // action points. Results without data are ignored, and resultCode is not checked.
            if (requestCode == 1004) {
                fragmentCustFocusBrands.refreshList(data);
            } else if (requestCode == 1003) {
                fragmentCustCampaign.refreshList(data);
            } else if (requestCode == 1001 || requestCode == 1002) {
                fragmentCustActionPoint.refreshList(data);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // When the profile picture changed, a broadcast asks other lists to refresh before
                // the screen closes.
                if(fragmentCustEditProfile != null && fragmentCustEditProfile.updatedProfilePic){
                    Utility.sendUpdateListBroadCast("action_refresh_rhs_lhs", CustomerMainScreen.this, null);
                }
                // This path finishes without setting a result, unlike onBackPressed.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void setVisibilityBottomBar(int visibility) {
        // Called by the profile fragment through UpdateUI_EditProfile; the visibility is applied
        // whatever the current page.
        int selectedTabPos = viewPager.getCurrentItem();
        if (selectedTabPos == 1) {
            bottomContainer.setVisibility(visibility);
        }
        bottomContainer.setVisibility(visibility);
    }

    @Override
    public void onBackPressed() {
        if(fragmentCustEditProfile != null && fragmentCustEditProfile.updatedProfilePic){
            Utility.sendUpdateListBroadCast("action_refresh_rhs_lhs", CustomerMainScreen.this, null);
        }
        if (tbplan != null) {
            // String.valueOf turns a null plan date or code into the text "null" before escaping.
            String whrClause = "PLANDATE = " + DatabaseUtils.sqlEscapeString(String.valueOf(tbplan.getPLANDATE())) + " AND " + "PCODE = " + DatabaseUtils.sqlEscapeString(String.valueOf(tbplan.getPCODE()));
            List<TBPLAN> tbplanList = new ArrayList<>();
            tbplanList = dbHandler.getPlanData("*", DatabaseOpenHelper.TBPlan, whrClause, "", "", "SEARCH_TAG");

            Intent intent = new Intent();
            Bundle b = new Bundle();
            // The row is re-read so the caller gets current values, e.g. FIELD6 set by
            // updateProfileSeen; if none is found the plan object that came in is returned.
            if (tbplanList.size() > 0) {
                b.putSerializable("tbplan", tbplanList.get(0));
            } else {
                b.putSerializable("tbplan", tbplan);
            }

            intent.putExtras(b);
            setResult(RESULT_OK, intent);
        }
        // The screen always closes; RESULT_OK with a plan is sent only when a plan was passed in.
        finish();
    }
}
