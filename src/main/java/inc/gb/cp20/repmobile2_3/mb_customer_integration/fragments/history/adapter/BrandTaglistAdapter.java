/*
 * Shows one row per BrandPositioningClass entry, inflated from brand_tagline_list_items, and puts
 * only that entry's TAGNAME in it. The adapter reads the list it was given directly, so row count
 * and text always follow that list's current contents. getView reuses an already inflated row
 * through a holder kept in the view's tag.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.BrandPositioningClass;

import java.util.ArrayList;

public class BrandTaglistAdapter extends BaseAdapter {
    Context context;
    ArrayList<BrandPositioningClass> taglineList;

    public BrandTaglistAdapter(Context context, ArrayList<BrandPositioningClass> taglineList) {
        this.context = context;
        this.taglineList = taglineList;
    }

    @Override
    public int getCount() {
        return taglineList.size();
    }

    @Override
    public Object getItem(int i) {
        return taglineList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id, so an id points to the same entry only while the
        // list order stays unchanged.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BrandTaglistAdapterHolder brandTaglistAdapterHolder;
        // A null view means no recycled row is available, so one is inflated and its TextView is
        // cached in a holder set as the tag. Otherwise the cached holder is read back and the
        // findViewById lookup is skipped.
        if (view == null) {
            brandTaglistAdapterHolder = new BrandTaglistAdapterHolder();
            view = LayoutInflater.from(context).inflate(R.layout.brand_tagline_list_items, viewGroup, false);
            brandTaglistAdapterHolder.TagNameText = view.findViewById(R.id.tagline_list_item_name);
            view.setTag(brandTaglistAdapterHolder);
        } else {
            brandTaglistAdapterHolder = (BrandTaglistAdapterHolder) view.getTag();
        }
        brandTaglistAdapterHolder.TagNameText.setText(taglineList.get(i).getTAGNAME());
        return view;
    }

    class BrandTaglistAdapterHolder {
        TextView TagNameText;

    }
}
