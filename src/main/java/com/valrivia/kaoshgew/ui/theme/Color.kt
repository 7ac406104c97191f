/*
 * Defines the app's fixed ARGB colour constants: cyan and amber accents, navy backgrounds, status
 * tones, and separate light and dark surface-container ramps that Theme.kt places into its
 * Material 3 colour schemes.
 */
package com.valrivia.kaoshgew.ui.theme

import androidx.compose.ui.graphics.Color

// Neon Cyan (accent) + deep navy background.
val CyanNeon = Color(0xFF22D3EE)
val CyanDeep = Color(0xFF0E7490)
val AmberAccent = Color(0xFFFBBF24)   // warm accent
val NavyBg = Color(0xFF0B1220)
val NavySurface = Color(0xFF111B2E)
val NavySurfaceVariant = Color(0xFF1B2A44)
val OutlineMuted = Color(0xFF334155)

/**
 * Status tones; of these, Theme.kt uses only ErrorSoft, as the dark scheme's error colour.
 */
val Success = Color(0xFF34D399)
val Warning = Color(0xFFF97316)
val ErrorSoft = Color(0xFFFB7185)

/** Light-theme surface container tones */
val LightSurfaceDim = Color(0xFFD8DEE9)
val LightSurfaceBright = Color(0xFFFCFDFE)
val LightSurfaceContainerLowest = Color(0xFFFFFFFF)
val LightSurfaceContainerLow = Color(0xFFF6F8FC)
val LightSurfaceContainer = Color(0xFFECEFF6)
val LightSurfaceContainerHigh = Color(0xFFE4E9F2)
val LightSurfaceContainerHighest = Color(0xFFD7DEE9)

/** Dark-theme surface container tones */
val DarkSurfaceDim = Color(0xFF070B12)
val DarkSurfaceBright = Color(0xFF1A2840)
val DarkSurfaceContainerLowest = Color(0xFF0D1524)
/**
 * Same ARGB value as NavySurface, so in the dark scheme surface and surfaceContainerLow match.
 */
val DarkSurfaceContainerLow = Color(0xFF111B2E)
val DarkSurfaceContainer = Color(0xFF16243A)
val DarkSurfaceContainerHigh = Color(0xFF1B2D48)
val DarkSurfaceContainerHighest = Color(0xFF223556)
