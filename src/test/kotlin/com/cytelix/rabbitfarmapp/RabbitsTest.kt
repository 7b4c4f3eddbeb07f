/*
 * Exercises the rabbits tab and the screens it opens, with Robolectric, against the test server's
 * store, preferences and the local database. A typical test builds a farm with farmWithBuckAndDoe,
 * and sometimes a daughter with breeding records. It then opens the tab with openRabbitsTab, which
 * waits for the breed names and for the rabbits and weights the workers save. Screens started with
 * startActivity or for a result are launched by hand from the recorded intent. Their results are
 * passed back with returnResult. List rows are read by binding them through the adapter with row,
 * not from laid-out children.
 */
package com.cytelix.rabbitfarmapp

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.cytelix.rabbitfarmapp.database.FarmDatabase
import com.cytelix.rabbitfarmapp.database.RabbitRepository
import com.cytelix.rabbitfarmapp.database.RabbitViewModel
import com.cytelix.rabbitfarmapp.models.BreedingRecord
import com.cytelix.rabbitfarmapp.models.Rabbit
import com.cytelix.rabbitfarmapp.ui.breeding.AddOldBreedingActivity
import com.cytelix.rabbitfarmapp.ui.breeding.kindle.EditKindleActivity
import com.cytelix.rabbitfarmapp.ui.breeding.palpate.AddPalpationActivity
import com.cytelix.rabbitfarmapp.ui.breeding.wean.AddWeanActivity
import com.cytelix.rabbitfarmapp.ui.rabbits.AddRabbitActivity
import com.cytelix.rabbitfarmapp.ui.rabbits.AddRabbitWeightActivity
import com.cytelix.rabbitfarmapp.ui.rabbits.RabbitBreedingHistoryActivity
import com.cytelix.rabbitfarmapp.ui.rabbits.RabbitProfileActivity
import com.cytelix.rabbitfarmapp.ui.rabbits.RabbitWeightActivity
import com.cytelix.rabbitfarmapp.ui.rabbits.SearchRabbitActivity
import com.cytelix.rabbitfarmapp.workers.BreedTypeWorker
import com.cytelix.rabbitfarmapp.workers.RabbitsWeightsWorker
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.tiper.MaterialSpinner
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.Store
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** The rabbits tab: list and search, add, edit, delete, profile, weights and breeding history. */
class RabbitsTest : AppTest() {

    /**
     * Set only by farmWithBuckAndDoe. A test that reads buck or doe without calling it first fails
     * on the uninitialised property.
     */
    private lateinit var buck: Store.Rabbit
    private lateinit var doe: Store.Rabbit

    /** A signed-in farm with a buck and a doe, and the breeds stored as the splash's worker does. */
    private fun farmWithBuckAndDoe(): Store.Farm {
        // The arguments to addRabbit are farm, name, gender, breed id, and the first weight. The
        // tests expect breed 1 to show as "New Zealand White" and breed 2 as "Californian".
        val farm = server.store.farmOfUser(signIn().id)
        // unit and hutch are what the unit and cage searches match. source is the value the add
        // screen's own source field takes.
        buck = server.store.addRabbit(farm.id, "Gree-B1-NZW", "buck", 1, "3.2").apply { unit = "U1"; hutch = "H1"; source = "Greenfield" }
        doe = server.store.addRabbit(farm.id, "Gree-D1-CAL", "doe", 2, "2.8").apply { unit = "U2"; hutch = "H7"; source = "Greenfield" }
        return farm
    }

