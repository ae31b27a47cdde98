/*
 * Shows one row per rating parameter, each with the parameter text, a star rating or a "Rate"
 * prompt, and a selected/total observation count. Tapping the count opens SelectObservations for a
 * result with request code 125; the adapter passes the whole list and the module values from the
 * constructor. Tapping the rating area opens a dialog, and its submit button writes the chosen
 * stars back into that list item as a string. The adapter keeps the caller's list by reference, so
 * refresh, dialog edits and assesmentlistreturn all act on that same list. Row touch listeners ask
 * parent views not to intercept touches while still letting the row's own clicks run.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.SelectObservations;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.TBREPOBSVN;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.TBREPRATING;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.util.ArrayList;

public class AssesmentVisitDetailAdapter extends BaseAdapter{

    /**
     * These three values are passed unchanged into every SelectObservations launch; they stay
     * empty strings only until the constructor overwrites them with its arguments.
     */
    private String moduleID = "";
    private String ptype = "";
    private String ulUpFlag = "";

    /**
     * This is the same list instance the caller passed in, not a copy, so changes made here and by
     * the caller are visible to both.
     */
    ArrayList<TBREPRATING> assesmentlist;
    Context context;
    /**
     * An observation click sets this to the selected codes of the matching item; if nothing
     * matches, it keeps the value from the previous click.
     */
    String Selectedcodes;
    DatabaseOpenHelper dbHandler;
    ArrayList<TBREPOBSVN> tbrepobsvnArrayList;
    String[] selecteddata;
    Dialog AssesmentDetainlingSkillsdialog;
    AssesmentObservationDetailingSkillsAdapter assesmentObservationDetailingSkillsAdapter;

    public AssesmentVisitDetailAdapter(Context context, ArrayList<TBREPRATING> assesmentlist,
                                       String moduleID, String ptype, String ulUpFlag) {
        super();
        this.context = context;
        this.assesmentlist = assesmentlist;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        tbrepobsvnArrayList = new ArrayList<TBREPOBSVN>();
        this.moduleID = moduleID;
        this.ptype = ptype;
        this.ulUpFlag = ulUpFlag;
    }

    @Override
    public int getCount() {
        // The count follows the shared list directly, so the list view only sees changes after
        // notifyDataSetChanged.
        return assesmentlist.size();
    }

    @Override
    public Object getItem(int i) {
        return assesmentlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they do not follow an item when refresh reorders or replaces
        // the list.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        AssesmentViewHolder assesmentViewHolder;
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            assesmentViewHolder = new AssesmentViewHolder();
            // Inflating with the parent but attachToRoot false gives the row the parent's layout
            // params, while the list adds the view itself.
            view = layoutInflater.inflate(R.layout.activity_assesment_list_inflate, viewGroup, false);
            assesmentViewHolder.AssesmentParameterText = (TextView) view.findViewById(R.id.assesment_parameterlist);
            assesmentViewHolder.Assesmentobservation = (TextView) view.findViewById(R.id.observation_value_text);
            assesmentViewHolder.AssesmentRatingbar = (RatingBar) view.findViewById(R.id.assesment_rating);
            assesmentViewHolder.AssesmentRatingeditext = (TextView) view.findViewById(R.id.et_assement_rating);
            assesmentViewHolder.assesmentratingLayout = (RelativeLayout) view.findViewById(R.id.assesment_observation_layout);
            // The hint is the same for every position, so it is set only when a row is first
            // inflated.
            assesmentViewHolder.AssesmentRatingeditext.setHint(Utility.getMultiliguialText(context,"Rate"));
            view.setTag(assesmentViewHolder);
        } else {
            assesmentViewHolder = (AssesmentViewHolder) view.getTag();
        }

        // Each of the three views carries the item's COL0 code as its tag; the observation click
        // reads the tag back to find the item.
        assesmentViewHolder.AssesmentParameterText.setTag(assesmentlist.get(position).getCOL0());
        assesmentViewHolder.AssesmentRatingbar.setTag(assesmentlist.get(position).getCOL0());
        assesmentViewHolder.Assesmentobservation.setTag(assesmentlist.get(position).getCOL0());
        assesmentViewHolder.AssesmentParameterText.setText(assesmentlist.get(position).getCOL1());

        // A non-empty rating shows the bar and hides the "Rate" text; for example, "3.5" shows 3.5
        // stars, while null or "" shows the prompt. If the text is not numeric, the visibility
        // switch has already happened and the parse error is only logged.
        try {
            if (assesmentlist.get(position).getRating() != null && !assesmentlist.get(position).getRating().equalsIgnoreCase("")) {
                assesmentViewHolder.AssesmentRatingbar.setVisibility(View.VISIBLE);
                assesmentViewHolder.AssesmentRatingeditext.setVisibility(View.GONE);
                assesmentViewHolder.AssesmentRatingbar.setRating(Float.parseFloat(assesmentlist.get(position).getRating()));
            } else {
                assesmentViewHolder.AssesmentRatingbar.setVisibility(View.GONE);
                assesmentViewHolder.AssesmentRatingeditext.setVisibility(View.VISIBLE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // A selected value other than null or "0" gets the green icon and highlighted color;
        // otherwise the row gets the gray icon and shows 0. The total falls back to 0 when it is
        // null or "0". Examples: selected "2" with total "5" shows "2/5"; selected null with total
        // "5" shows "0/5".
        if (assesmentlist.get(position).getSelected() != null && !assesmentlist.get(position).getSelected().equals("0")) {
            assesmentViewHolder.Assesmentobservation.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.select_green), null, null, null);
            if (assesmentlist.get(position).getTotal() != null && !assesmentlist.get(position).getTotal().equalsIgnoreCase("0")) {
                assesmentViewHolder.Assesmentobservation.setText(assesmentlist.get(position).getSelected() + "/" + assesmentlist.get(position).getTotal());
            } else {
                assesmentViewHolder.Assesmentobservation.setText(assesmentlist.get(position).getSelected() + "/0");
            }
            assesmentViewHolder.Assesmentobservation.setTextColor(context.getResources().getColor(R.color.highlighted_text_color));
        } else {
            assesmentViewHolder.Assesmentobservation.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.select_gray), null, null, null);
            if (assesmentlist.get(position).getTotal() != null && !assesmentlist.get(position).getTotal().equalsIgnoreCase("0")) {
                assesmentViewHolder.Assesmentobservation.setText("0" + "/" + assesmentlist.get(position).getTotal());
            } else {
                assesmentViewHolder.Assesmentobservation.setText("0" + "/0");
            }
            assesmentViewHolder.Assesmentobservation.setTextColor(context.getResources().getColor(R.color.color_939393));
        }

        assesmentViewHolder.Assesmentobservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity opens only when the item has a non-zero total; otherwise a warning
                // alert shows the localized "No observations found" text.
                if (assesmentlist.get(position).getTotal() != null && !assesmentlist.get(position).getTotal().equalsIgnoreCase("0")) {
                    String code = view.getTag().toString();

                    // Every item is scanned, so if several items share the code, the last match
                    // sets Selectedcodes.
                    for (int i = 0; i < assesmentlist.size(); i++) {
                        if(assesmentlist.get(i).getCOL0().equalsIgnoreCase(code)){
                            Selectedcodes = assesmentlist.get(i).getSelectedparamcodes();
                            assesmentlist.get(i).getCOL1();

                        }

                    }

                    Intent Observationsintent = new Intent(context, SelectObservations.class);
                    Bundle data = new Bundle();
                    data.putString("paramcode", code);
                    data.putString("selectedcodes", Selectedcodes);
                    // The whole list goes in as a Serializable extra; the host activity receives
                    // the outcome through request code 125. The context must be an Activity, or
                    // the cast below throws ClassCastException.
                    data.putSerializable("assesmentarraylist", assesmentlist);
                    data.putString("moduleID", moduleID);
                    data.putString("ptype", ptype);
                    data.putString("ulUpFlag", ulUpFlag);
                    Observationsintent.putExtras(data);
                    ((Activity) context).startActivityForResult(Observationsintent, 125);
                } else {
                    Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "No observations found"), SweetAlertDialog.WARNING_TYPE);
                }
            }
        });

        assesmentViewHolder.assesmentratingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // notifyDataSetChanged here runs as soon as the dialog opens, before any choice;
                // the submit handler calls it again after storing the rating.
                OpenRatingSelectDialog(assesmentlist.get(position), position);
                notifyDataSetChanged();
            }
        });

        assesmentViewHolder.assesmentratingLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the layout's click listener still receive the event.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                (v.getParent().getParent()).requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        return view;

    }

    /**
     * Both arguments refer to the same item, but the stored rating is read and written through
     * position. Cancelling leaves the rating unchanged because the cancel listener does nothing.
     */
    private void OpenRatingSelectDialog(final TBREPRATING tbreprating, final int position) {
        final Dialog ratingSelectDialog = new Dialog(context);
        ratingSelectDialog.getWindow();
        ratingSelectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ratingSelectDialog.setContentView(R.layout.assesment_ratingselect_dialog);
        ratingSelectDialog.setCancelable(true);
        ratingSelectDialog.setCanceledOnTouchOutside(true);
        ratingSelectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.WHITE));
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // The dialog is sized from the default display; for example, a 1080x1920 display gives
        // 864x480 pixels.
        ratingSelectDialog.getWindow().setLayout((int) (display.getWidth() * 0.8), (int) (display.getHeight() * 0.25));
        // This call replaces the white background set above, so the window ends up transparent.
        ratingSelectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        final RatingBar assesDialogRating = (RatingBar) ratingSelectDialog.findViewById(R.id.asses_dialog_rating);
        TextView AssesmentParameterText = (TextView) ratingSelectDialog.findViewById(R.id.parameter_text);
        TextView assessDialogSubmitbtn = (TextView) ratingSelectDialog.findViewById(R.id.asses_dialog_submit);
        assessDialogSubmitbtn.setText(Utility.getMultiliguialText(context,"SUBMIT"));
        try {
            String parameterName = tbreprating.getCOL1().toString();
            AssesmentParameterText.setText(Html.fromHtml(parameterName
                    + " ? "
                    + getColoredSpanned(Utility.getMultiliguialText(context,"Rate") + " ?", String.valueOf(context.getResources().getColor(R.color.phyzii_blue_bg_color)))));

            // The bar is prefilled with the stored rating when there is one; otherwise it keeps
            // the default from its layout.
            if (assesmentlist.get(position).getRating() != null && !assesmentlist.get(position).getRating().equalsIgnoreCase("")) {
                assesDialogRating.setRating(Float.parseFloat(assesmentlist.get(position).getRating()));
            }

            assessDialogSubmitbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The rating is stored as String.valueOf(float); for example, 4 stars becomes
                    // "4.0", which getView parses back with Float.parseFloat.
                    assesmentlist.get(position).setRating(String.valueOf(assesDialogRating.getRating()));
                    ratingSelectDialog.dismiss();
                    notifyDataSetChanged();
                }
            });

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        ratingSelectDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });
        ratingSelectDialog.show();
    }

    /**
     * The holder caches the row's view lookups so recycled rows skip findViewById.
     */
    static class AssesmentViewHolder {
        TextView AssesmentParameterText, Assesmentobservation;
        RatingBar AssesmentRatingbar;
        TextView AssesmentRatingeditext;
        RelativeLayout assesmentratingLayout;
    }


    /**
     * Contents are copied into the list the adapter already holds, so the caller's original list
     * instance changes too.
     */
    public void refresh(ArrayList<TBREPRATING> assesmentlist) {
        this.assesmentlist.clear();
        this.assesmentlist.addAll(assesmentlist);
        notifyDataSetChanged();
    }

    private void setCheckedFalse(String paramcode) {
        if (paramcode != null) {
            String[] selecteddata = paramcode.split(",");
            for (int i = 0; i < tbrepobsvnArrayList.size(); i++) {
                for (int j = 0; j < selecteddata.length; j++) {
                    if (tbrepobsvnArrayList.get(i).getParamcode().equalsIgnoreCase(selecteddata[j])) {
                        tbrepobsvnArrayList.get(i).setIschecked(true);
                        break;
                    } else {
                        tbrepobsvnArrayList.get(i).setIschecked(false);
                    }
                }

            }
        } else {
            for (int i = 0; i < tbrepobsvnArrayList.size(); i++) {
                tbrepobsvnArrayList.get(i).setIschecked(false);

            }
        }

    }

    private ArrayList<TBREPOBSVN> getobservationlist(String Code) {
        ArrayList<TBREPOBSVN> observationList = new ArrayList<TBREPOBSVN>();
        String query = "Select * FROM TBREPOBSVN where PARENTCODE= " + Code;
        String[][] observationData = dbHandler.genericSelect(query, 7);
        if (observationData != null && observationData.length > 0) {
            for (int i = 0; i < observationData.length; i++) {
                TBREPOBSVN tbrepobsvn = new TBREPOBSVN();
                tbrepobsvn.setParamcode(observationData[i][1]);
                tbrepobsvn.setParentcode(observationData[i][2]);
                tbrepobsvn.setParamname(observationData[i][3]);
                tbrepobsvn.setPsname(observationData[i][4]);
                tbrepobsvn.setKEY_COL(observationData[i][5]);
                tbrepobsvn.setOPRTN(observationData[i][6]);
                observationList.add(tbrepobsvn);
            }
        }
        return observationList;
    }

    /**
     * This returns the live list, including ratings set through the dialog, not a snapshot.
     */
    public ArrayList<TBREPRATING> assesmentlistreturn() {
        return assesmentlist;
    }

    /**
     * The text goes into the font tag without escaping, so any markup it contains is also read by
     * Html.fromHtml.
     */
    private String getColoredSpanned(String paramname, String mycolor) {
        String paramcolor = "<font color=" + mycolor + ">" + paramname + "</font>";
        return paramcolor;
    }

}
