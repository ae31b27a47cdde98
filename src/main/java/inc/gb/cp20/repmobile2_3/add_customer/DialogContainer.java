/*
 * Builds the modal add-customer dialogs for doctors, chemists and stockists, fills their pick
 * lists from database lookup tables, checks the required fields and saves one record when Done is
 * pressed. A show method inflates its layout and builds spinner adapters from getDataList,
 * getLocationData, getChemists and getFocusBrands. It wires the listeners, and for the doctor form
 * it opens multi-select popups through showPopupWindow. Done runs isValidCustomer, copies the form
 * into a CustomerDO subtype through setAddress, inserts it through DatabaseOpenHelper and
 * dismisses. Any dismissal, whether from Done or Cancel, reaches the DialogDismissListener. The
 * instance is its own date and item-selection listener, and it shares TXNID, the toggle flag and
 * the doctor pick lists across every dialog it opens.
 */
package inc.gb.cp20.repmobile2_3.add_customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.CustomerDO;
import inc.gb.cp20.repmobile2_3.Models.TXNADDCHEM;
import inc.gb.cp20.repmobile2_3.Models.TXNADDDOC;
import inc.gb.cp20.repmobile2_3.Models.TXNADDSTK;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoDialog;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.SignatureDialog;
import inc.gb.cp20.repmobile2_3.exapndable_layout.ExpandableLayout;
import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;
import inc.gb.cp20.repmobile2_3.interfaces.DialogDismissListener;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import inc.gb.cp20.repmobile2_3.utility.ViewUtils;
import inc.gb.cp20.repmobile2_3.widget.DateTimePicker;

import java.util.ArrayList;

/**
 * Registers itself as the listener for its spinners and for DateTimePicker, so selection marking
 * and date formatting live here and not in separate classes.
 */
public class DialogContainer implements DateTimeUpdateListener, AdapterView.OnItemSelectedListener {

    /**
     * Compared with ADDRESS_NUM in setAddressFields to choose the title of the second or third
     * address section.
     */
    private static final int SECOND = 2;
    private static final int THIRD = 3;
    /**
     * Id given to the placeholder first item that getFirstItem builds; the validators treat a
     * selected item carrying this id as "nothing chosen".
     */
    final String DUMMY_ID = "";
    /**
     * Id set on the "Done" item that getLastItem builds.
     */
    final String ID_FOR_DONE = "-9999";
    /**
     * Matched against COL12 in getFocusBrands, so only brand rows for this activity code are
     * listed.
     */
    final String ACTIVITY_CODE = "118";

    /**
     * Passed to Window.setLayout, which takes pixel sizes, so the dialog is 450 by 500 pixels
     * whatever the screen density.
     */
    final int DIALOG_WIDTH = 450;
    final int DIALOG_HEIGHT = 500;

    /**
     * Lists with at most this many items get the shorter popup height in showPopupWindow; longer
     * lists get the taller one.
     */
    private static final int MAX_LIST_SIZE = 3;
    /**
     * Popup heights in dip, turned into pixels by ViewUtils.convertDipToPixels before use.
     */
    private static final int DROP_DOWN_MIN_HEIGHT = 200;
    private static final int DROP_DOWN_MAX_HEIGHT = 240;

    /**
     * 1 for doctor
     */
    final int TAG_DOCTOR = 1;
    /**
     * 2 for chemist
     */
    final int TAG_CHEMIST = 2;
    /**
     * 3 for Stockiest
     */
    final int TAG_STOCKIEST = 3;

    /**
     * Tracks whether the optional "more fields" section is shown. Both toggle buttons flip it, it
     * is a field of the instance rather than of one dialog, and no show method resets it.
     */
    boolean toggle = false;
    /**
     * Supplies every lookup query through genericSelect and every insert made on Done.
     */
    DatabaseOpenHelper dbHandler;
    /**
     * Filled on each showAddDoctorDialog call, which replaces the previous lists. The same list
     * objects go both to the doctor dialog's multi-select adapters and to showPopupWindow.
     */
    public ArrayList bdmList, btmList, focusBrands, chemists, genderList;
    /**
     * Set to 25 in showPopupWindow just before it is used as the x offset of a popup shown above
     * its field.
     */
    private int LEFT_MARGIN = 0;

    private String SCREENID = "";
    /**
     * Set once in the constructor, so every record saved through one instance carries the same
     * TXNID and, through setKEY_COL, the same key column.
     */
    private String TXNID = "";
    /**
     * Copied into the PCODE of every saved record.
     */
    private String PCODE = "";
    public SignatureDialog signatureDialog;
    public PhotoDialog photoDialog;
    /**
     * Set to the dialog's TAG as text, for example "2" for a chemist, when the photo or signature
     * button is tapped.
     */
    private String ACTCODE;
    private Context context;
    /**
     * May be null; onDismissDialog checks it before calling.
     */
    private DialogDismissListener dialogDismissListener;
    SQLiteDatabase sqLiteDatabase;
    /**
     * Holds this instance and is passed to DateTimePicker, so picked dates come back through
     * onDateUpdate.
     */
    DateTimeUpdateListener updateListener;
    /**
     * Loaded once from assets in the constructor and reused. setAddressFields uses the icon font,
     * and clearFields applies the text font.
     */
    private final Typeface fontAwesomeTypeFace;
    private final Typeface robotoMedium;

    /**
     * constructor to get context and database handler instances
     */
    public DialogContainer(Context context, DatabaseOpenHelper dbHandler, DialogDismissListener dialogDismissListener) {
        this.context = context;
        this.dbHandler = dbHandler;
        this.dialogDismissListener = dialogDismissListener;
        // The timestamp pattern runs from year down to milliseconds, giving a 17-digit string that
        // becomes the transaction id for every save made by this instance.
        this.TXNID = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
        this.updateListener = this;
        // Both fonts are read from the app assets here, once per instance, rather than on each
        // dialog or field reset.
        fontAwesomeTypeFace = Typeface.createFromAsset((context).getAssets(), "fontawesome-webfont.ttf");
        robotoMedium = Typeface.createFromAsset((context).getAssets(), "roboto_medium.ttf");
    }

    //add pharma and stokiest ========================================================================

