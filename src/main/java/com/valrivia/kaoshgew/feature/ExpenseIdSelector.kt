/*
 * Singleton function returning an expense entry's id as an untyped key.
 */
package com.valrivia.kaoshgew.feature

import com.valrivia.kaoshgew.data.ExpenseEntity

internal object ExpenseIdSelector : (ExpenseEntity) -> Any {
    override fun invoke(entry: ExpenseEntity): Any = entry.id
}
