/*
 * Lets the user pick items from a searchable checklist and returns the picks to the caller. The
 * intent's dialogTag chooses the list: brands or samples minus those already selected, the full
 * brand list unchanged, campaigns not yet selected (turned into SIO rows) or the RCPALIST list.
 * onCreate reads the extras, loads typefaces, then builds views. If the list is empty, or no tag
 * matched, the activity finishes at once with a NO_DATA result. The adapter reports check counts
 * back through BrandCountInterface to update the heading, and Save returns the selected SIO
 * objects along with TBBRAND copies of them.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.Models.TBCAMPAIGN;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.BrandCountInterface;
import inc.gb.cp20.repmobile2_3.reportingmodule.adapters.SIODialogListAdapter;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.BrandRatingDO;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.SIO;

import java.util.ArrayList;

/**
 * Implements BrandCountInterface so the adapter can call back into getSelectedBrandCount and
 * getSIOListforBackup. As the click listener, it handles the three search buttons.
 */
public class SIOBrandSelectAct extends AppCompatActivity implements BrandCountInterface, View.OnClickListener {
    private ArrayList<TBCAMPAIGN> selectedCampaigns, allCampaigns;
    private ArrayList<SIO> rcpaBrandlist;
    private ArrayList<SIO> selectedSIOList;
    private ArrayList<SIO> allBrandsSIOList;
    ArrayList<SIO> selectedItemList;
    ArrayList<TBBRAND> tmpSelectedBrandList;
    BrandCountInterface brandCountInterface;
    Context mcontext;
    /**
     * Is 0 when the extra is missing; no branch matches 0, so the screen closes with NO_DATA.
     */
    private int dialogTag;
    private DatabaseOpenHelper dbHandler;
    private SIODialogListAdapter mAdapter;
    ArrayList<BrandRatingDO> feedbackList;
    String title = "";
    /**
     * Holds every item handed to the adapter, in a separate list from the one the adapter is
     * given, and is handed out by getSIOListforBackup.
     */
    ArrayList<SIO> duplicateSIOList = new ArrayList<SIO>();

    private Typeface robotoMedium;
    private Typeface robotoBold;
    private Typeface fontAwesomeTypeFace;
    private Typeface ioniconsFont;

