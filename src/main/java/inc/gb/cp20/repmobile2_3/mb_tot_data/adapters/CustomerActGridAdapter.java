/*
 * Shows activities as tappable tags and reports the first tap on each one to an
 * ActivityClickInterface. A tapped tag turns to the clicked style and stays selected, because a
 * tap on an already selected activity does nothing.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.ActivityClickInterface;

import java.util.List;

public class CustomerActGridAdapter extends RecyclerView.Adapter<CustomerActGridAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView textBrandName;
        public ViewHolder(View itemView) {
            super(itemView);
            textBrandName = (TextView) itemView.findViewById(R.id.tag_tv);
        }
    }

    List<TBACTIVITY> list ;
    Context context;
    private ActivityClickInterface activityClickInterface;
    public CustomerActGridAdapter(Context context, List<TBACTIVITY> list, ActivityClickInterface activityClickInterface){
        this.list = list;
        this.context=context;
        this.activityClickInterface = activityClickInterface;
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }


    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Not an override of RecyclerView.Adapter. It reads the list directly and throws for a
     * position outside it.
     */
    public Object getItem(int i) {
        return list.get(i);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TBACTIVITY tbactivity =list.get(position);


        // The activity's sequence is rewritten to its current position on every bind, so the
        // listener reports the position the tag was last shown at.
        tbactivity.setSequence(position);

        holder.textBrandName.setText(tbactivity.getACTNAME());
        holder.textBrandName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the first tap calls back. The interface is told before the activity is
                // marked selected, and the view is restyled directly rather than through a redraw.
                if(!tbactivity.isActivitySelected()){
                    activityClickInterface.onActivityClicked(tbactivity,tbactivity.getSequence());
                    tbactivity.setActivitySelected(true);
                    v.setBackgroundResource(R.drawable.phyzii_bg_rect_clicked);
                    ((TextView) v).setTextColor(context.getResources().getColor(R.color.white));
                }
            }
        });
        // Styling is set from the selected state on each bind, so a recycled view does not keep
        // the previous activity's colours.
        if (!tbactivity.isActivitySelected()) {
            holder.textBrandName.setBackgroundResource(R.drawable.phyzii_bg_rect);
            holder.textBrandName.setTextColor(context.getResources().getColor(R.color.visit_details_text_color));

        } else if (tbactivity.isActivitySelected()) {
            holder.textBrandName.setBackgroundResource(R.drawable.phyzii_bg_rect_clicked);
            holder.textBrandName.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.visit_tag_textview_layout,parent,false);
        return new ViewHolder(v);
    }
}
