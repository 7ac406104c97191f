/*
 * Builds a fixed dark and a fixed light Material 3 colour scheme and applies one, with the app
 * typography and shapes, through MaterialTheme. AppThemeHost reads the user's stored theme
 * preference from the application object, resolves SYSTEM against the device's dark-mode setting,
 * and passes the resulting flag to ComgdijikaoshgewTheme. That composable picks the scheme, then
 * after each successful composition recolours the activity window's status and navigation bars and
 * sets their icon contrast to match.
 */
package com.valrivia.kaoshgew.ui.theme

import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valrivia.kaoshgew.KaoshgewApp
import com.valrivia.kaoshgew.prefs.AppThemePreference

/**
 * Dark scheme: surfaceTint is transparent, so tonal elevation adds no tint to elevated surfaces,
 * and the on-colours are dark shades so content drawn on the bright cyan and amber accents stays
 * legible.
 */
private val AppDarkScheme = darkColorScheme(
    primary = CyanNeon,
    onPrimary = Color(0xFF042F2E),
    primaryContainer = CyanDeep,
    onPrimaryContainer = Color(0xFFE0F2FE),

    secondary = AmberAccent,
    onSecondary = Color(0xFF422006),
    tertiary = Color(0xFF818CF8),
    onTertiary = Color(0xFF1E1B4B),

    background = NavyBg,
    onBackground = Color(0xFFF1F5F9),
    surface = NavySurface,
    onSurface = Color(0xFFF8FAFC),
    surfaceVariant = NavySurfaceVariant,
    onSurfaceVariant = Color(0xFFCBD5E1),

    error = ErrorSoft,
    onError = Color(0xFF450A0A),
    outline = OutlineMuted,
    surfaceBright = DarkSurfaceBright,
    surfaceContainer = DarkSurfaceContainer,
    surfaceContainerHigh = DarkSurfaceContainerHigh,
    surfaceContainerHighest = DarkSurfaceContainerHighest,
    surfaceContainerLow = DarkSurfaceContainerLow,
    surfaceContainerLowest = DarkSurfaceContainerLowest,
    surfaceDim = DarkSurfaceDim,
    surfaceTint = Color.Transparent,
)

/**
 * Light scheme uses the darker CyanDeep as primary instead of CyanNeon, with a surfaceTint at 4%
 * alpha so elevation tint stays faint.
 */
private val AppLightScheme = lightColorScheme(
    primary = CyanDeep,
    onPrimary = Color.White,
    primaryContainer = Color(0xFFCFFAFE),
    onPrimaryContainer = Color(0xFF164E63),
    secondary = Color(0xFFD97706),
    onSecondary = Color.White,
    tertiary = Color(0xFF4F46E5),
    onTertiary = Color.White,
    background = Color(0xFFF2F5FA),
    onBackground = Color(0xFF0F172A),
    surface = Color(0xFFFFFBFF),
    onSurface = Color(0xFF0F172A),
    surfaceVariant = Color(0xFFE2E8F0),
    onSurfaceVariant = Color(0xFF475569),
    surfaceTint = CyanDeep.copy(alpha = 0.04f),
    error = Color(0xFFDC2626),
    onError = Color.White,
    outline = Color(0xFF94A3B8),

    surfaceDim = LightSurfaceDim,
    surfaceBright = LightSurfaceBright,
    surfaceContainerLowest = LightSurfaceContainerLowest,
    surfaceContainerLow = LightSurfaceContainerLow,
    surfaceContainer = LightSurfaceContainer,
    surfaceContainerHigh = LightSurfaceContainerHigh,
    surfaceContainerHighest = LightSurfaceContainerHighest,
)

@Composable
fun ComgdijikaoshgewTheme(
    darkTheme: Boolean = true,
    content: @Composable () -> Unit,
) {
    val colorScheme = if (darkTheme) {
        AppDarkScheme
    } else {
        AppLightScheme
    }

    val view = LocalView.current
    // Skipped in edit mode, such as an IDE preview, where the view's context may not be an
    // Activity.
    if (!view.isInEditMode) {
        // SideEffect runs after every successful composition, so the bar colours follow theme
        // switches; the cast requires the view's context to be an Activity.
        SideEffect {
            val window = (view.context as Activity).window
            window.statusBarColor = colorScheme.background.toArgb()
            window.navigationBarColor = colorScheme.surfaceContainerLow.toArgb()
            val controller = WindowCompat.getInsetsController(window, view)
            // Light appearance means dark bar icons, chosen only for the light scheme so icons
            // contrast with the bar colours set above.
            controller.isAppearanceLightStatusBars = !darkTheme
            controller.isAppearanceLightNavigationBars = !darkTheme
        }
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        shapes = AppShapes,
        content = content,
    )
}

@Composable
fun AppThemeHost(content: @Composable () -> Unit) {
    // Requires the application class to be KaoshgewApp for the cast to succeed.
    val app = LocalContext.current.applicationContext as KaoshgewApp
    // Until the flow emits, SYSTEM is assumed, so the first frame follows the device setting;
    // collection pauses while the lifecycle is below STARTED.
    val pref by app.themePreferences.preferenceFlow.collectAsStateWithLifecycle(
        initialValue = AppThemePreference.SYSTEM,
    )
    val systemDark = isSystemInDarkTheme()
    val darkTheme =
        when (pref) {
            AppThemePreference.SYSTEM -> systemDark
            AppThemePreference.LIGHT -> false
            AppThemePreference.DARK -> true
        }
    ComgdijikaoshgewTheme(darkTheme = darkTheme, content = content)
}
