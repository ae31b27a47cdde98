/*
 * Downloads profile photos for TBPROFILEDATA rows from blob storage on a background worker,
 * showing an ongoing foreground notification while a pass runs. onHandleIntent reads the client id
 * and a dashed date from the intent, runs only under the PHOTO_SYNC_KEY gate, then calls
 * checkPcodePictureDownloadable, which works in two phases across runs. The first run for a date
 * lists photo blobs, keeps those whose ETag is not stored yet, and saves the matching rows as a
 * JSON queue in shared preferences under the reformatted date. A later run for the same date
 * drains that queue through profilePicDownload(String, String), writing each new ETag and the date
 * back to the row. Shared preferences PHOTO_SYNC_KEY, the date key and "pcode_etag" carry the
 * state between runs.
 */
package inc.gb.cp20.repmobile2_3.sample_sync;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.gson.JsonObject;
import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.ResultContinuation;
import com.microsoft.azure.storage.ResultSegment;
import com.microsoft.azure.storage.StorageException;
import com.microsoft.azure.storage.blob.CloudBlob;
import com.microsoft.azure.storage.blob.CloudBlobClient;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.microsoft.azure.storage.blob.CloudBlobDirectory;
import com.microsoft.azure.storage.blob.CloudBlockBlob;
import com.microsoft.azure.storage.blob.ListBlobItem;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.notification.NotificationSettings;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * IntentService handles intents one at a time on a single worker thread, so the instance fields
 * filled in onHandleIntent are the values the helper methods read for the intent being handled.
 */
public class ProfilePicDownloadService extends IntentService {
    private String imagePath;
    private static final String delimiters[] = {"$", ":", "@", "-", "%", "/", "|", "//", "%%", " "};
    DatabaseOpenHelper dbHandler;
    String REP_CODE, CLIENT_ID;
    /**
     * containerName is loaded from the database in onHandleIntent and names the blob container
     * that is listed and uploaded to; cvrDate is the raw dashed date from the intent.
     */
    String containerName = "", cvrDate, Original_CVR, Modified_CVR;
    /**
     * Used both as the notification channel id on Android O and later and as the builder's
     * channel.
     */
    String CHANNEL_ID = "inc.gb.cp20.repmobile2_3.sample_sync";
    CharSequence name = "Phyzii Mobile";
    /**
     * Id of the foreground notification; stopForeground(true) removes it again.
     */
    private static int FOREGROUND_ID = 1440;

