/*
 * Spinner adapter over a list of CustomSpinnerDO items. Each row is inflated fresh and shows the
 * item's name, plus a checkbox in multi-check mode. Ticking a box writes the state straight back
 * into the item. In multi-check mode the last item is a Done row in the drop-down, and in the
 * closed spinner it shows the comma-joined names of all checked items. hideCheckBoxTmp marks
 * matching items as current, which hides their checkbox on the next redraw.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.mb_profile.adapters;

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
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.add_customer.CustomSpinnerDO;
import inc.gb.cp20.repmobile2_3.utility.ViewUtils;

import java.util.ArrayList;

public class AddCustSpinnerAdapter extends ArrayAdapter<String> {

	private Context context;
	/**
	 * Raw list; every access casts the element to CustomSpinnerDO, so any other element type fails
	 * with ClassCastException.
	 */
	private ArrayList dataList;
	LayoutInflater inflater;
	int layoutResourceId;
	private boolean isMultiCheck;
	/**
	 * TAG_LOCATION is compared with tagSupplied, while TAG_VIEW and TAG_DROPDOWN are compared with
	 * the tag passed to getCustomView, so sharing the value 1 does not mix them up.
	 */
	private final int TAG_LOCATION = 1;
	private final int TAG_VIEW = 1;
	private final int TAG_DROPDOWN = 2;
	Typeface robotoMedium;
	private Typeface fontAwesomeTypeFace;
	/**
	 * -1 selects plain roboto text; only a value equal to TAG_LOCATION switches to the
	 * icon-prefixed, font-awesome text.
	 */
	int tagSupplied = -1;

	public AddCustSpinnerAdapter(Context ctx, int layoutResourceId,
			ArrayList dataList, boolean isMultiCheck) {
		// The same list goes to ArrayAdapter, which takes the row count from it.
		super(ctx, layoutResourceId, dataList);
		this.context = ctx;
		this.dataList = dataList;
		this.layoutResourceId = layoutResourceId;
		this.isMultiCheck = isMultiCheck;
		robotoMedium = Typeface.createFromAsset(ctx.getAssets(),
				"roboto_medium.ttf");
		fontAwesomeTypeFace = Typeface.createFromAsset(context.getAssets(),
				"fontawesome-webfont.ttf");
		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		tagSupplied = -1;
	}

	@Override
	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		return getCustomView(position, convertView, parent, TAG_DROPDOWN);

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent, TAG_VIEW);

	}

	/**
	 * Builds both closed and drop-down rows; tag tells them apart and changes the padding and what
	 * the last multi-check row shows.
	 */
	public View getCustomView(final int position, View convertView,
			ViewGroup parent, int tag) {

		// convertView is ignored, so each call inflates a new row and attaches a fresh listener.
		View view = inflater.inflate(layoutResourceId, parent, false);
		CustomSpinnerDO csdo = (CustomSpinnerDO) dataList.get(position);
		TextView tvName = (TextView) view.findViewById(R.id.item_name);
		CheckBox chkBx = (CheckBox) view.findViewById(R.id.selected_item);

		if (isMultiCheck) {
			chkBx.setVisibility(View.VISIBLE);
			// The checked state is set before the listener below is attached, so this does not
			// write back into the item.
			chkBx.setChecked(csdo.isChecked());
		} else {
			chkBx.setVisibility(View.GONE);
		}
		tvName.setTextSize(13);

		if (tagSupplied == TAG_LOCATION) {
			tvName.setTypeface(fontAwesomeTypeFace);
			tvName.setText(context.getResources().getString(R.string.icon_location)
					+ "   " + csdo.getName());
		} else {
			tvName.setTypeface(robotoMedium);
			tvName.setText(csdo.getName());
		}

		// Last position in multi-check mode becomes the Done row; e.g. with 4 items, position 3
		// hides the name and checkbox and shows btnDone.
		if (position == dataList.size() - 1 && isMultiCheck) {
			TextView button = (TextView) view.findViewById(R.id.btnDone);
			button.setVisibility(View.VISIBLE);
			button.setText(Utility.getMultiliguialText(context,"Done"));
			tvName.setVisibility(View.GONE);
			chkBx.setVisibility(View.GONE);
		}

		// Writes the tick into the list element at this position, where getSelectedItems later
		// reads it.
		chkBx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				CustomSpinnerDO csdo = (CustomSpinnerDO) dataList
						.get(position);
				csdo.setChecked(isChecked);
			}
		});

		if (tag == TAG_VIEW)// Selected View
		{
			// In the closed spinner, selecting the Done row shows the checked names instead of a
			// button; other positions keep the plain name.
			if (position == dataList.size() - 1 && isMultiCheck) {
				view.findViewById(R.id.btnDone).setVisibility(View.GONE);
				chkBx.setVisibility(View.GONE);
				tvName.setVisibility(View.VISIBLE);
				tvName.setText(getSelectedItems());
				// Left padding is 0 dp here but 20 dp in the drop-down list, so the closed text
				// sits flush left.
				tvName.setPadding(
						ViewUtils
								.convertDipToPixels(context, 0f),
						ViewUtils
								.convertDipToPixels(context, 5f),
						ViewUtils
								.convertDipToPixels(context, 10f),
						ViewUtils
								.convertDipToPixels(context, 5f));
			}
		} else // List view
		{
			tvName.setPadding(
					ViewUtils
							.convertDipToPixels(context, 20f),
					ViewUtils
							.convertDipToPixels(context, 5f),
					ViewUtils
							.convertDipToPixels(context, 10f),
					ViewUtils
							.convertDipToPixels(context, 5f));

		}
		
		// Checked last, so it hides the checkbox whatever the branches above set.
		if(csdo.isCurrentObj())
		{
			chkBx.setVisibility(View.GONE);
		}

		return view;
	}

	/**
	 * Joins the names of checked items with ", "; e.g. A checked, B not, C checked gives "A, C";
	 * with none checked it returns an empty string.
	 */
	private String getSelectedItems() {
		StringBuilder builder = new StringBuilder();

		boolean isFound = false;
		for (int i = 0; i < dataList.size(); i++) {
			CustomSpinnerDO csdo = (CustomSpinnerDO) dataList.get(i);
			if (csdo.isChecked()) {
				if (isFound)
					builder.append(", ");
				builder.append(csdo.getName());
				isFound = true;
			}

		}

		return builder.toString();
	}

	public ArrayList getList() {
		return dataList;
	}

	/**
	 * Replaces the list read by getCustomView, getSelectedItems and the checkbox listener; the
	 * inherited count still comes from the list given to super.
	 */
	public void setList(ArrayList list) {
		this.dataList = list;
	}
	
	/**
	 * Matches by equals, flags every equal item and calls notifyDataSetChanged once per match;
	 * nothing shown here clears the flag.
	 */
	public void hideCheckBoxTmp(Object obj){
		CustomSpinnerDO csdoCheck = (CustomSpinnerDO)obj;
		for(int i=0;i<dataList.size();i++){
			CustomSpinnerDO csdo = (CustomSpinnerDO)dataList.get(i);
			if(csdo.equals(csdoCheck)){
				csdo.setCurrentObj(true);
				notifyDataSetChanged();
			}
		}
	}

}
