/*
 * Builds the RCPA brand list from brand rows held as string-keyed maps rather than model objects.
 * Each row shows "COL14(COL2)" above a nested RCPA_ListAdapterNew built from the map's "CompArray"
 * value. The labels are localized through Utility.getMultiliguialText, and the see-doctors label
 * shows the count in brackets. The TBSETUP row read in the constructor decides whether the
 * add-competitor label is shown. Taps go to ShowPopUpCallbackNew with the brand map and the
 * position taken from the view's tag. Binding is not wrapped in try/catch, so errors propagate to
 * RecyclerView.
 */
package inc.gb.cp20.repmobile2_3.mb_rcpa_data.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.RCPA_Data.RepeatUpdateHandler;
import inc.gb.cp20.repmobile2_3.RCPA_Data.interfaces.ShowPopUpCallbackNew;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.interfaces.checkEnteredQtyLessThanDistributedQty;

import java.util.ArrayList;
import java.util.HashMap;

public class RCPACustomListViewAdapterNew extends RecyclerView.Adapter<RCPACustomListViewAdapterNew.ViewHolder> {

    private Context context;
    /**
     * Each map is one brand, read through the keys "CompArray", "PTYPE", "SeeDoctorCount", "COL14"
     * and "COL2".
     */
    private ArrayList<HashMap<String, Object>> brandList;
    private LayoutInflater inflater;
    DatabaseOpenHelper dbHandler;
    int[] location = new int[2];
    private RepeatUpdateHandler repeatUpdateHandler = new RepeatUpdateHandler();
    private ShowPopUpCallbackNew showPopUpCallback;
    checkEnteredQtyLessThanDistributedQty checkEnteredQtyLessThanDistributedQty;
    boolean isAutoPopulate;
    private int maxAllowedDigit;
    boolean competitorVisibility = true;

    @Override
    public int getItemCount() {
        return brandList.size();
    }

