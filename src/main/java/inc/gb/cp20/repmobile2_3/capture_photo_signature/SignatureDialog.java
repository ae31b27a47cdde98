/*
 * Collects a handwritten signature in a full-screen dialog, stores it as a JPEG under the app's
 * files directory, and records it as an image-type-1 row in TBTMPSGP. The constructor reads the
 * rep and client codes, then builds and shows the dialog. If a stored signature already exists for
 * the action and transaction, it is displayed in "Retake" mode; otherwise an empty signing pad is
 * shown. Saving replaces any earlier row for the same key and then notifies the hosting screen
 * through PhotoSignatureCountInterface.
 */
package inc.gb.cp20.repmobile2_3.capture_photo_signature;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.gesture.GestureOverlayView;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Detailing.ContainerWithGestureLHS;
import inc.gb.cp20.repmobile2_3.Models.TBTMPSGP;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.regex.Pattern;

/**
 * The visible window is a separate Dialog built inside showDialog, not this instance. The
 * listeners communicate through the isSigned, cancelBtnText and retakeImageDeleteFlag fields.
 */
public class SignatureDialog extends Dialog {
    private final int IMAGE_TYPE_SIGN = 1;
    /**
     * Holds the mode the listeners check. "Clear" means the pad is being drawn on; "Retake" means
     * a stored signature is on screen. It is compared case-insensitively.
     */
    String cancelBtnText = "Clear";
    Context context;
    private String TXNID;
    private String SCREENID, ACTCODE;
    boolean isCampAction;
    boolean isAutoPopulate;
    private String CLIENT_ID;
    private String REP_CODE;
    private String entryno;
    PhotoSignatureCountInterface setPhotoSignatureCount;
    DatabaseOpenHelper dbHandler;

    double latitude = 0.0;
    double longitude = 0.0;

    boolean isSigned;
    /**
     * Set when the user chooses to retake. It makes the next save delete the old file and row
     * before writing the new one.
     */
    boolean retakeImageDeleteFlag = false;
    boolean isFromInplay;

