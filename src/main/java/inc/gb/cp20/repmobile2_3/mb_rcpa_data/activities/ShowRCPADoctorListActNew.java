/*
 * Shows, for one brand passed in the launching intent, a list of doctors, each with a quantity per
 * competitor brand, and saves that split into TBTMPRCPADTL for the current TOTActivity
 * transaction. onCreate reads the extras, and initview then builds the screen in order: the config
 * flag, the doctor list (restored from saved temp rows when any exist for this transaction and
 * brand, otherwise built from the TBLCHEM links of PCODE), the bottom Other section and the doctor
 * adapter. rcpaDataModelList is the shared state: the doctor adapter is built from it, the search
 * screen can replace or extend it through onActivityResult, and the bottom remainders are
 * recomputed from it against the brand's CompArray totals. Saving is blocked while a remainder is
 * positive under the config check; otherwise it rewrites the brand's temp rows and broadcasts the
 * brand code and doctor count.
 */
package inc.gb.cp20.repmobile2_3.mb_rcpa_data.activities;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBPARTY;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.exapndable_layout.ExpandableLayout;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.Receivers.ReceiverForSeeDocCount;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.adapter.RCPA_SeeDoctorListAdapterNew;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.adapter.RCPA_bottomOtherAdapterNew;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.interfaces.BottomQtyUpdateListenerNew;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The adapters are given this activity as their first argument. As BottomQtyUpdateListenerNew it
 * receives updateQty and refreshBottomLayout, which keep the bottom remainder list in step with
 * doctor edits.
 */
