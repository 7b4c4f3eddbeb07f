/*
 * Room access to breed_totals_model: all rows as LiveData that re-emits when the table changes,
 * and a bulk insert that replaces rows with a clashing primary key.
 */
package com.cytelix.rabbitfarmapp.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.cytelix.rabbitfarmapp.models.BreedTotals

@Dao
interface BreedTotalsDao {
    @Query("select * from breed_totals_model")
    fun getBreedTotals(): LiveData<List<BreedTotals>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBreedTotals(breedTotals: List<BreedTotals>)
}
