/*
 * Lays out the construction reminder screen and rebuilds the visible list from shared state on
 * each composition. The chip rows set the showDone and desc flags, which decide which entries of
 * rows survive and in what order. The result goes either to an empty hint or to a LazyColumn of
 * ReminderListContent, which shares the view model and the message host.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valrivia.kaoshgew.data.ReminderEntity
import com.valrivia.kaoshgew.ui.common.EmptyListHint
import com.valrivia.kaoshgew.ui.common.InlineMessageHost
import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.ModuleVisualTokens

/**
 * 施工提醒主内容：提示条、两行筛选 Tab，以及空态或提醒列表。
 */
internal class ConstructionReminderListContent(
    private val msg: InlineMessageHostState,
    private val showDone: MutableState<Boolean>,
    private val desc: MutableState<Boolean>,
    private val showClearDone: MutableState<Boolean>,
    private val rows: State<List<ReminderEntity>>,
    private val vm: ReminderViewModel
) : @Composable (Modifier) -> Unit {

    @Composable
    override fun invoke(outer: Modifier) {
        Column(
            modifier = outer
                .padding(horizontal = ModuleVisualTokens.gutter, vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Notices shown through msg, such as the clear-done success message, appear above the
            // tabs.
            InlineMessageHost(msg)
            Spacer(Modifier.height(6.dp))
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 2.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                content = remember { ShowDoneChipsContent(showDone = showDone) }
            )
            Spacer(Modifier.height(4.dp))
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 2.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                content = remember { DescChipsContent(desc = desc, showClearDone = showClearDone) }
            )
            Spacer(Modifier.height(10.dp))

            // Reading these state values here makes a chip toggle or a change in rows rerun the
            // filtering and sorting.
            val tab = showDone.value
            val base: List<ReminderEntity> = rows.value
            val filtered: List<ReminderEntity> =
                if (tab) base else base.filter { !it.done }
            // sortedWith returns a new list and leaves rows.value untouched.
            val sorted: List<ReminderEntity> =
                if (desc.value) {
                    filtered.sortedWith(ReminderDueDescComparator())
                } else {
                    filtered.sortedWith(ReminderDueAscComparator())
                }

            // The check runs after filtering, so a list holding only done reminders also shows the
            // hint when showDone is false.
            if (sorted.isEmpty()) {
                EmptyListHint(
                    message = "暂无施工提醒，点击右下角添加到场或验收节点。"
                )
            } else {
                LazyColumn(
                    verticalArrangement = Arrangement.spacedBy(ModuleVisualTokens.listItemSpacing),
                    content = ReminderListContent(
                        filtered = sorted,
                        vm = vm,
                        msg = msg
                    )
                )
            }
        }
    }
}
