/*
 * Shows the doctors linked to party code pCode for one brand, with a quantity per competitor brand
 * for each doctor, and saves them into TBTMPRCPADTL under the current TOTActivity transaction. On
 * start, the doctor list is loaded from rows already saved for this transaction and brand. If
 * there are none, it is built from the TBLCHEM links of pCode. The same list object is shown by
 * the doctor adapter, sent to and replaced by the search screen, and written out on save. A
 * collapsible bottom section shows each competitor's balance: the brand-level quantity minus what
 * has been entered across all doctors. Quantity edits arrive through BottomQtyUpdateListener, are
 * checked against that balance, and then refresh the section.
 */
package inc.gb.cp20.repmobile2_3.mb_rcpa_data.activities;

import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.RCPACompetitorModel;
import inc.gb.cp20.repmobile2_3.Models.RCPADataModel;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.Models.TBTMPRCPADTL;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.exapndable_layout.ExpandableLayout;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.Receivers.ReceiverForSeeDocCount;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.adapter.RCPA_SeeDoctorListAdapter;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.adapter.RCPA_bottomOtherAdapter;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.interfaces.BottomQtyUpdateListener;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import inc.gb.cp20.repmobile2_3.utility.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.Iterator;

public class ShowRCPADoctorListAct extends AppCompatActivity implements BottomQtyUpdateListener {

    /**
     * Doctor list view; its adapter is created after rcpaDataModelList has been filled, so the
     * first draw already has the rows.
     */
    RecyclerView listviewdoclist;

    TextView search_doctor;
    /**
     * Brand taken from the "tbbrand" extra; almost every query, row and summary below reads its
     * code (COL3), name (COL2), SKU (COL13) and competitor list, so the activity expects this
     * extra to be present.
     */
    private TBBRAND objTBBrand;
    public Typeface fontAwesomeTypeFace;
    public Typeface robotoMedium;
    private DatabaseOpenHelper dbHandler;
    // array list for all Value beasd on Brand

    private ArrayList<RCPADataModel> rcpaDataModelList;
    /**
     * Passed to both adapters unchanged; read from the "ISAutoPopulate" extra and false when
     * extras are missing.
     */
    boolean isAutoPopulate;

    TextView button_done;
    TextView button_cancel;
    /**
     * Forwarded as-is to the search screen.
     */
    private String ulUpFlag;


    private Typeface ioniconsFont;
    public int ownBrandQty = 0;

    /**
     * Limit read from TBSETUP and handed to the doctor adapter.
     */
    private int maxAllowedDigit;
    /**
     * Bottom summary rows, one per brand competitor, rebuilt from scratch by getBottomList
     * whenever quantities change.
     */
    ArrayList<RCPACompetitorModel> compititerlist = new ArrayList<>();
    /**
     * Stays null until the user first expands the bottom section, so the refresh paths skip the
     * summary before then.
     */
    RCPA_bottomOtherAdapter bottomlistadapter;

    private String pCode = "";
    private String spcl_code = "";
    private String pType = "";


    TextView back_button;
    RCPA_SeeDoctorListAdapter seedoctorListAdapter;

