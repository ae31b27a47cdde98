/*
 * Puts a drawer fragment and two list fragments in one screen, with the lists sharing a single
 * container, and is the callback target for all of them. Drawer codes, bottom-sheet and swipe
 * actions, row clicks and territory drill-down results all arrive here and become Intents for the
 * target screens. The lists are rebuilt from the database on every refresh. A refresh comes from
 * returning to this screen, the Home item, a finished content download, or local broadcasts from
 * other screens. The static CVRDATE and checkInCheckOutFlag are shared with the sync and check-in
 * code, so onCreate loads CVRDATE before afterSync compares against it. The disclaimer is fetched
 * and submitted through Retrofit callbacks, and the terms screen's result closes that loop.
 */
package inc.gb.cp20.repmobile2_3.mb_plan_alpha_list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.flipboard.bottomsheet.commons.MenuSheetView;

import inc.gb.cp20.repmobile2_3.Configure.MainActivity;
import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Fragments.DetailingLandingFragment;
import inc.gb.cp20.repmobile2_3.Landing.PopupMenuClick;
import inc.gb.cp20.repmobile2_3.Models.DISCLAMERDATAREQUEST;
import inc.gb.cp20.repmobile2_3.Models.DisclaimerResponse;
import inc.gb.cp20.repmobile2_3.Models.LocalModel;
import inc.gb.cp20.repmobile2_3.Models.OutputPOJO;
import inc.gb.cp20.repmobile2_3.Models.SUBMITDISCALMERREQUEST;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.TermsConditionActivity;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.RetrofitInitialization;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.Models.GetLocationListResponseObject;
import inc.gb.cp20.repmobile2_3.drilldown_utility.DrillDownUtilityInterface;
import inc.gb.cp20.repmobile2_3.drilldown_utility.DrilldownUtility;
import inc.gb.cp20.repmobile2_3.interfaces.DownloadListener;
import inc.gb.cp20.repmobile2_3.interfaces.SkipRescheduleDialogInterface;
import inc.gb.cp20.repmobile2_3.mb_backlog.ReportingBacklogActivity;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.CustomerMainScreen;
import inc.gb.cp20.repmobile2_3.mb_dialog_to_activities.LeaveReportingAct;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.activities.AddJointCallActivity;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.activities.AddUnlistedActivity;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.activities.AddUnplannedActivity;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.activities.DayConfirmationActivity;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.activities.SkipRescheduleActivity;
import inc.gb.cp20.repmobile2_3.mb_landing_screen.DrawerFragment;
import inc.gb.cp20.repmobile2_3.mb_landing_screen.OnDrawerItemClick;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.fragments.AlphaListFragment;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.fragments.DateListFragment;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.listeners.AlphaListInterface;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.listeners.BurgerMenuItemClickListener;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.listeners.ExpandableListBurgerInterface;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.listeners.ExpandableListInterface;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.DrList_POJO;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.VerticalParent;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.TBDMENUDialogActivity;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.sync.DownloadContent;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The landing screen: the drawer menu, the plan by date and the customers A to Z. It takes the
 * list callbacks of both lists and the drawer's codes, opens the per-customer menu, and refreshes
 * the lists when another screen reports a change. With CALLSYNC "1" (after the first sync and
 * after the mandatory notices) it offers the attendance check-in and the content download.
 */
