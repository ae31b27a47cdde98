/*
 * Shows the taglines for one brand, using the observation-selection layout, and returns the brand
 * positioning list to the caller on save. onCreate reads the brand code, the module keys and the
 * list from the extras. initviewsAndData shows a no-data message for the matching brand and hands
 * the full list plus the brand code to the adapter. On save, the mandatory tagline count comes
 * from field configuration, the tag count and selected count come from the matching list entry,
 * and the screen finishes only when enough taglines are selected.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.BrandPositioningDetailingSkillsAdapter;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.TBBRANDPOSITION;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.util.ArrayList;

public class TagLineSelectionActivity extends AppCompatActivity {
    private Typeface font,ioniconsFont;
    private String Selectedcodes,paramcode;
    DatabaseOpenHelper dbHandler;
    String[] selecteddata;
    private String moduleID = "",ptype = "",ulUpFlag = "";
    int mandatoryCount = 0;
    int len;
    boolean TagSelection = false;
    /**
     * Loaded on the first save and reused afterwards; if the database returns an empty list, the
     * load is tried again on each save.
     */
    ArrayList<TBFIELDCONFIG> validationDataList = new ArrayList<>();
    /**
     * Kept between saves; only replaced when the matching entry has non-empty Selected text.
     */
    int selectedTags = 0;
    /**
     * Comes from the caller and is returned as the result, so its entries are the only data save
     * reads.
     */
    private ArrayList<TBBRANDPOSITION> brand_positioninglist = new ArrayList<>();
    String BrandCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bun = getIntent().getExtras();
        if (bun != null) {
            BrandCode = bun.getString("brandCode");
            ptype = bun.getString("ptype");
            ulUpFlag = bun.getString("ulUpFlag");
            moduleID = bun.getString("moduleID");
            brand_positioninglist     = (ArrayList<TBBRANDPOSITION>) bun.getSerializable("brand_positioninglist");
        }
        setContentView(R.layout.select_observations);
        font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        ioniconsFont = Typeface.createFromAsset(getAssets(), "ionicons.ttf");
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        initviewsAndData();
    }

    private void initviewsAndData() {
        TextView title = (TextView) findViewById(R.id.select_observation_title);
        TextView cancelButton = (TextView) this.findViewById(R.id.observ_btnCancel);
        TextView saveButton = (TextView) this.findViewById(R.id.observ_btnDone);
        TextView backButton = (TextView) this.findViewById(R.id.back_button_observ);
        ListView Tagline_listview = (ListView) findViewById(R.id.observation_listview1);
        TextView nodata = (TextView) findViewById(R.id.nodata_tv);

        backButton.setTypeface(ioniconsFont);


        title.setText(Utility.getMultiliguialText(TagLineSelectionActivity.this, "Brand Taglines"));
        cancelButton.setText(Utility.getMultiliguialText(TagLineSelectionActivity.this, "CANCEL"));
        saveButton.setText(Utility.getMultiliguialText(TagLineSelectionActivity.this, "SAVE"));

        ArrayList<TBBRANDPOSITION> brand_positioninglist_tmp = new ArrayList<>();
        // Only entries whose brand code matches, ignoring case, affect the no-data label; if none
        // match, the label keeps its layout visibility.
        for(int tt=0;tt<brand_positioninglist.size();tt++)
        {
            if(brand_positioninglist.get(tt).getBRANDCODE().equalsIgnoreCase(BrandCode))
            {
                if(brand_positioninglist.get(tt).getTbbrndposmapArrayList().size()==0) {
                    nodata.setVisibility(View.VISIBLE);
                    nodata.setText(Utility.getMultiliguialText(TagLineSelectionActivity.this, "No Data Found"));
                } else {
                    nodata.setVisibility(View.GONE);
                }
            }
        }
        // The adapter receives the whole list, not only the matching entries, together with the
        // brand code.
        BrandPositioningDetailingSkillsAdapter    brandPositioningDetailingSkillsAdapter= new BrandPositioningDetailingSkillsAdapter(TagLineSelectionActivity.this,
                brand_positioninglist,0,BrandCode);
        Tagline_listview.setAdapter(brandPositioningDetailingSkillsAdapter);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Loaded lazily inside the try, so a database failure is caught and the screen
                    // stays open.
                    if(validationDataList!=null && validationDataList.size() == 0)
                        validationDataList = dbHandler.getMandatoryValidationFields("202", moduleID, ptype, "128", ulUpFlag, TagLineSelectionActivity.this);

                        if (validationDataList != null && validationDataList.size() > 0) {
                            // The loop runs on every save, so mandatoryCount is parsed again each
                            // time. Only FIELDID "1" is used, and if it appears more than once the
                            // last one wins.
                            for (TBFIELDCONFIG tbFieldConfig : validationDataList) {
                                String code = tbFieldConfig.getFIELDID();
                                switch (code) {
                                    case "1":
                                        String MANDATORY_COUNT = tbFieldConfig.getMANDATORY_COUNT();
                                        if (MANDATORY_COUNT != null && !MANDATORY_COUNT.equalsIgnoreCase("")) {
                                            mandatoryCount = Integer.parseInt(MANDATORY_COUNT);
                                        }
                                        break;
                                }
                            }
                        }


                        // With no mandatory count configured, or a count of 0, the list is
                        // returned without any check.
                        if(mandatoryCount>0){
                            if(brand_positioninglist!=null && brand_positioninglist.size()>0){
                                for(int i=0;i<brand_positioninglist.size();i++){
                                    // If several entries match, the last one wins; empty TAG_COUNT
                                    // or Selected text keeps the previous len or selectedTags.
                                    if(brand_positioninglist.get(i).getBRANDCODE().equalsIgnoreCase(BrandCode)){
                                        if(brand_positioninglist.get(i).getTAG_COUNT()!=null && !brand_positioninglist.get(i).getTAG_COUNT().equalsIgnoreCase(""))
                                            len = Integer.parseInt(brand_positioninglist.get(i).getTAG_COUNT());
                                        if(brand_positioninglist.get(i).getSelected()!=null && !brand_positioninglist.get(i).getSelected().equalsIgnoreCase(""))
                                            selectedTags = Integer.parseInt(brand_positioninglist.get(i).getSelected());
                                    }
                                }
                            }
                            // When at least the mandatory number of taglines exists, the full
                            // mandatory count must be selected. Example: mandatory 2, TAG_COUNT 4,
                            // selected 1 warns "at least 2".
                            if (len >= mandatoryCount) {
                                if (mandatoryCount > selectedTags)
                                {
                                    new SweetAlertDialog(TagLineSelectionActivity.this, SweetAlertDialog.WARNING_TYPE)
                                                .setTitleText(Utility.getMultiliguialText(TagLineSelectionActivity.this, "please select at least") + " " + mandatoryCount + " " + Utility.getMultiliguialText(TagLineSelectionActivity.this, "tagline(s)"))
                                                .setConfirmText(Utility.getMultiliguialText(TagLineSelectionActivity.this, "Ok"))
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override

                                                    public void onClick(SweetAlertDialog sd) {
                                                        sd.dismiss();
                                                    }
                                                })
                                                .show();
                                }else{
                                    finishActivity();
                                }
                            }else {
                                // In this branch len is always below mandatoryCount, so the
                                // requirement shrinks to the number of taglines available.
                                if (len < mandatoryCount) {
                                    // This overwrites the field, but it is reset from the
                                    // configuration at the next save when FIELDID "1" has a count.
                                    // Example: mandatory 3, TAG_COUNT 2, selected 1 warns "at
                                    // least 2"; selected 2 finishes.
                                    mandatoryCount = len;
                                }
                                if (mandatoryCount > selectedTags)
                                {
                                    new SweetAlertDialog(TagLineSelectionActivity.this, SweetAlertDialog.WARNING_TYPE)
                                                .setTitleText(Utility.getMultiliguialText(TagLineSelectionActivity.this, "please select at least") + " " + mandatoryCount + " " + Utility.getMultiliguialText(TagLineSelectionActivity.this, "tagline(s)"))
                                                .setConfirmText(Utility.getMultiliguialText(TagLineSelectionActivity.this, "Ok"))
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override

                                                    public void onClick(SweetAlertDialog sd) {
                                                        sd.dismiss();
                                                    }
                                                })
                                                .show();
                                }else{
                                    finishActivity();
                                }
                            }

                        }else{
                            finishActivity();
                        }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Returns the brand positioning list under "brandPositioninglist" with RESULT_OK.
     */
    private void finishActivity() {
        Intent i = new Intent();
        i.putExtra("brandPositioninglist", brand_positioninglist);
        setResult(RESULT_OK, i);
        finish();
    }
}
