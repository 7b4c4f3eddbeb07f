/*
 * Shows blog posts fetched from the server's get_blogs.php endpoint in a list. onCreateView
 * inflates the layout, and onViewCreated attaches an empty BlogAdapter to the RecyclerView and
 * starts the first load. Pull-to-refresh and the error panel's button both rerun fetchBlog with
 * the same root view. Each fetch turns the refresh spinner on and hides the error panel before
 * posting. The callback then turns the spinner off and either replaces the adapter's list or shows
 * the error panel.
 */
package com.cytelix.rabbitfarmapp.ui.blog.posts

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
import com.cytelix.rabbitfarmapp.models.Blog
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PostsFragment : Fragment() {

    private lateinit var adapter: BlogAdapter

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_posts, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The error panel starts hidden and only a failed or unreadable response shows it.
        view.findViewById<CoordinatorLayout>(R.id.error_layout).visibility = View.GONE

        // The adapter starts empty so the list can render before any response arrives; fetchBlog
        // later hands it the parsed posts through changeList.
        adapter = BlogAdapter(requireActivity(), mutableListOf())

        view.findViewById<RecyclerView>(R.id.blog_rv).adapter = adapter
        // Here blog_pb is the SwipeRefreshLayout, so a pull gesture calls fetchBlog again with the
        // fragment's root view.
        view.findViewById<SwipeRefreshLayout>(R.id.blog_pb).setOnRefreshListener { fetchBlog(view) }

        fetchBlog(view)

        view.findViewById<MaterialButton>(R.id.error_btn).setOnClickListener { fetchBlog(view) }
    }

    /**
     * Takes the root view so both callbacks can find the spinner and error panel. The spinner is
     * set on before the request and cleared in both callbacks.
     */
    private fun fetchBlog(view: View) {

        view.findViewById<SwipeRefreshLayout>(R.id.blog_pb).isRefreshing = true
        view.findViewById<CoordinatorLayout>(R.id.error_layout).visibility = View.GONE

        // The URL is the NetworkClient base URL with get_blogs.php appended. The body is read as a
        // raw string and parsed with Gson here, not by the networking library.
        AndroidNetworking.post(NetworkClient().baseUrl + "get_blogs.php")
            .addBodyParameter("", "")
            .build()
            .getAsString(object : StringRequestListener{
                override fun onResponse(response: String?) {
                    try {
                        // The spinner is cleared before parsing, so it stops even when parsing
                        // throws.
                        view.findViewById<SwipeRefreshLayout>(R.id.blog_pb).isRefreshing = false
                        Log.e(">>>", "::$response")
                        // The body is parsed as a JSON array of Blog. If parsing throws,
                        // changeList is skipped and the current list stays under the error panel.
                        val list = Gson().fromJson<MutableList<Blog>>(response, object :TypeToken<List<Blog?>?>(){}.type)
                        adapter.changeList(list)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        view.findViewById<CoordinatorLayout>(R.id.error_layout).visibility = View.VISIBLE
                    }
                }

                // A network or HTTP failure stops the spinner and shows the error panel, whose
                // button retries the fetch.
                override fun onError(anError: ANError?) {
                    view.findViewById<SwipeRefreshLayout>(R.id.blog_pb).isRefreshing = false
                    view.findViewById<CoordinatorLayout>(R.id.error_layout).visibility = View.VISIBLE
                }
            })
    }
}