public class ShowRCPADoctorListActNew extends AppCompatActivity implements BottomQtyUpdateListenerNew {
    TextView search_doctor, button_done, button_cancel, back_button;
    private Typeface ioniconsFont;
    public int ownBrandQty = 0;
    RecyclerView listviewdoclist;
    RCPA_SeeDoctorListAdapterNew seedoctorListAdapter;
    RCPA_bottomOtherAdapterNew bottomlistadapter;
    boolean isAutoPopulate;
    /**
     * Holds one map per doctor row, with keys such as Id, Linked_pcode, Linked_name, Spcl_code,
     * Spcl_name, Ulflag, Default_Linked_Doc and CompArray. CompArray is a list of per-competitor
     * maps that hold Qty and TempQty.
     */
    private ArrayList<HashMap<String,Object>> rcpaDataModelList;
    /**
     * Brand map from the tbbrand extra. COL3 is used as the brand code in SQL and in the
     * broadcast, COL2 as the brand name, CompArray as the per-competitor totals that doctors
     * split, and SeeDoctorCount as the broadcast count.
     */
    private HashMap<String,Object> objTBBrand;
    /**
     * Rows of the bottom Other section, rebuilt by getBottomList. Qty is the competitor total
     * minus what the doctors hold, and PreviousQty keeps the raw total that changeCompititerqty
     * checks against.
     */
    ArrayList<HashMap<String,Object>> compititerlist = new ArrayList<>();
    private String pCode = "";
    private String spcl_code = "";
    private String pType = "";
    public android.graphics.Typeface fontAwesomeTypeFace;
    public android.graphics.Typeface robotoMedium;
    private DatabaseOpenHelper dbHandler;
    private String ulUpFlag;
    private int maxAllowedDigit;
    /**
     * Set in initview when TBFIELDCONFIG has a non-blank MANDATORY value for this pType and
     * ulUpFlag. Only then, and only for pType C or S, does saving require that no competitor shows
     * a positive Qty in the bottom list.
     */
    private boolean quantityDistributionCheck = false;
    /**
     * Party table used for names and specialities in the SQL built below: TBPARTY when the helper
     * reports a rep, TBPARTYMGR otherwise.
     */
    private String tableName = "";
    /**
     * Read from the JWRepTerritoryCode extra and used only to pass the value on to the search
     * screen.
     */
    String territoryCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_show_rcpadoctor_list);

        dbHandler = DatabaseOpenHelper.getDataBaseInstance(ShowRCPADoctorListActNew.this);
        Bundle bundle = getIntent().getExtras();
        // The table is chosen before initview runs, because initview's queries splice tableName
        // into their SQL.
        if (dbHandler.isRep()) {
            tableName = "TBPARTY";
        } else {
            tableName = "TBPARTYMGR";
        }

        // For any absent key, getString returns null and replaces the empty-string default of the
        // field; getBoolean gives false for ISAutoPopulate.
        if (bundle != null) {
            pCode = bundle.getString("PCODE");
            pType = bundle.getString("pType");
            ulUpFlag = bundle.getString("ulUpFlag");
            isAutoPopulate = bundle.getBoolean("ISAutoPopulate");
            territoryCode=bundle.getString("JWRepTerritoryCode");
            objTBBrand = (HashMap<String,Object>) bundle.getSerializable("tbbrand");
        }

        // All loading happens here, after the extras are read, since the queries depend on pCode,
        // pType, ulUpFlag and objTBBrand.
        initview();

    }

    private void initview() {

        // Looks up the field-config row for this screen, module, activity, pType and ulUpFlag.
        // Only the first row returned is checked, and any non-blank MANDATORY value, whatever it
        // says, turns the distribution check on.
        ArrayList<HashMap<String, String>> tempArray = dbHandler.getQueryResultInArrayListwhereClause("TBFIELDCONFIG", "SCREENID = '108' AND MODULEID = '5' AND " +
                "PTYPE = " + sqlLiteral(pType) + " AND ACTIVITYCODE = '111' AND PARTYSUBTYPE = " + sqlLiteral(ulUpFlag) + " AND FIELDID = '13'");
        if (tempArray.size() > 0 && tempArray.get(0).get("MANDATORY") != null && !tempArray.get(0).get("MANDATORY").equalsIgnoreCase(""))
        {
            quantityDistributionCheck = true;
        }
        robotoMedium = android.graphics.Typeface.createFromAsset(getAssets(),
                "roboto_medium.ttf");
        fontAwesomeTypeFace = android.graphics.Typeface.createFromAsset(getAssets(),
                "fontawesome-webfont.ttf");
        ioniconsFont = Typeface.createFromAsset(getAssets(),
                "ionicons.ttf");
        // The digit limit read from TBSETUP is only handed on to the doctor adapter.
        maxAllowedDigit = dbHandler.getMaxAllowedDigitsFromTBSETUP();
        // Created empty here so that fillRCPADataModelList can append to it.
        rcpaDataModelList = new ArrayList<>();

        TextView tv_label = findViewById(R.id.tv_lable);
        search_doctor = findViewById(R.id.add_sio_button);
        button_done = findViewById(R.id.button_done);
        button_cancel = findViewById(R.id.button_cancel);
        back_button = findViewById(R.id.back_button);

        button_cancel.setText(Utility.getMultiliguialText(this,"CANCEL"));
        button_done.setText(Utility.getMultiliguialText(this,"SAVE"));
        back_button.setTypeface(ioniconsFont);

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowRCPADoctorListActNew.this.finish();
            }
        });

        // Order matters here: the doctor list is filled first because setBottomOtherLAyout
        // computes the remainders from it through getBottomList.
        fillRCPADataModelList();
        setBottomOtherLAyout();

        tv_label.setText(Utility.getMultiliguialText(this,"See Doctors"));


        listviewdoclist = findViewById(R.id.listviewdoclist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ShowRCPADoctorListActNew.this,
                LinearLayoutManager.VERTICAL, false);
        listviewdoclist.setLayoutManager(linearLayoutManager);
        ItemOffsetDecoration itemOffsetDecoration = new ItemOffsetDecoration(ShowRCPADoctorListActNew.this, R.dimen.padding_5dp, false);
        listviewdoclist.addItemDecoration(itemOffsetDecoration);
        // The adapter is built with the list, the brand map and this activity. After the search
        // screen returns, onActivityResult gives it the current list through refreshList.
        seedoctorListAdapter = new RCPA_SeeDoctorListAdapterNew(ShowRCPADoctorListActNew.this, rcpaDataModelList,objTBBrand,isAutoPopulate,maxAllowedDigit);
        listviewdoclist.setAdapter(seedoctorListAdapter);

        search_doctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects the codes of the doctors already listed and sends them as PCODE_LIST to
                // the search screen; every row needs a non-null Linked_pcode for toString.
                ArrayList<String> pcodeList = new ArrayList<>();
                for (int i = 0; i < rcpaDataModelList.size(); i++)
                {
                    pcodeList.add(rcpaDataModelList.get(i).get("Linked_pcode").toString());
                }
                Intent intent = new Intent(ShowRCPADoctorListActNew.this, RCPASearchDoctorActNew.class);
                intent.putExtra("PCODE_LIST", pcodeList);
                intent.putExtra("tbbrand",objTBBrand);
                intent.putExtra("pType",pType);
                intent.putExtra("ulUpFlag",ulUpFlag);
                intent.putExtra("JWRepTerritoryCode",territoryCode);
                // Request code 1005 is the only one that onActivityResult handles.
                startActivityForResult(intent,1005);
            }
        });

        button_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty result means no competitor blocks saving, so the split is written and
                // the screen closes; any other result shows a warning and keeps the screen open.
                if (quantityDistributionCheck().equalsIgnoreCase(""))
                {
                    insertDataInTempDtlTbl();
                    Intent receiverIntent = new Intent(ShowRCPADoctorListActNew.this, ReceiverForSeeDocCount.class);
                    receiverIntent.setAction("NOTIFIYSEEDOCCOUNT");
                    // SKUCODE carries the brand code COL3 and DCOCOUNT the brand map's
                    // SeeDoctorCount as it stands; both values must be non-null for toString.
                    receiverIntent.putExtra("SKUCODE",objTBBrand.get("COL3").toString());
                    receiverIntent.putExtra("DCOCOUNT",objTBBrand.get("SeeDoctorCount").toString());
                    sendBroadcast(receiverIntent);

                    finish();
                }
                else
                {
                    // The warning text comes from TBSETUP parameter 500033 when its PRMVALUE is
                    // non-blank, passed through the multilingual lookup; otherwise a fixed default
                    // message is shown.
                    ArrayList<HashMap<String, String>> tbSetupData = dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", "PRMCODE = '500033'");
                    if (tbSetupData.size() > 0 && !tbSetupData.get(0).get("PRMVALUE").equalsIgnoreCase(""))
                    {
                        Utility.showSweetAlert(ShowRCPADoctorListActNew.this,
                                Utility.getMultiliguialText(ShowRCPADoctorListActNew.this, tbSetupData.get(0).get("PRMVALUE")),
                                SweetAlertDialog.WARNING_TYPE);
                    }
                    else
                    {
                        Utility.showSweetAlert(ShowRCPADoctorListActNew.this,
                                Utility.getMultiliguialText(ShowRCPADoctorListActNew.this, "Quantity needs to be bifurcated between doctors."),
                                SweetAlertDialog.WARNING_TYPE);
                    }
                }
            }
        });


        // Cancel and back both close the screen without touching TBTMPRCPADTL, so any unsaved
        // edits are dropped.
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ShowRCPADoctorListActNew.this.finish();
            }
        });
    }

    /**
     * Sets up the collapsible Other section. compititerlist is computed once now, but the bottom
     * adapter is created only on expand, and again on each later expand, each time with a freshly
     * recomputed list. Until then bottomlistadapter stays null, which is why changeCompititerqty
     * and refreshBottomLayout check it.
     */
    private void setBottomOtherLAyout() {
        ExpandableLayout otherLayoutbottom = findViewById(R.id.expand_orher_bottom);
        final FrameLayout headerLayoutBottom = otherLayoutbottom.getHeaderLayout();
        final FrameLayout contentLayoutBottom = otherLayoutbottom.getContentLayout();
        final ImageView ivBottom = headerLayoutBottom.findViewById(R.id.expand_img);

        compititerlist = getBottomList((ArrayList<HashMap<String, Object>>) objTBBrand.get("CompArray"));
        TextView lblotherbottom = otherLayoutbottom.findViewById(R.id.lblBrandName);
        lblotherbottom.setText(Utility.getMultiliguialText(ShowRCPADoctorListActNew.this, "Other"));
        otherLayoutbottom.setOnExpandListener(new ExpandableLayout.OnExpandListener() {
            @Override
            public boolean onExpand(boolean isExpand) {
                if (isExpand) {

                    contentLayoutBottom.setVisibility(View.VISIBLE);
                    ivBottom.setImageResource(R.drawable.icon_up24);

                    compititerlist = getBottomList((ArrayList<HashMap<String, Object>>) objTBBrand.get("CompArray"));
                    RecyclerView otherListViewbottom = contentLayoutBottom.findViewById(R.id.otherlistbottom);
                    otherListViewbottom.setLayoutManager(new LinearLayoutManager(ShowRCPADoctorListActNew.this,
                            LinearLayoutManager.VERTICAL, false));
                    // Each expand creates a new adapter and stores it in bottomlistadapter, the
                    // one that later refreshes go to.
                    bottomlistadapter = new RCPA_bottomOtherAdapterNew(ShowRCPADoctorListActNew.this, compititerlist,isAutoPopulate);
                    otherListViewbottom.setAdapter(bottomlistadapter);

                }
                return isExpand;
            }
        });

        otherLayoutbottom.setOnCollpseListener(new ExpandableLayout.OnCollapseListener() {
            @Override
            public boolean onCollapse(boolean isCollapse) {
                // The content is hidden and the down arrow restored when the flag passed in is
                // false; the flag is returned unchanged.
                if (!isCollapse) {
                    contentLayoutBottom.setVisibility(View.GONE);

                    ivBottom.setImageResource(R.drawable.icon_down24);
                }
                return isCollapse;
            }
        });
    }

    /**
     * Fills rcpaDataModelList for the current brand. If TBTMPRCPADTL already holds any row for
     * this transaction and brand, setValuesFromDB restores the saved split. Otherwise one row is
     * built for each doctor linked to pCode in TBLCHEM, with blank quantities. The transaction id
     * is read from TOTActivity's static field.
     */
    private void fillRCPADataModelList() {
        String existingDataCountQuery = "SELECT TXNID FROM TBTMPRCPADTL where TXNID=" +
                sqlLiteral(TOTActivity.transactionID) + " AND BRANDCODE=" + sqlLiteral(objTBBrand.get("COL3").toString());

        boolean isExisting = dbHandler.ifValuePresentInDB(existingDataCountQuery);
        //Check for saved data in temp
        if (isExisting)
        {
            setValuesFromDB();
        }
        else
        {
            // The inner select takes each TBLCHEM link of pCode and looks up the party name (col1)
            // and speciality code (col5) by col0. The outer select then resolves the speciality
            // name from the party table's COL11 by COL5, falling back to TBDSP col1. removeTag is
            // a constant single space.
            String query = "select  linked_pcode, linked_ptype," +
                    "linked_name, spcl_code,(IFNULL((SELECT COL11 FROM "+ tableName+" WHERE COL5 = " +
                    "spcl_code),(select col1 from TBDSP where col0 = spcl_code))) as spcl_name, ' ' removeTag " +
                    "from(SELECT  linked_pcode, linked_ptype," +
                    "(select h.col1 from "+tableName+" h where h.col0 = l.linked_pcode) linked_name," +
                    "(select h.col5 from "+tableName+" h where h.col0 = l.linked_pcode) spcl_code," +
                    "field1 FROM TBLCHEM l WHERE PCODE = " + sqlLiteral(pCode) + ")";

            ArrayList<HashMap<String, String>> rcpa_dtl_retailler_model_ArrayList = dbHandler.getQueryResultInArrayList(query);
            if (rcpa_dtl_retailler_model_ArrayList != null && rcpa_dtl_retailler_model_ArrayList.size() > 0)
            {
                for (int i = 0; i < rcpa_dtl_retailler_model_ArrayList.size(); i++)
                {
                    // Id is the row's position in the query result, and addNewDoctorRows continues
                    // from the last Id. These TBLCHEM-linked rows get Default_Linked_Doc 1 and the
                    // single-space removeTag as Ulflag.
                    HashMap<String,Object> objRCPADtl = new HashMap<>();
                    objRCPADtl.put("Id", i);
                    objRCPADtl.put("Linked_pcode", rcpa_dtl_retailler_model_ArrayList.get(i).get("linked_pcode"));
                    objRCPADtl.put("Linked_ptype", rcpa_dtl_retailler_model_ArrayList.get(i).get("linked_ptype"));
                    objRCPADtl.put("Linked_name", rcpa_dtl_retailler_model_ArrayList.get(i).get("linked_name"));
                    objRCPADtl.put("Spcl_code", rcpa_dtl_retailler_model_ArrayList.get(i).get("spcl_code"));
                    objRCPADtl.put("Spcl_name", rcpa_dtl_retailler_model_ArrayList.get(i).get("spcl_name"));
                    objRCPADtl.put("Ulflag", rcpa_dtl_retailler_model_ArrayList.get(i).get("removeTag"));
                    objRCPADtl.put("Default_Linked_Doc","1");
                    objRCPADtl.put("Autopopulate",false);

                    // Each doctor gets new maps for every brand competitor, with blank Qty and
                    // TempQty, so per-doctor edits never touch the brand's CompArray maps.
                    ArrayList<HashMap<String,Object>> objCompArray = new ArrayList<>();

                    for (int j = 0; j < ((ArrayList<HashMap<String,Object>>)objTBBrand.get("CompArray")).size(); j++)
                    {
                        HashMap<String,Object> objCompDtl = new HashMap<>();
                        objCompDtl.put("BrandCode",objTBBrand.get("COL3"));
                        objCompDtl.put("BrandName",objTBBrand.get("COL2"));
                        objCompDtl.put("CompetitorBrandName",((ArrayList<HashMap<String,Object>>)objTBBrand.get("CompArray")).get(j).get("CompetitorBrandName"));
                        objCompDtl.put("CompetitorBrandCode",((ArrayList<HashMap<String,Object>>)objTBBrand.get("CompArray")).get(j).get("CompetitorBrandCode"));
                        objCompDtl.put("UlBrandName",((ArrayList<HashMap<String,Object>>)objTBBrand.get("CompArray")).get(j).get("UlBrandName"));
                        objCompDtl.put("UlSkuName",((ArrayList<HashMap<String,Object>>)objTBBrand.get("CompArray")).get(j).get("UlSkuName"));
                        objCompDtl.put("UlCompanyName",((ArrayList<HashMap<String,Object>>)objTBBrand.get("CompArray")).get(j).get("UlCompanyName"));
                        objCompDtl.put("Qty","");
                        objCompDtl.put("TempQty","");
                        objCompDtl.put("AutoPopulate",false);
                        objCompArray.add(objCompDtl);
                    }

                    objRCPADtl.put("CompArray",objCompArray);

                    rcpaDataModelList.add(objRCPADtl);
                }
            }
        }
    }

    /**
     * Rebuilds the rows from TBTMPRCPADTL in two passes. First comes one row per saved own-brand
     * entry (COMP_CODE blank). Then, for each of those doctors, its saved entries are loaded and
     * topped up with brand competitors missing from them. remove_flag counts the TBLCHEM links
     * between pCode and the doctor, so Default_Linked_Doc is 0 for a doctor without such a link.
     */
    private void setValuesFromDB() {

        ArrayList<HashMap<String,Object>> tempComp = new ArrayList<>();

        String doctorDataQuery = "SELECT DISTINCT TBTMPRCPADTL.*, IFNULL((SELECT COL11 FROM " + tableName +
                " WHERE COL5 =  TBTMPRCPADTL.SPECIALITY),(select col1 from TBDSP where col0 =  TBTMPRCPADTL.SPECIALITY)) as " +
                "SpecialityName, (select count(1) from tblchem b where  b.pcode= " + sqlLiteral(pCode) + " and linked_pcode = TBTMPRCPADTL.pcode) " +
                "remove_flag FROM TBTMPRCPADTL where TXNID=" + sqlLiteral(TOTActivity.transactionID) + " AND BRANDCODE=" + sqlLiteral(objTBBrand.get("COL3").toString()) +
                " AND COMP_CODE =''";

        ArrayList<HashMap<String, String>> doctorDataArrayList = dbHandler.getQueryResultInArrayList(doctorDataQuery);
        if (doctorDataArrayList != null && doctorDataArrayList.size() > 0) {
            for (int i = 0; i < doctorDataArrayList.size(); i++) {
                HashMap<String,Object> objRCPADtl = new HashMap<>();

                objRCPADtl.put("Id", i);
                objRCPADtl.put("Linked_pcode", doctorDataArrayList.get(i).get("PCODE").toString());
                objRCPADtl.put("Linked_ptype", "");
                objRCPADtl.put("Linked_name", doctorDataArrayList.get(i).get("PNAME").toString());
                objRCPADtl.put("Spcl_code", doctorDataArrayList.get(i).get("SPECIALITY").toString());
                objRCPADtl.put("Spcl_name", doctorDataArrayList.get(i).get("SpecialityName") != null ?
                        doctorDataArrayList.get(i).get("SpecialityName").toString() : "");
                objRCPADtl.put("Default_Linked_Doc", doctorDataArrayList.get(i).get("remove_flag").toString());

                String pcode = doctorDataArrayList.get(i).get("PCODE").toString();
                // A code containing a hyphen is flagged 1 and any other code 0. addNewDoctorRows
                // uses 1 and 2 for the same test, and rows built from TBLCHEM carry a single
                // space.
                if (!pcode.equalsIgnoreCase("") && pcode.contains("-")) {
                    objRCPADtl.put("Ulflag", "1");
                } else {
                    objRCPADtl.put("Ulflag", "0");
                }

                // Own_Brand is the QUANTITY saved on the doctor's own-brand row.
                objRCPADtl.put("Own_Brand", doctorDataArrayList.get(i).get("QUANTITY").toString());

                rcpaDataModelList.add(objRCPADtl);
            }
        }

        // create competitor data for each doctor from the saved rows
        for (int i = 0; i < rcpaDataModelList.size(); i++) {
            HashMap<String,Object> objRCPADtl = rcpaDataModelList.get(i);

            // Drops any CompArray the row already has, so the competitor list is rebuilt only from
            // the saved rows.
            if (objRCPADtl.containsKey("CompArray") && ((ArrayList<HashMap<String,Object>>)objRCPADtl.get("CompArray")) != null)
            {
                objRCPADtl.remove("CompArray");
            }

            // No COMP_CODE filter is applied, so this returns every saved row for the doctor,
            // including the own-brand row found in the first pass. The result is therefore never
            // empty for these doctors, and CompArray is always set below. Competitor names come
            // from TBCMPBRAND, matched by competitor code and brand code.
            String competitorDataQuery = "SELECT DISTINCT TBTMPRCPADTL.*," +
                    "(select TBCMPBRAND.CMP_BRANDNAME from TBCMPBRAND where TBCMPBRAND.CMP_BRANDCODE=" +
                    "TBTMPRCPADTL.COMP_CODE  AND TBCMPBRAND.BRANDCODE=TBTMPRCPADTL.BRANDCODE) CompBrandName, " +
                    "IFNULL((SELECT COL11 FROM TBPARTY WHERE COL5 =  TBTMPRCPADTL.SPECIALITY),(select col1 from TBDSP where col0 =  TBTMPRCPADTL.SPECIALITY)) as " +
                    "SpecialityName FROM TBTMPRCPADTL where TXNID=" + sqlLiteral(TOTActivity.transactionID) + " AND BRANDCODE=" + sqlLiteral(objTBBrand.get("COL3")) +
                    " AND PCODE =" + sqlLiteral(objRCPADtl.get("Linked_pcode"));

            ArrayList<HashMap<String, Object>> tempCompet = new ArrayList<>();
            ArrayList<HashMap<String, String>> tempCompetitorList = dbHandler.getQueryResultInArrayList(competitorDataQuery);
            if (tempCompetitorList != null && tempCompetitorList.size() > 0) {
                for (int j = 0; j < tempCompetitorList.size(); j++) {
                    HashMap<String, Object> rcpaCompetitor = new HashMap<>();
                    rcpaCompetitor.put("BrandCode", tempCompetitorList.get(j).get("BRANDCODE"));
                    rcpaCompetitor.put("BrandName", objTBBrand.get("COL2"));
                    rcpaCompetitor.put("CompetitorBrandName", tempCompetitorList.get(j).get("CompBrandName"));

                    // A UL_SKUNAME that is neither blank nor the text null replaces the TBCMPBRAND
                    // name. When the name and code are both blank, UL_BRNDNAME is used instead
                    // (the step further down).
                    if (tempCompetitorList.get(j).get("UL_SKUNAME") != null && !tempCompetitorList.get(j).get("UL_SKUNAME").equalsIgnoreCase("") &&
                            !tempCompetitorList.get(j).get("UL_SKUNAME").equalsIgnoreCase("null")) {
                        rcpaCompetitor.put("CompetitorBrandName", tempCompetitorList.get(j).get("UL_SKUNAME"));
                    }

                    rcpaCompetitor.put("CompetitorBrandCode", tempCompetitorList.get(j).get("COMP_CODE"));
                    rcpaCompetitor.put("UlBrandName", tempCompetitorList.get(j).get("UL_BRNDNAME"));
                    rcpaCompetitor.put("UlSkuName", tempCompetitorList.get(j).get("UL_SKUNAME"));
                    rcpaCompetitor.put("UlCompanyName", tempCompetitorList.get(j).get("UL_CMPNAME"));
                    rcpaCompetitor.put("Qty", tempCompetitorList.get(j).get("QUANTITY"));

                    // Only entries with a saved quantity get the Autopopulate key; blank ones get
                    // no such key at all.
                    if (!rcpaCompetitor.get("Qty").toString().equalsIgnoreCase("")) {
                        rcpaCompetitor.put("Autopopulate", true);
                    }

                    if (rcpaCompetitor.get("CompetitorBrandName").toString().equalsIgnoreCase("") &&
                            rcpaCompetitor.get("CompetitorBrandCode").toString().equalsIgnoreCase("")) {
                        rcpaCompetitor.put("CompetitorBrandName", rcpaCompetitor.get("UlBrandName"));
                    }

                    // TempQty starts equal to the saved Qty, and changeCompititerqty sums TempQty.
                    rcpaCompetitor.put("TempQty", rcpaCompetitor.get("Qty"));

                    tempCompet.add(rcpaCompetitor);
                }
                objRCPADtl.put("CompArray", tempCompet);
            }

            // tempComp is refilled for each doctor whose competitor count differs from the
            // brand's, and its missing brands are appended to that doctor only.
            tempComp.clear();
            // Example: the brand CompArray holds codes A, B and C while the doctor's list holds A
            // and C. The sizes 3 and 2 differ, so B is collected and appended below with blank
            // quantities. When the sizes are equal, no codes are compared and nothing is added.
            if (((ArrayList<HashMap<String,Object>>)objTBBrand.get("CompArray")).size() != ((ArrayList<HashMap<String,Object>>)objRCPADtl.get("CompArray")).size() && tempComp.size() == 0) {
                // copy not existing brand data for doctor in temporary array
                for (int k = 0; k < ((ArrayList<HashMap<String,Object>>)objTBBrand.get("CompArray")).size(); k++) {
                    boolean isExisting = false;
                    for (int j = 0; j < ((ArrayList<HashMap<String,Object>>)objRCPADtl.get("CompArray")).size(); j++) {
                        // Codes are compared without regard to case.
                        if (((ArrayList<HashMap<String,Object>>)objTBBrand.get("CompArray")).get(k).get("CompetitorBrandCode").toString().equalsIgnoreCase(((ArrayList<HashMap<String,Object>>)objRCPADtl.get("CompArray")).get(j).get("CompetitorBrandCode").toString())) {
                            isExisting = true;
                            break;
                        }
                    }
                    if (!isExisting) {
                        tempComp.add(((ArrayList<HashMap<String, Object>>) objTBBrand.get("CompArray")).get(k));
                    }
                }
            }

            if (tempComp.size() > 0) {

                for (int j = 0; j < tempComp.size(); j++) {
                    // build an empty competitor row from the missing brand
                    HashMap<String, Object> rcpaCompetitor = new HashMap<>();
                    // Values are copied from the brand's own competitor map, so BrandCode and
                    // BrandName are whatever CompArray stores; UlCompanyName is not copied.
                    rcpaCompetitor.put("BrandCode", tempComp.get(j).get("BrandCode"));
                    rcpaCompetitor.put("BrandName", tempComp.get(j).get("BrandName"));
                    rcpaCompetitor.put("CompetitorBrandCode", tempComp.get(j).get("CompetitorBrandCode"));
                    rcpaCompetitor.put("CompetitorBrandName", tempComp.get(j).get("CompetitorBrandName"));
                    rcpaCompetitor.put("UlSkuName", tempComp.get(j).get("UlSkuName"));
                    rcpaCompetitor.put("UlBrandName", tempComp.get(j).get("UlBrandName"));
                    rcpaCompetitor.put("Qty", "");
                    rcpaCompetitor.put("TempQty", "");

                    // add competitor to doctor's list
                    ((ArrayList<HashMap<String,Object>>)objRCPADtl.get("CompArray")).add(rcpaCompetitor);
                }
            }
        }
    }

    /**
     * Handles request 1005 whatever the resultCode. A returned RCPADataModel replaces the whole
     * list. A returned PARTY_LIST then adds its first party as a new row, after that replacement.
     * The adapter is refreshed in every case, even when no data came back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1005)
        {
            if (data != null) {
                if (data.hasExtra("RCPADataModel"))
                {
                    rcpaDataModelList = (ArrayList<HashMap<String,Object>>) data.getSerializableExtra("RCPADataModel");
                }
                if (data.hasExtra("PARTY_LIST")) {
                    ArrayList<TBPARTY> objPartyList = (ArrayList<TBPARTY>) data.getSerializableExtra("PARTY_LIST");
                    if (objPartyList != null)
                    {
                        // Party fields are passed by position: COL1 as name, COL10 as speciality
                        // name, COL0 as code and COL5 as speciality code. Any further parties in
                        // the list are ignored.
                        addNewDoctorRows(objPartyList.get(0).getCOL1(),objPartyList.get(0).getCOL10(),
                                objPartyList.get(0).getCOL0(),objPartyList.get(0).getCOL5());
                    }
                }
            }

            seedoctorListAdapter.refreshList(rcpaDataModelList);
            seedoctorListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends one doctor with blank competitor quantities and returns true; if any step throws, it
     * prints the exception and returns false. The competitor template is the last row's CompArray
     * when a row exists, otherwise the brand's CompArray.
     */
    public boolean addNewDoctorRows(String doctorName, String specialityName, String doctorCode,
                                    String specialityCode) {
        try {
            HashMap<String,Object> addNewrow = new HashMap<>();
            int presentDataId = 0;
            if (rcpaDataModelList.size() > 0) {
                // The Id continues from the last row, so a last Id of 4 gives 5 and an empty list
                // gives 0. The cast requires that Id to be an Integer, as the fill methods and
                // this method store it.
                presentDataId = (Integer) rcpaDataModelList.get(rcpaDataModelList.size() - 1).get("Id") + 1;
            }
            addNewrow.put("Id", presentDataId);
            addNewrow.put("Linked_pcode", doctorCode);
            addNewrow.put("Linked_ptype","");
            addNewrow.put("Linked_name", doctorName);
            addNewrow.put("Spcl_code", specialityCode);
            addNewrow.put("Spcl_name", specialityName);
            // A new doctor starts with Own_Brand 0. Its Ulflag is 1 for a code containing a hyphen
            // and 2 otherwise.
            addNewrow.put("Own_Brand", "0");
            if (doctorCode.contains("-"))
            {
                addNewrow.put("Ulflag", "1");
            }
            else
            {
                addNewrow.put("Ulflag", "2");
            }

            ArrayList<HashMap<String,Object>> tempComp = new ArrayList<>();

            if (rcpaDataModelList.size() > 0) {
                HashMap<String,Object> defaultRow = rcpaDataModelList.get(rcpaDataModelList.size() - 1);

                // Only names and codes are copied from the last row. Qty and TempQty are blanked,
                // so the new doctor adds nothing to any remainder until an entry is typed.
                for (int i = 0; i < ((ArrayList<HashMap<String,Object>>)defaultRow.get("CompArray")).size(); i++)
                {
                    HashMap<String,Object> data = new HashMap<>();
                    data.put("CompetitorBrandName",((ArrayList<HashMap<String,Object>>)defaultRow.get("CompArray")).get(i).get("CompetitorBrandName"));
                    data.put("CompetitorBrandCode",((ArrayList<HashMap<String,Object>>)defaultRow.get("CompArray")).get(i).get("CompetitorBrandCode"));
                    data.put("Qty","");
                    data.put("TempQty","");
                    data.put("BrandCode",((ArrayList<HashMap<String,Object>>)defaultRow.get("CompArray")).get(i).get("BrandCode"));
                    data.put("BrandName",((ArrayList<HashMap<String,Object>>)defaultRow.get("CompArray")).get(i).get("BrandName"));
                    data.put("UlBrandName",((ArrayList<HashMap<String,Object>>)defaultRow.get("CompArray")).get(i).get("UlBrandName"));
                    data.put("UlSkuName",((ArrayList<HashMap<String,Object>>)defaultRow.get("CompArray")).get(i).get("UlSkuName"));
                    data.put("UlCompanyName",((ArrayList<HashMap<String,Object>>)defaultRow.get("CompArray")).get(i).get("UlCompanyName"));
                    tempComp.add(data);
                }
                addNewrow.put("CompArray", tempComp);
                rcpaDataModelList.add(addNewrow);
                return true;
            }

            ArrayList<HashMap<String,Object>> compList = new ArrayList<>();

            // Builds the same structure as fillRCPADataModelList; it is reached only when the list
            // is empty.
            for (int i = 0; i < ((ArrayList<HashMap<String,Object>>)objTBBrand.get("CompArray")).size(); i++)
            {
                HashMap<String,Object> objCompDtl = new HashMap<>();
                objCompDtl.put("BrandCode",objTBBrand.get("COL3").toString());
                objCompDtl.put("BrandName",objTBBrand.get("COL2").toString());
                objCompDtl.put("CompetitorBrandName",((ArrayList<HashMap<String,Object>>)objTBBrand.get("CompArray")).get(i).get("CompetitorBrandName"));
                objCompDtl.put("CompetitorBrandCode",((ArrayList<HashMap<String,Object>>)objTBBrand.get("CompArray")).get(i).get("CompetitorBrandCode"));
                objCompDtl.put("UlBrandName",((ArrayList<HashMap<String,Object>>)objTBBrand.get("CompArray")).get(i).get("UlBrandName"));
                objCompDtl.put("UlSkuName",((ArrayList<HashMap<String,Object>>)objTBBrand.get("CompArray")).get(i).get("UlSkuName"));
                objCompDtl.put("UlCompanyName",((ArrayList<HashMap<String,Object>>)objTBBrand.get("CompArray")).get(i).get("UlCompanyName"));
                objCompDtl.put("Qty","");
                objCompDtl.put("TempQty","");
                objCompDtl.put("AutoPopulate",false);
                compList.add(objCompDtl);
            }

            addNewrow.put("CompArray",compList);
            rcpaDataModelList.add(addNewrow);
            return true;
        } catch (Exception exe) {
            exe.printStackTrace();
        }

        return false;
    }

    /**
     * Replaces rather than merges: every temp row for this transaction and brand is deleted first,
     * then the whole current list is inserted. Without the delete, saving twice would leave both
     * sets of rows.
     */
    private void insertDataInTempDtlTbl() {

        String deleteQuery = "DELETE FROM TBTMPRCPADTL WHERE TXNID =" + sqlLiteral(TOTActivity.transactionID) + " AND " +
                "BRANDCODE =" + sqlLiteral(objTBBrand.get("COL3"));
        dbHandler.ExecuteQuery(deleteQuery);

        dbHandler.insertIntoTBTMPRCPADTL(rcpaDataModelList, objTBBrand);
    }

    /**
     * Turns any value into a quoted SQL string literal through DatabaseUtils.sqlEscapeString,
     * which wraps it in single quotes and doubles inner quotes, so a'b becomes 'a''b'.
     * String.valueOf turns null into the text null, so a null value yields 'null'.
     */
    private static String sqlLiteral(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Checks one doctor-level competitor edit against that competitor's total. count sums, over
     * all doctors, the non-blank TempQty of the matching entries. The balance is the bottom row's
     * PreviousQty minus count; a blank total leaves the balance at -1. Example: a total of 10 with
     * doctor TempQty 4 and 7 gives -1, so the field is reset to the stored Qty. With 4 and 5 the
     * balance is 1: it is stored as the bottom TempQty and the typed text is accepted as Qty.
     */
    public void changeCompititerqty(HashMap<String,Object> compititorObject,EditText editTextUsed) {
        int count = 0;
        Boolean is_Change_from_manuall_entry = false;


        for (int i = 0; i < rcpaDataModelList.size(); i++) {
            ArrayList<HashMap<String,Object>> tempArray = ((ArrayList<HashMap<String,Object>>)rcpaDataModelList.get(i).get("CompArray"));
            for (int j = 0; j < tempArray.size(); j++) {
                if (tempArray.get(j).get("CompetitorBrandCode").toString().equalsIgnoreCase(compititorObject.get("CompetitorBrandCode").toString())) {
                    if (tempArray.get(j).containsKey("TempQty") && !tempArray.get(j).get("TempQty").toString().equalsIgnoreCase("")) {
                        if (!tempArray.get(j).get("TempQty").toString().equalsIgnoreCase("")) {
                            count += Integer.parseInt(tempArray.get(j).get("TempQty").toString());
                        }
                        // Stops at the first matching entry that has a quantity, so a doctor
                        // listing the same code twice is counted once.
                        break;
                    }
                }
            }
        }


        int balanceQty = -1;

        if(compititerlist!=null)
        {

            for(int i=0;i<compititerlist.size();i++)
            {
                if(compititerlist.get(i).get("CompetitorBrandCode").toString().equalsIgnoreCase(compititorObject.get("CompetitorBrandCode").toString())) {



                    if (!compititerlist.get(i).get("PreviousQty").toString().equalsIgnoreCase(""))
                    {
                        balanceQty = Integer.parseInt(compititerlist.get(i).get("PreviousQty").toString()) - count;
                    }

                    if (balanceQty < 0) {

                        if (editTextUsed != null) {
                            // ManualEntry is set to true around setText, so that if resetting the
                            // text leads back into this method, the nested call returns here at
                            // once instead of resetting again. It is set back to false right
                            // after.
                            if(compititorObject.containsKey("ManualEntry") && (Boolean) compititorObject.get("ManualEntry"))
                            {
                                return;
                            }

                            compititorObject.put("ManualEntry",true);
                            editTextUsed.setText(compititorObject.get("Qty").toString());
                            compititorObject.put("ManualEntry",is_Change_from_manuall_entry);
                            // Puts the cursor at the end of the restored text.
                            editTextUsed.setSelection(compititorObject.get("Qty").toString().length());

                            compititorObject.put("TempQty",compititorObject.get("Qty").toString());
                        }
                        break;

                    }
                    else {
                        // The edit is accepted: the bottom row's TempQty takes the new balance and
                        // the doctor entry's Qty takes the text now in the field.
                        compititerlist.get(i).put("TempQty",String.valueOf(balanceQty));
                        compititorObject.put("Qty",editTextUsed.getText().toString());


                        compititorObject.put("ManualEntry",is_Change_from_manuall_entry);
                    }

                }


            }



        }
        // Only once the Other section has been expanded is the bottom list rebuilt, from the brand
        // totals and the doctors' Qty values, and handed to its adapter.
        if(bottomlistadapter!=null)
        {

            compititerlist = getBottomList((ArrayList<HashMap<String, Object>>) objTBBrand.get("CompArray"));
            bottomlistadapter.refreshList(compititerlist);
        }


    }

    /**
     * Builds a new list with one entry per brand competitor, leaving the input maps unchanged.
     * PreviousQty keeps the raw total; Qty and TempQty become the remainder from getBalanceQty
     * when it is zero or more, otherwise they keep the total. Example: a total of 10 with doctor
     * Qty 3 and 4 gives Qty 3; doctor Qty 6 and 6 gives -2, so Qty stays 10. A null input yields
     * an empty list.
     */
    private ArrayList<HashMap<String,Object>> getBottomList(ArrayList<HashMap<String,Object>> tempArray) {
        ArrayList<HashMap<String,Object>> tempCompititerList = new ArrayList<>();

        if (tempArray != null) {
            for (int i = 0; i < tempArray.size(); i++) {

                HashMap<String,Object> tempCompititer = new HashMap<>();
                tempCompititer.put("BrandCode", tempArray.get(i).get("BrandCode").toString());
                tempCompititer.put("BrandName", tempArray.get(i).get("BrandName").toString());
                tempCompititer.put("CompetitorBrandCode", tempArray.get(i).get("CompetitorBrandCode").toString());
                tempCompititer.put("CompetitorBrandName", tempArray.get(i).get("CompetitorBrandName").toString());
                tempCompititer.put("Qty", tempArray.get(i).get("Qty").toString());
                tempCompititer.put("TempQty", tempArray.get(i).get("Qty").toString());

                tempCompititer.put("PreviousQty", tempArray.get(i).get("Qty").toString());


                int balanceQty = getBalanceQty(tempCompititer);

                if (balanceQty >= 0) {
                    tempCompititer.put("Qty", String.valueOf(balanceQty));
                    tempCompititer.put("TempQty", String.valueOf(balanceQty));
                }

                tempCompititerList.add(tempCompititer);
            }
        }
        return tempCompititerList;
    }

    /**
     * Sums the Qty of every matching entry in every doctor's CompArray, skipping blank ones. With
     * a non-blank total it returns the total minus that sum, so 10 minus 7 gives 3. With a blank
     * total it returns the sum itself, for example 5, which getBottomList then shows as Qty.
     */
    private int getBalanceQty(HashMap<String,Object> data) {
        int count = 0;


        for (int i = 0; i < rcpaDataModelList.size(); i++) {
            ArrayList<HashMap<String,Object>> tempArray = ((ArrayList<HashMap<String,Object>>)rcpaDataModelList.get(i).get("CompArray"));
            for (int j = 0; j < tempArray.size(); j++) {
                if (tempArray.get(j).get("CompetitorBrandCode").toString().equalsIgnoreCase(data.get("CompetitorBrandCode").toString())) {
                    if (!tempArray.get(j).get("Qty").toString().equalsIgnoreCase("")) {
                        count += Integer.parseInt(tempArray.get(j).get("Qty").toString());
                    }
                }
            }
        }

        if (data.get("Qty") != null && !data.get("Qty").toString().equalsIgnoreCase("")) {
            return Integer.parseInt(data.get("Qty").toString()) - count;
        }
        return count;
    }


    /**
     * Adapter callback for a single quantity edit; the work is done in changeCompititerqty.
     */
    @Override
    public void updateQty(HashMap<String,Object> data,EditText editTextUsed) {

        changeCompititerqty(data,editTextUsed);
    }

    /**
     * Recomputes the Other section's remainders from the current doctor quantities. Does nothing
     * until the section has been expanded once.
     */
    @Override
    public void refreshBottomLayout()
    {
        if(bottomlistadapter!=null)
        {

            compititerlist = getBottomList((ArrayList<HashMap<String, Object>>) objTBBrand.get("CompArray"));
            bottomlistadapter.refreshList(compititerlist);
        }
    }

    /**
     * Returns the name of the first competitor whose Qty in a fresh bottom list is above zero.
     * Returns an empty string when the check is off, pType is neither C nor S, or no Qty is
     * positive. Both an unallocated total (10 with no doctor quantities) and an over-allocated one
     * (Qty stays 10 because the remainder is negative) return a name. A local list is used, so the
     * field is left unchanged.
     */
    private String quantityDistributionCheck() {
        ArrayList<HashMap<String,Object>> compititerlist = getBottomList((ArrayList<HashMap<String, Object>>) objTBBrand.get("CompArray"));
        if (quantityDistributionCheck && compititerlist != null && compititerlist.size() > 0 && (pType.equalsIgnoreCase("C") ||
        pType.equalsIgnoreCase("S")))
        {
            for (int j = 0; j < compititerlist.size(); j++) {
                String qty = compititerlist.get(j).get("Qty").toString();

                if (qty != null && !qty.equalsIgnoreCase("") && Integer.parseInt(qty) > 0) {
                    return compititerlist.get(j).get("CompetitorBrandName").toString();
                }
            }
        }

        return "";
    }

    /**
     * Returns true when the list is null or empty, or when every competitor entry of every doctor
     * has a TempQty that is blank after trimming. Returns false at the first non-blank one.
     */
    private boolean isDocQtyBlank() {

        if (rcpaDataModelList != null && rcpaDataModelList.size() > 0)
        {
            for (int i = 0; i < rcpaDataModelList.size(); i++) {
                HashMap<String,Object> objRCPADetail = rcpaDataModelList.get(i);
                for (int j = 0; j < ((ArrayList<HashMap<String,Object>>)objRCPADetail.get("CompArray")).size(); j++) {
                    if (!((ArrayList<HashMap<String,Object>>)objRCPADetail.get("CompArray")).get(j).get("TempQty").toString().trim().equalsIgnoreCase("")) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns true for a null or empty list, or when every entry's Qty is blank after trimming.
     */
    private boolean isSKUQtyBlank(ArrayList<HashMap<String,Object>> skuArray) {
        if (skuArray != null && skuArray.size() > 0)
        {
            for (int i = 0; i < skuArray.size(); i++) {
                if (!skuArray.get(i).get("Qty").toString().trim().equalsIgnoreCase(""))
                {
                    return false;
                }
            }
        }

        return true;
    }
}
