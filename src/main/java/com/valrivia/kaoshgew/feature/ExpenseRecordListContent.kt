/*
 * Renders a list of expense records as lazy-list items for a Compose screen. The class is itself a
 * function from LazyListScope to Unit, so an instance can be passed where a LazyColumn content
 * block is expected. Each call of invoke adds one item per entry in filtered: a category-colored
 * stripe, a title with the amount, the formatted date, the note, and a footer of copy, edit and
 * delete actions. The message host, activity, editing state and view model are only handed on to
 * those actions.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valrivia.kaoshgew.data.ExpenseEntity
import com.valrivia.kaoshgew.ui.common.AppDangerTextButton
import com.valrivia.kaoshgew.ui.common.CopyTextButton
import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.StripeRecordListItem

import java.time.Instant

internal class ExpenseRecordListContent(
    private val filtered: List<ExpenseEntity>,
    private val msg: InlineMessageHostState,
    private val activity: ExpenseRecordActivity,
    private val editing: MutableState<ExpenseEntity?>,
    private val vm: ExpenseViewModel,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Items are keyed by id, so ids must be unique within filtered, since Compose rejects
        // duplicate keys in one lazy list.
        scope.items(filtered, key = { it.id }) { e ->
            val accent =
                when (e.category) {
                    "材料" -> MaterialTheme.colorScheme.primary
                    "人工" -> MaterialTheme.colorScheme.secondary
                    else -> MaterialTheme.colorScheme.tertiary
                }
            // The amount is always shown with two decimals in the default locale, so an amount of
            // 12.5 in category C becomes "C · 12.50 元".
            val title = "${e.category} · ${"%.2f".format(e.amount)} 元"
            // A blank or empty note is passed as null rather than as an empty detail string.
            StripeRecordListItem(
                stripeColor = accent,
                primary = title,
                secondary = expFmt.format(Instant.ofEpochMilli(e.dateMillis)),
                detail = e.note.takeIf(String::isNotBlank),
                footer = {
                    // Full line for the clipboard: date, category, amount and the note if present
                    val copyText =
                        buildString {
                            append(expFmt.format(Instant.ofEpochMilli(e.dateMillis)))
                            append("  ")
                            append(e.category)
                            append(" ")
                            append("%.2f".format(e.amount))
                            append(" 元")
                            // The note is added only if it has a non-whitespace character, giving
                            // for example "<date>  C 12.50 元（note）".
                            if (e.note.isNotBlank()) {
                                append("（${e.note}）")
                            }
                        }
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // This button gets the prebuilt line directly and reports success through
                        // msg once the copy is done.
                        CopyTextButton(
                            textToCopy = copyText,
                            label = "复制",
                            onCopied = {
                                msg.showSuccess("已复制")
                            },
                        )
                        // This button hands the same line, the activity and msg to
                        // copyEntryLineAndShow.
                        TextButton(
                            onClick =
                                {
                                    copyEntryLineAndShow(
                                        activity,
                                        copyText,
                                        msg,
                                    )
                                },
                        ) {
                            Text("复制")
                        }
                        // editAction is called during composition, and the handler it returns
                        // captures this entry and the shared editing state.
                        TextButton(onClick = editAction(e, editing)) { Text("编辑") }
                    }
                    AppDangerTextButton(
                        text = "删除",
                        modifier = Modifier.padding(top = 4.dp),
                        onClick = deleteAction(vm, e, msg),
                    )
                },
            )
        }
    }
}
