/*
 * Lists the three shapes AreaBody chooses between, and each when over it in AreaBody covers all
 * three.
 */
package com.valrivia.kaoshgew.feature

internal enum class AreaMode { Rect, Circle, Triangle }
