/*
 * Drives the home screen against the test server's store. Each test signs in, seeds rabbits or
 * breeding records on that user's farm, starts HomeActivity, and then polls with waitUntil,
 * because the dashboard fills its views after requests that finish later. The checks cover the
 * default bottom tab, the rabbits and weights copied into preferences, and the summary and table
 * texts. They also cover which screens a click starts and how the spinners end after error
 * answers. Table contents are read through the rows helpers, which turn each shown RecyclerView
 * child into its list of texts.
 */
package com.cytelix.rabbitfarmapp

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.rabbitfarmapp.ui.breeding.service.ServiceActivity
import com.cytelix.rabbitfarmapp.ui.dashboard.DashboardFragment
import com.cytelix.rabbitfarmapp.ui.profile.ProfileActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomnavigation.LabelVisibilityMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import standin.server.Store

/** The home screen and the dashboard. */
class DashboardTest : AppTest() {

    @Test
    fun homeShowsTheDashboardAndItsWorkersFillThePreferences() {
        // The rabbit is stored before the activity starts, so the home screen's first requests
        // already see it.
        val farm = server.store.farmOfUser(signIn().id)
        server.store.addRabbit(farm.id, "Gree-D1-NZW", "doe", 1, "2.5")
        val home = start(HomeActivity::class.java).get()
        val nav = home.findViewById<BottomNavigationView>(R.id.nav_view)
        assertEquals(R.id.navigation_dashboard, nav.selectedItemId)
        // Every tab shows its word, not only the selected one.
        assertEquals(LabelVisibilityMode.LABEL_VISIBILITY_LABELED, nav.labelVisibilityMode)
        val host = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        assertTrue(host.childFragmentManager.primaryNavigationFragment is DashboardFragment)
        // Both lists are filled after start, so the test polls until each has an entry before it
        // checks the single rabbit and its weight.
        waitUntil { preferences.getFarmRabbits().isNotEmpty() && preferences.getRabbitWeights().isNotEmpty() }
        assertEquals("Gree-D1-NZW", preferences.getFarmRabbits().single().name)
        assertEquals("2.5", preferences.getRabbitWeights().single().weight)
    }

    @Test
    fun dashboardShowsTheServersCountsAndOpensTheirScreens() {
        val farm = server.store.farmOfUser(signIn().id)
        server.store.addRabbit(farm.id, "Gree-B1-NZW", "buck", 1, "3")
        server.store.addRabbit(farm.id, "Gree-B2-CAL", "buck", 2, "3")
        val doe = server.store.addRabbit(farm.id, "Gree-D1-NZW", "doe", 1, "2.5")
        // A record with today's service date should be the one entry counted under Serviced in the
        // stage list below.
        server.store.addBreedingRecord(Store.BreedingRecord().apply { rabbit_id = doe.id; service_date = Store.today() })
        val home = start(HomeActivity::class.java).get()
        // Waiting on the bucks text shows the counts have arrived. The does and fryers texts are
        // then read directly, and with no fryers seeded that text reads No Fryers.
        waitUntil { home.findViewById<TextView>(R.id.txt_summary_bucks).text == "2 Bucks" }
        assertEquals("1 Does", home.findViewById<TextView>(R.id.txt_summary_does).text)
        assertEquals("No Fryers", home.findViewById<TextView>(R.id.txt_summary_fryers).text)
        val stages = home.findViewById<RecyclerView>(R.id.breeding_status_rv)
        // Two breed rows are expected because the seeded rabbits use two different breed values, 1
        // and 2.
        waitUntil { rows(stages).isNotEmpty() && rows(R.id.breeds_totals_rv, home).size == 2 }
        assertEquals(listOf("Serviced", "1"), rows(stages).first())
        assertEquals(listOf("New Zealand White", "2", "0"),
            rows(R.id.breeds_totals_rv, home).first { it[0] == "New Zealand White" })
        stages.getChildAt(0).performClick()
        assertEquals(ServiceActivity::class.java.name, nextStarted(home))
        home.findViewById<View>(R.id.profile_dashboard).performClick()
        assertEquals(ProfileActivity::class.java.name, nextStarted(home))
    }

    @Test
    fun anErrorAnswerStopsTheLoadingUntilTheNextTry() {
        signIn()
        // Both dashboard lists get the same 500 answer, so neither can finish with data.
        for (endpoint in listOf("get_breeding_cycle_numbers.php", "get_analysis_rabbits_in_breed.php")) {
            server.answer(endpoint, """{"status_code":500,"status_message":"Server error"}""")
        }
        val home = start(HomeActivity::class.java).get()
        // The request is not sent again at once, which would show the spinner again.
        waitUntil { listOf(R.id.breeding_pb, R.id.breed_totals_pb).all { home.findViewById<View>(it).visibility == View.GONE } }
    }

    /**
     * Finds the list on the home screen by id and reads it with the helper below.
     */
    private fun rows(id: Int, home: HomeActivity) = rows(home.findViewById(id))

    /** The texts of each shown row, in layout order. */
    private fun rows(rv: RecyclerView): List<List<String>> =
        rv.children.map { row -> texts(row) }.toList()
}
