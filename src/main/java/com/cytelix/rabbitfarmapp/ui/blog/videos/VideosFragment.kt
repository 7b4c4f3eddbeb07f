/*
 * Lists videos fetched from get_videos.php. onViewCreated initialises the networking library and
 * sets up the RecyclerView with an empty VideosAdapter. It then runs fetchVideos at start, on
 * pull-to-refresh and from the error panel's button. Each fetch shows the spinner, hides the error
 * panel and sends a GET, and the library parses the JSON array into Video objects. Success
 * replaces the adapter's list, while failure shows the error panel.
 */
package com.cytelix.rabbitfarmapp.ui.blog.videos

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.Video
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson

class VideosFragment : Fragment() {

    private lateinit var videosAdapter: VideosAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_videos, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<CoordinatorLayout>(R.id.error_layout).visibility = View.GONE

        // AndroidNetworking is initialised before the first request below is issued by
        // fetchVideos.
        AndroidNetworking.initialize(requireActivity())

        videosAdapter = VideosAdapter(requireActivity(), mutableListOf())

        view.findViewById<RecyclerView>(R.id.videos_rv).adapter = videosAdapter
        // setHasFixedSize means adapter changes do not resize the RecyclerView itself. The cache
        // of 10 item views keeps offscreen rows bound, so scrolling back does not rebind them and
        // restart their thumbnail loads.
        view.findViewById<RecyclerView>(R.id.videos_rv).setHasFixedSize(true)
        view.findViewById<RecyclerView>(R.id.videos_rv).setItemViewCacheSize(10)
        view.findViewById<SwipeRefreshLayout>(R.id.videos_pb).setOnRefreshListener { fetchVideos(view) }

        fetchVideos(view)

        // getView() returns the same root view passed in, since onCreateView has already returned
        // it.
        getView()!!.findViewById<MaterialButton>(R.id.error_btn)
            .setOnClickListener { fetchVideos(view) }
    }

    private fun fetchVideos(view: View) {
        view.findViewById<SwipeRefreshLayout>(R.id.videos_pb).isRefreshing = true
        view.findViewById<CoordinatorLayout>(R.id.error_layout).visibility = View.GONE

        // doNotCacheResponse makes each refresh reach the server instead of returning a cached
        // copy.
        AndroidNetworking.get(NetworkClient().baseUrl + "get_videos.php")
                .doNotCacheResponse()
                .build()
                .getAsObjectList(Video::class.java, object : ParsedRequestListener<List<Video>> {
                    override fun onResponse(response: List<Video>?) {
                        try {
                            view.findViewById<SwipeRefreshLayout>(R.id.videos_pb).isRefreshing = false
                            Log.d("TAG-videos", "onResponse: ${Gson().toJson(response)}")
                            // The list is replaced, not merged, and notifyDataSetChanged redraws
                            // every row. A null response throws at the !!, is caught, and leaves
                            // the old list in place with the error panel hidden.
                            videosAdapter.list = response!!
                            videosAdapter.notifyDataSetChanged()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // On failure the spinner stops, the error message is logged and the error
                    // panel appears; its button retries the fetch.
                    override fun onError(anError: ANError?) {
                        view.findViewById<SwipeRefreshLayout>(R.id.videos_pb).isRefreshing = false
                        Log.d("TAG-videos", "onError: ${anError!!.message}")
                        view.findViewById<CoordinatorLayout>(R.id.error_layout).visibility = View.VISIBLE
                    }
                })
    }
}
