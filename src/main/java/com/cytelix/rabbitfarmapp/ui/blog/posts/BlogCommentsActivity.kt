/*
 * Shows and adds comments for one blog post. onCreate parses the post from the "blog" intent extra
 * and attaches an empty BlogCommentAdapter. It loads comments at once and again on each
 * pull-to-refresh. Sending posts the typed text with the stored user's id and the post's id. On
 * status 200 it clears the box and reloads the list, so the new comment appears from the server's
 * copy.
 */
package com.cytelix.rabbitfarmapp.ui.blog.posts

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.Blog
import com.cytelix.rabbitfarmapp.models.BlogComment
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.storage.AppPreferences
import com.cytelix.rabbitfarmapp.ui.rabbits.BasicResponse
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.activity_blog_comments.*
import java.lang.reflect.Type

class BlogCommentsActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any request is started, so the callbacks always find it set.
     */
    private lateinit var adapter: BlogCommentAdapter
    /**
     * Stays null if the extra is absent, since Gson returns null for null input; requests then
     * send a null blog_id.
     */
    private var objBlog: Blog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blog_comments)
        supportActionBar?.hide()
        customTitle.text = "Comments"
        objBlog = Gson().fromJson(intent.getStringExtra("blog"), Blog::class.java)
        // Starts empty; the first fetch fills it through changeList.
        adapter = BlogCommentAdapter(this, arrayListOf())
        blog_comments_rv.adapter = adapter
        send_comment_btn.setOnClickListener {
            sendComment()
        }
        // A pull on comments_pb reloads the whole list from the server.
        comments_pb.setOnRefreshListener {
            fetchBlogComment()
        }
        fetchBlogComment()
    }

    private fun fetchBlogComment() {
        // The refresh indicator shows for both pulled and programmatic loads, and each callback
        // clears it.
        comments_pb.isRefreshing = true
        AndroidNetworking.post(NetworkClient().baseUrl + "get_blog_comments.php")
            .addBodyParameter("blog_id", objBlog?.id)
            .build()
            .getAsString(object : StringRequestListener {
                override fun onResponse(response: String?) {
                    try {
                        // Cleared before parsing so the indicator stops even when the body is
                        // malformed.
                        comments_pb.isRefreshing = false
                        Log.e(">>>", "::$response")
                        // The TypeToken keeps the List<BlogComment> element type, which a plain
                        // class literal would lose to erasure.
                        val type: Type = object : TypeToken<List<BlogComment>>() {}.type
                        // The body must be a bare JSON array of comments; anything else throws
                        // into the catch below.
                        val list: List<BlogComment> = Gson().fromJson(response, type)
                        adapter.changeList(list)
                    } catch (e: Exception) {
                        // A parse failure is reported with the same no-connection message as a
                        // network error.
                        e.printStackTrace()
                        Toast.makeText(this@BlogCommentsActivity, "No Internet Connection", Toast.LENGTH_LONG).show()
                    }
                }

                // Any transport failure likewise stops the indicator and shows the connectivity
                // toast.
                override fun onError(anError: ANError?) {
                    comments_pb.isRefreshing = false
                    Toast.makeText(this@BlogCommentsActivity, "No Internet Connection", Toast.LENGTH_LONG).show()
                }
            })
    }

    private fun sendComment() {
        // Only an empty string is rejected, so text made only of spaces is still sent.
        var comment: String = edt_comment.text.toString()
        if (comment.isEmpty()) {
            Toast.makeText(this, "Comment cannot be empty", Toast.LENGTH_SHORT).show()
            return
        }
        comment_pb.visibility = View.VISIBLE
        // Sends the user id read from AppPreferences, the raw comment text and the post's id as
        // form fields.
        AndroidNetworking.post(NetworkClient().baseUrl + "add_blog_comment.php")
            .addBodyParameter("user_id", AppPreferences(this).getUserDetails().id)
            .addBodyParameter("comment", comment)
            .addBodyParameter("blog_id", objBlog?.id)
            .build()
            .getAsString(object : StringRequestListener {
                override fun onResponse(response: String?) {
                    try {
                        comment_pb.visibility = View.GONE
                        val response1 = Gson().fromJson(response, BasicResponse::class.java)
                        // On success the input is cleared and the list is re-fetched rather than
                        // appended locally.
                        if (response1.status_code == 200) {
                            edt_comment.setText("")
                            fetchBlogComment()
                        } else {
                            Toast.makeText(
                                this@BlogCommentsActivity,
                                response1.status_message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } catch (e: Exception) {
                        // A response that is not valid BasicResponse JSON is shown as a
                        // connectivity problem.
                        e.printStackTrace()
                        Toast.makeText(
                            this@BlogCommentsActivity,
                            "No Internet", Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                // The spinner is hidden here too, so it never stays visible after a failed send.
                override fun onError(anError: ANError?) {
                    comment_pb.visibility = View.GONE
                    Toast.makeText(
                        this@BlogCommentsActivity,
                        "No Internet", Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }
}
