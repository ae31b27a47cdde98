/*
 * Builds the RCPA brand list. Each row shows one own brand and a nested vertical list of that
 * brand's competitor entries, which RCPA_ListAdapter drives. The constructor reads one TBSETUP row
 * once to decide whether the add-competitor icon is shown. It also casts the context to
 * checkEnteredQtyLessThanDistributedQty, so the host context must implement that interface. Taps
 * on the add icon and the see-doctors label go to ShowPopUpCallback, along with the row's brand
 * and the position read from the tapped view's tag. refreshList swaps in a new list and rebinds
 * every row.
 */
package inc.gb.cp20.repmobile2_3.mb_rcpa_data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.RCPA_Data.RepeatUpdateHandler;
import inc.gb.cp20.repmobile2_3.RCPA_Data.interfaces.ShowPopUpCallback;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.interfaces.checkEnteredQtyLessThanDistributedQty;

import java.util.ArrayList;
import java.util.HashMap;

public class RCPACustomListViewAdapter extends
        RecyclerView.Adapter<RCPACustomListViewAdapter.ViewHolder> {
    private Context context;
    private ArrayList<TBBRAND> brandList;
    private LayoutInflater inflater;
    DatabaseOpenHelper dbHandler;
    int[] location = new int[2];
    private RepeatUpdateHandler repeatUpdateHandler = new RepeatUpdateHandler();
    private ShowPopUpCallback showPopUpCallback;
    checkEnteredQtyLessThanDistributedQty checkEnteredQtyLessThanDistributedQty;
    /**
     * Passed unchanged to every nested RCPA_ListAdapter.
     */
    boolean isAutoPopulate;
    /**
     * Handed to each nested adapter, which uses it as the maximum character length of its quantity
     * fields.
     */
    private int maxAllowedDigit;
    /**
     * Defaults to true, so the icon stays visible when TBSETUP has no matching row.
     */
    boolean competitorVisibility = true;

    @Override
    public int getItemCount() {
        return brandList.size();
    }

    public RCPACustomListViewAdapter(Context context, ArrayList<TBBRAND> brandList, ShowPopUpCallback showPopUpCallback, boolean isAutoPopulate, int maxAllowedDigit) {
        this.context = context;
        this.brandList = brandList;
        this.showPopUpCallback = showPopUpCallback;
        this.maxAllowedDigit = maxAllowedDigit;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        // Throws ClassCastException at construction if the context does not implement the
        // interface.
        checkEnteredQtyLessThanDistributedQty = (checkEnteredQtyLessThanDistributedQty) context;
        this.isAutoPopulate = isAutoPopulate;
        // Setup parameter 190082 set to "1" hides the add-competitor control
        ArrayList<HashMap<String,String>> tbsetupArray = dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", "PRMCODE = '190082'");
        if (tbsetupArray.size() > 0) {
            // The match is case-insensitive, and only the first returned row is consulted.
            if (tbsetupArray.get(0).get("PRMVALUE").equalsIgnoreCase("1"))
                competitorVisibility = false;
            else
                competitorVisibility = true;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the parent's layout params apply while RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.rcpa_list_item_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any failure while binding is printed and swallowed, which can leave a recycled row
        // showing part of its previous brand.
        try {
            final TBBRAND objTBBrand = brandList.get(position);
            // The position is stored in the tags so the click listeners read it at click time
            // rather than relying on the captured variable.
            holder.lblSeeDoctors.setTag(position);
            holder.lblAddSkuForBrand.setTag(position);
            holder.rcpa_recyclerview.setItemAnimator(new DefaultItemAnimator());
            holder.rcpa_recyclerview.setHasFixedSize(true);
            // A fresh layout manager and nested adapter are built on every bind, so a recycled
            // holder never keeps the previous brand's competitor list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            holder.rcpa_recyclerview.setLayoutManager(layoutManager);
            RCPA_ListAdapter adapter = new RCPA_ListAdapter(context, objTBBrand.getCompetitorBrandList(), isAutoPopulate, objTBBrand,maxAllowedDigit);
            holder.rcpa_recyclerview.setAdapter(adapter);
            try{
                // The null is replaced on the model itself, so later reads of this brand's pType
                // also see "".
                if(objTBBrand.getpType()==null){
                    objTBBrand.setpType("");
                }
                // Only D, C or S (any case) is passed on; any other value becomes "". For example,
                // "c" stays "c" and "X" becomes "".
                String pType = (objTBBrand.getpType().equalsIgnoreCase("D")||objTBBrand.getpType().equalsIgnoreCase("C")||
                        objTBBrand.getpType().equalsIgnoreCase("S"))?objTBBrand.getpType():"";
                if(dbHandler.seeDoctorArrowVisibility(pType)) {
                    // A count of "0" leaves the label visible but blank; any other count restores
                    // the text that came from the layout.
                    if(objTBBrand.getSeeDoctorCount().equals("0")){
                        holder.lblSeeDoctors.setText("");
                    }else{
                        holder.lblSeeDoctors.setText(holder.seeDoctorsText);
                    }
                    holder.lblSeeDoctors.setVisibility(View.VISIBLE);
                }else{
                    holder.lblSeeDoctors.setVisibility(View.GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // For example, COL14 "Alpha" and COL2 "10" give "Alpha(10)"; a null field prints as
            // "null".
            holder.lblBrandName.setText(objTBBrand.getCOL14() + "(" + objTBBrand.getCOL2() + ")");
            holder.lblAddSkuForBrand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    showPopUpCallback.showAddCompititorDialog(context,v,objTBBrand,holder.rcpa_recyclerview,position);

                }
            });

            holder.lblSeeDoctors.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    // Passes this adapter and the whole brand list along with the tapped row.
                    showPopUpCallback.showSeeDoctorsDialog(context,objTBBrand,RCPACustomListViewAdapter.this,position,brandList);
                }
            });

            if (competitorVisibility)
                holder.lblAddSkuForBrand.setVisibility(View.VISIBLE);
            else
                holder.lblAddSkuForBrand.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
       TextView lblBrandName,lblSeeDoctors;
       ImageView lblAddSkuForBrand;
       RecyclerView rcpa_recyclerview;
       /**
        * Captured once, before any bind can blank the label, so the original layout text can be
        * put back when a count becomes non-zero.
        */
       CharSequence seeDoctorsText;
        public ViewHolder(View view) {
            super(view);
            lblBrandName = (TextView) view.findViewById(R.id.lblBrandName);
            lblAddSkuForBrand = (ImageView) view.findViewById(R.id.lblAddSkuForBrand);
            lblSeeDoctors = (TextView)view.findViewById(R.id.lblSeeDoctors);
            seeDoctorsText = lblSeeDoctors.getText();
            rcpa_recyclerview = (RecyclerView) view.findViewById(R.id.rcpaSkuList);
        }
    }

    /**
     * Keeps the caller's list reference. notifyDataSetChanged rebinds every row, which rebuilds
     * each nested adapter.
     */
    public void refreshList(ArrayList<TBBRAND> brandList) {
        this.brandList = brandList;
        notifyDataSetChanged();
    }

    /**
     * Maps only the empty string to "0"; other values, including whitespace, are returned
     * unchanged, and a null argument throws.
     */
    public String getOwnBrandQty(String qty) {
        if (qty.equals("")) {
            qty = "0";
        }
        return qty;
    }
}
