/*
 * Shows the action menu for one customer as a list and turns the chosen item into the next screen.
 * onCreate reads the customer and optional plan row from the extras, loads the menu rows from the
 * database, binds them to a ListView and, when MENU_CODE names a listed item, runs that item at
 * once. onMenuItemClicked sends responsive items to CalendarActivity when online and dispatches
 * the rest by numeric code; each branch builds its own intent and then closes this dialog.
 * callReporting is static, so other screens can run the same reporting checks with only a Context
 * and a plan row.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import inc.gb.cp20.repmobile2_3.Calendar.CalendarActivity;
import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Detailing.PlaylistActivity;
import inc.gb.cp20.repmobile2_3.Detailing.ZoomInvitationActivity;
import inc.gb.cp20.repmobile2_3.DoctorFeedback.DoctorRatingActivity;
import inc.gb.cp20.repmobile2_3.Fragments.DetailingLandingFragment;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.NextCallActivity;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.consent.ConsentActivity;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.BASIC;
import inc.gb.cp20.repmobile2_3.mapactivity.MapsActivity;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.CustomerMainScreen;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.prescription.activities.PrescriptionDetailActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.newexpandablelist.DeleteRequest;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import static nl.qbusict.cupboard.CupboardFactory.cupboard;

/**
 * The menu of one customer, opened from the plan list, the customer list and the reporting
 * backlog. Its items are the TBDMENU rows for the customer's type (getBurgerMenuForPopup, menu "8",
 * id "1"); a responsive item ("R") opens its page, the others open the customer's screens.
 */
public class TBDMENUDialogActivity extends AppCompatActivity {

    /** Item codes (TBDMENU.COL0) handled here. 801 to 803 are NextCallActivity's call types. */
    public static final int REPORTING = 199, CUSTOMERS = 202, DETAILING = 206, DELETE_REQUEST = 210,
            DOCTORFEEDBACK = 219, PLAYLIST = 224, CONSENT = 225, GEO_TAG = 226, HISTORY = 231, ACTION_POINT = 232,
            PRESCRIPTION = 233, CAMPAIGNS = 234, FOCUS_BRANDS = 235, CAMPAIGN_TAGS = 236, NEXT_CALL = 801, NEXT_CALL_ONLINE = 802, NEXT_CALL_TODAY = 803, ZOOM_INVITATION = 10714;
    /** Extra: an item already chosen (the plan list's row menu); it is carried out at once. */
    public static final String MENU_CODE = "MENU_CODE";

