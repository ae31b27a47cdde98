package inc.gb.cp20.repmobile2_3.mb_tot_data;

import android.Manifest;
import android.content.Context;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBTMPSGP;
import inc.gb.cp20.repmobile2_3.RCPA_Data.interfaces.ShowPopUpCallbackNew;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoSignatureCountInterface;
import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;
import inc.gb.cp20.repmobile2_3.interfaces.RecyclerViewClickListener;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.interfaces.checkCompititorDistributedQty;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.interfaces.checkEnteredQtyLessThanDistributedQty;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepVisitDetails;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.ActivityClickInterface;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.OnManualDetailing;
import inc.gb.cp20.repmobile2_3.reportingmodule.adapters.CampaignListAdapter;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TOTActivity extends AppCompatActivity implements
        OnManualDetailing,
        ShowPopUpCallbackNew,
        RecyclerViewClickListener,
        DateTimeUpdateListener,
        CampaignListAdapter.GetPhotoDialogObj,
        PhotoSignatureCountInterface,
        checkCompititorDistributedQty,
        checkEnteredQtyLessThanDistributedQty,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener, ActivityClickInterface, View.OnClickListener {
    /**
     * Static, so the value is shared by every instance and stays after this activity ends.
     */
    public static String transactionID;
    private FragmentRepVisitDetails fragmentVisitDetails;
    private DatabaseOpenHelper dbHandler;

    int currentfragmentposition;

    String saveFlag;
    GoogleApiClient mGoogleApiClient;
    boolean saveInProgress = false;
    /**
     * "-1" marks that no fix has been received yet.
     */
    private String saveLattitude = "-1";
    private String saveLongitude = "-1";

    private String pCode = "";
    private String pType = "";

    LocationRequest mLocationRequest;

    SweetAlertDialog dialogSweet;

    private String mPlanDate = "";

    boolean isFirsttimeReporting = false;

    boolean isSequncetial = false;

    Context context = this;

    CountDownTimer countDownTimer;

    SweetAlertDialog progressDialog = null;

    private int ReportingRadiusFromSetup = 0;

    private boolean isLocationReceived = false;

    private LocationRequest locationRequest;

    SharedPreferences pauseResumeInfo;


    @Override
    protected void onStop() {
        // Pause info is stored only when the running package is known and is not this app, so
        // moving between this app's own screens does not record a pause.
        if (!Utility.getRunningPackageInfo(TOTActivity.this).equals("") && !Utility.getRunningPackageInfo(TOTActivity.this).contains("inc.gb.cp20.repmobile2_3")) {
            pauseResumeInfo = getSharedPreferences("pause_resume_info_prefs", MODE_PRIVATE);
            Utility.setPauseResumeInfoInSharedPreferences(TOTActivity.this, pauseResumeInfo);
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        // Pause info is read back on every resume, before the superclass resume.
        pauseResumeInfo = getSharedPreferences("pause_resume_info_prefs", MODE_PRIVATE);
        Utility.getPauseResumeInfoInSharedPreferences(TOTActivity.this, pauseResumeInfo);
        super.onResume();
    }

    public void getprogressDialog(String textForProgressDialog) {
        dialogSweet = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialogSweet.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialogSweet.setTitleText(textForProgressDialog);
        dialogSweet.setCancelable(false);
        dialogSweet.show();
    }




    /**
     * Copies the current transaction's TXNSGP rows into TBTMPSGP. The temp table is cleared only
     * when at least one row exists, so with no rows its old contents stay. An exception partway
     * through leaves a partial copy and is only logged.
     */
    private void insertTxnPhotoIntoTemp() {
        Cursor cursor = null;
        try {
            // Reads the static transactionID, so it must be set before this runs.
            String txnImgQry = "select * from TXNSGP where txnid= '" + TOTActivity.transactionID + "'";
            cursor = dbHandler.getCusrsor(txnImgQry);
            if (cursor != null && cursor.getCount() > 0) {
                dbHandler.ExecuteQuery("delete from TBTMPSGP");
                cursor.moveToFirst();
                do {
                    TBTMPSGP tbtmpsgp = new TBTMPSGP();
                    tbtmpsgp.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    tbtmpsgp.setENTRYNO(cursor.getString(cursor.getColumnIndex("ENTRYNO")));
                    tbtmpsgp.setREF_ENTRYNO(cursor.getString(cursor.getColumnIndex("REF_ENTRYNO")));
                    tbtmpsgp.setSCREENID(cursor.getString(cursor.getColumnIndex("SCREENID")));
                    tbtmpsgp.setACTCODE(cursor.getString(cursor.getColumnIndex("ACTCODE")));
                    tbtmpsgp.setIMAGE_NAME(cursor.getString(cursor.getColumnIndex("IMAGE_NAME")));
                    tbtmpsgp.setIMG_TYPE(cursor.getString(cursor.getColumnIndex("IMG_TYPE")));
                    tbtmpsgp.setIMG_URL(cursor.getString(cursor.getColumnIndex("IMG_URL")));
                    // The TYPE_OF_IMAGE column feeds the TYPE field.
                    tbtmpsgp.setTYPE(cursor.getString(cursor.getColumnIndex("TYPE_OF_IMAGE")));
                    tbtmpsgp.setDESCRIPTION(cursor.getString(cursor.getColumnIndex("DESCRIPTION")));
                    tbtmpsgp.setTITLE(cursor.getString(cursor.getColumnIndex("TITLE")));
                    tbtmpsgp.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                    tbtmpsgp.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                    tbtmpsgp.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                    tbtmpsgp.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                    tbtmpsgp.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
                    tbtmpsgp.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    tbtmpsgp.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    tbtmpsgp.setDATASIZE(cursor.getString(cursor.getColumnIndex("DATASIZE")));
                    dbHandler.insertTBTMPSGP(tbtmpsgp);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    private void statusCheck() {
        if (!hasGPSDevice(TOTActivity.this)) {
            Toast.makeText(TOTActivity.this,
                    Utility.getMultiliguialText(TOTActivity.this, "Gps not Supported"),
                    Toast.LENGTH_SHORT).show();
        }
        final LocationManager manager = (LocationManager) TOTActivity.this.getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && hasGPSDevice(TOTActivity.this)) {
            // Clearing the client makes enableLoc build a new one, because it only acts when
            // mGoogleApiClient is null.
            mGoogleApiClient = null;
            enableLoc();
        }
        // Fine location is requested on every call, whatever the GPS state, with request code 99.
        ActivityCompat.requestPermissions(TOTActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
    }


    private void enableLoc() {
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(TOTActivity.this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(Bundle bundle) {
                        }

                        @Override
                        public void onConnectionSuspended(int i) {
                            // Reconnects after a suspension so the settings check can still
                            // complete.
                            mGoogleApiClient.connect();
                        }
                    })
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(ConnectionResult connectionResult) {
                            Log.d("Location error", "Location error " + connectionResult.getErrorCode());
                        }
                    }).build();
            mGoogleApiClient.connect();

            locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // 30 * 100 = 3000 ms, which is a 3-second interval.
            locationRequest.setInterval(30 * 100);
            locationRequest.setFastestInterval(30 * 100);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            builder.setAlwaysShow(true);
            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            break;

                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                // This opens the system prompt to turn location on. The outcome
                                // comes back through onActivityResult with request code 199, and a
                                // send failure is ignored.
                                status.startResolutionForResult(TOTActivity.this, 199);
                            } catch (IntentSender.SendIntentException e) {
                            }
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            break;
                    }
                }
            });
        }
    }


    private boolean hasGPSDevice(TOTActivity context) {
        final LocationManager mgr = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // No location manager, or no provider list, means the device is treated as having no GPS.
        if (mgr == null) {
            return false;
        }
        final List<String> providers = mgr.getAllProviders();
        if (providers == null) {
            return false;
        }
        return providers.contains(LocationManager.GPS_PROVIDER);
    }

    private boolean checkIfGPSEnabled() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        try {
            // A provider query that throws counts as GPS disabled. Only the GPS state decides the
            // result.
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }

        try {
            lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }

        if (gps_enabled)
            return true;
        else
            return false;
    }



    private void checkNetandGPSAndSaveData(String flag, int onDrawerItemSelectedPosition) {
        // A missing, empty or "-1" saved coordinate means the visit has no location yet. Network
        // and GPS must then be available before saving. Otherwise the save path runs without those
        // checks.
        if (fragmentVisitDetails.savedLat == null || fragmentVisitDetails.savedLng == null || fragmentVisitDetails.savedLat.equals("-1") || fragmentVisitDetails.savedLat.equals("") || fragmentVisitDetails.savedLng.equals("-1") || fragmentVisitDetails.savedLng.equals("")) {
            if (!Connectivity.isConnected(TOTActivity.this)) {
                Utility.showSweetAlert(TOTActivity.this, Utility.getMultiliguialText(TOTActivity.this,
                        "Please check your internet connection and retry."), SweetAlertDialog.WARNING_TYPE);
            } else if (!checkIfGPSEnabled()) {
                statusCheck();
            } else {
                // Set before saving so repeated taps in this branch do not start a second save.
                if (!saveInProgress) {
                    saveInProgress = true;
                    // In sequential mode the first report for the plan date saves directly. Later
                    // reports need confirmation unless it was already given in this activity.
                    if (isSequncetial) {
                        if (dbHandler.isFirstTimeReporting(mPlanDate)) {
                            saveAllData(flag, onDrawerItemSelectedPosition);
                        } else {
                            if (!isFirsttimeReporting) {
                                showAlertForReporting(flag, onDrawerItemSelectedPosition);
                            } else {
                                saveAllData(flag, onDrawerItemSelectedPosition);
                            }
                        }
                    } else {
                        saveAllData(flag, onDrawerItemSelectedPosition);
                    }
                }
            }
        } else {

            if (!saveInProgress) {
                if (!saveInProgress) {
                    if (isSequncetial) {
                        if (dbHandler.isFirstTimeReporting(mPlanDate)) {
                            saveAllData(flag, onDrawerItemSelectedPosition);
                        } else {
                            if (!isFirsttimeReporting) {
                                showAlertForReporting(flag, onDrawerItemSelectedPosition);
                            } else {
                                saveAllData(flag, onDrawerItemSelectedPosition);
                            }
                        }
                    } else {
                        saveAllData(flag, onDrawerItemSelectedPosition);
                    }
                }
            }
        }
    }


    @Override
    public void onConnected(Bundle bundle) {
        mLocationRequest = new LocationRequest();
        // Intervals are in milliseconds, so 10 asks for updates as fast as the provider gives
        // them. Smallest displacement is 100 metres.
        mLocationRequest.setInterval(10);
        mLocationRequest.setFastestInterval(10);
        mLocationRequest.setSmallestDisplacement(100);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            LocationServices.FusedLocationApi.requestLocationUpdates(Utility.buildGoogleApiClient(TOTActivity.this), mLocationRequest, this);

        // Give up waiting for a location fix after 30 seconds
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // progressDialog is dereferenced without a null check, so it must have been
                // assigned before this timer runs out.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please check your Internet Connection and retry"), SweetAlertDialog.ERROR_TYPE);
                    countDownTimer.cancel();
                    // On timeout the shared client is dropped, so a fix arriving afterwards does
                    // not try to disconnect it again.
                    Utility.mGoogleApiClient.disconnect();
                    Utility.mGoogleApiClient = null;
                }
            }
        }.start();

    }


    @Override
    public void onLocationChanged(Location location) {
        // Updates were requested on the shared client in Utility, so disconnecting and clearing it
        // here stops further updates. It also stops the timeout handler from touching it again.
        if (Utility.mGoogleApiClient != null) {
            Utility.mGoogleApiClient.disconnect();
            Utility.mGoogleApiClient = null;
        }

        // Only the first location callback goes on to save. The flag is set before any check, so a
        // fix that is later refused by the radius check is not retried by later updates, and
        // nothing in this class clears the flag.
        if (isLocationReceived) {
            return;
        }
        isLocationReceived = true;

        if (location != null) {

            saveLattitude = location.getLatitude() + "";
            saveLongitude = location.getLongitude() + "";
            progressDialog.dismiss();
            // Party codes containing "-" never go through the party lookup or the radius check.
            if (!pCode.contains("-")) {
                String partyCode = pCode;
                ArrayList<HashMap<String, String>> array = dbHandler.getQueryResultInArrayList("select * from " + (dbHandler.isRep() ? "TBPARTY" : "TBPARTYMGR") + " WHERE TAG = '1' and COL0 = '" + partyCode + "'");
                // A party with no TAG '1' row in the party table is saved without any distance
                // check.
                if (!array.isEmpty()) {
                    boolean isSetUpFlag = dbHandler.getSetUpFlagFromDB("500042");
                    // Reporting is only allowed within the configured radius of the party's stored location
                    if (ReportingRadiusFromSetup > 0 && !pType.equalsIgnoreCase("T")) {
                        float[] results = new float[1];
                        // Rows whose stored coordinates are '0' or empty are excluded, so
                        // parseDouble below only sees real values.
                        String qry = "select * from " + (dbHandler.isRep() ? "TBPARTY" : "TBPARTYMGR") + " WHERE COL0 = '" + pCode + "' and latitude_new NOT IN ('0', '') and longitude_new NOT IN ('0', '')";
                        ArrayList<HashMap<String, String>> partyDetails = dbHandler.getQueryResultInArrayList(qry);
                        if (!partyDetails.isEmpty()) {
                            // distanceBetween writes the distance in metres into results[0], and
                            // it is compared with the configured radius. For example, with a
                            // radius of 200 and a fix 350 m from the stored point, the warning is
                            // shown and nothing is saved.
                            Location.distanceBetween(location.getLatitude(), location.getLongitude(), Double.parseDouble("" + partyDetails.get(0).get("LATITUDE_NEW")), Double.parseDouble("" + partyDetails.get(0).get("LONGITUDE_NEW")), results);
                            if (results[0] > ReportingRadiusFromSetup) {
                                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText(Utility.getMultiliguialText(context, "Please make sure you are nearby customer's location"))
                                        .setConfirmText(Utility.getMultiliguialText(context, "Ok"))
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismiss();
                                            }
                                        }).show();
                                return;
                            }else {
                                saveAllData(saveFlag, currentfragmentposition);
                            }
                        }else if(isSetUpFlag) {
                            Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please make sure you are nearby customer's location"), SweetAlertDialog.ERROR_TYPE);
                        }else {
                            saveAllData(saveFlag, currentfragmentposition);
                        }

                    } else {
                        saveAllData(saveFlag, currentfragmentposition);
                    }
                } else {
                    saveAllData(saveFlag, currentfragmentposition);
                }
            } else {
                saveAllData(saveFlag, currentfragmentposition);
            }

        }
    }


    private void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
        mGoogleApiClient.connect();
    }

    private void showAlertForReporting(final String flag, final int onDrawerItemSelectedPosition) {
        // When BU flag 6534 is on, no dialog is shown and the report counts as confirmed.
        if (!dbHandler.getBUSetupFlag("6534")) {
            // The dialog title is the text returned by checkForPreviousDraftCount.
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText(dbHandler.checkForPreviousDraftCount())
                    .setCancelText(Utility.getMultiliguialText(this, "Cancel"))
                    .setConfirmText(Utility.getMultiliguialText(this, "Ok"))
                    .showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();

                        }
                    }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                            // Remembering the confirmation lets later saves skip the dialog.
                            isFirsttimeReporting = true;
                            saveAllData(flag, onDrawerItemSelectedPosition);
                        }
                    }).show();

        } else {
            isFirsttimeReporting = true;
            saveAllData(flag, onDrawerItemSelectedPosition);
        }
    }


    /**
     * Both fine and coarse location permission must be granted.
     */
    private boolean weHavePermissionToLocation() {
        return (ContextCompat.checkSelfPermission(TOTActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                TOTActivity.this,
                Manifest.permission.ACCESS_COARSE_LOCATION
        )
                == PackageManager.PERMISSION_GRANTED);
    }



    private void requestLocationFirst() {
        boolean result1 = ActivityCompat.shouldShowRequestPermissionRationale(TOTActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        boolean result2 = ActivityCompat.shouldShowRequestPermissionRationale(TOTActivity.this,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        if (result1 && result2) {
            requestForResultLocatonPermision();
        }else {
            requestForResultLocatonPermision();
        }

    }


    /**
     * Asks for fine and coarse location together with request code 333.
     */
    private void requestForResultLocatonPermision() {
        ActivityCompat.requestPermissions(TOTActivity.this, new String[]{
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION},
                333);
    }

}
