/*
 * Changes only the weaning date of an existing breeding record, which arrives as JSON under
 * "breeding_record". The date field starts with record.weaning_date and can be replaced by a date
 * picker. The save button then posts the record id and the field text to the edit endpoint. On a
 * status_code of 200, a dialog shows the server's message, and only its Okay button sets RESULT_OK
 * and finishes. Any other status shows the message in a toast, and parse or network failures show
 * "No Internet".
 */
package com.cytelix.rabbitfarmapp.ui.breeding.wean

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

class EditWeanActivity : AppCompatActivity() {
    private val TAG = "EditWeanActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_wean)
        findViewById<ProgressBar>(R.id.add_wean_pb).visibility = View.GONE
        supportActionBar?.hide()
        findViewById<ImageButton>(R.id.back_button).setOnClickListener {
            onBackPressed()
        }

        // The record is parsed once and captured by the save listener, which reads only its id.
        val record: BreedingRecord = Gson().fromJson(
            intent.getStringExtra("breeding_record"),
            BreedingRecord::class.java
        )
        // The stored date is shown as the server sent it, while a date picked below is written as
        // y-M-d without padding, so either form may be posted.
        findViewById<EditText>(R.id.edt_wean_date).setText(record.weaning_date)
        findViewById<EditText>(R.id.edt_wean_date).setOnClickListener{
            val cal = Calendar.getInstance()
            val year = cal.get(Calendar.YEAR)
            val month = cal.get(Calendar.MONTH)
            val day = cal.get(Calendar.DAY_OF_MONTH)
            /**
             * The picker opens on today's date, not on the stored weaning date, and its month is
             * zero-based, hence m+1.
             */
            DatePickerDialog(this, {
                    _, y, m, d ->
                findViewById<EditText>(R.id.edt_wean_date).setText("${y}-${m+1}-${d}")
            }, year, month, day).show()
        }

        //SAVE AND SERVICE
        findViewById<ExtendedFloatingActionButton>(R.id.btn_save_and_service).setOnClickListener {
            findViewById<ProgressBar>(R.id.add_wean_pb).visibility = View.VISIBLE
            // Only id and weaning_date are posted, so this screen changes no other field of the
            // record.
            AndroidNetworking.post("${NetworkClient().baseUrl}edit_breeding_weaned_n_fryers.php")
                .addBodyParameter("id", record.id)
                .addBodyParameter("weaning_date", findViewById<EditText>(R.id.edt_wean_date).text.toString())
                .build()
                .getAsString(object :StringRequestListener{
                    override fun onResponse(response: String) {
                        try{
                            findViewById<ProgressBar>(R.id.add_wean_pb).visibility = View.GONE
                            val wr = Gson().fromJson(response, BasicResponse::class.java)

                            when(wr.status_code){
                                200 ->{
                                    // Success waits for the user. The result is set and the
                                    // activity finished only in the Okay handler, so if the dialog
                                    // is dismissed any other way, the activity stays open without
                                    // a result.
                                    MaterialAlertDialogBuilder(this@EditWeanActivity)
                                        .setMessage(wr.status_message)
                                        .setPositiveButton("Okay"){
                                            _, _ ->
                                            setResult(RESULT_OK, Intent())
                                            finish()
                                        }
                                        .create()
                                        .show()
                                }
                                else ->{
                                    // A non-200 status shows the server's message and keeps the
                                    // screen open, so the user can retry.
                                    Toast.makeText(this@EditWeanActivity, wr.status_message, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                        catch (e: Exception){
                            // An unparseable response shows the same message as onError, after the
                            // progress bar is hidden.
                            e.printStackTrace()
                            Toast.makeText(this@EditWeanActivity, "No Internet", Toast.LENGTH_SHORT).show()
                        }
                    }

                    // Every request failure, whatever its cause, hides the progress bar and shows
                    // "No Internet", and the entered date stays in the field.
                    override fun onError(anError: ANError?) {
                        findViewById<ProgressBar>(R.id.add_wean_pb).visibility = View.GONE
                        Toast.makeText(this@EditWeanActivity, "No Internet", Toast.LENGTH_SHORT).show()



                    }

                })
        }
    }
}
