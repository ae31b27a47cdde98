/*
 * Shows and saves the RCPA entry screen for one transaction: a list of own-brand SKUs, each
 * carrying an own-brand entry and competitor entries with quantities. The argument constructor
 * loads the SKU master from TBBRAND into SIOBrandsListForRCPA. onCreateView then builds
 * filteredBrandListForListview, the list of per-brand HashMaps that RCPACustomListViewAdapterNew
 * renders and that validation and saving read. That list comes either from saved TXNRCPA rows
 * (auto-populate) or from SKUs picked in SIOBrandSelectAct. A broadcast feeds see-doctor counts
 * back into the maps, and isFormValidate checks the TBFIELDCONFIG rules for screen 108, recording
 * which rule failed for the getters. saveRCPAData and saveRCPADetailsData write TXNRCPA,
 * TXNRCPADTL, TXNSGP and TXNCOUNT rows, all keyed on the static TOTActivity.transactionID.
 */
package inc.gb.cp20.repmobile2_3.mb_rcpa_data;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.LocalModel;
import inc.gb.cp20.repmobile2_3.Models.RCPACompetitorModel;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.Models.TBTMPRCPADTL;
import inc.gb.cp20.repmobile2_3.Models.TXNRCPADTL;
import inc.gb.cp20.repmobile2_3.Models.TXNSGP;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.RCPA_Data.interfaces.ShowPopUpCallbackNew;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.adapter.RCPACustomListViewAdapterNew;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.SIOBrandSelectAct;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.TakePictureActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.DialogListener;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.CommonDataSave;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.SIO;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import inc.gb.cp20.repmobile2_3.utility.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Implements DialogListener so a picker can hand back chosen SKUs through doneBtnClicked. The
 * hosting context must also implement ShowPopUpCallbackNew, because every adapter built here casts
 * context to it, and it must be an Activity, since the pickers are started through it.
 */
public class FragmentRCPA extends Fragment implements DialogListener {

    /**
     * Helper used for most queries; it is set by initObjects, which is why onCreateView runs
     * initObjects again when it is still null.
     */
    DatabaseOpenHelper dbHandler;
    private ArrayList<HashMap<String, Object>> rcpaDataModelList;
    private Context context;
    private TBACTIVITY tbactivity;
    private boolean isAutoPopulate;
    String pType, pCode;
    private String ulUpFlag;
    private int maxAllowedDigit;
    private RecyclerView listViewSelectedBrands;
    public RCPACustomListViewAdapterNew adapterRCPAListView;
    private TextView lblAddCompetitor;
    private TextView lblRCPA;
    private DBData dbData;
    private int dialogTag;
    /**
     * Raw database from DatabaseOpenHelper.getInstance, used for the direct execSQL deletes and
     * the bound query in getTmpRcpaQuantities. It is set only in the argument constructor, so
     * getTmpRcpaQuantities falls back to getInstance when it is null.
     */
    SQLiteDatabase sqLiteDatabase;
    TextView spnBrandListTV;

    /**
     * Photo count badge; it is found in initRCPAScreenData and must exist before
     * getPhotoSignatureFromTBTMPSGP or updateImageCount run.
     */
    TextView RCPA_CamNotificationCount;
    /**
     * One HashMap per listed brand: COL3, COL2, COL13 and COL14 from TBBRAND, plus PTYPE,
     * SeeDoctorCount, IsseeDoctorScreen and CompArray. CompArray is the entry list, with the
     * own-brand entry placed first by addOwnBrandToCompititorList. Each entry map holds Qty and,
     * once counted, SeeDocQty. Saving and validation read only this list, not the views.
     */
    ArrayList<HashMap<String, Object>> filteredBrandListForListview = new ArrayList<>();
    /**
     * SKU master for the picker, one SIO per TBBRAND row with COL12 '111'. Its checked flag marks
     * SKUs chosen for the list, and refreshList appends SKUs missing from it with ADD_TO_MASTER
     * "0". Several validation rules are skipped while it is empty.
     */
    private ArrayList<SIO> SIOBrandsListForRCPA = new ArrayList<>();

    /**
     * Brands taken from LocalModel; when present, onCreateView merges each into the list through
     * refreshList.
     */
    ArrayList<TBBRAND> detailedBrands;
    public ArrayList<TBBRAND> pendingBrandList = new ArrayList<>();
    int mandatoryCount = 0;
    int mandatoryDocCount = 0;
    String SKUName = "";
    String moduleId = "";
    /**
     * Failure flags of isFormValidate, together with the fields down to
     * isQuantityDistributionCheck. Each call resets them all first, and at most one is set
     * afterwards: the one for the rule that returned false.
     */
    boolean isMandatoryCount = false;
    boolean isMandatoryDocCount = false;
    /**
     * TBFIELDCONFIG rules for screen 108 and activity code 111. They are loaded in onCreateView
     * and isFormValidate, and reloaded only while this list is empty.
     */
    private ArrayList<TBFIELDCONFIG> mandatoryArraylist = new ArrayList<>();
    /**
     * Required photo count. getPhotoCountFuntion and isFormValidate write it from field 7, and the
     * camera click writes it from field 12. Whichever ran last is what getMandatoryImage returns
     * and what TakePictureActivity receives.
     */
    int mandatoryImage = 0;
    int mandatoryMaxImageCount = 0;
    boolean isMandatoryImageCount = false;
    boolean checkRcpaCountValidation = false;
    int checkRcpaBrandCountValidation = 0;
    int checkRcpaSkuCountValidation = 0;
    boolean isRcpaDoctorSeeForOneSku = false;
    boolean isQuantityDistributionCheck = false;
    /**
     * Set by validationForSeeDoctorScreenAndBrandNotBlank to the COL2 of the first brand that
     * failed its check, and cleared at the start of each of its calls.
     */
    String seeDocCountBrandName = "";

    /**
     * Created and registered in onCreateView, released in onDestroy.
     */
    BroadcastReceiver notifiyDocCount;



    /**
     * Used when the system re-creates the fragment. No constructor argument is set then; only what
     * onSaveInstanceState stored comes back, and the SKU master is not loaded.
     */
    public FragmentRCPA() {

    }

    /**
     * Lint's ValidFragment check is suppressed because the arguments are passed through this
     * constructor rather than a Bundle.
     */
    @SuppressLint("ValidFragment")
    public FragmentRCPA(Context context, TBACTIVITY tbActivity,
                        boolean isAutoPopulate, String pType, String pCode, String ulUpFlag, int maxAllowedDigit, String moduleId) {
        this.context = context;
        this.tbactivity = tbActivity;
        this.isAutoPopulate = isAutoPopulate;
        this.pType = pType;
        this.pCode = pCode;
        this.ulUpFlag = ulUpFlag;
        this.maxAllowedDigit = maxAllowedDigit;
        this.moduleId = moduleId;
        // Database and helper come first: fillBrandListForRCPA queries through dbHandler, which
        // initObjects sets.
        sqLiteDatabase = DatabaseOpenHelper.getInstance(context);
        initObjects();
        fillBrandListForRCPA();
        // Read again in onCreateView, so the view uses whatever LocalModel holds at that point.
        detailedBrands = LocalModel.getInstance(context).getDetailedBrands();



    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved fields are restored before super.onCreate, so they are in place when onCreateView
        // builds the screen.
        reInitializeObjects(savedInstanceState);
        super.onCreate(savedInstanceState);

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.cust_reporting_rcpa,
                container, false);
        // A fragment re-created without saved state reaches here with no dbHandler, because
        // reInitializeObjects only calls initObjects for a non-null bundle.
        if (dbHandler == null) {
            initObjects();
        }
        initRCPAScreenData(view, tbactivity, isAutoPopulate);


