/*
 * Shows a list of customer rows from a Vector of DrList_POJO, where an entry whose COL14 is a
 * single character is drawn as a section heading instead of a customer. Each constructor first
 * reads setup data from the local database: a date taken from the TBCVR record, TBEAS rows grouped
 * by PCODE for six coloured status boxes, and a comma list from TBSETUP that decides which
 * customer types show those boxes. getView binds each row and forwards row and menu taps to the
 * hosting Context, which must implement AlphaListInterface. The delete icon checks for a pending
 * request, asks for a remark, and then writes a delete request row into TXNADDDOC, TXNADDCHEM or
 * TXNADDSTK through DatabaseOpenHelper. checkConfigOrNot must run before ListOfTbeas, because the
 * TBEAS colour query is built from the date it stores.
 */
package inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.adapters;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.CustomerDO;
import inc.gb.cp20.repmobile2_3.Models.TBEAS;
import inc.gb.cp20.repmobile2_3.Models.TXNADDCHEM;
import inc.gb.cp20.repmobile2_3.Models.TXNADDDOC;
import inc.gb.cp20.repmobile2_3.Models.TXNADDSTK;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.listeners.AlphaListInterface;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.DrList_POJO;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Adapter whose Context must be an AlphaListInterface, because the row and menu click handlers
 * cast it to that interface without a check.
 */
public class UserListAdapter extends BaseAdapter {
    private static final String TAG = UserListAdapter.class.getName();
    /**
     * Set by checkConfigOrNot to the sixth caret-separated piece of the first TBCVR row;
     * ListOfTbeas then reads it as a yyyy-MM-dd date.
     */
    String cvrDate;
    /**
     * cvrDate converted to dd/MM/yyyy by ListOfTbeas, then spliced into the JulianDay calls of the
     * TBEAS colour query.
     */
    private String getCvrDate;
    /**
     * Starts as true and is replaced by dbHandler.isRep() at the end of each constructor; when
     * true, the specialty line shows FIELD5.
     */
    boolean isRep = true;
    /**
     * Changed only through isListFromServer(boolean); it decides how getView fills the class and
     * specialty lines, and whether addIntoAddDocTable takes data from the row or from TBPARTY.
     */
    boolean isListFromServer = false;
    DatabaseOpenHelper dbHandler;
    boolean play_icon;
    /**
     * When false, heading rows collapse entirely, so the list shows only customers.
     */
    boolean headerview;
    boolean tick_icon;
    /**
     * Read from setup code 1166 by both constructors; left false if that lookup throws.
     */
    boolean deleteFlag;

    Typeface font;
    private Vector<DrList_POJO> alphaList;
    /**
     * Passed back unchanged through onItemListClick; the first constructor never sets it, so it
     * stays 0 there.
     */
    int index;
    /**
     * Value 46 shows the move label and value 47 the trash label on customer rows; 47 also
     * suppresses headings and the no-play icon.
     */
    int ListType;
    /**
     * In list type 47, the row whose COL0 equals this id has its move/trash label hidden; an empty
     * id turns that check off.
     */
    String customer_id;
    Context context;
    /**
     * Time of the last accepted row tap in milliseconds; one value for the whole adapter, so a tap
     * on any row blocks taps on every other row for three seconds.
     */
    long mlastClicked = 0;
    /**
     * TBSETUP rows with PRMCODE 500109; only the first row's PRMVALUE is used, as a comma list of
     * COL4 values that get the status boxes.
     */
    ArrayList<HashMap<String, String>> easPtypeFromSetup = new ArrayList<>();
    /**
     * Maps PCODE to its TBEAS entries in query order; filled once per constructor by ListOfTbeas
     * and read by showEasProfileScreen.
     */
    HashMap<String, ArrayList<TBEAS>> TbeasHashMap = new HashMap<>();
    public Typeface robotoMedium, robotoBold, robotoRegular;

    /**
     * Builds the adapter without play/tick icons, so index stays 0; it loads the same database
     * setup as the other constructor.
     */
    public UserListAdapter(Context context, Vector<DrList_POJO> alphaList, int listType, String customer_id, boolean headerview) {
        this.context = context;
        this.alphaList = alphaList;
        this.ListType = listType;
        this.customer_id = customer_id;
        font = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        robotoMedium = Typeface.createFromAsset(context.getAssets(), "roboto_medium.ttf");
        robotoBold = Typeface.createFromAsset(context.getAssets(), "roboto_bold.ttf");
        robotoRegular = Typeface.createFromAsset(context.getAssets(), "roboto_regular.ttf");

        this.headerview = headerview;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        // Must come before ListOfTbeas, which formats cvrDate into its query; swapping them would
        // leave the date null when the query is built.
        checkConfigOrNot();
        ListOfTbeas();
        // If either lookup throws, deleteFlag stays false and easPtypeFromSetup stays empty, which
        // hides the status boxes on every row.
        try {
            deleteFlag = dbHandler.getSetUpFlagFromDB("1166");
            easPtypeFromSetup = dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", "PRMCODE = '500109'");
        } catch (Exception e) {
            e.printStackTrace();
        }
        isRep = dbHandler.isRep();
    }

