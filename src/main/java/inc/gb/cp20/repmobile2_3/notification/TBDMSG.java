/*
 * Holds one message record as package-private fields with getters and setters, plus two static
 * helpers that bind a record to views. setText fills a ReadMoreTextView with the message text and
 * limits its lines by whether CONTENTTYPE is non-empty. setVisibility picks a view by the name in
 * its toString() and shows or hides it from the file fields. For the image view it loads a local
 * file or thumbnail through Glide, or clears the view when neither applies. Every field is a
 * String, boolean or int, so a whole record can go through Java serialization.
 */
package inc.gb.cp20.repmobile2_3.notification;

import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.appStartupScreen.ReadMoreTextView;

import java.io.File;
import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or retyping a member makes previously serialized records fail to deserialize.
 */
public class TBDMSG implements Serializable{

    /**
     * Fields have no access modifier, so code in this package can read and write them directly as
     * well as through the accessors; each String field is null until set.
     */
    String CRDDATE;
    String FROMUSER;
    String FROMUSERNAME;
    String TOUSER;
    String TOUSERBNAME;
    String MESSAGES;

    String NOTIFICATIONTYPE;
    String DATA1;
    String EXPDATE;
    String DELFLAG;


    String KEY_COL;

    String OPRTN;
    String OPTN;
    String IMGURL;
    String FILEUNIQNAME;
    String FILEACTNAME;
    String CONTENTTYPE;
    String ISDOWNLOADED;
    String SUBJECT;
    String THUMBNAIL_URL;
    String MANDATORY_MSG;
    String CONTENT_DOWNLOADABLE;
    String READSTATUS;
    String SERVER_STATUS;

    public String getISFORWARDED() {
        return ISFORWARDED;
    }

    public void setISFORWARDED(String ISFORWARDED) {
        this.ISFORWARDED = ISFORWARDED;
    }

    String ISFORWARDED;


    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Starts false on each new record; a deserialized record keeps the value it was serialized
     * with, since the field is not transient.
     */
    boolean isSelected = false;
    String _Id;
    String HTML;

    public String getHTML() {
        return HTML;
    }

    public void setHTML(String HTML) {
        this.HTML = HTML;
    }

    public String get_Id() {
        return _Id;
    }

    public void set_Id(String _Id) {
        this._Id = _Id;
    }


    public String getSERVER_STATUS() {
        return SERVER_STATUS;
    }

    public void setSERVER_STATUS(String SERVER_STATUS) {
        this.SERVER_STATUS = SERVER_STATUS;
    }

    public String getREADSTATUS() {
        return READSTATUS;
    }

    public void setREADSTATUS(String READSTATUS) {
        this.READSTATUS = READSTATUS;
    }

    public String getCONTENT_DOWNLOADABLE() {
        return CONTENT_DOWNLOADABLE;
    }

    public void setCONTENT_DOWNLOADABLE(String CONTENT_DOWNLOADABLE) {
        this.CONTENT_DOWNLOADABLE = CONTENT_DOWNLOADABLE;
    }

    public String getMANDATORY_MSG() {
        return MANDATORY_MSG;
    }

    public void setMANDATORY_MSG(String MANDATORY_MSG) {
        this.MANDATORY_MSG = MANDATORY_MSG;
    }

    public String getTHUMBNAIL_URL() {
        return THUMBNAIL_URL;
    }

    public void setTHUMBNAIL_URL(String THUMBNAIL_URL) {
        this.THUMBNAIL_URL = THUMBNAIL_URL;
    }

    public String getSUBJECT() {
        return SUBJECT;
    }

    public void setSUBJECT(String SUBJECT) {
        this.SUBJECT = SUBJECT;
    }

    public String getISDOWNLOADED() {
        return ISDOWNLOADED;
    }

    public void setISDOWNLOADED(String ISDOWNLOADED) {
        this.ISDOWNLOADED = ISDOWNLOADED;
    }

    public String getDELFLAG() {
        return DELFLAG;
    }

    public void setDELFLAG(String DELFLAG) {
        this.DELFLAG = DELFLAG;
    }

    public String getCONTENTTYPE() {
        return CONTENTTYPE;
    }

    public void setCONTENTTYPE(String CONTENTTYPE) {
        this.CONTENTTYPE = CONTENTTYPE;
    }

    public String getFILEUNIQNAME() {
        return FILEUNIQNAME;
    }

    public void setFILEUNIQNAME(String FILEUNIQNAME) {
        this.FILEUNIQNAME = FILEUNIQNAME;
    }

    public String getFILEACTNAME() {
        return FILEACTNAME;
    }

    public void setFILEACTNAME(String FILEACTNAME) {
        this.FILEACTNAME = FILEACTNAME;
    }

