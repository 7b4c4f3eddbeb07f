/*
 * Shows the current farm's fryers, loaded from the server as JSON, and filters them locally as the
 * user types in a search box. onViewCreated sets up the adapter and then wires swipe-to-refresh,
 * the error button and the adapter's callback to fetchFryers. fetchFryers posts the stored farm
 * id, parses the reply into fryersList and pushes it to the adapter. fryersList is the unfiltered
 * copy shared with the search watcher. Each request shows the refresh spinner and hides the error
 * layout, then clears the spinner and shows the error layout only on failure.
 */
package com.cytelix.rabbitfarmapp.ui.flyers

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.Fryer
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.storage.AppPreferences
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class FlyersFragment : Fragment() {

    private lateinit var adapter: FlyersAdapter

    /**
     * Holds the last full server result, and the search filter always reads from it, so clearing
     * the query brings back every row; it starts empty, so a search before the first response
     * matches nothing.
     */
    private var fryersList: List<Fryer> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_flyers, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<CoordinatorLayout>(R.id.error_layout).visibility = View.GONE

        // The adapter gets a callback that reloads the whole list from the server using this
        // fragment's root view.
        adapter = FlyersAdapter(requireActivity(), ArrayList()) {
            fetchFryers(view)
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.flyers_rv)
        recyclerView.adapter = adapter

        // The first load runs only after the adapter is created, because the response handler
        // calls adapter.changeList on the lateinit adapter.
        fetchFryers(view)

        view.findViewById<SwipeRefreshLayout>(R.id.fryers_pb).setOnRefreshListener {
            fetchFryers(view)
        }

        view.findViewById<MaterialButton>(R.id.error_btn).setOnClickListener {
            fetchFryers(view)
        }

        view.findViewById<EditText>(R.id.flyers_input_search).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A non-empty query filters and an empty one restores the full list, so deleting
                // the last character undoes the filter without a network call.
                if (s!!.isNotEmpty()) {

                    val newFryers = mutableListOf<Fryer>()

                    // Match the query against pen or breed name, ignoring case
                    for (fryer in fryersList) {

                        // Matching is a case-insensitive substring test on the pen text or breed
                        // name, so the query "1" matches pens 1, 10 and 21.
                        if ("${fryer.pen}".contains(
                                s.toString(),
                                true
                            ) || "${fryer.breed!!.name}".contains(s.toString(), true)
                        ) {
                            newFryers.add(fryer)
                        }

                    }
                    // Only the adapter's view changes here, and fryersList is left whole for the
                    // next keystroke.
                    adapter.changeList(newFryers)

                } else {
                    adapter.changeList(fryersList)
                }
            }
        })
    }

    private fun fetchFryers(view: View) {
        // Each fetch starts with the spinner on and any earlier error layout hidden, so a retry
        // from the error button clears the error state first.
        view.findViewById<SwipeRefreshLayout>(R.id.fryers_pb).isRefreshing = true
        view.findViewById<CoordinatorLayout>(R.id.error_layout).visibility = View.GONE

        // The farm id comes from stored farm details and is sent as a form body parameter to
        // get_fryers.php under the client's base URL.
        AndroidNetworking.post(NetworkClient().baseUrl + "get_fryers.php")
            .addBodyParameter("farm_id", AppPreferences(requireContext()).getFarmDetails()!!.id)
            .build()
            .getAsString(object : StringRequestListener {
                override fun onResponse(response: String?) {
                    try {
                        // The refresh indicator is cleared before parsing, so it stops even when
                        // parsing throws and the catch below shows the error layout.
                        view.findViewById<SwipeRefreshLayout>(R.id.fryers_pb).isRefreshing = false
                        Log.e(">>>", "::$response")
                        // Gson reads the body as a JSON array of Fryer; malformed JSON throws
                        // before the assignment, so the previous list stays in place and the catch
                        // shows the error layout.
                        fryersList = Gson().fromJson(response, object : TypeToken<List<Fryer>>() {}.type)
                        adapter.changeList(fryersList)

                    } catch (e: Exception) {
                        e.printStackTrace()
                        view.findViewById<CoordinatorLayout>(R.id.error_layout).visibility = View.VISIBLE
                    }
                }

                // On a network failure the spinner stops and the error layout appears, and its
                // button triggers another fetch.
                override fun onError(anError: ANError?) {
                    view.findViewById<SwipeRefreshLayout>(R.id.fryers_pb).isRefreshing = false
                    view.findViewById<CoordinatorLayout>(R.id.error_layout).visibility =
                        View.VISIBLE
                }

            })


    }
}
