package inc.gb.cp20.repmobile2_3.mb_tot_data;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.RCPACompetitorModel;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.RCPA_Data.interfaces.ShowPopUpCallbackNew;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoSignatureCountInterface;
import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;
import inc.gb.cp20.repmobile2_3.interfaces.RecyclerViewClickListener;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.FragmentRCPA;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.interfaces.checkCompititorDistributedQty;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.interfaces.checkEnteredQtyLessThanDistributedQty;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentBrandPositioning;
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
import inc.gb.cp20.repmobile2_3.reportingmodule.adapters.CampaignListAdapter;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.viewpager_demo.MyFragmentViewpagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hosts the call-report pages in a ViewPager. Each page fragment field may be null when that page
 * is absent, so every use is null-checked.
 */
public class TOTActivity extends AppCompatActivity implements DateTimeUpdateListener,
        ShowPopUpCallbackNew, RecyclerViewClickListener, CampaignListAdapter.GetPhotoDialogObj,
        PhotoSignatureCountInterface, ActivityClickInterface, View.OnClickListener, OnManualDetailing

, checkCompititorDistributedQty,checkEnteredQtyLessThanDistributedQty , GoogleApiClient.ConnectionCallbacks,
GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    private ViewPager viewPager;
    private MyFragmentViewpagerAdapter viewPagerAdapter;
    private FragmentRepVisitDetails fragmentVisitDetails;
    private FragmentRepJointWork fragmentRepJW;
    /**
     * Static, so it is shared by every instance of this activity and outlives any one of them. The
     * delete path passes it to deleteData.
     */
    public static String transactionID;
    private FragmentRCPA fragmentRepRCPA;
    private FragmentRepTaskDetails fragmentRepTaskDetails;
    private FragmentMerchandising fragmentMerchandising;
    private FragmentRepFeedback fragmentFeedback;

    private FragmentDetailing fragmentDetailing;
    private FragmentBrandPositioning fragmentBrandPositioning;
    private FragmentRepSampling fragmentSampling;
    private FragmentRepInputs fragmentInputs;

    private FragmentRepTacticalActivity fragmentTacticalActivity;
    private FragmentRepCampaign fragmentRepCampaign;
    private FragmentRepOtherActivity fragmentOtherActivity;
    private FragmentRepObservation fragmentRepObservation;
    private FragmentRepAssessment fragmentRepAssessment;
    private FragmentRepOrders fragmentOrders;
    private FragmentRepActionPoint fragmentRepActionPoint;
    private FragmentStockOrder fragmentStockOrder;
    private FragmentSurvey fragmentSurvey;
    private FragmentRepOrders fragmentSoftOrders;

    private DatabaseOpenHelper dbHandler;


    /**
     * Flags set by isFormValidate. The *Failed and is*Validation flags turn true on failure, while
     * the validate* and Validate* flags below start true and turn false.
     */
    private boolean isEmailIdValidation = false;
    private boolean isFeedbackValidation = false;
    private boolean assessmentFailed = false;
    private boolean observationFailed = false;
    private boolean brandpositioningFailed = false;

    private String saveDraftValue = "";
    private String pCode = "";
    private String pType = "";
    private String mPlanDate = "";
    /**
     * Passed to saveAllData when a save is repeated from the warning dialog.
     */
    int currentfragmentposition;
    private boolean isShowingTOTCantAddedPopup = false;
    private String totDraftValue;

    private boolean validateRegexAssessment = true;
    private boolean validateMandatoryDetailing = true;

    private boolean validateJointWork = true;
    private boolean ValidateOthers = true;
    private boolean ValidateTactical = true;
    private boolean ValidateRepCampaign = true;
    private boolean ValidateRCPA = true;
    private boolean validateRegexOther = true;
    private boolean validateRegexTactical = true;
    private boolean validateTaskdetail = true;
    String feedbackMsg="";
    String feedbackCount="";
    /**
     * Click times in milliseconds. mlastClickeddialog drives the two-second repeat guard in
     * showWarning.
     */
    long mlastClicked = 0L;
    long mlastClickeddialog = 0L;
    Context context = this;


    // Asks whether to go on saving when no samples (100) or no inputs (105) were entered
    private void showWarning(int count) {
        // Reset so the first tap on this dialog is never ignored as a repeat.
        mlastClickeddialog = 0;
        new SweetAlertDialog(context, 3)
                .setTitleText(Utility.getMultiliguialText(context,"No " + (count == 100 ? "samples" : "inputs") + " entered. Do you wish to continue?"))
                .setCancelText(Utility.getMultiliguialText(context,"No"))
                .setConfirmText(Utility.getMultiliguialText(context,"Yes"))
                .showCancelButton(true)
                .setCancelClickListener(Dialog::dismiss)
                .setConfirmClickListener(sDialog -> {

                    // Ignore repeated taps within two seconds
                    if (System.currentTimeMillis() - mlastClickeddialog < 2000) {
                        return;
                    }
                    mlastClickeddialog = System.currentTimeMillis();
                    // The choice is stored on the fragment before saveAllData runs again, so that
                    // run sees it.
                    if (count == 100) {
                        fragmentSampling.isUserWantToContinues = true;
                    } else if (count == 105) {
                        fragmentInputs.isUserWantToContinues = true;
                    }
                    // Cleared before the save is repeated, so the earlier save tap's time does not
                    // carry over.
                    mlastClicked = 0;
                    saveAllData(saveDraftValue, currentfragmentposition);
                    sDialog.dismiss();
                })
                .show();
    }

    /**
     * Runs the page checks in a fixed order and stops at the first failure. It moves the pager to
     * that page and sets one flag for it. A null fragment means its page is absent, and that check
     * is skipped.
     */
    private boolean isFormValidate() {
        if (fragmentVisitDetails != null) {
            // For pType "T", unless totDraftValue is "1", a call the matrix does not allow fails
            // even when the form itself is valid.
            if (!fragmentVisitDetails.isFormValidate() ||
                    (!fragmentVisitDetails.checkCanAddSelectedCallFromMatrix() && pType.equalsIgnoreCase("T") && !totDraftValue.equalsIgnoreCase("1"))) {
                this.setCurrentfragmentposition(fragmentVisitDetails);

                // Re-tests only the matrix part, so the not-allowed popup shows just for that
                // cause and not for a plain form error.
                if (!fragmentVisitDetails.checkCanAddSelectedCallFromMatrix() && pType.equalsIgnoreCase("T") && !totDraftValue.equalsIgnoreCase("1")) {
                    isShowingTOTCantAddedPopup = true;
                    Utility.showSweetAlert(TOTActivity.this, Utility.getMultiliguialText(TOTActivity.this,this.getResources().getString(R.string.tot_not_allowed)), 3);
                }
                // Focus goes back to the visit details page after the pager has moved to it.
                fragmentVisitDetails.requestFocus();
                return false;
            }
        }
        // A bad in/out time fails without moving the pager or setting any flag.
        if (fragmentVisitDetails != null && !fragmentVisitDetails.isInOutTimeValid) {
            return false;
        }
        if (fragmentRepJW != null && !fragmentRepJW.isFormValidate()) {
            this.setCurrentfragmentposition(fragmentRepJW);
            validateJointWork = false;
            return false;
        }
        if (fragmentDetailing != null && !fragmentDetailing.isFormValidate()) {
            this.setCurrentfragmentposition(fragmentDetailing);
            validateMandatoryDetailing = false;
            return false;
        }
        if (fragmentBrandPositioning != null && !fragmentBrandPositioning.isFormValidate()) {
            this.setCurrentfragmentposition(fragmentBrandPositioning);
            brandpositioningFailed=true;
            return false;
        }
        if (fragmentSampling != null && !fragmentSampling.isFormValidate()) {
            this.setCurrentfragmentposition(fragmentSampling);
            isEmailIdValidation = true;
            return false;
        }
        if (fragmentInputs != null && !fragmentInputs.isFormValidate()) {
            this.setCurrentfragmentposition(fragmentInputs);
            isEmailIdValidation = true;
            return false;
        }
        if (fragmentOrders != null && !fragmentOrders.isValidate()) {
            this.setCurrentfragmentposition(fragmentOrders);
            isEmailIdValidation = true;
            return false;
        }
        if (fragmentSoftOrders != null && !fragmentSoftOrders.isValidate()) {
            this.setCurrentfragmentposition(fragmentSoftOrders);
            isEmailIdValidation = true;
            return false;
        }
        if (fragmentStockOrder != null && !fragmentStockOrder.isValidate()) {
            this.setCurrentfragmentposition(fragmentStockOrder);
            isEmailIdValidation = true;
            return false;
        }
        // Here an empty message means valid. Any other text is the error. feedbackCount is copied
        // whether or not the check passes.
        if (fragmentFeedback != null){
                feedbackMsg = fragmentFeedback.isFormValidate();
                feedbackCount = fragmentFeedback.feedbackCount;
                if (!feedbackMsg.equalsIgnoreCase("")) {
                    this.setCurrentfragmentposition(fragmentFeedback);
                    isFeedbackValidation = true;
                    return false;
                }
            }

        // This failure sets no flag, unlike its neighbours.
        if (fragmentRepActionPoint != null && !fragmentRepActionPoint.isFormValidate()) {
            this.setCurrentfragmentposition(fragmentRepActionPoint);
            return false;
        }
        if (fragmentRepRCPA != null && !fragmentRepRCPA.isFormValidate()) {
            this.setCurrentfragmentposition(fragmentRepRCPA);
            ValidateRCPA = false;
            return false;
        }

        if (fragmentRepCampaign != null && !fragmentRepCampaign.isFormValidate()) {
            this.setCurrentfragmentposition(fragmentRepCampaign);
            ValidateRepCampaign = false;
            return false;
        }
        if (fragmentTacticalActivity != null && !fragmentTacticalActivity.isTacticalFormValidate()) {
            this.setCurrentfragmentposition(fragmentTacticalActivity);
            ValidateTactical = false;
            return false;
        }
        if (fragmentTacticalActivity != null && !fragmentTacticalActivity.isTacticalRegexValidation()) {
            this.setCurrentfragmentposition(fragmentTacticalActivity);
            validateRegexTactical = false;
            return false;
        }
        if (fragmentOtherActivity != null && !fragmentOtherActivity.isFormValidate()) {
            this.setCurrentfragmentposition(fragmentOtherActivity);
            ValidateOthers = false;
            return false;
        }
        if (fragmentOtherActivity != null && !fragmentOtherActivity.isRegexValidation()) {
            this.setCurrentfragmentposition(fragmentOtherActivity);
            validateRegexOther = false;
            return false;
        }
        if (fragmentRepAssessment != null && !fragmentRepAssessment.isFormValidate()) {
            this.setCurrentfragmentposition(fragmentRepAssessment);
            assessmentFailed = true;
            return false;
        }
        if (fragmentRepAssessment != null && !fragmentRepAssessment.isRegxValidation()) {
            this.setCurrentfragmentposition(fragmentRepAssessment);
            validateRegexAssessment = false;
            return false;
        }
        if (fragmentRepObservation != null && !fragmentRepObservation.isFormValidate()) {
            this.setCurrentfragmentposition(fragmentRepObservation);
            observationFailed = true;
            return false;
        }
        if (fragmentRepObservation != null && !fragmentRepObservation.isRegxValidation()) {
            this.setCurrentfragmentposition(fragmentRepObservation);
            validateRegexAssessment = false;
            return false;
        }
        if (fragmentRepTaskDetails != null && !fragmentRepTaskDetails.isFormValidate()) {
            this.setCurrentfragmentposition(fragmentRepTaskDetails);
            validateTaskdetail = false;
            return false;
        }
        if (fragmentSurvey != null && !fragmentSurvey.isSurveyValid()) {
            this.setCurrentfragmentposition(fragmentSurvey);
            Utility.showSweetAlert(TOTActivity.this, Utility.getMultiliguialText(TOTActivity.this,"Please Fill all mandatory questions !"), 3);
            return false;
        }
        // The merchandising check runs only when setup flag "500115" is on and a call is selected
        // on that page.
        if (fragmentMerchandising!=null && dbHandler.getSetUpFlagFromDB("500115") ){
            if (fragmentMerchandising.isCallSelected()){
                if (fragmentMerchandising.isFormValidate()) {
                    this.setCurrentfragmentposition(fragmentMerchandising);
                    Utility.showSweetAlert(TOTActivity.this, Utility.getMultiliguialText(TOTActivity.this,"Please fill the merchandising Details!"), 3);
                    return false;
                }
            }
        }

        // Every present page passed its checks.
        return true;
    }


    /**
     * The argument must be a Fragment, or the cast throws. If it is not in the adapter's list, the
     * current page stays unchanged.
     */
    private void setCurrentfragmentposition(Object object) {
        ArrayList<Fragment> fragmentList = viewPagerAdapter.getFragments();
        // Show the page holding the given fragment
        for (int i = 0; i < fragmentList.size(); i++) {
            if (((Fragment) object).equals(fragmentList.get(i))) {
                viewPager.setCurrentItem(i);
                break;
            }
        }
    }

    private void showAlertForDelete(boolean isDeleteFullCall, String Msg){
            new SweetAlertDialog(this, 3)
                    .setTitleText(Msg)
                    .setCancelText(Utility.getMultiliguialText(this,getResources().getString(R.string.lbl_no_all_caps)))
                    .setConfirmText(Utility.getMultiliguialText(this,getResources().getString(R.string.lbl_yes_all_caps)))
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();

                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {

                            // The lists are fetched before the delete, and their return values are
                            // ignored.
                            if(fragmentSampling!=null && fragmentSampling.samplesAdapter!=null) {
                                fragmentSampling.samplesAdapter.getList();
                            }
                            if(fragmentInputs!=null && fragmentInputs.inputsAdapter!=null) {
                                fragmentInputs.inputsAdapter.getList();
                            }

                            // The two nulls are passed as-is. isDeleteFullCall is handed straight
                            // through to deleteData.
                            deleteData(TOTActivity.this, dbHandler, transactionID,
                                    pCode, pType, mPlanDate,
                                    null, null,
                                    isDeleteFullCall);
                            // Runs after deleteData and before finish(), since the activity is
                            // closed right after.
                            if (fragmentRepActionPoint != null) {
                                fragmentRepActionPoint.updateAPstatusOnDraftDelete();
                            }
                            sweetAlertDialog.cancel();
                            TOTActivity.this.finish();
                        }
                    })
                    .show();
    }

    /**
     * fragmentRepRCPA must be set before this callback arrives, since it is used without a null
     * check.
     */
    @Override
    public void CompititorDistributedQtyCheck(RCPACompetitorModel rcpaCompetitorModel, EditText tvProductFullName, TBBRAND objTBBrand) {
        fragmentRepRCPA.CompititorDistributedQtyValidation(rcpaCompetitorModel, tvProductFullName, objTBBrand);
    }

    /**
     * Treats an empty TempQty as 0. The model must hold TempQty, and it must hold Qty whenever
     * SeeDocQty is present and non-empty, since both are read with toString(). Non-empty values
     * must parse as integers, or parseInt throws.
     */
    @Override
    public void CompititorDistributedQtyCheckHashMap(HashMap<String, Object> model, EditText tvProductFullName) {


        String tempNewQty = "";

        if (model.get("TempQty").toString().equalsIgnoreCase(""))
            tempNewQty = "0";
        else
        tempNewQty = model.get("TempQty").toString();

        // Shows the alert when SeeDocQty is set and either Qty is filled while TempQty is empty,
        // or the entered amount is below SeeDocQty. For example, TempQty "3" with SeeDocQty "5"
        // gives 3 - 5 = -2, so the alert shows. TempQty "5" with SeeDocQty "5" gives 0, so Qty
        // becomes "5".
        if (model.containsKey("SeeDocQty")
                && !model.get("SeeDocQty").toString().equalsIgnoreCase("")
                && ((!model.get("Qty").toString().equalsIgnoreCase("") && model.get("TempQty").toString().equalsIgnoreCase(""))
                || Integer.parseInt(tempNewQty) - Integer.parseInt(model.get("SeeDocQty").toString()) < 0)) {

            showAlert(model, tvProductFullName);
        }else {
            // Otherwise TempQty always becomes the new Qty, including an empty TempQty, which
            // stores "" rather than the 0 used for the comparison.
            if (!model.containsKey("Qty")) {
                model.put("Qty", model.get("TempQty"));
            } else {
                model.remove("Qty");
                model.put("Qty", model.get("TempQty"));
            }
        }

    }
}
