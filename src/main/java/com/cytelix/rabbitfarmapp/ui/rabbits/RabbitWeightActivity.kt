/*
 * Lists a rabbit's recorded weights, with a Room table as the source that the on-screen list
 * follows. onCreate parses the rabbit from the "rabbit" extra, attaches a WeightAdapter to the
 * RecyclerView, observes the DAO's weights for that rabbit id, and then asks the server for the
 * same weights. A server reply is shown at once through the adapter and then inserted into Room on
 * a worker thread, so the observer refreshes the list a second time. If the request fails, the
 * rows already in Room stay on screen and a toast is shown.
 */
package com.cytelix.rabbitfarmapp.ui.rabbits

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.database.FarmDatabase
import com.cytelix.rabbitfarmapp.models.Rabbit
import com.cytelix.rabbitfarmapp.models.Weight
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.concurrent.thread

class RabbitWeightActivity : AppCompatActivity() {
    private lateinit var rabbit: Rabbit
    private lateinit var adapter: WeightAdapter
    private lateinit var db: FarmDatabase
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rabbit_weight)
        supportActionBar?.hide()

        db = FarmDatabase.getInstance(this)
        val extras = intent.extras
        rabbit = Gson().fromJson(extras?.getString("rabbit"), Rabbit::class.java)

        adapter = WeightAdapter(this)

        val r: RecyclerView = findViewById(R.id.rv_rabbit_weight)
        r.adapter = adapter


        // This LiveData is tied to this activity's lifecycle; each change in the stored weights
        // replaces the whole adapter list and redraws every row.
        db.rabbitWeightsDao.getAllRabbitWeights(rabbit.id).observe(this, {
            adapter.list = it
            adapter.notifyDataSetChanged()
        })
        // Runs after the observer is registered, so stored rows and server rows both reach the
        // same adapter.
        fetchWeight()
    }

    private fun fetchWeight() {
        AndroidNetworking.post(NetworkClient().baseUrl+"get_rabbit_weight.php")
            .addBodyParameter("rabbit_id", rabbit.id)
            .build()
            .getAsString(object : StringRequestListener {
                override fun onResponse(response: String?) {
                   Log.e(">>>", "::"+response)
                    // TypeToken keeps the generic List<Weight?> type at runtime so Gson can build
                    // the list; null elements are dropped before the list is used.
                    val t = object : TypeToken<List<Weight?>?>() {}.type
                    val weights: List<Weight?> = Gson().fromJson(response, t)
                    adapter.changeList(weights.filterNotNull())
                    // Stores them in the Room table observed above, which keeps the screen filled.
                    thread { db.rabbitWeightsDao.insertRabbitWeights(weights.filterNotNull()) }
                }

                override fun onError(anError: ANError?) {
                    // Every error callback shows this same message, whatever the cause of the
                    // failure.
                    Toast.makeText(
                        this@RabbitWeightActivity,
                        "No Internet Connection",
                        Toast.LENGTH_LONG
                    ).show()
                }
            })
    }
}
