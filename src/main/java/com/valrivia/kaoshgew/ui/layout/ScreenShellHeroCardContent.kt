/*
 * Lays out a screen body as a 132dp gradient header band with a back button and title, followed by
 * a content card drawn upward over the band's lower edge. All colours come from the passed scheme.
 * Corner radii, padding and elevations come from ModuleVisualTokens, so the band's bottom corners
 * and the card's top corners share one radius.
 */
package com.valrivia.kaoshgew.ui.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.valrivia.kaoshgew.ui.common.ModuleVisualTokens

/**
 * 主体内容：顶部渐变头区（含返回）+ 上移叠放的大圆角卡片，卡片内容由调用方传入。
 *
 * @param scheme 头区与卡片使用的配色
 * @param title 在头区左下角展示的大标题
 * @param onBack 返回按钮回调
 */
@Composable
internal fun ScreenShellHeroCardContent(
    padding: PaddingValues,
    scheme: ColorScheme,
    onBack: () -> Unit,
    title: String,
    content: @Composable (Modifier) -> Unit,
) {
    // The incoming padding wraps both the header and the card, so insets supplied by the caller
    // apply to the whole shell.
    Column(
        modifier = Modifier.padding(padding),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // Clip comes before background so the horizontal gradient is cut to a shape with only the
        // bottom corners rounded. The gradient runs primary at 42% alpha, secondary at 22% and
        // tertiary at 32%.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(132.dp)
                .clip(
                    RoundedCornerShape(
                    bottomStart = ModuleVisualTokens.radiusBand,
                    bottomEnd = ModuleVisualTokens.radiusBand,
                ),
                )
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            scheme.primary.copy(alpha = 0.42f),
                            scheme.secondary.copy(alpha = 0.22f),
                            scheme.tertiary.copy(alpha = 0.32f),
                        ),
                    ),
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Pinned to the top-start corner of the band, with 4dp of padding around the button.
            IconButton(
                onClick = onBack,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(4.dp),
            ) {
                // Tinted from the passed scheme rather than the ambient theme, so it matches the
                // title colour.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "返回",
                    tint = scheme.onSurface,
                )
            }
            // Anchored bottom-start, the title sits 20dp from the band's left and bottom edges.
            Text(
                text = title,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 20.dp, end = 56.dp, bottom = 20.dp),
                style = MaterialTheme.typography.headlineSmall,
                color = scheme.onSurface,
            )
        }

        // 卡片上移 20dp，与头区底部重叠
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .offset(y = (-20).dp)
                .padding(horizontal = ModuleVisualTokens.cardPaddingSm),
            shape = RoundedCornerShape(
                topStart = ModuleVisualTokens.radiusBand,
                topEnd = ModuleVisualTokens.radiusBand,
            ),
            color = scheme.surfaceContainerLowest.copy(alpha = 0.97f),
            shadowElevation = ModuleVisualTokens.elevationHigh,
            tonalElevation = ModuleVisualTokens.elevationLow,
        ) {
            // The card hands its content a fillMaxSize modifier, and the caller must apply it to
            // its root for the content to fill the card. The card colour uses 97% alpha, so a
            // trace of what lies beneath can show through.
            content(Modifier.fillMaxSize())
        }
    }
}
