/*
 * Lists users with a name, role, optional unlisted tag and a checkbox, and records selection in
 * each TBJWUSER's isSelected flag. The user whose REPCODE equals repCodeJW is marked selected in
 * the constructor and on every bind, and that row's checkbox is locked. Taps on other rows toggle
 * the model flag, so callers read the selection back from the same list objects they passed in.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.Models.TBJWUSER;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;

import java.util.ArrayList;

public class JWListedAdapter extends RecyclerView.Adapter<JWListedAdapter.ViewHolder> {

    private Context context;
    private ArrayList<TBJWUSER> custList;
    Typeface robotoBold;
    Typeface robotoRegular;
    String repCodeJW = "";


    public JWListedAdapter(Context context, ArrayList<TBJWUSER> custList, String repCodeJW) {
        this.context = context;
        robotoBold = Typeface.createFromAsset(context.getAssets(),
                "roboto_bold.ttf");
        robotoRegular = Typeface.createFromAsset(context.getAssets(),
                "roboto_regular.ttf");

        this.repCodeJW = repCodeJW;

        // This marks the caller's own objects, so the preselection is visible in the list even
        // before any row is bound.
        if (custList!= null && custList.size()>0 && repCodeJW!= null && !repCodeJW.equalsIgnoreCase("")){
            for (TBJWUSER tbjwuser : custList){
                if (repCodeJW.equals(tbjwuser.getREPCODE())){
                    tbjwuser.setSelected(true);
                }
            }
        }

        this.custList = custList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.jw_listed_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

          TBJWUSER tbjwuser = custList.get(position);

        // Only unlisted users get the translated "(UL)" tag; others hide it so that a reused row
        // does not keep it.
        if (tbjwuser.isUnlisted()) {
            holder.unlisted_text.setText(Utility.getMultiliguialText(context, "(UL)"));
            holder.unlisted_text.setVisibility(View.VISIBLE);
        } else {
            holder.unlisted_text.setVisibility(View.GONE);
        }

        holder.name.setText(tbjwuser.getREPNAME());
        holder.role.setText(tbjwuser.getROLENAME());

        holder.name.setTypeface(robotoBold);
        holder.unlisted_text.setTypeface(robotoBold);
        holder.role.setTypeface(robotoRegular);

        // The matching user is forced to checked, locked and selected on each bind, so it cannot
        // be deselected from this list.
        if (repCodeJW != null && repCodeJW.equals(tbjwuser.getREPCODE())){
            holder.cbSelected.setChecked(true);
            holder.cbSelected.setEnabled(false);
            tbjwuser.setSelected(true);

        }else {
            holder.cbSelected.setChecked(tbjwuser.isSelected());
        }

        // The CheckBox changes its own visual state; this only keeps the model flag in step with
        // it.
        holder.cbSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tbjwuser.setSelected(!tbjwuser.isSelected());
            }
        });
    }

    @Override
    public int getItemCount() {
        if (custList != null)
            return custList.size();
        else
            return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only ever reused for the same row,
        // and the locked checkbox of the preselected row never appears on another row.
        return position;
    }


    /**
     * ViewHolder class to hold ui items
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name, role, unlisted_text;
        CheckBox cbSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.listed_name);
            role = itemView.findViewById(R.id.listed_role);
            cbSelected = itemView.findViewById(R.id.checked);
            unlisted_text = itemView.findViewById(R.id.unlisted_text);

        }
    }
}