    /**
     * Same setup as the first constructor, but it also records the play and tick icon flags and
     * the index passed back on row taps.
     */
    public UserListAdapter(Vector<DrList_POJO> alphaList, Context context, boolean headerview, boolean play_icon, boolean tick_icon, int index, int ListType, String customer_id) {
        Log.i(TAG, TAG);
        this.alphaList = alphaList;
        this.context = context;
        this.headerview = headerview;
        this.play_icon = play_icon;
        this.tick_icon = tick_icon;
        font = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        robotoMedium = Typeface.createFromAsset(context.getAssets(), "roboto_medium.ttf");
        robotoBold = Typeface.createFromAsset(context.getAssets(), "roboto_bold.ttf");
        robotoRegular = Typeface.createFromAsset(context.getAssets(), "roboto_regular.ttf");

        this.index = index;
        this.ListType = ListType;
        this.customer_id = customer_id;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        checkConfigOrNot();
        ListOfTbeas();
        try {
            deleteFlag = dbHandler.getSetUpFlagFromDB("1166");
            easPtypeFromSetup = dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", "PRMCODE = '500109'");
        } catch (Exception e) {
            e.printStackTrace();
        }
        isRep = dbHandler.isRep();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A fresh view is inflated and its holder stored in the tag; recycled views reuse that
        // holder, so every visibility set below must be set on both the heading and customer
        // paths.
        if (convertView == null) {

            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.new_list_item_alphabets, null);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.drnametextview);
            holder.CLassTV = convertView.findViewById(R.id.drclasstextview);
            holder.newDelete = convertView.findViewById(R.id.deleteIcon);
            holder.spcTV = convertView.findViewById(R.id.drspcltextview);
            holder.menudot = convertView.findViewById(R.id.threedot_menu);
            holder.mdrlocationtextview = convertView.findViewById(R.id.drlocationtextview);
            holder.drimageview = convertView.findViewById(R.id.dr_image);
            holder.headingLL = convertView.findViewById(R.id.headingLL);
            holder.headingTV = convertView.findViewById(R.id.headingTV);
            holder.nameLL = convertView.findViewById(R.id.detail_area);
            holder.delete_move = convertView.findViewById(R.id.delete_move);
            holder.delete_move.setTypeface(font);
            holder.menudot.setTypeface(font);
            holder.noplayImageView = convertView.findViewById(R.id.noplaylist);
            holder.separator = convertView.findViewById(R.id.separator);
            // The tag is set before the later lookups, which is harmless because the same holder
            // object is filled in afterwards.
            convertView.setTag(holder);

