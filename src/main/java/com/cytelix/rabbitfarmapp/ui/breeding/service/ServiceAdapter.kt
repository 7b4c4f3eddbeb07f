/*
 * Shows breeding records as RecyclerView rows with the mother's name, service date, palpation date
 * and days left, all derived from BreedingCycleLogic using the record's service date and cycle.
 * The adapter's list drives row count and binding: changeList swaps the whole list, while addItems
 * appends and scrolls to the end. Row buttons open the palpation or edit screen with the record
 * passed as JSON under "breeding_record", or delete the record, and then call func so the caller
 * can reload.
 */
package com.cytelix.rabbitfarmapp.ui.breeding.service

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
import com.cytelix.rabbitfarmapp.ui.breeding.palpate.AddPalpationActivity
import com.github.florent37.inlineactivityresult.kotlin.startForResult
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.gson.Gson

/**
 * context serves as both the layout inflater source and the activity that launches screens for
 * results; func is the single refresh hook shared by every row action.
 */
class ServiceAdapter(
    val context: AppCompatActivity,
    var list: MutableList<BreedingRecord> = mutableListOf(),
    val func: () -> Unit
) : RecyclerView.Adapter<ServiceAdapter.ServiceHolder>() {

    inner class ServiceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(obj : BreedingRecord) {

            // service_date, breeding_cycle and mother are force-unwrapped, so a record with any of
            // them null throws while its row is bound.
            val bCycleLogic = BreedingCycleLogic(obj.service_date!!, obj.breeding_cycle!!.toInt())
            val palpationDate = bCycleLogic.getPalpationDate()

            itemView.findViewById<TextView>(R.id.s_rabbit_name).text = obj.mother!!.name
            itemView.findViewById<TextView>(R.id.service_date).text =
                "Service Date : ${obj.service_date}"

            itemView.findViewById<TextView>(R.id.to_palpate).text =
                "To Palpate : $palpationDate"

            val btnPalpate = itemView.findViewById<ExtendedFloatingActionButton>(R.id.btn_palpate)
            // Reuses the palpationDate shown above, so the label and the countdown always refer to
            // the same date.
            btnPalpate.text = "Palpate (${BreedingCycleLogic.getDaysLeftTo(palpationDate)} Dys)"

            itemView.findViewById<ExtendedFloatingActionButton>(R.id.btn_palpate)
                .setOnClickListener {

                    // The trailing block is the library's result callback; it only calls func and
                    // does not read the returned data.
                    context.startForResult(
                        Intent(context, AddPalpationActivity::class.java)
                            .putExtra("breeding_record", Gson().toJson(obj))
                    ){
                        func()
                    }

                }

            itemView.findViewById<ImageView>(R.id.btn_edit)
                .setOnClickListener { view ->
                    PopupMenu(context, view).apply {
                        menuInflater.inflate(R.menu.menu_breeding_record, menu)
                        setOnMenuItemClickListener { item ->
                            when (item.itemId) {
                                R.id.action_edit -> {
                                    context.startForResult(
                                        Intent(context, EditServiceActivity::class.java)
                                            .putExtra("breeding_record", Gson().toJson(obj))
                                    ){
                                        func()
                                    }
                                }
                                R.id.action_delete -> {
                                    // func runs only when the delete helper reports true, so a
                                    // failed or cancelled delete leaves the list untouched.
                                    DeleteBreedingRecord().delete(context, obj) {

                                        if (it) {
                                            func()
                                        }

                                    }
                                }
                            }
                            // Returning true marks every menu click as handled, including ids
                            // matched by neither branch.
                            true
                        }
                        show()
                    }
                }

            itemView.setOnClickListener {
            }

        }

    }

    /**
     * Assigned in onAttachedToRecyclerView; calling addItems before the adapter is attached throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mRecyclerView: RecyclerView

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceHolder {

        val itemView = LayoutInflater.from(context).inflate(R.layout.row_service, parent, false)
        return ServiceHolder(itemView)

    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ServiceHolder, position: Int) {
        holder.bind(list[position])
    }

    fun changeList(newList: MutableList<BreedingRecord>) {
        // Keeps the caller's list object rather than a copy, so later addItems calls mutate that
        // same list.
        list = newList
        notifyDataSetChanged()
    }

    fun addItems(newSubList: List<BreedingRecord>) {
        // Insertion starts at the old size, e.g. 5 rows plus 3 new gives
        // notifyItemRangeInserted(5, 3) and a scroll to position 7.
        val startIndex = list.size
        list.addAll(newSubList)

        // Notify the adapter about the newly inserted items
        notifyItemRangeInserted(startIndex, newSubList.size)
        mRecyclerView.scrollToPosition(list.size - 1)

    }

}
