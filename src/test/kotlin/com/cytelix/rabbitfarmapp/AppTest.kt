package com.cytelix.rabbitfarmapp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.appcompat.app.AlertDialog
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.trackers.Trackers
import androidx.test.core.app.ApplicationProvider
import com.cytelix.rabbitfarmapp.storage.AppPreferences
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import standin.server.StandInServer
import standin.server.Store
import java.time.Duration
import kotlin.concurrent.thread

/** Each test gets a fresh stand-in server on 127.0.0.1, and the app pointed at it. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: StandInServer
    val context: Context get() = ApplicationProvider.getApplicationContext()
    val preferences: AppPreferences get() = AppPreferences(context)

    @Before
    fun startServer() {
        server = StandInServer.start()
        System.setProperty("rabbitfarmapp.server", server.rootUrl())
        // WorkManager (started on a device by the manifest's start-up provider) is a static
        // singleton, which would keep an earlier test's application.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        Trackers::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        WorkManager.initialize(context, Configuration.Builder().build())
        // The device is online (connected and validated), so work with a CONNECTED constraint runs.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        // Picasso's provider (from the manifest) gives Picasso.get() its context; the singleton is static too.
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.cytelix.rabbitfarmapp.com.squareup.picasso")
    }

    @After
    fun stopServer() = server.stop()

    /** Runs the main looper, where the replies arrive, until the condition holds. */
    fun waitUntil(seconds: Int = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** A user with a farm (cycle 6 weeks) on the server, stored on the device as sign-in does. */
    fun signIn(): Store.User {
        val user = server.store.addUser("Annet", "Mukasa", "+256772123456", "ann@farm.example", "1234")
        server.store.farmOfUser(user.id).apply { farm_name = "Green Acres"; breeding_cycle = "6" }
        preferences.saveUserDetails(server.store.userJson(user).toString())
        preferences.saveFarmDetails(Gson().toJson(preferences.getUserDetails().farm))
        return user
    }

    /** Room refuses the main thread, which the test runs on. */
    fun <T> offMain(block: () -> T): T {
        var result: T? = null
        thread { result = block() }.join()
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    fun <T : Activity> start(activity: Class<T>, intent: Intent? = null): ActivityController<T> =
        (if (intent == null) Robolectric.buildActivity(activity) else Robolectric.buildActivity(activity, intent)).setup()

    fun waitForDialog(): AlertDialog {
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    fun AlertDialog.click(button: Int) {
        getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun AlertDialog.message(): String = findViewById<TextView>(android.R.id.message)!!.text.toString()

    fun AlertDialog.title(): String = findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

    fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /** Every text shown in the view and its children, in layout order. */
    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> v.children.flatMap { texts(it) }.toList()
        else -> listOf()
    }

    fun nextStarted(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className
}
