/*
 * Constructing this class builds and shows a separate no-title Dialog holding a horizontal
 * thumbnail strip and a ViewPager, both fed the same photo list. showDialog shows that inner
 * dialog, not this instance. The inner dialog is not cancelable, so only its close, cancel and
 * done text views close it, and each one just dismisses it. Creating the pager adapter also opens
 * that adapter's own progress dialog, which closes when the pager builds its first page.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.HorizontalListView;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.adapter.OnlinePhotoAdapter;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.adapter.PicassoImageAdapter;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistoryPhotoSignResponseDO;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.util.List;

public class OnlinePhotodialog extends Dialog {
    Context context;
    private HorizontalListView horizontalListview;
    ViewPager mViewPager;
    OnlinePhotoAdapter mOnlinePhotoAdapter;
    List<HistoryPhotoSignResponseDO> photoUrl;
    SweetAlertDialog dialog;


    /**
     * Construction alone puts the photo dialog on screen; callers need no separate show call.
     */
    public OnlinePhotodialog(Context context, List<HistoryPhotoSignResponseDO> images) {
        super(context);
        this.context = context;
        this.photoUrl = images;
        showDialog();
    }

    private void showDialog() {
        // custom dialog
        final Dialog photoSignatureDialog = new Dialog(context);
        photoSignatureDialog.getWindow();
        // Android requires window features to be requested before setContentView, or it throws;
        // this order must stay.
        photoSignatureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        photoSignatureDialog.setContentView(R.layout.photo_online_dialog);
        // With cancel off, back presses and outside touches leave the dialog open.
        photoSignatureDialog.setCancelable(false);
        photoSignatureDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        photoSignatureDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Integer math sets the width to ten fourteenths of the display, e.g. 1080 px gives 10800
        // / 14 = 771; height * 5 / 5 keeps the full height.
        photoSignatureDialog.getWindow().setLayout(width * 10 / 14,
                height * 5 / 5);
        TextView textClose = (TextView) photoSignatureDialog.findViewById(R.id.textClose);
        TextView textCancel = (TextView) photoSignatureDialog
                .findViewById(R.id.textCancel);
        TextView textDone = (TextView) photoSignatureDialog
                .findViewById(R.id.textDone);
        horizontalListview = (HorizontalListView) photoSignatureDialog.findViewById(R.id.horizonatalScroll);

        // Both adapters receive the same list reference.
        PicassoImageAdapter adapterPicasso = new PicassoImageAdapter(context, photoUrl);
        horizontalListview.setAdapter(adapterPicasso);
        // Creating this adapter shows its progress dialog before the photo dialog appears at the
        // end of this method.
        mOnlinePhotoAdapter = new OnlinePhotoAdapter(context, photoUrl);
        mViewPager = (ViewPager) photoSignatureDialog.findViewById(R.id.pager);
        mViewPager.setAdapter(mOnlinePhotoAdapter);

        // Cancel, done and close all do the same thing: dismiss the dialog and nothing more; done
        // saves nothing.
        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoSignatureDialog.dismiss();
            }
        });
        textDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoSignatureDialog.dismiss();

            }
        });
        textClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoSignatureDialog.dismiss();
            }
        });
        // Shown last, after the layout, adapters and listeners are all in place.
        photoSignatureDialog.show();

    }
    private void getprogressDialog(String msg) {
        // type 5: progress dialog
        dialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(msg);
        dialog.setCancelable(true);
        dialog.show();
    }
}
