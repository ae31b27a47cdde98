/*
 * Backs up the app database and uploads the backup file to Azure Blob Storage, or lists what is
 * already stored, depending on the isUploadImage flag. The constructor reads the container name
 * from DatabaseOpenHelper; doInBackground then either runs the backup and uploadDB, or runs
 * getListOfDBFiles. In upload mode, onPostExecute hands the resulting URL to the BlobFileListener
 * on the main thread. All blobs live under the "db/" prefix of that container.
 */
package inc.gb.cp20.repmobile2_3.helper.upload_images;

import android.content.Context;
import android.os.AsyncTask;

import com.crashlytics.android.Crashlytics;
import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.blob.CloudBlobClient;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.microsoft.azure.storage.blob.CloudBlockBlob;
import com.microsoft.azure.storage.blob.ListBlobItem;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.notification.NotificationSettings;

import java.io.File;
import java.io.FileInputStream;

public class UploadDB extends AsyncTask<String, String, String> {
    private Context context;
    private BlobFileListener blobFileListener;
    private String dbPath;
    private boolean isUploadImage;
    private String remoteDBName;
    String containerName = "";
    DatabaseOpenHelper dbHandler;

    public UploadDB(Context context, File dbFile, boolean isUploadImage, BlobFileListener blobFileListener, String remoteDBName) {
        this.context = context;
        this.dbPath = dbFile.getPath();
        this.isUploadImage = isUploadImage;
        this.blobFileListener = blobFileListener;
        this.remoteDBName = remoteDBName;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        // Read once, on the thread that builds the task, and reused for both upload and listing.
        containerName = dbHandler.getContainerNameClientID();
    }

    @Override
    protected String doInBackground(String... params) {
        if (isUploadImage) {
            // The backup runs before the existence check; if no file is at dbPath afterwards, null
            // is returned and no upload is tried.
            Utility.backupDatabase(context);
            File f = new File(dbPath);
            if (f.exists()) {
                return uploadDB();
            } else return null;
        } else {
            // List mode only prints blob URIs; the listener is not called, since onPostExecute
            // skips it in this mode.
            getListOfDBFiles();
            return null;
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }


    @Override
    protected void onPostExecute(String url) {
        // The listener sees null when the file was missing, "" when the upload threw, and the blob
        // URL on success.
        if (isUploadImage) {
            blobFileListener.getURL(url);
        }
    }

    private String uploadDB() {
        String blobUri = "";

        try {
            System.out.println("Upload Started");
            String storageConnectionString = Utility.getSharedPref(context, "AZURE_STORAGE_CONNECTION_STRING", NotificationSettings.storageConnectionString);
            CloudStorageAccount storageAccount = CloudStorageAccount.parse(storageConnectionString);

            CloudBlobClient blobClient = storageAccount.createCloudBlobClient();

            // Unlike UploadAttachment, the name is used as stored, without lowercasing.
            CloudBlobContainer container = blobClient.getContainerReference(containerName);

            String fileName = dbPath.substring(dbPath.lastIndexOf("/") + 1);

            // The blob name comes from remoteDBName alone, so uploading again with the same name
            // replaces the earlier blob.
            CloudBlockBlob blob = container.getBlockBlobReference("db/" + remoteDBName);

            File sourceFile = new File(dbPath);
            FileInputStream fis = new FileInputStream(sourceFile);
            blob.upload(fis, sourceFile.length());

            blobUri = blob.getContainer().getStorageUri().getPrimaryUri()
                    + "/" + blob.getName();
            System.out.println("Upload Completes : " + blobUri);
            Crashlytics.setString("dbpath", blobUri);
        } catch (Exception e) {
            // Failures are only logged; blobUri stays "" and still reaches getURL.
            System.out.println("Upload exception : " + e.getMessage());
            e.printStackTrace();
        }
        return blobUri;
    }

    private Iterable<ListBlobItem> getListOfDBFiles() {
        Iterable<ListBlobItem> blobItems = null;
        try {
            CloudStorageAccount storageAccount = CloudStorageAccount.parse(Utility.getSharedPref(context, "AZURE_STORAGE_CONNECTION_STRING", NotificationSettings.storageConnectionString));
            CloudBlobClient blobClient = storageAccount.createCloudBlobClient();
            CloudBlobContainer container = blobClient.getContainerReference(containerName);

            // Lists blobs whose names start with "db/"; the loop pulls the results from the
            // service, so errors there are caught below too.
            blobItems = container.listBlobs("db/");
            for (ListBlobItem l : blobItems) {
                System.out.println("uri list : " + l.getUri());

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return blobItems;
    }
}
