/*
 * Exercises the fryer groups. seed writes two groups straight into the server's store.
 * openFryersTab switches the bottom tab and waits for both rows, and openDetail follows the first
 * row's click into FlyerDetailedActivity with the intent the app built. From the detail screen,
 * opened starts a child screen from its recorded intent, and the tests hand the child's result
 * back through receiveResult so the detail refreshes as after a real finish. The fryer field, set
 * by seed, lets tests compare the stored group with what the screens show.
 */
package com.cytelix.rabbitfarmapp

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.rabbitfarmapp.ui.flyers.AddFryerWeightActivity
import com.cytelix.rabbitfarmapp.ui.flyers.EditFryerBunniesActivity
import com.cytelix.rabbitfarmapp.ui.flyers.FlyerDetailedActivity
import com.cytelix.rabbitfarmapp.ui.flyers.FlyerWeightActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.joda.time.DateTime
import org.joda.time.Days
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import standin.server.Store

/** The fryers tab, a group's details, its weights and its dead/removed bunnies. */
class FryersTest : AppTest() {

    /**
     * Set only by seed, so any test that reads it must call seed or openDetail first.
     */
    private lateinit var fryer: Store.Fryer

    /** Two groups on the signed-in user's farm, as weaning stores them; the first weighed at 0.5 kg. */
    private fun seed() {
        val farm = server.store.farmOfUser(signIn().id)
        val doe = server.store.addRabbit(farm.id, "Gree-D1-NZW", "doe", 1, "2.5")
        val buck = server.store.addRabbit(farm.id, "Gree-B1-NZW", "buck", 1, "3")
        // Builds a group with the same parents, line, lot and eight weaned bunnies, and registers
        // it in the store's map under a new id. Only the pen and breed differ between the two
        // groups.
        fun group(pen: String, breed: String) = Store.Fryer().apply {
            id = server.store.newId("fryer"); farm_id = farm.id; breed_id = breed; dam = doe.id; sire = buck.id
            this.pen = pen; line = "L2"; month_lot = "MAY-A"; maturity = "24-JUL-MID"; dob = "2024-05-01"; no_of_weaned = "8"
            server.store.fryers[id] = this
        }
        fryer = group("P1", "1")
        group("Q7", "2")
        server.store.addFryerWeight(null, fryer.id, "0.5")
    }

    private fun openFryersTab(): HomeActivity {
        val home = start(HomeActivity::class.java).get()
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_fryers
        // The safe call allows for the list view not being inflated yet right after the tab
        // changes.
        waitUntil { home.findViewById<RecyclerView>(R.id.flyers_rv)?.childCount == 2 }
        return home
    }

    /** The first group's detail screen, opened from its row as the app does. */
    private fun openDetail(): FlyerDetailedActivity {
        seed()
        val home = openFryersTab()
        home.findViewById<RecyclerView>(R.id.flyers_rv).getChildAt(0).performClick()
        // Starting from the recorded intent gives the detail screen the same extras the row click
        // supplied.
        return start(FlyerDetailedActivity::class.java, shadowOf(home).nextStartedActivity).get()
    }

    /** Starts the screen the click opened; returns it with the intent that started it. */
    private inline fun <reified T : Activity> opened(from: Activity, button: Int): Pair<T, android.content.Intent> {
        from.findViewById<View>(button).performClick()
        val intent = shadowOf(from).nextStartedActivity
        // Checks the click started the expected screen before that screen is created.
        assertEquals(T::class.java.name, intent.component!!.className)
        return start(T::class.java, intent).get() to intent
    }

    @Test
    fun fryersTabListsTheGroupsAndSearchNarrowsThem() {
        seed()
        val home = openFryersTab()
        val rv = home.findViewById<RecyclerView>(R.id.flyers_rv)
        // The age is computed at run time from the seeded birth date, so the expected Days text
        // holds on any day.
        val days = Days.daysBetween(DateTime("2024-05-01"), DateTime.now()).days
        assertEquals(listOf("Pen P1", "New Zealand White", "8 Bunnies", "$days Days"), texts(rv.getChildAt(0)))
        // Lowercase q7 still matches pen Q7, and zealand below matches by breed name, so the
        // search ignores case and covers both fields.
        home.findViewById<EditText>(R.id.flyers_input_search).setText("q7")
        waitUntil { rv.childCount == 1 }
        assertEquals("Pen Q7", texts(rv.getChildAt(0))[0])
        home.findViewById<EditText>(R.id.flyers_input_search).setText("zealand")
        waitUntil { rv.childCount == 1 && texts(rv.getChildAt(0))[0] == "Pen P1" }
    }

