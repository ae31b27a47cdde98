/*
 * Displays a customer's action points in a RecyclerView and keeps the status code on each
 * TXNACTPOINT in step with what its row shows. The constructor normalises every item: a null
 * status becomes pending, and prevSTATUS records whether the item started as new or pending. On
 * bind, the row background follows prevSTATUS and the done or cancel marker follows STATUS, and
 * the two visibility helpers write the status back into the list. Tapping a new or pending row
 * reports to the OnRCVItemClickListener with click type 1 or 2, the position, and the stored
 * TAG_ACTION_POINT and TBACTIVITY; tapping a closed or cancelled row does nothing.
 */
package inc.gb.cp20.repmobile2_3.customer_integration.customer_action_point;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TXNACTPOINT;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.customer_integration.OnRCVItemClickListener;

import java.util.ArrayList;

public class CustomerAPAdapter extends RecyclerView.Adapter<CustomerAPAdapter.ViewHolder> {

    /**
     * These are the status codes kept in TXNACTPOINT's STATUS and prevSTATUS fields.
     */
    public static final String STATUS_PENDING = "0";
    public static final String STATUS_NEW = "2";
    public static final String STATUS_CLOSED = "1";
    public static final String STATUS_CANCEL = "9";

    private Context context;
    private OnRCVItemClickListener rcvItemClickListener;

    /**
     * This value and tbactivity are never read here except to be passed unchanged to every click
     * callback.
     */
    private int TAG_ACTION_POINT = -1;

    private TBACTIVITY tbactivity = null;

    private ArrayList<TXNACTPOINT> apList;

    public CustomerAPAdapter(Context context, ArrayList<TXNACTPOINT> apList, final OnRCVItemClickListener rcvItemClickListener,
                             int TAG_ACTION_POINT, TBACTIVITY tbactivity) {
        this.context = context;
        this.apList = apList;
        this.rcvItemClickListener = rcvItemClickListener;
        this.TAG_ACTION_POINT = TAG_ACTION_POINT;
        this.tbactivity = tbactivity;

        for (int i = 0; i < this.apList.size(); i++) {
            String tempValue = this.apList.get(i).getSTATUS();

            this.apList.get(i).setSTATUS(tempValue);

            // A non-null status requires NEW_FLAG to be non-null as well, because equals is called
            // on it.
            if (tempValue != null) {
                // Example: STATUS "2" with NEW_FLAG "0" gives prevSTATUS "0". On bind the
                // pending/new branch then resets STATUS to "0", so a tap reports click type 2.
                if (this.apList.get(i).getNEW_FLAG().equals("2")) {
                    this.apList.get(i).setPrevSTATUS(STATUS_NEW);
                } else {
                    this.apList.get(i).setPrevSTATUS(STATUS_PENDING);
                }
            } else {
                // A null status is treated as pending for both fields, so onBindViewHolder can
                // call equals on them without a null check.
                this.apList.get(i).setPrevSTATUS(STATUS_PENDING);
                this.apList.get(i).setSTATUS(STATUS_PENDING);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_action_point_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TXNACTPOINT actionPoint = apList.get(position);

        // Each button is tagged with its position so the visibility helpers can find and update
        // the matching list item.
        holder.cancelButton.setTag(position);
        holder.doneButton.setTag(position);
        holder.actionPoint.setTag(position);

        // After the constructor, prevSTATUS is always "0" or "2", so one of the two backgrounds is
        // always applied.
        if (actionPoint.getPrevSTATUS().equals("0"))
            holder.actionPoint.setBackgroundResource(R.drawable.action_point_pending_bg);
        else if (actionPoint.getPrevSTATUS().equals("2"))
            holder.actionPoint.setBackgroundResource(R.drawable.action_point_new_bg);

        // A status outside the four codes leaves both markers as the layout or an earlier bind
        // left them.
        if (actionPoint.getSTATUS().equals(STATUS_CANCEL)) {

            // Change view
            setCancelButtonVisibility(true, holder.cancelButton, (int) holder.cancelButton.getTag());
        } else if (actionPoint.getSTATUS().equals(STATUS_CLOSED)) {

            // Change view
            setDoneButtonVisibility(true, holder.doneButton, (int) holder.doneButton.getTag());
        } else if (actionPoint.getSTATUS().equals(STATUS_PENDING) ||
                actionPoint.getSTATUS().equals(STATUS_NEW)) {

            // Both calls hide their markers, and each one resets STATUS to prevSTATUS, restoring
            // new or pending as the item started.
            setCancelButtonVisibility(false, holder.cancelButton, (int) holder.cancelButton.getTag());
            setDoneButtonVisibility(false, holder.doneButton, (int) holder.doneButton.getTag());
        }

        holder.brandName.setText(actionPoint.getBRANDNAME());
        holder.categoryName.setText(actionPoint.getCategoryName());

        /*check select date*/
        if (actionPoint.getSEL_DATE() == null || actionPoint.getSEL_DATE().isEmpty()) {
            holder.date.setVisibility(View.INVISIBLE);
        } else {
            holder.date.setVisibility(View.VISIBLE);
            holder.date.setText(actionPoint.getSEL_DATE());
        }

        holder.actionPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener reads the status at tap time, so an item closed or cancelled after
                // binding no longer reports clicks.
                if (actionPoint.getSTATUS().equals(STATUS_NEW)) {
                    rcvItemClickListener.onItemClicked(v, TAG_ACTION_POINT, 1, position, tbactivity);
                } else if (actionPoint.getSTATUS().equals(STATUS_PENDING)) {
                    rcvItemClickListener.onItemClicked(v, TAG_ACTION_POINT, 2, position, tbactivity);
                }
            }
        });

