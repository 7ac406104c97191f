/*
 * Selects which volume formula applies: cuboid or cylinder.
 */
package com.valrivia.kaoshgew.feature

internal enum class VolMode { Cuboid, Cylinder }
