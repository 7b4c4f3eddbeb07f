/*
 * Loads the expert list from the server and shows it through ExpertsAdapter. The first load, a
 * pull-to-refresh and the error button all run the same fetch. The fetch posts to get_experts.php,
 * parses the text reply with Gson and replaces the whole list. The refresh spinner stays on while
 * a request runs. The error view appears on a network failure or an unparseable reply, and earlier
 * rows stay in place.
 */
package com.cytelix.rabbitfarmapp.ui.blog.experts

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.fragment_experts.view.*

class ExpertsFragment : Fragment() {

    internal lateinit var adapter: ExpertsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_experts, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.error_layout.visibility=View.GONE

        // The adapter is created before the first fetch, so the response callback always finds it
        // set.
        adapter= ExpertsAdapter(requireContext())
        view.rv_experts.adapter=adapter


        // experts_pb works as the pull-to-refresh control, and a pull runs a fresh fetch.
        view.experts_pb.setOnRefreshListener {
            fetchExperts(view)
        }

        fetchExperts(view)

        view.error_btn.setOnClickListener {
            fetchExperts(view)
        }

    }

    private fun fetchExperts(view: View) {
        // Each request starts with the spinner on and the error view hidden, so a retry clears the
        // previous failure.
        view.experts_pb.isRefreshing=true
        view.error_layout.visibility=View.GONE

        // Sends a POST with no body and reads the reply as raw text, which is parsed by hand
        // below.
        AndroidNetworking.post(NetworkClient().baseUrl+"get_experts.php")
            .build()
            .getAsString(object : StringRequestListener {
                override fun onResponse(response: String?) {
                    try {
                        Log.e(">>>","::${response}")
                        // The spinner is stopped before parsing, so it also stops when the parse
                        // fails.
                        view.experts_pb.isRefreshing=false

                        val gs= Gson()
                        // A null, empty or malformed body throws here and is caught below, so the
                        // previous list stays shown under the error view.
                        val experts: MutableList<Experts> = gs.fromJson(response, object : TypeToken<MutableList<Experts>>(){}.type)


                        adapter.changeList(experts)


                    }catch (e: Exception){
                        e.printStackTrace()
                        view.error_layout.visibility=View.VISIBLE
                    }
                }
                // On a network or HTTP failure, the spinner stops and the retry view shows, and
                // the current list is left as it was.
                override fun onError(anError: ANError?) {
                    view.experts_pb.isRefreshing=false
                    view.error_layout.visibility=View.VISIBLE
                }
            })
    }


}
