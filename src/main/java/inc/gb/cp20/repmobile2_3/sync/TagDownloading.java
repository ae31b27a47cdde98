/*
 * Runs a tag-mode table download as a side effect of construction. The constructor reads the rep
 * and CVR rows, and downloadTags posts the request. The response is written on a worker thread,
 * and acknowledge then reports the tags back. Each stage starts the next from its callback, so a
 * failure at any stage simply ends the chain.
 */
package inc.gb.cp20.repmobile2_3.sync;

import android.content.Context;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.ACKTAG;
import inc.gb.cp20.repmobile2_3.Models.TAG;
import inc.gb.cp20.repmobile2_3.Models.TablesConfig;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.RetrofitInitialization;
import inc.gb.cp20.repmobile2_3.Util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Downloads the tables of the last CVR in tag (JSON) mode, COL2^[26] "J": CallTagDownload with the
 * CVR's URL, the rows go in through Utility.dataInsert, and the tags are acknowledged (CallACK,
 * which clears TBTBC). Everything runs from the constructor.
 */
public class TagDownloading {

    private final Context context;
    private final DatabaseOpenHelper dbHandler;
    /**
     * Both stay empty when the constructor returns early; downloadTags only runs after both are
     * set.
     */
    private String clientId = "", repCode = "";

    public TagDownloading(Context context) {
        this.context = context;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        String[][] user = dbHandler.genericSelect("SELECT * FROM TBUPW", 6);
        String[][] cvr = dbHandler.genericSelect("SELECT * FROM TBCVR", 4);
        // No rep, no CVR row or no network: nothing is requested.
        if (user == null || cvr == null || !Connectivity.isConnected(context)) {
            return;
        }
        // The rep code is the fourth ^-separated field of the user row's fourth column.
        repCode = user[0][3].split("\\^")[3];
        clientId = user[0][4];
        String[] cvrFields = cvr[0][2].split("\\^");
        // The length check keeps index 26 in range; the download also needs a non-empty URL in the
        // CVR row's fourth column.
        if (cvrFields.length > 26 && cvrFields[26].equals("J") && !cvr[0][3].equals("")) {
            downloadTags(cvr[0][3]);
        }
    }

    private void downloadTags(String url) {
        TAG tag = new TAG();
        tag.setClientid(clientId);
        tag.setRepcode(repCode);
        tag.setUrl(url);
        // The call is asynchronous, and Retrofit on Android calls back on the main thread, which
        // is why the insert below is moved to its own thread.
        RetrofitInitialization.getRetrofitInstance(context).CallTagDownload(tag).enqueue(new Callback<TablesConfig>() {
            @Override
            public void onResponse(Call<TablesConfig> call, final Response<TablesConfig> response) {
                // The rows are written off the main thread, as UploadDownloadSync does.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Utility.dataInsert(response, dbHandler, context);
                        // The acknowledgement is built only after dataInsert returns, on the same
                        // worker thread.
                        acknowledge(Utility.ChkAcknowledgeTag(repCode, clientId, dbHandler, context));
                    }
                }).start();
            }

            @Override
            public void onFailure(Call<TablesConfig> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void acknowledge(ACKTAG acktag) {
        // Both tag lists empty: no acknowledgement is sent and TBTBC is left as it is.
        if (acktag.getFAILTAG().equals("") && acktag.getSUCCESSTAG().equals("")) {
            return;
        }
        RetrofitInitialization.getRetrofitInstance(context).CallACK(acktag).enqueue(new Callback<ACKTAG>() {
            @Override
            public void onResponse(Call<ACKTAG> call, Response<ACKTAG> response) {
                // TBTBC is cleared only on a successful reply with a body; a failure or an error
                // reply keeps it.
                if (response.isSuccessful() && response.body() != null) {
                    dbHandler.ExecuteQuery("DELETE FROM TBTBC");
                }
            }

            @Override
            public void onFailure(Call<ACKTAG> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
}
