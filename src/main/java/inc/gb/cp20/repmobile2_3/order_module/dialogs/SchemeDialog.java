/*
 * Shows a cancelable dialog that lists schemes in one of two modes. The first constructor lists
 * one scheme map through SchemeAdapter, with a selected scheme id. The second lists all scheme
 * groups through ShowAllSchemeAdapter. Both constructors store their data and then call
 * createView(), which sets the title for the mode, attaches the matching adapter, or shows a "no
 * schemes" message when the data is null or empty.
 */
package inc.gb.cp20.repmobile2_3.order_module.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.order_module.adapters.SchemeAdapter;
import inc.gb.cp20.repmobile2_3.order_module.adapters.ShowAllSchemeAdapter;
import inc.gb.cp20.repmobile2_3.order_module.model.TBSCHEME;
import inc.gb.cp20.repmobile2_3.utility.ItemOffsetDecoration;

import java.util.LinkedHashMap;

public class SchemeDialog {
    public    Dialog dialog;
    private Context context;
    /**
     * Selects the mode that createView() reads for the title and the adapter. The all-schemes
     * constructor must set it before calling createView().
     */
    public  boolean showAllScheme = false;
    /**
     * Both maps start empty, so in either mode the map that is not used stays empty rather than
     * null. That keeps it out of the emptiness check below.
     */
    private LinkedHashMap<String, TBSCHEME> schemeHashmap = new LinkedHashMap<>();
    private LinkedHashMap<String, LinkedHashMap<String, TBSCHEME>> allSchemeHashmap  = new LinkedHashMap<>();
    String selectedSchemeId = "";


    public SchemeDialog(Context context,String selectedSchemeId , LinkedHashMap<String, TBSCHEME> schemeHashmap) {
        this.context = context;
        this.selectedSchemeId = selectedSchemeId;
        this.schemeHashmap = schemeHashmap;
        createView();
    }

    public SchemeDialog(Context context , LinkedHashMap<String, LinkedHashMap<String, TBSCHEME>> allSchemeHashMap) {
        this.context = context;
        this.allSchemeHashmap = allSchemeHashMap;
        showAllScheme = true;
        createView();
    }

    private void createView() {
        dialog = new Dialog(context);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.scheme_layout);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // Same sizing as the other dialogs: 29/30 of the display width and 9/10 of its height.
        window.setLayout((width * 29) / 30,
                (height * 9) / 10);

        TextView title = dialog.findViewById(R.id.title);
        if(showAllScheme){
            title.setText(Utility.getMultiliguialText(context, "All Scheme"));
        }else {
            title.setText(Utility.getMultiliguialText(context,"Scheme"));
        }

        // The list is shown if either map has entries; otherwise only the message is shown.
        if((schemeHashmap != null && !schemeHashmap.isEmpty()) || (allSchemeHashmap != null && !allSchemeHashmap.isEmpty())) {
            SchemeAdapter schemeAdapter = null;
            ShowAllSchemeAdapter showAllSchemeAdapter = null;
            if(!showAllScheme) {
                schemeAdapter = new SchemeAdapter(context, selectedSchemeId, schemeHashmap);
            }else {
                showAllSchemeAdapter = new ShowAllSchemeAdapter(context, allSchemeHashmap);
            }

            RecyclerView recyclerView = dialog.findViewById(R.id.schemerecyclerview);

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // Adds item spacing from R.dimen.padding_5dp. The decoration is added once, because
            // createView runs once per instance.
            ItemOffsetDecoration itemOffsetDecoration = new ItemOffsetDecoration(context, R.dimen.padding_5dp, false);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.addItemDecoration(itemOffsetDecoration);

            if(schemeAdapter != null) {
                recyclerView.setAdapter(schemeAdapter);

            } else if (showAllSchemeAdapter != null) {
                recyclerView.setAdapter(showAllSchemeAdapter);
            }else {
                TextView noDataTextView = dialog.findViewById(R.id.no_data_text);
                noDataTextView.setText(Utility.getMultiliguialText(context, "No schemes are available."));
                noDataTextView.setVisibility(View.VISIBLE);
            }
        }else{
            TextView noDataTextView = dialog.findViewById(R.id.no_data_text);
            noDataTextView.setText(Utility.getMultiliguialText(context, "No schemes are available."));
            noDataTextView.setVisibility(View.VISIBLE);
        }

        dialog.findViewById(R.id.close).setOnClickListener(view -> dialog.cancel());

        dialog.show();
    }
}
