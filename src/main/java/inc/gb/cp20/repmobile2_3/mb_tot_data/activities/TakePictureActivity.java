/*
 * Manages the photo set of one report screen entry. It loads the photos already staged for that
 * key, lets the user add more from the camera or gallery within the minimum and maximum passed in,
 * edit a title and description for the one on display, and delete any of them. listArray mirrors
 * the staged rows and selectedIndex points at the picture in the large view; saveImageDetails must
 * run before the selection changes or the screen closes, or the typed text never reaches TBTMPSGP.
 * Rows are matched back by IMG_URL, the absolute file path.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.CampaignActivity;
import inc.gb.cp20.repmobile2_3.Models.TBTMPSGP;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.PhotoImageRecyclerViewAdapter;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.ImageDeleteInterface;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Photos of one screen of the call report. Pictures taken with the camera or picked from the
 * gallery are scaled down, stored as JPEG in files/TXNSGPIMAGES and staged in TBTMPSGP under
 * TXNID, SCREENID and ACTCODE (and, for a campaign or shelf, its entry number); the page copies
 * them to TXNSGP when the report is saved. The result carries the number of staged photos
 * ("ImagelistCount") and the entry number ("ImageEntryNo").
 */
public class TakePictureActivity extends AppCompatActivity implements ImageDeleteInterface {

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    /**
     * Written on insert and required by the load query, so only rows staged with this type are
     * listed.
     */
    private static final String IMAGE_TYPE_PHOTO = "2";

    DatabaseOpenHelper dbHandler;
    /**
     * Key of the staged rows; valueOf turns null extras into empty strings, except for TXNID.
     * REP_CODE and CLIENT_ID stay empty until getUserData fills them.
     */
    String TXNID, SCREENID, ACTCODE, entryNo, REP_CODE = "", CLIENT_ID = "";
    boolean iscampAction, isSingleImageVisible;
    /**
     * A minimum of 0 never blocks Done, and a maximum of 0 means no upper limit.
     */
    int mandatoryImageCount, mandatoryMaxImageCount;
    List<CampaignActivity> listArray = new ArrayList<>();
    /**
     * -1 means no picture is shown, so saveImageDetails does nothing.
     */
    int selectedIndex = -1;
    /**
     * Output uri given to the camera; it is saved in the instance state so it survives the
     * activity being recreated while the camera is open.
     */
    Uri mCapturedImageURI;

