/*
 * Pushes locally stored transactions to the server and then reconciles the local tables with the
 * server's verdict on each transaction, with all of the work driven from the constructor. The
 * constructor first reads the identity values. uploadPhotoAndSignature then uploads pending
 * signature images one at a time, and only after that does callSubmitData send customer and
 * reporting batches, either as JSON posts or appended to a file that goes to Azure Blob Storage.
 * The reporting chain ends in callProcessData, whose response BuildHistoryTables uses to delete,
 * bump or flag rows before it acknowledges batches and starts the survey, order and reference
 * calls. Fields such as logToWrite, the counters and the batch maps carry state between these
 * steps.
 */
package inc.gb.cp20.repmobile2_3.sample_sync;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.blob.CloudBlobClient;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.microsoft.azure.storage.blob.CloudBlockBlob;
import com.microsoft.azure.storage.blob.ListBlobItem;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.GETSURVEYPARTYLIST;
import inc.gb.cp20.repmobile2_3.Models.SURVEYPARTY;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.StartupInterface;
import inc.gb.cp20.repmobile2_3.Util.Logger;
import inc.gb.cp20.repmobile2_3.Util.RetrofitInitialization;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.appStartupScreen.StartupScreenActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;
import inc.gb.cp20.repmobile2_3.notification.NotificationSettings;
import inc.gb.cp20.repmobile2_3.order_module.model.OrderUpdateRequest;
import inc.gb.cp20.repmobile2_3.order_module.model.PREVIOUSORDERMODEL;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.SIO;
import inc.gb.cp20.repmobile2_3.upload_images.BlobFileListener;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own BlobFileListener and StartupInterface. getURL is called directly after an image
 * upload, and startupInterface (this) is handed to the reference API so that onSuccess can raise
 * the mandatory notification screen. Network calls made with execute block, so the whole sync runs
 * on the thread that builds the instance, and Android rejects network I/O on the main thread.
 */
public class DataUploadManager implements BlobFileListener, StartupInterface {

    /**
     * Created in the constructor; addLogToDB persists the accumulated logToWrite text when the
     * reporting chain or BuildHistoryTables finishes.
     */
    Logger logs;
    /**
     * Running text of this sync's log. Every step appends to it, and it is stored only through
     * logs.addLogToDB.
     */
    String logToWrite;
    /**
     * Counts calls to the reporting recursion. syncReportingData continues only while the counter
     * is at most 50 and otherwise goes straight to callProcessData.
     */
    int reportingCounter;
    /**
     * Counts calls to the customer recursion. syncCustomerData continues only while the counter is
     * at most 50, so one run posts at most 51 customer batches.
     */
    int customerCounter;
    DatabaseOpenHelper dbHandler;
    BlobFileListener blobFileListener;
    StartupInterface startupInterface;
    /**
     * isCalledFromService selects the branch of setFailedAcknowledgeCounts. isBlobFileExists is
     * set by uploadReportingData, and the blob branch marks rows sent and deletes the local file
     * only when it is true.
     */
    private boolean isCalledFromService = true, isBlobFileExists;
    private int BATCH_SIZE = 10;
    private Context context;
    /**
     * Each map takes a generated BATCHNO to the TXNIDs that batch carried, so updateBatchData can
     * flag exactly those rows when the server echoes the batch number back.
     */
    private HashMap<String, String> customerBatchNumberHashMap, reportingBatchNumberHashMap;
    /**
     * Identity values sent with every request; the constructor fills them from getData and from
     * shared preferences.
     */
    String BU, GEOCODE;
    String REP_CODE, CLIENT_ID;
    /**
     * Blob container name read from the database. The reporting-file and profile uploads lowercase
     * it, while the signature upload uses it as stored.
     */
    private String containerName = "";
    /**
     * Value of OUT in a submit response that means the batch was accepted.
     */
    private final String SUCCESS_CODE = "0";
    /**
     * True when batches go into a blob file instead of JSON posts; the constructor decides this
     * once from TBSETUP and the ReportPathKey preference.
     */
    boolean isFileUploadOn = false;
    /**
     * Set by uploadPhotoAndSignature so that getURL continues with the next image.
     */
    boolean isFromImage = false;

    /**
     * Runs a complete sync. The constructor returns only after the blocking upload chain and the
     * blocking process-data call have finished, and only the enqueued calls outlive it.
     */
    public DataUploadManager(Context context, boolean isCalledFromService) {
        this.context = context;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        customerCounter = 0;
        reportingCounter = 0;
        isBlobFileExists = false;
        isFromImage = false;
        isFileUploadOn = false;
        reportingBatchNumberHashMap = new HashMap<String, String>();
        customerBatchNumberHashMap = new HashMap<String, String>();
        blobFileListener = this;
        this.isCalledFromService = isCalledFromService;
        // Marked running here. It is cleared on the terminal paths: callProcessData failures, a
        // failed image upload and the finally block of BuildHistoryTables.
        Utility.setServiceRunning(context, true);
        // getData must run before the preference fallbacks below, so that they see whether
        // REP_CODE and CLIENT_ID were found in TBUPW.
        getData();
        containerName = dbHandler.getContainerNameClientID();

        startupInterface = this;
        // Backfills FIELD6 of each visit from COL9 of the matching TBPARTYMGR row, writing '' when
        // there is no match. Only NULL rows are touched and '' is not NULL, so each visit is
        // filled at most once.
        dbHandler.ExecuteQuery("UPDATE TXNVISIT SET FIELD6 = " +
                "IFNULL((SELECT COL9 FROM TBPARTYMGR WHERE COL0 = TXNVISIT.PCODE),'') WHERE FIELD6 IS NULL ;");

        // Same backfill for FIELD1, copied from TBPARTYMGR.FIELD1 for the visit's PCODE.
        dbHandler.ExecuteQuery("UPDATE TXNVISIT SET FIELD1 = "
                + "IFNULL((SELECT FIELD1 FROM TBPARTYMGR WHERE COL0 = TXNVISIT.PCODE),'') "
                + "WHERE FIELD1 IS NULL;");

        // The condition is true for null or for any non-empty value. REP_CODE from getData is
        // therefore replaced by the REPCODE preference unless getData set it to an empty string,
        // and the next three checks work the same way. BU and GEOCODE start as null, so they
        // always come from preferences.
        if (REP_CODE == null || !REP_CODE.equalsIgnoreCase("")) {
            REP_CODE = Utility.getSharedPref(context, "REPCODE", "");
        }
        if (CLIENT_ID == null || !CLIENT_ID.equalsIgnoreCase("")) {
            CLIENT_ID = Utility.getSharedPref(context, "CLIENTID", "");
        }
        if (BU == null || !BU.equalsIgnoreCase("")) {
            BU = Utility.getSharedPref(context, "BU", "");
        }
        if (GEOCODE == null || !GEOCODE.equalsIgnoreCase("")) {
            GEOCODE = Utility.getSharedPref(context, "GEOCODE", "");
        }

        try {
            // File mode needs two things: the TBSETUP row with PRMCODE '190010' must have PRMVALUE
            // '2', and the ReportPathKey preference must not be empty. A missing row or any other
            // value leaves JSON posting on.
            ArrayList<HashMap<String, String>> sQueryInArrayList = dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", "PRMCODE = '190010'");
            if (sQueryInArrayList.size() > 0) {
                if (sQueryInArrayList.get(0).get("PRMVALUE").equalsIgnoreCase("2") && !Utility.getSharedPref(context, "ReportPathKey", "ReportObj").equalsIgnoreCase("")) {
                    isFileUploadOn = true;
                }
            }

            // Header of this run's log block; the time uses the device locale with the pattern
            // HH:mm a.
            logToWrite = "\n****************************************************************" +
                    "\nSync Started " + new SimpleDateFormat("HH:mm a", Locale.getDefault()).format(new Date()) + "\n";
            logs = new Logger(context);
            Log.d("TXNZOOMINDATA", "callsubmitdata called");
            // Starts the chain with images, and callSubmitData runs once no image is pending.
            // Everything inside is synchronous, so uploadlogToServer runs only after the whole
            // chain returns.
            uploadPhotoAndSignature();
            logs.uploadlogToServer();

        } catch (SQLException s) {
            Log.d("TXNZOOMINDATA", "callsubmitdata excep");
            s.printStackTrace();
            Log.d("DataUploadManager", "SqlException_DataUploadManager************");
            Utility.setSharedPref(context, "SYNC_KEY", "N");
        } catch (Exception e) {
            Log.d("TXNZOOMINDATA", "callsubmitdata excep");
            Log.d("DataUploadManager", "Exception_DataUploadManager************");
            Utility.setSharedPref(context, "SYNC_KEY", "N");
        }
    }

    /**
     * Order matters in file mode: customer batches are appended to the pending file first, and the
     * reporting recursion closes and uploads that file when it runs out of data. Profile pictures
     * go last, after callProcessData has already run inside the reporting chain.
     */
    private void callSubmitData() {
        Log.d("TXNZOOMINDATA", " call fetchCustomerData called");
        getCustomerTransactionDataInRecursiveManner();
        getReportingTransactionDataInRecursiveManner();
        uploadProfilePicture();
    }

    /**
     * Sends one customer batch per call and repeats until fetchCustomerData returns an empty
     * dataList. In JSON mode the next call comes from syncCustomerData, and only after the server
     * accepts the batch, so a rejected or failed post ends the customer chain. In file mode the
     * method recurses directly with no cap.
     */
    private void getCustomerTransactionDataInRecursiveManner() {
        // Counts this call toward the 50-call cap checked in syncCustomerData.
        customerCounter++;

        // The batch number is the yyyyMMddHHmmssSSS timestamp followed by
        // Utility.randomNumberGenration(3). It is sent as BATCHNO and used as the key in
        // customerBatchNumberHashMap.
        String currentDate = DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + Utility.randomNumberGenration(3);
        try {

            // The returned map holds the rows under "dataList" and their TXNIDs under
            // "txnidString".
            HashMap<String, Object> fetchCustData = Utility.fetchCustomerData(dbHandler, isFileUploadOn);

            Log.d("TXNZOOMINDATA", "fetchCustomerData called");
            if (fetchCustData != null) {
                // A null map or an empty dataList ends the customer chain without posting
                // anything.
                if (((JSONArray) fetchCustData.get("dataList")).length() > 0) {
                    JSONObject object = new JSONObject();
                    JSONArray data_array = (JSONArray) fetchCustData.get("dataList");
                    String txnidString = (String) fetchCustData.get("txnidString");
                    if (isFileUploadOn) {
                        // Appends this batch to the pending reporting file instead of posting it.
                        // getReportingTransactionDataInRecursiveManner later closes and uploads
                        // the file.
                        Utility.reportingFileWriting(context, dbHandler, data_array, txnidString, CLIENT_ID, REP_CODE, currentDate);
                        getCustomerTransactionDataInRecursiveManner();
                    } else {
                        object.put("DATA", data_array);
                        object.put("CLIENTID", CLIENT_ID);
                        object.put("REPCODE", REP_CODE);
                        object.put("BATCHNO", currentDate);
                        // Stores txnidString without its last character; for example "A1,B2," is
                        // stored as "A1,B2".
                        customerBatchNumberHashMap.put(currentDate, txnidString.substring(0, txnidString.length() - 1));
                        // Blocking post; on success it flags the batch and calls back into this
                        // method.
                        syncCustomerData(currentDate, CLIENT_ID, REP_CODE, object);
                    }
                }
            }
        } catch (JSONException e) {
            Log.d("TXNZOOMINDATA", "callsubmitdata excep");
            e.printStackTrace();
        }
        Log.d("customer Sync Ended*", "**************************" + DateTimeUtils.getDate("yyyyMMddHHmmssSSS"));
    }

