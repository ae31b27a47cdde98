/*
 * Builds and saves one transaction's screen of own brands and the competitor brands shown under
 * each. The catalogue comes from TBBRAND rows whose COL12 is '111', and the data is scoped to
 * TOTActivity.transactionID. filteredBrandListForListview is the list on screen:
 * addToFilteredBrandsMap rebuilds it from the picker selections in SIOBrandsListForRCPA and, when
 * auto-populating, from stored TXNRCPA rows, then hands it to RCPACustomListViewAdapter.
 * Per-doctor quantities live in the temporary table TBTMPRCPADTL, and photos live in TBTMPSGP.
 * isFormValidate checks the list against TBFIELDCONFIG rules, and the getters then report which
 * rule failed. saveRCPAData and saveRCPADetailsData copy the data into TXNRCPA, TXNRCPADTL, TXNSGP
 * and TXNCOUNT.
 */
package inc.gb.cp20.repmobile2_3.mb_rcpa_data;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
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

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.LocalModel;
import inc.gb.cp20.repmobile2_3.Models.RCPACompetitorModel;
import inc.gb.cp20.repmobile2_3.Models.RCPADataModel;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.Models.TBTMPRCPADTL;
import inc.gb.cp20.repmobile2_3.Models.TXNRCPA;
import inc.gb.cp20.repmobile2_3.Models.TXNRCPADTL;
import inc.gb.cp20.repmobile2_3.Models.TXNSGP;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.RCPA_Data.interfaces.ShowPopUpCallback;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.adapter.RCPACustomListViewAdapter;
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
 * Implements DialogListener so that SKUs chosen in the picker arrive through doneBtnClicked and
 * are merged into the on-screen list.
 */
public class FragmentRepRCPANew extends Fragment implements DialogListener {
    private Context context;
    private TBACTIVITY tbactivity;
    private DBData dbData;
    DatabaseOpenHelper dbHandler;
    /**
     * Set to 111 just before the picker is started, and sent to the picker as the "dialogTag"
     * extra.
     */
    private int dialogTag;
    String pType;
    String pCode;
    /**
     * Used as the PARTYSUBTYPE filter whenever TBFIELDCONFIG validation rows are read.
     */
    private String ulUpFlag;
    /**
     * When true, rows already stored in TXNRCPA for the current transaction are reloaded into the
     * list and the temporary detail table.
     */
    private boolean isAutoPopulate;
    /**
     * Only forwarded to the adapter; this class does not read it otherwise.
     */
    private int maxAllowedDigit;
    /**
     * Badge over the camera button that shows how many photos are stored for this screen.
     */
    TextView RCPA_CamNotificationCount;
    /**
     * Receives the "NOTIFIYSEEDOCCOUNT" broadcast that updates a brand's see-doctor count.
     * Registered in onCreateView and released in onDestroy.
     */
    BroadcastReceiver notifiyDocCount;

    public FragmentRepRCPANew() {
    }
    /**
     * Raw database handle used for the direct execSQL deletes on the photo tables; the other
     * queries go through dbHandler.
     */
    SQLiteDatabase sqLiteDatabase;
    /**
     * Brands that LocalModel reports as detailed; onCreateView reads them again and feeds each one
     * into refreshList.
     */
    ArrayList<TBBRAND> detailedBrands;
    /**
     * Main constructor. It loads the picker catalogue at construction time, so this is the only
     * constructor that fills SIOBrandsListForRCPA.
     */
    public FragmentRepRCPANew(Context context, TBACTIVITY tbactivity, boolean isAutoPopulate,
                              String pType, String pCode, String ulUpFlag, int maxAllowedDigit,String moduleId)  {
        this.context = context;
        this.tbactivity = tbactivity;
        this.isAutoPopulate = isAutoPopulate;
        this.pType = pType;
        this.pCode = pCode;
        this.ulUpFlag = ulUpFlag;
        this.maxAllowedDigit = maxAllowedDigit;
        this.moduleId = moduleId;
        sqLiteDatabase = DatabaseOpenHelper.getInstance(context);
        // initObjects must run before fillBrandListForRCPA, because the catalogue query goes
        // through the dbHandler that initObjects creates.
        initObjects();
        fillBrandListForRCPA();
        detailedBrands = LocalModel.getInstance(context).getDetailedBrands();
    }

    private TextView lblRCPA, lblAddCompetitor;
    TextView spnBrandListTV;
    private RecyclerView listViewSelectedBrands;
    /**
     * Brands currently on screen, one TBBRAND per brand code (COL3). Each brand's competitor list
     * holds the own-brand entry at index 0, followed by its competitors.
     */
    private ArrayList<TBBRAND> filteredBrandListForListview = new ArrayList<>();
    /**
     * Picker catalogue. The checked flag marks brands the user chose, and ADD_TO_MASTER "0" marks
     * entries that refreshList appended for detailed brands.
     */
    private ArrayList<SIO> SIOBrandsListForRCPA = new ArrayList<>();
    public ArrayList<TBBRAND> pendingBrandList = new ArrayList<>();
    public RCPACustomListViewAdapter adapterRCPAListView;
    /**
     * Results of the last isFormValidate run. The public getters read them so the caller can word
     * its message.
     */
    int mandatoryCount = 0;
    int mandatoryDocCount = 0    ;
    String SKUName = "";
    String moduleId = "";
    boolean isMandatoryCount = false;
    boolean isMandatoryDocCount = false;
    /**
     * TBFIELDCONFIG rules for this screen, loaded lazily whenever the list is empty.
     */
    private ArrayList<TBFIELDCONFIG> mandatoryArraylist = new ArrayList<>();
    /**
     * Minimum and maximum photo counts passed to the camera screen and checked during validation.
     */
    int mandatoryImage = 0,mandatoryMaxImageCount = 0;
    boolean isMandatoryImageCount = false;
    /**
     * Reset to 0 on each rebuild. It is then set to the number of TBBRAND rows found by an
     * SKU-code lookup, and checkRcpaCountValidation reads it.
     */
    int detailingBrandCount = 0;
    boolean checkRcpaCountValidation = false;
    boolean isRcpaDoctorSeeForOneSku = false;
    boolean isQuantityNonBalnkCheck = false;
    String seeDocCountBrandName = "";

    /**
     * Prepares the database helpers and an empty per-doctor list. It falls back to getActivity
     * when no context was passed in, which happens after the no-argument constructor is used.
     */
    private void initObjects() {
        if (context == null) {
            context = getActivity();
        }
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        dbData = new DBData(context);
        rcpaDataModelList = new ArrayList();
    }

