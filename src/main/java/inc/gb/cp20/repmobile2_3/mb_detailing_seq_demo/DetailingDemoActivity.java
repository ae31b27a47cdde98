/*
 * Shows brands read from the local database in a three-column grid where each one can be marked as
 * detailed. onCreate first sets up the database handle and a millisecond timestamp transaction id.
 * It then loads the matching TBBRAND rows into otherBrandList and copies them into
 * allBrandsListForVisitDetails. Those brands also seed unCheckedList, and the same list objects
 * are handed to ManualDetailingAdapter. The adapter moves brands between checkedList and
 * unCheckedList as the user taps, so the activity's fields see its changes.
 */
package inc.gb.cp20.repmobile2_3.mb_detailing_seq_demo;

import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import inc.gb.cp20.repmobile2_3.utility.SpacesItemDecoration;
import inc.gb.cp20.repmobile2_3.utility.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailingDemoActivity extends AppCompatActivity {

    String mPlanDate;
    DatabaseOpenHelper dbHandler;

    /**
     * Holds one TBBRAND for each row returned by the query in fillOtherBrandList.
     */
    public List<TBBRAND> otherBrandList = new ArrayList<>();

    RecyclerView rcvDetailing;

    ManualDetailingAdapter detailingAdapter;

    private TBACTIVITY tbactivity;

    private String pCode;
    private boolean isAutoPopulate;

    /**
     * Timestamp to the millisecond, set once in initObjects and used to look up TXNMDETAIL rows.
     */
    String transactionID;
    private Typeface robotoMedium,robotoBold, fontAwesomeTypeFace;
    /**
     * Brands shown in the grid; the adapter's item count is the size of this list.
     */
    private ArrayList<TBBRAND> allBrandsListForVisitDetails = new ArrayList<>();

    /**
     * Brands marked as detailed, in tap order; the adapter adds and removes entries in place.
     */
    private ArrayList<TBBRAND> checkedList = new ArrayList<>();

    /**
     * Brands not yet marked; it starts with the same brands as allBrandsListForVisitDetails.
     */
    private ArrayList<TBBRAND> unCheckedList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_detailing);

        // initObjects must run first because the query in fillOtherBrandList needs dbHandler and
        // transactionID.
        initObjects();
        initDetailingViews();
    }

    private void initDetailingViews() {

        // Data is loaded before the adapter is built, so the item count is right at the first
        // layout.
        fillOtherBrandList();

        rcvDetailing = (RecyclerView) findViewById(R.id.sio_list);
        rcvDetailing.setItemAnimator(new DefaultItemAnimator());
        rcvDetailing.setHasFixedSize(true);
        // Three columns; the spacing decoration below is given the same count.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3,GridLayoutManager.VERTICAL,false);
        rcvDetailing.setLayoutManager(gridLayoutManager);
        SpacesItemDecoration spaceItemDecoration = new SpacesItemDecoration(ViewUtils.convertDipToPixels(this,10),3);
        rcvDetailing.addItemDecoration(spaceItemDecoration);
        // Every brand starts unchecked and checkedList starts empty, so adapter position p first
        // maps to unCheckedList index p.
        unCheckedList.addAll(allBrandsListForVisitDetails);
        // The lists are passed by reference, and the adapter moves brands between checkedList and
        // unCheckedList in place.
        detailingAdapter = new ManualDetailingAdapter(this, allBrandsListForVisitDetails, checkedList, unCheckedList);
        rcvDetailing.setAdapter(detailingAdapter);
    }

    private void initObjects(){
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        robotoMedium = Typeface.createFromAsset(getAssets(), "roboto_medium.ttf");
        robotoBold = Typeface.createFromAsset(getAssets(), "roboto_bold.ttf");
        fontAwesomeTypeFace = Typeface.createFromAsset(this.getAssets(), "fontawesome-webfont.ttf");
        // The pattern yields 17 digits: year, month, day, hour, minute, second and millisecond.
        transactionID = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
    }

    private void fillOtherBrandList(){
        checkIfDataAvailableInManDetTable();
        // Selects brands whose COL12 is '109' and COL0 is empty. It leaves out any brand whose
        // COL3 matches TXN102.COL4 in a row that has the same brand filters, TXN102.COL3 equal to
        // the text 'null', and COL20 ending in ',121794'.
        String selectMatQ = "SELECT TBBRAND.COL0, TBBRAND.COL1, TBBRAND.COL2, TBBRAND.COL3, TBBRAND.COL4, TBBRAND.COL5," +
                " TBBRAND.COL6, TBBRAND.COL7, TBBRAND.COL8, TBBRAND.COL9, TBBRAND.COL10, TBBRAND.COL11," +
                " TBBRAND.COL12, TBBRAND.COL13, TBBRAND.COL14, TBBRAND.COL15 " +
                "FROM TBBRAND " +
                "WHERE TBBRAND.COL12='109'" +
                " AND TBBRAND.COL0=''" +
                " AND TBBRAND.COL3 NOT IN (" +
                "SELECT TBBRAND.COL3 FROM TBBRAND INNER JOIN TXN102 ON TBBRAND.COL3 = TXN102.COL4 " +
                "WHERE TBBRAND.COL0=''" +
                " AND TBBRAND.COL12='109'" +
                " AND TXN102.COL3='" + "null" + "'" +
                " AND TXN102.COL20 LIKE '%,121794');";
        Cursor cursor = dbHandler.getCusrsor(selectMatQ);

        // moveToFirst comes before the count check; the do-while reads the current row before
        // advancing, so the first row is kept and an empty result adds nothing.
        cursor.moveToFirst();
        if(cursor.getCount() != 0){
            do {
                TBBRAND eachBrand = new TBBRAND();
                eachBrand.setCOL0(cursor.getString(cursor.getColumnIndex("COL0")));
                eachBrand.setCOL1(cursor.getString(cursor.getColumnIndex("COL1")));
                eachBrand.setCOL2(cursor.getString(cursor.getColumnIndex("COL2")));
                eachBrand.setCOL3(cursor.getString(cursor.getColumnIndex("COL3")));
                eachBrand.setCOL4(cursor.getString(cursor.getColumnIndex("COL4")));
                eachBrand.setCOL5(cursor.getString(cursor.getColumnIndex("COL5")));
                eachBrand.setCOL6(cursor.getString(cursor.getColumnIndex("COL6")));
                eachBrand.setCOL7(cursor.getString(cursor.getColumnIndex("COL7")));
                eachBrand.setCOL8(cursor.getString(cursor.getColumnIndex("COL8")));
                eachBrand.setCOL9(cursor.getString(cursor.getColumnIndex("COL9")));
                eachBrand.setCOL10(cursor.getString(cursor.getColumnIndex("COL10")));
                eachBrand.setCOL11(cursor.getString(cursor.getColumnIndex("COL11")));
                eachBrand.setCOL12(cursor.getString(cursor.getColumnIndex("COL12")));
                eachBrand.setCOL13(cursor.getString(cursor.getColumnIndex("COL13")));
                eachBrand.setCOL14(cursor.getString(cursor.getColumnIndex("COL14")));
                eachBrand.setCOL15(cursor.getString(cursor.getColumnIndex("COL15")));
                otherBrandList.add(eachBrand);
            }while (cursor.moveToNext());
        }

        // Clears and then refills so allBrandsListForVisitDetails holds exactly the brands in
        // otherBrandList, while keeping the same list object that the adapter later receives.
        allBrandsListForVisitDetails.clear();
        allBrandsListForVisitDetails.addAll(otherBrandList);
    }

    private boolean checkIfDataAvailableInManDetTable(){
        try{
            String qryMandetails = "SELECT BRANDCODE FROM TXNMDETAIL WHERE TXNID='"+ transactionID +"';";
            Cursor cursor = dbHandler.getCusrsor(qryMandetails);

            cursor.moveToFirst();
            if(cursor.getCount() > 0){
                return true;
            }
        }catch (Exception e){

        }
        return false;
    }
}
