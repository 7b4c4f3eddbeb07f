/*
 * Lists palpated breeding records in a RecyclerView. Each row shows the mother's name, the
 * palpation date and a put-box date that BreedingCycleLogic computes from the service date and
 * breeding cycle. The row's put-box button and its edit/delete popup hand the record, as Gson
 * JSON, to another activity or to DeleteBreedingRecord. Each of those routes ends by calling func
 * so the owner can reload. The list is replaced whole by changeList or grown by addItems, which
 * needs onAttachedToRecyclerView to have stored the RecyclerView first.
 */
package com.cytelix.rabbitfarmapp.ui.breeding.palpate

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
import com.cytelix.rabbitfarmapp.ui.breeding.putbox.AddPutBoxActivity
import com.github.florent37.inlineactivityresult.kotlin.startForResult
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.gson.Gson

/**
 * func is the caller's refresh hook; after a put-box result, an edit result or a successful delete
 * the adapter does not touch list itself, it only calls func.
 */
class PalpatedAdapter(val context : AppCompatActivity, var list: List<BreedingRecord> = ArrayList(),val func: () -> Unit )
    : RecyclerView.Adapter<PalpatedAdapter.PalpatedHolder>() {

    /**
     * Set only in onAttachedToRecyclerView; addItems reads it, so calling addItems before the
     * adapter is attached throws UninitializedPropertyAccessException.
     */
    private lateinit var mRecyclerView : RecyclerView
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PalpatedHolder {
        val view  = LayoutInflater.from(context).inflate(R.layout.row_palpate,parent,false)

        return PalpatedHolder(view)
    }

    override fun getItemCount(): Int {
        return  list.size
    }

    override fun onBindViewHolder(holder: PalpatedHolder, position: Int) {
        val obj = list[position]
        holder.bind(obj)
    }

    /**
     * Swaps the reference to the given list and redraws every row.
     */
    fun changeList(newList: List<BreedingRecord>){
        list = newList
        notifyDataSetChanged()
    }


    /**
     * Appends in place, so list must be a mutable list at that moment; with 3 rows and 2 added,
     * startIndex is 3, rows 3 and 4 are announced as inserted, and the view scrolls to position 4.
     */
    fun addItems(newSubList: List<BreedingRecord>){
        val startIndex = list.size
        (list as MutableList).addAll(newSubList)
        notifyItemRangeInserted(startIndex,newSubList.size)
        mRecyclerView.scrollToPosition(list.size - 1)
    }

    inner class PalpatedHolder(itemView : View) : RecyclerView.ViewHolder(itemView){

        fun bind(obj: BreedingRecord){


            // service_date, breeding_cycle and mother are forced non-null, so a record missing any
            // of them throws here while the row is bound.
            val service_date = obj.service_date!!
            val breeding_cycle = obj.breeding_cycle!!.toInt()
            val putBoxDate = BreedingCycleLogic(service_date,breeding_cycle).getPutBoxDate()


            itemView.findViewById<TextView>(R.id.p_rabbit_name).text = obj.mother!!.name
            itemView.findViewById<TextView>(R.id.palpation_date).text = "Palpation Date : " + obj.palpation_date
            itemView.findViewById<TextView>(R.id.to_putBox).text = "To PutBox : " + putBoxDate

            // The label reads "Put Box (N Dys)", where N is whatever getDaysLeftTo returns for the
            // computed put-box date.
            itemView.findViewById<ExtendedFloatingActionButton>(R.id.btn_put_box).text = "Put Box (" + BreedingCycleLogic.getDaysLeftTo(putBoxDate) + " Dys)"

            itemView.findViewById<ExtendedFloatingActionButton>(R.id.btn_put_box).setOnClickListener{

                // The record travels as JSON under "breeding_record", the key AddPutBoxActivity
                // decodes; func runs when the result callback fires.
                context.startForResult(
                    Intent(context, AddPutBoxActivity::class.java)
                        .putExtra("breeding_record",Gson().toJson(obj))
                ) {
                    func()
                }
            }

            itemView.findViewById<ImageView>(R.id.btn_edit).setOnClickListener{v->

                var popupMenu = PopupMenu(context,v)
                popupMenu.menuInflater.inflate(R.menu.menu_breeding_record, popupMenu.menu)
                // Returning true for every item marks the click as handled, including ids outside
                // the two cases.
                popupMenu.setOnMenuItemClickListener {
                    when(it.itemId){
                        R.id.action_delete ->{
                            // func runs only on success, so a failed delete leaves the shown list
                            // unchanged.
                            DeleteBreedingRecord().delete(context,obj){ success ->
                                if (success){
                                    func()
                                }
                            }

                        }
                        R.id.action_edit ->{
                            context.startForResult(
                                Intent(context,EditPalpateActivity::class.java)
                                    .putExtra("breeding_record",Gson().toJson(obj))
                            ) {
                                func()
                            }
                        }
                    }
                    true
                }
                popupMenu.show()
            }



            itemView.setOnClickListener{
            }
        }

    }

}
