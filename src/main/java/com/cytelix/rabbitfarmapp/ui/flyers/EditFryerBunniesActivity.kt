/*
 * Edits the dead and removed counts of a fryer batch, shows how many remain as the user types, and
 * posts both counts to the server. onCreate decodes the Fryer from the "fryer" extra, fills the
 * two fields, then calls calculateTotal once and again after each edit through one shared
 * TextWatcher. submitBunnies treats the "-" that calculateTotal writes as the sign of invalid
 * input and otherwise posts the raw field texts. On a status_code of 200 it returns the same two
 * texts as extras with RESULT_OK and closes.
 */
package com.cytelix.rabbitfarmapp.ui.flyers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.Fryer
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.ui.rabbits.BasicResponse
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

class EditFryerBunniesActivity : AppCompatActivity() {

    /**
     * Decoded in onCreate; calculateTotal force-unwraps it and its weaned count.
     */
    private var fryer: Fryer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_fryer_bunnies)
        supportActionBar?.hide()

        fryer = Gson().fromJson(intent.getStringExtra("fryer"), Fryer::class.java)

        findViewById<EditText>(R.id.edt_dead_bunnies)
            .setText(fryer?.no_of_dead)

        findViewById<EditText>(R.id.edt_removed_bunnies)
            .setText(fryer?.no_of_removed)

        // Runs before the watchers are attached, so the remaining field is filled for the
        // prefilled counts without waiting for an edit.
        calculateTotal()

        // One watcher instance serves both count fields, since either change needs the same
        // recalculation.
        val calculatorListener = object : TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?, p1: Int, p2: Int, p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?, p1: Int, p2: Int, p3: Int
            ) {
            }

            override fun afterTextChanged(p0: Editable?) {
                calculateTotal()
            }
        }

        findViewById<EditText>(R.id.edt_dead_bunnies)
            .addTextChangedListener(calculatorListener)

        findViewById<EditText>(R.id.edt_removed_bunnies)
            .addTextChangedListener(calculatorListener)

        findViewById<ExtendedFloatingActionButton>(R.id.btn_save)
            .setOnClickListener {
                submitBunnies()
            }
    }

    /**
     * Remaining is weaned minus dead minus removed: with weaned 10, dead "2" and removed "3" it
     * shows "5.0"; if either field is blank or not a number it shows "-". Decimals such as "1.5"
     * are accepted, and a negative result like "-3.0" is shown as is.
     */
    private fun calculateTotal() {
        val edt_dead = findViewById<EditText>(R.id.edt_dead_bunnies)
            .text.toString().toDoubleOrNull()

        val edt_removed = findViewById<EditText>(R.id.edt_removed_bunnies)
            .text.toString().toDoubleOrNull()

        val weaned = fryer!!.no_of_weaned!!.toDouble()

        val remaining = if (edt_dead != null && edt_removed != null)
            (weaned - edt_dead - edt_removed).toString()
        else "-"

        findViewById<EditText>(R.id.edt_removed_left)
            .setText(remaining)
    }

    private fun submitBunnies() {
        // Only the "-" marker from calculateTotal blocks sending, so any numeric result, negative
        // included, is posted.
        if (findViewById<EditText>(R.id.edt_removed_left).text.toString() == "-") {
            Snackbar.make(
                findViewById<LinearLayout>(R.id.parent_view),
                "Please enter right numbers",
                Snackbar.LENGTH_LONG
            ).show()
            return
        }

        // The fields are sent as typed text, not as the parsed numbers, so "2.0" reaches the
        // server as "2.0".
        AndroidNetworking.post(NetworkClient().baseUrl + "edit_fryers_bunnies.php")
            .addBodyParameter("fryer_id", fryer?.id)
            .addBodyParameter(
                "no_of_dead",
                findViewById<EditText>(R.id.edt_dead_bunnies).text.toString()
            )
            .addBodyParameter(
                "no_of_removed",
                findViewById<EditText>(R.id.edt_removed_bunnies).text.toString()
            )
            .build()
            .getAsString(object : StringRequestListener {
                override fun onResponse(response: String?) {
                    val response = Gson().fromJson(
                        response,
                        BasicResponse::class.java
                    )

                    if (response.status_code == 200) {
                        // The extras are read from the fields when the response arrives, so they
                        // hold the raw texts rather than numbers.
                        setResult(
                            Activity.RESULT_OK, Intent()
                                .putExtra(
                                    "no_of_dead", findViewById<EditText>(R.id.edt_dead_bunnies)
                                        .text.toString()
                                )
                                .putExtra(
                                    "no_of_removed",
                                    findViewById<EditText>(R.id.edt_removed_bunnies).text.toString()
                                )
                        )

                        finish()
                    } else
                        Toast.makeText(
                            this@EditFryerBunniesActivity
                            , response.status_message, Toast.LENGTH_SHORT
                        ).show()
                }

                // Every ANError is reported as "No Internet", and the screen stays open so the
                // user can retry.
                override fun onError(anError: ANError?) {
                    Toast.makeText(
                        this@EditFryerBunniesActivity, "No Internet", Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }
}
