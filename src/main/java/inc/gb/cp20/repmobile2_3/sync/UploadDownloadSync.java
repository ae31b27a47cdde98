/*
 * Runs the app's online sync: it posts the stored user credentials to the server, saves the
 * returned control records (CVR) and branches on the status code in the first caret-separated
 * field of the first record. Status "0" leads, in turn, to an app update, a data-zip download with
 * tag acknowledgement, or a finish step that may offer content packages in a selection dialog.
 * Content packages download in DownloadContentAsync, which updates the list adapter, the progress
 * views and the size totals kept in shared preferences. After data zips are applied,
 * createRequiredList rebuilds the activity, field-config and feedback-param JSON caches in shared
 * preferences. The `dialog` field holds the current progress dialog, which later callbacks
 * dismiss, and Repcode and ClientID, set by CallCVR, are reused by every later request.
 */
package inc.gb.cp20.repmobile2_3.sync;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.ChangePwd.ChangePasswordAcitvity;
import inc.gb.cp20.repmobile2_3.Configure.MainActivity;
import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.ACKTAG;
import inc.gb.cp20.repmobile2_3.Models.CVR;
import inc.gb.cp20.repmobile2_3.Models.IRCSFResponsePOJO;
import inc.gb.cp20.repmobile2_3.Models.ReqCVR;
import inc.gb.cp20.repmobile2_3.Models.TAG;
import inc.gb.cp20.repmobile2_3.Models.TBCVR;
import inc.gb.cp20.repmobile2_3.Models.TablesConfig;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.Logger;
import inc.gb.cp20.repmobile2_3.Util.RetrofitInitialization;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.adapters.ContentAdapter;
import inc.gb.cp20.repmobile2_3.edit_dar.InsertIntoTxn;
import inc.gb.cp20.repmobile2_3.edit_dar.JsonToMapConverter;
import inc.gb.cp20.repmobile2_3.interfaces.DownloadInterface;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;
import inc.gb.cp20.repmobile2_3.mb_splash_configure.SplashScreen;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passed as DownloadInterface to Sync.downloadContentUrl, so mainBody and onTaskCompleted act as
 * its callbacks, and as ContentAdapter.AdapterInterface, so the adapter reports checkbox counts
 * through buttonPressed. Because the constructor calls CallCVR, creating an instance starts a sync
 * at once.
 */
public class UploadDownloadSync implements DownloadInterface, ContentAdapter.AdapterInterface {
    /**
     * Mode value that marks the final acknowledgement in acknowledgeTag. DemoAsync passes each
     * earlier zip's index as the mode instead, so only a call with exactly this value clears TBTBC
     * and runs the content step.
     */
    final int finalacknowledgeTag = 96;
    DatabaseOpenHelper dbHandler;
    public boolean CONFIG_FLAG = false;
    /**
     * Filled by CallCVR from the TBUPW row and left empty when that table has no row; every later
     * request and tag lookup reads them.
     */
    String instaneceId = "", Repcode = "", RoleCode = "", Version = "";
    Context mContext;
    String ClientID = "";
    /**
     * Success dialog from the final acknowledgement. It is kept in a field so its own confirm
     * listener can dismiss it.
     */
    SweetAlertDialog configAlertDialog = null;
    /**
     * Created in CallDownloadContainer. DownloadContentAsync calls sync.contentAcknowledge, so a
     * content download relies on CallDownloadContainer having run first in this instance.
     */
    Sync sync;

    /**
     * The progress dialog currently on screen. getprogressDialog and CallDownloadContainer replace
     * the reference, and the network callbacks dismiss whichever one it holds when they finish or
     * fail.
     */
    SweetAlertDialog dialog;
    String CALLSYNC = "";
    /**
     * The running content download. The Cancel button and the task's own connectivity check both
     * cancel it through this field.
     */
    DownloadContentAsync downloadAsync;
    /**
     * Sum of the FILE_SIZE values of the rows picked on the latest Download Now press, shown as
     * the denominator of the size progress text.
     */
    int totalSize = 0;
    TextView cancel, download_now, download_later;
    TextView total, status_bar, files;
    ProgressBar progress;
    Dialog content_dialog;
    /**
     * Outcome counters for a content download run. onPostExecute resets the success count after a
     * run with no failures and the failure count after a run with at least one failure.
     */
    int fail_download_count = 0, sucess_dowload_count = 0;
    ListView listView;
    CheckBox checkall;
    Typeface font;
    /**
     * Rows of the content dialog. Positions here match the adapter's mCheckedState and
     * mEnableState arrays and the index stored in each download entry's fourth slot.
     */
    List<IRCSFResponsePOJO> list;
    private List<TBCVR> CvrList = new ArrayList<TBCVR>();
    /**
     * Quoted, comma-separated ENTRYNO values appended on each Download Now press; it is not reset
     * between presses.
     */
    String retryUpdateString = "";
    Logger logger;

    /**
     * Runs on the thread that creates it and shows dialogs at once, so mContext must be an
     * Activity context able to display windows.
     */
    public UploadDownloadSync(Context mContext) {
        this.mContext = mContext;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(mContext);
        font = Typeface.createFromAsset(mContext.getAssets(), "fontawesome-webfont.ttf");
        CallCVR();
        // The logger is assigned after CallCVR, but the response callback that writes the log runs
        // later on the main thread, after this constructor has returned.
        logger = new Logger(mContext);
    }

