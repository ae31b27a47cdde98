/*
 * Runs the feedback step of a transaction: it shows brands with per-parameter ratings plus overall
 * and Rx star bars, lets the user add brands through a picker activity, checks the entries against
 * field configuration and setup flags, and writes them to TXNFEEDBCK. The full constructor loads
 * everything from the bundle data and the database. When the fragment is recreated, onCreate
 * restores the fields from saved state instead. onCreateView then builds the rating bars, list and
 * adapter. doneBtnClicked merges picked brands into feedbackList, and isFormValidate and
 * saveFeedbackData read that list and the rating bars, so both depend on onCreateView having run.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.LocalModel;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.Models.TBFBPARAM;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.Models.TXNFEEDBCK;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoDialog;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoSignatureCountInterface;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.SignatureDialog;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.SIOBrandSelectAct;
import inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.FeedBackListAdapter;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.DialogListener;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.ClassBundleData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.CommonDataSave;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.BrandRatingDO;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.RatingDO;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.SIO;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import inc.gb.cp20.repmobile2_3.utility.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Acts as the DialogListener for the brand picker's done callback and as the
 * PhotoSignatureCountInterface that updates the photo and signature button labels.
 */
public class FragmentRepFeedback extends Fragment implements DialogListener, PhotoSignatureCountInterface {

    private TBACTIVITY tbactivity;
    private boolean isAutoPopulate;
    private RecyclerView feedbackListView;
    private Context context;
    private Typeface fontAwesomeTypeFace, robotoMedium, robotoBold;
    public FeedBackListAdapter feedbackAdapter;
    DatabaseOpenHelper dbHandler;
    private SignatureDialog signatureDialog;
    private ClassBundleData objBundleData;
    private PhotoDialog photoDialog;
    DialogListener dialogListener;
    private DBData dbData;
    /**
     * Rating parameters loaded by initObjects; they are passed to the adapter and to every brand
     * added in doneBtnClicked.
     */
    ArrayList<TBFBPARAM> feedbackListParams = new ArrayList<>();
    /**
     * Only read by isAllBrandMandatory; any entry there makes the all-brand rule fail.
     */
    public ArrayList<TBBRAND> pendingBrandList = new ArrayList<>();
    /**
     * Cleared after the first initViews, so a later view recreation does not call
     * populateDataFromDB again.
     */
    boolean isPopulateFirstTime = true;
    /**
     * Brands offered to the picker; a brand is removed from it once added, and focus brands still
     * left here fail the focus-brand check.
     */
    private ArrayList<SIO> brandListFeedback = new ArrayList<>();
    /**
     * Brand rows with their ratings; this one list feeds the adapter, the validation rules, saved
     * state and the insert statements.
     */
    private ArrayList<BrandRatingDO> feedbackList = new ArrayList<>();
    private ArrayList<TBBRAND> selectedBrandsList = new ArrayList<>();
    private String pCode;
    private String mPlanDate;
    private String moduleID = "", transactionID;
    /**
     * Filled lazily by the first isFormValidate call and reused after that.
     */
    ArrayList<TBFIELDCONFIG> mandatoryListFeedback = new ArrayList<>();
    private String ptype = "", ulUpFlag = "";
    RatingBar rx_rating_bar, overall_rating_bar;
    TextView rx_rating_tv, overall_rating_tv;
    LinearLayout allRatingLayout;
    int numbersOfStars = 5;
    int numbersOfOverallStars = 5;
    int numbersOfRxStars = 5;
    public ArrayList<TBBRAND> allDetailingBrandsList = new ArrayList<>();
    private int dialogTag;
    /**
     * Latch for setOverallRatingVisibility; once the rating layout has been shown with brands
     * present, later calls leave it alone.
     */
    boolean overallAndRXFlagSet = false;
    /**
     * Index 0 holds the overall rating and index 1 the Rx rating, as applied in initViews.
     */
    private Float[] rxAndOverallRating;
    public ArrayList<String> brandsAllAdded = new ArrayList<>();
    /**
     * Set to the required count only when the minimum-brand rule fails, so the caller can show it
     * with the "fb_minimum_brand" key.
     */
    public String feedbackCount = "";
    /**
     * Number of TBBRAND rows with COL12 equal to '106', counted in initViews and used by the
     * minimum-brand rule.
     */
    public int totalFeedbackbrandCount = 0;

