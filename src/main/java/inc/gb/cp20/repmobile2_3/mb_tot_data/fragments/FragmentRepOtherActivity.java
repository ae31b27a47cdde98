/*
 * Lets a user enter activities, each a name with a description, for the current transaction,
 * checks them against field configuration rows, and writes them to TXNOTHER together with any
 * staged photos and signature. The host builds the fragment with the activity record and bundle
 * data; when Android recreates it, reInitializeObjects restores the same fields from the saved
 * bundle. onCreateView loads the validation rows, which then drive the hints, the input types, the
 * add button check, the host-called isFormValidate and isRegexValidation, and the mandatory count.
 * Added entries live in otherActivityList, which the adapter shares, and saveOtherActivitiesData
 * stamps them and the still-typed pair with transaction data and inserts them.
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
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoDialog;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoSignatureCountInterface;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.SignatureDialog;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.TakePictureActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.OAListAdapter;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.ClassBundleData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.CommonDataSave;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import inc.gb.cp20.repmobile2_3.utility.ItemOffsetDecoration;

import java.util.ArrayList;

/**
 * Implements PhotoSignatureCountInterface, so counts can be passed in through setPhotoCount; the
 * fragment also calls that method itself.
 */
public class FragmentRepOtherActivity extends Fragment implements PhotoSignatureCountInterface
{

    /**
     * Comes from the constructor, or from getActivity() in initObjects after recreation; it is
     * cast to Activity to launch the camera screen, so it must be an Activity.
     */
    private Context context;

    private TextView btnAdd;

    private EditText oaActivityName;
    private EditText oaActivityDesc;

    private RecyclerView oaActListView;

    private Typeface fontAwesomeTypeFace;

    DatabaseOpenHelper dbHandler;

    OAListAdapter oaListAdapter;
    /**
     * True until the first onCreateView finishes, so saved rows are read from the database only
     * once; later view re-creations reuse the rows already in otherActivityList instead of
     * appending them again.
     */
    boolean isPopulateFirstTime = true;

    /**
     * When set, saved TXNOTHER rows for the transaction are loaded into the list, and the flag is
     * passed on to the photo and signature screens.
     */
    private boolean isAutoPopulate;

    private ClassBundleData objBundleData;

    private String mPlanDate = "";
    private String pCode = "";
    /**
     * Copied from the static TOTActivity.transactionID at construction and kept in the instance
     * state; it keys every query and insert here, while the camera intent reads the static value
     * directly.
     */
    private String transactionID;

    /**
     * The same list object is handed to OAListAdapter, so an add here only needs
     * notifyDataSetChanged; saveOtherActivitiesData replaces it with the adapter's list.
     */
    private ArrayList<TXNOTHER> otherActivityList = new ArrayList<>();
    private TBACTIVITY tbactivity;
    /**
     * Module from the bundle data, used in the validation lookup, the signature dialog and the
     * signature move on save.
     */
    private String moduleID ="";
    private String moduleId = "9";
    /**
     * Screen code for the staged photo count query and the photo move on save; it equals the
     * literal "107" given to the camera screen and to the validation lookup.
     */
    private String screenID = "107";

    private SignatureDialog signatureDialog;

    private DBData dbData;
    private PhotoDialog photoDialog;

    /**
     * FIELDID values of the configuration rows for the name and description inputs; the name match
     * ignores case, the description match does not.
     */
    private String OtherActivityNameFieldID = "1";
    private String OtherActivityDescFieldID = "2";

    /**
     * Entry row that holds the two inputs; it is hidden when exactly three entries are listed.
     */
    private View otherlistitem;

    private String pType ="";
    private String ulUpFlag ="";
    /**
     * Field configuration rows for this screen, loaded in onCreateView before the views are set
     * up; an empty list means no rule beyond needing some text.
     */
    ArrayList<TBFIELDCONFIG> validationDataList;
    /**
     * Set by checkforOtherActivityValidation when a listed entry lacks a name or description, and
     * always together with its alert; otherActValidation reads it so that a second dialog is not
     * shown.
     */
    boolean isOtherActivityFailed = false;
    /**
     * Required number of entries, read from the configuration row with FIELDID "3" and capped at
     * 3; written only while checkForMandatoryCount runs, and used in the "Add atleast" message.
     */
    int mandatoryCount =0;

