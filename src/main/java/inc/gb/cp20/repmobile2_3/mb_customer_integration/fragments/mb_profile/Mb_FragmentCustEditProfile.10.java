package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.mb_profile;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.CampaignTagRequestObject;
import inc.gb.cp20.repmobile2_3.Models.CampaignTagResponseObject;
import inc.gb.cp20.repmobile2_3.Models.CustomerDO;
import inc.gb.cp20.repmobile2_3.Models.TXNADDCHEM;
import inc.gb.cp20.repmobile2_3.Models.TXNADDCUST;
import inc.gb.cp20.repmobile2_3.Models.TXNADDDOC;
import inc.gb.cp20.repmobile2_3.Models.TXNADDSTK;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.RetrofitInitialization;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.add_customer.CustomSpinnerDO;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.BASIC;
import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.campaign.CustCampaignTagAdapter;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import inc.gb.cp20.repmobile2_3.utility.ItemOffsetDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edit-profile screen for one customer identified by pCode. It shows campaign tags, colours the
 * location icon, reloads the profile picture on broadcast and queues delete requests with a
 * remark. isPtypeBasedSaingEnabled selects a separate table per pType instead of the combined
 * TXNADDCUST.
 */
public class Mb_FragmentCustEditProfile extends Fragment implements DateTimeUpdateListener {
    private RecyclerView campGridView;
    ImageView editProfileImage;
    BASIC basic;
    DatabaseOpenHelper dbHandler;
    public boolean updatedProfilePic;
    ArrayList<CampaignTagResponseObject> campaignTagResponseObjectList;
    private CustCampaignTagAdapter custCampaignTagAdapter;
    private TextView NoDataText;
    private String pCode, repCode, business_unit, clientId;
    private String cvrDate;
    private String pType;
    private Context context;
    private boolean isPtypeBasedSaingEnabled;
    private ImageView delete_cust;
    private BroadcastReceiver updateImageReceiver;
    TextView locationTV;

    /**
     * Returns FIELD2 of the first queued row for pCode in the table matching pType. It returns an
     * empty string when no row exists or when any exception occurs, including a null pType while
     * the flag is on.
     */
    private String ifNotAlreadyDeleted(){
        try {
            if (dbHandler == null)
                dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);

            String table = isPtypeBasedSaingEnabled ? (pType.equalsIgnoreCase("C") ? "TXNADDCHEM" :
                    pType.equalsIgnoreCase("D") ? "TXNADDDOC" :
                            pType.equalsIgnoreCase("S") ? "TXNADDSTK" : "") : "TXNADDCUST";
            // Single quotes in pCode are doubled so the value stays inside the SQL literal, so
            // O'Neil becomes 'O''Neil'. String.valueOf turns a null pCode into the text "null".
            String sql = "SELECT * FROM " + table + " where PCODE ='" + String.valueOf(pCode).replace("'", "''") + "' LIMIT 1;";
            Cursor cursor = dbHandler.getCusrsor(sql);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // FIELD2 is the column that addIntoAddDocTable fills with "D", so a matching row
                // whose FIELD2 is "D" means a delete request for this customer is already queued.
                return cursor.getString(cursor.getColumnIndex("FIELD2"));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }


