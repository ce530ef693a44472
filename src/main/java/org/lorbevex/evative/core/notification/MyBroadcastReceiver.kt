/*
 * Turns two kinds of broadcast into one daily reminder. After a device boot, it schedules a
 * repeating alarm aimed back at this same receiver. Any other delivery, including that alarm
 * firing, posts a notification that shows a random line from the messages array and opens
 * MainActivity when tapped. The alarm intent carries no action, so it always falls into the
 * notification branch.
 */
package org.lorbevex.evative.core.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import bedwars.bedwars.edition.R
import org.lorbevex.evative.ui.MainActivity

class MyBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        if(intent.action == Intent.ACTION_BOOT_COMPLETED) {
            val myBroadcastReceiverIntent = Intent(context.applicationContext, MyBroadcastReceiver::class.java)
            // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent
            // first, so the alarm set at an earlier boot stops firing and only the new one
            // remains. FLAG_IMMUTABLE is added only where the platform defines it.
            val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getBroadcast(context, 0, myBroadcastReceiverIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getBroadcast(context, 0, myBroadcastReceiverIntent, PendingIntent.FLAG_CANCEL_CURRENT)
            }

            // The sum is 86_460_000 ms past the current wall-clock time, which is the base
            // RTC_WAKEUP expects. Later firings come roughly every INTERVAL_DAY, and the system
            // may shift the exact times.
            val time = 86_400_000L + 60_000 + System.currentTimeMillis() // 24 h + 1 min delay
            val repeatAlarm = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            repeatAlarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, time, AlarmManager.INTERVAL_DAY, pendingIntent)
        } else {
            // The random() call below throws if this array is empty, so it must hold at least one
            // entry.
            val messages = context.resources.getStringArray(R.array.messages)
            val openAppIntent = Intent(Intent.ACTION_MAIN).apply {
                setClass(
                    context, MainActivity::class.java
                )
                // NEW_TASK is needed to start an activity from a receiver context. CLEAR_TOP
                // together with SINGLE_TOP brings back an existing MainActivity instead of
                // stacking a new one.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            val pendingIntent: PendingIntent = PendingIntent.getActivity(
                context, 0, openAppIntent,
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_CANCEL_CURRENT
                }
            )
            val channelId = NotificationChannels.CHANNEL_ID
            val notificationBuilder = NotificationCompat.Builder(context, channelId).apply {
                setAutoCancel(true)
                setContentTitle(context.getString(R.string.app_name))
                setContentText(messages.random())
                setContentIntent(pendingIntent)
                setSmallIcon(R.mipmap.ic_launcher)
            }

            val notificationManagerHelper = NotificationManagerCompat.from(context)
            val appNotification = notificationBuilder.build()
            // The fixed id 9 makes each new notification replace the previous one rather than pile
            // up.
            notificationManagerHelper.notify(9, appNotification)
        }
    }
}
