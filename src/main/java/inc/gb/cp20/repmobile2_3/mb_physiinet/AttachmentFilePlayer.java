/*
 * Shows one downloaded attachment from the app's private AttachmentPhyzii folder, picking a viewer
 * from the CONTENTTYPE intent extra. Images go to the zoomable image view, and video and audio
 * both play in the VideoView with a MediaController. Documents are split by file name: text is
 * read into a scrolling TextView, Word files are handed to another app through a FileProvider URI,
 * and everything else is loaded as a PDF. For PDFs the viewer calls back into onPageChanged, which
 * keeps the current page and the window title in step, and into loadComplete, which walks the
 * bookmark tree. Any exception during setup is caught and printed, so the screen stays open.
 */
package inc.gb.cp20.repmobile2_3.mb_physiinet;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import inc.gb.cp20.repmobile2_3.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;

/* Downloaded attachment file (image, media or document) is shown here */
public class AttachmentFilePlayer extends Activity implements OnPageChangeListener, OnLoadCompleteListener {

    Uri uriPath;
    /**
     * Zero-based page the PDF opens on; onPageChanged overwrites it as the user scrolls.
     */
    Integer pageNumber = 0;
    /**
     * Raw FILEPATH extra, kept so onPageChanged can show it in the title.
     */
    String filepathtemp = "";

