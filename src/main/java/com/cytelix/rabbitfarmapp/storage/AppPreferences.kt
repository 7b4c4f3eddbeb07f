/*
 * Caches server data as JSON text in one private SharedPreferences file named after the app, with
 * each kind of data under its own key. The save methods store the strings exactly as given. The
 * get methods parse them with Gson on every call. When nothing is stored they return a default
 * User(), a null farm or an empty list. getRabbitBreedType and getRabbitWeight each find one entry
 * in a cached list. logOut clears every key, so later reads fall back to those defaults.
 */
package com.cytelix.rabbitfarmapp.storage

import android.content.Context
import com.cytelix.rabbitfarmapp.R
import com.cytelix.rabbitfarmapp.models.BreedType
import com.cytelix.rabbitfarmapp.models.Farm
import com.cytelix.rabbitfarmapp.models.Rabbit
import com.cytelix.rabbitfarmapp.models.User
import com.cytelix.rabbitfarmapp.models.Weight
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AppPreferences(val context: Context) {
    /**
     * Every instance opens the same file, because its name comes from the app_name string;
     * MODE_PRIVATE keeps it to this app.
     */
    val preferences = context.getSharedPreferences(context.getString(R.string.app_name),Context.MODE_PRIVATE)
    val user = "user_details"
    val farm = "user_farm"
    val breedTypes = "breed_types"
    val weights = "rabbit_weights"
    val rabbits = "farm_rabbits"


    /**
     * The JSON is stored unparsed, so a malformed string only fails later in getUserDetails;
     * apply() writes in the background.
     */
    public fun saveUserDetails(data: String){
        preferences.edit().putString(user,data).apply()
    }

    public fun getUserDetails(): User {
        // A missing key and an empty string both give User() without calling Gson.
        return if(preferences.getString(user,"").isNullOrEmpty()){
            User()
        }else{
            Gson().fromJson(preferences.getString(user,""), User::class.java)
        }
    }

    public fun saveFarmDetails(data: String){
        preferences.edit().putString(farm,data).apply()
    }


    /**
     * Unlike the other getters, this one returns null rather than a default object, so callers
     * must check for null.
     */
    public fun getFarmDetails(): Farm?{
       return if(preferences.getString(farm,"").isNullOrEmpty()){
            null
        }else{
            Gson().fromJson(preferences.getString(farm,""), Farm::class.java)
        }
    }

    /**
     * clear() removes every key in this file, including the cached breed types, weights and
     * rabbits, not only the login details.
     */
    public fun logOut(){
        preferences.edit().clear().apply()
    }

    private var appExpiryKey: String? = null

    fun saveAppExpiryDate(response: String?) {
        preferences.edit().putString(appExpiryKey,response).apply()
    }

    fun getAppExpiryDate(): String? {
        return if(preferences.getString(appExpiryKey,null).isNullOrEmpty()) null else preferences.getString(appExpiryKey,null)
    }

    fun saveBreedTypes(data: String?) {
        preferences.edit().putString(breedTypes,data).apply()
    }

    public fun getBreedTypes(): List<BreedType> {
        return if(preferences.getString(breedTypes,"").isNullOrEmpty()){
            ArrayList()
        }else{
            // The TypeToken keeps the List<BreedType> element type, so Gson builds BreedType
            // objects instead of generic maps.
            Gson().fromJson(preferences.getString(breedTypes,""), object : TypeToken<List<BreedType>>() {}.type)
        }
    }

    fun getRabbitBreedType(breedId: String): String? {
        // Each lookup re-reads and re-parses the whole cached list; id.toString() lets the id be
        // compared with breedId as text.
        val breedType =  getBreedTypes().firstOrNull { it.id.toString().equals(breedId) }
        // A breedId that matches no stored id, compared as text (as with an empty cache), gives
        // "unknown". Otherwise the name of the first match is returned.
        return  if(breedType == null){
            "unknown"
        }else {
            breedType.name
        }
    }

    fun saveRabbitWeights(data: String?) {
        preferences.edit().putString(weights,data).apply()
    }

    public fun getRabbitWeights(): List<Weight> {
        return if(preferences.getString(weights,"").isNullOrEmpty()){
            ArrayList()
        }else{
            Gson().fromJson(preferences.getString(weights,""), object : TypeToken<List<Weight>>() {}.type)
        }
    }

    fun getRabbitWeight(rabbitId: String): String? {
        // rabbit_id is compared with equals, so the match must be exact, case included.
        val rabbitWeight =  getRabbitWeights().firstOrNull { it.rabbit_id.equals(rabbitId) }
        // A rabbit with no stored weight (as with an empty cache) gives "unknown". Otherwise the
        // first matching weight is returned.
        return  if(rabbitWeight == null){
            "unknown"
        }else {
            rabbitWeight.weight
        }
    }

    fun saveFarmRabbits(data: String?) {
        preferences.edit().putString(rabbits,data).apply()
    }


    fun getFarmRabbits(): List<Rabbit> {
        return if(preferences.getString(rabbits,"").isNullOrEmpty()){
            ArrayList()
        }else{
            // Parses the stored array into Rabbit objects through the same TypeToken pattern as
            // the other lists.
            Gson().fromJson(preferences.getString(rabbits,""), object : TypeToken<List<Rabbit>>() {}.type)
        }
    }

}
