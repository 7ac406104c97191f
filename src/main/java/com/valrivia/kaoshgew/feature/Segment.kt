package com.valrivia.kaoshgew.feature

/**
 * Private to this file, so only code in Segment.kt can refer to these three values.
 */
private enum class Segment { Length, Mass, Volume }
