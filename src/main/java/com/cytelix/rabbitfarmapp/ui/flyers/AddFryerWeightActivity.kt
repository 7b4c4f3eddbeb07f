/*
 * Lets the user enter a total weight for a fryer batch, shows the per-fryer average as they type,
 * and posts that average to the server. onCreate decodes the Fryer from the "fryer" intent extra
 * as JSON, and a TextWatcher recomputes average_weight after every edit. The save button calls
 * submitWeight, which only sends while average_weight is non-null. On a status_code of 200 it
 * returns a FryerWeight as JSON in the "weight" extra with RESULT_OK and closes; any other outcome
 * shows a toast and keeps the screen open.
 */
package com.cytelix.rabbitfarmapp.ui.flyers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.Fryer
import com.cytelix.rabbitfarmapp.models.FryerWeight
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.ui.rabbits.BasicResponse
import com.cytelix.rabbitfarmapp.ui.rabbits.generateAutoRecordId
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson

class AddFryerWeightActivity : AppCompatActivity() {

    /**
     * Set from the "fryer" extra in onCreate and force-unwrapped in afterTextChanged, so the extra
     * must decode to a Fryer.
     */
    private var fryer: Fryer? = null
    /**
     * Per-fryer average as text, or null whenever the current input cannot produce one;
     * submitWeight refuses to post while it is null, so it doubles as the form's validity flag.
     */
    var average_weight: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_fryer_weight)
        supportActionBar?.hide()

        fryer = Gson().fromJson(intent.getStringExtra("fryer"), Fryer::class.java)

        findViewById<EditText>(R.id.edt_weight).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

            // The empty check runs before the parse check, so "" shows "No Weight" while "abc"
            // shows "Invalid", although both parse to null.
            override fun afterTextChanged(p0: Editable?) {
                val totalWeight = p0.toString().toDoubleOrNull()
                if (p0.toString().isEmpty()) {
                    average_weight = null
                    findViewById<TextInputLayout>(R.id.edt_weight_ctn)
                        .helperText = "No Weight"
                    return
                }
                if (totalWeight == null) {
                    average_weight = null
                    findViewById<TextInputLayout>(R.id.edt_weight_ctn)
                        .helperText = "Invalid"
                    return
                }

                // The weaned, removed and dead counts are force-unwrapped, so a null count throws
                // here instead of setting a helper message.
                val fryer = fryer!!
                // Fryers still held are weaned - removed - dead. With weaned 10, removed 2 and
                // dead 2 this gives 6.0, so a total of 12 kg makes average_weight "2.0". With no
                // fryers left there is no average to post.
                val remaining_fryers =
                    (fryer.no_of_weaned!!.toDouble() - fryer.no_of_removed!!.toDouble()) -
                            fryer.no_of_dead!!.toDouble()
                // Guards the division: zero fryers would give Infinity or NaN, and a negative
                // count would give a negative average.
                if (remaining_fryers <= 0) {
                    average_weight = null
                    findViewById<TextInputLayout>(R.id.edt_weight_ctn)
                        .helperText = "No Fryers Left"
                    return
                }

                // Kept unrounded as Double.toString, so 10 kg over 3 fryers becomes
                // "3.3333333333333335", and that exact text is both shown and posted.
                average_weight = (totalWeight / remaining_fryers).toString()
                findViewById<TextInputLayout>(R.id.edt_weight_ctn)
                    .helperText =
                        "Average weight is $average_weight Kgs"
            }

        })

        findViewById<ExtendedFloatingActionButton>(R.id.btn_save)
            .setOnClickListener {
                submitWeight()
            }
    }

    /**
     * Sends the average for this fryer and reports the outcome through a toast or the activity
     * result.
     */
    private fun submitWeight() {
        if (average_weight == null) {
            Toast.makeText(
                this
                , "Cannot be null", Toast.LENGTH_SHORT
            ).show()
            return
        }

        // The id is made on the device and reused in both the post and the returned FryerWeight,
        // so the caller's entry carries the same id that was sent.
        val record_id = generateAutoRecordId()
        AndroidNetworking.post(NetworkClient().baseUrl + "add_fryers_weight.php")
            .addBodyParameter("id", record_id)
            .addBodyParameter("fryer_id", fryer?.id)
            .addBodyParameter("weight", average_weight)
            .build()
            .getAsString(object : StringRequestListener {
                override fun onResponse(response: String?) {
                    // Success is decided by status_code in the parsed BasicResponse body, not by
                    // the request completing.
                    val response = Gson().fromJson(
                        response,
                        BasicResponse::class.java
                    )

                    if (response.status_code == 200) {
                        // The returned FryerWeight has null as its last argument, since only the
                        // id, fryer id and average are known here.
                        setResult(
                            Activity.RESULT_OK, Intent()
                                .putExtra(
                                    "weight", Gson().toJson(
                                        FryerWeight(
                                            record_id, fryer?.id, average_weight, null
                                        )
                                    )
                                )
                        )

                        finish()
                    } else
                        Toast.makeText(
                            this@AddFryerWeightActivity
                            , response.status_message, Toast.LENGTH_SHORT
                        ).show()
                }

                // Every ANError is shown as "No Internet", whatever its cause.
                override fun onError(anError: ANError?) {
                    Toast.makeText(this@AddFryerWeightActivity, "No Internet", Toast.LENGTH_SHORT)
                        .show()
                }
            })
    }
}
