/*
 * Builds a reminder list as a function value on LazyListScope, so an instance can be passed
 * wherever a lazy-list content lambda is expected. Each reminder in filtered becomes one card, in
 * list order, showing its title, its due time formatted by remFmt, a checkbox wired to
 * ReminderDoneToggle and a delete button.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Checkbox
import com.valrivia.kaoshgew.data.ReminderEntity
import com.valrivia.kaoshgew.ui.common.AppDangerTextButton
import com.valrivia.kaoshgew.ui.common.CheckableTwoLineRecordCard
import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.InlineMessageTone
import java.time.Instant

internal class ReminderListContent(
    private val filtered: List<ReminderEntity>,
    private val vm: ReminderViewModel,
    private val msg: InlineMessageHostState,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val list = filtered
        val model = vm
        val state = msg
        // Each row is keyed by ReminderIdKey applied to its reminder.
        scope.items(count = list.size, key = { i: Int -> ReminderIdKey(list[i]) }) { i ->
            val item = list[i]
            val title = item.title
            val subtitle = remFmt.format(Instant.ofEpochMilli(item.dueMillis))
            CheckableTwoLineRecordCard(
                leading = {
                    Checkbox(checked = item.done, onCheckedChange = ReminderDoneToggle(model, item, state))
                },
                title = title,
                subtitle = subtitle,
                trailing = {
                    AppDangerTextButton("删除") {
                        // The info message is shown right after delete is called, without waiting
                        // on any result from it, so it appears even if the deletion later fails.
                        model.delete(item.id)
                        state.show("已删除一条提醒", InlineMessageTone.Info)
                    }
                },
            )
        }
    }
}
