/*
 * Edits one breeding service record and saves it to the server. The record arrives as JSON in the
 * "breeding_record" extra, and an optional "rabbit" extra carries a doe. Both are parsed with
 * Gson, and the record's mother, father and service date fill the form. The fields dam and sire
 * hold the current selections: the record sets them, SearchRabbitActivity results replace them,
 * and the save handler reads their ids. A 200 status_code shows a dialog whose button returns
 * RESULT_OK and closes the screen; every other outcome shows a toast.
 */
package com.cytelix.rabbitfarmapp.ui.breeding.service

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.BreedingRecord
import com.cytelix.rabbitfarmapp.models.Rabbit
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.ui.rabbits.BasicResponse
import com.cytelix.rabbitfarmapp.ui.rabbits.SearchRabbitActivity
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.github.florent37.inlineactivityresult.kotlin.startForResult
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import java.util.Calendar

class EditServiceActivity : AppCompatActivity() {

    val TAG = "EditServiceActivity"
    /**
     * Current doe and buck selections. The save request sends their ids, or an empty string while
     * a selection is null.
     */
    var dam: Rabbit? = null
    var sire: Rabbit? = null
    private var breeding_record: BreedingRecord? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_service)
        supportActionBar?.hide()
        findViewById<ProgressBar>(R.id.add_service_pb).visibility = View.GONE
        findViewById<ImageButton>(R.id.back_button).setOnClickListener { onBackPressed() }
        Log.d(TAG, "onCreate>: ${intent.getStringExtra("breeding_record")}")
        // A missing extra gives a null string, which Gson turns into null. The record then stays
        // null, and its fields below fill the form with nothing.
        breeding_record = Gson().fromJson(intent.getStringExtra("breeding_record"), BreedingRecord::class.java)
        dam = Gson().fromJson(intent.getStringExtra("rabbit"), Rabbit::class.java)

        // A passed-in rabbit locks the doe field's layout. Its name is shown only until the
        // record's mother replaces it further down.
        if (dam != null) {
            findViewById<TextInputLayout>(R.id.edt_rabbit_ctn).isEnabled = false
            findViewById<EditText>(R.id.edt_rabbit).setText(dam?.name)
        }

        findViewById<EditText>(R.id.edt_service_date).setOnClickListener {
            // The picker always opens on today's date, not on the date already in the field.
            val c: Calendar = Calendar.getInstance()
            val year: Int = c.get(Calendar.YEAR)
            val month: Int = c.get(Calendar.MONTH)
            val day: Int = c.get(Calendar.DAY_OF_MONTH)

            // Calendar months count from zero, hence the +1. Parts are not zero-padded, so
            // monthOfYear 2 with day 5 ends in "-3-5".
            val dpd = DatePickerDialog(this@EditServiceActivity,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    findViewById<EditText>(R.id.edt_service_date).setText("$year-${monthOfYear + 1}-$dayOfMonth")
                }, year, month, day)

            dpd.show()
        }

        findViewById<EditText>(R.id.edt_buck).setOnClickListener {
            // Opens SearchRabbitActivity limited to bucks. If the result holds no "rabbit" extra,
            // Gson yields null, sire is cleared and the field shows empty text.
            startForResult(
                Intent(this, SearchRabbitActivity::class.java)
                    .putExtra("gender", "buck")
            ) {
                sire = Gson().fromJson(it.data?.getStringExtra("rabbit"), Rabbit::class.java)
                findViewById<EditText>(R.id.edt_buck).setText(sire?.name)
            }
        }

        findViewById<EditText>(R.id.edt_rabbit).setOnClickListener {
            // Same lookup limited to does. Its result replaces dam, including a rabbit that came
            // in through the intent.
            startForResult(
                Intent(this, SearchRabbitActivity::class.java)
                    .putExtra("gender", "doe")
            ) {
                dam = Gson().fromJson(it.data?.getStringExtra("rabbit"), Rabbit::class.java)
                findViewById<EditText>(R.id.edt_rabbit).setText(dam?.name)

            }
        }

        // Runs after the intent rabbit was read, so the record's mother wins. If the record is
        // null, dam and sire become null and the fields are blanked.
        dam = breeding_record?.mother
        findViewById<EditText>(R.id.edt_rabbit).setText(dam?.name)
        sire = breeding_record?.father
        findViewById<EditText>(R.id.edt_buck).setText(sire?.name)
        findViewById<EditText>(R.id.edt_service_date).setText(breeding_record?.service_date)

        // The spinner stays visible until one of the two listener methods below hides it.
        findViewById<ExtendedFloatingActionButton>(R.id.btn_save).setOnClickListener {
            findViewById<ProgressBar>(R.id.add_service_pb).visibility = View.VISIBLE

            // Sends a form-encoded post. The id is null when no record was parsed, and the date
            // goes as typed in the field.
            AndroidNetworking.post("${NetworkClient().baseUrl}edit_breeding_service.php")
                .addBodyParameter("id", breeding_record?.id)
                .addBodyParameter("rabbit_id", if (dam == null) "" else dam?.id)
                .addBodyParameter("service_date", findViewById<EditText>(R.id.edt_service_date).text.toString())
                .addBodyParameter("buck", if (sire == null) "" else sire?.id)
                .build().getAsString(object : StringRequestListener {
                    override fun onResponse(response: String) {
                        try {
                            Log.d(TAG, "onResponse: $response")
                            // Hidden before parsing, so a malformed response still clears the
                            // spinner before the catch below shows its message.
                            findViewById<ProgressBar>(R.id.add_service_pb).visibility = View.GONE
                            val basicResponse = Gson().fromJson(response, BasicResponse::class.java)
                            // Only status_code 200 counts as success. The dialog, not the
                            // response, sets RESULT_OK and finishes, so the screen stays open
                            // until it is dismissed.
                            if (basicResponse.status_code == 200) {
                                MaterialAlertDialogBuilder(this@EditServiceActivity)
                                    .setMessage(basicResponse.status_message)
                                    .setPositiveButton("Okay") { _, _ ->
                                        setResult(RESULT_OK, Intent())
                                        finish()
                                    }
                                    .create()
                                    .show()

                            } else {
                                Toast.makeText(
                                    this@EditServiceActivity,
                                    basicResponse.status_message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } catch (e: Exception) {
                            // Any body that is not a BasicResponse lands here and shows the same
                            // message as a network failure.
                            e.printStackTrace()
                            Toast.makeText(this@EditServiceActivity, "No Internet", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }

                    // A transport or HTTP failure clears the spinner and keeps the form as it is,
                    // so the user can save again.
                    override fun onError(anError: ANError) {
                        findViewById<ProgressBar>(R.id.add_service_pb).visibility = View.GONE
                        Toast.makeText(this@EditServiceActivity, "No Internet", Toast.LENGTH_SHORT)
                            .show()
                    }

                })

        }
    }
}
