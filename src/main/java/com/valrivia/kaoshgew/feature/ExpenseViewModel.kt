/*
 * Keeps one selected YearMonth and turns it into that month's expense rows and total, and writes
 * expense rows through the DAO. Each month change restarts both DAO queries over that month's
 * local-time millisecond range. Each result is shared as a StateFlow that stays active for five
 * seconds after its last collector leaves. add, update and delete launch DAO writes in
 * viewModelScope, and the item-based wrappers also pass a message to the caller.
 */
package com.valrivia.kaoshgew.feature

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.valrivia.kaoshgew.KaoshgewApp
import com.valrivia.kaoshgew.data.ExpenseDao
import com.valrivia.kaoshgew.data.ExpenseEntity
import java.time.YearMonth
import java.time.ZoneId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ExpenseViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The cast throws ClassCastException unless the process's Application is KaoshgewApp.
     */
    private val dao: ExpenseDao = (application as KaoshgewApp).database.expenseDao()
    /**
     * Starts at the current month by the system clock. A StateFlow ignores an assignment equal to
     * its value, so setting the same month does not rerun the queries.
     */
    private val ymFlow = MutableStateFlow(YearMonth.now())

    val yearMonth: StateFlow<YearMonth> = ymFlow.asStateFlow()

    // 列表：当月
    val items: StateFlow<List<ExpenseEntity>> =
        ymFlow.flatMapLatest { ym ->
            val (s, e) = monthMillisRange(ym)
            // flatMapLatest drops the previous month's query when the month changes, so stale rows
            // never arrive after the new month is chosen. The DAO's bounds are inclusive, so the
            // exclusive end is passed less one millisecond.
            dao.between(s, e - 1)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /** The activity's name for [items]. */
    val rows: StateFlow<List<ExpenseEntity>> get() = items

    // 汇总：当月
    val monthTotal: StateFlow<Double> =
        ymFlow.flatMapLatest { ym ->
            val (s, e) = monthMillisRange(ym)
            // Uses the same bounds as items. 0.0 is shown until the DAO's first total arrives.
            dao.totalAmountBetweenFlow(s, e - 1)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0.0)

    fun prevMonth() { ymFlow.value = ymFlow.value.minusMonths(1) }
    fun nextMonth() { ymFlow.value = ymFlow.value.plusMonths(1) }
    /**
     * plusMonths rolls over years, so from a January, shiftMonth(-1) gives the previous December
     * and shiftMonth(12) gives the same month of the next year.
     */
    fun shiftMonth(delta: Int) { ymFlow.value = ymFlow.value.plusMonths(delta.toLong()) }

    /** 按“系统时区”的月范围：[s, e) = 当月1号 0点 ~ 下月1号 0点 */
    private fun monthMillisRange(ym: YearMonth): Pair<Long, Long> {
        val zone = ZoneId.systemDefault()
        // For a 31-day month with no clock change, end minus start is 31 × 86,400,000 =
        // 2,678,400,000 ms. A daylight-saving shift inside the month adds or removes an hour.
        val start = ym.atDay(1).atStartOfDay(zone).toInstant().toEpochMilli()
        val end   = ym.plusMonths(1).atDay(1).atStartOfDay(zone).toInstant().toEpochMilli()
        return start to end
    }

    // 写入
    fun add(amount: Double, category: String, note: String) {
        // The row is stamped with the current time, not the shown month. While another month is
        // displayed, the new row lands in the current month and does not appear in items.
        viewModelScope.launch {
            dao.insert(
                ExpenseEntity(
                    dateMillis = System.currentTimeMillis(),
                    amount = amount,
                    category = category,
                    note = note
                )
            )
        }
    }

    fun addItem(category: String, amount: Double, note: String, message: (String) -> Unit) {
        add(amount, category, note)
        // Runs right after add launches the insert, without waiting for it to finish.
        message("已保存费用条目")
    }

    fun delete(id: Long) {
        viewModelScope.launch { dao.delete(id) }
    }

    // 编辑
    fun update(id: Long, amount: Double, category: String, note: String) {
        viewModelScope.launch {
            dao.update(id, amount, category, note)
        }
    }

    fun updateItem(item: ExpenseEntity, message: (String) -> Unit) {
        update(item.id, item.amount, item.category, item.note)
        message("已保存修改")
    }
}

/** The categories offered by the forms and the filter chips. */
object ExpenseCategories {
    val all = listOf("材料", "人工", "其他")
}
