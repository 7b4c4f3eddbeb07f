/*
 * Records a new weight for a rabbit that the caller passes in as JSON. When save is pressed, it
 * posts a generated record id, the rabbit's id and the typed weight to the server. If the server
 * replies with status 200, it returns the new Weight to the caller as JSON and closes. Any other
 * status shows the server's message, and a failed request shows a toast.
 */
package com.cytelix.rabbitfarmapp.ui.rabbits

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.Rabbit
import com.cytelix.rabbitfarmapp.models.Weight
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.gson.Gson

class AddRabbitWeightActivity : AppCompatActivity() {

    private lateinit var rabbit: Rabbit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_rabbit_weight)
        supportActionBar?.hide()

        // The caller must supply the rabbit as a JSON string under the "rabbit" extra, and its id
        // is sent with every weight.
        rabbit = Gson().fromJson(intent.getStringExtra("rabbit"), Rabbit::class.java)

        findViewById<ExtendedFloatingActionButton>(R.id.btn_save).setOnClickListener {
            submitWeight()
        }

    }

    private fun submitWeight() {
        // The id is generated once here, so the same value goes to the server and into the Weight
        // handed back on success.
        val id = generateAutoRecordId()

        AndroidNetworking.post("${NetworkClient().baseUrl}add_rabbit_weight.php")
            .addBodyParameter("id", id)
            .addBodyParameter("rabbit_id", rabbit.id)
            .addBodyParameter("weight", findViewById<EditText>(R.id.edt_weight).text.toString())
            .build().getAsString(object : StringRequestListener {
                override fun onResponse(response: String?) {
                    val basicResponse = Gson().fromJson(response, BasicResponse::class.java)
                    // Success depends on the status_code field in the JSON body, not on the HTTP
                    // status, and any other code shows status_message instead.
                    if (basicResponse.status_code == 200) {
                        // current_datetime is left null because the response carries no server
                        // timestamp.
                        setResult(RESULT_OK, Intent().putExtra(
                            "weight",
                            Gson().toJson(Weight(
                                id = id,
                                rabbit_id = rabbit.id,
                                weight = findViewById<EditText>(R.id.edt_weight).text.toString(),
                                current_datetime = null
                            ))
                        ))
                        finish()
                    } else {
                        Toast.makeText(this@AddRabbitWeightActivity, basicResponse.status_message, Toast.LENGTH_SHORT).show()
                    }
                }

                // Every request error, whatever its cause, is reported to the user as having no
                // connection.
                override fun onError(anError: ANError?) {
                    Toast.makeText(this@AddRabbitWeightActivity, "No Internet", Toast.LENGTH_SHORT).show()
                }
            })
    }
}
