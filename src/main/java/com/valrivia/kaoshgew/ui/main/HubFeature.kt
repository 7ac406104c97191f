/*
 * Describes one hub entry: title, subtitle, icon and the activity class it targets.
 */
package com.valrivia.kaoshgew.ui.main

import androidx.activity.ComponentActivity
import androidx.compose.ui.graphics.vector.ImageVector

data class HubFeature(
    val title: String,
    val subtitle: String,
    val target: Class<out ComponentActivity>,
    val icon: ImageVector,
)
