/*
 * Shows a RecyclerView of doctor cards, each a HashMap holding the doctor's name, specialty and
 * flags, inside an ExpandableLayout whose content is a nested RCPA_competitorBrandsAdapterNew
 * list. The expand and collapse listeners store "Expand" and "Autopopulate" flags back into each
 * card's map, and onBindViewHolder reads those flags to restore the open or closed state on
 * recycled holders. Deleting a card goes through a confirmation dialog, then removes the map from
 * the list, broadcasts a count intent built from the brand map, and asks the hosting context, cast
 * to BottomQtyUpdateListenerNew, to refresh its bottom layout.
 */
package inc.gb.cp20.repmobile2_3.mb_rcpa_data.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.exapndable_layout.ExpandableLayout;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.Receivers.ReceiverForSeeDocCount;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.interfaces.BottomQtyUpdateListenerNew;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class RCPA_SeeDoctorListAdapterNew extends RecyclerView.Adapter<RCPA_SeeDoctorListAdapterNew.ViewHolder> {

    boolean isAutoPopulate;
    /**
     * Rows are shown straight from this list, and deleteDocCard removes entries from it directly,
     * so the list the caller passed in changes too.
     */
    ArrayList<HashMap<String,Object>> rcpaModelDataLIst;
    Context mcontext;

    BottomQtyUpdateListenerNew bottomQtyUpdateListener;
    private int maxAllowedDigit;
    /**
     * Brand map that deleteDocCard reads for the broadcast extras. It must hold non-null "COL3"
     * and "SeeDoctorCount" values, or the delete path throws on toString.
     */
    HashMap<String,Object>tbbrand;

    public RCPA_SeeDoctorListAdapterNew(Context mcontext, ArrayList<HashMap<String,Object>> rcpaModelDataLIst, HashMap<String,Object>tbbrand,  boolean isAutoPopulate, int maxallowedDigit) {
        this.mcontext = mcontext;
        this.rcpaModelDataLIst = rcpaModelDataLIst;
        this.tbbrand = tbbrand;
        this.isAutoPopulate = isAutoPopulate;
        this.maxAllowedDigit = maxallowedDigit;
        // The context must implement BottomQtyUpdateListenerNew, or this cast throws
        // ClassCastException. A null context gives a null listener, which deleteDocCard checks
        // before using it.
        this.bottomQtyUpdateListener = (BottomQtyUpdateListenerNew) mcontext;
    }


    @Override
    public RCPA_SeeDoctorListAdapterNew.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rcpa_see_doctorlist_row, parent, false);
        ViewHolder vh = new RCPA_SeeDoctorListAdapterNew.ViewHolder(view);
        return vh;
    }

    private void UpdateCompititorList(RCPA_SeeDoctorListAdapterNew.ViewHolder holder, HashMap<String,Object> rcpaDataModel) {
        holder.rcpaListAdapter.updateList(rcpaDataModel);
    }

    @Override
    public void onBindViewHolder(final RCPA_SeeDoctorListAdapterNew.ViewHolder holder, final int position) {
        // The listeners below are rebuilt on every bind, so they always act on the map now bound
        // to this holder, not on one left over from an earlier position.
        final HashMap<String,Object> rcpaDataModel=rcpaModelDataLIst.get(position);
        setHeaderLayout(holder, rcpaDataModel);

        holder.expandableLayout.setOnExpandListener(new ExpandableLayout.OnExpandListener() {
            @Override
            public boolean onExpand(boolean expand) {
                // Hands this card's map to the nested adapter so the competitor rows are filled
                // only while the card is open.
                UpdateCompititorList(holder,rcpaDataModel);
                if (expand) {
                    ImageView imgview = holder.expandableLayout.getHeaderLayout().findViewById(R.id.expand_img);
                    imgview.setImageResource(R.drawable.icon_up24);
                }
                // The flag is kept in the map so that the card opens again when it is scrolled off
                // and rebound.
                rcpaDataModel.put("Expand",true);


                return expand;
            }
        });

        holder.expandableLayout.setOnCollpseListener(new ExpandableLayout.OnCollapseListener() {
            @Override
            public boolean onCollapse(boolean expand) {
                // Clear the competitor list while collapsed
                UpdateCompititorList(holder, new HashMap<String,Object>(0));
                if (!expand) {
                    ImageView imgview = holder.expandableLayout.getHeaderLayout().findViewById(R.id.expand_img);
                    imgview.setImageResource(R.drawable.icon_down24);
                }
                rcpaDataModel.put("Expand",false);
                // Autopopulate is cleared as well because the bind check below opens a card when
                // either flag is true. Without this, a collapsed auto-populated card would reopen
                // on its next bind.
                rcpaDataModel.put("Autopopulate",false);
                return expand;
            }
        });


        // A missing key counts as closed. A stored Boolean true matches, so a map such as
        // {"Autopopulate": true} with no "Expand" key is shown open.
        if((rcpaDataModel.containsKey("Expand") && rcpaDataModel.get("Expand").equals(true))
            || (rcpaDataModel.containsKey("Autopopulate") && rcpaDataModel.get("Autopopulate").equals(true))){
            holder.expandableLayout.show();
        } else {
            holder.expandableLayout.hide();
        }

    }

    private void setHeaderLayout(ViewHolder holder,HashMap<String,Object> rcpaDataModel) {
        // Null values become an empty string, so a missing name or specialty shows a blank instead
        // of throwing.
        holder.tv_bramd_name.setText(rcpaDataModel.get("Linked_name")!=null?rcpaDataModel.get("Linked_name").toString():"");
        String designationString=rcpaDataModel.get("Spcl_name")!=null?rcpaDataModel.get("Spcl_name").toString():"";
        holder.designationid.setText(designationString);

        String ulFlag= rcpaDataModel.get("Ulflag")!=null?rcpaDataModel.get("Ulflag").toString():"";

        // Only the exact string "1" shows the translated "(UL)" tag; any other value clears the
        // label, so recycled rows don't keep it.
        if(ulFlag.equals("1")){
            holder.tv_type.setText(Utility.getMultiliguialText(mcontext,"(UL)"));
            holder.delete_img.setVisibility(View.VISIBLE);
        }else {
            holder.tv_type.setText("");
        }

        // This check sets the delete icon's final visibility, overriding the one set above. A
        // value of "1" in any case hides it, and a present key must map to a non-null value.
        if(rcpaDataModel.containsKey("Default_Linked_Doc")
                && rcpaDataModel.get("Default_Linked_Doc").toString().equalsIgnoreCase("1")){
            holder.delete_img.setVisibility(View.GONE);
        } else {
            holder.delete_img.setVisibility(View.VISIBLE);
        }

        // Set again on each bind so the click deletes the card now bound to this holder.
        holder.delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteAlert(rcpaDataModel);
            }
        });
    }

    /**
     * Every dialog string goes through Utility.getMultiliguialText. Cancel only dismisses; confirm
     * deletes the card, dismisses the dialog, then shows a short toast.
     */
    private void deleteAlert(final HashMap<String,Object> rcpaDataModel) {
        final SweetAlertDialog sd = new SweetAlertDialog(mcontext, SweetAlertDialog.WARNING_TYPE);
        sd.setTitleText(Utility.getMultiliguialText(mcontext,"Do you want to delete this doctor."))
                .setCancelText(Utility.getMultiliguialText(mcontext,"No!"))
                .setConfirmText(Utility.getMultiliguialText(mcontext,"Yes!"))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();

                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        deleteDocCard(rcpaDataModel);
                        sDialog.cancel();
                        Toast.makeText(mcontext, Utility.getMultiliguialText(mcontext," Doctor deleted"), Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
    }

    private void deleteDocCard(HashMap<String,Object> rcpaDataModel) {
        // remove(Object) matches by HashMap content equality, so the first map with entries equal
        // to this one is removed. notifyDataSetChanged then rebinds every row.
        rcpaModelDataLIst.remove(rcpaDataModel);
        notifyDataSetChanged();
        Intent intent = new Intent(mcontext, ReceiverForSeeDocCount.class);
        intent.setAction("NOTIFIYSEEDOCCOUNT");
        // The extras are taken from the brand map as they stand; this adapter doesn't recount the
        // doctors before sending.
        intent.putExtra("SKUCODE",tbbrand.get("COL3").toString());
        intent.putExtra("DCOCOUNT",tbbrand.get("SeeDoctorCount").toString());
        mcontext.sendBroadcast(intent);

        if (bottomQtyUpdateListener != null)
            bottomQtyUpdateListener.refreshBottomLayout();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return rcpaModelDataLIst != null ? rcpaModelDataLIst.size() : 0;
    }

    public void refreshList(ArrayList<HashMap<String,Object>> rcpaModelDataLIst) {

        // The list is stored by reference, not copied, so later deletes act on the caller's list.
        this.rcpaModelDataLIst = rcpaModelDataLIst;
        notifyDataSetChanged();
    }

    /**
     * Non-static, so each holder reads the outer adapter's context, isAutoPopulate and
     * maxAllowedDigit when it is built. Each holder owns its own nested competitor adapter, which
     * starts with an empty list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RCPA_competitorBrandsAdapterNew rcpaListAdapter;
        private TextView tv_bramd_name, designationid;
        private TextView tv_type;
        ExpandableLayout expandableLayout;

        private ImageView delete_img;

        public ViewHolder(View itemView) {
            super(itemView);
            expandableLayout = itemView.findViewById(R.id.expand_rcpalist);
            tv_bramd_name = expandableLayout.getHeaderLayout().findViewById(R.id.tv_bramd_name);
            designationid = expandableLayout.getHeaderLayout().findViewById(R.id.designationid);
            tv_type = expandableLayout.getHeaderLayout().findViewById(R.id.tv_type);
            delete_img = expandableLayout.getHeaderLayout().findViewById(R.id.delete_img);
            RecyclerView rcpaList = expandableLayout.getContentLayout().findViewById(R.id.compitiorbrandlist);
            rcpaList.setLayoutManager(new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false));
            // With nested scrolling off, the inner list scrolls with the outer list instead of on
            // its own.
            rcpaList.setNestedScrollingEnabled(false);
            rcpaListAdapter = new RCPA_competitorBrandsAdapterNew(mcontext, new ArrayList<>(), isAutoPopulate, maxAllowedDigit);
            rcpaList.setAdapter(rcpaListAdapter);
        }
    }
}
