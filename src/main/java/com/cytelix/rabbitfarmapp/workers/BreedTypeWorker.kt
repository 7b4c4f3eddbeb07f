package com.cytelix.rabbitfarmapp.workers

import android.content.Context
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.cytelix.rabbitfarmapp.database.FarmDatabase
import com.cytelix.rabbitfarmapp.models.BreedType
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.storage.AppPreferences
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.Gson
import kotlin.concurrent.thread
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class BreedTypeWorker(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {
    override suspend fun doWork(): Result {
        // The run ends when the listener reports: success once the response is stored, retry
        // (after WorkManager's backoff) on an error while no breed types are stored.
        return suspendCoroutine { fetchBreedTypes(it) }
    }

    /**
     * Fetches the breed types and stores them; on error asks for a retry while none are stored yet.
     */
    private fun fetchBreedTypes(done: Continuation<Result>) {
        AndroidNetworking.post(NetworkClient().baseUrl + "get_breeds.php")
            .build()
            .getAsObjectList(BreedType::class.java, object : ParsedRequestListener<List<BreedType>> {
                override fun onResponse(response: List<BreedType>) {
                    try {
                        Log.e(">>>", "::$response")
                        // Only a list is stored, written back as JSON; anything else, such as the
                        // server's error object, is an error and keeps what is stored.
                        AppPreferences(applicationContext).saveBreedTypes(Gson().toJson(response))
                        // The Ready rows read the names from Room, which refuses the main thread.
                        thread { FarmDatabase.getInstance(applicationContext).breedTypeDao.insertBreedTypes(response) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    done.resume(Result.success())
                }

                override fun onError(anError: ANError) {
                    try {
                        // Retries only while no breed types are stored; once some exist, an error
                        // keeps them and ends the run.
                        if (AppPreferences(applicationContext).getBreedTypes().isEmpty()) return done.resume(Result.retry())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    done.resume(Result.success())
                }
            })
    }

}
