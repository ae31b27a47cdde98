/*
 * Builds a history screen for one customer activity from a JSON string passed in the launching
 * intent's extras. onCreate reads the extras, then hands the RESPONSE string to parseJsonResponse.
 * That method looks for up to six top-level keys (DETAIL_PAGE, SAMPLE, ORDER, INPUT, ACTIONPOINT,
 * CAMP) and turns each one present into a list of model objects through its own private parse
 * helper. Each key's value may be a single object or an array, and both shapes go through the same
 * helper one object at a time. For each present key a section layout is inflated and appended to
 * container_customer in that fixed order, and its list gets an adapter only when at least one
 * entry was parsed. Every section sits in its own try block, so a section that throws is logged
 * and skipped while the following sections are still attempted.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.adapter.CustActionPointAdapter;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.adapter.CustCampaignAdapter;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.adapter.Detaling_RecyclerViewAdapter;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.adapter.SamplingListAdapter;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.interfaces.DateClickInterface;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistoryAPResponseDO;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistoryCampaignActivityDO;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistoryDetailPageResponseDO;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistoryPhotoSignResponseDO;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistorySampleResponseDO;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.ItemOffsetDecoration;
import inc.gb.cp20.repmobile2_3.utility.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Its DateClickInterface callback is empty here; the screen is built once, in onCreate.
 */
public class CustomerActivityViewAct extends Activity implements DateClickInterface {

    /**
     * Typeface loaded from the bundled fontawesome-webfont.ttf asset in getIntentData; it stays
     * null until that method runs.
     */
    Typeface font;
    /**
     * Set to this activity in getIntentData; the parse code passes it to adapters, decorations and
     * layout helpers, so getIntentData has to run before parseJsonResponse.
     */
    Context mcontext;

    /**
     * Copied from the intent extras, each defaulting to an empty string when its key is missing;
     * all stay null if the intent carries no extras at all. response holds the raw JSON that
     * parseJsonResponse renders.
     */
    String clientId, pcode, brandcode, txndate, repCode, transactionId, response;

    /**
     * Vertical parent that receives one inflated section view per JSON key found; the order of the
     * addView calls decides the on-screen order of the sections.
     */
    LinearLayout container_customer;

    /**
     * Holds the last dialog created by getprogressDialog; each call replaces this reference with a
     * new dialog.
     */
    SweetAlertDialog dialog;
    /**
     * Builds the whole screen synchronously during creation; nothing is loaded later or refreshed
     * afterwards.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_activity_view);

        // Looked up before parsing because every section view is appended to this container.
        container_customer = (LinearLayout) findViewById(R.id.container_customer);


        // Runs first because it sets mcontext and response, both of which parseJsonResponse reads.
        getIntentData();
        parseJsonResponse(response);

    }

    /**
     * Sets mcontext and font unconditionally, then copies the extras. With no extras, response
     * stays null and parseJsonResponse shows the no-data toast. With extras but no RESPONSE key,
     * response becomes an empty string, which the JSONObject constructor rejects, so the outer
     * catch logs it and the screen stays empty without a toast.
     */
    private void getIntentData() {
        mcontext = this;
        font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        // getExtras returns null when the intent was started without any extras, hence the null
        // check before reading keys.
        Bundle intent = getIntent().getExtras();
        if (intent != null) {
            clientId = intent.getString("clientId", "");
            pcode = intent.getString("pcode", "");
            brandcode = intent.getString("brandcode", "");
            txndate = intent.getString("txndate", "");
            repCode = intent.getString("repCode", "");
            transactionId = intent.getString("transactionId", "");
            response = intent.getString("RESPONSE","");
        }
    }


