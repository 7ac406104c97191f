/*
 * Exposes the app database's reminder rows as a StateFlow and passes add, done-toggle and delete
 * actions to the DAO, each in its own coroutine on viewModelScope.
 */
package com.valrivia.kaoshgew.feature

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.valrivia.kaoshgew.KaoshgewApp
import com.valrivia.kaoshgew.data.ReminderEntity

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ReminderViewModel(application: Application) : AndroidViewModel(application) {

    private val dao = (application as KaoshgewApp).database.reminderDao()

    /**
     * Keeps the DAO flow collected for 5 seconds after the last collector leaves, and emits an
     * empty list until the first query result arrives.
     */
    val items: StateFlow<List<ReminderEntity>> =
        dao.all()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    fun add(title: String, dueMillis: Long) {
        viewModelScope.launch { dao.insert(ReminderEntity(title = title, dueMillis = dueMillis)) }
    }

    fun setDone(id: Long, done: Boolean) {
        viewModelScope.launch { dao.setDone(id, done) }
    }

    fun delete(id: Long) {
        viewModelScope.launch { dao.delete(id) }
    }

    fun deleteAllDone() {
        viewModelScope.launch { dao.deleteDone() }
    }

    /** Clears the done marks; the rows themselves stay. */
    fun clearAllDone() {
        // Takes one snapshot with first(), then issues one setDone per done row, so three done
        // rows means three separate writes.
        viewModelScope.launch { dao.all().first().filter { it.done }.forEach { dao.setDone(it.id, false) } }
    }
}
