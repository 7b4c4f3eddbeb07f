/*
 * Room access to the rabbit table: a Flow of all rows that re-emits on each change, a lookup by
 * id, suspending and blocking inserts that replace rows with a clashing primary key, and an
 * update.
 */
package com.cytelix.rabbitfarmapp.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.cytelix.rabbitfarmapp.models.Rabbit
import kotlinx.coroutines.flow.Flow

@Dao
interface RabbitDao {
    @Query("SELECT * FROM rabbit")
    fun getAllRabbits(): Flow<List<Rabbit>>

    @Query("SELECT * FROM rabbit where id = :id")
    fun getRabbitById(id: String): Rabbit

    /**
     * Suspending insert for coroutines. insertRabbitBlocking is the blocking form for background threads.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRabbit(rabbits: List<Rabbit>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRabbitBlocking(rabbits: List<Rabbit>)

    /**
     * Matches the row to change by its primary key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateRabbit(rabbit: Rabbit)
}
