/*
 * Records the put-box date for one breeding record passed in as JSON, posting it with the record
 * id to add_breeding_put_box.php. The date field starts at today's date and can be changed through
 * a date picker, and a progress bar is shown while a save request is in flight. On status 200 it
 * schedules a kindle reminder derived from the entered date, returns RESULT_OK and closes. Other
 * statuses show the server's message, and network or parse failures show "No Internet". When
 * launched with the "skip" extra, it clears the date and saves at once without user input.
 */
package com.cytelix.rabbitfarmapp.ui.breeding.putbox

import android.app.Activity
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
import com.cytelix.rabbitfarmapp.ui.rabbits.BasicResponse
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.gson.Gson

import java.util.Calendar

import org.joda.time.DateTime

class AddPutBoxActivity : AppCompatActivity() {

    /**
     * Decoded in onCreate before the save button can be pressed; it supplies the id sent to the
     * server and the mother's name used in the reminder text.
     */
    lateinit var objBreedingRecord: BreedingRecord

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_put_box)
        findViewById<ProgressBar>(R.id.add_putBox_pb).visibility = View.GONE

        //Hide Action bar
        supportActionBar?.hide()

        findViewById<ImageButton>(R.id.back_button).setOnClickListener{
            onBackPressed()
        }
        val time = DateTime.now()
        // Joda's LocalDate prints a zero-padded year-month-day, unlike the picker's output below.
        findViewById<EditText>(R.id.edt_putbox_date).setText(time.toLocalDate().toString())

        findViewById<EditText>(R.id.edt_putbox_date).setOnClickListener{
            // The picker always opens on today's date, not on the date already in the field.
            val cal = Calendar.getInstance()
            val year = cal.get(Calendar.YEAR)
            val month = cal.get(Calendar.MONTH)
            val day = cal.get(Calendar.DAY_OF_MONTH)
            val datePickerDialog = DatePickerDialog(this, { view, yearr, monthr, dayr ->
                findViewById<EditText>(R.id.edt_putbox_date).setText("${yearr}-${(monthr+1)}-${dayr}")
            }, year, month, day)
            datePickerDialog.show()
        }

        // Reads the JSON that PalpatedAdapter writes under the same key.
        objBreedingRecord = Gson().fromJson(intent.getStringExtra("breeding_record"),BreedingRecord::class.java)
        findViewById<ExtendedFloatingActionButton>(R.id.btn_save).setOnClickListener{
            findViewById<ProgressBar>(R.id.add_putBox_pb).visibility = View.VISIBLE
            // The body carries the record id and the field's current text, which is blank when the
            // put box is skipped.
            AndroidNetworking.post(NetworkClient().baseUrl + "add_breeding_put_box.php")
                .addBodyParameter("id",objBreedingRecord.id)
                .addBodyParameter("put_a_box_date",findViewById<EditText>(R.id.edt_putbox_date).text.toString())
                .build().getAsString(object : StringRequestListener{
                    override fun onResponse(response: String?) {
                        try {
                            // Hidden before parsing, so the bar goes away even if the response
                            // cannot be parsed.
                            findViewById<ProgressBar>(R.id.add_putBox_pb).visibility = View.GONE
                            var basicResponse = Gson().fromJson(response,BasicResponse::class.java)
                            // Only status 200 counts as saved; any other code leaves the screen
                            // open and shows status_message.
                            if (basicResponse.status_code == 200){
                                //Create Notification for Kindling
                                var alertHelper = AlertsHelper(this@AddPutBoxActivity)
                                // The kindle date is derived from the entered put-box date, not
                                // from the service date; a skipped put box has no date and no reminder.
                                if (findViewById<EditText>(R.id.edt_putbox_date).text.isNotEmpty()) {
                                    var breedingCycleLogic = BreedingCycleLogic(findViewById<EditText>(R.id.edt_putbox_date).text.toString(),6)
                                    alertHelper.createAlert("Kindle","Kindle Reminder","You are going to need to check on rabbit ${objBreedingRecord.mother?.name} because it is expected to be kindle on ${breedingCycleLogic.getKindleDate()}",AlertsHelper.formatDate(breedingCycleLogic.getKindleDate()))
                                }


                                // The result is set before finish so the launching screen's result
                                // callback sees RESULT_OK and can reload.
                                setResult(Activity.RESULT_OK,Intent())
                                finish()
                            } else {
                                Toast.makeText(this@AddPutBoxActivity,basicResponse.status_message,Toast.LENGTH_SHORT).show()
                            }
                        }catch (e :Exception){
                            // Any exception while handling the response, including a body that is
                            // not valid JSON, gets the same "No Internet" toast as a real network
                            // failure.
                            e.printStackTrace()
                            Toast.makeText(this@AddPutBoxActivity,"No Internet",Toast.LENGTH_SHORT).show()
                        }

                    }
                    // On a network-level failure the activity stays open, so the user can press
                    // save again.
                    override fun onError(anError: ANError?) {
                        findViewById<ProgressBar>(R.id.add_putBox_pb).visibility = View.GONE
                        Toast.makeText(this@AddPutBoxActivity,"No Internet",Toast.LENGTH_SHORT).show()

                    }


                })


        }

        // This check comes after the save listener is attached because callOnClick runs that
        // listener immediately; the cleared field is what the request sends as put_a_box_date.
        if (intent.getBooleanExtra("skip",false)){
            findViewById<EditText>(R.id.edt_putbox_date).setText("")
            findViewById<ExtendedFloatingActionButton>(R.id.btn_save).callOnClick()
        }

    }
}