    public FragmentRepFeedback() {
    }

    /**
     * Only this constructor loads data. The fields are filled from objBundleData, then initObjects
     * creates dbHandler and dbData, and only after that can the calls below run, since they use
     * both.
     */
    public FragmentRepFeedback(Context context, TBACTIVITY tbactivity, boolean isAutoPopulate, ClassBundleData objBundleData) {
        super();
        this.context = context;
        this.tbactivity = tbactivity;
        this.isAutoPopulate = isAutoPopulate;
        this.objBundleData = objBundleData;
        if (objBundleData != null) {
            this.pCode = objBundleData.getpCode();
            this.mPlanDate = objBundleData.getPlanDate();
            this.moduleID = objBundleData.getModuleId();
            this.ptype = objBundleData.getpType();
            this.ulUpFlag = objBundleData.getUlUpFlag();
        }
        // Read from a static field of the host activity at construction, so it must already be set
        // when the fragment is built.
        this.transactionID = TOTActivity.transactionID;
        initObjects();
        selectedBrandsList = LocalModel.getInstance(context).getDetailedBrands();
        // Fills feedbackList and brandsAllAdded in place with rows already stored for this
        // transaction and pCode.
        dbData.getListOfSKUsforAutopopulate(feedbackList, transactionID, pCode, brandsAllAdded);
        rxAndOverallRating = dbData.getRxAndOverallRating(transactionID, isAutoPopulate);
        // These three star counts are not saved in the bundle, so a fragment recreated through the
        // no-argument constructor keeps the field value of 5 for each.
        numbersOfStars = dbHandler.getNumberOfStarsFromTBSETUP("176395");
        numbersOfOverallStars = dbHandler.getNumberOfStarsFromTBSETUP("200007");
        numbersOfRxStars = dbHandler.getNumberOfStarsFromTBSETUP("200006");

    }

