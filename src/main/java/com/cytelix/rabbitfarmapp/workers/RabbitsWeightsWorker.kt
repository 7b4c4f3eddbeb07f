/*
 * Runs as a WorkManager job that downloads the weight records of every rabbit on the farm stored
 * in AppPreferences and saves them there as one JSON string. doWork suspends until the networking
 * library calls one of the two listener methods. Each of those methods resumes the continuation
 * exactly once, turning the outcome into the job's Result. The farm id is read from the stored
 * farm details when the request is built, so a farm saved later applies only to later runs.
 */
package com.cytelix.rabbitfarmapp.workers

import android.content.Context
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.cytelix.rabbitfarmapp.models.Weight
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.storage.AppPreferences
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.Gson
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RabbitsWeightsWorker(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {
    override suspend fun doWork(): Result {
        // The run ends when the listener reports: success once the weights are stored, retry
        // (after WorkManager's backoff) on error.
        return suspendCoroutine { fetchRabbitWeights(it) }
    }

    /**
     * Fetches the weights of all rabbits of the stored farm and stores them as JSON; asks for a
     * retry on error.
     */
    private fun fetchRabbitWeights(done: Continuation<Result>) {
        // doNotCacheResponse makes each run fetch fresh data instead of getting a cached reply.
        AndroidNetworking.post(NetworkClient().baseUrl + "get_all_rabbits_weights.php")
            .addBodyParameter("farm_id", AppPreferences(applicationContext).getFarmDetails()?.id)
            .doNotCacheResponse()
            .build()
            .getAsObjectList(
                Weight::class.java,
                object : ParsedRequestListener<List<Weight>> {
                    override fun onResponse(response: List<Weight>) {
                        // A failure while serializing or saving is only printed. The job still
                        // reports success, so it does not run again for that failure.
                        try {
                            Log.d("TAG-work", "onResponse: ${Gson().toJson(response)}")
                            AppPreferences(applicationContext).saveRabbitWeights(Gson().toJson(response))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        done.resume(Result.success())
                    }

                    override fun onError(anError: ANError) {
                        // Only the message is logged; network and parse failures are both handled
                        // the same way.
                        Log.d("TAG-work", "onError: ${anError.message}")
                        done.resume(Result.retry())
                    }
                }
            )
    }
}
