/*
 * Shows report rows with a formatted timestamp and topic, and lets the user open, share or delete
 * the spreadsheet behind each row. Files are located by joining fileFolder with the row's
 * file_name. The list is normally replaced whole through changeList when the observed table
 * changes. Delete touches only the file and the DAO and relies on that observer to refresh the
 * rows.
 */
package com.cytelix.rabbitfarmapp.ui.profile.generate_reports

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.database.ReportsDao
import java.io.File
import kotlin.concurrent.thread
import org.joda.time.format.DateTimeFormat

class ReportsAdapter(val context: Context, var list: MutableList<Reports> = mutableListOf(), var reportsDao: ReportsDao) : RecyclerView.Adapter<ReportsAdapter.ReportsHolder>() {

    /**
     * Set only in onAttachedToRecyclerView. addItems reads it, so calling addItems before the
     * adapter is attached throws.
     */
    private lateinit var mRecyclerView: RecyclerView
    var fileFolder = "${context.getExternalFilesDir("Reports")}/"

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportsHolder {
        return ReportsHolder(LayoutInflater.from(context).inflate(R.layout.row_reports, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ReportsHolder, position: Int) {
        holder.bind(list[position])
    }

    /**
     * Swaps the list reference rather than copying it, then redraws every row.
     */
    fun changeList(newList: MutableList<Reports>){
        this.list = newList
        notifyDataSetChanged()
    }

    fun addItems(newSubList: List<Reports>){
        // For example, 3 rows plus 2 new ones reports an insertion at positions 3 and 4, then
        // scrolls to position 4.
        val positionStart = list.size
        list.addAll(newSubList)
        notifyItemRangeInserted(positionStart, newSubList.size)
        mRecyclerView.scrollToPosition(list.size - 1)
    }

    inner class ReportsHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        fun bind(obj: Reports) {

            // Parses the ISO-style key stored on insert and prints it as weekday, year/full
            // month/day and 12-hour time. Any parse failure shows "-" instead of breaking the
            // bind.
            val dateTime = try {
                val formatter = DateTimeFormat.forPattern("EEE yyyy/MMMM/dd h:mm a")
                val parser = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                val dateTime = parser.parseDateTime(obj.date_time)
                formatter.print(dateTime)
            } catch (e: Exception){
                e.printStackTrace()
                "-"
            }

            itemView.findViewById<TextView>(R.id.reports_date_time).text = dateTime
            itemView.findViewById<TextView>(R.id.reports_topic).text = obj.topic

            itemView.setOnClickListener { openFile(File(fileFolder, obj.file_name)) }

            itemView.findViewById<ImageView>(R.id.btn_share).setOnClickListener {
                val shareIntent = Intent(Intent.ACTION_SEND)
                val file = File(fileFolder, obj.file_name)
                // Nothing happens when the file is missing from the folder.
                if (file.exists()) {
                    shareIntent.type = "application/vnd.ms-excel"
                    shareIntent.putExtra(
                        Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(context, "com.cytelix.rabbitfarmapp", file)
                    )
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...")
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Sharing File...")
                    context.startActivity(Intent.createChooser(shareIntent, "Share File"))
                }
            }

            itemView.findViewById<ImageView>(R.id.btn_delete).setOnClickListener {
                // The file and the row are removed off the main thread. The row is deleted even if
                // the file delete fails, and the resulting table change refreshes the list.
                thread {
                    File(fileFolder, obj.file_name).delete()
                    reportsDao.deleteReports(obj)
                }
            }
        }


        private fun openFile(file: File){
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            // getUriForFile needs an authority that a FileProvider is declared under, and a file
            // inside that provider's configured paths. The file's existence is not checked here.
            val uri = FileProvider.getUriForFile(context, "com.cytelix.rabbitfarmapp", file)
            intent.setDataAndType(uri, "application/vnd.ms-excel")
            // The viewer app may read the file only through this grant on the provider URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            try {
                context.startActivity(intent)
            } catch (e: android.content.ActivityNotFoundException) {
                Toast.makeText(context, "No Application Available to View Excel", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