public class MBLandingActivity extends AppCompatActivity implements OnDrawerItemClick, AlphaListInterface,
        ExpandableListInterface, ExpandableListBurgerInterface, BurgerMenuItemClickListener,
        SkipRescheduleDialogInterface, DownloadListener, DrillDownUtilityInterface {

    /**
     * CVR date (dd/MM/yyyy) of the last sync; the sync writes it and the check-in compares it.
     */
    public static String CVRDATE = "";
    /**
     * 1 after the sync asked for check-in, 0 after the drawer asked for check-out.
     */
    public static int checkInCheckOutFlag;

    /** Drawer codes routed by the landing (ExpandablleDrawerListAdapter's names). */
    public static final int HOME = 734, SYNC = 4, LOGOUT = 197, REPORTING = 199, CUSTOMERS = 202,
            ADD_UNPLANNED = 207, DELETE_REQUEST = 210, APPLY_LEAVE = 227, ADD_CUSTOMER_UNLISTED_NATIVE = 319;
    /** Date "+" menu items: joint call, the day's route plan and the close of the day (33393 is
     * limited to the current sequence date by the list). */
    public static final int JOINT_CALL = 218, DAY_ROUTE_PLAN = 33393, DAY_CLOSE = 33394;
    /**
     * The request code for the terms screen and the result code of the Zoom login.
     * onActivityResult checks both against resultCode.
     */
    private static final int TERMS_REQUEST = 555, ZOOM_LOGIN_RESULT = 222;

    private DatabaseOpenHelper dbHandler;
    private DrawerLayout drawerLayout;
    private DateListFragment dateListFragment;
    private AlphaListFragment alphaListFragment;
    private EditText searchEditText;
    private TextView notiCountTextView, dateTab, alphaTab;
    /**
     * Records which list fragment is in the container. showLists and showTab place fragments by
     * it, and filterLists and showAddMenuSheet route to the matching fragment.
     */
    private boolean isAlphaTabShown = false;
    /**
     * Kept so that onDestroy unregisters the same instance that onCreate registered.
     */
    private BroadcastReceiver landingReceiver;
    /**
     * Created only for users who are not reps; for a rep it stays null and the territory button
     * gets no listener.
     */
    private DrilldownUtility drilldownUtility;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mb_landing);
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        Typeface fontAwesome = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        // CVRDATE is read from the database only while the static is empty, so a value a sync
        // already wrote is kept for afterSync to compare.
        if (CVRDATE.equals("")) {
            CVRDATE = dbHandler.getCVRDate();
        }

        drawerLayout = findViewById(R.id.landing_drawer_layout);
        searchEditText = findViewById(R.id.landing_search);
        notiCountTextView = findViewById(R.id.landing_noti_count);
        dateTab = findViewById(R.id.tab_date_list);
        alphaTab = findViewById(R.id.tab_alpha_list);
        TextView menuButton = findViewById(R.id.landing_menu_button);
        TextView addButton = findViewById(R.id.landing_add_button);
        menuButton.setTypeface(fontAwesome);
        addButton.setTypeface(fontAwesome);
        searchEditText.setHint(Utility.getMultiliguialText(this, "Search"));
        dateTab.setText(Utility.getMultiliguialText(this, "PLAN"));
        alphaTab.setText(Utility.getMultiliguialText(this, "CUSTOMERS"));

        getFragmentManager().beginTransaction()
                .replace(R.id.landing_drawer_container, new DrawerFragment(this))
                .commit();
        // Both list fragments must exist before the listeners below run, because the tabs, the
        // search box and the add button all call into them.
        showLists();

        menuButton.setOnClickListener(v -> drawerLayout.openDrawer(Gravity.START));
        addButton.setOnClickListener(v -> showAddMenuSheet());
        dateTab.setOnClickListener(v -> showTab(false));
        alphaTab.setOnClickListener(v -> showTab(true));
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters on every edit, after trimming, so leading or trailing spaces never
                // change the result; an empty box passes an empty string.
                filterLists(s.toString().trim());
            }
        });

        // A manager may list the customers of a territory below him (drill-down popup).
        ImageButton territoryFilter = findViewById(R.id.landing_territory_filter);
        if (!dbHandler.isRep()) {
            drilldownUtility = new DrilldownUtility(this, this, territoryFilter);
            territoryFilter.setVisibility(View.VISIBLE);
            // The drill-down gets the CVR date in dd-MM-yyyy form, read from the database on each
            // tap instead of from the static CVRDATE.
            territoryFilter.setOnClickListener(v -> drilldownUtility.showPopupWindow(this, dbHandler.getCVRDate().replaceAll("/", "-")));
        }

        // Stays registered until onDestroy, so broadcasts still arrive while another screen covers
        // this one.
        registerLandingReceiver();
        updateNotificationCount();
        // Calling equals on the constant means a missing CALLSYNC extra (null) simply skips the
        // post-sync steps.
        if ("1".equals(getIntent().getStringExtra("CALLSYNC"))) {
            afterSync();
        }
        // Runs on every creation, so the terms screen can open each time the landing starts while
        // the server still returns disclaimer text.
        fetchDisclaimer();
    }

    /**
     * The date list and the customer list are built from the database each time (LocalModel holds
     * the plan grouped by date).
     */
    private void showLists() {
        LocalModel localModel = LocalModel.getInstance(this);
        localModel.setCurrentFragmentIndex(8);
        localModel.setLHSList("", false);
        // New fragment instances are built on each call and the old ones are dropped, so any state
        // they held is lost. refreshLists matches this by clearing the search box.
        dateListFragment = new DateListFragment(this, getCvrLocalDate(), new HashMap<String, HashMap<String, String>>());
        alphaListFragment = new AlphaListFragment(this);
        // commitAllowingStateLoss lets a refresh from a broadcast or download callback run even
        // after the state was saved; the cost is that the transaction is lost if the activity is
        // then restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.landing_fragment_container, isAlphaTabShown ? alphaListFragment : dateListFragment)
                .commitAllowingStateLoss();
    }

    private void showTab(boolean alpha) {
        // Does nothing when that tab is already shown, so tapping the active tab runs no
        // transaction.
        if (alpha != isAlphaTabShown) {
            isAlphaTabShown = alpha;
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.landing_fragment_container, alpha ? alphaListFragment : dateListFragment)
                    .commitAllowingStateLoss();
        }
    }

    public void refreshLists() {
        // Skipped once the activity is finishing, because broadcast and download callbacks can
        // arrive after finish() and would otherwise touch the fragment manager of a closing
        // screen.
        if (!isFinishing()) {
            // Clearing the text fires afterTextChanged, which filters the current fragments with
            // an empty string before showLists replaces them.
            searchEditText.setText("");
            showLists();
            updateNotificationCount();
        }
    }

    /**
     * Back from a screen it opened (an unplanned, route or joint call added, ...): the lists are
     * rebuilt, as the reporting backlog does on its return; that also fills TBPLAN.PLAN_DATE,
     * which the backlog reads.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        refreshLists();
    }

    private void filterLists(String searchText) {
        // Exceptions from the fragments are logged and swallowed, so a failing filter leaves the
        // list as it was instead of ending the activity.
        try {
            if (isAlphaTabShown) {
                alphaListFragment.filterList(searchText);
            } else {
                dateListFragment.filterList(searchText, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private LocalDate getCvrLocalDate() {
        try {
            // Reads dd/MM/yyyy: parts[2] is the year, parts[1] the month and parts[0] the day.
            String[] parts = dbHandler.getCVRDate().split("/");
            return new LocalDate(Integer.parseInt(parts[2]), Integer.parseInt(parts[1]), Integer.parseInt(parts[0]));
        } catch (Exception e) {
            // A missing, short or non-numeric CVR date falls back to today instead of failing the
            // screen.
            return LocalDate.now();
        }
    }

    /**
     * The plan-date group of the CVR date, or a bare one carrying only the date.
     */
    private VerticalParent getCvrDateGroup() {
        // The groups' plan dates are compared in dashed form, so the CVR date's slashes are
        // swapped first.
        String planDate = dbHandler.getCVRDate().replaceAll("/", "-");
        for (VerticalParent parent : LocalModel.getInstance(this).getListStateName()) {
            if (planDate.equals(parent.getPLANDATE())) {
                return parent;
            }
        }
        // Callers already turn a null location, territory or day flag into an empty string, so
        // they accept a bare group like this one.
        VerticalParent parent = new VerticalParent();
        parent.setPLANDATE(planDate);
        return parent;
    }

    private void showAddMenuSheet() {
        try {
            // Either list opens its sheet for the CVR date's group. Throwable is caught, so even
            // an Error raised while building the sheet is only logged.
            if (isAlphaTabShown) {
                alphaListFragment.showMenuSheet(MenuSheetView.MenuType.LIST, getCvrDateGroup(), this);
            } else {
                dateListFragment.showMenuSheet(MenuSheetView.MenuType.LIST, getCvrDateGroup(), this);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * What the sync's checkInPopup does, for a sync that ran before this screen opened; then the
     * content list is offered (DownloadContent opens it only for CALLSYNC "1").
     */
    private void afterSync() {
        checkInCheckOutFlag = 1;
        ArrayList<HashMap<String, String>> attendenceFlag = Utility.getAttendenceFlag(this);
        // The check-in opens only when the first attendance row's PRMVALUE is "1" and CVRDATE
        // differs from the date saved under "attendence". That allows one check-in per CVR date; a
        // null or empty flag list skips it.
        if (attendenceFlag != null && attendenceFlag.size() > 0 && attendenceFlag.get(0).get("PRMVALUE").matches("1")
                && !CVRDATE.matches(Utility.getSharedPref(this, "attendence", ""))) {
            Utility.openCheckInDialog(this);
        }
        // When offline, the content download is skipped and nothing here retries it later.
        if (Connectivity.isConnected(this)) {
            new DownloadContent(this, "1", this, Utility.getSharedPref(this, "BU", ""), "")
                    .getContentDownloadDialog(1, "", "", "", "", false);
        }
    }

    // ---------------------------------------------------------------- drawer

    @Override
    public void drawerItemClicked(int position) {
        switch (position) {
            // The drawer closes before each action, so it does not cover the screen or dialog that
            // follows.
            case HOME:
                drawerLayout.closeDrawers();
                // Home opens no screen; it rebuilds the lists and the badge in place.
                refreshLists();
                break;
            case SYNC:
                // The drawer itself runs the download sync and the upload service.
                drawerLayout.closeDrawers();
                break;
            case LOGOUT:
                drawerLayout.closeDrawers();
                confirmLogout();
                break;
            case REPORTING:
                drawerLayout.closeDrawers();
                Intent backlog = new Intent(this, ReportingBacklogActivity.class);
                backlog.putExtra("tbBacklogmHashmap", new HashMap<String, HashMap<String, String>>());
                startActivity(backlog);
                break;
            case CUSTOMERS:
                drawerLayout.closeDrawers();
                // Customers switches to the A to Z tab instead of opening a screen.
                showTab(true);
                break;
            case ADD_CUSTOMER_UNLISTED_NATIVE:
                drawerLayout.closeDrawers();
                // An unlisted add started from the drawer uses the CVR date's group, or a bare
                // group carrying only that date.
                callAddUnlisted(getCvrDateGroup());
                break;
            case APPLY_LEAVE:
                drawerLayout.closeDrawers();
                // No day: the rep picks the date on the leave screen.
                callLeave(null);
                break;
            default:
                // Everything else is opened by the drawer itself (DrawerFragment.startNativeActivity).
                drawerLayout.closeDrawers();
                break;
        }
    }

    private void confirmLogout() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(Utility.getMultiliguialText(this, "Do you want to logout?"))
                .setCancelText(Utility.getMultiliguialText(this, "No!"))
                .setConfirmText(Utility.getMultiliguialText(this, "Yes!"))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                        // The kept password goes: the next start asks for the login (SplashScreen);
                        // the TBUPW row and the rep's data stay.
                        dbHandler.ExecuteQuery("UPDATE TBUPW SET OLDPWD = ''");
                        Intent intent = new Intent(MBLandingActivity.this, MainActivity.class);
                        // CLEAR_TOP removes any screens above MainActivity if it is already in the
                        // task, and finish() drops this landing so Back cannot return to it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                })
                .show();
    }

    // ---------------------------------------------------------------- bottom sheet and date "+" menu

    public void callAddUnplanned(VerticalParent verticalParent) {
        // The group travels as an extra, so VerticalParent has to stay Serializable or Parcelable
        // for this call to compile.
        Intent intent = new Intent(this, AddUnplannedActivity.class);
        intent.putExtra("p_code", "");
        intent.putExtra("location", "");
        intent.putExtra("plan_date", verticalParent.getPLANDATE());
        intent.putExtra("vertical_parent", verticalParent);
        intent.putExtra("isDateSelection", false);
        startActivity(intent);
    }

    public void callTOT(VerticalParent verticalParent) {
        Intent intent = new Intent(this, TOTActivity.class);
        intent.putExtra("PCODE", "");
        intent.putExtra("PTYPE", "T");
        intent.putExtra("isTotScreen", true);
        intent.putExtra("PLANDATE", verticalParent.getPLANDATE());
        intent.putExtra("LOCATION", verticalParent.getLOCATION() == null ? "" : verticalParent.getLOCATION());
        // Whether the TOT screen may add a full day follows isFullDayDisabled for the same group.
        intent.putExtra("disableFullDayTOTAdding", isFullDayDisabled(verticalParent));
        startActivity(intent);
    }

    public void callAddUnlisted(VerticalParent verticalParent) {
        Intent intent = new Intent(this, AddUnlistedActivity.class);
        intent.putExtra("plandate", verticalParent.getPLANDATE());
        intent.putExtra("BU", Utility.getSharedPref(this, "BU", ""));
        intent.putExtra("terrotryCode", verticalParent.getTERRITORYCODE() == null ? "" : verticalParent.getTERRITORYCODE());
        intent.putExtra("detailingFlag", false);
        startActivity(intent);
    }

    public void callLeave(VerticalParent verticalParent) {
        Intent intent = new Intent(this, LeaveReportingAct.class);
        intent.putExtra("ClientID", Utility.getSharedPref(this, "CLIENTID", ""));
        intent.putExtra("Repcode", Utility.getSharedPref(this, "REPCODE", ""));
        // A null group, as on the drawer path, never disables the full day; the && short-circuit
        // keeps isFullDayDisabled from receiving null.
        intent.putExtra("disableFullDayLeave", verticalParent != null && isFullDayDisabled(verticalParent));
        intent.putExtra("verticalParent", verticalParent);
        startActivity(intent);
    }

    /**
     * As for the call report (CustomerListAdapter.callReporting): a day whose half-day slot
     * (LINE2) is open but whose full-day slot (LINE3) is not allows only half a day.
     */
    private boolean isFullDayDisabled(VerticalParent verticalParent) {
        String dayFlag = verticalParent.getDAY_FLAG() == null ? "" : verticalParent.getDAY_FLAG();
        // Runs two checks for the same date and day flag. LINE2 true with LINE3 false gives true,
        // so only half a day is allowed; LINE2 false, or both true, gives false.
        return dbHandler.checkIfAddForSelectedDate(verticalParent.getPLANDATE(), "LINE2", dayFlag)
                && !dbHandler.checkIfAddForSelectedDate(verticalParent.getPLANDATE(), "LINE3", dayFlag);
    }

    @Override
    public void burgerMenuItemClick(int menuItemId, VerticalParent weeklyPlan) {
        // Codes come from the sheet's menu rows; any code not listed here falls to default and
        // does nothing.
        switch (menuItemId) {
            case ADD_UNPLANNED:
                callAddUnplanned(weeklyPlan);
                break;
            case ADD_CUSTOMER_UNLISTED_NATIVE:
                callAddUnlisted(weeklyPlan);
                break;
            case APPLY_LEAVE:
                callLeave(weeklyPlan);
                break;
            case JOINT_CALL:
                Intent jointCall = new Intent(this, AddJointCallActivity.class);
                jointCall.putExtra("plan_date", weeklyPlan.getPLANDATE());
                jointCall.putExtra("vertical_parent", weeklyPlan);
                startActivity(jointCall);
                break;
            case DAY_ROUTE_PLAN:
            case DAY_CLOSE:
                Intent intent = new Intent(this, DayConfirmationActivity.class);
                intent.putExtra("plan_date", weeklyPlan.getPLANDATE());
                intent.putExtra("vertical_parent", weeklyPlan);
                intent.putExtra("isDateSelection", false);
                // DAY_ROUTE_PLAN and DAY_CLOSE open the same screen; this flag is the only
                // difference, and it is true for DAY_CLOSE.
                intent.putExtra("isFromDayConfirmationScreen", menuItemId == DAY_CLOSE);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    // ---------------------------------------------------------------- plan list callbacks

    @Override
    public void onListClick(TBPLAN planModel, String from_notify) {
        Intent intent = new Intent(this, TBDMENUDialogActivity.class);
        intent.putExtra("pcode", planModel.getPCODE());
        intent.putExtra("ptype", planModel.getPTYPE());
        intent.putExtra("planDate", planModel.getPLANDATE());
        // The name sent is LINE1 up to its first '#', or the whole line when it has no '#'.
        intent.putExtra("pname", planModel.getLINE1().split("#")[0]);
        intent.putExtra("category_name", planModel.getCAT());
        intent.putExtra("UL_UP_FLAG", planModel.getUL_UP_FLAG());
        intent.putExtra("isFromMapReport", "");
        intent.putExtra("tbplan", planModel);
        // Tells the menu that the tap came from the date list; onItemListClick sends fromAlpha
        // instead.
        intent.putExtra("isFromDateOrAlpha", "fromDate");
        intent.putExtra("DT_Header", from_notify);
        intent.putExtra("specialityName", planModel.getLINE2() == null ? "" : planModel.getLINE2());
        startActivity(intent);
    }

    @Override
    public void getZoomTime(String day_name, String plandate) {
    }

    @Override
    public void onDateHeaderClicked(View view, VerticalParent weeklyPlan) {
    }

    @Override
    public void onSkipMenuforListChild(View view, TBPLAN tbplan, String position) {
        // A row's swipe menu takes the same path as the swipe callback, with the position string
        // used as the skip or reschedule flag.
        onSwipeMenuClicked(tbplan, position);
    }

    @Override
    public void onDateBrugerListClick(View view, VerticalParent weeklyPlan) {
        try {
            // The date header's menu always goes to the date fragment, whichever tab is shown, and
            // uses the clicked day's group instead of the CVR date's.
            dateListFragment.showMenuSheet(MenuSheetView.MenuType.LIST, weeklyPlan, this);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onProfileClicked(View view, TBPLAN tbplan) {
        // Rows of type T or L get no profile screen, so the tap is ignored.
        if (!tbplan.getPTYPE().equals("T") && !tbplan.getPTYPE().equals("L")) {
            Intent intent = new Intent(this, CustomerMainScreen.class);
            intent.putExtra("pcode", tbplan.getPCODE());
            intent.putExtra("category_code", tbplan.getSPCLCODE());
            intent.putExtra("category_name", tbplan.getCAT());
            intent.putExtra("ptype", tbplan.getPTYPE());
            intent.putExtra("ul_flag", tbplan.getUL_UP_FLAG());
            intent.putExtra("pname", tbplan.getLINE1().split("#")[0]);
            intent.putExtra("planDate", tbplan.getPLANDATE());
            // The customer screen opens directly on its profile tab.
            intent.putExtra("tabToOpen", CustomerMainScreen.PROFILE_TAB);
            startActivity(intent);
        }
    }

    @Override
    public void onItemBrugerClickforListChild(View view, TBPLAN tbplan) {
    }

    @Override
    public void onSwipeMenuClicked(TBPLAN plan, String flag) {
        // As in the reporting backlog: "0" skips, "1" reschedules, within the allowed dates only.
        if (Utility.checkToShowSkipRescheduleDialog(this, plan, flag)) {
            // A date outside the allowed range shows the warning that matches the flag; any other
            // flag value shows nothing.
            if (Utility.isValidDateSelected(this, plan.getPLANDATE())) {
                Intent i = new Intent(this, SkipRescheduleActivity.class);
                i.putExtra("tbplan", plan);
                i.putExtra("flag", flag);
                startActivity(i);
            } else if (flag.equals("0")) {
                Utility.showSweetAlert(this, Utility.getMultiliguialText(this, getResources().getString(R.string.allow_dates_message_skip)), SweetAlertDialog.WARNING_TYPE);
            } else if (flag.equals("1")) {
                Utility.showSweetAlert(this, Utility.getMultiliguialText(this, getResources().getString(R.string.allow_dates_message_reschedule)), SweetAlertDialog.WARNING_TYPE);
            }
        }
    }

    // ---------------------------------------------------------------- customer list callbacks

    /**
     * A customer of the A to Z list gets the same per-customer menu, for the CVR date; its plan
     * row of that date goes along when there is one.
     */
    @Override
    public void onItemListClick(DrList_POJO drList, View view, int position) {
        // A COL14 exactly one character long ends the tap without opening anything.
        if (drList.getCOL14().length() == 1) {
            return;
        }
        String planDate = dbHandler.getCVRDate().replaceAll("/", "-");
        TBPLAN tbplan = null;
        // Scans every group and child: on the CVR date, the last child with a matching PCODE wins.
        // With no match, tbplan stays null and is still sent as the extra.
        for (VerticalParent parent : LocalModel.getInstance(this).getListStateName()) {
            if (planDate.equals(parent.getPLANDATE())) {
                for (TBPLAN child : parent.getChildItemList()) {
                    if (drList.getCOL0().equals(child.getPCODE())) {
                        tbplan = child;
                    }
                }
            }
        }
        Intent intent = new Intent(this, TBDMENUDialogActivity.class);
        intent.putExtra("pcode", drList.getCOL0());
        intent.putExtra("ptype", drList.getCOL4());
        intent.putExtra("planDate", planDate);
        intent.putExtra("pname", drList.getCOL1());
        intent.putExtra("category_name", drList.getCOL16());
        // Without a plan row, UL_UP_FLAG goes as an empty string.
        intent.putExtra("UL_UP_FLAG", tbplan != null ? tbplan.getUL_UP_FLAG() : "");
        intent.putExtra("isFromMapReport", "");
        intent.putExtra("tbplan", tbplan);
        intent.putExtra("isFromDateOrAlpha", "fromAlpha");
        intent.putExtra("DT_Header", "");
        intent.putExtra("specialityName", drList.getCOL10() == null ? "" : drList.getCOL10());
        startActivity(intent);
    }

    /**
     * The row menu of the A to Z list: the customer's menu items that Landing.PopupMenuClick
     * handles (202 profile, 210 delete request).
     */
    @Override
    public void onItemListMenuClick(final DrList_POJO drList, View view) {
        String planDate = dbHandler.getCVRDate().replaceAll("/", "-");
        // Builds the popup from the database menu for this customer and date, keeping only codes
        // 202 and 210. Each item's id is the code itself, so PopupMenuClick receives that code.
        ArrayList<HashMap<String, String>> menu = dbHandler.getBurgerMenuForPopup("8", drList.getCOL4(), "1", "1",
                "", "", "", "", drList.getCOL0(), planDate, "");
        PopupMenu popup = new PopupMenu(this, view);
        for (HashMap<String, String> item : menu) {
            try {
                // A non-numeric COL0 skips only that row instead of dropping the whole menu.
                int code = Integer.parseInt(item.get("COL0"));
                if (code == CUSTOMERS || code == DELETE_REQUEST) {
                    popup.getMenu().add(0, code, 0, item.get("COL1"));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                new PopupMenuClick(MBLandingActivity.this, drList, item.getItemId(), dbHandler);
                return true;
            }
        });
        popup.show();
    }

    // ---------------------------------------------------------------- territory drill-down

    @Override
    public void setTerritoryWiseAdapter(GetLocationListResponseObject currentTerritoryCode, String planDate) {
        // Switches to the A to Z tab first, so the list being reloaded is the visible one.
        showTab(true);
        alphaListFragment.setAdapterTerritoryWise("TBPARTY", false, currentTerritoryCode.getTERRITORY_CODE(), this, "", "");
    }

    @Override
    public void setTerritoryWiseAdapterForUnPlanned(Vector<DrList_POJO> vector, String currentTerritoryCode) {
        // Unplanned territory results replace the A to Z list directly, without switching tabs.
        alphaListFragment.refreshAlphaUserList(this, vector);
    }

    @Override
    public void emptyListFromServer() {
        alphaListFragment.refreshUserListWhenEmptyTerritoryFromServer();
    }

    @Override
    public void setOwnDoctorsAdapter() {
        // Goes back to the user's own customer list from the database.
        alphaListFragment.setDbDoctorList();
    }

    @Override
    public void setTerritoryFilterStatus(boolean isTerriToryFilterOn) {
    }

    // ---------------------------------------------------------------- content download

    @Override
    public void onDownloadComplete() {
        // A finished content download rebuilds the lists and the badge; a failed one leaves the
        // screen as it was.
        refreshLists();
    }

    @Override
    public void onDownloadFailed() {
    }

    // ---------------------------------------------------------------- terms and remote detailing

    /**
     * The disclaimer is fetched for the user; when the server has one, the terms screen shows it
     * and its acceptance (result 555) is sent back.
     */
    private void fetchDisclaimer() {
        // When offline, or before any CLIENTID is stored, no request is made and no terms screen
        // opens.
        if (!Connectivity.isConnected(this) || Utility.getSharedPref(this, "CLIENTID", "").equals("")) {
            return;
        }
        DISCLAMERDATAREQUEST request = new DISCLAMERDATAREQUEST();
        request.setCLIENTID(Utility.getSharedPref(this, "CLIENTID", ""));
        request.setREPCODE(Utility.getSharedPref(this, "REPCODE", ""));
        request.setBU(Utility.getSharedPref(this, "BU", ""));
        RetrofitInitialization.getRetrofitInstance(this).callGetDisclaimer(request).enqueue(new Callback<DisclaimerResponse>() {
            @Override
            public void onResponse(Call<DisclaimerResponse> call, Response<DisclaimerResponse> response) {
                DisclaimerResponse body = response.body();
                // The terms screen opens only for non-empty DATA and while this activity is not
                // finishing. The code is stored first so that the later submit can send it.
                if (body != null && body.getDATA() != null && !body.getDATA().equals("") && !isFinishing()) {
                    Utility.setSharedPref(MBLandingActivity.this, "DISCLAMER_DATA", body.getDATA());
                    Utility.setSharedPref(MBLandingActivity.this, "DISCLAMER_CODE", body.getCODE());
                    Utility.setSharedPref(MBLandingActivity.this, "DISCLAMER_BUTTON", body.getBUTTON());
                    Intent intent = new Intent(MBLandingActivity.this, TermsConditionActivity.class);
                    intent.putExtra("CLIENT_ID", Utility.getSharedPref(MBLandingActivity.this, "CLIENTID", ""));
                    intent.putExtra("REPCODE", Utility.getSharedPref(MBLandingActivity.this, "REPCODE", ""));
                    intent.putExtra("BU", Utility.getSharedPref(MBLandingActivity.this, "BU", ""));
                    // Started for a result, so onActivityResult can send the acceptance.
                    startActivityForResult(intent, TERMS_REQUEST);
                }
            }

            @Override
            public void onFailure(Call<DisclaimerResponse> call, Throwable t) {
                // A failed fetch is only logged; the next onCreate tries again.
                t.printStackTrace();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The acceptance is sent only when the returned "data" extra is "success". The submit's
        // reply is ignored, and a failure is only logged.
        if (resultCode == TERMS_REQUEST && data != null && "success".equals(data.getStringExtra("data"))) {
            SUBMITDISCALMERREQUEST request = new SUBMITDISCALMERREQUEST();
            request.setCLIENTID(Utility.getSharedPref(this, "CLIENTID", ""));
            request.setREPCODE(Utility.getSharedPref(this, "REPCODE", ""));
            request.setBU(Utility.getSharedPref(this, "BU", ""));
            // Sends the code that fetchDisclaimer stored from the server's answer.
            request.setCODE(Utility.getSharedPref(this, "DISCLAMER_CODE", ""));
            request.setCHOICE(Utility.getSharedPref(this, "0", "1"));
            RetrofitInitialization.getRetrofitInstance(this).callSubmitDisclaimer(request).enqueue(new Callback<OutputPOJO>() {
                @Override
                public void onResponse(Call<OutputPOJO> call, Response<OutputPOJO> response) {
                }

                @Override
                public void onFailure(Call<OutputPOJO> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } else if (resultCode == ZOOM_LOGIN_RESULT) {
            // Logged in to Zoom: the remote detailing the drawer asked for goes on.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isRemoteDetailing", true);
            bundle.putString("CALLSYNC", "");
            Intent intent = new Intent(this, DetailingLandingFragment.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    // ---------------------------------------------------------------- broadcasts

    private void registerLandingReceiver() {
        landingReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A null action is treated as empty and falls into the default refresh.
                String action = intent.getAction() == null ? "" : intent.getAction();
                switch (action) {
                    case "reporting_call":
                        // A plan row that a screen (unplanned, unlisted, joint call, map) has just
                        // added or picked: its call report opens.
                        refreshLists();
                        // The lists are rebuilt before the report opens, so the new row is already
                        // there when the user comes back.
                        TBPLAN tbplan = (TBPLAN) intent.getSerializableExtra("tbplan");
                        if (tbplan != null) {
                            TBDMENUDialogActivity.callReporting(MBLandingActivity.this, tbplan,
                                    intent.getBooleanExtra("isFromMapReport", false));
                        }
                        break;
                    case "ACTION_SYNC_CALL":
                        // A screen saved something for the server: the upload runs now.
                        if (Connectivity.isConnected(MBLandingActivity.this)) {
                            startService(new Intent(MBLandingActivity.this,
                                    inc.gb.cp20.repmobile2_3.sample_sync.ForegroundNotificationService.class));
                        }
                        refreshLists();
                        break;
                    case "noti_count":
                        updateNotificationCount();
                        break;
                    default:
                        // action_refresh_rhs, action_refresh_rhs_lhs, RefreshReportingPage
                        refreshLists();
                        break;
                }
            }
        };
        // An action added here without its own case above falls into default and triggers a full
        // refresh.
        IntentFilter filter = new IntentFilter();
        filter.addAction("reporting_call");
        filter.addAction("ACTION_SYNC_CALL");
        filter.addAction("action_refresh_rhs");
        filter.addAction("action_refresh_rhs_lhs");
        filter.addAction("noti_count");
        filter.addAction("RefreshReportingPage");
        // From API 33 the export flag is passed, and RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(landingReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(landingReceiver, filter);
        }
    }

    /**
     * Messages not yet seen in the message list (opening it sets OPRTN to 'R').
     */
    private void updateNotificationCount() {
        // The count comes back as text in the first cell. A result of "0" or null hides the badge,
        // and any other number is shown as it is.
        String[][] count = dbHandler.genericSelect("SELECT COUNT(*) FROM TBDMS WHERE OPRTN != 'R'", 1);
        if (count != null && !count[0][0].equals("0")) {
            notiCountTextView.setText(count[0][0]);
            notiCountTextView.setVisibility(View.VISIBLE);
        } else {
            notiCountTextView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        if (landingReceiver != null) {
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException;
                // catching it lets destroy always reach super.onDestroy.
                unregisterReceiver(landingReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does Back leave the
        // landing.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }
}
