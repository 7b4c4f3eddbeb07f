/*
 * Lists the breeding records of every rabbit on the current farm, fetched from the server when the
 * view is created and again on each swipe-to-refresh. fetchBreeding turns the refresh spinner on
 * and posts the stored farm id. On success it replaces the whole adapter list and shows the empty
 * card only when the server returns no records. Failures show a toast or are only printed.
 */
package com.cytelix.rabbitfarmapp.ui.breeding

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.BreedingRecord
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.storage.AppPreferences
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class NextBreedingFragment : Fragment() {

    /**
     * Created in onViewCreated before the first fetch, so the response callbacks can reach it.
     */
    private lateinit var breedingAdapter: BreedingRecordAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_next_breeding, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Kept hidden until a successful response decides whether the list is empty.
        view.findViewById<LinearLayout>(R.id.rabbit_empty_card).visibility = View.GONE

        breedingAdapter = BreedingRecordAdapter(requireContext(), mutableListOf())
        view.findViewById<RecyclerView>(R.id.rv_next_breeding).adapter = breedingAdapter
        view.findViewById<SwipeRefreshLayout>(R.id.nextBreedingPb).setOnRefreshListener {
            fetchBreeding(view)
        }
        fetchBreeding(view)
    }

    private fun fetchBreeding(view: View) {
        view.findViewById<SwipeRefreshLayout>(R.id.nextBreedingPb).isRefreshing = true
        // The farm id comes from saved preferences; if getFarmDetails() returns null, the !!
        // throws before any request is sent.
        AndroidNetworking
            .post(NetworkClient().baseUrl + "get_breeding_records_of_all_rabbits.php")
            .addBodyParameter("farm_id", AppPreferences(requireContext()).getFarmDetails()!!.id)
            .build().getAsString(object : StringRequestListener {
                override fun onResponse(response: String) {
                    try {
                        // The spinner is stopped before parsing, so a body that fails to parse
                        // still ends the refresh and leaves the previous list and empty-card state
                        // in place.
                        view.findViewById<SwipeRefreshLayout>(R.id.nextBreedingPb).isRefreshing = false
                        Log.e(">>>", "::" + response)
                        val arrayList: List<BreedingRecord> = Gson().fromJson(
                            response,
                            object : TypeToken<List<BreedingRecord?>?>() {}.type
                        )
                        // Replaces rather than appends, so repeated refreshes do not duplicate
                        // records.
                        breedingAdapter.changeList(arrayList.toMutableList())
                        if (arrayList.isEmpty()) {
                            view.findViewById<LinearLayout>(R.id.rabbit_empty_card).visibility = View.VISIBLE
                        } else {
                            view.findViewById<LinearLayout>(R.id.rabbit_empty_card).visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(anError: ANError) {
                    try {
                        // requireContext throws once the fragment is detached; the catch absorbs
                        // that, and the spinner line after it is then skipped too.
                        Toast.makeText(requireContext(), "No Internet Connection", Toast.LENGTH_LONG)
                            .show()
                        view.findViewById<SwipeRefreshLayout>(R.id.nextBreedingPb).isRefreshing = false
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }


}
