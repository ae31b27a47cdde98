package inc.gb.cp20.repmobile2_3.mb_tot_data;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.LocalModel;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.R;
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
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepFeedback;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepInputs;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepOrders;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepSampling;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.ActivityClickInterface;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.OnManualDetailing;
import inc.gb.cp20.repmobile2_3.reportingmodule.adapters.CampaignListAdapter;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.viewpager_demo.MyFragmentViewpagerAdapter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Activity hosting the TOT reporting pages in a ViewPager. It owns the bottom-sheet
 * Save/Submit/Delete/Cancel menu and passes manually detailed brands to each page fragment.
 */
public class TOTActivity extends AppCompatActivity implements DateTimeUpdateListener, ShowPopUpCallbackNew,
        RecyclerViewClickListener, CampaignListAdapter.GetPhotoDialogObj, PhotoSignatureCountInterface,
        ActivityClickInterface, View.OnClickListener, OnManualDetailing, checkCompititorDistributedQty, checkEnteredQtyLessThanDistributedQty
        , GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * While this is true, Save and Submit taps from the menu sheet are ignored without any
     * message.
     */
    boolean saveInProgress = false;
    int currentfragmentposition;

    /**
     * Set to "1" for save or "2" for submit just before a location request is started from the
     * menu sheet.
     */
    String saveFlag;


    private String pCode = "";
    private String mPlanDate = "";
    /**
     * isSequncetial decides whether the location check runs on every save or only on the first
     * reporting for mPlanDate.
     */
    boolean isFirsttimeReporting = false, isSequncetial = false, isFromMapReport = false, isSaveBtnHidden = false, isReportingSubmitButtonVisibility = false;
    Context context = TOTActivity.this;
    private DatabaseOpenHelper dbHandler;
    SweetAlertDialog progressDialog = null;
    TextView btnSave, btnSubmit;
    /**
     * Reset to false each time a new location request is started from the menu.
     */
    private boolean isLocationReceived = false;

    /**
     * Builds and shows the bottom action sheet. Save and Submit follow the same gate: an existing
     * location, the location parameter, then connectivity, before saveAllData runs.
     */
    private void showMenuSheet(final MenuSheetView.MenuType menuType) {
        MenuSheetView menuSheetView =
                new MenuSheetView(this, menuType, "", new MenuSheetView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The sheet is closed before any action runs, whichever item was tapped.
                        if (bottomSheetLayout.isSheetShowing()) {
                            bottomSheetLayout.dismissSheet();
                        }
                        switch (item.getItemId()) {
                            case R.id.btn_save:
                                if (!saveInProgress) {
                                    if (isSequncetial) {
                                        // In sequential mode the location gate applies only when
                                        // this plan date has not been reported before. Later
                                        // reports go through showAlertForReporting, unless
                                        // isFirsttimeReporting is already set.
                                        if (dbHandler.isFirstTimeReporting(mPlanDate)) {
                                            ArrayList<HashMap<String, String>> list = new ArrayList<>();
                                            // A null parameter list leaves the list empty, which
                                            // is handled like a location flag that is off: the
                                            // data is saved directly.
                                            if (Utility.getLocationFlagForReporting(context) != null) {
                                                list = Utility.getLocationFlagForReporting(context);
                                            }
                                            // With a location already held, no new fix is
                                            // requested and the save runs at once.
                                            if (!latLngPresent) {

                                                if (list.size() > 0) {
                                                    // matches() needs the whole value to equal "1"; any
                                                    // other value skips the location request.
                                                    if (list.get(0).get("PRMVALUE").matches("1")) {

                                                        // A location is only requested while online.
                                                        // Offline, an alert is shown and nothing is saved on
                                                        // this tap.
                                                        if (Connectivity.isConnected(context)) {
                                                            saveFlag = "1";
                                                            isLocationReceived = false;
                                                            // No save runs on this path. progressDialog is shown
                                                            // while the location request is pending.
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
                                            } else {
                                                saveAllData("1", currentfragmentposition);
                                            }
                                        } else {
                                            if (!isFirsttimeReporting) {
                                                showAlertForReporting("1", currentfragmentposition);
                                            } else {
                                                saveAllData("1", currentfragmentposition);
                                            }
                                        }
                                    } else {
                                        // Outside sequential mode the location gate applies to
                                        // every save, not only the first.
                                        ArrayList<HashMap<String, String>> list = new ArrayList<>();
                                        if (Utility.getLocationFlagForReporting(context) != null) {
                                            list = Utility.getLocationFlagForReporting(context);
                                        }
                                        if (!latLngPresent) {

                                            if (list.size() > 0) {
                                                if (list.get(0).get("PRMVALUE").matches("1")) {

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
                                        } else {
                                            saveAllData("1", currentfragmentposition);
                                        }
                                    }
                                }

                                break;
                            case R.id.btn_submit:

                                // When the ROrange flag is set, Submit needs a connection before
                                // any other check. Without the flag, an offline submit still goes
                                // ahead unless the location gate asks for a fix.
                                if (!(Utility.isROrangeFlag(context)) || (Utility.isROrangeFlag(context) && Connectivity.isConnected(context))) {
                                    if (!saveInProgress) {
                                        if (isSequncetial) {
                                            if (dbHandler.isFirstTimeReporting(mPlanDate)) {
                                                ArrayList<HashMap<String, String>> list = new ArrayList<>();
                                                if (Utility.getLocationFlagForReporting(context) != null) {
                                                    list = Utility.getLocationFlagForReporting(context);
                                                }
                                                if (!latLngPresent) {

                                                    if (list.size() > 0) {
                                                        if (list.get(0).get("PRMVALUE").matches("1")) {

                                                            if (Connectivity.isConnected(context)) {
                                                                // "2" marks a submit. Apart from this flag, the path
                                                                // matches Save.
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
                                                } else {
                                                    saveAllData("2", currentfragmentposition);
                                                }
                                            } else {
                                                if (!isFirsttimeReporting) {
                                                    showAlertForReporting("2", currentfragmentposition);
                                                } else {
                                                    saveAllData("2", currentfragmentposition);
                                                }

                                            }
                                        } else {
                                            ArrayList<HashMap<String, String>> list = new ArrayList<>();
                                            if (Utility.getLocationFlagForReporting(context) != null) {
                                                list = Utility.getLocationFlagForReporting(context);
                                            }
                                            if (!latLngPresent) {

                                                if (list.size() > 0) {
                                                    if (list.get(0).get("PRMVALUE").matches("1")) {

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
                                            } else {
                                                saveAllData("2", currentfragmentposition);
                                            }
                                        }
                                    }

                                } else {
                                    Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please check your internet connection and retry."), 1);
                                }

                                break;
                            case R.id.btn_delete:
                                // Delete only asks for confirmation here; nothing is removed on
                                // this tap.
                                showAlertForDelete(false, Utility.getMultiliguialText(TOTActivity.this, context.getResources().getString(R.string.msg_delete_confirmation)));
                                break;
                            case R.id.btn_cancel:
                                showAlertForExit();
                                break;
                        }
                        // Returning true marks the click as handled for every item, including ids
                        // not listed above.
                        return true;
                    }
                });
        // isSaveBtnHidden takes precedence over isAutoPopulate when choosing the menu resource.
        if (isSaveBtnHidden) {
            menuSheetView.inflateMenu(R.menu.bottom_sheet_without_save);
        } else {
            if (isAutoPopulate) {
                menuSheetView.inflateMenu(R.menu.bottom_sheet_tot_saved);
            } else {
                menuSheetView.inflateMenu(R.menu.bottom_sheet_tot);
            }
        }
        Menu menu = menuSheetView.getMenu();
        // Titles are set only for items that exist and are visible in the inflated menu, because
        // findItem returns null for absent ids.
        if (menu.findItem(R.id.btn_cancel) != null && menu.findItem(R.id.btn_cancel).isVisible()) {
            menu.findItem(R.id.btn_cancel).setTitle(Utility.getMultiliguialText(this, "CANCEL"));
        }
        if (menu.findItem(R.id.btn_save) != null && menu.findItem(R.id.btn_save).isVisible()) {
            menu.findItem(R.id.btn_save).setTitle(Utility.getMultiliguialText(this, "SAVE"));
        }

        // When this flag is true the Submit title is not relabelled. The same flag swaps Submit
        // for Save on the last page in setPrevNextBtnVisibility.
        if (!isReportingSubmitButtonVisibility) {
            if (menu.findItem(R.id.btn_submit) != null && menu.findItem(R.id.btn_submit).isVisible()) {
                menu.findItem(R.id.btn_submit).setTitle(Utility.getMultiliguialText(this, "SUBMIT"));
            }
        }


        if (menu.findItem(R.id.btn_delete) != null && menu.findItem(R.id.btn_delete).isVisible()) {
            menu.findItem(R.id.btn_delete).setTitle(Utility.getMultiliguialText(this, "DELETE"));
        }
        bottomSheetLayout.showWithSheetView(menuSheetView);
    }

    private ViewPager viewPager;
    private FragmentBrandPositioning fragmentBrandPositioning;
    private FragmentRepInputs fragmentInputs;
    private FragmentRepOrders fragmentOrders;
    private FragmentRepSampling fragmentSampling;
    private FragmentRepFeedback fragmentFeedback;
    private MyFragmentViewpagerAdapter viewPagerAdapter;
    ImageView tv_arrow_right, tv_arrow_left;
    private BottomSheetLayout bottomSheetLayout;
    private boolean isAutoPopulate;
    boolean latLngPresent = false;
    private FragmentRCPA fragmentRepRCPA;


    /**
     * Save and Submit stay hidden except on the last page. The arrows hide at the ends of the
     * pager.
     */
    private void setPrevNextBtnVisibility() {
        btnSubmit.setVisibility(View.GONE);
        btnSave.setVisibility(View.GONE);
        // The first-page checks come before the last-page check. With a single page (index 0 of
        // count 1), both arrows and both buttons therefore stay hidden.
        if (viewPager.getCurrentItem() == 0 && viewPagerAdapter.getCount() == 1) {
            tv_arrow_left.setVisibility(View.GONE);
            tv_arrow_right.setVisibility(View.GONE);
        } else if (viewPager.getCurrentItem() == 0 && viewPagerAdapter.getCount() > 1) {
            tv_arrow_left.setVisibility(View.GONE);
            tv_arrow_right.setVisibility(View.VISIBLE);
        } else if (viewPager.getCurrentItem() == (viewPagerAdapter.getCount() - 1)) {
            tv_arrow_left.setVisibility(View.VISIBLE);
            tv_arrow_right.setVisibility(View.GONE);
            if (isReportingSubmitButtonVisibility) {
                btnSave.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.GONE);
            } else {
                btnSubmit.setVisibility(View.VISIBLE);
                btnSave.setVisibility(View.GONE);
            }
        } else {
            tv_arrow_left.setVisibility(View.VISIBLE);
            tv_arrow_right.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Adds a manually detailed brand to every page that has been built. Most pages take it through
     * pendingBrandList, refresh, then clear it, so the list only holds the brand during the
     * refresh. Pages whose adapter is still null are skipped.
     */
    @Override
    public void onManualDetailed(TBBRAND tbbrand) {
        if (fragmentInputs != null && fragmentInputs.inputsAdapter != null) {
            fragmentInputs.pendingBrandList.add(tbbrand);
            fragmentInputs.inputsAdapter.refreshList(true);
            fragmentInputs.pendingBrandList.clear();
        }

        // The orders list is only appended here, with no refresh and no clear, so brands build up
        // until the orders page uses them.
        if (fragmentOrders != null && fragmentOrders.ordersAdapter != null) {
            fragmentOrders.pendingBrandList.add(tbbrand);
        }
        if (fragmentSampling != null && fragmentSampling.samplesAdapter != null) {
            fragmentSampling.pendingBrandList.add(tbbrand);
            fragmentSampling.samplesAdapter.refreshList(true);
            fragmentSampling.pendingBrandList.clear();
        }
        if (fragmentFeedback != null && fragmentFeedback.feedbackAdapter != null) {
            fragmentFeedback.pendingBrandList.add(tbbrand);
            fragmentFeedback.feedbackAdapter.refreshList(tbbrand);
            fragmentFeedback.refreshAddFeedbacklist(tbbrand);
            // The brand was just added, so the size is at least one here.
            if (fragmentFeedback.pendingBrandList.size() > 0) {
                fragmentFeedback.pendingBrandList.clear();
                fragmentFeedback.feedbackAdapter.notifyDataSetChanged();
                fragmentFeedback.setOverallRatingVisibility();
            }
        }

        // Only the fragment is null-checked here, not an adapter, and its pending list is not
        // cleared.
        if (fragmentRepRCPA != null) {
            fragmentRepRCPA.pendingBrandList.add(tbbrand);
            fragmentRepRCPA.refreshList(tbbrand);
        }
        if (fragmentBrandPositioning != null) {
            if (fragmentBrandPositioning.brandPositioningDetailAdapter != null) {
                fragmentBrandPositioning.pendingBrandList.add(tbbrand);
                fragmentBrandPositioning.brandPositioningDetailAdapter.refreshList(true);
                fragmentBrandPositioning.pendingBrandList.clear();
            }
        }
    }

    /**
     * Empties the detailed-brand list held by LocalModel.getInstance, so it does not carry over
     * past this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalModel.getInstance(this).getDetailedBrands().clear();
    }

    /**
     * Success dialog that cannot be cancelled; only OK closes it. The title puts name between two
     * translated words, e.g. name "Saved" gives "Data Saved Successfully". On OK the activity
     * always finishes, and it submits first only when the ROrange flag is off.
     */
    public void saveDataDialog(String name) {
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, 2);
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setTitleText(Utility.getMultiliguialText(this, "Data") + " " + name + " " + Utility.getMultiliguialText(this, "Successfully"))
                .setConfirmText(Utility.getMultiliguialText(this, "Ok"))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        sweetAlertDialog.dismiss();
                        if (!Utility.isROrangeFlag(context)) {
                            submitReportingData();
                            finish();
                        } else {
                            finish();
                        }
                    }
                })
                .show();
    }

    /**
     * Sends the map-report broadcast when this screen came from the map, then shows progress and
     * requests a sync. The sync broadcast is sent whether or not the screen came from the map.
     */
    public void submitReportingData() {
        if (isFromMapReport) {
            // Selects the TBPlan rows for this report's plan date and pCode.
            String whereClause = "PLANDATE = '" + mPlanDate + "' AND PCODE = '" + pCode + "'";
            List<TBPLAN> planData;
            planData = new ArrayList<TBPLAN>();
            planData = dbHandler.getPlanData("*", DatabaseOpenHelper.TBPlan, whereClause, "", "", "SEARCH_TAG");
            Intent i = new Intent("ACTION_MAP_REPORTING");
            i.setAction("ACTION_MAP_REPORTING");
            if (planData.size() > 0) {
                // Only the first matching plan row goes into the broadcast.
                i.putExtra("tbplan", planData.get(0));
            } else {
                i.putExtra("tbplan", planData.get(0));
            }
            sendBroadcast(i);
        }
        // Shown only when it is not already on screen, so a dialog left up by a location request
        // is not shown twice.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        // The sync request carries no extra payload.
        Utility.sendUpdateListBroadCast("ACTION_SYNC_CALL", TOTActivity.this, null);
    }


}
