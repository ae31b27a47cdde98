/*
 * Shows a checklist of either JW users or contact persons, chosen by the boolean FROM_JW extra,
 * lets the user tick entries, and hands both maps back to the caller on Save. The maps arrive as
 * intent extras, and each entry's selected flag is the tick state: checkbox listeners write
 * straight into the map entries, so Save returns them as edited. Parallel key lists give the
 * unordered maps a stable row order for the inner adapter, which reads the activity's maps, key
 * lists and mode flag directly. The add button opens JwUnlistedActivity, and an OK result from it
 * replaces the JW map and rebuilds the list.
 */
package inc.gb.cp20.repmobile2_3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBACC;
import inc.gb.cp20.repmobile2_3.Models.TBJWUSER;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.databinding.ActivityAddJwContactCommonBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class AddJwContactCommonActivity extends AppCompatActivity {

    private ActivityAddJwContactCommonBinding binding;

    /**
     * Entries are looked up both by list key and by their own REPCODE, so each entry must be
     * stored under its own REPCODE.
     */
    private HashMap<String, TBJWUSER> jwUserListHashmap = new HashMap<>();

    private HashMap<String, TBACC> contactPersonListHashmap = new HashMap<>();

    /**
     * Row position i shows the map entry for key i, e.g. keys ["R1","R2"] put R1 in row 0; it must
     * be rebuilt whenever the map is replaced.
     */
    ArrayList<String> jWKey = new ArrayList<>();

    ArrayList<String> cpKey = new ArrayList<>();

    /**
     * Picks which map, title and key list drive every row, the item count and isItemSelected.
     */
    boolean isFromJW = false;

    DatabaseOpenHelper dbHandler;

    CustomJwContactCommonAdapter customJwContactCommonAdapter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_jw_contact_common);
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);

        Intent intent = getIntent();
        isFromJW = intent.getBooleanExtra("FROM_JW", false);

        // Both extras must be present, because the keySet calls below dereference the maps.
        jwUserListHashmap = (HashMap<String, TBJWUSER>) intent.getExtras().get("JW_CHECK");
        contactPersonListHashmap = (HashMap<String, TBACC>) intent.getExtras().get("CONTACT_CHECK");

        jWKey.addAll(jwUserListHashmap.keySet());
        cpKey.addAll(contactPersonListHashmap.keySet());

        binding.nda.setText(Utility.getMultiliguialText(this,"No data available"));
        binding.save.setText(Utility.getMultiliguialText(this,"Save"));

        // The two branches differ only in the title text and which map decides whether the no-data
        // message shows.
        if (isFromJW) {
            binding.title.setText(Utility.getMultiliguialText(this,"ADD JW"));
            binding.iconLayout.setVisibility(View.GONE);
            customJwContactCommonAdapter = new CustomJwContactCommonAdapter(this);
            binding.jwContactCommonList.setAdapter(customJwContactCommonAdapter);

            if (jwUserListHashmap.isEmpty()){
                binding.nda.setVisibility(View.VISIBLE);
            }
            else {
                binding.nda.setVisibility(View.GONE);
            }

        }
        else {
            binding.title.setText(Utility.getMultiliguialText(this,"ADD CONTACT PERSON"));
            binding.iconLayout.setVisibility(View.GONE);
            customJwContactCommonAdapter = new CustomJwContactCommonAdapter(this);
            binding.jwContactCommonList.setAdapter(customJwContactCommonAdapter);

            if (contactPersonListHashmap.isEmpty()){
                binding.nda.setVisibility(View.VISIBLE);
            }
            else {
                binding.nda.setVisibility(View.GONE);
            }

        }

        binding.jwContactCommonList.setLayoutManager(new LinearLayoutManager(this));
        binding.jwContactCommonList.hasFixedSize();

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends without setResult, so the caller receives RESULT_CANCELED and none of the
                // tick changes.
                finish();
            }
        });

        binding.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();

                // Both maps are returned whatever the mode, so the caller gets back the untouched
                // map as well.
                intent.putExtra("JW_LIST",jwUserListHashmap);
                intent.putExtra("CONTACT_LIST",contactPersonListHashmap);
                setResult(RESULT_OK,intent);

                finish();
            }
        });

        binding.addJw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddJwContactCommonActivity.this, JwUnlistedActivity.class);
                intent.putExtra("JW_CHECK", jwUserListHashmap);
                // The result handler below does not check this request code; any OK result
                // carrying data is treated as a new JW map.
                startActivityForResult(intent, 5);
            }
        });
    }

    /**
     * True when the active map is empty or at least one of its entries is selected; false only
     * when it has entries and none is selected, e.g. two contacts both unticked.
     */
    public boolean isItemSelected() {
        if ((isFromJW && jwUserListHashmap.isEmpty()) || (!isFromJW && contactPersonListHashmap.isEmpty())) {
            return true;
        }
        for (String s : isFromJW ? jwUserListHashmap.keySet() : contactPersonListHashmap.keySet()) {
            if ((isFromJW && jwUserListHashmap.get(s).isSelected()) || (!isFromJW && contactPersonListHashmap.get(s).isSelected())) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null && resultCode == RESULT_OK) {
            // Only the JW map is replaced; the key list is rebuilt to match it and a fresh adapter
            // forces every row to rebind.
            jwUserListHashmap = (HashMap<String, TBJWUSER>) data.getExtras().get("JW_LIST");
            jWKey.clear();
            jWKey.addAll(jwUserListHashmap.keySet());
            customJwContactCommonAdapter = new CustomJwContactCommonAdapter(this);
            binding.jwContactCommonList.setAdapter(customJwContactCommonAdapter);
        }
    }

    public class CustomJwContactCommonAdapter extends RecyclerView.Adapter<CustomJwContactCommonAdapter.ViewHolder> {

        Context context;

        public CustomJwContactCommonAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.jw_contact_common_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (isFromJW) {
                // The row's entry is found through the key list, then looked up again by REPCODE
                // below, which only works if both keys agree.
                TBJWUSER tbjwuser = jwUserListHashmap.get(jWKey.get(position));
                holder.name.setText(tbjwuser.getREPNAME());
                holder.post.setText(tbjwuser.getROLENAME());

                // Only ever sets the box to checked; the listener is attached afterwards, so this
                // bind's own listener is not fired by it.
                if (!jwUserListHashmap.isEmpty() && (jwUserListHashmap.get(tbjwuser.getREPCODE())).isSelected()) {
                    holder.checkBox.setChecked(true);
                }

                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        (jwUserListHashmap.get(tbjwuser.getREPCODE())).setSelected(isChecked);
                    }
                });
            }
            else {
                TBACC tbacc = contactPersonListHashmap.get(cpKey.get(position));

                holder.name.setText(tbacc.getPARTY_NAME());
                holder.post.setVisibility(View.GONE);

                // Contact entries are keyed by PARTYCODE, the counterpart of REPCODE in the JW
                // branch.
                if (contactPersonListHashmap.size() > 0 && (contactPersonListHashmap.get(tbacc.getPARTYCODE())).isSelected()) {
                    holder.checkBox.setChecked(true);
                }

                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        (contactPersonListHashmap.get(tbacc.getPARTYCODE())).setSelected(isChecked);
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            // The count must equal the size of the matching key list, or onBindViewHolder indexes
            // past its end.
            if (isFromJW) {
                return jwUserListHashmap.size();
            } else {
                return contactPersonListHashmap.size();
            }

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // One view type per row, so holders are not reused between different rows
        @Override
        public int getItemViewType(int position) {
            // Since onCreateViewHolder ignores viewType, this only keeps each position's holder in
            // its own pool.
            return position;
        }

        /**
         * The post view is used for JW rows and hidden for contact rows.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            TextView name, post;
            CheckBox checkBox;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                name = itemView.findViewById(R.id.name);
                post = itemView.findViewById(R.id.post);
                checkBox = itemView.findViewById(R.id.check_box);

            }
        }
    }
}
