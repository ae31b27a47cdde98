/*
 * Lets the user add more pages to a playlist passed in by another screen, choosing them brand by
 * brand from the TBDPG table. onCreate reads the TBPLAN record and the current playlist rows from
 * the intent. initData then wires the grid, the brand spinner and the buttons, and calls
 * initialPlaylistData, which fills the spinner with brands that have matching pages not already in
 * the playlist. Choosing a brand queries its remaining pages into the grid. Adding pages appends
 * the picked rows to the playlist and extends the quoted exclusion list selectedBrandPages, which
 * later page queries reuse. Confirming broadcasts the whole updated playlist and closes the
 * screen.
 */
package inc.gb.cp20.repmobile2_3.Detailing;

import android.content.Intent;
import android.content.res.Resources;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.CustomSpinnerModel;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.databinding.AddPlaylistActivityBinding;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class AddPlaylistActivity extends AppCompatActivity implements CustomerPlaylistInterface {
    private AddPlaylistActivityBinding binding;
    /**
     * Spinner code given to the placeholder first entry, which sits at position 0 of the brand
     * list.
     */
    final String DUMMY_ID = "9999";
    DatabaseOpenHelper databaseOpenHelper;
    /**
     * The first list holds the playlist rows read from the intent, and added pages are appended to
     * it; the second holds the rows of the brand currently shown in the grid.
     */
    ArrayList<HashMap<String, String>> origialPlaylistDataHashMap, tempPlaylistDataHashMap;
    String pType = "", ulFlag = "", pname = "";

    /**
     * Copied from the TBPLAN extra; BU and TASKFORCE filter every TBDPG query on this screen.
     */
    String planDate = "", specialityName = "", BU = "", TASKFORCE = "", REPGEOCODE = "", TERRITORYCODE = "";
    private String pCode = "";
    private String category_code = "", category_name = "";
    TBPLAN tbplan;
    PlaylistSelectionAdapter playlistSelectionAdapter;
    ArrayList<CustomSpinnerModel> brandNameArrayList = new ArrayList<>();
    /**
     * Comma-separated, SQL-quoted page codes (TBDPS2_COL5 values) placed inside the Not In(...)
     * clauses, for example 'A','B'; it grows each time pages are added.
     */
    private String selectedBrandPages = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before getIntentData and initData, since both fill views through
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.add_playlist_activity);
        binding.playlistTitle.setText(Utility.getMultiliguialText(this, getResources().getString(R.string.playlist_title)));
        binding.addToPlaylistTextview.setText(Utility.getMultiliguialText(this,"Add To Playlist"));
        databaseOpenHelper = DatabaseOpenHelper.getDataBaseInstance(AddPlaylistActivity.this);
        // The intent must be read before initData, because the queries there use BU, TASKFORCE and
        // the playlist rows.
        getIntentData(getIntent());
        initData();
    }



    /* Read the plan and the current playlist from the intent extras */
    private void getIntentData(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.getSerializable("tbplanPOJO") != null && !Objects.equals(bundle.getSerializable("tbplanPOJO"), "")) {
                    tbplan = (TBPLAN) bundle.getSerializable("tbplanPOJO");
                    pCode = tbplan.getPCODE();
                    category_code = tbplan.getSPCLCODE();
                    category_name = tbplan.getCAT();
                    pType = tbplan.getPTYPE();
                    ulFlag = tbplan.getUL_UP_FLAG();
                    // Keeps only the text before the first '#', so "X#Y" shows as "X" in the
                    // header.
                    pname = tbplan.getLINE1().split("#")[0];
                    planDate = tbplan.getPLANDATE();
                    BU = tbplan.getBU();
                    TASKFORCE = tbplan.getTASKFORCE();
                    REPGEOCODE = tbplan.getREPGEOCODE();
                    TERRITORYCODE = tbplan.getTERRITORYCODE();
                    // A null LINE2 becomes an empty string.
                    specialityName = tbplan.getLINE2() == null ? "" : tbplan.getLINE2();
                }
                if(bundle.getSerializable("brandList") != null && !Objects.equals(bundle.getSerializable("brandList"), "")){
                    // The playlist rows arrive as a serialized list of column-name-to-value maps,
                    // the same shape the page query below produces.
                    origialPlaylistDataHashMap = (ArrayList<HashMap<String, String>>) bundle.getSerializable("brandList");
                }
            }
        }
    }

    private void initData() {
        binding.docNameHeaderText.setText(pname);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        binding.customPlaylistRecycler.setLayoutManager(gridLayoutManager);
        binding.customPlaylistRecycler.setHasFixedSize(true);
        binding.customPlaylistRecycler.setItemAnimator(new DefaultItemAnimator());
        int spanCount = 2, spacing = 30;
        boolean includeEdge = false;
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(spanCount, spacing, includeEdge);
        binding.customPlaylistRecycler.addItemDecoration(itemDecoration);
        // Gives the grid an adapter before any brand is chosen; the brand listener replaces it
        // with one built on the queried rows.
        playlistSelectionAdapter = new PlaylistSelectionAdapter(this, tempPlaylistDataHashMap, 0, true);
        binding.customPlaylistRecycler.setAdapter(playlistSelectionAdapter);


        // Puts a "SELECT BRAND" placeholder on the spinner right away; initialPlaylistData then
        // replaces that adapter with the real brand list.
        updateArraylist(brandNameArrayList, "BRAND", binding.brandSpinner);
        initialPlaylistData();

        //listener to fetch selected brand pages in below added recycler
        binding.brandSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                // Position 0 is the placeholder, so only a real brand runs the page query.
                if (position != 0) {
                    if (tempPlaylistDataHashMap != null && tempPlaylistDataHashMap.size() > 0) {
                        tempPlaylistDataHashMap.clear();
                    }

                    CustomSpinnerModel spinnerModel = (CustomSpinnerModel) binding.brandSpinner.getAdapter().getItem(position);
                    binding.brandName.setText(spinnerModel.getSpinnerText());
                    // Aliases the TBDPG columns to the TBDPS2_/TBDPG_ keys used by the playlist
                    // rows, so queried rows can be appended to the playlist unchanged.
                    // isCardSelected starts at '0', and ref counts the TBDRG rows whose COL17,
                    // COL18 and col0 match the page's COL20, COL21 and col0. Pages already listed
                    // in selectedBrandPages are left out.
                    String sql = "select DISTINCT b.COL0 as TBDPS2_COL5, '0' as TBDPS2_COL2, b.COL1 as TBDPG_COL1, b.COL2 as TBDPG_COL2, " +
                            "b.COL3 as TBDPG_COL3, b.COL5 as TBDPG_COL5, b.COL16 as TBDPG_COL16, '0' as TBDPS2_COL11, " +
                            "(select count(1) from TBDRG r where r.COL17 = b.COL20 AND r.COL18 = b.COL21 AND r.col0 = b.col0 ) ref, " +
                            "b.COL13 as TBDPG_COL13 ,b.COL19 as TBDPG_COL19 ,b.COL4 as TBDPG_COL4 ,b.COL18 as TBDPG_COL18 , b.col11 as TBDPG_COL11," +
                            "b.COL15 as TBDPG_COL15,'0' isCardSelected  from TBDPG b " +
                            "where b.COL20 = " + quote(BU) + " AND b.COL21 = " + quote(TASKFORCE) + " and b.COL15 = " + quote(spinnerModel.getSpinnerCode()) +
                            " and  b.COL0 Not In(" + selectedBrandPages + ") and b.COL7 = '1' and b.COL8 = 'P' ";

                    Log.d("QueryData", sql);
                    // The result replaces the list field, so the grid below shows only this
                    // brand's pages.
                    tempPlaylistDataHashMap = databaseOpenHelper.getQueryResultInArrayList(sql);

                    if (tempPlaylistDataHashMap != null && tempPlaylistDataHashMap.size() > 0) {
                        playlistSelectionAdapter = new PlaylistSelectionAdapter(AddPlaylistActivity.this, tempPlaylistDataHashMap, 0, true);
                        binding.customPlaylistRecycler.setAdapter(playlistSelectionAdapter);
                        binding.customPlaylistRecycler.setVisibility(View.VISIBLE);
                        binding.brandName.setVisibility(View.VISIBLE);
                        binding.noPlaylistDataText.setVisibility(View.GONE);
                    } else {
                        // With no rows, the empty-state text replaces both the grid and the brand
                        // label.
                        binding.noPlaylistDataText.setVisibility(View.VISIBLE);
                        binding.customPlaylistRecycler.setVisibility(View.GONE);
                        binding.brandName.setVisibility(View.GONE);
                    }
                } else {
                    // Choosing the placeholder drops the shown rows and hides the grid and brand
                    // label.
                    if (tempPlaylistDataHashMap != null && tempPlaylistDataHashMap.size() > 0) {
                        tempPlaylistDataHashMap.clear();
                    }
                    binding.customPlaylistRecycler.setVisibility(View.GONE);
                    binding.brandName.setVisibility(View.GONE);
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //listener to add selected pages to original playlist on below grid
        binding.addtoplaylistButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows the user picked in the current grid; with none picked, the warning at the
                // end is shown instead.
                ArrayList<HashMap<String, String>> arrayList = playlistSelectionAdapter.getSelectedArrayListData();
                if (arrayList != null && arrayList.size() > 0) {
                    origialPlaylistDataHashMap.addAll(arrayList);
                    // Each added code is quoted and joined with commas, so "'A'" plus page B
                    // becomes "'A','B'", and these pages drop out of later brand queries.
                    for (int i = 0; i < arrayList.size(); i++) {
                        // page codes are quoted for the Not In(...) clause
                        if (selectedBrandPages != null && selectedBrandPages.equalsIgnoreCase("")) {
                            selectedBrandPages = quote(arrayList.get(i).get("TBDPS2_COL5"));
                        } else {
                            selectedBrandPages = selectedBrandPages + "," + quote(arrayList.get(i).get("TBDPS2_COL5"));
                        }

                    }
                    Toast.makeText(AddPlaylistActivity.this, Utility.getMultiliguialText(AddPlaylistActivity.this, "Pages added to original playlist"), Toast.LENGTH_SHORT).show();

                    // After 500 ms the spinner returns to the placeholder, which, through the
                    // listener's position-0 branch, hides the grid. The grid then gets an adapter
                    // on the emptied list, so the added pages are no longer shown as selectable.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.brandSpinner.setSelection(0);
                            if (tempPlaylistDataHashMap != null && tempPlaylistDataHashMap.size() > 0) {
                                tempPlaylistDataHashMap.clear();
                                playlistSelectionAdapter = new PlaylistSelectionAdapter(AddPlaylistActivity.this, tempPlaylistDataHashMap, 0, true);
                                binding.customPlaylistRecycler.setAdapter(playlistSelectionAdapter);
                            }
                            Log.d("SelectedPages", "" + playlistSelectionAdapter.getSelectedArrayListData().size());
                        }
                    }, 500);

                } else {
                    Utility.showSweetAlert(AddPlaylistActivity.this, Utility.getMultiliguialText(AddPlaylistActivity.this, "Please select at least one page"), SweetAlertDialog.WARNING_TYPE);
                }
            }
        });


        //listener to add the selected cards to the original list, broadcast the updated playlist and close
        binding.checkPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any pages still picked in the grid are also added on confirm, with their
                // isCardSelected flag set back to "0" first.
                ArrayList<HashMap<String, String>> arrayList = playlistSelectionAdapter.getSelectedArrayListData();
                if (arrayList != null && arrayList.size() > 0) {
                    for (int i = 0; i < arrayList.size(); i++) {
                        arrayList.get(i).put("isCardSelected", "0");
                    }

                }
                origialPlaylistDataHashMap.addAll(arrayList);
                //broadcast the updated playlist
                Intent intent = new Intent("playlist_card_updation");
                intent.setAction("playlist_card_updation");
                intent.putExtra("updatedPlaylist", origialPlaylistDataHashMap);
                sendBroadcast(intent);

                // The screen closes 500 ms after the broadcast is sent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        finish();
                    }
                }, 500);
            }
        });

        //listener to ask before leaving without saving
        binding.cancelPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens a confirmation dialog rather than closing at once.
                showAlertForExit();
            }
        });

        //to close the screen
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /*collect the pages already in the playlist,
        then load brand data for the spinner excluding them
    */
    public void initialPlaylistData() {

        // With no rows passed in, selectedBrandPages keeps its current value.
        if (origialPlaylistDataHashMap != null && origialPlaylistDataHashMap.size() > 0) {
            String sqlData = "";

            for (int i = 0; i < origialPlaylistDataHashMap.size(); i++) {
                // Null entries and entries without a TBDPS2_COL5 code add nothing to the exclusion
                // list.
                if (origialPlaylistDataHashMap.get(i) != null && origialPlaylistDataHashMap.get(i).get("TBDPS2_COL5") != null && origialPlaylistDataHashMap.get(i).get("TBDPS2_COL5") != "") {
                    sqlData = sqlData + quote(origialPlaylistDataHashMap.get(i).get("TBDPS2_COL5")) + ",";
                }
            }
            if (!sqlData.equalsIgnoreCase("")) {
                // Drops the trailing comma, so codes A and B become 'A','B'.
                selectedBrandPages = sqlData.substring(0, sqlData.length() - 1);
            } else {
                selectedBrandPages = "";
            }
        }
        // Lists each distinct brand (code COL15, name COL11) that still has matching pages outside
        // the playlist, headed by a "SELECT BRAND" placeholder.
        brandNameArrayList = getDataList("select DISTINCT b.COL15 as BRANDCODE , b.COL11 as BRANDNAME from TBDPG b where COL20 = " + quote(BU) +
                " AND COL21 = " + quote(TASKFORCE) + " AND COL7 = '1' and COL0 Not In(" + selectedBrandPages + ")  and COL8 = 'P'", Utility.getMultiliguialText(this, "SELECT BRAND"), false);

        Resources res = getResources();
        CustomPlaylistSpinnerAdapter customNameAdapter = new CustomPlaylistSpinnerAdapter(this,
                R.layout.layout_for_spinner, brandNameArrayList, res);

        binding.brandSpinner.setAdapter(customNameAdapter);


    }


    /**
     * Builds spinner entries from a two-column result, column 0 as the code and column 1 as the
     * text, e.g. row [C1, Name] becomes code C1 with text Name. Unless isPlanner is true, a
     * placeholder with DUMMY_ID leads the list. If the query returns null, only that placeholder
     * remains.
     */
    private ArrayList getDataList(String sql, String firstItem, boolean isPlanner) {
        ArrayList list = null;
        String[][] listArr = databaseOpenHelper.genericSelect(sql, 2);
        list = new ArrayList<CustomSpinnerModel>();
        if (!isPlanner) {
            CustomSpinnerModel spinnerModel = getFirstItem(firstItem);
            list.add(spinnerModel);
        }
        CustomSpinnerModel spinnerModel = null;
        if (listArr != null) {
            for (int j = 0; j < listArr.length; j++) {
                spinnerModel = new CustomSpinnerModel();
                spinnerModel.setSpinnerCode(listArr[j][0]);
                spinnerModel.setSpinnerText(listArr[j][1]);
                list.add(spinnerModel);
            }
        }


        return list;
    }


    /**
     * Swaps whatever sits at index 0 for a "SELECT " + word placeholder and sets the list on the
     * spinner. An empty list becomes [SELECT BRAND]; a non-empty list loses its first entry, on
     * the assumption that it is an older placeholder.
     */
    private void updateArraylist(ArrayList<CustomSpinnerModel> list, String word, Spinner spinner) {
        if (list != null) {
            if (list.size() != 0) {
                list.remove(0);
            }
            CustomSpinnerModel model = new CustomSpinnerModel();
            model.setSpinnerCode(DUMMY_ID);
            model.setSpinnerText(Utility.getMultiliguialText(AddPlaylistActivity.this, "SELECT " + word));
            list.add(0, model);
        }

        Resources res = getResources();
        CustomPlaylistSpinnerAdapter customNameAdapter = new CustomPlaylistSpinnerAdapter(AddPlaylistActivity.this,
                R.layout.layout_for_spinner, list, res);

        spinner.setAdapter(customNameAdapter);


    }


    /* Return the value as a quoted SQL string literal */
    private static String quote(String value) {
        // String.valueOf turns null into the text null, and sqlEscapeString wraps the value in
        // single quotes and doubles any inner quote, so ab'c becomes 'ab''c'.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }


    /* Return first item to show on spinner load */
    private CustomSpinnerModel getFirstItem(String firstItem) {
        // DUMMY_ID marks the entry as the placeholder.
        CustomSpinnerModel model = new CustomSpinnerModel();
        model.setSpinnerCode(DUMMY_ID);
        model.setSpinnerText(firstItem);
        return model;
    }


    /**
     * Required by CustomerPlaylistInterface; a play click does nothing on this screen.
     */
    @Override
    public void onPlayIconClick(int position) {

    }


    private void showAlertForExit() {
        // The buttons are swapped: the cancel button, labelled "Yes", closes the screen without
        // saving, and the confirm button, labelled "No", only dismisses the dialog.
        SweetAlertDialog pDialog = new SweetAlertDialog(AddPlaylistActivity.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(Utility.getMultiliguialText(AddPlaylistActivity.this, "Do you want to exit without saving data?"))
                .setCancelText(Utility.getMultiliguialText(AddPlaylistActivity.this, "Yes"))
                .setConfirmText(Utility.getMultiliguialText(AddPlaylistActivity.this, "No"))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                        finish();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                });

        pDialog.show();
    }


}
