/*
 * OkHttp interceptor that rewrites each call before it is sent. It reads the request body and
 * turns form data into JSON if needed, then works out the target URL. When the ENABLE_ENCRYPTION
 * preference is "1", it encrypts the body with a fresh random key and decrypts the reply with the
 * same key. It sends the call as a POST, logs request and response text to the database through
 * Logger, and returns the response with its body replaced by the plain text.
 */
package inc.gb.cp20.repmobile2_3.Util;

import android.content.Context;
import android.util.Log;

import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EncryptionInterceptor implements Interceptor {
    Context mContext;
    Logger logs;

    public EncryptionInterceptor(Context mContext) {
        this.mContext = mContext;
        logs = new Logger(mContext);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();
        Buffer buffer = new Buffer();
        // Copies the whole outgoing body into memory so it can be logged and, if needed,
        // encrypted.
        requestBody.writeTo(buffer);
        String requestJsonString = toJson(buffer.readUtf8());
        String url = getFinalUrl(request.url().host(), request.url().encodedPath());
        String requestLog = "\n\n ******************************************************************** \n " + DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss") + " \n IsEncryptionEnable : " + Utility.getSharedPref(mContext, "ENABLE_ENCRYPTION", "0") + " \n URL :  " + url + "\n";
        requestLog = requestLog + "Request :-\n" + requestJsonString;
        String key = "";
        RequestBody body = null;
        if (Utility.getSharedPref(mContext, "ENABLE_ENCRYPTION", "0").equalsIgnoreCase("1")) {
            // The key is made per call and kept in this local so the response from this same call
            // can be decrypted with it below.
            key = Utility.randomKeyGenration(16);
            String encryptedRequest = Utility.encryptRequest(requestJsonString, mContext, key);
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encryptedRequest);
        } else {
            body = request.body();
        }
        // Only the URL, body and this Authorization header reach the server; other headers of the
        // incoming request are not copied.
        Request newRequest = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("Authorization", "header value")
                .build();

        String newUrl = getFinalUrl(newRequest.url().host(), newRequest.url().encodedPath());
        Log.d("Request_Url", "Url-" + newUrl);
        requestLog = requestLog + "\n Request Send:- " + DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss") + "\n";
        okhttp3.Response response = chain.proceed(newRequest);
        System.out.println("Server response code==>" + response.code());
        String mResponse = "";
        if (Utility.getSharedPref(mContext, "ENABLE_ENCRYPTION", "0").equalsIgnoreCase("1")) {
            // string() reads and closes the body, so the response is rebuilt below with the
            // decoded text.
            mResponse = Utility.decryptResponse(response.body().string(), mContext, key);
        } else {
            mResponse = response.body().string();
        }
        requestLog = requestLog + "\nResponse :-\n" + mResponse;
        requestLog = requestLog + "\n Response Received:- " + DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss") + "\n";
        // The log holds the plain request and response with send and receive timestamps.
        logs.addLogToDB(requestLog);
        // Callers get the original status and headers but the plain-text body, keeping the body's
        // content type.
        return response
                .newBuilder()
                .body(ResponseBody.create(response.body().contentType(), mResponse))
                .build();
    }

    // Replaces the first path segment by its mapped base URL when URL changes are enabled
    private String getFinalUrl(String mainUrl, String subUrl) {
        // Unless URL change is enabled, every call goes to BASE_URL plus the path. For example,
        // with DISABLE_URL_CHANGE "0", path "/abc/login" splits into "", "abc", "login". If "abc"
        // maps to a preference key holding a non-empty URL, that URL is used and "/abc" is
        // removed, giving that URL plus "/login".
        String finalUrl = "" + Utility.getSharedPref(mContext,"BASE_URL", "https://api.service.example");
        // The default "1" means remapping stays off unless the preference is set to "0".
        if(Utility.getSharedPref(mContext,"DISABLE_URL_CHANGE","1").equalsIgnoreCase("0")){
            String[] s = subUrl.split("/");
            if (s.length > 1 && Utility.getSubBaseURLMapping().get(s[1].toLowerCase()) != null) {
                if (!Utility.getSharedPref(mContext,Utility.getSubBaseURLMapping().get(s[1].toLowerCase()), "").equalsIgnoreCase("")) {
                    finalUrl = Utility.getSharedPref(mContext,Utility.getSubBaseURLMapping().get(s[1].toLowerCase()), "");
                    subUrl = subUrl.replace("/" + s[1], "");
                }
            }
        }
        return finalUrl + subUrl;
    }

    // Returns the body unchanged if it is JSON, otherwise converts form-encoded pairs to a JSON object
    private String toJson(String data) {
        try {
            // Parsing only checks that the text is JSON; the parsed object is thrown away and the
            // text is returned unchanged.
            if (data.startsWith("[")) {
                JSONArray b = new JSONArray(data);
            } else {
                JSONObject b = new JSONObject(data);
            }
            return data;
        } catch (JSONException e) {
            JSONObject jsonObject = new JSONObject();
            // Form pairs such as "a=1&b=" give {"a":"1","b":""}. A pair with more than one '='
            // also gets "", and values are kept as sent, not URL-decoded.
            String[] dataList = data.split("&");
            for (String row : dataList) {
                String[] columns = row.split("=");
                try {
                    jsonObject.put(columns[0], columns.length == 2 ? columns[1] : "");
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
            return jsonObject.toString();

        }
    }
}
