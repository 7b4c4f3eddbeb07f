package com.cytelix.rabbitfarmapp.alerts

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

/**
 * Room data access for alerts_table. insertAlerts returns the new row id, which callers use as
 * both the "id" extra and the alarm request code.
 */
@Dao
interface AlertsDao {

    @Insert
    fun insertAlerts(alerts: Alerts): Long

    @Delete
    fun deleteAlerts(alerts: Alerts)

    @Update
    fun updateAlerts(alerts: Alerts)

    /**
     * Sorts the stored text, which follows time order only while every value starts with a
     * yyyy-MM-dd prefix.
     */
    @Query("SELECT * FROM alerts_table ORDER BY date_of_alert ASC")
    fun getAlertsList(): List<Alerts>

    @Query("SELECT * FROM alerts_table WHERE alert_id = :key")
    fun getAlerts(key: Long?): Alerts

}
