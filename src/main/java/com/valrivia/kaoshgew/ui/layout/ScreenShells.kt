/*
 * Provides full-screen layout shells for screens that show a title and a back action. Each one
 * draws the shared gradient backdrop, builds a header and passes the caller's content a Modifier
 * to apply to its root. Every shell except the immersive one wraps a Material3 Scaffold with a
 * transparent container, so the gradient shows through, and forwards any floating action button to
 * the Scaffold slot. The header is either the Scaffold top bar or, in the hero, stage and island
 * shells, a row drawn inside the body. Insets are handled in two ways: the standard and
 * leading-title shells fold the Scaffold padding into the modifier they pass, while all the others
 * apply it to their own wrappers and pass only fillMaxSize.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.valrivia.kaoshgew.ui.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.valrivia.kaoshgew.ui.common.AppGradientBackground
import com.valrivia.kaoshgew.ui.common.ModuleVisualTokens

/** Top padding of the title block inside the top app bar. */
internal val AppBarTitleTopGap = 6.dp

/** 居中标题 + Back，无重卡片。 */
@Composable
fun ScreenShellStandard(
    title: String,
    onBack: () -> Unit,
    floatingActionButton: @Composable () -> Unit = {},
    content: @Composable (Modifier) -> Unit,
) {
    AppGradientBackground {
        // Content is not wrapped in a padded container here. The Scaffold padding (top bar height
        // plus system insets) and a 16 dp horizontal, 8 dp vertical inset are folded into the
        // modifier handed to content. Content must put that modifier on its root, or it will draw
        // under the top bar.
        Scaffold(
            topBar = {
                CenterAlignedTopAppBar(
                    title = { Text(title, fontWeight = FontWeight.SemiBold) },
                    navigationIcon = { BackBtn(onBack) },
                    colors =
                        TopAppBarDefaults.centerAlignedTopAppBarColors(
                            containerColor = Color.Transparent,
                        ),
                )
            },
            floatingActionButton = floatingActionButton,
            containerColor = Color.Transparent,
        ) { pad ->
            content(
                Modifier
                    .padding(pad)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            )
        }
    }
}

/** 标题左对齐 大字号 Bold + 动作列。 */
@Composable
fun ScreenShellLeadingTitle(
    title: String,
    subtitle: String? = null,
    onBack: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    content: @Composable (Modifier) -> Unit,
) {
    AppGradientBackground {
        // Uses the same content contract as ScreenShellStandard: the Scaffold padding and the 16/8
        // dp inset travel in the modifier, not in a wrapper. Actions go in the top bar's trailing
        // slot as a RowScope lambda.
        Scaffold(
            topBar = {
                TopAppBar(
                    navigationIcon = { BackBtn(onBack) },
                    title = {
                        Column(
                            Modifier
                                .fillMaxWidth()
                                .padding(top = AppBarTitleTopGap),
                        ) {
                            // headlineSmall in Bold is the largest title style among these shells.
                            // A long title wraps to a second line before it is cut with an
                            // ellipsis.
                            Text(
                                title,
                                style = MaterialTheme.typography.headlineSmall,
                                fontWeight = FontWeight.Bold,
                                maxLines = 2,
                                overflow = TextOverflow.Ellipsis,
                            )
                            // When subtitle is null, no second Text is composed, so the column
                            // holds only the title.
                            subtitle?.let {
                                Text(
                                    it,
                                    style = MaterialTheme.typography.labelMedium,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    maxLines = 2,
                                    overflow = TextOverflow.Ellipsis,
                                )
                            }
                        }
                    },
                    actions = actions,
                    colors =
                        TopAppBarDefaults.centerAlignedTopAppBarColors(
                            containerColor = Color.Transparent,
                        ),
                )
            },
            floatingActionButton = floatingActionButton,
            containerColor = Color.Transparent,
        ) { pad ->
            content(
                Modifier
                    .padding(pad)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            )
        }
    }
}

