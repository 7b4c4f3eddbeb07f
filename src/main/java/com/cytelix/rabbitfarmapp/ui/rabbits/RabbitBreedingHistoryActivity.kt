/*
 * Shows the breeding cycles of one rabbit, passed in as JSON under the "rabbit" extra, and opens
 * the screens that add or edit each stage of a cycle. fetchBreedingRecord posts the rabbit id to
 * the server, stores the returned records in list, fills the cycle spinner and shows the first
 * cycle. Picking another cycle calls displayBreeding, which fills the card and then rebuilds both
 * action buttons from the shown record's status and from whether a later cycle exists. Every
 * screen started from here receives the rabbit or the shown record as JSON. Its result callback
 * fetches again, so the list, spinner and buttons are rebuilt from the server after each change.
 */
package com.cytelix.rabbitfarmapp.ui.rabbits

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.BreedingRecord
import com.cytelix.rabbitfarmapp.models.Rabbit
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.ui.breeding.AddOldBreedingActivity
import com.cytelix.rabbitfarmapp.ui.breeding.kindle.AddKindleActivity
import com.cytelix.rabbitfarmapp.ui.breeding.kindle.EditKindleActivity
import com.cytelix.rabbitfarmapp.ui.breeding.palpate.AddPalpationActivity
import com.cytelix.rabbitfarmapp.ui.breeding.palpate.EditPalpateActivity
import com.cytelix.rabbitfarmapp.ui.breeding.putbox.AddPutBoxActivity
import com.cytelix.rabbitfarmapp.ui.breeding.putbox.EditPutBoxActivity
import com.cytelix.rabbitfarmapp.ui.breeding.service.AddServiceActivity
import com.cytelix.rabbitfarmapp.ui.breeding.service.EditServiceActivity
import com.cytelix.rabbitfarmapp.ui.breeding.wean.AddWeanActivity
import com.cytelix.rabbitfarmapp.ui.breeding.wean.EditWeanActivity
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.bumptech.glide.Glide
import com.github.florent37.inlineactivityresult.kotlin.startForResult
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.makeramen.roundedimageview.RoundedImageView
import com.tiper.MaterialSpinner

/**
 * Keeps the fetched cycles and the shown index as mutable state, and looks up every view with
 * findViewById each time it is used.
 */