    //region init

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras must be read before initview, because initview queries by pCode and objTBBrand.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_rcpadoctor_list);

        Bundle bndlanimation = getIntent().getExtras();
        if (bndlanimation != null) {
            pCode = bndlanimation.getString("PCODE");
            pType = bndlanimation.getString("pType");
            ulUpFlag = bndlanimation.getString("ulUpFlag");
            isAutoPopulate = bndlanimation.getBoolean("ISAutoPopulate");
            // The brand comes back from the same extras bundle as a Serializable.
            objTBBrand = (TBBRAND) getIntent().getExtras().getSerializable("tbbrand");
        }

        initview();


    }

    /**
     * Builds the screen in a fixed order. The doctor list is filled first, because
     * setBottomOtherLAyout computes balances from it, and the adapter needs it filled before it is
     * created.
     */
    private void initview() {

        robotoMedium = Typeface.createFromAsset(getAssets(), "roboto_medium.ttf");
        fontAwesomeTypeFace = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        ioniconsFont = Typeface.createFromAsset(getAssets(), "ionicons.ttf");


        // Shared database helper used by every query and by the save.
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        maxAllowedDigit = dbHandler.getMaxAllowedDigitsFromTBSETUP();

        rcpaDataModelList = new ArrayList<>();

        TextView tv_lable = (TextView) findViewById(R.id.tv_lable);
        search_doctor = (TextView) findViewById(R.id.add_sio_button);

        button_done = (TextView) findViewById(R.id.button_done);
        button_cancel = (TextView) findViewById(R.id.button_cancel);

        back_button = (TextView) findViewById(R.id.back_button);
        // Button labels go through Utility.getMultiliguialText, keyed by the English text.
        button_cancel.setText(Utility.getMultiliguialText(ShowRCPADoctorListAct.this,"CANCEL"));
        button_done.setText(Utility.getMultiliguialText(ShowRCPADoctorListAct.this,"SAVE"));
        // The back arrow is drawn as a glyph from the ionicons font, not an image.
        back_button.setTypeface(ioniconsFont);

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Back and Cancel both close the screen without saving, so edits made here are
                // dropped.
                finish();

            }
        });

        // fill doctorArray List
        fillRCPADataModelList();

        // fill bottom layout
        setBottomOtherLAyout();



        tv_lable.setText(Utility.getMultiliguialText(ShowRCPADoctorListAct.this, " See Doctors"));


        /**
         * set layout manager
         * */
        listviewdoclist = (RecyclerView) findViewById(R.id.listviewdoclist);
        LinearLayoutManager lytManager = new LinearLayoutManager(ShowRCPADoctorListAct.this,
                LinearLayoutManager.VERTICAL, false);
        listviewdoclist.setLayoutManager(lytManager);
        // Item decoration
        ItemOffsetDecoration productOffsetDecoration =
                new ItemOffsetDecoration(ShowRCPADoctorListAct.this, R.dimen.padding_5dp, false);
        listviewdoclist.addItemDecoration(productOffsetDecoration);


        /*Create Adapter*/
        seedoctorListAdapter = new RCPA_SeeDoctorListAdapter(ShowRCPADoctorListAct.this, rcpaDataModelList, objTBBrand, isAutoPopulate, maxAllowedDigit);
        listviewdoclist.setAdapter(seedoctorListAdapter);



        // add doctor on list

        search_doctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The whole current list goes to the search screen, so it can show which doctors
                // are already added and return an updated list for request 1005.
                Intent intent = new Intent(ShowRCPADoctorListAct.this, RCPASearchDoctorAct.class);
                intent.putExtra("RCPADataModel", rcpaDataModelList);
                intent.putExtra("tbbrand", objTBBrand);
                intent.putExtra("pType", pType);
                intent.putExtra("ulUpFlag", ulUpFlag);
                startActivityForResult(intent, 1005);

            }
        });


        button_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves before broadcasting. The count sent below is read from objTBBrand after
                // updateSeeDoctorsCount has run with that same object.
                insertDataInTempDtlTbl();
                Intent intent = new Intent(ShowRCPADoctorListAct.this, ReceiverForSeeDocCount.class);
                intent.setAction("NOTIFIYSEEDOCCOUNT");
                // The receiver gets the brand code under the key SKUCODE, and the doctor count
                // from objTBBrand.
                intent.putExtra("SKUCODE", objTBBrand.getCOL3());
                intent.putExtra("DCOCOUNT", objTBBrand.getSeeDoctorCount());
                sendBroadcast(intent);
                finish();

            }
        });

        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Wires the collapsible "Other" section. Its header arrow and content visibility are switched
     * by the listeners, and its list is rebuilt on every expand the user makes.
     */
    private void setBottomOtherLAyout() {


        final ExpandableLayout expand_orher_bottom=(ExpandableLayout) findViewById(R.id.expand_orher_bottom);
        FrameLayout headerlayout = expand_orher_bottom.getHeaderLayout();
        final FrameLayout contentlayout = expand_orher_bottom.getContentLayout();
        final ImageView expand_img = (ImageView) headerlayout.findViewById(R.id.expand_img);
        // Built once here so the summary list exists even before the first expand creates an
        // adapter.
        compititerlist = getBottomList(objTBBrand.getCompetitorBrandList());
        TextView lblBrandName = (TextView) expand_orher_bottom.findViewById(R.id.lblBrandName);
        lblBrandName.setText(Utility.getMultiliguialText(ShowRCPADoctorListAct.this, "Other"));



        expand_orher_bottom.setOnExpandListener(new ExpandableLayout.OnExpandListener() {
            @Override
            public boolean onExpand(boolean isByUser) {
                // Only an expand made by the user rebuilds the content. Each time, it creates a
                // new adapter from freshly computed balances, so totals changed while the section
                // was closed show up.
                if (isByUser) {
                    contentlayout.setVisibility(View.VISIBLE);
                    expand_img.setImageResource(R.drawable.icon_up24);
                    compititerlist = getBottomList(objTBBrand.getCompetitorBrandList());
                    RecyclerView otherlistbottom = (RecyclerView) contentlayout.findViewById(R.id.otherlistbottom);
                    otherlistbottom.setLayoutManager(new LinearLayoutManager(ShowRCPADoctorListAct.this, LinearLayoutManager.VERTICAL, false));
                   bottomlistadapter = new RCPA_bottomOtherAdapter(ShowRCPADoctorListAct.this,
                            compititerlist,isAutoPopulate);
                    otherlistbottom.setAdapter( bottomlistadapter);
                }
                // The listener returns isByUser unchanged; ExpandableLayout decides what that
                // return value means.
                return isByUser;
            }
        });


        expand_orher_bottom.setOnCollpseListener(new ExpandableLayout.OnCollapseListener() {
            @Override
            public boolean onCollapse(boolean isByUser) {
                // The content is hidden and the arrow reset only when the collapse is not made by
                // the user.
                if (!isByUser) {
                    contentlayout.setVisibility(View.GONE);
                    expand_img.setImageResource(R.drawable.icon_down24);
                }
                return isByUser;
            }
        });




    }


    /**
     * Fills rcpaDataModelList from one of two sources. If any TBTMPRCPADTL row exists for this
     * transaction and brand, the saved state is reloaded through setValuesFromDB. Otherwise each
     * TBLCHEM link of pCode becomes a new doctor with empty competitor quantities.
     */
    private void fillRCPADataModelList() {

        try {
            // Existence check only; the query selects TXNID just to learn whether at least one row
            // matches.
            String cursortmprcpadtl = "SELECT TXNID FROM TBTMPRCPADTL where TXNID=" +
                    sqlText(TOTActivity.transactionID) + " AND BRANDCODE=" + sqlText(objTBBrand.getCOL3()) + ";";


            if (dbHandler.ifValuePresentInDB(cursortmprcpadtl)) {
                setValuesFromDB();
            } else {
                int key = 0;
                // For each TBLCHEM row of pCode, looks up the linked party's name (col1) and
                // speciality code (col5) in tbparty, then the speciality name in TBDSP. removeTag
                // is the literal one-space string ' '.
                String query = "select  linked_pcode, linked_ptype,linked_name, spcl_code,(select col1 from TBDSP where col0 =spcl_code) as spcl_name, ' ' removeTag from(SELECT  linked_pcode, linked_ptype,(select h.col1 from tbparty h where h.col0 = l.linked_pcode) linked_name,(select h.col5 from tbparty h where h.col0 = l.linked_pcode) spcl_code,field1 FROM TBLCHEM l WHERE PCODE = " + sqlText(pCode) + ");";



                Cursor cur = dbHandler.getCusrsor(query);
                // With no links the list stays empty and the screen shows no doctors until some
                // are added through search.
                if (cur != null && cur.getCount() > 0) {
                    cur.moveToFirst();
                    do {

                        RCPADataModel model = new RCPADataModel();
                        // Ids run 0, 1, 2… in cursor order; the save writes them to KEY_COL.
                        model.setId(key++);
                        model.setLinked_pcode(cur.getString(cur.getColumnIndex("linked_pcode")));
                        model.setLinked_ptype(cur.getString(cur.getColumnIndex("linked_ptype")));
                        model.setLinked_name(cur.getString(cur.getColumnIndex("linked_name")));
                        model.setSpcl_code(cur.getString(cur.getColumnIndex("spcl_code")));
                        model.setSpcl_name(cur.getString(cur.getColumnIndex("spcl_name")));
                        String conditionUlupdationStatus = cur.getString(cur.getColumnIndex("removeTag"));
                        model.setUlflag(conditionUlupdationStatus);

                        // New rows start with autopopulate false; setValuesFromDB sets it true
                        // once a stored competitor quantity is non-empty.
                        model.setAutopopulate(false);
                        // Each doctor gets its own new competitor objects copied from the brand
                        // list, so a quantity typed for one doctor does not show up under another.
                        // Every quantity starts as "".
                        for (int a = 0; a < objTBBrand.getCompetitorBrandList().size(); a++) {
                            RCPACompetitorModel rcpaCompetitorModel = new RCPACompetitorModel();
                            rcpaCompetitorModel.setBrandCode(objTBBrand.getCOL3());
                            rcpaCompetitorModel.setBrandName(objTBBrand.getCOL2());
                            rcpaCompetitorModel.setCompetitorBrandName(objTBBrand.getCompetitorBrandList().get(a).getCompetitorBrandName());
                            rcpaCompetitorModel.setCompetitorBrandCode(objTBBrand.getCompetitorBrandList().get(a).getCompetitorBrandCode());
                            rcpaCompetitorModel.setUlBrandName(objTBBrand.getCompetitorBrandList().get(a).getUlBrandName());
                            rcpaCompetitorModel.setUlSkuName(objTBBrand.getCompetitorBrandList().get(a).getUlSkuName());
                            rcpaCompetitorModel.setUlCompanyName(objTBBrand.getCompetitorBrandList().get(a).getUlCompanyName());
                            rcpaCompetitorModel.setQty("");
                            rcpaCompetitorModel.setAutoPopulate(false);
                            model.getCompititorList().add(rcpaCompetitorModel);
                        }
                        this.rcpaDataModelList.add(model);

                    } while (cur.moveToNext());
                }
                if (cur != null && !cur.isClosed()) {
                    cur.close();
                }


            }


        } catch (Exception ex) {
            // Any failure while building the list is shown as a toast, and the list keeps whatever
            // rows were added before the failure.
            Toast.makeText(this, "expection" + ex, Toast.LENGTH_SHORT).show();
            System.out.println("" + ex);
        }

    }


    /**
     * Rebuilds the list from saved rows in two passes. First, the rows with COMP_CODE '' give one
     * doctor each, with its own-brand quantity. Second, for each doctor, its saved competitor rows
     * are loaded, and any brand competitors that have no saved row are appended so every doctor
     * lists every competitor.
     */
    private void setValuesFromDB() {
        try {
            ArrayList<RCPACompetitorModel> rcpaCompetitorModelArrayList = new ArrayList<>();
            // remove_flag counts the TBLCHEM links between pCode and this doctor. The inner join
            // drops saved rows whose SPECIALITY has no TBDSP entry.
            String cursor_query = "SELECT DISTINCT TBTMPRCPADTL.*, TBDSP.COL1 " +
                    "as SpecialityName, (select count(1) from tblchem b where  b.pcode= " + sqlText(pCode) + " " +
                    "and linked_pcode = TBTMPRCPADTL.pcode) remove_flag " +
                    "FROM TBTMPRCPADTL Inner Join TBDSP ON TBTMPRCPADTL.SPECIALITY = TBDSP.COL0 where TXNID=" +
                    sqlText(TOTActivity.transactionID) + " AND BRANDCODE=" + sqlText(objTBBrand.getCOL3()) + " AND" +
                    " COMP_CODE ='';";

            Cursor c = dbHandler.getCusrsor(cursor_query);
            if (c != null && c.getCount() > 0) {
                if (c.moveToFirst()) {
                    int key = 0;
                    do {
                        RCPADataModel model = new RCPADataModel();
                        model.setId(key++);
                        model.setLinked_pcode(c.getString(c.getColumnIndex("PCODE")));
                        // Saved rows carry no party type, so it is left blank here.
                        model.setLinked_ptype("");
                        model.setLinked_name(c.getString(c.getColumnIndex("PNAME")));
                        model.setSpcl_code(c.getString(c.getColumnIndex("SPECIALITY")));
                        model.setSpcl_name(c.getString(c.getColumnIndex("SpecialityName")));

                        String ulUpdatFlag = c.getString(c.getColumnIndex("remove_flag"));
                        // The link count is turned into a flag. A doctor with no TBLCHEM link to
                        // pCode (count "0") gets "1", and a linked doctor gets "0". For example, a
                        // count of 2 gives "0".
                        if (ulUpdatFlag.equals("0")) {
                            ulUpdatFlag = "1";
                        } else {
                            ulUpdatFlag = "0";
                        }

                        model.setUlflag(ulUpdatFlag);
                        // The doctor row's QUANTITY is the value the save wrote from that doctor's
                        // first competitor entry.
                        model.setOwn_Brand(c.getString(c.getColumnIndex("QUANTITY")));
                        rcpaDataModelList.add(model);

                    } while (c.moveToNext());
                }

            }
            if (c != null && !c.isClosed()) {
                c.close();
            }

            for (int a = 0; a < rcpaDataModelList.size(); a++) {
                RCPADataModel model = rcpaDataModelList.get(a);
                // Clears any competitors on the model so only rows loaded from the database and
                // appended below are kept.
                if (model.getCompititorList() != null) {
                    model.getCompititorList().clear();
                }


                // Loads this doctor's saved competitor rows. CompBrandName is looked up in
                // TBCMPBRAND by competitor code and brand code, and is null when no row matches
                // there.
                String cursor_query_a = "SELECT DISTINCT TBTMPRCPADTL.*," +
                        "(select TBCMPBRAND.CMP_BRANDNAME from TBCMPBRAND where TBCMPBRAND.CMP_BRANDCODE=TBTMPRCPADTL.COMP_CODE  " +
                        "AND TBCMPBRAND.BRANDCODE=TBTMPRCPADTL.BRANDCODE) CompBrandName, TBDSP.COL1 " +
                        "as SpecialityName FROM TBTMPRCPADTL Inner Join TBDSP ON TBTMPRCPADTL.SPECIALITY = TBDSP.COL0 where TXNID=" +
                        sqlText(TOTActivity.transactionID) + " AND BRANDCODE=" + sqlText(objTBBrand.getCOL3()) +
                        " AND " + "PCODE =" + sqlText(model.getLinked_pcode()) + " AND NOT COMP_CODE = '';";

                Cursor ca = dbHandler.getCusrsor(cursor_query_a);
                if (ca != null && ca.getCount() > 0) {
                    if (ca.moveToFirst()) {
                        do {
                            RCPACompetitorModel rcpaCompetitorModel = new RCPACompetitorModel();
                            rcpaCompetitorModel.setBrandCode(ca.getString(ca.getColumnIndex("BRANDCODE")));
                            rcpaCompetitorModel.setBrandName(objTBBrand.getCOL2());
                            rcpaCompetitorModel.setCompetitorBrandName(ca.getString(ca.getColumnIndex("CompBrandName")));

                            // A non-empty UL_SKUNAME replaces the TBCMPBRAND name as the shown
                            // competitor name.
                            if (ca.getString(ca.getColumnIndex("UL_SKUNAME")) != null && !ca.getString(ca.getColumnIndex("UL_SKUNAME")).equals("")) {

                                rcpaCompetitorModel.setCompetitorBrandName(ca.getString(ca.getColumnIndex("UL_SKUNAME")));
                            }

                            rcpaCompetitorModel.setCompetitorBrandCode(ca.getString(ca.getColumnIndex("COMP_CODE")));
                            rcpaCompetitorModel.setUlBrandName(ca.getString(ca.getColumnIndex("UL_BRNDNAME")));
                            rcpaCompetitorModel.setUlSkuName(ca.getString(ca.getColumnIndex("UL_SKUNAME")));
                            rcpaCompetitorModel.setUlCompanyName(ca.getString(ca.getColumnIndex("UL_CMPNAME")));
                            rcpaCompetitorModel.setQty(ca.getString(ca.getColumnIndex("QUANTITY")));
                            // Any saved non-empty quantity marks the whole doctor row as
                            // auto-populated.
                            if (!rcpaCompetitorModel.getQty().equals("")) {
                                model.setAutopopulate(true);
                            }
                            // When no name was found and the competitor code equals the brand
                            // code, the UL brand name is shown instead.
                            if (rcpaCompetitorModel.getCompetitorBrandName() == null && rcpaCompetitorModel.getBrandCode().equals(rcpaCompetitorModel.getCompetitorBrandCode())) {
                                rcpaCompetitorModel.setCompetitorBrandName(rcpaCompetitorModel.getUlBrandName());
                            }
                            // tempQty starts equal to the saved quantity; changeCompititerqty sums
                            // these tempQty values to get what is already used.
                            rcpaCompetitorModel.setTempQty(rcpaCompetitorModel.getQty());
                            model.getCompititorList().add(rcpaCompetitorModel);

                        } while (ca.moveToNext());
                    }

                }
                if (ca != null && !ca.isClosed()) {
                    ca.close();
                }

                // This list is refilled for each doctor whose stored competitor count differs from
                // the brand's competitor count, and is appended to that doctor only.
                rcpaCompetitorModelArrayList.clear();
                // Collects the brand competitors that this doctor has no saved row for, matching
                // by competitor code. For example, if the brand has A, B and C and the saved rows
                // hold A and C, only B is added.
                if ((objTBBrand.getCompetitorBrandList().size() != model.getCompititorList().size()) && rcpaCompetitorModelArrayList.size() == 0) {

                    for (int x = 0; x < objTBBrand.getCompetitorBrandList().size(); x++) {

                        boolean itemexist = false;
                        for (int y = 0; y < model.getCompititorList().size(); y++) {
                            if (objTBBrand.getCompetitorBrandList().get(x).getCompetitorBrandCode().equals(model.getCompititorList().get(y).getCompetitorBrandCode())) {
                                itemexist = true;
                                break;
                            }
                        }
                        if (!itemexist) {
                            rcpaCompetitorModelArrayList.add(objTBBrand.getCompetitorBrandList().get(x));
                        }
                    }
                }

                // Appended entries are new copies with an empty quantity, placed after the saved
                // ones, so the order here can differ from the brand list.
                if (rcpaCompetitorModelArrayList.size() > 0) {
                    for (int x = 0; x < rcpaCompetitorModelArrayList.size(); x++) {
                        RCPACompetitorModel rcpaCompetitorModel = new RCPACompetitorModel();
                        rcpaCompetitorModel.setBrandCode(rcpaCompetitorModelArrayList.get(x).getBrandCode());
                        rcpaCompetitorModel.setBrandName(rcpaCompetitorModelArrayList.get(x).getBrandName());
                        rcpaCompetitorModel.setCompetitorBrandCode(rcpaCompetitorModelArrayList.get(x).getCompetitorBrandCode());
                        rcpaCompetitorModel.setCompetitorBrandName(rcpaCompetitorModelArrayList.get(x).getCompetitorBrandName());
                        rcpaCompetitorModel.setUlSkuName(rcpaCompetitorModelArrayList.get(x).getUlSkuName());
                        rcpaCompetitorModel.setUlBrandName(rcpaCompetitorModelArrayList.get(x).getUlBrandName());
                        rcpaCompetitorModel.setUlCompanyName(rcpaCompetitorModelArrayList.get(x).getUlCompanyName());
                        rcpaCompetitorModel.setQty(rcpaCompetitorModelArrayList.get(x).getQty());
                        rcpaCompetitorModel.setQty("");
                        model.getCompititorList().add(rcpaCompetitorModel);
                    }
                }

            }

        } catch (Exception e) {
        }

    }


    /**
     * Handles the search screen's reply (request 1005). A returned list replaces the current one,
     * and the doctor adapter is refreshed with whatever list is current.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1005) {

            if(data!=null) {
                if(data.hasExtra("RCPADataModel")) {
                    // After this, rcpaDataModelList points to the deserialized list, so later
                    // saves and balance calculations use the search screen's version.
                    rcpaDataModelList=(ArrayList<RCPADataModel>) data.getSerializableExtra("RCPADataModel");
                }
            }
            seedoctorListAdapter.refreshList(rcpaDataModelList);
            seedoctorListAdapter.notifyDataSetChanged();


        }
    }


    //region insert values in database
    private void insertDataInTempDtlTbl() {

        try{


            ArrayList<TBTMPRCPADTL> tmptbllist = new ArrayList<>();

            if(rcpaDataModelList !=null && rcpaDataModelList.size()>0){
                // Counter appended to the timestamp so doctors saved in the same millisecond still
                // get distinct entry numbers.
                int cnt=0;
                for (RCPADataModel rcpaDataModel:rcpaDataModelList) {

                    TBTMPRCPADTL doctorData = new TBTMPRCPADTL();

                    String date = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
                    // For example, with timestamp T and cnt 2, the doctor row's ENTRYNO is T2 and
                    // its competitors get T20, T21 and so on.
                    String entryno=date+""+cnt++;


                    String product_code = objTBBrand.getCOL3();
                    String sku_code = objTBBrand.getCOL13();
                    String date_value = DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss");


                        doctorData.setTXNID(TOTActivity.transactionID);
                        doctorData.setENTRYNO(entryno);
                        doctorData.setPCODE(rcpaDataModel.getLinked_pcode());
                        doctorData.setPNAME(rcpaDataModel.getLinked_name());
                        doctorData.setSPECIALITY(rcpaDataModel.getSpcl_code());
                        doctorData.setBRANDCODE(product_code);
                        doctorData.setSKUCODE(sku_code);
                        doctorData.setCOMP_CODE("");
                        doctorData.setUL_SKUNAME("");
                        doctorData.setUL_BRNDNAME("");
                        doctorData.setUL_CMPNAME("");
                        // The doctor row's quantity is taken from the first competitor entry, so
                        // every doctor must have at least one competitor here; an empty list
                        // throws before the delete runs.
                        doctorData.setQUANTITY(rcpaDataModel.getCompititorList().get(0).getQty());
                        doctorData.setSYNCFLAG("0");
                        doctorData.setDATETIME(date_value);
                        doctorData.setLAT("0.0");
                        doctorData.setLNG("0.0");
                        doctorData.setDRAFT("0");
                        doctorData.setKEY_COL(rcpaDataModel.getId()+"");
                        doctorData.setOPRTN("N");
                        tmptbllist.add(doctorData);

                    for (int a=0;a<rcpaDataModel.getCompititorList().size();a++) {


                        TBTMPRCPADTL tmprcpadtl = new TBTMPRCPADTL();


                        tmprcpadtl.setTXNID(TOTActivity.transactionID);
                        tmprcpadtl.setENTRYNO(entryno+""+a);
                        tmprcpadtl.setPCODE(rcpaDataModel.getLinked_pcode());
                        tmprcpadtl.setPNAME(rcpaDataModel.getLinked_name());
                        tmprcpadtl.setSPECIALITY(rcpaDataModel.getSpcl_code());
                        tmprcpadtl.setBRANDCODE(product_code);
                        tmprcpadtl.setSKUCODE(sku_code);
                        tmprcpadtl.setCOMP_CODE(rcpaDataModel.getCompititorList().get(a).getCompetitorBrandCode());
                        tmprcpadtl.setUL_SKUNAME(rcpaDataModel.getCompititorList().get(a).getUlSkuName());
                        // Competitor codes containing "-" store the UL brand name; any other code
                        // stores the competitor brand name in UL_BRNDNAME.
                        if(tmprcpadtl.getCOMP_CODE().contains("-")){
                            tmprcpadtl.setUL_BRNDNAME(rcpaDataModel.getCompititorList().get(a).getUlBrandName());
                        }else {
                            tmprcpadtl.setUL_BRNDNAME(rcpaDataModel.getCompititorList().get(a).getCompetitorBrandName());
                        }

                        tmprcpadtl.setUL_CMPNAME(rcpaDataModel.getCompititorList().get(a).getUlCompanyName());
                        tmprcpadtl.setQUANTITY(rcpaDataModel.getCompititorList().get(a).getQty());
                        tmprcpadtl.setSYNCFLAG("0");
                        tmprcpadtl.setDATETIME(date_value);
                        tmprcpadtl.setLAT("0.0");
                        tmprcpadtl.setLNG("0.0");
                        tmprcpadtl.setDRAFT("0");
                        tmprcpadtl.setKEY_COL(rcpaDataModel.getId()+"");
                        tmprcpadtl.setOPRTN("N");
                        tmptbllist.add(tmprcpadtl);
                    }
                }
            }

            // Saving replaces every row for this transaction and brand, so the rows inserted here
            // are the whole state. A failure while building the rows leaves the stored rows as
            // they were.
            String strdeleteQuery="DELETE FROM TBTMPRCPADTL WHERE TXNID =" +
                    sqlText(TOTActivity.transactionID) + " AND BRANDCODE =" +
                    sqlText(objTBBrand.getCOL3()) + ";";

            // Delete then insert, both through dbHandler. The insert runs only after the delete
            // has returned without throwing.
            dbHandler.ExecuteQuery(strdeleteQuery);

            dbHandler.insertTmpTxnRcpaDTL(tmptbllist);
            // Recomputes the see-doctor count from TBTMPRCPADTL for this brand once the new rows
            // are written.
            dbHandler.updateSeeDoctorsCount("TBTMPRCPADTL", objTBBrand);
        }catch (Exception ex){
            Toast.makeText(this, "expection" + ex, Toast.LENGTH_SHORT).show();

        }


    }


    /**
     * Called from the adapters when a competitor quantity field changes; the check and the summary
     * refresh happen in changeCompititerqty.
     */
    @Override
    public void updateQty(RCPACompetitorModel rcpaCompetitorModel,EditText qty_value) {

        changeCompititerqty(rcpaCompetitorModel,qty_value);


    }

    /**
     * Rebuilds the summary balances without any check; nothing happens until the section has been
     * expanded once.
     */
    @Override
    public void refreshBottomLayout() {

        if (bottomlistadapter != null) {
            compititerlist = getBottomList(objTBBrand.getCompetitorBrandList());
            bottomlistadapter.refreshList(compititerlist);
        }
    }

    /**
     * Checks a quantity change against the competitor's brand-level quantity. The sum is taken
     * over each doctor's first entry for this competitor that has a non-empty tempQty, and
     * subtracted from the summary row's PreviousQty. If the balance is zero or more, the typed
     * text is accepted. Otherwise the field is reset once to the stored quantity.
     */
    public void changeCompititerqty(RCPACompetitorModel rcpaCompetitorModel, EditText qty_value) {
        int previousTotalQty =0;
        for (int a = 0; a < rcpaDataModelList.size(); a++) {
            // This local list shadows the field; the block below goes back to the field, which
            // holds the summary rows.
            ArrayList<RCPACompetitorModel> compititerlist = rcpaDataModelList.get(a).getCompititorList();

            for (int b = 0; b < compititerlist.size(); b++) {
                // first entry of this competitor that already holds a quantity
                if (compititerlist.get(b).getCompetitorBrandCode().equals(rcpaCompetitorModel.getCompetitorBrandCode())
                        && !compititerlist.get(b).getTempQty().equals("")) {
                    // Only the first matching entry per doctor counts, because of the break.
                    // tempQty values must be numeric or empty, or parseInt throws.
                    previousTotalQty =previousTotalQty+Integer.parseInt(compititerlist.get(b).getTempQty());
                    break;
                }

            }
        }

        // Looks up this competitor in the summary rows; if no row has a matching code, nothing
        // changes here and only the summary refresh runs.
        if(compititerlist!=null){

           for(int counter=0;counter<compititerlist.size();counter++){
            if(compititerlist.get(counter).getCompetitorBrandCode().equals(rcpaCompetitorModel.getCompetitorBrandCode())){
                int competitorQty=0;
                // An empty PreviousQty leaves the balance at 0, so the change is accepted whatever
                // was entered.
                if(!compititerlist.get(counter).getPreviousQty().equals("")){
                    competitorQty= Integer.parseInt(compititerlist.get(counter).getPreviousQty());
                    // For example, PreviousQty "100" with doctor tempQty values 30 and 50 gives
                    // 20, which is accepted. With 30 and 80 it gives -10, which goes to the reset
                    // branch.
                    competitorQty=competitorQty-previousTotalQty;
                }

                if(competitorQty >=0){

                    // The summary row's tempQty becomes the balance; the edited entry takes the
                    // text currently in the field.
                    compititerlist.get(counter).setTempQty(String.valueOf(competitorQty));
                    rcpaCompetitorModel.setQty(qty_value.getText().toString());
                    rcpaCompetitorModel.setManualEntry(false);
                    break;

                }else{
                    try{
                        if(qty_value!=null) {

                            // The first time the balance goes negative, the field is set back to
                            // the model's stored quantity and the cursor is moved to its end. A
                            // second negative result while still flagged returns early, so the
                            // summary refresh below is skipped.
                            if(!rcpaCompetitorModel.isManualEntry()) {
                                rcpaCompetitorModel.setManualEntry(true);

                                qty_value.setText(rcpaCompetitorModel.getQty());
                                qty_value.setSelection(rcpaCompetitorModel.getQty().length());


                                // Resetting tempQty to the stored quantity takes the rejected
                                // value out of the next sum.
                                rcpaCompetitorModel.setTempQty(rcpaCompetitorModel.getQty());
                                break;

                            }else{
                                return;
                            }

                        }
                    }catch (Exception ex){
                        ex.printStackTrace();

                    }

                    break;
                }
            }
        }

        }



        // Balances are recomputed from the updated doctor list and pushed to the existing bottom
        // adapter.
        if (bottomlistadapter != null) {

            compititerlist = getBottomList(objTBBrand.getCompetitorBrandList());
            bottomlistadapter.refreshList(compititerlist);
        }
    }

    /**
     * Makes new summary rows from the brand's competitor list. Qty, tempQty and PreviousQty start
     * from the brand quantity, then Qty and tempQty are replaced by the balance that getBalanceQty
     * returns when it is zero or more. A null brand list gives an empty result.
     */
    private ArrayList<RCPACompetitorModel> getBottomList(ArrayList<RCPACompetitorModel> competitorBrandList) {

       ArrayList<RCPACompetitorModel> list = new ArrayList<>();
         if(competitorBrandList!=null){

                for(int counter=0;counter<competitorBrandList.size();counter++){

                    RCPACompetitorModel rcpaCompetitorModel  = new RCPACompetitorModel();
                    rcpaCompetitorModel.setBrandCode(competitorBrandList.get(counter).getBrandCode());
                    rcpaCompetitorModel.setBrandName(competitorBrandList.get(counter).getBrandName());
                    rcpaCompetitorModel.setCompetitorBrandCode(competitorBrandList.get(counter).getCompetitorBrandCode());
                    rcpaCompetitorModel.setCompetitorBrandName(competitorBrandList.get(counter).getCompetitorBrandName());
                    rcpaCompetitorModel.setQty(competitorBrandList.get(counter).getQty());
                    rcpaCompetitorModel.setTempQty(competitorBrandList.get(counter).getQty());
                    // PreviousQty keeps the brand-level quantity, so changeCompititerqty can
                    // compare entered totals against it.
                    rcpaCompetitorModel.setPreviousQty(competitorBrandList.get(counter).getQty());
                    int qty=getBalanceQty(rcpaCompetitorModel);
                    // For example, a brand quantity of "50" with doctor quantities 10 and 15 gives
                    // a balance of 25. A brand quantity of "20" with those same entries gives -5,
                    // so the row keeps "20".
                    if(qty>=0){
                        rcpaCompetitorModel.setQty(String.valueOf(qty));
                        rcpaCompetitorModel.setTempQty(String.valueOf(qty));
                    }



                    list.add(rcpaCompetitorModel);
                }
         }

         return list ;


    }


    /**
     * Turns any value into a quoted SQL literal with its single quotes doubled, so O'Neil becomes
     * 'O''Neil'. A null value turns into the quoted text 'null'.
     */
    private static String sqlText(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }


    /**
     * Sums every doctor's quantity for this competitor code, skipping empty ones. If the given row
     * has a non-empty quantity, the result is that quantity minus the sum; otherwise the raw sum
     * comes back. For example, with an empty brand quantity and entries 10 and 15, the result is
     * 25.
     */
    private int getBalanceQty(RCPACompetitorModel objRCpaCompretitermodel) {

        int totaltmpQty = 0;

        for (int a = 0; a < rcpaDataModelList.size(); a++) {
            ArrayList<RCPACompetitorModel> compititerlist = rcpaDataModelList.get(a).getCompititorList();

            for (int b = 0; b < compititerlist.size(); b++) {
                if (compititerlist.get(b).getCompetitorBrandCode().equals(objRCpaCompretitermodel.getCompetitorBrandCode())) {
                    if (!compititerlist.get(b).getQty().equals("")) {
                        // Every doctor entry with the same code counts, not only the first one as
                        // in changeCompititerqty. Quantities must be numeric or empty for
                        // parseInt.
                        totaltmpQty =totaltmpQty+Integer.parseInt(compititerlist.get(b).getQty());
                    }

                }

            }
        }

        if(objRCpaCompretitermodel.getQty()!=null &&!objRCpaCompretitermodel.getQty().equals("")){

            // A negative result means more was entered across doctors than the brand quantity;
            // getBottomList then keeps the brand quantity.
            totaltmpQty=Integer.parseInt(objRCpaCompretitermodel.getQty())-totaltmpQty;

            return totaltmpQty;
        }

        return totaltmpQty;
    }

}
