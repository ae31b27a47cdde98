package inc.gb.cp20.repmobile2_3.add_customer;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.R;

import java.util.ArrayList;

/**
 * Index 0 is a placeholder. In multi-check mode the last item acts as the Done row.
 */
public class AddCustomerSpinnerAdapter extends ArrayAdapter<String> {

	private Context context;
	private ArrayList dataList;
	LayoutInflater inflater;
	int layoutResourceId;
	private Typeface fontAwesomeTypeFace;
	private boolean isMultiCheck;
	Typeface robotoMedium;

	/**
	 * TAG_LOCATION is compared only with tagSupplied and TAG_VIEW only with viewTag, so sharing
	 * the value 1 does not mix them. tagSupplied starts at -1 and is not changed in this class.
	 */
	private final int TAG_LOCATION = 1;
	private final int TAG_VIEW = 1;
	private final int TAG_DROPDOWN = 2;

	int tagSupplied = -1;

	public AddCustomerSpinnerAdapter(Context context, int textViewResourceId,
			ArrayList dataList, boolean isMultiCheck) {

		// Every element must be a CustomSpinnerDO, or getCustomView throws ClassCastException.
		super(context, textViewResourceId, dataList); 
		this.context = context;
		this.dataList = dataList;
		this.layoutResourceId = textViewResourceId;
		this.isMultiCheck = isMultiCheck;
		robotoMedium = Typeface.createFromAsset(context.getAssets(),
				"roboto_medium.ttf");
		fontAwesomeTypeFace = Typeface.createFromAsset(this.context.getAssets(),
				"fontawesome-webfont.ttf");
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tagSupplied = -1;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent, TAG_DROPDOWN);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent, TAG_VIEW);
	}

	// This funtion called for each row ( Called data.size()
	// times )
	public View getCustomView(final int position, View convertView,
			ViewGroup parent, final int viewTag) {

		// Inflating the layout for the custom Spinner
		View layout = inflater.inflate(layoutResourceId, parent, false);

		// Declaring and Typecasting the textview in the inflated layout
		final CustomSpinnerDO csdo = (CustomSpinnerDO) dataList.get(position);
		// convertView is ignored and a new row is inflated on every call, so the listener below is
		// attached to a fresh checkbox each time.
		TextView tvName = (TextView) layout.findViewById(R.id.item_name);
		final CheckBox cbSelected = (CheckBox) layout
				.findViewById(R.id.selected_item);
		if (isMultiCheck) {
			cbSelected.setVisibility(View.VISIBLE);
			cbSelected.setChecked(csdo.isChecked());
		} else {
			cbSelected.setVisibility(View.GONE);
		}
		tvName.setTextSize(13);

		// for the first tiem keep the place holder name into both drop hide text
		if (position == 0) {
			// The placeholder always uses the plain font and hides its checkbox, even in
			// multi-check mode.
			tvName.setTypeface(robotoMedium);
			tvName.setText(csdo.getName());
			cbSelected.setVisibility(View.GONE);
		} else {
			if (tagSupplied == TAG_LOCATION) {
                tvName.setTypeface(fontAwesomeTypeFace);//iconLocation
                tvName.setText(context.getResources().getString(
                        R.string.icon_location) + "   " + csdo.getName());
            } else {
                tvName.setTypeface(robotoMedium);
                tvName.setText(csdo.getName());
            }
		}

		// In the open list, the last item is drawn only as the Done button, with its name and
		// checkbox hidden.
		if (position == dataList.size() - 1 && isMultiCheck) {
			TextView btnDone = (TextView) layout.findViewById(R.id.btnDone);
			btnDone.setVisibility(View.VISIBLE);
			cbSelected.setVisibility(View.GONE);
			tvName.setVisibility(View.GONE);
		}

		// The checked state is written back to the item, so it survives re-inflation and
		// getSelectedItems can read it.
		cbSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						CustomSpinnerDO csdo = (CustomSpinnerDO) dataList
								.get(position);
						csdo.setChecked(isChecked);
					}
				});

		// In the closed spinner, the last item shows the selected names instead of the Done
		// button.
		if (viewTag == TAG_VIEW && position == dataList.size() - 1
				&& isMultiCheck) {
			TextView btnDone = (TextView) layout.findViewById(R.id.btnDone);
			btnDone.setVisibility(View.GONE);
			cbSelected.setVisibility(View.GONE);
			tvName.setVisibility(View.VISIBLE);
			tvName.setText(getSelectedItems());
		}

		return layout;
	}

	/*
	 * Get selected items On the last list a TextView placed which is used to
	 * Hide and Close the dropdown
	 */
	private String getSelectedItems() {
		StringBuilder sbItem = new StringBuilder();
		boolean flag = false;
		// Checked items A and C give "A, C". With none checked the result is an empty string. The
		// placeholder is included if it is checked.
		for (int i = 0; i < dataList.size(); i++) {
			CustomSpinnerDO csdo = (CustomSpinnerDO) dataList.get(i);
			if (csdo.isChecked()) {
				if (flag) {
					sbItem.append(", ");
				}
				flag = true;
				sbItem.append(csdo.getName());
			}
		}
		return sbItem.toString();
	}

	/**
	 * Getting the list
	 * */
	public ArrayList getList() {
		return dataList;
	}

	/**
	 * Setting the list
	 * */
	public void setList(ArrayList dataList) {
		// The list passed to the constructor is ArrayAdapter's own too, so it is refilled (from a
		// copy, as dataList may be that same list) for getCount and getItem to follow.
		ArrayList items = new ArrayList(dataList);
		clear();
		addAll(items);
	}

}
