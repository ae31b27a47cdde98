/*
 * Lists the campaigns tied to a party code or to the current transaction, lets the user add more,
 * checks how many are marked with status "1", and writes them to TXNCAMP for the transaction. The
 * parameterised constructor does all loading: it reads every campaign for the party type from
 * TBCAMPAIGN, then builds the shown list from that set, either from TBCAMPAIGNDTL for the party
 * code or from rows already saved in TXNCAMP. onCreateView builds the grid, the add button and the
 * photo and signature controls; the picker and camera screens are started on the host activity
 * with request codes 116 and 600. Public methods let outside code push picker results and image
 * counts back in. isFormValidate checks the status count, and saveCampaigns writes the rows and
 * moves captured photos from TBTMPSGP to TXNSGP.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.CampaignActivity;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.Models.TBCAMPAIGN;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.Models.TXNCAMP;
import inc.gb.cp20.repmobile2_3.Models.TXNSGP;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.SIOBrandSelectAct;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.TakePictureActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.CampaignListAdapter;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.DialogListener;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.ClassBundleData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.CommonDataSave;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.SIO;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements DialogListener so a picker can hand back chosen campaigns through doneBtnClicked;
 * dialogListener points at this same instance.
 */
public class FragmentRepCampaign extends Fragment implements DialogListener {
    /**
     * True until the first onCreateView finishes; getCampaignList reads TXNCAMP only while this is
     * true and isAutoPopulate is set. Field initializers run before the constructor body, so it is
     * always true during the constructor.
     */
    boolean isPopulateFirstTime = true;
    private RecyclerView campGridView;
    private Context context;
    /**
     * Every campaign for the party type or for PTYPE 'A'. Entries of campaignsAssignedToPCode are
     * looked up here by CAMP_CODE, and in the TBCAMPAIGNDTL and picker paths both lists hold the
     * very same objects.
     */
    private ArrayList<TBCAMPAIGN> allCampaignList = new ArrayList<>();
    /**
     * Campaigns shown in the grid; handed to the adapter when it is built and grown in place at
     * the front by doneBtnClicked.
     */
    private ArrayList<TBCAMPAIGN> campaignsAssignedToPCode = new ArrayList<>();
    private CampaignListAdapter campaignListAdapter;
    private boolean isAutoPopulate;
    private String pCode = "";
    private String mPlanDate = "";
    private String moduleID = "";
    TextView Campign_CamNotificationCount;
    DatabaseOpenHelper dbHandler;
    SQLiteDatabase sqLiteDatabase;
    /**
     * FIELDID 4 config row for screen 201 and activity 116; its MANDATORY_COUNT goes to the
     * adapter, or "0" when no row matched. Only the parameterised constructor fills it, so after a
     * restore it stays empty.
     */
    ArrayList<HashMap<String, String>> selectedCountFromTBFIELDCONFIGUE = new ArrayList<>();
    /**
     * Minimum number of status "1" campaigns, set by isFormValidate from the FIELDID 1 row and
     * possibly lowered to the number of campaigns available; read back through getMandatoryCount.
     */
    int mandatoryCount = 0;
    private TBACTIVITY tbactivity;
    private ClassBundleData objBundleData;
    private DBData dbData;
    /**
     * Transaction key for every TXNCAMP, TBTMPSGP and TXNSGP query here; copied from
     * TOTActivity.transactionID at construction and restored from saved state.
     */
    private String transactionID;
    private String pType = "";
    private String ulUpFlag ="";
    private DialogListener dialogListener;
    /**
     * Request code for the campaign picker; set to 116 on each click, the same code used as
     * ACTIVITYCODE in the config queries.
     */
    private int dialogTag;
    private TextView btnTagCampaign;
    private ArrayList<TBFIELDCONFIG> mandatoryArraylist = new ArrayList<>();
    /**
     * Photo rules from the FIELDID 3 config row, read on each photo click; they keep earlier
     * values when no row matches and become 0 when the column is null or empty.
     */
    int mandatoryImage = 0;
    int mandatoryMaxImageCount = 0;

