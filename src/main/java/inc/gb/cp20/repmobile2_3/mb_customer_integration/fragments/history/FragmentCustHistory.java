/*
 * Shows a customer's visit history as a horizontal strip of visit dates and, for the chosen date,
 * a card of visit details followed by one inflated section per activity. onCreateView works in a
 * fixed order: findViews binds widgets, opens the database and loads activity titles;
 * checkConfigOrNot reads the rep and client codes; initializeHistoryLayout then requests the first
 * page of dates using those codes. Choosing a date goes through changeDateTime to set_cuurentdate,
 * which fills the card, empties the section container and starts a GetFullHistory request with
 * this fragment as its listener. onDataFetch takes each tagged result and builds the matching
 * section. Photo and signature tags reuse section views held in fields, so they depend on their
 * section having been built first.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBFBPARAM;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.RetrofitInitialization;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_history.adapters.HistoryRCPADoctorAdapter;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_history.full_history_pojo.HistoryRCPAChemistResponseDO;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.activities.HistoryPhotoActivity;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.RecyclerViewAdapters.ActionPoint_RecyclerViewAdapter;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.RecyclerViewAdapters.BrandPositioning_RecyclerViewAdapter;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.RecyclerViewAdapters.Campaign_RecyclerViewAdapter;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.RecyclerViewAdapters.ManualDetailingAdapter;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.RecyclerViewAdapters.Order_RecyclerViewAdapter;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.RecyclerViewAdapters.OtherAct_RecyclerViewAdapter;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.RecyclerViewAdapters.RCPA_DocWise_RecyclerViewAdapter;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.adapter.CustDateAdapter;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.adapter.FeedBackListAdapterForHistory;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.adapter.HistoryDetailPageAdapter;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.dialog.OnlinePhotodialog;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.interfaces.DateClickInterface;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.interfaces.HistoryApiResponseListener;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.DarCountClass;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistoryAPResponseDO;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistoryPhotoSignResponseDO;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistoryRCPAResponseDO;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.short_history_pojo.Customer;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.short_history_pojo.HistoryCommentDO;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.short_history_pojo.HistoryDatesResponse;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.short_history_pojo.HistoryJointWorkDO;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.short_history_pojo.HistoryOnlineDateDO;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.short_history_pojo.HistoryOtherActivityDO;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.short_history_pojo.HistorySummary;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.short_history_pojo.HistorySummaryDetailsDO;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.short_history_pojo.ShortHistoryResponseDO;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.BrandRatingDO;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.RatingDO;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.ItemOffsetDecoration;
import inc.gb.cp20.repmobile2_3.utility.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Plays three roles at once: it handles clicks on its own widgets, receives date picks from
 * CustDateAdapter through DateClickInterface, and acts as the HistoryApiResponseListener whose
 * getResponse and setResponse hold the raw full-history reply between requests.
 */
public class FragmentCustHistory extends Fragment implements View.OnClickListener, DateClickInterface, HistoryApiResponseListener {
    private static final String TAG = "FragmentCustHistory : ";
    /**
     * view is the inflated root that findViews searches. feedbackview is kept so that
     * initFeedbackOverallNew can fill the rating bars of a feedback section that initFeedback
     * built earlier.
     */
    View view, feedbackview;
    CustDateAdapter AdapterDateMonth;
    private RecyclerView dateRecyclerView;
    private DatabaseOpenHelper dbHandler;
    /**
     * Visit dates in load order. The same list object is handed to CustDateAdapter, later pages
     * are appended to it, and the date of its last entry is sent as the paging cursor by
     * getHistoryDatesOnline.
     */
    ArrayList<Customer> historyCustomerList;
    private LinearLayout bottomLayout;
    LinearLayout container_customer;
    private TextView workLocationNm, tvComment;
    private TextView tvWorkTime, tvSession;
    private TextView tv_satus;
    private TextView jointWorkCount, jointWorkDate;
    /**
     * Members shown in the joint-work popup. changeGridView clears it on every date change, then
     * it is refilled from tbhist_summ_jw or replaced by the list in the summary response.
     */
    List<HistoryJointWorkDO> historyJointWorkList = new ArrayList<>();
    Dialog jointWorkDialog;
    private TBACTIVITY tbactivity;
    private String pCode;
    private boolean isAutoPopulate;
    // Activity list for set ui tittle
    private ArrayList<TBACTIVITY> tbactivityList;
    private boolean hideTimeInOut = true;
    DateClickInterface dateClickInterface;
    LinearLayoutManager datelayoutManager;
    /**
     * Position in historyCustomerList of the date whose details are shown. changeGridView updates
     * it, and set_cuurentdate reads it again afterwards to get the transaction id it sends.
     */
    private int histSelectedItemIndex = 0;
    /**
     * SavedResponce holds the raw full-history text passed to setResponse. It goes into the saved
     * bundle only on API 23 and below, and set_cuurentdate parses it again when a date is shown
     * without reloading.
     */
    private String SavedResponce, moduleID = String.valueOf(6), repCode = "", clientId = "", businessUnit = "", geoCode = "";
    private String roleCode, instaneceId, version;
    private ListView listActivitySummary;
    private Context context;
    private final int HISTORY_CALL_COUNT = 4;
    String date, pType = "", ulFlag = "";
    private List<HistoryPhotoSignResponseDO> RCPAHistoryPhotoSignRespDOList;
    SweetAlertDialog dialog;
    private String cvrDate;
    /**
     * These record which RCPA section has been inflated, so that setRCPA_CameraData knows which
     * view receives the photo badge. The chemist-wise flag is checked before the doctor-wise one.
     */
    private boolean RCPA_Chem_Tag = false, RCPA_DOC_Tag = false;
    /**
     * Section roots kept in fields because later callbacks (order, campaign and tactical images,
     * RCPA signs) look up their camera include inside these views instead of searching the
     * container.
     */
    View rcpaDoctorwise = null, rcpaChemistwise = null, TacticalView = null, ordersView = null, CampaignView = null;
    /**
     * Star counts for the feedback rating bars. They are read from setup once in onCreateView and
     * reused by every feedback section built afterwards.
     */
    int numbersOfStars, numbersOfOverallStars, numbersOfRxStars;
    NestedScrollView parentScrol;
    /**
     * True only after the argument constructor; the field default is false. The first
     * set_cuurentdate call made while the network is up resets it to false after starting the
     * request.
     */
    private boolean isfirsttimeCalled;
    /**
     * Becomes true once the first page of dates has auto-selected position 0, so later pages are
     * appended without selecting another date.
     */
    public boolean dateClicked = false;
    GetFullHistory getFullHistory;
    TextView no_data_text;
    ImageView img_calender;
    LinearLayout cardcontainer, linear_layout_jointwork;
    RecyclerView detaling_recyclearview;

    /**
     * Used when the fragment is recreated without arguments. context, pCode and the other inputs
     * stay unset here; onCreate restores what the bundle holds, and initObjects falls back to
     * getActivity() for the context.
     */
    public FragmentCustHistory() {

    }


    /**
     * Builds the fragment with everything it needs up front. pType and ulFlag are assigned after
     * initObjects, which does not read them. isfirsttimeCalled is set so that the first selected
     * date triggers a network fetch.
     */
    public FragmentCustHistory(Context context, TBACTIVITY tbactivity, boolean isAutoPopulate, String pCode, String pType, String ulFlag) {
        this.context = context;
        this.tbactivity = tbactivity;
        this.isAutoPopulate = isAutoPopulate;
        this.pCode = pCode;
        this.isfirsttimeCalled = true;
        initObjects();
        this.pType = pType;
        this.ulFlag = ulFlag;
    }

