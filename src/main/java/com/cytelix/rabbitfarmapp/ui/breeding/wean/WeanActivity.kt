/*
 * Shows the farm's weaned breeding records in a list that is loaded from the server and can be
 * pulled to refresh. onCreate wires the views and the adapter, then makes the first fetchWean
 * call. fetchWean posts the farm id, parses the JSON reply into BreedingRecord objects, hands them
 * to the adapter and switches the empty-state layout on or off. The adapter calls back after an
 * edit or a delete, and the activity then marks its result as changed and loads the list again.
 */
package com.cytelix.rabbitfarmapp.ui.breeding.wean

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

public class WeanActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before the first fetchWean call, because the response listener uses it.
     */
    private lateinit var adapter : WeanAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wean)
        // Hidden until a response returns an empty list, so it does not show while the first load
        // is still pending.
        findViewById<CoordinatorLayout>(R.id.empty_breeding_layout).visibility = View.GONE
        findViewById<ImageButton>(R.id.back_button).setOnClickListener {
            onBackPressed()
        }
        supportActionBar?.hide()
        findViewById<TextView>(R.id.customTitle).text = "Weaned"
        // The adapter runs this after an edit returns or a delete succeeds. RESULT_OK with an
        // empty Intent tells the activity that started this one that records changed, and
        // fetchWean then reloads the list.
        adapter = WeanAdapter(this, func = {
            setResult(RESULT_OK, Intent())
            fetchWean()
        })
        val list = findViewById<RecyclerView>(R.id.rv_wean)
        list.adapter = adapter
        fetchWean()
        // Pull-to-refresh runs the same load as onCreate, so both paths show the spinner and
        // update the list in the same way.
        findViewById<SwipeRefreshLayout>(R.id.wean_pb).setOnRefreshListener {
            fetchWean()
        }
    }
    private fun fetchWean() {
        // The spinner is cleared in both onResponse and onError, so it stops whichever way the
        // request ends.
        findViewById<SwipeRefreshLayout>(R.id.wean_pb).isRefreshing = true
        // farm_id comes from the stored farm details, and the !! throws if none are saved.
        AndroidNetworking.post(NetworkClient().baseUrl + "get_breeding_weaned.php")
            .addBodyParameter(
                "farm_id", AppPreferences(this)
                    .getFarmDetails()!!.id
            )
            .build()
            .getAsString(object : StringRequestListener {
                override fun onResponse(response: String?) {
                    Log.e(">>>", "::" + response)
                    // Cleared before parsing, so a body that fails to parse still stops the
                    // spinner.
                    findViewById<SwipeRefreshLayout>(R.id.wean_pb).isRefreshing = false
                    val gson = Gson()
                    // The body must be a JSON array of BreedingRecord. The adapter then takes this
                    // list object as its own. Any other body leaves the list as it was and shows
                    // the same message as onError.
                    try {
                        val list: MutableList<BreedingRecord> =
                            gson.fromJson(
                                response,
                                object : TypeToken<List<BreedingRecord?>?>() {}.type
                            )
                        adapter.changeList(list)
                        // A body of "[]" gives an empty list, which clears the adapter and shows
                        // the empty-state layout.
                        if (list.isEmpty()) {
                            findViewById<CoordinatorLayout>(R.id.empty_breeding_layout).visibility =
                                View.VISIBLE
                        } else {
                            findViewById<CoordinatorLayout>(R.id.empty_breeding_layout).visibility =
                                View.GONE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(
                            this@WeanActivity,
                            "No Internet Connection",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

                // Only the toast and the spinner change here, so the rows from the last successful
                // load stay on screen.
                override fun onError(anError: ANError?) {
                    Toast.makeText(
                        this@WeanActivity,
                        "No Internet Connection",
                        Toast.LENGTH_LONG
                    ).show()
                    findViewById<SwipeRefreshLayout>(R.id.wean_pb).isRefreshing = false
                }
            })

    }
}