/** 渐变头卡 + 悬浮内容区。 */
@Composable
fun ScreenShellHeroCard(
    title: String,
    onBack: () -> Unit,
    floatingActionButton: @Composable () -> Unit = {},
    content: @Composable (Modifier) -> Unit,
) {
    // Read once from the current theme, then reused for the header gradient, the back button tint
    // and the panel color.
    val scheme = MaterialTheme.colorScheme
    AppGradientBackground {
        Scaffold(
            containerColor = Color.Transparent,
            floatingActionButton = floatingActionButton,
        ) { padding ->
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .padding(horizontal = 20.dp, vertical = 16.dp),
            ) {
                // widthIn caps the width at 640 dp and fillMaxSize then fills up to that cap. The
                // parent Box aligns its children to the top start. On a 900 dp wide window, 2 × 20
                // dp of padding leaves 860 dp, so the column is 640 dp wide and hugs the left
                // edge.
                Column(Modifier.widthIn(max = 640.dp).fillMaxSize()) {
                    // Header band. Only its top corners are rounded, because its bottom edge is
                    // covered by the panel pulled up below it. The gradient runs primary,
                    // tertiary, secondary from the top-left corner toward the bottom-right.
                    Box(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(topStart = ModuleVisualTokens.radiusBand, topEnd = ModuleVisualTokens.radiusBand))
                                .background(
                                    Brush.linearGradient(
                                        listOf(scheme.primary, scheme.tertiary, scheme.secondary),
                                    ),
                                ),
                    ) {
                        // There is no topBar here, so the Scaffold padding already keeps the
                        // header below the status bar.
                        Column(Modifier.padding(16.dp)) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // The tint passed is onPrimary, the theme's contrast color for
                                // primary, which is the first color of the gradient behind the
                                // button.
                                BackBtnTinted(onBack, scheme.onPrimary)
                                Spacer(Modifier.width(8.dp))
                                // weight(1f) gives the title only the width left after the back
                                // button and the 8 dp spacer. A long title therefore wraps and
                                // ellipsizes inside the band instead of pushing the row wider.
                                Text(
                                    title,
                                    style = MaterialTheme.typography.titleLarge,
                                    fontWeight = FontWeight.Bold,
                                    color = scheme.onPrimary,
                                    maxLines = 2,
                                    overflow = TextOverflow.Ellipsis,
                                    modifier = Modifier.weight(1f),
                                )
                            }
                        }
                    }
                    // weight(1f) gives the panel all the column height left under the header.
                    // offset moves drawing but not layout. The panel therefore overlaps the
                    // header's last 12 dp, and is drawn on top because it comes later in the
                    // Column. A 12 dp strip of free space stays below the panel at the bottom.
                    Surface(
                        modifier = Modifier.fillMaxWidth().weight(1f).offset(y = (-12).dp),
                        shape = RoundedCornerShape(ModuleVisualTokens.radiusBand),
                        color = scheme.surfaceContainerHigh,
                        tonalElevation = ModuleVisualTokens.elevationMid,
                        shadowElevation = 8.dp,
                    ) {
                        // Material3 Surface clips its content to its shape, so anything drawn here
                        // stays inside the rounded panel.
                        Box(Modifier.fillMaxSize()) {
                            // Only fillMaxSize is passed, because the outer Box, the header and
                            // the panel already place the content area. Content runs edge to edge
                            // inside the panel.
                            content(Modifier.fillMaxSize())
                        }
                    }
                }
            }
        }
    }
}

