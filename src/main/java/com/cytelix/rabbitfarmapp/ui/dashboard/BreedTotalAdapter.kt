/*
 * Shows one row per breed total in a RecyclerView. The fragment assigns list and calls
 * notifyDataSetChanged, the adapter inflates single_breed_total rows, and each holder copies one
 * entry's name and two counters into the row's text views.
 */
package com.cytelix.rabbitfarmapp.ui.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.BreedTotals

/**
 * list is a var so the caller can replace the whole list before notifying. The adapter reads it on
 * every bind and getItemCount, and neither copies nor observes it.
 */
class BreedTotalAdapter(val context: Context, var list: List<BreedTotals>) : RecyclerView.Adapter<BreedTotalAdapter.BreedTotalHolder>() {

    inner class BreedTotalHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindViews(breedTotal: BreedTotals) {
            itemView.findViewById<TextView>(R.id.breed_type_rabbit_count).text = breedTotal.counter
            itemView.findViewById<TextView>(R.id.breed_type).text = breedTotal.name
            itemView.findViewById<TextView>(R.id.breed_type_bunny_count).text = breedTotal.counter2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BreedTotalHolder {
        return BreedTotalHolder(
            LayoutInflater.from(context).inflate(R.layout.single_breed_total,
                parent, false)
        )
    }

    override fun onBindViewHolder(holder: BreedTotalHolder, position: Int) {
        holder.bindViews(list[position])
    }

    override fun getItemCount(): Int = list.size

}
