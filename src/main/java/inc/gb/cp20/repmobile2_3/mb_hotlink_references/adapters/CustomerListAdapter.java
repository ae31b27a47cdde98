/*
 * Shows plan entries in a RecyclerView list. Tapping an entry's heading runs a chain of checks and
 * then opens the TOTActivity reporting screen, and the delete button removes a drafted entry's
 * stored data after the user confirms. The adapter holds the list and one DatabaseOpenHelper, and
 * each view holder keeps the TBPLAN it was last bound to. A heading tap reads a draft limit from
 * TBSETUP, checks check-in through isCheckinDone, then passes to callReporting, which builds the
 * intent and applies the type, date and draft-count rules before starting the activity. A delete
 * goes through showAlertForDelete to deleteDraftData, then asks a DayConfirmationActivity host to
 * reload its data.
 */
package inc.gb.cp20.repmobile2_3.mb_hotlink_references.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.databinding.ReportedDraftNotReportedCustomerListBinding;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.activities.DayConfirmationActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.SIO;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.util.ArrayList;
import java.util.Date;

/**
 * One row per TBPLAN, inflated from the reported_draft_not_reported_customer_list layout through
 * data binding.
 */
public class CustomerListAdapter extends RecyclerView.Adapter<CustomerListAdapter.MyViewHolder>{

    private final Context context;
    /**
     * Replaced wholesale by refreshCustomerList, so it may end up null; getItemCount treats that
     * as an empty list.
     */
    private ArrayList<TBPLAN> customerData = new ArrayList<>();
    ReportedDraftNotReportedCustomerListBinding reportedDraftNotReportedCustomerListBinding;
    /**
     * Fetched once in the constructor and shared by every holder for check-in, draft-limit and
     * delete queries.
     */
    DatabaseOpenHelper dbHandler;

