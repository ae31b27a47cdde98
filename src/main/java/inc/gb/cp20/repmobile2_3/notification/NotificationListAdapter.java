/*
 * Binds TBDMSG rows to a BaseAdapter and tracks how many are ticked for deletion. The selection
 * itself lives on the TBDMSG objects and selectedCount mirrors it: refreshList recounts it from
 * the rows, while makeDeletionEnable moves it by one. Either way the total is copied to every row.
 * getView shows the check boxes only while the count is above zero.
 */
package inc.gb.cp20.repmobile2_3.notification;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.R;

import java.util.List;

/**
 * Message rows of the message list (TBDMS). Unread rows are bold. In deletion mode the rows carry
 * a check mark; makeDeletionEnable flips one row's selection and keeps the number of selected
 * rows on every row (TBDMSG.getSelectedCount), which the list reads to leave the mode. The
 * client id of the constructor is not needed for the rows.
 */
public class NotificationListAdapter extends BaseAdapter {

    private final Context context;
    private List<TBDMSG> messageList;
    /**
     * Starts at 0 in the constructor, which does not count rows already selected; refreshList sets
     * it from the rows.
     */
    private int selectedCount = 0;

    public NotificationListAdapter(Context context, List<TBDMSG> messageList, String clientId) {
        this.context = context;
        this.messageList = messageList;
    }

    /**
     * Shows a new list (a search, a reload, rows deleted); the selection is taken from the rows.
     */
    public void refreshList(List<TBDMSG> messageList) {
        this.messageList = messageList;
        selectedCount = 0;
        for (TBDMSG row : messageList) {
            // For example, a list with two selected rows gives 2, and every row then carries 2.
            selectedCount += row.isSelected() ? 1 : 0;
        }
        for (TBDMSG row : messageList) {
            row.setSelectedCount(selectedCount);
        }
        notifyDataSetChanged();
    }

    public void makeDeletionEnable(boolean isSelected, int position) {
        TBDMSG message = messageList.get(position);
        // Toggles the row's own state, then moves the count by one. With 2 selected, tapping a
        // selected row gives 1, and tapping the last selected row gives 0, which hides every check
        // box.
        message.setSelected(!message.isSelected());
        selectedCount += message.isSelected() ? 1 : -1;
        for (TBDMSG row : messageList) {
            row.setSelectedCount(selectedCount);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messageList.size();
    }

    @Override
    public Object getItem(int position) {
        return messageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view keeps its old text, typeface and check state, so each of them is set
        // again below.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.noti_message_row, parent, false);
        TBDMSG message = messageList.get(position);
        TextView from = row.findViewById(R.id.tv_msg_from);
        TextView subject = row.findViewById(R.id.tv_msg_subject);
        from.setText(message.getFROMUSERNAME());
        // The subject falls back to the message text when it is null or empty.
        subject.setText(message.getSUBJECT() != null && !message.getSUBJECT().equals("") ? message.getSUBJECT() : message.getMESSAGES());
        ((TextView) row.findViewById(R.id.tv_msg_date)).setText(message.getCRDDATE());
        // Anything but R, in any case and null included, counts as unread.
        boolean unread = !"R".equalsIgnoreCase(message.getREADSTATUS());
        from.setTypeface(null, unread ? Typeface.BOLD : Typeface.NORMAL);
        subject.setTypeface(null, unread ? Typeface.BOLD : Typeface.NORMAL);

        CheckBox selected = row.findViewById(R.id.cb_msg_selected);
        selected.setVisibility(selectedCount > 0 ? View.VISIBLE : View.GONE);
        selected.setChecked(message.isSelected());
        return row;
    }
}