    /**
     * Renders every known section of the response into container_customer. Each section follows
     * the same steps: parse into a fresh list, inflate the section layout, add it to the
     * container, then attach an adapter only if the list is non-empty. Because the view is added
     * before the emptiness check, a key whose value yields no entries still shows its section
     * layout with an empty list. If parsing throws before addView, that section is missing
     * entirely.
     */
    protected void parseJsonResponse(String response) {

        try{
            // response is null only when the intent had no extras; that case shows a localized "No
            // data found" toast instead of any section.
            if(response!=null){
                // The constructor throws for text that is not a JSON object, including an empty
                // string; the outermost catch then logs it and no section is added.
                JSONObject jsonObject = new JSONObject(response);
                // Each section has its own try, so a parse or view error in one section is logged
                // and the later sections are still attempted.
                try{
                if (jsonObject.has("DETAIL_PAGE")) {
                    List<HistoryDetailPageResponseDO> historyDetailPageResponseList = new ArrayList<HistoryDetailPageResponseDO>();
                    JSONObject detailPageJsonObject = null;
                    // The same key may hold one object or an array; both go through
                    // pareseDetailPageJson one object at a time. For example,
                    // {"DETAIL_PAGE":{...}} gives a list of one and {"DETAIL_PAGE":[{...},{...}]}
                    // a list of two.
                    if (jsonObject.get("DETAIL_PAGE") instanceof JSONArray) {
                        JSONArray detailPageJsonArray = jsonObject.getJSONArray("DETAIL_PAGE");
                        for (int i = 0; i < detailPageJsonArray.length(); i++) {
                            // org.json's getJSONObject throws rather than returning null when an
                            // element is not an object. Such an element ends this section through
                            // the catch below, after earlier elements were parsed but before the
                            // view is added.
                            if (detailPageJsonArray.getJSONObject(i) != null) {
                                detailPageJsonObject = detailPageJsonArray.getJSONObject(i);
                                // The helper appends to the list it is given and returns that same
                                // list, so this assignment keeps the same reference.
                                historyDetailPageResponseList = pareseDetailPageJson(detailPageJsonObject, historyDetailPageResponseList);
                            }
                        }
                    } else {
                        detailPageJsonObject = jsonObject.getJSONObject("DETAIL_PAGE");
                        historyDetailPageResponseList = pareseDetailPageJson(detailPageJsonObject, historyDetailPageResponseList);
                    }
                    // Inflating with a null root discards the layout root's own layout_width and
                    // layout_height, so addView gives the section the container's default layout
                    // params.
                    LayoutInflater layoutinflater = (LayoutInflater)getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    View viewcustomer = layoutinflater.inflate(R.layout.customer_detailing, null);
                    container_customer.addView(viewcustomer);


                    // Looked up on the inflated section view rather than on the activity, because
                    // the id belongs to the section layout.
                    RecyclerView recyclerView = (RecyclerView) viewcustomer.findViewById(R.id.detaling_recyclearview);

                    // With no entries the RecyclerView gets no adapter and keeps whatever
                    // visibility its layout declares.
                    if (historyDetailPageResponseList != null && historyDetailPageResponseList.size() > 0) {


                        // Gaps between the cards come from the recycleview_right_margin dimension,
                        // applied per item by ItemOffsetDecoration.
                        RecyclerView.ItemDecoration itemDecoration = new ItemOffsetDecoration(mcontext, R.dimen.recycleview_right_margin);
                        // Detail pages scroll horizontally in a single row; reverseLayout false
                        // keeps the JSON order from left to right.
                        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext, LinearLayoutManager.HORIZONTAL, false));
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        // Tells RecyclerView that its own size does not depend on adapter
                        // contents, so item changes need no relayout of the view itself.
                        recyclerView.setHasFixedSize(true);
                        recyclerView.addItemDecoration(itemDecoration);


                        recyclerView.setAdapter(new Detaling_RecyclerViewAdapter(mcontext, historyDetailPageResponseList));
                    }
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // SAMPLE entries hold brand, SKU, SKU name and quantity and are shown in a
                    // plain ListView through SamplingListAdapter. ORDER and INPUT use the same
                    // adapter and row layout.
                    if (jsonObject.has("SAMPLE")) {
                        // The list and object names repeat those of the detail-page section but
                        // hold sample rows here.
                        List<HistorySampleResponseDO> historyDetailPageResponseList = new ArrayList<HistorySampleResponseDO>();
                        JSONObject detailPageJsonObject = null;
                        if (jsonObject.get("SAMPLE") instanceof JSONArray) {
                            JSONArray detailPageJsonArray = jsonObject.getJSONArray("SAMPLE");
                            for (int i = 0; i < detailPageJsonArray.length(); i++) {
                                if (detailPageJsonArray.getJSONObject(i) != null) {
                                    detailPageJsonObject = detailPageJsonArray.getJSONObject(i);
                                    historyDetailPageResponseList = parseSampleRespponse(detailPageJsonObject, historyDetailPageResponseList);
                                }
                            }
                        } else {
                            detailPageJsonObject = jsonObject.getJSONObject("SAMPLE");
                            historyDetailPageResponseList = parseSampleRespponse(detailPageJsonObject, historyDetailPageResponseList);
                        }
                        LayoutInflater layoutinflater = (LayoutInflater)getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                        View viewcustomer = layoutinflater.inflate(R.layout.cust_sampling, null);
                        container_customer.addView(viewcustomer);


                        if (historyDetailPageResponseList != null && historyDetailPageResponseList.size() > 0) {


                            ListView listview_samples = (ListView) viewcustomer.findViewById(R.id.sampling_list);
                            listview_samples.setAdapter(new SamplingListAdapter(mcontext, R.layout.sampling_list_row, historyDetailPageResponseList));

                            // Below four rows the list is resized to the total height of its
                            // children, so it shows them all without inner scrolling. With four or
                            // more it keeps the height from its layout and scrolls inside itself.
                            // For example, 3 samples give a list exactly three rows tall, while 6
                            // samples keep the layout height with scrolling.
                            if (historyDetailPageResponseList.size() < 4)
                                ViewUtils.setListViewHeightBasedOnChildren(mcontext, listview_samples);

                            // Lets this list scroll by itself inside an outer scrolling parent,
                            // claiming the gesture from finger-down until finger-up.
                            listview_samples.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {

                                    int action = event.getAction();
                                    switch (action) {
                                        case MotionEvent.ACTION_DOWN:
                                            // Disallow the parent to intercept touch events.
                                            v.getParent().requestDisallowInterceptTouchEvent(true);
                                            break;

                                        case MotionEvent.ACTION_UP:
                                            // Allow the parent to intercept touch events.
                                            v.getParent().requestDisallowInterceptTouchEvent(false);
                                            break;
                                    }

                                    // Handle ListView touch events.
                                    v.onTouchEvent(event);
                                    // The event was already passed to the list's onTouchEvent just
                                    // above; returning true marks it consumed, so the framework
                                    // does not deliver it to onTouchEvent a second time.
                                    return true;
                                }
                            });
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // ORDER rows use the same model and fields as SAMPLE but go through
                    // parseOrderResponse and sit in the customer_order layout. The lookup below
                    // expects that layout to have its own ListView with id sampling_list.
                    if (jsonObject.has("ORDER")) {
                        List<HistorySampleResponseDO> historyDetailPageResponseList = new ArrayList<HistorySampleResponseDO>();
                        JSONObject detailPageJsonObject = null;
                        if (jsonObject.get("ORDER") instanceof JSONArray) {
                            JSONArray detailPageJsonArray = jsonObject.getJSONArray("ORDER");
                            for (int i = 0; i < detailPageJsonArray.length(); i++) {
                                if (detailPageJsonArray.getJSONObject(i) != null) {
                                    detailPageJsonObject = detailPageJsonArray.getJSONObject(i);
                                    // parseOrderResponse has no null check of its own;
                                    // getJSONObject never yields null here, so each call receives
                                    // an object.
                                    historyDetailPageResponseList = parseOrderResponse(detailPageJsonObject, historyDetailPageResponseList);
                                }
                            }
                        } else {
                            detailPageJsonObject = jsonObject.getJSONObject("ORDER");
                            historyDetailPageResponseList = parseOrderResponse(detailPageJsonObject, historyDetailPageResponseList);
                        }
                        LayoutInflater layoutinflater = (LayoutInflater)getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                        View viewcustomer = layoutinflater.inflate(R.layout.customer_order, null);
                        container_customer.addView(viewcustomer);

                        if (historyDetailPageResponseList != null && historyDetailPageResponseList.size() > 0) {

                            ListView listview_samples = (ListView) viewcustomer.findViewById(R.id.sampling_list);
                            listview_samples.setAdapter(new SamplingListAdapter(mcontext, R.layout.sampling_list_row, historyDetailPageResponseList));

                            // Same four-row threshold as the sample list: short lists are sized to
                            // fit, longer ones scroll inside themselves.
                            if (historyDetailPageResponseList.size() < 4)
                                ViewUtils.setListViewHeightBasedOnChildren(mcontext, listview_samples);

                            listview_samples.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {

                                    int action = event.getAction();
                                    switch (action) {
                                        case MotionEvent.ACTION_DOWN:
                                            // Disallow the parent to intercept touch events.
                                            v.getParent().requestDisallowInterceptTouchEvent(true);
                                            break;

                                        case MotionEvent.ACTION_UP:
                                            // Allow the parent to intercept touch events.
                                            v.getParent().requestDisallowInterceptTouchEvent(false);
                                            break;
                                    }

                                    // Handle ListView touch events.
                                    v.onTouchEvent(event);
                                    return true;
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // INPUT is read into the same sample model. The value is fetched once into
                    // genericObj only to test its type, then read again with the typed getter.
                    if (jsonObject.has("INPUT")) {
                        Object genericObj = jsonObject.get("INPUT");
                        List<HistorySampleResponseDO> historyInputResponseList = new ArrayList<>();
                        JSONObject detailPageJsonObject = null;
                        if (genericObj instanceof JSONArray) {
                            JSONArray detailPageJsonArray = jsonObject.getJSONArray("INPUT");
                            for (int i = 0; i < detailPageJsonArray.length(); i++) {
                                if (detailPageJsonArray.getJSONObject(i) != null) {
                                    detailPageJsonObject = detailPageJsonArray.getJSONObject(i);
                                    // The return value is ignored because the helper appends to
                                    // historyInputResponseList in place.
                                    parseInputJsonResponse(detailPageJsonObject, historyInputResponseList);
                                }
                            }
                        } else {
                            detailPageJsonObject = jsonObject.getJSONObject("INPUT");
                            parseInputJsonResponse(detailPageJsonObject, historyInputResponseList);
                        }
                        LayoutInflater layoutinflater = (LayoutInflater)getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                        View viewcustomer = layoutinflater.inflate(R.layout.customer_input, null);
                        container_customer.addView(viewcustomer);

                        // No null check is needed because the list is created locally above and
                        // never reassigned.
                        if(historyInputResponseList.size()>0) {
                            ListView listView = (ListView) viewcustomer.findViewById(R.id.sampling_list);
                            SamplingListAdapter adapter = new SamplingListAdapter(mcontext, R.layout.sampling_list_row, historyInputResponseList);
                            listView.setAdapter(adapter);
                            if (historyInputResponseList.size() < 4)
                                ViewUtils.setListViewHeightBasedOnChildren(mcontext, listView);

                            listView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {

                                    int action = event.getAction();
                                    switch (action) {
                                        case MotionEvent.ACTION_DOWN:
                                            // Disallow the parent to intercept touch events.
                                            v.getParent().requestDisallowInterceptTouchEvent(true);
                                            break;

                                        case MotionEvent.ACTION_UP:
                                            // Allow the parent to intercept touch events.
                                            v.getParent().requestDisallowInterceptTouchEvent(false);
                                            break;
                                    }

                                    // Handle ListView touch events.
                                    v.onTouchEvent(event);
                                    return true;
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Action points carry descriptive and status fields plus optional photo or
                    // sign entries under ACTIONPOINT_SIGN, all parsed by parseActionpointRespose.
                    if (jsonObject.has("ACTIONPOINT")) {

                        List<HistoryAPResponseDO> historyAPResponseDOList = new ArrayList<>();
                        JSONObject detailPageJsonObject = null;
                        if (jsonObject.get("ACTIONPOINT") instanceof JSONArray) {
                            JSONArray detailPageJsonArray = jsonObject.getJSONArray("ACTIONPOINT");
                            for (int i = 0; i < detailPageJsonArray.length(); i++) {
                                if (detailPageJsonArray.getJSONObject(i) != null) {
                                    detailPageJsonObject = detailPageJsonArray.getJSONObject(i);
                                    parseActionpointRespose(detailPageJsonObject, historyAPResponseDOList);
                                }
                            }
                        } else {
                            detailPageJsonObject = jsonObject.getJSONObject("ACTIONPOINT");
                            parseActionpointRespose(detailPageJsonObject, historyAPResponseDOList);

                        }
                        LayoutInflater layoutinflater = (LayoutInflater)getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                        // Added before the entries are examined, so the action point section
                        // appears even when no entry is pending.
                        View viewcustomer = layoutinflater.inflate(R.layout.customer_action_point, null);
                        container_customer.addView(viewcustomer);

                        // Entries are split by status: those whose status equals "pending" in any
                        // letter case are listed on screen, and each other entry is collected in
                        // otherActionPointlist.
                        if (historyAPResponseDOList.size() > 0) {
                            List<HistoryAPResponseDO> pendingActionPointlist = new ArrayList<>();
                            List<HistoryAPResponseDO> otherActionPointlist = new ArrayList<>();
                            for (HistoryAPResponseDO historyApObj : historyAPResponseDOList) {
                                if (historyApObj.getAp_status().equalsIgnoreCase("pending")) {
                                    pendingActionPointlist.add(historyApObj);
                                } else {
                                    otherActionPointlist.add(historyApObj);
                                }
                                // This check sits inside the loop, so once a pending entry has
                                // been seen, the adapter and list height are set again after every
                                // later entry, and the final pass leaves all pending entries
                                // listed. Example: statuses Done, Pending, PENDING give no adapter
                                // after the first entry, one row after the second and two rows
                                // after the third.
                                if (pendingActionPointlist.size() > 0) {
                                    ListView actionpointlist = (ListView) viewcustomer.findViewById(R.id.actionpointListView);
                                    actionpointlist.setAdapter(new CustActionPointAdapter(CustomerActivityViewAct.this, R.layout.action_point_row, pendingActionPointlist));
                                    // Action point lists are always sized to fit every row, unlike
                                    // the four-row rule used for the sample, order and input
                                    // lists.
                                    ViewUtils.setListViewHeightBasedOnChildren(CustomerActivityViewAct.this, actionpointlist);
                                }

                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Campaigns are shown through CustCampaignAdapter but with the action point
                    // row layout. Like action points, the list is always sized to show every row.
                    if (jsonObject.has("CAMP")) {

                        List<HistoryCampaignActivityDO> historyCampaignActivityDOList = new ArrayList<>();
                        JSONObject detailPageJsonObject = null;
                        if (jsonObject.get("CAMP") instanceof JSONArray) {
                            JSONArray detailPageJsonArray = jsonObject.getJSONArray("CAMP");
                            for (int i = 0; i < detailPageJsonArray.length(); i++) {
                                if (detailPageJsonArray.getJSONObject(i) != null) {
                                    detailPageJsonObject = detailPageJsonArray.getJSONObject(i);
                                    parseCampaignResponse(detailPageJsonObject, historyCampaignActivityDOList);
                                }
                            }
                        } else {
                            detailPageJsonObject = jsonObject.getJSONObject("CAMP");
                            parseCampaignResponse(detailPageJsonObject, historyCampaignActivityDOList);

                        }
                        LayoutInflater layoutinflater = (LayoutInflater)getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                        View viewcustomer = layoutinflater.inflate(R.layout.customer_campaign, null);
                        container_customer.addView(viewcustomer);

                        // The list is created locally and never reassigned, so only its size is
                        // checked before attaching the adapter.
                        if (historyCampaignActivityDOList.size() > 0) {
                            ListView campaigns = (ListView) viewcustomer.findViewById(R.id.campaginListView);
                            campaigns.setAdapter(new CustCampaignAdapter(CustomerActivityViewAct.this, R.layout.action_point_row, historyCampaignActivityDOList));
                            ViewUtils.setListViewHeightBasedOnChildren(CustomerActivityViewAct.this, campaigns);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else
                Toast.makeText(mcontext, Utility.getMultiliguialText(this,"No data found"),Toast.LENGTH_SHORT).show();
        } catch(Exception e){
            // Catches what the per-section blocks do not cover, chiefly a response string that is
            // not a JSON object.
            e.printStackTrace();
        }

    }

    /**
     * Creates and shows a progress-style SweetAlertDialog titled with the given message and stores
     * it in dialog; each call builds a new dialog.
     */
    private void getprogressDialog(String message) {
        // 5 is the progress dialog type
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(message);
        // Cancelable, so the back key closes the dialog.
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Required by DateClickInterface; this screen takes no action when the callback fires.
     */
    @Override
    public void changeDateTime(int layoutType) {

    }

    /**
     * Maps one detail-page JSON object to a HistoryDetailPageResponseDO, appends it to the given
     * list and returns that same list. Every key is optional, so a missing key leaves the matching
     * field at the model's default. A null object adds nothing, and if any read throws, the partly
     * filled model is dropped because adding it is the last step.
     */
    private List<HistoryDetailPageResponseDO> pareseDetailPageJson(JSONObject detailPageJsonObject, List<HistoryDetailPageResponseDO> historyDetailPageResponseList) {
        if (detailPageJsonObject != null) {
            try {
                HistoryDetailPageResponseDO listDO = new HistoryDetailPageResponseDO();
                if (detailPageJsonObject.has("CONTENTID"))
                    listDO.setContentId(detailPageJsonObject.getString("CONTENTID"));

                // Key lookups are case-sensitive, so mixed-case keys such as Pagename and
                // Brandname must match the response spelling exactly.
                if (detailPageJsonObject.has("Pagename"))
                    listDO.setPage_name(detailPageJsonObject.getString("Pagename"));

                if (detailPageJsonObject.has("BRANDCODE"))
                    listDO.setBrandcode(detailPageJsonObject.getString("BRANDCODE"));

                if (detailPageJsonObject.has("Brandname"))
                    listDO.setBrandname(detailPageJsonObject.getString("Brandname"));

                // On Android, getString converts a numeric JSON value to its text form, so a
                // numeric DURATION still arrives as a string.
                if (detailPageJsonObject.has("DURATION"))
                    listDO.setDuration(detailPageJsonObject.getString("DURATION"));

                if (detailPageJsonObject.has("LIKE_FLAG"))
                    listDO.setLike_flag(detailPageJsonObject.getString("LIKE_FLAG"));

                // The EMAIL_FLAG value is stored through setEmail.
                if (detailPageJsonObject.has("EMAIL_FLAG"))
                    listDO.setEmail(detailPageJsonObject.getString("EMAIL_FLAG"));

                if (detailPageJsonObject.has("IMG_NAME"))
                    listDO.setImage_name(detailPageJsonObject.getString("IMG_NAME"));
                if (detailPageJsonObject.has("SEQ"))
                    listDO.setSeqNo(detailPageJsonObject.getString("SEQ"));
                historyDetailPageResponseList.add(listDO);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return historyDetailPageResponseList;
    }


    /**
     * Maps one sample row, with four optional keys, to a HistorySampleResponseDO, appends it and
     * returns the list it was passed. A null object adds nothing.
     */
    private List<HistorySampleResponseDO> parseSampleRespponse(JSONObject detailPageJsonObject, List<HistorySampleResponseDO> historyDetailPageResponseList) {
        if (detailPageJsonObject != null) {
            try {
                HistorySampleResponseDO listDO = new HistorySampleResponseDO();
                if (detailPageJsonObject.has("BRANDCODE"))
                    listDO.setBrandCode(detailPageJsonObject.getString("BRANDCODE"));

                if (detailPageJsonObject.has("SKUCODE"))
                    listDO.setSkuCode(detailPageJsonObject.getString("SKUCODE"));

                // Skuname is mixed case and must match the response key exactly.
                if (detailPageJsonObject.has("Skuname"))
                    listDO.setSku_name(detailPageJsonObject.getString("Skuname"));

                if (detailPageJsonObject.has("QUANTITY"))
                    listDO.setQuantity(detailPageJsonObject.getString("QUANTITY"));

                historyDetailPageResponseList.add(listDO);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return historyDetailPageResponseList;
    }

    /**
     * Same field mapping as parseSampleRespponse but with no null guard. A null object makes has()
     * throw inside the try, so the error is logged and nothing is added.
     */
    private List<HistorySampleResponseDO> parseOrderResponse(JSONObject detailPageJsonObject, List<HistorySampleResponseDO> historyDetailPageResponseList) {
        try {
            HistorySampleResponseDO listDO = new HistorySampleResponseDO();
            if (detailPageJsonObject.has("BRANDCODE"))
                listDO.setBrandCode(detailPageJsonObject.getString("BRANDCODE"));

            if (detailPageJsonObject.has("SKUCODE"))
                listDO.setSkuCode(detailPageJsonObject.getString("SKUCODE"));

            if (detailPageJsonObject.has("Skuname"))
                listDO.setSku_name(detailPageJsonObject.getString("Skuname"));

            if (detailPageJsonObject.has("QUANTITY"))
                listDO.setQuantity(detailPageJsonObject.getString("QUANTITY"));

            historyDetailPageResponseList.add(listDO);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return historyDetailPageResponseList;
    }

    /**
     * Same mapping as parseOrderResponse, used for INPUT. Its caller relies on the in-place
     * append, not on the returned list.
     */
    private List<HistorySampleResponseDO> parseInputJsonResponse(JSONObject detailPageJsonObject, List<HistorySampleResponseDO> historyDetailPageResponseList) {
        try {
            HistorySampleResponseDO listDO = new HistorySampleResponseDO();
            if (detailPageJsonObject.has("BRANDCODE"))
                listDO.setBrandCode(detailPageJsonObject.getString("BRANDCODE"));

            if (detailPageJsonObject.has("SKUCODE"))
                listDO.setSkuCode(detailPageJsonObject.getString("SKUCODE"));

            if (detailPageJsonObject.has("Skuname"))
                listDO.setSku_name(detailPageJsonObject.getString("Skuname"));

            if (detailPageJsonObject.has("QUANTITY"))
                listDO.setQuantity(detailPageJsonObject.getString("QUANTITY"));

            historyDetailPageResponseList.add(listDO);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return historyDetailPageResponseList;
    }


    /**
     * Builds one action point from its descriptive and status fields, plus a list of photo or sign
     * entries when ACTIONPOINT_SIGN is present, then appends it to the given list and returns that
     * list.
     */
    private List<HistoryAPResponseDO> parseActionpointRespose(JSONObject detailPageJsonObject, List<HistoryAPResponseDO> historyDetailPageResponseList) {
        if (detailPageJsonObject != null) {
            try {
                HistoryAPResponseDO listDO = new HistoryAPResponseDO();
                if (detailPageJsonObject.has("BRANDCODE"))
                    listDO.setBrandCode(detailPageJsonObject.getString("BRANDCODE"));

                if (detailPageJsonObject.has("Brandname"))
                    listDO.setBrandname(detailPageJsonObject.getString("Brandname"));

                if (detailPageJsonObject.has("CATEGORYCODE"))
                    listDO.setCategoryCode(detailPageJsonObject.getString("CATEGORYCODE"));

                if (detailPageJsonObject.has("Category"))
                    listDO.setCategory(detailPageJsonObject.getString("Category"));

                if (detailPageJsonObject.has("AssignRole"))
                    listDO.setAssignRole(detailPageJsonObject.getString("AssignRole"));

                if (detailPageJsonObject.has("Assigncode"))
                    listDO.setAssignCode(detailPageJsonObject.getString("Assigncode"));

                if (detailPageJsonObject.has("DESCRIPTION"))
                    listDO.setDescription(detailPageJsonObject.getString("DESCRIPTION"));

                if (detailPageJsonObject.has("SEL_DATE"))
                    listDO.setSaleDate(detailPageJsonObject.getString("SEL_DATE"));

                // This status feeds the pending split in parseJsonResponse; when the key is absent
                // the status stays at the model default.
                if (detailPageJsonObject.has("AP_STATUS"))
                    listDO.setAp_status(detailPageJsonObject.getString("AP_STATUS"));

                if (detailPageJsonObject.has("NEW_FLAG"))
                    listDO.setNew_flag(detailPageJsonObject.getString("NEW_FLAG"));

                // The nested value, like the top-level sections, may be one object or an array.
                // When the key is absent, the model's sign list is never set rather than set to an
                // empty list.
                if (detailPageJsonObject.has("ACTIONPOINT_SIGN")) {
                    ArrayList<HistoryPhotoSignResponseDO> photoSignList = new ArrayList<HistoryPhotoSignResponseDO>();
                    JSONObject elementJsonObj = null;
                    if (detailPageJsonObject.get("ACTIONPOINT_SIGN") instanceof JSONArray) {
                        JSONArray elementJsonArray = detailPageJsonObject.getJSONArray("ACTIONPOINT_SIGN");
                        for (int i = 0; i < elementJsonArray.length(); i++) {
                            // An element that is not an object makes getJSONObject throw, which
                            // drops the whole action point through the outer catch, not only that
                            // element.
                            elementJsonObj = elementJsonArray.getJSONObject(i);
                            parseFeedback_Sign_Response(elementJsonObj, photoSignList);
                        }
                    } else {
                        elementJsonObj = detailPageJsonObject.getJSONObject("ACTIONPOINT_SIGN");
                        parseFeedback_Sign_Response(elementJsonObj, photoSignList);

                    }
                    listDO.setHistoryPhotoSignRespDOList(photoSignList);
                }

                // Reached only if every read above succeeded, so a partly parsed action point is
                // never added.
                historyDetailPageResponseList.add(listDO);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return historyDetailPageResponseList;
    }


    /**
     * Shared by action points and campaigns: maps one photo or sign JSON object to a
     * HistoryPhotoSignResponseDO and appends it. Its own catch means an entry that fails to parse
     * is logged and skipped without affecting the action point or campaign being built.
     */
    private void parseFeedback_Sign_Response(JSONObject elementJsonObj, List<HistoryPhotoSignResponseDO> historyPhotoSignRespList) {
        if (elementJsonObj != null) {
            try {
                HistoryPhotoSignResponseDO photoSignObj = new HistoryPhotoSignResponseDO();
                if (elementJsonObj.has("ACTCODE"))
                    photoSignObj.setACTCODE(elementJsonObj.getString("ACTCODE"));

                if (elementJsonObj.has("DESCRIPTION"))
                    photoSignObj.setImage_desc(elementJsonObj.getString("DESCRIPTION"));

                if (elementJsonObj.has("ENTRYNO"))
                    photoSignObj.setEntry_no(elementJsonObj.getString("ENTRYNO"));

                if (elementJsonObj.has("IMG_TYPE"))
                    photoSignObj.setImage_type(elementJsonObj.getString("IMG_TYPE"));

                if (elementJsonObj.has("IMG_URL"))
                    photoSignObj.setImage_url(elementJsonObj.getString("IMG_URL"));

                if (elementJsonObj.has("REF_ENTRYNO"))
                    photoSignObj.setRef_entry_no(elementJsonObj.getString("REF_ENTRYNO"));

                if (elementJsonObj.has("TITLE"))
                    photoSignObj.setTitle(elementJsonObj.getString("TITLE"));

                historyPhotoSignRespList.add(photoSignObj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Maps one campaign object, including ACT_NOT_DONE and optional CAMP_SIGN entries, to a
     * HistoryCampaignActivityDO and appends it to the list in place. Unlike the detail and sample
     * helpers, it returns nothing.
     */
    private void parseCampaignResponse(JSONObject detailPageJsonObject, List<HistoryCampaignActivityDO> historyDetailPageResponseList) {
        if (detailPageJsonObject != null) {
            try {
                HistoryCampaignActivityDO listDO = new HistoryCampaignActivityDO();
                if (detailPageJsonObject.has("CAMP_ID"))
                    listDO.setCampaignId(detailPageJsonObject.getString("CAMP_ID"));

                if (detailPageJsonObject.has("BRAND"))
                    listDO.setBrand(detailPageJsonObject.getString("BRAND"));

                if (detailPageJsonObject.has("ACTIVITY"))
                    listDO.setActivity(detailPageJsonObject.getString("ACTIVITY"));

                if (detailPageJsonObject.has("COMMENTS"))
                    listDO.setComments(detailPageJsonObject.getString("COMMENTS"));

                if (detailPageJsonObject.has("CAMP_STATUS"))
                    listDO.setCamp_status(detailPageJsonObject.getString("CAMP_STATUS"));

                if (detailPageJsonObject.has("ACTIVITY_NAME"))
                    listDO.setActivity_name(detailPageJsonObject.getString("ACTIVITY_NAME"));

                if (detailPageJsonObject.has("ACTIVITY_DESC"))
                    listDO.setActivity_desc(detailPageJsonObject.getString("ACTIVITY_DESC"));

                if (detailPageJsonObject.has("CAMP_NAME"))
                    listDO.setCamp_name(detailPageJsonObject.getString("CAMP_NAME"));

                if (detailPageJsonObject.has("ACT_NOT_DONE"))
                    listDO.setAct_not_done(detailPageJsonObject.getString("ACT_NOT_DONE"));

                // CAMP_SIGN follows the same one-object-or-array rule as ACTIONPOINT_SIGN and
                // reuses the same sign parser.
                if (detailPageJsonObject.has("CAMP_SIGN")) {
                    ArrayList<HistoryPhotoSignResponseDO> photoSignList = new ArrayList<HistoryPhotoSignResponseDO>();
                    JSONObject elementJsonObj = null;
                    if (detailPageJsonObject.get("CAMP_SIGN") instanceof JSONArray) {
                        JSONArray elementJsonArray = detailPageJsonObject.getJSONArray("CAMP_SIGN");
                        for (int i = 0; i < elementJsonArray.length(); i++) {
                            elementJsonObj = elementJsonArray.getJSONObject(i);
                            parseFeedback_Sign_Response(elementJsonObj, photoSignList);
                        }
                    } else {
                        elementJsonObj = detailPageJsonObject.getJSONObject("CAMP_SIGN");
                        parseFeedback_Sign_Response(elementJsonObj, photoSignList);

                    }
                    listDO.setHistoryPhotoSignRespDOList(photoSignList);
                }
                // Added only after all reads succeed, so a campaign whose CAMP_SIGN array holds a
                // non-object element is dropped entirely.
                historyDetailPageResponseList.add(listDO);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
