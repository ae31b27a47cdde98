/*
 * Shows one campaign, picked by index from a serialized list in the intent. The user can edit the
 * comment, toggle the completion status and add blank "other activity" rows. Every listener writes
 * into campaignList.get(position), and onBackPressed returns the whole list as RESULT_OK under
 * "list" so the caller gets the edits back. initObjects must run before initViews because the
 * photo and signature setup at the end of initViews uses dbHandler. As a
 * PhotoSignatureCountInterface it also receives photo and signature counts through setPhotoCount.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.CampaignOA;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBCAMPAIGN;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoDialog;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoSignatureCountInterface;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.SignatureDialog;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;
import inc.gb.cp20.repmobile2_3.reportingmodule.adapters.CampaignActivityListAdapter;
import inc.gb.cp20.repmobile2_3.reportingmodule.adapters.CampaignOAListAdapter;

import java.util.ArrayList;

public class CampaignDetailActivity extends AppCompatActivity implements PhotoSignatureCountInterface {
    private DBData dbData;
    private Typeface fontAwesomeTypeFace;
    private String transactionID;
    private String moduleID;
    private Typeface robotoBold;
    private Typeface robotoMedium;
    private SignatureDialog signatureDialog;
    private PhotoDialog photoDialog;
    /**
     * Caps the number of other-activity rows that the add button will create.
     */
    public final int CAMPAIGN_MAX_LIMIT = 3;
    /**
     * Status values are stored in the campaign as strings: "0" means completed, "1" pending and
     * "2" cannot complete.
     */
    public final int STATUS_CAN_NOT_COMPLETE = 2;
    final int STATUS_PENDING = 1;
    final int STATUS_COMPLETED = 0;
    DatabaseOpenHelper dbHandler;
    public TextView campaignTitle;
    public LinearLayout brandNameList;
    public ListView activitiesListView;
    public TextView addOtherActivity;
    public EditText comments;
    public TextView markAsCompleted;
    public ListView otherActivitiesListView;
    ArrayList<TBCAMPAIGN> campaignList = new ArrayList<>();
    /**
     * Defaults to -1 when the extra is missing. campaignList.get(-1) in initViews would then
     * throw, so callers must pass a valid index.
     */
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.campaign_layout_item_new);
        if (getIntent() != null) {
            campaignList = (ArrayList<TBCAMPAIGN>) getIntent().getSerializableExtra("list");
            position = getIntent().getIntExtra("position", -1);
        }
        initObjects();
        initViews();
    }
    private void initObjects() {
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        robotoMedium = Typeface.createFromAsset(this.getAssets(), "roboto_medium.ttf");
        robotoBold = Typeface.createFromAsset(this.getAssets(),
                "roboto_bold.ttf");
        fontAwesomeTypeFace = Typeface.createFromAsset(this.getAssets(),
                "fontawesome-webfont.ttf");
        dbData = new DBData(this);

    }
    private void initViews() {
        campaignTitle = findViewById(R.id.campaign_title);
        brandNameList = findViewById(R.id.brand_name_list_layout);
        activitiesListView = findViewById(R.id.campaign_activities_list);
        otherActivitiesListView = findViewById(R.id.campaign_other_activities_list);
        addOtherActivity = findViewById(R.id.add_other_activities);
        comments = findViewById(R.id.campaign_comments);
        markAsCompleted = findViewById(R.id.mark_as_completed);
        final TBCAMPAIGN campaignDO = campaignList.get(position);
        campaignTitle.setText(campaignDO.getCAMP_NAME());
        ((HorizontalScrollView) brandNameList.getParent()).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        setBrands(brandNameList, campaignDO);

        activitiesListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((LinearLayout) ((LinearLayout) v.getParent()).getParent()).getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        otherActivitiesListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((LinearLayout) ((LinearLayout) v.getParent()).getParent()).getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // Both adapters get the whole list plus the index rather than the single campaign, so they
        // read and write the same objects this screen edits.
        CampaignActivityListAdapter campaignActivityListAdapter = new CampaignActivityListAdapter(this, campaignList, position, false);

        activitiesListView.setAdapter(campaignActivityListAdapter);

        // The add handler mutates this list and writes it back with setOtherActivities, so the
        // campaign ends up holding it either way.
        final ArrayList<CampaignOA> campOtherActivityList = campaignDO.getOtherActivities();
        final CampaignOAListAdapter campaignOAListAdapter = new CampaignOAListAdapter(this, campaignList, position, false);
        otherActivitiesListView.setAdapter(campaignOAListAdapter);


        // A non-empty status must be numeric because it is parsed into the button tag. "1" shows
        // the mark-as-completed label, and any other value, such as "0" or "2", shows completed.
        // With no status the tag defaults to pending. The tag is set only here, while the click
        // handler reads the status from the list instead.
        if (campaignDO.getStatus() != null && !campaignDO.getStatus().equals("")) {
            markAsCompleted.setTag(Integer.parseInt(campaignDO.getStatus()));
            if (campaignDO.getStatus().equals("1")) {
                markAsCompleted.setText(getResources().getString(R.string.mark_as_completed));
            } else {
                markAsCompleted.setText(getResources().getString(R.string.completed));
            }
        } else {
            markAsCompleted.setTag(STATUS_PENDING);
            markAsCompleted.setText(getResources().getString(R.string.mark_as_completed));
        }

        try {
            if (campaignDO.getComment() != null) {
                comments.setText(campaignDO.getComment());
            } else {
                comments.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        markAsCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A two-way toggle. "0" becomes "1" (pending), and any other value, including
                    // "2" or null, becomes "0" (completed).
                    if("0".equals(campaignList.get(position).getStatus())) {
                        campaignList.get(position).setStatus(String.valueOf(STATUS_PENDING));
                        markAsCompleted.setText(getResources().getString(R.string.mark_as_completed));
                    } else {
                        campaignList.get(position).setStatus(String.valueOf(STATUS_COMPLETED));
                        markAsCompleted.setText(getResources().getString(R.string.completed));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        addOtherActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // With two rows a third can still be added, but at three nothing happens.
                    if (campOtherActivityList.size() < CAMPAIGN_MAX_LIMIT) {
                        // only add a new blank row when no existing row is still unnamed
                        boolean isActivityNameEmpty = true;
                        // The flag is cleared once any row still has an empty name, so true means
                        // no blank row exists. This prevents stacking several blank rows.
                        for (CampaignOA campaignOA : campOtherActivityList) {
                            if (campaignOA.getActName().equals("")) {
                                isActivityNameEmpty = false;
                                break;
                            }
                        }
                        if (isActivityNameEmpty) {
                            CampaignOA campaignOA = new CampaignOA();
                            // The new row is inserted at index 0 so it shows at the top, and the
                            // adapter is refreshed from the list.
                            campOtherActivityList.add(0, campaignOA);
                            campaignList.get(position).setOtherActivities(campOtherActivityList);
                            campaignOAListAdapter.refreshList(campaignList, position, false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        comments.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Every text change is written into the campaign, so the value returned on back
                // press is always current.
                campaignList.get(position).setComment(s.toString());
            }
        });

        // Passes a new TBACTIVITY and code 116. 116 is one of the two codes that skip the database
        // count lookup, so only the flag checks run here.
        initPhotosAndSignatureLayout(findViewById(R.id.photos_signature_layout), new TBACTIVITY(), 116,false);
    }
    private void initPhotosAndSignatureLayout(View photosSignatureView, TBACTIVITY tbActivity, int actToReadPhotoAndSignatureCount,boolean isEditable) {
        try{
                if (tbActivity.getSIGNATURE_FLG() != null && tbActivity.getSIGNATURE_FLG().trim().equals("1"))
                {
                    TextView buttonSignature = (TextView) photosSignatureView.findViewById(R.id.button_signature);
                    buttonSignature.setVisibility(View.VISIBLE);
                }
                if (tbActivity.getPHOTO_FLG() != null && tbActivity.getPHOTO_FLG().trim().equals("1")) {
                    TextView buttonPhotos = (TextView) photosSignatureView.findViewById(R.id.button_photos);
                    buttonPhotos.setVisibility(View.VISIBLE);
                }

                // For other codes, counts stored images for this transaction in TXNSGP. The number
                // of img_type '2' rows becomes the photo count, and any img_type '1' row sets the
                // signature count to 1.
                if (actToReadPhotoAndSignatureCount != 107 && actToReadPhotoAndSignatureCount != 116) {
                    String[][] data = dbHandler.genericSelect("select img_url  from TXNSGP where actcode ='" + actToReadPhotoAndSignatureCount + "' and txnid = '" + transactionID + "' and img_type ='2'", 1);
                    if (data != null && data.length > 0) {
                        setPhotoCount(actToReadPhotoAndSignatureCount + "", data.length, 0, true);
                    }

                    data = dbHandler.genericSelect("select img_url  from TXNSGP where actcode ='" + actToReadPhotoAndSignatureCount + "' and txnid = '" + transactionID + "' and img_type ='1'", 1);
                    if (data != null && data.length > 0) {
                        setPhotoCount(actToReadPhotoAndSignatureCount + "", 0, 1, false);
                    }
                }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    @Override
    public void setPhotoCount(String actCode, int photosCnt, int signatureCnt, boolean isPhotoCount) {
        try {
            View photoSignatureView = findViewById(R.id.photos_signature_layout);
            if (isPhotoCount) {//that means we are coming for updating photos count
                TextView buttonPhotos = (TextView) photoSignatureView.findViewById(R.id.button_photos);
                buttonPhotos.setCompoundDrawablesWithIntrinsicBounds(R.drawable.camera, 0, 0, 0);
                String text = " Photos (" + photosCnt + ")";
                buttonPhotos.setText(text);
            } else {
                TextView buttonSignature = (TextView) photoSignatureView.findViewById(R.id.button_signature);
                buttonSignature.setCompoundDrawablesWithIntrinsicBounds(R.drawable.business_card_bill_signature, 0, 0, 0);
                String text = " Signature (" + signatureCnt + ")";
                buttonSignature.setText(text);
                if (signatureCnt == 1) {
                    buttonSignature.setTextColor(Color.GREEN);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    private void setBrands(LinearLayout brandNameList, TBCAMPAIGN campaignDO) {
        // Each comma-separated brand becomes its own TextView, so "A,B" adds two views. Names are
        // not trimmed, so "A, B" yields " B".
        String[] brands = campaignDO.getBRANDNAME().split(",");
        for (int i = 0; i <brands.length ; i++) {
            TextView textView = new TextView(CampaignDetailActivity.this);
            textView.setText(brands[i]);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            textView.setPadding(0, 10, 20, 10);
            textView.setLayoutParams(linearParams);
            brandNameList.addView(textView);
        }
    }
    @Override
    public void signatureSaveClicked() {

    }

    @Override
    public void onBackPressed() {
        // setResult must come before super.onBackPressed, which finishes the activity. The list
        // carries all edits made on this screen.
        Intent data = new Intent();
        data.putExtra("list", campaignList);
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }
}
