package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.mb_profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBBUSETUP;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.add_customer.CustomSpinnerDO;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.BUSINESS;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.Example;
import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.mb_profile.adapters.AddCustSpinnerAdapter;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.widget.DateTimePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;

public class Mb_FragmentCustEditProfile extends Fragment implements DateTimeUpdateListener {
    public ArrayList<CustomSpinnerDO> wholesalerlist;
    private LinearLayout CampaignHistoryLayout;
    private TextView CampaignHeaderText;
    private Context context;
    private View profileLayout;
    private String pType;
    private TextInputLayout lbl_other_edit_group;
    private TextView crosBtnwholseler,btn_cross_group,lbl_wholseler,lbl_group;
    private String ulFlag,cvrDate;
    private String pCode;
    private boolean isAutoPopulate;
    private int TAG_CUST_TYPE;
    private TextInputLayout lbl_other_edit_wholeseler;
    private EditText other_edit_wholeseler,other_edit_group;
    BUSINESS business;
    public ArrayList<CustomSpinnerDO> groupList;
    private Spinner spinnerGroup,spinnerWholseler;
    private String[][] profileDatafrmTBPARTY;
    boolean setUpFlagIsNativeFlag;
    boolean enableEdit;
    private Call<Example> editProfileCall;
    boolean SetUpFlagFrom;
    boolean SetUpFlagForDelete;
    private Uri imageUri;
    private TBACTIVITY tbactivity;
    private ArrayList<TBACTIVITY> activityList;
    DateTimeUpdateListener updateListener;
    DatabaseOpenHelper dbHandler ;
    private String DUMMY_ID;

