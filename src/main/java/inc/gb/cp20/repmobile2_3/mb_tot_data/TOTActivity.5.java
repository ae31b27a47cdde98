package inc.gb.cp20.repmobile2_3.mb_tot_data;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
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
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.CommonDataSave;
import inc.gb.cp20.repmobile2_3.reportingmodule.adapters.CampaignListAdapter;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Visit entry screen. It holds one fragment reference per section, and any of them may be null.
 * saveAllData validates the form, then writes every present section under transactionID and, for a
 * joint call, JointCallTransactionId.
 */
public class TOTActivity extends AppCompatActivity
        implements DateTimeUpdateListener,
        ShowPopUpCallbackNew,
        RecyclerViewClickListener,
        CampaignListAdapter.GetPhotoDialogObj,
        PhotoSignatureCountInterface,
        ActivityClickInterface,
        View.OnClickListener, OnManualDetailing,
        checkCompititorDistributedQty, checkEnteredQtyLessThanDistributedQty,
        LocationListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Being static, this value is shared by every instance of the activity; a newer instance
     * overwrites it for all.
     */
    public static String transactionID;
    ArrayList<HashMap<String, String>> SKUMSG;
    private DatabaseOpenHelper dbHandler;

    private FragmentRepVisitDetails fragmentVisitDetails;
    private FragmentRepJointWork fragmentRepJW;
    private FragmentRepTaskDetails fragmentRepTaskDetails;
    private FragmentRepSampling fragmentSampling;
    private FragmentRepInputs fragmentInputs;
    private FragmentRepOrders fragmentOrders, fragmentSoftOrders;
    private FragmentStockOrder fragmentStockOrder;
    private FragmentRepTacticalActivity fragmentTacticalActivity;
    private FragmentRepActionPoint fragmentRepActionPoint;
    private FragmentRepFeedback fragmentFeedback;
    private FragmentRepOtherActivity fragmentOtherActivity;
    private FragmentRepCampaign fragmentRepCampaign;
    private FragmentRCPA fragmentRepRCPA;
    private FragmentRepAssessment fragmentRepAssessment;
    private FragmentCustomer fragmentCustomer;
    private FragmentBrandPositioning fragmentBrandPositioning;
    private FragmentMerchandising fragmentMerchandising;
    private FragmentDetailing fragmentDetailing;
    private FragmentRepObservation fragmentRepObservation;
    private FragmentSurvey fragmentSurvey;
    /**
     * Set when an attempt starts. It is cleared on validation failure, on a location wait and on
     * an exception, and a successful save leaves it set.
     */
    boolean saveInProgress = false;
    String JointCallTransactionId = "";
    /**
     * After isFormValidate returns false, these flags select the message to show. Each exit path
     * sets them back to their passing values so the next attempt starts clean.
     */
    private boolean isEmailIdValidation = false, isFeedbackValidation = false, assessmentFailed = false,
            observationFailed = false, brandpositioningFailed = false;
    /**
     * "-1" marks a coordinate that has not been captured. saveDateTime uses the pattern
     * day/month/year with a 24-hour time.
     */
    private String saveLattitude = "-1", saveLongitude = "-1", saveDateTime = "", saveDraftValue = "",
            savingDraftFlag;
    private String pCode = "";
    private boolean isTotScreen = false;

    private boolean insertpCodeintoTBPlan = false;
    SweetAlertDialog dialogSweet;
    private boolean isShowingTOTCantAddedPopup = false;
    private boolean validateRegexAssessment = true, validateRegexObservation = true,
            validateMandatoryDetailing = true, validateJointWork = true, ValidateOthers = true, ValidateTactical = true, ValidateRepCampaign = true,
            ValidateRCPA = true, validateRegexOther = true, validateRegexTactical = true, validateTaskdetail = true;
    String feedbackMsg = "", feedbackCount = "";

    /**
     * Time of the last accepted save tap, in epoch milliseconds. Example: a tap at 10,000 and the
     * next at 11,500 gives 1,500 < 2,000, so the second is ignored; a tap at 12,100 is accepted.
     */
    long mlastClicked = 0;
    /**
     * Only the value "2" turns on the location connect, the permission request and the blocking on
     * a missing fix.
     */
    String locationParamValue = "0";
    Context context = this;
    boolean latLngPresent = false;
    private String addToLogs = "";

    // Validates all sections and, if valid, saves (draft flag "1") or submits the visit data.
    private void saveAllData(String draftFlag, int origin) {
        try {

            // ignore repeated taps within two seconds
            if (System.currentTimeMillis() - mlastClicked < 2000) {
                return;
            }
            // The timestamp is taken before validation and before the location check. An attempt
            // that fails validation or waits for GPS still starts a new two-second block.
            mlastClicked = System.currentTimeMillis();
            savingDraftFlag = draftFlag;
            saveInProgress = true;

            getprogressDialog(Utility.getMultiliguialText(this, "Saving ...."));
            // The location connection callback is invoked directly so that location handling runs
            // before saveLattitude and saveLongitude are copied into commonDataSave.
            if (locationParamValue != null && locationParamValue.equalsIgnoreCase("2")) {
                onConnected(new Bundle());
            }
            saveDateTime = DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss");
            saveDraftValue = draftFlag;
            // One CommonDataSave instance is handed to every section. All rows written in one
            // attempt therefore carry the same draft flag, timestamp and coordinates.
            CommonDataSave commonDataSave = new CommonDataSave();

            commonDataSave.setDraftValue(draftFlag);
            commonDataSave.setDateTime(saveDateTime);
            commonDataSave.setLattitude(saveLattitude);
            commonDataSave.setLongitude(saveLongitude);
            commonDataSave.setTxnCountFlagEnable(Utility.getTxnCountFlagEnableFromsh(this));
            // When a joint-call transaction exists, its result overwrites the one read for the
            // main transaction, so the joint-call row decides latLngPresent.
            if (fragmentVisitDetails != null)
                latLngPresent = fragmentVisitDetails.getLatLngFromTXNVisit(transactionID);
            if (!JointCallTransactionId.equals("")) {
                if (fragmentVisitDetails != null)
                    latLngPresent = fragmentVisitDetails.getLatLngFromTXNVisit(JointCallTransactionId);
            }

            // A fix counts as missing when either coordinate is still "-1" or the latitude is
            // "0.0". It also counts as missing when the stored visit row has coordinates but the
            // visit fragment's saved pair is "-1". Example: saveLattitude "0.0" with saveLongitude
            // "77.5" still counts as missing. The save is blocked for this only when
            // locationParamValue is "2"; otherwise it goes ahead with whatever values are held.
            if ((saveLattitude.equals("-1") || saveLongitude.equals("-1") || saveLattitude.equals("0.0")) || (latLngPresent && (fragmentVisitDetails.savedLat.equals("-1") || fragmentVisitDetails.savedLng.equals("-1")))) {
                if (locationParamValue != null && locationParamValue.equalsIgnoreCase("2")) {
                    // Without location permission, the permission is requested and this attempt
                    // ends. The user has to tap save again after granting it.
                    if (!weHavePermissionToLocation()) {

                        requestLocationFirst();
                        // saveInProgress is cleared on every early exit so that a later attempt
                        // can run.
                        saveInProgress = false;
                        if (dialogSweet != null)
                            dialogSweet.dismiss();
                        return;
                    }
                    // No usable fix yet: a message is shown, the validation flags are restored to
                    // their passing values and the method returns without writing anything. A
                    // later tap retries with whatever fix has arrived.
                    Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Searching for GPS..."), 3);
                    fragmentVisitDetails.isInOutTimeValid = true;
                    fragmentVisitDetails.isCallTypeSelected = true;
                    isShowingTOTCantAddedPopup = false;
                    isEmailIdValidation = false;
                    validateRegexAssessment = true;
                    validateTaskdetail = true;
                    validateRegexOther = true;
                    validateRegexTactical = true;
                    validateMandatoryDetailing = true;
                    saveInProgress = false;
                    validateJointWork = true;
                    ValidateTactical = true;
                    ValidateOthers = true;
                    ValidateRepCampaign = true;
                    validateRegexObservation = true;
                    ValidateRCPA = true;
                    assessmentFailed = false;
                    observationFailed = false;
                    brandpositioningFailed = false;
                    if (dialogSweet != null)
                        dialogSweet.dismiss();
                    if (fragmentVisitDetails != null) {
                        fragmentVisitDetails.setTimeingValidation(false);
                        fragmentVisitDetails.setWrongOthersLocation(false);
                    }
                    if (dialogSweet != null)
                        dialogSweet.dismiss();
                    return;
                }
            }
            if (isFormValidate()) {
                // Existing rows for this transaction, and for the joint-call transaction when
                // there is one, are deleted before any section writes. A repeated save of a draft
                // then replaces its rows instead of adding a second copy. This step must stay
                // ahead of every save call below.
                dbHandler.deleteAllTxnDataForSelectedTxnId(transactionID, null, null, true, true);
                if (!JointCallTransactionId.equals("")) {
                    dbHandler.deleteAllTxnDataForSelectedTxnId(JointCallTransactionId, null, null, true, true);
                }


                if (fragmentDetailing != null) {
                    fragmentDetailing.saveManualDetailing(commonDataSave);
                }

                String visitArray[][] = dbHandler.genericSelect("SELECT * FROM TXNVISIT WHERE TXNID='" + transactionID + "'", dbHandler.getDBColumns("TXNVISIT").size());
                if (visitArray != null)
                    System.out.println("visit : " + visitArray);
                if (fragmentRepJW != null) {
                    fragmentRepJW.saveJWUserData(commonDataSave);
                }
                if (fragmentSampling != null) {
                    fragmentSampling.saveSamplesData(commonDataSave);
                }
                if (fragmentInputs != null) {
                    fragmentInputs.saveInputsData(commonDataSave);
                }
                if (fragmentOrders != null) {
                    fragmentOrders.saveOrderData(commonDataSave);
                }
                if (fragmentSoftOrders != null) {
                    fragmentSoftOrders.saveOrderData(commonDataSave);
                }
                if (fragmentStockOrder != null) {
                    fragmentStockOrder.insertIntoTXNSTOCKORDER(commonDataSave);
                }
                if (fragmentFeedback != null) {
                    fragmentFeedback.saveFeedbackData(commonDataSave);
                }
                if (fragmentRepActionPoint != null) {
                    fragmentRepActionPoint.saveActionPoints(commonDataSave);
                }
                if (fragmentRepCampaign != null) {
                    fragmentRepCampaign.saveCampaigns(commonDataSave);
                }
                if (fragmentCustomer != null) {
                    fragmentCustomer.saveCustomersData(commonDataSave);
                }
                if (fragmentRepRCPA != null) {
                    // RCPA header data is written before its detail rows.
                    fragmentRepRCPA.saveRCPAData(commonDataSave);
                    fragmentRepRCPA.saveRCPADetailsData(commonDataSave);
                }
                if (fragmentTacticalActivity != null) {
                    fragmentTacticalActivity.saveTacticalActivitiesData(commonDataSave);

                }
                if (fragmentOtherActivity != null) {
                    fragmentOtherActivity.saveOtherActivitiesData(commonDataSave);
                }

                if (fragmentRepAssessment != null) {
                    fragmentRepAssessment.saveAssesment(commonDataSave);
                }
                if (fragmentBrandPositioning != null) {
                    fragmentBrandPositioning.saveBrandPositoning(commonDataSave);
                }
                if (fragmentRepObservation != null) {
                    fragmentRepObservation.saveObservationData(commonDataSave);
                }
                if (fragmentRepTaskDetails != null) {
                    fragmentRepTaskDetails.saveTaskDetailsUserData(commonDataSave);
                }
                if (fragmentSurvey != null) {
                    fragmentSurvey.saveSurvey(commonDataSave);
                }
                // Visit details are written after all other sections. The plan row is added only
                // when both insertpCodeintoTBPlan and isTotScreen are true, and the draft value is
                // written last.
                if (fragmentVisitDetails != null) {
                    fragmentVisitDetails.saveVisitDetailData(commonDataSave);
                    if (insertpCodeintoTBPlan && isTotScreen)
                        fragmentVisitDetails.insertTOTintoPlan(commonDataSave);
                    fragmentVisitDetails.saveDraftValue(commonDataSave);
                }

                if (fragmentMerchandising != null)
                    fragmentMerchandising.saveMerchandisingData(commonDataSave);

                // Draft flag "1" is a save. Any other value is a submit and is logged as
                // "Submitted" whichever dialog path is taken.
                if (saveDraftValue.equals("1")) {
                    saveDataDialog(Utility.getMultiliguialText(this, "Saved"));
                    addToLogs("Saved", transactionID);
                } else {
                    // With the flag on, checkDateIsInAllowDates(true) takes over from the plain
                    // "Submitted" dialog.
                    if (Utility.isROrangeFlag(context)) {
                        checkDateIsInAllowDates(true);
                    } else {
                        saveDataDialog(Utility.getMultiliguialText(this, "Submitted"));
                    }
                    addToLogs("Submitted", transactionID);
                }

                // The progress dialog is closed after the result dialog has been opened.
                if (dialogSweet != null)
                    dialogSweet.dismiss();
            } else {
                // Exactly one message is shown per failed attempt: the first check that matches in
                // this chain. Reordering the branches changes which error the user sees, not which
                // errors exist.
                saveInProgress = false;
                // With isEmailIdValidation set, only the order, soft-order, stock-order, input and
                // sampling checks are examined. Otherwise the visit-level and section checks in
                // the outer else branch are used.
                if (isEmailIdValidation) {
                    if (fragmentOrders != null || fragmentInputs != null || fragmentSampling != null) {
                        // Both values stay "" when there is no order fragment, so the "1"
                        // comparisons below are false in that case.
                        String qty = "", amt = "";
                        if (fragmentOrders != null) {
                            qty = fragmentOrders.amountmandatory.getQtyVisible();
                            amt = fragmentOrders.amountmandatory.getAmtVisible();
                        }
                        if (fragmentSoftOrders != null && fragmentSoftOrders.isQuantityMandatorySkuCountFailed())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please add quantity for atleast")
                                    + " " + fragmentSoftOrders.getQuantityMandatorySkuCount() + "  " + Utility.getMultiliguialText(this, "sku."), 3);
                        else if (fragmentSoftOrders != null && fragmentSoftOrders.isQuantityMandatorySkuCount)
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please Enter Quantity"), 3);
                        else if (fragmentSoftOrders != null && fragmentSoftOrders.isQuantityNonZero)
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please enter the quantity greater than 0 "), 3);
                        else if (fragmentSoftOrders != null && fragmentSoftOrders.isSupplierTypeNotSelected)
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please select supplier type"), 3);
                        else if (fragmentSoftOrders != null && fragmentSoftOrders.isSupplierNotselected)
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please select supplier from"), 3);
                        else if (fragmentStockOrder != null && fragmentStockOrder.isQuantityNotGivenToFocusBrand)
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please enter the Stock and order quantity against the Focus Brand!"), 3);
                        else if (fragmentStockOrder != null && fragmentStockOrder.isReasonNotGivenToFocusBrand)
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please select the reason."), 3);
                        else if (fragmentStockOrder != null && !fragmentStockOrder.isEmailValid)
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please select supplier."), 3);
                        else if (fragmentOrders != null && !fragmentOrders.isOrderGiven()) {
                            // Message choice from the setup flag and the order field visibility
                            // ("1" means visible). Flag on with amt "1" and qty "1" gives
                            // "Quantity/Amount". Flag on with amt "1" and any other qty gives
                            // "Amount". Every other combination, including flag off, gives
                            // "Quantity".
                            boolean buSetUpFlag = DatabaseOpenHelper.getDataBaseInstance(this).getBUSetUpFlagFromDB("922");
                            if (buSetUpFlag && amt.equals("1") && qty.equals("1"))
                                Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please Enter Quantity/Amount."), 3);
                            else if (buSetUpFlag && amt.equals("1") && !qty.equals("1"))
                                Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please Enter Amount."), 3);
                            else
                                Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please Enter Quantity."), 3);
                            // Only some branches move the screen to the failing section. The
                            // others leave the current section in place.
                            setCurrentfragmentposition(fragmentOrders);
                        } else if (fragmentOrders != null && fragmentOrders.isAmountPresent() && amt.equals("1")) {
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please Enter Amount for Quantity."), 3);
                            setCurrentfragmentposition(fragmentOrders);
                        } else if (fragmentOrders != null && fragmentOrders.isQuantityPresent() && qty.equals("1")) {
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please Enter Quantity for Amount."), 3);
                            setCurrentfragmentposition(fragmentOrders);
                        } else if (fragmentInputs != null && fragmentInputs.isAmountPresent() && fragmentInputs.amountmandatory.getAmtVisible().equalsIgnoreCase("1")) {
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please Enter Amount for Quantity."), 3);
                            setCurrentfragmentposition(fragmentInputs);
                        } else if (fragmentInputs != null && fragmentInputs.isQuantityPresent() && fragmentInputs.amountmandatory.getQtyVisible().equalsIgnoreCase("1")) {
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please Enter Quantity for Amount."), 3);
                            setCurrentfragmentposition(fragmentInputs);
                        } else if (fragmentSampling != null && fragmentSampling.isAmountPresent() && fragmentSampling.amountmandatory.getAmtVisible().equalsIgnoreCase("1")) {
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please Enter Amount for Quantity."), 3);
                            setCurrentfragmentposition(fragmentSampling);
                        } else if (fragmentSampling != null && fragmentSampling.isQuantityPresent() && fragmentSampling.amountmandatory.getAmtVisible().equalsIgnoreCase("1")) {
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please Enter Quantity for Amount."), 3);
                            setCurrentfragmentposition(fragmentSampling);
                        } else if (fragmentSampling != null && fragmentSampling.isConsentSamplingValidity) {
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Consent has expired. Please take consent/delete draft and then try again."), 3);
                        } else if (Utility.checkPartyContainsParam(context, pCode) && fragmentSampling != null && fragmentSampling.checkBrandsAreSelected()) {
                            Utility.showSweetAlert(context, "Sample distribution is not allowed for this Customer", 3);
                        } else if (fragmentSampling != null && !fragmentSampling.isUserWantToContinues && fragmentSampling.isAmountMandatoryWarning && (fragmentSampling.isQuantityMandatoryCountFailed() || fragmentSampling.isAmountMandatoryCountFailed() || fragmentSampling.isQuantityMandatorySkuCountFailed() || fragmentSampling.isAmountMandatorySkuCountFailed()
                                || fragmentSampling.isQuantityNonBalnkCheck() || fragmentSampling.isSkuNotAdded))
                            showWarning(100);
                        else if (fragmentSampling != null && fragmentSampling.isQuantityMandatoryCountFailed() && fragmentSampling.amountmandatory.getQtyVisible().equalsIgnoreCase("1") && fragmentSampling.getQuantityBusetupVisibilty())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please add atleast") + " " + fragmentSampling.getQuantityMandatoryCount() + " " + Utility.getMultiliguialText(this, "quantity in Sample."), 3);
                        else if (fragmentSampling != null && fragmentSampling.isAmountMandatoryCountFailed() && fragmentSampling.amountmandatory.getAmtVisible().equalsIgnoreCase("1") && fragmentSampling.getAmountBusetupVisibilty())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please add atleast") + " " + fragmentSampling.getAmountMandatoryCount() + " " + Utility.getMultiliguialText(this, "amount in Sample."), 3);
                        else if (fragmentSampling != null && fragmentSampling.isQuantityMandatorySkuCountFailed() && fragmentSampling.amountmandatory.getQtyVisible().equalsIgnoreCase("1") && fragmentSampling.getQuantityBusetupVisibilty())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please add quantity for atleast") + " " + fragmentSampling.getQuantityMandatorySkuCount() + "  " + Utility.getMultiliguialText(this, "sku."), 3);
                        else if (fragmentSampling != null && fragmentSampling.isAmountMandatorySkuCountFailed() && fragmentSampling.amountmandatory.getAmtVisible().equalsIgnoreCase("1") && fragmentSampling.getAmountBusetupVisibilty())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please add amount for atleast") + " " + fragmentSampling.getAmountMandatorySkuCount() + "  " + Utility.getMultiliguialText(this, "sku."), 3);
                        else if (Utility.checkPartyContainsParam(context, pCode) && fragmentInputs != null && fragmentInputs.checkBrandsAreSelected()) {
                            Utility.showSweetAlert(context, "Input distribution is not allowed for this Customer", 3);
                        } else if (fragmentInputs != null && !fragmentInputs.isUserWantToContinues && fragmentInputs.isAmountMandatoryWarning && (fragmentInputs.isQuantityMandatoryCountFailed() || fragmentInputs.isAmountMandatoryCountFailed() || fragmentInputs.isQuantityMandatorySkuCountFailed()
                                || fragmentInputs.isAmountMandatorySkuCountFailed() || fragmentInputs.isQuantityNonBalnkCheck() || fragmentInputs.isSkuNotAdded))
                            showWarning(105);
                        else if (fragmentInputs != null && fragmentInputs.isQuantityMandatoryCountFailed() && fragmentInputs.amountmandatory.getQtyVisible().equalsIgnoreCase("1") && fragmentInputs.getQuantityBusetupVisibilty())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please add atleast") + " " + fragmentInputs.getQuantityMandatoryCount() + " " + Utility.getMultiliguialText(this, "quantity in Inputs."), 3);
                        else if (fragmentInputs != null && fragmentInputs.isAmountMandatoryCountFailed() && fragmentInputs.amountmandatory.getAmtVisible().equalsIgnoreCase("1") && fragmentInputs.getAmountBusetupVisibilty())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please add atleast") + " " + fragmentInputs.getAmountMandatoryCount() + " " + Utility.getMultiliguialText(this, "amount in Inputs."), 3);
                        else if (fragmentInputs != null && fragmentInputs.isQuantityMandatorySkuCountFailed() && fragmentInputs.amountmandatory.getQtyVisible().equalsIgnoreCase("1") && fragmentInputs.getQuantityBusetupVisibilty())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please add quantity for atleast") + " " + fragmentInputs.getQuantityMandatorySkuCount() + "  " + Utility.getMultiliguialText(this, "Input."), 3);
                        else if (fragmentInputs != null && fragmentInputs.isAmountMandatorySkuCountFailed() && fragmentInputs.amountmandatory.getAmtVisible().equalsIgnoreCase("1") && fragmentInputs.getAmountBusetupVisibilty())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please add amount for atleast") + " " + fragmentInputs.getAmountMandatorySkuCount() + "  " + Utility.getMultiliguialText(this, "Input."), 3);
                        else if (fragmentOrders != null && fragmentOrders.isQuantityMandatoryCountFailed() && fragmentOrders.amountmandatory.getQtyVisible().equalsIgnoreCase("1") && fragmentOrders.getQuantityBusetupVisibilty())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please add atleast") + " " + fragmentOrders.getQuantityMandatoryCount() + " " + Utility.getMultiliguialText(this, "quantity."), 3);
                        else if (fragmentOrders != null && fragmentOrders.isAmountMandatoryCountFailed() && fragmentOrders.amountmandatory.getAmtVisible().equalsIgnoreCase("1") && fragmentOrders.getAmountBusetupVisibilty())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please add atleast") + " " + fragmentOrders.getAmountMandatoryCount() + " " + Utility.getMultiliguialText(this, "amount."), 3);
                        else if (fragmentOrders != null && fragmentOrders.isQuantityMandatorySkuCountFailed() && fragmentOrders.amountmandatory.getQtyVisible().equalsIgnoreCase("1") && fragmentOrders.getQuantityBusetupVisibilty())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please add quantity for atleast") + " " + fragmentOrders.getQuantityMandatorySkuCount() + "  " + Utility.getMultiliguialText(this, "sku."), 3);
                        else if (fragmentOrders != null && fragmentOrders.isAmountMandatorySkuCountFailed() && fragmentOrders.amountmandatory.getAmtVisible().equalsIgnoreCase("1") && fragmentOrders.getAmountBusetupVisibilty())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please add amount for atleast") + " " + fragmentOrders.getAmountMandatorySkuCount() + "  " + Utility.getMultiliguialText(this, "sku."), 3);
                        else if (fragmentOrders != null && fragmentOrders.isQuantityNonBalnkCheck()) {
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please add atleast one non blank data in Orders."), 3);
                        } else if (fragmentSoftOrders != null && !fragmentSoftOrders.isOfflineOrder && fragmentOrders != null && fragmentOrders.checkValidEmail()) {
                            System.out.println("hereherehere");
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please select valid customer type and name."), 3);
                            setCurrentfragmentposition(fragmentOrders);
                        }
                    }
                } else {
                    if (fragmentVisitDetails != null && fragmentVisitDetails.isTimeingValidation()) {
                        Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Out time must be greater than In time. "), 3);
                    } else if (fragmentVisitDetails != null && !fragmentVisitDetails.isInOutTimeValid) {
                        // invalid in/out time: no further message is shown
                    } else if (fragmentVisitDetails != null && fragmentVisitDetails.isWrongOthersLocation()) {
                        Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please, select proper location"), 3);
                    } else if (fragmentVisitDetails != null && fragmentVisitDetails.isMandatoryImageCount()) {
                        Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please Take atleast") + " " + fragmentVisitDetails.getMandatoryImage() + " " + Utility.getMultiliguialText(this, "Image(s)"), 3);
                    } else if (!validateRegexOther) {
                        Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please, Enter valid input."), 3);
                    } else if (!validateRegexTactical) {
                        Utility.showSweetAlert(this, "Please, Enter valid input.", 3);
                    } else if (!validateRegexAssessment) {
                        Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please, Enter valid input."), 3);
                    } else if (!validateRegexObservation) {
                        Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please, Enter valid input."), 3);
                    } else if (!validateMandatoryDetailing) {
                        // This branch relies on fragmentDetailing being present whenever
                        // validateMandatoryDetailing is false.
                        if (fragmentDetailing.isMandatoryDetailedCountFailed()) {
                            // A mandatory count of -1 means every brand must be detailed. Any
                            // other value is the minimum; for example, 3 produces "Detail atleast
                            // 3 brand(s)".
                            if (fragmentDetailing.getMandatoryCount() == -1) {
                                Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Detail  all brand(s)"), 3);
                            } else {
                                Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Detail atleast") + " " + fragmentDetailing.getMandatoryCount() + " " + Utility.getMultiliguialText(this, "brand(s)"), 3);
                            }
                        } else {
                            if (fragmentDetailing.isMandatoryFBDetailedFailed())
                                Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Detail all brand(s) marked with (*)"), 3);
                        }
                    } else if (!validateJointWork) {
                        // This branch relies on fragmentRepJW being present whenever
                        // validateJointWork is false.
                        Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Select atleast") + " " + fragmentRepJW.getMandatoryCount() + " " + Utility.getMultiliguialText(this, "people(s)"), 3);
                    } else if (!ValidateRCPA) {
                        if (fragmentRepRCPA != null && fragmentRepRCPA.isMandatoryCount())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please Add atleast") + " " + fragmentRepRCPA.getMandatoryCount() + " " + Utility.getMultiliguialText(this, "quantity for SKU(s)"), 3);
                        else if (fragmentRepRCPA != null && fragmentRepRCPA.isMandatoryDocCount())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please Add Quantity for atleast") + " " + fragmentRepRCPA.getMandatoryDocCount()
                                    + " " + Utility.getMultiliguialText(this, "doctor(s) for") + " " + fragmentRepRCPA.getSKUName(), 3);
                        else if (fragmentRepRCPA != null && fragmentRepRCPA.isMandatoryImageCount())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please Take atleast") + " " + fragmentRepRCPA.getMandatoryImage() + " " + Utility.getMultiliguialText(this, "Image(s)"), 3);
                        else if (fragmentRepRCPA != null && fragmentRepRCPA.isRCPAValidationCount())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please enter quantity for at least one SKU"), 3);
                        else if (fragmentRepRCPA != null && fragmentRepRCPA.isRCPABrandValidationCount() > 0)
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please enter quantity for at least " + fragmentRepRCPA.isRCPABrandValidationCount() + " BRAND"), 3);
                        else if (fragmentRepRCPA != null && fragmentRepRCPA.isRCPASkuValidationCount() > 0)
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please enter quantity for at least " + fragmentRepRCPA.isRCPASkuValidationCount() + " SKU"), 3);
                        else if (fragmentRepRCPA != null && fragmentRepRCPA.isRcpaDoctorSeeForOneSku()) {
                            // When the first SKUMSG row has a non-empty PRMVALUE, that text
                            // replaces the default wording. SKUMSG must already be loaded when
                            // this RCPA check matches.
                            if (SKUMSG.size() > 0 && !SKUMSG.get(0).get("PRMVALUE").equalsIgnoreCase(""))
                                Utility.showSweetAlert(this, Utility.getMultiliguialText(this, SKUMSG.get(0).get("PRMVALUE")) + " " + fragmentRepRCPA.getSeeDocCountBrandName(), 3);
                            else
                                Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please select a doctor and assign all the quantity to the doctor for") + " " + fragmentRepRCPA.getSeeDocCountBrandName(), 3);

                        } else if (fragmentRepRCPA != null && fragmentRepRCPA.isQuantityDistributionCheck()) {
                            // Same override as above: a non-empty PRMVALUE in the first SKUMSG row
                            // replaces the default text.
                            if (SKUMSG.size() > 0 && !SKUMSG.get(0).get("PRMVALUE").equalsIgnoreCase(""))
                                Utility.showSweetAlert(this, Utility.getMultiliguialText(this, SKUMSG.get(0).get("PRMVALUE"))
                                        + " " + fragmentRepRCPA.getSKUName(), 3);
                            else
                                Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please select a doctor and assign all the quantity to the doctor for")
                                        + " " + fragmentRepRCPA.getSKUName(), 3);
                        }

                    } else if (!(ValidateTactical && ValidateOthers)) {
                        // tactical / other activity failures show no message here
                    } else if (isFeedbackValidation) {
                        // feedbackMsg selects the rating message by code. A code not listed here
                        // leaves the attempt without any message.
                        if (feedbackMsg.equalsIgnoreCase("brand"))
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please give atleast 1 rating for brand."), 3);
                        else if (feedbackMsg.equalsIgnoreCase("overall"))
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please give atleast 1 rating in overall rating."), 3);
                        else if (feedbackMsg.equalsIgnoreCase("rx"))
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please give atleast 1 rating in") + " " + Utility.getMultiliguialText(this, getResources().getString(inc.gb.cp20.repmobile2_3.R.string.rx_level_rating)) + ".", 3);
                        else if (feedbackMsg.equalsIgnoreCase("all_brand_feedback"))
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please give rating for all detailed brands."), 3);
                        else if (feedbackMsg.equalsIgnoreCase("fb_feedback"))
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please give rating for marked with (*)  brand(s)"), 3);
                        else if (feedbackMsg.equalsIgnoreCase("fb_minimum_brand"))
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please give rating for atleast " + feedbackCount + " brands."), 3);
                    } else if (assessmentFailed) {
                        if (fragmentRepAssessment != null && fragmentRepAssessment.getRecomendationFailed())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please give Recomendation in Assessment."), 3);
                        else if (fragmentRepAssessment != null && fragmentRepAssessment.getRatingFailed())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please give atleast 1 rating in Assessment."), 3);
                        else if (fragmentRepAssessment != null && fragmentRepAssessment.getObservationFailed())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please Select  Atleast") + " " + fragmentRepAssessment.getObservationCount() + " " + Utility.getMultiliguialText(this, "Observations."), 3);
                        else if (fragmentRepAssessment != null && fragmentRepAssessment.getObservationRatingFailed())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please Select  Atleast") + " " + fragmentRepAssessment.getObservationCount() + " " + Utility.getMultiliguialText(this, "Observations for each rating given."), 3);

                    } else if (observationFailed) {
                        if (fragmentRepObservation != null && fragmentRepObservation.getRatingFailed())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please give rating for atleast 1 Observation."), 3);
                        else if (fragmentRepObservation != null && fragmentRepObservation.getObservationFailed())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please give Customer Observations."), 3);

                    } else if (brandpositioningFailed) {
                        if (fragmentBrandPositioning != null && fragmentBrandPositioning.getisBrandSkuMandatory())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please add Tagline for atleast") + " " + fragmentBrandPositioning.getMandatorySkuCount() + " " + Utility.getMultiliguialText(this, "brands(s)."), 3);
                        else if (fragmentBrandPositioning != null && fragmentBrandPositioning.getisBrandTagLineMandatory())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please add atleast") + " " + fragmentBrandPositioning.getMandatoryTagLineCount() + " " + Utility.getMultiliguialText(this, "Tagline(s) for each brand."), 3);

                    } else if (!ValidateRepCampaign) {
                        // This branch relies on fragmentRepCampaign being present whenever
                        // ValidateRepCampaign is false.
                        Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Select atleast") + " " + fragmentRepCampaign.getMandatoryCount() + " " + Utility.getMultiliguialText(this, "activity(s)"), 3);
                    } else if (!validateTaskdetail) {
                        Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please enter remarks."), 3);
                    } else if (fragmentVisitDetails != null && !fragmentVisitDetails.isCallTypeSelected) {
                        Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please enter all the required fields."), 3);
                    }
                }
                // reset validation state for the next attempt
                fragmentVisitDetails.isInOutTimeValid = true;
                fragmentVisitDetails.isCallTypeSelected = true;
                isShowingTOTCantAddedPopup = false;
                isEmailIdValidation = false;
                isFeedbackValidation = false;
                validateRegexAssessment = true;
                validateTaskdetail = true;
                validateRegexOther = true;
                validateRegexTactical = true;
                assessmentFailed = false;
                observationFailed = false;
                brandpositioningFailed = false;
                validateMandatoryDetailing = true;
                validateJointWork = true;
                ValidateTactical = true;
                ValidateOthers = true;
                ValidateRepCampaign = true;
                ValidateRCPA = true;
                if (fragmentVisitDetails != null) {
                    fragmentVisitDetails.setTimeingValidation(false);
                    fragmentVisitDetails.setWrongOthersLocation(false);
                }
                // Among the fragments, only the stock-order and visit-detail failure flags are
                // cleared here. Flags held by other fragments are not touched by this method.
                if (fragmentStockOrder != null) {
                    fragmentStockOrder.isQuantityNotGivenToFocusBrand = false;
                    fragmentStockOrder.isReasonNotGivenToFocusBrand = false;
                }

                if (dialogSweet != null)
                    dialogSweet.dismiss();
            }
        } catch (Exception e) {
            // Any exception during validation or saving ends here with the flags restored and the
            // dialog dismissed. Rows already deleted or written earlier in the attempt stay as
            // they are.
            fragmentVisitDetails.isInOutTimeValid = true;
            fragmentVisitDetails.isCallTypeSelected = true;
            saveInProgress = false;
            isEmailIdValidation = false;
            validateRegexAssessment = true;
            validateTaskdetail = true;
            validateMandatoryDetailing = true;
            validateJointWork = true;
            ValidateTactical = true;
            ValidateOthers = true;
            ValidateRepCampaign = true;
            validateRegexObservation = true;
            validateRegexOther = true;
            validateRegexTactical = true;
            ValidateRCPA = true;
            assessmentFailed = false;
            observationFailed = false;
            brandpositioningFailed = false;
            if (dialogSweet != null)
                dialogSweet.dismiss();
            e.printStackTrace();
        }
    }

}
