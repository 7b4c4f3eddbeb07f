/*
 * Records the result of a palpation for one breeding record, received as JSON, by posting the
 * chosen date and a true or false result to add_breeding_palpated.php. onCreate fills the date
 * field with today's date, parses the record and wires the Yes and No buttons, which both go
 * through submitPalpation. On a 200 response the activity sets RESULT_OK. A positive result then
 * schedules a put-box reminder and closes, while a negative one offers to service the mother
 * before closing. Other responses and failures show a toast and leave the screen open.
 */
package com.cytelix.rabbitfarmapp.ui.breeding.palpate

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.alerts.AlertsHelper
import com.cytelix.rabbitfarmapp.models.BreedingRecord
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.ui.breeding.BreedingCycleLogic
import com.cytelix.rabbitfarmapp.ui.breeding.service.AddServiceActivity
import com.cytelix.rabbitfarmapp.ui.rabbits.BasicResponse
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.gson.Gson

import java.util.Calendar

import org.joda.time.DateTime

class AddPalpationActivity : AppCompatActivity() {
    private lateinit var objBreedingRecord: BreedingRecord

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_palpation)
        // The progress bar stays hidden until a submission starts.
        findViewById<ProgressBar>(R.id.pulpate_pb).visibility =  View.GONE
        supportActionBar?.hide()

        findViewById<ImageButton>(R.id.back_button).setOnClickListener {
            onBackPressed()
        }

        // Joda's LocalDate.toString gives a zero-padded ISO year-month-day string, used as the
        // default palpation date.
        findViewById<EditText>(R.id.edt_palpation_date).setText(
            DateTime.now().toLocalDate().toString()
        )
        findViewById<EditText>(R.id.edt_palpation_date).setOnClickListener {
            // The picker always opens on the current date, not on the date already in the field.
            val c = Calendar.getInstance()
            val mYear = c.get(Calendar.YEAR)
            val mMonth = c.get(Calendar.MONTH)
            val mDay = c.get(Calendar.DAY_OF_MONTH)

            // DatePickerDialog months are zero-based, hence monthOfYear + 1. The parts are not
            // zero-padded, so month index 2 and day 5 are written as -3-5, unlike the padded
            // default.
            val datePickerDialog = DatePickerDialog(
                this,
                { view, year, monthOfYear, dayOfMonth ->
                    findViewById<EditText>(R.id.edt_palpation_date).setText("$year-${monthOfYear + 1}-$dayOfMonth")
                },
                mYear,
                mMonth,
                mDay
            )
            datePickerDialog.show()
        }

        // Must be parsed here before either button can submit, because submitPalpation reads its
        // id, service_date and mother.
        objBreedingRecord = Gson().fromJson(
            intent.getStringExtra("breeding_record"),
            BreedingRecord::class.java
        )

        findViewById<ExtendedFloatingActionButton>(R.id.btn_yes).setOnClickListener {
            // The result is sent as the literal string true or false, and the same string later
            // picks the follow-up branch.
            submitPalpation("true")
        }

        findViewById<ExtendedFloatingActionButton>(R.id.btn_no).setOnClickListener {
            submitPalpation("false")
        }
    }

    private fun submitPalpation(result: String) {
        // Shown for the request and hidden first thing in both callbacks.
        findViewById<ProgressBar>(R.id.pulpate_pb).visibility = View.VISIBLE
        AndroidNetworking.post(NetworkClient().baseUrl + "add_breeding_palpated.php")
            .addBodyParameter("id", objBreedingRecord.id)
            .addBodyParameter("palpation_date", findViewById<EditText>(R.id.edt_palpation_date).text.toString())
            .addBodyParameter("palpation_result", result)
            .build()
            .getAsString(object : StringRequestListener {
                override fun onResponse(response: String?) {
                    try {
                        findViewById<ProgressBar>(R.id.pulpate_pb).visibility = View.GONE
                        // Parsing happens inside the try, so a body that is not valid
                        // BasicResponse JSON lands in the catch below.
                        val res = Gson().fromJson(response, BasicResponse::class.java)
                        if (res.status_code == 200){
                            // RESULT_OK is set before either branch finishes the activity, so both
                            // outcomes report success to the caller.
                            setResult(RESULT_OK, Intent())
                            if (result == "true") {
                                // The reminder date is computed from the service date with a fixed
                                // cycle value of 6 rather than the record's own breeding_cycle.
                                // AlertsHelper.formatDate converts it for the alert.
                                val putBoxDate = BreedingCycleLogic(
                                    objBreedingRecord.service_date!!, 6
                                ).getPutBoxDate()
                                AlertsHelper(this@AddPalpationActivity).createAlert(
                                    "PutBox",
                                    "PutBox Reminder",
                                    "You are going to need to put a box in rabbit ${objBreedingRecord.mother?.name} on $putBoxDate because it is expected to kindle soon",
                                    AlertsHelper.formatDate(putBoxDate)
                                )
                                finish()
                            }else {
                                // A negative palpation asks whether to service again. Both buttons
                                // finish the activity, and Service Now first opens
                                // AddServiceActivity with the mother as JSON.
                                MaterialAlertDialogBuilder(this@AddPalpationActivity)
                                    .setMessage("Do you want to service now?")
                                    .setPositiveButton("Service Now"){ dialog, which ->
                                        startActivity(Intent(this@AddPalpationActivity, AddServiceActivity::class.java)
                                            .putExtra("rabbit", Gson().toJson(objBreedingRecord.mother)))
                                        finish()
                                    }
                                    .setNegativeButton("No"){ dialog, which ->
                                        finish()
                                    }
                                    .create()
                                    .show()
                            }
                        }else{
                            // Non-200 statuses show the server's status_message and keep the
                            // activity open, so the user can submit again.
                            Toast.makeText(
                                this@AddPalpationActivity,
                                res.status_message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } catch (e: Exception) {
                        // Any exception during handling, including a parse failure after the
                        // request reached the server, is reported with the same No Internet toast
                        // as a network error.
                        e.printStackTrace()
                        Toast.makeText(this@AddPalpationActivity, "No Internet", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onError(anError: ANError?) {
                    // The only UI reset on a failed request; the activity stays open for another
                    // try.
                    findViewById<ProgressBar>(R.id.pulpate_pb).visibility = View.GONE
                    Toast.makeText(this@AddPalpationActivity, "No Internet", Toast.LENGTH_SHORT).show()
                }
            })
    }
}
