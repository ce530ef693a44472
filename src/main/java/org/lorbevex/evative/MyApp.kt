/*
 * Sets up the app process at start: it stores itself in INSTANCE, activates AppMetrica with the
 * key from resources and auto-tracks activities, then registers the notification channel, but only
 * in the main process on Android O and later.
 */
package org.lorbevex.evative

import android.app.ActivityManager
import android.app.Application
import android.app.NotificationManager
import android.os.Build
import android.os.Process
import bedwars.bedwars.edition.R
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import org.lorbevex.evative.core.notification.NotificationChannels

class MyApp: Application() {

    companion object {
        lateinit var INSTANCE: MyApp
    }

    override fun onCreate() {
        super.onCreate()
        // Set before anything else, since the channel code below reads INSTANCE.
        INSTANCE = this
        val appMetricaKey = applicationContext.getString(R.string.app_metrica_key)
        val configBuilder = YandexMetricaConfig.newConfigBuilder(appMetricaKey)
        val config: YandexMetricaConfig = configBuilder.build()
        YandexMetrica.activate(applicationContext, config)
        YandexMetrica.enableActivityAutoTracking(this)

        // A process counts as main only when both its pid and its name equal this app's; if none
        // matches, isMainProcess stays false and no channel is made.
        val myPid = Process.myPid()
        var isMainProcess = false
        val manager = (getSystemService(ACTIVITY_SERVICE) as ActivityManager)
        loop@for (processInfo in manager.runningAppProcesses) {
            if (processInfo.pid == myPid && processInfo.processName == packageName) {
                isMainProcess = true
                break@loop
            }
        }

        // Notification channels exist only from API 26 (O), so older devices skip this block.
        if (isMainProcess && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannels.importance()
            val channel = NotificationChannels.create(INSTANCE.getString(R.string.channel))
            val notificationManager =
                INSTANCE.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
}