    ImageView imageCaptured;
    EditText imageTitleEditText, imageDescriptionEditText;
    PhotoImageRecyclerViewAdapter photoImageRecyclerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored first, so a camera result delivered after recreation still finds its uri.
        if (savedInstanceState != null)
            mCapturedImageURI = savedInstanceState.getParcelable("capturedImageUri");
        setContentView(R.layout.activity_take_picture);
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);

        Intent intent = getIntent();
        TXNID = intent.getStringExtra("TXNID");
        SCREENID = valueOf(intent.getStringExtra("SCREENID"));
        ACTCODE = valueOf(intent.getStringExtra("ACTCODE"));
        entryNo = valueOf(intent.getStringExtra("EntryNo"));
        iscampAction = intent.getBooleanExtra("iscampAction", false);
        isSingleImageVisible = intent.getBooleanExtra("isSingleImageVisible", false);
        mandatoryImageCount = intent.getIntExtra("MandatoryImageCount", 0);
        mandatoryMaxImageCount = intent.getIntExtra("MandatoryMaxImageCount", 0);
        // Single-image mode caps the set at one, whatever maximum was passed.
        if (isSingleImageVisible)
            mandatoryMaxImageCount = 1;

        TextView headerText = findViewById(R.id.activity_header_text);
        String title = intent.getStringExtra("title");
        headerText.setText(Utility.getMultiliguialText(this, title != null && !title.equals("") ? title : "Pictures"));
        imageCaptured = findViewById(R.id.imageview_photo);
        imageTitleEditText = findViewById(R.id.image_title);
        imageDescriptionEditText = findViewById(R.id.image_description);
        imageTitleEditText.setHint(Utility.getMultiliguialText(this, "Image Title"));
        imageDescriptionEditText.setHint(Utility.getMultiliguialText(this, "Type Description Text Here"));

        TextView btnCamera = findViewById(R.id.btn_camera);
        TextView btnGallery = findViewById(R.id.btn_gallery);
        TextView btnDone = findViewById(R.id.btn_done);
        btnCamera.setText(Utility.getMultiliguialText(this, "Camera"));
        btnGallery.setText(Utility.getMultiliguialText(this, "Library"));
        btnDone.setText(Utility.getMultiliguialText(this, "Done"));
        btnCamera.setOnClickListener(v -> {
            if (canAddImage())
                openCamera();
        });
        btnGallery.setOnClickListener(v -> {
            if (canAddImage()) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(Intent.createChooser(pick, "Select Picture"), REQUEST_GALLERY);
            }
        });
        btnDone.setOnClickListener(v -> {
            // Saves the typed text first, then enforces the minimum; below it the screen stays
            // open with a warning.
            saveImageDetails();
            if (listArray.size() < mandatoryImageCount) {
                Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please Take atleast") + " " + mandatoryImageCount + " " + Utility.getMultiliguialText(this, "Image(s)"), SweetAlertDialog.WARNING_TYPE);
                return;
            }
            finishWithResult();
        });
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());

        RecyclerView horizontalRecyclerView = findViewById(R.id.horizontal_scroll);
        horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoImageRecyclerViewAdapter = new PhotoImageRecyclerViewAdapter(this, listArray, "TakePicture");
        horizontalRecyclerView.setAdapter(photoImageRecyclerViewAdapter);

        getUserData();
        loadStagedImages();
    }

    @Override
    public void onBackPressed() {
        // Back skips the minimum check: it saves and returns the current count, so the caller
        // always learns how many photos are staged.
        saveImageDetails();
        finishWithResult();
    }

    private void finishWithResult() {
        Intent data = new Intent();
        // Sent as a string, e.g. "3" after three photos.
        data.putExtra("ImagelistCount", String.valueOf(listArray.size()));
        data.putExtra("ImageEntryNo", entryNo);
        setResult(RESULT_OK, data);
        finish();
    }

    private boolean canAddImage() {
        // Reaching the maximum, e.g. one photo in single-image mode, blocks both the camera and
        // the gallery.
        if (mandatoryMaxImageCount > 0 && listArray.size() >= mandatoryMaxImageCount) {
            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "You can take maximum") + " " + mandatoryMaxImageCount + " " + Utility.getMultiliguialText(this, "Image(s)"), SweetAlertDialog.WARNING_TYPE);
            return false;
        }
        // Saves the shown picture's text before leaving for the camera or gallery.
        saveImageDetails();
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("capturedImageUri", mCapturedImageURI);
    }

    private void openCamera() {
        // A MediaStore entry is created first, so the camera writes the full picture to a known
        // uri instead of returning only a thumbnail.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "temp.jpg");
        mCapturedImageURI = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks add nothing.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == REQUEST_CAMERA && mCapturedImageURI != null) {
            addImage(mCapturedImageURI);
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            addImage(data.getData());
        }
    }

    /**
     * Copies the picture behind the uri, scaled to about 200 px, into files/TXNSGPIMAGES and
     * stages it in TBTMPSGP.
     */
    void addImage(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, without allocating pixels.
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int smaller = Math.min(options.outWidth, options.outHeight);
            // The sample size is the shorter side divided by 200, rounded: 3000x4000 gives 15,
            // which the decoder rounds down to the power of two 8, decoding at 375x500; 250 px
            // gives round(1.25) = 1, so it is kept whole.
            options.inSampleSize = smaller > 200 ? Math.round(smaller / 200f) : 1;
            options.inJustDecodeBounds = false;
            Bitmap bitmap;
            // The stream is reopened because the first decode consumed it.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            // Pictures that cannot be decoded are dropped without a message.
            if (bitmap == null)
                return;

            // Client, rep code and current millis joined by underscores; empty codes leave bare
            // underscores at the front.
            String fname = CLIENT_ID + "_" + REP_CODE + "_" + System.currentTimeMillis() + ".jpg";
            // The uploader sends each TXNSGP picture from files/TXNSGPIMAGES by its IMAGE_NAME.
            File file = new File(getFilesDir(), "TXNSGPIMAGES/" + fname);
            // Creates the folder on first use; mkdirs does nothing when it already exists.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Highest JPEG quality setting; the size saving comes from the sampling above.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            String imageUrl = file.getAbsolutePath();

            // ENTRYNO is the caller's entry number (a campaign or shelf, or "" for the whole
            // screen): the pages count and copy the staged rows by it.
            String refEntryNo = iscampAction ? entryNo + ACTCODE : TXNID;
            // The file length in bytes is stored with the row.
            dbHandler.insertTBTMPSGP(new TBTMPSGP(TXNID, entryNo, refEntryNo, SCREENID, ACTCODE, fname,
                    IMAGE_TYPE_PHOTO, imageUrl, "0", "", "", "0", DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss"),
                    "0.0", "0.0", "0", String.valueOf(file.length()), Utility.getEntryNo(), "N"));

            CampaignActivity image = new CampaignActivity();
            image.setActualImagePath(imageUrl);
            image.setTitleText("");
            image.setDescriptionText("");
            listArray.add(image);
            photoImageRecyclerViewAdapter.refreshImageList(listArray);
            // Makes the new picture the shown one, which first saves the text of the previous one.
            showSelectedFullImage(listArray.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadStagedImages() {
        // Matches the key the rows were inserted with; SCREENID is added to the filter only when
        // set, so an empty one matches every screen.
        StringBuilder where = new StringBuilder("TXNID = ? AND ACTCODE = ? AND IMG_TYPE = ?");
        ArrayList<String> args = new ArrayList<>();
        args.add(TXNID);
        args.add(ACTCODE);
        args.add(IMAGE_TYPE_PHOTO);
        if (!SCREENID.equals("")) {
            where.append(" AND SCREENID = ?");
            args.add(SCREENID);
        }
        where.append(" AND ENTRYNO = ?");
        args.add(entryNo);
        Cursor cursor = null;
        try {
            // A query limited to columns, since only path, title and description are needed.
            cursor = DatabaseOpenHelper.getInstance(this).query("TBTMPSGP", new String[]{"IMG_URL", "TITLE", "DESCRIPTION"},
                    where.toString(), args.toArray(new String[0]), null, null, null);
            while (cursor.moveToNext()) {
                CampaignActivity image = new CampaignActivity();
                image.setActualImagePath(cursor.getString(0));
                image.setTitleText(cursor.getString(1));
                image.setDescriptionText(cursor.getString(2));
                listArray.add(image);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // Refreshed even when the query failed, so the list shows whatever was read.
        photoImageRecyclerViewAdapter.refreshImageList(listArray);
        if (listArray.size() > 0)
            showSelectedFullImage(0);
    }

    /**
     * Stores the title and description typed for the shown picture.
     */
    private void saveImageDetails() {
        // Nothing is shown yet, or the index went stale after a delete.
        if (selectedIndex < 0 || selectedIndex >= listArray.size())
            return;
        CampaignActivity image = listArray.get(selectedIndex);
        image.setTitleText(imageTitleEditText.getText().toString().trim());
        image.setDescriptionText(imageDescriptionEditText.getText().toString().trim());
        ContentValues values = new ContentValues();
        values.put("TITLE", image.getTitleText());
        values.put("DESCRIPTION", image.getDescriptionText());
        // Rows are found by IMG_URL, the absolute path written at insert.
        DatabaseOpenHelper.getInstance(this).update("TBTMPSGP", values, "IMG_URL = ?", new String[]{image.getActualImagePath()});
    }

    /**
     * Reads REP_CODE (4th "^" field of TBUPW column 3) and CLIENT_ID (column 4) for file names.
     */
    private void getUserData() {
        try {
            String[][] array = dbHandler.genericSelect("*", DatabaseOpenHelper.TBUPW, "", "", "", 6);
            if (array != null) {
                // The fourth "^" part of column 3, e.g. "a^b^c^R9" gives "R9"; a missing row part
                // or a shorter split throws and is only logged, leaving the codes empty.
                REP_CODE = array[0][3].split("\\^")[3];
                CLIENT_ID = array[0][4];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps null out of the equals checks and SQL arguments that use these values.
     */
    private static String valueOf(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void DeletedSelectedImage(int pos) {
        if (pos < 0 || pos >= listArray.size())
            return;
        String path = listArray.get(pos).getActualImagePath();
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(this);
        db.delete("TBTMPSGP", "IMG_URL = ?", new String[]{path});
        File file = new File(path);
        if (file.exists())
            file.delete();
        listArray.remove(pos);
        // Reset before the next picture is shown, so the text in the fields is not saved onto the
        // picture that moved into this index.
        selectedIndex = -1;
        photoImageRecyclerViewAdapter.refreshImageList(listArray);
        if (listArray.size() > 0) {
            // Shows the picture that moved into the deleted slot, or the new last one: deleting
            // index 2 of 3 shows index 1.
            showSelectedFullImage(Math.min(pos, listArray.size() - 1));
        } else {
            imageCaptured.setImageDrawable(null);
            imageTitleEditText.setText("");
            imageDescriptionEditText.setText("");
        }
    }

    @Override
    public void showSelectedFullImage(int pos) {
        // Text is saved only when the selection moves to another picture.
        if (pos != selectedIndex)
            saveImageDetails();
        selectedIndex = pos;
        CampaignActivity image = listArray.get(pos);
        // Decodes the already scaled file from disk each time a picture is shown.
        imageCaptured.setImageBitmap(BitmapFactory.decodeFile(image.getActualImagePath()));
        imageTitleEditText.setText(image.getTitleText());
        imageDescriptionEditText.setText(image.getDescriptionText());
    }
}
