/*
 * Walks the breeding stages on Robolectric. It checks the stage counts on the breeding tab, and
 * for each stage the screen that adds it, the list that shows it, and the edit and delete paths.
 * Old records, reminders and failure replies are covered too. Every test builds its farm with
 * farmWithDoeAndBuck, seeds breeding records straight into server.store with record where a stage
 * needs one, then drives the screens. It checks the same store objects the server changed. follow,
 * pick and choose cover what separately built Robolectric activities do not do alone: handing a
 * finished screen's result back to its caller, picking a rabbit on the search screen, and clicking
 * an item in a PopupMenu's own window. Dates typed unpadded, such as 2024-3-4, are expected back
 * zero-padded.
 */
package com.cytelix.rabbitfarmapp

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.rabbitfarmapp.alerts.Alerts
import com.cytelix.rabbitfarmapp.alerts.AlertsReceiver
import com.cytelix.rabbitfarmapp.database.FarmDatabase
import com.cytelix.rabbitfarmapp.ui.breeding.AddOldBreedingActivity
import com.cytelix.rabbitfarmapp.ui.breeding.BreedingCycleLogic
import com.cytelix.rabbitfarmapp.ui.breeding.kindle.AddKindleActivity
import com.cytelix.rabbitfarmapp.ui.breeding.kindle.EditKindleActivity
import com.cytelix.rabbitfarmapp.ui.breeding.kindle.KindleActivity
import com.cytelix.rabbitfarmapp.ui.breeding.palpate.AddPalpationActivity
import com.cytelix.rabbitfarmapp.ui.breeding.palpate.EditPalpateActivity
import com.cytelix.rabbitfarmapp.ui.breeding.palpate.PalpateActivity
import com.cytelix.rabbitfarmapp.ui.breeding.putbox.AddPutBoxActivity
import com.cytelix.rabbitfarmapp.ui.breeding.putbox.EditPutBoxActivity
import com.cytelix.rabbitfarmapp.ui.breeding.putbox.PutBoxActivity
import com.cytelix.rabbitfarmapp.ui.breeding.ready.ReadyActivity
import com.cytelix.rabbitfarmapp.ui.breeding.service.AddServiceActivity
import com.cytelix.rabbitfarmapp.ui.breeding.service.EditServiceActivity
import com.cytelix.rabbitfarmapp.ui.breeding.service.ServiceActivity
import com.cytelix.rabbitfarmapp.ui.breeding.wean.AddWeanActivity
import com.cytelix.rabbitfarmapp.ui.breeding.wean.EditWeanActivity
import com.cytelix.rabbitfarmapp.ui.breeding.wean.WeanActivity
import com.cytelix.rabbitfarmapp.ui.rabbits.SearchRabbitActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.tiper.MaterialSpinner
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.server.Store

/** Breeding: the stage counts, each stage's list, add, edit and delete, old records, reminders. */
class BreedingTest : AppTest() {

    /**
     * Set by farmWithDoeAndBuck, which every test calls first; record defaults to these.
     */
    private lateinit var farm: Store.Farm
    private lateinit var doe: Store.Rabbit
    private lateinit var buck: Store.Rabbit

    /** A signed-in farm (cycle 6) with a doe and a buck. */
    private fun farmWithDoeAndBuck() {
        // signIn gives the farm a 6-week cycle, and the reminder dates checked below follow from
        // it.
        farm = server.store.farmOfUser(signIn().id)
        doe = server.store.addRabbit(farm.id, "Gree-D1-NZW", "doe", 1, "2.5")
        buck = server.store.addRabbit(farm.id, "Gree-B3-NZW", "buck", 1, "3.0")
    }

    /**
     * Inside apply, plain buck names the record's own buck field, so the test's buck rabbit is
     * reached through this@BreedingTest. Each record starts with service date 2024-03-01 and the
     * given status, and more then sets or overrides the fields a later stage needs.
     */
    private fun record(status: String, mother: Store.Rabbit = doe, more: Store.BreedingRecord.() -> Unit = {}) =
        server.store.addBreedingRecord(Store.BreedingRecord().apply {
            rabbit_id = mother.id; buck = this@BreedingTest.buck.id; service_date = "2024-03-01"; breeding_status = status
            more()
        })