/** 卡内衬纸；纸面形状与底色由 [InsetPaperStyle] 决定。 */
@Composable
fun ScreenShellInsetPaper(
    title: String,
    onBack: () -> Unit,
    floatingActionButton: @Composable () -> Unit = {},
    paperStyle: InsetPaperStyle = InsetPaperStyle.Formal,
    content: @Composable (Modifier) -> Unit,
) {
    val scheme = MaterialTheme.colorScheme
    // Formal uses nearly square 4 dp corners, and Soft uses the shared radius token. The same
    // shape is used for the outer Surface, the clip and the border, so all three outlines match.
    val paperShape =
        when (paperStyle) {
            InsetPaperStyle.Formal -> RoundedCornerShape(4.dp)
            InsetPaperStyle.Soft -> RoundedCornerShape(ModuleVisualTokens.radius)
        }
    // Formal paper uses a lower container tone at alpha 0.94, so a little more of the gradient
    // shows through than through Soft paper at 0.97. The when has no else branch, so both
    // expressions must name every InsetPaperStyle value to compile.
    val paperColor =
        when (paperStyle) {
            InsetPaperStyle.Formal -> scheme.surfaceContainer.copy(alpha = 0.94f)
            InsetPaperStyle.Soft -> scheme.surfaceContainerHigh.copy(alpha = 0.97f)
        }
    AppGradientBackground {
        Scaffold(
            topBar = {
                TopAppBar(
                    navigationIcon = { BackBtn(onBack) },
                    title = {
                        Text(
                            title,
                            fontWeight = FontWeight.SemiBold,
                            modifier = Modifier.padding(top = AppBarTitleTopGap),
                        )
                    },
                    actions = {
                        Spacer(Modifier.width(1.dp).height(1.dp).alpha(0f))
                    },
                    colors =
                        TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
                )
            },
            floatingActionButton = floatingActionButton,
            containerColor = Color.Transparent,
        ) { pad ->
            Surface(
                modifier = Modifier.fillMaxSize().padding(pad),
                shape = paperShape,
                color = Color.Transparent,
            ) {
                // The order of these modifiers matters. clip and background paint the paper inside
                // the shape, and the border is stroked on that same outline. padding comes last,
                // so content sits 14 dp from the sides and 12 dp from the top and bottom inside
                // the border, rather than the border itself being inset.
                Box(
                    Modifier
                        .fillMaxSize()
                        .clip(paperShape)
                        .background(paperColor)
                        .border(
                            ModuleVisualTokens.border,
                            scheme.outlineVariant.copy(alpha = 0.68f),
                            paperShape,
                        )
                        .padding(horizontal = 14.dp, vertical = 12.dp),
                ) {
                    // fillMaxSize here fills only the padded area inside the paper.
                    content(Modifier.fillMaxSize())
                }
            }
        }
    }
}

/** 无 Top Bar：左上角悬浮返回条。 */
@Composable
fun ScreenShellImmersive(
    title: String? = null,
    onBack: () -> Unit,
    content: @Composable (Modifier) -> Unit,
) {
    // No Scaffold is used, so no inset reaches the content. It gets the whole screen, including
    // the status bar area, and must handle any insets it needs itself. There is also no floating
    // action button slot.
    val scheme = MaterialTheme.colorScheme
    AppGradientBackground {
        Box(Modifier.fillMaxSize()) {
            // A Box draws its later children above earlier ones. The content is placed before the
            // back bar, so the bar stays on top and takes its touches wherever the two overlap.
            content(Modifier.fillMaxSize())
            // statusBarsPadding is applied before the 12 dp padding, so the bar sits 12 dp below
            // the status bar and 12 dp from the start edge. It is aligned to the top start of the
            // full-screen Box.
            Surface(
                modifier =
                    Modifier
                        .statusBarsPadding()
                        .padding(12.dp)
                        .align(Alignment.TopStart),
                shape = RoundedCornerShape(ModuleVisualTokens.radius),
                color = scheme.surfaceContainerHigh.copy(alpha = 0.88f),
                shadowElevation = ModuleVisualTokens.elevationLow,
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 4.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The tint is onSurface, the contrast color for the surfaceContainerHigh
                    // family that the bar's translucent fill is based on.
                    BackBtnTinted(onBack, scheme.onSurface)
                    // With no title, the bar shrinks to the back button alone. A title adds its
                    // text plus 8 dp of trailing space before the rounded edge.
                    title?.let {
                        Text(
                            text = it,
                            style = MaterialTheme.typography.labelLarge,
                            color = scheme.onSurface,
                            modifier = Modifier.padding(end = 8.dp),
                        )
                    }
                }
            }
        }
    }
}

