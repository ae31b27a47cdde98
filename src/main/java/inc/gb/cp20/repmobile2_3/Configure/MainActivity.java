/*
 * Collects the server URL, client ID, user name and password, stores the URL and posts a Login
 * request. The Retrofit callback dismisses the shared progress dialog. Only for OUT "0" does it
 * run saveConfiguration, registerForMessages and startFirstSync, in that order. The sync object
 * calls back into checkInPopup, which leads to openHome; that picks the notice screen or the
 * landing and finishes this activity. Every refusal or failure leaves the user on this screen with
 * an alert.
 */
package inc.gb.cp20.repmobile2_3.Configure;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.IRCSFResponsePOJO;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.RetrofitInitialization;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.appStartupScreen.StartupScreenActivity;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;
import inc.gb.cp20.repmobile2_3.notification.FCMAndroidInstanceIdService;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.sync.UploadDownloadSync;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Configuration and login. The server URL goes to the BASE_URL preference before the call, so the
 * Login request already reaches it. An accepted login writes the single TBUPW row and the
 * preferences, registers for push messages and runs the first sync; when the sync is through, the
 * mandatory notices or the landing open. Logout and the server statuses 3 and 4 return here.
 */
public class MainActivity extends AppCompatActivity {

    private EditText serverUrlEditText, clientIdEditText, userNameEditText, passwordEditText;
    private DatabaseOpenHelper dbHandler;
    /**
     * A field rather than a local, so both Retrofit callbacks can reach it through
     * dismissProgress.
     */
    private SweetAlertDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);

        serverUrlEditText = findViewById(R.id.et_server_url);
        clientIdEditText = findViewById(R.id.et_client_id);
        userNameEditText = findViewById(R.id.et_username);
        passwordEditText = findViewById(R.id.et_password);
        Button loginButton = findViewById(R.id.btn_login);

        serverUrlEditText.setHint(Utility.getMultiliguialText(this, "Server URL"));
        clientIdEditText.setHint(Utility.getMultiliguialText(this, "Client ID"));
        userNameEditText.setHint(Utility.getMultiliguialText(this, "User name"));
        passwordEditText.setHint(Utility.getMultiliguialText(this, "Password"));
        loginButton.setText(Utility.getMultiliguialText(this, "LOGIN"));

        // After a logout the earlier settings are offered again.
        serverUrlEditText.setText(Utility.getSharedPref(this, "BASE_URL", ""));
        // Only the user name and client ID come back from TBUPW; the password field always starts
        // empty.
        String[][] user = dbHandler.genericSelect("SELECT * FROM TBUPW", 6);
        if (user != null) {
            userNameEditText.setText(user[0][0]);
            clientIdEditText.setText(user[0][4]);
        }

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // The URL, client ID and user name are trimmed; the password is sent exactly as typed,
        // spaces included.
        String serverUrl = serverUrlEditText.getText().toString().trim();
        String clientId = clientIdEditText.getText().toString().trim();
        final String userName = userNameEditText.getText().toString().trim();
        final String password = passwordEditText.getText().toString();
        if (serverUrl.equals("") || clientId.equals("") || userName.equals("") || password.equals("")) {
            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please fill all the fields."), SweetAlertDialog.WARNING_TYPE);
            return;
        }
        if (!Connectivity.isConnected(this)) {
            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please check your internet connection and retry."), SweetAlertDialog.WARNING_TYPE);
            return;
        }
        // EncryptionInterceptor appends the path ("/Login") to BASE_URL.
        while (serverUrl.endsWith("/")) {
            // Strips every trailing slash, so an entry ending in two slashes loses both and the
            // only separator before the path is the one the interceptor adds.
            serverUrl = serverUrl.substring(0, serverUrl.length() - 1);
        }
        // Stored before the request and kept even when the login is refused, so the next start of
        // this screen offers it again.
        Utility.setSharedPref(this, "BASE_URL", serverUrl);

        final String version = getString(R.string.version);
        LoginRequest request = new LoginRequest();
        request.setCLIENTID(clientId);
        request.setUSERNAME(userName);
        request.setPASSWORD(password);
        // Empty when never set; saveConfiguration stores it from VAL after an accepted login.
        request.setINSTANCEID(Utility.getSharedPref(this, "INSTANCEID", ""));
        request.setVERSION(version);
        // The same version string fills both fields and is later written to TBUPW and to the
        // VERSION preference.
        request.setAPPVERSION(version);

        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialog.setTitleText(Utility.getMultiliguialText(this, "Please Wait..."));
        progressDialog.setCancelable(false);
        progressDialog.show();

        RetrofitInitialization.getRetrofitInstance(this).Login(request).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                dismissProgress();
                LoginResponse body = response.body();
                // A null body covers unsuccessful HTTP responses as well as an empty answer.
                if (body == null) {
                    Utility.showSweetAlert(MainActivity.this, Utility.getMultiliguialText(MainActivity.this, "Something went wrong."), SweetAlertDialog.ERROR_TYPE);
                } else if (!"0".equals(body.getOUT())) {
                    Utility.showSweetAlert(MainActivity.this, body.getMSG(), SweetAlertDialog.ERROR_TYPE);
                } else {
                    // saveConfiguration runs first, so TBUPW and the preferences are written
                    // before the push registration and the sync are started.
                    saveConfiguration(body, userName, password, version);
                    registerForMessages(body);
                    startFirstSync();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                dismissProgress();
                Utility.showSweetAlert(MainActivity.this, Utility.getMultiliguialText(MainActivity.this, "Please check your internet connection and retry."), SweetAlertDialog.ERROR_TYPE);
            }
        });
    }

    /**
     * Does nothing when no dialog has been made yet or when it is already closed.
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * One TBUPW row is kept: a new login replaces the previous one. A server-ordered wipe (status 4)
     * drops every table (TBUPW too): the bundled database is copied in again, as on the first start,
     * before the app's own tables are created.
     */
    private void saveConfiguration(LoginResponse body, String userName, String password, String version) {
        // The table check decides whether the bundled database must be copied in. An IOException
        // from the copy is only printed, and createTables still runs.
        if (dbHandler.genericSelect("SELECT name FROM sqlite_master WHERE type = 'table' AND name = 'TBUPW'", 1) == null) {
            try {
                dbHandler.createDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Runs on every accepted login, not only after a wipe.
        dbHandler.createTables();
        android.database.sqlite.SQLiteDatabase db = DatabaseOpenHelper.getInstance(this);
        // Deleting before the insert keeps exactly one row, whatever was there before.
        db.execSQL("DELETE FROM TBUPW");
        // The password goes in as typed, as OLDPWD, which the change-password screen compares the
        // old entry against.
        db.execSQL("INSERT INTO TBUPW (USERNAME, VERSION, OLDPWD, VAL, CLIENTID, CONTROLNO) VALUES (?, ?, ?, ?, ?, ?)",
                new Object[]{userName, version, password, body.getVAL(), body.getCLIENTID(), body.getCONTROLNO()});

        Utility.setSharedPref(this, "REPCODE", body.getREPCODE());
        Utility.setSharedPref(this, "CLIENTID", body.getCLIENTID());
        Utility.setSharedPref(this, "VERSION", version);
        // VAL is split on "^". For "a^b^c^d^e", val[4] is "e" and becomes INSTANCEID; a record of
        // fewer than five pieces leaves the preference as it was.
        String[] val = body.getVAL().split("\\^");
        if (val.length > 4) {
            Utility.setSharedPref(this, "INSTANCEID", val[4]);
        }
        // The counter of new unlisted codes starts from VAL^[8], as DetailingLandingFragment seeds it.
        if (val.length > 8 && Utility.getSharedPref(this, "unlisted_key", null) == null) {
            Utility.setSharedPref(this, "unlisted_key", val[8]);
        }
        Map<String, String> settings = body.getSETTINGS();
        if (settings != null) {
            // Settings are written last, so a key such as REPCODE sent in SETTINGS overrides the
            // value stored above.
            for (Map.Entry<String, String> setting : settings.entrySet()) {
                Utility.setSharedPref(this, setting.getKey(), setting.getValue());
            }
        }
    }

    private void registerForMessages(LoginResponse body) {
        Intent intent = new Intent(this, FCMAndroidInstanceIdService.class);
        intent.putExtra("CLIENTID", body.getCLIENTID());
        intent.putExtra("REPCODE", body.getREPCODE());
        intent.putExtra("NOTI_FLAG", "1");
        startService(intent);
    }

    /**
     * The sync ends in checkInPopup on every successful path. The content list is offered by the landing instead (CALLSYNC "1"), so
     * it is not shown on this screen, which closes then.
     */
    private void startFirstSync() {
        // Nothing keeps a reference to the sync object; the two overrides are its only way back to
        // this screen.
        new UploadDownloadSync(this) {
            @Override
            public void mainBody(List<IRCSFResponsePOJO> rcsfBody, boolean isSkipDailogCount) {
                // rcsfBody is dropped here: the base mainBody always receives null on this screen.
                super.mainBody(null, isSkipDailogCount);
            }

            @Override
            public void checkInPopup() {
                openHome();
            }
        };
    }

    private void openHome() {
        // A second checkInPopup, or one that arrives after the screen has closed, starts nothing.
        if (isFinishing()) {
            return;
        }
        Intent intent;
        // Mandatory notices that are unread, and whose EXPDATE gives a date of today or later from
        // its first ten characters, send the user to the startup screen first.
        Cursor cursor = dbHandler.getCusrsor("SELECT * FROM TBDMS WHERE MANDATORY_MSG = '1' AND READSTATUS != 'R' and date(julianday(substr(EXPDATE,1,10))) >= date('now')");
        if (cursor != null && cursor.getCount() > 0) {
            intent = new Intent(this, StartupScreenActivity.class);
            intent.putExtra("isfromNotification", false);
        } else {
            intent = new Intent(this, MBLandingActivity.class);
            intent.putExtra("CALLSYNC", "1");
        }
        // The cursor is closed before the next screen starts; only its count was needed.
        if (cursor != null) {
            cursor.close();
        }
        startActivity(intent);
        // Finishing removes the login screen, so back from the next screen does not return here.
        finish();
    }
}
