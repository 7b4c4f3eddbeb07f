package com.cytelix.rabbitfarmapp.workers

import android.content.Context
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.storage.AppPreferences
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener

class FetchFarmRabbitsWorker(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        // Success is returned once the request is queued; the response is handled later in the
        // listener.
        fetchFarmAnimals()
        return Result.success()
    }

    /**
     * Fetches the rabbits of the stored farm and stores the raw response; retries on error.
     */
    private fun fetchFarmAnimals() {
        AndroidNetworking.post(NetworkClient().baseUrl.toString() + "get_rabbits.php")
            .addBodyParameter("farm_id", AppPreferences(applicationContext).getFarmDetails()?.id)
            .build()
            .getAsString(object : StringRequestListener {
                override fun onResponse(response: String) {
                    Log.e(">>>", "::$response")
                    AppPreferences(applicationContext).saveFarmRabbits(response)
                }

                override fun onError(anError: ANError) {
                    // Every error starts a new request at once, with no delay and no attempt
                    // count.
                    fetchFarmAnimals()
                }
            })
    }
}
