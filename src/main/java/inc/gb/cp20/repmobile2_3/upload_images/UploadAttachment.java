/*
 * Background task that uploads one local file to Azure Blob Storage and reports the result to an
 * AttachmentUploadListener. The container name is looked up in the database at construction. The
 * blob is stored under "attachment/" and named from the given unique name plus the local file's
 * extension. On success, onPostExecute reports 100% progress and then passes the final name,
 * recipient and blob URL. On failure, the task cancels itself and calls setException. Because it
 * is cancelled, AsyncTask skips onPostExecute, so the listener gets no message call.
 */
package inc.gb.cp20.repmobile2_3.upload_images;

import android.content.Context;
import android.os.AsyncTask;

import com.crashlytics.android.Crashlytics;
import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.blob.CloudBlobClient;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.microsoft.azure.storage.blob.CloudBlockBlob;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.notification.NotificationSettings;

import java.io.File;
import java.io.FileInputStream;

public class UploadAttachment extends AsyncTask<String, String, String>
{
    private Context context;

    private String attachmentPath;

    private AttachmentUploadListener attachmentUploadListener;

    /**
     * Gains the file extension during the upload. Later reads, including onPostExecute, see the
     * extended name.
     */
    private String uniqeAttachment ;

    private String recepient ;

    private String clientId ;

    String containerName = "";
    DatabaseOpenHelper dbHandler;


    public UploadAttachment(Context context,String attachmentPath,AttachmentUploadListener
            attachmentUploadListener,String uniqeAttachment, String recepient,String clientId)
    {
        this.context = context;
        this.attachmentPath = attachmentPath;
        this.attachmentUploadListener = attachmentUploadListener;
        this.uniqeAttachment = uniqeAttachment;
        this.recepient = recepient;
        this.clientId = clientId;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        // This database lookup runs on the thread that creates the task, before execute is called.
        containerName = dbHandler.getContainerNameClientID();
    }

    @Override
    protected String doInBackground(String... strings)
    {
        File sourceFile = new File(attachmentPath);
        return uploadAttachment();
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String s)
    {
        // Runs on the UI thread only when the task was not cancelled by a failed upload.
        attachmentUploadListener.setAttachmentProgress(100);
        attachmentUploadListener.setAttachmentMessage(uniqeAttachment,recepient,s);
    }

    private String uploadAttachment(){
        String url = "";

        try {
            // Parse the connection string and create a blob client
            CloudStorageAccount storageAccount = CloudStorageAccount.parse(Utility.getSharedPref(context,
                    "AZURE_STORAGE_CONNECTION_STRING", NotificationSettings.storageConnectionString));
            CloudBlobClient blobClient = storageAccount.createCloudBlobClient();

            // Retrieve reference to container
            CloudBlobContainer container = blobClient.getContainerReference(containerName.toLowerCase());

            // Get the file extension
            String fileExtension = attachmentPath.substring(attachmentPath.lastIndexOf("."),
                    attachmentPath.length());

            // Example: unique name "abc123" and path "/x/photo.jpg" give "abc123.jpg", stored as
            // blob "attachment/abc123.jpg".
            uniqeAttachment = uniqeAttachment+fileExtension;
            // Retrieve reference to the attachment blob
            CloudBlockBlob blob = container.getBlockBlobReference("attachment/" + uniqeAttachment);

            // Create or overwrite the blob with contents from a local file
            File sourceFile = new File(attachmentPath);
            // Uploading to an existing blob name replaces its contents.
            blob.upload(new FileInputStream(sourceFile), sourceFile.length());
            // The public URL is the container's primary URI, then "/", then the blob name, which
            // includes the "attachment/" prefix.
            url = blob.getContainer().getStorageUri().getPrimaryUri() + "/" + blob.getName();
            System.out.println("Upload Completes : " + url);
            Crashlytics.setString("dbpath", url);

        }catch (Exception e){
            // cancel(false) makes AsyncTask call onCancelled instead of onPostExecute.
            // setException is called here on the background thread, and the returned url stays "".
            cancel(false);
            attachmentUploadListener.setException();
                System.out.println("Upload exception : "+e.getMessage());
            e.printStackTrace();
        }
        return url;
    }

}
