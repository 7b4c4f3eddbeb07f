/*
 * Shows a list of Weight records in a RecyclerView, one row_rabbit_weight row per record, with the
 * weight followed by "Kgs" and its timestamp reformatted. The adapter keeps the list reference it
 * is given: changeList swaps it and redraws every row, while addItems appends to it, announces
 * only the new range and scrolls to the last row. addItems depends on onAttachedToRecyclerView
 * having run first, because that is where the RecyclerView is captured.
 */
package com.cytelix.rabbitfarmapp.ui.rabbits

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.Weight

import org.joda.time.format.DateTimeFormat

class WeightAdapter(
    val context: Context,
    var list: List<Weight> = ArrayList()
) : RecyclerView.Adapter<WeightAdapter.WeightHolder>() {
    /**
     * Set only when the adapter is attached, so calling addItems before that throws.
     */
    private lateinit var mRecyclerView: RecyclerView
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeightHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_rabbit_weight, parent, false)
        return WeightHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: WeightHolder, position: Int) {
        holder.bind(list[position])
    }

    /**
     * Stores the reference without copying it, so later changes to newList show up here.
     */
    fun changeList(newList: List<Weight>) {
        list = newList
        notifyDataSetChanged()
    }

    fun addItems(newSubList: List<Weight>) {
        // The old size is where the new rows start. With 3 rows and 2 added, rows 3 and 4 are
        // announced and the view scrolls to row 4. The cast needs list to be mutable at runtime.
        val position: Int = list.size
        (list as MutableList<Weight>).addAll(newSubList)
        notifyItemRangeInserted(position, newSubList.size)
        mRecyclerView.scrollToPosition(list.size - 1)
    }

    inner class WeightHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(obj: Weight) {
            // Fails on a missing or non-numeric weight
            obj.weight!!.toDouble()
            itemView.findViewById<TextView>(R.id.weight_weight).text =
                obj.weight + "Kgs"

            // The timestamp must match this pattern exactly, or parseDateTime throws. It is then
            // printed year first with the full month name.
            val f = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
            val dateTime = f.parseDateTime(obj.current_datetime)
            val format = DateTimeFormat.forPattern("yyyy MMMM, dd")

            itemView.findViewById<TextView>(R.id.weight_date).text = format.print(dateTime)

            itemView.setOnClickListener {

            }
        }

    }


}
