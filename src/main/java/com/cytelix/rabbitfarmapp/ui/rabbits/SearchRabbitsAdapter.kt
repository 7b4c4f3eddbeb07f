/*
 * Shows each rabbit in its list as a single_rabbit_layout row and calls func with the rabbit whose
 * row is tapped. The adapter holds whatever list it is given rather than a copy. changeList swaps
 * that list and redraws every row.
 */
package com.cytelix.rabbitfarmapp.ui.rabbits

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.Rabbit
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.single_rabbit_layout.view.*

class SearchRabbitsAdapter(val context: Context, var list: MutableList<Rabbit>, val func: (Rabbit) -> Unit) :
    RecyclerView.Adapter<SearchRabbitsAdapter.RabbitsHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RabbitsHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.single_rabbit_layout, parent, false)
        return RabbitsHolder(view)
    }

    override fun onBindViewHolder(holder: RabbitsHolder, position: Int) {
        holder.bindViews(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    // No diffing: every row is rebound, whatever changed.
    fun changeList(list: MutableList<Rabbit>) {
        this.list = list
        notifyDataSetChanged()
    }

    inner class RabbitsHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * The click listener is set again on every bind, so a recycled row reports the rabbit
         * bound to it last.
         */
        fun bindViews(rabbit: Rabbit) {
            itemView.rabbit_name.text = rabbit.name
            itemView.rabbit_age.text = rabbit.age_aquired
            itemView.rabbit_hutch.text = rabbit.hutch
            itemView.rabbit_unit.text = rabbit.unit

            try {
                // The placeholder shows while the picture loads. Any exception is only printed,
                // and the text fields bound above stay set.
                Glide.with(context).load(rabbit.picture).placeholder(R.drawable.icons8_rabbit_100).into(itemView.rabbit_image)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            itemView.setOnClickListener {
                func.invoke(rabbit)
            }
        }
    }
}
