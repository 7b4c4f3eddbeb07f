/*
 * Screen that creates a new rabbit record or edits an existing one, depending on the "action"
 * extra: 1 adds and 2 edits. Form fields, two spinners, an image picker and a parent search feed
 * either a multipart upload (add) or a form post (edit) to the server. On success it queues a
 * WorkManager job that needs a network connection and finishes with RESULT_OK. When an add fails
 * or its reply cannot be parsed, the rabbit and its first weight go into the local Room database
 * instead. generateName rebuilds the name field whenever source, gender or breed change, and
 * top-level helpers build record ids from random digits and a timestamp.
 */
package com.cytelix.rabbitfarmapp.ui.rabbits

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.database.FarmDatabase
import com.cytelix.rabbitfarmapp.database.RabbitRepository
import com.cytelix.rabbitfarmapp.database.RabbitViewModel
import com.cytelix.rabbitfarmapp.models.BreedType
import com.cytelix.rabbitfarmapp.models.Rabbit
import com.cytelix.rabbitfarmapp.models.Weight
import com.cytelix.rabbitfarmapp.network.NetworkClient
import com.cytelix.rabbitfarmapp.storage.AppPreferences
import com.cytelix.rabbitfarmapp.workers.FetchFarmRabbitsWorker
import com.cytelix.rabbitfarmapp.workers.RabbitsWeightsWorker
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.bumptech.glide.Glide
import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.florent37.inlineactivityresult.Result
import com.github.florent37.inlineactivityresult.kotlin.startForResult
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import com.tiper.MaterialSpinner
import java.io.File
import java.util.Calendar
import java.util.Locale
import kotlin.concurrent.thread
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Form screen whose save button branches on action; the caller must supply extras containing
 * "action", and for action 2 also a "rabbit" JSON string.
 */
class AddRabbitActivity : AppCompatActivity() {

    lateinit var repository: RabbitRepository

    lateinit var rabbitViewModel: RabbitViewModel

    /**
     * Loaded from preferences in onCreate; the breed spinner's adapter is built from this list in
     * the same order, so a spinner position is used directly as an index here.
     */
    private var listBreeds: List<BreedType> = arrayListOf()

    /**
     * Only assigned in edit mode (action 2); reading it while adding would throw because the
     * lateinit was never set.
     */
    private lateinit var rabbit: Rabbit

    private lateinit var preferences: AppPreferences

    /**
     * 1 means add and 2 means edit; any other value shows the form, but the save button then does
     * nothing.
     */
    private var action: Int = 1

    /**
     * Parent chosen through SearchRabbitActivity; null means none was picked this session, and an
     * update then resends the stored sire.
     */
    var sire: Rabbit? = null

    var dam: Rabbit? = null

    /**
     * Display labels; generateName takes the first letter, while lowercased forms are sent to the
     * server and used as intent extra keys.
     */
    private val genderList = mutableListOf<String>("Buck", "Doe")

    /**
     * Image picked during this session; null means no new picture, so the update keeps the stored
     * one.
     */
    private var picture: File? = null

    private val TAG = "AddRabbitActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_rabbit)
        supportActionBar?.hide()
        // Forcing extras non-null means starting this screen without any extras throws
        // immediately.
        val bundle = intent.extras!!
        action = bundle.getInt("action")
        preferences = AppPreferences(this)
        findViewById<ImageButton>(R.id.back_button).setOnClickListener {
            onBackPressed()
        }
        listBreeds = preferences.getBreedTypes()

