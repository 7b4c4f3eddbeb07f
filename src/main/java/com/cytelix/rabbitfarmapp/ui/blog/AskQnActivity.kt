/*
 * Lets the user post a question as a blog entry, with a title, a message and an optional attached
 * file. AttachmentImplementation is built over the overlay container; it shows the file picker and
 * holds the chosen file. The send button checks the input, shows a progress dialog and calls
 * uploadFile. uploadFile sends a multipart request to add_blog.php that carries the cached user's
 * id. Both network callbacks dismiss the dialog and show a toast with the outcome.
 */
package com.cytelix.rabbitfarmapp.ui.blog

import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.storage.AppPreferences
import com.cytelix.rabbitfarmapp.ui.rabbits.BasicResponse
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.gson.Gson

class AskQnActivity : AppCompatActivity() {
    /**
     * lateinit is safe to read in the click listeners because onCreate assigns it before any
     * listener is set.
     */
    private lateinit var attachmentImp: AttachmentImplementation
    private val TAG = "AskQnActivity"
    /**
     * A new dialog is created on each send click, and the upload callbacks dismiss whichever one
     * is current.
     */
    private lateinit var pd: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ask_qn)
        if (supportActionBar != null) {
            supportActionBar!!.hide()
        }
        val llOverlay = findViewById<LinearLayout>(R.id.overlay_container)
        attachmentImp = AttachmentImplementation(this, llOverlay)
        findViewById<MaterialButton>(R.id.btn_attachment).setOnClickListener { attachmentImp.showFilePicker() }
        findViewById<ExtendedFloatingActionButton>(R.id.btn_send_chat_message).setOnClickListener {
            // Because the ifs are nested, sending is blocked only when the message is empty and no
            // file is chosen; for example, a message with no file still goes ahead, and the title
            // is never checked.
            if (findViewById<EditText>(R.id.edtMessage).text.toString().isEmpty())
                if (attachmentImp.file == null){
                    Toast.makeText(this, "No Report Case or File", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            // pd must be assigned before uploadFile runs, because both callbacks call
            // pd.dismiss().
            pd = ProgressDialog(this)
            pd.setMessage("Sending Message")
            pd.show()
            uploadFile()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // The up/home item just closes this screen.
        if (id == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun uploadFile() {
        val title : String = findViewById<EditText>(R.id.edtTitle).text.toString()
        val description: String = findViewById<EditText>(R.id.edtMessage).text.toString()

        // baseUrl already ends in "api/", so the endpoint name is appended without a slash.
        AndroidNetworking.upload(NetworkClient().baseUrl+"add_blog.php")
            .addMultipartParameter("body",description)
            .addMultipartParameter("title",title)
            .addMultipartFile("pictureFile",attachmentImp.file)
            .addMultipartParameter("user_id",AppPreferences(this).getUserDetails().id)
            .addMultipartParameter("category","Default")
            .build() // calling build to complete the request formation

            .getAsString(object : StringRequestListener {
                override fun onResponse(response: String?) {
                    pd.dismiss()
                    Log.d(TAG, "onResponse: >>> " + response)
                    // status_code 200 shows the server's status_message; any other code shows a
                    // generic "Failed".
                    val basicResponse = Gson().fromJson(response, BasicResponse::class.java)
                    if (basicResponse.status_code == 200){
                        Toast.makeText(this@AskQnActivity, basicResponse.status_message, Toast.LENGTH_SHORT).show()
                    }else{
                        Toast.makeText(this@AskQnActivity, "Failed", Toast.LENGTH_SHORT).show()
                    }
                }

                // Every ANError, whatever its cause, shows the same connection-error toast.
                override fun onError(error: ANError) {
                    pd.dismiss()
                    Toast.makeText(this@AskQnActivity, "Internet Connection Error Occurred", Toast.LENGTH_SHORT).show()
                }
            })
    }
}
