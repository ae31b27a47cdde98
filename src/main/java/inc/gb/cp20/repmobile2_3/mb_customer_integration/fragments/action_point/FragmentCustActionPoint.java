/*
 * Lists a customer's action points for the code pCode and lets the user add new ones. The list
 * first comes from the local database, either in the constructor or after recreation in
 * reInitializeObjects. When the view is built, rep and client ids are read from shared
 * preferences; if the device is online, action-point replies are fetched through Retrofit before
 * the list is built, and offline the list is built at once. Both fetch outcomes build the same
 * list, with the replies left null on failure. The add button opens CustEditAPActivity for a
 * result through the host activity, and refreshList takes the list returned in that result. Status
 * changes reported by the adapter are written back to the TBACTPOINT table.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.action_point;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.action_point.activities.CustEditAPActivity;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.action_point.adapter.CustAPAdapter;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.UpdateAPStatusListener;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.ItemOffsetDecoration;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as both the photo/signature count callback and the action-point status listener; the
 * adapter receives this fragment as a callback.
 */
public class FragmentCustActionPoint extends Fragment implements PhotoSignatureCountInterface, UpdateAPStatusListener {

    private Context context;

    private SignatureDialog signatureDialog;

    /**
     * Together with ulFlag, passed unchanged to the edit activity and the adapter; neither is
     * saved in the state bundle, so after recreation both keep their empty starting values.
     */
    String pType = "";
    String ulFlag = "";
    /**
     * The same instance is given to the adapter, and it is replaced by the constructor, by state
     * restore, or by refreshList.
     */
    private ArrayList<TXNACTPOINT> allActionPointList = new ArrayList<>();
    private String transactionID;

    private Typeface fontAwesomeTypeFace;
    private RecyclerView actionPointListView;
    private TextView btnAdd;
    private String pCode = "", repCode = "", clientId = "";
    private String mPlanDate = "";
    private String moduleID;
    private DBData dbData;
    DatabaseOpenHelper dbHandler;
    private boolean isAutoPopulate;
    private PhotoDialog photoDialog;
    private int dialogTag;
    /**
     * Stays null unless the reply API returns a non-empty body; it is passed to the adapter as it
     * is.
     */
    ArrayList<ActionPointReplyResponse> actionPointReplyResponsesList;
    SweetAlertDialog progressDialog;

    /**
     * Fragments need a public no-argument constructor for recreation; in that case
     * reInitializeObjects fills the fields from the saved bundle.
     */
    public FragmentCustActionPoint() {

    }

    /**
     * context must not be null: initObjects falls back to getActivity(), which is still null
     * before the fragment is attached, and the asset lookup would then throw.
     */
    public FragmentCustActionPoint(Context context, TBACTIVITY tbactivity, boolean isAutoPopulate, String pCode, String PType, String ulFlag) {
        this.context = context;
        this.tbactivity = tbactivity;
        this.isAutoPopulate = isAutoPopulate;
        this.pCode = pCode;
        this.pType = PType;
        this.ulFlag = ulFlag;
        initObjects();
        allActionPointList = dbData.getAllTBAPList(pCode);
    }

    /**
     * Appends two hard-coded sample action points, one per category name, to the current list.
     */
    private void setDummyAP() {
        TXNACTPOINT txnactpoint = new TXNACTPOINT();
        txnactpoint.setASSIGN_CODE("K0002");
        txnactpoint.setASSIGN_ROLE("2");
        txnactpoint.setBRANDCODE("108");
        txnactpoint.setCATEGORY("145874");
        txnactpoint.setBRANDNAME("Dycerin");
        txnactpoint.setDESCRIPTION("xyz");
        txnactpoint.setEMAIL("person@mail.example");
        txnactpoint.setSEL_DATE("12-12-2016");
        txnactpoint.setCategoryName("Sample Request");
        txnactpoint.setSTATUS("2");
        allActionPointList.add(txnactpoint);

        TXNACTPOINT txnactpoint1 = new TXNACTPOINT();
        txnactpoint1.setASSIGN_CODE("J0001");
        txnactpoint1.setASSIGN_ROLE("4");
        txnactpoint1.setBRANDCODE("117");
        txnactpoint1.setCATEGORY("145878");
        txnactpoint1.setBRANDNAME("Ebov");
        txnactpoint1.setDESCRIPTION("xyz");
        txnactpoint1.setEMAIL("person@mail.example");
        txnactpoint1.setSEL_DATE("12-12-2016");
        txnactpoint1.setCategoryName("Input Request");
        txnactpoint1.setPrevSTATUS("1");
        txnactpoint1.setSTATUS("1");
        allActionPointList.add(txnactpoint1);
    }

