/*
 * Shows one action point from a list passed in the intent and lets the user delete it, mark it
 * done, or cancel. Labels are filled with translated text, and role and person names are looked up
 * in the local database. Reply text comes from a reply list passed in, or, when none was passed
 * and the device is online, from an asynchronous Retrofit call that fills the same two views.
 * Delete and done both check the remarks field against field-config rows loaded before the views
 * are built, then change the action point in place. Only in the customer flow do they also write
 * it to local tables, and every exit hands the list back to the caller.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.activities;

import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.ActionPointReplyResponse;
import inc.gb.cp20.repmobile2_3.Models.CampaignTagRequestObject;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.Models.TXNACTPOINT;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.RetrofitInitialization;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoSignatureCountInterface;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements PhotoSignatureCountInterface so that photo and signature counts can rewrite the
 * labels of the two buttons in the photo/signature layout.
 */
public class ViewActionPointActivity extends AppCompatActivity implements PhotoSignatureCountInterface {

    /**
     * The list received under the "list" extra; the entry at position is edited in place and the
     * list is returned on exit, minus that entry after a customer-flow delete.
     */
    private ArrayList<TXNACTPOINT> allActionPointList;
    /**
     * position defaults to -1 when the extra is absent; tag defaults to 1.
     */
    private int position, tag;
    private DatabaseOpenHelper dbHandler;
    /**
     * pCode goes into the reply request and the draft delete; pType, moduleID and ulFlag select
     * the field-config rows for this screen.
     */
    private String pCode, pType, moduleID, ulFlag;

    /**
     * Reply views filled either from the passed reply list in initViews or from the API callback.
     */
    TextView textReplyFromApi, textReplyDateFromApi;
    /**
     * A fresh TBACTIVITY whose photo and signature flags decide whether those buttons are made
     * visible.
     */
    private TBACTIVITY objTbactivityActionPoint;
    ArrayList<TBFIELDCONFIG> actionPointTbfieldconfigList;
    /**
     * sales_flag starts at "0" and is replaced from TBSETUP; the value "-1" drops the SALES_FLAG
     * filter from the person query.
     */
    private String transactionID, sales_flag = "0";
    /**
     * Null here is what triggers the reply API call in onCreate.
     */
    ArrayList<ActionPointReplyResponse> actionPointReplyResponsesList;
    private String repCode, clientId;

