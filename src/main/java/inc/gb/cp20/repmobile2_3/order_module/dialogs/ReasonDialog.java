/*
 * Builds and shows a modal dialog where the user picks an order or stock reason and may type free
 * text for it. Reasons are loaded from the local TBREASONORD table into a dropdown, and reason id
 * "-1" acts as the "other" entry that shows a text field. When an OrderSIO already holds a reason
 * for the chosen kind, that reason is selected up front. Done checks the choice, passes the id,
 * the text and the stock flag to the ReasonListener, and then closes the dialog. The nested
 * adapter draws the dropdown rows, and its filter never narrows the list, so list positions always
 * match the loaded reasons.
 */
package inc.gb.cp20.repmobile2_3.order_module.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Filter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.order_module.ReasonListener;
import inc.gb.cp20.repmobile2_3.order_module.model.OrderSIO;
import inc.gb.cp20.repmobile2_3.utility.ViewUtils;

import java.util.ArrayList;

public class ReasonDialog {
 public Dialog dialog;
    private Context context;
 DatabaseOpenHelper dbHandler;
 ReasonListener reasonListener;
 OrderSIO orderSIO;
 Button saveButton;
 /**
  * Free text sent to the listener; it is only filled when the "-1" reason is chosen.
  */
 String reasonText = "";
 ArrayList<TBACTIVITY> reasonTypeListList = new ArrayList<>();
  TBACTIVITY dataVo;
 AutoCompleteTextView reasonSpinner;

 /**
  * Selected reason code. An empty string means nothing has been picked yet, and "-1" means the
  * free-text reason.
  */
 String reasonId = "";
 TextInputEditText reasonTv;
 /**
  * Picks which OrderSIO reason fields are used to prefill the dialog, and is passed back to the
  * listener unchanged.
  */
 boolean isStockReason = false;


    /**
     * The dialog is built and shown at once, so the listener and OrderSIO must be ready before
     * construction.
     */
    public ReasonDialog(Context context, ReasonListener reasonListener,boolean isStockReason , OrderSIO orderSIO) {
        this.context = context;
        this.dbHandler = DatabaseOpenHelper.getDataBaseInstance(this.context);
        this.reasonListener = reasonListener;
        this.isStockReason = isStockReason;
        this.orderSIO = orderSIO;
        createDialog();
    }

    private void createDialog() {
        dialog = new Dialog(context);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.order_reason_layout);
        // Back and outside taps do not dismiss the dialog; only the close, cancel and completed
        // done paths call cancel().
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // The dialog takes 29/30 of the display width and 9/10 of its height. For example, a
        // 1080x1920 display gives 1044x1728.
        window.setLayout((width * 29) / 30,
                (height * 9) / 10);

        dialog.findViewById(R.id.close).setOnClickListener(view -> dialog.cancel());
        dialog.findViewById(R.id.cancel_button).setOnClickListener(view ->

                dialog.cancel());

        reasonTv = dialog.findViewById(R.id.others);
        // This is the same view as reasonTv, given a limit argument of 500 through
        // Utility.addinputFilter.
        TextInputEditText etMainDialog = (TextInputEditText) dialog.findViewById(R.id.others);
        Utility.addinputFilter(context,etMainDialog, 500);
        dialog.findViewById(R.id.done_button).setOnClickListener(view -> {

            // Done has three outcomes: with no reason chosen it shows a toast; with "-1" chosen
            // and blank trimmed text it shows a different toast; otherwise it reports the choice
            // and closes.
            if (!reasonId.equalsIgnoreCase("")) {


                if (reasonId.equalsIgnoreCase("-1") && reasonTv.getText().toString().trim().equalsIgnoreCase(""))
                    Toast.makeText(context, Utility.getMultiliguialText(context, "Please Enter reason"), Toast.LENGTH_SHORT).show();
                else {

                    // The untrimmed text is sent for "-1". Any other reason sends an empty string,
                    // even if the hidden field still holds text.
                    reasonText = reasonId.equalsIgnoreCase("-1")?reasonTv.getText().toString():"";
                    reasonListener.reasonSelected(reasonId,reasonText,isStockReason);
                    dialog.cancel();
                }
            } else {
                Toast.makeText(context, Utility.getMultiliguialText(context, "Please select reason"), Toast.LENGTH_SHORT).show();
            }

        });

