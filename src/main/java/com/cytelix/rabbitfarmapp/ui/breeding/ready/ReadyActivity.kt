/*
 * Lists the rabbits returned by the get_breeding_ready.php endpoint for the saved farm, in a
 * swipe-to-refresh layout whose indicator tracks each request. onCreate reads the BreedingType
 * passed in the breeding extra for the title, wires the adapter and starts the first fetch. Each
 * later change reported by the adapter marks the result OK and fetches again. Each parsed response
 * replaces the adapter's list and toggles the empty-state layout.
 */
package com.cytelix.rabbitfarmapp.ui.breeding.ready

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
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.storage.AppPreferences
import com.cytelix.rabbitfarmapp.ui.breeding.BreedingType
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ReadyActivity : AppCompatActivity() {
    private lateinit var adapter: ReadyAdapter
    private lateinit var objBreeding: BreedingType
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ready)
        // The empty-state layout stays hidden until a successful response comes back empty.
        findViewById<CoordinatorLayout>(R.id.empty_breeding_layout).visibility = View.GONE
        findViewById<ImageButton>(R.id.back_button).setOnClickListener {
            onBackPressed()
        }
        supportActionBar?.hide()
        // The caller must pass the breeding type as a JSON string under the key breeding, and only
        // its name is used here.
        objBreeding = Gson().fromJson(
            intent.getStringExtra("breeding"), BreedingType::class.java
        )


        findViewById<TextView>(R.id.customTitle).text = objBreeding.name



        adapter = ReadyAdapter(this) {
            // RESULT_OK tells the launching screen that a record changed, even though this
            // activity stays open and just reloads.
            setResult(RESULT_OK, Intent())
            fetchReady()
        }
        findViewById<RecyclerView>(R.id.rv_ready).adapter = adapter
            findViewById<SwipeRefreshLayout>(R.id.ready_pb).setOnRefreshListener {
                fetchReady()
            }
        fetchReady()
    }

    private fun fetchReady() {
        findViewById<SwipeRefreshLayout>(R.id.ready_pb).isRefreshing = true
        // The farm id comes from saved preferences and must be present, since the !! throws when
        // no farm details are stored.
        AndroidNetworking.post(NetworkClient().baseUrl + "get_breeding_ready.php")
            .addBodyParameter(
                "farm_id",
                AppPreferences(this).getFarmDetails()!!.id

            )
            .doNotCacheResponse().build()
            .getAsString(object : StringRequestListener {
                override fun onResponse(response: String?) {
                    response.let {
                        // The raw body is logged at error level on every response.
                        Log.e(">>>", "::$it")

                        findViewById<SwipeRefreshLayout>(R.id.ready_pb).isRefreshing = false
                        // The body is read as a JSON array of Ready objects and replaces the whole
                        // list. Any other body leaves the list as it was and shows the same message
                        // as onError.
                        try {
                            // The TypeToken gives Gson the element type, so it builds Ready
                            // objects rather than generic maps.
                            val readyList: MutableList<Ready> = Gson().fromJson(
                                it, object :
                                    TypeToken<List<Ready?>?>() {}.type
                            )

                            adapter.changeList(readyList)

                            // An empty JSON array clears the rows and shows the empty-state
                            // layout.
                            if (readyList.isEmpty()) {
                                findViewById<CoordinatorLayout>(R.id.empty_breeding_layout).visibility =
                                    View.VISIBLE
                            } else {
                                findViewById<CoordinatorLayout>(R.id.empty_breeding_layout).visibility =
                                    View.GONE
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Toast.makeText(
                                this@ReadyActivity, "No Internet Connection", Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }

                override fun onError(anError: ANError?) {
                    // Network failures show the same message as an unparsable body, and the
                    // refresh indicator is stopped so the user can pull again.
                    Toast.makeText(
                        this@ReadyActivity, "No Internet Connection", Toast.LENGTH_LONG
                    ).show()
                    findViewById<SwipeRefreshLayout>(R.id.ready_pb).isRefreshing = false
                }
            })
    }
}