    public RCPACustomListViewAdapterNew(Context context, ArrayList<HashMap<String, Object>> brandList, ShowPopUpCallbackNew showPopUpCallback, boolean isAutoPopulate, int maxAllowedDigit) {
        this.context = context;
        this.brandList = brandList;
        this.showPopUpCallback = showPopUpCallback;
        this.maxAllowedDigit = maxAllowedDigit;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        // Throws ClassCastException if the context does not implement the interface.
        checkEnteredQtyLessThanDistributedQty = (checkEnteredQtyLessThanDistributedQty) context;
        this.isAutoPopulate = isAutoPopulate;
        // Setup parameter 190082 set to "1" hides the add-competitor control
        ArrayList<HashMap<String,String>> tbsetupArray = dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", "PRMCODE = '190082'");
        // When no row matches, competitorVisibility keeps its default of true.
        if (tbsetupArray.size() > 0) {
            if (tbsetupArray.get(0).get("PRMVALUE").equalsIgnoreCase("1"))
                competitorVisibility = false;
            else
                competitorVisibility = true;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rcpa_list_item_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HashMap<String, Object> objTBBrand = brandList.get(position);
        // Tags carry the position so the listeners read it when clicked.
        holder.lblSeeDoctors.setTag(position);
        holder.lblAddSkuForBrand.setTag(position);
        holder.rcpa_recyclerview.setItemAnimator(new DefaultItemAnimator());
        holder.rcpa_recyclerview.setHasFixedSize(true);
        // A fresh layout manager and nested adapter are built on every bind, so recycled holders
        // get the current brand's competitors.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        holder.rcpa_recyclerview.setLayoutManager(layoutManager);
        // Raw cast: a "CompArray" value that is not an ArrayList throws ClassCastException here.
        RCPA_ListAdapterNew adapter = new RCPA_ListAdapterNew(context, (ArrayList) objTBBrand.get("CompArray"), isAutoPopulate, objTBBrand,maxAllowedDigit);
        holder.rcpa_recyclerview.setAdapter(adapter);

        if(objTBBrand.get("PTYPE") == null){
            // Writes "" into the shared brand map, so later readers of this map see "" instead of
            // null.
            objTBBrand.put("PTYPE","");
        }

        // Values are compared through toString. Only D, C or S (any case) pass through; any other
        // value becomes "".
        String pType = (objTBBrand.get("PTYPE").toString().equalsIgnoreCase("D")||objTBBrand.get("PTYPE").toString().equalsIgnoreCase("C")||
                objTBBrand.get("PTYPE").toString().equalsIgnoreCase("S"))?objTBBrand.get("PTYPE").toString():"";
        if(dbHandler.seeDoctorArrowVisibility(pType)) {
            // For example, SeeDoctorCount 3 gives "<see_doctor text> (3)", while a missing key or
            // "0" shows the text alone. Because of toString, an Integer 0 also counts as "0".
            if(objTBBrand.containsKey("SeeDoctorCount") && !objTBBrand.get("SeeDoctorCount").toString().equalsIgnoreCase("0")){
                holder.lblSeeDoctors.setText(Utility.getMultiliguialText(context,context.getResources().getString(R.string.see_doctor)) +
                        " (" + objTBBrand.get("SeeDoctorCount").toString() + ")");
            }else
                holder.lblSeeDoctors.setText(Utility.getMultiliguialText(context,context.getResources().getString(R.string.see_doctor)));

            holder.lblSeeDoctors.setVisibility(View.VISIBLE);
        }else{
            holder.lblSeeDoctors.setVisibility(View.GONE);
        }
        // A missing key yields null, which prints as "null" in the label.
        holder.lblBrandName.setText(objTBBrand.get("COL14") + "(" + objTBBrand.get("COL2") + ")");

        holder.lblAddSkuForBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("RcpaClick","lblAddSkuForBrand");
                int position = (int) v.getTag();
                showPopUpCallback.showAddCompititorDialog(context,v,objTBBrand,holder.rcpa_recyclerview,position);

            }
        });

        holder.lblSeeDoctors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("RcpaClick","lblSeeDoctors");
                int position = (int) v.getTag();
                // Passes this adapter and the full brand list along with the tapped row.
                showPopUpCallback.showSeeDoctorsDialog(context,objTBBrand,RCPACustomListViewAdapterNew.this,position,brandList);
            }
        });

        // The label text is set only when the label is shown.
        if (competitorVisibility) {
            holder.lblAddSkuForBrand.setVisibility(View.VISIBLE);
            holder.lblAddSkuForBrand.setText(Utility.getMultiliguialText(context,context.getResources().getString(R.string.add_comp_sku)));
        }else
            holder.lblAddSkuForBrand.setVisibility(View.GONE);



    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView lblBrandName;
        TextView lblAddSkuForBrand,lblSeeDoctors;
        RecyclerView rcpa_recyclerview;
        LinearLayout setIconsWeight;
        public ViewHolder(View view) {
            super(view);
            lblBrandName = (TextView) view.findViewById(R.id.lblBrandName);
            lblAddSkuForBrand = (TextView) view.findViewById(R.id.lblAddSkuForBrand);
            lblSeeDoctors = (TextView)view.findViewById(R.id.lblSeeDoctors);
            rcpa_recyclerview = (RecyclerView) view.findViewById(R.id.rcpaSkuList);
            setIconsWeight = (LinearLayout)view.findViewById(R.id.action_icon);
        }
    }

    /**
     * Keeps the caller's list reference and rebinds every row.
     */
    public void refreshList(ArrayList<HashMap<String, Object>> brandList) {
        this.brandList = brandList;
        notifyDataSetChanged();
    }

    /**
     * Maps only the empty string to "0"; a null argument throws.
     */
    public String getOwnBrandQty(String qty) {
        if (qty.equals("")) {
            qty = "0";
        }
        return qty;
    }
}
