/*
 * Runs the day journey update from Utility off the main thread, using the context supplied at
 * construction.
 */
package inc.gb.cp20.repmobile2_3;

import android.content.Context;
import android.os.AsyncTask;

import inc.gb.cp20.repmobile2_3.Util.Utility;

public class CallDayJourneyUpdateAsync extends AsyncTask<Void, Void, Void> {

    private Context context;

    public CallDayJourneyUpdateAsync(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Utility.callDayJourneyUpdate(context);
        // The task has no output, so it returns null.
        return null;
    }
}