        ((TextView)dialog.findViewById(R.id.min_qty)).setText(orderSIO.getMinQuantity());

        //query for getting reason from local db
        try {

            // The CASE gives 1 to REASONID -1 and 0 to all other rows. Sorting on it ascending
            // puts the free-text reason last.
            Cursor cusrsor = dbHandler.getCusrsor("SELECT *, (CASE WHEN REASONID = -1 THEN 1 ELSE 0 END) AS SORT FROM TBREASONORD ORDER BY SORT");
            if (cusrsor != null && cusrsor.getCount() > 0) {
                cusrsor.moveToFirst();
                do {
                    // Each reason row is stored as a TBACTIVITY, with ACTCODE holding the id and
                    // ACTNAME holding the text.
                    dataVo = new TBACTIVITY();
                    dataVo.setACTCODE(cusrsor.getString(cusrsor.getColumnIndex("REASONID")));
                    dataVo.setACTNAME(cusrsor.getString(cusrsor.getColumnIndex("REASONTEXT")));

                    reasonTypeListList.add(dataVo);
                } while (cusrsor.moveToNext());
            }
        } catch (Exception e) {

        }

        // Any exception during loading is swallowed, so the list can be partial or empty, and the
        // dropdown then offers fewer choices.
        CustomSpinnerAdapter customSpinnerAdapter = new CustomSpinnerAdapter(context, R.layout.next_call_item, reasonTypeListList);
        reasonSpinner = dialog.findViewById(R.id.reasonTypeSpinner);
        reasonSpinner.setAdapter(customSpinnerAdapter);

        customSpinnerAdapter.setNotifyOnChange(true);
        // Starting with empty text shows no selection until the user picks a reason or the prefill
        // below sets one.
        reasonSpinner.setText("");
        reasonSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position can be used directly because the adapter's filter always publishes
                // the full list.
                TBACTIVITY reasonTypesModelDAO = reasonTypeListList.get(position);
                reasonSpinner.setText(reasonTypesModelDAO.getACTNAME());
                reasonId = reasonTypesModelDAO.getACTCODE();

