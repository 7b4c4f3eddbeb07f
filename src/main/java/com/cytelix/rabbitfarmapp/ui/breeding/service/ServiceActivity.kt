/*
 * Lists the breeding records the server returns as serviced for the farm saved in AppPreferences.
 * fetchService posts the farm id and parses the reply as a JSON array of BreedingRecord. It hands
 * that list to ServiceAdapter and shows an empty-state layout when the list has no items. It runs
 * on create, on swipe-to-refresh, and whenever the adapter calls back. The SwipeRefreshLayout's
 * refreshing indicator serves as the progress bar: it is turned on at the start and off on both
 * response paths.
 */
package com.cytelix.rabbitfarmapp.ui.breeding.service

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.BreedingRecord
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.storage.AppPreferences
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ServiceActivity : AppCompatActivity() {
    private lateinit var adapter: ServiceAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service)
        findViewById<CoordinatorLayout>(R.id.empty_breeding_layout).visibility = View.GONE
        findViewById<ImageButton>(R.id.back_button).setOnClickListener { onBackPressed() }

        supportActionBar?.hide()
        findViewById<TextView>(R.id.customTitle).text = "Serviced"

        // Each adapter callback marks this screen's result as RESULT_OK and reloads the list. Once
        // set, the result stays OK even if later loads fail.
        adapter = ServiceAdapter(this@ServiceActivity) {
            setResult(RESULT_OK, Intent())
            fetchService()
        }

        findViewById<RecyclerView>(R.id.rv_service).adapter = adapter
        fetchService()
        findViewById<SwipeRefreshLayout>(R.id.service_records_pb).setOnRefreshListener { fetchService() }

    }

    /**
     * Requires saved farm details, because the !! throws when getFarmDetails returns null.
     */
    private fun fetchService() {
        findViewById<SwipeRefreshLayout>(R.id.service_records_pb).isRefreshing = true

        AndroidNetworking.post("${NetworkClient().baseUrl}get_breeding_serviced.php")
            .addBodyParameter("farm_id", AppPreferences(this).getFarmDetails()!!.id)
            .build().getAsString(object : StringRequestListener {
                override fun onResponse(response: String) {
                    Log.e(">>>", "::$response")
                    findViewById<SwipeRefreshLayout>(R.id.service_records_pb).isRefreshing = false
                    // TypeToken keeps the generic element type, so Gson builds BreedingRecord
                    // objects rather than generic maps.
                    val listType = object : TypeToken<List<BreedingRecord?>?>() {}.type
                    // The response must be a JSON array of records; any other body leaves the list
                    // as it was and shows the same message as onError.
                    try {
                        val rabbits: List<BreedingRecord> = Gson().fromJson(response, listType)
                        // An empty array still reaches the adapter, so the rows from a previous
                        // load are cleared.
                        adapter.changeList(rabbits.toMutableList())

                        if (rabbits.isEmpty()){
                            findViewById<CoordinatorLayout>(R.id.empty_breeding_layout).visibility = View.VISIBLE
                        } else {
                            findViewById<CoordinatorLayout>(R.id.empty_breeding_layout).visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(this@ServiceActivity, "No Internet Connection", Toast.LENGTH_LONG)
                            .show()
                    }

                }

                // A failed request leaves the current list and the empty-state layout unchanged.
                override fun onError(anError: ANError) {
                    findViewById<SwipeRefreshLayout>(R.id.service_records_pb).isRefreshing = false
                    Toast.makeText(this@ServiceActivity, "No Internet Connection", Toast.LENGTH_LONG)
                        .show()

                }
            })
    }
}
