/*
 * Fetches a rep's full history for one customer transaction from a report service, or replays a
 * reply stored earlier, and turns the JSON into typed history objects for a listener. onPreExecute
 * shows a progress dialog, doInBackground posts the request (encrypting it and decrypting the
 * reply with one per-request key when enabled), and onPostExecute stores the raw reply on the
 * listener, parses it, then calls checkViewsAdded. Each recognised top-level key present in the
 * reply becomes one list handed to listener.onDataFetch with a fixed numeric tag. When isfirsttime
 * is false the reply comes from listener.getResponse(), so an earlier run must have stored it.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.SingleToneClass;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.Toast;

import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_history.full_history_pojo.HistoryRCPAChemistResponseDO;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.BrandPositioningClass;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AsyncTask whose String result is the raw reply text, or whatever strResult held when a step of
 * building, sending, reading or decrypting threw; every request input is taken from the
 * constructor.
 */
public class GetFullHistoryForRep extends AsyncTask<String, String, String> {


    /**
     * Used for shared preferences, localized text, dialogs and toasts. It is null with the
     * listener-only constructor, which also leaves isfirsttime false, so onPreExecute shows no
     * dialog and doInBackground makes no network call in that case.
     */
    private Context context;
    /**
     * Request values sent in the JSON body. In this multi-variable declaration only
     * JWRepTerritoryCode has an initializer, so it starts as an empty string while the others
     * start null until the full constructor sets them. A non-empty territory code selects the
     * RepHistoryView path and adds TERRCODE to the body; an empty one selects SunHistoryView.
     */
    String clientId, pcode, brandcode, txndate, repCode, transactionId,JWRepTerritoryCode="";
    /**
     * Progress dialog created by onPreExecute only on a first-time fetch; it stays null otherwise,
     * which dismissDialog checks before touching it.
     */
    SweetAlertDialog dialog;
    /**
     * Receives the raw reply through setResponse, hands it back through getResponse on non-first
     * runs, receives each parsed section through onDataFetch and is told through checkViewsAdded
     * when parsing is over.
     */
    private RepHistApiResponseListener listener;
    /**
     * True makes this run call the service and show a progress dialog; false reuses the reply the
     * listener already holds.
     */
    boolean isfirsttime;

    /**
     * Listener-only form: no context and no request values, so only the cached-reply path of
     * doInBackground applies.
     */
    public GetFullHistoryForRep(RepHistApiResponseListener responseListener) {
        listener = responseListener;
    }

    /**
     * Argument order matters here: strRepCode comes before strBrandCode, and terrcode comes last;
     * terrcode may be empty to request the non-territory view.
     */
    public GetFullHistoryForRep(Context context, String strClientId, String pCode,
                                String strRepCode, String strBrandCode, String strTxnDate,
                                String txnId, RepHistApiResponseListener responseListener, boolean isfirsttime, String terrcode) {
        this.context = context;
        this.clientId = strClientId;
        this.pcode = pCode;
        this.brandcode = strBrandCode;
        this.txndate = strTxnDate;
        this.repCode = strRepCode;
        this.transactionId = txnId;
        this.listener = responseListener;
        this.isfirsttime = isfirsttime;
        this.JWRepTerritoryCode = terrcode;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground; the dialog is shown only for network
        // fetches, so replaying a cached reply shows nothing.
        if (isfirsttime) {
            getprogressDialog(Utility.getMultiliguialText(context, "Please wait..."));
        }
    }

