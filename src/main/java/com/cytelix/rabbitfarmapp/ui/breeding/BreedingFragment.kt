/*
 * Shows, for the farm saved in preferences, a list of breeding types with their rabbit counts,
 * loaded from the server. onViewCreated reads the farm and user from AppPreferences and sets up
 * the adapter, the add-old button, swipe-to-refresh and the error retry button. All three reload
 * paths call fetchBreedingCycle, as does the first load. fetchBreedingCycle posts the farm id and
 * then either replaces the adapter's list or shows the error layout. farm must be set before any
 * fetch, because the request reads farm.id.
 */
package com.cytelix.rabbitfarmapp.ui.breeding

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.Farm
import com.cytelix.rabbitfarmapp.models.User
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.storage.AppPreferences
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.android.material.button.MaterialButton

class BreedingFragment : Fragment() {
    /**
     * Starts with an empty list; each successful fetch replaces that list whole.
     */
    private lateinit var adapter: BreedingTypeAdapter
    lateinit var preferences: AppPreferences
    lateinit var farm: Farm
    lateinit var user: User
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_breeding, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden at start so that the error layout only appears after a failed request.
        view.findViewById<CoordinatorLayout>(R.id.error_layout).visibility = View.GONE
        preferences = AppPreferences(requireActivity())
        // Must run before the first fetchBreedingCycle call, which sends farm.id.
        farm = preferences.getFarmDetails()!!
        user = preferences.getUserDetails()
        // Initialises the networking library before the post request made by the first fetch.
        AndroidNetworking.initialize(requireActivity())
        // The trailing lambda gives the adapter a way to reload the list with this same root view.
        adapter = BreedingTypeAdapter(requireActivity(),ArrayList()){
                fetchBreedingCycle(view)
        }
        view.findViewById<Button>(R.id.btn_add_old).setOnClickListener {
            startActivity(Intent(context, AddOldBreedingActivity::class.java))
        }
        view.findViewById<RecyclerView>(R.id.rv_breeding_type).adapter = adapter
        // breeding_pb is the SwipeRefreshLayout, so the pull gesture and the loading spinner share
        // one view.
        view.findViewById<SwipeRefreshLayout>(R.id.breeding_pb).setOnRefreshListener { fetchBreedingCycle(
            view
        ) }
        view.findViewById<MaterialButton>(R.id.error_btn).setOnClickListener {
            fetchBreedingCycle(view)
        }
        // The first load runs once all listeners are wired, so a failure here can be retried with
        // the error button.
        fetchBreedingCycle(
            view
        )

    }

    private fun fetchBreedingCycle(view: View) {
        // Every request turns on the spinner and clears any earlier error, so a retry starts from
        // a clean state.
        view.findViewById<SwipeRefreshLayout>(R.id.breeding_pb).isRefreshing = true
        view.findViewById<CoordinatorLayout>(R.id.error_layout).visibility = View.GONE
        // Sends farm_id as a form field; the JSON reply is parsed into a list of BreedingType.
        AndroidNetworking.post(NetworkClient().baseUrl + "get_breeding_cycle_numbers.php")
            .addBodyParameter("farm_id", farm.id)
            .build()
            .getAsObjectList(BreedingType::class.java,object : ParsedRequestListener<List<BreedingType>?> {
                override fun onResponse(response: List<BreedingType>?) {
                    try {
                        Log.d("TAG_", "onResponse: $response")
                        view.findViewById<SwipeRefreshLayout>(R.id.breeding_pb).isRefreshing = false
                        // The spinner is already off before this line, so an exception here is
                        // only printed and leaves the old rows in place.
                        adapter.list = response!! as MutableList<BreedingType>
                        adapter.notifyDataSetChanged()
                    }
                    catch (e:Exception){
                        e.printStackTrace()
                    }
                }

                override fun onError(anError: ANError?) {
                    try {
                        Log.d("TAG_", "onError: " + anError!!.message)
                        view.findViewById<SwipeRefreshLayout>(R.id.breeding_pb).isRefreshing = false
                        // Shows the error layout, whose button calls fetchBreedingCycle again.
                        view.findViewById<CoordinatorLayout>(R.id.error_layout).visibility = View.VISIBLE
                    }
                    catch (e:Exception){
                        e.printStackTrace()
                    }
                }

            })
    }

}
