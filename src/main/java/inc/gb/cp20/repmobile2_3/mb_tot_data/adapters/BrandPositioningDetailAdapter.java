/*
 * Lists brand positioning entries, one row per entry with the brand name and a selected/tag-count
 * figure. Tapping the figure opens TagLineSelectionActivity for a result with request code 128,
 * passing the whole list, the module values and that row's brand code. The list given to the
 * constructor is kept by reference. refresh replaces its contents in place, while refreshList
 * hands it to DBData.getSelectedBrandList along with the detailed brands and
 * TOTActivity.transactionID and then redraws.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.TagLineSelectionActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.TBBRANDPOSITION;

import java.util.ArrayList;

public class BrandPositioningDetailAdapter extends BaseAdapter{

    private String moduleID = "";
    private String ptype = "";
    private String ulUpFlag = "";

    /**
     * This is the same list instance the caller passed in; refresh and addToList both work on this
     * object rather than replacing it.
     */
    ArrayList<TBBRANDPOSITION> brand_positioninglist;
    /**
     * These brands are used only as input to DBData.getSelectedBrandList in addToList.
     */
    ArrayList<TBBRAND> detailedBrands;
    Context context;
    String Selectedcodes;
    DatabaseOpenHelper dbHandler;
    String[] selecteddata;
    Dialog AssesmentDetainlingSkillsdialog;
    AssesmentObservationDetailingSkillsAdapter assesmentObservationDetailingSkillsAdapter;

    /**
     * The constructor reads no data, so the rows show the given list as it is until refresh or
     * refreshList runs.
     */
    public BrandPositioningDetailAdapter(Context context, ArrayList<TBBRAND> detailedBrands, ArrayList<TBBRANDPOSITION> brand_positioninglist,
                                         String moduleID, String ptype, String ulUpFlag) {
        super();
        this.context = context;
        this.detailedBrands = detailedBrands;
        this.brand_positioninglist = brand_positioninglist;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        this.moduleID = moduleID;
        this.ptype = ptype;
        this.ulUpFlag = ulUpFlag;
    }

    @Override
    public int getCount() {
        return brand_positioninglist.size();
    }

    @Override
    public Object getItem(int i) {
        return brand_positioninglist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they are not stable across refresh.
        return i;
    }

    /**
     * The new entries are copied into the held list, so the caller's original list instance
     * changes as well.
     */
    public void refresh(ArrayList<TBBRANDPOSITION> brand_positioninglist) {
        this.brand_positioninglist.clear();
        this.brand_positioninglist.addAll(brand_positioninglist);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        BrandPositioningViewHolder brandPositioningViewHolder;
        if (view == null) {

            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            brandPositioningViewHolder = new BrandPositioningViewHolder();
            view = layoutInflater.inflate(R.layout.activity_brand_positioning_list_inflate, viewGroup, false);
            brandPositioningViewHolder.Brand_PositioningParameterText = (TextView) view.findViewById(R.id.brand_positioning_parameterlist);
            brandPositioningViewHolder.Brand_Positioningobservation = (TextView) view.findViewById(R.id.brand_positioning_value_text);
            view.setTag(brandPositioningViewHolder);

        } else {
            brandPositioningViewHolder = (BrandPositioningViewHolder) view.getTag();
        }

        brandPositioningViewHolder.Brand_PositioningParameterText.setTag(brand_positioninglist.get(position).getBRANDNAME());
        brandPositioningViewHolder.Brand_Positioningobservation.setTag(brand_positioninglist.get(position).getTAG_COUNT());
        brandPositioningViewHolder.Brand_PositioningParameterText.setText(brand_positioninglist.get(position).getBRANDNAME());

        // A selected value other than null or "0" gets the green icon and highlighted color;
        // otherwise the row gets the gray icon and shows 0. The tag count falls back to 0 when it
        // is null or "0". Examples: selected "1" with count "3" shows "1/3"; selected "0" with
        // count "3" shows "0/3".
        if (brand_positioninglist.get(position).getSelected() != null && !brand_positioninglist.get(position).getSelected().equals("0")) {
            brandPositioningViewHolder.Brand_Positioningobservation.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.select_green), null, null, null);
            if (brand_positioninglist.get(position).getTAG_COUNT() != null && !brand_positioninglist.get(position).getTAG_COUNT().equalsIgnoreCase("0")) {
                brandPositioningViewHolder.Brand_Positioningobservation.setText(brand_positioninglist.get(position).getSelected() + "/" + brand_positioninglist.get(position).getTAG_COUNT());
            } else {
                brandPositioningViewHolder.Brand_Positioningobservation.setText(brand_positioninglist.get(position).getSelected() + "/0");
            }
            brandPositioningViewHolder.Brand_Positioningobservation.setTextColor(context.getResources().getColor(R.color.highlighted_text_color));
        } else {
            brandPositioningViewHolder.Brand_Positioningobservation.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.select_gray), null, null, null);
            if (brand_positioninglist.get(position).getTAG_COUNT() != null && !brand_positioninglist.get(position).getTAG_COUNT().equalsIgnoreCase("0")) {
                brandPositioningViewHolder.Brand_Positioningobservation.setText("0" + "/" + brand_positioninglist.get(position).getTAG_COUNT());
            } else {
                brandPositioningViewHolder.Brand_Positioningobservation.setText("0" + "/0");
            }
            brandPositioningViewHolder.Brand_Positioningobservation.setTextColor(context.getResources().getColor(R.color.color_939393));
        }


        brandPositioningViewHolder.Brand_Positioningobservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TagLineSelectionActivity.class);
                Bundle data = new Bundle();
                // The whole list goes in as a Serializable extra, and the host activity handles
                // the outcome under request code 128. The context must be an Activity, or the cast
                // below throws ClassCastException.
                data.putSerializable("brand_positioninglist", brand_positioninglist);
                data.putString("moduleID", moduleID);
                data.putString("ptype", ptype);
                data.putString("ulUpFlag", ulUpFlag);
                data.putString("brandCode", brand_positioninglist.get(position).getBRANDCODE());
                intent.putExtras(data);
                ((Activity) context).startActivityForResult(intent, 128);
            }
        });
        return view;
    }


    static class BrandPositioningViewHolder {
        TextView Brand_PositioningParameterText, Brand_Positioningobservation;
    }

    /**
     * The list is rebuilt through addToList before notifyDataSetChanged, so the redraw uses
     * whatever DBData has put in the shared list.
     */
    public void refreshList(boolean isPhyzii) {

         addToList(isPhyzii);
        notifyDataSetChanged();
    }

    private void addToList(boolean isPhyzii) {
        DBData dbData = new DBData(context);
        // This passes the adapter's own list, the detailed brands, request code 128, false, the
        // current TOTActivity.transactionID, the flag and an empty string. Which entries end up in
        // the list is decided inside DBData.getSelectedBrandList.
        dbData.getSelectedBrandList(brand_positioninglist, detailedBrands, 128, false, TOTActivity.transactionID, isPhyzii, "");

    }
}
