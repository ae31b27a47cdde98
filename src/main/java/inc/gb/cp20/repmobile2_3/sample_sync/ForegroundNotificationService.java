/*
 * Runs either a full sync or an offline save each time an intent is handled, on the IntentService
 * worker thread. It first loads the rep code and client id from the first user row, falling back
 * to shared preferences when either is null or empty. When the device is connected and SYNC_KEY is
 * "N", it shows a foreground notification, resets transactions tied to a pending written file,
 * runs the sync, then removes the notification and stores a timing log. When offline, with
 * SYNC_KEY "N" and setup code 190010 set to "2", it writes pending reporting data to a file under
 * a foreground notification instead.
 */
package inc.gb.cp20.repmobile2_3.sample_sync;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.Logger;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ForegroundNotificationService extends IntentService {
    /**
     * Notification id given to both startForeground calls, so the sync and the save notifications
     * replace each other rather than stacking.
     */
    private static int FOREGROUND_ID = 1338;
    private static int NOTIFY_ID = 1337;

    /**
     * Used both to create the channel on Android O and later and to build every notification, so
     * both uses must carry the same value.
     */
    String CHANNEL_ID = "inc.gb.cp20.repmobile2_3"; // Channel ID
    CharSequence name = "Phyzii Mobile";
    DatabaseOpenHelper dbHandler;
    String REP_CODE, CLIENT_ID;
    Logger logger;

    public ForegroundNotificationService() {
        // The string only names the worker thread that runs onHandleIntent.
        super("IntentService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // Assigned on every intent; blobFailedFileRevert and the offline branch depend on it being
        // set here first.
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        // Runs before the preference fallbacks, so values from the database win and preferences
        // fill in only what is still null or empty.
        getData();
        logger = new Logger(this);
        if (REP_CODE == null || REP_CODE.equalsIgnoreCase("")) {
            REP_CODE = Utility.getSharedPref(this, "REPCODE", "");
        }

        if (CLIENT_ID == null || CLIENT_ID.equalsIgnoreCase("")) {
            CLIENT_ID = Utility.getSharedPref(this, "CLIENTID", "");
        }
        if (Connectivity.isConnected(ForegroundNotificationService.this)) {


            // A missing key defaults to "N", so the sync runs when the key is unset; any other
            // value skips the branch and shows no notification.
            if (Utility.getSharedPref(this, "SYNC_KEY", "N").compareToIgnoreCase("N") == 0) {
                //Logger Started
                String LogStr = "Foreground Started *********************** "
                        + DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss") + " " + new SimpleDateFormat("HH:mm a",
                        Locale.getDefault()).format(new Date()) +"\n";
                Log.d("Foreground start", "Foreground Started***********************");

                // Shows the notification before the sync starts, and it stays until stopForeground
                // below.
                startForeground(FOREGROUND_ID, buildForegroundNotification(Utility.getMultiliguialText(this, getString(R.string.sync_in_progress_msg)),
                        Utility.getMultiliguialText(this, getString(R.string.sync_in_progress_content_msg))));
                // Runs before syncAll so the reset status values are already written when the sync
                // starts.
                blobFailedFileRevert();
                Utility.syncAll(ForegroundNotificationService.this, false);
                Log.d("Foreground Stopped", "Foreground Stopped***********************");
                // Passing true also removes the notification.
                stopForeground(true);
                //Logger stopped
                String LogStr1 = LogStr+"Foreground Stopped *********************** " + DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss") + " " + new SimpleDateFormat("HH:mm a",
                        Locale.getDefault()).format(new Date());
                // The stored entry carries both the start and stop timestamps; no log is written
                // in the offline branch.
                logger.addLogToDB(LogStr1);

            }
        } else {
            // Offline: write pending reporting data to file when auto-saving is enabled
            if (Utility.getSharedPref(this, "SYNC_KEY", "N").compareToIgnoreCase("N") == 0) {
                // Only the first matching row is checked; an empty result leaves saving off.
                ArrayList<HashMap<String, String>> savingData = dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", "PRMCODE = '190010'");
                // For example, no rows gives false, and a first row with PRMVALUE "2" gives true.
                boolean doSaving = savingData.size() > 0 && savingData.get(0).get("PRMVALUE").equalsIgnoreCase("2");
                // Timestamp to the millisecond, built once per run and passed to the file writer
                // as a key.
                String textmsgpk = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
                if (doSaving) {
                    Log.d("Foreground start", "Foreground Started***********************");
                    startForeground(FOREGROUND_ID, buildForegroundNotification(Utility.getMultiliguialText(this, getString(R.string.saving_in_progress_msg)),
                            Utility.getMultiliguialText(this, getString(R.string.saving_in_progress_content_msg))));
                    HashMap<String, Object> reportData = Utility.fetchReportingData(dbHandler, doSaving, false, 0, "", new JSONArray());

                    if (reportData != null) {
                        // A file is written only when the fetched dataList has at least one entry.
                        if (((JSONArray) reportData.get("dataList")).length() > 0) {
                            JSONObject output = new JSONObject();
                            JSONArray output_array = (JSONArray) reportData.get("dataList");
                            String visitTxnidString = (String) reportData.get("txnidString");
                            Utility.reportingFileWriting(ForegroundNotificationService.this, dbHandler, output_array, visitTxnidString, CLIENT_ID, REP_CODE, textmsgpk);

                        }
                    }

                    Log.d("Foreground Stopped", "Foreground Stopped***********************");
                    stopForeground(true);
                }
            }
        }
    }

    /**
     * Reads the first TBUPW row without a filter. Column 3 is split on '^' and its fourth piece
     * (index 3) becomes REP_CODE, so "a^b^c^d" yields "d"; column 4 becomes CLIENT_ID. Any
     * exception is only printed, which leaves both fields as they were so the preference fallback
     * in onHandleIntent still applies.
     */
    private void getData() {

        String where = "";
        DatabaseOpenHelper dbHelper = DatabaseOpenHelper.getDataBaseInstance(this);

        try {
            String[][] user = dbHelper.genericSelect("*", DatabaseOpenHelper.TBUPW, where, "", "", 6);

            if (user != null) {
                REP_CODE = user[0][3].split("\\^")[3];
                CLIENT_ID = user[0][4];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On Android O and later, creates the channel at IMPORTANCE_MAX on every call before building.
     * The notification is ongoing and uses the title as its ticker text.
     */
    private Notification buildForegroundNotification(String title, String content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_MAX;


            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);


            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.createNotificationChannel(mChannel);
        }
        NotificationCompat.Builder b = new NotificationCompat.Builder(this, CHANNEL_ID);

        b.setOngoing(true)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(android.R.drawable.stat_sys_upload)
                .setTicker(title);
        return (b.build());
    }


    /**
     * Handles only the first row with WRITE_STATUS '1'. Its TXNID value is spliced unquoted into
     * each IN (...), so it must already be valid SQL list text. FILEAPPENDSTATUS is set to '0' in
     * eleven transaction tables, then the status rows for that file name and the file itself under
     * "TxnFiles" are deleted.
     */
    private void blobFailedFileRevert() {
        ArrayList<HashMap<String, String>> syncStatusData = dbHandler.getQueryResultInArrayListwhereClause("TXNSYNCSTATUSANDROID", "WRITE_STATUS = '1'");

        if (syncStatusData.size() > 0) {
            dbHandler.ExecuteQuery("update TXNVISIT SET FILEAPPENDSTATUS = '0' WHERE TXNID IN (" + syncStatusData.get(0).get("TXNID") + ")");
            dbHandler.ExecuteQuery("update TXNLOG SET FILEAPPENDSTATUS = '0' WHERE TXNID IN (" + syncStatusData.get(0).get("TXNID") + ")");
            dbHandler.ExecuteQuery("update TXNDEL SET FILEAPPENDSTATUS = '0' WHERE TXNID IN (" + syncStatusData.get(0).get("TXNID") + ")");
            dbHandler.ExecuteQuery("update TXNCONSENT SET FILEAPPENDSTATUS = '0' WHERE TXNID IN (" + syncStatusData.get(0).get("TXNID") + ")");
            dbHandler.ExecuteQuery("update TXNDRFBK SET FILEAPPENDSTATUS = '0' WHERE TXNID IN (" + syncStatusData.get(0).get("TXNID") + ")");
            dbHandler.ExecuteQuery("update TXNUSRPROF SET FILEAPPENDSTATUS = '0' WHERE TXNID IN (" + syncStatusData.get(0).get("TXNID") + ")");
            dbHandler.ExecuteQuery("update TXNADDDOC SET FILEAPPENDSTATUS = '0' WHERE TXNID IN (" + syncStatusData.get(0).get("TXNID") + ")");
            dbHandler.ExecuteQuery("update TXNADDCHEM SET FILEAPPENDSTATUS = '0' WHERE TXNID IN (" + syncStatusData.get(0).get("TXNID") + ")");
            dbHandler.ExecuteQuery("update TXNADDSTK SET FILEAPPENDSTATUS = '0' WHERE TXNID IN (" + syncStatusData.get(0).get("TXNID") + ")");
            dbHandler.ExecuteQuery("update TXNADDCUST SET FILEAPPENDSTATUS = '0' WHERE TXNID IN (" + syncStatusData.get(0).get("TXNID") + ")");
            dbHandler.ExecuteQuery("update TXNACTPOINT SET FILEAPPENDSTATUS = '0' WHERE TXNID IN (" + syncStatusData.get(0).get("TXNID") + ")");
            // Deletes by FILENAME rather than TXNID, so every status row naming this file is
            // removed, not only the one read above.
            dbHandler.ExecuteQuery("delete from TXNSYNCSTATUSANDROID where FILENAME = '" + syncStatusData.get(0).get("FILENAME") + "'");
            Utility.deleteFile(ForegroundNotificationService.this, "TxnFiles", syncStatusData.get(0).get("FILENAME"));
        }
    }
}
