/*
 * Shows the shared list of TXNOTHER entries as editable rows, each with a name field, a
 * description field and a delete button, and writes every edit straight back into that list. The
 * holder is built once per row view, and that is when the field config sets the hints (with " *"
 * when mandatory) and the input types. Binding removes the old watchers, fills the fields and then
 * adds new watchers. Delete removes the entry, tells the owning fragment and rebinds every row.
 * The class also takes photo and signature count callbacks and puts the counts on the row buttons.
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
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepTacticalActivity;

import java.util.ArrayList;

public class TacticalListAdapter extends RecyclerView.Adapter<TacticalListAdapter.ViewHolder> implements PhotoSignatureCountInterface {
    private Context context;
    /**
     * Held by reference. The watchers and delete change it in place, so the caller's list and
     * getList() see every edit.
     */
    private ArrayList<TXNOTHER> tacticalActivityList;
    DatabaseOpenHelper dbHandler;
    Typeface fontawsome;

    private PhotoDialog photoDialog;
    private SignatureDialog signatureDialog;
    private String transactionID, moduleID;
    private FragmentRepTacticalActivity fragmentRepTacticalActivity;
    /**
     * Entries are matched by FIELDID: "1" configures the name field and "2" the description field.
     */
    private ArrayList<TBFIELDCONFIG> tbfieldconfigArrayList;


    public TacticalListAdapter(Context context, ArrayList<TXNOTHER> tacticalActivityList, Typeface fontawsome, FragmentRepTacticalActivity fragmentRepTacticalActivity,ArrayList<TBFIELDCONFIG>tbfieldconfigArrayList) {
        this.context = context;
        this.tacticalActivityList = tacticalActivityList;
        // Shared database helper, used only for the stored photo and signature lookups.
        dbHandler       = DatabaseOpenHelper.getDataBaseInstance(context);
        this.fontawsome = fontawsome;
        this.fragmentRepTacticalActivity = fragmentRepTacticalActivity;
        this.tbfieldconfigArrayList      = tbfieldconfigArrayList;

    }

    @Override
    public TacticalListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // infalte layout.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_oa_list_item, parent, false);
        //Init Photo/signature
        initPhotosAndSignatureLayout(view, null, 110, false);
        return new TacticalListAdapter.ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        EditText tacticalActivityName,
                tacticalActivityDesc;

        TextView btnDelete;

        TextWatcher nameWatcher, descWatcher;


        public ViewHolder(View view) {
            super(view);
            tacticalActivityName  = view.findViewById(R.id.activity_name);
            tacticalActivityDesc  = view.findViewById(R.id.activity_desc);
            btnDelete = view.findViewById(R.id.btn_delete);
            // Hints and input types depend only on the config list, not on the row, so they are
            // set once per holder rather than on each bind.
            setVisibleDefaultOtheractivity(tacticalActivityName,tacticalActivityDesc);

        }
    }

    @SuppressWarnings({"unused", "ConstantConditions"})
    @Override
    public void onBindViewHolder(TacticalListAdapter.ViewHolder holder, int position) {
        // The delete handler reads the position back from this tag. After a delete,
        // notifyDataSetChanged rebinds every row, which refreshes the tags. For example, after
        // deleting tag 1 of three rows, the former row 2 is rebound with tag 1.
        holder.btnDelete.setTag(position);
        holder.btnDelete.setTypeface(fontawsome);

        TXNOTHER txnother = tacticalActivityList.get(position);

        // Runs whatever hint the field currently holds through translation again on each bind.
        holder.tacticalActivityName.setHint(Utility.getMultiliguialText(context,holder.tacticalActivityName.getHint().toString()));
        holder.tacticalActivityDesc.setHint(Utility.getMultiliguialText(context,holder.tacticalActivityDesc.getHint().toString()));

        // The old watchers must come off before setText. Otherwise setText would fire them and
        // replace the entry with a new TXNOTHER, and each bind would stack another watcher on the
        // field.
        if (holder.nameWatcher != null) {
            holder.tacticalActivityName.removeTextChangedListener(holder.nameWatcher);
        }
        if (holder.descWatcher != null) {
            holder.tacticalActivityDesc.removeTextChangedListener(holder.descWatcher);
        }

        // A null name or description clears the field.
        if (txnother.getACTIVITY_NAME() != null) {
            holder.tacticalActivityName.setText(txnother.getACTIVITY_NAME());
        } else {
            holder.tacticalActivityName.setText("");
        }
        if (txnother.getACTIVITY_DESC() != null) {
            holder.tacticalActivityDesc.setText(txnother.getACTIVITY_DESC());
        } else {
            holder.tacticalActivityDesc.setText("");
        }

        // Removes by the tagged position and lets the fragment react to the shorter list. The full
        // rebind then keeps tags and text in line with the list.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               int pos = (int) view.getTag();
              tacticalActivityList.remove(pos);

               fragmentRepTacticalActivity.setVisibleDefaultTacticalActivity(tacticalActivityList);
               notifyDataSetChanged();
            }
        });

        // Added only after the fields are filled, so binding does not trigger it. Each change
        // reads both fields, so the stored entry always holds the current name and description.
        holder.nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String textName = holder.tacticalActivityName.getText().toString();
                String desc = holder.tacticalActivityDesc.getText().toString();


                // The entry is replaced with a fresh TXNOTHER holding only the two field texts.
                // Any other field on the old entry is not carried over. The row's current position
                // is used, as a delete shifts the rows below it; none is known until it is rebound.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                tacticalActivityList.remove(pos);

                TXNOTHER txnother = new TXNOTHER();
                txnother.setACTIVITY_NAME(textName);
                txnother.setACTIVITY_DESC(desc);

                // Reinserting at the same index keeps the order and size. For example, with three
                // entries and pos 1, the remove leaves two and the add restores three with the new
                // entry second.
                tacticalActivityList.add(pos, txnother);
            }
        };
        holder.tacticalActivityName.addTextChangedListener(holder.nameWatcher);

        // Mirrors the name watcher: a change in either field stores both texts.
        holder.descWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String textName = holder.tacticalActivityName.getText().toString();
                String desc = holder.tacticalActivityDesc.getText().toString();


                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                tacticalActivityList.remove(pos);

                TXNOTHER txnother = new TXNOTHER();
                txnother.setACTIVITY_NAME(textName);
                txnother.setACTIVITY_DESC(desc);

                tacticalActivityList.add(pos, txnother);
            }
        };
        holder.tacticalActivityDesc.addTextChangedListener(holder.descWatcher);

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (tacticalActivityList != null) {
            return tacticalActivityList.size();
        } else {
            return 0;
        }
    }


    /**
     * Saving a signature changes nothing in this adapter.
     */
    @Override
    public void signatureSaveClicked() {
    }


    //Init photo Signature code
    private void initPhotosAndSignatureLayout(View view, TBACTIVITY tbactivity, final int activityCode,boolean isAutoPopulate) {

        try {
            // A SIGNATURE_FLG of "1", ignoring surrounding spaces, shows the signature button.
            // Tapping it opens a SignatureDialog for this transaction, module and activity code.
            if(tbactivity.getSIGNATURE_FLG()!=null && tbactivity.getSIGNATURE_FLG().trim().equals("1")){
                TextView button_signature = view.findViewById(R.id.button_signature);
                button_signature.setVisibility(View.VISIBLE);
                button_signature.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        signatureDialog = new SignatureDialog(context, transactionID, moduleID, String.valueOf(activityCode), isAutoPopulate, false, "",false);
                    }
                });
                // Codes 107 and 116 skip the stored-image lookup. For any other code, finding at
                // least one type "1" image sets the signature count to 1, however many rows are
                // found.
                if (activityCode != 107 && activityCode != 116) {
                    String[][] img = dbHandler.genericSelect("select img_url  from TXNSGP where actcode ='" + activityCode + "' and txnid = '" + transactionID + "' and img_type ='1'", 1);
                    if (img != null && img.length > 0) {
                        setPhotoCount(String.valueOf(activityCode), 0, 1, false);
                    }
                }
            }
            // A PHOTO_FLG of "1" shows the photo button, which opens a PhotoDialog with the same
            // transaction, module and code.
            if(tbactivity.getPHOTO_FLG()!=null && tbactivity.getPHOTO_FLG().trim().equals("1")){
                TextView button_photos = view.findViewById(R.id.button_photos);
                button_photos.setVisibility(View.VISIBLE);
                button_photos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        photoDialog = new PhotoDialog(context, transactionID, moduleID, String.valueOf(activityCode), isAutoPopulate, false, "");
                    }
                });

                if (activityCode != 107 && activityCode != 116) {
                    String[][] img = dbHandler.genericSelect("select img_url  from TXNSGP where actcode ='" + activityCode + "' and txnid = '" + transactionID + "' and img_type ='2'", 1);
                    if (img != null && img.length > 0) {
                        // The photo count is the number of type "2" rows found, so three stored
                        // photos give 3.
                        setPhotoCount(String.valueOf(activityCode), img.length, 0, true);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is only logged. The buttons keep the state they had reached.
            e.printStackTrace();
        }
    }

    @Override
    public void setPhotoCount(String activityCode, int countPhoto, int countSignature, boolean isPhoto) {

        try {
            // No row view is held here, so the lookup fails and is logged
            View view = null;
            // isPhoto picks the label: the photo button shows countPhoto, otherwise the signature
            // button shows countSignature.
            if (isPhoto) {
                View button_photos = view.findViewById(R.id.button_photos);
                ((TextView) button_photos).setText(String.valueOf(countPhoto));
                return;
            }
            View button_photos = view.findViewById(R.id.button_signature);
            ((TextView) button_photos).setText(String.valueOf(countSignature));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the live list, not a copy, with the edits the watchers have written.
     */
    public ArrayList<TXNOTHER> getList() {
        return this.tacticalActivityList;
    }

    public void setVisibleDefaultOtheractivity(EditText edt_activityname, EditText edt_description) {
        try {

            // With no config entries, both fields get plain translated hints and keep their
            // inflated input types.
            if(tbfieldconfigArrayList.size()!=0) {
                TBFIELDCONFIG tbfieldconfig;
                for (int i=0;i<tbfieldconfigArrayList.size();i++){
                    // Every entry with FIELDID "1" is applied in turn, so a later match overrides
                    // an earlier one. A non-empty FIELDCHAR also sets the input type.
                    if (tbfieldconfigArrayList.get(i).getFIELDID().equalsIgnoreCase("1")) {
                        tbfieldconfig = tbfieldconfigArrayList.get(i);
                        if (tbfieldconfig.getMANDATORY().equals("1")) {
                            edt_activityname.setHint(
                                    Utility.getMultiliguialText(context,"Type activity name here") + " *");
                        } else {
                            edt_activityname.setHint(
                                    Utility.getMultiliguialText(context,"Type activity name here"));
                        }

                        if (!tbfieldconfig.getFIELDCHAR().equals("")) {
                            Utility.setInputType(edt_activityname, tbfieldconfig);
                        }
                    }

                    // Same rule for FIELDID "2", but the description gets a multiline input type.
                    if (tbfieldconfigArrayList.get(i).getFIELDID().equalsIgnoreCase("2")) {
                        tbfieldconfig = tbfieldconfigArrayList.get(i);
                        if (tbfieldconfig.getMANDATORY().equals("1")) {
                            edt_description.setHint(
                                    Utility.getMultiliguialText(context,"Type description text here") + " *");
                        } else {
                            edt_description.setHint(
                                    Utility.getMultiliguialText(context,"Type description text here"));
                        }

                        if (!tbfieldconfig.getFIELDCHAR().equals("")) {
                            Utility.setInputTypeMultiline(edt_description, tbfieldconfig);
                        }
                    }


                }
            }
            else {
                edt_activityname.setHint(
                        Utility.getMultiliguialText(context,"Type activity name here"));

                edt_description.setHint(
                        Utility.getMultiliguialText(context,"Type description text here"));
            }
        } catch (Exception e) {
            // An exception, such as a config entry with a null FIELDID, stops the loop and leaves
            // the hints set so far.
            e.printStackTrace();
        }
    }
}
