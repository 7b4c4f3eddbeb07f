/*
 * Lets the user change the put-a-box date of one breeding record and send it to the server. The
 * record arrives as JSON in the "breeding_record" intent extra and is parsed once in onCreate. Its
 * date fills the text field, which a date picker can overwrite. Saving posts the record id and the
 * field's text, and the progress bar stays visible until either callback fires. On a 200 status
 * the activity reports RESULT_OK to its caller before finishing, so the launching screen can
 * reload.
 */
package com.cytelix.rabbitfarmapp.ui.breeding.putbox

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
import com.cytelix.rabbitfarmapp.models.BreedingRecord
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.ui.rabbits.BasicResponse
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.gson.Gson
import java.util.Calendar

class EditPutBoxActivity : AppCompatActivity() {

    /**
     * Null until onCreate parses the extra, and it stays null if the extra is absent, which leaves
     * the date field empty.
     */
    private var objBreedingRecord: BreedingRecord? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_put_box)
        // Hidden at start, so only a save request shows it.
        findViewById<ProgressBar>(R.id.add_putBox_pb).visibility = View.GONE
        supportActionBar?.hide()
        findViewById<ImageButton>(R.id.back_button).setOnClickListener { onBackPressed() }
        objBreedingRecord = Gson().fromJson(intent.getStringExtra("breeding_record"), BreedingRecord::class.java)

        findViewById<EditText>(R.id.edt_putbox_date)
            .setText(objBreedingRecord?.put_a_box_date)

        findViewById<EditText>(R.id.edt_putbox_date).setOnClickListener {
            // The picker always opens on today's date, not on the date already in the field.
            val c: Calendar = Calendar.getInstance()
            val mYear = c.get(Calendar.YEAR) // current year
            val mMonth = c.get(Calendar.MONTH) // current month
            val mDay = c.get(Calendar.DAY_OF_MONTH) // current day
            // date picker dialog
            val datePickerDialog  = DatePickerDialog(
                this,
                DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                    findViewById<EditText>(R.id.edt_putbox_date).setText("$year-${monthOfYear+1}-$dayOfMonth")
                },
                mYear,
                mMonth,
                mDay
            )
            datePickerDialog.show()
        }


        findViewById<ExtendedFloatingActionButton>(R.id.btn_save).setOnClickListener {
            // Shown before the request and hidden again in both callbacks, so it covers the whole
            // round trip.
            findViewById<ProgressBar>(R.id.add_putBox_pb).visibility = View.VISIBLE
            // The field text is sent exactly as shown, whether it came from the record or from the
            // picker.
            AndroidNetworking.post("${NetworkClient().baseUrl}edit_breeding_put_box.php")
                .addBodyParameter("id", objBreedingRecord?.id)
                .addBodyParameter("put_a_box_date", findViewById<EditText>(R.id.edt_putbox_date).text.toString())
                .build().getAsString(object : StringRequestListener {
                    override fun onResponse(response: String?) {
                        try {
                            // Hidden before parsing, so it also disappears when the body cannot be
                            // parsed.
                            findViewById<ProgressBar>(R.id.add_putBox_pb).visibility = View.GONE
                            val objBasicResponse = Gson().fromJson(response, BasicResponse::class.java)
                            // Only status_code 200 counts as success. Any other code shows the
                            // server's status_message and keeps the screen open for another try.
                            if (objBasicResponse.status_code == 200) {
                                MaterialAlertDialogBuilder(this@EditPutBoxActivity)
                                    .setMessage(objBasicResponse.status_message)
                                    .setPositiveButton("Okay") { dialog, which ->
                                        setResult(RESULT_OK, Intent())
                                        finish()
                                    }.create().show()
                            } else {
                                Toast.makeText(this@EditPutBoxActivity, objBasicResponse.status_message, Toast.LENGTH_SHORT).show()
                            }
                        } catch (ex: Exception) {
                            // A parse failure shows the same message as onError.
                            ex.printStackTrace()
                            Toast.makeText(this@EditPutBoxActivity, "No Internet", Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onError(anError: ANError?) {
                        findViewById<ProgressBar>(R.id.add_putBox_pb).visibility = View.GONE
                        Toast.makeText(this@EditPutBoxActivity, "No Internet", Toast.LENGTH_SHORT).show()
                    }
                })
        }
    }
}
