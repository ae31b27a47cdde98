/*
 * Backs a list of checkable type entries: each row shows a TBPTYPE name beside a checkbox, and a
 * click flips that item's checked flag in the caller's list itself. At construction, setList fills
 * listnew with new TBPTYPE objects that carry the same field values and checked state. Afterwards
 * getoldlist returns that construction-time state, while getlist returns the live, edited items.
 */
package inc.gb.cp20.repmobile2_3.mb_hotlink_references.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.Models.TBPTYPE;
import inc.gb.cp20.repmobile2_3.R;

import java.util.ArrayList;

public class UnplannedFilterAdapter extends BaseAdapter {

    Context context;
    /**
     * list is the caller's list and is changed in place by clicks; listnew is filled once, by
     * setList, and this class does not change it afterwards.
     */
    ArrayList<TBPTYPE> list,listnew = new ArrayList<>();
    public UnplannedFilterAdapter(Context context ,ArrayList<TBPTYPE> list) {
        this.context = context;
        this.list = list;
        setList();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is made on every call, but it is kept only when a row is inflated; for a
        // recycled row it is replaced by the holder stored in the view's tag.
        typeViewHolder holder = new typeViewHolder();
        if (convertView== null) {
            convertView =LayoutInflater.from(context).inflate(R.layout.unplanned_filter_dialog_item, parent, false);
            holder.customerType = convertView.findViewById(R.id.filter_item);
            holder.check = convertView.findViewById(R.id.filter_checkbox);
            convertView.setTag(holder);
        }
        else {
            holder = (typeViewHolder) convertView.getTag();
        }
        TBPTYPE tbptype = list.get(position);
        holder.check.setChecked(tbptype.isChecked());
        // The box carries its row position, so the listener reads whichever row the recycled box
        // currently shows.
        holder.check.setTag(position);

        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (Integer) v.getTag();
                // Toggles the model flag instead of reading the box; because the box was just set
                // from this flag, the result matches the box's new state.
                list.get(pos).setChecked(!list.get(pos).isChecked());
            }
        });
        holder.customerType.setText(tbptype.getPTYPENAME());
        return  convertView;
    }

    public ArrayList<TBPTYPE> getlist(){
        return list;
    }

    public ArrayList<TBPTYPE> getoldlist(){
        return listnew;
    }

    // keeps a copy of the items with their original checked state
    private void setList(){

        for (int i = 0; i<list.size() ; i++){
            // Separate objects are built so that toggling the live items leaves these checked
            // flags as they were.
            TBPTYPE objProduct = new TBPTYPE();
            objProduct.setPTYPECODE(list.get(i).getPTYPECODE());
            objProduct.setPTYPENAME(list.get(i).getPTYPENAME());
            objProduct.setPTYPE(list.get(i).getPTYPE());
            objProduct.setKEY_COL(list.get(i).getKEY_COL());
            objProduct.setOPTRN(list.get(i).getOPTRN());
            objProduct.setChecked(list.get(i).isChecked());
            // Adding at index i to a list that already holds i items appends, so the copies keep
            // the order of list.
            listnew.add(i,objProduct);
        }
    }

    class typeViewHolder{
        TextView customerType;
        CheckBox check;
    }
}