    /**
     * Starts at 0; nothing in this class ties it to isSelected, so callers must keep the two
     * consistent.
     */
    int selectedCount = 0;

    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public String getIMGURL() {
        return IMGURL;
    }

    public void setIMGURL(String IMGURL) {
        this.IMGURL = IMGURL;
    }

    public String getDATA1() {
        return DATA1;
    }

    public void setDATA1(String DATA1) {
        this.DATA1 = DATA1;
    }

    public String getNOTIFICATIONTYPE() {
        return NOTIFICATIONTYPE;
    }

    public void setNOTIFICATIONTYPE(String NOTIFICATIONTYPE) {
        this.NOTIFICATIONTYPE = NOTIFICATIONTYPE;
    }

    public String getEXPDATE() {
        return EXPDATE;
    }

    public void setEXPDATE(String EXPDATE) {
        this.EXPDATE = EXPDATE;
    }

    public String getCRDDATE() {
        return CRDDATE;
    }

    public void setCRDDATE(String CRDDATE) {
        this.CRDDATE = CRDDATE;
    }

    public String getFROMUSER() {
        return FROMUSER;
    }

    public void setFROMUSER(String FROMUSER) {
        this.FROMUSER = FROMUSER;
    }

    public String getFROMUSERNAME() {
        return FROMUSERNAME;
    }

    public void setFROMUSERNAME(String FROMUSERNAME) {
        this.FROMUSERNAME = FROMUSERNAME;
    }

    public String getTOUSER() {
        return TOUSER;
    }

    public void setTOUSER(String TOUSER) {
        this.TOUSER = TOUSER;
    }

    public String getTOUSERBNAME() {
        return TOUSERBNAME;
    }

    public void setTOUSERBNAME(String TOUSERBNAME) {
        this.TOUSERBNAME = TOUSERBNAME;
    }

    public String getMESSAGES() {
        return MESSAGES;
    }

    public void setMESSAGES(String MESSAGES) {
        this.MESSAGES = MESSAGES;
    }



    public String getOPTN() {
        return OPTN;
    }

    public void setOPTN(String OPTN) {
        this.OPTN = OPTN;
    }

    public String getKEY_COL() {
        return KEY_COL;
    }

    public void setKEY_COL(String KEY_COL) {
        this.KEY_COL = KEY_COL;
    }

    public String getOPRTN() {
        return OPRTN;
    }

    public void setOPRTN(String OPRTN) {
        this.OPRTN = OPRTN;
    }

    /**
     * Casts v to ReadMoreTextView, so passing any other view type throws ClassCastException. For
     * example, a CONTENTTYPE of "image/png" trims the text to 2 lines, while a null or empty
     * CONTENTTYPE allows 500. The view is hidden when the record's message text is null or empty,
     * but setText still runs on the hidden view.
     */
    public static void setText(View v, TBDMSG MESSAGES) {
        ReadMoreTextView tvReadMore = (ReadMoreTextView) v;
        tvReadMore.setStatusChnaged(true);
        tvReadMore.setTrimMode(0);
        tvReadMore.setTrimLines((MESSAGES.getCONTENTTYPE() != null) && (MESSAGES.getCONTENTTYPE().length() > 0) ? 2 : 500);
        tvReadMore.setVisibility((MESSAGES.getMESSAGES() != null) && (MESSAGES.getMESSAGES().length() > 0) ? View.VISIBLE : View.GONE);
        tvReadMore.setText(MESSAGES.getMESSAGES());


    }

