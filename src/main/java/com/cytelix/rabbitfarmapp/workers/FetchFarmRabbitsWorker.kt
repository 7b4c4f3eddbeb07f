package com.cytelix.rabbitfarmapp.workers

import android.content.Context
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.cytelix.rabbitfarmapp.models.Rabbit
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.storage.AppPreferences
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.Gson
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class FetchFarmRabbitsWorker(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        // The run ends when the listener reports: success once the response is stored, retry (after
        // WorkManager's backoff) on error.
        return suspendCoroutine { fetchFarmAnimals(it) }
    }

    /**
     * Fetches the rabbits of the stored farm and stores them as JSON; asks for a retry on error.
     * Only a list is stored: anything else, such as the server's error object, is an error and
     * keeps what is stored.
     */
    private fun fetchFarmAnimals(done: Continuation<Result>) {
        AndroidNetworking.post(NetworkClient().baseUrl + "get_rabbits.php")
            .addBodyParameter("farm_id", AppPreferences(applicationContext).getFarmDetails()?.id)
            .build()
            .getAsObjectList(Rabbit::class.java, object : ParsedRequestListener<List<Rabbit>> {
                override fun onResponse(response: List<Rabbit>) {
                    Log.e(">>>", "::$response")
                    AppPreferences(applicationContext).saveFarmRabbits(Gson().toJson(response))
                    done.resume(Result.success())
                }

                override fun onError(anError: ANError) {
                    done.resume(Result.retry())
                }
            })
    }
}
