/*
 * Lists doctors as expandable cards for one brand, each holding a nested list of that doctor's
 * competitor brands. The header shows the doctor's name and specialty. For doctors whose ulflag is
 * "1" it also shows a "(UL)" tag and a delete button. Each card's open or closed state is stored
 * in its RCPADataModel, so a recycled card reopens in the right state. A confirmed delete removes
 * the model, redraws the list, broadcasts the SKU code and doctor count to ReceiverForSeeDocCount,
 * and asks the context, as a BottomQtyUpdateListener, to refresh its bottom layout.
 */
package inc.gb.cp20.repmobile2_3.mb_rcpa_data.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.Models.RCPADataModel;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.exapndable_layout.ExpandableLayout;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.Receivers.ReceiverForSeeDocCount;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.interfaces.BottomQtyUpdateListener;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class RCPA_SeeDoctorListAdapter extends RecyclerView.Adapter<RCPA_SeeDoctorListAdapter.ViewHolder> {
    Context mcontext;
    List<RCPADataModel> rcpaModelDataLIst;
    /**
     * Reassigned on every bind, so it holds the nested adapter of the card bound most recently,
     * not one adapter for each card.
     */
    RCPA_competitorBrandsAdapter rcpaListAdapter;
    TBBRAND tbbrand;
    boolean isAutoPopulate;
    BottomQtyUpdateListener bottomQtyUpdateListener;
    private int maxAllowedDigit;

    public RCPA_SeeDoctorListAdapter(Context mcontext, List<RCPADataModel> rcpaModelDataLIst, TBBRAND tbbrand, boolean isAutoPopulate, int maxAllowedDigit) {
        this.mcontext = mcontext;
        this.rcpaModelDataLIst = rcpaModelDataLIst;
        this.tbbrand=tbbrand;
        this.isAutoPopulate=isAutoPopulate;
        this.maxAllowedDigit=maxAllowedDigit;
        // The context must implement BottomQtyUpdateListener, or this cast throws
        // ClassCastException.
        bottomQtyUpdateListener = (BottomQtyUpdateListener) mcontext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rcpa_see_doctorlist_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RCPADataModel rcpaDataModel = rcpaModelDataLIst.get(position);
        final FrameLayout headerLayout = holder.expandableLayout.getHeaderLayout();
        setHeaderLayout(headerLayout, rcpaDataModel);
        final FrameLayout contetLayout = holder.expandableLayout.getContentLayout();
        // The nested list is rebuilt on every bind, so a recycled card always shows the current
        // model's competitor list.
        getCompititorList(contetLayout, rcpaDataModel);
        holder.expandableLayout.setOnExpandListener(new ExpandableLayout.OnExpandListener() {
            @Override
            public boolean onExpand(boolean isExpand) {

                if (isExpand)
                    getExpandImage(headerLayout).setImageResource(R.drawable.icon_up24);
                // The model is marked expanded whatever isExpand is, while the arrow icon changes
                // only when isExpand is true.
                rcpaDataModel.setExpand(true);
                return isExpand;
            }
        });

        holder.expandableLayout.setOnCollpseListener(new ExpandableLayout.OnCollapseListener() {
            @Override
            public boolean onCollapse(boolean isExpand) {
                if (!isExpand)
                    getExpandImage(headerLayout).setImageResource(R.drawable.icon_down24);
                rcpaDataModel.setExpand(false);
                // Collapsing also clears autopopulate. Without that, the check below would open
                // the card again on its next bind.
                rcpaDataModel.setAutopopulate(false);
                return isExpand;
            }
        });
        // A card is shown open if the user expanded it or it is marked for auto-populate. For
        // example, expand=false with autopopulate=true still shows it open.
        if (rcpaDataModel.isExpand() || rcpaDataModel.isAutopopulate())
            holder.expandableLayout.show();
        else
            holder.expandableLayout.hide();
    }

    private void getCompititorList(FrameLayout contetLayout, final RCPADataModel rcpaDataModel) {
        RecyclerView compitiorList = (RecyclerView) contetLayout.findViewById(R.id.compitiorbrandlist);
        // Nested scrolling is turned off so the nested list does not scroll by itself, and scroll
        // gestures go to the outer list.
        compitiorList.setLayoutManager(new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false));
        compitiorList.setNestedScrollingEnabled(false);
        // Each card gets a new RCPA_competitorBrandsAdapter over that model's own competitor list,
        // with the same auto-populate flag and digit limit as this adapter.
        rcpaListAdapter = new RCPA_competitorBrandsAdapter(mcontext, rcpaDataModel.getCompititorList(),isAutoPopulate,maxAllowedDigit);
        compitiorList.setAdapter(rcpaListAdapter);
    }

    private ImageView getExpandImage(FrameLayout headerLayout) {
        ImageView expandImg = (ImageView) headerLayout.findViewById(R.id.expand_img);
        return expandImg;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cards.
        if (rcpaModelDataLIst != null)
            return rcpaModelDataLIst.size();
        else
            return 0;
    }

    private void setHeaderLayout(FrameLayout headerLayout, final RCPADataModel rcpaDataModel) {
        TextView drcName = (TextView) headerLayout.findViewById(R.id.tv_bramd_name);
        TextView specality = (TextView) headerLayout.findViewById(R.id.designationid);
        final TextView type = (TextView) headerLayout.findViewById(R.id.tv_type);
        final ImageView deleteImg = (ImageView) headerLayout.findViewById(R.id.delete_img);

        drcName.setText(rcpaDataModel.getLinked_name());
        specality.setText(rcpaDataModel.getSpcl_name());
        // ulflag must not be null, because equals is called on it. Only "1" shows the UL tag and
        // the delete button. Any other value hides the button and clears the tag, so a recycled
        // header does not keep a previous card's state.
        if (rcpaDataModel.getUlflag().equals("1")) {
            type.setText(Utility.getMultiliguialText(mcontext, "(UL)"));
            deleteImg.setVisibility(View.VISIBLE);
        } else {
            type.setText("");
            deleteImg.setVisibility(View.GONE);
        }
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SweetAlertDialog(mcontext, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(Utility.getMultiliguialText(mcontext, "Do you want to delete this doctor."))
                        .setCancelText(Utility.getMultiliguialText(mcontext, "No!"))
                        .setConfirmText(Utility.getMultiliguialText(mcontext, "Yes!"))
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
                                // The delete runs before the dialog closes and the toast is shown.
                                // The toast appears even if deleteDocCard caught an exception and
                                // removed nothing.
                                deleteDocCard(rcpaDataModel);
                                sDialog.cancel();
                                Toast.makeText(mcontext,Utility.getMultiliguialText(mcontext," Doctor deleted"),Toast.LENGTH_SHORT).show();

                            }
                        })
                        .show();
            }
        });


    }

    /**
     * Any exception is printed and swallowed, so the steps before the failure stay done. For
     * example, if the broadcast throws, the card is already gone but the bottom layout is not
     * refreshed.
     */
    private void deleteDocCard(RCPADataModel rcpaDataModel) {
        try {
        // Only unlisted (UL) doctors can be removed
        if (rcpaDataModel.getUlflag().equals("1")) {
            // The model is removed from the same list object the adapter was given, so the
            // caller's list shrinks too.
            rcpaModelDataLIst.remove(rcpaDataModel);
            notifyDataSetChanged();
            Intent intent = new Intent(mcontext, ReceiverForSeeDocCount.class);
            intent.setAction("NOTIFIYSEEDOCCOUNT");
            intent.putExtra("SKUCODE", tbbrand.getCOL3());
            // The count sent is whatever tbbrand reports at this moment. It is not worked out from
            // the list's new size.
            intent.putExtra("DCOCOUNT", tbbrand.getSeeDoctorCount());
            mcontext.sendBroadcast(intent);
            if (bottomQtyUpdateListener != null) {
                bottomQtyUpdateListener.refreshBottomLayout();
            }

        }
    } catch (Exception e) {
        e.printStackTrace();
    }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ExpandableLayout expandableLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            expandableLayout = (ExpandableLayout) itemView.findViewById(R.id.expand_rcpalist);
        }

    }

    /**
     * Keeps a reference to the given list rather than a copy, then redraws every card from it.
     */
    public void refreshList(ArrayList<RCPADataModel> rcpaModelDataLIst) {
        this.rcpaModelDataLIst = rcpaModelDataLIst;
        notifyDataSetChanged();
    }

    public void notifiyadpter() {
        // Only the nested list of the card bound last is refreshed. If no card has been bound yet,
        // the field is null and this call throws NullPointerException.
        rcpaListAdapter.notifyDataSetChanged();
    }
}