    // The target view is identified by its id name as it appears in View.toString().
    public static void setVisibility(View view, TBDMSG MESSAGES) {
        // The check uses contains, so any view whose description includes this text is treated as
        // the retry view. It is tested first, so it wins over the image-view check. Views matching
        // neither name are left with their visibility unchanged.
        if (view.toString().contains("retryrelative")) {
            // A null or empty FILEUNIQNAME hides the view whatever ISDOWNLOADED holds;
            // equalsIgnoreCase against "" works as an emptiness test.
            if ((MESSAGES.getFILEUNIQNAME() == null || MESSAGES.getFILEUNIQNAME().equalsIgnoreCase(""))) {
                view.setVisibility(View.GONE);
            } else {
                // An empty ISDOWNLOADED shows the retry view, and any other value hides it.
                // A null ISDOWNLOADED, not downloaded either, shows it as well.
                view.setVisibility((MESSAGES.getISDOWNLOADED() == null || MESSAGES.getISDOWNLOADED().equalsIgnoreCase("") ? View.VISIBLE : View.GONE));
            }
        } else if (view.toString().contains("content_imageview")) {
            // Uses the same null-or-empty FILEUNIQNAME test as the retry view; the image view is
            // hidden, and any Glide request on it is left as it was.
            if ((MESSAGES.getFILEUNIQNAME() == null || MESSAGES.getFILEUNIQNAME().equalsIgnoreCase(""))) {
                view.setVisibility(View.GONE);
            } else if ((MESSAGES.getFILEUNIQNAME() != null && !MESSAGES.getFILEUNIQNAME().equalsIgnoreCase(""))) {

                view.setVisibility(View.VISIBLE);

                // A non-empty ISDOWNLOADED selects the local file. A null ISDOWNLOADED matches
                // neither this branch nor the later one, so the view stays visible with its image
                // cleared.
                if (MESSAGES.getISDOWNLOADED() != null && !MESSAGES.getISDOWNLOADED().equalsIgnoreCase("")) {

                    // Builds the path filesDir + "/AttachmentPhyzii/" + "/" + name. For a filesDir
                    // of "/data/data/pkg/files" and the name "a.pdf", that gives
                    // "/data/data/pkg/files/AttachmentPhyzii//a.pdf", and File collapses the
                    // doubled slash.
                    String fileName = Utility.getFileUniqueNameFromURL(MESSAGES.getFILEUNIQNAME());
                    String Mediaurl = view.getContext().getFilesDir().getAbsolutePath() + "/AttachmentPhyzii/" + "/" + fileName;
                    File f = new File(Mediaurl);
                    Uri fileUri = Uri.fromFile(f);
                    // The extension comes from the file Uri: for example, "a.pdf" gives "pdf" and
                    // the MIME type "application/pdf". getFileExtensionFromUrl returns an empty
                    // extension for names with characters outside its allowed set, such as spaces,
                    // which leaves the type null.
                    String extension = MimeTypeMap.getFileExtensionFromUrl(fileUri.toString());
                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                    String mimetype = mime.getMimeTypeFromExtension(extension);
                    // A null type becomes "" so the contains checks below cannot throw; such a
                    // file falls through to the thumbnail branch.
                    if (mimetype == null) {
                        mimetype = "";
                    }
                    // Branches are tried in the order image, video, pdf, audio, each matched by
                    // substring of the MIME type. The first three also require the file to exist,
                    // while audio is chosen by type alone. Each sets its own placeholder, shown
                    // while Glide loads the path.
                    if (f.exists() && mimetype.contains("image")) {
                        Glide.with(view.getContext())
                                .load(Mediaurl)
                                .placeholder(R.mipmap.ic_launcher).crossFade()
                                .into((ImageView) view);
                    } else if (f.exists() && mimetype.contains("video")) {
                        Glide.with(view.getContext())
                                .load(Mediaurl)
                                .placeholder(R.drawable.video)
                                .crossFade()
                                .into((ImageView) view);
                    } else if (f.exists() && mimetype.contains("pdf")) {
                        Glide.with(view.getContext())
                                .load(Mediaurl)
                                .placeholder(R.drawable.pdf)
                                .crossFade()
                                .into((ImageView) view);
                    } else if (mimetype.contains("audio")) {
                        Glide.with(view.getContext())
                                .load(Mediaurl)
                                .placeholder(R.drawable.audio)
                                .crossFade()
                                .into((ImageView) view);
                    } else {
                        // Fallback to the local copy of the thumbnail, named from THUMBNAIL_URL.
                        // If it is not on disk, nothing is loaded and the view is cleared.
                        String thumurl = Utility.getFileUniqueNameFromURL(MESSAGES.getTHUMBNAIL_URL());
                        String url = view.getContext().getFilesDir().getAbsolutePath() + "/AttachmentPhyzii/" + "/" + thumurl;
                        File mediafile = new File(url);

                        if (mediafile.exists()) {
                            Glide.with(view.getContext())
                                    .load(url)
                                    .placeholder(R.mipmap.ic_launcher).crossFade()
                                    .into((ImageView) view);
                        } else {
                            // Glide.clear cancels any request still bound to this view, so a load
                            // started for an earlier record cannot arrive after the drawable is
                            // set to null.
                            Glide.clear(view);
                            ((ImageView) view).setImageDrawable(null);
                        }
                    }


                } else if (MESSAGES.getISDOWNLOADED() != null && MESSAGES.getISDOWNLOADED().equalsIgnoreCase("")) {
                    String thumurl = Utility.getFileUniqueNameFromURL(MESSAGES.getTHUMBNAIL_URL());
                    String url = view.getContext().getFilesDir().getAbsolutePath() + "/AttachmentPhyzii/" + "/" + thumurl;
                    File mediafile = new File(url);

                    if (mediafile.exists()) {
                        Glide.with(view.getContext())
                                .load(url)
                                .placeholder(R.mipmap.ic_launcher).crossFade()
                                .into((ImageView) view);
                    } else {
                        Glide.clear(view);
                        ((ImageView) view).setImageDrawable(null);
                    }
                } else {
                    Glide.clear(view);
                    ((ImageView) view).setImageDrawable(null);
                }
            }

        }
    }


}