    /**
     * Used when the system recreates the fragment. It leaves context, database handles and lists
     * unset, so onCreate restores them from saved state, and onCreateView calls initObjects if
     * dbHandler is still null.
     */
    public FragmentRepCampaign() {

    }

    /**
     * initObjects must run first because the queries below go through dbHandler. getAllCampaigns
     * must run before getCampaignList, which only keeps codes it can find in allCampaignList.
     */
    public FragmentRepCampaign(Context context, TBACTIVITY tbactivity, boolean isAutoPopulate, ClassBundleData objBundleData) {
        this.context = context;
        this.tbactivity = tbactivity;
        this.isAutoPopulate = isAutoPopulate;
        this.objBundleData = objBundleData;
        // With a null bundle object the filter fields stay empty strings, so the queries below
        // compare PCODE, PTYPE and PARTYSUBTYPE against ''.
        if (objBundleData != null) {
            this.pCode = objBundleData.getpCode();
            this.mPlanDate = objBundleData.getPlanDate();
            this.moduleID = objBundleData.getModuleId();
            this.pType = objBundleData.getpType();
            this.ulUpFlag = objBundleData.getUlUpFlag();
        }
        sqLiteDatabase = DatabaseOpenHelper.getInstance(context);
        transactionID = TOTActivity.transactionID;
        initObjects();
        allCampaignList = getAllCampaigns();
        // isPopulateFirstTime is still true here, so isAutoPopulate alone picks between
        // TBCAMPAIGNDTL and TXNCAMP.
        campaignsAssignedToPCode = getCampaignList(isAutoPopulate);

        selectedCountFromTBFIELDCONFIGUE = dbHandler.getQueryResultInArrayList("SELECT * FROM TBFIELDCONFIG WHERE SCREENID ='201" +
                "' AND MODULEID = '" + moduleID + "' AND PTYPE = '" + pType + "' AND ACTIVITYCODE = '116' And PARTYSUBTYPE = '" + ulUpFlag + "' AND FIELDID = 4");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores fields before super.onCreate so a recreated instance has its transaction, lists
        // and database handles again; on a fresh start the bundle is null and nothing changes.
        reInitializeObjects(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rep_campaign_layout, container, false);
        // Covers a no-arg instance that had no saved state, which would otherwise reach the
        // TBSETUP query without a helper.
        if (dbHandler == null)
            initObjects();
        initViews(view, tbactivity, isAutoPopulate);
        // Clearing the flag makes any later getCampaignList call read TBCAMPAIGNDTL instead of
        // TXNCAMP.
        isPopulateFirstTime = false;
        return view;
    }

