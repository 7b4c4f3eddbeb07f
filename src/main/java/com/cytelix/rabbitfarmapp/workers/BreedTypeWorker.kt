package com.cytelix.rabbitfarmapp.workers

import android.content.Context
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.cytelix.rabbitfarmapp.database.FarmDatabase
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.storage.AppPreferences
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import kotlin.concurrent.thread

class BreedTypeWorker(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {
    override suspend fun doWork(): Result {
        // The request runs asynchronously, so success is returned before any response arrives.
        fetchBreedTypes()
        return Result.success()
    }

    /**
     * Fetches the breed types and stores them; on error retries while none are stored yet.
     */
    private fun fetchBreedTypes() {
        AndroidNetworking.post(NetworkClient().baseUrl.toString() + "get_breeds.php")
            .build()
            .getAsString(object : StringRequestListener {
                override fun onResponse(response: String) {
                    try {
                        Log.e(">>>", "::$response")
                        // Stores the response text exactly as received.
                        AppPreferences(applicationContext).saveBreedTypes(response)
                        // The Ready rows read the names from Room, which refuses the main thread.
                        thread { FarmDatabase.getInstance(applicationContext).breedTypeDao.insertBreedTypes(AppPreferences(applicationContext).getBreedTypes()) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(anError: ANError) {
                    try {
                        // Retries only while no breed types are stored; once some exist, an error
                        // keeps them and stops retrying.
                        if (AppPreferences(applicationContext).getBreedTypes().isEmpty()) fetchBreedTypes()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

}
