/*
 * Covers the screens a user passes through before home: the splash's expiry gate, the welcome
 * buttons, sign-up, farm set-up and sign-in. It also covers the workers that fetch breeds, the
 * farm's rabbits and their weights. Each test starts a screen under Robolectric, fills its fields,
 * clicks, and then waits for the server's answer through a dialog, a toast or preferences. Results
 * are checked in three places: the server's store, the saved preferences, and the activity started
 * next. The worker tests enqueue workers directly and read what they save, or their WorkInfo when
 * the server answers an error.
 */
package com.cytelix.rabbitfarmapp

import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.hbb20.CountryCodePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.cytelix.rabbitfarmapp.workers.BreedTypeWorker
import com.cytelix.rabbitfarmapp.workers.FetchFarmRabbitsWorker
import com.cytelix.rabbitfarmapp.workers.RabbitsWeightsWorker
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The start: the splash gate, welcome, sign up, farm set-up and sign in. */
class StartTest : AppTest() {

    @Test
    fun splashAsksForTheExpiryDateAndShowsAccessTerminated() {
        val splash = start(SplashActivity::class.java).get()
        // The splash saves the expiry date it fetches, and the dialog follows.
        waitUntil { preferences.getAppExpiryDate() != null }
        assertEquals("Access Terminated", waitForDialog().title())
        // Four seconds of looper time pass with no screen started, so a terminated app stays on
        // the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertNull(nextStarted(splash))
    }

    @Test
    fun welcomeLeadsToSignInAndSignUp() {
        val welcome = start(WelcomeActivity::class.java).get()
        welcome.findViewById<MaterialButton>(R.id.welcome_sign_in_btn).performClick()
        assertEquals(SignInActivity::class.java.name, nextStarted(welcome))
        welcome.findViewById<MaterialButton>(R.id.welcome_sign_up_btn).performClick()
        assertEquals(SignUpActivity::class.java.name, nextStarted(welcome))
    }

    @Test
    fun signUpRegistersTheUserAndOpensFarmSetup() {
        val signUp = start(SignUpActivity::class.java).get()
        // A five-letter first name passes the check that a two-letter one fails.
        fillSignUp(signUp, "Annet")
        signUp.findViewById<ExtendedFloatingActionButton>(R.id.sign_up_btn).performClick()
        val dialog = waitForDialog()
        // Only the dialog's positive button moves on to farm set-up.
        assertEquals("Account Created Successfully!!", dialog.message())
        dialog.click(DialogInterface.BUTTON_POSITIVE)
        assertEquals(FarmSetupActivity::class.java.name, nextStarted(signUp))
        val user = preferences.getUserDetails()
        assertEquals("Annet", user.first_name)
        // The phone number is saved with the picked country's code joined in front of the digits
        // typed.
        assertEquals("+256772123456", server.store.users[user.id]!!.phone_number)
    }

    @Test
    fun signUpRefusesAShortFirstName() {
        val signUp = start(SignUpActivity::class.java).get()
        fillSignUp(signUp, "Al")
        signUp.findViewById<ExtendedFloatingActionButton>(R.id.sign_up_btn).performClick()
        assertEquals("Invalid First Name!", ShadowToast.getTextOfLatestToast())
        // A refused name sends nothing, so the store stays empty.
        assertTrue(server.store.users.isEmpty())
    }

    private fun fillSignUp(signUp: SignUpActivity, firstName: String) {
        signUp.findViewById<EditText>(R.id.first_name).setText(firstName)
        signUp.findViewById<EditText>(R.id.last_name).setText("Mukasa")
        // The country code is picked before the phone digits are typed.
        signUp.findViewById<CountryCodePicker>(R.id.ccp).setCountryForNameCode("UG")
        signUp.findViewById<EditText>(R.id.phone).setText("772123456")
        signUp.findViewById<EditText>(R.id.email).setText("ann@farm.example")
        signUp.findViewById<EditText>(R.id.pin).setText("1234")
        signUp.findViewById<EditText>(R.id.confirm_pin).setText("1234")
    }

    @Test
    fun farmSetupStoresTheFarmAndOpensHome() {
        // The user is created directly in the store and saved to preferences, as sign-up would
        // leave it, so set-up has a user to attach the farm to.
        val user = server.store.addUser("Annet", "Mukasa", "+256772123456", "", "1234")
        preferences.saveUserDetails(server.store.userJson(user).toString())
        val setup = start(FarmSetupActivity::class.java).get()
        setup.findViewById<EditText>(R.id.farm_name).setText("Green Acres")
        setup.findViewById<EditText>(R.id.village).setText("Nama")
        setup.findViewById<ExtendedFloatingActionButton>(R.id.submit_btn).performClick()
        // The farm is saved only after the server answers.
        waitUntil { preferences.getFarmDetails() != null }
        val farm = preferences.getFarmDetails()!!
        assertEquals("Green Acres", farm.farm_name)
        // No cycle is chosen, and the saved farm has "6".
        assertEquals("6", farm.breeding_cycle)
        assertEquals("Green Acres", server.store.farmOfUser(user.id).farm_name)
        assertEquals(HomeActivity::class.java.name, nextStarted(setup))
    }

