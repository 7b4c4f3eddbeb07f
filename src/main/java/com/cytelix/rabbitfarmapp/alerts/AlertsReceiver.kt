/*
 * Turns broadcasts into alert notifications. A boot-completed broadcast starts AlertsService,
 * which schedules a repeating alarm aimed back at this receiver. Any other broadcast with extras
 * is read for a Long "id", and that alert row is loaded on a background thread. The alert is then
 * shown as a notification whose tap opens AlertsPreviewActivity with the same extras, and that
 * activity is also started at once.
 */
package com.cytelix.rabbitfarmapp.alerts

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.AndroidRuntimeException
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.SplashActivity
import com.cytelix.rabbitfarmapp.database.FarmDatabase
import kotlin.concurrent.thread

class AlertsReceiver : BroadcastReceiver() {
    private val TAG = "AlertsReceiver"
    override fun onReceive(context: Context, intent: Intent?) {
        // Alarms are cleared on reboot, so the boot broadcast is what restarts the schedule.
        if (intent!!.action != null && intent.action == Intent.ACTION_BOOT_COMPLETED) {
            context.startService(Intent(context, AlertsService::class.java))
        } else {
            // Null only when the intent has no extras, as with the plain alarm intent, which then
            // does nothing here; extras without an "id" key give 0, and the lookup runs with 0.
            val id = intent.extras?.getLong("id")
            if (id != null) {
                // Room rejects queries on the main thread, where onReceive runs.
                thread {
                    val dao = FarmDatabase.getInstance(context).alertsDao;
                    // A missing row gives null title and content, which createNotification turns
                    // into "Title" and "Message".
                    val alertsModel = dao.getAlerts(id)

                    val activityIntent = Intent(context, AlertsPreviewActivity::class.java)
                        .putExtras(intent.extras!!)

                    createNotification(
                        context,
                        alertsModel?.title,
                        alertsModel?.content,
                        activityIntent
                    )

                    // createNotification already set NEW_TASK and CLEAR_TASK on this same intent
                    // object; if starting it still throws, the retry sets the flags to NEW_TASK
                    // alone.
                    try {
                        context.startActivity(activityIntent)
                    } catch (e: AndroidRuntimeException) {
                        activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(activityIntent)
                    }
                }
            }
        }
    }


    fun createNotification(context: Context, title: String?, message: String?, intent: Intent? = null) {
        val titleText = title ?: "Title"
        val messageText = message ?: "Message"
        val builder = NotificationCompat.Builder(context, "Default Notifications")
            .setSmallIcon(R.drawable.icons8_arrow)
            .setContentTitle(titleText)
            .setContentText(messageText)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)

        builder.setStyle(NotificationCompat.BigTextStyle().bigText(messageText))

        // setFlags changes the given intent in place and replaces whatever flags it had.
        val activityIntent = (intent ?: Intent(context, SplashActivity::class.java))
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent per target activity and
        // overwrites its extras, so a tap opens with the latest alert's extras.
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(context, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        builder.setContentIntent(pendingIntent)

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel("Default Notifications", "Default", importance).apply {
                description = "This receives main notifications"
            }
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        with(NotificationManagerCompat.from(context)) {
            // A fixed id means each new alert replaces the notification already shown.
            val id = 1231
            notify(id, builder.build())
        }
    }

}
