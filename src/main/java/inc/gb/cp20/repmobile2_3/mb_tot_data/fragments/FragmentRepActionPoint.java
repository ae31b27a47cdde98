/*
 * Shows the action points of one customer visit as a list, lets the user add entries through a
 * separate edit screen, and writes the list to the local database when the visit is saved. The
 * list is read through DBData at construction. When the device is online, onCreateView first
 * fetches replies from a backend call and builds the list only once that call answers or fails;
 * offline, it builds the list at once. Deleted entries are gathered by onAPStatusUpdate and edited
 * entries by a broadcast receiver, and saveActionPoints later uses both. onSaveInstanceState and
 * reInitializeObjects carry the key fields across recreation.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.ActionPointReplyResponse;
import inc.gb.cp20.repmobile2_3.Models.CampaignTagRequestObject;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TXNACTPOINT;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.RetrofitInitialization;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoDialog;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoSignatureCountInterface;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.SignatureDialog;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.EditActionPointActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.ActionPointListAdapterNew;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.UpdateAPStatusListener;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.ClassBundleData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.CommonDataSave;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.ItemOffsetDecoration;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the photo/signature count callback and the action point status callback, so the
 * adapter can report back to this fragment.
 */
public class FragmentRepActionPoint extends Fragment implements PhotoSignatureCountInterface, UpdateAPStatusListener {

    /**
     * Passed to DBData when loading the list, and kept in the saved state.
     */
    private boolean isAutoPopulate;
    private RecyclerView actionPointListView;
    private TextView btnAdd;
    private ClassBundleData objBundleData;
    boolean isPopulateFirstTime = true;
    private ActionPointListAdapterNew allActionPointListAdapter;
    private PhotoDialog photoDialog;
    private SignatureDialog signatureDialog;
    DatabaseOpenHelper dbHandler;
    private String ulFlag = "";
    private Context context;
    private TBACTIVITY tbactivity;

    /**
     * One list shared by the edit screen (as an intent extra), the adapter and the saved state.
     * refreshList replaces it with the list the edit screen returns.
     */
    private ArrayList<TXNACTPOINT> allActionPointList = new ArrayList<>();
    private String pCode = "";
    /**
     * Copied from the static TOTActivity.transactionID at construction, or restored from the saved
     * state; every row written by saveActionPoints is stamped with it.
     */
    private String transactionID;
    private String mPlanDate = "";
    private String moduleID = "";
    private DBData dbData;
    private String Ptype = "";
    /**
     * Comma-separated entry numbers, each already quoted by sqlLiteral, so the string goes
     * straight into an SQL IN clause, e.g. 'A1','A2'.
     */
    String deletedAPEntryNos = "";
    /**
     * Comma-separated raw entry numbers taken from broadcasts; it is only searched with contains.
     */
    String updatedEntrynos = "";
    
    /**
     * Set by UpdateAPonEditOnlyReceiver and read by insertAPForPreviousDraftReporting.
     */
    boolean isUpdateAPonEditOnly;
    
    UpdateAPonEditOnlyReceiver updateAPonEditOnlyReceiver;

    private String repCode, clientId;
    /**
     * Stays null until the reply call returns a non-empty body; it goes to the adapter as it is.
     */
    ArrayList<ActionPointReplyResponse> actionPointReplyResponsesList;

    //constructor
    public FragmentRepActionPoint() {
    }

