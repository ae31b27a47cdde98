/*
 * Shows a customer's profile inside a fragment: it asks a remote service for the profile, and if
 * the reply is empty or the call fails it falls back to a TBPARTY row read from the local
 * database. Both sources end up as an Example holding BASIC, PERSONAL and BUSINESS lists, which
 * setCustomerData turns into header text plus inflated info cards placed in containerLayout. The
 * argument constructor, or onCreate after a restore, must run initObjects and then getSetupData
 * before onCreateView, because the database handler, the font and enableEdit are all used while
 * the cards are built. The fields pCode and pType are shared across the whole flow and are
 * overwritten when offline data is read. Edit links start EditCustProfileAct with the whole
 * response and a TAG_DATA selector.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TXNACTPOINT;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.RetrofitInitialization;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.BASIC;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.BUSINESS;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.EditProfile;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.Example;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.PERSONAL;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.profile.activities.EditCustProfileAct;
import inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.ActionPointListAdapterNew;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * There are two ways to build this fragment. The argument constructor captures the context and
 * customer keys and prepares its helper objects at once. The empty constructor is used when the
 * platform recreates the fragment, and onCreate then rebuilds state from the saved bundle.
 */
public class FragmentCustEditProfile extends Fragment {

    /**
     * Used for inflation, database access, resources and starting activities. It is set by the
     * constructor, or taken from getActivity() in initObjects when it is null. The image-picking
     * paths cast it to Activity, so it must be an Activity when those run.
     */
    private Context context;
    /**
     * Passed unchanged along the load path into setCustomerData, and saved and restored as a
     * Serializable across recreation.
     */
    private TBACTIVITY tbactivity;

    /**
     * The root view inflated in onCreateView. Header views such as name, location, rating and
     * image are looked up on it, so no render method may run before initializeProfileLayout has
     * stored it.
     */
    private View profileLayout;
    private int dialogTag;
    final int TAG_DOCTOR = 1;
    final int TAG_PHARMACIST = 2;
    final int TAG_STOCKIEST = 3;

    /**
     * Kept across recreation through the saved-state bundle under the key isAutoPopulate.
     */
    private boolean isAutoPopulate;
    private NestedScrollView parentScroll;
    /**
     * Holds the info cards. It is cleared at the start of each setCustomerData call, so a second
     * render replaces the cards instead of stacking duplicates.
     */
    private LinearLayout containerLayout;
    private String roleCode;
    private String transactionID;
    private String moduleID = String.valueOf(6);
    private String version;
    private String instaneceId;
    private String cvrDate;
    /**
     * Request key sent as REPCODE. It defaults to an empty string so the empty-constructor path
     * still has a value.
     */
    private String repCode = "";
    /**
     * Sent as PTYPE, and also decides the layout: the personal card and edit links appear only
     * when it equals "D", ignoring case. onSaveInstanceState does not store it, so after
     * recreation it keeps this empty default until offline data replaces it.
     */
    private String pType = "";

    /**
     * Result of the TBPARTY query, indexed as [row][column]; only row 0 is read. Once it is
     * filled, later fallbacks reuse it instead of querying the database again.
     */
    private String[][] profileDatafrmTBPARTY;

    /**
     * Obtained through getDataBaseInstance in initObjects. getSetupData and getDataOfflineData
     * both need it, so it must be set before either one runs.
     */
    DatabaseOpenHelper dbHandler;

    private RecyclerView actionPointListView;
    private ArrayList<TXNACTPOINT> allActionPointList = new ArrayList<>();
    private ActionPointListAdapterNew allActionPointListAdapter;
    private DBData dbData;
    private TextView btnAdd;
    /**
     * Loaded from the bundled font asset in initObjects and applied to the header location icon
     * view in setBasicInformation. That step is skipped when this is null.
     */
    private Typeface fontAwesomeTypeFace;
    /**
     * Request code for the gallery pick started by galleryIntent. The result goes to the host
     * activity, and selectedImageFromGallery is the handler that reads it.
     */
    private static final int SELECT_IMAGE_FROM_GALLERY = 100;
    /**
     * Selectors that setAddress compares in an if-else chain to choose one of the three numbered
     * address field sets in PERSONAL. The three values must stay distinct.
     */
    private static final int ADDRESS_1 = 1;
    private static final int ADDRESS_2 = 2;
    private static final int ADDRESS_3 = 3;

    /**
     * Shown at the start of onCreateView and dismissed only at the end of setCustomerData, which
     * both the online and the offline path call.
     */
    SweetAlertDialog progressDialog;

    /**
     * Request code for the camera capture started by cameraIntent; capturedImage is the handler
     * for its result.
     */
    private static final int CAPTURE_IMAGE = 99;
    /**
     * The MediaStore row created just before the camera starts. capturedImage reads the photo's
     * file path from it later, so it must still hold that URI when the result arrives.
     */
    private Uri imageUri;
    private String clientId = "";
    private String businessUnit = "";
    private String geoCode = "";
    private String pCode = "";
    private String mPlanDate = "";

    private Call<Example> editProfileCall;
    /**
     * Sent as the BU field of every profile request.
     */
    private String business_unit = "2";
    /**
     * Filled by getSetupData from the setup flag table. It makes edit links VISIBLE or INVISIBLE,
     * and INVISIBLE still keeps their space in the layout.
     */
    boolean enableEdit;

    /**
     * Used when the platform recreates the fragment. Context, database and flag are then rebuilt
     * in onCreate through reInitializeObjects, but only when a saved bundle is present.
     */
    public FragmentCustEditProfile() {
    }