    /**
     * Fills context from the host activity only when none was given. It also points
     * dateClickInterface at this fragment, which is the callback the date adapter is later built
     * with.
     */
    private void initObjects() {
        if (context == null) {
            context = getActivity();
        }
        dateClickInterface = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring the bundle here, before onCreateView runs, means pCode and the other restored
        // values are already in place when the database queries and network requests start.
        reInitializeObjects(savedInstanceState);
        System.out.println(TAG + "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_joint_work_summary, container, false);
        findViews();
        // Must run after findViews, because findViews creates dbHandler, and before
        // initializeHistoryLayout, whose first date request sends the clientId and repCode read
        // here.
        checkConfigOrNot();
        // hideTimeInOut starts true. It turns false only when setup flag 1155 is off, which lets
        // in and out times show instead of the session.
        if (!dbHandler.getSetUpFlagFromDB("1155")) {
            hideTimeInOut = false;
        }

        // Read once per view creation. Changing these setup values affects only feedback sections
        // built after the next onCreateView.
        numbersOfStars = dbHandler.getNumberOfStarsFromTBSETUP("176395");
        numbersOfOverallStars = dbHandler.getNumberOfStarsFromTBSETUP("200007");
        numbersOfRxStars = dbHandler.getNumberOfStarsFromTBSETUP("200006");
        initializeHistoryLayout();
        System.out.println(TAG + "onCreateView");
        return view;
    }

    /**
     * Loads this customer type's activities from TBACTIVITY for modules 5 and 11 into
     * tbactivityList. The init methods look up section titles in this list by ACTCODE.
     */
    private void fillActivityListFromDB() {
        tbactivityList = new ArrayList<>();
        // SEQ is cast to an integer so that ordering is numeric: "10" sorts after "9" instead of
        // after "1". pType goes through sqlLiteral, so any quotes in it cannot end the literal.
        String sql = "SELECT * FROM TBACTIVITY WHERE (MODULEID= '5' OR MODULEID= '11') AND PTYPE="
                + sqlLiteral(pType)
                + " ORDER BY CAST(SEQ AS INTEGER)";
        // For unlisted visits (ulFlag "2") the activity rows are looked up under the customer type
        // with "U" appended; for example, pType "D" queries PTYPE 'DU'.
        if (ulFlag.equalsIgnoreCase("2")) {
            sql = "SELECT * FROM TBACTIVITY WHERE (MODULEID= '5' OR MODULEID= '11') AND PTYPE="
                    + sqlLiteral(pType + "U")
                    + " ORDER BY CAST(SEQ AS INTEGER)";
        }
        Cursor cur = dbHandler.getCusrsor(sql);
        TBACTIVITY list;
        if (cur != null && cur.getCount() > 0) {
            // The getCount() guard ensures moveToFirst lands on a real row before the do-while
            // reads it. An empty result leaves tbactivityList empty, and section titles then keep
            // their layout text.
            cur.moveToFirst();
            do {
                list = new TBACTIVITY();
                list.setPTYPE(cur.getString(cur.getColumnIndex("PTYPE")));
                list.setACTCODE(cur.getString(cur.getColumnIndex("ACTCODE")));
                list.setACTNAME(cur.getString(cur.getColumnIndex("ACTNAME")));
                list.setMODULEID(cur.getString(cur.getColumnIndex("MODULEID")));
                list.setSEQ(cur.getString(cur.getColumnIndex("SEQ")));

                list.setPHOTO_FLG(cur.getString(cur.getColumnIndex("PHOTO_FLG")));
                list.setSIGNATURE_FLG(cur.getString(cur.getColumnIndex("SIGNATURE_FLG")));
                // Activity 120 is skipped for unlisted customers
                if (!ulFlag.equals("2") || !list.getACTCODE().equals("120")) {
                    tbactivityList.add(list);
                }
            } while (cur.moveToNext());
        }
        // The cursor is closed here on the normal path so the database handle is not held open
        // between calls.
        if (cur != null && !cur.isClosed())
            cur.close();

    }

    /**
     * Quotes a value for direct use in SQL via DatabaseUtils.sqlEscapeString, which wraps the
     * value in single quotes and doubles any inner quote, so A'B becomes 'A''B'. A null argument
     * goes through String.valueOf first and becomes the text null, quoted.
     */
    private static String sqlLiteral(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Gives back the full-history text most recently stored through setResponse, or the text
     * restored from the bundle.
     */
    @Override
    public String getResponse() {
        return SavedResponce;
    }

    @Override
    public void setResponse(String SavedResponce) {
        this.SavedResponce = SavedResponce;

    }


    /**
     * Shows the visit at pos. It fills the date, location, comment, time or session and planned
     * label, then empties the section container. It then either starts a GetFullHistory request
     * or, when neither the first-call nor the reload case applies, parses the cached reply after
     * 200 ms.
     */
    private void set_cuurentdate(final int pos, final boolean reload) {
        if (historyCustomerList.size() > 0) {
            // changeGridView sets histSelectedItemIndex to pos, so the GetFullHistory calls below,
            // which read histSelectedItemIndex, send the transaction id of the same visit as its
            // date.
            changeGridView(historyCustomerList.get(histSelectedItemIndex).getTransactionId(), pos);
        }
        if (historyCustomerList.size() > 0) {
            date = Utility.dateconverter(historyCustomerList.get(pos).getTxnDate(), "dd-MMM-yyyy", "dd-MMM-yyyy");
            jointWorkDate.setText("" + date);
            workLocationNm.setText(historyCustomerList.get(pos).getCustLocation());
            String comment = historyCustomerList.get(pos).getComment();
            if ((comment == null) || (comment.equals(""))) {
                tvComment.setText(Utility.getMultiliguialText(context, "No Comment"));
            } else {
                tvComment.setText(comment);
            }
            Customer customer = historyCustomerList.get(pos);
            String intime = customer.getInttime();
            String outtime = customer.getOutTime();
            // The && pair is evaluated before the ||, so the session row is shown when both times
            // are empty or when hideTimeInOut is set. With in time "10:00", an empty out time and
            // hideTimeInOut false, the work-time row is shown instead.
            if (((intime == null) || (intime.equals(""))) && ((outtime == null) || (outtime.equals(""))) || hideTimeInOut) {
                ((View) tvSession.getParent()).setVisibility(View.VISIBLE);
                ((View) tvWorkTime.getParent()).setVisibility(View.GONE);
                if ((customer.getSessionName() == null) || (customer.getSessionName().equals(""))) {
                    tvSession.setText("  -  ");
                } else {
                    tvSession.setText(customer.getSessionName());
                }
            } else {
                String s = Utility.timeconverter(customer.getInttime()) + " " + Utility.getMultiliguialText(context, "to") + " " + Utility.timeconverter(customer.getOutTime());
                tvWorkTime.setText(s);
                ((View) tvWorkTime.getParent()).setVisibility(View.VISIBLE);
                ((View) tvSession.getParent()).setVisibility(View.GONE);
            }
            // This local ulFlag hides the field of the same name and holds the planned flag of the
            // visit: "0" clears the label, "1" shows (UP), "2" shows (UL). A null or any other
            // value leaves the label from the previously shown date.
            String ulFlag = historyCustomerList.get(pos).getIsPlanned();
            if (ulFlag != null) {
                if (ulFlag.equals("0")) {
                    tv_satus.setText("");
                } else if (ulFlag.equals("1")) {
                    tv_satus.setText("(UP)");
                } else if (ulFlag.equals("2")) {
                    tv_satus.setText("(UL)");
                }
            }
            // Sections from the previous date are removed before the new ones are built. This is
            // also what makes findViewWithTag(106) return null in initFeedbackOverallNew until a
            // fresh feedback section is added.
            container_customer.removeAllViews();

            // The first call fetches and resets the flag only when a connection exists. If it is
            // offline, the flag stays set, so the next pick retries as a first call.
            if (isfirsttimeCalled) {
                if (Connectivity.isConnected(context)) {
                    new GetFullHistory(context, clientId, pCode, repCode, "", historyCustomerList.get(pos).getTxnDate(), historyCustomerList.get(histSelectedItemIndex).getTransactionId(), FragmentCustHistory.this, isfirsttimeCalled).execute();
                    isfirsttimeCalled = false;
                } else {
                    Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "No Network Connection"), SweetAlertDialog.WARNING_TYPE);
                }
            } else if (reload) {
                if (Connectivity.isConnected(context)) {
                    new GetFullHistory(context, clientId, pCode, repCode, "", historyCustomerList.get(pos).getTxnDate(), historyCustomerList.get(histSelectedItemIndex).getTransactionId(), FragmentCustHistory.this, true).execute();
                } else {
                    Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "No Network Connection"), SweetAlertDialog.WARNING_TYPE);
                }
            } else {
                // The cached reply is parsed on a 200 ms delay through a GetFullHistory built with
                // only this listener, so no network request is made on this path.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new GetFullHistory(FragmentCustHistory.this).parseFullHistoryResponce(SavedResponce);
                    }
                }, 200);


            }

        }
    }

    /**
     * Binds the card widgets, hides the date strip until the first page loads, and registers this
     * fragment for the joint-work and calendar clicks.
     */
    private void findViews() {
        container_customer = view.findViewById(R.id.container_customer);
        dateRecyclerView = view.findViewById(R.id.date_recycler_view);
        jointWorkDate = view.findViewById(R.id.joint_work_date);
        tv_satus = view.findViewById(R.id.tv_status);
        jointWorkCount = view.findViewById(R.id.joint_work_count);
        workLocationNm = view.findViewById(R.id.work_location_nm);
        tvWorkTime = view.findViewById(R.id.tv_work_time);
        tvSession = view.findViewById(R.id.tv_session);
        tvComment = view.findViewById(R.id.tv_comment);
        no_data_text = view.findViewById(R.id.no_data_text);
        cardcontainer = view.findViewById(R.id.cardcontainer);
        bottomLayout = view.findViewById(R.id.bottom_layout);
        linear_layout_jointwork = view.findViewById(R.id.cardcontainer);
        img_calender = view.findViewById(R.id.img_calender);

        dateRecyclerView.setVisibility(View.GONE);
        jointWorkCount.setOnClickListener(this);
        img_calender.setOnClickListener(this);
        // dbHandler is created here and not in onCreate, so every database call depends on
        // findViews having run; fillActivityListFromDB just below is the first to use it.
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        parentScrol = view.findViewById(R.id.parentScroll_history);
        no_data_text.setText(Utility.getMultiliguialText(context, "No data available"));
        fillActivityListFromDB();
    }


    /**
     * Resets the date list, attaches a horizontal CustDateAdapter that shares historyCustomerList,
     * adds the paging scroll listener and, when online, asks for the first page of dates. Offline,
     * it shows the no-data text and a warning instead.
     */
    public void initializeHistoryLayout() {
        historyCustomerList = new ArrayList<>();
        cardcontainer.setVisibility(View.GONE);

        datelayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        dateRecyclerView.setLayoutManager(datelayoutManager);
        ItemOffsetDecoration mItemOffsetDecoration = new ItemOffsetDecoration(context, R.dimen.padding_10dp);
        dateRecyclerView.addItemDecoration(mItemOffsetDecoration);
        // The adapter receives the same list object that getHistoryDatesOnline appends to, and
        // refreshLIst is called after each page.
        AdapterDateMonth = new CustDateAdapter(context, historyCustomerList, dateClickInterface);
        dateRecyclerView.setAdapter(AdapterDateMonth);

        dateRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only scrolling to the right (dx > 0) can trigger paging; scrolling back to the
                // left never loads more.
                if (dx > 0) {
                    // Load more dates once the last one is visible
                    int lastVisibleItem = datelayoutManager.findLastVisibleItemPosition();
                    if (historyCustomerList != null && !historyCustomerList.isEmpty() && historyCustomerList.size() > 0) {
                        // More dates are requested only when the last loaded date is the last
                        // visible item, that is, when the user has reached the end of the strip.
                        if (lastVisibleItem == historyCustomerList.size() - 1) {
                            // Ignores end-of-list hits for 7 seconds after the previous request.
                            // mLastClickTime starts at 0, so the first hit passes. A request at
                            // t=0 blocks a hit at t=3 s, and a hit at t=8 s sends the next one.
                            if (System.currentTimeMillis() - mLastClickTime < 7 * 1000) {
                                return;
                            }
                            mLastClickTime = System.currentTimeMillis();
                            // Without a connection the end-of-list hit is dropped silently; no
                            // dialog or request is made.
                            if (Connectivity.isConnected(context)) {
                                SweetAlertDialog dialog = getProgressDialog(Utility.getMultiliguialText(context, "Please Wait..."));
                                dialog.show();
                                getHistoryDatesOnline(dialog);
                            }
                        }
                    }
                }
            }
        });


        if (Connectivity.isConnected(context)) {
            SweetAlertDialog dialog = getProgressDialog(Utility.getMultiliguialText(context, "Please Wait..."));
            dialog.show();
            getHistoryDatesOnline(dialog);
        } else {
            no_data_text.setVisibility(View.VISIBLE);
            cardcontainer.setVisibility(View.GONE);
            Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please check your internet connection and retry."), SweetAlertDialog.WARNING_TYPE);

        }
    }

    /**
     * Time in milliseconds of the last paging request, used only by the 7-second throttle in the
     * scroll listener.
     */
    long mLastClickTime;

    /**
     * Reacts to the joint-work count and the calendar icon. Both do nothing until at least one
     * visit date is loaded.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.joint_work_count:
                // The popup opens only when a date is loaded and at least one joint-work member is
                // known for it.
                if (historyCustomerList.size() > 0) {
                    if (historyJointWorkList.size() > 0) {
                        if (jointWorkDialog == null)
                            showDialogPopup(v);
                    }
                }
                break;
            case R.id.img_calender:
                if (historyCustomerList.size() > 0) {
                    // The calendar icon toggles the date strip between shown and gone.
                    // getHistoryDatesOnline relies on this by calling performClick once to reveal
                    // the strip after the first page.
                    if (dateRecyclerView.getVisibility() == View.VISIBLE) {
                        dateRecyclerView.setVisibility(View.GONE);
                    } else {
                        dateRecyclerView.setVisibility(View.VISIBLE);
                    }

                }
                break;
        }
    }

    // Shows the joint work members in a popup menu
    private void showDialogPopup(View v) {
        PopupMenu popup = new PopupMenu(context, v);
        if (historyJointWorkList != null) {
            // Rows hold repcode, role and username in that order. Only role and username appear in
            // the menu text, for example "Name(Role)".
            String[][] jwdata = new String[historyJointWorkList.size()][3];
            for (int index = 0; index < historyJointWorkList.size(); index++) {
                jwdata[index][0] = historyJointWorkList.get(index).getREPCODE();
                jwdata[index][1] = historyJointWorkList.get(index).getROLE();
                jwdata[index][2] = historyJointWorkList.get(index).getUSERNAME();
            }

            if (jwdata != null) {

                for (int i = 0; i < jwdata.length; i++) {
                    String jwText = jwdata[i][2] + "(" + jwdata[i][1] + ")";
                    // Using the index as group, id and order keeps the menu items in list order.
                    popup.getMenu().add(i, i, i, jwText);
                }
            }
            popup.show();
        }
    }

    /**
     * Called when a date is picked in the strip. reload is always true here, so a picked date is
     * fetched again whenever the network is up.
     */
    @Override
    public void changeDateTime(int pos) {
        set_cuurentdate(pos, true);
    }

    /**
     * Builds up to five Customer entries from the local tbhist_summ table for this customer,
     * newest first, using only visit rows with no brand code. Rows whose date is empty are
     * skipped, and any query or parsing error yields the entries gathered so far.
     */
    private ArrayList<Customer> getVisitDetails() {
        ArrayList<Customer> totalList = new ArrayList<>();
        try {
            // txndate is stored day-first; the substr calls rebuild it as YYYY-MM-DD so that
            // SQLite date() sorts it in calendar order, for example DD-MM-YYYY becomes YYYY-MM-DD.
            String selectquery = "select DISTINCT  txndate , location , in_time ,out_time , ul_up_flag , pcode , txnid , comments  ,SESSION_NAME   from tbhist_summ where pCode ="
                    + sqlLiteral(pCode)
                    + " and ( brandcode IS NULL or brandcode =''  ) order by date(substr(txndate, 7, 4) || '-' || substr(txndate, 4, 2) || '-' || substr(txndate, 1, 2) ) desc LIMIT 5";

            String[][] str = dbHandler.genericSelect(selectquery, 9);

            if (str != null && str.length > 0) {
                for (int x = 0; x < str.length; x++) {
                    if (!str[x][0].equalsIgnoreCase("")) {
                        Customer cusVisitDates = new Customer();

                        cusVisitDates.setCustLocation(str[x][1]);
                        cusVisitDates.setTxnDate(str[x][0]);
                        cusVisitDates.setInttime(str[x][2]);
                        cusVisitDates.setOutTime(str[x][3]);
                        cusVisitDates.setIsPlanned(str[x][4]);
                        cusVisitDates.setPcode(str[x][5]);
                        cusVisitDates.setTransactionId(str[x][6]);
                        cusVisitDates.setComment(str[x][7]);
                        cusVisitDates.setSessionName(str[x][8]);
                        cusVisitDates.setOnline(false);
                        totalList.add(cusVisitDates);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return totalList;
    }


    /**
     * Makes pos the selected date and loads its summary. When the entry and pCode exist, it sends
     * the online summary request. Otherwise it fills the comment and joint-work count from the
     * local tables.
     */
    public void changeGridView(String tranId, int pos) {
        if (historyJointWorkList != null) {
            historyJointWorkList.clear();
        }
        histSelectedItemIndex = pos;
        Customer cusVisitDates = null;
        if (historyCustomerList != null && historyCustomerList.size() > pos) {
            cusVisitDates = historyCustomerList.get(pos);
        }
        // The online path leaves historyJointWorkList empty until the summary response replaces
        // it, so the popup shows nothing until then.
        if (cusVisitDates != null && pCode != null) {
            getHistorySummary(clientId,
                    repCode,
                    cusVisitDates.getTxnDate(),
                    pCode,
                    cusVisitDates.getTransactionId());


        } else {
            setGridData(histSelectedItemIndex);
            String sql = "select username,role,repcode from tbhist_summ_jw where txnid= "
                    + sqlLiteral(historyCustomerList.get(histSelectedItemIndex).getTransactionId());
            String jwdata[][] = dbHandler.genericSelect(sql, 3);

            if (jwdata != null && jwdata.length > 0) {
                for (int i = 0; i < jwdata.length; i++) {
                    HistoryJointWorkDO hjwdo = new HistoryJointWorkDO();
                    hjwdo.setUSERNAME(jwdata[i][0]);
                    hjwdo.setROLE(jwdata[i][1]);
                    hjwdo.setREPCODE(jwdata[i][2]);
                    historyJointWorkList.add(hjwdo);
                }
            }
            // The joint-work count is the number of local rows found, or "0" when the query
            // returns null.
            if (jwdata != null) {
                setJointWorkCount(jwdata.length + "");
            } else {
                setJointWorkCount("0");

            }

        }


    }

    /**
     * Posts client, customer, rep and date to the short-history service. The callback sets the
     * comment text and joint-work count from the reply and replaces historyJointWorkList. A
     * missing body or a failed call shows a warning instead.
     */
    private void getHistorySummary(String clientId,
                                   String userCode,
                                   String txnDate,
                                   String pCode,
                                   String txnId) {
        HistorySummary historySummary = new HistorySummary();
        historySummary.setCLIENTID(clientId);
        historySummary.setPCODE(pCode);
        historySummary.setREPCODE(userCode);
        historySummary.setTXNDATE(txnDate);

        RetrofitInitialization.getRetrofitInstance(context).CallgetHIstorySummary(historySummary).enqueue(new Callback<ShortHistoryResponseDO>() {
            @Override
            public void onResponse(Call<ShortHistoryResponseDO> call, Response<ShortHistoryResponseDO> response) {
                if (response.body() != null) {
                    ShortHistoryResponseDO shortHistoryResponseDO = response.body();
                    List<HistoryOtherActivityDO> otherActList = shortHistoryResponseDO.getOtherActivity();
                    int otherActVisibility = 0;
                    if (otherActList != null) {
                        otherActVisibility = otherActList.size();
                    }


                    List<HistoryCommentDO> comment = shortHistoryResponseDO.getComments();

                    // An empty comments list sets the count to 0. With several entries, each one
                    // overwrites the comment and count, so the last entry's values remain on
                    // screen.
                    if (comment != null) {
                        if (comment.size() < 1) {
                            setJointWorkCount("0");
                        }
                        for (HistoryCommentDO hcdo : comment) {
                            if ((hcdo.getCOMMENTS() == null) || (hcdo.getCOMMENTS().equals(""))) {
                                tvComment.setText(Utility.getMultiliguialText(context, "No Comment"));
                            } else {
                                tvComment.setText(hcdo.getCOMMENTS());
                            }
                            setJointWorkCount(hcdo.getJW_COUNT());

                        }
                    }


                    List<HistorySummaryDetailsDO> hsdo = shortHistoryResponseDO.getSummary();
                    String tableValue[][] = null;
                    if (hsdo != null) {
                        tableValue = new String[hsdo.size()][13];
                        for (int index = 0; index < hsdo.size(); index++) {
                            HistorySummaryDetailsDO historySummaryDetailsDO = hsdo.get(index);
                            tableValue[index][0] = historySummaryDetailsDO.getBrandName();
                            tableValue[index][1] = historySummaryDetailsDO.getPagesTimeSpent();
                            tableValue[index][2] = historySummaryDetailsDO.getSamples();
                            tableValue[index][3] = historySummaryDetailsDO.getInputs();
                            tableValue[index][4] = historySummaryDetailsDO.getOrders();
                            tableValue[index][5] = historySummaryDetailsDO.getActionPoints();
                            tableValue[index][6] = "";
                            tableValue[index][7] = historySummaryDetailsDO.getCampaign();
                            tableValue[index][8] = historySummaryDetailsDO.getRCPA();
                            tableValue[index][9] = historySummaryDetailsDO.getFeedback();
                            tableValue[index][10] = historySummaryDetailsDO.getSeqNo();
                            tableValue[index][11] = historySummaryDetailsDO.getBRANDCODE();
                            tableValue[index][12] = txnDate;
                        }
                    }


                    if (tableValue != null) {
                        int isVisble = tableValue.length;
                    }

                    // The member list is replaced by the reply's own list object, which may be
                    // null if the reply has no joint work.
                    historyJointWorkList = shortHistoryResponseDO.getJointWork();
                } else {
                    Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Something went wrong."), SweetAlertDialog.WARNING_TYPE);

                }
            }

            @Override
            public void onFailure(Call<ShortHistoryResponseDO> call, Throwable t) {
                Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Something went wrong."), SweetAlertDialog.WARNING_TYPE);

            }
        });
    }

    /**
     * Reads the rep login row from TBUPW and the coverage row from TBCVR, then splits their
     * caret-separated fields into repCode, clientId, businessUnit, instaneceId, roleCode, version,
     * geoCode and cvrDate.
     */
    private void checkConfigOrNot() {
        try {
            String[][] referenceIds = dbHandler
                    .genericSelect(
                            "*",
                            DatabaseOpenHelper.TBUPW,
                            "",
                            "", "", 6);

            if (referenceIds != null) {
                // Fields are assigned in order until a missing index throws. With only five parts,
                // repCode and clientId are set, then refValue[9] throws, so instaneceId, roleCode
                // and version keep their earlier values.
                String[] refValue = referenceIds[0][3].split("\\^");
                repCode = refValue[3];
                clientId = referenceIds[0][4];
                businessUnit = refValue[9];
                this.instaneceId = refValue[4];
                this.roleCode = refValue[6];
                this.version = referenceIds[0][1];
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // The coverage row is read in its own try, so a failure in the first block does not stop
        // geoCode and cvrDate from being read.
        try {
            String[][] referenceCvr = dbHandler
                    .genericSelect(
                            "*",
                            DatabaseOpenHelper.TBCVR,
                            "",
                            "", "", 4);

            if (referenceCvr != null) {
                String referenceValue = referenceCvr[0][2];
                String split_ref[] = referenceValue.split("\\^");
                this.geoCode = split_ref[11];
                this.cvrDate = split_ref[5];

            }

        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Formats the joint-work count label. Input that does not parse, including null, counts as 0,
     * so "3" shows as " (3) People" and "x" shows as " (0) People", with the word translated.
     */
    private void setJointWorkCount(String count) {
        int join_count = 0;
        try {
            join_count = Integer.parseInt(count);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        count = " (" + join_count + ") " + Utility.getMultiliguialText(context, "People");
        jointWorkCount.setText(count);
    }

    /**
     * Reads the brand rows of the visit at pos from TBHIST_SUMM, then sets the comment text and
     * reads the other activities for the same transaction.
     */
    private void setGridData(int pos) {
        String txnId = historyCustomerList.get(pos).getTransactionId();
        // Brands with a null or empty brand_seq are sorted as 999, so they come after every brand
        // with a lower sequence number.
        String[][] str = dbHandler.genericSelect("select brandname, time_spent , sample_count , input_count , order_count , action_created "
                + ",action_closed , campaign_count , rcpa_total , feedback  , brand_seq , brandcode , txndate from "
                + "TBHIST_SUMM where txnid = " + sqlLiteral(txnId) + " and brandcode != ''  order by "
                + "  CAST( case when brand_seq is null then '999' when brand_seq = '' then '999' else brand_seq end  AS INTEGER )"
                , 13);
        if (str != null && str.length > 0) {
            List<HistorySummaryDetailsDO> gridDataList = new ArrayList<>();
            for (int index = 0; index < str.length; index++) {
                HistorySummaryDetailsDO hsddo = new HistorySummaryDetailsDO();
                hsddo.setBrandName(str[index][0]);
                hsddo.setPagesTimeSpent(str[index][1]);
                hsddo.setSamples(str[index][2]);
                hsddo.setInputs(str[index][3]);
                hsddo.setOrders(str[index][4]);
                hsddo.setActionPoints(str[index][5]);
                hsddo.setCampaign(str[index][7]);
                hsddo.setRCPA(str[index][8]);
                hsddo.setFeedback(str[index][9]);
                hsddo.setSeqNo(str[index][10]);
                hsddo.setBRANDCODE(str[index][11]);
                gridDataList.add(hsddo);
            }
        }

        String comment = historyCustomerList.get(pos).getComment();
        if ((comment == null) || (comment.equals(""))) {
            tvComment.setText(Utility.getMultiliguialText(context, "No Comment"));
        } else {
            tvComment.setText(comment);
        }

        convertArrayToList(dbHandler.genericSelect("select other_activity , other_desc from tbhist_summ_other where txnid= " + sqlLiteral(txnId), 2));
    }

    /**
     * Turns name and description row pairs into HistoryOtherActivityDO objects. A null array gives
     * an empty list.
     */
    private ArrayList<HistoryOtherActivityDO> convertArrayToList(String[][] activities) {
        ArrayList<HistoryOtherActivityDO> List = new ArrayList<>();
        if (activities != null) {
            for (int i = 0; i < activities.length; i++) {
                HistoryOtherActivityDO hoado = new HistoryOtherActivityDO();
                hoado.setACTIVITY_NAME(activities[i][0]);
                hoado.setACTIVITY_DESC(activities[i][1]);
                List.add(hoado);
            }
        }
        return List;
    }


    /**
     * Routes each tagged history result to the method that builds its section. Each tag matches
     * the ACTCODE the section looks up for its title. Any exception thrown while building a
     * section is caught here, so it does not reach the caller.
     */
    @Override
    public void onDataFetch(Object object, int tag) {
        try {
            if (tag == 127) {
                initDetailingPages(object, tag);
            } else if (tag == 109) {

                initDetailing(object, tag);


            } else if (tag == 100) {
                initSampling(object, tag);
            } else if (tag == 105) {
                initInput(object, tag);
            } else if (tag == 101) {
                initOrders(object, tag);
            } else if (tag == 106) {
                initFeedback(object, tag);
            } else if (tag == 107) {
                initActionPoint(object, tag);
            } else if (tag == 116) {
                initCampaign(object, tag);
            } else if (tag == 510) {
                initCampaignImage(object, tag);
            } else if (tag == 111) {
                initRCPA(object, tag);
            } else if (tag == 110) {
                initOthers(object, tag);
            } else if (tag == 501 || tag == 502 || tag == 503) {
                // Images of these modules are not shown

            } else if (tag == 504) {
                initOrderSign(object, tag);
            } else if (tag == 506) {
                initRCPASign(object, tag);

            } else if (tag == 507) {
                initFeedbackOverallNew(object, tag);

            } else if (tag == 508) {
                initRCPADoctorWise(object, tag);
            } else if (tag == 128) {
                initBrandPositioning(object, tag);
            } else if (tag == 444) {
                initDarCount(object, tag);
            } else if (tag == 131) {
                initTactical(object, tag);
            } else if (tag == 509) {
                initTacticalImage(object, tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a section listing the detailed brands in a three-column grid, with the count in its
     * heading; for example, four brands show as "Detailed Brands (4)". An empty or null list adds
     * nothing.
     */
    private void initDetailing(Object object, int tag) {
        LayoutInflater sharedlayout = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = sharedlayout.inflate(
                R.layout.customer_detailing, null);
        view.getTag(tag);

        detaling_recyclearview = view.findViewById(R.id.detaling_recyclearview);
        TextView add_sio_button = view.findViewById(R.id.add_sio_button);
        List list = (List) object;
        if (list != null && list.size() > 0) {


            add_sio_button.setText(Utility.getMultiliguialText(context, "Detailed Brands") + " (" + list.size() + ")");

            detaling_recyclearview.setItemAnimator(new DefaultItemAnimator());
            detaling_recyclearview.setHasFixedSize(true);
            final GridLayoutManager layoutManager = new GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false);
            detaling_recyclearview.setLayoutManager(layoutManager);
            ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(context, R.dimen.padding_10dp, false);
            detaling_recyclearview.addItemDecoration(itemDecoration);

            ManualDetailingAdapter dateAdapter = new ManualDetailingAdapter(context, list);
            detaling_recyclearview.setAdapter(dateAdapter);

            container_customer.addView(view);
        }

    }

    /**
     * Adds a horizontally scrolling section of detailed pages with the page count in its heading.
     * Nothing is added when the list is empty.
     */
    private void initDetailingPages(Object object, int tag) {
        LayoutInflater sharedlayout;
        sharedlayout = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = sharedlayout.inflate(
                R.layout.detailing_pages_layout, null);
        view.getTag(tag);
        List list = (List) object;
        if (list != null && list.size() > 0) {
            RecyclerView detailing_pages_recyclerView = view.findViewById(R.id.detailing_pages_recyclerView);
            TextView add_sio_button = view.findViewById(R.id.add_sio_button);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            detailing_pages_recyclerView.setLayoutManager(linearLayoutManager);
            add_sio_button.setVisibility(View.VISIBLE);
            detailing_pages_recyclerView.setVisibility(View.VISIBLE);
            detailing_pages_recyclerView.setItemAnimator(new DefaultItemAnimator());
            detailing_pages_recyclerView.setHasFixedSize(true);
            detailing_pages_recyclerView.addItemDecoration(new ItemOffsetDecoration(context, R.dimen.recycleview_right_margin));
            add_sio_button.setText(Utility.getMultiliguialText(context, "Detailed Pages") + " ( " + list.size() + " )");
            HistoryDetailPageAdapter dateAdapter = new HistoryDetailPageAdapter(context, list);
            detailing_pages_recyclerView.setAdapter(dateAdapter);
            container_customer.addView(view);
        }
    }

    /**
     * Adds the sampling section, with its title taken from the first activity with ACTCODE "100"
     * and columns shown according to business-unit flags and the field configuration. The section
     * is added only when the list has rows.
     */
    private void initSampling(Object object, int tag) {
        try {

            LayoutInflater sharedlayout = (LayoutInflater) context
                    .getSystemService(context.LAYOUT_INFLATER_SERVICE);
            View view = sharedlayout.inflate(
                    R.layout.cust_sampling, null);
            view.setTag(tag);
            TextView ammount_sampling = view.findViewById(R.id.Tv_ammount);
            TextView quantity_sampling = view.findViewById(R.id.Tv_quantity);
            TextView title_sampling = view.findViewById(R.id.title_sampling);
            TextView Tv_input_title = view.findViewById(R.id.Tv_input_title);
            Tv_input_title.setText(Utility.getMultiliguialText(context, "SKU Name"));
            for (int i = 0; i < tbactivityList.size(); i++) {
                TBACTIVITY tbactivity = tbactivityList.get(i);
                if (tbactivity.getACTCODE().equals("100")) {
                    title_sampling.setText(tbactivity.getACTNAME());
                    break;
                }
            }
            boolean isSamplingAmountVisible = dbHandler.getBUSetUpFlagFromDB("926");
            boolean isSamplingQuantityVisible = dbHandler.getBUSetUpFlagFromDB("925");
            String samplingCostTitle = dbHandler.getBUSetUpTitleFromDB("926");
            String samplingQuantity = dbHandler.getBUSetUpTitleFromDB("925");
            // Defaults: the amount column stays hidden unless the field configuration marks it
            // visible, while the quantity column shows unless the configuration hides it.
            String PriceVisible = "0", QuantityVisible = "1";


            try {
                // Field id "1" controls quantity and "2" controls price for this activity. An
                // exception here is caught, so the defaults above still apply.
                ArrayList<TBFIELDCONFIG> tbfieldconfig_values = dbHandler.getMandatoryValidationFields("103", "5", pType, "100", ulFlag, getActivity());
                if (tbfieldconfig_values != null && tbfieldconfig_values.size() > 0) {
                    for (TBFIELDCONFIG tbfieldconfig : tbfieldconfig_values) {
                        switch (tbfieldconfig.getFIELDID()) {
                            case "1":

                                QuantityVisible = tbfieldconfig.getVISIBLE();
                                break;
                            case "2":

                                PriceVisible = tbfieldconfig.getVISIBLE();
                                break;

                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            RecyclerView sampling_list = view.findViewById(R.id.sampling_list);


            // The amount column needs both the business-unit flag 926 and a visible price field.
            // If either is off, the column is gone, and the same two flags go to the adapter so
            // its rows match the header.
            if (isSamplingAmountVisible && PriceVisible.equalsIgnoreCase("1")) {

                ammount_sampling.setVisibility(View.VISIBLE);
                if (samplingCostTitle != null) {
                    ammount_sampling.setText(Utility.getMultiliguialText(context, samplingCostTitle));
                }
            } else {
                ammount_sampling.setVisibility(View.GONE);
            }

            if (isSamplingQuantityVisible && QuantityVisible.equalsIgnoreCase("1")) {

                quantity_sampling.setVisibility(View.VISIBLE);
                if (samplingQuantity != null) {
                    quantity_sampling.setText(Utility.getMultiliguialText(context, samplingQuantity));
                }
            } else {
                quantity_sampling.setVisibility(View.GONE);
            }


            List list = (List) object;
            if (list != null && list.size() > 0) {
                sampling_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                ItemOffsetDecoration mItemOffsetDecoration;
                mItemOffsetDecoration = new ItemOffsetDecoration(context, R.dimen.padding_1dp, false);
                sampling_list.addItemDecoration(mItemOffsetDecoration);
                sampling_list.setAdapter(new Order_RecyclerViewAdapter(context, list, isSamplingAmountVisible, PriceVisible, QuantityVisible, isSamplingQuantityVisible));

                container_customer.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the brand-positioning section. The title loop does not break, so the last activity with
     * ACTCODE "128" in tbactivityList sets it. Nothing is added for an empty list.
     */
    private void initBrandPositioning(Object object, int tag) {
        try {

            LayoutInflater sharedlayout = (LayoutInflater) context
                    .getSystemService(context.LAYOUT_INFLATER_SERVICE);
            View view = sharedlayout.inflate(
                    R.layout.cust_brand_positioning, null);
            view.setTag(tag);

            RecyclerView brand_positioning_list = view.findViewById(R.id.title_brand_positioning_list);
            TextView title_brand_positioning = view.findViewById(R.id.title_brand_positioning);

            for (int i = 0; i < tbactivityList.size(); i++) {
                TBACTIVITY tbactivity = tbactivityList.get(i);
                if (tbactivity.getACTCODE().equals("128")) {
                    title_brand_positioning.setText(tbactivity.getACTNAME());
                }
            }


            List list = (List) object;
            if (list != null && list.size() > 0) {
                brand_positioning_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

                ItemOffsetDecoration mItemOffsetDecoration;
                mItemOffsetDecoration = new ItemOffsetDecoration(context, R.dimen.padding_1dp);
                brand_positioning_list.addItemDecoration(mItemOffsetDecoration);
                brand_positioning_list.setAdapter(new BrandPositioning_RecyclerViewAdapter(context, list));

                container_customer.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends a report count to the visit date label, for example "date (2)". It reuses the date
     * field that set_cuurentdate wrote, so it depends on a date having been shown first.
     */
    private void initDarCount(Object object, int tag) {
        try {

            List<DarCountClass> list = (List<DarCountClass>) object;
            if (list != null && list.size() > 0) {
                if (list.get(0).getRPTCNT() != null && !list.get(0).getRPTCNT().equalsIgnoreCase("")) {
                    jointWorkDate.setText("" + date + " (" + list.get(0).getRPTCNT() + ")");
                } else {
                    jointWorkDate.setText("" + date);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the tactical section into the TacticalView field, so that initTacticalImage can later
     * find its camera include. The view is added to the container only when the list has rows.
     */
    private void initTactical(Object object, int tag) {
        TacticalView = ((LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.customer_tactical_activity, null);
        TacticalView.setTag(tag);

        RecyclerView campaginListView = TacticalView.findViewById(R.id.campaginListView);


        TextView title_sampling = TacticalView.findViewById(R.id.title_sampling);
        for (int i = 0; i < tbactivityList.size(); i++) {
            TBACTIVITY tbactivity = tbactivityList.get(i);
            if (tbactivity.getACTCODE().equals("131")) {
                title_sampling.setText(tbactivity.getACTNAME());
            }
        }


        List list1 = (List) object;
        if (list1 != null && list1.size() > 0) {
            campaginListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

            ItemOffsetDecoration mItemOffsetDecoration;
            mItemOffsetDecoration = new ItemOffsetDecoration(context, R.dimen.padding_1dp);
            campaginListView.addItemDecoration(mItemOffsetDecoration);
            campaginListView.setAdapter(new OtherAct_RecyclerViewAdapter(context, list1));

            container_customer.addView(TacticalView);
        }


    }

    /**
     * Adds the input section. It is built like the sampling section but uses business-unit flags
     * 927 and 928 and the field configuration for activity "105". The title is taken from the last
     * matching activity.
     */
    private void initInput(Object object, int tag) {
        try {
            LayoutInflater sharedlayout = (LayoutInflater) context
                    .getSystemService(context.LAYOUT_INFLATER_SERVICE);
            View view = sharedlayout.inflate(
                    R.layout.customer_input, null);
            view.setTag(tag);
            TextView Tv_input_title = view.findViewById(R.id.Tv_input_title);
            Tv_input_title.setText(Utility.getMultiliguialText(context, "SKU Name"));
            TextView title_sampling = view.findViewById(R.id.title_sampling);
            for (int i = 0; i < tbactivityList.size(); i++) {
                TBACTIVITY tbactivity = tbactivityList.get(i);
                if (tbactivity.getACTCODE().equals("105")) {
                    title_sampling.setText(tbactivity.getACTNAME());
                }
            }
            List list = (List) object;
            boolean isSamplingAmountVisible = dbHandler.getBUSetUpFlagFromDB("928");

            boolean isSamplingQuantityVisible = dbHandler.getBUSetUpFlagFromDB("927");


            String samplingCostTitle = dbHandler.getBUSetUpTitleFromDB("928");

            String samplingQuantity = dbHandler.getBUSetUpTitleFromDB("927");

            String PriceVisible = "0", QuantityVisible = "1";


            try {

                ArrayList<TBFIELDCONFIG> tbfieldconfig_values = dbHandler.getMandatoryValidationFields("103", "5", pType, "105", ulFlag, getActivity());
                if (tbfieldconfig_values != null && tbfieldconfig_values.size() > 0) {
                    for (TBFIELDCONFIG tbfieldconfig : tbfieldconfig_values) {
                        switch (tbfieldconfig.getFIELDID()) {
                            case "1":

                                QuantityVisible = tbfieldconfig.getVISIBLE();
                                break;
                            case "2":

                                PriceVisible = tbfieldconfig.getVISIBLE();
                                break;

                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (list != null && list.size() > 0) {
                TextView ammount_sampling = view.findViewById(R.id.Tv_ammount);
                TextView quantity_sampling = view.findViewById(R.id.Tv_quantity);
                RecyclerView sampling_list = view.findViewById(R.id.sampling_list);

                if (isSamplingAmountVisible && PriceVisible.equalsIgnoreCase("1")) {

                    ammount_sampling.setVisibility(View.VISIBLE);
                    if (samplingCostTitle != null) {
                        ammount_sampling.setText(Utility.getMultiliguialText(context, samplingCostTitle));
                    }
                } else {
                    ammount_sampling.setVisibility(View.GONE);
                }


                if (isSamplingQuantityVisible && QuantityVisible.equalsIgnoreCase("1")) {

                    quantity_sampling.setVisibility(View.VISIBLE);
                    if (samplingQuantity != null) {
                        quantity_sampling.setText(Utility.getMultiliguialText(context, samplingQuantity));
                    }
                } else {
                    quantity_sampling.setVisibility(View.GONE);
                }


                sampling_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

                ItemOffsetDecoration mItemOffsetDecoration;
                mItemOffsetDecoration = new ItemOffsetDecoration(context, R.dimen.padding_1dp);
                sampling_list.addItemDecoration(mItemOffsetDecoration);

                sampling_list.setAdapter(new Order_RecyclerViewAdapter(context, list, isSamplingAmountVisible, PriceVisible, QuantityVisible, isSamplingQuantityVisible));

                container_customer.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the order section and keeps its root in ordersView for initOrderSign. Amount and
     * quantity columns depend on flags 922 and 931 combined with field ids "5" and "4" of activity
     * "101".
     */
    private void initOrders(Object object, int tag) {
        try {
            ordersView = ((LayoutInflater) context
                    .getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.customer_order, null);
            ordersView.setTag(tag);
            RecyclerView orderListView = ordersView.findViewById(R.id.orderListView);
            TextView Tv_input_title = ordersView.findViewById(R.id.Tv_input_title);
            Tv_input_title.setText(Utility.getMultiliguialText(context, "SKU Name"));
            boolean solid_visible = DatabaseOpenHelper
                    .getDataBaseInstance(context).getBUSetUpFlagFromDB("922");
            boolean quantity_visible = DatabaseOpenHelper
                    .getDataBaseInstance(context).getBUSetUpFlagFromDB("931");
            String solid_field = DatabaseOpenHelper
                    .getDataBaseInstance(context).getBUSetUpTitleFromDB("922");
            String quantity_field = DatabaseOpenHelper
                    .getDataBaseInstance(context).getBUSetUpTitleFromDB("931");
            TextView ammount_order = ordersView.findViewById(R.id.Tv_ammount);
            TextView quantity_order = ordersView.findViewById(R.id.Tv_quantity);
            TextView title_sampling = ordersView.findViewById(R.id.title_sampling);
            String PriceVisible = "0", QuantityVisible = "1";

            for (int i = 0; i < tbactivityList.size(); i++) {
                TBACTIVITY tbactivity = tbactivityList.get(i);
                if (tbactivity.getACTCODE().equals("101")) {
                    title_sampling.setText(tbactivity.getACTNAME());
                }
            }
            try {

                ArrayList<TBFIELDCONFIG> tbfieldconfig_values = dbHandler.getMandatoryValidationFields("103", "5", pType, "101", ulFlag, getActivity());
                if (tbfieldconfig_values != null && tbfieldconfig_values.size() > 0) {

                    for (TBFIELDCONFIG tbfieldconfig : tbfieldconfig_values) {
                        switch (tbfieldconfig.getFIELDID()) {
                            case "4":

                                QuantityVisible = tbfieldconfig.getVISIBLE();
                                break;
                            case "5":

                                PriceVisible = tbfieldconfig.getVISIBLE();
                                break;

                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (solid_visible && PriceVisible.equalsIgnoreCase("1")) {
                ammount_order.setVisibility(View.VISIBLE);
                if (solid_field != null) {
                    ammount_order.setText(solid_field);
                }
            } else {
                ammount_order.setVisibility(View.GONE);
            }
            if (quantity_visible && QuantityVisible.equalsIgnoreCase("1")) {
                quantity_order.setVisibility(View.VISIBLE);
                if (quantity_field != null) {
                    quantity_order.setText(Utility.getMultiliguialText(context, quantity_field));
                }
            } else {
                quantity_order.setVisibility(View.GONE);
            }


            List list = (List) object;
            if (list != null && list.size() > 0) {
                orderListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                ItemOffsetDecoration mItemOffsetDecoration = new ItemOffsetDecoration(context, R.dimen.padding_1dp);
                orderListView.addItemDecoration(mItemOffsetDecoration);
                orderListView.setAdapter(new Order_RecyclerViewAdapter(context, list, solid_visible, PriceVisible, QuantityVisible, quantity_visible));
                container_customer.addView(ordersView);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the per-brand feedback list, shows the overall and Rx rating bars sized to the
     * configured star counts, and always adds the section, even when the list is empty. The root
     * is kept in feedbackview for initFeedbackOverallNew.
     */
    private void initFeedback(Object object, int tag) {
        feedbackview = ((LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.customer_feedback, null);
        feedbackview.setTag(tag);
        TextView rx_level_rating = feedbackview.findViewById(R.id.rx_level_rating);
        TextView overall_rating = feedbackview.findViewById(R.id.overall_rating);
        overall_rating.setText(Utility.getMultiliguialText(context, "Overall rating"));
        rx_level_rating.setText(Utility.getMultiliguialText(context, getString(R.string.rx_level_rating)));
        RecyclerView sio_list = feedbackview.findViewById(R.id.sio_list);
        LinearLayout all_rating_layout = feedbackview.findViewById(R.id.all_rating_layout);
        RatingBar overall_rating_bar = feedbackview.findViewById(R.id.overall_rating_bar);
        RatingBar rx_rating_bar = feedbackview.findViewById(R.id.rx_rating_bar);
        TextView title = feedbackview.findViewById(R.id.title);
        for (int i = 0; i < tbactivityList.size(); i++) {
            TBACTIVITY tbactivity = tbactivityList.get(i);
            if (tbactivity.getACTCODE().equals("106")) {
                title.setText(tbactivity.getACTNAME());
                break;
            }
        }

        sio_list.setItemAnimator(new DefaultItemAnimator());
        sio_list.setHasFixedSize(true);
        sio_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        ItemOffsetDecoration mItemOffsetDecoration = new ItemOffsetDecoration(context, R.dimen.padding_5dp, false);
        sio_list.addItemDecoration(mItemOffsetDecoration);

        ArrayList<TBFBPARAM> feedBackParamList = DatabaseOpenHelper.getDataBaseInstance(context)
                .updateFeedbackTypeParam();

        ArrayList<BrandRatingDO> feedBacklistadd = (ArrayList<BrandRatingDO>) object;

        // Each brand's ratings are rebuilt in the order of the feedback parameters, keeping only
        // categories that match a parameter's COL1. With parameters A, B and ratings B, A, C, the
        // result is A, B, and C is dropped.
        for (BrandRatingDO feedBackBrandObject : feedBacklistadd) {

            ArrayList<RatingDO> ratingDO = feedBackBrandObject.getRatingList();
            ArrayList<RatingDO> ratingDONew = new ArrayList<>();
            // Create Feedback level
            for (TBFBPARAM feedBackParamObject : feedBackParamList) {
                for (RatingDO brandObj : ratingDO) {
                    if (brandObj.getCategoryName().equals(feedBackParamObject.getCOL1())) {
                        ratingDONew.add(brandObj);
                    }
                }
            }
            feedBackBrandObject.setRatingList(ratingDONew);
        }
        ArrayList<BrandRatingDO> feedBacklist = feedBacklistadd;
        if (feedBacklist != null && feedBacklist.size() > 0) {

            FeedBackListAdapterForHistory f = new FeedBackListAdapterForHistory(context, feedBacklist, null, numbersOfStars);
            sio_list.setAdapter(f);
            if (feedBacklist != null && feedBacklist.size() > 0) {
                all_rating_layout.setVisibility(View.VISIBLE);
            } else {
                all_rating_layout.setVisibility(View.GONE);
            }

            // Setup flag 176397 hides the overall and Rx rating bars even when brand ratings
            // exist.
            if (dbHandler.getSetUpFlagFromDB("176397")) {
                feedbackview.findViewById(R.id.all_rating_layout).setVisibility(View.GONE);
            }
            rx_rating_bar.setNumStars(numbersOfRxStars);
            overall_rating_bar.setNumStars(numbersOfOverallStars);

            rx_rating_bar.setMax(numbersOfRxStars);
            overall_rating_bar.setMax(numbersOfOverallStars);
        }
        container_customer.addView(feedbackview);
    }

    /**
     * Fills the overall and Rx rating bars from the first entry of the list, making sure a
     * feedback section exists first. The bars are then disabled, so history ratings are read-only.
     */
    private void initFeedbackOverallNew(Object object, int tag) {

        try {
            // When no feedback section was built yet, an empty one is built through initFeedback
            // under tag 106; because the list is empty, its brand loop does nothing.
            if (feedbackview == null) {
                initFeedback(new ArrayList<RatingDO>(), 106);
            } else {

                // After a date change, removeAllViews has detached the old feedback view, so a
                // fresh layout is inflated and added under tag 106 before its bars are filled.
                if (container_customer.findViewWithTag(106) == null) {
                    container_customer.removeView(feedbackview);
                    feedbackview = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(
                            R.layout.customer_feedback, null);
                    feedbackview.setTag(106);
                    container_customer.addView(feedbackview);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RatingBar overall_rating_bar = feedbackview.findViewById(R.id.overall_rating_bar);
        RatingBar rx_rating_bar = feedbackview.findViewById(R.id.rx_rating_bar);

        ArrayList<BrandRatingDO> ratingUpdateList = (ArrayList<BrandRatingDO>) object;

        rx_rating_bar.setNumStars(numbersOfRxStars);
        overall_rating_bar.setNumStars(numbersOfOverallStars);

        rx_rating_bar.setMax(numbersOfRxStars);
        overall_rating_bar.setMax(numbersOfOverallStars);

        // Only the first entry's ratings are used, so this path needs a non-empty list.
        overall_rating_bar.setRating((float) ratingUpdateList.get(0).getOverallRating());
        rx_rating_bar.setRating((float) ratingUpdateList.get(0).getRxRating());

        if (dbHandler.getSetUpFlagFromDB("176397")) {
            feedbackview.findViewById(R.id.all_rating_layout).setVisibility(View.GONE);
        }

        overall_rating_bar.setEnabled(false);
        overall_rating_bar.setClickable(false);
        rx_rating_bar.setEnabled(false);
        rx_rating_bar.setClickable(false);
    }


    /**
     * Adds the action-point section with its title from ACTCODE "107". Every received item goes
     * into the open list shown by the adapter, and the section is added only when items exist.
     */
    private void initActionPoint(Object object, int tag) {
        LayoutInflater sharedlayout = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = sharedlayout.inflate(
                R.layout.customer_action_point, null);
        view.setTag(tag);
        TextView title_sampling = view.findViewById(R.id.title_sampling);
        for (int i = 0; i < tbactivityList.size(); i++) {
            TBACTIVITY tbactivity = tbactivityList.get(i);
            if (tbactivity.getACTCODE().equals("107")) {
                title_sampling.setText(tbactivity.getACTNAME());
            }
        }
        List<HistoryAPResponseDO> hHistoryAPResponseD0_Open = new ArrayList<>();
        List<HistoryAPResponseDO> hHistoryAPResponseD0_close = new ArrayList<>();
        ArrayList<HistoryAPResponseDO> hHistoryAPResponseD0 = (ArrayList<HistoryAPResponseDO>) object;
        if (hHistoryAPResponseD0 != null && hHistoryAPResponseD0.size() > 0) {

            for (HistoryAPResponseDO historyAPResponseDO : hHistoryAPResponseD0) {
                hHistoryAPResponseD0_Open.add(historyAPResponseDO);

                if (hHistoryAPResponseD0_Open.size() > 0) {
                    RecyclerView actionpointListView = view.findViewById(R.id.actionpointListView);
                    actionpointListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    ItemOffsetDecoration mItemOffsetDecoration = new ItemOffsetDecoration(context, R.dimen.padding_2dp, false);
                    actionpointListView.addItemDecoration(mItemOffsetDecoration);
                    actionpointListView.setAdapter(new ActionPoint_RecyclerViewAdapter(context, hHistoryAPResponseD0_Open));
                }
            }
            container_customer.addView(view);
        }
    }

    /**
     * Builds the campaign section into the CampaignView field, which initCampaignImage later
     * searches for its camera include. The view is added only when the list has rows.
     */
    private void initCampaign(Object object, int tag) {
        CampaignView = ((LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.customer_campaign, null);
        CampaignView.setTag(tag);
        TextView title_sampling = CampaignView.findViewById(R.id.title_sampling);
        for (int i = 0; i < tbactivityList.size(); i++) {
            TBACTIVITY tbactivity = tbactivityList.get(i);
            if (tbactivity.getACTCODE().equals("116")) {
                title_sampling.setText(tbactivity.getACTNAME());
            }
        }
        RecyclerView campaginListView = CampaignView.findViewById(R.id.campaginListView);


        List list = (List) object;
        if (list != null && list.size() > 0) {
            campaginListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

            ItemOffsetDecoration mItemOffsetDecoration;
            mItemOffsetDecoration = new ItemOffsetDecoration(context, R.dimen.padding_1dp);
            campaginListView.addItemDecoration(mItemOffsetDecoration);
            campaginListView.setAdapter(new Campaign_RecyclerViewAdapter(context, list));
            container_customer.addView(CampaignView);
        }
    }

    /**
     * Chemist-wise RCPA rows are grouped by own brand in separateBrandWithDocotor; an empty or
     * null list adds no section.
     */
    private void initRCPA(Object object, int tag) {
        List<HistoryRCPAResponseDO> listRCPA_ChemWise = (List<HistoryRCPAResponseDO>) object;
        if (listRCPA_ChemWise != null && listRCPA_ChemWise.size() > 0) {
            separateBrandWithDocotor(listRCPA_ChemWise, tag);
        }

    }

    /**
     * Adds the other-activity section with its title from ACTCODE "110", using the same adapter as
     * the tactical section.
     */
    private void initOthers(Object object, int tag) {
        View othersView = ((LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.customer_other_activity, null);
        othersView.setTag(tag);

        RecyclerView campaginListView = othersView.findViewById(R.id.campaginListView);
        TextView title_sampling = othersView.findViewById(R.id.title_sampling);
        for (int i = 0; i < tbactivityList.size(); i++) {
            TBACTIVITY tbactivity = tbactivityList.get(i);
            if (tbactivity.getACTCODE().equals("110")) {
                title_sampling.setText(tbactivity.getACTNAME());
            }
        }

        List list = (List) object;
        if (list != null && list.size() > 0) {
            campaginListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

            ItemOffsetDecoration mItemOffsetDecoration;
            mItemOffsetDecoration = new ItemOffsetDecoration(context, R.dimen.padding_1dp);
            campaginListView.addItemDecoration(mItemOffsetDecoration);

            campaginListView.setAdapter(new OtherAct_RecyclerViewAdapter(context, list));
            container_customer.addView(othersView);
        }
    }

    private void initDetailingSign(Object object, int tag) {
        View view = container_customer.findViewWithTag(109);
        List<HistoryPhotoSignResponseDO> hHistoryPhotoSignResponseDO = (List<HistoryPhotoSignResponseDO>) object;
        setPhotoSigns(hHistoryPhotoSignResponseDO, view);
    }

    private void initSamplingSign(Object object, int tag) {
        View view = container_customer.findViewWithTag(100);
        List<HistoryPhotoSignResponseDO> hHistoryPhotoSignResponseDO = (List<HistoryPhotoSignResponseDO>) object;
        setPhotoSigns(hHistoryPhotoSignResponseDO, view);
    }

    private void initInputSign(Object object, int tag) {
        View view = container_customer.findViewWithTag(105);
        List<HistoryPhotoSignResponseDO> hHistoryPhotoSignResponseDO = (List<HistoryPhotoSignResponseDO>) object;
        setPhotoSigns(hHistoryPhotoSignResponseDO, view);
    }

    /**
     * Shows the photo badge inside the order section. It reads ordersView, so the order section
     * (tag 101) has to be built before this tag arrives. An empty list leaves the include hidden.
     */
    private void initOrderSign(Object object, int tag) {
        List<HistoryPhotoSignResponseDO> hHistoryPhotoSignResponseDO = (List<HistoryPhotoSignResponseDO>) object;
        if (hHistoryPhotoSignResponseDO != null && hHistoryPhotoSignResponseDO.size() > 0) {
            View view = ordersView.findViewById(R.id.camera_photoinclude);
            view.setTag("Tactical");
            view.setVisibility(View.VISIBLE);
            setCameraData(view, hHistoryPhotoSignResponseDO);
        }
    }

    private void initFeedbackOverall(Object object, int tag) {
        View view = container_customer.findViewWithTag(106);
        List<HistoryPhotoSignResponseDO> hHistoryPhotoSignResponseDO = (List<HistoryPhotoSignResponseDO>) object;
        setPhotoSigns(hHistoryPhotoSignResponseDO, view);
    }


    /**
     * Stores the RCPA photos and signatures in a field and updates the badge of whichever RCPA
     * section exists. An RCPA section built later reads the same field, so either arrival order
     * shows the badge.
     */
    private void initRCPASign(Object object, int tag) {

        RCPAHistoryPhotoSignRespDOList = new ArrayList<>();
        View view = container_customer.findViewWithTag(111);
        RCPAHistoryPhotoSignRespDOList = (List<HistoryPhotoSignResponseDO>) object;

        setRCPA_CameraData();

    }

    /**
     * Shows the photo badge inside the tactical section; this depends on initTactical having set
     * TacticalView.
     */
    private void initTacticalImage(Object object, int tag) {
        List<HistoryPhotoSignResponseDO> hHistoryPhotoSignResponseDO = (List<HistoryPhotoSignResponseDO>) object;
        if (hHistoryPhotoSignResponseDO != null && hHistoryPhotoSignResponseDO.size() > 0) {
            View view = TacticalView.findViewById(R.id.camera_photoinclude);
            view.setTag("Tactical");
            view.setVisibility(View.VISIBLE);
            setCameraData(view, hHistoryPhotoSignResponseDO);
        }
    }

    /**
     * Adds the doctor-wise RCPA section and marks it as built. The photo badge uses whatever RCPA
     * photos are stored at this moment; setRCPA_CameraData updates it if the photos arrive later.
     */
    private void initRCPADoctorWise(Object object, int tag) {
        RCPA_DOC_Tag = true;
        rcpaDoctorwise = ((LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.rcpa_history_doc_wise, null);
        rcpaDoctorwise.setTag(tag);
        RecyclerView doc_wiseListView = rcpaDoctorwise.findViewById(R.id.doc_wiseListView);
        TextView camera_notification_count = rcpaDoctorwise.findViewById(R.id.camera_notification_count_docwise);
        FrameLayout camera_frame = rcpaDoctorwise.findViewById(R.id.camera_frame_docwise);

        TextView title_sampling = rcpaDoctorwise.findViewById(R.id.title_sampling);


        // The loop does not break, so the title comes from whichever of ACTCODE "508" or "111"
        // appears last in tbactivityList; for "111", "Doctor Wise" is appended.
        for (int i = 0; i < tbactivityList.size(); i++) {
            TBACTIVITY tbactivity = tbactivityList.get(i);
            if (tbactivity.getACTCODE().equals("508")) {
                title_sampling.setText(tbactivity.getACTNAME());
            } else if (tbactivity.getACTCODE().equalsIgnoreCase("111")) {
                title_sampling.setText(tbactivity.getACTNAME() + " " +
                        Utility.getMultiliguialText(context, "Doctor Wise"));
            }

        }

        if (RCPAHistoryPhotoSignRespDOList != null && RCPAHistoryPhotoSignRespDOList.size() > 0) {
            camera_notification_count.setVisibility(View.VISIBLE);
            camera_frame.setVisibility(View.VISIBLE);
            camera_notification_count.setText("" + RCPAHistoryPhotoSignRespDOList.size());
            camera_frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HistoryPhotoActivity.class);
                    intent.putExtra("Camp_ImageList", (Serializable) RCPAHistoryPhotoSignRespDOList);
                    startActivity(intent);
                }
            });
        } else {
            camera_notification_count.setVisibility(View.GONE);
            camera_frame.setVisibility(View.GONE);
        }

        List<HistoryRCPAChemistResponseDO> list = (List<HistoryRCPAChemistResponseDO>) object;
        if (list != null && list.size() > 0) {

            doc_wiseListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

            ItemOffsetDecoration mItemOffsetDecoration;
            mItemOffsetDecoration = new ItemOffsetDecoration(context, R.dimen.padding_1dp);
            doc_wiseListView.addItemDecoration(mItemOffsetDecoration);

            doc_wiseListView.setAdapter(new RCPA_DocWise_RecyclerViewAdapter(context, list));
            container_customer.addView(rcpaDoctorwise);
        }
    }

    /**
     * Splits images by type: type "2" counts as a photo, and every other type as a signature. For
     * each non-empty group it shows a count button, for example "(3)", that opens the images in an
     * OnlinePhotodialog.
     */
    private void setPhotoSigns(List<HistoryPhotoSignResponseDO> hHistoryPhotoSignResponseDO, View view) {
        if (hHistoryPhotoSignResponseDO != null) {
            final ArrayList<HistoryPhotoSignResponseDO> photoArraylist = new ArrayList<>();

            final ArrayList<HistoryPhotoSignResponseDO> signArraylist = new ArrayList<>();
            for (HistoryPhotoSignResponseDO hsrdo : hHistoryPhotoSignResponseDO) {
                if (hsrdo.getImage_type().equals("2")) {
                    photoArraylist.add(hsrdo);
                } else {
                    signArraylist.add(hsrdo);
                }
            }
            if (photoArraylist.size() > 0) {
                TextView button_photos = (TextView) view.findViewById(R.id.button_photos);
                button_photos.setText("(" + photoArraylist.size() + ")");
                button_photos.setPadding(0, 0, 0, 0);
                button_photos.setVisibility(View.VISIBLE);
                button_photos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new OnlinePhotodialog(context, photoArraylist);
                    }
                });
            }
            if (signArraylist.size() > 0) {
                TextView button_signature = (TextView) view.findViewById(R.id.button_signature);
                button_signature.setText(" (" + signArraylist.size() + ")");
                button_signature.setPadding(0, 0, 0, 0);
                button_signature.setVisibility(View.VISIBLE);
                button_signature.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new OnlinePhotodialog(context, signArraylist);
                    }
                });
            }

        }
    }

    /**
     * Adds the chemist-wise RCPA section: one block per own brand, each listing its competitor
     * brands and quantities. It marks the chemist view as built so that later photo updates go to
     * it.
     */
    private void separateBrandWithDocotor(List<HistoryRCPAResponseDO> listRCPA_ChemWise, int tag) {
        RCPA_Chem_Tag = true;
        LayoutInflater sharedlayout = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

        rcpaChemistwise = sharedlayout.inflate(R.layout.rcpa_include_layout, null);
        LinearLayout rcpa_main_layout = rcpaChemistwise.findViewById(R.id.rcpa_main_layout);
        rcpa_main_layout.removeAllViews();

        // The section is attached to the container before its blocks are added, so it takes its
        // place in the section order as soon as this tag is handled.
        container_customer.addView(rcpaChemistwise);


        TextView camera_notification_count = rcpaChemistwise.findViewById(R.id.camera_notification_count);
        FrameLayout camera_frame = rcpaChemistwise.findViewById(R.id.camera_frame);
        TextView title_sampling = rcpaChemistwise.findViewById(R.id.title_sampling);


        for (int i = 0; i < tbactivityList.size(); i++) {
            TBACTIVITY tbactivity = tbactivityList.get(i);
            if (tbactivity.getACTCODE().equals("111")) {
                // For doctor customers (pType "D") the plain activity name is used; for every
                // other type, "Doctor Wise" is appended.
                if (pType.equalsIgnoreCase("D")) {
                    title_sampling.setText(tbactivity.getACTNAME());
                } else {
                    title_sampling.setText(tbactivity.getACTNAME() + " " +
                            Utility.getMultiliguialText(context, "Doctor Wise"));
                }
            }
        }

        if (RCPAHistoryPhotoSignRespDOList != null && RCPAHistoryPhotoSignRespDOList.size() > 0) {
            camera_notification_count.setVisibility(View.VISIBLE);
            camera_frame.setVisibility(View.VISIBLE);
            camera_notification_count.setText("" + RCPAHistoryPhotoSignRespDOList.size());
            camera_frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HistoryPhotoActivity.class);
                    intent.putExtra("Camp_ImageList", (Serializable) RCPAHistoryPhotoSignRespDOList);
                    startActivity(intent);
                }
            });
        } else {
            camera_notification_count.setVisibility(View.GONE);
            camera_frame.setVisibility(View.GONE);
        }

        // Rows with an empty competitor code are own brands. For rows (B1,""), (B1,C1), (B1,C2),
        // (B2,""), block B1 lists C1 and C2, and block B2 has no competitors. A competitor row
        // without its own-brand row is not shown.
        for (HistoryRCPAResponseDO historyRCPAOwnBrand : listRCPA_ChemWise) {
            // Own brands have no competitor code; their competitors are collected below
            if (historyRCPAOwnBrand.getCompetitor_code().equals("")) {
                List<HistoryRCPAResponseDO> listCompetitorBrand = new ArrayList<>();
                String dup_ownBrand_id = "", dup_ownbrand_name = "", dupownBranfQty = "";

                dup_ownBrand_id = historyRCPAOwnBrand.getBrandcode();
                dup_ownbrand_name = historyRCPAOwnBrand.getBrandName();
                dupownBranfQty = historyRCPAOwnBrand.getQuantity();

                for (HistoryRCPAResponseDO historyRCPACompetitorBrand : listRCPA_ChemWise) {

                    if (historyRCPACompetitorBrand.getBrandcode().equals(dup_ownBrand_id)) {

                        if (!historyRCPACompetitorBrand.getCompetitor_code().equals("")) {
                            // Each competitor is copied into a new object whose brand name is the
                            // competitor's name, so the shared adapter can show it in the brand
                            // column.
                            HistoryRCPAResponseDO hrdo = new HistoryRCPAResponseDO();
                            hrdo.setQuantity(historyRCPACompetitorBrand.getQuantity());
                            hrdo.setBrandName(historyRCPACompetitorBrand.getCompetitor_name());
                            listCompetitorBrand.add(hrdo);
                        }
                    }
                }

                LayoutInflater sharedlayout1 = (LayoutInflater) context
                        .getSystemService(context.LAYOUT_INFLATER_SERVICE);
                View view1 = sharedlayout1.inflate(
                        R.layout.customer_rcpa_layput_include, null);
                ListView listView = (ListView) view1.findViewById(R.id.list_rcpa);
                TextView textOwnBrand = (TextView) view1.findViewById(R.id.textOwnBrand);
                textOwnBrand.setText(dup_ownbrand_name);
                TextView ownBrandquanity = (TextView) view1.findViewById(R.id.ownBrandquanity);
                ownBrandquanity.setText(dupownBranfQty);
                listView.setAdapter(new HistoryRCPADoctorAdapter(context, R.layout.customer_hist_sampling_list, listCompetitorBrand));
                ViewUtils.setListViewHeightBasedOnChildren(context, listView);
                rcpa_main_layout.addView(view1);
            }

        }
    }

    /**
     * Returns a non-cancelable progress dialog that the caller shows. getHistoryDatesOnline
     * dismisses it after a response or a failure, so the user cannot close it while the request
     * runs.
     */
    public SweetAlertDialog getProgressDialog(String title) {
        // 5 is the progress dialog type
        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(title);
        dialog.setCancelable(false);

        return dialog;
    }

    /**
     * Requests the next page of visit dates and appends them to historyCustomerList. The first
     * page shows the date strip and selects its first date; an empty page shows "No Data Found".
     * The given dialog is dismissed on every outcome.
     */
    public void getHistoryDatesOnline(SweetAlertDialog dialog) {

        HistoryOnlineDateDO hoddo = new HistoryOnlineDateDO();
        // The date of the last loaded visit is the paging cursor; an empty cursor asks for the
        // first page.
        if (historyCustomerList != null && !historyCustomerList.isEmpty() && historyCustomerList.size() > 0) {
            hoddo.setLASTDATE(historyCustomerList.get(historyCustomerList.size() - 1).getTxnDate());
        } else {
            hoddo.setLASTDATE("");
        }

        hoddo.setCLIENTID(clientId);
        hoddo.setREPCODE(repCode);
        hoddo.setPCODE(pCode);
        hoddo.setBU(getBU());
        RetrofitInitialization.getRetrofitInstance(context).CallgetHIstoryDatesOnline(hoddo).enqueue(new Callback<List<HistoryDatesResponse>>() {
            @Override
            public void onResponse(Call<List<HistoryDatesResponse>> call, Response<List<HistoryDatesResponse>> response) {
                if (response.body() != null) {
                    List<HistoryDatesResponse> hdr = response.body();
                    if (hdr != null && hdr.size() > 0) {
                        for (HistoryDatesResponse hdres : hdr) {
                            Customer cusVisitDates = new Customer();
                            cusVisitDates.setCustLocation(hdres.getLocation());
                            cusVisitDates.setTxnDate(hdres.getTxndate());
                            cusVisitDates.setTransactionId(hdres.getTXNID());
                            cusVisitDates.setInttime(hdres.getINTIME());
                            cusVisitDates.setOutTime(hdres.getOUTTIME());
                            cusVisitDates.setIsPlanned(hdres.getPlanned());
                            cusVisitDates.setSessionName(hdres.getSESSION_NAME());
                            historyCustomerList.add(cusVisitDates);
                        }
                        AdapterDateMonth.refreshLIst(historyCustomerList);
                        // Only the first non-empty page selects a date. dateClicked then stays
                        // true, so later pages just extend the strip.
                        if (!dateClicked) {
                            if (AdapterDateMonth != null && historyCustomerList.size() > 0) {
                                // performClick runs the calendar toggle in onClick, which makes
                                // the strip visible because findViews hid it.
                                img_calender.performClick();
                                try {
                                    // The row at position 0 has no view holder until the strip is
                                    // laid out, so the click waits for a global layout. The
                                    // listener removes itself after a successful click so it runs
                                    // once; if the holder is still missing, the exception is
                                    // caught and the listener stays for the next layout.
                                    dateRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                                @Override
                                                public void onGlobalLayout() {
                                                    try {
                                                        RecyclerView.ViewHolder viewHolder1 = dateRecyclerView
                                                                .findViewHolderForAdapterPosition(0);
                                                        viewHolder1.itemView.performClick();
                                                        cardcontainer.setVisibility(View.VISIBLE);
                                                        AdapterDateMonth.notifyDataSetChanged();
                                                        dateRecyclerView.getViewTreeObserver()
                                                                .removeOnGlobalLayoutListener(this);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                dateClicked = true;
                            }
                        }
                    } else {
                        // This also runs when a later page comes back empty. The card is hidden
                        // only when no dates are loaded at all.
                        if (historyCustomerList.isEmpty()) {
                            no_data_text.setVisibility(View.VISIBLE);
                            cardcontainer.setVisibility(View.GONE);
                        }
                        Toast.makeText(context, Utility.getMultiliguialText(context, "No Data Found"), Toast.LENGTH_SHORT).show();
                    }
                }
                // The dialog is dismissed even when the body is null, so a reply with no body
                // simply closes the spinner.
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<HistoryDatesResponse>> call, Throwable t) {
                dialog.dismiss();
            }
        });
    }


    /**
     * The customer code is always saved. The rest goes into the bundle only on API 23 and below.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        boolean shouldSaveState = Build.VERSION.SDK_INT > Build.VERSION_CODES.M;
        outState.putString("pCode", pCode);
        if (!shouldSaveState) {
            outState.putBoolean("isAutoPopulate", isAutoPopulate);
            outState.putSerializable("tbactivity", tbactivity);
            outState.putString("response", SavedResponce);
            outState.putBoolean("isfirsttimeCalled", isfirsttimeCalled);
        }

        super.onSaveInstanceState(outState);
    }


    /**
     * Each value is restored only when its key is present. On API levels above 23 only pCode is
     * saved, so the other fields keep their defaults; for example, isfirsttimeCalled stays false.
     */
    private void reInitializeObjects(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("isAutoPopulate")) {
                isAutoPopulate = savedInstanceState.getBoolean("isAutoPopulate");
            }
            if (savedInstanceState.containsKey("pCode")) {
                pCode = savedInstanceState.getString("pCode");
            }
            if (savedInstanceState.containsKey("tbactivity")) {
                tbactivity = (TBACTIVITY) savedInstanceState.getSerializable("tbactivity");
            }
            if (savedInstanceState.containsKey("response")) {
                SavedResponce = savedInstanceState.getString("response");
            }
            if (savedInstanceState.containsKey("isfirsttimeCalled")) {
                isfirsttimeCalled = savedInstanceState.getBoolean("isfirsttimeCalled");
            }
            // Runs after restoring, so a fragment recreated through the no-arg constructor gets
            // its context from the host activity and its date callback set again.
            initObjects();
        }
    }

    /**
     * Updates the photo badge of the RCPA section that has been built, preferring the chemist-wise
     * one. It does nothing when no photos are stored or no section exists yet; in that case the
     * section shows the badge itself when it is built.
     */
    private void setRCPA_CameraData() {
        if (RCPAHistoryPhotoSignRespDOList != null && RCPAHistoryPhotoSignRespDOList.size() > 0) {
            if (RCPA_Chem_Tag) {
                TextView camera_notification_count = rcpaChemistwise.findViewById(R.id.camera_notification_count);
                FrameLayout camera_frame = rcpaChemistwise.findViewById(R.id.camera_frame);
                camera_notification_count.setText("" + RCPAHistoryPhotoSignRespDOList.size());
                camera_notification_count.setVisibility(View.VISIBLE);
                camera_frame.setVisibility(View.VISIBLE);
                camera_frame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, HistoryPhotoActivity.class);
                        intent.putExtra("Camp_ImageList", (Serializable) RCPAHistoryPhotoSignRespDOList);
                        startActivity(intent);
                    }
                });
            } else if (RCPA_DOC_Tag) {
                TextView camera_notification_count = rcpaDoctorwise.findViewById(R.id.camera_notification_count_docwise);
                FrameLayout camera_frame = rcpaDoctorwise.findViewById(R.id.camera_frame_docwise);
                camera_notification_count.setText("" + RCPAHistoryPhotoSignRespDOList.size());
                camera_notification_count.setVisibility(View.VISIBLE);
                camera_frame.setVisibility(View.VISIBLE);
                camera_frame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, HistoryPhotoActivity.class);
                        intent.putExtra("Camp_ImageList", (Serializable) RCPAHistoryPhotoSignRespDOList);
                        startActivity(intent);
                    }
                });
            }

        }
    }

    /**
     * Shows the count on the camera badge and opens HistoryPhotoActivity with the images. The
     * Serializable cast succeeds only when the list's runtime class is serializable; an empty list
     * leaves the badge untouched.
     */
    private void setCameraData(View cameraIncludeView, List<HistoryPhotoSignResponseDO> hHistoryPhotoSignResponseDO) {
        if (hHistoryPhotoSignResponseDO != null && hHistoryPhotoSignResponseDO.size() > 0) {
            FrameLayout camera_frame = cameraIncludeView.findViewById(R.id.camera_frame_layout);

            TextView camera_notification_count = cameraIncludeView.findViewById(R.id.camera_notification_count);
            camera_notification_count.setText("" + hHistoryPhotoSignResponseDO.size());
            camera_notification_count.setVisibility(View.VISIBLE);
            camera_frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HistoryPhotoActivity.class);
                    intent.putExtra("Camp_ImageList", (Serializable) hHistoryPhotoSignResponseDO);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Replaces the RCPA image list with an empty one, so an RCPA section built afterwards hides
     * its camera badge until new signs arrive.
     */
    @Override
    public void resetVariables() {
        try {
            RCPAHistoryPhotoSignRespDOList = new ArrayList<HistoryPhotoSignResponseDO>();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the business unit from the tenth caret-separated part of the first TBUPW row, the same
     * value checkConfigOrNot stores in businessUnit. It returns an empty string when there is no
     * row.
     */
    private String getBU() {
        String[][] referenceIds = dbHandler.genericSelect("*", DatabaseOpenHelper.TBUPW, "", "", "", 6);

        if (referenceIds != null) {
            String[] refValue = (referenceIds[0][3]).split("\\^");
            return refValue[9];
        }
        return "";
    }

    /**
     * Shows the photo badge inside the campaign section. It reads CampaignView, so the campaign
     * tag (116) needs to have been handled before this one.
     */
    private void initCampaignImage(Object object, int tag) {
        List<HistoryPhotoSignResponseDO> hHistoryPhotoSignResponseDO = (List<HistoryPhotoSignResponseDO>) object;
        if (hHistoryPhotoSignResponseDO != null && hHistoryPhotoSignResponseDO.size() > 0) {
            View view = CampaignView.findViewById(R.id.camera_photoinclude);
            view.setTag("Tactical");
            view.setVisibility(View.VISIBLE);
            setCameraData(view, hHistoryPhotoSignResponseDO);
        }
    }


}
