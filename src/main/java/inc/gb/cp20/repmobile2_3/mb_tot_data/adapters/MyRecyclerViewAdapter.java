/*
 * Shows one tappable text row per map in menudata and hands the tapped row's values to a
 * PopupClickInterface supplied by the caller. Each label shows the map's "COL1" entry. A tap sends
 * "COL0" as an int together with "COL13", "URL" and "COL1". A static timestamp throttles taps
 * across every instance of the adapter.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {


    Context context;
    ArrayList<HashMap<String, String>> menudata;

    PopupClickInterface popupClickInterface;
    /**
     * Static, so all instances share it. A tap less than 5000 ms after the last accepted tap in
     * any list is dropped: taps at t and t+3000 ms yield one callback, and a further tap at t+5200
     * ms is accepted.
     */
    private static long mLastClickTime = 0;


    public MyRecyclerViewAdapter(Context context, ArrayList<HashMap<String, String>> menudata, PopupClickInterface popupClickInterface) {
        this.context = context;
        this.menudata = menudata;
        this.popupClickInterface = popupClickInterface;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.recycler_popup_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.labelHeading.setText(menudata.get(position).get("COL1"));
    }


    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        int count = 0;
        if (menudata != null ) {
            if (menudata.size() != 0) {
              count = menudata.size();
            } else {
              count = 0;
            }
        }
        return count;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView labelHeading;
        public ViewHolder(View itemView) {
            super(itemView);

            labelHeading = (TextView) itemView.findViewById(R.id.labelHeading);

            labelHeading.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {

                /** Prevent multiple click **/
                if (System.currentTimeMillis() - mLastClickTime < 5000){
                  return;
                }
                mLastClickTime = System.currentTimeMillis();

                // The row's current adapter position picks the map, so a row that moved since
                // binding still reports its own values. COL0 must hold an integer string, or
                // parseInt throws NumberFormatException before the callback runs.
                popupClickInterface.itemClick(Integer.parseInt(menudata.get(getAdapterPosition()).get("COL0")),
                        menudata.get(getAdapterPosition()).get("COL13"), menudata.get(getAdapterPosition()).get("URL"), menudata.get(getAdapterPosition()).get("COL1"));
              }
            });

        }
    }


    public interface PopupClickInterface {
      void itemClick(int clickedItemID, String code, String url, String itemName);
    }


}