    @Test
    fun detailShowsTheGroupAndLeadsToItsWeightsAndTheEdit() {
        val detail = openDetail()
        fun text(id: Int) = detail.findViewById<TextView>(id).text.toString()
        assertEquals(listOf("P1", "MAY-A", "L2", "24-JUL-MID", "Gree-D1-NZW", "Gree-B1-NZW"),
            listOf(text(R.id.pen), text(R.id.month_lot), text(R.id.line), text(R.id.maturity_date), text(R.id.mother), text(R.id.father)))
        // Balance 8 is 8 weaned minus 0 dead and 0 removed, and the average is the group's only
        // weight, 0.5.
        assertEquals(listOf("8", "0", "0", "8", "0.5 Kgs"), listOf(text(R.id.weaned_count), text(R.id.dead_count),
            text(R.id.removed_count), text(R.id.balance_count), text(R.id.average_weight)))
        mapOf(R.id.edt_average_weight_ctn to FlyerWeightActivity::class.java, R.id.edt_average_weight to AddFryerWeightActivity::class.java,
            R.id.dead_count_ctn to EditFryerBunniesActivity::class.java, R.id.removed_count_ctn to EditFryerBunniesActivity::class.java)
            .forEach { (button, screen) ->
                detail.findViewById<View>(button).performClick()
                assertEquals(screen.name, nextStarted(detail))
            }
    }

    @Test
    fun addingAWeightStoresItAndItBecomesTheLatest() {
        val detail = openDetail()
        val (add, intent) = opened<AddFryerWeightActivity>(detail, R.id.edt_average_weight)
        // Entering 12 stores 1.5, which is 12 divided by the group's balance of 8.
        add.findViewById<EditText>(R.id.edt_weight).setText("12")
        add.findViewById<View>(R.id.btn_save).performClick()
        waitUntil { add.isFinishing }
        // The old weight comes first, so the new one is added after it rather than replacing it.
        assertEquals(listOf("0.5", "1.5"), server.store.fryerWeights.values.filter { it.fattener_id == fryer.id }.map { it.weight })
        // The detail screen only updates when its result arrives, so the test delivers the child's
        // result itself.
        shadowOf(detail).receiveResult(intent, Activity.RESULT_OK, shadowOf(add).resultIntent)
        assertEquals("1.5 Kgs", detail.findViewById<TextView>(R.id.average_weight).text.toString())
        val weights = opened<FlyerWeightActivity>(detail, R.id.edt_average_weight_ctn).first.findViewById<RecyclerView>(R.id.rv_fryer_weight)
        waitUntil { weights.childCount == 2 }
        // The newest weight is shown first, and the list writes Kgs with no space.
        assertEquals("1.5Kgs", texts(weights.getChildAt(0))[0])
    }

    @Test
    fun deadAndRemovedBunniesAreStoredAndTheBalanceDrops() {
        val detail = openDetail()
        val (edit, intent) = opened<EditFryerBunniesActivity>(detail, R.id.dead_count_ctn)
        edit.findViewById<EditText>(R.id.edt_dead_bunnies).setText("2")
        edit.findViewById<EditText>(R.id.edt_removed_bunnies).setText("1")
        // The left field updates as the user types: 8 weaned minus 2 dead minus 1 removed gives
        // 5.0.
        assertEquals("5.0", edit.findViewById<EditText>(R.id.edt_removed_left).text.toString())
        edit.findViewById<View>(R.id.btn_save).performClick()
        waitUntil { edit.isFinishing }
        // Saving changes the Fryer object held in the store, so the field set by seed shows the
        // new counts.
        assertEquals(listOf("2", "1"), listOf(fryer.no_of_dead, fryer.no_of_removed))
        shadowOf(detail).receiveResult(intent, Activity.RESULT_OK, shadowOf(edit).resultIntent)
        // After the result comes back, the balance drops from 8 to 5.
        assertEquals("5", detail.findViewById<TextView>(R.id.balance_count).text.toString())
    }
}
