/*
 * Draws the volume calculator's input area inside a Column, choosing its fields by mode: Cuboid
 * mode shows length, width and height, and any other mode shows radius and cylinder height. The
 * five MutableState holders are shared with the caller, so the text fields read them on
 * recomposition and the handlers write back into them. Because mode.value is read here, switching
 * mode recomposes this content. Each branch puts a quick-fill row above its fields, and those
 * presets write the same states the fields display.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

import com.valrivia.kaoshgew.ui.common.QuickFillRow

internal class VolumeBodyContent(
    private val mode: MutableState<VolMode>,
    private val length: MutableState<String>,
    private val width: MutableState<String>,
    private val height: MutableState<String>,
    private val radius: MutableState<String>,
    private val cylinderHeight: MutableState<String>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Every mode other than Cuboid falls into the cylinder branch, so a new VolMode value
        // would show the radius fields.
        if (mode.value == VolMode.Cuboid) {
            QuickFillRow(
                title = "快捷填充",
                actions = listOf(
                    "3×4×2.5" to CuboidQuickFillHandler(length, width, height),
                    "2×2×1" to CuboidSmallQuickFillHandler(length, width, height),
                ),
            )
            // Values stay raw strings; the Decimal keyboard only suggests a numeric keypad and
            // does not stop other characters being typed or pasted.
            OutlinedTextField(
                value = length.value,
                onValueChange = LengthInputHandler(length),
                label = { Text("长 a") },
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true,
            )
            // Width has no field in the cylinder branch, so its value stays untouched while the
            // other mode is shown.
            OutlinedTextField(
                value = width.value,
                onValueChange = WidthInputHandler(width),
                label = { Text("宽 b") },
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true,
            )
            OutlinedTextField(
                value = height.value,
                onValueChange = HeightInputHandler(height),
                label = { Text("高 h") },
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true,
            )
        } else {
            // Each preset sets radius and height as a pair, so one tap replaces both fields at
            // once.
            QuickFillRow(
                title = "快捷填充",
                actions = listOf(
                    "r=1.2,h=4" to QuickFillRadius12Handler(radius, cylinderHeight),
                    "r=0.8,h=2" to QuickFillRadius08Handler(radius, cylinderHeight),
                ),
            )
            OutlinedTextField(
                value = radius.value,
                onValueChange = RadiusInputHandler(radius),
                label = { Text("底面半径 r") },
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true,
            )
            // Uses the same "高 h" label as the cuboid height but writes to cylinderHeight, not height.
            OutlinedTextField(
                value = cylinderHeight.value,
                onValueChange = CylinderHeightInputHandler(cylinderHeight),
                label = { Text("高 h") },
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true,
            )
        }
    }
}