    /**
     * Stores the customer keys, then at once opens the database, font and DBData and reads the
     * edit flag. The context must therefore be usable here, so everything is ready before
     * onCreateView builds the request.
     */
    public FragmentCustEditProfile(Context context, TBACTIVITY tbactivity, boolean isAutoPopulate, String pCode, String repCode, String clientId, String pType) {

        this.context = context;
        this.tbactivity = tbactivity;
        this.isAutoPopulate = isAutoPopulate;
        this.pCode = pCode;
        this.repCode = repCode;
        this.clientId = clientId;
        this.pType = pType;
        // Must come before getSetupData, which reads from dbHandler.
        initObjects();
        getSetupData();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate. When a saved bundle exists, it restores isAutoPopulate,
        // pCode and tbactivity and rebuilds the helper objects before any view is created.
        reInitializeObjects(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // The title goes through the app's multilingual lookup. The dialog is built
        // non-cancelable, so only setCustomerData closes it.
        progressDialog = getProgressDialog(Utility.getMultiliguialText(context, "Please Wait..."));
        progressDialog.show();

        // attachToRoot is false, so the fragment machinery attaches the returned view to the
        // container.
        View view = inflater.inflate(R.layout.customer_profile_activity, container, false);

        initializeProfileLayout(view, tbactivity, isAutoPopulate);

        return view;

    }

    /**
     * Stores the root, the card container and the scroll view, then starts the profile request.
     * profileLayout has to be set first, because every later render step reads header views from
     * it.
     */
    private void initializeProfileLayout(View view, TBACTIVITY tbactivity, boolean isAutoPOP) {

        profileLayout = view;

        containerLayout = (LinearLayout) view.findViewById(R.id.customer_detail_container_layout);
        parentScroll = (NestedScrollView) view.findViewById(R.id.parentScrollview);
        getCustomerData(tbactivity);
    }

    /**
     * Falls back to the host activity when no context was passed. On the empty-constructor path
     * this is reached from onCreate, where getActivity() already returns the host.
     */
    private void initObjects() {
        if (context == null) {
            context = getActivity();
        }
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);

        // The typeface is read from the app's assets; a missing asset file makes createFromAsset
        // throw here.
        fontAwesomeTypeFace = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        dbData = new DBData(context);
    }

    /**
     * Reads the TBPARTY row whose COL0 equals pCode, sizes the result by the table's column count,
     * and renders it through setOfflineData. Any exception is only printed, and then nothing is
     * rendered.
     */
    private void getDataOfflineData(final TBACTIVITY tbactivity) {

        try {
            String selectQuery = null;

            selectQuery = "select * from TBPARTY where COL0 = '" + pCode + "'";
            // The result is stored in the field, so a later fallback in the callbacks reuses it
            // without another query.
            profileDatafrmTBPARTY = dbHandler.genericSelect(selectQuery, dbHandler.getDBColumns("TBPARTY").size());
            setOfflineData(profileDatafrmTBPARTY, tbactivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps fixed column positions of the first TBPARTY row onto one BASIC, one PERSONAL and one
     * BUSINESS object. This lets offline data render through the same setCustomerData path as a
     * server reply. When the array is null the three lists stay empty, and the header and cards
     * are built with no values.
     */
    private void setOfflineData(String[][] profileDatafrmTBPARTY, TBACTIVITY tbactivity) {
        Example response = new Example();
        ArrayList<BASIC> basicList = new ArrayList<>();
        ArrayList<PERSONAL> personalList = new ArrayList<>();
        ArrayList<BUSINESS> businessList = new ArrayList<>();

        if (profileDatafrmTBPARTY != null) {
            BASIC basic = new BASIC();
            PERSONAL personal = new PERSONAL();
            BUSINESS business = new BUSINESS();

            // Column 1 replaces the pCode field itself, not just the copy in BASIC.
            // setCustomerData later builds the IMG<pCode>.png file name from this field.
            pCode = profileDatafrmTBPARTY[0][1];
            basic.setPCODE(pCode);

            String custName = profileDatafrmTBPARTY[0][2];
            String patchCode = profileDatafrmTBPARTY[0][3];
            // Overwriting pType here changes which cards setCustomerData shows, for example
            // turning the personal card on when the row's type is D.
            pType = profileDatafrmTBPARTY[0][5];
            String spclCode = profileDatafrmTBPARTY[0][6];
            String patchName = profileDatafrmTBPARTY[0][8];
            String spcl = profileDatafrmTBPARTY[0][12];
            String visitFreQ = profileDatafrmTBPARTY[0][13];
            String bpr = profileDatafrmTBPARTY[0][19];
            String address = profileDatafrmTBPARTY[0][22];
            String thumbnail = profileDatafrmTBPARTY[0][23];
            String location = profileDatafrmTBPARTY[0][24];
            String emailId = profileDatafrmTBPARTY[0][25];
            String classCode = profileDatafrmTBPARTY[0][26];
            String classNM = profileDatafrmTBPARTY[0][30];

            basic.setCUSTOMERNAME(custName);
            basic.setPATCHNAME(patchName);
            basic.setPATCH(patchCode);
            basic.setCLASS(classNM);
            basic.setSPECIALITY(spcl);
            basic.setSpclcode(spclCode);
            // The header rating is fixed to 0 for offline data. setBasicInformation parses this
            // value with Float.parseFloat, so it must stay numeric.
            basic.setBusinessPotentialRating(String.valueOf(0));
            basic.setCustomerImageThumbnail(thumbnail);
            basic.setADDRESS(address);

            personal.setCUSTOMERNAME(custName);
            personal.setLocation1(address);
            personal.setLocationCode1(location);
            personal.setPATCHCODE1(patchCode);
            personal.setPATCHNAME1(patchName);
            personal.setEMAILID(emailId);

            // The same frequency text fills both the displayed value and the code.
            business.setVISITFREQUENCY(visitFreQ);
            business.setVFCODE(visitFreQ);
            business.setCLASS(classNM);
            business.setCLASSCODE(classCode);
            business.setSPECIALITY(spcl);
            business.setSpclcode(spclCode);

            // Index 0 is the only position the render methods read.
            basicList.add(0, basic);
            personalList.add(0, personal);
            businessList.add(0, business);

        }

        // When the row was null, empty lists are set. Each render step checks the list size before
        // reading index 0, so empty lists simply produce no field values.
        response.setBASIC(basicList);
        response.setBUSINESS(businessList);
        response.setPERSONAL(personalList);
        setCustomerData(response, tbactivity);
    }

    /**
     * Builds the request from business_unit, clientId, pCode, pType and repCode and enqueues it.
     * enqueue returns at once, and rendering happens later in one of the callbacks on the main
     * thread.
     */
    private void getCustomerData(final TBACTIVITY tbactivity) {

        EditProfile request = new EditProfile();
        request.setBU(business_unit);
        request.setCLIENTID(clientId);
        request.setPCODE(pCode);
        request.setPTYPE(pType);
        request.setREPCODE(repCode);


        RetrofitInitialization.getRetrofitInstance(context).CallEditProfileDownload(request).enqueue
                (
                        new Callback<Example>() {
                            @Override
                            public void onResponse(Call<Example> call, Response<Example> response) {
                                // isAdded() skips rendering when the fragment was detached while
                                // the request ran, because rendering needs resources and attached
                                // views.
                                if (isAdded()) {
                                    Example editProfileResponse = response.body();
                                    // A reply counts as usable only when it has at least one BASIC
                                    // entry. Otherwise cached TBPARTY data is used first, and the
                                    // database is queried only when nothing is cached yet.
                                    // Example: a successful reply with an empty BASIC list takes
                                    // the offline path.
                                    if (editProfileResponse != null && editProfileResponse.getBASIC().size() > 0) {
                                        setCustomerData(editProfileResponse, tbactivity);

                                    } else if (profileDatafrmTBPARTY != null) {
                                        setOfflineData(profileDatafrmTBPARTY, tbactivity);
                                    } else {
                                        getDataOfflineData(tbactivity);
                                    }
                                }

                            }

                            @Override
                            public void onFailure(Call<Example> call, Throwable t) {
                                // A network failure uses the same two-level fallback as an empty
                                // reply: cached rows first, otherwise a fresh TBPARTY read.
                                if (!isAdded()) {
                                    return;
                                }
                                if (profileDatafrmTBPARTY != null) {
                                    setOfflineData(profileDatafrmTBPARTY, tbactivity);
                                } else {
                                    getDataOfflineData(tbactivity);
                                }
                            }
                        }
                );

    }

    /**
     * Rebuilds the card area from a response. Header fields come from setBasicInformation. The
     * personal section and its edit link appear only for party type D, and a business card is
     * filled from BUSINESS index 0 when that list has an entry. The progress dialog is dismissed
     * at the end even when response is null.
     */
    private void setCustomerData(Example response, TBACTIVITY tbactivity) {
        if (response != null) {

            // Clearing first keeps repeated calls from stacking cards.
            containerLayout.removeAllViews();

            // Inflating with a null parent drops the XML root's layout params, so explicit
            // MATCH_PARENT/WRAP_CONTENT params with 10-pixel top and bottom margins are set next.
            LinearLayout mainll = (LinearLayout) LayoutInflater.from(context)
                    .inflate(R.layout.customer_profile_doctor_basic_info_layout,
                            null);
            // One params object is shared by every card inflated in this method, so all cards get
            // the same width and margins.
            LinearLayout.LayoutParams rPlanningLLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            rPlanningLLayout.setMargins(0, 10, 0, 10);
            mainll.setLayoutParams(rPlanningLLayout);

            LinearLayout businessLl = (LinearLayout) LayoutInflater.from(
                    context).inflate(
                    R.layout.customer_profile_doctor_business_info_layout, null);
            businessLl.setLayoutParams(rPlanningLLayout);

            // Header fields go onto profileLayout, and the customer-name row goes into mainll.
            setBasicInformation(mainll, response, null);

            // For party type D, in any case, the personal fields are filled into the same mainll
            // card.
            if (pType.equalsIgnoreCase("D")) {
                setPersonalInformation(mainll, response, null);
            }
            // This first business card only gets its title and edit link. When BUSINESS has an
            // entry, the variable is reassigned to a fresh inflation below, so these settings
            // survive only when BUSINESS is empty.
            if (pType.equalsIgnoreCase("D")) {
                TextView businessInfo = (TextView) businessLl.findViewById(R.id.card_title);
                setTextAndVisibility(businessInfo, Utility.getMultiliguialText(context, getString(R.string.business_information)));

                TextView editBasicInfo = (TextView) businessLl
                        .findViewById(R.id.edit_basic_info);
                if (enableEdit) {
                    editBasicInfo.setVisibility(View.VISIBLE);
                } else {
                    editBasicInfo.setVisibility(View.INVISIBLE);
                }

                editBasicInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(context, EditCustProfileAct.class);
                        // Sent together with the business-info title. putExtra accepts the whole
                        // Example here, so Example must be Serializable or Parcelable.
                        intent.putExtra("TAG_DATA", 1);
                        intent.putExtra("RESPONSE", response);
                        intent.putExtra("DIALOGE_TITLE", getString(R.string.business_info));
                        context.startActivity(intent);
                    }
                });
            }

            // response is already known to be non-null at this point; the size check keeps get(0)
            // in range.
            if (response != null && response.getBUSINESS().size() > 0) {
                BUSINESS business = response.getBUSINESS().get(0);
                if (business != null) {
                    // A fresh card replaces the one prepared above, so its title and edit-link
                    // rules are applied again.
                    businessLl = (LinearLayout) LayoutInflater.from(context)
                            .inflate(
                                    R.layout.customer_profile_doctor_business_info_layout, null);
                    businessLl.setLayoutParams(rPlanningLLayout);

                    TextView businessInfo = (TextView) businessLl.findViewById(R.id.card_title);
                    setTextAndVisibility(businessInfo, Utility.getMultiliguialText(context, getString(R.string.business_information)));

                    TextView editBasicInfo = (TextView) businessLl
                            .findViewById(R.id.edit_basic_info);
                    // The edit link's visibility and click action are set only for D types. For
                    // other types the link keeps its layout defaults.
                    if (pType.equalsIgnoreCase("D")) {
                        if (enableEdit) {
                            editBasicInfo.setVisibility(View.VISIBLE);
                        } else {
                            editBasicInfo.setVisibility(View.INVISIBLE);
                        }
                        editBasicInfo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, EditCustProfileAct.class);
                                intent.putExtra("TAG_DATA", 1);
                                intent.putExtra("RESPONSE", response);
                                intent.putExtra("DIALOGE_TITLE", getString(R.string.business_info));
                                context.startActivity(intent);
                            }
                        });
                    }

