/*
 * Lets the user edit the stored farm record and send the changes to the server. onCreate loads the
 * farm from AppPreferences, fills the district, breeding-cycle and housing pickers, and prefills
 * the form. The submit button reads the fields, turns the breeding-cycle label into "6" or "8",
 * and posts them with the farm's id. On status_code 200 the returned farm replaces the stored one,
 * and the screen finishes with RESULT_OK once the user taps Okay. Any other status shows the
 * server's message and keeps the form open, and failures leave the button reading "Try Again" so
 * the user can resubmit.
 */
package com.cytelix.rabbitfarmapp.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.Farm
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.storage.AppPreferences
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.tiper.MaterialSpinner
import org.json.JSONObject

class EditFarmActivity : AppCompatActivity() {
    private val housingStructureList: List<String> = mutableListOf("Units", "Blocks")
    /**
     * The first entry's label decides the six-week case, because validateInputOptions compares the
     * selected item with it, so reordering or renaming these entries changes the code that is
     * sent.
     */
    private val breedingCycleList: List<String> = mutableListOf("6 weeks", "8 weeks")
    /**
     * These are only suggestions for the district field: an AutoCompleteTextView also accepts
     * typed text, so the submitted district need not be one of them.
     */
    private val districtList: List<String> =
            mutableListOf("Kampala", "Kabale", "Mukono", "Kawempe", "Mbarara", "Makindye")

