/*
 * Shows the SKUs passed in for one merchandising shelf as an editable list and writes their
 * quantities to the TBTMPMERCH table for the current transaction. onCreate first reads the intent
 * extras into fields, because the heading, the adapter and the photo query all depend on them. It
 * then builds the list and wires the buttons. The photo button opens TakePictureActivity with
 * request code 800, and the count it returns (or the count of saved TBTMPSGP rows found at start)
 * is kept in imageCountCheck, which validate checks before Save. Save updates a matching row or
 * inserts a new one for each SKU, then closes.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.activities;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.Amountmandatory;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.databinding.ActivityMerchandisingSkuBinding;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.MerchandisingSKUAdapter;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.TBMERCH;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.TBTMPMERCH;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Handles one shelf (tbmerch) at a time; every write and photo lookup is scoped to transactionID
 * plus that shelf's id.
 */
public class MerchandisingSKUActivity extends AppCompatActivity {

    ActivityMerchandisingSkuBinding activityMerchandisingSkuBinding;

    private DatabaseOpenHelper dbHandler;
    private MerchandisingSKUAdapter merchandisingSKUAdapter;

    String specialityName = "";
    private ArrayList<TBMERCH> skuList = new ArrayList<>();
    TBMERCH tbmerch = new TBMERCH();

    public Amountmandatory amountmandatory = new Amountmandatory();
    String transactionID = "";
    String mPlanDate = "";
    int count = 0;

