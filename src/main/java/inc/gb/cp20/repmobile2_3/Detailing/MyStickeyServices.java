/*
 * Keeps a customer code and a Zoom meeting number from the intent that starts this service, and
 * clears that meeting up when the user removes the app's task. onStartCommand must run before
 * onTaskRemoved, because the cleanup reads the two fields it stores. onTaskRemoved gets the
 * database helper and then calls closeZoom, which hands off to DeleteZoomMeeting. That method
 * leaves and deletes the meeting, deletes the customer's TXNZOOMINDATA rows and stops the service.
 * It does this only when the SDK is initialised and the meeting item is found with a positive
 * unique id.
 */
package inc.gb.cp20.repmobile2_3.Detailing;

import android.app.Service;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.IBinder;
import android.util.Log;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;

import us.zoom.sdk.MeetingItem;
import us.zoom.sdk.PreMeetingService;
import us.zoom.sdk.ZoomSDK;

public class MyStickeyServices extends Service {

    DatabaseOpenHelper dbHandler;
    ZoomSDK zoomSDK = ZoomSDK.getInstance();
    String pcode = "";
    String meeting_no = "";

@Override
public void onTaskRemoved(final Intent rootIntent) {
    Log.d("onTaskRemoved","onTaskRemoved");
    // The helper is set only here and must be set before closeZoom, because DeleteZoomMeeting runs
    // its delete query through it.
    dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
    closeZoom();
    super.onTaskRemoved(rootIntent);
}

    protected void closeZoom() {
        DeleteZoomMeeting();
    }

@Override
public void onDestroy() {
    Log.d("onDestroyCalled","onDestroyCalled called");
    super.onDestroy();
}

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("onStartCommand","onStartCommand called");
        // A missing extra leaves null here; the later parse then throws inside DeleteZoomMeeting's
        // try block, so the catch runs and no cleanup happens.
        pcode = intent.getStringExtra("PCODE");
        meeting_no = intent.getStringExtra("MEETINGNO");
        // START_REDELIVER_INTENT asks the system to recreate the service after it is killed and to
        // deliver the last intent again. The extras kept here are what the cleanup later reads.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * sqlEscapeString wraps the text in single quotes and doubles any quote inside it, so O'Neil
     * becomes 'O''Neil'; String.valueOf turns a null into the text null first.
     */
    private static String sqlString(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    private void DeleteZoomMeeting(){
        if(zoomSDK.isInitialized()) {

            PreMeetingService preMeetingService = zoomSDK.getPreMeetingService();

            if (preMeetingService != null) {
                try {
                    // An empty meeting number is looked up as id 0; a non-numeric one throws
                    // NumberFormatException, which the catch below absorbs.
                    MeetingItem meetingItem = preMeetingService.getMeetingItemByUniqueId(
                            meeting_no.equalsIgnoreCase("")?0:Long.parseLong(meeting_no)
                    );
                    String meetingNo = zoomSDK.getInMeetingService().getCurrentMeetingNumber()+"";

                    Log.d("MystIckyMeetingNo", meetingNo+"");

                    // The meeting is left before it is deleted, and the rows are removed after
                    // that; stopSelf runs only on this path, so if no item is found the service
                    // stays alive.
                    if(meetingItem != null && meetingItem.getMeetingUniqueId() > 0){
                        if(zoomSDK.getInMeetingService() != null){
                            zoomSDK.getInMeetingService().leaveCurrentMeeting(true);
                        }
                        preMeetingService.deleteMeeting(meetingItem.getMeetingUniqueId());
                        dbHandler.ExecuteQuery("DELETE FROM TXNZOOMINDATA WHERE PCODE = " + sqlString(pcode) + " ");
                        stopSelf();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
}
