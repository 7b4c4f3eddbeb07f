/*
 * Builds the dashboard screen: the user's profile picture, a list of breeding stages, a list of
 * per-breed totals and a summary of does, bucks and fryers. When the view is created it wires both
 * adapters to empty lists. It then starts three independent POST requests keyed by the farm id
 * from stored preferences. Each success replaces an adapter's list or sets the summary text, and
 * each failure schedules the same request again after 30 seconds.
 */
package com.cytelix.rabbitfarmapp.ui.dashboard

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.BreedTotals
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.storage.AppPreferences
import com.cytelix.rabbitfarmapp.ui.breeding.BreedingType
import com.cytelix.rabbitfarmapp.ui.profile.ProfileActivity
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.androidnetworking.interfaces.StringRequestListener
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

class DashboardFragment : Fragment() {

    /**
     * This is lazy so requireActivity runs only on first use, which must come after the fragment
     * is attached, because requireActivity throws before then.
     */
    val preferences by lazy {
        AppPreferences(requireActivity())
    }

    /**
     * This is read on first use and then kept for the fragment's life. farm may be null, and in
     * that case farm?.id passes null as farm_id.
     */
    val farm by lazy {
        preferences.getFarmDetails()
    }

    val user by lazy {
        preferences.getUserDetails()
    }

