/*
 * Names two styles, Formal and Soft, that a layout can be given.
 */
package com.valrivia.kaoshgew.ui.layout

enum class InsetPaperStyle { Formal, Soft }
