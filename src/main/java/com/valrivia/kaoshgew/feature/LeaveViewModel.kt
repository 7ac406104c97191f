/*
 * Exposes the leave-record table to the UI as a StateFlow and forwards add, update and delete to
 * the DAO. Each write runs in its own coroutine on viewModelScope, and the caller gets no result
 * or error back. A change shows up in items only when dao.all() emits again.
 */
package com.valrivia.kaoshgew.feature

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.valrivia.kaoshgew.KaoshgewApp
import com.valrivia.kaoshgew.data.LeaveRecordEntity
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class LeaveViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The cast throws ClassCastException if the application class is anything other than
     * KaoshgewApp.
     */
    private val dao = (application as KaoshgewApp).database.leaveDao()
    /**
     * The list starts as emptyList() until the first emission, and the upstream stays collected
     * for 5000 ms after the last subscriber leaves.
     */
    val items: StateFlow<List<LeaveRecordEntity>> = dao.all()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    fun add(start: Long, end: Long, type: String, note: String) { viewModelScope.launch { dao.insert(LeaveRecordEntity(startMillis = start, endMillis = end, type = type, note = note)) } }
    fun update(id: Long, start: Long, end: Long, type: String, note: String) { viewModelScope.launch { dao.update(id, start, end, type, note) } }
    fun delete(id: Long) { viewModelScope.launch { dao.delete(id) } }
}
