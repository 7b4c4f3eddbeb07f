/*
 * Shows a splash screen that sets up OneSignal push notifications, asks the server for the app's
 * expiry date and stores it, and queues one BreedTypeWorker job. It then compares today with the
 * expiry date saved in AppPreferences: past it, a non-cancelable dialog offers only an email or
 * exit, otherwise a three-second timer opens WelcomeActivity or HomeActivity. The choice depends
 * on whether a saved user id exists. The expiry date reaches onCreate only through AppPreferences,
 * because fetchRecord saves the server reply asynchronously and does not return it.
 */
package com.cytelix.rabbitfarmapp

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.storage.AppPreferences
import com.cytelix.rabbitfarmapp.workers.BreedTypeWorker
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.onesignal.OneSignal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Timer
import kotlin.concurrent.schedule

class SplashActivity : AppCompatActivity() {

    /**
     * Handed to OneSignal.setAppId only after initWithContext has given the SDK a context.
     */
    private val ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //    Add Notification ability (One-Signal)
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
        OneSignal.initWithContext(this)
        OneSignal.setAppId(ONESIGNAL_APP_ID)

        // Window.statusBarColor exists only from API 21, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // must be set for that colour to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val w: Window = window
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            w.statusBarColor = Color.TRANSPARENT
        }

        setContentView(R.layout.activity_splash)


        // Returns at once, because the request runs in the background. The expiry check below
        // therefore reads whatever an earlier reply saved, and on a first run nothing is saved, so
        // the default date applies.
        fetchRecord()

//      Add Worker for BreedType
        val workRequest = OneTimeWorkRequest.Builder(BreedTypeWorker::class.java).build()
        // WorkManager runs the job once in the background, whether or not this activity has
        // already finished.
        WorkManager.getInstance(this).enqueue(workRequest)

//      Check Date
        val calendar = Calendar.getInstance()
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        simpleDateFormat.format(calendar.time)
        // A saved expiry date must be in dd/MM/yyyy form, because parse below throws on any other
        // shape.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy")
        var appExpiryDate: String? = AppPreferences(this).getAppExpiryDate()

        // A missing or empty saved value falls back to a fixed default date.
        if (appExpiryDate == null || appExpiryDate.isEmpty()) {
            appExpiryDate = "01/01/2022"
        } else {
            appExpiryDate = AppPreferences(this).getAppExpiryDate()
        }

        val expiryDate = dateFormat.parse(appExpiryDate)
        val todayDate = Date()

        // parse yields midnight at the start of the expiry day, so access is blocked from the
        // first moment of that day.
        if (todayDate.after(expiryDate)) {
            MaterialAlertDialogBuilder(this)
                .setIcon(R.drawable.ic_rabbits_icon_green)
                .setTitle("Access Terminated")
                .setMessage("Access to the Application has been terminated by the developer. Please Contact us for details.")
                .setPositiveButton("Contact Us") { dialog, which ->
                    val intent = Intent(Intent.ACTION_SENDTO)
                    // EXTRA_EMAIL takes an array of addresses. The mailto data with ACTION_SENDTO
                    // limits the chooser to email apps.
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@farmapp.example"))
                    intent.putExtra(Intent.EXTRA_SUBJECT, "${this.getString(R.string.app_name)} Terminated!")
                    intent.putExtra(Intent.EXTRA_TEXT, "Access to ${this.getString(R.string.app_name)} has been Terminated!, How can i gain access?")
                    intent.data = Uri.parse("mailto:contact@farmapp.example")
                    startActivity(intent)
                }
                .setNegativeButton("Exit") { dialog, which -> this.finish()}
                .setCancelable(false)
                .create().show()

        } else {
            // The task runs once after 3000 ms on the Timer's own non-daemon thread, not the main
            // thread, and both branches finish this activity from there.
            Timer("GoToWelcomeScreen", false).schedule(3000) {


                // A null or empty id of the saved user means no account is stored yet.
                val userDetails = AppPreferences(this@SplashActivity).getUserDetails().id

//        Check if the account exists
                if (userDetails == null || userDetails.isEmpty()) {
                    startActivity(Intent(this@SplashActivity, WelcomeActivity::class.java))
                    finish()
                } else {
                    startActivity(Intent(this@SplashActivity, HomeActivity::class.java))
                    finish()
                }

            }
        }
    }

    /**
     * Sends an uncached GET for the expiry-date endpoint. The whole response body is kept as a
     * plain string, and onCreate reads it on the next launch.
     */
    private fun fetchRecord() {
        AndroidNetworking.get(NetworkClient().baseUrl + "get_app_expiry_date.php")
            .doNotCacheResponse()
            .build()
            .getAsString(
                object : StringRequestListener {
                    override fun onResponse(response: String) {
                        try {
                            // Stored unchanged, so the server must send the date as dd/MM/yyyy for
                            // the parse in onCreate to succeed.
                            AppPreferences(this@SplashActivity).saveAppExpiryDate(response)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(anError: ANError) {
                        Log.d("TAG-", "onError: ${anError.message}")
                        // Each failure logs the message and immediately sends the same request
                        // again, with no delay or counter.
                        fetchRecord()
                    }
                }
            )
    }

    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }
}
