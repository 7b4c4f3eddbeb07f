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

class RabbitsWeightsWorker(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {
    override suspend fun doWork(): Result {
        // The request runs asynchronously, so success is returned before any weights are stored.
        fetchRabbitWeights()
        return Result.success()
    }

    /**
     * Fetches the weights of all rabbits of the stored farm and stores them as JSON; retries on error.
     */
    private fun fetchRabbitWeights() {
        // Response caching is turned off so each run asks the server again.
        AndroidNetworking.post(NetworkClient().baseUrl.toString() + "get_all_rabbits_weights.php")
            .addBodyParameter("farm_id", AppPreferences(applicationContext).getFarmDetails()?.id)
            .doNotCacheResponse()
            .build()
            .getAsObjectList(
                Weight::class.java,
                object : ParsedRequestListener<List<Weight>> {
                    override fun onResponse(response: List<Weight>) {
                        try {
                            Log.d("TAG-work", "onResponse: ${Gson().toJson(response)}")
                            // The parsed list is written back as JSON, so the stored text holds
                            // only the Weight fields, not the raw response.
                            AppPreferences(applicationContext).saveRabbitWeights(Gson().toJson(response))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(anError: ANError) {
                        Log.d("TAG-work", "onError: ${anError.message}")
                        // Every error starts a new request at once, with no delay and no attempt
                        // count.
                        fetchRabbitWeights()
                    }
                }
            )
    }
}
