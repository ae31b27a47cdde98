/*
 * Binds each IRCSFResponsePOJO to a row that shows its file name, size and status, plus a check
 * box. Tick state lives in two boolean arrays that run parallel to the list by position and are
 * shared with the dialog. Every tap updates the array and a running count, then reports both
 * through AdapterInterface. setCheckboxClickable rebinds the rows so the new flag reaches each
 * visible box.
 */
package inc.gb.cp20.repmobile2_3.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.Models.IRCSFResponsePOJO;
import inc.gb.cp20.repmobile2_3.R;

import java.util.List;

/**
 * Rows of the content-update dialog, each with a check box. mCheckedState holds the user's
 * choice, mEnableState the rows already downloaded (or tried), count the number checked. While a
 * download runs the dialog makes the list not clickable.
 */
public class ContentAdapter extends BaseAdapter {

    /**
     * Called after every tap with the running count and the adapter's own mCheckedState array, so
     * the receiver sees later taps in that same array.
     */
    public interface AdapterInterface {
        void buttonPressed(int count, boolean[] flags);
    }

    public boolean clickable = true;
    public boolean[] mCheckedState;
    public boolean[] mEnableState;
    public int count = 0;
    private final Context context;
    private final List<IRCSFResponsePOJO> list;
    private final AdapterInterface adapterInterface;

    public ContentAdapter(Context context, List<IRCSFResponsePOJO> list, AdapterInterface adapterInterface) {
        this.context = context;
        this.list = list;
        this.adapterInterface = adapterInterface;
        // Both arrays are sized once, here, so the list must not grow afterwards; a longer list
        // would make getView index past their ends.
        mCheckedState = new boolean[list.size()];
        mEnableState = new boolean[list.size()];
    }

    public void setCheckboxClickable(boolean clickable) {
        this.clickable = clickable;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.content_list_item, parent, false);
        IRCSFResponsePOJO content = list.get(position);
        // The name is the text after the last slash, so "docs/a/b.pdf" shows "b.pdf"; with no
        // slash lastIndexOf gives -1 and the whole path shows.
        String path = content.getPATH() == null ? "" : content.getPATH();
        ((TextView) row.findViewById(R.id.tv_content_name)).setText(path.substring(path.lastIndexOf('/') + 1));
        ((TextView) row.findViewById(R.id.tv_content_size)).setText(content.getFILE_SIZE());
        ((TextView) row.findViewById(R.id.tv_content_status)).setText(content.getSTATUS() == null ? "" : content.getSTATUS());

        CheckBox checkBox = row.findViewById(R.id.cb_content);
        checkBox.setOnClickListener(null);
        checkBox.setChecked(mCheckedState[position]);
        // A box is usable only while the list is clickable and its row is not set in mEnableState.
        checkBox.setEnabled(clickable && !mEnableState[position]);
        // Recycled rows carry the listener of their former position, so a new one bound to this
        // position replaces it.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedState[position] = ((CheckBox) v).isChecked();
                // count is adjusted by one per tap (+1 on check, -1 on uncheck) rather than
                // recounted from the array.
                count += mCheckedState[position] ? 1 : -1;
                adapterInterface.buttonPressed(count, mCheckedState);
            }
        });
        return row;
    }
}
