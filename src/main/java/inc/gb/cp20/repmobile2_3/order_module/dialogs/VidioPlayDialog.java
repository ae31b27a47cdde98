/*
 * Plays a video from a URL in a cancelable dialog with standard media controls. The dialog is
 * built only when Connectivity reports a connection; otherwise a warning alert is shown instead.
 * Playback starts before the dialog is sized and shown, and only when the URL is non-empty.
 */
package inc.gb.cp20.repmobile2_3.order_module.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

public class VidioPlayDialog {
    private Context context;

    public Dialog dialog;
    private VideoView videoView;
    String skuVideoUrl;

    public VidioPlayDialog(Context context, String skuVideoUrl) {

        this.context = context;
        this.skuVideoUrl = skuVideoUrl;

        // When offline, createView() is never called and the dialog field stays null, so callers
        // must check it before use.
        if (Connectivity.isConnected(context))
            createView();
        else
            Utility.showSweetAlert(context, Utility.getMultiliguialText(context,"Please check your internet connection and retry."),SweetAlertDialog.WARNING_TYPE);
    }

    private void createView() {
        dialog = new Dialog(context);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.video_play_dialog);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();



        videoView = dialog.findViewById(R.id.videoPlayer);
        // An empty URL skips all playback setup, and the dialog opens with an empty player.
        if(!skuVideoUrl.equalsIgnoreCase("")) {
            MediaController mediaController = new MediaController(context);
            // Anchoring places the playback controls against the video view.
            mediaController.setAnchorView(videoView);

            videoView.setVideoURI(Uri.parse(skuVideoUrl));
            videoView.setMediaController(mediaController);
            videoView.start();
        }


        int width = display.getWidth();
        int height = display.getHeight();
        // Same sizing as the other dialogs: 29/30 of the display width and 9/10 of its height.
        window.setLayout((width * 29) / 30,
                (height * 9) / 10);

        dialog.findViewById(R.id.close).setOnClickListener(view -> dialog.cancel());

        dialog.show();
    }
}
