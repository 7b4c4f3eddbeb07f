/*
 * Each start registers a repeating RTC_WAKEUP alarm that broadcasts a plain intent with no extras
 * to AlertsReceiver; an equal PendingIntent replaces the earlier alarm.
 */
package com.cytelix.rabbitfarmapp.alerts

import android.app.AlarmManager
import android.app.IntentService
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

class AlertsService : IntentService("AlertsService") {
    override fun onHandleIntent(intent: Intent?) {
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val pendingIntent = PendingIntent.getBroadcast(
            this,
            0,
            Intent(this, AlertsReceiver::class.java),
            0)

        // Trigger time 0 is already past, so it fires at once, then about every 5000 ms, since the
        // system may batch inexact alarms.
        alarmManager.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            0,
            5*1000,
            pendingIntent
            )
    }
}