    @SuppressLint("ClickableViewAccessibility")
    public SignatureDialog(@NonNull Context context, String txid, String screenID, String actcode, boolean isAutoPopulate, boolean isCampAction, String entryno, boolean isFromInplay) {
        super(context);
        this.context = context;
        this.TXNID = txid;
        this.SCREENID = screenID;
        this.ACTCODE = actcode;
        this.isCampAction = isCampAction;
        this.isAutoPopulate = isAutoPopulate;
        this.entryno = entryno;
        // The context must implement PhotoSignatureCountInterface, or this cast throws
        // ClassCastException.
        this.setPhotoSignatureCount = (PhotoSignatureCountInterface) context;

        // Fills REP_CODE and CLIENT_ID, which saveSignature later uses to build the file name.
        getData();

        showDialog(isFromInplay);

        this.isFromInplay = isFromInplay;

        retakeImageDeleteFlag = false;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);

    }

    // Doubles single quotes so a value can be embedded in a quoted SQL literal.
    private static String escapeSql(String value) {
        // A null value becomes the text "null". For example, "O'Neil" becomes "O''Neil".
        return String.valueOf(value).replace("'", "''");
    }

    private void showDialog(boolean isFromInplay) {
        try {

            Dialog signatureDialog = new Dialog(context);
            signatureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            signatureDialog.setContentView(R.layout.activity_signature_layout);
            signatureDialog.setCancelable(false);
            signatureDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay();
            int width = context.getResources().getDisplayMetrics().widthPixels;
            int height = context.getResources().getDisplayMetrics().heightPixels;

            // Sizes the window to the full display size in pixels, so the signing area covers the
            // screen.
            signatureDialog.getWindow().setLayout(width, height);

            Typeface font = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");


            TextView doneView = signatureDialog.findViewById(R.id.done);
            TextView text_cancel = signatureDialog.findViewById(R.id.textcancel);
            GestureOverlayView gesturesView = signatureDialog.findViewById(R.id.gestures);
            TextView closeView = signatureDialog.findViewById(R.id.signatureClose);
            ImageView signature_image = signatureDialog.findViewById(R.id.signature_image);

            CardView Sign_CardView = signatureDialog.findViewById(R.id.signature_cardview);
            ImageView BeforeSign_ImageView = signatureDialog.findViewById(R.id.before_sign_image);

            TextView header = signatureDialog.findViewById(R.id.sign_head);
            header.setText(Utility.getMultiliguialText(context, "Signature"));

            BeforeSign_ImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BeforeSign_ImageView.setVisibility(View.GONE);
                    Sign_CardView.setVisibility(View.VISIBLE);
                }
            });

            closeView.setTypeface(font);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    signatureDialog.dismiss();
                }
            });

            // Returns false so the overlay still receives the touch and draws the stroke. The
            // listener only records that signing has started.
            gesturesView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view , MotionEvent motionEvent) {

                    BeforeSign_ImageView.setVisibility(View.GONE);
                    isSigned = true;
                    return false;
                }
            });

            doneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // In "Retake" mode the stored signature is still current, so Done just closes
                    // the dialog without writing anything.
                    if (cancelBtnText.equalsIgnoreCase("clear")){
                        if (isSigned) {
                            try {
                                // delete the previous retake image.
                                if (retakeImageDeleteFlag) {
                                    temporaryImageDeletion();
                                    retakeImageDeleteFlag = false;
                                }
                                gesturesView.setDrawingCacheEnabled(true);
                                // Copies the overlay's drawing cache into a separate bitmap before
                                // saving.
                                Bitmap bitmap = Bitmap.createBitmap(gesturesView.getDrawingCache());
                                saveSignature(bitmap);
                                signatureDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // The dialog stays open until something is drawn, or until the close
                            // icon is used.
                            Utility.showSweetAlert(context, Utility.getMultiliguialText(context,"Please sign to proceed."), SweetAlertDialog.WARNING_TYPE);
                        }
                    } else {
                        signatureDialog.dismiss();
                    }
                }
            });

            text_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Retake brings the blank pad back and flags the old image for deletion.
                        // Without the flag, both the old file and a new one would remain.
                        if (cancelBtnText.equalsIgnoreCase("retake")){

                            gesturesView.setVisibility(View.VISIBLE);
                            Sign_CardView.setVisibility(View.VISIBLE);
                            signature_image.setVisibility(View.GONE);
                            isSigned = false;

                            retakeImageDeleteFlag = true;

                            text_cancel.setText(Utility.getMultiliguialText(context, "Clear"));
                            cancelBtnText = "Clear";
                        } else {
                            // Stops any running fade and clears the strokes at once. It then
                            // resets isSigned so that Done asks for a signature again.
                            gesturesView.cancelClearAnimation();
                            gesturesView.clear(true);
                            BeforeSign_ImageView.setVisibility(View.VISIBLE);
                            isSigned = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            String arraysigncount[][] = {};
            // Camp actions can hold several entries per action and transaction, so the lookup also
            // filters by entryno. Only the first row's first column, the image location, is used.
            if (!isCampAction) {
                arraysigncount = DatabaseOpenHelper.getDataBaseInstance(context).genericSelect("select img_url , title, description from TBTMPSGP where " +
                        "actcode ='" + escapeSql(ACTCODE) + "' and " +
                        "txnid = '" + escapeSql(TXNID) + "' and " +
                        "img_type ='" + IMAGE_TYPE_SIGN + "'", 3);
            } else {
                arraysigncount = DatabaseOpenHelper.getDataBaseInstance(context).genericSelect("select img_url , title, description from TBTMPSGP where " +
                        "actcode ='" + escapeSql(ACTCODE) + "' and " +
                        "txnid = '" + escapeSql(TXNID) + "' and " +
                        "img_type ='" + IMAGE_TYPE_SIGN + "' and " +
                        "entryno = '" + escapeSql(entryno) + "'", 3);
            }
            // An existing row switches the dialog to show the stored image instead of the pad. The
            // image loads with both Glide caches bypassed, so a retaken file with the same name is
            // not shown stale.
            if (arraysigncount != null && arraysigncount.length > 0) {
                signature_image.setVisibility(View.VISIBLE);
                gesturesView.setVisibility(View.GONE);

                String imageURl = arraysigncount[0][0];
                if (imageURl != null && imageURl.length() > 0) {
                    Glide.with(context)
                            .load(arraysigncount[0][0])
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(signature_image);
                }


                // The button label reads "Clear" while the mode field is "Retake"; the click
                // handlers act on the mode field, not the label.
                text_cancel.setText(Utility.getMultiliguialText(context, "Clear"));
                cancelBtnText = "Retake";


                // photo count interface
                if (setPhotoSignatureCount != null){

                    if (setPhotoSignatureCount instanceof ContainerWithGestureLHS){

                            if (!isFromInplay){
                                // When tagging a doctor outside in-play, a stored signature is
                                // locked: both buttons are disabled, and only the close icon
                                // dismisses the dialog.
                                if (entryno.equalsIgnoreCase("TAGDOCTOR")) {
                                    text_cancel.setEnabled(false);
                                    doneView.setEnabled(false);
                                }
                            }
                    }

                }

            } else {
                // With no stored signature, a placeholder image is shown first. Tapping it, or
                // touching the pad, hides it.
                Sign_CardView.setVisibility(View.GONE);
                BeforeSign_ImageView.setVisibility(View.VISIBLE);
            }

            signatureDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveSignature(Bitmap bitmap) {

        String fragName = "";
        // In a ContainerWithGestureLHS host, the screen id is moved into fragName and cleared, so
        // the saved row gets an empty screen id. fragName then chooses the flag passed to
        // setPhotoCount.
        if (context instanceof ContainerWithGestureLHS){
            fragName = SCREENID;
            SCREENID = "";
        }

        String signaturePath = context.getFilesDir().getAbsolutePath() + "/TXNSGPIMAGES";
        File file = new File(signaturePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        String RefImgName = "";

        // With a transaction id the name is fixed per action, for example "C1_R9_T5_A2.jpg", so a
        // re-save overwrites the same file. Without one, the current milliseconds make each name
        // unique. If getData failed, the name contains "null".
        if (TXNID != null && !TXNID.equals("")) {
            RefImgName = CLIENT_ID + "_" + REP_CODE + "_" + TXNID + "_" + ACTCODE + ".jpg";
        } else {
            RefImgName = CLIENT_ID + "_" + REP_CODE + "_" + (System.currentTimeMillis()) + ".jpg";
        }

        File photo = new File(file, RefImgName);
        // Removes any earlier file of the same name before writing.
        if (photo.exists()) {
            photo.delete();
        }

        try {

            photo.length();
            FileOutputStream fos = new FileOutputStream(photo);
            // Writes the bitmap as a JPEG at the highest quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();
            fos.close();

            // Deletes then inserts, so only one signature row remains per action and transaction
            // (and per entryno for camp actions).
            if (!isCampAction) {
                DatabaseOpenHelper.getDataBaseInstance(context).getWritableDatabase().execSQL("delete from TBTMPSGP where " +
                        "actcode ='" + escapeSql(ACTCODE) + "' and " +
                        "txnid = '" + escapeSql(TXNID) + "' and " +
                        "img_type ='" + IMAGE_TYPE_SIGN + "'"
                );

                // For non-camp actions, the second field comes from Utility.getEntryNo() and the
                // third repeats TXNID.
                TBTMPSGP tbtmpsgp = new TBTMPSGP(
                        this.TXNID,
                        Utility.getEntryNo(),
                        this.TXNID,
                        this.SCREENID,
                        this.ACTCODE,
                        RefImgName,
                        String.valueOf(IMAGE_TYPE_SIGN),
                        photo.getAbsolutePath(),
                        "",
                        String.valueOf(0),
                        "",
                        String.valueOf(0),
                        DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss"),
                        "" + latitude,
                        "" + longitude,
                        String.valueOf(0),
                        "",
                        Utility.getEntryNo(),
                        "N");
                DatabaseOpenHelper.getDataBaseInstance(context).insertTBTMPSGP(tbtmpsgp);
            } else {

                DatabaseOpenHelper.getDataBaseInstance(context).getWritableDatabase().execSQL("delete from TBTMPSGP where " +
                        "actcode ='" + escapeSql(ACTCODE) + "' and " +
                        "txnid = '" + escapeSql(TXNID) + "' and " +
                        "img_type ='" + IMAGE_TYPE_SIGN + "' and " +
                        "entryno = '" + escapeSql(entryno) +
                        "'"
                );

                // For camp actions, the stored entryno and the entryno joined with ACTCODE replace
                // those two values.
                TBTMPSGP tbtmpsgp = new TBTMPSGP(
                        this.TXNID,
                        this.entryno,
                        this.entryno + this.ACTCODE,
                        this.SCREENID,
                        this.ACTCODE,
                        RefImgName,
                        String.valueOf(IMAGE_TYPE_SIGN),
                        photo.getAbsolutePath(),
                        "",
                        String.valueOf(0),
                        "",
                        String.valueOf(0),
                        DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss"),
                        "" + latitude,
                        "" + longitude,
                        String.valueOf(0),
                        "",
                        Utility.getEntryNo(),
                        "N");

                DatabaseOpenHelper.getDataBaseInstance(context).insertTBTMPSGP(tbtmpsgp);

            }



            if (setPhotoSignatureCount != null) {
                // A ContainerWithGestureLHS host is told about the new signature only when
                // in-play. It gets true only for the "FeedbackInplay" screen. Any other host
                // always gets false.
                if (setPhotoSignatureCount instanceof ContainerWithGestureLHS){

                    if (isFromInplay) {
                        if (fragName.equalsIgnoreCase("FeedbackInplay")) {
                            setPhotoSignatureCount.setPhotoCount(ACTCODE, 0, 1, true);
                        } else {
                            setPhotoSignatureCount.setPhotoCount(ACTCODE, 0, 1, false);
                        }
                    }

                } else {
                    setPhotoSignatureCount.setPhotoCount(ACTCODE, 0, 1, false);

                }

                // Outside in-play, the ContainerWithGestureLHS host is notified through
                // signatureSaveClicked instead of the count callback.
                if (setPhotoSignatureCount instanceof ContainerWithGestureLHS && !isFromInplay){
                    setPhotoSignatureCount.signatureSaveClicked();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getData() {
        DatabaseOpenHelper dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        try {

            String arrData[][] = dbHandler.genericSelect("*", DatabaseOpenHelper.TBUPW, "", "", "", 6);
            if (arrData != null) {
                // The fourth column of the first TBUPW row is split on a literal caret;
                // Pattern.quote is needed because "^" is a regex anchor. For example, "a^b^c^R9"
                // gives "R9". Too few parts throws, the exception is caught, and the fields stay
                // null.
                REP_CODE = arrData[0][3].split(Pattern.quote("^"))[3];
                CLIENT_ID = arrData[0][4];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeats the same lookup as showDialog to find the current signature. It deletes the file at
     * that path and then every TBTMPSGP row with the same img_url. It relies on dbHandler, which
     * the constructor sets before any click can reach here.
     */
    private void temporaryImageDeletion() {

        String arraysigncount[][] = {};
        if (!isCampAction) {
            arraysigncount = DatabaseOpenHelper.getDataBaseInstance(context).genericSelect("select img_url , title, description from TBTMPSGP where " +
                    "actcode ='" + escapeSql(ACTCODE) + "' and " +
                    "txnid = '" + escapeSql(TXNID) + "' and " +
                    "img_type ='" + IMAGE_TYPE_SIGN + "'", 3);
        } else {
            arraysigncount = DatabaseOpenHelper.getDataBaseInstance(context).genericSelect("select img_url , title, description from TBTMPSGP where " +
                    "actcode ='" + escapeSql(ACTCODE) + "' and " +
                    "txnid = '" + escapeSql(TXNID) + "' and " +
                    "img_type ='" + IMAGE_TYPE_SIGN + "' and " +
                    "entryno = '" + escapeSql(entryno) + "'", 3);
        }
        if (arraysigncount != null && arraysigncount.length > 0) {
            String imgUrl = arraysigncount[0][0];
            if (imgUrl != null && imgUrl.length() > 0) {
                // Treats the stored image location as a local file path.
                File file = new File(arraysigncount[0][0]);
                if (file.exists()) {
                    file.delete();
                }
                dbHandler.ExecuteQuery("delete from TBTMPSGP where " +
                        "img_url ='" + escapeSql(arraysigncount[0][0]) + "'");
            }
        }
    }
}
