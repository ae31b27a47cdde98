package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.mb_profile;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBBUSETUP;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.Example;
import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import java.util.ArrayList;

public class Mb_FragmentCustEditProfile extends Fragment  implements DateTimeUpdateListener {
    private TextView CampaignHeaderText;
    private LinearLayout CampaignHistoryLayout;
    private Spinner spinnerGroup, spinnerWholseler;
    boolean SetUpFlagForDelete, SetUpFlagFrom;
    private EditText other_edit_group, other_edit_wholeseler;
    boolean enableEdit, callApiEditProfile;

    UpdateUI_EditProfile updatUiEditProfile;
    private String ulFlag;
    private ArrayList<TBACTIVITY> activityList;
    private TBACTIVITY tbactivity;
    Example localResponse;
    private ImageView edit_all_info, delete_cust;
    private Context context;

    // Returns "2" when the group (919) or wholesaler (920) field is shown but left empty, otherwise "true".
    private String CheckValidationByTBBUSETUP(TBBUSETUP data) {
        switch (data.getPRMCODE()) {
            case "919":
                if (other_edit_group != null && other_edit_group.getVisibility() == View.VISIBLE) {
                    // Whitespace-only input counts as empty.
                    if (other_edit_group.getText().toString().trim().equals("")) {
                        return "2";
                    }
                } else if(spinnerGroup!=null && spinnerGroup.getVisibility()==View.VISIBLE){
                    // Position 0 is treated as "nothing selected".
                    if (spinnerGroup.getSelectedItemPosition() == 0) {
                        return "2";
                    }
                }
                break;
            case "920":
                if (other_edit_wholeseler != null && other_edit_wholeseler.getVisibility() == View.VISIBLE) {
                    if (other_edit_wholeseler.getText().toString().trim().equals("")) {
                        return "2";
                    }
                } else if(spinnerWholseler!=null && spinnerWholseler.getVisibility()==View.VISIBLE){
                    if (spinnerWholseler.getSelectedItemPosition() == 0) {
                        return "2";
                    }
                }
                break;

        }
        // Any other PRMCODE always passes.
        return "true";
    }

    private void showAlertForExit() {
        // The cancel button is labelled "Yes" and carries the exit logic. The confirm button
        // ("No") only closes the dialog and keeps edit mode.
        new SweetAlertDialog(context, 3)
                .setTitleText(Utility.getMultiliguialText(context,"Are you sure, you want to cancel ?"))
                .setCancelText(Utility.getMultiliguialText(context,"Yes"))
                .setConfirmText(Utility.getMultiliguialText(context,"No"))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        // The edit icon returns only when its setup flag allows it and ulFlag is
                        // not "2". The delete icon below follows the same rule.
                        if (SetUpFlagFrom && !ulFlag.equals("2")) {
                            edit_all_info.setVisibility(View.VISIBLE);
                        } else {
                            edit_all_info.setVisibility(View.GONE);
                        }

                        if (SetUpFlagForDelete && !ulFlag.equals("2")) {
                            delete_cust.setVisibility(View.VISIBLE);
                        } else {
                            delete_cust.setVisibility(View.GONE);
                        }
                        enableEdit = false;
                        if (updatUiEditProfile != null) {
                            updatUiEditProfile.setVisibilityBottomBar(View.GONE);
                        }
                        // If no edit call has been made, the data is fetched again. Otherwise the
                        // cached response is shown, but only when its BASIC list is non-empty.
                        if (!callApiEditProfile) {
                            getCustomerData(tbactivity);
                        } else if (localResponse != null) {
                            if (localResponse.getBASIC().size() > 0) {
                                setCustomerData(localResponse, tbactivity);
                            }
                        }
                        dialog.cancel();
                        // Show the campaign history section again
                        for(int i=0; i<activityList.size(); i++){
                            TBACTIVITY tbActivity=activityList.get(i);
                            // Every entry with code "125" sets the header and fetches again, so
                            // with several matches the last name wins.
                            if(tbActivity.getACTCODE().equals("125")){
                                CampaignHeaderText.setText(""+tbActivity.getACTNAME());
                                CampaignHistoryLayout.setVisibility(View.VISIBLE);
                                Call_CampaignData();
                            }
                        }
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {

                        // Choosing "No" leaves the user in edit mode with their entries intact.
                        dialog.cancel();
                    }
                }).show();
    }
}