        // Receives a see-doctor count for one brand through the extras SKUCODE and DCOCOUNT and
        // applies it through updateSeeDocCount. Missing extras are ignored and exceptions are only
        // printed.
        IntentFilter intentFilter = new IntentFilter("NOTIFIYSEEDOCCOUNT");
        notifiyDocCount = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals("NOTIFIYSEEDOCCOUNT")) {
                    try {
                        Bundle extras = intent.getExtras();
                        if (extras != null) {
                            String skucode = extras.getString("SKUCODE");
                            String docCount = extras.getString("DCOCOUNT");
                            updateSeeDocCount(skucode, docCount);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        };
        // Registered on the host activity each time the view is created.
        getActivity().registerReceiver(notifiyDocCount, intentFilter);

        detailedBrands = LocalModel.getInstance(context).getDetailedBrands();
        // With detailed brands, each is merged in by refreshList, which rebuilds the adapter once
        // per brand. Otherwise the list is built once, with isForceFully true.
        if (detailedBrands != null && detailedBrands.size() > 0) {
            for (final TBBRAND tbBrand : detailedBrands) {
                refreshList(tbBrand);
            }
        } else {
            addToFilteredBrandsMap(SIOBrandsListForRCPA, isAutoPopulate,true);
        }
        // Needs RCPA_CamNotificationCount, so it must run after initRCPAScreenData.
        getPhotoSignatureFromTBTMPSGP("111", TOTActivity.transactionID);
        // Loads the rules here so getPhotoCountFuntion below has field 7 to read.
        if (mandatoryArraylist != null && mandatoryArraylist.size() == 0) {
            mandatoryArraylist = dbHandler.getMandatoryValidationFields("108", moduleId,pType, "111", ulUpFlag,getActivity());
        }
         getPhotoCountFuntion();

        return view;
    }

    /**
     * Falls back to the host activity when no context was passed, as after re-creation through the
     * empty constructor. rcpaDataModelList is replaced with a new empty list on each call.
     */
    private void initObjects() {
        if (context == null) {
            context = getActivity();
        }
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        dbData = new DBData(context);
        rcpaDataModelList = new ArrayList<>();
    }

    /**
     * Finds the views, sets translated labels and a vertical list with spacing. It wires the SKU
     * picker button, and shows the signature and camera controls only as the activity's flags
     * allow.
     */
    private void initRCPAScreenData(View view, TBACTIVITY tbActivity, boolean isAutoPopulate) {
        lblAddCompetitor = (TextView) view.findViewById(R.id.lblAddCompetitor);
        TextView add_sio_button = (TextView) view.findViewById(R.id.add_sio_button);
        spnBrandListTV = (TextView) view.findViewById(R.id.spnBrandList);
        listViewSelectedBrands = (RecyclerView) view.findViewById(R.id.listViewSelectedBrands);

        add_sio_button.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.add_sku)));
        spnBrandListTV.setText(Utility.getMultiliguialText(context, "Select Brand"));
        lblAddCompetitor.setText("+ " + Utility.getMultiliguialText(context, "ADD COMPETITOR BRANDCODE"));
        listViewSelectedBrands.setItemAnimator(new DefaultItemAnimator());
        listViewSelectedBrands.setHasFixedSize(true);
        RecyclerView.LayoutManager gridLayoutManager2 = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        listViewSelectedBrands.setLayoutManager(gridLayoutManager2);
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(context, R.dimen.padding_5dp, false);
        listViewSelectedBrands.addItemDecoration(itemDecoration);

        add_sio_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ArrayList<>();
                // Works on a shallow clone so getSioBrandList can remove entries without shrinking
                // the SKU master itself.
                ArrayList<SIO> sioBrandList = (ArrayList<SIO>) SIOBrandsListForRCPA.clone();
                sioBrandList = getSioBrandList(sioBrandList);
                dialogTag = 111;
                // Request code and dialogTag are both 111. Because startActivityForResult is
                // called on the host activity, the result arrives there rather than in this
                // fragment.
                Intent intent = new Intent(context, SIOBrandSelectAct.class);
                intent.putExtra("RCPALIST", sioBrandList);
                intent.putExtra("dialogTag", dialogTag);
                intent.putExtra("title", "Select SKU");
                ((Activity) context).startActivityForResult(intent, 111);

            }
        });
        // Signature button, badge and camera frame all start hidden; the blocks below show them
        // only when the matching activity flag is "1".
        view.findViewById(R.id.button_signature).setVisibility(View.GONE);
        view.findViewById(R.id.rcpa_camera_notification_count).setVisibility(View.GONE);
        FrameLayout cameraFrameLayout=(FrameLayout)view.findViewById(R.id.rcpa_camera_frame_layout);
        cameraFrameLayout.setVisibility(View.GONE);
        RCPA_CamNotificationCount = (TextView) view.findViewById(R.id.rcpa_camera_notification_count);
        // The signature button appears only when the activity's signature flag, trimmed, is "1".
        if (tbactivity != null && tbactivity.getSIGNATURE_FLG() != null && tbactivity.getSIGNATURE_FLG().trim().equals("1")) {
            TextView button_signature = (TextView) view.findViewById(R.id.button_signature);
            button_signature.setVisibility(View.VISIBLE);
            button_signature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        // With photo flag "1" the camera frame shows. The badge stays INVISIBLE until
        // getPhotoSignatureFromTBTMPSGP or updateImageCount gives it a count.
        if (tbactivity.getPHOTO_FLG() != null) {
            if (tbactivity.getPHOTO_FLG().trim().equals("1")) {
                cameraFrameLayout.setVisibility(View.VISIBLE);
                RCPA_CamNotificationCount.setVisibility(View.INVISIBLE);
                cameraFrameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Photos need at least one listed brand. The required and maximum counts
                        // are then re-read from the field 12 rule, overwriting the field 7 values;
                        // blank values count as 0, and with no field 12 row the earlier values
                        // stay.
                        if (filteredBrandListForListview != null && filteredBrandListForListview.size() > 0) {
                            String WhereClauseBrand = "SCREENID = '108' AND MODULEID = '" + moduleId + "' AND PTYPE = '" + pType + "'AND ACTIVITYCODE = '111' AND PARTYSUBTYPE = '" + ulUpFlag + "' AND FIELDID = '12'";
                            ArrayList<HashMap<String, String>> mandatoryList = dbHandler.getQueryResultInArrayListwhereClause("TBFIELDCONFIG", WhereClauseBrand);
                            if (mandatoryList.size() > 0) {
                                mandatoryImage = mandatoryList.get(0).get("MANDATORY") != null && !mandatoryList.get(0).get("MANDATORY").equalsIgnoreCase("") ? Integer.parseInt(mandatoryList.get(0).get("MANDATORY")) : 0;
                                mandatoryMaxImageCount = mandatoryList.get(0).get("MANDATORY_COUNT") != null && !mandatoryList.get(0).get("MANDATORY_COUNT").equalsIgnoreCase("") ? Integer.parseInt(mandatoryList.get(0).get("MANDATORY_COUNT")) : 0;

                            }
                            // The photos are identified by transaction, screen 108 and activity
                            // code 111, with EntryNo and PCODE sent empty. The result for request
                            // 401 goes to the host activity.
                            Intent photo_intent = new Intent(context, TakePictureActivity.class);
                            photo_intent.putExtra("TXNID", TOTActivity.transactionID);
                            photo_intent.putExtra("SCREENID", "108");
                            photo_intent.putExtra("ACTCODE", "111");
                            photo_intent.putExtra("isAutoPopulate", isAutoPopulate);
                            photo_intent.putExtra("EntryNo", "");
                            photo_intent.putExtra("iscampAction", false);
                            photo_intent.putExtra("MandatoryImageCount", mandatoryImage);
                            photo_intent.putExtra("MandatoryMaxImageCount", mandatoryMaxImageCount);
                            photo_intent.putExtra("isSingleImageVisible", false);
                            photo_intent.putExtra("PCODE", "");
                            ((Activity) context).startActivityForResult(photo_intent, 401);
                        } else {
                            // Shown instead of the camera when no brand is listed.
                            Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please add atleast 1 SKU(s)"), SweetAlertDialog.WARNING_TYPE);
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns the SKUs the picker may offer: first it drops every entry with ADD_TO_MASTER "0".
     * remove(i--) keeps the index on the element that slid into place: [A "0", B "1", C "0"]
     * removes A, rechecks index 0 and keeps B, then removes C, leaving [B].
     */
    private ArrayList<SIO> getSioBrandList(ArrayList<SIO> sioBrandsListForRCPA) {
        for (int i = 0; i < sioBrandsListForRCPA.size(); i++) {
            if (sioBrandsListForRCPA.get(i).getADD_TO_MASTER().equals("0"))
                sioBrandsListForRCPA.remove(i--);
        }
        // Then drops SKUs whose brand code equals a listed COL3; for each listed brand only the
        // first matching SKU is removed.
        if (filteredBrandListForListview != null && filteredBrandListForListview.size() > 0) {
            for (int j = 0; j < filteredBrandListForListview.size(); j++) {
                for (int i = 0; i < sioBrandsListForRCPA.size(); i++) {
                    if (sioBrandsListForRCPA.get(i).getBrandCode().equals(filteredBrandListForListview.get(j).get("COL3"))) {
                        sioBrandsListForRCPA.remove(i);
                        break;
                    }
                }
            }
        }
        return sioBrandsListForRCPA;
    }

    /**
     * Marks each returned SKU checked in the master, matching by brand code and stopping at the
     * first match, then rebuilds the list. A null SIO list does nothing, and exceptions are only
     * printed.
     */
    @Override
    public void doneBtnClicked(ArrayList<TBBRAND> selectedBrandsArray, ArrayList<SIO> sioSelectedBrandsArray) {
        if (sioSelectedBrandsArray != null) {
            try {
                for (SIO sio : sioSelectedBrandsArray) {
                    for (int i = 0; i < SIOBrandsListForRCPA.size(); i++) {
                        if (sio.getBrandCode().equals(SIOBrandsListForRCPA.get(i).getBrandCode())) {
                            SIOBrandsListForRCPA.get(i).setChecked(true);
                            break;
                        }
                    }
                }
                // Brands already shown keep their maps and entered quantities, because only
                // checked SKUs not yet listed are added.
                addToFilteredBrandsMap(SIOBrandsListForRCPA,isAutoPopulate,false);
            } catch (Exception ex) {
                ex.printStackTrace();

            }
        }
    }

    /**
     * Reads back the keys written by onSaveInstanceState, with ulUpFlag stored under "ulFlag". A
     * null bundle changes nothing and leaves initObjects to onCreateView.
     */
    private void reInitializeObjects(Bundle inState) {
        if (inState != null) {
            if (inState.containsKey("isAutoPopulate")) {
                isAutoPopulate = inState.getBoolean("isAutoPopulate");
            }
            if (inState.containsKey("pCode")) {
                pCode = inState.getString("pCode");
            }
            if (inState.containsKey("tbactivity")) {
                tbactivity =(TBACTIVITY) inState.getSerializable("tbactivity");
            }
            if (inState.containsKey("pType")) {
                pType = inState.getString("pType");
            }
            if (inState.containsKey("ulFlag")) {
                ulUpFlag = inState.getString("ulFlag");
            }
            initObjects();
        }
    }

    /**
     * Loads the SKU master: distinct TBBRAND rows with COL12 '111', ordered by trimmed COL2
     * ignoring case. Only the argument constructor calls it, after initObjects has set dbHandler.
     */
    private void fillBrandListForRCPA() {
        String query = "SELECT DISTINCT TBBRAND.COL3, TBBRAND.COL2,TBBRAND.COL13,TBBRAND.COL14 " +
                "FROM TBBRAND " +
                "WHERE TBBRAND.COL12='111' " +
                "ORDER BY TRIM(COL2) COLLATE NOCASE;";

        Cursor cursor = dbHandler.getCusrsor(query);
        // The count is checked first because the do-while reads the first row before testing
        // moveToNext.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                SIO sio = new SIO();
                sio.setBrandCode(cursor.getString(cursor.getColumnIndex("COL3")));
                sio.setBrandName(cursor.getString(cursor.getColumnIndex("COL2")));
                sio.setSkuCode(cursor.getString(cursor.getColumnIndex("COL13")));
                sio.setSkuName(cursor.getString(cursor.getColumnIndex("COL14")));
                SIOBrandsListForRCPA.add(sio);
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) cursor.close();
    }

    /**
     * Rebuilds the list and installs a new adapter. In auto-populate mode it first turns saved
     * TXNRCPA rows of this transaction into brand maps with their competitor entries and
     * see-doctor sums, then copies saved detail rows into TBTMPRCPADTL, then adds checked SKUs.
     * isFullView ends true only when a saved brand had a non-empty code.
     */
    private void addToFilteredBrandsMap(ArrayList<SIO> sioSelectedArray, boolean isAutoPopulate, boolean isForceFully) {
        ArrayList<HashMap<String, Object>> changedList = new ArrayList<>();
        String query;
        boolean isFullView=false;

        // Own-brand rows are those with an empty COMP_CODE. GROUP BY BRANDCODE yields one row per
        // brand code, so each saved brand gives one OwnBrandQuantity.
        if (isAutoPopulate) {
            query = "SELECT DISTINCT TXNRCPA.*, TBBRAND.COL2 AS BRANDNAME ,TBBRAND.COL14 AS MAINBRANDNAME  " +
                    "FROM TXNRCPA INNER JOIN TBBRAND ON TXNRCPA.BRANDCODE == TBBRAND.COL3 " +
                    "WHERE TXNID='" + TOTActivity.transactionID + "' " +
                    "AND COMP_CODE == '' AND TBBRAND.COL12='111' " +
                    "GROUP BY BRANDCODE " +
                    "ORDER BY ENTRYNO ASC;";

            ArrayList<HashMap<String, String>> brandList = dbHandler.getQueryResultInArrayList(query);
            if (brandList != null && brandList.size() > 0) {
                for (int i = 0; i < brandList.size(); i++) {

                    HashMap<String, Object> filteredBrandMap = new HashMap<>();
                    filteredBrandMap.put("PTYPE", pType);
                    filteredBrandMap.put("CHECKED", true);
                    // Maps built from saved rows carry CHECKED and AUTOPOPULATE true and keep
                    // their own-brand quantity for addOwnBrandToCompititorList.
                    filteredBrandMap.put("AUTOPOPULATE", true);
                    filteredBrandMap.put("COL3", brandList.get(i).get("BRANDCODE"));
                    filteredBrandMap.put("COL13", brandList.get(i).get("SKUCODE"));
                    filteredBrandMap.put("COL2", brandList.get(i).get("BRANDNAME"));
                    filteredBrandMap.put("COL14", brandList.get(i).get("MAINBRANDNAME"));
                    filteredBrandMap.put("OwnBrandQuantity", brandList.get(i).get("QUANTITY"));


                    // Competitor entries whose COMP_CODE has a TBCMPBRAND row, named from
                    // CMP_BRANDNAME, with the saved quantity.
                    String compQuery = "SELECT DISTINCT TXNRCPA.*, TBCMPBRAND.CMP_BRANDNAME AS CMP_BRANDNAME " +
                            "FROM TXNRCPA INNER JOIN TBCMPBRAND ON TXNRCPA.COMP_CODE == TBCMPBRAND.CMP_BRANDCODE " +
                            "WHERE TXNID='" + TOTActivity.transactionID + "' AND " +
                            "TXNRCPA.BRANDCODE='" + brandList.get(i).get("BRANDCODE") + "' " +
                            "AND TXNRCPA.COMP_CODE != ''";
                    ArrayList<HashMap<String, Object>> compList = new ArrayList<>();
                    ArrayList<HashMap<String, String>> compBrandList = dbHandler.getQueryResultInArrayList(compQuery);
                    if (compBrandList != null && compBrandList.size() > 0) {
                        for (int k = 0; k < compBrandList.size(); k++) {
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("BrandName", brandList.get(i).get("BRANDNAME"));
                            hashMap.put("BrandCode", brandList.get(i).get("BRANDCODE"));
                            hashMap.put("SkuCode", brandList.get(i).get("SKUCODE"));
                            hashMap.put("CompetitorBrandCode", compBrandList.get(k).get("COMP_CODE"));
                            hashMap.put("CompetitorBrandName", compBrandList.get(k).get("CMP_BRANDNAME"));
                            hashMap.put("UlBrandName", compBrandList.get(k).get("UL_BRNDNAME"));
                            hashMap.put("UlSkuName", compBrandList.get(k).get("UL_SKUNAME"));
                            hashMap.put("UlCompanyName", compBrandList.get(k).get("UL_CMPNAME"));
                            hashMap.put("Qty", compBrandList.get(k).get("QUANTITY"));
                            hashMap.put("AutoPopulate", true);
                            compList.add(hashMap);
                        }
                    }

                    if (compList.size() > 0) {
                        if (filteredBrandMap.containsKey("CompArray")) {
                            ArrayList<HashMap<String, Object>> filterArrayList = (ArrayList) filteredBrandMap.get("CompArray");
                            filterArrayList.addAll(compList);
                        } else {
                            filteredBrandMap.put("CompArray", compList);
                        }
                    }

                    // Entries whose COMP_CODE starts with "-" take their name from UL_SKUNAME
                    // instead of TBCMPBRAND. They are appended after the catalogue competitors.
                    String ownCompQuery = "SELECT DISTINCT TXNRCPA .*, UL_SKUNAME AS CMP_BRANDNAME FROM TXNRCPA WHERE TXNID='" + TOTActivity.transactionID + "' AND TXNRCPA.BRANDCODE='" + brandList.get(i).get("BRANDCODE") + "' AND TXNRCPA.COMP_CODE LIKE '-%';";

                    ArrayList<HashMap<String, String>> ownCompBrandList = dbHandler.getQueryResultInArrayList(ownCompQuery);

                    ArrayList<HashMap<String, Object>> ownCompList = new ArrayList<>();
                    if (ownCompBrandList != null && ownCompBrandList.size() > 0) {
                        for (int k = 0; k < ownCompBrandList.size(); k++) {
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("BrandName", brandList.get(i).get("BRANDNAME"));
                            hashMap.put("BrandCode", brandList.get(i).get("BRANDCODE"));
                            hashMap.put("SkuCode", brandList.get(i).get("SKUCODE"));
                            hashMap.put("CompetitorBrandCode", ownCompBrandList.get(k).get("COMP_CODE"));
                            hashMap.put("CompetitorBrandName", ownCompBrandList.get(k).get("CMP_BRANDNAME"));
                            hashMap.put("UlBrandName", ownCompBrandList.get(k).get("UL_BRNDNAME"));
                            hashMap.put("UlSkuName", ownCompBrandList.get(k).get("UL_SKUNAME"));
                            hashMap.put("UlCompanyName", ownCompBrandList.get(k).get("UL_CMPNAME"));
                            hashMap.put("Qty", ownCompBrandList.get(k).get("QUANTITY"));
                            hashMap.put("AutoPopulate", true);
                            ownCompList.add(hashMap);
                        }
                    }
                    if (ownCompList.size() > 0) {
                        if (filteredBrandMap.containsKey("CompArray")) {
                            ArrayList<HashMap<String, Object>> filterArrayList = (ArrayList) filteredBrandMap.get("CompArray");
                            filterArrayList.addAll(ownCompList);
                        } else {
                            filteredBrandMap.put("CompArray", ownCompList);
                        }
                    }

                    // A brand with a code has its see-doctor count written to TXNRCPADTL. It joins
                    // the list only if no map with that COL3 is there yet, but isFullView turns
                    // true either way.
                    if (filteredBrandMap.get("COL3") != null && !filteredBrandMap.get("COL3").equals("")) {
                        dbHandler.updateSeeDoctorCountHashMap("TXNRCPADTL", filteredBrandMap);
                        if (!isBrandAlreadyExist(filteredBrandMap.get("COL3").toString())) {
                            filteredBrandListForListview.add(filteredBrandMap);
                        }
                        isFullView=true;
                    }

                    // Puts the own-brand entry first in CompArray, which also guarantees CompArray
                    // exists for the loop below.
                    addOwnBrandToCompititorList(filteredBrandMap);
                     // Sums this brand's saved TXNRCPADTL quantities per COMP_CODE. The first row
                     // for a code is stored as is, and later rows add to it with blanks counting
                     // as 0: (C1,"3"), (C1,"2"), (C2,"") give C1 "5" and C2 "". The own-brand
                     // entry's empty CompetitorBrandCode matches rows with an empty comp_code.
                     ArrayList<HashMap<String, String>> temp=dbHandler.getQueryResultInArrayList("select brandcode,quantity,comp_code from txnrcpadtl where TXNID='"+TOTActivity.transactionID+"' AND brandcode = '"+brandList.get(i).get("BRANDCODE")+"'");
                    HashMap<String, String>hashSeeDoc=new HashMap<>();
                    for (HashMap<String,String> brandcodtQtyHashmap:temp){
                        if (hashSeeDoc.containsKey(brandcodtQtyHashmap.get("COMP_CODE"))){
                            hashSeeDoc.put(brandcodtQtyHashmap.get("COMP_CODE"),""+(Integer.parseInt(hashSeeDoc.get(brandcodtQtyHashmap.get("COMP_CODE")).equalsIgnoreCase("")?"0":hashSeeDoc.get(brandcodtQtyHashmap.get("COMP_CODE")))+Integer.parseInt(brandcodtQtyHashmap.get("QUANTITY").equalsIgnoreCase("")?"0":brandcodtQtyHashmap.get("QUANTITY"))));
                        }else
                            hashSeeDoc.put(brandcodtQtyHashmap.get("COMP_CODE"),brandcodtQtyHashmap.get("QUANTITY"));

                    }

                    // Copies each sum into the entry with the same CompetitorBrandCode as
                    // SeeDocQty, which field 13 of isFormValidate compares with Qty.
                    for (int k=0;k<((ArrayList)filteredBrandMap.get("CompArray")).size();k++){
                        if (hashSeeDoc.containsKey(((HashMap)((ArrayList)filteredBrandMap.get("CompArray")).get(k)).get("CompetitorBrandCode"))){
                            ((HashMap)((ArrayList)filteredBrandMap.get("CompArray")).get(k)).put("SeeDocQty",hashSeeDoc.get(((HashMap)((ArrayList)filteredBrandMap.get("CompArray")).get(k)).get("CompetitorBrandCode")));
                        }
                    }

                    changedList.add(i, filteredBrandMap);
                }
            }

            // Copies saved detail rows into the temp table before picked SKUs are added; brands
            // that already have temp rows are left as they are.
            insertIntoTBTMPRCPADTL();
            addSelectedBrandsToRCPA(sioSelectedArray, isForceFully, isFullView);
        } else {
            // Without auto-populate nothing saved is read and isFullView stays false; only checked
            // SKUs are added.
            addSelectedBrandsToRCPA(sioSelectedArray, isForceFully, false);
        }

        // Both branches make a new adapter over the list. The full-view branch first writes each
        // listed brand's see-doctor count to TBTMPRCPADTL.
        if (isFullView) {
            if (filteredBrandListForListview.size() > 0) {
                for (int i = 0; i < filteredBrandListForListview.size(); i++) {
                    HashMap<String, Object> filteredBrandMap = filteredBrandListForListview.get(i);
                    dbHandler.updateSeeDoctorCountHashMap("TBTMPRCPADTL", filteredBrandMap);
                }
            }
            adapterRCPAListView = new RCPACustomListViewAdapterNew(context, filteredBrandListForListview, (ShowPopUpCallbackNew) context, isAutoPopulate, maxAllowedDigit);
            listViewSelectedBrands.setAdapter(adapterRCPAListView);
        } else {
            adapterRCPAListView = new RCPACustomListViewAdapterNew(context, filteredBrandListForListview, (ShowPopUpCallbackNew) context, isAutoPopulate, maxAllowedDigit);
            listViewSelectedBrands.setAdapter(adapterRCPAListView);
        }

    }

    /**
     * Adds each checked SKU that is not yet listed. It is looked up in TBBRAND by SKU code when
     * ADD_TO_MASTER is "0" (entries refreshList appended) and by brand code otherwise. New maps
     * start with SeeDoctorCount "0", TBCMPBRAND competitors with blank Qty, and the own-brand
     * entry. Returns true when a map was added or isFullView was passed in true.
     */
    private boolean addSelectedBrandsToRCPA(ArrayList<SIO> sioSelectedArray, boolean isForceFully, boolean isFullView) {

        for (int i = 0; i < sioSelectedArray.size(); i++) {
            if (!isBrandAlreadyExist(sioSelectedArray.get(i).getBrandCode())) {
                HashMap<String, Object> filteredBrandMap;
                String query = "";
                String[] arr = null;
                if (sioSelectedArray.get(i).isChecked()) {
                    // Snapshot of listed codes taken before this SKU's rows are added. Listed B1
                    // and B2 give "B1,B2,", which split turns into [B1, B2] by dropping the
                    // trailing empty string; an empty list gives [""].
                    StringBuilder wheresClause = new StringBuilder();
                    for (int k = 0; k < filteredBrandListForListview.size(); k++) {
                        wheresClause.append(filteredBrandListForListview.get(k).get("COL3").toString() + ",");
                    }
                    String commaSeparetaedStr = wheresClause.toString();
                    arr = commaSeparetaedStr.split(",");
                    if (arr!=null && !Arrays.asList(arr).contains(sioSelectedArray.get(i).getBrandCode())) {
                        if (sioSelectedArray.get(i).getADD_TO_MASTER().equals("0")) {
                            query = "SELECT DISTINCT TBBRAND.COL3, TBBRAND.COL2,TBBRAND.COL13,TBBRAND.COL14 " +
                                    "FROM TBBRAND " +
                                    "WHERE TBBRAND.COL12='111' AND COL13='" + sioSelectedArray.get(i).getSkuCode() + "';";
                        } else {
                            query = "SELECT DISTINCT TBBRAND.COL3, TBBRAND.COL2,TBBRAND.COL13,TBBRAND.COL14 " +
                                    "FROM TBBRAND " +
                                    "WHERE TBBRAND.COL12='111' AND COL3='" + sioSelectedArray.get(i).getBrandCode() + "';";
                        }
                    }
                }

                if (!query.equals("")) {
                    ArrayList<HashMap<String, String>> brandList = dbHandler.getQueryResultInArrayList(query);
                    for (int j = 0; j < brandList.size(); j++) {
                        filteredBrandMap = new HashMap<>();
                        filteredBrandMap.put("COL3", brandList.get(j).get("COL3"));
                        filteredBrandMap.put("COL2", brandList.get(j).get("COL2"));
                        filteredBrandMap.put("COL13", brandList.get(j).get("COL13"));
                        filteredBrandMap.put("COL14", brandList.get(j).get("COL14"));
                        filteredBrandMap.put("SeeDoctorCount", "0");
                        filteredBrandMap.put("PTYPE", pType);
                        // Tested against the snapshot with the TBBRAND row's own COL3. A row whose
                        // code was already listed is not shown, yet still gets an own-brand entry
                        // below.
                        if (!Arrays.asList(arr).contains(filteredBrandMap.get("COL3").toString())) {
                            filteredBrandListForListview.add(filteredBrandMap);
                            ArrayList<HashMap<String, Object>> compList = new ArrayList<>();
                            String competitorQuery = "select * from TBCMPBRAND where brandcode='" + filteredBrandMap.get("COL3").toString() + "'";
                            ArrayList<HashMap<String, String>> compBrandList = dbHandler.getQueryResultInArrayList(competitorQuery);
                            for (int k = 0; k < compBrandList.size(); k++) {
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("BrandName", compBrandList.get(k).get("BRANDNAME"));
                                hashMap.put("BrandCode", compBrandList.get(k).get("BRANDCODE"));
                                hashMap.put("CompetitorBrandCode", compBrandList.get(k).get("CMP_BRANDCODE"));
                                hashMap.put("CompetitorBrandName", compBrandList.get(k).get("CMP_BRANDNAME"));
                                hashMap.put("Qty", "");
                                compList.add(hashMap);
                                // Set on the map just appended, the last list element. With no
                                // competitor rows it stays unset until addOwnBrandToCompititorList
                                // creates it.
                                filteredBrandListForListview.get(filteredBrandListForListview.size() - 1).put("CompArray", compList);
                            }
                            isFullView = true;
                        }
                        addOwnBrandToCompititorList(filteredBrandMap);
                    }
                }
            }
        }
        return isFullView;
    }

    /**
     * Compares ignoring case, so "b1" counts as present when "B1" is listed.
     */
    private boolean isBrandAlreadyExist(String brandCode) {
        for (int i = 0; i < filteredBrandListForListview.size(); i++) {
            if (filteredBrandListForListview.get(i).get("COL3").toString().equalsIgnoreCase(brandCode))
                return true;
        }
        return false;
    }

    /**
     * Calls setValuesFromDB for the brand only when TBTMPRCPADTL already has a row for this
     * transaction and its brand code.
     */
    private void fillRCPADataModelList(TBBRAND tbBrand) {
        String where = "SELECT TXNID FROM TBTMPRCPADTL where TXNID='" + TOTActivity.transactionID + "' AND BRANDCODE='" + tbBrand.getCOL3() + "';";
        boolean dbbackValue = dbHandler.ifValuePresentInDB(where);
        if (dbbackValue) {
            setValuesFromDB(tbBrand);
        }
    }

    /**
     * Returns false when the entries were not written; their photos and count are then left as
     * they are.
     */
    public boolean saveRCPAData(CommonDataSave commonDataSave) {
        try {
            adapterRCPAListView.notifyDataSetChanged();
            // Each CompArray entry of each listed brand, own-brand entries included, becomes one
            // TXNRCPA row, all sent in one multi-row INSERT.
            String insertQuery = "INSERT INTO TXNRCPA " +
                    "('TXNID'," +
                    " 'ENTRYNO'," +
                    "'BRANDCODE'," +
                    "'SKUCODE'," +
                    " 'COMP_CODE'," +
                    "'QUANTITY'," +
                    "'UL_SKUNAME'," +
                    " 'UL_BRNDNAME'," +
                    "'UL_CMPNAME'," +
                    "'SYNCFLAG'," +
                    "'DATETIME'," +
                    "'LAT'," +
                    "'LNG'," +
                    "'DRAFT'," +
                    "'KEY_COL'," +
                    "'OPRTN') Values ";
            // With no listed brands nothing is inserted, yet photos and the count row are still
            // handled and true is returned.
            if (filteredBrandListForListview != null && filteredBrandListForListview.size() > 0) {
                int entryCount = 0;
                // keyCol is the current time to the millisecond. ENTRYNO and KEY_COL are keyCol
                // plus a running counter plus the entry index, and the counter rises once per
                // brand and once per entry. With keyCol K, a brand with two entries gives K10 and
                // K21, and the next brand's first entry gives K40.
                String keyCol = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
                for (HashMap<String, Object> map : filteredBrandListForListview) {
                    entryCount++;
                    for (int i = 0; i < ((ArrayList) map.get("CompArray")).size(); i++) {
                        String entryNo = keyCol + entryCount++;
                        String ulSkuName = "", compBrandName = "", ulCompName = "";
                        // Only codes containing "-" carry their own names; catalogue competitors
                        // and the own-brand entry leave these three columns blank.
                        if (((HashMap) ((ArrayList) map.get("CompArray")).get(i)).get("CompetitorBrandCode").toString().contains("-")) {
                            // user-entered names; quotes are doubled for the SQL literal
                            ulSkuName = ((HashMap) ((ArrayList) map.get("CompArray")).get(i)).get("UlSkuName").toString().replace("'", "''");
                            compBrandName = ((HashMap) ((ArrayList) map.get("CompArray")).get(i)).get("CompetitorBrandName").toString().replace("'", "''");
                            ulCompName = ((HashMap) ((ArrayList) map.get("CompArray")).get(i)).get("UlCompanyName").toString().replace("'", "''");

                        }
                        // Each value set writes SYNCFLAG "0" and OPRTN "N", with date, location
                        // and draft taken from commonDataSave.
                        String valueSet = "('" + TOTActivity.transactionID + "','"
                                + entryNo + i + "','"
                                + map.get("COL3") + "','"
                                + map.get("COL13") + "','"
                                + ((HashMap) ((ArrayList) map.get("CompArray")).get(i)).get("CompetitorBrandCode") + "','"
                                + ((HashMap) ((ArrayList) map.get("CompArray")).get(i)).get("Qty") + "','"
                                + ulSkuName + "','"
                                + compBrandName + "','"
                                + ulCompName + "','"
                                + "0" + "','"
                                + commonDataSave.getDateTime() + "','"
                                + commonDataSave.getLattitude() + "','"
                                + commonDataSave.getLongitude() + "','"
                                + commonDataSave.getDraftValue() + "','"
                                + entryNo + i + "','"
                                + "N"
                                + "'),";
                        insertQuery += valueSet;
                    }
                }
                // Removes the comma after the last value set.
                String query = insertQuery.substring(0, insertQuery.length() - 1);
                if (!dbHandler.ExecuteQuery(query))
                    return false;
            }

            /*
            Get Photo sign value from TBTMPSGP
             */
            savePhotoSignatureData(commonDataSave);
            // Only a draft value of "2" with the count flag on adds a TXNCOUNT row, counting this
            // transaction's TXNRCPA rows that have a non-empty QUANTITY.
            if (commonDataSave.getTxnCountFlagEnable() == 1) {
                if (commonDataSave.getDraftValue().equalsIgnoreCase("2")) {

                    dbHandler.ExecuteQuery("INSERT INTO TXNCOUNT(TXNID,TXNTABLE,RECCOUNT) VALUES('" + TOTActivity.transactionID + "','TXNRCPA',(SELECT COUNT(*) FROM TXNRCPA WHERE QUANTITY !='' AND TXNID = '" + TOTActivity.transactionID + "'))");
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return true;

    }

    /** Returns false when the detail rows were not written. */
    public boolean saveRCPADetailsData(CommonDataSave commonDataSave) {
        try {

            // Old rows are deleted first, so the copy from TBTMPRCPADTL fully replaces this
            // transaction's detail rows.
            String deleteQuery = "DELETE FROM TXNRCPADTL WHERE TXNID='" + TOTActivity.transactionID + "'";
            dbHandler.ExecuteQuery(deleteQuery);

            if (!insertIntoTXNRCPADTL())
                return false;

            // Every copied row then takes the draft value of this save, whatever the temp row
            // held.
            String updateShippedFinalDraft = "Update TXNRCPADTL set DRAFT='" + commonDataSave.getDraftValue() + "' where TXNID='" + TOTActivity.transactionID + "';";
            dbHandler.ExecuteQuery(updateShippedFinalDraft);
            // As in saveRCPAData: a final draft "2" with the flag on records how many detail rows
            // have a quantity.
            if (commonDataSave.getTxnCountFlagEnable() == 1) {
                if (commonDataSave.getDraftValue().equalsIgnoreCase("2")) {
                    dbHandler.ExecuteQuery("INSERT INTO TXNCOUNT(TXNID,TXNTABLE,RECCOUNT) VALUES('" + TOTActivity.transactionID + "','TXNRCPADTL',(SELECT COUNT(*) FROM TXNRCPADTL WHERE QUANTITY !='' AND TXNID = '" + TOTActivity.transactionID + "'))");
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return true;


    }


    /**
     * Merges one detailed brand into the list. If TBBRAND has no COL12 '111' row with its COL13,
     * the list is rebuilt unchanged. Otherwise the first master entry with the same brand code is
     * checked. When there is none, a checked SIO with ADD_TO_MASTER "0" is appended, so
     * addSelectedBrandsToRCPA looks it up by SKU code. Each call rebuilds the adapter.
     */
    public void refreshList(final TBBRAND tbBrand) {
        boolean isBrandFound = false;
        String query = "SELECT DISTINCT TBBRAND.COL3, TBBRAND.COL2,TBBRAND.COL13,TBBRAND.COL14 " +
                "FROM TBBRAND " +
                "WHERE TBBRAND.COL12='111' AND COL13='" + tbBrand.getCOL13() + "';";
        ArrayList<HashMap<String, String>> brandList = dbHandler.getQueryResultInArrayList(query);
        if (brandList.size() == 0) {
            addToFilteredBrandsMap(SIOBrandsListForRCPA, isAutoPopulate, true);
            return;
        }

        for (int j = 0; j < SIOBrandsListForRCPA.size(); j++) {

            SIO tbsio = SIOBrandsListForRCPA.get(j);
            if (tbBrand.getCOL3().equals(tbsio.getBrandCode())) {
                SIOBrandsListForRCPA.get(j).setChecked(true);
                isBrandFound = true;
                break;
            }
        }
        if (!isBrandFound) {
            tbBrand.setChecked(true);
            SIO sio = new SIO();
            sio.setBrandCode(tbBrand.getCOL3());
            sio.setBrandName(tbBrand.getCOL2());
            sio.setSkuCode(tbBrand.getCOL13());
            sio.setSkuName(tbBrand.getCOL14());
            sio.setADD_TO_MASTER("0");
            sio.setChecked(true);
            SIOBrandsListForRCPA.add(sio);

        }
        addToFilteredBrandsMap(SIOBrandsListForRCPA, isAutoPopulate, true);
    }

    /**
     * Asks whether to keep a quantity below what was distributed. No puts the previous quantity
     * back into the model and the field; Yes writes the entry to TBTMPRCPADTL.
     * setCancelable(false) forces a choice.
     */
    private void showAlert(final RCPACompetitorModel sendobj, final EditText countTxt, final TBBRAND objTBBrand) {
        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText(Utility.getMultiliguialText(context, "Entered quantity is less than distributed quantity.Do you want to proceed and clear recent distribution ?"))
                .setCancelText(Utility.getMultiliguialText(context, "No"))
                .setConfirmText(Utility.getMultiliguialText(context, "Yes"))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sendobj.setQty(sendobj.getPreviousQty());
                        countTxt.setText(sendobj.getQty());
                        sDialog.cancel();

                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        dbHandler.UpdateEntryforbrandInTBTMPRCPADTL(sendobj, objTBBrand, TOTActivity.transactionID);
                        sDialog.cancel();
                    }
                })
                .show();
        pDialog.setCancelable(false);
    }

    /**
     * Puts the own-brand entry at the front of CompArray: an empty CompetitorBrandCode, the
     * translated "Own Brand" label, and OwnBrandQuantity when present. IsseeDoctorScreen becomes
     * "1" when any entry has a quantity. It is set to "0" only when CompArray had to be created
     * here, and is otherwise left as it was.
     */
    private void addOwnBrandToCompititorList(HashMap<String, Object> filteredMap) {
        HashMap<String, Object> ownBrands = new HashMap<>();
        ownBrands.put("BrandCode", filteredMap.get("COL3"));
        ownBrands.put("BrandName", filteredMap.get("COL2"));
        ownBrands.put("CompetitorBrandCode", "");
        ownBrands.put("CompetitorBrandName", Utility.getMultiliguialText(context, "Own Brand"));
        if (filteredMap.containsKey("OwnBrandQuantity")) {
            ownBrands.put("Qty",filteredMap.get("OwnBrandQuantity"));
        } else {
            ownBrands.put("Qty", "");
        }

        if (filteredMap.containsKey("CompArray")) {
            ((ArrayList) filteredMap.get("CompArray")).add(0,ownBrands);
        } else {
            ArrayList<HashMap<String, Object>> ownArray = new ArrayList<>();
            ownArray.add(ownBrands);
            filteredMap.put("CompArray", ownArray);
            filteredMap.put("IsseeDoctorScreen", "0");
        }
        if (filteredMap.containsKey("CompArray")) {
            ArrayList<HashMap<String, Object>> ownArray = (ArrayList) filteredMap.get("CompArray");
            // i counts blank quantities: entries "", "4", "" give 2, fewer than 3, so the brand is
            // marked "1".
            int i = 0;
            for (int k = 0; k < ownArray.size(); k++) {
                if (ownArray.get(k).get("Qty").toString().equalsIgnoreCase("")) i++;
            }
            if (i < ((ArrayList) filteredMap.get("CompArray")).size())
                filteredMap.put("IsseeDoctorScreen", "1");
        }
    }

    /**
     * Replaces the CompArray of the first brand whose COL3 equals the map's COL3 (case-sensitive,
     * unlike isBrandAlreadyExist), then refreshes the adapter with the whole list. With no match
     * the adapter is still refreshed.
     */
    public void refreshAdapter(HashMap<String, Object> hashMap) {
        try {
            for (int i = 0; i < filteredBrandListForListview.size(); i++) {
                if (filteredBrandListForListview.get(i).get("COL3").equals(hashMap.get("COL3"))) {
                    filteredBrandListForListview.get(i).put("CompArray", hashMap.get("CompArray"));
                    break;
                }
            }
            adapterRCPAListView.refreshList(filteredBrandListForListview);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // moduleId and maxAllowedDigit are never saved.
        outState.putBoolean("isAutoPopulate", isAutoPopulate);
        // pType and ulUpFlag are written with putSerializable; reInitializeObjects reads all three
        // strings back with getString.
        outState.putString("pCode", pCode);
        outState.putSerializable("tbactivity", tbactivity);
        outState.putSerializable("pType", pType);
        outState.putSerializable("ulFlag", ulUpFlag);
        super.onSaveInstanceState(outState);
    }

  /**
   * Checks the rules for screen 108 in list order and returns false at the first failure, setting
   * that rule's flag, count or SKUName for the getters; true means no rule failed. An exception
   * outside the field 7 block also gives false, with no flag set.
   */
  public boolean isFormValidate(){
        isMandatoryCount=false;
      isMandatoryDocCount=false;
      isMandatoryImageCount=false;
      checkRcpaCountValidation=false;
      isRcpaDoctorSeeForOneSku=false;
      checkRcpaBrandCountValidation=0;
        checkRcpaSkuCountValidation=0;
      isQuantityDistributionCheck=false;

        try {
        int totalQuantity = 0;
        // Loads the rules if onCreateView has not already done so.
        if (mandatoryArraylist != null && mandatoryArraylist.size() == 0) {
            mandatoryArraylist = dbHandler.getMandatoryValidationFields("108", moduleId,pType, "111", ulUpFlag,getActivity());
        }
        Log.d("RCPA", "isFormValidate: "+new Gson().toJson(mandatoryArraylist));
        if(mandatoryArraylist!=null && mandatoryArraylist.size()>0){
            for(TBFIELDCONFIG objTBFIELDCONFIG:mandatoryArraylist){
                    switch(objTBFIELDCONFIG.getFIELDID()){
                        // Field 4: the sum of every Qty across all brands, own-brand entries
                        // included, must reach MANDATORY_COUNT. Required 10 with quantities 3 and
                        // 4 on one brand and 2 on another gives 9, so the check fails.
                        case "4":
                            String mandatoryCountStr = objTBFIELDCONFIG.getMANDATORY_COUNT();
                            mandatoryCount = (mandatoryCountStr == null || mandatoryCountStr.equalsIgnoreCase("")) ? 0 : Integer.parseInt(mandatoryCountStr);
                            if (mandatoryCount>0 && SIOBrandsListForRCPA.size() > 0 && filteredBrandListForListview != null) {
                                for (int i = 0; i < filteredBrandListForListview.size(); i++) {
                                    ArrayList<HashMap<String,Object>> ClistArrayList=(ArrayList<HashMap<String,Object>>) filteredBrandListForListview.get(i).get("CompArray");
                                    if (ClistArrayList != null && ClistArrayList.size() > 0) {
                                        for (int k = 0; k < ClistArrayList.size(); k++) {
                                            String quantityString = ClistArrayList.get(k).get("Qty").toString();
                                            if (quantityString != null && !quantityString.equalsIgnoreCase("")) {
                                                totalQuantity = totalQuantity + (Integer.parseInt(quantityString));
                                            }
                                        }
                                    }
                                }
                                if(mandatoryCount > totalQuantity){
                                    isMandatoryCount = true;
                                    return false;
                                }
                            }
                            break;
                        // Field 5, when MANDATORY is set and not "0": for party types other than
                        // D, each brand with a positive Qty total needs SeeDoctorCount of at least
                        // MANDATORY_COUNT. A blank count keeps the previous mandatoryDocCount.
                        // With 2 required and SeeDoctorCount "1", the brand fails and SKUName
                        // becomes COL14(COL2).
                        case "5":
                            String isManda = objTBFIELDCONFIG.getMANDATORY();
                            if (isManda != null && !isManda.equalsIgnoreCase("") && !isManda.equalsIgnoreCase("0")) {
                                String mendatoryDoctorCount = objTBFIELDCONFIG.getMANDATORY_COUNT();
                                if (mendatoryDoctorCount != null && !mendatoryDoctorCount.equalsIgnoreCase("")) {
                                    mandatoryDocCount = Integer.parseInt(mendatoryDoctorCount);
                                }
                                if (mandatoryDocCount > 0 && SIOBrandsListForRCPA.size() > 0 && filteredBrandListForListview != null && ! pType.equalsIgnoreCase("D")) {
                                    for (int i = 0; i < filteredBrandListForListview.size(); i++) {

                                        ArrayList<HashMap<String,Object>> ClistArrayList=(ArrayList<HashMap<String,Object>>) filteredBrandListForListview.get(i).get("CompArray");
                                        if (ClistArrayList != null && ClistArrayList.size() > 0) {
                                            int totalCompitorQty = 0;
                                            for (int k = 0; k < ClistArrayList.size(); k++) {
                                                String quantityString = ClistArrayList.get(k).get("Qty").toString();
                                                if (quantityString != null && !quantityString.equalsIgnoreCase("")) {
                                                    totalCompitorQty = totalCompitorQty + (Integer.parseInt(quantityString));
                                                }
                                            }

                                            if (totalCompitorQty > 0) {

                                                if (mandatoryDocCount > Integer.parseInt(filteredBrandListForListview.get(i).get("SeeDoctorCount").toString())) {
                                                    SKUName = filteredBrandListForListview.get(i).get("COL14")+"("+filteredBrandListForListview.get(i).get("COL2")+")";
                                                    isMandatoryDocCount = true;
                                                    return false;
                                                }

                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        case "7":
                            // errors in the photo check are logged and do not fail the validation
                            try {
                                // Field 7: with photo flag "1", brands listed and a positive
                                // MANDATORY, TBTMPSGP must hold at least that many type-2 photos
                                // for this transaction and activity 111. Having none also fails.
                                // Required 2 with 1 photo fails.
                                String isMand = objTBFIELDCONFIG.getMANDATORY();
                                if (isMand != null && !isMand.equalsIgnoreCase("")) {
                                    mandatoryImage = Integer.parseInt(isMand);
                                    if (tbactivity.getPHOTO_FLG() != null) {
                                        if (tbactivity.getPHOTO_FLG().trim().equals("1") && SIOBrandsListForRCPA.size() > 0) {
                                            if (filteredBrandListForListview != null && filteredBrandListForListview.size() > 0 && mandatoryImage > 0) {
                                                String query = "select img_url from TBTMPSGP where actcode ='111' and txnid = '" + TOTActivity.transactionID + "' and img_type ='2'";
                                                String[][] result = dbHandler.genericSelect(query, 1);
                                                if (result != null && result.length > 0) {
                                                    if (mandatoryImage > result.length) {
                                                        isMandatoryImageCount = true;
                                                        return false;
                                                    }
                                                } else {
                                                    isMandatoryImageCount = true;
                                                    return false;
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            break;
                        // Field 8, when MANDATORY is set and not "0": decided by
                        // checkRcpaCountValidation.
                        case "8":
                            String isManda1 = objTBFIELDCONFIG.getMANDATORY();
                            if (SIOBrandsListForRCPA.size() > 0 && isManda1 != null && !isManda1.equalsIgnoreCase("") && !isManda1.equalsIgnoreCase("0")) {
                                if (!checkRcpaCountValidation()) {
                                    checkRcpaCountValidation = true;
                                    return false;
                                }
                            }
                            break;

                        // Field 9, for party types C, S and D: fails when a brand with a quantity
                        // has IsseeDoctorScreen missing or "0". It fails only if
                        // seeDoctorArrowVisibility also returns true for this party type.
                        case "9":
                            String isManda3 = objTBFIELDCONFIG.getMANDATORY();
                            if (SIOBrandsListForRCPA.size() > 0 && isManda3 != null && !isManda3.equalsIgnoreCase("") && !isManda3.equalsIgnoreCase("0")
                                    && (pType.equalsIgnoreCase("C")  || pType.equalsIgnoreCase("S")  || pType.equalsIgnoreCase("D"))) {
                                if (!validationForSeeDoctorScreenAndBrandNotBlank() && dbHandler.seeDoctorArrowVisibility(pType)) {
                                    isRcpaDoctorSeeForOneSku = true;
                                    return false;
                                }
                            }
                            break;
                        // Field 10: at least min(MANDATORY_COUNT, master size) brands must have a
                        // quantity, and at least that many must be listed. Required 5 with 3 SKUs
                        // in the master asks for 3. On failure that count is kept for
                        // isRCPABrandValidationCount.
                        case "10":
                            String MandatoryCount = "";
                            if (objTBFIELDCONFIG.getMANDATORY_COUNT().equalsIgnoreCase("")) {
                                MandatoryCount = "0";
                            } else {
                                MandatoryCount = objTBFIELDCONFIG.getMANDATORY_COUNT();
                            }
                            int brandCount = Integer.parseInt(MandatoryCount);
                            if (SIOBrandsListForRCPA.size() > 0 && brandCount > 0) {
                                int minBrandCount = Math.min(brandCount, SIOBrandsListForRCPA.size());
                                if (!checkRcpaBrandCountValidation(minBrandCount, true)) {

                                    checkRcpaBrandCountValidation = minBrandCount;
                                    Log.d("TAG", "isFormValidate: "+checkRcpaBrandCountValidation);
                                    return false;
                                }
                            }
                            break;
                        // Field 11: counts filled entries rather than brands, and does not cap the
                        // requirement at the master size. The failing count goes to
                        // isRCPASkuValidationCount.
                        case "11":
                            String MandatoryCount1 = "";
                            if (objTBFIELDCONFIG.getMANDATORY_COUNT().equalsIgnoreCase("")) {
                                MandatoryCount1 = "0";
                            } else {
                                MandatoryCount1 = objTBFIELDCONFIG.getMANDATORY_COUNT();
                            }
                            int skuCount = Integer.parseInt(MandatoryCount1);
                            if (SIOBrandsListForRCPA.size() > 0 && skuCount > 0) {
                                if (!checkRcpaBrandCountValidation(skuCount,false)) {
                                    checkRcpaSkuCountValidation = skuCount;
                                    return false;
                                }
                            }
                            break;

                        // Field 13, for party types C, S and D: each brand's Qty total must equal
                        // its SeeDocQty total, with blanks counting as 0. Qty 5 and 3 against
                        // SeeDocQty 5 and 2 gives 8 against 7 and fails, but only when
                        // seeDoctorArrowVisibility is true.
                        case "13":
                            String isManda2 = objTBFIELDCONFIG.getMANDATORY();
                            if (isManda2 != null && !isManda2.equalsIgnoreCase("") && !isManda2.equalsIgnoreCase("0")) {
                                if (SIOBrandsListForRCPA.size() > 0 && filteredBrandListForListview != null && (pType.equalsIgnoreCase("C")  || pType.equalsIgnoreCase("S")  || pType.equalsIgnoreCase("D"))) {
                                    for (int i = 0; i < filteredBrandListForListview.size(); i++) {
                                        ArrayList<HashMap<String,Object>> ClistArrayList=(ArrayList<HashMap<String,Object>>) filteredBrandListForListview.get(i).get("CompArray");
                                        if (ClistArrayList != null && ClistArrayList.size() > 0) {
                                            int total = 0;
                                            int totalSeedoc = 0;

                                            for (int k = 0; k < ClistArrayList.size(); k++) {
                                                String qty = ClistArrayList.get(k).get("Qty").toString();
                                                if (qty != null && !qty.equalsIgnoreCase("")) {
                                                    total = total + (Integer.parseInt(qty));
                                                }

                                                if (ClistArrayList.get(k).containsKey("SeeDocQty")) {
                                                   if(!ClistArrayList.get(k).get("SeeDocQty").toString().equalsIgnoreCase("")){
                                                       totalSeedoc = totalSeedoc + (Integer.parseInt(ClistArrayList.get(k).get("SeeDocQty").toString()));
                                                   }
                                                }

                                            }

                                            if (total != totalSeedoc) {
                                               if( dbHandler.seeDoctorArrowVisibility(pType)){
                                                   SKUName = filteredBrandListForListview.get(i).get("COL14") + "(" + filteredBrandListForListview.get(i).get("COL2") + ")";
                                                   isQuantityDistributionCheck = true;
                                                   return false;
                                               }

                                            }


                                        }
                                    }

                                }

                            }
                            break;
                        // Other field ids, including 12 which the camera click reads, are not
                        // checked here.
                        default:
                            break;


                    }
            }
        }

        return true;

    } catch (Exception ex) {
        ex.printStackTrace();
    }
        return false;
    }

    /**
     * Releases the receiver registered in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        context.unregisterReceiver(notifiyDocCount);
    }

    /**
     * Flags and counts below report the last isFormValidate call.
     */
    public boolean isQuantityDistributionCheck() {
        return isQuantityDistributionCheck;
    }

    public int getMandatoryCount() {
        return mandatoryCount;
    }

    /**
     * Last MANDATORY_COUNT read for field 5; isFormValidate does not reset it.
     */
    public int getMandatoryDocCount() {
        return mandatoryDocCount;
    }

    public boolean isMandatoryCount() {
        return isMandatoryCount;
    }

    public boolean isMandatoryDocCount() {
        return isMandatoryDocCount;
    }

    public boolean isRcpaDoctorSeeForOneSku() {
        return isRcpaDoctorSeeForOneSku;
    }

    public boolean isMandatoryImageCount() {
        return isMandatoryImageCount;
    }

    /**
     * Shared by field 7 and the field 12 camera click, so it reflects whichever read it last.
     */
    public int getMandatoryImage() {
        return mandatoryImage;
    }

    /**
     * COL14(COL2) of the brand that failed field 5 or 13. isFormValidate does not clear it, so it
     * is meaningful only when one of those flags is set.
     */
    public String getSKUName() {
        return SKUName;
    }

    public String getSeeDocCountBrandName() {
        return seeDocCountBrandName;
    }

    public boolean isRCPAValidationCount() {
        return checkRcpaCountValidation;
    }

    /**
     * Returns the brand count field 10 required when it failed, or 0 when it did not.
     */
    public int isRCPABrandValidationCount() {
        return checkRcpaBrandCountValidation;
    }
    public int isRCPASkuValidationCount() {
        return checkRcpaSkuCountValidation;
    }

    /**
     * Moves this transaction's screen-108 photos from TBTMPSGP to TXNSGP. When temp rows exist,
     * older TXNSGP rows for the same transaction and screen are deleted, each temp row is inserted
     * with this save's draft value, and the temp rows are then deleted. With no temp rows TXNSGP
     * is untouched; errors are only printed.
     */
    private void savePhotoSignatureData(CommonDataSave commonDataSave) {
        Cursor cursor = null;
        try {
            String query = "select * from TBTMPSGP where txnid ='" + TOTActivity.transactionID + "' and SCREENID ='108'";
            cursor = dbHandler.getCusrsor(query);
            if (cursor != null && cursor.getCount() > 0) {
                sqLiteDatabase.execSQL("delete from TXNSGP where txnid = '" + TOTActivity.transactionID + "' and SCREENID ='108'");
                cursor.moveToFirst();
                do {
                    TXNSGP sgp = new TXNSGP();
                    sgp.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    sgp.setENTRYNO(cursor.getString(cursor.getColumnIndex("ENTRYNO")));
                    sgp.setREF_ENTRYNO(cursor.getString(cursor.getColumnIndex("REF_ENTRYNO")));
                    sgp.setSCREENID(cursor.getString(cursor.getColumnIndex("SCREENID")));
                    sgp.setACTCODE(cursor.getString(cursor.getColumnIndex("ACTCODE")));
                    sgp.setIMAGE_NAME(cursor.getString(cursor.getColumnIndex("IMAGE_NAME")));
                    sgp.setIMG_TYPE(cursor.getString(cursor.getColumnIndex("IMG_TYPE")));
                    sgp.setIMG_URL(cursor.getString(cursor.getColumnIndex("IMG_URL")));
                    sgp.setTYPE_OF_IMAGE(cursor.getString(cursor.getColumnIndex("TYPE_OF_IMAGE")));
                    sgp.setDESCRIPTION(cursor.getString(cursor.getColumnIndex("DESCRIPTION")));
                    sgp.setTITLE(cursor.getString(cursor.getColumnIndex("TITLE")));
                    sgp.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                    sgp.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                    sgp.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                    sgp.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                    sgp.setDRAFT(commonDataSave.getDraftValue());
                    sgp.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    sgp.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    sgp.setDATASIZE(cursor.getString(cursor.getColumnIndex("DATASIZE")));
                    dbHandler.insertSGP(sgp);
                } while (cursor.moveToNext());
                sqLiteDatabase.execSQL("delete from TBTMPSGP where txnid = '" + TOTActivity.transactionID + "' and SCREENID ='108'");
            }
            // Closed here and again in finally; the isClosed check makes the second close a no-op.
            if (cursor != null && !cursor.isClosed()) cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }

    }



    /**
     * Empties all of TBTMPSGP and refills it with every TXNSGP row of every transaction. SELECT *
     * requires both tables to have the same columns in the same order.
     */
    private void insertTxnPhotoIntoTemp() {
        sqLiteDatabase.execSQL("delete from TBTMPSGP");
        dbHandler.ExecuteQuery("INSERT INTO TBTMPSGP  SELECT * FROM TXNSGP;");

    }

    /**
     * Shows the number of type-2 temp photos for the activity code and transaction on the badge.
     * With none, the badge keeps the visibility set in initRCPAScreenData.
     */
    private void getPhotoSignatureFromTBTMPSGP(String actCode, String txnId) {
        String[][] photoData;
        String query = "select img_url , title, description from TBTMPSGP where actcode ='" + actCode + "' and txnid = '" + txnId + "' and img_type ='2'";
        photoData = dbHandler.genericSelect(query, 3);
        if (photoData != null && photoData.length > 0) {
            RCPA_CamNotificationCount.setVisibility(View.VISIBLE);
            RCPA_CamNotificationCount.setText(photoData.length + "");
        }
    }

    /**
     * count must be numeric text, or Integer.parseInt throws. Zero or less hides the badge with
     * GONE, unlike the INVISIBLE start state.
     */
    public void updateImageCount(String count) {
        if (Integer.parseInt(count) > 0) {
            RCPA_CamNotificationCount.setVisibility(View.VISIBLE);
            RCPA_CamNotificationCount.setText(count);
        } else {
            RCPA_CamNotificationCount.setVisibility(View.GONE);
        }

    }

    /**
     * Reads the field 7 rule into mandatoryImage (MANDATORY) and mandatoryMaxImageCount
     * (MANDATORY_COUNT), with blanks counting as 0. With several field 7 rows the last wins; with
     * none the earlier values stay.
     */
    public void getPhotoCountFuntion() {
        if (mandatoryArraylist != null && mandatoryArraylist.size() > 0) {
            for (TBFIELDCONFIG objTBFIELDCONFIG : mandatoryArraylist) {
                if (objTBFIELDCONFIG.getFIELDID().equalsIgnoreCase("7")) {
                    String mandatoryStr = objTBFIELDCONFIG.getMANDATORY();
                    String mandatoryCountStr = objTBFIELDCONFIG.getMANDATORY_COUNT();
                    mandatoryImage = (mandatoryStr == null || mandatoryStr.equalsIgnoreCase("")) ? 0 : Integer.parseInt(mandatoryStr);
                    mandatoryMaxImageCount = (mandatoryCountStr == null || mandatoryCountStr.equalsIgnoreCase("")) ? 0 : Integer.parseInt(mandatoryCountStr);
                }
            }
        }

    }

    /*
    Copy the TXNRCPADTL rows of this transaction whose brand is not yet in TBTMPRCPADTL
     */
    private void insertIntoTBTMPRCPADTL() {
        Cursor cursor_TBTMPRCPADTL = null;
        try {
            // NOT EXISTS matches on transaction and brand only, so a brand with any temp row gets
            // none of its saved rows copied. Repeated calls therefore add nothing for brands
            // already copied.
            String query_TBTMPRCPADTL = "  SELECT * FROM TXNRCPADTL " +
                    "WHERE TXNID='" + TOTActivity.transactionID + "' " +
                    "AND NOT EXISTS" +
                    "(SELECT *" +
                    "                                FROM TBTMPRCPADTL" +
                    "                        WHERE (TXNRCPADTL.TXNID=TBTMPRCPADTL.TXNID and" +
                    "                                TXNRCPADTL.BRANDCODE=TBTMPRCPADTL.BRANDCODE)" +
                    "                ) ;";
            cursor_TBTMPRCPADTL = dbHandler.getCusrsor(query_TBTMPRCPADTL);
            if (cursor_TBTMPRCPADTL != null && cursor_TBTMPRCPADTL.getCount() > 0) {
                ArrayList<TBTMPRCPADTL> mandatoryFieldsList = new ArrayList<>();
                cursor_TBTMPRCPADTL.moveToFirst();
                do {
                    TBTMPRCPADTL objTBTMPRCPADTL = new TBTMPRCPADTL();
                    objTBTMPRCPADTL.setBRANDCODE(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("BRANDCODE")));
                    objTBTMPRCPADTL.setCOMP_CODE(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("COMP_CODE")));
                    objTBTMPRCPADTL.setDATETIME(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("DATETIME")));
                    objTBTMPRCPADTL.setDRAFT(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("DRAFT")));
                    objTBTMPRCPADTL.setENTRYNO(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("ENTRYNO")));
                    objTBTMPRCPADTL.setKEY_COL(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("KEY_COL")));
                    objTBTMPRCPADTL.setLAT(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("LAT")));
                    objTBTMPRCPADTL.setLNG(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("LNG")));
                    objTBTMPRCPADTL.setOPRTN(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("OPRTN")));
                    objTBTMPRCPADTL.setPCODE(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("PCODE")));
                    objTBTMPRCPADTL.setPNAME(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("PNAME")));
                    objTBTMPRCPADTL.setQUANTITY(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("QUANTITY")));
                    objTBTMPRCPADTL.setSKUCODE(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("SKUCODE")));
                    objTBTMPRCPADTL.setSPECIALITY(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("SPECIALITY")));
                    objTBTMPRCPADTL.setSYNCFLAG(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("SYNCFLAG")));
                    objTBTMPRCPADTL.setTXNID(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("TXNID")));
                    objTBTMPRCPADTL.setUL_BRNDNAME(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("UL_BRNDNAME")));
                    objTBTMPRCPADTL.setUL_CMPNAME(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("UL_CMPNAME")));
                    objTBTMPRCPADTL.setUL_SKUNAME(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("UL_SKUNAME")));
                    mandatoryFieldsList.add(objTBTMPRCPADTL);
                } while (cursor_TBTMPRCPADTL.moveToNext());
                // All collected rows are handed to insertTbtmprcpadtl in one list.
                dbHandler.insertTbtmprcpadtl(mandatoryFieldsList);
            }
            if (cursor_TBTMPRCPADTL != null && !cursor_TBTMPRCPADTL.isClosed())
                cursor_TBTMPRCPADTL.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor_TBTMPRCPADTL != null && !cursor_TBTMPRCPADTL.isClosed())
                cursor_TBTMPRCPADTL.close();
        }
    }

    /**
     * Copies every TBTMPRCPADTL row of this transaction into TXNRCPADTL, column for column.
     * Returns false when insertTxnrcpadtl reports failure or an exception occurs, and true
     * otherwise, including when there are no temp rows.
     */
    private boolean insertIntoTXNRCPADTL() {
        Cursor cursor_TBTMPRCPADTL = null;
        try {
            String query_TBTMPRCPADTL = "SELECT * FROM TBTMPRCPADTL WHERE TXNID='" + TOTActivity.transactionID + "'";
            cursor_TBTMPRCPADTL = dbHandler.getCusrsor(query_TBTMPRCPADTL);
            if (cursor_TBTMPRCPADTL != null && cursor_TBTMPRCPADTL.getCount() > 0) {
                ArrayList<TXNRCPADTL> mandatoryFieldsList = new ArrayList<>();
                cursor_TBTMPRCPADTL.moveToFirst();
                do {
                    TXNRCPADTL objTBTMPRCPADTL = new TXNRCPADTL();
                    objTBTMPRCPADTL.setBRANDCODE(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("BRANDCODE")));
                    objTBTMPRCPADTL.setCOMP_CODE(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("COMP_CODE")));
                    objTBTMPRCPADTL.setDATETIME(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("DATETIME")));
                    objTBTMPRCPADTL.setDRAFT(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("DRAFT")));
                    objTBTMPRCPADTL.setENTRYNO(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("ENTRYNO")));
                    objTBTMPRCPADTL.setKEY_COL(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("KEY_COL")));
                    objTBTMPRCPADTL.setLAT(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("LAT")));
                    objTBTMPRCPADTL.setLNG(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("LNG")));
                    objTBTMPRCPADTL.setOPRTN(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("OPRTN")));
                    objTBTMPRCPADTL.setPCODE(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("PCODE")));
                    objTBTMPRCPADTL.setPNAME(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("PNAME")));
                    objTBTMPRCPADTL.setQUANTITY(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("QUANTITY")));
                    objTBTMPRCPADTL.setSKUCODE(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("SKUCODE")));
                    objTBTMPRCPADTL.setSPECIALITY(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("SPECIALITY")));
                    objTBTMPRCPADTL.setSYNCFLAG(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("SYNCFLAG")));
                    objTBTMPRCPADTL.setTXNID(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("TXNID")));
                    objTBTMPRCPADTL.setUL_BRNDNAME(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("UL_BRNDNAME")));
                    objTBTMPRCPADTL.setUL_CMPNAME(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("UL_CMPNAME")));
                    objTBTMPRCPADTL.setUL_SKUNAME(cursor_TBTMPRCPADTL.getString(cursor_TBTMPRCPADTL.getColumnIndex("UL_SKUNAME")));
                    mandatoryFieldsList.add(objTBTMPRCPADTL);
                } while (cursor_TBTMPRCPADTL.moveToNext());
                if (!dbHandler.insertTxnrcpadtl(mandatoryFieldsList))
                    return false;
            }
            if (cursor_TBTMPRCPADTL != null) cursor_TBTMPRCPADTL.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            if (cursor_TBTMPRCPADTL != null) cursor_TBTMPRCPADTL.close();
        }
        return true;
    }

    /**
     * Decides field 8. A non-empty master with no listed brands fails, and no listed brands with
     * an empty master passes. Otherwise it passes only if some entry, own-brand entries included,
     * has a quantity; break leaves only the inner loop, and the flag stays true.
     */
    private boolean checkRcpaCountValidation() {
        boolean isOneCompetitorBrandAdd = false;
        if (filteredBrandListForListview != null) {
            for (int i = 0; i < filteredBrandListForListview.size(); i++) {

                ArrayList<HashMap<String, Object>> ClistArrayList = (ArrayList<HashMap<String, Object>>) filteredBrandListForListview.get(i).get("CompArray");
                if (ClistArrayList != null && ClistArrayList.size() > 0) {
                    for (int k = 0; k < ClistArrayList.size(); k++) {
                        String quantityString = ClistArrayList.get(k).get("Qty").toString();
                        if (quantityString != null && !quantityString.equalsIgnoreCase("")) {
                            isOneCompetitorBrandAdd = true;
                            break;
                        }
                    }
                }
            }
        }
        if (SIOBrandsListForRCPA.size() > 0) {
            if (filteredBrandListForListview == null || filteredBrandListForListview.size() == 0) {
                return false;

            }
        }

        if (filteredBrandListForListview != null && filteredBrandListForListview.size() <= 0) {
            return true;

        } else {
            if (!isOneCompetitorBrandAdd) {
                return false;

            } else {
                return true;
            }
        }
    }

    /**
     * Finds the first brand that has a filled entry but an IsseeDoctorScreen missing or "0". It
     * stores that brand's COL2 in seeDocCountBrandName and returns false; the counter named blank
     * counts filled entries. Brands without CompArray are skipped.
     */
    public boolean validationForSeeDoctorScreenAndBrandNotBlank() {
        seeDocCountBrandName="";
        if (filteredBrandListForListview != null && filteredBrandListForListview.size() > 0) {

            for (HashMap map : filteredBrandListForListview) {
                if (map.containsKey("CompArray")) {
                    int blank = 0;
                    for (int j = 0; j < ((ArrayList) map.get("CompArray")).size(); j++) {
                        if (!((HashMap) ((ArrayList) map.get("CompArray")).get(j)).get("Qty").toString().equalsIgnoreCase(""))
                            blank++;
                    }
                    if (blank>0 && (!map.containsKey("IsseeDoctorScreen") || map.containsKey("IsseeDoctorScreen") && map.get("IsseeDoctorScreen").toString().equalsIgnoreCase("0"))) {
                        seeDocCountBrandName=map.get("COL2").toString();
                        return false;
                    }
                }

            }
        }
        return true;
    }

    /**
     * Applies a see-doctor count from the broadcast. The value passed as skucode is compared with
     * COL3 and used as the brand code in getTmpRcpaQuantities; a null is looked up as the text
     * "null". Matching maps get SeeDoctorCount, written to TBTMPRCPADTL, and their entries get
     * SeeDocQty, summed as in addToFilteredBrandsMap. The adapter is refreshed even when nothing
     * matched.
     */
    public void updateSeeDocCount(String skucode, String docCount) {
        ArrayList<HashMap<String, String>> temp=getTmpRcpaQuantities(String.valueOf(skucode));
        HashMap<String, String>hashSeeDoc=new HashMap<>();
        for (HashMap<String,String> brandcodtQtyHashmap:temp){
            if (hashSeeDoc.containsKey(brandcodtQtyHashmap.get("COMP_CODE"))){
                hashSeeDoc.put(brandcodtQtyHashmap.get("COMP_CODE"),""+(Integer.parseInt(hashSeeDoc.get(brandcodtQtyHashmap.get("COMP_CODE")).equalsIgnoreCase("")?"0":hashSeeDoc.get(brandcodtQtyHashmap.get("COMP_CODE")))+Integer.parseInt(brandcodtQtyHashmap.get("QUANTITY").equalsIgnoreCase("")?"0":brandcodtQtyHashmap.get("QUANTITY"))));
            }else
                hashSeeDoc.put(brandcodtQtyHashmap.get("COMP_CODE"),brandcodtQtyHashmap.get("QUANTITY"));

        }

        if (skucode != null && docCount != null) {
            for (int i=0;i<filteredBrandListForListview.size();i++) {
              if(  filteredBrandListForListview.get(i).get("COL3").equals(skucode)){
                  filteredBrandListForListview.get(i).put("SeeDoctorCount",docCount);
                  dbHandler.updateSeeDoctorCountHashMap("TBTMPRCPADTL", filteredBrandListForListview.get(i));
                  for (int k=0;k<((ArrayList)filteredBrandListForListview.get(i).get("CompArray")).size();k++){
                  if (hashSeeDoc.containsKey(((HashMap)((ArrayList)filteredBrandListForListview.get(i).get("CompArray")).get(k)).get("CompetitorBrandCode"))){
                      ((HashMap)((ArrayList)filteredBrandListForListview.get(i).get("CompArray")).get(k)).put("SeeDocQty",hashSeeDoc.get(((HashMap)((ArrayList)filteredBrandListForListview.get(i).get("CompArray")).get(k)).get("CompetitorBrandCode")));
                  }


                  }
              }
            }
        }
        adapterRCPAListView.refreshList(filteredBrandListForListview);
    }

    /**
     * Reads this transaction's TBTMPRCPADTL rows for one brand with bound arguments. The maps are
     * keyed BRANDCODE, QUANTITY and COMP_CODE, the keys updateSeeDocCount looks up. No rows gives
     * an empty list.
     */
    private ArrayList<HashMap<String, String>> getTmpRcpaQuantities(String brandCode) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        SQLiteDatabase db = sqLiteDatabase != null ? sqLiteDatabase : DatabaseOpenHelper.getInstance(context);
        Cursor cursor = db.rawQuery("select brandcode,quantity,comp_code from tbtmprcpadtl where txnid = ? and brandcode = ?", new String[]{TOTActivity.transactionID, brandCode});
        try {
            while (cursor.moveToNext()) {
                HashMap<String, String> row = new HashMap<>();
                row.put("BRANDCODE", cursor.getString(0));
                row.put("QUANTITY", cursor.getString(1));
                row.put("COMP_CODE", cursor.getString(2));
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    /**
     * Counts entries with a quantity, own-brand entries included. Brand-wise, each brand counts at
     * most once and the list must also hold requiredCount brands. Brands A, B and C with 2, 0 and
     * 1 filled entries give 2 brand-wise, so a requirement of 2 passes, and 3 SKU-wise, so a
     * requirement of 4 fails.
     */
    private boolean checkRcpaBrandCountValidation(int requiredCount, boolean isBrandWise) {
        int filledCount = 0;
        if (filteredBrandListForListview != null) {
            for (int i = 0; i < filteredBrandListForListview.size(); i++) {
                ArrayList<HashMap<String, Object>> ClistArrayList = (ArrayList<HashMap<String, Object>>) filteredBrandListForListview.get(i).get("CompArray");
                if (ClistArrayList != null && ClistArrayList.size() > 0) {
                    for (int k = 0; k < ClistArrayList.size(); k++) {
                        String quantityString = ClistArrayList.get(k).get("Qty").toString();
                        if (quantityString != null && !quantityString.equalsIgnoreCase("")) {
                            filledCount++;
                            // brand-wise: a brand counts once
                            if (isBrandWise) {
                                break;
                            }
                        }
                    }
                }
            }
        }
        return requiredCount <= filledCount && (!isBrandWise || requiredCount <= filteredBrandListForListview.size());
    }

    private void setValuesFromDB(TBBRAND tbBrand) {

    }

    public void CompititorDistributedQtyValidation(final RCPACompetitorModel rcpaCompetitorModel,EditText editTextView,final TBBRAND objTBBrand) {

    }


    private void setValuesFromDBNew(HashMap<String, Object> objHashMap){

    }

}