    /**
     * Batches reporting data the same way the customer chain does, but this chain also ends the
     * submit phase. Whichever way it stops (no data left, the 50-call cap, a rejection or an I/O
     * error), it reaches callProcessData once, unless an exception ends it first.
     */
    private void getReportingTransactionDataInRecursiveManner() {
        reportingCounter++;

        String currentDate = DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + Utility.randomNumberGenration(3);
        try {
            HashMap<String, Object> fetchReportingData = Utility.fetchReportingData(dbHandler, isFileUploadOn, false, 0, "", new JSONArray());
            // A null map or an empty dataList in JSON mode falls through to the final else, which
            // saves the log and calls callProcessData.
            if (fetchReportingData != null && ((JSONArray) fetchReportingData.get("dataList")).length() > 0) {
                JSONObject object = new JSONObject();
                JSONArray data_array = (JSONArray) fetchReportingData.get("dataList");
                String txnidString = (String) fetchReportingData.get("txnidString");
                if (isFileUploadOn) {
                    Utility.reportingFileWriting(context, dbHandler, data_array, txnidString, CLIENT_ID, REP_CODE, currentDate);
                    getReportingTransactionDataInRecursiveManner();
                } else {
                    object.put("DATA", data_array);
                    object.put("CLIENTID", CLIENT_ID);
                    object.put("REPCODE", REP_CODE);
                    object.put("BATCHNO", currentDate);
                    reportingBatchNumberHashMap.put(currentDate, txnidString.substring(0, txnidString.length() - 1));
                    syncReportingData(currentDate, CLIENT_ID, REP_CODE, object);
                }
            } else if (isFileUploadOn) {
                String whereClause = "SYNCSTATUS = '0'";
                // Only the first pending file (SYNCSTATUS '0') is handled in a run; any others
                // wait.
                ArrayList<HashMap<String, String>> sQueryInArrayList = dbHandler.getQueryResultInArrayListwhereClause("TXNSYNCSTATUSANDROID", whereClause);
                if (sQueryInArrayList.size() > 0) {
                    logToWrite = logToWrite + "\nUpload Started for File on BLOB :- " + (sQueryInArrayList.get(0).get("FILENAME"));
                    File file = new File(context.getFilesDir().getAbsolutePath() + "/TxnFiles/" + sQueryInArrayList.get(0).get("FILENAME"));
                    try {
                        // Append mode keeps the batches already written to the file.
                        FileWriter fileWritter = new FileWriter(file, true);
                        BufferedWriter bufferedWriter = new BufferedWriter(fileWritter);
                        // Close the JSON payload before uploading the file
                        bufferedWriter.write("]}");
                        bufferedWriter.flush();
                        bufferedWriter.close();
                        // The blob name and the local path are both built from the FILENAME of the
                        // status row.
                        String filePath = uploadReportingData(sQueryInArrayList.get(0).get("FILENAME"), context.getFilesDir().getAbsolutePath() + "/TxnFiles/" + sQueryInArrayList.get(0).get("FILENAME"));
                        logToWrite = logToWrite + "\nBlob File Path :-" + filePath;
                        // An empty path means uploadReportingData threw.
                        if (!filePath.equalsIgnoreCase("")) {
                            // Rows are marked sent only once the blob is confirmed to exist. The
                            // TXNID column of the status row holds the list that is dropped into
                            // each IN (...) clause below.
                            if (isBlobFileExists) {
                                dbHandler.ExecuteQuery("update TXNSYNCSTATUSANDROID set SYNCSTATUS = '1' where FILENAME = '" + sQueryInArrayList.get(0).get("FILENAME") + "'");
                                // Sets DRAFT '3' on every transaction table whose rows may be in
                                // the file; the status row and the local file are removed
                                // afterwards.
                                dbHandler.ExecuteQuery("update TXNVISIT set DRAFT = '3' , SERVER_STATUS = '1' where TXNID IN (" + sQueryInArrayList.get(0).get("TXNID") + ")");
                                dbHandler.ExecuteQuery("update TXNLOG set DRAFT = '3' where TXNID IN (" + sQueryInArrayList.get(0).get("TXNID") + ")");
                                dbHandler.ExecuteQuery("update TXNDEL set DRAFT = '3' where TXNID IN (" + sQueryInArrayList.get(0).get("TXNID") + ")");
                                dbHandler.ExecuteQuery("update TXNCONSENT set DRAFT = '3' where TXNID IN (" + sQueryInArrayList.get(0).get("TXNID") + ")");
                                dbHandler.ExecuteQuery("update TXNDRFBK set DRAFT = '3' where TXNID IN (" + sQueryInArrayList.get(0).get("TXNID") + ")");
                                dbHandler.ExecuteQuery("update TXNUSRPROF set DRAFT = '3' where TXNID IN (" + sQueryInArrayList.get(0).get("TXNID") + ")");
                                dbHandler.ExecuteQuery("update TXNADDDOC set DRAFT = '3' where TXNID IN (" + sQueryInArrayList.get(0).get("TXNID") + ")");
                                dbHandler.ExecuteQuery("update TXNADDCHEM set DRAFT = '3' where TXNID IN (" + sQueryInArrayList.get(0).get("TXNID") + ")");
                                dbHandler.ExecuteQuery("update TXNADDSTK set DRAFT = '3' where TXNID IN (" + sQueryInArrayList.get(0).get("TXNID") + ")");
                                dbHandler.ExecuteQuery("update TXNADDCUST set DRAFT = '3' where TXNID IN (" + sQueryInArrayList.get(0).get("TXNID") + ")");
                                dbHandler.ExecuteQuery("update TXNACTPOINT set DRAFT = '3' where TXNID IN (" + sQueryInArrayList.get(0).get("TXNID") + ")");
                                dbHandler.ExecuteQuery("update TXNTSKDTL set DRAFT = '3' where TXNID IN (" + sQueryInArrayList.get(0).get("TXNID") + ")");
                                dbHandler.ExecuteQuery("update TXNMERCH set DRAFT = '3' where TXNID IN (" + sQueryInArrayList.get(0).get("TXNID") + ")");
                                dbHandler.ExecuteQuery("update TXNSURVEY set DRAFT = '3' where TXNID IN (" + sQueryInArrayList.get(0).get("TXNID") + ")");
                                dbHandler.ExecuteQuery("update TXNSTOCKORDER set DRAFT = '3' where TXNID IN (" + sQueryInArrayList.get(0).get("TXNID") + ")");
                                dbHandler.ExecuteQuery("update TXNSOFTORDER set DRAFT = '3' where TXNID IN (" + sQueryInArrayList.get(0).get("TXNID") + ")");
                                dbHandler.ExecuteQuery("delete from TXNSYNCSTATUSANDROID where FILENAME = '" + sQueryInArrayList.get(0).get("FILENAME") + "'");
                                Utility.deleteFile(context, "TxnFiles", sQueryInArrayList.get(0).get("FILENAME"));
                                logToWrite = logToWrite + "\n File Deleted :- " + sQueryInArrayList.get(0).get("FILENAME");
                            }
                        } else {
                            logToWrite = logToWrite + "\nBlob Upload Failed\n";
                            // Take the closing brackets off again, so that a retry of the file closes it once
                            RandomAccessFile pendingFile = new RandomAccessFile(file, "rw");
                            // 2 is the length of the "]}" written before the upload. For example,
                            // a 1,000-byte file grows to 1,002 bytes and is cut back to 1,000.
                            pendingFile.setLength(file.length() - 2);
                            pendingFile.close();
                            // Marks WRITE_STATUS '1' while SYNCSTATUS stays '0', so the same file
                            // is still picked by the pending-file query.
                            dbHandler.ExecuteQuery("update TXNSYNCSTATUSANDROID set WRITE_STATUS = '1' where FILENAME = '" + sQueryInArrayList.get(0).get("FILENAME") + "'");
                        }
                    } catch (IOException e) {
                        // The IOException can come from the append, the upload call or the
                        // truncation; the full stack trace goes into the log text.
                        StringWriter errors = new StringWriter();
                        e.printStackTrace(new PrintWriter(errors));
                        logToWrite = logToWrite + "\nBlob Upload Failed due to Exception :- " + errors.toString() + "\n";
                        dbHandler.ExecuteQuery("update TXNSYNCSTATUSANDROID set WRITE_STATUS = '1' where FILENAME = '" + sQueryInArrayList.get(0).get("FILENAME") + "'");
                    }
                } else {
                    logToWrite = logToWrite + "\nNo File To Sync\n";
                }
                // The log is saved before callProcessData, which appends further text that
                // BuildHistoryTables saves later.
                logs.addLogToDB("\n****************************************************************\n" + logToWrite);
                callProcessData();
            } else {
                logs.addLogToDB("\n****************************************************************\n" + logToWrite);
                callProcessData();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("Reporting Sync Ended*", "**************************" + DateTimeUtils.getDate("yyyyMMddHHmmssSSS"));
    }

    /**
     * Posts one customer batch with a blocking execute. Only an HTTP success whose body has OUT
     * equal to SUCCESS_CODE flags the batch and continues the chain. Every other outcome just logs
     * and returns, leaving those rows unflagged.
     */
    private void syncCustomerData(final String currentDate, String CLIENT_ID, String REP_CODE, JSONObject object) {
        Log.d("syncCustomerData", "Call_syncCustomerData*************");
        Call<SampleOutputPOJO> callGetProCompetitor = RetrofitInitialization.getRetrofitInstance(context).callSubmitData1(object.toString());

        try {
            Response<SampleOutputPOJO> response = callGetProCompetitor.execute();
            // A non-2xx reply is only logged, and the customer chain stops there.
            if (response.isSuccessful()) {
                Log.d("syncCustomerData", "Response_syncCustomerData*************");
                if (response != null && response.body() != null) {
                    if (response.body().getOUT() != null && response.body().getOUT().equals(SUCCESS_CODE)) {
                        // The batch number echoed by the server selects the TXNID list in
                        // customerBatchNumberHashMap.
                        updateBatchData(response.body().getBATCHNO(), customerBatchNumberHashMap);
                        // customerCounter already counts the batch just sent. The call where the
                        // counter is 50 still recurses and the one where it is 51 does not, which
                        // gives at most 51 batches per run.
                        if (customerCounter <= 50) {
                            getCustomerTransactionDataInRecursiveManner();
                        }
                    }
                }
            } else {
                Log.d("syncCustomerData", "Null_Response_syncCustomerData*************");
            }
        } catch (IOException e) {
            Log.d("syncCustomerData", "catch_syncCustomerData*************");
        }
    }

    /**
     * Posts one reporting batch and reports the outcome to the UI through an ACTION_SUBMIT
     * broadcast. On acceptance the broadcast carries "Success" with the server's MSG; otherwise it
     * carries "ERROR" with the MSG, the HTTP message or a connection hint. Every path either
     * recurses or calls callProcessData.
     */
    private void syncReportingData(String currentDate, String CLIENT_ID, String REP_CODE, final JSONObject object) {
        Log.d("syncReportingData", "syncReportingData*************");
        Call<SampleOutputPOJO> callGetProCompetitor = RetrofitInitialization.getRetrofitInstance(context).callSubmitData1(object.toString());
        try {
            Response<SampleOutputPOJO> response = callGetProCompetitor.execute();
            if (response.isSuccessful()) {
                Log.d("syncReportingData", "Response_syncReportingData*************");
                if (response != null && response.body() != null
                        && response.body().getOUT() != null && response.body().getOUT().equals(SUCCESS_CODE)) {
                    // The accepted batch is flagged before the broadcast goes out.
                    updateBatchData(response.body().getBATCHNO(), reportingBatchNumberHashMap);
                    Bundle bundle = new Bundle();
                    bundle.putString("Success", response.body().getMSG());
                    // On success ERROR is sent as an empty string rather than left out.
                    bundle.putString("ERROR", "");
                    Utility.sendUpdateListBroadCast("ACTION_SUBMIT", context, bundle);
                    // Same cap as the customer chain: when reportingCounter reaches 51, the chain
                    // stops and moves straight to callProcessData.
                    if (reportingCounter <= 50) {
                        getReportingTransactionDataInRecursiveManner();
                    } else {
                        callProcessData();
                    }
                } else {
                    Bundle bundle = new Bundle();
                    // For a rejected batch (OUT not equal to SUCCESS_CODE), the broadcast carries
                    // MSG when present and the HTTP status message otherwise, and the batch stays
                    // unflagged.
                    bundle.putString("ERROR", response.body() != null && response.body().getMSG() != null ? response.body().getMSG().toString() : response.message());
                    Utility.sendUpdateListBroadCast("ACTION_SUBMIT", context, bundle);
                    Log.d("syncReportingData", "Response_Else_syncReportingData*************");
                    callProcessData();
                }
            } else {
                Bundle bundle = new Bundle();
                // An unsuccessful response carries no parsed body
                bundle.putString("ERROR", response.body() != null ? response.body().getMSG().toString() : response.message());
                Utility.sendUpdateListBroadCast("ACTION_SUBMIT", context, bundle);
                Log.d("syncReportingData", "Response_Else2_syncReportingData*************");
                callProcessData();
            }
        } catch (IOException e) {
            // A network failure gets a fixed user-facing message, and the run still continues with
            // callProcessData.
            Bundle bundle = new Bundle();
            bundle.putString("ERROR", "Please check your internet connection and retry.");
            Utility.sendUpdateListBroadCast("ACTION_SUBMIT", context, bundle);
            Log.d("syncReportingData", "catch_syncReportingData*************");
            callProcessData();
        }
    }

    /**
     * Asks the server for the result of every submitted transaction and hands it to
     * BuildHistoryTables. The local SampleOutputPOJO wrapped in Response.success carries REP_CODE
     * and CLIENT_ID so that callAckProcessData can read CLIENTID from it. The call blocks.
     * Failures reset SYNC_KEY to "N", and all of them except an exception inside the success
     * branch also clear the running flag.
     */
    private void callProcessData() {
        Log.d("callProcessData", "callProcessData*************");
        SampleOutputPOJO pojo = new SampleOutputPOJO();
        pojo.setREPCODE(REP_CODE);
        pojo.setCLIENTID(CLIENT_ID);
        // Response.success builds an in-memory response; nothing is sent here.
        Response<SampleOutputPOJO> response = Response.success(pojo);
        SampleInputPOJO pojoIn = new SampleInputPOJO();
        pojoIn.setREPCODE(response.body().getREPCODE());
        pojoIn.setCLIENTID(response.body().getCLIENTID());
        Call<ArrayList<ProcessDataOutputDO>> call = RetrofitInitialization.getRetrofitInstance(context).callSendProcessData(pojoIn);
        try {
            Response<ArrayList<ProcessDataOutputDO>> response2 = call.execute();
            // An HTTP success with a null body also ends the run here without any processing.
            if (response2.isSuccessful()) {
                Log.d("callProcessData", "isSuccessful_callProcessData*************");
                try {
                    if (response2 != null && response2.body() != null) {
                        logToWrite = logToWrite + "\nTable processing Started\n";
                        logToWrite = logToWrite + "ProcessDataAPI Response :- " + response2.body().toString() + "\n";
                        // Both responses are passed on: the first supplies CLIENTID for the ack,
                        // and the second supplies the list the ack is built from.
                        BuildHistoryTables(response, response2, response2.body());
                    } else {
                        Log.d("callProcessData", "else_callProcessData*************");
                        Utility.setServiceRunning(context, false);
                        Utility.setSharedPref(context, "SYNC_KEY", "N");
                    }
                } catch (Exception e) {
                    Log.d("callProcessData", "else_callProcessData*************");
                    Utility.setSharedPref(context, "SYNC_KEY", "N");
                }
            } else {
                Log.d("callProcessData", "else2_callProcessData*************");
                Utility.setServiceRunning(context, false);
                Utility.setSharedPref(context, "SYNC_KEY", "N");
            }
        } catch (IOException e) {
            Log.d("callProcessData", "catch2_callProcessData*************");
            e.printStackTrace();
            Utility.setSharedPref(context, "SYNC_KEY", "N");
        }
    }

    /*
    CALL Survey Party List & Order Update API
     */
    public void getcallSurevyNOrderApi() {
        // Both calls are enqueued and return at once. Their results are written to the database
        // later, independently of each other, on Retrofit's callback executor (the main thread on
        // Android).
        try {
            callGetSurveyPartyList(CLIENT_ID, BU, REP_CODE, GEOCODE);
            callGetORDERUPDATEAPI(CLIENT_ID, BU, REP_CODE, GEOCODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    CALL Order Update API and store new previous orders per territory
     */
    private void callGetORDERUPDATEAPI(String clientid, String bu, String repcode, String geocode) {
        // The request carries the same four identity values as the survey request.
        OrderUpdateRequest orderUpdateRequest = new OrderUpdateRequest();
        orderUpdateRequest.setBU(bu);
        orderUpdateRequest.setGEOCODE(geocode);
        orderUpdateRequest.setCLIENTID(clientid);
        orderUpdateRequest.setREPCODE(repcode);
        Call<ArrayList<PREVIOUSORDERMODEL>> orderUpdateDO = RetrofitInitialization.getRetrofitInstance(context).callGetOrderUpdate(orderUpdateRequest);
        // Asynchronous, so the finally block of BuildHistoryTables does not wait for it.
        orderUpdateDO.enqueue(new Callback<ArrayList<PREVIOUSORDERMODEL>>() {
                                  @Override
                                  public void onResponse(Call<ArrayList<PREVIOUSORDERMODEL>> call, Response<ArrayList<PREVIOUSORDERMODEL>> response) {
                                      // A missing body skips the whole update, and onFailure does
                                      // nothing either.
                                      if (response == null || response.body() == null) {
                                          return;
                                      }

                                      // Inserts go straight through the SQLiteDatabase from
                                      // DatabaseOpenHelper.getInstance rather than through
                                      // dbHandler.
                                      SQLiteDatabase sqLiteDatabase = DatabaseOpenHelper.getInstance(context);
                                      try {
                                          for (PREVIOUSORDERMODEL previousorderDO : response.body()) {
                                              // The territory's stored keys are reloaded for every
                                              // order. An order inserted earlier in this same loop
                                              // is therefore seen, and a repeat in the response is
                                              // skipped.
                                              TreeSet<String> stringTreeSet = getTempPreviousModels(previousorderDO.getTERRITORYCODE());
                                              // The key format must match getTempPreviousModels:
                                              // PCODE_TXNID_TXNDATE_SKUCODE, for example
                                              // P1_T9_D1_S3.
                                              String key = previousorderDO.getPCODE() + "_" + previousorderDO.getTXNID() + "_" + previousorderDO.getTXNDATE() + "_" + previousorderDO.getSKUCODE();
                                              if (!stringTreeSet.contains(key)) {
                                                  ContentValues contentValues = new ContentValues();
                                                  contentValues.put("TXNID", previousorderDO.getTXNID());
                                                  contentValues.put("TXNDATE", previousorderDO.getTXNDATE());
                                                  contentValues.put("PCODE", previousorderDO.getPCODE());
                                                  contentValues.put("SKUCODE", previousorderDO.getSKUCODE());
                                                  contentValues.put("ORDERQUANTITY", previousorderDO.getORDERQUANTITY());
                                                  // Each territory has its own table, named "TB" plus
                                                  // TERRITORYCODE, which getTempPreviousModels creates
                                                  // on demand.
                                                  sqLiteDatabase.insert("TB" + previousorderDO.getTERRITORYCODE(), null, contentValues);
                                              }
                                          }
                                      } catch (Exception ex) {
                                          ex.printStackTrace();
                                      }
                                  }

                                  @Override
                                  public void onFailure(Call<ArrayList<PREVIOUSORDERMODEL>> call, Throwable t) {
                                  }
                              }
        );
    }

    /*
        Keys of the previous orders already stored for a territory
     */
    private TreeSet<String> getTempPreviousModels(String territoryCode) {
        // Creates the territory table if needed and returns the key of every stored row. An empty
        // territory code returns an empty set without touching the database.
        TreeSet<String> previousOrderQuantityList = new TreeSet<>();
        if (!territoryCode.equalsIgnoreCase("")) {
            String table_Name = "TB" + territoryCode;
            // The column set must match the ContentValues inserted in callGetORDERUPDATEAPI.
            String CREATE_TABLE1 = "CREATE TABLE IF NOT EXISTS " + table_Name + " (_ID INTEGER PRIMARY KEY AUTOINCREMENT , PCODE TEXT , SKUCODE TEXT ,TXNDATE TEXT , ORDERQUANTITY TEXT , TXNID TEXT )";
            dbHandler.ExecuteQuery(CREATE_TABLE1);
            String Query = "SELECT * FROM " + table_Name;
            Cursor cursor = null;
            try {
                cursor = dbHandler.getCusrsor(Query);
                // The do-while needs at least one row after moveToFirst, hence the count check.
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {

                        PREVIOUSORDERMODEL previousorderDO = new PREVIOUSORDERMODEL();
                        previousorderDO.setTXNDATE(cursor.getString(cursor.getColumnIndex("TXNDATE")));
                        previousorderDO.setORDERQUANTITY(cursor.getString(cursor.getColumnIndex("ORDERQUANTITY")));
                        previousorderDO.setPCODE(cursor.getString(cursor.getColumnIndex("PCODE")));
                        previousorderDO.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                        previousorderDO.setSKUCODE((cursor.getString(cursor.getColumnIndex("SKUCODE"))));
                        String pcode = previousorderDO.getPCODE() + "_" + previousorderDO.getTXNID() + "_" + previousorderDO.getTXNDATE() + "_" + previousorderDO.getSKUCODE();
                        previousOrderQuantityList.add(pcode);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed in finally even when reading a row throws.
                if (cursor != null && !cursor.isClosed())
                    cursor.close();
            }

        }
        return previousOrderQuantityList;
    }


    /*
     Get Survey Party List
   */

    public void callGetSurveyPartyList(String clientId, String bu, String repCode, String geocode) {
        // The request object is logged as JSON through Gson before the asynchronous call.
        GETSURVEYPARTYLIST getsurveypartylist = new GETSURVEYPARTYLIST();
        getsurveypartylist.setClientId(clientId);
        getsurveypartylist.setBu(bu);
        getsurveypartylist.setRepCode(repCode);
        getsurveypartylist.setGeoCode(geocode);
        Log.d("MyTag", "Request " + new Gson().toJson(getsurveypartylist));
        Call<ArrayList<SURVEYPARTY>> surveyPartyDOCall =
                RetrofitInitialization.getRetrofitInstance(context).
                        callGetSurveyPartyList(getsurveypartylist);
        surveyPartyDOCall.enqueue(new Callback<ArrayList<SURVEYPARTY>>() {
            @Override
            public void onResponse(Call<ArrayList<SURVEYPARTY>> call, Response<ArrayList<SURVEYPARTY>> response) {
                // Only a non-null body is stored; a failure is ignored.
                if (response.body() != null) {
                    ArrayList<SURVEYPARTY> list = response.body();
                    insertSurveyData(list);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<SURVEYPARTY>> call, Throwable t) {

            }
        });
    }

    /*
     Performing insertion of table data
   */
    public void insertSurveyData(ArrayList<SURVEYPARTY> list) {
        // Keys of the existing TBTMPSURVEY rows are read once before the loop. A row is inserted
        // only when its PCODE_SURVEYID_QUESTIONID key is not among them; for example, P1_S2_Q7 is
        // skipped if it is already stored.
        SQLiteDatabase sqLiteDatabase = DatabaseOpenHelper.getInstance(context);
        TreeSet<String> stringTreeSet = getTBTMDataInHashMap();
        try {
            for (SURVEYPARTY surveyPartyDO : list) {
                if (stringTreeSet.size() == 0
                        || !stringTreeSet.contains(surveyPartyDO.getPcode() + "_" + surveyPartyDO.getSurveyid() + "_" + surveyPartyDO.getQuestionid())) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("PCODE", surveyPartyDO.getPcode());
                    contentValues.put("SURVEYID", surveyPartyDO.getSurveyid());
                    contentValues.put("QUESTIONID", surveyPartyDO.getQuestionid());
                    contentValues.put("TXNDATE", surveyPartyDO.getTxnDate());
                    contentValues.put("FROMDATE", surveyPartyDO.getFromDate());
                    contentValues.put("TODATE", surveyPartyDO.getToDate());
                    Log.d("MyTBTMP", "Api " + surveyPartyDO.getQuestionid() + " Pcode " + surveyPartyDO.getPcode());
                    sqLiteDatabase.insert("TBTMPSURVEY", null, contentValues);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TreeSet<String> getTBTMDataInHashMap() {
        // Builds the same PCODE_SURVEYID_QUESTIONID keys that insertSurveyData checks. A null
        // column becomes the text "null" in the key through string concatenation.
        ArrayList<HashMap<String, String>> maps = dbHandler.getQueryResultInArrayList("Select * from TBTMPSURVEY");
        TreeSet<String> stringTreeSet = new TreeSet<>();
        for (HashMap<String, String> map : maps) {
            String key = map.get("PCODE") + "_" + map.get("SURVEYID") + "_" + map.get("QUESTIONID");
            stringTreeSet.add(key);
        }
        return stringTreeSet;
    }



     /*
    NEW Ack in Process Data API
     */

    private void callAckProcessData(Response<SampleOutputPOJO> response, Response<ArrayList<ProcessDataOutputDO>> response2) {
        // Collects the distinct batch numbers from the process-data list and acknowledges them all
        // in one asynchronous call.
        Log.d("callAckProcess", "callAckProcess*************");
        AckPrcData ackPrcData = new AckPrcData();
        ArrayList<ProcessDataOutputDO> ackList = response2.body();
        String batchNos = "";
        for (int i = 0; i < ackList.size(); i++) {
            try {
                // The TBSETUP row with PRMCODE '190012' is re-read for every entry; the values '1'
                // and '2' enable the stop check below.
                ArrayList<HashMap<String, String>> sQueryInArrayList = dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", "PRMCODE = '190012'");
                if (sQueryInArrayList.size() > 0) {
                    if (sQueryInArrayList.get(0).get("PRMVALUE").equalsIgnoreCase("1") || sQueryInArrayList.get(0).get("PRMVALUE").equalsIgnoreCase("2")) {
                        // A TXNVISIT entry whose visit row is still present after
                        // BuildHistoryTables stops the loop. With '1' the batches gathered so far
                        // are still acknowledged; with '2' they are discarded and nothing is sent.
                        // For example, with entries [B1 TXNLOG, B2 TXNVISIT still present], '1'
                        // sends "B1" and '2' sends nothing.
                        if (ackList.get(i).getTXNTYPE().equalsIgnoreCase("TXNVISIT")) {
                            ArrayList<HashMap<String, String>> whereClause = dbHandler.getQueryResultInArrayListwhereClause("TXNVISIT", "TXNID = " + sqlValue(ackList.get(i).getTXNID()));
                            if (whereClause != null) {
                                if (whereClause.size() > 0) {
                                    if (sQueryInArrayList.get(0).get("PRMVALUE").equalsIgnoreCase("2")) {
                                        batchNos = "";
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Blank batch numbers are skipped, and each distinct trimmed number is appended with a
            // trailing comma; for example B1, B1, B2 gives "B1,B2,".
            if (!ackList.get(i).getBATCHNO().trim().equals("") && !batchNos.contains(ackList.get(i).getBATCHNO().trim() + ",")) {
                batchNos = batchNos + ackList.get(i).getBATCHNO().trim() + ",";
            }
            logToWrite = logToWrite + "\ncallAckProcessData API Call for batchNp :- " + batchNos;
        }
        // Drops that trailing comma, so "B1,B2," becomes "B1,B2".
        if (batchNos.length() > 0)
            batchNos = batchNos.substring(0, batchNos.length() - 1);
        if (batchNos.length() > 0) {
            ackPrcData.setBATCHNO(batchNos);
            // CLIENTID comes from the local response built in callProcessData, while REPCODE is
            // read fresh from preferences.
            ackPrcData.setCLIENTID(response.body().getCLIENTID());
            ackPrcData.setREPCODE(Utility.getSharedPref(context, "REPCODE", ""));
            Call<AckPrcData> callSendAckData = RetrofitInitialization.getRetrofitInstance(context).
                    callAckProData(ackPrcData);
            // Fire and forget: both callbacks only log.
            callSendAckData.enqueue(new Callback<AckPrcData>() {
                @Override
                public void onResponse(Call<AckPrcData> call, Response<AckPrcData> response) {
                    Log.d("callAckProcess", "onResponse_callAckProcess*************");
                }

                @Override
                public void onFailure(Call<AckPrcData> call, Throwable t) {
                    Log.d("callAckProcess", "onFailure_callAckProcess*************");
                    logToWrite = logToWrite + "\ncallAckProcessData API Call fail";

                }
            });
        }
    }

    /**
     * Reads the first row of TBUPW. Column 3 is split on '^' and its fourth piece becomes
     * REP_CODE, while column 4 becomes CLIENT_ID; for example "a^b^c^R7" gives R7. Any failure,
     * such as fewer than four pieces, is caught and leaves both fields unset.
     */
    private void getData() {
        String[][] userInfo;
        DatabaseOpenHelper dh = DatabaseOpenHelper.getDataBaseInstance(context);
        try {
            userInfo = dh.genericSelect("*",
                    DatabaseOpenHelper.TBUPW, "", "", "", 6);
            if (userInfo != null) {
                String code = userInfo[0][3];
                String[] getCode = code.split("\\^");
                REP_CODE = getCode[3];
                CLIENT_ID = userInfo[0][4];
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("getData", "getData**************");
        }
    }

    /**
     * Looks up the TXNIDs stored under BATCHNO and has dbHandler set their submitted flag to "3";
     * failures are only logged.
     */
    private void updateBatchData(String BATCHNO, HashMap<String, String> besBatchHashMap) {
        Log.d("updateBatchData", "updateBatchData************");
        try {
            dbHandler.updateDataSubmittedFlagwithDataManager(besBatchHashMap.get(BATCHNO), "3");
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("updateBatchData", "catch_updateBatchData************");
        }
    }

    @Override
    public void getFiles(Iterable<ListBlobItem> list) {
        // BlobFileListener callback; it only prints each blob URI.
        for (ListBlobItem file : list) {
            System.out.println("File Name get files : " + file.getUri());
        }

    }

    @Override
    public void getURL(String url) {
        // Called with the URL from uploadImage. The file name is the part after the last '/', so
        // …/images/txnsgp/s1.png gives s1.png. The TXNSGP row with that IMAGE_NAME gets the URL
        // and SYNCFLAG '2', which drops it from uploadPhotoAndSignature's query, so the recursion
        // below moves on to the next image.
        try {
            System.out.println("File Name get URL : " + url);
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            dbHandler.ExecuteQuery("UPDATE TXNSGP set IMG_URL='" + url + "', SYNCFLAG='2' where IMAGE_NAME='" + fileName + "'");
            // The local copy is removed only after its row has been updated.
            Utility.deleteFile(context, "TXNSGPIMAGES", fileName);
            // isFromImage is true whenever this runs inside the image chain, because
            // uploadPhotoAndSignature sets it first.
            if (isFromImage)
                uploadPhotoAndSignature();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the server's verdict to each transaction, then acknowledges batches and closes the
     * run. Even if acknowledging throws, the finally block clears the running flag, resets
     * SYNC_KEY, starts the survey, order and reference calls, and saves the log.
     */
    private void BuildHistoryTables(Response<SampleOutputPOJO> response, Response<ArrayList<ProcessDataOutputDO>> response2
            , ArrayList<ProcessDataOutputDO> processDataOutputDOArrayList) {
        // Keeps the first entry for each TXNID. txnidCheckString collects the IDs with trailing
        // commas, so T1, T2, T1 gives "T1,T2,", and it later serves as the exclusion list for
        // setFailedAcknowledgeCounts.
        ArrayList<ProcessDataOutputDO> temp = new ArrayList<ProcessDataOutputDO>();
        String txnidCheckString = "";
        for (int j = 0; j < processDataOutputDOArrayList.size(); j++) {
            if (!txnidCheckString.contains(processDataOutputDOArrayList.get(j).getTXNID() + ",")) {
                temp.add(processDataOutputDOArrayList.get(j));
                txnidCheckString += processDataOutputDOArrayList.get(j).getTXNID() + ",";
            }
        }
        processDataOutputDOArrayList = temp;
        logToWrite = logToWrite + "Unique TxnId for Processing :- " + txnidCheckString + "\n";
        boolean isProcessCompleted = false;
        for (ProcessDataOutputDO processDataOutputDo : processDataOutputDOArrayList) {

            // STATUS "0" means the server has the transaction, so its local rows are removed; a
            // visit is first copied into the history summary by insertIntoHist_Summ.
            if (processDataOutputDo.getSTATUS().equals(String.valueOf(0))) {
                logToWrite = logToWrite + "Deletion started for Status=0 when TXNID :- " + processDataOutputDo.getTXNID() + " of Batch :-" + processDataOutputDo.getBATCHNO() + " and Status :- " + processDataOutputDo.getSTATUS() + " and TXNTYPE is :- " + processDataOutputDo.getTXNTYPE() + "\n";
                // TXNVISIT goes through deleteAllTxnDataForSelectedTxnId, while every other type
                // deletes only from its own table. Types not listed here are left as they are.
                if (processDataOutputDo.getTXNTYPE().equalsIgnoreCase("TXNVISIT")) {
                    dbHandler.insertIntoHist_Summ(context, processDataOutputDo.getTXNID());
                    dbHandler.deleteAllTxnDataForSelectedTxnId(processDataOutputDo.getTXNID(), null, null, true, false);
                } else if (processDataOutputDo.getTXNTYPE().equalsIgnoreCase("TXNLOG")) {
                    String query = "delete from TXNLOG where TXNID=" + sqlValue(processDataOutputDo.getTXNID());
                    dbHandler.ExecuteQuery(query);
                } else if (processDataOutputDo.getTXNTYPE().equalsIgnoreCase("TXNUSRPROF")) {
                    String query = "delete from TXNUSRPROF where TXNID=" + sqlValue(processDataOutputDo.getTXNID());
                    dbHandler.ExecuteQuery(query);
                } else if (processDataOutputDo.getTXNTYPE().equalsIgnoreCase("TXNDRFBK")) {
                    String query = "delete from TXNDRFBK where TXNID=" + sqlValue(processDataOutputDo.getTXNID());
                    dbHandler.ExecuteQuery(query);
                } else if (processDataOutputDo.getTXNTYPE().equalsIgnoreCase("TXNCONSENT")) {
                    String query = "delete from TXNCONSENT where TXNID=" + sqlValue(processDataOutputDo.getTXNID());
                    // The consent check must be updated before the delete, because its subquery
                    // reads PCODE from the TXNCONSENT row that is removed next.
                    dbHandler.ExecuteQuery("UPDATE TXNCONSENTCHECK SET EXP_DATE = " + sqlValue(processDataOutputDo.getCRDDATE()) +
                            " WHERE PCODE = (SELECT PCODE FROM TXNCONSENT WHERE  TXNID = " + sqlValue(processDataOutputDo.getTXNID()) + ")");
                    dbHandler.ExecuteQuery(query);
                } else if (processDataOutputDo.getTXNTYPE().equalsIgnoreCase("TXNADDDOC")) {
                    String query = "delete from TXNADDDOC where TXNID=" + sqlValue(processDataOutputDo.getTXNID());
                    dbHandler.ExecuteQuery(query);
                } else if (processDataOutputDo.getTXNTYPE().equalsIgnoreCase("TXNADDCHEM")) {
                    String query = "delete from TXNADDCHEM where TXNID=" + sqlValue(processDataOutputDo.getTXNID());
                    dbHandler.ExecuteQuery(query);
                } else if (processDataOutputDo.getTXNTYPE().equalsIgnoreCase("TXNADDSTK")) {
                    String query = "delete from TXNADDSTK where TXNID=" + sqlValue(processDataOutputDo.getTXNID());
                    dbHandler.ExecuteQuery(query);
                } else if (processDataOutputDo.getTXNTYPE().equalsIgnoreCase("TXNADDCUST")) {
                    String query = "delete from TXNADDCUST where TXNID=" + sqlValue(processDataOutputDo.getTXNID());
                    dbHandler.ExecuteQuery(query);
                } else if (processDataOutputDo.getTXNTYPE().equalsIgnoreCase("ACTPOINT")) {
                    String query = "delete from TXNACTPOINT where TXNID=" + sqlValue(processDataOutputDo.getTXNID());
                    dbHandler.ExecuteQuery(query);
                } else if (processDataOutputDo.getTXNTYPE().equalsIgnoreCase("TXNATTENDANCE")) {
                    String query = "delete from TXNATTENDANCE where TXNID=" + sqlValue(processDataOutputDo.getTXNID());
                    dbHandler.ExecuteQuery(query);
                } else if (processDataOutputDo.getTXNTYPE().equalsIgnoreCase("TXNCUSTATTENDANCE")) {
                    String query = "delete from TXNCUSTATTENDANCE where TXNID=" + sqlValue(processDataOutputDo.getTXNID());
                    dbHandler.ExecuteQuery(query);
                } else if (processDataOutputDo.getTXNTYPE().equalsIgnoreCase("TXNTSKDTL")) {
                    String query = "delete from TXNTSKDTL where TXNID=" + sqlValue(processDataOutputDo.getTXNID());
                    dbHandler.ExecuteQuery(query);
                } else if (processDataOutputDo.getTXNTYPE().equalsIgnoreCase("TXNMERCH")) {
                    String query = "delete from TXNMERCH where TXNID=" + sqlValue(processDataOutputDo.getTXNID());
                    dbHandler.ExecuteQuery(query);
                } else if (processDataOutputDo.getTXNTYPE().equalsIgnoreCase("TXNSURVEY")) {
                    String query = "delete from TXNSURVEY where TXNID=" + sqlValue(processDataOutputDo.getTXNID());
                    dbHandler.ExecuteQuery(query);
                } else if (processDataOutputDo.getTXNTYPE().equalsIgnoreCase("TXNSTOCKORDER")) {
                    String query = "delete from TXNSTOCKORDER where TXNID=" + sqlValue(processDataOutputDo.getTXNID());
                    dbHandler.ExecuteQuery(query);
                } else if (processDataOutputDo.getTXNTYPE().equalsIgnoreCase("TXNSOFTORDER")) {
                    String query = "delete from TXNSOFTORDER where TXNID=" + sqlValue(processDataOutputDo.getTXNID());
                    dbHandler.ExecuteQuery(query);
                }

            } else if (processDataOutputDo.getSTATUS().equals(String.valueOf(-1))) {
                logToWrite = logToWrite + "Deletion started for Status=-1 when TXNID :- " + processDataOutputDo.getTXNID() + " of Batch :-" + processDataOutputDo.getBATCHNO() + " and Status :- " + processDataOutputDo.getSTATUS() + " and TXNTYPE is :- " + processDataOutputDo.getTXNTYPE() + "\n";
                deleteTnxsUpdatePlanForLeave(processDataOutputDo.getTXNID());
                String query = "delete from TBPREVIOUSORDERS where TXNID=" + sqlValue(processDataOutputDo.getTXNID());
                dbHandler.ExecuteQuery(query);
            } else {
                logToWrite = logToWrite + "Deletion started for when TXNID :- " + processDataOutputDo.getTXNID() + " of Batch :-" + processDataOutputDo.getBATCHNO() + " and Status :- " + processDataOutputDo.getSTATUS() + " and TXNTYPE is :- " + processDataOutputDo.getTXNTYPE() + "\n";
                setFailedAcknowledgementFromServer(processDataOutputDo);
            }
            // Becomes true as soon as one entry is processed, so "All Table Processed" logs false
            // only for an empty list.
            isProcessCompleted = true;
        }
        logToWrite = logToWrite + "All Table Processed :- " + isProcessCompleted + "\n";
        String wheure = "PRMCODE = '190023'";
        dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", wheure);
        // Receives the string with its trailing comma, which setFailedAcknowledgeCounts strips.
        setFailedAcknowledgeCounts(txnidCheckString);
        try {
            if (isProcessCompleted) {
                logToWrite = logToWrite + "All Table Processed :- " + isProcessCompleted + "\n";
            }
            // Runs after all local deletions, so the visit check inside it sees only rows that
            // were not removed.
            callAckProcessData(response, response2);
        } catch (Exception e) {
            e.printStackTrace();
            logToWrite = logToWrite + "Exception occured in callAckProcessData :- " + e.getMessage() + "\n";
        } finally {
            Log.d("history_postEx", "History_finally*************");
            // Being in finally means the running flag is reset even when the acknowledgement
            // throws.
            Utility.setServiceRunning(context, false);
            Utility.sendUpdateListBroadCast("action_refresh_rhs", context, null);
            logToWrite = logToWrite + "BuildHistoryTables finally Section set SYNC FLAG N \n";
            Utility.setSharedPref(context, "SYNC_KEY", "N");
            // Started only after SYNC_KEY is reset; both calls are asynchronous.
            getcallSurevyNOrderApi();
            // startupInterface is this object, whose onSuccess opens the mandatory notification
            // screen.
            Utility.callGetReferenceApi(context, dbHandler, CLIENT_ID, REP_CODE, startupInterface);
            // Saved last so that the log includes the processing steps above.
            logs.addLogToDB("\n********* Completion of BuildHistoryTables \n" + logToWrite);
        }

    }

    /**
     * Raises DRAFT by one for rows already sent (DRAFT 3 or more) that the server did not report
     * this round; for example, a TXNVISIT row with DRAFT '3' missing from the list becomes 4. When
     * the sync is not called from a service, such rows are aged by time instead, and only if the
     * TBSETUP row with PRMCODE '190011' is '0'.
     */
    private void setFailedAcknowledgeCounts(String txnidCheckString) {
        Log.d("AcknowledgeCounts", "AcknowledgeCounts*************");
        try {
            if (isCalledFromService) {
                // Strips the trailing comma and then quotes each ID, so "T1,T2," becomes
                // "'T1','T2'". With no entries the list stays empty, SQLite treats NOT IN () as
                // true, and every sent row is bumped.
                if (!txnidCheckString.equals("")) {
                    txnidCheckString = txnidCheckString.substring(0, (txnidCheckString.length() - 1));
                }
                txnidCheckString = sqlValueList(txnidCheckString);
                // DRAFT + 1 relies on SQLite converting the stored text to a number, so '3'
                // becomes 4.
                String updateStatement = "UPDATE TXNVISIT SET DRAFT = DRAFT + 1 WHERE TXNID NOT IN ("
                        + txnidCheckString + ") AND DRAFT != '' AND CAST(DRAFT AS INT) >= 3";
                dbHandler.ExecuteQuery(updateStatement);
                updateStatement = "UPDATE TXNADDDOC SET DRAFT = DRAFT + 1 WHERE TXNID NOT IN ("
                        + txnidCheckString + ") AND DRAFT != '' AND CAST(DRAFT AS INT) >= 3";
                dbHandler.ExecuteQuery(updateStatement);
                updateStatement = "UPDATE TXNADDCHEM SET DRAFT = DRAFT + 1 WHERE TXNID NOT IN ("
                        + txnidCheckString + ") AND DRAFT != '' AND CAST(DRAFT AS INT) >= 3";
                dbHandler.ExecuteQuery(updateStatement);
                updateStatement = "UPDATE TXNADDSTK SET DRAFT = DRAFT + 1 WHERE TXNID NOT IN ("
                        + txnidCheckString + ") AND DRAFT != '' AND CAST(DRAFT AS INT) >= 3";
                dbHandler.ExecuteQuery(updateStatement);
                updateStatement = "UPDATE TXNADDCUST SET DRAFT = DRAFT + 1 WHERE TXNID NOT IN ("
                        + txnidCheckString + ") AND DRAFT != '' AND CAST(DRAFT AS INT) >= 3";
                dbHandler.ExecuteQuery(updateStatement);
                updateStatement = "UPDATE TXNDAYJOURNEY SET DRAFT = DRAFT + 1 WHERE TXNID NOT IN ("
                        + txnidCheckString + ") AND DRAFT != '' AND CAST(DRAFT AS INT) >= 3";
                dbHandler.ExecuteQuery(updateStatement);
                updateStatement = "UPDATE TXNDAYACTIVITY SET DRAFT = DRAFT + 1 WHERE TXNID NOT IN ("
                        + txnidCheckString + ") AND DRAFT != '' AND CAST(DRAFT AS INT) >= 3";
                dbHandler.ExecuteQuery(updateStatement);
            } else {
                String wheure = "PRMCODE = '190011'";
                ArrayList<HashMap<String, String>> parameters = dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", wheure);
                if (parameters.size() > 0) {
                    // Time-based aging runs only when that setup value is "0"; a missing row
                    // changes nothing.
                    if (parameters.get(0).get("PRMVALUE").equalsIgnoreCase("0")) {
                        // Rows that were sent but not yet stamped (oprtn 'N') get the current time
                        // in oprtn. The timed updates below skip them because their stamp is only
                        // seconds old.
                        dbHandler.ExecuteQuery("update txnvisit set oprtn = datetime('now') where oprtn = 'N'  AND CAST(DRAFT AS INT) >= 3");
                        dbHandler.ExecuteQuery("update TXNADDDOC set oprtn = datetime('now') where oprtn = 'N'  AND CAST(DRAFT AS INT) >= 3");
                        dbHandler.ExecuteQuery("update TXNADDCHEM set oprtn = datetime('now') where oprtn = 'N'  AND CAST(DRAFT AS INT) >= 3");
                        dbHandler.ExecuteQuery("update TXNADDSTK set oprtn = datetime('now') where oprtn = 'N'  AND CAST(DRAFT AS INT) >= 3");
                        dbHandler.ExecuteQuery("update TXNADDCUST set oprtn = datetime('now') where oprtn = 'N'  AND CAST(DRAFT AS INT) >= 3");
                        // A row whose oprtn stamp is at least 11 whole minutes old (660 seconds,
                        // since the integer division by 60 must exceed 10) gets DRAFT + 1 and a
                        // fresh stamp. A row is therefore bumped at most once per such interval.
                        // FILEAPPENDSTATUS is recomputed by the CASE from the incremented DRAFT.
                        dbHandler.ExecuteQuery("update TXNVISIT SET DRAFT = DRAFT + 1,oprtn = datetime('now')," +
                                "FILEAPPENDSTATUS = (case when CAST(CAST(DRAFT AS INT) + 1 AS STRING) IN  ( '2','15','25','35','45','100','150','200','250','300') " +
                                "THEN  '0' ELSE FILEAPPENDSTATUS END) WHERE (cast(strftime('%s','now') -  strftime('%s',OPRTN) as int)/60 ) > 10 AND OPRTN != 'N'  AND CAST(DRAFT AS INT) >= 3");
                        dbHandler.ExecuteQuery("update TXNADDDOC SET DRAFT = DRAFT + 1,oprtn = datetime('now')," +
                                "FILEAPPENDSTATUS = (case when CAST(CAST(DRAFT AS INT) + 1 AS STRING) IN  ( '2','15','25','35','45','100','150','200','250','300') " +
                                "THEN  '0' ELSE FILEAPPENDSTATUS END) WHERE (cast(strftime('%s','now') -  strftime('%s',OPRTN) as int)/60 ) > 10 AND OPRTN != 'N'  AND CAST(DRAFT AS INT) >= 3");
                        dbHandler.ExecuteQuery("update TXNADDCHEM SET DRAFT = DRAFT + 1,oprtn = datetime('now')," +
                                "FILEAPPENDSTATUS = (case when CAST(CAST(DRAFT AS INT) + 1 AS STRING) IN  ( '2','15','25','35','45','100','150','200','250','300') " +
                                "THEN  '0' ELSE FILEAPPENDSTATUS END) WHERE (cast(strftime('%s','now') -  strftime('%s',OPRTN) as int)/60 ) > 10 AND OPRTN != 'N'  AND CAST(DRAFT AS INT) >= 3");
                        dbHandler.ExecuteQuery("update TXNADDSTK SET DRAFT = DRAFT + 1,oprtn = datetime('now')," +
                                "FILEAPPENDSTATUS = (case when CAST(CAST(DRAFT AS INT) + 1 AS STRING) IN  ( '2','15','25','35','45','100','150','200','250','300') " +
                                "THEN  '0' ELSE FILEAPPENDSTATUS END) WHERE (cast(strftime('%s','now') -  strftime('%s',OPRTN) as int)/60 ) > 10 AND OPRTN != 'N'  AND CAST(DRAFT AS INT) >= 3");
                        dbHandler.ExecuteQuery("update TXNADDCUST SET DRAFT = DRAFT + 1,oprtn = datetime('now')," +
                                "FILEAPPENDSTATUS = (case when CAST(CAST(DRAFT AS INT) + 1 AS STRING) IN  ( '2','15','25','35','45','100','150','200','250','300') " +
                                "THEN  '0' ELSE FILEAPPENDSTATUS END) WHERE (cast(strftime('%s','now') -  strftime('%s',OPRTN) as int)/60 ) > 10 AND OPRTN != 'N'  AND CAST(DRAFT AS INT) >= 3");
                    }
                }

            }
        } catch (SQLException e) {
            Log.d("AcknowledgeCounts", "catch1_AcknowledgeCounts*************");
            e.printStackTrace();
        } catch (Exception e) {
            Log.d("AcknowledgeCounts", "catch2_AcknowledgeCounts*************");
            e.printStackTrace();
        }
    }

    /**
     * Sets DRAFT to 301 on the row in the named table. Because this TXNID is in the processed
     * list, setFailedAcknowledgeCounts leaves it out of the same round's DRAFT + 1 update.
     * TXNTYPEs that are not listed, such as TXNLOG, are left unchanged.
     */
    private void setFailedAcknowledgementFromServer(ProcessDataOutputDO processDataOutputDO) {
        Log.d("setFailedAcknowled", "setFailedAcknowled*************");
        logToWrite = logToWrite + "setFailedAcknowledgementFromServer started for TXNID :- " + processDataOutputDO.getTXNID() + "\n";
        try {
            String sql = null;
            if (processDataOutputDO.getTXNTYPE().equalsIgnoreCase("TXNVISIT")) {
                sql = "UPDATE TXNVISIT SET DRAFT = 301 WHERE TXNID =" + sqlValue(processDataOutputDO.getTXNID());
                dbHandler.ExecuteQuery(sql);
            } else if (processDataOutputDO.getTXNTYPE().equalsIgnoreCase("TXNADDDOC")) {
                sql = "UPDATE TXNADDDOC SET DRAFT = 301 WHERE TXNID =" + sqlValue(processDataOutputDO.getTXNID());
                dbHandler.ExecuteQuery(sql);
            } else if (processDataOutputDO.getTXNTYPE().equalsIgnoreCase("TXNADDCHEM")) {
                sql = "UPDATE TXNADDCHEM SET DRAFT = 301 WHERE TXNID =" + sqlValue(processDataOutputDO.getTXNID());
                dbHandler.ExecuteQuery(sql);
            } else if (processDataOutputDO.getTXNTYPE().equalsIgnoreCase("TXNADDSTK")) {
                sql = "UPDATE TXNADDSTK SET DRAFT = 301 WHERE TXNID =" + sqlValue(processDataOutputDO.getTXNID());
                dbHandler.ExecuteQuery(sql);
            } else if (processDataOutputDO.getTXNTYPE().equalsIgnoreCase("TXNADDCUST")) {
                sql = "UPDATE TXNADDCUST SET DRAFT = 301 WHERE TXNID =" + sqlValue(processDataOutputDO.getTXNID());
                dbHandler.ExecuteQuery(sql);
            } else if (processDataOutputDO.getTXNTYPE().equalsIgnoreCase("TXNTSKDTL")) {
                sql = "UPDATE TXNTSKDTL SET DRAFT = 301 WHERE TXNID =" + sqlValue(processDataOutputDO.getTXNID());
                dbHandler.ExecuteQuery(sql);
            } else if (processDataOutputDO.getTXNTYPE().equalsIgnoreCase("TXNMERCH")) {
                sql = "UPDATE TXNMERCH SET DRAFT = 301 WHERE TXNID =" + sqlValue(processDataOutputDO.getTXNID());
                dbHandler.ExecuteQuery(sql);
            } else if (processDataOutputDO.getTXNTYPE().equalsIgnoreCase("TXNSURVEY")) {
                sql = "UPDATE TXNSURVEY SET DRAFT = 301 WHERE TXNID =" + sqlValue(processDataOutputDO.getTXNID());
                dbHandler.ExecuteQuery(sql);
            } else if (processDataOutputDO.getTXNTYPE().equalsIgnoreCase("TXNSTOCKORDER")) {
                sql = "UPDATE TXNSTOCKORDER SET DRAFT = 301 WHERE TXNID =" + sqlValue(processDataOutputDO.getTXNID());
                dbHandler.ExecuteQuery(sql);
            } else if (processDataOutputDO.getTXNTYPE().equalsIgnoreCase("TXNSOFTORDER")) {
                sql = "UPDATE TXNSOFTORDER SET DRAFT = 301 WHERE TXNID =" + sqlValue(processDataOutputDO.getTXNID());
                dbHandler.ExecuteQuery(sql);
            } else if (processDataOutputDO.getTXNTYPE().equalsIgnoreCase("TXNDAYJOURNEY")) {
                sql = "UPDATE TXNDAYJOURNEY SET DRAFT = 301 WHERE TXNID =" + sqlValue(processDataOutputDO.getTXNID());
                dbHandler.ExecuteQuery(sql);
            } else if (processDataOutputDO.getTXNTYPE().equalsIgnoreCase("TXNDAYACTIVITY")) {
                sql = "UPDATE TXNDAYACTIVITY SET DRAFT = 301 WHERE TXNID =" + sqlValue(processDataOutputDO.getTXNID());
                dbHandler.ExecuteQuery(sql);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            Log.d("setFailedAcknowled", "catch1_setFailedAcknowled*************");
            logToWrite = logToWrite + "setFailedAcknowledgementFromServer SQLException Exception occured for TXNID :- " + processDataOutputDO.getTXNID() + "and Exception is " + e.getMessage() + "\n";
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("setFailedAcknowled", "catch2_setFailedAcknowled*************");
            logToWrite = logToWrite + "setFailedAcknowledgementFromServer Exception occured for TXNID :- " + processDataOutputDO.getTXNID() + "and Exception is " + e.getMessage() + "\n";
        }
    }

    /**
     * Uploads TXNSGPIMAGES/<fileName> from app storage to the blob images/txnsgp/<fileName> and
     * returns its URL, or "" on any failure, which callers treat as a failed upload. The storage
     * connection string comes from preferences and falls back to NotificationSettings.
     */
    private String uploadImage(String fileName) {
        String path = "";
        try {
            System.out.println("Upload Started");
            String storageConnectionString = Utility.getSharedPref(context, "AZURE_STORAGE_CONNECTION_STRING", NotificationSettings.storageConnectionString);
            CloudStorageAccount account = CloudStorageAccount.parse(storageConnectionString);
            CloudBlobClient serviceClient = account.createCloudBlobClient();
            CloudBlobContainer cloudBlobContainer = serviceClient.getContainerReference(containerName);
            String filePath = context.getFilesDir().getAbsolutePath() + "/TXNSGPIMAGES/" + fileName;

            CloudBlockBlob blob = cloudBlobContainer.getBlockBlobReference("images/txnsgp/" + filePath.substring(filePath.lastIndexOf("/") + 1));
            File source = new File(filePath);
            FileInputStream fileInputStream = new FileInputStream(source);
            blob.upload(fileInputStream, source.length());
            fileInputStream.close();
            // The URL is the container's primary URI plus "/" plus the blob name, for example
            // …/images/txnsgp/s1.png.
            path = blob.getContainer().getStorageUri().getPrimaryUri() + "/" + blob.getName();
            System.out.println("Upload Completes");
        } catch (Exception e) {
            System.out.println("Upload exception : " + e.getMessage());
            e.printStackTrace();
        }
        return path;
    }

    /*
     Upload Txn SGP Photos
     */
    private void uploadPhotoAndSignature() {
        // Handles one TXNSGP image per call (DRAFT '2' and SYNCFLAG not yet '2'). getURL recurses
        // back here until no image is left, and only then does callSubmitData run, so data is
        // posted after all images have uploaded.
        isFromImage = true;
        try {
            String query = "SELECT IMAGE_NAME FROM TXNSGP WHERE DRAFT= '2' AND SYNCFLAG != '2' Limit 1";
            ArrayList<HashMap<String, String>> sQueryInArrayList = dbHandler.getQueryResultInArrayList(query);
            if (sQueryInArrayList != null && sQueryInArrayList.size() > 0) {
                String path = uploadImage(sQueryInArrayList.get(0).get("IMAGE_NAME"));
                if (path.equals("")) { // the upload failed: stop this round, the next sync tries again
                    Utility.setServiceRunning(context, false);
                    Utility.setSharedPref(context, "SYNC_KEY", "N");
                } else
                    getURL(path);
            } else {
                callSubmitData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Log.d("uploadPhotoAndSignature", "finally_uploadPhotoAndSignature*************");
        }
    }

    /**
     * Uploads one pending TBPROFILEDATA picture per call and recurses after each success. A failed
     * upload ends the chain and leaves that row at STATUS '0'.
     */
    private void uploadProfilePicture() {
        Log.d("uploadProfilePicture", "uploadProfilePicture*************");
        Cursor localTbProfileDataCursor = null;
        try {
            // LIMIT 1 means the do-while body runs once; the recursion, not the loop, walks the
            // rows.
            localTbProfileDataCursor = dbHandler.getCusrsor("select TXNID,FILE_NAME,FILE_PATH from TBPROFILEDATA where STATUS='0' AND MODDATE!='' LIMIT 1");
            if (localTbProfileDataCursor == null) {
                return;
            }
            localTbProfileDataCursor.moveToFirst();
            if (localTbProfileDataCursor.getCount() > 0) {
                do {
                    String txnId = localTbProfileDataCursor.getString(localTbProfileDataCursor.getColumnIndex("TXNID"));
                    localTbProfileDataCursor.getString(localTbProfileDataCursor.getColumnIndex("FILE_PATH"));
                    String imageName = localTbProfileDataCursor.getString(localTbProfileDataCursor.getColumnIndex("FILE_NAME"));
                    String path = uploadProfileImage(imageName);
                    if (path != null && !path.equalsIgnoreCase("")) {
                        String updateStatement = "update TBPROFILEDATA set STATUS='1'" +
                                ",MODDATE='"+dbHandler.getCVRDate()+"' where TXNID='" + txnId + "'";
                        dbHandler.ExecuteQuery(updateStatement);
                        uploadProfilePicture();
                    }
                }
                while (localTbProfileDataCursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Log.d("uploadProfilePicture", "uploadProfilePicture*************");
            if (localTbProfileDataCursor != null && !localTbProfileDataCursor.isClosed())
                localTbProfileDataCursor.close();
        }
    }

    /**
     * Undoes a visit locally. The TBPLAN row for the visit's date and PCODE goes from REP_DONE '1'
     * back to '0' with REP_DRAFT '0'. DBData then fills two SKU lists for this TXNID, using codes
     * 100 and 105, and both lists are passed to deleteAllTxnDataForSelectedTxnId. When no TXNVISIT
     * row exists, nothing is changed.
     */
    private void deleteTnxsUpdatePlanForLeave(String txnId) {
        Log.d("deleteTnxsUpdate", "deleteTnxsUpdate*************");
        logToWrite = logToWrite + "deleteTnxsUpdatePlanForLeave started for TXNID :- " + txnId + "\n";
        try {
            Cursor localTXNVISITCursor = dbHandler.getCusrsor("SELECT * FROM TXNVISIT WHERE TXNID = " + sqlValue(txnId) + "  ");
            // The count check guards moveToFirst; only the first matching visit row is read.
            if (localTXNVISITCursor != null && localTXNVISITCursor.getCount() > 0) {
                localTXNVISITCursor.moveToFirst();
                String txnDate = localTXNVISITCursor.getString(localTXNVISITCursor.getColumnIndex("TXNDATE"));
                // PLANDATE must equal TXNDATE exactly as stored, and only plan rows with REP_DONE
                // '1' change.
                String planQry = "UPDATE TBPLAN SET REP_DONE='0' ,REP_DRAFT='0'" +
                        "\nWHERE PLANDATE = '" + txnDate + "' " + "AND TBPLAN.PCODE='" + localTXNVISITCursor.getString(localTXNVISITCursor.getColumnIndex("PCODE")) + "' AND REP_DONE='1'";
                dbHandler.ExecuteQuery(planQry);
                ArrayList<SIO> mandatoryCompeList = new ArrayList<>();
                ArrayList<TBBRAND> allBrands = new ArrayList<>();
                DBData dbData = new DBData(context);
                ArrayList<SIO> optionalSkulList = new ArrayList<>();
                dbData.getListOfSKUsforSelectedBrands(mandatoryCompeList, allBrands, 100, true, txnId, false, "");
                dbData.getListOfSKUsforSelectedBrands(optionalSkulList, allBrands, 105, true, txnId, false, "");
                dbHandler.deleteAllTxnDataForSelectedTxnId(txnId, mandatoryCompeList, optionalSkulList, true, false);

            }

        } catch (Exception e) {
            Log.d("deleteTnxsUpdate", "catch_deleteTnxs*************");
            logToWrite = logToWrite + "deleteTnxsUpdatePlanForLeave Exception occured for TXNID :- " + txnId + "and Exception is " + e.getMessage() + "\n";
            e.printStackTrace();
        }
    }

    /**
     * Quotes a value as a SQL string literal and doubles any inner quotes, so a'b gives 'a''b'.
     * String.valueOf turns null into the text "null", so a null ID becomes the literal 'null'
     * rather than SQL NULL.
     */
    private static String sqlValue(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Quotes each comma-separated piece with sqlValue, so "T1,T2" gives "'T1','T2'". An empty
     * input returns "" rather than ''. The -1 limit keeps empty pieces, so "T1," would give
     * "'T1',''".
     */
    private static String sqlValueList(String commaSeparated) {
        if (commaSeparated.equals("")) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String value : commaSeparated.split(",", -1)) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(sqlValue(value));
        }
        return builder.toString();
    }

    /**
     * Uploads the closed reporting file to <ReportPathKey preference>/<filename> in the lowercased
     * container and returns its URL, or "" on failure. isBlobFileExists is set to true only when
     * the blob exists after the upload, and it is never set back to false here.
     */
    private String uploadReportingData(String filename, String filePath) {
        String path = "";
        try {
            CloudStorageAccount account = CloudStorageAccount.parse(Utility.getSharedPref(context, "AZURE_STORAGE_CONNECTION_STRING", NotificationSettings.storageConnectionString));
            CloudBlobClient serviceClient = account.createCloudBlobClient();
            CloudBlobContainer cloudBlobContainer = serviceClient.getContainerReference(containerName.toLowerCase());
            CloudBlockBlob cloudBlockBlob = cloudBlobContainer.getBlockBlobReference(Utility.getSharedPref(context, "ReportPathKey", "ReportObj") + "/" + filename);
            File source = new File(filePath);
            FileInputStream fileInputStream = new FileInputStream(source);
            cloudBlockBlob.upload(fileInputStream, source.length());
            path = cloudBlockBlob.getContainer().getStorageUri().getPrimaryUri() + "/" + cloudBlockBlob.getName();
            System.out.println("Upload Completes : " + path);
            // Records the path under the Crashlytics key "dbpath" for crash reports.
            Crashlytics.setString("dbpath", path);
            // exists() asks the storage service again after the upload, and only then does the
            // caller mark rows sent.
            if (cloudBlockBlob.exists()) {
                isBlobFileExists = true;
            }
            System.out.println("Blob File Exist : " + isBlobFileExists);
        } catch (Exception e) {
            System.out.println("Upload exception : " + e.getMessage());
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Opens StartupScreenActivity when any TBDMS message is mandatory, not read ('R') and expiring
     * today or later, judged by the first 10 characters of EXPDATE. FLAG_ACTIVITY_NEW_TASK is
     * needed because context need not be an Activity.
     */
    private void startMandatoryNotificationActivity() {
        String query = "SELECT * FROM TBDMS WHERE MANDATORY_MSG = '1' AND READSTATUS != 'R' and date(julianday(substr(EXPDATE,1,10))) >= date('now')";
        Cursor localTbDmsCursor = dbHandler.getCusrsor(query);
        if(localTbDmsCursor!=null && localTbDmsCursor.getCount()>0) {
            Intent i = new Intent(context, StartupScreenActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("isfromNotification", false);
            context.startActivity(i);
        }
    }

    /**
     * Same upload as uploadImage, but from TBPROFILEDATA/<imageName> to images/ProfilePhoto/ in
     * the lowercased container; it returns "" on failure.
     */
    private String uploadProfileImage(String imageName) {
        String path = "";
        try {
            System.out.println("Profile_Pic Upload Started");
            String storageConnectionString = Utility.getSharedPref(context, "AZURE_STORAGE_CONNECTION_STRING", NotificationSettings.storageConnectionString);
            CloudStorageAccount account = CloudStorageAccount.parse(storageConnectionString);
            CloudBlobClient serviceClient = account.createCloudBlobClient();
            CloudBlobContainer cloudBlobContainer = serviceClient.getContainerReference(containerName.toLowerCase());
            String filePath = context.getFilesDir().getAbsolutePath() + "/TBPROFILEDATA/" + imageName;
            CloudBlockBlob blob = cloudBlobContainer.getBlockBlobReference("images/ProfilePhoto/" + filePath.substring(filePath.lastIndexOf("/") + 1));
            File source = new File(filePath);
            FileInputStream fileInputStream = new FileInputStream(source);
            blob.upload(fileInputStream, source.length());
            path = blob.getContainer().getStorageUri().getPrimaryUri() + "/" + blob.getName();
            System.out.println("Profile_PicUpload Completes");
            fileInputStream.close();
        } catch (Exception e) {
            System.out.println("Profile_Pic Upload exception : " + e.getMessage());
            e.printStackTrace();
        }
        return path;
    }

    @Override
    public void onSuccess() {
        // Runs when onSuccess is invoked on startupInterface, which is passed to
        // Utility.callGetReferenceApi; the mandatory notification check happens only on this path.
        Log.d("onSuccess", "here");
        startMandatoryNotificationActivity();
    }

    @Override
    public void onFailure() {
        // A failure only logs, and no notification check is made.
        Log.d("onFailure", "here1");
    }

    /**
     * AsyncTask form of BuildHistoryTables: the verdict handling runs in doInBackground, and the
     * acknowledgement and flag reset run in onPostExecute on the main thread. It handles fewer
     * TXNTYPEs, skips the TBPREVIOUSORDERS delete and acknowledges only when something was
     * processed. It also does not save a log or start the survey and order calls. Its constructor
     * is private, so only DataUploadManager can create one.
     */
    public class BuildHistoryTablesAsynchronously extends AsyncTask<String, String, Boolean> {

        /**
         * Copies of the constructor arguments; doInBackground replaces
         * processDataOutputDOArrayList with its deduplicated form.
         */
        Context context;
        Response<SampleOutputPOJO> response;
        Response<ArrayList<ProcessDataOutputDO>> response2;
        ArrayList<ProcessDataOutputDO> processDataOutputDOArrayList;

        private BuildHistoryTablesAsynchronously(Context context, Response<SampleOutputPOJO> response,
                                                 Response<ArrayList<ProcessDataOutputDO>> response2,
                                                 ArrayList<ProcessDataOutputDO> processDataOutputDOArrayList) {
            this.context = context;
            this.response = response;
            this.response2 = response2;
            this.processDataOutputDOArrayList = processDataOutputDOArrayList;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... param) {
            // Uses the outer instance's dbHandler and helpers from the background thread, and
            // returns true once any entry has been processed.
            Log.d("BuildHistory", "catch2_callProcessData*************");
            ArrayList<ProcessDataOutputDO> temp = new ArrayList<ProcessDataOutputDO>();
            String txnidCheckString = "";
            // Same first-entry-per-TXNID dedup as BuildHistoryTables.
            for (int j = 0; j < processDataOutputDOArrayList.size(); j++) {
                if (!txnidCheckString.contains(processDataOutputDOArrayList.get(j).getTXNID() + ",")) {
                    temp.add(processDataOutputDOArrayList.get(j));
                    txnidCheckString += processDataOutputDOArrayList.get(j).getTXNID() + ",";
                }
            }
            processDataOutputDOArrayList = temp;
            boolean isPorcessCompleted = false;
            for (ProcessDataOutputDO processDataOutputDo : processDataOutputDOArrayList) {
                // Unlisted types, including TXNTSKDTL and the order types, are not deleted here.
                if (processDataOutputDo.getSTATUS().equals(String.valueOf(0))) {
                    if (processDataOutputDo.getTXNTYPE().equalsIgnoreCase("TXNVISIT")) {
                        dbHandler.insertIntoHist_Summ(context, processDataOutputDo.getTXNID());
                        dbHandler.deleteAllTxnDataForSelectedTxnId(processDataOutputDo.getTXNID(), null, null, true, false);
                    } else if (processDataOutputDo.getTXNTYPE().equalsIgnoreCase("TXNLOG")) {
                        String query = "delete from TXNLOG where TXNID=" + sqlValue(processDataOutputDo.getTXNID());
                        dbHandler.ExecuteQuery(query);
                    } else if (processDataOutputDo.getTXNTYPE().equalsIgnoreCase("TXNUSRPROF")) {
                        String query = "delete from TXNUSRPROF where TXNID=" + sqlValue(processDataOutputDo.getTXNID());
                        dbHandler.ExecuteQuery(query);
                    } else if (processDataOutputDo.getTXNTYPE().equalsIgnoreCase("TXNDRFBK")) {
                        String query = "delete from TXNDRFBK where TXNID=" + sqlValue(processDataOutputDo.getTXNID());
                        dbHandler.ExecuteQuery(query);
                    } else if (processDataOutputDo.getTXNTYPE().equalsIgnoreCase("TXNCONSENT")) {
                        String query = "delete from TXNCONSENT where TXNID=" + sqlValue(processDataOutputDo.getTXNID());
                        dbHandler.ExecuteQuery("UPDATE TXNCONSENTCHECK SET EXP_DATE = " + sqlValue(processDataOutputDo.getCRDDATE()) +
                                " WHERE PCODE = (SELECT PCODE FROM TXNCONSENT WHERE  TXNID = " + sqlValue(processDataOutputDo.getTXNID()) + ")");
                        dbHandler.ExecuteQuery(query);
                    } else if (processDataOutputDo.getTXNTYPE().equalsIgnoreCase("TXNADDDOC")) {
                        String query = "delete from TXNADDDOC where TXNID=" + sqlValue(processDataOutputDo.getTXNID());
                        dbHandler.ExecuteQuery(query);
                    } else if (processDataOutputDo.getTXNTYPE().equalsIgnoreCase("TXNADDCHEM")) {
                        String query = "delete from TXNADDCHEM where TXNID=" + sqlValue(processDataOutputDo.getTXNID());
                        dbHandler.ExecuteQuery(query);
                    } else if (processDataOutputDo.getTXNTYPE().equalsIgnoreCase("TXNADDSTK")) {
                        String query = "delete from TXNADDSTK where TXNID=" + sqlValue(processDataOutputDo.getTXNID());
                        dbHandler.ExecuteQuery(query);
                    } else if (processDataOutputDo.getTXNTYPE().equalsIgnoreCase("TXNADDCUST")) {
                        String query = "delete from TXNADDCUST where TXNID=" + sqlValue(processDataOutputDo.getTXNID());
                        dbHandler.ExecuteQuery(query);
                    } else if (processDataOutputDo.getTXNTYPE().equalsIgnoreCase("ACTPOINT")) {
                        String query = "delete from TXNACTPOINT where TXNID=" + sqlValue(processDataOutputDo.getTXNID());
                        dbHandler.ExecuteQuery(query);
                    } else if (processDataOutputDo.getTXNTYPE().equalsIgnoreCase("TXNATTENDANCE")) {
                        String query = "delete from TXNATTENDANCE where TXNID=" + sqlValue(processDataOutputDo.getTXNID());
                        dbHandler.ExecuteQuery(query);
                    } else if (processDataOutputDo.getTXNTYPE().equalsIgnoreCase("TXNCUSTATTENDANCE")) {
                        String query = "delete from TXNCUSTATTENDANCE where TXNID=" + sqlValue(processDataOutputDo.getTXNID());
                        dbHandler.ExecuteQuery(query);
                    }
                } else if (processDataOutputDo.getSTATUS().equals(String.valueOf(-1))) {
                    deleteTnxsUpdatePlanForLeave(processDataOutputDo.getTXNID());
                } else {
                    setFailedAcknowledgementFromServer(processDataOutputDo);
                }
                isPorcessCompleted = true;
            }
            String wheure = "PRMCODE = '190023'";
            dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", wheure);
            // Runs even for an empty list; when called from a service, it then bumps DRAFT on
            // every sent row that the server did not report.
            setFailedAcknowledgeCounts(txnidCheckString);
            return isPorcessCompleted;
        }

        @Override
        protected void onPostExecute(Boolean isPorcessCompleted) {
            super.onPostExecute(isPorcessCompleted);
            Log.d("history_postEx", "History_onPostExecute*************");
            try {
                // Acknowledgement is skipped when nothing was processed, but the finally block
                // still resets the flags and starts the reference call.
                if (isPorcessCompleted)
                    callAckProcessData(response, response2);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                Log.d("history_postEx", "History_finally*************");
                Utility.setServiceRunning(context, false);
                Utility.sendUpdateListBroadCast("action_refresh_rhs", context, null);
                Utility.setSharedPref(context, "SYNC_KEY", "N");
                Utility.callGetReferenceApi(context, dbHandler, CLIENT_ID, REP_CODE, startupInterface);
            }
        }
    }
}
