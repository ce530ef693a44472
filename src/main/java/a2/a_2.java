package a2;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The notification channel that the daily notification is posted to (API 26 and up).
 */
public final class a_2 {
    /** The id that MyBroadcastReceiver posts to. */
    public static final String CHANNEL_ID = "Channel";

    private a_2() {
    }

    /** The channel's importance. */
    public static int l() {
        return NotificationManager.IMPORTANCE_DEFAULT;
    }

    public static NotificationChannel f(String name) {
        return new NotificationChannel(CHANNEL_ID, name, l());
    }
}
