package inc.gb.cp20.repmobile2_3.mb_tot_data;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.AllowDatesReq;
import inc.gb.cp20.repmobile2_3.Models.AllowDatesRes;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.RCPA_Data.interfaces.ShowPopUpCallbackNew;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.Logger;
import inc.gb.cp20.repmobile2_3.Util.RetrofitInitialization;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoSignatureCountInterface;
import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;
import inc.gb.cp20.repmobile2_3.interfaces.RecyclerViewClickListener;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.interfaces.checkCompititorDistributedQty;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.interfaces.checkEnteredQtyLessThanDistributedQty;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentMerchandising;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.ActivityClickInterface;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.OnManualDetailing;
import inc.gb.cp20.repmobile2_3.reportingmodule.adapters.CampaignListAdapter;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TOTActivity extends AppCompatActivity implements DateTimeUpdateListener,
        ShowPopUpCallbackNew, RecyclerViewClickListener, CampaignListAdapter.GetPhotoDialogObj, PhotoSignatureCountInterface, ActivityClickInterface, View.OnClickListener, OnManualDetailing, checkCompititorDistributedQty
        , checkEnteredQtyLessThanDistributedQty, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * This is compared verbatim against the server's comma-separated allowed dates in
     * checkDateIsInAllowDates.
     */
    private String mPlanDate = "";

    TextView btnSubmit;
    Context context = TOTActivity.this;
    SweetAlertDialog progressDialog = null , newProgressDialog = null;
    MyReceiver myReceiver;
    private Logger logs;
    private String addToLogs = "";
    private String rep_net_connectivity_Logs = "";
    private FragmentMerchandising fragmentMerchandising;
    private DatabaseOpenHelper dbHandler;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 99 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Utility.buildGoogleApiClient(context);
            } else if (Build.VERSION.SDK_INT >= 23) {
                // If the user has not chosen "don't ask again", the permission is requested once
                // more. The return stops the settings dialog from also opening.
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // Show an explanation to the user *asynchronously* -- don't block
                    // this thread waiting for the user's response! After the user
                    // sees the explanation, try again to request the permission.
                    showMessageOKCancel(Utility.getMultiliguialText(TOTActivity.this,"You need to allow access to all the permissions"),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
                                }
                            });
                    return;
                }
                progressDialog.dismiss();
                // This point is reached when the permission was denied and no rationale may be
                // shown. The only remaining way is the app's details page in system Settings.
                showSettingDialouge(Utility.getMultiliguialText(TOTActivity.this,"You need to allow access to location permission"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setAction(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package",
                                        TOTActivity.this.getPackageName(), null);
                                intent.setData(uri);
                                TOTActivity.this.startActivity(intent);
                            }
                        });
            }
        }

        // Code 200 is what the rationale dialog re-requests with, so a second denial is handled
        // here. It gets the same rationale-or-settings choice as code 99.
        if (requestCode == 200 && (grantResults.length > 0)) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Utility.buildGoogleApiClient(context);

            } else if (Build.VERSION.SDK_INT >= 23) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // Show an explanation to the user *asynchronously* -- don't block
                    // this thread waiting for the user's response! After the user
                    // sees the explanation, try again to request the permission.
                    showMessageOKCancel(Utility.getMultiliguialText(TOTActivity.this,"You need to allow access to all the permissions"),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
                                }
                            });
                    return;
                }
                progressDialog.dismiss();
                showSettingDialouge(Utility.getMultiliguialText(TOTActivity.this,"You need to allow access to location permission"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setAction(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package",
                                        TOTActivity.this.getPackageName(), null);
                                intent.setData(uri);
                                TOTActivity.this.startActivity(intent);
                            }
                        });
            }
        }

    }

    /**
     * The dialog cannot be cancelled and offers only OK, so leaving it always runs okListener.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(TOTActivity.this)
                .setMessage(message)
                .setPositiveButton(Utility.getMultiliguialText(TOTActivity.this,"OK"), okListener)
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * The dialog cannot be cancelled and has a single "Settings" button.
     */
    private void showSettingDialouge(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(TOTActivity.this)
                .setMessage(message)
                .setPositiveButton(Utility.getMultiliguialText(TOTActivity.this,"Settings"), okListener)
                .setCancelable(false)
                .create().show();
    }

    /**
     * Entries build up in one buffer that is never cleared. Each "Submitted" or "Saved" writes the
     * whole buffer, earlier entries included. "HH:mm a" puts a 24-hour time next to an AM/PM
     * marker, for example "14:05 PM".
     */
    public void addToLogs(String value, String operationId) {
        // "Started" adds a separator header so each reporting run can be told apart in the stored
        // log.
        if (value.equals("Started")) {
            rep_net_connectivity_Logs += "\n\n********************************************** Reporting Started :- ";
        }
        rep_net_connectivity_Logs += "\nReporting " + value + " with id : " + operationId + " ( at " + new SimpleDateFormat("HH:mm a", Locale.getDefault()).format(new Date()) + ")";
        if (Connectivity.isConnected(TOTActivity.this)) {
            rep_net_connectivity_Logs += "\nInternet Connectivity : ON";
        } else {
            rep_net_connectivity_Logs += "\nInternet Connectivity : OFF";
        }
        if (value.equals("Submitted") || value.equals("Saved")) {
            logs.addLogToDB(rep_net_connectivity_Logs);
        }
    }

    /**
     * Returns true for a null or empty list, or when every row's "Qty" is blank after trimming. It
     * returns false at the first non-blank quantity. Every row must hold a non-null "Qty" value.
     */
    private boolean isSKUQtyBlank(ArrayList<HashMap<String, Object>> skuMap) {
        if (skuMap != null && skuMap.size() > 0) {
            for (int i = 0; i < skuMap.size(); i++) {
                String qty = skuMap.get(i).get("Qty").toString().trim();
                if (!qty.equalsIgnoreCase("")) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Only code "176382" marks a call as selected in the merchandising fragment. The other listed
     * codes and any unknown code clear it. Nothing happens before the fragment is set.
     */
    public void onCallTypeClick(String callCode) {
        switch (callCode) {
            case "9234567":
            case "176383":
                if (fragmentMerchandising != null)
                    fragmentMerchandising.setCallSelected(false);
                break;
            case "176382":
                if (fragmentMerchandising != null)
                    fragmentMerchandising.setCallSelected(true);
                break;
            default:
                if (fragmentMerchandising != null)
                    fragmentMerchandising.setCallSelected(false);
                break;
        }
    }

    /**
     * The submit button is hidden only when the device is offline and TBBUSETUP parameter 6560 is
     * "1". This method never shows the button again.
     */
    public void setVisibilityForSaveBtn() {
        boolean isNetAvailable = Connectivity.isConnected(TOTActivity.this);

        ArrayList<HashMap<String, String>> value = dbHandler.getQueryResultInArrayList("Select * from TBBUSETUP WHERE PRMCODE ='6560'");
        if (!isNetAvailable && value != null && value.size() > 0 && value.get(0).get("PRMVALUE").equalsIgnoreCase("1")) {
            btnSubmit.setVisibility(View.GONE);
        }
    }

    /**
     * The action name must match the one MyReceiver checks in onReceive.
     */
    private void registerReciever() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(1);
        intentFilter.addAction("ACTION_SUBMIT");
        Utility.registerReciever(TOTActivity.this, intentFilter, myReceiver);
    }

    public void checkDateIsInAllowDates(final boolean isCallFromSubmitBtn) {

        // show() is skipped if the dialog is already up, so repeated calls do not stack it.
        if (newProgressDialog != null && !newProgressDialog.isShowing())
            newProgressDialog.show();
        String[][] user_data = dbHandler.genericSelect("SELECT * FROM TBUPW",6);

        // With no TBUPW data, no request is sent and the progress dialog shown above is left as it
        // is.
        if (user_data != null) {
            // TBUPW's fourth column is a caret-separated list, and fields 3, 4 and 6 are read from
            // it. It needs at least seven fields or this throws, and genericSelect must return at
            // least one row.
            String[] users = user_data[0][3].split("\\^");
            final String mUserCode = users[4];
            final String repCode = users[3];
            String comp = users[6];
            final String mGUID = user_data[0][1];
            final String clientId = user_data[0][4];

            AllowDatesReq allowDatesReq = new AllowDatesReq();
            allowDatesReq.setCLIENTID(clientId);
            allowDatesReq.setREPCODE(repCode);


            Call<AllowDatesRes> call = RetrofitInitialization.getRetrofitInstance(TOTActivity.this).callAllowDates(allowDatesReq);
            call.enqueue(new Callback<AllowDatesRes>() {
                @Override
                public void onResponse(Call<AllowDatesRes> call, Response<AllowDatesRes> response) {
                    // The dialog is only touched while the activity is not finishing, because the
                    // response can arrive after the screen has closed.
                    if (!isFinishing() && newProgressDialog != null) {
                        if (newProgressDialog.isShowing())
                            newProgressDialog.dismiss();
                    }
                    if (response.body() != null) {
                        String dataStr = response.body().getDATA();
                        Log.d("TAG", "onResponse: "+dataStr);
                        if (!dataStr.equalsIgnoreCase("")) {
                            // DATA is caret-separated. Field 0 is a status, field 1 a message and,
                            // on status "0", field 2 a comma-separated list of allowed dates. For
                            // example "0^ok^A,B" gives the items [A, B].
                            final String[] splitString = dataStr.split("\\^");
                            if (splitString[0].equalsIgnoreCase("0")) {
                                String allowDates = splitString[2];
                                addToLogs += "\n ************************ after Allow dates api  tot " + DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss") + "*****************\n";
                                addToLogs += "\n Allow Dates : " + allowDates + "\n";
                                if (allowDates != null) {
                                    // The allowed dates are stored before the plan date is
                                    // checked, so they are saved even when this screen is then
                                    // closed.
                                    Utility.updateCVRCol2(context, allowDates);
                                    List<String> items = Arrays.asList(allowDates.split(","));
                                    // The match is an exact string comparison, so mPlanDate must
                                    // use the same format as the server's date list. If it is
                                    // missing from the list, the user can only close the screen.
                                    if (!items.contains(mPlanDate)) {
                                        SweetAlertDialog alertDialog = new SweetAlertDialog(TOTActivity.this, SweetAlertDialog.ERROR_TYPE);
                                        alertDialog.setCancelable(false);
                                        alertDialog
                                                .setTitleText((Utility.getMultiliguialText(TOTActivity.this, context.getResources().getString(R.string.calls_not_allowed))))
                                                .setConfirmText((Utility.getMultiliguialText(TOTActivity.this, "Ok")))
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        // The receiver is unregistered before finish() so it
                                                        // does not outlive the activity.
                                                        Utility.unRegisterReciever(context, myReceiver);
                                                        sweetAlertDialog.dismiss();
                                                        finish();
                                                    }
                                                })
                                                .show();
                                    } else {
                                        addToLogs += "\n********* Submit data Called tot " + DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss") + " ******************* \n";
                                        if (newProgressDialog != null && newProgressDialog.isShowing())
                                            newProgressDialog.dismiss();
                                        // The allowed-date check runs on every call, but data is
                                        // only submitted when the call came from the submit
                                        // button.
                                        if (isCallFromSubmitBtn) {
                                            submitReportingData();
                                        }
                                    }
                                }
                            } else {
                                if (newProgressDialog != null && newProgressDialog.isShowing())
                                    newProgressDialog.dismiss();

                                SweetAlertDialog alertDialog = new SweetAlertDialog(TOTActivity.this, SweetAlertDialog.ERROR_TYPE);
                                alertDialog.setCancelable(false);
                                alertDialog.setTitleText(Utility.getMultiliguialText(TOTActivity.this,splitString[1]))
                                        .setConfirmText((Utility.getMultiliguialText(TOTActivity.this, "Ok")))
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                Utility.unRegisterReciever(context, myReceiver);
                                                sweetAlertDialog.dismiss();
                                                // Any non-"0" status shows field 1 as the error and
                                                // unregisters the receiver. Only status "3" also
                                                // closes the screen; other codes leave the user on
                                                // it.
                                                if (splitString[0].equalsIgnoreCase("3"))
                                                    finish();
                                            }
                                        })
                                        .show();
                            }
                        } else {
                            Utility.showSweetAlert(TOTActivity.this, "Please check your internet connection and retry.", SweetAlertDialog.ERROR_TYPE);
                        }
                    } else {
                        Utility.showSweetAlert(TOTActivity.this, "Please check your internet connection and retry.", SweetAlertDialog.ERROR_TYPE);
                    }
                    // The log buffer is written only when a response arrives. The failure path
                    // below shows an alert without persisting it.
                    logs.addLogToDB(addToLogs);
                }

                @Override
                public void onFailure(Call<AllowDatesRes> call, Throwable t) {
                    Log.d("TAG", "onFailure: "+t.getMessage());
                    if (!isFinishing() && newProgressDialog != null) {
                        if (newProgressDialog.isShowing())
                            newProgressDialog.dismiss();
                    }
                    Utility.showSweetAlert(TOTActivity.this, "Please check your internet connection and retry.", SweetAlertDialog.ERROR_TYPE);
                }
            });
        }
    }

    /**
     * The context is cast to Activity, so callers must pass an Activity. Confirming unregisters
     * the receiver and closes the screen. Any exception while building the dialog is only printed.
     */
    public void showSweetAlertNew(final Context activityContext, String message, int status) {
        try {
            if (activityContext != null && !((Activity) activityContext).isFinishing()) {
                SweetAlertDialog alertDialog = new SweetAlertDialog(activityContext, status);
                alertDialog
                        .setTitleText(message)
                        .setConfirmText(Utility.getMultiliguialText(activityContext, "Ok"))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                Utility.unRegisterReciever(activityContext, myReceiver);
                                finish();
                            }
                        })
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void populateDataFromDB() {

    }

    @Override
    public void onDateUpdate(String str, String str2, String str3, TextView tv) {

    }

    @Override
    public void onTimeUpdate(int hours, int minute, int seconds, String day, TextView tv) {

    }

    @Override
    public void onTimeUpdate(int hours, int minute, int seconds, TextView tv) {

    }

    @Override
    public void onItemClick(TBBRAND tbBrand, View view, int pos) {

    }

    @Override
    public void onPageClick(TBBRAND tbBrand, View view, int pos, RelativeLayout rlMainLayout, int plusCount, ScrollView scrollView, TextView tvGrid) {

    }

    @Override
    public void onRefClick(TBBRAND tbBrand, View view, int pos, RelativeLayout rlMainLayout, int plusCount, ScrollView scrollView, TextView tvGrid) {

    }

    @Override
    public void onRetryClick(TBBRAND tbBrand, View view, int pos) {


    }

    @Override
    public void getPhotoObject() {

    }

    @Override
    public void setPhotoCount(String type, int count, int maxCount, boolean isMandatory) {

    }

    @Override
    public void signatureSaveClicked() {

    }

    @Override
    public void onActivityClicked(TBACTIVITY activityPopupModel, int pos) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();

                // A null action throws here and is caught below, so such a broadcast is ignored
                // apart from a log line.
                if (action.equals("ACTION_SUBMIT")) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();

                    // The result comes in a nested bundle under "bundle" with key "ERROR". A
                    // non-empty value is shown as an error, and an empty one means the submit
                    // succeeded.
                    if (intent != null && !intent.getExtras().getBundle("bundle").getString("ERROR").equalsIgnoreCase("")) {
                        showSweetAlertNew(TOTActivity.this, intent.getExtras().getBundle("bundle").getString("ERROR"), SweetAlertDialog.ERROR_TYPE);
                    } else {
                        // The receiver is unregistered before the success dialog opens, so a
                        // repeated broadcast cannot show it a second time.
                        Utility.unRegisterReciever(context, myReceiver);
                        saveDataDialog(Utility.getMultiliguialText(TOTActivity.this,"Submitted"));
                    }
                }
            } catch (Exception e) {
                addToLogs += "\n*********** Exception in receiver tot " + DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss") + "********************************* \n";
                e.printStackTrace();
            }
        }
    }
}
