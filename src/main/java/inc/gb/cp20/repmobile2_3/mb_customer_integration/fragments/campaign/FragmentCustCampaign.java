/*
 * Shows the campaigns tied to one customer in a three-column grid, and lets the user tag more
 * through SIODialog. In auto-populate mode the list is rebuilt from the saved TXNCAMP and
 * TXNCAMPDTL rows for the current transaction ID. Otherwise it holds the catalogue campaigns whose
 * codes TBCAMPAIGNDTL links to pCode. Both paths match codes against allCampaignList, the full
 * TBCAMPAIGN catalogue, so the catalogue is loaded first. initObjects must run before any query
 * because it opens dbHandler, and the dialog's picks come back through doneBtnClicked, which
 * merges them into the shown list.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.campaign;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.CampaignActivity;
import inc.gb.cp20.repmobile2_3.Models.CampaignOA;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.Models.TBCAMPAIGN;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoDialog;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.SignatureDialog;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.CustomerMainScreen;
import inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.ActionPointListAdapterNew;
import inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.CampaignListAdapter;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.dialogs.SIODialog;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.DialogListener;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.SIO;
import inc.gb.cp20.repmobile2_3.utility.SpacesItemDecoration;
import inc.gb.cp20.repmobile2_3.utility.ViewUtils;

import java.util.ArrayList;

/**
 * Implements DialogListener so the SIODialog opened by the tag button can hand its selection back
 * to doneBtnClicked.
 */
public class FragmentCustCampaign extends Fragment implements DialogListener {
    private RecyclerView campGridView;
    private TextView btnTagCampaign;
    private Typeface robotoMedium, robotoBold;
    private Typeface fontAwesomeTypeFace;
    private SignatureDialog signatureDialog;
    private PhotoDialog photoDialog;
    private String transactionID;
    private String moduleID;
    private DBData dbData;

    private CampaignListAdapter campaignListAdapter;
    private ActionPointListAdapterNew allActionPointListAdapter;
    /**
     * Full TBCAMPAIGN catalogue, used as the lookup source for every code match. refreshList may
     * replace it with a list passed in an Intent.
     */
    private ArrayList<TBCAMPAIGN> allCampaignList = new ArrayList<>();
    /**
     * Campaigns shown in the grid. In the non-auto-populate path its entries are the same objects
     * as in allCampaignList, so a change to one is seen through the other.
     */
    private ArrayList<TBCAMPAIGN> campaignsAssignedToPCode = new ArrayList<>();
    private int dialogTag;
    private DialogListener dialogListener;
    private Context context;
    private TBACTIVITY tbactivity;
    private boolean isAutoPopulate;
    private String pCode = "", mPlanDate = "";

    DatabaseOpenHelper dbHandler;


    /**
     * The framework recreates fragments through this constructor. Context, tbactivity and
     * transactionID then stay unset until onCreate restores them from saved state.
     */
    public FragmentCustCampaign() {

    }

    /**
     * Values are kept in fields, not an arguments Bundle. The transaction ID is read from
     * CustomerMainScreen at construction time. initObjects runs here because the context is
     * already known.
     */
    @SuppressLint("ValidFragment")
    public FragmentCustCampaign(Context context, TBACTIVITY tbactivity, boolean isAutoPopulate, String pCode) {
        this.context = context;
        this.tbactivity = tbactivity;
        this.isAutoPopulate = isAutoPopulate;
        this.pCode = pCode;
        // The static value is read once here, so a later change in CustomerMainScreen does not
        // reach this fragment.
        this.transactionID = CustomerMainScreen.transactionID;

        initObjects();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // When saved state exists, this restores the fields and reopens the database handle ahead
        // of onCreateView, which queries the database and reads tbactivity.
        reInitializeObjects(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_rep_campaign_layout, container, false);
        // Views and both campaign lists must be ready before setCampaignAdapter, which reads
        // campGridView and campaignsAssignedToPCode.
        initCampaignViews(v, tbactivity, isAutoPopulate);
        v.setVisibility(View.VISIBLE);
        setCampaignAdapter(isAutoPopulate);
        return v;
    }

