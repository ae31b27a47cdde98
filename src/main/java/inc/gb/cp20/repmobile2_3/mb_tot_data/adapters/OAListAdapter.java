/*
 * Edits a list of TXNOTHER entries, each shown as a row with a name field, a description field and
 * a delete button. While a row is bound, two text watchers keep the list entry at that row's
 * position in step with both fields, so getList hands back the edited values. Delete removes the
 * entry, reports the shorter list to the FragmentRepOtherActivity and rebinds every row. The hints
 * and input types of the two fields come from the TBFIELDCONFIG entries and are set once per
 * holder. initPhotosAndSignatureLayout wires the photo and signature buttons, with counts read
 * from the TXNSGP table.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.Models.TXNOTHER;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoDialog;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoSignatureCountInterface;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.SignatureDialog;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepOtherActivity;

import java.util.ArrayList;

public class OAListAdapter extends RecyclerView.Adapter<OAListAdapter.ViewHolder> implements PhotoSignatureCountInterface {

    private Context context;
    private ArrayList<TXNOTHER> otherActivityList;
    /**
     * Database helper, used only for the TXNSGP image lookups in initPhotosAndSignatureLayout.
     */
    DatabaseOpenHelper dbHandler;
    Typeface fontawsome;
    private FragmentRepOtherActivity fragmentRepOtherActivity;
    /**
     * Field rules scanned by setVisibleDefaultOtheractivity. FIELDID "1" targets the name field
     * and "2" the description.
     */
    ArrayList<TBFIELDCONFIG> tbfieldconfigArrayList;
    private PhotoDialog photoDialog;
    private SignatureDialog signatureDialog;
    /**
     * Passed to the photo and signature dialogs and matched against the txnid column in the TXNSGP
     * queries. moduleID goes only to the dialogs.
     */
    private String transactionID;
    private String moduleID;
    public OAListAdapter (Context context, ArrayList<TXNOTHER> otherActivityList, Typeface fontawsome, FragmentRepOtherActivity fragmentRepOtherActivity
            ,ArrayList<TBFIELDCONFIG> tbfieldconfigArrayList) {
        this.context = context;
        this.otherActivityList = otherActivityList;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        this.fontawsome=fontawsome;
        this.fragmentRepOtherActivity=fragmentRepOtherActivity;
        this.tbfieldconfigArrayList=tbfieldconfigArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_oa_list_item,viewGroup,false);
        initPhotosAndSignatureLayout(view, null, 110, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OAListAdapter.ViewHolder viewHolder, int i) {
        // The tag carries the position that the delete click removes. It stays accurate because a
        // delete rebinds all rows: with three rows, deleting row 0 rebinds the former row 1 with
        // tag 0.
        viewHolder.btnDelete.setTag(i);
        viewHolder.btnDelete.setTypeface(fontawsome);
        final TXNOTHER model = otherActivityList.get(i);
        // Watchers from an earlier bind of this holder are detached before its text is set.
        viewHolder.oaActivityName.removeTextChangedListener(viewHolder.nameWatcher);
        viewHolder.oaActivityDesc.removeTextChangedListener(viewHolder.descWatcher);
        // A null name or description clears the field.
        if (model.getACTIVITY_NAME() != null) {
            viewHolder.oaActivityName.setText(model.getACTIVITY_NAME());
        } else {
            viewHolder.oaActivityName.setText("");
        }
        if (model.getACTIVITY_DESC() != null) {
            viewHolder.oaActivityDesc.setText(model.getACTIVITY_DESC());
        } else {
            viewHolder.oaActivityDesc.setText("");
        }
        viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (Integer) v.getTag();
                    otherActivityList.remove(position);
                    fragmentRepOtherActivity.setVisibleDefaultOtheractivity(otherActivityList);
                    // A full refresh rather than a single removal, so every remaining row is
                    // rebound and its tag is reset to its new index.
                    notifyDataSetChanged();
                }
        });
        // Each watcher is stored on the holder so the next bind can detach it. It is added only
        // after setText, so filling the field during bind does not rewrite the entry. Both
        // watchers read both fields, so an edit to either one writes the full name and description
        // pair.
        viewHolder.oaActivityName.addTextChangedListener(viewHolder.nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String actName = viewHolder.oaActivityName.getText().toString();
                String actDesc = viewHolder.oaActivityDesc.getText().toString();

                // Removing and then adding at the same index keeps the list size and order. The
                // old model is replaced by a new TXNOTHER carrying only name and description, so
                // its other fields are not kept. The row's current position is used, as a delete
                // shifts the rows below it; none is known until it is rebound.
                int position = viewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                otherActivityList.remove(position);
                TXNOTHER actModel = new TXNOTHER();
                actModel.setACTIVITY_NAME(actName);
                actModel.setACTIVITY_DESC(actDesc);
                otherActivityList.add(position,actModel);
            }
        });
        // Mirrors the name watcher: typing in the description also replaces the entry at the row's
        // position.
        viewHolder.oaActivityDesc.addTextChangedListener(viewHolder.descWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String actName = viewHolder.oaActivityName.getText().toString();
                String actDesc = viewHolder.oaActivityDesc.getText().toString();
                int position = viewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                otherActivityList.remove(position);
                TXNOTHER actModel = new TXNOTHER();
                actModel.setACTIVITY_NAME(actName);
                actModel.setACTIVITY_DESC(actDesc);
                otherActivityList.add(position,actModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (otherActivityList != null) {
            return otherActivityList.size();
        } else {
            return 0;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        EditText oaActivityName, oaActivityDesc;
        TextView btnDelete;
        TextWatcher nameWatcher, descWatcher;
        /**
         * Hints and input types are set here, once per created holder. The same TBFIELDCONFIG
         * rules apply to every row, and rebinding does not change them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            oaActivityName= itemView.findViewById(R.id.activity_name);
            oaActivityDesc=itemView.findViewById(R.id.activity_desc);
            btnDelete=itemView.findViewById(R.id.btn_delete);
            setVisibleDefaultOtheractivity(oaActivityName,oaActivityDesc);
        }
    }
    /**
     * When the activity's SIGNATURE_FLG, trimmed, equals "1", shows the signature button, which
     * opens a SignatureDialog on tap; PHOTO_FLG does the same for the photos button and
     * PhotoDialog. For activity codes other than 107 and 116, it then looks up stored img_url rows
     * in TXNSGP for that code and transaction, using img_type '1' for signatures and '2' for
     * photos, and reports any it finds through setPhotoCount. An exception at any step is logged
     * and skips the steps after it.
     */
    private void initPhotosAndSignatureLayout(View view, TBACTIVITY activity, int activityCode, boolean isMandatory) {
        try {
            if (activity.getSIGNATURE_FLG() != null && activity.getSIGNATURE_FLG().trim().equals("1")) {
                TextView signatureButton = view.findViewById(R.id.button_signature);
                signatureButton.setVisibility(View.VISIBLE);
                signatureButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // activityCode + "" turns the int into its decimal string, so 110 becomes
                        // "110" for the dialog.
                        signatureDialog = new SignatureDialog(context, transactionID, moduleID, activityCode + "", isMandatory, false, "", false);
                    }
                });
                if (activityCode != 107 && activityCode != 116) {
                    String[][] signatureArray = dbHandler.genericSelect("select img_url  from TXNSGP where actcode ='" + activityCode + "' and txnid = '"+ transactionID +"' and img_type ='1'", 1);
                    if (signatureArray != null && signatureArray.length > 0) {
                        // Any number of stored signature rows is reported as one signature with
                        // zero images.
                        setPhotoCount(activityCode + "", 0, 1, false);
                    }
                }
            }
            if (activity.getPHOTO_FLG() != null && activity.getPHOTO_FLG().trim().equals("1")) {
                TextView photosButton = view.findViewById(R.id.button_photos);
                photosButton.setVisibility(View.VISIBLE);

                photosButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        photoDialog = new PhotoDialog(context, transactionID, moduleID, activityCode + "", isMandatory, false, "");
                    }
                });
                if (activityCode != 107 && activityCode != 116) {
                    String[][] imageArray = dbHandler.genericSelect("select img_url  from TXNSGP where actcode ='" + activityCode + "' and txnid = '"+ transactionID +"' and img_type ='2'", 1);
                    if (imageArray != null && imageArray.length > 0) {
                        // Photos are counted by row: three matching rows give imageCountt 3 and
                        // signatureCount 0.
                        setPhotoCount(activityCode + "", imageArray.length, 0, true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPhotoCount(String activityCode, int imageCountt, int signatureCount, boolean isPhotos) {
        try{
            // No layout is held here, so the lookup fails and the error is only logged
            View parentLayout = null;
            if(isPhotos){
                TextView t = (parentLayout).findViewById(R.id.button_photos);
            }else{
                TextView s = (TextView)(parentLayout).findViewById(R.id.button_signature);

            }
        }catch(
                Exception e){
            e.printStackTrace();
        }

    }

/**
 * Required by PhotoSignatureCountInterface; a saved signature triggers no action in this adapter.
 */
@Override
public void signatureSaveClicked() {

}

    /**
     * Returns the adapter's own list object, so it reflects every edit and deletion made through
     * the rows. Entries rewritten by a watcher carry only a name and a description.
     */
    public ArrayList<TXNOTHER> getList(){
        return otherActivityList;
    }

    /**
     * Walks every TBFIELDCONFIG entry: FIELDID "1" configures the name field and "2" the
     * description. MANDATORY "1" appends " *" to the translated hint. A non-empty FIELDCHAR
     * applies an input type, using the multiline variant for the description. An empty config list
     * leaves plain hints. An exception, such as one from a null field value, is logged and leaves
     * the remaining entries unapplied.
     */
    public void setVisibleDefaultOtheractivity(EditText otherAct, EditText oaActivityDesc) {

        try {
            if (tbfieldconfigArrayList.size() != 0) {
                for (int i = 0; i < tbfieldconfigArrayList.size(); i++) {
                    if (tbfieldconfigArrayList.get(i).getFIELDID().equalsIgnoreCase("1")) {
                        TBFIELDCONFIG model = tbfieldconfigArrayList.get(i);
                        // An entry with FIELDID "1" and MANDATORY "1" gives the name field the
                        // translated "Type activity name here" followed by " *". Any other
                        // MANDATORY value gives the hint alone.
                        if (model.getMANDATORY().equals("1"))
                            otherAct.setHint(Utility.getMultiliguialText(context, "Type activity name here") + " *");
                        else
                            otherAct.setHint(Utility.getMultiliguialText(context, "Type activity name here"));
                        if (!model.getFIELDCHAR().equals("")) {
                            Utility.setInputType(otherAct, model);
                        }

                    }
                    if (tbfieldconfigArrayList.get(i).getFIELDID().equalsIgnoreCase("2")) {
                        TBFIELDCONFIG model = tbfieldconfigArrayList.get(i);
                        if (model.getMANDATORY().equals("1"))
                            oaActivityDesc.setHint(Utility.getMultiliguialText(context, "Type description text here") + " *");
                        else
                            oaActivityDesc.setHint(Utility.getMultiliguialText(context, "Type description text here"));
                        if (!model.getFIELDCHAR().equals("")) {
                            Utility.setInputTypeMultiline(oaActivityDesc, model);
                        }
                    }
                }
            }
            else {
                otherAct.setHint(Utility.getMultiliguialText(context, "Type activity name here"));
                oaActivityDesc.setHint(Utility.getMultiliguialText(context, "Type description text here"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
