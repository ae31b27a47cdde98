/*
 * Builds and shows a fixed-size picker dialog that lists items not yet chosen and passes the
 * checked ones to a listener. The full constructor stores the caller's lists, loads fonts and the
 * database helper, inflates the layout and fills a RecyclerView. The integer tag picks the rows:
 * tags 100, 101 and 105 show brands minus those already selected, 106 shows brands minus those
 * with feedback, and 116 shows campaigns not yet selected, wrapped as SIO rows. On Add, the
 * checked rows are copied into TBBRAND objects and handed to the listener, and the dialog is
 * dismissed.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.Models.TBCAMPAIGN;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.DialogListener;
import inc.gb.cp20.repmobile2_3.reportingmodule.adapters.SIODialogListAdapter;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.BrandRatingDO;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.SIO;
import inc.gb.cp20.repmobile2_3.utility.ViewUtils;

import java.util.ArrayList;

public class SIODialog extends Dialog {

    /**
     * Called only from Add, and only when at least one row is checked.
     */
    DialogListener dialogListener;
    /**
     * Created in initSIODialogViews; Add reads its checked rows.
     */
    SIODialogListAdapter mAdapter;

    private ArrayList<SIO> selectedSIOList;
    private ArrayList<SIO> allBrandsSIOList;

    private ArrayList<TBCAMPAIGN> selectedCampaigns;

    private ArrayList<TBCAMPAIGN> allCampaigns;

    private ArrayList<BrandRatingDO> feedbackList;
    private Typeface robotoMedium, fontAwesomeTypeFace, robotoBold;
    private DatabaseOpenHelper dbHandler;
    /**
     * Matched against 100, 101, 105, 106 and 116 in initSIODialogViews; any other value sets no
     * adapter.
     */
    int dialogTag;
    /**
     * Assigned only by the full constructor; the three shorter constructors leave this and all the
     * lists null.
     */
    Context context;

    public SIODialog(Context context) {
        super(context);
    }

    public SIODialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public SIODialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only this constructor builds the content, and its steps depend on order: context is assigned
     * before initObjects reads assets from it, and the views are bound before show().
     */
    public SIODialog(Context context, int i, ArrayList<SIO> selectedSIOList, ArrayList<BrandRatingDO> feedbackList, ArrayList<SIO> allBrandsSIOList,ArrayList<TBCAMPAIGN> selectedCampaignList,ArrayList<TBCAMPAIGN> allCampaignList, DialogListener dialogListener) {
        super(context);
        this.context=context;
        dialogTag = i;
        this.selectedSIOList = selectedSIOList;
        this.feedbackList = feedbackList;
        this.allBrandsSIOList = allBrandsSIOList;
        this.selectedCampaigns=selectedCampaignList;
        this.allCampaigns=allCampaignList;
        this.dialogListener = dialogListener;
        initObjects();
        // Android requires window features to be requested before setContentView, so this line
        // cannot move below it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.sio_dialog_layout, null);
        setContentView(view);
        initSIODialogViews(view);
        // Width and height are 250 by 300 dp, converted to pixels by ViewUtils.
        getWindow().setLayout(ViewUtils.convertDipToPixels(context,250f), ViewUtils.convertDipToPixels(context,300f));
        show();
        // Back presses and outside touches then do nothing, so only Cancel or a successful Add
        // closes the dialog.
        setCancelable(false);

    }

    private void initObjects()
    {
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        robotoMedium = Typeface.createFromAsset(context.getAssets(), "roboto_medium.ttf");
        robotoBold = Typeface.createFromAsset(context.getAssets(), "roboto_bold.ttf");
        fontAwesomeTypeFace = Typeface.createFromAsset(context.getAssets(),"fontawesome-webfont.ttf");
    }

    private void initSIODialogViews(View view)
    {
        mAdapter=null;
        ArrayList<SIO> allSIOList=null;
        RecyclerView recyclerView=(RecyclerView) view.findViewById(R.id.recycler_view);
        TextView addBrandsBtn=(TextView) view.findViewById(R.id.button_add);
        TextView cancelBtn=(TextView) view.findViewById(R.id.button_cancel);
        addBrandsBtn.setTypeface(robotoMedium);
        cancelBtn.setTypeface(robotoMedium);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The dialog tag selects which source list is offered for selection
        if (dialogTag == 100) {
            // Tags 100, 105 and 101 build the same list: all brands minus those already in
            // selectedSIOList.
            allSIOList=removeAlreadyAddedItems(selectedSIOList,allBrandsSIOList);
            mAdapter = new SIODialogListAdapter(context, allSIOList, null);
            recyclerView.setAdapter(mAdapter);
        } else if (dialogTag == 105) {
            allSIOList=removeAlreadyAddedItems(selectedSIOList,allBrandsSIOList);
            mAdapter = new SIODialogListAdapter(context, allSIOList, null);

            recyclerView.setAdapter(mAdapter);
        } else if (dialogTag == 101) {
            allSIOList=removeAlreadyAddedItems(selectedSIOList,allBrandsSIOList);
            mAdapter = new SIODialogListAdapter(context, allSIOList, null);
            recyclerView.setAdapter(mAdapter);

        } else if (dialogTag == 106) {

            // Drops brands that already have a feedback entry, matching getBrandCode on both
            // sides.
            allSIOList=getAddedFeedbackList(feedbackList,allBrandsSIOList);
            mAdapter = new SIODialogListAdapter(context, allSIOList, null);
            recyclerView.setAdapter(mAdapter);

        }else if (dialogTag == 116) {

            // Campaign codes and names travel in the SIO brand code and brand name fields, so the
            // same adapter can show them.
            allSIOList=getAlreadyAddedCampaignList(allCampaigns,selectedCampaigns);
            mAdapter = new SIODialogListAdapter(context, allSIOList, null);
            recyclerView.setAdapter(mAdapter);

        }

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        addBrandsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSelectedItemList();
            }

            private void getSelectedItemList() {
                ArrayList<SIO> list = mAdapter.getSelectedItemList();
                // A null or empty selection shows a toast and leaves the dialog open.
                if (list !=null && list.size()>0) {
                    ArrayList<TBBRAND> selectedBrandsList = new ArrayList<TBBRAND>();
                    for (int b = 0; b < list.size(); b++) {
                        TBBRAND tbbrand = new TBBRAND();
                        // The code goes into COL3 and the name into COL2.
                        tbbrand.setCOL3(list.get(b).getBrandCode());
                        tbbrand.setCOL2(list.get(b).getBrandName());
                        selectedBrandsList.add(tbbrand);
                    }
                    // The listener gets the converted list and the SIO list in the same order.
                    dialogListener.doneBtnClicked(selectedBrandsList,list);
                    dismiss();
                }else
                {
                    Toast.makeText(context,"Please Select At-least an item",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Returns a new list of all brands minus the selected ones. addAll copies references only, so
     * setChecked(false) also clears the checked flag on the caller's allBrands objects.
     */
    private ArrayList<SIO> removeAlreadyAddedItems(ArrayList<SIO> selectedSIOList,ArrayList<SIO> allBrands)
    {
        ArrayList<SIO> tempsio=new ArrayList<>();
        tempsio.addAll(allBrands);
        for(int i=0;i<tempsio.size();i++)
        {
            tempsio.get(i).setChecked(false);
        }
        for(int k=0;k<selectedSIOList.size();k++) {
            for (int i = 0; i < tempsio.size(); i++) {
                // Matches getBrandCode against getBrandCodeToCompare, and the break removes at
                // most one row for each selected item. For example, selected [B1] and all
                // [B1,B2,B1] give [B2,B1].
                if(selectedSIOList.get(k).getBrandCode().equals(tempsio.get(i).getBrandCodeToCompare())) {
                    tempsio.remove(i);
                    break;
                }
            }
        }
        return tempsio;
    }

    /**
     * Works like removeAlreadyAddedItems: it clears the checked flags on the shared objects and
     * removes the first row whose brand code matches each feedback entry.
     */
    private ArrayList<SIO> getAddedFeedbackList(ArrayList<BrandRatingDO> feedbackList,ArrayList<SIO> allBrandsSIOList)
    {
        ArrayList<SIO> allBrands=new ArrayList<>();
        allBrands.addAll(allBrandsSIOList);
        for(int i=0;i<allBrands.size();i++)
        {
            allBrands.get(i).setChecked(false);
        }
        for(int i=0;i<feedbackList.size();i++) {
            for (int j = 0; j < allBrands.size(); j++) {
                if (feedbackList.get(i).getBrandCode().equals(allBrands.get(j).getBrandCode())) {
                    allBrands.remove(j);
                    break;
                }
            }
        }
        return allBrands;
    }
    /**
     * Builds new SIO objects instead of filtering existing ones, and keeps the order of
     * allCampaigns. For example, all [C1,C2,C3] with selected [C2] gives rows for C1 and C3.
     */
    private ArrayList<SIO> getAlreadyAddedCampaignList(ArrayList<TBCAMPAIGN> allCampaigns,ArrayList<TBCAMPAIGN> selectedCampaigns)
    {
        ArrayList<SIO> campaigns=new ArrayList<>();
        for(int i=0;i<allCampaigns.size();i++)
        {
            // Reset for each campaign; it becomes true as soon as any selected campaign has the
            // same CAMP_CODE.
            boolean contains = false;
            for (int j = 0; j < selectedCampaigns.size(); j++) {
                if (allCampaigns.get(i).getCAMP_CODE().equals(selectedCampaigns.get(j).getCAMP_CODE())) {
                    contains = true;
                    break;
                }
            }
            if(!contains)
            {
                SIO sio=new SIO();
                sio.setBrandCode(allCampaigns.get(i).getCAMP_CODE());
                sio.setBrandName(allCampaigns.get(i).getCAMP_NAME());
                campaigns.add(sio);
            }
        }
        return campaigns;
    }


}
