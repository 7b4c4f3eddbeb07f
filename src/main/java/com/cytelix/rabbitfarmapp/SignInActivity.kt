/*
 * Logs a user in with a phone number entered through a country code picker and a PIN. A tap on the
 * sign-in button runs validateInputOptions, which calls submitUserDetails only when the picker
 * reports a valid full number and the PIN has at least four characters. On a 200 status code, the
 * user JSON and its farm are saved in AppPreferences, and a non-cancelable dialog leads to
 * HomeActivity. Any other status shows the server's own message. The button label tracks progress:
 * Sending..., then Sign In on a response or Try Again on a network error.
 */
package com.cytelix.rabbitfarmapp

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.storage.AppPreferences
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.gson.Gson
import com.hbb20.CountryCodePicker
import org.json.JSONObject

class SignInActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate, before any click can reach submitUserDetails, whose response callback
     * writes through it.
     */
    lateinit var preferences: AppPreferences
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in)
        preferences = AppPreferences(this)
        // The networking library must be initialised before submitUserDetails builds its request.
        AndroidNetworking.initialize(this)
        val countryCodePicker: CountryCodePicker = findViewById(R.id.ccp)
        val phoneNumTxt: EditText = findViewById(R.id.login_phone)
        // Registering the field lets the picker combine the typed digits with the chosen country
        // code, which isValidFullNumber and fullNumberWithPlus rely on.
        countryCodePicker.registerCarrierNumberEditText(phoneNumTxt)


        findViewById<ExtendedFloatingActionButton>(R.id.login_sign_in_btn)
            .setOnClickListener { validateInputOptions() }
    }

    private fun validateInputOptions() {
        val phone: String = findViewById<EditText>(R.id.login_phone).text.toString().trim()
        val pin: String = findViewById<EditText>(R.id.login_pin).text.toString().trim()
        if (!findViewById<CountryCodePicker>(R.id.ccp).isValidFullNumber) {
            Toast.makeText(this, "Invalid Phone Number!", Toast.LENGTH_LONG).show()
        } else if (pin.length < 4) {
            Toast.makeText(this, "Password too short! Enter atleast 4 characters", Toast.LENGTH_LONG)
                .show()
        } else {
            // The number sent is the picker's full number rather than the raw field text. For
            // example, country code 254 with 712345678 typed gives +254712345678.
            val userPhone = findViewById<CountryCodePicker>(R.id.ccp).fullNumberWithPlus
            submitUserDetails(userPhone, pin)
        }
    }

    private fun submitUserDetails(phone: String, pin: String) {
        // The label is set here and reset in both callbacks, which is the only feedback that a
        // request is in flight.
        findViewById<ExtendedFloatingActionButton>(R.id.login_sign_in_btn).text = "Sending..."

        AndroidNetworking.post(NetworkClient().baseUrl.plus("sign_in.php"))
            .addBodyParameter("phone_number", phone)
            .addBodyParameter("password", pin)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    findViewById<ExtendedFloatingActionButton>(R.id.login_sign_in_btn).text =
                        "Sign In"
                    try {
                        // A null response makes the !! throw inside the try. The catch below
                        // handles it, leaving the label at Sign In with no dialog shown.
                        Log.d("TAG-login", "onResponse: ${response!!}")
                        // getInt throws a JSONException if status_code is absent, and the catch
                        // below also handles that.
                        if (response.getInt("status_code") == 200) {
                            preferences.saveUserDetails(response.getString("user"))
                            // This must follow saveUserDetails, because the farm is read back from
                            // preferences.getUserDetails(), not from the response.
                            preferences.saveFarmDetails(Gson().toJson(preferences.getUserDetails().farm))
                            MaterialAlertDialogBuilder(this@SignInActivity)
                                .setIcon(R.drawable.ic_rabbits_icon_green)
                                .setTitle("Account Login!")
                                .setMessage("Account Login Successfully!!")
                                .setPositiveButton("Proceed") { dialog, which ->
                                    startActivity(
                                        Intent(
                                            this@SignInActivity,
                                            HomeActivity::class.java
                                        )
                                    )
                                    // finishAffinity closes this activity and those below it in
                                    // the task, so pressing back in HomeActivity does not return
                                    // to sign-in.
                                    finishAffinity()
                                }.setCancelable(false).create().show()

                        } else {
                            MaterialAlertDialogBuilder(this@SignInActivity)
                                .setIcon(R.drawable.ic_rabbits_icon_green)
                                .setTitle("Account Login!")
                                .setMessage(response.getString("status_message"))
                                .setPositiveButton("Okay") { dialog, which ->
                                    dialog.dismiss()
                                }.setCancelable(false).create().show()

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // On a failed request, only the label changes and no dialog appears; the button
                // stays clickable for another attempt.
                override fun onError(anError: ANError?) {
                    Log.d("TAG-login", "onError: ${anError!!.message}")
                    findViewById<ExtendedFloatingActionButton>(R.id.login_sign_in_btn).text =
                        "Try Again"

                }
            })
    }
}
