/*
 * Shows a gallery of past photos: it reads a serialized list from the launching intent, turns each
 * entry into a CampaignActivity, shows the first one in a large preview with its title and
 * description, and lists all of them in a horizontal strip. showSelectedFullImage, the
 * ImageDeleteInterface callback, switches the preview to another entry by position. Each image
 * load first opens a progress dialog through getprogressDialog, and the Glide listeners close it
 * when the load succeeds or fails. The dialog field is shared state: each new dialog replaces it,
 * and a listener closes whichever dialog the field holds when it fires.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import inc.gb.cp20.repmobile2_3.Models.CampaignActivity;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistoryPhotoSignResponseDO;
import inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.PhotoImageRecyclerViewAdapter;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.ImageDeleteInterface;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is handed to the strip adapter as its Context and its image callback, and listArray
 * is the one list that both the adapter and this activity read by position.
 */
public class HistoryPhotoActivity extends AppCompatActivity implements ImageDeleteInterface {

    Context context;
    TextView Btn_Back, HeaderText;
    LinearLayout imageDetailLayout;
    TextView imageTitleEditText;
    TextView imageDescriptionEditText;
    ImageView imageCaptured;
    String currentImagePath;
    PhotoImageRecyclerViewAdapter photoImageRecyclerViewAdapter;
    List<CampaignActivity> listArray;
    private RecyclerView horizontalRecyclerView;
    /**
     * Replaced on each getprogressDialog call; the Glide listeners read this field when they run,
     * not when the load starts.
     */
    SweetAlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_photo_activity);
        // Must be set before initView, because the hint and header lookups there pass context to
        // Utility.
        context = this;
        initView();
        // initView must run first: it creates listArray and finds the views that setPhotos fills.
        setPhotos();
    }

    private void initView() {
        imageDetailLayout = findViewById(R.id.image_detail_layout);
        imageTitleEditText = findViewById(R.id.image_title);
        imageDescriptionEditText = findViewById(R.id.image_description);
        Btn_Back = findViewById(R.id.btn_back);
        HeaderText = findViewById(R.id.activity_header_text);
        imageCaptured = findViewById(R.id.imageview_photo);
        horizontalRecyclerView = findViewById(R.id.horizontal_scroll);

        imageTitleEditText.setHint(Utility.getMultiliguialText(context, "Image Title"));
        imageDescriptionEditText.setHint(Utility.getMultiliguialText(context, "Type Description Text Here"));
        // Starts empty here; setPhotos appends one entry per image from the intent.
        listArray = new ArrayList<>();
        Btn_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        HeaderText.setText(Utility.getMultiliguialText(context, "Pictures"));

    }

    private void setPhotos() {
        getprogressDialog(Utility.getMultiliguialText(context, "Please wait..."));
        // The extra must be present, since size() is called on the result directly.
        ArrayList<HistoryPhotoSignResponseDO> Camp_ImageList = (ArrayList<HistoryPhotoSignResponseDO>) getIntent().getSerializableExtra("Camp_ImageList");
        for (int i = 0; i < Camp_ImageList.size(); i++) {
            CampaignActivity campaignActivity = new CampaignActivity();
            // The image description is used for both the act name and the description text; the
            // title comes from its own field.
            campaignActivity.setActName(Camp_ImageList.get(i).getImage_desc());
            campaignActivity.setActCode(Camp_ImageList.get(i).getACTCODE());
            campaignActivity.setActualImagePath(Camp_ImageList.get(i).getImage_url());
            campaignActivity.setTitleText(Camp_ImageList.get(i).getTitle());
            campaignActivity.setDescriptionText(Camp_ImageList.get(i).getImage_desc());
            listArray.add(campaignActivity);
        }

        // Loads the first entry as the initial preview. Both listener methods dismiss the progress
        // dialog and return false, so Glide still applies its default handling (the image or the
        // error result) to imageCaptured. An empty list loads a null model, which Glide reports
        // through onException.
        Glide.with(this)
                .load(listArray.isEmpty() ? null : listArray.get(0).getActualImagePath())
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        dialog.dismiss();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        dialog.dismiss();
                        return false;
                    }
                })
                .into(imageCaptured);

        // The title view is shown only when the list has entries and the first title is neither
        // null nor empty; a title of "" hides it with GONE, so it takes no layout space.
        if (listArray != null && listArray.size() > 0 && listArray.get(0).getTitleText() != null && !listArray.get(0).getTitleText().equalsIgnoreCase("")) {
            imageTitleEditText.setVisibility(View.VISIBLE);
            imageTitleEditText.setText(listArray.get(0).getTitleText());
        } else {
            imageTitleEditText.setVisibility(View.GONE);
        }

        if (listArray != null && listArray.size() > 0 && listArray.get(0).getDescriptionText() != null && !listArray.get(0).getDescriptionText().equalsIgnoreCase("")) {
            imageDescriptionEditText.setVisibility(View.VISIBLE);
            imageDescriptionEditText.setText(listArray.get(0).getDescriptionText());
        } else {
            imageDescriptionEditText.setVisibility(View.GONE);
        }
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        horizontalRecyclerView.setLayoutManager(horizontalLayoutManager);
        // The adapter gets the same listArray instance, so positions it reports map straight back
        // to listArray in showSelectedFullImage.
        photoImageRecyclerViewAdapter = new PhotoImageRecyclerViewAdapter(HistoryPhotoActivity.this, listArray, "FromHistory");
        horizontalRecyclerView.setAdapter(photoImageRecyclerViewAdapter);
    }

    /**
     * The dialog is cancelable, so the user can dismiss it with back before the image arrives; the
     * listener's later dismiss call then acts on a dialog that is already closed.
     */
    private void getprogressDialog(String string) {
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(string);
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void DeletedSelectedImage(int position) {
    }

    /**
     * position must be a valid index into listArray; the preview, title and description are
     * replaced with that entry's values, following the same show-or-hide rule used for the first
     * entry.
     */
    @Override
    public void showSelectedFullImage(int position) {
        getprogressDialog(Utility.getMultiliguialText(this, "Please wait..."));
        Glide.with(context)
                .load(listArray.get(position).getActualImagePath())
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        dialog.dismiss();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        dialog.dismiss();
                        return false;
                    }
                })
                .into(imageCaptured);

        // No size check is needed here, because position already indexes an existing entry; an
        // empty or null title hides the view.
        if (listArray != null && listArray.get(position).getTitleText() != null && !listArray.get(position).getTitleText().equalsIgnoreCase("")) {
            imageTitleEditText.setVisibility(View.VISIBLE);
            imageTitleEditText.setText(listArray.get(position).getTitleText());
        } else {
            imageTitleEditText.setVisibility(View.GONE);
        }

        if (listArray != null && listArray.get(position).getDescriptionText() != null && !listArray.get(position).getDescriptionText().equalsIgnoreCase("")) {
            imageDescriptionEditText.setVisibility(View.VISIBLE);
            imageDescriptionEditText.setText(listArray.get(position).getDescriptionText());
        } else {
            imageDescriptionEditText.setVisibility(View.GONE);
        }

        // Records the path of the entry now in the preview.
        currentImagePath = listArray.get(position).getActualImagePath();
    }
}
