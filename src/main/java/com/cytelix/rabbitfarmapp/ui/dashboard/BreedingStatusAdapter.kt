/*
 * Lists breeding stages with their rabbit counts and opens a matching screen when a row is tapped.
 * The fragment sets list and notifies. Each bound holder fills two text views and installs a click
 * listener that routes on the entry's id, lowercased with the default locale, to one of six
 * activities. Only the "ready" route and the fallback pass the entry along, serialized to JSON
 * under the "breeding" extra.
 */
package com.cytelix.rabbitfarmapp.ui.dashboard

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.ui.breeding.BreedingType
import com.cytelix.rabbitfarmapp.ui.breeding.kindle.KindleActivity
import com.cytelix.rabbitfarmapp.ui.breeding.palpate.PalpateActivity
import com.cytelix.rabbitfarmapp.ui.breeding.putbox.PutBoxActivity
import com.cytelix.rabbitfarmapp.ui.breeding.ready.ReadyActivity
import com.cytelix.rabbitfarmapp.ui.breeding.service.ServiceActivity
import com.cytelix.rabbitfarmapp.ui.breeding.wean.WeanActivity
import com.google.gson.Gson

import java.util.Locale

/**
 * context both inflates the rows and starts every activity a row opens.
 */
class BreedingStatusAdapter(val context: FragmentActivity, var list: List<BreedingType>) :
    RecyclerView.Adapter<BreedingStatusAdapter.BreedingStatusHolder>() {

    inner class BreedingStatusHolder (itemView: View) : RecyclerView.ViewHolder(itemView){
        fun bindViews(status: BreedingType){
            itemView.findViewById<TextView>(R.id.status_name).text = status.name
            itemView.findViewById<TextView>(R.id.status_number).text = status.no_of_rabbits
            // The listener is set again on every bind and replaces the one from the row's previous
            // entry, so a recycled row opens the screen for the entry it now shows.
            itemView.setOnClickListener {
                // Matching ignores case: an id of "PutBox" lowercases to "putbox". A null id skips
                // lowercase and falls through to the else branch.
                when(status.id?.lowercase(Locale.getDefault())){
                    "palpated"->{
                        context.startActivity(Intent(context, PalpateActivity::class.java))
                    }
                    "serviced"->{
                        context.startActivity(Intent(context, ServiceActivity::class.java))
                    }
                    "putbox"->{
                        context.startActivity(Intent(context, PutBoxActivity::class.java))
                    }
                    "kindled"->{
                        context.startActivity(Intent(context, KindleActivity::class.java))
                    }
                    "weaned"->{
                        context.startActivity(Intent(context, WeanActivity::class.java))
                    }
                    "ready"->{
                        context.startActivity(Intent(context, ReadyActivity::class.java).putExtra("breeding", Gson().toJson(status)))
                    }
                    else->{
                        context.startActivity(Intent(context, ReadyActivity::class.java).putExtra("breeding", Gson().toJson(status)))
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BreedingStatusHolder {
        return BreedingStatusHolder(
            LayoutInflater.from(context).inflate(R.layout.single_breeding_status_layout,
            parent,false))
    }

    override fun onBindViewHolder(holder: BreedingStatusHolder, position: Int) {
        holder.bindViews(list[position])
    }

    override fun getItemCount(): Int = list.size
}
