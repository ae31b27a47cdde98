/*
 * Finishes a download sync in two phases. doInBackground reads the CVR date from the database off
 * the main thread. onPostExecute then runs on the main thread, hands that date to
 * ProfilePicDownloadService and broadcasts the list refresh. The broadcast goes out whatever the
 * date or the network state.
 */
package inc.gb.cp20.repmobile2_3.sync;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.sample_sync.ProfilePicDownloadService;

/**
 * Last step of a download sync: the customers' profile photos of the client are refreshed for
 * the new CVR date (ProfilePicDownloadService), and the lists are told that the sync's data is in.
 */
public class DownloadImageTask extends AsyncTask<Void, Void, String> {

    private final DatabaseOpenHelper dbHandler;
    private final Context context;
    private final String clientId;

    public DownloadImageTask(DatabaseOpenHelper dbHandler, Context context, String clientId) {
        this.dbHandler = dbHandler;
        this.context = context;
        this.clientId = clientId;
    }

    /**
     * The CVR date as the service reads it, dd-MM-yyyy.
     */
    @Override
    protected String doInBackground(Void... voids) {
        // Every slash becomes a hyphen, so a slash-separated date from the database reaches the
        // service with hyphens.
        return dbHandler.getCVRDate().replaceAll("/", "-");
    }

    @Override
    protected void onPostExecute(String cvrDate) {
        // With no CVR date or no connection the photo refresh is skipped, but the lists are still
        // refreshed below.
        if (!cvrDate.equals("") && Connectivity.isConnected(context)) {
            Intent intent = new Intent(context, ProfilePicDownloadService.class);
            intent.putExtra("client_Id", clientId);
            intent.putExtra("originalCVR", cvrDate);
            intent.putExtra("updatedCVR", cvrDate);
            intent.putExtra("cvrDate", cvrDate);
            context.startService(intent);
        }
        Utility.sendUpdateListBroadCast("action_refresh_rhs_lhs", context, null);
    }
}
