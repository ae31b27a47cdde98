/*
 * Shows a Zoom sign-in or sign-out dialog and keeps local tables in step with the ZoomSDK login
 * state. onCreate loads saved credentials and status from TXNZOOMDETAILS, initializes the shared
 * ZoomSDK instance if needed, registers this activity for authentication callbacks and opens the
 * dialog. The dialog's button starts either loginWithZoom or logoutZoom behind a progress dialog.
 * The SDK answers through onZoomSDKLoginResult or onZoomSDKLogoutResult, which rewrite
 * TXNZOOMDETAILS, record the change in TBZOOMLOGINDATA, call Utility.zoomLoginStatusSend and write
 * the accumulated log text through Logger.
 */
package inc.gb.cp20.repmobile2_3.Detailing;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.Logger;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;

import java.util.ArrayList;
import java.util.HashMap;

import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKAuthenticationListener;
import us.zoom.sdk.ZoomSDKInitParams;
import us.zoom.sdk.ZoomSDKInitializeListener;
import us.zoom.sdk.ZoomSDKRawDataMemoryMode;

public class ZoomLoginActivity extends AppCompatActivity implements ZoomSDKInitializeListener, ZoomSDKAuthenticationListener {


    EditText editText_email, editText_password;
    TextView tvSignInOut;
    String email = "";
    String password = "";
    /**
     * "1" means credentials are stored as signed in; any other value, including the empty start
     * value when the table has no rows, is treated as signed out.
     */
    String  status = "";
    String dbEmail = "";
    String dbPassword = "";
    AlertDialog alertDialog;
    ZoomSDK zoomSDK;
    int  x;
    Logger logs;
    String  clientId, repCode;
    DatabaseOpenHelper dbHandler;
    /**
     * Set by getprogressDialog and cancelled in the login and logout callbacks.
     */
    private SweetAlertDialog dialog;
    /**
     * Grows for the whole life of the activity, and each addLogToDB call writes the full text, so
     * later writes repeat the earlier entries.
     */
    String zoomLoginLogs = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_login);
        logs = new Logger(ZoomLoginActivity.this);
        zoomLoginLogs = zoomLoginLogs + "\n\n**************************************************************** Zoom Login Started :- \n" +
                DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss") + "\n";


        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        repCode = Utility.getSharedPref(this, "REPCODE", "");
        clientId = Utility.getSharedPref(this, "CLIENTID", "");

        // A null where clause reads every row, and only the first row is used.
        ArrayList<HashMap<String, String>> data = dbHandler.getQueryResultInArrayListwhereClause("TXNZOOMDETAILS", null);

        if (data.size() > 0) {
            status = data.get(0).get("STATUS");
            dbEmail = data.get(0).get("EMAIL");
            dbPassword = data.get(0).get("PASSWORD");
        }

        zoomSDK = ZoomSDK.getInstance();

        // Key, secret and domain come from shared preferences, each with a fixed default; the
        // outcome is reported through onZoomSDKInitializeResult.
        if (!zoomSDK.isInitialized()) {
            zoomLoginLogs = zoomLoginLogs + "\n Zoom SDK Initalized Started.";
            ZoomSDKInitParams initParams = new ZoomSDKInitParams();
            initParams.appKey = Utility.getSharedPref(this, "ZOOM_SDK_KEY", "YOUR_ZOOM_SDK_KEY");
            initParams.appSecret = Utility.getSharedPref(this, "ZOOM_SDK_SECRET", "YOUR_ZOOM_SDK_SECRET");
            initParams.enableLog = true;
            initParams.logSize = 50;
            initParams.domain = Utility.getSharedPref(this, "ZOOM_WEB_DOMAIN", "zoom.us");
            initParams.videoRawDataMemoryMode = ZoomSDKRawDataMemoryMode.ZoomSDKRawDataMemoryModeStack;
            zoomSDK.initialize(ZoomLoginActivity.this, ZoomLoginActivity.this, initParams);
        }
        // Registered even when the SDK was already initialized, so this activity always receives
        // the login and logout results; onDestroy removes it.
        zoomSDK.addAuthenticationListener(ZoomLoginActivity.this);
        openSignInDialog();
    }


    /**
     * Builds the dialog from zoom_login_item and translates each label through
     * Utility.getMultiliguialText. When status is "1", it shows the stored credentials read-only
     * with a SIGN OUT label. The click handler reads status each time it runs, so after a logout
     * resets status to "0" the same button signs in.
     */
    private void openSignInDialog() {
        AlertDialog.Builder alertadd = new AlertDialog.Builder(ZoomLoginActivity.this);

        LayoutInflater factory = LayoutInflater.from(ZoomLoginActivity.this);
        final View view = factory.inflate(R.layout.zoom_login_item, null);
        alertadd.setView(view);
        editText_email = view.findViewById(R.id.editText_email);
        editText_password = view.findViewById(R.id.editText_password);
        tvSignInOut = view.findViewById(R.id.tvSignInOut);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView signInHeader = view.findViewById(R.id.login_header);

        // multi-lingual settings
        signInHeader.setText(Utility.getMultiliguialText(ZoomLoginActivity.this, "Zoom Login"));
        editText_email.setHint(Utility.getMultiliguialText(ZoomLoginActivity.this, "Email"));
        editText_password.setHint(Utility.getMultiliguialText(ZoomLoginActivity.this, "Password"));
        tvSignInOut.setText(Utility.getMultiliguialText(ZoomLoginActivity.this, "SIGN IN"));
        tvCancel.setText(Utility.getMultiliguialText(ZoomLoginActivity.this, "CANCEL"));

        // matches treats "1" as a regex over the whole string, so only the exact value "1" passes.
        if (status.matches("1")) {

            editText_email.setText(dbEmail);
            editText_email.setEnabled(false);
            editText_password.setText(dbPassword);
            editText_password.setEnabled(false);
            tvSignInOut.setText(Utility.getMultiliguialText(ZoomLoginActivity.this, "SIGN OUT"));
        }


        alertDialog = alertadd.create();
        alertDialog.show();
        // Not cancelable, so the back key cannot dismiss it; only Cancel or a confirmed login
        // closes it.
        alertDialog.setCancelable(false);

        tvSignInOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status.matches("1")) {
                    zoomLoginLogs = zoomLoginLogs + "\n Zoom Logout Started : ";
                    getprogressDialog(Utility.getMultiliguialText(ZoomLoginActivity.this, "In Progress"));
                    zoomSDK.logoutZoom();
                } else {
                    if (Connectivity.isConnected(ZoomLoginActivity.this)) {
                        zoomInitialization();
                    } else {
                        Utility.showSweetAlert(ZoomLoginActivity.this, Utility.getMultiliguialText(ZoomLoginActivity.this, "Please check your internet connection and retry."), SweetAlertDialog.WARNING_TYPE);
                    }
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without setting a result, so the caller receives the default cancelled
                // result.
                alertDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Starts a login, not SDK initialization. It trims both fields and, only when neither is
     * empty, shows progress and calls loginWithZoom. onZoomSDKLoginResult later stores the email
     * and password kept here.
     */
    public void zoomInitialization() {

        email = editText_email.getText().toString().trim();
        password = editText_password.getText().toString().trim();
        if (email.length() != 0 && password.length() != 0) {
            getprogressDialog(Utility.getMultiliguialText(ZoomLoginActivity.this, "In Progress"));
            zoomLoginLogs = zoomLoginLogs + "\n Zoom Login Started.";
            zoomSDK.loginWithZoom(email, password);
            tvSignInOut.setText(Utility.getMultiliguialText(ZoomLoginActivity.this, "SIGN IN"));
        } else {
            Toast.makeText(ZoomLoginActivity.this, Utility.getMultiliguialText(ZoomLoginActivity.this, "You need to enter email and password."), Toast.LENGTH_LONG).show();
        }
    }

    // Escapes single quotes so a value can be embedded in a quoted SQL literal
    private static String escapeSql(String value) {
        // String.valueOf turns null into the text "null" instead of throwing; for example O'Brien
        // becomes O''Brien.
        return String.valueOf(value).replace("'", "''");
    }


    /**
     * Success is decided by isLoggedIn rather than the result code. On success the single
     * TXNZOOMDETAILS row is replaced with the entered credentials and status "1".
     */
    @Override
    public void onZoomSDKLoginResult(long result) {
        dialog.cancel();
        if (zoomSDK.isLoggedIn()) {
            dbHandler.ExecuteQuery("Delete from TXNZOOMDETAILS");
            dbHandler.getQueryResultInArrayListwhereClause("TXNZOOMDETAILS", null);
            dbHandler.ExecuteQuery("INSERT INTO TXNZOOMDETAILS (EMAIL, PASSWORD,STATUS) VALUES ('" + escapeSql(email) + "','"
                    + escapeSql(password) + "','1')");

            // Rows with SERVER_STATUS "0" have not yet been sent, so they are overwritten with
            // this login rather than a second row being added; a new row is inserted only when
            // none is pending.
            if(dbHandler.getQueryResultInArrayListwhereClause("TBZOOMLOGINDATA", "SERVER_STATUS = '0'").size() > 0){
                dbHandler.ExecuteQuery("UPDATE TBZOOMLOGINDATA SET DATE = '" + dbHandler.getCVRDate() + "', EMAIL = '" +
                        escapeSql(email) + "',LOGINLOGOUT ='1' WHERE SERVER_STATUS='0'");
            } else {
                dbHandler.ExecuteQuery("INSERT INTO TBZOOMLOGINDATA (DATE, EMAIL, LOGINLOGOUT, SERVER_STATUS) VALUES ('" +
                        dbHandler.getCVRDate() + "','" + escapeSql(email) + "','1','0')");
            }

            // Runs after the tables are written, so the data it sends includes this login.
            Utility.zoomLoginStatusSend(ZoomLoginActivity.this, clientId, repCode);
            zoomLoginLogs = zoomLoginLogs + "\n Zoom Login Sucessfull.";
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ZoomLoginActivity.this, SweetAlertDialog.SUCCESS_TYPE);
            sweetAlertDialog.setTitleText(Utility.getMultiliguialText(ZoomLoginActivity.this, "Login SuccessFul")).setConfirmText(Utility.getMultiliguialText(ZoomLoginActivity.this, "Ok"))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog clickedDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            alertDialog.dismiss();
                            Intent in = new Intent(ZoomLoginActivity.this, MBLandingActivity.class);
                            // Result code 222 tells the calling activity that the login succeeded;
                            // the listener is removed before finish so no later callback reaches
                            // this activity.
                            setResult(222, in);

                            zoomSDK.removeAuthenticationListener(ZoomLoginActivity.this);

                            ZoomLoginActivity.this.finish();
                        }
                    }).show();
        } else {
            zoomLoginLogs = zoomLoginLogs + "\n Zoom login Failed.";
            // The sign-in dialog stays open with status unchanged, so the user can correct the
            // fields and retry.
            Toast.makeText(ZoomLoginActivity.this, Utility.getMultiliguialText(ZoomLoginActivity.this, "Please enter valid email and Password"), Toast.LENGTH_SHORT).show();
        }

        // Runs after either branch, so every login result, success or failure, is logged.
        logs.addLogToDB(zoomLoginLogs);
    }

    @Override
    public void onZoomSDKLogoutResult(long l) {
        // dialog is null if this activity never showed a progress dialog, which the check allows
        // for.
        if (dialog != null)
            dialog.cancel();

        if (!zoomSDK.isLoggedIn()) {
            zoomLoginLogs = zoomLoginLogs + "\n Zoom Logout Sucessfull.";
            // Only a confirmed logout clears the stored credentials; if the SDK still reports a
            // session, the tables and the form are left unchanged.
            dbHandler.ExecuteQuery("Delete from TXNZOOMDETAILS");

            if(dbHandler.getQueryResultInArrayListwhereClause("TBZOOMLOGINDATA", "SERVER_STATUS = '0'").size() > 0){
                // Marks the pending unsent record as a logout (LOGINLOGOUT "0") instead of adding
                // a row.
                dbHandler.ExecuteQuery("UPDATE TBZOOMLOGINDATA SET LOGINLOGOUT ='0' WHERE SERVER_STATUS='0'");
            } else {
                dbHandler.ExecuteQuery("INSERT INTO TBZOOMLOGINDATA (DATE, EMAIL, LOGINLOGOUT, SERVER_STATUS) VALUES ('" +
                        dbHandler.getCVRDate() + "','" + escapeSql(dbEmail) + "','0','0')");
            }

            Utility.zoomLoginStatusSend(ZoomLoginActivity.this, clientId, repCode);


            editText_email.setText("");
            editText_email.setEnabled(true);
            editText_password.setText("");
            editText_password.setEnabled(true);
            // Resetting status makes the next button click run zoomInitialization instead of
            // logoutZoom.
            status = "0";
            tvSignInOut.setText(Utility.getMultiliguialText(ZoomLoginActivity.this, "SIGN IN"));
        }
        logs.addLogToDB(zoomLoginLogs);

    }

    @Override
    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
        Log.i("Zoom", "onZoomSDKInitializeResult, errorCode=" + errorCode + ", internalErrorCode=" + internalErrorCode);
        // Any nonzero code is a failure and writes the log at once; the success text waits for the
        // next login or logout write.
        if (errorCode != 0) {
            zoomLoginLogs = zoomLoginLogs + "\n Failed to initialize Zoom SDK. Error: " + errorCode + ", internalErrorCode=" + internalErrorCode;
            logs.addLogToDB(zoomLoginLogs);
        } else {
            zoomLoginLogs = zoomLoginLogs + "\n Initialize Zoom SDK successfully.";
        }
    }

    @Override
    public void onZoomIdentityExpired() {

    }

    @Override
    public void onZoomAuthIdentityExpired() {

    }

    @Override
    protected void onDestroy() {
        zoomSDK = ZoomSDK.getInstance();
        // Covers Cancel and every other exit that skips the removal in the login confirmation
        // handler.
        zoomSDK.removeAuthenticationListener(this);
        super.onDestroy();
    }

    public void getprogressDialog(String title) {
        // Each call replaces the previous dialog reference, so only the most recent progress
        // dialog is cancelled by the callbacks.
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(title);
        dialog.setCancelable(false);
        // An exception from show is only printed, which leaves dialog set but not visible.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
