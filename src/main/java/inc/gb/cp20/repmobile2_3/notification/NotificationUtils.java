/*
 * showNotificationMessage builds one notification per call. It makes sure the channel exists,
 * wraps the target Intent in a PendingIntent, downloads the picture when a URL is given and posts
 * with a fresh id, so earlier notifications stay. clearNotifications is static and uses no
 * instance state.
 */
package inc.gb.cp20.repmobile2_3.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import inc.gb.cp20.repmobile2_3.R;

import java.io.InputStream;
import java.net.URL;

/**
 * Shows a pushed message as a system notification that opens the given screen, with the
 * message's picture when it has one; clearNotifications removes them when the messages are read.
 */
public class NotificationUtils {

    private static final String CHANNEL_ID = "inc.gb.cp20.repmobile2_3.messages";
    private final Context context;

    public NotificationUtils(Context context) {
        this.context = context;
    }

    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent, String imageUrl) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O, and creating a channel that already exists changes
        // nothing, so repeating it on every call has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // NEW_TASK lets the activity start from a context that is not an activity; CLEAR_TOP
        // clears any activities above an existing instance of the target.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setSubText(timeStamp)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // A null or empty URL skips the download. A failed download also yields null, and either
        // way the big-text style is used.
        Bitmap picture = imageUrl != null && !imageUrl.equals("") ? getBitmapFromURL(imageUrl) : null;
        if (picture != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture).setSummaryText(message));
        } else {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        }
        // The id comes from the clock. The % Integer.MAX_VALUE keeps it non-negative and in int
        // range before the cast, so each post gets a new id unless two land in the same
        // millisecond.
        manager.notify((int) (System.currentTimeMillis() % Integer.MAX_VALUE), builder.build());
    }

    private Bitmap getBitmapFromURL(String imageUrl) {
        try (InputStream input = new URL(imageUrl).openStream()) {
            return BitmapFactory.decodeStream(input);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void clearNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }
}