    private void initViews(View view, TBACTIVITY tbactivity, boolean isAutoPopulate) {
        campGridView = (RecyclerView) view.findViewById(R.id.sio_list);
        btnTagCampaign = view.findViewById(R.id.add_sio_button);
        btnTagCampaign.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.add_campaign)));

        // Setup parameter 500008 set to "1" hides the add button
        ArrayList<HashMap<String, String>> arrayListDCRLock = dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", "PRMCODE = '500008'");
        // A missing row, or any value other than "1" compared ignoring case, keeps the button
        // shown.
        if (arrayListDCRLock.size() > 0 && arrayListDCRLock.get(0).get("PRMVALUE").equalsIgnoreCase("1"))
            btnTagCampaign.setVisibility(View.GONE);
        else
            btnTagCampaign.setVisibility(View.VISIBLE);

        btnTagCampaign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code doubles as the request code. The host activity starts the picker, so
                // the result arrives in its onActivityResult, not here. Both lists are serialized
                // into the intent, so the picker works on copies.
                dialogTag = 116;
                Intent intent = new Intent(context, SIOBrandSelectAct.class);
                intent.putExtra("selectedCampaigns", campaignsAssignedToPCode);
                intent.putExtra("allCampaigns", allCampaignList);
                intent.putExtra("dialogTag", dialogTag);
                intent.putExtra("title", "Select " + getResources().getString(R.string.lbl_Campaign));
                ((Activity)context).startActivityForResult(intent, dialogTag);
            }
        });

        setCampaignAdapter(isAutoPopulate);
        initPhotoSignatureLayout(view, tbactivity, isAutoPopulate);
    }

    private void setCampaignAdapter(boolean isAutoPopulate) {
        campGridView.setItemAnimator(new DefaultItemAnimator());
        campGridView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager;
        // PHOTO_FLG "0" after trimming gives a three-column grid; a null activity, a null flag or
        // any other value gives one column.
        if (tbactivity!=null && tbactivity.getPHOTO_FLG() != null && tbactivity.getPHOTO_FLG().trim().equals("0"))
            mLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        else
            mLayoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);

        campGridView.setLayoutManager(mLayoutManager);
        RecyclerView.ItemDecoration itemDecoration = new ItemOffsetDecoration(context, R.dimen.padding_10dp, false);
        campGridView.addItemDecoration(itemDecoration);
        // The adapter gets the photo flag ("" without an activity), the transaction, screen 201,
        // activity 116, the auto-populate flag and the FIELDID 4 mandatory count.
        campaignListAdapter = new CampaignListAdapter(context, campaignsAssignedToPCode, tbactivity != null ? tbactivity.getPHOTO_FLG() : "", transactionID, "201", "116", isAutoPopulate, selectedCountFromTBFIELDCONFIGUE.size() > 0 ? selectedCountFromTBFIELDCONFIGUE.get(0).get("MANDATORY_COUNT") : "0");
        campGridView.setAdapter(campaignListAdapter);
    }

    /**
     * Falls back to getActivity() when no context was passed, as for a recreated fragment;
     * getActivity() is non-null once the fragment is attached, which holds by onCreate.
     * savePhotoSignatureData runs its deletes on the raw SQLiteDatabase and everything else goes
     * through the helper.
     */
    private void initObjects() {
        if (context == null)
            context = getActivity();
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        sqLiteDatabase = DatabaseOpenHelper.getInstance(context);
        dbData = new DBData(context);
        dialogListener = this;
    }

    private ArrayList<TBCAMPAIGN> getAllCampaigns() {
        ArrayList<TBCAMPAIGN> tbcampaigns = new ArrayList<>();
        Cursor cursor = null;
        try {
            // PTYPE 'A' rows are included for every party type.
            String query = "SELECT * FROM TBCAMPAIGN where (PTYPE='" + pType + "' or PTYPE='A')";
            cursor = dbHandler.getCusrsor(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int i = 0;
                do {
                    TBCAMPAIGN tbcampaign = new TBCAMPAIGN();
                    tbcampaign.setCAMP_CODE(cursor.getString(cursor.getColumnIndex("CAMP_CODE")));
                    tbcampaign.setCAMP_NAME(cursor.getString(cursor.getColumnIndex("CAMP_NAME")));
                    tbcampaign.setBRANDNAME(cursor.getString(cursor.getColumnIndex("BRANDNAME")));
                    tbcampaign.setBRANDCODE(cursor.getString(cursor.getColumnIndex("BRANDCODE")));
                    tbcampaign.setACT_CODE(cursor.getString(cursor.getColumnIndex("ACT_CODE")));
                    tbcampaign.setACT_NAME(cursor.getString(cursor.getColumnIndex("ACT_NAME")));
                    tbcampaign.setFRMDATE(cursor.getString(cursor.getColumnIndex("FRMDATE")));
                    tbcampaign.setTODATE(cursor.getString(cursor.getColumnIndex("TODATE")));
                    tbcampaign.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    tbcampaign.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    // Combines the running index i (0, 1, 2 ...) with the base from
                    // Utility.getEntryNo() so campaigns read in one pass get distinct entry
                    // numbers. Image counts start at "0" and activity lists start empty.
                    tbcampaign.setEntryNo(Utility.getEntryNo() + i++);
                    tbcampaign.setCAMP_IMAGECOUNT("0");
                    ArrayList<CampaignActivity> objActivities = new ArrayList<>();
                    tbcampaign.setActivities(objActivities);
                    tbcampaigns.add(tbcampaign);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // A failure mid-read returns the campaigns built so far; the finally block closes the
            // cursor either way.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return tbcampaigns;
    }

    private ArrayList<TBCAMPAIGN> getCampaignList(boolean isAutoPopulate) {
        ArrayList<TBCAMPAIGN> tbcampaigns = new ArrayList<>();
        if (!isAutoPopulate || !isPopulateFirstTime) {
            // Keeps the order of the DISTINCT codes and drops any code not in allCampaignList.
            // Matched entries are the same objects as in allCampaignList, so a change made through
            // one list shows in the other.
            String[][] dataList = dbHandler.genericSelect("SELECT DISTINCT(CAMP_CODE) FROM TBCAMPAIGNDTL WHERE PCODE = '" + pCode + "'", 1);
            if (dataList != null) {
                for (int i = 0; i < dataList.length; i++) {
                    for (int k = 0; k < allCampaignList.size(); k++) {
                        if (dataList[i][0].equals(allCampaignList.get(k).getCAMP_CODE())) {
                            TBCAMPAIGN tbcampaign = allCampaignList.get(k);
                            tbcampaigns.add(tbcampaign);
                            break;
                        }
                    }
                }
            }
        } else {
            try {
                // Seven columns per saved TXNCAMP row: campaign id, brand, activity code,
                // comments, status, entry number, and the count of TBTMPSGP images with the same
                // transaction and entry number.
                String[][] dataList = dbHandler.genericSelect("SELECT DISTINCT(CAMP_ID),BRAND,ACT_CODE,COMMENTS,STATUS,ENTRYNO,(Select count(*) from TBTMPSGP where TXNID = TXNCAMP.TXNID and EntryNo = TXNCAMP.EntryNo) as IMAGECOUNT FROM TXNCAMP  WHERE TXNID = '" + transactionID + "'", 7);
                if (dataList != null) {
                    for (int i = 0; i < dataList.length; i++) {
                        for (int k = 0; k < allCampaignList.size(); k++) {
                            if (dataList[i][0].equals(allCampaignList.get(k).getCAMP_CODE())) {
                                // Builds a new object rather than sharing the master entry,
                                // because brand, activity code, comment, status, entry number and
                                // image count come from the transaction row. Name, dates, KEY_COL
                                // and OPRTN still come from the master row. For example, a TXNCAMP
                                // row with two TBTMPSGP images under its entry number shows
                                // CAMP_IMAGECOUNT "2".
                                TBCAMPAIGN tbcampaign = new TBCAMPAIGN();
                                tbcampaign.setCAMP_CODE(allCampaignList.get(k).getCAMP_CODE());
                                tbcampaign.setCAMP_NAME(allCampaignList.get(k).getCAMP_NAME());
                                tbcampaign.setBRANDNAME(allCampaignList.get(k).getBRANDNAME());
                                tbcampaign.setACT_NAME(allCampaignList.get(k).getACT_NAME());
                                tbcampaign.setFRMDATE(allCampaignList.get(k).getFRMDATE());
                                tbcampaign.setTODATE(allCampaignList.get(k).getTODATE());
                                tbcampaign.setKEY_COL(allCampaignList.get(k).getKEY_COL());
                                tbcampaign.setOPRTN(allCampaignList.get(k).getOPRTN());
                                tbcampaign.setBRANDCODE(dataList[i][1]);
                                tbcampaign.setACT_CODE(dataList[i][2]);
                                tbcampaign.setComment(dataList[i][3]);
                                tbcampaign.setStatus(dataList[i][4]);
                                tbcampaign.setEntryNo(dataList[i][5]);
                                tbcampaign.setCAMP_IMAGECOUNT(dataList[i][6]);
                                ArrayList<CampaignActivity> objActivities = new ArrayList<>();
                                tbcampaign.setActivities(objActivities);
                                tbcampaigns.add(tbcampaign);
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return tbcampaigns;
    }

    /**
     * Matches each picked SIO's brand code against CAMP_CODE and inserts the match at index 0, so
     * picks A then B end up as B, A ahead of the existing entries. Nothing checks for campaigns
     * already in the list, so a repeated pick is listed twice. Unmatched picks are skipped, and a
     * null selection returns the list unchanged.
     */
    private ArrayList<TBCAMPAIGN> addSelectedCampaignsToList(ArrayList<TBCAMPAIGN> list, ArrayList<SIO> selectedCampaigns) {
        if (selectedCampaigns != null) {
            for (int i = 0; i < selectedCampaigns.size(); i++) {
                for (int k = 0; k < allCampaignList.size(); k++) {
                    if (selectedCampaigns.get(i).getBrandCode().equals(allCampaignList.get(k).getCAMP_CODE())) {
                        TBCAMPAIGN tbcampaign = allCampaignList.get(k);
                        list.add(0, tbcampaign);
                        break;
                    }
                }
            }
        }
        return list;
    }

    /**
     * Swaps in the serialized "list" extra as the full campaign list when present, then gives the
     * adapter the full list, not campaignsAssignedToPCode. A null intent or a missing extra still
     * refreshes with the current full list. campaignListAdapter exists only after onCreateView.
     */
    public void refreshList(Intent data) {
        if (data != null) {
            ArrayList<TBCAMPAIGN> importedCampaigns = (ArrayList<TBCAMPAIGN>) data.getSerializableExtra("list");
            if (importedCampaigns != null) {
                allCampaignList = importedCampaigns;
            }
        }
        campaignListAdapter.refreshList(allCampaignList);
        campaignListAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the image count text on every assigned campaign whose entry number matches ignoring
     * case, so several matches all change.
     */
    public void updateImageCount(String entryNoFlag, String entryNo) {
        for (int i = 0; i < campaignsAssignedToPCode.size(); i++) {
            if (campaignsAssignedToPCode.get(i).getEntryNo().equalsIgnoreCase(entryNo)) {
                campaignsAssignedToPCode.get(i).setCAMP_IMAGECOUNT(entryNoFlag);
            }
        }
        campaignListAdapter.notifyDataSetChanged();
    }

    @Override
    public void doneBtnClicked(ArrayList<TBBRAND> brandList, ArrayList<SIO> selectedCampaigns) {
        campaignsAssignedToPCode = addSelectedCampaignsToList(campaignsAssignedToPCode, selectedCampaigns);
        campaignListAdapter.notifyDataSetChanged();
    }

    /**
     * Joins the codes of checked activities with ", ": checked A, unchecked B and checked C give
     * "A, C". The flag turns true after the first append, so only later codes get a separator, and
     * no checked activity gives an empty string.
     */
    private String getActvityCodes(ArrayList<CampaignActivity> activities) {
        StringBuilder actCodes = new StringBuilder();
        boolean isFirst = false;
        for (int i = 0; i < activities.size(); i++) {
            CampaignActivity objCampaignActivity = activities.get(i);
            if (objCampaignActivity.isChecked()) {
                if (isFirst)
                    actCodes.append(", ");
                actCodes.append(objCampaignActivity.getActCode());
                isFirst = true;
            }
        }
        return actCodes.toString();
    }

    /**
     * Returns true when there are no campaigns at all, no mandatory config rows, or no FIELDID "1"
     * row; only the first FIELDID "1" row is used. Any exception, such as a MANDATORY_COUNT that
     * is not a number or a null status, makes it false.
     */
    public boolean isFormValidate() {

        try {
            if (allCampaignList.size() > 0) {

                mandatoryArraylist = dbHandler.getMandatoryValidationFields("201", moduleID, pType, "116", ulUpFlag, getActivity());

                if (mandatoryArraylist == null || mandatoryArraylist.size() <= 0)
                    return true;

                for (TBFIELDCONFIG fieldConfig : mandatoryArraylist) {
                    if (fieldConfig.getFIELDID().equalsIgnoreCase("1")) {
                        // The count is kept in the field so getMandatoryCount can report it after
                        // validation.
                        mandatoryCount = Integer.parseInt(fieldConfig.getMANDATORY_COUNT());
                        if (mandatoryCount > 0) {
                            ArrayList<TBCAMPAIGN> arrayList = campaignListAdapter.getCampaignList();
                            int count = 0;
                            for (int i = 0; i < arrayList.size(); i++) {

                                if (arrayList.get(i).getStatus().equalsIgnoreCase("1"))
                                    count++;

                                // Returns as soon as enough status "1" campaigns are seen, so the
                                // rest of the list is not scanned.
                                if (count >= mandatoryCount) {
                                    return true;
                                }
                            }
                            // Fewer campaigns than required: only as many as exist are demanded
                            if (allCampaignList.size() >= mandatoryCount) {
                                // Reaching here means the loop never hit the target, so with
                                // enough campaigns available this is false: 2 required and 1 done
                                // gives false.
                                return count >= mandatoryCount;
                            } else {
                                // Caps the requirement at what exists. With 5 required and 3
                                // campaigns it drops to 3, and the result is true only if the
                                // adapter list holds at least 3 status "1" entries.
                                mandatoryCount = allCampaignList.size();
                                return count >= mandatoryCount;
                            }

                        } else
                            return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Writes one TXNCAMP row per adapter entry, then moves photos and signatures, then adds a
     * TXNCOUNT row. Any exception is printed and skips the remaining steps.
     */
    public void saveCampaigns(CommonDataSave objCommonDataSave) {
        try {
            ArrayList<TBCAMPAIGN> list = campaignListAdapter.getCampaignList();
            for (int i = 0; i < list.size(); i++) {
                TXNCAMP txncamp = new TXNCAMP();
                txncamp.setTXNID(transactionID);
                txncamp.setENTRYNO(list.get(i).getEntryNo());
                txncamp.setCAMP_ID(list.get(i).getCAMP_CODE());
                txncamp.setBRAND(list.get(i).getBRANDCODE());
                txncamp.setACT_CODE(getActvityCodes(list.get(i).getActivities()));
                txncamp.setCOMMENTS(list.get(i).getComment());
                // An empty status is stored as "0" both in the model and in the row, so later
                // validation sees "0" too.
                if (list.get(i).getStatus().equals("")) {
                    list.get(i).setStatus("0");
                }
                txncamp.setSTATUS(list.get(i).getStatus());
                txncamp.setSYNCFLAG("0");
                txncamp.setDATETIME(objCommonDataSave.getDateTime());
                txncamp.setLAT(objCommonDataSave.getLattitude());
                txncamp.setLNG(objCommonDataSave.getLongitude());
                txncamp.setDRAFT(objCommonDataSave.getDraftValue());
                // KEY_COL repeats the entry number; new rows carry OPRTN "N" and SYNCFLAG "0".
                txncamp.setKEY_COL(txncamp.getENTRYNO());
                txncamp.setOPRTN("N");

                dbHandler.insertCampaigns(txncamp);
            }
            // Runs when either the photo or the signature flag is "1" after trimming. Because of
            // the parentheses, the null check on tbactivity guards both flags.
            if (tbactivity != null && (tbactivity.getPHOTO_FLG() != null && tbactivity.getPHOTO_FLG().trim().equals("1")
                    || tbactivity.getSIGNATURE_FLG() != null && tbactivity.getSIGNATURE_FLG().trim().equals("1")))
                savePhotoSignatureData(objCommonDataSave);

            // Runs only for a non-empty list, an enabled count flag and draft value "2". RECCOUNT
            // comes from a subquery run after the inserts above, so it counts every TXNCAMP row of
            // this transaction, including those just written.
            if (list != null && list.size() > 0 && objCommonDataSave.getTxnCountFlagEnable()==1 && objCommonDataSave.getDraftValue().equalsIgnoreCase("2")) {
                String txncountQuery = "INSERT INTO TXNCOUNT(TXNID,TXNTABLE,RECCOUNT) VALUES('" + transactionID + "','TXNCAMP',(SELECT COUNT(*) FROM TXNCAMP WHERE TXNID = '" + transactionID + "'))";
                dbHandler.ExecuteQuery(txncountQuery);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the signature and photo controls according to the activity flags; a null activity
     * hides both.
     */
    private void initPhotoSignatureLayout(View view, TBACTIVITY tbactivity, boolean isAutoPopulate) {
        TextView tvSignature = (TextView) view.findViewById(R.id.button_signature);
        ImageView tvPhotos = (ImageView) view.findViewById(R.id.button_photos);

        FrameLayout others_camera_frame_layout = (FrameLayout) view.findViewById(R.id.others_camera_frame_layout);
        try {
            if (tbactivity != null && tbactivity.getSIGNATURE_FLG() != null && tbactivity.getSIGNATURE_FLG().trim().equals("1")) {
                tvSignature.setVisibility(View.VISIBLE);
                tvSignature.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            } else {
                tvSignature.setVisibility(View.GONE);
            }
            if (tbactivity != null && tbactivity.getPHOTO_FLG() != null && tbactivity.getPHOTO_FLG().trim().equalsIgnoreCase("1")) {
                others_camera_frame_layout.setVisibility(View.VISIBLE);
                // The badge view is looked up only here, so the single-argument updateImageCount
                // needs PHOTO_FLG "1" to have found it.
                Campign_CamNotificationCount = view.findViewById(R.id.others_camera_notification_count);
                tvPhotos.setVisibility(View.VISIBLE);
                // Counts screen-level images of type '2' with an empty entry number, the same
                // empty EntryNo the camera intent below is given; the badge stays hidden at zero.
                ArrayList<HashMap<String, String>> capturedImages = dbHandler.getQueryResultInArrayListwhereClause("TBTMPSGP", "txnid ='" + transactionID + "' and SCREENID ='201' and img_type ='2' and entryno = ''");
                if (capturedImages.size() > 0) {
                    Campign_CamNotificationCount.setText(capturedImages.size() + "");
                    Campign_CamNotificationCount.setVisibility(View.VISIBLE);
                }
                tvPhotos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A photo needs at least one assigned campaign; otherwise a warning is
                        // shown and no camera screen opens.
                        if (campaignsAssignedToPCode != null && campaignsAssignedToPCode.size() > 0) {


                            ArrayList<HashMap<String, String>> arrayList3 = dbHandler.getQueryResultInArrayListwhereClause("TBFIELDCONFIG", "SCREENID = '201' AND MODULEID = '" + moduleID + "' AND PTYPE = '" + pType + "'" +
                                    "AND ACTIVITYCODE = '116' AND PARTYSUBTYPE = '" + ulUpFlag + "' AND FIELDID = '3'");

                            if (arrayList3.size() > 0) {
                                // A null or empty MANDATORY or MANDATORY_COUNT becomes 0;
                                // otherwise the text is parsed as an int.
                                mandatoryImage = arrayList3.get(0).get("MANDATORY") != null && !arrayList3.get(0).get("MANDATORY").equalsIgnoreCase("") ? Integer.parseInt(arrayList3.get(0).get("MANDATORY")) : 0;
                                mandatoryMaxImageCount = arrayList3.get(0).get("MANDATORY_COUNT") != null && !arrayList3.get(0).get("MANDATORY_COUNT").equalsIgnoreCase("") ? Integer.parseInt(arrayList3.get(0).get("MANDATORY_COUNT")) : 0;
                            }

                            // The transaction id for the camera is read from
                            // TOTActivity.transactionID at click time, not from the field, and
                            // request code 600 reaches the host activity.
                            Intent intent = new Intent(context, TakePictureActivity.class);
                            intent.putExtra("TXNID", TOTActivity.transactionID);
                            intent.putExtra("SCREENID", "201");
                            intent.putExtra("ACTCODE", "116");
                            intent.putExtra("isAutoPopulate", isAutoPopulate);
                            intent.putExtra("EntryNo", "");
                            intent.putExtra("iscampAction", false);
                            intent.putExtra("MandatoryImageCount", mandatoryImage);
                            intent.putExtra("MandatoryMaxImageCount", mandatoryMaxImageCount);
                            intent.putExtra("isSingleImageVisible", false);
                            intent.putExtra("PCODE", "");

                            ((Activity) context).startActivityForResult(intent, 600);
                        } else {
                            Utility.showSweetAlert(FragmentRepCampaign.this.context, Utility.getMultiliguialText(context, "Please add atleast 1 activity/campaign"), SweetAlertDialog.WARNING_TYPE);
                        }
                    }
                });
            } else {
                tvPhotos.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fields are stored on every API level. pType, ulUpFlag and mPlanDate's peers beyond those
     * listed are not saved, so a restored instance queries with empty pType and ulUpFlag.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        {
            // Keys here must match those read back in reInitializeObjects; moduleID is saved under
            // "moduleId", and both campaign lists are stored as serialized lists.
            outState.putBoolean("isAutoPopulate", isAutoPopulate);
            outState.putString("pCode", pCode);
            outState.putString("mPlanDate", mPlanDate);
            outState.putString("transactionID", transactionID);
            outState.putSerializable("tbactivity", tbactivity);
            outState.putSerializable("allCampaignList", allCampaignList);
            outState.putSerializable("campaignsAssignedToPCode", campaignsAssignedToPCode);
            outState.putString("moduleId", moduleID);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Each field is overwritten only when its key exists. initObjects runs afterwards, and only
     * with a non-null bundle, because a fresh start keeps what the constructor set.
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
            if (savedInstanceState.containsKey("allCampaignList")) {
                this.allCampaignList = (ArrayList<TBCAMPAIGN>) savedInstanceState.getSerializable("allCampaignList");
            }
            if (savedInstanceState.containsKey("allCampaignList")) {
                this.campaignsAssignedToPCode = (ArrayList<TBCAMPAIGN>) savedInstanceState.getSerializable("campaignsAssignedToPCode");
            }

            if (savedInstanceState.containsKey("moduleId")) {
                moduleID = savedInstanceState.getString("moduleId");

            }

            initObjects();
        }
    }

    /**
     * Reports the count from the last isFormValidate run: 0 before any run reaches a FIELDID "1"
     * row, and possibly the capped value.
     */
    public int getMandatoryCount() {
        return mandatoryCount;
    }

    /**
     * Moves this transaction's screen 201 rows from TBTMPSGP to TXNSGP. With no temp rows nothing
     * happens and earlier TXNSGP rows stay. Otherwise old TXNSGP rows are deleted first, so a
     * repeated save replaces them instead of adding duplicates.
     */
    private void savePhotoSignatureData(CommonDataSave objCommonDataSave) {
        Cursor cursor = null;
        try {
            String query = "select * from TBTMPSGP where txnid ='" + transactionID + "' and SCREENID ='201'";
            cursor = dbHandler.getCusrsor(query);
            ArrayList<TXNSGP> sgpList = new ArrayList<>();
            if (cursor != null && cursor.getCount() > 0) {
                sqLiteDatabase.execSQL("delete from TXNSGP where txnid = '" + transactionID + "' and SCREENID ='201'");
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
                    // DRAFT comes from the current save, not from the temp row.
                    sgp.setDRAFT(objCommonDataSave.getDraftValue());
                    sgp.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    sgp.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    sgp.setDATASIZE(cursor.getString(cursor.getColumnIndex("DATASIZE")));
                    sgpList.add(sgp);
                } while (cursor.moveToNext());

                dbHandler.insertSGPList(sgpList);
                // Temp rows are deleted only after insertSGPList returns; if it throws, the catch
                // skips this delete and the temp rows remain.
                sqLiteDatabase.execSQL("delete from TBTMPSGP where txnid = '" + transactionID + "' and SCREENID ='201'");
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
     * Shows the badge with the given text when it parses above zero and hides it otherwise, so "3"
     * shows 3 and "0" hides; a non-numeric value throws NumberFormatException.
     */
    public void updateImageCount(String entryNoFlag) {
        if (Integer.parseInt(entryNoFlag) > 0) {
            Campign_CamNotificationCount.setVisibility(View.VISIBLE);
            Campign_CamNotificationCount.setText(entryNoFlag);
        } else {
            Campign_CamNotificationCount.setVisibility(View.GONE);
        }
    }
}
