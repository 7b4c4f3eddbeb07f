/*
 * Lists BlogComment items in a RecyclerView, each row showing the comment text, its date and the
 * author's name. changeList replaces the list and redraws every row.
 */
package com.cytelix.rabbitfarmapp.ui.blog.posts

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.BlogComment
import kotlinx.android.synthetic.main.single_blog_comment.view.*

class BlogCommentAdapter(val context: Context, var list: List<BlogComment>) :
    RecyclerView.Adapter<BlogCommentAdapter.BlogCommentHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlogCommentHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.single_blog_comment, parent, false)
        return BlogCommentHolder(view)
    }

    override fun onBindViewHolder(commentHolder: BlogCommentHolder, position: Int) {
        commentHolder.bindViews(list[position])
    }

    override fun getItemCount(): Int = list.size

    // Callers pass the full fetched list, which replaces the old one outright before all rows
    // redraw.
    @SuppressLint("NotifyDataSetChanged")
    fun changeList(list: List<BlogComment>) {
        this.list = list
        notifyDataSetChanged()
    }

    inner class BlogCommentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindViews(comment: BlogComment) {
            itemView.comment_body.text = comment.comment
            itemView.comment_date.text = comment.current_datetime
            // When user is null, each safe call yields null and the template renders it as the
            // text "null".
            itemView.comment_user_name.text = "${comment.user?.first_name} ${comment.user?.last_name}"
        }
    }
}