    private fun RecyclerView.row(position: Int): View {
        // When the holder is not there, the list is scrolled to the position and false keeps the
        // wait going, so off-screen rows get bound before they are returned.
        waitUntil { findViewHolderForAdapterPosition(position) != null || false.also { scrollToPosition(position) } }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** The breeding tab of HomeActivity. */
    private fun breedingTab(): Pair<HomeActivity, RecyclerView> {
        // Waits for all six stage rows, whose counts come from the server, before returning the
        // tab and its list.
        val home = start(HomeActivity::class.java).get()
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_breeding
        waitUntil { home.findViewById<RecyclerView>(R.id.rv_breeding_type)?.adapter?.itemCount == 6 }
        return home to home.findViewById(R.id.rv_breeding_type)
    }

    /** Runs the screen that [from] started for a result: [act] works on it until it finishes, then its result goes back. */
    private fun <T : Activity> follow(from: Activity, screen: Class<T>, act: T.() -> Unit): T {
        // The screen must have been started for a result, and with the expected class.
        val started = shadowOf(from).nextStartedActivityForResult
        assertEquals(screen.name, started.intent.component!!.className)
        // Started with the same intent, so it sees the extras the caller put in.
        val next = start(screen, started.intent).get()
        next.act()
        // Waiting for finish covers screens that close only after a server reply.
        waitUntil { next.isFinishing }
        // Hands the finished screen's result code and data back to the caller's onActivityResult,
        // which Robolectric does not do between separately built activities.
        shadowOf(from).receiveResult(started.intent, shadowOf(next).resultCode, shadowOf(next).resultIntent)
        return next
    }

    /** Picks the rabbit [name] on the search screen that a click on [field] opens. */
    private fun pick(activity: Activity, field: Int, name: String) {
        // The field's click opens SearchRabbitActivity for a result; tapping its first row must
        // return that rabbit and fill the field with its name.
        activity.findViewById<View>(field).performClick()
        follow(activity, SearchRabbitActivity::class.java) {
            val list = findViewById<RecyclerView>(R.id.rabbits_rv)
            list.row(0).also { assertEquals(name, it.text(R.id.rabbit_name)) }.performClick()
        }
        assertEquals(name, activity.findViewById<EditText>(field).text.toString())
    }

    /** Opens a row's menu (the app's PopupMenu) and chooses [title]. */
    private fun choose(menuButton: View, title: String) {
        menuButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A PopupMenu draws in its own window, outside the activity's views, so the root views of
        // every window are read from WindowManagerGlobal's private mViews list.
        val global = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        val windows = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<View>
        // Searched newest window first, so the popup just shown is found before any list in older
        // windows.
        val list = windows.asReversed().firstNotNullOf { listIn(it) }
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title == title }
        // Clicks the item as a tap would, which runs the menu's item listener.
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first search for the first ListView in a view tree, or null when there is none.
     */
    private fun listIn(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { listIn(view.getChildAt(it)) }
        else -> null
    }

    private fun alerts(): List<Alerts> = offMain { FarmDatabase.getInstance(context).alertsDao.getAlertsList() }

    /**
     * Waits for the reminder to be stored, then single() asserts that exactly one alert exists.
     */
    private fun reminder(): Alerts {
        waitUntil { alerts().isNotEmpty() }
        return alerts().single()
    }

    /**
     * The empty layout showing means the list has no rows, which is the sign that a record left
     * that stage.
     */
    private fun emptyShown(activity: Activity) = activity.findViewById<View>(R.id.empty_breeding_layout).visibility == View.VISIBLE

    @Test
    fun breedingTabShowsEachStageWithItsCountFromTheServer() {
        farmWithDoeAndBuck()
        val doe2 = server.store.addRabbit(farm.id, "Gree-D2-NZW", "doe", 1, "2.2")
        record("kindled") { service_date = "2024-01-01" }
        record("serviced", doe2)
        val (home, stages) = breedingTab()
        val shown = (0 until 6).map { stages.row(it).text(R.id._breeding_name) to stages.row(it).text(R.id._breeding_number) }
        // The stages come in this fixed order with counts read from the server, and the first row
        // opens ServiceActivity for a result.
        assertEquals(listOf("Serviced" to "1 Rabbits", "Palpated" to "0 Rabbits", "Put Box" to "0 Rabbits",
            "Kindled" to "1 Rabbits", "Weaned" to "0 Rabbits", "Ready for Service" to "1 Rabbits"), shown)
        stages.row(0).performClick()
        assertEquals(ServiceActivity::class.java.name, shadowOf(home).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun serviceStoresDoeBuckAndDateShowsInTheListAndSetsThePalpationReminder() {
        farmWithDoeAndBuck()
        val add = start(AddServiceActivity::class.java).get()
        pick(add, R.id.edt_rabbit, "Gree-D1-NZW")
        pick(add, R.id.edt_buck, "Gree-B3-NZW")
        val date = add.findViewById<EditText>(R.id.edt_service_date)
        // Without typing, the service date starts as today.
        assertEquals(LocalDate.now().toString(), date.text.toString())
        // The date is typed into the field.
        assertTrue(date.requestFocus())
        date.setText("2026-11-02")
        add.findViewById<View>(R.id.btn_save).performClick()
        waitUntil { add.isFinishing }
        val stored = server.store.breeding.values.single()
        // The server stored the chosen doe and buck by id, the typed date and the serviced status.
        assertEquals(listOf(doe.id, buck.id, "2026-11-02", "serviced"), listOf(stored.rabbit_id, stored.buck, stored.service_date, stored.breeding_status))

        // On a 6-week cycle, palpation falls 14 days after service: 2026-11-02 plus 14 days is
        // 2026-11-16.
        val palpation = BreedingCycleLogic("2026-11-02", farm.breeding_cycle.toInt()).getPalpationDate()
        assertEquals("2026-11-16", palpation)
        val alert = reminder()
        // Only the first ten characters, the date part, are compared; the stored value can hold
        // more after them.
        assertEquals("Palpate" to palpation, alert.activity to alert.date_of_alert!!.substring(0, 10))
        val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        waitUntil { alarms.scheduledAlarms.isNotEmpty() }
        val alarm = alarms.scheduledAlarms.single()
        // The alarm fires at the start of the palpation day in the default time zone.
        assertEquals(LocalDate.parse(palpation).toDateTimeAtStartOfDay().millis, alarm.triggerAtTime)
        assertEquals(AlertsReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)

        val serviced = start(ServiceActivity::class.java).get()
        val list = serviced.findViewById<RecyclerView>(R.id.rv_service)
        assertEquals("Gree-D1-NZW", list.row(0).text(R.id.s_rabbit_name))
        // The list row shows the same computed palpation date.
        assertEquals("To Palpate : $palpation", list.row(0).text(R.id.to_palpate))
        choose(list.row(0).findViewById(R.id.btn_edit), "Edit")
        follow(serviced, EditServiceActivity::class.java) {
            assertEquals("Gree-B3-NZW", findViewById<EditText>(R.id.edt_buck).text.toString())
            // Typed unpadded as 2024-3-4; once saved, the list must show it back as 2024-03-04.
            window.decorView.type(R.id.edt_service_date, "2024-3-4")
            findViewById<View>(R.id.btn_save).performClick()
            // Saving an edit asks for confirmation, and the positive button confirms it.
            waitForDialog().click(DialogInterface.BUTTON_POSITIVE)
        }
        waitUntil { list.row(0).text(R.id.service_date) == "Service Date : 2024-03-04" }
        // Editing the date leaves the doe and buck on the same stored record unchanged.
        assertEquals(listOf(doe.id, buck.id), listOf(stored.rabbit_id, stored.buck))
    }

    @Test
    fun theDashboardsReadyRowOpensTheReadyList() {
        farmWithDoeAndBuck()
        val home = start(HomeActivity::class.java).get()
        waitUntil { home.findViewById<RecyclerView>(R.id.breeding_status_rv).adapter!!.itemCount == 6 }
        // Position 5 of the dashboard's status list is Ready for Service; the doe, with no
        // breeding record, appears in that list.
        val row = home.findViewById<RecyclerView>(R.id.breeding_status_rv).row(5)
        assertEquals("Ready for Service", row.text(R.id.status_name))
        row.performClick()
        val ready = start(ReadyActivity::class.java, shadowOf(home).nextStartedActivity).get()
        assertEquals("Ready for Service", ready.findViewById<TextView>(R.id.customTitle).text.toString())
        assertEquals("Gree-D1-NZW", ready.findViewById<RecyclerView>(R.id.rv_ready).row(0).text(R.id.rabbit_name))
    }

    @Test
    fun positivePalpationMovesTheRecordOnSetsThePutBoxReminderAndCanBeEdited() {
        farmWithDoeAndBuck()
        val rec = record("serviced")
        val serviced = start(ServiceActivity::class.java).get()
        serviced.findViewById<RecyclerView>(R.id.rv_service).row(0).findViewById<View>(R.id.btn_palpate).performClick()
        follow(serviced, AddPalpationActivity::class.java) {
            window.decorView.type(R.id.edt_palpation_date, "2024-3-15")
            findViewById<View>(R.id.btn_yes).performClick()
        }
        // The serviced list emptying shows that the record moved on to palpated.
        waitUntil { emptyShown(serviced) }
        assertEquals(listOf("palpated", "2024-03-15", "true"), listOf(rec.breeding_status, rec.palpation_date, rec.palpation_result))
        // The put box reminder comes 12 days after palpation: 2024-03-15 plus 12 days is
        // 2024-03-27.
        assertEquals("PutBox" to "2024-03-27", reminder().let { it.activity to it.date_of_alert!!.substring(0, 10) })

        val palpated = start(PalpateActivity::class.java).get()
        val row = palpated.findViewById<RecyclerView>(R.id.rv_palpate).row(0)
        assertEquals("Palpation Date : 2024-03-15", row.text(R.id.palpation_date))
        choose(row.findViewById(R.id.btn_edit), "Edit")
        follow(palpated, EditPalpateActivity::class.java) {
            assertEquals("2024-03-15", findViewById<EditText>(R.id.edt_palpation_date).text.toString())
            findViewById<View>(R.id.btn_no).performClick()
            waitForDialog().click(DialogInterface.BUTTON_POSITIVE)
        }
        // Choosing No on edit stores palpation_result as the string false.
        assertEquals("false", rec.palpation_result)
    }

    @Test
    fun negativePalpationOffersToServiceTheDoeAgain() {
        farmWithDoeAndBuck()
        val rec = record("serviced")
        val serviced = start(ServiceActivity::class.java).get()
        serviced.findViewById<RecyclerView>(R.id.rv_service).row(0).findViewById<View>(R.id.btn_palpate).performClick()
        val palpation = start(AddPalpationActivity::class.java, shadowOf(serviced).nextStartedActivityForResult.intent).get()
        palpation.findViewById<View>(R.id.btn_no).performClick()
        val dialog = waitForDialog()
        assertEquals("Do you want to service now?", dialog.message())
        // The record is already saved as a failed palpation before the dialog is answered.
        assertEquals("palpated" to "false", rec.breeding_status to rec.palpation_result)
        dialog.click(DialogInterface.BUTTON_POSITIVE)
        // Yes starts AddServiceActivity directly, not for a result.
        val next = shadowOf(palpation).nextStartedActivity
        assertEquals(AddServiceActivity::class.java.name, next.component!!.className)
        val again = start(AddServiceActivity::class.java, next).get()
        assertEquals("Gree-D1-NZW", again.findViewById<EditText>(R.id.edt_rabbit).text.toString())
        // The doe comes prefilled and its field is disabled, so the same doe is serviced again.
        assertFalse(again.findViewById<View>(R.id.edt_rabbit_ctn).isEnabled)
    }

    @Test
    fun putBoxMovesTheRecordOnSetsTheKindleReminderAndCanBeEdited() {
        farmWithDoeAndBuck()
        val rec = record("palpated") { palpation_date = "2024-03-15"; palpation_result = "true" }
        val palpated = start(PalpateActivity::class.java).get()
        palpated.findViewById<RecyclerView>(R.id.rv_palpate).row(0).findViewById<View>(R.id.btn_put_box).performClick()
        follow(palpated, AddPutBoxActivity::class.java) {
            window.decorView.type(R.id.edt_putbox_date, "2024-03-27")
            findViewById<View>(R.id.btn_save).performClick()
        }
        waitUntil { emptyShown(palpated) }
        assertEquals("putbox" to "2024-03-27", rec.breeding_status to rec.put_a_box_date)
        // The kindle reminder comes 28 days after put box: 2024-03-27 plus 28 days is 2024-04-24.
        assertEquals("Kindle" to "2024-04-24", reminder().let { it.activity to it.date_of_alert!!.substring(0, 10) })

        val putBox = start(PutBoxActivity::class.java).get()
        val row = putBox.findViewById<RecyclerView>(R.id.rv_put_box).row(0)
        assertEquals("Put a Box Date : 2024-03-27" to "To Kindle : 2024-03-29", row.text(R.id.put_box_date) to row.text(R.id.to_kindle))
        choose(row.findViewById(R.id.btn_edit), "Edit")
        follow(putBox, EditPutBoxActivity::class.java) {
            window.decorView.type(R.id.edt_putbox_date, "2024-3-26")
            findViewById<View>(R.id.btn_save).performClick()
            waitForDialog().click(DialogInterface.BUTTON_POSITIVE)
        }
        assertEquals("2024-03-26", rec.put_a_box_date)
    }

    @Test
    fun skippingThePutBoxMovesTheRecordOnWithoutADate() {
        farmWithDoeAndBuck()
        val rec = record("palpated") { palpation_date = "2024-03-15"; palpation_result = "true" }
        // As the breeding history's SKIP PUT BOX starts it.
        start(AddPutBoxActivity::class.java, Intent().putExtra("skip", true).putExtra("breeding_record", Gson().toJson(mapOf("id" to rec.id))))
        // Skipping saves with no form: the record moves to putbox with an empty put_a_box_date,
        // and the row shows the label alone.
        waitUntil { rec.breeding_status == "putbox" }
        assertEquals("", rec.put_a_box_date)
        val list = start(PutBoxActivity::class.java).get().findViewById<RecyclerView>(R.id.rv_put_box)
        assertEquals("Put a Box Date : ", list.row(0).text(R.id.put_box_date))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun kindlingStoresAliveAndDeadMovesTheRecordOnAndCanBeEdited() {
        // The 360 by 640 dp screen set for this test is narrow enough to check that the kindled
        // row's buttons fit.
        farmWithDoeAndBuck()
        val rec = record("putbox") { palpation_date = "2024-03-15"; palpation_result = "true"; put_a_box_date = "2024-03-27" }
        val putBox = start(PutBoxActivity::class.java).get()
        putBox.findViewById<RecyclerView>(R.id.rv_put_box).row(0).findViewById<View>(R.id.btn_kindle).performClick()
        follow(putBox, AddKindleActivity::class.java) {
            window.decorView.type(R.id.edt_kindled_date, "2024-3-29")
            window.decorView.type(R.id.edt_no_of_alive, "6")
            window.decorView.type(R.id.edt_no_of_dead, "1")
            findViewById<View>(R.id.btn_save).performClick()
        }
        waitUntil { emptyShown(putBox) }
        // The alive and dead counts are stored as strings.
        assertEquals(listOf("kindled", "2024-03-29", "6", "1"), listOf(rec.breeding_status, rec.kindle_date, rec.kindle_alive, rec.kindle_dead))
        // After kindling exactly one alert exists, and it belongs to Kindle.
        assertEquals("Kindle", reminder().activity)

        val kindled = start(KindleActivity::class.java).get()
        val row = kindled.findViewById<RecyclerView>(R.id.rv_kindle).row(0)
        assertEquals("No of Alive : 6" to "No of Dead : 1", row.text(R.id.no_of_live) to row.text(R.id.no_of_dead))
        // At 360dp each button shows its whole text.
        for (id in listOf(R.id.btn_wean, R.id.btn_service)) row.findViewById<TextView>(id).apply {
            // Passes only if the measured text fits in the button's width less its padding and the
            // button ends inside its row, so no label is cut off.
            assertTrue(text.toString(), paint.measureText(text.toString()) <= width - totalPaddingLeft - totalPaddingRight && right <= (parent as View).width)
        }
        // The kindled row edits through its own button rather than a menu, and saving asks for no
        // confirmation.
        row.findViewById<View>(R.id.btn_kindle_edit).performClick()
        follow(kindled, EditKindleActivity::class.java) {
            window.decorView.type(R.id.edt_no_of_alive, "5")
            window.decorView.type(R.id.edt_no_of_dead, "2")
            findViewById<View>(R.id.btn_save).performClick()
        }
        waitUntil { kindled.findViewById<RecyclerView>(R.id.rv_kindle).row(0).text(R.id.no_of_live) == "No of Alive : 5" }
        assertEquals("5" to "2", rec.kindle_alive to rec.kindle_dead)
    }

    @Test
    fun weaningMakesTheFryerGroupMovesTheRecordOnAndCanBeEdited() {
        farmWithDoeAndBuck()
        val rec = record("kindled") { kindle_date = "2024-03-29"; kindle_alive = "6"; kindle_dead = "1" }
        val kindled = start(KindleActivity::class.java).get()
        kindled.findViewById<RecyclerView>(R.id.rv_kindle).row(0).findViewById<View>(R.id.btn_wean).performClick()
        follow(kindled, AddWeanActivity::class.java) {
            // The line is filled in after the screen opens, so the test waits for it; the lot and
            // maturity fields are prefilled alongside it.
            waitUntil { findViewById<EditText>(R.id.edt_line).text.toString() == "Line 3" }
            assertEquals("24-LOT3B" to "24-JUL-END", findViewById<EditText>(R.id.edt_month_lot).text.toString() to
                findViewById<EditText>(R.id.edt_maturity).text.toString())
            window.decorView.type(R.id.edt_wean_date, "2024-4-25")
            window.decorView.type(R.id.edt_pen, "P4")
            window.decorView.type(R.id.edt_average_weight, "9")
            // Save and service both records the weaning and creates the fryer group.
            findViewById<View>(R.id.btn_save_and_service).performClick()
        }
        assertEquals("weaned" to "2024-04-25", rec.breeding_status to rec.weaning_date)
        val fryer = server.store.fryers.values.single()
        // The fryer group holds the farm, the typed pen, the prefilled line and lot, a weaned
        // count equal to kindle_alive, and the doe and buck as dam and sire.
        assertEquals(listOf(farm.id, "P4", "Line 3", "24-LOT3B", "6", doe.id, buck.id),
            listOf(fryer.farm_id, fryer.pen, fryer.line, fryer.month_lot, fryer.no_of_weaned, fryer.dam, fryer.sire))
        // With no bunny count typed, the weight stored for the group is the typed 9 divided over
        // 6, which is 1.5.
        assertEquals("1.5", server.store.fryerWeights.values.single { it.fattener_id == fryer.id }.weight)

        val weaned = start(WeanActivity::class.java).get()
        val row = weaned.findViewById<RecyclerView>(R.id.rv_wean).row(0)
        assertEquals("Weaning Date : 2024-04-25" to "No of Bunny : 6", row.text(R.id.weaning_date) to row.text(R.id.no_of_bunnies))
        choose(row.findViewById(R.id.btn_edit), "Edit")
        follow(weaned, EditWeanActivity::class.java) {
            window.decorView.type(R.id.edt_wean_date, "2024-4-26")
            findViewById<View>(R.id.btn_save_and_service).performClick()
            waitForDialog().click(DialogInterface.BUTTON_POSITIVE)
        }
        assertEquals("2024-04-26", rec.weaning_date)
    }

    @Test
    fun readyListsTheDoesFreeToServiceAndServicesOne() {
        farmWithDoeAndBuck()
        // A second doe, already serviced, must not appear among those ready.
        record("serviced", server.store.addRabbit(farm.id, "Gree-D2-NZW", "doe", 1, "2.2"))
        // The splash queues the breed types worker, which the rows' breed names come from.
        start(SplashActivity::class.java)
        // Waits until the worker has stored breed type 1 in the local database.
        waitUntil { offMain { FarmDatabase.getInstance(context).breedTypeDao.getBreedType(1) } != null }
        val (home, stages) = breedingTab()
        stages.row(5).performClick()
        val ready = start(ReadyActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).get()
        assertEquals("Ready for Service", ready.findViewById<TextView>(R.id.customTitle).text.toString())
        val list = ready.findViewById<RecyclerView>(R.id.rv_ready)
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals("Gree-D1-NZW", list.row(0).text(R.id.rabbit_name))
        // The breed name fills in after the row is shown, so the test waits for it.
        waitUntil { list.row(0).text(R.id.rabbit_breed) == "New Zealand White" }
        list.row(0).findViewById<View>(R.id.btn_service).performClick()
        // From the ready list the doe comes prefilled, and only the buck is picked.
        follow(ready, AddServiceActivity::class.java) {
            assertEquals("Gree-D1-NZW", findViewById<EditText>(R.id.edt_rabbit).text.toString())
            pick(this, R.id.edt_buck, "Gree-B3-NZW")
            findViewById<View>(R.id.btn_save).performClick()
        }
        // The doe leaving the ready list, together with a new serviced record for her, shows that
        // the service went through.
        waitUntil { emptyShown(ready) }
        assertTrue(server.store.breeding.values.any { it.rabbit_id == doe.id && it.buck == buck.id && it.breeding_status == "serviced" })
    }

    @Test
    fun anOldRecordIsStoredWithAllItsStages() {
        farmWithDoeAndBuck()
        val (home, _) = breedingTab()
        home.findViewById<View>(R.id.btn_add_old).performClick()
        val old = start(AddOldBreedingActivity::class.java, shadowOf(home).nextStartedActivity).get()
        pick(old, R.id.edt_rabbit, "Gree-D1-NZW")
        pick(old, R.id.edt_buck, "Gree-B3-NZW")
        val form = old.window.decorView
        // Dates are typed unpadded here and checked padded below.
        form.type(R.id.edt_service_date, "2023-11-2")
        form.type(R.id.edt_palpation_date, "2023-11-16")
        form.type(R.id.edt_putbox_date, "2023-11-28")
        form.type(R.id.edt_kindled_date, "2023-11-30")
        form.type(R.id.edt_no_of_alive, "7")
        form.type(R.id.edt_no_of_dead, "1")
        // Spinner choice 0 is stored as palpation_result true.
        old.findViewById<MaterialSpinner>(R.id.spinnerPalpationResult).setSelection(0)
        old.findViewById<View>(R.id.btn_save).performClick()
        val dialog = waitForDialog()
        assertEquals("Old breeding record saved successfully", dialog.message())
        dialog.click(DialogInterface.BUTTON_POSITIVE)
        // Confirming the dialog finishes the screen.
        assertTrue(old.isFinishing)
        val rec = server.store.breeding.values.single()
        // With every stage filled up to kindling, the record is stored with status kindled.
        assertEquals(listOf(doe.id, buck.id, "2023-11-02", "2023-11-16", "true", "2023-11-28", "2023-11-30", "7", "1", "kindled"),
            listOf(rec.rabbit_id, rec.buck, rec.service_date, rec.palpation_date, rec.palpation_result, rec.put_a_box_date,
                rec.kindle_date, rec.kindle_alive, rec.kindle_dead, rec.breeding_status))
    }

    @Test
    fun deletingFromTheRowMenuRemovesTheRecordFromItsList() {
        farmWithDoeAndBuck()
        record("serviced")
        val serviced = start(ServiceActivity::class.java).get()
        // Delete is the other item of the same row menu that holds Edit.
        choose(serviced.findViewById<RecyclerView>(R.id.rv_service).row(0).findViewById(R.id.btn_edit), "Delete")
        val dialog = waitForDialog()
        assertEquals("Breeding record deleted successfully", dialog.message())
        dialog.click(DialogInterface.BUTTON_POSITIVE)
        waitUntil { emptyShown(serviced) }
        assertEquals(0, serviced.findViewById<RecyclerView>(R.id.rv_service).adapter!!.itemCount)
        // The record is gone from the server as well as from the list.
        assertTrue(server.store.breeding.isEmpty())
    }

    @Test
    fun stageButtonsCountTheDaysLeftToTheirDate() {
        farmWithDoeAndBuck()
        record("serviced") { service_date = LocalDate.now().toString() }
        val row = start(ServiceActivity::class.java).get().findViewById<RecyclerView>(R.id.rv_service).row(0)
        // For a service today on a 6-week cycle, palpation is 14 days away.
        assertEquals("Palpate (14 Dys)", row.text(R.id.btn_palpate))
        // A date three days past gives -3, so the days left go negative once a date has passed.
        assertEquals(-3, BreedingCycleLogic.getDaysLeftTo(LocalDate.now().minusDays(3).toString()))
    }

    @Test
    fun stageListsShowAServerErrorOrEmptyBodyAsAFailureInsteadOfCrashing() {
        farmWithDoeAndBuck()
        val lists = mapOf(PalpateActivity::class.java to "get_breeding_palpated.php", ReadyActivity::class.java to "get_breeding_ready.php",
            KindleActivity::class.java to "get_breeding_kindled.php", WeanActivity::class.java to "get_breeding_weaned.php")
        // Each screen gets this same stage extra, named Ready for Service.
        val ready = Intent().putExtra("breeding", Gson().toJson(mapOf("id" to "6", "name" to "Ready for Service")))
        // Each list screen is tried with a 500 reply and then with an empty body.
        for ((screen, endpoint) in lists) for (body in listOf("""{"status_code":500,"status_message":"Server error"}""", "")) {
            // Makes the server answer this endpoint with the given body.
            server.answer(endpoint, body)
            // Clears the last toast so one left from the previous screen cannot satisfy the wait.
            ShadowToast.reset()
            start(screen, ready)
            // Both replies must end in the same toast, and the loop reaching its end shows that no
            // screen crashed.
            waitUntil { ShadowToast.getTextOfLatestToast() == "No Internet Connection" }
        }
    }

    @Test
    fun weaningAveragesTheWeightOverTheNumberOfBunniesEntered() {
        farmWithDoeAndBuck()
        val rec = record("kindled") { kindle_date = "2024-03-29"; kindle_alive = "6"; kindle_dead = "1" }
        val wean = start(AddWeanActivity::class.java, Intent().putExtra("breeding_record",
            Gson().toJson(mapOf("id" to rec.id, "kindle_date" to "2024-03-29", "kindle_alive" to "6")))).get()
        // Four bunnies typed against a kindle_alive of 6: the weight 9 is divided by 4, giving
        // 2.25.
        wean.window.decorView.type(R.id.edt_no_of_bunnies, "4")
        wean.window.decorView.type(R.id.edt_average_weight, "9")
        wean.findViewById<View>(R.id.btn_save_and_service).performClick()
        waitUntil { wean.isFinishing }
        assertEquals("2.25", server.store.fryerWeights.values.single().weight)
    }

    @Test
    fun aSecondTapOnSaveWhileTheServiceIsSendingStoresOneRecord() {
        farmWithDoeAndBuck()
        val add = start(AddServiceActivity::class.java, Intent().putExtra("rabbit", Gson().toJson(mapOf("id" to doe.id, "name" to doe.name)))).get()
        // Both taps land before any reply, since the main looper does not run between them.
        repeat(2) { add.findViewById<View>(R.id.btn_save).performClick() }
        waitUntil { add.isFinishing }
        Thread.sleep(1000) // time for a second request, if one was sent, to be stored
        // Only one breeding record may reach the server.
        assertEquals(1, server.store.breeding.size)
    }
}
