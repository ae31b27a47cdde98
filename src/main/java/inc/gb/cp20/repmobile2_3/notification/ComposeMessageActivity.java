/*
 * onCreate loads the JW users from the local database into a RecyclerView, hooks the search box to
 * the adapter's filter and prefills the text when a notice is forwarded. Ticks made in the adapter
 * are stored on the TBJWUSER objects of userList and reported back through
 * checkBoxUpdatedUserList, which only updates the count label. sendMessage validates the input,
 * builds one SendMessage and posts it with Retrofit behind a non-cancellable progress dialog.
 * finish is overridden, so both ways out of a forward (the back arrow and a successful send)
 * reopen the startup screen.
 */
package inc.gb.cp20.repmobile2_3.notification;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.OutputPOJO;
import inc.gb.cp20.repmobile2_3.Models.TBJWUSER;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.RetrofitInitialization;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.appStartupScreen.StartupScreenActivity;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Writes a message to the users of TBJWUSER that the rep ticks (callSendMessage). Opened from the
 * message list, or from a notice ("Forward", extras model and isFromStartupScreen) whose text and
 * attachment go along; a forward returns to the notices afterwards.
 */
public class ComposeMessageActivity extends AppCompatActivity implements ComposeMessageUserListAdapter.ChecBoxUpdated {