    /**
     * True only when the caller set the IsFromcustomer extra; that flow saves changes to the
     * database and tags them with TXN_SOURCE "2".
     */
    private boolean IsFromcustomer =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_view_action_point_dialog);

        // Any exception while reading extras or preferences is printed and ignored, so fields keep
        // their defaults.
        try {
            if (getIntent() != null) {
                this.allActionPointList = (ArrayList<TXNACTPOINT>) getIntent().getSerializableExtra("list");
                this.actionPointReplyResponsesList=(ArrayList<ActionPointReplyResponse>) getIntent().getSerializableExtra("responseActionPointList");

                position = getIntent().getIntExtra("position", -1);
                pCode = getIntent().getStringExtra("pcode");
                pType = getIntent().getStringExtra("Ptype");
                tag = getIntent().getIntExtra("tag", 1);
                moduleID = getIntent().getStringExtra("moduleID");
                ulFlag = getIntent().getStringExtra("ulFlag");
                IsFromcustomer= getIntent().getBooleanExtra("IsFromcustomer", false);

            }
            // Both values default to an empty string when the preference is missing, and both are
            // sent with the reply request.
            repCode = Utility.getSharedPref(this, "REPCODE", "");   clientId = Utility.getSharedPref(this, "CLIENTID", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // initObjects must run first: initViews reads dbHandler, the field-config list and
        // sales_flag that it sets up.
        initObjects();
        initViews(position);

        // A non-null reply list, even an empty one, skips the network fetch; with no connection
        // the reply views stay as initViews left them.
        if (actionPointReplyResponsesList==null && Connectivity.isConnected(this)) {

            getActionPointReplyFromApi();
        }

    }

    /**
     * Opens the shared database helper, loads the remark field rules and reads the sales flag from
     * setup.
     */
    private void initObjects() {
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        this.objTbactivityActionPoint = new TBACTIVITY();
        try {
            // If loading fails the list stays null, and remark validation then accepts any input.
            actionPointTbfieldconfigList = GetValidationForScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the first row's PRMVALUE is used, and only when it is non-null; an empty result
        // keeps the default "0".
        ArrayList<HashMap<String, String>> result = dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", "PRMCODE = '500036'");
        if (!result.isEmpty() && result.get(0).get("PRMVALUE") != null)
            this.sales_flag = result.get(0).get("PRMVALUE");
    }

    /**
     * Fetches the mandatory/validation field rows for this screen from the database helper, keyed
     * by the intent's module, type and flag values.
     */
    public ArrayList<TBFIELDCONFIG> GetValidationForScreen() {

        return dbHandler.getMandatoryValidationFields("104", moduleID, pType, String.valueOf(107),
                ulFlag, this);
    }

    /**
     * Binds the chosen action point to the dialog views and wires the three buttons; position
     * indexes allActionPointList.
     */
    private void initViews(final int position) {

        final TXNACTPOINT actionPoint = allActionPointList.get(position);

        TextView selectBrand = (TextView) findViewById(R.id.select_brand),
                selectCategory = (TextView) findViewById(R.id.select_category),
                selectRole = (TextView) findViewById(R.id.select_role),
                selectPerson = (TextView) findViewById(R.id.select_person),
                selectEmailId = (TextView) findViewById(R.id.select_mail_id),
                selectDescription = (TextView) findViewById(R.id.select_description),
                selectDate = (TextView) findViewById(R.id.select_date),
                selectReplyDate = (TextView) findViewById(R.id.select_reply_date),
                selectReply = (TextView) findViewById(R.id.select_reply_text),

                deleteButton = (TextView) findViewById(R.id.action_dialog_delete_button),
                cancelButton = (TextView) findViewById(R.id.action_dialog_cancel_button),
                addButton = (TextView) findViewById(R.id.action_dialog_add_button),

                textViewTitle = (TextView) findViewById(R.id.title_view_action_point),
                textViewLabelSelectBrand = (TextView) findViewById(R.id.lbl_brand),
                textViewLabelSelectCategory = (TextView) findViewById(R.id.lbl_category),
                textViewLabelSelectRole = (TextView) findViewById(R.id.lbl_assign_to),
                textViewLabelSelectPerson = (TextView) findViewById(R.id.lbl_dept),
                textViewLabelSelectPerson2 = (TextView) findViewById(R.id.lbl_person),
                textViewLabelEmailId = (TextView) findViewById(R.id.lbl_email),
                textViewLabelDescription = (TextView) findViewById(R.id.lbl_descript),
                textViewLabelDate = (TextView) findViewById(R.id.lbl_date),
                textViewLabelReply = (TextView) findViewById(R.id.lbl_reply),
                textViewLabelReplyDate = (TextView) findViewById(R.id.lbl_reply_date),
                textViewLabelEnterRemarks = (TextView) findViewById(R.id.lbl_remark),
                textViewLabelReply2 = (TextView) findViewById(R.id.lbl_reply_layout);

        textReplyFromApi = findViewById(R.id.text_reply_api);
        textReplyDateFromApi = findViewById(R.id.reply_date_text);
        final EditText enterRemarks = (EditText) findViewById(R.id.edit_remark);

        // Every label goes through Utility.getMultiliguialText so it shows in the configured
        // language.
        textViewTitle.setText(Utility.getMultiliguialText(this, "View action point"));
        textViewLabelSelectBrand.setText(Utility.getMultiliguialText(this, "Brand") + ": ");
        textViewLabelSelectCategory.setText(Utility.getMultiliguialText(this, "Category") + ": ");
        textViewLabelSelectRole.setText(Utility.getMultiliguialText(this, "Assign to"));
        textViewLabelSelectPerson.setText(Utility.getMultiliguialText(this, "Department") + ": ");
        textViewLabelSelectPerson2.setText(Utility.getMultiliguialText(this, "Person") + ": ");
        textViewLabelEmailId.setText(Utility.getMultiliguialText(this, "Email Id") + ": ");
        textViewLabelDescription.setText(Utility.getMultiliguialText(this, "Description") + ": ");
        textViewLabelDate.setText(Utility.getMultiliguialText(this, "Date") + ": ");
        textViewLabelReply.setText(Utility.getMultiliguialText(this, "Reply") + ": ");
        textViewLabelReplyDate.setText(Utility.getMultiliguialText(this, "Reply Date") + ": ");
        textViewLabelEnterRemarks.setText(Utility.getMultiliguialText(this, "Remarks") + ": ");
        textViewLabelReply2.setText(Utility.getMultiliguialText(this, "REPLY"));
        cancelButton.setText(Utility.getMultiliguialText(this, "CANCEL"));
        deleteButton.setText(Utility.getMultiliguialText(this, "DELETE"));
        addButton.setText(Utility.getMultiliguialText(this, "DONE"));

        // Sets the remark hint and input type from the same config rows that later validate it.
        makeRemarkMandatory(actionPointTbfieldconfigList, enterRemarks);

        ArrayList<HashMap<String, String>> prmResult = dbHandler.getQueryResultInArrayListwhereClause("TBBUSETUP", "PRMCODE = '5009'");
        if (!prmResult.isEmpty() && prmResult.get(0).get("PRMVALUE") != null) {
            prmResult.get(0).get("PRMVALUE").equalsIgnoreCase("1");
        }

        selectBrand.setText(actionPoint.getBRANDNAME());
        selectCategory.setText(actionPoint.getCategoryName());
        // getSelectedRole returns column COL1 of the first row, so the role name is shown, or an
        // empty string when no row matches.
        selectRole.setText(getSelectedRole("SELECT COL0,COL1 FROM TBDDT WHERE COL0=" + sqlLiteral(actionPoint.getASSIGN_ROLE())));
        // Matches the assigned user and category, and a brand equal to the action point's brand or
        // empty; for example, sales_flag "0" appends AND SALES_FLAG = '0', while "-1" adds
        // nothing.
        selectPerson.setText(getSelectedRole("SELECT DISTINCT USRCODE as COL0, USERNAME as COL1 , EMAIL FROM TBBRNDCATMAP where USRCODE = " + sqlLiteral(actionPoint.getASSIGN_CODE()) + " AND CATCODE = " + sqlLiteral(actionPoint.getCATEGORY()) + " AND BRANDCODE IN (" + sqlLiteral(actionPoint.getBRANDCODE()) + ", '') " + (!this.sales_flag.equals("-1") ? " AND SALES_FLAG = " + sqlLiteral(this.sales_flag) : "") + " order by lower(USERNAME),CATCODE"));

        // A null description or email shows as empty text; otherwise surrounding whitespace is
        // trimmed.
        if (actionPoint.getDESCRIPTION() != null)
            selectDescription.setText(actionPoint.getDESCRIPTION().trim());
        else
            selectDescription.setText("");
        selectDate.setText(actionPoint.getSEL_DATE());
        selectReplyDate.setText(actionPoint.getREPLY_DATE());
        selectReply.setText(actionPoint.getREPLY_TEXT());

        if (actionPoint.getEMAIL() != null)
            selectEmailId.setText(actionPoint.getEMAIL().trim());
        else
            selectEmailId.setText("");

        // Delete marks the action point with STATUS "9", while Done further down uses STATUS "1";
        // both set DRAFT "2", the current timestamp and coordinates of "0.0".
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remarks are read before validation, but they are stored only if validation
                // passes.
                String remarks = enterRemarks.getText().toString();

                if (checkForRemarkValidation(actionPointTbfieldconfigList, enterRemarks)) {
                    actionPoint.setSTATUS("9");

                    actionPoint.setDRAFT("2");
                    actionPoint.setDATETIME(DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss"));
                    actionPoint.setLAT("0.0");
                    actionPoint.setLNG("0.0");

                    actionPoint.setREMARKS(remarks);

                    // Only when TXN_SOURCE is exactly the empty string, not null, is the matching
                    // DRAFT='1' copy in TXNACTPOINT for this entry and pCode deleted first.
                    if (actionPoint.getTXN_SOURCE() != null && actionPoint.getTXN_SOURCE().equalsIgnoreCase("")) {
                        deleteAPFromDraftonSubmit(actionPoint.getENTRYNO());
                    }
                    // Customer flow: a new TXNID is built from the clock down to milliseconds, the
                    // point is saved, and it is removed from the returned list; otherwise only the
                    // in-memory item changes and it goes back with TXN_SOURCE "1".
                    if (IsFromcustomer) {
                        actionPoint.setTXNID(DateTimeUtils.getDate("yyyyMMddHHmmssSSS"));
                        actionPoint.setTXN_SOURCE("2");
                        saveActionPoint(actionPoint);
                        // remove(int) removes by index, so the item at position leaves the list
                        // sent back in finishActivity.
                        allActionPointList.remove(position);
                    }else{
                        actionPoint.setTXN_SOURCE("1");
                    }
                    finishActivity();
                }
            }
        });

        // Same path as delete except STATUS "1", and in the customer flow the item stays in the
        // returned list.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remarks = enterRemarks.getText().toString();

                if (checkForRemarkValidation(actionPointTbfieldconfigList, enterRemarks)) {
                    actionPoint.setSTATUS("1");

                    actionPoint.setDRAFT("2");
                    actionPoint.setDATETIME(DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss"));
                    actionPoint.setLAT("0.0");
                    actionPoint.setLNG("0.0");
                    actionPoint.setREMARKS(remarks);

                    // As with delete, the draft row is cleared only for an empty TXN_SOURCE.
                    if (actionPoint.getTXN_SOURCE() != null && actionPoint.getTXN_SOURCE().equalsIgnoreCase("")) {
                        deleteAPFromDraftonSubmit(actionPoint.getENTRYNO());
                    }
                    if (IsFromcustomer) {
                        actionPoint.setTXN_SOURCE("2");
                        actionPoint.setTXNID(DateTimeUtils.getDate("yyyyMMddHHmmssSSS"));
                        saveActionPoint(actionPoint);
                    }else{
                        actionPoint.setTXN_SOURCE("1");
                    }
                    finishActivity();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        // Entry numbers are compared ignoring case; if several replies match, the last one wins
        // because each match overwrites the views.
        if (actionPointReplyResponsesList != null && actionPointReplyResponsesList.size() > 0) {
            for (ActionPointReplyResponse responseList : actionPointReplyResponsesList){
                if (responseList.getTXNENTRYNO().equalsIgnoreCase(actionPoint.getENTRYNO())) {
                    textReplyFromApi.setText(responseList.getREPLYTEXT());
                    if (responseList.getREPLYDATE() != null)
                        textReplyDateFromApi.setText(responseList.getREPLYDATE());
                }
            }
        }

        // Key 107 is one of the codes that skip loading saved photo and signature counts, so only
        // button visibility is set here.
        initPhotosAndSignatureLayout(findViewById(R.id.photos_signature_layout), objTbactivityActionPoint, 107, false);
    }

    /**
     * Cancel also returns RESULT_OK together with the list, so the caller always receives the
     * list back.
     */
    private void finishActivity() {
        // The list goes back under the same "list" key it arrived with.
        Intent intent = new Intent();
        intent.putExtra("list", this.allActionPointList);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shows the photo and signature buttons according to the activity's flags, and for keys other
     * than 107 and 116 loads saved image counts for transactionID from TXNSGP.
     */
    private void initPhotosAndSignatureLayout(View layout,TBACTIVITY objTbactivityActionPoint,int key, boolean useDatasource) {

        try {
            // A button is shown only when its flag, trimmed, equals "1"; otherwise it keeps the
            // visibility the layout gives it.
            if (objTbactivityActionPoint.getSIGNATURE_FLG() != null
                    && objTbactivityActionPoint.getSIGNATURE_FLG().trim().equals("1")) {
                ((TextView) layout.findViewById(R.id.button_signature))
                        .setVisibility(View.VISIBLE);
            }
            if (objTbactivityActionPoint.getPHOTO_FLG() != null
                    && objTbactivityActionPoint.getPHOTO_FLG().trim().equals("1")) {
                (layout.findViewById(R.id.button_photos))
                        .setVisibility(View.VISIBLE);
            }

            int record_count_photo;
            int record_count_sign;
            String sql_photo = "";
            String sql_sign = "";
            // Activity codes 107 and 116 do not load saved photos or signatures
            if (key != 107 && key != 116) {
                // Photo rows are img_type '2' and signature rows '1'; the number of rows returned
                // is used as the count, for example three rows give " Photos (3)".
                sql_photo = "select img_url  from TXNSGP where actcode ='" + key + "' and txnid = " + sqlLiteral(transactionID) + " and img_type ='2'";
                String[][] photo = dbHandler.genericSelect(sql_photo, 1);

                if (photo != null && photo.length > 0) {
                    record_count_photo = photo.length;
                    setPhotoCount(key + "", record_count_photo, 0, true);
                }

                sql_sign = "select img_url  from TXNSGP where actcode ='" + key + "' and txnid = " + sqlLiteral(transactionID) + " and img_type ='1'";
                String[][] signature = dbHandler.genericSelect(sql_sign, 1);
                if (signature != null && signature.length > 0) {
                    record_count_sign = signature.length;
                    setPhotoCount(key + "", 0, 1, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPhotoCount(String actCode, int photoCount, int signatureCount, boolean isPhoto) {
        try {
            View photoSignatureLayout = (View) findViewById(R.id.photos_signature_layout);

            if (isPhoto) {
                TextView buttonPhotos = ((TextView) photoSignatureLayout
                        .findViewById(R.id.button_photos));
                buttonPhotos.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.camera, 0, 0, 0);
                buttonPhotos.setText(" " + Utility.getMultiliguialText(this, "Photos") + " (" + photoCount + ")");
            } else {
                TextView buttonSignature = ((TextView) photoSignatureLayout
                        .findViewById(R.id.button_signature));
                buttonSignature
                        .setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.business_card_bill_signature, 0, 0, 0);
                buttonSignature.setText(" " + Utility.getMultiliguialText(this, "Signature") + " (" + signatureCount + ")");
                if (signatureCount == 1) {
                    buttonSignature.setTextColor(Color.GREEN);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void signatureSaveClicked() {

    }

    /**
     * Runs a query expected to return COL0 and COL1 columns and gives back COL1 from the first
     * row; an empty result or an exception yields "", and the cursor is closed on every path.
     */
    private String getSelectedRole(String query) {
        Cursor c = null;
        try {
            c = dbHandler.getCusrsor(query);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                // TBACTIVITY is only a holder here; ACTCODE is set but only ACTNAME is returned.
                TBACTIVITY objRole = new TBACTIVITY();
                objRole.setACTCODE(c.getString(c.getColumnIndex("COL0")));
                objRole.setACTNAME(c.getString(c.getColumnIndex("COL1")));

                return objRole.getACTNAME();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return "";
    }

    /**
     * Returns false and shows a warning at the first failing rule; returns true for a null or
     * empty config list, when no row has FIELDID "8", or when an exception is caught.
     */
    private boolean checkForRemarkValidation(ArrayList<TBFIELDCONFIG> actionPointTbfieldconfigList, EditText enterRemarks) {
        try {
            if (actionPointTbfieldconfigList != null
                    && actionPointTbfieldconfigList.size() > 0) {

                for (TBFIELDCONFIG tbfieldconfig : actionPointTbfieldconfigList) {
                    String fieldID = tbfieldconfig.getFIELDID();

                    // A switch on a String throws on a null FIELDID, and the catch below then lets
                    // validation pass.
                    switch (fieldID) {
                        // Remarks field
                        case "8":

                            // Any MANDATORY value other than "0" makes the remark required, and
                            // the regex check runs only when REGEXCHARS is non-empty.
                            if (!tbfieldconfig.getMANDATORY().equals("0")) {
                                if (Utility.isEmpty(this,
                                        enterRemarks, "")) {
                                    Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please enter remark."), SweetAlertDialog.WARNING_TYPE);
                                    return false;
                                }
                            }
                            if (tbfieldconfig.getREGEXCHARS() != null
                                    && !tbfieldconfig.getREGEXCHARS().equals("")) {

                                if (!Utility.isValidREGEX(enterRemarks, tbfieldconfig)) {
                                    Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please enter valid input."), SweetAlertDialog.WARNING_TYPE);
                                    return false;
                                }

                            }
                            break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return true;
    }

    /**
     * For the FIELDID "8" row, appends " *" to the hint when the remark is mandatory and applies
     * the configured input type; it returns true on every path.
     */
    private boolean makeRemarkMandatory(ArrayList<TBFIELDCONFIG> actionPointTbfieldconfigList, EditText enterRemarks) {
        try {
            if (actionPointTbfieldconfigList != null
                    && actionPointTbfieldconfigList.size() > 0) {

                for (TBFIELDCONFIG tbfieldconfig : actionPointTbfieldconfigList) {
                    String fieldID = tbfieldconfig.getFIELDID();

                    switch (fieldID) {
                        // Remarks field
                        case "8":

                            if (!tbfieldconfig.getMANDATORY().equals("0")) {
                                enterRemarks.setHint(Utility.getMultiliguialText(this, "Enter Remarks") + " *");
                            }else{
                                enterRemarks.setHint(Utility.getMultiliguialText(this, "Enter Remarks"));
                            }
                            Utility.setInputType(enterRemarks, tbfieldconfig);
                            break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Fills TXNDATE as dd-MM-yyyy, copies BRANDCODE into SKUCODE and ENTRYNO into KEY_COL, then
     * writes to the database only if a TBACTPOINT row with that AP_ID exists.
     */
    private void saveActionPoint(final TXNACTPOINT actionPointObj) {

        actionPointObj.setTXNDATE(DateTimeUtils.getDate("dd-MM-yyyy"));
        actionPointObj.setSKUCODE(actionPointObj.getBRANDCODE());
        actionPointObj.setKEY_COL(actionPointObj.getENTRYNO());

        // saveActionPointsInTXNACTPOINT takes a list, so the single item is wrapped in one.
        ArrayList<TXNACTPOINT> actionPointArrayList = new ArrayList<>();
        actionPointArrayList.add(actionPointObj);


        // With an empty entry number, or none in TBACTPOINT, nothing is written, though the fields
        // set above remain on the object.
        if (!actionPointObj.getENTRYNO().equals("")) {
            if (dbHandler.ifValuePresentInDB("TBACTPOINT", "AP_ID", actionPointObj.getENTRYNO())) {
                // The TBACTPOINT row is deleted before the transaction row is saved, so a second
                // save finds no AP_ID and writes nothing.
                dbHandler.ExecuteQuery("DELETE FROM TBACTPOINT WHERE AP_ID = " + sqlLiteral(actionPointObj.getENTRYNO()));
                dbHandler.saveActionPointsInTXNACTPOINT(actionPointArrayList, actionPointObj.getTXNDATE());
            }
        }
    }


    /**
     * Requests replies for this client, rep and pCode asynchronously; Retrofit on Android runs the
     * callback on the main thread, so it can set the text views directly.
     */
    private void getActionPointReplyFromApi() {
        try {
            // The action point is captured before enqueueing so the callback matches replies
            // against the same entry.
            final TXNACTPOINT actionPoint = allActionPointList.get(position);

            CampaignTagRequestObject campaignTagRequestObject = new CampaignTagRequestObject();
            campaignTagRequestObject.setCLIENTID(clientId);
            campaignTagRequestObject.setREPCODE(repCode);
            campaignTagRequestObject.setPCODE(pCode);

            Call<ArrayList<ActionPointReplyResponse>> call = RetrofitInitialization.getRetrofitInstance(this).CallActionpointReplyAPI(campaignTagRequestObject);
            call.enqueue(new Callback<ArrayList<ActionPointReplyResponse>>() {
                @Override
                public void onResponse(Call<ArrayList<ActionPointReplyResponse>> call, Response<ArrayList<ActionPointReplyResponse>> response) {
                    // A null or empty body keeps the current list instead of replacing it.
                    if (response != null && response.body() != null && response.body().size() > 0) {
                        actionPointReplyResponsesList = response.body();
                    }
                    if (actionPointReplyResponsesList != null && actionPointReplyResponsesList.size() > 0 && actionPoint != null) {
                        for (ActionPointReplyResponse responseList : actionPointReplyResponsesList){
                            if (responseList.getTXNENTRYNO().equalsIgnoreCase(actionPoint.getENTRYNO())) {
                                    textReplyFromApi.setText(responseList.getREPLYTEXT());
                                    if (responseList.getREPLYDATE() != null)
                                        textReplyDateFromApi.setText(responseList.getREPLYDATE());
                                }
                            }
                    }
                }

                // A failed request leaves the reply views unchanged.
                @Override
                public void onFailure(Call<ArrayList<ActionPointReplyResponse>> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes only the draft copy (DRAFT='1') of this entry for the current pCode; errors are
     * printed and ignored.
     */
    private void deleteAPFromDraftonSubmit(String actionPointEntryNo) {
        try {
            String strSQL = "DELETE FROM TXNACTPOINT WHERE ENTRYNO = " + sqlLiteral(actionPointEntryNo) + " AND PCODE = " + sqlLiteral(pCode) + " AND DRAFT ='1'";
            dbHandler.ExecuteQuery(strSQL);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * sqlEscapeString wraps the value in single quotes and doubles embedded quotes, so O'Neil
     * becomes 'O''Neil'; a null input turns into the text 'null' through String.valueOf.
     */
    private static String sqlLiteral(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }
}
