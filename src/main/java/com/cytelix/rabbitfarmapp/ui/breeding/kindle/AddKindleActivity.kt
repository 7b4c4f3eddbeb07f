/*
 * Records a kindling for one breeding record. The record arrives as JSON in the launching intent,
 * and the user enters a kindle date and the alive and dead counts. The save button posts these to
 * add_breeding_kindle.php. On a 200 status the activity schedules a kindling reminder, returns
 * RESULT_OK and closes. Any other status shows the server's message and leaves the form open.
 */
package com.cytelix.rabbitfarmapp.ui.breeding.kindle

import android.app.Activity
import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.alerts.AlertsHelper
import com.cytelix.rabbitfarmapp.models.BreedingRecord
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.ui.breeding.BreedingCycleLogic
import com.cytelix.rabbitfarmapp.ui.rabbits.BasicResponse
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_add_kindle.*
import org.joda.time.DateTime
import java.util.Calendar

class AddKindleActivity : AppCompatActivity() {
    /**
     * Parsed in onCreate before the save listener can run. Its id is the key sent to the server,
     * and its service date and mother's name feed the reminder text.
     */
    lateinit var objBreedingRecord: BreedingRecord
    private var is_edit = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_kindle)
        // The spinner stays hidden until a save request is in flight.
        add_kindle_pb.visibility = View.GONE

        supportActionBar?.hide()


        back_button.setOnClickListener {
            onBackPressed()
        }

        val time = DateTime.now()
        // The default is the local date in ISO form, with zero-padded month and day.
        edt_kindled_date.setText(time.toLocalDate().toString())
        edt_kindled_date.setOnClickListener {
            val cldr: Calendar = Calendar.getInstance();
            val year: Int = cldr.get(Calendar.YEAR);
            val month: Int = cldr.get(Calendar.MONTH);
            val day: Int = cldr.get(Calendar.DAY_OF_MONTH);
            // The picker always opens on today's date, not on the field's current text. Its month
            // is zero-based, so the listener adds one. Month and day are written without padding,
            // so the third month's fifth day becomes year-3-5, unlike the padded default.
            val picker = DatePickerDialog(
                this, OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    edt_kindled_date.setText("$year-${monthOfYear + 1}-$dayOfMonth")
                }, year, month, day
            )
            picker.show()
        }

        is_edit = intent.getBooleanExtra("is_edit", false)
        // The launcher must pass a serialized BreedingRecord under breeding_record. Every later
        // use of objBreedingRecord depends on this parse.
        objBreedingRecord = Gson().fromJson(
            intent.getStringExtra("breeding_record"),
            BreedingRecord::class.java
        )

        btn_save.setOnClickListener {
            add_kindle_pb.visibility = View.VISIBLE
            // The counts are sent as the raw field text with no parsing on this side. The server's
            // status_code alone decides whether the save is accepted.
            AndroidNetworking.post(NetworkClient().baseUrl + "add_breeding_kindle.php")
                .addBodyParameter("id", objBreedingRecord.id)
                .addBodyParameter("kindle_date", edt_kindled_date.text.toString())
                .addBodyParameter("kindle_alive", edt_no_of_alive.text.toString())
                .addBodyParameter("kindle_dead", edt_no_of_dead.text.toString())
                .build()
                .getAsString(object : StringRequestListener {

                    override fun onResponse(response: String) {
                        try {
                            // Hidden first, so the spinner clears even when the parsing below
                            // throws.
                            add_kindle_pb.visibility = View.GONE
                            val objBasicResponse = Gson().fromJson(
                                response,
                                BasicResponse::class.java
                            )
                            if (objBasicResponse.status_code == 200) {

                                // Schedule a reminder about the expected kindling date
                                val ah = AlertsHelper(this@AddKindleActivity)
                                // The !! throws if the record has no service date. The catch below
                                // then only prints the trace, so the activity stays open with no
                                // result set.
                                val objMyBreedingIntervals =
                                    BreedingCycleLogic(objBreedingRecord.service_date!!, 6)
                                // The alert fires ten seconds from now, not on the kindle date.
                                // The computed date appears only in the message.
                                ah.createAlert(
                                    "Kindle",
                                    "Kindling Reminder",
                                    "You are going to need to check on rabbit ${objBreedingRecord.mother?.name} because it is expected to kindle on ${objMyBreedingIntervals.getKindleDate()} ",
                                    DateTime.now().plusSeconds(10)
                                )
                                setResult(Activity.RESULT_OK, Intent())
                                finish()
                            } else {
                                Toast.makeText(
                                    this@AddKindleActivity,
                                    objBasicResponse.status_message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    // Any network or HTTP failure is reported as no internet. The fields keep
                    // their values, so the user can tap save again.
                    override fun onError(anError: ANError?) {

                        add_kindle_pb.visibility = View.GONE
                        Toast.makeText(this@AddKindleActivity, "No Internet", Toast.LENGTH_SHORT)
                            .show()
                    }

                })
        }

    }
}
