/*
 * Pairs a unit's display label with its factor to the category's base unit.
 */
package com.valrivia.kaoshgew.feature

internal data class UnitOption(val label: String, val toBase: Double)
