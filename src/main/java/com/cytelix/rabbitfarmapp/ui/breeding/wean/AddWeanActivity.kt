/*
 * Records the weaning of a breeding record and posts it to the server. The record arrives as JSON
 * under "breeding_record". onCreate fills the form from that record: today's date as the weaning
 * date, the live kindle count as the number of bunnies, a line label from the father's name, a
 * month lot from the kindle date and a maturity label four months after kindling. A text watcher
 * keeps average_weight in step with the weight field. The save button sends every field plus the
 * stored farm id in one POST; a status_code of 200 finishes with RESULT_OK, and anything else
 * leaves the form open with a toast.
 */
package com.cytelix.rabbitfarmapp.ui.breeding.wean

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.database.FarmDatabase
import com.cytelix.rabbitfarmapp.models.BreedingRecord
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.storage.AppPreferences
import com.cytelix.rabbitfarmapp.ui.rabbits.BasicResponse
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import java.util.Calendar
import kotlin.concurrent.thread
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class AddWeanActivity : AppCompatActivity() {
    private val TAG = "AddWeanActivity"
    /**
     * Per-bunny weight as text. It is null while the weight field or the number of bunnies is empty
     * or not a number, and is posted as it stands.
     */
    var average_weight:String?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_wean)
        findViewById<ProgressBar>(R.id.add_wean_pb).visibility = View.GONE
        supportActionBar?.hide()
        findViewById<ImageButton>(R.id.back_button).setOnClickListener {
            onBackPressed()
        }

        // The record is parsed once here and captured by every listener below, so the prefill, the
        // line label and the POST all use this same object.
        val record: BreedingRecord = Gson().fromJson(
            intent.getStringExtra("breeding_record"),
            BreedingRecord::class.java
        )
        val observationDateTime =  DateTime.now()
        // LocalDate.toString gives ISO yyyy-MM-dd with zero padding, unlike the text the date
        // picker below writes.
        findViewById<EditText>(R.id.edt_wean_date).setText(observationDateTime.toLocalDate().toString())
        findViewById<EditText>(R.id.edt_wean_date).setOnClickListener{
            val cal = Calendar.getInstance()
            val year = cal.get(Calendar.YEAR)
            val month = cal.get(Calendar.MONTH)
            val day = cal.get(Calendar.DAY_OF_MONTH)
            /**
             * The picker always opens on today's date, not on the date already in the field. Its
             * month is zero-based, hence m+1, and nothing is padded, so March 5 is written as
             * y-3-5.
             */
            DatePickerDialog(this, {
                    _, y, m, d ->
                findViewById<EditText>(R.id.edt_wean_date).setText("${y}-${m+1}-${d}")
            }, year, month, day).show()
        }

        findViewById<EditText>(R.id.edt_no_of_bunnies).setText(record.kindle_alive)

        // The thread only calls FarmDatabase.getInstance, and its result is not used; the line
        // field is then set inside runOnUiThread because views may only be touched on the UI
        // thread.
        thread {
            FarmDatabase.getInstance(this)

            runOnUiThread{
                try {
                    Log.d(TAG, "onCreate: ${record.father?.name }")
                    // lot is computed only for the log line below.
                    val lot = record.father?.name?.split("-")?.get(1)
                    Log.d(TAG, "onCreate: $lot")

                findViewById<EditText>(R.id.edt_line).setText(
                    "Line ${record.father?.name?.split("-")?.get(1)?.replace("B", "" )}")
                }catch (e: IndexOutOfBoundsException){
                    findViewById<EditText>(R.id.edt_line).setText("Line #")
                }
            }
        }

        val kindle_date = DateTime(record.kindle_date)

        val year = DateTimeFormat.forPattern("yy").print(kindle_date).uppercase()
        val month = DateTimeFormat.forPattern("M").print(kindle_date).uppercase()
        // Days 1 to 14 of the kindling month give part A, and day 15 onward gives B.
        val part = if (kindle_date.dayOfMonth().get() < 15){"A"}
        else{
            "B"
        }
        // The final uppercase turns "Lot" into "LOT". For example, a kindling on day 20 of March
        // in a year ending 23 gives "23-LOT3B".
        findViewById<EditText>(R.id.edt_month_lot).setText("${year}-Lot${month.toInt()}${part}".uppercase())

        findViewById<EditText>(R.id.edt_average_weight).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                val aw = p0.toString().toDoubleOrNull()
                // The bunny count is read only when the weight changes, so editing the count
                // afterwards does not recompute average_weight.
                val bunnies = findViewById<EditText>(R.id.edt_no_of_bunnies).text.toString().toDoubleOrNull()

                // Empty is checked first so a cleared field says "No Weight" instead of "Invalid".
                // A bunny count of 0 passes both parses, and the division then gives Infinity, or
                // NaN when the weight is also 0.
                if (p0.toString().isEmpty()){
                    average_weight = null
                    findViewById<TextInputLayout>(R.id.edt_average_weight_ctn).helperText = "No Weight"
                }
                else if (aw == null || bunnies == null){
                    average_weight = null
                    findViewById<TextInputLayout>(R.id.edt_average_weight_ctn).helperText = "Invalid"
                }
                else{
                    // Total weight divided by the number of bunnies field (prefilled with the
                    // live count), e.g. 6.0 over "4" gives "1.5".
                    average_weight = (aw/bunnies).toString()
                    findViewById<TextInputLayout>(R.id.edt_average_weight_ctn).helperText = "Average weight is $average_weight Kgs"
                }

            }

        })


