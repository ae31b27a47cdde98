/*
 * Runs as a background IntentService that registers this device's Firebase installation token with
 * the app's server and keeps its notification flag in step with the server. Each intent brings a
 * client ID, a rep code and a notification flag. If no token is stored, the handler first asks
 * Firebase for one. If a token is already saved, it sends a full registration when "isReg" is
 * missing or "NO", or an update when the flag differs from the last one saved. Shared preferences
 * keep the token, the "isReg" result and the last flag across runs. The log text is written to the
 * database when the server call ends.
 */
package inc.gb.cp20.repmobile2_3.notification;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.InstallationTokenResult;

import inc.gb.cp20.repmobile2_3.Util.Logger;
import inc.gb.cp20.repmobile2_3.Util.RetrofitInitialization;
import inc.gb.cp20.repmobile2_3.Util.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FCMAndroidInstanceIdService extends IntentService {
    private static final String TAG = "FCMAndroidInstanceIdService";
    /**
     * These fields are filled from each intent's extras and read again by sendRegIdToServer, so
     * that method depends on onHandleIntent having set them first.
     */
    String clientID = "", repCode = "";
    String NotiFlag = "";
    SharedPreferences sharedPreferences;
    Logger logger;
    /**
     * Collects text across this run and its callbacks. It is saved through the Logger only by the
     * server response handlers.
     */
    String logs;
    public FCMAndroidInstanceIdService() {
        super("FCMAndroidInstanceIdService");
        logger = new Logger(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {

            logs = "**************************Firebase Instance Id";
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            clientID = intent.getStringExtra("CLIENTID");
            repCode = intent.getStringExtra("REPCODE");
            NotiFlag = intent.getStringExtra("NOTI_FLAG");
            if(sharedPreferences.getString("registrationID", null) == null){
                // The token arrives in a callback, so the read below may still find nothing on
                // this run. A token saved there is then used by a later intent.
                FirebaseInstallations.getInstance().getToken(true).addOnCompleteListener(new OnCompleteListener<InstallationTokenResult>() {
                    @Override
                    public void onComplete(Task<InstallationTokenResult> task) {
                        if (!task.isSuccessful()) {
                            logs += "\n getInstanceId failed" + task.getException().getMessage() + "\n";
                            return;
                        }
                        // Get the new installation token
                        String token = task.getResult().getToken();
                        logs +="\nRegistration token received";
                        sharedPreferences.edit().putString("registrationID", token).apply();
                    }
                });
            }

            String regID = sharedPreferences.getString("registrationID", null);
            if(regID!=null && !regID.equalsIgnoreCase("")){
                // isReg is compared with "NO" ignoring case, while the response handler writes
                // "Yes" or "No". On the very first run isReg is null, so reg 1 is sent.
                if(sharedPreferences.getString("isReg",null)==null || sharedPreferences.getString("isReg",null).equalsIgnoreCase("NO")){
                    sendRegIdToServer(1);
                }else if(!NotiFlag.equals(sharedPreferences.getString("NOTIFLAG",null))){
                    sendRegIdToServer(2);
                }
            }
            // The flag is saved whether or not a call was sent. A later intent that carries the
            // same flag therefore sends no update.
            sharedPreferences.edit().putString("NOTIFLAG", NotiFlag).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A reg of 1 sends a full registration through callNotificationReg, and any other value sends
     * callUPdateNotificationFlag. Both send the same RegID body: the stored token, rep code,
     * client ID, current flag, an empty tag list, platform "gcm", and the stored hub code, which
     * falls back to NotificationSettings.HUBCODE.
     */
    public void sendRegIdToServer(int reg) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        final String regID = prefs.getString("registrationID", null);

        RegID rg = new RegID();
        rg.setRepcode(repCode);
        rg.setPNSID("");
        rg.setClientID(clientID);
        rg.setTags(new ArrayList<String>());
        rg.setPlatform("gcm");
        rg.setRegID(regID);
        rg.setEnableFlag(NotiFlag);
        rg.setHUBCODE(Utility.getSharedPref(this,"HUBCODE",NotificationSettings.HUBCODE));
        Call<RegResponse> regResponse = null;
        if(reg==1){
            regResponse = RetrofitInitialization.getRetrofitInstance(this).callNotificationReg(rg);
        }else {
            regResponse = RetrofitInitialization.getRetrofitInstance(this).callUPdateNotificationFlag(rg);
        }
        regResponse.enqueue(new Callback<RegResponse>() {
            @Override
            public void onResponse(Call<RegResponse> call, Response<RegResponse> response) {
                try {
                    Log.d("Response", String.valueOf(response.body()) + "");
                    logs  += "Response : "+ String.valueOf(response.body());
                    // isReg becomes "Yes" only on HTTP 200 with StatusCode "1". Any other response
                    // sets "No", so the next intent sends a full registration.
                    if (response.code() == 200 && response.body().getStatusCode().equals("1")) {
                        prefs.edit().putString("isReg", "Yes").apply();
                    } else {
                        prefs.edit().putString("isReg", "No").apply();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    logs  += "Response Exception";
                } finally {
                    logger.addLogToDB(logs);
                }

            }

            @Override
            public void onFailure(Call<RegResponse> call, Throwable t) {
                // A network failure also marks the device as unregistered. The next intent that
                // finds a stored token then retries a full registration.
                prefs.edit().putString("isReg", "No").apply();
                Log.d("Response", t.getMessage() + "");
                logs  += "\n Response Error : "+ t.getMessage();
                logger.addLogToDB(logs);
            }
        });
    }
}
