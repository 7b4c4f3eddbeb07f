package com.cytelix.rabbitfarmapp.alerts

import android.app.IntentService
import android.content.Intent
import android.os.Bundle
import com.cytelix.rabbitfarmapp.database.FarmDatabase
import org.joda.time.DateTime

/**
 * Started after a reboot, which clears every alarm: sets again the broadcast that wakes
 * AlertsReceiver for each stored alert still to come.
 */
class AlertsService : IntentService("AlertsService") {
    override fun onHandleIntent(intent: Intent?) {
        val helper = AlertsHelper(this)
        // Each alarm carries its alert's id, with the id as request code, as AlertsHelper set it
        // when the alert was made; the receiver needs the id to show the alert.
        for (alert in FarmDatabase.getInstance(this).alertsDao.getAlertsList()) {
            val date = DateTime.parse(alert.date_of_alert)
            val bundle = Bundle()
            bundle.putLong("id", alert.alert_id)
            if (date.isAfterNow) helper.activateAlarmOneTime(date, bundle, alert.alert_id.toInt())
        }
    }
}
