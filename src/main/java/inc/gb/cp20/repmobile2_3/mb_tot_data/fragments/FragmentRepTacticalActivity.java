/*
 * Collects a transaction's tactical activities, each a name and a description, through an input
 * row and a list. It checks them against field-configuration rows and writes them, with staged
 * photos and signatures, to the database. onCreateView loads the TBFIELDCONFIG rules first and
 * then builds the views; the add button validates the typed pair and pushes it onto the front of
 * tacticalActivityList, the same list object the TacticalListAdapter shows. A filled-in input row
 * counts as one more pending activity in the count check and in the save. isTacticalFormValidate
 * and isTacticalRegexValidation report whether the form passes, and saveTacticalActivitiesData
 * writes the adapter's list and a typed entry to TXNOTHER, then moves staged photo and signature
 * rows from TBTMPSGP to TXNSGP. Saved instance state carries the constructor's values across
 * recreation, and reInitializeObjects restores them in onCreate before any view exists.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.Models.TXNOTHER;
import inc.gb.cp20.repmobile2_3.Models.TXNSGP;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoDialog;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoSignatureCountInterface;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.SignatureDialog;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.TakePictureActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.TacticalListAdapter;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.ClassBundleData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.CommonDataSave;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import inc.gb.cp20.repmobile2_3.utility.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class FragmentRepTacticalActivity extends Fragment implements PhotoSignatureCountInterface {


    private String pCode;
    private String mPlanDate;
    /**
     * True until the first onCreateView finishes, and only then may populateDataFromDB append
     * database rows, so rebuilding the view does not add the saved activities a second time.
     * Restoring a list from saved state also clears it.
     */
    boolean isPopulateFirstTime = true;
    private EditText tacticalActivityName,tacticalActivityDesc;
    private TextView tacticalBtnAdd;

    private RecyclerView tacticalActListView;
    TacticalListAdapter tacticalListAdapter;
    /**
     * Shared with the adapter as the same object, with the newest button-added entry at index 0.
     * saveTacticalActivitiesData replaces it with whatever the adapter returns from getList.
     */
    private ArrayList<TXNOTHER> tacticalActivityList = new ArrayList<>();
    /**
     * The input row; setVisibleDefaultTacticalActivity hides it when the list holds exactly three
     * entries.
     */
    private View tacticalListitem;
    private boolean isAutoPopulate;
    /**
     * Snapshot of TOTActivity.transactionID, taken at construction or restored from state; every
     * query and saved row in this fragment is keyed by it.
     */
    private String transactionID;
    private TBACTIVITY tbactivity;
    private Typeface fontAwesomeTypeFace;
    private DBData dbData;
    private PhotoDialog photoDialog;
    DatabaseOpenHelper dbHandler;
    private SignatureDialog signatureDialog;
    private String moduleID="";
    private String moduleId="9";
    /**
     * Screen id used only for the field-configuration lookup in getValidationDataList; photo
     * queries and the camera launch use screen "130" instead.
     */
    private String screenID="107";
    private Context context;
    private String pType;
    private String ulUpFlag;
    private ClassBundleData objBundleData;
    /**
     * Rules for the input fields, looked up by FIELDID: "1" is the name, "2" the description, "3"
     * the required activity count. Null or empty makes the validators skip their configuration
     * rules.
     */
    ArrayList<TBFIELDCONFIG> validateTacticalDataList;
    /**
     * Matched against FIELDID to pick the name and description rows out of
     * validateTacticalDataList.
     */
    private String OtherActivityNameFieldID="1";
    private String OtherActivityDescFieldID="2";
    /**
     * Badge on the camera frame showing how many photos are staged; the staged-photo query in
     * initTacticalViews and updateImageCount set it.
     */
    TextView Tactical_CamNotificationCount;
    /**
     * Both values are read from field "4" of the photo screen's configuration on each camera click
     * and passed to TakePictureActivity; when no matching row is found they keep their earlier
     * values.
     */
    int mandatoryImage =0;
    int mandatoryMaxImageCount =0;
    /**
     * Set by checkforTacticalActivityValidation when a list entry lacks a name or description, so
     * tacticalActValidation can return false without adding the count alert on top of the entry
     * alert already shown.
     */
    boolean isTacticalActivityFailed;


    /**
     * Required number of activities from field "3", capped at 3 by checkForMandatoryCount. It
     * appears in the "Add atleast" alert, is returned by getMandatoryCount, and stays 0 until that
     * check runs.
     */
    int mandatoryCount =0;
    /**
     * Used when the framework recreates the fragment; context, tbactivity and the other values
     * then come from saved state and getActivity rather than from arguments.
     */
    public FragmentRepTacticalActivity() {
        // Required empty public constructor
    }

    /**
     * A null bundle leaves pCode, mPlanDate, pType and ulUpFlag null, and getValidationDataList,
     * called from onCreateView, needs pType to be non-null.
     */
    @SuppressWarnings("ValidFragment")
    public FragmentRepTacticalActivity(Context context, TBACTIVITY tbactivity, boolean
            isAutoPopulate, ClassBundleData objBundleData) {
        this.context = context;
        this.tbactivity = tbactivity;
        this.isAutoPopulate = isAutoPopulate;
        this.objBundleData = objBundleData;


        if (objBundleData != null) {
            pCode = objBundleData.getpCode();
            mPlanDate = objBundleData.getPlanDate();
            moduleID = objBundleData.getModuleId();
            pType = objBundleData.getpType();
            ulUpFlag = objBundleData.getUlUpFlag();
        }
        // Reads the host's static transaction id once, so a later change to that static does not
        // reach this fragment's queries; the camera launch reads the static again, though.
        this.transactionID = TOTActivity.transactionID;
        // Opening the database helper and the icon font here means both are ready before
        // onCreateView.
        initObjects();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restoration runs before super.onCreate, so fields, including the activity list, are back
        // in place before the view is built; with no saved state nothing changes.
        reInitializeObjects(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = null;
        rootView = inflater.inflate(R.layout.fragment_other_activities, container, false);

        // A fragment recreated through the empty constructor without saved state arrives here with
        // no helper; initObjects then takes the context from getActivity.
        if (dbHandler == null) {
            initObjects();
        }
        // Must run before initTacticalViews, because the hints, the input types and the adapter
        // all read validateTacticalDataList.
        validateTacticalDataList = getValidationDataList();

        initTacticalViews(rootView);
        // Later view rebuilds skip populateDataFromDB, so the in-memory list is not filled again
        // from the database on top of its current rows.
        isPopulateFirstTime = false;
        return rootView;
    }


    /**
     * Binds the input row, wires the add button, fills and attaches the list, then shows the photo
     * and signature controls only when the activity row's flags are "1".
     */
    private void initTacticalViews(View rootView) {
        tacticalBtnAdd = (TextView) rootView.findViewById(R.id.add_sio_button);
        tacticalActivityName = (EditText) rootView.findViewById(R.id.activity_name);
        tacticalActivityDesc = (EditText) rootView.findViewById(R.id.activity_desc);
        tacticalActListView = (RecyclerView) rootView.findViewById(R.id.other_act_list);
        tacticalListitem =  rootView.findViewById(R.id.other_list_item);

        View divider = rootView.findViewById(R.id.btn_delete);
        divider.setVisibility(View.GONE);

        tacticalBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // An add is accepted only while the list holds 0 or 1 entries; otherwise the
                // warning dialog appears and the typed text stays in the fields.
                if(tacticalActivityList.size() < 2) {
                    String tacticalActName = tacticalActivityName.getText().toString();
                    String tacticalActDesc = tacticalActivityDesc.getText().toString();

                    // tacticalValidation returns true for a rejected entry, so the negation is the
                    // accept case; a rejection keeps the fields as typed.
                    Boolean isTacticalIsValidated = tacticalValidation(tacticalActName, tacticalActDesc);
                    if (!isTacticalIsValidated) {
                        TXNOTHER otherActivity = new TXNOTHER();
                        otherActivity.setACTIVITY_NAME(tacticalActName);
                        otherActivity.setACTIVITY_DESC(tacticalActDesc);
                        // Inserting at index 0 puts the newest entry on top; because the adapter
                        // holds this same list, notifyDataSetChanged is enough to show it.
                        tacticalActivityList.add(0, otherActivity);
                        tacticalListAdapter.notifyDataSetChanged();

                        // Clearing the fields matters: checkForMandatoryCount and
                        // saveTacticalActivitiesData treat filled fields as one more activity, so
                        // leftover text would be counted and saved twice.
                        tacticalActivityName.setText("");
                        tacticalActivityDesc.setText("");
                    }
                }
                else {
                    Utility.showSingleSweetAlertDialog(context,Utility.getMultiliguialText(context,"Only 3 Other Activities Can Be added"), SweetAlertDialog.WARNING_TYPE);

                }

            }
            // Returns true when the entered activity fails validation
            private boolean tacticalValidation(String tacticalActName, String tacticalActDesc) {
                // Both fields filled is accepted at once, without consulting the configuration.
                // With no configuration, only the both-empty case is rejected, so "Demo" with an
                // empty description is added.
                try {
                    if(tacticalActName.length() > 0 && tacticalActDesc.length() > 0)
                        return false;

                    else if(validateTacticalDataList == null || validateTacticalDataList.size() == 0) {
                        if(tacticalActName.isEmpty() && tacticalActDesc.isEmpty()) {
                            Toast.makeText(context,Utility.getMultiliguialText(context,"Please Enter activity Name or description"),Toast.LENGTH_SHORT).show();
                            return true;
                        }
                        else
                            return false;
                    }
                    // From here on, at most one of the two fields holds text. The name row is
                    // matched ignoring case and the description row exactly; for digit ids both
                    // compare alike.
                    TBFIELDCONFIG tacticalActivityNameField = null;
                    TBFIELDCONFIG tacticalActivityDescField = null;
                    for(int i=0; i<validateTacticalDataList.size(); i++) {
                        if(validateTacticalDataList.get(i).getFIELDID().equalsIgnoreCase(OtherActivityNameFieldID)) {
                            tacticalActivityNameField = validateTacticalDataList.get(i);
                        }
                        if(validateTacticalDataList.get(i).getFIELDID().equals(OtherActivityDescFieldID)) {
                            tacticalActivityDescField = validateTacticalDataList.get(i);
                        }
                    }

                    // With a required name, an empty name is rejected. With a filled name the
                    // description row decides, and a required description is necessarily empty
                    // here, so it is rejected. If no description row exists, the getMANDATORY call
                    // throws and the catch below rejects the entry.
                    if(tacticalActivityNameField != null) {
                        if(tacticalActivityNameField.getMANDATORY().equals("1")) {
                            if(tacticalActName.isEmpty()) {
                                Toast.makeText(context,Utility.getMultiliguialText(context,"Please Enter activity name"),Toast.LENGTH_SHORT).show();
                                return true;
                            } else if(!tacticalActivityDescField.getMANDATORY().equals("1")) {
                                return false;
                            } else if(tacticalActDesc.isEmpty()) {
                                Toast.makeText(context,Utility.getMultiliguialText(context,"Please Enter activity description."),Toast.LENGTH_SHORT).show();

                                return true;
                            }
                        }
                    }
                    else if(tacticalActivityDescField != null) {
                        if(tacticalActivityDescField.getMANDATORY().equals("1")) {
                            if(tacticalActDesc.isEmpty()) {
                                Toast.makeText(context,Utility.getMultiliguialText(context,"Please Enter activity description."),Toast.LENGTH_SHORT).show();
                                return true;
                            }
                        }
                    }

                    // Rejects, without a message, the case where both fields are empty and no
                    // required rule applied: with both rows optional, name "" and description ""
                    // give true. Name "Demo" with an optional, empty description gives false and
                    // is added.
                    return tacticalActName.isEmpty() && tacticalActDesc.isEmpty();
                }
                catch (Exception exc) {
                    exc.printStackTrace();
                }
                // A caught exception rejects the entry. Such a rejection shows no message.
                return true;
            }
        });

        // Saved TXNOTHER rows are loaded into the list only on the first build of an
        // auto-populated form.
        if (isAutoPopulate && isPopulateFirstTime) {
            populateDataFromDB();
        }
        // Runs before the adapter exists; it only sets the input row's visibility, hints and input
        // types from the current list size and the configuration.
        setVisibleDefaultTacticalActivity(tacticalActivityList);
        setTacticalActivityListAdapter();

        FrameLayout camerframeLayout = (FrameLayout) rootView.findViewById(R.id.others_camera_frame_layout);
        TextView tacticalBtnSignature = (TextView) rootView.findViewById(R.id.button_signature);

        //......... Photo logic ............................
        camerframeLayout.setVisibility(View.GONE);

        Tactical_CamNotificationCount = (TextView) rootView.findViewById(R.id.others_camera_notification_count);

        // Counts photos already staged for this transaction on screen "130" with img_type "2" and
        // an empty entry number; two staged rows show "2". With none, the badge keeps its layout
        // visibility.
        ArrayList<HashMap<String, String>> listData = dbHandler.getQueryResultInArrayListwhereClause("TBTMPSGP", "txnid ='" + transactionID + "' and SCREENID ='" + "130" + "' and img_type ='2' and entryno = ''");

        if (listData.size() > 0) {
            Tactical_CamNotificationCount.setText("" + listData.size());
            Tactical_CamNotificationCount.setVisibility(View.VISIBLE);
        }


        //.................signature flag...........
        if (tbactivity.getSIGNATURE_FLG() != null && tbactivity.getSIGNATURE_FLG().trim().equals("1")) {

            // The signature control is shown only when SIGNATURE_FLG trims to "1"; a null flag
            // hides it.
            tacticalBtnSignature.setVisibility(View.VISIBLE);

            tacticalBtnSignature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click constructs a new SignatureDialog for this transaction, the
                    // report's module and the activity code, replacing the one held in
                    // signatureDialog.
                    signatureDialog = new SignatureDialog(context, transactionID, moduleID, "" + tbactivity.getACTCODE(), isAutoPopulate, false, "",false);
                }
            });
        } else {

            tacticalBtnSignature.setVisibility(View.GONE);
        }
        //. ...............photo flag.......................


        if (tbactivity.getPHOTO_FLG() != null && tbactivity.getPHOTO_FLG().trim().equals("1")) {
            // The camera frame is shown only when PHOTO_FLG trims to "1".
            camerframeLayout.setVisibility(View.VISIBLE);
            camerframeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click rereads field "4" of screen "130", activity code "131", for this
                    // module, party type and subtype. Null or empty values become 0, so MANDATORY
                    // "1" with MANDATORY_COUNT "" gives 1 and 0. A non-numeric value makes
                    // Integer.parseInt throw.
                    ArrayList<HashMap<String, String>> listFields = dbHandler.getQueryResultInArrayListwhereClause("TBFIELDCONFIG", "SCREENID = '" + "130" + "' AND MODULEID = '" + moduleID + "' AND PTYPE = '" + pType + "'" + "AND ACTIVITYCODE = '" + "131" + "' AND PARTYSUBTYPE = '" + ulUpFlag + "' AND FIELDID = '4'");
                    if (listFields.size() > 0) {
                        mandatoryImage = listFields.get(0).get("MANDATORY") != null && !listFields.get(0).get("MANDATORY").equalsIgnoreCase("") ? Integer.parseInt(listFields.get(0).get("MANDATORY")) : 0;
                        mandatoryMaxImageCount = listFields.get(0).get("MANDATORY_COUNT") != null && !listFields.get(0).get("MANDATORY_COUNT").equalsIgnoreCase("") ? Integer.parseInt(listFields.get(0).get("MANDATORY_COUNT")) : 0;
                    }
                    // The picture screen is launched through the host activity with request code
                    // 800, so its result goes to that activity's onActivityResult rather than to
                    // this fragment. The cast requires context to be an Activity.
                    Intent intent = new Intent(context, TakePictureActivity.class);
                    intent.putExtra("TXNID", TOTActivity.transactionID);
                    intent.putExtra("SCREENID", "130");
                    intent.putExtra("ACTCODE", "131");
                    intent.putExtra("isAutoPopulate", isAutoPopulate);
                    intent.putExtra("EntryNo", "");
                    intent.putExtra("iscampAction", false);
                    intent.putExtra("MandatoryImageCount", mandatoryImage);
                    intent.putExtra("MandatoryMaxImageCount", mandatoryMaxImageCount);
                    intent.putExtra("isSingleImageVisible", false);
                    intent.putExtra("PCODE", "");
                    ((Activity) context).startActivityForResult(intent, 800);
                }
            });

        } else {

            camerframeLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the list with a vertical layout and a fixed item offset. It passes the same
     * tacticalActivityList object, so button inserts appear after notifyDataSetChanged, and it
     * also hands over this fragment and the configuration rows.
     */
    private void setTacticalActivityListAdapter() {
        tacticalActListView.setItemAnimator(new DefaultItemAnimator());
        tacticalActListView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        tacticalActListView.setLayoutManager(linearLayoutManager);
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(context, R.dimen.padding_5dp, false);
        tacticalActListView.addItemDecoration(itemDecoration);
        tacticalListAdapter = new TacticalListAdapter(context, tacticalActivityList, fontAwesomeTypeFace,this,validateTacticalDataList);
        tacticalActListView.setAdapter(tacticalListAdapter);
    }

    /**
     * Needs either the constructor's context or an attached fragment; if both are missing, context
     * stays null and context.getAssets throws.
     */
    private void initObjects() {
        if (context == null) {
            context = getActivity();
        }
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        fontAwesomeTypeFace = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
    }


    /**
     * Finds the camera count and the signature button two levels above the list view, so it
     * depends on that nesting in fragment_other_activities. Photo updates write "Photos (n)";
     * signature updates write "Signature (n)" and turn the text green only when n is exactly 1.
     * Any exception, such as a call before the view exists, is printed and ignored.
     */
    @Override
    public void setPhotoCount(String txnId, int photoCount, int signatureCount, boolean isPhoto) {

        try {
            View parentView = (View) tacticalActListView.getParent();
            View grandParentVieW = (View) parentView.getParent();

            if (isPhoto) {
                TextView txtView = (TextView) grandParentVieW.findViewById(R.id.others_camera_notification_count);
                txtView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.camera, 0, 0, 0);
                txtView.setText(" " + Utility.getMultiliguialText(context, "Photos") + " (" + photoCount + ")");
            } else {
                TextView txtView = (TextView) grandParentVieW.findViewById(R.id.button_signature);
                txtView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.business_card_bill_signature, 0, 0, 0);
                txtView.setText(" " + Utility.getMultiliguialText(context, "Signature") + " " + "(" + signatureCount + ")");
                if (signatureCount == 1) {
                    txtView.setTextColor(Color.GREEN);
                }

            }

        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Hides the signature and photo buttons when their flags are "1". Then, for activity codes
     * other than 107 and 116, it reflects rows already saved in TXNSGP: a signature row (img_type
     * "1") shows "Signature (1)", and three photo rows (img_type "2") show "Photos (3)".
     */
    private void initPhotosAndSignatureLayout(View rootView, TBACTIVITY addActTbActivity, int activityCode, boolean isAutoPopulate) {
        try {

            if (addActTbActivity.getSIGNATURE_FLG() != null && addActTbActivity.getSIGNATURE_FLG().trim().equals("1")) {

                TextView partyEntrySign = (TextView) rootView.findViewById(R.id.button_signature);
                partyEntrySign.setVisibility(View.GONE);
                //...................set signature visible while auto fill.............
                if (activityCode != 107 && activityCode != 116) {

                    String sql1 = "select img_url  from TXNSGP where actcode ='" + activityCode + "' and txnid = '" + transactionID + "' and img_type ='1'";
                    // A null or empty result leaves the labels as they are.
                    String[][] signatureImage = dbHandler.genericSelect(sql1, 1);
                    if (signatureImage != null && signatureImage.length > 0) {

                        setPhotoCount("" + activityCode, 0, 1, false);
                    }

                }
            }
            if (addActTbActivity.getPHOTO_FLG() != null && addActTbActivity.getPHOTO_FLG().trim().equals("1")) {
                TextView btnPhotos = (TextView) rootView.findViewById(R.id.button_photos);
                btnPhotos.setVisibility(View.GONE);
                if (activityCode != 107 && activityCode != 116) {

                    String sql1 = "select img_url  from TXNSGP where actcode ='" + activityCode + "' and txnid = '" + transactionID + "' and img_type ='2'";
                    String[][] photo_Sign = dbHandler.genericSelect(sql1, 1);
                    if (photo_Sign != null && photo_Sign.length > 0) {
                        setPhotoCount("" + activityCode, photo_Sign.length, 0, true);
                    }

                }
            }

        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * True means the pending form passes. The work is done by tacticalActValidation, which may
     * show a dialog or toast along the way.
     */
    public boolean isTacticalFormValidate() {
        boolean isValidated = tacticalActValidation();
        return isValidated;
    }

    /**
     * Checks the activity count first, then the typed fields against their name and description
     * rules. An exception is printed and falls through to true.
     */
    private boolean tacticalActValidation() {
        try{
            boolean isTacticalFieldsValidate =checkForMandatoryCount();


            // When the count fails because of a bad list entry, that entry's alert has already
            // been shown. Only a shortfall gets the count warning: a required 2 with one entry
            // shows "Add atleast 2 activity(s)".
            if(!isTacticalFieldsValidate) {
                if(isTacticalActivityFailed)
                {
                    return false;
                }


                Utility.showSweetAlert(context,Utility.getMultiliguialText(context,"Add atleast")+" "+getMandatoryCount()+" "+ Utility.getMultiliguialText(context,"activity(s)")
                        ,SweetAlertDialog.WARNING_TYPE);

                return false;
            }
            else if(validateTacticalDataList == null || validateTacticalDataList.size() == 0) {

                // Without configuration, a passing count is enough.
                return true;
            }
            String Description = tacticalActivityDesc.getText().toString();
            String Name = tacticalActivityName.getText().toString();
            // Empty fields mean nothing is pending, so they pass; only a partly or fully typed
            // entry is checked further.
            if(Name.isEmpty() && Description.isEmpty()) {
                return true;
            }
            TBFIELDCONFIG tacticalActivityNameField = null;
            TBFIELDCONFIG tacticalActivityDescField = null;
            for(int i=0; i<validateTacticalDataList.size(); i++) {
                if(validateTacticalDataList.get(i).getFIELDID().equalsIgnoreCase(OtherActivityNameFieldID)) {
                    tacticalActivityNameField = validateTacticalDataList.get(i);
                }
                if(validateTacticalDataList.get(i).getFIELDID().equals(OtherActivityDescFieldID)) {
                    tacticalActivityDescField = validateTacticalDataList.get(i);
                }
            }

            // When a name row exists, the result is decided inside this branch. A required name
            // must be filled, and only then is the description row consulted; with no description
            // row, getMANDATORY throws and the catch returns true.
            if(tacticalActivityNameField != null) {
                if(tacticalActivityNameField.getMANDATORY().equals("1")) {
                    if(Name.isEmpty()) {
                        Toast.makeText(context, Utility.getMultiliguialText(context,"Please Enter activity name "),Toast.LENGTH_SHORT).show();
                        return false;

                    } else if(tacticalActivityDescField.getMANDATORY().equals("1")) {
                        if(Description.isEmpty()) {
                            Toast.makeText(context,Utility.getMultiliguialText(context,"Please Enter activity description."),Toast.LENGTH_SHORT).show();
                            return false;

                        }
                        return true;
                    }
                    return true;
                }
                return true;
            }
            else if(tacticalActivityDescField != null) {
                // Reached only when there is no name row; a required description must be filled,
                // checked against the live field text.
                if(tacticalActivityDescField.getMANDATORY().equals("1")) {
                    if(tacticalActivityDesc.getText().toString().isEmpty()) {

                        Toast.makeText(context, Utility.getMultiliguialText(context,"Please Enter activity description."), Toast.LENGTH_SHORT).show();

                        return false;

                    }
                    return true;
                }

            }

            // Reached when no name row exists and the description row is missing or optional.
            // Because the both-empty case returned earlier, at least one string is non-empty and
            // this yields true.
            return Name == null || !Name.isEmpty() || Description == null || !Description.isEmpty();

        }
        catch (Exception exc)
        {
            exc.printStackTrace();
        }


        return true;
    }


    /**
     * Returns whether enough activities exist, taking the required count from the last field "3"
     * row's MANDATORY_COUNT and capping it at 3, so "5" becomes 3. A non-numeric count throws and
     * the catch returns false; no configuration returns true.
     */
    private boolean checkForMandatoryCount() {

        try{
            if(validateTacticalDataList == null || validateTacticalDataList.size() == 0)
            {
                return true;
            }
            else {
                int manatoryCountValue =0;
                Iterator<TBFIELDCONFIG> iterator = validateTacticalDataList.iterator();
                while (iterator.hasNext()) {
                    TBFIELDCONFIG tbfieldconfig = iterator.next();

                    if (tbfieldconfig.getFIELDID().equalsIgnoreCase("3")) {
                        manatoryCountValue=Integer.parseInt(tbfieldconfig.getMANDATORY_COUNT());
                        mandatoryCount =  manatoryCountValue;
                    }
                }
                // A count of 0, or no field "3" row, goes to the else branch, which only checks
                // the entries already in the list.
                if(manatoryCountValue >0){

                    if(manatoryCountValue > 3){
                        manatoryCountValue =3;
                        mandatoryCount = manatoryCountValue;
                    }
                    // The typed entry counts only when both trimmed fields are filled.
                    String activityName =tacticalActivityName.getText().toString().trim();
                    String activityDesc = tacticalActivityDesc.getText().toString().trim();
                    // With a required count of 1, a fully typed entry satisfies the count on its
                    // own, whatever the list holds.
                    if(manatoryCountValue ==1 && tacticalActivityList.size()>=0 && activityName.isEmpty() ==false && activityDesc.isEmpty() == false){
                        return true;
                    }
                    else {
                        // The filled-in fields count as one more activity
                        if(manatoryCountValue >1 && tacticalActivityList.size()>0 && activityName.isEmpty() == false && activityDesc.isEmpty() == false){

                            // With a required 3, two list entries plus a typed entry give 2 >= 2,
                            // so true; one list entry gives false. List entries are not checked
                            // for blanks on this path.
                            if(tacticalActivityList.size()>= manatoryCountValue-1){
                                return true;
                            }
                            return false;
                        }
                        // Otherwise the list alone must reach the count, and then each entry needs
                        // both a name and a description. A required 2 with one entry and empty
                        // fields gives false, as does a typed entry with an empty list.
                        if(tacticalActivityList.size() >=0 && manatoryCountValue >=1) {
                            if (tacticalActivityList.size() >= manatoryCountValue) {
                                if(!checkforTacticalActivityValidation())
                                {
                                    return false;
                                }

                                return true;
                            }
                            return false;
                        }
                        return false;
                    }

                }


                else{

                    if(!checkforTacticalActivityValidation())
                    {
                        return false;
                    }
                }


            }

        }
        catch (Exception exc)
        {
            exc.printStackTrace();
            return false;
        }




        return true;

    }


    /**
     * Walks the list and stops at the first entry whose description, then name, is null or blank,
     * showing one alert for it. The flag is reset for each entry, so a full pass ends with it
     * false; with an empty list the loop does not run and the negated earlier flag value is
     * returned.
     */
    private boolean checkforTacticalActivityValidation()
    {
        for(TXNOTHER tacticalObject: tacticalActivityList){

            isTacticalActivityFailed = false;
            String Description = tacticalObject.getACTIVITY_DESC();
            String Name = tacticalObject.getACTIVITY_NAME();
            if (Description == null || Description.trim().length() <= 0) {
                Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please enter activity Description."), SweetAlertDialog.WARNING_TYPE);
                isTacticalActivityFailed = true;
                break;

            } else if (Name == null || Name.trim().length() <= 0) {
                Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please enter activity Name."), SweetAlertDialog.WARNING_TYPE);


                isTacticalActivityFailed = true;
                break;
            }


        }
        return !isTacticalActivityFailed;
    }


    /**
     * Writes every adapter row plus a typed entry to TXNOTHER with the same transaction, location,
     * time and draft values, then copies staged photos and the signature. An exception at any step
     * is printed and skips the later steps.
     */
    public void saveTacticalActivitiesData(CommonDataSave objData) {
        try {
            ArrayList<TXNOTHER> objListActivity = new ArrayList<>();

            // The adapter's list replaces the field, so the rows written are exactly those the
            // adapter reports.
            tacticalActivityList = tacticalListAdapter.getList();
            int i = 0;
            if (tacticalActivityList != null && tacticalActivityList.size() > 0) {
                for (TXNOTHER tbOtherActivity : tacticalActivityList) {
                    // The entry number is a millisecond timestamp followed by a running index, so
                    // rows from one save stay distinct even when the timestamp repeats: two rows
                    // get suffixes 0 and 1, and the typed entry gets 2.
                    String entryNo = DateTimeUtils.getDate("yyyyMMddHHmmssSSS")
                            + (i++);

                    tbOtherActivity.setTXNID(transactionID);
                    tbOtherActivity.setENTRYNO(entryNo);
                    tbOtherActivity.setSYNCFLAG("0");
                    tbOtherActivity.setDATETIME(objData.getDateTime());
                    tbOtherActivity.setLAT(objData.getLattitude());
                    tbOtherActivity.setLNG(objData.getLongitude());
                    tbOtherActivity.setDRAFT(objData.getDraftValue());
                    tbOtherActivity.setKEY_COL(transactionID);
                    tbOtherActivity.setOPRTN("N");
                    // FLAG "2" is the value populateDataFromDB filters on, so these rows come back
                    // when the form is auto-populated.
                    tbOtherActivity.setFLAG("2");

                    objListActivity.add(tbOtherActivity);
                }
            }

            // The typed entry is saved whenever the trimmed name is non-empty, even with an empty
            // description; a description typed without a name is not saved.
            if (!tacticalActivityName.getText().toString().trim().equals("")) {
                String entryNo = DateTimeUtils.getDate("yyyyMMddHHmmssSSS")
                        + i;
                TXNOTHER tbactivityOther = new TXNOTHER();

                tbactivityOther.setTXNID(transactionID);
                tbactivityOther.setACTIVITY_NAME(tacticalActivityName.getText().toString().trim());
                tbactivityOther.setACTIVITY_DESC(tacticalActivityDesc.getText().toString().trim());

                tbactivityOther.setENTRYNO(entryNo);
                tbactivityOther.setSYNCFLAG("0");
                tbactivityOther.setDATETIME(objData.getDateTime());
                tbactivityOther.setLAT(objData.getLattitude());
                tbactivityOther.setLNG(objData.getLongitude());
                tbactivityOther.setDRAFT(objData.getDraftValue());
                tbactivityOther.setKEY_COL(transactionID);
                tbactivityOther.setOPRTN("N");
                tbactivityOther.setFLAG("2");

                objListActivity.add(tbactivityOther);
            }

            dbHandler.insertOtherActivities(objListActivity);
            // Photos taken through the camera frame are staged under screen "130" and activity
            // "131", so they are moved using those keys.
            savePhoto_Data("130", "131", objData.getDraftValue());
            // The signature is staged under the report's module.
            savePhoto_Data(moduleID, "" + tbactivity.getACTCODE(), objData.getDraftValue());
        } catch (Exception exc)
        {
            exc.printStackTrace();
        }
    }

    /**
     * For an auto-populated form, appends this transaction's FLAG "2" TXNOTHER rows in the order
     * the cursor returns them. The cursor is closed in the finally block even when reading throws.
     */
    private void populateDataFromDB() {
        Cursor cursor = null;
        try {

            if (isAutoPopulate) {
                String query = "SELECT ACTIVITY_NAME, ACTIVITY_DESC FROM TXNOTHER WHERE FLAG = '2' AND TXNID='" + transactionID + "';";
                cursor = dbHandler.getCusrsor(query);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        TXNOTHER obj = new TXNOTHER();
                        obj.setACTIVITY_NAME(cursor.getString(cursor.getColumnIndex("ACTIVITY_NAME")));
                        obj.setACTIVITY_DESC(cursor.getString(cursor.getColumnIndex("ACTIVITY_DESC")));
                        tacticalActivityList.add(obj);
                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception exc) {
            exc.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }
    }

    /**
     * Shows the signature button and camera frame when their flags are "1". Its camera launch
     * passes zero for both image counts instead of reading them from field "4".
     */
    private void initPhotoSignatureLayout(View rootView, TBACTIVITY addActTbActivity, boolean isAutoPopulate) {
        try {

            if (addActTbActivity.getSIGNATURE_FLG() != null && addActTbActivity.getSIGNATURE_FLG().trim().equals("1")) {
                TextView btnSignature = (TextView) rootView.findViewById(R.id.button_signature);
                btnSignature.setVisibility(View.VISIBLE);
                btnSignature.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            if (addActTbActivity.getPHOTO_FLG() != null && addActTbActivity.getPHOTO_FLG().trim().equals("1")) {
                FrameLayout camerframeLayout = (FrameLayout) rootView.findViewById(R.id.others_camera_frame_layout);
                camerframeLayout.setVisibility(View.VISIBLE);
                camerframeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, TakePictureActivity.class);
                        intent.putExtra("TXNID", TOTActivity.transactionID);
                        intent.putExtra("SCREENID", "130");
                        intent.putExtra("ACTCODE", "131");
                        intent.putExtra("isAutoPopulate", isAutoPopulate);
                        intent.putExtra("EntryNo", "");
                        intent.putExtra("iscampAction", false);
                        intent.putExtra("MandatoryImageCount", 0);
                        intent.putExtra("MandatoryMaxImageCount", 0);
                        intent.putExtra("isSingleImageVisible", false);
                        intent.putExtra("PCODE", "");
                        ((Activity) context).startActivityForResult(intent, 800);

                    }
                });

            }

        } catch (Exception exc)
        {
            exc.printStackTrace();
        }
    }

    /**
     * context and objBundleData are not saved; after recreation, initObjects takes the context
     * from getActivity. The list is stored as a Serializable, so its TXNOTHER elements must be
     * serializable for the save to succeed.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State is written on every API level, so reInitializeObjects can restore the fields the
        // constructor set.
            outState.putBoolean("isAutoPopulate", isAutoPopulate);
            outState.putString("pCode", pCode);
            outState.putString("mPlanDate", mPlanDate);
            outState.putString("transactionID", transactionID);
            outState.putSerializable("tbactivity", tbactivity);
            outState.putSerializable("tacticalActivityList",tacticalActivityList);
            // The key "moduleId" carries the moduleID field, and reInitializeObjects reads it back
            // into moduleID.
            outState.putString("moduleId", moduleID);
            outState.putString("ulUpFlag", ulUpFlag);
            outState.putString("pType", pType);

        super.onSaveInstanceState(outState);
    }


    /**
     * Each value is restored only when its key is present, otherwise the constructor's or default
     * value stays. initObjects runs only when a bundle exists.
     */
    private void reInitializeObjects(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("isAutoPopulate")) {
                isAutoPopulate = savedInstanceState.getBoolean("isAutoPopulate");
            }
            if (savedInstanceState.containsKey("pCode")) {
                pCode = savedInstanceState.getString("pCode");
            }
            if (savedInstanceState.containsKey("mPlanDate")) {
                mPlanDate = savedInstanceState.getString("mPlanDate");
            }
            if (savedInstanceState.containsKey("transactionID")) {
                this.transactionID = savedInstanceState.getString("transactionID");
            }
            if (savedInstanceState.containsKey("tbactivity")) {
                tbactivity = (TBACTIVITY) savedInstanceState.getSerializable("tbactivity");
            }

            if (savedInstanceState.containsKey("tacticalActivityList")) {
                // The restored list replaces the field before onCreateView builds the adapter.
                // Clearing isPopulateFirstTime stops populateDataFromDB from adding database rows
                // on top of it.
                tacticalActivityList = (ArrayList<TXNOTHER>) savedInstanceState.getSerializable("tacticalActivityList");
                isPopulateFirstTime = false;
            }
            if (savedInstanceState.containsKey("moduleId")) {
                moduleID = savedInstanceState.getString("moduleId");
            }
            if (savedInstanceState.containsKey("ulUpFlag")) {
                ulUpFlag = savedInstanceState.getString("ulUpFlag");
            }
            if (savedInstanceState.containsKey("pType")) {
                pType = savedInstanceState.getString("pType");
            }




            // onCreate runs after the fragment is attached, so getActivity can supply the context
            // that saved state does not carry.
            initObjects();
        }
    }

    /**
     * Reads the rules for screen "107" and activity code "110". Party type "T", in any case, uses
     * subtype "0"; any other type uses ulUpFlag.
     */
    public ArrayList<TBFIELDCONFIG> getValidationDataList() {
        ArrayList<TBFIELDCONFIG> tacticalDataList;
        if(pType.equalsIgnoreCase("T")){
            tacticalDataList = dbHandler.getMandatoryValidationFields(screenID, moduleID, pType, "110", "0", getActivity());

        } else {
            tacticalDataList = dbHandler.getMandatoryValidationFields(screenID, moduleID, pType, "110", ulUpFlag, getActivity());

        }
        return tacticalDataList;
    }



    /**
     * Checks only the typed fields, and only against rows with a non-empty REGEXCHARS, using
     * Utility.isValidREGEX. Empty fields, no configuration or an exception all give true, and list
     * entries are not checked here.
     */
    public boolean isTacticalRegexValidation() {
        try {
            if(validateTacticalDataList == null || validateTacticalDataList.size() == 0){
                return true;
            }
            String tacticalActDesc = tacticalActivityDesc.getText().toString();
            String tacticalActName = tacticalActivityName.getText().toString();
            if(tacticalActName.isEmpty() && tacticalActDesc.isEmpty()){
                return true;
            }
            else {
                TBFIELDCONFIG tacticalActivityNameField = null;
                TBFIELDCONFIG tacticalActivityDescField = null;
                for (int i = 0; i < validateTacticalDataList.size(); i++) {

                    if (validateTacticalDataList.get(i).getFIELDID().equalsIgnoreCase(OtherActivityNameFieldID)) {
                        tacticalActivityNameField = validateTacticalDataList.get(i);
                    }
                    if (validateTacticalDataList.get(i).getFIELDID().equals(OtherActivityDescFieldID)) {
                        tacticalActivityDescField = validateTacticalDataList.get(i);
                    }
                }

                if(tacticalActivityNameField != null ) {
                    if(tacticalActivityNameField.getREGEXCHARS() != null && !tacticalActivityNameField.getREGEXCHARS().equals("")) {
                        if (!Utility.isValidREGEX(tacticalActivityName, tacticalActivityNameField)) {
                            return false;
                        }
                    }
                }
                if(tacticalActivityDescField != null) {
                    if(tacticalActivityDescField.getREGEXCHARS() != null && !tacticalActivityDescField.getREGEXCHARS().equals("")) {
                        if (!Utility.isValidREGEX(tacticalActivityDesc, tacticalActivityDescField)) {

                            return false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

/**
 * Hides the input row once the list holds exactly three entries. Otherwise it shows the row, sets
 * hints with " *" added for required fields, and sets input types from non-empty FIELDCHAR values.
 * The parameter shadows the field of the same name.
 */
public void setVisibleDefaultTacticalActivity(ArrayList<TXNOTHER> tacticalActivityList)
{
    if(tacticalActivityList.size()== 3) {
        tacticalListitem.setVisibility(View.GONE);
    }
    else {
        tacticalListitem.setVisibility(View.VISIBLE);
        try {
            // A null configuration list makes size() throw; the catch then leaves the hints and
            // input types as the layout sets them.
            if(validateTacticalDataList.size() != 0)
            {


                TBFIELDCONFIG tacticalActivityNameField = null;
                TBFIELDCONFIG tacticalActivityDescField = null;
                for (int i = 0; i < validateTacticalDataList.size(); i++) {
                    if (validateTacticalDataList.get(i).getFIELDID().equalsIgnoreCase(OtherActivityNameFieldID)) {

                        tacticalActivityNameField = validateTacticalDataList.get(i);
                        if (tacticalActivityNameField.getMANDATORY().equals("1")) {
                            tacticalActivityName.setHint(Utility.getMultiliguialText(context, "Type activity name here") +" *");
                        } else {
                            tacticalActivityName.setHint(Utility.getMultiliguialText(context, "Type activity name here"));
                        }
                        // An empty FIELDCHAR keeps the layout's input type; the name uses
                        // Utility.setInputType and the description the multiline variant.
                        if (!tacticalActivityNameField.getFIELDCHAR().equals("")) {
                            Utility.setInputType(tacticalActivityName, tacticalActivityNameField);
                        }

                    }
                    if (validateTacticalDataList.get(i).getFIELDID().equalsIgnoreCase(OtherActivityDescFieldID)) {
                        tacticalActivityDescField = validateTacticalDataList.get(i);
                        if (tacticalActivityDescField.getMANDATORY().equals("1")) {
                            tacticalActivityDesc.setHint(Utility.getMultiliguialText(context,"Type description text here")+" *" );

                        } else {
                            tacticalActivityDesc.setHint(Utility.getMultiliguialText(context,"Type description text here"));
                        }
                        if (!tacticalActivityDescField.getFIELDCHAR().equals("")) {
                            Utility.setInputTypeMultiline(tacticalActivityDesc, tacticalActivityDescField);

                        }
                    }


                }

            }
            else{
                // With no rules, the hints show without the required marker.
                tacticalActivityName.setHint(Utility.getMultiliguialText(context,"Type activity name here"));
                tacticalActivityDesc.setHint(Utility.getMultiliguialText(context,"Type description text here"));
            }
        }
        catch (Exception exc)
        {
            exc.printStackTrace();
        }
    }
}

    /**
     * Returns the count set by the last checkForMandatoryCount, used in the alert text.
     */
    public int getMandatoryCount()
    {
    return mandatoryCount;
    }

    /**
     * Moves staged rows for one transaction, screen and activity code from TBTMPSGP to TXNSGP,
     * stamping each with the given draft value. With no staged rows, TXNSGP is left as it is.
     */
    private void savePhoto_Data(String SCREENID, String ACTCODE, String DRAFT) {
        Cursor cursor = null;
        try {


            String query = "select * from TBTMPSGP where txnid ='" + transactionID + "' and SCREENID ='" + SCREENID + "' and ACTCODE = '" + ACTCODE + "'";
            cursor = dbHandler.getCusrsor(query);

            TXNSGP tbopenorder = null;
            ArrayList<TXNSGP> objList = new ArrayList<TXNSGP>();

            if (cursor != null && cursor.getCount() > 0) {

                // Existing TXNSGP rows with the same keys are deleted first, so saving twice
                // replaces them rather than duplicating them.
                dbHandler.ExecuteQuery("delete from TXNSGP where txnid = '" + transactionID + "' and SCREENID ='" + SCREENID + "' and ACTCODE = '" + ACTCODE + "'");

                cursor.moveToFirst();
                do {
                    tbopenorder = new TXNSGP();

                    tbopenorder.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    tbopenorder.setENTRYNO(cursor.getString(cursor.getColumnIndex("ENTRYNO")));
                    tbopenorder.setREF_ENTRYNO(cursor.getString(cursor.getColumnIndex("REF_ENTRYNO")));
                    tbopenorder.setSCREENID(cursor.getString(cursor.getColumnIndex("SCREENID")));
                    tbopenorder.setACTCODE(cursor.getString(cursor.getColumnIndex("ACTCODE")));
                    tbopenorder.setIMAGE_NAME(cursor.getString(cursor.getColumnIndex("IMAGE_NAME")));
                    tbopenorder.setIMG_TYPE(cursor.getString(cursor.getColumnIndex("IMG_TYPE")));
                    tbopenorder.setIMG_URL(cursor.getString(cursor.getColumnIndex("IMG_URL")));
                    tbopenorder.setTYPE_OF_IMAGE(cursor.getString(cursor.getColumnIndex("TYPE_OF_IMAGE")));
                    tbopenorder.setDESCRIPTION(cursor.getString(cursor.getColumnIndex("DESCRIPTION")));
                    tbopenorder.setTITLE(cursor.getString(cursor.getColumnIndex("TITLE")));
                    tbopenorder.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                    tbopenorder.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                    tbopenorder.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                    tbopenorder.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                    tbopenorder.setDRAFT(DRAFT);
                    tbopenorder.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    tbopenorder.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    tbopenorder.setDATASIZE(cursor.getString(cursor.getColumnIndex("DATASIZE")));
                    objList.add(tbopenorder);

                } while (cursor.moveToNext());

                dbHandler.insertSGPList(objList);


                // Staging rows are deleted only after the insert call returns, so an exception
                // before this point keeps them for the next save.
                dbHandler.ExecuteQuery("delete from TBTMPSGP where txnid = '" + transactionID + "' and SCREENID ='" + SCREENID + "' and ACTCODE = '" + ACTCODE + "'");

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }


    }


    /**
     * Shows the badge with the given text for a positive count and hides it for zero or less, so
     * "3" shows 3. A non-numeric string makes Integer.parseInt throw, and nothing here catches it.
     */
    public void updateImageCount( String count) {
        int countvalue= Integer.parseInt(count);
        if (countvalue>0){
            Tactical_CamNotificationCount.setVisibility(View.VISIBLE);
            Tactical_CamNotificationCount.setText(count);
        }
        else{
            Tactical_CamNotificationCount.setVisibility(View.GONE);
        }
    }

    /**
     * Part of PhotoSignatureCountInterface; this fragment takes no action on it.
     */
    @Override
    public void signatureSaveClicked() {

    }
}