    public void showAddPharmacistDialog(View view, final int TAG) {
        // TAG picks the title and the record type: TAG_CHEMIST gives a chemist, TAG_STOCKIEST a
        // stockist. The view argument is not read here.
        final Dialog customerDialog = new Dialog(context);
        customerDialog.getWindow();
        // Android requires requestWindowFeature before setContentView, so this order must stay.
        customerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customerDialog.setContentView(R.layout.add_pharmacist_layout);
        // The dialog can't be closed with Back or an outside tap, only through Cancel or a
        // successful Done.
        customerDialog.setCancelable(false);
        customerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Sets the size after setContentView, in pixels, from DIALOG_WIDTH and DIALOG_HEIGHT.
        customerDialog.getWindow().setLayout(DIALOG_WIDTH, DIALOG_HEIGHT);
        // removeFirstItem is false, so each of these lists starts with a "Select ..." placeholder
        // at position 0 whose id is DUMMY_ID. The location and patch adapters are also shared with
        // the spinners of addresses 2 and 3.
        final AddCustomerSpinnerAdapter locationAdapter = new AddCustomerSpinnerAdapter(context,
                R.layout.add_customer_spinner_item_layout,
                getLocationData("TBLOCATION", "Location", false), false);
        final AddCustomerSpinnerAdapter patchAdapter = new AddCustomerSpinnerAdapter(context,
                R.layout.add_customer_spinner_item_layout,
                getDataList("TBDPL", "Patch", false), false);
        final AddCustomerSpinnerAdapter classAdapter = new AddCustomerSpinnerAdapter(context,
                R.layout.add_customer_spinner_item_layout,
                getDataList("TBDDC", "Class", false), false);
        TextView tvTitle = (TextView) customerDialog.findViewById(R.id.dialog_title);
        String title = "";
        // Any TAG other than chemist or stockist leaves the title empty.
        if (TAG == TAG_CHEMIST)
            title = context.getResources().getString(R.string.add_pharmacist);
        else if (TAG == TAG_STOCKIEST)
            title = context.getResources().getString(R.string.add_stockiest);
        tvTitle.setText(title);
        final EditText etCustomerName = (EditText) customerDialog.findViewById(R.id.edit_customer_name);
        final EditText etReason = (EditText) customerDialog.findViewById(R.id.edit_reason_to_add);
        final EditText etRegNo = (EditText) customerDialog.findViewById(R.id.edit_registration_number);
        final EditText etMbNo = (EditText) customerDialog.findViewById(R.id.edit_mobile_no);
        final EditText etCtNo = (EditText) customerDialog.findViewById(R.id.edit_contact_no);
        final EditText etEmail = (EditText) customerDialog.findViewById(R.id.edit_email_id);
        final TextView photos = (TextView) customerDialog.findViewById(R.id.button_photos);
        final TextView signature = (TextView) customerDialog.findViewById(R.id.button_signature);
        final TextView cancel = (TextView) customerDialog.findViewById(R.id.button_cancel);
        final TextView done = (TextView) customerDialog.findViewById(R.id.button_done);
        final Spinner spinClass = (Spinner) customerDialog.findViewById(R.id.spinner_class);
        spinClass.setAdapter(classAdapter);
        final LinearLayout address1 = (LinearLayout) customerDialog.findViewById(R.id.address1);
        final Spinner spinLocation = (Spinner) address1.findViewById(R.id.spinner_location);
        final Spinner spinPatch = (Spinner) address1.findViewById(R.id.spinner_patch_name);
        spinLocation.setAdapter(locationAdapter);
        spinPatch.setAdapter(patchAdapter);
        // With this instance as listener, selecting position 0 marks the placeholder text with a
        // star as a required field.
        spinLocation.setOnItemSelectedListener(this);
        spinPatch.setOnItemSelectedListener(this);
        spinClass.setOnItemSelectedListener(this);

        // The hints mark the four text fields of address 1 as required, matching what
        // isValidAddress checks.
        EditText etAddress = (EditText) address1.findViewById(R.id.address);
        etAddress.setHint("Enter Address *");
        EditText etCity = (EditText) address1.findViewById(R.id.edit_city);
        etCity.setHint("Enter city *");
        EditText etPin = (EditText) address1.findViewById(R.id.edit_pincode);
        etPin.setHint("Enter pincode *");
        EditText etPh = (EditText) address1.findViewById(R.id.edit_contact_no);
        etPh.setHint("Enter contact number *");
        // Runs after the adapters are attached, so setSelection(0) lands on the placeholder items
        // and the text fields start empty with the Roboto font.
        clearFields(address1);

        final ExpandableLayout address2 = (ExpandableLayout) customerDialog.findViewById(R.id.address2);
        // Sets up the optional second and third addresses as expandable sections that reuse the
        // same location and patch adapters.
        setAddressFields(address2, 2, locationAdapter, patchAdapter);

        final ExpandableLayout address3 = (ExpandableLayout) customerDialog.findViewById(R.id.address3);
        setAddressFields(address3, 3, locationAdapter, patchAdapter);

        final LinearLayout moreFieldsLayout = (LinearLayout) customerDialog.findViewById(R.id.add_more_fields_layout);
        final TextView moreFieldLabel = (TextView) customerDialog.findViewById(R.id.label_more_fields);
        final ImageView toggleButton = (ImageView) customerDialog.findViewById(R.id.toggle_button);
        // The optional fields start hidden; the toggle listener below shows and hides them and
        // recolours the label.
        moreFieldsLayout.setVisibility(View.GONE);
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toggle) {
                    toggle = false;
                    toggleButton.setImageResource(R.drawable.toggleoff);
                    moreFieldLabel.setTextColor(context.getResources().getColor(R.color.color_939393));
                    moreFieldsLayout.setVisibility(View.GONE);
                } else {
                    toggle = true;
                    moreFieldsLayout.setVisibility(View.VISIBLE);
                    toggleButton.setImageResource(R.drawable.toggleon);
                    moreFieldLabel.setTextColor(context.getResources().getColor(R.color.color_020202));
                }
            }
        });
        // The photo and signature buttons only record ACTCODE from TAG.
        photos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ACTCODE = TAG + "";
            }
        });
        signature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ACTCODE = TAG + "";
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customerDialog.dismiss();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Specialty and visit-frequency spinners are passed as null, so for chemists and
                // stockists only the name, class, reason and address 1 are required.
                if (isValidCustomer(TAG, etCustomerName, null, spinClass, null, etReason, address1)) {
                    // customerDO gets a concrete type only for the two supported tags; the setters
                    // below need it to be non-null.
                    CustomerDO customerDO = null;
                    if (TAG == TAG_CHEMIST)
                        customerDO = new TXNADDCHEM();
                    else if (TAG == TAG_STOCKIEST)
                        customerDO = new TXNADDSTK();
                    customerDO.setTXNID(TXNID);
                    customerDO.setPCODE(PCODE);
                    customerDO.setCUSTOMER_NAME(etCustomerName.getText().toString());
                    // Addresses 2 and 3 are copied in every case and are never validated, so a
                    // section the user never opened stores whatever its fields currently hold.
                    setAddress(TAG, 1, customerDO, address1);
                    setAddress(TAG, 2, customerDO, (LinearLayout) address2.getContentLayout().findViewById(R.id.add_cust_address_layout));
                    setAddress(TAG, 3, customerDO, (LinearLayout) address3.getContentLayout().findViewById(R.id.add_cust_address_layout));
                    // Stores the id of the chosen class; validation has already rejected the
                    // placeholder id.
                    customerDO.setCLASSCODE(((CustomSpinnerDO) spinClass.getSelectedItem()).getId());
                    customerDO.setADD_REASON(etReason.getText().toString());
                    customerDO.setMOBILENO(etMbNo.getText().toString());
                    // CONTACT_NO is saved blank; the contact numbers typed per address go to
                    // CONTACTNO1 to CONTACTNO3 through setAddress.
                    customerDO.setCONTACT_NO("");
                    customerDO.setEMAIL(etEmail.getText().toString());
                    customerDO.setREG_NO(etRegNo.getText().toString());
                    // SAVE_DATE holds only the day, while DATETIME below holds the full time to
                    // the second; both use the device clock at the moment Done is pressed.
                    customerDO.setSAVE_DATE(DateTimeUtils.getDate("dd/MM/yyyy"));
                    // Fixed values for every new record: not yet reported, transaction type 1, not
                    // synced, zero coordinates, draft 1, operation "N".
                    customerDO.setUL_REPORTED_FLAG(0 + "");
                    customerDO.setTXN_TYPE("1");
                    customerDO.setSYNCFLAG("0");
                    customerDO.setDATETIME(DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss"));
                    customerDO.setLAT("0.0");
                    customerDO.setLNG("0.0");
                    customerDO.setDRAFT(1+"");
                    // The key column is the transaction id, so records saved by the same instance
                    // share a key.
                    customerDO.setKEY_COL(customerDO.getTXNID());
                    customerDO.setOPRTN("N");
                    // The instanceof checks guard the casts, so exactly one insert method runs and
                    // only for the matching type.
                    if (TAG == TAG_CHEMIST && customerDO instanceof TXNADDCHEM)
                        dbHandler.insertChemist((TXNADDCHEM) customerDO);
                    else if (TAG == TAG_STOCKIEST && customerDO instanceof TXNADDSTK)
                        dbHandler.insertStockiest((TXNADDSTK) customerDO);
                    // Dismissing fires the dismiss listener set below, which notifies the caller.
                    customerDialog.dismiss();

                } else {
                    // On failed validation the dialog stays open with its input, so the user can
                    // fill the missing fields and press Done again.
                    Utility.showSweetAlert(context, Utility.getMultiliguialText(context,
                            "Please enter all the required fields."), SweetAlertDialog.WARNING_TYPE);
                }

            }
        });
        customerDialog.setCancelable(false);
        customerDialog.show();
        // The listener is set after show, which still works because dismissal only happens later
        // from Cancel or Done.
        customerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                onDismissDialog();
            }
        });

    }

    /**
     * Reads the six address widgets of one section and writes them into the numbered slot chosen
     * by ADDRESS_NUM. For example, 2 fills ADDRESS2, LOCATION2, PATCHCODE2, CITY2, PINCODE2 and
     * CONTACTNO2. A value outside 1 to 3 writes nothing, and TAG is not read.
     */
    private void setAddress(int TAG, int ADDRESS_NUM, CustomerDO customerDO, LinearLayout address1) {
        EditText etAdd = (EditText) address1.findViewById(R.id.address);
        Spinner spinLocation = (Spinner) address1.findViewById(R.id.spinner_location);
        Spinner spinPatch = (Spinner) address1.findViewById(R.id.spinner_patch_name);
        EditText etCity = (EditText) address1.findViewById(R.id.edit_city);
        EditText etPinCode = (EditText) address1.findViewById(R.id.edit_pincode);
        EditText etContact = (EditText) address1.findViewById(R.id.edit_contact_no);
        // Spinner values are stored as the id of the selected CustomSpinnerDO, not its visible
        // name.
        switch (ADDRESS_NUM) {
            case 1:
                customerDO.setADDRESS1(etAdd.getText().toString());
                customerDO.setLOCATION1(((CustomSpinnerDO) spinLocation.getSelectedItem()).getId());
                customerDO.setPATCHCODE1(((CustomSpinnerDO) spinPatch.getSelectedItem()).getId());
                customerDO.setCITY1(etCity.getText().toString());
                customerDO.setPINCODE1(etPinCode.getText().toString());
                customerDO.setCONTACTNO1(etContact.getText().toString());
                break;
            case 2:
                customerDO.setADDRESS2(etAdd.getText().toString());
                customerDO.setLOCATION2(((CustomSpinnerDO) spinLocation.getSelectedItem()).getId());
                customerDO.setPATCHCODE2(((CustomSpinnerDO) spinPatch.getSelectedItem()).getId());
                customerDO.setCITY2(etCity.getText().toString());
                customerDO.setPINCODE2(etPinCode.getText().toString());
                customerDO.setCONTACTNO2(etContact.getText().toString());
                break;
            case 3:
                customerDO.setADDRESS3(etAdd.getText().toString());
                customerDO.setLOCATION3(((CustomSpinnerDO) spinLocation.getSelectedItem()).getId());
                customerDO.setPATCHCODE3(((CustomSpinnerDO) spinPatch.getSelectedItem()).getId());
                customerDO.setCITY3(etCity.getText().toString());
                customerDO.setPINCODE3(etPinCode.getText().toString());
                customerDO.setCONTACTNO3(etContact.getText().toString());
                break;
        }

    }

    /**
     * Prepares one expandable address section. It sets the title from ADDRESS_NUM, gives the
     * delete icon the icon font, and binds the shared location and patch adapters to the section's
     * own spinners.
     */
    private void setAddressFields(ExpandableLayout address2, int ADDRESS_NUM, final AddCustomerSpinnerAdapter locationAdapter, final AddCustomerSpinnerAdapter patchAdapter) {
        RelativeLayout rlayout = (RelativeLayout) address2.getHeaderLayout().findViewById(R.id.add_cust_address_title_layout);
        final LinearLayout rlMain = (LinearLayout) address2.getContentLayout().findViewById(R.id.add_cust_address_layout);
        TextView tvTitle = (TextView) rlayout.findViewById(R.id.add_cust_address_title);
        String title = "";
        if (ADDRESS_NUM == SECOND)
            title = context.getResources().getString(R.string.address2);
        else if (ADDRESS_NUM == THIRD)
            title = context.getResources().getString(R.string.address3);
        tvTitle.setText(title);
        final TextView tvDelete = (TextView) rlayout.findViewById(R.id.cancel_button);
        tvDelete.setTypeface(fontAwesomeTypeFace);
        final Spinner spinLocation = (Spinner) rlMain.findViewById(R.id.spinner_location);
        final Spinner spinPatch = (Spinner) rlMain.findViewById(R.id.spinner_patch_name);
        spinLocation.setAdapter(locationAdapter);
        spinPatch.setAdapter(patchAdapter);

        // When expanded, the section shows its delete icon and clears its fields, so each opening
        // starts from empty text and placeholder selections; the flag is returned unchanged.
        address2.setOnExpandListener(new ExpandableLayout.OnExpandListener() {
            @Override
            public boolean onExpand(boolean isExpand) {
                if (isExpand) {
                    tvDelete.setVisibility(View.VISIBLE);
                    clearFields(rlMain);
                }
                return isExpand;
            }
        });
        // Acts only when called with false: it hides the delete icon and clears the fields, so
        // removed input isn't kept in the section.
        address2.setOnCollpseListener(new ExpandableLayout.OnCollapseListener() {
            @Override
            public boolean onCollapse(boolean isCollapsed) {
                if (!isCollapsed) {
                    tvDelete.setVisibility(View.GONE);
                    clearFields(rlMain);
                }
                return isCollapsed;
            }
        });

    }

    /**
     * Empties the four address text fields, gives them the Roboto font and selects position 0 in
     * both spinners. With placeholder adapters, that is the DUMMY_ID item, so isValidAddress fails
     * until real choices are made.
     */
    private void clearFields(LinearLayout address1) {
        EditText etAdd = (EditText) address1.findViewById(R.id.address);
        Spinner spinLocation = (Spinner) address1.findViewById(R.id.spinner_location);
        Spinner spinPatch = (Spinner) address1.findViewById(R.id.spinner_patch_name);
        EditText etCity = (EditText) address1.findViewById(R.id.edit_city);
        EditText etPinCode = (EditText) address1.findViewById(R.id.edit_pincode);
        EditText etContact = (EditText) address1.findViewById(R.id.edit_contact_no);
        etAdd.setTypeface(robotoMedium);
        etCity.setTypeface(robotoMedium);
        etPinCode.setTypeface(robotoMedium);
        etContact.setTypeface(robotoMedium);
        etAdd.setText("");
        etCity.setText("");
        etPinCode.setText("");
        etContact.setText("");
        spinLocation.setSelection(0);
        spinPatch.setSelection(0);
    }

    /**
     * Checks run in a fixed order and return false at the first failure. Text fields count as
     * empty after trimming, so a name of only spaces fails.
     */
    private boolean isValidCustomer(int TAG, EditText etCustomerName, Spinner spinSpecialty, Spinner spinClass, Spinner spinVisitFreq, EditText etReason, LinearLayout address1) {
        if (etCustomerName.getText() == null || (etCustomerName.getText() != null && etCustomerName.getText().toString().trim().equals(""))) {
            return false;
        }
        // Specialty and visit frequency are checked only when the spinner is given and TAG is
        // TAG_DOCTOR; the chemist and stockist dialog passes null for both.
        if (spinSpecialty != null && TAG == TAG_DOCTOR && ((CustomSpinnerDO) spinSpecialty.getSelectedItem()).getId().equals(DUMMY_ID)) {
            return false;
        }
        // The class spinner has no null guard, so every caller must pass one whose adapter holds
        // CustomSpinnerDO items.
        if (((CustomSpinnerDO) spinClass.getSelectedItem()).getId().equals(DUMMY_ID)) {
            return false;
        }
        if (spinVisitFreq != null && TAG == TAG_DOCTOR && ((CustomSpinnerDO) spinVisitFreq.getSelectedItem()).getId().equals(DUMMY_ID)) {
            return false;
        }
        if (etReason.getText() == null || (etReason.getText() != null && etReason.getText().toString().trim().equals(""))) {
            return false;
        }
        // Only address 1 is validated; addresses 2 and 3 are never checked here.
        if (!isValidAddress(address1))
            return false;

        return true;
    }

    /**
     * Address 1 is valid only when address, city, pincode and contact number are all non-blank
     * after trimming, and both spinners hold an item other than the placeholder. For example, a
     * pincode of "  " fails, and so does a location left on "Select Location".
     */
    private boolean isValidAddress(LinearLayout address1) {
        EditText etAdd = (EditText) address1.findViewById(R.id.address);
        Spinner spinLocation = (Spinner) address1.findViewById(R.id.spinner_location);
        Spinner spinPatch = (Spinner) address1.findViewById(R.id.spinner_patch_name);
        EditText etCity = (EditText) address1.findViewById(R.id.edit_city);
        EditText etPinCode = (EditText) address1.findViewById(R.id.edit_pincode);
        EditText etContact = (EditText) address1.findViewById(R.id.edit_contact_no);
        if (etAdd.getText() == null || (etAdd.getText() != null && etAdd.getText().toString().trim().equals(""))) {
            return false;
        }
        if (etCity.getText() == null || (etCity.getText() != null && etCity.getText().toString().trim().equals(""))) {
            return false;
        }
        if (etPinCode.getText() == null || (etPinCode.getText() != null && etPinCode.getText().toString().trim().equals(""))) {
            return false;
        }
        if (etContact.getText() == null || (etContact.getText() != null && etContact.getText().toString().trim().equals(""))) {
            return false;
        }
        if (((CustomSpinnerDO) spinLocation.getSelectedItem()).getId().equals(DUMMY_ID)) {
            return false;
        }
        if (((CustomSpinnerDO) spinPatch.getSelectedItem()).getId().equals(DUMMY_ID)) {
            return false;
        }
        return true;
    }


    // ===========================doctor dialog ====================================


    public void showAddDoctorDialog(View view, final int TAG) {
        // Builds the doctor form. Unlike the chemist and stockist dialog, it requires specialty
        // and visit frequency and adds multi-select pickers for focus brands, meeting days,
        // meeting times and mapped chemists.
        final Dialog customerDialog = new Dialog(context);
        customerDialog.getWindow();
        customerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customerDialog.setContentView(R.layout.add_doctor_layout);
        customerDialog.setCancelable(false);
        customerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        customerDialog.getWindow().setLayout(DIALOG_WIDTH, DIALOG_HEIGHT);
        // These five lists are built with the placeholder turned off, so they hold only database
        // rows. Four of them feed checkable popups, and the gender list is indexed directly below.
        chemists = getChemists("TBPARTY", "chemist mapped", true);
        btmList = getDataList("TBBTM", "best time to meet", true);
        bdmList = getDataList("TBBDM", "best day to meet", true);
        focusBrands = getFocusBrands("TBBRAND", "Focus Brands", true);
        genderList = getDataList("TBGENDER", "Gender", true);
        // The single-choice spinner lists keep the "Select ..." placeholder at position 0, which
        // the validators and clearFields rely on.
        final AddCustomerSpinnerAdapter locationAdapter = new AddCustomerSpinnerAdapter(context,
                R.layout.add_customer_spinner_item_layout,
                getLocationData("TBLOCATION", "Location", false), false);
        final AddCustomerSpinnerAdapter patchAdapter = new AddCustomerSpinnerAdapter(context,
                R.layout.add_customer_spinner_item_layout,
                getDataList("TBDPL", "Patch", false), false);
        final AddCustomerSpinnerAdapter specialtyAdapter = new AddCustomerSpinnerAdapter(context,
                R.layout.add_customer_spinner_item_layout,
                getDataList("TBDSP", "Speciality", false), false);
        final AddCustomerSpinnerAdapter classAdapter = new AddCustomerSpinnerAdapter(context,
                R.layout.add_customer_spinner_item_layout,
                getDataList("TBDDC", "Class", false), false);
        final AddCustomerSpinnerAdapter vfAdapter = new AddCustomerSpinnerAdapter(context,
                R.layout.add_customer_spinner_item_layout,
                getDataList("TBDVL", "Visit Frequency", false), false);
        final AddCustomerSpinnerAdapter maritalAdapter = new AddCustomerSpinnerAdapter(context,
                R.layout.add_customer_spinner_item_layout,
                getDataList("TBMSTATUS", "Marital Status", false), false);
        final AddCustomerSpinnerAdapter qualificationAdapter = new AddCustomerSpinnerAdapter(context,
                R.layout.add_customer_spinner_item_layout,
                getDataList("TBDQL", "Qualification", false), false);
        // These adapters wrap the multi-select lists with the last flag true; on Done their
        // getList results are turned into id strings by getCodes.
        final AddCustomerSpinnerAdapter focusBrandsAdapter = new AddCustomerSpinnerAdapter(context,
                R.layout.add_customer_spinner_item_layout,
                focusBrands, true);
        final AddCustomerSpinnerAdapter bdmAdapter = new AddCustomerSpinnerAdapter(context,
                R.layout.add_customer_spinner_item_layout,
                bdmList, true);
        final AddCustomerSpinnerAdapter btmAdapter = new AddCustomerSpinnerAdapter(context,
                R.layout.add_customer_spinner_item_layout,
                btmList, true);
        final AddCustomerSpinnerAdapter chemistAdapter = new AddCustomerSpinnerAdapter(context,
                R.layout.add_customer_spinner_item_layout,
                chemists, true);
        TextView tvTitle = (TextView) customerDialog.findViewById(R.id.dialog_title);
        final EditText etCustomerName = (EditText) customerDialog.findViewById(R.id.edit_customer_name);
        final EditText etReason = (EditText) customerDialog.findViewById(R.id.edit_reason_to_add);
        final EditText etMbNo = (EditText) customerDialog.findViewById(R.id.edit_mobile_no);
        final EditText etDOB = (EditText) customerDialog.findViewById(R.id.edit_dob);
        final EditText etDOA = (EditText) customerDialog.findViewById(R.id.edit_anniversary_date);
        final EditText etEmail = (EditText) customerDialog.findViewById(R.id.edit_email_id);
        final EditText etRegNo = (EditText) customerDialog.findViewById(R.id.edit_registration_number);
        final EditText etPotential = (EditText) customerDialog.findViewById(R.id.edit_potential);
        final EditText etCurrBusiness = (EditText) customerDialog.findViewById(R.id.edit_current_business);
        final TextView moreFieldLabel = (TextView) customerDialog.findViewById(R.id.label_more_fields);
        final ImageView toggleButton = (ImageView) customerDialog.findViewById(R.id.toggle_button);

        final Spinner spinSpecialty = (Spinner) customerDialog.findViewById(R.id.spinner_speciality);
        final Spinner spinClass = (Spinner) customerDialog.findViewById(R.id.spinner_class);
        final Spinner spinQualification = (Spinner) customerDialog.findViewById(R.id.spinner_qualification);
        final Spinner spinMaritalStatus = (Spinner) customerDialog.findViewById(R.id.spinner_marital_status);
        final Spinner spinVF = (Spinner) customerDialog.findViewById(R.id.spinner_visit_frequency);
        final TextView spinFocusBrands = (TextView) customerDialog.findViewById(R.id.spinner_focus_brands);
        final TextView spinBTM = (TextView) customerDialog.findViewById(R.id.spinner_best_meeting_times);
        final TextView spinBDM = (TextView) customerDialog.findViewById(R.id.spinner_best_meeting_days);
        final TextView spinChemistMapped = (TextView) customerDialog.findViewById(R.id.spinner_chemist_mapped);

        final TextView photos = (TextView) customerDialog.findViewById(R.id.button_photos);
        final TextView signature = (TextView) customerDialog.findViewById(R.id.button_signature);
        final TextView cancel = (TextView) customerDialog.findViewById(R.id.button_cancel);
        final TextView done = (TextView) customerDialog.findViewById(R.id.button_done);
        final RadioButton rbMale = (RadioButton) customerDialog.findViewById(R.id.male);
        final RadioButton rbFemale = (RadioButton) customerDialog.findViewById(R.id.female);

        // Pairs the radio buttons with the first two gender rows. If the male button's text
        // matches row 0's name, ignoring case, row 0 goes to male and row 1 to female; otherwise
        // they swap. The tag holds the row id saved as GENDER. The table must have at least two
        // rows, or get(1) throws.
        if (rbMale.getText().toString().equalsIgnoreCase(((CustomSpinnerDO) genderList.get(0)).getName())){
            rbMale.setText(((CustomSpinnerDO) genderList.get(0)).getName());
            rbMale.setTag(((CustomSpinnerDO) genderList.get(0)).getId());
            rbFemale.setText(((CustomSpinnerDO) genderList.get(1)).getName());
            rbFemale.setTag(((CustomSpinnerDO) genderList.get(1)).getId());
        }else {
            rbMale.setText(((CustomSpinnerDO) genderList.get(1)).getName());
            rbMale.setTag(((CustomSpinnerDO) genderList.get(1)).getId());
            rbFemale.setText(((CustomSpinnerDO) genderList.get(0)).getName());
            rbFemale.setTag(((CustomSpinnerDO) genderList.get(0)).getId());
        }

        final LinearLayout address1 = (LinearLayout) customerDialog.findViewById(R.id.address1);
        final Spinner spinLocation = (Spinner) address1.findViewById(R.id.spinner_location);
        final Spinner spinPatch = (Spinner) address1.findViewById(R.id.spinner_patch_name);
        clearFields(address1);
        // Location and patch adapters are attached here, after clearFields has already run on this
        // section.
        spinLocation.setAdapter(locationAdapter);
        spinPatch.setAdapter(patchAdapter);

        final ExpandableLayout address2 = (ExpandableLayout) customerDialog.findViewById(R.id.address2);
        setAddressFields(address2, 2, locationAdapter, patchAdapter);

        final ExpandableLayout address3 = (ExpandableLayout) customerDialog.findViewById(R.id.address3);
        setAddressFields(address3, 3, locationAdapter, patchAdapter);

        // The fixed width of 225 is in pixels and applies to both date fields.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(225, LinearLayout.LayoutParams.WRAP_CONTENT);
        final LinearLayout moreFieldsLayout = (LinearLayout) customerDialog.findViewById(R.id.add_more_fields_layout);
        tvTitle.setText(context.getResources().getString(R.string.add_doctor));

        etDOB.setLayoutParams(params);
        etDOA.setLayoutParams(params);

        moreFieldsLayout.setVisibility(View.GONE);

        spinSpecialty.setAdapter(specialtyAdapter);
        spinClass.setAdapter(classAdapter);
        spinVF.setAdapter(vfAdapter);
        spinMaritalStatus.setAdapter(maritalAdapter);
        spinQualification.setAdapter(qualificationAdapter);
        // The multi-select fields are TextViews showing a prompt; showPopupWindow replaces it with
        // the names of the checked items or restores the prompt.
        spinFocusBrands.setText("Select Focus Brands");
        spinBDM.setText("Select best day to meet");
        spinBTM.setText("Select best time to meet");
        spinChemistMapped.setText("Select chemist mapped");


        spinLocation.setOnItemSelectedListener(this);
        spinPatch.setOnItemSelectedListener(this);
        spinSpecialty.setOnItemSelectedListener(this);
        spinClass.setOnItemSelectedListener(this);
        spinVF.setOnItemSelectedListener(this);

        EditText etAddress = (EditText) address1.findViewById(R.id.address);

        etAddress.setHint("Enter Address *");
        ((EditText) address1.findViewById(R.id.edit_city)).setHint("Enter city *");
        ((EditText) address1.findViewById(R.id.edit_pincode)).setHint("Enter pincode *");
        ((EditText) address1.findViewById(R.id.edit_contact_no)).setHint("Enter contact number *");


        // Each picker opens a popup over its own list. The dialog is passed so the popup can be
        // placed inside it when there is no room below the field.
        spinFocusBrands.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showPopupWindow(context, focusBrands, spinFocusBrands, "Focus Brands", customerDialog);
            }
        });
        spinBDM.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showPopupWindow(context, bdmList, spinBDM, "best day to meet", customerDialog);
            }
        });
        spinBTM.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showPopupWindow(context, btmList, spinBTM, "best time to meet", customerDialog);
            }
        });
        spinChemistMapped.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showPopupWindow(context, chemists, spinChemistMapped, "chemist mapped", customerDialog);
            }
        });


        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toggle) {
                    toggle = false;
                    toggleButton.setImageResource(R.drawable.toggleoff);
                    moreFieldLabel.setTextColor(context.getResources().getColor(R.color.color_939393));
                    moreFieldsLayout.setVisibility(View.GONE);
                } else {
                    toggle = true;
                    moreFieldsLayout.setVisibility(View.VISIBLE);
                    toggleButton.setImageResource(R.drawable.toggleon);
                    moreFieldLabel.setTextColor(context.getResources().getColor(R.color.color_020202));
                }
            }
        });
        photos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ACTCODE = TAG + "";
            }
        });
        signature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ACTCODE = TAG + "";
            }
        });
        // Tapping either date field opens the picker; the chosen date comes back through
        // onDateUpdate into the same field.
        etDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDate((TextView) view);
            }
        });
        etDOA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDate((TextView) view);
            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customerDialog.dismiss();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation always uses TAG_DOCTOR, whatever TAG was passed in, so specialty and
                // visit frequency are required here.
                if (isValidCustomer(TAG_DOCTOR, etCustomerName, spinSpecialty, spinClass, spinVF, etReason, address1)) {
                    TXNADDDOC customerDO = new TXNADDDOC();
                    customerDO.setTXNID(TXNID);
                    customerDO.setPCODE(PCODE);
                    customerDO.setCUSTOMER_NAME(etCustomerName.getText().toString());
                    setAddress(TAG_DOCTOR, 1, customerDO, address1);
                    setAddress(TAG_DOCTOR, 2, customerDO, (LinearLayout) address2.getContentLayout().findViewById(R.id.add_cust_address_layout));
                    setAddress(TAG_DOCTOR, 3, customerDO, (LinearLayout) address3.getContentLayout().findViewById(R.id.add_cust_address_layout));
                    customerDO.setSPECIALTY(((CustomSpinnerDO) spinSpecialty.getSelectedItem()).getId());
                    customerDO.setCLASSCODE(((CustomSpinnerDO) spinClass.getSelectedItem()).getId());
                    customerDO.setVFCODE(((CustomSpinnerDO) spinVF.getSelectedItem()).getId());
                    customerDO.setADD_REASON(etReason.getText().toString());
                    customerDO.setMOBILENO(etMbNo.getText().toString());
                    customerDO.setCONTACT_NO("");

                    // If neither radio button is checked, GENDER is left unset on the record.
                    if (rbMale.isChecked()) customerDO.setGENDER(rbMale.getTag().toString());
                    else if (rbFemale.isChecked())
                        customerDO.setGENDER(rbFemale.getTag().toString());
                    // Marital status and qualification are not validated, so when untouched their
                    // placeholder id is stored.
                    customerDO.setMARITAL_STATUS(((CustomSpinnerDO) spinMaritalStatus.getSelectedItem()).getId());
                    customerDO.setDOB(etDOB.getText().toString());
                    customerDO.setDOA(etDOA.getText().toString());
                    customerDO.setEMAIL(etEmail.getText().toString());
                    customerDO.setREG_NO(etRegNo.getText().toString());
                    customerDO.setQUALIFICATION(((CustomSpinnerDO) spinQualification.getSelectedItem())
                            .getId());
                    customerDO.setPOTENTIAL(etPotential.getText().toString());
                    customerDO.setCURR_BUSINESS(etCurrBusiness.getText().toString());
                    // Each multi-select list is stored as the checked ids joined by ", ", or an
                    // empty string when nothing is checked.
                    customerDO.setFOCUS_BRAND(getCodes(focusBrandsAdapter.getList()));
                    customerDO.setBDM(getCodes(bdmAdapter.getList()));
                    customerDO.setBTM(getCodes(btmAdapter.getList()));
                    customerDO.setCHEMIST_ADD(getCodes(chemistAdapter.getList()));
                    customerDO.setSAVE_DATE(DateTimeUtils.getDate("dd/MM/yyyy"));
                    customerDO.setUL_REPORTED_FLAG(0 + "");
                    customerDO.setTXN_TYPE("1");
                    customerDO.setSYNCFLAG("0");
                    customerDO.setDATETIME(DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss"));
                    customerDO.setLAT("0.0");
                    customerDO.setLNG("0.0");
                    customerDO.setDRAFT(1+"");
                    customerDO.setKEY_COL(customerDO.getTXNID());
                    customerDO.setOPRTN("N");
                    // Inserted as a doctor record, then the dialog is dismissed, which notifies
                    // the dismiss listener.
                    dbHandler.insertDoctor(customerDO);
                    customerDialog.dismiss();
                } else {
                    Utility.showSweetAlert(context, Utility.getMultiliguialText(context,
                            "Please enter all the required fields."), SweetAlertDialog.WARNING_TYPE);
                }

            }
        });
        customerDialog.setCancelable(false);
        customerDialog.show();
        customerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                onDismissDialog();
            }
        });
    }

    /**
     * joins the ids of the checked items with ", "
     */
    private String getCodes(ArrayList<CustomSpinnerDO> selectedItemList) {
        // flag turns true after the first checked item, so the separator goes only between ids.
        // For example, items with ids "7" and "9" checked give "7, 9", and none checked gives an
        // empty string.
        StringBuilder sbCodes = new StringBuilder();
        boolean flag = false;
        for (int i = 0; i < selectedItemList.size(); i++) {
            CustomSpinnerDO customSpinnerDO = selectedItemList.get(i);
            if (customSpinnerDO.isChecked() == true) {
                if (flag) sbCodes.append(", ");
                sbCodes.append(customSpinnerDO.getId());
                flag = true;
            }
        }
        return sbCodes.toString();
    }

    /**
     * Works like getCodes but joins display names. showPopupWindow uses the empty result to tell
     * that nothing was checked and to restore the prompt.
     */
    private String getNames(ArrayList<CustomSpinnerDO> selectedItemList) {
        StringBuilder sbCodes = new StringBuilder();
        boolean flag = false;
        for (int i = 0; i < selectedItemList.size(); i++) {
            CustomSpinnerDO customSpinnerDO = selectedItemList.get(i);
            if (customSpinnerDO.isChecked() == true) {
                if (flag) sbCodes.append(", ");
                sbCodes.append(customSpinnerDO.getName());
                flag = true;
            }
        }
        return sbCodes.toString();
    }

    private void ShowToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * get chemists for doctor from db
     */
    private ArrayList getChemists(String tableName, String defaultName, boolean addChemistNow) {
        // Keeps only rows whose COL4 equals "D", with COL0 as id and COL1 as name. addChemistNow
        // true skips the placeholder, and a null result leaves the list with at most the
        // placeholder.
        String[][] data = dbHandler.genericSelect("SELECT COL0,COL1 "
                + " FROM " + tableName + " WHERE COL4 = '" + "D" + "'", 2);
        ArrayList items = new ArrayList();
        // add the first item which text similar as "select + last parameter"
        if (!addChemistNow)
            items.add(getFirstItem(defaultName));
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                CustomSpinnerDO objSpinnerDO = new CustomSpinnerDO();
                objSpinnerDO.setId(data[i][0]);
                objSpinnerDO.setName(data[i][1]);
                objSpinnerDO.setChecked(false);
                items.add(objSpinnerDO);
            }
        }
        return items;
    }

    /**
     * get focus brands from db
     */
    private ArrayList getFocusBrands(String tableName, String defaultName, boolean addChemistNow) {
        // COL13 becomes the id and COL14 the name, for rows whose COL12 equals ACTIVITY_CODE.
        // Every item starts unchecked.
        String[][] data = dbHandler.genericSelect("SELECT COL13,COL14 "
                + " FROM " + tableName + " WHERE COL12 = '" + ACTIVITY_CODE + "'", 2);
        ArrayList items = new ArrayList();
        // add the first item which text similar as "select + last parameter"
        if (!addChemistNow)
            items.add(getFirstItem(defaultName));
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                CustomSpinnerDO objSpinnerDO = new CustomSpinnerDO();
                objSpinnerDO.setId(data[i][0]);
                objSpinnerDO.setName(data[i][1]);
                objSpinnerDO.setChecked(false);
                items.add(objSpinnerDO);
            }
        }
        return items;
    }

    /**
     * to get location data from from db in the format of data list for extending to spinner adapter
     */
    private ArrayList getLocationData(String tableName, String defaultName, boolean removeFirstItem) {
        // No ORDER BY is used, so locations appear in whatever order the database returns them.
        String[][] data = dbHandler.genericSelect("SELECT LOC_CODE,LOC_NAME "
                + " FROM " + tableName, 2);
        ArrayList items = new ArrayList();
        // add the first item which text similar as "select + last parameter"
        if (!removeFirstItem)
            items.add(getFirstItem(defaultName));
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                CustomSpinnerDO objSpinnerDO = new CustomSpinnerDO();
                objSpinnerDO.setId(data[i][0]);
                objSpinnerDO.setName(data[i][1]);
                objSpinnerDO.setChecked(false);
                items.add(objSpinnerDO);
            }
        }
        return items;
    }

    /**
     * we can place the objects two columns of table i.e 1st for id field and 2nd for name field
     * for each entry
     */
    private ArrayList getDataList(String tableName, String defaultName, boolean removeFirstItem) {

        // TBDVL uses COL1 as both id and name, ordered by COL2. Every other table uses COL0 as id
        // and COL1 as name, ordered by COL0.
        String sql = "";
        if (tableName.equals("TBDVL"))
            sql = "SELECT COL1 AS COL0," + "COL1 AS COL1" + " FROM " + tableName + " ORDER BY COL2"+" ASC";
        else
            sql = "SELECT COL0," + "COL1" + " FROM " + tableName + " ORDER BY COL0"+" ASC";
        // Asks for two columns per row; index 0 of each row becomes the id and index 1 the name.
        String[][] data = dbHandler.genericSelect(sql, 2);

        ArrayList items = new ArrayList();
        // add the first item which text similar as "select + last parameter"
        if (!removeFirstItem)
            items.add(getFirstItem(defaultName));

        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                CustomSpinnerDO objSpinnerDO = new CustomSpinnerDO();
                objSpinnerDO.setId(data[i][0]);
                objSpinnerDO.setName(data[i][1]);
                objSpinnerDO.setChecked(false);
                items.add(objSpinnerDO);

            }
        }
        return items;

    }

    /**
     * create custom spinner item based on last parameter passed
     */
    private CustomSpinnerDO getFirstItem(String item) {
        // The placeholder's name is "Select " plus the given label, for example "Select Location"
        // for "Location"; its DUMMY_ID id is what the validators reject.
        CustomSpinnerDO objSpinnerDO = new CustomSpinnerDO();
        objSpinnerDO.setId(DUMMY_ID);
        objSpinnerDO.setName("Select " + item);
        objSpinnerDO.setChecked(false);
        return objSpinnerDO;
    }

    /**
     * Builds an unchecked item named "Done" with the ID_FOR_DONE id.
     */
    private CustomSpinnerDO getLastItem() {
        CustomSpinnerDO objSpinnerDO = new CustomSpinnerDO();
        objSpinnerDO.setId(ID_FOR_DONE);
        objSpinnerDO.setName("Done");
        objSpinnerDO.setChecked(false);
        return objSpinnerDO;
    }

    public void getDate(TextView editText) {
        // Casts context to Activity, so this object must be built with an Activity context or the
        // cast fails.
        DateTimePicker.getInstance().getDate((Activity) context, updateListener, null, editText);
    }

    /**
     * Time callbacks from DateTimeUpdateListener need no action here; only dates are picked.
     */
    @Override
    public void onTimeUpdate(int hour, int min, int sec, TextView editText) {
        // must implement this abstract time re setting listener for other purpose
    }

    @Override
    public void onTimeUpdate(int hour, int min, int sec, String am, TextView editText) {
        // must implement this abstract time re setting listener for other purpose

    }

    @Override
    public void onDateUpdate(String sYear, String sMonth, String sDay, TextView editText) {
        // Joins the picker's strings with hyphens in day, month, year order; no padding or
        // reformatting is added here, and the result is saved as DOB or DOA text.
        editText.setText(sDay + "-" + sMonth + "-" + sYear);

    }

    /**
     * Shows a focusable multi-select popup for dataList and writes the result into the given
     * TextView. Done shows the checked names or restores the prompt; tapping the title restores
     * the prompt without reading the checks.
     */
    public void showPopupWindow(Context context, ArrayList<CustomSpinnerDO> dataList, TextView spinFocusBrand, String title, Dialog customerDialog) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dropDownView = inflater.inflate(R.layout.add_cust_multiselect_spin_drop_down, null);
        int height = 0;
        // With three items or fewer the popup is 200 dip tall; with four or more it is 240 dip.
        // The two branches cover every size.
        if (dataList.size() <= MAX_LIST_SIZE)
            height = ViewUtils.convertDipToPixels(context, DROP_DOWN_MIN_HEIGHT);
        else if (dataList.size() > MAX_LIST_SIZE)
            height = ViewUtils.convertDipToPixels(context, DROP_DOWN_MAX_HEIGHT);
        // Width is a fixed 400 pixels; the last argument makes the popup focusable so the list and
        // buttons receive touches.
        final PopupWindow popUp = new PopupWindow(dropDownView, 400, height, true);
        // An outside tap closes the popup; the background drawable is set as well, which
        // PopupWindow needs for outside-touch dismissal on older Android versions.
        popUp.setOutsideTouchable(true);
        popUp.setFocusable(true);
        popUp.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        final ListView list = (ListView) dropDownView.findViewById(R.id.selection_list);
        final TextView tvTitle = (TextView) dropDownView.findViewById(R.id.select_text);
        final TextView done = (TextView) dropDownView.findViewById(R.id.done_button);
        tvTitle.setText("Select " + title);
        // The adapter wraps the same list object the doctor dialog's adapters hold.
        final MultiSelectSpinnerListAdapter adapter = new MultiSelectSpinnerListAdapter(context, dataList);
        list.setAdapter(adapter);
        // Tapping the title puts "Select <title>" back in the field and closes the popup; the
        // items' checked flags are not changed here.
        tvTitle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                spinFocusBrand.setText(tvTitle.getText().toString());
                popUp.dismiss();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Keeps only the items still checked, then builds the label from their names.
                ArrayList<CustomSpinnerDO> customSpinnerDOList = adapter.getSelectedItemList();
                ArrayList<CustomSpinnerDO> finalList = new ArrayList<CustomSpinnerDO>();
                for (int i = 0; i < customSpinnerDOList.size(); i++) {
                    if (customSpinnerDOList.get(i).isChecked())
                        finalList.add(customSpinnerDOList.get(i));
                }
                if (getNames(finalList).equals("")) {
                    spinFocusBrand.setText(tvTitle.getText());
                } else {
                    spinFocusBrand.setText(getNames(finalList));
                }
                popUp.dismiss();
            }
        });
        getWindowDimens();
        int[] location = new int[2];
        spinFocusBrand.getLocationOnScreen(location);
        // location[1] is the field's top edge in screen coordinates; it is compared with 500, the
        // same value as DIALOG_HEIGHT.
        LEFT_MARGIN = 25;
        int bottomLeft = 0;
        bottomLeft = location[1];
        // show above the field when the drop down would run past the dialog height
        if (bottomLeft + height > 500) {
            // Moves the popup up by its height, twice the field height and 20 more pixels. For
            // example, a field top of 400, a popup height of 200 and a field height of 40 give 400
            // + 200 = 600 > 500, so y = 400 - (200 + 80 + 20) = 100.
            bottomLeft = bottomLeft - (height + spinFocusBrand.getHeight() * 2 + 20);
            // Anchored to the parent of the dialog's root layout with no gravity, at x LEFT_MARGIN
            // and the adjusted y.
            popUp.showAtLocation((View) customerDialog.findViewById(R.id.dialog_layout).getParent(), Gravity.NO_GRAVITY
                    , LEFT_MARGIN , bottomLeft);
        } else
            popUp.showAsDropDown(spinFocusBrand);
    }

    /**
     * Returns the default display size in pixels as width then height.
     */
    private int[] getWindowDimens() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        return new int[]{width, height};
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // Position 0 is the "Select ..." placeholder; its label gets " *" to mark the field as
        // required. The contains check stops a second star when position 0 is selected again. If
        // view is null or has no item_name child, the exception is caught and printed.
        if (position == 0) {
            TextView tvItem;
            try {
                tvItem = (TextView) view.findViewById(R.id.item_name);
                String name = tvItem.getText().toString();
                String MANDATORY_STAR = "*";
                if (!name.contains(MANDATORY_STAR))
                    tvItem.setText(name + " " + MANDATORY_STAR);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Cancel, Done and any other dismissal all end here, so the caller is told once per dialog
     * closing, if a listener was given.
     */
    private void onDismissDialog() {
        if (dialogDismissListener != null)
            dialogDismissListener.onDialogDismiss();
    }
}
