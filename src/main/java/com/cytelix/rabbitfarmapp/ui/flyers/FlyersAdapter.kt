/*
 * Binds the fryer list. Each row shows the pen, the current bunny count and the age in days.
 * Tapping a row opens FlyerDetailedActivity with that fryer as JSON, and when that screen returns
 * a result the host-supplied func runs, for example so the host can reload. changeList replaces
 * the whole backing list and redraws every row.
 */
package com.cytelix.rabbitfarmapp.ui.flyers

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.Fryer
import com.github.florent37.inlineactivityresult.Result
import com.github.florent37.inlineactivityresult.kotlin.startForResult
import com.google.gson.Gson
import kotlinx.android.synthetic.main.single_flyer_layout.view.*
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Months

class FlyersAdapter(
    val context: FragmentActivity,
    var list: List<Fryer>,
    val func: () -> Unit
): RecyclerView.Adapter<FlyersAdapter.FlyerHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlyerHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.single_flyer_layout, parent, false)
        return FlyerHolder(itemView)
    }

    override fun onBindViewHolder(holder: FlyerHolder, position: Int) {
        holder.bindViews(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun changeList(list: List<Fryer>){
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * An inner class, so bindViews can reach the adapter's context and func.
     */
    inner class FlyerHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        fun bindViews(flyer: Fryer){

            itemView.pen_unit_text.text = "Pen ${flyer.pen}"
            // This uses the same weaned minus dead minus removed formula as the detail screen, for
            // example 12 - 1 - 0 gives "11 Bunnies". Null or non-numeric counts throw.
            itemView.no_of_bunnies.text = "${(flyer.no_of_weaned!!.toInt() - flyer.no_of_dead!!.toInt()) - flyer.no_of_removed!!.toInt()} Bunnies"

            val startDate: DateTime = DateTime(flyer.dob)
            val currentDate = DateTime.now()
            val months = Months.monthsBetween(startDate, currentDate).months
            // Age counts whole days from dob to now, so a fryer born ten and a half days ago shows
            // "10 Days".
            val days = Days.daysBetween(startDate, currentDate).days
            itemView.age.text = "$days Days"
            itemView.breed_type.text = flyer.breed?.name

            // The listener is reset on every bind, so a recycled row opens the fryer it currently
            // shows.
            itemView.setOnClickListener {
                context.startForResult(Intent(context, FlyerDetailedActivity::class.java).putExtra("flyer", Gson().toJson(flyer))){ result: Result ->
                    func.invoke()
                }
            }
        }
    }

}
