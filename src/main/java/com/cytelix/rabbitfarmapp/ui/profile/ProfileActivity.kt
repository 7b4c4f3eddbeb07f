/*
 * Shows the stored user's profile and farm details and links to related screens. onCreate reads
 * the user and farm from AppPreferences, fills the views, and wires the buttons. The picture
 * button opens an image picker whose result updatePicture uploads. On success the returned picture
 * name is saved back into the stored user, and displayUser redraws the profile. The two edit
 * screens call recreate on RESULT_OK, so onCreate runs again and rereads the updated preferences.
 */
package com.cytelix.rabbitfarmapp.ui.profile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.SignInActivity
import com.cytelix.rabbitfarmapp.models.Farm
import com.cytelix.rabbitfarmapp.models.User
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.storage.AppPreferences
import com.cytelix.rabbitfarmapp.ui.profile.generate_reports.ReportsActivity
import com.cytelix.rabbitfarmapp.ui.rabbits.BasicResponse
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.florent37.inlineactivityresult.kotlin.startForResult
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

import java.io.File

@SuppressLint("SetTextI18n")
class ProfileActivity : AppCompatActivity() {

    private val TAG = "ProfileActivity"
    lateinit var pref: AppPreferences
    /**
     * Loaded in onCreate; updatePicture changes its picture and writes it back to preferences.
     */
    lateinit var user: User
    lateinit var farm: Farm
    /**
     * Set by the picker result just before updatePicture reads it for the upload.
     */
    private var picture: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        supportActionBar?.hide()

        pref = AppPreferences(this)
        user = pref.getUserDetails()
        // Farm details must already be stored; a null result throws here.
        farm = pref.getFarmDetails()!!

        findViewById<TextView>(R.id.customTitle).text = "Profile"
        displayUser()

        findViewById<TextView>(R.id.farm_name).text = "Farm Name : ${farm.farm_name}"
        findViewById<TextView>(R.id.district).text = farm.district
        findViewById<TextView>(R.id.breeding_cycle).text = "Breeding Cycle : ${farm.breeding_cycle} Weeks"
        findViewById<TextView>(R.id.housing_structure).text = "Housing Structure: ${farm.housing_structure}"

        //Image picker result launcher
        val startForResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val resultCode = result.resultCode
                val data = result.data

                // RESULT_OK uploads the picked image and ImagePicker.RESULT_ERROR shows the
                // picker's error. Any other code, such as a plain cancel, shows "Task Cancelled".
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // An OK result must carry the picked image's URI in its data.
                        val fileUri = data?.data!!

                        // The file is built from the URI's path (a file:// URI's whole string
                        // would name no file) and is then uploaded as "picture".
                        picture = File(fileUri.path!!)
                        updatePicture()
                    }
                    ImagePicker.RESULT_ERROR -> {
                        Toast.makeText(this@ProfileActivity, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
                    }
                    else -> {
                        Toast.makeText(this@ProfileActivity, "Task Cancelled", Toast.LENGTH_SHORT).show()
                    }
                }
            }

        // The launcher was registered during onCreate, because the result API requires
        // registration before the activity starts. The click only launches it.
        findViewById<FloatingActionButton>(R.id.userProfileButton).setOnClickListener {
            ImagePicker.with(this)
                .compress(1024)            //Final image size will be less than 1 MB(Optional)
                .maxResultSize(
                    1080,
                    1080
                )    //Final image resolution will be less than 1080 x 1080(Optional)
                .createIntent { intent ->
                    startForResult.launch(intent)
                }
        }

        findViewById<TextView>(R.id.logout).setOnClickListener {
            pref.logOut()

            val intent = Intent(this@ProfileActivity, SignInActivity::class.java)
            startActivity(intent)
            // finishAffinity closes this activity and those below it in the task, so Back cannot
            // return to the signed-in screens after logout.
            finishAffinity()
        }

        //Go to Fryer Ready Activity
        findViewById<MaterialCardView>(R.id.card_fryer_ready).setOnClickListener {
            startActivity(Intent(this, FryerReadyActivity::class.java))
        }

        findViewById<ImageButton>(R.id.back_button).setOnClickListener {
            this.onBackPressed()
        }
        findViewById<ImageView>(R.id.btn_edit_farm).setOnClickListener {
            // This call resolves to the imported startForResult function, not the launcher above,
            // because a launcher cannot be called like a function. recreate then reloads the farm
            // from preferences.
            startForResult(Intent(this, EditFarmActivity::class.java)) {
                if (it.resultCode == Activity.RESULT_OK)
                    recreate()
            }
        }

        findViewById<MaterialCardView>(R.id.generate_report_ctn).setOnClickListener {
            startActivity(
                Intent(
                    this@ProfileActivity, ReportsActivity::class.java
                )
            )
        }
        findViewById<ImageView>(R.id.btn_edit_profile).setOnClickListener {
            // Same pattern as the farm edit: RESULT_OK recreates the activity so the edited user
            // is read again.
            startForResult(Intent(this, EditProfileActivity::class.java)) {
                if (it.resultCode == Activity.RESULT_OK)
                    recreate()
            }
        }

    }

    private fun updatePicture() {
        // The endpoint is the client's base URL with update_user_picture.php appended.
        val serverUrl = NetworkClient().baseUrl + "update_user_picture.php"

        // Sends a multipart request with the image file as the "picture" part and the user's id as
        // the "user_id" field.
        AndroidNetworking.upload(serverUrl)
            .addMultipartFile("picture", picture)
            .addMultipartParameter("user_id", user.id)
            .build()
            .getAsString(object : StringRequestListener {
                override fun onResponse(response: String) {
                    Log.d(TAG, "onResponse: $response")
                    // The reply is parsed as BasicResponse. Only status_code 200 updates the user,
                    // but status_message is shown either way.
                    val myResponse = Gson().fromJson(response, BasicResponse::class.java)
                    if (myResponse.status_code == 200) {
                        user.picture = myResponse.picture

                        // Saving the serialized user keeps the new picture name for later launches
                        // and for other screens that read preferences.
                        pref.saveUserDetails(Gson().toJson(user))
                        displayUser()

                    }
                    Toast.makeText(this@ProfileActivity, myResponse.status_message, Toast.LENGTH_SHORT).show()
                }

                override fun onError(anError: ANError) {
                    // Every request error shows the same "No Internet" message, whatever the
                    // cause.
                    Toast.makeText(this@ProfileActivity, "No Internet", Toast.LENGTH_SHORT).show()
                }
            })
    }

    private fun displayUser() {
        findViewById<TextView>(R.id.first_name).text = user.first_name
        findViewById<TextView>(R.id.last_name).text = user.last_name
        findViewById<TextView>(R.id.email).text = "${user.email}"
        findViewById<TextView>(R.id.phone).text = "Tel : ${user.phone_number}"

        // A null or empty picture name leaves the image view as it is.
        if (user.picture.isNullOrEmpty()) {

        } else {
            // The image URL is the base URL plus pictures/user/ and the file name, so "abc.jpg"
            // loads from baseUrl + "pictures/user/abc.jpg". fit and centerCrop scale the image to
            // the view and crop any overflow.
            Picasso.get().load(NetworkClient().baseUrl + "pictures/user/${user.picture}").fit().centerCrop()
                .into(findViewById<RoundedImageView>(R.id.userProfileImage))
        }
    }

}
