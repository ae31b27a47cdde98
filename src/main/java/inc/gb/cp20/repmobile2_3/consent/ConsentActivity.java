/*
 * Records a party's consent for the current call date, either locally with a drawn signature or
 * through a server request, depending on a setup flag read at start. onCreate loads the labels,
 * the call date from getCVRDate, the consent title and the party name, then wires the buttons.
 * TXNID ties together the temporary signature rows in TBTMPSGP, the TXNCONSENT record and the
 * TXNSGP copies. With signatures on, the signature dialog saves an image row, the callbacks show
 * it, and submit writes the expiry date, consent record and signature rows before a success dialog
 * closes the screen. With signatures off, submit sends ConsentSignatureRequest and shows the
 * server message, and leaving by home, cancel or back deletes the temporary image file.
 */
package inc.gb.cp20.repmobile2_3.consent;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TXNCONSENT;
import inc.gb.cp20.repmobile2_3.Models.TXNSGP;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.RetrofitInitialization;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoSignatureCountInterface;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.SignatureDialog;
import inc.gb.cp20.repmobile2_3.reportingmodule.adapters.CampaignListAdapter;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both callback interfaces so the signature dialog can report back to this screen, and
 * each callback reloads the saved signature image.
 */
public class ConsentActivity extends AppCompatActivity implements CampaignListAdapter.GetPhotoDialogObj, PhotoSignatureCountInterface {