        // The sign icon, photo icon and photo counter are hidden on every row.
        holder.signIcon.setVisibility(View.GONE);
        holder.photoIcon.setVisibility(View.GONE);
        holder.photoCount.setVisibility(View.GONE);
    }

    /**
     * The cancel layout is looked up through doneButton's parent, so both layouts must share the
     * same parent view. The cancel marker is always hidden first, because a row shows at most one
     * marker.
     */
    private void setDoneButtonVisibility(boolean isDone, LinearLayout doneButton, int position) {
        View parent = (View) doneButton.getParent();
        final LinearLayout cancelButtonLayout = parent.findViewById(R.id.cancel_button_layout);

        cancelButtonLayout.setVisibility(View.GONE); // always change the other visibility

        if (isDone) {
            doneButton.setVisibility(View.VISIBLE);

            // insert Flags value
            apList.get(position).setSTATUS(STATUS_CLOSED);
        } else {
            doneButton.setVisibility(View.GONE);

            // insert Flags value
            apList.get(position).setSTATUS(apList.get(position).getPrevSTATUS());
        }
    }

    /**
     * This mirrors setDoneButtonVisibility: it hides the done layout, then either shows the cancel
     * marker and sets status "9", or hides it and restores prevSTATUS.
     */
    private void setCancelButtonVisibility(boolean isCancel, LinearLayout cancelButton, int position) {
        View parent = (View) cancelButton.getParent();
        final LinearLayout doneButtonLayout = parent.findViewById(R.id.done_button_layout);

        doneButtonLayout.setVisibility(View.GONE); // always change the other visibility

        if (isCancel) {
            cancelButton.setVisibility(View.VISIBLE);

            // insert Flags value
            apList.get(position).setSTATUS(STATUS_CANCEL);
        } else {
            cancelButton.setVisibility(View.GONE);

            // insert Flags value
            apList.get(position).setSTATUS(apList.get(position).getPrevSTATUS());
        }
    }

    @Override
    public int getItemCount() {
        return apList.size() > 0 ? apList.size() : 0;
    }

    /**
     * item refresh the data in the real time
     *
     * @param refreshList the updated list.
     **/
    public void refreshList(ArrayList<TXNACTPOINT> refreshList) {
        // Items passed here skip the constructor's normalisation, so they must already have
        // non-null STATUS and prevSTATUS values, or binding throws on equals.
        this.apList = refreshList;

        // notify the adapter that the data has changed, and it needs to refresh the data
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one customer_action_point_item row so that binding does not repeat the
     * findViewById lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout actionPoint;
        LinearLayout doneButton, cancelButton;
        TextView brandName, categoryName, photoCount, date;
        ImageView photoIcon, signIcon;

        public ViewHolder(View view) {
            super(view);

            actionPoint = view.findViewById(R.id.action_point_layout);

            brandName = view.findViewById(R.id.brand_title);
            categoryName = view.findViewById(R.id.category_name);

            doneButton = view.findViewById(R.id.done_button_layout);
            cancelButton = view.findViewById(R.id.cancel_button_layout);
            photoCount = view.findViewById(R.id.camera_counter);
            photoIcon = view.findViewById(R.id.camera_icon);
            signIcon = view.findViewById(R.id.sign_icon);
            date = view.findViewById(R.id.date_and_time);
        }
    }
}
