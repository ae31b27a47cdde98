/*
 * Shows users in a RecyclerView, each with a name and a checkbox, and reports every checkbox click
 * to a ChecBoxUpdated listener along with the shown list and a running count of selected users.
 * Selection is stored on each TBJWUSER object, so it survives scrolling and filtering. filter
 * rebuilds the shown list from a snapshot taken in the constructor. refreshadapter swaps in a
 * shallow copy of a new list and sets the count, but leaves that snapshot as it is.
 */
package inc.gb.cp20.repmobile2_3.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.Models.TBJWUSER;
import inc.gb.cp20.repmobile2_3.R;

import java.util.ArrayList;
import java.util.Locale;

public class ComposeMessageUserListAdapter extends RecyclerView.Adapter<ComposeMessageUserListAdapter.ViewHolder> {
    public ChecBoxUpdated checBoxUpdated;
    ArrayList<TBJWUSER> userList = new ArrayList<>();
    Context context;
    /**
     * Running number of selected users. It is changed by clicks and set by refreshadapter, and it
     * is never recounted from the list.
     */
    int checkBoxSelectedCount;
    private ArrayList<TBJWUSER> arraylist;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.compose_msg_user_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // The click listener captures this item, so a click toggles the user bound at this bind.
        // The checkbox is then set from the item's own flag, so a recycled row shows the right
        // tick.
        final TBJWUSER tbjwuser = userList.get(position);
        viewHolder.composeMsgUsername.setText(tbjwuser.getREPNAME());
        viewHolder.UserlistChkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tbjwuser.setSelected(!tbjwuser.isSelected());
                // Selecting raises the count and deselecting lowers it. Starting from 0, checking
                // a user gives 1 and unchecking the same user gives 0 again.
                if (tbjwuser.isSelected() && checkBoxSelectedCount >= 0) {
                    checkBoxSelectedCount++;
                } else {
                    checkBoxSelectedCount--;
                }
                checBoxUpdated.checkBoxUpdatedUserList(userList, checkBoxSelectedCount);
            }
        });
        viewHolder.UserlistChkbox.setChecked(tbjwuser.isSelected());
    }

    public ComposeMessageUserListAdapter(Context context, ArrayList<TBJWUSER> userList, ChecBoxUpdated checBoxUpdated) {
        this.context = context;
        this.userList = userList;
        this.checBoxUpdated = checBoxUpdated;
        this.arraylist = new ArrayList<TBJWUSER>();
        arraylist.addAll(this.userList);
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    public ArrayList<TBJWUSER> getList() {
        return userList;
    }

    public interface ChecBoxUpdated {
        void checkBoxUpdatedUserList(ArrayList<TBJWUSER> userList, int checkBoxCount);
    }

    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // The shown list is cleared before it is refilled. An empty filter restores every user
        // from the snapshot, and any other text keeps users whose lowercased name contains it.
        userList.clear();
        if (charText.length() == 0) {
            userList.addAll(arraylist);
        } else {
            for (TBJWUSER wp : arraylist) {
                if (wp.getREPNAME().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    userList.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void refreshadapter(ArrayList<TBJWUSER> userList, int checkBoxCount) {
        // The clone keeps later changes to the caller's list out of this adapter. filter still
        // reads the snapshot taken in the constructor.
        this.userList = (ArrayList<TBJWUSER>) userList.clone();
        this.checkBoxSelectedCount = checkBoxCount;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView composeMsgUsername;
        public CheckBox UserlistChkbox;

        public ViewHolder(View itemView) {
            super(itemView);
            composeMsgUsername = (TextView) itemView.findViewById(R.id.compose_msg_username);
            UserlistChkbox = (CheckBox) itemView.findViewById(R.id.cv_user_list);
        }
    }
}