    public CustomerListAdapter(Context context, ArrayList<TBPLAN> customerData) {
        this.context = context;
        this.customerData = customerData;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        reportedDraftNotReportedCustomerListBinding = DataBindingUtil.inflate(layoutInflater, R.layout.reported_draft_not_reported_customer_list, parent, false);
        return new MyViewHolder(reportedDraftNotReportedCustomerListBinding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Binding only swaps the holder's TBPLAN and visible fields; the listeners set in the
        // holder constructor stay in place.
        holder.setTbplan(customerData.get(position));
    }

    @Override
    public int getItemCount() {
        return (customerData == null) ? 0 : customerData.size();
    }

    public void refreshCustomerList(ArrayList<TBPLAN> refreshData) {
        this.customerData = refreshData;
        // Redraws every row, since there is no diff between the old and new lists.
        notifyDataSetChanged();
    }

    /**
     * Holds the row binding and the entry currently shown, which the click listeners read when a
     * click happens.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ReportedDraftNotReportedCustomerListBinding reportedDraftNotReportedCustomerListBinding;
        TBPLAN tbplan;
        /**
         * Set on each heading tap from the TBSETUP value and later used by callReporting as the
         * highest allowed draft count.
         */
        private int draftCount =0;
        public MyViewHolder(ReportedDraftNotReportedCustomerListBinding reportedDraftNotReportedCustomerListBinding) {
            super(reportedDraftNotReportedCustomerListBinding.getRoot());
            this.reportedDraftNotReportedCustomerListBinding = reportedDraftNotReportedCustomerListBinding;
            // Listeners are attached once per holder; they read tbplan at click time, so a
            // recycled holder acts on whatever entry it was last bound to.
            setListner();
        }

        private void setListner() {
            reportedDraftNotReportedCustomerListBinding.labelHeading.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tbplan != null) {
                        // Entries with REP_DONE or SKIP_FLAG equal to "1" ignore the tap without
                        // any message.
                        if (!tbplan.getREP_DONE().equalsIgnoreCase("1")) {
                            if (!tbplan.getSKIP_FLAG().equalsIgnoreCase("1")) {
                                String reportSelectQuery = "Select PRMVALUE FROM TBSETUP where PRMCODE='1147'";
                                // A PRMVALUE of "3" gives a limit of 3; a null result sets the
                                // limit to 0.
                                String s[][] = dbHandler.genericSelect(reportSelectQuery, 1);
                                if (s != null)
                                    draftCount = Integer.parseInt(s[0][0]);
                                else draftCount = 0;
                                if (tbplan != null) {
                                    // Reporting opens only when isCheckinDone returns true, which
                                    // also covers the cases where no check-in is required.
                                    if (isCheckinDone(tbplan)) {
                                            // context must be an Activity here, because it is cast
                                            // and finished once callReporting starts reporting.
                                            callReporting(tbplan);
                                    } else {
                                        // The error message names the entry by its LINE1 text.
                                        Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please Do Check In First for") + " " + tbplan.getLINE1(),SweetAlertDialog.ERROR_TYPE);
                                    }
                                }
                            }
                        }
                    }
                }
            });

            reportedDraftNotReportedCustomerListBinding.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reported entries cannot be deleted; setTbplan also shows this button only
                    // for drafts.
                    if (tbplan != null && !tbplan.getREP_DONE().equalsIgnoreCase("1")) {
                        showAlertForDelete(Utility.getMultiliguialText(getAdapter().context, context.getResources().getString(R.string.msg_delete_confirmation)),tbplan);
                    }
                }
            });
        }

        /**
         * Returns true without querying when flag 6553 is off or the plan date is not the device
         * date. Otherwise it returns true only if TXNSIGNIN has a row for this PCODE and date, and
         * any exception during the query counts as not checked in.
         */
        private boolean isCheckinDone(TBPLAN tbplan) {
            boolean isCheckinRequired = false;
            Cursor cursor = null;
            boolean isLocationTagged = dbHandler.getBUSetUpFlagFromDB("6553");
            String deviceDate = dbHandler.getCVRDate();
            // PLANDATE is compared as text, so the CVR date is first rewritten from dd-MM-yyyy
            // into the dd/MM/yyyy form.
            deviceDate = Utility.dateconverter(deviceDate, "dd-MM-yyyy", "dd/MM/yyyy");

            if (isLocationTagged && tbplan.getPLANDATE().equalsIgnoreCase(deviceDate)) {
                try {
                    // quotes are doubled so the values stay inside the SQL string literals
                    cursor = dbHandler.getCusrsor("SELECT EXISTS (SELECT * FROM TXNSIGNIN WHERE PCODE = '" +
                            tbplan.getPCODE().replace("'", "''") + "' and DATE = '" + tbplan.getPLANDATE().replace("'", "''") + "') AS CHECKIN_COUNT");
                    // EXISTS yields one row holding 0 or 1, so the loop body runs once and "0"
                    // means no sign-in row was found.
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        do {
                            isCheckinRequired = !cursor.getString(cursor.getColumnIndex("CHECKIN_COUNT")).equalsIgnoreCase("0");
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isCheckinRequired = false;
                } finally {
                    // Closed in finally so the cursor is released even when reading it throws.
                    if (cursor != null && !cursor.isClosed())
                        cursor.close();
                }
            } else {
                // When the check does not apply, the entry counts as checked in.
                isCheckinRequired = true;
            }
            return isCheckinRequired;
        }

        /**
         * Called on each bind; the delete button is visible only when REP_DRAFT is "1".
         */
        public void setTbplan(TBPLAN tbplan) {
            this.tbplan = tbplan;
            reportedDraftNotReportedCustomerListBinding.labelHeading.setText(tbplan.getLINE1());
            if (tbplan.getREP_DRAFT().equalsIgnoreCase("1")) {
                reportedDraftNotReportedCustomerListBinding.deleteBtn.setVisibility(View.VISIBLE);
            } else {
                reportedDraftNotReportedCustomerListBinding.deleteBtn.setVisibility(View.GONE);
            }
        }

        /**
         * Builds the TOTActivity intent from the entry's fields, then starts it only if several
         * checks pass. A finished entry gets a warning, and type "L" entries fall through with no
         * action. A future plan date is refused, as is a date that isValidDateSelected rejects. A
         * new draft is refused once the current draft count is over the limit.
         */
        private void callReporting(TBPLAN tbplan) {
            Intent intent = new Intent(context, TOTActivity.class);
            intent.putExtra("PCODE", tbplan.getPCODE());
            intent.putExtra("PTYPE", tbplan.getPTYPE());
            // For type "T", disableFullDayTOTAdding is added only when checkIfAddForSelectedDate
            // is true for LINE2 and false for LINE3 on the plan date and day flag.
            if (tbplan.getPTYPE().equals("T")) {
                intent.putExtra("isTotScreen", true);
                if (DatabaseOpenHelper.getDataBaseInstance(context).checkIfAddForSelectedDate(tbplan.getPLANDATE(), "LINE2", tbplan.getDAY_FLAG())
                        && !dbHandler.checkIfAddForSelectedDate(tbplan.getPLANDATE(), "LINE3", tbplan.getDAY_FLAG())) {
                    intent.putExtra("disableFullDayTOTAdding", true);
                }
            } else {
                intent.putExtra("isTotScreen", false);
            }
            intent.putExtra("LOCATION", tbplan.getLOCATION());
            intent.putExtra("PLANDATE", tbplan.getPLANDATE());
            intent.putExtra("C_NAME", tbplan.getLINE1().trim());
            intent.putExtra("Category_name", tbplan.getCAT());
            intent.putExtra("C_SPCLCODE", tbplan.getSPCLCODE());
            intent.putExtra("C_CLASS", tbplan.getClasscode());
            intent.putExtra("C_VF", tbplan.getVf());
            intent.putExtra("C_REASON", tbplan.getReason());
            intent.putExtra("ADD_TO_MASTER", tbplan.getADD_TO_MASTER());
            intent.putExtra("UL_UP_FLAG", tbplan.getUL_UP_FLAG());
            intent.putExtra("PATCHCODE", tbplan.getPATCHCODE());
            intent.putExtra("DETAILINGFLAG", tbplan.getDET_DONE());
            // Null optional fields are sent as empty strings, so the receiving screen always reads
            // a non-null value for these extras.
            if (tbplan.getFIELD9() == null)
                intent.putExtra("JWReporting", "");
            else
                intent.putExtra("JWReporting", tbplan.getFIELD9());
            if (tbplan.getField3() == null)
                intent.putExtra("JWRepCode", "");
            else
                intent.putExtra("JWRepCode", tbplan.getField3());
            if (tbplan.getField4() == null)
                intent.putExtra("JWRepTerritoryCode", "");
            else
                intent.putExtra("JWRepTerritoryCode", tbplan.getField4());
            if (tbplan.getLINE2() == null)
                intent.putExtra("specialityName", "");
            else
                intent.putExtra("specialityName", tbplan.getLINE2());
            if (tbplan.getField7() == null)
                intent.putExtra("Tr_Code", "");
            else
                intent.putExtra("Tr_Code", tbplan.getField7());
            if (tbplan.getREP_DONE().equals("1"))
                Utility.showSweetAlert(context, "Reporting already done.",SweetAlertDialog.WARNING_TYPE);
            else if (!tbplan.getPTYPE().equals("L")) {
                // The CVR date is split on "/" and the plan date on "-"; a checkDateNew result of
                // 1 is treated as a plan date after today.
                Date todayDate = Utility.getDateFromString(dbHandler.getCVRDate(), "/");
                Date dbdate = Utility.getDateFromString(tbplan.getPLANDATE(), "-");
                if (Utility.checkDateNew(dbdate, todayDate) == 1)
                    Utility.showSweetAlert(context,"Reporting for future date is not allowed ",SweetAlertDialog.WARNING_TYPE);
                else {
                    int draftEntryCount=0;
                    // Counts every TBPLAN row currently marked as a draft, across all entries; an
                    // unparsable count leaves the total at 0.
                    String reportSelectQuery = "Select count(*) from TBPLAN where REP_DRAFT='1'";
                    String s[][] = dbHandler.genericSelect(reportSelectQuery, 1);
                    if (s != null)
                        try {
                            draftEntryCount = Integer.parseInt(s[0][0]);
                        }catch(NumberFormatException en){
                            en.printStackTrace();
                        }
                    else draftEntryCount = 0;

                    if (tbplan != null) {
                        if (Utility.isValidDateSelected(context,tbplan.getPLANDATE())) {
                            // An entry that is already a draft always opens. A new one opens only
                            // while draftEntryCount is at or below draftCount: with a limit of 3,
                            // three existing drafts still allow a fourth, and four existing drafts
                            // block it. The host is finished after starting the reporting screen.
                            if (tbplan.getREP_DRAFT().equals("1")) {
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            } else {
                                if (draftEntryCount <= draftCount) {
                                    context.startActivity(intent);
                                    ((Activity) context).finish();
                                } else {
                                    Utility.showSweetAlert(context,"Number of draft entries exceeded.",SweetAlertDialog.WARNING_TYPE);
                                }
                            }
                        } else{
                            Utility.showSweetAlert(context,context.getResources().getString(R.string.allow_dates_reporting),SweetAlertDialog.WARNING_TYPE);
                        }
                    }
                }
            }
        }

        /**
         * Looks up the transaction ID stored for this PCODE and plan date, then gathers two SKU
         * lists for it (codes 100 and 105). It passes the ID and both lists to
         * TOTActivity.deleteData with the entry's code, type and date.
         */
        private void deleteDraftData(TBPLAN tbplan) {
            String transactionID = dbHandler.getTransactionIdFromDBIfAvailable(tbplan.getPCODE(), tbplan.getPLANDATE());
            ArrayList<SIO> listForDraftSIO = new ArrayList<>();
            ArrayList<SIO> extraCallSIO = new ArrayList<>();
            DBData dbData = new DBData(context);
            dbData.getListOfSKUsforSelectedBrands(listForDraftSIO, new ArrayList<>(), 100, true, transactionID, false,"");
            dbData.getListOfSKUsforSelectedBrands(extraCallSIO, new ArrayList<>(), 105, true, transactionID, false,"");

            TOTActivity.deleteData(context, dbHandler, transactionID, tbplan.getPCODE(), tbplan.getPTYPE(), tbplan.getPLANDATE(), listForDraftSIO, extraCallSIO, true);
        }

        /**
         * Yes and No labels go through getMultiliguialText; only the confirm button deletes, and
         * either button closes the dialog.
         */
        private void showAlertForDelete(String msg, final TBPLAN tbplan) {
            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(msg)
                    .setCancelText(Utility.getMultiliguialText(context, context.getResources().getString(R.string.lbl_no_all_caps)))
                    .setConfirmText(Utility.getMultiliguialText(context, context.getResources().getString(R.string.lbl_yes_all_caps)))
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            deleteDraftData(tbplan);
                            // Only a DayConfirmationActivity host reloads after a delete; other
                            // hosts keep showing the old list until refreshed elsewhere.
                            if (context instanceof DayConfirmationActivity) {
                                ((DayConfirmationActivity) context).updateReportingData();
                                // Redraws this adapter after the host has reloaded its reporting
                                // data.
                                notifyDataSetChanged();
                            }
                            sDialog.cancel();
                        }
                    })
                    .show();
        }

        /**
         * Gives the anonymous listeners a reference to the enclosing adapter; the delete listener
         * reads the adapter's context through it.
         */
        final CustomerListAdapter getAdapter(){
            return CustomerListAdapter.this;
        }
    }
}
