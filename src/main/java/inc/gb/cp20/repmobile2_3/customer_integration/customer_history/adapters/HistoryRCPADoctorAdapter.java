/*
 * Binds each record in the list to a recycled row that shows its brand name and quantity.
 * ArrayAdapter owns the list and supplies the count and item lookups, while getView inflates a row
 * only when the list view has none to reuse. A ViewHolder stored in the row's tag keeps the two
 * TextViews, so each scroll only sets text.
 */
package inc.gb.cp20.repmobile2_3.customer_integration.customer_history.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistoryRCPAResponseDO;

import java.util.List;

public class HistoryRCPADoctorAdapter extends ArrayAdapter<HistoryRCPAResponseDO> {
    List<HistoryRCPAResponseDO> list;
    Context context;
    /**
     * The same list goes to ArrayAdapter, which serves getCount and getItem from it. The list and
     * context fields only hold extra references to it and are not read here.
     */
    public HistoryRCPADoctorAdapter(@NonNull Context context, int resource, @NonNull List<HistoryRCPAResponseDO> objects) {
        super(context, resource, objects);
        this.list =objects;
        this.context =context;

    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Nullable
    @Override
    public HistoryRCPAResponseDO getItem(int position) {
        return super.getItem(position);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // getItem is marked nullable, but the text binding below assumes a non-null record at
        // every valid position.
        HistoryRCPAResponseDO item = getItem(position);
        ViewHolder mainViewholder = null;
        // A null convertView means no recycled row is available. It is inflated without attaching,
        // because the list view adds the row itself.
        if (convertView == null) {
            mainViewholder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.customer_hist_sampling_list, parent, false);
            mainViewholder.textCompBrandName = (TextView) convertView.findViewById(R.id.textskuName);
            mainViewholder.textQuanity = (TextView) convertView.findViewById(R.id.textquantity);
            convertView.setTag(mainViewholder);

        }
        else
        {
            // A recycled row always came from the branch above, so its tag is a ViewHolder.
            mainViewholder = (ViewHolder) convertView.getTag();
        }
        mainViewholder.textCompBrandName.setText(item.getBrandName());
        // The quantity is passed to setText as text, so getQuantity has to return a CharSequence.
        mainViewholder.textQuanity.setText(item.getQuantity());
        return convertView;
    }
    /**
     * Holds the row's two TextViews so findViewById runs once per inflated row, not once per bind.
     */
    class ViewHolder {
        TextView textCompBrandName;
        TextView textQuanity;
    }
}
