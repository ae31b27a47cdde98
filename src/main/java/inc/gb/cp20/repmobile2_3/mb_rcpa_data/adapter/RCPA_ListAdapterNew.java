/*
 * Shows one row per competitor brand, each with a quantity field and plus and minus buttons, and
 * keeps the row's map in step with what the user enters. onBindViewHolder fills a row from its
 * HashMap, then wires the buttons and a text watcher. Button presses and typed text are stored in
 * the map under "TempQty". Each typed change is also passed to the hosting context through
 * checkCompititorDistributedQty. One RepeatUpdateHandler is shared by all rows, so its
 * autoIncrement and autoDecrement flags are shared state across the whole list.
 */
package inc.gb.cp20.repmobile2_3.mb_rcpa_data.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.Models.LocalModel;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.custom_ui.CustomEditText;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.interfaces.checkCompititorDistributedQty;
import inc.gb.cp20.repmobile2_3.utility.RepeatUpdateHandler;
import inc.gb.cp20.repmobile2_3.utility.RepetitiveUpdater;

import java.util.ArrayList;
import java.util.HashMap;

public class RCPA_ListAdapterNew extends RecyclerView.Adapter<RCPA_ListAdapterNew.ViewHolder> {
    int[] location = new int[2];
    Context mContext;
    ArrayList<HashMap<String,Object>> myList;
    ArrayList<TBBRAND> detailedBrands;
    boolean isAutoPopulate;
    HashMap<String,Object> objTBBrand;
    checkCompititorDistributedQty checkCompititorDistributedQty;
    private int maxAllowedDigit;

    /**
     * The context must implement checkCompititorDistributedQty, or the cast below throws
     * ClassCastException while the adapter is being built.
     */
    public RCPA_ListAdapterNew(Context mContext, ArrayList<HashMap<String,Object>> myList, boolean isAutoPopulate, HashMap<String,Object> objTBBrand,int maxAllowedDigit) {
        this.mContext = mContext;
        this.myList = myList;
        this.isAutoPopulate = isAutoPopulate;
        this.maxAllowedDigit=maxAllowedDigit;
        detailedBrands = LocalModel.getInstance(mContext).getDetailedBrands();
        checkCompititorDistributedQty = (checkCompititorDistributedQty) mContext;
        this.objTBBrand=objTBBrand;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rcpa_sku_grid_item, parent, false);

        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
      // Each map must hold non-null "CompetitorBrandName" and "Qty" values, because toString() is
      // called on both and a missing key throws NullPointerException.
      final HashMap<String,Object> rcpaCompetitorModel= myList.get(position);
        // A recycled holder still carries the watcher from the row it showed before, and that
        // watcher writes into that row's map. Removing it before setText stops the new row's text
        // from being stored in the old row's map.
        if (holder.qtyWatcher != null)
            holder.countTxt.removeTextChangedListener(holder.qtyWatcher);
        // The length filter is reapplied on every bind, so the field always enforces the current
        // maxAllowedDigit.
        holder.countTxt.setTag(position);
        setEditTextMaxLength(holder.countTxt, maxAllowedDigit);
       holder.brandNameTxt.setText(rcpaCompetitorModel.get("CompetitorBrandName").toString());


        // The field is filled from "Qty", while every edit below is written to "TempQty", so "Qty"
        // is only read here.
        if (rcpaCompetitorModel.get("Qty").toString().equals(""))
            holder.countTxt.setText("");
        else
        holder.countTxt.setText(rcpaCompetitorModel.get("Qty").toString());

       holder.plusTxt.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // The field's text is read back after the handler runs, so "TempQty" holds whatever
               // the handler left in the field.
               repeatUpdateHandler.increment(holder.countTxt,-1,maxAllowedDigit);
               rcpaCompetitorModel.put("TempQty",holder.countTxt.getText().toString());
           }
       });

        holder.plusTxt.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                repeatUpdateHandler.autoIncrement=true;
                repeatUpdateHandler.increment(holder.countTxt,-1,maxAllowedDigit);
                rcpaCompetitorModel.put("TempQty",holder.countTxt.getText().toString());
                return false;
            }
        });

        // While the plus button is being held, the flag set by the long click stays on. When the
        // finger lifts or the gesture is cancelled, the flag is cleared and the final text is
        // saved. Returning false leaves the event to the view's own click handling.
        holder.plusTxt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_BUTTON_RELEASE) && repeatUpdateHandler.autoIncrement){
                    repeatUpdateHandler.autoIncrement=false;
                    rcpaCompetitorModel.put("TempQty",holder.countTxt.getText().toString());
                }
                return false;
            }
        });

        holder.minusTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repeatUpdateHandler.decrement(holder.countTxt);
                rcpaCompetitorModel.put("TempQty",holder.countTxt.getText().toString());
            }
        });

        holder.minusTxt.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                repeatUpdateHandler.autoDecrement=true;
                // A long press hands counting to a RepetitiveUpdater posted on the shared handler.
                // The touch listener below ends it by clearing autoDecrement.
                repeatUpdateHandler.post(new RepetitiveUpdater(holder.countTxt,repeatUpdateHandler,-1,maxAllowedDigit));
                return false;
            }
        });

        holder.minusTxt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_BUTTON_RELEASE) && repeatUpdateHandler.autoDecrement){
                    repeatUpdateHandler.autoDecrement=false;
                }
                return false;
            }
        });

        // The watcher is added only after the stored quantity is written into the field, so
        // binding does not start a distributed-quantity check. Only later edits do.
        holder.qtyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                    rcpaCompetitorModel.put("TempQty", holder.countTxt.getText().toString());
                    // The host gets both the row's map and the field, so it can check the new
                    // value and act on the field itself.
                    checkCompititorDistributedQty.CompititorDistributedQtyCheckHashMap(rcpaCompetitorModel, holder.countTxt);

            }
        };
        holder.countTxt.addTextChangedListener(holder.qtyWatcher);
    }



    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the list shows no rows instead of throwing.
        if(myList!=null)
            return myList.size();
        else
            return 0;
    }

    /**
     * This handler is built once for each adapter and used by every row, so a long press in one
     * row sets the same flag that every other row's listeners read.
     */
    private RepeatUpdateHandler repeatUpdateHandler =new RepeatUpdateHandler(true);

    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomEditText countTxt;
        TextWatcher qtyWatcher;
        TextView brandNameTxt,plusTxt,minusTxt;
        /**
         * Finds the views once for each holder, and stops the quantity field from offering text
         * selection or long-click actions.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            countTxt = (CustomEditText) itemView.findViewById(R.id.count_txt);
            brandNameTxt = (TextView) itemView.findViewById(R.id.brand_name_txt);
            minusTxt = (TextView) itemView.findViewById(R.id.minus_txt);
            plusTxt = (TextView) itemView.findViewById(R.id.plus_txt);

            // Suppress the copy/paste selection menu on the quantity field
            countTxt.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                public void onDestroyActionMode(ActionMode mode) {
                }

                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }
            });
            // With long click and selection both turned off, the field cannot start a selection,
            // so the empty callback above is never asked for menu items.
            countTxt.setLongClickable(false);
            countTxt.setTextIsSelectable(false);
        }
    }

    /**
     * Replaces any filters already on the field with a single LengthFilter. For example, a length
     * of 3 accepts "999" and rejects a fourth character.
     */
    public void setEditTextMaxLength(EditText editText, int length) {
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(length);
        editText.setFilters(FilterArray);
    }
}