    @Test
    fun signInStoresTheUserWithItsFarmAndOpensHome() {
        val user = server.store.addUser("Annet", "Mukasa", "+256772123456", "", "1234")
        // Sign-in expects the same PIN the user was created with.
        val signIn = signInWith("1234")
        val dialog = waitForDialog()
        assertEquals("Account Login Successfully!!", dialog.message())
        dialog.click(DialogInterface.BUTTON_POSITIVE)
        assertEquals(HomeActivity::class.java.name, nextStarted(signIn))
        assertEquals(user.id, preferences.getUserDetails().id)
        // The saved farm must be the one the store holds for this user.
        assertEquals(server.store.farmOfUser(user.id).id, preferences.getFarmDetails()!!.id)
    }

    @Test
    fun signInWithAWrongPinShowsTheServersMessage() {
        server.store.addUser("Annet", "Mukasa", "+256772123456", "", "1234")
        val signIn = signInWith("9999")
        // A wrong PIN shows the server's own message, saves no user, and starts no screen.
        assertEquals("Wrong phone number or password", waitForDialog().message())
        assertNull(preferences.getUserDetails().id)
        assertNull(nextStarted(signIn))
    }

    private fun signInWith(pin: String): SignInActivity {
        val signIn = start(SignInActivity::class.java).get()
        signIn.findViewById<CountryCodePicker>(R.id.ccp).setCountryForNameCode("UG")
        signIn.findViewById<EditText>(R.id.login_phone).setText("772123456")
        signIn.findViewById<EditText>(R.id.login_pin).setText(pin)
        // Returns at once after the click. Callers wait on the answer themselves.
        signIn.findViewById<ExtendedFloatingActionButton>(R.id.login_sign_in_btn).performClick()
        return signIn
    }

    @Test
    fun workersStoreTheBreedsTheFarmsRabbitsAndTheirWeights() {
        val user = signIn()
        val farm = server.store.farmOfUser(user.id)
        // A rabbit on the signed-in user's farm.
        server.store.addRabbit(farm.id, "Gree-D1-NZW", "doe", 1, "2.5")
        // A second user's farm with its own rabbit, so the rabbits worker is seen keeping only the
        // signed-in farm's rabbits.
        server.store.addRabbit(server.store.addUser("Bob", "Okello", "+256700000001", "", "1111").let { server.store.farmOfUser(it.id).id },
            "Other-B1-CAL", "buck", 2, "3.1")
        val workManager = WorkManager.getInstance(context)
        // The three workers run independently, and the wait covers all of their saved results.
        listOf(BreedTypeWorker::class.java, FetchFarmRabbitsWorker::class.java, RabbitsWeightsWorker::class.java)
            .forEach { workManager.enqueue(OneTimeWorkRequest.from(it)) }
        waitUntil { preferences.getBreedTypes().isNotEmpty() && preferences.getFarmRabbits().isNotEmpty() && preferences.getRabbitWeights().isNotEmpty() }
        assertEquals(server.store.breeds.size, preferences.getBreedTypes().size)
        // single() fails if the other farm's rabbit was saved too.
        val rabbit = preferences.getFarmRabbits().single()
        assertEquals("Gree-D1-NZW", rabbit.name)
        assertEquals("New Zealand White", preferences.getRabbitBreedType(rabbit.breed_id!!))
        // A breed id with no saved breed reads as "unknown".
        assertEquals("unknown", preferences.getRabbitBreedType("99"))
        assertEquals("2.5", preferences.getRabbitWeight(rabbit.id))
    }

    @Test
    fun workersAskForARetryWhenTheServerAnswersAnError() {
        signIn()
        // Each worker's endpoint returns the same error object instead of a list.
        listOf("get_breeds.php", "get_rabbits.php", "get_all_rabbits_weights.php")
            .forEach { server.answer(it, """{"status_code":500,"status_message":"Server error"}""") }
        val workManager = WorkManager.getInstance(context)
        val requests = listOf(BreedTypeWorker::class.java, FetchFarmRabbitsWorker::class.java, RabbitsWeightsWorker::class.java)
            .map { OneTimeWorkRequest.from(it) }.onEach { workManager.enqueue(it) }
        // Each run ends when its answer is handled: a retry, which waits out WorkManager's backoff.
        waitUntil { requests.map { workManager.getWorkInfoById(it.id).get() }.all { it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount == 1 } }
        // The error object is not stored as a list.
        assertTrue(preferences.getBreedTypes().isEmpty() && preferences.getFarmRabbits().isEmpty() && preferences.getRabbitWeights().isEmpty())
    }
}
