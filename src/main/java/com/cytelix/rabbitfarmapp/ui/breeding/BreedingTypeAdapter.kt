/*
 * Shows one row per breeding stage (BreedingType) in a RecyclerView and opens that stage's screen
 * when a row is tapped. The first row uses the home layout and the rest use the plain row layout.
 * Tapping a row turns that BreedingType into JSON under the "breeding" extra and starts the
 * activity matched by its lowercased id through startForResult. When that activity returns, func
 * is called so the host can reload. The list is replaced by changeList or extended by addItems,
 * and addItems also needs the RecyclerView captured in onAttachedToRecyclerView.
 */
package com.cytelix.rabbitfarmapp.ui.breeding

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.ui.breeding.kindle.KindleActivity
import com.cytelix.rabbitfarmapp.ui.breeding.palpate.PalpateActivity
import com.cytelix.rabbitfarmapp.ui.breeding.putbox.PutBoxActivity
import com.cytelix.rabbitfarmapp.ui.breeding.ready.ReadyActivity
import com.cytelix.rabbitfarmapp.ui.breeding.service.AddServiceActivity
import com.cytelix.rabbitfarmapp.ui.breeding.service.ServiceActivity
import com.cytelix.rabbitfarmapp.ui.breeding.wean.WeanActivity
import com.github.florent37.inlineactivityresult.kotlin.startForResult
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.gson.Gson
import java.util.Locale

class BreedingTypeAdapter(
    val context: FragmentActivity,
    var list: MutableList<BreedingType> = mutableListOf(),
    val func: () -> Unit
) : RecyclerView.Adapter<BreedingTypeAdapter.BreedingTypeHolder>() {


    /**
     * Set only in onAttachedToRecyclerView; addItems reads it, so calling addItems before the
     * adapter is attached throws UninitializedPropertyAccessException.
     */
    private lateinit var mRecyclerView: RecyclerView

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BreedingTypeHolder {
        return BreedingTypeHolder(
            LayoutInflater.from(context).inflate(
                if (viewType == 1) R.layout.row_breeding_type_home else R.layout.row_breeding_type,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: BreedingTypeHolder, position: Int) {
        val obj = list[position]
        holder.bind(obj)
    }

    /**
     * Adopts newList itself as storage, so later addItems calls append into the caller's list;
     * notifyDataSetChanged rebinds every row.
     */
    fun changeList(newList: MutableList<BreedingType>) {
        list = newList
        notifyDataSetChanged()
    }

    /**
     * Notifies only the appended range, starting at the old size: with 3 rows and 2 new items,
     * positions 3 and 4 are inserted, then the view scrolls to position 4.
     */
    fun addItems(newSubList: List<BreedingType>) {
        val start = list.size
        list.addAll(newSubList)
        notifyItemRangeInserted(start, newSubList.size)
        mRecyclerView.scrollToPosition(list.size - 1)
    }

    /**
     * Only position 0 returns 1, which onCreateViewHolder maps to the home layout; every other
     * position gets type 2 and the plain row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            1
        } else {
            2
        }
    }
    inner class BreedingTypeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(obj: BreedingType) {
            itemView.findViewById<TextView>(R.id._breeding_name).text = obj.name
            itemView.findViewById<TextView>(R.id._breeding_number).text = "${obj.no_of_rabbits} Rabbits"

            // The add button shows only on the row whose id is "serviced" in any letter case and
            // is hidden on all others; its click always opens AddServiceActivity.
            itemView.findViewById<ExtendedFloatingActionButton>(R.id.btn_add).visibility =
                if (obj.id.lowercase(Locale.getDefault()) == "serviced") View.VISIBLE else View.GONE

            itemView.findViewById<ExtendedFloatingActionButton>(R.id.btn_add).setOnClickListener {
                context.startActivity(Intent(context, AddServiceActivity::class.java))
            }

            itemView.setOnClickListener {
                // Ids are matched in lowercase; "ready" and any id not listed both open
                // ReadyActivity.
                val intent: Intent = when (obj.id.lowercase(Locale.getDefault())) {
                    "serviced" -> {
                        Intent(context, ServiceActivity::class.java)
                    }
                    "palpated" -> {
                        Intent(context, PalpateActivity::class.java)
                    }
                    "kindled" -> {
                        Intent(context, KindleActivity::class.java)
                    }
                    "putbox" -> {
                        Intent(context, PutBoxActivity::class.java)
                    }
                    "weaned" -> {
                        Intent(context, WeanActivity::class.java)
                    }
                    "ready" -> {
                        Intent(context, ReadyActivity::class.java)
                    }
                    else -> {
                        Intent(context, ReadyActivity::class.java)
                    }
                }

                val newIntent = intent.putExtra("breeding", Gson().toJson(obj))
                context.startForResult(newIntent) {
                    func.invoke()
                }
            }
        }
    }
}