        val aa = ArrayAdapter(this, android.R.layout.simple_spinner_item, genderList)
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<MaterialSpinner>(R.id.breeding_gender).setAdapter(aa)
        // Changing the gender changes the initial in the generated name, so the name is rebuilt.
        findViewById<MaterialSpinner>(R.id.breeding_gender).onItemSelectedListener =
            object : MaterialSpinner.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: MaterialSpinner,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    generateName()
                }

                override fun onNothingSelected(parent: MaterialSpinner) {
                }
            }
        findViewById<EditText>(R.id.edt_source).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Fires on every change to the source text, including the setText calls made when edit
            // mode fills in the form.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                generateName()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // The picker opens on today's date; its month is zero-based, hence the +1, and the text is
        // not zero-padded, so month index 2 and day 5 are written as "-3-5".
        findViewById<EditText>(R.id.edt_date_acquired).setOnClickListener {
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)

            val datePickerDialog = DatePickerDialog(
                this,
                { view, mYear, mMonth, mDay ->
                    findViewById<EditText>(R.id.edt_date_acquired).setText(
                        "$mYear-${mMonth + 1}-$mDay"
                    )
                },
                year,
                month,
                day
            )
            datePickerDialog.show()
        }

        // Save runs the add path or the update path chosen by action.
        findViewById<ExtendedFloatingActionButton>(R.id.btn_save).setOnClickListener {
            if (action == 1) {
                submitRabbitToDB()
            } else if (action == 2) {
                submitRabbitUpdateToDB()
            }
        }
        // The Activity Result API needs the launcher registered before the activity starts, which
        // is why it is registered in onCreate rather than in the button's click handler.
        val pickImage =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val resultCode = result.resultCode
                val data = result.data
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        //Image Uri will not be null for RESULT_OK
                        val fileUri = data?.data!!
                        // The picked file's path, whether the Uri is a file:// one or a bare path.
                        picture = File(fileUri.path!!)
                        Picasso.get()
                            .load(picture!!)
                            .fit()
                            .centerCrop()
                            .into(findViewById<RoundedImageView>(R.id.rabbit_picture))
                    }
                    // The picker reports its own failures through RESULT_ERROR, and its message is
                    // shown; any other code counts as a cancel.
                    ImagePicker.RESULT_ERROR -> {
                        Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
                    }
                    else -> {
                        Toast.makeText(this, "Task Cancelled", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        // The picker compresses the result below 512 KB and caps it at 540 by 540 pixels before
        // handing the intent to the launcher above.
        findViewById<FloatingActionButton>(R.id.rabbit_picture_btn).setOnClickListener {
            ImagePicker.with(this)
                .compress(512)         //Final image size will be less than 512 KB
                .maxResultSize(
                    540,
                    540
                )
                .createIntent { intent ->
                    pickImage.launch(intent)
                }
        }

        // Opens the search filtered to bucks; the chosen rabbit comes back as JSON under "rabbit".
        findViewById<EditText>(R.id.edt_sire).setOnClickListener {
            val intent = Intent(this, SearchRabbitActivity::class.java).putExtra("gender", "buck")
            startForResult(intent) { result: Result ->
                val data = result.data
                val rbt = data?.getStringExtra("rabbit")
                // With no returned data the JSON string is null, Gson yields null, and the
                // previous choice is cleared.
                sire = Gson().fromJson(rbt, Rabbit::class.java)
                val editText = findViewById<EditText>(R.id.edt_sire)
                editText.setText(sire?.name)
            }
        }
        // Same flow as the sire field, filtered to does.
        findViewById<EditText>(R.id.edt_dam).setOnClickListener {
            val intent = Intent(this, SearchRabbitActivity::class.java).putExtra("gender", "doe")
            startForResult(intent) { result: Result ->
                val data = result.data
                val rbt = data?.getStringExtra("rabbit")
                dam = Gson().fromJson(rbt, Rabbit::class.java)
                val editText = findViewById<EditText>(R.id.edt_dam)
                editText.setText(dam?.name)
            }
        }
        // Add mode starts with today's date in yyyy-MM-dd form; edit mode loads every field from
        // the passed rabbit.
        if (action == 1) {
            findViewById<EditText>(R.id.edt_date_acquired).setText(
                DateTimeFormat.forPattern("yyyy-MM-dd")
                    .print(DateTime.now())
            )
        } else if (action == 2) {
            val gson = Gson()
            rabbit = gson.fromJson(intent.extras!!.getString("rabbit"), Rabbit::class.java)
            // A picture that fails to load must not stop the form from being filled, so errors are
            // only printed.
            try {
                Glide.with(this)
                    .load(rabbit.picture)
                    .placeholder(R.drawable.icons8_rabbit_100)
                    .into(findViewById<RoundedImageView>(R.id.rabbit_picture))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                findViewById<EditText>(R.id.edt_name).setText(rabbit.name)
                findViewById<EditText>(R.id.edt_unit).setText(rabbit.unit)
                findViewById<EditText>(R.id.edt_hutch).setText(rabbit.hutch)
                findViewById<EditText>(R.id.edt_age_acquired).setText(rabbit.age_aquired)
                findViewById<EditText>(R.id.edt_date_acquired).setText(rabbit.date_aquired)
                findViewById<EditText>(R.id.edt_source).setText(rabbit.source)
                // Selects the gender label that matches the stored gender, ignoring case; with no
                // match, filter(...)[0] throws and the catch below skips the remaining fields
                // (sire, dam, remarks).
                findViewById<MaterialSpinner>(R.id.breeding_gender).setSelection(
                    genderList.indexOf(genderList.filter { it.equals(rabbit.gender.toString(), true) }[0])
                )
                // The stored sire and dam values are shown as they are; sire and dam stay null
                // until the user picks new parents.
                findViewById<EditText>(R.id.edt_sire).setText(rabbit.sire)
                findViewById<EditText>(R.id.edt_dam).setText(rabbit.dam)
                findViewById<EditText>(R.id.edt_remarks).setText(rabbit.remarks)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            findViewById<ExtendedFloatingActionButton>(R.id.btn_save).text = "Update"
        }
        // Has to run after rabbit is loaded, because in edit mode it selects the stored breed.
        setUpBreedSpinner()
        // Filling in the source, gender and breed above rebuilt the name; the stored one stays.
        if (action == 2) findViewById<EditText>(R.id.edt_name).setText(rabbit.name)
    }

    /**
     * Posts the edited form to edit_rabbit.php as plain form fields, with no file part. The weight
     * is sent empty, sire and dam fall back to the stored values when no parent was picked, and
     * picture sends the stored value or the picked file's local path. The breed id comes from the
     * spinner position used as an index into listBreeds.
     */
    private fun submitRabbitUpdateToDB() {
        AndroidNetworking.post(NetworkClient().baseUrl + "edit_rabbit.php")
            .addBodyParameter("id", rabbit.id)
            .addBodyParameter("unit", "${findViewById<EditText>(R.id.edt_unit).text}")
            .addBodyParameter("hutch", "${findViewById<EditText>(R.id.edt_hutch).text}")
            .addBodyParameter("weight", "")
            .addBodyParameter(
                "gender",
                "${findViewById<MaterialSpinner>(R.id.breeding_gender).selectedItem}".lowercase(Locale.getDefault())
            )
            .addBodyParameter("date_aquired", "${findViewById<EditText>(R.id.edt_date_acquired).text}")
            .addBodyParameter("age_aquired", "${findViewById<EditText>(R.id.edt_age_acquired).text}")
            .addBodyParameter("source", "${findViewById<EditText>(R.id.edt_source).text}")
            .addBodyParameter("sire", if (sire == null) rabbit.sire.toString() else sire?.id)
            .addBodyParameter("dam", if (dam == null) rabbit.dam.toString() else dam?.id)
            .addBodyParameter(
                "breed_id",
                "${listBreeds[findViewById<MaterialSpinner>(R.id.breeding_spinner).selection].id}"
            )
            .addBodyParameter("name", "${findViewById<EditText>(R.id.edt_name).text}")
            .addBodyParameter("remarks", "${findViewById<EditText>(R.id.edt_remarks).text}")
            .addBodyParameter(
                "picture",
                if (picture == null) rabbit.picture.toString() else picture?.path
            )
            .build().getAsString(object : StringRequestListener {
                // Any reply body counts as success; it is only logged, never parsed. A refresh of
                // the farm's rabbits is queued to run once the network is connected, then the
                // screen closes with RESULT_OK.
                override fun onResponse(response: String?) {
                    Log.d("TAG-update", "onResponse: $response")
                    Toast.makeText(this@AddRabbitActivity, "Updated Successfully", Toast.LENGTH_SHORT).show()
                    val refreshDataWorkRequest =
                        OneTimeWorkRequestBuilder<FetchFarmRabbitsWorker>()
                            .setConstraints(
                                Constraints.Builder()
                                    .setRequiredNetworkType(NetworkType.CONNECTED)
                                    .build()
                            )
                            .build()

                    WorkManager.getInstance(this@AddRabbitActivity)
                        .enqueue(refreshDataWorkRequest)
                    setResult(RESULT_OK, Intent())
                    finish()
                }

                // The form stays open, so the user can press Update again.
                override fun onError(anError: ANError?) {
                    Toast.makeText(this@AddRabbitActivity, "Connection Failed, Try Again", Toast.LENGTH_SHORT).show()
                    Log.d("TAG-update", "onError: ${anError!!.message}")
                }

            })
    }

    /**
     * Builds "<source prefix>-<gender initial><number>-<breed short form>". The number is the
     * intent extra keyed by the lowercased gender (default 0) plus one. Example: source
     * "Greenfield", Buck, an extra "buck"=7 and short form "NZW" give "Gree-B8-NZW". Parts not
     * chosen yet stay empty, e.g. "Gree-8-" before gender and breed are picked.
     */
    private fun generateName() {
        val selectedGender = "${findViewById<MaterialSpinner>(R.id.breeding_gender).selectedItem}".lowercase(Locale.getDefault()).trim()
        // The 1000 default is used only in this log line; the name itself uses a default of 0
        // below.
        Log.d(TAG, "generateName: $selectedGender ${intent.getIntExtra(selectedGender, 1000)} ")
        // A selection below zero means no breed is chosen yet, so the breed part is left empty.
        val breed =
            if (findViewById<MaterialSpinner>(R.id.breeding_spinner).selection < 0) ""
            else listBreeds[findViewById<MaterialSpinner>(R.id.breeding_spinner).selection].short_form
        var gender = ""
        // Same rule for gender: only a real selection contributes its first letter.
        if (findViewById<MaterialSpinner>(R.id.breeding_gender).selection >= 0) {
            gender = "${findViewById<MaterialSpinner>(R.id.breeding_gender).selectedItem}".substring(
                0,
                1
            )
        }

        var num = intent.getIntExtra(selectedGender, 0)
        num += 1

        val source = "${findViewById<EditText>(R.id.edt_source).text}"
        // Sources shorter than four characters are used whole, e.g. "Oak" stays "Oak"; longer ones
        // are cut to four.
        val farmNameForBatchId =
            if (source.length < 4)
                "${findViewById<EditText>(R.id.edt_source).text}"
            else source.substring(0, 4)

        //reg number
        findViewById<EditText>(R.id.edt_name)
            .setText("$farmNameForBatchId-$gender$num-$breed")
    }

    /**
     * Adds a rabbit. Gender and breed must be selected first; the record and its first weight get
     * separate generated ids, and the weight record points to the rabbit's id.
     */
    private fun submitRabbitToDB() {
        if (findViewById<MaterialSpinner>(R.id.breeding_gender).selectedItem == null) {
            Toast.makeText(this, "Select a Gender to continue", Toast.LENGTH_SHORT).show()
            return
        }
        if (findViewById<MaterialSpinner>(R.id.breeding_spinner).selectedItem == null) {
            Toast.makeText(this, "Select a Breed to continue", Toast.LENGTH_SHORT).show()
            return
        }
        val id = generateAutoRecordId()
        val weightId = generateAutoRecordId()
        val unit = "${findViewById<EditText>(R.id.edt_unit).text}"
        val hutch = "${findViewById<EditText>(R.id.edt_hutch).text}"
        val gender =
            "${findViewById<MaterialSpinner>(R.id.breeding_gender).selectedItem}".lowercase(Locale.getDefault())
        val date_aquired = "${findViewById<EditText>(R.id.edt_date_acquired).text}"
        val age_aquired = "${findViewById<EditText>(R.id.edt_age_acquired).text}"
        val source = "${findViewById<EditText>(R.id.edt_source).text}"
        // These locals hide the sire and dam fields; with no parent picked, an empty string is
        // sent.
        val sire = if (sire == null) "" else sire?.id
        val dam = if (dam == null) "" else dam?.id
        val breed = "${listBreeds[findViewById<MaterialSpinner>(R.id.breeding_spinner).selection].id}"
        val name = "${findViewById<EditText>(R.id.edt_name).text}"
        val remarks = "${findViewById<EditText>(R.id.edt_remarks).text}"
        val picture = if (picture == null) "" else picture?.path
        // Arguments are positional: new rabbits start as "alive" and are tied to the stored farm
        // and user; the farm details must exist in preferences or the !! throws.
        val rabbit = Rabbit(
            id,
            unit,
            hutch,
            gender,
            date_aquired,
            age_aquired,
            source,
            sire,
            dam,
            breed,
            name,
            remarks,
            picture,
            "alive",
            preferences.getFarmDetails()!!.id,
            preferences.getUserDetails().id,
            "",
            "",
            true
        )

        // The raw weight text is both uploaded and kept in the Weight record used for the offline
        // save.
        val weight = "${findViewById<EditText>(R.id.edt_weight).text}"
        val mWeight = Weight(weightId, id, weight, null, true)
        // Multipart upload to add_rabbit.php: the picked image file goes in "pictureFile", and its
        // local path also goes in the "picture" text field.
        AndroidNetworking.upload(NetworkClient().baseUrl + "add_rabbit.php")
            .addMultipartFile("pictureFile", this.picture)
            .addMultipartParameter("id", rabbit.id)
            .addMultipartParameter("unit", rabbit.unit)
            .addMultipartParameter("hutch", rabbit.hutch)
            .addMultipartParameter("weight", "${findViewById<EditText>(R.id.edt_weight).text}")
            .addMultipartParameter("gender", rabbit.gender)
            .addMultipartParameter("date_aquired", rabbit.date_aquired)
            .addMultipartParameter("age_aquired", rabbit.age_aquired)
            .addMultipartParameter("source", rabbit.source)
            .addMultipartParameter("sire", rabbit.sire)
            .addMultipartParameter("dam", rabbit.dam)
            .addMultipartParameter("breed_id", rabbit.breed_id)
            .addMultipartParameter("name", rabbit.name)
            .addMultipartParameter("remarks", rabbit.remarks)
            .addMultipartParameter("picture", rabbit.picture)
            .addMultipartParameter("farm_id", rabbit.farm_id)
            .addMultipartParameter("added_by_user_id", rabbit.added_by_user)
            .build()
            .getAsString(object : StringRequestListener {
                override fun onResponse(response: String?) {
                    // A body that is not a BasicResponse (e.g. empty) is handled as a failed upload.
                    val mResponse = try {
                        Gson().fromJson(response, BasicResponse::class.java)!!
                    } catch (e: Exception) {
                        onError(null)
                        return
                    }
                    // Only status_code 200 counts as saved; the rabbit and weight data are then
                    // refreshed through the queued worker, which waits for a network connection.
                    if (mResponse.status_code == 200) {
                        val refreshDataWorkRequest =
                            OneTimeWorkRequestBuilder<RabbitsWeightsWorker>()
                                .setConstraints(
                                    Constraints.Builder()
                                        .setRequiredNetworkType(NetworkType.CONNECTED)
                                        .build()
                                )
                                .build()

                        WorkManager.getInstance(this@AddRabbitActivity)
                            .enqueue(refreshDataWorkRequest)
                        setResult(RESULT_OK, Intent())
                        finish()
                    } else {
                        // On any other status the server's message is shown and the form stays
                        // open, so nothing is stored locally.
                        Toast.makeText(this@AddRabbitActivity, mResponse.status_message, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onError(anError: ANError?) {
                    // The rabbit (flagged offline) and its weight are kept in Room, which refuses
                    // the main thread.
                    thread {
                        val db = FarmDatabase.getInstance(this@AddRabbitActivity)
                        db.rabbitDao.insertRabbitBlocking(listOf(rabbit))
                        db.rabbitWeightsDao.insertRabbitWeight(mWeight)
                    }
                    // The dialog cannot be dismissed without tapping Okay, which closes the screen
                    // with RESULT_OK, so the caller treats an offline save like a successful one.
                    // The background insert continues even after the activity finishes.
                    MaterialAlertDialogBuilder(this@AddRabbitActivity)
                        .setMessage("No Internet Connection, Rabbit Saved offline")
                        .setPositiveButton("Okay") { dialogInterface, _ ->
                            setResult(RESULT_OK, Intent())
                            finish()
                        }
                        .setCancelable(false)
                        .create().show()
                }

            })
    }


    /**
     * Fills the breed spinner with names in listBreeds order, so positions line up with the
     * indexes used by generateName and both submit methods.
     */
    private fun setUpBreedSpinner() {
        val aa = ArrayAdapter(this, android.R.layout.simple_spinner_item,
            listBreeds.map { it.name }.toTypedArray())
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<MaterialSpinner>(R.id.breeding_spinner).setAdapter(aa)
        findViewById<MaterialSpinner>(R.id.breeding_spinner).setOnItemSelectedListener(
            object : MaterialSpinner.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: MaterialSpinner,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Choosing a breed changes the short form at the end of the name, so the name
                    // is rebuilt.
                    generateName()
                }

                override fun onNothingSelected(parent: MaterialSpinner) {
                }

            })
        if (action == 2) {
            // Edit mode needs the stored breed_id to be numeric and present in listBreeds;
            // otherwise toInt or filter(...)[0] throws, and this call is not wrapped in a try.
            findViewById<MaterialSpinner>(R.id.breeding_spinner).setSelection(
                listBreeds.indexOf(listBreeds.filter { it.id == rabbit.breed_id!!.toInt() }[0])
            )
        }
    }


}

/**
 * Pool of the ten decimal digits that randomDigits picks from.
 */
val DIGITS = "1234567890"

/**
 * Returns five random digits, an underscore and a 14-digit yyyyMMddHHmmss timestamp, 20 characters
 * in all. Ids made in the same second share the timestamp and differ only in the random digits, as
 * with the rabbit and weight ids in submitRabbitToDB.
 */
fun generateAutoRecordId(): String {
    return randomDigits(5) + "_" + DateTimeFormat.forPattern("yyyyMMddHHmmss").print(
        DateTime.now()
    )
}

/**
 * Math.random() is in [0, 1), so multiplying by the pool length 10 and truncating gives an index
 * from 0 to 9. The post-decrement test runs the loop exactly count times for a positive count, and
 * a count of 0 returns an empty string.
 */
private fun randomDigits(count: Int): String {
    var count = count
    val builder = StringBuilder()
    while (count-- != 0) {
        val index = (Math.random() * DIGITS.length).toInt()
        builder.append(DIGITS[index])
    }
    return builder.toString()
}
