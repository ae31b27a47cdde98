/*
 * Collects and saves the first page of a call report: how the visit went, in and out times, visit
 * photos and the chosen activities. The constructor reads the photo settings and any saved draft
 * into plain string fields before any view exists. initViews then shows those values and attaches
 * listeners that write each change back to the same fields. isFormValidate,
 * checkCanAddSelectedCallFromMatrix and the save methods all read those fields, so what they see
 * is whatever the listeners last stored. The save methods write TXNVISIT, TXNSGP, TXNCOUNT and
 * TBPLAN, and catch and print their own errors rather than passing them on.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.TakePictureActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.CustomerActGridAdapter;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.ActivityClickInterface;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.ClassBundleData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.CommonDataSave;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.widget.DateTimePicker;

import java.util.ArrayList;

/**
 * First page of the call report: how the visit went (call or not a call; for a TOT entry its
 * name, place and half or full day), in and out time, visit photos, and the activities of the
 * report. It writes the TXNVISIT row, the TOT plan row and the reporting flags of the plan.
 */
public class FragmentRepVisitDetails extends Fragment implements DateTimeUpdateListener {

    /**
     * Call types: a call, and a visit that is not a call (TOTActivity.onCallTypeClick).
     */
    static final String CALL_TYPE_CALL = "176382";
    static final String CALL_TYPE_NOT_A_CALL = "176383";
    /**
     * Visit photos are staged and saved under this screen; TBFIELDCONFIG FIELDID 7 of it gives the
     * minimum (MANDATORY) and maximum (MANDATORY_COUNT) number of photos.
     */
    static final String SCREEN_ID = "101";
    /**
     * Request code for the photo screen; it is started from the host Activity, so its result goes
     * to that Activity, and the count on this page changes only through updateImageCount.
     */
    static final int REQUEST_PHOTO = 700;

    private Context context;
    private ArrayList<TBACTIVITY> activityList;
    private ActivityClickInterface activityClickInterface;
    /**
     * isTotScreen picks which layout is shown, which fields are checked and which columns are
     * filled; disableFullDayTOTAdding greys out the full-day choice and makes
     * checkCanAddSelectedCallFromMatrix refuse a full day.
     */
    private boolean isTotScreen, isAutoPopulate, disableFullDayTOTAdding;
    private Bundle extras;
    private DatabaseOpenHelper dbHandler;
    /**
     * transactionID is copied from TOTActivity.transactionID once, in the constructor, while the
     * photo button reads that static again when it is clicked.
     */
    private String transactionID = "", pCode = "", pType = "", mPlanDate = "", moduleID = "", ulUpFlag = "";

    /**
     * Filled by getLatLngFromTXNVisit and used by saveVisitDetailData when the new save has no
     * position.
     */
    public String savedLat = "-1", savedLng = "-1";
    /**
     * Starts true and is set false only by isFormValidate; nothing here sets it back.
     */
    public boolean isInOutTimeValid = true;
    public boolean isCallTypeSelected = true;
    /**
     * The three failure flags below are read by the caller after isFormValidate returns false; the
     * first two have setters so the caller can clear them, and the last is reset at the start of
     * each validation.
     */
    private boolean timeingValidation = false;
    private boolean wrongOthersLocation = false;
    private boolean mandatoryImageCountFailed = false;

    /**
     * An empty string means "not chosen yet". halfDay is "1" for a half day and "0" for a full
     * day.
     */
    private String callType = "", inTime = "", outTime = "", ncaName = "", ncaLocation = "", halfDay = "";
    /**
     * Read from TBFIELDCONFIG and TBTMPSGP; a value that cannot be parsed becomes 0.
     */
    private int mandatoryImage = 0, mandatoryMaxImage = 0, imageCount = 0;
    /**
     * True only when a TBFIELDCONFIG row exists; otherwise the photo block is hidden and the photo
     * minimum is never checked.
     */
    private boolean photoConfigured = false;

