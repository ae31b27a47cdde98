/*
 * Shows one date_row per Customer history entry and lets the user pick exactly one date. Each
 * Customer carries its own selected flag. A tap sets the flag only on the tapped entry, redraws
 * all rows so the highlight follows the flags, and then reports the tapped position through
 * DateClickInterface. refreshLIst swaps in a whole new list and redraws.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.interfaces.DateClickInterface;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.short_history_pojo.Customer;

import java.util.ArrayList;

public class CustDateAdapter extends RecyclerView.Adapter<CustDateAdapter.ViewHolder> {
    Context context;
    ArrayList<Customer> historyCustomerList;
    DateClickInterface dateClickInterface;

    public CustDateAdapter(Context context, ArrayList<Customer> historyCustomerList, DateClickInterface dateClickInterface) {
        this.context = context;
        this.historyCustomerList = historyCustomerList;
        this.dateClickInterface = dateClickInterface;
    }

    /**
     * Only the reference is replaced, so selection state comes from the selected flags of the
     * Customer objects in the new list.
     */
    public void refreshLIst(ArrayList<Customer> historyCustomerList) {
        this.historyCustomerList = historyCustomerList;
        notifyDataSetChanged();
    }

    @Override
    public CustDateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.date_row, parent, false);
        CustDateAdapter.ViewHolder vh = new CustDateAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(CustDateAdapter.ViewHolder holder, final int position) {
        // Errors while setting the date text are printed and swallowed, so the selection styling
        // below still runs. Only the transaction date string is shown, and the month view is
        // hidden.
        try {
            holder.textDate.setText(historyCustomerList.get(position).getTxnDate());
            holder.text_month.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Selected rows get a solid blue background with white text. Unselected rows get the white
        // bordered box with the main text colour. Both branches set the background and both text
        // colours, so a recycled row never keeps the look of its previous state.
        if (historyCustomerList.get(position).isSelected()) {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.phyzii_blue_bg_color));
            holder.textDate.setTextColor(Color.WHITE);
            holder.text_month.setTextColor(Color.WHITE);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.white_box_with_grey_2dp_border);
            holder.textDate.setTextColor(context.getResources().getColor(R.color.phyzii_main_text_color));
            holder.text_month.setTextColor(context.getResources().getColor(R.color.phyzii_main_text_color));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with three dates and a tap on position 1, the flags become false, true,
                // false, leaving one selected entry.
                for (int i = 0; i < historyCustomerList.size(); i++) {
                    if (i == position) {
                        historyCustomerList.get(i).setSelected(true);
                    } else {
                        historyCustomerList.get(i).setSelected(false);
                    }
                }
                // A full redraw is needed because the previously selected row may be anywhere in
                // the list and must lose its highlight. The callback runs only after the flags are
                // updated.
                notifyDataSetChanged();
                if (dateClickInterface != null) {
                    dateClickInterface.changeDateTime(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (historyCustomerList != null) {
            return historyCustomerList.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textDate, text_month;

        public ViewHolder(View itemView) {
            super(itemView);
            textDate = (TextView) itemView.findViewById(R.id.tv_date);
            text_month = (TextView) itemView.findViewById(R.id.tv_month);
        }
    }
}
