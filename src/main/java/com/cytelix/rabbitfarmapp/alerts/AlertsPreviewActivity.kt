/*
 * Screen opened for a fired alert. It reads the row id from the "id" extra, loads that alert on a
 * background thread and fills the title and content on the UI thread. It also plays a notification
 * sound. The proceed button then opens the breeding screen chosen by the alert's activity text,
 * falling back to SplashActivity.
 */
package com.cytelix.rabbitfarmapp.alerts

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.SplashActivity
import com.cytelix.rabbitfarmapp.database.FarmDatabase
import com.cytelix.rabbitfarmapp.ui.breeding.kindle.KindleActivity
import com.cytelix.rabbitfarmapp.ui.breeding.palpate.PalpateActivity
import com.cytelix.rabbitfarmapp.ui.breeding.putbox.PutBoxActivity
import com.cytelix.rabbitfarmapp.ui.breeding.service.ServiceActivity
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.huhx0015.hxaudio.audio.HXMusic
import kotlin.concurrent.thread

class AlertsPreviewActivity : AppCompatActivity() {

    private val TAG = "AlertsPreviewActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val w: Window = window
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            w.statusBarColor = Color.TRANSPARENT
        }

        setContentView(R.layout.activity_alerts_preview)
        supportActionBar?.hide()

        val extras = intent.extras
        // Null when the intent has no extras, and 0 when extras exist without the "id" key.
        val id = extras?.getLong("id")

        thread {
            val alert = FarmDatabase.getInstance(this).alertsDao.getAlerts(id)
            // Views may only be touched on the main thread, so the result is handed back there.
            runOnUiThread {
                showAlert(this,alert)
            }
        }
    }

    private fun showAlert(activity: AlertsPreviewActivity, alert: Alerts?) {

        activity.findViewById<TextView>(R.id.titleView).text = alert?.title
        activity.findViewById<TextView>(R.id.contentView).text = alert?.content

        // Plays every time showAlert runs, which includes each recreation of the activity.
        HXMusic.music().load(R.raw.notification_sound_1).play(this)

        activity.findViewById<ExtendedFloatingActionButton>(R.id.buttonProceed).setOnClickListener {
            // Matching is case-insensitive. kindle opens PutBox, putbox opens Palpate, palpate
            // opens Service and wean opens Kindle, while a null alert, null activity or any other
            // text opens SplashActivity.
            when (alert?.activity?.toLowerCase()) {
                "kindle" -> {
                    activity.startActivity(Intent(activity, PutBoxActivity::class.java))
                }
                "putbox" -> {
                    activity.startActivity(Intent(activity, PalpateActivity::class.java))
                }
                "palpate" -> {
                    activity.startActivity(Intent(activity, ServiceActivity::class.java))
                }
                "wean" -> {
                    activity.startActivity(Intent(activity, KindleActivity::class.java))
                }
                else -> {
                    activity.startActivity(Intent(activity, SplashActivity::class.java))
                }
            }
        }


    }
}
