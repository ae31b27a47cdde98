/*
 * Backs a drop-down list of CustomSpinnerDO rows, each a name with a checkbox, and keeps each
 * row's checked flag in the list given to the constructor, which is held by reference. Views are
 * recycled through a ViewHolder. getSelectedItemList returns that whole list, checked and
 * unchecked items alike, so callers read isChecked on each item.
 */
package inc.gb.cp20.repmobile2_3.add_customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.R;

import java.util.ArrayList;

/**
 * Inflate the drop down Listview
 *
 */
public class MultiSelectSpinnerListAdapter extends BaseAdapter {

	private final ArrayList<CustomSpinnerDO> spinnerDOs;
	private final Context context;

	public MultiSelectSpinnerListAdapter(Context context,
			ArrayList<CustomSpinnerDO> spinnerDOs) {
		this.context = context;
		this.spinnerDOs = spinnerDOs;
	}

	@Override
	public int getCount() {
		return spinnerDOs.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.rcpa_brand_drop_down_list_item, null);
			holder.textView = (TextView) convertView
					.findViewById(R.id.sku_item_brand_name);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.sku_selected_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The checkbox keeps the position it is bound to, because a recycled view moves between
		// rows and the click listener reads the position from the view.
		holder.checkBox.setTag(position);
		final CustomSpinnerDO spinnerDO = spinnerDOs.get(position);
		holder.textView.setText(spinnerDO.getName());
		holder.checkBox.setChecked(spinnerDO.isChecked());

		// This is a click listener, not a checked-change listener, so the setChecked call above
		// during binding does not write back to the item; each click flips the item's stored flag.
		holder.checkBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				int position = (Integer) view.getTag();
				spinnerDOs.get(position).setChecked(
						!spinnerDOs.get(position).isChecked());
			}
		});
		return convertView;
	}

	public ArrayList<CustomSpinnerDO> getSelectedItemList() {
		return spinnerDOs;
	}

	private class ViewHolder {
		TextView textView;
		CheckBox checkBox;
	}

}
