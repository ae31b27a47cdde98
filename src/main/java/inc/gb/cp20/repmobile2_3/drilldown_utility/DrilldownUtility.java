/*
 * Shows a popup below the filter button that lets the user drill down a territory tree kept in the
 * database helper's master list, where each entry links to its parent by PARENTCODE and START_FLAG
 * "1" marks top entries. The list shows the children of the current entry, while a horizontal path
 * of text views above it records the route taken; tapping a path entry goes back to that level.
 * The master list is fetched from the server only while it is empty, or read from offline storage
 * when there is no connection. Picking an entry without children closes the popup and hands it to
 * the DrillDownUtilityInterface listener; picking one with children reopens the popup on them.
 */
package inc.gb.cp20.repmobile2_3.drilldown_utility;

import android.app.Activity;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Popup for drilling down through the location (territory) hierarchy
 */
public class DrilldownUtility {
    private Context context;
    public ListView listViewArea;

    private Typeface font;
    private LinearLayout containerPath;
    private HorizontalScrollView containerPathScv;
    /**
     * Items shown in the list. Adapters keep a reference to this same list, so it is mostly
     * changed in place with clear/add and then notifyDataSetChanged; the back button instead
     * replaces it and installs a new adapter.
     */
    private ArrayList<GetLocationListResponseObject> areaItemsArrayList = new ArrayList<>();
    public PopupWindow popupWindow;
    private ImageButton btnFilter;
    /**
     * View id for the next path entry; path entries use ids 0 to id-1 in order, so id also counts
     * them.
     */
    private int id = 0;
    private DrillDownUtilityInterface listenerDrillDownUtilityInterface;
    private DatabaseOpenHelper dbHandler;
    private ProgressBar progress;
    /**
     * Leaf territory last handed to the listener, or null after an entry with children was picked.
     */
    public GetLocationListResponseObject getLocationListResponseObject;
    public boolean isTerriToryFilterOn;
    /**
     * Plan date from the latest showPopupWindow call, forwarded to the listener when a leaf is
     * picked.
     */
    String planDate = "";

    /**
     *
     * @param context for passing context of class on which calling
     * @param listenerDrillDownUtilityInterface interface object for context , getting callback as per chnage
     * @param btnFilter button on that screen
     */
    public DrilldownUtility(Context context, DrillDownUtilityInterface listenerDrillDownUtilityInterface,
                            ImageButton btnFilter) {
        this.context = context;
        // Icon font, used so the arrow glyph placed between path entries renders.
        font = Typeface.createFromAsset(context.getAssets(),
                "fontawesome-webfont.ttf");
        this.btnFilter = btnFilter;
        this.listenerDrillDownUtilityInterface = listenerDrillDownUtilityInterface;
        isTerriToryFilterOn = false;
        // Holds the master territory list that every lookup in this class scans.
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
    }