/** 顶栏标题 + 副标题，内容放在圆角面板上。 */
@Composable
fun ScreenShellSplitHeader(
    title: String,
    subtitle: String? = null,
    onBack: () -> Unit,
    floatingActionButton: @Composable () -> Unit = {},
    content: @Composable (Modifier) -> Unit,
) {
    val s = MaterialTheme.colorScheme
    AppGradientBackground {
        // Title and subtitle are each limited to one line here, unlike the two-line titles of the
        // leading-title shell.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {
                        Column(Modifier.fillMaxWidth().padding(top = AppBarTitleTopGap)) {
                            Text(
                                title,
                                style = MaterialTheme.typography.titleLarge,
                                fontWeight = FontWeight.Bold,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                            if (subtitle != null) {
                                Text(
                                    subtitle,
                                    style = MaterialTheme.typography.labelSmall,
                                    color = s.onSurfaceVariant,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                )
                            }
                        }
                    },
                    navigationIcon = {
                        BackBtn(onBack)
                    },
                    colors =
                        TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
                )
            },
            floatingActionButton = floatingActionButton,
            containerColor = Color.Transparent,
        ) { pad ->
            Surface(
                modifier = Modifier.fillMaxSize().padding(pad),
                shape = RoundedCornerShape(ModuleVisualTokens.radius),
                color = s.surface.copy(alpha = 0.98f),
                shadowElevation = ModuleVisualTokens.elevationLow,
                tonalElevation = 0.dp,
            ) {
                // The panel spans the full padded width with no side margin. Only 10 dp of
                // vertical padding separates the content from the panel's rounded top and bottom.
                Box(Modifier.fillMaxSize().padding(vertical = 10.dp)) {
                    content(Modifier.fillMaxSize())
                }
            }
        }
    }
}

/** 舞台腰带：按 [StageTone] 渐变的头部 + 下方内容面板。 */
@Composable
fun ScreenShellStage(
    title: String,
    subtitle: String? = null,
    tone: StageTone = StageTone.Overtime,
    onBack: () -> Unit,
    floatingActionButton: @Composable () -> Unit = {},
    content: @Composable (Modifier) -> Unit,
) {
    val s = MaterialTheme.colorScheme
    // Chooses the header gradient from the tone. Overtime and Construction blend left to right,
    // and VolumeBlock and LeaveSession blend top to bottom. Every color has partial alpha, so the
    // background gradient shows through the band. With no else branch, the when must name every
    // StageTone value to compile.
    val accent =
        when (tone) {
            StageTone.Overtime -> Brush.horizontalGradient(listOf(s.primary.copy(alpha = 0.7f), s.tertiary.copy(alpha = 0.45f)))
            StageTone.Construction -> Brush.horizontalGradient(listOf(s.secondary.copy(alpha = 0.65f), s.primary.copy(alpha = 0.4f)))
            StageTone.VolumeBlock -> Brush.verticalGradient(listOf(s.tertiary.copy(alpha = 0.55f), s.primary.copy(alpha = 0.35f)))
            StageTone.LeaveSession -> Brush.verticalGradient(listOf(s.tertiary.copy(alpha = 0.5f), s.secondary.copy(alpha = 0.38f)))
        }
    AppGradientBackground {
        // There is no topBar. The header is drawn in the body, so the Scaffold padding alone keeps
        // it below the status bar, with 16 dp added on every side.
        Scaffold(containerColor = Color.Transparent, floatingActionButton = floatingActionButton) { pad ->
            Box(Modifier.fillMaxSize().padding(pad).padding(16.dp)) {
                // Uses the same 640 dp width cap as the hero shell, aligned to the top start.
                Column(Modifier.widthIn(max = 640.dp).fillMaxSize()) {
                    // The header and the panel below it form one card. The header rounds only its
                    // top corners and the panel only its bottom corners, with no gap or offset
                    // between them, unlike the overlapping hero layout.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(topStart = ModuleVisualTokens.radius, topEnd = ModuleVisualTokens.radius))
                            .background(accent),
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.padding(12.dp),
                        ) {
                            // onPrimary is used as the tint even though some tones start from
                            // secondary or tertiary. The same color is used for the title text.
                            BackBtnTinted(onBack, s.onPrimary)
                            // weight(1f) limits the text column to the width left of the back
                            // button. The title wraps to two lines and the subtitle ellipsizes
                            // after one.
                            Column(Modifier.padding(start = 4.dp).weight(1f)) {
                                Text(
                                    title,
                                    style = MaterialTheme.typography.titleMedium,
                                    fontWeight = FontWeight.Bold,
                                    color = s.onPrimary,
                                    maxLines = 2,
                                    overflow = TextOverflow.Ellipsis,
                                )
                                // The subtitle is drawn at 0.92 alpha of the title color, so it
                                // reads as slightly weaker than the title on the same gradient.
                                subtitle?.let {
                                    Text(
                                        it,
                                        style = MaterialTheme.typography.labelSmall,
                                        color = s.onPrimary.copy(alpha = 0.92f),
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis,
                                    )
                                }
                            }
                        }
                    }
                    // weight(1f) gives the panel all the column height left under the header,
                    // whatever height the header's text lines take.
                    Surface(
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        shape = RoundedCornerShape(bottomStart = ModuleVisualTokens.radius, bottomEnd = ModuleVisualTokens.radius),
                        color = s.surfaceContainerHigh,
                        shadowElevation = ModuleVisualTokens.elevationLow,
                    ) {
                        // Content is inset 10 dp on every side inside the panel.
                        Box(Modifier.fillMaxSize().padding(10.dp)) {
                            content(Modifier.fillMaxSize())
                        }
                    }
                }
            }
        }
    }
}

