package inc.gb.cp20.repmobile2_3.mb_hotlink_references.dialog;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.GetLocationListResponseObject;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBDPL;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.drilldown_utility.DrillDownUtilityInterface;
import inc.gb.cp20.repmobile2_3.drilldown_utility.DrilldownUtility;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.activities.DayConfirmationActivity;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.adapters.CustomAddCustomerAdapter;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.adapters.CustomSpinnerAdapterForDayRoutine;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.adapters.CustomSpinnerAdapterForPatch;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.enum_data.PatchType;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.listeneres.OnRouteUpdateListner;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.listeneres.RouteUpdateType;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.model.RouteModel;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.DrList_POJO;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.UserService;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Dialog used in four modes picked by the constructor: skip reason, add route, edit route
 * (isFromUpdate) and delete reason (isFromDelete). Each constructor builds and shows the dialog
 * right away, and the result goes back through onAddRouteListner.
 */
public class AddRouteDialog implements DrillDownUtilityInterface {

    OnRouteUpdateListner onAddRouteListner;
    TextInputLayout add_customerLayout;
    CustomAddCustomerAdapter customAddCustomerAdapter;
    TextView heading;
    TextView saveBtn;
    SweetAlertDialog progressDialog;
    private CustomSpinnerAdapterForPatch townTypeAdapter;
    private CustomSpinnerAdapterForDayRoutine modeOfTravelTypeAdapter;
    private CustomSpinnerAdapterForDayRoutine reasonTypeAdapter;
    private AutoCompleteTextView townSpin, modeOfTravelSpin, reasonSpin;
    private AutoCompleteTextView addCustomerSpinner;
    private TextInputLayout reasonlayout;
    TextInputLayout modeOfTravel, townTV, othersRemark, reason;
    private RouteModel routeModel;
    private Dialog dialog;
    private Context context;
    ArrayList<TBDPL> townDataList = new ArrayList<>();
    private ArrayList<TBACTIVITY> modeOfTravelList = new ArrayList<>(), reasonList = new ArrayList<>();
    private String activityTypeCode = "";
    private boolean isFromUpdate = false;
    TextInputEditText otherRemarkEdiText;
    boolean isFromDelete = false;
    /**
     * The order matters: the Add Customer click handler maps position 0 to true and position 1 to
     * false.
     */
    private String[] selectionOptions = new String[]{"Yes", "No"};
    private long mSaveLastClickTime;
    private int itemSelected = 0;
    private int deletePosition;
    private String roadActCode;
    private String roadActName;

    DatabaseOpenHelper dbHandler;
    private String remarkId = "";
    private CountDownTimer countDownTimer;
    private DrilldownUtility objDrilldownUtility;
    private ImageButton btnFilter;
    private LinearLayout radioButtonContainer;
    private RadioGroup radioGroup;
    private RadioButton rdBtnOwn;
    /**
     * True from checking the territory radio until a territory is applied or the group goes back
     * to Own.
     */
    private boolean isCheckedChanged = false;
    private RadioButton rdBtnEnableTerritorySelection;
    private String dayType = "";

    public AddRouteDialog(Context context, OnRouteUpdateListner onRouteUpdateListner, RouteModel routeModel,
                          ArrayList<TBACTIVITY> modeOfTravelList, boolean isFromUpdate,
                          ArrayList<TBACTIVITY> reasonList, String dayType) {
        this.context = context;
        this.onAddRouteListner = onRouteUpdateListner;
        this.routeModel = routeModel;
        this.isFromUpdate = isFromUpdate;
        this.modeOfTravelList = modeOfTravelList;
        this.reasonList = reasonList;
        this.dayType = dayType;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        createView();
    }

    /**
     * This constructor leaves the context field unset. createView(Context) and its listeners use
     * only the parameter.
     */
    public AddRouteDialog(Context context, ArrayList<TBACTIVITY> reasonList, OnRouteUpdateListner onAddRouteListner) {
        this.onAddRouteListner = onAddRouteListner;
        this.reasonList = reasonList;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        createView(context);
    }