    internal lateinit var adapterBreedingStatus:BreedingStatusAdapter
    internal lateinit var breedTotalAdapter:BreedTotalAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_dashboard, container, false)    }

    /**
     * fetchDashboard uses this because its callbacks get no view parameter. It is assigned before
     * any fetch starts.
     */
    private lateinit var rootView:View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        // hide breed totals pb
        view.findViewById<ProgressBar>(R.id.breed_totals_pb).visibility = View.GONE

        // The image loads only when a picture name is stored. fit and centerCrop scale it to the
        // view's bounds.
        if (!user.picture.isNullOrEmpty()){
            Picasso.get().load(NetworkClient().baseUrl+"pictures/user/${user.picture}").fit().centerCrop().into(view.findViewById<RoundedImageView>(R.id.profile_dashboard))
        }

        view.findViewById<RoundedImageView>(R.id.profile_dashboard).setOnClickListener {

            startActivity(Intent(requireActivity(), ProfileActivity::class.java))

        }


        // Both adapters start empty so the lists render at once. Each adapter must be assigned
        // before its fetch, because the callbacks write to these lateinit fields.
        adapterBreedingStatus = BreedingStatusAdapter(requireActivity(), listOf())
        val breedingStatusRv = view.findViewById<RecyclerView>(R.id.breeding_status_rv)
        breedingStatusRv.adapter = adapterBreedingStatus
        fetchBreedingCycle(view)

        breedTotalAdapter = BreedTotalAdapter(requireActivity(), listOf())
        val breedTotalRv = view.findViewById<RecyclerView>(R.id.breeds_totals_rv)
        breedTotalRv.adapter = breedTotalAdapter
        fetchFarmBreedAnalysis(view)

        fetchDashboard()
    }

    /**
     * Posts the farm id and parses the reply as a JSON array of BreedingType. The progress bar
     * stays visible until a response or an error arrives.
     */
    internal fun fetchBreedingCycle(view:View){

        view.findViewById<ProgressBar>(R.id.breeding_pb).visibility = View.VISIBLE

        AndroidNetworking.post(NetworkClient().baseUrl+"get_breeding_cycle_numbers.php")
            .addBodyParameter("farm_id", farm?.id)
            .build().getAsObjectList(BreedingType::class.java, object:ParsedRequestListener<List<BreedingType>>{
            override fun onResponse(response: List<BreedingType>) {
                try {

                    Log.d("TAG_", "onResponse: ${Gson().toJson(response)}")

                    view.findViewById<ProgressBar>(R.id.breeding_pb).visibility = View.GONE

                    // The whole list is replaced and every row is rebound, with no per-item diff.
                    adapterBreedingStatus.list = response
                    adapterBreedingStatus.notifyDataSetChanged()


                } catch (e:java.lang.Exception){
                    // Any exception while updating the UI is printed and swallowed, so the spinner
                    // may stay visible.
                    e.printStackTrace()
                }
            }

            override fun onError(anError: ANError) {
                try {

                    Log.d("TAG_", "onError: ${anError.message}")
                    view.findViewById<ProgressBar>(R.id.breeding_pb).visibility = View.GONE
                    // Any error hides the spinner and sends the same request again after 30
                    // seconds. Once the view is gone the tries end: a detached view keeps what is
                    // posted to it until it is attached again.
                    view.postDelayed({ fetchBreedingCycle(view) }, 30_000)

                } catch (e:java.lang.Exception){
                    e.printStackTrace()
                }
            }
        })


    }

    /**
     * Reads the counts as a raw string and parses it into Dashboard with Gson, unlike the typed
     * list fetches.
     */
    private fun fetchDashboard() {

        AndroidNetworking.post(NetworkClient().baseUrl+"get_rabbits_number.php")
            .addBodyParameter("farm_id",farm?.id)
            .build().getAsString(object : StringRequestListener{
            override fun onResponse(response: String?) {

                try {

                    val dashBoard = Gson().fromJson(response, Dashboard::class.java)

                    // Only fryers has a null case. A missing fryers field shows "No Fryers", while
                    // "3" shows "3 Fryers".
                    if(dashBoard.fryers == null){
                        rootView.findViewById<TextView>(R.id.txt_summary_fryers).text = "No Fryers"
                    }else{

                        rootView.findViewById<TextView>(R.id.txt_summary_fryers).text = "${dashBoard.fryers} Fryers"

                    }
                    rootView.findViewById<TextView>(R.id.txt_summary_bucks).text = "${dashBoard.bucks} Bucks"
                    rootView.findViewById<TextView>(R.id.txt_summary_does).text = "${dashBoard.does} Does"

                } catch (e:java.lang.Exception){
                    // A body Gson cannot parse throws before any text is set, so all three
                    // summaries stay unchanged.
                    e.printStackTrace()
                }
            }

            override fun onError(anError: ANError?) {
                // An error sends the request again after 30 seconds, like the other fetches.
                rootView.postDelayed({ fetchDashboard() }, 30_000)
            }

        })

    }

    /**
     * Same pattern as fetchBreedingCycle, but with response caching turned off in the networking
     * library.
     */
    internal fun fetchFarmBreedAnalysis(view:View){

        view.findViewById<ProgressBar>(R.id.breed_totals_pb).visibility = View.VISIBLE

        AndroidNetworking.post(NetworkClient().baseUrl+"get_analysis_rabbits_in_breed.php")
            .addBodyParameter("farm_id",farm?.id)
            .doNotCacheResponse().build().getAsObjectList(BreedTotals::class.java, object:ParsedRequestListener<List<BreedTotals>>{
                override fun onError(anError: ANError) {
                    try {
                        Log.d("TAG-bre", "onError: ${anError.message}")
                        view.findViewById<ProgressBar>(R.id.breed_totals_pb).visibility = View.GONE
                        // The retry reuses the passed view, so each new try also toggles its
                        // progress bar.
                        view.postDelayed({ fetchFarmBreedAnalysis(view) }, 30_000)

                    } catch (e:java.lang.Exception){
                        e.printStackTrace()
                    }
                }

                override fun onResponse(response: List<BreedTotals>) {
                    try {
                        Log.d("TAG-bre", "onResponse: $response")
                        view.findViewById<ProgressBar>(R.id.breed_totals_pb).visibility = View.GONE
                        breedTotalAdapter.list = response
                        breedTotalAdapter.notifyDataSetChanged()
                    } catch (e:java.lang.Exception){
                        e.printStackTrace()
                    }
                }

            })

    }

}
