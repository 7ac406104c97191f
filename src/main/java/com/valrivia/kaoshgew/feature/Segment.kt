package com.valrivia.kaoshgew.feature

/**
 * Unit categories of the conversion screen; each has its own unit list.
 */
internal enum class Segment { Length, Mass, Volume }
