/*
 * Shows one farm's rabbits in a list that is loaded from a server, filtered by three search fields
 * and reloaded after changes. onViewCreated sets up the buttons, the adapter, the search watchers
 * and pull-to-refresh, then calls fetchRabbit. fetchRabbit posts the farm id, parses the JSON
 * array into Rabbit objects and gives them to both the adapter and rabbitList. The search watchers
 * read rabbitList and hand a filtered copy to the adapter. The adapter's callback, the refresh
 * gesture and the add screen's result all lead back to fetchRabbit, which needs preferences and
 * rootView already set by onViewCreated.
 */
package com.cytelix.rabbitfarmapp.ui.rabbits

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.Rabbit
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.storage.AppPreferences
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.github.florent37.inlineactivityresult.kotlin.startForResult
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class RabbitsFragment : Fragment() {
    private lateinit var preferences: AppPreferences
    /**
     * pushRabbitsOnline sends this as the weight field in place of the rabbit's own weight, and
     * since it is lateinit it has to be assigned before that call reads it.
     */
    private lateinit var weight_offline: String
    private var offlineRabbits = mutableListOf<Rabbit>()
    private val TAG = "RabbitsFragment"
    private lateinit var adapter: RabbitsAdapter
    /**
     * Kept so the network callbacks, which run after onViewCreated has returned, can still find
     * the refresh layout and the empty card.
     */
    private lateinit var rootView: View
    /**
     * Full list from the last fetch. The search filters always start from this list, never from
     * what the adapter currently shows.
     */
    private var rabbitList: List<Rabbit> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_rabbits, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned first because fetchRabbit, called at the end of this method, reads rootView.
        rootView = view

        // Initialize AppPreferences
        preferences = AppPreferences(requireContext())

        // fab push_offline_data
        val pushOfflineData = view.findViewById<FloatingActionButton>(R.id.push_offline_data)
        // The push button starts hidden, and the empty card appears only when a fetch returns an
        // empty list.
        pushOfflineData.hide()
        val rabbitEmptyCard = view.findViewById<LinearLayout>(R.id.rabbit_empty_card)
        rabbitEmptyCard.visibility = View.GONE
        // empty_add_button
        view.findViewById<MaterialButton>(R.id.empty_add_button).setOnClickListener {
            addRabbitFunction(it)
        }
        view.findViewById<ExtendedFloatingActionButton>(R.id.btn_add_rabbit).setOnClickListener {
            addRabbitFunction(it)
        }
        // The adapter starts with no rows until the first fetch fills it, and the lambda lets it
        // ask this fragment to reload through fetchRabbit.
        adapter = RabbitsAdapter(requireActivity(), mutableListOf()) {
            fetchRabbit()
        }
        view.findViewById<RecyclerView>(R.id.rabbits_rv).adapter = adapter
        view.findViewById<RecyclerView>(R.id.rabbits_rv).setHasFixedSize(false)

        // rabbit_search_input_name
        val rabbit_search = view.findViewById<EditText>(R.id.rabbit_search_input_name)
        rabbit_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A non-empty query keeps the rabbits whose name contains it, ignoring case, so
                // "ma" matches both "Max" and "Thomas". Each of the three filters starts from
                // rabbitList alone, so typing in one field drops any narrowing made in the other
                // two.
                if (s!!.isNotEmpty()) {
                    adapter.changeList(rabbitList.filter {
                        it.name!!.contains(
                            s.toString(),
                            true
                        )
                    }.toMutableList())
                } else {
                    // Clearing the field puts the full last-fetched list back.
                    adapter.changeList(rabbitList)

                }

                // Redraws every row after the list has been swapped.
                adapter.notifyDataSetChanged()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // rabbit_search_input_unit
        val rabbit_search_unit = view.findViewById<EditText>(R.id.rabbit_search_input_unit)
        rabbit_search_unit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The same filter, matched against the rabbit's unit.
                if (s!!.isNotEmpty()) {
                    adapter.changeList(rabbitList.filter {
                        it.unit!!.contains(
                            s.toString(),
                            true
                        )
                    }.toMutableList())
                } else {
                    adapter.changeList(rabbitList)

                }

                adapter.notifyDataSetChanged()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // rabbit_search_input_cage
        val rabbit_search_cage = view.findViewById<EditText>(R.id.rabbit_search_input_cage)
        rabbit_search_cage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The cage field is matched against the hutch property.
                if (s!!.isNotEmpty()) {
                    adapter.changeList(rabbitList.filter {
                        it.hutch!!.contains(
                            s.toString(),
                            true
                        )
                    }.toMutableList())
                } else {
                    adapter.changeList(rabbitList)

                }

                adapter.notifyDataSetChanged()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // rabbit_pb
        view.findViewById<SwipeRefreshLayout>(R.id.rabbit_pb).setOnRefreshListener {
            // Pulling down reloads from the server, and fetchRabbit turns the spinner off again
            // when a response or error arrives.
            fetchRabbit()
        }

        // fetch rabbit
        fetchRabbit()
    }

    /**
     * Uploads only the first rabbit in the list, so the list must not be empty, or indexing
     * element 0 throws.
     */
    private fun pushRabbitsOnline(offlineRabbits: List<Rabbit>, view: View) {
        val interpolator = OvershootInterpolator()
        // Spins the push button 135 degrees over 5000 ms with an overshoot easing while the upload
        // runs.
        ViewCompat.animate(view.findViewById<FloatingActionButton>(R.id.push_offline_data))
            .rotation(135f)
            .withLayer()
            .setDuration(5000)
            .setInterpolator(interpolator)
            .start()

        // The fields come from offlineRabbits[0]. The weight comes from weight_offline, and
        // added_by_user is sent under the name added_by_user_id.
        AndroidNetworking.post(NetworkClient().baseUrl + "add_rabbit.php")
            .addBodyParameter("id", offlineRabbits[0].id)
            .addBodyParameter("unit", offlineRabbits[0].unit)
            .addBodyParameter("hutch", offlineRabbits[0].hutch)
            .addBodyParameter("weight", weight_offline)
            .addBodyParameter("gender", offlineRabbits[0].gender)
            .addBodyParameter("date_aquired", offlineRabbits[0].date_aquired)
            .addBodyParameter("age_aquired", offlineRabbits[0].age_aquired)
            .addBodyParameter("source", offlineRabbits[0].source)
            .addBodyParameter("sire", offlineRabbits[0].sire)
            .addBodyParameter("dam", offlineRabbits[0].dam)
            .addBodyParameter("breed_id", offlineRabbits[0].breed_id)
            .addBodyParameter("name", offlineRabbits[0].name)
            .addBodyParameter("remarks", offlineRabbits[0].remarks)
            .addBodyParameter("picture", offlineRabbits[0].picture)
            .addBodyParameter("farm_id", offlineRabbits[0].farm_id)
            .addBodyParameter("added_by_user_id", offlineRabbits[0].added_by_user)
            .build()
            .getAsString(object : StringRequestListener {
                override fun onResponse(response: String?) {
                    try {
                        Log.d("TAG-response", "onResponse: $response")
                        // The push button is hidden as soon as any response arrives, before the
                        // body is parsed.
                        view.findViewById<FloatingActionButton>(R.id.push_offline_data).hide()
                        val basicResponse = Gson().fromJson(
                            response,
                            BasicResponse::class.java
                        )
                        // A status_code of 200 reloads the list; any other code shows the server's
                        // status_message.
                        if (basicResponse.status_code == 200) {
                            fetchRabbit()
                        } else {
                            Toast.makeText(
                                requireActivity(),
                                basicResponse.status_message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Every request failure is shown to the user as no connection.
                override fun onError(anError: ANError?) {
                    Toast.makeText(
                        requireActivity(),
                        "No Internet Connection",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    private fun addRabbitFunction(view: View) {
        val activity = requireActivity()
        // Counted from rabbitList, the farm's full list, not from adapter.list, which an active
        // search may narrow.
        val bucks = rabbitList.filter { it.gender == "buck" }.size
        val does = rabbitList.filter { it.gender == "doe" }.size
        // Opens the add screen with action 1 and both counts, and the lambda reloads the list when
        // that screen reports back.
        activity.startForResult(
            Intent(requireContext(), AddRabbitActivity::class.java)
                .putExtra("action", 1)
                .putExtra("buck", bucks)
                .putExtra("doe", does)
        ) {
            fetchRabbit()
        }
    }

    internal fun fetchRabbit() {
        // Turned on before the request, and both the response path and the error path turn it off.
        rootView.findViewById<SwipeRefreshLayout>(R.id.rabbit_pb).isRefreshing = true
        // The saved farm must exist, because its id is the only parameter the server is sent.
        val farm = preferences.getFarmDetails()

        AndroidNetworking.post(NetworkClient().baseUrl + "get_rabbits.php")
            .addBodyParameter("farm_id", farm!!.id)
            .build()
            .getAsString(object : StringRequestListener {
                override fun onResponse(response: String?) {
                    try {
                        Log.d(">>>", "::$response")
                        // The spinner is stopped before parsing, so a parse failure still leaves
                        // it off.
                        rootView.findViewById<SwipeRefreshLayout>(R.id.rabbit_pb).isRefreshing =
                            false
                        // If the response is null or the JSON literal null, fromJson gives null
                        // and the non-null cast throws. Malformed JSON also throws. Either way the
                        // code lands in the catch below.
                        val rabbits = Gson().fromJson(
                            response,
                            object : TypeToken<List<Rabbit>>() {}.type
                        ) as List<Rabbit>

                        // An empty result too replaces the adapter's list and rabbitList (so a
                        // deleted last rabbit goes), and shows the empty card.
                        adapter.changeList(rabbits)
                        rabbitList = rabbits
                        // The empty card follows the fetched list: shown for zero rabbits, hidden
                        // otherwise.
                        if (rabbits.isEmpty()) {
                            rootView.findViewById<LinearLayout>(R.id.rabbit_empty_card).visibility =
                                View.VISIBLE
                        } else {
                            rootView.findViewById<LinearLayout>(R.id.rabbit_empty_card).visibility =
                                View.GONE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Parse failures are reported with the same no-connection message as
                        // network failures.
                        Toast.makeText(
                            rootView.context,
                            "No Internet Connection",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

                override fun onError(anError: ANError?) {
                    // Any exception while logging or showing the toast is printed here rather than
                    // thrown from the callback.
                    try {
                        Log.d("TAG-", "onError: ${anError!!.message}")
                        rootView.findViewById<SwipeRefreshLayout>(R.id.rabbit_pb).isRefreshing =
                            false
                        Toast.makeText(
                            requireContext(),
                            "No Internet Connection",
                            Toast.LENGTH_LONG
                        ).show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

}