    /**
     * Keeps the arguments and copies plan date, module, pType and upload flag from the bundle data
     * when it is given; a null bundle leaves those fields as empty strings. initObjects runs here
     * so the database helper and typeface are ready before onCreateView. When Android recreates
     * the fragment it uses the no-argument constructor instead, which is why these fields are also
     * saved and restored through the instance state.
     */
    public FragmentRepOtherActivity(Context context, TBACTIVITY tbactivity, boolean isAutoPoplate, ClassBundleData objBundleData) {
        this.context = context;
        this.tbactivity = tbactivity;
        this.isAutoPopulate = isAutoPoplate;
        this.objBundleData = objBundleData;

        if (objBundleData != null) {
            this.pCode = objBundleData.getpCode();
            this.mPlanDate = objBundleData.getPlanDate();
            this.moduleID = objBundleData.getModuleId();
            this.pType =objBundleData.getpType();
            this.ulUpFlag = objBundleData.getUlUpFlag();
        }
        transactionID = TOTActivity.transactionID;
        this.initObjects();
    }
    /**
     * Used on recreation: reInitializeObjects fills the fields in onCreate, and onCreateView runs
     * initObjects when no saved bundle did.
     */
    public FragmentRepOtherActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate; with a null bundle nothing changes and the constructor's
        // values stay.
        reInitializeObjects(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_other_activities,
                container, false);

        // dbHandler is null only when neither the constructor nor reInitializeObjects ran
        // initObjects.
        if (dbHandler == null) {
            initObjects();
        }
        // Loaded before initViews because the hints, the input types and the adapter all read
        // these rows.
        validationDataList = getValidationDataList();
        initViews(view);

