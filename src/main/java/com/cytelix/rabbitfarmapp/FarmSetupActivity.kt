/*
 * Turns the farm form into one form post and reacts to its reply. onCreate binds the layout, fills
 * the three dropdowns from the fixed lists and hooks the submit button to submitFarmDetails. The
 * request's listener then runs when the reply comes back, and its success branch is the only code
 * that leaves the screen. The button's text shows the state: Sending... while waiting, Submit once
 * any reply arrives, and Try Again after a connection failure.
 */
package com.cytelix.rabbitfarmapp

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.cytelix.rabbitfarmapp.databinding.ActivityFarmSetupBinding
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.storage.AppPreferences
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONObject

/**
 * Opened after sign-up. The farm that sign_up_user.php created with the user (user.farm) gets the
 * details typed here through edit_farm.php, the same fields EditFarmActivity sends; the reply's
 * farm is stored and HomeActivity opens.
 */
class FarmSetupActivity : AppCompatActivity() {
    private val housingStructureList: List<String> = mutableListOf("Units", "Blocks")
    /**
     * submitFarmDetails compares the chosen cycle against index 0, so reordering this list changes
     * which choice is sent as 6.
     */
    private val breedingCycleList: List<String> = mutableListOf("6 weeks", "8 weeks")
    private val districtList: List<String> =
            mutableListOf("Kampala", "Kabale", "Mukono", "Kawempe", "Mbarara", "Makindye")

    private lateinit var binding: ActivityFarmSetupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFarmSetupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Sets up the networking library with this context before submitFarmDetails can send a
        // request through it.
        AndroidNetworking.initialize(this)

        binding.districtSpinner.setAdapter(ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, districtList))
        binding.breedingCycleSpinner.setAdapter(ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, breedingCycleList))
        // Preselects 6 weeks, so a user who never opens this dropdown sends breeding_cycle 6.
        binding.breedingCycleSpinner.setSelection(0)
        binding.housingStructureSpinner.setAdapter(ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, housingStructureList))

        binding.submitBtn.setOnClickListener { submitFarmDetails() }
    }

    private fun submitFarmDetails() {
        val farmName = binding.farmName.text.toString().trim()
        // Any selection other than the first entry counts as eight weeks: "8 weeks" gives false,
        // and the post sends 8.
        val isSixWeek = "${binding.breedingCycleSpinner.selectedItem}".trim() == breedingCycleList[0]
        // Set before the post so the label shows the wait; each listener branch sets it to
        // something else.
        binding.submitBtn.text = "Sending..."

        AndroidNetworking.post(NetworkClient().baseUrl + "edit_farm.php")
                .addBodyParameter("id", AppPreferences(this).getUserDetails().farm?.id)
                .addBodyParameter("farm_name", farmName)
                .addBodyParameter("district", binding.districtSpinner.text.toString().trim())
                .addBodyParameter("village", binding.village.text.toString().trim())
                .addBodyParameter("breeding_cycle", if (isSixWeek) "6" else "8")
                .addBodyParameter("housing_structure", binding.housingStructureSpinner.text.toString().trim())
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject) {
                        // Reset first, so the label recovers even when parsing below throws.
                        binding.submitBtn.text = "Submit"
                        try {
                            // A missing status_code or farm field throws a JSONException, which
                            // the catch below only prints; the user then stays on this screen.
                            if (response.getInt("status_code") == 200) {
                                // The farm is kept as the raw string of the reply's farm field,
                                // which is the form saveFarmDetails takes.
                                AppPreferences(this@FarmSetupActivity).saveFarmDetails(response.getString("farm"))
                                startActivity(Intent(this@FarmSetupActivity, HomeActivity::class.java))
                                // Finishes this screen and the ones beneath it in the task, so
                                // back from HomeActivity does not return to sign-up or this form.
                                finishAffinity()
                            } else {
                                Toast.makeText(this@FarmSetupActivity, response.getString("status_message"), Toast.LENGTH_LONG).show()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(anError: ANError) {
                        Log.d("TAG-farmSetup", "onError: ${anError.message}")
                        Toast.makeText(this@FarmSetupActivity, "Connection Failed!", Toast.LENGTH_LONG).show()
                        // The form keeps what was typed, so pressing the button again resends the
                        // same values.
                        binding.submitBtn.text = "Try Again"
                    }
                })
    }
}
