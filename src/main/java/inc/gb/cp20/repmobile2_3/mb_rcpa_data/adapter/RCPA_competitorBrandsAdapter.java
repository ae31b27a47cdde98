/*
 * Lets the user edit each competitor brand's quantity in an EditText, either by typing or with
 * plus and minus buttons driven by a RepeatUpdateHandler. Each change is copied into the model's
 * TempQty. Typed and programmatic text changes also go to the context as a BottomQtyUpdateListener
 * so it can update totals. Row positions are kept as view tags, so listeners look up the current
 * model at event time instead of relying on a captured position.
 */
package inc.gb.cp20.repmobile2_3.mb_rcpa_data.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.Models.RCPACompetitorModel;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.interfaces.BottomQtyUpdateListener;
import inc.gb.cp20.repmobile2_3.utility.RepeatUpdateHandler;
import inc.gb.cp20.repmobile2_3.utility.RepetitiveUpdater;

import java.util.List;

public class RCPA_competitorBrandsAdapter extends RecyclerView.Adapter<RCPA_competitorBrandsAdapter.ViewHolder>{

    List<RCPACompetitorModel> myList;
    boolean isAutoPopulate;
    private int maxAllowedDigit;
    Context context;
    /**
     * A single handler serves every row, so its autoIncrement and autoDecrement flags are shared
     * by all rows.
     */
    private RepeatUpdateHandler repeatUpdateHandler = new RepeatUpdateHandler(true);

    public RCPA_competitorBrandsAdapter(Context context,List<RCPACompetitorModel> myList,  boolean isAutoPopulate, int maxAllowedDigit) {

        this.context=context;
        this.myList = myList;

        this.isAutoPopulate=isAutoPopulate;
        this.maxAllowedDigit=maxAllowedDigit;
    }

    @Override
    public RCPA_competitorBrandsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rcpa_competitors_row, parent, false);
        RCPA_competitorBrandsAdapter.ViewHolder vh = new RCPA_competitorBrandsAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final RCPA_competitorBrandsAdapter.ViewHolder holder, final int position) {

        final RCPACompetitorModel competitorModel=myList.get(position);

        // Listeners read these tags when they fire, so after a holder is recycled they resolve to
        // its new position.
        holder.countTxt.setTag(position);
        holder.plusTxt.setTag(position);
        holder.minusTxt.setTag(position);
        holder.tv_brandname.setText(competitorModel.getCompetitorBrandName());

        // The old watcher is removed first; otherwise watchers would pile up on a recycled
        // EditText and each change would fire all of them.
        if (holder.countWatcher != null) {
            holder.countTxt.removeTextChangedListener(holder.countWatcher);
        }
        holder.countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Writes the typed text into TempQty, then forwards the change to the context.
                int pos=(int)holder.countTxt.getTag();
                myList.get(pos).setTempQty(holder.countTxt.getText().toString());
                checkOtherquntyandUpdate(myList.get(pos),holder.countTxt);
            }
        };
        // The watcher is attached before the text is set, so the setText below already fires it.
        // For example, with isAutoPopulate and a quantity of 5, the text "5" is copied into
        // TempQty and reported through updateQty during bind.
        holder.countTxt.addTextChangedListener(holder.countWatcher);

        if(isAutoPopulate){
            holder.countTxt.setText(""+competitorModel.getQty());
        }else {
            holder.countTxt.setText(competitorModel.getTempQty());
        }

        holder.plusTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int pos=(int)v.getTag();
                // After the handler changes the text, the new value is copied into this row's
                // TempQty.
                repeatUpdateHandler.increment(holder.countTxt, -1, maxAllowedDigit);
                myList.get(pos).setTempQty(holder.countTxt.getText().toString());

            }
        });

        holder.plusTxt.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                int pos=(int)v.getTag();
                // The flag is raised before one increment, so the touch listener below knows to
                // finish the auto-increment when the finger lifts.
                repeatUpdateHandler.autoIncrement = true;
                repeatUpdateHandler.increment(holder.countTxt, -1, maxAllowedDigit);
                myList.get(pos).setTempQty(holder.countTxt.getText().toString());

                return false;
            }
        });

        holder.plusTxt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // On release or cancel during an auto-increment, the flag is cleared and the final
                // text is saved to TempQty. Returning false leaves the event to the button's
                // normal click handling.
                if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL
                        || event.getAction() == MotionEvent.ACTION_BUTTON_RELEASE) && repeatUpdateHandler.autoIncrement) {

                    int pos=(int)v.getTag();
                    repeatUpdateHandler.autoIncrement = false;
                    myList.get(pos).setTempQty(holder.countTxt.getText().toString());
                }

                return false;
            }
        });

        holder.minusTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int pos=(int)v.getTag();
                repeatUpdateHandler.decrement(holder.countTxt);
                myList.get(pos).setTempQty(holder.countTxt.getText().toString());
            }
        });

        holder.minusTxt.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                repeatUpdateHandler.autoDecrement = true;
                // A long press on minus hands a RepetitiveUpdater to the shared handler with
                // autoDecrement raised, instead of calling decrement directly.
                repeatUpdateHandler.post(new RepetitiveUpdater(holder.countTxt, repeatUpdateHandler, -1, maxAllowedDigit));

                int pos=(int)v.getTag();
                // TempQty is written right after the updater is posted, from the text as it is at
                // that moment.
                myList.get(pos).setTempQty(holder.countTxt.getText().toString());
                return false;
            }
        });

        holder.minusTxt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Unlike plus, release here only clears the flag and doesn't write TempQty.
                if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL
                        || event.getAction() == MotionEvent.ACTION_BUTTON_RELEASE) && repeatUpdateHandler.autoDecrement) {
                    repeatUpdateHandler.autoDecrement = false;
                }
                return false;
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return myList != null ? myList.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView tv_brandname,minusTxt,plusTxt;
        EditText countTxt;
        /**
         * The watcher this holder last attached, kept so the next bind can remove it.
         */
        TextWatcher countWatcher;

        public ViewHolder(View itemView) {

            super(itemView);
            tv_brandname=itemView.findViewById(R.id.tv_brandname);
            countTxt=itemView.findViewById(R.id.count_txt);
            minusTxt=itemView.findViewById(R.id.minus_txt);
            plusTxt=itemView.findViewById(R.id.plus_txt);

        }
    }

    /**
     * The context is cast to BottomQtyUpdateListener on each call. Any exception is caught and
     * dropped, including ClassCastException when the context doesn't implement the interface, so
     * the update is then silently skipped.
     */
    public void checkOtherquntyandUpdate(RCPACompetitorModel chemistModel, EditText editText){
        try {
            if (context != null) {
                ((BottomQtyUpdateListener) context).updateQty(chemistModel,editText);
            }
        }catch (Exception e){}
    }

}