    @Override
    protected String doInBackground(String... params) {
        String strResult = null;
        String randomKey = "";
        String jsonInputString = "";
        try {

            // Two sources of the result: a POST to the service when isfirsttime is true, or the
            // reply stored on the listener by the onPostExecute of an earlier run.
            if (isfirsttime) {
                StringBuilder sb = new StringBuilder();

                // The base URL is read from shared preferences with a built-in default; only the
                // path appended to it depends on whether a territory code was given.
                if (!JWRepTerritoryCode.equals("")){
                    sb.append(Utility.getSharedPref((context), "URL_REPORTAPI", "https://reportapi.example/commonapiv5.0") + "/RepHistoryView");
                }else{
                    sb.append(Utility.getSharedPref((context), "URL_REPORTAPI", "https://reportapi.example/commonapiv5.0") + "/SunHistoryView");

                }
                URL fullHistoryUrl = new URL(sb.toString());
                HttpURLConnection urlConnection = (HttpURLConnection) fullHistoryUrl.openConnection();
                urlConnection.setRequestProperty("Content-Type", "application/json");

                // ACTCODE is always sent empty and FLAG always "1"; every other value comes from
                // the constructor. JSONObject.put with a null value removes the key, so a field
                // left null is omitted from the body rather than sent as null.
                JSONObject jsonParam = new JSONObject();
                jsonParam.put("CLIENTID", clientId);
                jsonParam.put("REPCODE", repCode);
                jsonParam.put("TXNID", transactionId);
                jsonParam.put("TXNDATE", txndate);
                jsonParam.put("ACTCODE", "");
                jsonParam.put("BRANDCODE", brandcode);
                jsonParam.put("FLAG", "1");
                jsonParam.put("PCODE", pcode);
                // Same emptiness test as the URL choice above, so TERRCODE is present exactly when
                // the RepHistoryView path is used.
                if(!JWRepTerritoryCode.equalsIgnoreCase("")) {
                    jsonParam.put("TERRCODE", JWRepTerritoryCode);
                }

                // Method and output mode must be set before getOutputStream, because opening the
                // output stream starts the request and HttpURLConnection rejects those settings
                // afterwards.
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                OutputStream os = new BufferedOutputStream(urlConnection.getOutputStream());
                //bufferedWriter declaration.
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                //check whether encryption is enabled or not.
                if (Utility.getSharedPref(context, "ENABLE_ENCRYPTION", "0").equalsIgnoreCase("1")) {
                    //if encryption is enable current request will be encrypt and also set the in JsonInputString.
                    randomKey = Utility.randomKeyGenration(16);
                    // randomKey is kept in a local and passed again to decryptResponse below, so
                    // the request and its reply are processed with the same key within this run; a
                    // new key is generated for every request.
                    jsonInputString = Utility.encryptRequest(jsonParam.toString(), context, randomKey);
                } else {
                    jsonInputString = jsonParam.toString();
                }
                // Closing the writer flushes its buffer into the connection; without the close the
                // server could receive a truncated body.
                writer.write(jsonInputString);
                writer.close();
                os.close();

                urlConnection.connect();
                // getInputStream throws for HTTP error statuses, so a server error lands in the
                // catch below and the result stays null, the same as a failed connection.
                InputStream inputStream = urlConnection.getInputStream();
                // buffer the result into a string
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                StringBuilder sbUpl = new StringBuilder();
                String line;
                // readLine strips line endings, so each line gets "\n" back to keep multi-line
                // replies intact; the last one is removed after the loop.
                while ((line = reader.readLine()) != null) {
                    sbUpl.append(line + "\n");
                }
                inputStream.close();
                strResult = sbUpl.toString();
                // Drops the trailing newline the loop added, e.g. lines "a" and "b" become
                // "a\nb\n" and then "a\nb". An empty body makes substring(0, -1) throw; the catch
                // then leaves strResult as the empty string assigned just above, which the parser
                // cannot read as JSON.
                strResult = strResult.substring(0, strResult.length() - 1);
                if (Utility.getSharedPref(context, "ENABLE_ENCRYPTION", "0").equalsIgnoreCase("1")) {
                    // The preference is read again here; when encryption is off the reply is used
                    // exactly as received.
                    strResult = Utility.decryptResponse(strResult, context, randomKey);
                }
            }else {
                // Cached path: returns whatever the listener stored from an earlier onPostExecute,
                // which may be null if nothing was stored.
                strResult = listener.getResponse();
            }
        } catch (Exception e) {
            // Only the stack trace is printed; the task still completes and onPostExecute runs
            // with the partial or null result.
            e.printStackTrace();

        }
        return strResult;
    }

    @Override
    protected void onPostExecute(String strString) {
        // Runs on the UI thread. The raw reply is stored before parsing, so it is cached for later
        // non-first runs even when parsing fails, and setResponse is called even with a null
        // reply.
        super.onPostExecute(strString);
        listener.setResponse(strString);
        parseFullHistoryResponce(strString);
        // Called only after parseFullHistoryResponce has made all its onDataFetch calls, or has
        // stopped on an exception partway through.
        listener.checkViewsAdded();
        // The parser already dismisses the dialog; this second call goes through the same null and
        // isShowing checks.
        dismissDialog();
    }