    private void initCampaignViews(View v, TBACTIVITY activity, boolean isAutopopulate) {
        campGridView = (RecyclerView) v.findViewById(R.id.sio_list);
        btnTagCampaign = (TextView) v.findViewById(R.id.add_sio_button);
        // Loaded first because getCampaignList only keeps codes it finds here. An empty catalogue
        // leaves the grid empty.
        allCampaignList = getAllCampaigns();
        campaignsAssignedToPCode = getCampaignList(isAutopopulate);
        // Each campaign without other activities gets one blank CampaignOA at index 0, so each
        // holds at least one entry. Catalogue objects shared with allCampaignList receive it too.
        for (int i = 0; i < campaignsAssignedToPCode.size(); i++) {
            if (campaignsAssignedToPCode.get(i).getOtherActivities().size() == 0) {
                CampaignOA modal = new CampaignOA();
                campaignsAssignedToPCode.get(i).getOtherActivities().add(0, modal);
            }
        }

        btnTagCampaign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTag = 116;
                // dialogListener is this fragment (set in initObjects). The dialog gets both the
                // shown list and the full catalogue.
                new SIODialog(context, dialogTag, null, null, null,
                        campaignsAssignedToPCode, allCampaignList, dialogListener);
            }
        });

    }

    private void setCampaignAdapter(boolean isAutoPopulate) {
        campGridView.setItemAnimator(new DefaultItemAnimator());
        campGridView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false);
        campGridView.setLayoutManager(layoutManager);
        // A 5dp gap is converted to pixels for this screen's density, and the 3 equals the grid's
        // span count.
        SpacesItemDecoration sidD = new SpacesItemDecoration(ViewUtils.convertDipToPixels(context, 5.0F), 3);
        campGridView.addItemDecoration(sidD);
        // The adapter is given the campaignsAssignedToPCode object itself.
        // addSelectedCampaignsToList mutates and returns that same object, so the field keeps
        // pointing at the list passed here. tbactivity must be non-null at this point.
        campaignListAdapter = new CampaignListAdapter(context, campaignsAssignedToPCode, tbactivity.getPHOTO_FLG(),
                transactionID, "201", "116", isAutoPopulate, "");
        campGridView.setAdapter(campaignListAdapter);
    }

    private void initObjects() {
        // With the no-argument constructor no context was passed, so the host activity is used.
        // getActivity is non-null once the fragment is attached, which holds during onCreate.
        if(context == null){
            context = getActivity();
        }

        // Every query method reads dbHandler, so this must run before onCreateView.
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        robotoMedium = Typeface.createFromAsset(context.getAssets(), "roboto_medium.ttf");
        robotoBold = Typeface.createFromAsset(context.getAssets(), "roboto_bold.ttf");
        fontAwesomeTypeFace = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        dbData = new DBData(context);
        dialogListener = this;
    }

    // Doubles single quotes so a value can be placed inside a quoted SQL literal.
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Reads every TBCAMPAIGN row into a model whose activity list is built from its
     * comma-separated codes and names, all unchecked. A null cursor or an empty table gives an
     * empty list, and the cursor is closed in either case.
     */
    private ArrayList<TBCAMPAIGN> getAllCampaigns() {
        ArrayList<TBCAMPAIGN> allCampaigns = new ArrayList<>();
        String query = "SELECT * FROM TBCAMPAIGN";
        Cursor cursor = dbHandler.getCusrsor(query);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                TBCAMPAIGN modal = new TBCAMPAIGN();
                modal.setCAMP_CODE(cursor.getString(cursor.getColumnIndex("CAMP_CODE")));
                modal.setCAMP_NAME(cursor.getString(cursor.getColumnIndex("CAMP_NAME")));
                modal.setBRANDNAME(cursor.getString(cursor.getColumnIndex("BRANDNAME")));
                modal.setBRANDCODE(cursor.getString(cursor.getColumnIndex("BRANDCODE")));
                modal.setACT_CODE(cursor.getString(cursor.getColumnIndex("ACT_CODE")));
                modal.setACT_NAME(cursor.getString(cursor.getColumnIndex("ACT_NAME")));
                modal.setFRMDATE(cursor.getString(cursor.getColumnIndex("FRMDATE")));
                modal.setTODATE(cursor.getString(cursor.getColumnIndex("TODATE")));
                modal.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                modal.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                modal.setActivities(getCampaignActivities(modal));
                allCampaigns.add(modal);
            } while (cursor.moveToNext());

        }
        if (cursor != null && !cursor.isClosed())
            cursor.close();
        return allCampaigns;
    }

    /**
     * With isAutoPopulate, rebuilds each campaign saved under the current transaction, restoring
     * checked activities, comment, status and other activities. Otherwise returns the catalogue
     * entries linked to pCode. In both paths, codes missing from allCampaignList are skipped and
     * the first catalogue match wins.
     */
    private ArrayList<TBCAMPAIGN> getCampaignList(boolean isAutoPopulate) {
        String query;
        ArrayList<TBCAMPAIGN> campaignList = new ArrayList<>();
        if (isAutoPopulate) {
            // DISTINCT applies to all six selected columns together, not to CAMP_ID alone, so one
            // campaign can appear more than once if its other columns differ. The column order
            // fixes the indices 0 to 5 used below.
            String selectTXNCampaignsQuery = "SELECT DISTINCT(CAMP_ID),BRAND,ACT_CODE,COMMENTS,STATUS,ENTRYNO FROM TXNCAMP WHERE TXNID = '" + escapeSql(transactionID) + "'";
            try {
                String campaignValues[][] = dbHandler.genericSelect(selectTXNCampaignsQuery, 6);
                if (campaignValues != null)
                    for (int index = 0; index < campaignValues.length; index++) {
                        for (int i = 0; i < allCampaignList.size(); i++) {
                            if (campaignValues[index][0].equals(allCampaignList.get(i).getCAMP_CODE())) {
                                TBCAMPAIGN modalCampaigns = new TBCAMPAIGN();
                                modalCampaigns.setCAMP_CODE(allCampaignList.get(i).getCAMP_CODE());
                                modalCampaigns.setCAMP_NAME(allCampaignList.get(i).getCAMP_NAME());
                                modalCampaigns.setBRANDNAME(allCampaignList.get(i).getBRANDNAME());
                                modalCampaigns.setACT_NAME(allCampaignList.get(i).getACT_NAME());
                                modalCampaigns.setFRMDATE(allCampaignList.get(i).getFRMDATE());
                                modalCampaigns.setTODATE(allCampaignList.get(i).getTODATE());
                                modalCampaigns.setKEY_COL(allCampaignList.get(i).getKEY_COL());
                                modalCampaigns.setOPRTN(allCampaignList.get(i).getOPRTN());
                                // Brand code, activity codes, comment and status come from the
                                // saved row. Name, dates and the remaining fields come from the
                                // catalogue.
                                modalCampaigns.setBRANDCODE(campaignValues[index][1]);
                                modalCampaigns.setACT_CODE(campaignValues[index][2]);
                                modalCampaigns.setComment(campaignValues[index][3]);
                                modalCampaigns.setStatus(campaignValues[index][4]);
                                // Catalogue codes list every activity, and the saved ACT_CODE
                                // marks which ones are checked. Example: catalogue codes
                                // "A1,A2,A3" with saved "A2" give three activities with only A2
                                // checked. Names are split from the catalogue ACT_NAME copied
                                // above, so they line up with the catalogue codes.
                                modalCampaigns.setActivities(getCampaignActivities(allCampaignList.get(i)
                                                .getACT_CODE().split(","),
                                        modalCampaigns.getACT_NAME().split(","),
                                        modalCampaigns.getACT_CODE().split(",")));
                                // Other activities saved for this campaign are keyed by the
                                // TXNCAMP row's ENTRYNO (column 5), stored in TXNCAMPDTL as
                                // REF_ENTRYNO.
                                String sql = "SELECT * FROM TXNCAMPDTL WHERE TXNID = '" + escapeSql(transactionID) + "'" +
                                        " AND REF_ENTRYNO='" + escapeSql(campaignValues[index][5]) + "';";
                                Cursor cs = dbHandler.getCusrsor(sql);
                                if (cs != null) {
                                    cs.moveToFirst();
                                    if (cs.getCount() > 0) {
                                        do {
                                            CampaignOA otherActivity = new CampaignOA();
                                            otherActivity.setActName(cs.getString(cs.getColumnIndex("ACTIVITY_NAME")));
                                            otherActivity.setActDesc(cs.getString(cs.getColumnIndex("ACTIVITY_DESC")));
                                            modalCampaigns.getOtherActivities().add(otherActivity);
                                        } while (cs.moveToNext());
                                    }
                                }
                                campaignList.add(modalCampaigns);
                                break;
                            }
                        }
                    }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Codes linked to the customer code. The catalogue objects themselves are added, not
            // copies.
            query = "SELECT DISTINCT(CAMP_CODE) FROM TBCAMPAIGNDTL WHERE PCODE = '" + escapeSql(pCode) + "'";
            String values[][] = dbHandler.genericSelect(query, 1);
            if (values != null) {
                for (int index = 0; index < values.length; index++) {
                    for (int i = 0; i < allCampaignList.size(); i++) {
                        if (values[index][0].equals(allCampaignList.get(i).getCAMP_CODE())) {
                            campaignList.add(allCampaignList.get(i));
                            break;
                        }
                    }
                }
            }
        }
        return campaignList;
    }

    /**
     * Splits codes and names on commas and pairs them by index, all unchecked. The name list needs
     * at least as many entries as the code list. Example: "C1,C2" with "Alpha,Beta" gives C1/Alpha
     * and C2/Beta.
     */
    private ArrayList<CampaignActivity> getCampaignActivities(TBCAMPAIGN cModel) {
        ArrayList<CampaignActivity> activityList = new ArrayList<>();
        String actCode[] = cModel.getACT_CODE().split(",");
        String actName[] = cModel.getACT_NAME().split(",");
        for (int i = 0; i < actCode.length; i++) {
            CampaignActivity activity = new CampaignActivity();
            activity.setActCode(actCode[i]);
            activity.setActName(actName[i]);
            activity.setChecked(false);
            activityList.add(activity);
        }

        return activityList;
    }

    /**
     * Works like the one-argument form, but marks an activity checked when its trimmed code
     * appears in savedActCode. Whitespace around a code therefore does not affect the match.
     */
    private ArrayList<CampaignActivity> getCampaignActivities(String ActCode[], String ActName[], String savedActCode[]) {
        ArrayList<CampaignActivity> activityList = new ArrayList<>();
        for (int i = 0; i < ActCode.length; i++) {
            CampaignActivity activity = new CampaignActivity();
            activity.setActCode(ActCode[i]);
            activity.setActName(ActName[i]);
            for (int j = 0; j < savedActCode.length; j++) {
                if (ActCode[i].trim().equals(savedActCode[j].trim())) {
                    activity.setChecked(true);
                    break;
                }
            }

            activityList.add(activity);
        }


        return activityList;
    }

    /**
     * For each SIO, finds the catalogue campaign whose CAMP_CODE equals the SIO's brand code. It
     * prepends a blank CampaignOA to that campaign and inserts the campaign at the front of
     * campaignList, so picks end up reversed: C1 then C2 gives [C2, C1, ...]. It then copies
     * activities, other activities and comment from the first adapter entry with the same code.
     * The passed list is changed in place and returned.
     */
    private ArrayList<TBCAMPAIGN> addSelectedCampaignsToList(ArrayList<TBCAMPAIGN> campaignList, ArrayList<SIO> sioList) {


        for (int i = 0; i < sioList.size(); i++) {
            for (int j = 0; j < allCampaignList.size(); j++) {
                if (sioList.get(i).getBrandCode().equals(allCampaignList.get(j).getCAMP_CODE())) {
                    CampaignOA otherActivity = new CampaignOA();
                    allCampaignList.get(j).getOtherActivities().add(0, otherActivity);

                    campaignList.add(0, allCampaignList.get(j));
                    break;
                }

            }


        }

        ArrayList<TBCAMPAIGN> checklist = campaignListAdapter.getCampaignList();
        for (int i = 0; i < campaignList.size(); i++) {
            for (int j = 0; j < checklist.size(); j++) {
                if (campaignList.get(i).getCAMP_CODE().equals(checklist.get(j).getCAMP_CODE())) {
                    campaignList.get(i).setActivities(checklist.get(j).getActivities());
                    campaignList.get(i).setOtherActivities(checklist.get(j).getOtherActivities());
                    campaignList.get(i).setComment(checklist.get(j).getComment());
                    break;
                }
            }
        }
        return campaignList;
    }

    /**
     * Replaces the catalogue with the Intent's "list" extra when present, then hands the
     * catalogue, not the assigned list, to the adapter. A null Intent or a missing extra refreshes
     * with the current catalogue.
     */
    public void refreshList(Intent data) {
        if (data != null) {
            ArrayList<TBCAMPAIGN> list = (ArrayList<TBCAMPAIGN>) data.getSerializableExtra("list");
            if (list != null)
                allCampaignList = list;
        }
        campaignListAdapter.refreshList(allCampaignList);
        campaignListAdapter.notifyDataSetChanged();
    }

    @Override
    public void doneBtnClicked(ArrayList<TBBRAND> brandList, ArrayList<SIO> sioList) {

        // The returned list is the same object that was passed in, so the reassignment leaves the
        // field unchanged.
        campaignsAssignedToPCode = addSelectedCampaignsToList(campaignsAssignedToPCode, sioList);
        campaignListAdapter.notifyDataSetChanged();
    }

    // State is written on every API level.
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // These keys must match those read in reInitializeObjects. Context and database objects
        // are not saved, because initObjects rebuilds them.
        outState.putBoolean("isAutoPopulate", isAutoPopulate);

        outState.putString("pCode", pCode);
        outState.putString("transactionID", transactionID);
        outState.putSerializable("tbactivity", tbactivity);
        super.onSaveInstanceState(outState);
    }


    /**
     * Each value is restored only if its key exists. initObjects runs here only when saved state
     * exists, while the full constructor calls it itself.
     */
    private void reInitializeObjects(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("isAutoPopulate"))
                isAutoPopulate = savedInstanceState.getBoolean("isAutoPopulate");
            if (savedInstanceState.containsKey("pCode"))
                pCode = savedInstanceState.getString("pCode");
            if (savedInstanceState.containsKey("transactionID"))
                transactionID = savedInstanceState.getString("transactionID");

            if (savedInstanceState.containsKey("tbactivity"))
                tbactivity = (TBACTIVITY) savedInstanceState.getSerializable("tbactivity");

            initObjects();
        }
    }
}
