package inc.gb.cp20.repmobile2_3.mb_tot_data;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBJWUSER;
import inc.gb.cp20.repmobile2_3.RCPA_Data.interfaces.ShowPopUpCallbackNew;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoSignatureCountInterface;
import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;
import inc.gb.cp20.repmobile2_3.interfaces.RecyclerViewClickListener;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.FragmentRCPA;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.interfaces.checkCompititorDistributedQty;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.interfaces.checkEnteredQtyLessThanDistributedQty;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentBrandPositioning;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentDetailing;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepActionPoint;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepAssessment;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepCampaign;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepFeedback;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepInputs;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepJointWork;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepOrders;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepOtherActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepSampling;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepTacticalActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepVisitDetails;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.ActivityClickInterface;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.OnManualDetailing;
import inc.gb.cp20.repmobile2_3.reportingmodule.adapters.CampaignListAdapter;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Hosts the reporting fragments in a ViewPager, routes each activity result to a fragment by
 * request code, and makes save or submit wait for a location fix when the first location flag's
 * PRMVALUE is exactly "1".
 */
public class TOTActivity extends AppCompatActivity implements DateTimeUpdateListener, ShowPopUpCallbackNew, RecyclerViewClickListener, CampaignListAdapter.GetPhotoDialogObj, PhotoSignatureCountInterface, ActivityClickInterface, View.OnClickListener, OnManualDetailing, checkCompititorDistributedQty, checkEnteredQtyLessThanDistributedQty, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private ViewPager viewPager;

    private FragmentRepVisitDetails fragmentVisitDetails;
    private FragmentRepActionPoint fragmentRepActionPoint;
    private FragmentRepOrders fragmentOrders, fragmentSoftOrders;
    private FragmentRepInputs fragmentInputs;
    private FragmentRepFeedback fragmentFeedback;
    private FragmentRepCampaign fragmentRepCampaign;
    private FragmentRCPA fragmentRepRCPA;
    private FragmentRepTacticalActivity fragmentTacticalActivity;
    private FragmentRepOtherActivity fragmentOtherActivity;
    private FragmentRepSampling fragmentSampling;
    private FragmentDetailing fragmentDetailing;
    private FragmentRepJointWork fragmentRepJW;
    private FragmentRepAssessment fragmentRepAssessment;
    private FragmentBrandPositioning fragmentBrandPositioning;
    /**
     * Page index passed to saveAllData when saving or submitting.
     */
    int currentfragmentposition;
    boolean saveInProgress = false;

    String saveFlag;
    ArrayList<TBACTIVITY> addedActivities = new ArrayList<>();
    private String mPlanDate = "";
    private DatabaseOpenHelper dbHandler;
    boolean isFirsttimeReporting = false;
    boolean isSequncetial = false;
    long dotMenuClicked = 0;
    Context context = this;
    SweetAlertDialog progressDialog = null;
    /**
     * When true, save and submit skip the location fetch.
     */
    boolean latLngPresent = false;
    private boolean isLocationReceived = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the location-settings request
        if (requestCode == 199) {
            switch (resultCode) {
                case Activity.RESULT_OK: {

                    // The existing client is disconnected and cleared before a new one is built,
                    // so Utility.mGoogleApiClient never holds two clients at once.
                    if (Utility.mGoogleApiClient != null) {
                        Utility.mGoogleApiClient.disconnect();
                        Utility.mGoogleApiClient = null;
                    }
                    Utility.buildGoogleApiClient(context);
                    break;
                }
                case Activity.RESULT_CANCELED: {
                    // On refusal the client is discarded and not rebuilt; enableLocNew runs
                    // instead.
                    if (Utility.mGoogleApiClient != null) {
                        Utility.mGoogleApiClient.disconnect();
                        Utility.mGoogleApiClient = null;
                    }
                    Utility.enableLocNew(context);

                    break;
                }

            }
        }
        // Data is passed on without a null check, so these refreshList calls may receive null.
        if (requestCode == 1001 || requestCode == 1002) {
            fragmentRepActionPoint.refreshList(data);
        } else if (requestCode == 1003) {
            fragmentRepCampaign.refreshList(data);
        } else if (requestCode == 1007) {
            // For request 1007, "TBBRAND" holds a single HashMap. In the generic block below, the
            // same key is read as a list of maps.
            if (data != null && data.hasExtra("TBBRAND")) {
                HashMap<String, String> oldItem = (HashMap<String, String>) data.getSerializableExtra("TBBRAND");
                if (oldItem != null) {
                    fragmentRepRCPA.refreshAdapter(oldItem);
                }
            }
        } else if (requestCode == 125) {
            if (data != null) {
                fragmentRepAssessment.refreshlist(data.getSerializableExtra("assesmentlist"));
            }
        } else if (requestCode == 128) {
            if (data != null) {
                fragmentBrandPositioning.refreshlist(data.getSerializableExtra("brandPositioninglist"));
            }
        }
        else if (requestCode == 104) {
            if (data != null) {
                Bundle bundlee = data.getExtras();
                if (bundlee != null) {
                    // The joint-work result arrives as a TBJWUSER under "unlistedDO" in the extras
                    // bundle.
                    fragmentRepJW.doneBtnClicked((TBJWUSER) bundlee.getSerializable("unlistedDO"));
            }
        }}

        else {
        // Image screens return the count as a string extra, passed on as is and null when missing.
        if (requestCode == 700) {
            if (data != null) {
                String imgListCounr = data.getStringExtra("ImagelistCount");
                fragmentVisitDetails.updateImageCount(imgListCounr);
            }
        } else if (requestCode == 400) {
            if (data != null) {
                String imgListCounr = data.getStringExtra("ImagelistCount");
                String refEntryNo = data.getStringExtra("ImageEntryNo");
                fragmentRepCampaign.updateImageCount(imgListCounr, refEntryNo);
            }
        } else if (requestCode == 401) {
            if (data != null) {
                String imgListCounr = data.getStringExtra("ImagelistCount");
                fragmentRepRCPA.updateImageCount(imgListCounr);
            }
        } else if (requestCode == 800) {
            if (data != null) {
                String imgListCounr = data.getStringExtra("ImagelistCount");
                fragmentTacticalActivity.updateImageCount(imgListCounr);
            }
        } else if (requestCode == 405) {
            if (data != null) {
                String imgListCounr = data.getStringExtra("ImagelistCount");
                fragmentOrders.updateImageCount(imgListCounr);
            }
        } else if (requestCode == 600) {
            if (data != null) {
                String imgListCounr = data.getStringExtra("ImagelistCount");
                fragmentRepCampaign.updateImageCount(imgListCounr);
            }
        } else if (requestCode == 500) {
            if (data != null) {
                String imgListCounr = data.getStringExtra("ImagelistCount");
                fragmentOtherActivity.updateImageCount(imgListCounr);
            }
        } else {
            // Any request code not matched above reaches this block, including 199. It only
            // dispatches for 101, 145, 100, 105, 116, 106 and 111; other codes do nothing beyond
            // the optional alert.
            ArrayList<HashMap<String, String>> selectedList = null;
            ArrayList mTBSioList = null;
            ArrayList selectedSufficient=null;
            if (data != null) {
                // The "No Data Found" alert does not stop processing; any lists present are still
                // dispatched below.
                if (data.hasExtra("NO_DATA") && data.getBooleanExtra("NO_DATA", false)) {
                    Utility.showSweetAlert(this, "     No Data Found     ", 3);
                }
                if (data.hasExtra("SIO")) {
                    mTBSioList = (ArrayList) data.getSerializableExtra("SIO");
                }
                // Reads the same "SIO" extra as mTBSioList, but without the hasExtra check, so it
                // is null when the extra is absent. Request 145 depends on this value alone.
                selectedSufficient = (ArrayList) data.getSerializableExtra("SIO");
                if (data.hasExtra("TBBRAND")) {
                    selectedList = (ArrayList<HashMap<String, String>>) data.getSerializableExtra("TBBRAND");
                }
            }

            // Orders need both lists non-empty, and soft orders need only the SIO list non-empty.
            // The codes below only need both lists non-null and accept empty lists.
            if (requestCode == 101 && selectedList!=null && !selectedList.isEmpty()&&mTBSioList!=null&&!mTBSioList.isEmpty()) {
                fragmentOrders.doneBtnClicked(selectedList, mTBSioList);
            }
            if (requestCode == 145 && selectedSufficient!=null && !selectedSufficient.isEmpty()) {
                fragmentSoftOrders.offlineDoneBtnClicked(selectedSufficient);
            }
            if(mTBSioList!=null && selectedList!=null) {
                if (requestCode == 100) {
                    fragmentSampling.doneBtnClicked(selectedList, mTBSioList);
                } else if (requestCode == 105) {
                    fragmentInputs.doneBtnClicked(selectedList, mTBSioList);
                } else if (requestCode == 116) {
                    fragmentRepCampaign.doneBtnClicked(selectedList, mTBSioList);
                } else if (requestCode == 106) {
                    // The detailing brand list must reach the feedback fragment before
                    // doneBtnClicked. This is skipped when no detailing fragment exists.
                    if (!(fragmentDetailing == null))
                        fragmentFeedback.setAllDetailingBrandsList(fragmentDetailing.allBrandsList);
                    fragmentFeedback.doneBtnClicked(selectedList, mTBSioList);
                } else if (requestCode == 111) {
                    fragmentRepRCPA.doneBtnClicked(selectedList, mTBSioList);
                }
            }
        }
    }
    }

    /**
     * Sorts addedActivities in place as a side effect, then returns the index just after the first
     * entry with an equal sequence. If no entry matches, it returns the sequence itself, which can
     * exceed the list size. For example, with sorted sequences [2, 5, 7], sequence 5 gives 2 and
     * sequence 4 gives 4.
     */
    private int getPositionToAdd(int sequence) {
        Collections.sort(addedActivities, TBACTIVITY.sort);
        int position = sequence;
        for (int i = 0; i < addedActivities.size(); i++) {
            if (sequence == addedActivities.get(i).getSequence()) {
                position = i + 1;
                break;
            }

        }
        return position;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.reportingBtnSave:
                // Taps are ignored while a save is running. Save passes "1" to saveAllData and
                // submit passes "2".
                if (!saveInProgress) {
                    if (isSequncetial) {
                        // In sequential mode, only the first report for mPlanDate goes through the
                        // location check. Later reports either show the reporting alert or save
                        // directly, depending on isFirsttimeReporting.
                        if (dbHandler.isFirstTimeReporting(mPlanDate)) {
                            ArrayList<HashMap<String, String>> flagList = new ArrayList<>();
                            // A null flag list leaves flagList empty, and an empty list means
                            // saving without fetching location.
                            if (Utility.getLocationFlagForReporting(context) != null)
                                flagList = Utility.getLocationFlagForReporting(context);
                            // When a location is already present, no fetch is made and the save
                            // runs at once.
                            if (!latLngPresent) {
                                if (flagList.size() > 0) {
                                    // matches() needs the whole value to be exactly "1"; any other
                                    // value saves without location.
                                    if (flagList.get(0).get("PRMVALUE").matches("1")) {
                                        // Fetching location needs a connection. Offline, nothing
                                        // is saved and only an alert is shown.
                                        if (Connectivity.isConnected(context)) {
                                            // saveFlag records which button started the location
                                            // request. isLocationReceived is reset before each new
                                            // request.
                                            saveFlag = "1";
                                            isLocationReceived = false;
                                            Utility.getLocationForReporting(context);
                                            // progressDialog starts as null and must be created
                                            // before this point.
                                            progressDialog.show();
                                        } else {
                                            Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please check your internet connection and retry."), 1);
                                        }

                                    } else {
                                        saveAllData("1", currentfragmentposition);
                                    }
                                } else {
                                    saveAllData("1", currentfragmentposition);
                                }
                            } else
                                saveAllData("1", currentfragmentposition);

                        } else {
                            if (!isFirsttimeReporting)
                                showAlertForReporting("1", currentfragmentposition);
                            else
                                saveAllData("1", currentfragmentposition);
                        }
                    } else {
                        // The non-sequential path runs the same location check for every report,
                        // not only the first.
                        ArrayList<HashMap<String, String>> flagList = new ArrayList<>();
                        if (Utility.getLocationFlagForReporting(context) != null)
                            flagList = Utility.getLocationFlagForReporting(context);
                        if (!latLngPresent) {
                            if (flagList.size() > 0) {
                                if (flagList.get(0).get("PRMVALUE").matches("1")) {
                                    if (Connectivity.isConnected(context)) {
                                        saveFlag = "1";
                                        isLocationReceived = false;
                                        Utility.getLocationForReporting(context);
                                        progressDialog.show();

                                    } else {
                                        Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please check your internet connection and retry."), 1);
                                    }

                                } else {
                                    saveAllData("1", currentfragmentposition);
                                }
                            } else {
                                saveAllData("1", currentfragmentposition);
                            }
                        } else
                            saveAllData("1", currentfragmentposition);
                    }
                }
                break;

            case R.id.tv_arrow_right:
                // ViewPager clamps the index, so tapping past the last page stays on it. Button
                // visibility is recomputed after each move.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                setPrevNextBtnVisibility();
                break;

            case R.id.tv_arrow_left:
                // Same clamping at the first page.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                setPrevNextBtnVisibility();
                break;

            case R.id.btn_submit:
                if (!saveInProgress) {
                    if (isSequncetial) {
                        if (dbHandler.isFirstTimeReporting(mPlanDate)) {
                            ArrayList<HashMap<String, String>> flagList = new ArrayList<>();
                            if (Utility.getLocationFlagForReporting(context) != null)
                                flagList = Utility.getLocationFlagForReporting(context);
                            if (!latLngPresent) {
                                if (flagList.size() > 0) {
                                    if (flagList.get(0).get("PRMVALUE").matches("1")) {
                                        if (Connectivity.isConnected(context)) {
                                            // Same location flow as save, with "2" recorded for
                                            // submit.
                                            saveFlag = "2";
                                            isLocationReceived = false;
                                            Utility.getLocationForReporting(context);
                                            progressDialog.show();
                                        } else {
                                            Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please check your internet connection and retry."), 1);
                                        }

                                    } else {
                                        saveAllData("2", currentfragmentposition);
                                    }
                                } else {
                                    saveAllData("2", currentfragmentposition);
                                }
                            } else
                                saveAllData("2", currentfragmentposition);

                        } else {
                            if (!isFirsttimeReporting)
                                showAlertForReporting("2", currentfragmentposition);
                            else
                                saveAllData("2", currentfragmentposition);
                        }
                    } else {
                        // Same check as the save button's non-sequential path, with "2".
                        ArrayList<HashMap<String, String>> flagList = new ArrayList<>();
                        if (Utility.getLocationFlagForReporting(context) != null)
                            flagList = Utility.getLocationFlagForReporting(context);
                        if (!latLngPresent) {
                            if (flagList.size() > 0) {
                                if (flagList.get(0).get("PRMVALUE").matches("1")) {
                                    if (Connectivity.isConnected(context)) {
                                        saveFlag = "2";
                                        isLocationReceived = false;
                                        Utility.getLocationForReporting(context);
                                        progressDialog.show();
                                    } else {
                                        Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please check your internet connection and retry."), 1);
                                    }

                                } else {
                                    saveAllData("2", currentfragmentposition);
                                }
                            } else {
                                saveAllData("2", currentfragmentposition);
                            }
                        } else
                            saveAllData("2", currentfragmentposition);
                    }
                }
                break;

            case R.id.tv_icon_menu:
                // Ignore repeated taps within two seconds
                if (System.currentTimeMillis() - dotMenuClicked < 2000) {
                    return;
                }
                // The timestamp is only updated on accepted taps. Because it starts at 0, the
                // first tap always opens the menu.
                dotMenuClicked = System.currentTimeMillis();
                showMenuSheet(MenuSheetView.MenuType.LIST);
                break;
        }
    }

}
