/*
 * Binds each BreedingRecord to a row showing the mother's name, the weaning date and the live
 * kindle count, with a popup menu to edit or delete it. The list is a replaceable property:
 * changeList swaps the whole list, and addItems appends to it and scrolls to the end. The owner
 * supplies func, which runs after an edit returns or a delete succeeds so the owner can reload.
 */
package com.cytelix.rabbitfarmapp.ui.breeding.wean

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.BreedingRecord
import com.cytelix.rabbitfarmapp.ui.breeding.BreedingCycleLogic
import com.cytelix.rabbitfarmapp.ui.breeding.DeleteBreedingRecord
import com.github.florent37.inlineactivityresult.kotlin.startForResult
import com.google.gson.Gson

class WeanAdapter(
    val context: AppCompatActivity, var list: MutableList<BreedingRecord> = ArrayList(),
    val func: () -> Unit
) :
    RecyclerView.Adapter<WeanAdapter.WeanHolder>() {

    /**
     * Set when the adapter is attached, so addItems must not be called before then or the lateinit
     * access throws.
     */
    private lateinit var mRecyclerView: RecyclerView

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeanHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.row_wean, parent, false)
        return WeanHolder(v)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: WeanHolder, position: Int) {
        holder.bind(list[position])
    }

    /**
     * Keeps the caller's list object as its own backing list rather than a copy. Every row is then
     * redrawn.
     */
    fun changeList(newList: MutableList<BreedingRecord>) {
        list = newList
        notifyDataSetChanged()
    }

    /**
     * For example, with 3 rows and 2 new ones, startIndex is 3, rows 3 to 4 are inserted and the
     * view scrolls to row 4.
     */
    fun addItems(newSubList: MutableList<BreedingRecord>) {
        val startIndex = list.size
        list.addAll(newSubList)
        notifyItemRangeInserted(startIndex, newSubList.size)
        mRecyclerView.scrollToPosition(list.size - 1)
    }


    inner class WeanHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(obj: BreedingRecord) {
            // The !! operators make service_date, breeding_cycle and mother required, and a null
            // in any of them throws while binding.
            val logic = BreedingCycleLogic(
                obj.service_date!!,
                obj.breeding_cycle!!.toInt()
            )
            logic.getWeanDate()
            itemView.findViewById<TextView>(R.id.wean_rabbit_name)
                .setText(obj.mother!!.name)
            itemView.findViewById<TextView>(R.id.weaning_date).text =
                "Weaning Date : ${obj.weaning_date}"
            itemView.findViewById<TextView>(R.id.no_of_bunnies).text =
                "No of Bunny : ${obj.kindle_alive}"
            itemView.findViewById<ImageView>(R.id.btn_edit).setOnClickListener {
                val pop = PopupMenu(context, it)
                pop.inflate(R.menu.menu_breeding_record)
                pop.setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.action_edit -> {
                            // The record goes to the edit screen as JSON under the key
                            // "breeding_record", and func runs from the result callback.
                            context.startForResult(Intent(context, EditWeanActivity::class.java)
                                .putExtra("breeding_record", Gson().toJson(obj))){
                                func()
                            }
                        }
                        R.id.action_delete -> {
                            // The delete reports a boolean result, and the list is refreshed only
                            // when it is true.
                            DeleteBreedingRecord().delete(context, obj) {
                                if (it) {
                                    func()
                                }
                            }
                        }
                    }
                    // Every menu click is reported as handled, whichever item was chosen.
                    return@setOnMenuItemClickListener true
                }
                pop.show()
            }
            itemView.setOnClickListener {
            }
        }
    }
}