                // The free-text field is shown only for "-1" and hidden for every other reason.
                if (reasonTypesModelDAO.getACTCODE().equalsIgnoreCase("-1")){
                    dialog.findViewById(R.id.outlinedTextFieldOthers).setVisibility(View.VISIBLE);
                }
                else
                    dialog.findViewById(R.id.outlinedTextFieldOthers).setVisibility(View.GONE);

            }

        });

        // Prefill runs only when the matching stored reason id is non-empty. The stored text is
        // copied into the field even when that field stays hidden.
        if (orderSIO != null){

            if (isStockReason && !orderSIO.getStockReasonId().equalsIgnoreCase("")){
                populateReasonSpinner(orderSIO.getStockReasonId());
                reasonTv.setText(orderSIO.getStockReasonText());
            }
            else if (!isStockReason && !orderSIO.getOrderReasonId().equalsIgnoreCase("")){
                populateReasonSpinner(orderSIO.getOrderReasonId());
                reasonTv.setText(orderSIO.getOrderReasonText());
            }
        }



        dialog.show();


    }

    /**
     * Linear search by code, ignoring case. On a match it selects that entry exactly as a click
     * would and returns its index. With no match it leaves reasonId unchanged and returns 0, which
     * cannot be told apart from a match at index 0.
     */
    public  int populateReasonSpinner(String reasonId) {
        for (int i = 0; i < reasonTypeListList.size(); i++) {


            if (reasonTypeListList.get(i).getACTCODE().equalsIgnoreCase(reasonId)) {

                TBACTIVITY reasonTypesModelDAO = reasonTypeListList.get(i);
                reasonSpinner.setText(reasonTypesModelDAO.getACTNAME());
                this.reasonId = reasonTypesModelDAO.getACTCODE();

                if (reasonTypesModelDAO.getACTCODE().equalsIgnoreCase("-1")){
                    dialog.findViewById(R.id.outlinedTextFieldOthers).setVisibility(View.VISIBLE);
                }
                else
                    dialog.findViewById(R.id.outlinedTextFieldOthers).setVisibility(View.GONE);

                return i;

            }
        }
        return 0;
    }

    /**
     * Dropdown adapter for the reason list. Items are TBACTIVITY objects, which the adapter casts
     * to read their names.
     */
    public static class CustomSpinnerAdapter extends ArrayAdapter<String> {
        private final int TAG_VIEW = 1;
        private final int TAG_DROPDOWN = 2;

        LayoutInflater inflater;
        private Context context;
        Typeface robotoMedium, fontAwesomeTypeFace;
        private final int TAG_LOCATION = 10;
        private ArrayList dataList = null;
        int layoutResourceId;
        private Filter filter;
        int padding_10, padding_0, padding_20;

        public CustomSpinnerAdapter(Context context, int layoutResourceId, ArrayList data) {
            super(context, layoutResourceId, data);
            filter = new KNoFilter();
            this.context = context;
            this.dataList = data;
            this.layoutResourceId = layoutResourceId;
            // Both typefaces are loaded from assets each time an adapter is built.
            robotoMedium = Typeface.createFromAsset(context.getAssets(), "roboto_medium.ttf");
            fontAwesomeTypeFace = Typeface.createFromAsset(this.context.getAssets(), "fontawesome-webfont.ttf");
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            tagSupplied = -1;
            padding_10 = ViewUtils.convertDipToPixels(this.context, 10);
            padding_0 = ViewUtils.convertDipToPixels(this.context, 0);
            padding_20 = ViewUtils.convertDipToPixels(this.context, 20);
        }

        @Override
        public Filter getFilter() {
            return filter;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent, TAG_DROPDOWN);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent, TAG_VIEW);
        }

        TBACTIVITY tbactivity = null;
        int tagSupplied = -1;

        @SuppressLint("RestrictedApi")
        public View getCustomView(int position, View convertView, ViewGroup parent, int tag) {
            // A new view is inflated on every call and convertView is ignored, so rows are never
            // recycled.
            View view = inflater.inflate(layoutResourceId, parent, false);
            tbactivity = null;
            tbactivity = ((TBACTIVITY) dataList.get(position));
            TextView textViewName = ((TextView) view.findViewById(R.id.tvName));

            // The closed field's text has no left padding, while dropdown rows get 20dp. All other
            // sides get 10dp.
            if (tag == TAG_VIEW) {
                textViewName.setPadding(padding_0, padding_10, padding_10, padding_10);
            } else {
                textViewName.setPadding(padding_20, padding_10, padding_10, padding_10);
            }
            // Only the first item gets special handling. The contains check is literal, not a
            // regex, so it looks for a backslash followed by an asterisk. If the name also ends in
            // an asterisk, that last asterisk is drawn as a bold red star through HTML. On any
            // exception the plain name is used.
            if(position == 0) {
                try {
                    if(tbactivity.getACTNAME().contains("\\*"))
                    {
                        if(tbactivity.getACTNAME().substring(tbactivity.getACTNAME().length()-1, tbactivity.getACTNAME().length()).equals("*")) {
                            textViewName.setText(Html.fromHtml(tbactivity.getACTNAME().substring(0, tbactivity.getACTNAME().length() - 1) + "<font color=red><b>*</b></font>"));
                        }else {
                            textViewName.setText(tbactivity.getACTNAME());
                        }
                    } else {
                        textViewName.setText(tbactivity.getACTNAME());
                    }
                }catch (Exception ex) {
                    textViewName.setText(tbactivity.getACTNAME());
                }
            }else {
                textViewName.setText(tbactivity.getACTNAME());
            }
            return view;
        }

        /**
         * The constraint is ignored and every call returns the whole data list. Typing in the
         * field therefore never hides items, and click positions keep matching reasonTypeListList.
         */
        private class KNoFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                filterResults.values = dataList;
                filterResults.count = dataList.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }
        }
    }
}