    /**
     * Extras from the opening screen; each defaults to an empty string, so the string comparisons
     * and concatenations below never meet null.
     */
    private String pcode = "", ptype = "", planDate = "", pname = "", categoryName = "", ulUpFlag = "",
            isFromDateOrAlpha = "", dtHeader = "", specialityName = "";
    /**
     * Null when no plan row was passed, for example for an unplanned customer; REPORTING, PLAYLIST
     * and GEO_TAG depend on it.
     */
    private TBPLAN tbplan;
    private DatabaseOpenHelper dbHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tbdmenu_dialog);
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);

        Bundle extras = getIntent().getExtras();
        // Without extras every field keeps its empty default and tbplan stays null.
        if (extras != null) {
            pcode = extras.getString("pcode", "");
            ptype = extras.getString("ptype", "");
            planDate = extras.getString("planDate", "");
            pname = extras.getString("pname", "");
            categoryName = extras.getString("category_name", "");
            ulUpFlag = extras.getString("UL_UP_FLAG", "");
            isFromDateOrAlpha = extras.getString("isFromDateOrAlpha", "");
            dtHeader = extras.getString("DT_Header", "");
            specialityName = extras.getString("specialityName", "");
            tbplan = (TBPLAN) extras.getSerializable("tbplan");
        }

        TextView title = findViewById(R.id.tv_tbdmenu_title);
        TextView subtitle = findViewById(R.id.tv_tbdmenu_subtitle);
        TextView close = findViewById(R.id.tv_tbdmenu_close);
        // The close label is drawn as an icon glyph from the bundled icon font.
        close.setTypeface(Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf"));
        close.setOnClickListener(v -> finish());
        title.setText(pname);
        // The category is appended after two spaces only when present, e.g. specialityName
        // "Cardio" and category "A" give "Cardio  A".
        subtitle.setText(specialityName + (categoryName.equals("") ? "" : "  " + categoryName));

        // DAY_FLAG is passed to the menu query; with no plan row or a null flag an empty string
        // goes instead.
        String dayFlag = tbplan != null && tbplan.getDAY_FLAG() != null ? tbplan.getDAY_FLAG() : "";
        // The final list is shared by the adapter, the click listener and the MENU_CODE loop, so
        // all three see the same rows in the same order.
        final ArrayList<HashMap<String, String>> menu = dbHandler.getBurgerMenuForPopup("8", ptype, "1", "1",
                dayFlag, "", "", "", pcode, planDate, ulUpFlag);

        ListView listView = findViewById(R.id.lv_tbdmenu);
        listView.setAdapter(new ArrayAdapter<HashMap<String, String>>(this, R.layout.tbdmenu_dialog_item, menu) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when the ListView offers one; otherwise inflates a new
                // row without attaching it, as adapters must.
                View row = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.tbdmenu_dialog_item, parent, false);
                HashMap<String, String> item = getItem(position);
                ((TextView) row.findViewById(R.id.tv_tbdmenu_name)).setText(item.get("COL1"));
                // The icon is looked up by name, menu_ plus the item code, so code 206 looks for
                // drawable menu_206; getIdentifier returns 0 when no such drawable exists, and the
                // default icon is used instead.
                int icon = getResources().getIdentifier("menu_" + item.get("COL0"), "drawable", getPackageName());
                ((ImageView) row.findViewById(R.id.iv_tbdmenu_icon)).setImageResource(icon != 0 ? icon : R.drawable.menu_default);
                return row;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes straight into menu because the adapter was built on the
                // same list.
                onMenuItemClicked(menu.get(position));
            }
        });

        // When the caller has already chosen an item, every menu row with that code is run; an
        // absent or unlisted code runs nothing and the menu stays open for a normal choice.
        String chosen = getIntent().getStringExtra(MENU_CODE);
        for (HashMap<String, String> item : menu) {
            if (chosen != null && chosen.equals(item.get("COL0"))) {
                onMenuItemClicked(item);
            }
        }
    }

    /**
     * Runs one menu row. COL13 "R" marks a responsive page that opens in CalendarActivity with the
     * row's URL; otherwise COL0 is parsed as an item code and switched on. Every branch that
     * starts a screen finishes this activity afterwards, while warnings and the delete dialog
     * leave it open.
     */
    private void onMenuItemClicked(HashMap<String, String> item) {
        String code = item.get("COL0");
        // Calling equalsIgnoreCase on the literal avoids a null check, so a missing COL13 falls
        // through to the code switch.
        if ("R".equalsIgnoreCase(item.get("COL13"))) {
            // Responsive pages need the network; offline, only a warning is shown and the menu
            // stays open.
            if (Connectivity.isConnected(this)) {
                Intent intent = new Intent(this, CalendarActivity.class);
                intent.putExtra("CALLSYNC", code);
                intent.putExtra("MENU_URL", item.get("URL"));
                intent.putExtra("FROM", "drawer");
                intent.putExtra("PCODE", pcode);
                intent.putExtra("PLANDATE", planDate);
                startActivity(intent);
                finish();
            } else {
                Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please check your internet connection and retry."), SweetAlertDialog.WARNING_TYPE);
            }
            return;
        }
        int menuCode;
        // Codes that are not integers, or null, make parseInt throw and are ignored without a
        // message.
        try {
            menuCode = Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return;
        }
        // Stays null in branches that only warn or need a plan row they lack; then nothing is
        // started and the menu stays open.
        Intent intent = null;
        switch (menuCode) {
            case REPORTING:
                // Reporting needs a plan row, so unplanned customers only get a warning.
                if (tbplan == null) {
                    Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "This customer is not planned for the day. Please add it as an unplanned call."), SweetAlertDialog.WARNING_TYPE);
                } else if (callReporting(this, tbplan, false)) {
                    finish();
                }
                return;
            case CUSTOMERS:
            case HISTORY:
            case ACTION_POINT:
            case CAMPAIGNS:
            case FOCUS_BRANDS:
            case CAMPAIGN_TAGS:
                // A joint visit's row carries the rep's territory (FIELD4): its history is the rep's call there.
                boolean repHistory = menuCode == HISTORY && tbplan != null && tbplan.getField4() != null && !tbplan.getField4().isEmpty();
                // Only HISTORY on a joint-visit row goes to the rep's history screen; every other
                // code in this group opens CustomerMainScreen.
                intent = new Intent(this, repHistory ? ShowRepFullViewHistAct.class : CustomerMainScreen.class);
                intent.putExtra("pcode", pcode);
                // Without a plan row the category code is sent empty.
                intent.putExtra("category_code", tbplan != null ? tbplan.getSPCLCODE() : "");
                intent.putExtra("category_name", categoryName);
                intent.putExtra("ptype", ptype);
                intent.putExtra("ul_flag", ulUpFlag);
                intent.putExtra("pname", pname);
                intent.putExtra("planDate", planDate);
                intent.putExtra("TBPLANMAP", tbplan);
                // The tab follows the item code by elimination, e.g. 232 fails the CUSTOMERS and
                // HISTORY tests and gets ACTION_POINT_TAB; only CAMPAIGN_TAGS reaches the last
                // branch.
                intent.putExtra("tabToOpen", menuCode == CUSTOMERS ? CustomerMainScreen.PROFILE_TAB
                        : menuCode == HISTORY ? CustomerMainScreen.HISTORY_TAB : menuCode == ACTION_POINT ? CustomerMainScreen.ACTION_POINT_TAB
                        : menuCode == CAMPAIGNS ? CustomerMainScreen.CAMPAIGN_TAB : menuCode == FOCUS_BRANDS ? CustomerMainScreen.FOCUS_BRAND_TAB
                        : CustomerMainScreen.CAMPAIGN_TAG_TAB);
                if (repHistory) {
                    // repHistory has already proved that tbplan and FIELD4 are non-null here.
                    intent.putExtra("JWRepTerritoryCode", tbplan.getField4());
                    // The section names: the call report's tabs of the customer type (as TOTActivity reads them).
                    Cursor tabs = dbHandler.getAllData("TBACTIVITY", null, "MODULEID = ? AND PTYPE = ?", new String[]{"5", "2".equals(ulUpFlag) ? ptype + "U" : ptype});
                    // The rows are copied into an ArrayList, which is Serializable, before the
                    // cursor is closed, so the extra does not depend on the cursor.
                    intent.putExtra("TBACTIVITY", new ArrayList<>(cupboard().withCursor(tabs).list(TBACTIVITY.class)));
                    tabs.close();
                }
                break;
            case DETAILING:
                // Opens detailing as local detailing with an empty call-sync code.
                intent = new Intent(this, DetailingLandingFragment.class);
                intent.putExtra("isRemoteDetailing", false);
                intent.putExtra("CALLSYNC", "");
                break;
            case DELETE_REQUEST:
                // The request dialog shows over this menu.
                new DeleteRequest(this).showdeleterequestdialog(pcode);
                return;
            case DOCTORFEEDBACK:
                intent = new Intent(this, DoctorRatingActivity.class);
                intent.putExtra("pcode", pcode);
                break;
            case NEXT_CALL:
            case NEXT_CALL_ONLINE:
            case NEXT_CALL_TODAY:
                intent = new Intent(this, NextCallActivity.class);
                // Client and rep codes come from shared preferences and are empty when unset.
                intent.putExtra("CLIENT_ID", Utility.getSharedPref(this, "CLIENTID", ""));
                intent.putExtra("REPCODE", Utility.getSharedPref(this, "REPCODE", ""));
                intent.putExtra("PCODE", pcode);
                intent.putExtra("PTYPE", ptype);
                intent.putExtra("PNAME", pname);
                intent.putExtra("PLAN_DATE", planDate);
                // Territory and time come from the plan row and are empty without one; a null TIME
                // is also sent as empty.
                intent.putExtra("TERROTRY_CODE", tbplan != null ? tbplan.getTERRITORYCODE() : "");
                intent.putExtra("TIME", tbplan != null && tbplan.getTIME() != null ? tbplan.getTIME() : "");
                intent.putExtra("ZOOM_TIME", "");
                intent.putExtra("DT_HEADER", dtHeader);
                intent.putExtra("TBPLAN", tbplan);
                // True only when isFromDateOrAlpha is exactly "fromAlpha".
                intent.putExtra("FROM_ALPHA", isFromDateOrAlpha.equals("fromAlpha"));
                // Carries the item code itself (801, 802 or 803), so NextCallActivity can tell the
                // three items apart.
                intent.putExtra("CALLTYPE", menuCode);
                break;
            case CONSENT:
                intent = new Intent(this, ConsentActivity.class);
                intent.putExtra("PCODE", pcode);
                intent.putExtra("PTYPE", ptype);
                intent.putExtra("PLANDATE", planDate);
                intent.putExtra("CLIENT", Utility.getSharedPref(this, "CLIENTID", ""));
                intent.putExtra("REPCODE", Utility.getSharedPref(this, "REPCODE", ""));
                break;
            case PLAYLIST:
                // Without a plan row this item, like GEO_TAG, does nothing and the menu stays
                // open.
                if (tbplan != null) {
                    intent = new Intent(this, PlaylistActivity.class);
                    intent.putExtra("tbplanPOJO", tbplan);
                    // True only for the exact value "fromDate".
                    intent.putExtra("fromDate", isFromDateOrAlpha.equals("fromDate"));
                }
                break;
            case PRESCRIPTION:
                intent = new Intent(this, PrescriptionDetailActivity.class);
                intent.putExtra("pcode", pcode);
                break;
            case ZOOM_INVITATION:
                intent = new Intent(this, ZoomInvitationActivity.class);
                intent.putExtra("PCODE", pcode);
                intent.putExtra("DATE", planDate);
                intent.putExtra("customer_name", pname);
                // Only the first row with STATUS '1' supplies the email; with no such row an empty
                // string is sent.
                ArrayList<HashMap<String, String>> zoom = dbHandler.getQueryResultInArrayListwhereClause("TXNZOOMDETAILS", "STATUS = '1'");
                intent.putExtra("ZOOM_EMAIL", zoom.size() > 0 ? zoom.get(0).get("EMAIL") : "");
                break;
            case GEO_TAG:
                if (tbplan != null) {
                    intent = new Intent(this, MapsActivity.class);
                    intent.putExtra("tbplan", tbplan);
                    intent.putExtra("clientId", Utility.getSharedPref(this, "CLIENTID", ""));
                    intent.putExtra("repCode", Utility.getSharedPref(this, "REPCODE", ""));
                    intent.putExtra("MapFunction", "");
                    // MapsActivity gets a customer object that carries only the PCODE.
                    BASIC customer = new BASIC();
                    customer.setPCODE(pcode);
                    intent.putExtra("CustTagData", customer);
                }
                break;
            default:
                break;
        }
        // Common tail: start the screen that was built and close the menu.
        if (intent != null) {
            startActivity(intent);
            finish();
        }
    }

    /**
     * Opens the call report of a plan row, with the checks of the plan list's reporting
     * (CustomerListAdapter.callReporting): not reported yet, not a future date, an allowed date,
     * and drafts within the TBSETUP 1147 limit. Returns whether the report opened.
     */
    public static boolean callReporting(Context context, TBPLAN tbplan, boolean isFromMapReport) {
        // Being static, it fetches its own database handle from the given context.
        DatabaseOpenHelper dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        // The checks run in order and the first failure returns false; most show a warning, but
        // the "L" type check returns silently.
        if ("1".equals(tbplan.getREP_DONE())) {
            Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Reporting already done."), SweetAlertDialog.WARNING_TYPE);
            return false;
        }
        if ("L".equals(tbplan.getPTYPE())) {
            return false;
        }
        // The two dates come in different formats, so each is parsed with its own separator;
        // checkDateNew returning 1 is treated as a plan date after today.
        Date todayDate = Utility.getDateFromString(dbHandler.getCVRDate(), "/");
        Date planDate = Utility.getDateFromString(tbplan.getPLANDATE(), "-");
        if (Utility.checkDateNew(planDate, todayDate) == 1) {
            Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Reporting for future date is not allowed "), SweetAlertDialog.WARNING_TYPE);
            return false;
        }
        // Even when the date is not in the future, it must also pass the allowed-dates rule.
        if (!Utility.isValidDateSelected(context, tbplan.getPLANDATE())) {
            Utility.showSweetAlert(context, context.getResources().getString(R.string.allow_dates_reporting), SweetAlertDialog.WARNING_TYPE);
            return false;
        }
        // The draft limit applies only to rows not already drafts, so reopening an existing draft
        // skips it.
        if (!"1".equals(tbplan.getREP_DRAFT())) {
            // Both values start at 0. A missing setting or null count leaves that value at 0, and
            // a failed parse of the limit also skips the count query, so drafts stays 0 and the
            // check passes.
            int draftLimit = 0, drafts = 0;
            try {
                String[][] limit = dbHandler.genericSelect("Select PRMVALUE FROM TBSETUP where PRMCODE='1147'", 1);
                if (limit != null) {
                    draftLimit = Integer.parseInt(limit[0][0]);
                }
                String[][] count = dbHandler.genericSelect("Select count(*) from TBPLAN where REP_DRAFT='1'", 1);
                if (count != null) {
                    drafts = Integer.parseInt(count[0][0]);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Strictly greater: with a limit of 5, five drafts still let the report open and six
            // refuse it; with no setting (limit 0) any existing draft refuses it.
            if (drafts > draftLimit) {
                Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Number of draft entries exceeded."), SweetAlertDialog.WARNING_TYPE);
                return false;
            }
        }

        Intent intent = new Intent(context, TOTActivity.class);
        intent.putExtra("PCODE", tbplan.getPCODE());
        intent.putExtra("PTYPE", tbplan.getPTYPE());
        // isTotScreen is true exactly when PTYPE is "T".
        intent.putExtra("isTotScreen", "T".equals(tbplan.getPTYPE()));
        // Only for type "T": when the date and day flag already have a LINE2 entry but no LINE3
        // one, TOTActivity is told to disable full-day adding.
        if ("T".equals(tbplan.getPTYPE())
                && dbHandler.checkIfAddForSelectedDate(tbplan.getPLANDATE(), "LINE2", tbplan.getDAY_FLAG())
                && !dbHandler.checkIfAddForSelectedDate(tbplan.getPLANDATE(), "LINE3", tbplan.getDAY_FLAG())) {
            intent.putExtra("disableFullDayTOTAdding", true);
        }
        intent.putExtra("LOCATION", tbplan.getLOCATION());
        intent.putExtra("PLANDATE", tbplan.getPLANDATE());
        // Null name and joint-visit fields are sent as empty strings; the name is also trimmed.
        intent.putExtra("C_NAME", tbplan.getLINE1() == null ? "" : tbplan.getLINE1().trim());
        intent.putExtra("Category_name", tbplan.getCAT());
        intent.putExtra("C_SPCLCODE", tbplan.getSPCLCODE());
        intent.putExtra("C_CLASS", tbplan.getClasscode());
        intent.putExtra("C_VF", tbplan.getVf());
        intent.putExtra("C_REASON", tbplan.getReason());
        intent.putExtra("ADD_TO_MASTER", tbplan.getADD_TO_MASTER());
        intent.putExtra("UL_UP_FLAG", tbplan.getUL_UP_FLAG());
        intent.putExtra("PATCHCODE", tbplan.getPATCHCODE());
        intent.putExtra("DETAILINGFLAG", tbplan.getDET_DONE());
        intent.putExtra("JWReporting", tbplan.getFIELD9() == null ? "" : tbplan.getFIELD9());
        intent.putExtra("JWRepCode", tbplan.getField3() == null ? "" : tbplan.getField3());
        // The same Field4 that makes the menu's HISTORY item open the rep's history.
        intent.putExtra("JWRepTerritoryCode", tbplan.getField4() == null ? "" : tbplan.getField4());
        intent.putExtra("specialityName", tbplan.getLINE2() == null ? "" : tbplan.getLINE2());
        intent.putExtra("Tr_Code", tbplan.getField7() == null ? "" : tbplan.getField7());
        intent.putExtra("isFromMapReport", isFromMapReport);
        // Starts the report from the caller's context and leaves finishing to the caller, which is
        // why the menu finishes itself only when this returns true.
        context.startActivity(intent);
        return true;
    }
}
