/*
 * Binds a list of competitor maps to rows with a brand name, an editable quantity box and plus and
 * minus buttons. Each bind attaches a fresh TextWatcher that, on any text change, stores the box
 * text into the map at the row's tagged position and then calls checkOtherquntyandUpdate, which
 * forwards to the host Context only when it implements BottomQtyUpdateListenerNew. updateList
 * points the adapter at another doctor row's competitors and rebinds everything; the buttons hand
 * the box to the shared RepeatUpdateHandler.
 */
package inc.gb.cp20.repmobile2_3.mb_rcpa_data.adapter;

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
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.interfaces.BottomQtyUpdateListenerNew;
import inc.gb.cp20.repmobile2_3.utility.RepeatUpdateHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Editable competitor quantities of one doctor row (its "CompArray" maps) with plus and minus
 * buttons; every change is written to the map's "TempQty" and reported to the host.
 */
public class RCPA_competitorBrandsAdapterNew extends RecyclerView.Adapter<RCPA_competitorBrandsAdapterNew.ViewHolder> {

    /**
     * myList is the list object passed in or found under "CompArray", not a copy, so TempQty edits
     * land directly in the caller's maps.
     */
    ArrayList<HashMap<String, Object>> myList;
    /**
     * When true, binding fills the box from "Qty" instead of "TempQty"; it is fixed at
     * construction.
     */
    boolean isAutoPopulate;
    private int maxAllowedDigit;
    Context context;
    /**
     * One handler instance serves the plus and minus buttons of every row.
     */
    private RepeatUpdateHandler repeatUpdateHandler = new RepeatUpdateHandler(true);

    public RCPA_competitorBrandsAdapterNew(Context context, ArrayList<HashMap<String, Object>> myList, boolean isAutoPopulate, int maxAllowedDigit) {
        this.context = context;
        this.myList = myList;
        this.isAutoPopulate = isAutoPopulate;
        this.maxAllowedDigit = maxAllowedDigit;
    }

    /**
     * Shows the competitors of the given doctor row; a row without "CompArray" empties the list.
     */
    @SuppressWarnings("unchecked")
    public void updateList(HashMap<String, Object> rcpaDataModel) {
        Object comp = rcpaDataModel.get("CompArray");
        // The cast is unchecked: a "CompArray" value of another type fails with ClassCastException
        // here, while a missing key gives an empty list, never null.
        myList = comp != null ? (ArrayList<HashMap<String, Object>>) comp : new ArrayList<HashMap<String, Object>>();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rcpa_competitors_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final HashMap<String, Object> competitor = myList.get(position);
        // The position is kept on the box because the watcher created below outlives this call; it
        // reads the tag back to find which map to update, even after the holder has been rebound
        // to another position.
        holder.countTxt.setTag(position);
        holder.tv_brandname.setText(text(competitor.get("CompetitorBrandName")));

        // A recycled row drops the watcher of the row it showed before.
        if (holder.watcher != null) {
            holder.countTxt.removeTextChangedListener(holder.watcher);
        }
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is stored as typed, with no parsing, so empty or non-numeric text also
                // reaches TempQty.
                int pos = (int) holder.countTxt.getTag();
                myList.get(pos).put("TempQty", holder.countTxt.getText().toString());
                checkOtherquntyandUpdate(myList.get(pos), holder.countTxt);
            }
        };
        holder.countTxt.addTextChangedListener(holder.watcher);
        // Set after the watcher, so an auto-populated Qty is also copied into TempQty and reported.
        holder.countTxt.setText(isAutoPopulate ? text(competitor.get("Qty")) : text(competitor.get("TempQty")));

        // Both click listeners are replaced on every bind, so a recycled row's buttons act only on
        // this holder's box.
        holder.plusTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repeatUpdateHandler.increment(holder.countTxt, -1, maxAllowedDigit);
            }
        });
        holder.minusTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repeatUpdateHandler.decrement(holder.countTxt);
            }
        });
    }

    private static String text(Object value) {
        return value != null ? value.toString() : "";
    }

    @Override
    public int getItemCount() {
        // Returns 0 when myList is null, so onBindViewHolder is then never called and cannot fail
        // on a null list.
        return myList != null ? myList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_brandname, minusTxt, plusTxt;
        EditText countTxt;
        TextWatcher watcher;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_brandname = itemView.findViewById(R.id.tv_brandname);
            countTxt = itemView.findViewById(R.id.count_txt);
            minusTxt = itemView.findViewById(R.id.minus_txt);
            plusTxt = itemView.findViewById(R.id.plus_txt);
        }
    }

    /**
     * Reports the edit to the host when it listens (ShowRCPADoctorListActNew).
     */
    public void checkOtherquntyandUpdate(HashMap<String, Object> data, EditText editText) {
        // For any other Context the call does nothing, while the TempQty write in the watcher has
        // already happened.
        if (context instanceof BottomQtyUpdateListenerNew) {
            ((BottomQtyUpdateListenerNew) context).updateQty(data, editText);
        }
    }
}
