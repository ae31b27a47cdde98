/*
 * Runs a popup drill-down picker over a territory hierarchy kept in the database helper's master
 * list. Top-level entries are listed first. Tapping an entry either lists its children or, when it
 * has none, reports it to the listener as the chosen location. A horizontal row of breadcrumb
 * TextViews records the path: each crumb's view id comes from the running counter id, its tag
 * holds TERRITORY_CODE and its hint holds PARENTCODE, and tapping a crumb trims the path back to
 * it. The master list is fetched with Retrofit when it is empty and the device is connected, and
 * is loaded from local storage otherwise.
 */
package inc.gb.cp20.repmobile2_3.helper.drilldown_utility;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.GetLocationListResponseObject;
import inc.gb.cp20.repmobile2_3.Models.GetPartyListRequestObject;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.RetrofitInitialization;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Callback;
import retrofit2.Response;

public class DrilldownUtility {
    private Context context;
    public ListView listViewArea;
    private Typeface font;
    private LinearLayout containerPath;
    private HorizontalScrollView containerPathScv;

    public PopupWindow popupWindow;
    public GetLocationListResponseObject getLocationListResponseObject;
    /**
     * Items currently listed. The adapter holds this same reference, so changes made in place
     * appear after notifyDataSetChanged, while replacing the list needs a new adapter.
     */
    private ArrayList<GetLocationListResponseObject> areaItemsArrayList = new ArrayList<>();
    /**
     * Next view id to give a breadcrumb. Crumbs carry ids from 0 to id-1 in path order, so the
     * removal loops walk that range.
     */
    private int id = 0;
    private ImageButton btnFilter;
    private ProgressBar progress;
    private DrillDownUtilityInterface listenerDrillDownUtilityInterface;
    /**
     * Set true when a list item is tapped; the clear-filter button only resets the path and
     * notifies the listener while this is true.
     */
    public boolean isTerriToryFilterOn;
    private DatabaseOpenHelper dbHandler;
    String planDate = "";

    /**
     * A null BU matches every top-level item; otherwise an item's BU must match it ignoring case.
     */
    String BU = "";
    public DrilldownUtility(Context context, DrillDownUtilityInterface listenerDrillDownUtilityInterface, ImageButton btnFilter, String BU ) {
        this.context = context;
        // This asset typeface is applied to each breadcrumb, whose separator text comes from
        // R.string.icon_angle_right.
        font = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        this.btnFilter = btnFilter;
        this.listenerDrillDownUtilityInterface = listenerDrillDownUtilityInterface;
        isTerriToryFilterOn = false;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        this.BU = BU;
    }

