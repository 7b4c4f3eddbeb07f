/*
 * Lists the weight history of one fryer. It reads the fryer from the "fryer" extra and binds a
 * FryerWeightAdapter to the RecyclerView. It then posts the fryer id to get_fryer_weight.php and
 * hands the parsed JSON array to the adapter. The fryer and the adapter must both be set before
 * fetchWeight runs, because the response callback uses them.
 */
package com.cytelix.rabbitfarmapp.ui.flyers

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.Fryer
import com.cytelix.rabbitfarmapp.models.FryerWeight
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.activity_flyer_weight.*

class FlyerWeightActivity : AppCompatActivity() {

    private lateinit var adapter: FryerWeightAdapter
    private lateinit var fryer :Fryer
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flyer_weight)

        supportActionBar?.hide()
        fryer = Gson().fromJson(intent.extras?.getString("fryer"), Fryer::class.java)

        adapter = FryerWeightAdapter(this)
        rv_fryer_weight.adapter = adapter
        fetchWeight()

    }

    private fun fetchWeight(){
        AndroidNetworking.post(NetworkClient().baseUrl + "get_fryer_weight.php")
            .addBodyParameter("fryer_id", fryer.id)
            .build()
            .getAsString(object : StringRequestListener {
                override fun onResponse(response: String?) {
                    Log.e(">>>", "::$response")
                    // The TypeToken keeps the generic element type, so Gson builds FryerWeight
                    // objects instead of maps. The body must be a JSON array.
                    val list = Gson().fromJson<List<FryerWeight>>(
                        response,
                        object : TypeToken<List<FryerWeight>>() {}.type
                    )
                        // The list is copied into a mutable list to match what changeList takes.
                        adapter.changeList(list.toMutableList())
                }

                // Any request error, including a server error, shows the same connectivity message
                // and leaves the list unchanged.
                override fun onError(anError: ANError) {
                    Toast.makeText(this@FlyerWeightActivity, "No Internet Connection", Toast.LENGTH_LONG).show()
                }
            });
    }
}
