/*
 * Loads one pending customer request (addition, deletion or modification) from the server and lets
 * the user approve or reject it. onCreate binds the views and reads the rep code, entry number,
 * document type and action type from the launching intent. Only when a network connection exists
 * does it fetch the request details and turn each non-empty field into a labelled row for the list
 * adapter. Approve sends action A at once, while Reject first opens a dialog that demands a remark
 * and then sends action R. Both network calls share the single progress dialog field, which each
 * call replaces before enqueuing and dismisses in its callbacks.
 */
package inc.gb.cp20.repmobile2_3.mb_physiinet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.RetrofitInitialization;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_physiinet.Models.AcceptRejectResp;
import inc.gb.cp20.repmobile2_3.mb_physiinet.Models.AddCustomerRequestPojo;
import inc.gb.cp20.repmobile2_3.mb_physiinet.Models.AddCustomerResp;
import inc.gb.cp20.repmobile2_3.mb_physiinet.Models.AppRejRecordPojo;
import inc.gb.cp20.repmobile2_3.mb_physiinet.Models.ApporvalObject;
import inc.gb.cp20.repmobile2_3.mb_physiinet.Models.ResultSet;
import inc.gb.cp20.repmobile2_3.mb_physiinet.phyziinetRecyclerAdapter.ApproveRejectAdapter;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state lives in plain fields: the identifiers copied in initViews are reused unchanged by
 * both the detail fetch and the approve or reject call.
 */
public class ApproveRejectScreenActivity extends AppCompatActivity {
    ListView ApproveReject_Listview;
    /**
     * Filled from the local database by GetClientID rather than from the intent, so it is null
     * when that lookup fails.
     */
    String ClientId = "";
    String EntryNumber = "";
    String RepCode = "";
    String DocType = "";
    /**
     * Must hold a non-null value before initViews reaches the title selection, since
     * equalsIgnoreCase is called on it directly.
     */
    String ActionType = "";

