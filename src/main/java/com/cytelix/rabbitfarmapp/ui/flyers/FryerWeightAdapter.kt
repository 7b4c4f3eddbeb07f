/*
 * Lists a fryer's weight records, one row per entry, each showing the weight with a Kgs suffix and
 * the reformatted record date. changeList swaps in a whole new list and redraws everything.
 * addItems appends to the current list and scrolls to the last row, using the RecyclerView
 * captured when the adapter was attached.
 */
package com.cytelix.rabbitfarmapp.ui.flyers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.FryerWeight
import org.joda.time.format.DateTimeFormat

class FryerWeightAdapter(
    val context: Context,
    var list: MutableList<FryerWeight> = ArrayList()
) : RecyclerView.Adapter<FryerWeightAdapter.FryerWeightHolder>() {
    /**
     * Set only in onAttachedToRecyclerView, so calling addItems before the adapter is attached
     * throws an uninitialized-property error.
     */
    private lateinit var mRecyclerView: RecyclerView


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.mRecyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FryerWeightHolder {
        return FryerWeightHolder(
            LayoutInflater.from(context)
                .inflate(
                    R.layout.row_rabbit_weight,
                    parent, false
                )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: FryerWeightHolder, position: Int) {
        holder.bind(list[position])

    }

    /**
     * The adapter keeps the caller's list itself, so later changes to newList show up here without
     * a notify call.
     */
    fun changeList(newList: MutableList<FryerWeight>) {
        list = newList
        notifyDataSetChanged()
    }

    fun addItems(newSubList: List<FryerWeight>) {
        val initSize = list.size
        list.addAll(newSubList)

        // Only the new range is announced: with 5 rows and 3 added, positions 5 to 7 are inserted
        // and the view scrolls to 7.
        notifyItemRangeInserted(initSize, newSubList.size)
        mRecyclerView.scrollToPosition(list.size - 1)

    }

    inner class FryerWeightHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(obj: FryerWeight) {

            val weight = obj.weight!!.toDouble()

            // The weight string is shown unchanged with Kgs appended, so "2.5" shows as "2.5Kgs".
            itemView.findViewById<TextView>(R.id.weight_weight).text = "${obj.weight}Kgs"

            // The stored timestamp must match yyyy-MM-dd HH:mm:ss or parsing throws; it is printed
            // as year, full month name in the default locale, a comma and a two-digit day, and the
            // time is dropped.
            itemView.findViewById<TextView>(R.id.weight_date).text =
                DateTimeFormat.forPattern("yyyy MMMM, dd")
                    .print(
                        DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
                            .parseDateTime(obj.created_datetime)
                    )

            itemView.setOnClickListener {
            }
        }
    }


}