    //Media_Controller Following
    VideoView videoPlayer;
    MediaController media_Controller;
    DisplayMetrics dm;
    PDFView pdfView;
    TextView txtView;
    TouchImageView touchimage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment_file_player);
        // FILEPATH is resolved against the private AttachmentPhyzii folder, so only a name or
        // relative path under that folder is expected.
        filepathtemp = getIntent().getStringExtra("FILEPATH");
        String contentType = getIntent().getStringExtra("CONTENTTYPE");
        String filePath = "";
        String dir = this.getFilesDir().getAbsolutePath()+"/AttachmentPhyzii";
        // For example, FILEPATH "a/b.pdf" gives filesDir + "/AttachmentPhyzii/a/b.pdf".
        filePath= dir +"/"+ filepathtemp;
        try {
            // Views must be bound before the switch, because every branch below writes to these
            // fields.
            getViews();
            if (!filePath.equalsIgnoreCase("")) {
                String fileExtension = "";
                String fileName = "";
                int type = -1;
                // Maps the content type to a viewer code. An unknown type leaves -1, so no branch
                // makes a viewer visible. A null CONTENTTYPE makes the string switch throw, which
                // the outer catch only prints.
                switch (contentType) {
                    case "image":
                        type = 0;
                        break;
                    case "video":
                        type = 1;
                        break;
                    case "audio":
                        type = 2;
                        break;
                    case "document":
                        type = 3;
                    default:
                        break;
                }
                switch (type) {
                    case 0:
                        touchimage.setVisibility(View.VISIBLE);
                        uriPath = Uri.parse(filePath);
                        touchimage.setImageURI(uriPath);
                        break;
                    case 1:
                        videoPlayer.setVisibility(View.VISIBLE);

                        //   Playing_VIDEO_file
                        //   *************************************************
                        //  Media Controller Activated
                        media_Controller = new MediaController(this);

                        // GETTING THE WINDOWS MEASUREMENTS
                        dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        // Despite the local names, the view's minimum width ends up as the
                        // display's pixel width and its minimum height as the pixel height, for
                        // example 1080 and 2340 on a 1080x2340 portrait screen.
                        int width = dm.heightPixels;
                        int height = dm.widthPixels;

                        //setting measurements to video player
                        videoPlayer.setMinimumWidth(height);
                        videoPlayer.setMinimumHeight(width);

                        videoPlayer.setMediaController(media_Controller);
                        videoPlayer.setVideoPath(filePath);
                        videoPlayer.start();
                        break;
                    case 2:
                        // Audio goes through the same VideoView, controller and sizing as video.
                        videoPlayer.setVisibility(View.VISIBLE);

                        //   Playing_AUDIO_file
                        //   *************************************************
                        //  Media Controller Activated
                        media_Controller = new MediaController(this);
                        // GETTING THE WINDOWS MEASUREMENTS
                        dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        int width2 = dm.heightPixels;
                        int height2 = dm.widthPixels;

                        //setting measurements to video player
                        videoPlayer.setMinimumWidth(height2);
                        videoPlayer.setMinimumHeight(width2);
                        videoPlayer.setMediaController(media_Controller);
                        videoPlayer.setVideoPath(filePath);
                        videoPlayer.start();
                        break;
                    case 3:
                        //Document
                        Uri myURI = Uri.parse(filePath);
                        // The Word and PDF branches both open this File.
                        File myFile = new File(myURI.getPath());

                        String oldstring = filePath.toString();
                        int lastIndex = oldstring.length();
                        // The type is chosen by substring, not by the final suffix, and .txt is
                        // tested first and case-sensitively. So "a.txt.docx" counts as text, and
                        // names matching neither, such as "scan.PDF", "notes.TXT" or "notes.doc",
                        // fall through to the PDF viewer.
                        if (oldstring.lastIndexOf(".txt") > 0) {
                            if (oldstring.lastIndexOf("/") > 0) {
                                // Keeps only the last path segment, so
                                // ".../AttachmentPhyzii/notes.txt" gives "notes.txt".
                                fileName = oldstring.substring(oldstring.lastIndexOf("/") + 1, lastIndex);
                            }
                            fileExtension = "txt";
                        } else if (oldstring.lastIndexOf(".docx") > 0) {
                            if (oldstring.lastIndexOf("/") > 0) {
                                fileName = oldstring.substring(oldstring.lastIndexOf("/") + 1, lastIndex);
                            }
                            fileExtension = "docx";
                        } else {
                            fileExtension = "pdf";
                        }

                        if (fileExtension.equalsIgnoreCase("txt")) {

                            try {
                                txtView.setVisibility(View.VISIBLE);
                                File file_Path = new File(dir);
                                // The file is reopened as dir + "/" + fileName rather than
                                // filePath, so this only finds the file when FILEPATH names it
                                // directly inside AttachmentPhyzii.
                                BufferedReader br = new BufferedReader(new FileReader(file_Path + "/" + fileName));
                                // The whole file is read and shown.
                                StringBuilder text = new StringBuilder();
                                for (String line = br.readLine(); line != null; line = br.readLine()) {
                                    text.append(line).append('\n');
                                }
                                // Lets the TextView scroll on its own when the text is longer than
                                // the view.
                                txtView.setMovementMethod(new ScrollingMovementMethod());
                                txtView.setText(text);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (fileExtension.equalsIgnoreCase("docx")) {
                            // No view here renders Word files, so the file goes to another app,
                            // as attachments opened from the notice screen do.
                            startActivity(new Intent(Intent.ACTION_VIEW)
                                    .setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".provider", myFile),
                                            "application/vnd.openxmlformats-officedocument.wordprocessingml.document")
                                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
                        } else {
                            pdfView.setVisibility(View.VISIBLE);

                            // pageNumber is 0 on a fresh instance, so the document opens at its
                            // first page. The listeners registered here drive onPageChanged and
                            // loadComplete.
                            pdfView.fromFile(myFile).defaultPage(pageNumber).onPageChange(this)
                                    .enableAnnotationRendering(true)
                                    .onLoad(this)
                                    .scrollHandle(new DefaultScrollHandle(this)).load();

                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {

            // Failures from any branch land here and are only printed. These include a path
            // outside the FileProvider's configured roots, or no installed app able to open the
            // Word file.
            e.printStackTrace();
        }
    }


    /**
     * Binds the text, video, PDF and image views that the onCreate branches fill. The image's move
     * listener reads its zoomed rectangle, zoom level and zoom flag without storing them.
     */
    private void getViews() {
        txtView = (TextView) findViewById(R.id.txtViewId);
        videoPlayer = (VideoView) findViewById(R.id.videoView1);
        pdfView = (PDFView) findViewById(R.id.pdfView);
        touchimage = (TouchImageView) findViewById(R.id.myimage);
        touchimage.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                touchimage.getZoomedRect();
                touchimage.getCurrentZoom();
                touchimage.isZoomed();
            }
        });
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * page is zero-based, so the title shows page + 1. For example, page 2 of a 10-page file named
     * "r.pdf" reads "r.pdf 3 / 10".
     */
    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
        setTitle(String.format("%s %s / %s", filepathtemp, page + 1, pageCount));
    }

    /**
     * Called by the PDF viewer once loading finishes. It reads the document metadata and starts
     * the bookmark walk with a one-dash separator.
     */
    @Override
    public void loadComplete(int nbPages) {
        pdfView.getDocumentMeta();
        printBookmarksTree(pdfView.getTableOfContents(), "-");
    }

    /**
     * Walks the bookmarks depth-first, recursing only into those with children and passing sep one
     * dash longer per level, for example "-" at the top and "--" one level down. An empty list
     * returns at once.
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tableOfContents, String sep) {
        for (PdfDocument.Bookmark b : tableOfContents) {
            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

}
