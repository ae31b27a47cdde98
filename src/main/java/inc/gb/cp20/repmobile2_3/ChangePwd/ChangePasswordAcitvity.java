/*
 * Lets the user replace the password kept in the single TBUPW row. onCreate reads the user name,
 * stored password, rep code and client ID from that row into fields, and the submit button runs
 * changePassword. changePassword checks the form against those fields in a fixed order and only
 * then posts the request through Retrofit. The response callback closes the progress dialog. When
 * the server answers OUT "0", it writes the new password back to TBUPW and closes the screen after
 * the user confirms.
 */
package inc.gb.cp20.repmobile2_3.ChangePwd;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.RetrofitInitialization;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Changes the user's password on the server (drawer code 500, the control panel, and the server's
 * status 13). The old password must match the one kept in TBUPW.OLDPWD; on success the new one
 * replaces it there.
 */
public class ChangePasswordAcitvity extends AppCompatActivity {

    private EditText oldPasswordEditText, newPasswordEditText, confirmPasswordEditText;
    private DatabaseOpenHelper dbHandler;
    /**
     * Filled once in onCreate from TBUPW. When genericSelect returns null they stay empty; since
     * empty entries are refused first, the old-password check then fails for any input.
     */
    private String userName = "", clientId = "", repCode = "", storedPassword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);

        ((TextView) findViewById(R.id.tv_change_password_title)).setText(Utility.getMultiliguialText(this, "Change password"));
        oldPasswordEditText = findViewById(R.id.et_old_password);
        newPasswordEditText = findViewById(R.id.et_new_password);
        confirmPasswordEditText = findViewById(R.id.et_confirm_password);
        Button submitButton = findViewById(R.id.btn_change_password);
        oldPasswordEditText.setHint(Utility.getMultiliguialText(this, "Old password"));
        newPasswordEditText.setHint(Utility.getMultiliguialText(this, "New password"));
        confirmPasswordEditText.setHint(Utility.getMultiliguialText(this, "Confirm password"));
        submitButton.setText(Utility.getMultiliguialText(this, "SUBMIT"));

        // TBUPW: USERNAME, VERSION, OLDPWD, VAL (REPCODE at ^3), CLIENTID, CONTROLNO.
        String[][] user = dbHandler.genericSelect("SELECT * FROM TBUPW", 6);
        if (user != null) {
            userName = user[0][0];
            storedPassword = user[0][2];
            // The rep code is the fourth "^" piece of column 3: for a value "a^b^c^R7^e" this
            // gives "R7".
            repCode = user[0][3].split("\\^")[3];
            clientId = user[0][4];
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePassword();
            }
        });
    }

    private void changePassword() {
        final String oldPassword = oldPasswordEditText.getText().toString();
        final String newPassword = newPasswordEditText.getText().toString();
        String confirmPassword = confirmPasswordEditText.getText().toString();
        // The checks run in this order and only the first failing one is reported: with an empty
        // confirm field and a wrong old password, the user sees the fill-all message.
        if (oldPassword.equals("") || newPassword.equals("") || confirmPassword.equals("")) {
            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please fill all the fields."), SweetAlertDialog.WARNING_TYPE);
        } else if (!oldPassword.equals(storedPassword)) {
            // The old password is compared with the local copy only; the server receives it again
            // in the request.
            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Old password is incorrect."), SweetAlertDialog.WARNING_TYPE);
        } else if (!newPassword.equals(confirmPassword)) {
            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "New password and confirm password do not match."), SweetAlertDialog.WARNING_TYPE);
        } else if (newPassword.equals(oldPassword)) {
            // Reached only when the old password is right and new equals confirm, so all three
            // entries would be the same here.
            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "New password must differ from the old password."), SweetAlertDialog.WARNING_TYPE);
        } else if (!Connectivity.isConnected(this)) {
            // Connectivity is tested after all local checks, so form errors are shown even
            // offline.
            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please check your internet connection and retry."), SweetAlertDialog.WARNING_TYPE);
        } else {
            ChangePasswordRequest request = new ChangePasswordRequest();
            request.setCLIENTID(clientId);
            request.setREPCODE(repCode);
            request.setUSERNAME(userName);
            request.setOLDPWD(oldPassword);
            request.setNEWPWD(newPassword);

            final SweetAlertDialog progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            progressDialog.setTitleText(Utility.getMultiliguialText(this, "Please Wait..."));
            // Not cancelable, so it stays up until one of the two callbacks dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();

            RetrofitInitialization.getRetrofitInstance(this).ChangePassword(request).enqueue(new Callback<ChangePasswordResponse>() {
                @Override
                public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {
                    progressDialog.dismiss();
                    ChangePasswordResponse body = response.body();
                    // Only a body with OUT exactly "0" counts as accepted. A null body, which
                    // Retrofit gives for unsuccessful HTTP responses, goes to the error branch.
                    if (body != null && "0".equals(body.getOUT())) {
                        // The UPDATE has no WHERE clause, so every TBUPW row gets the new
                        // password; the login screen keeps just one row.
                        DatabaseOpenHelper.getInstance(ChangePasswordAcitvity.this)
                                .execSQL("UPDATE TBUPW SET OLDPWD = ?", new Object[]{newPassword});
                        // Keeps the field in step with the table, so a further attempt before the
                        // screen closes is checked against the new password.
                        storedPassword = newPassword;
                        final SweetAlertDialog done = new SweetAlertDialog(ChangePasswordAcitvity.this, SweetAlertDialog.SUCCESS_TYPE);
                        done.setTitleText(Utility.getMultiliguialText(ChangePasswordAcitvity.this, "Password changed successfully."))
                                .setConfirmText(Utility.getMultiliguialText(ChangePasswordAcitvity.this, "Ok"))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        done.dismiss();
                                        // The screen closes only from the confirm button of the
                                        // success dialog.
                                        finish();
                                    }
                                })
                                .show();
                        // Made non-cancelable so that back or an outside tap cannot close the
                        // success dialog without finishing the screen.
                        done.setCancelable(false);
                    } else {
                        // The server's MSG is shown as sent when there is a body; the generic text
                        // is used only when there is none.
                        Utility.showSweetAlert(ChangePasswordAcitvity.this, body != null ? body.getMSG()
                                : Utility.getMultiliguialText(ChangePasswordAcitvity.this, "Something went wrong."), SweetAlertDialog.ERROR_TYPE);
                    }
                }

                @Override
                public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    // Every transport failure, whatever the Throwable, is reported as a connection
                    // problem.
                    Utility.showSweetAlert(ChangePasswordAcitvity.this, Utility.getMultiliguialText(ChangePasswordAcitvity.this, "Please check your internet connection and retry."), SweetAlertDialog.ERROR_TYPE);
                }
            });
        }
    }
}
