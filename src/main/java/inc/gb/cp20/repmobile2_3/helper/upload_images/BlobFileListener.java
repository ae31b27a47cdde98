package inc.gb.cp20.repmobile2_3.helper.upload_images;

import com.microsoft.azure.storage.blob.ListBlobItem;

/**
 * This is a listener for blob uploads and listings.
 */
public interface BlobFileListener {
    /**
     * Not called by the listing branches shown here.
     */
    void getFiles(Iterable<ListBlobItem> blobItems);

    /**
     * Empty after a failed upload; UploadDB passes null when its file is missing.
     */
    void getURL(String url);
}
