/*
 * Lists customer types with an editable count per row, writing each edit straight back into that
 * row's TOTCustomerDO so getCustomerList returns the edited data. Each ViewHolder remembers the
 * TextWatcher it last attached, and binding removes it before setting text and attaching a new
 * one.
 */
package inc.gb.cp20.repmobile2_3.reportingmodule.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.add_unplanned.dao.TOTCustomerDO;

import java.util.List;

public class TOTCustomerAdapter extends RecyclerView.Adapter<TOTCustomerAdapter.ViewHolder> {

    Context context;
    List<TOTCustomerDO> list;
    int[] location = new int[2];


    public TOTCustomerAdapter(Context context1, int position, List<TOTCustomerDO> list) {
        context = context1;
        this.list = list;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.tot_customer_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TOTCustomerDO objTOTCustomerDO = list.get(position);
        holder.customertype.setText(objTOTCustomerDO.getTypeName());
        // Detach the previous watcher first; otherwise the setText below would fire it and
        // overwrite the count of the item this recycled holder showed before.
        if (holder.watcher != null) {
            holder.customercount.removeTextChangedListener(holder.watcher);
        }
        try {
            // A count of "0" leaves the field text untouched rather than showing 0; a null count
            // throws NullPointerException here, which is caught, so setText is skipped.
            if (!objTOTCustomerDO.getTypeCount().equals("0")) {
                holder.customercount.setText(objTOTCustomerDO.getTypeCount());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the raw text, so clearing the field stores an empty string, not "0".
                objTOTCustomerDO.setTypeCount(s.toString());
            }
        };
        holder.customercount.addTextChangedListener(holder.watcher);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public List<TOTCustomerDO> getCustomerList() {
        return list;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView customertype;
        EditText customercount;
        /**
         * Watcher currently attached to customercount, kept so the next bind can remove it.
         */
        TextWatcher watcher;

        public ViewHolder(View itemView) {
            super(itemView);
            customertype = (TextView) itemView.findViewById(R.id.text_customer_type);
            customercount = (EditText) itemView.findViewById(R.id.editext_customer_type_count);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


}
