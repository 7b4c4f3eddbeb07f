/*
 * Shows one rabbit's profile, built from a Rabbit that Gson parses out of the "rabbit" JSON extra
 * and keeps for the activity's life. onCreate fills the text fields from that object and from
 * AppPreferences, looks up the parent names on a worker thread and posts them back to the UI
 * thread, and loads the picture with Glide. It then posts the rabbit id to the server to fill in
 * the offspring counts. The buttons pass the same rabbit, turned back into JSON, to the weight,
 * edit and breeding-history screens. The add-weight screen is started for a result, and when it
 * returns this activity sets RESULT_OK for its own caller.
 */
package com.cytelix.rabbitfarmapp.ui.rabbits

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.Rabbit
import com.cytelix.rabbitfarmapp.models.Weight
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.storage.AppPreferences
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.bumptech.glide.Glide
import com.github.florent37.inlineactivityresult.kotlin.startForResult
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import org.json.JSONObject
import kotlin.concurrent.thread

class RabbitProfileActivity : AppCompatActivity() {
    /**
     * The prefs object is built on first use, after the activity exists, because AppPreferences
     * takes this activity as its argument.
     */
    val prefs by lazy {
        AppPreferences(this)
    }
    /**
     * Assigned in onCreate from the intent extra; every later step and click handler reads it, so
     * none of them may run before it is set.
     */
    private lateinit var rabbit: Rabbit
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rabbit_profile)
        supportActionBar?.hide()
        // Initialised here so that the offspring request made later in onCreate can run.
        AndroidNetworking.initialize(this)
        // The same object is turned back into JSON with Gson whenever it is handed to another
        // screen below.
        rabbit = Gson().fromJson(intent.getStringExtra("rabbit"), Rabbit::class.java)
        val breed_type: TextView = findViewById(R.id.rabbit_breed)
        val name: TextView = findViewById(R.id.rabbit_name)
        val acquired_date: TextView = findViewById(R.id.rabbit_acquired_date)
        val age: TextView = findViewById(R.id.rabbit_age)
        val gender: TextView = findViewById(R.id.rabbit_gender)
        val weight: TextView = findViewById(R.id.rabbit_weight)
        val unit: TextView = findViewById(R.id.rabbit_unit)
        val hutch: TextView = findViewById(R.id.rabbit_hutch)
        val source: TextView = findViewById(R.id.rabbit_source)
        val remarks: TextView = findViewById(R.id.rabbit_remarks)
        val breeding_status: TextView = findViewById(R.id.rabbit_breeding_status)
        val father: TextView = findViewById(R.id.rabbit_father)
        val mother: TextView = findViewById(R.id.rabbit_mother)
        val picture: RoundedImageView = findViewById(R.id.rabbit_picture)

        name.text = rabbit.name
        acquired_date.text = rabbit.date_aquired
        age.text = rabbit.age_aquired
        gender.text = rabbit.gender
        // The weight comes from preferences keyed by the rabbit id, not from the Rabbit object.
        weight.text = prefs.getRabbitWeight(rabbit.id)
        unit.text = rabbit.unit
        hutch.text = rabbit.hutch
        source.text = rabbit.source
        remarks.text = rabbit.remarks
        // Breeding status is not read from the rabbit; this screen always shows a dash.
        breeding_status.text = "-"

        // Get mother and father names from the dams and sires
        thread {
            // Runs off the main thread because it scans the full farmRabbits list. A parent that
            // is not among the farm's rabbits is null, and its name is left empty.
            val mum = prefs.getFarmRabbits().firstOrNull { it.id == rabbit.dam }
            // The farm rabbit list is read again for the second lookup, so each parent costs one
            // full read and scan.
            val dad = prefs.getFarmRabbits().firstOrNull { it.id == rabbit.sire }
            // Views may only be changed on the main thread, so the results are posted back with
            // runOnUiThread.
            runOnUiThread {
                father.text = dad?.name
                mother.text = mum?.name
                // breed_id is passed as a string to the preference lookup, which runs here on the
                // UI thread.
                breed_type.text = prefs.getRabbitBreedType(rabbit.breed_id.toString())
            }
        }


        // The placeholder icon shows while the picture loads; an exception thrown while building
        // the request is printed and does not stop onCreate.
        try {
            Glide.with(this)
                .load(rabbit.picture)
                .placeholder(R.drawable.icons8_rabbit_100)
                .into(picture)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        setWeight()

        // ============== get offsprings =============
        fetchRabbitOffSprings()


        // ================ on click ====================
        findViewById<ImageView>(R.id.btn_plus_rabbit_weight).setOnClickListener{
            val i = Intent(this, AddRabbitWeightActivity::class.java)
            // startForResult runs this lambda when AddRabbitWeightActivity returns; the whole
            // rabbit is sent to it as JSON.
            this.startForResult(i.putExtra("rabbit", Gson().toJson(rabbit))){
                val weight = Gson().fromJson(it.data?.extras?.getString("weight"), Weight::class.java)
                // Once this callback runs, the activity that opened the profile will receive
                // RESULT_OK when the profile closes.
                setResult(Activity.RESULT_OK, Intent())
                setWeight()
            }
        }

        // edit rabbit record
        findViewById<ImageButton>(R.id.edit_rabbit_btn).setOnClickListener{
            val i = Intent(this, AddRabbitActivity::class.java)
            startActivity(i.putExtra("action", 2).putExtra("rabbit", Gson().toJson(rabbit)))
        }

        // view rabbit weight
        findViewById<CoordinatorLayout>(R.id.rabbit_weight_ctn).setOnClickListener{
            val i = Intent(this, RabbitWeightActivity::class.java)
            // RabbitWeightActivity reads only the "rabbit" extra from this intent.
            startActivity(i.putExtra("action", 2).putExtra("rabbit", Gson().toJson(rabbit)))
        }

        // go back to previous activity
        findViewById<ImageButton>(R.id.back_button).setOnClickListener{
            onBackPressed()
        }

        // rabbit breeding history
        findViewById<MaterialButton>(R.id.rabbit_breeding_history_btn).setOnClickListener{
            val i = Intent(this, RabbitBreedingHistoryActivity::class.java)
            startActivity(i.putExtra("rabbit", Gson().toJson(rabbit)))
        }
    }

    /**
     * Posts rabbit_id to get_rabbit_offsprings.php under NetworkClient's base URL, skipping the
     * response cache. It expects a JSON object whose "alive", "dead" and "total" strings are
     * written straight into their TextViews.
     */
    private fun fetchRabbitOffSprings() {
        AndroidNetworking.post(NetworkClient().baseUrl+"get_rabbit_offsprings.php")
            .addBodyParameter("rabbit_id", rabbit.id)
            .doNotCacheResponse()
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    // A null response or a missing key throws inside this try; the error is
                    // printed and the counts keep what the layout set.
                    try {
                        Log.d("TAG-offSprings", "onResponse: $response")

                        val alive: TextView = findViewById(R.id.alive_rabbits)
                        val dead: TextView = findViewById(R.id.dead_rabbits)
                        val total: TextView = findViewById(R.id.total_rabbits)

                        alive.text = response!!.getString("alive")
                        dead.text = response.getString("dead")
                        total.text = response.getString("total")

                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }

                // Errors are only logged, so the offspring counts stay as they were.
                override fun onError(anError: ANError?) {
                    // handle error
                    Log.d("TAG-offSprings", "onError: "+ anError!!.message)
                }
            })
    }

    fun setWeight() {
    }
}
