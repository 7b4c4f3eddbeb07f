/*
 * Shows breeding records as rows in a RecyclerView, each with the mother's name, the put-a-box
 * date, a kindle date computed from the service date and breeding cycle, and the days left until
 * it. The kindle button and the edit menu open other activities with the record as JSON, and the
 * delete entry goes through DeleteBreedingRecord. Each of these paths calls the owner's func
 * afterwards so the owner can reload. The list can be swapped whole with changeList or extended
 * with addItems, which also needs the RecyclerView kept from onAttachedToRecyclerView.
 */
package com.cytelix.rabbitfarmapp.ui.breeding.putbox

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
import com.cytelix.rabbitfarmapp.ui.breeding.kindle.AddKindleActivity
import com.github.florent37.inlineactivityresult.kotlin.startForResult
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.gson.Gson

class PutBoxAdapter(
    val context: AppCompatActivity,
    var list: MutableList<BreedingRecord> = mutableListOf(),
    val func: () -> Unit
) :
    RecyclerView.Adapter<PutBoxAdapter.PutBoxHolder>() {

    /**
     * Set only when the adapter is attached, and addItems reads it, so calling addItems before
     * attachment throws because the lateinit property is still uninitialized.
     */
    private lateinit var mRecyclerView: RecyclerView
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PutBoxHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_put_box, parent, false)
        return PutBoxHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: PutBoxHolder, position: Int) {
        holder.bind(list[position])


    }

    inner class PutBoxHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(obj: BreedingRecord) {
            // service_date, breeding_cycle and mother must be non-null here, since the !!
            // operators throw otherwise. breeding_cycle is converted with toInt before
            // BreedingCycleLogic uses it.
            val serviceDate = obj.service_date!!
            val breedingCycle = obj.breeding_cycle!!.toInt()
            val cycleLogic = BreedingCycleLogic(serviceDate, breedingCycle)
            val kindleDate = cycleLogic.getKindleDate()

            itemView.findViewById<TextView>(R.id.box_rabit_name).text = obj.mother!!.name
            itemView.findViewById<TextView>(R.id.put_box_date).text =
                "Put a Box Date : ${obj.put_a_box_date}"
            itemView.findViewById<TextView>(R.id.to_kindle).text = "To Kindle : $kindleDate"
            itemView.findViewById<ExtendedFloatingActionButton>(R.id.btn_kindle).text =
                "Kindle (${BreedingCycleLogic.getDaysLeftTo(kindleDate)} Dys)"

            itemView.findViewById<ExtendedFloatingActionButton>(R.id.btn_kindle)
                .setOnClickListener {
                    // The record travels as a Gson JSON string under the key breeding_record, and
                    // func runs from the startForResult callback so the owner can refresh.
                    context.startForResult(
                        Intent(
                            context,
                            AddKindleActivity::class.java
                        ).putExtra("breeding_record", Gson().toJson(obj))
                    ) {
                            func.invoke()
                    }
                }
            itemView.findViewById<ImageView>(R.id.btn_edit).setOnClickListener {
                val popupMenu = PopupMenu(context, it)
                popupMenu.menuInflater.inflate(R.menu.menu_breeding_record, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener { item ->
                    when (item.itemId) {

                        R.id.action_edit -> {
                            context.startForResult(
                                Intent(
                                    context,
                                    EditPutBoxActivity::class.java
                                ).putExtra("breeding_record", Gson().toJson(obj))
                            ) {
                                func.invoke()
                            }
                        }
                        R.id.action_delete -> {
                            DeleteBreedingRecord().delete(context, obj) {
                                // The owner reloads only when the delete callback reports true.
                                if (it){
                                    func.invoke()
                                }
                            }
                        }

                    }
                    // Returning true marks every menu click as handled.
                    true
                }
                popupMenu.show()
            }

            itemView.setOnClickListener {

            }
        }
    }

    fun changeList(newList: MutableList<BreedingRecord>) {
        // The adapter keeps the passed list itself, so later addItems calls add to the caller's
        // list too.
        list = newList
        notifyDataSetChanged()
    }

    fun addItems(newSubList: List<BreedingRecord>) {
        val s = list.size
        list.addAll(newSubList)
        notifyItemRangeInserted(s, newSubList.size)
        // For example, with 5 rows and 3 new ones, rows 5 to 7 are announced as inserted and the
        // view scrolls to position 7, the last row.
        mRecyclerView.scrollToPosition(list.size - 1)
    }

}
