package com.cytelix.rabbitfarmapp.alerts

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.database.FarmDatabase
import org.joda.time.DateTime
import kotlin.concurrent.thread

/**
 * Form screen that builds an Alerts row from four text fields and rejects a date that is not
 * yyyy-MM-dd. On a background thread it inserts the row and schedules a one-time alarm, using the
 * new row id as the alarm's request code. onCreate must run before the layout's button calls
 * buttonAction, since it sets the helper and DAO.
 */
class AlertsCreationActivity : AppCompatActivity() {

    private val TAG = "AlertsCreationActivity"

    private lateinit var alertsDao: AlertsDao
    private lateinit var helper: AlertsHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alerts_creation)

        helper = AlertsHelper(this)

        // The DAO is only used inside a background thread, because Room rejects queries on the
        // main thread by default.
        alertsDao = FarmDatabase.getInstance(this).alertsDao
    }

    /**
     * Called from the layout's onClick. The typed date is stored as entered; it must be yyyy-MM-dd
     * (AlertsHelper.formatDate), and the alarm fires at the start of that day.
     */
    fun buttonAction(view: View) {

        val alerts = Alerts()
        alerts.activity = findViewById<EditText>(R.id.editService).text.toString()
        alerts.title = findViewById<EditText>(R.id.editTitle).text.toString()
        alerts.content = findViewById<EditText>(R.id.editContent).text.toString()
        alerts.date_of_alert = findViewById<EditText>(R.id.editDate).text.toString()
        // Joda's toString gives an ISO timestamp with time and zone offset.
        alerts.created_date_time = DateTime.now().toString()
        // Returning on a parse failure means nothing is inserted or scheduled.
        val date = try {
            AlertsHelper.formatDate(alerts.date_of_alert!!)
        } catch (e: IllegalArgumentException) {
            Toast.makeText(this, "Enter the date as yyyy-MM-dd", Toast.LENGTH_SHORT).show()
            return
        }

        thread {
            val id = alertsDao.insertAlerts(alerts)

            val bundle = Bundle()
            bundle.putLong("id", id)

            // The row id becomes the PendingIntent request code, so each alert gets its own alarm.
            // toInt keeps only the low 32 bits of larger ids.
            helper.activateAlarmOneTime(date, bundle, id.toInt())
            Log.d(TAG, "buttonAction: $id")

        }

        // Shown at once, before the background insert and scheduling have finished.
        Toast.makeText(this, "Notification Set", Toast.LENGTH_SHORT).show()
    }

}
