/*
 * Records a breeding service by choosing a doe (dam) and a buck (sire) and posting both with a
 * service date to the server. A 200 status schedules a palpation reminder and finishes with
 * RESULT_OK. The dam may come preset as JSON in the "rabbit" extra, which locks the doe field.
 * Otherwise both rabbits are picked through SearchRabbitActivity, whose "rabbit" JSON result
 * overwrites the matching field. dam and sire are shared between the pickers and the save handler,
 * and either may still be null when saving.
 */
package com.cytelix.rabbitfarmapp.ui.breeding.service

import android.app.Activity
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
import com.cytelix.rabbitfarmapp.alerts.AlertsHelper
import com.cytelix.rabbitfarmapp.models.Rabbit
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.ui.breeding.BreedingCycleLogic
import com.cytelix.rabbitfarmapp.ui.rabbits.BasicResponse
import com.cytelix.rabbitfarmapp.ui.rabbits.SearchRabbitActivity
import com.cytelix.rabbitfarmapp.ui.rabbits.generateAutoRecordId
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.github.florent37.inlineactivityresult.kotlin.startForResult
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class AddServiceActivity : AppCompatActivity() {

    /**
     * Filled from the intent or from a picker result. While null, rabbit_id is sent as an empty
     * string.
     */
    var dam: Rabbit? = null
    var sire: Rabbit? = null
    val TAG = "AddServiceActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_service)

        supportActionBar?.hide()

        findViewById<ProgressBar>(R.id.add_service_pb).visibility = View.GONE
        findViewById<ImageButton>(R.id.back_button).setOnClickListener { onBackPressed() }
        // If no extra is present, Gson returns null for a null string, so dam stays null and the
        // doe field stays editable.
        dam = Gson().fromJson(intent.getStringExtra("rabbit"), Rabbit::class.java)

        if(dam != null) {
            // A preset doe cannot be swapped through the layout, which is turned off here.
            findViewById<TextInputLayout>(R.id.edt_rabbit_ctn).isEnabled = false
            findViewById<EditText>(R.id.edt_rabbit).setText(dam?.name)
        }

        findViewById<EditText>(R.id.edt_buck).setOnClickListener {
            startForResult(Intent(this, SearchRabbitActivity::class.java).putExtra("gender", "buck")) {
                // Each pick replaces sire and shows its name. The same pattern updates dam in the
                // doe picker below.
                sire = Gson().fromJson(it.data?.getStringExtra("rabbit"), Rabbit::class.java)
                findViewById<EditText>(R.id.edt_buck).setText(sire?.name)
            }
        }

        findViewById<EditText>(R.id.edt_rabbit).setOnClickListener {
            startForResult(Intent(this, SearchRabbitActivity::class.java).putExtra("gender", "doe")) {
                dam = Gson().fromJson(it.data?.getStringExtra("rabbit"), Rabbit::class.java)
                findViewById<EditText>(R.id.edt_rabbit).setText(dam?.name)
            }
        }

        // Defaults to today in yyyy-MM-dd. The same text is sent as service_date and given to
        // BreedingCycleLogic on success.
        findViewById<EditText>(R.id.edt_service_date).setText(DateTimeFormat.forPattern("yyyy-MM-dd").print(DateTime.now()))

        findViewById<ExtendedFloatingActionButton>(R.id.btn_save).setOnClickListener {
            // The progress bar shows while a save is pending, and a tap meanwhile is not taken.
            if (findViewById<ProgressBar>(R.id.add_service_pb).visibility == View.VISIBLE) return@setOnClickListener
            findViewById<ProgressBar>(R.id.add_service_pb).visibility = View.VISIBLE
            // A new id is generated on every save.
            val id = generateAutoRecordId()
            // A missing dam or sire is posted as an empty string, not omitted.
            AndroidNetworking.post(NetworkClient().baseUrl + "add_breeding_service.php")
                .addBodyParameter("id", id)
                .addBodyParameter("rabbit_id", if (dam == null) "" else dam?.id)
                .addBodyParameter("service_date", findViewById<EditText>(R.id.edt_service_date).text.toString())
                .addBodyParameter("buck", if (sire == null) "" else sire?.id)
                .build()
                .getAsString(object : StringRequestListener {
                    override fun onResponse(response: String?) {
                        try {
                            Log.d(TAG, "onResponse: $response")

                            // Hidden before parsing, so the user can tap save again after a
                            // non-200 status or an exception.
                            findViewById<ProgressBar>(R.id.add_service_pb).visibility = View.GONE

                            // A malformed or null response makes this throw or yield null. Either
                            // way, the catch below shows the "No Internet" toast.
                            val resp = Gson().fromJson(response, BasicResponse::class.java)

                            if(resp.status_code == 200){
                                val helper = AlertsHelper(this@AddServiceActivity)
                                // The palpation date is derived from the service date text
                                // currently in the field, not from a stored value.
                                val logic = BreedingCycleLogic(findViewById<EditText>(R.id.edt_service_date).text.toString(), 6)
                                helper.createAlert("Palpate", "Palpation Reminder",
                                "You are going to need to palpate rabbit ${dam?.name} because it was serviced and is expected to be pregnant by " +
                                        "${logic.getPalpationDate()}",
                                AlertsHelper.formatDate(logic.getPalpationDate()))
                                // RESULT_OK lets the ReadyAdapter row callback run its refresh.
                                setResult(Activity.RESULT_OK, Intent())
                                finish()
                            }else{
                                Toast.makeText(this@AddServiceActivity,resp.status_message,Toast.LENGTH_SHORT).show()
                            }
                        } catch (e: Exception) {
                            // Catches parse failures and failures while creating the alert. No
                            // result is set and the screen stays open.
                            e.printStackTrace()
                            Toast.makeText(this@AddServiceActivity,"No Internet",Toast.LENGTH_SHORT).show()
                        }
                    }

                    // Transport or HTTP failures come here. The bar is hidden so save can be
                    // retried, and the same generic toast is shown.
                    override fun onError(anError: ANError?) {
                        findViewById<ProgressBar>(R.id.add_service_pb).visibility = View.GONE
                        Toast.makeText(this@AddServiceActivity,"No Internet",Toast.LENGTH_SHORT).show()
                    }

                })
        }
    }
}
