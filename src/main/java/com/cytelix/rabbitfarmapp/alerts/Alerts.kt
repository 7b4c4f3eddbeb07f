package com.cytelix.rabbitfarmapp.alerts

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One reminder in alerts_table. alert_id is the row id that insertAlerts returns and the alarm
 * carries as "id"; activity names the breeding step the reminder belongs to.
 */
@Entity(tableName = "alerts_table")
class Alerts {
    @PrimaryKey(autoGenerate = true)
    var alert_id: Long = 0
    var activity: String? = null
    var title: String? = null
    var content: String? = null
    @ColumnInfo(name = "date_of_alert")
    var date_of_alert: String? = null
    var created_date_time: String? = null
}
