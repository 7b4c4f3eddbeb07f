/*
 * Drives the profile screens under Robolectric against the test server, and checks what reaches
 * the server's store, the saved preferences and the views. Most tests call signIn first, start a
 * screen, and wait on background work with waitUntil before asserting. Edits go through editFrom.
 * It follows a screen started for a result and hands that result back to the profile, so the
 * profile's refreshed views can be read afterwards. Pictures and reports are checked on disk and
 * through the server's URL. The fryer list is checked against a record put straight into the
 * store.
 */
package com.cytelix.rabbitfarmapp

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.ui.profile.EditFarmActivity
import com.cytelix.rabbitfarmapp.ui.profile.EditProfileActivity
import com.cytelix.rabbitfarmapp.ui.profile.FryerReadyActivity
import com.cytelix.rabbitfarmapp.ui.profile.ProfileActivity
import com.cytelix.rabbitfarmapp.ui.profile.generate_reports.ReportsActivity
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.tiper.MaterialSpinner
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.server.Store
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import javax.imageio.ImageIO

/** The profile: user and farm, log-out, edits, picture, reports and expected fryers. */
class ProfileTest : AppTest() {

    /**
     * Reads a view's text as a String. If the id has no view in this activity, the test fails with
     * an exception.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Clicks `button` on the profile, runs the started edit screen through `edit`, returns its result. */
    private fun <T : Activity> editFrom(profile: ActivityController<ProfileActivity>, button: Int, screen: Class<T>, edit: (T) -> Unit) {
        // The edit buttons are ImageViews. The click must start the edit screen for a result, or
        // the next line has no request to read.
        profile.get().findViewById<ImageView>(button).performClick()
        val request = shadowOf(profile.get()).nextStartedActivityForResult.intent
        // Fails early if the button opened any screen other than the expected one.
        assertEquals(screen.name, request.component?.className)
        // Starting from the profile's own intent gives the edit screen whatever extras the profile
        // put into it.
        val activity = start(screen, request).get()
        edit(activity)
        // The save goes over the network off the main thread, so the screen finishes some time
        // after edit returns.
        waitUntil { activity.isFinishing }
        // Passes the finished screen's result code and data to the profile, as the system would.
        // Without this step the profile never learns of the edit.
        shadowOf(profile.get()).receiveResult(request, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        // Runs the profile's queued result handling so callers read the redrawn views.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun profileShowsUserAndFarmAndLogOutOpensSignIn() {
        signIn()
        val profile = start(ProfileActivity::class.java).get()
        assertEquals("Annet", profile.text(R.id.first_name))
        assertEquals("Mukasa", profile.text(R.id.last_name))
        assertEquals("Farm Name : Green Acres", profile.text(R.id.farm_name))
        assertEquals("Breeding Cycle : 6 Weeks", profile.text(R.id.breeding_cycle))
        // Log-out must clear both the saved user and the farm, and open sign-in.
        profile.findViewById<TextView>(R.id.logout).performClick()
        assertNull(preferences.getUserDetails().id)
        assertNull(preferences.getFarmDetails())
        assertEquals(SignInActivity::class.java.name, nextStarted(profile))
    }

    @Test
    fun editProfileSendsTheNamesAndTheProfileShowsThem() {
        val user = signIn()
        val profile = start(ProfileActivity::class.java)
        editFrom(profile, R.id.btn_edit_profile, EditProfileActivity::class.java) {
            it.findViewById<EditText>(R.id.fName_input).setText("Grace")
            it.findViewById<EditText>(R.id.lName_input).setText("Nakato")
            it.findViewById<ExtendedFloatingActionButton>(R.id.sign_up_btn).performClick()
        }
        // Checks the edit on both sides, the server's stored user and the local preferences, and
        // then the profile's redraw after the result.
        assertEquals("Nakato", server.store.users[user.id]!!.last_name)
        assertEquals("Grace", preferences.getUserDetails().first_name)
        assertEquals("Grace", profile.get().text(R.id.first_name))
        assertEquals("Nakato", profile.get().text(R.id.last_name))
    }

    @Test
    fun editFarmSendsSixWeeksAsSixAndTheProfileShowsTheFarm() {
        val user = signIn()
        // Setting the cycle to "8" first means the later "6" shows that the edit sent the value,
        // not that it was already stored.
        val farm = server.store.farmOfUser(user.id).apply { breeding_cycle = "8" }
        val profile = start(ProfileActivity::class.java)
        editFrom(profile, R.id.btn_edit_farm, EditFarmActivity::class.java) {
            it.findViewById<EditText>(R.id.farm_name).setText("Hill Top")
            // The test expects spinner position 0 to arrive at the server as "6".
            it.findViewById<MaterialSpinner>(R.id.breeding_cycle_spinner).setSelection(0)
            it.findViewById<ExtendedFloatingActionButton>(R.id.submit_btn).performClick()
            // Submit asks for confirmation, and only the positive button sends the edit.
            waitForDialog().click(DialogInterface.BUTTON_POSITIVE)
        }
        assertEquals("6", farm.breeding_cycle)
        assertEquals("Hill Top", farm.farm_name)
        assertEquals("Farm Name : Hill Top", profile.get().text(R.id.farm_name))
    }

    @Test
    fun pickedPictureIsUploadedStoredAndServed() {
        val user = signIn()
        val profile = start(ProfileActivity::class.java).get()
        // The picture button opens the image picker for a result, so its result is handed back by
        // hand below.
        profile.findViewById<FloatingActionButton>(R.id.userProfileButton).performClick()
        val request = shadowOf(profile).nextStartedActivityForResult.intent
        assertEquals(ImagePickerActivity::class.java.name, request.component?.className)
        val image = File(context.cacheDir, "picked.png")
        // The picker's result is a small 8 by 8 PNG written to the cache directory.
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image)
        shadowOf(profile).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // The upload runs off the main thread, and the picture name is saved only after the server
        // answers.
        waitUntil { !preferences.getUserDetails().picture.isNullOrEmpty() }
        val picture = preferences.getUserDetails().picture
        assertEquals(server.store.users[user.id]!!.picture, picture)
        // The served bytes must equal the file's bytes, so the picture comes back exactly as
        // uploaded.
        assertArrayEquals(image.readBytes(), URL(NetworkClient().baseUrl + "pictures/user/$picture").readBytes())
    }

