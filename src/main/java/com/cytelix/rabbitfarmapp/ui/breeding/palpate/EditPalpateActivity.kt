/*
 * Lets the user record a palpation result for one breeding record. The record arrives as JSON in
 * the "breeding_record" intent extra, and its palpation date can be changed with a date picker.
 * The Yes or No button then posts the id, date and result to the server. onCreate must run first,
 * because it fills objBreedingRecord, which submitPalpation reads for the id. A 200 status marks
 * the result as OK and closes the screen once the message is dismissed; any other reply leaves it
 * open.
 */
package com.cytelix.rabbitfarmapp.ui.breeding.palpate

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.BreedingRecord
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.ui.rabbits.BasicResponse
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_edit_palpate.*
import java.util.Calendar

class EditPalpateActivity : AppCompatActivity() {

    /**
     * Holds the record parsed in onCreate. Only its id and palpation_date are used here, and the
     * edited date is read back from the text field rather than written to this object.
     */
    private lateinit var objBreedingRecord: BreedingRecord

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.activity_edit_palpate)
        pulpate_pb.visibility = View.GONE;
        supportActionBar?.hide();
        back_button.setOnClickListener {
            onBackPressed();
        }
        val json = intent.getStringExtra("breeding_record");
        objBreedingRecord = Gson().fromJson(json, BreedingRecord::class.java)

        edt_palpation_date.setText(objBreedingRecord.palpation_date);

        edt_palpation_date.setOnClickListener {
            // The picker always opens at the current date, not at the date already shown in the
            // field.
            val c: Calendar = Calendar.getInstance()

            val mYear: Int = c.get(Calendar.YEAR)
            val mMonth: Int = c.get(Calendar.MONTH)
            val mDay: Int = c.get(Calendar.DAY_OF_MONTH)

            val datePickerDialog = DatePickerDialog(
                this,
                { view, year, monthOfYear, dayOfMonth ->
                    edt_palpation_date.setText("$year-${monthOfYear + 1}-$dayOfMonth")
                },
                mYear,
                mMonth,
                mDay
            )

            datePickerDialog.show()
        }

        btn_yes.setOnClickListener {
            // The result goes out as the string "true" or "false", not as a boolean.
            submitPalpation("true")
        }
        btn_no.setOnClickListener {
            submitPalpation("false")
        }

    }

    /**
     * Sends whatever text the date field holds when the button is tapped, even if the picker was
     * never used, together with the record id and the result.
     */
    private fun submitPalpation(result: String) {
        pulpate_pb.visibility = View.VISIBLE;
        val builder = AndroidNetworking.post(NetworkClient().baseUrl + "edit_breeding_palpated.php")
        builder.addBodyParameter("id", objBreedingRecord.id)
            .addBodyParameter("palpation_date", edt_palpation_date.text.toString())
            .addBodyParameter("palpation_result", result)
            .build()
            .getAsString(object : StringRequestListener {
                override fun onResponse(response: String) {
                    try {
                        pulpate_pb.visibility = View.GONE;
                        val theResponse = Gson().fromJson(response, BasicResponse::class.java)

                        if (theResponse.status_code == 200) {
                            // RESULT_OK is set before the dialog appears, so it still holds if the
                            // activity is closed some other way than the Okay button.
                            setResult(Activity.RESULT_OK, Intent());
                            MaterialAlertDialogBuilder(this@EditPalpateActivity)
                                .setMessage(theResponse.status_message)
                                .setPositiveButton("Okay") { dialog, which ->
                                    finish();
                                }.create().show()

                        } else
                            Toast.makeText(
                                this@EditPalpateActivity,
                                theResponse.status_message,
                                Toast.LENGTH_SHORT
                            ).show();
                    } catch (e: Exception) {
                        // A body that does not parse as a BasicResponse only logs the trace. The
                        // progress bar was already hidden above, but the user sees no message.
                        e.printStackTrace();
                    }
                }

                override fun onError(anError: ANError?) {
                    // Every request error, whatever its cause, shows the same "No Internet" text.
                    pulpate_pb.visibility = View.GONE;
                    Toast.makeText(
                        this@EditPalpateActivity,
                        "No Internet",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            })
    }
}
