/*
 * Background task that, in upload mode, backs up the app database and uploads the file at the
 * given path to Azure Blob Storage as "db/<remoteDBName>". It then hands the resulting URL to a
 * BlobFileListener on the UI thread. Log entries are written through Logger before and after the
 * upload, and the URL is set on Crashlytics under the key "dbpath". In the other mode, it lists
 * blobs under "db/" and prints their URIs, returns null, and onPostExecute makes no callback.
 * getURL receives the URL, "" when an upload step fails before the URL is built, or null when the
 * file is missing after the backup.
 */
package inc.gb.cp20.repmobile2_3.upload_images;

import android.content.Context;
import android.os.AsyncTask;

import com.crashlytics.android.Crashlytics;
import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.blob.CloudBlobClient;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.microsoft.azure.storage.blob.CloudBlockBlob;
import com.microsoft.azure.storage.blob.ListBlobItem;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Util.Logger;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.notification.NotificationSettings;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UploadDB extends AsyncTask<String, String, String>
{
    private Context context;

    private String dbPath;

    private BlobFileListener blobFileListener;

    private boolean isUploadImage;

    String containerName = "";
    DatabaseOpenHelper dbHandler;

    /**
     * Decides the remote blob name; the local file's own name does not affect where the upload
     * lands.
     */
    private String remoteDBName = "";

    String urlLog;
    Logger logs;

    public UploadDB(Context context, File f,boolean isUploadImage,
                    BlobFileListener blobFileListener,String remoteDBName)
    {
        this.context = context;
        // Only the path is kept; the file is opened again when the upload runs.
        dbPath = f.getPath();
        this.isUploadImage = isUploadImage;
        this.blobFileListener = blobFileListener;
        this.remoteDBName = remoteDBName;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        // The container name is read from the database when the task is constructed, on the
        // caller's thread.
        containerName = dbHandler.getContainerNameClientID();
        logs = new Logger(context);
    }

    @Override
    protected String doInBackground(String... strings)
    {
        if (isUploadImage){
            // The backup runs before the existence check, so the check sees the file as it is
            // after the backup.
            Utility.backupDatabase(context);
            File sourceFile = new File(dbPath);
            // A missing file skips the upload and passes null to getURL.
            if (sourceFile.exists())
                return uploadDB();
            else
                return null;

        }else {
            // In listing mode the blob URIs are only printed to standard output; null is returned
            // and no callback follows.
            Iterable<ListBlobItem> listBlobItems = getListOfDBFiles();
            return null;
        }
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String url)
    {
        if (isUploadImage){
            // Called only in upload mode, with null, "" or the blob URL as described for
            // doInBackground.
            blobFileListener.getURL(url);
        }
    }

    private String uploadDB(){
        // Stays "" if anything fails before the URL is built.
        String url = "";
        try {
            System.out.println("Upload Started");


            // Parse the connection string and create a blob client
            CloudStorageAccount storageAccount = CloudStorageAccount.parse(Utility.getSharedPref(context,
                    "AZURE_STORAGE_CONNECTION_STRING", NotificationSettings.storageConnectionString));
            CloudBlobClient blobClient = storageAccount.createCloudBlobClient();

            // Retrieve reference to container
            CloudBlobContainer container = blobClient.getContainerReference(containerName);


            String blobName = dbPath.substring(dbPath.lastIndexOf("/")+1);

            // Retrieve reference to the database blob
            CloudBlockBlob blob = container.getBlockBlobReference("db/" + remoteDBName);

            // The pre-upload log is best effort: failures in building or saving it are caught
            // here, so they never stop the upload.
            try {
                // "HH:mm a" gives a 24-hour time with an AM/PM marker, for example "14:05 PM".
                urlLog = "\n********** DB link Blob before UPLOAD ****************at " +
                        new SimpleDateFormat("HH:mm a", Locale.getDefault()).format(new Date()) + "\n" + remoteDBName;
                urlLog = urlLog+"\n"+(blob.getContainer().getStorageUri().getPrimaryUri() + "/" + blob.getName());
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                try {
                    logs.addLogToDB(urlLog);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Create or overwrite the blob with contents from a local file
            File sourceFile = new File(dbPath);

            // The upload replaces any existing blob with the same name.
            blob.upload(new FileInputStream(sourceFile), sourceFile.length());
            url = blob.getContainer().getStorageUri().getPrimaryUri() + "/" + blob.getName();
            System.out.println("Upload Completes : " + url);

            urlLog ="\n********** Blob URL AFTER UPLOAD ****************at " +
                    new SimpleDateFormat("HH:mm a", Locale.getDefault()).format(new Date());
            urlLog = urlLog+"\n"+url;
            // This log write is not guarded. If it throws, the outer catch runs, but url is
            // already set, so the URL is still returned.
            logs.addLogToDB(urlLog);

            // Uses the same "dbpath" key as UploadAttachment, so the value reflects whichever
            // upload set it last.
            Crashlytics.setString("dbpath", url);

        }catch (Exception e){
            // Failures are only printed; the caller learns of them from the "" URL.
            System.out.println("Upload exception : "+e.getMessage());
            e.printStackTrace();
        }
        return url;
    }

    private Iterable<ListBlobItem> getListOfDBFiles(){
        Iterable<ListBlobItem> listBlobItems = null;
        try {
            // Parse the connection string and create a blob client
            CloudStorageAccount storageAccount = CloudStorageAccount.parse(Utility.getSharedPref(context,
                    "AZURE_STORAGE_CONNECTION_STRING", NotificationSettings.storageConnectionString));
            CloudBlobClient blobClient = storageAccount.createCloudBlobClient();

            // Retrieve reference to container
            CloudBlobContainer container = blobClient.getContainerReference(containerName);

            // Lists blobs whose names start with "db/" in the client-ID container.
            listBlobItems = container.listBlobs("db/");

            for (ListBlobItem item : listBlobItems)
            {
                System.out.println("uri list : "+ item.getUri());
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        // Null if the account, client or listing could not be set up.
        return listBlobItems;
    }
}