                    setBusinessInformation(businessLl, response);

                    // The qualification header sits in profileLayout, not in the card, so it is
                    // filled for every party type whenever a BUSINESS entry exists.
                    TextView qualification = (TextView) profileLayout.findViewById(R.id.profile_header_customer_qualification);

                    setTextAndVisibility(qualification, business.getQLF());

                }
            } else {
                BUSINESS businessBean = new BUSINESS();
            }

            // Only D types get the combined basic and personal card. The business card is added
            // for every type and after mainll, so it appears below it.
            if (pType.equalsIgnoreCase("D")) {
                containerLayout.setVisibility(View.VISIBLE);
                containerLayout.addView(mainll);
            }
            businessLl.setVisibility(View.VISIBLE);
            containerLayout.addView(businessLl);

            ImageView drImage = (ImageView) profileLayout.findViewById(R.id.dr_image);

            // The photo is looked up as IMG<pCode>.png in app-private storage; for pCode 123 that
            // is files/IMG123.png. Without that file the view keeps whatever image the layout
            // gives it.
            File imgFile = new File(context.getFilesDir() + "/", "IMG" + pCode + ".png");
            if (imgFile.exists()) {
                String thumbnailURI = imgFile.getAbsolutePath();
                loadCustomerProfileImage(drImage, thumbnailURI);
            }

            drImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        // Placed outside the null check so the spinner also closes when response is null.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Fills the header views in profileLayout and the customer-name row of the given card from
     * BASIC index 0. With an empty BASIC list only the location icon's font is applied.
     */
    private void setBasicInformation(LinearLayout basicLl, Example response,
                                     BASIC topDocInfoBeanVar) {
        TextView locationIcon = (TextView) profileLayout.findViewById(R.id.profile_header_location_icon);
        if (fontAwesomeTypeFace != null)
            locationIcon.setTypeface(fontAwesomeTypeFace);
        if (response.getBASIC().size() > 0) {

            BASIC basic = response.getBASIC().get(0);

            if (basic != null) {
                // Writes the current pCode into the response object, which the edit links later
                // pass to EditCustProfileAct.
                basic.setPCODE(pCode);

                // An empty name leaves both the card row and the header name in their layout
                // state.
                if (!basic.getCUSTOMERNAME().equals("")) {
                    TextView label = (TextView) basicLl.findViewById(R.id.lbl_customer_name);
                    setTextAndVisibility(label, Utility.getMultiliguialText(context, getString(R.string.lbl_customer_name)));
                    TextView value = (TextView) basicLl.findViewById(R.id.customer_name);
                    setTextAndVisibility(value, basic.getCUSTOMERNAME());

                    TextView viewCustomerName = (TextView) profileLayout
                            .findViewById(R.id.profile_header_customer_name);
                    setTextAndVisibility(viewCustomerName, basic.getCUSTOMERNAME());
                }
                // Re-applies the icon's own text, so setTextAndVisibility hides the icon when the
                // layout gives it no text and shows it otherwise.
                setTextAndVisibility(locationIcon, locationIcon.getText().toString());


                TextView viewLocation = (TextView) profileLayout
                        .findViewById(R.id.profile_header_location);
                // Set directly, so an empty address leaves this view visible but blank, unlike the
                // fields set through setTextAndVisibility.
                viewLocation.setText(basic.getADDRESS());

                // The default is plain concatenation. When both parts are non-empty, the result
                // becomes speciality, a slash, then the class text up to its first slash. Example:
                // "Cardio" with "A/Gold" gives "Cardio/A", while "Cardio" with an empty class
                // stays "Cardio".
                String mClass = basic.getSPECIALITY() + basic.getCLASS();
                if (!basic.getSPECIALITY().equals("") && !basic.getCLASS().equals("")) {
                    try {
                        // A class made only of slashes splits into an empty array, so classs[0]
                        // throws; the catch then keeps the concatenated value.
                        String[] classs = basic.getCLASS().split("/");
                        mClass = basic.getSPECIALITY() + "/" + classs[0];
                    } catch (Exception localException) {
                        localException.printStackTrace();
                    }
                }
                TextView viewCustomerSpecialityClass = (TextView) profileLayout
                        .findViewById(R.id.profile_header_customer_speciality_class);
                setTextAndVisibility(viewCustomerSpecialityClass, mClass);

                TextView viewPatchName = (TextView) profileLayout
                        .findViewById(R.id.profile_header_patch_name);
                // Example: patch name "North" is shown as the translated word for Patch followed
                // by " : North".
                String patch = Utility.getMultiliguialText(context, "Patch") + " : ";
                setTextAndVisibility(viewPatchName, patch + basic.getPATCHNAME());

                TextView viewAddress = (TextView) profileLayout
                        .findViewById(R.id.profile_header_address);
                setTextAndVisibility(viewAddress, basic.getADDRESS());

                // An empty rating becomes "0" so parseFloat gets a number; the change is also
                // written back into the BASIC object.
                if (basic.getBusinessPotentialRating().equals("")) {
                    basic.setBusinessPotentialRating("0");
                }
                RatingBar bprRatingBar = (RatingBar) profileLayout
                        .findViewById(R.id.profile_header_potential_rating_bar);
                bprRatingBar.setRating(Float.parseFloat(basic.getBusinessPotentialRating()));

            }
        } else {
            BASIC docInfo = new BASIC();
        }
    }

    /**
     * Titles the card, wires the personal edit link, and shows or hides each contact row from
     * PERSONAL index 0. A row is hidden by setting its label's parent to GONE, which relies on
     * each label sitting in its own row container.
     */
    private void setPersonalInformation(LinearLayout personalLlLayout,
                                        final Example response, PERSONAL topDocInfoBeanVar) {

        TextView personalInfo = (TextView) personalLlLayout.findViewById(R.id.card_title);
        setTextAndVisibility(personalInfo, Utility.getMultiliguialText(context, getString(R.string.personal_information)));

        TextView editPersonalInfo = (TextView) personalLlLayout
                .findViewById(R.id.edit_basic_info);
        if (enableEdit) {
            editPersonalInfo.setVisibility(View.VISIBLE);
        } else {
            editPersonalInfo.setVisibility(View.INVISIBLE);
        }


        // The edit screen opens only when pType is "D" (any case). TAG_DATA 3
        // selects the personal edit view.
        editPersonalInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (pType.equalsIgnoreCase("D")) {
                    Intent intent = new Intent(context, EditCustProfileAct.class);
                    intent.putExtra("TAG_DATA", 3);
                    intent.putExtra("RESPONSE", response);
                    intent.putExtra("DIALOGE_TITLE", getString(R.string.personal_info));
                    context.startActivity(intent);
                }
            }
        });

        if (response.getPERSONAL().size() > 0) {

            PERSONAL personal = response.getPERSONAL().get(0);

            if (personal != null) {
                // An empty mobile number hides the whole row through the label's parent.
                if (!personal.getMOBILENO().equals("")) {
                    TextView mobileno = (TextView) personalLlLayout
                            .findViewById(R.id.lbl_mobile_no);
                    setTextAndVisibility(mobileno, Utility.getMultiliguialText(context, getString(R.string.lbl_mobile_number)));
                    TextView moblno = (TextView) personalLlLayout
                            .findViewById(R.id.mobile_no);
                    setTextAndVisibility(moblno, personal.getMOBILENO());
                } else {
                    TextView emailid = (TextView) personalLlLayout
                            .findViewById(R.id.lbl_mobile_no);
                    ((View) (emailid.getParent())).setVisibility(View.GONE);
                }

                {
                    // The alternate contact row is hidden whenever a PERSONAL entry exists,
                    // whatever its values.
                    TextView emailid = (TextView) personalLlLayout
                            .findViewById(R.id.lbl_alt_contact_no);
                    ((View) (emailid.getParent())).setVisibility(View.GONE);
                }


                // The same show-or-hide rule as for the mobile row, applied to the e-mail row.
                if (!personal.getEMAILID().equals("")) {
                    TextView textView = (TextView) personalLlLayout.findViewById(R.id.lbl_email_id);
                    setTextAndVisibility(textView, Utility.getMultiliguialText(context, getString(R.string.lbl_email_id)));
                    TextView textView1 = (TextView) personalLlLayout.findViewById(R.id.email_id);
                    setTextAndVisibility(textView1, personal.getEMAILID());
                } else {
                    TextView textView2 = (TextView) personalLlLayout
                            .findViewById(R.id.lbl_email_id);
                    ((View) (textView2.getParent())).setVisibility(View.GONE);
                }

                // Gender, birth date and anniversary rows are changed only for D types; for other
                // types they keep their layout state.
                if (pType.equalsIgnoreCase("D")) {
                    if (!personal.getGENDER().equals("")) {
                        TextView gender = (TextView) personalLlLayout
                                .findViewById(R.id.lbl_gender);
                        setTextAndVisibility(gender, Utility.getMultiliguialText(context, getString(R.string.lbl_gender)));
                        TextView gender1 = (TextView) personalLlLayout
                                .findViewById(R.id.gender);
                        setTextAndVisibility(gender1, personal.getGENDER());
                    } else {
                        TextView gender2 = (TextView) personalLlLayout
                                .findViewById(R.id.lbl_gender);
                        ((View) (gender2.getParent())).setVisibility(View.GONE);
                    }
                    if (!personal.getDATEOFBIRTH().equals("")) {
                        TextView dob = (TextView) personalLlLayout.findViewById(
                                R.id.lbl_dob);
                        setTextAndVisibility(dob, Utility.getMultiliguialText(context, getString(R.string.lbl_dob)));
                        TextView dob1 = (TextView) personalLlLayout.findViewById(
                                R.id.dob);
                        setTextAndVisibility(dob1, personal.getDATEOFBIRTH());
                    } else {
                        TextView dob2 = (TextView) personalLlLayout.findViewById(
                                R.id.lbl_dob);
                        ((View) (dob2.getParent())).setVisibility(View.GONE);
                    }
                    if (!personal.getDATEOFANNIVERSARY().equals("")) {
                        TextView doa = (TextView) personalLlLayout.findViewById(
                                R.id.lbl_doa);
                        setTextAndVisibility(doa, Utility.getMultiliguialText(context, getString(R.string.lbl_doa)));
                        TextView doa1 = (TextView) personalLlLayout.findViewById(
                                R.id.doa);
                        setTextAndVisibility(doa1, personal.getDATEOFANNIVERSARY());
                    } else {
                        TextView doa2 = (TextView) personalLlLayout.findViewById(
                                R.id.lbl_doa);
                        ((View) (doa2.getParent())).setVisibility(View.GONE);
                    }
                }
                // Each of the three address blocks is filled from its own numbered set of PERSONAL
                // fields, chosen by the ADDRESS_ selector.
                LinearLayout address1 = (LinearLayout) personalLlLayout.findViewById(R.id.address1);
                setAddress(ADDRESS_1, address1, personal);

                LinearLayout address2 = (LinearLayout) personalLlLayout.findViewById(R.id.address2);
                setAddress(ADDRESS_2, address2, personal);

                LinearLayout address3 = (LinearLayout) personalLlLayout.findViewById(R.id.address3);
                setAddress(ADDRESS_3, address3, personal);

            }
        } else {
            PERSONAL personalBean = new PERSONAL();
        }
    }

    /**
     * Fills the business card from BUSINESS index 0, which the caller has already checked exists.
     * Each field follows the same pattern: a non-empty value sets the translated label and the
     * value, and an empty one hides the row. Every getter result is compared with equals, so those
     * values must be non-null.
     */
    private void setBusinessInformation(LinearLayout doctorLlLayout,
                                        Example response) {
        BUSINESS businessInfo = response.getBUSINESS().get(0);
        String speciality = businessInfo.getSPECIALITY();
        if (!speciality.equals("")) {
            TextView gender = (TextView) doctorLlLayout.findViewById(
                    R.id.lbl_speciality);
            setTextAndVisibility(gender, Utility.getMultiliguialText(context, getString(R.string.lbl_speciality)));
            TextView gender1 = (TextView) doctorLlLayout.findViewById(
                    R.id.speciality);
            setTextAndVisibility(gender1, speciality);
        } else {
            TextView gender = (TextView) doctorLlLayout.findViewById(
                    R.id.lbl_speciality);
            ((View) (gender.getParent())).setVisibility(View.GONE);
        }
        String cust_class = businessInfo.getCLASS();

        if (!cust_class.equals("")) {
            String[] classs = {};
            try {

                // Only the part before the first slash is shown: a class of "A/Gold" displays "A".
                classs = cust_class.split("/");
            } catch (Exception localException) {
                localException.printStackTrace();
            }
            TextView gender = (TextView) doctorLlLayout.findViewById(
                    R.id.lbl_class);
            setTextAndVisibility(gender, Utility.getMultiliguialText(context, getString(R.string.lbl_cust_class)));
            TextView gender1 = (TextView) doctorLlLayout.findViewById(
                    R.id.cust_class);
            setTextAndVisibility(gender1, classs[0]);
        } else {
            TextView gender = (TextView) doctorLlLayout.findViewById(
                    R.id.lbl_class);
            ((View) (gender.getParent())).setVisibility(View.GONE);
        }

        // The visit frequency row follows the same show-or-hide rule, keyed on the frequency text.
        String visitfrequency = businessInfo.getVISITFREQUENCY();
        if (!visitfrequency.equals("")) {
            TextView gender = (TextView) doctorLlLayout.findViewById(
                    R.id.lbl_visit_freq);
            setTextAndVisibility(gender, Utility.getMultiliguialText(context, getString(R.string.lbl_visit_freq)));
            TextView gender1 = (TextView) doctorLlLayout.findViewById(
                    R.id.visit_freq);
            setTextAndVisibility(gender1, visitfrequency);
        } else {
            TextView gender = (TextView) doctorLlLayout.findViewById(
                    R.id.lbl_visit_freq);
            ((View) (gender.getParent())).setVisibility(View.GONE);
        }

        String reasontoadd = businessInfo.getREASONTOADD();
        if (!reasontoadd.equals("")) {
            TextView gender = (TextView) doctorLlLayout.findViewById(
                    R.id.lbl_reason_to_add);
            setTextAndVisibility(gender, Utility.getMultiliguialText(context, getString(R.string.lbl_reason_to_add)));
            TextView gender1 = (TextView) doctorLlLayout.findViewById(
                    R.id.reason_to_add);
            setTextAndVisibility(gender1, reasontoadd);
        } else {
            TextView gender = (TextView) doctorLlLayout.findViewById(
                    R.id.lbl_reason_to_add);
            ((View) (gender.getParent())).setVisibility(View.GONE);
        }


        // The registration number row shows only when the number is non-empty.
        String registration = businessInfo.getREGNO();
        if (!registration.equals("")) {
            TextView gender = (TextView) doctorLlLayout.findViewById(
                    R.id.lbl_registration_no);
            setTextAndVisibility(gender, Utility.getMultiliguialText(context, getString(R.string.lbl_reg_no)));
            TextView gender1 = (TextView) doctorLlLayout.findViewById(
                    R.id.reg_no);
            setTextAndVisibility(gender1, registration);
        } else {
            TextView gender = (TextView) doctorLlLayout.findViewById(
                    R.id.lbl_registration_no);
            ((View) (gender.getParent())).setVisibility(View.GONE);
        }

    /*QUALIFICATION*/
        String qualification = businessInfo.getQLF();
        if (!qualification.equals("")) {
            TextView gender = (TextView) doctorLlLayout.findViewById(
                    R.id.lbl_qualification);
            setTextAndVisibility(gender, Utility.getMultiliguialText(context, getString(R.string.lbl_qualification)));
            TextView gender1 = (TextView) doctorLlLayout.findViewById(
                    R.id.qualification);
            setTextAndVisibility(gender1, qualification);
        } else {
            TextView gender = (TextView) doctorLlLayout.findViewById(
                    R.id.lbl_qualification);
            ((View) (gender.getParent())).setVisibility(View.GONE);
        }

        // The focus brands text is shown as given, without splitting.
        String focus_brands = businessInfo.getFOCUSBRAND();

        if (!focus_brands.equals("")) {
            TextView gender = (TextView) doctorLlLayout.findViewById(
                    R.id.lbl_focus_brands);
            setTextAndVisibility(gender, Utility.getMultiliguialText(context, getString(R.string.lbl_focus_brands)));
            TextView gender1 = (TextView) doctorLlLayout.findViewById(
                    R.id.focus_brands);
            setTextAndVisibility(gender1, focus_brands);
        } else {
            TextView gender = (TextView) doctorLlLayout.findViewById(
                    R.id.lbl_focus_brands);
            ((View) (gender.getParent())).setVisibility(View.GONE);
        }
        if (!businessInfo.getPOTENTIAL().equals("")) {
            TextView gender = (TextView) doctorLlLayout.findViewById(
                    R.id.lbl_potential);
            setTextAndVisibility(gender, Utility.getMultiliguialText(context, getString(R.string.lbl_potential)));
            RatingBar gender1 = (RatingBar) doctorLlLayout.findViewById(
                    R.id.business_potential);

            float f = Float.parseFloat("3");
            gender1.setRating(f);
        } else {
            TextView gender = (TextView) doctorLlLayout.findViewById(
                    R.id.lbl_potential);
            ((View) (gender.getParent())).setVisibility(View.GONE);
        }
        String currentBusiness = businessInfo.getCURRENTBUSINESS();


        if (!currentBusiness.equals("")) {
            TextView gender = (TextView) doctorLlLayout.findViewById(
                    R.id.lbl_current_business);
            setTextAndVisibility(gender, Utility.getMultiliguialText(context, getString(R.string.lbl_current_business)));
            TextView gender1 = (TextView) doctorLlLayout.findViewById(
                    R.id.current_business);
            setTextAndVisibility(gender1, currentBusiness);
        } else {
            TextView gender = (TextView) doctorLlLayout.findViewById(
                    R.id.lbl_current_business);
            ((View) (gender.getParent())).setVisibility(View.GONE);
        }

        // The best day and best time rows are decided separately, so one can show while the other
        // is hidden.
        String bestDay = businessInfo.getBDM();
        if (!bestDay.equals("")) {
            TextView gender = (TextView) doctorLlLayout.findViewById(
                    R.id.lbl_bdm);
            setTextAndVisibility(gender, Utility.getMultiliguialText(context, getString(R.string.lbl_bdm)));
            TextView gender1 = (TextView) doctorLlLayout.findViewById(
                    R.id.best_day_to_meet);
            setTextAndVisibility(gender1, bestDay);
        } else {
            TextView gender = (TextView) doctorLlLayout.findViewById(
                    R.id.lbl_bdm);
            ((View) (gender.getParent())).setVisibility(View.GONE);
        }
        String bestTime = businessInfo.getBTM();
        if (!bestTime.equals("")) {
            TextView gender = (TextView) doctorLlLayout.findViewById(
                    R.id.lbl_btm);
            setTextAndVisibility(gender, Utility.getMultiliguialText(context, getString(R.string.lbl_btm)));
            TextView gender1 = (TextView) doctorLlLayout.findViewById(
                    R.id.best_time_to_meet);
            setTextAndVisibility(gender1, bestTime);
        } else {
            TextView gender = (TextView) doctorLlLayout.findViewById(
                    R.id.lbl_btm);
            ((View) (gender.getParent())).setVisibility(View.GONE);
        }


        // The mapped chemist row follows the same pattern, keyed on the chemist text.
        String mappedtochem = businessInfo.getCHEMISTMAPPED();
        if (!mappedtochem.equals("")) {
            TextView gender = (TextView) doctorLlLayout.findViewById(
                    R.id.lbl_chemist_mapped);
            setTextAndVisibility(gender, Utility.getMultiliguialText(context, getString(R.string.lbl_chemist_mapped)));
            TextView gender1 = (TextView) doctorLlLayout.findViewById(
                    R.id.chemist_mapped);
            setTextAndVisibility(gender1, mappedtochem);
        } else {
            TextView gender = (TextView) doctorLlLayout.findViewById(
                    R.id.lbl_chemist_mapped);
            ((View) (gender.getParent())).setVisibility(View.GONE);
        }

        String Address1 = businessInfo.getADDRESS1();
        if (!Address1.equals("")) {
            TextView gender = (TextView) doctorLlLayout.findViewById(
                    R.id.lbl_addressbbb);
            setTextAndVisibility(gender, Utility.getMultiliguialText(context, getString(R.string.lbl_address)));
            TextView gender1 = (TextView) doctorLlLayout.findViewById(
                    R.id.customer_addressbbb);
            setTextAndVisibility(gender1, Address1);
        } else {
            TextView gender = (TextView) doctorLlLayout.findViewById(
                    R.id.customer_addressbbb);
            ((View) (gender.getParent())).setVisibility(View.GONE);
        }

    }

    /**
     * Copies one numbered address set (1 to 3) of PERSONAL into the block fa. Value views go
     * through setTextAndVisibility. Each label is set only when its captured value is non-empty,
     * so empty fields leave their labels in the layout state. Any other addressId leaves every
     * local empty and sets nothing.
     */
    private void setAddress(int addressId, LinearLayout fa,
                            PERSONAL personalBean) {
        String addressLabel = "";
        String address = "";
        String patchName = "";
        String location = "";
        String cityName = "";
        String pinCode = "";
        String contactNo = "";

        if (addressId == ADDRESS_1) {
            // Example: a translated "Address" becomes the label "Address1"; no space is inserted.
            addressLabel = Utility.getMultiliguialText(context, getString(R.string.lbl_address)) + "1";
            address = personalBean.getAddress1();
            patchName = personalBean.getPATCHNAME1();
            location = personalBean.getLocation1();
            cityName = personalBean.getCITY1();
            pinCode = personalBean.getPIN1();
            contactNo = personalBean.getCONTACTNO1();

            TextView customerAddress = (TextView) fa
                    .findViewById(R.id.customer_address);
            setTextAndVisibility(customerAddress, personalBean.getAddress1());

            TextView patchNam = (TextView) fa.findViewById(R.id.patch_name);
            setTextAndVisibility(patchNam, personalBean.getPATCHNAME1());
            TextView locatioNam = (TextView) fa.findViewById(R.id.location_name);
            setTextAndVisibility(locatioNam, personalBean.getLocation1());

            TextView cityNam = (TextView) fa.findViewById(R.id.city_name);
            setTextAndVisibility(cityNam, personalBean.getCITY1());

            TextView pinCd = (TextView) fa.findViewById(R.id.pin_code);
            setTextAndVisibility(pinCd, personalBean.getPIN1());

            TextView contact = (TextView) fa.findViewById(R.id.contact_no);
            setTextAndVisibility(contact, personalBean.getCONTACTNO1());
        } else if (addressId == ADDRESS_2) {

            addressLabel = Utility.getMultiliguialText(context, getString(R.string.lbl_address)) + "2";
            address = personalBean.getAddress2();
            patchName = personalBean.getPATCHNAME2();
            location = personalBean.getLocation2();
            cityName = personalBean.getCITY2();
            pinCode = personalBean.getPIN2();
            contactNo = personalBean.getCONTACTNO2();

            TextView customerAddress = (TextView) fa
                    .findViewById(R.id.customer_address);
            setTextAndVisibility(customerAddress, personalBean.getAddress2());

            TextView patchNam = (TextView) fa.findViewById(R.id.patch_name);
            setTextAndVisibility(patchNam, personalBean.getPATCHNAME2());
            TextView locatioNam = (TextView) fa.findViewById(R.id.location_name);
            setTextAndVisibility(locatioNam, personalBean.getLocation2());

            TextView cityNam = (TextView) fa.findViewById(R.id.city_name);
            setTextAndVisibility(cityNam, personalBean.getCITY2());

            TextView pinCd = (TextView) fa.findViewById(R.id.pin_code);
            setTextAndVisibility(pinCd, personalBean.getPIN2());

            TextView contact = (TextView) fa.findViewById(R.id.contact_no);
            setTextAndVisibility(contact, personalBean.getCONTACTNO2());
        } else if (addressId == ADDRESS_3) {

            addressLabel = Utility.getMultiliguialText(context, getString(R.string.lbl_address)) + "3";
            address = personalBean.getAddress3();
            patchName = personalBean.getPATCHNAME3();
            location = personalBean.getLocation3();
            cityName = personalBean.getCITY3();
            pinCode = personalBean.getPIN3();
            contactNo = personalBean.getCONTACTNO3();

            TextView customerAddress = (TextView) fa
                    .findViewById(R.id.customer_address);
            setTextAndVisibility(customerAddress, personalBean.getAddress3());

            TextView patchNam = (TextView) fa.findViewById(R.id.patch_name);
            setTextAndVisibility(patchNam, personalBean.getPATCHNAME3());
            TextView locatioNam = (TextView) fa.findViewById(R.id.location_name);
            setTextAndVisibility(locatioNam, personalBean.getLocation3());

            TextView cityNam = (TextView) fa.findViewById(R.id.city_name);
            setTextAndVisibility(cityNam, personalBean.getCITY3());

            TextView pinCd = (TextView) fa.findViewById(R.id.pin_code);
            setTextAndVisibility(pinCd, personalBean.getPIN3());

            TextView contact = (TextView) fa.findViewById(R.id.contact_no);
            setTextAndVisibility(contact, personalBean.getCONTACTNO3());
        }
        // Labels are handled after the values, guarded by the copies captured from the same
        // getters above.
        if (!address.equals("")) {
            TextView naddress = (TextView) fa
                    .findViewById(R.id.lbl_address);
            setTextAndVisibility(naddress, addressLabel);
        }

        if (!patchName.equals("")) {
            TextView patchNam = (TextView) fa.findViewById(R.id.lbl_patch);
            setTextAndVisibility(patchNam, Utility.getMultiliguialText(context, getString(R.string.lbl_patch)));
        }

        if (!location.equals("")) {
            TextView loc = (TextView) fa.findViewById(R.id.lbl_location);
            setTextAndVisibility(loc, Utility.getMultiliguialText(context, getString(R.string.lbl_location)));
        }

        if (!cityName.equals("")) {
            TextView cityNam = (TextView) fa.findViewById(R.id.lbl_city);
            setTextAndVisibility(cityNam, Utility.getMultiliguialText(context, getString(R.string.lbl_city)));
        }

        if (!pinCode.equals("")) {
            TextView pin = (TextView) fa.findViewById(R.id.lbl_pin);
            setTextAndVisibility(pin, Utility.getMultiliguialText(context, getString(R.string.lbl_pin)));
        }

        if (!contactNo.equals("")) {
            TextView contacNo = (TextView) fa.findViewById(R.id.lbl_contact_no);
            setTextAndVisibility(contacNo, Utility.getMultiliguialText(context, getString(R.string.lbl_contact)));
        }
    }

    /**
     * The central show-or-hide rule. Null or empty text makes the view GONE, which frees its
     * space; otherwise it becomes VISIBLE with the text. So a view hidden by one render is shown
     * again by a later render that has data.
     */
    private void setTextAndVisibility(TextView view, String value) {

        if (value == null || value.equals("")) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(value);
        }
    }

    /**
     * Loads a local file path into the ImageView through Picasso when the file exists, and
     * otherwise shows the default profile drawable. The uri parameter is a filesystem path, not a
     * content URI. Any exception is only printed.
     */
    private void loadCustomerProfileImage(ImageView imageView, String uri) {
        try {
            if (uri != null) {
                File imgFile = new File(uri);
                if (imgFile.exists()) {
                    Picasso.with(context).load(imgFile).into(imageView);
                } else {
                    imageView.setImageResource(R.drawable.profile_img);
                }
            } else {
                imageView.setImageResource(R.drawable.profile_img);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Choose Photo from Gallery or take a new one*/
    private void selectImage() {
        // Opens a white, title-less dialog offering camera, gallery or cancel. Because it is
        // non-cancelable, the back key does not close it and the buttons are the only way out.
        final Dialog dialogPhotoSelection = new Dialog(context);
        dialogPhotoSelection.getWindow();
        dialogPhotoSelection.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogPhotoSelection.setContentView(R.layout.camera_gallery_selection_layout);
        dialogPhotoSelection.setCancelable(false);
        dialogPhotoSelection.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        // The width is a quarter of the display: on a 1280-pixel-wide screen, 1280 * 25 / 100
        // gives 320. Multiplying before dividing keeps integer division from losing precision.
        dialogPhotoSelection.getWindow()
                .setLayout(width * 25 / 100, WindowManager.LayoutParams.WRAP_CONTENT);

        initPhotoSelectionDialog(dialogPhotoSelection);
        dialogPhotoSelection.show();

    }

    /**
     * Each choice starts its intent before dismissing the dialog, and Cancel only dismisses it.
     */
    private void initPhotoSelectionDialog(final Dialog dialog) {
        final ImageView btnCamera = (ImageView) dialog.findViewById(R.id.camera);
        final ImageView btnGallery = (ImageView) dialog.findViewById(R.id.gallery);
        final TextView btnCancel = (TextView) dialog.findViewById(R.id.cancel_button);

        //new photo from camera
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraIntent();
                dialog.dismiss();
            }
        });
        //select photo from gallery
        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                galleryIntent();
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Inserts an empty MediaStore image row titled temp.jpg, keeps its URI in imageUri, and asks
     * the camera app to write the photo there. startActivityForResult is called on the activity,
     * so the result reaches the host activity's onActivityResult under CAPTURE_IMAGE.
     */
    private void cameraIntent() {
        ContentValues cv = new ContentValues();
        cv.put(MediaStore.Images.Media.TITLE, "temp.jpg");
        setImageUri(context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv));
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
        // The row is already inserted by this point, so clearing cv does not affect it.
        cv.clear();
        ((Activity) context).startActivityForResult(takePictureIntent, CAPTURE_IMAGE);
    }

    /**
     * On RESULT_OK, resolves imageUri to its file path through the MediaStore DATA column and
     * shows it in the customer_profile_image view. Cancelled or failed captures change nothing. It
     * depends on imageUri having been set by cameraIntent.
     */
    private void capturedImage(int requestCodeVal, int resultCodeVal, Intent data) {
        if (resultCodeVal == Activity.RESULT_OK) {
            String[] projection = {MediaStore.Images.Media.DATA};
            String imagePath = "";
            Uri uri = getImageUri();
            Cursor cursor = ((Activity) context).managedQuery(uri, projection, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // Only the first row is read, since the URI points at a single image.
                cursor.moveToFirst();
                imagePath = cursor.getString(columnIndex);
                loadCustomerProfileImage((ImageView) profileLayout.findViewById(R.id.customer_profile_image), imagePath);
            }
        }
    }

    /**
     * method to convert image uri to image path
     */
    private String getPathImage(Uri uri) {
        // Returns an empty string when the query gives no cursor, and loadCustomerProfileImage
        // then sees a path with no file. startManagingCursor ties the cursor's life to the
        // activity.
        String[] projection = {MediaStore.Images.Media.DATA};
        String imagePath = "";
        Cursor cursor = ((Activity) context).managedQuery(uri, projection, null, null, null);

        if (cursor != null) {
            ((Activity) context).startManagingCursor(cursor);
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            imagePath = cursor.getString(columnIndex);
        }
        return imagePath;
    }

    /**
     * method to choose image from gallery
     */
    private void galleryIntent() {
        // ACTION_PICK over external images. The chosen URI returns as data.getData() to the host
        // activity under SELECT_IMAGE_FROM_GALLERY.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((Activity) context).startActivityForResult(intent, SELECT_IMAGE_FROM_GALLERY);
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    /**
     * On RESULT_OK with a picked URI, converts it to a path and shows it in the profile image
     * view. getData is called on data, so data must be non-null whenever the result is OK.
     */
    private void selectedImageFromGallery(int requestCodeVal, int resultCodeVal, Intent data) {
        if (resultCodeVal == Activity.RESULT_OK) {
            if (data.getData() != null) {
                String imagePath = getPathImage(data.getData());
                loadCustomerProfileImage((ImageView) profileLayout.findViewById(R.id.customer_profile_image), imagePath);
            }
        }
    }

    private void getSetupData() {
        // Needs dbHandler, so it runs after initObjects both in the constructor and in
        // reInitializeObjects.
        enableEdit = dbHandler.getSetUpFlagFromDB("1157");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {


        // State is written on every SDK version.
        outState.putBoolean("isAutoPopulate", isAutoPopulate);
        // Only pCode, isAutoPopulate and tbactivity are saved; putSerializable requires tbactivity
        // to be Serializable.
        outState.putString("pCode", pCode);
        outState.putSerializable("tbactivity",tbactivity);
        super.onSaveInstanceState(outState);
    }

    /**
     * Restores each key only when it is present, so a missing key keeps the field's current value.
     * It then rebuilds the helpers and the edit flag. With a null bundle it does nothing.
     */
    private void reInitializeObjects(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey("isAutoPopulate"))
                isAutoPopulate = bundle.getBoolean("isAutoPopulate");
            if (bundle.containsKey("pCode"))
                pCode = bundle.getString("pCode");
            if (bundle.containsKey("tbactivity"))
                 tbactivity = (TBACTIVITY) bundle.getSerializable("tbactivity");
            initObjects();
            getSetupData();
        }
    }

    @Override
    public void onStop() {
        if (editProfileCall != null) {
            editProfileCall.cancel();
        }
        super.onStop();
    }

    /**
     * Builds a non-cancelable, progress-style dialog with the given title and a fixed bar colour.
     * The caller is responsible for showing and dismissing it.
     */
    public SweetAlertDialog getProgressDialog(String title) {
        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(title);
        pDialog.setCancelable(false);
        return pDialog;
    }
}