    private int mandatoryImage = 0;
    private int mandatoryMaxImageCount = 0;
    private boolean isCallSelected = false;
    private boolean isMandatoryMerchandisingOnSelectOfCallType = false;
    /**
     * Number of photos attached for this shelf; zero blocks Save only under the conditions in
     * validate.
     */
    int imageCountCheck = 0;
    /**
     * Stays 0 when the intent has no extras bundle; defaults to 3 when a bundle exists without
     * this key.
     */
    int maxAllowedDigitForMerchanDising;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initview, which reads its views.
        activityMerchandisingSkuBinding = DataBindingUtil.setContentView(this, R.layout.activity_merchandising_sku);
        // initview must come first: initPhotoLayout needs dbHandler, transactionID and tbmerch,
        // which it sets.
        initview();
        initPhotoLayout(activityMerchandisingSkuBinding);
    }

    public void initview() {
        // Read from TOTActivity's static field once, at creation; later changes to that field are
        // not seen here.
        transactionID = TOTActivity.transactionID;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        // Must run before the adapter is built, or the adapter gets the empty default list and
        // digit limit.
        getIntentData(getIntent());
        activityMerchandisingSkuBinding.listBrandName.setText(tbmerch.getShelfText());
        activityMerchandisingSkuBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        activityMerchandisingSkuBinding.recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        activityMerchandisingSkuBinding.recyclerView.setLayoutManager(linearLayoutManager);
        ItemOffsetDecoration itemOffSetDecoration = new ItemOffsetDecoration(this, R.dimen.padding_5dp,
                false);
        activityMerchandisingSkuBinding.recyclerView.addItemDecoration(itemOffSetDecoration);
        merchandisingSKUAdapter = new MerchandisingSKUAdapter(this, skuList,maxAllowedDigitForMerchanDising);
        activityMerchandisingSkuBinding.recyclerView.setAdapter(merchandisingSKUAdapter);

        activityMerchandisingSkuBinding.closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        activityMerchandisingSkuBinding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(validate()) {
                    // For each SKU the adapter holds, looks up any row already saved for that SKU
                    // code in this transaction.
                    for (TBMERCH tbmerchData : merchandisingSKUAdapter.getList()) {
                        ArrayList<HashMap<String, String>> savedTBTMPMERCHData = dbHandler.getQueryResultInArrayList
                                ("select * from TBTMPMERCH where SKUCODE = " + sqlLiteral(tbmerchData.getSkuId()) + " and txnid = " + sqlLiteral(transactionID));
                        // Only the first returned row is compared, case-insensitively, on SKU,
                        // product code and shelf. If any differs, a new row is inserted. Example:
                        // SKU A saved under shelf S1, now edited under shelf S2, gives a second
                        // row rather than an update.
                        if (savedTBTMPMERCHData.size() > 0 && savedTBTMPMERCHData.get(0).get("SKUCODE").equalsIgnoreCase(tbmerchData.getSkuId())
                                && savedTBTMPMERCHData.get(0).get("PCODE").equalsIgnoreCase(tbmerchData.getpCode())
                                && savedTBTMPMERCHData.get(0).get("SHELFID").equalsIgnoreCase(tbmerchData.getShelfId())) {
                            // The shelf and product code come from the saved row, which the check
                            // above has already matched to the current ones.
                            dbHandler.executeSQL("update TBTMPMERCH set QTY = " + sqlLiteral(tbmerchData.getSkuQty()) + " where SKUCODE = " + sqlLiteral(tbmerchData.getSkuId())
                                    + " and txnid = " + sqlLiteral(transactionID)
                                    + " and SHELFID = " + sqlLiteral(savedTBTMPMERCHData.get(0).get("SHELFID"))
                                    + " and PCODE = " + sqlLiteral(savedTBTMPMERCHData.get(0).get("PCODE")));
                        } else {
                            TBTMPMERCH tbtmpmerch = new TBTMPMERCH(tbmerchData.getShelfId(), tbmerchData.getSkuId(), tbmerchData.getSkuQty(),
                                    transactionID, tbmerchData.getpCode(), mPlanDate, transactionID);
                            dbHandler.insertTBTMPMERCH(tbtmpmerch);
                        }
                    }
                    // Finishes only after every SKU is written, and sets no result for the caller.
                    finish();
                }
            }
        });
    }

    /**
     * String.valueOf turns null into the text null. sqlEscapeString then wraps the value in single
     * quotes and doubles inner ones, e.g. O'Neil becomes 'O''Neil'.
     */
    private static String sqlLiteral(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Blocks Save only when a call is selected, setup flag 500115 is on and no photo is counted.
     * Example: true, true, 0 shows the warning and returns false.
     */
    private boolean validate(){
        if(isCallSelected){
            if(dbHandler.getSetUpFlagFromDB("500115") && imageCountCheck == 0){
                Utility.showSweetAlert(this, Utility.getMultiliguialText(MerchandisingSKUActivity.this, "Please attach atleast one photo!"), SweetAlertDialog.WARNING_TYPE);
                return false;
            }
        }
        return true;
    }

    /**
     * The lists come from getIntent() and the scalars from the bundle. Without a bundle, every
     * field keeps its initial value.
     */
    public void getIntentData(Intent intent) {
        final Bundle extra = intent.getExtras();
        if (extra != null) {
            if (getIntent().hasExtra("tbmerch")) {
                tbmerch = (TBMERCH) getIntent().getSerializableExtra("tbmerch");
            }
            if (getIntent().hasExtra("skuList")) {
                skuList = (ArrayList<TBMERCH>) getIntent().getSerializableExtra("skuList");
            }
            mPlanDate = extra.getString("mPlanDate","");
            isCallSelected = extra.getBoolean("isCallSelected",false);
            maxAllowedDigitForMerchanDising = extra.getInt("maxAllowedDigitForMerchanDising",3);
        }
    }


    private void initPhotoLayout(ActivityMerchandisingSkuBinding activityMerchandisingSkuBinding) {
        try {
            // Matches the photos already saved for this transaction and shelf entry number with
            // image type 2.
            String whereClause = "txnid =" + sqlLiteral(transactionID) + " and entryno =" + sqlLiteral(tbmerch.getShelfId()) + " and img_type ='2'";
            ArrayList<HashMap<String, String>> savedImageData = dbHandler.getQueryResultInArrayListwhereClause("TBTMPSGP", whereClause);
            // With no saved rows the badge stays as laid out and imageCountCheck stays 0.
            if (savedImageData.size() > 0) {
                imageCountCheck = savedImageData.size();
                activityMerchandisingSkuBinding.merchandisingCameraNotificationCount.setText("" + savedImageData.size());
                activityMerchandisingSkuBinding.merchandisingCameraNotificationCount.setVisibility(View.VISIBLE);
            }
            activityMerchandisingSkuBinding.buttonPhotos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MerchandisingSKUActivity.this, TakePictureActivity.class);
                    intent.putExtra("TXNID", transactionID);
                    intent.putExtra("SCREENID", "");
                    intent.putExtra("ACTCODE", "143");
                    intent.putExtra("isAutoPopulate", false);
                    // The entry number is the shelf id, so photos taken here match the whereClause
                    // used at start.
                    intent.putExtra("EntryNo", tbmerch.getShelfId());
                    intent.putExtra("iscampAction", true);
                    intent.putExtra("isSingleImageVisible", false);
                    intent.putExtra("MandatoryImageCount", 1);
                    intent.putExtra("PCODE", tbmerch.getpCode());
                    intent.putExtra("isFromMerchanDising", true);
                    // Request code 800 is the value onActivityResult checks for.
                    startActivityForResult(intent, 800);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    public void updateImageCount(String count) {
        // A count of 0 still shows the badge with "0"; only a negative value hides it. Non-numeric
        // text throws NumberFormatException.
        if(Integer.parseInt(count)>=0){
            activityMerchandisingSkuBinding.merchandisingCameraNotificationCount.setVisibility(View.VISIBLE);
            activityMerchandisingSkuBinding.merchandisingCameraNotificationCount.setText(count);
        }else{
            activityMerchandisingSkuBinding.merchandisingCameraNotificationCount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result code is not checked, so any return that carries an intent updates the count.
        // A null intent leaves it unchanged.
        if (requestCode == 800 && intent != null) {
            String imageListCount = intent.getStringExtra("ImagelistCount");
            // A missing or empty extra is read as 0, which makes validate block Save again.
            imageCountCheck = Integer.parseInt(imageListCount != null && !imageListCount.equalsIgnoreCase("") ? imageListCount : "0");
            updateImageCount(String.valueOf(imageCountCheck));
        }
    }

}
