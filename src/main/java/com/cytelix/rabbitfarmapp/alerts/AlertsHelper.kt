/*
 * Stores alerts and schedules or cancels AlarmManager alarms that broadcast an intent to
 * AlertsReceiver, carrying the given Bundle as extras. An alarm is identified by its request code
 * plus an intent for AlertsReceiver. Cancelling therefore needs the id used when it was scheduled.
 * createAlert inserts the row first, then schedules the alarm with the row id so the receiver can
 * look it up.
 */
package com.cytelix.rabbitfarmapp.alerts

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import com.cytelix.rabbitfarmapp.SplashActivity
import com.cytelix.rabbitfarmapp.database.FarmDatabase
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import kotlin.concurrent.thread

class AlertsHelper(val context: Context) {

    private val TAG = "AlertsHelper"

    /**
     * Fetched once per helper and shared by every schedule and cancel call.
     */
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    fun createAlert(activity: String?, title: String?, content: String?, date_of_alert: DateTime) {
        val alertsDao = FarmDatabase.getInstance(context).alertsDao
        val alerts = Alerts()
        alerts.activity = activity
        alerts.title = title
        alerts.content = content
        // Stored in Joda's ISO form with time and offset, unlike the plain yyyy-MM-dd text saved
        // by AlertsCreationActivity.
        alerts.date_of_alert = date_of_alert.toString()
        alerts.created_date_time = DateTime.now().toString()

        thread {
            val id = alertsDao.insertAlerts(alerts)

            val bundle = Bundle()
            bundle.putLong("id", id)

            // Scheduling waits for the insert on this background thread, because the row id serves
            // as both the extra and the request code.
            activateAlarmOneTime(date_of_alert, bundle, id.toInt())
        }

        Toast.makeText(context, "Notification Set", Toast.LENGTH_SHORT).show()
    }

    /**
     * AlarmManager matches by request code and an equal intent, and Intent equality ignores
     * extras, so only id has to match the scheduled alarm.
     */
    fun deactivateAlarmOneTime(extras : Bundle, id: Int = 0) {
        val intent = Intent(context, AlertsReceiver::class.java).putExtras(extras)
        val pendingIntent = PendingIntent.getBroadcast(context,
            id,
            intent,
            0)

        alarmManager.cancel(pendingIntent)
    }

    /**
     * extras must not be null, since the !! below throws otherwise.
     */
    fun activateAlarmOneTime(dateTime: DateTime, extras: Bundle?, id: Int = 0) {
        val millis = dateTime.millis

        val intent = Intent(context, AlertsReceiver::class.java).putExtras(extras!!)
        val pendingIntent = PendingIntent.getBroadcast(context,
            id,
            intent,
            0)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setAlarmClock fires exactly and shows the alarm to the user. The second
            // PendingIntent opens SplashActivity when the user taps that alarm info.
            val alarmClockInfo = AlarmManager.AlarmClockInfo(millis,
                PendingIntent.getActivity(context,
                    0,
                    Intent(context, SplashActivity::class.java),
                    0))
            alarmManager.setAlarmClock(alarmClockInfo, pendingIntent)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From API 19 plain set may be delivered late, so setExact keeps the trigger time.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, millis, pendingIntent)
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, millis, pendingIntent)
        }
    }

    fun activateAlarmRepeating(dateTime: DateTime, extras: Bundle, id: Int = 0) {
        val millis = dateTime.millis

        val intent = Intent(context, AlertsReceiver::class.java).putExtras(extras)
        val pendingIntent = PendingIntent.getBroadcast(context,
            id,
            intent,
            0)

        // After the first trigger it repeats every 60000 ms, that is once a minute, until
        // cancelled with the same id.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, millis, 60000, pendingIntent)
    }

    companion object {
        /**
         * Parses yyyy-MM-dd text to midnight at the start of that day in the default zone. Any
         * other shape throws IllegalArgumentException.
         */
        fun formatDate(date_string: String): DateTime {
            val formatter = DateTimeFormat.forPattern("yyyy-MM-dd")
            return formatter.parseDateTime(date_string)
        }
    }
}
