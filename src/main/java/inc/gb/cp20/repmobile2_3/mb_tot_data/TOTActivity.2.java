package inc.gb.cp20.repmobile2_3.mb_tot_data;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.RCPA_Data.interfaces.ShowPopUpCallbackNew;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoSignatureCountInterface;
import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;
import inc.gb.cp20.repmobile2_3.interfaces.RecyclerViewClickListener;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.FragmentRCPA;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.activities.RCPA_AddCompititorActNew;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.activities.ShowRCPADoctorListActNew;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.adapter.RCPACustomListViewAdapterNew;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.interfaces.checkCompititorDistributedQty;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.interfaces.checkEnteredQtyLessThanDistributedQty;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentBrandPositioning;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepFeedback;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepInputs;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepOrders;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepSampling;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepVisitDetails;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.ActivityClickInterface;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.OnManualDetailing;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.ClassBundleData;
import inc.gb.cp20.repmobile2_3.reportingmodule.adapters.CampaignListAdapter;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import inc.gb.cp20.repmobile2_3.viewpager_demo.MyFragmentViewpagerAdapter;
import java.util.ArrayList;
import java.util.HashMap;

public class TOTActivity extends AppCompatActivity implements DateTimeUpdateListener, ShowPopUpCallbackNew, RecyclerViewClickListener, CampaignListAdapter.GetPhotoDialogObj, PhotoSignatureCountInterface, ActivityClickInterface, View.OnClickListener, OnManualDetailing, checkCompititorDistributedQty, checkEnteredQtyLessThanDistributedQty, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    public static String transactionID;
    ArrayList<Fragment> mFragments = new ArrayList<>();
    ClassBundleData objBundleData;
    ActivityClickInterface activityClickInterface;
    String JWReporting = "";
    String JWRepCode = "";
    String JWRepTerritoryCode = "";
    String JointCallTransactionId = "";
    private DatabaseOpenHelper dbHandler;
    private MyFragmentViewpagerAdapter viewPagerAdapter;
    private String pCode = "";
    private String pType = "";
    private boolean isTotScreen = false, insertpCodeintoTBPlan = false;
    private String moduleID = "", mLocation = "", mPlanDate = "";
    private String specialityCode = "";
    private ArrayList<TBACTIVITY> activityList = new ArrayList<>();
    private boolean isAutoPopulate;
    private ArrayList<TBACTIVITY> updatedActivityList = new ArrayList<>();
    private int maxAllowedDigit;
    private DateTimeUpdateListener updateListener;
    private FragmentRepVisitDetails fragmentVisitDetails;
    private FragmentRepOrders fragmentOrders;
    private FragmentRepFeedback fragmentFeedback;
    private FragmentRepSampling fragmentSampling;
    private FragmentRCPA fragmentRepRCPA;
    private FragmentRepInputs fragmentInputs;
    private FragmentBrandPositioning fragmentBrandPositioning;
    private String mCustomerName;
    private boolean disableFullDayTOTAdding = false;
    private String totDraftValue;
    private String ulUpFlag = "";
    boolean isFromMapReport = false;
    boolean latLngPresent = false;

    private void setupViewPager(ViewPager viewPager) throws Throwable {
        viewPagerAdapter = new MyFragmentViewpagerAdapter(getSupportFragmentManager(), mFragments);

        fragmentVisitDetails = new FragmentRepVisitDetails(this, activityList, activityClickInterface, isTotScreen, isAutoPopulate, objBundleData, getIntent().getExtras(), disableFullDayTOTAdding);
        viewPagerAdapter.addFragment(0, fragmentVisitDetails, Utility.getMultiliguialText(this, "Visit Details"));


        if (fragmentVisitDetails != null) {
            // This lookup uses the static transactionID, so that field must already hold the
            // reused or new ID.
            latLngPresent = fragmentVisitDetails.getLatLngFromTXNVisit(transactionID);
        }

        // Pages within 13 of the current one stay alive, so fragments keep their pending lists and
        // entered data while the user swipes.
        viewPager.setOffscreenPageLimit(13);
        viewPager.setAdapter(viewPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setPrevNextBtnVisibility();

                // Page 0 is the visit details page, so activity pages are shifted by one.
                if (updatedActivityList != null && !updatedActivityList.isEmpty() && position > 0) {
                    // More pages can exist than activities, so the shifted index is checked before
                    // use.
                    if (updatedActivityList.size() > position - 1) {

                        // Brands queued while this page was off screen are applied when it is
                        // selected. The pending list is then cleared so each brand is applied only
                        // once.
                        if (fragmentFeedback != null && updatedActivityList.get(position - 1).getACTCODE().equalsIgnoreCase("106")) {
                            if (!fragmentFeedback.pendingBrandList.isEmpty()) {
                                for (TBBRAND obj : fragmentFeedback.pendingBrandList) {
                                    fragmentFeedback.feedbackAdapter.refreshList(obj);
                                    fragmentFeedback.refreshAddFeedbacklist(obj);
                                }
                                if (fragmentFeedback.pendingBrandList.size() > 0) {
                                    fragmentFeedback.pendingBrandList.clear();
                                    fragmentFeedback.feedbackAdapter.notifyDataSetChanged();
                                    fragmentFeedback.setOverallRatingVisibility();
                                }
                            }

                        } else if (fragmentRepRCPA != null && updatedActivityList.get(position - 1).getACTCODE().equalsIgnoreCase("111")) {

                            // This runs on an empty list too. Clearing afterwards keeps brands
                            // from being added again on the next visit.
                            for (TBBRAND obj : fragmentRepRCPA.pendingBrandList) {
                                fragmentRepRCPA.refreshList(obj);
                            }
                            fragmentRepRCPA.pendingBrandList.clear();

                        } else if (fragmentInputs != null && updatedActivityList != null && updatedActivityList.get(position - 1).getACTCODE().equalsIgnoreCase("105")) {

                            if (!fragmentInputs.pendingBrandList.isEmpty()) {
                                fragmentInputs.inputsAdapter.refreshList(true);
                                fragmentInputs.pendingBrandList.clear();
                            }
                        } else if (fragmentOrders != null && updatedActivityList != null && updatedActivityList.get(position - 1).getACTCODE().equalsIgnoreCase("101")) {

                            // Offline orders skip the refresh, and their pending list is kept.
                            if (!fragmentOrders.isOfflineOrder) {
                                if (fragmentOrders.ordersAdapter != null && fragmentOrders.pendingBrandList != null) {
                                    fragmentOrders.ordersAdapter.refreshList(true);
                                    fragmentOrders.pendingBrandList.clear();
                                }
                            }
                        } else if (fragmentSampling != null && updatedActivityList != null && updatedActivityList.get(position - 1).getACTCODE().equalsIgnoreCase("100")) {

                            if (fragmentSampling.pendingBrandList != null && fragmentSampling.samplesAdapter != null) {
                                if (!fragmentSampling.pendingBrandList.isEmpty()) {
                                    fragmentSampling.samplesAdapter.refreshList(true);
                                    fragmentSampling.pendingBrandList.clear();
                                }
                            }

                        } else if (fragmentBrandPositioning != null && updatedActivityList.get(position - 1).getACTCODE().equalsIgnoreCase("128")) {
                            if (!fragmentBrandPositioning.pendingBrandList.isEmpty()) {
                                fragmentBrandPositioning.brandPositioningDetailAdapter.refreshList(true);
                                fragmentBrandPositioning.pendingBrandList.clear();
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });

        // The remaining fragments are added after the first page and the listener are in place.
        addAllFragmentsToViewPager();
    }

    private void initComponent() {
        // The ID is a 17-digit millisecond timestamp plus the suffix from
        // randomNumberGenration(3). It is static, so every instance shares it. It is replaced
        // below when a saved transaction is found.
        transactionID = DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + Utility.randomNumberGenration(3);
        activityList = new ArrayList<>();
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        maxAllowedDigit = dbHandler.getMaxAllowedDigitsFromTBSETUP();
        updateListener = this;
        activityClickInterface = this;

        Bundle intent = getIntent().getExtras();
        if (intent != null) {
            // This defaults to true only when extras exist but the key is absent. Without extras
            // the field stays false.
            isTotScreen = intent.getBoolean("isTotScreen", true);
            pCode = intent.getString("PCODE", "");
            if (isTotScreen) {
                pCode = getPCodeforTOT();
            }
            pType = intent.getString("PTYPE", "");
            mPlanDate = intent.getString("PLANDATE", "");
            mLocation = intent.getString("LOCATION", "");
            mCustomerName = intent.getString("C_NAME", "");
            specialityCode = intent.getString("C_SPCLCODE", "");
            Log.d("speciality", "initComponent: " + specialityCode);
            ulUpFlag = intent.getString("UL_UP_FLAG", "");
            isFromMapReport = intent.getBoolean("isFromMapReport", false);
            totDraftValue = intent.getString("TOTDraftFlag", "");
            // As with isTotScreen, a missing key gives true, while a missing bundle leaves the
            // field's initial false.
            disableFullDayTOTAdding = intent.getBoolean("disableFullDayTOTAdding", true);


            // Rep users always clear the joint-work fields. Only other users read them, and
            // JWRepCode is read only when JWReporting is "3".
            if (dbHandler.isRep()) {
                JWReporting = "";
                JWRepCode = "";
                JWRepTerritoryCode = "";
                JointCallTransactionId = "";
            } else {
                JWReporting = intent.getString("JWReporting", "");
                if (JWReporting.equals("3")) {
                    JWRepCode = intent.getString("JWRepCode", "");
                }
                JWRepTerritoryCode = intent.getString("JWRepTerritoryCode", "");
                JointCallTransactionId = intent.getString("JointCallTransactionId", "");
            }

            // objBundleData is created only when the intent has extras. setModuleId below
            // dereferences it, so extras are required.
            objBundleData = new ClassBundleData();
            objBundleData.setpCode(pCode);
            objBundleData.setpType(pType);
            objBundleData.setPlanDate(mPlanDate);
            objBundleData.setLocation(mLocation);
            objBundleData.setRepCodeJw(JWRepCode);
            objBundleData.setUlUpFlag(ulUpFlag);
        }
        // The module ID picks the TBACTIVITY rows. It must be set before fillActivityListFromDB
        // runs. "11" overrides "5" only for a non-TOT screen whose JWReporting is "3".
        if (isTotScreen) {
            moduleID = "9";
        } else {
            moduleID = "5";
        }
        if (JWReporting != null && JWReporting.equals("3") && !isTotScreen) {
            moduleID = "11";

        }
        Log.d("moduleID", "initComponent: " + moduleID);
        objBundleData.setModuleId(moduleID);


        fillActivityListFromDB();

        // Temporary RCPA rows are cleared on every start, so none carry over from a previous
        // visit.
        dbHandler.deleteRcpaTmpDtlTableData();
        if (pCode == null || pCode.equals("")) {
            isAutoPopulate = true;
        } else {
            String tempTransId = dbHandler.getTransactionIdFromDBIfAvailable(pCode, mPlanDate);
            // An existing transaction that belongs to the joint call is ignored, so this visit
            // gets the fresh ID built at the start of initComponent.
            if (JointCallTransactionId.equals(tempTransId)) {

                tempTransId = "";

            }
            if (tempTransId == null || tempTransId.equals("")) {
                isAutoPopulate = false;
            } else {
                // This reuses the saved transaction for this customer and plan date, and the
                // screen auto-populates from it.
                transactionID = tempTransId;
                isAutoPopulate = true;
            }
        }

    }

    // Without a customer code a temporary one is taken from a counter in preferences that counts down.
    private String getPCodeforTOT() {

        if (pCode == null || pCode.trim().equals("")) {
            SharedPreferences prefs_unlisted = this.getSharedPreferences("CP20", Context.MODE_PRIVATE);
            String unlisted_key = prefs_unlisted.getString("unlisted_key", null);
            SharedPreferences.Editor editor1 = prefs_unlisted.edit();
            // The preference "unlisted_key" must hold an integer string. If it is missing,
            // parseInt gets null and throws. The current value becomes the code and the stored
            // value drops by one, so a stored "100" yields pCode "100" and leaves "99" for the
            // next unlisted customer.
            int pcodeKey = Integer.parseInt(unlisted_key) - 1;
            editor1.putString("unlisted_key", "" + pcodeKey);
            // commit writes synchronously, so the decremented counter is stored before this screen
            // goes on and the same code is not handed out twice.
            editor1.commit();
            pCode = unlisted_key;
            insertpCodeintoTBPlan = true;
        }
        return pCode;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Returning false after the exit alert skips the superclass handling of Home.
                showAlertForExit();
                return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showAddCompititorDialog(Context context, View contextView, HashMap<String, Object> objectHashMap, RecyclerView recyclerView, int position) {
        Intent intent = new Intent(context, RCPA_AddCompititorActNew.class);
        intent.putExtra("TBBRAND", objectHashMap);
        intent.putExtra("pType", pType);
        intent.putExtra("ulUpFlag", ulUpFlag);

        // The competitor screen's result returns under request code 1007.
        startActivityForResult(intent, 1007);
    }

    @Override
    public void showSeeDoctorsDialog(Context context, HashMap<String, Object> objectHashMap, RCPACustomListViewAdapterNew customeListViewAdapter, int position, ArrayList<HashMap<String, Object>> listData) {

        ArrayList<HashMap<String, Object>> updatedlist = (ArrayList<HashMap<String, Object>>) objectHashMap.get("CompArray");
        // Every selected SKU needs a quantity before the doctor list opens. The warning text comes
        // from TBSETUP parameter 500032 when it is non-empty, otherwise a default message is used.
        boolean anyBlank = isSKUQtyBlank(updatedlist);
        if (anyBlank) {
            ArrayList<HashMap<String, String>> listTBSETUP = dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", "PRMCODE = '500032' ");
            if (listTBSETUP.size() > 0 && !listTBSETUP.get(0).get("PRMVALUE").equalsIgnoreCase("")) {
                Utility.showSweetAlert(TOTActivity.this, Utility.getMultiliguialText(this, listTBSETUP.get(0).get("PRMVALUE")), 3);
            } else {
                Utility.showSweetAlert(TOTActivity.this, Utility.getMultiliguialText(this, "Please enter the quantity for selected SKU."), 3);
            }
        } else {
            Intent intent = new Intent(context, ShowRCPADoctorListActNew.class);
            // This marks the row before the doctor list opens under request code 1006.
            listData.get(position).put("IsseeDoctorScreen", "1");
            intent.putExtra("PCODE", pCode);
            intent.putExtra("ISAutoPopulate", isAutoPopulate);
            intent.putExtra("tbbrand", objectHashMap);
            intent.putExtra("pType", pType);
            intent.putExtra("ulUpFlag", ulUpFlag);
            intent.putExtra("JWRepTerritoryCode", JWRepTerritoryCode);
            startActivityForResult(intent, 1006);
        }

    }

    public void fillActivityListFromDB() {

        // This clears the list that fragments built earlier may still hold, then points the field
        // at a new list. Those fragments keep the cleared old list.
        if (activityList != null)
            activityList.clear();
        activityList = new ArrayList<>();
        String query = "";
        if (isTotScreen) {
            // CAST makes SEQ sort numerically, so "10" follows "9" instead of falling before "2"
            // as text.
            query = "SELECT * FROM TBACTIVITY WHERE MODULEID='" + moduleID + "' ORDER BY CAST(SEQ AS INTEGER);";
        } else {
            // PTYPE values are quoted with sqlEscapeString. moduleID is concatenated, but it only
            // takes the fixed values set in initComponent.
            query = "SELECT * FROM TBACTIVITY WHERE MODULEID='" + moduleID + "' AND PTYPE=" + DatabaseUtils.sqlEscapeString(pType) + " ORDER BY CAST(SEQ AS INTEGER);";
            if (ulUpFlag.equalsIgnoreCase("2")) {
                // With ulUpFlag "2" the PTYPE is suffixed with "U", so pType "D" matches rows with
                // PTYPE "DU".
                query = "SELECT * FROM TBACTIVITY WHERE MODULEID='" + moduleID + "' AND PTYPE=" + DatabaseUtils.sqlEscapeString(pType + "U") + " ORDER BY CAST(SEQ AS INTEGER);";
            }
        }
        Cursor cursor = dbHandler.getCusrsor(query);
        // An empty result leaves activityList empty.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                TBACTIVITY objTBACTIVITY = new TBACTIVITY();
                objTBACTIVITY.setPTYPE(cursor.getString(cursor.getColumnIndex("PTYPE")));
                objTBACTIVITY.setACTCODE(cursor.getString(cursor.getColumnIndex("ACTCODE")));
                // Only this activity's name goes through the multilingual lookup. Other names are
                // used as stored.
                if (objTBACTIVITY.getACTCODE().equalsIgnoreCase("104")) {
                    objTBACTIVITY.setACTNAME(Utility.getMultiliguialText(this, cursor.getString(cursor.getColumnIndex("ACTNAME"))));
                } else {
                    objTBACTIVITY.setACTNAME(cursor.getString(cursor.getColumnIndex("ACTNAME")));
                }
                objTBACTIVITY.setMODULEID(cursor.getString(cursor.getColumnIndex("MODULEID")));
                objTBACTIVITY.setSEQ(cursor.getString(cursor.getColumnIndex("SEQ")));
                objTBACTIVITY.setPHOTO_FLG(cursor.getString(cursor.getColumnIndex("PHOTO_FLG")));
                objTBACTIVITY.setSIGNATURE_FLG(cursor.getString(cursor.getColumnIndex("SIGNATURE_FLG")));
                // If the EMAIL_FLAG column is absent the read throws, and the flag defaults to
                // "1".
                try {
                    objTBACTIVITY.setEMAIL_FLAG(cursor.getString(cursor.getColumnIndex("EMAIL_FLAG")));
                } catch (Exception e) {
                    objTBACTIVITY.setEMAIL_FLAG("1");
                }
                activityList.add(objTBACTIVITY);
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed())
            cursor.close();
    }

}