    lateinit var preferences: AppPreferences
    /**
     * Set in onCreate from stored preferences; its id tells the server which record to update.
     */
    lateinit var farm: Farm


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_farm)

        preferences = AppPreferences(this)
        // The !! throws if no farm details are stored, so this screen can only be opened after a
        // farm has been saved.
        farm =  preferences.getFarmDetails()!!
        // Networking is initialised here, before submitFarmDetails can send any request.
        AndroidNetworking.initialize(this)
        supportActionBar?.hide()

        findViewById<TextView>(R.id.customTitle).text = "Edit Farm"

        findViewById<ImageButton>(R.id.back_button).setOnClickListener {
            onBackPressed()
        }

        val districtAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, districtList )
        findViewById<AutoCompleteTextView>(R.id.district_spinner).setAdapter(districtAdapter)

        val breedCycleAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, breedingCycleList )
        findViewById<MaterialSpinner>(R.id.breeding_cycle_spinner).setAdapter(breedCycleAdapter)

        val housingAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, housingStructureList )
        findViewById<AutoCompleteTextView>(R.id.housing_structure_spinner).setAdapter(housingAdapter)

        // Errors while prefilling are only logged, so a partly filled form still opens.
        try {
            findViewById<EditText>(R.id.farm_name).setText(farm.farm_name)
            findViewById<AutoCompleteTextView>(R.id.district_spinner).setText(farm.district)
            // The stored cycle is compared with "6", the same code submitFarmDetails sends. Any
            // other value, null included, selects index 1; for example "6" gives 0 ("6 weeks") and
            // "8" gives 1 ("8 weeks").
            val selectionIndex = if (farm.breeding_cycle == "6") 0 else 1
            findViewById<MaterialSpinner>(R.id.breeding_cycle_spinner).setSelection(selectionIndex)
            findViewById<EditText>(R.id.village).setText(farm.village)
            findViewById<AutoCompleteTextView>(R.id.housing_structure_spinner).setText(farm.housing_structure)
        }catch (e : Exception){
            e.printStackTrace()
        }

        findViewById<ExtendedFloatingActionButton>(R.id.submit_btn).setOnClickListener {
            validateInputOptions()
        }

    }

    /**
     * Reads and trims the five fields and passes them on; empty values are sent unchanged.
     */
    private fun validateInputOptions() {
        val farmName = findViewById<EditText>(R.id.farm_name).text.toString().trim()
        val village = findViewById<EditText>(R.id.village).text.toString().trim()
        val district = findViewById<AutoCompleteTextView>(R.id.district_spinner).text.toString().trim()
        val housingStructure = findViewById<AutoCompleteTextView>(R.id.housing_structure_spinner).text.toString().trim()
        // This is the selected item's label, such as "8 weeks", not a number.
        val breedingCycle = findViewById<MaterialSpinner>(R.id.breeding_cycle_spinner).selectedItem.toString().trim()

        // For example, "6 weeks" matches entry 0 and sends "6"; anything else, "8 weeks" included,
        // sends "8".
        val isSixWeek = (breedingCycle == breedingCycleList[0].trim())

        submitFarmDetails(farmName, village, district, housingStructure, if (isSixWeek) "6" else "8")
    }

    private fun submitFarmDetails(farmName: String, village: String, district: String, housingStructure: String, breedingCycle: String) {
        // Shows progress until onResponse or onError sets the label again.
        findViewById<ExtendedFloatingActionButton>(R.id.submit_btn).setText("Updating...")

        // Sends the farm's id and the edited fields as body parameters to edit_farm.php under the
        // configured base URL, and parses the reply as a JSON object.
        AndroidNetworking.post(NetworkClient().baseUrl + "edit_farm.php")
                .addBodyParameter("id", farm.id)
                .addBodyParameter("farm_name", farmName)
                .addBodyParameter("district", district)
                .addBodyParameter("village", village)
                .addBodyParameter("breeding_cycle", breedingCycle)
                .addBodyParameter("housing_structure", housingStructure)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    // The label goes back to "Update" whatever the status; the catch below
                    // overwrites it with "Try Again" if parsing fails.
                    override fun onResponse(response: JSONObject) {
                        findViewById<ExtendedFloatingActionButton>(R.id.submit_btn).setText("Update")
                        try {
                            Log.d("TAG-farmUpdate", "onResponse: $response")
                            // getInt throws when status_code is missing or not numeric, which
                            // leads to the catch below.
                            val status = response.getInt("status_code")
                            if (status == 200){
                                // This local AppPreferences shadows the field; both are built from
                                // this activity.
                                val preferences = AppPreferences(this@EditFarmActivity)
                                // The "farm" value is stored as a string, so the next
                                // getFarmDetails returns the updated record.
                                preferences.saveFarmDetails(response.getString("farm"))
                                // The dialog cannot be cancelled, so only Okay closes it; that
                                // sets RESULT_OK and finishes, which is how the opening screen
                                // learns of the update.
                                MaterialAlertDialogBuilder(this@EditFarmActivity)
                                        .setIcon(R.drawable.ic_rabbits_icon_green)
                                        .setTitle("Farm Update!")
                                        .setMessage("Farm Updated Successfully!!")
                                        .setPositiveButton("Okay") { _, _ ->
                                            setResult(Activity.RESULT_OK, Intent())
                                            finish()
                                        }
                                        .setCancelable(false)
                                        .create()
                                        .show()
                            }else{
                                // Shows the server's status_message and keeps the form open for
                                // another try; if status_message is missing, this throws into the
                                // catch.
                                MaterialAlertDialogBuilder(this@EditFarmActivity)
                                        .setIcon(R.drawable.ic_rabbits_icon_green)
                                        .setTitle("Farm Update!")
                                        .setMessage(response.getString("status_message"))
                                        .setPositiveButton("Okay") { dialog, _ ->
                                            dialog.dismiss()
                                        }
                                        .setCancelable(false)
                                        .create()
                                        .show()
                            }
                        }catch (e: Exception){
                            // A missing key in the response ends up here and shows what a failed
                            // request shows.
                            e.printStackTrace()
                            Toast.makeText(this@EditFarmActivity, "Connection Failed!", Toast.LENGTH_LONG).show()
                            findViewById<ExtendedFloatingActionButton>(R.id.submit_btn).setText("Try Again")
                        }
                    }

                    // Logs the network or HTTP error message and lets the user retry.
                    override fun onError(anError: ANError) {
                        Log.d("TAG-farmUpdate", "onError: ${anError.message}")
                        Toast.makeText(this@EditFarmActivity, "Connection Failed!", Toast.LENGTH_LONG).show()
                        findViewById<ExtendedFloatingActionButton>(R.id.submit_btn).setText("Try Again")
                    }

                })

    }
}
