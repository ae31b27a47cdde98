/*
 * Lets the user pick observations under one parent parameter and writes the resulting counts back
 * into the assessment list passed in by the caller. onCreate reads the extras, then
 * initviewsAndData loads the TBREPOBSVN rows for paramcode, pre-checks the ones listed in the
 * comma-separated selected codes and hands them to the list adapter. On save, the adapter's
 * selection summary is checked against a mandatory count from the database, in one of two modes
 * chosen by a setup flag. If the check passes, the matching assessment rows are updated and the
 * whole list is returned as the activity result.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.activities;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.AssesmentObservationDetailingSkillsAdapter;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.TBREPOBSVN;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.TBREPRATING;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.util.ArrayList;

public class SelectObservations extends AppCompatActivity {
    private Typeface font,ioniconsFont;
    private String Selectedcodes,paramcode;
    /**
     * Rows whose PARENTCODE equals paramcode; setCheckedFalse marks this same list before it is
     * handed to the adapter.
     */
    private ArrayList<TBREPOBSVN> tbrepobsvnArrayList = new ArrayList<>();
    /**
     * Supplied by the caller; save updates its matching rows in place, and finishActivity returns
     * the whole list.
     */
    private ArrayList<TBREPRATING> assesmentlist = new ArrayList<>();
    DatabaseOpenHelper dbHandler;
    String[] selecteddata;
    private String moduleID = "",ptype = "",ulUpFlag = "";
    /**
     * Only overwritten when the database returns a non-empty count, so an empty result keeps the
     * previous value, which starts at 0.
     */
    int mandatoryCount = 0;
    int len;
    boolean Observationselection = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras, paramcode and Selectedcodes stay null, and the lookups below then find
        // no rows and check nothing.
        Bundle bun = getIntent().getExtras();
        if (bun != null) {
            paramcode = bun.getString("paramcode");
            Selectedcodes = bun.getString("selectedcodes");
            assesmentlist     = (ArrayList<TBREPRATING>) bun.getSerializable("assesmentarraylist");
            moduleID = bun.getString("moduleID","");
            ptype = bun.getString("ptype","");
            ulUpFlag = bun.getString("ulUpFlag","");
        }
        // The layout must be set before initviewsAndData looks up views, and dbHandler must exist
        // before getobservationlist queries it.
        setContentView(R.layout.select_observations);
        font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        ioniconsFont = Typeface.createFromAsset(getAssets(), "ionicons.ttf");
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        initviewsAndData();
    }

    private void initviewsAndData() {
        final TextView title = (TextView) findViewById(R.id.select_observation_title);
        TextView cancelButton = (TextView) this.findViewById(R.id.observ_btnCancel);
        TextView saveButton = (TextView) this.findViewById(R.id.observ_btnDone);
        TextView backButton = (TextView) this.findViewById(R.id.back_button_observ);
        ListView Observation_listview = (ListView) findViewById(R.id.observation_listview1);
        TextView nodata = (TextView) findViewById(R.id.nodata_tv);

        title.setText(Utility.getMultiliguialText(SelectObservations.this, "Select Observations"));
        cancelButton.setText(Utility.getMultiliguialText(SelectObservations.this, "CANCEL"));
        saveButton.setText(Utility.getMultiliguialText(SelectObservations.this, "SAVE"));

        backButton.setTypeface(ioniconsFont);
        tbrepobsvnArrayList = getobservationlist(paramcode);
        if (tbrepobsvnArrayList.size() == 0) {
            nodata.setVisibility(View.VISIBLE);
            nodata.setText(Utility.getMultiliguialText(SelectObservations.this, "No Data Found"));
        } else {
            nodata.setVisibility(View.GONE);
        }
        // Runs before the adapter is built, so the adapter sees the checked flags from the first
        // draw.
        setCheckedFalse(Selectedcodes);
        final AssesmentObservationDetailingSkillsAdapter    assesmentDetailingSkillsAdapter= new AssesmentObservationDetailingSkillsAdapter(SelectObservations.this,
                tbrepobsvnArrayList,0,paramcode);
        Observation_listview.setAdapter(assesmentDetailingSkillsAdapter);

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
                    // Index 0 is used as the selected count, 1 as the total, 2 as the selected
                    // codes and 3 as the key matched against each assessment row's COL0.
                    selecteddata = assesmentDetailingSkillsAdapter.selectedItemCount();
                    String mandCount = dbHandler.getMandatoryCountFields("117", moduleID, ptype, "125", ulUpFlag,"3");

                    // BU setup flag 960 selects the observation selection mode
                    Observationselection = dbHandler.getBUSetUpFlagFromDB("960");

                    // Integer.valueOf throws on non-numeric text; that exception and others here
                    // are caught below and leave the screen open.
                    if (mandCount != null && !mandCount.isEmpty())
                        mandatoryCount = Integer.valueOf(mandCount);
                    len = Integer.valueOf(selecteddata[0]);
                    int total = Integer.valueOf(selecteddata[1]);
                    // When the flag is set, one selection is enough whenever any observation is
                    // mandatory; the exact mandatory count only matters in the other branch.
                    if (Observationselection) {
                        if (mandatoryCount > 0&& len==0)
                        {
                            new SweetAlertDialog(SelectObservations.this, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("please select at least 1 observation")
                                    .setConfirmText("Ok")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override

                                        public void onClick(SweetAlertDialog sd) {
                                            sd.dismiss();
                                        }
                                    })
                                    .show();
                        }else{
                            // Every row whose COL0 equals selecteddata[3], ignoring case, is
                            // updated; rows that do not match keep their old values.
                            for (int i = 0; i < assesmentlist.size(); i++) {
                                if(selecteddata[3].equalsIgnoreCase(assesmentlist.get(i).getCOL0())) {
                                    assesmentlist.get(i).setSelected(selecteddata[0]);
                                    assesmentlist.get(i).setTotal(selecteddata[1]);
                                    assesmentlist.get(i).setSelectedparamcodes(selecteddata[2]);
                                }
                            }
                            finishActivity();
                        }
                    } else {
                        // Warns only when fewer than the mandatory count are picked, unless
                        // everything available is picked. Example: mandatory 3, total 2, picked 2
                        // passes because total < 3 and len == total; mandatory 3, total 5, picked
                        // 1 warns.
                        if (len < mandatoryCount && (total >= mandatoryCount || len != total)) {
                            String manCount;
                            // The number in the message is capped at the total available. Example:
                            // mandatory 3, total 2, picked 1 gives "at least 2".
                            if (total < mandatoryCount) {
                                manCount = "" + total;
                            } else {
                                manCount = "" + mandatoryCount;
                            }
                            new SweetAlertDialog(SelectObservations.this, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("please select at least " + manCount + " observation")
                                    .setConfirmText("Ok")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override

                                        public void onClick(SweetAlertDialog sd) {
                                            sd.dismiss();
                                        }
                                    })
                                    .show();
                        } else {
                            for (int i = 0; i < assesmentlist.size(); i++) {
                                if(selecteddata[3].equalsIgnoreCase(assesmentlist.get(i).getCOL0())) {
                                    assesmentlist.get(i).setSelected(selecteddata[0]);
                                    assesmentlist.get(i).setTotal(selecteddata[1]);
                                    assesmentlist.get(i).setSelectedparamcodes(selecteddata[2]);
                                }
                            }
                            finishActivity();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies result columns 1 to 6 into TBREPOBSVN objects; column 0 is not copied. A null or
     * empty result gives an empty list.
     */
    private ArrayList<TBREPOBSVN> getobservationlist(String paramcode) {
        ArrayList<TBREPOBSVN> tbrepobsvnArrayList= new ArrayList<>();
        // A null code becomes the bare literal null, and "PARENTCODE= null" is never true in SQL,
        // so no rows come back; other codes are quoted and escaped.
        String parentCodeLiteral = paramcode == null ? "null" : DatabaseUtils.sqlEscapeString(paramcode);
        String[][] data = dbHandler.genericSelect("Select * FROM TBREPOBSVN where PARENTCODE= " +parentCodeLiteral,7);
        if(data!=null && data.length>0) {
            for (int i = 0; i < data.length; i++) {
                TBREPOBSVN tbrepobsvn = new TBREPOBSVN();
                tbrepobsvn.setParamcode(data[i][1]);
                tbrepobsvn.setParentcode(data[i][2]);
                tbrepobsvn.setParamname(data[i][3]);
                tbrepobsvn.setPsname(data[i][4]);
                tbrepobsvn.setKEY_COL(data[i][5]);
                tbrepobsvn.setOPRTN(data[i][6]);
                tbrepobsvnArrayList.add(tbrepobsvn);

            }
        }
        return tbrepobsvnArrayList;
    }

    /**
     * Leaves each row checked exactly when its paramcode matches one of the comma-separated codes,
     * ignoring case.
     */
    private void setCheckedFalse(String Selectedcodes) {

        if(Selectedcodes!=null) {
            String chk[] = Selectedcodes.split(",");

            for (int i = 0; i < tbrepobsvnArrayList.size(); i++) {
                for (int j = 0; j < chk.length; j++) {
                    // A non-match sets false and a match sets true and stops. Example: codes
                    // "A1,B2" and row "b2" go false at A1, then true at B2.
                    if(tbrepobsvnArrayList.get(i).getParamcode().equalsIgnoreCase(chk[j]))
                    {
                        tbrepobsvnArrayList.get(i).setIschecked(true);
                        break;
                    }
                    else
                    {
                        tbrepobsvnArrayList.get(i).setIschecked(false);
                    }
                }
            }
        }else{
            // With no codes given, every row starts unchecked.
            for (int i = 0; i < tbrepobsvnArrayList.size(); i++) {
                tbrepobsvnArrayList.get(i).setIschecked(false);
            }
        }

    }

    /**
     * Returns the in-place updated assessment list under "assesmentlist" with RESULT_OK.
     */
    private void finishActivity() {
        Intent i = new Intent();
        i.putExtra("assesmentlist", assesmentlist);
        setResult(RESULT_OK, i);
        finish();
    }
}
