/*
 * RowScope composable slot that shows a fixed "previous month" label, matching Button's content
 * type.
 */
package com.valrivia.kaoshgew.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val MonthNavPrevLabel: @Composable RowScope.() -> Unit =
    {
        Text("上月")
    }