        // Cleared after the first view, so a later onCreateView does not load the database rows a
        // second time into the same list.
        isPopulateFirstTime=false;
        return view;
    }

    private void initViews(final View view) {

        btnAdd = (TextView) view.findViewById(R.id.add_sio_button);

        oaActivityName = (EditText) view.findViewById(R.id.activity_name);
        oaActivityDesc = (EditText) view.findViewById(R.id.activity_desc);
        oaActListView = (RecyclerView) view.findViewById(R.id.other_act_list);
        otherlistitem = (View) view.findViewById(R.id.other_list_item);
        View deleteBtnLayout = view.findViewById(R.id.btn_delete);
        deleteBtnLayout.setVisibility(View.GONE);


        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At most two entries can be added to the list; a third pair can still sit in the
                // inputs, since saveOtherActivitiesData also saves a complete typed pair.
                if (otherActivityList.size()<2) {
                    String otherActivityName = oaActivityName.getText().toString();
                    String otherActivityDesc = oaActivityDesc.getText().toString();

                    // A true result rejects the pair, and it stays in the inputs so the user can
                    // correct it.
                    Boolean validationStatus = validation(otherActivityName,otherActivityDesc);
                    if (!validationStatus) {
                        TXNOTHER txnother = new TXNOTHER();
                        txnother.setACTIVITY_NAME(otherActivityName);
                        txnother.setACTIVITY_DESC(otherActivityDesc);

                        // New entries go to the top of the list, and the inputs are cleared only
                        // after a successful add.
                        otherActivityList.add(0, txnother);
                        oaListAdapter.notifyDataSetChanged();
                        oaActivityName.setText("");
                        oaActivityDesc.setText("");
                    }
                } else {
                    Utility.showSingleSweetAlertDialog(context, Utility.getMultiliguialText(context, "Only 3 Other Activities Can Be added"), SweetAlertDialog.WARNING_TYPE);
                }
            }

            // Returns true when the entered activity must not be added
            private boolean validation(String otherActivityName, String otherActivityDesc) {
                // Stays true if a check throws, so an exception blocks the add.
                boolean validationStatus = true;
                try{
                    // A pair with both texts is accepted before any rule is looked at.
                    if (otherActivityName.length() > 0 && otherActivityDesc.length() > 0) {
                        return false;
                    }
                    // Without configuration rows one non-empty field is enough: name "Visit" with
                    // an empty description is accepted, while two empty fields show a toast.
                    if( validationDataList == null || validationDataList.size() ==0){
                        if (otherActivityName.isEmpty() && otherActivityDesc.isEmpty()) {
                            Toast.makeText(context, Utility.getMultiliguialText(context, "Please Enter activity Name or description."), Toast.LENGTH_SHORT).show();
                            return true;
                        }
                        return false;
                    } else {
                        TBFIELDCONFIG objActivitydata = null;

                        TBFIELDCONFIG objDescriptionData = null;
                        for (int k = 0; k < validationDataList.size(); k++) {
                            if (validationDataList.get(k).getFIELDID().equalsIgnoreCase(OtherActivityNameFieldID)) {
                                objActivitydata = validationDataList.get(k);
                            }
                            if (validationDataList.get(k).getFIELDID().equals(OtherActivityDescFieldID)) {
                                objDescriptionData = validationDataList.get(k);
                            }
                        }
                        // When the name rule is mandatory, an empty name is rejected; a non-empty
                        // name is then accepted unless the description rule is also mandatory and
                        // the description is empty. Example: both mandatory, name "Visit",
                        // description "" returns true with the description toast.
                        if (objActivitydata != null) {
                            if (objActivitydata.getMANDATORY().equals("1")) {
                                if (otherActivityName.isEmpty()) {
                                    Toast.makeText(context, Utility.getMultiliguialText(context, "Please Enter activity name."), Toast.LENGTH_SHORT).show();
                                    return true;
                                } else if (objDescriptionData.getMANDATORY().equals("1")) {
                                    if (otherActivityDesc.isEmpty()) {
                                        Toast.makeText(context, Utility.getMultiliguialText(context, "Please Enter activity description."), Toast.LENGTH_SHORT).show();
                                        return true;
                                    }
                                } else {
                                    return false;
                                }
                            }
                        } else
                        if (objDescriptionData != null) {
                            if (objDescriptionData.getMANDATORY().equals("1")) {
                                if (otherActivityDesc.isEmpty()) {
                                    Toast.makeText(context, Utility.getMultiliguialText(context, "Please Enter activity description."), Toast.LENGTH_SHORT).show();
                                    return true;
                                }
                            }
                        }
                        // In every remaining case only a pair with both fields empty is rejected,
                        // and without a toast.
                        return otherActivityName.isEmpty() && otherActivityDesc.isEmpty();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                return validationStatus;
            }
        });


        // Saved rows are appended before the hints are set and the adapter is built, so the first
        // adapter already holds them.
        if(isAutoPopulate && isPopulateFirstTime){
            populateDataFromDB();
        }
        setVisibleDefaultOtheractivity(otherActivityList);
        setOtherActivityListAdapter();


        final FrameLayout cameraPhotoLayout = (FrameLayout) view
                .findViewById(R.id.others_camera_frame_layout);

        cameraPhotoLayout.setVisibility(View.GONE);
        final TextView signatureLayout = (TextView) view
                .findViewById(R.id.button_signature);

        Other_CamNotificationCount = (TextView) view
                .findViewById(R.id.others_camera_notification_count);

        // Counts staged photos for this transaction and screen with image type 2 and an empty
        // entry number, and shows the number on the camera badge when there is at least one.
        ArrayList photoPathList = dbHandler.getQueryResultInArrayListwhereClause("TBTMPSGP", "txnid ='" + transactionID + "' and SCREENID ='"+screenID+"' and img_type ='2' and entryno = ''");
        if(photoPathList.size()>0) {
            Other_CamNotificationCount.setText(photoPathList.size() + "");
            Other_CamNotificationCount.setVisibility(View.VISIBLE);
        }

        // The signature button appears only when the trimmed SIGNATURE_FLG is "1"; a null flag
        // hides it.
        if (tbactivity.getSIGNATURE_FLG()!=null && tbactivity.getSIGNATURE_FLG().trim().equals("1")) {

            signatureLayout.setVisibility(View.VISIBLE);
            signatureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A new SignatureDialog is made on each tap with this activity's code and the
                    // report's module; saveOtherActivitiesData later moves staged data keyed by
                    // the same transaction, module and act code.
                    signatureDialog = new SignatureDialog(
                            FragmentRepOtherActivity.this.context,transactionID, moduleID,tbactivity.getACTCODE()+"",isAutoPopulate,false,"",false);

                }
            });

        } else {
            signatureLayout.setVisibility(View.GONE);
        }



        // Photos follow the same rule through PHOTO_FLG; when the camera control is shown, the
        // badge starts invisible until updateImageCount sets a count.
        if (tbactivity.getPHOTO_FLG()!=null && tbactivity.getPHOTO_FLG().trim().equals("1")) {

            cameraPhotoLayout.setVisibility(View.VISIBLE);
            Other_CamNotificationCount.setVisibility(View.INVISIBLE);
            cameraPhotoLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Screen "107" and act code "110" match the keys that saveOtherActivitiesData
                    // passes to moveTempSgp for photos, so pictures taken here are moved on save.
                    // The result goes to the host Activity's result callback under request code
                    // 500.
                    Intent intent=new Intent(context, TakePictureActivity.class);
                    intent.putExtra("TXNID", TOTActivity.transactionID);
                    intent.putExtra("SCREENID", "107");
                    intent.putExtra("ACTCODE", "110");
                    intent.putExtra("isAutoPopulate",isAutoPopulate);
                    intent.putExtra("EntryNo","");
                    intent.putExtra("iscampAction",false);
                    intent.putExtra("MandatoryImageCount",0);
                    intent.putExtra("MandatoryMaxImageCount",0);
                    intent.putExtra("isSingleImageVisible",false);
                    intent.putExtra("PCODE","");
                    ((Activity)context).startActivityForResult(intent, 500);

                }
            });
        } else {

            cameraPhotoLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Runs for each new view; the adapter receives the same otherActivityList object, the icon
     * typeface, this fragment and the validation rows.
     */
    private void setOtherActivityListAdapter() {

        oaActListView.setItemAnimator(new DefaultItemAnimator());
        oaActListView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        oaActListView.setLayoutManager(llm);

        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(context, R.dimen.padding_5dp, false);
        oaActListView.addItemDecoration(itemDecoration);

        oaListAdapter = new OAListAdapter(context, otherActivityList, fontAwesomeTypeFace, this,validationDataList);

        oaActListView.setAdapter(oaListAdapter);

    }


    /**
     * Falls back to getActivity() when no context was passed, then gets the database helper from
     * DatabaseOpenHelper.getDataBaseInstance and loads the icon font from the app assets for the
     * adapter.
     */
    private void initObjects() {
        if (context == null) {
            context = getActivity();
        }


        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);

        fontAwesomeTypeFace = Typeface.createFromAsset(context.getAssets(),
                "fontawesome-webfont.ttf");

    }


    /**
     * Camera badge, looked up in initViews; the staged photo count and updateImageCount write to
     * it.
     */
    TextView Other_CamNotificationCount;

    /**
     * Searches the list's grandparent view for the badge and the signature button; the tag name is
     * not used. Example: a photo count of 2 shows " Photos (2)" with the camera icon, and a
     * signature count of 1 shows " Signature (1)" in green. Any failure, such as a call before the
     * view exists, is only printed.
     */
    @Override
    public void setPhotoCount(String tagName, int photoCount,
                              int signatureCount, boolean isPhoto) {
        try {

        View parent = (View)((View)oaActListView.getParent()).getParent();

            if (isPhoto) {

                TextView textView = (TextView) parent
                        .findViewById(R.id.others_camera_notification_count);
                textView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.camera, 0, 0, 0);

                String photoStr = Utility.getMultiliguialText(context,"Photos");
                textView.setText(" " + photoStr + " (" + photoCount + ")");

            } else {

                TextView textView = (TextView) parent
                        .findViewById(R.id.button_signature);
                textView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.business_card_bill_signature, 0, 0, 0);
                String signature = Utility.getMultiliguialText(context,"Signature");
                textView.setText(" " + signature + " (" + signatureCount + ")");
                if (signatureCount == 1) {

                    textView.setTextColor(Color.GREEN);
                }

            }
        } catch (Exception ex) { ex.printStackTrace(); }
    }

    /**
     * Hides the two controls, then reads saved TXNSGP rows for the act code and transaction, image
     * type 1 for signatures and 2 for photos; a found signature is shown as count 1 and photos by
     * their row count. Act codes 107 and 116 skip both queries.
     */
    private void initPhotosAndSignatureLayout(View view,
                                              TBACTIVITY tbactivity, int actCode, boolean isPhotoMandatoryMaxReachedLimit) {

        try {

            if (tbactivity.getSIGNATURE_FLG()!=null && tbactivity.getSIGNATURE_FLG().trim().equals("1")) {

                TextView textView = (TextView) view
                        .findViewById(R.id.button_signature);

                textView.setVisibility(View.GONE);

                String query = "select img_url  from TXNSGP where actcode ='"
                        + actCode + "' and txnid = '" + transactionID
                        + "' and img_type ='1'";
                if (actCode != 107 && actCode != 116) {

                    String[][] signatureDetailArray = dbHandler
                            .genericSelect(query, 1);

                    if (signatureDetailArray != null
                            && signatureDetailArray.length > 0) {
                        setPhotoCount("" + actCode, 0, 1, false);
                    }
                }
            }

            if (tbactivity.getPHOTO_FLG()!=null && tbactivity.getPHOTO_FLG().trim().equals("1")) {

                TextView textView = (TextView) view
                        .findViewById(R.id.others_camera_notification_count);

                textView.setVisibility(View.GONE);

                if (actCode != 107 && actCode != 116) {
                    String query = "select img_url  from TXNSGP where actcode ='"
                            + actCode
                            + "' and txnid = '"
                            + transactionID
                            + "' and img_type ='2'";
                    String[][] photoDetailArray = dbHandler.genericSelect(query,
                            1);

                    if (photoDetailArray != null && photoDetailArray.length > 0) {

                        setPhotoCount("" + actCode, photoDetailArray.length, 0, true);
                    }
                }
            }
        } catch (Exception ex) { ex.printStackTrace(); }
    }


    /**
     * Form check for the host; it returns false only after a dialog or toast has been shown.
     */
    public boolean isFormValidate() {

        return otherActValidation();
    }

    /**
     * Checks the entry count first, then the rules on the pair still in the inputs; both-empty
     * inputs pass here. Any exception counts as valid.
     */
    private boolean otherActValidation() {

        try {
            boolean isvalidate= true;
            // When isOtherActivityFailed is set, checkforOtherActivityValidation has already shown
            // its alert, so the count message is skipped.
            if (!checkForMandatoryCount()) {
                if(isOtherActivityFailed)
                       return false;
                Utility.showSweetAlert(context, Utility.getMultiliguialText(context,"Add atleast") + " " + getMandatoryCount() + " " + Utility.getMultiliguialText(context,"activity(s)"), SweetAlertDialog.WARNING_TYPE);
                return false;
            }
            // Same rules as the add button with the result inverted: a missing mandatory name or
            // description shows a toast and returns false.
            if (validationDataList != null && validationDataList.size() != 0){
                String activityName = oaActivityName.getText().toString();
                String activityDesc = oaActivityDesc.getText().toString();
                if(activityName.isEmpty() && activityDesc.isEmpty())
                    return true;

                TBFIELDCONFIG objActivitydata = null;

                TBFIELDCONFIG objDescriptionData = null;
                for (int k = 0; k < validationDataList.size(); k++) {
                    if (validationDataList.get(k).getFIELDID().equalsIgnoreCase(OtherActivityNameFieldID)) {
                        objActivitydata = validationDataList.get(k);
                    }
                    if (validationDataList.get(k).getFIELDID().equals(OtherActivityDescFieldID)) {
                        objDescriptionData = validationDataList.get(k);
                    }
                }
                if (objActivitydata != null) {
                    if (objActivitydata.getMANDATORY().equals("1")) {
                        if (activityName.isEmpty()) {
                            Toast.makeText(context, Utility.getMultiliguialText(context, "Please Enter activity name."), Toast.LENGTH_SHORT).show();
                            return false;
                        } else if (objDescriptionData.getMANDATORY().equals("1")) {
                            if (activityDesc.isEmpty()) {
                                Toast.makeText(context, Utility.getMultiliguialText(context, "Please Enter activity description."), Toast.LENGTH_SHORT).show();
                                return false;
                            }
                        }
                    }
                } else if (objDescriptionData != null) {
                    if (objDescriptionData.getMANDATORY().equals("1")) {
                        if (activityDesc.isEmpty()) {
                            Toast.makeText(context, Utility.getMultiliguialText(context, "Please Enter activity description."), Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    }
                }
                if (activityName != null && !activityName.isEmpty()) {
                } else if (activityDesc != null && !activityDesc.isEmpty()) {
                }
            }
            return isvalidate;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Returns true with no configuration rows. Otherwise the row with FIELDID "3" gives
     * MANDATORY_COUNT, capped at 3, and a pair typed into both inputs counts as one entry because
     * it is saved too. A count that does not parse makes the method return false.
     */
    private boolean checkForMandatoryCount() {
        try{
            if (validationDataList == null || validationDataList.size() == 0)
                return true;
            int mandatory_count = 0;
            for (TBFIELDCONFIG row : this.validationDataList) {
                if (row.getFIELDID().equalsIgnoreCase("3")) {
                    mandatory_count = Integer.parseInt(row.getMANDATORY_COUNT());
                    mandatoryCount = mandatory_count;
                }
            }
            // Example with a count of 3: two listed entries plus a complete typed pair pass the
            // second branch, since 2 >= 3 - 1, while one listed entry with the pair fails. With no
            // complete pair, the third branch needs three listed entries, each with a name and a
            // description.
            if (mandatory_count > 0){
                if (mandatory_count >3){
                    mandatory_count=3;
                    mandatoryCount=3;
                }
                String activityName = oaActivityName.getText().toString().trim();
                String activityDesc = oaActivityDesc.getText().toString().trim();
                // A count of 1 is met by a complete typed pair alone.
                if (mandatory_count ==1 && (otherActivityList.size() >= 0 && !activityName.isEmpty() && !activityDesc.isEmpty())) {
                    return true;
                } else if(mandatory_count >1 && (otherActivityList.size() > 0 && !activityName.isEmpty() && !activityDesc.isEmpty())){
                    if(otherActivityList.size() >= (mandatory_count - 1)){
                        return true;
                    } else
                        return false;
                } else if(otherActivityList.size() >= 0 && mandatory_count >= 1){
                    if(otherActivityList.size() >= mandatory_count){
                        if(!checkforOtherActivityValidation()) {
                            return false;
                        }
                        return true;
                    } else{
                        return false;
                    }
                }
            } else {
                // A count of 0 or less only requires that listed entries are complete.
                if(!checkforOtherActivityValidation()) {
                    return false;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Walks the list in order, checking the description before the name; the first incomplete
     * entry shows one alert, sets isOtherActivityFailed and stops the loop. The flag is reset at
     * the start of each entry, so it reflects the entry where the loop stopped.
     */
    private boolean checkforOtherActivityValidation() {
        for(TXNOTHER row : otherActivityList) {
            isOtherActivityFailed =false;
            String description = row.getACTIVITY_DESC();
            String activityName = row.getACTIVITY_NAME();
            if (description != null && description.trim().length() >0) {

            } else {
                Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please enter activity Description."), SweetAlertDialog.WARNING_TYPE);
                isOtherActivityFailed =true;
                break;
            } if (activityName != null && activityName.trim().length() > 0) {

            } else {
                Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please enter activity Name."), SweetAlertDialog.WARNING_TYPE);
                isOtherActivityFailed =true;
                break;
            }
        }
        if(isOtherActivityFailed)
            return false;
        else
            return true;
    }

    /**
     * Called by the host with the shared date-time, location and draft value. It collects every
     * listed entry plus a complete typed pair, inserts them, moves the staged photos and
     * signature, and records a row count when the count flag is 1 and the draft value is "2". An
     * exception stops the remaining steps and is only printed.
     */
    public void saveOtherActivitiesData(CommonDataSave objCommonDataSave) {
        try {
            ArrayList<TXNOTHER> allActivityList = new ArrayList<>();

            // The adapter's list is the one saved, so any changes the adapter made to its list are
            // included.
            otherActivityList = oaListAdapter.getList();

            int listPosition = 0;
            String entryNo;
            if (otherActivityList != null && otherActivityList.size() > 0) {
                for (TXNOTHER row : otherActivityList) {
                    // Each entry number is a date string in the pattern yyyyMMddHHmmssSSS from
                    // DateTimeUtils.getDate with the list position appended, which keeps numbers
                    // in one save distinct even if the date string repeats: positions 0 and 1 for
                    // two listed entries, then 2 for the typed pair.
                    entryNo = DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + listPosition;
                    listPosition++;
                    row.setTXNID(transactionID);
                    row.setENTRYNO(entryNo);
                    row.setSYNCFLAG("0");
                    row.setDATETIME(objCommonDataSave.getDateTime());
                    row.setLAT(objCommonDataSave.getLattitude());
                    row.setLNG(objCommonDataSave.getLongitude());
                    row.setDRAFT(objCommonDataSave.getDraftValue());
                    row.setKEY_COL(transactionID);
                    row.setOPRTN("N");
                    // FLAG "1" is the value populateDataFromDB filters on when the page is
                    // reopened with auto-populate.
                    row.setFLAG("1");

                    allActivityList.add(row);
                }
            }
            // The typed pair is saved only when both trimmed fields have text; a pair with only
            // one field is left out.
            if (!oaActivityName.getText().toString().trim().equals("") &&!oaActivityDesc.getText().toString().trim().equals("")) {
                entryNo = DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + listPosition;
                TXNOTHER row = new TXNOTHER();
                row.setTXNID(transactionID);
                row.setACTIVITY_NAME(oaActivityName.getText().toString().trim());
                row.setACTIVITY_DESC(oaActivityDesc.getText().toString().trim());
                row.setENTRYNO(entryNo);
                row.setSYNCFLAG("0");
                row.setDATETIME(objCommonDataSave.getDateTime());
                row.setLAT(objCommonDataSave.getLattitude());
                row.setLNG(objCommonDataSave.getLongitude());
                row.setDRAFT(objCommonDataSave.getDraftValue());
                row.setKEY_COL(transactionID);
                row.setOPRTN("N");
                row.setFLAG("1");
                allActivityList.add(row);
            }

            // All rows go in one insertOtherActivities call, before the staged photo and signature
            // moves.
            dbHandler.insertOtherActivities(allActivityList);
            // The photos (screen 107, act code 110), then the signature (staged under the report's
            // module with this page's act code).
            dbHandler.moveTempSgp(transactionID, screenID, "110", objCommonDataSave.getDraftValue());
            dbHandler.moveTempSgp(transactionID, moduleID, tbactivity.getACTCODE() + "", objCommonDataSave.getDraftValue());

            // The count comes from a subquery over TXNOTHER for this transaction, run after the
            // insert, so it counts every stored row for the transaction, not only this batch.
            if (allActivityList.size() > 0) {
                if (objCommonDataSave.getTxnCountFlagEnable()==1 && objCommonDataSave.getDraftValue().equalsIgnoreCase("2")) {
                    String otherAct = "INSERT INTO TXNCOUNT(TXNID,TXNTABLE,RECCOUNT) VALUES('" + transactionID + "','TXNOTHER',(SELECT COUNT(*) FROM TXNOTHER WHERE TXNID = '" + transactionID + "'))";
                    dbHandler.ExecuteQuery(otherAct);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Appends the name and description of saved rows with FLAG '1' for the transaction to the
     * shared list in cursor order; other columns are not read. The cursor is closed in finally
     * even when reading fails.
     */
    private void populateDataFromDB() {

        Cursor cursor = null;
        try{
            if(isAutoPopulate) {

                String query = "SELECT ACTIVITY_NAME, ACTIVITY_DESC FROM TXNOTHER WHERE FLAG = '1' AND TXNID='"+transactionID+"';";
                cursor = dbHandler.getCusrsor(query);

                if(cursor != null && cursor.getCount() >0) {
                    cursor.moveToFirst();
                    do{

                        TXNOTHER row = new TXNOTHER();
                        row.setACTIVITY_NAME(cursor.getString(cursor
                                .getColumnIndex("ACTIVITY_NAME")));
                        row.setACTIVITY_DESC(cursor.getString(cursor
                                .getColumnIndex("ACTIVITY_DESC")));
                        otherActivityList.add(row);
                    } while (cursor.moveToNext());
                }
            }
        }
        catch (Exception e){e.printStackTrace();}
        finally {
            if(cursor !=null && !cursor.isClosed()){
                cursor.close();
            }
        }

    }

    private void initPhotoSignatureLayout(View view, TBACTIVITY activity,
                                          boolean isAutoPopulate) {

        try {


            if (activity.getSIGNATURE_FLG()!=null && activity.getSIGNATURE_FLG().trim().equals("1")) {

                TextView textView = (TextView) view
                        .findViewById(R.id.button_signature);

                textView.setVisibility(View.VISIBLE);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

            }

            if (activity.getPHOTO_FLG()!=null && activity.getPHOTO_FLG().trim().equals("1")) {

                TextView textView = (TextView) view
                        .findViewById(R.id.button_photos);

                textView.setVisibility(View.VISIBLE);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        } catch (Exception ex) {ex.printStackTrace();}

    }

    @Override
    public void onSaveInstanceState (Bundle outState) {

        // State is kept in the bundle on every API level.
        // Keys written here must match those read back in reInitializeObjects.
        outState.putBoolean("isAutoPopulate", isAutoPopulate);
        // The value of moduleID is written under the key "moduleId"; the field named moduleId is
        // not saved.
        outState.putString("pCode", pCode);
        outState.putString("mPlanDate", mPlanDate);
        outState.putString("transactionID", transactionID);
        outState.putSerializable("tbactivity", tbactivity);
        // The list is stored as a Serializable, so each TXNOTHER entry must be serializable when
        // the bundle is written.
        outState.putSerializable("otherActivityList", otherActivityList);
        outState.putString("moduleId", moduleID);
        outState.putString("ulUpFlag", ulUpFlag);
        outState.putString("pType", pType);
        super.onSaveInstanceState(outState);

    }
    /**
     * Acts only on a non-null bundle, and each value is read only if its key is present, so a
     * missing key keeps the constructor default. initObjects then runs because the context and the
     * database helper are not part of the saved state. objBundleData and the validation rows are
     * not restored; onCreateView reloads the rows.
     */
    private void reInitializeObjects(Bundle savedInstanceState) {

        if (savedInstanceState != null) {

            if (savedInstanceState.containsKey("isAutoPopulate")) {
                this.isAutoPopulate = savedInstanceState.getBoolean("isAutoPopulate");
            }
            if (savedInstanceState.containsKey("pCode")) {
                this.pCode = savedInstanceState.getString("pCode");
            }
            if (savedInstanceState.containsKey("mPlanDate")) {
                this.mPlanDate = savedInstanceState.getString("mPlanDate");
            }
            if (savedInstanceState.containsKey("transactionID")) {
                this.transactionID = savedInstanceState.getString("transactionID");
            }
            if (savedInstanceState.containsKey("tbactivity")) {
                this.tbactivity = (TBACTIVITY) savedInstanceState.getSerializable("tbactivity");
            }
            if (savedInstanceState.containsKey("otherActivityList")) {
                this.otherActivityList = (ArrayList<TXNOTHER>) savedInstanceState.getSerializable("otherActivityList");
            }
            if (savedInstanceState.containsKey("moduleId")) {
                this.moduleID = savedInstanceState.getString("moduleId");
            }
            if (savedInstanceState.containsKey("ulUpFlag")) {
                this.ulUpFlag = savedInstanceState.getString("ulUpFlag");
            }
            if (savedInstanceState.containsKey("pType")) {
                this.pType = savedInstanceState.getString("pType");
            }
            initObjects();
        }
    }

    /**
     * Looks up the configuration for screen "107" and act code "110" in the report's module; a
     * pType of "T", in any case, passes "0" in place of ulUpFlag. pType must not be null.
     */
    public ArrayList<TBFIELDCONFIG> getValidationDataList(){
        if(pType.equalsIgnoreCase("T")){
            return dbHandler.getMandatoryValidationFields("107", moduleID,pType,"110","0", getActivity());
        } else return dbHandler.getMandatoryValidationFields("107", moduleID,pType,"110",ulUpFlag, getActivity());
    }

    /**
     * Checks only the typed pair, not the listed entries: it passes with no configuration rows or
     * with both inputs empty. Each field whose rule has a non-empty REGEXCHARS is tested by
     * Utility.isValidREGEX on its EditText, name first, and the first failure returns false.
     * Exceptions count as a pass.
     */
    public boolean isRegexValidation() {
        try {
            if (validationDataList == null || validationDataList.size() == 0) {
                return true;
            } else {
                String activityName = oaActivityName.getText().toString();
                String activityDesc = oaActivityDesc.getText().toString();
                if (activityName.isEmpty() && activityDesc.isEmpty())
                    return true;

                TBFIELDCONFIG objActivitydata = null;

                TBFIELDCONFIG objDescriptionData = null;
                for (int k = 0; k < validationDataList.size(); k++) {
                    if (validationDataList.get(k).getFIELDID().equalsIgnoreCase(OtherActivityNameFieldID)) {
                        objActivitydata = validationDataList.get(k);
                    }
                    if (validationDataList.get(k).getFIELDID().equals(OtherActivityDescFieldID)) {
                        objDescriptionData = validationDataList.get(k);
                    }
                }
                if (objActivitydata != null) {
                    if (objActivitydata.getREGEXCHARS() != null && !objActivitydata.getREGEXCHARS().equals("")) {
                        if (!Utility.isValidREGEX(oaActivityName, objActivitydata))
                            return false;
                    }
                }

                if (objDescriptionData != null) {
                    if (objDescriptionData.getREGEXCHARS() != null && !objDescriptionData.getREGEXCHARS().equals("")) {
                        if (!Utility.isValidREGEX(oaActivityDesc, objDescriptionData))
                            return false;
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return true;
    }
    @Override
    public void signatureSaveClicked() {

    }
    /**
     * Hides the entry row when exactly three entries are listed, for example three rows loaded
     * from the database. Otherwise it shows the row and sets hints from the rules: a mandatory
     * field's hint ends in " *", and a non-empty FIELDCHAR sets the input type, multiline for the
     * description. With an empty rule list both inputs get plain hints.
     */
    public void setVisibleDefaultOtheractivity(ArrayList<TXNOTHER> otherActivityList) {
        if (otherActivityList.size() == 3) {
            otherlistitem.setVisibility(View.GONE);
        } else {
            otherlistitem.setVisibility(View.VISIBLE);
            try {
                if (validationDataList.size() != 0){
                    for (int i = 0; i < validationDataList.size(); i++)
                    {
                        if (validationDataList.get(i).getFIELDID().equalsIgnoreCase(OtherActivityNameFieldID)){
                            TBFIELDCONFIG objnameFieldConfig = validationDataList.get(i);
                            if (objnameFieldConfig.getMANDATORY().equals("1"))
                                oaActivityName.setHint(Utility.getMultiliguialText(context, "Type activity name here") +" *");
                            else
                                oaActivityName.setHint(Utility.getMultiliguialText(context, "Type activity name here"));

                            if (!objnameFieldConfig.getFIELDCHAR().equals(""))
                                Utility.setInputType(oaActivityName, objnameFieldConfig);
                        }
                        if (validationDataList.get(i).getFIELDID().equalsIgnoreCase(OtherActivityDescFieldID)) {
                            TBFIELDCONFIG objDescFieldConfig = validationDataList.get(i);
                            if (objDescFieldConfig.getMANDATORY().equals("1"))
                                oaActivityDesc.setHint(Utility.getMultiliguialText(context, "Type description text here")+" *");
                            else
                                oaActivityDesc.setHint(Utility.getMultiliguialText(context, "Type description text here"));

                            if (!objDescFieldConfig.getFIELDCHAR().equals(""))
                                Utility.setInputTypeMultiline(oaActivityDesc, objDescFieldConfig);
                        }
                    }
                } else {
                    oaActivityName.setHint(Utility.getMultiliguialText(context, "Type activity name here"));
                    oaActivityDesc.setHint(Utility.getMultiliguialText(context, "Type description text here"));
                }
            } catch ( Exception  e) { e.printStackTrace(); }
        }
    }
    /**
     * Returns 0 until checkForMandatoryCount has run, and at most 3 after it.
     */
    public int getMandatoryCount() {
        return mandatoryCount;
    }
    /**
     * Takes the count as a decimal string: a value above zero is shown on the camera badge, while
     * zero or less hides the badge.
     */
    public void updateImageCount(String imageCount)
   {
        if(Integer.parseInt(imageCount)>0) {
            Other_CamNotificationCount.setVisibility(View.VISIBLE);
            Other_CamNotificationCount.setText(imageCount);
        } else
            Other_CamNotificationCount.setVisibility(View.GONE);
    }
}