    private View rootView;
    private CustomerActGridAdapter gridAdapter;
    private TextView tvInTime, tvOutTime, tvPhotoCount;

    /**
     * Android needs this empty constructor to re-create the fragment; it leaves every passed-in
     * value unset, and onCreateView fills in only context and dbHandler.
     */
    public FragmentRepVisitDetails() {
    }

    public FragmentRepVisitDetails(Context context, ArrayList<TBACTIVITY> activityList, ActivityClickInterface activityClickInterface,
                                   boolean isTotScreen, boolean isAutoPopulate, ClassBundleData objBundleData, Bundle extras,
                                   boolean disableFullDayTOTAdding) {
        this.context = context;
        this.activityList = activityList;
        this.activityClickInterface = activityClickInterface;
        this.isTotScreen = isTotScreen;
        this.isAutoPopulate = isAutoPopulate;
        // A missing Bundle becomes an empty one, so the later getString calls with defaults always
        // have a Bundle to read from.
        this.extras = extras != null ? extras : new Bundle();
        this.disableFullDayTOTAdding = disableFullDayTOTAdding;
        if (objBundleData != null) {
            pCode = objBundleData.getpCode();
            pType = objBundleData.getpType();
            mPlanDate = objBundleData.getPlanDate();
            moduleID = objBundleData.getModuleId();
            ulUpFlag = objBundleData.getUlUpFlag();
        }
        transactionID = TOTActivity.transactionID;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        ncaName = this.extras.getString("C_NAME", "");
        ncaLocation = this.extras.getString("LOCATION", "");
        // Both loads come last because they query with pCode, moduleID, pType, ulUpFlag and
        // transactionID. loadSavedVisit runs after the name and location are taken from the
        // extras, so a saved TOT draft replaces them.
        loadPhotoConfig();
        loadSavedVisit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After the fragment is re-created, the empty constructor has left context null, so the
        // host Activity is used instead.
        if (context == null)
            context = getActivity();
        if (dbHandler == null)
            dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        rootView = inflater.inflate(R.layout.fragment_rep_visit_details, container, false);
        initViews(rootView);
        return rootView;
    }

