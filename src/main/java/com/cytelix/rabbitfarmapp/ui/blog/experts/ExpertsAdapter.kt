/*
 * Shows expert records in a RecyclerView, binding each one to a row of text fields and three
 * contact buttons. The list can be replaced whole or extended at the end. Extending also scrolls
 * to the last row, so the adapter must already be attached to a RecyclerView. The call, chat and
 * email buttons each hand off to another app through an Intent. When the field a button needs is
 * null or empty, it shows a short toast instead.
 */
package com.cytelix.rabbitfarmapp.ui.blog.experts

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.cytelix.rabbitfarmapp.R
import kotlinx.android.synthetic.main.row_experts.view.*

class ExpertsAdapter(val context: Context, var list: MutableList<Experts> = mutableListOf()) :
    RecyclerView.Adapter<ExpertsAdapter.ExpertsHolder>() {
    // Set only in onAttachedToRecyclerView and read by addItems, so addItems needs the adapter to
    // have been attached first.
    private lateinit var mRecyclerView: RecyclerView

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpertsHolder {
        val mView = LayoutInflater.from(context).inflate(R.layout.row_experts, parent, false)
        return ExpertsHolder(mView)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ExpertsHolder, position: Int) {
        val obj = list[position]
        holder.bind(obj)
    }

    // Keeps the caller's list object itself, so later edits to newList through addItems act on it.
    // The full notify rebinds every row.
    fun changeList(newList: MutableList<Experts>) {
        this.list = newList
        notifyDataSetChanged()
    }

    // Appends in place and reports only the new range. For example, with 5 rows and 3 added,
    // positions 5 to 7 are inserted and the view then scrolls to position 7.
    fun addItems(newSubList: MutableList<Experts>) {
        val last = this.list.size
        this.list.addAll(newSubList)
        this.notifyItemRangeInserted(last, newSubList.size)
        this.mRecyclerView.scrollToPosition(this.list.size - 1)
    }

    inner class ExpertsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Runs on every rebind, so each listener is set again and captures the current obj. A
         * recycled row never acts on the expert it showed before.
         */
        fun bind(obj: Experts) {
            itemView.txt_expert_name.text = obj.names
            itemView.txt_expert_email.text = obj.email
            itemView.txt_expert_address.text = obj.address
            itemView.txt_expert_phone_number.text = obj.phone_number
            itemView.txt_expert_gender.text = obj.gender
            itemView.txt_expert_description.text = obj.description

            // ACTION_DIAL only opens the dialer with the number filled in, and the user still
            // places the call.
            itemView.btn_expert_call.setOnClickListener {
                val phoneNo = obj.phone_number
                if (phoneNo.isNullOrEmpty()) {
                    Toast.makeText(context, "No Phone Number", Toast.LENGTH_SHORT).show()
                } else {
                    val number = "tel:$phoneNo"
                    val callIntent = Intent(Intent.ACTION_DIAL)
                    callIntent.data = Uri.parse(number)
                    context.startActivity(callIntent)
                }
            }

            itemView.btn_expert_chat.setOnClickListener {
                val phoneNo = obj.phone_number
                if (phoneNo.isNullOrEmpty()) {
                    Toast.makeText(context, "No Phone Number", Toast.LENGTH_SHORT).show()
                } else {
                    // Swap the leading local 0 for the country code
                    val internationalNo = phoneNo.replaceFirst(Regex("^0"), "256")
                    // For example, 0712345678 becomes 256712345678. A number without a leading 0
                    // is sent as stored.
                    val url = "https://api.whatsapp.com/send?phone=$internationalNo"
                    openLink(url)
                }
            }

            itemView.btn_expert_email.setOnClickListener {
                val i = Intent(Intent.ACTION_SENDTO) // it's not ACTION_SEND
                val emailTo = obj.email
                if (emailTo.isNullOrEmpty()) {
                    Toast.makeText(context, "No Email", Toast.LENGTH_SHORT).show()
                } else {
                    i.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailTo))
                    i.putExtra(Intent.EXTRA_SUBJECT, "RE: ${context.getString(R.string.app_name)}")
                    i.putExtra(Intent.EXTRA_TEXT, "")
                    // The mailto: data limits handlers to email apps. EXTRA_EMAIL takes an array
                    // of addresses, hence arrayOf.
                    i.data = Uri.parse("mailto:$emailTo")
                    context.startActivity(i)
                }

            }

            itemView.setOnClickListener {

            }

        }

        /**
         * Lets any app registered for this URL, such as a browser, open it.
         */
        private fun openLink(link: String) {
            val myIntent = Intent(Intent.ACTION_VIEW)
            myIntent.data = Uri.parse(link)
            context.startActivity(myIntent)

        }

    }
}
