/*
 * Handles each incoming Firebase message. It reads a setup flag from TBSETUP. When that flag is
 * off and the TBUPW query returns a result, it asks the server for messages through
 * Utility.callGetMessagesApi, but only if the device is online and a rep code and client ID are
 * stored. When the flag is on, sendNotification turns the data payload into a TBDMSG row, stores
 * it, broadcasts "noti_count" and shows a system notification that opens MainActivity or
 * PhyziiNetMB. Each message ends by writing the collected log text through the Logger.
 */
package inc.gb.cp20.repmobile2_3.notification;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import inc.gb.cp20.repmobile2_3.Configure.MainActivity;
import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.Logger;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_physiinet.PhyziiNetMB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * For each FCM message it asks the server for messages; with the push setup flag at "1" the
 * payload itself is the message.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    DatabaseOpenHelper dbHandler;
    Logger logger;
    String log;
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // The database helper is fetched for each message because isConfigured and
        // sendNotification both read dbHandler.
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        logger = new Logger(this);
        log += "\n\n***********************FireBase";
        Log.d("", "From : " + remoteMessage.getFrom());
        if (remoteMessage.getData().size() > 0) {
            Log.d("FMS", "Message data payload: " + remoteMessage.getData());
            log += "\n FMS Message data payload: " + remoteMessage.getData();
        }

        int i = 0;
        // A PRMVALUE of "1" in this row sets i to 1: no fetch, the payload is stored and shown.
        // A missing row or any other value fetches.
        ArrayList<HashMap<String, String>> pushFlag = dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", "PRMCODE = '190058'");
        if (pushFlag.size() > 0) {
            String flag = pushFlag.get(0).get("PRMVALUE");
            i = flag.equalsIgnoreCase("1") ? 1 : 0;
        }
        if (null != remoteMessage.getData()) {
            String message = remoteMessage.getData().get("message");
            // When i is 0 and isConfigured is false, neither branch runs and the message only adds
            // to the log.
            if (isConfigured() && i == 0) {
                String repcode = Utility.getSharedPref(this, "REPCODE", "");
                String clientID = Utility.getSharedPref(this, "CLIENTID", "");

                if (Connectivity.isConnected(this) && !repcode.equalsIgnoreCase("") && !clientID.equalsIgnoreCase("")) {
                    Utility.callGetMessagesApi(this, dbHandler, clientID, repcode);
                    Log.d("CALLGETMESSAGEAPI", "FMS CallgetMessageApi");
                    log += "\nFMS CallgetMessageApi";
                }
            } else if (i == 1) {
                sendNotification(remoteMessage.getData(), message);
            }

        }
        logger.addLogToDB(log);
    }

    /**
     * Returns true whenever genericSelect on TBUPW with no condition returns a non-null array. It
     * returns false if that call returns null or throws. The number of rows is not checked.
     */
    private boolean isConfigured() {
        boolean b = false;
        String[] projection = {"*"};
        try {
            String condition = "";
            String[][] queryResult_IUP;
            queryResult_IUP = dbHandler.genericSelect(projection[0], DatabaseOpenHelper.TBUPW, condition, "",
                    "", 6);

            if (queryResult_IUP != null)
                b = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    private void sendNotification(Map<String, String> data, String message) {
        //To Get Running AppTask ("" when this app has no task)
        String ar = Utility.getRunningPackageInfo(this);
        System.out.println("POSITION  =" + ar);

        Intent pushNotification = null;
        if (ar.contains(this.getPackageName())) {  // THIS FILTER IS TO VALIDATE CURRENT ACTIVITY WITH PHYZII APP

            // When this app's task is running, a top activity whose name contains "MainActivity"
            // reopens MainActivity. Any other screen opens PhyziiNetMB, with the payload's
            // NotificationType passed under "SCR".
            String runningClassInfo = Utility.getRunningClassInfo(this);
            if (runningClassInfo.contains("MainActivity")) {
                pushNotification = new Intent(this, MainActivity.class);
            } else {
                pushNotification = new Intent(this, PhyziiNetMB.class);
                pushNotification.putExtra("SCR", data.get("NotificationType"));
            }

        } else {
            pushNotification = new Intent(this, MainActivity.class);
        }

        TBDMSG dmsg = null;

        try {
            dmsg = new TBDMSG();

            // Each payload key fills one TBDMSG column, and a missing key leaves null in that
            // column. The exceptions are TOUSER, TOUSERBNAME and CONTENT_DOWNLOADABLE, which are
            // set to empty, and the fixed values OPRTN "N" and OPTN "DMS".
            dmsg.setCRDDATE(data.get("CrdDate"));
            dmsg.setDATA1(data.get("Header"));
            dmsg.setEXPDATE(data.get("ExpDate"));
            dmsg.setFROMUSER(data.get("FromRepcode"));
            dmsg.setFROMUSERNAME(data.get("FromRepname"));
            dmsg.setMESSAGES(data.get("message"));
            dmsg.setNOTIFICATIONTYPE(data.get("NotificationType"));
            dmsg.setIMGURL(data.get("ImageUrl"));
            dmsg.setTOUSER("");
            dmsg.setTOUSERBNAME("");
            dmsg.setOPRTN("N");
            dmsg.setOPTN("DMS");

            dmsg.setCONTENTTYPE(data.get("ContentType"));
            dmsg.setFILEACTNAME(data.get("FileActName"));
            dmsg.setFILEUNIQNAME(data.get("FileUniqName"));
            dmsg.setISDOWNLOADED(data.get("ISDOWNLOADED"));
            dmsg.setHTML(data.get("HTML"));
            dmsg.setSERVER_STATUS(data.get("SEENSTATUS"));
            // A SEENSTATUS of "1", in any case, marks the message read with "R". Any other value,
            // or no value, leaves READSTATUS empty.
            if (dmsg.getSERVER_STATUS() != null) {
                if (dmsg.getSERVER_STATUS().equalsIgnoreCase("1")) {
                    dmsg.setREADSTATUS("R");
                } else {
                    dmsg.setREADSTATUS("");
                }
            } else {
                dmsg.setREADSTATUS("");
            }

            dmsg.setMANDATORY_MSG(data.get("TYPE"));
            dmsg.setCONTENT_DOWNLOADABLE("");
            dmsg.setTHUMBNAIL_URL(data.get("THUMBNAIL"));
            dmsg.setSUBJECT(data.get("SUBJECT"));
            dmsg.setKEY_COL(data.get("Data2"));
            dmsg.set_Id(data.get("EntryNo"));
            // dmsg is assigned before the fields are filled. If a setter or the insert throws,
            // dmsg is still non-null, so the notification below uses whatever fields were set.
            dbHandler.insertTDMS(dmsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The broadcast is sent whether or not the insert succeeded.
        Intent countIntent = new Intent("noti_count");
        countIntent.setAction("noti_count");
        sendBroadcast(countIntent);

        NotificationUtils notificationUtils = new NotificationUtils(this);
        if (dmsg != null) {
            notificationUtils.showNotificationMessage(dmsg.getDATA1(), dmsg.getMESSAGES(), dmsg.getCRDDATE(), pushNotification, dmsg.getIMGURL());
        } else {
            // This fallback runs only when constructing TBDMSG itself throws. In that case the raw
            // "message" value is shown under a fixed title.
            notificationUtils.showNotificationMessage("Phyzii", message, (2 + (int) Math.random()) + "", pushNotification, "");
        }

    }
}
