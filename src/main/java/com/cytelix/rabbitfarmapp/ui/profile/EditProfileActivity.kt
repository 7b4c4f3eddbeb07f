/*
 * Lets the user edit the stored user profile and post it to the server. onCreate loads the user
 * from AppPreferences and prefills four fields. The button requires a first name, last name and
 * phone before calling updateUserDetails, which posts them with the user's id. A response holding
 * a "user" value replaces the stored profile and the screen finishes with RESULT_OK. Failures
 * leave the form open with the button reading "Try Again".
 */
package com.cytelix.rabbitfarmapp.ui.profile

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.User
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.storage.AppPreferences
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import org.json.JSONObject

class EditProfileActivity : AppCompatActivity() {

    lateinit var preferences: AppPreferences
    /**
     * Set in onCreate; its id is sent with every update, so it must be loaded before any submit.
     */
    lateinit var user: User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)

        // Networking is initialised before updateUserDetails can send a request.
        AndroidNetworking.initialize(this)

        preferences = AppPreferences(this)
        user = preferences.getUserDetails()
        supportActionBar?.hide()

        findViewById<TextView>(R.id.customTitle).text = "Edit Profile"

        findViewById<ImageButton>(R.id.back_button).setOnClickListener {
            onBackPressed()
        }

        findViewById<EditText>(R.id.fName_input).setText(user.first_name)
        findViewById<EditText>(R.id.lName_input).setText(user.last_name)
        findViewById<EditText>(R.id.phone_input).setText(user.phone_number)
        findViewById<EditText>(R.id.email_input).setText(user.email)

        findViewById<ExtendedFloatingActionButton>(R.id.sign_up_btn).setOnClickListener {
            val fName = findViewById<EditText>(R.id.fName_input).text.toString().trim()
            val lName = findViewById<EditText>(R.id.lName_input).text.toString().trim()
            val phone = findViewById<EditText>(R.id.phone_input).text.toString().trim()
            val email = findViewById<EditText>(R.id.email_input).text.toString().trim()

            // Email may be empty, but the other three are required. Because trimming comes first,
            // a field of only spaces counts as empty: "  " becomes "" and is rejected.
            if (fName.isNotEmpty() && lName.isNotEmpty() && phone.isNotEmpty()){
                updateUserDetails(fName, lName, phone, email)
            }else{
                Toast.makeText(this, "Invalid Inputs", Toast.LENGTH_LONG).show()
            }
        }

    }

    /**
     * Posts the four values with the stored user's id to edit_user.php. No status_code is checked:
     * any response that carries a "user" value counts as success.
     */
    private fun updateUserDetails(
            first_name: String,
            last_name: String,
            phone_number: String,
            email: String
    ) {
        findViewById<ExtendedFloatingActionButton>(R.id.sign_up_btn).setText("Updating...")

        AndroidNetworking.post(NetworkClient().baseUrl + "edit_user.php")
                .addBodyParameter("id", user.id)
                .addBodyParameter("first_name", first_name)
                .addBodyParameter("last_name", last_name)
                .addBodyParameter("phone_number", phone_number)
                .addBodyParameter("email", email)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject) {
                        try {
                            Log.d("TAG-update", "onResponse: $response")
                            // The button resets before parsing. If "user" is missing, the form
                            // stays open and shows what a failed request shows.
                            findViewById<ExtendedFloatingActionButton>(R.id.sign_up_btn).setText("Update")
                            // The profile is stored before finishing, so the caller reads the
                            // updated profile when it receives RESULT_OK.
                            preferences.saveUserDetails(response.getString("user"))
                            setResult(RESULT_OK, Intent())
                            finish()
                        }catch (e: Exception){
                            e.printStackTrace()
                            findViewById<ExtendedFloatingActionButton>(R.id.sign_up_btn).setText("Try Again")
                            Toast.makeText(this@EditProfileActivity, "Connection Failed", Toast.LENGTH_LONG).show()
                        }
                    }

                    // A transport or HTTP failure gives the same feedback as an unusable response.
                    override fun onError(anError: ANError) {
                        Log.d("TAG-update", "onError: ${anError.message}")
                        findViewById<ExtendedFloatingActionButton>(R.id.sign_up_btn).setText("Try Again")
                        Toast.makeText(this@EditProfileActivity, "Connection Failed", Toast.LENGTH_LONG).show()
                    }
                })
    }
}