    private TBACTIVITY tbactivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate and acts only on a non-null bundle, so a first creation keeps
        // the values given to the constructor.
        reInitializeObjects(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_action_point, container, false);

        try {
            // Both ids are read here and used by getActionPointReplyFromApi for the request body.
            repCode = Utility.getSharedPref(context, "REPCODE", "");
            clientId = Utility.getSharedPref(context, "CLIENTID", "");
            // Online, view setup is deferred to the network callback, so the root stays as
            // inflated until the reply or failure arrives.
            if (Connectivity.isConnected(context)) {
                getActionPointReplyFromApi(rootView, tbactivity);
            } else {
                initActionPointViews(rootView, tbactivity, isAutoPopulate);
                rootView.setVisibility(View.VISIBLE);
            }
        } catch (Throwable e) {
            // Any error is only logged, and the root is still returned, possibly without a built
            // list.
            e.printStackTrace();
        }
        return rootView;
    }

    private void initActionPointViews(final View view, final TBACTIVITY tbactivity, boolean isAutoPopulate) {
        // Both buttons start hidden in this screen; setPhotoCount and initPhotosAndSignatureLayout
        // only change their text or make them visible.
        view.findViewById(R.id.button_photos).setVisibility(View.GONE);
        view.findViewById(R.id.button_signature).setVisibility(View.GONE);

        actionPointListView = (RecyclerView) view.findViewById(R.id.sio_list);
        btnAdd = (TextView) view.findViewById(R.id.add_sio_button);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position -1 with tag 0 opens the editor for a new entry, and the whole current
                // list goes along with it.
                Intent intent = new Intent(context,
                        CustEditAPActivity.class);
                intent.putExtra("list",
                        allActionPointList);
                intent.putExtra("tag", 0);
                intent.putExtra("position", -1);
                intent.putExtra("pcode", pCode);
                intent.putExtra("Ptype", pType);
                intent.putExtra("ulFlag", ulFlag);
                ((Activity) context).startActivityForResult(intent,
                        1001);
            }
        });

        initPedingAPList(actionPointListView, tbactivity);
    }

    /**
     * Runs once per onCreateView on a newly inflated view, so only one offset decoration is added
     * to each RecyclerView.
     */
    private void initPedingAPList(RecyclerView recyclerView, TBACTIVITY tbactivity) {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new ItemOffsetDecoration(context, R.dimen.padding_10dp, false));
        CustAPAdapter itemAdapter = new CustAPAdapter(context, allActionPointList, this, pType, ulFlag, pCode, actionPointReplyResponsesList);
        recyclerView.setAdapter(itemAdapter);
    }

    /**
     * The getActivity() fallback covers recreation, where context was never set; it works once
     * onCreate runs because the fragment is attached by then.
     */
    private void initObjects() {

        if (context == null)
            context = getActivity();
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        fontAwesomeTypeFace = Typeface.createFromAsset(context.getAssets(),
                "fontawesome-webfont.ttf");
        dbData = new DBData(context);
    }

    @Override
    public void signatureSaveClicked() {
    }

    /**
     * Walks two parents up from the list view to reach the row that holds the buttons; for
     * example, a photoCount of 3 gives the label " Photos (3)". The signature label turns green
     * only when the count is exactly 1, and any lookup failure, such as the list view not being
     * built yet, is logged and ignored.
     */
    @Override
    public void setPhotoCount(String actCode, int photoCount, int signatureCount, boolean isPhoto) {
        try {
            View activityRowView = (View) actionPointListView.getParent().getParent();

            if (isPhoto) {
                TextView photoBTN = (TextView) activityRowView.findViewById(R.id.button_photos);
                photoBTN.setCompoundDrawablesWithIntrinsicBounds(R.drawable.camera, 0, 0, 0);
                photoBTN.setText(" " + Utility.getMultiliguialText(context, "Photos") + " (" + photoCount + ")");

            } else {
                TextView signBTN = (TextView) activityRowView.findViewById(R.id.button_signature);
                signBTN.setCompoundDrawablesWithIntrinsicBounds(R.drawable.business_card_bill_signature, 0, 0, 0);
                signBTN.setText(" " + Utility.getMultiliguialText(context, "Signature") + " (" + signatureCount + ")");
                if (signatureCount == 1)
                    signBTN.setTextColor(Color.GREEN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPhotosAndSignatureLayout(View view, TBACTIVITY tbactivity, int ActCode, boolean isShowPhotos) {
        try {
            // The buttons are shown only when the flag, after trimming, is exactly "1"; a null
            // flag leaves them hidden.
            if (tbactivity.getSIGNATURE_FLG() != null
                    && tbactivity.getSIGNATURE_FLG().trim()
                    .equals("1")) {
                TextView signBTN = (TextView) view.findViewById(R.id.button_signature);
                signBTN.setVisibility(View.VISIBLE);
            }

            if (tbactivity.getPHOTO_FLG() != null
                    && tbactivity.getPHOTO_FLG().trim().equals("1")) {
                TextView photosBTN = (TextView) view
                        .findViewById(R.id.button_photos);
                photosBTN.setVisibility(View.VISIBLE);
            }

            // Activity codes 107 and 116 skip the stored-image lookup; for the others, img_type
            // '2' rows count as photos and img_type '1' rows as signatures.
            if (ActCode != 107 && ActCode != 116) {
                String checkPhoto = "select img_url  from TXNSGP where actcode ='"
                        + ActCode
                        + "' and txnid = '" + transactionID + "' and img_type ='2'";
                String[][] photos = dbHandler.genericSelect(checkPhoto, 1);
                if (photos != null && photos.length > 0) {
                    // The photo count is the number of rows returned, for example 2 rows gives "
                    // Photos (2)".
                    setPhotoCount(ActCode + "", photos.length, 0, true);
                }

                String checkSign = "select img_url  from TXNSGP where actcode ='"
                        + ActCode
                        + "' and txnid = '" + transactionID + "' and img_type ='1'";
                String[][] signPhoto = dbHandler.genericSelect(checkSign, 1);
                if (signPhoto != null && signPhoto.length > 0) {
                    // Any signature row at all is reported as a count of 1.
                    setPhotoCount(ActCode + "", 0, 1, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called after the views are built, because it reads the adapter from
     * actionPointListView. If data is null or has no "list" extra, the current list is pushed to
     * the adapter again.
     */
    public void refreshList(Intent data) {

        if (data != null) {
            ArrayList<TXNACTPOINT> tempList = (ArrayList<TXNACTPOINT>) data.getSerializableExtra("list");
            if (tempList != null) {
                allActionPointList = tempList;
            }
        }
        CustAPAdapter adapter = ((CustAPAdapter) actionPointListView.getAdapter());
        adapter.refreshList(allActionPointList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        boolean nougat = false;
        // The list is written only on API 23 (M) and below. On API 24 and later the bundle
        // carries no list, so a recreated fragment loads it again from the database for pCode.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            nougat = true;
        }
        // pType, ulFlag, repCode and clientId are not saved; the ids are read again in
        // onCreateView.
        outState.putBoolean("isAutoPopulate", isAutoPopulate);
        outState.putString("pCode", pCode);
        outState.putSerializable("tbactivity", tbactivity);
        if (!nougat) {
            outState.putSerializable("allActionPointList", allActionPointList);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Restores each key only if it is present, then calls initObjects, which needs the context
     * fallback. When the bundle has no list, which is always the case on API 24 and later, the
     * list is reloaded from the database using the restored pCode.
     */
    private void reInitializeObjects(Bundle savedInstanceState) {
        if (savedInstanceState != null) {

            if (savedInstanceState.containsKey("isAutoPopulate"))
                this.isAutoPopulate = savedInstanceState.getBoolean("isAutoPopulate");
            if (savedInstanceState.containsKey("pCode"))
                this.pCode = savedInstanceState.getString("pCode");

            if (savedInstanceState.containsKey("tbactivity"))
                this.tbactivity = (TBACTIVITY) savedInstanceState.getSerializable("tbactivity");

            if (savedInstanceState.containsKey("allActionPointList"))
                this.allActionPointList = (ArrayList<TXNACTPOINT>) savedInstanceState.getSerializable("allActionPointList");

            initObjects();
            if (!savedInstanceState.containsKey("allActionPointList"))
                this.allActionPointList = dbData.getAllTBAPList(pCode);
        }
    }

    /**
     * Updates the database only for an entry with a non-empty ENTRYNO that already exists as an
     * AP_ID in TBACTPOINT; otherwise nothing changes. A null ENTRYNO throws, and the error is
     * caught and logged.
     */
    @Override
    public void onAPStatusUpdate(TXNACTPOINT action_point) {
        try {
            if (!action_point.getENTRYNO().equals("")) {
                boolean localCheck = dbHandler.ifValuePresentInDB("TBACTPOINT", "AP_ID", action_point.getENTRYNO());
                if (localCheck) {
                    dbHandler.updateTBACTPointData(action_point);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Sends clientId, repCode and pCode; the call is asynchronous, and Retrofit on Android runs
     * these callbacks on the main thread, so they can touch views directly.
     */
    private void getActionPointReplyFromApi(View view, TBACTIVITY tbactivity) {
        try {
            progressDialog = getProgressDialog(Utility.getMultiliguialText(context, "Please Wait..."));
            progressDialog.show();
            CampaignTagRequestObject campaignTagRequestObject = new CampaignTagRequestObject();
            campaignTagRequestObject.setCLIENTID(clientId);
            campaignTagRequestObject.setREPCODE(repCode);
            campaignTagRequestObject.setPCODE(pCode);
            RetrofitInitialization.getRetrofitInstance(context).CallActionpointReplyAPI(campaignTagRequestObject).enqueue(new Callback<ArrayList<ActionPointReplyResponse>>() {
                @Override
                public void onResponse(Call<ArrayList<ActionPointReplyResponse>> call, Response<ArrayList<ActionPointReplyResponse>> response) {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    // A null or empty body leaves the earlier value in place, which is null on the
                    // first load.
                    if (response != null && response.body() != null && response.body().size() > 0) {
                        actionPointReplyResponsesList = response.body();
                    }

                    initActionPointViews(view, tbactivity, isAutoPopulate);
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFailure(Call<ArrayList<ActionPointReplyResponse>> call, Throwable t) {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    // A failure still builds the list, without reply data, so the screen is never
                    // left blank after a network error.
                    initActionPointViews(view, tbactivity, isAutoPopulate);
                    view.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a non-cancelable dialog without showing it; the caller must call show() itself, as
     * getActionPointReplyFromApi does.
     */
    public SweetAlertDialog getProgressDialog(String string) {
        SweetAlertDialog progressBar = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        progressBar.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressBar.setTitleText(string);
        progressBar.setCancelable(false);
        return progressBar;
    }


}
