/*
 * Lets the user add a joint-work person who is not already in the list. onCreate gets the current
 * user map under "JW_CHECK" and loads role rows through DBData, then wires the role dropdown and
 * the save button. getIntentData and initLayout must run before initializeVarible, because the
 * listeners read jwUserListHashmap and roleData. Saving checks the typed name and the chosen role,
 * takes a new key from the "unlisted_key" preference, and adds a selected, unlisted TBJWUSER to
 * the map. It then returns the whole map as "JW_LIST" with RESULT_OK; cancel and back finish
 * without setting a result.
 */
package inc.gb.cp20.repmobile2_3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBJWUSER;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.databinding.ActivityJwUnlistedBinding;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.tot_data.CustomSpinnerAdapter_TOT;

import java.util.ArrayList;
import java.util.HashMap;

public class JwUnlistedActivity extends AppCompatActivity implements View.OnTouchListener {

    private ActivityJwUnlistedBinding binding;
    private DBData dbData;
    DatabaseOpenHelper dbHandler;
    /**
     * Map from the caller. On save, the new user goes in under the same string that becomes its
     * REPCODE.
     */
    private HashMap<String, TBJWUSER> jwUserListHashmap = new HashMap<>();
    ArrayList<TBACTIVITY> roleData;
    /**
     * Index into roleData of the last picked role. It stays 0 if the user never picks one, so save
     * then checks the first role.
     */
    int pos = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_jw_unlisted);
        // Sends touches on the name field to onTouch below, which keeps a parent from intercepting
        // them while the gesture is in progress.
        binding.unlistedName.setOnTouchListener(this);
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        Utility.addinputFilter(JwUnlistedActivity.this, binding.unlistedName, 100);
        getIntentData();
        initLayout();
        initializeVarible();
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        // The returned "JW_LIST" is this same map plus the one entry added on save.
        jwUserListHashmap = (HashMap<String, TBJWUSER>) bundle.get("JW_CHECK");
    }

    private void initLayout() {
        dbData = new DBData(JwUnlistedActivity.this);
        // roleData feeds both the dropdown adapter and the position lookups in the click handlers,
        // so positions in the list line up with rows shown.
        roleData = dbData.getRoleData();


    }

    private void initializeVarible() {
        Spinner spinner = findViewById(R.id.unlisted_select_role);
        // TYPE_NULL keeps the keyboard hidden, so a role can only be picked from the dropdown.
        binding.unlistedRole.setInputType(InputType.TYPE_NULL);
        binding.unlistedRole.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Builds a fresh adapter from roleData on every touch and opens the list at once;
                // returning false lets the field still handle the touch itself.
                CustomSpinnerAdapter_TOT customSpinnerAdapterTot = new CustomSpinnerAdapter_TOT(JwUnlistedActivity.this, R.layout.rcpa_brand_drop_down_list_item, roleData);
                binding.unlistedRole.setAdapter(customSpinnerAdapterTot);
                binding.unlistedRole.showDropDown();
                binding.unlistedRole.setThreshold(1);
                return false;
            }
        });

        binding.unlistedRole.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes roleData directly because the adapter was built from that same
                // list.
                TBACTIVITY jwActivityDropDown = roleData.get(position);
                binding.unlistedRole.setText(jwActivityDropDown.getACTNAME());
                pos = position;

            }
        });

        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the role at pos first so that both checks below can use it.
                TBACTIVITY jwActivityDropDown = roleData.get(pos);
                if (binding.unlistedName.getText().toString().trim().equalsIgnoreCase("")) {
                    Utility.showSweetAlert(JwUnlistedActivity.this,
                            Utility.getMultiliguialText(JwUnlistedActivity.this,
                                    "Please Enter valid input"), SweetAlertDialog.ERROR_TYPE);

                } else if (jwActivityDropDown.getACTCODE().equalsIgnoreCase("999")) {
                    // A role whose ACTCODE equals "999" is refused with the select-role message.
                    Utility.showSweetAlert(JwUnlistedActivity.this,
                            Utility.getMultiliguialText(JwUnlistedActivity.this,
                                    "Please Select Role"), SweetAlertDialog.ERROR_TYPE);


                } else {

                    SharedPreferences pref = getSharedPreferences("CP20", Context.MODE_PRIVATE);
                    String unlistedKey = pref.getString("unlisted_key", null);
                    SharedPreferences.Editor editor = pref.edit();
                    // Each save moves the counter down by one and stores it with commit(), which
                    // writes synchronously, so the next unlisted user gets a different key. For
                    // example, a stored "5" gives key 4 and leaves "4" behind.
                    int ulKey = Integer.parseInt(unlistedKey);
                    ulKey = ulKey - 1;
                    editor.putString("unlisted_key", ulKey + "");
                    editor.commit();

                    TBJWUSER tbjwuser = new TBJWUSER();
                    tbjwuser.setREPCODE(String.valueOf(ulKey));
                    tbjwuser.setREPNAME(binding.unlistedName.getText().toString());
                    tbjwuser.setROLECODE(jwActivityDropDown.getACTCODE());
                    tbjwuser.setUnlisted(true);
                    // Marked selected so that lists which keep only selected users, such as
                    // PlanDetailsActivity's joint-work adapter, include it.
                    tbjwuser.setSelected(true);
                    tbjwuser.setROLENAME(jwActivityDropDown.getACTNAME());
                    jwUserListHashmap.put(String.valueOf(ulKey), tbjwuser);
                    // Reuses the launching intent as the result, so it carries the original extras
                    // plus "JW_LIST".
                    Intent intent = getIntent();
                    intent.putExtra("JW_LIST", jwUserListHashmap);
                    setResult(RESULT_OK, intent);
                    finish();


                }

            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Request the parent view to not intercept the touch event
        v.getParent().requestDisallowInterceptTouchEvent(true);

        // Let the parent intercept again once the touch is released
        if ((event.getAction() & MotionEvent.ACTION_UP) != 0 && (event.getActionMasked() & MotionEvent.ACTION_UP) != 0) {
            // ACTION_UP is 1, so both tests pass for any action code with its lowest bit set,
            // which includes ACTION_UP and ACTION_CANCEL.
            v.getParent().requestDisallowInterceptTouchEvent(false);
        }

        // Return false to allow the EditText to handle the event
        return false;
    }
}
