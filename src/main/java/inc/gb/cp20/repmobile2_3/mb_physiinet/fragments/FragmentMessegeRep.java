/*
 * Shows one list of messages in a single ListView. When NotiType is "A", it shows an approval grid
 * fetched through Retrofit, and only after the host calls callAPI. Otherwise it shows unexpired
 * TBDMS rows read by SQL, which are loaded in onViewCreated and again on each onResume. A long
 * press starts a selection mode held in ifListLongPressed. While that mode is on, taps change
 * selection through the adapter instead of opening screens, and the host is told through
 * DeleteButtonVisibility when to show or hide its delete button. NotiType survives recreation
 * through the saved instance state.
 */
package inc.gb.cp20.repmobile2_3.mb_physiinet.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.crashlytics.android.Crashlytics;

import inc.gb.cp20.repmobile2_3.Calendar.CalendarActivity;
import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.RetrofitInitialization;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.appStartupScreen.StartupScreenActivity;
import inc.gb.cp20.repmobile2_3.mb_physiinet.ApproveRejectScreenActivity;
import inc.gb.cp20.repmobile2_3.notification.Approval;
import inc.gb.cp20.repmobile2_3.notification.ApprovalListAdapter;
import inc.gb.cp20.repmobile2_3.notification.ApprovalReq;
import inc.gb.cp20.repmobile2_3.notification.NotificationListAdapter;
import inc.gb.cp20.repmobile2_3.notification.ResultSet;
import inc.gb.cp20.repmobile2_3.notification.TBDMSG;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentMessegeRep extends Fragment {

    /**
     * Replaced by every getprogressDialog call, so the approval callbacks dismiss whichever dialog
     * the latest request opened.
     */
    private SweetAlertDialog dialog;
    NotificationListAdapter adapter;
    ApprovalListAdapter approvalListAdapter;
    ListView list;
    /**
     * Holds the rows of the latest local query. It is reassigned on each reload, and item clicks
     * index into it by position, so it must match the order the adapter shows.
     */
    List<TBDMSG> messagelist;
    /**
     * ClientID and Repcode are filled by checkConfigOrNot from the first TBUPW row. NotiType
     * starts as "", so its equals checks never see null. A blank type takes the non-"N" branches
     * and queries NOTIFICATIONTYPE=''.
     */
    String ClientID, Repcode, NotiType = "";
    /**
     * Approval rows from the last response with status "1". Taps in "A" mode read extras from it
     * by list position.
     */
    List<ResultSet> resultSet;
    private TextView no_data_text;
    Context mContext;
    /**
     * Static, so every instance shares these typefaces, and each initObjects call reloads all
     * three from the assets.
     */
    public static Typeface robotoMedium, fontAwesomeTypeFace, robotoBold;
    DatabaseOpenHelper dbHandler;
    int fragmenttype;
    /**
     * The initializer applies only to ifListLongPressed, but both fields start false either way.
     * ifListLongPressed is true while at least one row is being selected for deletion.
     */
    private boolean setUpFlagIsNativeFlag, ifListLongPressed = false;
    DeleteButtonVisibility deleteButtonVisibility;

    /**
     * Used when the framework recreates the fragment. mContext and deleteButtonVisibility then
     * come from onAttach(Context), and NotiType from onCreate.
     */
    public FragmentMessegeRep() {
    }

    /**
     * msgType sets which list the fragment shows: "A" selects the approval grid, "N" selects type
     * N plus type A messages, and any other value selects only its own type.
     */
    public FragmentMessegeRep(Context mContext, int fragmenttype, String msgType) {
        this.mContext = mContext;
        this.fragmenttype = fragmenttype;
        NotiType = msgType;
        // The context passed here must implement DeleteButtonVisibility, or this cast throws
        // ClassCastException. With the no-arg constructor, NotiType comes back from the saved
        // state and deleteButtonVisibility from the host in onAttach.
        deleteButtonVisibility = (DeleteButtonVisibility) mContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_message_layout, container, false);
        // dbHandler doubles as a one-time guard. If only the view is rebuilt while this instance
        // lives on, the config is not reread and Repcode and ClientID keep their earlier values.
        if (dbHandler == null) {
            initObjects();
            checkConfigOrNot();
        }
        initViews(view);
        return view;
    }

    /**
     * Method to initialize views
     */
    private void initViews(View v) {
        list = v.findViewById(R.id.list);
        no_data_text = v.findViewById(R.id.no_data_text);
        // The empty-list label is localized through Utility before it can be shown.
        no_data_text.setText(Utility.getMultiliguialText(mContext, "No data available"));
        // Listeners are bound here, after list is found, because setlistner dereferences list
        // immediately.
        setlistner();
    }

    /**
     * Method to initialize objects
     */
    private void initObjects() {
        // Falls back to the host activity when neither the constructor nor onAttach supplied a
        // context.
        if (mContext == null) {
            mContext = getActivity();
        }

        dbHandler = DatabaseOpenHelper.getDataBaseInstance(mContext);

        robotoMedium = Typeface.createFromAsset(mContext.getAssets(), "roboto_medium.ttf");
        robotoBold = Typeface.createFromAsset(mContext.getAssets(), "roboto_bold.ttf");
        fontAwesomeTypeFace = Typeface.createFromAsset(mContext.getAssets(), "fontawesome-webfont.ttf");
        // The key string is passed as it stands; the boolean result is only stored in
        // setUpFlagIsNativeFlag.
        setUpFlagIsNativeFlag = dbHandler.getSetUpFlagFromDB("1172");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // For "A", nothing loads here and the list stays empty until callAPI fetches approvals.
        if (!NotiType.equals("A")) {
            dbHandler = DatabaseOpenHelper.getDataBaseInstance(getActivity().getApplicationContext());
            // Both queries keep rows whose first ten EXPDATE characters compare on or after
            // SQLite's date('now'). They sort by KEY_COL cast to an integer, so key 10 comes
            // before 9, where text order would put "10" after "9".
            if (NotiType.equals("N")) {
                messagelist = dbHandler.getNotificationMessage("Select * From  TBDMS where " +
                        " date(julianday(substr(EXPDATE,1,10))) >= date('now') AND " +
                        " (NOTIFICATIONTYPE='" + NotiType + "' OR NOTIFICATIONTYPE ='A') order by " +
                        " CAST(KEY_COL AS INTEGER) DESC");
            } else {
                messagelist = dbHandler.getNotificationMessage("Select * From  TBDMS where " +
                        " date(julianday(substr(EXPDATE,1,10))) >= date('now') AND " +
                        " NOTIFICATIONTYPE='" + NotiType + "' order by CAST(KEY_COL AS INTEGER) DESC");
            }

            // Relies on getNotificationMessage returning a list rather than null.
            if (messagelist.size() > 0) {
                no_data_text.setVisibility(View.GONE);
            } else {
                no_data_text.setVisibility(View.VISIBLE);
            }
            // A new adapter is built for each view, so selection marks held by an older adapter do
            // not carry over.
            adapter = new NotificationListAdapter(mContext, messagelist, ClientID);
            list.setAdapter(adapter);
        }
    }

    /**
     * Method to set listener
     */
    private void setlistner() {
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                try {
                    // In selection mode, a row with MANDATORY_MSG blank or "0" (after trimming)
                    // can always be toggled. A row with "1" can be toggled only when READSTATUS is
                    // "R". Any other value, such as "2", gets the toast instead.
                    if (ifListLongPressed) {
                        if (!messagelist.get(position).getMANDATORY_MSG().trim().equalsIgnoreCase("")
                                && !messagelist.get(position).getMANDATORY_MSG().trim().equalsIgnoreCase("0")) {
                            if (messagelist.get(position).getMANDATORY_MSG().equalsIgnoreCase("1")
                                    && messagelist.get(position).getREADSTATUS().equalsIgnoreCase("R")) {
                                // Passes the row's current isSelected value and its position to
                                // the adapter. When the row then reports a selected count of 0,
                                // selection mode ends and the host hides its delete button.
                                adapter.makeDeletionEnable(messagelist.get(position).isSelected(), position);
                                if (messagelist.get(position).getSelectedCount() == 0) {
                                    ifListLongPressed = false;
                                    deleteButtonVisibility.setDeleteButtonVisibility(false);
                                }
                            } else {
                                Toast.makeText(mContext, Utility.getMultiliguialText(mContext, "Must see message cannot be deleted without reading."), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            adapter.makeDeletionEnable(messagelist.get(position).isSelected(), position);
                            if (messagelist.get(position).getSelectedCount() == 0) {
                                ifListLongPressed = false;
                                deleteButtonVisibility.setDeleteButtonVisibility(false);
                            }
                        }
                    } else {
                        // A normal tap in "A" mode needs a connection. MenuCode "322" opens
                        // CalendarActivity with party and document extras. Any other non-blank
                        // code opens CalendarActivity with TRCODE and PSNAME. A blank code opens
                        // ApproveRejectScreenActivity with Repcode.
                        if (NotiType.equals("A")) {
                            if (Connectivity.isConnected(getActivity().getApplicationContext())) {
                                if (!resultSet.get(position).getMenuCode().equals("")) {
                                    if (resultSet.get(position).getMenuCode().equals("322")) {
                                        Intent intent = new Intent().setClass(getActivity().getApplication(), CalendarActivity.class);
                                        intent.putExtra("PCODE", resultSet.get(position).getPCode());
                                        // Overwrites the PCODE extra set just above, so a blank
                                        // PCode is sent as "0". For example, PCode "" gives PCODE
                                        // "0".
                                        if (resultSet.get(position).getPCode().equalsIgnoreCase("")) {
                                            intent.putExtra("PCODE", "0");
                                        }
                                        intent.putExtra("CALLSYNC", resultSet.get(position).getMenuCode());
                                        intent.putExtra("TXNENTRYNO", resultSet.get(position).getTxnEntryNo());
                                        intent.putExtra("TXNTYPE", resultSet.get(position).getTxnType());
                                        intent.putExtra("DOCTYPE", resultSet.get(position).getDocType().toString());
                                        intent.putExtra("ACTIONTYPE", resultSet.get(position).getFlag().toString());
                                        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is
                                        // started from the Application context, which is not an
                                        // Activity.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                        getActivity().getApplication().startActivity(intent);
                                    } else {
                                        Intent intent = new Intent().setClass(getActivity().getApplication(), CalendarActivity.class);
                                        intent.putExtra("CALLSYNC", resultSet.get(position).getMenuCode());
                                        intent.putExtra("TXNENTRYNO", resultSet.get(position).getTxnEntryNo());
                                        intent.putExtra("TXNTYPE", resultSet.get(position).getTxnType());
                                        intent.putExtra("TRCODE", resultSet.get(position).getTrCode());
                                        intent.putExtra("PSNAME", resultSet.get(position).getPSName());
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                        getActivity().getApplication().startActivity(intent);
                                    }
                                } else {
                                    // The numeric and enum-like fields are sent as strings through
                                    // toString, so a null TxnEntryNo, DocType or Flag throws and
                                    // is caught below.
                                    Intent intent = new Intent(getActivity().getApplication(), ApproveRejectScreenActivity.class);
                                    intent.putExtra("EntryNumber", resultSet.get(position).getTxnEntryNo().toString());
                                    intent.putExtra("RepCode", Repcode);
                                    intent.putExtra("DocType", resultSet.get(position).getDocType().toString());
                                    intent.putExtra("ActionType", resultSet.get(position).getFlag().toString());
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                    getActivity().getApplication().startActivity(intent);
                                }

                            } else {
                                Utility.showSingleSweetAlertDialog(getActivity(), Utility.getMultiliguialText(mContext, "Please check your internet connection and retry."), SweetAlertDialog.ERROR_TYPE);
                            }
                        } else {
                            Log.d("notification item clicked", "true");
                            // Other types hand only the row's KEY_COL to StartupScreenActivity,
                            // which receives it with isfromNotification set to true.
                            Intent intent = new Intent(mContext, StartupScreenActivity.class);
                            intent.putExtra("isfromNotification", true);
                            intent.putExtra("TBDMS_OBJECT", messagelist.get(position).getKEY_COL());
                            Log.d("TBDMS_OBJECT==> ", messagelist.get(position).getKEY_COL());
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Always returns true, so the ItemClick listener is not also run for the same press.
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The approval grid has no selection mode, so the long press is consumed and
                // nothing changes.
                if (NotiType.equals("A")) return true;
                // The first long press on a deletable row turns selection mode on, shows the
                // delete button and passes true to the adapter. Later long presses toggle the row
                // instead.
                if (messagelist.get(position).getMANDATORY_MSG().trim().equalsIgnoreCase("0")
                        || messagelist.get(position).getMANDATORY_MSG().trim().equalsIgnoreCase("")) {
                    if (!NotiType.equals("A")) {
                        if (!ifListLongPressed) {
                            ifListLongPressed = true;
                            deleteButtonVisibility.setDeleteButtonVisibility(true);
                            adapter.makeDeletionEnable(ifListLongPressed, position);
                        } else {
                            // The count is checked before the adapter call, so a count of 1 here
                            // means this row is the last one selected. The tap path instead checks
                            // for 0 after its adapter call.
                            if (messagelist.get(position).getSelectedCount() == 1) {
                                ifListLongPressed = false;
                                deleteButtonVisibility.setDeleteButtonVisibility(false);
                            }
                            adapter.makeDeletionEnable(messagelist.get(position).isSelected(), position);
                        }
                    }
                } else if (messagelist.get(position).getMANDATORY_MSG().equalsIgnoreCase("1")
                        && messagelist.get(position).getREADSTATUS().equalsIgnoreCase("R")) {
                    if (!NotiType.equals("A")) {
                        if (!ifListLongPressed) {
                            ifListLongPressed = true;
                            deleteButtonVisibility.setDeleteButtonVisibility(true);
                            adapter.makeDeletionEnable(ifListLongPressed, position);
                        } else {
                            if (messagelist.get(position).getSelectedCount() == 1) {
                                ifListLongPressed = false;
                                deleteButtonVisibility.setDeleteButtonVisibility(false);
                            }
                            adapter.makeDeletionEnable(messagelist.get(position).isSelected(), position);
                        }
                    }
                } else {
                    // Reached for mandatory rows whose READSTATUS is not "R", and for any
                    // MANDATORY_MSG value other than "", "0" or "1".
                    Toast.makeText(mContext, Utility.getMultiliguialText(mContext, "Must see message cannot be deleted without reading"), Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });
    }

    /**
     * The host activity must implement DeleteButtonVisibility or the cast throws. This overrides
     * whatever the constructor set for mContext and the callback.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        deleteButtonVisibility = (DeleteButtonVisibility) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The default argument keeps the constructor's value when the bundle has no NotiType
            // key.
            NotiType = savedInstanceState.getString("NotiType", NotiType);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saved so that a fragment rebuilt through the no-arg constructor knows which list to
        // show.
        outState.putString("NotiType", NotiType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens a blocking progress dialog and posts ClientID and Repcode to the approval endpoint.
     * The list is updated only for HTTP 200 with statusCode "1". Any other status code closes the
     * dialog and leaves the old list in place.
     */
    public void getApprovalList() {
        getprogressDialog(Utility.getMultiliguialText(mContext, "Loading..."));
        ApprovalReq approvalReq = new ApprovalReq();
        approvalReq.setClientID(ClientID);
        approvalReq.setRepcode(Repcode);
        RetrofitInitialization.getRetrofitInstance(mContext).getApprovalGrid(approvalReq).enqueue(new Callback<Approval>() {
            @Override
            public void onResponse(Call<Approval> call, Response<Approval> response) {
                // Dismissed first, so the dialog closes whatever the response body holds.
                if (dialog != null)
                    dialog.dismiss();
                if (response.code() == 200) {
                    Approval responce = response.body();
                    // A 200 response without a body makes responce null, and this call then throws
                    // inside the callback.
                    if (responce.getStatusCode().equals("1")) {
                        resultSet = responce.getResultSet();
                        Log.d("gb", "");
                        try {
                            // Both branches install a new adapter, so an empty result replaces an
                            // earlier non-empty grid rather than leaving it on screen.
                            if (resultSet.size() > 0) {
                                no_data_text.setVisibility(View.GONE);
                                approvalListAdapter = new ApprovalListAdapter(getActivity().getApplicationContext(), resultSet);
                                list.setAdapter(approvalListAdapter);
                            } else {
                                approvalListAdapter = new ApprovalListAdapter(getActivity().getApplicationContext(), resultSet);
                                list.setAdapter(approvalListAdapter);
                                no_data_text.setVisibility(View.VISIBLE);
                            }
                            dialog.dismissWithAnimation();
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (dialog != null)
                                dialog.dismiss();
                        }
                    }
                } else {
                    // A non-200 reply shows the empty label but keeps whatever adapter the list
                    // already had.
                    no_data_text.setVisibility(View.VISIBLE);
                    if (dialog != null)
                        dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Approval> call, Throwable t) {
                // Runs on network or conversion errors, and reuses the dialog opened by this
                // request.
                dialog.dismissWithAnimation();
                no_data_text.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Method to check whether the configuration data is in the local DB.
     * Also loads the rep code and client id.
     */
    private boolean checkConfigOrNot() {
        boolean flag = false;
        try {
            // Repcode is the fourth '^'-separated field of column 3 in the first TBUPW row. For
            // example, "a^b^c^R7^e" gives "R7". ClientID is column 4. Both are also set as
            // Crashlytics keys.
            String[][] upwArray = dbHandler.genericSelect("*", DatabaseOpenHelper.TBUPW,
                    "", "", "", 6);
            if (upwArray != null) {
                Repcode = upwArray[0][3].split("\\^")[3];
                ClientID = upwArray[0][4];
                Crashlytics.setString("RepCode", Repcode);
                Crashlytics.setString("ClientID", ClientID);
            }
            // Returns true only when TBCVR yields a row whose column 2 is non-null; the split
            // result itself is discarded.
            String[][] cvrArray = dbHandler.genericSelect("*", DatabaseOpenHelper.TBCVR,
                    "", "", "", 4);
            if (cvrArray != null) {
                cvrArray[0][2].split("\\^");
                flag = true;
            }
        } catch (Exception e) {
        }
        return flag;

    }

    /**
     * Method to show the progress dialog
     *
     * @param message // Message in string from
     */
    public void getprogressDialog(String message) {
        // A new dialog is built on each call, so it needs an attached activity. A failure in show
        // is only logged, and the unshown dialog stays in the dialog field.
        dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(message);
        dialog.setCancelable(false);
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When NotiType is "A" and the adapter exists, filtering is left to the approval adapter.
     * Otherwise the list is requeried from TBDMS.
     */
    public void filterList(String s) {
        if (dbHandler == null) {
            dbHandler = DatabaseOpenHelper.getDataBaseInstance(getActivity());
        }
        // Before callAPI has built the approval adapter, "A" falls through to the database path
        // and queries rows whose NOTIFICATIONTYPE is 'A'.
        if (approvalListAdapter != null && NotiType.equals("A")) {
            approvalListAdapter.filter(s);
        } else {
            if (messagelist != null) {
                messagelist.clear();
            }
            // Text of three characters or fewer reloads the full list. For example, "abc" shows
            // everything, while "abcd" keeps rows whose DATA1 contains it or whose MESSAGES starts
            // with it.
            if (s.length() <= 3) {
                if (NotiType.equals("N")) {
                    messagelist = dbHandler.getNotificationMessage("Select * From  TBDMS where" +
                            " date(julianday(substr(EXPDATE,1,10))) >= date('now') AND" +
                            " (NOTIFICATIONTYPE='" + NotiType + "' OR NOTIFICATIONTYPE ='A') order by" +
                            " CAST(KEY_COL AS INTEGER) DESC");
                } else {
                    messagelist = dbHandler.getNotificationMessage("Select * From  TBDMS where" +
                            " date(julianday(substr(EXPDATE,1,10))) >= date('now') AND" +
                            " NOTIFICATIONTYPE='" + NotiType + "' order by" +
                            " CAST(KEY_COL AS INTEGER) DESC");
                }
            } else {
                // escape quotes so the search text stays inside the SQL literals
                String searchText = s.replace("'", "''");
                String myQuery = "";
                if (NotiType.equals("N")) {
                    myQuery = "Select * From  TBDMS where (DATA1 like '%" + searchText + "%' or MESSAGES like '" + searchText + "%') " +
                            "and date(julianday(substr(EXPDATE,1,10))) >= date('now') AND " +
                            " (NOTIFICATIONTYPE='" + NotiType + "' OR NOTIFICATIONTYPE ='A') order by " +
                            "CAST(KEY_COL AS INTEGER) DESC";
                } else {
                    myQuery = "Select * From  TBDMS where (DATA1 like '%" + searchText + "%' or MESSAGES like '" + searchText + "%') " +
                            "and date(julianday(substr(EXPDATE,1,10))) >= date('now') AND NOTIFICATIONTYPE='" + NotiType + "'" +
                            "  order by CAST(KEY_COL AS INTEGER) DESC";
                }

                messagelist = dbHandler.getNotificationMessage(myQuery);
            }
            // The adapter is null until onViewCreated has run for a non-"A" type, and then only
            // the messagelist field changes.
            if (adapter != null) {
                adapter.refreshList(messagelist);
            }
        }
    }

    /**
     * Host-facing entry point that loads approvals. Offline, it shows an error dialog instead of a
     * request, and any exception is logged.
     */
    public void callAPI() {
        try {
            if (mContext == null) {
                mContext = getActivity();
            }
            if (Connectivity.isConnected(mContext)) {
                getApprovalList();
            } else {
                Utility.showSingleSweetAlertDialog(getActivity(), Utility.getMultiliguialText(mContext, "Please check your internet connection and retry."), SweetAlertDialog.ERROR_TYPE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the field itself, so callers share the same list the taps index into.
     */
    public List<TBDMSG> getMessageList() {
        return messagelist;
    }

    /**
     * Ends selection mode without telling the host. Only the adapter receives the new list, so the
     * messagelist field that taps read is not replaced.
     */
    public void refreshView(List<TBDMSG> messagelist) {
        ifListLongPressed = false;
        adapter.refreshList(messagelist);
    }

    /**
     * Called with true when a long press starts selection and with false when the last selected
     * row is cleared.
     */
    public interface DeleteButtonVisibility {
        void setDeleteButtonVisibility(boolean visible);
    }

    /**
     * Clears each row's selected flag and leaves selection mode. A null or empty list changes
     * nothing, ifListLongPressed included.
     */
    public void setAllUnselected(List<TBDMSG> messagelist) {
        try {
            if (messagelist != null && messagelist.size() > 0) {
                ifListLongPressed = false;
                for (int i = 0; i < messagelist.size(); i++) {
                    messagelist.get(i).setSelected(false);
                }
                adapter.refreshList(messagelist);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // Reloads before super.onResume so rows changed on another screen show up. Selection mode
        // is not reset here.
        if (adapter != null && !NotiType.equals("A")) {
            getNotificationDataFromQueryForListRefresh();
        }
        super.onResume();
    }

    /**
     * Repeats the onViewCreated query and passes the result to the existing adapter, so it needs
     * adapter and an attached activity.
     */
    public void getNotificationDataFromQueryForListRefresh() {
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(getActivity().getApplicationContext());
        if (NotiType.equals("N")) {
            messagelist = dbHandler.getNotificationMessage("Select * From  TBDMS where " +
                    " date(julianday(substr(EXPDATE,1,10))) >= date('now') AND " +
                    " (NOTIFICATIONTYPE='" + NotiType + "' OR NOTIFICATIONTYPE ='A') order by " +
                    " CAST(KEY_COL AS INTEGER) DESC");
        } else {
            messagelist = dbHandler.getNotificationMessage("Select * From  TBDMS where " +
                    " date(julianday(substr(EXPDATE,1,10))) >= date('now') AND " +
                    " NOTIFICATIONTYPE='" + NotiType + "' order by" +
                    " CAST(KEY_COL AS INTEGER) DESC");
        }
        adapter.refreshList(messagelist);
    }
}
