/*
 * Shows and edits, for one brand held in the static objTBBrand and one party code passed as the
 * "PCODE" extra, a table of doctors with an own-brand quantity and one quantity per competitor
 * brand. On create it loads the rows: if saved rows already exist in TBTMPRCPADTL for the current
 * TOTActivity.transactionID and brand it reloads them, otherwise it builds them from the doctors
 * linked to the party in TBLCHEM, with empty competitor quantities. It also loads every party and
 * speciality into two autocomplete fields, so extra doctors can be added to the table through
 * addDoctor. Save deletes and rewrites the TBTMPRCPADTL rows for that transaction and brand from
 * the in-memory list, then updates a see-doctors count. The caller must set objTBBrand before
 * starting the activity, because init reads it at once.
 */
package inc.gb.cp20.repmobile2_3.RCPA_Data.RCPA_See_Doctor_Popup_Data;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.RCPACompetitorModel;
import inc.gb.cp20.repmobile2_3.Models.RCPADataModel;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.Models.TBDSP;
import inc.gb.cp20.repmobile2_3.Models.TBPARTY;
import inc.gb.cp20.repmobile2_3.Models.TBTMPRCPADTL;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;

import java.util.ArrayList;

public class RCPASeeDoctorsPopup extends AppCompatActivity {
    private DatabaseOpenHelper dbHandler;
    /**
     * One entry per doctor row. The same list object is passed to TableMainLayout and later
     * iterated by insertDataInTempDtlTbl; this class never reassigns it after init.
     */
    private ArrayList<RCPADataModel> rcpaDataModelList;

