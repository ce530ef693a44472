/*
 * Checks the daily reminder. A boot broadcast must schedule one repeating RTC_WAKEUP alarm aimed
 * at MyBroadcastReceiver and post nothing. Delivering that receiver's broadcast must post
 * notification 9 on channel "Channel", opening MainActivity. The application itself must create
 * that channel. No server or launch is needed; tests use the Robolectric application and the
 * AlarmManager and NotificationManager shadows directly.
 */
package org.lorbevex.evative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import java.util.Arrays;

import bedwars.bedwars.edition.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorbevex.evative.core.notification.MyBroadcastReceiver;
import org.lorbevex.evative.ui.MainActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private Application app;

    @Before
    public void setUp() {
        AppHost.reset();
        // Each test reads the application Robolectric created for it.
        app = RuntimeEnvironment.getApplication();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
    }

    private NotificationManager notifications() {
        return app.getSystemService(NotificationManager.class);
    }

    @Test
    public void bootSchedulesTheDailyAlarmAndPostsNothing() {
        final long now = System.currentTimeMillis();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Receivers run on the main looper, so idling it delivers the boot broadcast before the
        // alarm is read.
        shadowOf(Looper.getMainLooper()).idle();
        final ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertNotNull("no alarm after boot", alarm);
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The first trigger is expected one day and one minute after the clock read; the 5 s
        // tolerance covers time between that read and the scheduling.
        final long first = now + AlarmManager.INTERVAL_DAY + 60_000;
        assertTrue("first at " + alarm.getTriggerAtMs() + ", expected about " + first,
                Math.abs(alarm.getTriggerAtMs() - first) < 5_000);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(MyBroadcastReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void alarmDeliveryPostsTheNotificationThatOpensTheApp() {
        // Calls onReceive directly, as the alarm's delivery would.
        new MyBroadcastReceiver().onReceive(app, new Intent(app, MyBroadcastReceiver.class));
        final Notification notification = shadowOf(notifications()).getNotification(9);
        assertNotNull("no notification 9", notification);
        assertEquals("Channel", notification.getChannelId());
        assertEquals(app.getString(R.string.app_name), shadowOf(notification).getContentTitle().toString());
        // Any of the messages array passes, since the text may be picked from it.
        assertTrue(Arrays.asList(app.getResources().getStringArray(R.array.messages))
                .contains(shadowOf(notification).getContentText().toString()));
        assertTrue("not auto-cancel", (notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
        final Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertTrue(shadowOf(notification.contentIntent).isActivityIntent());
        assertEquals(Intent.ACTION_MAIN, open.getAction());
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // Delivery posts a notification but schedules no alarm of its own.
        assertNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void appCreatesTheChannel() {
        // Application creation runs before the test, so the channel must exist without any other
        // step.
        final NotificationChannel channel = notifications().getNotificationChannel("Channel");
        assertNotNull("MyApp created no channel \"Channel\"", channel);
        assertEquals(app.getString(R.string.channel), channel.getName().toString());
    }
}