    /**
     * Each group is checked before its listener is attached, so restoring a saved choice does not
     * fire the listener or call onCallTypeClick.
     */
    private void initViews(View view) {
        ((TextView) view.findViewById(R.id.tv_visit_plan_date)).setText(mPlanDate);

        LinearLayout callTypeLayout = view.findViewById(R.id.call_type_layout);
        LinearLayout totLayout = view.findViewById(R.id.tot_layout);
        if (isTotScreen) {
            callTypeLayout.setVisibility(View.GONE);
            totLayout.setVisibility(View.VISIBLE);
            EditText etName = view.findViewById(R.id.et_nca_name);
            EditText etLocation = view.findViewById(R.id.et_nca_location);
            etName.setText(ncaName);
            etLocation.setText(ncaLocation);
            // The text is set before the watchers are attached; after that, every edit replaces
            // ncaName or ncaLocation with the whole text of the box.
            etName.addTextChangedListener(new Watcher(s -> ncaName = s));
            etLocation.addTextChangedListener(new Watcher(s -> ncaLocation = s));
            RadioButton rbFullDay = view.findViewById(R.id.rb_full_day);
            // Only the button is disabled; a saved draft with halfDay "0" is still shown as a full
            // day.
            rbFullDay.setEnabled(!disableFullDayTOTAdding);
            RadioGroup rgDayType = view.findViewById(R.id.rg_day_type);
            // When halfDay is "", neither button is checked, so isFormValidate fails until the
            // user picks one.
            if (halfDay.equals("1"))
                rgDayType.check(R.id.rb_half_day);
            else if (halfDay.equals("0"))
                rgDayType.check(R.id.rb_full_day);
            // Checking the half-day button stores "1"; any other checked id stores "0".
            rgDayType.setOnCheckedChangeListener((group, checkedId) -> halfDay = checkedId == R.id.rb_half_day ? "1" : "0");
        } else {
            callTypeLayout.setVisibility(View.VISIBLE);
            totLayout.setVisibility(View.GONE);
            RadioGroup rgCallType = view.findViewById(R.id.rg_call_type);
            if (callType.equals(CALL_TYPE_CALL))
                rgCallType.check(R.id.rb_call);
            else if (callType.equals(CALL_TYPE_NOT_A_CALL))
                rgCallType.check(R.id.rb_not_a_call);
            rgCallType.setOnCheckedChangeListener((group, checkedId) -> {
                callType = checkedId == R.id.rb_call ? CALL_TYPE_CALL : CALL_TYPE_NOT_A_CALL;
                // onCallTypeClick is called only when the page sits in a TOTActivity.
                if (context instanceof TOTActivity)
                    ((TOTActivity) context).onCallTypeClick(callType);
            });
        }

        tvInTime = view.findViewById(R.id.tv_in_time);
        tvOutTime = view.findViewById(R.id.tv_out_time);
        tvInTime.setText(inTime);
        tvOutTime.setText(outTime);
        // The picker gets this fragment and the text view. The 24-hour onTimeUpdate overload tells
        // the two times apart by comparing that view's identity.
        tvInTime.setOnClickListener(v -> DateTimePicker.getInstance().getTime((Activity) context, this, null, tvInTime, true));
        tvOutTime.setOnClickListener(v -> DateTimePicker.getInstance().getTime((Activity) context, this, null, tvOutTime, true));

        LinearLayout photoLayout = view.findViewById(R.id.visit_photo_layout);
        tvPhotoCount = view.findViewById(R.id.tv_visit_photo_count);
        photoLayout.setVisibility(photoConfigured ? View.VISIBLE : View.GONE);
        // Shows the number of photos already staged for this transaction, as counted by
        // loadPhotoConfig.
        updateImageCount(String.valueOf(imageCount));
        // The photo screen gets this transaction and SCREEN_ID, which are the same keys
        // loadPhotoConfig and saveVisitDetailData use on TBTMPSGP, plus the configured minimum and
        // maximum number of photos.
        view.findViewById(R.id.btn_visit_photo).setOnClickListener(v -> {
            Intent intent = new Intent(context, TakePictureActivity.class);
            intent.putExtra("TXNID", TOTActivity.transactionID);
            intent.putExtra("SCREENID", SCREEN_ID);
            intent.putExtra("ACTCODE", "");
            intent.putExtra("isAutoPopulate", isAutoPopulate);
            intent.putExtra("EntryNo", "");
            intent.putExtra("iscampAction", false);
            intent.putExtra("MandatoryImageCount", mandatoryImage);
            intent.putExtra("MandatoryMaxImageCount", mandatoryMaxImage);
            intent.putExtra("isSingleImageVisible", false);
            intent.putExtra("PCODE", pCode);
            ((Activity) context).startActivityForResult(intent, REQUEST_PHOTO);
        });

        RecyclerView activityGrid = view.findViewById(R.id.rv_activity_grid);
        // Shows the activities in a grid three columns wide; refreshGridAdapter redraws it when
        // the list changes.
        activityGrid.setLayoutManager(new GridLayoutManager(context, 3));
        gridAdapter = new CustomerActGridAdapter(context, activityList, activityClickInterface);
        activityGrid.setAdapter(gridAdapter);
    }