    TextView brand_count_tv;
    TextView btnBackSearh;
    EditText editSearchTV;
    TextView btnClearSearch;
    private TextView btnSearch;
    RelativeLayout searchBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_siobrand_select);
        mcontext = this;
        // Extras must be read first, because initSIOViews branches on dialogTag and the lists.
        getBundleData();
        // Must precede initSIOViews, which uses the typefaces and brandCountInterface.
        initObjects();
        initSIOViews();
    }


    /**
     * Each extra is optional; missing keys leave the lists null, title empty and dialogTag 0.
     */
    private void getBundleData() {
        if (getIntent().getExtras() != null) {

            if (getIntent().hasExtra("sampleList")) {
                selectedSIOList = (ArrayList<SIO>) getIntent().getSerializableExtra("sampleList");
            } if (getIntent().hasExtra("brandListSampling")) {
                allBrandsSIOList = (ArrayList<SIO>) getIntent().getSerializableExtra("brandListSampling");
            }  if (getIntent().hasExtra("feedbackList")) {
                feedbackList = (ArrayList<BrandRatingDO>) getIntent().getSerializableExtra("feedbackList");
            } if (getIntent().hasExtra("selectedCampaigns")) {
                selectedCampaigns = (ArrayList<TBCAMPAIGN>) getIntent().getSerializableExtra("selectedCampaigns");
            } if (getIntent().hasExtra("allCampaigns")) {
                allCampaigns = (ArrayList<TBCAMPAIGN>) getIntent().getSerializableExtra("allCampaigns");
            }
            if (getIntent().hasExtra("RCPALIST")) {
                rcpaBrandlist = (ArrayList<SIO>) getIntent().getSerializableExtra("RCPALIST");
            }
            if (getIntent().hasExtra("title")) {
                title = getIntent().getStringExtra("title");
            }
            dialogTag = getIntent().getIntExtra("dialogTag", 0);
        }
    }



    private void initObjects() {
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(mcontext);
        robotoMedium = Typeface.createFromAsset(mcontext.getAssets(), "roboto_medium.ttf");
        robotoBold = Typeface.createFromAsset(mcontext.getAssets(), "roboto_bold.ttf");
        fontAwesomeTypeFace = Typeface.createFromAsset(mcontext.getAssets(), "fontawesome-webfont.ttf");
        ioniconsFont = Typeface.createFromAsset(getAssets(), "ionicons.ttf");
        // Must be set before initSIOViews creates the adapter, or the adapter receives null.
        brandCountInterface = this;
    }

    @Override
    public ArrayList<SIO> getSIOListforBackup() {
        return duplicateSIOList;
    }

    private void initSIOViews() {
        mAdapter = null;
        RecyclerView recyclerView =  findViewById(R.id.recycler_view);
        TextView noDataText =  findViewById(R.id.tv_no_data_found);
        TextView addButton =  findViewById(R.id.button_add);
        TextView cancelButton =  findViewById(R.id.button_cancel);
        brand_count_tv =  findViewById(R.id.list_brand_name);
        // Sets the heading to the translated title with "( 0 )" before anything is checked; needs
        // title from getBundleData.
        getSelectedBrandCount(0);

        searchBarLayout = findViewById(R.id.search_bar_layout_new);
        editSearchTV = findViewById(R.id.searchView);
        btnClearSearch = findViewById(R.id.search_closeButton);
        btnBackSearh = findViewById(R.id.search_backButton);
        // The search bar starts hidden; onSearchBtnClicked swaps it in for the heading.
        searchBarLayout.setVisibility(View.GONE);

        btnSearch =  findViewById(R.id.btn_search);

        btnClearSearch.setTypeface(ioniconsFont);
        btnBackSearh.setTypeface(ioniconsFont);
        btnSearch.setTypeface(fontAwesomeTypeFace);

        noDataText.setText(Utility.getMultiliguialText(mcontext, "No Data found"));
        editSearchTV.setHint(Utility.getMultiliguialText(mcontext, "Search"));
        addButton.setText(Utility.getMultiliguialText(mcontext, "SAVE"));
        cancelButton.setText(Utility.getMultiliguialText(mcontext, "CANCEL"));

        btnSearch.setOnClickListener(this);
        btnBackSearh.setOnClickListener(this);
        btnClearSearch.setOnClickListener(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mcontext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Tags 100 and 105 filter in the same way; 101 compares codes with getBrandCode on both
        // sides; 106 shows the whole list; 116 builds rows from campaigns; 111 shows the RCPALIST
        // list.
        if(dialogTag == 100) {
            final ArrayList<SIO> allBrands = removeAlreadyAddedItems(selectedSIOList,allBrandsSIOList);
            mAdapter = new SIODialogListAdapter(mcontext,allBrands,brandCountInterface);
            recyclerView.setAdapter(mAdapter);
            duplicateSIOList.addAll(allBrands);
        } else if (dialogTag == 105) {
            final ArrayList<SIO> allSampls = removeAlreadyAddedItems(selectedSIOList,allBrandsSIOList);
            mAdapter = new SIODialogListAdapter(mcontext,allSampls,brandCountInterface);
            recyclerView.setAdapter(mAdapter);
            duplicateSIOList.addAll(allSampls);
        } else if(dialogTag == 101) {
            final ArrayList<SIO> allBrands = removeAlreadyAddedItemsOrder(selectedSIOList,allBrandsSIOList);
            mAdapter = new SIODialogListAdapter(mcontext,allBrands,brandCountInterface);
            recyclerView.setAdapter(mAdapter);
            duplicateSIOList.addAll(allBrands);
        } else if(dialogTag == 106) {
            // Passes the caller's list itself, with no copy, no filtering and no reset of checked
            // flags.
            final ArrayList<SIO> allBrands = allBrandsSIOList;
            mAdapter = new SIODialogListAdapter(mcontext,allBrands,brandCountInterface);
            recyclerView.setAdapter(mAdapter);
            duplicateSIOList.addAll(allBrands);
        }else if(dialogTag == 116){
            final ArrayList<SIO> list = getAlreadyAddedCampaignList(allCampaigns,selectedCampaigns);
            mAdapter = new SIODialogListAdapter(mcontext,list,brandCountInterface);
            recyclerView.setAdapter(mAdapter);
            duplicateSIOList.addAll(list);
        } else if(dialogTag == 111){
            mAdapter = new SIODialogListAdapter(mcontext,rcpaBrandlist,brandCountInterface);
            recyclerView.setAdapter(mAdapter);
            duplicateSIOList.addAll(rcpaBrandlist);
        }

        // mAdapter stays null when dialogTag matched none of the branches, so both cases close the
        // screen.
        if (mAdapter == null || mAdapter.getItemCount() <= 0) {
            finishActivityForNoData();
        } else {
            noDataText.setVisibility(View.GONE);
        }

        editSearchTV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refilters on every edit, passing the whole current text.
                if(mAdapter!=null)
                mAdapter.getFilter().filter(s.toString());
            }

        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSelectedItemList();
            }

            private void getSelectedItemList() {
                // Read at save time, so it reflects the checks made since the adapter was created.
                selectedItemList = mAdapter.getSelectedItemList();
                if (selectedItemList != null && selectedItemList.size() > 0) {
                    tmpSelectedBrandList = new ArrayList<>();
                    // Only tag 106 also copies COL16 and FBSEQ; the other tags copy just the code
                    // into COL3 and the name into COL2.
                    if(dialogTag == 106){
                        for (int i = 0; i < selectedItemList.size(); i++) {
                            TBBRAND b = new TBBRAND();
                            b.setCOL3(selectedItemList.get(i).getBrandCode());
                            b.setCOL2(selectedItemList.get(i).getBrandName());
                            b.setCOL16(selectedItemList.get(i).getCOL16());
                            b.setFBSEQ(selectedItemList.get(i).getFBSEQ());
                            tmpSelectedBrandList.add(b);
                        }
                    } else {
                        for (int i = 0; i < selectedItemList.size(); i++) {
                            TBBRAND b = new TBBRAND();
                            b.setCOL3(selectedItemList.get(i).getBrandCode());
                            b.setCOL2(selectedItemList.get(i).getBrandName());
                            tmpSelectedBrandList.add(b);
                        }
                    }

                    finishActivity();
                } else {
                    // With nothing selected, the screen stays open and only a toast is shown.
                    Toast.makeText(mcontext, Utility.getMultiliguialText(mcontext, "Please Select At-least an item"), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Copies allBrands into a new list. The copy shares the element objects, so clearing checked
     * flags also clears them in the caller's list. For each selected item, it removes the first
     * candidate whose getBrandCodeToCompare equals that item's getBrandCode; the break limits this
     * to one removal. Example: all A,B,C with B selected gives A,C.
     */
    private ArrayList<SIO> removeAlreadyAddedItems(ArrayList<SIO> tmp,ArrayList<SIO> allBrands) {
        ArrayList<SIO> tmpBrandList = new ArrayList<>();
        tmpBrandList.addAll(allBrands);
        if(tmp!= null) {
            for (int c = 0; c < tmpBrandList.size(); c++) {
                tmpBrandList.get(c).setChecked(false);
            }
        }

        if (tmp != null) {
            for (int i = 0; i < tmp.size(); i++) {
                for (int j = 0; j < tmpBrandList.size(); j++) {
                    if ((tmp.get(i).getBrandCode()).equals(tmpBrandList.get(j).getBrandCodeToCompare())) {
                        tmpBrandList.remove(j);
                        break;
                    }
                }
            }
        }
        return tmpBrandList;
    }

    /**
     * Same as removeAlreadyAddedItems, except candidates are matched with getBrandCode rather than
     * getBrandCodeToCompare.
     */
    private ArrayList<SIO> removeAlreadyAddedItemsOrder(ArrayList<SIO> tmp,ArrayList<SIO> allBrands) {
        ArrayList<SIO> tmpBrandList = new ArrayList<>();
        tmpBrandList.addAll(allBrands);
        if(tmp!= null) {
            for (int c = 0; c < tmpBrandList.size(); c++) {
                tmpBrandList.get(c).setChecked(false);
            }
        }

        if (tmp != null) {
            for (int i = 0; i < tmp.size(); i++) {
                for (int j = 0; j < tmpBrandList.size(); j++) {
                    if ((tmp.get(i).getBrandCode()).equals(tmpBrandList.get(j).getBrandCode())) {
                        tmpBrandList.remove(j);
                        break;
                    }
                }
            }
        }
        return tmpBrandList;
    }

    /**
     * Returns a new SIO (code and name) for each campaign whose code is not among
     * selectedCampaigns. Example: all X,Y,Z with Y selected gives X,Z. A null allCampaigns gives
     * an empty list, and a null selectedCampaigns gives every campaign.
     */
    private ArrayList<SIO> getAlreadyAddedCampaignList(ArrayList<TBCAMPAIGN> allCampaigns,
                                                       ArrayList<TBCAMPAIGN> selectedCampaigns) {
        ArrayList<SIO> campaigns = new ArrayList<SIO>();
        if (allCampaigns != null){
            for (int i = 0; i < allCampaigns.size(); i++) {
                boolean gotit = false;
                if (selectedCampaigns != null) {
                    for (int j = 0; j < selectedCampaigns.size(); j++) {
                        if ((allCampaigns.get(i).getCAMP_CODE()).equals(selectedCampaigns.get(j).getCAMP_CODE())) {
                            gotit = true;
                            break;
                        }
                    }
                }
                if (!gotit) {
                    SIO s = new SIO();
                    s.setBrandCode(allCampaigns.get(i).getCAMP_CODE());
                    s.setBrandName(allCampaigns.get(i).getCAMP_NAME());
                    campaigns.add(s);
                }
            }
        }
        return campaigns;
    }


    /**
     * Returns both the TBBRAND copies and the original SIO selections under the keys TBBRAND and
     * SIO.
     */
    private void finishActivity() {
        Intent intent = new Intent();
        intent.putExtra("TBBRAND", tmpSelectedBrandList);
        intent.putExtra("SIO", selectedItemList);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Also returns RESULT_OK, so the caller must check the NO_DATA extra to tell this case apart.
     */
    private void finishActivityForNoData() {
        Intent intent = new Intent();
        intent.putExtra("NO_DATA", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void getSelectedBrandCount(int count) {
        brand_count_tv.setText(Utility.getMultiliguialText(mcontext, title) + " ( " + count + " )");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                onSearchBtnClicked(view);
                break;
            case R.id.search_backButton:
                onSearchBackBtnClicked(view);
                break;
            // Clearing also hides the keyboard; the back button does not.
            case R.id.search_closeButton:
                onSearchCloseBtnClicked(view);
                Utility.hideKeyBoardIfNotNeeded(SIOBrandSelectAct.this);
                break;
        }
    }

    private void onSearchBtnClicked(View view) {
        brand_count_tv.setVisibility(View.GONE);
        btnSearch.setVisibility(View.GONE);

        searchBarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the heading but leaves the search text, and so the filter, in place.
     */
    private void onSearchBackBtnClicked(View view) {
        brand_count_tv.setVisibility(View.VISIBLE);
        btnSearch.setVisibility(View.VISIBLE);

        searchBarLayout.setVisibility(View.GONE);
    }

    private void onSearchCloseBtnClicked(View view) {
            // Setting empty text fires afterTextChanged, which refilters the adapter with an empty
            // string.
            editSearchTV.setText("");
    }
}
