/*
 * Holds the single project deadline for the countdown screen. deadline exposes the DAO's flow as a
 * StateFlow that starts at null, and save upserts a new entity from a coroutine.
 */
package com.valrivia.kaoshgew.feature

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.valrivia.kaoshgew.KaoshgewApp
import com.valrivia.kaoshgew.data.ProjectDao
import com.valrivia.kaoshgew.data.ProjectDeadlineEntity
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ProjectViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The cast requires the Application to be KaoshgewApp; any other class throws
     * ClassCastException.
     */
    private val dao: ProjectDao = (application as KaoshgewApp).database.projectDao()

    /**
     * WhileSubscribed(5_000) keeps the upstream query alive for five seconds after the last
     * collector leaves, so a rotation does not restart it.
     */
    val deadline: StateFlow<ProjectDeadlineEntity?> = dao.deadline()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    fun save(title: String, endMillis: Long) {
        viewModelScope.launch {
            dao.upsert(ProjectDeadlineEntity(title = title, endMillis = endMillis))
        }
    }
}
