package com.cytelix.rabbitfarmapp.database

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.cytelix.rabbitfarmapp.models.Rabbit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RabbitViewModel(
    private val rabbitRepository: RabbitRepository
) : ViewModel() {

    // live data will observe rabbitList from the DB and will be updated correspondingly
    val rabbits: LiveData<List<Rabbit>> = rabbitRepository.rabbitList.asLiveData()

    /**
     * Runs in viewModelScope, so the insert is cancelled if the view model is cleared first.
     */
    fun insertRabbits(list: List<Rabbit>) = viewModelScope.launch {
        rabbitRepository.insertRabbits(list)
    }

    /**
     * Also tied to viewModelScope and cancelled with it. The update blocks, so it runs on the IO
     * dispatcher: Room refuses the main thread.
     */
    fun updateRabbit(rabbit: Rabbit) = viewModelScope.launch(Dispatchers.IO) {
        rabbitRepository.updateRabbit(rabbit)
    }

}
