/*
 * Shows one fryer passed in as JSON and lets the user open screens that record a new average
 * weight, list past weights, or edit the dead and removed counts. The "flyer" extra is parsed once
 * in onCreate into a field. The click handlers reuse that field and turn it back into JSON for
 * each child screen. Edited counts are written back into that field and the balance is recomputed,
 * and each edit sets RESULT_OK on this activity.
 */
package com.cytelix.rabbitfarmapp.ui.flyers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.Fryer
import com.cytelix.rabbitfarmapp.models.FryerWeight
import com.github.florent37.inlineactivityresult.Result
import com.github.florent37.inlineactivityresult.kotlin.startForResult
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_flyer_detailed.*

class FlyerDetailedActivity : AppCompatActivity() {

    private lateinit var flyer :Fryer
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flyer_detailed)
        supportActionBar?.hide()

        back_button.setOnClickListener {
            onBackPressed()
        }

        // The lateinit field is read by every binding below and by the click handlers, so it must
        // be parsed before any of them.
        flyer = Gson().fromJson(intent.getStringExtra("flyer"), Fryer::class.java)

        pen.text = flyer.pen
        month_lot.text = flyer.month_lot
        father.text = flyer.father?.name
        mother.text = flyer.mother?.name
        weaned_count.text = flyer.no_of_weaned
        line.text = flyer.line
        maturity_date.text = flyer.maturity
        calculateBunnies()
        average_weight.text = "${flyer.weight?.weight} Kgs"

        edt_average_weight.setOnClickListener {
            // The returned "weight" extra is parsed as a FryerWeight. Only the on-screen label
            // takes its value.
            startForResult(Intent(this, AddFryerWeightActivity::class.java).putExtra("fryer", Gson().toJson(flyer))){ result: Result ->
                val weight = Gson().fromJson(result.data?.extras?.getString("weight"), FryerWeight::class.java)
                average_weight.text = "${weight.weight} Kgs"
                setResult(Activity.RESULT_OK, Intent())
            }
        }

        edt_average_weight_ctn.setOnClickListener {
            startActivity(Intent(this, FlyerWeightActivity::class.java).putExtra("fryer", Gson().toJson(flyer)))
        }

        removed_count_ctn.setOnClickListener {
            editValues()
        }

        dead_count_ctn.setOnClickListener {
            editValues()
        }
    }

    // Balance is weaned minus dead minus removed, for example 20 - 2 - 3 = 15. All three counts
    // must be non-null numeric strings, or the !! or toInt calls throw.
    private fun calculateBunnies(){
        removed_count.text = flyer.no_of_removed
        dead_count.text = flyer.no_of_dead
        // Balance = weaned - dead - removed
        balance_count.text = ((flyer.no_of_weaned!!.toInt() - flyer.no_of_dead!!.toInt()) - flyer.no_of_removed!!.toInt()).toString()
    }

    private fun editValues() {
        // Both the removed and the dead rows route here, so one edit screen handles the two counts
        // together.
        startForResult(Intent(this, EditFryerBunniesActivity::class.java).putExtra("fryer", Gson().toJson(flyer))){ result: Result ->
            flyer.no_of_removed = result.data?.getStringExtra("no_of_removed")
            flyer.no_of_dead = result.data?.getStringExtra("no_of_dead")
            calculateBunnies()
            setResult(Activity.RESULT_OK, Intent())
        }
    }
}
