package inc.gb.cp20.repmobile2_3.mb_tot_data;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.RCPA_Data.interfaces.ShowPopUpCallbackNew;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoSignatureCountInterface;
import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;
import inc.gb.cp20.repmobile2_3.interfaces.RecyclerViewClickListener;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.FragmentRCPA;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.interfaces.checkCompititorDistributedQty;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.interfaces.checkEnteredQtyLessThanDistributedQty;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentBrandPositioning;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentCustomer;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentDetailing;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentMerchandising;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepActionPoint;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepAssessment;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepCampaign;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepFeedback;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepInputs;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepJointWork;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepObservation;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepOrders;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepOtherActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepSampling;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepTacticalActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepVisitDetails;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentStockOrder;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentSurvey;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.ActivityClickInterface;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.OnManualDetailing;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.ClassBundleData;
import inc.gb.cp20.repmobile2_3.reportingmodule.adapters.CampaignListAdapter;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.viewpager_demo.MyFragmentViewpagerAdapter;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hosts one ViewPager tab per activity code in activityList, and confirms quantity changes and
 * exit through SweetAlertDialog prompts.
 */
public class TOTActivity extends AppCompatActivity implements DateTimeUpdateListener, ShowPopUpCallbackNew,
        RecyclerViewClickListener, CampaignListAdapter.GetPhotoDialogObj, PhotoSignatureCountInterface, ActivityClickInterface, View.OnClickListener,
        OnManualDetailing, checkCompititorDistributedQty, checkEnteredQtyLessThanDistributedQty, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Static, so every instance shares it; the RCPA update queries in this class filter on it.
     */
    public static String transactionID;
    private ViewPager viewPager;
    private SmartTabLayout tabLayout;
    private String mCustomerName;
    private DatabaseOpenHelper dbHandler;
    private boolean isAutoPopulate;

    private FragmentRepVisitDetails fragmentVisitDetails;
    private FragmentRepSampling fragmentSampling;
    private FragmentRepOrders fragmentOrders;
    private FragmentRCPA fragmentRepRCPA;
    private FragmentRepInputs fragmentInputs;
    private FragmentDetailing fragmentDetailing;
    private FragmentRepFeedback fragmentFeedback;
    private FragmentRepActionPoint fragmentRepActionPoint;
    private FragmentRepJointWork fragmentRepJW;
    private FragmentStockOrder fragmentStockOrder;
    private FragmentRepOrders fragmentSoftOrders;
    private FragmentSurvey fragmentSurvey;
    private FragmentMerchandising fragmentMerchandising;
    private FragmentRepOtherActivity fragmentOtherActivity;
    private FragmentRepCampaign fragmentRepCampaign;
    private FragmentRepAssessment fragmentRepAssessment;
    private FragmentRepObservation fragmentRepObservation;
    private FragmentBrandPositioning fragmentBrandPositioning;
    private FragmentRepTacticalActivity fragmentTacticalActivity;
    private FragmentRepTaskDetails fragmentRepTaskDetails;
    private FragmentCustomer fragmentCustomer;


    private MyFragmentViewpagerAdapter viewPagerAdapter;


    ArrayList<TBACTIVITY> addedActivities = new ArrayList<TBACTIVITY>();


    private String pCode = "", pType = "", moduleID = "";
    private String specialityCode = "";
    private int maxAllowedDigit;
    private ArrayList<TBACTIVITY> activityList = new ArrayList<TBACTIVITY>();
    private ArrayList<TBACTIVITY> updatedActivityList = new ArrayList<TBACTIVITY>();
    private String ulUpFlag = "";

    ClassBundleData objBundleData;


    /**
     * Warns when a competitor quantity drops below what was already distributed. "No" rolls back,
     * "Yes" clears the stored quantity for this brand and competitor.
     */
    private void showAlert(final HashMap<String, Object> rcpaCompetitorModel, final TextView countTxt) {

        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(TOTActivity.this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog
                .setTitleText(Utility.getMultiliguialText(TOTActivity.this,"Entered quantity is less than distributed quantity.Do you want to proceed and clear recent distribution ?"))
                .setCancelText(Utility.getMultiliguialText(TOTActivity.this,"No"))
                .setConfirmText(Utility.getMultiliguialText(TOTActivity.this,"Yes"))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                        // "No" puts Qty back into TempQty and the field, so the value that was
                        // typed is dropped.
                        rcpaCompetitorModel.put("TempQty", rcpaCompetitorModel.get("Qty").toString());
                        countTxt.setText(rcpaCompetitorModel.get("Qty").toString());
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                        // Remove See doc quantity; quotes in the values are escaped for SQL
                        String sScreenQuery = "UPDATE TBTMPRCPADTL SET QUANTITY = '' " +
                                "WHERE TXNID ='" + String.valueOf(TOTActivity.transactionID).replace("'", "''") + "' " + "AND BRANDCODE ='" + String.valueOf(rcpaCompetitorModel.get("BrandCode")).replace("'", "''") +
                                "' AND COMP_CODE ='" + String.valueOf(rcpaCompetitorModel.get("CompetitorBrandCode")).replace("'", "''") + "' ";
                        // The temp table is cleared first, then the transaction table, so both
                        // stay matched for this TXNID, BRANDCODE and COMP_CODE.
                        dbHandler.executeSQL(sScreenQuery);

                        String sQuery = "UPDATE TXNRCPADTL SET QUANTITY = '' " +
                                "WHERE TXNID ='" + String.valueOf(TOTActivity.transactionID).replace("'", "''") + "' " + "AND BRANDCODE ='" + String.valueOf(rcpaCompetitorModel.get("BrandCode")).replace("'", "''") +
                                "' AND COMP_CODE ='" + String.valueOf(rcpaCompetitorModel.get("CompetitorBrandCode")).replace("'", "''") + "' ";
                        dbHandler.executeSQL(sQuery);
                        // The RCPA tab shows a zero count for this brand once its stored quantity
                        // is gone.
                        fragmentRepRCPA.updateSeeDocCount(rcpaCompetitorModel.get("BrandCode").toString(), "0");

                        // TempQty becomes the accepted Qty, and SeeDocQty is emptied to match the
                        // blanked database rows.
                        rcpaCompetitorModel.put("SeeDocQty", "");
                        rcpaCompetitorModel.put("Qty", rcpaCompetitorModel.get("TempQty").toString());
                        sDialog.cancel();
                    }
                })
                .show();
        // Set after show so back or an outside tap cannot close it; the user must choose Yes or
        // No.
        sweetAlertDialog.setCancelable(false);
    }

    /**
     * Returns false when the own-brand quantity falls below the temp quantity, and leaves the
     * decision to the dialog. Returns true when there is nothing to compare or the quantity is
     * accepted.
     */
    @Override
    public boolean CheckDistributedQty(String s_Qty, String sPreviousOwnQty, TBBRAND objTBBrand, TextView tvCountText) {

        // An empty previous quantity means no earlier entry for this brand, so there is no check;
        // the same holds for an empty s_Qty.
        boolean isRow = sPreviousOwnQty.equals("") ? false : true;
        if (!s_Qty.equals("") && isRow) {

            // Both quantities must be numeric
            Integer.parseInt(objTBBrand.getOwnBrandQuantity());
            Integer.parseInt(objTBBrand.getPreviouswnBrandQuantity());

            // For example, own 3 and temp 5 give -2, so the alert is shown. Own 5 and temp 5 give
            // 0, which is accepted.
            int nAfter = (Integer.parseInt(objTBBrand.getOwnBrandQuantity())) - (Integer.parseInt(objTBBrand.getTempownBrandQuantity()));
            if (nAfter < 0) {
                showAlert(Integer.parseInt(s_Qty), Integer.parseInt(objTBBrand.getPreviouswnBrandQuantity()), objTBBrand, tvCountText);
                // The text-change flag stays off while the dialog is open; both dialog buttons
                // turn it back on.
                objTBBrand.setTextchangeListener(false);

                return false;
            } else {

                // The accepted value becomes the baseline that "No" restores on the next drop.
                objTBBrand.setPreviouswnBrandQuantity(objTBBrand.getOwnBrandQuantity());
            }
        }
        return true;
    }

    /**
     * n1 and n2 are not read here; the brand object carries the values used.
     */
    private void showAlert(int n1, int n2, final TBBRAND objTBBrand, final TextView tvCountText) {

        new SweetAlertDialog(TOTActivity.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(Utility.getMultiliguialText(TOTActivity.this,"Entered quantity is less than distributed quantity.Do you want to proceed and clear recent distribution ?"))
                .setCancelText(Utility.getMultiliguialText(TOTActivity.this,"No"))
                .setConfirmText(Utility.getMultiliguialText(TOTActivity.this,"Yes"))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                        // The text is restored while the text-change flag is still false; the flag
                        // is set true only afterwards.
                        objTBBrand.setOwnBrandQuantity(objTBBrand.getPreviouswnBrandQuantity());
                        tvCountText.setText(objTBBrand.getOwnBrandQuantity());
                        objTBBrand.setTextchangeListener(true);
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        objTBBrand.setTextchangeListener(true);
                        // "Yes" keeps the lower quantity and removes this brand's entry from
                        // TBTMPRCPADTL.
                        dbHandler.DeleteEntryforbrandInTBTMPRCPADTL(objTBBrand);
                        sDialog.cancel();
                    }
                })
                .show();
    }


    /**
     * super is not called, so back never closes the screen directly; it always goes through the
     * exit prompt.
     */
    @Override
    public void onBackPressed() {
        showAlertForExit();
    }

    /**
     * The buttons are swapped: the cancel button reads "Yes" and finishes the activity, while the
     * confirm button reads "No" and only closes the dialog.
     */
    private void showAlertForExit() {

        new SweetAlertDialog(TOTActivity.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(Utility.getMultiliguialText(TOTActivity.this,"Do you want to exit without saving data?"))
                .setCancelText(Utility.getMultiliguialText(TOTActivity.this,"Yes"))
                .setConfirmText(Utility.getMultiliguialText(TOTActivity.this,"No"))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                        sDialog.cancel();
                        finish();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                        sDialog.cancel();
                    }
                })
                .show();
    }

    /**
     * Marks each non-null activity as selected and adds its tab. The adapter and tab strip are
     * refreshed once, after the whole loop.
     */
    private void addAllFragmentsToViewPager() {
        int i = 0;
        // Insertion starts at index 1, so index 0 is left as it is; each added page moves the next
        // one along by one.
        int pagerPos = 1;

        if (activityList != null) {

            for (i = 0; i < activityList.size(); i++) {
                TBACTIVITY obj = activityList.get(i);

                if (obj != null) {
                    obj.setActivitySelected(true);
                    pagerPos = addActvityToPager(obj, pagerPos);
                }
            }

            // One notify after all inserts, then setViewPager so the tab strip is rebuilt from the
            // updated adapter.
            viewPagerAdapter.notifyDataSetChanged();
            tabLayout.setViewPager(viewPager);
            setPrevNextBtnVisibility();

        }

        // Runs even when activityList is null, so the visit-details grid is refreshed either way.
        if (fragmentVisitDetails != null) {
            fragmentVisitDetails.refreshGridAdapter();
        }
    }

    /**
     * Returns the index where the next page should go. It is the same as pagerPosition when no
     * page was added.
     */
    private int addActvityToPager(TBACTIVITY obj, int pagerPosition) {

        int startPosition = pagerPosition;

        // An activity already in addedActivities is skipped whole, so calling this twice with it
        // adds no second tab.
        if (obj != null && !addedActivities.contains(obj)) {

            // The activity is recorded before the switch. An unmatched code, or a code whose
            // fragment already exists, still counts as added and is never retried.
            addedActivities.add(obj);
            // ACTCODE must not be null, since a switch on a null String throws
            // NullPointerException. Each fragment is built at most once, so a repeated code gets
            // no extra tab.
            switch (obj.getACTCODE()) {

                case "100": // Sampling
                    if (fragmentSampling == null) {
                        fragmentSampling = new FragmentRepSampling(TOTActivity.this, obj,
                                isAutoPopulate, objBundleData, maxAllowedDigit);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentSampling, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;
                // Orders (101) and SoftOrders (145) use the same fragment class; the last argument
                // tells them apart.
                case "101": // Orders
                    if (fragmentOrders == null) {
                        fragmentOrders = new FragmentRepOrders(TOTActivity.this, obj,
                                isAutoPopulate, objBundleData, maxAllowedDigit, 101);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentOrders, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;
                case "104": // Joint Work
                    if (fragmentRepJW == null) {
                        fragmentRepJW = new FragmentRepJointWork(TOTActivity.this, obj,
                                isAutoPopulate, objBundleData);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentRepJW, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;
                case "105": // Inputs
                    if (fragmentInputs == null) {
                        fragmentInputs = new FragmentRepInputs(TOTActivity.this, obj,
                                isAutoPopulate, objBundleData, maxAllowedDigit);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentInputs, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;
                case "106": // Feedback
                    if (fragmentFeedback == null) {
                        fragmentFeedback = new FragmentRepFeedback(TOTActivity.this, obj,
                                isAutoPopulate, objBundleData);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentFeedback, obj.getACTNAME());
                        // Feedback gets the detailing brand list only if Detailing was created
                        // earlier in this pass. If Feedback comes first in the list, nothing is
                        // passed here.
                        if (fragmentDetailing != null) {
                            fragmentFeedback.setAllDetailingBrandsList(fragmentDetailing.allBrandsList);
                        }
                        pagerPosition++;
                    }
                    break;
                case "107": // Action Point
                    if (fragmentRepActionPoint == null) {
                        fragmentRepActionPoint = new FragmentRepActionPoint(TOTActivity.this, obj,
                                isAutoPopulate, objBundleData);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentRepActionPoint, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;
                case "109": // Detailing
                    if (fragmentDetailing == null) {
                        fragmentDetailing = new FragmentDetailing(TOTActivity.this, obj,
                                isAutoPopulate, this, objBundleData);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentDetailing, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;
                case "110": // Other Activities
                    if (fragmentOtherActivity == null) {
                        fragmentOtherActivity = new FragmentRepOtherActivity(TOTActivity.this, obj,
                                isAutoPopulate, objBundleData);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentOtherActivity, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;
                case "111": // RCPA
                    if (fragmentRepRCPA == null) {
                        // RCPA takes pType, pCode, ulUpFlag and moduleID instead of objBundleData.
                        fragmentRepRCPA = new FragmentRCPA(TOTActivity.this, obj,
                                isAutoPopulate, pType, pCode, ulUpFlag, maxAllowedDigit, moduleID);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentRepRCPA, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;
                case "116": // Campaign
                    if (fragmentRepCampaign == null) {
                        fragmentRepCampaign = new FragmentRepCampaign(TOTActivity.this, obj,
                                isAutoPopulate, objBundleData);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentRepCampaign, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;
                case "117": // Customer
                    if (fragmentCustomer == null) {
                        fragmentCustomer = new FragmentCustomer(TOTActivity.this, obj,
                                isAutoPopulate, objBundleData);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentCustomer, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;
                case "125": // Assessment
                    if (fragmentRepAssessment == null) {
                        fragmentRepAssessment = new FragmentRepAssessment(TOTActivity.this, obj,
                                isAutoPopulate, objBundleData);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentRepAssessment, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;
                case "126": // Observation
                    if (fragmentRepObservation == null) {
                        fragmentRepObservation = new FragmentRepObservation(TOTActivity.this, obj,
                                isAutoPopulate, objBundleData);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentRepObservation, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;
                case "128": // Brand Positioning
                    if (fragmentBrandPositioning == null) {
                        fragmentBrandPositioning = new FragmentBrandPositioning(TOTActivity.this, obj,
                                isAutoPopulate, objBundleData);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentBrandPositioning, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;

                case "131": // Tactical Activity
                    if (fragmentTacticalActivity == null) {
                        fragmentTacticalActivity = new FragmentRepTacticalActivity(TOTActivity.this, obj,
                                isAutoPopulate, objBundleData);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentTacticalActivity, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;
                case "141": // Task Details
                    if (fragmentRepTaskDetails == null) {
                        // Uses the text before the first "#": "A#B" gives "A", and a name with no
                        // "#" is used whole.
                        String mSelectedCode = mCustomerName.split("#")[0];
                        fragmentRepTaskDetails = new FragmentRepTaskDetails(TOTActivity.this, isAutoPopulate, objBundleData, mSelectedCode);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentRepTaskDetails, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;

                case "142": // Survey Details
                    if (fragmentSurvey == null) {
                        // Survey is built from specialityCode and does not receive the activity
                        // object.
                        fragmentSurvey = new FragmentSurvey(TOTActivity.this, isAutoPopulate, objBundleData, specialityCode);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentSurvey, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;
                case "143": // Displays
                    if (fragmentMerchandising == null) {
                        // Here objBundleData comes before isAutoPopulate, unlike the other
                        // fragments.
                        fragmentMerchandising = new FragmentMerchandising(TOTActivity.this, obj,
                                objBundleData, isAutoPopulate);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentMerchandising, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;

                case "144": // Stock Orders
                    if (fragmentStockOrder == null) {
                        fragmentStockOrder = new FragmentStockOrder(TOTActivity.this, obj,
                                isAutoPopulate, objBundleData, maxAllowedDigit);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentStockOrder, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;
                case "145": // SoftOrders
                    if (fragmentSoftOrders == null) {
                        fragmentSoftOrders = new FragmentRepOrders(TOTActivity.this, obj,
                                isAutoPopulate, objBundleData, maxAllowedDigit, 145);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentSoftOrders, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;

            }
        }


        // Only activities that actually added a page are recorded
        if (pagerPosition != startPosition) {
            updatedActivityList.add(obj);

        }


        return pagerPosition;
    }
}