            holder.mslCountTextView = convertView.findViewById(R.id.mslcounttestview);
            holder.firstBoxTextView = convertView.findViewById(R.id.firstelementbox);
            holder.secondBoxTextView = convertView.findViewById(R.id.secondelementbox);
            holder.thirdBoxTextView = convertView.findViewById(R.id.thirdelementbox);
            holder.fourthBoxTextView = convertView.findViewById(R.id.fourthelementbox);
            holder.fifthBoxTextView = convertView.findViewById(R.id.fifthelementbox);
            holder.sixthBoxTextView = convertView.findViewById(R.id.sixthlementbox);
            holder.eas_layout = convertView.findViewById(R.id.eas_layout);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // Puts the placeholder on a recycled view first, so a heading row or a row without a
            // file does not keep the previous row's photo.
            Picasso.with(context).load(R.drawable.profile_img).memoryPolicy(MemoryPolicy.NO_CACHE).into(holder.drimageview);
        }
        // Guards against a position past the current list, for example after refreshList shortened
        // it; such a row is left unbound but still gets click handlers.
        if (position < alphaList.size()) {
            final DrList_POJO drlp = alphaList.get(position);
            // A one-character COL14 such as "B" marks a section heading; a longer value means a
            // customer row.
            if (drlp != null && drlp.getCOL14().length() == 1) {
                holder.nameLL.setVisibility(View.GONE);
                holder.separator.setVisibility(View.GONE);
                // Headings are shown only when headerview is on and the list type is not 47;
                // otherwise the heading row collapses to nothing.
                if (headerview && ListType != 47) {
                    holder.headingLL.setVisibility(View.VISIBLE);
                    holder.headingTV.setVisibility(View.VISIBLE);
                    holder.headingTV.setText(drlp.getCOL14());
                    holder.headingTV.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.headingLL.setBackgroundColor(context.getResources().getColor(R.color.phyzii_blue_bg_color));
                } else {
                    holder.headingLL.setVisibility(View.GONE);
                    holder.headingTV.setVisibility(View.GONE);
                }
                holder.menudot.setVisibility(View.GONE);
            } else {
                // Only list types 46 and 47 show the move/trash label and replace the menu dots
                // with an invisible placeholder; other types hide the label and leave the dots as
                // they were.
                if (ListType == 46) {
                    holder.menudot.setVisibility(View.INVISIBLE);
                    holder.delete_move.setText(context.getResources().getString(R.string.move));
                    holder.delete_move.setVisibility(View.VISIBLE);
                } else if (ListType == 47) {
                    holder.menudot.setVisibility(View.INVISIBLE);
                    holder.delete_move.setText(context.getResources().getString(R.string.trash));
                    holder.delete_move.setVisibility(View.VISIBLE);
                } else
                    holder.delete_move.setVisibility(View.GONE);
                holder.nameLL.setVisibility(View.VISIBLE);
                holder.separator.setVisibility(View.VISIBLE);

                holder.headingLL.setVisibility(View.GONE);
                holder.headingTV.setVisibility(View.GONE);
                holder.name.setText(drlp.getCOL1());
                holder.CLassTV.setText(drlp.getCOL11());
                holder.spcTV.setText(drlp.getCOL10());
                // Specialty defaults to COL10; for a rep it becomes FIELD5, and for a non-rep
                // server list the class line becomes "COL11, FIELD5" and specialty becomes FIELD9,
                // with the literal text "null" treated as empty.
                if (isRep)
                    holder.spcTV.setText(drlp.getFIELD5());
                else if (isListFromServer) {
                    holder.CLassTV.setText(drlp.getCOL11() + ", " + drlp.getFIELD5());
                    if (drlp.getFIELD9() != null && !drlp.getFIELD9().equalsIgnoreCase("null"))
                        holder.spcTV.setText(drlp.getFIELD9());
                    else
                        holder.spcTV.setText("");
                }
                holder.mdrlocationtextview.setText(drlp.getLOCATION());

                // Starts empty so that a null from Utility.getNPflag simply hides the no-play
                // icon.
                ArrayList<HashMap<String, String>> npadminflag = new ArrayList<>();

                if (Utility.getNPflag(parent.getContext()) != null) {
                    npadminflag = Utility.getNPflag(parent.getContext());
                }

                // The no-play icon appears only when the first flag row's PRMVALUE is exactly "1",
                // COL15 is "0" and the list type is not 46 or 47.
                if (npadminflag.size() > 0 && npadminflag.get(0).get("PRMVALUE").matches("1")) {

                    if (drlp.getCOL15() != null && drlp.getCOL15().equals("0")) {
                        if (ListType != 46 && ListType != 47) {
                            holder.noplayImageView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.noplayImageView.setVisibility(View.GONE);
                    }
                } else {
                    holder.noplayImageView.setVisibility(View.GONE);
                }


                // Assumes the name view sits directly inside a RelativeLayout; any other parent
                // type throws a ClassCastException here.
                RelativeLayout parentRow = (RelativeLayout) holder.name.getParent();
                parentRow.setFocusable(true);
                parentRow.setSelected(true);

                holder.mslCountTextView.setText(drlp.getFIELD8());


                // Builds the cached photo path filesDir/TBPROFILEDATA/<CLIENTID>_<COL0>.png; for
                // CLIENTID "12" and COL0 "P07" that ends in "TBPROFILEDATA/12_P07.png".
                String imageInStorage = context.getFilesDir().getAbsolutePath();
                File f = new File(imageInStorage + "/TBPROFILEDATA/" + Utility.getSharedPref(context, "CLIENTID", "") + "_" + drlp.getCOL0() + ".png");

                String path = new File(f.toString()).getAbsolutePath();

                loadCustomerProfileImage(holder.drimageview, path);

            }
            // Runs for heading rows too, so any row whose COL0 matches customer_id in list type 47
            // loses its move/trash label.
            if (ListType == 47 && !customer_id.equals("")) {
                if (drlp.getCOL0().equals(customer_id)) {
                    holder.delete_move.setVisibility(View.GONE);
                }
            }

            // Fonts are set on every bind, on heading and customer rows alike.
            holder.name.setTypeface(robotoBold);
            holder.spcTV.setTypeface(robotoRegular);
            holder.CLassTV.setTypeface(robotoRegular);
            holder.mdrlocationtextview.setTypeface(robotoRegular);

            // The setup value is split on commas with no trimming, so "D,C" shows boxes for COL4
            // "C" but "D, C" would not match "C".
            if (easPtypeFromSetup.size() > 0) {
                List<String> easPtype = Arrays.asList(easPtypeFromSetup.get(0).get("PRMVALUE").split(","));
                if (easPtype.contains(drlp.getCOL4())) {
                    holder.eas_layout.setVisibility(View.VISIBLE);
                    showEasProfileScreen(holder, drlp);
                } else {
                    holder.eas_layout.setVisibility(View.GONE);
                }
            } else {
                holder.eas_layout.setVisibility(View.GONE);
            }
        }
        holder.nameLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore repeated taps within three seconds
                if (System.currentTimeMillis() - mlastClicked < 3000)
                    return;

                // The timestamp is updated only when a tap is accepted, so taps ignored inside the
                // window do not extend it.
                mlastClicked = System.currentTimeMillis();
                ((AlphaListInterface) context).onItemListClick(alphaList.get(position), v, index);
            }
        });
        holder.menudot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((AlphaListInterface) context).onItemListMenuClick(alphaList.get(position), v);
            }
        });

        // The icon is disabled at once so a second tap cannot open another dialog; the remark
        // dialog's cancel or submit, or the warning's OK, enables it again.
        holder.newDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                holder.newDelete.setEnabled(false);
                // ifNotAlreadyDeleted returns true when a request row for this PCODE already
                // exists, so true leads to the warning and false to the remark dialog.
                if (!ifNotAlreadyDeleted(alphaList.get(position))) {
                    OpenRemarkDialog(position,holder.newDelete);
                } else {
                    showDialog("Customer Delete Request Already Submitted.", SweetAlertDialog.WARNING_TYPE,holder.newDelete);

                }

            }
        });

        return convertView;
    }


    /**
     * Shows a non-cancelable one-button alert; the OK button re-enables deleteButton when one is
     * given and then closes the alert.
     */
    private void showDialog(String msg, int type,View deleteButton) {
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, type);
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setTitleText(msg).setConfirmText("Ok").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetDialog) {
                // Result alerts after a submission pass null here, because the icon was already
                // enabled when the remark was submitted.
                if(deleteButton!=null){
                    deleteButton.setEnabled(true);
                }

                sweetAlertDialog.dismiss();
            }
        }).show();

    }


    /**
     * Writes one delete request (FIELD2 "D") with the given remark: from the row's own fields for
     * a server list, or from each matching TBPARTY row otherwise; the table and insert method
     * follow COL4, "C", "S" or "D".
     */
    private void addIntoAddDocTable(DrList_POJO drlp, String AddReason){

        try {

            String selectTbltxnadddoc;
            // For a server list the row itself supplies name, location, patch and email, and its
            // COL4 picks the target table.
            if(isListFromServer){
                if(drlp.getCOL4().equalsIgnoreCase("C")){
                    selectTbltxnadddoc = "SELECT * FROM " + "TXNADDCHEM";
                }else if(drlp.getCOL4().equalsIgnoreCase("S")){
                    selectTbltxnadddoc = "SELECT * FROM " + "TXNADDSTK";
                }else if(drlp.getCOL4().equalsIgnoreCase("D")){
                    selectTbltxnadddoc = "SELECT * FROM " + "TXNADDDOC";
                }else{
                    selectTbltxnadddoc = "";
                }

                // The model class is chosen by matching the table name inside the query string
                // built just above; the query itself is not run in this branch.
                CustomerDO customerDO = null;
                if (selectTbltxnadddoc.contains("TXNADDCHEM")) {
                    customerDO = new TXNADDCHEM();
                } else if (selectTbltxnadddoc.contains("TXNADDSTK")) {
                    customerDO = new TXNADDSTK();
                } else if (selectTbltxnadddoc.contains("TXNADDDOC")) {
                    customerDO = new TXNADDDOC();
                }

                // A millisecond timestamp, seventeen digits, serves as both TXNID and KEY_COL.
                String KEY_COL = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");

                customerDO.setTXNID(KEY_COL);
                customerDO.setPCODE(drlp.getCOL0());
                customerDO.setCUSTOMER_NAME(drlp.getCOL1());
                // Fields the row cannot supply are written as empty strings, with fixed values for
                // the flags, coordinates, DRAFT and OPRTN; the TBPARTY branch below uses the same
                // values.
                customerDO.setADDRESS1("");
                customerDO.setLOCATION1(drlp.getLOCATION_CODE());
                customerDO.setPATCHCODE1(drlp.getCOL2());
                customerDO.setCITY1("");
                customerDO.setPINCODE1("");
                customerDO.setCONTACTNO1("");
                customerDO.setCLASSCODE("");
                customerDO.setMOBILENO("");
                customerDO.setADD_REASON(AddReason);
                customerDO.setREG_NO("");
                customerDO.setHOME_ADDRESS("");
                customerDO.setCONTACT_NO("");
                customerDO.setEMAIL(drlp.getEMAIL());
                customerDO.setSAVE_DATE(DateTimeUtils.getDate("dd/MM/yyyy"));
                customerDO.setTXN_TYPE("");
                customerDO.setUL_REPORTED_FLAG("0");
                customerDO.setSYNCFLAG("0");
                customerDO.setDATETIME(DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss"));
                customerDO.setLAT("0.0");
                customerDO.setLNG("0.0");
                customerDO.setDRAFT("2");
                customerDO.setKEY_COL(KEY_COL);
                customerDO.setOPRTN("N");
                customerDO.setADDRESS2("");
                customerDO.setLOCATION2("");
                customerDO.setPATCHCODE2("");
                customerDO.setCITY2("");
                customerDO.setPINCODE2("");
                customerDO.setCONTACTNO2("");
                customerDO.setADDRESS3("");
                customerDO.setLOCATION3("");
                customerDO.setPATCHCODE3("");
                customerDO.setCITY3("");
                customerDO.setPINCODE3("");
                customerDO.setCONTACTNO3("");


                // Doctor requests also carry specialty from COL5 and are saved with
                // insertCustomer; chemist and stockist requests go through
                // insertCustomerStockChem.
                if (drlp.getCOL4().equalsIgnoreCase("D")) {
                    ((TXNADDDOC)customerDO).setMARITAL_STATUS("");
                    ((TXNADDDOC)customerDO).setDOB("");
                    ((TXNADDDOC)customerDO).setDOA("");
                    ((TXNADDDOC)customerDO).setGENDER("");
                    ((TXNADDDOC)customerDO).setFOCUS_BRAND("");
                    ((TXNADDDOC)customerDO).setSPECIALTY(drlp.getCOL5());
                    ((TXNADDDOC)customerDO).setVFCODE("");
                    ((TXNADDDOC)customerDO).setPOTENTIAL("");
                    ((TXNADDDOC)customerDO).setCURR_BUSINESS("");
                    ((TXNADDDOC)customerDO).setBDM("");
                    ((TXNADDDOC)customerDO).setBTM("");
                    ((TXNADDDOC)customerDO).setCHEMIST_ADD("");
                    ((TXNADDDOC)customerDO).setFIELD2("D");
                    ((TXNADDDOC)customerDO).setQUALIFICATION("");
                    if (dbHandler.insertCustomer(((TXNADDDOC)customerDO),drlp.getCOL4())){
                        showDialog("Customer delete request submitted successfully. It will take some time to reflect changes.",SweetAlertDialog.SUCCESS_TYPE,null);
                    }else {
                        showDialog("Something went wrong !",SweetAlertDialog.ERROR_TYPE,null);
                    }
                } else if (drlp.getCOL4().equalsIgnoreCase("C")) {
                    ((TXNADDCHEM)customerDO).setFIELD1("");
                    ((TXNADDCHEM)customerDO).setFIELD2("D");
                    // insertCustomerStockChem takes the chemist model first and the stockist model
                    // second, with the unused slot null; the stockist branch below swaps which one
                    // is null.
                    if (dbHandler.insertCustomerStockChem((TXNADDCHEM)customerDO,null,drlp.getCOL4())){
                        showDialog("Customer delete request submitted successfully. It will take some time to reflect changes.",SweetAlertDialog.SUCCESS_TYPE,null);
                    }else {
                        showDialog("Something went wrong !",SweetAlertDialog.ERROR_TYPE,null);
                    }
                } else if (drlp.getCOL4().equalsIgnoreCase("S")) {
                    ((TXNADDSTK)customerDO).setFIELD1("");
                    ((TXNADDSTK)customerDO).setFIELD2("D");
                    if (dbHandler.insertCustomerStockChem(null ,(TXNADDSTK) customerDO,drlp.getCOL4())){
                        showDialog("Customer delete request submitted successfully. It will take some time to reflect changes.",SweetAlertDialog.SUCCESS_TYPE,null);
                    }else {
                        showDialog("Something went wrong !",SweetAlertDialog.ERROR_TYPE,null);
                    }
                }

            }else {
                // The PCODE is escaped before it is put inside the quoted literal; every TBPARTY
                // row with that COL0 is read.
                selectTbltxnadddoc = "SELECT * FROM " + "TBPARTY WHERE COL0 ='" + escapeSqlLiteral(drlp.getCOL0()) + "'";

                Cursor checkTxnadd = dbHandler.getCusrsor(selectTbltxnadddoc);
                if (checkTxnadd != null && checkTxnadd.getCount() > 0) {
                    checkTxnadd.moveToFirst();

                    // Each TBPARTY row gives its own request with its own result alert, so two
                    // matching rows write two requests and show two alerts.
                    do {
                        CustomerDO customerDO = null;
                        if (checkTxnadd.getString(checkTxnadd.getColumnIndex("COL4")).equalsIgnoreCase("C")) {
                            customerDO = new TXNADDCHEM();
                        } else if (checkTxnadd.getString(checkTxnadd.getColumnIndex("COL4")).equalsIgnoreCase("S")) {
                            customerDO = new TXNADDSTK();
                        } else if (checkTxnadd.getString(checkTxnadd.getColumnIndex("COL4")).equalsIgnoreCase("D")) {
                            customerDO = new TXNADDDOC();
                        }

                        String KEY_COL = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");

                        customerDO.setTXNID(KEY_COL);
                        customerDO.setPCODE(drlp.getCOL0());
                        customerDO.setCUSTOMER_NAME(checkTxnadd.getString(checkTxnadd.getColumnIndex("COL1")));
                        customerDO.setADDRESS1("");
                        // Location, patch code and email come from the TBPARTY columns here, not
                        // from the list entry.
                        customerDO.setLOCATION1(checkTxnadd.getString(checkTxnadd.getColumnIndex("LOCATION_CODE")));
                        customerDO.setPATCHCODE1(checkTxnadd.getString(checkTxnadd.getColumnIndex("COL2")));
                        customerDO.setCITY1("");
                        customerDO.setPINCODE1("");
                        customerDO.setCONTACTNO1("");
                        customerDO.setCLASSCODE("");
                        customerDO.setMOBILENO("");
                        customerDO.setADD_REASON(AddReason);
                        customerDO.setREG_NO("");
                        customerDO.setHOME_ADDRESS("");
                        customerDO.setCONTACT_NO("");
                        customerDO.setEMAIL(checkTxnadd.getString(checkTxnadd.getColumnIndex("EMAIL")));
                        customerDO.setSAVE_DATE(DateTimeUtils.getDate("dd/MM/yyyy"));
                        customerDO.setTXN_TYPE("");
                        customerDO.setUL_REPORTED_FLAG("0");
                        customerDO.setSYNCFLAG("0");
                        customerDO.setDATETIME(DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss"));
                        customerDO.setLAT("0.0");
                        customerDO.setLNG("0.0");
                        customerDO.setDRAFT("2");
                        customerDO.setKEY_COL(KEY_COL);
                        customerDO.setOPRTN("N");
                        customerDO.setADDRESS2("");
                        customerDO.setLOCATION2("");
                        customerDO.setPATCHCODE2("");
                        customerDO.setCITY2("");
                        customerDO.setPINCODE2("");
                        customerDO.setCONTACTNO2("");
                        customerDO.setADDRESS3("");
                        customerDO.setLOCATION3("");
                        customerDO.setPATCHCODE3("");
                        customerDO.setCITY3("");
                        customerDO.setPINCODE3("");
                        customerDO.setCONTACTNO3("");


                        if (checkTxnadd.getString(checkTxnadd.getColumnIndex("COL4")).equalsIgnoreCase("D")) {
                            ((TXNADDDOC)customerDO).setMARITAL_STATUS("");
                            ((TXNADDDOC)customerDO).setDOB("");
                            ((TXNADDDOC)customerDO).setDOA("");
                            ((TXNADDDOC)customerDO).setGENDER("");
                            ((TXNADDDOC)customerDO).setFOCUS_BRAND("");
                            ((TXNADDDOC)customerDO).setSPECIALTY(checkTxnadd.getString(checkTxnadd.getColumnIndex("COL5")));
                            ((TXNADDDOC)customerDO).setVFCODE("");
                            ((TXNADDDOC)customerDO).setPOTENTIAL("");
                            ((TXNADDDOC)customerDO).setCURR_BUSINESS("");
                            ((TXNADDDOC)customerDO).setBDM("");
                            ((TXNADDDOC)customerDO).setBTM("");
                            ((TXNADDDOC)customerDO).setCHEMIST_ADD("");
                            ((TXNADDDOC)customerDO).setFIELD2("D");
                            ((TXNADDDOC)customerDO).setQUALIFICATION("");
                            if (dbHandler.insertCustomer(((TXNADDDOC)customerDO),checkTxnadd.getString(checkTxnadd.getColumnIndex("COL4")))){
                                showDialog("Customer delete request submitted successfully. It will take some time to reflect changes.",SweetAlertDialog.SUCCESS_TYPE,null);
                            }else {
                                showDialog("Something went wrong !",SweetAlertDialog.ERROR_TYPE,null);
                            }
                        } else if (checkTxnadd.getString(checkTxnadd.getColumnIndex("COL4")).equalsIgnoreCase("C")) {
                            ((TXNADDCHEM)customerDO).setFIELD1("");
                            ((TXNADDCHEM)customerDO).setFIELD2("D");
                            if (dbHandler.insertCustomerStockChem((TXNADDCHEM)customerDO,null,checkTxnadd.getString(checkTxnadd.getColumnIndex("COL4")))){
                                showDialog("Customer delete request submitted successfully. It will take some time to reflect changes.",SweetAlertDialog.SUCCESS_TYPE,null);
                            }else {
                                showDialog("Something went wrong !",SweetAlertDialog.ERROR_TYPE,null);
                            }
                        } else if (checkTxnadd.getString(checkTxnadd.getColumnIndex("COL4")).equalsIgnoreCase("S")) {
                            ((TXNADDSTK)customerDO).setFIELD1("");
                            ((TXNADDSTK)customerDO).setFIELD2("D");
                            if (dbHandler.insertCustomerStockChem(null ,(TXNADDSTK) customerDO,checkTxnadd.getString(checkTxnadd.getColumnIndex("COL4")))){
                                showDialog("Customer delete request submitted successfully. It will take some time to reflect changes.",SweetAlertDialog.SUCCESS_TYPE,null);
                            }else {
                                showDialog("Something went wrong !",SweetAlertDialog.ERROR_TYPE,null);
                            }
                        }


                    } while (checkTxnadd.moveToNext());
                }
            }



        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Doubles single quotes so the value stays inside its SQL string literal
    private static String escapeSqlLiteral(String value) {
        // For example O'Neil becomes O''Neil; null is returned as null, which string concatenation
        // then writes as the text null.
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public int getCount() {
        // Heading rows count as items, so this is the number of headings plus customers.
        return alphaList.size();
    }

    @Override
    public Object getItem(int position) {
        return alphaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across refreshList.
        return position;
    }

    /**
     * Caches one row's views; it is created once per inflated view and reused when that view is
     * recycled.
     */
    private static class ViewHolder {
        TextView name, CLassTV, spcTV, mdrlocationtextview, menudot, delete_move, mslCountTextView;
        ImageView newDelete;
        ImageView noplayImageView;
        CircleImageView drimageview;
        RelativeLayout nameLL;
        LinearLayout headingLL;
        TextView headingTV;
        View separator;

        TextView firstBoxTextView;
        TextView secondBoxTextView;
        TextView thirdBoxTextView;
        TextView fourthBoxTextView;
        TextView fifthBoxTextView;
        TextView sixthBoxTextView;
        LinearLayout eas_layout;


        /**
         * Sets the text only when it is non-blank, so a blank value keeps whatever was there
         * before; the colour must be exactly seven characters after trimming, such as "#1A2B3C",
         * otherwise the fixed fallback colour is used.
         */
        private void setTbeasColor(TextView textView, String text, String color) {
            try {
                if (text != null && !text.trim().equalsIgnoreCase(""))
                    textView.setText(text.trim());
                if (color != null && !color.trim().equalsIgnoreCase("") && color.trim().length() == 7)
                    textView.setBackgroundColor(Color.parseColor(color));
                else
                    textView.setBackgroundColor(Color.parseColor("#9BA1A5"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Loads the photo from disk with NO_CACHE so a replaced file is read again; a null path or a
     * missing file shows the placeholder drawable.
     */
    private void loadCustomerProfileImage(ImageView mImageView, String imageUrl) {
        try {
            if (imageUrl != null) {
                File file = new File(imageUrl);
                if (file.exists()) {
                    Picasso.with(context)
                            .load(file)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .into(mImageView);
                } else {
                    mImageView.setImageResource(R.drawable.profile_img);
                }
            } else {
                mImageView.setImageResource(R.drawable.profile_img);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps in the new list itself and redraws; positions held by open dialogs then index into the
     * new list.
     */
    public void refreshList(Vector<DrList_POJO> alphaList) {
        this.alphaList = alphaList;
        notifyDataSetChanged();

    }

    /**
     * Returns true if the TXNADD table for the row's COL4 already has a row with this PCODE; on
     * any exception it returns false.
     */
    private boolean ifNotAlreadyDeleted(DrList_POJO drl) {
        try {

            String tablename = "";
            String selTab = "";
            if (dbHandler == null) {
                dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
            }

            // A COL4 other than C, D or S leaves the table name empty, so the query fails, the
            // failure is caught and false is returned.
            if (drl.getCOL4().equalsIgnoreCase("C")) {
                tablename = "TXNADDCHEM";
            } else if (drl.getCOL4().equalsIgnoreCase("D")) {
                tablename = "TXNADDDOC";
            } else if (drl.getCOL4().equalsIgnoreCase("S")) {
                tablename = "TXNADDSTK";
            }

            selTab = "SELECT * FROM " + tablename + " where PCODE ='" + escapeSqlLiteral(drl.getCOL0()) + "' LIMIT 1;";
            Cursor c = dbHandler.getCusrsor(selTab);
            c.moveToFirst();
            if (c.getCount() > 0)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Yes/No confirmation where both buttons only re-enable deleteBtn and close the dialog.
     */
    private void confirmationDialog(int itemID, String titleText,View deleteBtn) {

        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(titleText)
                .setCancelText(context.getResources().getString(R.string.lbl_no_all_caps))
                .setConfirmText(context.getResources().getString(R.string.lbl_yes_all_caps))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                        deleteBtn.setEnabled(true);

                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                        deleteBtn.setEnabled(true);

                        sDialog.cancel();

                    }
                })
                .show();

    }

    /**
     * Asks for a remark in a non-cancelable dialog; the index parameter hides the index field, and
     * menudot is the row's delete icon.
     */
    private void OpenRemarkDialog(int index, ImageView menudot) {

        final Dialog userDeleteDialog = new Dialog(context);
        userDeleteDialog.getWindow();
        userDeleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        userDeleteDialog.setContentView(R.layout.accept_reject_dialog_layout);
        userDeleteDialog.setCancelable(false);
        userDeleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Display mdisp = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // The dialog is sized as a share of the display, 67% of width and 30% of height; a
        // 1080x1920 display gives 723x576 pixels after the int casts.
        userDeleteDialog.getWindow().setLayout((int) (mdisp.getWidth() * 0.67), (int) (mdisp.getHeight() * 0.3));

        final EditText RejectRemark = userDeleteDialog.findViewById(R.id.accept_reject_remark);
        final TextView cancelView = userDeleteDialog.findViewById(R.id.tv_reject_cancel);
        final TextView submitView = userDeleteDialog.findViewById(R.id.tv_reject_submit);

        RejectRemark.setHint("Enter Remark");
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                menudot.setEnabled(true);

                userDeleteDialog.dismiss();
                Utility.hideKeyBoardIfNotNeeded(context);
            }
        });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remark = RejectRemark.getText().toString();
                // A blank remark only shows a toast; the dialog stays open and the icon stays
                // disabled until a remark is submitted or the dialog is cancelled.
                if (remark != null && remark.trim().length() > 0) {

                    menudot.setEnabled(true);

                    // The row is looked up at submit time, so it is whatever alphaList holds at
                    // that position when the button is pressed.
                    addIntoAddDocTable(alphaList.get(index),remark);

                    userDeleteDialog.dismiss();
                } else {
                    Toast.makeText(context, "Please Enter Remark ", Toast.LENGTH_SHORT).show();
                }

            }
        });
        userDeleteDialog.show();
    }


    /**
     * Affects rows bound afterwards and later delete submissions; rows already on screen change
     * only when they are bound again.
     */
    public void isListFromServer(boolean getBoolean) {
        isListFromServer = getBoolean;
    }

    /**
     * Loads TBEAS with a resolved colour per row and appends each row to TbeasHashMap under its
     * PCODE, keeping query order within each PCODE.
     */
    public void ListOfTbeas() {
        getCvrDate = Utility.dateconverter(cvrDate, "yyyy-MM-dd", "dd/MM/yyyy");
        // A COLORIMPACT that starts with "#" is used as the colour directly; any other value is
        // treated as a date, its whole-day distance from the TBCVR date is matched to a TBEASCOLOR
        // FROM_DAYS..TO_DAYS band, and with no band the default colour is used, so 10 days against
        // a 0-15 band takes that band's COLOUR.
        String query = "SELECT PCODE,SEQUENCE,DISPLAY, TYPE,\n" +
                "CASE WHEN T.COLORIMPACT LIKE '#%%' THEN T.COLORIMPACT ELSE\n" +
                "( CASE WHEN V.COLOUR is NULL THEN '#8E8E93' ELSE v.COLOUR END )\n" +
                "END COLORIMPACT FROM TBEAS AS T LEFT JOIN TBEASCOLOR AS V ON\n" +
                "CASE WHEN T.COLORIMPACT LIKE '#%%' THEN T.COLORIMPACT ELSE\n" +
                "Cast (abs( JulianDay('"+getCvrDate+"') - JulianDay(T.COLORIMPACT) ) As Integer) >= V.FROM_DAYS AND\n" +
                "Cast (abs( JulianDay('"+getCvrDate+"') - JulianDay(T.COLORIMPACT) ) As Integer) <= V.TO_DAYS END";
        ArrayList<HashMap<String, String>> alphList = dbHandler.getQueryResultInArrayList(query);

        if (alphList != null && !alphList.isEmpty()) {

            if (alphList != null && alphList.size() > 0) {
                for (int i = 0; i < alphList.size(); i++) {
                    TBEAS item = new TBEAS();
                    item.setDisplay(alphList.get(i).get("DISPLAY"));
                    item.setColorImpact(alphList.get(i).get("COLORIMPACT"));
                    item.setPcode(alphList.get(i).get("PCODE"));
                    item.setSequence(alphList.get(i).get("SEQUENCE"));
                    // Existing PCODEs get the item appended to their list; new ones get a fresh
                    // one-item list.
                    if (TbeasHashMap != null && TbeasHashMap.size() > 0 && TbeasHashMap.containsKey(item.getPcode())) {
                        ArrayList<TBEAS> sequenceList = TbeasHashMap.get(item.getPcode());
                        sequenceList.add(item);
                        TbeasHashMap.put(item.getPcode(), sequenceList);
                    } else {
                        ArrayList<TBEAS> sequenceList = new ArrayList<>();
                        sequenceList.add(item);
                        TbeasHashMap.put(alphList.get(i).get("PCODE"), sequenceList);
                    }
                }
            }

        }
    }


    /**
     * Resets all six boxes to the default colour and empty text, since the holder may be recycled,
     * then paints the boxes for this customer's TBEAS entries by DISPLAY code.
     */
    public void showEasProfileScreen(ViewHolder holder, DrList_POJO master_pojo) {
        holder.firstBoxTextView.setBackgroundColor(Color.parseColor("#8E8E93"));
        holder.secondBoxTextView.setBackgroundColor(Color.parseColor("#8E8E93"));
        holder.thirdBoxTextView.setBackgroundColor(Color.parseColor("#8E8E93"));
        holder.fourthBoxTextView.setBackgroundColor(Color.parseColor("#8E8E93"));
        holder.fifthBoxTextView.setBackgroundColor(Color.parseColor("#8E8E93"));
        holder.sixthBoxTextView.setBackgroundColor(Color.parseColor("#8E8E93"));


        holder.firstBoxTextView.setText("");
        holder.secondBoxTextView.setText("");
        holder.thirdBoxTextView.setText("");
        holder.fourthBoxTextView.setText("");
        holder.fifthBoxTextView.setText("");
        holder.sixthBoxTextView.setText("");

        if (TbeasHashMap != null && TbeasHashMap.containsKey(master_pojo.getCOL0())) {
            ArrayList<TBEAS> tbeasArrayList = TbeasHashMap.get(master_pojo.getCOL0());
            if(tbeasArrayList!=null)
            for (TBEAS item : tbeasArrayList)
                switch (item.getDisplay()) {
                    case "E":
                        holder.setTbeasColor(holder.firstBoxTextView, item.getDisplay(), item.getColorImpact());
                        break;
                    case "SL":
                        holder.setTbeasColor(holder.secondBoxTextView, item.getDisplay(), item.getColorImpact());
                        break;
                    case "C":
                        holder.setTbeasColor(holder.thirdBoxTextView, item.getDisplay(), item.getColorImpact());
                        break;
                    case "Rx":
                        holder.setTbeasColor(holder.fourthBoxTextView, item.getDisplay(), item.getColorImpact());
                        break;
                    case "W":
                        holder.setTbeasColor(holder.fifthBoxTextView, item.getDisplay(), item.getColorImpact());
                        break;
                    case "1":
                        holder.setTbeasColor(holder.sixthBoxTextView, item.getDisplay(), item.getColorImpact());
                        break;
                }
        }

    }

    /**
     * Reads the TBCVR table, splits the third column of the first row on "^" and keeps the sixth
     * piece as cvrDate; a null result or fewer pieces leaves cvrDate unchanged, and exceptions are
     * caught.
     */
    private void checkConfigOrNot() {
        try {
            String[][] resultcvr = dbHandler.genericSelect("*", DatabaseOpenHelper.TBCVR, "", "", "", 4);
            if (resultcvr != null) {
                String[] values = resultcvr[0][2].split("\\^");
                cvrDate = values[5];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
