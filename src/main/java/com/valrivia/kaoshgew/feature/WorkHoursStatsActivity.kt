package com.valrivia.kaoshgew.feature

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.valrivia.kaoshgew.ui.common.ModuleVisualTokens

@Composable
internal fun StatChipRow(ui: WorkHoursUi) {
    val colors = MaterialTheme.colorScheme
    // Each Triple is (title, formatted value, accent color). format() uses the default locale, so
    // the decimal separator may be a comma.
    val items = listOf(
        Triple("有效工时", "${"%.1f".format(ui.effectiveHours)} h", colors.primary),
        Triple("当月加班", "${"%.1f".format(ui.overtimeHours)} h", colors.secondary),
        Triple("合计", "${"%.1f".format(ui.effectiveHours + ui.overtimeHours)} h", colors.tertiary),
    )

    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        contentPadding = PaddingValues(horizontal = 4.dp)
    ) {
        // Titles double as LazyRow keys, so they must stay unique among the chips or Compose fails
        // on duplicate keys.
        items(items, key = { it.first }) { (title, value, accent) ->
            StatChipCard(title = title, value = value, accent = accent)
        }
    }
}

@Composable
private fun StatChipCard(title: String, value: String, accent: Color) {
    Card(
        modifier = Modifier.width(ModuleVisualTokens.statMiniCardWidth),
        shape = RoundedCornerShape(ModuleVisualTokens.radius),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerHigh.copy(alpha = 0.96f)
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = ModuleVisualTokens.elevationLow),
        border = BorderStroke(ModuleVisualTokens.border, accent.copy(alpha = 0.45f))
    ) {
        Column(modifier = Modifier.padding(ModuleVisualTokens.cardPadding)) {
            Text(title, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
            Spacer(Modifier.height(8.dp))
            Text(value, style = MaterialTheme.typography.titleLarge, color = accent)
        }
    }
}

@Composable
private fun RatioBar(label: String, count: Int, denom: Int, color: Color) {
    // The ratio is clamped so that counts above denom still fill the bar exactly. For example, 12
    // of 10 gives 1.0 and 3 of 10 gives 0.3.
    val percent = (count.toFloat() / denom).coerceIn(0f, 1f)
    Column(Modifier.fillMaxWidth()) {
        Text("$label：$count 天", style = MaterialTheme.typography.bodyMedium)
        Spacer(Modifier.height(4.dp))
        LinearProgressIndicator(
            progress = { percent },
            modifier = Modifier.fillMaxWidth(),
            color = color,
            trackColor = MaterialTheme.colorScheme.surfaceVariant
        )
    }
}
