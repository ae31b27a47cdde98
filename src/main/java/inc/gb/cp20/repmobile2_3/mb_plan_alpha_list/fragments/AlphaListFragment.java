/*
 * Shows the parties of table TBPARTY as one alphabetical list split into letter groups, with a
 * horizontal bar of index letters that scrolls the list to a letter when tapped. Rows come either
 * from the local database through UserService.getUserList, or from a server result handed to
 * refreshAlphaUserList. isListServer records which source is showing, and filtering and refreshing
 * branch on it. Lists built from either source pass through getIndexedBooks, so alphaList holds
 * letter header rows beside the users, while alphaIndex holds the letters shown in the bar. View
 * work waits for onCreateView, because initViews must have run first.
 */
package inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.LocalModel;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.drilldown_utility.DrillDownUtilityInterface;
import inc.gb.cp20.repmobile2_3.interfaces.RefreshAlphaUserList;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.adapters.AlphaIndexListAdapter;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.adapters.UserListAdapter;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.listeners.AlphaIndexSelectListener;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.DrList_POJO;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.UserService;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.VerticalParent;
import inc.gb.cp20.repmobile2_3.utility.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class AlphaListFragment extends Fragment implements AlphaIndexSelectListener, RefreshAlphaUserList
{
    /**
     * Table read on load, filter and refresh; getIndexListData and setDbDoctorList spell the same
     * name out themselves.
     */
    private static final String TABLE_NAME = "TBPARTY";

    private ListView alphaListView;

    /**
     * Rows the list adapter shows: letter header rows mixed with users, in group order. Every
     * refresh and filter method clears or replaces it.
     */
    private Vector<DrList_POJO> alphaList;

    private UserListAdapter userListAdapter;

    private Context context;

    private Typeface awesomefont;

    private LocalModel localModel;

    private DatabaseOpenHelper dbHandler;

    private BottomSheetLayout bottomSheetLayout;

    private RecyclerView alphaIndexList;

    private AlphaIndexListAdapter alphaIndexListAdapter;

    private TextView tv_no_data_found;

    /**
     * Letters for the index bar, in bar order; onAlphaIndexSelect reads it by the tapped position.
     */
    private ArrayList<String> alphaIndex;
    /**
     * Unfiltered copy of the last server list, kept so filterListServer can restore or narrow
     * alphaList from it. It is filled only in refreshAlphaUserList and cleared in setDbDoctorList.
     */
    public Vector<DrList_POJO> tempUserVector;

    /**
     * True while alphaList holds a server result rather than database rows; the adapter is told
     * the same value.
     */
    boolean isListServer = false;

    /**
     * No-argument constructor for the framework; data is then loaded in onCreateView, once
     * alphaList is found null there.
     */
    public AlphaListFragment() {
        alphaIndex = new ArrayList<>();
    }

    /**
     * Loads the list and index letters at construction, before any view exists, so onCreateView
     * skips its own load because alphaList is already set.
     */
    public AlphaListFragment(Context context) {
        this.context = context;
        alphaIndex = new ArrayList<>();
        initObjects();
        getAlphaListData(TABLE_NAME, "");
        getIndexListData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        try {
            view = inflater.inflate(R.layout.fragment_alpha_list, container, false);
            initViews(view);
            initObjects();
            // Loads only when no constructor did, so getIndexListData does not append the same
            // letters a second time.
            if (alphaList == null) {
                getAlphaListData(TABLE_NAME, "");
                getIndexListData();
            }
            setAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private void initViews(View view) {
        alphaListView = (ListView) view.findViewById(R.id.booksLV);
        tv_no_data_found = (TextView)view.findViewById(R.id.tv_no_data_found);
        bottomSheetLayout = view.findViewById(R.id.bottomsheet);
        alphaIndexList = (RecyclerView) view.findViewById(R.id.alpha_index_list);
    }


    /**
     * Fetches from the given table with searchText narrowing the query, then interleaves letter
     * headers; the parameter shadows the constant of the same name.
     */
    private void getAlphaListData(String TABLE_NAME, String searchText) {
        alphaList = UserService.getUserList(context, TABLE_NAME, searchText, "", true);
        alphaList = getIndexedBooks(alphaList);
    }

    /**
     * Asks UserService for one territory's list, passing this fragment as the RefreshAlphaUserList
     * callback. Online, the returned vector replaces alphaList and the call is tagged ALPHA;
     * offline, another overload runs with strDrillDownForServerType and its return value is
     * dropped.
     */
    public void setAdapterTerritoryWise(String TABLE_NAME, boolean isCallFromCustomerPlanning, String territoyCode,
                                        DrillDownUtilityInterface drillDownUtilityInterface, String strDrillDownForServerType,
                                        String sortOrder) {
        if (Connectivity.isConnected(context)) {
            alphaList = UserService.getUserList(context, TABLE_NAME, "", "", isCallFromCustomerPlanning, AlphaListFragment.this,
                    territoyCode, drillDownUtilityInterface, "", sortOrder,
                    "","ALPHA");
        } else {
            UserService.getUserList(context, TABLE_NAME, "", "", isCallFromCustomerPlanning, AlphaListFragment.this,
                    territoyCode, drillDownUtilityInterface, strDrillDownForServerType,
                    "");
        }

    }

    private void getIndexListData() {
        // Each row is one upper-cased initial, distinct and sorted: in SQLite a substr start of 0
        // with length 2 yields only the first character. Rows are appended, so a reload must clear
        // alphaIndex first, as setDbDoctorList does.
        String[][] tableRows = dbHandler.genericSelect("SELECT DISTINCT substr(upper(COL14),0,2) AS COL FROM TBPARTY ORDER BY upper(COL14) ASC", 1);
        if (tableRows != null && tableRows.length > 0) {
            for (int i = 0; i < tableRows.length; i++) {
                alphaIndex.add(tableRows[i][0]);
            }
        }
    }

    /**
     * Rebuilds the bar letters from a server list that has already passed through getIndexedBooks.
     * Rows with an empty COL1 and a one-character COL14 are taken as letter headers, and their
     * letters are kept in list order.
     */
    private void getIndexListDataForServerList(Vector<DrList_POJO> alphaList) {
        if (alphaIndex != null) {
            alphaIndex.clear();
        }
        if (alphaList != null && alphaList.size() > 0) {
            for (int i = 0; i < alphaList.size(); i++) {
                if (alphaList.get(i).getCOL1().equals("") && alphaList.get(i).getCOL14().length() == 1)
                    alphaIndex.add(alphaList.get(i).getCOL14());
            }
        }
    }

    private void setAdapter() {
        try {
            userListAdapter = new UserListAdapter(context, alphaList, Integer.parseInt("2"), "", true);
            alphaListView.setAdapter(userListAdapter);
            userListAdapter.notifyDataSetChanged();
            setControlsVisibility(userListAdapter);

            alphaIndexList.setItemAnimator(new DefaultItemAnimator());
            alphaIndexList.setHasFixedSize(true);
            // RecyclerView
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            alphaIndexList.setLayoutManager(linearLayoutManager1);
            // Decorations
            ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(context, R.dimen.height_1dp, false);
            alphaIndexList.addItemDecoration(itemDecoration);

            alphaIndexListAdapter = new AlphaIndexListAdapter(context, alphaIndex, this);
            alphaIndexList.setAdapter(alphaIndexListAdapter);
            // A fresh adapter knows nothing of the current source, so it is told here.
            userListAdapter.isListFromServer(isListServer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Falls back to the host activity when no Context was passed in, as after the no-argument
     * constructor. The Context constructor calls this before attach, when getActivity would still
     * be null.
     */
    private void initObjects() {
        if (context == null) {
            context = getActivity();
        }
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        localModel = LocalModel.getInstance(context);
        awesomefont = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
    }

    // Puts a letter header before each group of users; the header's COL15 is used to place later users of that letter
    private Vector<DrList_POJO> getIndexedBooks(Vector<DrList_POJO> userList) {
        Vector<DrList_POJO> temp = new Vector<>();
        ArrayList<String> batchList = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < userList.size(); i++) {
            DrList_POJO user = userList.elementAt(i);
            // Groups on the lower-cased first character of COL14, so "amy" and "Ann" share one
            // group.
            String batch = user.getCOL14().substring(0, 1).toLowerCase();
            if (batchList.contains(batch)) {
                index = 0;
                for (int j = 0; j < temp.size(); j++) {
                    if (temp.get(j).getCOL14().equalsIgnoreCase(batch)) {
                        // The header at j holds the group's count n, and its users fill j+1..j+n,
                        // so the new user goes to j+n+1, the end of the group, pushing later
                        // groups down. Example: [A(1), Amy, B(1), Bob] plus Ann finds A at j 0,
                        // the count becomes 2, and Ann is inserted at 2, giving [A(2), Amy, Ann,
                        // B(1), Bob].
                        index = Integer.parseInt(temp.get(j).getCOL15());
                        index++;
                        temp.get(j).setCOL15(String.valueOf(index));
                        index += j;
                        break;
                    }
                }
                temp.add(index, user);
            } else {
                // First user of a letter: a header whose count starts at 1 is appended, then the
                // user right after it.
                temp.add(new DrList_POJO(batch.toUpperCase(), "1", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
                temp.add(user);
                batchList.add(batch);
            }
        }
        return temp;
    }

    /**
     * Shows a bottom-sheet menu for one party; if a sheet is already up, the call only dismisses
     * it. A chosen item closes the sheet, and the four handled ids are forwarded with
     * verticalParent to the matching MBLandingActivity method.
     */
    public void showMenuSheet(final MenuSheetView.MenuType menuType, VerticalParent verticalParent, MBLandingActivity callBack) throws Throwable {
        MenuSheetView menuSheetView =
                new MenuSheetView(context, menuType, "", new MenuSheetView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (bottomSheetLayout.isSheetShowing()) {
                            bottomSheetLayout.dismissSheet();
                        }
                        switch (item.getItemId()) {
                            case R.id.add_unplanned:
                                callBack.callAddUnplanned(verticalParent);
                                break;
                            case R.id.add_tot:
                                callBack.callTOT(verticalParent);
                                break;
                            case R.id.add_unlisted:
                                callBack.callAddUnlisted(verticalParent);
                                break;
                            case R.id.add_leave:
                                callBack.callLeave(verticalParent);
                                break;
                        }
                        // Any other item id is still reported as handled.
                        return true;
                    }
                });

        menuSheetView.inflateMenu(R.menu.bottom_sheet);

        if (bottomSheetLayout.isSheetShowing()) {
            bottomSheetLayout.dismissSheet();
        } else
            bottomSheetLayout.showWithSheetView(menuSheetView);

    }

    /**
     * A rep always re-queries the database with the search text. Otherwise a server list is
     * filtered in memory from tempUserVector and a database list is re-queried. The adapter is
     * refreshed in every branch.
     */
    public void filterList(String searchText) {
        if (dbHandler.isRep()) {
            if (alphaList != null)
                alphaList.clear();
            getAlphaListData(TABLE_NAME, searchText);
            userListAdapter.refreshList(alphaList);
        } else {
            if (isListServer) {
                if (alphaList != null) {
                    filterListServer(searchText);
                }
                userListAdapter.refreshList(alphaList);
            } else {
                if (alphaList != null)
                    alphaList.clear();
                getAlphaListData(TABLE_NAME, searchText);
                userListAdapter.refreshList(alphaList);
            }
        }
    }


    /**
     * Same branching as filterList with an empty search, which for a server list restores the
     * whole cached copy.
     */
    public void refreshLHSList() {
        if (dbHandler.isRep()) {
            if (alphaList != null)
                alphaList.clear();
            getAlphaListData(TABLE_NAME, "");
            userListAdapter.refreshList(alphaList);
        } else {
            if (isListServer) {
                if (alphaList != null) {
                    filterListServer("");
                }
                userListAdapter.refreshList(alphaList);
            } else {
                if (alphaList != null)
                    alphaList.clear();
                getAlphaListData(TABLE_NAME, "");
                userListAdapter.refreshList(alphaList);
            }
        }
    }

    @Override
    public void onAlphaIndexSelect(int position) {
        // Scrolls to the first row whose COL14 begins with the tapped letter, normally that
        // letter's header, since headers precede their group. The match is case-sensitive; if no
        // row matches, the scroll position stays.
        String alphaIndexSearch = alphaIndex.get(position);
        for (int i = 0; i < alphaList.size(); i++) {
            if (alphaList.get(i).getCOL14().startsWith(alphaIndexSearch)) {
                alphaListView.setSelection(i);
                break;
            }
        }
    }

    /**
     * Installs a list delivered for the server path. It indexes the list, rebuilds the adapter and
     * the letter bar from its header rows, keeps a copy for in-memory filtering and switches to
     * server mode. The context parameter shadows the field and is the one both adapters get.
     */
    @Override
    public void refreshAlphaUserList(Context context, Vector<DrList_POJO> pojoVector) {

        try {
            pojoVector = getIndexedBooks(pojoVector);
            userListAdapter = new UserListAdapter(context, pojoVector, Integer.parseInt("2"), "", true);
            alphaListView.setAdapter(userListAdapter);

            getIndexListDataForServerList(pojoVector);

            alphaList = pojoVector;
            setControlsVisibility(userListAdapter);

            for (int i = 0; i < pojoVector.size(); i++) {
                pojoVector.get(i).setCalledFromAlphaList(true);
            }
            if (pojoVector != null && pojoVector.size() > 0) {

            }
            // A separate vector is needed because alphaList is this same pojoVector, and
            // filterListServer clears alphaList before refilling it from the copy.
            tempUserVector = new Vector<>();
            tempUserVector.addAll(pojoVector);
            userListAdapter.isListFromServer(true);
            isListServer = true;

            alphaIndexListAdapter = new AlphaIndexListAdapter(context, alphaIndex, this);
            alphaIndexList.setAdapter(alphaIndexListAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setIsListServer(boolean isListServer) {
        this.isListServer = isListServer;
    }


    /**
     * Empties the list and swaps in an adapter built by another constructor, so the no-data
     * message shows; isListServer and tempUserVector are left as they were.
     */
    public void refreshUserListWhenEmptyTerritoryFromServer() {

        try {
            if (alphaList != null)
                alphaList.clear();

            userListAdapter = new UserListAdapter(alphaList, context, true, false, false, 1, 11, "");
            alphaListView.setAdapter(userListAdapter);
            setControlsVisibility(userListAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * No adapter or no rows shows the translated no-parties message and hides both the list and
     * the letter bar; otherwise the reverse.
     */
    private void setControlsVisibility(UserListAdapter userListToSet) {
        if (userListToSet == null || userListToSet.getCount() == 0) {
            tv_no_data_found.setVisibility(View.VISIBLE);
            tv_no_data_found.setText(Utility.getMultiliguialText(context, "No parties available."));
            alphaListView.setVisibility(View.GONE);
            alphaIndexList.setVisibility(View.GONE);
        } else {
            if (userListToSet != null && userListToSet.getCount() > 0) {
                tv_no_data_found.setVisibility(View.GONE);
                alphaListView.setVisibility(View.VISIBLE);
                alphaIndexList.setVisibility(View.VISIBLE);
            }

        }
    }


    /**
     * Narrows alphaList from tempUserVector, so refreshAlphaUserList must have run first. Fewer
     * than three characters restores the whole copy, headers included. Longer text keeps rows
     * whose lower-cased COL14 contains it; a one-letter header cannot contain three characters, so
     * the result has no headers. Example: "ann" keeps Ann and Joanna.
     */
    public void filterListServer(String searchText) {
        String strSearchText = searchText.toLowerCase();
        alphaList.clear();
        if (strSearchText != null && strSearchText.length() < 3) {
            alphaList.addAll(tempUserVector);
        } else {
            List<DrList_POJO> tempList = new ArrayList<>();

            for (DrList_POJO drList_pojo : tempUserVector) {
                String userName = drList_pojo.getCOL14().toLowerCase();
                if (userName.contains(strSearchText)) {
                    tempList.add(drList_pojo);
                }
            }

            if (tempList.size() > 0) {
                alphaList.addAll(tempList);
            }
        }
    }


    /**
     * Switches back to the database list: reloads and indexes all TBPARTY rows, rebuilds both
     * adapters with fresh letters, drops the server copy and clears server mode.
     */
    public void setDbDoctorList() {
        alphaList = UserService.getUserList(context, "TBPARTY", "", "", true);
        alphaList = getIndexedBooks(alphaList);
        userListAdapter = new UserListAdapter(context, alphaList, Integer.parseInt("2"), "", true);
        alphaListView.setAdapter(userListAdapter);


        if (alphaIndex != null) {
            alphaIndex.clear();
        }
        getIndexListData();

        alphaIndexListAdapter = new AlphaIndexListAdapter(context, alphaIndex, this);
        alphaIndexList.setAdapter(alphaIndexListAdapter);

        if (tempUserVector != null) {
            tempUserVector.clear();
        }
        userListAdapter.isListFromServer(false);
        isListServer = false;
        setControlsVisibility(userListAdapter);
    }
}
