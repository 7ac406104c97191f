/*
 * Adds one row per leave record to a lazy list, showing its type, duration in days, time range,
 * optional note, and edit and delete buttons. Edit only stores the record in the shared editing
 * state. Delete passes the record id to the view model, then shows an info message.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valrivia.kaoshgew.data.LeaveRecordEntity
import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.InlineMessageTone
import com.valrivia.kaoshgew.ui.common.StripeRecordListItem
import java.time.Instant

internal fun LazyListScope.leaveRecordItems(
    filtered: List<LeaveRecordEntity>,
    editing: MutableState<LeaveRecordEntity?>,
    vm: LeaveViewModel,
    msg: InlineMessageHostState,
) {
    // Rows are keyed by record id so each row's state follows its record when the list changes;
    // lazy lists throw on duplicate keys.
    itemsIndexed(filtered, key = { _, r -> r.id }) { _, r ->
        // Duration in days, never negative
        val days = ((r.endMillis - r.startMillis) / 86_400_000.0).coerceAtLeast(0.0)
        // Only these two exact type strings get their own color; any other type falls back to
        // primary, all at 65% alpha.
        val stripe = when (r.type) {
            "病假" -> MaterialTheme.colorScheme.secondary.copy(alpha = 0.65f)
            "年假" -> MaterialTheme.colorScheme.tertiary.copy(alpha = 0.65f)
            else -> MaterialTheme.colorScheme.primary.copy(alpha = 0.65f)
        }
        val note = r.note
        StripeRecordListItem(
            stripe,
            "${r.type} · ${"%.2f".format(days)} 天",
            "${leaveFmt.format(Instant.ofEpochMilli(r.startMillis))} ～ ${leaveFmt.format(Instant.ofEpochMilli(r.endMillis))}",
            detail = if (note.isBlank()) null else note,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The weighted spacer pushes both buttons to the right end.
                Spacer(Modifier.weight(1f))
                TextButton(onClick = { editing.value = r }) {
                    Text("编辑")
                }
                // The message appears right after the delete call, without waiting for any result
                // from the view model.
                TextButton(
                    onClick = {
                        vm.delete(r.id)
                        msg.show("已删除一条请假记录", InlineMessageTone.Info)
                    },
                    colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error),
                ) {
                    Text("删除")
                }
            }
        }
    }
}
