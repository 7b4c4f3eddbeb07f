/*
 * Shows a list of rabbits in a RecyclerView, one row per rabbit, with its name, breed, weight,
 * age, hutch, unit and a picture. Breed and weight are read from AppPreferences, and the rest
 * comes straight from the Rabbit. Tapping a row opens RabbitProfileActivity with the rabbit passed
 * as JSON. The row's more-options button offers a delete that, once confirmed, posts status
 * "deleted" for the rabbit's id and runs the caller's func on a successful response. changeList
 * swaps in a new list and redraws every row.
 */
package com.cytelix.rabbitfarmapp.ui.rabbits

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.Rabbit
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.storage.AppPreferences
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import kotlinx.android.synthetic.main.single_rabbit_layout.view.*

class RabbitsAdapter(val context: Context, var list: List<Rabbit>, val func: () -> Unit) :
    RecyclerView.Adapter<RabbitsAdapter.RabbitsHolder>() {

    // Lazy, so AppPreferences is built on the first bind and then shared by every holder.
    val prefs by lazy { AppPreferences(context) }

    inner class RabbitsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
        fun bindViews(rabbit: Rabbit) {
            itemView.rabbit_name.text = rabbit.name
            // The breed is looked up by breed_id turned into a string, while the weight below is
            // looked up by the rabbit's id.
            itemView.rabbit_breed.text = prefs.getRabbitBreedType(rabbit.breed_id.toString())
            itemView.rabbit_weight.text = prefs.getRabbitWeight(rabbit.id)
            itemView.rabbit_age.text = rabbit.age_aquired
            itemView.rabbit_hutch.text = rabbit.hutch
            itemView.rabbit_unit.text = rabbit.unit
            // A failure thrown while starting the Glide load is caught and printed, so the other
            // fields stay bound; the placeholder shows until the picture arrives.
            try {
                Glide.with(context).load(rabbit.picture)
                    .placeholder(R.drawable.icons8_rabbit_100)
                    .into(itemView.rabbit_image)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Listeners are set again on each bind, so a recycled row replaces the handlers that
            // captured its previous rabbit.
            itemView.setOnClickListener {
                // The profile screen gets the whole rabbit as a Gson JSON string under the
                // "rabbit" extra and must parse it back.
                context.startActivity(
                    Intent(context, RabbitProfileActivity::class.java)
                        .putExtra("rabbit", Gson().toJson(rabbit))
                )
            }
            itemView.buttonMoreOptions.setOnClickListener {  view ->
                val popup = PopupMenu(context, view)
                popup.menuInflater
                    .inflate(R.menu.single_rabbit_menu, popup.menu)
                popup.setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.action_delete -> {
                            // With setCancelable(false), a back press or a touch outside does not
                            // close the dialog; only Yes or No does.
                            MaterialAlertDialogBuilder(context)
                                .setTitle("Are you sure?")
                                .setCancelable(false)
                                .setMessage("You are about to delete a rabbit")
                                .setPositiveButton("Yes") { dialogInterface: DialogInterface, i: Int ->
                                    AndroidNetworking.post(NetworkClient().baseUrl + "edit_rabbit_status.php")
                                        .addBodyParameter("id", rabbit.id)
                                        .addBodyParameter("status", "deleted")
                                        .build()
                                        .getAsString(object : StringRequestListener {
                                            // The response body is not checked, so any successful
                                            // reply shows the success toast and runs func.
                                            override fun onResponse(response: String?) {
                                                Toast.makeText(
                                                    context,
                                                    "Rabbit deleted successfully",
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                                // The adapter does not remove the row itself; func
                                                // is the owner's hook to reload, for example by
                                                // calling changeList.
                                                func()
                                            }

                                            // On a failed request the list is left as it was and
                                            // only a toast is shown.
                                            override fun onError(anError: ANError?) {
                                                Toast.makeText(
                                                    context,
                                                    "Cannot Delete Rabbit",
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                            }
                                        })
                                }
                                .setNegativeButton("No", null)
                                .create().show()
                            // Returning true marks the menu click as handled, and any other item
                            // is also reported as handled.
                            true
                        }
                        else -> true
                    }
                }
                popup.show()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RabbitsHolder {
        return RabbitsHolder(
            LayoutInflater.from(context).inflate(R.layout.single_rabbit_layout, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RabbitsHolder, position: Int) {
        // The position is always below getItemCount, so indexing list here stays in range.
        holder.bindViews(list[position])
    }

    override fun getItemCount(): Int = list.size

    @SuppressLint("NotifyDataSetChanged")
    fun changeList(list: List<Rabbit>) {
        // The list is replaced, not copied, so later changes to the caller's list show up on the
        // next bind.
        this.list = list
        // No per-item changes are worked out, so every visible row is bound again.
        notifyDataSetChanged()
    }
}
