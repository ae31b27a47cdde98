package inc.gb.cp20.repmobile2_3.upload_images;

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

public class UploadImages extends AsyncTask<String, String, String>
{
    private Context context;

    /**
     * Path relative to the app's files directory plus "TXNSGPIMAGES/", not an absolute path.
     */
    private String imagePath;

    private BlobFileListener blobFileListener;

    private boolean isUploadImage;

    String containerName = "";
    DatabaseOpenHelper dbHandler;


    public UploadImages(Context context,String imagePath,boolean
            isUploadImage,BlobFileListener blobFileListener)
    {
        this.context = context;
        this.imagePath = imagePath;
        this.isUploadImage = isUploadImage;
        this.blobFileListener = blobFileListener;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        // Looked up on the thread that constructs the task.
        containerName = dbHandler.getContainerNameClientID();
    }

    @Override
    protected String doInBackground(String... strings)
    {
        if (isUploadImage)
            return uploadImage();
        else{
            Iterable<ListBlobItem> listBlobItems = getListOfFiles();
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
        // Upload mode only; listing mode ends without a callback.
        if (isUploadImage)
            blobFileListener.getURL(url);
    }

    private String uploadImage(){
        // Stays "" if any step fails before the URL is built.
        String url = "";
        try {
            System.out.println("Upload Started");


            // Parse the connection string and create a blob client
            CloudStorageAccount storageAccount = CloudStorageAccount.parse(Utility.getSharedPref(context,
                    "AZURE_STORAGE_CONNECTION_STRING", NotificationSettings.storageConnectionString));
            CloudBlobClient blobClient = storageAccount.createCloudBlobClient();

            // Retrieve reference to container
            CloudBlobContainer container = blobClient.getContainerReference(containerName);


            // Example: imagePath "a/b.jpg" gives "<files dir>/TXNSGPIMAGES/a/b.jpg" and blob name
            // "b.jpg". Images with the same file name in different subfolders map to the same
            // blob, and the later upload replaces the earlier one.
            String fullImagePath = context.getFilesDir().getAbsolutePath() + "/TXNSGPIMAGES/" + imagePath;
            String blobName = fullImagePath.substring(fullImagePath.lastIndexOf("/")+1);

            // Retrieve reference to the image blob
            CloudBlockBlob blob = container.getBlockBlobReference("images/txnsgp/" + blobName);

            // Create or overwrite the blob with contents from a local file
            File sourceFile = new File(fullImagePath);
            // FileInputStream throws if the image is missing, which lands in the catch and leaves
            // url as "".
            blob.upload(new FileInputStream(sourceFile), sourceFile.length());
            // The URL is the container's primary URI, then "/", then the blob name with its
            // "images/txnsgp/" prefix.
            url = blob.getContainer().getStorageUri().getPrimaryUri() + "/" + blob.getName();
            System.out.println("Upload Completes");

        }catch (Exception e){
            // Failures are only printed; the listener sees them as an empty URL.
            System.out.println("Upload exception : "+e.getMessage());
            e.printStackTrace();
        }
        return url;
    }

    private Iterable<ListBlobItem> getListOfFiles(){
        Iterable<ListBlobItem> listBlobItems = null;
        try {
            // Parse the connection string and create a blob client
            CloudStorageAccount storageAccount = CloudStorageAccount.parse(Utility.getSharedPref(context,
                    "AZURE_STORAGE_CONNECTION_STRING", NotificationSettings.storageConnectionString));
            CloudBlobClient blobClient = storageAccount.createCloudBlobClient();

            // Retrieve reference to container
            CloudBlobContainer container = blobClient.getContainerReference(containerName);

            // Lists blobs whose names start with "images/txnsgp/" in the client-ID container.
            listBlobItems = container.listBlobs("images/txnsgp/");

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
