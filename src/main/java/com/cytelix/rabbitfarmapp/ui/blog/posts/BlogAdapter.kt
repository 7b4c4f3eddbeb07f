/*
 * Shows blog posts in a RecyclerView, one row per Blog, and wires up the buttons on each row. A
 * row's buttons open the comments screen with the post serialized as JSON, post a like to the
 * server, or share the title and body as plain text. onCreateViewHolder inflates rows and
 * BlogHolder.bindViews fills them on every bind. changeList swaps the whole backing list and
 * redraws all rows. The like request is asynchronous and reports back only through a toast and the
 * row's progress bar.
 */
package com.cytelix.rabbitfarmapp.ui.blog.posts

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.Blog
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.ui.rabbits.BasicResponse
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.single_blog_item.view.*

class BlogAdapter(val context: Context, var list: List<Blog>) :
    RecyclerView.Adapter<BlogAdapter.BlogHolder>() {
    // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
    // only so the item layout's params apply.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlogHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.single_blog_item, parent, false)
        return BlogHolder(view)
    }

    // Every bind rewrites all fields and click listeners, so a recycled holder keeps nothing from
    // the post it showed before.
    override fun onBindViewHolder(holder: BlogHolder, position: Int) {
        holder.bindViews(list[position])
    }

    override fun getItemCount(): Int = list.size

    // The list reference is replaced, not copied, and every visible row is redrawn because no
    // per-item change is computed.
    @SuppressLint("NotifyDataSetChanged")
    fun changeList(list: List<Blog>) {
        this.list = list
        notifyDataSetChanged()
    }

    inner class BlogHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindViews(blog: Blog) {
            // Both branches set visibility because a recycled row may arrive with the picture
            // hidden or shown by an earlier post.
            if (blog.picture.isNullOrEmpty()) {
                itemView.blog_picture.visibility = View.GONE
            } else {
                // fit() sizes the image to the view's measured bounds and centerCrop() fills them,
                // cropping whatever overflows.
                Picasso.get()
                    .load(blog.picture)
                    .fit()
                    .centerCrop()
                    .into(itemView.blog_picture)
                itemView.blog_picture.visibility = View.VISIBLE
            }
            itemView.blog_title.text = blog.title
            itemView.blog_body.text = blog.body
            itemView.blog_datetime.text = blog.current_datetime
            // The count is the size of the embedded comments list, so a post carrying three
            // comments shows "3 Comments".
            itemView.blog_comments.text = "${blog.comments.size} Comments"
            itemView.blog_likes.text = "${blog.likes} Likes"

            // The whole post travels as JSON under the "blog" key, which BlogCommentsActivity
            // reads and parses back with Gson.
            itemView.comment_btn.setOnClickListener {
                context.startActivity(
                    Intent(context, BlogCommentsActivity::class.java)
                        .putExtra("blog", Gson().toJson(blog))
                )
            }
            // The row's spinner stays visible until one of the two callbacks below hides it.
            itemView.blog_likes_btn.setOnClickListener {
                itemView.like_pb.visibility = View.VISIBLE
                // Sends blog_id as a form field and expects a BasicResponse JSON body back.
                AndroidNetworking.post(NetworkClient().baseUrl + "add_blog_like.php")
                    .addBodyParameter("blog_id", blog.id)
                    .build()
                    .getAsString(object : StringRequestListener {
                        @SuppressLint("ResourceType")
                        override fun onResponse(response: String?) {
                            try {
                                // The spinner is hidden before parsing so it stops even when the
                                // parse below throws.
                                itemView.like_pb.visibility = View.GONE
                                val response1 = Gson().fromJson(response, BasicResponse::class.java)
                                // Only status 200 counts as saved; any other code shows the
                                // server's own status_message.
                                if (response1.status_code == 200) {
                                    Toast.makeText(
                                        context,
                                        "Like saved Successfully",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else {
                                    Toast.makeText(
                                        context,
                                        response1.status_message,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } catch (e: Exception) {
                                // A body that fails to parse ends here with only a stack trace and
                                // no toast.
                                e.printStackTrace()
                            }
                        }

                        // Every request failure is shown as lost connectivity, whatever its actual
                        // cause.
                        override fun onError(anError: ANError?) {
                            itemView.like_pb.visibility = View.GONE
                            Toast.makeText(
                                context,
                                "No Internet", Toast.LENGTH_SHORT
                            ).show()
                        }
                    })
            }
            itemView.blog_share_btn.setOnClickListener {
                val intent = Intent(Intent.ACTION_SEND)
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the adapter's context is
                // not an Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // A title "Hay" and body "Fresh" become "Hay", a blank line, then "Fresh".
                val shareBody = "${blog.title}\n\n${blog.body}"
                intent.putExtra(Intent.EXTRA_TEXT, shareBody)
                intent.type = "text/plain"
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context.startActivity(Intent.createChooser(intent, "Share via"))
            }
        }
    }
}
