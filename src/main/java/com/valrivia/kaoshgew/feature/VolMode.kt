package com.valrivia.kaoshgew.feature

/**
 * Selects which shape formula applies: cuboid or cylinder volume, both in cubic metres.
 */
private enum class VolMode { Cuboid, Cylinder }
