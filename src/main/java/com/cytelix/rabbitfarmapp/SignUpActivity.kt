/*
 * Registers a new account. validateInputFields checks the form in a fixed order, shows a Toast for
 * the first field that fails, and calls registerUser only when every check passes. registerUser
 * posts the names, the picker's full phone number, the email and the PIN to the sign-up endpoint
 * under NetworkClient's base URL. On a 200 status code, it saves the returned user JSON in
 * AppPreferences, and a non-cancelable dialog sends the user to FarmSetupActivity. Any other
 * status shows the server's message. Unlike sign-in, no farm details are saved here, and a network
 * error also shows a Connection Failed toast.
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
import com.hbb20.CountryCodePicker
import org.json.JSONObject

class SignUpActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)
        // The networking library must be initialised before registerUser builds its request.
        AndroidNetworking.initialize(this)
        val countryCodePicker: CountryCodePicker = findViewById(R.id.ccp)
        val phoneNumTxt: EditText = findViewById(R.id.phone)
        // Registering the field lets the picker validate and format the typed digits with the
        // chosen country code.
        countryCodePicker.registerCarrierNumberEditText(phoneNumTxt)

        findViewById<ExtendedFloatingActionButton>(R.id.sign_up_btn)
            .setOnClickListener { validateInputFields() }
    }

    private fun validateInputFields() {
        val firstName = findViewById<EditText>(R.id.first_name).text.toString().trim()
        val lastName = findViewById<EditText>(R.id.last_name).text.toString().trim()
        val phone = findViewById<EditText>(R.id.phone).text.toString().trim()
        // The email is trimmed, but none of the checks below look at it, so it reaches
        // registerUser as typed.
        val email = findViewById<EditText>(R.id.email).text.toString().trim()
        val pin = findViewById<EditText>(R.id.pin).text.toString().trim()
        val confirmPin = findViewById<EditText>(R.id.confirm_pin).text.toString().trim()
        // Only the first failing check produces a message. For example, a first name of "Al" (two
        // characters) shows Invalid First Name! even if the phone and PIN are also invalid.
        if (firstName.length < 3) {
            Toast.makeText(this, "Invalid First Name!", Toast.LENGTH_LONG).show()
        } else if (lastName.length < 3) {
            Toast.makeText(this, "Invalid Last Name!", Toast.LENGTH_LONG).show()
        } else if (!findViewById<CountryCodePicker>(R.id.ccp).isValidFullNumber) {
            Toast.makeText(this, "Invalid Phone Number!", Toast.LENGTH_LONG).show()
        } else if (pin.length < 4) {
            Toast.makeText(
                this,
                "Password too short! Enter atleast 4 Characters",
                Toast.LENGTH_LONG
            ).show()
        } else if (confirmPin != pin) {
            Toast.makeText(this, "Passwords don't match", Toast.LENGTH_LONG).show()
        } else {
            // The number sent comes from the picker in its plus-prefixed form, not from the
            // trimmed phone field.
            val userPhone = findViewById<CountryCodePicker>(R.id.ccp).fullNumberWithPlus
            registerUser(firstName, lastName, userPhone, email, pin)
        }
    }

    private fun registerUser(
        fName: String,
        lName: String,
        phone: String,
        email: String,
        pin: String
    ) {
        // The label signals that a request is in flight, and each callback sets it back.
        findViewById<ExtendedFloatingActionButton>(R.id.sign_up_btn).text = "Sending..."

        AndroidNetworking.post(NetworkClient().baseUrl.plus("sign_up_user.php"))
            .addBodyParameter("first_name", fName)
            .addBodyParameter("last_name", lName)
            .addBodyParameter("phone_number", phone)
            .addBodyParameter("email", email)
            .addBodyParameter("password", pin)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    // The label is restored before parsing, so it resets even if parsing then
                    // throws.
                    findViewById<ExtendedFloatingActionButton>(R.id.sign_up_btn).text = "Register"
                    try {
                        // A null response throws inside the try, and the catch below handles it,
                        // so no dialog is shown.
                        Log.d("TAG-reg", "onResponse: ${response!!}")
                        if (response.getInt("status_code") == 200) {
                            // This activity keeps no preferences field, so a new AppPreferences
                            // instance is created for the write.
                            val appPref = AppPreferences(this@SignUpActivity)
                            // The user JSON is stored before the dialog appears, so it is already
                            // saved when FarmSetupActivity starts.
                            appPref.saveUserDetails(response.getString("user"))

                            MaterialAlertDialogBuilder(this@SignUpActivity)
                                .setIcon(R.drawable.ic_rabbits_icon_green)
                                .setTitle("Registration!")
                                .setMessage("Account Created Successfully!!")
                                .setPositiveButton("Proceed") { dialog, which ->
                                    startActivity(
                                        Intent(
                                            this@SignUpActivity,
                                            FarmSetupActivity::class.java
                                        )
                                    )
                                    // finishAffinity closes this activity and those below it in
                                    // the task, so pressing back does not return to sign-up.
                                    finishAffinity()
                                }.setCancelable(false).create().show()

                        } else {
                            // getString throws if status_message is missing, and the catch below
                            // handles it without showing a dialog.
                            MaterialAlertDialogBuilder(this@SignUpActivity)
                                .setIcon(R.drawable.ic_rabbits_icon_green)
                                .setTitle("Registration!")
                                .setMessage(response.getString("status_message"))
                                .setPositiveButton("Okay") { dialog, which ->
                                    dialog.dismiss()
                                }.setCancelable(false).create().show()

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // On a failed request, the user gets both a toast and a Try Again label; the
                // button's listener is unchanged, so tapping it resubmits the form.
                override fun onError(anError: ANError?) {
                    Log.d("TAG-reg", "onError: ${anError!!.message}")
                    Toast.makeText(this@SignUpActivity, "Connection Failed!", Toast.LENGTH_LONG)
                        .show()
                    findViewById<ExtendedFloatingActionButton>(R.id.sign_up_btn).text = "Try Again"

                }
            })
    }
}