    /**
     * The string passed to the superclass names the worker thread.
     */
    public ProfilePicDownloadService() {
        super("IntentService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // The intent carries "client_Id", "originalCVR", "updatedCVR" and "cvrDate" extras; the
        // client id goes into both the blob URL and the file name of each photo.
        CLIENT_ID = intent.getStringExtra("client_Id");
        Original_CVR = intent.getStringExtra("originalCVR");
        Modified_CVR = intent.getStringExtra("updatedCVR");
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        containerName = dbHandler.getContainerNameClientID();
        cvrDate = intent.getStringExtra("cvrDate");
        // Runs only when online and PHOTO_SYNC_KEY contains "N" or holds the "<date>^<status>"
        // value written after a download pass. The default "N" lets the first run through, and
        // later runs go on to new dates and unfinished queues.
        if (Connectivity.isConnected(this) && (Utility.getSharedPref(this, "PHOTO_SYNC_KEY", "N").contains("N")
                || Utility.getSharedPref(this, "PHOTO_SYNC_KEY", "N").contains("^"))) {
            // Runs on every pass that clears the gate, before the date check, so it still runs
            // when cvrDate is empty and no download follows.
            Utility.insertIntoTBPROFILEDATA(dbHandler);
            if (!TextUtils.isEmpty(cvrDate)) {
                // The foreground notification covers the whole check; the catch swallows any
                // exception, so stopForeground(true) below always runs and removes it.
                startForeground(FOREGROUND_ID, buildForegroundNotification(getString(R.string.refresh_in_progress_msg),
                        getString(R.string.refresh_in_progress_content_msg)));
                try {
                    checkPcodePictureDownloadable(cvrDate, CLIENT_ID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                stopForeground(true);
            }
        }
    }

    /**
     * Reads the first TBUPW row: REP_CODE is the fourth '^'-separated field of column 3 and
     * CLIENT_ID is column 4, overwriting the value taken from the intent. A short row or field
     * throws and is only printed.
     */
    private void getData() {
        DatabaseOpenHelper dataBaseInstance = DatabaseOpenHelper.getDataBaseInstance(this);
        try {
            String[][] tableRes = dataBaseInstance.genericSelect("*", DatabaseOpenHelper.TBUPW, "", "", "", 6);
            if (tableRes != null) {
                REP_CODE = tableRes[0][3].split("\\^")[3];
                CLIENT_ID = tableRes[0][4];
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Collects the items listed under directory "TopDir1" with prefix "Mid", adding each returned
     * segment and looping while the segment reports a continuation token.
     */
    private ArrayList testListingWithDirectorySegmented(String containerName, CloudBlobContainer blobClient) throws URISyntaxException, StorageException {

        // From the blob container, get the top level directory.
        CloudBlobDirectory TopDir = blobClient.getDirectoryReference("TopDir1");
        ResultContinuation token = null;
        ArrayList<ListBlobItem> listBlobItem = new ArrayList<>();
        do {
            ResultSegment<ListBlobItem> resultSegment = TopDir.listBlobsSegmented("Mid");
            token = resultSegment.getContinuationToken();
            listBlobItem.addAll(resultSegment.getResults());

        } while (token != null);
        return listBlobItem;
    }

    /**
     * Takes one TBPROFILEDATA row that is active and outdated, downloads its photo, stamps the
     * row, then calls itself for the next such row; the recursion ends when the query returns no
     * row.
     */
    private void profilePicDownload() {
        Cursor tbProfileCr = null;
        try {
            // MODDATE is stored as dd/mm/yyyy, so the substr calls rebuild it as yyyy-mm-dd for
            // SQLite's date(); for example "aa/bb/cccc" becomes "cccc-bb-aa". Empty MODDATE rows
            // are always picked.
            String tbProfileStr = "select * from TBPROFILEDATA  a where a.status!='0' and (a.MODDATE=''  or  date(substr(a.MODDATE, 7, 4) || '-' || substr(a.MODDATE, 4, 2) || '-' || substr(a.MODDATE, 1, 2) ) < date(" + sqlLiteral(Utility.dateconverter(dbHandler.getCVRDate(), "yyyy-mm-dd", "dd/mm/yyyy")) + ")) limit 1";
            tbProfileCr = dbHandler.getCusrsor(tbProfileStr);
            if (tbProfileCr != null) {
                tbProfileCr.moveToFirst();
                // An empty result skips the download and recursion, which is how the chain of
                // calls ends.
                if (tbProfileCr.getCount() > 0) {
                    String TXNID = tbProfileCr.getString(tbProfileCr.getColumnIndex("TXNID"));
                    String PATH = tbProfileCr.getString(tbProfileCr.getColumnIndex("FILE_PATH"));
                    String FILE_NAME = tbProfileCr.getString(tbProfileCr.getColumnIndex("FILE_NAME"));
                    String pcode = tbProfileCr.getString(tbProfileCr.getColumnIndex("PCODE"));
                    String modifiedDate = tbProfileCr.getString(tbProfileCr.getColumnIndex("MODDATE"));

                    String storageLogUrl = Utility.getSharedPref(this, "STORAGE_URL", NotificationSettings.ATTACHMENT_UPLOAD_URL);
                    String photoPath = Utility.getSharedPref(this, "PROFILE_PHOTO_URL", "images/ProfilePhoto/");
                    // Builds base URL + lower-case client id + "/" + photo path +
                    // "<client>_<pcode>.png"; with client "AB" and pcode "P1" and the default path
                    // this ends in "ab/images/ProfilePhoto/AB_P1.png".
                    String newMod1 = storageLogUrl + CLIENT_ID.toLowerCase() + "/" + photoPath + CLIENT_ID + "_" + pcode + ".png";
                    Log.d("ImageURL", newMod1);
                    String res = downloadImageFile(newMod1, this);
                    Log.d("msgURL==> ", res);
                    if (!res.startsWith("fail")) {
                        Log.d("PCODE", pcode);
                    }
                    // The row gets the CVR date whether or not the download worked.
                    dbHandler.ExecuteQuery("update TBPROFILEDATA set MODDATE =" + sqlLiteral(dbHandler.getCVRDate()) + " where PCODE = " + sqlLiteral(pcode));
                    // Continue with the next outdated profile row
                    profilePicDownload();
                }
            }
            // The same reset and stopForeground run again in finally, once for each level of the
            // recursion.
            Utility.setSharedPref(this, "PHOTO_SYNC_KEY", "N");
            Log.d("PHOTO_SYNC", "Photo Sync End*******");
            stopForeground(true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (tbProfileCr != null && !tbProfileCr.isClosed())
                tbProfileCr.close();
            Log.d("PHOTO_SYNC", "Photo Sync End*******");
            Utility.setSharedPref(this, "PHOTO_SYNC_KEY", "N");
            stopForeground(true);
        }
    }

    /**
     * Saves the resource at the URL into files/TBPROFILEDATA/ and returns the local path, or
     * "fail" if any IOException occurs; callers test the result with startsWith("fail").
     */
    public static String downloadImageFile(String storageLogUrl, Context context) {
        String msg = "fail";
        try {
            URL url = new URL(storageLogUrl);
            URLConnection conection = url.openConnection();
            conection.connect();
            String FILE_PATH_LOC = context.getFilesDir().getAbsolutePath() + "/TBPROFILEDATA/";
            File file = new File(FILE_PATH_LOC);
            file.mkdirs();
            // The local name is the text after the last '/', so "…/AB_P1.png" is saved as
            // "AB_P1.png", and FileOutputStream replaces any earlier file of that name.
            String fileName = storageLogUrl.substring(storageLogUrl.lastIndexOf("/") + 1);
            File outputFile = new File(file, fileName);
            int max = conection.getContentLength();

            InputStream input = new BufferedInputStream(url.openStream());
            OutputStream output = new FileOutputStream(outputFile);
            byte data[] = new byte[1024];
            int count;
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }
            output.flush();
            output.close();
            input.close();
            msg = FILE_PATH_LOC + fileName;
            Log.d("FinalImageUrl==> ", msg);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * Builds the ongoing notification shown while syncing; the first argument is used as both
     * title and ticker.
     */
    private Notification buildForegroundNotification(String filename, String message) {
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationCompat.Builder b;
        // Android O and later need a registered channel before the notification can be shown;
        // creating a channel whose id already exists does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        b = new NotificationCompat.Builder(this, CHANNEL_ID);
        b.setOngoing(true)
                .setContentTitle(filename)
                .setContentText(message)
                .setSmallIcon(android.R.drawable.stat_sys_upload)
                .setTicker(filename);

        return (b.build());
    }

    private String uploadImage() {
        String msg = "";
        try {
            System.out.println("Upload Started");
            CloudStorageAccount storageAccount;
            CloudBlobClient blobClient;
            CloudBlobContainer container;
            String storageConnectionString = Utility.getSharedPref(this, "AZURE_STORAGE_CONNECTION_STRING", NotificationSettings.storageConnectionString);
            storageAccount = CloudStorageAccount.parse(storageConnectionString);
            blobClient = storageAccount.createCloudBlobClient();
            container = blobClient.getContainerReference(containerName);
            String FILE_PATH_LOC = getFilesDir().getAbsolutePath() + "/TXNSGPIMAGES/";
            String localFile = FILE_PATH_LOC + imagePath;
            // Only the text after the last '/' is kept, so any subfolder inside imagePath is
            // dropped from the blob name.
            String actualFileName = localFile.substring(localFile.lastIndexOf("/") + 1);
            String azureFileName = "images/txnsgp/" + actualFileName;
            CloudBlockBlob blob = container.getBlockBlobReference(azureFileName);
            File source = new File(localFile);
            FileInputStream sourcefis = new FileInputStream(source);
            blob.upload(sourcefis, source.length());
            msg = blob.getContainer().getStorageUri().getPrimaryUri() + "/" + blob.getName();
            System.out.println("Upload Completes");
        } catch (Exception e) {
            System.out.println("Upload exception : " + e.getMessage());
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * Decides per run which phase to do: build the download queue for the date when none is
     * stored, or drain the stored queue and mark the date done.
     */
    private void checkPcodePictureDownloadable(String cvrDate, String clientId) {
        Log.d("==>", "checkPcodePictureDownloadable");

        // Reverse the order of the date parts, e.g. dd-mm-yyyy -> yyyy-mm-dd
        String newMod = null;
        // An empty cvrDate leaves newMod null; onHandleIntent only calls this method with a
        // non-empty date, and the date must have three dash-separated parts or the index throws.
        if (!TextUtils.isEmpty(cvrDate)) {
            String[] cvArr = cvrDate.split("-");
            newMod = cvArr[2] + "-" + cvArr[1] + "-" + cvArr[0];
        }

        // PHOTO_SYNC_KEY holds "<date>^<status>" after a sync run
        if (Utility.getSharedPref(this, "PHOTO_SYNC_KEY", "N") != null && Utility.getSharedPref(this, "PHOTO_SYNC_KEY", "N").contains("^")) {
            Log.d("==>", "1st if block");

            String prevCVR = Utility.getSharedPref(this, "PHOTO_SYNC_KEY", "N").split("\\^")[0];
            String sttus = Utility.getSharedPref(this, "PHOTO_SYNC_KEY", "N").split("\\^")[1];
            // Only when the stored date differs from today's key and that run is not marked "Y" is
            // the older date passed to Utility.clearPreferanceFor.
            if (!TextUtils.equals(prevCVR, newMod) && !sttus.equalsIgnoreCase("Y")) {
                Utility.clearPreferanceFor(prevCVR, this);
                Log.d("==>", "clearPreferanceFor");
            }
        }
        // No value stored under the date means the queue has not been built yet; a stored "[]"
        // counts as built, so the next run takes the download branch, finds nothing to fetch and
        // marks the date "Y".
        if (Utility.getSharedPref(this, newMod, null) == null) {
            Log.d("==>", "2nd if block");

            JsonObject etagMap = new JsonObject();
            List pCodeArrayWithMod = new ArrayList();
            ArrayList pCode = new ArrayList();
            ArrayList etag = new ArrayList();
            String date = null;
            JSONArray jsonArray = new JSONArray();
            // Gathers the stored ETag and PCODE of every row; they are compared with the blob
            // listing below.
            ArrayList list = dbHandler.getQueryResultInArrayList("select ETAG,PCODE from TBPROFILEDATA");
            for (int i = 0; i < list.size(); i++) {
                etag.add(((HashMap<String, String>) list.get(i)).get("ETAG"));
                pCode.add(((HashMap<String, String>) list.get(i)).get("PCODE"));
            }
            Iterable<ListBlobItem> list1 = new ArrayList<>();
            try {
                CloudBlobClient client = CloudStorageAccount.parse(Utility.getSharedPref(this, "AZURE_STORAGE_CONNECTION_STRING", NotificationSettings.storageConnectionString)).createCloudBlobClient();
                CloudBlobContainer blobContainer = client.getContainerReference(containerName);
                // Lists the items directly under the photo prefix; if parsing or listing throws,
                // list1 stays the empty list and no rows are queued.
                list1 = blobContainer.listBlobs("images/ProfilePhoto/", false);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (StorageException e) {
                e.printStackTrace();
            }
            for (ListBlobItem listBlobItem : list1) {
                // The blob ETag comes wrapped in double quotes, which are removed so it can be
                // compared with the stored value.
                String etg = ((CloudBlob) listBlobItem).getProperties().getEtag().replace("\"", "");
                Log.d("etagfromlistBlob==> ", etg);
                String filePath = listBlobItem.getUri().getPath();
                // Dropping the leading '/' of "/container/images/ProfilePhoto/AB_P1.png" and
                // splitting on '/' gives container, images, ProfilePhoto and the file name at
                // index 3.
                filePath = filePath.substring(1);
                String[] filepathSpliter = filePath.split("/");
                String fileName = filepathSpliter[3];

                // File name is <client>_<pcode>.png
                fileName = fileName.split("_")[1];
                // Cuts the four characters of ".png"; "AB_P1.png" gives "P1.png" after the split
                // and then "P1".
                String getPcode = String.valueOf(fileName.subSequence(0, fileName.length() - 4));
                Log.d("pcodefromBlob==> ", getPcode);
                Log.d("FILE_DOWNLOAD_PATH==> ", Utility.getSharedPref(this, "STORAGE_URL", NotificationSettings.ATTACHMENT_UPLOAD_URL) + filePath);
                // A blob is queued when its ETag is not one of the stored ETags and its pcode
                // appears in the text of the stored PCODE list.
                if (!etag.contains(etg) && pCode.toString().contains(getPcode)) {
                    pCodeArrayWithMod.add(getPcode);
                    etagMap.addProperty(getPcode, etg);
                }
            }
            if (pCodeArrayWithMod.size() > 0) {
                StringBuilder builder = new StringBuilder("");
                date = newMod;
                for (int i = 0; i < pCodeArrayWithMod.size(); i++) {
                    // Joins the quoted pcodes with commas, for example 'P1','P2', for the IN lists
                    // below.
                    builder.append(i != 0 ? "," : "").append(sqlLiteral(pCodeArrayWithMod.get(i)));
                }
                // Rows whose photo did not change are stamped with the date so they count as
                // current for it.
                String qry = "UPDATE TBPROFILEDATA set MODDATE = " + sqlLiteral(date) + " where PCODE not in (" + builder + ")";
                dbHandler.executeSQL(qry);
                // The queue holds only changed rows that are active and whose MODDATE is empty or
                // before the date; both sides use yyyy-mm-dd so date() can compare them.
                jsonArray = dbHandler.getQueryResultInJsonArray("TBPROFILEDATA", " STATUS != 0 AND (date(MODDATE) < DATE(" + sqlLiteral(date) + ") OR MODDATE = '') AND PCODE in (" + builder + ")");
            }
            // The queue is stored even when empty, together with the pcode-to-ETag map read later
            // when each photo is saved.
            Utility.setSharedPref(this, newMod, String.valueOf(jsonArray));
            Utility.setSharedPref(this, "pcode_etag", etagMap.toString());
        } else {
            // Marks the date "^Y" after draining, even when the drain stopped at a failed download
            // and left entries in the queue.
            profilePicDownload(newMod, clientId);
            Utility.setSharedPref(this, "PHOTO_SYNC_KEY", newMod + "^Y");
        }
    }

    /**
     * Works on the head of the stored queue: download it, write the new ETag and the date to the
     * row, remove the head, save the rest and call itself. It stops when the queue is empty or
     * unreadable, or when a download fails, which leaves that entry first for the next run.
     */
    private void profilePicDownload(String dateKey, String clientId) {
        String pcode = "";
        JSONArray jsonArry = new JSONArray();
        JSONObject obj = null;
        try {
            // With no stored value the default "0" is not a JSON array, so the constructor throws,
            // the catch prints it and the empty array leaves obj null.
            jsonArry = new JSONArray(Utility.getSharedPref(this, dateKey, "0"));
            if (jsonArry.length() > 0)
                obj = jsonArry.getJSONObject(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (obj != null) {
            String TXNID = "";
            try {
                TXNID = obj.getString("TXNID");
                pcode = obj.getString("PCODE");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String storageLogUrl = Utility.getSharedPref(this, "STORAGE_URL", NotificationSettings.ATTACHMENT_UPLOAD_URL);
            String photoPath = Utility.getSharedPref(this, "PROFILE_PHOTO_URL", "images/ProfilePhoto/");
            String storageLogUrls = storageLogUrl + clientId.toLowerCase() + "/" + photoPath + clientId + "_" + pcode + ".png";
            Log.d("ImageURL", storageLogUrls);
            String msgURL = downloadImageFile(storageLogUrls, this);
            if (!msgURL.startsWith("fail")) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject = new JSONObject(Utility.getSharedPref(this, "pcode_etag", "0"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The ETag is written only for pcodes found in the map saved when the queue was
                // built; the entry is removed from the queue either way.
                if (jsonObject.has(pcode)) {
                    try {
                        dbHandler.executeSQL("Update TBPROFILEDATA set ETAG = " + sqlLiteral(jsonObject.get(pcode)) + ", MODDATE = " + sqlLiteral(dateKey) + " where TXNID = " + sqlLiteral(TXNID) + " AND PCODE = " + sqlLiteral(pcode));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Drop the handled entry and continue with the rest of the queue
                jsonArry.remove(0);
                Utility.setSharedPref(this, dateKey, String.valueOf(jsonArry));
                profilePicDownload(dateKey, clientId);
            }
        }
    }

    /**
     * Turns any value into a single-quoted SQL literal with embedded quotes doubled, so "O'Neil"
     * becomes 'O''Neil'; a null value becomes the text 'null'.
     */
    private static String sqlLiteral(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }
}