    public AddRouteDialog(Context context, ArrayList<TBDPL> townDataList,
                          ArrayList<TBACTIVITY> modeOfTravelList, ArrayList<TBACTIVITY> reasonList, OnRouteUpdateListner onAddRouteListner, String roadActCode,
                          String roadActName, String dayType) {
        this.context = context;
        this.townDataList = townDataList;
        this.modeOfTravelList = modeOfTravelList;
        this.reasonList = reasonList;
        this.onAddRouteListner = onAddRouteListner;
        this.roadActName = roadActName;
        this.roadActCode = roadActCode;
        this.dayType = dayType;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        createView();
    }

    public AddRouteDialog(Context context, boolean isFromDelete, ArrayList<TBACTIVITY> reasonList,
                          OnRouteUpdateListner onAddRouteListner, RouteModel routeModel, int deletePosition) {
        this.context = context;
        this.isFromDelete = isFromDelete;
        this.onAddRouteListner = onAddRouteListner;
        this.reasonList = reasonList;
        this.deletePosition = deletePosition;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        createView();
    }

    /**
     * Skip-reason mode: only the reason and remark fields are shown. The result is sent as SKIP
     * with position 0.
     */
    private void createView(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_route_dialog);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width, height;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        // Integer math after multiplying: a 1080 x 2400 display gives a 1044 x 2160 window.
        dialog.getWindow().setLayout(width * 29 / 30, height * 9 / 10);
        reason = dialog.findViewById(R.id.reason);
        modeOfTravel = dialog.findViewById(R.id.modeOfTravel);
        townTV = dialog.findViewById(R.id.townTV);
        heading = (TextView) dialog.findViewById(R.id.heading);
        saveBtn = (TextView) dialog.findViewById(R.id.saveBtn);
        add_customerLayout = (TextInputLayout) dialog.findViewById(R.id.add_customerLayout);
        othersRemark = (TextInputLayout) dialog.findViewById(R.id.othersRemark);
        otherRemarkEdiText = (TextInputEditText) dialog.findViewById(R.id.others);

        modeOfTravel.setVisibility(View.GONE);
        townTV.setVisibility(View.GONE);
        add_customerLayout.setVisibility(View.GONE);

        heading.setText("Reason");
        saveBtn.setText("SUBMIT");
        townTV.getEditText().setText(Utility.getMultiliguialText(context, "Beat *"));
        townSpin = (AutoCompleteTextView) dialog.findViewById(R.id.townSpin);
        modeOfTravelSpin = (AutoCompleteTextView) dialog.findViewById(R.id.modeOfTravelSpinner);
        reasonSpin = (AutoCompleteTextView) dialog.findViewById(R.id.reasonSpin);
        reasonlayout = dialog.findViewById(R.id.reason);
        addCustomerSpinner = (AutoCompleteTextView) dialog.findViewById(R.id.add_customerSpinner);
        btnFilter = dialog.findViewById(R.id.btnFilter);
        btnFilter.setVisibility(View.GONE);
        final RouteModel skipModel = new RouteModel();

        dialog.findViewById(R.id.close).setOnClickListener(v -> dialog.cancel());
        dialog.findViewById(R.id.cancelBtn).setOnClickListener(v -> dialog.cancel());

        reasonTypeAdapter = new CustomSpinnerAdapterForDayRoutine(context, R.layout.day_activity_item, reasonList);

        reasonSpin.setAdapter(reasonTypeAdapter);

