/*
 * Room access to breeding_type: all rows as LiveData that re-emits when the table changes, and a
 * bulk insert that replaces rows with a clashing primary key.
 */
package com.cytelix.rabbitfarmapp.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.cytelix.rabbitfarmapp.ui.breeding.BreedingType

@Dao
interface BreedingTypeDao {
    @Query("select * from breeding_type")
    fun getBreedingTypes(): LiveData<List<BreedingType>>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBreedingTypes(breedingTypes: List<BreedingType>)
}
