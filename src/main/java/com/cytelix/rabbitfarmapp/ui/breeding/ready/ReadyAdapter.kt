/*
 * Lists Ready rows in a RecyclerView, each showing a name, a breed name read from the local
 * database, and a service button. The button opens AddServiceActivity with the row serialized to
 * JSON under "rabbit". When that activity returns a result, the func callback runs so the owner
 * can reload the list. changeList swaps the whole list, while addItems appends rows and scrolls to
 * the end, which needs the adapter to be attached to a RecyclerView first.
 */
package com.cytelix.rabbitfarmapp.ui.breeding.ready

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.database.BreedTypeDao
import com.cytelix.rabbitfarmapp.database.FarmDatabase
import com.cytelix.rabbitfarmapp.ui.breeding.service.AddServiceActivity
import com.github.florent37.inlineactivityresult.kotlin.startForResult
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.gson.Gson
import kotlin.concurrent.thread

class ReadyAdapter(val context: AppCompatActivity, var list: MutableList<Ready> = arrayListOf(), val func:()->Unit) : RecyclerView.Adapter<ReadyAdapter.ReadyHolder>() {
    /**
     * Set only in onAttachedToRecyclerView, so calling addItems before the adapter is attached
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mRecyclerView: RecyclerView
    val db: FarmDatabase = FarmDatabase.getInstance(context)
    val breedTypeDao: BreedTypeDao = db.breedTypeDao

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReadyHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_ready, parent, false)
        return ReadyHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ReadyHolder, position: Int) {
        holder.bind(list[position])
    }

    /**
     * Keeps the caller's list object rather than a copy, and redraws every row because the old and
     * new lists are not compared.
     */
    fun changeList(newList:MutableList<Ready>){
        list = newList
        notifyDataSetChanged()
    }

    /**
     * Only the new range is announced. For example, a list of 3 plus 2 new rows notifies positions
     * 3 to 4 and then scrolls to position 4.
     */
    fun addItems(newSubList:List<Ready>){
        val initialCount = list.size
        list.addAll(newSubList)
        notifyItemRangeInserted(initialCount, newSubList.size)

        //scroll to the last item
        mRecyclerView.scrollToPosition(list.size - 1)
    }

    inner class ReadyHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        fun bind(obj:Ready){
            itemView.findViewById<TextView>(R.id.rabbit_name).text = obj.name

            // The breed lookup runs off the main thread, and only the view update goes back
            // through runOnUiThread, skipped if the holder shows another row by then. breed_id
            // must be non-null and numeric.
            thread {
                val breedType = breedTypeDao.getBreedType(obj.breed_id!!.toInt())
                context.runOnUiThread {
                    // adapterPosition is -1 once the holder is detached, and getOrNull then yields
                    // null, so the text is left unchanged.
                    if (list.getOrNull(adapterPosition) === obj)
                        itemView.findViewById<TextView>(R.id.rabbit_breed).text = breedType
                }
            }

            itemView.findViewById<ExtendedFloatingActionButton>(R.id.btn_service).setOnClickListener{
                // The lambda is the result callback for AddServiceActivity, which sets RESULT_OK
                // only after a successful save.
                context.startForResult(Intent(context, AddServiceActivity::class.java)
                    .putExtra("rabbit", Gson().toJson(obj))) {
                    func()
                }
            }
            itemView.setOnClickListener {
            }
        }
    }
}
