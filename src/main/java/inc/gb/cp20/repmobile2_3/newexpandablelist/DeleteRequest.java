/*
 * Shows a dialog in which the user asks for a customer to be deleted, choosing a reason, an
 * optional location and free-text comments, and saves the request as a TXNDEL row. The constructor
 * loads a font and the shared database helper. showdeleterequestdialog builds the dialog and reads
 * reason and location rows through the two private getters. It puts a placeholder at the front of
 * each list and binds the lists to spinners through the two adapter classes. Picking a reason
 * whose FLAG is "1" shows the location spinner, and the Done handler checks the choices, inserts
 * the record, backs up the database and closes the dialog.
 */
package inc.gb.cp20.repmobile2_3.newexpandablelist;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBDELRSN;
import inc.gb.cp20.repmobile2_3.Models.TBLOCATION;
import inc.gb.cp20.repmobile2_3.Models.TXNDEL;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class DeleteRequest {

    Context mContext;
    Dialog customerDeleteRequestDialog;
    Typeface font_roboto;
    DatabaseOpenHelper dbHandler;
    /**
     * Spinner positions, written each time Done is pressed; 0 means the placeholder entry is still
     * selected.
     */
    int positionreason;
    int positionLocation;

    public DeleteRequest(Context context) {
        this.mContext = context;
        // Loaded from the app's assets; the dialog title and both buttons use it.
        this.font_roboto = Typeface.createFromAsset(context.getAssets(), "roboto_medium.ttf");
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(mContext);

    }

    /**
     * Each call creates a new Dialog and replaces the field, so the cancel and done handlers
     * dismiss the dialog from the latest call. The given customer code goes unchanged into every
     * TXNDEL built here.
     */
    public void showdeleterequestdialog(final String pcode_customerDelete) {
        customerDeleteRequestDialog = new Dialog(mContext);
        customerDeleteRequestDialog.getWindow();
        customerDeleteRequestDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customerDeleteRequestDialog.setContentView(R.layout.customer_delete_request);
        customerDeleteRequestDialog.setCancelable(true);
        customerDeleteRequestDialog.setCanceledOnTouchOutside(true);
        customerDeleteRequestDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Width and height are raw pixels, not density-independent units.
        customerDeleteRequestDialog.getWindow().setLayout(385, 285);
        customerDeleteRequestDialog.show();
        // Keeps the keyboard hidden when the dialog opens, even though it holds a comments field.
        customerDeleteRequestDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        TextView cusDeleteTitle = (TextView) customerDeleteRequestDialog.findViewById(R.id.tv_customer_delete_title);
        final Spinner customerDeleteReasonSpin = (Spinner) customerDeleteRequestDialog.findViewById(R.id.customer_delete_move_to_other_city_spinner);
        final Spinner customerDeleteLocationSpin = (Spinner) customerDeleteRequestDialog.findViewById(R.id.customer_delete_city_spinner);
        final EditText customerCommentsEdit = (EditText) customerDeleteRequestDialog.findViewById(R.id.Customer_delete_Enter_reason);

        TextView cancelButton = (TextView) customerDeleteRequestDialog.findViewById(R.id.btnCancel_cust_delete);
        TextView doneButton = (TextView) customerDeleteRequestDialog.findViewById(R.id.btnDone_cust_delete);


        cusDeleteTitle.setTypeface(font_roboto);
        cancelButton.setTypeface(font_roboto);
        doneButton.setTypeface(font_roboto);

        // Limit the reason spinner's popup height through its private popup field
        try {
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            ListPopupWindow window1 = (ListPopupWindow) popup.get(customerDeleteReasonSpin);
            // Height is in pixels. Any of the caught failures, such as a missing field or a popup
            // that is not a ListPopupWindow, leaves the default height, and the dialog still
            // opens.
            window1.setHeight(50);
        } catch (NoClassDefFoundError e) {
            // silently fail...
        } catch (ClassCastException e) {
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
        // Created once per dialog; each successful Done adds one record here before the whole list
        // is passed to the insert call.
        final ArrayList<TXNDEL> customerdeletedoneData = new ArrayList<TXNDEL>();
        ArrayList<TBDELRSN> reasonList = getcustomerdeleteData();
        final ArrayList<TBDELRSN> finalCustomerDeleteReasonData = new ArrayList<TBDELRSN>();
        final ArrayList<TBLOCATION> finalCustomerdeletelocationData = new ArrayList<TBLOCATION>();
        ArrayList<TBLOCATION> locationList = new ArrayList<TBLOCATION>();
        locationList = getcustomerdeletelocationData();
        TBDELRSN tbdelrsn = new TBDELRSN();
        TBLOCATION tblocation = new TBLOCATION();
        TXNDEL txndel = new TXNDEL();
        // Builds a list one longer than the database result, with a placeholder at index 0, so
        // spinner position n maps to reasonList item n-1. For example, three reasons from the
        // database give four entries, filled for i = 0..3, so the <= bound is needed to copy the
        // last one.
        for (int i = 0; i <= reasonList.size(); i++) {
            if (i == 0) {
                // The empty FLAG keeps the location spinner hidden while the placeholder is
                // selected, and the name is the text the spinner shows.
                tbdelrsn.setSEQ("");
                tbdelrsn.setPARAMCODE("");
                tbdelrsn.setFLAG("");
                tbdelrsn.set_id("");
                tbdelrsn.setPARAMNAME("Select reason");
                tbdelrsn.setKEY_COL("");
                tbdelrsn.setOPRTN("");
                finalCustomerDeleteReasonData.add(i, tbdelrsn);

            } else {
                finalCustomerDeleteReasonData.add(i, reasonList.get(i - 1));
            }
        }
        // Same layout as the reason list: the placeholder sits at 0 and the database rows are
        // shifted up by one.
        for (int i = 0; i <= locationList.size(); i++) {
            if (i == 0) {
                tblocation.setLOC_CODE("");
                tblocation.setLOC_NAME("Select Location");
                tblocation.set_id("");
                tblocation.setKEY_COL("");
                tblocation.setOPRTN("");
                finalCustomerdeletelocationData.add(i, tblocation);
            } else {
                finalCustomerdeletelocationData.add(i, locationList.get(i - 1));
            }
        }

        // Both adapters get the placeholder-prefixed lists, so spinner positions index straight
        // into them.
        customerDeleteReasonTypeSpinner citiesadapter = new customerDeleteReasonTypeSpinner(mContext, R.layout.layout_for_spinner_custom_with_location, R.id.spinnerTextview_custom_location, finalCustomerDeleteReasonData);
        customerDeleteCitiesTypeSpinner locationsadapter = new customerDeleteCitiesTypeSpinner(mContext, R.layout.layout_for_spinner_custom_with_location, R.id.spinnerTextview_custom_location, finalCustomerdeletelocationData);
        customerDeleteReasonSpin.setAdapter(citiesadapter);
        customerDeleteLocationSpin.setAdapter(locationsadapter);


        customerDeleteReasonSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                // Also runs on the first selection of position 0, where the placeholder's empty
                // FLAG hides the location spinner. Only a reason whose FLAG equals "1", ignoring
                // case, asks for a location.
                if (finalCustomerDeleteReasonData.get(position).getFLAG().equalsIgnoreCase("1")) {
                    customerDeleteLocationSpin.setVisibility(View.VISIBLE);
                } else {
                    customerDeleteLocationSpin.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customerDeleteRequestDialog.dismiss();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comments = customerCommentsEdit.getText().toString();
                positionreason = customerDeleteReasonSpin.getSelectedItemPosition();
                positionLocation = customerDeleteLocationSpin.getSelectedItemPosition();
                // Checks run in order: a reason must be chosen first, and a location is required
                // only while its spinner is visible. Otherwise the record is saved with an empty
                // location.
                if (positionreason == 0) {
                    Utility.showSweetAlert(mContext, "pls select reason first", SweetAlertDialog.ERROR_TYPE);
                } else if (positionreason != 0 && customerDeleteLocationSpin.getVisibility() == View.VISIBLE) {
                    if (positionLocation == 0) {
                        Utility.showSweetAlert(mContext, "pls select location first", SweetAlertDialog.ERROR_TYPE);
                    } else {
                        String uniqueID = Utility.getUniqueNo();
                        String urdcode = pcode_customerDelete;
                        // The stored reason and location are display names (PARAMNAME, LOC_NAME),
                        // not codes. The same unique number fills both the first and the twelfth
                        // constructor argument.
                        String Reason = finalCustomerDeleteReasonData.get(positionreason).getPARAMNAME();
                        String Comments = customerCommentsEdit.getText().toString();
                        String Location = finalCustomerdeletelocationData.get(positionLocation).getLOC_NAME();
                        String createdTime = DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss");
                        TXNDEL txndel = new TXNDEL(uniqueID, urdcode, Reason, "", Comments, Location, "0", createdTime, "", "", "2", uniqueID, "N");
                        customerdeletedoneData.add(txndel);
                        dbHandler.insertcustomerdeletesData(customerdeletedoneData);
                        // Reads every TXNDEL row back and prints its reason and location to
                        // standard output.
                        ArrayList<TXNDEL> list = dbHandler.getTXNDELData();
                        for (TXNDEL tx : list) {
                            System.out.println("data : " + tx.getREASON() + " " + tx.getLOCATION());
                        }
                        // Backup runs after the insert and before the dialog closes; whenever a
                        // check fails the dialog stays open and nothing is written.
                        Utility.backupDatabase(mContext);
                        customerDeleteRequestDialog.dismiss();
                    }

                } else {
                    // Reached when a reason is chosen and the location spinner is hidden, so the
                    // location argument is an empty string.
                    String uniqueID = Utility.getUniqueNo();
                    String urdcode = pcode_customerDelete;
                    String Reason = finalCustomerDeleteReasonData.get(positionreason).getPARAMNAME();
                    String Comments = customerCommentsEdit.getText().toString();
                    String createdTime = DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss");
                    TXNDEL txndel = new TXNDEL(uniqueID, urdcode, Reason, "", Comments, "", "0", createdTime, "", "", "2", uniqueID, "N");
                    customerdeletedoneData.add(txndel);
                    dbHandler.insertcustomerdeletesData(customerdeletedoneData);
                    Utility.backupDatabase(mContext);
                    customerDeleteRequestDialog.dismiss();
                }

            }
        });

    }

    /**
     * Returns the database helper's list as is; the empty list created first is replaced by that
     * result.
     */
    private ArrayList<TBLOCATION> getcustomerdeletelocationData() {
        ArrayList<TBLOCATION> customerdeletelocationData = new ArrayList<TBLOCATION>();
        customerdeletelocationData = dbHandler.getcustomerdeleteCitiesdata();

        return customerdeletelocationData;
    }

    /**
     * Same as the location getter, but returns the reason rows.
     */
    private ArrayList<TBDELRSN> getcustomerdeleteData() {
        ArrayList<TBDELRSN> customerdeleteReasonData = new ArrayList<TBDELRSN>();
        customerdeleteReasonData = dbHandler.getcustomerdeleteReasondata();

        return customerdeleteReasonData;
    }
}