    /**
     *  create popuwindow first time according to screen height width
     *  if not first time then used the previous one created
     *  @param context Screen Context
     *  @param planDate plan Date
     */
    public void showPopupWindow(Context context, String planDate) {
        // Views and listeners are built only on the first call; later calls reattach an adapter
        // and show the same popup again, so the path and list survive between openings.
        if (popupWindow == null) { // new popup
            popupWindow = new PopupWindow(context);

            LayoutInflater layoutInflaterPopup = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View viewPopupWindow = layoutInflaterPopup
                    .inflate(R.layout.list_view, null);
            this.listViewArea = (ListView) viewPopupWindow
                    .findViewById(R.id.listViewArea2);
            this.containerPath = (LinearLayout) viewPopupWindow
                    .findViewById(R.id.containerPath);

            this.containerPathScv = (HorizontalScrollView) viewPopupWindow
                    .findViewById(R.id.containerPathScv);

            ImageButton btnClearFilter = (ImageButton) viewPopupWindow
                    .findViewById(R.id.btnClearFilter);

            progress = (ProgressBar) viewPopupWindow.findViewById(R.id.progress);

            ImageButton backButton = (ImageButton) viewPopupWindow.findViewById(R.id.back_button);
            this.planDate = planDate;
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Removes every path entry by id, then resets id.
                    for (int i = 0; i < id; i++) {//remove all text views of the path
                        TextView v = (TextView) containerPath.findViewById(i);
                        containerPath.removeView(v);
                    }
                    // Resetting id lets new path entries start again at 0.
                    id = 0;
                    // A new list object replaces the old one, so the adapter is recreated below
                    // rather than notified.
                    areaItemsArrayList = new ArrayList<>();
                    // Refills with the START_FLAG entries; if there is exactly one, it drills into
                    // it, adding its path entry and listing its children.
                    fillMasterTerritoryListForFirstTime();
                    listViewArea.setAdapter(new AdapterArea(context, areaItemsArrayList));
                }
            });
            btnClearFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a screen that is currently filtered is asked to switch back to its own
                    // doctors.
                    if (isTerriToryFilterOn) {
                        listenerDrillDownUtilityInterface.setOwnDoctorsAdapter();

                    }
                    if (containerPath.getChildCount() > 0) {
                        // Rolls the path back to its first entry and lists that entry's children.
                        removeViewsFromPath(0);
                    }
                    popupWindow.dismiss();
                }
            });

            Activity activity = (Activity) context;
            // The size is a share of the display: a 1080 x 1920 display gives a 756 x 768 popup;
            // multiplying before dividing keeps the integer result exact to the pixel.
            int width = activity.getWindowManager().getDefaultDisplay()
                    .getWidth() * 70 / 100;
            int height = activity.getWindowManager().getDefaultDisplay()
                    .getHeight() * 40 / 100;

            this.popupWindow.setWidth(width);
            this.popupWindow.setHeight(height);
            // With a background drawable set, outside-touchable and focusable let a tap outside
            // the popup close it.
            this.popupWindow.setOutsideTouchable(true);
            this.popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            this.popupWindow.setContentView(viewPopupWindow);
            this.popupWindow.showAsDropDown(btnFilter);

            // Filled before the adapter is attached; while the master list is still empty this
            // adds nothing, and the server response later fills this same list.
            fillMasterTerritoryListForFirstTime();

            listViewArea.setAdapter(new AdapterArea(context, areaItemsArrayList));

        } else { //already shown popup

            this.planDate = planDate;
            // A new adapter over the current list, which may have changed since the popup was last
            // shown.
            listViewArea.setAdapter(new AdapterArea(context, areaItemsArrayList));
            this.popupWindow.showAsDropDown(btnFilter);

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    //scroll the textviews that are hidden (out of context) in the view, the scroll it to the max
                    containerPathScv.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                }
            }, 200L);
        }
        // Runs on every showing but fetches only when the master list is empty; on the first
        // opening the async response then fills the list the adapter already displays.
        initializeLocationList();
    }

    public GetLocationListResponseObject getCurrentLocationObject() {
        return getLocationListResponseObject;
    }

    public void setCurrentLocationObject(GetLocationListResponseObject getLocationListResponseObject) {
        this.getLocationListResponseObject = getLocationListResponseObject;
    }

    /**
     *
     * @param territoryCode : code of the location to check
     * @return true if any location in the master list has this code as its parent
     */
    private boolean isChildAvailable(String territoryCode) {
        // Linear scan of the whole master list; the first entry whose parent code matches ends it.
        for (int i = 0; i < dbHandler.getMasterList().size(); i++) {
            if (dbHandler.getMasterList().get(i).getPARENTCODE()
                    .equals(territoryCode)) {
                return true;
            }
        }

        return false;
    }

    /**
     * loads the location list only when the master list is empty
     */
    private void initializeLocationList() {
        // A loaded master list is reused across openings; only an empty one triggers a load.
        if (dbHandler.getMasterList().size() == 0)
            loadLocationListFromServer();
    }


    /**
     * 1> if online call the server API, fill the master list with all locations and refresh the list
     * 2> if offline load the master list stored offline
     *
     */
    private void loadLocationListFromServer() {
        try {
            GetPartyListRequestObject locationApiRequest = new GetPartyListRequestObject();

            // progress stays null until the popup views have been inflated.
            if (progress != null) {
                progress.setVisibility(View.VISIBLE);
            }
            // Request fields come from the first stored row: column 4 is the client id, and column
            // 3 split on '^' gives the rep code at index 3 and the BU at index 9. A row with fewer
            // parts throws, and the outer catch ends the load without a request.
            String[][] tbUpwData = dbHandler.genericSelect("*", DatabaseOpenHelper.TBUPW, "", "", "", 6);

            if (tbUpwData != null) {
                String[] userInfo = tbUpwData[0][3].split("\\^");
                locationApiRequest.setREPCODE(userInfo[3]);
                locationApiRequest.setCLIENTID(tbUpwData[0][4]);
                locationApiRequest.setBU(userInfo[9]);
            }
            String[][] tbUpwCover = dbHandler.genericSelect("*", DatabaseOpenHelper.TBCVR, "", "", "", 4);
            if (tbUpwCover != null) {
                // The geo code is index 11 of column 2 of the first cover row, split on '^'.
                locationApiRequest.setGEOCODE(tbUpwCover[0][2].split("\\^")[11]);
            }
            if (Connectivity.isConnected(context)) {
                Call<List<GetLocationListResponseObject>> locationListCall = RetrofitInitialization.getRetrofitInstance(context).CallGetLocationListAPI(locationApiRequest);
                locationListCall.enqueue(new Callback<List<GetLocationListResponseObject>>() {
                    @Override
                    public void onResponse(Call<List<GetLocationListResponseObject>> call, Response<List<GetLocationListResponseObject>> response) {
                        // Only a non-empty body replaces the master list; an empty body just hides
                        // the progress bar, and a null body changes nothing.
                        if (response != null && response.body() != null && response.body().size() > 0) {
                            Log.e("Full json", "" + new Gson().toJson(response.body()));
                            // Cleared and rebuilt from new objects holding copies of the seven
                            // location fields.
                            dbHandler.getMasterList().clear();
                            for (int index = 0; index < response.body().size(); index++) {
                                GetLocationListResponseObject masterListElement = new GetLocationListResponseObject();
                                masterListElement.setTERRITORY_CODE(response.body().get(index).getTERRITORY_CODE());
                                masterListElement.setTERR_NAME(response.body().get(index).getTERR_NAME());
                                masterListElement.setPARENTCODE(response.body().get(index).getPARENTCODE());
                                masterListElement.setLEVELCODE(response.body().get(index).getLEVELCODE());
                                masterListElement.setTASKFORCE(response.body().get(index).getTASKFORCE());
                                masterListElement.setSTART_FLAG(response.body().get(index).getSTART_FLAG());
                                masterListElement.setREPCODE(response.body().get(index).getREPCODE());
                                dbHandler.getMasterList().add(masterListElement);
                            }
                            // Appends the start entries to the list the current adapter already
                            // holds, so the notify below shows them.
                            fillMasterTerritoryListForFirstTime();
                            if (progress != null) {
                                progress.setVisibility(View.GONE);
                            }
                            if (listViewArea != null && listViewArea.getAdapter() != null) {
                                ((BaseAdapter) listViewArea.getAdapter()).notifyDataSetChanged();
                            }
                        } else if (response != null && response.body() != null && response.body().size() == 0) {
                            if (progress != null) {
                                progress.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<GetLocationListResponseObject>> call, Throwable t) {
                        if (progress != null) {
                            progress.setVisibility(View.GONE);
                        }
                        System.out.println("json error response " + t.getMessage());
                    }
                });
            } else {
                // Without a connection the list comes from offline storage instead of the server.
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
                getSubAreaListWhenOffline();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createTextView(GetLocationListResponseObject locationInfo) {

        // The path never holds two entries for the same territory code; choosing one already on
        // the path adds nothing.
        if (containerPath.findViewWithTag(locationInfo.getTERRITORY_CODE()) == null) {
            //replace the last path entry if it is a sibling of the new location
            try {
                // Checks the newest entry: if it has the new location's parent but a different
                // code, the new one is a sibling and replaces it instead of being appended, e.g.
                // path A > B1 and picking B2 under A gives A > B2.
                TextView lastView = (TextView) containerPath.findViewById(id - 1);
                if (lastView != null &&
                        lastView.getHint().equals(locationInfo.getPARENTCODE()) &&
                        !lastView.getTag().toString().equals(locationInfo.getTERRITORY_CODE())) {
                    containerPath.removeView(lastView);
                    id = id - 1;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            TextView textView = new TextView(context);
            textView.setTextSize(15);
            textView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTypeface(font);

            // Earlier entries are greyed and the new one set dark, marking it as the current
            // level.
            for (int i = 0; i < containerPath.getChildCount(); i++) {
                try {
                    ((TextView) containerPath.getChildAt(i)).setTextColor(Color.parseColor("#9D9D9D"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            textView.setTextColor(Color.parseColor("#020202"));
            // The first entry is plain; later ones get the angle-right glyph from the icon font as
            // a separator.
            if (containerPath.getChildCount() == 0) {
                textView.setText(locationInfo.getTERR_NAME());
            } else {
                textView.setText("  " + context.getResources().getString(R.string.icon_angle_right) + "  " + locationInfo.getTERR_NAME());

            }
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(
                    android.R.attr.selectableItemBackground, outValue, true);
            textView.setBackgroundResource(outValue.resourceId);
            // The id is the entry's position on the path; the hint holds the parent code for the
            // sibling check above, and the tag holds the territory code for lookups.
            textView.setId(id++);
            textView.setHint(locationInfo.getPARENTCODE());
            textView.setTag(locationInfo.getTERRITORY_CODE());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a path entry returns the drill-down to that level.
                    int viewId = v.getId();
                    removeViewsFromPath(viewId);
                }
            });
            containerPath.addView(textView);
        }
    }

    /**
     * Keeps the clicked entry, darkens it and removes every entry after it. The list and id are
     * then reloaded for the kept entry.
     */
    private void removeViewsFromPath(int viewId) {
        try {
            // Example: entries 0, 1, 2 with id 3 and a tap on 1 removes entry 2, darkens entry 1
            // and ends with id 2.
            for (int i = viewId; i < id; i++) {
                try {
                    TextView text = (TextView) containerPath.findViewById(i);
                    if (i == viewId) {
                        text.setTextColor(Color.parseColor("#020202"));
                    } else {
                        containerPath.removeView(text);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
                // Moving along the path turns the filter flag off.
                isTerriToryFilterOn = false;
                View view = containerPath.findViewById(viewId);
                for (int i = 0; i < dbHandler.getMasterList().size(); i++) {
                    // Finds the kept entry's territory in the master list; getSubAreaList adds no
                    // path entry because that tag is already present, and lists its children.
                    if (dbHandler.getMasterList().get(i).getTERRITORY_CODE().equals(view.getTag().toString())) {
                        getSubAreaList(dbHandler.getMasterList().get(i));
                        break;
                    }
                }
                if (listViewArea != null && listViewArea.getAdapter() != null) {
                    ((BaseAdapter) listViewArea.getAdapter()).notifyDataSetChanged();
                }
                // Ids after the kept entry become free again for new entries.
                id = viewId + 1;
                return;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *
     * @param locationDetails : of class holding values for subtree location Details
     * we will create layout on the top of the filter popup for creating the parent full path location Hierarchy
     */
    private void getSubAreaList(GetLocationListResponseObject locationDetails) {
        try {
            // The path entry is added or replaced before the list changes.
            createTextView(locationDetails);

            // A master list with one entry is listed alone, whatever location was passed.
            if (dbHandler.getMasterList().size() == 1) {
                areaItemsArrayList.clear();
                areaItemsArrayList.add(dbHandler.getMasterList().get(0));
            } else {
                // The list is cleared only when the first child is found, so a location without
                // children leaves the current list unchanged.
                boolean isFirstTime = true;
                for (int i = 0; i < dbHandler.getMasterList().size(); i++) {
                    if (dbHandler.getMasterList().get(i).getPARENTCODE().equals(
                            locationDetails.getTERRITORY_CODE())) {
                        if (isFirstTime) {
                            areaItemsArrayList.clear();
                            isFirstTime = false;
                        }
                        areaItemsArrayList.add(dbHandler.getMasterList().get(i));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    private void fillMasterTerritoryListForFirstTime() {
        for (int i = 0; i < dbHandler.getMasterList().size(); i++) {
            // Appends entries whose START_FLAG is "1" without clearing the list first.
            if (dbHandler.getMasterList().get(i).getSTART_FLAG().equals("1")) {
                areaItemsArrayList.add(dbHandler.getMasterList().get(i));
            }
        }
        // A single top entry is opened at once, so the user starts at its children with its name
        // heading the path.
        if (areaItemsArrayList.size() == 1) {
            getSubAreaList(areaItemsArrayList.get(0));
        }
    }


    public void dismissPopupWindow(PopupWindow.OnDismissListener onDismissListener) {
        // Only registers the listener, without dismissing; before the popup has been created this
        // does nothing.
        if (popupWindow != null) {
            popupWindow.setOnDismissListener(onDismissListener);
        }
    }

    private void getSubAreaListWhenOffline() {
        try {
            // Called first; the start entries are then read from the master list.
            dbHandler.getOfflineMasterListManager();
            fillMasterTerritoryListForFirstTime();
            listViewArea.setAdapter(new AdapterArea(context, areaItemsArrayList));
            // Shows the popup again, anchored below the filter button.
            this.popupWindow.showAsDropDown(btnFilter);

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    //scroll the textviews that are hidden (out of context) in the view, the scroll it to the max
                    containerPathScv.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                }
            }, 200L);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rows show location names; tapping a name drills into that location.
     */
    private class AdapterArea extends BaseAdapter {

        Context context;
        LayoutInflater inflater;
        ArrayList<GetLocationListResponseObject> areaItemsArrayList;


        public AdapterArea(Context context,
                           ArrayList<GetLocationListResponseObject> areaItemsArrayList) {
            this.context = context;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Keeps the caller's list itself, so changes made to it in place show after
            // notifyDataSetChanged.
            this.areaItemsArrayList = areaItemsArrayList;
        }

        @Override
        public int getCount() {

            return areaItemsArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return areaItemsArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is not reused; a new row is inflated on every call.
            View view = inflater.inflate(R.layout.area_item, parent, false);

            final GetLocationListResponseObject areaItemObject = areaItemsArrayList.get(position);

            TextView title = (TextView) view.findViewById(R.id.title);
            ImageView rightArrow = (ImageView) view.findViewById(R.id.rightArrow);

            title.setText(areaItemObject.getTERR_NAME());

            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap works on a copy of the row's seven fields, not on the list element.
                    GetLocationListResponseObject areaItemObjectClick = new GetLocationListResponseObject();
                    areaItemObjectClick.setTERRITORY_CODE(areaItemsArrayList.get(position).getTERRITORY_CODE());
                    areaItemObjectClick.setTERR_NAME(areaItemsArrayList.get(position).getTERR_NAME());
                    areaItemObjectClick.setPARENTCODE(areaItemsArrayList.get(position).getPARENTCODE());
                    areaItemObjectClick.setLEVELCODE(areaItemsArrayList.get(position).getLEVELCODE());
                    areaItemObjectClick.setTASKFORCE(areaItemsArrayList.get(position).getTASKFORCE());
                    areaItemObjectClick.setSTART_FLAG(areaItemsArrayList.get(position).getSTART_FLAG());
                    areaItemObjectClick.setREPCODE(areaItemsArrayList.get(position).getREPCODE());
                    // Adds the path entry and, when the location has children, replaces the list
                    // with them.
                    getSubAreaList(areaItemObjectClick);
                    if (popupWindow != null) {
                        // The screen's dismiss listener is removed, so closing the popup here does
                        // not trigger it.
                        popupWindow.setOnDismissListener(null);
                    }
                    popupWindow.dismiss();
                    // A leaf is stored and handed to the screen with the plan date; otherwise the
                    // popup reopens on the children and the current selection is cleared.
                    if (!isChildAvailable(areaItemObjectClick.getTERRITORY_CODE())) {
                        setCurrentLocationObject(areaItemObjectClick);
                        listenerDrillDownUtilityInterface.setTerritoryWiseAdapter(areaItemObjectClick, planDate);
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
