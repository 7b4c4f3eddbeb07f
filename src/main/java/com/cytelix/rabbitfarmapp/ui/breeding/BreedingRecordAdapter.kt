/*
 * Fills a RecyclerView with breeding records using the row_next_breeding layout. Each bound row
 * finds its rabbit in the farm rabbits stored in AppPreferences by rabbit_id. It shows that
 * rabbit's name, unit and cage, the record's status and the mother's picture. Tapping a row opens
 * RabbitBreedingHistoryActivity with that rabbit as JSON. changeList replaces the list, while
 * addItems and addItem append to it. addItems scrolls through the RecyclerView saved in
 * onAttachedToRecyclerView, so the adapter must be attached before it is called.
 */
package com.cytelix.rabbitfarmapp.ui.breeding

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.BreedingRecord
import com.cytelix.rabbitfarmapp.storage.AppPreferences
import com.cytelix.rabbitfarmapp.ui.rabbits.RabbitBreedingHistoryActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView

class BreedingRecordAdapter(val context: Context, var list:MutableList<BreedingRecord> = ArrayList()
) : RecyclerView.Adapter<BreedingRecordAdapter.BreedingHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BreedingHolder {
        return BreedingHolder(
            LayoutInflater.from(context).inflate(R.layout.row_next_breeding, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: BreedingHolder, position: Int) {
        holder.bind(list[position])
    }

    inner class BreedingHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(breedingRecord: BreedingRecord) {
            // Preferences are read on every bind, and the first rabbit whose id equals the
            // record's rabbit_id is used.
            val preferences = AppPreferences(context)
            val tempRabbits = preferences.getFarmRabbits()
            val rabbit = tempRabbits.filter { it.id == breedingRecord.rabbit_id }[0]
            itemView.findViewById<TextView>(R.id.rabbit_name).text = rabbit.name
            itemView.findViewById<TextView>(R.id.rabbit_area).text = "Unit: ${rabbit.unit} - Cage: ${rabbit.hutch}"
            itemView.findViewById<TextView>(R.id.breeding_status).text = breedingRecord.breeding_status

            // Load doe image
            try {
                // Glide shows the rabbit icon placeholder while the mother's picture loads.
                Glide.with(itemView.context).load(breedingRecord.mother?.picture)
                    .placeholder(R.drawable.icons8_rabbit_100)
                    .into(itemView.findViewById<RoundedImageView>(R.id.rabbit_image))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            itemView.setOnClickListener {
                // The extra under key "rabbit" carries the looked-up rabbit, not the breeding
                // record.
                itemView.context.startActivity(Intent(itemView.context, RabbitBreedingHistoryActivity::class.java).putExtra("rabbit",
                    Gson().toJson(rabbit)))
            }
        }
    }

    /**
     * Set in onAttachedToRecyclerView and used only by addItems to scroll.
     */
    private lateinit var mRecyclerView: RecyclerView
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }
    fun changeList(newList:MutableList<BreedingRecord>){
        // Swaps in the new list object itself, then redraws every row.
        this.list = newList
        notifyDataSetChanged()
    }
    fun addItems(newSubList: MutableList<BreedingRecord>) {
        // Example: with 5 rows, adding 3 notifies inserts at 5..7, then scrolls to position 7.
        val size = list.size
        list.addAll(newSubList)
        notifyItemRangeInserted(size, newSubList.size)
        mRecyclerView.scrollToPosition(list.size - 1)

    }

    fun addItem(item: BreedingRecord) {
        list.add(item)
        // Notifies only the new last row and, unlike addItems, does not scroll.
        notifyItemInserted(list.size - 1)

    }
}
