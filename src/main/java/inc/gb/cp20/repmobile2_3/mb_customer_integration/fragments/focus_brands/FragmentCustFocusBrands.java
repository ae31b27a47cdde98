/*
 * Shows the focus brands stored in table tbdfb for one p_code in a three-column grid and lets the
 * user edit them in FocusBrandActivity. onCreateView queries the database and binds the rows to
 * FocusBrandsAdapter. The edit button sends the current list and pCode to FocusBrandActivity under
 * request code 1004. refreshList takes the "list" extra that activity returns and pushes it into
 * the adapter. The values given to the four-argument constructor are saved in onSaveInstanceState
 * and read back in onCreate, because a fragment the system restores is built with the no-argument
 * constructor.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.focus_brands;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_history.full_history_pojo.HistoryRCPAResponseDO;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.focus_brands.activities.FocusBrandActivity;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.focus_brands.adapters.FocusBrandsAdapter;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;
import inc.gb.cp20.repmobile2_3.utility.SpacesItemDecoration;
import inc.gb.cp20.repmobile2_3.utility.ViewUtils;

import java.util.ArrayList;

public class FragmentCustFocusBrands extends Fragment {

    RecyclerView gridView;
    DatabaseOpenHelper dbHandler;
    /**
     * Shared by the adapter, the edit intent and refreshList; initFocusBrands guarantees it is
     * non-null before any of them use it.
     */
    ArrayList<HistoryRCPAResponseDO> focusSelectedBrandList;
    private Typeface robotoMedium, robotoBold, fontAwesomeTypeFace;
    private Context context;
    private boolean isAutoPopulate;
    FocusBrandsAdapter focusBrandsAdapter;
    private DBData dbData;

    private TBACTIVITY tbactivity;
    private String pCode;

    TextView btnEdit;

    /**
     * Used when the system recreates the fragment; context, pCode and the helpers stay unset until
     * onCreate restores them from the saved bundle.
     */
    public FragmentCustFocusBrands(){

    }

    public FragmentCustFocusBrands(Context context, TBACTIVITY tbactivity, boolean isAutoPopulate, String pCode) {
        this.context = context;
        this.tbactivity = tbactivity;
        this.isAutoPopulate = isAutoPopulate;
        this.pCode = pCode;
        // context must be assigned before this call, since initObjects only falls back to
        // getActivity() when context is null.
        initObjects();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before onCreateView, so pCode, dbHandler and dbData are in place by the time the
        // grid is filled.
        reInitializeObjects(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cust_focus_brands, container, false);
        initFocusBrands(view);
        return view;
    }

    private void initFocusBrands(View view) {
        gridView = (RecyclerView) view.findViewById(R.id.focus_brand_grid);
        btnEdit = (TextView) view.findViewById(R.id.add_sio_button);

        // escape quotes so the code cannot break out of the SQL literal
        String safePCode = pCode == null ? null : pCode.replace("'", "''");
        // A null pCode is concatenated as the text null, so the query then matches p_code =
        // 'null'.
        String query = "select brandcode , brandname from tbdfb where p_code = '" + safePCode + "'";

        String[][] res =
                dbHandler.genericSelect(query, 2);

        // genericSelect is asked for two columns, brandcode and brandname, which
        // convertArrayToArraylist turns into one item per row; with no rows the list keeps its
        // previous value.
        if (res != null && res.length > 0)
            focusSelectedBrandList = dbData.convertArrayToArraylist(res);

        // The empty list keeps the adapter and the "fblist" extra from receiving null when the
        // customer has no focus brands.
        if (focusSelectedBrandList == null) {
            focusSelectedBrandList = new ArrayList<>();
        }

        gridView.setItemAnimator(new DefaultItemAnimator());
        gridView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        gridView.setLayoutManager(gridLayoutManager);
        // Items are spaced 2 dp apart, converted to pixels for this device, across the same 3
        // spans as the layout manager.
        RecyclerView.ItemDecoration itemDecoration = new SpacesItemDecoration(ViewUtils.convertDipToPixels(context, 2.0f), 3);
        gridView.addItemDecoration(itemDecoration);
        focusBrandsAdapter = new FocusBrandsAdapter(context, focusSelectedBrandList);
        gridView.setAdapter(focusBrandsAdapter);


        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request goes through the host Activity, so the result for code 1004 arrives
                // in that activity's onActivityResult, not in this fragment's.
                Intent intent = new Intent(context, FocusBrandActivity.class);
                intent.putExtra("fblist", focusSelectedBrandList);
                intent.putExtra("pcode", pCode);
                ((Activity) context).startActivityForResult(intent, 1004);
            }
        });
    }

    private void initObjects() {
        // With the no-argument constructor context is null here, and getActivity() is used; this
        // works only once the fragment is attached, as it is in onCreate.
        if (context == null)
            context = getActivity();
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        robotoMedium = Typeface.createFromAsset(context.getAssets(), "roboto_medium.ttf");
        robotoBold = Typeface.createFromAsset(context.getAssets(), "roboto_bold.ttf");
        fontAwesomeTypeFace = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        dbData = new DBData(context);
    }

    /**
     * Reads the "list" extra that FocusBrandActivity's Done button writes; a null intent, as on
     * Cancel, leaves the grid untouched.
     */
    public void refreshList(Intent data) {

        if (data != null) {
            ArrayList<HistoryRCPAResponseDO> freshList = (ArrayList<HistoryRCPAResponseDO>) data.getSerializableExtra("list");
            if(freshList != null){
                focusSelectedBrandList = freshList;
            }
            // Runs even when the extra is missing, redrawing the adapter with the list it already
            // holds.
            focusBrandsAdapter.refreshList(focusSelectedBrandList);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys are written on every API level.
        outState.putBoolean("isAutoPopulate", isAutoPopulate);
        outState.putString("pCode", pCode);
        // Stored as a Serializable and cast back to TBACTIVITY in reInitializeObjects.
        outState.putSerializable("tbactivity", tbactivity);

        super.onSaveInstanceState(outState);
    }

    private void reInitializeObjects(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Each key is checked so a value set by the constructor survives when the bundle lacks
            // that key.
            if (savedInstanceState.containsKey("isAutoPopulate"))
                isAutoPopulate = savedInstanceState.getBoolean("isAutoPopulate");
            if (savedInstanceState.containsKey("pCode"))
                pCode = savedInstanceState.getString("pCode");
            if (savedInstanceState.containsKey("tbactivity"))
                tbactivity = (TBACTIVITY) savedInstanceState.getSerializable("tbactivity");

            // Rebuilds the database helper, fonts and DBData, which are not saved in the bundle.
            initObjects();
        }
    }

}
