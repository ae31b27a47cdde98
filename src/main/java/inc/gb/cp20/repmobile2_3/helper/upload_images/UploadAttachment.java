/*
 * Uploads one local file to Azure Blob Storage on a background thread and reports the resulting
 * blob URL to an AttachmentUploadListener. The constructor only stores its arguments; the work
 * starts with AsyncTask execution, where doInBackground runs uploadAttachment and onPostExecute
 * hands the URL to the listener on the main thread. The blob goes into the container named by the
 * client id, under "attachment/", named by the unique attachment name plus the local file's
 * extension.
 */
package inc.gb.cp20.repmobile2_3.helper.upload_images;

import android.content.Context;
import android.os.AsyncTask;

import com.crashlytics.android.Crashlytics;
import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.blob.CloudBlobClient;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.microsoft.azure.storage.blob.CloudBlockBlob;

import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.notification.NotificationSettings;

import java.io.File;
import java.io.FileInputStream;

public class UploadAttachment extends AsyncTask<String, String, String> {
    private Context context;
    private AttachmentUploadListener attachmentUploadListener;
    private String attachmentPath;
    private String uniqeAttachment,recepient;
    private String clientId;
    String containerName;

    public UploadAttachment(Context context, String attachmentPath, AttachmentUploadListener attachmentUploadListener, String uniqeAttachment, String recepient, String clientId) {
        this.context = context;
        this.attachmentPath = attachmentPath;
        this.attachmentUploadListener = attachmentUploadListener;
        this.uniqeAttachment = uniqeAttachment;
        this.recepient = recepient;
        this.clientId = clientId;
        // The client id doubles as the container name; it is lowercased at lookup, because Azure
        // container names must be lowercase.
        this.containerName = clientId;
    }

    @Override
    protected String doInBackground(String... params) {
        File f = new File(attachmentPath);
        return uploadAttachment();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }


    @Override
    protected void onPostExecute(String url) {
        // Runs only when the task was not cancelled, so after a failed upload the listener gets
        // setException alone. No intermediate progress is published, so progress goes straight to
        // 100.
        attachmentUploadListener.setAttachmentProgress(100);
        attachmentUploadListener.setAttachmentMessage(uniqeAttachment, recepient,url);
    }

    private String uploadAttachment() {
        String blobUri = "";

        try {
            // The connection string comes from shared preferences, falling back to the
            // NotificationSettings default when none is stored.
            String storageConnectionString = Utility.getSharedPref(context, "AZURE_STORAGE_CONNECTION_STRING", NotificationSettings.storageConnectionString);
            CloudStorageAccount storageAccount = CloudStorageAccount.parse(storageConnectionString);

            CloudBlobClient blobClient = storageAccount.createCloudBlobClient();
            CloudBlobContainer container = blobClient.getContainerReference(containerName.toLowerCase());


            // Takes everything from the last dot on, e.g. "/files/report.pdf" gives ".pdf"; a path
            // with no dot makes substring throw, which lands in the catch.
            String fileExt = attachmentPath.substring(attachmentPath.lastIndexOf("."), attachmentPath.length());

            // Overwrites the field, so onPostExecute reports the name with its extension, e.g.
            // "abc123" becomes "abc123.pdf".
            uniqeAttachment = uniqeAttachment + fileExt;
            CloudBlockBlob blob = container.getBlockBlobReference("attachment/" + uniqeAttachment);

            File sourceFile = new File(attachmentPath);
            FileInputStream fis = new FileInputStream(sourceFile);
            blob.upload(fis, sourceFile.length());

            // Container's primary URI, then "/" and the blob name, e.g. ending in
            // "/attachment/abc123.pdf".
            blobUri = blob.getContainer().getStorageUri().getPrimaryUri()
                    + "/" + blob.getName();
            System.out.println("Upload Completes : " + blobUri);
            Crashlytics.setString("attachmentUploadPath", blobUri);
        } catch (Exception e) {
            // On failure, cancel the task and report the exception
            cancel(false);
            // Called on the background thread, not the main thread.
            attachmentUploadListener.setException();
            System.out.println("Upload exception : " + e.getMessage());
            e.printStackTrace();
        }
        return blobUri;
    }
}
