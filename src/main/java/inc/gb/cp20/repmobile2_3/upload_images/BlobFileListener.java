/*
 * Callbacks for blob tasks; UploadDB and UploadImages deliver an upload's URL through getURL.
 */
package inc.gb.cp20.repmobile2_3.upload_images;

import com.microsoft.azure.storage.blob.ListBlobItem;

public interface BlobFileListener
{
    public void getFiles(Iterable<ListBlobItem> listBlobItems);
    public void getURL(String url);
}
