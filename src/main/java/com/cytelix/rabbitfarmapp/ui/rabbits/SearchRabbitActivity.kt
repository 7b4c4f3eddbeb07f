/*
 * Shows the farm's rabbits fetched from the server and lets the user narrow them by name, unit or
 * hutch, then returns the tapped rabbit to the caller. onCreate builds the adapter and wires three
 * text watchers, then starts fetchRabbit. fetchRabbit fills fetchedRabbits, applying the optional
 * gender extra first. Each watcher filters from fetchedRabbits, so nothing appears until a fetch
 * succeeds. A tap ends the screen with the rabbit as Gson JSON under the "rabbit" extra and
 * RESULT_OK.
 */
package com.cytelix.rabbitfarmapp.ui.rabbits

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.Rabbit
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.storage.AppPreferences
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.activity_search_rabbit.*

class SearchRabbitActivity : AppCompatActivity() {
    private lateinit var adapter: SearchRabbitsAdapter
    private lateinit var preferences: AppPreferences
    // Null when the intent has no extras and "" when the key is missing; either value turns the
    // gender filter off.
    private var gender: String? = null
    // Full list from the last successful fetch. It is replaced, never changed in place, and all
    // three watchers filter from it.
    private var fetchedRabbits: MutableList<Rabbit> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_search_rabbit)

        supportActionBar?.hide()

        preferences = AppPreferences(this)

        gender = intent.extras?.getString("gender","")

        // The caller must parse the "rabbit" extra back from JSON, since the rabbit is sent as a
        // string rather than as an object.
        adapter = SearchRabbitsAdapter(this, mutableListOf()) {
            setResult(Activity.RESULT_OK, Intent().putExtra("rabbit", Gson().toJson(it)))
            finish()
        }

        rabbits_rv.adapter = adapter
        // False because the number of rows changes with every filter.
        rabbits_rv.setHasFixedSize(false)

        rabbit_search_input_g.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s!!.isNotEmpty()) {
                    // Case-insensitive substring match, so "bu" matches both "Bunny" and "Abu".
                    // Each field filters the full fetched list and ignores the other two fields,
                    // so the field typed in last decides what is shown.
                    val rabbitList = fetchedRabbits.filter { it.name!!.contains(s.toString(), true) }

                    adapter.changeList(rabbitList.toMutableList())
                    adapter.notifyDataSetChanged()
                } else {
                    // Passes the same list instance, not a copy, so the adapter shares it with
                    // fetchedRabbits.
                    adapter.changeList(fetchedRabbits)
                    adapter.notifyDataSetChanged()
                }
            }

        })

        rabbit_search_input_u.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s!!.isNotEmpty()) {
                    // Same matching as the name field, applied to the unit text.
                    val rabbitList = fetchedRabbits.filter { it.unit!!.contains(s.toString(), true) }

                    adapter.changeList(rabbitList.toMutableList())
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.changeList(fetchedRabbits)
                    adapter.notifyDataSetChanged()
                }
            }

        })

        rabbit_search_input_c.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s!!.isNotEmpty()) {
                    // Same matching as the name field, applied to the hutch text.
                    val rabbitList = fetchedRabbits.filter { it.hutch!!.contains(s.toString(), true) }

                    adapter.changeList(rabbitList.toMutableList())
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.changeList(fetchedRabbits)
                    adapter.notifyDataSetChanged()
                }
            }

        })

        // Runs after the watchers are attached. Text typed before the response arrives filters an
        // empty list.
        fetchRabbit()
    }

    private fun fetchRabbit() {
        // The refresh spinner stays on until onResponse or onError turns it off.
        rabbit_pb.isRefreshing = true
        // Sends the saved farm's id as the farm_id form field. The id is null when no farm details
        // are stored.
        AndroidNetworking.post(NetworkClient().baseUrl + "get_rabbits.php")
            .addBodyParameter("farm_id", preferences.getFarmDetails()?.id)
            .build()
            .getAsString(object : StringRequestListener {
                override fun onResponse(response: String?) {
                    try {

                        Log.e(">>>", "::$response")

                        rabbit_pb.isRefreshing = false
                        // The raw response is saved before parsing, so text that later fails to
                        // parse is stored all the same.
                        AppPreferences(this@SearchRabbitActivity).saveFarmRabbits(response)

                        // A response that is not a JSON array throws and is caught below. The
                        // previous list and adapter contents then stay as they were, and the
                        // toast of onError is shown.
                        var list: MutableList<Rabbit> = Gson().fromJson(
                            response,
                            object : TypeToken<List<Rabbit?>?>() {}.type
                        )

                        if (!gender.isNullOrEmpty()) {
                            // Exact, case-sensitive match: a gender extra of "Male" drops rabbits
                            // stored as "male", and rabbits with a null gender are dropped.
                            list = list.filter { it.gender.equals(this@SearchRabbitActivity.gender) }.toMutableList()
                        }

                        // Only the reference changes here. The adapter shows the new list only
                        // when changeList is called below.
                        fetchedRabbits = list

                        // On an empty result the adapter is not updated, so it keeps whatever it
                        // showed before, which is nothing on first load.
                        if (list.isEmpty()) {
                            rabbit_empty_card.visibility = View.VISIBLE
                        } else {
                            // Passes the same instance held in fetchedRabbits.
                            adapter.changeList(list)
                            rabbit_empty_card.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(
                            this@SearchRabbitActivity,
                            "No Internet Connection",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

                // Turns the spinner off, shows the toast and schedules another fetch.
                override fun onError(anError: ANError?) {

                    try {
                        Log.d("TAG-", "onError: ${anError!!.message}")

                        rabbit_pb.isRefreshing = false
                        Toast.makeText(
                            this@SearchRabbitActivity,
                            "No Internet Connection",
                            Toast.LENGTH_LONG
                        ).show()

                        // Retries without limit while the screen is open, each once the long toast
                        // (3.5 s) is over, so the toast repeats for as long as the server cannot be
                        // reached.
                        rabbit_pb.postDelayed({ if (!isDestroyed) fetchRabbit() }, 3500)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            })
    }
}
