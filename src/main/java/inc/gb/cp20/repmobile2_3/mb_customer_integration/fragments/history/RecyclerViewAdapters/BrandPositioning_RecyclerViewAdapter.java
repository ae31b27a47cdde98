/*
 * Lists brands with the number of taglines tagged to each, and opens a dialog of tagline names
 * when that count is tapped. Each row counts the comma-separated entries in its TAGCODE. A tap
 * builds a new dialog, queries TBBRNDPOSMAP for the brand's rows, keeps those whose tag code
 * appears in the row's TAGCODE and shows their names in a list. The dialog and its list views live
 * in fields: showBrandTagline_Dialog must assign them before the click handler uses them.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.RecyclerViewAdapters;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.ViewUtils;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.adapter.BrandTaglistAdapter;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.BrandPositioningClass;

import java.util.ArrayList;
import java.util.List;

public class BrandPositioning_RecyclerViewAdapter extends RecyclerView.Adapter<BrandPositioning_RecyclerViewAdapter.ViewHolder> {
    List<BrandPositioningClass> brandPositioningClassList;

    Context context;
    /**
     * Replaced by each showBrandTagline_Dialog call; the click handler shows the newest one.
     */
    Dialog tagLineDialog;
    /**
     * Like NotaglineText below, reassigned from the newest dialog's layout on every tap, before
     * the handler toggles its visibility.
     */
    ListView TaglistView;
    TextView NotaglineText;
    DatabaseOpenHelper dbHandler;
    /**
     * Holds the split result of the most recent getTagCount call and is overwritten on each bind.
     */
    String[] TempTagCount = null;

    public BrandPositioning_RecyclerViewAdapter(Context context, List<BrandPositioningClass> brandPositioningClassList) {
        this.context = context;
        this.brandPositioningClassList = brandPositioningClassList;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_brand_positioning_list_inflate, parent, false);

        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final BrandPositioningClass brandPositioningClass = brandPositioningClassList.get(position);
        holder.BrandPositioningParamText.setText(brandPositioningClass.getBrandname());
        // The count is computed on every bind from the TAGCODE string; the rows are not read from
        // the database here.
        String tagcount = getTagCount(brandPositioningClass.getTAGCODE());
        holder.BrandPositioningValuetext.setTextColor(context.getResources().getColor(R.color.phyzii_blue_bg_color));
        holder.BrandPositioningValuetext.setText(tagcount);
        // A new listener is set on each bind, so a recycled row opens the dialog for the item
        // bound to it now.
        holder.BrandPositioningValuetext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Must come first: it creates the dialog and assigns TaglistView and
                // NotaglineText, which the lines below use.
                showBrandTagline_Dialog();

                ArrayList<BrandPositioningClass> BrandTaglinelist  = new ArrayList<BrandPositioningClass>();
                BrandTaglinelist = getTagList(brandPositioningClass.getBRANDCODE(),brandPositioningClass.getTAGCODE());
                // With no matching tagline rows, the message replaces the list, so the dialog
                // never shows an empty list.
                if(BrandTaglinelist.size() == 0) {
                    TaglistView.setVisibility(View.GONE);
                    NotaglineText.setVisibility(View.VISIBLE);
                }else{
                    TaglistView.setVisibility(View.VISIBLE);
                    NotaglineText.setVisibility(View.GONE);

                }
                // A new adapter is set for every tap, because each tap also builds a new dialog
                // and a new ListView.
                BrandTaglistAdapter TagListAdapter = new BrandTaglistAdapter(context, BrandTaglinelist);
                TaglistView.setAdapter(TagListAdapter);
                // Runs after setAdapter, so the helper gets the list together with its new
                // adapter.
                ViewUtils.setListViewHeightBasedOnChildren(context, TaglistView);
                tagLineDialog.show();
            }
        });

    }

    // total number of rows
    @Override
    public int getItemCount() {
        if (brandPositioningClassList != null) {
            return brandPositioningClassList.size();
        }
        return 0;


    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView BrandPositioningParamText, BrandPositioningValuetext;

        public ViewHolder(View itemView) {
            super(itemView);
            BrandPositioningParamText = (TextView) itemView.findViewById(R.id.brand_positioning_parameterlist);
            BrandPositioningValuetext = (TextView) itemView.findViewById(R.id.brand_positioning_value_text);

        }
    }

    /**
     * Returns the number of comma-separated codes as text. For "T1,T2,T3" split gives 3 pieces and
     * the result is "3". An empty string splits into one empty piece, so the isEmpty test makes it
     * "0". Trailing commas add nothing, because split drops trailing empty pieces: "T1,T2," gives
     * "2". TagCode must not be null.
     */
    public String getTagCount(String TagCode) {
        TempTagCount = TagCode.split(",");
        String Finaltagcount = "0";
        if (TempTagCount != null && TempTagCount.length > 0 && !TagCode.isEmpty()) {
            Finaltagcount = TempTagCount.length + "";
        }

        return Finaltagcount;
    }

    /**
     * Builds a title-less dialog from brand_taglines_dialog and wires its cancel button to dismiss
     * it. It does not show the dialog; the caller calls show after filling the list.
     */
    private void showBrandTagline_Dialog() {

        tagLineDialog = new Dialog(context);
        tagLineDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        tagLineDialog.setContentView(R.layout.brand_taglines_dialog);

        TextView brandTaglineName = (TextView) tagLineDialog.findViewById(R.id.brand_tagline_name);
        ImageView cancelButton = (ImageView) tagLineDialog.findViewById(R.id.cancel_button);
        TaglistView = (ListView) tagLineDialog.findViewById(R.id.tagline_list_view);
        NotaglineText = (TextView) tagLineDialog.findViewById(R.id.no_tagline_text);
        cancelButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                tagLineDialog.dismiss();

                                            }
                                        }

        );
    }
    /**
     * Reads every TBBRNDPOSMAP row for the brand and keeps a BrandPositioningClass, holding only
     * TAGNAME, for each row whose TAGCODE occurs in the given tag string. Returns an empty list
     * when the cursor is null or has no rows.
     */
    private ArrayList<BrandPositioningClass> getTagList(String BRANDCODE,String TAGCODE) {
        String QUERY = "";
        Cursor cusrsor = null;
        ArrayList<BrandPositioningClass> list = new ArrayList<BrandPositioningClass>();

        // quotes are doubled so the brand code stays inside the SQL literal
        QUERY = "Select * FROM TBBRNDPOSMAP where BRANDCODE = '" + String.valueOf(BRANDCODE).replace("'", "''") + "'";
        // The shared database instance is fetched on each call and kept in dbHandler.
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        cusrsor = dbHandler.getCusrsor(QUERY);
        // moveToFirst is only called when there is at least one row, so the do-while body never
        // reads from an empty cursor.
        if (cusrsor != null && cusrsor.getCount() > 0) {
            cusrsor.moveToFirst();
            do {
                BrandPositioningClass bpc = new BrandPositioningClass();
                // A substring test on the whole comma-separated string, not a match against the
                // split codes. A row whose TAGCODE text appears anywhere in TAGCODE is kept.
                if(TAGCODE.contains(cusrsor.getString(cusrsor.getColumnIndex("TAGCODE")))){
                bpc.setTAGNAME(cusrsor.getString(cusrsor.getColumnIndex("TAGNAME")));
                list.add(bpc);
                }
            } while (cusrsor.moveToNext());
        }

        // The cursor is closed after reading, on both the empty and the filled path.
        if (cusrsor != null && !cusrsor.isClosed()) {
            cusrsor.close();
        }
        return list;

    }

}
