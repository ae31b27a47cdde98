/*
 * Reads a file name from the launching Intent's extras and plays it in a VideoView with a
 * MediaController attached. A file of that name in the app's private files directory is played
 * first; when none exists, the same name is tried as a raw resource of this package.
 */
package inc.gb.cp20.repmobile2_3.Detailing;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import inc.gb.cp20.repmobile2_3.R;

import java.io.File;

public class VideoPlay extends Activity {

    /**
     * Stays empty when the Intent carries no extras, so the path then points at the files
     * directory itself.
     */
    String fileName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fileName = bundle.getString("fileName");
        }
        setContentView(R.layout.videoplayer);

        VideoView videoview = (VideoView) findViewById(R.id.playvideo);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoview);
        videoview.setVisibility(View.VISIBLE);

        String filesDir = getFilesDir().getAbsolutePath();
        final File downloadedFile = new File(filesDir + "/" + fileName);

        Uri videoUri;

        // Play the downloaded file if present, otherwise fall back to the bundled raw resource
        if (!downloadedFile.exists()) {
            // The raw fallback uses the file name as the resource name, so it plays only if a raw
            // resource with exactly that name exists in this package.
            videoUri = Uri.parse(
                    "android.resource://" + getPackageName() + "/raw/" + fileName);
        } else {
            // setReadable(true, false) grants read permission to everyone, not just the owner,
            // before the file URI is handed to the player.
            downloadedFile.setReadable(true, false);
            videoUri = Uri.fromFile(downloadedFile);
        }
        videoview.setVideoURI(videoUri);
        videoview.setMediaController(mediaController);
        videoview.start();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
