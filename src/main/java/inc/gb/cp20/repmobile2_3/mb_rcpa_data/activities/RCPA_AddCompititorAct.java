/*
 * Lets the user add an unlisted competitor entry to a brand passed in as a serialized TBBRAND,
 * then hands the updated brand back as the activity result. onCreate reads the extras, binds views
 * in findViews, and loads field rules from the database, which makeMandatoryFields applies to
 * hints and input types. On save, CheckValidationByTBFIELDCONFIG checks the rules in turn. Only
 * when all pass is an RCPACompetitorModel built, given the next code from the shared preference
 * "unlisted_key", and appended to the brand's competitor list. Cancel, the back arrow and a
 * successful save all end through finishActivity, which returns the brand with RESULT_OK.
 */
package inc.gb.cp20.repmobile2_3.mb_rcpa_data.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.RCPACompetitorModel;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.util.ArrayList;

public class RCPA_AddCompititorAct extends AppCompatActivity {

    TextView list_brand_name;
    Context context;
    EditText txtSKUName,txtBrandName,txtComPanyName;
    /**
     * objTBBrand is the brand received from the caller; save appends to its competitor list and
     * reads COL2 and COL3 from it, so it must be non-null before save is pressed.
     */
    TextView button_done,buttonClose;TBBRAND objTBBrand;
    ImageView back_Navigation;String pType="";
    private Typeface robotoBold;
    private DatabaseOpenHelper dbHandler;
    /**
     * Read from the "ulUpFlag" extra and passed with pType to the field-rule query; without extras
     * pType stays "" and ulUpFlag stays null.
     */
    private String ulUpFlag;
    private String screenId = "106";
    private String moduleID = "5";
    /**
     * Field rules for this screen; left null if the query throws inside onCreate's try, in which
     * case no hints are marked.
     */
    ArrayList<TBFIELDCONFIG> tbfieldconfigArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcpa__add_compititor);

        // Extras are read before the rule query because GetValidationForScreen passes pType and
        // ulUpFlag.
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            try {
                objTBBrand=(TBBRAND) bundle.getSerializable("TBBRAND");
                pType=bundle.getString("pType");
                ulUpFlag=bundle.getString("ulUpFlag");
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // findViews also creates dbHandler, so it must run before GetValidationForScreen.
        findViews();

        try {
            tbfieldconfigArrayList = GetValidationForScreen();
            if (tbfieldconfigArrayList != null) {
                for (int i = 0; i < tbfieldconfigArrayList.size(); i++) {
                    makeMandatoryFields(tbfieldconfigArrayList.get(i));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Cancel still returns RESULT_OK, carrying the brand with nothing added to it.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });


        back_Navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        button_done. setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts empty, so with a null or empty rule list it matches neither "true" nor
                // "Regex" and the required-fields alert is shown instead of saving.
                String Ismandatory="";
                if (tbfieldconfigArrayList != null) {
                    for (int i = 0; i < tbfieldconfigArrayList.size(); i++) {
                        // Stops at the first failing rule; for example, with rules for fields 1, 2
                        // and 3 and field 2 mandatory but blank, i=1 returns "1" and field 3 is
                        // never checked.
                        Ismandatory = CheckValidationByTBFIELDCONFIG(tbfieldconfigArrayList.get(i));
                        if (Ismandatory.equals("1") || Ismandatory.equals("Regex")) {
                            break;
                        }
                    }
                }

                if (Ismandatory.equals("true")) {
                    RCPACompetitorModel objCompParent=new RCPACompetitorModel();
                    // The parent brand's COL2 and COL3 become the entry's brand name and brand
                    // code.
                    objCompParent.setBrandName(objTBBrand.getCOL2());
                    objCompParent.setBrandCode(objTBBrand.getCOL3());

                    // The SKU text fills both CompetitorBrandName and UlSkuName.
                    objCompParent.setCompetitorBrandName(txtSKUName.getText().toString());

                    objCompParent.setUlBrandName(txtBrandName.getText().toString());
                    objCompParent.setUlSkuName(txtSKUName.getText().toString());
                    objCompParent.setUlCompanyName(txtComPanyName.getText().toString());

                    // use the current unlisted code and store the next (decremented) one
                    SharedPreferences preferences = context.getSharedPreferences("CP20", MODE_PRIVATE);
                    // Expects "unlisted_key" in the "CP20" preferences to already hold an integer
                    // string; a missing or non-numeric value makes Integer.parseInt throw before
                    // anything is added.
                    String UnlistedSKU = preferences.getString("unlisted_key", null);

                    SharedPreferences.Editor editor = preferences.edit();
                    // For example, with "-3" stored, this entry gets "-3" and "-4" is saved for
                    // the next add. commit() writes synchronously, so the new value is stored
                    // before the activity finishes.
                    int UnlistedSKU_int=Integer.parseInt(UnlistedSKU)-1;
                    editor.putString("unlisted_key", "" + UnlistedSKU_int);
                    editor.commit();

                    // The code read before decrementing is the one assigned, so successive saves
                    // through this counter get distinct codes.
                    objCompParent.setCompetitorBrandCode(UnlistedSKU);

                    // Quantity starts as an empty string.
                    objCompParent.setQty("");

                    // Changes the list held by objTBBrand in place; the change reaches the caller
                    // only through the result Intent built in finishActivity.
                    objTBBrand.getCompetitorBrandList().add(objCompParent);

                    finishActivity();
                } else if (Ismandatory.equals("Regex")) {
                    Utility.showSweetAlert(RCPA_AddCompititorAct.this, Utility.getMultiliguialText(context,"Please, Enter valid input."), SweetAlertDialog.WARNING_TYPE);
                } else {
                    Utility.showSweetAlert(RCPA_AddCompititorAct.this, Utility.getMultiliguialText(context,"Please enter all the required fields."), SweetAlertDialog.WARNING_TYPE);
                }

            }
        });

    }

    /**
     * Besides binding views, this sets context and dbHandler, which the save handler and
     * GetValidationForScreen depend on, and localizes the button and title text through
     * Utility.getMultiliguialText.
     */
    private void findViews() {
        context=this;
        dbHandler= DatabaseOpenHelper.getDataBaseInstance(this);
        robotoBold = Typeface.createFromAsset(context.getAssets(),"roboto_bold.ttf");

        list_brand_name=(TextView)findViewById(R.id.list_brand_name);

        txtSKUName=(EditText)findViewById(R.id.txtSKUName);
        txtBrandName=(EditText)findViewById(R.id.txtBrandName);
        txtComPanyName=(EditText)findViewById(R.id.txtComPanyName);

        button_done=(TextView)findViewById(R.id.button_done);
        buttonClose=(TextView)findViewById(R.id.button_cancel);

        back_Navigation=(ImageView)findViewById(R.id.back_navigation);

        buttonClose.setText(Utility.getMultiliguialText(context,"CANCEL"));
        button_done.setText(Utility.getMultiliguialText(context,"SAVE"));
        list_brand_name.setText(Utility.getMultiliguialText(context,"Add Competitor Brand"));
    }

    /**
     * The system back key finishes without calling setResult, so the caller gets the default
     * RESULT_CANCELED and no TBBRAND extra, unlike with the cancel and back-arrow buttons.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Puts the brand, possibly updated, into a result Intent under "TBBRAND" and finishes; if a
     * step throws, the exception is only printed and the activity stays open.
     */
    private void finishActivity(){
        try{
            Intent result = new Intent();
            result.putExtra("TBBRAND", objTBBrand);
            setResult(RESULT_OK, result);
            finish();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Queries the database for this screen's field rules, using the fixed screenId and moduleID
     * with pType and ulUpFlag from the extras.
     */
    public ArrayList<TBFIELDCONFIG> GetValidationForScreen() {
        return dbHandler.getMandatoryValidationFields(screenId, moduleID, pType,
                String.valueOf(111),ulUpFlag,this);
    }

    /**
     * Field IDs "1", "2" and "3" map to the SKU, brand and company inputs; any MANDATORY value
     * other than "0" appends " *" to the localized hint, and other IDs are ignored.
     */
    private void makeMandatoryFields(TBFIELDCONFIG tbfieldconfig) {
        switch(tbfieldconfig.getFIELDID()) {
            case "1":
                if (!tbfieldconfig.getMANDATORY().equals("0")) {
                    txtSKUName.setHint(Utility.getMultiliguialText(this, getResources().getString(R.string.hint_sku_name)) + " *");
                } else {
                    txtSKUName.setHint(Utility.getMultiliguialText(this, getResources().getString(R.string.hint_sku_name)));
                }
                Utility.setInputType(txtSKUName, tbfieldconfig);
                break;
            case "2":
                if(!tbfieldconfig.getMANDATORY().equals("0"))
                    txtBrandName.setHint(Utility.getMultiliguialText(this,getResources().getString(R.string.lbl_brand_name))+" *");
                else
                    txtBrandName.setHint(Utility.getMultiliguialText(this,getResources().getString(R.string.lbl_brand_name)));
                Utility.setInputType(txtBrandName,tbfieldconfig);
                break;
            case "3":
                if(!tbfieldconfig.getMANDATORY().equals("0"))
                    txtComPanyName.setHint(Utility.getMultiliguialText(this,getResources().getString(R.string.lbl_company))+" *");
                else
                    txtComPanyName.setHint(Utility.getMultiliguialText(this,getResources().getString(R.string.lbl_company)));
                Utility.setInputType(txtComPanyName,tbfieldconfig);
                break;
        }
    }

    /**
     * Returns "1" for a mandatory field that is blank or only whitespace, "Regex" when REGEXCHARS
     * is set and Utility.isValidREGEX rejects the input, and otherwise "true". The pattern check
     * also runs for optional fields, and unknown field IDs pass.
     */
    private String CheckValidationByTBFIELDCONFIG(TBFIELDCONFIG tbfieldconfig) {
        switch (tbfieldconfig.getFIELDID()) {
            case "1":
                if (!tbfieldconfig.getMANDATORY().equals("0")) {
                    if(txtSKUName.getText().toString().trim().equals("")){
                        return "1";
                    }
                }

                if(tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")){
                    if(!Utility.isValidREGEX(txtSKUName, tbfieldconfig)){
                        return "Regex";
                    }
                }
                break;

            case "2":
                if (!tbfieldconfig.getMANDATORY().equals("0")) {
                    if(txtBrandName.getText().toString().trim().equals("")){
                        return "1";
                    }
                }

                if(tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")){
                    if(!Utility.isValidREGEX(txtBrandName, tbfieldconfig)){
                        return "Regex";
                    }
                }
                break;

            case "3":
                if (!tbfieldconfig.getMANDATORY().equals("0")) {
                    if(txtComPanyName.getText().toString().trim().equals("")){
                        return "1";
                    }
                }

                if(tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")){
                    if(!Utility.isValidREGEX(txtComPanyName, tbfieldconfig)){
                        return "Regex";
                    }
                }
                break;

        }
        return "true";
    }
}