    @Override
    public void setPhotoCount(String actvityFlag, int photoCount, int signatureCount, boolean isPhoto) {
        try {
            View rootView;
            rootView = (View) feedbackListView.getParent().getParent();
            if (isPhoto) {
                TextView photos_button = (TextView) rootView.findViewById(R.id.button_photos);
                photos_button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.camera, 0, 0, 0);
                photos_button.setText(" " + Utility.getMultiliguialText(context, "Photos") + " (" + photoCount + ")");

            } else {
                TextView signature_button = (TextView) rootView.findViewById(R.id.button_signature);
                signature_button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.business_card_bill_signature, 0, 0, 0);
                signature_button.setText(" " + Utility.getMultiliguialText(context, "Signature") + " (" + signatureCount + ")");
                // Only a count of exactly one turns the signature label green; other counts keep
                // the current colour.
                if (signatureCount == 1) {
                    signature_button.setTextColor(Color.GREEN);
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the restored fields and initObjects are ready before
        // onCreateView. With no saved bundle nothing is changed here.
        reInitializeObjects(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feedback_layout, container, false);
        // A fragment made by the no-argument constructor with no saved state has no dbHandler yet,
        // so the helpers are built here from the attached activity.
        if (dbHandler == null) {
            initObjects();
        }
        initViews(rootView, tbactivity, isAutoPopulate);
        isPopulateFirstTime = false;
        return rootView;
    }

    /**
     * Builds the picker data, the rating bars, the add-brand button, the adapter and the photo and
     * signature buttons, in that order.
     */
    private void initViews(View rootView, TBACTIVITY tbactivity, final boolean isAutoPopulate) {

        feedbackListView = (RecyclerView) rootView.findViewById(R.id.sio_list);
        TextView add_sio_button = (TextView) rootView.findViewById(R.id.add_sio_button);
        allRatingLayout = (LinearLayout) rootView.findViewById(R.id.all_rating_layout);

        //Getting List of brands in Fedback
        String code1 = "", brandCodeList1;
        // Builds a quoted, comma-separated code list for the query. For brands A and B it gives
        // "'A','B',", and the trailing comma is cut below, giving "'A','B'". With no brands the
        // list is empty.
        for (BrandRatingDO sioDO : feedbackList) {
            code1 += "'" + sioDO.getBrandCode() + "',";
        }
        if (code1.length() > 0)
            brandCodeList1 = code1.substring(0, code1.length() - 1);
        else
            brandCodeList1 = "";
        brandListFeedback = dbData.getFeedbackBrandsSpinnerDataActivitywise(106, pCode, brandCodeList1);

        try {
            // The row count becomes totalFeedbackbrandCount. A query failure is caught and the
            // count stays at its last value, 0 on first use.
            Cursor brandcount = dbHandler.getCusrsor("SELECT  * FROM TBBRAND WHERE TBBRAND.COL12= '106'");
            if (brandcount != null) {
                totalFeedbackbrandCount = brandcount.getCount();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        //Rating bar start
        rx_rating_bar = (RatingBar) rootView.findViewById(R.id.rx_rating_bar);
        overall_rating_bar = (RatingBar) rootView.findViewById(R.id.overall_rating_bar);
        rx_rating_tv = (TextView) rootView.findViewById(R.id.rx_level_rating);
        overall_rating_tv = (TextView) rootView.findViewById(R.id.overall_rating);
        overall_rating_tv.setText(Utility.getMultiliguialText(context, "Overall rating"));
        rx_rating_tv.setText(Utility.getMultiliguialText(context, getString(R.string.rx_level_rating)));
        rx_rating_tv.setTypeface(robotoBold);
        overall_rating_tv.setTypeface(robotoBold);
        // Setting both the star count and the max to the same number makes each star one rating
        // step, e.g. 5 stars give ratings from 0 to 5.
        overall_rating_bar.setNumStars(numbersOfOverallStars);
        rx_rating_bar.setNumStars(numbersOfRxStars);
        overall_rating_bar.setMax(numbersOfOverallStars);
        rx_rating_bar.setMax(numbersOfRxStars);

        if (rxAndOverallRating != null) {
            // An array shorter than two or a null element throws during setRating. The catch then
            // replaces it with two zeros and leaves the bars at whatever they already show.
            try {
                overall_rating_bar.setRating(rxAndOverallRating[0]);
                rx_rating_bar.setRating(rxAndOverallRating[1]);
            } catch (Exception e) {
                rxAndOverallRating = new Float[2];
                rxAndOverallRating[0] = 0f;
                rxAndOverallRating[1] = 0f;
            }
        }

        //Rating bar end


        add_sio_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker is started from the host activity with request code 106, so its
                // result arrives in the activity's onActivityResult rather than this fragment's.
                // It gets the offered brands and the current feedback rows.
                dialogTag = 106;
                Intent intent = new Intent(context, SIOBrandSelectAct.class);
                intent.putExtra("brandListSampling", brandListFeedback);
                intent.putExtra("feedbackList", feedbackList);
                intent.putExtra("dialogTag", dialogTag);
                intent.putExtra("title", "Select Brand");
                ((Activity) context).startActivityForResult(intent, 106);
            }
        });

        // Only true during the first view creation, because onCreateView clears
        // isPopulateFirstTime after initViews returns.
        if (isAutoPopulate && isPopulateFirstTime) {
            populateDataFromDB();
        }

        setFeedbackAdapter(isAutoPopulate);

        initPhotoSignatureLayout(rootView, tbactivity, isAutoPopulate);
    }

    /**
     * Removes the first offered brand whose code matches the brand's COL13, ignoring case. The
     * loop breaks right after the removal, because calling next() on this iterator after the list
     * changed would throw ConcurrentModificationException.
     */
    public void refreshAddFeedbacklist(TBBRAND selectedBrand) {
        Iterator iterator = brandListFeedback.iterator();
        while (iterator.hasNext()) {
            SIO vchSIO = (SIO) (iterator.next());
            if (vchSIO.getBrandCode().equalsIgnoreCase(selectedBrand.getCOL13())) {
                brandListFeedback.remove(vchSIO);
                break;
            }
        }
    }

    /**
     * Each view creation inflates a new RecyclerView, so the decoration is added once per list
     * view and not stacked.
     */
    private void setFeedbackAdapter(boolean isAutoPopulate) {
        feedbackListView.setItemAnimator(new DefaultItemAnimator());
        feedbackListView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        feedbackListView.setLayoutManager(linearLayoutManager);
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(context, R.dimen.padding_5dp, false);
        feedbackListView.addItemDecoration(itemDecoration);

        feedbackAdapter = new FeedBackListAdapter(context, feedbackList, feedbackListParams, dbHandler.getBUSetUpFlagFromDB("965"), numbersOfStars, brandsAllAdded);
        feedbackListView.setAdapter(feedbackAdapter);
        // Runs after the adapter is set so the rating layout matches whether feedbackList had rows
        // when the view was built.
        setOverallRatingVisibility();
    }