    private ComposeMessageUserListAdapter adapter;
    private ArrayList<TBJWUSER> userList;
    private EditText messageEditText;
    private TextView selectedCountTextView;
    /**
     * Null when opened from the message list; the null checks in sendMessage rely on this to fall
     * back to empty fields.
     */
    private TBDMSG forwardedMessage;
    private boolean isFromStartupScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compose_message);
        DatabaseOpenHelper dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        forwardedMessage = (TBDMSG) getIntent().getSerializableExtra("model");
        // A missing extra means false, so a screen opened from the list never restarts the startup
        // screen in finish.
        isFromStartupScreen = getIntent().getBooleanExtra("isFromStartupScreen", false);

        TextView back = findViewById(R.id.compose_back);
        back.setTypeface(Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf"));
        back.setOnClickListener(v -> finish());
        EditText search = findViewById(R.id.compose_search);
        search.setHint(Utility.getMultiliguialText(this, "Search"));
        selectedCountTextView = findViewById(R.id.tv_compose_selected_count);
        messageEditText = findViewById(R.id.et_compose_message);
        messageEditText.setHint(Utility.getMultiliguialText(this, "Type a message"));
        Button send = findViewById(R.id.btn_compose_send);
        send.setText(Utility.getMultiliguialText(this, "SEND"));
        if (forwardedMessage != null) {
            // Only the text is copied into the box here; the forward's image, data and file fields
            // are read from forwardedMessage again at send time.
            messageEditText.setText(forwardedMessage.getMESSAGES());
        }

        // The same list object goes to the adapter, so sendMessage reads the selection that the
        // adapter made.
        userList = dbHandler.getJWCustomersListForMessagePhyziinet(dbHandler);
        adapter = new ComposeMessageUserListAdapter(this, userList, this);
        RecyclerView recyclerView = findViewById(R.id.rv_compose_users);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit with the whole current text, so clearing the box passes an
                // empty string.
                adapter.filter(s.toString());
            }
        });
        send.setOnClickListener(v -> sendMessage());
    }

    @Override
    public void checkBoxUpdatedUserList(ArrayList<TBJWUSER> list, int checkBoxCount) {
        // The list argument is not needed here; a count of 0 blanks the label instead of showing
        // 0.
        selectedCountTextView.setText(checkBoxCount > 0 ? String.valueOf(checkBoxCount) : "");
    }

    private void sendMessage() {
        // Recipients are joined as REPCODEs separated by commas, with no trailing comma; for
        // ticked users A1 and B2 this gives A1,B2.
        StringBuilder toUsers = new StringBuilder();
        for (TBJWUSER user : userList) {
            if (user.isSelected()) {
                toUsers.append(toUsers.length() > 0 ? "," : "").append(user.getREPCODE());
            }
        }
        // Trimmed, so a message of only spaces counts as empty below.
        String text = messageEditText.getText().toString().trim();
        // The checks run in this order: recipients, then text, then network. The first failure
        // shows its warning and returns without contacting the server.
        if (toUsers.length() == 0) {
            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please select at least one user."), SweetAlertDialog.WARNING_TYPE);
            return;
        }
        if (text.equals("")) {
            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please enter a message."), SweetAlertDialog.WARNING_TYPE);
            return;
        }
        if (!Connectivity.isConnected(this)) {
            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please check your internet connection and retry."), SweetAlertDialog.WARNING_TYPE);
            return;
        }
        SendMessage message = new SendMessage();
        message.setClientID(Utility.getSharedPref(this, "CLIENTID", ""));
        message.setFromUser(Utility.getSharedPref(this, "REPCODE", ""));
        message.setToUser(toUsers.toString());
        message.setNotifType("M");
        message.setActType("");
        message.setMessage(text);
        // Each forwarded field falls back to an empty string when there is no forward or the field
        // is null, so no null is sent; DATA2 and the attachment URL are always empty.
        message.setImgUrl(forwardedMessage != null && forwardedMessage.getIMGURL() != null ? forwardedMessage.getIMGURL() : "");
        message.setData1(forwardedMessage != null && forwardedMessage.getDATA1() != null ? forwardedMessage.getDATA1() : "");
        message.setData2("");
        message.setAttachmentURL("");
        message.setFILEACTNAME(forwardedMessage != null && forwardedMessage.getFILEACTNAME() != null ? forwardedMessage.getFILEACTNAME() : "");
        message.setFILEUNIQNAME(forwardedMessage != null && forwardedMessage.getFILEUNIQNAME() != null ? forwardedMessage.getFILEUNIQNAME() : "");
        message.setCONTENTTYPE(forwardedMessage != null && forwardedMessage.getCONTENTTYPE() != null ? forwardedMessage.getCONTENTTYPE() : "");

        final SweetAlertDialog progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialog.setTitleText(Utility.getMultiliguialText(this, "Please Wait..."));
        // Not cancellable, so the user cannot dismiss it and send again while the call is pending;
        // both callbacks dismiss it first.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // enqueue runs the call in the background and delivers the callbacks on the main thread,
        // so they may touch views directly.
        RetrofitInitialization.getRetrofitInstance(this).callSendMessage(message).enqueue(new Callback<OutputPOJO>() {
            @Override
            public void onResponse(Call<OutputPOJO> call, Response<OutputPOJO> response) {
                progressDialog.dismiss();
                // Success needs a body whose OUT is "1"; any other value, or no body at all as on
                // an HTTP error, takes the error branch.
                if (response.body() != null && "1".equals(response.body().getOUT())) {
                    final SweetAlertDialog sent = new SweetAlertDialog(ComposeMessageActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                    sent.setTitleText(Utility.getMultiliguialText(ComposeMessageActivity.this, "Message sent."))
                            .setConfirmText(Utility.getMultiliguialText(ComposeMessageActivity.this, "Ok"))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sent.dismiss();
                                    // Going through finish here also applies the startup-screen
                                    // return for a forward.
                                    finish();
                                }
                            })
                            .show();
                } else {
                    // Shows the server's own MESSAGE when there is a body, otherwise a generic
                    // text.
                    Utility.showSweetAlert(ComposeMessageActivity.this, response.body() != null ? response.body().getMESSAGE()
                            : Utility.getMultiliguialText(ComposeMessageActivity.this, "Something went wrong."), SweetAlertDialog.ERROR_TYPE);
                }
            }

            @Override
            public void onFailure(Call<OutputPOJO> call, Throwable t) {
                progressDialog.dismiss();
                // onFailure covers transport errors such as no network or a timeout; the screen
                // stays open, so the user can retry.
                Utility.showSweetAlert(ComposeMessageActivity.this, Utility.getMultiliguialText(ComposeMessageActivity.this, "Please check your internet connection and retry."), SweetAlertDialog.ERROR_TYPE);
            }
        });
    }

    @Override
    public void finish() {
        // The forward closed the notices screen; it opens again with what is still unread.
        if (isFromStartupScreen) {
            Intent intent = new Intent(this, StartupScreenActivity.class);
            intent.putExtra("isfromNotification", false);
            startActivity(intent);
        }
        // super.finish runs after startActivity, so the startup screen is launched before this one
        // closes.
        super.finish();
    }
}