    /**
     * Rows shown in the list, in label order; only callRequestforAutopopulate adds to it, and it
     * is never cleared, so each call of that method appends to the rows already there.
     */
    ArrayList<ApporvalObject> resultSet;
    TextView Approve, Reject;
    /**
     * dialog is the progress spinner that getprogressDialog replaces on every call and the
     * callbacks dismiss; sweetAlertDialogApprovereject is held as a field so its own click
     * listener can reach it.
     */
    private SweetAlertDialog dialog,sweetAlertDialogApprovereject;
    TextView approveTitle;
    LinearLayout backbutton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_reject_screen);
        // initViews has to run before the fetch because it fills ClientId, RepCode and
        // EntryNumber, which the request copies.
        initViews();
        // When offline, only a toast is shown; the list stays empty, but the Approve and Reject
        // buttons are still wired and can be pressed.
        if (Connectivity.isConnected(ApproveRejectScreenActivity.this)) {
            callRequestforAutopopulate();
        } else {
            Toast.makeText(ApproveRejectScreenActivity.this, Utility.getMultiliguialText(this, "please check your network connection"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds the views, copies the request identifiers and sets the title from the action type,
     * then attaches the three click handlers; it does no network work itself.
     */
    private void initViews() {
        ApproveReject_Listview = findViewById(R.id.approve_reject_listview);
        Approve = findViewById(R.id.tv_approve);
        Reject = findViewById(R.id.tv_reject);
        approveTitle = findViewById(R.id.approve_screen_title);
        backbutton = findViewById(R.id.aprrove_backbutton_lay);
        // Default title, kept only when ActionType matches none of D, A or M below.
        approveTitle.setText("Add Customer");
        resultSet = new ArrayList<>();
        ClientId = GetClientID();
        RepCode = getIntent().getStringExtra("RepCode");
        EntryNumber = getIntent().getStringExtra("EntryNumber");
        DocType = getIntent().getStringExtra("DocType");
        ActionType = getIntent().getStringExtra("ActionType");
        // Matching ignores case, so "d" gives the deletion title just as "D" does.
        if (ActionType.equalsIgnoreCase("D")) {
            approveTitle.setText("Customer Deletion");
        } else if (ActionType.equalsIgnoreCase("A")) {
            approveTitle.setText("Customer Addition");
        } else if (ActionType.equalsIgnoreCase("M")) {
            approveTitle.setText("Customer Modification");
        }
        Approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Approval needs no confirmation or remark; an empty remark is sent with action A.
                ApproveRejectApiCall("A", "");
            }
        });
        Reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejection goes through the remark dialog, which alone triggers the API call with
                // action R.
                OpenRejectDialog();

            }
        });
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds a fresh modal dialog on each Reject tap, sized to a fraction of the screen, and only
     * calls the API once a non-blank remark is entered.
     */
    private void OpenRejectDialog() {
        final Dialog AcceptRejectdialog = new Dialog(this);
        AcceptRejectdialog.getWindow();
        AcceptRejectdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        AcceptRejectdialog.setContentView(R.layout.accept_reject_dialog_layout);
        // Not cancelable, so the back key does not close it; only the cancel button or a valid
        // submit does.
        AcceptRejectdialog.setCancelable(false);
        // A transparent window background leaves just the layout's own drawing visible.
        AcceptRejectdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // The size follows the display: on a 1080 by 1920 screen, 1080 times 0.67 is 723.6 and
        // 1920 times 0.3 is 576, so the cast gives a 723 by 576 dialog.
        AcceptRejectdialog.getWindow().setLayout((int) (width * 0.67), (int) (height * 0.3));
        final EditText RejectRemark = AcceptRejectdialog.findViewById(R.id.accept_reject_remark);
        // The asterisk marks the remark as required, matching the check in the submit handler.
        RejectRemark.setHint(Utility.getMultiliguialText(ApproveRejectScreenActivity.this, "Enter Remark To Reject") + " *");
        TextView cancelView = AcceptRejectdialog.findViewById(R.id.tv_reject_cancel);
        TextView  submitView = AcceptRejectdialog.findViewById(R.id.tv_reject_submit);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AcceptRejectdialog.dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remark = RejectRemark.getText().toString();
                // A remark of only spaces trims to length zero and is refused here with a toast,
                // leaving the dialog open for another try.
                if (remark == null || remark.trim().length() <= 0) {
                    Toast.makeText(ApproveRejectScreenActivity.this, Utility.getMultiliguialText(ApproveRejectScreenActivity.this, "Please Enter Remark "), Toast.LENGTH_SHORT).show();
                } else {
                    // The remark dialog is closed before the call so that the progress spinner
                    // shown by ApproveRejectApiCall is not hidden behind it.
                    AcceptRejectdialog.dismiss();
                    // The remark is sent as typed, untrimmed; only the emptiness test uses the
                    // trimmed text.
                    ApproveRejectApiCall("R", remark);
                }
            }
        });
        AcceptRejectdialog.show();
    }

    /**
     * Posts the action ("A" or "R"), the remark and the stored identifiers to the approve/reject
     * endpoint asynchronously, then reports the outcome in a dialog whose confirm button closes
     * the screen.
     */
    private void ApproveRejectApiCall(String Action, String remark) {
        // The spinner must be created before enqueuing, because both callbacks dismiss whatever
        // the dialog field holds.
        getprogressDialog(Utility.getMultiliguialText(ApproveRejectScreenActivity.this, "Loading..."));
        AppRejRecordPojo appRejRecordPojo = new AppRejRecordPojo();
        // Concatenating with an empty string turns each value into a String before it is set on
        // the request object.
        appRejRecordPojo.setClientID("" + ClientId);
        appRejRecordPojo.setRepcode("" + RepCode);
        appRejRecordPojo.setEntryNo("" + EntryNumber);
        appRejRecordPojo.setAction("" + Action);
        appRejRecordPojo.setRemarks("" + remark);
        appRejRecordPojo.setDocType("" + DocType);
        Call<AcceptRejectResp> call = RetrofitInitialization.getRetrofitInstance(this).callApproveRejectApi(appRejRecordPojo);
        call.enqueue(new Callback<AcceptRejectResp>() {
            @Override
            public void onResponse(Call<AcceptRejectResp> call, Response<AcceptRejectResp> response) {
                // Dismissed first so the spinner goes away on every branch below, including the
                // null-body toast.
                dialog.dismissWithAnimation();
                try {
                    if (response.body()!= null) {
                        // A status code of "1" counts as success; any other value, such as "0",
                        // takes the failure branch.
                        if (response.body().getStatusCode().equalsIgnoreCase("1")) {
                            // The message depends only on Action: "A" gives the approved text and
                            // any other action, in practice "R", gives the rejected text.
                            final String Message = Action.equalsIgnoreCase("A") ?
                                    Utility.getMultiliguialText(ApproveRejectScreenActivity.this, "Request Approved")
                                    : Utility.getMultiliguialText(ApproveRejectScreenActivity.this, "Request Rejected");
                            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ApproveRejectScreenActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                            sweetAlertDialog.setTitleText(Message).setConfirmText(Utility.getMultiliguialText(ApproveRejectScreenActivity.this, "Ok")).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    // The screen closes after confirmation whether the server
                                    // accepted or refused the action, returning the user to the
                                    // previous screen.
                                    finish();
                                }
                            }).show();
                        } else {
                            final String Message = Action.equalsIgnoreCase("A") ?
                                    Utility.getMultiliguialText(ApproveRejectScreenActivity.this, "Approval Failed")
                                    : Utility.getMultiliguialText(ApproveRejectScreenActivity.this, "Rejection Failed");
                            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ApproveRejectScreenActivity.this, SweetAlertDialog.ERROR_TYPE);
                            sweetAlertDialog.setTitleText(Message).setConfirmText(Utility.getMultiliguialText(ApproveRejectScreenActivity.this, "Ok"))
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                            finish();
                                        }
                                    }).show();
                        }
                    } else {
                        // Retrofit leaves the body null for a non-2xx response; the screen then
                        // stays open, so the user can press Approve or Reject again.
                        Toast.makeText(ApproveRejectScreenActivity.this, Utility.getMultiliguialText(ApproveRejectScreenActivity.this, "Response Null"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AcceptRejectResp> call, Throwable t) {
                // A transport failure only removes the spinner, with no message, and leaves the
                // screen open for a retry.
                dialog.dismissWithAnimation();
            }
        });

    }


    /**
     * Fetches the request's details by client id, entry number and rep code, converts each present
     * field into a label and value pair, and binds the result to the list through
     * ApproveRejectAdapter.
     */
    private void callRequestforAutopopulate() {
        // Must precede the enqueue because the callbacks dismiss the dialog field.
        getprogressDialog(Utility.getMultiliguialText(ApproveRejectScreenActivity.this, "Loading..."));
        AddCustomerRequestPojo addCustomerRequestPojo = new AddCustomerRequestPojo();
        addCustomerRequestPojo.setClientID("" + ClientId);
        addCustomerRequestPojo.setEntryNo("" + EntryNumber);
        addCustomerRequestPojo.setRepcode("" + RepCode);
        Call<AddCustomerResp> call = RetrofitInitialization.getRetrofitInstance(this).getUnlistedAutopopulateData(addCustomerRequestPojo);
        call.enqueue(new Callback<AddCustomerResp>() {
            @Override
            public void onResponse(Call<AddCustomerResp> call, Response<AddCustomerResp> response) {
                // Dismissed before any parsing so the spinner is gone even if the try block
                // throws.
                dialog.dismissWithAnimation();
                try {
                    if (response.body() != null) {
                        if (response.body().getStatusCode().equalsIgnoreCase("1")) {
                            // Labels are looked up by loop index, so position i here must line up
                            // with case i of the switch below.
                            String[] Keys = new String[]{"Customer Type", "Customer Name", "MiddleName", "LastName", "Address"
                                    , "City", "Patch Name", "Location", "Pin", "Landline Number",
                                    "Mobile Number", "Speciality", "Class", "Visit Frequency ", "Contact Person Name", "Qualification", "WHOLESALERCODE",
                                    "Wholesaler Name", "GROUPCODE", "Group Name", "Date of Birth", "Email ID", "Reason"};
                            if (response.body().getResultSet() != null) {

                                // The bound of 23 equals the number of labels; a label added above
                                // needs both a higher bound and a matching case.
                                for (int i = 0; i < 23; i++) {
                                    ApporvalObject pojo = new ApporvalObject();
                                    // The same response object is read on every pass; only the
                                    // switch decides which of its fields this pass uses.
                                    ResultSet resultSet1 = response.body().getResultSet();
                                    // Indices 7, 16 and 18 (Location, WHOLESALERCODE and
                                    // GROUPCODE) have no case, so those labels never produce a
                                    // row.
                                    switch (i) {
                                        case 0:
                                            pojo.setApproveRejectKey(Keys[i]);
                                            // A row is added only when the value is non-null and
                                            // non-empty; a value made only of spaces still passes
                                            // and is shown.
                                            if(resultSet1.getType()==null ||resultSet1.getType().isEmpty()||resultSet1.getType().equalsIgnoreCase("")){

                                            }else {
                                                pojo.setApproveRejectValue(resultSet1.getType());
                                                resultSet.add(pojo);
                                            }
                                            break;
                                        case 1:
                                            pojo.setApproveRejectKey(Keys[i]);
                                            if(resultSet1.getPName()==null ||resultSet1.getPName().isEmpty()||resultSet1.getPName().equalsIgnoreCase("")){

                                            }else {
                                                pojo.setApproveRejectValue(resultSet1.getPName());
                                                resultSet.add(pojo);
                                            }

                                            break;
                                        case 2:
                                            pojo.setApproveRejectKey(Keys[i]);
                                            if(resultSet1.getMiddleName()==null ||resultSet1.getMiddleName().isEmpty()||resultSet1.getMiddleName().equalsIgnoreCase("")){

                                            }else {
                                                pojo.setApproveRejectValue(resultSet1.getMiddleName());
                                                resultSet.add(pojo);
                                            }
                                            break;
                                        case 3:
                                            pojo.setApproveRejectKey(Keys[i]);
                                            if(resultSet1.getLastName()==null ||resultSet1.getLastName().isEmpty()||resultSet1.getLastName().equalsIgnoreCase("")){

                                            }else {
                                                pojo.setApproveRejectValue(resultSet1.getLastName());
                                                resultSet.add(pojo);
                                            }
                                            break;
                                        case 4:
                                            pojo.setApproveRejectKey(Keys[i]);
                                            if(resultSet1.getAddress()==null ||resultSet1.getAddress().isEmpty()||resultSet1.getAddress().equalsIgnoreCase("")){

                                            }else {
                                                pojo.setApproveRejectValue(resultSet1.getAddress());
                                                resultSet.add(pojo);
                                            }
                                            break;
                                        case 5:
                                            pojo.setApproveRejectKey(Keys[i]);
                                            // Index 5 shows the getLocation value under the City
                                            // label.
                                            if(resultSet1.getLocation()==null ||resultSet1.getLocation().isEmpty()||resultSet1.getLocation().equalsIgnoreCase("")){

                                            }else {
                                                pojo.setApproveRejectValue(resultSet1.getLocation());
                                                resultSet.add(pojo);
                                            }
                                            break;
                                        case 6:
                                            pojo.setApproveRejectKey(Keys[i]);
                                            if(resultSet1.getPatchName()==null ||resultSet1.getPatchName().isEmpty()||resultSet1.getPatchName().equalsIgnoreCase("")){

                                            }else {
                                                pojo.setApproveRejectValue(resultSet1.getPatchName());
                                                resultSet.add(pojo);
                                            }
                                            break;
                                        // Index 8 pairs the Pin label with getPin.
                                        case 8:
                                            pojo.setApproveRejectKey(Keys[i]);
                                            if(resultSet1.getPin()==null ||resultSet1.getPin().isEmpty()||resultSet1.getPin().equalsIgnoreCase("")){
                                            }else {
                                                pojo.setApproveRejectValue(resultSet1.getPin());
                                                resultSet.add(pojo);
                                            }
                                            break;
                                        case 9:
                                            pojo.setApproveRejectKey(Keys[i]);
                                            if(resultSet1.getPhone()==null ||resultSet1.getPhone().isEmpty()||resultSet1.getPhone().equalsIgnoreCase("")){
                                            }else {
                                                pojo.setApproveRejectValue(resultSet1.getPhone());
                                                resultSet.add(pojo);
                                            }
                                            break;
                                        case 10:
                                            pojo.setApproveRejectKey(Keys[i]);
                                            if(resultSet1.getMobNo()==null ||resultSet1.getMobNo().isEmpty()||resultSet1.getMobNo().equalsIgnoreCase("")){
                                            }else {
                                                pojo.setApproveRejectValue(resultSet1.getMobNo());
                                                resultSet.add(pojo);
                                            }
                                            break;
                                        case 11:
                                            pojo.setApproveRejectKey(Keys[i]);
                                            if(resultSet1.getSpecility()==null ||resultSet1.getSpecility().isEmpty()||resultSet1.getSpecility().equalsIgnoreCase("")){
                                            }else {
                                                pojo.setApproveRejectValue(resultSet1.getSpecility());
                                                resultSet.add(pojo);
                                            }
                                            break;
                                        case 12:
                                            pojo.setApproveRejectKey(Keys[i]);
                                            if(resultSet1.getClass_()==null ||resultSet1.getClass_().isEmpty()||resultSet1.getClass_().equalsIgnoreCase("")){
                                            }else {
                                                pojo.setApproveRejectValue(resultSet1.getClass_());
                                                resultSet.add(pojo);
                                            }
                                            break;
                                        case 13:
                                            pojo.setApproveRejectKey(Keys[i]);
                                            if(resultSet1.getVF()==null ||resultSet1.getVF().isEmpty()||resultSet1.getVF().equalsIgnoreCase("")){
                                            }else {
                                                pojo.setApproveRejectValue(resultSet1.getVF());
                                                resultSet.add(pojo);
                                            }
                                            break;
                                        case 14:
                                            pojo.setApproveRejectKey(Keys[i]);
                                            if(resultSet1.getContPerson()==null ||resultSet1.getContPerson().isEmpty()||resultSet1.getContPerson().equalsIgnoreCase("")){
                                            }else {
                                                pojo.setApproveRejectValue(resultSet1.getContPerson());
                                                resultSet.add(pojo);
                                            }
                                            break;
                                        case 15:
                                            pojo.setApproveRejectKey(Keys[i]);
                                            if(resultSet1.getQualification()==null ||resultSet1.getQualification().isEmpty()||resultSet1.getQualification().equalsIgnoreCase("")){
                                            }else {
                                                pojo.setApproveRejectValue(resultSet1.getQualification());
                                                resultSet.add(pojo);
                                            }
                                            break;
                                        // Index 17 uses the wholesaler name; the wholesaler code
                                        // at index 16 is skipped.
                                        case 17:
                                            pojo.setApproveRejectKey(Keys[i]);
                                            if(resultSet1.getWHOLESALERNAME()==null ||resultSet1.getWHOLESALERNAME().isEmpty()||resultSet1.getWHOLESALERNAME().equalsIgnoreCase("")){
                                            }else {
                                                pojo.setApproveRejectValue(resultSet1.getWHOLESALERNAME());
                                                resultSet.add(pojo);
                                            }
                                            break;
                                        // Index 19 uses the group name; the group code at index 18
                                        // is skipped.
                                        case 19:
                                            pojo.setApproveRejectKey(Keys[i]);
                                            if(resultSet1.getGROUPNAME()==null ||resultSet1.getGROUPNAME().isEmpty()||resultSet1.getGROUPNAME().equalsIgnoreCase("")){
                                            }else {
                                                pojo.setApproveRejectValue(resultSet1.getGROUPNAME());
                                                resultSet.add(pojo);
                                            }
                                            break;
                                        case 20:
                                            pojo.setApproveRejectKey(Keys[i]);
                                            if(resultSet1.getDOB()==null ||resultSet1.getDOB().isEmpty()||resultSet1.getDOB().equalsIgnoreCase("")){
                                            }else {
                                                pojo.setApproveRejectValue(resultSet1.getDOB());
                                                resultSet.add(pojo);
                                            }
                                            break;
                                        case 21:
                                            pojo.setApproveRejectKey(Keys[i]);
                                            if(resultSet1.getEmail_ID()==null ||resultSet1.getEmail_ID().isEmpty()||resultSet1.getEmail_ID().equalsIgnoreCase("")){
                                            }else {
                                                pojo.setApproveRejectValue(resultSet1.getEmail_ID());
                                                resultSet.add(pojo);
                                            }
                                            break;
                                        case 22:
                                            pojo.setApproveRejectKey(Keys[i]);
                                            if(resultSet1.getReason()==null ||resultSet1.getReason().isEmpty()||resultSet1.getReason().equalsIgnoreCase("")){
                                            }else {
                                                pojo.setApproveRejectValue(resultSet1.getReason());
                                                resultSet.add(pojo);
                                            }
                                            break;
                                    }
                                }
                            } else {
                                // A missing result set opens the no-data dialog, which finishes
                                // the activity once it is dismissed in any way.
                                NodataFoundDialog();
                            }

                            // The adapter is set even after the no-data branch, then with no rows;
                            // rows appear in label order, not in response order.
                            ApproveRejectAdapter approveRejectAdapter = new ApproveRejectAdapter(ApproveRejectScreenActivity.this, resultSet);
                            ApproveReject_Listview.setAdapter(approveRejectAdapter);

                        } else {
                            // A body whose status code is not "1" shows an error alert and leaves
                            // the list empty.
                            Utility.showSweetAlert(ApproveRejectScreenActivity.this, Utility.getMultiliguialText(ApproveRejectScreenActivity.this, "Success Zero  "), SweetAlertDialog.ERROR_TYPE);
                        }
                    } else {
                        // Reached for a null body, such as a non-2xx response.
                        Utility.showSweetAlert(ApproveRejectScreenActivity.this, Utility.getMultiliguialText(ApproveRejectScreenActivity.this, "Response null  "), SweetAlertDialog.ERROR_TYPE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AddCustomerResp> call, Throwable t) {
                // The spinner must be dismissed here too, since onResponse does not run on a
                // transport failure.
                dialog.dismissWithAnimation();
                Utility.showSweetAlert(ApproveRejectScreenActivity.this, Utility.getMultiliguialText(ApproveRejectScreenActivity.this, "Something wrong with response"), SweetAlertDialog.ERROR_TYPE);
            }
        });

    }
    /**
     * Reads the CLIENTID column from the DatabaseOpenHelper.TBUPW table and returns the first
     * row's value, or null when nothing can be read.
     */
    private String GetClientID() {
        // This initial empty array is replaced by the query result; it only gives the variable a
        // value before the try block.
        String[][] clidRes = new String[0][];
        try {
            DatabaseOpenHelper databaseOpenHelper = DatabaseOpenHelper.getDataBaseInstance(ApproveRejectScreenActivity.this);
            clidRes = databaseOpenHelper
                    .genericSelect("CLIENTID", DatabaseOpenHelper.TBUPW, "", "", "", 1);
            if (clidRes != null) {
                // An empty result throws on this index; the catch below prints it and the method
                // falls through to return null.
                return clidRes[0][0];
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }
    /**
     * Creates and shows a new non-cancelable progress dialog with the given title, storing it in
     * the shared field that the network callbacks later dismiss.
     */
    public void getprogressDialog(String message) {
        // The field is overwritten without dismissing any spinner it held, so a callback can only
        // reach the newest one.
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(message);
        dialog.setCancelable(false);
        // A failure to show, such as when the activity window is already gone, is printed instead
        // of crashing; the field still references the dialog.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows an error dialog saying no data was found and ends the activity whenever that dialog
     * goes away.
     */
    public void NodataFoundDialog() {
        sweetAlertDialogApprovereject = new SweetAlertDialog(ApproveRejectScreenActivity.this, SweetAlertDialog.ERROR_TYPE);
        // Back press and outside touch both close it, and each of those, like the confirm button,
        // leads to finish through the dismiss listener.
        sweetAlertDialogApprovereject.setCancelable(true);
        sweetAlertDialogApprovereject.setCanceledOnTouchOutside(true);
        sweetAlertDialogApprovereject.setTitleText(Utility.getMultiliguialText(ApproveRejectScreenActivity.this, "No Data Found")).setConfirmText(Utility.getMultiliguialText(ApproveRejectScreenActivity.this, "Ok")).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                // Plain dismiss, without animation, triggers the dismiss listener set below, which
                // finishes the activity.
                sweetAlertDialogApprovereject.dismiss();
            }
        }).show();
        // Registered after show, but it still runs for any later dismissal, since the dialog
        // cannot close before this line executes.
        sweetAlertDialogApprovereject.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }


}