class RabbitBreedingHistoryActivity : AppCompatActivity() {
    /**
     * Parsed once in onCreate, then sent as JSON to the add screens and used as the id source for
     * every refetch.
     */
    var objRabbit: Rabbit? = null
    /**
     * The record last shown by displayBreeding, which drives both button titles; an out-of-range
     * index does not clear it, so the titles then still follow the previously shown record's
     * status.
     */
    private var breedingRecord: BreedingRecord? = null
    /**
     * Records from the latest response that parsed, in server order, where spinner item i labels
     * list[i] as cycle i+1. A failed refetch does not replace it, so the earlier cycles stay.
     */
    private var list: List<BreedingRecord> = arrayListOf()
    /**
     * Spinner index of the shown cycle. displayBreeding sets it before checking the range, so with
     * an empty list it stays 0 and the senders below pass a null record.
     */
    private var currentPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rabbit_breeding_history)
        supportActionBar?.hide()
        // The fetch starts as soon as the extra is parsed, but its callback runs later, after
        // onCreate has set up the listeners below.
        objRabbit =
            Gson().fromJson<Rabbit>(intent.getStringExtra("rabbit"), Rabbit::class.java).also {
                fetchBreedingRecord(it)
            }
        findViewById<MaterialSpinner>(R.id.cycle).setOnItemSelectedListener(object :
            MaterialSpinner.OnItemSelectedListener {
            // The spinner index maps directly to a list index.
            override fun onItemSelected(view: MaterialSpinner?, v: View?, i: Int, l: Long) {
                displayBreeding(i)
            }

            override fun onNothingSelected(parent: MaterialSpinner?) {
            }

        })
        // The card stays hidden until displayBreeding finds a record at the chosen index.
        findViewById<MaterialCardView>(R.id.breeding_record_container).visibility = View.GONE
        findViewById<TextView>(R.id.rabbit_name).text = objRabbit?.name
        try {
            // Loads the rabbit's picture and shows the rabbit icon as its placeholder.
            Glide.with(this).load(objRabbit?.picture).placeholder(R.drawable.icons8_rabbit_100)
                .into(findViewById<RoundedImageView>(R.id.rabbit_picture))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Both action buttons start hidden; initializeButtons sets their titles and visibility
        // once a cycle has been displayed.
        findViewById<ExtendedFloatingActionButton>(R.id.primaryActionButton).visibility = View.GONE
        findViewById<TextView>(R.id.secondaryActionButton).visibility = View.GONE
        findViewById<MaterialButton>(R.id.btn_add_old_record).setOnClickListener {
            // Old records are added for the rabbit as a whole, so only the rabbit is sent, not the
            // selected record.
            var intent=Intent(this@RabbitBreedingHistoryActivity,AddOldBreedingActivity::class.java)
            intent.putExtra("rabbit",Gson().toJson(objRabbit))
            startForResult(intent){
                fetchBreedingRecord(objRabbit)
            }
        }


        // All five edit icons share this handler. The when on the clicked view's id picks the
        // matching edit screen, so the service icon falls to the else branch.
        findViewById<ImageView>(R.id.edit_service_date).setOnClickListener {
            var intent= when(it.id){
                R.id.edit_palpated_date->Intent(this,EditPalpateActivity::class.java)
                R.id.edit_putbox_date->Intent(this,EditPutBoxActivity::class.java)
                R.id.edit_kindled_date->Intent(this,EditKindleActivity::class.java)
                R.id.edit_weaned_date->Intent(this,EditWeanActivity::class.java)
                else->Intent(this,EditServiceActivity::class.java)
            }

            // When no record is shown, for example with an empty list, Gson writes the text null
            // as this extra.
            intent.putExtra(
                "breeding_record",
                Gson().toJson(if (list.size > currentPosition) list[currentPosition] else null)
            )
            // The refetch resets the spinner to cycle 1, so the cycle that was just edited does
            // not stay selected.
            startForResult(intent){
                fetchBreedingRecord(objRabbit)
            }
        }

        // Same handler as above; this id selects EditPalpateActivity.
        findViewById<ImageView>(R.id.edit_palpated_date).setOnClickListener {
            var intent= when(it.id){
                R.id.edit_palpated_date->Intent(this,EditPalpateActivity::class.java)
                R.id.edit_putbox_date->Intent(this,EditPutBoxActivity::class.java)
                R.id.edit_kindled_date->Intent(this,EditKindleActivity::class.java)
                R.id.edit_weaned_date->Intent(this,EditWeanActivity::class.java)
                else->Intent(this,EditServiceActivity::class.java)
            }

            intent.putExtra(
                "breeding_record",
                Gson().toJson(if (list.size > currentPosition) list[currentPosition] else null)
            )
            startForResult(intent){
                fetchBreedingRecord(objRabbit)
            }
        }

        // Same handler; this id selects EditPutBoxActivity.
        findViewById<ImageView>(R.id.edit_putbox_date).setOnClickListener {
            var intent= when(it.id){
                R.id.edit_palpated_date->Intent(this,EditPalpateActivity::class.java)
                R.id.edit_putbox_date->Intent(this,EditPutBoxActivity::class.java)
                R.id.edit_kindled_date->Intent(this,EditKindleActivity::class.java)
                R.id.edit_weaned_date->Intent(this,EditWeanActivity::class.java)
                else->Intent(this,EditServiceActivity::class.java)
            }

            intent.putExtra(
                "breeding_record",
                Gson().toJson(if (list.size > currentPosition) list[currentPosition] else null)
            )
            startForResult(intent){
                fetchBreedingRecord(objRabbit)
            }
        }

        // Same handler; this id selects EditKindleActivity.
        findViewById<ImageView>(R.id.edit_kindled_date).setOnClickListener {
            var intent= when(it.id){
                R.id.edit_palpated_date->Intent(this,EditPalpateActivity::class.java)
                R.id.edit_putbox_date->Intent(this,EditPutBoxActivity::class.java)
                R.id.edit_kindled_date->Intent(this,EditKindleActivity::class.java)
                R.id.edit_weaned_date->Intent(this,EditWeanActivity::class.java)
                else->Intent(this,EditServiceActivity::class.java)
            }

            intent.putExtra(
                "breeding_record",
                Gson().toJson(if (list.size > currentPosition) list[currentPosition] else null)
            )
            startForResult(intent){
                fetchBreedingRecord(objRabbit)
            }
        }

        // Same handler; this id selects EditWeanActivity.
        findViewById<ImageView>(R.id.edit_weaned_date).setOnClickListener {
            var intent= when(it.id){
                R.id.edit_palpated_date->Intent(this,EditPalpateActivity::class.java)
                R.id.edit_putbox_date->Intent(this,EditPutBoxActivity::class.java)
                R.id.edit_kindled_date->Intent(this,EditKindleActivity::class.java)
                R.id.edit_weaned_date->Intent(this,EditWeanActivity::class.java)
                else->Intent(this,EditServiceActivity::class.java)
            }

            intent.putExtra(
                "breeding_record",
                Gson().toJson(if (list.size > currentPosition) list[currentPosition] else null)
            )

            startForResult(intent){
                fetchBreedingRecord(objRabbit)
            }
        }
    }

    /**
     * Runs at the end of every displayBreeding, so the titles always follow the shown record. The
     * secondary click passes its own title, which performPrimaryAction maps to a screen in the
     * same way as a primary title.
     */
    private fun initializeButtons() {
        setPrimaryActionTitle()
        findViewById<ExtendedFloatingActionButton>(R.id.primaryActionButton).setOnClickListener {
            performPrimaryAction()
        }
        setSecondaryActionTitle()
        findViewById<TextView>(R.id.secondaryActionButton).setOnClickListener {
            performPrimaryAction(findViewById<TextView>(R.id.secondaryActionButton).text)
        }
    }

    /**
     * Offers a second choice only on the latest cycle: a kindled record gets WEAN (next to the
     * primary SERVICE AGAIN), and a palpated one gets SKIP PUT BOX (next to PUT BOX). Every other
     * case yields an empty title, which hides the button.
     */
    private fun setSecondaryActionTitle() {
        findViewById<TextView>(R.id.secondaryActionButton).text =
            if (breedingRecord?.breeding_status?.lowercase() == "kindled" && isNotServicedAgain()) "WEAN"
            else if (breedingRecord?.breeding_status?.lowercase() == "palpated" && isNotServicedAgain()) "SKIP PUT BOX"
            else ""
        findViewById<TextView>(R.id.secondaryActionButton).visibility =
            if (findViewById<TextView>(R.id.secondaryActionButton).text.isEmpty()) View.GONE else View.VISIBLE
    }

    // Opens the screen matching the given action title (defaults to the primary button's title).
    private fun performPrimaryAction(
        actionTitle: CharSequence? = findViewById<ExtendedFloatingActionButton>(R.id.primaryActionButton).text
    ) {
        // Any title without a branch here, such as OTHER ACTION or an empty title, leaves intent
        // null, so the click does nothing.
        var intent:Intent?=null
        when (actionTitle) {

            "SERVICE AGAIN"->{
                intent=Intent(this@RabbitBreedingHistoryActivity,AddServiceActivity::class.java)
            }
            "SERVICE"->{
                intent=Intent(this@RabbitBreedingHistoryActivity,AddServiceActivity::class.java)
            }
            "PUT BOX"->intent=Intent(this@RabbitBreedingHistoryActivity,AddPutBoxActivity::class.java)
            "SKIP PUT BOX"->{
                // Opens the same put box screen as PUT BOX, but with skip=true added.
                intent=Intent(this@RabbitBreedingHistoryActivity,AddPutBoxActivity::class.java).putExtra("skip",true)
            }
            "PALPATE"->intent= Intent(this,AddPalpationActivity::class.java)
            "KINDLE"->intent= Intent(this,AddKindleActivity::class.java)
            "WEAN"->intent= Intent(this,AddWeanActivity::class.java)
        }

        // Every add screen receives both the rabbit and the shown record; the record is null JSON
        // when nothing is shown.
        intent?.let {
            it.putExtra("rabbit",Gson().toJson(objRabbit))
            it.putExtra("breeding_record",Gson().toJson(if(list.size>currentPosition) list[currentPosition] else null))

            startForResult(it) {
                fetchBreedingRecord(objRabbit);
            }
        }
    }

    /**
     * Picks the next step from the shown record's status, compared in lower case. Example: for
     * status Kindled with three records, index 2 makes isNotServicedAgain true and gives SERVICE
     * AGAIN, while index 0 gives WEAN. A weaned older cycle gets an empty title, which hides the
     * button. An unmatched status gives OTHER ACTION, which performPrimaryAction ignores. With no
     * records and no previous status, the title is SERVICE.
     */
    private fun setPrimaryActionTitle() {
        findViewById<ExtendedFloatingActionButton>(R.id.primaryActionButton).text =
            if (list.isEmpty() && breedingRecord?.breeding_status?.lowercase() != "serviced" && breedingRecord?.breeding_status?.lowercase() != "palpated") "SERVICE"
            else if (breedingRecord?.breeding_status?.lowercase() == "serviced")
                "PALPATE" else if (breedingRecord?.breeding_status?.lowercase() == "palpated") {
                "PUT BOX"
            } else if (breedingRecord?.breeding_status?.lowercase() == "putbox") {
                "KINDLE"
            } else if (breedingRecord?.breeding_status?.lowercase() == "kindled" && isNotServicedAgain()) {
                "SERVICE AGAIN"
            } else if (breedingRecord?.breeding_status?.lowercase() == "kindled" && !isNotServicedAgain()) {
                "WEAN"
            } else if (breedingRecord?.breeding_status?.lowercase() == "weaned" && isNotServicedAgain()) {
                "SERVICE AGAIN"
            } else if (breedingRecord?.breeding_status?.lowercase() == "weaned" && !isNotServicedAgain()) {
                ""
            } else {
                "OTHER ACTION"
            }



        findViewById<ExtendedFloatingActionButton>(R.id.primaryActionButton).visibility =
            if (findViewById<ExtendedFloatingActionButton>(R.id.primaryActionButton).text.isEmpty()) View.GONE else View.VISIBLE
    }

    // True when the displayed cycle is the latest one recorded.
    private fun isNotServicedAgain(): Boolean {
        // Example: with three records, position 2 gives 3 > 3, which is false, so the method
        // returns true; position 1 gives 3 > 2, so it returns false. An empty list at position 0
        // also returns true.
        return !(list.size > (1 + currentPosition))
    }

    /**
     * Fills the card from list[index]. For an index past the end it clears only the status text
     * and leaves the other card texts as they were.
     */
    private fun displayBreeding(index: Int) {
        currentPosition = index
        if (list.size > index) {
            findViewById<MaterialCardView>(R.id.breeding_record_container).visibility = View.VISIBLE
            Toast.makeText(this, index.toString(), Toast.LENGTH_SHORT).show()
            breedingRecord = list[index]
            findViewById<TextView>(R.id.breeding_record_serviced).text =
                breedingRecord?.service_date
            findViewById<TextView>(R.id.breeding_status).text =
                breedingRecord?.breeding_status

            // Each stage text is an if expression that also sets that stage's detail texts as a
            // side effect, then yields the date label. A null or empty date makes the details read
            // NULL.
            findViewById<TextView>(R.id.breeding_record_kindle).text =
                if (!breedingRecord?.kindle_date.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.breeding_record_kindle_alive).text =
                        "Alive : ${breedingRecord?.kindle_alive}"
                    findViewById<TextView>(R.id.breeding_record_kindle_dead).text =
                        "Dead : ${breedingRecord?.kindle_dead}"
                    "Date: ${breedingRecord?.kindle_date}"
                } else {
                    findViewById<TextView>(R.id.breeding_record_kindle_alive).text = "Alive : NULL"
                    findViewById<TextView>(R.id.breeding_record_kindle_dead).text = "Dead : NULL"
                    "Date: "
                }

            findViewById<TextView>(R.id.breeding_record_putbox).text =
                breedingRecord?.put_a_box_date

            findViewById<TextView>(R.id.breeding_record_palpated).text =
                if (!breedingRecord?.palpation_date.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.breeding_record_palpated_status).text =
                        "Is Pregnant : ${breedingRecord?.palpation_result}"
                    "Date: ${breedingRecord?.palpation_date}"
                } else {
                    findViewById<TextView>(R.id.breeding_record_palpated_status).text =
                        "Is Pregnant : NULL"
                    "Date: "
                }

            // The bunny count shown here is the record's kindle_alive value.
            findViewById<TextView>(R.id.breeding_record_weaned).text =
                if (!breedingRecord?.weaning_date.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.breeding_record_weaned_bunny).text =
                        "No of Bunny: ${breedingRecord?.kindle_alive}"
                    "Date: ${breedingRecord?.weaning_date}"
                } else {
                    findViewById<TextView>(R.id.breeding_record_weaned_bunny).text = "No of Bunny : NULL"
                    "Date: "
                }

        } else {
            findViewById<TextView>(R.id.breeding_status).text = ""
            Toast.makeText(this, "No Record for Rabbit", Toast.LENGTH_SHORT).show()
        }
        // Runs in both branches, so the buttons are rebuilt even when no record exists, for
        // example to show SERVICE for a rabbit with no cycles.
        initializeButtons()
    }

    /**
     * The parameter shadows the field, and every caller passes the field. The progress bar shown
     * here is hidden in both callbacks, including the parse-failure path, which goes through
     * onError.
     */
    internal fun fetchBreedingRecord(objRabbit: Rabbit?) {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        // Posts rabbit_id as a form field; the body is parsed below as a JSON array of breeding
        // records.
        AndroidNetworking.post(NetworkClient().baseUrl + "get_breeding_records_of_rabbit.php")
            .addBodyParameter("rabbit_id", objRabbit?.id).build()
            .getAsString(object : StringRequestListener {
                override fun onResponse(response: String?) {
                    Log.e(">>>", "::" + response)
                    findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE

                    // A body that is not a record array (e.g. empty, an error object or text) is
                    // reported as onError reports a failed request; the shown records stay.
                    val listBreedings: MutableList<BreedingRecord> = try {
                        Gson().fromJson<MutableList<BreedingRecord>>(response, object : TypeToken<List<BreedingRecord>>() {}.type)!!
                    } catch (e: Exception) {
                        onError(null)
                        return
                    }
                    list = listBreedings
                    // The labels are cycle numbers, not dates: three records give 1, 2 and 3.
                    findViewById<MaterialSpinner>(R.id.cycle).setAdapter(
                        ArrayAdapter(
                            this@RabbitBreedingHistoryActivity,
                            android.R.layout.simple_spinner_dropdown_item,
                            listBreedings.mapIndexed { index, _ -> (1 + index).toString() })
                    )
                    findViewById<MaterialSpinner>(R.id.cycle).setSelection(0)
                    // Called directly as well as through the selection, so the card and buttons
                    // refresh after every fetch. With an empty list this ends in the no-record
                    // toast and a SERVICE button.
                    displayBreeding(0)

                }

                // Shows the same message for every failure, including a body that did not parse;
                // list and the spinner keep their previous contents.
                override fun onError(anError: ANError?) {
                    findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE

                    Toast.makeText(
                        this@RabbitBreedingHistoryActivity,
                        "No Internet Connection",
                        Toast.LENGTH_LONG
                    ).show()
                }
            })
    }
}
