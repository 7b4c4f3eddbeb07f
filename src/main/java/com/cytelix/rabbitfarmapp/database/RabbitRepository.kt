package com.cytelix.rabbitfarmapp.database

import com.cytelix.rabbitfarmapp.models.Rabbit
import kotlinx.coroutines.flow.Flow

/**
 * Wraps RabbitDao for RabbitViewModel.
 */
class RabbitRepository(private val rabbitDao: RabbitDao) {
    // Observed flow will notify the observer when data has changed
    val rabbitList: Flow<List<Rabbit>> = rabbitDao.getAllRabbits()

    suspend fun insertRabbits(rabbitsList: List<Rabbit>) {
        rabbitDao.insertRabbit(rabbitsList)
    }

    /**
     * Blocking call; run it off the main thread.
     */
    fun updateRabbit(rabbit: Rabbit) {
        rabbitDao.updateRabbit(rabbit)
    }

}
