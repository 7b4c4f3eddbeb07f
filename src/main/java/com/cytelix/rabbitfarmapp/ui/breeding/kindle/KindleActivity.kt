/*
 * Lists the farm's kindled breeding records. fetchKindled posts the stored farm id to
 * get_breeding_kindled.php, parses the returned JSON array into KindleAdapter and toggles an
 * empty-state layout. The fetch runs on creation, on pull-to-refresh and whenever the adapter's
 * callback fires. That callback also sets RESULT_OK, so the caller learns something changed.
 * kindle_pb serves as both the pull-to-refresh control and the loading indicator.
 */
package com.cytelix.rabbitfarmapp.ui.breeding.kindle

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.BreedingRecord
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.storage.AppPreferences
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.activity_kindle.*

class KindleActivity : AppCompatActivity() {

    private lateinit var adapter: KindleAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kindle)
        empty_breeding_layout.visibility = View.GONE
        back_button.setOnClickListener {
            onBackPressed()
        }
        supportActionBar?.hide()
        val titleTextView = findViewById<TextView>(R.id.customTitle)
        titleTextView.text = "Kindled"

        // Reloads the whole list from the server rather than updating the affected row in place.
        adapter = KindleAdapter(this) {
            setResult(Activity.RESULT_OK, Intent())
            fetchKindled()
        }
        findViewById<RecyclerView>(R.id.rv_kindle).adapter = adapter
        fetchKindled()

        kindle_pb.setOnRefreshListener {

            fetchKindled()
        }

    }

    // Requires a farm stored in AppPreferences. The !! on getFarmDetails throws before any request
    // is built if none is stored.
    private fun fetchKindled() {
        // Set here and cleared in both callbacks, so a manual pull and a programmatic reload show
        // the same indicator.
        kindle_pb.isRefreshing = true
        val url = NetworkClient().baseUrl + "get_breeding_kindled.php"
        Toast.makeText(this, "-> ${AppPreferences(this).getFarmDetails()!!.id}", Toast.LENGTH_SHORT)
            .show()
        AndroidNetworking.post(url)
            .addBodyParameter("farm_id", AppPreferences(this).getFarmDetails()!!.id)
            .build()
            .getAsString(object : StringRequestListener {
                override fun onResponse(response: String) {
                    Log.e(">>>", "::${response}")
                    kindle_pb.isRefreshing = false
                    // The body must be a JSON array of breeding records; any other shape leaves
                    // the list as it was and shows the same message as onError.
                    try {
                        val kindles: List<BreedingRecord> = Gson().fromJson(
                            response,
                            object : TypeToken<List<BreedingRecord>>() {}.type
                        )
                        // Replaces the adapter's whole list with the new response, dropping any
                        // rows from earlier fetches.
                        adapter.changeList(kindles.toMutableList())
                        // An empty array still clears the adapter, then shows the empty layout in
                        // place of the list.
                        if (kindles.isEmpty()) {
                            empty_breeding_layout.visibility = View.VISIBLE
                        } else {
                            empty_breeding_layout.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(this@KindleActivity, "No Internet Connection", Toast.LENGTH_LONG)
                            .show()
                    }
                }

                // The previous list stays on screen; only the refresh indicator is stopped.
                override fun onError(anError: ANError) {
                    Toast.makeText(this@KindleActivity, "No Internet Connection", Toast.LENGTH_LONG)
                        .show()
                    kindle_pb.isRefreshing = false

                }
            })
    }
}
