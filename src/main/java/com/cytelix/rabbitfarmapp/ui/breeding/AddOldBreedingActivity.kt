/*
 * Records a past breeding for a doe and sends it to the server. The doe can arrive as Rabbit JSON
 * in the launching intent; otherwise the doe and the buck are both picked through
 * SearchRabbitActivity and held in `dam` and `sire`. Each date field opens a picker preset to
 * today and writes year-month-day without zero padding. Save posts the form as body parameters and
 * uses the progress bar's visibility as the in-flight flag. A status_code of 200 shows a dialog
 * that returns RESULT_OK and finishes; any other outcome shows a toast and keeps the form for
 * another try.
 */
package com.cytelix.rabbitfarmapp.ui.breeding

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.Rabbit
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.ui.rabbits.BasicResponse
import com.cytelix.rabbitfarmapp.ui.rabbits.SearchRabbitActivity
import com.cytelix.rabbitfarmapp.ui.rabbits.generateAutoRecordId
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.github.florent37.inlineactivityresult.kotlin.startForResult
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_add_old_breeding.*
import java.util.Calendar

class AddOldBreedingActivity : AppCompatActivity() {
    private val TAG = "AddOldBreedingActivity"
    /**
     * Buck chosen through the search screen. When it is null, an empty string is sent as the buck
     * id.
     */
    var sire: Rabbit? = null

