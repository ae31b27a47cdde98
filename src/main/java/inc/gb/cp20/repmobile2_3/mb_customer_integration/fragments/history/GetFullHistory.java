/*
 * Fetches a customer's full visit history from a report endpoint, or reuses a response the
 * listener already holds, and hands it to the listener one section at a time. When isfirsttime is
 * true, onPreExecute shows a progress dialog, and doInBackground posts a JSON request (encrypted
 * when a shared preference enables it) and reads the reply. When it is false, doInBackground only
 * asks the listener for the response it kept. On the UI thread, onPostExecute resets the listener,
 * stores the raw result on it, and then walks each known top-level key. For every key present, the
 * matching parser builds a list of model objects, which goes to listener.onDataFetch with a code
 * unique to that section.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;

import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_history.full_history_pojo.HistoryRCPAChemistResponseDO;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.interfaces.HistoryApiResponseListener;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.BrandPositioningClass;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.DarCountClass;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistoryAPResponseDO;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistoryCampaignActivityDO;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistoryDetailPageResponseDO;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistoryPhotoSignResponseDO;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistoryRCPAResponseDO;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistorySampleResponseDO;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.BrandRatingDO;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.RatingDO;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * AsyncTask whose String result carries the response body, raw or decrypted, from the background
 * thread to onPostExecute on the UI thread; the varargs passed to execute are not read by
 * doInBackground.
 */
public class GetFullHistory  extends AsyncTask<String, String, String> {
    private Context context;
    /**
     * Request parameters copied straight into the JSON body in doInBackground; they are only read
     * when isfirsttime is true.
     */
    String clientId, pcode, brandcode, txndate, repCode,transactionId;
    private HistoryApiResponseListener listener;
    /**
     * Created only in getprogressDialog, so it stays null on runs that reuse the cached response;
     * dismissDialog checks for that null.
     */
    SweetAlertDialog dialog;
    /**
     * Chooses between a network call (true) and the listener's stored response (false), and also
     * decides whether a progress dialog appears.
     */
    boolean isfirsttime ;
    /**
     * Full constructor for the network path: context is needed for shared preferences, the dialog
     * and multilingual text, and every String becomes a field of the request body.
     */
    public GetFullHistory(Context context, String clientId,String pcode,String repCode,String brandcode, String txndate,String transactionId, HistoryApiResponseListener listener,boolean isfirsttime) {
        this.context = context;
        this.clientId = clientId;
        this.pcode = pcode;
        this.brandcode = brandcode;
        this.txndate = txndate;
        this.repCode = repCode;
        this.transactionId = transactionId;
        this.listener = listener;
        this.isfirsttime = isfirsttime;
    }
    /**
     * Listener-only constructor: context stays null and isfirsttime stays false, so a task built
     * this way never touches context and can only replay listener.getResponse().
     */
    public GetFullHistory(HistoryApiResponseListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(isfirsttime){
            // The title is passed through Utility.getMultiliguialText with context, which is why
            // this branch needs the full constructor.
            getprogressDialog(Utility.getMultiliguialText(context,"Please wait..."));
        }
    }

