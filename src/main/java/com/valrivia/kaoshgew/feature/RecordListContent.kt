/*
 * Shows a list of overtime records as lazy list items, each drawn as a striped card with edit and
 * delete buttons. RecordListContent is a function value applied to a LazyListScope. For each
 * record in the filtered list it emits an OvertimeRecordHostCard. Edit stores the record in the
 * shared editing state, and delete calls the view model and then shows an inline info message.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valrivia.kaoshgew.data.OvertimeRecordEntity
import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.InlineMessageTone
import com.valrivia.kaoshgew.ui.common.StripeRecordListItem

internal class RecordListContent(
    private val filtered: List<OvertimeRecordEntity>,
    private val editing: MutableState<OvertimeRecordEntity?>,
    private val vm: OvertimeViewModel,
    private val msg: InlineMessageHostState
) : (LazyListScope) -> Unit {
    /**
     * The item count and the index lookups both read the same filtered list, so each index maps to
     * exactly one record.
     */
    override fun invoke(scope: LazyListScope) {
        // Keys are record ids, so ids must be unique within filtered, because Compose rejects
        // duplicate keys in a lazy list. A null contentType treats every item as the same type.
        scope.items(
            count = filtered.size,
            key = { idx -> filtered[idx].id },
            contentType = { null },
            itemContent = { idx ->
                val item: OvertimeRecordEntity = filtered[idx]
                OvertimeRecordHostCard(
                    row = item,
                    onEdit = { editing.value = item },
                    onDelete = {
                        vm.delete(item.id)
                        msg.show("已删除一条加班记录", InlineMessageTone.Info)
                    },
                )
            }
        )
    }
}

/**
 * The stripe colour depends on hours. For example, 9.0 hours falls in the error tier, 4.0 or 7.5
 * hours in the tertiary tier, and 3.9 hours in the primary tier.
 */
@Composable
internal fun OvertimeRecordHostCard(
    row: OvertimeRecordEntity,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
) {
    // Stripe colour grows stronger with the number of overtime hours
    val stripe: Color =
        when {
            (row.hours >= 8.0f) -> MaterialTheme.colorScheme.error.copy(alpha = 0.55f)
            (row.hours >= 4.0f) -> MaterialTheme.colorScheme.tertiary.copy(alpha = 0.6f)
            else -> MaterialTheme.colorScheme.primary.copy(alpha = 0.6f)
        }
    val noteLine: String = row.note
    // A note holding only whitespace, such as "  ", counts as blank and is passed as a null
    // detail.
    val noteArg: String? = if (noteLine.isBlank()) null else noteLine
    StripeRecordListItem(
        stripeColor = stripe,
        primary = formatMillis(row.dateMillis),
        secondary = row.hours.toString() + " 小时",
        detail = noteArg,
        footer = {
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The weighted spacer takes the row's leftover width, which pushes both buttons to
                // the right end.
                Spacer(modifier = Modifier.weight(1.0f))
                TextButton(
                    onClick = onEdit,
                    content = { Text("编辑") }
                )
                // Delete uses the error colour for its text, which sets it apart from edit.
                TextButton(
                    onClick = onDelete,
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = MaterialTheme.colorScheme.error
                    ),
                    content = { Text("删除") }
                )
            }
        }
    )
}
