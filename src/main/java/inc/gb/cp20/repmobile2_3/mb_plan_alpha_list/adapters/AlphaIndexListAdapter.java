/*
 * Shows a list of index strings as upper-case TextViews and keeps one of them marked as selected.
 * The selected position lives in pos. A tap stores the tapped position, reports it to the
 * AlphaIndexSelectListener and redraws every item, so the old mark is cleared and the new one is
 * drawn. Each item view is a TextView built in code rather than inflated from a layout.
 */
package inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.listeners.AlphaIndexSelectListener;
import inc.gb.cp20.repmobile2_3.utility.ViewUtils;

import java.util.ArrayList;

public class AlphaIndexListAdapter extends RecyclerView.Adapter<AlphaIndexListAdapter.ViewHolder> {
    private Context context;
    private ArrayList<String> alphaIndexList;
    private AlphaIndexSelectListener indexSelectListener;
    /**
     * Index of the highlighted entry; starting at 0 marks the first entry before any tap.
     */
    int pos = 0;
    Typeface robotoRegular;

    public AlphaIndexListAdapter(Context context, ArrayList<String> alphaIndexList, AlphaIndexSelectListener listener) {
        this.context = context;
        this.alphaIndexList = alphaIndexList;
        this.indexSelectListener = listener;
        robotoRegular = Typeface.createFromAsset(context.getAssets(), "roboto_regular.ttf");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // Padding values are in pixels; setTextSize with one argument takes scaled pixels.
        textView.setPadding(60, 15, 60, 15);
        textView.setTextSize(14);
        textView.setTypeface(robotoRegular);
        ViewHolder viewHolder = new ViewHolder(textView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // If an entry throws, for example because the string is null, the exception is printed and
        // the view keeps whatever text it had before.
        try{
            ((TextView)holder.itemView).setText(alphaIndexList.get(position).toUpperCase());
        }catch (Exception e){
            e.printStackTrace();
        }
        // Selected text is dark and underlined, while other entries are grey with no underline.
        // Both branches set colour and underline because holders are reused.
        if (pos == position) {
            ((TextView) holder.itemView).setTextColor(context.getResources().getColor(R.color.color_505050));
            ViewUtils.setUnderline(((TextView)holder.itemView), context.getResources().getColor(R.color.color_505050));
        } else {
            ((TextView) holder.itemView).setTextColor(context.getResources().getColor(R.color.color_939393));
            ViewUtils.removeUnderline(((TextView)holder.itemView),
                    context.getResources().getColor(R.color.color_939393));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: tapping entry 3 sets pos to 3 and passes 3 to the listener, then the
                // full rebind underlines entry 3 and clears entry 0.
                pos = position;
                indexSelectListener.onAlphaIndexSelect(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return alphaIndexList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(TextView itemView) {
            super(itemView);
        }
    }
}