    /**
     * Restores the saved arguments before super.onCreate, so the fields are ready before
     * onCreateView reads them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        reInitializeObjects(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout, wires the views, registers the see-doctor receiver, and builds the
     * brand list. It also loads the photo badge and the validation rules.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cust_reporting_rcpa, container, false);
        // dbHandler is still null when the fragment was created through the no-argument
        // constructor without saved state, because initObjects has not run yet.
        if (dbHandler == null) {
            initObjects();
        }

        // This must come before the list is built: it creates listViewSelectedBrands and
        // RCPA_CamNotificationCount, which addToFilteredBrandsMap and
        // getPhotoSignatureFromTBTMPSGP write to.
        initRCPAScreenData(view, tbactivity, isAutoPopulate);
        IntentFilter mNotify = new IntentFilter("NOTIFIYSEEDOCCOUNT");
        notifiyDocCount = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reads the SKUCODE and DCOCOUNT extras. The SKUCODE value is compared with each
                // listed brand's COL3, and every match gets the new see-doctor count.
                if (intent.getAction().equals("NOTIFIYSEEDOCCOUNT")) {
                    try {
                        Bundle bundle = intent.getExtras();
                        if (bundle != null) {
                            String strCode = bundle.getString("SKUCODE");
                            String docCount = bundle.getString("DCOCOUNT");
                            if (strCode != null && docCount != null) {
                                for (int i=0;i<filteredBrandListForListview.size();i++) {
                                    if (filteredBrandListForListview.get(i).getCOL3().equals(strCode)){
                                        filteredBrandListForListview.get(i).setSeeDoctorCount(docCount);
                                    }
                                }

                            }
                        }
                        // The adapter is refreshed even when the bundle or its extras are missing.
                        // Any exception here, such as one from a listed brand with a null COL3, is
                        // only printed.
                        adapterRCPAListView.refreshList(filteredBrandListForListview);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Registered on the host activity; onDestroy unregisters it.
        getActivity().registerReceiver(notifiyDocCount, mNotify);



      // Each detailed brand goes through refreshList, and each of those calls rebuilds the whole
      // list and creates a new adapter. For example, three detailed brands lead to three rebuild
      // passes. With no detailed brands, one pass runs over the catalogue as it stands.
      ArrayList<TBBRAND>  detailedBrands = LocalModel.getInstance(context).getDetailedBrands();
        this.detailedBrands = detailedBrands;
        if (detailedBrands != null && detailedBrands.size() > 0){
            for (TBBRAND tbbrand : detailedBrands ){
               refreshList(tbbrand);
            }
        }else {
            // selectedOwnSKU is true here; addToFilteredBrandsMap passes the flag on to
            // addSelectedBrandsToRCPA.
            addToFilteredBrandsMap(SIOBrandsListForRCPA, isAutoPopulate,true);
        }
        // Shows the number of stored photos on the badge, counting only TBTMPSGP rows of this
        // transaction with actcode '111' and img_type '2'.
        getPhotoSignatureFromTBTMPSGP("111", TOTActivity.transactionID);
        // Loads the validation rules once. isFormValidate repeats the same lazy load, in case this
        // call returned an empty list.
        if (mandatoryArraylist !=null && mandatoryArraylist.size() == 0){
            mandatoryArraylist = dbHandler.getMandatoryValidationFields("108",moduleId,pType,"111",ulUpFlag,getActivity());

        }

        // Must follow the rule load above, since it reads mandatoryArraylist to set the photo
        // limits.
        getPhotoCountFuntion();

        return view;
    }

    /**
     * Binds the list and button views, sets the localized texts, and configures the RecyclerView
     * as a vertical list with item offsets. Then it shows the signature and camera controls only
     * when the activity's SIGNATURE_FLG or PHOTO_FLG, once trimmed, equals "1".
     */
    private void initRCPAScreenData(View screenView, final TBACTIVITY tbActivity, final boolean isAutoPopulate) {
        View rootView = screenView;
        lblAddCompetitor = (TextView) rootView.findViewById(R.id.lblAddCompetitor);
        TextView add_sio_button = (TextView) rootView.findViewById(R.id.add_sio_button);
        spnBrandListTV = (TextView) rootView.findViewById(R.id.spnBrandList);
        listViewSelectedBrands = (RecyclerView) rootView.findViewById(R.id.listViewSelectedBrands);
        spnBrandListTV.setText(Utility.getMultiliguialText(context,"Select Brand"));
        lblAddCompetitor.setText("+ "+Utility.getMultiliguialText(context,"ADD COMPETITOR BRANDCODE"));
        listViewSelectedBrands.setItemAnimator(new DefaultItemAnimator());
        listViewSelectedBrands.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        listViewSelectedBrands.setLayoutManager(mLayoutManager);
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(context, R.dimen.padding_5dp,false);
        listViewSelectedBrands.addItemDecoration(itemDecoration);

        add_sio_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker gets a shallow clone of the catalogue, so getSioBrandList can remove
                // entries without shrinking SIOBrandsListForRCPA itself. The SIO objects inside
                // stay shared.
                ArrayList<SIO> newSIOBrandsListForRCPA = new ArrayList<>();
                newSIOBrandsListForRCPA = (ArrayList<SIO>) SIOBrandsListForRCPA.clone();
                newSIOBrandsListForRCPA = getSioBrandList(newSIOBrandsListForRCPA);
                dialogTag = 111;
                // Started from the host Activity with request code 111, so the result goes to that
                // Activity's onActivityResult, not to this fragment; picks come back here through
                // doneBtnClicked.
                Intent intent = new Intent(context, SIOBrandSelectAct.class);
                intent.putExtra("RCPALIST",newSIOBrandsListForRCPA);
                intent.putExtra("dialogTag",dialogTag);
                intent.putExtra("title","Select SKU");
                ((Activity) context).startActivityForResult(intent,111);

            }
        });



        // Both controls start hidden and are shown below only when their activity flag is "1".
        rootView.findViewById(R.id.button_signature).setVisibility(View.GONE);
        rootView.findViewById(R.id.rcpa_camera_notification_count).setVisibility(View.GONE);
        FrameLayout included_cam_layout = (FrameLayout)rootView.findViewById(R.id.rcpa_camera_frame_layout);
        included_cam_layout.setVisibility(View.GONE);
        RCPA_CamNotificationCount = (TextView)rootView.findViewById(R.id.rcpa_camera_notification_count);
        if (this.tbactivity.getSIGNATURE_FLG() != null && this.tbactivity.getSIGNATURE_FLG().trim().equals("1")) {


            TextView buttonSignature = (TextView)rootView.findViewById(R.id.button_signature);
            buttonSignature.setVisibility(View.VISIBLE);
            buttonSignature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        }

        if (this.tbactivity.getPHOTO_FLG() != null && this.tbactivity.getPHOTO_FLG().trim().equals("1")) {
            included_cam_layout.setVisibility(View.VISIBLE);
            RCPA_CamNotificationCount.setVisibility(View.INVISIBLE);
            included_cam_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Photos can be taken only after at least one brand is on screen; otherwise a
                    // localized warning is shown.
                    if (filteredBrandListForListview != null && filteredBrandListForListview.size() > 0) {
                        // Reads the FIELDID '12' rule for this module, party type and subtype. A
                        // blank or null MANDATORY or MANDATORY_COUNT becomes 0, and these values
                        // replace the ones set by getPhotoCountFuntion. If no row matches, the
                        // earlier values stay.
                        ArrayList<HashMap<String, String>> mandtryArray = dbHandler.getQueryResultInArrayListwhereClause("TBFIELDCONFIG", "SCREENID = '108' AND MODULEID = '" + moduleId + "' AND PTYPE = '" + pType + "'" + "AND ACTIVITYCODE = '111'" + " AND PARTYSUBTYPE = '" + ulUpFlag + "' AND FIELDID = '12'");
                        if (mandtryArray.size() > 0) {
                            mandatoryImage = mandtryArray.get(0).get("MANDATORY") != null && !mandtryArray.get(0).get("MANDATORY").equalsIgnoreCase("") ? Integer.parseInt(mandtryArray.get(0).get("MANDATORY")) : 0;
                            mandatoryMaxImageCount = mandtryArray.get(0).get("MANDATORY_COUNT") != null && !mandtryArray.get(0).get("MANDATORY_COUNT").equalsIgnoreCase("") ? Integer.parseInt(mandtryArray.get(0).get("MANDATORY_COUNT")) : 0;
                        }


                        // The camera screen gets the transaction, screen '108', action '111' and
                        // both photo limits, and it is started from the host Activity with request
                        // code 401.
                        Intent i = new Intent(context, TakePictureActivity.class);
                        i.putExtra("TXNID", TOTActivity.transactionID);
                        i.putExtra("SCREENID", "108");
                        i.putExtra("ACTCODE", "111");
                        i.putExtra("isAutoPopulate", isAutoPopulate);
                        i.putExtra("EntryNo", "");
                        i.putExtra("iscampAction", false);
                        i.putExtra("MandatoryImageCount", mandatoryImage);
                        i.putExtra("MandatoryMaxImageCount", mandatoryMaxImageCount);
                        i.putExtra("isSingleImageVisible", false);
                        i.putExtra("PCODE", "");

                        ((Activity) context).startActivityForResult(i, 401);
                    } else {
                        Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please add atleast 1 SUK(s)."), SweetAlertDialog.WARNING_TYPE);
                    }

                }
            });
        }
    }

    /**
     * Builds the list the picker should show. It first drops entries with ADD_TO_MASTER "0", then
     * drops the first entry matching each brand already on screen. For example, with entries
     * A(ADD_TO_MASTER "0"), B and C, and C already listed, the picker gets only B.
     */
    private ArrayList<SIO> getSioBrandList(ArrayList<SIO> newSIOBrandsListForRCPA) {
        for (int k = 0; k < newSIOBrandsListForRCPA.size(); k++) {
            if (newSIOBrandsListForRCPA.get(k).getADD_TO_MASTER().equals("0")) {
                // Stepping k back after a removal keeps the element that slid into position k from
                // being skipped.
                newSIOBrandsListForRCPA.remove(k);
                k--;
            }
        }

        if (filteredBrandListForListview != null && filteredBrandListForListview.size() > 0) {
            for (int j = 0; j < filteredBrandListForListview.size(); j++) {
                for (int k = 0; k < newSIOBrandsListForRCPA.size(); k++) {
                    SIO sio = newSIOBrandsListForRCPA.get(k);
                    if (sio.getBrandCode().equals(filteredBrandListForListview.get(j).getCOL3())) {
                        newSIOBrandsListForRCPA.remove(k);
                        // Only the first entry with a listed brand code is removed, so a second
                        // catalogue entry with the same code stays in the picker.
                        break;
                    }
                }
            }
        }
        return newSIOBrandsListForRCPA;
    }


    /**
     * Marks as checked the first catalogue entry whose brand code matches each returned SIO, then
     * rebuilds the list with selectedOwnSKU false. A null cb_sio changes nothing.
     */
    @Override
    public void doneBtnClicked(ArrayList<TBBRAND> cb_brands, ArrayList<SIO> cb_sio) {
        if (cb_sio != null) {
            try {
                for (SIO sio : cb_sio) {

                    for (int j = 0; j < SIOBrandsListForRCPA.size(); j++) {
                        SIO sio1 = SIOBrandsListForRCPA.get(j);
                        if (sio.getBrandCode().equals(sio1.getBrandCode())) {
                            SIOBrandsListForRCPA.get(j).setChecked(true);
                            break;
                        }
                    }
                }
                addToFilteredBrandsMap(SIOBrandsListForRCPA, isAutoPopulate,false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the picker catalogue from TBBRAND rows with COL12 '111', sorted case-insensitively by
     * trimmed COL2. DISTINCT applies to all four columns, so one brand code can appear once per
     * distinct SKU.
     */
    private void fillBrandListForRCPA() {

        Cursor cursor;
        String tempSql = "";
        tempSql = "SELECT DISTINCT TBBRAND.COL3, TBBRAND.COL2,TBBRAND.COL13,TBBRAND.COL14 FROM TBBRAND WHERE TBBRAND.COL12='111' " + "ORDER BY TRIM(COL2) COLLATE NOCASE;";
        cursor = dbHandler.getCusrsor(tempSql);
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
        // The cursor is closed whether or not it had rows.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }


    /**
     * Rebuilds filteredBrandListForListview and installs a new adapter. In auto-populate mode it
     * first reloads stored brands and competitors, then adds any checked catalogue brands not yet
     * listed. Brands already in the list are kept, so repeated calls add only what is missing.
     */
    private void addToFilteredBrandsMap(ArrayList<SIO> newSIOBrandsListForRCPA, boolean isAutoPopulate,boolean selectedOwnSKU) {
        try {
            String sql;
            Cursor cursor;
            TBBRAND tbbrand;
            RCPACompetitorModel rcpaCompetitorModel;
            Cursor cursor1, cursor2;
            boolean isBrandDetailed = false;
            // Reset on every rebuild; addSelectedBrandsToRCPA sets it again only when an SKU-code
            // lookup finds rows.
            detailingBrandCount = 0;
            if (isAutoPopulate) {
                // Own-brand rows are the TXNRCPA rows with an empty COMP_CODE. Grouping by
                // BRANDCODE gives one row per brand, and they come in ENTRYNO order, which keeps
                // the order in which they were saved.
                sql = "SELECT DISTINCT TXNRCPA.*, TBBRAND.COL2 AS BRANDNAME ,TBBRAND.COL14 AS MAINBRANDNAME  " + "FROM TXNRCPA INNER JOIN TBBRAND ON " + "TXNRCPA.BRANDCODE == TBBRAND.COL3 WHERE TXNID='" + TOTActivity.transactionID + "' AND COMP_CODE == '' AND TBBRAND.COL12='111' GROUP BY BRANDCODE ORDER BY ENTRYNO ASC;";
                cursor = dbHandler.getCusrsor(sql);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        tbbrand = new TBBRAND();
                        tbbrand.setpType(pType);
                        tbbrand.setChecked(true);
                        tbbrand.setAutoPopulate(true);
                        tbbrand.setCOL3(cursor.getString(cursor.getColumnIndex("BRANDCODE")));
                        tbbrand.setCOL13(cursor.getString(cursor.getColumnIndex("SKUCODE")));
                        tbbrand.setCOL2(cursor.getString(cursor.getColumnIndex("BRANDNAME")));
                        tbbrand.setCOL14(cursor.getString(cursor.getColumnIndex("MAINBRANDNAME")));
                        tbbrand.setOwnBrandQuantity(cursor.getString(cursor.getColumnIndex("QUANTITY")));
                        // Competitors with a code found in TBCMPBRAND. Their display name comes
                        // from the joined CMP_BRANDNAME.
                        sql = "SELECT DISTINCT TXNRCPA.*, TBCMPBRAND.CMP_BRANDNAME AS CMP_BRANDNAME " + "FROM TXNRCPA INNER JOIN TBCMPBRAND ON TXNRCPA.COMP_CODE == TBCMPBRAND.CMP_BRANDCODE " + "WHERE TXNID='" + TOTActivity.transactionID + "' AND TXNRCPA.BRANDCODE='" + tbbrand.getCOL3() + "' AND TXNRCPA.COMP_CODE != '';";
                        cursor1 = dbHandler.getCusrsor(sql);
                        if (cursor1 != null && cursor1.getCount() > 0) {
                            cursor1.moveToFirst();
                            do {
                                rcpaCompetitorModel = new RCPACompetitorModel();
                                rcpaCompetitorModel.setBrandName(tbbrand.getCOL2());
                                rcpaCompetitorModel.setBrandCode(tbbrand.getCOL3());
                                rcpaCompetitorModel.setSkuCode(tbbrand.getCOL13());
                                rcpaCompetitorModel.setCompetitorBrandCode(cursor1.getString(cursor1.getColumnIndex("COMP_CODE")));
                                rcpaCompetitorModel.setCompetitorBrandName(cursor1.getString(cursor1.getColumnIndex("CMP_BRANDNAME")));
                                rcpaCompetitorModel.setUlBrandName(cursor1.getString(cursor1.getColumnIndex("UL_BRNDNAME")));
                                rcpaCompetitorModel.setUlSkuName(cursor1.getString(cursor1.getColumnIndex("UL_SKUNAME")));
                                rcpaCompetitorModel.setUlCompanyName(cursor1.getString(cursor1.getColumnIndex("UL_CMPNAME")));
                                rcpaCompetitorModel.setQty(cursor1.getString(cursor1.getColumnIndex("QUANTITY")));
                                rcpaCompetitorModel.setAutoPopulate(true);
                                tbbrand.getCompetitorBrandList().add(rcpaCompetitorModel);
                            } while (cursor1.moveToNext());
                        }
                        if (cursor1 != null && !cursor1.isClosed()) {
                            cursor1.close();
                        }
                        // Competitors whose code starts with '-' are read without the TBCMPBRAND
                        // join, and their display name is taken from UL_SKUNAME.
                        sql = "SELECT DISTINCT TXNRCPA .*, UL_SKUNAME AS CMP_BRANDNAME " + "FROM TXNRCPA WHERE TXNID='" + TOTActivity.transactionID + "' AND TXNRCPA.BRANDCODE='" + tbbrand.getCOL3() + "' AND TXNRCPA.COMP_CODE LIKE '-%';";
                        cursor2 = dbHandler.getCusrsor(sql);
                        if (cursor2 != null && cursor2.getCount() > 0) {
                            cursor2.moveToFirst();
                            do {
                                rcpaCompetitorModel = new RCPACompetitorModel();
                                rcpaCompetitorModel.setBrandName(tbbrand.getCOL2());
                                rcpaCompetitorModel.setBrandCode(tbbrand.getCOL3());
                                rcpaCompetitorModel.setCompetitorBrandCode(cursor2.getString(cursor2.getColumnIndex("COMP_CODE")));
                                rcpaCompetitorModel.setCompetitorBrandName(cursor2.getString(cursor2.getColumnIndex("CMP_BRANDNAME")));
                                rcpaCompetitorModel.setUlBrandName(cursor2.getString(cursor2.getColumnIndex("UL_BRNDNAME")));
                                rcpaCompetitorModel.setUlSkuName(cursor2.getString(cursor2.getColumnIndex("UL_SKUNAME")));
                                rcpaCompetitorModel.setUlCompanyName(cursor2.getString(cursor2.getColumnIndex("UL_CMPNAME")));
                                rcpaCompetitorModel.setQty(cursor2.getString(cursor2.getColumnIndex("QUANTITY")));
                                rcpaCompetitorModel.setAutoPopulate(true);
                                tbbrand.getCompetitorBrandList().add(rcpaCompetitorModel);
                            } while (cursor2.moveToNext());
                        }
                        if (cursor2 != null && !cursor2.isClosed()) {
                            cursor2.close();
                        }


                        // Only brands with a non-empty code are counted. A brand is added only
                        // when its code is not already listed, so a second rebuild does not
                        // duplicate auto-populated brands.
                        if (tbbrand.getCOL3() != null && !tbbrand.getCOL3().equals("")) {
                            dbHandler.updateSeeDoctorsCount("TXNRCPADTL", tbbrand);
                            if (!isBrandAlreadyExist(tbbrand.getCOL3())) {
                                filteredBrandListForListview.add(tbbrand);
                            }
                            if (!isBrandDetailed) {
                                isBrandDetailed = true;
                            }
                        }
                        // Puts the own-brand entry at index 0 of this row's competitor list, even
                        // when the brand object was not added because its code was already listed.
                        addOwnBrandToCompititorList(tbbrand);
                    } while (cursor.moveToNext());
                }
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                // Copies stored detail rows into the temporary table for brands that have none
                // there yet, so the per-doctor screens find their data.
                insertIntoTBTMPRCPADTL();
                addSelectedBrandsToRCPA(newSIOBrandsListForRCPA, selectedOwnSKU, isBrandDetailed);

            } else {
                addSelectedBrandsToRCPA(newSIOBrandsListForRCPA, selectedOwnSKU, false);
            }
            // Both branches install a new adapter over the same list. The only difference is that,
            // when an auto-populated brand was listed, each listed brand's see-doctor count is
            // first updated from TBTMPRCPADTL.
            if (isBrandDetailed) {
                if (filteredBrandListForListview.size()>0){
                    for (int i=0;i<filteredBrandListForListview.size();i++){
                        TBBRAND   tbbrand1 = filteredBrandListForListview.get(i);
                        dbHandler.updateSeeDoctorsCount("TBTMPRCPADTL", tbbrand1);
                    }
                }

                // The context must implement ShowPopUpCallback; otherwise the cast throws, the
                // catch below prints it, and the previous adapter stays in place.
                adapterRCPAListView = new RCPACustomListViewAdapter(context,filteredBrandListForListview , (ShowPopUpCallback) context, isAutoPopulate, maxAllowedDigit);
                listViewSelectedBrands.setAdapter(adapterRCPAListView);

            }else {
                adapterRCPAListView = new RCPACustomListViewAdapter(context,filteredBrandListForListview , (ShowPopUpCallback) context, isAutoPopulate, maxAllowedDigit);
                listViewSelectedBrands.setAdapter(adapterRCPAListView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For each checked catalogue entry that is not yet listed, looks up its TBBRAND rows and adds
     * each new brand with its TBCMPBRAND competitors at blank quantity. Returns true if anything
     * was added or if isBrandDetailed was already true.
     */
    private boolean addSelectedBrandsToRCPA(ArrayList<SIO> newSIOBrandsListForRCPA, boolean selectedOwnSKU, boolean isBrandDetailed) {
        String sql;
        Cursor cursor;
        TBBRAND tbbrand;
        RCPACompetitorModel rcpaCompetitorModel;
        boolean isSKUCodeExists = false;

        for (int i = 0; i < newSIOBrandsListForRCPA.size(); i++) {
            sql = "";

            if (!isBrandAlreadyExist(newSIOBrandsListForRCPA.get(i).getBrandCode())) {
                StringBuilder sb = new StringBuilder();
                String[] brandcodearray = null;
                // Unchecked entries leave sql empty, so nothing is queried for them.
                if (newSIOBrandsListForRCPA.get(i).isChecked()) {

                    // Snapshot of the listed codes, taken before this entry's query. For an empty
                    // list, split gives a one-element array holding "".
                    for (int j = 0; j < filteredBrandListForListview.size(); j++) {
                        sb.append(filteredBrandListForListview.get(j).getCOL3() + ",");
                    }

                    brandcodearray = sb.toString().split(",");
                    if (brandcodearray != null && Arrays.asList(brandcodearray).contains(newSIOBrandsListForRCPA.get(i).getBrandCode())) {
                    } else {

                        // Entries with ADD_TO_MASTER "0" are matched by SKU code (COL13), which
                        // can return several brands that share the SKU. Other entries are matched
                        // by brand code (COL3).
                        if (newSIOBrandsListForRCPA.get(i).getADD_TO_MASTER().equals("0")) {
                            sql = "SELECT DISTINCT TBBRAND.COL3, TBBRAND.COL2,TBBRAND.COL13,TBBRAND.COL14 FROM TBBRAND WHERE TBBRAND.COL12='111' AND COL13='" + newSIOBrandsListForRCPA.get(i).getSkuCode() + "';";
                            isSKUCodeExists = true;
                        } else {
                            sql = "SELECT DISTINCT TBBRAND.COL3, TBBRAND.COL2,TBBRAND.COL13,TBBRAND.COL14 FROM TBBRAND WHERE TBBRAND.COL12='111' AND COL3='" + newSIOBrandsListForRCPA.get(i).getBrandCode() + "';";
                        }
                    }
                }

                if (!sql.equals("")) {
                    cursor = dbHandler.getCusrsor(sql);
                    if (cursor != null && cursor.getCount() > 0) {
                        // isSKUCodeExists is not reset inside the loop. After one SKU-code lookup,
                        // every later lookup in this call also stores its row count in
                        // detailingBrandCount.
                        if (isSKUCodeExists)
                            detailingBrandCount = cursor.getCount();
                        cursor.moveToFirst();
                        do {
                            tbbrand = new TBBRAND();
                            tbbrand.setCOL3(cursor.getString(cursor.getColumnIndex("COL3"))); // BrandCode
                            tbbrand.setCOL2(cursor.getString(cursor.getColumnIndex("COL2"))); // Brand Name
                            tbbrand.setCOL13(cursor.getString(cursor.getColumnIndex("COL13")));
                            tbbrand.setCOL14(cursor.getString(cursor.getColumnIndex("COL14")));
                            tbbrand.setpType(pType);

                            // A brand is added only if its code was not in the snapshot.
                            if (brandcodearray != null && !Arrays.asList(brandcodearray).contains(tbbrand.getCOL3())) {
                                filteredBrandListForListview.add(tbbrand);
                                sql = "select * from TBCMPBRAND where brandcode=" + tbbrand.getCOL3() + ";";
                                Cursor cursor1 = dbHandler.getCusrsor(sql);
                                if (cursor1 != null && cursor1.getCount() > 0) {
                                    cursor1.moveToFirst();
                                    do {
                                        rcpaCompetitorModel = new RCPACompetitorModel();
                                        rcpaCompetitorModel.setBrandName(cursor1.getString(cursor1.getColumnIndex("BRANDNAME")));
                                        rcpaCompetitorModel.setBrandCode(cursor1.getString(cursor1.getColumnIndex("BRANDCODE")));
                                        rcpaCompetitorModel.setCompetitorBrandCode(cursor1.getString(cursor1.getColumnIndex("CMP_BRANDCODE")));
                                        rcpaCompetitorModel.setCompetitorBrandName(cursor1.getString(cursor1.getColumnIndex("CMP_BRANDNAME")));
                                        rcpaCompetitorModel.setQty("");
                                        // The brand just added is the last element, so competitors
                                        // are attached to it.
                                        filteredBrandListForListview.get(filteredBrandListForListview.size() - 1)
                                                .getCompetitorBrandList().add(rcpaCompetitorModel);

                                    } while (cursor1.moveToNext());

                                }

                                if (cursor1 != null && !cursor1.isClosed()) {
                                    cursor1.close();
                                }

                                if (!isBrandDetailed)
                                    isBrandDetailed = true;
                            }
                            // Runs for every row found. For a row that was not added, the
                            // own-brand entry goes onto a TBBRAND that is then dropped.
                            addOwnBrandToCompititorList(tbbrand);
                        } while (cursor.moveToNext());
                    }
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }

            }

        }
        return isBrandDetailed;
    }

    /**
     * Linear search of the on-screen list by brand code (COL3); returns false for an empty list.
     */
    private boolean isBrandAlreadyExist(String brandCode) {
        for (int i = 0; i < filteredBrandListForListview.size(); i++) {
            if (filteredBrandListForListview.get(i).getCOL3().equals(brandCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Per-doctor rows for one brand. CompititorDistributedQtyValidation rebuilds it from scratch
     * each time it is called.
     */
    private ArrayList<RCPADataModel> rcpaDataModelList;

    /**
     * Loads the per-doctor rows only when TBTMPRCPADTL holds at least one row for this transaction
     * and brand; otherwise the list stays empty.
     */
    private void fillRCPADataModelList(TBBRAND tbBrand) {
        try {
            String sql = "SELECT TXNID FROM " +
                    "TBTMPRCPADTL " +
                    "where TXNID='" + TOTActivity.transactionID + "' " +
                    "AND BRANDCODE='" + tbBrand.getCOL3() + "';";
            if (dbHandler.ifValuePresentInDB(sql)) {
                setValuesFromDB(tbBrand);
            }
        } catch (Exception e) {
            // Errors are only written to standard output, leaving whatever rows were already
            // added.
            System.out.println("" + e);
        }
    }

    /**
     * Builds one RCPADataModel per doctor row of the brand's own quantities, then attaches each
     * doctor's competitor rows. Competitors the doctor has no row for are padded in with blank
     * quantities.
     */
    private void setValuesFromDB(TBBRAND tbBrand) {
        try {
            String sql = "";
            Cursor cursor1, cursor2;
            RCPADataModel rcpaDataModel;
            RCPACompetitorModel rcpaCompetitorModel;
            int count = 0;
            ArrayList<RCPACompetitorModel> listWithoutselectedcompititor = new ArrayList();
            // remove_flag counts tblchem rows that link pCode to the row's PCODE. The inner join
            // with TBDSP drops rows whose SPECIALITY has no TBDSP entry.
            sql = "SELECT DISTINCT TBTMPRCPADTL.*, TBDSP.COL1 as SpecialityName, (select count(1) from tblchem b where  b.pcode= '"+pCode+"' and linked_pcode = TBTMPRCPADTL.pcode) remove_flag " +
                    "FROM TBTMPRCPADTL Inner Join TBDSP ON TBTMPRCPADTL.SPECIALITY = TBDSP.COL0 " +
                    "where TXNID='" + TOTActivity.transactionID + "' " +
                    "AND BRANDCODE='" + tbBrand.getCOL3() + "' " +
                    "AND COMP_CODE ='';";
            cursor1 = dbHandler.getCusrsor(sql);
            if (cursor1 != null && cursor1.getCount() > 0) {
                cursor1.moveToFirst();
                do {
                    rcpaDataModel = new RCPADataModel();
                    rcpaDataModel.setId(count);
                    rcpaDataModel.setLinked_pcode(cursor1.getString(cursor1.getColumnIndex("PCODE")));
                    rcpaDataModel.setLinked_ptype("");
                    rcpaDataModel.setLinked_name(cursor1.getString(cursor1.getColumnIndex("PNAME")));
                    rcpaDataModel.setSpcl_code(cursor1.getString(cursor1.getColumnIndex("SPECIALITY")));
                    rcpaDataModel.setSpcl_name(cursor1.getString(cursor1.getColumnIndex("SpecialityName")));
                    // No link gives ulflag "1", and any link gives ulflag "0". For example, a
                    // remove_flag of "2" sets "0".
                    String chemIsRemoved = cursor1.getString(cursor1.getColumnIndex("remove_flag"));
                    if (chemIsRemoved.equals("0")){
                        rcpaDataModel.setUlflag("1");
                    }else {
                        rcpaDataModel.setUlflag("0");
                    }
                    rcpaDataModel.setOwn_Brand(cursor1.getString(cursor1.getColumnIndex("QUANTITY")));
                    rcpaDataModelList.add(rcpaDataModel);
                    count++;
                } while (cursor1.moveToNext());
            }
            if (cursor1 != null && !cursor1.isClosed()) {
                cursor1.close();
            }
            // For each doctor, reads that doctor's competitor rows for the brand. A non-empty
            // UL_SKUNAME replaces the TBCMPBRAND name.
            for (int j = 0; j < rcpaDataModelList.size(); j++) {
                rcpaDataModel = rcpaDataModelList.get(j);

                sql = "SELECT DISTINCT TBTMPRCPADTL.*," +
                        "(select TBCMPBRAND.CMP_BRANDNAME from TBCMPBRAND " +
                        "where TBCMPBRAND.CMP_BRANDCODE=TBTMPRCPADTL.COMP_CODE " +
                        " AND TBCMPBRAND.BRANDCODE=TBTMPRCPADTL.BRANDCODE) CompBrandName, " +
                        "TBDSP.COL1 as SpecialityName " +
                        "FROM TBTMPRCPADTL Inner Join TBDSP ON TBTMPRCPADTL.SPECIALITY = TBDSP.COL0 " +
                        "where TXNID='" + TOTActivity.transactionID + "' " +
                        "AND BRANDCODE='" + tbBrand.getCOL3() + "' " +
                        "AND PCODE ='" + rcpaDataModel.getLinked_pcode() + "' " +
                        "AND NOT COMP_CODE = '';";
                cursor2 = dbHandler.getCusrsor(sql);
                if (cursor2 != null && cursor2.getCount() > 0) {
                    cursor2.moveToFirst();
                    do {
                        rcpaCompetitorModel = new RCPACompetitorModel();
                        rcpaCompetitorModel.setBrandCode(cursor2.getString(cursor2.getColumnIndex("BRANDCODE")));
                        rcpaCompetitorModel.setBrandName(tbBrand.getCOL2());
                        rcpaCompetitorModel.setCompetitorBrandName(cursor2.getString(cursor2.getColumnIndex("CompBrandName")));
                        if (cursor2.getString(cursor2.getColumnIndex("UL_SKUNAME")) != null &&
                                !cursor2.getString(cursor2.getColumnIndex("UL_SKUNAME")).equals("")) {
                            rcpaCompetitorModel.setCompetitorBrandName(cursor2.getString(cursor2.getColumnIndex("UL_SKUNAME")));
                        }
                        rcpaCompetitorModel.setCompetitorBrandCode(cursor2.getString(cursor2.getColumnIndex("COMP_CODE")));
                        rcpaCompetitorModel.setUlBrandName(cursor2.getString(cursor2.getColumnIndex("UL_BRNDNAME")));
                        rcpaCompetitorModel.setUlSkuName(cursor2.getString(cursor2.getColumnIndex("UL_SKUNAME")));
                        rcpaCompetitorModel.setUlCompanyName(cursor2.getString(cursor2.getColumnIndex("UL_CMPNAME")));
                        rcpaCompetitorModel.setQty(cursor2.getString(cursor2.getColumnIndex("QUANTITY")));
                        rcpaCompetitorModel.setAutoPopulate(true);
                        rcpaDataModel.getCompititorList().add(rcpaCompetitorModel);
                    } while (cursor2.moveToNext());
                }
                if (cursor2 != null && !cursor2.isClosed()) {
                    cursor2.close();
                }
                // The missing-competitor list is computed only once, from the first doctor whose
                // competitor count differs from the brand's list, comparing by competitor code.
                if (tbBrand.getCompetitorBrandList().size() != rcpaDataModel.getCompititorList().size() && listWithoutselectedcompititor.size() == 0) {

                    for (int i = 0; i < tbBrand.getCompetitorBrandList().size(); i++) {
                        boolean brandMatched = false;
                        for (int k = 0; k < rcpaDataModel.getCompititorList().size(); k++) {
                            if (tbBrand.getCompetitorBrandList().get(i).getCompetitorBrandCode().equals(rcpaDataModel.getCompititorList().get(k).getCompetitorBrandCode())) {
                                brandMatched = true;
                                break;

                            }

                        }
                        if (!brandMatched) {
                            listWithoutselectedcompititor.add(tbBrand.getCompetitorBrandList().get(i));
                        }
                    }

                }
                // Once the list is filled, blank-quantity copies of its entries are appended to
                // this doctor and to every later one.
                if (listWithoutselectedcompititor.size() > 0) {
                    for (int k = 0; k < listWithoutselectedcompititor.size(); k++) {
                        RCPACompetitorModel model = new RCPACompetitorModel();
                        model.setBrandCode(listWithoutselectedcompititor.get(k).getBrandCode());
                        model.setBrandName(listWithoutselectedcompititor.get(k).getBrandName());
                        model.setCompetitorBrandCode(listWithoutselectedcompititor.get(k).getCompetitorBrandCode());
                        model.setCompetitorBrandName(listWithoutselectedcompititor.get(k).getCompetitorBrandName());
                        model.setUlSkuName(listWithoutselectedcompititor.get(k).getUlSkuName());
                        model.setUlBrandName(listWithoutselectedcompititor.get(k).getUlBrandName());
                        model.setUlCompanyName(listWithoutselectedcompititor.get(k).getUlCompanyName());
                        model.setQty("");
                        rcpaDataModel.getCompititorList().add(model);
                    }
                }
            }
        } catch (Exception e) {
        }
    }



    /**
     * Writes the on-screen list to TXNRCPA: one own-brand row per brand, then one row per
     * competitor. The rows are linked by entry numbers built from a timestamp, the brand position
     * and the competitor index. An empty list saves nothing, photos included.
     */
    public void saveRCPAData(CommonDataSave objCommonDataSave) {
        try {
            // Lets the adapter redraw before the data is read.
            adapterRCPAListView.notifyDataSetChanged();
            RCPACompetitorModel rcpaCompetitorModel;
            String entryNo;
            ArrayList<TXNRCPA> TXNRCPAs = new ArrayList<>(); //Getting values for TXNRCPA
            if (filteredBrandListForListview != null && filteredBrandListForListview.size() > 0) {
                int count = 0;
                for (TBBRAND brand : filteredBrandListForListview) {
                    // For example, if the timestamp string is T, the third brand gets ENTRYNO
                    // "T2", and its competitors get "T21", "T22" and so on by string
                    // concatenation.
                    entryNo = DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + count;
                    count++;
                    //saving own brand details
                    TXNRCPA txnrcpa = new TXNRCPA();
                    txnrcpa.setTXNID(TOTActivity.transactionID);
                    txnrcpa.setENTRYNO(entryNo);
                    txnrcpa.setBRANDCODE(brand.getCOL3());
                    txnrcpa.setSKUCODE(brand.getCOL13());
                    txnrcpa.setCOMP_CODE("");
                    // Index 0 is the own-brand entry added by addOwnBrandToCompititorList, so this
                    // is the own quantity. An empty competitor list throws here, and no rows are
                    // inserted, since the insert comes after the loop.
                    txnrcpa.setQUANTITY(brand.getCompetitorBrandList().get(0).getQty());
                    txnrcpa.setUL_SKUNAME("");
                    txnrcpa.setUL_BRNDNAME("");
                    txnrcpa.setUL_CMPNAME("");
                    txnrcpa.setSYNCFLAG("0");
                    txnrcpa.setDATETIME(objCommonDataSave.getDateTime());
                    txnrcpa.setLAT(objCommonDataSave.getLattitude());
                    txnrcpa.setLNG(objCommonDataSave.getLongitude());
                    txnrcpa.setDRAFT(objCommonDataSave.getDraftValue());
                    txnrcpa.setKEY_COL(entryNo);
                    txnrcpa.setOPRTN("N");
                    TXNRCPAs.add(txnrcpa);

                    // The loop starts at 1 to skip the own-brand entry already written above.
                    for (int i = 1; i < brand.getCompetitorBrandList().size(); i++) {
                        //saving competitor brand details
                        TXNRCPA TXNRCPASingle1 = new TXNRCPA();
                        TXNRCPASingle1.setTXNID(TOTActivity.transactionID);
                        TXNRCPASingle1.setENTRYNO(entryNo + i);
                        TXNRCPASingle1.setBRANDCODE(brand.getCOL3());
                        TXNRCPASingle1.setSKUCODE(brand.getCOL13());
                        TXNRCPASingle1.setCOMP_CODE(brand.getCompetitorBrandList().get(i).getCompetitorBrandCode());
                        TXNRCPASingle1.setQUANTITY(brand.getCompetitorBrandList().get(i).getQty());
                        // Codes containing '-' keep their typed names in the UL_ columns, which
                        // the LIKE '-%' reload depends on. Other codes get blank UL_ values.
                        if (brand.getCompetitorBrandList().get(i).getCompetitorBrandCode().contains("-")) {
                            TXNRCPASingle1.setUL_SKUNAME(brand.getCompetitorBrandList().get(i).getUlSkuName());
                            TXNRCPASingle1.setUL_BRNDNAME(brand.getCompetitorBrandList().get(i).getUlBrandName());
                            TXNRCPASingle1.setUL_CMPNAME(brand.getCompetitorBrandList().get(i).getUlCompanyName());
                        } else {
                            TXNRCPASingle1.setUL_SKUNAME("");
                            TXNRCPASingle1.setUL_BRNDNAME("");
                            TXNRCPASingle1.setUL_CMPNAME("");
                        }
                        TXNRCPASingle1.setSYNCFLAG("0");
                        TXNRCPASingle1.setDATETIME(objCommonDataSave.getDateTime());
                        TXNRCPASingle1.setLAT(objCommonDataSave.getLattitude());
                        TXNRCPASingle1.setLNG(objCommonDataSave.getLongitude());
                        TXNRCPASingle1.setDRAFT(objCommonDataSave.getDraftValue());
                        TXNRCPASingle1.setKEY_COL(entryNo + i);
                        TXNRCPASingle1.setOPRTN("N");
                        TXNRCPAs.add(TXNRCPASingle1);
                    }
                }
                // All rows are inserted in one call after the whole list has been converted.
                dbHandler.insertRCPAData(TXNRCPAs);

                savePhotoSignatureData(objCommonDataSave);
                // A TXNCOUNT row is written only when the count flag is 1 and the draft value is
                // "2". It counts this transaction's TXNRCPA rows with a non-empty QUANTITY.
                if (objCommonDataSave.getTxnCountFlagEnable() == 1 && objCommonDataSave.getDraftValue().equalsIgnoreCase("2")) {
                    String strsql = "INSERT INTO TXNCOUNT(TXNID,TXNTABLE,RECCOUNT) VALUES(" + "'" + TOTActivity.transactionID + "'," + "'TXNRCPA'," + "(SELECT COUNT(*) FROM TXNRCPA WHERE QUANTITY !='' AND TXNID = '" + TOTActivity.transactionID + "'))";
                    dbHandler.ExecuteQuery(strsql);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces this transaction's TXNRCPADTL rows with the rows from the temporary table, then
     * stamps them with the current draft value.
     */
    public void saveRCPADetailsData(CommonDataSave objCommonDataSave) {
        try {
            String delSql = "DELETE FROM " +
                    "TXNRCPADTL " +
                    "WHERE TXNID='" + TOTActivity.transactionID + "'";
            // The delete must come first, or copying the temporary rows would duplicate rows saved
            // earlier.
            dbHandler.ExecuteQuery(delSql);

            insertIntoTXNRCPADTL();
            // Runs after the copy, because the copied rows carry DRAFT from the temporary table.
            delSql = "Update TXNRCPADTL set DRAFT='" + objCommonDataSave.getDraftValue() + "'" +
                    " where TXNID='" + TOTActivity.transactionID + "';";
            dbHandler.ExecuteQuery(delSql);

            // Same count rule as in saveRCPAData, applied to TXNRCPADTL.
            if (objCommonDataSave.getTxnCountFlagEnable() == 1 && objCommonDataSave.getDraftValue().equalsIgnoreCase("2")) {
                String strsql = "INSERT INTO TXNCOUNT(TXNID,TXNTABLE,RECCOUNT) VALUES(" + "'" + TOTActivity.transactionID + "'," + "'TXNRCPADTL'," + "(SELECT COUNT(*) FROM TXNRCPADTL WHERE QUANTITY !='' AND TXNID = '" + TOTActivity.transactionID + "'))";
                dbHandler.ExecuteQuery(strsql);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Makes sure a detailed brand is selected and then rebuilds the list. It checks the first
     * catalogue entry with the same brand code; if there is none, it appends a checked entry with
     * ADD_TO_MASTER "0".
     */
    public void refreshList(TBBRAND details ) {
        boolean isSIOBrandMatched = false;
        for (int k = 0; k < SIOBrandsListForRCPA.size(); k++) {
            SIO sio = SIOBrandsListForRCPA.get(k);
              if (details.getCOL3().equals(sio.getBrandCode())) {
                SIOBrandsListForRCPA.get(k).setChecked(true);
                isSIOBrandMatched = true;
                break;
            }

        }
        // The appended entry is later looked up by SKU code in addSelectedBrandsToRCPA, and
        // getSioBrandList hides it from the picker.
        if (!isSIOBrandMatched) {
            details.setChecked(true);
            SIO sio = new SIO();
            sio.setBrandCode(details.getCOL3());
            sio.setBrandName(details.getCOL2());
            sio.setSkuCode(details.getCOL13());
            sio.setSkuName(details.getCOL14());
            sio.setADD_TO_MASTER("0");
            sio.setChecked(true);
            SIOBrandsListForRCPA.add(sio);
        }

        addToFilteredBrandsMap(SIOBrandsListForRCPA,
                isAutoPopulate,true);

    }

    /**
     * Checks the quantity typed for a competitor against the total already distributed to doctors
     * in the temporary table. If the new value is lower, the user is asked to confirm; otherwise
     * the value is stored as the previous quantity.
     */
    public void CompititorDistributedQtyValidation(RCPACompetitorModel model, EditText textView, TBBRAND brand) {
        rcpaDataModelList = new ArrayList<>();
        fillRCPADataModelList(brand);
        int qty = 0;
        // Sums the non-blank doctor quantities for this competitor code. For example, doctor rows
        // of 3 and 4 give 7; typing 5 gives -2 and raises the alert, while typing 9 stores 9 as
        // the previous quantity.
        for (int i = 0; i < rcpaDataModelList.size(); i++) {
            ArrayList<RCPACompetitorModel> compititorList = rcpaDataModelList.get(i).getCompititorList();
            for (int j = 0; j < compititorList.size(); j++) {
                if (compititorList.get(j).getCompetitorBrandCode().equals(model.getCompetitorBrandCode())) {
                    if (!compititorList.get(j).getQty().equals("")){
                        if (!compititorList.get(j).getQty().equals("")){
                            qty = qty + (Integer.parseInt(compititorList.get(j).getQty())) ;
                        }
                    }
                }
            }
        }
        // A blank entry skips the check and leaves the previous quantity unchanged.
        if (!model.getQty().equals("")) {
            int distributedQtyDiff = (Integer.parseInt(model.getQty()) - (qty));
            if (distributedQtyDiff < 0) {
                showAlert(model,textView,brand);
            } else {
                model.setPreviousQty(model.getQty());
            }
        }
    }

    /**
     * Asks whether to keep a quantity below the distributed total. No puts the previous quantity
     * back into the model and the field; Yes passes the model, brand and transaction to
     * UpdateEntryforbrandInTBTMPRCPADTL and keeps the new value.
     */
    private void showAlert(final RCPACompetitorModel sendobj, final EditText countTxt, final TBBRAND objTBBrand) {
    SweetAlertDialog pDialog=  new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
            .setTitleText(Utility.getMultiliguialText(context,"Entered quantity is less than distributed quantity.Do you want to proceed and clear recent distribution ?"))
            .setCancelText(Utility.getMultiliguialText(context,"No"))
            .setConfirmText(Utility.getMultiliguialText(context,"Yes"))
            .showCancelButton(true);
            pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {

                sendobj.setQty(sendobj.getPreviousQty());
                countTxt.setText(sendobj.getQty());
                sDialog.cancel();
            }
        }) .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        dbHandler.UpdateEntryforbrandInTBTMPRCPADTL(sendobj,objTBBrand,TOTActivity.transactionID);
                        sDialog.cancel();
                    }
                });
        pDialog.show();

    }


    /**
     * Puts a pseudo-competitor at index 0 for the brand itself: its code is the brand code, its
     * name is the localized "Own Brand", and its quantity is the own quantity. It then marks the
     * brand for the see-doctor screen when any quantity in its list is set.
     */
    private void addOwnBrandToCompititorList(TBBRAND tbbrand) {
        RCPACompetitorModel rcpaCompetitorModel = new RCPACompetitorModel();
        rcpaCompetitorModel.setBrandCode(tbbrand.getCOL3());
        rcpaCompetitorModel.setBrandName(tbbrand.getCOL2());
        rcpaCompetitorModel.setCompetitorBrandCode(tbbrand.getCOL3());
        rcpaCompetitorModel.setCompetitorBrandName(Utility.getMultiliguialText(context,"Own Brand"));
        rcpaCompetitorModel.setQty(tbbrand.getOwnBrandQuantity());
        ArrayList<RCPACompetitorModel> listWithCompititor = tbbrand.getCompetitorBrandList();
        listWithCompititor.add(0, rcpaCompetitorModel);
        int QtyNotsetSeedoctorarrowcount = 0;
        for (int i=0;i<listWithCompititor.size();i++){
            if (listWithCompititor.get(i).getQty().equalsIgnoreCase("")){
                QtyNotsetSeedoctorarrowcount +=1;
            }
        }
        // For example, an own quantity of 10 and two blank competitors give 2 blanks out of 3
        // entries, so the brand is flagged "1". If all three are blank, the flag is left as it
        // was.
        if (QtyNotsetSeedoctorarrowcount < tbbrand.getCompetitorBrandList().size()){
            tbbrand.setIsseeDoctorScreen("1");
        }
    }

    /**
     * Replaces the competitor list of the first listed brand with the same code, then pushes the
     * list to the adapter.
     */
    public void refreshAdapter(TBBRAND tbbrand) {

        try {
            for (int i = 0; i < filteredBrandListForListview.size(); i++) {
                if (filteredBrandListForListview.get(i).getCOL3().equals(tbbrand.getCOL3())) {
                    filteredBrandListForListview.get(i).setCompetitorBrandList(tbbrand.getCompetitorBrandList());
                    break;
                }
            }
            adapterRCPAListView.refreshList(filteredBrandListForListview);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State is saved on every API level so that reInitializeObjects can restore it.
        boolean OSVersionGreaterThanMarshmallow = Build.VERSION.SDK_INT > Build.VERSION_CODES.M;
        // pType and ulUpFlag are Strings put as Serializable, so getString in reInitializeObjects
        // reads them back.
        if (!OSVersionGreaterThanMarshmallow || OSVersionGreaterThanMarshmallow) {
            outState.putBoolean("isAutoPopulate", isAutoPopulate);
            outState.putString("pCode", pCode);
            outState.putSerializable("tbactivity", tbactivity);
            outState.putSerializable("pType", pType);
            outState.putSerializable("ulFlag", ulUpFlag);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Restores only the five saved values. moduleId, maxAllowedDigit and the lists keep their
     * field defaults after re-creation, and context falls back to getActivity in initObjects.
     */
    private void reInitializeObjects(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("isAutoPopulate")) {
                this.isAutoPopulate = savedInstanceState.getBoolean("isAutoPopulate");
            }
            if (savedInstanceState.containsKey("pCode")) {
                this.pCode = savedInstanceState.getString("pCode");
            }
            if (savedInstanceState.containsKey("tbactivity")) {
                this.tbactivity = (TBACTIVITY) savedInstanceState.getSerializable("tbactivity");
            }
            if (savedInstanceState.containsKey("pType")) {
                this.pType = savedInstanceState.getString("pType");
            }
            if (savedInstanceState.containsKey("ulFlag")) {
                this.ulUpFlag = savedInstanceState.getString("ulFlag");
            }

            initObjects();
        }
    }

    //Form Validation
    public boolean isFormValidate() {

        // Flags are cleared first, so after a false result exactly one of them, or none if an
        // exception occurred, tells the caller which rule failed.
        isMandatoryCount = false;
        isMandatoryDocCount = false;
        isMandatoryImageCount = false;
        checkRcpaCountValidation = false;
        isRcpaDoctorSeeForOneSku = false;
        isQuantityNonBalnkCheck = false;
        try {
            if (mandatoryArraylist !=null && mandatoryArraylist.size() == 0){
                mandatoryArraylist = dbHandler.getMandatoryValidationFields("108",moduleId,pType,"111",ulUpFlag,getActivity());

            }
            if (mandatoryArraylist != null) {
                if (mandatoryArraylist.size() > 0) {

                    int totalFreeGoods = 0;
                    // Rules are checked in the order TBFIELDCONFIG returns them, and the first
                    // failure ends validation. FIELDID 4 maps to a total quantity, 5 to doctor
                    // count, 8 to at least one quantity, 7 to a minimum photo count and 9 to the
                    // see-doctor check. Other ids map to 0 and are ignored.
                    for (TBFIELDCONFIG tbldNode : mandatoryArraylist) {
                        int screenKey = 0;
                        String feild = tbldNode.getFIELDID();

                        switch (feild) {
                            case "4":
                                screenKey = 1;
                                break;
                            case "5":
                                screenKey = 2;
                                break;
                            case "7":
                                screenKey = 4;
                                break;
                            case "8":
                                screenKey = 3;
                                break;
                            case "9":
                                screenKey = 5;
                                break;
                        }
                        switch (screenKey) {
                            case 1:
                                // MANDATORY_COUNT is parsed without a blank check; a non-numeric
                                // value throws, the outer catch returns false, and no flag is set.
                                mandatoryCount = Integer.parseInt(tbldNode.getMANDATORY_COUNT());
                                if (mandatoryCount > 0) {
                                    if (filteredBrandListForListview != null) {
                                        for (int i = 0; i < filteredBrandListForListview.size(); i++) {
                                            ArrayList<RCPACompetitorModel> compititorList = filteredBrandListForListview.get(i).getCompetitorBrandList();
                                            if (compititorList != null && compititorList.size() > 0) {
                                                for (int j = 0; j < compititorList.size(); j++) {
                                                    String brndQty = compititorList.get(j).getQty();
                                                    if (brndQty != null && !brndQty.equalsIgnoreCase("")) {
                                                        int qty = Integer.parseInt(brndQty);
                                                        totalFreeGoods = totalFreeGoods + qty;
                                                    }
                                                }
                                            }
                                        }
                                        // For example, a required 10 against quantities 3 and 4
                                        // (total 7) fails.
                                        if (mandatoryCount > totalFreeGoods) {
                                            isMandatoryCount = true;
                                            return false;
                                        }
                                    }
                                }
                                break;
                            case 2:
                                // The doctor-count rule applies only when MANDATORY is set and not
                                // "0", and only to party types other than "D".
                                String mandatory = tbldNode.getMANDATORY();
                                if (mandatory != null && !mandatory.equalsIgnoreCase("") && !mandatory.equalsIgnoreCase("0")) {

                                    String mandatoryDoctorCount = tbldNode.getMANDATORY_COUNT();
                                    if (mandatoryDoctorCount != null && !mandatoryDoctorCount.equalsIgnoreCase("")) {
                                        mandatoryDocCount = Integer.parseInt(mandatoryDoctorCount);
                                    }
                                    if (mandatoryDocCount > 0) {
                                        if (filteredBrandListForListview != null) {
                                            if (!pType.equalsIgnoreCase("D")) {
                                                for (int j = 0; j < filteredBrandListForListview.size(); j++) {
                                                    ArrayList<RCPACompetitorModel> competitorBrandList = filteredBrandListForListview.get(j).getCompetitorBrandList();
                                                    if (competitorBrandList != null && competitorBrandList.size() > 0) {
                                                        int distributedQty = 0;
                                                        for (int i = 0; i < competitorBrandList.size(); i++) {

                                                            String qtyStr = competitorBrandList.get(i).getQty();
                                                            if (qtyStr != null && !qtyStr.equalsIgnoreCase("")) {
                                                                distributedQty += Integer.parseInt(qtyStr);
                                                            }
                                                        }

                                                        // Only brands with a positive total quantity are
                                                        // checked. Each brand's see-doctor count must reach
                                                        // MANDATORY_COUNT, and the failing brand is named as
                                                        // "COL14(COL2)". For example, a required 2 against a
                                                        // count of "1" fails.
                                                        if (distributedQty>0) {
                                                            if (mandatoryDocCount > Integer.parseInt(filteredBrandListForListview.get(j).getSeeDoctorCount())) {
                                                                SKUName = filteredBrandListForListview.get(j).getCOL14() + "(" + filteredBrandListForListview.get(j).getCOL2() + ")";
                                                                isMandatoryDocCount = true;
                                                                return false;
                                                            }
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                        }
                                }
                                break;
                            case 3:
                                String rcpaMandatory = tbldNode.getMANDATORY();
                                if (rcpaMandatory != null && !rcpaMandatory.equalsIgnoreCase("") && !rcpaMandatory.equalsIgnoreCase("0")) {
                                    // Fails when checkRcpaCountValidation finds the list without
                                    // any usable quantity.
                                    if (!checkRcpaCountValidation()){
                                        checkRcpaCountValidation = true;
                                        return false;
                                    }

                                }
                                break;

                            case 4:
                                // a failure in the image check is only logged, validation goes on
                                try {
                                    // MANDATORY here is the minimum number of photos, checked only
                                    // when PHOTO_FLG is "1", the list is not empty and the minimum
                                    // is above 0. For example, a minimum of 2 with one stored
                                    // image fails, and with no stored images it fails for any
                                    // positive minimum.
                                    mandatory = tbldNode.getMANDATORY();
                                    if (mandatory != null && !mandatory.equalsIgnoreCase("")) {
                                        mandatoryImage = Integer.parseInt(mandatory);
                                        if (this.tbactivity.getPHOTO_FLG() != null && this.tbactivity.getPHOTO_FLG().trim().equals("1")) {
                                                    if (filteredBrandListForListview != null && filteredBrandListForListview.size() > 0) {
                                                        if (mandatoryImage > 0) {
                                                            String queryLoadImg = "select img_url from TBTMPSGP where actcode ='111' and txnid = '" + TOTActivity.transactionID + "' and img_type ='2'";
                                                            String[][] img_link = dbHandler.genericSelect(queryLoadImg, 1);
                                                            if (img_link != null && img_link.length > 0) {
                                                                if (mandatoryImage > img_link.length) {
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
                                } catch (Exception imageException) {
                                    imageException.printStackTrace();
                                }
                                break;

                            case 5:
                                // Applies to party types C, S and D. Because of short-circuiting,
                                // seeDoctorArrowVisibility is queried only after a brand has
                                // failed validationForSeeDoctorScreenAndBrandNotBlank.
                                mandatory = tbldNode.getMANDATORY();
                                if (mandatory != null && !mandatory.equalsIgnoreCase("") && !mandatory.equalsIgnoreCase("0")
                                        && (pType.equalsIgnoreCase("C") || pType.equalsIgnoreCase("S") || pType.equalsIgnoreCase("D"))
                                        && !validationForSeeDoctorScreenAndBrandNotBlank()
                                        && dbHandler.seeDoctorArrowVisibility(pType)) {
                                    isRcpaDoctorSeeForOneSku = true;
                                    return false;
                                }
                                break;

                        }
                    }
                    // Runs only when there are rules, so with no TBFIELDCONFIG rows the form
                    // passes even if every quantity is blank.
                    if (!checkQuantityNonBlank()) {
                        return false;
                    }
                }
            }

            return true;
        } catch (Exception exception) {
            // Any exception, such as a non-numeric quantity or count, makes the form invalid.
            exception.printStackTrace();
            return false;
        }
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
     * These getters are read after isFormValidate returns false, to find the failed rule and its
     * numbers, such as the required count, the photo minimum or the brand name to show.
     */
    public boolean isQuantityNonBalnkCheck() {
        return isQuantityNonBalnkCheck;
    }

    public int getMandatoryCount() {
        return mandatoryCount;
    }

    public int getMandatoryDocCount() {
        return mandatoryDocCount;
    }

    public boolean isMandatoryCount (){
        return isMandatoryCount;
    }

    public boolean isMandatoryDocCount (){
        return isMandatoryDocCount;
    }

    public boolean isRcpaDoctorSeeForOneSku() {
        return isRcpaDoctorSeeForOneSku;
    }

    public boolean isMandatoryImageCount() {
        return isMandatoryImageCount;
    }

    public int getMandatoryImage() {
        return mandatoryImage;
    }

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
     * Moves this transaction's screen '108' photo rows from TBTMPSGP to TXNSGP with the current
     * draft value, then empties them from TBTMPSGP. When the temporary table has no such rows,
     * TXNSGP is left untouched.
     */
    private void savePhotoSignatureData(CommonDataSave objCommonDataSave) {
        Cursor previousCodingTableData = null;
        try {
            String sql = "select * from TBTMPSGP where txnid ='" + TOTActivity.transactionID + "' and SCREENID ='108'";
            previousCodingTableData = dbHandler.getCusrsor(sql);
            if (previousCodingTableData != null && previousCodingTableData.getCount() > 0) {
                // Deleting first means a repeated save replaces the earlier TXNSGP rows instead of
                // adding copies.
                String delete = "delete from TXNSGP where txnid = '" + TOTActivity.transactionID + "' and SCREENID ='108'";
                sqLiteDatabase.execSQL(delete);
                previousCodingTableData.moveToFirst();

                do {
                    TXNSGP tbsgp = new TXNSGP();
                    tbsgp.setTXNID(previousCodingTableData.getString(previousCodingTableData.getColumnIndex("TXNID")));
                    tbsgp.setENTRYNO(previousCodingTableData.getString(previousCodingTableData.getColumnIndex("ENTRYNO")));
                    tbsgp.setREF_ENTRYNO(previousCodingTableData.getString(previousCodingTableData.getColumnIndex("REF_ENTRYNO")));
                    tbsgp.setSCREENID(previousCodingTableData.getString(previousCodingTableData.getColumnIndex("SCREENID")));
                    tbsgp.setACTCODE(previousCodingTableData.getString(previousCodingTableData.getColumnIndex("ACTCODE")));
                    tbsgp.setIMAGE_NAME(previousCodingTableData.getString(previousCodingTableData.getColumnIndex("IMAGE_NAME")));
                    tbsgp.setIMG_TYPE(previousCodingTableData.getString(previousCodingTableData.getColumnIndex("IMG_TYPE")));
                    tbsgp.setIMG_URL(previousCodingTableData.getString(previousCodingTableData.getColumnIndex("IMG_URL")));
                    tbsgp.setTYPE_OF_IMAGE(previousCodingTableData.getString(previousCodingTableData.getColumnIndex("TYPE_OF_IMAGE")));
                    tbsgp.setDESCRIPTION(previousCodingTableData.getString(previousCodingTableData.getColumnIndex("DESCRIPTION")));
                    tbsgp.setTITLE(previousCodingTableData.getString(previousCodingTableData.getColumnIndex("TITLE")));
                    tbsgp.setSYNCFLAG(previousCodingTableData.getString(previousCodingTableData.getColumnIndex("SYNCFLAG")));
                    tbsgp.setDATETIME(previousCodingTableData.getString(previousCodingTableData.getColumnIndex("DATETIME")));
                    tbsgp.setLAT(previousCodingTableData.getString(previousCodingTableData.getColumnIndex("LAT")));
                    tbsgp.setLNG(previousCodingTableData.getString(previousCodingTableData.getColumnIndex("LNG")));
                    tbsgp.setDRAFT(objCommonDataSave.getDraftValue());
                    tbsgp.setKEY_COL(previousCodingTableData.getString(previousCodingTableData.getColumnIndex("KEY_COL")));
                    tbsgp.setOPRTN(previousCodingTableData.getString(previousCodingTableData.getColumnIndex("OPRTN")));
                    tbsgp.setDATASIZE(previousCodingTableData.getString(previousCodingTableData.getColumnIndex("DATASIZE")));

                    dbHandler.insertSGP(tbsgp);
                } while (previousCodingTableData.moveToNext());
                // The temporary rows are removed only after every row has been copied; an
                // exception earlier leaves them in place.
                delete = "delete from TBTMPSGP where txnid = '" + TOTActivity.transactionID + "' and SCREENID ='108'";
                sqLiteDatabase.execSQL(delete);
            }
            if (previousCodingTableData != null && !previousCodingTableData.isClosed()) {
                previousCodingTableData.close();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            // Closes the cursor on the exception path too.
            if (previousCodingTableData != null && !previousCodingTableData.isClosed()) {
                previousCodingTableData.close();
            }
        }
    }
    /**
     * Clears the whole TBTMPSGP table, for all transactions, and copies every TXNSGP row into it.
     * SELECT * requires both tables to have the same column order.
     */
    private void insertTxnPhotoIntoTemp() {

        String q1 = "delete from " + "TBTMPSGP";
        sqLiteDatabase.execSQL(q1);

        String query = "INSERT INTO TBTMPSGP  SELECT * FROM TXNSGP;";
        dbHandler.ExecuteQuery(query);


    }
    /**
     * Shows the photo count on the badge when there are matching rows. With none, the badge keeps
     * the visibility set in initRCPAScreenData.
     */
    private void getPhotoSignatureFromTBTMPSGP(String strActcode, String strActId) {
        String queryLoadImg = "select img_url , title, description from TBTMPSGP where actcode ='" + strActcode + "' and txnid = '" + strActId + "' and img_type ='2'";
        String[][] img_link = dbHandler.genericSelect(queryLoadImg, 3);

        if (img_link != null && img_link.length > 0) {
            RCPA_CamNotificationCount.setVisibility(View.VISIBLE);
            RCPA_CamNotificationCount.setText(img_link.length+"");
        }
    }
    /**
     * Shows the given count when it is above zero and hides the badge otherwise; a non-numeric
     * string makes parseInt throw.
     */
    public void updateImageCount(String strProductCount) {
        int camImgCount = Integer.parseInt(strProductCount);
        if (camImgCount > 0) {
            RCPA_CamNotificationCount.setVisibility(View.VISIBLE);
            RCPA_CamNotificationCount.setText(strProductCount);
        } else {
            RCPA_CamNotificationCount.setVisibility(View.GONE);
        }
    }



    /**
     * FIELDID 7 gives the minimum image count (MANDATORY) and the maximum (MANDATORY_COUNT). A
     * blank or null value becomes 0.
     */
    public void getPhotoCountFuntion() {
        if (mandatoryArraylist != null) {
            if (mandatoryArraylist.size() > 0) {

                // Only FIELDID "7" rows are read. If there are several, the last one's values win,
                // and the camera click later replaces them with the FIELDID '12' values.
                for (TBFIELDCONFIG tbldNode : mandatoryArraylist) {
                    int screenKey = 0;
                    String feild = tbldNode.getFIELDID();

                    switch (feild) {
                        case "7":
                            screenKey = 4;
                            break;
                    }
                    switch (screenKey) {
                        case 4:
                            String mandatory = tbldNode.getMANDATORY();
                            mandatoryImage = mandatory != null && !mandatory.equalsIgnoreCase("") ? Integer.parseInt(mandatory) : 0;
                            mandatoryMaxImageCount = tbldNode.getMANDATORY_COUNT() != null && !tbldNode.getMANDATORY_COUNT().equalsIgnoreCase("") ? Integer.parseInt(tbldNode.getMANDATORY_COUNT()) : 0;
                            break;
                    }
                }


            }
        }
    }

    /**
     * Copies this transaction's TXNRCPADTL rows into TBTMPRCPADTL, field by field, for brands that
     * have no temporary row yet. The check is per brand, so a brand already present there keeps
     * its temporary rows and gets nothing more.
     */
    private void insertIntoTBTMPRCPADTL() {
        String sql="";
        Cursor cursor = null;
        try {
            sql = "  SELECT * FROM " +
                    "TXNRCPADTL " +
                    "WHERE TXNID='" + TOTActivity.transactionID + "' " +
                    "AND NOT EXISTS(" +
                    "SELECT * " +
                    "                               FROM TBTMPRCPADTL " +
                    "                       WHERE (TXNRCPADTL.TXNID=TBTMPRCPADTL.TXNID and " +
                    "                               TXNRCPADTL.BRANDCODE=TBTMPRCPADTL.BRANDCODE)" +
                    "               ) ;";

            cursor = dbHandler.getCusrsor(sql);
            if (cursor != null && cursor.getCount() > 0) {
                TBTMPRCPADTL model;

                ArrayList<TBTMPRCPADTL> arrTxnRCPAModels = new ArrayList<>();
                cursor.moveToFirst();
                do {
                    model = new TBTMPRCPADTL();
                    model.setBRANDCODE(cursor.getString(cursor.getColumnIndex("BRANDCODE")));
                    model.setCOMP_CODE(cursor.getString(cursor.getColumnIndex("COMP_CODE")));
                    model.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                    model.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
                    model.setENTRYNO(cursor.getString(cursor.getColumnIndex("ENTRYNO")));
                    model.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    model.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                    model.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                    model.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    model.setPCODE(cursor.getString(cursor.getColumnIndex("PCODE")));
                    model.setPNAME(cursor.getString(cursor.getColumnIndex("PNAME")));
                    model.setQUANTITY(cursor.getString(cursor.getColumnIndex("QUANTITY")));
                    model.setSKUCODE(cursor.getString(cursor.getColumnIndex("SKUCODE")));
                    model.setSPECIALITY(cursor.getString(cursor.getColumnIndex("SPECIALITY")));
                    model.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                    model.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    model.setUL_BRNDNAME(cursor.getString(cursor.getColumnIndex("UL_BRNDNAME")));
                    model.setUL_CMPNAME(cursor.getString(cursor.getColumnIndex("UL_CMPNAME")));
                    model.setUL_SKUNAME(cursor.getString(cursor.getColumnIndex("UL_SKUNAME")));

                    arrTxnRCPAModels.add(model);
                } while (cursor.moveToNext());
                dbHandler.insertTbtmprcpadtl(arrTxnRCPAModels);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
    }


    /**
     * Copies all of this transaction's temporary detail rows into TXNRCPADTL unchanged.
     * saveRCPADetailsData deletes the old rows before this and sets DRAFT after it.
     */
    private void insertIntoTXNRCPADTL() {

        Cursor cursor = null;
        try {
            String sql = "SELECT * FROM TBTMPRCPADTL WHERE TXNID='" + TOTActivity.transactionID + "'";

            cursor = dbHandler.getCusrsor(sql);
            if (cursor != null && cursor.getCount() > 0) {
                TXNRCPADTL model;

                ArrayList<TXNRCPADTL> arrTxnRCPAModels = new ArrayList<>();
                cursor.moveToFirst();
                do {
                    model = new TXNRCPADTL();
                    model.setBRANDCODE(cursor.getString(cursor.getColumnIndex("BRANDCODE")));
                    model.setCOMP_CODE(cursor.getString(cursor.getColumnIndex("COMP_CODE")));
                    model.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                    model.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
                    model.setENTRYNO(cursor.getString(cursor.getColumnIndex("ENTRYNO")));
                    model.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    model.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                    model.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                    model.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    model.setPCODE(cursor.getString(cursor.getColumnIndex("PCODE")));
                    model.setPNAME(cursor.getString(cursor.getColumnIndex("PNAME")));
                    model.setQUANTITY(cursor.getString(cursor.getColumnIndex("QUANTITY")));
                    model.setSKUCODE(cursor.getString(cursor.getColumnIndex("SKUCODE")));
                    model.setSPECIALITY(cursor.getString(cursor.getColumnIndex("SPECIALITY")));
                    model.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                    model.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    model.setUL_BRNDNAME(cursor.getString(cursor.getColumnIndex("UL_BRNDNAME")));
                    model.setUL_CMPNAME(cursor.getString(cursor.getColumnIndex("UL_CMPNAME")));
                    model.setUL_SKUNAME(cursor.getString(cursor.getColumnIndex("UL_SKUNAME")));

                    arrTxnRCPAModels.add(model);
                } while (cursor.moveToNext());
                dbHandler.insertTxnrcpadtl(arrTxnRCPAModels);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    /**
     * Passes when any listed brand has a non-blank quantity, or when the list is empty and no
     * SKU-code lookup found brands. It fails for a non-empty list with all quantities blank, and
     * for an empty list when detailingBrandCount is above 0. A null list also fails.
     */
    private boolean checkRcpaCountValidation(){
        boolean isCompetitorQuantityAvailable = false;
        if (filteredBrandListForListview != null){


            // The break leaves only the inner loop; the outer loop keeps running but cannot change
            // the result.
            for (int i=0;i<filteredBrandListForListview.size();i++){
                ArrayList<RCPACompetitorModel> compititorList = filteredBrandListForListview.get(i).getCompetitorBrandList();
                if (compititorList!=null && compititorList.size()>0){
                    for (int j=0;j<compititorList.size();j++){
                        String qty = compititorList.get(j).getQty();
                        if (qty !=null && !qty.equalsIgnoreCase("")){
                            isCompetitorQuantityAvailable = true;
                            break;
                        }
                    }
                }
            }
        }

        if (filteredBrandListForListview != null && (filteredBrandListForListview.size() !=0 || detailingBrandCount <= 0)){
            if (filteredBrandListForListview.size() > 0 && !isCompetitorQuantityAvailable ){
                return false;
            }
        }else {
            return false;
        }
        return true;
    }


    /**
     * Each listed brand must either have its isseeDoctorScreen value equal to "1" or have every
     * quantity blank. The first brand that meets neither condition is named in
     * seeDocCountBrandName, and the check returns false.
     */
    public boolean validationForSeeDoctorScreenAndBrandNotBlank() {
        seeDocCountBrandName = "";
        if (filteredBrandListForListview != null && filteredBrandListForListview.size() > 0){
            for (TBBRAND tbbrand : filteredBrandListForListview){

                int quantityNotSetCount = 0;
                for (int j=0;j<tbbrand.getCompetitorBrandList().size();j++){
                    if (tbbrand.getCompetitorBrandList().get(j).getQty().equalsIgnoreCase("")){
                        quantityNotSetCount +=1;
                    }

                }
                // The blank count can never exceed the list size, so the first clause reduces to
                // the "1" flag. For example, an own quantity of 5 with blank competitors and no
                // "1" flag fails.
                if (quantityNotSetCount <=tbbrand.getCompetitorBrandList().size() && (tbbrand.getIsseeDoctorScreen().equalsIgnoreCase("1")) ||
                        ((quantityNotSetCount == tbbrand.getCompetitorBrandList().size() ) && (tbbrand.getIsseeDoctorScreen() != "1"))){
                }else {
                    seeDocCountBrandName = tbbrand.getCOL2();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The first brand decides the result: any non-blank quantity there returns true. If all its
     * quantities are blank, or its list is empty, the check sets isQuantityNonBalnkCheck and
     * returns false. An empty or null brand list passes.
     */
    private boolean checkQuantityNonBlank(){
        if (filteredBrandListForListview != null && filteredBrandListForListview.size() > 0){
            for (TBBRAND tbbrand : filteredBrandListForListview) {
                int quantityBlankCount = 0;
                for (int j = 0; j < tbbrand.getCompetitorBrandList().size(); j++) {
                    if (!tbbrand.getCompetitorBrandList().get(j).getQty().equalsIgnoreCase("")) {
                        return true;
                    }
                        quantityBlankCount +=1;
                }
                if (tbbrand.getCompetitorBrandList().size() == quantityBlankCount){
                    isQuantityNonBalnkCheck = true;
                    return false;
                }
            }
        }
        return true;
    }




}
