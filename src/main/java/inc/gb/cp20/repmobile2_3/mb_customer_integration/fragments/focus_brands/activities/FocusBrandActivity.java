/*
 * Lets the user move brands between two three-column grids: the focus brands passed in as
 * "fblist", and the brands from tbbrand with col12 118 that tbdfb does not already hold for the
 * given pcode. Both adapters receive the same two lists and this activity as their OnDragListener;
 * when they call onDrag, both grids are refreshed with the lists they hand back. Done returns
 * selectedBrandList with RESULT_OK under "list", the key FragmentCustFocusBrands.refreshList
 * reads, and Cancel only closes. onCreate's order matters: helpers first, then intent extras, then
 * the query that needs pCode, then views, then adapters.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.focus_brands.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_history.full_history_pojo.HistoryRCPAResponseDO;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.CustomerMainScreen;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.focus_brands.adapters.AllBrandsAdapter;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.focus_brands.adapters.SelectedFBAdapter;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.focus_brands.interfaces.OnDragListener;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;
import inc.gb.cp20.repmobile2_3.utility.SpacesItemDecoration;
import inc.gb.cp20.repmobile2_3.utility.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class FocusBrandActivity extends AppCompatActivity implements OnDragListener {

    RecyclerView focusBrandsGrid, allBrandsGrid;
    TextView btnCancel, btnDone;
    String pCode;
    DatabaseOpenHelper dbHandler;
    private Typeface robotoMedium, robotoBold, fontAwesomeTypeFace;
    private DBData dbData;

    SelectedFBAdapter selectedFBAdapter;
    AllBrandsAdapter allBrandsAdapter;

    OnDragListener dragListener;

    ArrayList<HistoryRCPAResponseDO> allBrandList;



    /**
     * The empty initial list is replaced by the "fblist" extra in onCreate; if that extra is
     * absent, getSerializableExtra returns null and the field becomes null.
     */
    ArrayList<HistoryRCPAResponseDO> selectedBrandList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus_brand);
        initObjects();
        if(getIntent() != null){
            selectedBrandList
                    = (ArrayList<HistoryRCPAResponseDO>)getIntent().getSerializableExtra("fblist");

            pCode
                    = getIntent().getStringExtra("pcode");
        }
        // Must follow the read of "pcode", since the query excludes brands already in tbdfb for
        // that code.
        allBrandList = getAllBranddata();
        initViews();
        // initViews has to run first so the two RecyclerViews exist when the adapters are
        // attached.
        setAdapters();
    }

    private void initViews(){
        focusBrandsGrid = (RecyclerView) findViewById(R.id.focus_brand_grid);
        allBrandsGrid = (RecyclerView) findViewById(R.id.all_brands_grid);
        btnCancel = (TextView) findViewById(R.id.text_cancel);
        btnDone = (TextView) findViewById(R.id.text_done);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult gives the caller RESULT_CANCELED and no data intent.
                finish();
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen list goes back as the result of request 1004 to the screen that
                // opened this one.
                Intent intent = new Intent();
                intent.putExtra("list",selectedBrandList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void setAdapters(){
        setSelectedBrandAdapter();
        setAllBrandsAdapter();
    }

    private void setAllBrandsAdapter(){
        allBrandsGrid.setItemAnimator(new DefaultItemAnimator());
        allBrandsGrid.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(FocusBrandActivity.this, 3,
                GridLayoutManager.VERTICAL, false);
        allBrandsGrid.setLayoutManager(gridLayoutManager);
        RecyclerView.ItemDecoration itemDecoration = new SpacesItemDecoration(ViewUtils.convertDipToPixels(FocusBrandActivity.this, 2.0f), 3);
        allBrandsGrid.addItemDecoration(itemDecoration);
        // Both adapters get the same selectedBrandList and allBrandList objects, so a change one
        // adapter makes to a list is the same list the other adapter holds.
        allBrandsAdapter = new AllBrandsAdapter(FocusBrandActivity.this,selectedBrandList,
                allBrandList,dragListener);
        allBrandsGrid.setAdapter(allBrandsAdapter);
        // Tag "2" marks the all-brands grid and tag "1" the focus grid, so the two views can be
        // told apart.
        allBrandsGrid.setTag("2");
    }

    private void setSelectedBrandAdapter(){
        focusBrandsGrid.setItemAnimator(new DefaultItemAnimator());
        focusBrandsGrid.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(FocusBrandActivity.this, 3, GridLayoutManager.VERTICAL, false);
        focusBrandsGrid.setLayoutManager(gridLayoutManager);
        RecyclerView.ItemDecoration itemDecoration = new SpacesItemDecoration(ViewUtils.convertDipToPixels(FocusBrandActivity.this, 2.0f), 3);
        focusBrandsGrid.addItemDecoration(itemDecoration);
        selectedFBAdapter = new SelectedFBAdapter(FocusBrandActivity.this,selectedBrandList,
                allBrandList,dragListener);
        focusBrandsGrid.setAdapter(selectedFBAdapter);
        focusBrandsGrid.setTag("1");
    }

    private ArrayList<HistoryRCPAResponseDO> getAllBranddata() {

        // escape quotes so the code cannot break out of the SQL literal
        String safePCode = pCode == null ? null : pCode.replace("'", "''");
        // Picks brands whose col12 is 118 and that have no tbdfb row for this p_code, aliasing
        // col3 and col2 as BRANDCODE and BRANDNAME to match the two-column read below.
        String query = "select L.COL3 'BRANDCODE', COL2 'BRANDNAME' from tbbrand l where l" +
                ".col12 = '" + 118 + "' and not exists ( select 1 from tbdfb h where H.P_CODE = " +
                "'" + safePCode + "'" +
                " AND H.BRANDCODE = L.COL3 )";

        String[][] resultBrands = dbHandler.genericSelect(query, 2);

        ArrayList<HistoryRCPAResponseDO> brandList = null;

        if (resultBrands != null
                && resultBrands.length > 0)
            brandList = dbData.convertArrayToArraylist(resultBrands);

        // Returns null when no brand qualifies, and that null is what both adapters receive as
        // allBrandList.
        return brandList;
    }

    private void initObjects() {
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(FocusBrandActivity.this);
        robotoMedium = Typeface.createFromAsset(getAssets(), "roboto_medium.ttf");
        robotoBold = Typeface.createFromAsset(getAssets(), "roboto_bold.ttf");
        fontAwesomeTypeFace = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        dbData = new DBData(FocusBrandActivity.this);

        // Set here so the adapters built in setAdapters receive this activity rather than null.
        dragListener = this;
    }

    @Override
    public void onDrag(ArrayList<HistoryRCPAResponseDO> selectedBrands,
                       List<HistoryRCPAResponseDO> allBrands) {

        // Only the adapters are refreshed; selectedBrandList is not reassigned here, so Done sends
        // the field as it currently stands.
        selectedFBAdapter.refreshList(selectedBrands);
        allBrandsAdapter.refreshList(allBrands);
    }
}
