/*
 * Exposes overtime records as a StateFlow and forwards add, update and delete to the DAO. Each
 * write is launched on viewModelScope without being awaited. A launched write is cancelled if the
 * ViewModel is cleared before it runs.
 */
package com.valrivia.kaoshgew.feature

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.valrivia.kaoshgew.KaoshgewApp
import com.valrivia.kaoshgew.data.OvertimeRecordEntity
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class OvertimeViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The cast throws ClassCastException unless the application is a KaoshgewApp.
     */
    private val dao = (application as KaoshgewApp).database.overtimeDao()
    /**
     * The list starts empty and stays subscribed upstream for 5000 ms after the last collector
     * stops.
     */
    val items: StateFlow<List<OvertimeRecordEntity>> = dao.all()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * dateMillis is stamped when the record is added; update never changes it.
     */
    fun add(hours: Float, note: String) { viewModelScope.launch { dao.insert(OvertimeRecordEntity(dateMillis = System.currentTimeMillis(), hours = hours, note = note)) } }
    /**
     * Only hours and note are passed, so the row is matched by id alone.
     */
    fun update(id: Long, hours: Float, note: String) { viewModelScope.launch { dao.update(id, hours, note) } }
    fun delete(id: Long) { viewModelScope.launch { dao.delete(id) } }
}
