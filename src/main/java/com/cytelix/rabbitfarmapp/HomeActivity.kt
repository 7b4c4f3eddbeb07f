/*
 * Serves as the screen reached after login. It hides the action bar and connects the bottom
 * navigation view to the navigation host's controller. It posts this device's OneSignal user id,
 * together with the stored user id, to the server. It then queues two one-off WorkManager jobs,
 * one for rabbit weights and one for farm rabbits. Each job requires a connected network, so
 * WorkManager holds it until connectivity exists. The two requests are enqueued separately with no
 * chaining, so this code sets no order between them.
 */
package com.cytelix.rabbitfarmapp

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.storage.AppPreferences
import com.cytelix.rabbitfarmapp.workers.FetchFarmRabbitsWorker
import com.cytelix.rabbitfarmapp.workers.RabbitsWeightsWorker
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.onesignal.OneSignal

class HomeActivity : AppCompatActivity() {

    private lateinit var appPref: AppPreferences
    private val TAG = "HomeActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        supportActionBar?.hide()
        // appPref must be set before updatePlayerId runs, since that method reads
        // appPref.getUserDetails() and an earlier lateinit read would throw.
        appPref = AppPreferences(this)
        // The request runs asynchronously, so onCreate continues with navigation setup and job
        // scheduling without waiting for the server.
        updatePlayerId()
        val navView: BottomNavigationView = findViewById(R.id.nav_view)

        // The lookup needs the layout inflated by setContentView above, because the nav host view
        // must already exist in the hierarchy.
        val navController = findNavController(R.id.nav_host_fragment)

        navView.setupWithNavController(navController)

        // The CONNECTED constraint keeps the job pending while offline, and WorkManager starts it
        // once any network is available.
        val rabbitsWeightsWorker = OneTimeWorkRequest
            .Builder(RabbitsWeightsWorker::class.java)
            .setConstraints(
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            ).build()
        WorkManager.getInstance(this).enqueue(rabbitsWeightsWorker)

        val farmRabbitsWorker = OneTimeWorkRequest
            .Builder(FetchFarmRabbitsWorker::class.java)
            .setConstraints(
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            ).build()
        // A new request with a fresh id is enqueued on every onCreate, including after a
        // configuration change, since no unique work name is used.
        WorkManager.getInstance(this).enqueue(farmRabbitsWorker)

    }

    /**
     * Sends two form fields to the player-id endpoint under NetworkClient's base URL. The
     * OneSignal id is read through a safe call and may be null. The user id comes from the stored
     * user details.
     */
    private fun updatePlayerId() {
        Log.d(TAG, "updatePlayerId: ${OneSignal.deviceState?.userId}")
        AndroidNetworking
            .post("${NetworkClient().baseUrl}update_player_id.php")
            .addBodyParameter("player_id", OneSignal.deviceState?.userId)
            .addBodyParameter("user_id", appPref.getUserDetails().id)
            .build()
            .getAsString(object : StringRequestListener {
                override fun onResponse(response: String?) {

                }

                override fun onError(anError: ANError?) {
                }

            })
    }
}
