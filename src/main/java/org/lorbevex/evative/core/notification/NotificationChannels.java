package org.lorbevex.evative.core.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The notification channel that the daily notification is posted to (API 26 and up).
 */
public final class NotificationChannels {
    /** The id that MyBroadcastReceiver posts to. */
    public static final String CHANNEL_ID = "Channel";

    private NotificationChannels() {
    }

    /** The channel's importance. */
    public static int importance() {
        return NotificationManager.IMPORTANCE_DEFAULT;
    }

    public static NotificationChannel create(String name) {
        return new NotificationChannel(CHANNEL_ID, name, importance());
    }
}
