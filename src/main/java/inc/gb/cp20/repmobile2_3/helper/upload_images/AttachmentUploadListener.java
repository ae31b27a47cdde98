package inc.gb.cp20.repmobile2_3.helper.upload_images;

/**
 * This is a listener for upload attachment
 */
public interface AttachmentUploadListener {
    /**
     * Receives the blob name with the file extension appended, plus the upload URL.
     */
    void setAttachmentMessage(String uniqueAttachmentName, String recepient,String msg);

    void setAttachmentProgress(int progress);
    /**
     * UploadAttachment calls this from its background thread when an upload fails.
     */
    void setException();
}