    /**
     * Falls back to the attached activity when no context was passed in, which is the case after
     * recreation. It must run before any dbHandler or dbData use.
     */
    private void initObjects() {
        if (context == null)
            context = getActivity();
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        robotoMedium = Typeface.createFromAsset(context.getAssets(), "roboto_medium.ttf");
        robotoBold = Typeface.createFromAsset(context.getAssets(), "roboto_bold.ttf");
        fontAwesomeTypeFace = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        dialogListener = this;
        dbData = new DBData(context);
        feedbackListParams = dbData.getFeedbackListParams();
    }

    private void populateDataFromDB() {

    }

    /**
     * Picker callback: dbData merges the chosen items into feedbackList and updates the offered
     * list and brandsAllAdded before the adapter is refreshed. Errors are printed and the list
     * keeps whatever was merged so far.
     */
    @Override
    public void doneBtnClicked(ArrayList<TBBRAND> pendingBrandList, ArrayList<SIO> selectedItem) {
        try {
            dbData.addSelectedBrandToList_Feedback(feedbackList, selectedItem, feedbackListParams, brandListFeedback, brandsAllAdded);
            feedbackAdapter.refreshAdapter(feedbackList);
            // Visibility is only re-checked when rows exist; with the latch already set the call
            // does nothing.
            if (feedbackList.size() > 0)
                setOverallRatingVisibility();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void signatureSaveClicked() {

    }

    /**
     * Writes one row per brand and rating parameter in a single multi-row insert, then two extra
     * rows for the overall and Rx bars. If feedbackList is empty nothing is written, not even the
     * bar ratings.
     */
    public void saveFeedbackData(CommonDataSave dataSave) {
        try {
            ArrayList<BrandRatingDO> vchSIOList = feedbackList;
            String sql;
            ArrayList<TXNFEEDBCK> listFB = new ArrayList<>();
            ArrayList<String> vSIOValues = new ArrayList<>();
            int count = 0;
            if (vchSIOList != null && vchSIOList.size() > 0) {
                for (BrandRatingDO viDO : vchSIOList) {
                    String brandCode = viDO.getBrandCode();
                    for (int productIndex = 0; productIndex < viDO.getRatingList().size(); productIndex++) {
                        // Entry number is a millisecond timestamp followed by the brand index and
                        // the parameter index; for the second brand's third parameter the suffix
                        // is "1" then "2", giving timestamp plus "12".
                        String uniqueId = DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + count + productIndex;
                        RatingDO ratingDO = viDO.getRatingList().get(productIndex);
                        // Column order matches the insert list below: brand code fills both
                        // BRANDCODE and SKUCODE, SYNCFLAG is '0', KEY_COL repeats the entry number
                        // and OPRTN is 'N'.
                        sql = "('" + transactionID + "'," +
                                "'" + uniqueId + "'," +
                                "'" + brandCode + "'," +
                                "'" + brandCode + "'," +
                                "'" + ratingDO.getCategoryCode() + "'," +
                                "'" + ratingDO.getRating() + "'," +
                                "'0'," +
                                "'" + dataSave.getDateTime() + "'," +
                                "'" + dataSave.getLattitude() + "'," +
                                "'" + dataSave.getLongitude() + "'," +
                                "'" + dataSave.getDraftValue() + "'," +
                                "'" + uniqueId + "'," +
                                "'" + "N" + "')";
                        vSIOValues.add(sql);
                    }
                    count++;
                }

                // Each value tuple is followed by a comma, and the last comma is removed with
                // substring when the statement is built.
                String vSIOValuesString = "";

                for (int i = 0; i < vSIOValues.size(); i++) {
                    vSIOValuesString += vSIOValues.get(i) + ",";
                }

                if (vSIOValues.size() > 0) {
                    sql = "insert into TXNFEEDBCK (TXNID,ENTRYNO,BRANDCODE,SKUCODE,PARAMETER,RATING,SYNCFLAG,DATETIME,LAT,LNG,DRAFT,KEY_COL,OPRTN) VALUES " +
                            vSIOValuesString.substring(0, vSIOValuesString.length() - 1);
                    dbHandler.executeSQL(sql);
                }

                // After the loop count equals the number of brands, so the overall row uses suffix
                // count and the Rx row count + 1. The parameters "-1" and "-2" tell these two rows
                // apart, and their brand and SKU codes are empty.
                listFB.add(getFeedback(DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + count, "", overall_rating_bar.getRating() + "", "-1", "", dataSave));
                listFB.add(getFeedback(DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + (count + 1), "", rx_rating_bar.getRating() + "", "-2", "", dataSave));

                dbHandler.insertFeedback(listFB);

                // A TXNCOUNT row with the stored TXNFEEDBCK count for this transaction is added
                // only when the count flag is 1 and the draft value is "2".
                if (dataSave.getTxnCountFlagEnable() == 1 && dataSave.getDraftValue().equalsIgnoreCase("2")) {
                    String name = "INSERT INTO TXNCOUNT(TXNID,TXNTABLE,RECCOUNT)" + " VALUES('" + transactionID + "','TXNFEEDBCK',(SELECT COUNT(*) FROM TXNFEEDBCK WHERE TXNID = '" + transactionID + "'))";
                    dbHandler.ExecuteQuery(name);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds one bar-rating row with the same fixed values as the bulk insert: sync flag "0",
     * operation "N" and KEY_COL equal to the entry number.
     */
    private TXNFEEDBCK getFeedback(String entryno, String brandCode, String rating, String parameter, String skuCode, CommonDataSave dataSave) {
        TXNFEEDBCK feedback = new TXNFEEDBCK();
        feedback.setTXNID(transactionID);
        feedback.setENTRYNO(entryno);
        feedback.setBRANDCODE(brandCode);
        feedback.setRATING(rating);
        feedback.setSYNCFLAG("0");
        feedback.setDATETIME(dataSave.getDateTime());
        feedback.setLAT(dataSave.getLattitude());
        feedback.setLNG(dataSave.getLongitude());
        feedback.setDRAFT(dataSave.getDraftValue());
        feedback.setPARAMETER(parameter);
        feedback.setKEY_COL(entryno);
        feedback.setOPRTN("N");
        feedback.setSKUCODE(skuCode);

        return feedback;
    }

    /**
     * Returns an empty string when the form passes, or a key naming the first failed rule. The
     * rules are the configured fields in list order, then the all-brand rule, then the focus-brand
     * rule. If no field configuration exists, or any exception occurs (such as a non-numeric
     * MANDATORY_COUNT), it returns "" and none of the later rules run.
     */
    public String isFormValidate() {
        try {
            if (mandatoryListFeedback != null && mandatoryListFeedback.size() <= 0) {
                mandatoryListFeedback = dbHandler.getMandatoryValidationFields("105", moduleID, ptype, "106", ulUpFlag, getActivity());
            }
            if (mandatoryListFeedback != null && mandatoryListFeedback.size() > 0) {
                // When this setup flag is on, the overall and Rx checks are skipped;
                // setOverallRatingVisibility also hides the rating layout for the same flag.
                boolean setUpFlagToRemove = dbHandler.getSetUpFlagFromDB("176397");
                for (TBFIELDCONFIG vchTBFIELDCONFIG : mandatoryListFeedback) {
                    String fieldID = vchTBFIELDCONFIG.getFIELDID();
                    int swtch;
                    // Maps field IDs "1" to "4" onto the four rule cases; any other ID gives -1,
                    // which no case handles.
                    switch (fieldID) {
                        case "1":
                            swtch = 0;
                            break;
                        case "2":
                            swtch = 1;
                            break;
                        case "3":
                            swtch = 2;
                            break;
                        case "4":
                            swtch = 3;
                            break;
                        default:
                            swtch = -1;
                            break;
                    }
                    switch (swtch) {
                        // A MANDATORY value of "0" means optional. Any other value makes a zero
                        // overall rating fail, but only while the rating layout is visible.
                        case 0:// OVERALL
                            if (!setUpFlagToRemove) {
                                if (!vchTBFIELDCONFIG.getMANDATORY().equals("0")) {
                                    if (allRatingLayout.getVisibility() == View.VISIBLE) {
                                        if (overall_rating_bar.getRating() <= 0) {
                                            return "overall";
                                        }

                                    }

                                }

                            }
                            break;
                        case 1:// RX
                            if (!setUpFlagToRemove) {
                                if (!vchTBFIELDCONFIG.getMANDATORY().equals("0")) {
                                    if (allRatingLayout.getVisibility() == View.VISIBLE) {
                                        if (rx_rating_bar.getRating() <= 0) {
                                            return "rx";
                                        }

                                    }
                                }

                            }

                            break;

                        // Passes if at least one brand row has a totalRating above zero; an empty
                        // list fails.
                        case 2:// BRAND
                            if (!vchTBFIELDCONFIG.getMANDATORY().equals("0")) {
                                boolean isValueEntered = false;
                                if (feedbackList != null && feedbackList.size() > 0) {
                                    for (BrandRatingDO vch : feedbackList) {
                                        if (vch.totalRating > 0) {
                                            isValueEntered = true;
                                            break;
                                        }
                                    }
                                }
                                if (!isValueEntered) {
                                    return "brand";
                                }
                            }
                            break;

                        case 3:// MINIMUM NUMBER OF RATED BRANDS
                            if (!vchTBFIELDCONFIG.getMANDATORY().equals("0")) {
                                int ratedBrandCount = 0;
                                if (feedbackList != null && feedbackList.size() > 0) {
                                    for (BrandRatingDO vch : feedbackList) {
                                        if (vch.totalRating > 0)
                                            ratedBrandCount++;
                                    }
                                }
                                // With no feedback brands configured the whole validation passes
                                // here and the rules after this one are not checked.
                                if (totalFeedbackbrandCount == 0) {
                                    return "";
                                }
                                // If fewer brands exist than required and all of them are rated,
                                // the form passes. Example: required 3, total 2, rated 2 gives "".
                                // With total 5 and rated 2, the next check fails and feedbackCount
                                // becomes "3".
                                if (totalFeedbackbrandCount < Integer.parseInt(vchTBFIELDCONFIG.getMANDATORY_COUNT()) && ratedBrandCount == totalFeedbackbrandCount) {
                                    return "";
                                }
                                if (ratedBrandCount < Integer.parseInt(vchTBFIELDCONFIG.getMANDATORY_COUNT())) {
                                    feedbackCount = vchTBFIELDCONFIG.getMANDATORY_COUNT();
                                    return "fb_minimum_brand";
                                }
                            }
                            break;
                    }

                }
                // When this setup flag is on, every detailed brand that has a rated row must carry
                // a rating.
                if (dbHandler.getSetUpFlagFromDB("190007") && !isAllBrandMandatory()) {
                    return "all_brand_feedback";
                }
                // The BU setup value decides the focus-brand rule: "1" enforces it, any other
                // value passes. Only when the row is missing does the shared preference decide.
                ArrayList<HashMap<String, String>> tbbusetupPRM = dbHandler.getQueryResultInArrayListwhereClause("TBBUSETUP", "PRMCODE = '975'");
                if (tbbusetupPRM.size() > 0) {
                    if ((tbbusetupPRM.get(0).get("PRMVALUE").equalsIgnoreCase("1"))) {
                        return isFocusPriorityBrandsMandatory() ? "" : "fb_feedback";
                    } else {
                        return "";
                    }
                } else if ((Utility.getSharedPref(context, "FOCUS_BRAND_MANDATORY_FEEDBACK_KEY", "false").equalsIgnoreCase("true"))) {
                    return isFocusPriorityBrandsMandatory() ? "" : "fb_feedback";
                } else {
                    return "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Fails if any focus brand is still in the offered list. Otherwise each focus brand row with a
     * non-empty rating list needs a totalRating above zero, and rows with no rating list are
     * skipped. An empty feedbackList or an exception counts as passing.
     */
    private boolean isFocusPriorityBrandsMandatory() {
        try {
            if (!ifAllFocusBrandSelected()) {
                return false;
            }
            boolean isAllSelected = true;
            if (feedbackList != null && feedbackList.size() > 0) {
                ArrayList<RatingDO> lst = null;
                for (int i = 0; i < feedbackList.size(); i++) {
                    if (feedbackList.get(i).isFocusBrand()) {
                        lst = feedbackList.get(i).getRatingList();
                        if (lst != null && lst.size() > 0) {
                            if (feedbackList.get(i).totalRating > 0) {
                                isAllSelected = true;

                            } else {
                                isAllSelected = false;
                                break;
                            }
                        }
                        if (!isAllSelected)
                            break;
                    }
                }
                return isAllSelected;
            } else
                return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Returns false when any brand still offered to the picker has a non-null FBSEQ or a COL16 of
     * "1", i.e. a brand marked that way has not been added yet.
     */
    private boolean ifAllFocusBrandSelected() {
        for (SIO sio : brandListFeedback) {
            if (sio.getFBSEQ() != null || sio.getCOL16().equalsIgnoreCase("1"))
                return false;
        }
        return true;
    }


    /**
     * A flag must trim to exactly "1" to show its button; a null flag hides it. Errors, such as a
     * null tbactivity, are caught and leave the buttons as inflated.
     */
    private void initPhotoSignatureLayout(View rootView, TBACTIVITY tbactivity, boolean isAutoPopulate) {

        TextView signature_button = (TextView) rootView.findViewById(R.id.button_signature);
        ImageView photos_button = (ImageView) rootView.findViewById(R.id.button_photos);
        FrameLayout others_camera_frame_layout = (FrameLayout) rootView.findViewById(R.id.others_camera_frame_layout);

        try {
            if (tbactivity.getSIGNATURE_FLG() != null && tbactivity.getSIGNATURE_FLG().trim().equals("1")) {
                signature_button.setVisibility(View.VISIBLE);
                signature_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                signature_button.setVisibility(View.GONE);
            }

            if (tbactivity.getPHOTO_FLG() != null && tbactivity.getPHOTO_FLG().trim().equals("1")) {
                others_camera_frame_layout.setVisibility(View.VISIBLE);
                photos_button.setVisibility(View.VISIBLE);
                photos_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                photos_button.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State is saved on every API level, so reInitializeObjects finds its keys.
        {
            outState.putBoolean("isAutoPopulate", isAutoPopulate);
            outState.putString("pCode", pCode);
            outState.putString("mPlanDate", mPlanDate);
            outState.putString("transactionID", transactionID);
            outState.putSerializable("tbactivity", tbactivity);
            outState.putSerializable("selectedBrandsList", selectedBrandsList);
            outState.putSerializable("feedbackList", feedbackList);
            outState.putSerializable("brandListFeedback", brandListFeedback);
            outState.putString("moduleId", moduleID);
            outState.putString("ulUpFlag", ulUpFlag);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Each key is read only if present, so missing keys keep field defaults. The key names must
     * match those written in onSaveInstanceState, e.g. "moduleId" for moduleID. initObjects runs
     * only when a bundle exists; onCreateView covers the other case.
     */
    private void reInitializeObjects(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("isAutoPopulate")) {
                isAutoPopulate = savedInstanceState.getBoolean("isAutoPopulate");
            }
            if (savedInstanceState.containsKey("pCode")) {
                pCode = savedInstanceState.getString("pCode");
            }
            if (savedInstanceState.containsKey("mPlanDate")) {
                mPlanDate = savedInstanceState.getString("mPlanDate");
            }
            if (savedInstanceState.containsKey("transactionID")) {
                transactionID = savedInstanceState.getString("transactionID");
            }
            if (savedInstanceState.containsKey("tbactivity")) {
                tbactivity = (TBACTIVITY) savedInstanceState.getSerializable("tbactivity");
            }
            if (savedInstanceState.containsKey("selectedBrandsList")) {
                selectedBrandsList = (ArrayList<TBBRAND>) savedInstanceState.getSerializable("selectedBrandsList");
            }
            if (savedInstanceState.containsKey("feedbackList")) {
                feedbackList = (ArrayList<BrandRatingDO>) savedInstanceState.getSerializable("feedbackList");
            }
            if (savedInstanceState.containsKey("brandListFeedback")) {
                brandListFeedback = (ArrayList<SIO>) savedInstanceState.getSerializable("brandListFeedback");
            }
            if (savedInstanceState.containsKey("moduleId")) {
                moduleID = savedInstanceState.getString("moduleId");
            }
            if (savedInstanceState.containsKey("ulUpFlag")) {
                ulUpFlag = savedInstanceState.getString("ulUpFlag");
            }
            initObjects();
        }
    }

    /**
     * Shows the rating layout once feedbackList has rows and then sets the latch, so it is not
     * hidden again if the list later empties. The setup flag hides it in either case, and the
     * check waits until the layout has been inflated.
     */
    public void setOverallRatingVisibility() {
        if (allRatingLayout != null && !overallAndRXFlagSet) {
            if (feedbackList != null && feedbackList.size() > 0) {
                overallAndRXFlagSet = true;
                allRatingLayout.setVisibility(View.VISIBLE);
            } else {
                allRatingLayout.setVisibility(View.GONE);
            }
            if (dbHandler.getSetUpFlagFromDB("176397")) {
                allRatingLayout.setVisibility(View.GONE);
            }
        }
    }

    private String checkBrandMandotory(ArrayList<TBFIELDCONFIG> mandatoryListFeedback) {

        String brand = "";
        for (TBFIELDCONFIG tbfieldconfig : mandatoryListFeedback) {
            if (tbfieldconfig.getFIELDID().equalsIgnoreCase("3")) {

                if (tbfieldconfig.getMANDATORY().equalsIgnoreCase("1") || allRatingLayout.getVisibility() != View.GONE) {

                    brand = "pass";
                }
                break;
            }
        }
        return brand;
    }

    /**
     * Keeps the given list as is; nothing here copies it.
     */
    public void setAllDetailingBrandsList(ArrayList<TBBRAND> allDetailingBrands) {
        this.allDetailingBrandsList = allDetailingBrands;
    }

    private void setFocusbrandaname() {
        for (TBBRAND vchtbbrand : allDetailingBrandsList) {
            if (vchtbbrand.getFBSEQ() != null) {
                for (int i = 0; i < feedbackList.size(); i++) {
                    if (feedbackList.get(i).getBrandCode().equalsIgnoreCase(vchtbbrand.getCOL13())) {
                        if (!feedbackList.get(i).getBrandName().contains("*")) {
                            feedbackList.get(i).setBrandName(feedbackList.get(i).getBrandName() + " *");
                            feedbackList.get(i).setFocusBrand(true);
                        }
                    }
                }
            } else if (vchtbbrand.getCOL16() != null && vchtbbrand.getCOL16().equalsIgnoreCase("1")) {
                for (int i = 0; i < feedbackList.size(); i++) {
                    if (feedbackList.get(i).getBrandCode().equalsIgnoreCase(vchtbbrand.getCOL13())) {
                        if (!feedbackList.get(i).getBrandName().contains("*")) {
                            feedbackList.get(i).setBrandName(feedbackList.get(i).getBrandName() + " *");
                            feedbackList.get(i).setFocusBrand(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fails at once while pendingBrandList has entries. For each detailed brand, any matching
     * feedback row with a non-empty rating list must have totalRating above zero. Detailed brands
     * with no row are not checked, and an empty feedbackList or an exception counts as passing.
     */
    private boolean isAllBrandMandatory() {
        boolean isAllSelected = true;
        try {
            if (pendingBrandList.size() > 0) {
                return false;
            }

            if (selectedBrandsList != null && selectedBrandsList.size() > 0) {
                ArrayList<RatingDO> lst = null;
                for (TBBRAND brand : selectedBrandsList) {
                    // An empty feedbackList returns true on the first detailed brand, before any
                    // brand is compared.
                    if (feedbackList != null && feedbackList.size() > 0) {
                        for (int i = 0; i < feedbackList.size(); i++) {
                            if (feedbackList.get(i).getBrandCode().equalsIgnoreCase(brand.getCOL13())) {
                                lst = feedbackList.get(i).getRatingList();
                                if (lst != null && lst.size() > 0) {
                                    if (feedbackList.get(i).totalRating > 0) {
                                        isAllSelected = true;
                                    } else {
                                        isAllSelected = false;
                                    }
                                }
                                // Stops at the first matching row with no rating, and the outer
                                // check below stops the brand loop too, so a later brand cannot
                                // reset the result to true.
                                if (!isAllSelected)
                                    break;
                            }
                        }
                        if (!isAllSelected)
                            break;
                    } else
                        return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }

        return isAllSelected;
    }

}
