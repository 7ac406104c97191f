/*
 * Shows how many natural days remain until one stored project deadline and lets the user edit it.
 * onCreate gets ProjectViewModel, collects its deadline StateFlow, and passes the current entity
 * plus a save callback into CountdownBody. CountdownBody works out the days left in the system
 * time zone and draws the large number, with an editor panel pinned to the bottom. Save parses the
 * typed date into start-of-day millis and calls the view model. The stored row then flows back in
 * as a new entity, which resets the editor fields.
 */
package com.valrivia.kaoshgew.feature

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.valrivia.kaoshgew.data.ProjectDeadlineEntity
import com.valrivia.kaoshgew.ui.common.CopyTextButton
import com.valrivia.kaoshgew.ui.common.InlineMessageHost
import com.valrivia.kaoshgew.ui.common.InlineMessageTone
import com.valrivia.kaoshgew.ui.common.ModuleVisualTokens
import com.valrivia.kaoshgew.ui.common.QuickFillRow
import com.valrivia.kaoshgew.ui.common.rememberInlineMessageHostState
import com.valrivia.kaoshgew.ui.layout.ScreenShellImmersive
import com.valrivia.kaoshgew.ui.theme.AppThemeHost
import com.valrivia.kaoshgew.util.finishWithSlide
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/** 工期倒计时单页 */
class ProjectCountdownActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppThemeHost {
                // viewModel() gives the instance scoped to this activity, so it survives
                // configuration changes.
                val vm: ProjectViewModel = viewModel()
                // The flow starts at null, so the first frames render the unset state until the
                // DAO emits a row.
                val deadline by vm.deadline.collectAsState()
                ScreenShellImmersive(title = "工期倒计时", onBack = { finishWithSlide(this@ProjectCountdownActivity) }) { outer ->
                    CountdownBody(outer, deadline) { title, millis ->
                        vm.save(title, millis)
                    }
                }
            }
        }
    }
}

/**
 * Stateless about storage: it only reads the entity it is given and reports edits through
 * onSave(title, startOfDayMillis).
 */
