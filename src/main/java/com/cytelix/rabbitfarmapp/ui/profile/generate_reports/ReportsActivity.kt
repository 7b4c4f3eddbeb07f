/*
 * Lists saved reports and downloads new spreadsheet reports from the server into app-specific
 * external storage. onCreate ties a Room LiveData list to the adapter, so every insert or delete
 * in the reports table redraws the list. generateReport saves the file with PRDownloader. Only
 * once the download completes does it store a row whose file_name matches the saved file.
 */
package com.cytelix.rabbitfarmapp.ui.profile.generate_reports

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.database.FarmDatabase
import com.cytelix.rabbitfarmapp.database.ReportsDao
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.storage.AppPreferences
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import java.io.File
import kotlin.concurrent.thread
import org.joda.time.DateTime

class ReportsActivity : AppCompatActivity() {


    lateinit var reportsDao: ReportsDao
    private lateinit var adapter: ReportsAdapter
    private val TAG = "ReportsActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reports)
        supportActionBar?.hide()

        reportsDao = FarmDatabase.getInstance(this).reportsDao

        adapter = ReportsAdapter(
            this,
            mutableListOf(),
            reportsDao
        )
        findViewById<RecyclerView>(R.id.rv_reports).adapter = adapter

        // Each emission replaces the adapter's whole list with a fresh mutable copy. Inserts from
        // generateReport and deletes from the adapter both reach the screen through this observer.
        reportsDao.getReportsListLive().observe(
            this) { list ->
            adapter.changeList(list.toMutableList())
        }

    }

    fun generateRabbitsReport(view: View) {
        generateReport("generate_rabbit_report.php", "Rabbits")
    }


    fun generateReport(api_file: String, topic: String){
        // farm_id comes from saved preferences. The !! throws when no farm details are stored,
        // before any folder or download work starts.
        val url = "${NetworkClient().baseUrl}reports/${api_file}?farm_id=${AppPreferences(this).getFarmDetails()!!.id}"
        // The name is built from the day, the time to the millisecond and the topic, so the same
        // topic twice on one day gives two files, one for each row.
        val fileName = "${DateTime.now().toString("yyyy-MM-dd-HHmmssSSS")}-$topic.xlsx"
        // The adapter builds the same folder string, so storing only file_name is enough to find
        // the file again.
        val fileFolder = "${getExternalFilesDir("Reports")}/"
        val file = File(fileFolder)
        if (!file.exists()){
            if (!file.mkdirs()){
                Toast.makeText(this, "Ops! Contact The Developer", Toast.LENGTH_SHORT).show()
                return
            }
        }
        Toast.makeText(this, "Generating & Downloading $topic", Toast.LENGTH_SHORT).show()
        PRDownloader.download(url, fileFolder, fileName)
            .build()
            .setOnStartOrResumeListener {  }
            .setOnPauseListener {  }
            .setOnCancelListener {  }
            .setOnProgressListener {
                // The percentage is used only for logging. For example, 512 of 2048 bytes gives
                // 25.
                val progress = (it.currentBytes.toFloat() / it.totalBytes.toFloat() * 100.0f).toInt()
                Log.d(TAG, "onProgress: $progress")
            }
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    Toast.makeText(this@ReportsActivity, "Download Complete", Toast.LENGTH_SHORT).show()

                    // Room rejects main-thread queries by default, so the insert runs on a
                    // background thread. The key is Joda's default ISO toString with milliseconds
                    // and offset, which is the form the adapter's parser pattern expects.
                    thread {
                        reportsDao.insertReports(Reports(
                            DateTime.now().toString(),
                            topic,
                            fileName
                        ))
                    }
                }

                override fun onError(error: com.downloader.Error?) {
                    Toast.makeText(this@ReportsActivity, "Could Not Download File", Toast.LENGTH_SHORT).show()
                }

            })
    }

    fun generateFryersReport(view: View) {
        generateReport("generate_fryers_report.php", "Fryers")

    }
}
