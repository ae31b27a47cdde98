/*
 * Uploads a transaction image from the app's private "TXNSGPIMAGES" folder to Azure Blob Storage,
 * or lists stored images, depending on the isUploadImage flag. The constructor reads the container
 * name and a geo-signature folder name from DatabaseOpenHelper; doInBackground then runs
 * uploadImage or getListOfFiles. In upload mode, onPostExecute passes the blob URL to the
 * BlobFileListener on the main thread. The geoSignature flag, together with that folder name,
 * picks the blob folder.
 */
package inc.gb.cp20.repmobile2_3.helper.upload_images;

import android.content.Context;
import android.os.AsyncTask;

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

public class UploadImages extends AsyncTask<String, String, String> {

    private Context context;
    private BlobFileListener blobFileListener;
    private String imagePath;
    private boolean isUploadImage;
    String containerName = "", geoSignFolderName = "";
    DatabaseOpenHelper dbHandler;
    private boolean geoSignature;

    public UploadImages(Context context, String imagePath, boolean isUploadImage, BlobFileListener blobFileListener, boolean geoSignature) {
        this.context = context;
        this.imagePath = imagePath;
        this.isUploadImage = isUploadImage;
        this.blobFileListener = blobFileListener;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        containerName = dbHandler.getContainerNameClientID();
        this.geoSignature = geoSignature;
        // Looked up once, with a fixed argument; an empty or null result sends geo-signature
        // images to the default folder.
        geoSignFolderName = dbHandler.getGeosignFolderNameSetup("176391");
    }

    @Override
    protected String doInBackground(String... params) {
        if (isUploadImage) {
            // Unlike UploadDB, no existence check is made here; a missing file makes
            // FileInputStream throw inside uploadImage.
            return uploadImage();
        } else {
            getListOfFiles();
            return null;
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }


    @Override
    protected void onPostExecute(String url) {
        // The url is "" when the upload threw, otherwise the blob URL; in list mode the listener
        // is not called.
        if (isUploadImage) {
            blobFileListener.getURL(url);
        }
    }

    private String uploadImage() {
        String blobUri = "";

        try {
            System.out.println("Upload Started");
            String storageConnectionString = Utility.getSharedPref(context, "AZURE_STORAGE_CONNECTION_STRING", NotificationSettings.storageConnectionString);
            CloudStorageAccount storageAccount = CloudStorageAccount.parse(storageConnectionString);

            CloudBlobClient blobClient = storageAccount.createCloudBlobClient();

            CloudBlobContainer container = blobClient.getContainerReference(containerName);

            // imagePath is taken as relative to the app's files directory, e.g. "a.png" becomes
            // "<filesDir>/TXNSGPIMAGES/a.png".
            String path = context.getFilesDir().getAbsolutePath() + "/TXNSGPIMAGES/" + imagePath;

            // Only the last path segment names the blob, so "sub/a.png" is stored as "a.png".
            String fileName = path.substring(path.lastIndexOf("/") + 1);

            // With geoSignature true and folder "geo", "a.png" goes to "geo/a.png"; with the flag
            // false or the folder empty or null, it goes to "images/txnsgp/a.png".
            CloudBlockBlob blob = geoSignFolderName != null && !geoSignFolderName.equalsIgnoreCase("") && geoSignature ? container.getBlockBlobReference(geoSignFolderName + "/" + fileName) : container.getBlockBlobReference("images/txnsgp/" + fileName);

            File sourceFile = new File(path);
            FileInputStream fis = new FileInputStream(sourceFile);
            blob.upload(fis, sourceFile.length());

            // Container's primary URI, then "/" and the blob name, e.g. ending in
            // "/images/txnsgp/a.png".
            blobUri = blob.getContainer().getStorageUri().getPrimaryUri()
                    + "/" + blob.getName();
            System.out.println("Upload Completes");
        } catch (Exception e) {
            // Failures are only logged; blobUri stays "" and is still passed on.
            System.out.println("Upload exception : " + e.getMessage());
            e.printStackTrace();
        }
        return blobUri;
    }

    private Iterable<ListBlobItem> getListOfFiles() {
        Iterable<ListBlobItem> blobItems = null;
        try {
            CloudStorageAccount storageAccount = CloudStorageAccount.parse(Utility.getSharedPref(context, "AZURE_STORAGE_CONNECTION_STRING", NotificationSettings.storageConnectionString));
            CloudBlobClient blobClient = storageAccount.createCloudBlobClient();
            CloudBlobContainer container = blobClient.getContainerReference(containerName);

            // Always lists the default "images/txnsgp/" prefix, so images stored in the
            // geo-signature folder do not appear here.
            blobItems = container.listBlobs("images/txnsgp/");
            for (ListBlobItem l : blobItems) {
                System.out.println("uri list : " + l.getUri());

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return blobItems;
    }
}