    /**
     * Every section follows one pattern: if its key is present, the value may be a JSONArray of
     * objects or a single JSONObject; both shapes are parsed into one new list, and that list goes
     * to listener.onDataFetch with the section's tag, even when it is empty. Absent keys produce
     * no call, and sections are visited in fixed order, so the listener receives lists in this
     * order.
     */
    public void parseFullHistoryResponce(String response) {
        try {

            // A null reply, or one equal to this exact literal, takes the message branch below;
            // anything else must parse as a JSON object, or the JSONObject constructor throws and
            // nothing is delivered.
            if (response != null && !response.equals("{ }n")) {
                JSONObject jsonObject = new JSONObject(response);
                // Shared across sections and overwritten by each one; every section reads it only
                // right after assigning it.
                JSONArray jsonArray = null;
                if (jsonObject.has("DETAIL_BRAND")) {
                    List<HistoryDetailPageResponseDO> listDetailBrand = new ArrayList<>();
                    // JSONObject.get returns the parsed value, so instanceof tells a list of
                    // entries from a lone entry. A value that is neither, such as a plain string,
                    // makes getJSONObject throw, which skips this and every later section because
                    // the catch surrounds all of them.
                    if (jsonObject.get("DETAIL_BRAND") instanceof JSONArray) {
                        jsonArray = jsonObject.getJSONArray("DETAIL_BRAND");
                        for (int iCount = 0; iCount < jsonArray.length(); iCount++) {
                            parseDetailingResponse(jsonArray.getJSONObject(iCount), listDetailBrand);
                        }
                    } else {
                        parseDetailingResponse(jsonObject.getJSONObject("DETAIL_BRAND"), listDetailBrand);
                    }
                    // Tag 109 is used here and again for DETAIL_PAGE, so when both keys are
                    // present the listener receives two lists under the same tag, brand list
                    // first.
                    listener.onDataFetch(listDetailBrand, 109);
                }
                if (jsonObject.has("DETAIL_PAGE")) {
                    List<HistoryDetailPageResponseDO> listDetailPage = new ArrayList<>();
                    if (jsonObject.get("DETAIL_PAGE") instanceof JSONArray) {
                        jsonArray = jsonObject.getJSONArray("DETAIL_PAGE");
                        for (int iCount = 0; iCount < jsonArray.length(); iCount++) {
                            parseDetailingResponse(jsonArray.getJSONObject(iCount), listDetailPage);
                        }
                    } else {
                        parseDetailingResponse(jsonObject.getJSONObject("DETAIL_PAGE"), listDetailPage);
                    }
                    listener.onDataFetch(listDetailPage, 109);
                }

                // Signature sections are read by parsePhotoSignResponse into image records, and
                // each is delivered under its own tag, separate from the data section it
                // accompanies.
                if (jsonObject.has("DETAIL_PAGE_SIGN")) {
                    List<HistoryPhotoSignResponseDO> listDetailPageSign = new ArrayList<>();
                    if (jsonObject.get("DETAIL_PAGE_SIGN") instanceof JSONArray) {
                        jsonArray = jsonObject.getJSONArray("DETAIL_PAGE_SIGN");
                        for (int iCount = 0; iCount < jsonArray.length(); iCount++) {
                            parsePhotoSignResponse(jsonArray.getJSONObject(iCount), listDetailPageSign);
                        }
                    } else {
                        parsePhotoSignResponse(jsonObject.getJSONObject("DETAIL_PAGE_SIGN"), listDetailPageSign);
                    }
                    listener.onDataFetch(listDetailPageSign, 501);
                }

                // SAMPLE, INPUT and ORDER share parseSIOResponse and HistorySampleResponseDO; only
                // the tag (100, 105 or 101) tells the listener which kind of list it got.
                if (jsonObject.has("SAMPLE")) {
                    List<HistorySampleResponseDO> listSample = new ArrayList<>();
                    if (jsonObject.get("SAMPLE") instanceof JSONArray) {
                        jsonArray = jsonObject.getJSONArray("SAMPLE");
                        for (int iCount = 0; iCount < jsonArray.length(); iCount++) {
                            parseSIOResponse(jsonArray.getJSONObject(iCount), listSample);
                        }
                    } else {
                        parseSIOResponse(jsonObject.getJSONObject("SAMPLE"), listSample);
                    }
                    // A lone SAMPLE object still arrives as a one-element list, so the listener
                    // never has to handle the two JSON shapes itself.
                    listener.onDataFetch(listSample, 100);
                }

                if (jsonObject.has("SAMPLE_SIGN")) {
                    List<HistoryPhotoSignResponseDO> listSampleSign = new ArrayList<>();
                    if (jsonObject.get("SAMPLE_SIGN") instanceof JSONArray) {
                        jsonArray = jsonObject.getJSONArray("SAMPLE_SIGN");
                        for (int iCount = 0; iCount < jsonArray.length(); iCount++) {
                            parsePhotoSignResponse(jsonArray.getJSONObject(iCount),listSampleSign);
                        }
                    } else {
                        parsePhotoSignResponse(jsonObject.getJSONObject("SAMPLE_SIGN"),listSampleSign);
                    }
                    listener.onDataFetch(listSampleSign, 502);
                }

                if (jsonObject.has("INPUT")) {
                    // objInput is read once for the type test; the array is then fetched again by
                    // key, which yields the same value.
                    Object objInput = jsonObject.get("INPUT");
                    List<HistorySampleResponseDO> listInput = new ArrayList<>();
                    if (objInput instanceof JSONArray) {
                        jsonArray = jsonObject.getJSONArray("INPUT");
                        for (int iCount = 0; iCount < jsonArray.length(); iCount++) {
                            parseSIOResponse(jsonArray.getJSONObject(iCount), listInput);
                        }
                    } else {
                        parseSIOResponse(jsonObject.getJSONObject("INPUT"), listInput);
                    }
                    listener.onDataFetch(listInput, 105);
                }
                // Input signatures are delivered under 503, after the INPUT list itself when both
                // are present.
                if (jsonObject.has("INPUT_SIGN")) {
                    List<HistoryPhotoSignResponseDO> listInputSign = new ArrayList<>();
                    if (jsonObject.get("INPUT_SIGN") instanceof JSONArray) {
                        jsonArray = jsonObject.getJSONArray("INPUT_SIGN");
                        for (int iCount = 0; iCount < jsonArray.length(); iCount++) {
                            parsePhotoSignResponse(jsonArray.getJSONObject(iCount),listInputSign);
                        }
                    } else {
                        parsePhotoSignResponse(jsonObject.getJSONObject("INPUT_SIGN"),listInputSign);
                    }
                    listener.onDataFetch(listInputSign, 503);
                }

                // Order entries carry an AMT value as well, which parseSIOResponse copies when
                // present.
                if (jsonObject.has("ORDER")) {
                    List<HistorySampleResponseDO> listOrder = new ArrayList<>();
                    if (jsonObject.get("ORDER") instanceof JSONArray) {
                        jsonArray = jsonObject.getJSONArray("ORDER");
                        for (int iCount = 0; iCount < jsonArray.length(); iCount++) {
                            parseSIOResponse(jsonArray.getJSONObject(iCount), listOrder);
                        }
                    } else {
                        parseSIOResponse(jsonObject.getJSONObject("ORDER"), listOrder);
                    }
                    listener.onDataFetch(listOrder, 101);
                }
                // Order signatures are delivered under 504.
                if (jsonObject.has("ORDER_SIGN")) {
                    List<HistoryPhotoSignResponseDO> listOrderSign = new ArrayList<>();
                    if (jsonObject.get("ORDER_SIGN") instanceof JSONArray) {
                        jsonArray = jsonObject.getJSONArray("ORDER_SIGN");
                        for (int iCount = 0; iCount < jsonArray.length(); iCount++) {
                            parsePhotoSignResponse(jsonArray.getJSONObject(iCount),listOrderSign);
                        }
                    } else {
                        parsePhotoSignResponse(jsonObject.getJSONObject("ORDER_SIGN"),listOrderSign);
                    }
                    listener.onDataFetch(listOrderSign, 504);
                }

                // Each FEEDBACK entry becomes one BrandRatingDO whose rating list is built from
                // its keys; see parseFeedbackResponse for how categories and empty ratings are
                // handled.
                if (jsonObject.has("FEEDBACK")) {
                    List<BrandRatingDO> listFeedback = new ArrayList<>();
                    if (jsonObject.get("FEEDBACK") instanceof JSONArray) {
                        jsonArray = jsonObject.getJSONArray("FEEDBACK");
                        for (int iCount = 0; iCount < jsonArray.length(); iCount++) {
                            parseFeedbackResponse(jsonArray.getJSONObject(iCount), listFeedback);
                        }
                    } else {
                        parseFeedbackResponse(jsonObject.getJSONObject("FEEDBACK"), listFeedback);
                    }
                    listener.onDataFetch(listFeedback, 106);
                }

                // Overall feedback uses a separate parser that reads only the Overall and RxRating
                // numbers, delivered under 507.
                if (jsonObject.has("FEEDBACK_OVERALL")) {
                    List<BrandRatingDO> listOverAllFeedback = new ArrayList<>();
                    if (jsonObject.get("FEEDBACK_OVERALL") instanceof JSONArray) {
                        jsonArray = jsonObject.getJSONArray("FEEDBACK_OVERALL");
                        for (int iCount = 0; iCount < jsonArray.length(); iCount++) {
                            parseFeedbackOverallResponse(jsonArray.getJSONObject(iCount), listOverAllFeedback);
                        }
                    } else {
                        parseFeedbackOverallResponse(jsonObject.getJSONObject("FEEDBACK_OVERALL"), listOverAllFeedback);
                    }
                    listener.onDataFetch(listOverAllFeedback, 507);
                }


                // Action points may carry their own nested signature list, which is attached to
                // each HistoryAPResponseDO instead of being delivered as a separate section.
                if (jsonObject.has("ACTIONPOINT")) {
                    List<HistoryAPResponseDO> listActionPointresp = new ArrayList<>();
                    if (jsonObject.get("ACTIONPOINT") instanceof JSONArray) {
                        jsonArray = jsonObject.getJSONArray("ACTIONPOINT");
                        for (int iCount = 0; iCount < jsonArray.length(); iCount++) {
                            parseActionPointResponse(jsonArray.getJSONObject(iCount), listActionPointresp);
                        }
                    } else {
                        parseActionPointResponse(jsonObject.getJSONObject("ACTIONPOINT"), listActionPointresp);
                    }
                    listener.onDataFetch(listActionPointresp, 107);
                }

                // Campaign entries likewise carry nested CAMP_SIGN images inside each object; the
                // whole list is delivered under 116.
                if (jsonObject.has("CAMP")) {
                    List<HistoryCampaignActivityDO> listCampRCPADO = new ArrayList<>();
                    if (jsonObject.get("CAMP") instanceof JSONArray) {
                        jsonArray = jsonObject.getJSONArray("CAMP");
                        for (int iCount = 0; iCount < jsonArray.length(); iCount++) {
                            parseCampaignResponse(jsonArray.getJSONObject(iCount), listCampRCPADO);
                        }
                    } else {
                        parseCampaignResponse(jsonObject.getJSONObject("CAMP"), listCampRCPADO);
                    }
                    listener.onDataFetch(listCampRCPADO, 116);
                }

                // RCPA entries are delivered under 111 and their signatures, if present, under 506
                // in the next block.
                if (jsonObject.has("RCPA")) {
                    List<HistoryRCPAResponseDO> listRCPAResponseDO = new ArrayList<>();
                    if (jsonObject.get("RCPA") instanceof JSONArray) {
                        jsonArray = jsonObject.getJSONArray("RCPA");
                        for (int iCount = 0; iCount < jsonArray.length(); iCount++) {
                            parseRCPAResponse(jsonArray.getJSONObject(iCount), listRCPAResponseDO);
                        }
                    } else {
                        parseRCPAResponse(jsonObject.getJSONObject("RCPA"), listRCPAResponseDO);
                    }
                    listener.onDataFetch(listRCPAResponseDO, 111);
                }

                if (jsonObject.has("RCPA_SIGN")) {
                    List<HistoryPhotoSignResponseDO> listRCPASignResponseDO = new ArrayList<>();
                    if (jsonObject.get("RCPA_SIGN") instanceof JSONArray) {
                        jsonArray = jsonObject.getJSONArray("RCPA_SIGN");
                        for (int iCount = 0; iCount < jsonArray.length(); iCount++) {
                            parsePhotoSignResponse(jsonArray.getJSONObject(iCount), listRCPASignResponseDO);
                        }
                    } else {
                        parsePhotoSignResponse(jsonObject.getJSONObject("RCPA_SIGN"), listRCPASignResponseDO);
                    }
                    listener.onDataFetch(listRCPASignResponseDO, 506);
                }

                // CAMP_OTHER entries are read with parseCampOtherActivityResponse, which takes
                // CAMP_ID in addition to the activity name and description.
                if (jsonObject.has("CAMP_OTHER")) {
                    List<HistoryCampaignActivityDO> listOtherActivity = new ArrayList<>();
                    if (jsonObject.get("CAMP_OTHER") instanceof JSONArray) {
                        jsonArray = jsonObject.getJSONArray("CAMP_OTHER");
                        for (int iCount = 0; iCount < jsonArray.length(); iCount++) {
                            parseCampOtherActivityResponse(jsonArray.getJSONObject(iCount), listOtherActivity);
                        }
                    } else {
                        parseCampOtherActivityResponse(jsonObject.getJSONObject("CAMP_OTHER"), listOtherActivity);
                    }
                }

                // RCPA_DOCTORWISE entries are read by parseRcpaChemistWise into a party name and a
                // brand text, delivered under 508.
                if (jsonObject.has("RCPA_DOCTORWISE")) {
                    List<HistoryRCPAChemistResponseDO> listRCPAChemistResponseDO = new ArrayList<>();
                    if (jsonObject.get("RCPA_DOCTORWISE") instanceof JSONArray) {
                        jsonArray = jsonObject.getJSONArray("RCPA_DOCTORWISE");
                        for (int iCount = 0; iCount < jsonArray.length(); iCount++) {
                            parseRcpaChemistWise(jsonArray.getJSONObject(iCount), listRCPAChemistResponseDO);
                        }
                    } else {
                        parseRcpaChemistWise(jsonObject.getJSONObject("RCPA_DOCTORWISE"), listRCPAChemistResponseDO);
                    }
                    listener.onDataFetch(listRCPAChemistResponseDO, 508);
                }

                // OTHERS reuses HistoryCampaignActivityDO but fills only name and description,
                // delivered under 110.
                if (jsonObject.has("OTHERS")) {
                    List<HistoryCampaignActivityDO> listOtherActivity = new ArrayList<>();
                    if (jsonObject.get("OTHERS") instanceof JSONArray) {
                        jsonArray = jsonObject.getJSONArray("OTHERS");
                        for (int iCount = 0; iCount < jsonArray.length(); iCount++) {
                            parseOtherActivityResponse(jsonArray.getJSONObject(iCount), listOtherActivity);
                        }
                    } else {
                        parseOtherActivityResponse(jsonObject.getJSONObject("OTHERS"), listOtherActivity);
                    }
                    listener.onDataFetch(listOtherActivity,110);
                }
                // The BrandPositioning key is mixed case and has() matches it exactly; its items
                // are read through a separate local array rather than the shared jsonArray.
                if (jsonObject.has("BrandPositioning")) {
                    List<BrandPositioningClass> brandPositioningList = new ArrayList<>();
                    if (jsonObject.get("BrandPositioning") instanceof JSONArray) {
                        JSONArray brandPositioningarray = jsonObject.getJSONArray("BrandPositioning");
                        for (int i = 0; i < brandPositioningarray.length(); i++) {
                            ParseBrandPositioning(brandPositioningarray.getJSONObject(i), brandPositioningList);
                        }
                    } else {
                        ParseBrandPositioning(jsonObject.getJSONObject("BrandPositioning"), brandPositioningList);
                    }
                    listener.onDataFetch(brandPositioningList, 128);
                }
            } else {

                // No-data message: a territory fetch with an empty transaction id gets a warning
                // dialog, any other case a short toast. Both texts go through getMultiliguialText
                // for the current language.
                if (!JWRepTerritoryCode.equals("") && transactionId.equals("")){
                    Utility.showSweetAlert(this.context,Utility.getMultiliguialText(this.context, "No Rep Reporting Available."), SweetAlertDialog.WARNING_TYPE);
                }else {

                    Toast.makeText(this.context, Utility.getMultiliguialText(context, "No data found"), Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Exception e) {
            // Catches errors from any section; lists already handed to the listener stay delivered
            // and later sections are skipped. Only the message is printed.
            System.out.println(e.getMessage());
        }
        // Dismisses the progress dialog whether parsing succeeded, failed or found no data.
        dismissDialog();

    }

    /**
     * Builds one HistoryDetailPageResponseDO per entry, copying each key only if present, so a
     * missing key leaves that field at the object's default. A null entry adds nothing, and errors
     * are caught here so one bad entry is dropped without stopping its siblings. Pagename and
     * Brandname are mixed-case keys and must match exactly.
     */
    private void parseDetailingResponse(JSONObject jsonObject, List<HistoryDetailPageResponseDO> listDetailBrand) {
        if (jsonObject != null) {
            try {
                HistoryDetailPageResponseDO historyDetailPageResponseDO = new HistoryDetailPageResponseDO();
                if (jsonObject.has("CONTENTID")) {
                    historyDetailPageResponseDO.setContentId(jsonObject.getString("CONTENTID"));
                }
                if (jsonObject.has("Pagename")) {
                    historyDetailPageResponseDO.setPage_name(jsonObject.getString("Pagename"));
                }
                if (jsonObject.has("BRANDCODE")) {
                    historyDetailPageResponseDO.setBrandcode(jsonObject.getString("BRANDCODE"));
                }
                if (jsonObject.has("Brandname")) {
                    historyDetailPageResponseDO.setBrandname(jsonObject.getString("Brandname"));
                }
                if (jsonObject.has("DURATION")) {
                    historyDetailPageResponseDO.setDuration(jsonObject.getString("DURATION"));
                }
                if (jsonObject.has("LIKE_FLAG")) {
                    historyDetailPageResponseDO.setLike_flag(jsonObject.getString("LIKE_FLAG"));
                }
                if (jsonObject.has("EMAIL_FLAG")) {
                    historyDetailPageResponseDO.setEmail(jsonObject.getString("EMAIL_FLAG"));
                }
                if (jsonObject.has("IMG_NAME")) {
                    historyDetailPageResponseDO.setImage_name(jsonObject.getString("IMG_NAME"));
                }
                if (jsonObject.has("SEQ")) {
                    historyDetailPageResponseDO.setSeqNo(jsonObject.getString("SEQ"));
                }
                listDetailBrand.add(historyDetailPageResponseDO);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies ACTCODE, description, entry number, image type, image URL, reference entry number and
     * title when present. It serves the top-level signature sections and the nested signatures of
     * action points and campaigns, and a failure drops only the one image.
     */
    private void parsePhotoSignResponse(JSONObject jsonObject, List<HistoryPhotoSignResponseDO> listHistoryPhotoSign) {
        try {
            HistoryPhotoSignResponseDO historyPhotoSignResponseDO = new HistoryPhotoSignResponseDO();
            if (jsonObject.has("ACTCODE")) {
                historyPhotoSignResponseDO.setACTCODE(jsonObject.getString("ACTCODE"));
            }
            if (jsonObject.has("DESCRIPTION")) {
                historyPhotoSignResponseDO.setImage_desc(jsonObject.getString("DESCRIPTION"));
            }
            if (jsonObject.has("ENTRYNO")) {
                historyPhotoSignResponseDO.setEntry_no(jsonObject.getString("ENTRYNO"));
            }
            if (jsonObject.has("IMG_TYPE")) {
                historyPhotoSignResponseDO.setImage_type(jsonObject.getString("IMG_TYPE"));
            }
            if (jsonObject.has("IMG_URL")) {
                historyPhotoSignResponseDO.setImage_url(jsonObject.getString("IMG_URL"));
            }
            if (jsonObject.has("REF_ENTRYNO")) {
                historyPhotoSignResponseDO.setRef_entry_no(jsonObject.getString("REF_ENTRYNO"));
            }
            if (jsonObject.has("TITLE")) {
                historyPhotoSignResponseDO.setTitle(jsonObject.getString("TITLE"));
            }
            listHistoryPhotoSign.add(historyPhotoSignResponseDO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by samples, inputs and orders. getString coerces numbers to text, so a JSON quantity
     * 5 is stored as "5"; the SKU name key is spelled Skuname.
     */
    private void parseSIOResponse(JSONObject jsonObject, List<HistorySampleResponseDO> listSampleInputOrder) {
        if (jsonObject != null) {
            try {
                HistorySampleResponseDO historySampleResponseDO = new HistorySampleResponseDO();
                if (jsonObject.has("BRANDCODE")) {
                    historySampleResponseDO.setBrandCode(jsonObject.getString("BRANDCODE"));
                }
                if (jsonObject.has("SKUCODE")) {
                    historySampleResponseDO.setSkuCode(jsonObject.getString("SKUCODE"));
                }
                if (jsonObject.has("Skuname")) {
                    historySampleResponseDO.setSku_name(jsonObject.getString("Skuname"));
                }
                if (jsonObject.has("QUANTITY")) {
                    historySampleResponseDO.setQuantity(jsonObject.getString("QUANTITY"));
                }
                if (jsonObject.has("AMT")) {
                    historySampleResponseDO.setAmount(jsonObject.getString("AMT"));
                }
                listSampleInputOrder.add(historySampleResponseDO);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void parseFeedbackResponse(JSONObject jsonObject, List<BrandRatingDO> listBrandRating) {
        BrandRatingDO brandRatingDO;

        if (jsonObject != null) {
            try {
                brandRatingDO = new BrandRatingDO();
                String key;

                ArrayList<RatingDO> listRatingDOs = new ArrayList<>();
                if (jsonObject.has("BRANDCODE")) {
                    brandRatingDO.setBrandCode(jsonObject.getString("BRANDCODE"));
                }

                if (jsonObject.has("Brandname")) {
                    brandRatingDO.setBrandName(jsonObject.getString("Brandname"));
                }
                Iterator iterKeys = jsonObject.keys();

                // every key other than brand code and name is a rating category
                while (iterKeys.hasNext()) {
                    key = (String) iterKeys.next();
                    // Compared ignoring case, so a key such as brandcode is also left out of the
                    // ratings, while the has() checks above matched only the exact spellings.
                    if (!key.equalsIgnoreCase("BRANDCODE") && !key.equalsIgnoreCase("Brandname")) {
                        RatingDO ratingDO = new RatingDO();
                        ratingDO.setCategoryName(key);
                        String rating = jsonObject.getString(key);
                        // An empty value leaves the rating unset but the category is still listed.
                        // Otherwise getDouble parses it, e.g.
                        // {"BRANDCODE":"B1","Brandname":"X","Efficacy":"4","Cost":""} gives
                        // Efficacy 4.0 and Cost with no rating. A value getDouble cannot parse
                        // throws JSONException, the catch runs before the add, and the whole brand
                        // entry is dropped.
                        if (rating != null && !rating.equalsIgnoreCase("")) {
                            ratingDO.setRating(jsonObject.getDouble(key));
                        }
                        listRatingDOs.add(ratingDO);
                    }
                }
                // The rating list is attached even when empty, as for an entry holding only
                // BRANDCODE and Brandname.
                brandRatingDO.setRatingList(listRatingDOs);
                listBrandRating.add(brandRatingDO);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads only Overall and RxRating as doubles into a fresh BrandRatingDO; other keys are
     * ignored, and a value that is not a number drops the entry through the catch.
     */
    private void parseFeedbackOverallResponse(JSONObject jsonObject, List<BrandRatingDO> listOverAllFeedback) {

        if (jsonObject != null) {
            try {

                BrandRatingDO brandRatingDO = new BrandRatingDO();
                if (jsonObject.has("Overall")) {
                    brandRatingDO.setOverallRating(jsonObject.getDouble("Overall"));
                }
                if (jsonObject.has("RxRating")) {
                    brandRatingDO.setRxRating(jsonObject.getDouble("RxRating"));
                }
                listOverAllFeedback.add(brandRatingDO);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies brand, category, assignee, description, date, status and new-flag values when
     * present; SEL_DATE goes to setSaleDate.
     */
    private void parseActionPointResponse(JSONObject jsonObject, List<HistoryAPResponseDO> listActionPoint) {
        if (jsonObject != null) {
            try {

                HistoryAPResponseDO historyAPResponseDO = new HistoryAPResponseDO();
                if (jsonObject.has("BRANDCODE")) {
                    historyAPResponseDO.setBrandCode(jsonObject.getString("BRANDCODE"));
                }
                if (jsonObject.has("Brandname")) {
                    historyAPResponseDO.setBrandname(jsonObject.getString("Brandname"));
                }
                if (jsonObject.has("CATEGORYCODE")) {
                    historyAPResponseDO.setCategoryCode(jsonObject.getString("CATEGORYCODE"));
                }
                if (jsonObject.has("Category")) {
                    historyAPResponseDO.setCategory(jsonObject.getString("Category"));
                }
                if (jsonObject.has("AssignRole")) {
                    historyAPResponseDO.setAssignRole(jsonObject.getString("AssignRole"));
                }
                if (jsonObject.has("Assigncode")) {
                    historyAPResponseDO.setAssignCode(jsonObject.getString("Assigncode"));
                }
                if (jsonObject.has("DESCRIPTION")) {
                    historyAPResponseDO.setDescription(jsonObject.getString("DESCRIPTION"));
                }
                if (jsonObject.has("SEL_DATE")) {
                    historyAPResponseDO.setSaleDate(jsonObject.getString("SEL_DATE"));
                }
                if (jsonObject.has("AP_STATUS")) {
                    historyAPResponseDO.setAp_status(jsonObject.getString("AP_STATUS"));
                }
                if (jsonObject.has("NEW_FLAG")) {
                    historyAPResponseDO.setNew_flag(jsonObject.getString("NEW_FLAG"));
                }
                // Nested signatures accept the same array-or-object shapes as top-level sections.
                // The list is set only when the key exists, so entries without signatures keep the
                // object's default. A non-object array element throws here and drops the whole
                // action point, since parsePhotoSignResponse only catches errors inside itself.
                if (jsonObject.has("ACTIONPOINT_SIGN")) {
                    JSONArray jsonArray;
                    List<HistoryPhotoSignResponseDO> listHistoryPhotoSign = new ArrayList<>();
                    if (jsonObject.get("ACTIONPOINT_SIGN") instanceof JSONArray) {
                        jsonArray = jsonObject.getJSONArray("ACTIONPOINT_SIGN");
                        for (int iCount = 0; iCount < jsonArray.length(); iCount++) {
                            parsePhotoSignResponse(jsonArray.getJSONObject(iCount),listHistoryPhotoSign);
                        }
                    } else {
                        parsePhotoSignResponse(jsonObject.getJSONObject("ACTIONPOINT_SIGN"),listHistoryPhotoSign);
                    }
                    historyAPResponseDO.setHistoryPhotoSignRespDOList(listHistoryPhotoSign);
                }
                listActionPoint.add(historyAPResponseDO);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies campaign id, brand, activity, comments, status, names, description and the not-done
     * value when present, then any nested CAMP_SIGN images.
     */
    private void parseCampaignResponse(JSONObject jsonObject, List<HistoryCampaignActivityDO> listCampRCPADO) {
        if (jsonObject != null) {
            try {
                HistoryCampaignActivityDO historyCampaignActivityDO = new HistoryCampaignActivityDO();
                if (jsonObject.has("CAMP_ID")) {
                    historyCampaignActivityDO.setCampaignId(jsonObject.getString("CAMP_ID"));
                }
                if (jsonObject.has("BRAND")) {
                    historyCampaignActivityDO.setBrand(jsonObject.getString("BRAND"));
                }
                if (jsonObject.has("ACTIVITY")) {
                    historyCampaignActivityDO.setActivity(jsonObject.getString("ACTIVITY"));
                }
                if (jsonObject.has("COMMENTS")) {
                    historyCampaignActivityDO.setComments(jsonObject.getString("COMMENTS"));
                }
                if (jsonObject.has("CAMP_STATUS")) {
                    historyCampaignActivityDO.setCamp_status(jsonObject.getString("CAMP_STATUS"));
                }

                if (jsonObject.has("ACTIVITY_NAME")) {
                    historyCampaignActivityDO.setActivity_name(jsonObject.getString("ACTIVITY_NAME"));
                }
                if (jsonObject.has("ACTIVITY_DESC")) {
                    historyCampaignActivityDO.setActivity_desc(jsonObject.getString("ACTIVITY_DESC"));
                }
                if (jsonObject.has("CAMP_NAME")) {
                    historyCampaignActivityDO.setCamp_name(jsonObject.getString("CAMP_NAME"));
                }
                if (jsonObject.has("ACT_NOT_DONE")) {
                    historyCampaignActivityDO.setAct_not_done(jsonObject.getString("ACT_NOT_DONE"));
                }
                // Same nested handling as ACTIONPOINT_SIGN: a single object or an array, attached
                // to this entry only when the key exists.
                if (jsonObject.has("CAMP_SIGN")) {
                    JSONArray arrCampSign;
                    List<HistoryPhotoSignResponseDO> listHistoryPhotoSign = new ArrayList<>();
                    if (jsonObject.get("CAMP_SIGN") instanceof JSONArray) {
                        arrCampSign = jsonObject.getJSONArray("CAMP_SIGN");
                        for (int iCount = 0; iCount < arrCampSign.length(); iCount++) {
                            parsePhotoSignResponse(arrCampSign.getJSONObject(iCount),listHistoryPhotoSign);
                        }
                    } else {
                        parsePhotoSignResponse(jsonObject.getJSONObject("CAMP_SIGN"),listHistoryPhotoSign);
                    }
                    historyCampaignActivityDO.setHistoryPhotoSignRespDOList(listHistoryPhotoSign);
                }
                listCampRCPADO.add(historyCampaignActivityDO);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * COMP_CODE fills the competitor code and CompCode fills the competitor name; both spellings
     * are matched exactly, so swapping them changes which field is set.
     */
    private void parseRCPAResponse(JSONObject jsonObject, List<HistoryRCPAResponseDO> listRCPARespDO) {
        if (jsonObject != null) {
            try {
                HistoryRCPAResponseDO historyRCPAResponseDO = new HistoryRCPAResponseDO();
                if (jsonObject.has("BRANDCODE")) {
                    historyRCPAResponseDO.setBrandcode(jsonObject.getString("BRANDCODE"));
                }
                if (jsonObject.has("Brandname")) {
                    historyRCPAResponseDO.setBrandName(jsonObject.getString("Brandname"));
                }
                if (jsonObject.has("COMP_CODE")) {
                    historyRCPAResponseDO.setCompetitor_code(jsonObject.getString("COMP_CODE"));
                }
                if (jsonObject.has("CompCode")) {
                    historyRCPAResponseDO.setCompetitor_name(jsonObject.getString("CompCode"));
                }
                if (jsonObject.has("QUANTITY")) {
                    historyRCPAResponseDO.setQuantity(jsonObject.getString("QUANTITY"));
                }
                listRCPARespDO.add(historyRCPAResponseDO);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the Brandname text as given through setBrandList, without splitting it.
     */
    private void parseRcpaChemistWise(JSONObject jsonObject, List<HistoryRCPAChemistResponseDO> listRCPAChemistResponseDO) {
        if (jsonObject != null) {
            try {
                HistoryRCPAChemistResponseDO historyRCPAChemistResponseDO = new HistoryRCPAChemistResponseDO();
                if (jsonObject.has("PARTYNAME")) {
                    historyRCPAChemistResponseDO.setPartyName(jsonObject.getString("PARTYNAME"));
                }
                if (jsonObject.has("Brandname")) {
                    historyRCPAChemistResponseDO.setBrandList(jsonObject.getString("Brandname"));
                }
                listRCPAChemistResponseDO.add(historyRCPAChemistResponseDO);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads upper-case BRANDNAME, unlike the Brandname spelling used by the other parsers, plus
     * BRANDCODE and TAGCODE. The null check sits inside the try here, with the same outcome as the
     * other parsers.
     */
    private void ParseBrandPositioning(JSONObject jsonObject, List<BrandPositioningClass> brandPositioningList) {
        try {
            if (jsonObject != null) {
                BrandPositioningClass brandPositioningClass = new BrandPositioningClass();
                if (jsonObject.has("BRANDCODE"))
                    brandPositioningClass.setBRANDCODE(jsonObject.getString("BRANDCODE"));
                if (jsonObject.has("BRANDNAME"))
                    brandPositioningClass.setBrandname(jsonObject.getString("BRANDNAME"));
                if (jsonObject.has("TAGCODE"))
                    brandPositioningClass.setTAGCODE(jsonObject.getString("TAGCODE"));
                brandPositioningList.add(brandPositioningClass);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps only activity name and description; campaign-only fields of the shared object stay at
     * their defaults.
     */
    private void parseOtherActivityResponse(JSONObject jsonObject, List<HistoryCampaignActivityDO> listOtherActivity) {
        if (jsonObject != null) {
            try {
                HistoryCampaignActivityDO historyCampaignActivityDO = new HistoryCampaignActivityDO();
                if (jsonObject.has("ACTIVITY_NAME")) {
                    historyCampaignActivityDO.setActivity_name(jsonObject.getString("ACTIVITY_NAME"));
                }
                if (jsonObject.has("ACTIVITY_DESC")) {
                    historyCampaignActivityDO.setActivity_desc(jsonObject.getString("ACTIVITY_DESC"));
                }
                listOtherActivity.add(historyCampaignActivityDO);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as parseOtherActivityResponse with CAMP_ID added, for entries tied to a campaign.
     */
    private void parseCampOtherActivityResponse(JSONObject jsonObject, List<HistoryCampaignActivityDO> listOtherActivity) {
        if (jsonObject != null) {
            try {
                HistoryCampaignActivityDO historyCampaignActivityDO = new HistoryCampaignActivityDO();
                if (jsonObject.has("CAMP_ID")) {
                    historyCampaignActivityDO.setCampaignId(jsonObject.getString("CAMP_ID"));
                }
                if (jsonObject.has("ACTIVITY_NAME")) {
                    historyCampaignActivityDO.setActivity_name(jsonObject.getString("ACTIVITY_NAME"));
                }
                if (jsonObject.has("ACTIVITY_DESC")) {
                    historyCampaignActivityDO.setActivity_desc(jsonObject.getString("ACTIVITY_DESC"));
                }
                listOtherActivity.add(historyCampaignActivityDO);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps the dialog in the field so dismissDialog can close it. It is cancelable, so the user
     * can close it early; that does not stop the task, which still delivers its results.
     */
    private void getprogressDialog(String msg) {
        dialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(msg);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Does nothing when no dialog was created or it is no longer showing, so it can follow both
     * the parser and onPostExecute.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismissWithAnimation();
        }
    }
}
