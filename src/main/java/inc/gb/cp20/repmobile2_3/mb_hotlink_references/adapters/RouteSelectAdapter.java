/*
 * Shows each RouteModel in a route list as one row, and changes the row's layout by its
 * initial-or-plan-town code and by whether this is the day confirmation screen. Binding does all
 * the work: setListner reads the row's model, sets visibility, enabled state and text, and wires
 * click handlers that change the model objects in routePlottingArrayList in place. Edits from
 * AddRouteDialog come back through MyViewHolder.onRouteAdd. When the context is a
 * DayConfirmationActivity, delete requests go to it. Callers swap data with refreshRoutList,
 * refreshlist and updateDayFlag, and each of these redraws every row.
 */
package inc.gb.cp20.repmobile2_3.mb_hotlink_references.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DatabaseUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBDPL;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.databinding.RouteSelectionUiBinding;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.activities.DayConfirmationActivity;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.dialog.AddRouteDialog;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.enum_data.PatchType;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.enum_data.ReasonType;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.listeneres.RouteUpdateType;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.model.RouteModel;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class RouteSelectAdapter extends RecyclerView.Adapter<RouteSelectAdapter.MyViewHolder> {
    private final Context context;

    private String roadActCode;
    private String roadActName;

    /**
     * The backing rows, shared with the caller by reference, so edits made in the row handlers
     * show up in the caller's list.
     */
    private ArrayList<RouteModel> routePlottingArrayList = new ArrayList<>();
    private ArrayList<TBACTIVITY> modeOfTravelList = new ArrayList<>();

    /**
     * When true, rows are read-only: no delete button, no dialog on tap and no town picking.
     */
    private boolean isFromDayConfirmationScreen = false;
    ArrayList<TBDPL> townDataList = new ArrayList<>();

    private ArrayList<HashMap<String, String>> deleteCustomerCountTownWise = new ArrayList<>();


    String sequence;
    DatabaseOpenHelper dbHandler = null;
    String ulUpFlag;

    private String dayType = "";

    /**
     * FORCESEQ is stored unchanged as ulUpFlag; roadActCode and roadActName are forced onto rows
     * whose plan code is "1".
     */
    public RouteSelectAdapter(Context context, boolean isFromDayConfirmationScreen, ArrayList<TBDPL> townDataList, ArrayList<TBACTIVITY> modeOfTravelList, ArrayList<RouteModel> routePlottingArrayList, String FORCESEQ, String roadActCode, String roadActName, String dayType) {
        this.context = context;
        this.isFromDayConfirmationScreen = isFromDayConfirmationScreen;
        this.townDataList = townDataList;
        this.routePlottingArrayList = routePlottingArrayList;
        this.modeOfTravelList = modeOfTravelList;
        this.ulUpFlag = FORCESEQ;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        this.roadActCode = roadActCode;
        this.roadActName = roadActName;
        this.dayType = dayType;
    }

    /**
     * Holds only the most recently inflated binding, because every onCreateViewHolder call
     * overwrites it; each holder keeps its own binding, so binding logic must use the holder's
     * field.
     */
    RouteSelectionUiBinding routeSelectionUiBinding = null;

    @SuppressLint("SetTextI18n")
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        routeSelectionUiBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.route_selection_ui, parent, false);
        return new MyViewHolder(routeSelectionUiBinding);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.setListner();
    }


    @Override
    public int getItemCount() {
        // With a non-null list this is simply its size; rows hidden as deleted still count.
        return routePlottingArrayList != null ? routePlottingArrayList.size() : 1;
    }

    public void refreshRoutList(ArrayList<RouteModel> ReportList) {
        routePlottingArrayList = ReportList;
        notifyDataSetChanged();
    }


    /**
     * The new day type is not shown in the rows; it is passed to AddRouteDialog the next time a
     * row is tapped.
     */
    public void updateDayFlag(String dayFlag){
        dayType = dayFlag;
        notifyDataSetChanged();
    }

    /**
     * Clears the town on the first row so it no longer points into the old town list; this expects
     * routePlottingArrayList to hold at least one row, since get(0) throws on an empty list.
     */
    public void refreshlist(ArrayList<TBDPL> ReportList) {
        townDataList = ReportList;
        routePlottingArrayList.get(0).setTownName("");
        routePlottingArrayList.get(0).setTownId("");
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CustomSpinnerAdapterForPatch townTypeAdapter;

        private CustomSpinnerAdapterForDayRoutine modeOfTravelTypeAdapter;
        private String activityTypeCode;
        /**
         * The holder's own binding; setListner always works on this one and not on the
         * adapter-level field.
         */
        RouteSelectionUiBinding routeSelectionUiBinding;
        /**
         * Filled with the count row from the TBPLAN query each time delete is pressed.
         */
        private ArrayList<HashMap<String, String>> reportedCustomerAsSamePatch = new ArrayList<>();


        public MyViewHolder(RouteSelectionUiBinding routeSelectionUiBinding) {
            super(routeSelectionUiBinding.getRoot());
            this.routeSelectionUiBinding = routeSelectionUiBinding;
        }

        /**
         * Kept so that a second tap while the dialog is still showing does not open another one.
         */
        AddRouteDialog addRouteDialog;

        @SuppressLint("SetTextI18n")
        private void setListner() {
            // Keeps mode of travel read-only inside the row by disabling the field and collapsing
            // its drop-down to zero height.
            routeSelectionUiBinding.modeOfTravelSpin.setEnabled(false);
            routeSelectionUiBinding.modeOfTravelSpin.setDropDownHeight(0);

            // Code "2" marks the row whose town is chosen in place: it shows the town drop-down
            // and hides the mode of travel and delete controls. Every other row shows the town as
            // plain text with a delete button.
            if (routePlottingArrayList.get(getAdapterPosition()).getInitialOrPlanTown().equalsIgnoreCase("2")) {
                routeSelectionUiBinding.modeOfTravel.setVisibility(View.GONE);
                routeSelectionUiBinding.modeOfTravelTV.setVisibility(View.GONE);
                routeSelectionUiBinding.deleteBtn.setVisibility(View.GONE);

                routeSelectionUiBinding.townSelectionTextView.setVisibility(View.GONE);
                routeSelectionUiBinding.townSelection.setVisibility(View.VISIBLE);

                routeSelectionUiBinding.townSpin.setText(routePlottingArrayList.get(getAdapterPosition()).getTownName(), false);

            } else {
                routeSelectionUiBinding.townSelectionTextView.setVisibility(View.VISIBLE);
                routeSelectionUiBinding.townSelection.setVisibility(View.GONE);

                routeSelectionUiBinding.modeOfTravel.setVisibility(View.GONE);

                routeSelectionUiBinding.deleteBtn.setVisibility(View.VISIBLE);

                routeSelectionUiBinding.townSelectionTextView.setText(routePlottingArrayList.get(getAdapterPosition()).getTownName());
                routeSelectionUiBinding.modeOfTravelSpin.setText(routePlottingArrayList.get(getAdapterPosition()).getModeOfTravelName(), false);

                // Code "1" rows always take the road activity, and it is written into the model as
                // well as the view, so any mode of travel already stored there is replaced.
                if (routePlottingArrayList.get(getAdapterPosition()).getInitialOrPlanTown().equalsIgnoreCase("1")) {
                    routeSelectionUiBinding.modeOfTravelSpin.setText(roadActName, false);
                    routePlottingArrayList.get(getAdapterPosition()).setModeOfTravelId(roadActCode);
                    routePlottingArrayList.get(getAdapterPosition()).setModeOfTravelName(roadActName);
                }

            }


            // The confirmation screen locks every row; rows of the INITIAL patch type also switch
            // back to the plain town label.
            if (isFromDayConfirmationScreen) {
                if (routePlottingArrayList.get(getAdapterPosition()).getInitialOrPlanTown().equalsIgnoreCase(PatchType.INITIAL.getValue())) {
                    routeSelectionUiBinding.townSelectionTextView.setText(routePlottingArrayList.get(getAdapterPosition()).getTownName());
                    routeSelectionUiBinding.townSelectionTextView.setVisibility(View.VISIBLE);
                    routeSelectionUiBinding.townSelection.setVisibility(View.GONE);
                }
                routeSelectionUiBinding.deleteBtn.setVisibility(View.GONE);
                routeSelectionUiBinding.modeOfTravel.setEnabled(false);
                routeSelectionUiBinding.sequenceTV.setBackground(null);
                routeSelectionUiBinding.townSelection.setEnabled(false);

            } else {
                if (routePlottingArrayList.get(getAdapterPosition()).getInitialOrPlanTown().equalsIgnoreCase("2"))
                    routeSelectionUiBinding.deleteBtn.setVisibility(View.GONE);
                else
                    routeSelectionUiBinding.deleteBtn.setVisibility(View.VISIBLE);
                routeSelectionUiBinding.modeOfTravel.setEnabled(true);

                routeSelectionUiBinding.townSelection.setEnabled(true);
            }

            // A deleted row stays in the list and keeps its position but collapses to nothing, so
            // it still takes up a sequence number (see the last step below).
            if (routePlottingArrayList.get(getAdapterPosition()).isDeleted().equalsIgnoreCase("1")) {
                routeSelectionUiBinding.mainContainer.setVisibility(View.GONE);
            } else {
                routeSelectionUiBinding.mainContainer.setVisibility(View.VISIBLE);
            }


            // Tapping opens the edit dialog only on the editable screen and only for rows other
            // than "2". The dialog gets this row's model and the reasons of the ADD type, and
            // reports back through onRouteAdd.
            routeSelectionUiBinding.mainContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isFromDayConfirmationScreen && !routePlottingArrayList.get(getAdapterPosition()).getInitialOrPlanTown().equalsIgnoreCase("2")) {
                        if (addRouteDialog == null || !addRouteDialog.isShowing()) {
                            addRouteDialog = new AddRouteDialog(context, MyViewHolder.this::onRouteAdd, routePlottingArrayList.get(getAdapterPosition()), modeOfTravelList, true, dbHandler.getReasonData(ReasonType.ADD.getValue()), dayType);
                        }
                    }
                }
            });


            // Runs after the branches above, so its enabled state for the town drop-down is the
            // one that stays in force.
            if (!isFromDayConfirmationScreen && routePlottingArrayList.get(getAdapterPosition()).getInitialOrPlanTown().equalsIgnoreCase("2")) {
                routeSelectionUiBinding.townSelection.setEnabled(true);
            } else {
                routeSelectionUiBinding.townSelection.setEnabled(false);
            }


            // Rows that add a customer, and INITIAL rows, get the bordered white box; all others
            // get the plain route background colour.
            if (routePlottingArrayList.get(getAdapterPosition()).isAddCustomer() || routePlottingArrayList.get(getAdapterPosition()).getInitialOrPlanTown().equalsIgnoreCase(PatchType.INITIAL.getValue())) {
                routeSelectionUiBinding.container.setBackground(context.getResources().getDrawable(R.drawable.white_box_with_grey_border));
            } else {
                routeSelectionUiBinding.container.setBackground(context.getResources().getDrawable(R.color.route_background));
            }
            // The badge shows only the first letter of the mode-of-travel name, for example "R"
            // for "Road"; with an empty name the badge text is left as it was.
            if (routePlottingArrayList.get(getAdapterPosition()).getModeOfTravelName().length() > 0) {
                routeSelectionUiBinding.modeOfTravelTV.setText(String.valueOf(routePlottingArrayList.get(getAdapterPosition()).getModeOfTravelName().charAt(0)));

            }


            routeSelectionUiBinding.deleteBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    String townId, date, territoryId;

                    townId = routePlottingArrayList.get(getAdapterPosition()).getTownId();
                    date = routePlottingArrayList.get(getAdapterPosition()).getTxnDate();
                    territoryId = routePlottingArrayList.get(getAdapterPosition()).getTERRITORY_CODE();


                    String getSamePatchPendingCheckInQuery = "SELECT COUNT(*) AS REP_COUNT FROM TBPLAN P WHERE PATCHCODE = " + DatabaseUtils.sqlEscapeString(String.valueOf(townId)) + " AND PLANDATE = " + DatabaseUtils.sqlEscapeString(String.valueOf(date)) + " AND TERRITORYCODE = " + DatabaseUtils.sqlEscapeString(String.valueOf(territoryId)) + " AND CASE WHEN (P.DET_DONE = '1' OR P.REP_DONE = '1' OR REP_DRAFT = '1' OR RDET_DONE = '1' OR EXISTS (SELECT PCODE FROM TXNSIGNIN S WHERE S.PCODE = P.PCODE AND S.DATE = P.PLANDATE)) THEN 1 ELSE 0 END";

                    reportedCustomerAsSamePatch = dbHandler.getQueryResultInArrayList(getSamePatchPendingCheckInQuery);

                    // There are three outcomes. If the activity says the customers can't be
                    // skipped, a warning is shown. If the row already has a reason, the delete
                    // goes straight to the activity. Otherwise a dialog asks for a reason of the
                    // DELETE type and then calls the activity.
                    if (context instanceof DayConfirmationActivity && !((DayConfirmationActivity) context).isCustomerSkipAllowed(routePlottingArrayList.get(getAdapterPosition()))) {
                        Utility.showSweetAlert(context, "YOU HAVE CHECK-IN/REPORTED CUSTOMER YOU CAN NOT DELETE THIS TOWN", SweetAlertDialog.WARNING_TYPE);
                    }
                    else if (!routePlottingArrayList.get(getAdapterPosition()).getReasonId().equalsIgnoreCase("")) {
                        if (context instanceof DayConfirmationActivity) {
                            ((DayConfirmationActivity) context).onRouteAdd(routePlottingArrayList.get(getAdapterPosition()), RouteUpdateType.DELETE, getAdapterPosition());
                        }
                    } else if (context instanceof DayConfirmationActivity) {
                        addRouteDialog = new AddRouteDialog(context, true, dbHandler.getReasonData(ReasonType.DELETE.getValue()), ((DayConfirmationActivity) context)::onRouteAdd, routePlottingArrayList.get(getAdapterPosition()), getAdapterPosition());
                    }
                }
            });


            // Rebuilt on every bind from the current townDataList, so a list swapped in by
            // refreshlist shows up after the next redraw.
            townTypeAdapter = new CustomSpinnerAdapterForPatch(context, R.layout.next_call_item, townDataList);
            routeSelectionUiBinding.townSpin.setAdapter(townTypeAdapter);
            routeSelectionUiBinding.townSpin.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Copies the picked town's id (COL0), name (COL1) and territory (COL3) into
                    // the row's model; the delete query later reads the id and the territory back.
                    TBDPL townData = townDataList.get(position);
                    routePlottingArrayList.get(getAdapterPosition()).setTownId(townData.getCOL0());
                    routePlottingArrayList.get(getAdapterPosition()).setTownName(townData.getCOL1());
                    routePlottingArrayList.get(getAdapterPosition()).setTERRITORY_CODE(townData.getCOL3());
                }
            });


            modeOfTravelTypeAdapter = new CustomSpinnerAdapterForDayRoutine(context, R.layout.next_call_item, modeOfTravelList);
            routeSelectionUiBinding.modeOfTravelSpin.setAdapter(modeOfTravelTypeAdapter);
            routeSelectionUiBinding.modeOfTravelSpin.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Stores the picked activity's code and name on the row's model.
                    TBACTIVITY data = modeOfTravelList.get(position);
                    routePlottingArrayList.get(getAdapterPosition()).setModeOfTravelId(data.getACTCODE());

                    routePlottingArrayList.get(getAdapterPosition()).setModeOfTravelName(data.getACTNAME());
                }
            });


            sequence = routePlottingArrayList.get(getAdapterPosition()).getSequence();
            // The number shown is the adapter position plus one, not the model's sequence. For
            // example, with rows 0 to 2 and row 1 deleted, the last visible row still shows "3".
            routeSelectionUiBinding.sequenceTV.setText(String.valueOf(getAdapterPosition() + 1));

        }

        /**
         * Replaces the entry that equals routeModel and redraws all rows; routeModel must be in
         * the list, because indexOf returns -1 otherwise and set then throws.
         */
        public void onRouteAdd(RouteModel routeModel, RouteUpdateType routeUpdateType, int position) {
            routePlottingArrayList.set(routePlottingArrayList.indexOf(routeModel), routeModel);
            notifyDataSetChanged();
        }
    }
}