    TextView lblConsentText, lblConsent, lblsignText, lblCancel, lblSubmit, lblConsentDate, lblDoctorName;
    RelativeLayout btnSignature;
    SweetAlertDialog progressDialouge;
    /**
     * cvrDate holds the call date from getCVRDate and feeds both the expiry date and the consent
     * record dates. The code strings come from intent extras and stay empty when absent, and TXNID
     * is set once per screen in onCreate.
     */
    String cvrDate = "", pCode = "", pType = "", clientId = "", repcode = "", TXNID = "", mPlanDate="";
    public Typeface robotoMedium;
    ImageView imgSignature;
    DatabaseOpenHelper dbHandler;
    /**
     * True means a signature is required and the consent is stored locally. onCreate clears it
     * when the setup flag's first PRMVALUE is 0, which switches submit to the server request.
     */
    boolean isSignatureFlag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent);
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);

        lblConsentText = (TextView) findViewById(R.id.lblConsentText);
        lblConsent = (TextView) findViewById(R.id.lblConsent);
        lblsignText = (TextView) findViewById(R.id.lbl_sign_text);
        lblCancel = (TextView) findViewById(R.id.lblCancel);
        lblSubmit = (TextView) findViewById(R.id.lblSubmit);
        lblConsentDate = (TextView) findViewById(R.id.lblConsentDate);
        lblDoctorName = (TextView) findViewById(R.id.lblDoctorName);
        btnSignature = (RelativeLayout) findViewById(R.id.btnSignature);
        imgSignature = (ImageView) findViewById(R.id.imgSignature);
        ImageView lblHome = (ImageView) findViewById(R.id.lbl_home);

        lblCancel.setText(Utility.getMultiliguialText(this, "Cancel"));
        lblSubmit.setText(Utility.getMultiliguialText(this, "Submit"));
        lblConsentText.setText(Utility.getMultiliguialText(this, "Consent"));
        lblConsent.setText(Utility.getMultiliguialText(this, "Consent"));
        // A 17-digit millisecond timestamp in the form yyyyMMddHHmmssSSS, so each opening of the
        // screen gets a fresh id. It keys every temporary and saved signature row and the consent
        // record for this visit.
        TXNID = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
        lblsignText.setText(Utility.getMultiliguialText(this, "Click here to sign"));

        // Built once and reused: it is shown before the server call and dismissed on every outcome
        // in callConsentApi.
        progressDialouge = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        int color = Color.parseColor("#A5DC86");
        progressDialouge.getProgressHelper().setBarColor(color);
        progressDialouge.setTitleText(Utility.getMultiliguialText(inc.gb.cp20.repmobile2_3.consent.ConsentActivity.this, "loading..."));

        robotoMedium = Typeface.createFromAsset(this.getAssets(), "roboto_medium.ttf");

        lblConsentText.setTypeface(robotoMedium);
        lblCancel.setTypeface(robotoMedium);
        lblSubmit.setTypeface(robotoMedium);
        lblConsentDate.setTypeface(robotoMedium);
        lblDoctorName.setTypeface(robotoMedium);

        Bundle extras = getIntent().getExtras();
        // Without extras all codes stay empty strings, so the party lookups below match nothing
        // and the labels keep their defaults.
        if (extras != null) {
            pCode = extras.getString("PCODE", "");
            pType = extras.getString("PTYPE", "");
            mPlanDate = extras.getString("PLANDATE", "");
            clientId = extras.getString("CLIENT", "");
            repcode = extras.getString("REPCODE","");
        }

        // Home and cancel both remove the temporary image file and its row before closing, so an
        // unsubmitted signature leaves no file behind.
        lblHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tempFileDeletion();
                finish();
            }
        });

        btnSignature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is passed in as the callback target. TXNID and the code 124 are
                // what the image queries below filter on as txnid and actcode, so they must stay
                // in step with those queries.
                new SignatureDialog(ConsentActivity.this, TXNID, "S34", "124", false, false, "", false);
            }
        });

        lblCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tempFileDeletion();
                finish();
            }
        });

        lblSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (isSignatureFlag) {
                        // a signature is required before the consent is stored locally
                        if (imgSignature.getVisibility() == View.VISIBLE) {
                            // The converted call date becomes this party's expiry date in
                            // TXNCONSENTCHECK. pCode goes through sqlEscapeString, which wraps it
                            // in quotes and doubles any single quotes inside it.
                            String sDate = Utility.dateconverter(cvrDate, "yyyy-mm-dd", "dd/mm/yyyy");
                            dbHandler.ExecuteQuery("UPDATE TXNCONSENTCHECK SET EXP_DATE = '" + sDate + "' WHERE PCODE = " + DatabaseUtils.sqlEscapeString(pCode));
                            // Order matters here. The rows are saved before saveDataDialog, whose
                            // OK finishes the activity, and savePhotoSignatureData must copy the
                            // TBTMPSGP rows before onDestroy deletes them.
                            saveDataIntoTXNCONSENT();
                            savePhotoSignatureData();
                            saveDataDialog();
                        } else
                            Utility.showSweetAlert(inc.gb.cp20.repmobile2_3.consent.ConsentActivity.this, Utility.getMultiliguialText(inc.gb.cp20.repmobile2_3.consent.ConsentActivity.this, "Please sign the consent."), SweetAlertDialog.WARNING_TYPE);
                    } else if (Connectivity.isConnected(ConsentActivity.this)) {
                        // without signature the consent is requested from the server
                        if (progressDialouge != null && !progressDialouge.isShowing())
                            progressDialouge.show();

                        ConsentSignatureRequest consentSignatureRequest = new ConsentSignatureRequest();
                        consentSignatureRequest.setCLIENTID(clientId);
                        consentSignatureRequest.setREPCODE(repcode);
                        consentSignatureRequest.setPCODE(pCode);

                        callConsentApi(consentSignatureRequest);
                    } else {
                        Utility.showSweetAlert(inc.gb.cp20.repmobile2_3.consent.ConsentActivity.this, Utility.getMultiliguialText(inc.gb.cp20.repmobile2_3.consent.ConsentActivity.this, "Please check your internet connection and retry."), SweetAlertDialog.ERROR_TYPE);
                    }
                } catch (Exception e) {
                    // Any exception in either branch is only printed, and the screen stays open
                    // with nothing more shown.
                    e.printStackTrace();
                }
            }
        });

        // cvrDate is set here after the submit listener is attached, but the listener reads it
        // only on click, by which time it is filled.
        String date = dbHandler.getCVRDate();
        this.cvrDate = date;
        lblConsentDate.setText(date);

        // A TBSETUP row with PRMCODE -1 overrides the consent title. With no row, or if reading
        // the column fails, the localized Consent label set above stays.
        Cursor cur = dbHandler.getCusrsor("select * from TBSETUP where PRMCODE='-1'");
        cur.moveToFirst();
        if (cur.getCount() > 0) {
            try {
                String consentTitle = cur.getString(cur.getColumnIndex("PRMVALUE"));
                lblConsentText.setText(consentTitle);
            } catch (Exception e) {

            }
        }

        // The party is matched on COL0 and its COL1 value is shown as the name. An empty cursor
        // leaves the name label unchanged.
        String query = "SELECT * FROM TBPARTY WHERE  COL0= " + DatabaseUtils.sqlEscapeString(pCode) + ";";
        Cursor cur1 = dbHandler.getCusrsor(query);
        cur1.moveToFirst();
        if (cur1.getCount() > 0) {
            try {
                String doctorName = cur1.getString(cur1.getColumnIndex("COL1"));
                lblDoctorName.setText(doctorName);
            } catch (Exception e) {

            }
        }

        ArrayList<HashMap<String, String>> signatureFlagList;
        signatureFlagList = Utility.getConsentSignatureFlag(this);
        // An empty flag list keeps signature mode on. Only a first PRMVALUE equal to 0 hides the
        // signature button and turns submit into the server request.
        if (signatureFlagList.size() > 0){
            if (signatureFlagList.get(0).get("PRMVALUE").equalsIgnoreCase("0")) {
                btnSignature.setVisibility(View.GONE);
                isSignatureFlag = false;
            }
        }
    }

    /**
     * Sends the request asynchronously. Retrofit on Android delivers both callbacks on the main
     * thread, so the dialogs and views can be touched directly.
     */
    private void callConsentApi(ConsentSignatureRequest consentSignatureRequest) {
        RetrofitInitialization.getRetrofitInstance(ConsentActivity.this).callConsentSignature(consentSignatureRequest).enqueue(new Callback<ConsentSignatureResponse>() {
            @Override
            public void onResponse(Call<ConsentSignatureResponse> call, Response<ConsentSignatureResponse> response) {
                if (response.isSuccessful()){
                    if (progressDialouge != null && progressDialouge.isShowing())
                        progressDialouge.dismiss();
                    ConsentSignatureResponse consentSignatureResponse = response.body();
                    String status = consentSignatureResponse.getSTATUS();
                    String message = consentSignatureResponse.getMESSAGE();

                    // Status 2, compared ignoring case, is the only one that writes the server
                    // expiry date for the party, and any other status only shows the message. In
                    // both cases the popup's OK closes the screen.
                    if (status.equalsIgnoreCase("2")) {
                        Utility.dateconverter(cvrDate, "yyyy-mm-dd", "dd/mm/yyyy");
                        // The server's expiry date is stored as returned. If it is absent,
                        // String.valueOf yields the text null, and that text is written.
                        dbHandler.ExecuteQuery("UPDATE TXNCONSENTCHECK SET EXP_DATE = " + DatabaseUtils.sqlEscapeString(String.valueOf(consentSignatureResponse.getExpiryDate())) + " WHERE PCODE = " + DatabaseUtils.sqlEscapeString(pCode));
                        showPopup(message);
                    } else {
                        showPopup(message);
                    }
                } else {
                    if (progressDialouge != null && progressDialouge.isShowing())
                        progressDialouge.dismiss();
                    // A non-2xx reply shows the error body text as an alert and leaves the screen
                    // open. Reading the body can throw IOException, which is only printed.
                    try {
                        Utility.showSweetAlert(ConsentActivity.this,Utility.getMultiliguialText(inc.gb.cp20.repmobile2_3.consent.ConsentActivity.this, response.errorBody().string()), SweetAlertDialog.ERROR_TYPE);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ConsentSignatureResponse> call, Throwable t) {
                // On a network or conversion failure the throwable's message is shown, and the
                // screen stays open so submit can be pressed again.
                if (progressDialouge != null && progressDialouge.isShowing())
                    progressDialouge.dismiss();
                Utility.showSweetAlert(ConsentActivity.this,Utility.getMultiliguialText(inc.gb.cp20.repmobile2_3.consent.ConsentActivity.this, t.getMessage()), SweetAlertDialog.ERROR_TYPE);

            }
        });
    }

    /**
     * Used for server replies. It is not cancelable, so the user must press OK, which dismisses it
     * and finishes the activity.
     */
    public void showPopup(final String sMsg) {
        final SweetAlertDialog pDialog = new SweetAlertDialog(inc.gb.cp20.repmobile2_3.consent.ConsentActivity.this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setCancelable(false);
        pDialog.setTitleText(Utility.getMultiliguialText(inc.gb.cp20.repmobile2_3.consent.ConsentActivity.this, sMsg))
                .setConfirmText(Utility.getMultiliguialText(inc.gb.cp20.repmobile2_3.consent.ConsentActivity.this, "Ok"))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        finish();
                    }
                })
                .show();
    }

    /**
     * Shown after a local save. Its OK broadcasts a list refresh for the call date and then closes
     * the screen.
     */
    public void saveDataDialog() {
        final SweetAlertDialog pDialog = new SweetAlertDialog(inc.gb.cp20.repmobile2_3.consent.ConsentActivity.this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setCancelable(false);
        pDialog.setTitleText(Utility.getMultiliguialText(inc.gb.cp20.repmobile2_3.consent.ConsentActivity.this, getResources().getString(R.string.consent_submit_msg)))
                .setConfirmText(Utility.getMultiliguialText(inc.gb.cp20.repmobile2_3.consent.ConsentActivity.this, "Ok"))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Each slash in the call date becomes a hyphen, so a dd/mm/yyyy style
                        // value is sent as dd-mm-yyyy.
                        String planDate = dbHandler.getCVRDate().replaceAll("/", "-");
                        ConsentActivity.refreshLHSList(ConsentActivity.this, planDate);
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        tempFileDeletion();
        finish();
    }

    @Override
    public void getPhotoObject() {
        // Only the first temporary row for this TXNID with actcode 124 and img_type 1 is used.
        // Both Glide caches are off, so a signature redrawn to the same path is loaded fresh
        // rather than from cache.
        String que = "select img_url , title, description from TBTMPSGP where actcode ='124' and txnid = '" + TXNID + "' and img_type ='1'";
        String[][] arr = DatabaseOpenHelper.getDataBaseInstance(ConsentActivity.this).genericSelect(que, 3);

        if (arr != null && arr.length > 0) {
            String pathName = arr[0][0];
            if (pathName != null && pathName.length() > 0) {
                Glide.with(this)
                        .load(arr[0][0])
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(imgSignature);
                imgSignature.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void signatureSaveClicked() {

    }

    @Override
    public void setPhotoCount(String cCode, int count, int finalSize, boolean dismiss) {
        // Does the same lookup and display as getPhotoObject. The count, size and dismiss
        // arguments are not used.
        String que = "select img_url , title, description from TBTMPSGP where actcode ='124' and txnid = '" + TXNID + "' and img_type ='1'";
        String[][] arr = DatabaseOpenHelper.getDataBaseInstance(this).genericSelect(que, 3);

        if (arr != null && arr.length > 0) {
            String pathName = arr[0][0];
            if (pathName != null && pathName.length() > 0) {
                Glide.with(this)
                        .load(arr[0][0])
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(imgSignature);
                imgSignature.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Writes one consent row whose from, to and transaction dates are all the converted call date.
     * KEY_COL is a new millisecond timestamp separate from TXNID, OPRTN is N and DRAFT is 2, and
     * errors are printed so submit goes on to the next step.
     */
    private void saveDataIntoTXNCONSENT() {
        try {
            ArrayList<TXNCONSENT> list = new ArrayList<>();
            TXNCONSENT txnSGP = new TXNCONSENT();

            String txndate = Utility.dateconverter(cvrDate, "dd-mm-yyyy", "dd/mm/yyyy");
            txnSGP.setTXNID(TXNID);
            txnSGP.setPCODE(pCode);
            txnSGP.setFROMDATE(txndate);
            txnSGP.setTODATE(txndate);
            txnSGP.setTXNDATE(txndate);
            txnSGP.setKEY_COL(DateTimeUtils.getDate("yyyyMMddHHmmssSSS"));
            txnSGP.setOPRTN("N");
            txnSGP.setDRAFT("2");
            list.add(txnSGP);
            dbHandler.saveConsentData(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies every temporary row for TXNID into TXNSGP, adding pCode and the plan date from the
     * intent and setting DRAFT to 2, then deletes the temporary rows.
     */
    private void savePhotoSignatureData() {
        try {
            String query = "select * from TBTMPSGP where txnid ='" + TXNID + "'";

            // Asks genericSelect for 19 columns. The loop reads indexes 1 to 18, skips 0, and uses
            // the fixed DRAFT value in place of index 16.
            String[][] arr = dbHandler.genericSelect(query, 19);
            if (arr != null && arr.length > 0) {
                // Clearing earlier TXNSGP rows with this TXNID first means a repeated save
                // replaces the copies instead of adding duplicates.
                dbHandler.ExecuteQuery("delete from TXNSGP where txnid = '" + TXNID + "'");
                for (int i = 0; i < arr.length; i++) {
                    TXNSGP txnSGP = new TXNSGP();
                    txnSGP.setTXNID(arr[i][1]);
                    txnSGP.setENTRYNO(arr[i][2]);
                    txnSGP.setREF_ENTRYNO(arr[i][3]);
                    txnSGP.setSCREENID(arr[i][4]);
                    txnSGP.setACTCODE(arr[i][5]);
                    txnSGP.setIMAGE_NAME(arr[i][6]);
                    txnSGP.setIMG_TYPE(arr[i][7]);
                    txnSGP.setIMG_URL(arr[i][8]);
                    txnSGP.setTYPE_OF_IMAGE(arr[i][9]);
                    txnSGP.setDESCRIPTION(arr[i][10]);
                    txnSGP.setTITLE(arr[i][11]);
                    txnSGP.setSYNCFLAG(arr[i][12]);
                    txnSGP.setDATETIME(arr[i][13]);
                    txnSGP.setLAT(arr[i][14]);
                    txnSGP.setLNG(arr[i][15]);
                    txnSGP.setDRAFT("2");
                    txnSGP.setKEY_COL(arr[i][17]);
                    txnSGP.setOPRTN(arr[i][18]);
                    txnSGP.setPCODE(pCode);
                    txnSGP.setTXNDATE(mPlanDate);
                    dbHandler.insertSGP(txnSGP);
                }
            }
            // Runs even when no temporary rows were found.
            dbHandler.ExecuteQuery("delete from TBTMPSGP where txnid = '" + TXNID + "'");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs however the screen ends, so temporary rows for this TXNID do not outlive it. The
        // image file itself is removed only by tempFileDeletion.
        dbHandler.ExecuteQuery("delete from TBTMPSGP where txnid = '" + TXNID + "'");
    }

    /**
     * Static so it needs only a Context. It sends action_refresh_lhs with the plan date and mode 2
     * through Utility's broadcast helper.
     */
    public static void refreshLHSList(Context context, String dateStr) {
        Bundle dataPkg = new Bundle();
        dataPkg.putString("planDate", dateStr);
        dataPkg.putInt("mode", 2);
        Utility.sendUpdateListBroadCast("action_refresh_lhs", context, dataPkg);
    }

    /**
     * Finds the temporary signature image for this TXNID, deletes the file if it still exists,
     * then removes its row.
     */
    private void tempFileDeletion(){
        String que = "select img_url , title, description from TBTMPSGP where actcode ='124' and txnid = '" + TXNID + "' and img_type ='1'";
        String[][] arr = dbHandler.genericSelect(que, 3);
        if (arr != null && arr.length > 0) {
            String filename = arr[0][0];
            if (filename != null && filename.length() > 0) {
                File file = new File(arr[0][0]);
                if (file.exists()) {
                    file.delete();
                }
                // The row is matched by image path rather than TXNID, so any temporary row
                // pointing at the same file is removed too.
                dbHandler.ExecuteQuery("delete from TBTMPSGP where img_url ='" + arr[0][0] + "'");
            }
        }
    }

}
