/*
 * Draws a stateless month header with a previous button, the year and month as text, and a next
 * button; the caller must change yearMonth in onPrev and onNext for the title to move.
 */
package com.valrivia.kaoshgew.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import java.time.YearMonth

/** 上月 / 当前年月 / 下月。 */
@Composable
fun MonthNavRow(
    yearMonth: YearMonth,
    onPrev: () -> Unit,
    onNext: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // SpaceBetween pins the two buttons to the edges and centres the title between them.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextButton(onClick = onPrev, content = MonthNavPrevLabel)
        // The month is not zero-padded, so month 3 shows as 3月.
        Text(
            "${yearMonth.year}年${yearMonth.monthValue}月",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold,
        )
        TextButton(onClick = onNext, content = MonthNavNextLabel)
    }
}
