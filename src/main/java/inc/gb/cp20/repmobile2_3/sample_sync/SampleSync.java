/*
 * Collects pending transaction rows from many local SQLite tables, posts them to a server in
 * batches through Retrofit, and then applies the server's per-transaction results to the local
 * database. The constructor drives the whole pass: getData loads REP_CODE and CLIENT_ID,
 * callSubmitData picks the transaction ids, getTransactionData builds one ReportingDataDO per id
 * from the get...List readers, and syncReportingData sends each batch. Once every batch callback
 * has been counted, callProcessData fetches the results, and BuildHistoryTablesAsynchronously
 * applies them off the main thread, acknowledges the batch numbers and starts pending image
 * uploads. State shared across these steps is counter, finalCount, batchNumberVoArrayList and
 * isResubmittingData.
 */
package inc.gb.cp20.repmobile2_3.sample_sync;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.os.AsyncTask;

import com.microsoft.azure.storage.blob.ListBlobItem;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.DoctorFeedback.TXNDRFBK;
import inc.gb.cp20.repmobile2_3.Models.BatchNumberVo;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.Models.TXNACTPOINT;
import inc.gb.cp20.repmobile2_3.Models.TXNADDCHEM;
import inc.gb.cp20.repmobile2_3.Models.TXNADDDOC;
import inc.gb.cp20.repmobile2_3.Models.TXNADDSTK;
import inc.gb.cp20.repmobile2_3.Models.TXNBRNDPOSITION;
import inc.gb.cp20.repmobile2_3.Models.TXNCAMP;
import inc.gb.cp20.repmobile2_3.Models.TXNCAMPDTL;
import inc.gb.cp20.repmobile2_3.Models.TXNCONSENT;
import inc.gb.cp20.repmobile2_3.Models.TXNCUSTOBSVTN;
import inc.gb.cp20.repmobile2_3.Models.TXNCUSTOMER;
import inc.gb.cp20.repmobile2_3.Models.TXNCUSTVALIDATE;
import inc.gb.cp20.repmobile2_3.Models.TXNFEEDBCK;
import inc.gb.cp20.repmobile2_3.Models.TXNINPUTS;
import inc.gb.cp20.repmobile2_3.Models.TXNJW;
import inc.gb.cp20.repmobile2_3.Models.TXNLOG;
import inc.gb.cp20.repmobile2_3.Models.TXNMDETAIL;
import inc.gb.cp20.repmobile2_3.Models.TXNMDETAILPAGE;
import inc.gb.cp20.repmobile2_3.Models.TXNORDER;
import inc.gb.cp20.repmobile2_3.Models.TXNOTHER;
import inc.gb.cp20.repmobile2_3.Models.TXNRCPA;
import inc.gb.cp20.repmobile2_3.Models.TXNRCPADTL;
import inc.gb.cp20.repmobile2_3.Models.TXNSAMPLE;
import inc.gb.cp20.repmobile2_3.Models.TXNSGP;
import inc.gb.cp20.repmobile2_3.Models.TXNUSRPROF;
import inc.gb.cp20.repmobile2_3.Models.TXNVISIT;
import inc.gb.cp20.repmobile2_3.Util.RetrofitInitialization;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.TXNREPFBK;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.SIO;
import inc.gb.cp20.repmobile2_3.upload_images.BlobFileListener;
import inc.gb.cp20.repmobile2_3.upload_images.UploadImages;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own BlobFileListener, so image uploads started in uploadPhotoAndSignature report
 * back to getURL, which stores the uploaded URL on the matching TXNSGP row. Each instance runs one
 * sync pass, starting from its constructor. The counters, the batch list and the lowered
 * BATCH_SIZE all belong to that instance, so a later pass needs a new object rather than a second
 * call into this one.
 */
public class SampleSync implements BlobFileListener {
    /**
     * Value of OUT in a submit response that marks a batch as accepted. With any other value, or
     * no OUT at all, updateBatchData is not called, and the batch's ids are not passed to
     * updateDataSubmittedFlagForTxnId.
     */
    private final String SUCCESS_CODE = "0";
    /**
     * Maximum number of transaction ids per posted batch. getTransactionData lowers it to the id
     * count when fewer ids are pending; for example, 4 pending ids make it 4. It stays lowered for
     * the rest of this instance, which only matters because an instance runs a single pass.
     */
    private int BATCH_SIZE = 10;
    /**
     * Chooses the branch taken in setFailedAcknowledgeCounts. When true, the DRAFT counter of
     * every row the server did not report is raised at once. When false, counters only rise
     * through the time-based rule, and only when a TBSETUP setting allows it.
     */
    private boolean isCalledFromService = true;
    /**
     * True while re-sending rows whose DRAFT is above 3. getVisitDetailList and the TXNADDDOC,
     * TXNADDCHEM and TXNADDSTK readers then use the CAST(DRAFT AS INTEGER) > 3 filter, so the rows
     * they read match the query that chose the ids. callSubmitData resets the flag before each
     * selection.
     */
    private boolean isResubmittingData = false;
    /**
     * Always this object; it is handed to each UploadImages task so that finished uploads reach
     * getURL.
     */
    BlobFileListener blobFileListener;
    /**
     * The context.
     */
    private Context context;
    /**
     * Database helper used by every reader and updater here. getData fetches its own local
     * reference from the same getDataBaseInstance call.
     */
    DatabaseOpenHelper dbHandler;
    /**
     * finalCount is the number of batches posted in this pass, and counter is the number of batch
     * callbacks received so far, whether success or failure. When counter reaches finalCount the
     * upload phase is over: a response callback then starts callProcessData, while a failure
     * callback only clears the service-running flag.
     */
    int finalCount,counter;
    /**
     * Filled by getData from the first TBUPW row before any request is built. Both stay null if
     * that row is absent or cannot be parsed, and in that case null values go into every request
     * of the pass.
     */
    String REP_CODE,CLIENT_ID;
    /**
     * Pairs each transaction id placed in a batch with that batch's number. A successful response
     * names its batch number, so exactly those ids can be marked. updateBatchData removes entries
     * as they are confirmed, and entries of rejected batches remain until the instance is dropped.
     */
    private  ArrayList<BatchNumberVo> batchNumberVoArrayList;
    /**
     * Runs a whole sync pass, and the order of steps matters. The service-running flag is raised
     * first; the callbacks or the history task clear it later. getData must fill REP_CODE and
     * CLIENT_ID before callSubmitData builds any request. Any exception thrown synchronously while
     * selecting or batching sets SYNC_KEY back to "N". The network work goes on in Retrofit
     * callbacks after the constructor returns.
     */
    public SampleSync(Context context,boolean isCalledFromService)
    {
        this.context = context;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        finalCount = 0;
        counter = 0;
        batchNumberVoArrayList = new ArrayList<BatchNumberVo>();
        blobFileListener = this;
        this.isCalledFromService = isCalledFromService;
        Utility.setServiceRunning(context,true);
        getData();
        try {
            callSubmitData();
        } catch (SQLException e) {
            e.printStackTrace();
            Utility.setSharedPref(context,"SYNC_KEY","N");
        }
        catch (Exception e){
            e.printStackTrace();
            Utility.setSharedPref(context,"SYNC_KEY","N");
        }
    }

    /**
     * Chooses the transaction ids for this pass in up to four queries and passes them to
     * getTransactionData. When none are found, it goes straight to callProcessData, so server
     * results are still fetched and applied. Each query runs only when the one before it returned
     * null, which this code treats as no rows. Visits are tried first, then the other transaction
     * tables together, and only then resubmission.
     */
    private void callSubmitData() {
        isResubmittingData = false;
        /*get data of going out records*/
        String query = "SELECT DISTINCT(TXNID) FROM TXNVISIT WHERE DRAFT IN ('2','15','25','35','45','100','150','200','250','300') " +
                "ORDER BY date(substr(TXNDATE, 7, 4) || '-' || substr(TXNDATE, 4, 2) || '-' || substr(TXNDATE, 1, 2) ) ASC";
        // The ORDER BY rebuilds TXNDATE into year-month-day for date(). TXNDATE is stored as
        // two-digit day, separator, two-digit month, separator, four-digit year, so characters
        // 7-10, 4-5 and 1-2 hold the year, month and day. Sorting the raw text would order by day
        // of month first, so ids from different months would mix.
        String[][] result = dbHandler.genericSelect(query, 1);
        if(result==null){
            // Reached only when no visit is pending. This is a UNION of ids from the profile,
            // feedback, consent, log and the three addition tables. It also takes action points
            // whose TXNID has no TXNVISIT row at all and whose DRAFT is not '3'. UNION also drops
            // ids that appear in more than one table, so each id is batched once.
            query="SELECT DISTINCT(TXNID) FROM TXNUSRPROF WHERE DRAFT='2' " +
                    " UNION SELECT DISTINCT(TXNID) FROM TXNDRFBK  WHERE DRAFT='2' " +
                    "UNION SELECT DISTINCT(TXNID) FROM TXNCONSENT  WHERE DRAFT='2' " +
                    "UNION SELECT DISTINCT(TXNID) FROM TXNLOG WHERE DRAFT='2' " +
                    "UNION SELECT DISTINCT(TXNID) FROM TXNADDDOC WHERE  DRAFT IN ('2','15','25','35','45','100','150','200','250','300') " +
                    "UNION SELECT DISTINCT(TXNID) FROM TXNADDCHEM WHERE  DRAFT IN ('2','15','25','35','45','100','150','200','250','300') " +
                    "UNION SELECT DISTINCT(TXNID) FROM TXNADDSTK WHERE  DRAFT IN ('2','15','25','35','45','100','150','200','250','300') " +
                    "UNION SELECT DISTINCT(TXNID) FROM TXNACTPOINT WHERE TXNID NOT IN(SELECT DISTINCT(TXNID) FROM TXNVISIT) AND DRAFT !='3'";
            result = dbHandler.genericSelect(query, 1);
        }
        /*nothing pending: resubmit transactions whose acknowledgement failed, if allowed*/
        if(result==null){
            // resubmitFailedTxnids decides whether resubmission runs at all. When it does, the
            // two-step selection repeats with CAST(DRAFT AS INTEGER) > 3 for visits and additions.
            // That picks rows whose counter was raised by setFailedAcknowledgeCounts or set to 301
            // by setFailedAcknowledgementFromServer. The profile, feedback, consent, log and
            // action point parts keep their usual filters.
            if(dbHandler.resubmitFailedTxnids()){
                query = "SELECT DISTINCT(TXNID) FROM TXNVISIT WHERE CAST(DRAFT AS INTEGER)  > 3  " +
                        "ORDER BY date(substr(TXNDATE, 7, 4) || '-' || substr(TXNDATE, 4, 2) || '-' || substr(TXNDATE, 1, 2) ) ASC";
                result = dbHandler.genericSelect(query, 1);
                if(result==null){
                    query="SELECT DISTINCT(TXNID) FROM TXNUSRPROF WHERE DRAFT='2' " +
                            " UNION SELECT DISTINCT(TXNID) FROM TXNDRFBK  WHERE DRAFT='2' " +
                            "UNION SELECT DISTINCT(TXNID) FROM TXNCONSENT  WHERE DRAFT='2' " +
                            "UNION SELECT DISTINCT(TXNID) FROM TXNLOG WHERE DRAFT='2' " +
                            "UNION SELECT DISTINCT(TXNID) FROM TXNADDDOC WHERE  CAST(DRAFT AS INTEGER)  > 3 " +
                            "UNION SELECT DISTINCT(TXNID) FROM TXNADDCHEM WHERE  CAST(DRAFT AS INTEGER)  > 3 " +
                            "UNION SELECT DISTINCT(TXNID) FROM TXNADDSTK WHERE  CAST(DRAFT AS INTEGER)  > 3 " +
                            "UNION SELECT DISTINCT(TXNID) FROM TXNACTPOINT WHERE TXNID NOT IN(SELECT DISTINCT(TXNID) FROM TXNVISIT) AND DRAFT !='3'";
                    result = dbHandler.genericSelect(query, 1);
                }
                // The flag is set only when the resubmission queries found ids, so the readers
                // switch to the > 3 filter exactly for ids chosen this way.
                if(result!=null)
                    isResubmittingData = true;
            }
        }

        // Both paths reach callProcessData: directly here, or from the last batch callback in
        // syncReportingData.
        if(result!=null){
            this.getTransactionData(result);
        }
        else{
            this.callProcessData();
        }
    }