    /**
     * Doe set either from the intent extra or from the search screen, whichever came last. When it
     * is null, an empty string is sent as rabbit_id.
     */
    var dam: Rabbit? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_old_breeding)
        supportActionBar?.hide()
        // Starts hidden because the save button reads this visibility to ignore taps while a
        // request is pending.
        add_service_pb.visibility = View.GONE


        back_button.setOnClickListener { onBackPressed() }

        // get rabbit from intent
        val new_rabbit = intent.getStringExtra("rabbit")
        // The extra is absent when the screen opens without a preselected doe, so both fields stay
        // editable.
        if (new_rabbit != null) {
            dam = Gson().fromJson(
                new_rabbit,
                Rabbit::class.java
            )
            if (dam != null) {
                // Only edt_rabbit_ctn is disabled here; the click listener on edt_rabbit below is
                // still attached.
                edt_rabbit_ctn.isEnabled = false
                edt_rabbit.setText(dam!!.name)
            }
        }

        // The selected entry is sent verbatim as the text "true" or "false" in palpation_result.
        val palpationResults = arrayOf("true", "false")

        var adapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_item, palpationResults)

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        spinnerPalpationResult.adapter = adapter

        // edit text click listeners
        edt_kindled_date.setOnClickListener {
            // The current date is read on each tap, so the picker always opens on today rather
            // than on the last pick.
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)

            // The callback's year parameter shadows the outer one. monthOfYear is zero-based, so
            // picking 5 March 2021 writes "2021-3-5".
            val dpd = DatePickerDialog(
                this, { view, year, monthOfYear, dayOfMonth ->

                    // Display Selected date in textbox
                    edt_kindled_date.setText("$year-${monthOfYear + 1}-$dayOfMonth")

                }, year, month, day
            )
            dpd.show()
        }
        edt_service_date.setOnClickListener {
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)

            val dpd = DatePickerDialog(
                this, { view, year, monthOfYear, dayOfMonth ->

                    // Display Selected date in textbox
                    edt_service_date.setText("$year-${monthOfYear + 1}-$dayOfMonth")

                }, year, month, day
            )
            dpd.show()
        }






        // edit text click listeners
        edt_buck.setOnClickListener {
            // The "gender" extra restricts the search to bucks. The callback parses the "rabbit"
            // JSON that the search screen returns.
            startForResult(
                Intent(
                    this,
                    SearchRabbitActivity::class.java
                ).putExtra("gender", "buck")
            ) { result ->
                // Handle the Intent sire: Rabbit
                sire = Gson().fromJson(
                    result.data?.getStringExtra(
                        "rabbit"
                    ), Rabbit::class.java
                )
                // A result without the extra can reset sire to null, which leaves the field blank.
                edt_buck.setText(sire?.name)
            }
        }
        edt_rabbit.setOnClickListener {
            startForResult(
                Intent(
                    this,
                    SearchRabbitActivity::class.java
                ).putExtra("gender", "doe")
            ) { result ->
                // Handle the Intent dam: Rabbit
                dam = Gson().fromJson(
                    result.data?.getStringExtra(
                        "rabbit"
                    ), Rabbit::class.java
                )
                // A doe picked here replaces any doe that came from the intent.
                edt_rabbit.setText(dam?.name)
            }
        }
        edt_palpation_date.setOnClickListener {
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)

            val dpd = DatePickerDialog(
                this, { view, year, monthOfYear, dayOfMonth ->
                    // Display Selected date in textbox
                    edt_palpation_date.setText("$year-${monthOfYear + 1}-$dayOfMonth")

                }, year, month, day
            )
            dpd.show()
        }
        edt_putbox_date.setOnClickListener {
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)

            val dpd = DatePickerDialog(
                this, { view, year, monthOfYear, dayOfMonth ->
                    // Display Selected date in textbox
                    edt_putbox_date.setText("$year-${monthOfYear + 1}-$dayOfMonth")

                }, year, month, day
            )
            dpd.show()
        }

        // save the old breeding record
        btn_save.setOnClickListener {

            // The spinner shows while a save is pending, and a tap meanwhile is not taken.
            if (add_service_pb.visibility == View.VISIBLE) return@setOnClickListener
            // This is set before the request starts, so a second tap hits the early return above.
            add_service_pb.visibility = View.VISIBLE

            // The id is generated on the device, so every save is sent as a separate record.
            val record_id = generateAutoRecordId()
            // Every field is sent as its raw text, so blank dates and counts go to the server as
            // empty strings.
            AndroidNetworking.post(NetworkClient().baseUrl + "add_breeding_old_record.php")
                .addBodyParameter("id", record_id)
                .addBodyParameter("rabbit_id", if (dam == null) "" else dam!!.id)
                .addBodyParameter("service_date", edt_service_date.text.toString())
                .addBodyParameter("buck", if (sire == null) "" else sire!!.id)
                .addBodyParameter("palpation_date", edt_palpation_date.text.toString())
                .addBodyParameter("palpation_result", spinnerPalpationResult.selectedItem.toString())
                .addBodyParameter("put_a_box_date", edt_putbox_date.text.toString())
                .addBodyParameter("kindle_date", edt_kindled_date.text.toString())
                .addBodyParameter("kindle_alive", edt_no_of_alive.text.toString())
                .addBodyParameter("kindle_dead", edt_no_of_dead.text.toString()).build()
                .getAsString(object : StringRequestListener {
                    override fun onResponse(response: String?) {
                        try {
                            Log.d(TAG, "onResponse: $response")
                            // The flag is cleared before parsing, so a parse failure still lets
                            // the user save again.
                            add_service_pb.visibility = View.GONE
                            val basicResponse = Gson().fromJson(
                                response,
                                BasicResponse::class.java
                            )
                            // Only 200 counts as success; any other code shows the server's
                            // status_message and leaves the form as it is.
                            if (basicResponse.status_code == 200) {
                                // The dialog cannot be cancelled, so closing the screen with
                                // RESULT_OK only happens through its button.
                                MaterialAlertDialogBuilder(this@AddOldBreedingActivity).setMessage(basicResponse.status_message)
                                    .setPositiveButton("OKay") { dialog_, which ->
                                        setResult(Activity.RESULT_OK, Intent())
                                        finish()
                                    }.setCancelable(false).create().show()
                            } else {
                                Toast.makeText(
                                    this@AddOldBreedingActivity,
                                    basicResponse.status_message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } catch (e: Exception) {
                            // A body that cannot be parsed shows the same message as onError.
                            e.printStackTrace()
                            Toast.makeText(
                                this@AddOldBreedingActivity,
                                "No Internet",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    override fun onError(anError: ANError?) {
                        // Clears the in-flight flag so the user can retry after a failed request.
                        add_service_pb.visibility = View.GONE
                        Toast.makeText(
                            this@AddOldBreedingActivity,
                            "No Internet",
                            Toast.LENGTH_SHORT
                        ).show()

                    }
                })

        }
    }
}
