/*
 * Binds a list of Video records to rows that show a thumbnail, a title and a collapsible
 * description. The fragment replaces the public list wholesale and then calls
 * notifyDataSetChanged. Each row builds its full address as the NetworkClient video URL plus the
 * video's url. It uses that address both for the thumbnail load and for the VideoPlayerActivity it
 * opens on tap.
 */
package com.cytelix.rabbitfarmapp.ui.blog.videos

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.Video
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.makeramen.roundedimageview.RoundedImageView

/**
 * The context serves both to inflate rows and to start the player activity; the fragment passes
 * its activity here.
 */
class VideosAdapter constructor(val context: Context, var list: List<Video>) : RecyclerView.Adapter<VideosAdapter.VideoHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoHolder {
        return VideoHolder(LayoutInflater.from(context).inflate(R.layout.row_videos_layout, parent, false))
    }

    override fun onBindViewHolder(holder: VideoHolder, position: Int) {
        holder.bindViews(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class VideoHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindViews(video: Video) {

            // Glide loads the video address into the thumbnail view. DiskCacheStrategy.ALL keeps
            // the result on disk, and the placeholder shows until the load finishes.
            Glide.with(context)
                .load(NetworkClient().videoUrl + video.url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.video_placeholder)
                .into(itemView.findViewById<RoundedImageView>(R.id.video_thumbnail))

            // The listener is reassigned on every bind, so a recycled row opens the video
            // currently bound to it.
            itemView.findViewById<RoundedImageView>(R.id.video_thumbnail).setOnClickListener {
                context.startActivity(
                    Intent(context, VideoPlayerActivity::class.java)
                    .putExtra("video_url", NetworkClient().videoUrl + video.url)
                )
            }

            itemView.findViewById<TextView>(R.id.video_title).text = video.title
            itemView.findViewById<TextView>(R.id.video_desc).text = video.content

            // Only VISIBLE and GONE are toggled; a view left INVISIBLE matches neither branch and
            // stays as it is.
            itemView.findViewById<ImageButton>(R.id.video_desc_visibility_btn).setOnClickListener {
                when (itemView.findViewById<TextView>(R.id.video_desc).visibility) {
                    View.VISIBLE -> itemView.findViewById<TextView>(R.id.video_desc).visibility = View.GONE
                    View.GONE -> itemView.findViewById<TextView>(R.id.video_desc).visibility = View.VISIBLE
                }
            }
        }
    }
}