    //views
    private TextView lblRCPA, btnDone, btnCancel, lblAddCompetitor, lblDoneAdding;
    public Typeface robotoMedium, fontAwesomeTypeFace;
    private TableMainLayout dataTable;
    private AutoCompleteTextView autoTxtDoctorName;
    private AutoCompleteTextView autoTxtSpecialityName;
    private ArrayList<TBPARTY> allPartyList;
    private ArrayList<TBDSP> allSpecilityList;
    private CustomDoctorNameAdapter adapterAutoCompleteDoctorName;
    private CustomSpecialityAdapter adapterAutoCompleteSpecialityName;
    /**
     * Static, so it must be set before onCreate. COL2 is shown as the title, COL3 is used as the
     * brand code in every query, COL13 as the SKU code, and getCompetitorBrandList decides which
     * competitor entries each doctor row gets.
     */
    public static TBBRAND objTBBrand;
    /**
     * Created in init on the UI thread, so posted runnables run there; it delays the table build
     * and the scroll after a doctor is added.
     */
    Handler handler;
    private LinearLayout containerTableLayout;
    ProgressBar progressBar;
    /**
     * Set when a doctor or speciality is picked from the suggestions. partyCode is cleared by
     * every edit of the doctor field and by a speciality pick, and an empty partyCode makes
     * addDoctor take a generated code from shared preferences.
     */
    String partyCode = "",specialityCode="";
    private boolean selectedFromSuggestions = false;
    /**
     * Stays empty when the intent has no extras; it selects the linked doctors in TBLCHEM and
     * feeds the remove_flag subquery.
     */
    private String pCode = "";
    private String spcl_code="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception thrown during setup, including one from init, is only logged, so the
        // activity stays on screen with whatever views were already set up.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.rcpa_doctor_wise_popup);
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                pCode = bundle.getString("PCODE");
            }
            init();
        } catch (Exception ex) {
            Log.d("Exception Caught: ", ex.toString());
        }
    }

    private void init() {
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(RCPASeeDoctorsPopup.this);
        rcpaDataModelList = new ArrayList<>();
        allPartyList = new ArrayList<>();
        allSpecilityList = new ArrayList<>();
        robotoMedium = Typeface.createFromAsset(getAssets(), "roboto_medium.ttf");
        fontAwesomeTypeFace = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        lblRCPA = (TextView) findViewById(R.id.lblRCPA);
        // Reads the static brand directly, so a null objTBBrand ends init here through the catch
        // in onCreate.
        lblRCPA.setText(objTBBrand.getCOL2());
        lblAddCompetitor = (TextView) findViewById(R.id.lblAddCompetitor);
        lblDoneAdding = (TextView) findViewById(R.id.lblDoneAdding);
        btnDone = (TextView) findViewById(R.id.btnDone);
        btnCancel = (TextView) findViewById(R.id.btnCancel);
        containerTableLayout = (LinearLayout) findViewById(R.id.containerTableLayout);
        autoTxtDoctorName = (AutoCompleteTextView) findViewById(R.id.autoTxtDoctorName);
        autoTxtSpecialityName = (AutoCompleteTextView) findViewById(R.id.autoTxtSpecialityName);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The speciality field starts disabled; the doctor-name TextWatcher enables it only once
        // some text is typed.
        autoTxtSpecialityName.setEnabled(false);
        // A threshold of 1 starts filtering after the first character.
        autoTxtDoctorName.setThreshold(1);
        autoTxtSpecialityName.setThreshold(1);
        btnDone.setTypeface(robotoMedium);
        btnCancel.setTypeface(robotoMedium);
        lblDoneAdding.setText(Utility.getMultiliguialText(RCPASeeDoctorsPopup.this, "SAVE"));
        btnDone.setText(Utility.getMultiliguialText(RCPASeeDoctorsPopup.this, "SAVE"));
        btnCancel.setText(Utility.getMultiliguialText(RCPASeeDoctorsPopup.this, "CANCEL"));
        //fillData
        fillRCPADataModelList();
        fillPartyList();
        fillSpecialityList();
        setListeners();
        // The progress bar stays visible until the delayed runnable below has built the table.
        progressBar.setVisibility(View.VISIBLE);
        handler = new Handler();
        // The table and both adapters are built 100 ms after init returns, so the first frame with
        // the progress bar can be drawn first; until this runs dataTable is null and the fields
        // have no adapters.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dataTable = new TableMainLayout(RCPASeeDoctorsPopup.this, rcpaDataModelList,
                        robotoMedium);
                containerTableLayout.addView(dataTable);
                // The adapter takes allPartyList itself as its backing list, and its filter
                // rewrites that list in place, which is why the item-click listeners index
                // allPartyList by position.
                adapterAutoCompleteDoctorName = new CustomDoctorNameAdapter(RCPASeeDoctorsPopup.this, android.R.layout.select_dialog_item, allPartyList);
                autoTxtDoctorName.setAdapter(adapterAutoCompleteDoctorName);
                adapterAutoCompleteSpecialityName = new CustomSpecialityAdapter(RCPASeeDoctorsPopup.this, android.R.layout.select_dialog_item, allSpecilityList);
                autoTxtSpecialityName.setAdapter(adapterAutoCompleteSpecialityName);
                progressBar.setVisibility(View.GONE);
            }
        }, 100);
    }

    private void setListeners() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Save always deletes and rewrites the rows, then closes the popup, even if
                    // nothing was edited. A failed save keeps the popup open with an error.
                    if (insertDataInTempDtlTbl())
                        finish();
                    else
                        Utility.showSweetAlert(RCPASeeDoctorsPopup.this, Utility.getMultiliguialText(RCPASeeDoctorsPopup.this, "Something went wrong."), SweetAlertDialog.ERROR_TYPE);
            }
        });
        // ArrayAdapter keeps the list passed to it as its backing list, so the clear and add calls
        // in publishResults leave allPartyList holding exactly the current suggestions, and
        // position here indexes the same entry the user tapped.
        autoTxtDoctorName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    TBPARTY objParty = allPartyList.get(position);
                    // AutoCompleteTextView replaces the field's text before calling this listener,
                    // so the TextWatcher reset runs first and the values set here are the ones
                    // that remain.
                    autoTxtSpecialityName.setEnabled(false);
                    // The doctor's speciality name goes into the hint with an empty text;
                    // addDoctor reads the hint, not the text, as the chosen speciality, and the
                    // field is disabled because the speciality is already known.
                    autoTxtSpecialityName.setHint(objParty.getCOL10());
                    autoTxtSpecialityName.setText("");
                    selectedFromSuggestions = true;
                    partyCode = objParty.getCOL0();
                    specialityCode= objParty.getCOL5();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // Any change to the doctor name, typed or filled from a suggestion, drops the previous
        // choice: the speciality field is re-enabled and reset to the default hint, and partyCode
        // is cleared.
        autoTxtDoctorName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectedFromSuggestions = false;
                autoTxtSpecialityName.setEnabled(true);
                autoTxtSpecialityName.setHint(Utility.getMultiliguialText(RCPASeeDoctorsPopup.this, getResources().getString(R.string.hint_type_speciality)));
                autoTxtSpecialityName.setText("");
                // When the field is empty again, the speciality field goes back to disabled, the
                // same state init leaves it in.
                if (s.toString().trim().equals("")) {
                    autoTxtSpecialityName.setEnabled(false);
                    autoTxtSpecialityName.setHint(Utility.getMultiliguialText(RCPASeeDoctorsPopup.this, getResources().getString(R.string.hint_type_speciality)));
                    autoTxtSpecialityName.setText("");
                }
                // A typed name that is never picked from the list keeps partyCode empty, so
                // addDoctor treats it as an unlisted doctor.
                partyCode = "";
            }
        });
        // Returning true consumes every touch, so the field never takes focus or opens the
        // keyboard from a tap; it acts as a picker that shows the adapter's current contents
        // through showDropDown.
        autoTxtSpecialityName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                autoTxtSpecialityName.showDropDown();
                autoTxtSpecialityName.setClickable(false);

                return true;
            }
        });
        // As with the doctor field, the adapter's filter rewrites allSpecilityList in place, so
        // position indexes the tapped entry.
        autoTxtSpecialityName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    TBDSP objSpeciality = allSpecilityList.get(position);
                    // The chosen name is kept in the hint and the text is cleared, overwriting the
                    // name the dropdown had just placed in the field.
                    autoTxtSpecialityName.setHint(objSpeciality.getCOL1());
                    autoTxtSpecialityName.setText("");
                    // A speciality is only picked by hand for a doctor who was typed rather than
                    // chosen, so partyCode is cleared and the doctor is added as unlisted.
                    partyCode = "";
                    specialityCode=objSpeciality.getCOL0();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // Although this label shows the SAVE text, it only adds the entered doctor to the table;
        // nothing reaches the database until btnDone is pressed.
        lblDoneAdding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    addDoctor();
            }
        });
    }

    /**
     * Fills rcpaDataModelList from one of two sources, depending on whether this transaction and
     * brand already have saved rows.
     */
    private void fillRCPADataModelList() {
        Cursor cr = null;
        try {
            // Any saved row counts, own-brand or competitor; every value is quoted through
            // sqlLiteral.
            String selectQueryForTxnDtlTbl = "SELECT TXNID FROM TBTMPRCPADTL where TXNID=" + sqlLiteral(TOTActivity.transactionID) + " AND BRANDCODE=" + sqlLiteral(objTBBrand.getCOL3()) + ";";
            boolean flg = dbHandler.ifValuePresentInDB(selectQueryForTxnDtlTbl);
            if (flg) {
                setValuesFromDB();
            } else {
                // For each TBLCHEM row of pCode, this fetches the linked doctor's name and
                // speciality code from tbparty and the speciality name from TBDSP. A subquery with
                // no match yields NULL, and removeTag is a constant single space.
                String selectQuery = "select linked_pcode, linked_ptype,linked_name, spcl_code,(select col1 from TBDSP where col0 =spcl_code) as spcl_name, ' ' removeTag " +
                        "from" +
                        "(" +
                        "SELECT  linked_pcode, linked_ptype,(select h.col1 from tbparty h where h.col0 = l.linked_pcode) linked_name,(select h.col5 from tbparty h where h.col0 = l.linked_pcode) spcl_code" +
                        " FROM TBLCHEM l " +
                        "WHERE PCODE = " + sqlLiteral(pCode) +
                        ");";
                cr = dbHandler.getCusrsor(selectQuery);
                if (cr != null && cr.getCount() > 0) {
                    cr.moveToFirst();
                    do {
                        RCPADataModel objRcpaDataModel = new RCPADataModel();
                        // The id is the zero-based cursor position and is later written as
                        // KEY_COL.
                        objRcpaDataModel.setId(cr.getPosition());
                        objRcpaDataModel.setLinked_pcode(cr.getString(cr.getColumnIndex("linked_pcode")));
                        objRcpaDataModel.setLinked_ptype(cr.getString(cr.getColumnIndex("linked_ptype")));
                        objRcpaDataModel.setLinked_name(cr.getString(cr.getColumnIndex("linked_name")));
                        objRcpaDataModel.setSpcl_code(cr.getString(cr.getColumnIndex("spcl_code")));
                        objRcpaDataModel.setSpcl_name(cr.getString(cr.getColumnIndex("spcl_name")));
                        // Rows built here carry a single space as their flag, while
                        // setValuesFromDB sets "0" or "1" from the remove_flag count.
                        objRcpaDataModel.setUlflag(cr.getString(cr.getColumnIndex("removeTag")));
                        objRcpaDataModel.setOwn_Brand("0");
                        // Each doctor gets one competitor entry per brand competitor, with an
                        // empty quantity. For example, 2 linked doctors and a brand with 3
                        // competitors give 2 models with 3 entries each.
                        for (int i = 0; i < objTBBrand.getCompetitorBrandList().size(); i++) {
                            RCPACompetitorModel objRCPACompetitorModel = new RCPACompetitorModel();
                            objRCPACompetitorModel.setBrandCode(objTBBrand.getCOL3());
                            objRCPACompetitorModel.setBrandName(objTBBrand.getCOL2());
                            objRCPACompetitorModel.setCompetitorBrandName(objTBBrand.getCompetitorBrandList().get(i).getCompetitorBrandName());
                            objRCPACompetitorModel.setCompetitorBrandCode(objTBBrand.getCompetitorBrandList().get(i).getCompetitorBrandCode());
                            objRCPACompetitorModel.setUlBrandName(objTBBrand.getCompetitorBrandList().get(i).getUlBrandName());
                            objRCPACompetitorModel.setUlSkuName(objTBBrand.getCompetitorBrandList().get(i).getUlSkuName());
                            objRCPACompetitorModel.setUlCompanyName(objTBBrand.getCompetitorBrandList().get(i).getUlCompanyName());
                            objRCPACompetitorModel.setQty("");
                            objRCPACompetitorModel.setAutoPopulate(false);
                            objRcpaDataModel.getCompititorList().add(objRCPACompetitorModel);
                        }
                        rcpaDataModelList.add(objRcpaDataModel);
                    } while (cr.moveToNext());
                }
            }
        } catch (Exception e) {
            // An exception stops the loop, and the rows already added stay in the list.
            e.printStackTrace();
        } finally {
            if (cr != null && !cr.isClosed()) {
                cr.close();
            }
        }
    }

    /*Fill All Specilities*/
    private void fillSpecialityList() {
        Cursor cr = null;
        try {
            String selectQuery = "select * from TBDSP;";
            cr = dbHandler.getCusrsor(selectQuery);
            // When TBDSP is empty the list stays empty, and so does the speciality dropdown.
            if (cr != null && cr.getCount() > 0) {
                cr.moveToFirst();
                do {
                    TBDSP objTBDSP = new TBDSP();
                    objTBDSP.setCOL0(cr.getString(cr.getColumnIndex("COL0")));
                    objTBDSP.setCOL1(cr.getString(cr.getColumnIndex("COL1")));
                    allSpecilityList.add(objTBDSP);
                } while (cr.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cr != null && !cr.isClosed()) {
                cr.close();
            }
        }
    }

    // Custome Adapter For Party
    private class CustomDoctorNameAdapter extends ArrayAdapter<TBPARTY> {
        private final String MY_DEBUG_TAG = "CustomDoctorNameAdapter";
        /**
         * items is the adapter's live backing list, which filtering rewrites; itemsAll is a
         * snapshot of the full list that every filter pass searches.
         */
        private ArrayList<TBPARTY> items;
        private ArrayList<TBPARTY> itemsAll;
        private ArrayList<TBPARTY> suggestions;
        private int viewResourceId;

        public CustomDoctorNameAdapter(Context context, int viewResourceId,
                                       ArrayList<TBPARTY> items) {
            super(context, viewResourceId, items);
            this.items = items;
            // The shallow clone is taken before any filtering, so it holds every party loaded by
            // fillPartyList.
            this.itemsAll = (ArrayList<TBPARTY>) items.clone();
            this.suggestions = new ArrayList<>();
            this.viewResourceId = viewResourceId;
        }

        /**
         * Reuses convertView when the list supplies one and shows the party's name, COL1, in text1
         * of the given layout, bold Roboto at 16 sp.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(viewResourceId, null);
            }
            // position refers to the current filtered contents, because items is the same list
            // that publishResults rewrites.
            TBPARTY product = items.get(position);
            if (product != null) {
                TextView productLabel = (TextView) v.findViewById(android.R.id.text1);
                productLabel.setTextSize(16);
                productLabel.setTypeface(robotoMedium, Typeface.BOLD);
                if (productLabel != null) {
                    productLabel.setText(product.getCOL1());
                }
            }
            return v;
        }

        @Override
        public Filter getFilter() {
            return nameFilter;
        }

        Filter nameFilter = new Filter() {
            @Override
            public String convertResultToString(Object resultValue) {
                // The party name is the text placed into the field when a suggestion is chosen.
                return ((TBPARTY) resultValue).getCOL1();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Filter runs this off the UI thread, and it reads only the itemsAll snapshot,
                // never the live list.
                if (constraint != null) {
                    // A new suggestions list is built on every pass. A null constraint yields empty
                    // results, which publishResults ignores.
                    ArrayList<TBPARTY> suggestions = new ArrayList<>();
                    for (TBPARTY product : itemsAll) {
                        // The match is a case-insensitive prefix match on the name: "ab" matches
                        // "Abc" and "ABD" but not "Cab".
                        if (product.getCOL1().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                            suggestions.add(product);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                    return filterResults;
                } else {
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                ArrayList<TBPARTY> filteredList = (ArrayList<TBPARTY>) results.values;
                // Runs on the UI thread. With zero matches the backing list is left as it was, so
                // the previous suggestions remain in it.
                if (results != null && results.count > 0) {
                    // clear and add modify the backing list, which is allPartyList in the
                    // activity.
                    clear();
                    for (TBPARTY party : filteredList) {
                        add(party);
                    }
                    notifyDataSetChanged();
                }
            }
        };

    }

    // Custome Adapter For Speciality
    private class CustomSpecialityAdapter extends ArrayAdapter<TBDSP> {
        private final String MY_DEBUG_TAG = "CustomDoctorNameAdapter";
        private ArrayList<TBDSP> items;
        private ArrayList<TBDSP> itemsAll;
        private ArrayList<TBDSP> suggestions;
        private int viewResourceId;

        public CustomSpecialityAdapter(Context context, int viewResourceId,ArrayList<TBDSP> items) {
            super(context, viewResourceId, items);
            this.items = items;
            // A snapshot of every speciality loaded by fillSpecialityList; each filter pass
            // searches it.
            this.itemsAll = (ArrayList<TBDSP>) items.clone();
            this.suggestions = new ArrayList<>();
            this.viewResourceId = viewResourceId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(viewResourceId, null);
            }
            // Shows the speciality name, COL1, for the current filtered entry at position.
            TBDSP product = items.get(position);
            if (product != null) {
                TextView productLabel = (TextView) v.findViewById(android.R.id.text1);
                productLabel.setTextSize(16);
                productLabel.setTypeface(robotoMedium, Typeface.BOLD);
                if (productLabel != null) {
                    productLabel.setText(product.getCOL1());
                }
            }
            return v;
        }

        @Override
        public Filter getFilter() {
            return nameFilter;
        }

        Filter nameFilter = new Filter() {
            @Override
            public String convertResultToString(Object resultValue) {
                return ((TBDSP) resultValue).getCOL1();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Same case-insensitive prefix match as the doctor filter, here on the speciality
                // name.
                if (constraint != null) {
                    ArrayList<TBDSP> suggestions = new ArrayList<>();
                    for (TBDSP product : itemsAll) {
                        if (product.getCOL1().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                            suggestions.add(product);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                    return filterResults;
                } else {
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                ArrayList<TBDSP> filteredList = (ArrayList<TBDSP>) results.values;
                // Same as the doctor adapter: no matches leave the list untouched, and otherwise
                // allSpecilityList is replaced with the matches.
                if (results != null && results.count > 0) {
                    clear();
                    for (TBDSP speciality : filteredList) {
                        add(speciality);
                    }
                    notifyDataSetChanged();
                }
            }
        };

    }

    /*Fill PartyList*/
    private void fillPartyList() {
        Cursor cr = null;
        try {
            // The inner join leaves out any party whose COL5 has no TBDSP row. The speciality name
            // is stored in the TBPARTY object's COL10, which the doctor item click shows as the
            // speciality hint.
            String selectQuery = "select TBPARTY.COL1 as PartyName,TBPARTY.COL0 as PartyCode,TBPARTY.COL5 as SpecialityCode,TBDSP.COL1 as SpecialityName  from TBPARTY inner join TBDSP on TBPARTY.COL5 = TBDSP.COL0;";
            cr = dbHandler.getCusrsor(selectQuery);
            if (cr != null && cr.getCount() > 0) {
                cr.moveToFirst();
                do {
                    TBPARTY objParty = new TBPARTY();
                    objParty.setCOL0(cr.getString(cr.getColumnIndex("PartyCode")));
                    objParty.setCOL1(cr.getString(cr.getColumnIndex("PartyName")));
                    objParty.setCOL5(cr.getString(cr.getColumnIndex("SpecialityCode")));
                    objParty.setCOL10(cr.getString(cr.getColumnIndex("SpecialityName")));
                    allPartyList.add(objParty);
                } while (cr.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cr != null && !cr.isClosed()) {
                cr.close();
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Sets the window to 90% of the display width and 80% of its height, multiplying before
     * dividing to keep integer precision; a 1080 by 1920 display gives 972 by 1536.
     */
    private void setLayoutParamsForDialog() {
        try {
            getWindow().getAttributes().width = (getWindowManager().getDefaultDisplay().getWidth() * 90) / 100;
            getWindow().getAttributes().height = (getWindowManager().getDefaultDisplay().getHeight() * 80) / 100;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks that a name was entered and a speciality chosen, resolves a party code, then appends
     * the doctor through TableMainLayout and resets the fields.
     */
    private void addDoctor() {
        if (autoTxtDoctorName.getText().toString().trim().equals("")) {
            Toast.makeText(RCPASeeDoctorsPopup.this, Utility.getMultiliguialText(RCPASeeDoctorsPopup.this, "Please Enter Doctor Name"),Toast.LENGTH_SHORT).show();
        } else if (autoTxtSpecialityName.getHint().toString().equals(Utility.getMultiliguialText(RCPASeeDoctorsPopup.this, getResources().getString(R.string.hint_type_speciality)))) {
            Toast.makeText(RCPASeeDoctorsPopup.this, Utility.getMultiliguialText(RCPASeeDoctorsPopup.this, "Please Select Speciality"),Toast.LENGTH_SHORT).show();
        }
        else {
            /*If Extra Doctor from Party*/
            if(partyCode.equals("")){
                // An unlisted doctor gets the code currently stored under "unlisted_key", and the
                // stored value is lowered by one so the next unlisted doctor gets a different
                // code; if 100 is stored, this doctor gets "100" and 99 is saved. commit writes
                // synchronously.
                SharedPreferences sh = getSharedPreferences("CP20", MODE_PRIVATE);
                partyCode = sh.getString("unlisted_key", null);
                SharedPreferences.Editor ed = sh.edit();
                ed.putString("unlisted_key", "" + (Integer.parseInt(partyCode) - 1));
                ed.commit();}
            // The speciality name passed on is the hint text. If addNewDoctorRows returns false,
            // the fields are left unchanged.
            if (dataTable.addNewDoctorRows(autoTxtDoctorName.getText().toString(), autoTxtSpecialityName.getHint().toString(),partyCode,specialityCode)) {
                Toast.makeText(RCPASeeDoctorsPopup.this, Utility.getMultiliguialText(RCPASeeDoctorsPopup.this, "Doctor Added"),Toast.LENGTH_SHORT).show();
                // Clearing the text fires the TextWatcher, which re-enables the speciality field
                // and clears partyCode; the next lines then disable it again, so this order must
                // be kept.
                autoTxtDoctorName.setText("");
                autoTxtSpecialityName.setEnabled(false);
                autoTxtSpecialityName.setHint(Utility.getMultiliguialText(RCPASeeDoctorsPopup.this, getResources().getString(R.string.hint_type_speciality)));
                autoTxtSpecialityName.setText("");
                Utility.hideKeyBoardIfNotNeeded(RCPASeeDoctorsPopup.this);
                // The scroll is delayed 500 ms so the new rows are laid out before the view
                // scrolls to the bottom.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dataTable.scrollViewC.fullScroll(View.FOCUS_DOWN);
                    }
                },500);
            }
        }
    }


    /**
     * Rebuilds the table from saved rows in two passes: own-brand rows, where COMP_CODE is empty,
     * become one model each, then each model's competitor rows are loaded and topped up from the
     * brand's competitor list.
     */
    private void setValuesFromDB() {
        Cursor cr = null;
        try {
            ArrayList<RCPACompetitorModel> missingCompetitorList = new ArrayList<>();
            // remove_flag counts the TBLCHEM links between pCode and the row's doctor, so 0 marks
            // a doctor added by hand rather than one linked to the party.
            String selectQueryFlg = "SELECT DISTINCT TBTMPRCPADTL.*, TBDSP.COL1 as SpecialityName, (select count(1) from tblchem b where  b.pcode= " + sqlLiteral(pCode) + " and linked_pcode = TBTMPRCPADTL.pcode) remove_flag FROM TBTMPRCPADTL Inner Join TBDSP ON TBTMPRCPADTL.SPECIALITY = TBDSP.COL0 where TXNID=" + sqlLiteral(TOTActivity.transactionID) + " AND BRANDCODE=" + sqlLiteral(objTBBrand.getCOL3()) + " AND COMP_CODE ='';";
            cr = dbHandler.getCusrsor(selectQueryFlg);
            if (cr != null && cr.getCount() > 0) {
                cr.moveToFirst();
                // The ids count 0, 1, 2 in cursor order, matching what fillRCPADataModelList gives
                // for a fresh list.
                int id = -1;
                do {
                    RCPADataModel objRcpaDataModel = new RCPADataModel();
                    id++;
                    objRcpaDataModel.setId(id);
                    objRcpaDataModel.setLinked_pcode(cr.getString(cr.getColumnIndex("PCODE")));
                    objRcpaDataModel.setLinked_ptype("");
                    objRcpaDataModel.setLinked_name(cr.getString(cr.getColumnIndex("PNAME")));
                    objRcpaDataModel.setSpcl_code(cr.getString(cr.getColumnIndex("SPECIALITY")));
                    objRcpaDataModel.setSpcl_name(cr.getString(cr.getColumnIndex("SpecialityName")));
                    // A doctor with no link gets flag "1" and a linked doctor gets "0".
                    if (cr.getString(cr.getColumnIndex("remove_flag")).equals("0")) {
                        objRcpaDataModel.setUlflag("1");
                    } else {
                        objRcpaDataModel.setUlflag("0");
                    }
                    // The own-brand quantity comes from the QUANTITY of the row with an empty
                    // COMP_CODE.
                    objRcpaDataModel.setOwn_Brand(cr.getString(cr.getColumnIndex("QUANTITY")));
                    rcpaDataModelList.add(objRcpaDataModel);
                } while (cr.moveToNext());
            }
            for (int i = 0; i < rcpaDataModelList.size(); i++) {
                RCPADataModel objRcpaDataModel = rcpaDataModelList.get(i);
                // Loads every saved competitor row of this doctor for the transaction and brand,
                // together with the competitor brand name from TBCMPBRAND.
                String selectQueryCompetitor = "SELECT DISTINCT TBTMPRCPADTL.*,(select TBCMPBRAND.CMP_BRANDNAME from TBCMPBRAND where TBCMPBRAND.CMP_BRANDCODE=TBTMPRCPADTL.COMP_CODE  AND TBCMPBRAND.BRANDCODE=TBTMPRCPADTL.BRANDCODE) CompBrandName, TBDSP.COL1 as SpecialityName FROM TBTMPRCPADTL Inner Join TBDSP ON TBTMPRCPADTL.SPECIALITY = TBDSP.COL0 where TXNID=" + sqlLiteral(TOTActivity.transactionID) + " AND BRANDCODE=" + sqlLiteral(objTBBrand.getCOL3()) + " AND PCODE =" + sqlLiteral(objRcpaDataModel.getLinked_pcode()) + " AND NOT COMP_CODE = '';";
                cr = dbHandler.getCusrsor(selectQueryCompetitor);
                if (cr != null && cr.getCount() > 0) {
                    cr.moveToFirst();
                    do {
                        RCPACompetitorModel objRCPACompetitorModel = new RCPACompetitorModel();
                        objRCPACompetitorModel.setBrandCode(cr.getString(cr.getColumnIndex("BRANDCODE")));
                        objRCPACompetitorModel.setBrandName(objTBBrand.getCOL2());
                        objRCPACompetitorModel.setCompetitorBrandName(cr.getString(cr.getColumnIndex("CompBrandName")));
                        // A non-empty UL_SKUNAME replaces the TBCMPBRAND name as the name shown
                        // for the competitor.
                        if (cr.getString(cr.getColumnIndex("UL_SKUNAME")) != null && !cr.getString(cr.getColumnIndex("UL_SKUNAME")).equals("")) {
                            objRCPACompetitorModel.setCompetitorBrandName(cr.getString(cr.getColumnIndex("UL_SKUNAME")));
                        }
                        objRCPACompetitorModel.setCompetitorBrandCode(cr.getString(cr.getColumnIndex("COMP_CODE")));
                        objRCPACompetitorModel.setUlBrandName(cr.getString(cr.getColumnIndex("UL_BRNDNAME")));
                        objRCPACompetitorModel.setUlSkuName(cr.getString(cr.getColumnIndex("UL_SKUNAME")));
                        objRCPACompetitorModel.setUlCompanyName(cr.getString(cr.getColumnIndex("UL_CMPNAME")));
                        objRCPACompetitorModel.setQty(cr.getString(cr.getColumnIndex("QUANTITY")));
                        objRcpaDataModel.getCompititorList().add(objRCPACompetitorModel);
                    } while (cr.moveToNext());
                }
                // The missing list is rebuilt for each doctor whose competitor count differs from
                // the brand's list, and appended to that doctor only.
                missingCompetitorList.clear();
                // When the counts match, no comparison is made. When the brand has 4 competitors
                // and 3 were saved, the code not found among the saved entries is appended below
                // with an empty quantity.
                if (objTBBrand.getCompetitorBrandList().size() != objRcpaDataModel.getCompititorList().size()) {
                    for (int j = 0; j < objTBBrand.getCompetitorBrandList().size(); j++) {
                        boolean contains = false;
                        for (int k = 0; k < objRcpaDataModel.getCompititorList().size(); k++) {
                            if (objTBBrand.getCompetitorBrandList().get(j).getCompetitorBrandCode().equals(objRcpaDataModel.getCompititorList().get(k).getCompetitorBrandCode())) {
                                contains = true;
                                break;
                            }
                        }
                        if (!contains) {
                            missingCompetitorList.add(objTBBrand.getCompetitorBrandList().get(j));
                        }
                    }
                }
                if (missingCompetitorList.size() > 0) {
                    for (int l = 0; l < missingCompetitorList.size(); l++) {
                        RCPACompetitorModel objRCPACompetitorModel = new RCPACompetitorModel();
                        objRCPACompetitorModel.setBrandCode(missingCompetitorList.get(l).getBrandCode());
                        objRCPACompetitorModel.setBrandName(missingCompetitorList.get(l).getBrandName());
                        objRCPACompetitorModel.setCompetitorBrandCode(missingCompetitorList.get(l).getCompetitorBrandCode());
                        objRCPACompetitorModel.setCompetitorBrandName(missingCompetitorList.get(l).getCompetitorBrandName());
                        objRCPACompetitorModel.setUlSkuName(missingCompetitorList.get(l).getUlSkuName());
                        objRCPACompetitorModel.setUlBrandName(missingCompetitorList.get(l).getUlBrandName());
                        objRCPACompetitorModel.setUlCompanyName(missingCompetitorList.get(l).getUlCompanyName());
                        objRCPACompetitorModel.setQty("");
                        objRcpaDataModel.getCompititorList().add(objRCPACompetitorModel);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cr != null && !cr.isClosed()) {
                cr.close();
            }
        }
    }

    /**
     * Writes the whole table back as TBTMPRCPADTL rows and returns true only when the insert
     * succeeds and no exception occurs.
     */
    private boolean insertDataInTempDtlTbl() {
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(RCPASeeDoctorsPopup.this);
        db.beginTransaction();
        try {
            // Every row for this transaction and brand is removed first, so doctors dropped from
            // the list are not kept. The delete and the inserts share one database transaction,
            // so a failed insert leaves the saved rows as they were.
            String deleteQuery = "DELETE FROM TBTMPRCPADTL WHERE TXNID =" + sqlLiteral(TOTActivity.transactionID) + " AND BRANDCODE =" + sqlLiteral(objTBBrand.getCOL3()) + ";";
            dbHandler.ExecuteQuery(deleteQuery);
            ArrayList<TBTMPRCPADTL> tbTmprcpadtlList = new ArrayList<>();
            if (rcpaDataModelList != null && rcpaDataModelList.size() > 0) {
                int i = 0;
                // Each doctor yields one own-brand row with an empty COMP_CODE and then one row
                // per competitor entry, so 2 doctors with 3 competitors each produce 8 rows.
                for (RCPADataModel objRcpaDataModel : rcpaDataModelList) {
                    TBTMPRCPADTL objTBTMPRCPADTL = new TBTMPRCPADTL();
                    // The entry number is the 17-digit millisecond timestamp followed by a running
                    // row counter as text, not added to it. Own-brand and competitor rows share
                    // the counter, so every row of a save gets a distinct number.
                    String entryStamp = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
                    String entryNumber = entryStamp + i++;
                    // COL3 is written as the brand code, which the delete and both reload queries
                    // filter on, and COL13 as the SKU code.
                    String spCode = objTBBrand.getCOL3();
                    String skuCode = objTBBrand.getCOL13();
                    // One timestamp is taken per doctor and shared by that doctor's own-brand row
                    // and its competitor rows.
                    String dateTime = DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss");
                    objTBTMPRCPADTL.setTXNID(TOTActivity.transactionID);
                    objTBTMPRCPADTL.setENTRYNO(entryNumber);
                    objTBTMPRCPADTL.setPCODE(objRcpaDataModel.getLinked_pcode());
                    objTBTMPRCPADTL.setPNAME(objRcpaDataModel.getLinked_name());
                    objTBTMPRCPADTL.setSPECIALITY(objRcpaDataModel.getSpcl_code());
                    objTBTMPRCPADTL.setBRANDCODE(spCode);
                    objTBTMPRCPADTL.setSKUCODE(skuCode);
                    objTBTMPRCPADTL.setCOMP_CODE("");
                    objTBTMPRCPADTL.setUL_SKUNAME("");
                    objTBTMPRCPADTL.setUL_BRNDNAME("");
                    objTBTMPRCPADTL.setUL_CMPNAME("");
                    objTBTMPRCPADTL.setQUANTITY(objRcpaDataModel.getOwn_Brand());
                    objTBTMPRCPADTL.setSYNCFLAG("0");
                    objTBTMPRCPADTL.setDATETIME(dateTime);
                    objTBTMPRCPADTL.setLAT("0.0");
                    objTBTMPRCPADTL.setLNG("0.0");
                    objTBTMPRCPADTL.setDRAFT("0");
                    // KEY_COL holds the model id, so a doctor's own-brand row and its competitor
                    // rows share the same key.
                    objTBTMPRCPADTL.setKEY_COL("" + objRcpaDataModel.getId());
                    objTBTMPRCPADTL.setOPRTN("N");
                    tbTmprcpadtlList.add(objTBTMPRCPADTL);
                    for (int j = 0; j < objRcpaDataModel.getCompititorList().size(); j++) {
                        TBTMPRCPADTL objTBTMPRCPADTL2 = new TBTMPRCPADTL();
                        objTBTMPRCPADTL2.setTXNID(TOTActivity.transactionID);
                        objTBTMPRCPADTL2.setENTRYNO(entryStamp + i++);
                        objTBTMPRCPADTL2.setPCODE(objRcpaDataModel.getLinked_pcode());
                        objTBTMPRCPADTL2.setPNAME(objRcpaDataModel.getLinked_name());
                        objTBTMPRCPADTL2.setSPECIALITY(objRcpaDataModel.getSpcl_code());
                        objTBTMPRCPADTL2.setBRANDCODE(spCode);
                        objTBTMPRCPADTL2.setSKUCODE(skuCode);
                        objTBTMPRCPADTL2.setCOMP_CODE(objRcpaDataModel.getCompititorList().get(j).getCompetitorBrandCode());
                        objTBTMPRCPADTL2.setUL_SKUNAME(objRcpaDataModel.getCompititorList().get(j).getUlSkuName());
                        // A competitor code containing "-" stores its UlBrandName as the brand
                        // name; any other code stores the competitor brand name.
                        if (objTBTMPRCPADTL2.getCOMP_CODE().contains("-")) {
                            objTBTMPRCPADTL2.setUL_BRNDNAME(objRcpaDataModel.getCompititorList().get(j).getUlBrandName());
                        } else {
                            objTBTMPRCPADTL2.setUL_BRNDNAME(objRcpaDataModel.getCompititorList().get(j).getCompetitorBrandName());
                        }
                        objTBTMPRCPADTL2.setUL_CMPNAME(objRcpaDataModel.getCompititorList().get(j).getUlCompanyName());
                        objTBTMPRCPADTL2.setQUANTITY(objRcpaDataModel.getCompititorList().get(j).getQty());
                        objTBTMPRCPADTL2.setSYNCFLAG("0");
                        objTBTMPRCPADTL2.setDATETIME(dateTime);
                        objTBTMPRCPADTL2.setLAT("0.0");
                        objTBTMPRCPADTL2.setLNG("0.0");
                        objTBTMPRCPADTL2.setDRAFT("0");
                        objTBTMPRCPADTL2.setKEY_COL("" + objRcpaDataModel.getId());
                        objTBTMPRCPADTL2.setOPRTN("N");
                        tbTmprcpadtlList.add(objTBTMPRCPADTL2);
                    }
                }
            }
            // Returning before setTransactionSuccessful makes endTransaction roll back the
            // transaction begun on db.
            if (!dbHandler.insertTmpTxnRcpaDTL(tbTmprcpadtlList))
                return false;
            // Runs only after a successful insert and before the transaction is marked successful.
            dbHandler.updateSeeDoctorsCount("TBTMPRCPADTL", objTBBrand);
            db.setTransactionSuccessful();
            return true;
        } catch (Exception ignored) {
            return false;
        } finally {
            // Ends the transaction on every path; it commits only if setTransactionSuccessful was
            // reached.
            db.endTransaction();
        }
    }

    /**
     * String.valueOf turns null into the text "null", and sqlEscapeString wraps the value in
     * single quotes and doubles any inner quote, so O'Neil becomes 'O''Neil'.
     */
    private static String sqlLiteral(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }
}