        reasonSpin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes reasonList directly, so the adapter must list reasons
                // in the same order.
                TBACTIVITY doctorModel = AddRouteDialog.this.reasonList.get(position);
                skipModel.setDeleteRemarkCode(doctorModel.getACTCODE());
                if (doctorModel.getACTCODE().equalsIgnoreCase("-1")) {
                    othersRemark.setVisibility(View.VISIBLE);
                } else {
                    othersRemark.setVisibility(View.GONE);
                    skipModel.setDeleteRemark(doctorModel.getACTNAME());
                }
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code, or "-1" with a blank remark, shows the mandatory-data alert and
                // keeps the dialog open.
                if (skipModel.getDeleteRemarkCode().equalsIgnoreCase("") ||
                        (skipModel.getDeleteRemarkCode().equalsIgnoreCase("-1") && (otherRemarkEdiText == null || otherRemarkEdiText.getText().toString().equalsIgnoreCase("")))) {
                    Utility.showSweetAlert(context, Utility.getMultiliguialText(context, context.getResources().getString(R.string.FILLED_MANDATORY_DATA)), SweetAlertDialog.ERROR_TYPE);
                } else {
                    skipModel.setDeleteRemark(otherRemarkEdiText.getText().toString().trim());
                    onAddRouteListner.onRouteUpdate(skipModel, RouteUpdateType.SKIP, 0);
                    dialog.cancel();
                }
            }
        });

        dialog.show();
    }

    private void createView() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_route_dialog);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width, height;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        dialog.getWindow().setLayout(width * 29 / 30, height * 9 / 10);
        reason = dialog.findViewById(R.id.reason);
        modeOfTravel = dialog.findViewById(R.id.modeOfTravel);
        townTV = dialog.findViewById(R.id.townTV);
        heading = (TextView) dialog.findViewById(R.id.heading);
        saveBtn = (TextView) dialog.findViewById(R.id.saveBtn);
        othersRemark = (TextInputLayout) dialog.findViewById(R.id.othersRemark);
        otherRemarkEdiText = (TextInputEditText) dialog.findViewById(R.id.others);
        add_customerLayout = (TextInputLayout) dialog.findViewById(R.id.add_customerLayout);
        btnFilter = dialog.findViewById(R.id.btnFilter);
        radioButtonContainer = dialog.findViewById(R.id.radio_button_Container);
        radioGroup = dialog.findViewById(R.id.radioGroup);
        rdBtnOwn = dialog.findViewById(R.id.rd_btn_own);
        rdBtnEnableTerritorySelection = dialog.findViewById(R.id.rd_btn_enable_territory_selection);
        townSpin = (AutoCompleteTextView) dialog.findViewById(R.id.townSpin);
        modeOfTravelSpin = (AutoCompleteTextView) dialog.findViewById(R.id.modeOfTravelSpinner);
        reasonSpin = (AutoCompleteTextView) dialog.findViewById(R.id.reasonSpin);
        reasonlayout = dialog.findViewById(R.id.reason);
        addCustomerSpinner = (AutoCompleteTextView) dialog.findViewById(R.id.add_customerSpinner);
        townTV.getEditText().setText(Utility.getMultiliguialText(context, "Beat *"));

        objDrilldownUtility = new DrilldownUtility(context,
                AddRouteDialog.this, btnFilter);
        // Both branches hide the filter button. Only a non-rep adding a route gets the
        // Own/territory radios.
        if (dbHandler.isRep() || isFromUpdate || isFromDelete) {
            btnFilter.setVisibility(View.GONE);
        } else {
            btnFilter.setVisibility(View.GONE);
            handleRadioButtonVisibility();
            setRadioButtonListener();
        }

        if (isFromUpdate) {
            heading.setText("Edit Route");
        } else if (isFromDelete) {
            modeOfTravel.setVisibility(View.GONE);
            townTV.setVisibility(View.GONE);
            add_customerLayout.setVisibility(View.GONE);
            heading.setText("Delete Reason");
            saveBtn.setText("SAVE");
        } else {
            modeOfTravel.setVisibility(View.VISIBLE);
            townTV.setVisibility(View.VISIBLE);
            heading.setText("Add Route");
            saveBtn.setText("SAVE");
        }

        btnFilter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                objDrilldownUtility.showPopupWindow(context, "");
            }
        });
        customAddCustomerAdapter = new CustomAddCustomerAdapter(context, R.layout.day_activity_item, selectionOptions);

        addCustomerSpinner.setAdapter(customAddCustomerAdapter);

        // Suggestions drop down only after four typed characters.
        addCustomerSpinner.setThreshold(4);

        dialog.findViewById(R.id.close).setOnClickListener(v -> dialog.cancel());
        dialog.findViewById(R.id.cancelBtn).setOnClickListener(v -> dialog.cancel());
        initViews();
        dialog.show();
    }

    private void initViews() {
        townTypeAdapter = new CustomSpinnerAdapterForPatch(context, R.layout.next_call_item, townDataList);

        townSpin.setAdapter(townTypeAdapter);
        // Non-rep users start with an empty town list. Towns come only from the Own or territory
        // radio choices.
        if (!dbHandler.isRep())
            townDataList.clear();

        if (isFromUpdate) {
            // Edit mode keeps the caller's RouteModel and marks it not deleted. The town and
            // reason are locked further down.
            routeModel.setDeleted("0");
            townSpin.setEnabled(false);
            townSpin.setText(routeModel.getTownName(), false);
            modeOfTravelSpin.setText(routeModel.getModeOfTravelName(), false);
            if (routeModel.isAddCustomer())
                addCustomerSpinner.setText("Yes");
            else
                addCustomerSpinner.setText("No");
            // Day type "1" or an NCA town forces Add Customer to "No" and disables the field.
            if (dayType.equalsIgnoreCase("1") || routeModel.getIsNCATOWN().equalsIgnoreCase("1")) {
                add_customerLayout.setEnabled(false);
                addCustomerSpinner.setText("No");
            } else {
                add_customerLayout.setEnabled(true);
            }
            // "-1" is the free-text reason. Its typed text was stored as reasonName, so it is
            // restored into the remark box.
            for (TBACTIVITY reasons : reasonList) {
                if (reasons.getACTCODE().equalsIgnoreCase(routeModel.getReasonId())) {
                    if (routeModel.getReasonId().equalsIgnoreCase("-1")) {
                        othersRemark.setVisibility(View.VISIBLE);
                        otherRemarkEdiText.setText(routeModel.getReasonName());
                        reasonSpin.setText(reasons.getACTNAME());

                    } else {
                        othersRemark.setVisibility(View.GONE);
                        reasonSpin.setText(routeModel.getReasonName());

                    }
                }
            }
            reasonlayout.setVisibility(View.VISIBLE);
            reasonSpin.setEnabled(false);
            reasonlayout.setEnabled(false);
            otherRemarkEdiText.setEnabled(false);

        } else {
            if (isFromDelete) {
                // Delete mode always starts a new model with deleted "1". The caller identifies
                // the row only through deletePosition.
                routeModel = new RouteModel();
                routeModel.setDeleted("1");
            } else {
                routeModel = new RouteModel();
                routeModel.setDeleted("0");

                // New routes start with the road mode of travel passed to the constructor. These
                // are null when the first constructor is used.
                modeOfTravelSpin.setText(roadActName, false);
                routeModel.setModeOfTravelId(roadActCode);
                routeModel.setModeOfTravelName(roadActName);
                if (dayType.equalsIgnoreCase("1")) {
                    addCustomerSpinner.setText("No");
                    add_customerLayout.setEnabled(false);
                    routeModel.setAddCustomer(false);
                    routeModel.setCustomerUpdated("1");
                } else {
                    addCustomerSpinner.setText("Yes");
                    routeModel.setAddCustomer(true);
                }
            }
        }
        // New routes get the DEFAULT patch type. isFormValid rejects a value of "2".
        if (!isFromUpdate) {
            routeModel.setInitialOrPlanTown(PatchType.DEFAULT.getValue());
        }

        townSpin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a town sets CustomerUpdated to "1" in both branches. An NCA town or day
                // type "1" forces "No".
                TBDPL townModel = townDataList.get(position);
                routeModel.setTownId(townModel.getCOL0());
                routeModel.setTownName(townModel.getCOL1());
                routeModel.setTERRITORY_CODE(townModel.getCOL3());
                routeModel.setIsNCATown(townModel.getIsNcaTown());
                if (dayType.equalsIgnoreCase("1") || townModel.getIsNcaTown().equalsIgnoreCase("1")) {
                    addCustomerSpinner.setText("No");
                    add_customerLayout.setEnabled(false);
                    routeModel.setAddCustomer(false);
                    routeModel.setCustomerUpdated("1");
                } else {
                    addCustomerSpinner.setText("Yes");
                    add_customerLayout.setEnabled(true);
                    routeModel.setAddCustomer(true);
                    routeModel.setCustomerUpdated("1");
                }
            }
        });

        modeOfTravelTypeAdapter = new CustomSpinnerAdapterForDayRoutine(context, R.layout.day_activity_item, modeOfTravelList);

        modeOfTravelSpin.setAdapter(modeOfTravelTypeAdapter);

        modeOfTravelSpin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TBACTIVITY doctorModel = modeOfTravelList.get(position);
                routeModel.setModeOfTravelId(doctorModel.getACTCODE());
                routeModel.setModeOfTravelName(doctorModel.getACTNAME());
            }
        });

        reasonTypeAdapter = new CustomSpinnerAdapterForDayRoutine(context, R.layout.day_activity_item, reasonList);

        reasonSpin.setAdapter(reasonTypeAdapter);

        reasonSpin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TBACTIVITY doctorModel = reasonList.get(position);
                // Delete mode stores the choice as the delete remark and other modes as the route
                // reason. For "-1", only the code is stored until save copies the typed text.
                if (isFromDelete) {
                    routeModel.setDeleteRemarkCode(doctorModel.getACTCODE());
                    if (doctorModel.getACTCODE().equalsIgnoreCase("-1")) {
                        othersRemark.setVisibility(View.VISIBLE);
                    } else {
                        othersRemark.setVisibility(View.GONE);
                        routeModel.setDeleteRemark(doctorModel.getACTNAME());
                    }
                } else {
                    routeModel.setReasonId(doctorModel.getACTCODE());
                    if (doctorModel.getACTCODE().equalsIgnoreCase("-1")) {
                        othersRemark.setVisibility(View.VISIBLE);
                    } else {
                        othersRemark.setVisibility(View.GONE);
                        routeModel.setReasonName(doctorModel.getACTNAME());
                    }
                }

            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore repeated taps within 5 seconds
                if ((System.currentTimeMillis() - mSaveLastClickTime) < 5000) {
                    return;
                } else {
                    mSaveLastClickTime = System.currentTimeMillis();
                }

                if (isFormValid(routeModel)) {
                    // In delete mode the remark box text becomes deleteRemark. In add or edit mode
                    // it replaces reasonName only when the box is shown, that is, when "-1" was
                    // chosen.
                    if (isFromDelete)
                        routeModel.setDeleteRemark(otherRemarkEdiText.getText().toString().trim());
                    else if (othersRemark.getVisibility() == View.VISIBLE)
                        routeModel.setReasonName(otherRemarkEdiText.getText().toString().trim());
                    routeModel.getTxnDate();
                    onAddRouteListner.onRouteUpdate(routeModel, isFromDelete ? RouteUpdateType.DELETE : RouteUpdateType.ADD, deletePosition);
                    dialog.cancel();
                } else {
                    Utility.showSweetAlert(context, Utility.getMultiliguialText(context, context.getResources().getString(R.string.FILLED_MANDATORY_DATA)), SweetAlertDialog.ERROR_TYPE);
                }
            }
        });

        addCustomerSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                      @Override
                                                      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                          // Positions follow selectionOptions: 0 is "Yes" and
                                                          // 1 is "No". itemSelected records 1, 2, or 0 for
                                                          // anything else.
                                                          if (position == 0) {
                                                              routeModel.setAddCustomer(true);
                                                              routeModel.setCustomerUpdated("1");

                                                              itemSelected = 1;
                                                          } else if (position == 1) {
                                                              routeModel.setAddCustomer(false);
                                                              routeModel.setCustomerUpdated("1");
                                                              itemSelected = 2;
                                                          } else {
                                                              itemSelected = 0;
                                                          }
                                                      }
                                                  }
        );

        // In edit mode, DayConfirmationActivity can also lock Add Customer for this route.
        if (isFromUpdate && context instanceof DayConfirmationActivity && !(((DayConfirmationActivity) context).isCustomerSkipAllowed(routeModel))) {
            add_customerLayout.setEnabled(false);
        }
        // This runs after setRadioButtonListener. If it changes the checked state, the listener
        // fires with isCheckedChanged false and loads the rep's own towns into the list cleared in
        // initViews.
        if (!dbHandler.isRep() && !isFromUpdate && !isFromDelete) {
            rdBtnOwn.setChecked(true);
        }
        // This runs last, so setup parameter "10018" overrides the Add Customer visibility set
        // earlier. "0" shows it except in delete mode, "1" hides it, and any other value leaves it
        // as it is.
        setUpYesNoFromSetup();
    }

    private boolean isFormValid(RouteModel model) {
        // Outside edit mode, the reason check fails when the code is empty, or when it is "-1" and
        // the free-text remark is blank. A "-1" code with typed text passes. Edit mode skips this
        // check because the reason fields are locked.
        if (!isFromUpdate &&
                ((isFromDelete ? model.getDeleteRemarkCode().equalsIgnoreCase("") || model.getDeleteRemarkCode().equalsIgnoreCase("-1")
                        : model.getReasonId().equalsIgnoreCase("") || model.getReasonId().equalsIgnoreCase("-1"))) &&
                (!(isFromDelete ? model.getDeleteRemarkCode().equalsIgnoreCase("-1") : model.getReasonId().equalsIgnoreCase("-1")) || (otherRemarkEdiText == null || otherRemarkEdiText.getText().toString().equalsIgnoreCase("")))) {

            return false;
        }
        // Delete mode needs only the reason. Add and edit also need a town, a mode of travel, an
        // Add Customer value and an initialOrPlanTown other than "2".
        return isFromDelete || (!(model.getTownId().equalsIgnoreCase(""))
                && !model.getInitialOrPlanTown().equalsIgnoreCase("2")
                && !(model.getModeOfTravelId().equalsIgnoreCase(""))
                && !addCustomerSpinner.getText().toString().equalsIgnoreCase(""));

    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void setOwnDoctorsAdapter() {
    }

    @Override
    public void setTerritoryWiseAdapter(GetLocationListResponseObject territoryCode, String target) {
        // Clearing the flag first keeps onDismiss from switching back to Own after a territory is
        // applied.
        isCheckedChanged = false;
        // Online, the user list is fetched with this dialog as the callback. Offline, the towns
        // come from local TBDPL rows for that territory.
        if (Connectivity.isConnected(context)) {
            UserService.getUserList(context, "", "", "", true, null, territoryCode.getTERRITORY_CODE(), this, target, territoryCode.getREPCODE(), "", "");
        } else {
            setOflinePatch(territoryCode.getTERRITORY_CODE());
        }

    }

    @Override
    public void setTerritoryWiseAdapterForUnPlanned(Vector<DrList_POJO> drListItems, String tag) {
        isCheckedChanged = false;
        setPatchList();
    }

    // Doubles single quotes so a value can be placed inside a quoted SQL literal
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    private void setPatchList() {

        if (objDrilldownUtility != null) {
            String territory_code = objDrilldownUtility.getCurrentLocationObject().getTERRITORY_CODE();
            // PATCHNAME joins the town name and station type, so X and HQ give "X-HQ". In SQLite,
            // a NULL station type makes the whole name NULL.
            String query = "SELECT COL0, (COL1 || '-' || STATION_TYPE) as PATCHNAME,COL3, ISNCATOWN FROM TBDPL where COL3 = '" + escapeSql(territory_code) + "' order by COL1 ";
            String[][] data = DatabaseOpenHelper.getDataBaseInstance(context).genericSelect(query, 4);
            townDataList.clear();
            // When no rows come back, the list is cleared, but the adapter is not refreshed and
            // the earlier town selection stays in routeModel.
            if (data != null && data.length > 0) {
                for (int i = 0; i < data.length; i++) {
                    TBDPL patchModel = new TBDPL();
                    patchModel.setCOL1(data[i][1]);
                    patchModel.setCOL0(data[i][0]);
                    patchModel.setCOL3(data[i][2]);
                    patchModel.setIsNcaTown(data[i][3]);
                    townDataList.add(patchModel);
                }

                routeModel.setTownName("");
                routeModel.setTownId("");
                townSpin.setText("");
                townTypeAdapter.refreshlist(townDataList);
            }
        }

    }

    private void setOwnPatchList() {
        String territory_code = dbHandler.getRepGeoCode();
        String query = "SELECT COL0, (COL1 || '-' || STATION_TYPE) as PATCHNAME,COL3, ISNCATOWN FROM TBDPL where COL3 = '" + escapeSql(territory_code) + "' order by COL1 ";
        String[][] data = DatabaseOpenHelper.getDataBaseInstance(context).genericSelect(query, 4);
        townDataList.clear();
        // Same rule as setPatchList: the selection reset and adapter refresh happen only when rows
        // are found.
        if (data != null && data.length > 0) {
            for (int i = 0; i < data.length; i++) {
                TBDPL patchModel = new TBDPL();
                patchModel.setCOL1(data[i][1]);
                patchModel.setCOL0(data[i][0]);
                patchModel.setCOL3(data[i][2]);
                patchModel.setIsNcaTown(data[i][3]);
                townDataList.add(patchModel);
            }

            routeModel.setTownName("");
            routeModel.setTownId("");
            townSpin.setText("");
            townTypeAdapter.refreshlist(townDataList);
        }

    }


    @Override
    public void setTerritoryFilterStatus(boolean isTerriToryFilterOn) {
        if (objDrilldownUtility != null) {
            objDrilldownUtility.isTerriToryFilterOn = isTerriToryFilterOn;
        }
    }

    @Override
    public void emptyListFromServer() {
        // An empty server result clears both the town selection and the shown list.
        routeModel.setTownName("");
        routeModel.setTownId("");
        townSpin.setText("");

        townDataList.clear();
        townTypeAdapter.refreshlist(townDataList);
    }

    private void setOflinePatch(String territoryCode) {
        // The list is reloaded first, so the refresh below shows the new towns. Any earlier town
        // choice is cleared.
        getPatchListFromDPL(territoryCode);
        routeModel.setTownName("");
        routeModel.setTownId("");
        townSpin.setText("");
        townTypeAdapter.refreshlist(townDataList);

    }

    public void finish() {
        // After 30 seconds, progressDialog is dismissed if it is showing. The ticks do nothing.
        countDownTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    countDownTimer.cancel();
                }
            }

        }.start();
    }

    private void getPatchListFromDPL(String territoryCode) {
        townDataList.clear();
        Cursor cursor = null;

        try {
            String query = "SELECT COL0, (COL1 || '-' || STATION_TYPE) as PATCHNAME,COL3, ISNCATOWN FROM TBDPL WHERE COL3 = '" + escapeSql(territoryCode) + "'ORDER BY COL1";

            cursor = dbHandler.getCusrsor(query);

            // Rows are read by column alias, so PATCHNAME must match the alias in the query.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    TBDPL patchModel = new TBDPL();
                    patchModel.setCOL1(cursor.getString(cursor.getColumnIndex("PATCHNAME")));
                    patchModel.setCOL0(cursor.getString(cursor.getColumnIndex("COL0")));
                    patchModel.setCOL3(cursor.getString(cursor.getColumnIndex("COL3")));
                    patchModel.setIsNcaTown(cursor.getString(cursor.getColumnIndex("ISNCATOWN")));

                    townDataList.add(patchModel);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

    }

    private void handleRadioButtonVisibility() {
        if (dbHandler.isRep()) {
            radioButtonContainer.setVisibility(View.GONE);
        } else {
            radioButtonContainer.setVisibility(View.VISIBLE);
        }
    }

    private void setRadioButtonListener() {
        // The dismiss callback switches back to Own when the popup closes without a territory.
        // setTerritoryWiseAdapter clears the flag first, so an applied territory stays selected.
        rdBtnEnableTerritorySelection.setOnClickListener(v -> {
            btnFilter.setEnabled(true);
            objDrilldownUtility.showPopupWindow(context, "");
            objDrilldownUtility.dismissPopupWindow(this::onDismiss);
        });
        // isCheckedChanged is true while the territory radio is checked and no territory has been
        // applied. In that state, going back to Own only clears the flag and keeps the current
        // town list. Otherwise it reloads the rep's own towns.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == rdBtnOwn.getId()) {
                btnFilter.setEnabled(false);
                if (!isCheckedChanged) {
                    setOwnPatchList();
                } else {
                    isCheckedChanged = false;
                }
            } else if (checkedId == rdBtnEnableTerritorySelection.getId()) {
                isCheckedChanged = true;
            }
        });
    }

    /**
     * Checking rdBtnOwn here fires the group listener with the flag still true, so the flag is
     * cleared and setOwnPatchList is not called.
     */
    private void onDismiss() {
        if (isCheckedChanged) {
            rdBtnOwn.setChecked(true);
        }
    }

    private void setUpYesNoFromSetup() {
        String paramValue = dbHandler.getParamValueFromBUSetup("10018");
        // Values other than "0" and "1" change nothing. In delete mode, "0" also leaves the field
        // hidden.
        if (paramValue.equalsIgnoreCase("0") && !isFromDelete) {
            add_customerLayout.setVisibility(View.VISIBLE);
        } else if (paramValue.equalsIgnoreCase("1")) {
            add_customerLayout.setVisibility(View.GONE);
        }
    }
}