/** 紧凑标题顶栏，内容直接铺满。 */
@Composable
fun ScreenShellHairline(
    title: String,
    subtitle: String? = null,
    onBack: () -> Unit,
    floatingActionButton: @Composable () -> Unit = {},
    content: @Composable (Modifier) -> Unit,
) {
    val s = MaterialTheme.colorScheme
    AppGradientBackground {
        Scaffold(
            topBar = {
                TopAppBar(
                    navigationIcon = { BackBtn(onBack) },
                    title = {
                        Column(Modifier.padding(top = 4.dp)) {
                            // This title block gets a fixed 4 dp top gap instead of
                            // AppBarTitleTopGap, and no fillMaxWidth. Title and subtitle each stay
                            // on one line.
                            Text(
                                title,
                                fontWeight = FontWeight.SemiBold,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                            subtitle?.let {
                                Text(
                                    it,
                                    style = MaterialTheme.typography.labelMedium,
                                    color = s.onSurfaceVariant,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                )
                            }
                        }
                    },
                    colors =
                        TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
                )
            },
            floatingActionButton = floatingActionButton,
            containerColor = Color.Transparent,
        ) { pad ->
            Box(Modifier.fillMaxSize().padding(pad)) {
                // Content sits directly under the bar with no side inset and no panel behind it,
                // so any margins or surfaces are the content's own job.
                content(Modifier.fillMaxSize())
            }
        }
    }
}

/** 左侧渐变竖条锚定内容区。 */
@Composable
fun ScreenShellBracket(
    title: String,
    onBack: () -> Unit,
    floatingActionButton: @Composable () -> Unit = {},
    content: @Composable (Modifier) -> Unit,
) {
    val s = MaterialTheme.colorScheme
    AppGradientBackground {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {
                        Text(
                            title,
                            fontWeight = FontWeight.SemiBold,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    },
                    navigationIcon = { BackBtn(onBack) },
                    colors =
                        TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
                )
            },
            floatingActionButton = floatingActionButton,
            containerColor = Color.Transparent,
        ) { pad ->
            Row(
                Modifier
                    .fillMaxSize()
                    .padding(pad)
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Accent bar, 4 dp wide and as tall as the row. padding comes before clip and
                // background, so the painted bar is inset 8 dp at the top and bottom. A 2 dp
                // radius on a 4 dp width gives fully rounded ends.
                Box(
                    Modifier
                        .fillMaxHeight()
                        .width(4.dp)
                        .padding(vertical = 8.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    s.primary.copy(alpha = 0.85f),
                                    s.tertiary.copy(alpha = 0.5f),
                                ),
                            ),
                        ),
                )
                // weight(1f) gives the content all the row width after the 4 dp bar. The 12 dp
                // start padding is the gap between the bar and the content.
                Box(Modifier.weight(1f).fillMaxHeight().padding(start = 12.dp)) {
                    content(Modifier.fillMaxSize())
                }
            }
        }
    }
}

