/*
 * Drives an Android screen where a rep picks input SKUs by brand, enters quantities and amounts in
 * a list, checks them against rules read from the local database, and stores them as TXNINPUTS
 * rows. The constructor or the saved-state restore in onCreate fills the shared inputList, and
 * onCreateView reads balance and field settings and binds inputList to an SIOListAdapter. The
 * adapter and brand picker feed changes back through onListUpdate and doneBtnClicked. The host
 * calls isFormValidate, reads the public failure getters to choose a message, and then calls
 * saveInputsData. The validation flags are shared fields, reset at the start of each
 * isFormValidate run and set by whichever check fails first.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.Amountmandatory;
import inc.gb.cp20.repmobile2_3.Models.LocalModel;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.Models.TXNINPUTS;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoDialog;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoSignatureCountInterface;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.SignatureDialog;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.SIOBrandSelectAct;
import inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.SIOListAdapter;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.DialogListener;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.OnUpdateSIOList;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.ClassBundleData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.CommonDataSave;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.SIO;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import inc.gb.cp20.repmobile2_3.utility.ItemOffsetDecoration;

import java.util.ArrayList;

/**
 * Implements the dialog, photo/signature count and list-update callbacks so pickers, dialogs and
 * the adapter can report back to this same instance.
 */
public class FragmentRepInputs extends Fragment implements DialogListener, PhotoSignatureCountInterface,
        OnUpdateSIOList {

    /**
     * Also used by setPhotoCount to reach the fragment's root view, two parents up from this list.
     */
    private RecyclerView inputsListView;
    private Context context;
    private TBACTIVITY tbactivity;
    /**
     * Stays null after recreation without a saved bundle until onCreateView calls initObjects, so
     * it must not be used before the view exists in that case.
     */
    DatabaseOpenHelper dbHandler;
    DialogListener dialogListener;
    /**
     * Set to the code 105 just before the picker launches and sent to it as the "dialogTag" extra.
     */
    private int dialogTag;
    private Typeface fontAwesomeTypeFace, robotoMedium, robotoBold;
    private boolean isAutoPopulate;
    /**
     * True until the first onCreateView finishes, so auto-population from the database runs on the
     * first view creation only and not when the view is rebuilt.
     */
    boolean isPopulateFirstTime = true;
    /**
     * Passed straight to the adapter; onSaveInstanceState does not save it, so after recreation
     * through the no-arg constructor it is 0.
     */
    private int maxAllowedDigit;
    private String pType = "";
    /**
     * brandListInput holds the brands offered in the picker, and being empty switches off every
     * check in isFormValid after the first; inputList holds the rows shown, validated and saved,
     * and onListUpdate can replace it.
     */
    private ArrayList<SIO> brandListInput = new ArrayList<>(), inputList = new ArrayList<>();
    private ArrayList<TBBRAND> selectedBrandsList = new ArrayList<TBBRAND>();
    private ClassBundleData objBundleData;
    private DBData dbData;
    private String moduleID = "";
    public SIOListAdapter inputsAdapter;
    private String ulUpFlag = "";
    /**
     * Holds visibility flags, max length and mandatory counts taken from field configuration in
     * setInputsAdapter; the adapter and the count checks read the same object.
     */
    public Amountmandatory amountmandatory = new Amountmandatory();

    /**
     * The six failure flags are cleared by isFormValidate and set by the check that fails; the
     * rest are setup switches read from the database.
     */
    boolean isQtyforAmt = false, isAmtforQty = false, isAmountMandatoryInputs = false,
            isQauntityMandatoryInputs = false, isQuantityMandatoryCount = false,
            isAmountMandatoryCount = false, isAmountBusetupVisible = false,
            isQuantityBusetupVisible = false, isQuantityMandatorySkuCount = false,
            isAmountMandatorySkuCount = false, balanceCheckFlagFromDB = false,
            isQuantityNonBalnkCheck = false, enableBalance = false, showBalance = false;

    /**
     * Parsed from the quantity field config, possibly lowered to the total balance by
     * checkValidationQuantity, and reported as text by getQuantityMandatoryCount.
     */
    int qauntityMandatoryCount = 0;
    private String pCode, mPlanDate, transactionID;

    /**
     * Balance rows for the offered brands; their balances are summed to skip or cap quantity
     * rules, and their count caps the required SKU count.
     */
    private ArrayList<SIO> balanceInputList = new ArrayList<>();

    public ArrayList<TBBRAND> pendingBrandList = new ArrayList<>();

    private PhotoDialog photoDialog;

    private SignatureDialog signatureDialog;

    /**
     * isAmountMandatoryWarning turns on three extra checks in isFormValid; isUserWantToContinues
     * is public so the host can set it, and when true those three checks are skipped;
     * isSkuNotAdded records an empty input list.
     */
    public boolean isAmountMandatoryWarning = false, isUserWantToContinues = false,
            isSkuNotAdded = false;

    /**
     * Used when the system recreates the fragment; fields then come from the bundle in onCreate,
     * and context falls back to getActivity in initObjects.
     */
    public FragmentRepInputs() {
        // Required for recreation
    }

    /**
     * Builds a ready-to-show fragment: copies request data, loads the input rows for the brands
     * chosen earlier, and reads two setup switches. With a null objBundleData, pType and the other
     * strings keep their defaults of "" or null.
     */
    public FragmentRepInputs(Context ctx, TBACTIVITY tbActivity, boolean autoPopulate,
            ClassBundleData objBundleData, int maxAllowedDigit) {
        this.context = ctx;
        this.tbactivity = tbActivity;
        this.isAutoPopulate = autoPopulate;
        this.objBundleData = objBundleData;
        this.maxAllowedDigit = maxAllowedDigit;
        if (objBundleData != null) {
            this.pCode = objBundleData.getpCode();
            this.pType = objBundleData.getpType();
            this.mPlanDate = objBundleData.getPlanDate();
            this.moduleID = objBundleData.getModuleId();
            this.ulUpFlag = objBundleData.getUlUpFlag();
        }
        // Read from a static field on TOTActivity at construction; later saved and restored
        // through the instance-state bundle.
        this.transactionID = TOTActivity.transactionID;
        // Must run before the dbData and dbHandler calls below, which would otherwise hit null
        // references.
        initObjects();

        // The brands chosen earlier are held in LocalModel, so the rows shown here follow that
        // selection.
        selectedBrandsList = LocalModel.getInstance(ctx).getDetailedBrands();

        // Passes the same inputList instance the adapter will later display, with code 105, the
        // auto-populate flag, the transaction and pType.
        dbData.getListOfSKUsforSelectedBrands(inputList, selectedBrandsList, 105, isAutoPopulate,
                transactionID, false, pType);

        // These two switches gate the amount-for-quantity and quantity-for-amount checks in
        // isFormValid; the ids are read as given.
        isAmountMandatoryInputs = dbHandler.getSetUpFlagFromDB("176389");
        isQauntityMandatoryInputs = dbHandler.getSetUpFlagFromDB("176390");

    }

    /**
     * Restores fields before super.onCreate so they are in place for the rest of the lifecycle;
     * with a null bundle the fields set by the constructor are kept.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        reInitializeObjects(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_sample_input_order_layout, container,
                false);
        // A fragment recreated with no bundle never ran initObjects, so the database helpers are
        // built here before initViews uses them.
        if (dbHandler == null) {
            initObjects();
        }
        initViews(contentView, tbactivity, isAutoPopulate);
        // Cleared after the first build so later view creations skip populateDataFromDB.
        isPopulateFirstTime = false;
        return contentView;
    }

    /**
     * Wires the screen in a fixed order: photo/signature visibility and stored counts, balance
     * settings, brand and balance lists, the add button, optional population, the balance-check
     * flag, the adapter, then the photo/signature listeners.
     */
    private void initViews(View rootView, TBACTIVITY tbactivity, boolean isAutoPopulate) {
        inputsListView = (RecyclerView) rootView.findViewById(R.id.sio_list);
        CardView orderToVerticalLayout = (CardView) rootView
                .findViewById(R.id.order_assign_to_layout);
        // The order-assignment card from the shared layout is always hidden on this screen.
        orderToVerticalLayout.setVisibility(View.GONE);
        TextView addSKUButton = (TextView) rootView.findViewById(R.id.add_sio_button);
        addSKUButton.setText(Utility.getMultiliguialText(context, getString(R.string.add_input)));

        // Uses the code 105, so the stored photo and signature counts for this transaction are
        // queried and shown.
        initPhotosAndSignatureLayout(rootView, tbactivity, 105, isAutoPopulate);

        // Read before the brand list, which depends on it.
        enableBalance = dbData.getEnableBalanceFromDB();

        showBalance = dbData.getShowBalanceFromDB();

        // The offered brands depend on enableBalance, and the balance list below is built from
        // these brands, so these calls must stay in this order.
        brandListInput = dbData.getBrandsSpinnerDataActivitywise(105, pType, enableBalance);
        balanceInputList = dbData.getBalanceListBrands(brandListInput, 105, false, pType);

        // Opens the brand/SKU picker with the current rows and offered brands; because
        // startActivityForResult is called on the Activity, the result with request code 105
        // arrives at the host Activity, not at this fragment, and the cast requires context to be
        // an Activity.
        addSKUButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTag = 105;
                Intent intent = new Intent(context, SIOBrandSelectAct.class);
                intent.putExtra("sampleList", inputList);
                intent.putExtra("brandListSampling", brandListInput);
                intent.putExtra("dialogTag", dialogTag);
                intent.putExtra("title", Utility.getMultiliguialText(context, "Select Input"));
                ((Activity) context).startActivityForResult(intent, 105);
            }
        });
        if (isAutoPopulate && isPopulateFirstTime)
            populateDataFromDB();
        // Read before setInputsAdapter because the adapter receives this flag; saveInputsData and
        // the quantity checks also depend on it.
        balanceCheckFlagFromDB = dbData.getBalanceCheckFlagFromDB(105);
        setInputsAdapter(isAutoPopulate);

        // Second pass over the same buttons: repeats the visibility rules and attaches click
        // listeners.
        initPhotoSignatureLayout(rootView, tbactivity, isAutoPopulate);
    }

    /**
     * Sets up the RecyclerView, turns field configuration rows into the shared amountmandatory
     * settings, builds the adapter, and reads the two BU setup visibility flags used only by
     * validation.
     */
    private void setInputsAdapter(boolean isAutoPopulate) {
        inputsListView.setItemAnimator(new DefaultItemAnimator());
        inputsListView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        inputsListView.setLayoutManager(layoutManager);

        // Each call adds a decoration, but this runs on a freshly inflated RecyclerView each time
        // the view is built, so only one is added per list.
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(context,
                R.dimen.padding_5dp, false);
        inputsListView.addItemDecoration(itemDecoration);
        // Defaults when no config row applies: quantity shown, amount hidden.
        String qtyVisible = "1", amtVisible = "0";

        // Field config is looked up for "103", the module, party type, "105" and ulUpFlag; a null
        // result leaves the defaults.
        ArrayList<TBFIELDCONFIG> mandatoryValidationFields = dbHandler
                .getMandatoryValidationFields("103", moduleID,
                        pType, "105", ulUpFlag, getActivity());
        if (mandatoryValidationFields != null) {
            for (TBFIELDCONFIG field : mandatoryValidationFields) {
                switch (field.getFIELDID()) {

                    // Field "1" is quantity: MANDATORY is stored as the minimum number of SKUs
                    // with quantity, MANDATORY_COUNT as the minimum total quantity.
                    case "1":
                        qtyVisible = field.getVISIBLE();
                        amountmandatory.setQtyMandatorySkuCount(field.getMANDATORY());
                        amountmandatory.setQtyMandatoryCount(field.getMANDATORY_COUNT());
                        break;

                    // Field "2" is amount: FIELDCHAR becomes the amount's max length, and the two
                    // mandatory values mirror the quantity case.
                    case "2":
                        amtVisible = field.getVISIBLE();
                        amountmandatory.setAmtMaxlength(field.getFIELDCHAR());
                        amountmandatory.setAmtMandatoryCount(field.getMANDATORY_COUNT());
                        amountmandatory.setAmtMandatorySkuCount(field.getMANDATORY());
                        break;

                    // Field "4" with MANDATORY "1" turns on warning mode, which adds the three
                    // warning checks at the end of isFormValid.
                    case "4":
                        if (field.getMANDATORY().equalsIgnoreCase("1")) {
                            isAmountMandatoryWarning = true;
                        }
                        break;
                }

            }
        }

        // A null or empty VISIBLE value falls back to the default; for example, field "1" with
        // VISIBLE "" still leaves quantity shown as "1".
        if (qtyVisible == null || qtyVisible.equalsIgnoreCase("")) {
            qtyVisible = "1";
        }

        // With no field "2" row, amtVisible stays "0", so the amount checks in isFormValid that
        // require "1" do not fail.
        if (amtVisible == null || amtVisible.equalsIgnoreCase("")) {
            amtVisible = "0";
        }

        amountmandatory.setQtyVisible(qtyVisible);
        amountmandatory.setAmtVisible(amtVisible);

        // The adapter shares inputList and amountmandatory and gets this fragment as its callback.
        inputsAdapter = new SIOListAdapter(context, inputList, 105,
                balanceCheckFlagFromDB, this, maxAllowedDigit, amountmandatory, showBalance);
        inputsListView.setAdapter(inputsAdapter);

        // Ids 2 and 1 match the amount and quantity fields above; these flags gate the mandatory
        // checks for each column.
        isAmountBusetupVisible = dbHandler.getBUSetUpVisibility(2, 105);
        isQuantityBusetupVisible = dbHandler.getBUSetUpVisibility(1, 105);
    }

    /**
     * Creates the helpers that are not saved in state. It is called from the constructor, the
     * restore path and onCreateView, and falls back to getActivity when no context was passed in.
     */
    private void initObjects() {
        if (context == null) {
            context = getActivity();
        }
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        robotoMedium = Typeface.createFromAsset(context.getAssets(), "roboto_medium.ttf");
        robotoBold = Typeface.createFromAsset(context.getAssets(), "roboto_bold.ttf");
        fontAwesomeTypeFace = Typeface
                .createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        // The fragment is its own DialogListener.
        dialogListener = this;
        dbData = new DBData(context);
    }

    /**
     * Reloads rows for the brands picked in a dialog without auto-population and refreshes the
     * list; sampleList is not read. If this runs before the view exists, inputsAdapter is null and
     * the exception is caught and printed.
     */
    @Override
    public void doneBtnClicked(ArrayList<TBBRAND> brandList, ArrayList<SIO> sampleList) {
        try {
            this.dbData.getListOfSKUsforSelectedBrands(inputList, brandList, 105,
                    false, transactionID, false, pType);
            inputsAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the label on the photo or signature button. Photos show the real count, for example "
     * Photos (3)", while the signature label turns green only when the count is exactly 1. Any
     * lookup or cast error is caught and printed.
     */
    @Override
    public void setPhotoCount(String activitycode, int photoCount, int signatureCount,
            boolean isPhotoCount) {
        try {
            // Depends on the list being nested exactly two levels below the view that holds both
            // buttons.
            View rootView = (View) inputsListView.getParent().getParent();
            if (isPhotoCount) {
                TextView photoButton = (TextView) rootView.findViewById(R.id.button_photos);
                photoButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.camera, 0, 0, 0);
                photoButton.setText(" " + Utility.getMultiliguialText(context, "Photos") + " (" + photoCount
                        + ")");
            } else {
                TextView signatureButton = (TextView) rootView.findViewById(R.id.button_signature);
                signatureButton.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.business_card_bill_signature, 0, 0, 0);
                signatureButton.setText(" " + Utility.getMultiliguialText(context, "Signature") + " (" + signatureCount
                        + ")");
                if (signatureCount == 1) {
                    signatureButton.setTextColor(Color.GREEN);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the signature button and photo area from the activity's flags, which must be "1" after
     * trimming; a null tbActivity hides both. For codes other than 107 and 116 it then shows
     * counts already stored in TXNSGP for this transaction.
     */
    private void initPhotosAndSignatureLayout(View rootView, TBACTIVITY tbActivity,
            int activityCode, boolean isAutoPopulate) {
        TextView signatureButton = (TextView) rootView.findViewById(R.id.button_signature);
        ImageView photosButton = (ImageView) rootView.findViewById(R.id.button_photos);

        FrameLayout frameLayout = (FrameLayout) rootView
                .findViewById(R.id.others_camera_frame_layout);

        try {
            if (tbActivity != null && tbActivity.getSIGNATURE_FLG() != null &&
                    tbActivity.getSIGNATURE_FLG().trim().equals("1")) {
                signatureButton.setVisibility(View.VISIBLE);
            } else {
                signatureButton.setVisibility(View.GONE);
            }
            // The frame is only made visible here; the else branch hides the photo button but
            // leaves the frame as it is.
            if (tbActivity != null && tbActivity.getPHOTO_FLG() != null &&
                    tbActivity.getPHOTO_FLG().trim().equals("1")) {
                frameLayout.setVisibility(View.VISIBLE);
                photosButton.setVisibility(View.VISIBLE);
            } else {
                photosButton.setVisibility(View.GONE);
            }
            if (activityCode != 107 && activityCode != 116) {

                // show photo and signature counts already stored for this transaction
                String qry = "select img_url  from TXNSGP where actcode ='" + activityCode
                        + "' and txnid = '" + transactionID + "' and img_type ='2'";
                // img_type '2' rows are photos, so two such rows produce a label count of 2.
                String[][] photoCount = dbHandler.genericSelect(qry, 1);
                if (photoCount != null && photoCount.length > 0) {
                    setPhotoCount("" + activityCode, photoCount.length, 0, true);
                }
                String qry1 = "select img_url  from TXNSGP where actcode ='" + activityCode
                        + "' and txnid = '" + transactionID + "' and img_type ='1'";
                // img_type '1' rows mean a signature exists; any number of rows is shown as a
                // count of 1.
                String[][] signatureCount = dbHandler.genericSelect(qry1, 1);
                if (signatureCount != null && signatureCount.length > 0) {
                    setPhotoCount("" + activityCode, 0, 1, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns every row of inputList into a TXNINPUTS record, inserts them in one batch, and, when
     * requested, records the row count for the transaction. With draft value "2", rows whose
     * quantity and amount are both 0 are skipped; other draft values save every row. An empty or
     * null list saves nothing and writes no count row.
     */
    public void saveInputsData(CommonDataSave commonDataSave) {
        try {
            ArrayList<SIO> mInputList = inputList;
            ArrayList<TXNINPUTS> txnInputList = new ArrayList<>();
            int i = 0;
            if (mInputList != null && mInputList.size() > 0) {
                for (SIO sio : mInputList) {
                    if (commonDataSave.getDraftValue().equalsIgnoreCase("2") && sio.getQuantity() == 0 && sio.getAmount() == 0) {
                        continue;
                    } else {
                        // The key is the current time to the millisecond plus a counter that only
                        // advances for saved rows, so rows saved in the same millisecond still
                        // differ, for example T0, T1, T2.
                        String nanoKey = DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + i++;
                        String entryno = nanoKey;
                        // The SIO's SKU code is stored as BRANDCODE and its brand code as
                        // INPUTCODE.
                        String mBrandCode = sio.getSkuCode();
                        String mInputCode = sio.getBrandCode();
                        // Quantity is saved from the displayed text, while amount is saved from
                        // the numeric value.
                        String mQuantity = sio.getDisplayQuantity();
                        String mAmount = String.valueOf(sio.getAmount());
                        TXNINPUTS txninputs = new TXNINPUTS();
                        txninputs.setTXNID(transactionID);
                        txninputs.setENTRYNO(entryno);
                        txninputs.setINPUTCODE(mInputCode);
                        txninputs.setBRANDCODE(mBrandCode);
                        txninputs.setQUANTITY(mQuantity);
                        // New rows start unsynced with operation "N"; ENTRYNO and KEY_COL share
                        // the generated key.
                        txninputs.setSYNCFLAG("0");
                        txninputs.setAMT(mAmount);
                        txninputs.setDATETIME(commonDataSave.getDateTime());
                        txninputs.setLAT(commonDataSave.getLattitude());
                        txninputs.setLNG(commonDataSave.getLongitude());
                        txninputs.setDRAFT(commonDataSave.getDraftValue());
                        txninputs.setKEY_COL(entryno);
                        txninputs.setOPRTN("N");
                        txnInputList.add(txninputs);

                        // When balance checking is on, each saved row's new and old quantity are
                        // sent to DBData to update that input's stored balance.
                        if (balanceCheckFlagFromDB) {
                            dbData.updateCurrentBalanceInDB(sio.getQuantity(),
                                    sio.getOldQuantity(), "105", mInputCode);
                        }
                    }
                }
                // All rows go in with one call after the loop.
                dbHandler.insertInputs(txnInputList);

                // The count row is written only when the flag is 1 and the draft value is "2"; its
                // subquery counts TXNINPUTS rows for the transaction, so it must run after the
                // insert above.
                if (commonDataSave.getTxnCountFlagEnable() == 1) {

                    String draft = commonDataSave.getDraftValue();

                    if (draft.equalsIgnoreCase("2")) {

                        String query = "INSERT INTO TXNCOUNT(TXNID,TXNTABLE,RECCOUNT) VALUES('"
                                + transactionID + "','TXNINPUTS'," +
                                "(SELECT COUNT(*) FROM TXNINPUTS WHERE TXNID = '" + transactionID + "'))";
                        dbHandler.ExecuteQuery(query);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fragments Validation
     */

    public boolean isFormValidate() {
        /* Initializing flags */
        try {

            // Clears every failure flag so the getters reflect only the latest run, since the
            // checks only ever set them to true.
            isAmtforQty = false;
            isQtyforAmt = false;
            isQuantityMandatoryCount = false;
            isAmountMandatoryCount = false;
            isQuantityMandatorySkuCount = false;
            isAmountMandatorySkuCount = false;
            isQuantityNonBalnkCheck = false;

            // Both branches end in isFormValid's result; if an exception escapes validation it is
            // printed and the method returns true.
            if (isAmountMandatoryWarning) {
                if (isFormValid()) {
                } else {
                    return false;
                }
            } else {
                return isFormValid();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Runs checks in a fixed order and stops at the first failure, so only that check's flag is
     * set. When Utility.checkPartyContainsParam is true for pCode, the form fails if any row has a
     * positive quantity, and the remaining checks, which all require that call to be false and at
     * least one offered brand, are skipped.
     */
    public boolean isFormValid() {
        if (Utility.checkPartyContainsParam(context, pCode)) {
            if (checkBrandsAreSelected()) return false;
        }
        if (!Utility.checkPartyContainsParam(context, pCode) && brandListInput.size() > 0) {
            // Runs only when the quantity-for-amount switch is on, quantity is visible and the
            // quantity BU setup is visible.
            if (isQauntityMandatoryInputs && amountmandatory.getQtyVisible().equalsIgnoreCase("1")
                    && isQuantityBusetupVisible && !checkQuantityforAmount())
                return false;
        }
        if (!Utility.checkPartyContainsParam(context, pCode) && brandListInput.size() > 0) {
            if (isAmountMandatoryInputs && amountmandatory.getAmtVisible().equalsIgnoreCase("1") && isAmountBusetupVisible && !checkAmountforQuantity())
                return false;
        }

        // Unlike the amount count below, this runs whatever the quantity visibility setting is.
        if (!Utility.checkPartyContainsParam(context, pCode) && brandListInput.size() > 0) {
            if (!checkQauntitymandatoryCount())
                return false;
        }
        if (!Utility.checkPartyContainsParam(context, pCode) && brandListInput.size() > 0) {
            // The amount count check runs first, so its failure flag can be set even when the
            // amount column is hidden and validation goes on.
            if (!checkAmountmandatoryCount() && amountmandatory.getAmtVisible().equalsIgnoreCase("1"))
                return false;
        }
        // The three warning-mode checks run only when field "4" required them and the user has not
        // chosen to continue: at least one non-blank quantity, at least one row, then at least one
        // SKU with positive quantity.
        if (!Utility.checkPartyContainsParam(context, pCode) && brandListInput.size() > 0) {
            if (!isUserWantToContinues && isAmountMandatoryWarning && !checkQuantityNonBlank())
                return false;
        }
        if (!Utility.checkPartyContainsParam(context, pCode) && brandListInput.size() > 0) {
            if (!isUserWantToContinues && isAmountMandatoryWarning && !checkIfSkuAreAdded())
                return false;
        }
        if (!Utility.checkPartyContainsParam(context, pCode) && brandListInput.size() > 0) {
            if (!isUserWantToContinues && isAmountMandatoryWarning && !checkQauntityNonBlankCount())
                return false;
        }
        return true;
    }

    /**
     * Repeats the visibility rules from the flags and attaches click listeners to the buttons that
     * are shown. A null tbActivity throws here, and the exception is caught, leaving the buttons
     * as the first pass set them.
     */
    private void initPhotoSignatureLayout(View rootView, TBACTIVITY tbActivity,
            boolean isAutoPopulate) {
        TextView signatureButton = (TextView) rootView.findViewById(R.id.button_signature);
        ImageView photosButton = (ImageView) rootView.findViewById(R.id.button_photos);

        FrameLayout frameLayout = (FrameLayout) rootView
                .findViewById(R.id.others_camera_frame_layout);

        try {
            if (tbActivity.getSIGNATURE_FLG() != null && tbActivity.getSIGNATURE_FLG().trim()
                    .equals("1")) {
                signatureButton.setVisibility(View.VISIBLE);
                signatureButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                signatureButton.setVisibility(View.GONE);
            }
            if (tbActivity.getPHOTO_FLG() != null && tbActivity.getPHOTO_FLG().trim()
                    .equals("1")) {
                frameLayout.setVisibility(View.VISIBLE);
                photosButton.setVisibility(View.VISIBLE);
                photosButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                photosButton.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Life cycle methods implementation
     */

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State is written on every version so reInitializeObjects can restore it.
        {

            // bundle data flow
            outState.putBoolean("isAutoPopulate", isAutoPopulate);
            // Only these values are saved; the database helpers are rebuilt by initObjects, and
            // the brand and balance lists are read again in initViews.
            outState.putString("pCode", pCode);
            outState.putString("mPlanDate", mPlanDate);
            outState.putString("transactionID", transactionID);

            // Object data flow
            outState.putSerializable("tbactivity", tbactivity);
            outState.putSerializable("selectedBrandsList", selectedBrandsList);
            // Saving inputList keeps rows edited since construction across recreation.
            outState.putSerializable("inputList", inputList);
            outState.putString("moduleId", moduleID);
            outState.putString("pType", pType);
            outState.putString("ulUpFlag", ulUpFlag);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Copies back each key only if present, so a partial bundle keeps defaults for the rest, then
     * rebuilds the helpers that were not saved. Does nothing when the bundle is null.
     */
    private void reInitializeObjects(Bundle savedInstanceState) {
        if (savedInstanceState != null) {

            // bundle data flow
            if (savedInstanceState.containsKey("isAutoPopulate")) {
                isAutoPopulate = savedInstanceState.getBoolean("isAutoPopulate");
            }
            if (savedInstanceState.containsKey("pCode")) {
                pCode = savedInstanceState.getString("pCode");
            }
            if (savedInstanceState.containsKey("pType")) {
                pType = savedInstanceState.getString("pType");
            }
            if (savedInstanceState.containsKey("mPlanDate")) {
                mPlanDate = savedInstanceState.getString("mPlanDate");
            }
            if (savedInstanceState.containsKey("transactionID")) {
                transactionID = savedInstanceState.getString("transactionID");
            }
            // Object data flow
            if (savedInstanceState.containsKey("tbactivity")) {
                tbactivity = (TBACTIVITY) savedInstanceState.getSerializable("tbactivity");
            }
            if (savedInstanceState.containsKey("selectedBrandsList")) {
                selectedBrandsList = (ArrayList<TBBRAND>)
                        savedInstanceState.getSerializable("selectedBrandsList");
            }
            if (savedInstanceState.containsKey("inputList")) {
                inputList = (ArrayList<SIO>) savedInstanceState.getSerializable("inputList");
            }
            if (savedInstanceState.containsKey("moduleId")) {
                moduleID = savedInstanceState.getString("moduleId");
            }
            if (savedInstanceState.containsKey("ulUpFlag")) {
                ulUpFlag = savedInstanceState.getString("ulUpFlag");
            }
            //reInitialize DBData and DBHandler objects
            initObjects();
        }
    }

    @Override
    public void signatureSaveClicked() {

    }

    /**
     * Replaces the field with the adapter's list, so later validation and saving read the list the
     * adapter supplies.
     */
    @Override
    public void onListUpdate(ArrayList<SIO> dataList) {
        inputList = dataList;
    }

    /**
     * Fails on the first row with an amount but no quantity and sets isQtyforAmt; for example,
     * amount 50 with quantity 0 fails.
     */
    private boolean checkQuantityforAmount() {
        for (int i = 0; i < inputList.size(); i++) {
            if (inputList.get(i).getAmount() > 0 && inputList.get(i).getQuantity() <= 0) {
                isQtyforAmt = true;
                return false;
            }
        }

        return true;
    }

    /**
     * Mirror of the check above: a row with quantity 4 and amount 0 fails and sets isAmtforQty.
     */
    private boolean checkAmountforQuantity() {
        for (int i = 0; i < inputList.size(); i++) {
            if (inputList.get(i).getQuantity() > 0 && inputList.get(i).getAmount() <= 0) {
                isAmtforQty = true;
                return false;
            }
        }

        return true;
    }

    /**
     * Applies the configured minimum number of SKUs with quantity and the minimum total quantity.
     * It passes at once when balance checking is on and total balance is below 1, and does nothing
     * unless a minimum is above 0 and the quantity BU setup is visible. A parse error is caught
     * and the check passes.
     */
    private boolean checkQauntitymandatoryCount() {
        try {

            int BalanceCount = 0;
            int quantitymandatorySkuCount = 0;
            int QuantityEntered = 0, skuCount = 0;

            // Each balance row adds its current balance, or its opening balance when current is
            // null or empty.
            if (balanceCheckFlagFromDB) {

                for (SIO mInput : balanceInputList) {

                    if (mInput.getCurrentBalance() != null && !mInput.getCurrentBalance().
                            equals("")) {
                        BalanceCount = BalanceCount + Integer.parseInt(mInput
                                .getCurrentBalance());
                    } else {
                        BalanceCount = BalanceCount + Integer.parseInt(mInput
                                .getOpeningBalance());
                    }
                }

                // nothing left to hand out, so no quantity is required
                if (BalanceCount < 1) {
                    return true;
                }
            }

            // An empty config string leaves the count at 0; the parsed value is stored in the
            // field, so getQuantityMandatoryCount reports it.
            if (!amountmandatory.getQtyMandatoryCount().equalsIgnoreCase("")) {
                qauntityMandatoryCount = Integer.parseInt(amountmandatory.getQtyMandatoryCount());
            }
            if (!amountmandatory.getQtyMandatorySkuCount().equalsIgnoreCase("")) {
                quantitymandatorySkuCount = Integer.parseInt(amountmandatory.getQtyMandatorySkuCount());
            }

            if (quantitymandatorySkuCount > 0 || qauntityMandatoryCount > 0) {
                if (isQuantityBusetupVisible) {
                    // When there are at least as many balance rows as required SKUs, the
                    // configured SKU count applies; for example, 2 required SKUs, a total of 10,
                    // and rows with quantities 4, 0 and 5 pass the SKU count (2) but fail the
                    // total (9 < 10).
                    if (balanceInputList.size() >= quantitymandatorySkuCount) {
                        if (inputList.size() < quantitymandatorySkuCount) {
                            isQuantityMandatorySkuCount = true;
                            return false;
                        } else {
                            // With balance checking, checkValidationQuantity takes over and lowers
                            // the targets to what the balances allow.
                            if (balanceCheckFlagFromDB) {
                                if (!checkValidationQuantity(0, 0, 0, 0, quantitymandatorySkuCount))
                                    return false;
                            } else {
                                for (int i = 0; i < inputList.size(); i++) {
                                    QuantityEntered = QuantityEntered + inputList.get(i).
                                            getQuantity();
                                    if (inputList.get(i).getQuantity() > 0) {
                                        skuCount++;
                                    }
                                }
                                if (skuCount < quantitymandatorySkuCount) {
                                    isQuantityMandatorySkuCount = true;
                                    return false;
                                }
                                if (QuantityEntered < qauntityMandatoryCount) {
                                    isQuantityMandatoryCount = true;
                                    return false;
                                }
                            }
                        }
                    } else {
                        // Fewer balance rows than required SKUs lowers the target to that row
                        // count; for example, 4 required SKUs with 2 balance rows needs only 2.
                        int balanceSkuCount = balanceInputList.size();
                        if (inputList.size() < balanceSkuCount) {
                            isQuantityMandatorySkuCount = true;
                            return false;
                        } else {
                            if (balanceCheckFlagFromDB) {
                                if (!checkValidationQuantity(0, 0, 0, 0, balanceSkuCount))
                                    return false;
                            } else {
                                for (int i = 0; i < inputList.size(); i++) {
                                    QuantityEntered = QuantityEntered + inputList.get(i).
                                            getQuantity();
                                    if (inputList.get(i).getQuantity() > 0) {
                                        skuCount++;
                                    }
                                }
                                if (skuCount < balanceSkuCount) {
                                    isQuantityMandatorySkuCount = true;
                                    return false;
                                }
                                if (QuantityEntered < qauntityMandatoryCount) {
                                    isQuantityMandatoryCount = true;
                                    return false;
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Same flow as checkQauntitymandatoryCount with both minimums fixed at 1, meaning at least one
     * row with a positive quantity. On the balance path, checkValidationQuantity compares the
     * total against the field qauntityMandatoryCount rather than this local 1.
     */
    private boolean checkQauntityNonBlankCount() {
        try {

            int BalanceCount = 0;
            int qauntitymandatorycount = 0;
            int quantitymandatorySkuCount = 0;
            int QuantityEntered = 0, skuCount = 0;

            if (balanceCheckFlagFromDB) {

                for (SIO mInput : balanceInputList) {

                    if (mInput.getCurrentBalance() != null && !mInput.getCurrentBalance().
                            equals("")) {
                        BalanceCount = BalanceCount + Integer.parseInt(mInput
                                .getCurrentBalance());
                    } else {
                        BalanceCount = BalanceCount + Integer.parseInt(mInput
                                .getOpeningBalance());
                    }
                }

                if (BalanceCount < 1) {
                    return true;
                }
            }

            // Fixed at 1, so the condition below is always true and only the BU visibility flag
            // can skip the check.
            qauntitymandatorycount = 1;
            quantitymandatorySkuCount = 1;

            if (quantitymandatorySkuCount > 0 || qauntitymandatorycount > 0) {
                if (isQuantityBusetupVisible) {
                    if (balanceInputList.size() >= quantitymandatorySkuCount) {
                        if (inputList.size() < quantitymandatorySkuCount) {
                            isQuantityMandatorySkuCount = true;
                            return false;
                        } else {
                            if (balanceCheckFlagFromDB) {
                                if (!checkValidationQuantity(0, 0, 0, 0, quantitymandatorySkuCount))
                                    return false;
                            } else {
                                for (int i = 0; i < inputList.size(); i++) {
                                    QuantityEntered = QuantityEntered + inputList.get(i).
                                            getQuantity();
                                    if (inputList.get(i).getQuantity() > 0) {
                                        skuCount++;
                                    }
                                }
                                if (skuCount < quantitymandatorySkuCount) {
                                    isQuantityMandatorySkuCount = true;
                                    return false;
                                }
                                if (QuantityEntered < qauntitymandatorycount) {
                                    isQuantityMandatoryCount = true;
                                    return false;
                                }
                            }
                        }
                    } else {
                        int balanceSkuCount = balanceInputList.size();
                        if (inputList.size() < balanceSkuCount) {
                            isQuantityMandatorySkuCount = true;
                            return false;
                        } else {
                            if (balanceCheckFlagFromDB) {
                                if (!checkValidationQuantity(0, 0, 0, 0, balanceSkuCount))
                                    return false;
                            } else {
                                for (int i = 0; i < inputList.size(); i++) {
                                    QuantityEntered = QuantityEntered + inputList.get(i).
                                            getQuantity();
                                    if (inputList.get(i).getQuantity() > 0) {
                                        skuCount++;
                                    }
                                }
                                if (skuCount < balanceSkuCount) {
                                    isQuantityMandatorySkuCount = true;
                                    return false;
                                }
                                if (QuantityEntered < qauntitymandatorycount) {
                                    isQuantityMandatoryCount = true;
                                    return false;
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Applies the configured minimum number of SKUs with an amount and the minimum total amount,
     * with the same cap by balance row count as the quantity check but no balance sum. For
     * example, 2 required SKUs with amounts 100, 0 and 0 gives 1 SKU and sets
     * isAmountMandatorySkuCount. A parse error is caught and the check passes.
     */
    private boolean checkAmountmandatoryCount() {
        try {
            int amountmandatorycount = 0;
            int amountmandatorySkuCount = 0;
            int AmountEntered = 0, skuCount = 0;

            if (!amountmandatory.getAmtMandatoryCount().equalsIgnoreCase("")) {
                amountmandatorycount = Integer.parseInt(amountmandatory.getAmtMandatoryCount());
            }

            if (!amountmandatory.getAmtMandatorySkuCount().equalsIgnoreCase("")) {
                amountmandatorySkuCount = Integer.parseInt(amountmandatory.getAmtMandatorySkuCount());
            }


            if (amountmandatorySkuCount > 0 || amountmandatorycount > 0) {
                if (isAmountBusetupVisible) {
                    if (balanceInputList.size() >= amountmandatorySkuCount) {
                        if (inputList.size() < amountmandatorySkuCount) {
                            isAmountMandatorySkuCount = true;
                            return false;
                        } else {
                            for (int i = 0; i < inputList.size(); i++) {
                                AmountEntered += inputList.get(i).getAmount();
                                if (inputList.get(i).getAmount() > 0) {
                                    skuCount++;
                                }
                            }

                            if (skuCount < amountmandatorySkuCount) {
                                isAmountMandatorySkuCount = true;
                                return false;
                            }

                            if (AmountEntered < amountmandatorycount) {
                                isAmountMandatoryCount = true;
                                return false;
                            }
                        }
                    } else {
                        int balanceSkuCount = balanceInputList.size();
                        if (inputList.size() < balanceSkuCount) {
                            isAmountMandatorySkuCount = true;
                            return false;
                        } else {
                            for (int i = 0; i < inputList.size(); i++) {
                                AmountEntered += inputList.get(i).getAmount();
                                if (inputList.get(i).getAmount() > 0) {
                                    skuCount++;
                                }
                            }

                            if (skuCount < balanceSkuCount) {
                                isAmountMandatorySkuCount = true;
                                return false;
                            }

                            if (AmountEntered < amountmandatorycount) {
                                isAmountMandatoryCount = true;
                                return false;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * A null or empty list fails and sets isSkuNotAdded.
     */
    private boolean checkIfSkuAreAdded() {
        if (inputList == null || inputList.size() == 0) {
            isSkuNotAdded = true;
            return false;
        }
        return true;
    }

    /**
     * Fails only when every row's displayed quantity is empty; for example, three blank rows fail,
     * while one row showing "2" passes. An empty list passes here and is caught by
     * checkIfSkuAreAdded.
     */
    private boolean checkQuantityNonBlank() {
        if (inputList != null && inputList.size() > 0) {
            int blankCount = 0;
            for (int i = 0; i < inputList.size(); i++) {
                if (inputList.get(i).getDisplayQuantity().equalsIgnoreCase("")) {
                    blankCount = blankCount + 1;
                }
            }

            if (inputList.size() == blankCount) {
                isQuantityNonBalnkCheck = true;
                return false;
            }
        }

        return true;
    }

    public boolean isQuantityNonBalnkCheck() {
        return isQuantityNonBalnkCheck;
    }

    /**
     * Returns the flag set by checkAmountforQuantity, meaning a row had a quantity but no amount.
     */
    public boolean isAmountPresent() {
        return isAmtforQty;
    }

    /**
     * Returns the flag set by checkQuantityforAmount, meaning a row had an amount but no quantity.
     */
    public boolean isQuantityPresent() {
        return isQtyforAmt;
    }

    public boolean isAmountMandatoryCountFailed() {
        return isAmountMandatoryCount;
    }

    public boolean isQuantityMandatoryCountFailed() {
        return isQuantityMandatoryCount;
    }

    public boolean isAmountMandatorySkuCountFailed() {
        return isAmountMandatorySkuCount;
    }

    public boolean isQuantityMandatorySkuCountFailed() {
        return isQuantityMandatorySkuCount;
    }

    /**
     * Returns the parsed and possibly balance-capped value as text, unlike the getters below,
     * which return the raw config strings.
     */
    public String getQuantityMandatoryCount() {
        return qauntityMandatoryCount + "";
    }

    public String getAmountMandatoryCount() {
        return amountmandatory.getAmtMandatoryCount();
    }

    public String getQuantityMandatorySkuCount() {
        return amountmandatory.getQtyMandatorySkuCount();
    }

    public String getAmountMandatorySkuCount() {
        return amountmandatory.getAmtMandatorySkuCount();
    }

    public boolean getAmountBusetupVisibilty() {
        return isAmountBusetupVisible;
    }

    public boolean getQuantityBusetupVisibilty() {
        return isQuantityBusetupVisible;
    }

    private void populateDataFromDB() {

    }

    /**
     * Validation used when balance checking is on; the first four arguments are starting totals
     * and are always passed as 0. Only rows with a positive current balance count as available
     * SKUs, and rows read from opening balance never do. The required SKU count is the smaller of
     * that count and skuCount. The total is compared with the field qauntityMandatoryCount after
     * it is lowered to the total balance.
     */
    private boolean checkValidationQuantity(int BalanceCount, int positiveBalanceCount,
            int QuantityEntered, int enteredSkuCount, int skuCount) {

        for (SIO mInput : balanceInputList) {

            if (mInput.getCurrentBalance() != null && !mInput.getCurrentBalance().
                    equals("")) {
                BalanceCount = BalanceCount + Integer.parseInt(mInput
                        .getCurrentBalance());
                if (Integer.parseInt(mInput.getCurrentBalance()) > 0) {
                    positiveBalanceCount++;
                }
            } else {
                BalanceCount = BalanceCount + Integer.parseInt(mInput
                        .getOpeningBalance());
            }
        }

        // the required quantity can never exceed the available balance
        if (BalanceCount < qauntityMandatoryCount) {
            qauntityMandatoryCount = BalanceCount;
        }

        for (int i = 0; i < inputList.size(); i++) {
            QuantityEntered = QuantityEntered + inputList.get(i).getQuantity();
            if (inputList.get(i).getQuantity() > 0) {
                enteredSkuCount++;
            }
        }

        // Using the example above, one positive current balance and skuCount 2 means one SKU with
        // quantity is enough.
        if (enteredSkuCount < (positiveBalanceCount < skuCount ? positiveBalanceCount : skuCount)) {
            isQuantityMandatorySkuCount = true;
            return false;
        }
        if (QuantityEntered < qauntityMandatoryCount) {
            isQuantityMandatoryCount = true;
            return false;
        }

        return true;
    }

    public void refreshList() {

    }

    /**
     * Returns true as soon as any row has a positive quantity; isFormValid treats true as a
     * failure when Utility.checkPartyContainsParam holds for the party.
     */
    public boolean checkBrandsAreSelected() {

        if (inputList != null && inputList.size() > 0) {
            for (int j = 0; j < inputList.size(); j++) {
                if (inputList.get(j).getQuantity() != 0
                        && !Integer.toString(inputList.get(j).getQuantity()).equalsIgnoreCase("")) {
                    if (inputList.get(j).getQuantity() > 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
