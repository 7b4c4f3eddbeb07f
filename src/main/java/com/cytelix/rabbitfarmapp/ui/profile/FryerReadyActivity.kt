/*
 * Shows the farm's expected fryers in a list. onCreate attaches a FryerReadyAdapter to the
 * RecyclerView and at once requests get_expected_fryers.php with the stored farm's id. The reply
 * is parsed by Gson as an array of FryerReady items, and the non-null ones replace the adapter's
 * list.
 */
package com.cytelix.rabbitfarmapp.ui.profile

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.storage.AppPreferences
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class FryerReadyActivity : AppCompatActivity() {

    private lateinit var adapter: FryerReadyAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fryer_ready)
        supportActionBar?.hide()

        adapter = FryerReadyAdapter(this)
        findViewById<RecyclerView>(R.id.rv_fryer_ready).adapter = adapter

        fetchFryerReady()
    }

    private fun fetchFryerReady() {
        AndroidNetworking.post(NetworkClient().baseUrl + "get_expected_fryers.php")
                .addBodyParameter("farm_id", AppPreferences(this).getFarmDetails()!!.id.toString())
                .build()
                .getAsString(object : StringRequestListener {
                    override fun onResponse(response: String?) {
                        Log.e(">>>", "::$response")
                        // The TypeToken keeps the list's element type for Gson. Null array
                        // elements become null entries, and filterNotNull removes them before the
                        // adapter sees them.
                        val readyList: List<FryerReady?> = Gson().fromJson(response, object : TypeToken<List<FryerReady?>?>(){}.type)
                        adapter.changeList(readyList.filterNotNull().toMutableList())
                    }

                    // Every failure is reported as no connection, and the list keeps whatever the
                    // adapter already held.
                    override fun onError(anError: ANError?) {
                        Toast.makeText(this@FryerReadyActivity, "No Internet Connection", Toast.LENGTH_LONG).show()
                    }

                })
    }
}