    /**
     * The first call builds the popup and its buttons, shows it under btnFilter and fills the top
     * level. Later calls reuse the popup with the current list and path. In both cases the master
     * list is fetched afterwards, but only if it is empty.
     */
    public void showPopupWindow(final Context context, String planDate) {

        // planDate is stored on every call, so the latest value is reported.
        this.planDate = planDate;
        if (popupWindow == null) {
            popupWindow = new PopupWindow(context);
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(R.layout.list_view, null);
            listViewArea = (ListView) popupView.findViewById(R.id.listViewArea2);
            containerPath = (LinearLayout) popupView.findViewById(R.id.containerPath);
            containerPathScv = (HorizontalScrollView) popupView.findViewById(R.id.containerPathScv);
            ImageButton btnClearFilter = (ImageButton) popupView.findViewById(R.id.btnClearFilter);
            progress = (ProgressBar) popupView.findViewById(R.id.progress);

            ImageButton ivBack = (ImageButton) popupView.findViewById(R.id.back_button);

            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes every crumb by its id, then rebuilds the top level into a fresh list
                    // with a new adapter, because the old adapter still points at the old list.
                    for (int i = 0; i < id; i++) {
                        TextView textView = (TextView) containerPath.findViewById(i);
                        containerPath.removeView(textView);
                    }
                    areaItemsArrayList = new ArrayList<>();
                    fillMasterTerritoryListForFirstTime();
                    listViewArea.setAdapter(new AdapterArea(context, areaItemsArrayList));

                }
            });
            btnClearFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Only an active filter is undone: the listener is told to show own
                        // doctors, and the path and list are rebuilt only if crumbs exist. The
                        // popup is dismissed in every case.
                        if (isTerriToryFilterOn) {
                            isTerriToryFilterOn = false;
                            listenerDrillDownUtilityInterface.setOwnDoctorsAdapter();
                            if (containerPath.getChildCount() > 0) {
                                containerPath.removeAllViews();

                                areaItemsArrayList = new ArrayList<>();
                                fillMasterTerritoryListForFirstTime();
                                listViewArea.setAdapter(new AdapterArea(context, areaItemsArrayList));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    popupWindow.dismiss();
                }
            });

            // The popup takes 35% of each screen dimension; for example, a 1080-pixel-wide screen
            // gives (int)(1080 * 0.35) = 378 pixels.
            int screenWidthForPW = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.35);
            int screenHeightForPW = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.35);
            popupWindow.setWidth(screenWidthForPW);
            popupWindow.setHeight(screenHeightForPW);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            // A background drawable is set together with outside-touchable so that a touch outside
            // the popup can dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setContentView(popupView);
            popupWindow.showAsDropDown(btnFilter);
            fillMasterTerritoryListForFirstTime();
            listViewArea.setAdapter(new AdapterArea(context, areaItemsArrayList));
        } else {
            listViewArea.setAdapter(new AdapterArea(context, areaItemsArrayList));
            popupWindow.showAsDropDown(btnFilter);
            // After 200 ms the path row scrolls to its right end, so the deepest crumb is visible
            // when the popup reopens.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    containerPathScv.fullScroll(View.FOCUS_RIGHT);

                }
            }, 200);
        }
        // load location list
        initializeLocationList();
    }

    /**
     * Holds the last leaf territory chosen in the list, or null after an item with children was
     * tapped.
     */
    public GetLocationListResponseObject getCurrentLocationObject() {
        return getLocationListResponseObject;
    }

    public void setCurrentLocationObject(GetLocationListResponseObject getLocationListResponseObject) {
        this.getLocationListResponseObject = getLocationListResponseObject;
    }

    // check the master list for items below the given territory
    private boolean isChildAvailable(String terr_code) {
        for (int h = 0; h < dbHandler.getMasterList().size(); h++) {
            if (dbHandler.getMasterList().get(h).getPARENTCODE().equals(terr_code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The server is contacted only while the master list is empty; an already loaded list is
     * reused.
     */
    private void initializeLocationList() {
        if (dbHandler.getMasterList().size() == 0) {
            loadLocationListFromServer();
        }
    }

    // load data from server
    private void loadLocationListFromServer() {

        try {
            GetPartyListRequestObject requestObject = new GetPartyListRequestObject();

            if (progress != null) {
                progress.setVisibility(View.VISIBLE);
            }

            // read user data from TBUPW table
            String where1 = "";
            String[][] Data = dbHandler.genericSelect("*", DatabaseOpenHelper.TBUPW, where1, "", "", 6);
            if (Data != null) {

                // set REPCODE
                String[] splitted = Data[0][3].split("\\^");
                requestObject.setREPCODE(splitted[3]);

                requestObject.setCLIENTID(Data[0][4]);

                requestObject.setBU(splitted[9]);
            }
            String[][] cvrData = dbHandler.genericSelect("*", DatabaseOpenHelper.TBCVR, "", "", "", 4); // To get CVR

            if (cvrData != null) {
                // set GEOCODE
                String[] splitted = cvrData[0][2].split("\\^");
                requestObject.setGEOCODE(splitted[11]);
            }

            if (Connectivity.isConnected(context)) {
                retrofit2.Call<List<GetLocationListResponseObject>> callAPIs = RetrofitInitialization.getRetrofitInstance(context).CallGetLocationListAPI(requestObject);

                callAPIs.enqueue(new Callback<List<GetLocationListResponseObject>>() {
                    @Override
                    public void onResponse(retrofit2.Call<List<GetLocationListResponseObject>> call, Response<List<GetLocationListResponseObject>> response) {
                        // A non-empty body replaces the master list with field-by-field copies of
                        // each item, then adds the top level to the shared list and refreshes the
                        // visible adapter.
                        if (response != null && response.body() != null && response.body().size() > 0) {
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            Log.e("Full json", "" + json);

                            dbHandler.getMasterList().clear();
                            for (int i = 0; i < response.body().size(); i++) {
                                GetLocationListResponseObject masterItemObj = new GetLocationListResponseObject();
                                masterItemObj.setTERRITORY_CODE(response.body().get(i).getTERRITORY_CODE());
                                masterItemObj.setTERR_NAME(response.body().get(i).getTERR_NAME());
                                masterItemObj.setPARENTCODE(response.body().get(i).getPARENTCODE());
                                masterItemObj.setLEVELCODE(response.body().get(i).getLEVELCODE());
                                masterItemObj.setTASKFORCE(response.body().get(i).getTASKFORCE());
                                masterItemObj.setSTART_FLAG(response.body().get(i).getSTART_FLAG());
                                masterItemObj.setREPCODE(response.body().get(i).getREPCODE());
                                masterItemObj.setBU(response.body().get(i).getBU());
                                masterItemObj.setREPGEOCODE(response.body().get(i).getREPGEOCODE());
                                dbHandler.getMasterList().add(masterItemObj);
                            }

                            fillMasterTerritoryListForFirstTime();
                            if (progress != null) {
                                progress.setVisibility(View.GONE);
                            }
                            if (listViewArea != null && listViewArea.getAdapter() != null) {
                                ((BaseAdapter) listViewArea.getAdapter()).notifyDataSetChanged();
                            }

                        } else {
                            // An empty list only hides the progress bar; the master list is left
                            // as it was.
                            if (response != null && response.body() != null && response.body().size() == 0) {
                                if (progress != null) {
                                    progress.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<List<GetLocationListResponseObject>> call, Throwable t) {

                        if (progress != null) {
                            progress.setVisibility(View.GONE);
                        }
                        System.out.println("json error response " + t.getMessage());
                    }
                });
            } else {
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
                // With no connection, the master list comes from local storage and the popup is
                // shown from there.
                getSubAreaListWhenOffline();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a breadcrumb for obj unless one with the same territory tag is already in the path.
     */
    private void createTextView(GetLocationListResponseObject obj) {
        // check for same TAG (TERR_CODE)
        if (!(containerPath.findViewWithTag(obj.getTERRITORY_CODE()) != null)) {
            // check if the the view is for any other parentCode then it should replace other with this view
            // check for same HINT (which is PARENTCODE) but different TAG (which is TERR_CODE)
            try {
                // If the last crumb has the same parent hint but a different tag, it is a sibling,
                // so it is removed and its id is reused. For example, with path A(id 0) > B(id 1,
                // parent A), choosing C with parent A removes B, C takes id 1, and id becomes 2.
                TextView textView = (TextView) containerPath.findViewById(id - 1);
                if (textView != null) {
                    if (textView.getHint().equals(obj.getPARENTCODE()) && !textView.getTag().toString().equals(obj.getTERRITORY_CODE())) {
                        containerPath.removeView(textView);
                        id = id - 1;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // check end

            TextView textView_containerArea = new TextView(context);
            textView_containerArea.setTextSize(15f);
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textView_containerArea.setLayoutParams(layoutParam);
            textView_containerArea.setGravity(Gravity.CENTER_VERTICAL);
            textView_containerArea.setTypeface(font);

            // Every existing crumb gets the muted colour, and the new crumb gets the active colour
            // set below.
            for (int i = 0; i < containerPath.getChildCount(); i++) {
                try {
                    TextView tV = (TextView) containerPath.getChildAt(i);
                    tV.setTextColor(Color.parseColor("#9D9D9D")); // 9D9D9D
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            textView_containerArea.setTextColor(Color.parseColor("#020202"));

            // The first crumb has no separator; each later crumb is prefixed with the separator
            // string padded by two spaces on each side.
            if (containerPath.getChildCount() == 0) {
                textView_containerArea.setText(obj.getTERR_NAME());
            } else {
                textView_containerArea.setText("  " + context.getResources().getString(R.string.icon_angle_right) + "  " + obj.getTERR_NAME());
            }

            // Resolves the theme's selectableItemBackground so that crumbs show touch feedback.
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            textView_containerArea.setBackgroundResource(outValue.resourceId);
            // Post-increment: the crumb takes the current id and the counter moves on.
            textView_containerArea.setId(id++);
            textView_containerArea.setHint(obj.getPARENTCODE());
            textView_containerArea.setTag(obj.getTERRITORY_CODE());
            textView_containerArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int clickedId = v.getId();
                    removeViewsFromPath(clickedId);
                }
            });

            containerPath.addView(textView_containerArea);
        }
    }

    /**
     * Keeps the tapped crumb and gives it the active colour, removes every crumb with a higher id,
     * then lists the children of the master item whose code matches the crumb's tag. For example,
     * with crumbs 0 to 3, tapping crumb 1 removes crumbs 2 and 3 and leaves id at 2.
     */
    private void removeViewsFromPath(int clickedId) {
        try {
            for (int i = clickedId; i < id; i++) {
                try {
                    TextView view = (TextView) containerPath.findViewById(i);
                    if (i == clickedId) {
                        view.setTextColor(Color.parseColor("#020202"));
                    } else {
                        containerPath.removeView(view);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            View clikedView = containerPath.findViewById(clickedId);
            for (int i = 0; i < dbHandler.getMasterList().size(); i++) {
                if (dbHandler.getMasterList().get(i).getTERRITORY_CODE().equals(clikedView.getTag().toString())) {
                    // createTextView inside getSubAreaList finds the tapped crumb's tag already
                    // present, so no crumb is added here.
                    getSubAreaList(dbHandler.getMasterList().get(i));
                    break;
                }
            }

            if (listViewArea != null && listViewArea.getAdapter() != null) {
                ((BaseAdapter) listViewArea.getAdapter()).notifyDataSetChanged();
            }
            // Resetting id after the reload makes the next crumb follow directly after the tapped
            // one.
            id = clickedId + 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds a crumb for obj, then updates the list in place. When the master list has exactly one
     * entry, that entry is listed. Otherwise the list is replaced by obj's children, and it is
     * cleared only once the first child is found, so a leaf leaves the current list unchanged.
     */
    private void getSubAreaList(GetLocationListResponseObject obj) {
        try {
            // create textView which needs to be shown as text on linearLayout of horizontal scrollView
            createTextView(obj);

            // update areaItemsArrayList with next level items
            if (dbHandler.getMasterList().size() == 1) {
                areaItemsArrayList.clear();
                areaItemsArrayList.add(dbHandler.getMasterList().get(0));
            } else {
                boolean enteredOnce = true;
                for (int i = 0; i < dbHandler.getMasterList().size(); i++) {
                    if (dbHandler.getMasterList().get(i).getPARENTCODE().equals(obj.getTERRITORY_CODE())) {
                        if (enteredOnce) {
                            enteredOnce = false;
                            areaItemsArrayList.clear();
                        }
                        areaItemsArrayList.add(dbHandler.getMasterList().get(i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends, without clearing, each master item with START_FLAG "1" whose BU passes the filter.
     * Callers that need a fresh list replace areaItemsArrayList before calling.
     */
    private void fillMasterTerritoryListForFirstTime() {
        for (int i = 0; i < dbHandler.getMasterList().size(); i++) {
            if (dbHandler.getMasterList().get(i).getSTART_FLAG().equals("1")) {

                if (BU == null || BU.equalsIgnoreCase(dbHandler.getMasterList().get(i).getBU()))
                     areaItemsArrayList.add(dbHandler.getMasterList().get(i));
            }
        }

        // a single top-level item is expanded automatically
        if (areaItemsArrayList.size() == 1) {
            getSubAreaList(areaItemsArrayList.get(0));
        }
    }

    private void getSubAreaListWhenOffline() {
        try {
            dbHandler.getOfflineMasterListManager(); // load master list from database
            // update areaItemsArrayList with first level items
            fillMasterTerritoryListForFirstTime();

            // The offline path shows the popup and scrolls the path itself, since no server
            // callback will do so.
            listViewArea.setAdapter(new AdapterArea(context, areaItemsArrayList));
            popupWindow.showAsDropDown(btnFilter);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    containerPathScv.fullScroll(View.FOCUS_RIGHT);
                }
            }, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the list it was given at construction. Tapping a row either drills into the row's
     * children or, for a leaf, ends the selection.
     */
    private class AdapterArea extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        ArrayList<GetLocationListResponseObject> areaItemsArrayList;

        public AdapterArea(Context context, ArrayList<GetLocationListResponseObject> areaItemsArrayList) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.areaItemsArrayList = areaItemsArrayList;
        }

        @Override
        public int getCount() {
            return areaItemsArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return areaItemsArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View comertView, ViewGroup viewGroup) {

            // The recycled view is not used; a new row is inflated on every call.
            View view = inflater.inflate(R.layout.area_item, viewGroup, false);
            final GetLocationListResponseObject item = areaItemsArrayList.get(position);
            final TextView textView_name = (TextView) view.findViewById(R.id.title);
            ImageView rightArrow = (ImageView) view.findViewById(R.id.rightArrow);
            textView_name.setText(item.getTERR_NAME());

            textView_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row's values are copied into obj before getSubAreaList, which may clear
                    // and refill this same list.
                    GetLocationListResponseObject obj = new GetLocationListResponseObject();
                    obj.setTERRITORY_CODE(areaItemsArrayList.get(position).getTERRITORY_CODE());
                    obj.setTERR_NAME(areaItemsArrayList.get(position).getTERR_NAME());
                    obj.setPARENTCODE(areaItemsArrayList.get(position).getPARENTCODE());
                    obj.setLEVELCODE(areaItemsArrayList.get(position).getLEVELCODE());
                    obj.setTASKFORCE(areaItemsArrayList.get(position).getTASKFORCE());
                    obj.setSTART_FLAG(areaItemsArrayList.get(position).getSTART_FLAG());
                    obj.setREPCODE(areaItemsArrayList.get(position).getREPCODE());
                    obj.setBU(areaItemsArrayList.get(position).getBU());
                    obj.setREPGEOCODE(areaItemsArrayList.get(position).getREPGEOCODE());
                    isTerriToryFilterOn = true;
                    getSubAreaList(obj);
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    // For a leaf the list was not changed, so position still points at the tapped
                    // item. The listener receives obj, the plan date and REPFLAG, which is "true"
                    // when REPCODE is non-empty and "" otherwise. An item with children instead
                    // reopens the popup on its children and clears the current location.
                    boolean isChildAvailable = isChildAvailable(obj.getTERRITORY_CODE());
                    if (!isChildAvailable) {
                        setCurrentLocationObject(obj);
                        String REPFLAG = "";
                        if (areaItemsArrayList.get(position).getREPCODE() != null && !areaItemsArrayList.get(position).getREPCODE().equalsIgnoreCase("")) {
                            REPFLAG = "true";
                        }
                        // notify own mappings
                        listenerDrillDownUtilityInterface.setTerritoryWiseAdapter(obj, planDate, REPFLAG);
                    } else {
                        showPopupWindow(context, planDate);
                        setCurrentLocationObject(null);
                    }
                }
            });

            return view;
        }

    }
}