/** 居中标题岛 + 左侧返回 + 右侧动作。 */
@Composable
fun ScreenShellIslandHeader(
    title: String,
    subtitle: String? = null,
    onBack: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    content: @Composable (Modifier) -> Unit,
) {
    val s = MaterialTheme.colorScheme
    AppGradientBackground {
        // There is no topBar. The header row is the first child of the body Column, and the
        // Scaffold padding keeps it below the status bar.
        Scaffold(containerColor = Color.Transparent, floatingActionButton = floatingActionButton) { pad ->
            Column(Modifier.fillMaxSize().padding(pad)) {
                // The row holds, in order, the back button, the weighted title island and the
                // caller's actions. The island takes whatever width the two ends leave.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp, vertical = 2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    BackBtn(onBack)
                    Box(Modifier.weight(1f).padding(horizontal = 4.dp)) {
                        // A 999 dp corner radius is scaled down to fit the pill's size, so both
                        // ends are fully round whatever height the title lines give it. The Box
                        // and the Surface each add 4 dp of horizontal padding, so the pill keeps 8
                        // dp from its neighbors on each side.
                        Surface(
                            shape = RoundedCornerShape(999.dp),
                            color = s.primary.copy(alpha = 0.14f),
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
                        ) {
                            // Title and subtitle are centered within the pill and each held to one
                            // line.
                            Column(
                                Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Text(
                                    title,
                                    style = MaterialTheme.typography.titleMedium,
                                    fontWeight = FontWeight.Bold,
                                    color = s.onSurface,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                )
                                subtitle?.let {
                                    Text(
                                        it,
                                        style = MaterialTheme.typography.labelSmall,
                                        color = s.onSurfaceVariant,
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis,
                                    )
                                }
                            }
                        }
                    }
                    // Wrapping actions in a Row gives the lambda the RowScope receiver it
                    // declares, the same type as the top-bar actions slot in the leading-title
                    // shell.
                    Row(content = actions)
                }
                // Content is placed after the header row in the Column, so fillMaxSize here fills
                // only the height left beneath the header. It gets no horizontal inset.
                content(Modifier.fillMaxSize())
            }
        }
    }
}

/** 抬高的内容面板。 */
@Composable
fun ScreenShellRaisedBand(
    title: String,
    subtitle: String? = null,
    onBack: () -> Unit,
    floatingActionButton: @Composable () -> Unit = {},
    content: @Composable (Modifier) -> Unit,
) {
    val s = MaterialTheme.colorScheme
    AppGradientBackground {
        Scaffold(
            topBar = {
                TopAppBar(
                    navigationIcon = { BackBtn(onBack) },
                    title = {
                        Column(Modifier.fillMaxWidth().padding(top = AppBarTitleTopGap)) {
                            // The title stays on one line with an ellipsis. The subtitle below it
                            // is also limited to one line.
                            Text(
                                title,
                                style = MaterialTheme.typography.titleMedium,
                                fontWeight = FontWeight.Bold,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                            subtitle?.let {
                                Text(
                                    it,
                                    style = MaterialTheme.typography.labelSmall,
                                    color = s.onSurfaceVariant,
                                    maxLines = 1,
                                )
                            }
                        }
                    },
                    colors =
                        TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
                )
            },
            floatingActionButton = floatingActionButton,
            containerColor = Color.Transparent,
        ) { pad ->
            Box(Modifier.fillMaxSize().padding(pad).padding(horizontal = 12.dp, vertical = 4.dp)) {
                // widthIn caps the panel at 640 dp and fillMaxWidth fills up to that cap. Inside
                // the 12 dp horizontal padding, the outer Box's default top-start alignment keeps
                // the panel at the left on wide windows.
                Surface(
                    modifier = Modifier.widthIn(max = 640.dp).fillMaxWidth(),
                    shape = RoundedCornerShape(ModuleVisualTokens.radius),
                    color = s.surfaceContainerHigh,
                    tonalElevation = 2.dp,
                    shadowElevation = ModuleVisualTokens.elevationLow,
                ) {
                    // Content gets fillMaxSize with no extra padding, so it reaches the panel's
                    // rounded edges, which the Surface clips.
                    content(Modifier.fillMaxSize())
                }
            }
        }
    }
}