    /**
     * Reads the visit row already saved for this transaction (a draft), if any.
     */
    private void loadSavedVisit() {
        Cursor cursor = null;
        try {
            // The columns are read by position, 0 to 5, in the order of this SELECT. A null column
            // becomes "", and an exception leaves all fields at their defaults.
            cursor = DatabaseOpenHelper.getInstance(context).rawQuery(
                    "SELECT INTIME, OUTTIME, SUBCALLTYPE, HALFDAY, NCALOC, NCA_NAME FROM TXNVISIT WHERE TXNID = ?", new String[]{transactionID});
            if (cursor.moveToFirst()) {
                inTime = valueOf(cursor.getString(0));
                outTime = valueOf(cursor.getString(1));
                callType = valueOf(cursor.getString(2));
                halfDay = valueOf(cursor.getString(3));
                // The name and location are taken from the draft only on a TOT page; otherwise the
                // values from the extras are kept.
                if (isTotScreen) {
                    ncaLocation = valueOf(cursor.getString(4));
                    ncaName = valueOf(cursor.getString(5));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // A planned TOT entry already says whether it is for half or full day.
        if (isTotScreen && halfDay.equals("")) {
            // For example, LINE3 "Half Day" gives "1" because the match ignores case, "FULL DAY"
            // or any other non-empty text gives "0", and an empty LINE3 leaves halfDay empty.
            String line3 = queryFirst("SELECT LINE3 FROM TBPLAN WHERE PCODE = ? AND PLANDATE = ?", pCode, mPlanDate);
            if (!line3.equals(""))
                halfDay = line3.equalsIgnoreCase("HALF DAY") ? "1" : "0";
        }
    }

    private void loadPhotoConfig() {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
            // For example, MANDATORY "2" and MANDATORY_COUNT "5" need at least two photos and let
            // the photo screen take up to five. Text that is not a number becomes 0, which means
            // no minimum.
            cursor = db.rawQuery("SELECT MANDATORY, MANDATORY_COUNT FROM TBFIELDCONFIG WHERE SCREENID = ? AND MODULEID = ? AND PTYPE = ? AND PARTYSUBTYPE = ? AND FIELDID = '7'",
                    new String[]{SCREEN_ID, moduleID, pType, ulUpFlag});
            if (cursor.moveToFirst()) {
                photoConfigured = true;
                mandatoryImage = parseInt(cursor.getString(0));
                mandatoryMaxImage = parseInt(cursor.getString(1));
            }
            // The first cursor is closed before the variable is reused; the finally block then
            // closes the second one.
            cursor.close();
            // Counts photos of IMG_TYPE '2' already staged for this transaction, so the count is
            // still right when a draft is reopened.
            cursor = db.rawQuery("SELECT COUNT(*) FROM TBTMPSGP WHERE TXNID = ? AND SCREENID = ? AND IMG_TYPE = '2'", new String[]{transactionID, SCREEN_ID});
            if (cursor.moveToFirst())
                imageCount = cursor.getInt(0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Returns whether a visit row exists for the transaction, keeping its position in savedLat and
     * savedLng ("-1" when it was saved without a fix).
     */
    public boolean getLatLngFromTXNVisit(String txnId) {
        Cursor cursor = null;
        try {
            cursor = DatabaseOpenHelper.getInstance(context).rawQuery("SELECT LAT, LNG FROM TXNVISIT WHERE TXNID = ?", new String[]{txnId});
            if (cursor.moveToFirst()) {
                // Both null and "" are stored as "-1", the same marker saveVisitDetailData checks
                // for.
                savedLat = cursor.getString(0) == null || cursor.getString(0).equals("") ? "-1" : cursor.getString(0);
                savedLng = cursor.getString(1) == null || cursor.getString(1).equals("") ? "-1" : cursor.getString(1);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return false;
    }

    /**
     * Checks run in a fixed order and stop at the first failure. Each failure sets one flag or
     * shows one alert, so the caller can tell which check failed.
     */
    public boolean isFormValidate() {
        mandatoryImageCountFailed = false;
        if (!inTime.equals("") && !outTime.equals("")) {
            // The times are zero-padded "HH:mm" strings, so comparing them as strings follows
            // clock order. For example, in "09:30" and out "09:15" fails, and equal times fail
            // too. Leaving both times empty passes.
            if (outTime.compareTo(inTime) <= 0) {
                timeingValidation = true;
                return false;
            }
        } else if (!inTime.equals("") || !outTime.equals("")) {
            isInOutTimeValid = false;
            // This is the only failure that shows its message here; for the others the caller
            // reads a flag.
            Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please enter both In time and Out time."), SweetAlertDialog.WARNING_TYPE);
            return false;
        }
        if (isTotScreen) {
            // The location is checked before the name and day type, the same order requestFocus
            // uses to pick the box to focus.
            if (ncaLocation.trim().equals("")) {
                wrongOthersLocation = true;
                return false;
            }
            // A missing name or day type reuses isCallTypeSelected; there is no separate flag for
            // them.
            if (ncaName.trim().equals("") || halfDay.equals("")) {
                isCallTypeSelected = false;
                return false;
            }
        } else if (callType.equals("")) {
            isCallTypeSelected = false;
            return false;
        }
        // For example, with a minimum of 2 and one staged photo, the check fails.
        if (photoConfigured && imageCount < mandatoryImage) {
            mandatoryImageCountFailed = true;
            return false;
        }
        return true;
    }

    /**
     * For a TOT entry: whether the day's plan still allows one for half (LINE2) or full day
     * (LINE3). A full day is refused when the caller disabled it.
     */
    public boolean checkCanAddSelectedCallFromMatrix() {
        if (!isTotScreen)
            return true;
        if (halfDay.equals("0") && disableFullDayTOTAdding)
            return false;
        // Reads DAY_FLAG from the day's header row, the one with an empty PCODE; the check itself
        // is left to dbHandler, given the LINE2 or LINE3 column.
        String dayFlag = queryFirst("SELECT DAY_FLAG FROM TBPLAN WHERE PLANDATE = ? AND PCODE = ''", mPlanDate);
        return dbHandler.checkIfAddForSelectedDate(mPlanDate, halfDay.equals("1") ? "LINE2" : "LINE3", dayFlag);
    }

    public boolean isTimeingValidation() {
        return timeingValidation;
    }

    public void setTimeingValidation(boolean timeingValidation) {
        this.timeingValidation = timeingValidation;
    }

    public boolean isWrongOthersLocation() {
        return wrongOthersLocation;
    }

    public void setWrongOthersLocation(boolean wrongOthersLocation) {
        this.wrongOthersLocation = wrongOthersLocation;
    }

    public boolean isMandatoryImageCount() {
        return mandatoryImageCountFailed;
    }

    public int getMandatoryImage() {
        return mandatoryImage;
    }

    public void requestFocus() {
        if (rootView == null)
            return;
        // With no view yet, requestFocus does nothing. Otherwise it focuses the location box when
        // that is empty, else the name box, or the call-type group outside a TOT page.
        View first = isTotScreen ? rootView.findViewById(ncaLocation.trim().equals("") ? R.id.et_nca_location : R.id.et_nca_name)
                : rootView.findViewById(R.id.rg_call_type);
        first.requestFocus();
    }

    public void refreshGridAdapter() {
        if (gridAdapter != null)
            gridAdapter.notifyDataSetChanged();
    }

    public void updateImageCount(String count) {
        // Text that is not a number counts as 0. Before the view exists only the field is updated,
        // and initViews shows it later. A count of zero hides the counter.
        imageCount = parseInt(count);
        if (tvPhotoCount != null) {
            tvPhotoCount.setText(String.valueOf(imageCount));
            tvPhotoCount.setVisibility(imageCount > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Writes the TXNVISIT row of the report (its earlier row was deleted by the caller) and moves
     * the visit photos to TXNSGP.
     */
    public void saveVisitDetailData(CommonDataSave c) {
        try {
            SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
            String lat = c.getLattitude(), lng = c.getLongitude();
            // The saved position is used only when the new latitude is missing or "-1". Both
            // values are then replaced together, for example "-1" and "-1" become savedLat and
            // savedLng.
            if ((lat == null || lat.equals("-1")) && !savedLat.equals("-1")) {
                lat = savedLat;
                lng = savedLng;
            }
            // Builds a comma-separated list of the selected codes, such as "A1,B2", with no
            // leading or trailing comma.
            StringBuilder activities = new StringBuilder();
            if (activityList != null) {
                for (TBACTIVITY activity : activityList) {
                    if (activity != null && activity.isActivitySelected())
                        activities.append(activities.length() > 0 ? "," : "").append(activity.getACTCODE());
                }
            }
            String[] territory = getTerritoryData();

            // Only the columns this page fills are written.
            ContentValues values = new ContentValues();
            values.put("TXNID", transactionID);
            values.put("TXNDATE", mPlanDate);
            // "2" marks a TOT entry and "1" a normal visit; the TOT-only columns get "" on a
            // normal visit, and SUBCALLTYPE gets "" on a TOT.
            values.put("TXN_TYPE", isTotScreen ? "2" : "1");
            values.put("PCODE", pCode);
            values.put("PTYPE", pType);
            values.put("INTIME", inTime);
            values.put("OUTTIME", outTime);
            values.put("NCATYPE", isTotScreen ? totActivityCode() : "");
            values.put("HALFDAY", isTotScreen ? halfDay : "");
            values.put("NCALOC", isTotScreen ? ncaLocation.trim() : "");
            values.put("LOCATION", extras.getString("LOCATION", ""));
            values.put("COMMENTS", "");
            values.put("SYNCFLAG", "0");
            values.put("DATETIME", c.getDateTime());
            values.put("LAT", lat);
            values.put("LNG", lng);
            values.put("DRAFT", c.getDraftValue());
            values.put("KEY_COL", transactionID);
            values.put("OPRTN", "N");
            // territory comes from getTerritoryData: index 0 is GEOCODE, 1 is GEOLEVEL and 2 is
            // BU, each "" when missing.
            values.put("BU", territory[2]);
            values.put("SUBPCODE", "");
            values.put("SUBCALLTYPE", isTotScreen ? "" : callType);
            values.put("GEOCODE", territory[0]);
            values.put("GEOLEVEL", territory[1]);
            values.put("UL_UP_FLAG", ulUpFlag);
            values.put("ADD_TO_MASTER", extras.getString("ADD_TO_MASTER", ""));
            values.put("PATCHCODE", extras.getString("PATCHCODE", ""));
            values.put("BRAND_SELECTED", "");
            values.put("ACTIVITY_SELECTED", activities.toString());
            values.put("NCA_NAME", isTotScreen ? ncaName.trim() : "");
            values.put("MODE_OF_TRAVEL", "");
            values.put("UL_NAME", extras.getString("C_NAME", ""));
            values.put("UL_SPCLCODE", extras.getString("C_SPCLCODE", ""));
            values.put("UL_CLASS", extras.getString("C_CLASS", ""));
            values.put("UL_VF", extras.getString("C_VF", ""));
            values.put("UL_REASON", extras.getString("C_REASON", ""));
            values.put("SESSIONID", "");
            // FIELD1 gets the JWReporting extra only when dbHandler.isRep() returns false.
            values.put("FIELD1", dbHandler.isRep() ? "" : extras.getString("JWReporting", ""));
            values.put("FIELD2", "0");
            values.put("FIELD6", extras.getString("Tr_Code", ""));
            values.put("SYNC_DATETIME", "");
            // insertOrThrow throws if the row cannot be added. That jumps to the catch, so the
            // photos are not copied and no count row is written.
            db.insertOrThrow("TXNVISIT", null, values);

            // Deleting first means a repeated save copies the staged photos only once. The copy
            // replaces DRAFT with this save's value and keeps every other column from TBTMPSGP.
            db.execSQL("DELETE FROM TXNSGP WHERE TXNID = ? AND SCREENID = ?", new Object[]{transactionID, SCREEN_ID});
            db.execSQL("INSERT INTO TXNSGP (TXNID, ENTRYNO, REF_ENTRYNO, SCREENID, ACTCODE, IMAGE_NAME, IMG_TYPE, IMG_URL, TYPE_OF_IMAGE,"
                    + " DESCRIPTION, TITLE, SYNCFLAG, DATETIME, LAT, LNG, DRAFT, KEY_COL, OPRTN, DATASIZE)"
                    + " SELECT TXNID, ENTRYNO, REF_ENTRYNO, SCREENID, ACTCODE, IMAGE_NAME, IMG_TYPE, IMG_URL, TYPE_OF_IMAGE,"
                    + " DESCRIPTION, TITLE, SYNCFLAG, DATETIME, LAT, LNG, ?, KEY_COL, OPRTN, DATASIZE FROM TBTMPSGP WHERE TXNID = ? AND SCREENID = ?",
                    new Object[]{c.getDraftValue(), transactionID, SCREEN_ID});

            // A count row is added only on a final submit (draft "2") and only when the caller
            // turns counting on.
            if (c.getTxnCountFlagEnable() == 1 && c.getDraftValue().equalsIgnoreCase("2")) {
                db.execSQL("INSERT INTO TXNCOUNT(TXNID,TXNTABLE,RECCOUNT) VALUES(?,'TXNVISIT',(SELECT COUNT(*) FROM TXNVISIT WHERE TXNID = ?))",
                        new Object[]{transactionID, transactionID});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the plan row of a new TOT entry (its code was taken from the unlisted counter), or
     * updates it when an earlier save of this report already added it.
     */
    public void insertTOTintoPlan(CommonDataSave c) {
        try {
            SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
            // Only "1" means a half day; "0" or "" both give "FULL DAY". This is the same LINE3
            // text loadSavedVisit turns back into halfDay.
            String dayType = halfDay.equals("1") ? "HALF DAY" : "FULL DAY";
            ContentValues values = new ContentValues();
            values.put("LINE1", ncaName.trim());
            values.put("LINE2", ncaName.trim());
            values.put("LINE3", dayType);
            values.put("LOCATION", ncaLocation.trim());
            // The update comes first, so saving again only refreshes the name, day type and
            // location of the row added by the first save.
            int updated = db.update("TBPLAN", values, "PCODE = ? AND PLANDATE = ?", new String[]{pCode, mPlanDate});
            if (updated > 0)
                return;
            // A new row is a TOT plan entry (PTYPE "T"). Its text columns are empty, its done and
            // draft flags start at "0", and MENU_FLAG is "1".
            values.put("PCODE", pCode);
            values.put("PTYPE", "T");
            values.put("PLANDATE", mPlanDate);
            values.put("SEARCH_TAG", ncaName.trim());
            for (String column : new String[]{"BU", "LINE4", "LINE5", "DAY_FLAG", "DAY_NAME", "SPCLCODE", "TERRITORYCODE", "UL_UP_FLAG",
                    "KEY_COL", "OPRTN", "ADD_TO_MASTER", "CAT", "PATCHNAME", "PATCHCODE", "FIELD1", "FIELD2", "FIELD3", "FIELD4",
                    "FIELD6", "FIELD7", "FIELD8", "FIELD9", "FIELD10", "PHOTO_PATH", "REPORTING_ALLOWED"}) {
                values.put(column, "");
            }
            values.put("DET_DONE", "0");
            values.put("RDET_DONE", "0");
            values.put("REP_DONE", "0");
            values.put("REP_DRAFT", "0");
            values.put("SKIP_FLAG", "0");
            values.put("FIELD5", "0");
            values.put("PLAYLIST_FLG", "0");
            values.put("MENU_FLAG", "1");
            db.insertOrThrow("TBPLAN", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the plan entry as drafted ("1") or reported ("2") and counts it in the day's header
     * row (LINE1 for a call, LINE2/LINE3 for a half/full day TOT; a visit that was not a call is
     * not counted).
     */
    public void saveDraftValue(CommonDataSave c) {
        try {
            // For example, draft "2" sets REP_DONE "1" and REP_DRAFT "0"; any other draft value
            // sets REP_DONE "0" and REP_DRAFT "1".
            boolean submitted = c.getDraftValue().equals("2");
            DatabaseOpenHelper.getInstance(context).execSQL("UPDATE TBPLAN SET REP_DONE = ?, REP_DRAFT = ? WHERE PCODE = ? AND PLANDATE = ?",
                    new Object[]{submitted ? "1" : "0", submitted ? "0" : "1", pCode, mPlanDate});
            if (isTotScreen) {
                // The column and code passed depend on the day type: LINE2 with "2" for a half
                // day, and LINE3 with "3" otherwise, including when halfDay is "".
                if (halfDay.equals("1"))
                    dbHandler.updatePlanDateHeaderRowFromMatrixTable(mPlanDate, "LINE2", "2", false);
                else
                    dbHandler.updatePlanDateHeaderRowFromMatrixTable(mPlanDate, "LINE3", "3", false);
            } else if (!callType.equals(CALL_TYPE_NOT_A_CALL)) {
                dbHandler.updatePlanDateHeaderRowFromMatrixTable(mPlanDate, "LINE1", "1", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The TOT activity code of a planned TOT entry (FIELD10 holds "code~00~").
     */
    private String totActivityCode() {
        String field10 = queryFirst("SELECT FIELD10 FROM TBPLAN WHERE PCODE = ? AND PLANDATE = ?", pCode, mPlanDate);
        // For example, "X12~00~rest" gives "X12"; a FIELD10 without the separator is returned
        // whole.
        return field10.equals("") ? "" : field10.split("~00~")[0];
    }

    /**
     * GEOCODE, GEOLEVEL and BU of the rep: fields 11, 32 and 33 of the "^" record in TBCVR.
     */
    private String[] getTerritoryData() {
        String[] data = {"", "", ""};
        try {
            // The record is the third value of the first row returned. An exception or a null
            // result leaves all three entries "".
            String[][] arrTerritories = dbHandler.genericSelect("*", DatabaseOpenHelper.TBCVR, "", "", "", 4);
            if (arrTerritories != null) {
                String[] resultString = arrTerritories[0][2].split("\\^");
                // Each field is read only if the record is long enough. For example, a record
                // split into 33 fields gives GEOCODE and GEOLEVEL but an empty BU.
                data[0] = resultString.length > 11 ? resultString[11] : "";
                data[1] = resultString.length > 32 ? resultString[32] : "";
                data[2] = resultString.length > 33 ? resultString[33] : "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * These two overloads leave the form unchanged; only the 24-hour overload below stores a time.
     */
    @Override
    public void onDateUpdate(String year, String month, String day, TextView textView) {
    }

    @Override
    public void onTimeUpdate(int hour, int minute, int second, String amPm, TextView textView) {
    }

    @Override
    public void onTimeUpdate(int hourOfDay, int minute, int second, TextView textView) {
        // For example, 9 and 5 give "09:05". The US locale keeps ASCII digits, so the string
        // comparison in isFormValidate still follows clock order.
        String time = String.format(java.util.Locale.US, "%02d:%02d", hourOfDay, minute);
        textView.setText(time);
        if (textView == tvInTime)
            inTime = time;
        else if (textView == tvOutTime)
            outTime = time;
    }

    /**
     * First column of the first row, or "" when there is none.
     */
    private String queryFirst(String sql, String... args) {
        // The finally block closes the cursor even after the early return from inside the try; any
        // error gives "".
        Cursor cursor = null;
        try {
            cursor = DatabaseOpenHelper.getInstance(context).rawQuery(sql, args);
            if (cursor.moveToFirst())
                return valueOf(cursor.getString(0));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return "";
    }

    private static String valueOf(String value) {
        return value == null ? "" : value;
    }

    /**
     * For example, " 3 " gives 3, while null or text that is not a number falls to the catch and
     * gives 0.
     */
    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Keeps a field in step with what is typed into a box.
     */
    private static class Watcher implements TextWatcher {
        /**
         * Setter lets one watcher class update different fields, each through its own lambda.
         */
        interface Setter {
            void set(String s);
        }

        private final Setter setter;

        Watcher(Setter setter) {
            this.setter = setter;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the after-change hook is used, and it passes on the whole text each time.
            setter.set(s.toString());
        }
    }
}