    @Test
    fun rabbitsReportIsDownloadedListedOpenedAndDeleted() {
        val user = signIn()
        // One rabbit gives the sheet a data row to check.
        server.store.addRabbit(server.store.farmOfUser(user.id).id, "Bella", "doe", 1, "2.5")
        val reports = start(ReportsActivity::class.java).get()
        val buttons = ArrayList<View>()
        // The report button is found by its text. single() fails if no view or more than one view
        // matches.
        reports.window.decorView.findViewsWithText(buttons, "Rabbits report", View.FIND_VIEWS_WITH_TEXT)
        buttons.single().performClick()
        val list = reports.findViewById<RecyclerView>(R.id.rv_reports)
        // The list gains its row only after the report is downloaded and written.
        waitUntil { list.childCount == 1 }
        // The report must be the only file in the app's external "Reports" directory.
        val file = reports.getExternalFilesDir("Reports")!!.listFiles()!!.single()
        assertTrue(file.name.endsWith("-Rabbits.xlsx"))
        // The rabbit's name sits in the second row, second column. use closes the workbook after
        // reading.
        val sheet = XSSFWorkbook(file).use { it.getSheetAt(0).getRow(1).getCell(1).stringCellValue }
        assertEquals("Bella", sheet)
        val row = list.getChildAt(0)
        assertEquals("Rabbits", row.findViewById<TextView>(R.id.reports_topic).text.toString())
        row.performClick()
        val view = shadowOf(reports).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The viewer gets read access to the file only through this flag on the intent.
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        row.findViewById<ImageView>(R.id.btn_delete).performClick()
        // Deleting must remove both the row and the file on disk.
        waitUntil { list.adapter!!.itemCount == 0 }
        assertFalse(file.exists())
    }

    @Test
    fun fryerReadyListsWhatTheServerComputed() {
        val user = signIn()
        // The fryer record goes straight into the store, with no screen involved.
        server.store.fryers["f1"] = Store.Fryer().apply {
            id = "f1"; farm_id = server.store.farmOfUser(user.id).id; maturity = "June 2024"; pen = "3"
            no_of_weaned = "10"; no_of_dead = "2"; no_of_removed = "1"
        }
        val screen = start(FryerReadyActivity::class.java).get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_fryer_ready)
        waitUntil { list.childCount == 1 }
        assertEquals("PERIOD: June 2024", list.getChildAt(0).findViewById<TextView>(R.id.fryer_ready_period).text.toString())
        // 7 is 10 weaned minus 2 dead minus 1 removed.
        assertEquals("7 Rabbit(s)", list.getChildAt(0).findViewById<TextView>(R.id.fryer_ready_number).text.toString())
    }
}
