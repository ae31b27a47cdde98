/*
 * Backs a list view with one row per ResultSet, showing the sender name, details and creation
 * date, and a circular image loaded by Glide. The constructor keeps its own copy of the starting
 * items. filter clears the shown list and refills it from that copy, and getCount and getView read
 * only the shown list. Because the shown list is the one the caller passed in, each filter also
 * changes the caller's list.
 */
package inc.gb.cp20.repmobile2_3.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import inc.gb.cp20.repmobile2_3.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ApprovalListAdapter extends BaseAdapter {

	private Context context;
	 List<ResultSet> resultSet;
	/**
	 * This snapshot is taken once, at construction. Items added to the caller's list later never
	 * appear in a filter result.
	 */
	private ArrayList<ResultSet> arraylist;

	private static LayoutInflater inflater = null;

	public ApprovalListAdapter(Context context, List<ResultSet> resultSet) {
		this.context = context;
		this.resultSet = resultSet;
		this.arraylist = new ArrayList<ResultSet>();
		arraylist.addAll(resultSet);
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}


	@Override
	public int getCount() {
		return resultSet.size();
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup parent) {
		View vi = arg1;
		TextView title;
		TextView artist;
		TextView duration;
		CircleImageView list_image;

		// A recycled row is reused as it is, but its child views are looked up again on every
		// call.
		if (arg1 == null)
			vi = inflater.inflate(R.layout.noti_list_row, null);
		title = (TextView) vi.findViewById(R.id.title);
		artist = (TextView) vi.findViewById(R.id.artist);
		duration = (TextView) vi.findViewById(R.id.duration);
		list_image = (CircleImageView) vi.findViewById(R.id.list_image);

		   ResultSet noti = resultSet.get(arg0);

		Glide.with(context)
				.load(noti.getReqType())
				.centerCrop()
				.placeholder(R.drawable.profile_img)
				.crossFade()
				.into(list_image);
		title.setText(noti.getFromUserName());
		artist.setText(noti.getDetails());
		duration.setText(noti.getCrdDate());

		return vi;
	}

	public void filter(String charText) {
		// Both sides are lowercased with the default locale, so the match ignores case. For
		// example, "ann" matches a sender named "Ann" or details containing "ANN".
		charText = charText.toLowerCase(Locale.getDefault());
		if (resultSet != null) {
			resultSet.clear();
		}

		if (charText.length() == 0) {
			resultSet.addAll(arraylist);
		} else {
			for (ResultSet wp : arraylist) {
				if (wp.getDetails().toLowerCase(Locale.getDefault())
						.contains(charText)|| wp.getFromUserName().toLowerCase(Locale.getDefault())
						.contains(charText)) {
					resultSet.add(wp);
				}
			}
		}
		notifyDataSetChanged();
	}

}
