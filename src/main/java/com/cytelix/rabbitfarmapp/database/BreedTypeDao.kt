package com.cytelix.rabbitfarmapp.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.cytelix.rabbitfarmapp.models.BreedType

@Dao
interface BreedTypeDao {
    @Query("select * from breed_type_model")
    fun getBreedTypes(): LiveData<List<BreedType>>

    /**
     * Returns the name of the first breed type matching the id, or null when no row matches.
     */
    @Query("select breed_name from breed_type_model where breed_type_id == :breedTypeId limit 1")
    fun getBreedType(breedTypeId: Int): String?

    /**
     * REPLACE overwrites rows whose primary key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBreedTypes(breedTypes: List<BreedType>)
}
