/*
 * Callbacks through which UploadAttachment reports progress, the uploaded attachment's URL, or a
 * failure.
 */
package inc.gb.cp20.repmobile2_3.upload_images;

public interface AttachmentUploadListener
{
    public void setAttachmentProgress(int percentage);

    public void setAttachmentMessage(String filePath,String name, String shareURL);

    public void setException();
}
