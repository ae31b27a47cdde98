/*
 * Requests a customer's campaign tags from the server using the customer, rep and client codes,
 * and shows them in a three-column grid through CustCampaignTagAdapter. When nothing comes back, a
 * no-data text is shown instead. The codes live in fields set by the constructor and are carried
 * across recreation through saved instance state. The request is sent from onCreateView, so every
 * new view issues a new call, and the adapter is attached only once a non-empty response arrives.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.campaign;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.Models.CampaignTagRequestObject;
import inc.gb.cp20.repmobile2_3.Models.CampaignTagResponseObject;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.RetrofitInitialization;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.utility.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentCustCampaignTag extends Fragment {

    /**
     * Assigned in onCreateView and used by the network callbacks to show or hide the empty state.
     */
    TextView NoDataText;
    ArrayList<CampaignTagResponseObject> campaignTagResponseObjectList;
    private RecyclerView campGridView;
    private Context context;
    private CustCampaignTagAdapter custCampaignTagAdapter;

    private String PCODE;
    private String CLIENTID;
    private String REPCODE;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Restores the codes and context before onCreateView uses them.
        reInitializeObjects(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    /**
     * Values are kept in fields, not an arguments Bundle. The no-argument constructor leaves all
     * of them, and the context, null until onCreate restores them from saved state.
     */
    public FragmentCustCampaignTag(Context context, String PCODE, String REPCODE, String CLIENTID) {
        this.context = context;
        this.PCODE = PCODE;
        this.CLIENTID = CLIENTID;
        this.REPCODE = REPCODE;
    }

    /**
     * The framework recreates fragments through this constructor.
     */
    public FragmentCustCampaignTag() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_rep_campaign_layout, container, false);
        // The layout is shared with FragmentCustCampaign, and its photo and signature section is
        // hidden on this screen.
        v.findViewById(R.id.photoSignatureLayout).setVisibility(View.GONE);
        campGridView = (RecyclerView) v.findViewById(R.id.sio_list);
        NoDataText = (TextView) v.findViewById(R.id.no_data_text);
        campGridView.setItemAnimator(new DefaultItemAnimator());
        campGridView.setHasFixedSize(true);
        // Three columns with 10dp item offsets. The adapter is set when the tags arrive.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false);
        campGridView.setLayoutManager(layoutManager);
        ItemOffsetDecoration itemOffsetDecoration = new ItemOffsetDecoration(context, R.dimen.padding_10dp,false);
        campGridView.addItemDecoration(itemOffsetDecoration);
        // Called after the grid is set up because the success callback attaches the adapter to
        // campGridView.
        loadCampaignTags();

        return v;
    }

    // The customer's campaign tags from the server; none (or a failure) shows the no-data text.
    private void loadCampaignTags() {
        // The localized text is set before the call, so each callback only toggles visibility.
        NoDataText.setText(Utility.getMultiliguialText(context, "No data Available"));
        CampaignTagRequestObject request = new CampaignTagRequestObject();
        request.setCLIENTID(CLIENTID);
        request.setPCODE(PCODE);
        request.setREPCODE(REPCODE);
        RetrofitInitialization.getRetrofitInstance(context).CallCampaignTagAPI(request).enqueue(new Callback<List<CampaignTagResponseObject>>() {
            @Override
            public void onResponse(Call<List<CampaignTagResponseObject>> call, Response<List<CampaignTagResponseObject>> response) {
                // A null body, as Retrofit gives for an unsuccessful HTTP response, and an empty
                // list both fall to the no-data branch.
                if (response.body() != null && response.body().size() > 0) {
                    // Copied into an ArrayList because the adapter's constructor takes one.
                    campaignTagResponseObjectList = new ArrayList<>(response.body());
                    custCampaignTagAdapter = new CustCampaignTagAdapter(context, campaignTagResponseObjectList);
                    campGridView.setAdapter(custCampaignTagAdapter);
                    NoDataText.setVisibility(View.GONE);
                } else {
                    NoDataText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<CampaignTagResponseObject>> call, Throwable t) {
                // A network or parsing failure also shows the no-data text, and no retry is made.
                NoDataText.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // These keys must match those read in reInitializeObjects. The context is not saved.
        outState.putString("PCODE", PCODE);
        outState.putString("REPCODE", REPCODE);
        outState.putString("CLIENTID", CLIENTID);
        super.onSaveInstanceState(outState);
    }

    // Each code is restored only if its key is present; the context comes from the host activity.
    private void reInitializeObjects(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("PCODE"))
                PCODE = savedInstanceState.getString("PCODE");
            if (savedInstanceState.containsKey("REPCODE"))
                REPCODE = savedInstanceState.getString("REPCODE");
            if (savedInstanceState.containsKey("CLIENTID"))
                CLIENTID = savedInstanceState.getString("CLIENTID");
            if (context == null)
                context = getActivity();
        }
    }
}
