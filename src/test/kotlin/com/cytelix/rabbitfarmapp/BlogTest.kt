/*
 * Exercises the blog section of HomeActivity and the screens it opens, against the test server
 * whose store the tests fill and read directly. addPost and addComment put posts and comments into
 * server.store without going through the API, and the app's requests then find them. After actions
 * such as liking or sending, the same store objects show what the app sent. openBlog and openAsk
 * reach the screens the way a user would. rows waits for a RecyclerView to load before handing
 * back its laid-out rows.
 */
package com.cytelix.rabbitfarmapp

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cytelix.rabbitfarmapp.ui.blog.AskQnActivity
import com.cytelix.rabbitfarmapp.ui.blog.posts.BlogCommentsActivity
import com.cytelix.rabbitfarmapp.ui.blog.videos.VideoPlayerActivity
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.Store
import java.awt.image.BufferedImage
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import javax.imageio.ImageIO

/** The blog tab: posts, likes, comments, asking a question with an attachment, videos and experts. */
class BlogTest : AppTest() {

    @Test
    fun blogTabShowsItsTabsAndThePostsNewestFirstWithTheirCounts() {
        val user = signIn()
        addPost(user, "Feeding does")
        val newer = addPost(user, "Which hay?")
        newer.likes = 3
        addComment(newer, user, "Timothy hay")
        val home = openBlog()
        val tabs = home.findViewById<TabLayout>(R.id.blog_tabs)
        assertEquals(listOf("Blog", "Videos", "Experts"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Row 0 is the post added last, so the list shows the newest first; its counts come from
        // the one comment and the 3 likes set above.
        val row = rows(home, R.id.blog_rv, 2)[0]
        assertEquals("Which hay?", row.text(R.id.blog_title))
        assertEquals("1 Comments", row.text(R.id.blog_comments))
        assertEquals("3 Likes", row.text(R.id.blog_likes))
    }

    @Test
    fun likingAPostRaisesItsLikeCount() {
        val post = addPost(signIn(), "Which hay?")
        val home = openBlog()
        rows(home, R.id.blog_rv, 1)[0].findViewById<View>(R.id.blog_likes_btn).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Like saved Successfully" }
        // The store's post object is the one the server updated, so likes reading 1 shows that one
        // like was recorded.
        assertEquals(1, post.likes)
    }

    @Test
    fun commentsScreenListsTheCommentsWithAuthorsAndSendsOne() {
        val user = signIn()
        val post = addPost(user, "Which hay?")
        // The comment's author is a different user, so the name shown must come from the comment's
        // user, not the signed-in one.
        addComment(post, server.store.addUser("John", "Okello", "+256701300400", "", "1"), "Timothy hay")
        val home = openBlog()
        rows(home, R.id.blog_rv, 1)[0].findViewById<View>(R.id.comment_btn).performClick()
        // The intent the comment button started is passed on unchanged to start
        // BlogCommentsActivity here.
        val intent = shadowOf(home).nextStartedActivity
        val comments = start(BlogCommentsActivity::class.java, intent).get()
        assertEquals("John Okello", rows(comments, R.id.blog_comments_rv, 1)[0].text(R.id.comment_user_name))
        comments.findViewById<EditText>(R.id.edt_comment).setText("Lucerne too")
        comments.findViewById<View>(R.id.send_comment_btn).performClick()
        // After sending, the list must reload to two rows with the new comment last, under the
        // signed-in user's name.
        val row = rows(comments, R.id.blog_comments_rv, 2)[1]
        assertEquals("Lucerne too", row.text(R.id.comment_body))
        assertEquals("Annet Mukasa", row.text(R.id.comment_user_name))
        // The store's newest comment must be tied to the signed-in user's id.
        assertEquals(user.id, server.store.comments.values.last().user_id)
    }

    @Test
    fun askingWithATitleATextAndAnImageStoresThePostWithItsPicture() {
        signIn()
        val ask = openAsk()
        ask.findViewById<EditText>(R.id.edtTitle).setText("Sick doe")
        ask.findViewById<EditText>(R.id.edtMessage).setText("She stopped eating")
        // The attachment button and then the photo container lead to a picker started for a
        // result.
        ask.findViewById<View>(R.id.btn_attachment).performClick()
        ask.findViewById<View>(R.id.container_photo).performClick()
        val image = File(context.cacheDir, "doe.png")
        // A real 4 by 4 PNG, so Picasso can decode it for the preview and the upload has bytes to
        // compare.
        ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", image)
        val picker = shadowOf(ask).nextStartedActivityForResult.intent
        // Answers the picker as the system would, with the file's URI as the chosen data.
        shadowOf(ask).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // Picasso draws the picked picture in the preview.
        waitUntil { ask.findViewById<ImageView>(R.id.files_viewer_picture).drawable != null }
        ask.findViewById<View>(R.id.btn_send_chat_message).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Your post has been sent successfully" }
        val post = server.store.blogs.values.single()
        assertEquals("Sick doe" to "She stopped eating", post.title to post.body)
        // The picture URL the server stored must serve back exactly the bytes of the picked file.
        assertArrayEquals(image.readBytes(), URL(post.picture).readBytes())
        val row = rows(openBlog(), R.id.blog_rv, 1)[0]
        assertEquals("Sick doe", row.text(R.id.blog_title))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.blog_picture).visibility)
    }

