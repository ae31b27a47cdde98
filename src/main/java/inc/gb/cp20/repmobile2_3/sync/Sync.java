/*
 * Uploads records queued in the local SQLite database to a remote service through Retrofit. After
 * a confirmed response it marks, flags or deletes the rows that were sent. The constructor reads
 * the first TBUPW row once. Column 4 becomes ClientID, and column 3 is split on '^' into upwData,
 * whose element 3 is sent as the rep code by most request builders. The two detailing uploads
 * insert batch numbers into TBBNO, and acknowledgeBatchCode later removes the batches the server
 * confirms. Every request is enqueued asynchronously, so all database cleanup happens inside the
 * callbacks; the class also receives blob upload results through BlobFileListener.
 */
package inc.gb.cp20.repmobile2_3.sync;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import com.microsoft.azure.storage.blob.ListBlobItem;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.CNTACKPOJO;
import inc.gb.cp20.repmobile2_3.Models.CallDeviationData;
import inc.gb.cp20.repmobile2_3.Models.ContainerPOJO;
import inc.gb.cp20.repmobile2_3.Models.DeviationData;
import inc.gb.cp20.repmobile2_3.Models.DeviationResponseResultSet;
import inc.gb.cp20.repmobile2_3.Models.GetCallDeviationDataRequestObject;
import inc.gb.cp20.repmobile2_3.Models.GetCallDeviationDataResponseObject;
import inc.gb.cp20.repmobile2_3.Models.GetDeviationDataRequestObject;
import inc.gb.cp20.repmobile2_3.Models.IRCSFResponsePOJO;
import inc.gb.cp20.repmobile2_3.Models.NextCallModel;
import inc.gb.cp20.repmobile2_3.Models.NextCallResponse;
import inc.gb.cp20.repmobile2_3.Models.OutputPOJO;
import inc.gb.cp20.repmobile2_3.Models.SyncData;
import inc.gb.cp20.repmobile2_3.Models.SyncDataOut;
import inc.gb.cp20.repmobile2_3.Models.SyncDetailingAckPOJO;
import inc.gb.cp20.repmobile2_3.Models.SyncIp;
import inc.gb.cp20.repmobile2_3.Models.TXNGEOSIGN;
import inc.gb.cp20.repmobile2_3.Models.ZoomRemoteDataModel;
import inc.gb.cp20.repmobile2_3.Models.ZoomRemoteDataResponse;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.RetrofitInitialization;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.helper.upload_images.BlobFileListener;
import inc.gb.cp20.repmobile2_3.helper.upload_images.UploadImages;
import inc.gb.cp20.repmobile2_3.interfaces.DownloadInterface;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.phyziicrmblue.Models.IRCSFPOJO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Sync implements BlobFileListener {
    /**
     * ClientID is filled by checkConfigOrNot. BU, GEOCODE and GEOLEVEL are filled by
     * getBUandGeocode or zoomDataToApi and stay on the instance, so one method can send values
     * left behind by an earlier call on the same object.
     */
    String ClientID = "", GEOCODE = "", GEOLEVEL = "", BU = "";
    /**
     * Stays null when TBUPW returns no rows. Callers of prepareRequest,
     * prpeapareRequestForNewDetailing, acknowledgeBatchCode, downloadContentUrl and
     * contentAcknowledge read upwData[3], so they need that row to exist.
     */
    String[] upwData = null;
    DatabaseOpenHelper dbHandler;
    private Context context;
    /**
     * Points at this instance, so image uploads started in uploadPhotoAndSignatureDetailing report
     * back to getURL and getFiles below.
     */
    BlobFileListener blobFileListener;
    public Sync(Context context) {
        this.context = context;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        blobFileListener = this;
        // Sets ClientID before upwData is read below. It also assigns dbHandler again from
        // getDataBaseInstance.
        checkConfigOrNot();
        String[][] upwRes = dbHandler.genericSelect("SELECT * FROM TBUPW", 6);

        if (upwRes != null) {
            // Only column 3 of the first row is used. For example, "a^b^c^d" gives upwData[3] =
            // "d".
            upwData = upwRes[0][3].split("\\^");
        }

    }


    /**
     * Records a batch number, then collects container records only when index is 2. It uploads
     * them and flags each TBDPS3 row the server reports with OUT "1". For any other index the
     * TBBNO row is still inserted, but the list stays empty and nothing is sent.
     */
    public void prepareRequest(final int index) {
        //New UniqueNo
      
        //Insert Unique No
        String BNO = Utility.getUniqueNo() + "^" + index;
        // The batch is stored with status 'P' before any upload, so acknowledgeBatchCode can later
        // report it. Index 2 with unique number X gives "X^2".
        dbHandler.ExecuteQuery("Insert INTO TBBNO (COL0, COL1) VALUES ('" + BNO + "' , 'P') ");

        List<ContainerPOJO> listContainer = new ArrayList<>();

        if (index == 2) {
            try {
                // Fills listContainer in place for this batch. An exception is ignored, and
                // whatever the list holds afterwards decides whether the upload below runs.
                dbHandler.getDPS3RecordList(listContainer, ClientID, upwData[3], BNO);
            } catch (Exception e) {
            }
        }

        // An empty list means no request and no acknowledge from this call.
        if (listContainer.size() > 0) {

            RetrofitInitialization.getRetrofitInstance(context).uploadContainerData(listContainer).enqueue(new Callback<List<OutputPOJO>>() {
                @Override
                public void onResponse(Call<List<OutputPOJO>> call, Response<List<OutputPOJO>> response) {

                    if (response != null && response.body() != null) {

                        String AssetIDS = "";

                        for (OutputPOJO opPob : response.body()) {


                            // Only items with OUT "1" count as stored; other items leave their
                            // rows unflagged for a later upload.
                            if (opPob.getOUT().equals("1")) {
                                if (index == 2) {
                                    // Each id is quoted by sqlLiteral and followed by a comma. Ids
                                    // A and B give "'A','B',", which is trimmed to "'A','B'"
                                    // below.
                                    AssetIDS = AssetIDS + sqlLiteral(opPob.getTXNID()) + ",";

                                }

                            }
                        }


                        // Skips the UPDATE when no item succeeded. Otherwise the IN list would be
                        // empty.
                        if (AssetIDS != null && !AssetIDS.equalsIgnoreCase("")) {
                            AssetIDS = AssetIDS.substring(0, AssetIDS.length() - 1);

                            // UPLOAD = 'Y' is one of the two flags getDeviationData needs before
                            // it deletes a TBDPS3 row.
                            dbHandler.ExecuteQuery("UPDATE TBDPS3 SET UPLOAD = 'Y' WHERE COL15 IN (" + AssetIDS + ")");
                        }
                        // Runs for any non-null body, even when no item had OUT "1".
                        acknowledgeBatchCode();
                    }
                    Log.d("Response", "" + response);
                }

                @Override
                public void onFailure(Call<List<OutputPOJO>> call, Throwable t) {
                    Log.d("Response", "error" + t);
                }
            });
        }
    }

    /**
     * Sends every TXNREMOTEZOOMDATA row in one request. Rep and client come from shared
     * preferences, and BU, geocode and geolevel come from the first TBBUTF row. On a "success"
     * message only the TXNIDs collected here are deleted.
     */
    public void zoomDataToApi() {

        List<ZoomRemoteDataModel.DATA> list = new ArrayList<>();
        // Final so the callback can see exactly the ids read into this request.
        final List<String> sentIds = new ArrayList<>();
          ArrayList<HashMap<String, String>> arrayList= dbHandler.getQueryResultInArrayListwhereClause("TXNREMOTEZOOMDATA", null);
        if(arrayList.size()>0){
            for(int i=0;i<arrayList.size();i++){
                ZoomRemoteDataModel.DATA data = new ZoomRemoteDataModel.DATA(arrayList.get(i).get("START_TIME"),arrayList.get(i).get("END_TIME"),arrayList.get(i).get("TXNID"),arrayList.get(i).get("PCODE"),arrayList.get(i).get("TXNDATE"),arrayList.get(i).get("MEETINGNO"));
                list.add(data);
                sentIds.add(arrayList.get(i).get("TXNID"));
            }
        }

        // Taken from shared preferences here, not from the ClientID and upwData fields that other
        // methods use.
        String REPCODE = Utility.getSharedPref(context, "REPCODE", "");
        String CLIENTID = Utility.getSharedPref(context, "CLIENTID", "");
        ArrayList<HashMap<String, String>> butfList = Utility.getTBBUTFData(context);
        // The three fields are overwritten only when TBBUTF has rows. Otherwise they keep earlier
        // values or "".
        if (butfList.size() > 0) {
            BU = butfList.get(0).get("BU");
            GEOCODE = butfList.get(0).get("REPGEOCODE");
            GEOLEVEL = butfList.get(0).get("GEOLEVEL");
        }

        ZoomRemoteDataModel zoomRemoteDataModel = new ZoomRemoteDataModel(CLIENTID, REPCODE, BU, GEOCODE, GEOLEVEL, list);
        // The request object is built even when empty, but it is sent only when at least one row
        // was read.
        if (list.size() > 0) {
            RetrofitInitialization.getRetrofitInstance(context).callZoomRemoteData(zoomRemoteDataModel).enqueue(new Callback<ZoomRemoteDataResponse>() {
                @Override
                public void onResponse(Call<ZoomRemoteDataResponse> call, Response<ZoomRemoteDataResponse> response) {
                    if (response != null && response.body() != null) {
                        if (response.body() != null && response.body().getResultSet() != null && response.body().getResultSet().getMsg() != null) {
                            // Compared without case. Any other message leaves the rows in place
                            // for the next call.
                            if (response.body().getResultSet().getMsg().equalsIgnoreCase("success")) {
                                System.out.println("Zoom data Save");
                                // This removes only the rows read into this request.
                                for (String txnId : sentIds) {
                                    // Uses a bound argument and one DELETE per sent id.
                                    dbHandler.getWritableDatabase().execSQL("DELETE FROM TXNREMOTEZOOMDATA WHERE TXNID = ?", new Object[]{txnId});
                                }
                            } else {
                                System.out.println("Zooom Err" + response.errorBody());
                            }
                        }
                    }
                }

                // A failure is ignored, and every row stays queued.
                @Override
                public void onFailure(Call<ZoomRemoteDataResponse> call, Throwable t) {

                }
            });
        }

    }


    /**
     * First prunes old plan rows, then sends every queued TXNUNPLANNEDNCA row in one request. Sent
     * rows are deleted by rowid only when outCode is 0. The context parameter shadows the field.
     */
    public void sendUnplanedNCAData(final Context context, String CLIENT_ID, String REPCODE) {

        // PLANDATE is rebuilt as YYYY-MM-DD from characters 7–10 (year), 4–5 (month) and 1–2
        // (day). If TBPLAN is empty, min() is NULL, the comparison is never true, and nothing is
        // deleted. The next two statements apply the same rule to TXNNCCP and TXNNCJW.
        dbHandler.ExecuteQuery("DELETE FROM TXNNC WHERE (date(substr(PLANDATE,7,4) || '-' || substr(PLANDATE,4,2) || '-' || substr(PLANDATE,1,2))) <  (select min(date(substr(plandate,7,4) || '-' || substr(plandate,4,2) || '-' || substr(plandate,1,2))) from TBPLAN)");
        dbHandler.ExecuteQuery("DELETE FROM TXNNCCP WHERE (date(substr(PLANDATE,7,4) || '-' || substr(PLANDATE,4,2) || '-' || substr(PLANDATE,1,2))) <  (select min(date(substr(plandate,7,4) || '-' || substr(plandate,4,2) || '-' || substr(plandate,1,2))) from TBPLAN)");
        dbHandler.ExecuteQuery("DELETE FROM TXNNCJW WHERE (date(substr(PLANDATE,7,4) || '-' || substr(PLANDATE,4,2) || '-' || substr(PLANDATE,1,2))) <  (select min(date(substr(plandate,7,4) || '-' || substr(plandate,4,2) || '-' || substr(plandate,1,2))) from TBPLAN)");

        // Sets the BU and GEOCODE fields that go into the request below.
        getBUandGeocode(context);

        // Kept in a local so the callback can run its deletes through it.
        DatabaseOpenHelper dbHandl = DatabaseOpenHelper.getDataBaseInstance(context);

        NextCallModel nextCallModel = new NextCallModel();
        NextCallModel.Maindata maindata = new NextCallModel.Maindata();
        List<NextCallModel.Maindata> dataList = new ArrayList<>();

        // These two empty lists are the same objects attached to every Maindata entry.
        ArrayList<NextCallModel.JWList> jwlist = new ArrayList<>();
        ArrayList<NextCallModel.ContactList> contactLists = new ArrayList<>();
        // rowid is aliased as NCAROWID so each sent row can be deleted individually after success.
        ArrayList<HashMap<String, String>> nextCallOldData = dbHandl.getQueryResultInArrayList("SELECT rowid AS NCAROWID, * FROM  TXNUNPLANNEDNCA");
        final List<String> sentRowIds = new ArrayList<>();
        if (nextCallOldData.size() > 0) {
            for (int i = 0; i < nextCallOldData.size(); i++) {
                maindata = new NextCallModel.Maindata();
                maindata.setPCODE(nextCallOldData.get(i).get("PCODE"));
                maindata.setPLANDATE(nextCallOldData.get(i).get("PLANDATE"));
                maindata.setNAME(nextCallOldData.get(i).get("NCA_NAME"));
                maindata.setNCATYPE(nextCallOldData.get(i).get("NCA_TYPE"));
                maindata.setLOCATION(nextCallOldData.get(i).get("LOCATION"));
                maindata.setDAYTYPE(nextCallOldData.get(i).get("NCA_DAY_NAME"));
                // FLAG is "4" when PTYPE is T in either case, and "5" otherwise.
                maindata.setFLAG(nextCallOldData.get(i).get("PTYPE").equalsIgnoreCase("T") ? "4" : "5");
                maindata.setPTYPE(nextCallOldData.get(i).get("PTYPE"));
                maindata.setTERRITORYCODE("0");
                // A blank TIME gives "". Otherwise PLANDATE, a space and TIME are joined. PLANDATE
                // "P" and TIME "10:30" give "P 10:30". Trim is used only for the blank test; the
                // untrimmed TIME is concatenated.
                String time = nextCallOldData.get(i).get("TIME").trim().equalsIgnoreCase("") ? "" : nextCallOldData.get(i).get("PLANDATE") + " " + nextCallOldData.get(i).get("TIME");
                maindata.setTIME(time);
                maindata.setACTION("0");
                maindata.setREASON("0");
                maindata.setCALLOBJECTIVE("");
                maindata.setREMARKS("");
                maindata.setJWList(jwlist);
                maindata.setContactList(contactLists);
                maindata.setREPLACEDATE("");
                dataList.add(maindata);
                // Gathered in the same order as dataList, so exactly these rows are cleared on
                // success.
                sentRowIds.add(nextCallOldData.get(i).get("NCAROWID"));
            }

            nextCallModel.setClientID(CLIENT_ID);
            nextCallModel.setRepCode(REPCODE);
            nextCallModel.setBuCode(BU);
            nextCallModel.setGeoCode(GEOCODE);
            nextCallModel.setData(dataList);
            nextCallModel.setProceed("0");


            RetrofitInitialization.getRetrofitInstance(context).callNextCallData(nextCallModel).enqueue(new Callback<NextCallResponse>() {
                @Override
                public void onResponse(Call<NextCallResponse> call, Response<NextCallResponse> response) {
                    if (response != null && response.body() != null) {
                        if (response.body() != null && response.body().getResultSet() != null && response.body().getResultSet().getOutCode() != null) {
                            // An outCode of 0 is success and clears the queued rows that were sent.
                            // Any other code keeps them for the next call.
                            if (response.body().getResultSet().getOutCode() == 0) {
                                // Rows queued after the read above have other rowids and survive
                                // this delete.
                                for (String rowId : sentRowIds) {
                                    dbHandl.getWritableDatabase().execSQL("DELETE FROM TXNUNPLANNEDNCA WHERE rowid = ?", new Object[]{rowId});
                                }
                                Log.d("TAG", "onResponse:Data unplanned and nca ");
                            } else {
                                Log.d("TAG", "onResponse:Data unplanned and nca  else");

                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<NextCallResponse> call, Throwable t) {
                    Log.d("TAG", "onResponse:Data unplanned and nca  fail");

                }
            });


        }
    }

    /**
     * Reads TBUPW again through the other genericSelect overload and takes elements 9 and 10 of
     * the '^'-split column 3. A short row throws, and the catch only prints it. If element 9
     * exists but 10 does not, BU is updated while GEOCODE keeps its old value.
     */
    public void getBUandGeocode(Context context) {
        DatabaseOpenHelper dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        String query = "";
        try {
            String[][] upwRes = dbHandler.genericSelect("*", DatabaseOpenHelper.TBUPW, query, "", "", 6);
            if (upwRes != null) {
                // This local shadows the field, so the field upwData is not changed here.
                String[] upwData = upwRes[0][3].split("\\^");
                BU = upwData[9];
                GEOCODE = upwData[10];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores a batch ending in "^1" and builds one SyncData from TBPHTAG party rows, TXN102 rows
     * with COL11 '0' and TXNGEOSIGN rows. It sends the data when any of the three lists is
     * non-empty. For each TXNID answered with OUT "2" it marks, prunes and flags the related rows,
     * then acknowledges batches.
     */
    public void prpeapareRequestForNewDetailing() {

        //New UniqueNo
        String BNO = Utility.getUniqueNo() + "^1";
       
        //Insert Unique No
        try {
            // A failed insert is printed and ignored, and the request is still built.
            dbHandler.ExecuteQuery("Insert INTO TBBNO (COL0, COL1) VALUES ('" + BNO + "' , 'P') ");
        } catch (Exception e) {
            e.printStackTrace();
        }

        SyncIp syncIp = null;
        try {
            syncIp = new SyncIp();
            syncIp.setCLIENTID(ClientID);
            syncIp.setREPCODE(upwData[3]);

            SyncData syncData;

            syncData = new SyncData();
            syncData.setPARTY(dbHandler.getPartyData("*", "TBPHTAG", "", "", "", ""));
            syncData.setCONTENT(dbHandler.getContentData("*", "TXN102", "COL11='0'", "", "", "", BNO));
            syncData.setSIGN(dbHandler.getGeoSignTransactionData("*", "TXNGEOSIGN", "", "", "", "", BNO));
            // The same literal TXNID goes out with every request.
            syncData.setTXNID("123456789");

            List<SyncData> listSyncData = new ArrayList<SyncData>();
            listSyncData.add(syncData);

            syncIp.setSendData(listSyncData);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Assumes all three getters returned lists, not null.
        if (syncIp.getSendData().get(0).getCONTENT().size() > 0 || syncIp.getSendData().get(0).getPARTY().size() > 0|| syncIp.getSendData().get(0).getSIGN().size() > 0) {
            RetrofitInitialization.getRetrofitInstance(context).CallSyncForNewDetalingDataSumit(syncIp).enqueue(new Callback<List<SyncDataOut>>() {
                @Override
                public void onResponse(Call<List<SyncDataOut>> call, Response<List<SyncDataOut>> response) {

                    if (response != null && response.body() != null) {
                        for (SyncDataOut outObj : response.body()) {

                            // Success is OUT "2" here, unlike the "1" checked in prepareRequest
                            // and acknowledgeBatchCode.
                            if (outObj.getOUT().equals("2")) {

                                // Marks the TXN102 rows whose COL18 matches this TXNID as sent.
                                dbHandler.hardcodequery("Update TXN102 SET COL11='1' where COL18=" + sqlLiteral(outObj.getTXNID()));
                                // Any TBPHTAG row whose COL0 matches the COL18 of a sent TXN102
                                // row gets COL12 '3'. This and the next two statements scan the
                                // whole tables on every matching item, not only rows of this
                                // TXNID.
                                dbHandler.ExecuteQuery("UPDATE TBPHTAG SET COL12 ='3' where  exists(Select 1 from TXN102 b where TBPHTAG.COL0 = b.COL18 and b.COL11='1')");
                                // Sent rows are deleted only when COL20 starts with "-1" or equals
                                // "0". Other sent rows stay with COL11 '1'.
                                dbHandler.ExecuteQuery("delete from TXN102 where COL11='1' and (COL20 like '-1%' or COL20='0')");
                                // A tagged party row is removed only when it also has STATUS '-2'.
                                dbHandler.ExecuteQuery("delete from TBPHTAG where COL12 = '3' and STATUS='-2'");
                                // Only this session's signature rows with UPLOAD_STATUS '2' get
                                // SYNCFLAG '51'.
                                dbHandler.ExecuteQuery("UPDATE TXNGEOSIGN SET SYNCFLAG ='51' WHERE SESSION_ID = " + sqlLiteral(outObj.getTXNID()) + " AND UPLOAD_STATUS = '2'");


                            }
                        }



                        // Runs after the loop for any non-null body, whatever the OUT values were.
                        acknowledgeBatchCode();
                    }
                }

                @Override
                public void onFailure(Call<List<SyncDataOut>> call, Throwable t) {
                    Log.e("TAG", "" + t.getMessage());
                }
            });
        }
    }

    /**
     * Reports pending batch numbers, but only while connected. At most 200 TBBNO rows are read per
     * call, whatever their COL1 status. Each batch the server answers with OUT "1" is deleted; the
     * rest stay for a later call, so more than 200 pending rows need several calls.
     */
    public void acknowledgeBatchCode() {
        boolean isInternet = Connectivity.isConnected(context);
        if (isInternet) {
            String[][] BNores = dbHandler.genericSelect("Select COL0,COL1 FROM TBBNO Limit 200", 2);
            if (BNores != null) {
                List<SyncDetailingAckPOJO> listSyncDetailingAckPOJO = new ArrayList<>();
                for (int i = 0; i < BNores.length; i++) {
                    // Only COL0 is sent; the fourth field is always empty here.
                    listSyncDetailingAckPOJO.add(new SyncDetailingAckPOJO(ClientID, upwData[3], BNores[i][0], ""));
                }

                if (listSyncDetailingAckPOJO.size() > 0) {
                    RetrofitInitialization.getRetrofitInstance(context).CallSyncDetailingAcknowledge(listSyncDetailingAckPOJO).enqueue(new Callback<List<SyncDetailingAckPOJO>>() {
                        @Override
                        public void onResponse(Call<List<SyncDetailingAckPOJO>> call, Response<List<SyncDetailingAckPOJO>> response) {
                            if (response != null && response.body() != null) {
                                for (SyncDetailingAckPOJO PO : response.body()) {
                                    if (PO.getOUT().equals("1")) {
                                        try {
                                            // A failed delete is ignored, so the remaining batches
                                            // are still processed.
                                            dbHandler.ExecuteQuery("DELETE FROM TBBNO where COL0=" + sqlLiteral(PO.getBATCHCODE()));
                                        } catch (Exception e) {
                                        }

                                    }
                                }
                            }
                            Log.d("Response", "" + response);
                        }

                        @Override
                        public void onFailure(Call<List<SyncDetailingAckPOJO>> call, Throwable t) {
                            Log.d("Response", "error" + t);
                        }
                    });
                }
            }
        }
    }

    /**
     * Asks the server for content to download and passes the result list to
     * downloadInterface.mainBody, or null when there is none or the call fails. Any exception
     * before the enqueue, including one from the flag lookup, is printed, and then mainBody is not
     * called.
     */
    public void downloadContentUrl(final DownloadInterface downloadInterface, int overWrite, String missedPcodes, String missedContentID, String playListID, String subContentID,boolean isBackClick) {
        try {
            // Falls back to the app's version string resource when the preference is absent.
            String appVersion = Utility.getSharedPref(context, "VERSION", context.getResources().getString(R.string.version));
            IRCSFPOJO ircsfPojo = new IRCSFPOJO(ClientID, upwData[3], appVersion, missedPcodes, missedContentID, playListID, subContentID);
            ArrayList<HashMap<String, String>> npFlagList = new ArrayList<HashMap<String, String>>();
            if (Utility.getNPflag(context) != null) {
                npFlagList = Utility.getNPflag(context);
            }
            if (npFlagList.size() > 0) {
                // matches("0") requires the whole value to be exactly "0". In that case mainBody
                // receives null at once, and the request below is sent either way.
                if (npFlagList.get(0).get("PRMVALUE").matches("0")) {
                    downloadInterface.mainBody(null,isBackClick);
                }
            }
                RetrofitInitialization.getRetrofitInstance(context).downloadContentUrl(ircsfPojo).enqueue(new Callback<List<IRCSFResponsePOJO>>() {
                    @Override
                    public void onResponse(Call<List<IRCSFResponsePOJO>> call, Response<List<IRCSFResponsePOJO>> response) {
                        // When the body is null, neither mainBody nor an alert follows.
                        if (response != null && response.body() != null) {
                            // The last-online time is recorded only when a body arrives, even if
                            // it is empty.
                            Utility.setLastOnlineInfoInSharedPreferences(context);
                            // An empty list gives mainBody null and shows a "No content" alert.
                            if (response.body().size() != 0) {
                                downloadInterface.mainBody(response.body(),isBackClick);

                            } else {
                                downloadInterface.mainBody(null,isBackClick);
                                Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "No content to download."), SweetAlertDialog.NORMAL_TYPE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<IRCSFResponsePOJO>> call, Throwable t) {
                        // The message is chosen by connectivity at the time of the failure.
                        // mainBody still receives null afterwards.
                        if (Connectivity.isConnected(context)) {
                            Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Something went wrong."), SweetAlertDialog.ERROR_TYPE);
                        } else {
                            Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please check your internet connection and retry."), SweetAlertDialog.ERROR_TYPE);
                        }
                        downloadInterface.mainBody(null,isBackClick);
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // CNT ACKNOWLEDGE API IMPLEMENTATION
    public void contentAcknowledge (String contentId) {
        // Both callbacks are empty, so the server's answer and any failure have no effect.
        CNTACKPOJO cntackpojo = new CNTACKPOJO(ClientID, upwData[3], contentId);
        RetrofitInitialization.getRetrofitInstance(context).contentAcknowledge(cntackpojo).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }



    /**
     * String.valueOf turns null into the text "null". sqlEscapeString then wraps the value in
     * single quotes and doubles inner quotes, so O'K becomes 'O''K' and null becomes 'null'.
     */
    private static String sqlLiteral(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Sets ClientID from column 4 of the first TBUPW row. Returns true when a row exists and false
     * otherwise, in which case ClientID is left unchanged.
     */
    private boolean checkConfigOrNot() {
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);

        String[][] upwRes = dbHandler.genericSelect("*", DatabaseOpenHelper.TBUPW, "", "", "", 6);
        if (upwRes != null) {
            String[] upwData = upwRes[0][3].split("\\^");
            ClientID = upwRes[0][4];
            return true;
        }
        return false;
    }

    /**
     * Starts one UploadImages task per TXNGEOSIGN record returned. Each finished upload reports
     * back through getURL on this same instance.
     */
    public void uploadPhotoAndSignatureDetailing() {
        ArrayList<TXNGEOSIGN> getFilePathList = dbHandler.getTXNGEOSIGNRECORDS();

        if (getFilePathList != null && getFilePathList.size() > 0) {
            for (int i = 0; i < getFilePathList.size(); i++) {
                String filePath = getFilePathList.get(i).getFILE_PATH();
                System.out.println("File name upload : " + filePath);
                new UploadImages(context, filePath, true, blobFileListener, true).execute();
            }
        }

    }

    @Override
    public void getURL(String file_path) {
        try {
            System.out.println("File Name get URL : " + file_path);
            if (!file_path.equals("")) {
                dbHandler.updateFileUploadStatus(file_path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getFiles(Iterable<ListBlobItem> listBlobItems) {
        for (ListBlobItem blobItem : listBlobItems) {
            System.out.println("File Name get files : " + blobItem.getUri());
        }
    }

    /**
     * Reads every TXNDETAILDEVIATION row, renaming expected columns as OLD* and actual ones as
     * NEW*. When connected, it sends them all in one request. Every TXNID listed in the response's
     * result set is then deleted locally.
     */
    public void getCallDeviationData(final Context context) {
        String query = "SELECT TXNID,PCODE,EXPCONTENTIDSEQUENCE AS OLDCONTENTID,CONTENTIDSEQUENCE AS NEWCONTENTID, " +
                " EXPBRANDCODESEQUENCE AS OLDBRNDCODE,BRANDCODESEQUENCE AS NEWBRNDCODE, " +
                " EXPBRANDNAMESEQUENCE AS OLDBRANDNAME, BRANDNAMESEQUENCE AS NEWBRANDNAME, " +
                " EXPCONTENTNAMESEQUENCE AS OLDCONTENTNAME,CONTENTNAMESEQUENCE AS NEWCONTENTNAME, " +
                " DEVIATION AS CALLDEVIATION,PLAYLISTID, INSTANCEID, VERSION,DEFAULTLIST AS PLAYLISTFLAG, " +
                " BU,GEOLEVEL,GEOCODE, TASKFORCE,TXNDATE,SPECIALITY FROM TXNDETAILDEVIATION";

        ArrayList<CallDeviationData> callDeviationDataList = new ArrayList<>();
        Cursor result = dbHandler.getCusrsor(query);
        if (result != null && result.getCount() > 0) {
            // moveToFirst then do-while is valid because getCount() > 0 guarantees a first row.
            result.moveToFirst();
            do {
                CallDeviationData callDeviationData = new CallDeviationData();
                callDeviationData.setTXNID(result.getString(result.getColumnIndex("TXNID")));
                callDeviationData.setPCODE(result.getString(result.getColumnIndex("PCODE")));
                callDeviationData.setOLDCONTENTID(result.getString(result.getColumnIndex("OLDCONTENTID")));
                callDeviationData.setNEWCONTENTID(result.getString(result.getColumnIndex("NEWCONTENTID")));
                callDeviationData.setOLDBRNDCODE(result.getString(result.getColumnIndex("OLDBRNDCODE")));
                callDeviationData.setNEWBRNDCODE(result.getString(result.getColumnIndex("NEWBRNDCODE")));
                callDeviationData.setOLDBRANDNAME(result.getString(result.getColumnIndex("OLDBRANDNAME")));
                callDeviationData.setNEWBRANDNAME(result.getString(result.getColumnIndex("NEWBRANDNAME")));
                callDeviationData.setOLDCONTENTNAME(result.getString(result.getColumnIndex("OLDCONTENTNAME")));
                callDeviationData.setNEWCONTENTNAME(result.getString(result.getColumnIndex("NEWCONTENTNAME")));
                callDeviationData.setCALLDEVIATION(result.getString(result.getColumnIndex("CALLDEVIATION")));
                callDeviationData.setPLAYLISTID(result.getString(result.getColumnIndex("PLAYLISTID")));
                callDeviationData.setINSTANCEID(result.getString(result.getColumnIndex("INSTANCEID")));
                callDeviationData.setVERSION(result.getString(result.getColumnIndex("VERSION")));
                callDeviationData.setPLAYLISTFLAG(result.getString(result.getColumnIndex("PLAYLISTFLAG")));
                callDeviationData.setBU(result.getString(result.getColumnIndex("BU")));
                callDeviationData.setGEOLEVEL(result.getString(result.getColumnIndex("GEOLEVEL")));
                callDeviationData.setGEOCODE(result.getString(result.getColumnIndex("GEOCODE")));
                callDeviationData.setTASKFORCE(result.getString(result.getColumnIndex("TASKFORCE")));
                callDeviationData.setTXNDATE(result.getString(result.getColumnIndex("TXNDATE")));
                callDeviationData.setSPECIALITY(result.getString(result.getColumnIndex("SPECIALITY")));

                callDeviationDataList.add(callDeviationData);
            } while (result.moveToNext());
        }

        // The cursor is closed before the network call, so nothing holds it while the request is
        // pending.
        if (result != null) {
            result.close();
        }
        if (callDeviationDataList.size() > 0) {
            boolean isConnected = Connectivity.isConnected(context);
            // When offline nothing is sent, and the rows stay for the next call.
            if (isConnected) {
                String REPCODE = Utility.getSharedPref(context, "REPCODE", "");
                String CLIENTID = Utility.getSharedPref(context, "CLIENTID", "");
                GetCallDeviationDataRequestObject deviationDataRequestObject = new GetCallDeviationDataRequestObject();
                deviationDataRequestObject.setCLIENTID(CLIENTID);
                deviationDataRequestObject.setREPCODE(REPCODE);
                deviationDataRequestObject.setDATA(callDeviationDataList);

                RetrofitInitialization.getRetrofitInstance(context).CallgetCallDeviationData(deviationDataRequestObject).enqueue(new Callback<GetCallDeviationDataResponseObject>() {
                    @Override
                    public void onResponse(Call<GetCallDeviationDataResponseObject> call, Response<GetCallDeviationDataResponseObject> response) {
                        // Also requires an HTTP 2xx via isSuccessful, unlike most other callbacks
                        // in this class.
                        if (response != null && response.body() != null && response.isSuccessful()) {
                            Log.d("getCallDeviationData:", "response");
                            List<DeviationResponseResultSet> list = response.body().getResultSet();
                            String AssetIDS = "";
                            for (int i = 0; i < list.size(); i++) {
                                AssetIDS = AssetIDS + sqlLiteral(list.get(i).getTXNID()) + ",";
                            }
                            // Builds the same quoted IN list as in prepareRequest; with no
                            // returned ids nothing is deleted.
                            if (AssetIDS != null && !AssetIDS.equalsIgnoreCase("")) {
                                AssetIDS = AssetIDS.substring(0, AssetIDS.length() - 1);
                                String callDetailDeviationDeleteQuery = "delete from TXNDETAILDEVIATION where TXNID IN (" + AssetIDS + ")";
                                dbHandler.ExecuteQuery(callDetailDeviationDeleteQuery);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCallDeviationDataResponseObject> call, Throwable t) {
                        Log.d("getCallDeviationData:", "onFailure");
                    }
                });
            }
        }
    }

    /**
     * Groups TBDPS3 rows not yet deviation-uploaded by party, version, BU and taskforce, in
     * numeric COL2 order. Each group becomes one DeviationData whose content ids and names are
     * joined with commas. The brand list grows whenever the brand changes from the previous row.
     * After upload, returned ids are flagged, then rows with both flags 'Y' are deleted.
     */
    public void getDeviationData(final Context context) {
        HashMap<String, DeviationData> deviationHashMap = new HashMap<>();
        ArrayList<DeviationData> deviationDataList = new ArrayList<>();
        // GEOLEVEL and GEOCODE come from the TBBUTF row matching BU and TASKFORCE. SPECIALITY
        // comes from TBPARTY, then TBPARTYMGR, then ''. A scalar subquery that matches several
        // rows yields its first.
        String query = "Select *," +
                "IFNULL((SELECT GEOLEVEL FROM TBBUTF WHERE BU = TBDPS3.BU AND TASKFORCE = TBDPS3.TASKFORCE),'') AS GEOLEVEL," +
                "IFNULL((SELECT REPGEOCODE FROM TBBUTF WHERE BU = TBDPS3.BU AND TASKFORCE = TBDPS3.TASKFORCE),'') AS GEOCODE," +
                "IFNULL((SELECT COL5 FROM TBPARTY WHERE COL0 = TBDPS3.COL10 AND BU = TBDPS3.BU AND TASKFORCE = TBDPS3.TASKFORCE),IFNULL((SELECT COL5 FROM TBPARTYMGR WHERE COL0 = TBDPS3.COL10 AND BU = TBDPS3.BU AND TASKFORCE = TBDPS3.TASKFORCE),'')) AS SPECIALITY " +
                "From TBDPS3 where DEVIATIONUPLOAD = 'N' ORDER BY CAST(COL2 AS INTEGER) ASC";
        try {
            Cursor cursor = dbHandler.getCusrsor(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // COL10 "P1", VERSION "3", BU "B" and TASKFORCE "T" give "P1_3_B_T". A null
                    // part becomes the text "null" in the key.
                    String sequenceKey = cursor.getString(cursor.getColumnIndex("COL10")) + "_" + cursor.getString(cursor.getColumnIndex("VERSION")) + "_" + cursor.getString(cursor.getColumnIndex("BU")) + "_" + cursor.getString(cursor.getColumnIndex("TASKFORCE"));
                    if (!deviationHashMap.containsKey(sequenceKey)) {
                        DeviationData deviationData = new DeviationData();
                        deviationData.setVERSION(cursor.getString(cursor.getColumnIndex("VERSION")));
                        deviationData.setGEOCODE(cursor.getString(cursor.getColumnIndex("GEOCODE")));
                        deviationData.setPCODE(cursor.getString(cursor.getColumnIndex("COL10")));
                        deviationData.setPLAYLISTFLAG(cursor.getString(cursor.getColumnIndex("DEFAULTLIST")));
                        deviationData.setTXNDATE(cursor.getString(cursor.getColumnIndex("TXNDATE")));
                        deviationData.setTASKFORCE(cursor.getString(cursor.getColumnIndex("TASKFORCE")));
                        // A null or empty COL12 is sent as "0".
                        deviationData.setPLAYLISTID(cursor.getString(cursor.getColumnIndex("COL12")) != null && !cursor.getString(cursor.getColumnIndex("COL12")).equalsIgnoreCase("") ? cursor.getString(cursor.getColumnIndex("COL12")) : "0");
                        deviationData.setGEOLEVEL(cursor.getString(cursor.getColumnIndex("GEOLEVEL")));
                        deviationData.setBU(cursor.getString(cursor.getColumnIndex("BU")));
                        // The group's TXNID is this first row's COL15. Later rows of the group do
                        // not change it, and the callback flags rows by these ids.
                        deviationData.setTXNID(cursor.getString(cursor.getColumnIndex("COL15")));
                        deviationData.setSPECIALITY(cursor.getString(cursor.getColumnIndex("SPECIALITY")));
                        deviationData.setINSTANCEID(cursor.getString(cursor.getColumnIndex("INSTANCEID")));
                        // LASTBRANDCODE holds the previous row's brand so the else branch can
                        // detect a change.
                        deviationData.setLASTBRANDCODE(cursor.getString(cursor.getColumnIndex("BRANDCODE")));

                        deviationData.setNEWCONTENTID(cursor.getString(cursor.getColumnIndex("COL5")));
                        deviationData.setNEWCONTENTNAME(cursor.getString(cursor.getColumnIndex("CONTENTNAME")));
                        // This payload always leaves the OLD content and brand fields empty.
                        deviationData.setOLDCONTENTID("");
                        deviationData.setOLDCONTENTNAME("");

                        deviationData.setNEWBRNDCODE(cursor.getString(cursor.getColumnIndex("BRANDCODE")));
                        deviationData.setNEWBRANDNAME(cursor.getString(cursor.getColumnIndex("BRANDNAME")));
                        deviationData.setOLDBRNDCODE("");
                        deviationData.setOLDBRANDNAME("");

                        deviationHashMap.put(sequenceKey, deviationData);
                    } else {

                        DeviationData dataModel = deviationHashMap.get(sequenceKey);
                        if (dataModel != null) {
                            String contentIDsNew = dataModel.getNEWCONTENTID(), contentNamesNew = dataModel.getNEWCONTENTNAME();
                            // An empty accumulated value is replaced instead of gaining a leading
                            // comma. "C1" followed by "C2" gives "C1,C2".
                            if (!contentIDsNew.equalsIgnoreCase("")) {
                                contentIDsNew = contentIDsNew + "," + cursor.getString(cursor.getColumnIndex("COL5"));
                            } else {
                                contentIDsNew = cursor.getString(cursor.getColumnIndex("COL5"));
                            }

                            if (!contentNamesNew.equalsIgnoreCase("")) {
                                contentNamesNew = contentNamesNew + "," + cursor.getString(cursor.getColumnIndex("CONTENTNAME"));
                            } else {
                                contentNamesNew = cursor.getString(cursor.getColumnIndex("CONTENTNAME"));
                            }
                            dataModel.setNEWCONTENTID(contentIDsNew);
                            dataModel.setNEWCONTENTNAME(contentNamesNew);


                            String currentBrandCode = cursor.getString(cursor.getColumnIndex("BRANDCODE"));
                            String currentBrandName = cursor.getString(cursor.getColumnIndex("BRANDNAME"));
                            // Brands are appended only when they differ, ignoring case, from the
                            // previous row's. B1, B1, B2, B1 gives "B1,B2,B1".
                            if (!dataModel.getLASTBRANDCODE().equalsIgnoreCase(currentBrandCode)) {
                                // An empty current brand replaces the accumulated codes and names
                                // with empty values. A later non-empty brand is then appended
                                // after a comma, for example ",B3".
                                if(currentBrandCode.equalsIgnoreCase("")){
                                    dataModel.setNEWBRNDCODE(currentBrandCode);
                                    dataModel.setNEWBRANDNAME(currentBrandName);
                                }else{
                                    String newCode = dataModel.getNEWBRNDCODE();
                                    String newName = dataModel.getNEWBRANDNAME();
                                    newCode = newCode + "," + currentBrandCode;
                                    newName = newName + "," + currentBrandName;
                                    dataModel.setNEWBRNDCODE(newCode);
                                    dataModel.setNEWBRANDNAME(newName);
                                }

                            }
                            dataModel.setLASTBRANDCODE(currentBrandCode);
                            deviationHashMap.put(sequenceKey, dataModel);
                        }
                    }
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

            if (deviationHashMap.size() > 0) {
                // HashMap iteration order is unspecified, so groups are not sent in query order.
                for (String keys : deviationHashMap.keySet()) {
                    deviationDataList.add(deviationHashMap.get(keys));
                }
            }
            if (deviationDataList.size() > 0) {
                boolean isConnected = Connectivity.isConnected(context);
                if (isConnected) {
                    String REPCODE = Utility.getSharedPref(context, "REPCODE", "");
                    String CLIENTID = Utility.getSharedPref(context, "CLIENTID", "");
                    GetDeviationDataRequestObject deviationDataRequestObject = new GetDeviationDataRequestObject();
                    deviationDataRequestObject.setCLIENTID(CLIENTID);
                    deviationDataRequestObject.setREPCODE(REPCODE);
                    deviationDataRequestObject.setDATA(deviationDataList);

                    RetrofitInitialization.getRetrofitInstance(context).CallgetDeviationData(deviationDataRequestObject).enqueue(new Callback<GetCallDeviationDataResponseObject>() {
                        @Override
                        public void onResponse(Call<GetCallDeviationDataResponseObject> call, Response<GetCallDeviationDataResponseObject> response) {
                            if (response != null && response.body() != null && response.isSuccessful()) {
                                Log.d("getCallDeviationData:", "response");
                                List<DeviationResponseResultSet> deviationResponseResultSetList = response.body().getResultSet();
                                String txnidList = "";
                                for (int i = 0; i < deviationResponseResultSetList.size(); i++) {
                                    txnidList = txnidList + sqlLiteral(deviationResponseResultSetList.get(i).getTXNID()) + ",";
                                }
                                if (txnidList != null && !txnidList.equalsIgnoreCase("")) {
                                    txnidList = txnidList.substring(0, txnidList.length() - 1);
                                    // Only rows whose COL15 is among the returned ids get
                                    // DEVIATIONUPLOAD 'Y'.
                                    String query = "UPDATE TBDPS3 SET DEVIATIONUPLOAD = 'Y' WHERE COL15 IN (" + txnidList + ")";
                                    dbHandler.ExecuteQuery(query);
                                }
                                // Runs on every successful response and removes all rows with both
                                // flags 'Y', including rows flagged by earlier calls.
                                dbHandler.ExecuteQuery("DELETE FROM TBDPS3 WHERE DEVIATIONUPLOAD = 'Y' AND UPLOAD = 'Y'");
                            }
                        }

                        @Override
                        public void onFailure(Call<GetCallDeviationDataResponseObject> call, Throwable t) {
                            Log.d("getCallDeviationData:", "onFailure");
                        }
                    });
                }


            }
        } catch (Exception e) {
            // Any exception while reading or building is printed here, and then no request is
            // sent.
            e.printStackTrace();
        }
    }



}
