/*
 * Keeps log text in a local table while a shared-preference switch is on, and later moves it to an
 * Azure Storage append blob. addLogToDB adds rows. uploadlogToServer picks the container and a
 * per-day, per-rep blob path, creates the blob if needed, then calls recursivelogUploads. That
 * method sends the oldest ten rows at a time and deletes each batch after sending it.
 * recursivelogUploads uses the appendBlob field set by uploadlogToServer, so it must run after it.
 */
package inc.gb.cp20.repmobile2_3.Util;

import android.content.Context;
import android.util.Log;

import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.blob.CloudAppendBlob;
import com.microsoft.azure.storage.blob.CloudBlobClient;
import com.microsoft.azure.storage.blob.CloudBlobContainer;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.notification.NotificationSettings;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class Logger {
    DatabaseOpenHelper dbHandler;
    Context context;
    CloudAppendBlob appendBlob;
    String containerName;
    //constructor
    public Logger(Context context) {
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        this.context=context;

    }
    public void addLogToDB(String logData){
        // The switch is stored as a string with a default of "false"; any value other than "true"
        // (in any case) drops the log.
        String setLog=Utility.getSharedPref(context,"SET_LOG_KEY","false");
        if(setLog.equalsIgnoreCase("true")) {
            // Single quotes are doubled to keep the text inside the SQL literal, so it's is stored
            // from it''s.
            dbHandler.ExecuteQuery("insert into TXNANDROIDUSRLOG (LOG_DATA,FLAG)" + " values " + "('" + logData.replaceAll("'", "''") + "','0')");
        }
    }
    public void uploadlogToServer(){
        containerName=dbHandler.getContainerNameClientID();
        try {
            // The connection string comes from preferences, falling back to the default in
            // NotificationSettings.
            CloudStorageAccount storageAccount = CloudStorageAccount.parse(Utility.getSharedPref(context,"AZURE_STORAGE_CONNECTION_STRING",NotificationSettings.storageConnectionString));
            CloudBlobClient blobClient = storageAccount.createCloudBlobClient();
            CloudBlobContainer container = blobClient.getContainerReference(containerName);
            // The path joins today's date and the rep code, so every upload by one rep on one day
            // appends to the same file.
            appendBlob = container.getAppendBlobReference("images/txnsgp/devicelog/android/" + DateTimeUtils.getDate("dd-MM-yyyy")+"/"+  Utility.getRepCodePref(context) + ".txt");
            // The blob is only created when absent, so text appended earlier that day is kept.
            if(null != appendBlob && !appendBlob.exists()){
                appendBlob.createOrReplace();
            }
            recursivelogUploads();
        } catch (Exception e) {
            // Failures are only printed; before the upload step starts, no rows are deleted.
            e.printStackTrace();
        }
    }
    private void recursivelogUploads() {
        try{
            // A batch is the ten oldest rows by ENTRYNO.
            ArrayList<HashMap<String, String>> logList = dbHandler.getQueryResultInArrayList("SELECT * FROM TXNANDROIDUSRLOG ORDER BY ENTRYNO ASC"+" LIMIT " + 10);
            String syncedEntryNo="\n\n******************************************************************** \nSynced Entryno :- ",logData="",whereClauseEntryno="";
            if(logList.size()>0) {
                for(int i=0;i<logList.size();i++){
                // For entries 4 and 5 this builds the header "Synced Entryno :- 4,5," and the list
                // "'4','5',".
                syncedEntryNo=syncedEntryNo+logList.get(i).get("ENTRYNO")+",";
                whereClauseEntryno=whereClauseEntryno+"'"+logList.get(i).get("ENTRYNO")+"'"+",";
                logData=logData+logList.get(i).get("LOG_DATA");
                }
                logData=logData+"\n"+"******************************************************************** \n";
                // The append comes before the delete, so if it throws, the rows stay for the next
                // run.
                appendBlob.appendText(syncedEntryNo+logData);
                if(whereClauseEntryno.length()>0) {
//delete the uploaded logs from the local table
                    dbHandler.ExecuteQuery("delete from TXNANDROIDUSRLOG where ENTRYNO IN (" + whereClauseEntryno.substring(0, whereClauseEntryno.length() - 1) + ")");
                    //recursive call
                    recursivelogUploads();
                }
            }else
            {
                Log.d("Logs Uploaded","Success");
            }
        }catch (Exception e)      {
            e.printStackTrace();
        }
    }
}