@Composable
private fun CountdownBody(
    modifier: Modifier,
    entity: ProjectDeadlineEntity?,
    onSave: (String, Long) -> Unit
) {
    // 初始化编辑器内容；keyed on entity so the stored row fills the editor once it loads
    var titleText by remember(entity) { mutableStateOf(entity?.title ?: "") }
    // An endMillis of zero or below gives an empty field. Otherwise the date is written as ISO
    // yyyy-MM-dd, the same form LocalDate.parse reads back on Save.
    var dateText by remember(entity) {
        mutableStateOf(
            entity?.endMillis?.takeIf { it > 0L }?.let { millis ->
                Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate().toString()
            }.orEmpty()
        )
    }
    val msgHost = rememberInlineMessageHostState()
    // A null entity counts as 0, which every branch below treats as "not set".
    val endMillis = entity?.endMillis ?: 0L
    // This is read only during composition. Nothing in this function re-reads it on a timer, so
    // the count changes only when the screen recomposes.
    val nowMillis = System.currentTimeMillis()
    // Counts calendar dates between the two local days, not 24-hour blocks. Example: now is
    // 2025-03-10 at 09:00 and the end is stored as 2025-03-17 00:00, which gives 7. Because Save
    // stores start-of-day, a deadline dated today is already <= now and falls into the expired
    // branch.
    val daysLeft = if (endMillis > nowMillis) {
        ChronoUnit.DAYS.between(
            Instant.ofEpochMilli(nowMillis).atZone(ZoneId.systemDefault()).toLocalDate(),
            Instant.ofEpochMilli(endMillis).atZone(ZoneId.systemDefault()).toLocalDate()
        )
    } else {
        // Past or unset deadlines show 0 days here; the Text below tells these two cases apart.
        0L
    }
    // A blank or missing title falls back to the 目标 label.
    val displayTitle = entity?.title?.takeIf { it.isNotBlank() } ?: "目标"

    Box(
        modifier = modifier
            .fillMaxSize()
    ) {
        // The bottom padding lifts the centered block so it stays clear of the editor panel
        // aligned at BottomCenter.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(bottom = 196.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "距「$displayTitle」",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelLarge
            )
            // There are three states: "—" when unset, the day count when in the future, and "0"
            // once expired.
            Text(
                text = when {
                    endMillis <= 0L -> "—"
                    endMillis > nowMillis -> daysLeft.toString()
                    else -> "0"
                },
                color = MaterialTheme.colorScheme.primary,
                fontSize = 72.sp,
                fontWeight = FontWeight.Black,
                textAlign = TextAlign.Center
            )
            Text(
                text = when {
                    endMillis <= 0L -> "尚未设置节点"
                    endMillis > nowMillis -> "自然日"
                    else -> "已到期"
                },
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.titleMedium
            )
            // The copy button appears only after a deadline has been stored, expired ones
            // included. For those, daysLeft is 0.
            if (endMillis > 0L) {
                Spacer(modifier = Modifier.height(6.dp))
                // dateText is the editor's current text, not the stored date, so unsaved edits
                // show up in the copied text.
                val copyText = "距「$displayTitle」还有 $daysLeft 天（目标日：$dateText）"
                CopyTextButton(
                    textToCopy = copyText,
                    label = "复制倒计时文案",
                    onCopied = { msgHost.show("已复制倒计时文案", InlineMessageTone.Success) }
                )
            }
        }

        // Because the activity draws edge to edge, navigationBarsPadding and imePadding keep the
        // panel above the system navigation bar and the keyboard.
        Surface(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .navigationBarsPadding()
                .imePadding()
                .padding(
                    horizontal = ModuleVisualTokens.gutter,
                    vertical = ModuleVisualTokens.cardPaddingSm
                ),
            shape = RoundedCornerShape(ModuleVisualTokens.radiusBand),
            color = MaterialTheme.colorScheme.surfaceContainerHigh.copy(alpha = 0.96f),
            tonalElevation = ModuleVisualTokens.elevationLow,
            shadowElevation = ModuleVisualTokens.elevationHigh,
            border = BorderStroke(
                ModuleVisualTokens.border,
                MaterialTheme.colorScheme.outline.copy(alpha = 0.2f)
            )
        ) {
            Column(
                modifier = Modifier.padding(ModuleVisualTokens.cardPadding),
                verticalArrangement = Arrangement.spacedBy(ModuleVisualTokens.cardPaddingSm),
                horizontalAlignment = Alignment.Start
            ) {
                // Feedback from both copy and save appears here, at the top of the panel.
                InlineMessageHost(state = msgHost)
                Text(
                    text = "编辑节点",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.titleSmall
                )
                // Templates only fill the two fields; nothing is stored until Save is pressed.
                // Example: if today is 2025-02-10, 本周验收 gives 2025-02-17 and 月底结算 gives
                // 2025-02-28.
                QuickFillRow(
                    title = "模板",
                    actions = listOf(
                        "本周验收" to {
                            titleText = "本周验收"
                            dateText = LocalDate.now().plusDays(7).toString()
                        },
                        "月底结算" to {
                            titleText = "月底结算"
                            dateText = LocalDate.now().withDayOfMonth(LocalDate.now().lengthOfMonth()).toString()
                        }
                    )
                )
                OutlinedTextField(
                    value = titleText,
                    onValueChange = { titleText = it },
                    label = { Text("标题") },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = false
                )
                // The date field takes free ASCII text and is validated only when Save is pressed.
                OutlinedTextField(
                    value = dateText,
                    onValueChange = { dateText = it },
                    label = { Text("日期 (yyyy-MM-dd)") },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Ascii
                    )
                )
                // Save trims the text and parses strict ISO dates. On failure it shows an error
                // and returns without calling onSave. A blank title is stored as 关键节点. The success
                // message does not wait for the coroutine write in the view model to finish.
                Button(onClick = {
                    val parsedDate = runCatching { LocalDate.parse(dateText.trim()) }.getOrNull()
                    if (parsedDate == null) {
                        msgHost.show("日期格式不正确，请按 yyyy-MM-dd 输入，例如 2026-04-17", InlineMessageTone.Danger)
                        return@Button
                    }
                    val millis = parsedDate
                        .atStartOfDay(ZoneId.systemDefault())
                        .toInstant()
                        .toEpochMilli()
                    onSave(titleText.ifBlank { "关键节点" }, millis)
                    msgHost.show("已保存节点", InlineMessageTone.Success)
                }, modifier = Modifier.fillMaxWidth()) { Text("保存") }
                // A fixed hint that repeats the format the parser expects.
                Text(
                    text = "提示：日期格式为 yyyy-MM-dd，例如 2026-04-17。",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
