package com.valrivia.kaoshgew.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** 单行；id 固定为 1。 */
@Entity(tableName = "project_deadline")
data class ProjectDeadlineEntity(
    @PrimaryKey val id: Int = 1,
    val title: String,
    @ColumnInfo(name = "end_millis") val endMillis: Long
)
