/*
 * Groups a color with its content color and container pair.
 */
package ir.tordarex.tsp.ui.theme

import androidx.compose.ui.graphics.Color

data class ColorFamily(
    val color: Color,
    val onColor: Color,
    val colorContainer: Color,
    val onColorContainer: Color
)
