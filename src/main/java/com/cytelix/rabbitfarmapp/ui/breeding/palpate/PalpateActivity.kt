/*
 * Shows the farm's palpated breeding records in a list, loading them with a POST that sends only
 * the stored farm id. fetchPalpation runs on start, on each pull-to-refresh, and whenever the
 * adapter invokes its callback. Each run turns the refresh spinner on, and both reply paths turn
 * it off again.
 */
package com.cytelix.rabbitfarmapp.ui.breeding.palpate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.BreedingRecord
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.storage.AppPreferences
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.activity_palpate.*

class PalpateActivity : AppCompatActivity() {

    // Created once in onCreate before the first fetch, so the response handler can always call
    // changeList on it.
    private lateinit var adapter:PalpatedAdapter;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.activity_palpate)
        empty_breeding_layout.visibility = View.GONE
        back_button.setOnClickListener {
            onBackPressed();
        }
        supportActionBar?.hide();
        customTitle.text = "Palpated"

        // When the adapter calls this, the result returned to whoever started this activity
        // becomes OK, and the list is reloaded from the server.
        adapter = PalpatedAdapter(this, func = {
            setResult(Activity.RESULT_OK, Intent());
            fetchPalpation()
        })
        rv_palpate.adapter = adapter

        fetchPalpation();

        palpate_pb.setOnRefreshListener {
            fetchPalpation()
        }
    }

    private fun fetchPalpation() {
        palpate_pb.isRefreshing = true;
        val builder = AndroidNetworking.post(NetworkClient().baseUrl + "get_breeding_palpated.php")
        // The !! throws if no farm details are stored, before any request is sent.
        builder.addBodyParameter("farm_id", AppPreferences(this).getFarmDetails()!!.id)
            .build()
            .getAsString(object : StringRequestListener {
                override fun onResponse(response: String?) {
                    Log.e(">>>","::$response")
                    palpate_pb?.isRefreshing = false;
                    // The body must be a JSON array of BreedingRecord, and it replaces the
                    // adapter's whole list. Any other body leaves the list as it was and shows the
                    // same message as onError.
                    try {
                        val theResponse =
                            Gson().fromJson<List<BreedingRecord>>(
                                response,
                                object : TypeToken<List<BreedingRecord>>() {}.type
                            );
                        adapter.changeList(theResponse);
                        // An empty array still counts as success: the list is cleared and the
                        // empty-state layout is shown instead.
                        if (theResponse.isEmpty()) {
                            empty_breeding_layout.visibility = View.VISIBLE
                        } else {
                            empty_breeding_layout.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(
                            this@PalpateActivity,
                            "No Internet Connection",
                            Toast.LENGTH_LONG
                        ).show();
                    }

                }

                // Stops the spinner after the toast. The list and the empty-state layout keep
                // whatever the last successful load set.
                override fun onError(anError: ANError?) {
                    Toast.makeText(
                        this@PalpateActivity,
                        "No Internet Connection",
                        Toast.LENGTH_LONG
                    ).show();
                    palpate_pb?.isRefreshing = false;
                }
            })

    }
}