    /**
     * Splits the ids into finalCount batches of up to BATCH_SIZE each. For each id it reads every
     * transaction table into a ReportingDataDO, then posts each finished batch through
     * syncReportingData without waiting for the previous response. finalCount is fixed before the
     * first post, so every callback compares counter against the final total.
     */
    private void getTransactionData(String[][] txnIdData) {
        String txnId;
        // With fewer pending ids than the batch size, the batch size shrinks to the id count so
        // that one batch holds them all. For example, 6 ids give BATCH_SIZE 6 and then finalCount
        // 6/6 = 1.
        if(txnIdData.length<BATCH_SIZE)
            BATCH_SIZE = txnIdData.length;

        // When this setup flag is on, only one batch is posted. It holds the first BATCH_SIZE ids
        // in the order selected, and the remaining ids wait for a later pass.
        if(dbHandler.getSetUpFlagFromDB("176394")){
            finalCount = 1;
        }
        else{
            // Ceiling division. With 25 ids and BATCH_SIZE 10: 25/10 = 2, and the remainder 5 is
            // above 0, so one more batch makes 3. In the third batch, indexes 25 to 29 do not
            // exist in txnIdData; reading them throws inside the try, and the catch moves on, so
            // that batch carries the last 5 ids.
            finalCount = txnIdData.length/BATCH_SIZE;
            if(txnIdData.length>=BATCH_SIZE && (txnIdData.length%BATCH_SIZE)>0)
                finalCount += 1;
        }
        // Ids that this helper reports are left out of every batch. The check below uses
        // String.contains on the text it returns.
        String failedIds = dbHandler.gettxnsgpTransactionFailedIds();
        for(int j = 0;j<finalCount;j++) {
            ArrayList<ReportingDataDO> rd = new ArrayList<ReportingDataDO>();
            // Each batch is tagged with the current time down to milliseconds. The same value is
            // sent as BATCHNO and stored beside each of the batch's ids, and updateBatchData later
            // matches the BATCHNO in the response against it.
            String BATCH_NO = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
            for (int i = 0; i < BATCH_SIZE; i++) {
                // Absolute position in txnIdData of the i-th id of batch j. For example, with
                // BATCH_SIZE 10, batch j=2 starts at index 20 and ends at index 29.
                int index = i + (j*BATCH_SIZE);
                ArrayList<TXNVISIT> TXNVISIT = null;
                ArrayList<TXNJW> TXNJW = null;
                ArrayList<TXNMDETAIL> TXNMDETAIL = null;
                ArrayList<TXNFEEDBCK> TXNFEEDBCK = null;
                ArrayList<TXNACTPOINT> TXNACTPOINT = null;
                ArrayList<TXNMDETAILPAGE> TXNMDETAILPAGE = null;
                ArrayList<TXNSAMPLE> TXNSAMPLE = null;
                ArrayList<TXNINPUTS> TXNINPUTS = null;
                ArrayList<TXNORDER> TXNORDER = null;
                ArrayList<TXNRCPA> TXNRCPA = null;
                ArrayList<TXNRCPADTL> TXNRCPADTL = null;
                ArrayList<TXNCUSTOMER> TXNCUSTOMER = null;
                ArrayList<TXNOTHER> TXNOTHER = null;
                ArrayList<TXNCAMP> TXNCAMP = null;
                ArrayList<TXNCAMPDTL> TXNCAMPDTL = null;
                ArrayList<TXNREPFBK> TXNREPFBK = null;
                ArrayList<TXNCUSTOBSVTN> TXNCUSTOBSVTN = null;
                ArrayList<TXNCUSTVALIDATE> TXNCUSTVALIDATE = null;
                ArrayList<TXNBRNDPOSITION> TXNBRNDPOSITION = null;
                ArrayList<TXNCONSENT> TXNCONSENT = null;
                ArrayList<TXNDRFBK> TXNDRFBK = null;
                ArrayList<TXNUSRPROF> TXNUSRPROF = null;
                ArrayList<TXNLOG> TXNLOG = null;
                ArrayList<TXNADDDOC> TXNADDDOC = null;
                ArrayList<TXNADDCHEM> TXNADDCHEM = null;
                ArrayList<TXNADDSTK> TXNADDSTK = null;
                ArrayList<TXNSGP> TXNSGP = null;
                try {
                    txnId = txnIdData[index][0];
                    // Blank ids and excluded ids are skipped with continue. They still use up one
                    // of this batch's BATCH_SIZE slots, so the batch simply carries fewer records.
                    if(txnId==null || txnId.equals("") || failedIds.contains(txnId))
                        continue;
                    // Every reader below returns an empty list, not null, when there are no rows
                    // or its query fails. The size() checks further down rely on that.
                    ReportingDataDO reportingDataDO = new ReportingDataDO();
                    reportingDataDO.setTXNID(txnId);
                    TXNVISIT = getVisitDetailList(txnId);
                    TXNJW = getTxnJWList(txnId);
                    TXNMDETAIL = getTxnmDetailList(txnId);
                    TXNMDETAILPAGE = getTxnmDetailPagesList(txnId);
                    TXNSAMPLE = getSamplesList(txnId);
                    TXNINPUTS = getInputsList(txnId);
                    TXNORDER = getOrdersList(txnId);
                    TXNFEEDBCK = getTxnFeedbackList(txnId);
                    TXNACTPOINT = getTxnActionPoinList(txnId);
                    TXNRCPA = getTxnRcpaDataList(txnId);
                    TXNRCPADTL = getTxnRcpaDetailsDataList(txnId);
                    TXNCUSTOMER = getTxnCustomersDataList(txnId);
                    TXNOTHER = getTxnOthersDataList(txnId);
                    TXNCAMP = getTxnCampList(txnId);
                    TXNCAMPDTL = getTxnCampDtlList(txnId);
                    TXNREPFBK = getTXNRepFbkList(txnId);
                    TXNCUSTOBSVTN = getTXNCustObsvtnList(txnId);
                    TXNCUSTVALIDATE = getTXNCustValidateList(txnId);
                    TXNCONSENT = getTXNCONSENTList(txnId);
                    TXNDRFBK = getTXNDRFBKList(txnId);
                    TXNUSRPROF = getTXNUSRPROFList(txnId);
                    TXNLOG = getTXNLOGList(txnId);
                    TXNADDDOC = getTXNADDDOCList(txnId);
                    TXNADDCHEM = getTXNADDCHEMList(txnId);
                    TXNADDSTK = getTXNADDSTKList(txnId);
                    TXNBRNDPOSITION = getTXNBRNDPOSITIONList(txnId);
                    TXNSGP = getTXNSGPList(txnId);
                    reportingDataDO.setTXNVISIT(TXNVISIT);
                    reportingDataDO.setTXNJW(TXNJW);
                    reportingDataDO.setTXNMDETAIL(TXNMDETAIL);
                    reportingDataDO.setTXNMDETAILPAGE(TXNMDETAILPAGE);
                    reportingDataDO.setTXNSAMPLE(TXNSAMPLE);
                    reportingDataDO.setTXNINPUTS(TXNINPUTS);
                    reportingDataDO.setTXNORDER(TXNORDER);
                    reportingDataDO.setTXNBRNDPOSITION(TXNBRNDPOSITION);
                    reportingDataDO.setTXNSGP(TXNSGP);
                    reportingDataDO.setTXNFEEDBCK(TXNFEEDBCK);
                    // Action points travel in one of two lists. When this id has visit rows, they
                    // are attached to the visit in TXNACTPOINT. Otherwise they are sent on their
                    // own in ACTPOINT. The other list is set empty, so each action point appears
                    // in only one of the two.
                    if (reportingDataDO.getTXNVISIT().size() > 0) {
                        reportingDataDO.setTXNACTPOINT(TXNACTPOINT);
                        reportingDataDO.setACTPOINT(new ArrayList<>());
                    } else {
                        reportingDataDO.setTXNACTPOINT(new ArrayList<TXNACTPOINT>());
                        reportingDataDO.setACTPOINT(TXNACTPOINT);
                    }
                    reportingDataDO.setTXNRCPA(TXNRCPA);
                    reportingDataDO.setTXNRCPADTL(TXNRCPADTL);
                    reportingDataDO.setTXNCUSTOMER(TXNCUSTOMER);
                    reportingDataDO.setTXNOTHER(TXNOTHER);
                    reportingDataDO.setTXNCAMP(TXNCAMP);
                    reportingDataDO.setTXNCAMPDTL(TXNCAMPDTL);
                    reportingDataDO.setTXNREPFBK(TXNREPFBK);
                    reportingDataDO.setTXNCUSTOBSVTN(TXNCUSTOBSVTN);
                    reportingDataDO.setTXNCUSTVALIDATE(TXNCUSTVALIDATE);
                    reportingDataDO.setTXNCONSENT(TXNCONSENT);
                    reportingDataDO.setTXNDRFBK(TXNDRFBK);
                    reportingDataDO.setTXNUSRPROF(TXNUSRPROF);
                    reportingDataDO.setTXNLOG(TXNLOG);
                    reportingDataDO.setTXNADDDOC(TXNADDDOC);
                    reportingDataDO.setTXNADDCHEM(TXNADDCHEM);
                    reportingDataDO.setTXNADDSTK(TXNADDSTK);

                    // A record is sent only if one of these tables has rows for the id: visit,
                    // consent, feedback, profile, log, the three addition tables, or standalone
                    // action points. Child rows such as samples or orders do not qualify on their
                    // own. Only ids that pass are recorded in batchNumberVoArrayList, so only they
                    // can later be marked by updateBatchData.
                    if (reportingDataDO.getTXNVISIT().size() > 0 || reportingDataDO.getTXNCONSENT().size() > 0
                            || reportingDataDO.getTXNDRFBK().size() > 0 || reportingDataDO.getTXNUSRPROF().size() > 0
                            || reportingDataDO.getTXNLOG().size() > 0 || reportingDataDO.getTXNADDDOC().size() > 0
                            || reportingDataDO.getTXNADDCHEM().size() > 0 || reportingDataDO.getTXNADDSTK().size() > 0 || reportingDataDO.getACTPOINT().size() > 0) {
                        rd.add(reportingDataDO);
                        BatchNumberVo batchNumberVo = new BatchNumberVo();
                        batchNumberVo.setBetchNo(BATCH_NO);
                        batchNumberVo.setTxnId(txnId);
                        batchNumberVoArrayList.add(batchNumberVo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The batch is posted even when rd is empty, for example when every id in it was
            // skipped. Its callback still increments counter, so the pass can still reach
            // finalCount and move on.
            syncReportingData(BATCH_NO, CLIENT_ID, REP_CODE, rd);
        }
    }


    /**
     * Sends one batch asynchronously. On a response whose OUT equals SUCCESS_CODE, the batch's ids
     * are marked first. Every callback then counts the batch as finished. Whichever callback
     * brings counter up to finalCount ends the upload phase: a response, accepted or not, starts
     * callProcessData, while a network failure only clears the service-running flag and skips
     * fetching results.
     */
    private void syncReportingData(String BATCH_NO, String CLIENT_ID, String REP_CODE, ArrayList<ReportingDataDO> reportingDataDOList) {

        SampleInputPOJO inputPOJO = new SampleInputPOJO();
        inputPOJO.setBATCHNO(BATCH_NO);
        inputPOJO.setCLIENTID(CLIENT_ID);
        inputPOJO.setREPCODE(REP_CODE);
        inputPOJO.setDATA(reportingDataDOList);
        RetrofitInitialization.getRetrofitInstance(context).callSubmitData(inputPOJO).enqueue(new Callback<SampleOutputPOJO>() {
            @Override
            public void onResponse(Call<SampleOutputPOJO> call, Response<SampleOutputPOJO> response) {
                // The null checks cover an error response, whose body is null, and a body without
                // OUT. Both cases skip marking and fall through to counting.
                if(response!=null && response.body()!=null && response.body().getOUT()!=null
                        && response.body().getOUT().equals(SUCCESS_CODE) ){
                    updateBatchData(response.body().getBATCHNO());
            }
                // Counted for every response, so a rejected batch does not stall the pass. Its ids
                // are not passed to updateDataSubmittedFlagForTxnId and can be selected again by a
                // later pass.
                counter += 1;
                if(counter>=finalCount){
                    callProcessData();
                }
            }

            @Override
            public void onFailure(Call<SampleOutputPOJO> call, Throwable t) {
                System.out.println("json error response " + t.getMessage());
                // After a failure, SYNC_KEY is left as it is and no result fetch happens in this
                // pass. The next pass fetches results through callProcessData.
                counter += 1;
                if(counter>=finalCount)
                    Utility.setServiceRunning(context,false);
            }
        });
    }
    /**
     * Asks the server for the processing results of submitted transactions, identified by REP_CODE
     * and CLIENT_ID. The Response.success wrapper is built locally, not received from the network.
     * It only carries CLIENTID on to BuildHistoryTablesAsynchronously and callAckProcessData,
     * which read it through response.body(). A null body, an exception while starting the task, or
     * a failed call each set SYNC_KEY back to "N".
     */
    private void callProcessData() {
        final SampleOutputPOJO sampleOutputPOJO = new SampleOutputPOJO();
        sampleOutputPOJO.setREPCODE(REP_CODE);
        sampleOutputPOJO.setCLIENTID(CLIENT_ID);
        Response<SampleOutputPOJO> response = Response.success(sampleOutputPOJO);
        SampleInputPOJO sampleInputPOJO = new SampleInputPOJO();
                sampleInputPOJO.setREPCODE(response.body().getREPCODE());
                sampleInputPOJO.setCLIENTID(response.body().getCLIENTID());
        RetrofitInitialization.getRetrofitInstance(context).callSendProcessData(sampleInputPOJO).enqueue(new Callback<ArrayList<ProcessDataOutputDO>>() {
            @Override
            public void onResponse(Call<ArrayList<ProcessDataOutputDO>> call, Response<ArrayList<ProcessDataOutputDO>> procResponse) {
                try {
                    // Results are applied in an AsyncTask because applying them runs many deletes
                    // and updates. That task clears the running flag and resets SYNC_KEY itself
                    // when it finishes.
                    if (procResponse != null && procResponse.body() != null) {
                            BuildHistoryTablesAsynchronously buildHistoryTablesAsynchronously = new BuildHistoryTablesAsynchronously(context,response,procResponse,procResponse.body());
                            buildHistoryTablesAsynchronously.execute("");
                    } else {
                        Utility.setServiceRunning(context, false);
                        Utility.setSharedPref(context, "SYNC_KEY", "N");
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    Utility.setSharedPref(context,"SYNC_KEY","N");
                }

            }

            @Override
            public void onFailure(Call<ArrayList<ProcessDataOutputDO>> call, Throwable t) {
                Utility.setServiceRunning(context,false);
                System.out.println("json error response callProcessData : " + t.getMessage());
                Utility.setSharedPref(context,"SYNC_KEY","N");
            }
        });
    }


    /**
     * Tells the server which batches' results have been applied, by sending their distinct,
     * non-blank BATCHNO values joined with commas. Nothing is sent when no result carried a batch
     * number. The acknowledgement's response and failure are both ignored, so a lost
     * acknowledgement changes nothing locally.
     */
    private void callAckProcessData(Response<SampleOutputPOJO> response,
                                    Response<ArrayList<ProcessDataOutputDO>> procResponse) {

        AckPrcData ackPrcData = new AckPrcData();
        ArrayList<ProcessDataOutputDO> dataOutputDOS = procResponse.body();
        String BATCH_NOS = "";
        // Duplicates are dropped by looking for the trimmed number followed by a comma in the
        // string built so far. For example, entries B1, B1 and " B2 " build "B1,B2,". The trailing
        // comma is then cut off, giving "B1,B2". Blank entries are skipped.
        for (int i = 0; i < dataOutputDOS.size(); i++) {
            if(!dataOutputDOS.get(i).getBATCHNO().trim().equals(""))
                if(!BATCH_NOS.contains(dataOutputDOS.get(i).getBATCHNO().trim()+",")){
                    BATCH_NOS = BATCH_NOS+dataOutputDOS.get(i).getBATCHNO().trim()+",";
                }
        }
        if(BATCH_NOS.length()>0){
            BATCH_NOS = BATCH_NOS.substring(0,BATCH_NOS.length()-1);
        }
        if(BATCH_NOS.length()>0){
            ackPrcData.setBATCHNO(BATCH_NOS);
            ackPrcData.setCLIENTID(response.body().getCLIENTID());
            // REPCODE here comes from the shared preference of that name, not from the REP_CODE
            // field that getData filled.
            ackPrcData.setREPCODE(Utility.getSharedPref(context,"REPCODE",""));
            RetrofitInitialization.getRetrofitInstance(context).callAckProData(ackPrcData)
                    .enqueue(new Callback<AckPrcData>() {
                        @Override
                        public void onResponse(Call<AckPrcData> call, Response<AckPrcData> response) {
                        }

                        @Override
                        public void onFailure(Call<AckPrcData> call, Throwable t) {
                        }
                    });
        }
    }

    /**
     * Reads the first TBUPW row. REP_CODE is the fourth '^'-separated part of column 3, and
     * CLIENT_ID is column 4, both counted from zero. For a column 3 value a^b^c^d^e, the rep code
     * is d. Any failure, such as fewer than four parts, is only printed and leaves both fields
     * null.
     */
    private void getData() {
        DatabaseOpenHelper dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        try {
            String[][] res = dbHandler.genericSelect("*", DatabaseOpenHelper.TBUPW, "", "", "", 6);
            if (res != null) {
                this.REP_CODE = res[0][3].split("\\^")[3];
                CLIENT_ID = res[0][4];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads this id's sample rows that have DRAFT '2' and a quantity or amount other than '0', one
     * TXNSAMPLE per row. The same cursor pattern repeats in every reader below. Any exception is
     * printed and the rows read so far are returned. The cursor is closed in finally. With no
     * rows, the result is an empty list, never null.
     */
    private ArrayList<TXNSAMPLE> getSamplesList(String TXNID) {
        TXNSAMPLE TXNSAMPLE;
        Cursor cursor = null;
        ArrayList<TXNSAMPLE> txnsample = new ArrayList<>();
        try {
            String samplesQuery = "SELECT * FROM TXNSAMPLE WHERE TXNID = '" + TXNID + "' AND DRAFT='2' AND (QUANTITY !='0' OR AMT !='0')";
            cursor = dbHandler.getCusrsor(samplesQuery);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    TXNSAMPLE = new TXNSAMPLE();
                    TXNSAMPLE.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    TXNSAMPLE.setENTRYNO(cursor.getString(cursor.getColumnIndex("ENTRYNO")));
                    TXNSAMPLE.setBRANDCODE(cursor.getString(cursor.getColumnIndex("BRANDCODE")));
                    TXNSAMPLE.setSKUCODE(cursor.getString(cursor.getColumnIndex("SKUCODE")));
                    TXNSAMPLE.setQUANTITY(cursor.getString(cursor.getColumnIndex("QUANTITY")));
                    // AMT is copied only when the table has that column, since getColumnIndex
                    // returns -1 for an unknown name. The same guard protects the other optional
                    // columns in these readers. Without it, getString(-1) would throw, and the row
                    // and everything after it would be lost.
                    if (cursor.getColumnIndex("AMT") != -1)
                        TXNSAMPLE.setAMT(cursor.getString(cursor.getColumnIndex("AMT")));
                    TXNSAMPLE.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                    TXNSAMPLE.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                    TXNSAMPLE.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                    TXNSAMPLE.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                    TXNSAMPLE.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
                    TXNSAMPLE.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    TXNSAMPLE.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    txnsample.add(TXNSAMPLE);
                }while (cursor.moveToNext());
            }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }
        return txnsample;
    }

    /**
     * Reads this id's image entries whose SYNCFLAG is '2'. getURL sets that value, together with
     * IMG_URL, after a file has been uploaded, so entries not yet uploaded through it are left for
     * a later pass. The SYNCFLAG sent to the server is always "0", whatever is stored.
     */
    private ArrayList<TXNSGP> getTXNSGPList(String txnid)
    {
        TXNSGP  TXNSGP;
        Cursor cursor = null;
        ArrayList<TXNSGP> txnSgpList =  new ArrayList<>();
        try {
            String TXNSGPQuery = "SELECT * FROM TXNSGP WHERE TXNID = '" + txnid + "' AND SYNCFLAG='2'";
            cursor = dbHandler.getCusrsor(TXNSGPQuery);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    TXNSGP = new TXNSGP();
                    TXNSGP.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    TXNSGP.setENTRYNO(cursor.getString(cursor.getColumnIndex("ENTRYNO")));
                    TXNSGP.setREF_ENTRYNO(cursor.getString(cursor.getColumnIndex("REF_ENTRYNO")));
                    TXNSGP.setSCREENID(cursor.getString(cursor.getColumnIndex("SCREENID")));
                    TXNSGP.setACTCODE(cursor.getString(cursor.getColumnIndex("ACTCODE")));
                    TXNSGP.setIMAGE_NAME(cursor.getString(cursor.getColumnIndex("IMAGE_NAME")));
                    TXNSGP.setIMG_TYPE(cursor.getString(cursor.getColumnIndex("IMG_TYPE")));
                    TXNSGP.setIMG_URL(cursor.getString(cursor.getColumnIndex("IMG_URL")));
                    TXNSGP.setTYPE_OF_IMAGE(cursor.getString(cursor.getColumnIndex("TYPE_OF_IMAGE")));
                    TXNSGP.setDESCRIPTION(cursor.getString(cursor.getColumnIndex("DESCRIPTION")));
                    TXNSGP.setTITLE(cursor.getString(cursor.getColumnIndex("TITLE")));
                    TXNSGP.setSYNCFLAG("0");
                    TXNSGP.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                    TXNSGP.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                    TXNSGP.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                    TXNSGP.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
                    TXNSGP.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    TXNSGP.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    // DATASIZE is optional; it stays unset when the table has no such column.
                    if (cursor.getColumnIndex("DATASIZE") != -1)
                        TXNSGP.setDATASIZE(cursor.getString(cursor.getColumnIndex("DATASIZE")));

                    txnSgpList.add(TXNSGP);
                }
                while (cursor.moveToNext());
            }

        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }

    return  txnSgpList;
}

    /**
     * Reads brand position rows for this id with DRAFT '2'. Unlike the sample, input and order
     * readers, no quantity filter applies, so every such row is sent.
     */
    private ArrayList<TXNBRNDPOSITION> getTXNBRNDPOSITIONList(String txnid)
    {
        TXNBRNDPOSITION TXNBRNDPOSITION;
        Cursor cursor = null;
        ArrayList<TXNBRNDPOSITION> txnBrndPositionList = new ArrayList<>();
        try {
            String BRNDPOSITIONQuery = "SELECT * FROM TXNBRNDPOSITION WHERE TXNID = '" + txnid + "' AND DRAFT='2'";
           cursor = dbHandler.getCusrsor(BRNDPOSITIONQuery);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    TXNBRNDPOSITION = new TXNBRNDPOSITION();
                    TXNBRNDPOSITION.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    TXNBRNDPOSITION.setTXNDATE(cursor.getString(cursor.getColumnIndex("TXNDATE")));
                    TXNBRNDPOSITION.setBRANDCODE(cursor.getString(cursor.getColumnIndex("BRANDCODE")));
                    TXNBRNDPOSITION.setTAGCODE(cursor.getString(cursor.getColumnIndex("TAGCODE")));
                    TXNBRNDPOSITION.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                    TXNBRNDPOSITION.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                    TXNBRNDPOSITION.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
                    TXNBRNDPOSITION.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    TXNBRNDPOSITION.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    txnBrndPositionList.add(TXNBRNDPOSITION);
                }while (cursor.moveToNext());
            }

        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }

        return txnBrndPositionList;
    }

    /**
     * Uses the same filter as getSamplesList: DRAFT '2' and a QUANTITY or AMT other than '0'.
     * Input lines left at zero in both columns are therefore not sent.
     */
    private ArrayList<TXNINPUTS> getInputsList(String TXNID)
    {
        TXNINPUTS TXNINPUTS;
        Cursor cursor = null;
        ArrayList<TXNINPUTS> txnInputsList = new ArrayList<>();
        try {
            String InputsQuery = "SELECT * FROM TXNINPUTS WHERE TXNID = '" + TXNID + "' AND DRAFT='2' AND (QUANTITY !='0' OR AMT !='0')";
            cursor = dbHandler.getCusrsor(InputsQuery);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    TXNINPUTS = new TXNINPUTS();
                    TXNINPUTS.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    TXNINPUTS.setENTRYNO(cursor.getString(cursor.getColumnIndex("ENTRYNO")));
                    TXNINPUTS.setBRANDCODE(cursor.getString(cursor.getColumnIndex("BRANDCODE")));
                    TXNINPUTS.setINPUTCODE(cursor.getString(cursor.getColumnIndex("INPUTCODE")));
                    TXNINPUTS.setQUANTITY(cursor.getString(cursor.getColumnIndex("QUANTITY")));
                    if (cursor.getColumnIndex("AMT") != -1)
                        TXNINPUTS.setAMT(cursor.getString(cursor.getColumnIndex("AMT")));
                    TXNINPUTS.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                    TXNINPUTS.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                    TXNINPUTS.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                    TXNINPUTS.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                    TXNINPUTS.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
                    TXNINPUTS.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    TXNINPUTS.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    txnInputsList.add(TXNINPUTS);
                }while (cursor.moveToNext());
            }

        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }

        return txnInputsList;
    }