    @Test
    fun askingWithNeitherTextNorFileIsRefused() {
        signIn()
        openAsk().findViewById<View>(R.id.btn_send_chat_message).performClick()
        // Sending is refused on the device: the toast is already there without waiting, and
        // nothing reaches the server.
        assertEquals("No Report Case or File", ShadowToast.getTextOfLatestToast())
        assertTrue(server.store.blogs.isEmpty())
    }

    @Test
    fun videosTabListsTheVideosAndOneOpensThePlayerOnItsUrl() {
        signIn()
        // The file must exist in the server's videos folder for the URL check below.
        server.store.dir.resolve("videos").toFile().apply { mkdirs() }.resolve("rabbit_feeding.mp4").writeBytes(byteArrayOf(0, 0, 0, 24))
        server.store.addVideo("Feeding your rabbits", "rabbit_feeding.mp4", "What to feed does.")
        // Every video that the server lists is one that it serves.
        val listed = Gson().fromJson(URL(server.apiUrl() + "get_videos.php").readText(), Array<Store.Video>::class.java)
        // Each listed video's URL must answer 200; the result being a single 200 also means
        // exactly one video was listed.
        assertEquals(listOf(200), listed.map { (URL(server.videoUrl() + it.url).openConnection() as HttpURLConnection).responseCode })
        val home = openBlog(tab = 1)
        val row = rows(home, R.id.videos_rv, 1)[0]
        assertEquals("Feeding your rabbits", row.text(R.id.video_title))
        row.findViewById<View>(R.id.video_thumbnail).performClick()
        val intent = shadowOf(home).nextStartedActivity
        val player = start(VideoPlayerActivity::class.java, intent).get()
        // The player must be set up on the file's full URL, built from the server's video URL and
        // the listed name.
        val playing = player.findViewById<PlayerView>(R.id.video_player).player!!.currentMediaItem!!
        assertEquals(server.videoUrl() + "rabbit_feeding.mp4", playing.playbackProperties!!.uri.toString())
    }

    @Test
    fun closingThePlayerScreenReleasesThePlayer() {
        // Threads alive before the screen starts, so the player's own thread can be told apart
        // from any left by earlier work.
        val before = Thread.getAllStackTraces().keys
        val intent = Intent(context, VideoPlayerActivity::class.java).putExtra("video_url", server.videoUrl() + "none.mp4")
        val controller = start(VideoPlayerActivity::class.java, intent)
        // single() requires this screen to have started exactly one new ExoPlayer playback thread.
        val playback = Thread.getAllStackTraces().keys.single { it.name == "ExoPlayer:Playback" && it !in before }
        // As on rotation, or when the system closes a screen left through home.
        controller.pause().stop().destroy()
        // The thread ending within 5 seconds of destroy shows that the player was released; a
        // player that is still held keeps that thread running.
        playback.join(5000)
        assertFalse(playback.isAlive)
    }

    @Test
    fun expertsTabListsTheServersExperts() {
        signIn()
        val home = openBlog(tab = 2)
        val row = rows(home, R.id.rv_experts, 3)[0]
        assertEquals("Dr. Sarah Namutebi", row.text(R.id.txt_expert_name))
        assertEquals("0772100200", row.text(R.id.txt_expert_phone_number))
    }

    /**
     * Selects the blog item in the bottom navigation and idles the main looper so the blog
     * fragment and its pager exist before the tab is chosen; the second idle lets that page
     * attach.
     */
    private fun openBlog(tab: Int = 0): HomeActivity {
        val home = start(HomeActivity::class.java).get()
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_blog
        shadowOf(Looper.getMainLooper()).idle()
        home.findViewById<ViewPager>(R.id.blog_view_pager).currentItem = tab
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }

    /**
     * Opens the ask screen from the blog tab's button and starts it with the exact intent the tab
     * sent.
     */
    private fun openAsk(): AskQnActivity {
        val home = openBlog()
        home.findViewById<View>(R.id.btn_ask_report).performClick()
        return start(AskQnActivity::class.java, shadowOf(home).nextStartedActivity).get()
    }

    /** Waits until the list holds n rows, and returns those on screen. */
    private fun rows(activity: Activity, list: Int, n: Int): List<View> {
        val rv = activity.findViewById<RecyclerView>(list)
        // Both conditions are needed, because the adapter can report n items before any row has
        // been laid out.
        waitUntil { rv.adapter!!.itemCount == n && rv.childCount > 0 }
        // Only the rows on screen are returned, top first, so index 0 is the list's first item on
        // a freshly loaded list.
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /**
     * Writes the post straight into server.store with a fresh blog id and the current time;
     * nothing goes through the app or the API.
     */
    private fun addPost(user: Store.User, title: String): Store.Blog {
        val post = Store.Blog()
        post.id = server.store.newId("blog")
        post.user_id = user.id
        post.title = title
        post.current_datetime = Store.now()
        server.store.blogs[post.id] = post
        return post
    }

    /**
     * Same as addPost for a comment, tied to its post by blog_id and to its author by user_id.
     */
    private fun addComment(post: Store.Blog, user: Store.User, text: String) {
        val comment = Store.Comment()
        comment.id = server.store.newId("comment")
        comment.blog_id = post.id
        comment.user_id = user.id
        comment.comment = text
        comment.current_datetime = Store.now()
        server.store.comments[comment.id] = comment
    }
}