    /**
     * Fields come from the bundle data only when it is present; otherwise they keep their
     * empty-string defaults.
     */
    public FragmentRepActionPoint(Context context, TBACTIVITY tbactivity, boolean isAutoPopulate, ClassBundleData objBundleData) {
        this.context = context;
        this.tbactivity = tbactivity;
        this.isAutoPopulate = isAutoPopulate;
        this.objBundleData = objBundleData;
        if (objBundleData != null) {
            this.pCode = objBundleData.getpCode();
            this.mPlanDate = objBundleData.getPlanDate();
            this.moduleID = objBundleData.getModuleId();
            this.Ptype = objBundleData.getpType();
            this.ulFlag = objBundleData.getUlUpFlag();
        }
        this.transactionID = TOTActivity.transactionID;
        // Must run before the next line, because it creates the dbData used to load the list.
        initObjects();
        allActionPointList = dbData.getAllTXNAPList(isAutoPopulate, allActionPointList, transactionID, mPlanDate, pCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores the fields before super.onCreate. This covers system recreation through the
        // no-argument constructor, where none of them were set.
        reInitializeObjects(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_action_point, container, false);
        // Covers the no-argument constructor without saved state, where initObjects has not run
        // yet.
        if (dbHandler == null) {
            initObjects();
        }

        // Rep code and client id from shared preferences become part of the reply request.
        repCode = Utility.getSharedPref(context, "REPCODE", "");
        clientId = Utility.getSharedPref(context, "CLIENTID", "");

        // Online, the views are built in the network callback, so the adapter receives the
        // replies; offline, they are built now and the replies list stays null.
        if (Connectivity.isConnected(context)) {
            getActionPointReplyFromApi(view, tbactivity);
        } else {
            initViews(view, tbactivity, isAutoPopulate);
        }

        isPopulateFirstTime = false;  //check first fragmnet is open or not
        // Created here and registered in onResume, which runs after onCreateView.
        updateAPonEditOnlyReceiver = new UpdateAPonEditOnlyReceiver();
        return view;
    }

    //initViews
    private void initViews(View view, final TBACTIVITY tbactivity, boolean isAutoPopulate) {
        actionPointListView = view.findViewById(R.id.sio_list);
        btnAdd = view.findViewById(R.id.add_sio_button);
        btnAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Position -1 and tag 0 open the edit screen for a new entry. Because the request
                // starts from the activity, result code 1001 goes to the host activity's
                // onActivityResult, not to this fragment.
                Intent intent = new Intent(context, EditActionPointActivity.class);
                // The whole list travels as a serializable extra, so the edit screen can send back
                // an updated list under the same key.
                intent.putExtra("list", allActionPointList);
                intent.putExtra("tag", 0);
                intent.putExtra("position", -1);
                intent.putExtra("pcode", pCode);
                intent.putExtra("Ptype", Ptype);
                intent.putExtra("ulFlag", ulFlag);
                intent.putExtra("moduleID", moduleID);
                intent.putExtra("actName", tbactivity.getACTNAME());

                ((Activity) context).startActivityForResult(intent, 1001);
            }
        });
        setActionPointAdapter(isAutoPopulate);
        initPhotoSignatureLayout(view, tbactivity, isAutoPopulate);
    }

    /**
     * Builds a vertical list with a 5dp offset between items.
     */
    private void setActionPointAdapter(boolean isAutoPupulate) {

        actionPointListView.setItemAnimator(new DefaultItemAnimator());
        actionPointListView.setHasFixedSize(true);
        final LinearLayoutManager categoreyLinearLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        actionPointListView.setLayoutManager(categoreyLinearLayout);
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(context, R.dimen.padding_5dp, false);
        actionPointListView.addItemDecoration(itemDecoration);
        // Passes this fragment in as the callback object, along with the reply list, which is null
        // when none were fetched.
        allActionPointListAdapter = new ActionPointListAdapterNew(context, allActionPointList, this, Ptype, ulFlag, pCode, moduleID, tbactivity, actionPointReplyResponsesList);
        actionPointListView.setAdapter(allActionPointListAdapter);
    }

    // initiate Object
    private void initObjects() {
        // Context is null after the no-argument constructor, so the hosting activity is used
        // instead.
        if (context == null) {
            context = getActivity();
        }
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        dbData = new DBData(context);
    }


    //set count of photo and signature
    @Override
    public void setPhotoCount(String maPainId, int mPainPhotoCount, int mPainSignatureCount, boolean isPhotoClicked) {
        try {
            // Relies on the list view's grandparent containing both buttons.
            View view = (View) actionPointListView.getParent().getParent();
            if (isPhotoClicked) {
                TextView btn_photo = view.findViewById(R.id.button_photos);
                btn_photo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.camera, 0, 0, 0);
                btn_photo.setText(" " + Utility.getMultiliguialText(context, "Photos") + " (" + mPainPhotoCount + ")");
            } else {
                TextView button_signature = view.findViewById(R.id.button_signature);
                button_signature.setCompoundDrawablesWithIntrinsicBounds(R.drawable.business_card_bill_signature, 0, 0, 0);
                button_signature.setText(" " + Utility.getMultiliguialText(context, "Signature") + " (" + mPainSignatureCount + ")");
                if (mPainSignatureCount == 1) {
                    button_signature.setTextColor(Color.GREEN);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // refresh actionPoint List
    public void refreshList(Intent data) {
        if (data != null) {
            ArrayList<TXNACTPOINT> arrayList = (ArrayList<TXNACTPOINT>) data.getSerializableExtra("list");
            if (arrayList != null)
                allActionPointList = arrayList;
        }
        // Needs initViews to have run first, since the adapter is read back from the list view.
        ActionPointListAdapterNew adapter = (ActionPointListAdapterNew) actionPointListView.getAdapter();
        adapter.refreshList(allActionPointList);
        adapter.notifyDataSetChanged();
    }

    //save Action Point List
    public void saveActionPoints(CommonDataSave objCommon) {
        try {
            ArrayList<TXNACTPOINT> mActionPointList = ((ActionPointListAdapterNew) actionPointListView.getAdapter()).getActionPointList();
            if (mActionPointList != null && mActionPointList.size() > 0) {
                ArrayList<TXNACTPOINT> actionPointBOMS = new ArrayList<>();
                for (TXNACTPOINT actPoint : mActionPointList) {
                    // An empty ENTRYNO means the entry was never saved, so the database lookup is
                    // skipped and the entry counts as new.
                    if (!actPoint.getENTRYNO().equals("") && dbHandler.ifValuePresentInDB("TBACTPOINT", "AP_ID", actPoint.getENTRYNO())) {
                        dbHandler.updateTBACTPointData(actPoint);
                    } else {
                        String brandcode = actPoint.getBRANDCODE();
                        actPoint.setSKUCODE(brandcode);
                        actPoint.setDRAFT(objCommon.getDraftValue());
                        actPoint.setTXN_SOURCE("1");
                        actionPointBOMS.add(actPoint);
                    }
                }
                if (actionPointBOMS.size() > 0) {
                    dbHandler.saveActionPointsInTBACTPOINT(actionPointBOMS, mPlanDate);
                }
            }

            if (mActionPointList != null && mActionPointList.size() > 0) {

                for (TXNACTPOINT actPoint : mActionPointList) {
                    actPoint.setTXNID(transactionID);
                    actPoint.setSYNCFLAG("0");
                    actPoint.setDATETIME(objCommon.getDateTime());
                    actPoint.setLAT(objCommon.getLattitude());
                    actPoint.setLNG(objCommon.getLongitude());
                    actPoint.setDRAFT(objCommon.getDraftValue());
                    // KEY_COL mirrors ENTRYNO.
                    actPoint.setKEY_COL(actPoint.getENTRYNO());

                    // keep the existing operation, otherwise mark the row as new ("N")
                    if (actPoint.getOPRTN() != null && !actPoint.getOPRTN().equalsIgnoreCase("")) {
                        actPoint.setOPRTN(actPoint.getOPRTN());
                    } else {
                        actPoint.setOPRTN("N");
                    }
                    actPoint.setSKUCODE(actPoint.getBRANDCODE());
                    actPoint.setREMARKS(actPoint.getREMARKS());
                    actPoint.setREPLY_TEXT("");
                    actPoint.setTXN_SOURCE("1");
                    // A draft value of "2" is treated as a submit. For status 1 or 9, the draft
                    // copies of this entry for the customer are removed.
                    if (objCommon.getDraftValue().equalsIgnoreCase("2")) {
                        deleteAPFromDraftonSubmit(actPoint.getENTRYNO(), actPoint.getSTATUS());
                    }

                    // Entries with status "2" are copied into the customer's other draft visits.
                    if (actPoint.getSTATUS().equalsIgnoreCase("2")) {
                        insertAPForPreviousDraftReporting(actPoint);
                    }

                    if (actPoint.getSTATUS().equalsIgnoreCase("9") || actPoint.getSTATUS().equalsIgnoreCase("1")) {

                        // Marks the same entry's rows under other transactions with this status as
                        // their operation. For example, saving entry 'E5' with status 9 under T2
                        // sets OPRTN = '9' on its row under T1.
                        dbHandler.ExecuteQuery("UPDATE TXNACTPOINT SET OPRTN = " + sqlLiteral(actPoint.getSTATUS()) + " WHERE ENTRYNO = " + sqlLiteral(actPoint.getENTRYNO()) + " AND TXNID != " + sqlLiteral(actPoint.getTXNID()));
                    }
                }

                // Runs after the loop, so the saved rows carry all the stamps set above.
                dbHandler.saveActionPointsInTXNACTPOINT(mActionPointList, mPlanDate);
                //  delete action points that were removed from the list
                deleteAPIfdeletedFromTXN();
                // On submit with the count flag at 1, records how many rows of this transaction
                // have a status other than '0'.
                if (objCommon.getTxnCountFlagEnable() == 1 && objCommon.getDraftValue().equalsIgnoreCase("2")) {
                    String UPDATEDATAQRY = "INSERT INTO TXNCOUNT(TXNID,TXNTABLE,RECCOUNT) " +
                            "VALUES(" + sqlLiteral(transactionID) + ",'TXNACTPOINT',(SELECT COUNT(*) FROM TXNACTPOINT WHERE TXNID = " + sqlLiteral(transactionID) + " AND STATUS != '0'))";
                    dbHandler.ExecuteQuery(UPDATEDATAQRY);
                }
            }
        } catch (Exception e) {
            // A failure stops the remaining steps, but writes already executed stay in place.
            e.printStackTrace();
        }
    }

    //delete AP entries deleted from the AP screen
    private void deleteAPIfdeletedFromTXN() {
        dbHandler.ExecuteQuery("DELETE FROM TXNACTPOINT WHERE ENTRYNO IN (" + deletedAPEntryNos + ") AND DRAFT = '1'");
        dbHandler.ExecuteQuery("DELETE FROM TBACTPOINT WHERE AP_ID IN (" + deletedAPEntryNos + ")");
    }

    // quote a value as an SQL string literal
    private static String sqlLiteral(String value) {
        // String.valueOf turns null into the text "null" before quoting, so a null becomes the
        // literal 'null', not SQL NULL. Quotes are doubled, e.g. O'Neil becomes 'O''Neil'.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    // show photo and signature buttons according to the activity flags
    private void initPhotoSignatureLayout(View view, final TBACTIVITY tbactivity, final boolean isAutoPopulate) {
        try {
            TextView signatureButton = view.findViewById(R.id.button_signature);
            ImageView PhotoButton = view.findViewById(R.id.button_photos);

            if (tbactivity.getSIGNATURE_FLG() != null && tbactivity.getSIGNATURE_FLG().trim().equals("1")) {
                signatureButton.setVisibility(View.VISIBLE);
                signatureButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                signatureButton.setVisibility(View.GONE);
            }
            if (tbactivity.getPHOTO_FLG() != null && tbactivity.getPHOTO_FLG().trim().equals("1")) {
                PhotoButton.setVisibility(View.VISIBLE);
                PhotoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                PhotoButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Save state on every API level
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        {
            bundle.putBoolean("isAutoPopulate", isAutoPopulate);
            bundle.putString("pCode", pCode);
            bundle.putString("Ptype", Ptype);
            bundle.putString("ulFlag", ulFlag);
            bundle.putString("mPlanDate", mPlanDate);
            bundle.putString("transactionID", transactionID);
            bundle.putSerializable("tbactivity", tbactivity);
            bundle.putSerializable("allActionPointList", allActionPointList);
            bundle.putString("moduleId", moduleID);
        }
        super.onSaveInstanceState(bundle);
    }

    // Reinitialize all Variable again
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
                transactionID = savedInstanceState.getString("transactionID");
            }

            if (savedInstanceState.containsKey("tbactivity")) {
                tbactivity = (TBACTIVITY) savedInstanceState.getSerializable("tbactivity");
            }

            if (savedInstanceState.containsKey("allActionPointList")) {
                allActionPointList = (ArrayList<TXNACTPOINT>) savedInstanceState.getSerializable("allActionPointList");
            }

            if (savedInstanceState.containsKey("moduleId")) {
                moduleID = savedInstanceState.getString("moduleId");
            }

            if (savedInstanceState.containsKey("Ptype")) {
                Ptype = savedInstanceState.getString("Ptype");
            }

            if (savedInstanceState.containsKey("ulFlag")) {
                ulFlag = savedInstanceState.getString("ulFlag");
            }
            initObjects();
        }
    }

    // Collect entry numbers of deleted APs that are already saved in TBACTPOINT
    @Override
    public void onAPStatusUpdate(TXNACTPOINT ap) {
        try {
            if (!ap.getENTRYNO().equals("") && dbHandler.ifValuePresentInDB("TBACTPOINT", "AP_ID", ap.getENTRYNO())) {
                if (deletedAPEntryNos.length() > 0) {
                    deletedAPEntryNos += "," + sqlLiteral(ap.getENTRYNO());
                } else {
                    deletedAPEntryNos = sqlLiteral(ap.getENTRYNO());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Get actionPointReply from Backed api
    private void getActionPointReplyFromApi(View view, TBACTIVITY tbactivity) {

        try {
            progressDialog = getProgressDialog(Utility.getMultiliguialText(context, "Please Wait..."));
            progressDialog.show();
            CampaignTagRequestObject campaignTagRequestObject = new CampaignTagRequestObject();
            campaignTagRequestObject.setCLIENTID(clientId);
            campaignTagRequestObject.setREPCODE(repCode);
            campaignTagRequestObject.setPCODE(pCode);
            RetrofitInitialization.getRetrofitInstance(context).CallActionpointReplyAPI(campaignTagRequestObject)
                    .enqueue(new Callback<ArrayList<ActionPointReplyResponse>>() {
                        @Override
                        public void onResponse(Call<ArrayList<ActionPointReplyResponse>> call, Response<ArrayList<ActionPointReplyResponse>> response) {
                            if (progressDialog != null)
                                progressDialog.dismiss();
                            // A null or empty body leaves the replies list unchanged.
                            if (response != null && response.body() != null && response.body().size() > 0) {
                                actionPointReplyResponsesList = response.body();
                            }
                            // Retrofit delivers this callback on the Android main thread, so
                            // building views here is allowed.
                            initViews(view, tbactivity, isAutoPopulate);
                        }

                        @Override
                        public void onFailure(Call<ArrayList<ActionPointReplyResponse>> call, Throwable t) {
                            if (progressDialog != null)
                                progressDialog.dismiss();
                            initViews(view, tbactivity, isAutoPopulate);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Progress Bar for Api
    SweetAlertDialog progressDialog;

    /**
     * Builds a progress dialog with the given title. The caller must show and dismiss it.
     */
    public SweetAlertDialog getProgressDialog(String progressText) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);

        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(progressText);
        dialog.setCancelable(false);
        return dialog;
    }

    // Update  AP Status By User Select Drafts
    public void updateAPstatusOnDraftDelete() {
        try {
            if (allActionPointList != null && allActionPointList.size() > 0) {
                for (TXNACTPOINT ap : allActionPointList) {
                    dbHandler.ExecuteQuery("UPDATE TBACTPOINT SET STATUS = '0' WHERE AP_ID = " + sqlLiteral(ap.getENTRYNO()));
                    dbHandler.ExecuteQuery("UPDATE TXNACTPOINT SET OPRTN = 'N' WHERE ENTRYNO = " + sqlLiteral(ap.getENTRYNO()));
                    if (ap.getSTATUS().equalsIgnoreCase("2")) {
                        dbHandler.ExecuteQuery("DELETE FROM TXNACTPOINT WHERE ENTRYNO = " + sqlLiteral(ap.getENTRYNO()) + " AND STATUS = '0'");
                        dbHandler.ExecuteQuery("DELETE FROM TBACTPOINT WHERE AP_ID = " + sqlLiteral(ap.getENTRYNO()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Delete draft AP on submit if the status of Ap is 1 or 9*/
    private void deleteAPFromDraftonSubmit(String aPEntryNo, String apStauts) {

        try {
            if (apStauts != null) {
                if (apStauts.equalsIgnoreCase("1") || apStauts.equalsIgnoreCase("9")) {
                    String query = "DELETE FROM TXNACTPOINT WHERE ENTRYNO = " + sqlLiteral(aPEntryNo) + " AND PCODE = " + sqlLiteral(pCode) + " AND DRAFT ='1'";
                    dbHandler.ExecuteQuery(query);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Copy the action point into the other draft visits of the same customer
    private void insertAPForPreviousDraftReporting(TXNACTPOINT mAP) {
        String query = "";
        Cursor mCursor = null;
        try {
            String status = mAP.getSTATUS();
            String draft = mAP.getDRAFT();
            String txnid = mAP.getTXNID();

            // In edit-only mode, an edited entry first loses its draft rows for the customer, so
            // the query below finds those visits again and re-saves the copies.
            if (isUpdateAPonEditOnly) {
                // Delete Entry From updated Entryno's
                if (updatedEntrynos.contains(mAP.getENTRYNO())) {
                    query = "DELETE FROM TXNACTPOINT WHERE ENTRYNO = " + sqlLiteral(mAP.getENTRYNO()) + " AND DRAFT ='1' AND PCODE =" + sqlLiteral(mAP.getPCODE());
                    dbHandler.ExecuteQuery(query);
                }
            }

            query = "SELECT TXNID " + "  FROM TXNVISIT WHERE DRAFT ='1' AND PCODE =" + sqlLiteral(mAP.getPCODE())
                    + " AND  TXNID NOT IN (SELECT TXNID FROM TXNACTPOINT WHERE ENTRYNO ="
                    + sqlLiteral(mAP.getENTRYNO()) + ") ";
            mCursor = dbHandler.getCusrsor(query);
            if (mCursor != null && mCursor.getCount() > 0) {
                mCursor.moveToFirst();
                do {
                    String txnId = mCursor.getString(mCursor.getColumnIndex("TXNID"));
                    if (txnId != null && !txnId.equalsIgnoreCase("")) {
                        // Each copy gets status "0" and draft "1". The same object is then
                        // restored, because it is still part of the list saved by
                        // saveActionPoints.
                        mAP.setTXNID(txnId);
                        mAP.setSTATUS("0");
                        mAP.setDRAFT("1");
                        ArrayList<TXNACTPOINT> arrayList = new ArrayList<>();
                        arrayList.add(mAP);
                        dbHandler.saveActionPointsInTXNACTPOINT(arrayList, mPlanDate);
                        mAP.setSTATUS(status);
                        mAP.setTXNID(txnid);
                        mAP.setDRAFT(draft);
                    }
                } while (mCursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so an exception inside the loop still releases the cursor.
            if (mCursor != null && !mCursor.isClosed()) {
                mCursor.close();
            }
        }
    }


    @Override
    public void signatureSaveClicked() {

    }


    public boolean isFormValidate() {
        boolean isValidate = true;

        return isValidate;
    }

    /**
     * Registers the receiver with priority 1 for the edit-only action each time the fragment
     * resumes; onDestroy unregisters it.
     */
    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(1);
        intentFilter.addAction("update_ap_on_edit_only");
        Utility.registerReciever(context, intentFilter, updateAPonEditOnlyReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Utility.unRegisterReciever(context, updateAPonEditOnlyReceiver);
    }

    /* Collects the "update on edit only" flag and the edited entry numbers
     */
    private class UpdateAPonEditOnlyReceiver extends BroadcastReceiver {
        /**
         * The flag is overwritten by each broadcast, while entry numbers accumulate unquoted. A
         * missing bundle or action throws, and the exception is caught and printed.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals("update_ap_on_edit_only")) {
                    isUpdateAPonEditOnly = intent.getExtras().getBundle("bundle").getBoolean("updateAPoneditonly",false);
                    if (updatedEntrynos.length() > 0) {
                        updatedEntrynos += ","+intent.getExtras().getBundle("bundle").getString("entryno");
                    }else {
                        updatedEntrynos = intent.getExtras().getBundle("bundle").getString("entryno");
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
