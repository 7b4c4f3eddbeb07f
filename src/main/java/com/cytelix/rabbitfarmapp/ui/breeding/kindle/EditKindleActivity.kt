/*
 * Corrects the alive and dead kindle counts of one breeding record, which arrives as JSON in the
 * launching intent. Both fields are prefilled from that record. The save button posts the record
 * id and both counts to edit_kindle_record.php. A 200 status returns RESULT_OK and closes the
 * screen, while any other status shows the server's message. Unlike the add screen, it sends no
 * kindle date and schedules no reminder.
 */
package com.cytelix.rabbitfarmapp.ui.breeding.kindle

import android.app.Activity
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
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_edit_kindle.*

class EditKindleActivity : AppCompatActivity() {
    private lateinit var objBreedingRecord: BreedingRecord
    private var is_edit = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_kindle)
        add_kindle_pb.visibility = View.GONE

        supportActionBar?.hide()


        back_button.setOnClickListener {
            onBackPressed()
        }

        is_edit = intent.getBooleanExtra("is_edit", false)
        objBreedingRecord = Gson().fromJson(
            intent.getStringExtra("breeding_record"),
            BreedingRecord::class.java
        )
        // Prefilled from the record, so saving without changes resubmits the stored counts.
        edt_no_of_alive.setText(objBreedingRecord.kindle_alive)
        edt_no_of_dead.setText(objBreedingRecord.kindle_dead)

        btn_save.setOnClickListener {
            add_kindle_pb.visibility = View.VISIBLE
            // Only the id and the two counts are posted; the kindle date is never sent from this
            // screen.
            AndroidNetworking.post(NetworkClient().baseUrl + "edit_kindle_record.php")
                .addBodyParameter("id", objBreedingRecord.id)
                .addBodyParameter("kindle_alive", edt_no_of_alive.text.toString())
                .addBodyParameter("kindle_dead", edt_no_of_dead.text.toString())
                .build()
                .getAsString(object : StringRequestListener {
                    // The response is nullable here. Gson returns null for a null body, so the
                    // status_code access then throws into the catch.
                    override fun onResponse(response: String?) {
                        try {
                            add_kindle_pb.visibility = View.GONE
                            val objBasicResponse = Gson().fromJson(
                                response,
                                BasicResponse::class.java
                            )
                            if (objBasicResponse.status_code == 200) {
                                setResult(Activity.RESULT_OK, Intent())
                                finish()
                            } else {
                                Toast.makeText(
                                    this@EditKindleActivity,
                                    objBasicResponse.status_message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } catch (e: Exception) {
                            // A null or unparseable response ends here and is shown with the same
                            // message as a network failure.
                            e.printStackTrace()
                            Toast.makeText(this@EditKindleActivity, "No Internet", Toast.LENGTH_SHORT)
                                .show()
                        }

                    }

                    override fun onError(anError: ANError?) {

                        // Hides the spinner and leaves the fields as typed, so a retry needs only
                        // another tap.
                        add_kindle_pb.visibility = View.GONE
                        Toast.makeText(this@EditKindleActivity, "No Internet", Toast.LENGTH_SHORT)
                            .show()
                    }

                })
        }

    }
}
