/*
 * Lists breeding records for the current farm in a pull-to-refresh RecyclerView. fetchPutBox posts
 * the farm id, parses the JSON array into BreedingRecord objects and hands them to the adapter. It
 * also shows an empty-state layout when none come back. The SwipeRefreshLayout spinner serves as
 * the loading indicator for every fetch, whether onCreate, a swipe or the adapter's callback
 * started it.
 */
package com.cytelix.rabbitfarmapp.ui.breeding.putbox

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

class PutBoxActivity : AppCompatActivity() {

    private lateinit var adapter: PutBoxAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_putbox)

        findViewById<CoordinatorLayout>(R.id.empty_breeding_layout).visibility = View.GONE
        findViewById<ImageButton>(R.id.back_button).setOnClickListener { onBackPressed() }

        supportActionBar?.hide()
        findViewById<TextView>(R.id.customTitle).setText("PutBox")

        // Whenever the adapter invokes this callback, the activity marks its own result OK for its
        // caller and reloads the list from the server.
        adapter = PutBoxAdapter(this) {
            setResult(RESULT_OK, Intent())
            fetchPutBox()
        }
        findViewById<RecyclerView>(R.id.rv_put_box).adapter = adapter

        fetchPutBox()
        findViewById<SwipeRefreshLayout>(R.id.putBox_pb).setOnRefreshListener {
            fetchPutBox()
        }
    }

    private fun fetchPutBox() {

        // Set here because fetches not started by a swipe would otherwise show no spinner.
        findViewById<SwipeRefreshLayout>(R.id.putBox_pb).isRefreshing = true
        AndroidNetworking.post("${NetworkClient().baseUrl}get_breeding_putbox.php")
            .addBodyParameter("farm_id", AppPreferences(this).getFarmDetails()!!.id)
            .build().getAsString(object : StringRequestListener {

                override fun onResponse(response: String?) {
                    try {
                        Log.e(">>>", "::" + response)
                        // Cleared before parsing, so the spinner stops even when parsing fails. A
                        // failure only prints the stack trace and leaves the previous list on
                        // screen.
                        findViewById<SwipeRefreshLayout>(R.id.putBox_pb).isRefreshing = false
                        // TypeToken keeps the List element type that generic erasure would
                        // otherwise lose, so Gson builds BreedingRecord objects rather than maps.
                        val itemType = object : TypeToken<List<BreedingRecord>>() {}.type
                        val listPutBox: List<BreedingRecord> = Gson().fromJson<List<BreedingRecord>>(response, itemType)
                        // The adapter receives a mutable copy of the parsed list.
                        adapter.changeList(listPutBox.toMutableList())
                        if (listPutBox.isEmpty()) {
                            findViewById<CoordinatorLayout>(R.id.empty_breeding_layout).visibility = View.VISIBLE
                        } else {
                            findViewById<CoordinatorLayout>(R.id.empty_breeding_layout).visibility = View.GONE
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                override fun onError(anError: ANError?) {
                    Toast.makeText(this@PutBoxActivity, "No Internet Connection", Toast.LENGTH_LONG)
                        .show()
                    // On a network error the current list and the empty-state visibility stay as
                    // they were.
                    findViewById<SwipeRefreshLayout>(R.id.putBox_pb).isRefreshing = false
                }
            })
    }
}