    @Override
    protected String doInBackground(String... params) {
        String result = null;
        HttpURLConnection connection  = null;
        String encryptionKey="";
        try {
            if(isfirsttime){
                // The base URL comes from the URL_REPORTAPI shared preference, with a built-in
                // fallback when the preference is unset, and the SunHistoryView path is always
                // appended to it.
                String url = Utility.getSharedPref(context, "URL_REPORTAPI", "https://api.example/commonapiv5.0") + "/SunHistoryView";
                URL obj = new URL("" + url);

                connection = (HttpURLConnection) obj.openConnection();
                connection.setRequestProperty("Content-Type", "application/json");

                // Body fields mirror the constructor arguments, except ACTCODE, which is always
                // sent empty, and FLAG, which is always "1".
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("CLIENTID",clientId);
                jsonObject.put("REPCODE",repCode);
                jsonObject.put("TXNID",transactionId);
                jsonObject.put("TXNDATE",txndate);
                jsonObject.put("ACTCODE","");
                jsonObject.put("BRANDCODE", brandcode);
                jsonObject.put("FLAG","1");
                jsonObject.put("PCODE", pcode);



                // Method and the input/output flags must be set before getOutputStream opens the
                // connection; HttpURLConnection rejects these changes once it is connected.
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.setDoOutput(true);
                // The body is written as UTF-8 through a buffered writer, so bytes only reach the
                // server when the writer is flushed or closed.
                OutputStream os = new BufferedOutputStream(connection.getOutputStream());
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                String request="";
                // The flag is read again after the reply arrives; the request is encrypted only
                // when the preference is exactly "1", ignoring case, and otherwise the plain JSON
                // text is sent.
                if(Utility.getSharedPref(context, "ENABLE_ENCRYPTION", "0").equalsIgnoreCase("1")){
                    // A fresh 16-length key is generated for each request and kept in
                    // encryptionKey, because decryptResponse below must be given this same key.
                    encryptionKey = Utility.randomKeyGenration(16);
                    request = Utility.encryptRequest(jsonObject.toString(), context, encryptionKey);
                }else{
                    request = jsonObject.toString();
                }
                writer.write(request);
                // Closing the writer flushes the request body; closing os afterwards closes the
                // same underlying stream again.
                writer.close();
                os.close();
                connection.connect();
                // HttpURLConnection.getInputStream throws for error status codes of 400 and above,
                // so such replies end in the catch block with result still null.
                InputStream in = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                StringBuilder sb = new StringBuilder();
                String line = null;
                // readLine drops line breaks, so each line gets "\n" appended to keep the body's
                // line structure.
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");

                }
                in.close();
                result = sb.toString();
                // Removes the final "\n" added by the loop. For lines "a" and "b", sb holds
                // "a\nb\n" and result becomes "a\nb". For an empty body, sb is empty,
                // substring(0,-1) throws, and result stays "" from the line above.
                result = result.substring(0,result.length()-1);
                // Decryption happens after trimming, so the decrypt step sees the body without the
                // added trailing newline.
                if(Utility.getSharedPref(context, "ENABLE_ENCRYPTION", "0").equalsIgnoreCase("1")){
                    result = Utility.decryptResponse(result, context, encryptionKey);
                }
            }else{
                // Reuse the response cached by the listener on later loads
                result= listener.getResponse();
            }


        } catch (Exception e) {
            // Every failure in the network or cache path lands here and is only printed, so the
            // task still completes and onPostExecute runs with whatever result holds.
            e.printStackTrace();
        }
        // Either the trimmed (and possibly decrypted) server body, the listener's stored response,
        // "" for an empty body, or null on an earlier failure.
        return result;
    }


    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            // resetVariables runs before the result is stored and before any onDataFetch call, so
            // whatever it clears is cleared ahead of the new sections. setResponse is also what a
            // later isfirsttime-false run reads back through getResponse.
            listener.resetVariables();
            listener.setResponse(result);
            // Parsing runs inside this try, but parseFullHistoryResponce catches its own
            // exceptions, so this catch mainly guards the two listener calls above.
            parseFullHistoryResponce(result);
            // Called after parsing; parseFullHistoryResponce has already called dismissDialog
            // once, and the isShowing check keeps this call conditional.
            dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Public, so it can also be called with a stored response directly; it delivers sections in
     * the fixed order of the checks below, one onDataFetch call per key present.
     */
    public void parseFullHistoryResponce(String fullHistoryRes) {

        // A null result or a string equal to the literal compared here skips all parsing, and only
        // the dialog is dismissed.
        if (fullHistoryRes != null && !fullHistoryRes.equals("{ }n")) {
        try {
            // The body must be a JSON object at the top level; an array, an empty string or
            // malformed text throws here, the catch below prints the message, and no section is
            // delivered.
            JSONObject fulJobject = new JSONObject(fullHistoryRes);
            // Each section follows the same pattern: the key's value may be a JSON array of items
            // or a single object, each item is parsed into the list, and the list is delivered
            // even when an empty array leaves it empty.
            if(fulJobject.has("DAR_COUNT")) {
                ArrayList<DarCountClass> darcountList = new ArrayList<DarCountClass>();
                // A value that is neither an array nor an object, such as a string, makes
                // getJSONObject throw; that aborts this section and every later section, while
                // earlier ones have already been delivered.
                if (fulJobject.get("DAR_COUNT") instanceof JSONArray) {
                    JSONArray jsonArray = fulJobject.getJSONArray("DAR_COUNT");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        ParseDarCount(obj, darcountList);
                    }


                } else {
                    JSONObject obj = fulJobject.getJSONObject("DAR_COUNT");
                    ParseDarCount(obj, darcountList);

                }
                // Delivered under code 444. Every section in this method passes a different code,
                // so the listener can tell the lists apart.
                listener.onDataFetch(darcountList, 444);
            }

            // Brand-level detailing rows use parseDetailingResponse, which reads fewer flags than
            // the DETAIL_PAGE parser below.
            if(fulJobject.has("DETAIL_BRAND")) {
                    ArrayList<HistoryDetailPageResponseDO> detailBrandList = new ArrayList<HistoryDetailPageResponseDO>();
                    if (fulJobject.get("DETAIL_BRAND") instanceof JSONArray) {
                        JSONArray jsonArray = fulJobject.getJSONArray("DETAIL_BRAND");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            parseDetailingResponse(obj, detailBrandList);
                        }
                    } else {
                        JSONObject obj = fulJobject.getJSONObject("DETAIL_BRAND");
                        parseDetailingResponse(obj, detailBrandList);
                    }

                listener.onDataFetch(detailBrandList, 109);
            }
            // Declared as a List because pareseDetailPageJson returns a List, and its result is
            // assigned back here.
            if(fulJobject.has("DETAIL_PAGE")) {
                 List<HistoryDetailPageResponseDO> detailPagelist = new ArrayList<>();
                if (fulJobject.get("DETAIL_PAGE") instanceof JSONArray) {
                    JSONArray jsonArray = fulJobject.getJSONArray("DETAIL_PAGE");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        // pareseDetailPageJson appends to the list it is given and returns that
                        // same list, so the reassignment keeps the same list.
                        detailPagelist = pareseDetailPageJson(obj, detailPagelist);
                    }

                } else {
                    JSONObject obj = fulJobject.getJSONObject("DETAIL_PAGE");
                    detailPagelist = pareseDetailPageJson(obj, detailPagelist);


                }

                listener.onDataFetch(detailPagelist, 127);
            }

            // Signature and photo entries for detailing pages, parsed with the shared
            // parsePhotoSignResponse.
            if(fulJobject.has("DETAIL_PAGE_SIGN")) {
                ArrayList<HistoryPhotoSignResponseDO> detailingSignList = new ArrayList<HistoryPhotoSignResponseDO>();
                if (fulJobject.get("DETAIL_PAGE_SIGN") instanceof JSONArray) {
                    JSONArray jsonArray = fulJobject.getJSONArray("DETAIL_PAGE_SIGN");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        parsePhotoSignResponse(obj, detailingSignList);
                    }
                } else {
                    JSONObject obj = fulJobject.getJSONObject("DETAIL_PAGE_SIGN");
                    parsePhotoSignResponse(obj, detailingSignList);
                }
                listener.onDataFetch(detailingSignList, 501);
            }

            // Items here use an upper-case BRANDNAME key, unlike the Brandname key read by most
            // other parsers in this class.
            if(fulJobject.has("BrandPositioning")) {
                    ArrayList<BrandPositioningClass> brandPositioningClassList = new ArrayList<BrandPositioningClass>();
                    if (fulJobject.get("BrandPositioning") instanceof JSONArray) {
                        JSONArray jsonArray = fulJobject.getJSONArray("BrandPositioning");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            ParseBrandPositioning(obj, brandPositioningClassList);
                        }


                    } else {
                        JSONObject obj = fulJobject.getJSONObject("BrandPositioning");
                        ParseBrandPositioning(obj, brandPositioningClassList);

                    }
                    listener.onDataFetch(brandPositioningClassList, 128);

            }
            // value is fetched once for the type test, and the array or object is then fetched
            // again by key.
            if(fulJobject.has("INPUT")){
                Object value= fulJobject.get("INPUT");

                    // INPUT, ORDER and SAMPLE items all go through parseSIOResponse, so each gives
                    // the same brand, SKU, quantity and amount fields.
                    ArrayList<HistorySampleResponseDO> sampleResponseDOS = new ArrayList<>();
                    if (value instanceof JSONArray) {
                        JSONArray SIOjsonArray = fulJobject.getJSONArray("INPUT");

                        for (int i = 0; i < SIOjsonArray.length(); i++) {
                            JSONObject obj = SIOjsonArray.getJSONObject(i);
                            parseSIOResponse(obj, sampleResponseDOS);
                        }

                    } else {
                        JSONObject sioObject = fulJobject.getJSONObject("INPUT");
                        parseSIOResponse(sioObject, sampleResponseDOS);

                    }
                    listener.onDataFetch(sampleResponseDOS, 105);

            }
                // Signature and photo entries for the INPUT section, delivered under their own
                // code.
                if(fulJobject.has("INPUT_SIGN")){
                    ArrayList<HistoryPhotoSignResponseDO> sio_sign_list = new ArrayList<HistoryPhotoSignResponseDO>();
                    if (fulJobject.get("INPUT_SIGN") instanceof JSONArray) {
                        JSONArray sioProdArray = fulJobject.getJSONArray("INPUT_SIGN");

                        for (int i = 0; i < sioProdArray.length(); i++) {
                            JSONObject obj = sioProdArray.getJSONObject(i);
                            parsePhotoSignResponse(obj, sio_sign_list);
                        }

                    } else {
                        JSONObject obj = fulJobject.getJSONObject("INPUT_SIGN");
                        parsePhotoSignResponse(obj, sio_sign_list);

                    }
                    listener.onDataFetch(sio_sign_list, 503);
                }
                    
                // Each FEEDBACK item becomes one BrandRatingDO, with one RatingDO for every key
                // other than the brand code and name.
                if(fulJobject.has("FEEDBACK")){
                    ArrayList<BrandRatingDO> brandRatingList=new ArrayList<BrandRatingDO>();
                     if(fulJobject.get("FEEDBACK") instanceof JSONArray){
                        JSONArray feedbackArray=fulJobject.getJSONArray("FEEDBACK");

                        for(int i=0; i<feedbackArray.length(); i++) {

                            JSONObject obj = feedbackArray.getJSONObject(i);
                            parseFeedbackResponse(obj, brandRatingList);
                        }
                       
                    }
                    else {
                        JSONObject obj = fulJobject.getJSONObject("FEEDBACK");
                        parseFeedbackResponse(obj, brandRatingList);

                    }

                    listener.onDataFetch(brandRatingList, 106);

                }
                 // Overall and Rx ratings per item, read as numbers by
                 // parseFeedbackOverallResponse.
                 if(fulJobject.has("FEEDBACK_OVERALL")){
                    ArrayList<BrandRatingDO> overAllRatingList=new ArrayList<BrandRatingDO>();
                     if(fulJobject.get("FEEDBACK_OVERALL") instanceof JSONArray){
                        JSONArray overAllRatingArray=fulJobject.getJSONArray("FEEDBACK_OVERALL");

                        for(int i=0; i<overAllRatingArray.length(); i++) {
                            JSONObject obj = overAllRatingArray.getJSONObject(i);
                            parseFeedbackOverallResponse(obj, overAllRatingList);
                        }
                        
                    }
                    else {
                        JSONObject obj = fulJobject.getJSONObject("FEEDBACK_OVERALL");
                        parseFeedbackOverallResponse(obj, overAllRatingList);

                    }
                    listener.onDataFetch(overAllRatingList, 507);

                }
                // Per-brand competitor rows; the competitor code and name come from two
                // differently spelled keys, COMP_CODE and CompCode.
                if(fulJobject.has("RCPA")){
                    ArrayList<HistoryRCPAResponseDO> rcpaResponseDOArrayList=new ArrayList<HistoryRCPAResponseDO>();

                    if(fulJobject.get("RCPA") instanceof JSONArray){
                        JSONArray rcpaprodArray=fulJobject.getJSONArray("RCPA");

                        for(int i=0; i<rcpaprodArray.length(); i++) {
                            JSONObject obj = rcpaprodArray.getJSONObject(i);
                            parseRCPAResponse(obj, rcpaResponseDOArrayList);
                        }
                       
                    }
                    else {
                        JSONObject obj = fulJobject.getJSONObject("RCPA");
                        parseRCPAResponse(obj, rcpaResponseDOArrayList);

                    }
                    listener.onDataFetch(rcpaResponseDOArrayList, 111);

                }
                 // Signature and photo entries for the RCPA section.
                 if(fulJobject.has("RCPA_SIGN")){
                ArrayList<HistoryPhotoSignResponseDO> rcpa_sign_list = new ArrayList<HistoryPhotoSignResponseDO>();
                if (fulJobject.get("RCPA_SIGN") instanceof JSONArray) {
                    JSONArray rcpaSignArray = fulJobject.getJSONArray("RCPA_SIGN");

                    for (int i = 0; i < rcpaSignArray.length(); i++) {
                        JSONObject obj = rcpaSignArray.getJSONObject(i);
                        parsePhotoSignResponse(obj, rcpa_sign_list);
                    }

                } else {
                    JSONObject obj = fulJobject.getJSONObject("RCPA_SIGN");
                    parsePhotoSignResponse(obj, rcpa_sign_list);

                }
                listener.onDataFetch(rcpa_sign_list, 506);
            }


            // Parsed by parseRcpaChemistWise into a model type imported from a different package
            // than the other history models.
            if(fulJobject.has("RCPA_DOCTORWISE")){
                    ArrayList<HistoryRCPAChemistResponseDO> rcpaChemistList=new ArrayList<HistoryRCPAChemistResponseDO>();

                    if(fulJobject.get("RCPA_DOCTORWISE") instanceof  JSONArray){
                        JSONArray rcpaDocWiseArray=fulJobject.getJSONArray("RCPA_DOCTORWISE");

                        for(int i=0; i<rcpaDocWiseArray.length(); i++) {
                            JSONObject obj = rcpaDocWiseArray.getJSONObject(i);
                            parseRcpaChemistWise(obj, rcpaChemistList);
                        }
                        
                    }
                    else {
                        JSONObject obj = fulJobject.getJSONObject("RCPA_DOCTORWISE");
                        parseRcpaChemistWise(obj, rcpaChemistList);

                    }
                    listener.onDataFetch(rcpaChemistList, 508);

                }
                // Campaign items may carry their own nested CAMP_SIGN images, which
                // parseCampaignResponse attaches to each item.
                if(fulJobject.has("CAMP")){
                    ArrayList<HistoryCampaignActivityDO> campaignList = new ArrayList<HistoryCampaignActivityDO>();

                    if(fulJobject.get("CAMP") instanceof JSONArray){
                        JSONArray campArray=fulJobject.getJSONArray("CAMP");
                        for(int i = 0; i< campArray.length(); i++) {
                            JSONObject obj = campArray.getJSONObject(i);
                            parseCampaignResponse(obj, campaignList);
                        }
                       
                    }else {
                        JSONObject obj = fulJobject.getJSONObject("CAMP");
                        parseCampaignResponse(obj, campaignList);

                    }
                    listener.onDataFetch(campaignList, 116);

                }




                if(fulJobject.has("CAMP_OTHER")){
                    ArrayList<HistoryCampaignActivityDO> campOtherActivityList = new ArrayList<HistoryCampaignActivityDO>();

                    if(fulJobject.get("CAMP_OTHER") instanceof JSONArray){
                        JSONArray campOtherActivityarr = fulJobject.getJSONArray("CAMP_OTHER");

                        for(int i=0; i< campOtherActivityarr.length(); i++) {
                            JSONObject obj = campOtherActivityarr.getJSONObject(i);
                            parseCampOtherActivityResponse(obj, campOtherActivityList);
                        }


                    }
                    else {
                        JSONObject obj = fulJobject.getJSONObject("CAMP_OTHER");
                        parseCampOtherActivityResponse(obj, campOtherActivityList);

                    }
                }

                // Uses parseFeedback_Sign_Response rather than parsePhotoSignResponse, so
                // TYPE_OF_IMAGE is also read for these entries.
                if(fulJobject.has("CampCmnImg")){
                ArrayList<HistoryPhotoSignResponseDO> backgroundSignList = new ArrayList<HistoryPhotoSignResponseDO>();
                if(fulJobject.get("CampCmnImg") instanceof JSONArray) {
                    JSONArray backgroundSignArray = fulJobject.getJSONArray("CampCmnImg");
                    for (int i = 0; i < backgroundSignArray.length(); i++) {
                        JSONObject obj = backgroundSignArray.getJSONObject(i);
                        parseFeedback_Sign_Response(obj, backgroundSignList);
                    }
                  
                } else {
                    JSONObject obj = fulJobject.getJSONObject("CampCmnImg");
                    parseFeedback_Sign_Response(obj, backgroundSignList);
                }
                listener.onDataFetch(backgroundSignList, 510);

            }
                // Order lines share the SIO parser with INPUT and SAMPLE and are delivered under
                // their own code.
                if(fulJobject.has("ORDER")){
                ArrayList<HistorySampleResponseDO> sioList = new ArrayList<HistorySampleResponseDO>();
                if(fulJobject.get("ORDER") instanceof JSONArray){
                    JSONArray sioarray=fulJobject.getJSONArray("ORDER");
                    for(int i=0; i<sioarray.length(); i++) {

                        JSONObject obj = sioarray.getJSONObject(i);
                        parseSIOResponse(obj, sioList);
                    }
                    

                }else {
                    JSONObject obj = fulJobject.getJSONObject("ORDER");
                    parseSIOResponse(obj, sioList);

                }

                listener.onDataFetch(sioList, 101);

            }


        // Signature and photo entries for ORDER.
        if(fulJobject.has("ORDER_SIGN")) {
            ArrayList<HistoryPhotoSignResponseDO> sio_prod_list = new ArrayList<HistoryPhotoSignResponseDO>();
            if (fulJobject.get("ORDER_SIGN") instanceof JSONArray) {
                JSONArray sioProdArray = fulJobject.getJSONArray("ORDER_SIGN");

                for (int i = 0; i < sioProdArray.length(); i++) {
                    JSONObject obj = sioProdArray.getJSONObject(i);
                    parsePhotoSignResponse(obj, sio_prod_list);
                }

            } else {
                JSONObject obj = fulJobject.getJSONObject("ORDER_SIGN");
                parsePhotoSignResponse(obj, sio_prod_list);

            }
            listener.onDataFetch(sio_prod_list, 504);
        }

                // Sample lines, parsed the same way as ORDER and INPUT.
                if(fulJobject.has("SAMPLE")){
                    ArrayList<HistorySampleResponseDO> sioSampleList = new ArrayList<HistorySampleResponseDO>();
                    if(fulJobject.get("SAMPLE") instanceof JSONArray){
                        JSONArray sioarray=fulJobject.getJSONArray("SAMPLE");
                        for(int i=0; i<sioarray.length(); i++) {

                            JSONObject obj = sioarray.getJSONObject(i);
                            parseSIOResponse(obj, sioSampleList);
                        }
                        

                    }else {
                        JSONObject obj = fulJobject.getJSONObject("SAMPLE");
                        parseSIOResponse(obj, sioSampleList);

                    }

                    listener.onDataFetch(sioSampleList, 100);

                }
                // Signature and photo entries for SAMPLE.
                if(fulJobject.has("SAMPLE_SIGN")){
                ArrayList<HistoryPhotoSignResponseDO> sample_sign_list = new ArrayList<HistoryPhotoSignResponseDO>();
                if (fulJobject.get("SAMPLE_SIGN") instanceof JSONArray) {
                    JSONArray sioProdArray = fulJobject.getJSONArray("SAMPLE_SIGN");

                    for (int i = 0; i < sioProdArray.length(); i++) {
                        JSONObject obj = sioProdArray.getJSONObject(i);
                        parsePhotoSignResponse(obj, sample_sign_list);
                    }

                } else {
                    JSONObject obj = fulJobject.getJSONObject("SAMPLE_SIGN");
                    parsePhotoSignResponse(obj, sample_sign_list);

                }
                listener.onDataFetch(sample_sign_list, 502);
            }
                // Action point items may contain a nested ACTIONPOINT_SIGN section, which is
                // parsed per item inside parseActionPointResponse.
                if(fulJobject.has("ACTIONPOINT")){
                    ArrayList<HistoryAPResponseDO> actionPointlist = new ArrayList<HistoryAPResponseDO>();

                    if(fulJobject.get("ACTIONPOINT") instanceof JSONArray){
                        JSONArray actionptArray=fulJobject.getJSONArray("ACTIONPOINT");
                        for(int i=0; i<actionptArray.length(); i++) {

                            JSONObject obj = actionptArray.getJSONObject(i);
                            parseActionPointResponse(obj, actionPointlist);
                        }
                     

                    }else {
                        JSONObject obj = fulJobject.getJSONObject("ACTIONPOINT");
                        parseActionPointResponse(obj, actionPointlist);

                    }

                    listener.onDataFetch(actionPointlist, 107);

                }

                // Items for this key use lower-case name and description keys, handled by
                // parseTacticalActivityResponse.
                if(fulJobject.has("TATICAL_ACT")){
                    ArrayList<HistoryCampaignActivityDO> tacticalactlist = new ArrayList<HistoryCampaignActivityDO>();

                    if(fulJobject.get("TATICAL_ACT") instanceof JSONArray){
                        JSONArray tactActArr=fulJobject.getJSONArray("TATICAL_ACT");
                        for(int i=0; i<tactActArr.length(); i++) {

                            JSONObject obj = tactActArr.getJSONObject(i);
                            parseTacticalActivityResponse(obj, tacticalactlist);
                        }
                     

                    }else {
                        JSONObject obj = fulJobject.getJSONObject("TATICAL_ACT");
                        parseTacticalActivityResponse(obj, tacticalactlist);

                    }

                    listener.onDataFetch(tacticalactlist, 131);

                }
                // Images for tactical activities, parsed with parseFeedback_Sign_Response so
                // TYPE_OF_IMAGE is included.
                if(fulJobject.has("TATICAL_ACT_IMG")){
                ArrayList<HistoryPhotoSignResponseDO> tactical_signList = new ArrayList<HistoryPhotoSignResponseDO>();

                if (fulJobject.get("TATICAL_ACT_IMG") instanceof JSONArray) {

                    JSONArray tactSignArr=fulJobject.getJSONArray("TATICAL_ACT_IMG");

                    for(int i=0; i<tactSignArr.length(); i++) {

                        JSONObject obj = tactSignArr.getJSONObject(i);
                        parseFeedback_Sign_Response(obj, tactical_signList);
                    }
                  
                } else {
                    JSONObject obj = fulJobject.getJSONObject("TATICAL_ACT_IMG");
                    parseFeedback_Sign_Response(obj, tactical_signList);

                }

                listener.onDataFetch(tactical_signList, 509);

            }
                // Other activities keep only a name and a description per item.
                if(fulJobject.has("OTHERS")){
                    ArrayList<HistoryCampaignActivityDO> othersList = new ArrayList<HistoryCampaignActivityDO>();
                    if(fulJobject.get("OTHERS") instanceof JSONArray){
                        JSONArray otharray=fulJobject.getJSONArray("OTHERS");
                        for(int i=0; i<otharray.length(); i++) {
                            JSONObject obj = otharray.getJSONObject(i);
                            parseOtherActivityResponse(obj, othersList);
                        }
                    }else {
                        JSONObject obj = fulJobject.getJSONObject("OTHERS");
                        parseOtherActivityResponse(obj, othersList);
                    }
                    listener.onDataFetch(othersList, 110);
                }

             }
        catch(Exception e){
            // Only the message is printed; sections delivered before the failure stay with the
            // listener, and later ones are not sent.
            System.out.println(e.getMessage());

        }
       }
        // Runs whether parsing happened, was skipped or failed part-way, so the dialog from
        // onPreExecute is always asked to close.
        dismissDialog();
    }





    
    /**
     * Builds one HistoryDetailPageResponseDO from a DETAIL_BRAND item. Each key is optional, and a
     * missing key leaves that field unset.
     */
    private void parseDetailingResponse(JSONObject obj, List<HistoryDetailPageResponseDO> detailBrandList) {
        if(obj!=null){
            try{
                HistoryDetailPageResponseDO historyDetailPageResponseDO=new HistoryDetailPageResponseDO();
                if(obj.has("CONTENTID"))
                    historyDetailPageResponseDO.setContentId(obj.getString("CONTENTID"));
                if(obj.has("Pagename"))
                    historyDetailPageResponseDO.setPage_name(obj.getString("Pagename"));
                if(obj.has("BRANDCODE"))
                    historyDetailPageResponseDO.setBrandcode(obj.getString("BRANDCODE"));
                if(obj.has("Brandname"))
                    historyDetailPageResponseDO.setBrandname(obj.getString("Brandname"));
                if(obj.has("DURATION"))
                    historyDetailPageResponseDO.setDuration(obj.getString("DURATION"));
                if(obj.has("LIKE_FLAG"))
                    historyDetailPageResponseDO.setLike_flag(obj.getString("LIKE_FLAG"));
                if(obj.has("EMAIL_FLAG"))
                    historyDetailPageResponseDO.setEmail(obj.getString("EMAIL_FLAG"));
                if(obj.has("IMG_NAME"))
                    historyDetailPageResponseDO.setImage_name(obj.getString("IMG_NAME"));
                if(obj.has("SEQ"))
                    historyDetailPageResponseDO.setSeqNo(obj.getString("SEQ"));
                // The add comes last, so an item whose getString throws part-way is dropped
                // entirely rather than added half-filled.
                detailBrandList.add(historyDetailPageResponseDO);

            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared by DETAIL_PAGE_SIGN, INPUT_SIGN, RCPA_SIGN, ORDER_SIGN, SAMPLE_SIGN and the nested
     * ACTIONPOINT_SIGN and CAMP_SIGN lists. Unlike the other parsers it has no null check, and
     * callers pass objects from getJSONObject.
     */
    private void parsePhotoSignResponse(JSONObject obj, List<HistoryPhotoSignResponseDO> detPageSignList) {
        try{
            HistoryPhotoSignResponseDO  historyPhotoSignRespDO= new HistoryPhotoSignResponseDO();
            if(obj.has("ACTCODE"))
                historyPhotoSignRespDO.setACTCODE(obj.getString("ACTCODE"));
            if(obj.has("DESCRIPTION")) {
                historyPhotoSignRespDO.setImage_desc(obj.getString("DESCRIPTION"));
            }
            if(obj.has("ENTRYNO"))
                historyPhotoSignRespDO.setEntry_no(obj.getString("ENTRYNO"));
            if(obj.has("IMG_TYPE"))
                historyPhotoSignRespDO.setImage_type(obj.getString("IMG_TYPE"));
            if(obj.has("IMG_URL"))
                historyPhotoSignRespDO.setImage_url(obj.getString("IMG_URL"));
            if(obj.has("REF_ENTRYNO"))
                historyPhotoSignRespDO.setRef_entry_no(obj.getString("REF_ENTRYNO"));
            if(obj.has("TITLE"))
                historyPhotoSignRespDO.setTitle(obj.getString("TITLE"));
            // Reached only if every present key was read; otherwise the catch drops this entry and
            // the caller goes on to the next item.
            detPageSignList.add(historyPhotoSignRespDO);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Maps one INPUT, ORDER or SAMPLE item; quantity and amount are kept as strings exactly as the
     * server sent them.
     */
    private void parseSIOResponse(JSONObject obj, List<HistorySampleResponseDO> sioList) {
        if(obj!=null){
            try{
                HistorySampleResponseDO  historySampleResponseDO=new HistorySampleResponseDO();

                if(obj.has("BRANDCODE"))
                    historySampleResponseDO.setBrandCode(obj.getString("BRANDCODE"));
                if(obj.has("SKUCODE"))
                    historySampleResponseDO.setSkuCode(obj.getString("SKUCODE"));
                if(obj.has("Skuname"))
                    historySampleResponseDO.setSku_name(obj.getString("Skuname"));
                if(obj.has("QUANTITY"))
                    historySampleResponseDO.setQuantity(obj.getString("QUANTITY"));
                if(obj.has("AMT"))
                    historySampleResponseDO.setAmount(obj.getString("AMT"));
                // Failures are caught per item, so one bad line is skipped while the rest of the
                // section is still parsed.
                sioList.add(historySampleResponseDO);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Builds a BrandRatingDO whose rating list is generated from the item's keys. For example,
     * {"BRANDCODE":"B1","Brandname":"X","Efficacy":"4.5","Price":""} yields two RatingDO entries:
     * Efficacy with rating 4.5, and Price with no rating set.
     */
    private void parseFeedbackResponse(JSONObject obj, List<BrandRatingDO> feedbackList) {
        if (obj != null) {
            try {
                BrandRatingDO ratingDO = new BrandRatingDO();
                ArrayList<RatingDO> ratingDOS = new ArrayList<>();
                if(obj.has("BRANDCODE")){
                    ratingDO.setBrandCode(obj.getString("BRANDCODE"));
                }
                if(obj.has("Brandname")){
                    ratingDO.setBrandName(obj.getString("Brandname"));
                }
                // Every key other than brand code and name is a rating category
                Iterator<String> iterator1 = obj.keys();
                while (iterator1.hasNext()) {
                    String parametername = iterator1.next();
                    // Both excluded names are compared ignoring case, so a key such as "brandcode"
                    // is also excluded from the rating categories.
                    if (!parametername.equalsIgnoreCase("BRANDCODE") && !parametername.equalsIgnoreCase("Brandname")
                    ) {
                        RatingDO ratingDObj = new RatingDO();
                        ratingDObj.setCategoryName(parametername);
                        // The value is read as text first so an empty string can be skipped;
                        // getDouble then parses numeric text, and non-numeric text throws, which
                        // drops the whole brand through the catch below.
                        String value = obj.getString(parametername);
                        if(value!=null && !value.equalsIgnoreCase("")){
                            ratingDObj.setRating(obj.getDouble(parametername));
                        }
                       
                        // Added even when the value was empty, so the category still appears with
                        // whatever default rating RatingDO holds.
                        ratingDOS.add(ratingDObj);
                    }
                }
                // The list is set even if empty, meaning an item with only the brand code and name
                // gets an empty rating list rather than none.
                ratingDO.setRatingList(ratingDOS);
                feedbackList.add(ratingDO);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the Overall and RxRating numbers for one FEEDBACK_OVERALL item; either key may be
     * missing.
     */
    private void parseFeedbackOverallResponse(JSONObject obj,List<BrandRatingDO> ratingDOList){
        if(obj!=null){
            try{
                BrandRatingDO ratingDO= new BrandRatingDO();
                // getDouble throws for non-numeric values, in which case the catch below drops
                // this item and nothing is added.
                if(obj.has("Overall"))
                    ratingDO.setOverallRating(obj.getDouble("Overall"));
                if(obj.has("RxRating"))
                    ratingDO.setRxRating(obj.getDouble("RxRating"));
                ratingDOList.add(ratingDO);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

     /**
      * Maps one action point, including an optional nested list of signature and photo entries.
      */
     private void parseActionPointResponse(JSONObject obj, List<HistoryAPResponseDO> actionPointlist) {
        if(obj!=null){
            try{
                HistoryAPResponseDO  historyAPResponseDO=new HistoryAPResponseDO();
                if(obj.has("BRANDCODE"))
                    historyAPResponseDO.setBrandCode(obj.getString("BRANDCODE"));
                if(obj.has("Brandname"))
                    historyAPResponseDO.setBrandname(obj.getString("Brandname"));
                if(obj.has("CATEGORYCODE"))
                    historyAPResponseDO.setCategoryCode(obj.getString("CATEGORYCODE"));
                if(obj.has("Category"))
                    historyAPResponseDO.setCategory(obj.getString("Category"));
                if(obj.has("AssignRole"))
                    historyAPResponseDO.setAssignRole(obj.getString("AssignRole"));
                if(obj.has("Assigncode"))
                    historyAPResponseDO.setAssignCode(obj.getString("Assigncode"));
                if(obj.has("DESCRIPTION"))
                    historyAPResponseDO.setDescription(obj.getString("DESCRIPTION"));
                if(obj.has("SEL_DATE"))
                    historyAPResponseDO.setSaleDate(obj.getString("SEL_DATE"));
                if(obj.has("AP_STATUS"))
                    historyAPResponseDO.setAp_status(obj.getString("AP_STATUS"));
                if(obj.has("NEW_FLAG"))
                    historyAPResponseDO.setNew_flag(obj.getString("NEW_FLAG"));

                // The nested value is handled like a top-level section: either an array of entries
                // or one object.
                if(obj.has("ACTIONPOINT_SIGN")){
                    ArrayList<HistoryPhotoSignResponseDO> actionPointSignList = new ArrayList<HistoryPhotoSignResponseDO>();
                    if(obj.get("ACTIONPOINT_SIGN") instanceof JSONArray){
                        JSONArray actionPtArray = obj.getJSONArray("ACTIONPOINT_SIGN");
                        for(int i=0; i< actionPtArray.length(); i++) {

                            JSONObject object = actionPtArray.getJSONObject(i);
                            parsePhotoSignResponse(object, actionPointSignList);
                        }
                    }
                    else {
                        JSONObject object = obj.getJSONObject("ACTIONPOINT_SIGN");
                        parsePhotoSignResponse(object, actionPointSignList);
                    }
                    // The list is attached only when ACTIONPOINT_SIGN is present; otherwise the
                    // model's sign list is left untouched.
                    historyAPResponseDO.setHistoryPhotoSignRespDOList(actionPointSignList);
                }

                 // Added after the nested list is built, so a failure inside the nested parsing,
                 // which parsePhotoSignResponse catches itself, does not stop the action point
                 // from being added.
                 actionPointlist.add(historyAPResponseDO);
            }catch(Exception e){
                e.printStackTrace();
            }
        }

    }


    /**
     * Maps one campaign item and, when present, its nested CAMP_SIGN images.
     */
    private void parseCampaignResponse(JSONObject obj, List<HistoryCampaignActivityDO> campaignList){
        if(obj!=null){
            try{
                HistoryCampaignActivityDO campaignActivityDO= new HistoryCampaignActivityDO();
                if(obj.has("CAMP_ID"))
                    campaignActivityDO.setCampaignId(obj.getString("CAMP_ID"));
                if(obj.has("BRAND"))
                    campaignActivityDO.setBrand(obj.getString("BRAND"));
                if(obj.has("ACTIVITY"))
                    campaignActivityDO.setActivity(obj.getString("ACTIVITY"));
                if(obj.has("COMMENTS"))
                    campaignActivityDO.setComments(obj.getString("COMMENTS"));
                if(obj.has("CAMP_STATUS"))
                    campaignActivityDO.setCamp_status(obj.getString("CAMP_STATUS"));
                if(obj.has("ACTIVITY_NAME"))
                    campaignActivityDO.setActivity_name(obj.getString("ACTIVITY_NAME"));
                if(obj.has("ACTIVITY_DESC"))
                    campaignActivityDO.setActivity_desc(obj.getString("ACTIVITY_DESC"));
                if(obj.has("CAMP_NAME"))
                    campaignActivityDO.setCamp_name(obj.getString("CAMP_NAME"));
                if(obj.has("ACT_NOT_DONE"))
                    campaignActivityDO.setAct_not_done(obj.getString("ACT_NOT_DONE"));

                // Same array-or-object handling as the top-level sections; obj1 avoids clashing
                // with the outer obj.
                if(obj.has("CAMP_SIGN")){
                    ArrayList<HistoryPhotoSignResponseDO> campaignSignList = new ArrayList<HistoryPhotoSignResponseDO>();
                    if(obj.get("CAMP_SIGN") instanceof JSONArray){
                        JSONArray campaignSignArray=obj.getJSONArray("CAMP_SIGN");
                        for(int i=0; i<campaignSignArray.length(); i++) {

                            JSONObject obj1 = campaignSignArray.getJSONObject(i);
                            parsePhotoSignResponse(obj1, campaignSignList);
                        }
                        
                    }
                    else {
                        JSONObject obj1 = obj.getJSONObject("CAMP_SIGN");
                        parsePhotoSignResponse(obj1, campaignSignList);

                    }
                    // Set only when CAMP_SIGN exists, so campaigns without images keep the model's
                    // default sign list.
                    campaignActivityDO.setHistoryPhotoSignRespDOList(campaignSignList);

                }
                campaignList.add(campaignActivityDO);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps one RCPA item: brand, competitor and quantity, all as strings.
     */
    private void parseRCPAResponse(JSONObject obj, List<HistoryRCPAResponseDO> rcpaResponseDOArrayList) {
        if(obj!=null){
            try{
                HistoryRCPAResponseDO  historyRCPAResponseDO = new HistoryRCPAResponseDO();
                if(obj.has("BRANDCODE"))
                    historyRCPAResponseDO.setBrandcode(obj.getString("BRANDCODE"));
                if(obj.has("Brandname"))
                    historyRCPAResponseDO.setBrandName(obj.getString("Brandname"));
                if(obj.has("COMP_CODE"))
                    historyRCPAResponseDO.setCompetitor_code(obj.getString("COMP_CODE"));
                // The CompCode key is stored as the competitor name, while COMP_CODE above fills
                // the competitor code.
                if(obj.has("CompCode"))
                    historyRCPAResponseDO.setCompetitor_name(obj.getString("CompCode"));
                if(obj.has("QUANTITY"))
                    historyRCPAResponseDO.setQuantity(obj.getString("QUANTITY"));
                rcpaResponseDOArrayList.add(historyRCPAResponseDO);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps one RCPA_DOCTORWISE item; Brandname is kept as a single string and passed to
     * setBrandList without splitting.
     */
    private void parseRcpaChemistWise(JSONObject obj, List<HistoryRCPAChemistResponseDO> rcpaChemistList) {
        if(obj!=null){
            try{
                HistoryRCPAChemistResponseDO  historyRCPAChemistResponseDO= new HistoryRCPAChemistResponseDO();
                if(obj.has("PARTYNAME"))
                    historyRCPAChemistResponseDO.setPartyName(obj.getString("PARTYNAME"));
                if(obj.has("Brandname")){
                    historyRCPAChemistResponseDO.setBrandList(obj.getString("Brandname"));
                    }
                rcpaChemistList.add(historyRCPAChemistResponseDO);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Reads upper-case BRANDCODE, BRANDNAME and TAGCODE keys for one brand positioning item.
     */
    private void ParseBrandPositioning(JSONObject obj, List<BrandPositioningClass> BrandPosioningClasslist) {
        if(obj!=null){
            try{
                BrandPositioningClass brandPositioningClass = new BrandPositioningClass();
                if(obj.has("BRANDCODE"))
                    brandPositioningClass.setBRANDCODE(obj.getString("BRANDCODE"));
                if(obj.has("BRANDNAME"))
                    brandPositioningClass.setBrandname(obj.getString("BRANDNAME"));
                if(obj.has("TAGCODE"))
                    brandPositioningClass.setTAGCODE(obj.getString("TAGCODE"));
                BrandPosioningClasslist.add(brandPositioningClass);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Each DAR_COUNT item contributes one DarCountClass holding only RPTCNT as a string.
     */
    private void ParseDarCount(JSONObject obj, List<DarCountClass> darcountlist) {
        if(obj!=null){
            try{
                DarCountClass darCountClassobj=new DarCountClass();
                if(obj.has("RPTCNT"))
                    darCountClassobj.setRPTCNT(obj.getString("RPTCNT"));
                darcountlist.add(darCountClassobj);
            }catch(Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * OTHERS items share the campaign model but fill only the activity name and description.
     */
    private void parseOtherActivityResponse(JSONObject obj, List<HistoryCampaignActivityDO> othersList) {

        if(obj!=null){
            try{
                HistoryCampaignActivityDO campaignActivityDO = new HistoryCampaignActivityDO();
                if(obj.has("ACTIVITY_NAME"))
                    campaignActivityDO.setActivity_name(obj.getString("ACTIVITY_NAME"));
                if(obj.has("ACTIVITY_DESC"))
                    campaignActivityDO.setActivity_desc(obj.getString("ACTIVITY_DESC"));
                othersList.add(campaignActivityDO);

            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads lower-case name and description keys into the same activity fields that other parsers
     * fill from ACTIVITY_NAME and ACTIVITY_DESC.
     */
    private  void parseTacticalActivityResponse(JSONObject obj, List<HistoryCampaignActivityDO> tacticalActList) {
            if(obj!=null){
                try{
                    HistoryCampaignActivityDO campaignActivityDO = new HistoryCampaignActivityDO();
                    if(obj.has("name"))
                        campaignActivityDO.setActivity_name(obj.getString("name"));
                    if(obj.has("description"))
                        campaignActivityDO.setActivity_desc(obj.getString("description"));
                    tacticalActList.add(campaignActivityDO);

                }catch(Exception e){
                    e.printStackTrace();
                }
            }
    }

    /**
     * Fills the campaign id plus the activity name and description for one CAMP_OTHER item.
     */
    private void parseCampOtherActivityResponse(JSONObject obj, List<HistoryCampaignActivityDO> campOtherActList) {
        if(obj!=null){
            try{
                HistoryCampaignActivityDO campaignActivityDO = new HistoryCampaignActivityDO();
                if(obj.has("CAMP_ID"))
                    campaignActivityDO.setCampaignId(obj.getString("CAMP_ID"));
                if(obj.has("ACTIVITY_NAME"))
                    campaignActivityDO.setActivity_name(obj.getString("ACTIVITY_NAME"));

                if(obj.has("ACTIVITY_DESC"))
                    campaignActivityDO.setActivity_desc(obj.getString("ACTIVITY_DESC"));
                campOtherActList.add(campaignActivityDO);

            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancelable is true, so the user can close the dialog by backing out; this does not cancel
     * the task, which still delivers its results.
     */
    private void getprogressDialog(String msg){
        dialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(msg);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * The null check covers runs that never created a dialog, and the isShowing check skips one
     * the user already closed.
     */
    private void dismissDialog(){
        if (dialog != null && dialog.isShowing()) {
            dialog.dismissWithAnimation();
        }
    }

    /**
     * Like parseDetailingResponse but also reads DISLIKE_FLAG, NEUTRAL_FLAG and ANNOTATE_FLAG; it
     * appends to detPageList and returns that same list.
     */
    private List<HistoryDetailPageResponseDO> pareseDetailPageJson(JSONObject Subobj ,
                                                                   List<HistoryDetailPageResponseDO> detPageList) {
        if (Subobj != null){
            try{
                HistoryDetailPageResponseDO  historyDetailPageResponseDO=new HistoryDetailPageResponseDO();
                if(Subobj.has("CONTENTID"))
                    historyDetailPageResponseDO.setContentId(Subobj.getString("CONTENTID"));
                if(Subobj.has("Pagename"))
                    historyDetailPageResponseDO.setPage_name(Subobj.getString("Pagename"));
                if(Subobj.has("BRANDCODE"))
                    historyDetailPageResponseDO.setBrandcode(Subobj.getString("BRANDCODE"));
                if(Subobj.has("Brandname"))
                    historyDetailPageResponseDO.setBrandname(Subobj.getString("Brandname"));
                if(Subobj.has("DURATION"))
                    historyDetailPageResponseDO.setDuration(Subobj.getString("DURATION"));
                if(Subobj.has("DISLIKE_FLAG"))
                    historyDetailPageResponseDO.setDISLIKE_FLAG(Subobj.getString("DISLIKE_FLAG"));
                if(Subobj.has("LIKE_FLAG"))
                    historyDetailPageResponseDO.setLike_flag(Subobj.getString("LIKE_FLAG"));
                if(Subobj.has("NEUTRAL_FLAG"))
                    historyDetailPageResponseDO.setNEUTRAL_FLAG(Subobj.getString("NEUTRAL_FLAG"));
                if(Subobj.has("EMAIL_FLAG"))
                    historyDetailPageResponseDO.setEmail(Subobj.getString("EMAIL_FLAG"));
                if(Subobj.has("IMG_NAME"))
                    historyDetailPageResponseDO.setImage_name(Subobj.getString("IMG_NAME"));
                if(Subobj.has("SEQ"))
                    historyDetailPageResponseDO.setSeqNo(Subobj.getString("SEQ"));
                // The server key ANNOTATE_FLAG is stored through setANNOTATION_FLAG.
                if(Subobj.has("ANNOTATE_FLAG"))
                    historyDetailPageResponseDO.setANNOTATION_FLAG(Subobj.getString("ANNOTATE_FLAG"));

             detPageList.add(historyDetailPageResponseDO);
            }catch(Exception e){
                e.printStackTrace();
            }
         }
        // Returned even when Subobj was null or parsing failed, in which case the list is
        // unchanged.
        return detPageList;
    }
    /**
     * Same field mapping as parsePhotoSignResponse plus TYPE_OF_IMAGE, and it skips a null object;
     * used for CampCmnImg and TATICAL_ACT_IMG.
     */
    private void parseFeedback_Sign_Response(JSONObject obj,List<HistoryPhotoSignResponseDO> feedbackSignList) {
        if (obj != null){
            try{
                HistoryPhotoSignResponseDO  historyPhotoSignRespDO = new HistoryPhotoSignResponseDO();
                if(obj.has("ACTCODE"))
                    historyPhotoSignRespDO.setACTCODE(obj.getString("ACTCODE"));
                if(obj.has("DESCRIPTION"))
                    historyPhotoSignRespDO.setImage_desc(obj.getString("DESCRIPTION"));
                if(obj.has("ENTRYNO"))
                    historyPhotoSignRespDO.setEntry_no(obj.getString("ENTRYNO"));
                if(obj.has("IMG_TYPE"))
                    historyPhotoSignRespDO.setImage_type(obj.getString("IMG_TYPE"));
                if(obj.has("IMG_URL"))
                    historyPhotoSignRespDO.setImage_url(obj.getString("IMG_URL"));
                if(obj.has("REF_ENTRYNO"))
                    historyPhotoSignRespDO.setRef_entry_no(obj.getString("REF_ENTRYNO"));
                if(obj.has("TITLE"))
                    historyPhotoSignRespDO.setTitle(obj.getString("TITLE"));
                // Only this parser reads TYPE_OF_IMAGE, so entries from the other sign sections
                // never have it set.
                if(obj.has("TYPE_OF_IMAGE"))
                    historyPhotoSignRespDO.setType_of_image(obj.getString("TYPE_OF_IMAGE"));
                feedbackSignList.add(historyPhotoSignRespDO);
            }catch(Exception e){
                e.printStackTrace();
            }

        }

    }
}
