/*
 * Shows fryer-ready groups as a list whose rows each hold a nested list of pens. The outer adapter
 * inflates one row_fryer_ready row per FryerReady, writes its period and expected count, and gives
 * the row's inner RecyclerView a new FryerAdapter over a copy of that entry's fryers. Both
 * adapters work the same way. changeList swaps the whole list and redraws it. addItems appends
 * items and scrolls using the RecyclerView captured on attach, so the adapter must be attached
 * before addItems is called.
 */
package com.cytelix.rabbitfarmapp.ui.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.Fryer

class FryerReadyAdapter(
    val context: Context,
    var list: MutableList<FryerReady> = mutableListOf()
) :
    RecyclerView.Adapter<FryerReadyAdapter.FryerReadyHolder>() {

    /**
     * Set only in onAttachedToRecyclerView and read only by addItems for scrolling.
     */
    private lateinit var mRecyclerView: RecyclerView

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FryerReadyHolder {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.row_fryer_ready, parent, false)
        return FryerReadyHolder(v)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: FryerReadyHolder, position: Int) {
        holder.bind(list[position])
    }

    /**
     * The caller's list becomes the adapter's own list, so later changes the caller makes to it
     * show up on the next bind.
     */
    fun changeList(newList: MutableList<FryerReady>) {
        this.list = newList
        notifyDataSetChanged()
    }

    fun addItems(newSubList: List<FryerReady>) {
        val currentSize = list.size
        list.addAll(newSubList)
        // The start index is the old size. With 3 rows and 2 new items this notifies positions 3
        // and 4, then scrolls to 4.
        notifyItemRangeInserted(currentSize, newSubList.size)
        mRecyclerView.scrollToPosition(list.size - 1)
    }

    inner class FryerReadyHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        fun bind(obj: FryerReady) {
            itemView.findViewById<TextView>(R.id.fryer_ready_period).text = "PERIOD: ${obj.maturity}"
            itemView.findViewById<TextView>(R.id.fryer_ready_number).text =
                "${obj.expected} Rabbit(s)"

            // Each bind builds a new inner adapter, so a recycled row drops the previous one.
            // toMutableList gives it its own list, so its addItems leaves obj.fryers unchanged.
            val myAdapter: FryerAdapter = FryerAdapter(context, obj.fryers.toMutableList())
            val myRecyclerView =
                itemView.findViewById<RecyclerView>(R.id.rv_fryers)
            myRecyclerView.adapter = myAdapter
            itemView.setOnClickListener {

            }
        }
    }

    /**
     * Nested rather than inner, so it needs its own context instead of borrowing the outer
     * adapter's.
     */
    class FryerAdapter(
        val context: Context,
        var list: MutableList<Fryer> = mutableListOf()
    ) :
        RecyclerView.Adapter<FryerAdapter.FryerHolder>() {

        private lateinit var mRecyclerView: RecyclerView

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            mRecyclerView = recyclerView
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FryerHolder {
            val v = LayoutInflater.from(context)
                .inflate(R.layout.row_fryers, parent, false)
            return FryerHolder(v)
        }

        override fun getItemCount(): Int = list.size

        override fun onBindViewHolder(holder: FryerHolder, position: Int) {
            holder.bind(list[position])
        }

        fun changeList(newList: MutableList<Fryer>) {
            this.list = newList
            notifyDataSetChanged()
        }

        fun addItems(newSubList: List<Fryer>) {
            val currentSize = list.size
            list.addAll(newSubList)
            notifyItemRangeInserted(currentSize, newSubList.size)
            mRecyclerView.scrollToPosition(list.size - 1)
        }

        inner class FryerHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {

            fun bind(obj: Fryer) {
                // Each pen's counts are held as text and shown as they are, apart from the
                // computed expected figure.
                itemView.findViewById<TextView>(R.id.fr_pen_no).text = "Pen ${obj.pen}"
                itemView.findViewById<TextView>(R.id.fr_pen_dead).text = obj.no_of_dead
                itemView.findViewById<TextView>(R.id.fr_pen_removed).text = obj.no_of_removed
                // Expected is weaned minus dead minus removed, each parsed with toInt. For
                // example, 10 weaned, 2 dead and 3 removed give "5". All three must be non-null
                // numeric strings.
                itemView.findViewById<TextView>(R.id.fr_pen_expected).text =
                    (obj.no_of_weaned!!.toInt() - obj.no_of_dead!!.toInt() - obj.no_of_removed!!.toInt()).toString()
                itemView.setOnClickListener {

                }
            }
        }
    }

}
