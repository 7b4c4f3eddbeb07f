/*
 * Binds breeding records to kindle rows in a RecyclerView and turns each row's buttons into
 * launches of the wean, service and edit screens. Each row derives its wean and next-service dates
 * from the record's service date and breeding cycle through BreedingCycleLogic. The wean and edit
 * screens are started for a result, so func runs when they report back. The owner can swap the
 * list whole with changeList or append to it with addItems.
 */
package com.cytelix.rabbitfarmapp.ui.breeding.kindle

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.BreedingRecord
import com.cytelix.rabbitfarmapp.ui.breeding.BreedingCycleLogic
import com.cytelix.rabbitfarmapp.ui.breeding.service.AddServiceActivity
import com.cytelix.rabbitfarmapp.ui.breeding.wean.AddWeanActivity
import com.github.florent37.inlineactivityresult.kotlin.startForResult
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.gson.Gson

class KindleAdapter(
    val context: AppCompatActivity,
    var list: MutableList<BreedingRecord> = ArrayList(),
    val func: () -> Unit
) :
    RecyclerView.Adapter<KindleAdapter.KindleHolder>() {

    /**
     * Captured in onAttachedToRecyclerView and read by addItems, so addItems may only be called
     * after the adapter is attached; before that, the lateinit access throws.
     */
    private lateinit var mRecyclerView: RecyclerView

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KindleHolder {
        return KindleHolder(
            LayoutInflater.from(context).inflate(R.layout.row_kindle, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: KindleHolder, position: Int) {
        holder.bind(list[position])
    }

    inner class KindleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(obj: BreedingRecord) {
            // service_date, breeding_cycle and mother are all dereferenced with !!, so a record
            // missing any of them throws while its row is bound.
            val cycleLogic = BreedingCycleLogic(obj.service_date!!, obj.breeding_cycle!!.toInt())
            val wean_date = cycleLogic.getWeanDate()
            val next_service_date = cycleLogic.getNextServiceDate()

            itemView.findViewById<TextView>(R.id.k_rabbit_name).text = obj.mother!!.name
            itemView.findViewById<TextView>(R.id.kindle_date).text = obj.kindle_date
            itemView.findViewById<TextView>(R.id.wean_date).text = "Wean Date : " + wean_date
            itemView.findViewById<TextView>(R.id.next_service_date).text =
                "Next Service Date : " + next_service_date
            itemView.findViewById<TextView>(R.id.no_of_live).text =
                "No of Alive : " + obj.kindle_alive
            itemView.findViewById<TextView>(R.id.no_of_dead).text =
                "No of Dead : " + obj.kindle_dead
            itemView.findViewById<TextView>(R.id.txt_has_been_serviced_again).text =
                "Serviced Again : " + obj.serviced_again

            // The label shows the days remaining until the wean date, as counted by
            // BreedingCycleLogic.getDaysLeftTo.
            itemView.findViewById<ExtendedFloatingActionButton>(R.id.btn_wean).text =
                "Wean (" + BreedingCycleLogic.getDaysLeftTo(wean_date) + " Dys)"

            itemView.findViewById<ExtendedFloatingActionButton>(R.id.btn_wean).setOnClickListener {
                // The record is passed as JSON under breeding_record. The trailing lambda is the
                // result callback of startForResult, so func runs after AddWeanActivity returns,
                // not when it opens.
                context.startForResult(
                    Intent(context, AddWeanActivity::class.java)
                        .putExtra("breeding_record", Gson().toJson(obj))
                ) {
                    func()
                }
            }

            // Only the exact string yes hides the service button; any other value, including null,
            // keeps it visible. Visibility is set on every bind because holders are recycled
            // between records.
            itemView.findViewById<ExtendedFloatingActionButton>(R.id.btn_service).visibility =
                if (obj.serviced_again == "yes") View.GONE else View.VISIBLE
            itemView.findViewById<ExtendedFloatingActionButton>(R.id.btn_service).text =
                "Service (" + BreedingCycleLogic.getDaysLeftTo(next_service_date) + " Dys)"
            itemView.findViewById<ExtendedFloatingActionButton>(R.id.btn_service)
                .setOnClickListener {
                    // Unlike wean and edit, the service screen is started with plain
                    // startActivity, so func is not invoked when it closes. Only the mother is
                    // passed, as JSON under rabbit.
                    context.startActivity(
                        Intent(
                            context,
                            AddServiceActivity::class.java
                        ).putExtra(
                            "rabbit", Gson().toJson(
                                obj.mother
                            )
                        )
                    )
                }

            itemView.findViewById<ImageView>(R.id.btn_kindle_edit).setOnClickListener {
                // Sends the same record payload as wean, plus is_edit set to true; func runs when
                // EditKindleActivity returns a result.
                context.startForResult(
                    Intent(context, EditKindleActivity::class.java)
                        .putExtra("breeding_record", Gson().toJson(obj))
                        .putExtra("is_edit", true)
                ) {
                    func()
                }
            }

            itemView.setOnClickListener { }
        }
    }

    fun changeList(newList: MutableList<BreedingRecord>) {
        // Replaces the list reference rather than copying it, so later addItems calls append to
        // the caller's list. notifyDataSetChanged redraws all rows.
        this.list = newList
        this.notifyDataSetChanged()
    }

    fun addItems(newSubList: List<BreedingRecord>) {
        // The size is read before addAll so the inserted range starts at the old end. With 5 rows
        // and 3 new records, this notifies positions 5 to 7 and scrolls to 7.
        val currentSize = this.list.size
        this.list.addAll(newSubList)
        notifyItemRangeInserted(currentSize, newSubList.size)
        mRecyclerView.scrollToPosition(list.size - 1)
    }
}
