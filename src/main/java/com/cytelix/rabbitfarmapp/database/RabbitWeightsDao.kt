package com.cytelix.rabbitfarmapp.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.cytelix.rabbitfarmapp.models.Weight

@Dao
interface RabbitWeightsDao {
    /**
     * The LiveData emits again whenever rabbit_weights changes.
     */
    @Query("select * from rabbit_weights where rabbit_weights_rabbit_id == :rabbitId")
    fun getAllRabbitWeights(rabbitId: String): LiveData<List<Weight>>

    /**
     * The latest weight is the row with the highest id among rows not flagged offline_weight, or
     * null when the rabbit has none.
     */
    @Query("select weight from rabbit_weights where rabbit_weights_rabbit_id == :rabbitId and offline_weight == false  order by id desc limit 1")
    fun getCurrentRabbitWeight(rabbitId: String): String?

    /**
     * Same as the query above, but only rows flagged offline_weight are considered.
     */
    @Query("select weight from rabbit_weights where rabbit_weights_rabbit_id == :rabbitId and offline_weight == true  order by id desc limit 1")
    fun getOfflineRabbitWeight(rabbitId: String): String?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRabbitWeights(weights: List<Weight>)

    /**
     * Single-row form of insertRabbitWeights with the same REPLACE rule.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRabbitWeight(weight: Weight)
}
