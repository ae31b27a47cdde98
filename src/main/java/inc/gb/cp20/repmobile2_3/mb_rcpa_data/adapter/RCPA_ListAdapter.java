/*
 * Shows the competitor entries of one own brand. Each row has a name, an editable quantity and
 * plus and minus controls. Typed text reaches the model through a per-row TextWatcher, which
 * copies it into qty and tempQty and then calls CompititorDistributedQtyCheck on the host context,
 * so the context must implement checkCompititorDistributedQty. Plus taps and plus long presses
 * also copy the resulting text into both fields directly. A single RepeatUpdateHandler is shared
 * by all rows: a long press sets its autoIncrement or autoDecrement flag, and the touch listeners
 * clear the flag on release or cancel.
 */
package inc.gb.cp20.repmobile2_3.mb_rcpa_data.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.Models.LocalModel;
import inc.gb.cp20.repmobile2_3.Models.RCPACompetitorModel;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.interfaces.checkCompititorDistributedQty;
import inc.gb.cp20.repmobile2_3.utility.RepeatUpdateHandler;
import inc.gb.cp20.repmobile2_3.utility.RepetitiveUpdater;

import java.util.ArrayList;

public class RCPA_ListAdapter extends RecyclerView.Adapter<RCPA_ListAdapter.ViewHolder> {
    ArrayList<RCPACompetitorModel> myList;
    /**
     * Loaded once from LocalModel when the adapter is constructed.
     */
    ArrayList<TBBRAND> detailedBrands;
    Context mContext;
    int[] location = new int[2];
    /**
     * One handler serves every row of this adapter, so its auto flags are per adapter, not per
     * row.
     */
    private RepeatUpdateHandler repeatUpdateHandler = new RepeatUpdateHandler(true);
    boolean isAutoPopulate;
    checkCompititorDistributedQty checkCompititorDistributedQty;
    TBBRAND objTBBrand;
    private int maxAllowedDigit;


    public RCPA_ListAdapter(Context mContext,ArrayList<RCPACompetitorModel> myList, boolean isAutoPopulate,TBBRAND objTBBrand,int maxAllowedDigit) {
        this.mContext = mContext;
        this.myList = myList;
        this.isAutoPopulate = isAutoPopulate;
        this.maxAllowedDigit = maxAllowedDigit;
        detailedBrands = LocalModel.getInstance(mContext).getDetailedBrands();
        // Throws ClassCastException if the context does not implement the interface.
        checkCompititorDistributedQty = (checkCompititorDistributedQty) mContext;
        this.objTBBrand = objTBBrand;

    }



    @Override
    public RCPA_ListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rcpa_sku_grid_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        EditText countTxt;
        TextView brandNameTxt, plusTxt, minusTxt;
        /**
         * Kept on the holder so a rebind can detach the watcher that belonged to the row's
         * previous entry.
         */
        TextWatcher countWatcher;
        public ViewHolder(View itemView) {
            super(itemView);
            countTxt = (EditText)itemView.findViewById(R.id.count_txt);
            brandNameTxt = (TextView)itemView.findViewById(R.id.brand_name_txt);
            minusTxt = (TextView)itemView.findViewById(R.id.minus_txt);
            plusTxt = (TextView)itemView.findViewById(R.id.plus_txt);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
         final RCPACompetitorModel rcpaCompetitorModel = myList.get(position);
         holder.countTxt.setTag(position);
         // This must run before setText below. Otherwise the new text would fire the old watcher
         // and be written into the previous entry's model and validated against it.
         if (holder.countWatcher != null)
             holder.countTxt.removeTextChangedListener(holder.countWatcher);
        // Runs on every bind; it replaces any filters already on the field.
        setEditTextMaxLength(holder.countTxt,maxAllowedDigit);
         holder.brandNameTxt.setText(rcpaCompetitorModel.getCompetitorBrandName());
         if (rcpaCompetitorModel.getQty().equals(""))
             holder.countTxt.setText("");
         else
             holder.countTxt.setText(rcpaCompetitorModel.getQty());

         holder.plusTxt.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // The handler updates the field first; its resulting text is then copied into
                 // both quantity fields of the model.
                 repeatUpdateHandler.increment(holder.countTxt,-1,maxAllowedDigit);
                 rcpaCompetitorModel.setQty(holder.countTxt.getText().toString());
                 rcpaCompetitorModel.setTempQty(holder.countTxt.getText().toString());
             }
         });
         holder.plusTxt.setOnLongClickListener(new View.OnLongClickListener() {
             @Override
             public boolean onLongClick(View v) {
                 // The flag is set before the first step so the touch listener below can clear it
                 // when the finger lifts.
                 repeatUpdateHandler.autoIncrement = true;
                 repeatUpdateHandler.increment(holder.countTxt,-1,maxAllowedDigit);
                 rcpaCompetitorModel.setQty(holder.countTxt.getText().toString());
                 rcpaCompetitorModel.setTempQty(holder.countTxt.getText().toString());
                 return false;
             }
         });
         holder.plusTxt.setOnTouchListener(new View.OnTouchListener() {
             @Override
             public boolean onTouch(View v, MotionEvent event) {
             // Release, cancel or a button release ends auto-increment and saves the final text.
             // Returning false lets the view go on with its own click and long-click handling.
             if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_BUTTON_RELEASE)
                     && repeatUpdateHandler.autoIncrement) {
                 repeatUpdateHandler.autoIncrement = false;
                 rcpaCompetitorModel.setQty(holder.countTxt.getText().toString());
                 rcpaCompetitorModel.setTempQty(holder.countTxt.getText().toString());
             }
                 return false;
             }
         });



         holder.minusTxt.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 repeatUpdateHandler.decrement(holder.countTxt);
                 rcpaCompetitorModel.setQty(holder.countTxt.getText().toString());
                 rcpaCompetitorModel.setTempQty(holder.countTxt.getText().toString());
             }
         });
        holder.minusTxt.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                repeatUpdateHandler.autoDecrement = true;
                // Unlike the plus side, this writes nothing to the model here. The model gets the
                // new values through the text watcher whenever the field's text changes.
                repeatUpdateHandler.post(new RepetitiveUpdater(holder.countTxt, repeatUpdateHandler,-1,maxAllowedDigit));
                return false;
            }
        });
        holder.minusTxt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_BUTTON_RELEASE)
                        && repeatUpdateHandler.autoDecrement) {
                    // Clearing this shared flag is the only stop signal this adapter gives the
                    // posted updater.
                    repeatUpdateHandler.autoDecrement = false;
                }
                return false;
            }
        });

        holder.countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for typing and programmatic changes alike once the watcher is attached, so
                // both quantity fields mirror the field's text.
                rcpaCompetitorModel.setQty(s.toString());
                rcpaCompetitorModel.setTempQty(s.toString());
                // The host receives the entry, its field and the owning brand for validation.
                checkCompititorDistributedQty.CompititorDistributedQtyCheck(rcpaCompetitorModel, holder.countTxt,objTBBrand);
            }
        };
        // Attached last, so the setText earlier in this bind does not trigger validation.
        holder.countTxt.addTextChangedListener(holder.countWatcher);

    }

    @Override
    public int getItemCount() {
        // A null competitor list gives zero rows instead of throwing.
        return myList != null? myList.size() : 0;
    }



    /**
     * setFilters replaces the whole filter array with one LengthFilter. For example, length 5 lets
     * at most five characters be entered.
     */
    public void setEditTextMaxLength(EditText editText, int length){
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(length);
        editText.setFilters(filterArray);
    }
}