    private fun openRabbitsTab(): HomeActivity {
        // Breeds are fetched and saved before home starts, so rows and profiles can turn breed ids
        // into names.
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(BreedTypeWorker::class.java))
        waitUntil { preferences.getBreedTypes().isNotEmpty() }
        val home = start(HomeActivity::class.java).get()
        // HomeActivity's workers store the farm's rabbits and weights that rows and profile read.
        if (server.store.rabbits.isNotEmpty()) waitUntil { preferences.getFarmRabbits().isNotEmpty() && preferences.getRabbitWeights().isNotEmpty() }
        showRabbitsTab(home)
        return home
    }

    private fun showRabbitsTab(home: HomeActivity) {
        // Switching the bottom navigation shows the rabbits fragment. The idle runs the queued
        // transaction so its views exist.
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_rabbits
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The rabbits list inside the currently shown tab.
     */
    private fun HomeActivity.list() = findViewById<RecyclerView>(R.id.rabbits_rv)

    /** Binds row i through the list's own adapter. */
    private fun RecyclerView.row(i: Int): View {
        // The cast lets any holder type be created and bound through the same adapter.
        @Suppress("UNCHECKED_CAST") val a = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Each call makes a fresh view bound to the adapter's current data, so repeated calls see
        // updated preferences. Clicks go through whatever listeners the bind sets.
        return a.createViewHolder(this, a.getItemViewType(i)).also { a.bindViewHolder(it, i) }.itemView
    }

    /**
     * Collects one TextView's text from every item, in adapter order.
     */
    private fun RecyclerView.texts(id: Int) = (0 until adapter!!.itemCount).map { row(it).findViewById<TextView>(id).text.toString() }

    /** Delivers the result of the activity started with [request] back to [caller]. */
    private fun returnResult(caller: Activity, request: Intent, finished: Activity) {
        // A result is only delivered once the started screen has finished, so its result code and
        // data are final.
        assertTrue(finished.isFinishing)
        shadowOf(caller).receiveResult(request, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
        // Runs the caller's queued result handling before the test reads its views.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clicks the item of the open popup menu with this title. */
    private fun clickPopupItem(title: String) {
        // Lets the popup attach its window before it is searched for.
        shadowOf(Looper.getMainLooper()).idle()
        // Reaches WindowManagerGlobal's list of root views through reflection, because a popup's
        // ListView lives in its own window, not in the activity's view tree.
        val global = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        val roots = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<View>
        // A depth-first search that returns the first ListView under v, or null.
        fun find(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The newest windows are last in the list, so reversing it finds the popup before any
        // older window's list.
        val list = roots.reversed().firstNotNullOf { find(it) }
        // Items are matched by their toString, which is the menu title. first fails if no item has
        // that title.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == title }
        // Goes through the ListView's item click path, which the popup's menu listener handles.
        list.performItemClick(null, position, list.adapter.getItemId(position))
        // Runs the menu action queued by the click.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun rabbitsTabListsTheRabbitsWithBreedAndWeightAndTheSearchesNarrowIt() {
        farmWithBuckAndDoe()
        val home = openRabbitsTab()
        waitUntil { home.list().adapter!!.itemCount == 2 }
        // Row 1 is the doe, the second rabbit added.
        val row = home.list().row(1)
        assertEquals("Gree-D1-CAL", row.text(R.id.rabbit_name))
        assertEquals("Californian", row.text(R.id.rabbit_breed))
        assertEquals("2.8", row.text(R.id.rabbit_weight))
        // The expected lists show each search field narrowing the list on its own and ignoring
        // case. Typing "u2" after "b1" yields the doe, not an empty list.
        home.findViewById<EditText>(R.id.rabbit_search_input_name).setText("b1")
        assertEquals(listOf("Gree-B1-NZW"), home.list().texts(R.id.rabbit_name))
        home.findViewById<EditText>(R.id.rabbit_search_input_unit).setText("u2")
        assertEquals(listOf("Gree-D1-CAL"), home.list().texts(R.id.rabbit_name))
        home.findViewById<EditText>(R.id.rabbit_search_input_cage).setText("h1")
        assertEquals(listOf("Gree-B1-NZW"), home.list().texts(R.id.rabbit_name))
    }

    @Test
    fun anEmptyFarmShowsTheEmptyCard() {
        signIn()
        val home = openRabbitsTab()
        // The empty card appears only after the farm's empty rabbit list has loaded.
        waitUntil { home.findViewById<LinearLayout>(R.id.rabbit_empty_card).visibility == View.VISIBLE }
        assertEquals(0, home.list().adapter!!.itemCount)
    }

    @Test
    fun addsARabbitWithBreedParentsAndPictureAndTheListShowsIt() {
        farmWithBuckAndDoe()
        val home = openRabbitsTab()
        waitUntil { home.list().adapter!!.itemCount == 2 }
        home.findViewById<ExtendedFloatingActionButton>(R.id.btn_add_rabbit).performClick()
        val addIntent = shadowOf(home).nextStartedActivity
        val add = start(AddRabbitActivity::class.java, addIntent).get()
        val save = add.findViewById<ExtendedFloatingActionButton>(R.id.btn_save)
        // Saving with no gender chosen stops at a toast and does not finish the screen.
        save.performClick()
        assertEquals("Select a Gender to continue", ShadowToast.getTextOfLatestToast())

        // The test expects gender position 1 to be saved as "doe".
        add.findViewById<MaterialSpinner>(R.id.breeding_gender).setSelection(1)
        val breeds = add.findViewById<MaterialSpinner>(R.id.breeding_spinner)
        // The breed spinner offers every breed the server's store holds. These are the names the
        // breed worker saved.
        assertEquals(server.store.breeds.size, breeds.adapter.count)
        // The test expects position 1 to be saved as breed id "2".
        breeds.setSelection(1)
        add.findViewById<EditText>(R.id.edt_source).setText("Greenfield")
        add.findViewById<EditText>(R.id.edt_unit).setText("U3")
        add.findViewById<EditText>(R.id.edt_hutch).setText("H9")
        add.findViewById<EditText>(R.id.edt_weight).setText("1.9")
        for ((field, parent) in listOf(R.id.edt_sire to buck, R.id.edt_dam to doe)) {
            // Each parent field opens the search screen for the parent's gender, which the next
            // assertion checks. The search then lists only the single rabbit of that gender.
            add.findViewById<EditText>(field).performClick()
            val searchIntent = shadowOf(add).nextStartedActivity
            assertEquals(parent.gender, searchIntent.getStringExtra("gender"))
            val search = start(SearchRabbitActivity::class.java, searchIntent).get()
            val found = search.findViewById<RecyclerView>(R.id.rabbits_rv)
            waitUntil { found.adapter!!.itemCount == 1 }
            // Choosing the row finishes the search with the chosen rabbit as its result.
            found.row(0).performClick()
            // Passes the choice back to the add screen, which fills the field with the parent's
            // name.
            returnResult(add, searchIntent, search)
            assertEquals(parent.name, add.findViewById<EditText>(field).text.toString())
        }
        add.findViewById<FloatingActionButton>(R.id.rabbit_picture_btn).performClick()
        val pickIntent = shadowOf(add).nextStartedActivity
        // A 4 by 4 JPEG written to the cache directory is what the picker returns.
        val photo = File(context.cacheDir, "doe.jpg").also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        // The current drawable is kept so the wait can tell when the picked picture has replaced
        // it.
        val placeholder = add.findViewById<ImageView>(R.id.rabbit_picture).drawable
        shadowOf(add).receiveResult(pickIntent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitUntil { add.findViewById<ImageView>(R.id.rabbit_picture).drawable.let { it != null && it !== placeholder } }
        // The test expects the name field to be filled in by the add screen, not typed by the
        // test.
        assertEquals("Gree-D2-CAL", add.findViewById<EditText>(R.id.edt_name).text.toString())

        save.performClick()
        // Saving uploads the rabbit and its picture, then finishes the screen.
        waitUntil { add.isFinishing }
        val rabbit = server.store.rabbits.values.single { it.name == "Gree-D2-CAL" }
        // Parents are saved by id, and breed position 1 is saved as id "2".
        assertEquals(listOf("doe", "2", "U3", "H9", buck.id, doe.id), listOf(rabbit.gender, rabbit.breed_id, rabbit.unit, rabbit.hutch, rabbit.sire, rabbit.dam))
        assertTrue(rabbit.picture.endsWith("doe.jpg"))
        // The weight typed on the add screen is saved as a separate weight record.
        assertEquals(listOf("1.9"), server.store.weights.values.filter { it.rabbit_id == rabbit.id }.map { it.weight })
        // The add queues the weights worker; the rows read the new rabbit's weight from what it stores.
        // Until it has, the stored weights hold only the other rabbits': the row and profile show "unknown".
        waitUntil { preferences.getRabbitWeights().any { it.rabbit_id == rabbit.id } }
        // Takes the new rabbit's weight back out of preferences. This rebuilds the state from
        // before the worker saved it, so the "unknown" case can be checked.
        preferences.saveRabbitWeights(Gson().toJson(preferences.getRabbitWeights().filter { it.rabbit_id != rabbit.id }))
        // Hands the add screen's result to home, which reloads the list with three rabbits.
        returnResult(home, addIntent, add)
        waitUntil { home.list().adapter!!.itemCount == 3 }
        assertEquals("unknown", home.list().row(2).text(R.id.rabbit_weight))
        assertEquals("unknown", openProfile(home, 2).window.decorView.text(R.id.rabbit_weight))
        // Running the weights worker again saves the new weight. The next row(2) rebinds and reads
        // it.
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(RabbitsWeightsWorker::class.java))
        waitUntil { preferences.getRabbitWeights().any { it.rabbit_id == rabbit.id } }
        assertEquals("1.9", home.list().row(2).text(R.id.rabbit_weight))
    }

    @Test
    fun aRabbitThatCannotBeUploadedIsKeptOnTheDevice() {
        signIn()
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(BreedTypeWorker::class.java))
        waitUntil { preferences.getBreedTypes().isNotEmpty() }
        // The local database holds the rabbits that could not be uploaded.
        val db = FarmDatabase.getInstance(context)
        // Room reads are run off the main thread. first() takes the current contents of the flow.
        fun stored() = offMain { runBlocking { db.rabbitDao.getAllRabbits().first() } }
        // The server answers an empty body, then cannot be reached at all.
        for ((i, fail) in listOf({ server.answer("add_rabbit.php", "") }, { server.stop() }).withIndex()) {
            // The "action" extra is passed as the add screen expects, with the value 1.
            val add = start(AddRabbitActivity::class.java, Intent(context, AddRabbitActivity::class.java).putExtra("action", 1)).get()
            add.findViewById<MaterialSpinner>(R.id.breeding_gender).setSelection(0)
            add.findViewById<MaterialSpinner>(R.id.breeding_spinner).setSelection(0)
            // Weights "1.0" and "1.1" tell the two saved rabbits apart in the final check.
            add.findViewById<EditText>(R.id.edt_weight).setText("1.$i")
            // The failure is set up after the screen has loaded and just before saving, so only
            // the upload meets it.
            fail()
            add.findViewById<ExtendedFloatingActionButton>(R.id.btn_save).performClick()
            val dialog = waitForDialog()
            assertEquals("No Internet Connection, Rabbit Saved offline", dialog.message())
            dialog.click(DialogInterface.BUTTON_POSITIVE)
            // Each pass adds one local rabbit: one after the first pass, two after the second.
            waitUntil { stored().size == i + 1 }
        }
        assertEquals(listOf(true, true), stored().map { it.offline })
        // Each local rabbit keeps its own weight in the database until it can be uploaded.
        assertEquals(setOf("1.0", "1.1"), offMain { stored().map { db.rabbitWeightsDao.getOfflineRabbitWeight(it.id) }.toSet() })
    }

    @Test
    fun searchRetriesAnUnreachableServerAfterEachToastWhileOpen() {
        signIn()
        server.stop()
        val search = start(SearchRabbitActivity::class.java, Intent(context, SearchRabbitActivity::class.java).putExtra("gender", "doe"))
        // The first failed fetch shows a toast.
        waitUntil { ShadowToast.shownToastCount() >= 1 }
        // Advances the main looper's clock, gives background threads half a second, then runs what
        // they posted.
        fun idleFor(seconds: Long) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
            Thread.sleep(500)
            shadowOf(Looper.getMainLooper()).idle()
        }
        idleFor(3)
        // No second toast within 3 seconds of looper time, so the retry waits longer than that.
        assertEquals(1, ShadowToast.shownToastCount())
        waitUntil { ShadowToast.shownToastCount() == 2 }
        // Destroying the screen must stop any further retries.
        search.pause().stop().destroy()
        idleFor(10)
        // Ten more seconds pass with no new toast once the screen is gone.
        assertEquals(2, ShadowToast.shownToastCount())
    }

    private fun openProfile(home: HomeActivity, row: Int): RabbitProfileActivity {
        // The row must exist in the adapter before it can be bound and clicked.
        waitUntil { home.list().adapter!!.itemCount > row }
        home.list().row(row).performClick()
        // The row click starts the rabbit's profile, launched here from the intent it recorded.
        return start(RabbitProfileActivity::class.java, shadowOf(home).nextStartedActivity).get()
    }

    @Test
    fun editsARabbitFromItsProfile() {
        farmWithBuckAndDoe()
        // A name of the user's own, not the one the add screen would make.
        doe.name = "Daisy"
        val home = openRabbitsTab()
        val profile = openProfile(home, 1)
        profile.findViewById<View>(R.id.edit_rabbit_btn).performClick()
        // The edit button opens the add screen with the rabbit's details already filled in.
        val edit = start(AddRabbitActivity::class.java, shadowOf(profile).nextStartedActivity).get()
        // The spinner starts on the rabbit's saved breed, id "2".
        assertEquals("Californian", edit.findViewById<MaterialSpinner>(R.id.breeding_spinner).selectedItem)
        edit.findViewById<EditText>(R.id.edt_unit).setText("U5")
        edit.findViewById<EditText>(R.id.edt_remarks).setText("Calm")
        edit.findViewById<ExtendedFloatingActionButton>(R.id.btn_save).performClick()
        waitUntil { edit.isFinishing }
        // Only unit and remarks change. Hutch, breed and the user's own name are sent unchanged.
        assertEquals(listOf("U5", "Calm", "H7", "2", "Daisy"), listOf(doe.unit, doe.remarks, doe.hutch, doe.breed_id, doe.name))
        // Leaving the tab and coming back makes it reload, so the row shows the edited unit.
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_dashboard
        showRabbitsTab(home)
        waitUntil { home.list().adapter!!.itemCount == 2 && home.list().row(1).text(R.id.rabbit_unit) == "U5" }
    }

    @Test
    fun deletesARabbitFromItsRowMenu() {
        farmWithBuckAndDoe()
        val home = openRabbitsTab()
        waitUntil { home.list().adapter!!.itemCount == 2 }
        // Row 0 is the buck. Its more-options button opens a popup menu.
        home.list().row(0).findViewById<ImageView>(R.id.buttonMoreOptions).performClick()
        clickPopupItem("Delete")
        // Deleting asks for confirmation first.
        waitForDialog().click(DialogInterface.BUTTON_POSITIVE)
        waitUntil { home.list().adapter!!.itemCount == 1 }
        assertEquals(listOf("Gree-D1-CAL"), home.list().texts(R.id.rabbit_name))
        // The server's store keeps the buck but marks its status "deleted", and the list hides it.
        assertEquals("deleted", buck.status)
        // Deleting the last rabbit empties the list too.
        home.list().row(0).findViewById<ImageView>(R.id.buttonMoreOptions).performClick()
        clickPopupItem("Delete")
        waitForDialog().click(DialogInterface.BUTTON_POSITIVE)
        waitUntil { home.list().adapter!!.itemCount == 0 }
        // An emptied list shows the same card as a farm that never had rabbits.
        assertEquals(View.VISIBLE, home.findViewById<LinearLayout>(R.id.rabbit_empty_card).visibility)
    }

    /** A doe bred from the farm's buck and doe, with two kindlings. */
    private fun daughter(): Store.Rabbit {
        // Its parents are the farm's buck and doe. Breed 1, with a first weight of "2.0".
        val d = server.store.addRabbit(doe.farm_id, "Gree-D2-NZW", "doe", 1, "2.0").apply { sire = buck.id; dam = doe.id; unit = "U3"; hutch = "H3" }
        // A later weight, "2.4", which the profile shows as current.
        server.store.addWeight(null, d.id, "2.4")
        // Two records: a later service with nothing after it, and an earlier one that went on to
        // kindle 6 alive and 1 dead. alive stays null for the later one.
        for ((date, alive, dead) in listOf(Triple("2024-04-01", null, null), Triple("2024-01-10", "6", "1"))) {
            server.store.addBreedingRecord(Store.BreedingRecord().apply {
                rabbit_id = d.id; buck = this@RabbitsTest.buck.id; service_date = date; kindle_alive = alive; kindle_dead = dead
                if (alive != null) { palpation_date = "2024-01-24"; palpation_result = "true"; put_a_box_date = "2024-02-05"; kindle_date = "2024-02-10"; breeding_status = "kindled" }
            })
        }
        return d
    }

    @Test
    fun profileShowsDetailsOffspringAndWeightAndItsWeightsScreenTakesANewWeight() {
        farmWithBuckAndDoe()
        daughter()
        val home = openRabbitsTab()
        val profile = openProfile(home, 2)
        val root = profile.window.decorView
        // 7 is the 6 alive plus 1 dead of the kindled record. The mother's name fills in after the
        // details, so the wait covers both.
        waitUntil { root.text(R.id.total_rabbits) == "7" && root.text(R.id.rabbit_mother).isNotEmpty() }
        assertEquals(listOf("Gree-D2-NZW", "New Zealand White", "2.4", "Gree-B1-NZW", "Gree-D1-CAL", "6", "1"),
            listOf(R.id.rabbit_name, R.id.rabbit_breed, R.id.rabbit_weight, R.id.rabbit_father, R.id.rabbit_mother, R.id.alive_rabbits, R.id.dead_rabbits).map { root.text(it) })

        // The plus button opens the weight screen, and its result is handed back to the profile.
        profile.findViewById<ImageView>(R.id.btn_plus_rabbit_weight).performClick()
        val addIntent = shadowOf(profile).nextStartedActivity
        val add = start(AddRabbitWeightActivity::class.java, addIntent).get()
        add.findViewById<EditText>(R.id.edt_weight).setText("2.7")
        add.findViewById<ExtendedFloatingActionButton>(R.id.btn_save).performClick()
        waitUntil { add.isFinishing }
        returnResult(profile, addIntent, add)

        profile.findViewById<CoordinatorLayout>(R.id.rabbit_weight_ctn).performClick()
        val weights = start(RabbitWeightActivity::class.java, shadowOf(profile).nextStartedActivity).get()
        val list = weights.findViewById<RecyclerView>(R.id.rv_rabbit_weight)
        // Two saved weights plus the new one make three entries.
        waitUntil { list.adapter!!.itemCount == 3 }
        // Listed newest first, each shown with "Kgs".
        assertEquals(listOf("2.7Kgs", "2.4Kgs", "2.0Kgs"), list.texts(R.id.weight_weight))
    }

    @Test
    fun profileOfARabbitWithNoParentsOnTheFarmShowsItsBreedAndNoFather() {
        farmWithBuckAndDoe()
        val root = openProfile(openRabbitsTab(), 0).window.decorView
        waitUntil { root.text(R.id.rabbit_breed).isNotEmpty() }
        // Breed 1 shows as "New Zealand White". No sire is set, so the father field stays empty.
        assertEquals(listOf("Gree-B1-NZW", "New Zealand White", ""), listOf(R.id.rabbit_name, R.id.rabbit_breed, R.id.rabbit_father).map { root.text(it) })
    }

    @Test
    fun breedingHistoryReportsAReplyThatIsNoRecordListAsAFailure() {
        // An empty body and an error object are both reported with the same toast.
        for ((i, body) in listOf("", """{"status_code":500,"status_message":"Server error"}""").withIndex()) {
            server.answer("get_breeding_records_of_rabbit.php", body)
            // The rabbit comes as JSON in the intent, so the screen needs no farm or sign-in.
            start(RabbitBreedingHistoryActivity::class.java, Intent(context, RabbitBreedingHistoryActivity::class.java).putExtra("rabbit", """{"id":"r1","name":"Daisy"}"""))
            // One more toast per pass shows that each reply was reported.
            waitUntil { ShadowToast.shownToastCount() == i + 1 }
            assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun breedingHistoryListsRecordsOldestFirstAndItsActionsOpenTheStageScreens() {
        farmWithBuckAndDoe()
        daughter()
        val home = openRabbitsTab()
        val profile = openProfile(home, 2)
        profile.findViewById<MaterialButton>(R.id.rabbit_breeding_history_btn).performClick()
        val history = start(RabbitBreedingHistoryActivity::class.java, shadowOf(profile).nextStartedActivity).get()
        val root = history.window.decorView
        // The screen starts on the oldest record, the earlier service that kindled.
        waitUntil { root.text(R.id.breeding_record_serviced).isNotEmpty() }
        assertEquals(listOf("2024-01-10", "Date: 2024-01-24", "2024-02-05", "Date: 2024-02-10", "Alive : 6"),
            listOf(R.id.breeding_record_serviced, R.id.breeding_record_palpated, R.id.breeding_record_putbox, R.id.breeding_record_kindle, R.id.breeding_record_kindle_alive).map { root.text(it) })
        val primary = history.findViewById<ExtendedFloatingActionButton>(R.id.primaryActionButton)
        // For a kindled record, the primary action opens weaning.
        primary.performClick()
        assertEquals(AddWeanActivity::class.java.name, nextStarted(history))
        history.findViewById<ImageView>(R.id.edit_kindled_date).performClick()
        val edit = shadowOf(history).nextStartedActivity
        assertEquals(EditKindleActivity::class.java.name, edit.component!!.className)
        // The edit screen gets the shown record as JSON, the one with the earlier service.
        assertEquals("2024-01-10", Gson().fromJson(edit.getStringExtra("breeding_record"), BreedingRecord::class.java).service_date)
        // Cycle position 1 is the later record, which has only a service so far.
        history.findViewById<MaterialSpinner>(R.id.cycle).setSelection(1)
        assertEquals("2024-04-01", root.text(R.id.breeding_record_serviced))
        // For a record with only a service, the primary action opens palpation.
        primary.performClick()
        assertEquals(AddPalpationActivity::class.java.name, nextStarted(history))
        history.findViewById<MaterialButton>(R.id.btn_add_old_record).performClick()
        assertEquals(AddOldBreedingActivity::class.java.name, nextStarted(history))
    }

    @Test
    fun theViewModelUpdatesARabbitOffTheMainThread() {
        val dao = FarmDatabase.getInstance(context).rabbitDao
        // The row is inserted off the main thread so Room's main-thread check does not fail the
        // test.
        offMain { dao.insertRabbitBlocking(listOf(Rabbit("r1", name = "Bella"))) }
        // Called on the test's main thread; the update itself has to run elsewhere for it to
        // succeed.
        RabbitViewModel(RabbitRepository(dao)).updateRabbit(Rabbit("r1", name = "Bella II"))
        // Polls the database off the main thread until the new name is stored.
        waitUntil { offMain { dao.getRabbitById("r1") }.name == "Bella II" }
    }
}
