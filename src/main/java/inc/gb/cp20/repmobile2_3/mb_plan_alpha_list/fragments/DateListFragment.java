/*
 * Shows a collapsible calendar above an expandable list of VerticalParent groups taken from
 * LocalModel and keeps the two in step: picking a date scrolls the list to that date's group
 * through the adapter's getdateFocus. The host Context must implement
 * ExpandableListBurgerInterface, ExpandableListInterface and SkipRescheduleDialogInterface, since
 * setAdapter casts it to each. listStateName is shared with the adapter, and expanding or
 * collapsing a group writes back into that group's expanded flag. A bottom sheet offers per-party
 * actions, which go to MBLandingActivity.
 */
package inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.github.gfranks.collapsible.calendar.CollapsibleCalendarView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.LocalModel;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.interfaces.SkipRescheduleDialogInterface;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.adapters.ExpandableListAdapter;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.listeners.ExpandableListBurgerInterface;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.listeners.ExpandableListInterface;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.VerticalParent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.LocalDate;

public class DateListFragment extends Fragment implements CollapsibleCalendarView.Listener {

    private CollapsibleCalendarView calendarView;
    private Context context;
    private ArrayList<VerticalParent> listStateName;
    private ExpandableListView expListView;
    private ExpandableListAdapter listAdapter;
    private DatabaseOpenHelper dbHandler;
    private BottomSheetLayout bottomSheetLayout;
    /**
     * Date to focus when the view is built; setSelectedDate updates it on every call.
     */
    private LocalDate cvrDate;
    LocalModel localModel;
    /**
     * Handed unchanged to the adapter.
     */
    HashMap<String, HashMap<String, String>> tbBacklogmHashmap;

    /**
     * No-argument constructor for the framework; onCreateView then takes the context from the
     * activity and the groups from LocalModel.
     */
    public DateListFragment() {
    }

    /**
     * Loads the groups at construction, so onCreateView keeps them instead of reading LocalModel
     * again.
     */
    public DateListFragment(Context context, LocalDate cvrDate, HashMap<String, HashMap<String, String>> tbBacklogmHashmap) {
        this.context = context;
        this.cvrDate = cvrDate;
        initObjects();
        listStateName = localModel.getListStateName();
        this.tbBacklogmHashmap = tbBacklogmHashmap;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_date_list, container, false);
        if (context == null) {
            context = getActivity();
        }
        initViews(view);
        initObjects();
        if (listStateName == null) {
            listStateName = localModel.getListStateName();
        }
        setAdapter();
        // Must follow setAdapter, because the date lookup goes through listAdapter.
        setSelectedDate(cvrDate);
        return view;
    }

    private void initViews(View view) {
        expListView = (ExpandableListView) view.findViewById(R.id.lvExp);
        expListView.setGroupIndicator(null);
        bottomSheetLayout = view.findViewById(R.id.bottomsheet);
        bottomSheetLayout.setPeekOnDismiss(true);
        calendarView = view.findViewById(R.id.calendar);
        calendarView.setListener(this);
    }

    private void initObjects() {
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        localModel = LocalModel.getInstance(context);
    }

    /**
     * Rebuilds the adapter over the current listStateName; both refreshList and state restore end
     * here. A failed cast of the host context is caught and printed.
     */
    private void setAdapter() {
        try {
            listAdapter = new ExpandableListAdapter(context, listStateName,
                    (ExpandableListBurgerInterface) context, (ExpandableListInterface) context,
                    (SkipRescheduleDialogInterface) context,
                    tbBacklogmHashmap);
            expListView.setAdapter(listAdapter);
            expListView.setOnGroupExpandListener(groupPosition -> {
                listStateName.get(groupPosition).setExpanded(true);
            });
            expListView.setOnGroupCollapseListener(groupPosition -> {
                listStateName.get(groupPosition).setExpanded(false);
            });
            // Expanding fires the listener above, so each expanded group's flag is set as well.
            expandAll();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    /**
     * Expands only groups marked isAllowDate; the others stay collapsed.
     */
    public void expandAll() throws Throwable {
        int count = listAdapter.getGroupCount();

        for (int i = 0; i < count; i++) {
            if (listAdapter.listStateName.get(i).isAllowDate) {
                expListView.expandGroup(i);
            }
        }
    }


    /**
     * A call while the sheet shows only dismisses it. A chosen item closes the sheet and goes with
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
     * Only an empty search with isEmptySearchText set reloads the groups from LocalModel.
     * Everything else, including empty text with the flag false, goes to the adapter's filterData.
     */
    public void filterList(String searchText, boolean isEmptySearchText) {
        if (searchText.equalsIgnoreCase("") && isEmptySearchText) {
            prepareList();
        } else {
            listAdapter.filterData(searchText);
        }

    }

    public void refreshList(ArrayList<VerticalParent> listStateName) {
        this.listStateName = listStateName;
        setAdapter();
    }

    /**
     * Resets LocalModel's list with an empty search and hands the rebuilt groups to the existing
     * adapter; the listStateName field is not replaced.
     */
    public void prepareList() {
        try {
            LocalModel.getInstance(context).setLHSList("", false);
            listAdapter.refreshList(LocalModel.getInstance(context).getListStateName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // The list is saved only at API level M or lower; on newer levels nothing is stored under
        // "list".
        final int currentapiVersion = Build.VERSION.SDK_INT;
        if (!(currentapiVersion > Build.VERSION_CODES.M)) {
            outState.putSerializable("list", listStateName);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        try {
            if (savedInstanceState != null) {
                // A non-null bundle replaces listStateName with the saved entry, if one was saved.
                ArrayList<VerticalParent> savedList = (ArrayList<VerticalParent>) savedInstanceState.getSerializable("list");
                if (savedList != null) {
                    listStateName = savedList;
                }
                // Rebuilds even when nothing was saved, using the list already held.
                setAdapter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onDateSelected(LocalDate date, List events) {
        setSelectedDate(date);
    }

    @Override
    public void onMonthChanged(LocalDate date) {

    }

    @Override
    public void onHeaderClick() {
        // Switches the calendar between its collapsed and expanded forms.
        calendarView.toggle();
    }

    public void setSelectedDate(LocalDate date) {
        try {
            // -1 means no group matches the date, so the scroll stays where it is; cvrDate is
            // still updated.
            int position = listAdapter.getdateFocus(date);
            if (position != -1) {
                expListView.setSelection(position);
            }
            cvrDate = date;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