//Preparing Maturity date.
        val mturity = kindle_date.plusMonths(4)
        // plusMonths clamps to the end of the target month, so a kindling on October 31 matures on
        // the last day of February.
        val mturityYear = DateTimeFormat.forPattern("yy").print(mturity).uppercase()
        val mturityMonth = DateTimeFormat.forPattern("MMM").print(mturity).uppercase()
        // Days 1 to 9 give Start, 10 to 19 give Mid, and 20 onward give End. For example, a
        // kindling on January 15 gives a maturity on May 15 and the text "yy-MAY-MID", with the
        // month abbreviation taken from the default locale.
        val mturityPart = if (mturity.dayOfMonth().get() < 10){"Start"}
        else if (mturity.dayOfMonth().get()<20) {
            "Mid"
        }
        else{
            "End"
        }
        findViewById<EditText>(R.id.edt_maturity).setText("${mturityYear}-${mturityMonth}-${mturityPart}".uppercase())

        //SAVE AND SERVICE
        findViewById<ExtendedFloatingActionButton>(R.id.btn_save_and_service).setOnClickListener {
            // The progress bar is shown before the request starts, and both onResponse and onError
            // hide it again.
            findViewById<ProgressBar>(R.id.add_wean_pb).visibility = View.VISIBLE
            // Every value is read from the views at click time, so any edits the user makes after
            // the prefill are what get sent. "block" is always posted empty.
            AndroidNetworking.post("${NetworkClient().baseUrl}add_breeding_weaned_n_fryers.php")
                .addBodyParameter("id", record.id)
                .addBodyParameter("weaning_date", findViewById<EditText>(R.id.edt_wean_date).text.toString())
                .addBodyParameter(
                    "farm_id",
                    AppPreferences(this).getFarmDetails()!!.id
                )
                .addBodyParameter("pen", findViewById<EditText>(R.id.edt_pen).text.toString())
                .addBodyParameter("line", findViewById<EditText>(R.id.edt_line).text.toString())
                .addBodyParameter("average_weight", average_weight)
                .addBodyParameter("block", "")
                .addBodyParameter("month_lot", findViewById<EditText>(R.id.edt_month_lot).text.toString())
                .addBodyParameter("maturity", findViewById<EditText>(R.id.edt_maturity).text.toString())
                .build()
                .getAsString(object :StringRequestListener{
                    override fun onResponse(response: String) {
                        try{
                            findViewById<ProgressBar>(R.id.add_wean_pb).visibility = View.GONE
                            val wr = Gson().fromJson(response, BasicResponse::class.java)

                            // Only a status_code of 200 counts as success, and the caller receives
                            // RESULT_OK with an empty Intent.
                            when(wr.status_code){
                                200 ->{
                                    setResult(RESULT_OK, Intent())
                                    finish()
                                }

                                else ->{
                                    // A non-200 status shows the server's status_message and keeps
                                    // the form filled, so the user can press save again.
                                    Toast.makeText(this@AddWeanActivity, wr.status_message, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                        catch (e: Exception){
                            // An unparseable response shows the same message as onError.
                            e.printStackTrace()
                            Toast.makeText(this@AddWeanActivity, "No Internet", Toast.LENGTH_SHORT).show()
                        }
                    }

                    // Every request failure, whatever its cause, shows "No Internet" and leaves
                    // the form unchanged.
                    override fun onError(anError: ANError?) {
                        findViewById<ProgressBar>(R.id.add_wean_pb).visibility = View.GONE
                        Toast.makeText(this@AddWeanActivity, "No Internet", Toast.LENGTH_SHORT).show()



                    }

                })
        }
    }





}
