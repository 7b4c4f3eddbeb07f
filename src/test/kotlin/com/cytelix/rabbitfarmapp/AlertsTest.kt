/*
 * Drives the alerts feature end to end on Robolectric. It covers an alert typed into
 * AlertsCreationActivity or stored through AlertsHelper, and the AlarmManager entry that points at
 * AlertsReceiver. It also covers the notification and preview screen the receiver opens, and the
 * repeating alarm AlertsService sets after boot. alarmOf is the shared setup: it stores an alert
 * and returns the exact intent its alarm will broadcast. The tests then hand that intent to
 * AlertsReceiver themselves rather than waiting for the alarm to fire. Alarms, notifications and
 * started activities are read from Robolectric's shadows of the system services.
 */
package com.cytelix.rabbitfarmapp

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.cytelix.rabbitfarmapp.alerts.AlertsCreationActivity
import com.cytelix.rabbitfarmapp.alerts.AlertsHelper
import com.cytelix.rabbitfarmapp.alerts.AlertsPreferences
import com.cytelix.rabbitfarmapp.alerts.AlertsPreviewActivity
import com.cytelix.rabbitfarmapp.alerts.AlertsReceiver
import com.cytelix.rabbitfarmapp.alerts.AlertsService
import com.cytelix.rabbitfarmapp.database.FarmDatabase
import com.cytelix.rabbitfarmapp.ui.breeding.putbox.PutBoxActivity
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm

/** Alerts: creating one, its alarm and notification, the preview, and the alarm set at boot. */
class AlertsTest : AppTest() {

    /**
     * A getter, so each use reads the alarm manager's shadow afresh; its scheduled alarms hold
     * every alarm set so far in the test.
     */
    private val alarms get() = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    /** Stores an alert as the breeding screens do and returns the intent its alarm will broadcast. */
    private fun alarmOf(activity: String, title: String, content: String): Intent {
        // Counting first lets the wait below notice this alert's alarm even when earlier alerts in
        // the same test already set some.
        val before = alarms.scheduledAlarms.size
        AlertsHelper(context).createAlert(activity, title, content, DateTime.now().plusDays(3))
        // The alarm is set after createAlert returns, so the main looper is run until it appears.
        waitUntil { alarms.scheduledAlarms.size > before }
        // Room gives each new row a larger alert_id, so the alarm whose id extra is highest
        // belongs to the alert just created; a missing extra counts as 0.
        return alarms.scheduledAlarms.map { shadowOf(it.operation).savedIntent }.maxByOrNull { it.getLongExtra("id", 0) }!!
    }

    @Test
    fun creatingAnAlertStoresItAndSetsItsAlarm() {
        val creation = start(AlertsCreationActivity::class.java).get()
        creation.findViewById<EditText>(R.id.editService).setText("Kindle")
        creation.findViewById<EditText>(R.id.editTitle).setText("Kindle Reminder")
        creation.findViewById<EditText>(R.id.editContent).setText("Check on Bella")
        creation.findViewById<EditText>(R.id.editDate).setText("2025-03-01")
        creation.findViewById<Button>(R.id.button).performClick()
        waitUntil { alarms.scheduledAlarms.isNotEmpty() }
        val fired = shadowOf(alarms.scheduledAlarms.single().operation)
        assertEquals(AlertsReceiver::class.java.name, fired.savedIntent.component!!.className)
        // The alarm is set for the typed day.
        assertEquals(AlertsHelper.formatDate("2025-03-01").millis, alarms.scheduledAlarms.single().triggerAtMs)
        val stored = offMain { FarmDatabase.getInstance(context).alertsDao.getAlertsList() }.single()
        // The alarm carries the stored row's id, and the -1 default makes a missing extra fail the
        // match.
        assertEquals(stored.alert_id, fired.savedIntent.getLongExtra("id", -1))
        assertEquals(listOf("Kindle", "Kindle Reminder", "Check on Bella", "2025-03-01"),
            listOf(stored.activity, stored.title, stored.content, stored.date_of_alert))
    }

    @Test
    fun theAlarmPostsTheNotificationAndOpensThePreview() {
        val intent = alarmOf("Kindle", "Kindle Reminder", "Check on Bella")
        AlertsReceiver().onReceive(context, intent)
        // nextStartedActivity removes what it returns, so the found intent is kept in preview; the
        // wait covers the receiver starting the screen after onReceive returns.
        var preview: Intent? = null
        waitUntil { preview = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; preview != null }
        assertEquals(AlertsPreviewActivity::class.java.name, preview!!.component!!.className)
        // The two defaults differ so that an id missing from both intents cannot pass.
        assertEquals(intent.getLongExtra("id", -1), preview!!.getLongExtra("id", -2))
        // The receiver posts the notification before it starts the preview.
        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val extras = notifications.allNotifications.single().extras
        assertEquals("Kindle Reminder", extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Check on Bella", extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // A second alert's notification opens that alert.
        val second = alarmOf("Feeding", "Feeding Reminder", "Feed the fryers")
        AlertsReceiver().onReceive(context, second)
        // single() here asserts that the second alert's notification replaced the first rather
        // than being added beside it.
        waitUntil { notifications.allNotifications.single().extras.getCharSequence(Notification.EXTRA_TITLE).toString() == "Feeding Reminder" }
        // The notification's tap intent is read from its PendingIntent; its id must be the second
        // alert's, not the first's.
        val tapped = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        assertEquals(second.getLongExtra("id", -1), tapped.getLongExtra("id", -2))
    }

    @Test
    fun thePreviewShowsTheAlertAndItsButtonOpensTheNextStep() {
        // Each step's preview button must open the screen paired with it, so one loop covers a
        // step with its own next screen and one that goes to the splash.
        for ((step, next) in listOf("Kindle" to PutBoxActivity::class.java, "Feeding" to SplashActivity::class.java)) {
            val intent = alarmOf(step, "$step Reminder", "Check on Bella")
            // The preview is started with the alarm's extras, as the receiver's launch would carry
            // them.
            val preview = start(AlertsPreviewActivity::class.java,
                Intent(context, AlertsPreviewActivity::class.java).putExtras(intent.extras!!)).get()
            // The title appears only after setup, so the test waits for it before reading the
            // content.
            waitUntil { preview.findViewById<TextView>(R.id.titleView).text.toString() == "$step Reminder" }
            assertEquals("Check on Bella", preview.findViewById<TextView>(R.id.contentView).text.toString())
            preview.findViewById<ExtendedFloatingActionButton>(R.id.buttonProceed).performClick()
            assertEquals(next.name, nextStarted(preview))
        }
    }

    @Test
    fun afterBootTheServiceSetsTheRepeatingAlarm() {
        AlertsReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(AlertsService::class.java.name, started.component!!.className)
        // Robolectric runs the service's intent handling synchronously here, with the intent the
        // receiver started it with.
        Robolectric.buildIntentService(AlertsService::class.java, started).create().handleIntent()
        val alarm: ScheduledAlarm = alarms.scheduledAlarms.single()
        // The boot alarm repeats on a 5000 ms interval and is aimed at AlertsReceiver.
        assertEquals(5000L, alarm.intervalMs)
        assertEquals(AlertsReceiver::class.java.name,
            shadowOf(alarm.operation).savedIntent.component!!.className)
    }

    @Test
    fun withNoAlertSavedTheSavedAlertIsNull() = assertNull(AlertsPreferences(context).getAlert())

    @Test
    fun eachAlertLookupGetsTheOneOpenDatabase() =
        assertSame(FarmDatabase.getInstance(context), FarmDatabase.getInstance(context))
}