    /**
     * Reads order rows with the same non-zero filter as samples, plus customer code and type,
     * EMAIL and ADD_TO_MASTER. AMT is the only optional column here, so a table without CUST_CODE
     * or EMAIL makes this reader return whatever it read before the failure.
     */
    private ArrayList<TXNORDER> getOrdersList(String TXNID)
    {
        TXNORDER TXNORDER;
        Cursor cursor = null;
        ArrayList<TXNORDER> txnOrderList = new ArrayList<>();
        try {
            String OrderQuery = "SELECT * FROM TXNORDER WHERE TXNID = '" + TXNID + "' AND DRAFT='2' AND (QUANTITY !='0' OR AMT !='0')";
            cursor = dbHandler.getCusrsor(OrderQuery);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    TXNORDER = new TXNORDER();
                    TXNORDER.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    TXNORDER.setENTRYNO(cursor.getString(cursor.getColumnIndex("ENTRYNO")));
                    TXNORDER.setBRANDCODE(cursor.getString(cursor.getColumnIndex("BRANDCODE")));
                    TXNORDER.setSKUCODE(cursor.getString(cursor.getColumnIndex("SKUCODE")));
                    TXNORDER.setQUANTITY(cursor.getString(cursor.getColumnIndex("QUANTITY")));
                    if (cursor.getColumnIndex("AMT") != -1)
                        TXNORDER.setAMT(cursor.getString(cursor.getColumnIndex("AMT")));
                    TXNORDER.setCUST_CODE(cursor.getString(cursor.getColumnIndex("CUST_CODE")));
                    TXNORDER.setCUST_TYPE(cursor.getString(cursor.getColumnIndex("CUST_TYPE")));
                    TXNORDER.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                    TXNORDER.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                    TXNORDER.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                    TXNORDER.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                    TXNORDER.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
                    TXNORDER.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    TXNORDER.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    TXNORDER.setEMAIL(cursor.getString(cursor.getColumnIndex("EMAIL")));
                    TXNORDER.setADD_TO_MASTER(cursor.getString(cursor.getColumnIndex("ADD_TO_MASTER")));
                    txnOrderList.add(TXNORDER);
                }
                while (cursor.moveToNext());
            }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }

        return txnOrderList;
    }


    /**
     * Reads the visit header rows for this id. The DRAFT filter follows isResubmittingData so it
     * agrees with the query that chose the id. In resubmission, a row with DRAFT 4 is not in the
     * normal list and would otherwise come back empty. Besides reading, this writes today's date
     * into SYNC_DATETIME for the transaction when that column exists.
     */
    private ArrayList<TXNVISIT> getVisitDetailList(String TXNID) {
        TXNVISIT txnvisitdetail;
        Cursor cursor = null;
        ArrayList<TXNVISIT> txnVisitList = new ArrayList<>();
        try {
            String query = null;
            if (isResubmittingData) {
                query = "SELECT * FROM TXNVISIT WHERE TXNID = '" + TXNID + "' AND CAST(DRAFT AS INTEGER)  > 3";
            } else {
                query = "SELECT * FROM TXNVISIT WHERE TXNID = '" + TXNID + "' AND DRAFT IN ('2','15','25','35','45','100','150','200','250','300') ";
            }
            cursor = dbHandler.getCusrsor(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    txnvisitdetail = new TXNVISIT();
                    txnvisitdetail.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    txnvisitdetail.setTXNDATE(cursor.getString(cursor.getColumnIndex("TXNDATE")));
                    txnvisitdetail.setTXN_TYPE(cursor.getString(cursor.getColumnIndex("TXN_TYPE")));
                    txnvisitdetail.setPCODE(cursor.getString(cursor.getColumnIndex("PCODE")));
                    txnvisitdetail.setPTYPE(cursor.getString(cursor.getColumnIndex("PTYPE")));
                    txnvisitdetail.setINTIME(cursor.getString(cursor.getColumnIndex("INTIME")));
                    txnvisitdetail.setOUTTIME(cursor.getString(cursor.getColumnIndex("OUTTIME")));
                    txnvisitdetail.setNCATYPE(cursor.getString(cursor.getColumnIndex("NCATYPE")));
                    txnvisitdetail.setHALFDAY(cursor.getString(cursor.getColumnIndex("HALFDAY")));
                    txnvisitdetail.setNCALOC(cursor.getString(cursor.getColumnIndex("NCALOC")));
                    txnvisitdetail.setLOCATION(cursor.getString(cursor.getColumnIndex("LOCATION")));
                    txnvisitdetail.setCOMMENTS(cursor.getString(cursor.getColumnIndex("COMMENTS")));
                    txnvisitdetail.setBU(cursor.getString(cursor.getColumnIndex("BU")));
                    txnvisitdetail.setGEOCODE(cursor.getString(cursor.getColumnIndex("GEOCODE")));
                    txnvisitdetail.setGEOLEVEL(cursor.getString(cursor.getColumnIndex("GEOLEVEL")));
                    txnvisitdetail.setUL_UP_FLAG(cursor.getString(cursor.getColumnIndex("UL_UP_FLAG")));
                    txnvisitdetail.setADD_TO_MASTER(cursor.getString(cursor.getColumnIndex("ADD_TO_MASTER")));
                    txnvisitdetail.setPATCHCODE(cursor.getString(cursor.getColumnIndex("PATCHCODE")));
                    txnvisitdetail.setBRAND_SELECTED(cursor.getString(cursor.getColumnIndex("BRAND_SELECTED")));
                    txnvisitdetail.setACTIVITY_SELECTED(cursor.getString(cursor.getColumnIndex("ACTIVITY_SELECTED")));
                    txnvisitdetail.setNCA_NAME(cursor.getString(cursor.getColumnIndex("NCA_NAME")));
                    txnvisitdetail.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                    txnvisitdetail.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                    txnvisitdetail.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                    txnvisitdetail.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                    txnvisitdetail.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
                    txnvisitdetail.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    txnvisitdetail.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    txnvisitdetail.setMODE_OF_TRAVEL(cursor.getString(cursor.getColumnIndex("MODE_OF_TRAVEL")));
                    // SESSIONID, FIELD1, FIELD2, NCAREMARK_CODE and FIELD6 are read only when
                    // present. Absent ones are sent as empty strings rather than left null.
                    if (cursor.getColumnIndex("SESSIONID") != -1)
                        txnvisitdetail.setSESSIONID(cursor.getString(cursor.getColumnIndex("SESSIONID")));
                    else
                        txnvisitdetail.setSESSIONID("");
                    txnvisitdetail.setUL_NAME(cursor.getString(cursor.getColumnIndex("UL_NAME")));
                    txnvisitdetail.setUL_SPCLCODE(cursor.getString(cursor.getColumnIndex("UL_SPCLCODE")));
                    txnvisitdetail.setUL_CLASS(cursor.getString(cursor.getColumnIndex("UL_CLASS")));
                    txnvisitdetail.setUL_VF(cursor.getString(cursor.getColumnIndex("UL_VF")));
                    txnvisitdetail.setUL_REASON(cursor.getString(cursor.getColumnIndex("UL_REASON")));
                    txnvisitdetail.setADDRESS1(cursor.getString(cursor.getColumnIndex("ADDRESS1")));
                    txnvisitdetail.setCITY(cursor.getString(cursor.getColumnIndex("CITY")));
                    txnvisitdetail.setPIN(cursor.getString(cursor.getColumnIndex("PIN")));
                    txnvisitdetail.setCONTACT(cursor.getString(cursor.getColumnIndex("CONTACT")));
                    if (cursor.getColumnIndex("FIELD1") != -1)
                        txnvisitdetail.setFIELD1(cursor.getString(cursor.getColumnIndex("FIELD1")));
                    else
                        txnvisitdetail.setFIELD1("");
                    if (cursor.getColumnIndex("FIELD2") != -1)
                        txnvisitdetail.setFIELD2(cursor.getString(cursor.getColumnIndex("FIELD2")));
                    else
                        txnvisitdetail.setFIELD2("");
                    // This is a write, not just a read. The UPDATE covers every TXNVISIT row of
                    // this id, so with several rows it repeats the same write. The stored and sent
                    // value is today's date as dd-MM-yyyy, the same layout the ORDER BY in
                    // callSubmitData takes apart.
                    if (cursor.getColumnIndex("SYNC_DATETIME") != -1) {
                        String syncDateTime = DateTimeUtils.getDate("dd-MM-yyyy");
                        dbHandler.ExecuteQuery("UPDATE TXNVISIT SET SYNC_DATETIME = '" + syncDateTime + "'  WHERE TXNID = '" + TXNID + "'");
                        txnvisitdetail.setSYNC_DATETIME(syncDateTime);
                    }
                    if (cursor.getColumnIndex("NCAREMARK_CODE") != -1)
                        txnvisitdetail.setNCAREMARK_CODE(cursor.getString(cursor.getColumnIndex("NCAREMARK_CODE")));
                    else
                        txnvisitdetail.setNCAREMARK_CODE("");
                    if (cursor.getColumnIndex("FIELD6") != -1)
                        txnvisitdetail.setFIELD6(cursor.getString(cursor.getColumnIndex("FIELD6")));
                    else
                        txnvisitdetail.setFIELD6("");
                    txnVisitList.add(txnvisitdetail);
                } while (cursor.moveToNext());
            }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }

        return txnVisitList;
    }

    /**
     * Reads TXNJW rows with DRAFT '2' for this id, copying JW_REPCODE, role, name, department and
     * SALES_FLG with the usual sync columns. Every column is required: a missing one ends the read
     * through the catch.
     */
    private ArrayList<TXNJW> getTxnJWList(String TXNID) {
        TXNJW txnjw;
        Cursor cursor = null;
        ArrayList<TXNJW> txnJWS = new ArrayList<>();
        try {
            String query = "SELECT * FROM TXNJW WHERE TXNID = '" + TXNID + "' AND DRAFT='2'";
            cursor = dbHandler.getCusrsor(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    txnjw = new TXNJW();
                    txnjw.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    txnjw.setENTRYNO(cursor.getString(cursor.getColumnIndex("ENTRYNO")));
                    txnjw.setJW_REPCODE(cursor.getString(cursor.getColumnIndex("JW_REPCODE")));
                    txnjw.setJW_ROLE(cursor.getString(cursor.getColumnIndex("JW_ROLE")));
                    txnjw.setJW_NAME(cursor.getString(cursor.getColumnIndex("JW_NAME")));
                    txnjw.setJW_DEPT(cursor.getString(cursor.getColumnIndex("JW_DEPT")));
                    txnjw.setSALES_FLG(cursor.getString(cursor.getColumnIndex("SALES_FLG")));
                    txnjw.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                    txnjw.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                    txnjw.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                    txnjw.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                    txnjw.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
                    txnjw.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    txnjw.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    txnJWS.add(txnjw);
                }
                while (cursor.moveToNext());
            }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }

        return txnJWS;
    }

    /**
     * Reads TXNMDETAIL rows with DRAFT '2', one per entry with its brand, category and SEQUENCE.
     * Unlike the quantity readers, no value filter applies.
     */
    private ArrayList<TXNMDETAIL> getTxnmDetailList(String TXNID) {
        TXNMDETAIL txnmDetail;
        Cursor cursor = null;
        ArrayList<TXNMDETAIL> txnmDetailArrayList = new ArrayList<>();
        try {
            String query = "SELECT * FROM TXNMDETAIL WHERE TXNID = '" + TXNID + "' AND DRAFT='2'";
            cursor = dbHandler.getCusrsor(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    txnmDetail = new TXNMDETAIL();
                    txnmDetail.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    txnmDetail.setENTRYNO(cursor.getString(cursor.getColumnIndex("ENTRYNO")));
                    txnmDetail.setBRANDCODE(cursor.getString(cursor.getColumnIndex("BRANDCODE")));
                    txnmDetail.setCATEGORY(cursor.getString(cursor.getColumnIndex("CATEGORY")));
                    txnmDetail.setSEQUENCE(cursor.getString(cursor.getColumnIndex("SEQUENCE")));
                    txnmDetail.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                    txnmDetail.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                    txnmDetail.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                    txnmDetail.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                    txnmDetail.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
                    txnmDetail.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    txnmDetail.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    txnmDetailArrayList.add(txnmDetail);
                }while (cursor.moveToNext());
            }
        }

        catch (SQLException e)
        {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }

        return txnmDetailArrayList;
    }

    /**
     * Reads TXNMDETAILPAGE rows with DRAFT '2', copying REF_ENTRYNO, CONTENTID, DURATION and the
     * LIKE_FLAG, EMAIL_FLAG and DEL_FLAG values as stored text, without interpreting them.
     */
    private ArrayList<TXNMDETAILPAGE> getTxnmDetailPagesList(String TXNID) {
        TXNMDETAILPAGE txnmDetailpage;
        Cursor cursor = null;
        ArrayList<TXNMDETAILPAGE> txnmDetailPageArrayList = new ArrayList<>();
        try {
            String query = "SELECT * FROM TXNMDETAILPAGE WHERE TXNID = '" + TXNID + "' AND DRAFT='2'";
            cursor = dbHandler.getCusrsor(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    txnmDetailpage = new TXNMDETAILPAGE();
                    txnmDetailpage.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    txnmDetailpage.setENTRYNO(cursor.getString(cursor.getColumnIndex("ENTRYNO")));
                    txnmDetailpage.setREF_ENTRYNO(cursor.getString(cursor.getColumnIndex("REF_ENTRYNO")));
                    txnmDetailpage.setBRANDCODE(cursor.getString(cursor.getColumnIndex("BRANDCODE")));
                    txnmDetailpage.setCATEGORY(cursor.getString(cursor.getColumnIndex("CATEGORY")));
                    txnmDetailpage.setCONTENTID(cursor.getString(cursor.getColumnIndex("CONTENTID")));
                    txnmDetailpage.setDURATION(cursor.getString(cursor.getColumnIndex("DURATION")));
                    txnmDetailpage.setLIKE_FLAG(cursor.getString(cursor.getColumnIndex("LIKE_FLAG")));
                    txnmDetailpage.setEMAIL_FLAG(cursor.getString(cursor.getColumnIndex("EMAIL_FLAG")));
                    txnmDetailpage.setDEL_FLAG(cursor.getString(cursor.getColumnIndex("DEL_FLAG")));
                    txnmDetailpage.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                    txnmDetailpage.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                    txnmDetailpage.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                    txnmDetailpage.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                    txnmDetailpage.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
                    txnmDetailpage.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    txnmDetailpage.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    txnmDetailPageArrayList.add(txnmDetailpage);
                } while (cursor.moveToNext());
            }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }

        return txnmDetailPageArrayList;
    }

    /**
     * Reads TXNFEEDBCK rows with DRAFT '2', one per brand, SKU and PARAMETER with its RATING. The
     * result goes into the record unconditionally but does not on its own qualify the id for
     * sending.
     */
    private ArrayList<TXNFEEDBCK> getTxnFeedbackList(String TXNID) {
        TXNFEEDBCK txnFeedbck;
        Cursor cursor = null;
        ArrayList<TXNFEEDBCK> txnfeedbck = new ArrayList<>();
        try {
            String query = "SELECT * FROM TXNFEEDBCK WHERE TXNID = '" + TXNID + "' AND DRAFT='2'";
            cursor = dbHandler.getCusrsor(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    txnFeedbck = new TXNFEEDBCK();
                    txnFeedbck.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    txnFeedbck.setENTRYNO(cursor.getString(cursor.getColumnIndex("ENTRYNO")));
                    txnFeedbck.setBRANDCODE(cursor.getString(cursor.getColumnIndex("BRANDCODE")));
                    txnFeedbck.setSKUCODE(cursor.getString(cursor.getColumnIndex("SKUCODE")));
                    txnFeedbck.setRATING(cursor.getString(cursor.getColumnIndex("RATING")));
                    txnFeedbck.setPARAMETER(cursor.getString(cursor.getColumnIndex("PARAMETER")));
                    txnFeedbck.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                    txnFeedbck.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                    txnFeedbck.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                    txnFeedbck.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                    txnFeedbck.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
                    txnFeedbck.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    txnFeedbck.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    txnfeedbck.add(txnFeedbck);
                } while (cursor.moveToNext());
            }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }

        return txnfeedbck;
    }

    /**
     * Reads action points with DRAFT '2' for this id; PCODE is the only optional column.
     * getTransactionData decides whether this list rides along with a visit in TXNACTPOINT or is
     * sent on its own in ACTPOINT.
     */
    private ArrayList<TXNACTPOINT> getTxnActionPoinList(String txnId) {
        TXNACTPOINT txnactpoint;
        Cursor cursor = null;
        ArrayList<TXNACTPOINT> txnActpointArraylist =  new ArrayList<>();
        try {
            String query = "SELECT * FROM TXNACTPOINT WHERE TXNID = '" + txnId + "' AND DRAFT='2'";
            cursor = dbHandler.getCusrsor(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    txnactpoint = new TXNACTPOINT();
                    txnactpoint.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    if (cursor.getColumnIndex("PCODE") != -1)
                        txnactpoint.setPCODE(cursor.getString(cursor.getColumnIndex("PCODE")));
                    txnactpoint.setENTRYNO(cursor.getString(cursor.getColumnIndex("ENTRYNO")));
                    txnactpoint.setBRANDCODE(cursor.getString(cursor.getColumnIndex("BRANDCODE")));
                    txnactpoint.setSKUCODE(cursor.getString(cursor.getColumnIndex("SKUCODE")));
                    txnactpoint.setCATEGORY(cursor.getString(cursor.getColumnIndex("CATEGORY")));
                    txnactpoint.setASSIGN_ROLE(cursor.getString(cursor.getColumnIndex("ASSIGN_ROLE")));
                    txnactpoint.setASSIGN_CODE(cursor.getString(cursor.getColumnIndex("ASSIGN_CODE")));
                    txnactpoint.setDESCRIPTION(cursor.getString(cursor.getColumnIndex("DESCRIPTION")));
                    txnactpoint.setSEL_DATE(cursor.getString(cursor.getColumnIndex("SEL_DATE")));
                    txnactpoint.setSTATUS(cursor.getString(cursor.getColumnIndex("STATUS")));
                    txnactpoint.setNEW_FLAG(cursor.getString(cursor.getColumnIndex("NEW_FLAG")));
                    txnactpoint.setTXN_SOURCE(cursor.getString(cursor.getColumnIndex("TXN_SOURCE")));
                    txnactpoint.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                    txnactpoint.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                    txnactpoint.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                    txnactpoint.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                    txnactpoint.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
                    txnactpoint.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    txnactpoint.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    txnactpoint.setTXNDATE(cursor.getString(cursor.getColumnIndex("TXNDATE")));
                    txnactpoint.setEMAIL(cursor.getString(cursor.getColumnIndex("EMAIL")));
                    txnActpointArraylist.add(txnactpoint);
                } while (cursor.moveToNext());
            }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }

        return txnActpointArraylist;
    }


    /**
     * Reads TXNRCPA rows with DRAFT '2' for this id, copying the code, quantity and UL_ name
     * columns with the usual sync columns. No quantity filter applies to these rows.
     */
    private ArrayList<TXNRCPA> getTxnRcpaDataList(String txnId) {
        TXNRCPA txnRcpa;
        Cursor cursor = null;
        ArrayList<TXNRCPA> txnRcpaList = new ArrayList<>();
        try {
            String query = "SELECT * FROM TXNRCPA WHERE TXNID = '" + txnId + "' AND DRAFT='2'";
            cursor = dbHandler.getCusrsor(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    txnRcpa = new TXNRCPA();
                    txnRcpa.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    txnRcpa.setENTRYNO(cursor.getString(cursor.getColumnIndex("ENTRYNO")));
                    txnRcpa.setBRANDCODE(cursor.getString(cursor.getColumnIndex("SKUCODE")));
                    txnRcpa.setSKUCODE(cursor.getString(cursor.getColumnIndex("BRANDCODE")));
                    txnRcpa.setCOMP_CODE(cursor.getString(cursor.getColumnIndex("COMP_CODE")));
                    txnRcpa.setQUANTITY(cursor.getString(cursor.getColumnIndex("QUANTITY")));
                    txnRcpa.setUL_SKUNAME(cursor.getString(cursor.getColumnIndex("UL_SKUNAME")));
                    txnRcpa.setUL_BRNDNAME(cursor.getString(cursor.getColumnIndex("UL_BRNDNAME")));
                    txnRcpa.setUL_CMPNAME(cursor.getString(cursor.getColumnIndex("UL_CMPNAME")));
                    txnRcpa.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                    txnRcpa.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                    txnRcpa.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                    txnRcpa.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                    txnRcpa.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
                    txnRcpa.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    txnRcpa.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    txnRcpaList.add(txnRcpa);
                }
                while (cursor.moveToNext());
            }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }

        return txnRcpaList;
    }

    /**
     * Reads detail rows with DRAFT '2' whose QUANTITY is not the text '0'. Each row carries the
     * PCODE, PNAME and SPECIALITY columns along with the product, company and quantity values.
     */
    private ArrayList<TXNRCPADTL> getTxnRcpaDetailsDataList(String txnId) {
        TXNRCPADTL txnRcpadtl;
        Cursor cursor = null;
        ArrayList<TXNRCPADTL> txnRcpadtls = new ArrayList<>();
        try {
            String query = "SELECT * FROM TXNRCPADTL WHERE TXNID = '" + txnId + "' AND DRAFT='2' AND QUANTITY !='0'";
            cursor = dbHandler.getCusrsor(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    txnRcpadtl = new TXNRCPADTL();
                    txnRcpadtl.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    txnRcpadtl.setENTRYNO(cursor.getString(cursor.getColumnIndex("ENTRYNO")));
                    txnRcpadtl.setPCODE(cursor.getString(cursor.getColumnIndex("PCODE")));
                    txnRcpadtl.setPNAME(cursor.getString(cursor.getColumnIndex("PNAME")));
                    txnRcpadtl.setSPECIALITY(cursor.getString(cursor.getColumnIndex("SPECIALITY")));
                    txnRcpadtl.setBRANDCODE(cursor.getString(cursor.getColumnIndex("SKUCODE")));
                    txnRcpadtl.setSKUCODE(cursor.getString(cursor.getColumnIndex("BRANDCODE")));
                    txnRcpadtl.setCOMP_CODE(cursor.getString(cursor.getColumnIndex("COMP_CODE")));
                    txnRcpadtl.setQUANTITY(cursor.getString(cursor.getColumnIndex("QUANTITY")));
                    txnRcpadtl.setUL_SKUNAME(cursor.getString(cursor.getColumnIndex("UL_SKUNAME")));
                    txnRcpadtl.setUL_BRNDNAME(cursor.getString(cursor.getColumnIndex("UL_BRNDNAME")));
                    txnRcpadtl.setUL_CMPNAME(cursor.getString(cursor.getColumnIndex("UL_CMPNAME")));
                    txnRcpadtl.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                    txnRcpadtl.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                    txnRcpadtl.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                    txnRcpadtl.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                    txnRcpadtl.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
                    txnRcpadtl.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    txnRcpadtl.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    txnRcpadtls.add(txnRcpadtl);
                }
                while (cursor.moveToNext());
            }
            }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }

        return txnRcpadtls;
    }


    /**
     * Reads TXNCUSTOMER rows with DRAFT '2', one per customer type and code with its CUST_COUNT.
     * These rows go into the record but do not on their own qualify the id for sending.
     */
    private ArrayList<TXNCUSTOMER> getTxnCustomersDataList(String txnId) {
        TXNCUSTOMER txnCustomer;
        Cursor cursor = null;
        ArrayList<TXNCUSTOMER> txnCustomerList = new ArrayList<>();
        try {
            String query = "SELECT * FROM TXNCUSTOMER WHERE TXNID = '" + txnId + "' AND DRAFT='2'";
            cursor = dbHandler.getCusrsor(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    txnCustomer = new TXNCUSTOMER();
                    txnCustomer.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    txnCustomer.setENTRYNO(cursor.getString(cursor.getColumnIndex("ENTRYNO")));
                    txnCustomer.setCUST_TYPE(cursor.getString(cursor.getColumnIndex("CUST_TYPE")));
                    txnCustomer.setCUST_CODE(cursor.getString(cursor.getColumnIndex("CUST_CODE")));
                    txnCustomer.setCUST_COUNT(cursor.getString(cursor.getColumnIndex("CUST_COUNT")));
                    txnCustomer.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                    txnCustomer.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                    txnCustomer.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                    txnCustomer.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                    txnCustomer.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
                    txnCustomer.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    txnCustomer.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    txnCustomerList.add(txnCustomer);
                } while (cursor.moveToNext());
        }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }

        return txnCustomerList;
    }


    /**
     * Reads TXNOTHER rows with DRAFT '2', each holding an activity name and description with the
     * usual sync columns.
     */
    private ArrayList<TXNOTHER> getTxnOthersDataList(String txnId) {
        TXNOTHER txnOther;
        Cursor cursor = null;
        ArrayList<TXNOTHER> txnOtherArraySelect = new ArrayList<>();
        try {
            String query = "SELECT * FROM TXNOTHER WHERE TXNID = '" + txnId + "' AND DRAFT='2'";
            cursor = dbHandler.getCusrsor(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    txnOther = new TXNOTHER();
                    txnOther.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    txnOther.setENTRYNO(cursor.getString(cursor.getColumnIndex("ENTRYNO")));
                    txnOther.setACTIVITY_NAME(cursor.getString(cursor.getColumnIndex("ACTIVITY_NAME")));
                    txnOther.setACTIVITY_DESC(cursor.getString(cursor.getColumnIndex("ACTIVITY_DESC")));
                    txnOther.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                    txnOther.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                    txnOther.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                    txnOther.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                    txnOther.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
                    txnOther.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    txnOther.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    txnOtherArraySelect.add(txnOther);
                } while (cursor.moveToNext());
        }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }

        return txnOtherArraySelect;
    }

    /**
     * Reads TXNCAMP rows with DRAFT '2', copying CAMP_ID, BRAND, ACT_CODE, COMMENTS and STATUS.
     * The detail rows for the same id come from getTxnCampDtlList.
     */
    private ArrayList<TXNCAMP> getTxnCampList(String txnId) {
        TXNCAMP txnCamp;
        Cursor cursor = null;
        ArrayList<TXNCAMP> txnCampArrayList = new ArrayList<>();
        try {
            String query = "SELECT * FROM TXNCAMP WHERE TXNID = '" + txnId + "' AND DRAFT='2'";
            cursor = dbHandler.getCusrsor(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    txnCamp = new TXNCAMP();
                    txnCamp.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    txnCamp.setENTRYNO(cursor.getString(cursor.getColumnIndex("ENTRYNO")));
                    txnCamp.setCAMP_ID(cursor.getString(cursor.getColumnIndex("CAMP_ID")));
                    txnCamp.setBRAND(cursor.getString(cursor.getColumnIndex("BRAND")));
                    txnCamp.setACT_CODE(cursor.getString(cursor.getColumnIndex("ACT_CODE")));
                    txnCamp.setCOMMENTS(cursor.getString(cursor.getColumnIndex("COMMENTS")));
                    txnCamp.setSTATUS(cursor.getString(cursor.getColumnIndex("STATUS")));
                    txnCamp.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                    txnCamp.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                    txnCamp.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                    txnCamp.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                    txnCamp.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
                    txnCamp.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    txnCamp.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    txnCampArrayList.add(txnCamp);
                } while (cursor.moveToNext());
        }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }

        return txnCampArrayList;
    }

    /**
     * Reads consent rows with DRAFT '2', each with its PCODE and FROMDATE to TODATE range. A
     * non-empty result alone is enough for getTransactionData to send the transaction.
     */
    private ArrayList<TXNCONSENT> getTXNCONSENTList(String txnId) {
        TXNCONSENT TXNCONSENT;
        Cursor cursor = null;
        ArrayList<TXNCONSENT> txnconsentArrayList =  new ArrayList<>();
        try {
            String query = "SELECT * FROM TXNCONSENT WHERE TXNID = '" + txnId + "' AND DRAFT='2'";
            cursor = dbHandler.getCusrsor(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    TXNCONSENT = new TXNCONSENT();
                    TXNCONSENT.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    TXNCONSENT.setPCODE(cursor.getString(cursor.getColumnIndex("PCODE")));
                    TXNCONSENT.setFROMDATE(cursor.getString(cursor.getColumnIndex("FROMDATE")));
                    TXNCONSENT.setTODATE(cursor.getString(cursor.getColumnIndex("TODATE")));
                    TXNCONSENT.setTXNDATE(cursor.getString(cursor.getColumnIndex("TXNDATE")));
                    TXNCONSENT.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                    TXNCONSENT.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                    TXNCONSENT.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                    TXNCONSENT.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                    TXNCONSENT.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
                    TXNCONSENT.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    TXNCONSENT.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    txnconsentArrayList.add(TXNCONSENT);
                } while (cursor.moveToNext());
        }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }

        return txnconsentArrayList;
    }

    /**
     * Copies only question code, rating, TXNID, PCODE, KEY_COL and OPRTN, through the mixed-case
     * setters of this model. Other columns of TXNDRFBK, including SYNCFLAG, DRAFT and location,
     * are not sent.
     */
    private ArrayList<TXNDRFBK> getTXNDRFBKList(String txnId) {
        TXNDRFBK TXNDRFBK;
        Cursor cursor = null;
        ArrayList<TXNDRFBK> txndrfbkArrayList = new ArrayList<>();
        try {
            String query = "SELECT * FROM TXNDRFBK WHERE TXNID = '" + txnId + "' AND DRAFT='2'";
           cursor = dbHandler.getCusrsor(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    TXNDRFBK = new TXNDRFBK();
                    TXNDRFBK.setQuestion_CODE(cursor.getString(cursor.getColumnIndex("QUESTION_CODE")));
                    TXNDRFBK.setRating(cursor.getString(cursor.getColumnIndex("RATING")));
                    TXNDRFBK.setTxnId(cursor.getString(cursor.getColumnIndex("TXNID")));
                    TXNDRFBK.setPcode(cursor.getString(cursor.getColumnIndex("PCODE")));
                    TXNDRFBK.setKey_col(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    TXNDRFBK.setOprtn(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    txndrfbkArrayList.add(TXNDRFBK);
                } while (cursor.moveToNext());
        }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }

        return txndrfbkArrayList;
    }

    /**
     * Reads the addition rows for this id. As in getVisitDetailList, the DRAFT filter follows
     * isResubmittingData to match the selection query. The address data comes as three numbered
     * blocks of address, location, patch, city, pin and contact. HQ, MIDDLENAME and LASTNAME are
     * optional columns.
     */
    private ArrayList<TXNADDDOC> getTXNADDDOCList(String txnId) {
        TXNADDDOC txnadddoc;
        Cursor cursor = null;
        ArrayList<TXNADDDOC> txnAdddocArrayList = new ArrayList<>();
        try {
            String query = null;
            if (isResubmittingData) {
                query = "SELECT * FROM TXNADDDOC WHERE TXNID = '" + txnId + "' AND  CAST(DRAFT AS INTEGER)  > 3 ";
            } else {
                query = "SELECT * FROM TXNADDDOC WHERE TXNID = '" + txnId + "' AND  DRAFT IN ('2','15','25','35','45','100','150','200','250','300') ";
            }
            cursor = dbHandler.getCusrsor(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    txnadddoc = new TXNADDDOC();
                    txnadddoc.setFIELD2(cursor.getString(cursor.getColumnIndex("FIELD2")));
                    txnadddoc.setSPECIALTY(cursor.getString(cursor.getColumnIndex("SPECIALTY")));
                    txnadddoc.setVFCODE(cursor.getString(cursor.getColumnIndex("VFCODE")));
                    txnadddoc.setGENDER(cursor.getString(cursor.getColumnIndex("GENDER")));
                    txnadddoc.setMARITAL_STATUS(cursor.getString(cursor.getColumnIndex("MARITAL_STATUS")));
                    txnadddoc.setDOB(cursor.getString(cursor.getColumnIndex("DOB")));
                    txnadddoc.setDOA(cursor.getString(cursor.getColumnIndex("DOA")));
                    txnadddoc.setQUALIFICATION(cursor.getString(cursor.getColumnIndex("QUALIFICATION")));
                    txnadddoc.setFOCUS_BRAND(cursor.getString(cursor.getColumnIndex("FOCUS_BRAND")));
                    txnadddoc.setPOTENTIAL(cursor.getString(cursor.getColumnIndex("POTENTIAL")));
                    txnadddoc.setCURR_BUSINESS(cursor.getString(cursor.getColumnIndex("CURR_BUSINESS")));
                    txnadddoc.setBDM(cursor.getString(cursor.getColumnIndex("BDM")));
                    txnadddoc.setBTM(cursor.getString(cursor.getColumnIndex("BTM")));
                    txnadddoc.setCHEMIST_ADD(cursor.getString(cursor.getColumnIndex("CHEMIST_ADD")));
                    // Header Details
                    txnadddoc.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    txnadddoc.setPCODE(cursor.getString(cursor.getColumnIndex("PCODE")));
                    txnadddoc.setCUSTOMER_NAME(cursor.getString(cursor.getColumnIndex("CUSTOMER_NAME")));
                    txnadddoc.setADDRESS1(cursor.getString(cursor.getColumnIndex("ADDRESS1")));
                    txnadddoc.setLOCATION1(cursor.getString(cursor.getColumnIndex("LOCATION1")));
                    txnadddoc.setPATCHCODE1(cursor.getString(cursor.getColumnIndex("PATCHCODE1")));
                    txnadddoc.setCITY1(cursor.getString(cursor.getColumnIndex("CITY1")));
                    txnadddoc.setPINCODE1(cursor.getString(cursor.getColumnIndex("PINCODE1")));
                    txnadddoc.setCONTACTNO1(cursor.getString(cursor.getColumnIndex("CONTACTNO1")));
                    txnadddoc.setADDRESS2(cursor.getString(cursor.getColumnIndex("ADDRESS2")));
                    txnadddoc.setLOCATION2(cursor.getString(cursor.getColumnIndex("LOCATION2")));
                    txnadddoc.setPATCHCODE2(cursor.getString(cursor.getColumnIndex("PATCHCODE2")));
                    txnadddoc.setCITY2(cursor.getString(cursor.getColumnIndex("CITY2")));
                    txnadddoc.setPINCODE2(cursor.getString(cursor.getColumnIndex("PINCODE2")));
                    txnadddoc.setCONTACTNO2(cursor.getString(cursor.getColumnIndex("CONTACTNO2")));
                    txnadddoc.setADDRESS3(cursor.getString(cursor.getColumnIndex("ADDRESS3")));
                    txnadddoc.setLOCATION3(cursor.getString(cursor.getColumnIndex("LOCATION3")));
                    txnadddoc.setPATCHCODE3(cursor.getString(cursor.getColumnIndex("PATCHCODE3")));
                    txnadddoc.setCITY3(cursor.getString(cursor.getColumnIndex("CITY3")));
                    txnadddoc.setPINCODE3(cursor.getString(cursor.getColumnIndex("PINCODE3")));
                    txnadddoc.setCONTACTNO3(cursor.getString(cursor.getColumnIndex("CONTACTNO3")));
                    txnadddoc.setCLASSCODE(cursor.getString(cursor.getColumnIndex("CLASSCODE")));
                    txnadddoc.setHOME_ADDRESS(cursor.getString(cursor.getColumnIndex("HOME_ADDRESS")));
                    txnadddoc.setMOBILENO(cursor.getString(cursor.getColumnIndex("MOBILENO")));
                    txnadddoc.setCONTACT_NO(cursor.getString(cursor.getColumnIndex("CONTACT_NO")));
                    txnadddoc.setEMAIL(cursor.getString(cursor.getColumnIndex("EMAIL")));
                    txnadddoc.setREG_NO(cursor.getString(cursor.getColumnIndex("REG_NO")));
                    txnadddoc.setADD_REASON(cursor.getString(cursor.getColumnIndex("ADD_REASON")));
                    txnadddoc.setSAVE_DATE(cursor.getString(cursor.getColumnIndex("SAVE_DATE")));
                    txnadddoc.setTXN_TYPE(cursor.getString(cursor.getColumnIndex("TXN_TYPE")));
                    txnadddoc.setUL_REPORTED_FLAG(cursor.getString(cursor.getColumnIndex("UL_REPORTED_FLAG")));
                    txnadddoc.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                    txnadddoc.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                    txnadddoc.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                    txnadddoc.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                    txnadddoc.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
                    txnadddoc.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    txnadddoc.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    if (cursor.getColumnIndex("HQ") != -1)
                        txnadddoc.setHQ(cursor.getString(cursor.getColumnIndex("HQ")));
                    if (cursor.getColumnIndex("MIDDLENAME") != -1)
                        txnadddoc.setMIDDLENAME(cursor.getString(cursor.getColumnIndex("MIDDLENAME")));
                    if (cursor.getColumnIndex("LASTNAME") != -1)
                        txnadddoc.setLASTNAME(cursor.getString(cursor.getColumnIndex("LASTNAME")));

                    txnAdddocArrayList.add(txnadddoc);

                } while (cursor.moveToNext());
        }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }

        return txnAdddocArrayList;
    }

    /**
     * Uses the same DRAFT switch as getTXNADDDOCList. Beyond the three address blocks, nine
     * columns are copied only when present: HQ, the group and wholesaler codes and names,
     * SPECIALITY, VFCODE, CONTACT_PERSON and DOB. The table's SPECIALITY column is stored through
     * setSPECIALTY.
     */
    private ArrayList<TXNADDCHEM> getTXNADDCHEMList(String txnId) {
        TXNADDCHEM txnaddchem;
        Cursor cursor = null;
        ArrayList<TXNADDCHEM> arrayList = new ArrayList<>();
        try {
            String query = null;
            if (isResubmittingData) {
                query = "SELECT * FROM TXNADDCHEM WHERE TXNID = '" + txnId + "' AND  CAST(DRAFT AS INTEGER)  > 3 ";
            } else {
                query = "SELECT * FROM TXNADDCHEM WHERE TXNID = '" + txnId + "' AND  DRAFT IN ('2','15','25','35','45','100','150','200','250','300') ";
            }
            cursor = dbHandler.getCusrsor(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    txnaddchem = new TXNADDCHEM();
                    txnaddchem.setFIELD2(cursor.getString(cursor.getColumnIndex("FIELD2")));
                    txnaddchem.setFIELD1(cursor.getString(cursor.getColumnIndex("FIELD1")));

                    // Header Details
                    txnaddchem.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    txnaddchem.setPCODE(cursor.getString(cursor.getColumnIndex("PCODE")));
                    txnaddchem.setCUSTOMER_NAME(cursor.getString(cursor.getColumnIndex("CUSTOMER_NAME")));
                    txnaddchem.setADDRESS1(cursor.getString(cursor.getColumnIndex("ADDRESS1")));
                    txnaddchem.setLOCATION1(cursor.getString(cursor.getColumnIndex("LOCATION1")));
                    txnaddchem.setPATCHCODE1(cursor.getString(cursor.getColumnIndex("PATCHCODE1")));
                    txnaddchem.setCITY1(cursor.getString(cursor.getColumnIndex("CITY1")));
                    txnaddchem.setPINCODE1(cursor.getString(cursor.getColumnIndex("PINCODE1")));
                    txnaddchem.setCONTACTNO1(cursor.getString(cursor.getColumnIndex("CONTACTNO1")));
                    txnaddchem.setADDRESS2(cursor.getString(cursor.getColumnIndex("ADDRESS2")));
                    txnaddchem.setLOCATION2(cursor.getString(cursor.getColumnIndex("LOCATION2")));
                    txnaddchem.setPATCHCODE2(cursor.getString(cursor.getColumnIndex("PATCHCODE2")));
                    txnaddchem.setCITY2(cursor.getString(cursor.getColumnIndex("CITY2")));
                    txnaddchem.setPINCODE2(cursor.getString(cursor.getColumnIndex("PINCODE2")));
                    txnaddchem.setCONTACTNO2(cursor.getString(cursor.getColumnIndex("CONTACTNO2")));
                    txnaddchem.setADDRESS3(cursor.getString(cursor.getColumnIndex("ADDRESS3")));
                    txnaddchem.setLOCATION3(cursor.getString(cursor.getColumnIndex("LOCATION3")));
                    txnaddchem.setPATCHCODE3(cursor.getString(cursor.getColumnIndex("PATCHCODE3")));
                    txnaddchem.setCITY3(cursor.getString(cursor.getColumnIndex("CITY3")));
                    txnaddchem.setPINCODE3(cursor.getString(cursor.getColumnIndex("PINCODE3")));
                    txnaddchem.setCONTACTNO3(cursor.getString(cursor.getColumnIndex("CONTACTNO3")));
                    txnaddchem.setCLASSCODE(cursor.getString(cursor.getColumnIndex("CLASSCODE")));
                    txnaddchem.setHOME_ADDRESS(cursor.getString(cursor.getColumnIndex("HOME_ADDRESS")));
                    txnaddchem.setMOBILENO(cursor.getString(cursor.getColumnIndex("MOBILENO")));
                    txnaddchem.setCONTACT_NO(cursor.getString(cursor.getColumnIndex("CONTACT_NO")));
                    txnaddchem.setEMAIL(cursor.getString(cursor.getColumnIndex("EMAIL")));
                    txnaddchem.setREG_NO(cursor.getString(cursor.getColumnIndex("REG_NO")));
                    txnaddchem.setADD_REASON(cursor.getString(cursor.getColumnIndex("ADD_REASON")));
                    txnaddchem.setSAVE_DATE(cursor.getString(cursor.getColumnIndex("SAVE_DATE")));
                    txnaddchem.setTXN_TYPE(cursor.getString(cursor.getColumnIndex("TXN_TYPE")));
                    txnaddchem.setUL_REPORTED_FLAG(cursor.getString(cursor.getColumnIndex("UL_REPORTED_FLAG")));
                    txnaddchem.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                    txnaddchem.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                    txnaddchem.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                    txnaddchem.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                    txnaddchem.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
                    txnaddchem.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    txnaddchem.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));

                    if (cursor.getColumnIndex("HQ") != -1)
                        txnaddchem.setHQ(cursor.getString(cursor.getColumnIndex("HQ")));

                    if (cursor.getColumnIndex("GROUPCODE") != -1)
                        txnaddchem.setGROUPCODE(cursor.getString(cursor.getColumnIndex("GROUPCODE")));

                    if (cursor.getColumnIndex("GROUPNAME") != -1)
                        txnaddchem.setGROUPNAME(cursor.getString(cursor.getColumnIndex("GROUPNAME")));

                    if (cursor.getColumnIndex("WHOLESALERCODE") != -1)
                        txnaddchem.setWHOLESALERCODE(cursor.getString(cursor.getColumnIndex("WHOLESALERCODE")));

                    if (cursor.getColumnIndex("WHOLESALERNAME") != -1)
                        txnaddchem.setWHOLESALERNAME(cursor.getString(cursor.getColumnIndex("WHOLESALERNAME")));

                    if (cursor.getColumnIndex("SPECIALITY") != -1)
                        txnaddchem.setSPECIALTY(cursor.getString(cursor.getColumnIndex("SPECIALITY")));

                    if (cursor.getColumnIndex("VFCODE") != -1)
                        txnaddchem.setVFCODE(cursor.getString(cursor.getColumnIndex("VFCODE")));

                    if (cursor.getColumnIndex("CONTACT_PERSON") != -1)
                        txnaddchem.setCONTACT_PERSON(cursor.getString(cursor.getColumnIndex("CONTACT_PERSON")));

                    if (cursor.getColumnIndex("DOB") != -1)
                        txnaddchem.setDOB(cursor.getString(cursor.getColumnIndex("DOB")));

                    arrayList.add(txnaddchem);
                } while (cursor.moveToNext());
            }
        }
        catch (SQLException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (cursor != null)
                cursor.close();
        }

        return arrayList;
    }

    /**
     * Uses the same DRAFT switch as the other two addition readers. Here only four columns are
     * optional: HQ, SPECIALITY (stored through setSPECIALTY), VFCODE and CONTACT_PERSON. FIELD1
     * and FIELD2 are required.
     */
    private ArrayList<TXNADDSTK> getTXNADDSTKList(String txnId) {
        TXNADDSTK txnaddstk;
        Cursor cursor = null;
        ArrayList<TXNADDSTK> arrayList = new ArrayList<>();
        try {
            String query = null;
            if (isResubmittingData) {
                query = "SELECT * FROM TXNADDSTK WHERE TXNID = '" + txnId + "' AND  CAST(DRAFT AS INTEGER)  > 3 ";
            } else {
                query = "SELECT * FROM TXNADDSTK WHERE TXNID = '" + txnId + "' AND  DRAFT IN ('2','15','25','35','45','100','150','200','250','300') ";
            }
            cursor = dbHandler.getCusrsor(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    txnaddstk = new TXNADDSTK();
                    txnaddstk.setFIELD2(cursor.getString(cursor.getColumnIndex("FIELD2")));
                    txnaddstk.setFIELD1(cursor.getString(cursor.getColumnIndex("FIELD1")));

                    // Header Details
                    txnaddstk.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    txnaddstk.setPCODE(cursor.getString(cursor.getColumnIndex("PCODE")));
                    txnaddstk.setCUSTOMER_NAME(cursor.getString(cursor.getColumnIndex("CUSTOMER_NAME")));
                    txnaddstk.setADDRESS1(cursor.getString(cursor.getColumnIndex("ADDRESS1")));
                    txnaddstk.setLOCATION1(cursor.getString(cursor.getColumnIndex("LOCATION1")));
                    txnaddstk.setPATCHCODE1(cursor.getString(cursor.getColumnIndex("PATCHCODE1")));
                    txnaddstk.setCITY1(cursor.getString(cursor.getColumnIndex("CITY1")));
                    txnaddstk.setPINCODE1(cursor.getString(cursor.getColumnIndex("PINCODE1")));
                    txnaddstk.setCONTACTNO1(cursor.getString(cursor.getColumnIndex("CONTACTNO1")));
                    txnaddstk.setADDRESS2(cursor.getString(cursor.getColumnIndex("ADDRESS2")));
                    txnaddstk.setLOCATION2(cursor.getString(cursor.getColumnIndex("LOCATION2")));
                    txnaddstk.setPATCHCODE2(cursor.getString(cursor.getColumnIndex("PATCHCODE2")));
                    txnaddstk.setCITY2(cursor.getString(cursor.getColumnIndex("CITY2")));
                    txnaddstk.setPINCODE2(cursor.getString(cursor.getColumnIndex("PINCODE2")));
                    txnaddstk.setCONTACTNO2(cursor.getString(cursor.getColumnIndex("CONTACTNO2")));
                    txnaddstk.setADDRESS3(cursor.getString(cursor.getColumnIndex("ADDRESS3")));
                    txnaddstk.setLOCATION3(cursor.getString(cursor.getColumnIndex("LOCATION3")));
                    txnaddstk.setPATCHCODE3(cursor.getString(cursor.getColumnIndex("PATCHCODE3")));
                    txnaddstk.setCITY3(cursor.getString(cursor.getColumnIndex("CITY3")));
                    txnaddstk.setPINCODE3(cursor.getString(cursor.getColumnIndex("PINCODE3")));
                    txnaddstk.setCONTACTNO3(cursor.getString(cursor.getColumnIndex("CONTACTNO3")));
                    txnaddstk.setCLASSCODE(cursor.getString(cursor.getColumnIndex("CLASSCODE")));
                    txnaddstk.setHOME_ADDRESS(cursor.getString(cursor.getColumnIndex("HOME_ADDRESS")));
                    txnaddstk.setMOBILENO(cursor.getString(cursor.getColumnIndex("MOBILENO")));
                    txnaddstk.setCONTACT_NO(cursor.getString(cursor.getColumnIndex("CONTACT_NO")));
                    txnaddstk.setEMAIL(cursor.getString(cursor.getColumnIndex("EMAIL")));
                    txnaddstk.setREG_NO(cursor.getString(cursor.getColumnIndex("REG_NO")));
                    txnaddstk.setADD_REASON(cursor.getString(cursor.getColumnIndex("ADD_REASON")));
                    txnaddstk.setSAVE_DATE(cursor.getString(cursor.getColumnIndex("SAVE_DATE")));
                    txnaddstk.setTXN_TYPE(cursor.getString(cursor.getColumnIndex("TXN_TYPE")));
                    txnaddstk.setUL_REPORTED_FLAG(cursor.getString(cursor.getColumnIndex("UL_REPORTED_FLAG")));
                    txnaddstk.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                    txnaddstk.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                    txnaddstk.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                    txnaddstk.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                    txnaddstk.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
                    txnaddstk.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    txnaddstk.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    if (cursor.getColumnIndex("HQ") != -1)
                        txnaddstk.setHQ(cursor.getString(cursor.getColumnIndex("HQ")));

                    if (cursor.getColumnIndex("SPECIALITY") != -1)
                        txnaddstk.setSPECIALTY(cursor.getString(cursor.getColumnIndex("SPECIALITY")));

                    if (cursor.getColumnIndex("VFCODE") != -1)
                        txnaddstk.setVFCODE(cursor.getString(cursor.getColumnIndex("VFCODE")));

                    if (cursor.getColumnIndex("CONTACT_PERSON") != -1)
                        txnaddstk.setCONTACT_PERSON(cursor.getString(cursor.getColumnIndex("CONTACT_PERSON")));

                    arrayList.add(txnaddstk);
                } while (cursor.moveToNext());
        }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }

        return arrayList;
    }

    /**
     * Reads TXNUSRPROF rows with DRAFT '2', each with address, mobile, landline and email. Any
     * non-empty result qualifies the id for sending on its own.
     */
    private ArrayList<TXNUSRPROF> getTXNUSRPROFList(String txnId) {
        TXNUSRPROF txnusrprof ;
        Cursor cursor = null;
        ArrayList<TXNUSRPROF> arrayList =  new ArrayList<>();
        try {
            String query = "SELECT * FROM TXNUSRPROF WHERE TXNID = '" + txnId + "' AND DRAFT='2'";
            cursor = dbHandler.getCusrsor(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    txnusrprof = new TXNUSRPROF();
                    txnusrprof.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    txnusrprof.setADDRESS(cursor.getString(cursor.getColumnIndex("ADDRESS")));
                    txnusrprof.setMOBILE(cursor.getString(cursor.getColumnIndex("MOBILE")));
                    txnusrprof.setLANDLINE(cursor.getString(cursor.getColumnIndex("LANDLINE")));
                    txnusrprof.setEMAIL(cursor.getString(cursor.getColumnIndex("EMAIL")));
                    txnusrprof.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                    txnusrprof.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                    txnusrprof.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                    txnusrprof.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                    txnusrprof.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
                    txnusrprof.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    txnusrprof.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    arrayList.add(txnusrprof);
                } while (cursor.moveToNext());
            }
        }
        catch (SQLException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }

        return arrayList;
    }

    /**
     * Reads TXNLOG rows with DRAFT '2', each holding a SCREEN_ID and ACT_CODE. Like the profile
     * rows, a non-empty result alone qualifies the id for sending.
     */
    private ArrayList<TXNLOG> getTXNLOGList(String txnId) {
        TXNLOG txnlog;
        Cursor cursor = null;
        ArrayList<TXNLOG> arrayList = new ArrayList<>();
        try {
            String query = "SELECT * FROM TXNLOG WHERE TXNID = '" + txnId + "' AND DRAFT='2'";
            cursor = dbHandler.getCusrsor(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    txnlog = new TXNLOG();
                    txnlog.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    txnlog.setSCREEN_ID(cursor.getString(cursor.getColumnIndex("SCREEN_ID")));
                    txnlog.setACT_CODE(cursor.getString(cursor.getColumnIndex("ACT_CODE")));
                    txnlog.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                    txnlog.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                    txnlog.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                    txnlog.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                    txnlog.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
                    txnlog.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    txnlog.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    arrayList.add(txnlog);
                } while (cursor.moveToNext());
        }
        }
        catch (SQLException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }

        return arrayList;
    }

    /**
     * Reads TXNREPFBK rows with DRAFT '2', each pairing a PARAMCODE and RATING with observation
     * and recommendation text and the JW_REPCODE and JW_TXNID values.
     */
    private ArrayList<TXNREPFBK> getTXNRepFbkList(String txnId) {
        TXNREPFBK txnrepfbk;
        Cursor cursor = null;
        ArrayList<TXNREPFBK> arrayList = new ArrayList<>();
        try {
            String query = "SELECT * FROM TXNREPFBK WHERE TXNID = '" + txnId + "' AND DRAFT='2'";
            cursor = dbHandler.getCusrsor(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    txnrepfbk = new TXNREPFBK();
                    txnrepfbk.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    txnrepfbk.setTXNDATE(cursor.getString(cursor.getColumnIndex("TXNDATE")));
                    txnrepfbk.setJW_REPCODE(cursor.getString(cursor.getColumnIndex("JW_REPCODE")));
                    txnrepfbk.setJW_TXNID(cursor.getString(cursor.getColumnIndex("JW_TXNID")));
                    txnrepfbk.setPARAMCODE(cursor.getString(cursor.getColumnIndex("PARAMCODE")));
                    txnrepfbk.setRATING(cursor.getString(cursor.getColumnIndex("RATING")));
                    txnrepfbk.setOBSERVATION(cursor.getString(cursor.getColumnIndex("OBSERVATION")));
                    txnrepfbk.setRECOMMENDATION(cursor.getString(cursor.getColumnIndex("RECOMMENDATION")));
                    txnrepfbk.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                    txnrepfbk.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                    txnrepfbk.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                    txnrepfbk.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                    txnrepfbk.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
                    txnrepfbk.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    txnrepfbk.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    arrayList.add(txnrepfbk);
                } while (cursor.moveToNext());
            }

        }
        catch (SQLException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }

        return arrayList;
    }

    /**
     * Reads TXNCUSTVALIDATE rows with DRAFT '2'. Each row copies the three numbered address
     * blocks, which use PATCHNAME and PIN here rather than PATCHCODE and PINCODE, plus the
     * personal, availability and contact-person columns. Every column is required, so a table
     * missing any of them yields only the rows read before the failure.
     */
    private ArrayList<TXNCUSTVALIDATE> getTXNCustValidateList(String txnId) {
        Cursor cursor = null;
        TXNCUSTVALIDATE txncustvalidate ;
        ArrayList<TXNCUSTVALIDATE> arrayList = new ArrayList<>();
        try {
            String query = "SELECT * FROM TXNCUSTVALIDATE WHERE TXNID = '" + txnId + "' AND DRAFT='2'";
            cursor = dbHandler.getCusrsor(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    txncustvalidate = new TXNCUSTVALIDATE();
                    txncustvalidate.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    txncustvalidate.setTXNDATE(cursor.getString(cursor.getColumnIndex("TXNDATE")));
                    txncustvalidate.setJW_REPCODE(cursor.getString(cursor.getColumnIndex("JW_REPCODE")));
                    txncustvalidate.setJW_TXNID(cursor.getString(cursor.getColumnIndex("JW_TXNID")));
                    txncustvalidate.setPCODE(cursor.getString(cursor.getColumnIndex("PCODE")));
                    txncustvalidate.setCUSTOMER_NAME(cursor.getString(cursor.getColumnIndex("CUSTOMER_NAME")));
                    txncustvalidate.setADDRESS1(cursor.getString(cursor.getColumnIndex("ADDRESS1")));
                    txncustvalidate.setLOCATION1(cursor.getString(cursor.getColumnIndex("LOCATION1")));
                    txncustvalidate.setPATCHNAME1(cursor.getString(cursor.getColumnIndex("PATCHNAME1")));
                    txncustvalidate.setCITY1(cursor.getString(cursor.getColumnIndex("CITY1")));
                    txncustvalidate.setPIN1(cursor.getString(cursor.getColumnIndex("PIN1")));
                    txncustvalidate.setCONTACT_NO1(cursor.getString(cursor.getColumnIndex("CONTACT_NO1")));
                    txncustvalidate.setADDRESS2(cursor.getString(cursor.getColumnIndex("ADDRESS2")));
                    txncustvalidate.setLOCATION2(cursor.getString(cursor.getColumnIndex("LOCATION2")));
                    txncustvalidate.setPATCHNAME2(cursor.getString(cursor.getColumnIndex("PATCHNAME2")));
                    txncustvalidate.setCITY2(cursor.getString(cursor.getColumnIndex("CITY2")));
                    txncustvalidate.setPIN2(cursor.getString(cursor.getColumnIndex("PIN2")));
                    txncustvalidate.setCONTACT_NO2(cursor.getString(cursor.getColumnIndex("CONTACT_NO2")));
                    txncustvalidate.setADDRESS3(cursor.getString(cursor.getColumnIndex("ADDRESS3")));
                    txncustvalidate.setLOCATION3(cursor.getString(cursor.getColumnIndex("LOCATION3")));
                    txncustvalidate.setPATCHNAME3(cursor.getString(cursor.getColumnIndex("PATCHNAME3")));
                    txncustvalidate.setCITY3(cursor.getString(cursor.getColumnIndex("CITY3")));
                    txncustvalidate.setPIN3(cursor.getString(cursor.getColumnIndex("PIN3")));
                    txncustvalidate.setCONTACT_NO3(cursor.getString(cursor.getColumnIndex("CONTACT_NO3")));
                    txncustvalidate.setSPECIALITY(cursor.getString(cursor.getColumnIndex("SPECIALITY")));
                    txncustvalidate.setCLASS(cursor.getString(cursor.getColumnIndex("CLASS")));
                    txncustvalidate.setVISIT_FREQUENCY(cursor.getString(cursor.getColumnIndex("VISIT_FREQUENCY")));
                    txncustvalidate.setMOBILE_NO(cursor.getString(cursor.getColumnIndex("MOBILE_NO")));
                    txncustvalidate.setGENDER(cursor.getString(cursor.getColumnIndex("GENDER")));
                    txncustvalidate.setMARITAL_STATUS(cursor.getString(cursor.getColumnIndex("MARITAL_STATUS")));
                    txncustvalidate.setDATE_OF_BIRTH(cursor.getString(cursor.getColumnIndex("DATE_OF_BIRTH")));
                    txncustvalidate.setDATE_OF_ANNIVERSARY(cursor.getString(cursor.getColumnIndex("DATE_OF_ANNIVERSARY")));
                    txncustvalidate.setEMAIL_ID(cursor.getString(cursor.getColumnIndex("EMAIL_ID")));
                    txncustvalidate.setREGISTRATION_NO(cursor.getString(cursor.getColumnIndex("REGISTRATION_NO")));
                    txncustvalidate.setQUALIFICATION(cursor.getString(cursor.getColumnIndex("QUALIFICATION")));
                    txncustvalidate.setBUSINESS_POTENTIAL(cursor.getString(cursor.getColumnIndex("BUSINESS_POTENTIAL")));
                    txncustvalidate.setCURRENT_BUSINESS(cursor.getString(cursor.getColumnIndex("CURRENT_BUSINESS")));
                    txncustvalidate.setFOCUS_BRAND(cursor.getString(cursor.getColumnIndex("FOCUS_BRAND")));
                    txncustvalidate.setBEST_DAY_MEET(cursor.getString(cursor.getColumnIndex("BEST_DAY_MEET")));
                    txncustvalidate.setBEST_TIME_MEET(cursor.getString(cursor.getColumnIndex("BEST_TIME_MEET")));
                    txncustvalidate.setDAYS_NOT_AVAILABLE(cursor.getString(cursor.getColumnIndex("DAYS_NOT_AVAILABLE")));
                    txncustvalidate.setTIME_NOT_AVAILABLE(cursor.getString(cursor.getColumnIndex("TIME_NOT_AVAILABLE")));
                    txncustvalidate.setPHARMACIST_MAPPED(cursor.getString(cursor.getColumnIndex("PHARMACIST_MAPPED")));
                    txncustvalidate.setALTERNATE_CONTACT_NO(cursor.getString(cursor.getColumnIndex("ALTERNATE_CONTACT_NO")));
                    txncustvalidate.setCONTACT_PERSON_NAME(cursor.getString(cursor.getColumnIndex("CONTACT_PERSON_NAME")));
                    txncustvalidate.setCONTACT_PERSON_MOBILE(cursor.getString(cursor.getColumnIndex("CONTACT_PERSON_MOBILE")));
                    txncustvalidate.setCONTACT_PERSON_EMAIL_ID(cursor.getString(cursor.getColumnIndex("CONTACT_PERSON_EMAIL_ID")));
                    txncustvalidate.setLINKED_DOCTORS(cursor.getString(cursor.getColumnIndex("LINKED_DOCTORS")));
                    txncustvalidate.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                    txncustvalidate.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                    txncustvalidate.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                    txncustvalidate.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                    txncustvalidate.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
                    txncustvalidate.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    txncustvalidate.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    arrayList.add(txncustvalidate);
                } while (cursor.moveToNext());
        }
        }
        catch (SQLException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }

        return arrayList;
    }

    /**
     * Reads TXNCUSTOBSVTN rows with DRAFT '2', each tying a PCODE and PARAMCODE to a RATING and
     * OBSERVATION, along with the JW_REPCODE and JW_TXNID values.
     */
    private ArrayList<TXNCUSTOBSVTN> getTXNCustObsvtnList(String txnId) {
        TXNCUSTOBSVTN TXNCUSTOBSVTN;
        Cursor cursor = null;
        ArrayList<TXNCUSTOBSVTN> arrayList = new ArrayList<>();
        try {
            String query = "SELECT * FROM TXNCUSTOBSVTN WHERE TXNID = '" + txnId + "' AND DRAFT='2'";
            cursor = dbHandler.getCusrsor(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    TXNCUSTOBSVTN = new TXNCUSTOBSVTN();
                    TXNCUSTOBSVTN.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    TXNCUSTOBSVTN.setTXNDATE(cursor.getString(cursor.getColumnIndex("TXNDATE")));
                    TXNCUSTOBSVTN.setJW_REPCODE(cursor.getString(cursor.getColumnIndex("JW_REPCODE")));
                    TXNCUSTOBSVTN.setJW_TXNID(cursor.getString(cursor.getColumnIndex("JW_TXNID")));
                    TXNCUSTOBSVTN.setPCODE(cursor.getString(cursor.getColumnIndex("PCODE")));
                    TXNCUSTOBSVTN.setPARAMCODE(cursor.getString(cursor.getColumnIndex("PARAMCODE")));
                    TXNCUSTOBSVTN.setRATING(cursor.getString(cursor.getColumnIndex("RATING")));
                    TXNCUSTOBSVTN.setOBSERVATION(cursor.getString(cursor.getColumnIndex("OBSERVATION")));
                    TXNCUSTOBSVTN.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                    TXNCUSTOBSVTN.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                    TXNCUSTOBSVTN.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                    TXNCUSTOBSVTN.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                    TXNCUSTOBSVTN.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
                    TXNCUSTOBSVTN.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    TXNCUSTOBSVTN.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));


                    arrayList.add(TXNCUSTOBSVTN);
                } while (cursor.moveToNext());
        }
        }
        catch (SQLException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }

        return arrayList;
    }

    /**
     * Reads TXNCAMPDTL rows with DRAFT '2', each with a REF_ENTRYNO, CAMP_ID and activity name and
     * description, to go with the TXNCAMP rows read by getTxnCampList.
     */
    private ArrayList<TXNCAMPDTL> getTxnCampDtlList(String txnId) {
        TXNCAMPDTL txncampdtl;
        Cursor cursor = null;
        ArrayList<TXNCAMPDTL> txnCampDtlList =  new ArrayList<>();
        try {
            String query = "SELECT * FROM TXNCAMPDTL WHERE TXNID = '" + txnId + "' AND DRAFT='2'";
            cursor = dbHandler.getCusrsor(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    txncampdtl = new TXNCAMPDTL();
                    txncampdtl.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    txncampdtl.setENTRYNO(cursor.getString(cursor.getColumnIndex("ENTRYNO")));
                    txncampdtl.setREF_ENTRYNO(cursor.getString(cursor.getColumnIndex("REF_ENTRYNO")));
                    txncampdtl.setCAMP_ID(cursor.getString(cursor.getColumnIndex("CAMP_ID")));
                    txncampdtl.setACTIVITY_NAME(cursor.getString(cursor.getColumnIndex("ACTIVITY_NAME")));
                    txncampdtl.setACTIVITY_DESC(cursor.getString(cursor.getColumnIndex("ACTIVITY_DESC")));
                    txncampdtl.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                    txncampdtl.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                    txncampdtl.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                    txncampdtl.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                    txncampdtl.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
                    txncampdtl.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    txncampdtl.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    txnCampDtlList.add(txncampdtl);
                }while (cursor.moveToNext());
            }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }

        return txnCampDtlList;
    }

    /**
     * Marks every id posted under the accepted batch number with flag "3" and removes its entry,
     * so the list keeps only ids still waiting for confirmation. Removing shifts later entries
     * left, so i is stepped back. For example, with entries A and B in batch X and C in batch Y,
     * accepting X removes A at index 0, sets i to -1, and the loop's ++ checks B next at index 0.
     */
    private void updateBatchData(String batchNo) {

        try{
            for(int i = 0; i< batchNumberVoArrayList.size();i++){
                if(batchNumberVoArrayList.get(i).getBetchNo().equals(batchNo)){
                    dbHandler.updateDataSubmittedFlagForTxnId(batchNumberVoArrayList.get(i).getTxnId(),"3");
                    batchNumberVoArrayList.remove(i);
                    i = i - 1;
                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }

    }
/**
 * Starts one UploadImages task for each TXNSGP entry with DRAFT '2' whose SYNCFLAG is not yet '2',
 * passing this object as listener. Each finished upload calls getURL, which sets SYNCFLAG to '2'.
 * That update both keeps the entry from being uploaded again and makes it eligible for
 * getTXNSGPList in a later sync pass.
 */
private void uploadPhotoAndSignature()
{
    Cursor cursor = null;
    try{
        String query = "SELECT IMAGE_NAME FROM TXNSGP WHERE DRAFT= '2' AND SYNCFLAG != '2' ";
        cursor = dbHandler.getCusrsor(query);
        if(cursor!=null){
            // moveToFirst runs before the count check; on an empty cursor it simply returns false,
            // and the getCount test then skips the loop.
            cursor.moveToFirst();
            if(cursor.getCount()>0){
                do{
                    String IMAGE_NAME = cursor.getString(cursor.getColumnIndex("IMAGE_NAME"));
                    new UploadImages(context,IMAGE_NAME,true,blobFileListener).execute();
                }while (cursor.moveToNext());
            }
        }
    }
    catch (Exception e){
        e.printStackTrace();
    }
    finally {
        if(cursor!=null && !cursor.isClosed())
            cursor.close();
    }
}

    /**
     * Listing callback required by BlobFileListener. Here it only prints each blob's URI and
     * changes no data.
     */
    @Override
    public void getFiles(Iterable<ListBlobItem> files) {
        for (ListBlobItem blobItem : files) {
            System.out.println("File Name get files : " + blobItem.getUri());
        }
    }

    /**
     * Takes the file name as the text after the last '/' of the uploaded file's full URL; for
     * example, a path ending in dir/photo.jpg gives photo.jpg. It stores the full URL in IMG_URL,
     * sets SYNCFLAG to '2' on every TXNSGP row with that IMAGE_NAME, then deletes the local copy
     * from TXNSGPIMAGES. The delete comes after the update so the row is marked before the file is
     * gone.
     */
    @Override
    public void getURL(String fileFullURL) {
        try{
            System.out.println("File Name get URL : " + fileFullURL);
            String IMAGE_NAME = fileFullURL.substring(fileFullURL.lastIndexOf("/")+1);
            dbHandler.multipleGenricUpdates("TXNSGP", new String[]{"IMG_URL", "SYNCFLAG"}, new String[]{fileFullURL, "2"}, "IMAGE_NAME", IMAGE_NAME);
            Utility.deleteFile(context, "TXNSGPIMAGES", IMAGE_NAME);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /*bump the DRAFT retry counter of transactions the server did not report back*/
    private void setFailedAcknowledgeCounts(String txnIdSb) {
        // Raises the retry counter of submitted rows the server did not mention in its results.
        // txnIdSb is the comma-terminated id list built in doInBackground. Only TXNVISIT and the
        // three addition tables are affected, the same tables whose readers switch filters during
        // resubmission.
        try {
            if (isCalledFromService) {
                if (!txnIdSb.equals(""))
                    txnIdSb = txnIdSb.substring(0, txnIdSb.length() - 1);
                String txnIdList = sqlLiteralList(txnIdSb);
                // Every row with a non-empty DRAFT of at least 3 whose TXNID is absent from the
                // list gets DRAFT + 1. A row at 3 becomes 4, which then matches CAST(DRAFT AS
                // INTEGER) > 3 in the resubmission queries of callSubmitData.
                String queryDraft = "UPDATE TXNVISIT SET DRAFT = DRAFT + 1 WHERE TXNID NOT IN (" + txnIdList + ") AND DRAFT != '' AND CAST(DRAFT AS INT) >= 3";
                dbHandler.ExecuteQuery(queryDraft);
                queryDraft = "UPDATE TXNADDDOC SET DRAFT = DRAFT + 1 WHERE TXNID NOT IN (" + txnIdList + ") AND DRAFT != '' AND CAST(DRAFT AS INT) >= 3";
                dbHandler.ExecuteQuery(queryDraft);
                queryDraft = "UPDATE TXNADDCHEM SET DRAFT = DRAFT + 1 WHERE TXNID NOT IN (" + txnIdList + ") AND DRAFT != '' AND CAST(DRAFT AS INT) >= 3";
                dbHandler.ExecuteQuery(queryDraft);
                queryDraft = "UPDATE TXNADDSTK SET DRAFT = DRAFT + 1 WHERE TXNID NOT IN (" + txnIdList + ") AND DRAFT != '' AND CAST(DRAFT AS INT) >= 3";
                dbHandler.ExecuteQuery(queryDraft);
            } else {
                // Outside the service, counters rise only when the TBSETUP entry with this PRMCODE
                // exists and its PRMVALUE is "0". The size check comes first in the && below, so
                // drftTypeInterval is never read while null.
                ArrayList<HashMap<String, String>> drftType = dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", "PRMCODE = '190011'");
                String drftTypeInterval = null;
                if(drftType.size()>0)
                    drftTypeInterval = drftType.get(0).get("PRMVALUE");
                if (drftType.size() > 0 && drftTypeInterval.equalsIgnoreCase("0")) {
                    // First stamps rows still holding the marker 'N' in OPRTN with the current
                    // time. From then on OPRTN works as a timestamp for the ten-minute rule below.
                    String queryUpdateForNewAdditions = "update txnvisit set oprtn = datetime('now') where oprtn = 'N'  AND CAST(DRAFT AS INT) >= 3";
                    dbHandler.ExecuteQuery(queryUpdateForNewAdditions);
                    queryUpdateForNewAdditions = "update TXNADDDOC set oprtn = datetime('now') where oprtn = 'N'  AND CAST(DRAFT AS INT) >= 3";
                    dbHandler.ExecuteQuery(queryUpdateForNewAdditions);
                    queryUpdateForNewAdditions = "update TXNADDCHEM set oprtn = datetime('now') where oprtn = 'N'  AND CAST(DRAFT AS INT) >= 3";
                    dbHandler.ExecuteQuery(queryUpdateForNewAdditions);
                    queryUpdateForNewAdditions = "update TXNADDSTK set oprtn = datetime('now') where oprtn = 'N'  AND CAST(DRAFT AS INT) >= 3";
                    dbHandler.ExecuteQuery(queryUpdateForNewAdditions);
                    // strftime('%s') gives seconds since the epoch, so the difference divided by
                    // 60 is whole minutes since the stamp. A row stamped 11 minutes ago gives
                    // 660/60 = 11, which is above 10: DRAFT goes up by one and OPRTN is restamped,
                    // so the next raise needs another ten minutes to pass.
                    queryUpdateForNewAdditions = "update TXNVISIT SET DRAFT = DRAFT + 1,oprtn = datetime('now') WHERE (cast(strftime('%s','now') -  strftime('%s',OPRTN) as int)/60 ) > 10 AND OPRTN != 'N'  AND CAST(DRAFT AS INT) >= 3";
                    dbHandler.ExecuteQuery(queryUpdateForNewAdditions);
                    queryUpdateForNewAdditions = "update TXNADDDOC SET DRAFT = DRAFT + 1,oprtn = datetime('now') WHERE (cast(strftime('%s','now') -  strftime('%s',OPRTN) as int)/60 ) > 10 AND OPRTN != 'N'  AND CAST(DRAFT AS INT) >= 3";
                    dbHandler.ExecuteQuery(queryUpdateForNewAdditions);
                    queryUpdateForNewAdditions = "update TXNADDCHEM SET DRAFT = DRAFT + 1,oprtn = datetime('now') WHERE (cast(strftime('%s','now') -  strftime('%s',OPRTN) as int)/60 ) > 10 AND OPRTN != 'N'  AND CAST(DRAFT AS INT) >= 3";
                    dbHandler.ExecuteQuery(queryUpdateForNewAdditions);
                    queryUpdateForNewAdditions = "update TXNADDSTK SET DRAFT = DRAFT + 1,oprtn = datetime('now') WHERE (cast(strftime('%s','now') -  strftime('%s',OPRTN) as int)/60 ) > 10 AND OPRTN != 'N'  AND CAST(DRAFT AS INT) >= 3";
                    dbHandler.ExecuteQuery(queryUpdateForNewAdditions);
                }
            }
        }
        catch (SQLException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For a transaction the server reports with a status other than 0 or -1, sets DRAFT to 301 in
     * the table named by TXNTYPE. 301 is not in the normal DRAFT list of callSubmitData but is
     * above 3, so only the resubmission queries pick it up again. Other TXNTYPE values are left
     * unchanged.
     */
    private void setFailedAcknowledgementFromServer(ProcessDataOutputDO pdodo) {
        try {
            if (pdodo.getTXNTYPE().equalsIgnoreCase("TXNVISIT")) {
                String queryUpdateForNewAdditions = "UPDATE TXNVISIT SET DRAFT = 301 WHERE TXNID =" + sqlLiteral(pdodo.getTXNID());
                dbHandler.ExecuteQuery(queryUpdateForNewAdditions);
            } else if (pdodo.getTXNTYPE().equalsIgnoreCase("TXNADDDOC")) {
                String queryUpdateForNewAdditions = "UPDATE TXNADDDOC SET DRAFT = 301 WHERE TXNID =" + sqlLiteral(pdodo.getTXNID());
                dbHandler.ExecuteQuery(queryUpdateForNewAdditions);
            } else if (pdodo.getTXNTYPE().equalsIgnoreCase("TXNADDCHEM")) {
                String queryUpdateForNewAdditions = "UPDATE TXNADDCHEM SET DRAFT = 301 WHERE TXNID =" + sqlLiteral(pdodo.getTXNID());
                dbHandler.ExecuteQuery(queryUpdateForNewAdditions);
            } else if (pdodo.getTXNTYPE().equalsIgnoreCase("TXNADDSTK")) {
                String queryUpdateForNewAdditions = "UPDATE TXNADDSTK SET DRAFT = 301 WHERE TXNID =" + sqlLiteral(pdodo.getTXNID());
                dbHandler.ExecuteQuery(queryUpdateForNewAdditions);
            }
        }
        catch (SQLException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Quotes a value for SQL through DatabaseUtils.sqlEscapeString, which wraps it in single
     * quotes and doubles any inner quote, e.g. a'b becomes 'a''b'. String.valueOf turns a null
     * value into the text null first.
     */
    private String sqlLiteral(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Turns comma-separated text into a comma-separated list of quoted values. Empty input returns
     * an empty string without quoting.
     */
    private String sqlLiteralList(String commaSeparatedValues) {
        if (commaSeparatedValues.equals(""))
            return "";
        StringBuilder sb = new StringBuilder();
        // The -1 limit keeps empty pieces, so A,,B gives 'A','','B' rather than dropping the
        // middle value.
        for (String value : commaSeparatedValues.split(",", -1)) {
            if (sb.length() > 0)
                sb.append(",");
            sb.append(sqlLiteral(value));
        }
        return sb.toString();
    }

    /*if the leave txns is sent to server remove the entry from TXNVISIT and update TBPLAN*/
    private void deleteTnxsUpdatePlanForLeave(String txnId) {
        // Reads the date and PCODE from the first TXNVISIT row of the transaction, then resets
        // REP_DONE and REP_DRAFT to '0' for the TBPLAN rows with that PLANDATE and PCODE that were
        // marked done. It fills two SKU lists through DBData and passes them to
        // deleteAllTxnDataForSelectedTxnId, which removes the transaction's local data. Nothing
        // happens when the visit row no longer exists.
        try {
            String queryfortxnDate = "SELECT * FROM TXNVISIT WHERE TXNID = " + sqlLiteral(txnId) + "  ";
            Cursor c = dbHandler.getCusrsor(queryfortxnDate);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                String txnDate = c.getString(c.getColumnIndex("TXNDATE"));
                String selPcode = c.getString(c.getColumnIndex("PCODE"));
                String sqlQuery = "UPDATE TBPLAN SET REP_DONE='0' ,REP_DRAFT='0'\nWHERE PLANDATE = " + sqlLiteral(txnDate) + " AND TBPLAN.PCODE=" + sqlLiteral(selPcode) + " AND REP_DONE='1'";
                dbHandler.ExecuteQuery(sqlQuery);
                ArrayList<SIO> skuList = new ArrayList<>();
                ArrayList<TBBRAND> brandList = new ArrayList<>();
                ArrayList<SIO> skuOtherList = new ArrayList<>();
                DBData dbData = new DBData(context);
                dbData.getListOfSKUsforSelectedBrands(skuList, brandList, 100, true, txnId, false, "");
                dbData.getListOfSKUsforSelectedBrands(skuOtherList, brandList, 105, true, txnId, false,"");
                dbHandler.deleteAllTxnDataForSelectedTxnId(txnId, skuList, skuOtherList, true,false);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Applies the server's processing results on a background thread, then finishes the pass on
     * the main thread. As an inner class it uses the outer dbHandler and the quoting helpers
     * directly. Its own context field holds the same Context the outer pass was built with.
     */
    public class BuildHistoryTablesAsynchronously extends AsyncTask<String, String,Boolean> {
        Context context;
        Response<SampleOutputPOJO> response;
        Response<ArrayList<ProcessDataOutputDO>> procResponse;
        ArrayList<ProcessDataOutputDO> procresponsebody;
        /**
         * Stores the local response wrapper, which supplies CLIENTID to the acknowledgement,
         * together with the processing response and its body list.
         */
        private BuildHistoryTablesAsynchronously(Context context, Response<SampleOutputPOJO> response,Response<ArrayList<ProcessDataOutputDO>> procResponse,ArrayList<ProcessDataOutputDO> procresponsebody){
            this.context = context;
            this.response = response;
            this.procResponse = procResponse;
            this.procresponsebody = procresponsebody;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Drops repeated TXNIDs, then dispatches each result on STATUS. "0" removes the accepted
         * transaction's local rows, after first copying a visit into history. "-1" undoes the plan
         * entry and deletes the transaction's data. Any other status marks the rows for
         * resubmission with DRAFT 301. Finally every unreported submitted row has its counter
         * raised.
         */
        @Override
        protected Boolean doInBackground(String... voids) {
            boolean isBuildDone = false;
            String txnids = "";
            ArrayList<ProcessDataOutputDO> procresponsebody = new ArrayList<ProcessDataOutputDO>();
            // Keeps the first result for each TXNID. The check looks for the id followed by a
            // comma in the growing string; e.g. results for T1, T2 and T1 keep the first two and
            // build "T1,T2,", which setFailedAcknowledgeCounts later uses as its exclusion list.
            for(int i = 0;i<this.procresponsebody.size();i++){
                if(!txnids.contains(this.procresponsebody.get(i).getTXNID()+",")){
                    procresponsebody.add(this.procresponsebody.get(i));
                    txnids = txnids  +this.procresponsebody.get(i).getTXNID()+",";
                }
            }

            this.procresponsebody = procresponsebody;
            for (ProcessDataOutputDO pdodo : procresponsebody) {
                if(pdodo.getSTATUS().equals(String.valueOf(0))) {
                    if (pdodo.getTXNTYPE().equalsIgnoreCase("TXNVISIT")) {
                        // History is written before the delete, because
                        // deleteAllTxnDataForSelectedTxnId removes the rows that
                        // insertIntoHist_Summ reads.
                        dbHandler.insertIntoHist_Summ(context, pdodo.getTXNID());
                        dbHandler.deleteAllTxnDataForSelectedTxnId(pdodo.getTXNID(), null, null, true,false);
                    } else if (pdodo.getTXNTYPE().equalsIgnoreCase("TXNLOG")) {
                        // For the other transaction types, acceptance deletes only that type's
                        // table rows for the id, using a quoted literal from sqlLiteral.
                        String txnlog = "delete from TXNLOG where TXNID=" + sqlLiteral(pdodo.getTXNID());
                        dbHandler.ExecuteQuery(txnlog);
                    } else if (pdodo.getTXNTYPE().equalsIgnoreCase("TXNUSRPROF")) {
                        String txnusrprof = "delete from TXNUSRPROF where TXNID=" + sqlLiteral(pdodo.getTXNID());
                        dbHandler.ExecuteQuery(txnusrprof);
                    } else if (pdodo.getTXNTYPE().equalsIgnoreCase("TXNDRFBK")) {
                        String txndrfbk = "delete from TXNDRFBK where TXNID=" + sqlLiteral(pdodo.getTXNID());
                        dbHandler.ExecuteQuery(txndrfbk);
                    } else if (pdodo.getTXNTYPE().equalsIgnoreCase("TXNCONSENT")) {
                        String txncon = "delete from TXNCONSENT where TXNID=" + sqlLiteral(pdodo.getTXNID());
                        dbHandler.ExecuteQuery(txncon);
                    } else if (pdodo.getTXNTYPE().equalsIgnoreCase("TXNADDDOC")) {
                        String txnadd = "delete from TXNADDDOC where TXNID=" + sqlLiteral(pdodo.getTXNID());
                        dbHandler.ExecuteQuery(txnadd);
                    } else if (pdodo.getTXNTYPE().equalsIgnoreCase("TXNADDCHEM")) {
                        String txnadd = "delete from TXNADDCHEM where TXNID=" + sqlLiteral(pdodo.getTXNID());
                        dbHandler.ExecuteQuery(txnadd);
                    } else if (pdodo.getTXNTYPE().equalsIgnoreCase("TXNADDSTK")) {
                        String txnadd = "delete from TXNADDSTK where TXNID=" + sqlLiteral(pdodo.getTXNID());
                        dbHandler.ExecuteQuery(txnadd);
                    } else if (pdodo.getTXNTYPE().equalsIgnoreCase("ACTPOINT")) {
                        String txnadd = "delete from TXNACTPOINT where TXNID=" + sqlLiteral(pdodo.getTXNID());
                        dbHandler.ExecuteQuery(txnadd);
                    }
                }
                else if(pdodo.getSTATUS().equals(String.valueOf(-1))){
                  //txn based on leave
                    deleteTnxsUpdatePlanForLeave(pdodo.getTXNID());
                }
                else{
                    // Any other status, including an unexpected value, counts as a failed
                    // acknowledgement of this transaction.
                    setFailedAcknowledgementFromServer(pdodo);
                }
                // True as soon as one result has been handled, so an empty result list skips the
                // acknowledgement in onPostExecute.
                isBuildDone = true;
            }
            // Runs after the per-result updates. It raises counters only for rows whose TXNID is
            // absent from txnids, so transactions just set to 301 or deleted above are not raised
            // again.
            setFailedAcknowledgeCounts(txnids);
            return isBuildDone;
        }

        /**
         * Runs on the main thread after doInBackground returns. It sends the acknowledgement only
         * when at least one result was applied. The finally block always clears the
         * service-running flag, broadcasts action_refresh_rhs so the screen can reload, starts the
         * pending image uploads and resets SYNC_KEY to "N", even if the acknowledgement throws.
         */
        @Override
        protected void onPostExecute(Boolean isBuildDone) {
            super.onPostExecute(isBuildDone);
                try {
                if (isBuildDone) {
                        callAckProcessData(response, procResponse);
                }
                }
                catch (Exception e){
                    e.printStackTrace();

                }
                finally {
                Utility.setServiceRunning(context, false);
                Utility.sendUpdateListBroadCast("action_refresh_rhs", context, null);
                // Images are uploaded after the results are applied. Entries marked by getURL are
                // only sent by getTXNSGPList during a later sync pass.
                uploadPhotoAndSignature();
                Utility.setSharedPref(context, "SYNC_KEY", "N");
                }
        }

    }

}