    /**
     * Creates a new non-cancelable progress dialog and stores it in `dialog` without dismissing
     * one that may already be there.
     */
    public void getprogressDialog(String content) {
        dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(content);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Sends the credentials stored in TBUPW to the server, upserts the returned records and acts
     * on the status in the first record. With no TBUPW row it sends nothing and only hides the
     * progress dialog.
     */
    public void CallCVR() {

        getprogressDialog(Utility.getMultiliguialText(mContext, "Please Wait..."));

        String queury = "SELECT * FROM TBUPW";

        // Reads TBUPW as six columns. The first row's column 3 is a caret-separated list from
        // which indexes 3, 4 and 6 are taken, so it needs at least seven fields; column 1 gives
        // the version and column 4 the client id.
        String[][] result = dbHandler.genericSelect(queury, 6);

        if (result != null) {
            String[] datavalues = result[0][3].split("\\^");
            instaneceId = datavalues[4];
            Repcode = datavalues[3];
            RoleCode = datavalues[6];
            Version = result[0][1];
            ClientID = result[0][4];

            // The request carries a fixed app version string and flag "Y" with the identity values
            // read above.
            ReqCVR req = new ReqCVR();
            req.setVERSION(Version);
            req.setCLIENTID(ClientID);
            req.setAPPVERSION("201.02");
            req.setFlag("Y");
            req.setINSTANCEID(instaneceId);
            req.setROLECODE(RoleCode);
            req.setREPCODE(Repcode);

            Call<CVR> callCVR = RetrofitInitialization.getRetrofitInstance(mContext).CallCVR(req);

            // Retrofit runs the call in the background and delivers both callbacks on the main
            // thread, which is why they can show dialogs directly.
            callCVR.enqueue(new Callback<CVR>() {
                @Override
                public void onResponse(Call<CVR> call, Response<CVR> response) {
                    // A null body, as for a non-2xx reply, skips all processing and shows a
                    // generic error.
                    if (response.body() != null) {

                        String finalString = "";
                        finalString = "\n\n********************************************** Sync Started :- \n" + DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss") + " " + new SimpleDateFormat("HH:mm a", Locale.getDefault()).format(new Date());

                        CvrList = response.body().getTBCVR();

                        // Each record is checked with isCvrValid against this user's rep code and
                        // client id before it is upserted. An exception on one record is printed
                        // and the loop moves on to the next.
                        for (int i = 0; i < CvrList.size(); i++) {
                            try {
                                if (dbHandler.isCvrValid(CvrList.get(i), Repcode, ClientID))
                                    dbHandler.updateOrInsertCVR(CvrList.get(i));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        Utility.callDayJourneyUpdate(mContext);

                        // Only the first record drives the decisions below. Its COL2 is a caret
                        // list whose field 0 is the status code, field 5 a date, and later fields
                        // optional settings.
                        if (CvrList.size() != 0) {
                            TBCVR CVR = CvrList.get(0);
                            String[] Messagearray = CVR.getCOL2().split("\\^");
                            // Store BU and GEOCODE in shared preferences
                            try {
                                // The optional fields are read only when the list is long enough.
                                // For example, a 20-field list stores GEOCODE from field 11 but
                                // not BU, which needs at least 34 fields.
                                if (Messagearray != null && Messagearray.length > 33)
                                    Utility.setSharedPref(mContext, "BU", Messagearray[33]);
                                if (Messagearray != null && Messagearray.length > 11) {
                                    Utility.setSharedPref(mContext, "GEOCODE", Messagearray[11]);
                                }
                            } catch (Exception ex) {
                            }

                            // The static CVRDATE is later compared by checkInPopup with the stored
                            // attendance value.
                            if (Messagearray != null)
                                MBLandingActivity.CVRDATE = Messagearray[5];

                            if (Messagearray != null && Messagearray.length > 38) {
                                Utility.setRoleCodeInSharedPreferences(mContext, Messagearray[38]);
                            }

                            if (Messagearray != null && Messagearray.length > 31) {
                                try {
                                    // A non-numeric field 31 is ignored, leaving any earlier
                                    // stored maximum offline time unchanged.
                                    long maxOfflineTime = Long.parseLong(Messagearray[31]);
                                    Utility.setMaxOfflineTimeFromServerInSharedPreferences(mContext, maxOfflineTime);
                                } catch (NumberFormatException e) {
                                }
                            }
                            Utility.setLastOnlineInfoInSharedPreferences(mContext);

                            // Status "13" shows two prompts, a plain AlertDialog with field 1 of
                            // the TBUPW caret list and a SweetAlertDialog with the server message.
                            // Both send the user to the change-password screen.
                            if (Messagearray[0].equals("13")) {
                                final AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(mContext);
                                mAlertDialog.setMessage(datavalues[1]).setPositiveButton(Utility.getMultiliguialText(mContext, "OK"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Here `dialog` is the clicked AlertDialog passed to
                                        // onClick, which shadows the progress-dialog field.
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                        Intent intent = new Intent(mContext, ChangePasswordAcitvity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        mContext.startActivity(intent);
                                    }
                                });
                                mAlertDialog.create();
                                mAlertDialog.show();
                                final SweetAlertDialog alertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.ERROR_TYPE);
                                alertDialog.setTitleText(CVR.getMSG())
                                        .setConfirmText(Utility.getMultiliguialText(mContext, "Ok"))

                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                            @Override
                                            public void onClick(SweetAlertDialog Dialog) {

                                                // Here `dialog` is the progress-dialog field,
                                                // because this listener's parameter is named
                                                // `Dialog`.
                                                if (dialog != null && dialog.isShowing()) {
                                                    dialog.dismiss();
                                                }
                                                Intent intent = new Intent(mContext, ChangePasswordAcitvity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                mContext.startActivity(intent);

                                                alertDialog.dismiss();
                                            }
                                        })
                                        .show();
                                // Set after show(), so from then on the back key cannot close the
                                // error dialog.
                                alertDialog.setCancelable(false);
                            } else if (Messagearray[0].equals("0")) {
                                // Status "0" takes the first matching case: an app update when
                                // field 24 names a greater version (field 30 gives the update
                                // mode, "1" when missing), then a data download when COL3 is
                                // non-empty, otherwise the finish step.
                                if (Messagearray.length > 24 && Utility.checkGreaterVersion(Messagearray[24])) {
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    Utility.UpdateApplication(mContext, Messagearray.length > 30 ? Messagearray[30] : "1", true);
                                } else if (!CVR.getCOL3().equals("")) {
                                    // The progress dialog stays up through the download and is
                                    // dismissed by the acknowledgement or failure callbacks.
                                    callFileDownload();
                                } else {
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }

                                    // Re-reads the stored TBCVR row rather than the response, and
                                    // uses the same finish logic as the final acknowledgement in
                                    // acknowledgeTag.
                                    String queury = "*";
                                    String filename = DatabaseOpenHelper.TBCVR;
                                    String conidtoin = "";
                                    String sort = "";
                                    String limit = "";
                                    int ct = 4;
                                    String[][] result = dbHandler.genericSelect(queury, filename, conidtoin, sort, limit, ct);
                                    if (result != null) {
                                        String td[] = result[0][2].split("\\^");
                                        ArrayList<HashMap<String, String>> flaglist = new ArrayList<>();
                                        if (Utility.getNPflag(mContext) != null) {
                                            flaglist = Utility.getNPflag(mContext);
                                        }
                                        // Content selection opens only when field 27 of the stored
                                        // COL2 is not "0" and the first NP flag row has PRMVALUE
                                        // exactly "1". COL2 therefore needs at least 28 fields on
                                        // this path.
                                        if (!td[27].equals("0") && flaglist.size() > 0 && flaglist.get(0).get("PRMVALUE").matches("1")) {
                                            CallDownloadContainer(1, "", "", "", "", false);
                                        } else {
                                            Cursor cursor = null;
                                            String successful = "";
                                            try {
                                                // Distinct visits in draft state 2 or 3 choose the
                                                // message: 2 such visits give "Sync in progress,
                                                // Please stay connected.", none gives "Sync
                                                // successfully!!". If the query throws, the title is
                                                // built from an empty string.
                                                String qry = "Select DISTINCT TXNID from TXNVISIT where DRAFT='2' or DRAFT='3'";
                                                cursor = dbHandler.getCusrsor(qry);
                                                int cnt = 0;
                                                if (cursor != null) {
                                                    cnt = cursor.getCount();
                                                }
                                                if (cnt > 0) {
                                                    successful = "Sync in progress, Please stay connected.";
                                                } else {
                                                    successful = "Sync successfully!!";
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            } finally {
                                                if (cursor != null && !cursor.isClosed()) {
                                                    cursor.close();
                                                }
                                            }
                                            final SweetAlertDialog dialogSyncSuccessful = new SweetAlertDialog(mContext, SweetAlertDialog.SUCCESS_TYPE);
                                            dialogSyncSuccessful.setConfirmText(Utility.getMultiliguialText(mContext, "Ok"))
                                                    .setTitleText(Utility.getMultiliguialText(mContext, successful))
                                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                        @Override
                                                        public void onClick(SweetAlertDialog dialog) {
                                                            if (dialogSyncSuccessful != null && dialogSyncSuccessful.isShowing())
                                                                dialogSyncSuccessful.dismiss();
                                                        }
                                                    });
                                            dialogSyncSuccessful.show();
                                            // The check-in prompt follows the summary dialog and
                                            // may stack on top of it.
                                            checkInPopup();
                                        }
                                    }
                                }
                            } else {
                                // Status "4" dismisses progress and, once confirmed, empties every
                                // table, clears preferences, deletes the app files directory and
                                // returns to MainActivity.
                                if (Messagearray[0].equals("4")) {
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    final SweetAlertDialog alertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.ERROR_TYPE);
                                    alertDialog.setTitleText(CVR.getMSG())
                                            .setConfirmText(Utility.getMultiliguialText(mContext, "Ok"))

                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                                @Override
                                                public void onClick(SweetAlertDialog Dialog) {
                                                    alertDialog.dismiss();
                                                    dbHandler.deletealltable();
                                                    Utility.clearPreferances(mContext);
                                                    Utility.recursiveDelete(mContext.getFilesDir());
                                                    Intent intent = new Intent(mContext, MainActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    mContext.startActivity(intent);
                                                }
                                            })
                                            .show();
                                } else if (Messagearray != null && Messagearray[0].equals("3")) {
                                    final SweetAlertDialog alertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.ERROR_TYPE);
                                    alertDialog.setTitleText(CVR.getMSG())
                                            .setConfirmText(Utility.getMultiliguialText(mContext, "Ok"))

                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {

                                                    if (alertDialog != null && alertDialog.isShowing())
                                                        alertDialog.dismiss();
                                                    Intent i = new Intent(mContext,
                                                            MainActivity.class);
                                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    mContext.startActivity(i);
                                                    ((Activity) mContext).finish();
                                                }
                                            })
                                            .show();
                                    alertDialog.setCancelable(false);

                                } else
                                    Utility.showSweetAlert(mContext, CVR.getMSG(), SweetAlertDialog.ERROR_TYPE);
                                // Runs for every status other than "0" and "13"; for "4" the
                                // dialog was already dismissed above, so this only matters for "3"
                                // and other codes.
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        }
                        // Appended and written once branching is done, before any download started
                        // above has finished.
                        finalString += "\n\n********************************************** Sync Started From Up:- \n";
                        finalString += DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss") + " " + new SimpleDateFormat("HH:mm a", Locale.getDefault()).format(new Date());
                        logger.addLogToDB(finalString);
                    } else {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Utility.showSweetAlert(mContext, Utility.getMultiliguialText(mContext, "Something went wrong."), SweetAlertDialog.ERROR_TYPE);
                    }
                }

                @Override
                public void onFailure(Call<CVR> call, Throwable t) {
                    // The progress dialog is dismissed only when the context is an
                    // MBLandingActivity that is not finishing or destroyed; with any other context
                    // it stays as it is.
                    if (mContext instanceof MBLandingActivity && !((MBLandingActivity) mContext).isFinishing() && !((MBLandingActivity) mContext).isDestroyed() && dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Utility.showSweetAlert(mContext, Utility.getMultiliguialText(mContext, "Please check your internet connection and retry."), SweetAlertDialog.ERROR_TYPE);
                }

            });
        } else {
            // No TBUPW row: no request is made and no error is shown.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Chooses how to fetch the data named in the stored TBCVR row. Field 26 of COL2 equal to "J"
     * uses the server's tag download with COL3 as the URL; any other value hands COL3 to DemoAsync
     * as a comma-separated list of zip URLs.
     */
    public void callFileDownload() {
        // Retrieve the download URL from the table
        String queury = "SELECT * FROM TBCVR";
        String[][] result = dbHandler.genericSelect(queury, 4);
        if (result != null) {
            String[] MessageArray = result[0][2].split("\\^");
            if (MessageArray[26].equals("J")) {
                TAG tag = new TAG();
                tag.setClientid(ClientID);
                tag.setUrl(result[0][3]);
                tag.setRepcode(Repcode);

                Call<TablesConfig> config = RetrofitInitialization.getRetrofitInstance(mContext).CallTagDownload(tag);
                config.enqueue(new Callback<TablesConfig>() {
                    @Override
                    public void onResponse(Call<TablesConfig> call, final Response<TablesConfig> response) {
                        // The inserts run on a new thread to keep database work off the main
                        // thread. The final acknowledgement is started from that thread once the
                        // inserts finish, and its callbacks return to the main thread.
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Utility.dataInsert(response, dbHandler, mContext);
                                acknowledgeTag(Utility.ChkAcknowledgeTag(Repcode, ClientID, dbHandler, mContext), finalacknowledgeTag);
                            }
                        });
                        thread.start();
                    }

                    @Override
                    public void onFailure(Call<TablesConfig> call, Throwable t) {
                        Log.d("TAG", t.toString());
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Utility.showSweetAlert(mContext, Utility.getMultiliguialText(mContext, "Please check your internet connection and retry."), SweetAlertDialog.ERROR_TYPE);
                    }
                });
            } else
                new DemoAsync(this, result[0][3], mContext).execute(result[0][3]);
        } else {
            // With no TBCVR row there is nothing to download, so the error is shown and the
            // progress dialog closed.
            Utility.showSweetAlert(mContext, Utility.getMultiliguialText(mContext, "Url Not Found"), SweetAlertDialog.ERROR_TYPE);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

        }
    }


    /**
     * Sends the success and failure tags read from the database. When both are empty it returns
     * before any request, so on the final mode neither the content step nor DownloadImageTask runs
     * and the progress dialog stays open.
     */
    public void acknowledgeTag(final ACKTAG acktag, final int mode) {
        // Nothing to acknowledge
        if (acktag.getFAILTAG().equalsIgnoreCase("") && acktag.getSUCCESSTAG().equalsIgnoreCase(""))
            return;
        Call<ACKTAG> ack = RetrofitInitialization.getRetrofitInstance(mContext).CallACK(acktag);
        ack.enqueue(new Callback<ACKTAG>() {

            @Override
            public void onResponse(Call<ACKTAG> call, Response<ACKTAG> response) {
                // Clear TBTBC once the final acknowledgement is taken (DemoAsync clears each
                // earlier zip's tags as it reads them, before the next zip's script fills TBTBC)
                if (mode == finalacknowledgeTag && response.isSuccessful() && response.body() != null)
                    dbHandler.ExecuteQuery("DELETE FROM TBTBC");
                // Only the final acknowledgement runs the content step. Chunk acknowledgements
                // stop here.
                if (mode == finalacknowledgeTag) {
                    // Content download process
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    String queury = "*";
                    String filename = DatabaseOpenHelper.TBCVR;
                    String conidtoin = "";
                    String sort = "";
                    String limit = "";
                    int ct = 4;
                    // Reads the stored TBCVR row again to decide between the content selection
                    // step and the summary, as CallCVR does when there is nothing to download.
                    String[][] result = dbHandler.genericSelect(queury, filename, conidtoin, sort, limit, ct);

                    if (result != null) {
                        String td[] = result[0][2].split("\\^");

                        ArrayList<HashMap<String, String>> flaglist = new ArrayList<>();
                        if (Utility.getNPflag(mContext) != null) {
                            flaglist = Utility.getNPflag(mContext);
                        }

                        // The same rule as in CallCVR: field 27 not "0" and the first NP flag
                        // equal to "1" start the content list request.
                        if (!td[27].equals("0") && flaglist.size() > 0 && flaglist.get(0).get("PRMVALUE").matches("1")) {
                            CallDownloadContainer(1, "", "", "", "", false);
                        } else {
                            Cursor cursor = null;
                            String successful = "";
                            try {
                                String qry = "Select DISTINCT TXNID from TXNVISIT where DRAFT='2' or DRAFT='3'";
                                cursor = dbHandler.getCusrsor(qry);
                                int cnt = 0;
                                if (cursor != null) {
                                    cnt = cursor.getCount();
                                }
                                if (cnt > 0) {
                                    successful = "Sync in progress, Please stay connected.";
                                } else {
                                    successful = "Sync successfully!!";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                if (cursor != null && !cursor.isClosed()) {
                                    cursor.close();
                                }
                            }
                            // Kept in the field so the confirm listener below can dismiss this
                            // dialog.
                            configAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.SUCCESS_TYPE);
                            configAlertDialog.setTitleText(Utility.getMultiliguialText(mContext, successful))
                                    .setConfirmText(Utility.getMultiliguialText(mContext, "Ok"))
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            configAlertDialog.dismiss();
                                        }
                                    });
                            configAlertDialog.show();
                            checkInPopup();
                        }
                    }
                    // Runs after every final acknowledgement response, whichever branch above was
                    // taken and even when the TBCVR row was missing.
                    new DownloadImageTask(dbHandler, mContext, ClientID).execute();
                }
            }

            @Override
            public void onFailure(Call<ACKTAG> call, Throwable t) {
                Utility.showSweetAlert(mContext, Utility.getMultiliguialText(mContext, "Please check your internet connection and retry."), SweetAlertDialog.ERROR_TYPE);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Passes the arguments unchanged to Sync.downloadContentUrl and then shows a new progress
     * dialog. CallCVR and acknowledgeTag dismiss the previous one before calling this; mainBody
     * dismisses the new one when the list arrives.
     */
    public void CallDownloadContainer(int i, String repid, String repdate, String downltype, String etype, boolean automatic) {
        sync = new Sync(mContext);
        sync.downloadContentUrl(this, i, repid, repdate, downltype, etype, automatic);
        dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(Utility.getMultiliguialText(mContext, "Loading..."));
        dialog.setContentText(Utility.getMultiliguialText(mContext, "Please Wait..."));
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void mainBody(List<IRCSFResponsePOJO> rcsfBody, boolean isSkipDailogCount) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (rcsfBody != null && rcsfBody.size() > 0) {
            showContentDownloadDialog(rcsfBody, isSkipDailogCount);
        }
        checkInPopup();
    }

    @Override
    public void onTaskCompleted(boolean response) {

        if (response) {
            ACKTAG successTag = Utility.ChkAcknowledgeTag(Repcode, ClientID, dbHandler, mContext);
            //Calling the acknowledge tag
            acknowledgeTag(successTag, finalacknowledgeTag);
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Sets the landing screen's static flag to 1 and opens the check-in dialog when the first
     * attendance flag row has PRMVALUE "1" and the stored "attendence" value does not match
     * CVRDATE.
     */
    public void checkInPopup() {
        MBLandingActivity.checkInCheckOutFlag = 1;
        ArrayList<HashMap<String, String>> attendenceFlag = new ArrayList<>();
        if (Utility.getAttendenceFlag(mContext) != null) {
            attendenceFlag = Utility.getAttendenceFlag(mContext);
        }
        if (Utility.getLocationAttendenceFlag(mContext) != null) {
            Utility.getLocationAttendenceFlag(mContext);
        }
        if (attendenceFlag.size() > 0) {
            Log.d("USERShare", Utility.getSharedPref(mContext, "attendence", ""));
            if (attendenceFlag.get(0).get("PRMVALUE").matches("1")) {
                // String.matches treats CVRDATE as a regular expression that must match the whole
                // stored value, so with plain text it behaves as equality.
                if (!MBLandingActivity.CVRDATE.matches(Utility.getSharedPref(mContext, "attendence", ""))) {
                    Utility.openCheckInDialog(mContext);
                }
            }
        }
    }

    /**
     * Builds a full-screen, non-cancelable dialog listing the packages, with select-all, Download
     * Now, Download Later and Cancel. Unless isSkipDailogCount is set, it also stores the package
     * count and size totals in shared preferences and broadcasts a refresh.
     */
    void showContentDownloadDialog(List<IRCSFResponsePOJO> rcsfBody, final boolean isSkipDailogCount) {
        list = rcsfBody;
        content_dialog = new Dialog(mContext);
        content_dialog.getWindow();
        content_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        content_dialog.setContentView(R.layout.list);
        content_dialog.setCancelable(false);
        content_dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        content_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        TextView new_label = (TextView) content_dialog.findViewById(R.id.header);
        new_label.setText("   " + Utility.getMultiliguialText(mContext, "Content update available (") + list.size() + " " + Utility.getMultiliguialText(mContext, "update(s)") + ")");
        new_label.setTypeface(font);
        listView = (ListView) content_dialog.findViewById(R.id.list);
        listView.setAdapter(new ContentAdapter(mContext, list, this));
        checkall = (CheckBox) content_dialog.findViewById(R.id.checkall);
        TextView cnt_category = (TextView) content_dialog.findViewById(R.id.cnt_category);
        TextView file_size = (TextView) content_dialog.findViewById(R.id.file_size);
        TextView cnt_type = (TextView) content_dialog.findViewById(R.id.cnt_type);
        TextView effect_date = (TextView) content_dialog.findViewById(R.id.effect_date);
        TextView status_tag = (TextView) content_dialog.findViewById(R.id.status_tag);
        cnt_category.setText(Utility.getMultiliguialText(mContext, "Content"));
        cnt_type.setText(Utility.getMultiliguialText(mContext, "Type"));
        file_size.setText(Utility.getMultiliguialText(mContext, "Size(KB)"));
        effect_date.setText(Utility.getMultiliguialText(mContext, "Date"));
        status_tag.setText(Utility.getMultiliguialText(mContext, "Status"));
        // While the adapter is clickable, checking selects every row and sets its count to the row
        // count. Unchecking clears rows only when all were checked: with 5 rows all ticked,
        // unticking row 2 lowers count to 4, buttonPressed unchecks this box, and 5 <= 4 fails, so
        // the other 4 stay ticked.
        checkall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                ContentAdapter checkAdapter = (ContentAdapter) listView.getAdapter();
                if (checkAdapter.clickable) {

                    if (b) {
                        for (int i = 0; i < checkAdapter.getCount(); i++)
                            checkAdapter.mCheckedState[i] = b;
                        checkAdapter.count = checkAdapter.getCount();
                    } else {
                        if (checkAdapter.getCount() <= checkAdapter.count) {
                            for (int i = 0; i < checkAdapter.getCount(); i++)
                                checkAdapter.mCheckedState[i] = b;
                            checkAdapter.count = 0;
                        }
                    }
                    checkAdapter.notifyDataSetChanged();
                } else {
                    // During a download the adapter is not clickable, so the change is reversed at
                    // once.
                    compoundButton.setChecked(!b);
                }
            }
        });
        download_now = (TextView) content_dialog.findViewById(R.id.download_now);
        download_later = (TextView) content_dialog.findViewById(R.id.download_later);
        cancel = (TextView) content_dialog.findViewById(R.id.cancel);
        // status_bar is the same status_tag view that holds the "Status" header text, shown during
        // a download.
        status_bar = (TextView) content_dialog.findViewById(R.id.status_tag);
        total = (TextView) content_dialog.findViewById(R.id.total);
        files = (TextView) content_dialog.findViewById(R.id.files);
        progress = (ProgressBar) content_dialog.findViewById(R.id.progress);
        download_now.setText(Utility.getMultiliguialText(mContext, "DOWNLOAD NOW"));
        download_later.setText(Utility.getMultiliguialText(mContext, "DOWNLOAD LATER"));
        cancel.setText(Utility.getMultiliguialText(mContext, "CANCEL"));

        // For sizes "2048", "1024" and "x" the sum is 3072, stored as CONTENT_SIZE_IN_KB, and 3072
        // / 1024 = 3 is stored as CONTENT_TOTAL_SIZE. A sum of 0 leaves CONTENT_TOTAL_SIZE as it
        // was.
        if (!isSkipDailogCount) {
            Utility.setSharedPref(mContext, "CONTENT_TOTAL_PAGES", "" + list.size());
            if (list != null && list.size() > 0) {
                int tSize = 0;
                for (int i = 0; i < list.size(); i++) {
                    // A FILE_SIZE that does not parse as an integer adds nothing to the total.
                    try {
                        tSize = tSize + Integer.parseInt(list.get(i).getFILE_SIZE());
                    } catch (NumberFormatException e) {
                    }
                }
                Utility.setSharedPref(mContext, "CONTENT_SIZE_IN_KB", "" + tSize);
                if (tSize > 0) {
                    tSize = tSize / 1024;
                    Utility.setSharedPref(mContext, "CONTENT_TOTAL_SIZE", "" + tSize);
                }
                Utility.sendUpdateListBroadCast("action_refresh_rhs", mContext, null);
            }
        }
        download_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View Dialog) {
                // Picks rows that are checked and not yet marked in mEnableState, which the
                // download task sets for rows it has finished. Each entry holds ENTRYNO, PATH,
                // FILE_SIZE and the list position, in that order.
                if (Connectivity.isConnected(mContext)) {
                    ContentAdapter adap = (ContentAdapter) listView.getAdapter();
                    totalSize = 0;
                    ArrayList<String[]> urlString = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        if (adap.mCheckedState[i] && !adap.mEnableState[i]) {
                            IRCSFResponsePOJO pojo = list.get(i);
                            String[] innerObj = new String[4];
                            innerObj[0] = pojo.getENTRYNO();
                            innerObj[1] = pojo.getPATH();
                            innerObj[2] = pojo.getFILE_SIZE();
                            innerObj[3] = i + "";
                            urlString.add(innerObj);
                            try {
                                // A non-numeric FILE_SIZE still leaves the row queued for
                                // download, but it adds nothing to totalSize or retryUpdateString.
                                totalSize += Integer.parseInt(pojo.getFILE_SIZE());
                                try {
                                    // The comma is left off only when the picked row is the last
                                    // in the list: picking rows 0 and 2 of 3 gives 'E0','E2',
                                    // while rows 0 and 1 of 3 give 'E0','E1', with a trailing
                                    // comma.
                                    if (i == (list.size() - 1)) {
                                        retryUpdateString += "'" + pojo.getENTRYNO() + "'";
                                    } else {
                                        retryUpdateString += "'" + pojo.getENTRYNO() + "',";
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (NumberFormatException e) {

                            }
                        }
                    }
                    // Switches the dialog into progress mode and locks the checkboxes before
                    // starting the task, so the selection cannot change while it runs.
                    if (urlString.size() > 0) {
                        total.setVisibility(View.VISIBLE);
                        files.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.VISIBLE);
                        download_now.setVisibility(View.GONE);
                        download_later.setVisibility(View.GONE);
                        cancel.setVisibility(View.VISIBLE);
                        status_bar.setVisibility(View.VISIBLE);
                        adap.setCheckboxClickable(false);
                        downloadAsync = new DownloadContentAsync(urlString);
                        downloadAsync.execute();
                    } else {
                        Utility.showSweetAlert(mContext, Utility.getMultiliguialText(mContext, "Please select at least one content."), SweetAlertDialog.NORMAL_TYPE);
                    }
                } else {
                    Utility.showSweetAlert(mContext, Utility.getMultiliguialText(mContext, "Please check your internet connection and retry."), SweetAlertDialog.ERROR_TYPE);
                }
            }
        });
        // Only closes the dialog; the totals stored in preferences stay as they were.
        download_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View Dialog) {
                if (content_dialog != null && content_dialog.isShowing()) {
                    content_dialog.dismiss();
                }

            }
        });
        // After confirmation the task is cancelled with interruption. AsyncTask then skips
        // onPostExecute, so no summary alert or final UpdateTBRAND runs for a cancelled download.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View Dialog) {
                new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(Utility.getMultiliguialText(mContext, "Are you sure you want to cancel the ongoing download ?"))
                        .setCancelText(Utility.getMultiliguialText(mContext, "No!"))
                        .setConfirmText(Utility.getMultiliguialText(mContext, "Yes!"))
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {

                                sDialog.cancel();
                                downloadAsync.cancel(true);
                                if (content_dialog != null && content_dialog.isShowing())
                                    content_dialog.dismiss();
                            }
                        })
                        .show();
            }
        });

        content_dialog.show();
    }

    /**
     * Makes sure TBACTIVITY has the default ACTCODE 104 rows, then groups every row by PTYPE and
     * MODULEID into JSON arrays saved under "ACTIVITY". The preference is written even after an
     * exception, holding whatever was grouped before it.
     */
    private void createActivityListJsonObject() {//get tbactivity records

        JSONObject jsonObject = new JSONObject();
        try
        {
            //insert default value
            String query = "select count(*) as count from TBACTIVITY WHERE ACTCODE = '104'";
            ArrayList<HashMap<String, String>> list = dbHandler.getQueryResultInArrayList(query);
            if (list != null && !list.isEmpty())
            {

                // A count of "" or "0" means no 104 rows yet, so the ten default rows are inserted
                // once; later runs find them and skip the insert.
                if (list.get(0).get("count").equalsIgnoreCase("") || list.get(0).get("count").equalsIgnoreCase("0"))
                {
                    dbHandler.executeSQL("INSERT INTO TBACTIVITY ( PTYPE, ACTCODE, ACTNAME, MODULEID, SEQ, SIGNATURE_FLG, PHOTO_FLG, EMAIL_FLAG, HIST_NAME, KEY_COL, OPRTN) VALUES ( 'T', '104', 'Joint work', '9', '0', '0', '0', '0', '', '1438779', 'N'),( 'D', '104', 'Joint work', '5', '0', '0', '0', '0', '', '1438779', 'N'),( 'C', '104', 'Joint work', '5', '0', '0', '0', '0', '', '1438779', 'N'),( 'S', '104', 'Joint work', '5', '0', '0', '0', '0', '', '1438779', 'N'),( 'DU', '104', 'Joint work', '5', '0', '0', '0', '0', '', '1438779', 'N'),( 'CU', '104', 'Joint work', '5', '0', '0', '0', '0', '', '1438779', 'N'),( 'SU', '104', 'Joint work', '5', '0', '0', '0', '0', '', '1438779', 'N'),( 'D', '104', 'Joint work', '11', '0', '0', '0', '0', '', '1438779', 'N'),( 'C', '104', 'Joint work', '11', '0', '0', '0', '0', '', '1438779', 'N'),( 'S', '104', 'Joint work', '11', '0', '0', '0', '0', '', '1438779', 'N')");
                }
            }

            Cursor cursor = dbHandler.getCusrsor("SELECT * FROM TBACTIVITY ORDER BY CAST(SEQ AS INTEGER)");
            if (cursor != null && cursor.getCount() > 0) {
                // The count check above guarantees at least one row, so the do/while reads the
                // first row before advancing.
                cursor.moveToFirst();
                do {
                    JSONObject tObj = new JSONObject();
                    tObj.put("PTYPE", cursor.getString(cursor.getColumnIndex("PTYPE")));
                    tObj.put("ACTCODE", cursor.getString(cursor.getColumnIndex("ACTCODE")));
                    tObj.put("ACTNAME", cursor.getString(cursor.getColumnIndex("ACTNAME")));
                    tObj.put("MODULEID", cursor.getString(cursor.getColumnIndex("MODULEID")));
                    tObj.put("SEQ", cursor.getString(cursor.getColumnIndex("SEQ")));
                    tObj.put("PHOTO_FLG", cursor.getString(cursor.getColumnIndex("PHOTO_FLG")));
                    tObj.put("SIGNATURE_FLG", cursor.getString(cursor.getColumnIndex("SIGNATURE_FLG")));

                    try {
                        // When EMAIL_FLAG cannot be read, such as when the column is missing, the
                        // value falls back to "1".
                        tObj.put("EMAIL_FLAG", cursor.getString(cursor.getColumnIndex("EMAIL_FLAG")));
                    } catch (Exception ex) {
                        tObj.put("EMAIL_FLAG", "1");
                    }

                    // Rows sharing a key are appended in SEQ order; PTYPE "D" with MODULEID "5"
                    // lands in the array under "D_5".
                    String key = tObj.get("PTYPE") + "_" + tObj.get("MODULEID");
                    if (jsonObject.has(key)) {
                        JSONArray array = (JSONArray) jsonObject.get(key);
                        array.put(tObj);
                    } else {
                        JSONArray array = new JSONArray();
                        array.put(tObj);
                        jsonObject.put(key, array);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Utility.setSharedPref(mContext, "ACTIVITY", jsonObject.toString());
        Log.d("sync", jsonObject.toString());
    }

    /**
     * Keeps the feedback parameters (TBFBPARAM rows, in COL2 order) as a JSON array in the pref
     * "TBFBPARAM", where DatabaseOpenHelper.getFeedbackParams reads them for the report.
     */
    private void createFeedbackParamJson() {
        JSONArray array = new JSONArray();
        Cursor cursor = null;
        try {
            cursor = dbHandler.getCusrsor("SELECT COL0, COL1, KEY_COL, OPRTN FROM TBFBPARAM ORDER BY CAST(COL2 AS INTEGER)");
            // The null check is repeated each pass, so a null cursor ends at once and an empty
            // table stores "[]".
            while (cursor != null && cursor.moveToNext()) {
                JSONObject tObj = new JSONObject();
                tObj.put("COL0", cursor.getString(0));
                tObj.put("COL1", cursor.getString(1));
                tObj.put("KEY_COL", cursor.getString(2));
                tObj.put("OPRTN", cursor.getString(3));
                array.put(tObj);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        Utility.setSharedPref(mContext, "TBFBPARAM", array.toString());
    }

    /**
     * Groups TBFIELDCONFIG rows, in numeric FIELDID order, under
     * SCREENID_MODULEID_PTYPE_ACTIVITYCODE_PARTYSUBTYPE keys and saves them as "FIELDCONFIG". The
     * preference is written only when rows exist and no exception occurs, so otherwise the earlier
     * value stays.
     */
    private void createFieldconfigListJson() {//get tbfieldconfig records

        JSONObject jsonObject = new JSONObject();
        try {
            Cursor cursor = dbHandler.getCusrsor("SELECT * FROM TBFIELDCONFIG ORDER BY CAST(FIELDID AS INTEGER) ");
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    JSONObject tObj = new JSONObject();
                    tObj.put("SCREENID", cursor.getString(cursor.getColumnIndex("SCREENID")));
                    tObj.put("MODULENAME", cursor.getString(cursor.getColumnIndex("MODULENAME")));
                    tObj.put("MODULEID", cursor.getString(cursor.getColumnIndex("MODULEID")));
                    tObj.put("PTYPE", cursor.getString(cursor.getColumnIndex("PTYPE")));
                    tObj.put("ACTIVITYCODE", cursor.getString(cursor.getColumnIndex("ACTIVITYCODE")));
                    tObj.put("ROLECODE", cursor.getString(cursor.getColumnIndex("ROLECODE")));
                    tObj.put("PARTYSUBTYPE", cursor.getString(cursor.getColumnIndex("PARTYSUBTYPE")));
                    tObj.put("MANDATORY", cursor.getString(cursor.getColumnIndex("MANDATORY")));
                    tObj.put("MANDATORY_COUNT", cursor.getString(cursor.getColumnIndex("MANDATORY_COUNT")));
                    tObj.put("FIELDNAME", cursor.getString(cursor.getColumnIndex("FIELDNAME")));
                    tObj.put("FIELDDESC", cursor.getString(cursor.getColumnIndex("FIELDDESC")));
                    tObj.put("FIELDID", cursor.getString(cursor.getColumnIndex("FIELDID")));
                    tObj.put("FIELDCHAR", cursor.getString(cursor.getColumnIndex("FIELDCHAR")));
                    tObj.put("FIELDDATATYPE", cursor.getString(cursor.getColumnIndex("FIELDDATATYPE")));
                    tObj.put("VALIDATIONCHAR", cursor.getString(cursor.getColumnIndex("VALIDATIONCHAR")));
                    // SPECIALCHARS and REGEXCHARS are derived from the trimmed VALIDATIONCHAR and
                    // REGEX values. A null in either column throws here, and the catch below then
                    // skips writing the preference.
                    tObj.put("SPECIALCHARS", Utility.getSpecialCharacters(mContext, cursor.getString(cursor.getColumnIndex("VALIDATIONCHAR")).trim()));
                    tObj.put("VISIBLE", cursor.getString(cursor.getColumnIndex("VISIBLE")));
                    tObj.put("REGEX", cursor.getString(cursor.getColumnIndex("REGEX")));
                    tObj.put("REGEXCHARS", Utility.getREGEXCharacters(cursor.getString(cursor.getColumnIndex("REGEX")).trim()));
                    tObj.put("KEY_COL", cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    tObj.put("OPRTN", cursor.getString(cursor.getColumnIndex("OPRTN")));
                    String key = tObj.get("SCREENID") + "_" + tObj.get("MODULEID") + "_" + tObj.get("PTYPE") + "_" + tObj.get("ACTIVITYCODE") + "_" + tObj.get("PARTYSUBTYPE");
                    if (jsonObject.has(key)) {
                        JSONArray array = (JSONArray) jsonObject.get(key);
                        array.put(tObj);
                    } else {
                        JSONArray array = new JSONArray();
                        array.put(tObj);
                        jsonObject.put(key, array);
                    }

                }
                Utility.setSharedPref(mContext, "FIELDCONFIG", jsonObject.toString());
                Log.d("sync", jsonObject.toString());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void buttonPressed(int count, boolean[] flags) {

        if (count == flags.length) {
            checkall.setChecked(true);
        } else {
            checkall.setChecked(false);
        }
    }

    /**
     * Downloads the picked packages one by one. Each is marked "In Progress", downloaded, unzipped
     * into the app files directory, acknowledged and flagged in TBDPG, then marked "Completed" or
     * "Failed" before the progress bar advances.
     */
    class DownloadContentAsync extends AsyncTask<Void, Integer, Void> {
        ArrayList<String[]> urlString = new ArrayList<>();
        boolean flag = false;
        int pos = 0, downloadedSize = 0;

        public DownloadContentAsync(ArrayList<String[]> urlString) {
            super();
            this.urlString = urlString;
        }

        @Override
        protected Void doInBackground(Void... params) {

            int i = 0;
            try {
                while (i < urlString.size()) {
                    if (isCancelled())
                        break;
                    flag = false;
                    String[] url = urlString.get(i);
                    // pos is the position in `list` stored when the row was picked, not the index
                    // within urlString.
                    pos = Integer.parseInt(url[3]);
                    final IRCSFResponsePOJO pojo = list.get(pos);
                    pojo.setSTATUS("In Progress");
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((ContentAdapter) listView.getAdapter()).notifyDataSetChanged();
                        }
                    });
                    // Going offline mid-run cancels the task and restores the buttons. Because the
                    // task is cancelled, onPostExecute and its summary do not follow.
                    if (!Connectivity.isConnected(mContext)) {
                        pojo.setSTATUS(" ");
                        downloadAsync.cancel(true);
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                total.setVisibility(View.GONE);
                                files.setVisibility(View.GONE);
                                progress.setVisibility(View.GONE);
                                download_now.setVisibility(View.VISIBLE);
                                download_later.setVisibility(View.VISIBLE);
                                cancel.setVisibility(View.GONE);
                                status_bar.setVisibility(View.GONE);
                                Utility.showSweetAlert(mContext, Utility.getMultiliguialText(mContext, "Please check your internet connection and retry."), SweetAlertDialog.ERROR_TYPE);
                            }
                        });
                        return null;
                    }
                    // The helper returns a file path, or a string starting with "fail", which
                    // leaves flag false and marks the row "Failed".
                    String status = Utility.downloadZipFile(url[1], mContext);
                    if (isCancelled()) {
                        return null;
                    }
                    if (!status.startsWith("fail")) {
                        try {
                            File file = new File(status);
                            String path = mContext.getFilesDir().getAbsolutePath() + "/";
                            Utility.setEncodedFilePathSharedPreference(mContext, path);
                            status = Utility.unZipFile(file, path, true);
                            System.out.println("ABC--->" + status);
                            if (isCancelled()) {
                                return null;
                            }
                            if (status.equalsIgnoreCase("success")) {

                                // An empty or null size skips the preference update. Example: with
                                // pages 3, 3072 KB stored and a 1024 KB row, updateContentStatus
                                // leaves pages 2, 2048 KB and a total size of 2.
                                if (url[2] != null && !url[2].equalsIgnoreCase("")) {
                                    updateContentStatus(Integer.parseInt(url[2]));
                                }
                                sync.contentAcknowledge(url[0]);
                                try {
                                    // sqlEscapeString quotes the entry number before it goes into
                                    // the statement.
                                    dbHandler.ExecuteQuery("UPDATE TBDPG SET COL7 = '1' where COL0 = " + DatabaseUtils.sqlEscapeString(url[0]));
                                } catch (Exception e) {

                                }
                                flag = true;
                                // flag is set first, so if the size does not parse, the row still
                                // counts as completed but downloadedSize stays unchanged.
                                downloadedSize += Integer.parseInt(url[2]);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    if (!flag) {
                        pojo.setSTATUS("Failed");
                        fail_download_count++;
                    } else {
                        dbHandler.UpdateTBRAND();
                        pojo.setSTATUS("Completed");
                        sucess_dowload_count++;
                    }
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((ContentAdapter) listView.getAdapter()).mEnableState[pos] = true;
                            ((ContentAdapter) listView.getAdapter()).notifyDataSetChanged();
                        }
                    });
                    // i advances only here. An exception outside the inner try reaches the outer
                    // catch and ends the whole loop.
                    publishProgress(++i);
                    try {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listView.smoothScrollToPosition(pos);
                            }
                        });
                    } catch (Exception ex) {

                    }
                }
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The bar counts files, not bytes: its maximum is the number of picked rows.
            progress.setProgress(0);
            progress.setMax(urlString.size());
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values[0]);
            // After the second of 5 files the text reads "2 of 5 files updates", and the size line
            // shows downloadedSize against totalSize.
            progress.setProgress(values[0]);
            files.setText(values[0] + " " + Utility.getMultiliguialText(mContext, "of") + " " + urlString.size() + " " + Utility.getMultiliguialText(mContext, "files updates"));
            total.setText(downloadedSize + " " + Utility.getMultiliguialText(mContext, "of") + " " + totalSize + " " + Utility.getMultiliguialText(mContext, "size"));
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {

                // UpdateTBRAND runs again once the run finishes, before any summary. The summary
                // is skipped when the activity is already destroyed.
                dbHandler.UpdateTBRAND();

                if (content_dialog != null && !((Activity) mContext).isDestroyed()) {
                    content_dialog.dismiss();

                    // :::::::::::::::::::::::::::::::::::::: DISPLAYING THE STATUS ::::::::::::::::::::::::::::::::::::::::::
                    if (fail_download_count == 0) {
                        sucess_dowload_count = 0;
                        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.SUCCESS_TYPE);
                        sweetAlertDialog.setTitleText(Utility.getMultiliguialText(mContext, "Content successfully downloaded."))
                                .setConfirmText(Utility.getMultiliguialText(mContext, "Ok"))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog dialog) {

                                        Utility.sendUpdateListBroadCast("action_refresh_rhs", mContext, null);
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }).show();

                    } else {
                        Utility.showSweetAlert(mContext, Utility.getMultiliguialText(mContext, "Content downloading failed."), SweetAlertDialog.WARNING_TYPE);
                        fail_download_count = 0;
                    }
                    // :::::::::::::::::::::::::::::::::::: DISPLAYING THE STATUS END :::::::::::::::::::::::::::::::::::::
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Wipes local data: it empties every table, deletes the files directory, closes the database
     * and deletes the database file, then restarts at SplashScreen in a cleared task.
     */
    public class DeleteDataOnUSerReset extends AsyncTask<Void, Integer, Void> {

        Context context;
        DatabaseOpenHelper dbHandler;

        SweetAlertDialog dialogin;

        public DeleteDataOnUSerReset(DatabaseOpenHelper dbHandler, Context mContext) {
            this.dbHandler = dbHandler;
            this.context = mContext;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialogin = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
            dialogin.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialogin.setTitleText(Utility.getMultiliguialText(mContext, "Deleting data.."));
            dialogin.setCancelable(false);
            dialogin.show();

        }

        @Override
        protected Void doInBackground(Void... strings) {
            dbHandler.deletealltable();
            Utility.recursiveDelete(context.getFilesDir());
            // The writable handle is closed before deleteDatabase so the file is removed while no
            // connection holds it open.
            SQLiteDatabase db = DatabaseOpenHelper.getDataBaseInstance(mContext).getWritableDatabase();
            db.close();
            ((Activity) mContext).deleteDatabase("CWEPV8");
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (dialogin != null) {
                dialogin.dismissWithAnimation();
            }
            Intent intent = new Intent(mContext, SplashScreen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mContext.startActivity(intent);
        }
    }

    /**
     * Applies the data zips listed in COL3. For every zip except the last it saves that zip's
     * tags, clears TBTBC and publishes the zip's index, so it is acknowledged on the main thread
     * while the next one is processed. The last zip's tags are left for onTaskCompleted.
     */
    class DemoAsync extends AsyncTask<String, Integer, Boolean> {
        private DownloadInterface listener;
        /**
         * Written on the background thread and read and removed on the main thread in
         * onProgressUpdate, hence a concurrent map.
         */
        private final Map<Integer, ACKTAG> acktag = new java.util.concurrent.ConcurrentHashMap<>();
        String index = "0";

        /**
         * Only the listener is kept; the URL list arrives again through execute's params.
         */
        public DemoAsync(DownloadInterface listener, String url, Context context) {

            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            Boolean status = false;
            // With three URLs, zips 0 and 1 are acknowledged as chunks with modes 0 and 1, and zip
            // 2 is acknowledged by onTaskCompleted with the final mode.
            String[] url = params[0].split("\\,");
            for (int i = 0; i < url.length; i++) {
                String status_result = Utility.downloadZipFile(url[i], mContext);
                if (!status_result.startsWith("fail")) {
                    try {
                        File file = new File(status_result);
                        Utility.unZipFile(file, mContext.getFilesDir().getAbsolutePath() + "/");
                        // status takes the script result of each zip that downloads, so the value
                        // returned is that of the last downloaded zip.
                        status = dbHandler.executscript(ClientID, Repcode);
                        if (url.length - 1 != i) {
                            acktag.put(i, Utility.ChkAcknowledgeTag(Repcode, ClientID, dbHandler, mContext));
                            dbHandler.ExecuteQuery("DELETE FROM TBTBC");
                            publishProgress(i);
                        }
                        // Runs after each applied zip, so consent rows are refreshed from TBPARTY
                        // after every script.
                        Utility.insertIntoTbconsentFromTbparty(dbHandler);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            // Schema additions run after all zips. They share one try, so if ExecuteQuery throws
            // on one statement, for example on a column that already exists, the ones after it are
            // skipped.
            try {
                dbHandler.ExecuteQuery("CREATE TABLE IF NOT EXISTS TXNUNPLANNEDNCA(_ID INTEGER PRIMARY KEY AUTOINCREMENT, PCODE TEXT, PLANDATE TEXT, NCA_NAME TEXT, NCA_TYPE TEXT, LOCATION TEXT, NCA_DAY_NAME TEXT, PTYPE TEXT, TIME TEXT)");
                dbHandler.ExecuteQuery("ALTER TABLE TXNUNPLANNEDNCA ADD COLUMN TIME TEXT  DEFAULT ''");//new ncas time column
                dbHandler.ExecuteQuery("ALTER TABLE TBNCA ADD COLUMN TYPE TEXT  DEFAULT '-1'");//new ncas type column
                dbHandler.ExecuteQuery("alter table TXNADDCUST rename REG_NO to REGISTRATION_ID");//registrationid
                dbHandler.ExecuteQuery("ALTER TABLE TXNJW ADD COLUMN BU TEXT DEFAULT ''");
                dbHandler.ExecuteQuery("ALTER TABLE TXNJW ADD COLUMN REPGEOCODE TEXT DEFAULT ''");
                dbHandler.ExecuteQuery("ALTER TABLE TXNJW ADD COLUMN GEOLEVEL TEXT DEFAULT ''");
                dbHandler.ExecuteQuery("ALTER TABLE TXNINPUTS ADD COLUMN GEOLEVEL TEXT DEFAULT ''");
            } catch (Exception e) {
                e.printStackTrace();
            }

            return status;

        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The final acknowledgement starts first, then the preference caches are rebuilt in
            // another background task.
            onTaskCompleted(result);
            new createRequiredList().execute();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);


            if (values != null) {
                try {
                    if (acktag.get(values[0]) != null) {
                        // remove hands each chunk's tags to acknowledgeTag once, with the zip
                        // index as the mode.
                        acknowledgeTag(acktag.remove(values[0]), values[0]);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Rebuilds, off the main thread, the day-journey data, the table schema and the three JSON
     * caches kept in shared preferences.
     */
    class createRequiredList extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            Log.d("sync", "update called");
            Utility.callDayJourneyUpdate(mContext);
            try {
                dbHandler.createOrAlterTable();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            createActivityListJsonObject();
            createFieldconfigListJson();
            createFeedbackParamJson();
            return null;
        }
    }

    /**
     * Takes one finished package off the counts stored by showContentDownloadDialog. Example:
     * pages "3" and 3072 KB with size 1024 give pages 2, 2048 KB and a total size of 2 (2048 /
     * 1024). Values left blank there are not updated.
     */
    private void updateContentStatus(int size) {
        String totalPage = Utility.getSharedPref(mContext, "CONTENT_TOTAL_PAGES", "");
        String totalSizeInKb = Utility.getSharedPref(mContext, "CONTENT_SIZE_IN_KB", "");
        int tPage;
        int tsize;
        if (totalPage != null && !totalPage.equalsIgnoreCase("")) {
            tPage = Integer.parseInt(totalPage);
            tPage = tPage - 1;
            Utility.setSharedPref(mContext, "CONTENT_TOTAL_PAGES", "" + tPage);
        }
        if (totalSizeInKb != null && !totalSizeInKb.equalsIgnoreCase("")) {
            tsize = Integer.parseInt(totalSizeInKb);
            tsize = tsize - size;
            Utility.setSharedPref(mContext, "CONTENT_SIZE_IN_KB", "" + tsize);
            Utility.setSharedPref(mContext, "CONTENT_TOTAL_SIZE", "" + tsize / 1024);
        }
    }

    /**
     * For each TXNDCREDIT row whose DOWNLOADED value is empty, builds a file URL from the rep code
     * and the converted RESET_DATE (its first six characters form the folder) and starts a
     * download for it.
     */
    public void checkTxncredit() {
        String queury = "SELECT * FROM TXNDCREDIT";
        ArrayList<HashMap<String, String>> CreditData = dbHandler.getQueryResultInArrayList(queury);

        for (int i = 0; i < CreditData.size(); i++) {
            if (CreditData != null && CreditData.size() > 0) {
                if (CreditData.get(i).get("DOWNLOADED").equalsIgnoreCase("")) {
                    String newdate = Utility.dateconverter(CreditData.get(i).get("RESET_DATE"), "yyyymmdd", "dd-mm-yyyy");
                    String url = "https://files.example/clientid/editdar/" + Utility.getRepcode(mContext) + "/" + newdate.substring(0, 6) + "/" + newdate + ".txt";
                    DownloadTxtFile(newdate + ".txt", url, CreditData.get(i).get("RESET_DATE"), CreditData.get(i).get("PCODE"));
                }
            }
        }
    }

    /**
     * Queues the file with DownloadManager into the public Downloads folder and registers a
     * receiver for download completion. On completion the receiver reads the file, hands its
     * "DATA" list with the reset date to InsertIntoTxn and deletes the file.
     */
    private void DownloadTxtFile(String file, String url, final String date, String pcode) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setTitle(file);
        request.setDescription("filename");
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir
                (Environment.DIRECTORY_DOWNLOADS, file);
        DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
        // Environment.DIRECTORY_DOWNLOADS is a folder name, so this path is relative; the receiver
        // prefixes it with the external storage root.
        final File file_path = new File(Environment.DIRECTORY_DOWNLOADS, file);
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    String Path = "/storage/emulated/0/" + file_path.toString();
                    final File file = new File(Path);
                    StringBuilder TextData = readTxtFileUpload(file);
                    if (TextData != null && TextData.length() > 0) {
                        new JsonToMapConverter();
                        try {
                            // The file must hold a JSON object whose "DATA" entry converts to a
                            // list of maps.
                            JSONObject JsObject = new JSONObject(TextData.toString());
                            ArrayList<Map<String, Object>> dataList = (ArrayList<Map<String, Object>>) JsonToMapConverter.MapValue(JsObject).get("DATA");

                            InsertIntoTxn insertIntoTxn = new InsertIntoTxn(mContext, dataList, date);

                            // The file is deleted only after parsing succeeds; a JSONException
                            // leaves it in place.
                            file.delete();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        mContext.registerReceiver(broadcastReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Returns the file's lines, each followed by '\n'. On an IOException it returns whatever was
     * read so far, possibly empty, and never null.
     */
    public StringBuilder readTxtFileUpload(File file) {
        StringBuilder text = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            String line;
            while ((line = br.readLine()) != null) {
                text.append(line);
                text.append('\n');
            }
            br.close();
        } catch (IOException e) {
            Log.d("MyTag", "Exception " + e.getMessage());
        }
        return text;
    }

    /**
     * Returns true when the date string occurs anywhere inside field 2 of the stored COL2, as a
     * substring. With no TBCVR row the result is false.
     */
    public Boolean checkDateIsAllowed(String date) {
        DatabaseOpenHelper handler = DatabaseOpenHelper.getDataBaseInstance(mContext);
        String data[][] = handler.genericSelect("*", DatabaseOpenHelper.TBCVR, "", "", "", 4);
        String allowedField = data != null ? data[0][2].split("\\^")[2] : null;
        if (allowedField != null && allowedField.contains(date)) {
            return true;
        } else {
            return false;
        }
    }
}