    /**
     * Handles one setup row: only PRMCODE "919" drives the group controls and "920" the wholesaler
     * controls, and any other code is ignored. A PRMVALUE of "1" shows the control with " *" added
     * to its label, and any other value hides the spinner, its label and the free-text field.
     */
    private void setGroupAndWholselerSpinner(TBBUSETUP object) {
        switch (object.getPRMCODE()) {
            case "919":
                if(object.getPRMVALUE().equals("1")){
                    lbl_group.setText(Utility.getMultiliguialText(context,getResources().getString(R.string.lbl_group)) + " *");
                    AddCustSpinnerAdapter adapter = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, groupList, false);
                    spinnerGroup.setAdapter(adapter);
                    if (enableEdit){
                        // With an empty name or blank code in edit mode, the spinner is shown but
                        // no selection is set, so it keeps the adapter's first item.
                        if(business.getGROUPNAME().equals("") || business.getGROUPCODE().trim().equals("")){
                            lbl_group.setVisibility(View.VISIBLE);
                            spinnerGroup.setVisibility(View.VISIBLE);
                        }else{
                            // A negative code is shown by name in the free-text field instead of
                            // being looked up in the spinner list. The code must be numeric here,
                            // because Integer.parseInt throws on anything else.
                            if (Integer.parseInt(business.getGROUPCODE()) < 0) {
                                other_edit_group.setVisibility(View.VISIBLE);
                                other_edit_group.setText(business.getGROUPNAME());
                                other_edit_group.setEnabled(true);
                                btn_cross_group.setVisibility(View.VISIBLE);
                            } else {
                                // getSelectionPos returns 0 for a code that is not in the list,
                                // which selects the first entry.
                                spinnerGroup.setSelection(getSelectionPos(business.getGROUPCODE(),groupList));
                                lbl_group.setVisibility(View.VISIBLE);
                                spinnerGroup.setVisibility(View.VISIBLE);
                            }
                        }

                    }else{
                        // In read-only mode, a missing group hides both the spinner and its label
                        // instead of showing an empty choice.
                        if(business.getGROUPNAME().equals("") || business.getGROUPCODE().trim().equals("")){
                            spinnerGroup.setVisibility(View.GONE);
                            lbl_group.setVisibility(View.GONE);
                        }else {
                            if (Integer.parseInt(business.getGROUPCODE()) < 0) {
                                other_edit_group.setVisibility(View.VISIBLE);
                                other_edit_group.setText(business.getGROUPNAME());
                                other_edit_group.setEnabled(false);
                            } else {
                                spinnerGroup.setSelection(getSelectionPos(business.getGROUPCODE(), groupList));
                                spinnerGroup.setEnabled(false);
                                spinnerGroup.setVisibility(View.VISIBLE);
                                lbl_group.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }else{
                    spinnerGroup.setVisibility(View.GONE);
                    lbl_group.setVisibility(View.GONE);
                    other_edit_group.setVisibility(View.GONE);
                }
                // The wrapping input label follows the free-text field, so this check has to run
                // after the branches above have set that field's visibility.
                if(other_edit_group.getVisibility()==View.VISIBLE){
                    lbl_other_edit_group.setVisibility(View.VISIBLE);
                }else {
                    lbl_other_edit_group.setVisibility(View.GONE);

                }
                break;
            case "920":
                if(object.getPRMVALUE().equals("1")){
                    lbl_wholseler.setText(Utility.getMultiliguialText(context,getResources().getString(R.string.lbl_wholseler))+ " *");
                    AddCustSpinnerAdapter adapter = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, wholesalerlist, false);
                    spinnerWholseler.setAdapter(adapter);
                    if(enableEdit){
                        if(business.getWHOLESALERNAME().equals("") || business.getWHOLESALERCODE().trim().equals("")){
                            lbl_wholseler.setVisibility(View.VISIBLE);
                            spinnerWholseler.setVisibility(View.VISIBLE);
                        }else{
                            if (Integer.parseInt(business.getWHOLESALERCODE()) < 0) {
                                other_edit_wholeseler.setVisibility(View.VISIBLE);
                                other_edit_wholeseler.setText(business.getWHOLESALERNAME());
                                other_edit_wholeseler.setEnabled(true);
                                crosBtnwholseler.setVisibility(View.VISIBLE);
                            } else {
                                spinnerWholseler.setSelection(getSelectionPos(business.getWHOLESALERCODE(),wholesalerlist));
                                lbl_wholseler.setVisibility(View.VISIBLE);
                                spinnerWholseler.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    else {
                        if(business.getWHOLESALERNAME().equals("") || business.getWHOLESALERCODE().trim().equals("")){
                            spinnerWholseler.setVisibility(View.GONE);
                            lbl_wholseler.setVisibility(View.GONE);
                        }else {
                            if (Integer.parseInt(business.getWHOLESALERCODE()) < 0) {
                                other_edit_wholeseler.setVisibility(View.VISIBLE);
                                other_edit_wholeseler.setText(business.getWHOLESALERNAME());
                                other_edit_wholeseler.setEnabled(false);
                            } else {
                                spinnerWholseler.setSelection(getSelectionPos(business.getWHOLESALERCODE(), wholesalerlist));
                                spinnerWholseler.setEnabled(false);
                                spinnerWholseler.setVisibility(View.VISIBLE);
                                lbl_wholseler.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    }else{
                    spinnerWholseler.setVisibility(View.GONE);
                    lbl_wholseler.setVisibility(View.GONE);
                    other_edit_wholeseler.setVisibility(View.GONE);
                }
                // The wrapping input label follows the free-text field, so this check has to run
                // after the branches above have set that field's visibility.
                if(other_edit_wholeseler.getVisibility()==View.VISIBLE){
                    lbl_other_edit_wholeseler.setVisibility(View.VISIBLE);
                }else {
                    lbl_other_edit_wholeseler.setVisibility(View.GONE);

                }
                break;
        }
    }

    /**
     * Null or empty text hides the view and leaves whatever text it held before.
     */
    private void setTextAndVisibility(TextView textView, String Text) {
        if (Text == null || Text.equals("")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(Text);
        }
    }

    /**
     * In edit mode the field is always visible, and empty text clears it. In read-only mode empty
     * text hides it, and filled text is shown disabled.
     */
    private void setEditTextAndVisibility(EditText editText, String Text) {
        if (enableEdit) {
            if (Text == null || Text.equals("")) {
                editText.setVisibility(View.VISIBLE);
                editText.setText("");
            } else {
                editText.setVisibility(View.VISIBLE);
                editText.setEnabled(true);
                editText.setText(Text);
            }
        } else {
            if (Text == null || Text.equals("")) {
                editText.setVisibility(View.GONE);
            } else {
                editText.setVisibility(View.VISIBLE);
                editText.setEnabled(false);
                editText.setText(Text);
            }
        }
    }

    /**
     * Same rules as the two-argument version, except that in read-only mode empty text also hides
     * the wrapping layout. In every other branch the layout's visibility is left as it was.
     */
    private void setEditTextAndVisibility(EditText editText, String Text, TextInputLayout textInputLayout) {
        if (enableEdit) {
            if (Text == null || Text.equals("")) {
                editText.setVisibility(View.VISIBLE);
                editText.setText("");
            } else {
                editText.setVisibility(View.VISIBLE);
                editText.setEnabled(true);
                editText.setText(Text);
            }
        } else {
            if (Text == null || Text.equals("")) {
                editText.setVisibility(View.GONE);
                textInputLayout.setVisibility(View.GONE);
            } else {
                editText.setVisibility(View.VISIBLE);
                editText.setEnabled(false);
                editText.setText(Text);
            }
        }
    }

    /**
     * A null path or a missing file shows the placeholder drawable. NO_CACHE makes a file
     * rewritten at the same path load fresh instead of coming from Picasso's memory cache.
     * Failures are only logged.
     */
    private void loadCustomerProfileImage(ImageView imageView, String imagePath) {
        try {
            if (imagePath == null || !(new File(imagePath).exists())) {
                imageView.setImageResource(R.drawable.profile_img);
            } else {
                Picasso.with(context).load(new File(imagePath)).memoryPolicy(MemoryPolicy.NO_CACHE).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * The dialog is 25% of the screen width, so a 1280 px wide display gives 320 px. It cannot be
     * cancelled, so only its three buttons close it.
     */
    private void selectImage() {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.camera_gallery_selection_layout);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int screenWidth = display.getWidth();
        display.getHeight();
        dialog.getWindow().setLayout(screenWidth * 25 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        initPhotoSelectionDialog(dialog);
        dialog.show();
    }

    private void initPhotoSelectionDialog(final Dialog dialog) {
        ImageView Camera = (ImageView) dialog.findViewById(R.id.camera);
        ImageView Gallery = (ImageView) dialog.findViewById(R.id.gallery);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.cancel_button);
        Camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraIntent();
                dialog.dismiss();
            }
        });
        Gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                galleryIntent();
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * An empty MediaStore entry is inserted first so the camera writes its photo to a known URI.
     * That URI is kept in imageUri so capturedImage can read it back after result code 99.
     */
    private void cameraIntent() {
        ContentValues value = new ContentValues();
        value.put(MediaStore.Images.Media.TITLE, "temp.jpg");
        setImageUri(context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, value));
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
        value.clear();
        ((Activity) context).startActivityForResult(cameraIntent, 99);
    }

    /**
     * Relies on imageUri having been set by cameraIntent in this same instance. The file path is
     * read from the DATA column of the first cursor row.
     */
    private void capturedImage(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = ((Activity) context).managedQuery(getImageUri(), projection, null, null, null);
            int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            String capturedImageFilePath = null;
            cursor.moveToFirst();
            capturedImageFilePath = cursor.getString(column_index_data);
            ImageView imageView = profileLayout.findViewById(R.id.customer_profile_image);
            loadCustomerProfileImage(imageView, capturedImageFilePath);
        }
    }

    private String getPathImage(Uri contentUri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = ((Activity) context).managedQuery(contentUri, projection, null, null, null);
        ((Activity) context).startManagingCursor(cursor);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    private void galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((Activity) context).startActivityForResult(intent, 100);
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    /**
     * Gallery picks come back under request code 100. Only an OK result that carries a URI is
     * loaded.
     */
    private void selectedImageFromGallery(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data.getData() != null) {
            Uri selectedImage = data.getData();
            String path = getPathImage(selectedImage);
            ImageView imageView = profileLayout.findViewById(R.id.customer_profile_image);
            loadCustomerProfileImage(imageView, path);
        }
    }

    /**
     * Reads three setup flags and maps the customer type: "S" to 3, "C" to 2, "D" to 1. Any other
     * pType leaves TAG_CUST_TYPE unchanged.
     */
    private void getSetupData() {
        SetUpFlagFrom = dbHandler.getSetUpFlagFromDB("1157");
        SetUpFlagForDelete = dbHandler.getSetUpFlagFromDB("1166");
        setUpFlagIsNativeFlag = dbHandler.getSetUpFlagFromDB("1172");
        if (pType.equals("S")) {
            TAG_CUST_TYPE = 3;
        } else if (pType.equals("C")) {
            TAG_CUST_TYPE = 2;
        } else if (pType.equals("D")) {
            TAG_CUST_TYPE = 1;
        }
    }

    /**
     * State is written only on API 23 and lower, so on newer releases nothing from this method
     * reaches reInitializeObjects. Key names must match the ones read there.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            savedInstanceState.putBoolean("isAutoPopulate", isAutoPopulate);
            savedInstanceState.putString("pCode", pCode);
            savedInstanceState.putSerializable("tbactivity", tbactivity);
            savedInstanceState.putSerializable("pType",pType);
            savedInstanceState.putSerializable("ulFlag",ulFlag);
        }
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Restores only the keys that are present, then rebuilds objects and setup flags. A null
     * bundle leaves everything untouched.
     */
    private void reInitializeObjects(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("isAutoPopulate"))
                isAutoPopulate = savedInstanceState.getBoolean("isAutoPopulate");
            if (savedInstanceState.containsKey("pCode"))
                pCode = savedInstanceState.getString("pCode");
            if (savedInstanceState.containsKey("tbactivity"))
                tbactivity = (TBACTIVITY) savedInstanceState.getSerializable("tbactivity");
            initObjects();
            getSetupData();
        }
    }

    /**
     * Cancels a pending edit-profile request so its callback does not run after the fragment has
     * stopped.
     */
    @Override
    public void onStop() {
        if (editProfileCall != null)
            editProfileCall.cancel();
        super.onStop();
    }

    /**
     * Progress dialog (type 5) that cannot be cancelled. The caller is responsible for showing and
     * dismissing it.
     */
    public SweetAlertDialog getProgressDialog(String message) {
        SweetAlertDialog pDialog = new SweetAlertDialog(context, 5);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(message);
        pDialog.setCancelable(false);
        return pDialog;
    }

    /**
     * For optional lists, a "Select ..." placeholder with DUMMY_ID goes in at index 0, so every
     * data row's spinner position is one higher than its row index. Rows are sorted by name,
     * ignoring case. A null query result gives only the placeholder, or an empty list when the
     * field is mandatory.
     */
    private ArrayList getLocationData(String TableName, String value,boolean isManadatory) {
        String sqlLocation = "SELECT LOC_CODE,LOC_NAME  FROM " + TableName + " ORDER BY LOC_NAME COLLATE NOCASE";
        String[][] locations = dbHandler.genericSelect(sqlLocation, 2);
        ArrayList list = new ArrayList();
        if (!isManadatory)
            list.add(getFirstItem(value));
        if (locations != null) {
            for (int i = 0; i < locations.length; i++) {
                CustomSpinnerDO locationsDO = new CustomSpinnerDO();
                locationsDO.setId(locations[i][0]);
                locationsDO.setName(locations[i][1]);
                locationsDO.setChecked(false);
                list.add(locationsDO);
            }
        }
        return list;
    }

    private CustomSpinnerDO getFirstItem(String value) {
        CustomSpinnerDO customSpinnerDO = new CustomSpinnerDO();
        customSpinnerDO.setId(DUMMY_ID);
        customSpinnerDO.setName(Utility.getMultiliguialText(context,"Select")+" "+value);
        customSpinnerDO.setChecked(false);
        return customSpinnerDO;
    }


    /**
     * TBDPL rows are filtered by profileDatafrmTBPARTY[0][14], so that array must be loaded before
     * this is called for TBDPL. TBCUSTCLASS rows are filtered by pType, and all other tables are
     * unfiltered.
     */
    private ArrayList getDataList(String TableName, String value, boolean isManadatory) {
        String qry = TableName.equals("TBDPL") ? "SELECT COL0,COL1 FROM " + TableName + " WHERE COL3 = '" + profileDatafrmTBPARTY[0][14] + "'ORDER BY COL1 COLLATE NOCASE" :
                TableName.equals("TBCUSTCLASS") ?
                        "SELECT COL0,COL1 FROM " + TableName + " WHERE COL3 = '" + pType + "' ORDER BY COL1 COLLATE NOCASE"
                        : "SELECT COL0,COL1 FROM " + TableName + " ORDER BY COL1 COLLATE NOCASE";

        String[][] dataList = dbHandler.genericSelect(qry, 2);
        ArrayList list = new ArrayList();
        if (!isManadatory)
            list.add(getFirstItem(value));
        if (dataList != null) {
            for (int i = 0; i < dataList.length; i++) {
                CustomSpinnerDO listDO = new CustomSpinnerDO();
                listDO.setId(dataList[i][0]);
                listDO.setName(dataList[i][1]);
                listDO.setChecked(false);
                list.add(listDO);
            }
        }
        return list;
    }
    /**
     * Returns the first position whose id matches. It returns 0 when nothing matches or the list
     * is empty, which in optional lists is the placeholder.
     */
    private int getSelectionPos(String id, ArrayList<CustomSpinnerDO> DataList) {
        int tempinteger = 0;
        for (int i = 0; i < DataList.size(); i++) {
            if (DataList.get(i).getId().equals(id)) {
                return  i;
            }
        }
        return tempinteger;
    }

    /**
     * Compares against the trimmed name, ignoring case. A null name throws inside the try, is
     * logged, and gives 0.
     */
    private int getSelectionPosbyName(String name, ArrayList<CustomSpinnerDO> DataList) {
        int tempinteger = 0;
        try {
            for (int i = 0; i < DataList.size(); i++) {
                if (DataList.get(i).getName().equalsIgnoreCase(name.trim())) {
                    return i;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return tempinteger;
    }

    /**
     * Takes COL13 as the id and COL14 as the name, using only rows whose COL12 is '118'.
     */
    private ArrayList getFocusBrands(String TableName, String value, boolean isManadatory) {
        String qry = "SELECT COL13,COL14  FROM " + TableName + " WHERE COL12 = '118'";
        String[][] dataList = dbHandler.genericSelect(qry, 2);
        ArrayList list = new ArrayList();
        if (!isManadatory)
            list.add(getFirstItem(value));
        if (dataList != null) {
            for (int i = 0; i < dataList.length; i++) {
                CustomSpinnerDO listDO = new CustomSpinnerDO();
                listDO.setId(dataList[i][0]);
                listDO.setName(dataList[i][1]);
                listDO.setChecked(false);
                list.add(listDO);
            }
        }
        return list;
    }


    /**
     * Uses only rows whose COL4 is 'D', with the same placeholder rule as the other list builders.
     */
    private ArrayList getChemists(String TableName, String value, boolean isManadatory) {
        String qry = "SELECT COL0,COL1  FROM " + TableName + " WHERE COL4 = 'D'";
        String[][] dataList = dbHandler.genericSelect(qry, 2);
        ArrayList list = new ArrayList();
        if (!isManadatory)
            list.add(getFirstItem(value));
        if (dataList != null) {
            for (int i = 0; i < dataList.length; i++) {
                CustomSpinnerDO listDO = new CustomSpinnerDO();
                listDO.setId(dataList[i][0]);
                listDO.setName(dataList[i][1]);
                listDO.setChecked(false);
                list.add(listDO);
            }
        }
        return list;
    }

    /**
     * Joins the names of checked items with ", ". For example, checked A and C give "A, C", and no
     * checked items give "".
     */
    private String getNames(ArrayList<CustomSpinnerDO> list) {
        StringBuilder sb = new StringBuilder();
        boolean isSelectedPatch = false;
        for (int i = 0; i < list.size(); i++) {
            CustomSpinnerDO customSpinnerDO = list.get(i);
            if (customSpinnerDO.isChecked()) {
                if (isSelectedPatch) {
                    sb.append(", ");
                }
                sb.append(customSpinnerDO.getName());
                isSelectedPatch = true;

            }
        }
        return sb.toString();
    }

    /**
     * The picked date is kept only when checkDateNew against the date from getCVRDate returns
     * neither 1 nor 0. Otherwise an alert is shown and the field is cleared.
     */
    @Override
    public void onDateUpdate(String day, String month, String year, TextView textView) {
        String date = year + "-" + month + "-" + day;
        textView.setText(date);
        cvrDate = getCVRDate();
        cvrDate = Utility.dateconverter(cvrDate,"yyyy-mm-dd","dd/mm/yyyy");
        cvrDate = Utility.dateconverter(cvrDate,"dd/MM/yyyy","yyyy-MM-dd");
        Date defaultDate = Utility.getDateFromString(cvrDate,"/");
        Date userDate = Utility.getDateFromString(date,"-");
        if(Utility.checkDateNew(userDate,defaultDate)!=1&&Utility.checkDateNew(userDate,defaultDate)!=0) {
            date = Utility.dateconverter(date,"dd-MMM-yyyy","dd-MM-yyyy");
            textView.setText(date);
        }else {
            Utility.showSweetAlert(context,Utility.getMultiliguialText(context,"Please select valid Date of Birth."),3);
            textView.setText("");
        }
    }

    /**
     * The picked date comes back through updateListener, which must be set before this is called.
     */
    public void getDate(TextView tvdate) {
        DateTimePicker.getInstance().getDate((Activity) context, updateListener, null, tvdate);
    }

    /**
     * Same joining rule as getNames, but with ids. For example, checked ids 7 and 9 give "7, 9".
     */
    private String getCodes(ArrayList<CustomSpinnerDO> list) {
        StringBuilder sb = new StringBuilder();
        boolean isSelectedPatch = false;
        for (int i = 0; i < list.size(); i++) {
            CustomSpinnerDO customSpinnerDO = list.get(i);
            if (customSpinnerDO.isChecked()) {
                if (isSelectedPatch) {
                    sb.append(", ");
                }
                sb.append(customSpinnerDO.getId());
                isSelectedPatch = true;
            }
        }
        return sb.toString();
    }


    /**
     * On OK, every activity with ACTCODE "125" shows the campaign section and loads campaign data.
     * Several matches call Call_CampaignData once each.
     */
    public void saveDataDialog(String message){
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, 2);
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setTitleText(message)
                .setConfirmText(Utility.getMultiliguialText(context,"Ok"))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        sweetAlertDialog.dismiss();
                        for (int i = 0; i < activityList.size(); i++) {
                            TBACTIVITY tbactivity = activityList.get(i);
                            if (tbactivity.getACTCODE().equals("125")) {
                                CampaignHeaderText.setText("" + tbactivity.getACTNAME());
                                CampaignHistoryLayout.setVisibility(View.VISIBLE);
                                Call_CampaignData();
                            }
                        }
                    }
                })
                .show();
    }

}
