/*
 * Selects LengthBody's calculation: Multi sums segments, Rect computes the perimeter.
 */
package com.valrivia.kaoshgew.feature

enum class Mode { Multi, Rect }