    private void OpenRemarkDialog() {
        final Dialog userDeleteDialog = new Dialog(context);
        userDeleteDialog.getWindow();
        userDeleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        userDeleteDialog.setContentView(R.layout.accept_reject_dialog_layout);
        // Not cancelable, so only the cancel or submit button closes it. Both of these re-enable
        // delete_cust.
        userDeleteDialog.setCancelable(false);
        userDeleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // The dialog takes 67% of the screen width and 30% of its height, so 1080x1920 gives
        // 723x576 after truncation.
        userDeleteDialog.getWindow().setLayout((int) (width * (0.67)), (int) (height * (0.30)));
        final EditText RejectRemark = userDeleteDialog.findViewById(R.id.accept_reject_remark);
        final TextView cancelButton = userDeleteDialog.findViewById(R.id.tv_reject_cancel);
        final TextView submitButton = userDeleteDialog.findViewById(R.id.tv_reject_submit);

        // Resets the text when a character outside the allowed set is entered
        RejectRemark.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
                // The allowed set is looked up under key "101" for every typed character. On a
                // disallowed character the field is reset to its current text and the cursor moved
                // to the end. Returning null accepts the source unchanged.
                for (int i = start; i < end; i++) {
                    Character c = src.charAt(i);
                    if (!Utility.getSpecialCharacters(context, "101").contains(c.toString())) {
                        String reversedString = RejectRemark.getText().toString();
                        if (reversedString != null) {
                            RejectRemark.setText(reversedString);
                        }
                        RejectRemark.setSelection(RejectRemark.getText().length());
                    }
                }
                return null;
            }
        }});

        RejectRemark.setHint(Utility.getMultiliguialText(context, "Enter Remark To Reject") + " *");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete_cust.setEnabled(true);
                userDeleteDialog.dismiss();
                Utility.hideKeyBoardIfNotNeeded(context);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String getremark = RejectRemark.getText().toString();
                // A blank or whitespace-only remark only shows a toast. The dialog stays open and
                // delete_cust stays as it was.
                if (getremark != null && getremark.trim().length() > 0) {
                    delete_cust.setEnabled(true);
                    addIntoAddDocTable(getremark);
                    userDeleteDialog.dismiss();
                } else {
                    Toast.makeText(context, Utility.getMultiliguialText(context, "Please Enter Remark "), Toast.LENGTH_SHORT).show();
                }
            }
        });
        userDeleteDialog.show();
    }

    /**
     * Queues a delete request rather than deleting anything. It writes one row with FIELD2 "D",
     * the remark in ADD_REASON, DRAFT "2", OPRTN "N" and both flags "0". It then broadcasts
     * ACTION_SYNC_CALL even when the insert failed. Any exception is only printed, and no dialog
     * is shown.
     */
    private void addIntoAddDocTable(String getremark) {

        try {
            CustomerDO customerDO = null;
            // The table choice must stay in step with ifNotAlreadyDeleted, or a queued request
            // will not be found there. With the flag on and a pType other than C, S or D,
            // customerDO stays null and the next setter throws.
            if (isPtypeBasedSaingEnabled) {
                if (pType.equalsIgnoreCase("C")) {
                    customerDO = new TXNADDCHEM();
                } else if (pType.equalsIgnoreCase("S")) {
                    customerDO = new TXNADDSTK();
                } else if (pType.equalsIgnoreCase("D")) {
                    customerDO = new TXNADDDOC();
                }
            } else {
                customerDO = new TXNADDCUST();
            }
            // The 17-digit millisecond timestamp serves as both TXNID and KEY_COL. Two requests in
            // the same millisecond would share a key.
            String txnId = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
            customerDO.setTXNID(txnId);
            customerDO.setPCODE(pCode);
            customerDO.setCUSTOMER_NAME("");
            customerDO.setADDRESS1("");
            customerDO.setLOCATION1("");
            customerDO.setPATCHCODE1("");
            customerDO.setCITY1("");
            customerDO.setPINCODE1("");
            customerDO.setCONTACTNO1("");
            customerDO.setCLASSCODE("");
            customerDO.setMOBILENO("");
            customerDO.setADD_REASON(getremark);
            customerDO.setREG_NO("");
            customerDO.setHOME_ADDRESS("");
            customerDO.setCONTACT_NO("");
            customerDO.setEMAIL("");
            // SAVE_DATE holds only the day, while DATETIME below also holds the time, each in its
            // own pattern.
            customerDO.setSAVE_DATE(DateTimeUtils.getDate("dd/MM/yyyy"));
            customerDO.setTXN_TYPE("");
            customerDO.setUL_REPORTED_FLAG("0");
            customerDO.setSYNCFLAG("0");
            customerDO.setDATETIME(DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss"));
            customerDO.setLAT("0.0");
            customerDO.setLNG("0.0");
            customerDO.setDRAFT("2");
            customerDO.setKEY_COL(txnId);
            customerDO.setOPRTN("N");
            customerDO.setADDRESS2("");
            customerDO.setLOCATION2("");
            customerDO.setPATCHCODE2("");
            customerDO.setCITY2("");
            customerDO.setPINCODE2("");
            customerDO.setCONTACTNO2("");
            customerDO.setADDRESS3("");
            customerDO.setLOCATION3("");
            customerDO.setPATCHCODE3("");
            customerDO.setCITY3("");
            customerDO.setPINCODE3("");
            customerDO.setCONTACTNO3("");

            // Each cast must match the class created for the same pType above, or it throws
            // ClassCastException.
            if (isPtypeBasedSaingEnabled) {
                if (pType.equalsIgnoreCase("D")) {
                    ((TXNADDDOC) customerDO).setMARITAL_STATUS("");
                    ((TXNADDDOC) customerDO).setDOB("");
                    ((TXNADDDOC) customerDO).setDOA("");
                    ((TXNADDDOC) customerDO).setGENDER("");
                    ((TXNADDDOC) customerDO).setFOCUS_BRAND("");
                    ((TXNADDDOC) customerDO).setSPECIALTY("");
                    ((TXNADDDOC) customerDO).setVFCODE("");
                    ((TXNADDDOC) customerDO).setPOTENTIAL("");
                    ((TXNADDDOC) customerDO).setCURR_BUSINESS("");
                    ((TXNADDDOC) customerDO).setBDM("");
                    ((TXNADDDOC) customerDO).setBTM("");
                    ((TXNADDDOC) customerDO).setCHEMIST_ADD("");
                    ((TXNADDDOC) customerDO).setFIELD2("D");
                    ((TXNADDDOC) customerDO).setQUALIFICATION("");

                    if (dbHandler.insertCustomer((TXNADDDOC) customerDO, pType)) {
                        showDialog(Utility.getMultiliguialText(context, "Customer delete request submitted successfully. It will take some time to reflect changes."), SweetAlertDialog.SUCCESS_TYPE, null);
                    } else {
                        showDialog(Utility.getMultiliguialText(context, "Something went wrong !"), SweetAlertDialog.ERROR_TYPE, null);
                    }
                } else if (pType.equalsIgnoreCase("C")) {
                    ((TXNADDCHEM) customerDO).setFIELD1("");
                    ((TXNADDCHEM) customerDO).setDOB("");
                    ((TXNADDCHEM) customerDO).setSPECIALTY("");
                    ((TXNADDCHEM) customerDO).setVFCODE("");
                    ((TXNADDCHEM) customerDO).setWHOLESALERNAME("");
                    ((TXNADDCHEM) customerDO).setWHOLESALERCODE("");
                    ((TXNADDCHEM) customerDO).setGROUPNAME("");
                    ((TXNADDCHEM) customerDO).setGROUPCODE("");
                    ((TXNADDCHEM) customerDO).setCONTACT_PERSON("");
                    ((TXNADDCHEM) customerDO).setFIELD2("D");
                    // insertCustomerStockChem takes a chemist or a stockist row, with the other
                    // argument null.
                    if (dbHandler.insertCustomerStockChem((TXNADDCHEM) customerDO, null, pType)) {
                        showDialog(Utility.getMultiliguialText(context, "Customer delete request submitted successfully. It will take some time to reflect changes."), SweetAlertDialog.SUCCESS_TYPE, null);
                    } else {
                        showDialog(Utility.getMultiliguialText(context, "Something went wrong !"), SweetAlertDialog.ERROR_TYPE, null);
                    }
                } else if (pType.equalsIgnoreCase("S")) {
                    ((TXNADDSTK) customerDO).setFIELD1("");
                    ((TXNADDSTK) customerDO).setFIELD2("D");
                    ((TXNADDSTK) customerDO).setSPECIALTY("");
                    ((TXNADDSTK) customerDO).setVFCODE("");
                    ((TXNADDSTK) customerDO).setCONTACT_PERSON("");
                    if (dbHandler.insertCustomerStockChem(null, (TXNADDSTK) customerDO, pType)) {
                        showDialog(Utility.getMultiliguialText(context, "Customer delete request submitted successfully. It will take some time to reflect changes."), SweetAlertDialog.SUCCESS_TYPE, null);
                    } else {
                        showDialog(Utility.getMultiliguialText(context, "Something went wrong !"), SweetAlertDialog.ERROR_TYPE, null);
                    }
                }

            } else {
                ((TXNADDCUST) customerDO).setFIELD1("");
                ((TXNADDCUST) customerDO).setWHOLESALERNAME("");
                ((TXNADDCUST) customerDO).setWHOLESALERCODE("");
                ((TXNADDCUST) customerDO).setGROUPNAME("");
                ((TXNADDCUST) customerDO).setGROUPNAME("");
                ((TXNADDCUST) customerDO).setCONTACT_PERSON("");
                ((TXNADDCUST) customerDO).setMARITAL_STATUS("");
                ((TXNADDCUST) customerDO).setDOB("");
                ((TXNADDCUST) customerDO).setDOA("");
                ((TXNADDCUST) customerDO).setGENDER("");
                ((TXNADDCUST) customerDO).setFOCUS_BRAND("");
                ((TXNADDCUST) customerDO).setSPECIALTY("");
                ((TXNADDCUST) customerDO).setVFCODE("");
                ((TXNADDCUST) customerDO).setPOTENTIAL("");
                ((TXNADDCUST) customerDO).setCURR_BUSINESS("");
                ((TXNADDCUST) customerDO).setBDM("");
                ((TXNADDCUST) customerDO).setBTM("");
                ((TXNADDCUST) customerDO).setCHEMIST_ADD("");
                ((TXNADDCUST) customerDO).setFIELD2("D");
                ((TXNADDCUST) customerDO).setQUALIFICATION("");
                ((TXNADDCUST) customerDO).setFLAGTYPE(pType);

                if (dbHandler.insertCustomerIntoTXNADDCUST(((TXNADDCUST) customerDO))) {
                    showDialog(Utility.getMultiliguialText(context, "Customer delete request submitted successfully. It will take some time to reflect changes."), SweetAlertDialog.SUCCESS_TYPE, null);

                } else {
                    showDialog(Utility.getMultiliguialText(context, "Something went wrong !"), SweetAlertDialog.ERROR_TYPE, null);
                }
            }

            //Call Sync
            Utility.sendUpdateListBroadCast("ACTION_SYNC_CALL", context, null);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The alert is not cancelable, so only its confirm button closes it. Passing a view re-enables
     * it on confirm, but every call here passes null.
     */
    private void showDialog(String title, int type, final View deleteButton) {
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, type);
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setTitleText(title).setConfirmText(Utility.getMultiliguialText(context, "Ok")).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog1) {
                if (deleteButton != null)
                    deleteButton.setEnabled(true);
                sweetAlertDialog.dismiss();
            }
        }).show();

    }

    /**
     * Caches the value after the first read. cvrDate must be non-null before the first call,
     * because equals is called on it.
     */
    private String getCVRDate() {
        if (cvrDate.equals("")) {
            String months[][] = dbHandler.genericSelect("*", DatabaseOpenHelper.TBCVR, "", "", "", 4);
            if (months != null) {
                // Takes the sixth ^-separated field of column 2 in the first row. A shorter row
                // throws ArrayIndexOutOfBoundsException.
                cvrDate = months[0][2].split("\\^")[5];
                return cvrDate;
            }
            return "";
        } else {
            return cvrDate;
        }
    }

    /**
     * Column 0 becomes the id and column 1 the name. The placeholder item is added first unless
     * removeFirstItem is set. With no rows the list holds only the placeholder, or is empty.
     */
    private ArrayList getDataListByQuery(String query, String firstItemName, boolean removeFirstItem) {
        String[][] data = dbHandler.genericSelect(query, 2);
        ArrayList<CustomSpinnerDO> customrstockistwsList = new ArrayList<>();
        if (!removeFirstItem)
            customrstockistwsList.add(getFirstItem(firstItemName));
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                CustomSpinnerDO customSpinnerDO = new CustomSpinnerDO();
                customSpinnerDO.setId(data[i][0]);
                customSpinnerDO.setName(data[i][1]);
                customSpinnerDO.setChecked(false);
                customrstockistwsList.add(customSpinnerDO);
            }
        }
        return customrstockistwsList;
    }

    /**
     * Returns the first id that parses to a negative integer, or "-1234" when there is none. Empty
     * ids are skipped, but a non-numeric id throws NumberFormatException.
     */
    private String getOtherCDFromList(ArrayList<CustomSpinnerDO> customrstockistList) {

        if (customrstockistList != null && customrstockistList.size() > 0) {
            for (int i = 0; i < customrstockistList.size(); i++) {

                CustomSpinnerDO customSpinnerDO = customrstockistList.get(i);
                if (!customSpinnerDO.getId().equals("") && Integer.parseInt(customSpinnerDO.getId()) < 0) {
                    return customSpinnerDO.getId();
                }
            }
        }
        return "-1234";
    }


    private void Call_CampaignData() {
        campGridView.setItemAnimator(new DefaultItemAnimator());
        campGridView.setHasFixedSize(true);
        // A vertical grid with three columns.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        campGridView.setLayoutManager(mGridLayoutManager);
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(context, R.dimen.padding_10dp, false);
        campGridView.addItemDecoration(itemDecoration);
        callCustCampaignTagAPI();
    }

    private void callCustCampaignTagAPI() {
        try {
            CampaignTagRequestObject campaignTagRequestObject = new CampaignTagRequestObject();
            campaignTagRequestObject.setCLIENTID(clientId);
            campaignTagRequestObject.setPCODE(pCode);
            campaignTagRequestObject.setREPCODE(repCode);
            // The request is asynchronous, so the callbacks run later and touch the views
            // directly. Only CCODE and CNAME are copied into the new list.
            RetrofitInitialization.getRetrofitInstance(context).CallCampaignTagAPI(campaignTagRequestObject).enqueue(new Callback<List<CampaignTagResponseObject>>() {
                @Override
                public void onResponse(Call<List<CampaignTagResponseObject>> call, Response<List<CampaignTagResponseObject>> response) {
                    // A null or empty body is treated like a failure and shows the no-data text
                    // instead of the grid.
                    if (response != null && response.body() != null && response.body().size() > 0) {
                        campGridView.setVisibility(View.VISIBLE);
                        NoDataText.setVisibility(View.GONE);
                        campaignTagResponseObjectList = new ArrayList<>();
                        for (int i = 0; i < response.body().size(); i++) {
                            CampaignTagResponseObject ctResObj = new CampaignTagResponseObject();
                            ctResObj.setCCODE(response.body().get(i).getCCODE());
                            ctResObj.setCNAME(response.body().get(i).getCNAME());

                            campaignTagResponseObjectList.add(ctResObj);
                        }
                        if (campaignTagResponseObjectList != null && campaignTagResponseObjectList.size() > 0) {
                            custCampaignTagAdapter = new CustCampaignTagAdapter(context, campaignTagResponseObjectList);
                            campGridView.setAdapter(custCampaignTagAdapter);
                        } else {
                            campGridView.setVisibility(View.GONE);
                            NoDataText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        campGridView.setVisibility(View.GONE);
                        NoDataText.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<List<CampaignTagResponseObject>> call, Throwable t) {
                    t.printStackTrace();
                    campGridView.setVisibility(View.GONE);
                    NoDataText.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * Green means a location is known, either on the profile or saved locally in TXNPARTYLATLNG
     * for this pcode. Grey means neither. Only the exact string "0" counts as an unset coordinate
     * on the profile.
     */
    private void setLocacationIconColor() {
        try {
            if (basic != null) {
                // Profile coordinates count only while locationTV is enabled. Otherwise the local
                // table decides.
                if (basic.getLAT() != null && !basic.getLAT().isEmpty() && !basic.getLAT().equals("0") && basic.getLNG() != null && !basic.getLNG().isEmpty() && !basic.getLNG().equals("0") && locationTV.isEnabled()) {
                    locationTV.setTextColor(getResources().getColor(R.color.green_A700));
                } else {
                    String updatedPartyLatLngQuery = "select * from TXNPARTYLATLNG where pcode ='" + String.valueOf(basic.getPCODE()).replace("'", "''") + "'";
                    if (dbHandler.getPartylatlang(updatedPartyLatLngQuery).size() > 0) {
                        locationTV.setTextColor(getResources().getColor(R.color.green_A700));
                    } else {
                        locationTV.setTextColor(getResources().getColor(R.color.grey_700));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Required by DateTimeUpdateListener. This screen handles no date picks.
     */
    @Override
    public void onTimeUpdate(int year, int monthOfYear, int dayOfMonth, TextView tv) {

    }

    /**
     * Required by DateTimeUpdateListener. This screen handles no time picks.
     */
    @Override
    public void onTimeUpdate(int hour, int min, int am, String time, TextView DATETIME) {

    }

    /**
     * Recomputed on each resume so a location saved on another screen shows up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        setLocacationIconColor();
    }

    private void getBusinessUnit() {
        // This also sets dbHandler, which getCVRDate and the insert calls use without a null
        // check.
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        try {
            String[][] bulist = dbHandler.genericSelect("*", DatabaseOpenHelper.TBUPW, "", "",
                    "", 6);
            if (null != bulist) {
                // Takes the tenth ^-separated field of column 3 in the first row. Any exception is
                // swallowed and leaves business_unit as it was.
                business_unit = bulist[0][3].split("\\^")[9];
            }
        } catch (Exception e) {
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. The user still places the call.
     */
    private void phoneDialer(String PhoneNumber) {

        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:" + PhoneNumber));
        startActivity(dialIntent);
    }

    /**
     * Registered on context, so it must be unregistered in onDestroyView to avoid leaking the
     * receiver.
     */
    private void registerImageUpdateBroadcast() {
        try {
            IntentFilter intentFilter = new IntentFilter("profile_pic_update");
            updateImageReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals("profile_pic_update")) {
                        try {
                            String path = intent.getStringExtra("filepath");
                            // A missing filepath extra makes new File throw. The catch below
                            // absorbs it, and updatedProfilePic stays unchanged.
                            File imageFile = new File(path);
                            if (imageFile.exists()) {
                                loadCustomerProfileImage(editProfileImage, imageFile.getAbsolutePath());
                                Log.d("ProfilePic", path);
                                // Set only once an existing file has been loaded.
                                updatedProfilePic = true;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                }
            };
            context.registerReceiver(updateImageReceiver, intentFilter);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super so the receiver cannot touch views that are being torn down.
        Utility.unRegisterReciever(context, updateImageReceiver);
        super.onDestroyView();
    }
}
