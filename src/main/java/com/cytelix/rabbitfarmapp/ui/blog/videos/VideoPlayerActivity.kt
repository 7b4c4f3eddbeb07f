/*
 * Plays one video full screen from the URL passed in the "video_url" extra. onCreate hides the
 * action bar, builds a SimpleExoPlayer, attaches it to the PlayerView and calls setUpPlayer to
 * load and start the media.
 */
package com.cytelix.rabbitfarmapp.ui.blog.videos

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cytelix.rabbitfarmapp.R
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

class VideoPlayerActivity: AppCompatActivity() {

    private var video = ""
    private lateinit var player: SimpleExoPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)

        supportActionBar?.hide()

        // The !! throws if the intent carries no extras at all.
        video = "${intent.extras!!.getString("video_url")}"

        player = SimpleExoPlayer.Builder(this).build()
        findViewById<PlayerView>(R.id.video_player).player = player

        setUpPlayer()
    }

    private fun setUpPlayer() {
        // setMediaItem must come before prepare so the player has a source to load; play then
        // starts playback as soon as it is ready.
        val mediaItem = MediaItem.fromUri(Uri.parse(video))
        player.setMediaItem(mediaItem)
        player.prepare()
        player.play()
    }

    override fun onBackPressed() {
        if (player.isPlaying || player.isLoading) {
            player.stop()
            player.release()
        }

        super.onBackPressed()
    }

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }
}
