package com.valrivia.kaoshgew.ui.theme

import androidx.compose.material3.Typography

/**
 * This is the Material 3 default type scale, with no style overridden.
 */
val Typography = Typography()
