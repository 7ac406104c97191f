package com.valrivia.kaoshgew.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** 考勤类型取值见 AttendanceStatus */
@Entity(tableName = "attendance_days")
data class AttendanceDayEntity(
    @PrimaryKey @ColumnInfo(name = "date_epoch_day") val dateEpochDay: Long,
    val status: String,
    val note: String = ""
)
