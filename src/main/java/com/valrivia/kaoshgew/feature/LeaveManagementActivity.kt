/*
 * Holds the leave-record screen's helpers for summarising, exporting and sharing records, plus the
 * activity that hosts it. buildLeaveSummary turns a record list into readable text, and
 * exportLeaveCsvToDownloads writes the same list as CSV and reports the outcome through an
 * InlineMessageHostState. The activity sets up a themed edge-to-edge Compose UI from
 * LeaveManagementContent, and sharePlain sends text through the system share chooser.
 */
package com.valrivia.kaoshgew.feature

import android.content.ContentValues
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.valrivia.kaoshgew.data.LeaveRecordEntity
import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.InlineMessageTone
import java.io.File
import com.valrivia.kaoshgew.ui.theme.AppThemeHost
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Month-day and time only, with no year, in the device zone read when this value is first created;
 * buildLeaveSummary uses it.
 */
internal val leaveFmt = DateTimeFormatter.ofPattern("MM-dd HH:mm")
    .withZone(ZoneId.systemDefault())

internal fun buildLeaveSummary(leaves: List<LeaveRecordEntity>): String = buildString {
    // Each record's length in days is its millisecond span divided by 86,400,000, with negative
    // spans counted as zero; 36 hours gives 1.50.
    val totalDays = leaves.sumOf { lv ->
        ((lv.endMillis - lv.startMillis).toDouble() / (24 * 60 * 60 * 1000)).coerceAtLeast(0.0)
    }
    append("【请假记录摘要】\n")
    append("条目数：${leaves.size}\n")
    append("合计天数：%.2f 天\n\n".format(totalDays))
    // Only the first 30 records are listed; with 45 records, 15 are reported as omitted below.
    leaves.take(30).forEach { x ->
        val days = (x.endMillis - x.startMillis).toDouble() / (24 * 60 * 60 * 1000)
        append(x.type).append("  ")
        append(leaveFmt.format(Instant.ofEpochMilli(x.startMillis))).append("～")
        append(leaveFmt.format(Instant.ofEpochMilli(x.endMillis)))
        append("（%.2f 天）".format(days.coerceAtLeast(0.0)))
        if (x.note.isNotBlank()) append("  ").append(x.note)
        append('\n')
    }
    if (leaves.size > 30) append("…已省略后续 ${leaves.size - 30} 条\n")
}

/**
 * Writes the given rows as CSV into Downloads (the app's own Downloads folder before Android 10)
 * and reports the file name or the failure in msg.
 */
internal fun exportLeaveCsvToDownloads(
    activity: LeaveManagementActivity,
    leaves: List<LeaveRecordEntity>,
    msg: InlineMessageHostState,
) {
    val fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.systemDefault())
    // Doubles embedded quotes and wraps the value, so a"b becomes "a""b"; date and day columns are
    // left unquoted.
    fun cell(s: String) = "\"" + s.replace("\"", "\"\"") + "\""
    val csv = buildString {
        appendLine("类型,开始,结束,天数,备注")
        leaves.forEach { x ->
            val days = ((x.endMillis - x.startMillis).toDouble() / (24 * 60 * 60 * 1000)).coerceAtLeast(0.0)
            appendLine(
                listOf(
                    cell(x.type),
                    fmt.format(Instant.ofEpochMilli(x.startMillis)),
                    fmt.format(Instant.ofEpochMilli(x.endMillis)),
                    "%.2f".format(days),
                    cell(x.note),
                ).joinToString(","),
            )
        }
    }
    // The current time in milliseconds keeps each export's file name distinct.
    val name = "leave_records_${System.currentTimeMillis()}.csv"
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Downloads.DISPLAY_NAME, name)
                put(MediaStore.Downloads.MIME_TYPE, "text/csv")
            }
            val resolver = activity.contentResolver
            // A null URI or stream throws here, and the catch below reports it as a failed export.
            val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)!!
            resolver.openOutputStream(uri)!!.use { it.write(csv.toByteArray()) }
        } else {
            File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name).writeText(csv)
        }
        msg.show("已导出到下载目录：$name", InlineMessageTone.Success)
    } catch (e: Exception) {
        msg.show("导出失败：${e.message}", InlineMessageTone.Danger)
    }
}

class LeaveManagementActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppThemeHost {
                // LeaveManagementContent(this) returns a composable, which the trailing ()
                // invokes.
                LeaveManagementContent(this)()
            }
        }
    }

    @Suppress("SameParameterValue")
    internal fun sharePlain(subject: String, body: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
        }
        // The subject also serves as the chooser's title.
        startActivity(Intent.createChooser(intent, subject))
    }
}
