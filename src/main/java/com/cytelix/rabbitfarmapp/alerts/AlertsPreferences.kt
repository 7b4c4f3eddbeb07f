package com.cytelix.rabbitfarmapp.alerts

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * Holds one alert as JSON under a single key, and each save replaces the previous one.
 */
class AlertsPreferences(val context: Context) {

    val preferences: SharedPreferences = context.getSharedPreferences("Alerts", Context.MODE_PRIVATE)
    val key_alerts = "alerts"

    fun saveAlerts(alerts: Alerts?) {
        val json = Gson().toJson(alerts)
        preferences.edit().putString(key_alerts, json).apply()
    }

    /**
     * With nothing saved the default is an empty string, which Gson reads as null rather than as
     * an object, so null is returned.
     */
    fun getAlert(): Alerts? {
        val json = preferences.getString(key_alerts, "")

        return Gson().fromJson(json, Alerts::class.java)
    }
}
