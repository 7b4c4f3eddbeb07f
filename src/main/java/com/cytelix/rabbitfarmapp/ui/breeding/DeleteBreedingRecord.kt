package com.cytelix.rabbitfarmapp.ui.breeding

import android.content.Context
import android.widget.Toast
import com.cytelix.rabbitfarmapp.models.BreedingRecord
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.ui.rabbits.BasicResponse
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson

class DeleteBreedingRecord {
    /**
     * Deletes the record by id on the server. func(true) runs only after the user taps Okay on the
     * success dialog. func is never called with false: failures only show a toast.
     */
    fun delete(context: Context, breedingRecord: BreedingRecord, func: (Boolean) -> Unit) {
        AndroidNetworking.post(NetworkClient().baseUrl + "delete_breeding_record.php")
            .addBodyParameter("id", breedingRecord.id)
            .build().getAsString(object : StringRequestListener {
                override fun onResponse(response: String) {
                    try {
                        val basicResponse: BasicResponse =
                            Gson().fromJson(response, BasicResponse::class.java)
                        if (basicResponse.status_code == 200) {
                            // The server reports success with status_code 200, and its message is
                            // shown in the dialog.
                            MaterialAlertDialogBuilder(context).setMessage(basicResponse.status_message)
                                .setPositiveButton("Okay") { _, _ ->
                                    func.invoke(true)
                                }.create().show()
                        } else {
                            Toast.makeText(
                                context,
                                basicResponse.status_message,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    } catch (e: java.lang.Exception) {
                        // A body that is not valid BasicResponse JSON shows the same message as
                        // onError.
                        e.printStackTrace()
                        Toast.makeText(context, "No Internet", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onError(anError: ANError) {
                    // Every ANError shows "No Internet", including server-side errors.
                    Toast.makeText(context, "No Internet", Toast.LENGTH_SHORT).show()
                }
            })
    }

}
